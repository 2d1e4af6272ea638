/*
 * Holds typed references to the ID'd views of the car_state_fragment layout so callers can reach
 * them without their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds each required child by ID in a fixed order and calls the constructor only if
 * all of them are present. The first missing ID stops the search with a NullPointerException that
 * names it. The layout root must be a SwipeRefreshLayout, and it is exposed twice, as rootView and
 * as refresh; every field is final and set once in the constructor.
 */
package com.jaltato.lexingcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.views.CustomImageView;
import com.jaltato.lexingcar.views.DragImageView;
import com.jaltato.lexingcar.views.LoadingView;
import com.jaltato.lexingcar.views.SlideCarViewDragHelper;

public final class CarStateFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as refresh, so either name reaches the
   * pull-to-refresh container.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView adressImg;

  @NonNull
  public final TextView adressTitlie;

  @NonNull
  public final TextView battery;

  @NonNull
  public final ImageView batteryImg;

  @NonNull
  public final TextView bleConnect;

  @NonNull
  public final ImageView carDraghelperThum;

  /**
   * The five CustomImageView fields are typed as the app's own view class, so its members can be
   * used without a cast.
   */
  @NonNull
  public final CustomImageView carImgFind;

  @NonNull
  public final CustomImageView carImgJingyinshefang;

  @NonNull
  public final CustomImageView carImgLockSwitch;

  @NonNull
  public final CustomImageView carImgPowerOnOff;

  @NonNull
  public final CustomImageView carImgPowerZuotong;

  @NonNull
  public final RelativeLayout carLinCtru;

  @NonNull
  public final TextView carMotion;

  @NonNull
  public final TextView carName;

  @NonNull
  public final ImageView carNameLogo;

  @NonNull
  public final ImageView carNameSet;

  @NonNull
  public final SlideCarViewDragHelper carSlidecarviewdraghelper;

  /**
   * Map view class from the AMap SDK. The binding only stores this reference and calls none of its
   * methods.
   */
  @NonNull
  public final TextureMapView carstateMapview;

  @NonNull
  public final RelativeLayout cat1GoToNavi;

  @NonNull
  public final RelativeLayout cat1GoToTvAddress;

  @NonNull
  public final TextView cat1GoToTvAddressTxt;

  @NonNull
  public final DragImageView deepseekImg;

  @NonNull
  public final LinearLayout dotContainer;

  @NonNull
  public final ImageView dragImgLeft;

  @NonNull
  public final ImageView dragImgRight;

  @NonNull
  public final LoadingView dragLoadView;

  @NonNull
  public final TextView dragTxtHini;

  @NonNull
  public final TextView gpsConnect;

  @NonNull
  public final ImageView icCar;

  @NonNull
  public final ImageView imageAdv;

  @NonNull
  public final RelativeLayout linBattery;

  @NonNull
  public final LinearLayout linCarMsg;

  @NonNull
  public final RelativeLayout linMileage;

  @NonNull
  public final TextView mileage;

  @NonNull
  public final TextView net4gConnect;

  @NonNull
  public final TextView positioningTime;

  @NonNull
  public final RecyclerView recyclerViewCarinfo;

  /**
   * Not found by a child lookup: bind fills it by casting the root itself, so it and rootView
   * always refer to the same SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RelativeLayout relMiBetyy;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView txtDraghelperBg;

  @NonNull
  public final TextView txtMili;

  public CarStateFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView adressImg, @NonNull TextView adressTitlie, @NonNull TextView battery,
      @NonNull ImageView batteryImg, @NonNull TextView bleConnect,
      @NonNull ImageView carDraghelperThum, @NonNull CustomImageView carImgFind,
      @NonNull CustomImageView carImgJingyinshefang, @NonNull CustomImageView carImgLockSwitch,
      @NonNull CustomImageView carImgPowerOnOff, @NonNull CustomImageView carImgPowerZuotong,
      @NonNull RelativeLayout carLinCtru, @NonNull TextView carMotion, @NonNull TextView carName,
      @NonNull ImageView carNameLogo, @NonNull ImageView carNameSet,
      @NonNull SlideCarViewDragHelper carSlidecarviewdraghelper,
      @NonNull TextureMapView carstateMapview, @NonNull RelativeLayout cat1GoToNavi,
      @NonNull RelativeLayout cat1GoToTvAddress, @NonNull TextView cat1GoToTvAddressTxt,
      @NonNull DragImageView deepseekImg, @NonNull LinearLayout dotContainer,
      @NonNull ImageView dragImgLeft, @NonNull ImageView dragImgRight,
      @NonNull LoadingView dragLoadView, @NonNull TextView dragTxtHini,
      @NonNull TextView gpsConnect, @NonNull ImageView icCar, @NonNull ImageView imageAdv,
      @NonNull RelativeLayout linBattery, @NonNull LinearLayout linCarMsg,
      @NonNull RelativeLayout linMileage, @NonNull TextView mileage,
      @NonNull TextView net4gConnect, @NonNull TextView positioningTime,
      @NonNull RecyclerView recyclerViewCarinfo, @NonNull SwipeRefreshLayout refresh,
      @NonNull RelativeLayout relMiBetyy, @NonNull TextView tvAddress,
      @NonNull TextView txtDraghelperBg, @NonNull TextView txtMili) {
    this.rootView = rootView;
    this.adressImg = adressImg;
    this.adressTitlie = adressTitlie;
    this.battery = battery;
    this.batteryImg = batteryImg;
    this.bleConnect = bleConnect;
    this.carDraghelperThum = carDraghelperThum;
    this.carImgFind = carImgFind;
    this.carImgJingyinshefang = carImgJingyinshefang;
    this.carImgLockSwitch = carImgLockSwitch;
    this.carImgPowerOnOff = carImgPowerOnOff;
    this.carImgPowerZuotong = carImgPowerZuotong;
    this.carLinCtru = carLinCtru;
    this.carMotion = carMotion;
    this.carName = carName;
    this.carNameLogo = carNameLogo;
    this.carNameSet = carNameSet;
    this.carSlidecarviewdraghelper = carSlidecarviewdraghelper;
    this.carstateMapview = carstateMapview;
    this.cat1GoToNavi = cat1GoToNavi;
    this.cat1GoToTvAddress = cat1GoToTvAddress;
    this.cat1GoToTvAddressTxt = cat1GoToTvAddressTxt;
    this.deepseekImg = deepseekImg;
    this.dotContainer = dotContainer;
    this.dragImgLeft = dragImgLeft;
    this.dragImgRight = dragImgRight;
    this.dragLoadView = dragLoadView;
    this.dragTxtHini = dragTxtHini;
    this.gpsConnect = gpsConnect;
    this.icCar = icCar;
    this.imageAdv = imageAdv;
    this.linBattery = linBattery;
    this.linCarMsg = linCarMsg;
    this.linMileage = linMileage;
    this.mileage = mileage;
    this.net4gConnect = net4gConnect;
    this.positioningTime = positioningTime;
    this.recyclerViewCarinfo = recyclerViewCarinfo;
    this.refresh = refresh;
    this.relMiBetyy = relMiBetyy;
    this.tvAddress = tvAddress;
    this.txtDraghelperBg = txtDraghelperBg;
    this.txtMili = txtMili;
  }

  /**
   * Meets the ViewBinding contract with a covariant SwipeRefreshLayout return, so callers need no
   * cast to use refresh-specific methods.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
   * until the view is added to a container.
   */
  @NonNull
  public static CarStateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates unattached, so the returned view is the layout root rather than the parent; a
   * non-null parent still lets the inflater build matching LayoutParams. When attachToParent is
   * true, the root is added by hand, so parent must be non-null then or addView throws
   * NullPointerException.
   */
  @NonNull
  public static CarStateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_state_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view fails only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches only the descendants of rootView, never rootView
   * itself. That is why refresh below is taken from the root directly instead of being looked up.
   */
  @NonNull
  public static CarStateFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Labelled block that gives every failed lookup one exit: each break jumps to the error path
    // after the block, while success leaves through the return at its end.
    missingId: {
      id = R.id.adress_img;
      // The generic return type is inferred from the local's declared type. A view with this ID
      // but an incompatible class therefore throws ClassCastException here, before the null check
      // is reached.
      ImageView adressImg = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant has this ID. The same check-and-break pattern repeats
      // for every lookup below.
      if (adressImg == null) {
        break missingId;
      }

      id = R.id.adress_titlie;
      TextView adressTitlie = ViewBindings.findChildViewById(rootView, id);
      if (adressTitlie == null) {
        break missingId;
      }

      id = R.id.battery;
      TextView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      // Worked case: if battery_img is absent, the three lookups above succeed, id is set to
      // R.id.battery_img, the null check breaks out, and the error names battery_img.
      id = R.id.battery_img;
      ImageView batteryImg = ViewBindings.findChildViewById(rootView, id);
      if (batteryImg == null) {
        break missingId;
      }

      id = R.id.ble_connect;
      TextView bleConnect = ViewBindings.findChildViewById(rootView, id);
      if (bleConnect == null) {
        break missingId;
      }

      id = R.id.car_draghelper_thum;
      ImageView carDraghelperThum = ViewBindings.findChildViewById(rootView, id);
      if (carDraghelperThum == null) {
        break missingId;
      }

      // From here the locals are CustomImageView, so the cast inferred at each assignment checks
      // against that class rather than ImageView.
      id = R.id.carImg_find;
      CustomImageView carImgFind = ViewBindings.findChildViewById(rootView, id);
      if (carImgFind == null) {
        break missingId;
      }

      id = R.id.carImg_jingyinshefang;
      CustomImageView carImgJingyinshefang = ViewBindings.findChildViewById(rootView, id);
      if (carImgJingyinshefang == null) {
        break missingId;
      }

      id = R.id.carImg_lockSwitch;
      CustomImageView carImgLockSwitch = ViewBindings.findChildViewById(rootView, id);
      if (carImgLockSwitch == null) {
        break missingId;
      }

      id = R.id.carImg_power_on_off;
      CustomImageView carImgPowerOnOff = ViewBindings.findChildViewById(rootView, id);
      if (carImgPowerOnOff == null) {
        break missingId;
      }

      id = R.id.carImg_power_zuotong;
      CustomImageView carImgPowerZuotong = ViewBindings.findChildViewById(rootView, id);
      if (carImgPowerZuotong == null) {
        break missingId;
      }

      id = R.id.car_lin_ctru;
      RelativeLayout carLinCtru = ViewBindings.findChildViewById(rootView, id);
      if (carLinCtru == null) {
        break missingId;
      }

      id = R.id.car_motion;
      TextView carMotion = ViewBindings.findChildViewById(rootView, id);
      if (carMotion == null) {
        break missingId;
      }

      id = R.id.car_name;
      TextView carName = ViewBindings.findChildViewById(rootView, id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.car_name_logo;
      ImageView carNameLogo = ViewBindings.findChildViewById(rootView, id);
      if (carNameLogo == null) {
        break missingId;
      }

      id = R.id.car_name_set;
      ImageView carNameSet = ViewBindings.findChildViewById(rootView, id);
      if (carNameSet == null) {
        break missingId;
      }

      id = R.id.car_slidecarviewdraghelper;
      SlideCarViewDragHelper carSlidecarviewdraghelper = ViewBindings.findChildViewById(rootView, id);
      if (carSlidecarviewdraghelper == null) {
        break missingId;
      }

      id = R.id.carstate_mapview;
      TextureMapView carstateMapview = ViewBindings.findChildViewById(rootView, id);
      if (carstateMapview == null) {
        break missingId;
      }

      id = R.id.cat1_go_to_navi;
      RelativeLayout cat1GoToNavi = ViewBindings.findChildViewById(rootView, id);
      if (cat1GoToNavi == null) {
        break missingId;
      }

      id = R.id.cat1_go_to_tv_address;
      RelativeLayout cat1GoToTvAddress = ViewBindings.findChildViewById(rootView, id);
      if (cat1GoToTvAddress == null) {
        break missingId;
      }

      id = R.id.cat1_go_to_tv_address_txt;
      TextView cat1GoToTvAddressTxt = ViewBindings.findChildViewById(rootView, id);
      if (cat1GoToTvAddressTxt == null) {
        break missingId;
      }

      id = R.id.deepseek_img;
      DragImageView deepseekImg = ViewBindings.findChildViewById(rootView, id);
      if (deepseekImg == null) {
        break missingId;
      }

      id = R.id.dotContainer;
      LinearLayout dotContainer = ViewBindings.findChildViewById(rootView, id);
      if (dotContainer == null) {
        break missingId;
      }

      id = R.id.drag_img_left;
      ImageView dragImgLeft = ViewBindings.findChildViewById(rootView, id);
      if (dragImgLeft == null) {
        break missingId;
      }

      id = R.id.drag_img_right;
      ImageView dragImgRight = ViewBindings.findChildViewById(rootView, id);
      if (dragImgRight == null) {
        break missingId;
      }

      id = R.id.drag_load_view;
      LoadingView dragLoadView = ViewBindings.findChildViewById(rootView, id);
      if (dragLoadView == null) {
        break missingId;
      }

      id = R.id.drag_txt_hini;
      TextView dragTxtHini = ViewBindings.findChildViewById(rootView, id);
      if (dragTxtHini == null) {
        break missingId;
      }

      id = R.id.gps_connect;
      TextView gpsConnect = ViewBindings.findChildViewById(rootView, id);
      if (gpsConnect == null) {
        break missingId;
      }

      id = R.id.ic_car;
      ImageView icCar = ViewBindings.findChildViewById(rootView, id);
      if (icCar == null) {
        break missingId;
      }

      id = R.id.image_adv;
      ImageView imageAdv = ViewBindings.findChildViewById(rootView, id);
      if (imageAdv == null) {
        break missingId;
      }

      id = R.id.lin_battery;
      RelativeLayout linBattery = ViewBindings.findChildViewById(rootView, id);
      if (linBattery == null) {
        break missingId;
      }

      id = R.id.lin_car_msg;
      LinearLayout linCarMsg = ViewBindings.findChildViewById(rootView, id);
      if (linCarMsg == null) {
        break missingId;
      }

      id = R.id.lin_mileage;
      RelativeLayout linMileage = ViewBindings.findChildViewById(rootView, id);
      if (linMileage == null) {
        break missingId;
      }

      id = R.id.mileage;
      TextView mileage = ViewBindings.findChildViewById(rootView, id);
      if (mileage == null) {
        break missingId;
      }

      id = R.id.net4g_connect;
      TextView net4gConnect = ViewBindings.findChildViewById(rootView, id);
      if (net4gConnect == null) {
        break missingId;
      }

      id = R.id.positioning_time;
      TextView positioningTime = ViewBindings.findChildViewById(rootView, id);
      if (positioningTime == null) {
        break missingId;
      }

      // The RecyclerView is only located here; no adapter is attached, so it shows no items until
      // the caller sets one.
      id = R.id.recyclerView_carinfo;
      RecyclerView recyclerViewCarinfo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCarinfo == null) {
        break missingId;
      }

      // The root stands in for this view instead of a lookup, because the child search skips
      // rootView. If the root is not a SwipeRefreshLayout, this cast throws ClassCastException,
      // which does not go through the missing-ID path.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.rel_mi_betyy;
      RelativeLayout relMiBetyy = ViewBindings.findChildViewById(rootView, id);
      if (relMiBetyy == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.txt_draghelper_bg;
      TextView txtDraghelperBg = ViewBindings.findChildViewById(rootView, id);
      if (txtDraghelperBg == null) {
        break missingId;
      }

      id = R.id.txt_mili_;
      TextView txtMili = ViewBindings.findChildViewById(rootView, id);
      if (txtMili == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root is cast again for the rootView
      // parameter, so it is the same object as refresh.
      return new CarStateFragmentBinding((SwipeRefreshLayout) rootView, adressImg, adressTitlie,
          battery, batteryImg, bleConnect, carDraghelperThum, carImgFind, carImgJingyinshefang,
          carImgLockSwitch, carImgPowerOnOff, carImgPowerZuotong, carLinCtru, carMotion, carName,
          carNameLogo, carNameSet, carSlidecarviewdraghelper, carstateMapview, cat1GoToNavi,
          cat1GoToTvAddress, cat1GoToTvAddressTxt, deepseekImg, dotContainer, dragImgLeft,
          dragImgRight, dragLoadView, dragTxtHini, gpsConnect, icCar, imageAdv, linBattery, linCarMsg,
          linMileage, mileage, net4gConnect, positioningTime, recyclerViewCarinfo, refresh,
          relMiBetyy, tvAddress, txtDraghelperBg, txtMili);
    }
    // Runs only on the failure path, so resolving the name costs nothing when binding succeeds.
    // getResourceName gives the package-qualified form, such as package:id/battery_img.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true, and callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
