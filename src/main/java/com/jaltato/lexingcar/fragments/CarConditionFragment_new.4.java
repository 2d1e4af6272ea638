package com.jaltato.lexingcar.fragments;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.amap.api.maps.TextureMapView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.help.Tip;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.activitys.BindingDeviceActivity;
import com.jaltato.lexingcar.activitys.QRcodeSanActivity;
import com.jaltato.lexingcar.activitys.ShowMarkActivity;
import com.jaltato.lexingcar.activitys.WebViewActivity;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.common.UserInfo;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.utils.ToastUtils;
import com.jaltato.lexingcar.views.CarInfoWindow;
import com.jaltato.lexingcar.views.CustomImageView;
import com.jaltato.lexingcar.views.SlideCarViewDragHelper;

/**
 * This fragment shows the bound car: its name, controls, connection status, address, and map. It
 * also handles rebinding through a QR scan.
 */
@SuppressLint("NewApi")
public class CarConditionFragment_new extends Fragment implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {
    public Context mContext;
    public View mRootView = null;
    public LinearLayout lin_car_msg;
    public TextView car_name;
    public ImageView car_name_set, car_name_logo;
    public CarInfoWindow mCarInfoWindow = null;
    public PhoneApplication mApplication;
    public SlideCarViewDragHelper mSlideCarViewDragHelper;
    public ImageView ic_car;
    public TextView mTvAddress, mBattery, mMileage, mCarMotion, mBleConnect, mGPSConnet,
            m4GConnet, mPositioningTime;
    public CustomImageView carImg_power_on_off, carImg_lockSwitch, carImg_find, carImg_power_zuotong, carImg_jingyinshefang;


    public ImageView image_adv, battery_img;

    public BleCTools mBleCTools;

    public SwipeRefreshLayout mRefresh;

    public DBManager mManager;

    public TextureMapView mapView;

    public LatLonPoint lonPoint;
    public GeocodeSearch mGeocoderSearch;

    /**
     * 初始化以及窗口的实例化等操作，
     */
    private void initView() {
        initDeepSeek();
        // The map view is bound only for version type 1. For any other type, an existing map is
        // destroyed and set to null, so any later use of mapView must check it for null.
        if (mApplication.GetVersionNewstype() == 1) {
            mapView = (TextureMapView) mRootView.findViewById(R.id.carstate_mapview);
        } else {
            if (mapView != null) {
                mapView.onDestroy();
                mapView = null;
            }
        }

        car_name = (TextView) mRootView.findViewById(R.id.car_name);
        car_name_set = (ImageView) mRootView.findViewById(R.id.car_name_set);
        car_name_logo = (ImageView) mRootView.findViewById(R.id.car_name_logo);
        image_adv = (ImageView) mRootView.findViewById(R.id.image_adv);

        image_adv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String web_url = null;
                // The first advert's link is used only if it is non-empty and not the literal text
                // "null", ignoring case. With no adverts, the click does nothing.
                if (mApplication.shopdata_adv_new.size() > 0 && !TextUtils.isEmpty(mApplication.shopdata_adv_new.get(0).web_shop) && !mApplication.shopdata_adv_new.get(0).web_shop.equalsIgnoreCase("null")) {
                    web_url = mApplication.shopdata_adv_new.get(0).web_shop;
                }
                if (!TextUtils.isEmpty(web_url)) {
                    Intent wIntent = new Intent(getActivity(), WebViewActivity.class);
                    wIntent.putExtra("web_url", web_url);
                    // NEW_TASK lets the web page start even when this fragment's activity is not
                    // the launching context.
                    wIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(wIntent);
                }
            }
        });

        lin_car_msg = (LinearLayout) mRootView.findViewById(R.id.lin_car_msg);
        car_name_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showCostomDialog();
            }
        });
        car_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // binduserType 1 is refused before the bind check, so those users never get the
                // popup.
                if (mApplication.mUserInfo.binduserType == 1) {
                    Toast.makeText(mApplication, "子用不支持", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mApplication.mUserInfo.isBind) {
                    if (mCarInfoWindow == null) {
                        // The popup is built once, with a width of car_name's width plus 80 and a
                        // height of 400. Later clicks only refresh its data. The listener is set
                        // again on every show.
                        mCarInfoWindow = new CarInfoWindow(getActivity(), car_name.getWidth() + 80, 400);
                        mCarInfoWindow.setShowAddress(false);
                    } else {
                        mCarInfoWindow.updataDate();
                    }
                    mCarInfoWindow.SetOnClikLisennr(mPopWindowClikeLisenner);
                    mCarInfoWindow.showAsDropDown(car_name, 0, 5);
                } else {
                    Toast.makeText(mApplication, "设备未绑定", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Users with binduserType 1 always see the fixed default name. The stored nickname is
        // neither read nor changed for them.
        if (mApplication.mUserInfo.binduserType == 1) {
            car_name.setText("我的爱车");
        } else {
            // The nickname is read from the database only when the in-memory value is empty. The
            // lookup is keyed by loginId and btSn.
            if (TextUtils.isEmpty(mApplication.mUserInfo.device_nike)) {
                mApplication.mUserInfo.device_nike = (String) mManager.getDBValue("user_message", "login_id", mApplication.mUserInfo.loginId,
                        "device_nike", mApplication.mUserInfo.btSn);
            }
            // An empty nickname, or the plain default, is replaced by the serial-suffixed form.
            // This result is written back into mUserInfo, not just shown.
            if (TextUtils.isEmpty(mApplication.mUserInfo.device_nike) || mApplication.mUserInfo.device_nike.equals("我的爱车")) {
                if (!TextUtils.isEmpty(mApplication.mUserInfo.btSn) && mApplication.mUserInfo.btSn.length() > 8) {
                    // The default nickname takes the serial from index 8 onward. A 12-character
                    // btSn adds its last 4 characters to "我的爱车". The length > 8 check keeps the
                    // suffix non-empty; a shorter or empty btSn gives the bare default.
                    mApplication.mUserInfo.device_nike = "我的爱车" + mApplication.mUserInfo.btSn.substring(8);
                } else {
                    mApplication.mUserInfo.device_nike = "我的爱车";
                }
                car_name.setText(mApplication.mUserInfo.device_nike);
            } else {
                car_name.setText(mApplication.mUserInfo.device_nike);
            }
        }

        carImg_power_on_off = (CustomImageView) mRootView.findViewById(R.id.carImg_power_on_off);
        carImg_lockSwitch = (CustomImageView) mRootView.findViewById(R.id.carImg_lockSwitch);
        carImg_find = (CustomImageView) mRootView.findViewById(R.id.carImg_find);
        carImg_power_zuotong = (CustomImageView) mRootView.findViewById(R.id.carImg_power_zuotong);
        carImg_jingyinshefang = (CustomImageView) mRootView.findViewById(R.id.carImg_jingyinshefang);

        mSlideCarViewDragHelper = (SlideCarViewDragHelper) mRootView.findViewById(R.id.car_slidecarviewdraghelper);
        mSlideCarViewDragHelper.setSlideCarViewDragHelperListenner(mSlideCarViewDragHelperListenner);
        ic_car = (ImageView) mRootView.findViewById(R.id.ic_car);


        // updata_webinfo runs after the slide helper and car image are bound but before the status
        // text views are found.
        updata_webinfo();

        mBleConnect = (TextView) mRootView.findViewById(R.id.ble_connect);
        mGPSConnet = (TextView) mRootView.findViewById(R.id.gps_connect);
        m4GConnet = (TextView) mRootView.findViewById(R.id.net4g_connect);

        mBleConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A tap reconnects only when BLE is disconnected and a mac is known. Tapping while
                // connected does nothing.
                if (!mBleCTools.isBleConnect() && !TextUtils.isEmpty(mApplication.mUserInfo.mac))
                    mBleCTools.connect(mApplication.mUserInfo.mac);
            }
        });

        mBattery = (TextView) mRootView.findViewById(R.id.battery);
        battery_img = (ImageView) mRootView.findViewById(R.id.battery_img);

        mMileage = (TextView) mRootView.findViewById(R.id.mileage);
        mCarMotion = (TextView) mRootView.findViewById(R.id.car_motion);

        mPositioningTime = (TextView) mRootView.findViewById(R.id.positioning_time);

        mTvAddress = (TextView) mRootView.findViewById(R.id.tv_address);

        // The navigation entry is shown under the same version-type rule as the map above.
        if (mApplication.GetVersionNewstype() != 1) {
            mRootView.findViewById(R.id.cat1_go_to_navi).setVisibility(View.GONE);
        } else {
            mRootView.findViewById(R.id.cat1_go_to_navi).setVisibility(View.VISIBLE);
        }
        mRootView.findViewById(R.id.tv_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mApplication.mUserInfo.binduserType == 1) {
                    Toast.makeText(mContext, "子用户不支持", Toast.LENGTH_SHORT).show();
                    return;
                }
                String addr = mTvAddress.getText().toString().trim();
                // The four address handlers are identical. Each needs more than 3 characters of
                // trimmed address text and a known lonPoint, and each opens the mark screen in
                // mode 1 with the Tip inside the "bund" bundle.
                if (addr.length() > 3 && lonPoint != null) {
                    Tip tip = new Tip();
                    tip.setAddress(addr);
                    tip.setPostion(lonPoint);

                    Bundle b = new Bundle();
                    b.putParcelable("tip", tip);

                    Intent intent = new Intent(mContext, ShowMarkActivity.class);
                    intent.putExtra("mode", 1);
                    intent.putExtra("bund", b);
                    mContext.startActivity(intent);
                }

            }
        });

        mRootView.findViewById(R.id.adress_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mApplication.mUserInfo.binduserType == 1) {
                    Toast.makeText(mContext, "子用户不支持", Toast.LENGTH_SHORT).show();
                    return;
                }
                String addr = mTvAddress.getText().toString().trim();
                if (addr.length() > 3 && lonPoint != null) {
                    Tip tip = new Tip();
                    tip.setAddress(addr);
                    tip.setPostion(lonPoint);

                    Bundle b = new Bundle();
                    b.putParcelable("tip", tip);

                    Intent intent = new Intent(mContext, ShowMarkActivity.class);
                    intent.putExtra("mode", 1);
                    intent.putExtra("bund", b);
                    mContext.startActivity(intent);
                }

            }
        });
        mRootView.findViewById(R.id.cat1_go_to_tv_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mApplication.mUserInfo.binduserType == 1) {
                    Toast.makeText(mContext, "子用户不支持", Toast.LENGTH_SHORT).show();
                    return;
                }
                String addr = mTvAddress.getText().toString().trim();
                if (addr.length() > 3 && lonPoint != null) {
                    Tip tip = new Tip();
                    tip.setAddress(addr);
                    tip.setPostion(lonPoint);

                    Bundle b = new Bundle();
                    b.putParcelable("tip", tip);

                    Intent intent = new Intent(mContext, ShowMarkActivity.class);
                    intent.putExtra("mode", 1);
                    intent.putExtra("bund", b);
                    mContext.startActivity(intent);
                }

            }
        });
        mRootView.findViewById(R.id.cat1_go_to_tv_address_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mApplication.mUserInfo.binduserType == 1) {
                    Toast.makeText(mContext, "子用户不支持", Toast.LENGTH_SHORT).show();
                    return;
                }
                String addr = mTvAddress.getText().toString().trim();
                if (addr.length() > 3 && lonPoint != null) {
                    Tip tip = new Tip();
                    tip.setAddress(addr);
                    tip.setPostion(lonPoint);

                    Bundle b = new Bundle();
                    b.putParcelable("tip", tip);

                    Intent intent = new Intent(mContext, ShowMarkActivity.class);
                    intent.putExtra("mode", 1);
                    intent.putExtra("bund", b);
                    mContext.startActivity(intent);
                }

            }
        });

        mRefresh = (SwipeRefreshLayout) mRootView.findViewById(R.id.refresh);

        mRefresh.setColorSchemeColors(android.graphics.Color.BLACK, android.graphics.Color.GREEN,
                android.graphics.Color.RED, android.graphics.Color.YELLOW, android.graphics.Color.BLUE);

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mApplication.GetVersionNewstype() == 1) {
                    // A manual refresh asks for state 1 only when GetVersionNewstype() is 1 and at
                    // least 10 s (10 * 1000 ms) have passed since GPSData_reshTime. Otherwise it
                    // asks for state 0. For example, if the last GPS refresh was 4 s ago, a pull
                    // gives getDeviceState(0).
                    if ((System.currentTimeMillis() - mApplication.mUserInfo.GPSData_reshTime) >= 10 * 1000) {
                        getDeviceState(1);
                        return;
                    }
                }
                getDeviceState(0);
            }
        });

        // Initial button states are set to 0 and the car state to -1 before any device data
        // arrives. Grid item 13 is also reset, with a -1 argument.
        carImg_lockSwitch.SwitchBtn(0);
        updata_gridView_datasSwitch(13, 0, -1, null);
        carImg_jingyinshefang.SwitchBtn(0);
        carImg_find.SwitchBtn(0);
        carImg_power_on_off.SwitchBtn(0);

        mSlideCarViewDragHelper.setCarState(-1);

        carImg_power_on_off.setOnClickListener(this);
        carImg_lockSwitch.setOnClickListener(this);
        carImg_find.setOnClickListener(this);
        carImg_power_zuotong.setOnClickListener(this);
        carImg_jingyinshefang.setOnClickListener(this);

        // Errors from creating GeocodeSearch are ignored, so mGeocoderSearch can stay null and
        // reverse geocoding must check for that.
        try {
            mGeocoderSearch = new GeocodeSearch(mContext);
            mGeocoderSearch.setOnGeocodeSearchListener(this);
        } catch (Exception e) {
        }

        initNavi();
    }

    private void btnQrScan() {
        // When Bluetooth is off and IsBTScan allows it, only the enable prompt is shown and no
        // scan starts. The user must trigger the scan again after enabling.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled() && mApplication.IsBTScan(getActivity())) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, 0x000000A1);
        } else {
            IntentIntegrator integrator = new IntentIntegrator(this.getActivity());
            integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
            integrator.setPrompt("将二维码/条码放入框内，即可自动扫描");//设置提示语
            integrator.setOrientationLocked(false);
            integrator.setCaptureActivity(QRcodeSanActivity.class);//设置捕获活动
            integrator.initiateScan();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult gives null for request codes that are not from the scan. Those,
        // including the Bluetooth-enable request 0xA1, go to super. A cancelled scan has null
        // contents and does nothing.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                String sn = result.getContents();
                if (TextUtils.isEmpty(sn)) {
                    ToastUtils.Companion.showMsg(mContext, "设备号不能为空", Gravity.CENTER);
                    return;
                }
                // The length bounds are inclusive, 5 to 13, and are measured on the trimmed text.
                // The value stored in btSn below is the untrimmed scan result.
                if (sn.trim().length() < 5 || sn.trim().length() > 13) {
                    ToastUtils.Companion.showMsg(mContext, "设备号格式不对", Gravity.CENTER);
                    return;
                }
                // The order matters here. mac is copied to device_mac_temp before it is set to
                // null, so the old device address is kept while every other binding field is reset
                // for the new bind.
                mApplication.getSpHelper().setParameter("sp_location_carbt_bind", 0);//切换绑定方式
                mApplication.mUserInfo.device_mac_temp = mApplication.mUserInfo.mac;
                mApplication.Is_User_bind = true;
                mApplication.mUserInfo.isBind = false;//切换绑定方式后就要解除原来的绑定了。
                mApplication.mUserInfo.mac = null;
                mApplication.mUserInfo.device_imei = null;
                mApplication.mUserInfo.device_iccid = null;
                mApplication.mUserInfo.device_nike = "我的爱车";
                mApplication.mUserInfo.mGPSData = null;
                // The link is closed only if BLE is connected, with BT_adrees cleared first. The
                // 300 ms sleep blocks this thread before btSn is replaced and the binding screen
                // opens.
                if (mApplication.getBleCTools().isBleConnect()) {
                    mApplication.getBleCTools().BT_adrees = null;
                    mApplication.getBleCTools().close(false);
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                mApplication.mUserInfo.btSn = sn;
                Intent mIntent = new Intent(mContext, BindingDeviceActivity.class);
                mIntent.putExtra("bindMode", 1);
                startActivity(mIntent);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
