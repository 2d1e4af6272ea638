/*
 * Wraps the black title bar layout in typed view references; both inflate overloads end in bind,
 * which looks up the back-button image and the title text by id. The root view doubles as the
 * bar's container, so rootView and blackTitleBarContainer refer to the same RelativeLayout.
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

public final class BlackTitleBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind reuses the root as the container instead of looking it
   * up.
   */
  @NonNull
  public final RelativeLayout blackTitleBarContainer;

  @NonNull
  public final ImageView blackTitleBarGoback;

  @NonNull
  public final TextView titleBlackBar;

  public BlackTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout blackTitleBarContainer, @NonNull ImageView blackTitleBarGoback,
      @NonNull TextView titleBlackBar) {
    this.rootView = rootView;
    this.blackTitleBarContainer = blackTitleBarContainer;
    this.blackTitleBarGoback = blackTitleBarGoback;
    this.titleBlackBar = titleBlackBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlackTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlackTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be generated, and attaching is done by hand
    // so bind always gets the layout's own root; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.black_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlackTitleBarBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    RelativeLayout blackTitleBarContainer = (RelativeLayout) rootView;

    int id;
    // A break leaves the block with id still holding the lookup that failed; for example, a
    // missing title_black_bar leaves id at R.id.title_black_bar for the message below.
    missingId: {
      id = R.id.black_title_bar_goback;
      ImageView blackTitleBarGoback = ViewBindings.findChildViewById(rootView, id);
      if (blackTitleBarGoback == null) {
        break missingId;
      }

      id = R.id.title_black_bar;
      TextView titleBlackBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBlackBar == null) {
        break missingId;
      }

      // Both children were found, so the root is cast again for the rootView field; a
      // non-RelativeLayout root would already have failed at the earlier cast.
      return new BlackTitleBarBinding((RelativeLayout) rootView, blackTitleBarContainer,
          blackTitleBarGoback, titleBlackBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
