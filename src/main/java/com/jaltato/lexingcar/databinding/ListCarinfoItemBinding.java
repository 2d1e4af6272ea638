/*
 * Binds list_carinfo_item, a RelativeLayout row with two TextViews (carinfoAdress, carinfoName)
 * and three ImageViews (carinfoImag, carinfoImagDel, carinfoImagSelct), to typed fields. Either
 * inflate overload creates the row and calls bind, which looks up the five children one after
 * another. bind returns a binding only when every lookup succeeds. The first miss ends the block
 * and becomes a NullPointerException carrying that view's resource name. The fields are final and
 * assigned once, so a binding keeps pointing at the same views.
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

public final class ListCarinfoItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView carinfoAdress;

  @NonNull
  public final ImageView carinfoImag;

  @NonNull
  public final ImageView carinfoImagDel;

  @NonNull
  public final ImageView carinfoImagSelct;

  @NonNull
  public final TextView carinfoName;

  public ListCarinfoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView carinfoAdress, @NonNull ImageView carinfoImag,
      @NonNull ImageView carinfoImagDel, @NonNull ImageView carinfoImagSelct,
      @NonNull TextView carinfoName) {
    this.rootView = rootView;
    this.carinfoAdress = carinfoAdress;
    this.carinfoImag = carinfoImag;
    this.carinfoImagDel = carinfoImagDel;
    this.carinfoImagSelct = carinfoImagSelct;
    this.carinfoName = carinfoName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCarinfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCarinfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout params derived from the
    // parent. addView then adds it only when attachToParent is true, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.list_carinfo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCarinfoItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.carinfo_adress;
      TextView carinfoAdress = ViewBindings.findChildViewById(rootView, id);
      if (carinfoAdress == null) {
        break missingId;
      }

      id = R.id.carinfo_imag;
      // findChildViewById is generic, so the variable fixes the result type. A view with this id
      // that is not an ImageView fails here with a ClassCastException.
      ImageView carinfoImag = ViewBindings.findChildViewById(rootView, id);
      if (carinfoImag == null) {
        break missingId;
      }

      id = R.id.carinfo_imag_del;
      ImageView carinfoImagDel = ViewBindings.findChildViewById(rootView, id);
      if (carinfoImagDel == null) {
        break missingId;
      }

      id = R.id.carinfo_imag_selct;
      ImageView carinfoImagSelct = ViewBindings.findChildViewById(rootView, id);
      if (carinfoImagSelct == null) {
        break missingId;
      }

      id = R.id.carinfo_name;
      TextView carinfoName = ViewBindings.findChildViewById(rootView, id);
      if (carinfoName == null) {
        break missingId;
      }

      return new ListCarinfoItemBinding((RelativeLayout) rootView, carinfoAdress, carinfoImag,
          carinfoImagDel, carinfoImagSelct, carinfoName);
    }
    // This line is reached only through a break, so id always names the view that was not found,
    // e.g. R.id.carinfo_imag_selct when only that child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
