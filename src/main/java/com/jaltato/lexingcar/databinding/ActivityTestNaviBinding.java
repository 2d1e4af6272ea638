/*
 * Binds the activity_test_navi layout, which is a LinearLayout root whose one bound child is an
 * AMap navigation view. bind looks up that view by ID and throws naming its ID if it is absent.
 * Either inflate overload builds the tree and hands it to bind.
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

import com.amap.api.navi.AMapNaviView;
import com.jaltato.lexingcar.R;

public final class ActivityTestNaviBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The binding only holds this reference. No navigation or lifecycle call is made on it here.
   */
  @NonNull
  public final AMapNaviView mapnaviview;

  public ActivityTestNaviBinding(@NonNull LinearLayout rootView,
      @NonNull AMapNaviView mapnaviview) {
    this.rootView = rootView;
    this.mapnaviview = mapnaviview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestNaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so inflate returns the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_test_navi, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestNaviBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so the code after the block can report it if mapnaviview is
    // missing.
    missingId: {
      id = R.id.mapnaviview;
      AMapNaviView mapnaviview = ViewBindings.findChildViewById(rootView, id);
      if (mapnaviview == null) {
        break missingId;
      }

      // The lookup succeeded. The cast fails if the root is not a LinearLayout.
      return new ActivityTestNaviBinding((LinearLayout) rootView, mapnaviview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
