/*
 * Inflates the display_dialog layout and exposes its root LinearLayout together with six children:
 * a button container, two TextViews, an ImageView and two EditText fields. inflate builds the view
 * tree from the layout resource and hands it to bind, and bind can also be called directly on a
 * view tree built elsewhere. bind resolves the six ids in declaration order and tracks the current
 * id, so a failure reports which view the layout lacks; only a complete set produces a binding.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class DisplayDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogButtonContainer;

  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView displayImage;

  @NonNull
  public final EditText editWifipsk;

  @NonNull
  public final EditText editWifissid;

  public DisplayDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogButtonContainer, @NonNull TextView dialogCancelBtn,
      @NonNull TextView dialogTitle, @NonNull ImageView displayImage,
      @NonNull EditText editWifipsk, @NonNull EditText editWifissid) {
    this.rootView = rootView;
    this.dialogButtonContainer = dialogButtonContainer;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogTitle = dialogTitle;
    this.displayImage = displayImage;
    this.editWifipsk = editWifipsk;
    this.editWifissid = editWifissid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisplayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisplayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent serves only to produce the root's layout
    // params; the next lines attach the root by hand when asked.
    View root = inflater.inflate(R.layout.display_dialog, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent is dereferenced, so a null parent in that case ends in
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisplayDialogBinding bind(@NonNull View rootView) {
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

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Example: if the layout has the container and both TextViews but no display_image, the
      // block breaks here with id holding R.id.display_image, and the error names that resource.
      id = R.id.display_image;
      ImageView displayImage = ViewBindings.findChildViewById(rootView, id);
      if (displayImage == null) {
        break missingId;
      }

      id = R.id.edit_wifipsk;
      EditText editWifipsk = ViewBindings.findChildViewById(rootView, id);
      if (editWifipsk == null) {
        break missingId;
      }

      id = R.id.edit_wifissid;
      EditText editWifissid = ViewBindings.findChildViewById(rootView, id);
      if (editWifissid == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout.
      return new DisplayDialogBinding((LinearLayout) rootView, dialogButtonContainer,
          dialogCancelBtn, dialogTitle, displayImage, editWifipsk, editWifissid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
