/*
 * Holds typed references to the views of the carsetview_layout layout, whose root is a
 * LinearLayout. An inflate overload builds the tree and passes its root to bind. bind looks up
 * eleven children by ID in field order and constructs the binding only if all of them exist. The
 * first missing ID ends the search with a NullPointerException that names that resource, and no
 * field aliases the root.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class CarsetviewLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioGroup carSetRadioGrop;

  @NonNull
  public final RadioButton carSetRadiobtnCarvol;

  @NonNull
  public final RadioButton carSetRadiobtnDef;

  @NonNull
  public final RadioButton carSetRadiobtnWelcome;

  @NonNull
  public final SeekBar carSetSeekbar;

  @NonNull
  public final ImageView carsetItemImg;

  @NonNull
  public final Switch carsetSwitch;

  @NonNull
  public final TextView carsetTitle;

  @NonNull
  public final TextView carsetTxtHini;

  @NonNull
  public final TextView carsetTxtMsg;

  @NonNull
  public final ImageView imageIcon;

  /**
   * Stores the twelve references without checks. Three RadioButton and three TextView parameters
   * share types, so the argument order in bind's call must match this signature exactly.
   */
  public CarsetviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup carSetRadioGrop, @NonNull RadioButton carSetRadiobtnCarvol,
      @NonNull RadioButton carSetRadiobtnDef, @NonNull RadioButton carSetRadiobtnWelcome,
      @NonNull SeekBar carSetSeekbar, @NonNull ImageView carsetItemImg, @NonNull Switch carsetSwitch,
      @NonNull TextView carsetTitle, @NonNull TextView carsetTxtHini, @NonNull TextView carsetTxtMsg,
      @NonNull ImageView imageIcon) {
    this.rootView = rootView;
    this.carSetRadioGrop = carSetRadioGrop;
    this.carSetRadiobtnCarvol = carSetRadiobtnCarvol;
    this.carSetRadiobtnDef = carSetRadiobtnDef;
    this.carSetRadiobtnWelcome = carSetRadiobtnWelcome;
    this.carSetSeekbar = carSetSeekbar;
    this.carsetItemImg = carsetItemImg;
    this.carsetSwitch = carsetSwitch;
    this.carsetTitle = carsetTitle;
    this.carsetTxtHini = carsetTxtHini;
    this.carsetTxtMsg = carsetTxtMsg;
    this.imageIcon = imageIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarsetviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarsetviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the layout root is returned and parent only guides LayoutParams. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.carsetview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarsetviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.car_set_radioGrop;
      // Searches only descendants of rootView. The cast inferred from the local's type throws
      // ClassCastException if a view with this ID has an incompatible class.
      RadioGroup carSetRadioGrop = ViewBindings.findChildViewById(rootView, id);
      if (carSetRadioGrop == null) {
        break missingId;
      }

      id = R.id.car_set_radiobtn_carvol;
      RadioButton carSetRadiobtnCarvol = ViewBindings.findChildViewById(rootView, id);
      if (carSetRadiobtnCarvol == null) {
        break missingId;
      }

      id = R.id.car_set_radiobtn_def;
      RadioButton carSetRadiobtnDef = ViewBindings.findChildViewById(rootView, id);
      if (carSetRadiobtnDef == null) {
        break missingId;
      }

      id = R.id.car_set_radiobtn_welcome;
      RadioButton carSetRadiobtnWelcome = ViewBindings.findChildViewById(rootView, id);
      if (carSetRadiobtnWelcome == null) {
        break missingId;
      }

      id = R.id.car_set_seekbar;
      SeekBar carSetSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (carSetSeekbar == null) {
        break missingId;
      }

      id = R.id.carset_item_img;
      ImageView carsetItemImg = ViewBindings.findChildViewById(rootView, id);
      if (carsetItemImg == null) {
        break missingId;
      }

      id = R.id.carset_switch;
      // Typed as the platform Switch, so the view with this ID must be that class or a subclass,
      // or the assignment's cast fails.
      Switch carsetSwitch = ViewBindings.findChildViewById(rootView, id);
      if (carsetSwitch == null) {
        break missingId;
      }

      id = R.id.carset_title;
      TextView carsetTitle = ViewBindings.findChildViewById(rootView, id);
      if (carsetTitle == null) {
        break missingId;
      }

      id = R.id.carset_txt_hini;
      TextView carsetTxtHini = ViewBindings.findChildViewById(rootView, id);
      if (carsetTxtHini == null) {
        break missingId;
      }

      id = R.id.carset_txt_msg;
      TextView carsetTxtMsg = ViewBindings.findChildViewById(rootView, id);
      if (carsetTxtMsg == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed. A root of another type
      // therefore throws ClassCastException here rather than a missing-ID error.
      return new CarsetviewLayoutBinding((LinearLayout) rootView, carSetRadioGrop,
          carSetRadiobtnCarvol, carSetRadiobtnDef, carSetRadiobtnWelcome, carSetSeekbar,
          carsetItemImg, carsetSwitch, carsetTitle, carsetTxtHini, carsetTxtMsg, imageIcon);
    }
    // After a break, id still holds the failed lookup's ID. For example, if only carset_title is
    // missing, the message ends with carset_title's resource name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
