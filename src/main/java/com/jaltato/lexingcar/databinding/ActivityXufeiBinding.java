/*
 * Binds the activity_xufei layout under a RelativeLayout root. It holds one Button, six TextViews,
 * three LinearLayouts and one ListView. inflate creates the tree and passes its root to bind. bind
 * checks the eleven IDs one at a time in field order. The first ID missing from the tree stops the
 * search and is reported in a NullPointerException. When every ID is present, the constructor
 * receives all eleven views plus the root, and each field is non-null from then on.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ActivityXufeiBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnZhifu;

  @NonNull
  public final TextView deviceSimState;

  @NonNull
  public final TextView deviceSimTongxunLiuliang;

  @NonNull
  public final TextView deviceSimTongxunState;

  @NonNull
  public final TextView deviceSn;

  @NonNull
  public final TextView deviceTime;

  @NonNull
  public final TextView iccid;

  /**
   * The lin_ fields are bound from their own IDs, separate from the TextViews with similar names.
   * The layout must declare both the lin_ ID and the plain ID for each pair.
   */
  @NonNull
  public final LinearLayout linDeviceSn;

  @NonNull
  public final LinearLayout linDeviceTime;

  @NonNull
  public final LinearLayout linIccid;

  @NonNull
  public final ListView listviewTaocan;

  /**
   * The parameter order matches the lookup order in bind. Six parameters share the TextView type,
   * so swapping two of them compiles but sends text to the wrong view.
   */
  public ActivityXufeiBinding(@NonNull RelativeLayout rootView, @NonNull Button btnZhifu,
      @NonNull TextView deviceSimState, @NonNull TextView deviceSimTongxunLiuliang,
      @NonNull TextView deviceSimTongxunState, @NonNull TextView deviceSn,
      @NonNull TextView deviceTime, @NonNull TextView iccid, @NonNull LinearLayout linDeviceSn,
      @NonNull LinearLayout linDeviceTime, @NonNull LinearLayout linIccid,
      @NonNull ListView listviewTaocan) {
    this.rootView = rootView;
    this.btnZhifu = btnZhifu;
    this.deviceSimState = deviceSimState;
    this.deviceSimTongxunLiuliang = deviceSimTongxunLiuliang;
    this.deviceSimTongxunState = deviceSimTongxunState;
    this.deviceSn = deviceSn;
    this.deviceTime = deviceTime;
    this.iccid = iccid;
    this.linDeviceSn = linDeviceSn;
    this.linDeviceTime = linDeviceTime;
    this.linIccid = linIccid;
    this.listviewTaocan = listviewTaocan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXufeiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXufeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout parameters without adding the
    // view. The addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_xufei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXufeiBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the ID about to be searched for. A break therefore leaves
    // id on exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_zhifu;
      Button btnZhifu = ViewBindings.findChildViewById(rootView, id);
      if (btnZhifu == null) {
        break missingId;
      }

      id = R.id.device_sim_state;
      TextView deviceSimState = ViewBindings.findChildViewById(rootView, id);
      if (deviceSimState == null) {
        break missingId;
      }

      id = R.id.device_sim_tongxun_liuliang;
      TextView deviceSimTongxunLiuliang = ViewBindings.findChildViewById(rootView, id);
      if (deviceSimTongxunLiuliang == null) {
        break missingId;
      }

      id = R.id.device_sim_tongxun_state;
      TextView deviceSimTongxunState = ViewBindings.findChildViewById(rootView, id);
      if (deviceSimTongxunState == null) {
        break missingId;
      }

      id = R.id.device_sn;
      TextView deviceSn = ViewBindings.findChildViewById(rootView, id);
      if (deviceSn == null) {
        break missingId;
      }

      id = R.id.device_time;
      TextView deviceTime = ViewBindings.findChildViewById(rootView, id);
      if (deviceTime == null) {
        break missingId;
      }

      // Trace: if the six IDs before this one are found but iccid is absent, the break leaves id
      // at R.id.iccid. The message then ends with that ID's resource name, and the four later
      // lookups are skipped.
      id = R.id.iccid;
      TextView iccid = ViewBindings.findChildViewById(rootView, id);
      if (iccid == null) {
        break missingId;
      }

      id = R.id.lin_device_sn;
      LinearLayout linDeviceSn = ViewBindings.findChildViewById(rootView, id);
      if (linDeviceSn == null) {
        break missingId;
      }

      id = R.id.lin_device_time;
      LinearLayout linDeviceTime = ViewBindings.findChildViewById(rootView, id);
      if (linDeviceTime == null) {
        break missingId;
      }

      id = R.id.lin_iccid;
      LinearLayout linIccid = ViewBindings.findChildViewById(rootView, id);
      if (linIccid == null) {
        break missingId;
      }

      id = R.id.listview_taocan;
      // The generic lookup casts to ListView at this assignment. A different view class under
      // listview_taocan throws ClassCastException, not the missing-ID exception.
      ListView listviewTaocan = ViewBindings.findChildViewById(rootView, id);
      if (listviewTaocan == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. This cast is the only check on the root's type.
      return new ActivityXufeiBinding((RelativeLayout) rootView, btnZhifu, deviceSimState,
          deviceSimTongxunLiuliang, deviceSimTongxunState, deviceSn, deviceTime, iccid, linDeviceSn,
          linDeviceTime, linIccid, listviewTaocan);
    }
    // getResourceName builds the readable name for the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
