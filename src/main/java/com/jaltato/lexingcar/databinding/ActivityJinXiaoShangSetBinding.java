/*
 * Holds typed references to the views of the activity_jin_xiao_shang_set layout, so callers skip
 * repeated lookups. Either inflate overload builds the view tree from that layout and passes it to
 * bind. bind looks up each required child by resource ID in a fixed order, then hands all of them
 * to the constructor. If a child is absent, bind throws a NullPointerException that names the
 * first missing ID, so bind returns a binding only when every lookup succeeded.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.views.CarSetView_JXS;

public final class ActivityJinXiaoShangSetBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView carsetItemImg;

  @NonNull
  public final RelativeLayout jxsModeSetpassword;

  /**
   * Each of the seven CarSetView_JXS fields from here down is resolved by its own ID in bind, and
   * each must be present in the layout.
   */
  @NonNull
  public final CarSetView_JXS setEcuDianliu;

  @NonNull
  public final CarSetView_JXS setEcuGearHSpeech;

  @NonNull
  public final CarSetView_JXS setEcuSpeechLimit;

  @NonNull
  public final CarSetView_JXS setEcuStartMode;

  @NonNull
  public final CarSetView_JXS setEcuVotalge;

  @NonNull
  public final CarSetView_JXS setEcuVotalgeGuoya;

  @NonNull
  public final CarSetView_JXS setEcuVotalgeQianya;

  /**
   * Stores the references as given without checking them; going through bind is what ensures none
   * of them is null.
   */
  public ActivityJinXiaoShangSetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView carsetItemImg, @NonNull RelativeLayout jxsModeSetpassword,
      @NonNull CarSetView_JXS setEcuDianliu, @NonNull CarSetView_JXS setEcuGearHSpeech,
      @NonNull CarSetView_JXS setEcuSpeechLimit, @NonNull CarSetView_JXS setEcuStartMode,
      @NonNull CarSetView_JXS setEcuVotalge, @NonNull CarSetView_JXS setEcuVotalgeGuoya,
      @NonNull CarSetView_JXS setEcuVotalgeQianya) {
    this.rootView = rootView;
    this.carsetItemImg = carsetItemImg;
    this.jxsModeSetpassword = jxsModeSetpassword;
    this.setEcuDianliu = setEcuDianliu;
    this.setEcuGearHSpeech = setEcuGearHSpeech;
    this.setEcuSpeechLimit = setEcuSpeechLimit;
    this.setEcuStartMode = setEcuStartMode;
    this.setEcuVotalge = setEcuVotalge;
    this.setEcuVotalgeGuoya = setEcuVotalgeGuoya;
    this.setEcuVotalgeQianya = setEcuVotalgeQianya;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the returned root has no container layout params and is attached to
   * nothing until the caller adds it.
   */
  @NonNull
  public static ActivityJinXiaoShangSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJinXiaoShangSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to that parent
    // without adding the view; attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.activity_jin_xiao_shang_set, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each search, the lookup's ID is stored in id, so breaking out of the labeled block
   * leaves id naming the view that was not found. For example, if set_ecu_start_mode is absent,
   * the five earlier lookups succeed and the error names set_ecu_start_mode.
   */
  @NonNull
  public static ActivityJinXiaoShangSetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.carset_item_img;
      ImageView carsetItemImg = ViewBindings.findChildViewById(rootView, id);
      if (carsetItemImg == null) {
        break missingId;
      }

      id = R.id.jxs_mode_setpassword;
      RelativeLayout jxsModeSetpassword = ViewBindings.findChildViewById(rootView, id);
      if (jxsModeSetpassword == null) {
        break missingId;
      }

      id = R.id.set_ecu_dianliu;
      CarSetView_JXS setEcuDianliu = ViewBindings.findChildViewById(rootView, id);
      if (setEcuDianliu == null) {
        break missingId;
      }

      id = R.id.set_ecu_gear_h_speech;
      CarSetView_JXS setEcuGearHSpeech = ViewBindings.findChildViewById(rootView, id);
      if (setEcuGearHSpeech == null) {
        break missingId;
      }

      id = R.id.set_ecu_speech_limit;
      CarSetView_JXS setEcuSpeechLimit = ViewBindings.findChildViewById(rootView, id);
      if (setEcuSpeechLimit == null) {
        break missingId;
      }

      id = R.id.set_ecu_start_mode;
      CarSetView_JXS setEcuStartMode = ViewBindings.findChildViewById(rootView, id);
      if (setEcuStartMode == null) {
        break missingId;
      }

      id = R.id.set_ecu_votalge;
      CarSetView_JXS setEcuVotalge = ViewBindings.findChildViewById(rootView, id);
      if (setEcuVotalge == null) {
        break missingId;
      }

      id = R.id.set_ecu_votalge_guoya;
      CarSetView_JXS setEcuVotalgeGuoya = ViewBindings.findChildViewById(rootView, id);
      if (setEcuVotalgeGuoya == null) {
        break missingId;
      }

      id = R.id.set_ecu_votalge_qianya;
      CarSetView_JXS setEcuVotalgeQianya = ViewBindings.findChildViewById(rootView, id);
      if (setEcuVotalgeQianya == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new ActivityJinXiaoShangSetBinding((LinearLayout) rootView, carsetItemImg,
          jxsModeSetpassword, setEcuDianliu, setEcuGearHSpeech, setEcuSpeechLimit,
          setEcuStartMode, setEcuVotalge, setEcuVotalgeGuoya, setEcuVotalgeQianya);
    }
    // Turns the failing numeric ID into its resource name, so the message points at the view in
    // the layout file rather than at a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
