/*
 * Binds the layer_fist layout: a ConstraintLayout root with two Buttons and a TextView. Inflating
 * always ends in bind, which looks up btn_back, btn_second and tv_first in that order and throws
 * naming the first one missing, so a returned binding always has all four fields set.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class LayerFistBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSecond;

  @NonNull
  public final TextView tvFirst;

  /**
   * Assigns without checks; bind is the path that makes sure the views are non-null and come from
   * one tree.
   */
  public LayerFistBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnSecond, @NonNull TextView tvFirst) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSecond = btnSecond;
    this.tvFirst = tvFirst;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerFistBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayerFistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is done separately so that bind gets the
    // inflated root.
    View root = inflater.inflate(R.layout.layer_fist, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerFistBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_second;
      Button btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after all three
      // lookups succeed.
      return new LayerFistBinding((ConstraintLayout) rootView, btnBack, btnSecond, tvFirst);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the missing id's resource name; for example, a missing btn_second
    // gives a name ending in "id/btn_second".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
