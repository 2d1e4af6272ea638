/*
 * Wraps the custom_standard_toast layout, whose root TextView is itself the only bound view.
 * inflate produces that root, and bind wraps it without any child lookup.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jaltato.lexingcar.R;

public final class CustomStandardToastBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvToast;

  public CustomStandardToastBinding(@NonNull TextView rootView, @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomStandardToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomStandardToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    View root = inflater.inflate(R.layout.custom_standard_toast, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomStandardToastBinding bind(@NonNull View rootView) {
    // Rejects a null root before the casts below; the exception message carries only the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and tvToast end up as the same object, so a change made through either affects the
    // one TextView. A root of any other type fails here with a ClassCastException.
    TextView tvToast = (TextView) rootView;

    return new CustomStandardToastBinding((TextView) rootView, tvToast);
  }
}
