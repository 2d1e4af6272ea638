/*
 * Exposes the car grid item layout through one object: a RelativeLayout root with two image views
 * and three text views. Callers inflate it or bind an existing tree. In both cases bind resolves
 * the five children by id in declaration order and throws, naming the missing id, if any of them
 * can't be found, so no constructed instance has a missing view.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ItemCarGridviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView txtHini;

  public ItemCarGridviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView imageViewIcon, @NonNull TextView textMsg, @NonNull TextView textTitle,
      @NonNull TextView txtHini) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewIcon = imageViewIcon;
    this.textMsg = textMsg;
    this.textTitle = textTitle;
    this.txtHini = txtHini;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root's layout width and height be read against
    // that parent without adding the root to it; the addView below attaches only on request.
    View root = inflater.inflate(R.layout.item_car_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarGridviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      // findChildViewById searches below rootView, so the root's own id is never matched here.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView_icon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.text_msg;
      TextView textMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.txt_hini;
      TextView txtHini = ViewBindings.findChildViewById(rootView, id);
      if (txtHini == null) {
        break missingId;
      }

      return new ItemCarGridviewBinding((RelativeLayout) rootView, imageView, imageViewIcon,
          textMsg, textTitle, txtHini);
    }
    // Converts the numeric id to its full resource name in package:type/entry form, for example
    // ending in id/txt_hini, so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
