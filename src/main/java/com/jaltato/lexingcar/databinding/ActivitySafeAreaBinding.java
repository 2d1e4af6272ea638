/*
 * Binds the activity_safe_area layout: a RelativeLayout root, a Button, a FrameLayout, and an
 * included title bar. The title bar is wrapped in its own WhiteTitleBarBinding rather than exposed
 * as a plain view. bind finds the three children by id in order, hands the included view to
 * WhiteTitleBarBinding.bind, and throws a NullPointerException naming the first id it cannot find.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ActivitySafeAreaBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button createSafeAreaBtn;

  /**
   * Nested binding for the included layout; its views are reached through this object, not through
   * fields on this class.
   */
  @NonNull
  public final WhiteTitleBarBinding layoutSafeAreaAddress;

  @NonNull
  public final FrameLayout safeAreaList;

  public ActivitySafeAreaBinding(@NonNull RelativeLayout rootView,
      @NonNull Button createSafeAreaBtn, @NonNull WhiteTitleBarBinding layoutSafeAreaAddress,
      @NonNull FrameLayout safeAreaList) {
    this.rootView = rootView;
    this.createSafeAreaBtn = createSafeAreaBtn;
    this.layoutSafeAreaAddress = layoutSafeAreaAddress;
    this.safeAreaList = safeAreaList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafeAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafeAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_safe_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafeAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.create_safe_area_btn;
      Button createSafeAreaBtn = ViewBindings.findChildViewById(rootView, id);
      if (createSafeAreaBtn == null) {
        break missingId;
      }

      id = R.id.layout_safe_area_address;
      View layoutSafeAreaAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutSafeAreaAddress == null) {
        break missingId;
      }
      // Runs before safe_area_list is checked, so this nested binding is built even on a call that
      // then fails because safe_area_list is missing.
      WhiteTitleBarBinding binding_layoutSafeAreaAddress = WhiteTitleBarBinding.bind(layoutSafeAreaAddress);

      id = R.id.safe_area_list;
      FrameLayout safeAreaList = ViewBindings.findChildViewById(rootView, id);
      if (safeAreaList == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw included view, to the constructor. Casting the root
      // to RelativeLayout throws ClassCastException for any other root type.
      return new ActivitySafeAreaBinding((RelativeLayout) rootView, createSafeAreaBtn,
          binding_layoutSafeAreaAddress, safeAreaList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
