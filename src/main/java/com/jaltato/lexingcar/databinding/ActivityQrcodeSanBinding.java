/*
 * Binds the activity_qrcode_san layout: a RelativeLayout root holding an ImageView with id
 * btn_switch and a DecoratedBarcodeView from the barcode scanner library with id dbv_custom. bind
 * looks these up in that order and builds the instance only when both exist. Otherwise the id it
 * was last seeking names the missing view in the thrown exception.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class ActivityQrcodeSanBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnSwitch;

  @NonNull
  public final DecoratedBarcodeView dbvCustom;

  public ActivityQrcodeSanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnSwitch,
      @NonNull DecoratedBarcodeView dbvCustom) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.dbvCustom = dbvCustom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeSanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeSanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qrcode_san, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeSanBinding bind(@NonNull View rootView) {
    int id;
    // If btn_switch is absent, the block is left before dbv_custom is looked up, so the message
    // names btn_switch even when both views are missing.
    missingId: {
      id = R.id.btn_switch;
      ImageView btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.dbv_custom;
      DecoratedBarcodeView dbvCustom = ViewBindings.findChildViewById(rootView, id);
      if (dbvCustom == null) {
        break missingId;
      }

      // Cast to RelativeLayout; a root of another type makes bind throw ClassCastException
      // instead.
      return new ActivityQrcodeSanBinding((RelativeLayout) rootView, btnSwitch, dbvCustom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
