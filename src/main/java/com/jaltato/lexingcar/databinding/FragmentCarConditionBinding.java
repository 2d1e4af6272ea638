/*
 * Binds the views of the fragment_car_condition layout to typed, final fields, so callers can
 * reach each child without their own lookups. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or pass an already inflated tree to bind directly.
 * bind looks up each required child by id in a fixed order and stops at the first one it can't
 * find, throwing with that id's resource name. It builds the binding only when every lookup
 * succeeds. The root is a SwipeRefreshLayout and fills both rootView and refresh.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaltato.lexingcar.R;

/**
 * Every field is set once in the constructor and is final, so a binding stays tied to the one view
 * tree it was built from; a newly inflated tree needs a new binding.
 */
public final class FragmentCarConditionBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView battery;

  @NonNull
  public final ImageView batteryImg;

  @NonNull
  public final TextView bindDev;

  @NonNull
  public final TextView bleConnect;

  @NonNull
  public final TextView carMotion;

  @NonNull
  public final LinearLayout cutoffCar;

  @NonNull
  public final ImageView cutoffIv;

  @NonNull
  public final ProgressBar cutoffPro;

  @NonNull
  public final RelativeLayout goCyclingStatistics;

  @NonNull
  public final LinearLayout goToNavi;

  @NonNull
  public final ImageView icCar;

  @NonNull
  public final ImageView icCarfind;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final Guideline lin2;

  @NonNull
  public final Guideline line4;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout lockCar;

  @NonNull
  public final ImageView lockIv;

  @NonNull
  public final ProgressBar lockPro;

  @NonNull
  public final ImageView lockSeatIv;

  @NonNull
  public final ImageView lockVoiceIv;

  @NonNull
  public final TextView mileage;

  @NonNull
  public final TextView positioningNavi;

  @NonNull
  public final TextView positioningTime;

  /**
   * Not found by id like the other fields: bind casts the root itself into this field, so refresh
   * and rootView name one view.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LinearLayout startCar;

  @NonNull
  public final ProgressBar startPro;

  @NonNull
  public final ImageView statIv;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView txtCarfind;

  @NonNull
  public final LinearLayout unlockingCar;

  @NonNull
  public final ImageView unlockingIv;

  @NonNull
  public final ProgressBar unlockingPro;

  /**
   * Stores each argument as given, with no checks of its own; bind is the path that ensures no
   * view is null before calling it, so a direct caller must keep that rule. Arguments follow the
   * field order, with refresh between positioningTime and startCar.
   */
  public FragmentCarConditionBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView battery, @NonNull ImageView batteryImg, @NonNull TextView bindDev,
      @NonNull TextView bleConnect, @NonNull TextView carMotion, @NonNull LinearLayout cutoffCar,
      @NonNull ImageView cutoffIv, @NonNull ProgressBar cutoffPro,
      @NonNull RelativeLayout goCyclingStatistics, @NonNull LinearLayout goToNavi,
      @NonNull ImageView icCar, @NonNull ImageView icCarfind, @NonNull LinearLayout l1,
      @NonNull Guideline lin2, @NonNull Guideline line4, @NonNull LinearLayout ll,
      @NonNull LinearLayout lockCar, @NonNull ImageView lockIv, @NonNull ProgressBar lockPro,
      @NonNull ImageView lockSeatIv, @NonNull ImageView lockVoiceIv, @NonNull TextView mileage,
      @NonNull TextView positioningNavi, @NonNull TextView positioningTime,
      @NonNull SwipeRefreshLayout refresh, @NonNull LinearLayout startCar,
      @NonNull ProgressBar startPro, @NonNull ImageView statIv, @NonNull TextView tvAddress,
      @NonNull TextView txtCarfind, @NonNull LinearLayout unlockingCar,
      @NonNull ImageView unlockingIv, @NonNull ProgressBar unlockingPro) {
    this.rootView = rootView;
    this.battery = battery;
    this.batteryImg = batteryImg;
    this.bindDev = bindDev;
    this.bleConnect = bleConnect;
    this.carMotion = carMotion;
    this.cutoffCar = cutoffCar;
    this.cutoffIv = cutoffIv;
    this.cutoffPro = cutoffPro;
    this.goCyclingStatistics = goCyclingStatistics;
    this.goToNavi = goToNavi;
    this.icCar = icCar;
    this.icCarfind = icCarfind;
    this.l1 = l1;
    this.lin2 = lin2;
    this.line4 = line4;
    this.ll = ll;
    this.lockCar = lockCar;
    this.lockIv = lockIv;
    this.lockPro = lockPro;
    this.lockSeatIv = lockSeatIv;
    this.lockVoiceIv = lockVoiceIv;
    this.mileage = mileage;
    this.positioningNavi = positioningNavi;
    this.positioningTime = positioningTime;
    this.refresh = refresh;
    this.startCar = startCar;
    this.startPro = startPro;
    this.statIv = statIv;
    this.tvAddress = tvAddress;
    this.txtCarfind = txtCarfind;
    this.unlockingCar = unlockingCar;
    this.unlockingIv = unlockingIv;
    this.unlockingPro = unlockingPro;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Narrows ViewBinding's View return type to SwipeRefreshLayout, which Java's covariant returns
    // allow, so callers get the refresh API without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentCarConditionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no parent to build the root's layout params from, so the
    // layout_ attributes on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so inflate returns the layout's own root rather
    // than the parent. The parent is still passed so LayoutInflater can build the root's layout
    // params for that parent's type.
    View root = inflater.inflate(R.layout.fragment_car_condition, parent, false);
    if (attachToParent) {
      // The root is added here by hand, before bind runs, so by the time bind searches the tree it
      // is already a child of parent.
      parent.addView(root);
    }
    // Any missing child throws from bind here too, after the root may already have been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCarConditionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Labeled block: each break skips the return at its end and falls to the throw below, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.battery;
      // findChildViewById searches rootView's descendants for the id and returns null when none
      // has it. The result is cast to the declared type on assignment, so a view of another class
      // under this id fails with a ClassCastException rather than reaching the missing-id path.
      TextView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.battery_img;
      ImageView batteryImg = ViewBindings.findChildViewById(rootView, id);
      if (batteryImg == null) {
        break missingId;
      }

      id = R.id.bind_dev;
      TextView bindDev = ViewBindings.findChildViewById(rootView, id);
      if (bindDev == null) {
        break missingId;
      }

      id = R.id.ble_connect;
      TextView bleConnect = ViewBindings.findChildViewById(rootView, id);
      if (bleConnect == null) {
        break missingId;
      }

      id = R.id.car_motion;
      TextView carMotion = ViewBindings.findChildViewById(rootView, id);
      if (carMotion == null) {
        break missingId;
      }

      id = R.id.cutoff_car;
      LinearLayout cutoffCar = ViewBindings.findChildViewById(rootView, id);
      if (cutoffCar == null) {
        break missingId;
      }

      id = R.id.cutoff_iv;
      ImageView cutoffIv = ViewBindings.findChildViewById(rootView, id);
      if (cutoffIv == null) {
        break missingId;
      }

      id = R.id.cutoff_pro;
      ProgressBar cutoffPro = ViewBindings.findChildViewById(rootView, id);
      if (cutoffPro == null) {
        break missingId;
      }

      id = R.id.go_cycling_statistics;
      RelativeLayout goCyclingStatistics = ViewBindings.findChildViewById(rootView, id);
      if (goCyclingStatistics == null) {
        break missingId;
      }

      id = R.id.go_to_navi;
      LinearLayout goToNavi = ViewBindings.findChildViewById(rootView, id);
      if (goToNavi == null) {
        break missingId;
      }

      id = R.id.ic_car;
      ImageView icCar = ViewBindings.findChildViewById(rootView, id);
      if (icCar == null) {
        break missingId;
      }

      id = R.id.ic_carfind;
      ImageView icCarfind = ViewBindings.findChildViewById(rootView, id);
      if (icCarfind == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.lin2;
      // Guidelines are required like every other view here: a layout without lin2 or line4 makes
      // bind throw.
      Guideline lin2 = ViewBindings.findChildViewById(rootView, id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.line4;
      Guideline line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.lock_car;
      LinearLayout lockCar = ViewBindings.findChildViewById(rootView, id);
      if (lockCar == null) {
        break missingId;
      }

      id = R.id.lock_iv;
      ImageView lockIv = ViewBindings.findChildViewById(rootView, id);
      if (lockIv == null) {
        break missingId;
      }

      id = R.id.lock_pro;
      ProgressBar lockPro = ViewBindings.findChildViewById(rootView, id);
      if (lockPro == null) {
        break missingId;
      }

      id = R.id.lock_seat_iv;
      ImageView lockSeatIv = ViewBindings.findChildViewById(rootView, id);
      if (lockSeatIv == null) {
        break missingId;
      }

      id = R.id.lock_voice_iv;
      ImageView lockVoiceIv = ViewBindings.findChildViewById(rootView, id);
      if (lockVoiceIv == null) {
        break missingId;
      }

      id = R.id.mileage;
      TextView mileage = ViewBindings.findChildViewById(rootView, id);
      if (mileage == null) {
        break missingId;
      }

      id = R.id.positioning_navi;
      TextView positioningNavi = ViewBindings.findChildViewById(rootView, id);
      if (positioningNavi == null) {
        break missingId;
      }

      id = R.id.positioning_time;
      TextView positioningTime = ViewBindings.findChildViewById(rootView, id);
      if (positioningTime == null) {
        break missingId;
      }

      // Casts the root without a check. If the root is not a SwipeRefreshLayout, the
      // ClassCastException comes only after the lookups above succeed; a missing view earlier in
      // the order throws NullPointerException first.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      // Lookups resume on the same pattern after the root cast, so ids below are still checked in
      // order, and the first missing one ends the block.
      id = R.id.start_car;
      LinearLayout startCar = ViewBindings.findChildViewById(rootView, id);
      if (startCar == null) {
        break missingId;
      }

      id = R.id.start_pro;
      ProgressBar startPro = ViewBindings.findChildViewById(rootView, id);
      if (startPro == null) {
        break missingId;
      }

      id = R.id.stat_iv;
      ImageView statIv = ViewBindings.findChildViewById(rootView, id);
      if (statIv == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.txt_carfind;
      TextView txtCarfind = ViewBindings.findChildViewById(rootView, id);
      if (txtCarfind == null) {
        break missingId;
      }

      id = R.id.unlocking_car;
      LinearLayout unlockingCar = ViewBindings.findChildViewById(rootView, id);
      if (unlockingCar == null) {
        break missingId;
      }

      id = R.id.unlocking_iv;
      ImageView unlockingIv = ViewBindings.findChildViewById(rootView, id);
      if (unlockingIv == null) {
        break missingId;
      }

      id = R.id.unlocking_pro;
      ProgressBar unlockingPro = ViewBindings.findChildViewById(rootView, id);
      if (unlockingPro == null) {
        break missingId;
      }

      // Reached only when none of the lookups above returned null. The root is cast again for the
      // rootView parameter, and the local refresh is that same root.
      return new FragmentCarConditionBinding((SwipeRefreshLayout) rootView, battery, batteryImg,
          bindDev, bleConnect, carMotion, cutoffCar, cutoffIv, cutoffPro, goCyclingStatistics,
          goToNavi, icCar, icCarfind, l1, lin2, line4, ll, lockCar, lockIv, lockPro, lockSeatIv,
          lockVoiceIv, mileage, positioningNavi, positioningTime, refresh, startCar, startPro,
          statIv, tvAddress, txtCarfind, unlockingCar, unlockingIv, unlockingPro);
    }
    // For example, if ble_connect is absent, the lookups for battery, battery_img and bind_dev
    // succeed and the next one fails, so id holds R.id.ble_connect. getResourceName then gives its
    // full name in package:type/entry form, and only that first missing id is reported even if
    // later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException for a missing required view, so callers that catch exceptions
    // around bind or inflate should expect that type, not an Android resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
