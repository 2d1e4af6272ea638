/*
 * Holds a CardView root plus one Button and one TextView from the view_scan_qr layout. inflate
 * builds the tree and passes the root to bind. bind requires both children and reports the first
 * missing one by name.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ViewScanQrBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button btnScanQr;

  @NonNull
  public final TextView tvScanQr;

  public ViewScanQrBinding(@NonNull CardView rootView, @NonNull Button btnScanQr,
      @NonNull TextView tvScanQr) {
    this.rootView = rootView;
    this.btnScanQr = btnScanQr;
    this.tvScanQr = tvScanQr;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent set the root's layout params.
    // The add below keeps root pointing at the inflated view rather than at the parent.
    View root = inflater.inflate(R.layout.view_scan_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScanQrBinding bind(@NonNull View rootView) {
    int id;
    // The button is looked up before the text view. If both are absent, the error names
    // btn_scan_qr.
    missingId: {
      id = R.id.btn_scan_qr;
      Button btnScanQr = ViewBindings.findChildViewById(rootView, id);
      if (btnScanQr == null) {
        break missingId;
      }

      id = R.id.tv_scan_qr;
      TextView tvScanQr = ViewBindings.findChildViewById(rootView, id);
      if (tvScanQr == null) {
        break missingId;
      }

      return new ViewScanQrBinding((CardView) rootView, btnScanQr, tvScanQr);
    }
    // The resource name of the id that failed is looked up only on this error path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
