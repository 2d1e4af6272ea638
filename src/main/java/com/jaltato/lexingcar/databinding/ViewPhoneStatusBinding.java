/*
 * Wraps the view_phone_status layout, whose root is a ConstraintLayout, and exposes only that root
 * with no child references. inflate creates the tree, and bind just checks and casts the root.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jaltato.lexingcar.R;

public final class ViewPhoneStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ViewPhoneStatusBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhoneStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_phone_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhoneStatusBinding bind(@NonNull View rootView) {
    // No child lookup touches rootView here, and a cast lets null through. This check is therefore
    // what stops bind from returning a binding whose getRoot is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new ViewPhoneStatusBinding((ConstraintLayout) rootView);
  }
}
