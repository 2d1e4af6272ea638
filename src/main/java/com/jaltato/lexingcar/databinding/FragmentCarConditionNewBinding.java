/*
 * Binds the views of the fragment_car_condition_new layout to typed final fields, so callers reach
 * each child without their own findViewById calls. Callers either pass an already-inflated tree to
 * bind or call one of the inflate overloads, which inflate the layout and then go through bind.
 * bind looks up each required child by id in a fixed order and throws on the first one that is
 * absent, so a returned instance never holds a null field. The root is a SwipeRefreshLayout that
 * is exposed twice, as rootView and as refresh.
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
 * Holds view references only and no other state; every field is final and is set once by the
 * constructor.
 */
public final class FragmentCarConditionNewBinding implements ViewBinding {
  /**
   * Top view of the inflated layout and the value returned by getRoot; bind sets it to the same
   * object as refresh.
   */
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

  /**
   * Guidelines are bound like any other child, so the layout must keep the lin2, line4 and line_v
   * ids or bind fails.
   */
  @NonNull
  public final Guideline lin2;

  @NonNull
  public final Guideline line4;

  @NonNull
  public final Guideline lineV;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout lockCar;

  @NonNull
  public final ImageView lockIv;

  @NonNull
  public final ProgressBar lockPro;

  @NonNull
  public final LinearLayout lockSeat;

  @NonNull
  public final ImageView lockSeatIv;

  @NonNull
  public final LinearLayout lockVoice;

  @NonNull
  public final ImageView lockVoiceIv;

  @NonNull
  public final TextView mileage;

  @NonNull
  public final TextView positioningNavi;

  @NonNull
  public final TextView positioningTime;

  /**
   * Not looked up by id: bind casts the root itself, so refresh and rootView are one view, and
   * calls through either act on the same swipe-refresh state.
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

  public FragmentCarConditionNewBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView battery, @NonNull ImageView batteryImg, @NonNull TextView bindDev,
      @NonNull TextView bleConnect, @NonNull TextView carMotion, @NonNull LinearLayout cutoffCar,
      @NonNull ImageView cutoffIv, @NonNull ProgressBar cutoffPro,
      @NonNull RelativeLayout goCyclingStatistics, @NonNull LinearLayout goToNavi,
      @NonNull ImageView icCar, @NonNull ImageView icCarfind, @NonNull LinearLayout l1,
      @NonNull Guideline lin2, @NonNull Guideline line4, @NonNull Guideline lineV,
      @NonNull LinearLayout ll, @NonNull LinearLayout lockCar, @NonNull ImageView lockIv,
      @NonNull ProgressBar lockPro, @NonNull LinearLayout lockSeat,
      @NonNull ImageView lockSeatIv, @NonNull LinearLayout lockVoice,
      @NonNull ImageView lockVoiceIv, @NonNull TextView mileage,
      @NonNull TextView positioningNavi, @NonNull TextView positioningTime,
      @NonNull SwipeRefreshLayout refresh, @NonNull LinearLayout startCar,
      @NonNull ProgressBar startPro, @NonNull ImageView statIv, @NonNull TextView tvAddress,
      @NonNull TextView txtCarfind, @NonNull LinearLayout unlockingCar,
      @NonNull ImageView unlockingIv, @NonNull ProgressBar unlockingPro) {
    // Fields are assigned in parameter order, and bind passes its arguments positionally; since
    // many parameters share a type, swapping two TextViews there would still compile and bind the
    // wrong views.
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
    this.lineV = lineV;
    this.ll = ll;
    this.lockCar = lockCar;
    this.lockIv = lockIv;
    this.lockPro = lockPro;
    this.lockSeat = lockSeat;
    this.lockSeatIv = lockSeatIv;
    this.lockVoice = lockVoice;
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

  /**
   * Returns the SwipeRefreshLayout type rather than plain View, so callers get the refresh API
   * from getRoot without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_* attributes on the root are not turned into layout params
   * and the view is left unattached for the caller to add.
   */
  @NonNull
  public static FragmentCarConditionNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, since parent.addView is then
   * called directly.
   */
  @NonNull
  public static FragmentCarConditionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot as false, so parent only supplies layout params and inflate
    // returns the layout's own root rather than parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_car_condition_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child raises an exception even though the view
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a SwipeRefreshLayout holding all the required
   * ids. A root of another type fails with ClassCastException, but only once the earlier lookups
   * have passed.
   */
  @NonNull
  public static FragmentCarConditionNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming exactly the view that was
    // not found. Checks run in this order: with battery and battery_img present but bind_dev
    // absent, id ends as R.id.bind_dev and no later id is tried.
    missingId: {
      id = R.id.battery;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when there is no match. Its result is cast to the local's type, so a view of another class
      // under this id throws ClassCastException instead of taking the break.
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
      Guideline lin2 = ViewBindings.findChildViewById(rootView, id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.line4;
      Guideline line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line_v;
      Guideline lineV = ViewBindings.findChildViewById(rootView, id);
      if (lineV == null) {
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

      id = R.id.lock_seat;
      LinearLayout lockSeat = ViewBindings.findChildViewById(rootView, id);
      if (lockSeat == null) {
        break missingId;
      }

      id = R.id.lock_seat_iv;
      ImageView lockSeatIv = ViewBindings.findChildViewById(rootView, id);
      if (lockSeatIv == null) {
        break missingId;
      }

      id = R.id.lock_voice;
      LinearLayout lockVoice = ViewBindings.findChildViewById(rootView, id);
      if (lockVoice == null) {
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

      // The root is reused as refresh instead of being searched for. This cast comes after the
      // positioning_time check, so a missing earlier child is reported before a wrong root type
      // is.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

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

      // Reached only when every lookup succeeded; the root is cast again for rootView, giving the
      // same object as refresh.
      return new FragmentCarConditionNewBinding((SwipeRefreshLayout) rootView, battery, batteryImg,
          bindDev, bleConnect, carMotion, cutoffCar, cutoffIv, cutoffPro, goCyclingStatistics,
          goToNavi, icCar, icCarfind, l1, lin2, line4, lineV, ll, lockCar, lockIv, lockPro,
          lockSeat, lockSeatIv, lockVoice, lockVoiceIv, mileage, positioningNavi, positioningTime,
          refresh, startCar, startPro, statIv, tvAddress, txtCarfind, unlockingCar, unlockingIv,
          unlockingPro);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so in the bind_dev
    // example above the message ends in id/bind_dev.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so every binding that bind returns has all of its fields
    // set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
