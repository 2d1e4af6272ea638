/*
 * Binds the fragment_dialog_back layout to final fields: a LinearLayout root holding a title,
 * content text, a RadioGroup and a RadioButton, an EditText, a button container, and cancel and
 * confirm TextViews. Both inflate overloads produce the tree and pass it to bind, which resolves
 * each child by id in a fixed order and throws on the first absent one. A returned instance
 * therefore has every field set and holds only view references, with no other state.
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

public final class FragmentDialogBackBinding implements ViewBinding {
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

  /**
   * Looked up from the root rather than from dialogHiniRadioGrop, so it is found wherever it sits
   * under the root.
   */
  @NonNull
  public final RadioButton dialogHiniTxt;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final EditText ediDialogMsg;

  /**
   * Stores references unchecked. bind supplies them in parameter order, and because several are
   * TextViews, a swapped argument would compile and bind the wrong view.
   */
  public FragmentDialogBackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogButtonContainer, @NonNull TextView dialogCancelBtn,
      @NonNull TextView dialogConfirmBtn, @NonNull TextView dialogContent,
      @NonNull RadioGroup dialogHiniRadioGrop, @NonNull RadioButton dialogHiniTxt,
      @NonNull TextView dialogTitle, @NonNull EditText ediDialogMsg) {
    this.rootView = rootView;
    this.dialogButtonContainer = dialogButtonContainer;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogContent = dialogContent;
    this.dialogHiniRadioGrop = dialogHiniRadioGrop;
    this.dialogHiniTxt = dialogHiniTxt;
    this.dialogTitle = dialogTitle;
    this.ediDialogMsg = ediDialogMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the method gets the layout's own root back; parent then
    // only provides layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is updated before each lookup so that, on break, it names the view that was not found.
    // For example, a missing cancel button leaves R.id.dialog_cancel_btn, and the later ids go
    // unchecked.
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
      // The local's type drives the cast on the result of findChildViewById, so a view under this
      // id that is not a RadioGroup fails with ClassCastException instead of a missing-view error.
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

      id = R.id.edi_dialog_msg;
      EditText ediDialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (ediDialogMsg == null) {
        break missingId;
      }

      return new FragmentDialogBackBinding((LinearLayout) rootView, dialogButtonContainer,
          dialogCancelBtn, dialogConfirmBtn, dialogContent, dialogHiniRadioGrop, dialogHiniTxt,
          dialogTitle, ediDialogMsg);
    }
    // Converts the numeric id to its resource name so the message reads by name, for example
    // ending in id/dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
