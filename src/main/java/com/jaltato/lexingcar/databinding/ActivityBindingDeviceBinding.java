/*
 * Holds typed references to the seventeen child views of the activity_binding_device layout and to
 * its RelativeLayout root, so callers skip repeated lookups. The inflate overloads build the tree
 * from that layout and hand it to bind. bind looks up each required child by id in a fixed order
 * and stops at the first one that is absent, throwing with that id's resource name. Otherwise it
 * returns a binding whose final fields are all non-null and keep pointing at the same views for
 * the binding's lifetime.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.views.LoadingView;

public final class ActivityBindingDeviceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button bindBle;

  @NonNull
  public final TextView bindHini;

  @NonNull
  public final TextView bindMsgHini;

  @NonNull
  public final TextView bleName;

  @NonNull
  public final TextView bleState;

  /**
   * bleTips is a nested RelativeLayout found among the root's descendants like the other children;
   * it is distinct from the root held in rootView.
   */
  @NonNull
  public final RelativeLayout bleTips;

  @NonNull
  public final ImageView icCarImg;

  @NonNull
  public final ListView listDevices;

  /**
   * loding is typed as the app's LoadingView, so the view with that id must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final LoadingView loding;

  @NonNull
  public final ProgressBar lodingNew;

  @NonNull
  public final TextView newBindTitle;

  @NonNull
  public final TextView newBtnMsgBt;

  @NonNull
  public final TextView newBtnMsgScann;

  @NonNull
  public final TextView textHiniNew;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  public ActivityBindingDeviceBinding(@NonNull RelativeLayout rootView, @NonNull Button bindBle,
      @NonNull TextView bindHini, @NonNull TextView bindMsgHini, @NonNull TextView bleName,
      @NonNull TextView bleState, @NonNull RelativeLayout bleTips, @NonNull ImageView icCarImg,
      @NonNull ListView listDevices, @NonNull LoadingView loding, @NonNull ProgressBar lodingNew,
      @NonNull TextView newBindTitle, @NonNull TextView newBtnMsgBt,
      @NonNull TextView newBtnMsgScann, @NonNull TextView textHiniNew, @NonNull TextView tv,
      @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.bindBle = bindBle;
    this.bindHini = bindHini;
    this.bindMsgHini = bindMsgHini;
    this.bleName = bleName;
    this.bleState = bleState;
    this.bleTips = bleTips;
    this.icCarImg = icCarImg;
    this.listDevices = listDevices;
    this.loding = loding;
    this.lodingNew = lodingNew;
    this.newBindTitle = newBindTitle;
    this.newBtnMsgBt = newBtnMsgBt;
    this.newBtnMsgScann = newBtnMsgScann;
    this.textHiniNew = textHiniNew;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind cast from its argument, which is the top of the whole
    // inflated tree and the view to show or attach.
    return rootView;
  }

  @NonNull
  public static ActivityBindingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no parent-derived layout parameters and is left
    // unattached; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the view by hand keeps the parent's layout
    // parameters while still returning the layout root rather than the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.activity_binding_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindingDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first,
      // starting with bind_ble, appears in the exception.
      id = R.id.bind_ble;
      Button bindBle = ViewBindings.findChildViewById(rootView, id);
      if (bindBle == null) {
        break missingId;
      }

      id = R.id.bind_hini;
      TextView bindHini = ViewBindings.findChildViewById(rootView, id);
      if (bindHini == null) {
        break missingId;
      }

      id = R.id.bind_msg_hini;
      TextView bindMsgHini = ViewBindings.findChildViewById(rootView, id);
      if (bindMsgHini == null) {
        break missingId;
      }

      id = R.id.ble_name;
      TextView bleName = ViewBindings.findChildViewById(rootView, id);
      if (bleName == null) {
        break missingId;
      }

      id = R.id.ble_state;
      TextView bleState = ViewBindings.findChildViewById(rootView, id);
      if (bleState == null) {
        break missingId;
      }

      id = R.id.ble_tips;
      // The lookup's result type comes from the local variable, so a view with a matching id but
      // the wrong class raises ClassCastException at this assignment instead of returning null.
      RelativeLayout bleTips = ViewBindings.findChildViewById(rootView, id);
      if (bleTips == null) {
        break missingId;
      }

      id = R.id.ic_car_img;
      ImageView icCarImg = ViewBindings.findChildViewById(rootView, id);
      if (icCarImg == null) {
        break missingId;
      }

      id = R.id.list_devices;
      ListView listDevices = ViewBindings.findChildViewById(rootView, id);
      if (listDevices == null) {
        break missingId;
      }

      id = R.id.loding;
      LoadingView loding = ViewBindings.findChildViewById(rootView, id);
      if (loding == null) {
        break missingId;
      }

      id = R.id.loding_new;
      ProgressBar lodingNew = ViewBindings.findChildViewById(rootView, id);
      if (lodingNew == null) {
        break missingId;
      }

      id = R.id.new_bind_title;
      TextView newBindTitle = ViewBindings.findChildViewById(rootView, id);
      if (newBindTitle == null) {
        break missingId;
      }

      id = R.id.new_btn_msg_bt;
      TextView newBtnMsgBt = ViewBindings.findChildViewById(rootView, id);
      if (newBtnMsgBt == null) {
        break missingId;
      }

      id = R.id.new_btn_msg_scann;
      TextView newBtnMsgScann = ViewBindings.findChildViewById(rootView, id);
      if (newBtnMsgScann == null) {
        break missingId;
      }

      id = R.id.text_hini_new;
      TextView textHiniNew = ViewBindings.findChildViewById(rootView, id);
      if (textHiniNew == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found, so a layout with a
      // different root type fails here rather than at a lookup.
      return new ActivityBindingDeviceBinding((RelativeLayout) rootView, bindBle, bindHini,
          bindMsgHini, bleName, bleState, bleTips, icCarImg, listDevices, loding, lodingNew,
          newBindTitle, newBtnMsgBt, newBtnMsgScann, textHiniNew, tv, tv1, tv2);
    }
    // Reached only through a break, so id is the id whose lookup returned null. getResourceName
    // turns it into a readable package:type/entry name, and the message reports that name instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
