/*
 * Binds the activity_logo layout, exposing its LinearLayout root and an image_bg ImageView. bind
 * looks up only image_bg by ID. The linLogo field is not searched for; it is the root view itself,
 * so rootView and linLogo refer to the same object.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ActivityLogoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageBg;

  /**
   * Set by bind to the same object as rootView, so changes made through either field act on one
   * view.
   */
  @NonNull
  public final LinearLayout linLogo;

  public ActivityLogoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageBg,
      @NonNull LinearLayout linLogo) {
    this.rootView = rootView;
    this.imageBg = imageBg;
    this.linLogo = linLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout root; attaching then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a missing image_bg is the sole case that reaches the exception below.
      id = R.id.image_bg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      // No lookup is needed because linLogo is the root. If the root is not a LinearLayout, this
      // cast throws ClassCastException before the constructor runs.
      LinearLayout linLogo = (LinearLayout) rootView;

      return new ActivityLogoBinding((LinearLayout) rootView, imageBg, linLogo);
    }
    // id can only hold image_bg here, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
