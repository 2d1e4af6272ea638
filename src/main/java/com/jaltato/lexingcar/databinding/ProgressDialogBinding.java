/*
 * Binds the progress_dialog layout: a LinearLayout root holding a button container, two cancel
 * TextViews, a title, a custom LoadingView and a progress TextView, all required. inflate builds
 * the views and passes the root to bind, which checks each id in turn. It builds the final-field
 * holder only once all six are found.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.views.LoadingView;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogButtonContainer;

  @NonNull
  public final TextView dialogCancelBtn;

  @NonNull
  public final TextView dialogCancelBtnOff;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final TextView txtProgress;

  public ProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogButtonContainer, @NonNull TextView dialogCancelBtn,
      @NonNull TextView dialogCancelBtnOff, @NonNull TextView dialogTitle,
      @NonNull LoadingView loadView, @NonNull TextView txtProgress) {
    this.rootView = rootView;
    this.dialogButtonContainer = dialogButtonContainer;
    this.dialogCancelBtn = dialogCancelBtn;
    this.dialogCancelBtnOff = dialogCancelBtnOff;
    this.dialogTitle = dialogTitle;
    this.loadView = loadView;
    this.txtProgress = txtProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps bind's input the dialog root. Because attaching happens after
    // inflation, parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // Each assignment to id precedes its lookup, so a break leaves the failing id behind. For
    // example, a layout lacking load_view passes the first four lookups and reports load_view,
    // never reaching txt_progress.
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

      id = R.id.dialog_cancel_btn_off;
      TextView dialogCancelBtnOff = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelBtnOff == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.load_view;
      // load_view must be a LoadingView because the result is cast to that type. A plain View with
      // that id fails with ClassCastException rather than the missing-view error.
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.txt_progress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      return new ProgressDialogBinding((LinearLayout) rootView, dialogButtonContainer,
          dialogCancelBtn, dialogCancelBtnOff, dialogTitle, loadView, txtProgress);
    }
    // Only a failed lookup gets here; the id is converted to its resource name so the exception
    // text identifies the child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
