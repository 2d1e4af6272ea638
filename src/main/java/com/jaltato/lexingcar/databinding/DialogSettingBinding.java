/*
 * Inflates the dialog_setting layout and keeps typed references to its root RelativeLayout and to
 * its ListView, LoadingView and TextView children. Both inflate overloads end in bind, which looks
 * up each child by id under the root and builds the holder only when all three exist; otherwise it
 * throws. Every field is final and set once by the constructor, so a binding stays tied to the one
 * view tree it was built from.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.views.LoadingView;

public final class DialogSettingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListView dialogListView;

  @NonNull
  public final LoadingView dialogLoding;

  @NonNull
  public final TextView dialogTextQuxiao;

  public DialogSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView dialogListView, @NonNull LoadingView dialogLoding,
      @NonNull TextView dialogTextQuxiao) {
    this.rootView = rootView;
    this.dialogListView = dialogListView;
    this.dialogLoding = dialogLoding;
    this.dialogTextQuxiao = dialogTextQuxiao;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to compute the root's layout params.
    // Attaching happens on the next lines instead, so attachToParent set to true needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.dialog_listView;
      ListView dialogListView = ViewBindings.findChildViewById(rootView, id);
      if (dialogListView == null) {
        break missingId;
      }

      id = R.id.dialog_loding;
      LoadingView dialogLoding = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoding == null) {
        break missingId;
      }

      id = R.id.dialog_text_quxiao;
      TextView dialogTextQuxiao = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextQuxiao == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; binding a view of any other type
      // throws ClassCastException here.
      return new DialogSettingBinding((RelativeLayout) rootView, dialogListView, dialogLoding,
          dialogTextQuxiao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
