/*
 * Holds a CardView root plus one Button and one TextView from the view_screen_image layout. Both
 * inflate overloads end in bind. bind finds the two children by id, throws if either is absent,
 * and otherwise wraps them with the cast root.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ViewScreenImageBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button btnScreenImage;

  @NonNull
  public final TextView tvScreenImage;

  public ViewScreenImageBinding(@NonNull CardView rootView, @NonNull Button btnScreenImage,
      @NonNull TextView tvScreenImage) {
    this.rootView = rootView;
    this.btnScreenImage = btnScreenImage;
    this.tvScreenImage = tvScreenImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. Layout attributes on the root that need a parent
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_screen_image, parent, false);
    // This line runs only when attachToParent is true, and then parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScreenImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_screen_image;
      Button btnScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (btnScreenImage == null) {
        break missingId;
      }

      id = R.id.tv_screen_image;
      TextView tvScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenImage == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast throws ClassCastException if the root
      // is not a CardView.
      return new ViewScreenImageBinding((CardView) rootView, btnScreenImage, tvScreenImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
