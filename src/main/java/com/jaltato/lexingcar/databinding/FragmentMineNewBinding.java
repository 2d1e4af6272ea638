/*
 * Holds typed references to the views of the fragment_mine_new layout, so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree from that layout and pass
 * its root to bind. bind looks up each required child id in a fixed order. It then either returns
 * a binding holding all forty children plus the root, or throws naming the first id it could not
 * find. The constructor only stores what it is given; the non-null promise on the fields rests on
 * bind's checks.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.views.LoadingView;

/**
 * Implementing ViewBinding lets generic code ask for getRoot(). The class is final and every field
 * is final, so a binding's views never change once bind returns.
 */
public final class FragmentMineNewBinding implements ViewBinding {
  /**
   * bind fills this by casting the view it was given to LinearLayout, so the layout's root element
   * must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cacheFileSize;

  @NonNull
  public final RelativeLayout carBind;

  @NonNull
  public final RelativeLayout carDeviceReset;

  @NonNull
  public final RelativeLayout carGyangli;

  @NonNull
  public final RelativeLayout carUnbind;

  @NonNull
  public final RelativeLayout carWenti;

  @NonNull
  public final RelativeLayout carXufei;

  @NonNull
  public final RelativeLayout clearCache;

  @NonNull
  public final TextView deviceState;

  @NonNull
  public final FrameLayout headerBtn;

  @NonNull
  public final ImageView icLogo;

  @NonNull
  public final ImageView icSettingIcon;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv1Car;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv2Car;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv3Car;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv4Car;

  @NonNull
  public final ImageView iv5Car;

  @NonNull
  public final ImageView ivXufei;

  @NonNull
  public final LinearLayout linColor;

  @NonNull
  public final RelativeLayout linPermiss;

  /**
   * Typed as the app's own LoadingView, so the element with id load_view must be that class, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final TextView log;

  @NonNull
  public final RelativeLayout logSwitch;

  @NonNull
  public final RelativeLayout modifyPassword;

  @NonNull
  public final RelativeLayout onlineUpdate;

  @NonNull
  public final Switch pushSwitch;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Bound from id tv3_2; the underscore is dropped when forming the field name, so tv32 and tv42
   * come from tv3_2 and tv4_2.
   */
  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv42;

  @NonNull
  public final Button unLogin;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userType;

  @NonNull
  public final TextView versionCode;

  /**
   * Assigns each argument to the field of the same name, with no null checks. bind is the path
   * that guarantees every argument is non-null, so a direct caller must ensure that itself.
   */
  public FragmentMineNewBinding(@NonNull LinearLayout rootView, @NonNull TextView cacheFileSize,
      @NonNull RelativeLayout carBind, @NonNull RelativeLayout carDeviceReset,
      @NonNull RelativeLayout carGyangli, @NonNull RelativeLayout carUnbind,
      @NonNull RelativeLayout carWenti, @NonNull RelativeLayout carXufei,
      @NonNull RelativeLayout clearCache, @NonNull TextView deviceState,
      @NonNull FrameLayout headerBtn, @NonNull ImageView icLogo, @NonNull ImageView icSettingIcon,
      @NonNull ImageView iv1, @NonNull ImageView iv1Car, @NonNull ImageView iv2,
      @NonNull ImageView iv2Car, @NonNull ImageView iv3, @NonNull ImageView iv3Car,
      @NonNull ImageView iv4, @NonNull ImageView iv4Car, @NonNull ImageView iv5Car,
      @NonNull ImageView ivXufei, @NonNull LinearLayout linColor, @NonNull RelativeLayout linPermiss,
      @NonNull LoadingView loadView, @NonNull TextView log, @NonNull RelativeLayout logSwitch,
      @NonNull RelativeLayout modifyPassword, @NonNull RelativeLayout onlineUpdate,
      @NonNull Switch pushSwitch, @NonNull TextView tv, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv32, @NonNull TextView tv4, @NonNull TextView tv42,
      @NonNull Button unLogin, @NonNull TextView userName, @NonNull TextView userType,
      @NonNull TextView versionCode) {
    this.rootView = rootView;
    this.cacheFileSize = cacheFileSize;
    this.carBind = carBind;
    this.carDeviceReset = carDeviceReset;
    this.carGyangli = carGyangli;
    this.carUnbind = carUnbind;
    this.carWenti = carWenti;
    this.carXufei = carXufei;
    this.clearCache = clearCache;
    this.deviceState = deviceState;
    this.headerBtn = headerBtn;
    this.icLogo = icLogo;
    this.icSettingIcon = icSettingIcon;
    this.iv1 = iv1;
    this.iv1Car = iv1Car;
    this.iv2 = iv2;
    this.iv2Car = iv2Car;
    this.iv3 = iv3;
    this.iv3Car = iv3Car;
    this.iv4 = iv4;
    this.iv4Car = iv4Car;
    this.iv5Car = iv5Car;
    this.ivXufei = ivXufei;
    this.linColor = linColor;
    this.linPermiss = linPermiss;
    this.loadView = loadView;
    this.log = log;
    this.logSwitch = logSwitch;
    this.modifyPassword = modifyPassword;
    this.onlineUpdate = onlineUpdate;
    this.pushSwitch = pushSwitch;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv32 = tv32;
    this.tv4 = tv4;
    this.tv42 = tv42;
    this.unLogin = unLogin;
    this.userName = userName;
    this.userType = userType;
    this.versionCode = versionCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind searched, typed as LinearLayout rather than View
    // because the field has that type.
    return rootView;
  }

  @NonNull
  public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to turn the root's layout_width and
    // layout_height into LayoutParams, and nothing is attached; the caller must add the returned
    // root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root
    // rather than parent. Passing parent still lets the inflater build LayoutParams that suit it.
    View root = inflater.inflate(R.layout.fragment_mine_new, parent, false);
    // addView is called on parent directly, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups in bind only search below root, so whether root was just attached does not
    // change what they find.
    return bind(root);
  }

  @NonNull
  public static FragmentMineNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the error path below it.
    // Reaching the return inside the block means every lookup succeeded.
    missingId: {
      id = R.id.cache_file_size;
      // findChildViewById searches the views below rootView for the id, and null means none
      // carries it. The first miss ends the block, so later ids are never looked up.
      TextView cacheFileSize = ViewBindings.findChildViewById(rootView, id);
      if (cacheFileSize == null) {
        break missingId;
      }

      id = R.id.car_bind;
      RelativeLayout carBind = ViewBindings.findChildViewById(rootView, id);
      if (carBind == null) {
        break missingId;
      }

      id = R.id.car_device_reset;
      RelativeLayout carDeviceReset = ViewBindings.findChildViewById(rootView, id);
      if (carDeviceReset == null) {
        break missingId;
      }

      id = R.id.car_gyangli;
      RelativeLayout carGyangli = ViewBindings.findChildViewById(rootView, id);
      if (carGyangli == null) {
        break missingId;
      }

      id = R.id.car_unbind;
      RelativeLayout carUnbind = ViewBindings.findChildViewById(rootView, id);
      if (carUnbind == null) {
        break missingId;
      }

      id = R.id.car_wenti;
      RelativeLayout carWenti = ViewBindings.findChildViewById(rootView, id);
      if (carWenti == null) {
        break missingId;
      }

      id = R.id.car_xufei;
      RelativeLayout carXufei = ViewBindings.findChildViewById(rootView, id);
      if (carXufei == null) {
        break missingId;
      }

      id = R.id.clear_cache;
      RelativeLayout clearCache = ViewBindings.findChildViewById(rootView, id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.device_state;
      TextView deviceState = ViewBindings.findChildViewById(rootView, id);
      if (deviceState == null) {
        break missingId;
      }

      id = R.id.header_btn;
      FrameLayout headerBtn = ViewBindings.findChildViewById(rootView, id);
      if (headerBtn == null) {
        break missingId;
      }

      id = R.id.ic_logo;
      ImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      id = R.id.ic_setting_icon;
      ImageView icSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (icSettingIcon == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv1_car;
      ImageView iv1Car = ViewBindings.findChildViewById(rootView, id);
      if (iv1Car == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv2_car;
      ImageView iv2Car = ViewBindings.findChildViewById(rootView, id);
      if (iv2Car == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv3_car;
      ImageView iv3Car = ViewBindings.findChildViewById(rootView, id);
      if (iv3Car == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv4_car;
      ImageView iv4Car = ViewBindings.findChildViewById(rootView, id);
      if (iv4Car == null) {
        break missingId;
      }

      id = R.id.iv5_car;
      ImageView iv5Car = ViewBindings.findChildViewById(rootView, id);
      if (iv5Car == null) {
        break missingId;
      }

      id = R.id.iv_xufei;
      ImageView ivXufei = ViewBindings.findChildViewById(rootView, id);
      if (ivXufei == null) {
        break missingId;
      }

      id = R.id.lin_color;
      LinearLayout linColor = ViewBindings.findChildViewById(rootView, id);
      if (linColor == null) {
        break missingId;
      }

      id = R.id.lin_permiss;
      RelativeLayout linPermiss = ViewBindings.findChildViewById(rootView, id);
      if (linPermiss == null) {
        break missingId;
      }

      id = R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.log;
      TextView log = ViewBindings.findChildViewById(rootView, id);
      if (log == null) {
        break missingId;
      }

      id = R.id.log_switch;
      RelativeLayout logSwitch = ViewBindings.findChildViewById(rootView, id);
      if (logSwitch == null) {
        break missingId;
      }

      id = R.id.modify_password;
      RelativeLayout modifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassword == null) {
        break missingId;
      }

      id = R.id.online_update;
      RelativeLayout onlineUpdate = ViewBindings.findChildViewById(rootView, id);
      if (onlineUpdate == null) {
        break missingId;
      }

      id = R.id.push_switch;
      Switch pushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitch == null) {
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

      id = R.id.tv3_2;
      TextView tv32 = ViewBindings.findChildViewById(rootView, id);
      if (tv32 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv4_2;
      TextView tv42 = ViewBindings.findChildViewById(rootView, id);
      if (tv42 == null) {
        break missingId;
      }

      id = R.id.un_login;
      Button unLogin = ViewBindings.findChildViewById(rootView, id);
      if (unLogin == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_type;
      TextView userType = ViewBindings.findChildViewById(rootView, id);
      if (userType == null) {
        break missingId;
      }

      // This is the last lookup; only after it passes does control reach the constructor call.
      id = R.id.version_code;
      TextView versionCode = ViewBindings.findChildViewById(rootView, id);
      if (versionCode == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, this cast throws ClassCastException rather than the
      // missing-view error, and only after all forty lookups have passed.
      return new FragmentMineNewBinding((LinearLayout) rootView, cacheFileSize, carBind,
          carDeviceReset, carGyangli, carUnbind, carWenti, carXufei, clearCache, deviceState,
          headerBtn, icLogo, icSettingIcon, iv1, iv1Car, iv2, iv2Car, iv3, iv3Car, iv4, iv4Car,
          iv5Car, ivXufei, linColor, linPermiss, loadView, log, logSwitch, modifyPassword,
          onlineUpdate, pushSwitch, tv, tv1, tv2, tv32, tv4, tv42, unLogin, userName, userType,
          versionCode);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into its full resource name. For example, a miss at device_state gives a name ending in
    // id/device_state.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named, even if several are absent. Callers see a
    // NullPointerException, not a resource or inflation exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
