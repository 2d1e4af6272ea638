/*
 * Binds the views of the activity_setting layout to typed fields so callers can reach them without
 * their own ID lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * looks up all twenty-two child views by ID and passes them, with the root, to the constructor.
 * bind can also be called alone on a tree inflated elsewhere. Every field is final and set once,
 * so one instance stays tied to the tree it was built from. A lookup that finds nothing ends
 * binding with an exception naming the missing ID.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to LinearLayout, so a tree with
   * any other root type fails with ClassCastException before this field is set.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appProYinsi;

  @NonNull
  public final TextView cacheFileSize;

  @NonNull
  public final RelativeLayout clearCache;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout linColor;

  @NonNull
  public final RelativeLayout linOtaUpdate;

  @NonNull
  public final RelativeLayout linPermissSet;

  @NonNull
  public final RelativeLayout linWxTuisong;

  /**
   * This is the app's own LoadingView class. It is found the same way as the platform widgets, so
   * the layout entry must be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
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

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final Button unLogin;

  @NonNull
  public final Button unRigsteAccess;

  @NonNull
  public final TextView versionCode;

  public ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appProYinsi, @NonNull TextView cacheFileSize,
      @NonNull RelativeLayout clearCache, @NonNull ImageView iv, @NonNull RelativeLayout linColor,
      @NonNull RelativeLayout linOtaUpdate, @NonNull RelativeLayout linPermissSet,
      @NonNull RelativeLayout linWxTuisong, @NonNull LoadingView loadView, @NonNull TextView log,
      @NonNull RelativeLayout logSwitch, @NonNull RelativeLayout modifyPassword,
      @NonNull RelativeLayout onlineUpdate, @NonNull Switch pushSwitch, @NonNull TextView tv,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull Button unLogin, @NonNull Button unRigsteAccess, @NonNull TextView versionCode) {
    this.rootView = rootView;
    this.appProYinsi = appProYinsi;
    this.cacheFileSize = cacheFileSize;
    this.clearCache = clearCache;
    this.iv = iv;
    this.linColor = linColor;
    this.linOtaUpdate = linOtaUpdate;
    this.linPermissSet = linPermissSet;
    this.linWxTuisong = linWxTuisong;
    this.loadView = loadView;
    this.log = log;
    this.logSwitch = logSwitch;
    this.modifyPassword = modifyPassword;
    this.onlineUpdate = onlineUpdate;
    this.pushSwitch = pushSwitch;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.unLogin = unLogin;
    this.unRigsteAccess = unRigsteAccess;
    this.versionCode = versionCode;
  }

  /**
   * Returns the same LinearLayout passed to the constructor. Every bound child lives inside it, so
   * this is the view to attach or display.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attaching. The root gets no layout parameters from a parent,
   * so its layout attributes for a parent container are not applied.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent only supplies
    // layout parameters, and attaching happens separately below. This way inflate returns the
    // layout root rather than the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // An attachToParent of true needs a non-null parent. With null, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as an early exit. Each lookup stores its ID in id before searching,
    // so a break leaves id holding the first view not found, and the code after the block can name
    // it. Lookups run in the order below. For example, if cache_file_size is absent, the second
    // check breaks, and clear_cache and every later ID are never searched.
    missingId: {
      id = R.id.app_pro_yinsi;
      RelativeLayout appProYinsi = ViewBindings.findChildViewById(rootView, id);
      if (appProYinsi == null) {
        break missingId;
      }

      id = R.id.cache_file_size;
      TextView cacheFileSize = ViewBindings.findChildViewById(rootView, id);
      if (cacheFileSize == null) {
        break missingId;
      }

      id = R.id.clear_cache;
      RelativeLayout clearCache = ViewBindings.findChildViewById(rootView, id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.lin_color;
      RelativeLayout linColor = ViewBindings.findChildViewById(rootView, id);
      if (linColor == null) {
        break missingId;
      }

      id = R.id.lin_ota_update;
      RelativeLayout linOtaUpdate = ViewBindings.findChildViewById(rootView, id);
      if (linOtaUpdate == null) {
        break missingId;
      }

      id = R.id.lin_permiss_set;
      RelativeLayout linPermissSet = ViewBindings.findChildViewById(rootView, id);
      if (linPermissSet == null) {
        break missingId;
      }

      id = R.id.lin_wx_tuisong;
      RelativeLayout linWxTuisong = ViewBindings.findChildViewById(rootView, id);
      if (linWxTuisong == null) {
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

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.un_login;
      Button unLogin = ViewBindings.findChildViewById(rootView, id);
      if (unLogin == null) {
        break missingId;
      }

      id = R.id.un_rigste_access;
      Button unRigsteAccess = ViewBindings.findChildViewById(rootView, id);
      if (unRigsteAccess == null) {
        break missingId;
      }

      id = R.id.version_code;
      TextView versionCode = ViewBindings.findChildViewById(rootView, id);
      if (versionCode == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The cast additionally requires the
      // root itself to be a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, appProYinsi, cacheFileSize,
          clearCache, iv, linColor, linOtaUpdate, linPermissSet, linWxTuisong, loadView, log,
          logSwitch, modifyPassword, onlineUpdate, pushSwitch, tv, tv1, tv2, tv3, tv4, unLogin,
          unRigsteAccess, versionCode);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. The
    // failure surfaces as a NullPointerException, so a caller catching other exception types will
    // not see it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
