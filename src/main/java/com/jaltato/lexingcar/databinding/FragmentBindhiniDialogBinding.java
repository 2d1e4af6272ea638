/*
 * Inflates the fragment_bindhini_dialog layout and keeps typed references to its root LinearLayout
 * and nine children: a button container, four TextViews, a RadioGroup, a RadioButton, an EditText
 * and a ProgressBar. Callers create a binding through inflate, which builds the view tree and
 * delegates, or through bind on an existing tree. bind resolves the nine ids in a fixed sequence
 * and throws on the first absent one, so a binding is constructed only when every field can be set
 * to a found view. All fields are public and final.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class FragmentBindhiniDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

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
  public final RadioButton dialogHiniTxt;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final EditText ediDialogMsg;

  @NonNull
  public final ProgressBar myLoading;

  /**
   * Takes the views in the same order as the fields. bind passes them already looked up and
   * non-null, but the constructor itself checks nothing, so calling it directly skips those
   * checks.
   */
  public FragmentBindhiniDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogButtonContainer, @NonNull TextView dialogCancelBtn,
      @NonNull TextView dialogConfirmBtn, @NonNull TextView dialogContent,
      @NonNull RadioGroup dialogHiniRadioGrop, @NonNull RadioButton dialogHiniTxt,
      @NonNull TextView dialogTitle, @NonNull EditText ediDialogMsg,
      @NonNull ProgressBar myLoading) {
    this.rootView = rootView;
    this.dialogButtonContainer = dialogButtonContainer;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogContent = dialogContent;
    this.dialogHiniRadioGrop = dialogHiniRadioGrop;
    this.dialogHiniTxt = dialogHiniTxt;
    this.dialogTitle = dialogTitle;
    this.ediDialogMsg = ediDialogMsg;
    this.myLoading = myLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindhiniDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindhiniDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overload, the inflater never attaches; parent only shapes the root's layout
    // params, and the explicit addView below needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_bindhini_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindhiniDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the error.
    int id;
    missingId: {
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

      id = R.id.dialog_hini_txt;
      RadioButton dialogHiniTxt = ViewBindings.findChildViewById(rootView, id);
      if (dialogHiniTxt == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Example: a layout lacking both edi_dialog_msg and my_loading fails here at edi_dialog_msg,
      // since it is checked first, and the error names only that id.
      id = R.id.edi_dialog_msg;
      EditText ediDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (ediDialogMsg == null) {
        break missingId;
      }

      id = R.id.my_loading;
      ProgressBar myLoading = ViewBindings.findChildViewById(rootView, id);
      if (myLoading == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new FragmentBindhiniDialogBinding((LinearLayout) rootView, dialogButtonContainer,
          dialogCancelBtn, dialogConfirmBtn, dialogContent, dialogHiniRadioGrop, dialogHiniTxt,
          dialogTitle, ediDialogMsg, myLoading);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the error message
    // shows the layout's resource name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
