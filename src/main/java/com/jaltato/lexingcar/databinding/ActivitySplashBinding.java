/*
 * Binds the activity_splash layout, which is a FrameLayout root with one ImageView. bind finds the
 * image by ID and passes the root twice, so both FrameLayout fields hold the same object. Either
 * inflate overload builds the tree and hands it to bind.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Returned by getRoot. The trailing underscore keeps it distinct from the field rootView, which
   * bind fills with this same view.
   */
  @NonNull
  public final FrameLayout rootView_;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout rootView;

  public ActivitySplashBinding(@NonNull FrameLayout rootView_, @NonNull ImageView imageView,
      @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.imageView = imageView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters. Attaching happens below so that bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // id is set before the single lookup, so the message after the block can name image_view if it
    // is missing.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root needs no lookup because it is the view passed in, cast again for the second
      // field. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout frameLayout = (FrameLayout) rootView;

      return new ActivitySplashBinding((FrameLayout) rootView, imageView, frameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
