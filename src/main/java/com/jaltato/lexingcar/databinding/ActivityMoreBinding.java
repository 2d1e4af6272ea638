/*
 * Wraps the inflated activity_more layout so callers reach its title bar, loading view, switches,
 * rows, images and CarSetView cards through typed final fields instead of repeated id lookups.
 * Both inflate overloads build the view tree and pass it to bind, and bind can also be called
 * directly on a tree that already exists. bind finds every required child under the root and hands
 * them all to the constructor. No child is optional: bind throws on the first id it cannot find,
 * so a binding object exists only once every field points at a real view.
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
import com.jaltato.lexingcar.views.LoadingView;

/**
 * Holds one reference per bound id plus the root, and each field is final and set only once, in
 * the constructor.
 */
public final class ActivityMoreBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts it to LinearLayout, so the
   * layout's root must be of that type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout blackTitleBarContainer;

  @NonNull
  public final ImageView blackTitleBarGoback;

  @NonNull
  public final RelativeLayout lampSet;

  @NonNull
  public final ImageView lampSetImg;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final RelativeLayout netDianziweilan;

  @NonNull
  public final RelativeLayout netMsgList;

  @NonNull
  public final Switch netSwitchBtYidong;

  @NonNull
  public final Switch netSwitchBtZhengdong;

  @NonNull
  public final LinearLayout netSwitchLin;

  @NonNull
  public final RelativeLayout netWarnDuandian;

  @NonNull
  public final RelativeLayout netWarnWeilan;

  @NonNull
  public final RelativeLayout netWarnYidong;

  @NonNull
  public final RelativeLayout netWarnZhengong;

  @NonNull
  public final ImageView nfcSetImg;

  /**
   * The four CarSetView fields use the app's own view class; a view of a different class under one
   * of these ids would fail with a ClassCastException at its assignment in bind.
   */
  @NonNull
  public final CarSetView setCardCarspeedWarnSwitch;

  @NonNull
  public final CarSetView setCardTrunSwitch;

  @NonNull
  public final CarSetView setCardWarnType;

  @NonNull
  public final CarSetView setCardYingxiao;

  @NonNull
  public final Switch switchBtDuandian;

  @NonNull
  public final Switch switchBtWeilan;

  @NonNull
  public final TextView titleBlackBar;

  /**
   * Only assigns and checks nothing, so the fields' non-null guarantee comes from bind, which
   * calls this only after every lookup has succeeded.
   */
  public ActivityMoreBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout blackTitleBarContainer, @NonNull ImageView blackTitleBarGoback,
      @NonNull RelativeLayout lampSet, @NonNull ImageView lampSetImg, @NonNull LoadingView loading,
      @NonNull RelativeLayout netDianziweilan, @NonNull RelativeLayout netMsgList,
      @NonNull Switch netSwitchBtYidong, @NonNull Switch netSwitchBtZhengdong,
      @NonNull LinearLayout netSwitchLin, @NonNull RelativeLayout netWarnDuandian,
      @NonNull RelativeLayout netWarnWeilan, @NonNull RelativeLayout netWarnYidong,
      @NonNull RelativeLayout netWarnZhengong, @NonNull ImageView nfcSetImg,
      @NonNull CarSetView setCardCarspeedWarnSwitch, @NonNull CarSetView setCardTrunSwitch,
      @NonNull CarSetView setCardWarnType, @NonNull CarSetView setCardYingxiao,
      @NonNull Switch switchBtDuandian, @NonNull Switch switchBtWeilan,
      @NonNull TextView titleBlackBar) {
    this.rootView = rootView;
    this.blackTitleBarContainer = blackTitleBarContainer;
    this.blackTitleBarGoback = blackTitleBarGoback;
    this.lampSet = lampSet;
    this.lampSetImg = lampSetImg;
    this.loading = loading;
    this.netDianziweilan = netDianziweilan;
    this.netMsgList = netMsgList;
    this.netSwitchBtYidong = netSwitchBtYidong;
    this.netSwitchBtZhengdong = netSwitchBtZhengdong;
    this.netSwitchLin = netSwitchLin;
    this.netWarnDuandian = netWarnDuandian;
    this.netWarnWeilan = netWarnWeilan;
    this.netWarnYidong = netWarnYidong;
    this.netWarnZhengong = netWarnZhengong;
    this.nfcSetImg = nfcSetImg;
    this.setCardCarspeedWarnSwitch = setCardCarspeedWarnSwitch;
    this.setCardTrunSwitch = setCardTrunSwitch;
    this.setCardWarnType = setCardWarnType;
    this.setCardYingxiao = setCardYingxiao;
    this.switchBtDuandian = switchBtDuandian;
    this.switchBtWeilan = switchBtWeilan;
    this.titleBlackBar = titleBlackBar;
  }

  /**
   * Returns the same LinearLayout that was passed in, typed as such rather than View, so an
   * activity can hand it straight to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout params and nothing is attached; this
   * suits a tree that becomes an activity's content view.
   */
  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent still lets the inflater build layout params for that parent's type, but
   * attaching is done by hand; when attachToParent is true, parent must be non-null because
   * addView is called on it directly.
   */
  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the return value is the layout's own root rather than
    // parent, which is the view bind expects to receive.
    View root = inflater.inflate(R.layout.activity_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view tree built from activity_more, however it was inflated. For example, if
   * lamp_set is absent but black_title_bar_container and black_title_bar_goback exist, the first
   * two lookups succeed, the third breaks out with id holding lamp_set, and no later id is
   * checked. Only views below the root are searched, not the root itself.
   */
  @NonNull
  public static ActivityMoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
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

      id = R.id.lamp_set;
      RelativeLayout lampSet = ViewBindings.findChildViewById(rootView, id);
      if (lampSet == null) {
        break missingId;
      }

      id = R.id.lamp_set_img;
      ImageView lampSetImg = ViewBindings.findChildViewById(rootView, id);
      if (lampSetImg == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.net_dianziweilan;
      RelativeLayout netDianziweilan = ViewBindings.findChildViewById(rootView, id);
      if (netDianziweilan == null) {
        break missingId;
      }

      id = R.id.net_msg_list;
      RelativeLayout netMsgList = ViewBindings.findChildViewById(rootView, id);
      if (netMsgList == null) {
        break missingId;
      }

      id = R.id.net_switch_bt_yidong;
      Switch netSwitchBtYidong = ViewBindings.findChildViewById(rootView, id);
      if (netSwitchBtYidong == null) {
        break missingId;
      }

      id = R.id.net_switch_bt_zhengdong;
      Switch netSwitchBtZhengdong = ViewBindings.findChildViewById(rootView, id);
      if (netSwitchBtZhengdong == null) {
        break missingId;
      }

      id = R.id.net_switch_lin;
      LinearLayout netSwitchLin = ViewBindings.findChildViewById(rootView, id);
      if (netSwitchLin == null) {
        break missingId;
      }

      id = R.id.net_warn_duandian;
      RelativeLayout netWarnDuandian = ViewBindings.findChildViewById(rootView, id);
      if (netWarnDuandian == null) {
        break missingId;
      }

      id = R.id.net_warn_weilan;
      RelativeLayout netWarnWeilan = ViewBindings.findChildViewById(rootView, id);
      if (netWarnWeilan == null) {
        break missingId;
      }

      id = R.id.net_warn_yidong;
      RelativeLayout netWarnYidong = ViewBindings.findChildViewById(rootView, id);
      if (netWarnYidong == null) {
        break missingId;
      }

      id = R.id.net_warn_zhengong;
      RelativeLayout netWarnZhengong = ViewBindings.findChildViewById(rootView, id);
      if (netWarnZhengong == null) {
        break missingId;
      }

      id = R.id.nfc_set_img;
      ImageView nfcSetImg = ViewBindings.findChildViewById(rootView, id);
      if (nfcSetImg == null) {
        break missingId;
      }

      id = R.id.set_card_carspeedWarnSwitch;
      CarSetView setCardCarspeedWarnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (setCardCarspeedWarnSwitch == null) {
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

      id = R.id.set_card_yingxiao;
      CarSetView setCardYingxiao = ViewBindings.findChildViewById(rootView, id);
      if (setCardYingxiao == null) {
        break missingId;
      }

      id = R.id.switch_bt_duandian;
      Switch switchBtDuandian = ViewBindings.findChildViewById(rootView, id);
      if (switchBtDuandian == null) {
        break missingId;
      }

      id = R.id.switch_bt_weilan;
      Switch switchBtWeilan = ViewBindings.findChildViewById(rootView, id);
      if (switchBtWeilan == null) {
        break missingId;
      }

      id = R.id.title_black_bar;
      TextView titleBlackBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBlackBar == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast throws a ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ActivityMoreBinding((LinearLayout) rootView, blackTitleBarContainer,
          blackTitleBarGoback, lampSet, lampSetImg, loading, netDianziweilan, netMsgList,
          netSwitchBtYidong, netSwitchBtZhengdong, netSwitchLin, netWarnDuandian, netWarnWeilan,
          netWarnYidong, netWarnZhengong, nfcSetImg, setCardCarspeedWarnSwitch, setCardTrunSwitch,
          setCardWarnType, setCardYingxiao, switchBtDuandian, switchBtWeilan, titleBlackBar);
    }
    // getResourceName turns the numeric id back into its full resource name, so the message names
    // the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
