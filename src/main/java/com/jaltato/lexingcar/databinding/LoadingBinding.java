/*
 * Binds the loading layout, a LinearLayout holding a ProgressBar pbLoad and a TextView tvLoadTxt,
 * to typed fields. inflate creates the views and calls bind, which finds pb_load, then
 * tv_load_txt. If both exist, bind returns the binding; if either is absent, it throws a
 * NullPointerException naming the first missing id.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final TextView tvLoadTxt;

  public LoadingBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbLoad,
      @NonNull TextView tvLoadTxt) {
    this.rootView = rootView;
    this.pbLoad = pbLoad;
    this.tvLoadTxt = tvLoadTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.pb_load;
      ProgressBar pbLoad = ViewBindings.findChildViewById(rootView, id);
      // A null result jumps to the throw with id still R.id.pb_load, so tv_load_txt is never
      // searched.
      if (pbLoad == null) {
        break missingId;
      }

      id = R.id.tv_load_txt;
      TextView tvLoadTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadTxt == null) {
        break missingId;
      }

      // The cast succeeds only if the root is a LinearLayout.
      return new LoadingBinding((LinearLayout) rootView, pbLoad, tvLoadTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
