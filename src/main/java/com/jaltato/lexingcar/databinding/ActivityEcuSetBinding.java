/*
 * Binds the views of the activity_ecu_set layout to typed final fields, so callers avoid repeated
 * lookups. Either inflate overload inflates the layout and hands its root to bind. bind finds all
 * seventeen child views by id and passes them to the constructor, with the root cast to
 * LinearLayout. The binding holds no other state, and its fields are set once and never change. If
 * any required view is absent, bind throws a NullPointerException naming the first missing id
 * instead of returning a partial binding.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.views.CarSetView;

/**
 * Implements ViewBinding, whose getRoot gives callers the whole inflated tree; every field below
 * is final and assigned once in the constructor.
 */
public final class ActivityEcuSetBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * First of twelve CarSetView fields, each resolved by its own id in bind; none can be null once
   * the binding exists.
   */
  @NonNull
  public final CarSetView carSetEcuDianliuSet;

  @NonNull
  public final CarSetView carSetEcuDoupohuanjiang;

  @NonNull
  public final CarSetView carSetEcuFangliuche;

  @NonNull
  public final CarSetView carSetEcuGreaP;

  @NonNull
  public final CarSetView carSetEcuNenglianghs;

  @NonNull
  public final CarSetView carSetEcuStartswHw;

  @NonNull
  public final CarSetView carSetEcuTcs;

  @NonNull
  public final CarSetView carSetEcuThreespeech;

  @NonNull
  public final CarSetView carSetEcuThreespeechGrea;

  @NonNull
  public final CarSetView carSetEcuTuiche;

  @NonNull
  public final CarSetView carSetEcuVolState;

  @NonNull
  public final CarSetView carSetEcuZuodianSet;

  @NonNull
  public final RadioGroup carSetRadioGrop;

  /**
   * Both radio buttons are found from the root by id, independently of carSetRadioGrop, so bind
   * does not depend on where they sit in the tree.
   */
  @NonNull
  public final RadioButton carSetRadiobtnCmdAll;

  @NonNull
  public final RadioButton carSetRadiobtnCmdSing;

  @NonNull
  public final ImageView contorModeImg;

  @NonNull
  public final RelativeLayout dongnengMode;

  /**
   * Stores the references as given without checking them; bind is the route that guarantees each
   * one was found.
   */
  public ActivityEcuSetBinding(@NonNull LinearLayout rootView,
      @NonNull CarSetView carSetEcuDianliuSet, @NonNull CarSetView carSetEcuDoupohuanjiang,
      @NonNull CarSetView carSetEcuFangliuche, @NonNull CarSetView carSetEcuGreaP,
      @NonNull CarSetView carSetEcuNenglianghs, @NonNull CarSetView carSetEcuStartswHw,
      @NonNull CarSetView carSetEcuTcs, @NonNull CarSetView carSetEcuThreespeech,
      @NonNull CarSetView carSetEcuThreespeechGrea, @NonNull CarSetView carSetEcuTuiche,
      @NonNull CarSetView carSetEcuVolState, @NonNull CarSetView carSetEcuZuodianSet,
      @NonNull RadioGroup carSetRadioGrop, @NonNull RadioButton carSetRadiobtnCmdAll,
      @NonNull RadioButton carSetRadiobtnCmdSing, @NonNull ImageView contorModeImg,
      @NonNull RelativeLayout dongnengMode) {
    this.rootView = rootView;
    this.carSetEcuDianliuSet = carSetEcuDianliuSet;
    this.carSetEcuDoupohuanjiang = carSetEcuDoupohuanjiang;
    this.carSetEcuFangliuche = carSetEcuFangliuche;
    this.carSetEcuGreaP = carSetEcuGreaP;
    this.carSetEcuNenglianghs = carSetEcuNenglianghs;
    this.carSetEcuStartswHw = carSetEcuStartswHw;
    this.carSetEcuTcs = carSetEcuTcs;
    this.carSetEcuThreespeech = carSetEcuThreespeech;
    this.carSetEcuThreespeechGrea = carSetEcuThreespeechGrea;
    this.carSetEcuTuiche = carSetEcuTuiche;
    this.carSetEcuVolState = carSetEcuVolState;
    this.carSetEcuZuodianSet = carSetEcuZuodianSet;
    this.carSetRadioGrop = carSetRadioGrop;
    this.carSetRadiobtnCmdAll = carSetRadiobtnCmdAll;
    this.carSetRadiobtnCmdSing = carSetRadiobtnCmdSing;
    this.contorModeImg = contorModeImg;
    this.dongnengMode = dongnengMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcuSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcuSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than the
    // parent; a given parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_ecu_set, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEcuSetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup below stores its id first, so a break leaves id naming the view that failed;
    // reaching the return means all seventeen were found.
    missingId: {
      id = R.id.car_set_ecu_dianliu_set;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches.
      CarSetView carSetEcuDianliuSet = ViewBindings.findChildViewById(rootView, id);
      if (carSetEcuDianliuSet == null) {
        break missingId;
      }

      id = R.id.car_set_ecu_doupohuanjiang;
      CarSetView carSetEcuDoupohuanjiang = ViewBindings.findChildViewById(rootView, id);
      if (carSetEcuDoupohuanjiang == null) {
        break missingId;
      }

      id = R.id.car_set_ecu_fangliuche;
      CarSetView carSetEcuFangliuche = ViewBindings.findChildViewById(rootView, id);
      if (carSetEcuFangliuche == null) {
        break missingId;
      }

      id = R.id.car_set_ecu_greaP;
      CarSetView carSetEcuGreaP = ViewBindings.findChildViewById(rootView, id);
      if (carSetEcuGreaP == null) {
        break missingId;
      }

      id = R.id.car_set_ecu_nenglianghs;
      CarSetView carSetEcuNenglianghs = ViewBindings.findChildViewById(rootView, id);
      if (carSetEcuNenglianghs == null) {
        break missingId;
      }

      id = R.id.car_set_ecu_startsw_hw;
      CarSetView carSetEcuStartswHw = ViewBindings.findChildViewById(rootView, id);
      if (carSetEcuStartswHw == null) {
        break missingId;
      }

      // Lookups run in declaration order, which decides the reported id: if both car_set_ecu_tcs
      // and car_set_ecu_tuiche are absent, the exception names tcs because it is checked first.
      id = R.id.car_set_ecu_tcs;
      CarSetView carSetEcuTcs = ViewBindings.findChildViewById(rootView, id);
      if (carSetEcuTcs == null) {
        break missingId;
      }

      id = R.id.car_set_ecu_threespeech;
      CarSetView carSetEcuThreespeech = ViewBindings.findChildViewById(rootView, id);
      if (carSetEcuThreespeech == null) {
        break missingId;
      }

      id = R.id.car_set_ecu_threespeech_grea;
      CarSetView carSetEcuThreespeechGrea = ViewBindings.findChildViewById(rootView, id);
      if (carSetEcuThreespeechGrea == null) {
        break missingId;
      }

      id = R.id.car_set_ecu_tuiche;
      CarSetView carSetEcuTuiche = ViewBindings.findChildViewById(rootView, id);
      if (carSetEcuTuiche == null) {
        break missingId;
      }

      id = R.id.car_set_ecu_vol_state;
      CarSetView carSetEcuVolState = ViewBindings.findChildViewById(rootView, id);
      if (carSetEcuVolState == null) {
        break missingId;
      }

      id = R.id.car_set_ecu_zuodian_set;
      CarSetView carSetEcuZuodianSet = ViewBindings.findChildViewById(rootView, id);
      if (carSetEcuZuodianSet == null) {
        break missingId;
      }

      id = R.id.car_set_radioGrop;
      RadioGroup carSetRadioGrop = ViewBindings.findChildViewById(rootView, id);
      if (carSetRadioGrop == null) {
        break missingId;
      }

      id = R.id.car_set_radiobtn_cmd_all;
      RadioButton carSetRadiobtnCmdAll = ViewBindings.findChildViewById(rootView, id);
      if (carSetRadiobtnCmdAll == null) {
        break missingId;
      }

      id = R.id.car_set_radiobtn_cmd_sing;
      RadioButton carSetRadiobtnCmdSing = ViewBindings.findChildViewById(rootView, id);
      if (carSetRadiobtnCmdSing == null) {
        break missingId;
      }

      id = R.id.contor_mode_img;
      ImageView contorModeImg = ViewBindings.findChildViewById(rootView, id);
      if (contorModeImg == null) {
        break missingId;
      }

      id = R.id.dongneng_mode;
      RelativeLayout dongnengMode = ViewBindings.findChildViewById(rootView, id);
      if (dongnengMode == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new ActivityEcuSetBinding((LinearLayout) rootView, carSetEcuDianliuSet,
          carSetEcuDoupohuanjiang, carSetEcuFangliuche, carSetEcuGreaP, carSetEcuNenglianghs,
          carSetEcuStartswHw, carSetEcuTcs, carSetEcuThreespeech, carSetEcuThreespeechGrea,
          carSetEcuTuiche, carSetEcuVolState, carSetEcuZuodianSet, carSetRadioGrop,
          carSetRadiobtnCmdAll, carSetRadiobtnCmdSing, contorModeImg, dongnengMode);
    }
    // Turns the numeric id into its full resource name, in the package:id/entry form, so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with a null field, which would break the @NonNull
    // contract on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
