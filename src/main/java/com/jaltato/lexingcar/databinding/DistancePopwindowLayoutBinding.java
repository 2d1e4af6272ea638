/*
 * Inflates the distance_popwindow_layout layout and holds its root LinearLayout plus three
 * TextViews named far, mid and near. inflate creates the tree and delegates to bind, which finds
 * each TextView by id under the root and returns a binding only when all three are present. The
 * fields are public and final, so callers read views directly and a binding never points at a
 * different tree after construction.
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

public final class DistancePopwindowLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView distanceFar;

  @NonNull
  public final TextView distanceMid;

  @NonNull
  public final TextView distanceNear;

  public DistancePopwindowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView distanceFar, @NonNull TextView distanceMid,
      @NonNull TextView distanceNear) {
    this.rootView = rootView;
    this.distanceFar = distanceFar;
    this.distanceMid = distanceMid;
    this.distanceNear = distanceNear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DistancePopwindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is created without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DistancePopwindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.distance_popwindow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DistancePopwindowLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.distance_far;
      TextView distanceFar = ViewBindings.findChildViewById(rootView, id);
      if (distanceFar == null) {
        break missingId;
      }

      id = R.id.distance_mid;
      TextView distanceMid = ViewBindings.findChildViewById(rootView, id);
      if (distanceMid == null) {
        break missingId;
      }

      // Lookups run far, then mid, then near; a layout missing both mid and near reports mid,
      // because the first failure stops the search.
      id = R.id.distance_near;
      TextView distanceNear = ViewBindings.findChildViewById(rootView, id);
      if (distanceNear == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other type.
      return new DistancePopwindowLayoutBinding((LinearLayout) rootView, distanceFar, distanceMid,
          distanceNear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
