/*
 * Binds the activity_guide_login layout's two buttons and welcome text view into final fields
 * under a LinearLayout root. inflate creates the tree and delegates to bind. bind checks each of
 * the three ids in order and builds the binding only when all are present.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ActivityGuideLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button guideLoginBtn;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final TextView txtWelcomeHini;

  /**
   * Plain field assignment with no validation; code that builds this directly takes over the
   * non-null guarantee that bind otherwise enforces.
   */
  public ActivityGuideLoginBinding(@NonNull LinearLayout rootView, @NonNull Button guideLoginBtn,
      @NonNull Button registerBtn, @NonNull TextView txtWelcomeHini) {
    this.rootView = rootView;
    this.guideLoginBtn = guideLoginBtn;
    this.registerBtn = registerBtn;
    this.txtWelcomeHini = txtWelcomeHini;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guide_login, parent, false);
    if (attachToParent) {
      // Runs after a detached inflate, and throws NullPointerException if parent is null while
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guide_login_btn;
      Button guideLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (guideLoginBtn == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      // Checked last, so if it and register_btn are both absent the message names register_btn.
      id = R.id.txt_welcome_hini;
      TextView txtWelcomeHini = ViewBindings.findChildViewById(rootView, id);
      if (txtWelcomeHini == null) {
        break missingId;
      }

      return new ActivityGuideLoginBinding((LinearLayout) rootView, guideLoginBtn, registerBtn,
          txtWelcomeHini);
    }
    // getResourceName reports the id as package:id/entry, for example ending in
    // id/txt_welcome_hini when that text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
