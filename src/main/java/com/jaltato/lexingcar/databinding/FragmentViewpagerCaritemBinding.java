/*
 * Binds the car item layout, a LinearLayout root wrapping one CustomImageView, to an object that
 * exposes both views. The inflate overloads hand the parsed root to bind, which either finds the
 * image view by id or throws.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.views.CustomImageView;

public final class FragmentViewpagerCaritemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomImageView mCustomImageView;

  public FragmentViewpagerCaritemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomImageView mCustomImageView) {
    this.rootView = rootView;
    this.mCustomImageView = mCustomImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewpagerCaritemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewpagerCaritemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added afterwards,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_viewpager_caritem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewpagerCaritemBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its resource name.
    int id;
    missingId: {
      id = R.id.mCustomImageView;
      CustomImageView mCustomImageView = ViewBindings.findChildViewById(rootView, id);
      if (mCustomImageView == null) {
        break missingId;
      }

      // The root is cast without a check, so a tree whose top view isn't a LinearLayout throws
      // ClassCastException even when the image view exists.
      return new FragmentViewpagerCaritemBinding((LinearLayout) rootView, mCustomImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
