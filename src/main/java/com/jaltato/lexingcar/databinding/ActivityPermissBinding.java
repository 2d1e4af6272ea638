/*
 * Holds direct references to the root LinearLayout and sixteen TextViews of the activity_permiss
 * layout, so callers can reach them without repeated lookups. Either inflate overload creates the
 * layout and hands the root to bind. bind finds each child by id and builds the instance only if
 * all sixteen are present; otherwise it throws, naming the first id it could not find. Every field
 * is final and set once in the constructor.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ActivityPermissBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView backappBtn;

  @NonNull
  public final TextView backappHini;

  @NonNull
  public final TextView backappTitle;

  @NonNull
  public final TextView otherBtn;

  @NonNull
  public final TextView otherHini;

  @NonNull
  public final TextView otherTitle;

  @NonNull
  public final TextView powerBtn;

  @NonNull
  public final TextView powerHini;

  @NonNull
  public final TextView powerLowBtn;

  @NonNull
  public final TextView powerLowHini;

  @NonNull
  public final TextView powerLowTitle;

  @NonNull
  public final TextView powerTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView windowBtn;

  @NonNull
  public final TextView windowHini;

  @NonNull
  public final TextView windowTitle;

  /**
   * Stores the given views as they are, with no checks; bind is the path that ensures none is
   * null, so a direct caller of this constructor takes on that duty.
   */
  public ActivityPermissBinding(@NonNull LinearLayout rootView, @NonNull TextView backappBtn,
      @NonNull TextView backappHini, @NonNull TextView backappTitle, @NonNull TextView otherBtn,
      @NonNull TextView otherHini, @NonNull TextView otherTitle, @NonNull TextView powerBtn,
      @NonNull TextView powerHini, @NonNull TextView powerLowBtn, @NonNull TextView powerLowHini,
      @NonNull TextView powerLowTitle, @NonNull TextView powerTitle, @NonNull TextView title,
      @NonNull TextView windowBtn, @NonNull TextView windowHini, @NonNull TextView windowTitle) {
    this.rootView = rootView;
    this.backappBtn = backappBtn;
    this.backappHini = backappHini;
    this.backappTitle = backappTitle;
    this.otherBtn = otherBtn;
    this.otherHini = otherHini;
    this.otherTitle = otherTitle;
    this.powerBtn = powerBtn;
    this.powerHini = powerHini;
    this.powerLowBtn = powerLowBtn;
    this.powerLowHini = powerLowHini;
    this.powerLowTitle = powerLowTitle;
    this.powerTitle = powerTitle;
    this.title = title;
    this.windowBtn = windowBtn;
    this.windowHini = windowHini;
    this.windowTitle = windowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root stays detached and its layout params are not generated from any
   * container.
   */
  @NonNull
  public static ActivityPermissBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent without adding it; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_permiss, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the resource id of
    // the view that was not found.
    int id;
    // Each lookup assigns id first and breaks out of the block on null. The checks run in a fixed
    // order, so when several views are missing only the first in this sequence is reported.
    missingId: {
      id = R.id.backapp_btn;
      TextView backappBtn = ViewBindings.findChildViewById(rootView, id);
      if (backappBtn == null) {
        break missingId;
      }

      id = R.id.backapp_hini;
      TextView backappHini = ViewBindings.findChildViewById(rootView, id);
      if (backappHini == null) {
        break missingId;
      }

      id = R.id.backapp_title;
      TextView backappTitle = ViewBindings.findChildViewById(rootView, id);
      if (backappTitle == null) {
        break missingId;
      }

      id = R.id.other_btn;
      TextView otherBtn = ViewBindings.findChildViewById(rootView, id);
      if (otherBtn == null) {
        break missingId;
      }

      id = R.id.other_hini;
      TextView otherHini = ViewBindings.findChildViewById(rootView, id);
      if (otherHini == null) {
        break missingId;
      }

      id = R.id.other_title;
      TextView otherTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherTitle == null) {
        break missingId;
      }

      id = R.id.power_btn;
      TextView powerBtn = ViewBindings.findChildViewById(rootView, id);
      if (powerBtn == null) {
        break missingId;
      }

      id = R.id.power_hini;
      TextView powerHini = ViewBindings.findChildViewById(rootView, id);
      if (powerHini == null) {
        break missingId;
      }

      id = R.id.power_low_btn;
      TextView powerLowBtn = ViewBindings.findChildViewById(rootView, id);
      if (powerLowBtn == null) {
        break missingId;
      }

      id = R.id.power_low__hini;
      TextView powerLowHini = ViewBindings.findChildViewById(rootView, id);
      if (powerLowHini == null) {
        break missingId;
      }

      id = R.id.power_low_title;
      TextView powerLowTitle = ViewBindings.findChildViewById(rootView, id);
      if (powerLowTitle == null) {
        break missingId;
      }

      id = R.id.power_title;
      TextView powerTitle = ViewBindings.findChildViewById(rootView, id);
      if (powerTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.window_btn;
      TextView windowBtn = ViewBindings.findChildViewById(rootView, id);
      if (windowBtn == null) {
        break missingId;
      }

      id = R.id.window_hini;
      TextView windowHini = ViewBindings.findChildViewById(rootView, id);
      if (windowHini == null) {
        break missingId;
      }

      id = R.id.window_title;
      TextView windowTitle = ViewBindings.findChildViewById(rootView, id);
      if (windowTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if the
      // root passed in is not a LinearLayout.
      return new ActivityPermissBinding((LinearLayout) rootView, backappBtn, backappHini,
          backappTitle, otherBtn, otherHini, otherTitle, powerBtn, powerHini, powerLowBtn,
          powerLowHini, powerLowTitle, powerTitle, title, windowBtn, windowHini, windowTitle);
    }
    // Example: if the layout lacks window_hini, the fourteen earlier lookups pass, id is left at
    // R.id.window_hini, and the message ends with its resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Code that wants to handle a layout mismatch must catch NullPointerException, the type thrown
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
