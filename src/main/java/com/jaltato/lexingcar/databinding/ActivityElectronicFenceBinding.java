/*
 * Binds the activity_electronic_fence layout, a RelativeLayout root holding a FrameLayout, a
 * Button and an included title bar. inflate hands the inflated root to bind. bind looks up the
 * three children by id and wraps the included one in its own WhiteTitleBarBinding before building
 * this object. A missing child makes bind throw a NullPointerException naming its id.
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

public final class ActivityElectronicFenceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final Button createFenceBtn;

  /**
   * Holds a nested binding rather than a plain View, so the title bar's own children are reachable
   * through it.
   */
  @NonNull
  public final WhiteTitleBarBinding layoutSafeAreaAddress;

  public ActivityElectronicFenceBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull Button createFenceBtn,
      @NonNull WhiteTitleBarBinding layoutSafeAreaAddress) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.createFenceBtn = createFenceBtn;
    this.layoutSafeAreaAddress = layoutSafeAreaAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityElectronicFenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityElectronicFenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand below, so the returned root is the layout's own
    // RelativeLayout whether or not a parent is given.
    View root = inflater.inflate(R.layout.activity_electronic_fence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityElectronicFenceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.create_fence_btn;
      Button createFenceBtn = ViewBindings.findChildViewById(rootView, id);
      if (createFenceBtn == null) {
        break missingId;
      }

      id = R.id.layout_safe_area_address;
      // Fetched as a plain View; its concrete handling is left to WhiteTitleBarBinding.bind on the
      // next step.
      View layoutSafeAreaAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutSafeAreaAddress == null) {
        break missingId;
      }
      // The nested bind receives this view as its root, so its lookups search only inside that
      // subtree.
      WhiteTitleBarBinding binding_layoutSafeAreaAddress = WhiteTitleBarBinding.bind(layoutSafeAreaAddress);

      return new ActivityElectronicFenceBinding((RelativeLayout) rootView, contentContainer,
          createFenceBtn, binding_layoutSafeAreaAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
