package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class AdvdialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView advImage;

  /**
   * Typed as AppCompatCheckBox, so the view at checkbox_hini must be that class or a subclass;
   * otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox checkboxHini;

  @NonNull
  public final LinearLayout dialogButtonContainer;

  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView dialogConfirmBtn;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView showTimeDel;

  /**
   * References are kept exactly as passed, with no null checks, so a direct caller must supply
   * views from the same inflated tree.
   */
  public AdvdialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView advImage,
      @NonNull AppCompatCheckBox checkboxHini, @NonNull LinearLayout dialogButtonContainer,
      @NonNull TextView dialogCancelBtn, @NonNull TextView dialogConfirmBtn,
      @NonNull TextView dialogContent, @NonNull TextView dialogTitle, @NonNull TextView showTimeDel) {
    this.rootView = rootView;
    this.advImage = advImage;
    this.checkboxHini = checkboxHini;
    this.dialogButtonContainer = dialogButtonContainer;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.showTimeDel = showTimeDel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. When attachment is requested, it happens through
    // parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.advdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvdialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order. The first null breaks out with id holding that view's resource
    // id, and the remaining lookups are skipped.
    missingId: {
      id = R.id.adv_image;
      ImageView advImage = ViewBindings.findChildViewById(rootView, id);
      if (advImage == null) {
        break missingId;
      }

      id = R.id.checkbox_hini;
      AppCompatCheckBox checkboxHini = ViewBindings.findChildViewById(rootView, id);
      if (checkboxHini == null) {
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

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.show_time_del;
      TextView showTimeDel = ViewBindings.findChildViewById(rootView, id);
      if (showTimeDel == null) {
        break missingId;
      }

      // Only reached once all eight views are found. The LinearLayout cast fails with
      // ClassCastException if the layout's root is another type.
      return new AdvdialogBinding((LinearLayout) rootView, advImage, checkboxHini,
          dialogButtonContainer, dialogCancelBtn, dialogConfirmBtn, dialogContent, dialogTitle,
          showTimeDel);
    }
    // Turns the remembered int id into its resource name; a missing dialog_title, for example, is
    // reported as package:id/dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
