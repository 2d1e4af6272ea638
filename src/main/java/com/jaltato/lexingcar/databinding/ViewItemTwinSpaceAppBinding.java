/*
 * Binds a layout rooted in a ConstraintLayout to six children: a ShapeableImageView, four text
 * views and a button. getRoot returns that ConstraintLayout type rather than a CardView. Both
 * inflate forms funnel into bind, which finds every child by ID and throws, naming the first one
 * that is missing; bind also works on a tree inflated by other code.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.jaltato.lexingcar.R;

public final class ViewItemTwinSpaceAppBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appStatus;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvType;

  /**
   * Stores the six references as given. Only bind confirms that each one was found under the root.
   */
  public ViewItemTwinSpaceAppBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ShapeableImageView appIcon, @NonNull TextView appName,
                                      @NonNull TextView appStatus, @NonNull Button btnAction,
                                      @NonNull TextView tvSize, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.appStatus = appStatus;
    this.btnAction = btnAction;
    this.tvSize = tvSize;
    this.tvType = tvType;
  }

  /**
   * Returns the root typed as ConstraintLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_* attributes are not resolved and the view
   * comes back unattached.
   */
  @NonNull
  public static ViewItemTwinSpaceAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params during inflation because false is always passed.
   * Attaching happens via addView when requested, which needs a non-null parent.
   */
  @NonNull
  public static ViewItemTwinSpaceAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_twin_space_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemTwinSpaceAppBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    // Order of checks: app_icon, app_name, app_status, btn_action, tv_size, tv_type. For example,
    // if app_icon is found but app_name is not, the block exits at the second check and the
    // message names app_name.
    missingId: {
      id = R.id.app_icon;
      ShapeableImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_status;
      TextView appStatus = ViewBindings.findChildViewById(rootView, id);
      if (appStatus == null) {
        break missingId;
      }

      id = R.id.btn_action;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. The ConstraintLayout cast throws
      // ClassCastException if the root is of another type.
      return new ViewItemTwinSpaceAppBinding((ConstraintLayout) rootView, appIcon, appName,
          appStatus, btnAction, tvSize, tvType);
    }
    // Builds the message from the resource name of the ID that failed to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
