/*
 * Holds references for the white_title_bar layout, whose root is a RelativeLayout: two ImageViews,
 * two TextViews and a container field. inflate builds the tree and passes its root to bind. bind
 * looks up the four child views by id and fills the container from the root rather than from a
 * lookup.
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

public final class WhiteTitleBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final TextView titleReBtn;

  @NonNull
  public final TextView titleWhiteBar;

  /**
   * When built by bind, this is the same object as rootView, so changes made through either field
   * act on one view.
   */
  @NonNull
  public final RelativeLayout whiteTitleBarContainer;

  public WhiteTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull ImageView setting, @NonNull TextView titleReBtn, @NonNull TextView titleWhiteBar,
      @NonNull RelativeLayout whiteTitleBarContainer) {
    this.rootView = rootView;
    this.close = close;
    this.setting = setting;
    this.titleReBtn = titleReBtn;
    this.titleWhiteBar = titleWhiteBar;
    this.whiteTitleBarContainer = whiteTitleBarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhiteTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhiteTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.white_title_bar, parent, false);
    // Attaching happens only here, and it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhiteTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Only four ids are searched for, in the order close, setting, title_re_btn, title_white_bar.
    // Because the container comes from the root, it can never be the id reported as missing.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.title_re_btn;
      TextView titleReBtn = ViewBindings.findChildViewById(rootView, id);
      if (titleReBtn == null) {
        break missingId;
      }

      id = R.id.title_white_bar;
      TextView titleWhiteBar = ViewBindings.findChildViewById(rootView, id);
      if (titleWhiteBar == null) {
        break missingId;
      }

      // The root layout doubles as the container view
      RelativeLayout whiteTitleBarContainer = (RelativeLayout) rootView;

      // The root is cast twice, once for each of the two fields. A root that is not a
      // RelativeLayout fails the earlier cast with ClassCastException.
      return new WhiteTitleBarBinding((RelativeLayout) rootView, close, setting, titleReBtn,
          titleWhiteBar, whiteTitleBarContainer);
    }
    // The failing id is resolved to its resource name, and that name is placed in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
