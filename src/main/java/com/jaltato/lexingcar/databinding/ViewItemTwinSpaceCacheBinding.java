/*
 * Binds a ConstraintLayout-rooted layout to four children: a ShapeableImageView, a name text view,
 * a checkbox and a size text view. inflate creates the tree and calls bind. bind resolves each
 * child in a fixed order and either returns the binding or throws NullPointerException naming the
 * first ID not found.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.jaltato.lexingcar.R;

public final class ViewItemTwinSpaceCacheBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView tvSize;

  /**
   * Takes the references as given. bind is where their presence is checked, so direct callers get
   * no such guarantee.
   */
  public ViewItemTwinSpaceCacheBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ShapeableImageView appIcon, @NonNull TextView appName,
                                        @NonNull CheckBox checkBox, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.checkBox = checkBox;
    this.tvSize = tvSize;
  }

  /**
   * Returns the ConstraintLayout root, the same object passed to the constructor.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemTwinSpaceCacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the root itself is returned, then attaches by hand when
   * asked. A true flag with a null parent fails at addView.
   */
  @NonNull
  public static ViewItemTwinSpaceCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_twin_space_cache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemTwinSpaceCacheBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    // Checks app_icon, app_name, check_box and tv_size in that order. If, say, only tv_size is
    // absent, the first three succeed and id is left at R.id.tv_size when the block exits.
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

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout is the last step, after all four children were found.
      return new ViewItemTwinSpaceCacheBinding((ConstraintLayout) rootView, appIcon, appName,
          checkBox, tvSize);
    }
    // id names the first failed lookup, and getResourceName gives its readable form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
