/*
 * Binds the views of the activity_car_set layout to typed, final fields so callers can reach each
 * one without searching for it by id. The two inflate methods build the view tree from the layout,
 * attach it to a parent if asked, and then hand its root to bind. bind looks up every required
 * child by id in a fixed order, stops at the first one it cannot find, and throws with that id's
 * resource name. When every lookup succeeds, bind passes all the views to the constructor, which
 * only stores them, and getRoot returns the root the tree was built from.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jaltato.lexingcar.views.CarSetView;

/**
 * Holds one reference per bound view plus the root, all final, so a binding never changes after it
 * is built and its fields cannot become null later.
 */
public final class ActivityCarSetBinding implements ViewBinding {
  /**
   * Top view of the tree; bind casts whatever view it is given to LinearLayout, so a root of any
   * other class fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each field name is its layout id turned into camel case, as bind shows: app_auto_switch_txt
   * becomes appAutoSwitchTxt, set_card_nfc_433 becomes setCardNfc433 and title_2 becomes title2,
   * so the spelling follows the ids as they stand.
   */
  @NonNull
  public final TextView appAutoSwitchTxt;

  @NonNull
  public final TextView appAutotxtHini;

  @NonNull
  public final RelativeLayout beteryLockDistance;

  @NonNull
  public final RelativeLayout blackTitleBarContainer;

  @NonNull
  public final ImageView blackTitleBarGoback;

  @NonNull
  public final ImageView btSetItemImg;

  @NonNull
  public final ImageView carsetItemImg;

  @NonNull
  public final RelativeLayout contorMode;

  @NonNull
  public final ImageView contorModeImg;

  @NonNull
  public final ImageView imagBeteryLock;

  @NonNull
  public final ImageView imageIc;

  @NonNull
  public final RelativeLayout jxsMode;

  @NonNull
  public final RelativeLayout linAutoFlame;

  @NonNull
  public final RelativeLayout linAutoLock;

  @NonNull
  public final RelativeLayout linBtota;

  /**
   * Unlike the other lin* containers, which are RelativeLayout, this one is typed LinearLayout,
   * matching the type bind asks for under lin_btpower.
   */
  @NonNull
  public final LinearLayout linBtpower;

  @NonNull
  public final RelativeLayout linLockDistance;

  @NonNull
  public final RelativeLayout linVoiceLock;

  /**
   * One of five Switch fields, along with the four switch* fields below; all of them are found by
   * bind under their own ids.
   */
  @NonNull
  public final Switch myLimitSpeech;

  @NonNull
  public final RelativeLayout relaUpdownHini;

  /**
   * This field and the CarSetView fields that follow it, through setCartimeSwitch, are typed to
   * the layout's own view class, so bind's lookups for these ids must return that class or the
   * assignment fails.
   */
  @NonNull
  public final CarSetView setCardAutoFlame;

  @NonNull
  public final CarSetView setCardAutolock;

  @NonNull
  public final CarSetView setCardBtcall;

  @NonNull
  public final CarSetView setCardCarHid;

  @NonNull
  public final CarSetView setCardCarKeyStarType;

  @NonNull
  public final CarSetView setCardCarbtConnect;

  @NonNull
  public final CarSetView setCardCarspeedWarnSwitch;

  @NonNull
  public final CarSetView setCardDcf;

  @NonNull
  public final CarSetView setCardDistance;

  @NonNull
  public final CarSetView setCardGanyingfangshi;

  @NonNull
  public final CarSetView setCardNfc433;

  @NonNull
  public final CarSetView setCardPassword;

  @NonNull
  public final CarSetView setCardPke;

  @NonNull
  public final CarSetView setCardTrunSwitch;

  @NonNull
  public final CarSetView setCardWarnType;

  @NonNull
  public final CarSetView setCardWugankongche;

  @NonNull
  public final CarSetView setCardYingxiao;

  @NonNull
  public final CarSetView setCardaymodeSwitch;

  @NonNull
  public final CarSetView setCarnaviSwitch;

  @NonNull
  public final CarSetView setCartimeSwitch;

  @NonNull
  public final Switch switchAutoFlame;

  @NonNull
  public final Switch switchBtAutoLock;

  @NonNull
  public final Switch switchBtTone;

  @NonNull
  public final Switch switchBtVoiceLock;

  @NonNull
  public final TextView textJiange;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView titleBlackBar;

  @NonNull
  public final TextView txtLockDistance;

  @NonNull
  public final TextView txtOtaVersion;

  /**
   * Stores its arguments and performs no lookup or check of its own, so the non-null guarantee on
   * each field comes from bind, which calls this only after every lookup has succeeded.
   */
  public ActivityCarSetBinding(@NonNull LinearLayout rootView, @NonNull TextView appAutoSwitchTxt,
      @NonNull TextView appAutotxtHini, @NonNull RelativeLayout beteryLockDistance,
      @NonNull RelativeLayout blackTitleBarContainer, @NonNull ImageView blackTitleBarGoback,
      @NonNull ImageView btSetItemImg, @NonNull ImageView carsetItemImg,
      @NonNull RelativeLayout contorMode, @NonNull ImageView contorModeImg,
      @NonNull ImageView imagBeteryLock, @NonNull ImageView imageIc, @NonNull RelativeLayout jxsMode,
      @NonNull RelativeLayout linAutoFlame, @NonNull RelativeLayout linAutoLock,
      @NonNull RelativeLayout linBtota, @NonNull LinearLayout linBtpower,
      @NonNull RelativeLayout linLockDistance, @NonNull RelativeLayout linVoiceLock,
      @NonNull Switch myLimitSpeech, @NonNull RelativeLayout relaUpdownHini,
      @NonNull CarSetView setCardAutoFlame, @NonNull CarSetView setCardAutolock,
      @NonNull CarSetView setCardBtcall, @NonNull CarSetView setCardCarHid,
      @NonNull CarSetView setCardCarKeyStarType, @NonNull CarSetView setCardCarbtConnect,
      @NonNull CarSetView setCardCarspeedWarnSwitch, @NonNull CarSetView setCardDcf,
      @NonNull CarSetView setCardDistance, @NonNull CarSetView setCardGanyingfangshi,
      @NonNull CarSetView setCardNfc433, @NonNull CarSetView setCardPassword,
      @NonNull CarSetView setCardPke, @NonNull CarSetView setCardTrunSwitch,
      @NonNull CarSetView setCardWarnType, @NonNull CarSetView setCardWugankongche,
      @NonNull CarSetView setCardYingxiao, @NonNull CarSetView setCardaymodeSwitch,
      @NonNull CarSetView setCarnaviSwitch, @NonNull CarSetView setCartimeSwitch,
      @NonNull Switch switchAutoFlame, @NonNull Switch switchBtAutoLock, @NonNull Switch switchBtTone,
      @NonNull Switch switchBtVoiceLock, @NonNull TextView textJiange, @NonNull TextView title2,
      @NonNull TextView titleBlackBar, @NonNull TextView txtLockDistance,
      @NonNull TextView txtOtaVersion) {
    // Each assignment copies the parameter of the same name; adding a view to the layout means
    // adding a field, a parameter, an assignment here and a lookup in bind, all kept in step.
    this.rootView = rootView;
    this.appAutoSwitchTxt = appAutoSwitchTxt;
    this.appAutotxtHini = appAutotxtHini;
    this.beteryLockDistance = beteryLockDistance;
    this.blackTitleBarContainer = blackTitleBarContainer;
    this.blackTitleBarGoback = blackTitleBarGoback;
    this.btSetItemImg = btSetItemImg;
    this.carsetItemImg = carsetItemImg;
    this.contorMode = contorMode;
    this.contorModeImg = contorModeImg;
    this.imagBeteryLock = imagBeteryLock;
    this.imageIc = imageIc;
    this.jxsMode = jxsMode;
    this.linAutoFlame = linAutoFlame;
    this.linAutoLock = linAutoLock;
    this.linBtota = linBtota;
    this.linBtpower = linBtpower;
    this.linLockDistance = linLockDistance;
    this.linVoiceLock = linVoiceLock;
    this.myLimitSpeech = myLimitSpeech;
    this.relaUpdownHini = relaUpdownHini;
    this.setCardAutoFlame = setCardAutoFlame;
    this.setCardAutolock = setCardAutolock;
    this.setCardBtcall = setCardBtcall;
    this.setCardCarHid = setCardCarHid;
    this.setCardCarKeyStarType = setCardCarKeyStarType;
    this.setCardCarbtConnect = setCardCarbtConnect;
    this.setCardCarspeedWarnSwitch = setCardCarspeedWarnSwitch;
    this.setCardDcf = setCardDcf;
    this.setCardDistance = setCardDistance;
    this.setCardGanyingfangshi = setCardGanyingfangshi;
    this.setCardNfc433 = setCardNfc433;
    this.setCardPassword = setCardPassword;
    this.setCardPke = setCardPke;
    this.setCardTrunSwitch = setCardTrunSwitch;
    this.setCardWarnType = setCardWarnType;
    this.setCardWugankongche = setCardWugankongche;
    this.setCardYingxiao = setCardYingxiao;
    this.setCardaymodeSwitch = setCardaymodeSwitch;
    this.setCarnaviSwitch = setCarnaviSwitch;
    this.setCartimeSwitch = setCartimeSwitch;
    this.switchAutoFlame = switchAutoFlame;
    this.switchBtAutoLock = switchBtAutoLock;
    this.switchBtTone = switchBtTone;
    this.switchBtVoiceLock = switchBtVoiceLock;
    this.textJiange = textJiange;
    this.title2 = title2;
    this.titleBlackBar = titleBlackBar;
    this.txtLockDistance = txtLockDistance;
    this.txtOtaVersion = txtOtaVersion;
  }

  /**
   * Returns the stored LinearLayout, which narrows the View type declared by ViewBinding so
   * callers can use it as a LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same object bind received, so it is the view to pass to setContentView or to add
    // to a container.
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with a null parent, LayoutInflater has no parent to
   * build LayoutParams from, so the root's layout_* attributes are not applied.
   */
  @NonNull
  public static ActivityCarSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form, so both entry points share the same inflate-then-bind
    // path.
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the root get LayoutParams that suit that parent; attachToParent then
   * decides whether the root is also added to it.
   */
  @NonNull
  public static ActivityCarSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because LayoutInflater returns the parent instead of the
    // inflated view when it attaches; attaching by hand below keeps root pointing at the layout's
    // own top view, which bind needs.
    View root = inflater.inflate(R.layout.activity_car_set, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it directly; with a null parent this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after any attachment, but the lookups search only under root, so the
    // outcome does not depend on the parent.
    return bind(root);
  }

  /**
   * Expects the top view of a tree that holds every id looked up below; the tree does not need to
   * come from inflate, so a root built some other way works as long as it is a LinearLayout with
   * all those children.
   */
  @NonNull
  public static ActivityCarSetBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress; it is set before each lookup so that, after a
    // break, the error path knows which id failed.
    int id;
    // Labelled block: every failed lookup jumps straight past the return to the error code after
    // the block, and the return inside the block runs only when all lookups have succeeded.
    missingId: {
      id = R.id.app_auto_switch_txt;
      // findChildViewById returns null when no view under rootView has the id; the result is cast
      // to the declared type, so a view of some other class carrying that id throws
      // ClassCastException instead of taking the null path.
      TextView appAutoSwitchTxt = ViewBindings.findChildViewById(rootView, id);
      if (appAutoSwitchTxt == null) {
        // Leaves the block at the first missing view, so the later lookups never run; if both
        // app_autotxt_hini and title_2 were missing, only app_autotxt_hini would be named.
        break missingId;
      }

      id = R.id.app_autotxt_hini;
      TextView appAutotxtHini = ViewBindings.findChildViewById(rootView, id);
      if (appAutotxtHini == null) {
        break missingId;
      }

      id = R.id.betery_lock_distance;
      RelativeLayout beteryLockDistance = ViewBindings.findChildViewById(rootView, id);
      if (beteryLockDistance == null) {
        break missingId;
      }

      id = R.id.black_title_bar_container;
      RelativeLayout blackTitleBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (blackTitleBarContainer == null) {
        break missingId;
      }

      id = R.id.black_title_bar_goback;
      ImageView blackTitleBarGoback = ViewBindings.findChildViewById(rootView, id);
      if (blackTitleBarGoback == null) {
        break missingId;
      }

      id = R.id.bt_set_item_img;
      ImageView btSetItemImg = ViewBindings.findChildViewById(rootView, id);
      if (btSetItemImg == null) {
        break missingId;
      }

      id = R.id.carset_item_img;
      ImageView carsetItemImg = ViewBindings.findChildViewById(rootView, id);
      if (carsetItemImg == null) {
        break missingId;
      }

      id = R.id.contor_mode;
      RelativeLayout contorMode = ViewBindings.findChildViewById(rootView, id);
      if (contorMode == null) {
        break missingId;
      }

      id = R.id.contor_mode_img;
      ImageView contorModeImg = ViewBindings.findChildViewById(rootView, id);
      if (contorModeImg == null) {
        break missingId;
      }

      id = R.id.imag_betery_lock;
      ImageView imagBeteryLock = ViewBindings.findChildViewById(rootView, id);
      if (imagBeteryLock == null) {
        break missingId;
      }

      id = R.id.image_ic;
      ImageView imageIc = ViewBindings.findChildViewById(rootView, id);
      if (imageIc == null) {
        break missingId;
      }

      id = R.id.jxs_mode;
      RelativeLayout jxsMode = ViewBindings.findChildViewById(rootView, id);
      if (jxsMode == null) {
        break missingId;
      }

      id = R.id.lin_auto_flame;
      RelativeLayout linAutoFlame = ViewBindings.findChildViewById(rootView, id);
      if (linAutoFlame == null) {
        break missingId;
      }

      id = R.id.lin_auto_lock;
      RelativeLayout linAutoLock = ViewBindings.findChildViewById(rootView, id);
      if (linAutoLock == null) {
        break missingId;
      }

      id = R.id.lin_btota;
      RelativeLayout linBtota = ViewBindings.findChildViewById(rootView, id);
      if (linBtota == null) {
        break missingId;
      }

      id = R.id.lin_btpower;
      LinearLayout linBtpower = ViewBindings.findChildViewById(rootView, id);
      if (linBtpower == null) {
        break missingId;
      }

      id = R.id.lin_lock_distance;
      RelativeLayout linLockDistance = ViewBindings.findChildViewById(rootView, id);
      if (linLockDistance == null) {
        break missingId;
      }

      id = R.id.lin_voice_lock;
      RelativeLayout linVoiceLock = ViewBindings.findChildViewById(rootView, id);
      if (linVoiceLock == null) {
        break missingId;
      }

      id = R.id.my_limit_speech;
      Switch myLimitSpeech = ViewBindings.findChildViewById(rootView, id);
      if (myLimitSpeech == null) {
        break missingId;
      }

      id = R.id.rela_updown_hini;
      RelativeLayout relaUpdownHini = ViewBindings.findChildViewById(rootView, id);
      if (relaUpdownHini == null) {
        break missingId;
      }

      // From here on, the ids mix underscores and inner capitals, such as set_card_autoFlame; each
      // R.id reference must match the layout's id exactly or this class will not compile.
      id = R.id.set_card_autoFlame;
      CarSetView setCardAutoFlame = ViewBindings.findChildViewById(rootView, id);
      if (setCardAutoFlame == null) {
        break missingId;
      }

      id = R.id.set_card_autolock;
      CarSetView setCardAutolock = ViewBindings.findChildViewById(rootView, id);
      if (setCardAutolock == null) {
        break missingId;
      }

      id = R.id.set_card_btcall;
      CarSetView setCardBtcall = ViewBindings.findChildViewById(rootView, id);
      if (setCardBtcall == null) {
        break missingId;
      }

      id = R.id.set_card_car_hid;
      CarSetView setCardCarHid = ViewBindings.findChildViewById(rootView, id);
      if (setCardCarHid == null) {
        break missingId;
      }

      id = R.id.set_card_carKeyStarType;
      CarSetView setCardCarKeyStarType = ViewBindings.findChildViewById(rootView, id);
      if (setCardCarKeyStarType == null) {
        break missingId;
      }

      id = R.id.set_card_carbtConnect;
      CarSetView setCardCarbtConnect = ViewBindings.findChildViewById(rootView, id);
      if (setCardCarbtConnect == null) {
        break missingId;
      }

      id = R.id.set_card_carspeedWarnSwitch;
      CarSetView setCardCarspeedWarnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (setCardCarspeedWarnSwitch == null) {
        break missingId;
      }

      id = R.id.set_card_dcf;
      CarSetView setCardDcf = ViewBindings.findChildViewById(rootView, id);
      if (setCardDcf == null) {
        break missingId;
      }

      id = R.id.set_card_distance;
      CarSetView setCardDistance = ViewBindings.findChildViewById(rootView, id);
      if (setCardDistance == null) {
        break missingId;
      }

      id = R.id.set_card_ganyingfangshi;
      CarSetView setCardGanyingfangshi = ViewBindings.findChildViewById(rootView, id);
      if (setCardGanyingfangshi == null) {
        break missingId;
      }

      id = R.id.set_card_nfc_433;
      CarSetView setCardNfc433 = ViewBindings.findChildViewById(rootView, id);
      if (setCardNfc433 == null) {
        break missingId;
      }

      id = R.id.set_card_password;
      CarSetView setCardPassword = ViewBindings.findChildViewById(rootView, id);
      if (setCardPassword == null) {
        break missingId;
      }

      id = R.id.set_card_pke;
      CarSetView setCardPke = ViewBindings.findChildViewById(rootView, id);
      if (setCardPke == null) {
        break missingId;
      }

      id = R.id.set_card_trunSwitch;
      CarSetView setCardTrunSwitch = ViewBindings.findChildViewById(rootView, id);
      if (setCardTrunSwitch == null) {
        break missingId;
      }

      id = R.id.set_card_warnType;
      CarSetView setCardWarnType = ViewBindings.findChildViewById(rootView, id);
      if (setCardWarnType == null) {
        break missingId;
      }

      id = R.id.set_card_wugankongche;
      CarSetView setCardWugankongche = ViewBindings.findChildViewById(rootView, id);
      if (setCardWugankongche == null) {
        break missingId;
      }

      id = R.id.set_card_yingxiao;
      CarSetView setCardYingxiao = ViewBindings.findChildViewById(rootView, id);
      if (setCardYingxiao == null) {
        break missingId;
      }

      id = R.id.set_cardaymodeSwitch;
      CarSetView setCardaymodeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (setCardaymodeSwitch == null) {
        break missingId;
      }

      id = R.id.set_carnaviSwitch;
      CarSetView setCarnaviSwitch = ViewBindings.findChildViewById(rootView, id);
      if (setCarnaviSwitch == null) {
        break missingId;
      }

      id = R.id.set_cartimeSwitch;
      CarSetView setCartimeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (setCartimeSwitch == null) {
        break missingId;
      }

      id = R.id.switch_auto_flame;
      Switch switchAutoFlame = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoFlame == null) {
        break missingId;
      }

      id = R.id.switch_bt_auto_lock;
      Switch switchBtAutoLock = ViewBindings.findChildViewById(rootView, id);
      if (switchBtAutoLock == null) {
        break missingId;
      }

      id = R.id.switch_bt_tone;
      Switch switchBtTone = ViewBindings.findChildViewById(rootView, id);
      if (switchBtTone == null) {
        break missingId;
      }

      id = R.id.switch_bt_voice_lock;
      Switch switchBtVoiceLock = ViewBindings.findChildViewById(rootView, id);
      if (switchBtVoiceLock == null) {
        break missingId;
      }

      id = R.id.text_jiange;
      TextView textJiange = ViewBindings.findChildViewById(rootView, id);
      if (textJiange == null) {
        break missingId;
      }

      // The id title_2 maps to the field title2, so the underscore before the digit is dropped in
      // the field name but kept in the id.
      id = R.id.title_2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title_black_bar;
      TextView titleBlackBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBlackBar == null) {
        break missingId;
      }

      id = R.id.txt_lock_distance;
      TextView txtLockDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtLockDistance == null) {
        break missingId;
      }

      // This is the last lookup; only after it succeeds does control reach the constructor call
      // below.
      id = R.id.txt_ota_version;
      TextView txtOtaVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtOtaVersion == null) {
        break missingId;
      }

      // Every view was found, so the constructor gets non-null arguments; they are positional and
      // many share a type, so two TextViews swapped here would still compile but would bind each
      // field to the wrong view.
      return new ActivityCarSetBinding((LinearLayout) rootView, appAutoSwitchTxt, appAutotxtHini,
          beteryLockDistance, blackTitleBarContainer, blackTitleBarGoback, btSetItemImg,
          carsetItemImg, contorMode, contorModeImg, imagBeteryLock, imageIc, jxsMode, linAutoFlame,
          linAutoLock, linBtota, linBtpower, linLockDistance, linVoiceLock, myLimitSpeech,
          relaUpdownHini, setCardAutoFlame, setCardAutolock, setCardBtcall, setCardCarHid,
          setCardCarKeyStarType, setCardCarbtConnect, setCardCarspeedWarnSwitch, setCardDcf,
          setCardDistance, setCardGanyingfangshi, setCardNfc433, setCardPassword, setCardPke,
          setCardTrunSwitch, setCardWarnType, setCardWugankongche, setCardYingxiao,
          setCardaymodeSwitch, setCarnaviSwitch, setCartimeSwitch, switchAutoFlame,
          switchBtAutoLock, switchBtTone, switchBtVoiceLock, textJiange, title2, titleBlackBar,
          txtLockDistance, txtOtaVersion);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // the number into a full name such as "<package>:id/title_2", and it throws
    // Resources.NotFoundException if the number is not a known resource id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller never gets a binding with missing fields; for
    // a missing title_2 the message reads "Missing required view with ID: <package>:id/title_2".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
