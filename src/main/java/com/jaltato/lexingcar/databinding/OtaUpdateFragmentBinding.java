/*
 * Binds the ota_update_fragment layout. inflate builds the view tree and hands its root to bind,
 * which finds three required children by id and stores them with the RelativeLayout root in final
 * fields. bind throws a NullPointerException naming the first absent id, so it never returns a
 * binding with a null field.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class OtaUpdateFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView bleName;

  @NonNull
  public final ListView listDevices;

  @NonNull
  public final Button upDateBtn;

  public OtaUpdateFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView bleName,
      @NonNull ListView listDevices, @NonNull Button upDateBtn) {
    this.rootView = rootView;
    this.bleName = bleName;
    this.listDevices = listDevices;
    this.upDateBtn = upDateBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtaUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtaUpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so the root passed to bind is
    // the inflated view itself and not parent. When the flag is true, parent must be non-null.
    View root = inflater.inflate(R.layout.ota_update_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtaUpdateFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // Any failed lookup breaks out to the throw below, while success returns inside the block.
    // Lookups run in field order, so if list_devices and up_date_btn are both absent, id is still
    // R.id.list_devices at the break and that name is reported.
    missingId: {
      id = R.id.ble_name;
      TextView bleName = ViewBindings.findChildViewById(rootView, id);
      if (bleName == null) {
        break missingId;
      }

      id = R.id.list_devices;
      ListView listDevices = ViewBindings.findChildViewById(rootView, id);
      if (listDevices == null) {
        break missingId;
      }

      id = R.id.up_date_btn;
      Button upDateBtn = ViewBindings.findChildViewById(rootView, id);
      if (upDateBtn == null) {
        break missingId;
      }

      return new OtaUpdateFragmentBinding((RelativeLayout) rootView, bleName, listDevices,
          upDateBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
