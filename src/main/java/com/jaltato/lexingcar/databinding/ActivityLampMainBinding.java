/*
 * Holds typed references to the children of the activity_lamp_main layout: four image views, four
 * RelativeLayout rows and one TextView under a LinearLayout root. inflate creates the tree and
 * passes it to bind. bind resolves each child by ID in field order and constructs the binding only
 * if every lookup succeeds. Otherwise it throws a NullPointerException that carries the resource
 * name of the first missing ID.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ActivityLampMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind obtains it by casting the view it receives, after all children are
   * found.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivMage0;

  @NonNull
  public final ImageView ivMage1;

  @NonNull
  public final ImageView ivMage2;

  @NonNull
  public final ImageView ivMage3;

  @NonNull
  public final RelativeLayout lampTypeChewei;

  @NonNull
  public final RelativeLayout lampTypeDadeng;

  @NonNull
  public final RelativeLayout lampTypeRixin;

  @NonNull
  public final RelativeLayout lampTypeSet;

  /**
   * Looked up last in bind, so a missing txt_lamp_mode is reported only when all eight earlier
   * views are present.
   */
  @NonNull
  public final TextView txtLampMode;

  /**
   * Assigns the references unchecked; only bind verifies that each one was found.
   */
  public ActivityLampMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMage0,
      @NonNull ImageView ivMage1, @NonNull ImageView ivMage2, @NonNull ImageView ivMage3,
      @NonNull RelativeLayout lampTypeChewei, @NonNull RelativeLayout lampTypeDadeng,
      @NonNull RelativeLayout lampTypeRixin, @NonNull RelativeLayout lampTypeSet,
      @NonNull TextView txtLampMode) {
    this.rootView = rootView;
    this.ivMage0 = ivMage0;
    this.ivMage1 = ivMage1;
    this.ivMage2 = ivMage2;
    this.ivMage3 = ivMage3;
    this.lampTypeChewei = lampTypeChewei;
    this.lampTypeDadeng = lampTypeDadeng;
    this.lampTypeRixin = lampTypeRixin;
    this.lampTypeSet = lampTypeSet;
    this.txtLampMode = txtLampMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLampMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches manually afterwards, so bind always receives the
   * inflated layout root itself.
   */
  @NonNull
  public static ActivityLampMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lamp_main, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLampMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_mage0;
      ImageView ivMage0 = ViewBindings.findChildViewById(rootView, id);
      if (ivMage0 == null) {
        break missingId;
      }

      id = R.id.iv_mage1;
      ImageView ivMage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMage1 == null) {
        break missingId;
      }

      id = R.id.iv_mage2;
      ImageView ivMage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMage2 == null) {
        break missingId;
      }

      id = R.id.iv_mage3;
      ImageView ivMage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMage3 == null) {
        break missingId;
      }

      id = R.id.lamp_type_chewei;
      RelativeLayout lampTypeChewei = ViewBindings.findChildViewById(rootView, id);
      if (lampTypeChewei == null) {
        break missingId;
      }

      id = R.id.lamp_type_dadeng;
      RelativeLayout lampTypeDadeng = ViewBindings.findChildViewById(rootView, id);
      if (lampTypeDadeng == null) {
        break missingId;
      }

      id = R.id.lamp_type_rixin;
      RelativeLayout lampTypeRixin = ViewBindings.findChildViewById(rootView, id);
      if (lampTypeRixin == null) {
        break missingId;
      }

      id = R.id.lamp_type_set;
      RelativeLayout lampTypeSet = ViewBindings.findChildViewById(rootView, id);
      if (lampTypeSet == null) {
        break missingId;
      }

      id = R.id.txt_lamp_mode;
      TextView txtLampMode = ViewBindings.findChildViewById(rootView, id);
      if (txtLampMode == null) {
        break missingId;
      }

      // Only reached when no break occurred; a root that is not a LinearLayout fails here with
      // ClassCastException instead of the missing-view error.
      return new ActivityLampMainBinding((LinearLayout) rootView, ivMage0, ivMage1, ivMage2,
          ivMage3, lampTypeChewei, lampTypeDadeng, lampTypeRixin, lampTypeSet, txtLampMode);
    }
    // Looks up the resource name for the ID left by the break, producing a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
