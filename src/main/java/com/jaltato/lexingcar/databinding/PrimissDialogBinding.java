/*
 * Binds the primiss_dialog layout: a LinearLayout root with seven required children, namely a
 * button container, TextViews named as cancel and confirm buttons, content and title TextViews, a
 * further LinearLayout and a ListView. inflate creates the tree and always routes through bind, so
 * every binding obtained from inflate has passed the same checks. bind resolves the children in
 * declaration order and throws NullPointerException naming the first id it cannot find.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class PrimissDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogButtonContainer;

  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView dialogConfirmBtn;

  @NonNull
  public final TextView primissDialogContent;

  @NonNull
  public final TextView primissDialogTitle;

  @NonNull
  public final LinearLayout primissLinSing;

  @NonNull
  public final ListView primissListView;

  public PrimissDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogButtonContainer, @NonNull TextView dialogCancelBtn,
      @NonNull TextView dialogConfirmBtn, @NonNull TextView primissDialogContent,
      @NonNull TextView primissDialogTitle, @NonNull LinearLayout primissLinSing,
      @NonNull ListView primissListView) {
    this.rootView = rootView;
    this.dialogButtonContainer = dialogButtonContainer;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.primissDialogContent = primissDialogContent;
    this.primissDialogTitle = primissDialogTitle;
    this.primissLinSing = primissLinSing;
    this.primissListView = primissListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrimissDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrimissDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so the returned View is the dialog root rather than parent.
    // Layout params still come from parent when it is non-null.
    View root = inflater.inflate(R.layout.primiss_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrimissDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // If several ids are absent, only the earliest in this sequence is reported. For example, with
    // primiss_lin_sing and primissListView both missing, id equals R.id.primiss_lin_sing when the
    // break runs.
    missingId: {
      id = R.id.dialog_button_container;
      LinearLayout dialogButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonContainer == null) {
        break missingId;
      }

      // dialog_cancel_btn and dialog_confirm_btn are typed as TextView, so the layout may declare
      // any TextView subclass for them. A view that is not a TextView fails the cast instead.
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

      id = R.id.primiss_dialog_content;
      TextView primissDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (primissDialogContent == null) {
        break missingId;
      }

      id = R.id.primiss_dialog_title;
      TextView primissDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (primissDialogTitle == null) {
        break missingId;
      }

      id = R.id.primiss_lin_sing;
      LinearLayout primissLinSing = ViewBindings.findChildViewById(rootView, id);
      if (primissLinSing == null) {
        break missingId;
      }

      id = R.id.primissListView;
      ListView primissListView = ViewBindings.findChildViewById(rootView, id);
      if (primissListView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The lookups do not check the LinearLayout
      // cast of rootView, which throws ClassCastException for any other root type.
      return new PrimissDialogBinding((LinearLayout) rootView, dialogButtonContainer,
          dialogCancelBtn, dialogConfirmBtn, primissDialogContent, primissDialogTitle,
          primissLinSing, primissListView);
    }
    // Only a break reaches here; the id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
