/*
 * Binds the layout_window tree, a LinearLayout root with one ImageView btHud, into a typed object.
 * inflate creates the views, optionally attaches them, then defers to bind. bind resolves bt_hud
 * and either returns a binding or throws an exception naming the id it failed to find.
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

public final class LayoutWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btHud;

  public LayoutWindowBinding(@NonNull LinearLayout rootView, @NonNull ImageView btHud) {
    this.rootView = rootView;
    this.btHud = btHud;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the inflated root gets no layout params from a container
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.bt_hud;
      ImageView btHud = ViewBindings.findChildViewById(rootView, id);
      if (btHud == null) {
        // Breaking out of the labelled block skips the return and lands on the throw, with id
        // still holding R.id.bt_hud.
        break missingId;
      }

      return new LayoutWindowBinding((LinearLayout) rootView, btHud);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
