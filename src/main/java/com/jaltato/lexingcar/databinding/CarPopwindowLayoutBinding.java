/*
 * Binds the car popup window layout, giving typed access to its device ListView and its
 * LoadingView. Inflation goes through bind, which resolves both children by id in a fixed order
 * and throws NullPointerException naming the first absent one. Only after both are found is the
 * root cast to RelativeLayout and the binding built.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.views.LoadingView;

public final class CarPopwindowLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListView listDevices;

  @NonNull
  public final LoadingView loadView;

  public CarPopwindowLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ListView listDevices,
      @NonNull LoadingView loadView) {
    this.rootView = rootView;
    this.listDevices = listDevices;
    this.loadView = loadView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarPopwindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarPopwindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens afterwards, and passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.car_popwindow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarPopwindowLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // list_devices is checked first, so when both views are missing the error names list_devices,
    // not load_view.
    missingId: {
      id = R.id.list_devices;
      ListView listDevices = ViewBindings.findChildViewById(rootView, id);
      if (listDevices == null) {
        break missingId;
      }

      id = R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      return new CarPopwindowLayoutBinding((RelativeLayout) rootView, listDevices, loadView);
    }
    // getResourceName turns the failing int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
