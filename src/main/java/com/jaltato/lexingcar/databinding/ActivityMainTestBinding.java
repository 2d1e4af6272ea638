/*
 * Wraps the test screen layout, a RelativeLayout holding four Buttons, an ImageView and a
 * SurfaceView, and exposes each of them as a final field. inflate builds the view tree and passes
 * its root to bind. bind finds every child by ID and constructs the binding, or throws an
 * exception naming the first ID it did not find.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ActivityMainTestBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnCap;

  @NonNull
  public final Button btnGetdispaly;

  @NonNull
  public final Button btnNewdispaly;

  @NonNull
  public final Button btnShowdispaly;

  @NonNull
  public final ImageView imageCap;

  @NonNull
  public final SurfaceView submenuarrow;

  public ActivityMainTestBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCap,
      @NonNull Button btnGetdispaly, @NonNull Button btnNewdispaly, @NonNull Button btnShowdispaly,
      @NonNull ImageView imageCap, @NonNull SurfaceView submenuarrow) {
    this.rootView = rootView;
    this.btnCap = btnCap;
    this.btnGetdispaly = btnGetdispaly;
    this.btnNewdispaly = btnNewdispaly;
    this.btnShowdispaly = btnShowdispaly;
    this.imageCap = imageCap;
    this.submenuarrow = submenuarrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMainTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attaching is requested, then adds the root with addView. For
    // that reason, a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTestBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the ID that failed. Lookups run in
    // field order, so if btn_cap and image_cap are both missing, btn_cap is the one reported.
    missingId: {
      id = R.id.btn_cap;
      Button btnCap = ViewBindings.findChildViewById(rootView, id);
      if (btnCap == null) {
        break missingId;
      }

      id = R.id.btn_getdispaly;
      Button btnGetdispaly = ViewBindings.findChildViewById(rootView, id);
      if (btnGetdispaly == null) {
        break missingId;
      }

      id = R.id.btn_newdispaly;
      Button btnNewdispaly = ViewBindings.findChildViewById(rootView, id);
      if (btnNewdispaly == null) {
        break missingId;
      }

      id = R.id.btn_showdispaly;
      Button btnShowdispaly = ViewBindings.findChildViewById(rootView, id);
      if (btnShowdispaly == null) {
        break missingId;
      }

      id = R.id.image_cap;
      ImageView imageCap = ViewBindings.findChildViewById(rootView, id);
      if (imageCap == null) {
        break missingId;
      }

      id = R.id.submenuarrow;
      SurfaceView submenuarrow = ViewBindings.findChildViewById(rootView, id);
      if (submenuarrow == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Any other root type ends in a ClassCastException,
      // not in the missing-view message.
      return new ActivityMainTestBinding((RelativeLayout) rootView, btnCap, btnGetdispaly,
          btnNewdispaly, btnShowdispaly, imageCap, submenuarrow);
    }
    // getResourceName maps the failed ID to its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
