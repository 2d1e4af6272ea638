/*
 * Wraps the item_fence_list layout so callers reach its root LinearLayout and six child views
 * through typed final fields instead of repeated lookups. Either inflate method builds the view
 * tree and hands it to bind, or a caller passes an existing tree straight to bind. bind looks up
 * each child by id in a fixed order and either builds the binding or throws, naming the first id
 * it could not find.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ItemFenceListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView fenceIv;

  @NonNull
  public final TextView reportType;

  @NonNull
  public final TextView safeAreaAddress;

  @NonNull
  public final TextView safeAreaName;

  @NonNull
  public final TextView safeAreaRadius;

  @NonNull
  public final Switch safeAreaSwitch;

  /**
   * Only stores the references and does no lookup or checking, so a binding built here directly
   * holds whatever views the caller passes.
   */
  public ItemFenceListBinding(@NonNull LinearLayout rootView, @NonNull ImageView fenceIv,
      @NonNull TextView reportType, @NonNull TextView safeAreaAddress,
      @NonNull TextView safeAreaName, @NonNull TextView safeAreaRadius,
      @NonNull Switch safeAreaSwitch) {
    this.rootView = rootView;
    this.fenceIv = fenceIv;
    this.reportType = reportType;
    this.safeAreaAddress = safeAreaAddress;
    this.safeAreaName = safeAreaName;
    this.safeAreaRadius = safeAreaRadius;
    this.safeAreaSwitch = safeAreaSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFenceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false so it can resolve the root's layout
    // parameters, while attaching is left to the explicit addView below; when attachToParent is
    // true the parent must be non-null.
    View root = inflater.inflate(R.layout.item_fence_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFenceListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fence_iv;
      ImageView fenceIv = ViewBindings.findChildViewById(rootView, id);
      if (fenceIv == null) {
        break missingId;
      }

      id = R.id.report_type;
      TextView reportType = ViewBindings.findChildViewById(rootView, id);
      if (reportType == null) {
        break missingId;
      }

      id = R.id.safe_area_address;
      TextView safeAreaAddress = ViewBindings.findChildViewById(rootView, id);
      if (safeAreaAddress == null) {
        break missingId;
      }

      id = R.id.safe_area_name;
      TextView safeAreaName = ViewBindings.findChildViewById(rootView, id);
      if (safeAreaName == null) {
        break missingId;
      }

      id = R.id.safe_area_radius;
      TextView safeAreaRadius = ViewBindings.findChildViewById(rootView, id);
      if (safeAreaRadius == null) {
        break missingId;
      }

      id = R.id.safe_area_switch;
      Switch safeAreaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (safeAreaSwitch == null) {
        break missingId;
      }

      return new ItemFenceListBinding((LinearLayout) rootView, fenceIv, reportType, safeAreaAddress,
          safeAreaName, safeAreaRadius, safeAreaSwitch);
    }
    // Reached only through a break, so id holds the first id whose lookup failed; if report_type
    // is absent the message ends in its full resource name, such as
    // com.jaltato.lexingcar:id/report_type, and no later lookup is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
