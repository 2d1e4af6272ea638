/*
 * Binds the deviceinfo_dialog layout, a LinearLayout root with eleven required children: a Button,
 * two RadioButtons, a LinearLayout container, four TextViews, a RadioGroup, a LoadingView from the
 * app's views package and an EditText. inflate creates the tree. bind then resolves each child by
 * id in turn and fails fast with a NullPointerException naming the first child that is missing.
 * getRoot hands back the root for use as a dialog or screen content.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.views.LoadingView;

public final class DeviceinfoDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button carInfoSet;

  @NonNull
  public final RadioButton carSetRadiobtnHid;

  @NonNull
  public final RadioButton carSetRadiobtnSpp;

  @NonNull
  public final LinearLayout dialogButtonContainer;

  /**
   * Typed as TextView rather than Button, so bind accepts any TextView or subclass with id
   * dialog_cancel_btn.
   */
  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView dialogConfirmBtn;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final RadioGroup dialogHiniRadioGrop;

  /**
   * Looked up with the same generic helper as the platform views. A view with this id but a
   * different type fails with a ClassCastException at the assignment in bind, not inside the
   * helper.
   */
  @NonNull
  public final LoadingView dialogLoding;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final EditText ediDialogMsg;

  /**
   * After the root, views are taken in alphabetical order of their ids, which is also the order
   * bind resolves them in.
   */
  public DeviceinfoDialogBinding(@NonNull LinearLayout rootView, @NonNull Button carInfoSet,
      @NonNull RadioButton carSetRadiobtnHid, @NonNull RadioButton carSetRadiobtnSpp,
      @NonNull LinearLayout dialogButtonContainer, @NonNull TextView dialogCancelBtn,
      @NonNull TextView dialogConfirmBtn, @NonNull TextView dialogContent,
      @NonNull RadioGroup dialogHiniRadioGrop, @NonNull LoadingView dialogLoding,
      @NonNull TextView dialogTitle, @NonNull EditText ediDialogMsg) {
    this.rootView = rootView;
    this.carInfoSet = carInfoSet;
    this.carSetRadiobtnHid = carSetRadiobtnHid;
    this.carSetRadiobtnSpp = carSetRadiobtnSpp;
    this.dialogButtonContainer = dialogButtonContainer;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogContent = dialogContent;
    this.dialogHiniRadioGrop = dialogHiniRadioGrop;
    this.dialogLoding = dialogLoding;
    this.dialogTitle = dialogTitle;
    this.ediDialogMsg = ediDialogMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceinfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceinfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passes parent only for layout params. The false flag keeps the returned view the layout's
    // root, which bind expects.
    View root = inflater.inflate(R.layout.deviceinfo_dialog, parent, false);
    if (attachToRoot) {
      // A true attachToRoot needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceinfoDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, so leaving the block by break tells the code below exactly
    // which view was missing.
    missingId: {
      id = R.id.car_info_set;
      Button carInfoSet = ViewBindings.findChildViewById(rootView, id);
      if (carInfoSet == null) {
        break missingId;
      }

      id = R.id.car_set_radiobtn_hid;
      RadioButton carSetRadiobtnHid = ViewBindings.findChildViewById(rootView, id);
      if (carSetRadiobtnHid == null) {
        break missingId;
      }

      id = R.id.car_set_radiobtn_spp;
      RadioButton carSetRadiobtnSpp = ViewBindings.findChildViewById(rootView, id);
      if (carSetRadiobtnSpp == null) {
        break missingId;
      }

      id = R.id.dialog_button_container;
      LinearLayout dialogButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonContainer == null) {
        break missingId;
      }

      id = R.id.dialog_cancel_btn;
      TextView dialogCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_btn;
      TextView dialogConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmBtn == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_hini_radioGrop;
      RadioGroup dialogHiniRadioGrop = ViewBindings.findChildViewById(rootView, id);
      if (dialogHiniRadioGrop == null) {
        break missingId;
      }

      id = R.id.dialog_loding;
      LoadingView dialogLoding = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoding == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.edi_dialog_msg;
      EditText ediDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (ediDialogMsg == null) {
        break missingId;
      }

      // Reached only with all eleven children found. The cast demands a LinearLayout root.
      return new DeviceinfoDialogBinding((LinearLayout) rootView, carInfoSet, carSetRadiobtnHid,
          carSetRadiobtnSpp, dialogButtonContainer, dialogCancelBtn, dialogConfirmBtn, dialogContent,
          dialogHiniRadioGrop, dialogLoding, dialogTitle, ediDialogMsg);
    }
    // Example: if dialog_loding is missing, the eight lookups before it succeed, id equals
    // R.id.dialog_loding, dialog_title and edi_dialog_msg are never searched, and the message ends
    // with a name of the form package:id/dialog_loding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
