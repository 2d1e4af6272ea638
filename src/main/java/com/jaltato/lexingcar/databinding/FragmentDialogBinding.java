/*
 * Gives typed access to the views of the fragment_dialog layout, so callers do not repeat id
 * lookups. Both inflate methods inflate that layout and then hand the root to bind. bind finds
 * nine child views by id, checks each one and passes them with the root to the constructor. If any
 * child is absent, bind throws instead of returning a partly filled object, so every field of a
 * returned instance refers to a found view. Beyond these final references the class keeps no
 * state.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentDialogBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind casts the view it was given to LinearLayout,
   * so the layout's root element must be of that type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton carSetRadiobtnHid;

  @NonNull
  public final RadioButton carSetRadiobtnSpp;

  @NonNull
  public final LinearLayout dialogButtonContainer;

  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView dialogConfirmBtn;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final RadioGroup dialogHiniRadioGrop;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final EditText ediDialogMsg;

  /**
   * Stores the references exactly as given and checks nothing. Only bind ensures that they are
   * non-null and come from one inflated layout.
   */
  public FragmentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton carSetRadiobtnHid, @NonNull RadioButton carSetRadiobtnSpp,
      @NonNull LinearLayout dialogButtonContainer, @NonNull TextView dialogCancelBtn,
      @NonNull TextView dialogConfirmBtn, @NonNull TextView dialogContent,
      @NonNull RadioGroup dialogHiniRadioGrop, @NonNull TextView dialogTitle,
      @NonNull EditText ediDialogMsg) {
    this.rootView = rootView;
    this.carSetRadiobtnHid = carSetRadiobtnHid;
    this.carSetRadiobtnSpp = carSetRadiobtnSpp;
    this.dialogButtonContainer = dialogButtonContainer;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogContent = dialogContent;
    this.dialogHiniRadioGrop = dialogHiniRadioGrop;
    this.dialogTitle = dialogTitle;
    this.ediDialogMsg = ediDialogMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach. Layout parameters on the root element are then
    // not applied, and the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout parameters can be built from it. Attaching is left
    // to the next step so that inflate returns the layout's own root; with true it would return
    // the parent, which bind would then try to cast.
    View root = inflater.inflate(R.layout.fragment_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the constructor and goes to
    // the error path. Because id is assigned before each lookup, on exit it holds the id of the
    // first view that was not found, in the order below.
    missingId: {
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

      // Reached only when all nine lookups returned a view. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentDialogBinding((LinearLayout) rootView, carSetRadiobtnHid,
          carSetRadiobtnSpp, dialogButtonContainer, dialogCancelBtn, dialogConfirmBtn, dialogContent,
          dialogHiniRadioGrop, dialogTitle, ediDialogMsg);
    }
    // Converts the numeric id into its resource name for the message. For example, if dialog_title
    // is missing, the text ends in "id/dialog_title", preceded by the package part of the name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
