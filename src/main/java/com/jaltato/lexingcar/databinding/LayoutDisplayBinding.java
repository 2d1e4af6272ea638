/*
 * Wraps the layout_display view tree, a RelativeLayout root holding an AMapNaviView, in one object
 * with typed fields. Both inflate overloads inflate that layout and pass the result to bind. bind
 * looks up the map view by id and either builds the binding or throws an exception naming the
 * absent id.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.navi.AMapNaviView;
import com.jaltato.lexingcar.R;

public final class LayoutDisplayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AMapNaviView mapNaviView;

  public LayoutDisplayBinding(@NonNull RelativeLayout rootView,
      @NonNull AMapNaviView mapNaviView) {
    this.rootView = rootView;
    this.mapNaviView = mapNaviView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root the parent's layout
    // params while leaving attachment to the step below. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.layout_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDisplayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.mapNaviView;
      AMapNaviView mapNaviView = ViewBindings.findChildViewById(rootView, id);
      if (mapNaviView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws a
      // ClassCastException here.
      return new LayoutDisplayBinding((RelativeLayout) rootView, mapNaviView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
