/*
 * Binds logo_dialog, a LinearLayout root with an ImageView imageBg, into a typed holder. inflate
 * creates the views and calls bind, which looks up image_bg and throws with that id's name if it
 * is absent. The linLogo field is not a separate child; it is the root itself.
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

public final class LogoDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final LinearLayout linLogo;

  public LogoDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageBg,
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
  public static LogoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.logo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.image_bg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      // No lookup happens here: linLogo is the same object as rootView, so getRoot() and linLogo
      // give the same view, and a change through one shows through the other.
      LinearLayout linLogo = (LinearLayout) rootView;

      return new LogoDialogBinding((LinearLayout) rootView, imageBg, linLogo);
    }
    // Only the image_bg lookup can fail, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
