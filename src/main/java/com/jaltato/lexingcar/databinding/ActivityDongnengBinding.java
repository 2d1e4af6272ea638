/*
 * Binds the activity_dongneng layout to typed fields: inflate loads the layout and passes its root
 * to bind, which finds five CarSetView children by id and hands them with the root to the
 * constructor. Callers may also call bind on a root they inflated elsewhere. If any of the five
 * views is missing, bind throws instead of returning a binding, so every final field is set once
 * construction succeeds.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.views.CarSetView;

public final class ActivityDongnengBinding implements ViewBinding {
  /**
   * bind casts its root argument to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CarSetView carSetEcuDianliuSet;

  @NonNull
  public final CarSetView carSetEcuDianliuSet1;

  @NonNull
  public final CarSetView carSetEcuDianliuSet2;

  @NonNull
  public final CarSetView carSetEcuDianliuSet3;

  @NonNull
  public final CarSetView carSetEcuDianliuSet4;

  /**
   * Keeps the given references as they are; callers that skip bind must provide all six views
   * themselves.
   */
  public ActivityDongnengBinding(@NonNull LinearLayout rootView,
      @NonNull CarSetView carSetEcuDianliuSet, @NonNull CarSetView carSetEcuDianliuSet1,
      @NonNull CarSetView carSetEcuDianliuSet2, @NonNull CarSetView carSetEcuDianliuSet3,
      @NonNull CarSetView carSetEcuDianliuSet4) {
    this.rootView = rootView;
    this.carSetEcuDianliuSet = carSetEcuDianliuSet;
    this.carSetEcuDianliuSet1 = carSetEcuDianliuSet1;
    this.carSetEcuDianliuSet2 = carSetEcuDianliuSet2;
    this.carSetEcuDianliuSet3 = carSetEcuDianliuSet3;
    this.carSetEcuDianliuSet4 = carSetEcuDianliuSet4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDongnengBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing supplies layout params and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDongnengBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind needs; with
    // true it would return parent instead.
    View root = inflater.inflate(R.layout.activity_dongneng, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDongnengBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Breaking out of this block skips the return and reaches the throw, with id holding the first
    // id not found.
    missingId: {
      // The five lookups run in order; if set2 and set4 were both missing, the message would name
      // only car_set_ecu_dianliu_set2, because binding stops at the first gap.
      id = R.id.car_set_ecu_dianliu_set;
      CarSetView carSetEcuDianliuSet = ViewBindings.findChildViewById(rootView, id);
      if (carSetEcuDianliuSet == null) {
        break missingId;
      }

      id = R.id.car_set_ecu_dianliu_set1;
      CarSetView carSetEcuDianliuSet1 = ViewBindings.findChildViewById(rootView, id);
      if (carSetEcuDianliuSet1 == null) {
        break missingId;
      }

      id = R.id.car_set_ecu_dianliu_set2;
      CarSetView carSetEcuDianliuSet2 = ViewBindings.findChildViewById(rootView, id);
      if (carSetEcuDianliuSet2 == null) {
        break missingId;
      }

      id = R.id.car_set_ecu_dianliu_set3;
      CarSetView carSetEcuDianliuSet3 = ViewBindings.findChildViewById(rootView, id);
      if (carSetEcuDianliuSet3 == null) {
        break missingId;
      }

      id = R.id.car_set_ecu_dianliu_set4;
      CarSetView carSetEcuDianliuSet4 = ViewBindings.findChildViewById(rootView, id);
      if (carSetEcuDianliuSet4 == null) {
        break missingId;
      }

      // Runs only when all five CarSetView lookups returned a view.
      return new ActivityDongnengBinding((LinearLayout) rootView, carSetEcuDianliuSet,
          carSetEcuDianliuSet1, carSetEcuDianliuSet2, carSetEcuDianliuSet3, carSetEcuDianliuSet4);
    }
    // Converts the failing id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
