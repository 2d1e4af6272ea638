/*
 * Binds the activity_navi layout, whose RelativeLayout root holds two ImageViews and a MyAmapView,
 * to typed fields. inflate creates the tree, and bind fetches the three children in order. If one
 * is not found, bind throws a NullPointerException naming the first missing one, so the
 * constructor only ever receives views that were found.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.views.MyAmapView;

public final class ActivityNaviBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btDisplay;

  @NonNull
  public final ImageView btHud;

  /**
   * mapnaviview uses the app's own MyAmapView class; a view of another class under this id would
   * fail with a ClassCastException when bind assigns it.
   */
  @NonNull
  public final MyAmapView mapnaviview;

  public ActivityNaviBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btDisplay,
      @NonNull ImageView btHud, @NonNull MyAmapView mapnaviview) {
    this.rootView = rootView;
    this.btDisplay = btDisplay;
    this.btHud = btHud;
    this.mapnaviview = mapnaviview;
  }

  /**
   * Returns the RelativeLayout root, narrower than View, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be built for it; when attachToParent is true the
    // root is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNaviBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bt_display;
      ImageView btDisplay = ViewBindings.findChildViewById(rootView, id);
      if (btDisplay == null) {
        break missingId;
      }

      id = R.id.bt_hud;
      ImageView btHud = ViewBindings.findChildViewById(rootView, id);
      if (btHud == null) {
        break missingId;
      }

      id = R.id.mapnaviview;
      MyAmapView mapnaviview = ViewBindings.findChildViewById(rootView, id);
      if (mapnaviview == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a RelativeLayout.
      return new ActivityNaviBinding((RelativeLayout) rootView, btDisplay, btHud, mapnaviview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
