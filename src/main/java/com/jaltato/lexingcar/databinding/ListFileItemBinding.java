/*
 * Wraps list_file_item, a RelativeLayout row with an ImageView fileImg and a TextView fileName.
 * inflate creates the row, optionally adds it to a parent, and passes it to bind. bind looks up
 * file_img, then file_name, and returns a binding only if both exist; otherwise it throws with the
 * missing id's name.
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

public final class ListFileItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView fileImg;

  @NonNull
  public final TextView fileName;

  public ListFileItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView fileImg,
      @NonNull TextView fileName) {
    this.rootView = rootView;
    this.fileImg = fileImg;
    this.fileName = fileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFileItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.file_img;
      ImageView fileImg = ViewBindings.findChildViewById(rootView, id);
      if (fileImg == null) {
        // If file_img is absent, the search stops here and file_name is never looked up, so the
        // error reports only the first missing view.
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      // The RelativeLayout cast requires the row root to be that type; any other root type raises
      // a ClassCastException.
      return new ListFileItemBinding((RelativeLayout) rootView, fileImg, fileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
