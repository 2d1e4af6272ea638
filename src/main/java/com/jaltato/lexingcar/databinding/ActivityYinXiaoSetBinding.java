/*
 * Binds the activity_yin_xiao_set layout under a LinearLayout root. It holds five CarSetView views
 * and one Switch. inflate produces the tree, and bind searches below its root for the six IDs in
 * field order. The first ID not found jumps past the constructor call to the throw, which names
 * that ID. A binding is therefore created only when all six views are present.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.views.CarSetView;

public final class ActivityYinXiaoSetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * CarSetView comes from the app's views package. The layout must place that class, or a subclass
   * of it, under each set_card ID.
   */
  @NonNull
  public final CarSetView setCardBeepType;

  @NonNull
  public final CarSetView setCardCarFindType;

  @NonNull
  public final CarSetView setCardSetvol;

  @NonNull
  public final CarSetView setCardSpkBox;

  @NonNull
  public final CarSetView setCardStartType;

  @NonNull
  public final Switch switchBtVoice;

  /**
   * The five CarSetView parameters share one type. Their order must match the call in bind, or
   * settings attach to the wrong rows without any compile error.
   */
  public ActivityYinXiaoSetBinding(@NonNull LinearLayout rootView,
      @NonNull CarSetView setCardBeepType, @NonNull CarSetView setCardCarFindType,
      @NonNull CarSetView setCardSetvol, @NonNull CarSetView setCardSpkBox,
      @NonNull CarSetView setCardStartType, @NonNull Switch switchBtVoice) {
    this.rootView = rootView;
    this.setCardBeepType = setCardBeepType;
    this.setCardCarFindType = setCardCarFindType;
    this.setCardSetvol = setCardSetvol;
    this.setCardSpkBox = setCardSpkBox;
    this.setCardStartType = setCardStartType;
    this.switchBtVoice = switchBtVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYinXiaoSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYinXiaoSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_yin_xiao_set, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYinXiaoSetBinding bind(@NonNull View rootView) {
    // id records which lookup is in progress. On any break it still holds the ID that was not
    // found.
    int id;
    missingId: {
      // Resource names must match the layout exactly, including mixed case such as
      // set_card_beep_Type and set_card_carFindType. Only the Java field names are turned into
      // camelCase.
      id = R.id.set_card_beep_Type;
      CarSetView setCardBeepType = ViewBindings.findChildViewById(rootView, id);
      if (setCardBeepType == null) {
        break missingId;
      }

      id = R.id.set_card_carFindType;
      CarSetView setCardCarFindType = ViewBindings.findChildViewById(rootView, id);
      if (setCardCarFindType == null) {
        break missingId;
      }

      id = R.id.set_card_setvol;
      CarSetView setCardSetvol = ViewBindings.findChildViewById(rootView, id);
      if (setCardSetvol == null) {
        break missingId;
      }

      id = R.id.set_card_spk_box;
      CarSetView setCardSpkBox = ViewBindings.findChildViewById(rootView, id);
      if (setCardSpkBox == null) {
        break missingId;
      }

      id = R.id.set_card_startType;
      CarSetView setCardStartType = ViewBindings.findChildViewById(rootView, id);
      if (setCardStartType == null) {
        break missingId;
      }

      id = R.id.switch_bt_voice;
      // This is the framework Switch class. The view under switch_bt_voice must be a Switch or a
      // subclass, or this generic lookup throws ClassCastException.
      Switch switchBtVoice = ViewBindings.findChildViewById(rootView, id);
      if (switchBtVoice == null) {
        break missingId;
      }

      // The root is cast because the child search never matches rootView itself. A root that is
      // not a LinearLayout throws here.
      return new ActivityYinXiaoSetBinding((LinearLayout) rootView, setCardBeepType,
          setCardCarFindType, setCardSetvol, setCardSpkBox, setCardStartType, switchBtVoice);
    }
    // The unknown ID is turned into its resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
