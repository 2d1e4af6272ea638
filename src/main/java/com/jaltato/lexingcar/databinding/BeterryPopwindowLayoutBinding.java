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

public final class BeterryPopwindowLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView beterry0;

  @NonNull
  public final TextView beterry1;

  public BeterryPopwindowLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView beterry0,
      @NonNull TextView beterry1) {
    this.rootView = rootView;
    this.beterry0 = beterry0;
    this.beterry1 = beterry1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeterryPopwindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not applied; the caller attaches the
    // root and supplies its LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeterryPopwindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; parent.addView runs only when attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.beterry_popwindow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeterryPopwindowLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If beterry_0 is absent, the block exits before beterry_1 is looked up, so the message names
    // beterry_0 even when both are absent.
    missingId: {
      id = R.id.beterry_0;
      TextView beterry0 = ViewBindings.findChildViewById(rootView, id);
      if (beterry0 == null) {
        break missingId;
      }

      id = R.id.beterry_1;
      TextView beterry1 = ViewBindings.findChildViewById(rootView, id);
      if (beterry1 == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root is some other view type.
      return new BeterryPopwindowLayoutBinding((LinearLayout) rootView, beterry0, beterry1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
