/*
 * Binds the activity_device_msg layout to typed fields: inflate loads the layout and passes its
 * root to bind, which looks up twenty child views by id and gives them, with the root, to the
 * constructor. A caller either inflates new views or binds a root it already has, then reads the
 * final fields and shows getRoot. Lookups run one after another, and the first id that cannot be
 * found ends binding with an exception, so a binding never exists with some views left unset. The
 * bound views range from text and image views through nested layouts to one ListView.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

public final class ActivityDeviceMsgBinding implements ViewBinding {
  /**
   * The root is cast to LinearLayout in bind, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bltAddress;

  @NonNull
  public final TextView bltName;

  @NonNull
  public final TextView cat1Version;

  @NonNull
  public final TextView iccid;

  @NonNull
  public final TextView imei;

  @NonNull
  public final ImageView ivAddCar;

  /**
   * Declared as a TextView, so the view with id iv_add_user must be a TextView or a subclass; an
   * ImageView there would fail with ClassCastException when bind assigns it.
   */
  @NonNull
  public final TextView ivAddUser;

  @NonNull
  public final ImageView ivAddUserImg;

  /**
   * Typed as LinearLayout, unlike the text views beside it; bind requires the view with id
   * lin_cat1_version to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout linCat1Version;

  @NonNull
  public final LinearLayout linDeviceOneline;

  @NonNull
  public final TextView linDeviceOnelineTxt;

  @NonNull
  public final LinearLayout linIccid;

  /**
   * Typed as RelativeLayout; bind requires the view with id ll_my_car to be a RelativeLayout or a
   * subclass.
   */
  @NonNull
  public final RelativeLayout llMyCar;

  @NonNull
  public final RelativeLayout relatSubMange;

  @NonNull
  public final TextView sn;

  @NonNull
  public final TextView termierVersion;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tvMyCar;

  @NonNull
  public final TextView txtSubInfo;

  @NonNull
  public final ListView userList;

  /**
   * Assigns the arguments as given with no null check, so a direct caller must pass all twenty-one
   * views, root included.
   */
  public ActivityDeviceMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView bltAddress,
      @NonNull TextView bltName, @NonNull TextView cat1Version, @NonNull TextView iccid,
      @NonNull TextView imei, @NonNull ImageView ivAddCar, @NonNull TextView ivAddUser,
      @NonNull ImageView ivAddUserImg, @NonNull LinearLayout linCat1Version,
      @NonNull LinearLayout linDeviceOneline, @NonNull TextView linDeviceOnelineTxt,
      @NonNull LinearLayout linIccid, @NonNull RelativeLayout llMyCar,
      @NonNull RelativeLayout relatSubMange, @NonNull TextView sn, @NonNull TextView termierVersion,
      @NonNull TextView tv11, @NonNull TextView tvMyCar, @NonNull TextView txtSubInfo,
      @NonNull ListView userList) {
    this.rootView = rootView;
    this.bltAddress = bltAddress;
    this.bltName = bltName;
    this.cat1Version = cat1Version;
    this.iccid = iccid;
    this.imei = imei;
    this.ivAddCar = ivAddCar;
    this.ivAddUser = ivAddUser;
    this.ivAddUserImg = ivAddUserImg;
    this.linCat1Version = linCat1Version;
    this.linDeviceOneline = linDeviceOneline;
    this.linDeviceOnelineTxt = linDeviceOnelineTxt;
    this.linIccid = linIccid;
    this.llMyCar = llMyCar;
    this.relatSubMange = relatSubMange;
    this.sn = sn;
    this.termierVersion = termierVersion;
    this.tv11 = tv11;
    this.tvMyCar = tvMyCar;
    this.txtSubInfo = txtSubInfo;
    this.userList = userList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params are not taken from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given, so inflate returns the layout's own
    // root and bind can search it; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_device_msg, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceMsgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A break from inside this block jumps over the return to the code that throws, leaving id set
    // to the view that failed.
    missingId: {
      id = R.id.blt_address;
      TextView bltAddress = ViewBindings.findChildViewById(rootView, id);
      if (bltAddress == null) {
        break missingId;
      }

      id = R.id.blt_name;
      TextView bltName = ViewBindings.findChildViewById(rootView, id);
      if (bltName == null) {
        break missingId;
      }

      id = R.id.cat1_version;
      TextView cat1Version = ViewBindings.findChildViewById(rootView, id);
      if (cat1Version == null) {
        break missingId;
      }

      id = R.id.iccid;
      TextView iccid = ViewBindings.findChildViewById(rootView, id);
      if (iccid == null) {
        break missingId;
      }

      id = R.id.imei;
      TextView imei = ViewBindings.findChildViewById(rootView, id);
      if (imei == null) {
        break missingId;
      }

      id = R.id.iv_add_car;
      ImageView ivAddCar = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCar == null) {
        break missingId;
      }

      // The id name and the field type differ in kind here; bind trusts the layout to hold a
      // TextView under this id.
      id = R.id.iv_add_user;
      TextView ivAddUser = ViewBindings.findChildViewById(rootView, id);
      if (ivAddUser == null) {
        break missingId;
      }

      id = R.id.iv_add_user_img;
      ImageView ivAddUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAddUserImg == null) {
        break missingId;
      }

      id = R.id.lin_cat1_version;
      LinearLayout linCat1Version = ViewBindings.findChildViewById(rootView, id);
      if (linCat1Version == null) {
        break missingId;
      }

      id = R.id.lin_device_oneline;
      LinearLayout linDeviceOneline = ViewBindings.findChildViewById(rootView, id);
      if (linDeviceOneline == null) {
        break missingId;
      }

      id = R.id.lin_device_oneline_txt;
      TextView linDeviceOnelineTxt = ViewBindings.findChildViewById(rootView, id);
      if (linDeviceOnelineTxt == null) {
        break missingId;
      }

      id = R.id.lin_iccid;
      LinearLayout linIccid = ViewBindings.findChildViewById(rootView, id);
      if (linIccid == null) {
        break missingId;
      }

      id = R.id.ll_my_car;
      RelativeLayout llMyCar = ViewBindings.findChildViewById(rootView, id);
      if (llMyCar == null) {
        break missingId;
      }

      id = R.id.relat_subMange;
      RelativeLayout relatSubMange = ViewBindings.findChildViewById(rootView, id);
      if (relatSubMange == null) {
        break missingId;
      }

      id = R.id.sn;
      TextView sn = ViewBindings.findChildViewById(rootView, id);
      if (sn == null) {
        break missingId;
      }

      id = R.id.termier_version;
      TextView termierVersion = ViewBindings.findChildViewById(rootView, id);
      if (termierVersion == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv_myCar;
      TextView tvMyCar = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCar == null) {
        break missingId;
      }

      id = R.id.txt_subInfo;
      TextView txtSubInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtSubInfo == null) {
        break missingId;
      }

      // Last lookup; if every earlier view was found but this one is missing, the message names
      // user_list.
      id = R.id.user_list;
      ListView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      // Only reached after all twenty lookups succeed; the cast of rootView can still fail if the
      // root is not a LinearLayout.
      return new ActivityDeviceMsgBinding((LinearLayout) rootView, bltAddress, bltName,
          cat1Version, iccid, imei, ivAddCar, ivAddUser, ivAddUserImg, linCat1Version,
          linDeviceOneline, linDeviceOnelineTxt, linIccid, llMyCar, relatSubMange, sn,
          termierVersion, tv11, tvMyCar, txtSubInfo, userList);
    }
    // Turns the failing id into its full package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with a NullPointerException naming the view, not with a null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
