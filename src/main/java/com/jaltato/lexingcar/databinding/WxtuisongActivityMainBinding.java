/*
 * View binding for the wxtuisong_activity_main layout, whose root is a ConstraintLayout and which
 * exposes no child views. The inflate overloads inflate the layout unattached and add it to the
 * parent themselves if asked, then hand the root to bind, which rejects null and casts it.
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

public final class WxtuisongActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public WxtuisongActivityMainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxtuisongActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxtuisongActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout's own root rather than
    // the parent, so bind always receives the ConstraintLayout.
    View root = inflater.inflate(R.layout.wxtuisong_activity_main, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxtuisongActivityMainBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WxtuisongActivityMainBinding((ConstraintLayout) rootView);
  }
}
