/*
 * Binds the dialog_custom_standard layout. Its ConstraintLayout root is exposed twice, as rootView
 * and as rootDialogView, alongside four TextViews and a plain View. bind takes the root itself for
 * rootDialogView without any search. It then resolves the five children by id in turn and throws a
 * NullPointerException naming the first one absent.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class DialogCustomStandardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root, not from an id search.
   */
  @NonNull
  public final ConstraintLayout rootDialogView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so a view of any type with id v_bottom satisfies bind.
   */
  @NonNull
  public final View vBottom;

  public DialogCustomStandardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootDialogView, @NonNull TextView tvCancel,
      @NonNull TextView tvContent, @NonNull TextView tvEnter, @NonNull TextView tvTitle,
      @NonNull View vBottom) {
    this.rootView = rootView;
    this.rootDialogView = rootDialogView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvEnter = tvEnter;
    this.tvTitle = tvTitle;
    this.vBottom = vBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The root comes back unattached so bind receives the layout's root; attaching happens only
    // when attachToRoot is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_standard, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomStandardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with a
      // ClassCastException before any missing child can be reported.
      ConstraintLayout rootDialogView = (ConstraintLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      // Both ConstraintLayout arguments are the same root view.
      return new DialogCustomStandardBinding((ConstraintLayout) rootView, rootDialogView, tvCancel,
          tvContent, tvEnter, tvTitle, vBottom);
    }
    // Example: with tv_enter missing, tv_cancel and tv_content are found, id equals R.id.tv_enter,
    // and tv_title and v_bottom are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
