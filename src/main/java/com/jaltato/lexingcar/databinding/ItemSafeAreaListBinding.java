/*
 * Wraps the item_safe_area_list layout, giving typed final access to its root LinearLayout and
 * five child views, including a switch. Either inflate method creates the view tree and delegates
 * to bind. bind can also bind a tree the caller already has. bind looks up the children by id in a
 * fixed order and returns a binding only when every one is found. Otherwise it throws with the
 * resource name of the first missing id.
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

public final class ItemSafeAreaListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView safeAreaAddress;

  @NonNull
  public final ImageView safeAreaIv;

  @NonNull
  public final TextView safeAreaName;

  @NonNull
  public final TextView safeAreaRadius;

  @NonNull
  public final Switch safeAreaSwitch;

  /**
   * Assigns the references as given; nothing is looked up or checked, so direct callers must
   * supply views from the same tree.
   */
  public ItemSafeAreaListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView safeAreaAddress, @NonNull ImageView safeAreaIv,
      @NonNull TextView safeAreaName, @NonNull TextView safeAreaRadius,
      @NonNull Switch safeAreaSwitch) {
    this.rootView = rootView;
    this.safeAreaAddress = safeAreaAddress;
    this.safeAreaIv = safeAreaIv;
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
  public static ItemSafeAreaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSafeAreaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView separately keeps parent-based layout
    // parameters while making attaching optional; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_safe_area_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSafeAreaListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.safe_area_address;
      TextView safeAreaAddress = ViewBindings.findChildViewById(rootView, id);
      if (safeAreaAddress == null) {
        break missingId;
      }

      id = R.id.safe_area_iv;
      ImageView safeAreaIv = ViewBindings.findChildViewById(rootView, id);
      if (safeAreaIv == null) {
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

      return new ItemSafeAreaListBinding((LinearLayout) rootView, safeAreaAddress, safeAreaIv,
          safeAreaName, safeAreaRadius, safeAreaSwitch);
    }
    // id is left at the failing lookup; if safe_area_iv is missing, safe_area_address has already
    // been found but the error names safe_area_iv and the three lookups after it are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
