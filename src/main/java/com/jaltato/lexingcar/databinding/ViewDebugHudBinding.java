/*
 * Holds typed references into a CardView layout with two buttons, two EditText fields named
 * checkBox and checkBox2, and a ConstraintLayout. inflate builds the tree and hands it to bind.
 * bind checks that all five children exist before creating the binding; otherwise it throws with
 * the resource name of the first one missing.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ViewDebugHudBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final Button btnDebug2;

  /**
   * An EditText despite the name, because bind looks up R.id.check_box as an EditText in this
   * layout; ViewDebugBinding binds the same ID name as a CheckBox.
   */
  @NonNull
  public final EditText checkBox;

  @NonNull
  public final EditText checkBox2;

  @NonNull
  public final ConstraintLayout viewAnimator;

  /**
   * No validation happens here; bind checks every child before it calls this constructor.
   */
  public ViewDebugHudBinding(@NonNull CardView rootView, @NonNull Button btnDebug,
                              @NonNull Button btnDebug2, @NonNull EditText checkBox,
                              @NonNull EditText checkBox2, @NonNull ConstraintLayout viewAnimator) {
    this.rootView = rootView;
    this.btnDebug = btnDebug;
    this.btnDebug2 = btnDebug2;
    this.checkBox = checkBox;
    this.checkBox2 = checkBox2;
    this.viewAnimator = viewAnimator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDebugHudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to inflate so the returned view is the layout root. When attaching is requested,
   * addView does it afterwards, which needs a non-null parent.
   */
  @NonNull
  public static ViewDebugHudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_debug_hud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDebugHudBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    // Lookups follow field order: btn_debug, btn_debug2, check_box, check_box2, view_animator.
    // Only the first absent ID is reported, because a break skips every later lookup.
    missingId: {
      id = R.id.btn_debug;
      Button btnDebug = ViewBindings.findChildViewById(rootView, id);
      if (btnDebug == null) {
        break missingId;
      }

      id = R.id.btn_debug2;
      Button btnDebug2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDebug2 == null) {
        break missingId;
      }

      id = R.id.check_box;
      EditText checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.check_box2;
      EditText checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.view_animator;
      ConstraintLayout viewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimator == null) {
        break missingId;
      }

      // The CardView cast comes last, so a wrongly typed root shows up as a ClassCastException
      // rather than as a missing view.
      return new ViewDebugHudBinding((CardView) rootView, btnDebug, btnDebug2, checkBox, checkBox2,
          viewAnimator);
    }
    // id holds the ID whose lookup returned null, and it is turned into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
