package com.jaltato.lexingcar.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.APPConfigInfo;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.activitys.BaseActivity;
import com.jaltato.lexingcar.activitys.BindingDeviceActivity;
import com.jaltato.lexingcar.activitys.CarSetActivity;
import com.jaltato.lexingcar.activitys.ItineraryReportActivity;
import com.jaltato.lexingcar.activitys.LocusActivity;
import com.jaltato.lexingcar.activitys.MoreActivity;
import com.jaltato.lexingcar.activitys.QRcodeSanActivity;
import com.jaltato.lexingcar.activitys.ShowMarkActivity;
import com.jaltato.lexingcar.activitys.WebViewActivity;
import com.jaltato.lexingcar.activitys.XufeiActivity;
import com.jaltato.lexingcar.activitys.YunBoxActivity;
import com.jaltato.lexingcar.bean.CarMsg;
import com.jaltato.lexingcar.bean.DeviceMsg;
import com.jaltato.lexingcar.bean.GPSData;
import com.jaltato.lexingcar.bean.RecyclerSpacesItemDecoration;
import com.jaltato.lexingcar.bean.ShopInfo;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.common.UserInfo;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.deepseek.DeepSeekDialog;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.interfaces.SlideCarViewDragHelperListenner;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.utils.AmapUtils;
import com.jaltato.lexingcar.utils.HBSimUtils;
import com.jaltato.lexingcar.utils.ProtocolTool;
import com.jaltato.lexingcar.utils.TimeUtil;
import com.jaltato.lexingcar.utils.ToastUtils;
import com.jaltato.lexingcar.views.CarInfoWindow;
import com.jaltato.lexingcar.views.CustomBindDialog;
import com.jaltato.lexingcar.views.CustomDialog;
import com.jaltato.lexingcar.views.CustomImageView;
import com.jaltato.lexingcar.views.DeviceInfoDialog;
import com.jaltato.lexingcar.views.MyLoadingView;
import com.jaltato.lexingcar.views.SlideCarViewDragHelper;
import com.jaltato.unistepnet.main.LinkService;
import com.ralranix.ride.test.RecordMainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * This fragment shows the bound car: its name, controls, connection status, address, and map. It
 * also handles rebinding through a QR scan.
 *
 * Grid menu of car functions built from device capabilities, with click handling per info_id and a
 * state refresh on resume.
 */
@SuppressLint("NewApi")
public class CarConditionFragment_new extends Fragment implements View.OnClickListener,
        GeocodeSearch.OnGeocodeSearchListener {
    public static final String TAG = "CarConditionFragment_new";
    public View mRootView = null;
    public Context mContext;
    /**
     * Last ACC flag taken from server position data in updateInfo; it is written only while the
     * vehicle is reported online.
     */
    public boolean acc = false;
    public AmapUtils mAmapUtils;
    public GeocodeSearch mGeocoderSearch;

    public JSONObject mjsonUpdate;
    /**
     * Message codes for mHandler. They start at 1, and Runnables posted with post or postDelayed
     * arrive with what 0, so they match none of the switch cases. MSG_HANDLER_UPDATE_UI carries a
     * BLE event type in arg1 and its outcome in arg2. MSG_HANDLER_UPDATE re-derives CarState and
     * reconnects. MSG_HANDLER_UPDATE_net repeats the server query, and MSG_HANDLER_UPDATE_progress
     * dismisses the loading view.
     */
    public static final int MSG_HANDLER_UPDATE_UI = 0x1;
    public static final int MSG_HANDLER_UPDATE = 0x2;
    public static final int MSG_HANDLER_UPDATE_progress = 0x3;
    public static final int MSG_HANDLER_UPDATE_net = 0x4;
    /**
     * Loading view that show_swich_progress_dialog dismisses when it is non-null and showing.
     */
    public MyLoadingView mMyLoadingView;


    /**
     * Control buttons on the car card. In this file SwitchBtn(1) is set when a command is sent,
     * and SwitchBtn(0) when its result, a cancel or a reset arrives. setMySelected mirrors the
     * current vehicle state drawn by updateView.
     */
    public CustomImageView carImg_lockSwitch;
    public CustomImageView carImg_power_on_off;
    public CustomImageView carImg_find;
    public CustomImageView carImg_power_zuotong;
    public CustomImageView carImg_jingyinshefang;

    public TextView car_name;
    public ImageView car_name_set;
    public ImageView car_name_logo;
    public LinearLayout lin_car_msg;




    public PhoneApplication mApplication;
    public DeviceInfoDialog mDialogCustom;
    public CustomDialog mDialogCustom_xf;
    public CustomDialog mDialogCustomOtherBind;
    /**
     * Set in onCreateView when binding has just finished. The mDialogBT dismiss listener consumes
     * it once, opening the rename dialog instead of running the renewal check.
     */
    public boolean IsShowCarSetInfo = false;


    /**
     * Guards showCostomDialog_xufei so that at most one SIM query is in flight. It goes back to
     * false only when the query fails, so after a success, whether or not a reminder was shown,
     * this instance does not query again.
     */
    public boolean IsshowXufeiHinidialog = false;
    public CustomBindDialog mDialogBT;
    /**
     * Its dismiss listener sets this field back to null, so a non-null value means the HID pairing
     * dialog is in use. BLE connect and scan calls are skipped while it is showing.
     */
    public CustomBindDialog mDialogHIDBT = null;

    /**
     * Result of checkBt(1): true once a connected classic Bluetooth device named GetBtName() has
     * been found. checkBt clears it before each lookup.
     */
    public boolean Isbind_bt = false;
    /**
     * Feature bits. Only bit 0, which enables the seat lock (info_id 3), is tested here. The start
     * value 6 has bit 0 clear, so the seat lock stays off until onCreateView, updateDeviceUI or
     * updateView_changedevice ORs in 0x01, for example 6 | 1 = 7.
     */
    public int app_config = 6;
    public DBManager mManager;

    public RecyclerView recyclerView_carinfo;

    public MenuRecyclerViewAdapter mMenuRecyclerViewAdapter;


    /**
     * True from onActivityCreated until onDestroy.
     */
    public boolean isUI_updata = false;


    public SlideCarViewDragHelper mSlideCarViewDragHelper;


    public TextView mGPSConnet;
    public TextView m4GConnet;
    public TextView mBleConnect;
    public TextView mPositioningTime;
    public SwipeRefreshLayout mRefresh;

    public static final int acc_4G_mode_type = 1;


    public BleCTools mBleCTools;
    public HttpManage mHttpManage;
    /**
     * Timeout passed to remoteControl: 3000 * 10 = 30000 ms.
     */
    public int timeOut = 3000 * 10;


    public TextureMapView mapView;
    /**
     * Map-coordinate position of the last fix shown, set by updateInfo after coordinate
     * conversion. The address click handlers open ShowMarkActivity only when it is non-null.
     */
    public LatLonPoint lonPoint;




    public CarInfoWindow mCarInfoWindow = null;
    public ImageView image_adv;
    public ImageView ic_car;
    /**
     * Callback of the car_name popup. Tag 1 re-initialises the screen for the device now selected,
     * and tag 2 starts a QR scan to bind another device. Other tags are ignored.
     */
    public CarInfoWindow.PopWindowClikeLisenner mPopWindowClikeLisenner = new CarInfoWindow.PopWindowClikeLisenner() {


        @Override
        public void onWindowClike(int tag) {
            if (tag == 1) {
                updateView_changedevice();
            } else if (2 == tag) {
                btnQrScan();
            }


        }
    };

    public TextView mCarMotion;


    /**
     * Handles a completed slide on the car view: left turns the engine off and right starts it.
     * Test users get an immediate simulated state and toast, and no command is sent.
     */
    public SlideCarViewDragHelperListenner mSlideCarViewDragHelperListenner = new SlideCarViewDragHelperListenner() {


        @Override
        public void SlideCarViewDragHelperDir(int carState, SlideCarViewDragHelperEVENT eventCode) {


            // Test users only get a simulated result
            if (PhoneApplication.IsTestUser) {

                if (eventCode == SlideCarViewDragHelperEVENT.VIEW_LEFT) {


                    updateView(2);
                    ToastUtils.Companion.showMsg(mContext, "熄火成功", Gravity.CENTER);

                } else if (eventCode == SlideCarViewDragHelperEVENT.VIEW_RIGHT) {
                    updateView(1);
                    ToastUtils.Companion.showMsg(mContext, "启动成功", Gravity.CENTER);


                }
                return;

            }


            // Only non-4G devices need a live BLE link here. For 4G devices, BtnACCON and
            // BtnACCOFF fall back to the remote-command dialog when BLE is down.
            if (mApplication.GetVersionNewstype() != 1) {


                if (!mBleCTools.isBleConnect()) {

                    ToastUtils.Companion.showMsg(mContext, "蓝牙未连接", Gravity.CENTER);

                    return;

                }
            }


            if (eventCode == SlideCarViewDragHelperEVENT.VIEW_LEFT) {

                BtnACCOFF();



            } else if (eventCode == SlideCarViewDragHelperEVENT.VIEW_RIGHT) {
                BtnACCON();


            }


        }
    };


    /**
     * Forwards an adapter-view click to onItemClick_carInfo. The RecyclerView click listener set
     * in initRecyclerViewData calls the same dispatcher.
     */
    public AdapterView.OnItemClickListener monItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {



            onItemClick_carInfo(i);
        }
    };


    /**
     * Menu items in display order. initRecyclerViewData hands this same list to
     * MenuRecyclerViewAdapter, so a change here is redrawn only after a notify call. Code looks
     * items up by info_id rather than by index, because the list's length varies with the device
     * type.
     */
    public ArrayList<GradViewInfo> gridView_datas;
    /**
     * 0 allows the next getDeviceState call to run searchDevice, and it becomes 1 once a query has
     * been started. While it is 1, a refresh-0 call stops after the local state and battery
     * update, so only refresh 1 repeats the position query.
     */
    public int Is_getDeviceState = 0;



    public LinearLayout dotContainer;
    public ImageView[] dots;


    /**
     * Count of consecutive queryCarLastPosition failures, reset to 0 on success. A retry is
     * scheduled only while the count is at most 2.
     */
    public int gps_fail_number = 0;
    /**
     * Locate time of the last server fix, read by updateView to choose the GPS icon for the
     * running states.
     */
    public String myLocateTime = null;
    public TextView mMileage;
    public TextView mBattery;
    public TextView mTvAddress;
    public ImageView lock_seat_iv;
    public ImageView battery_img;

    public DeepSeekDialog mDeepSeekDialog;
    public ImageView deepseek_img;

    /**
     * Runs on the main looper so that BLE and HTTP callbacks can post UI work here.
     * dispatchMessage is overridden: super first runs any posted Runnable or handleMessage, and
     * then the switch below acts on the message code.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            switch (msg.what) {
                case MSG_HANDLER_UPDATE_UI:
                {
                    // arg1 is the BLE event type (160 link state, 178, 2 lock, 3 unlock, 4
                    // ignition, 5 engine off). arg2 is its outcome: 1 for success or connected, 0
                    // for failure or disconnected.
                    int connet_type = msg.arg1;
                    int isconeect_ing = msg.arg2;
                    // Bluetooth connection state changed: 0 disconnected, 1 connected
                    if (connet_type == 160) {
                        // Removing the message first keeps only one MSG_HANDLER_UPDATE pending, so
                        // a burst of link changes yields a single re-evaluation 2 seconds after
                        // the last one.
                        mHandler.removeMessages(MSG_HANDLER_UPDATE);
                        mHandler.sendEmptyMessageDelayed(MSG_HANDLER_UPDATE, 2000);

                        // Both link states clear the pending indicators and reset the slide view
                        // to -1; they differ only in the Bluetooth icon. getDeviceState(0) then
                        // redraws from the cached BLE state and skips the network once a query has
                        // already run.
                        if (isconeect_ing == 0) {
                            carImg_power_on_off.SwitchBtn(0);
                            carImg_lockSwitch.SwitchBtn(0);

                            updata_gridView_datasSwitch(13, 0, -1, null);
                            mSlideCarViewDragHelper.setCarState(-1);


                            mBleConnect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_bt_n), null, null, null);
                            getDeviceState(0);

                        } else if (isconeect_ing == 1) {

                            carImg_power_on_off.SwitchBtn(0);
                            carImg_lockSwitch.SwitchBtn(0);

                            updata_gridView_datasSwitch(13, 0, -1, null);

                            mSlideCarViewDragHelper.setCarState(-1);

                            mBleConnect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_bt), null, null, null);
                            getDeviceState(0);


                        }


                    } else if (connet_type == 178)
                    {
                        // Event 178 refreshes the Bluetooth hint dialogs, the displayed state, the
                        // loading view, the 4G widgets, and the battery and seat-lock setup in one
                        // pass.
                        showBtHinidialog(0);
                        getDeviceState(0);
                        show_swich_progress_dialog(0, getActivity(), null);

                        updateCat1UI();
                        updateDeviceUI();
                    } else if (connet_type == 3)
                    {
                        // Unlock result

                        switch (isconeect_ing) {
                            case 0:
                                carImg_lockSwitch.SwitchBtn(0);
                                updata_gridView_datasSwitch(13, 0, -1, null);

                                // A failed unlock is reported only while ble_accState is not 1.
                                // With the engine running, the failure is neither toasted nor
                                // written to the message database.
                                if (mBleCTools.ble_accState != 1) {
                                    Toast.makeText(mContext, "解锁失败", Toast.LENGTH_SHORT).show();

                                    mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "蓝牙解锁失败", System.currentTimeMillis()), 0);
                                }

                                break;
                            case 1:

                                // The cached BLE lock flag is updated before redrawing, so the
                                // next MSG_HANDLER_UPDATE derives the same CarState (lock 0 gives
                                // 3).
                                mBleCTools.ble_lockState = 0;
                                carImg_lockSwitch.SwitchBtn(0);
                                updata_gridView_datasSwitch(13, 0, -1, null);

                                Toast.makeText(mContext, "解锁成功", Toast.LENGTH_SHORT).show();

                                // Unlocking keeps a running car at state 1; any other state
                                // becomes 3, which is off and unlocked.
                                if (mApplication.mUserInfo.CarState == 1) {
                                    updateView(1);
                                } else {

                                    updateView(3);
                                }


                                mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "蓝牙解锁成功", System.currentTimeMillis()), 0);
                                break;
                        }


                    } else if (connet_type == 2)
                    {
                        // Lock result


                        switch (isconeect_ing) {
                            case 0:
                                carImg_lockSwitch.SwitchBtn(0);
                                updata_gridView_datasSwitch(13, 0, -1, null);

                                Toast.makeText(mContext, "加锁失败", Toast.LENGTH_SHORT).show();
                                mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "蓝牙加锁失败", System.currentTimeMillis()), 0);
                                break;
                            case 1:
                                // Lock success stores lock flag 1 and shows state 2. This matches
                                // what MSG_HANDLER_UPDATE derives while ACC is off.
                                mBleCTools.ble_lockState = 1;
                                carImg_lockSwitch.SwitchBtn(0);
                                updata_gridView_datasSwitch(13, 0, -1, null);


                                mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "蓝牙加锁成功", System.currentTimeMillis()), 0);
                                Toast.makeText(mContext, "加锁成功", Toast.LENGTH_SHORT).show();
                                updateView(2);


                                break;
                        }


                    } else if (connet_type == 4)
                    {
                        // Ignition result


                        switch (isconeect_ing) {
                            case 0:
                                carImg_power_on_off.SwitchBtn(0);
                                mSlideCarViewDragHelper.setCarState(-1);
                                mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "蓝牙点火失败", System.currentTimeMillis()), 0);
                                Toast.makeText(mContext, "启动失败", Toast.LENGTH_SHORT).show();
                                break;
                            case 1:
                                // ble_accState 1 makes later MSG_HANDLER_UPDATE passes derive
                                // CarState 1, whatever the lock flag is.
                                mBleCTools.ble_accState = 1;
                                carImg_power_on_off.SwitchBtn(0);
                                mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "蓝牙点火成功", System.currentTimeMillis()), 0);
                                Toast.makeText(mContext, "启动成功", Toast.LENGTH_SHORT).show();
                                updateView(1);


                                break;
                        }


                    } else if (connet_type == 5)
                    {
                        // Engine off result


                        switch (isconeect_ing) {
                            case 0:
                                carImg_power_on_off.SwitchBtn(0);
                                mSlideCarViewDragHelper.setCarState(-1);
                                mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "蓝牙熄火失败", System.currentTimeMillis()), 0);
                                Toast.makeText(mContext, "熄火失败", Toast.LENGTH_SHORT).show();
                                break;
                            case 1:
                                mBleCTools.ble_accState = 0;
                                carImg_power_on_off.SwitchBtn(0);
                                mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "蓝牙熄火成功", System.currentTimeMillis()), 0);
                                Toast.makeText(mContext, "熄火成功", Toast.LENGTH_SHORT).show();
                                // The state shown after engine off depends on the state before it.
                                // Armed (2) stays 2, and 1, 3 or any other value becomes 3. For
                                // example, a running car (1) that is turned off shows 3.
                                if (mApplication.mUserInfo.CarState == 1) {
                                    updateView(3);
                                } else if (mApplication.mUserInfo.CarState == 2) {

                                    updateView(2);
                                } else if (mApplication.mUserInfo.CarState == 3) {

                                    updateView(3);
                                } else {

                                    updateView(3);

                                }


                                break;
                        }


                    }
                }

                break;

                case MSG_HANDLER_UPDATE:
                {
                    // With an authenticated link, the BLE flags override the stored state: ACC 1
                    // gives CarState 1, otherwise lock 1 gives 2 and lock 0 gives 3. Any other
                    // lock value leaves CarState unchanged. onResume and getDeviceState repeat
                    // this same mapping.
                    if (mBleCTools.IsAuthentication == 1) {
                        if (mBleCTools.ble_accState == 1) {

                            mApplication.mUserInfo.CarState = 1;
                        } else if (mBleCTools.ble_lockState == 1) {
                            mApplication.mUserInfo.CarState = 2;

                        } else if (mBleCTools.ble_lockState == 0) {
                            mApplication.mUserInfo.CarState = 3;

                        }
                    } else if (mBleCTools.IsAuthentication != 2) {
                        // Not yet authenticated: authenticate first
                        if (mBleCTools.isBleConnect()) {
                            // IsAuthentication is neither 1 nor 2 here. With a live link,
                            // authentication is sent and the rest of this pass is skipped, so the
                            // state waits for a later event or MSG_HANDLER_UPDATE.
                            mBleCTools.sendAuthentication(mApplication.mUserInfo.userName);
                            return;
                        }

                    }


                    // Navigation-only setups show the unknown state -1. Otherwise a missing link
                    // triggers a reconnect, and a live link redraws the stored CarState.
                    if (mApplication.IsOnelyNavi()) {
                        updateView(-1);


                    } else {


                        if (!mBleCTools.isBleConnect()) {

                            // Reconnecting needs a stored MAC. It is held back while the HID
                            // pairing dialog is showing or a HID binding is active, so the pairing
                            // flow is not interrupted.
                            if (!TextUtils.isEmpty(mApplication.mUserInfo.mac)) {
                                if (mDialogHIDBT == null || !mDialogHIDBT.isShowing()) {

                                    if (!mApplication.getBleCTools().isBindHid) {
                                        mBleCTools.connect(mApplication.mUserInfo.mac);
                                    }
                                }
                            }


                        } else {
                            updateView(mApplication.mUserInfo.CarState);
                        }
                    }


                    // A 4G device with no BLE link gets the renewal check. showCostomDialog_xufei
                    // itself keeps the SIM query from repeating.
                    if (mApplication.GetVersionNewstype() == 1) {


                        if (!mBleCTools.isBleConnect()) {

                            showCostomDialog_xufei();

                        }
                    }


                }

                break;
                // Asks the server for the state again: a retry after a failed position query, or
                // the check after a remote command.
                case MSG_HANDLER_UPDATE_net:
                {
                    // Refresh 1 bypasses the Is_getDeviceState gate in getDeviceState, so the
                    // position is queried again.
                    getDeviceState(1);
                }

                break;


                case MSG_HANDLER_UPDATE_progress:
                {


                    show_swich_progress_dialog(0, getActivity(), null);

                }

                break;
            }

        }


    };


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must be a BaseActivity, otherwise the cast throws. The singletons fetched here
        // are used from onCreateView on, which the fragment lifecycle calls after onAttach.
        mApplication = (PhoneApplication) ((BaseActivity) mContext).getApplication();
        mBleCTools = mApplication.getBleCTools();
        mManager = DBManager.getIntence(mContext);
        mAmapUtils = AmapUtils.getIntence(mContext);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isUI_updata = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LogUtils.i("CarConditionFragment_new","-----onCreateView---- ");
        ImmersionBar.with(this).init();
        // Config JSON cached under sp_json_type; the literal text default means none was stored. A
        // parse failure is logged and leaves the application fields as they were.
        String temp_str = mApplication.getSpHelper().getStringParameter("sp_json_type", "default");
        if (!temp_str.equals("default")) {
            try {
                mjsonUpdate = new JSONObject(temp_str);
                mApplication.card_jsonversion = mjsonUpdate.optInt("card_jsonversion", 0);
                // card_carBarrellock is filled from the JSON only while it is still 0, and then
                // defaults to 1 when the key is absent. A value set earlier is kept.
                if (mApplication.card_carBarrellock == 0) {
                    mApplication.card_carBarrellock = mjsonUpdate.optInt("card_carBarrellock", 1);
                }
                mApplication.card_carFindType = mjsonUpdate.optInt("card_carFindType", 0);
                LogUtils.i("CarSet_fragment", "-----mjsonUpdate---- " + mjsonUpdate.toString());

            } catch (Exception e) {
                LogUtils.e("CarSet", "-----mjsonUpdate----" + e.getMessage());
            }
        }
        mApplication.IsbindBox = false;
        // Fallback for the seat-lock flag. It is read from a per-device preference keyed by btSn,
        // only for serials of at least 10 characters, and defaults to 1.
        if (mApplication.card_carBarrellock == 0 && !TextUtils.isEmpty(mApplication.mUserInfo.btSn)
                && mApplication.mUserInfo.btSn.length() >= 10) {
            mApplication.card_carBarrellock = mApplication.getSpHelper().getIntParameter(
                    mApplication.mUserInfo.btSn, 1);
        }
        int mCar_version = mApplication.GetVersionNuber();
        // Only type 1 devices get 4G settings support. onItemClick_carInfo uses this flag to let
        // such users open CarSetActivity without BLE.
        if (mApplication.GetVersionNewstype() == 1) {
            mApplication.Issuppout4GSet = true;
        } else if (mApplication.GetVersionNewstype() != 1 || mApplication.GetVersionNuber() < 8 && mCar_version != -1) {
            mApplication.Issuppout4GSet = false;
        }
        // The inflated view is kept across onCreateView calls, so later calls rebind widgets on
        // the same tree instead of inflating again.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.car_state_fragment, container, false);
        }
        //update car state
        BluetoothAdapter mBlueadapt = BluetoothAdapter.getDefaultAdapter();
        // This applies when Bluetooth is off or IsBtLocation reports true. If binding has just
        // finished, the BT hint is re-armed and checkBt(0) looks for the car's classic Bluetooth
        // connection, and IsShowCarSetInfo makes the rename dialog follow.
        if (!mBlueadapt.isEnabled() || mApplication.IsBtLocation(getActivity())) {
            if (BindingDeviceActivity.Is_binded_finsh) {
                mApplication.IsshowBtHinidialog = false;
                IsShowCarSetInfo = true;
                checkBt(0);

            } else if ((mBleCTools.ble_head_number >= 1 || !mBleCTools.isBleConnect())
                    && mApplication.GetVersionNewstype() == 1) {
                GPSData mGPSData = mApplication.mUserInfo.mGPSData;
            }
        }
        // The TCP link is stopped when there is no BLE link, when the user is not bound, or when
        // LinkService.mNetNumber exceeds 5.
        if (!mBleCTools.isBleConnect() || !mApplication.mUserInfo.isBind || LinkService.mNetNumber > 5)
            mApplication.stopTCPLink();
        // Devices whose name starts with B2-001 to B2-005, or whose seat-lock flag is 1, get bit 0
        // set, which enables the seat lock. init reads app_config, so this must run before it.
        if (mApplication.GetDevices().startsWith("B2-001") || mApplication.GetDevices().startsWith("B2-002")
                || mApplication.GetDevices().startsWith("B2-003") || mApplication.GetDevices().startsWith("B2-004")
                || mApplication.GetDevices().startsWith("B2-005") || mApplication.card_carBarrellock == 1) {
            app_config = app_config | 0x01;
        }
        // Order matters here. initView binds the widgets that init uses, such as
        // carImg_jingyinshefang. init builds gridView_datas and the adapter, and updateCat1UI
        // reads both.
        mHttpManage = HttpManage.getInstance(mContext);
        initView();
        init();
        updateCat1UI();
        if(!mBleCTools.isBleConnect()){
            updateView(-1);
            if(TextUtils.isEmpty(mApplication.mUserInfo.mac)){
                if(!TextUtils.isEmpty(mApplication.mUserInfo.btSn) && mApplication.mUserInfo.btSn.length() > 8){
                    // No MAC is stored, so the scan name is built from the serial after its eighth
                    // character plus -ble. For example, serial ABCDEFGH1234 gives 1234-ble, which
                    // is passed to removePairDeviceHID_Scan before any scan starts.
                    BleCTools.BLE_NAME_Scan =  mApplication.mUserInfo.btSn.substring(8)+"-ble";
                    mBleCTools.removePairDeviceHID_Scan(BleCTools.BLE_NAME_Scan);
                }else {
                    // There is no btSn long enough to build a name from, so the MAC is flagged for reset.
                    mApplication.mUserInfo.is_mac_reset = 1;
                }

                // A fresh scan starts only when the HID pairing dialog is not showing and no HID
                // binding is active.
                if ((mDialogHIDBT==null|| !mDialogHIDBT.isShowing()) && !mApplication.getBleCTools().isBindHid){
                    mBleCTools.StartScanLeDevice(true,null);
                }
                //显示续费弹窗
                showCostomDialog_xufei();

            }else{
                // With a known MAC, the MAC reset state is cleared and a direct connect is tried,
                // under the same HID conditions as the scan.
                mApplication.mUserInfo.is_mac_reset = 0;
                mApplication.mUserInfo.device_mac_temp = null;
                if ((mDialogHIDBT==null|| !mDialogHIDBT.isShowing()) && !mApplication.getBleCTools().isBindHid)
                {
                    mBleCTools.connect(mApplication.mUserInfo.mac);
                }

            }

        }else {
            int carState = mApplication.mUserInfo.CarState;
        }
        // mapView exists only for type 1 devices (see initView). The map needs onCreate with the
        // saved state before onResume and onPause forward to it.
        if (mapView!=null){
            mapView.onCreate(savedInstanceState);
        }
        return mRootView;
    }

    /**
     * 显示续费弹窗
     */
    public final void showCostomDialog_xufei() {
        // Checks the SIM expiry and shows a renewal reminder, for type 1 devices only, while
        // IsshowXufeiHinidialog allows it. HBSimUtils returns a map with aDate, invDate and
        // opState, and the expiry year and month are compared with today's. The dialog is built
        // through runOnUiThread because the callback thread is not fixed here. Its confirm button
        // dismisses it and opens XufeiActivity.
        if (mApplication.GetVersionNewstype()!=1)
        {
            return;
        }
        if (IsshowXufeiHinidialog)
            return;
        IsshowXufeiHinidialog = true;
        //获取卡信息
        HBSimUtils.getIntense(mContext).getSimUtils(new HttpResultListener.HttpSimInfoListener() {
            @Override
            public void success_Siminfo(HashMap<String, Object> map) {
                String aDate = (String) map.get("aDate");   //开卡日期
                String invDate = (String) map.get("invDate");  //到期日期
                mApplication.mUserInfo.car_sim_opState = (Integer) map.get("opState");
                if (!TextUtils.isEmpty(aDate) && !TextUtils.isEmpty(invDate)) {
                    try {
                        String[] mAdate = aDate.split("-");
                        String[] minvDate = invDate.split("-");
                        // Both dates must split on dashes into at least a year and a month. A
                        // non-numeric part throws and is caught below, so no reminder is shown.
                        if (mAdate.length >= 2 && minvDate.length >= 2) {
                            Integer invYear = Integer.valueOf(minvDate[0]);
                            Integer invMonth = Integer.valueOf(minvDate[1]);
                            //获取当前日期
                            String cdate = TimeUtil.timeStamp2Date(System.currentTimeMillis());
                            // Today's year and month are read from the first two dash-separated
                            // fields of TimeUtil.timeStamp2Date.
                            String[] s1 = cdate.split("-");
                            Integer Year = Integer.valueOf(s1[0]);
                            Integer Month = Integer.valueOf(s1[1]);
                            LogUtils.i("xhd", "---get IsChongzhiDate-------" + invYear + "," + invMonth + "   " + Year + "," + Month);
                            // The reminder shows when the expiry month is at most 3 months after
                            // the current month, counted across years (or already past). For
                            // example, expiry 2027-01 in 2026-12 gives 1, so the dialog shows.
                            if ((invYear - Year) * 12 + invMonth - Month <= 3) {
                                //提示续费弹窗
                                mApplication.mUserInfo.car_sim_opState = -2;
                                // getActivity() must still be non-null when the SIM answer
                                // arrives, that is, the fragment must still be attached.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The dialog and its listener are created once and then
                                        // reused. Title, texts and colour are set again on every
                                        // show.
                                        if (mDialogCustom_xf == null) {
                                            mDialogCustom_xf = new CustomDialog(getActivity());
                                            mDialogCustom_xf.setOnDialogActionClickListener(new CustomDialog.OnDialogActionClickListener() {
                                                @Override
                                                public void onTextTitleClick() {

                                                }

                                                @Override
                                                public void onCancelClick() {
                                                    mDialogCustom_xf.dismiss();
                                                }

                                                @Override
                                                public void onConfirmClick() {
                                                    mDialogCustom_xf.dismiss();
                                                    //前往续费界面
                                                    startActivity(new Intent(mContext, XufeiActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                                }
                                            });
                                        }
                                        mDialogCustom_xf.setDialogTitleColor(getResources().getColor(R.color.colorred), 0);
                                        mDialogCustom_xf.setDialogTitle("续费提醒");
                                        mDialogCustom_xf.setDialogContent("您的网络通信即将过期,请及时续费;\n过期后 设备定位、行程轨迹、远程控制将无法使用");
                                        mDialogCustom_xf.setDialogconfirmbtn("去续费");
                                        mDialogCustom_xf.setDialogcancel("取消");
                                        try {
                                            if (!mDialogCustom_xf.isShowing()) {
                                                mDialogCustom_xf.show();
                                            }
                                        } catch (Exception e) {
                                            LogUtils.e("showCostomDialog_xufei", "---bt dialog erorr---" + e.getMessage());
                                        }
                                    }
                                });


                            }
                        }

                    } catch (Exception e) {
                        LogUtils.e("xhd", "---get IsChongzhiDate---erorr-----" + e.getMessage());
                    }
                }
            }

            @Override
            public void success_url(String mUrl) {

            }

            @Override
            public void success(ArrayList<HashMap<String, Object>> mList) {

            }

            @Override
            public void fail(String error) {
                // Resetting the guard on failure lets the next call query again.
                IsshowXufeiHinidialog = false;
            }

        });
    }

    /**
     * Rename dialog for the car. Its dismiss listener rereads device_nike and shows it on
     * car_name, falling back to the default name when it is empty, so whatever the dialog stored
     * appears in the title.
     */
    private void showCostomDialog() {

        if (mDialogCustom == null) {
            mDialogCustom = new DeviceInfoDialog(getActivity());
            mDialogCustom.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (TextUtils.isEmpty(mApplication.mUserInfo.device_nike)) {
                        car_name.setText("我的爱车");
                    } else {
                        car_name.setText(mApplication.mUserInfo.device_nike);
                    }
                }
            });
        }
        mDialogCustom.setDialogTitleColor(0, 1);
        mDialogCustom.setDialogTitle("修改信息");
        mDialogCustom.setDialogContent("设置自己的爱车名称");
        mDialogCustom.setDialogconfirmbtn("确定");
        mDialogCustom.setDialogcancel("取消");
        mDialogCustom.setEditype(1);
        mDialogCustom.setEdishow(true, "爱车名称");
        if (TextUtils.isEmpty(mApplication.mUserInfo.device_nike)) {
            mDialogCustom.setEdimsg("我的爱车");
        } else {
            mDialogCustom.setEdimsg(mApplication.mUserInfo.device_nike);
        }
        try {
            if (!mDialogCustom.isShowing()) {
                mDialogCustom.show();
            }
        } catch (Exception e) {
            LogUtils.e("costom_dialog", "---bt dialog erorr---" + e.getMessage());
        }

    }

    /**
     * Warns that the car is bound to another account; it is raised from onBleCommonMsg code 3. The
     * cancel button is hidden and confirm only dismisses, so the user can only acknowledge it.
     */
    public final void showDialogCustomOtherBind(){
        if (mDialogCustomOtherBind == null) {
            mDialogCustomOtherBind = new CustomDialog(getActivity());
            mDialogCustomOtherBind.setOnDialogActionClickListener(new CustomDialog.OnDialogActionClickListener() {
                @Override
                public void onTextTitleClick() {

                }

                @Override
                public void onCancelClick() {
                    mDialogCustomOtherBind.dismiss();
                }

                @Override
                public void onConfirmClick() {
                    mDialogCustomOtherBind.dismiss();

                }
            });

        }

        mDialogCustomOtherBind.setDialogTitleColor(0, 1);
        mDialogCustomOtherBind.setDialogTitle("警告");
        mDialogCustomOtherBind.setDialogContent("车辆已被他人绑定，请解除当前绑定后重新绑定");
        mDialogCustomOtherBind.setDialogconfirmbtn("确定");
        mDialogCustomOtherBind.setDialogcancel("取消");
        mDialogCustomOtherBind.setDialogcancelShow(false);
        mDialogCustomOtherBind.setEditype(1);

        try {
            if (!mDialogCustomOtherBind.isShowing()) {
                mDialogCustomOtherBind.show();
            }
        } catch (Exception e) {
            LogUtils.e("costom_dialog", "---bt dialog erorr---" + e.getMessage());
        }

    }

    public CustomDialog mCustom4GDialog = null;

    /**
     * Remote command awaiting confirmation in mCustom4GDialog: 1 start, 2 engine off, 3 disarm, 4
     * arm, 5 seat lock, 6 find car, and 0 when there is none. The dialog callbacks read it when
     * the user clicks, not when the dialog is opened.
     */
    public int acc_4G_mode = 0;

    /**
     * Bridge from BleCTools. State changes are re-posted to mHandler so that UI work runs on the
     * main thread, and common message 3 opens the other-account warning. It is registered in
     * onResume and unregistered in onPause.
     */
    public BleCTools.BleLissenner mBleLisernner = new BleCTools.BleLissenner() {

        @Override
        public void onBleState(int state, int mcct) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_HANDLER_UPDATE_UI, state, mcct));
        }

        @Override
        public void onBleCommonMsg(int what) {
            // 3: the vehicle is already bound to another account
            if(what == 3){
                // Delayed by 50 ms and run on the main looper, so the dialog is created on the UI
                // thread.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showDialogCustomOtherBind();
                    }
                },50);
            }
        }

        @Override
        public void onBleMsg(int what, String mgs) {

        }

        @Override
        public void onBleHealderMsg() {
        }

        @Override
        public void getdate(byte[] msg, int what) {
        }
    };

    /**
     * Shows or updates the HID pairing dialog. Type 0 only updates an existing dialog, and returns
     * when there is none or no HID binding is active. If the dialog is already showing and
     * yb_card_car_hid_swit is 1, bind state 1 advances to 3, and any other state resets to 0 and
     * dismisses. Otherwise the dialog is built and shown.
     */
    private void showBtHIDdialog(int type) {
        if (type == 0 && (mDialogHIDBT == null || !mApplication.getBleCTools().isBindHid))
            return;
        if (mDialogHIDBT != null && mDialogHIDBT.isShowing()) {
            if (mApplication.yb_card_car_hid_swit == 1) {

                if (mDialogHIDBT.getBind_state() == 1) {

                    mDialogHIDBT.setBind_state(3);
                } else {
                    mDialogHIDBT.setBind_state(0);
                    if (mDialogHIDBT.isShowing()) {
                        mDialogHIDBT.dismiss();
                    }
                }
            }
            return;
        }
        mApplication.GetHIDName();
        if (mDialogHIDBT == null) {
            mDialogHIDBT = new CustomBindDialog(getActivity());
            mDialogHIDBT.setMy_work_mode(1);
        }

        mDialogHIDBT.setDialogTitle("感应配对");
        mDialogHIDBT.setCanceledOnTouchOutside(false);
        mDialogHIDBT.setBind_state(0);
        mDialogHIDBT.setDialogContent("使用感应功能,请配对感应蓝牙");
        mDialogHIDBT.setDialogconfirmbtn("下一步");
        mDialogHIDBT.setDialogcancel("取消");
        // Dismissal marks the BT hint as handled app-wide and nulls the field, so showBtHinidialog
        // does not reopen the dialog on its own.
        mDialogHIDBT.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                mApplication.IsshowBtHinidialog = true;
                mDialogHIDBT = null;
            }
        });
        try {
            if (!mDialogHIDBT.isShowing()) {
                mDialogHIDBT.show();
            }
        } catch (Exception e) {
            LogUtils.e("mDialogHIDBT", "---bt showBtHIDdialog erorr---" + e.getMessage());
        }

    }

	/**
	 * Chooses which Bluetooth prompt to show, falling back to the renewal check; sub-users
	 * (binduserType 1) get nothing. HID-capable setups go to the HID pairing dialog. Otherwise, an
	 * existing mDialogBT is advanced or closed when the car's Bluetooth is disconnected, and a
	 * first-time prompt is shown when it is connected.
	 */
	public final void showBtHinidialog(int type) {
		if (mApplication.mUserInfo.binduserType == 1) {
			return;
		}
		// The HID path applies either in HID RSSI mode with the matching device-message values, or
		// for a device that IsHIDDevice reports.
		if ((APPConfigInfo.mBT_RSSI_MODE == APPConfigInfo.BT_RSSI_MODE.HID_RSSI
				&& mApplication.getYiBiaoDeviceMsg(11, 5) == 1
				&& mApplication.getYiBiaoDeviceMsg(9, 2) == 0)
				|| mApplication.IsHIDDevice()) {

			// The HID dialog opens only with at least one header received, the car's Bluetooth
			// connected, no dialog present, and IsshowBtHinidialog still false; its dismissal sets
			// that flag to true.
			if (mBleCTools.ble_head_number >= 1
					&& mApplication.yb_card_carbtConnectState == 1
					&& mDialogHIDBT == null
					&& !mApplication.IsshowBtHinidialog) {
				showBtHIDdialog(1);
			}

			else {
				if (mDialogHIDBT != null && mDialogHIDBT.isShowing()) {
					showBtHIDdialog(0);
				} else {
					showCostomDialog_xufei();
				}
			}
		}

		else if (type == 0 && mDialogBT == null
				&& !BindingDeviceActivity.Is_binded_finsh
				&& mBleCTools.distance_auto_switch == 1
				&& mApplication.yb_card_oneKeyState == 0
				&& mApplication.getYiBiaoDeviceMsg(10, 0) == 1) {
			// For type 0 calls with no BT dialog yet, no fresh binding, distance_auto_switch 1 and
			// one-key state 0, no Bluetooth prompt is built and only the renewal check runs.
			showCostomDialog_xufei();
		} else if (mDialogBT != null
				&& mApplication.yb_card_carbtConnectState == 0) {
			// Bind state 1 with the car's Bluetooth now disconnected. After a fresh binding that
			// has not confirmed a connection, checkBt(1) looks again; otherwise the dialog moves
			// to state 3.
			if (mDialogBT.getBind_state() == 1) {
				if (!Isbind_bt && BindingDeviceActivity.Is_binded_finsh) {
					checkBt(1);
				} else {
					mDialogBT.setBind_state(3);
				}
			} else {
				if (!BindingDeviceActivity.Is_binded_finsh) {
					mDialogBT.setBind_state(0);
					if (mDialogBT.isShowing()) {
						mDialogBT.dismiss();
					}

				}
			}
		}

		else if (mApplication.yb_card_carbtConnectState != 0
				&& !mApplication.IsshowBtHinidialog) {
			// The flag is set before showing, so this first-time prompt appears at most once until
			// the application-wide flag is cleared again, as onCreateView does after a fresh
			// binding.
			mApplication.IsshowBtHinidialog = true;
			String btname = mApplication.GetBtName();
			if (mDialogBT == null) {
				mDialogBT = new CustomBindDialog(getActivity());
				mDialogBT
						.setOnDismissListener(new DialogInterface.OnDismissListener() {

							@Override
							public void onDismiss(DialogInterface dialog) {
								// After a fresh binding the rename dialog follows; otherwise the
								// renewal check runs.
								if (IsShowCarSetInfo) {
									IsShowCarSetInfo = false;
									showCostomDialog();
								} else {
									showCostomDialog_xufei();
								}
							}
						});
			}
			mDialogBT.setDialogTitle("提示");

			// This case needs checkBt to have stored the car's Bluetooth as bound
			// (sp_location_carbt_bind 1) and automatic control to be off or one-key mode to apply.
			// Then the dialog asks the user to reconnect or restart the device, with bind state 5,
			// and can be dismissed by touching outside. Otherwise it offers the sensing setup with
			// bind state 0 and cannot be dismissed that way.
			if (mApplication.getSpHelper().
					getIntParameter("sp_location_carbt_bind", 0) == 1
					&& (
							(mBleCTools.distance_auto_switch == 0
							|| mApplication.yb_card_oneKeyState == 1)
					|| (mApplication.isSupportOneKey() && mApplication.getYiBiaoDeviceMsg(10, 0) == 0))) {

				mDialogBT.setCanceledOnTouchOutside(true);
				mDialogBT.setBind_state(5);

				mDialogBT.setDialogContent("车辆蓝牙" + btname
						+ "未连接,请断开空开电源三十秒上电或者重启设备连接");
				mDialogBT.setDialogconfirmbtn("手动连接");
				mDialogBT.setDialogcancel("重启设备");

			} else {

				mDialogBT.setCanceledOnTouchOutside(false);
				mDialogBT.setBind_state(0);
				mDialogBT.setDialogContent("感应未设置,无感控车和一键启动需要连接车辆蓝牙:" + btname
						+ ",是否进行设置？");
				mDialogBT.setDialogconfirmbtn("下一步");
				mDialogBT.setDialogcancel("取消");
			}
			try {
				if (!mDialogBT.isShowing())
					mDialogBT.show();
			} catch (Exception e) {
				LogUtils.e("dialog", "---bt showBtHinidialog erorr---"
						+ e.getMessage());
			}

		} else {
			showCostomDialog_xufei();
		}

	}

	/**
	 * Looks for the car's classic Bluetooth among the devices connected on the profile that
	 * BleCTools opens; results arrive asynchronously. The first device whose name equals
	 * GetBtName() ends the search: type 0 stores sp_location_carbt_bind 1, and type 1 sets
	 * Isbind_bt. For type 0, a miss stores 0 and shows the hint via showBtHinidialog(1), while an
	 * empty list or a disconnected service only shows the hint.
	 */
	@SuppressLint("MissingPermission")
	public final void checkBt(int type) {
		// Cleared first, so a lookup that finds nothing leaves it false.
		Isbind_bt = false;

		mBleCTools.getConnectBt(new BluetoothProfile.ServiceListener() {

			@Override
			public void onServiceDisconnected(int profile) {

				if (type == 0) {
					showBtHinidialog(1);
				}
			}

			@Override
			public void onServiceConnected(int profileType, BluetoothProfile profile) {

				// 获取当前连接的设备。
				List<BluetoothDevice> mBluetoothDevices = profile
						.getConnectedDevices();
				if (mBluetoothDevices != null && mBluetoothDevices.size() > 0) {

					for (int i = 0; i < mBluetoothDevices.size(); i++) {
						BluetoothDevice mDevice = mBluetoothDevices.get(i);
						String btname = mDevice.getName();
						// Devices without a name are skipped, and names are compared exactly, case
						// included.
						if (!TextUtils.isEmpty(btname)
								&& btname
										.equals(mApplication.GetBtName())) {
							if (type == 0) {
								// 车辆蓝牙连接
								mApplication.getSpHelper().setParameter(
										"sp_location_carbt_bind", 1);
							} else if (type == 1) {
								Isbind_bt = true;
							}
							return;
						}
					}
					if (type == 0) {
						mApplication.getSpHelper().setParameter(
								"sp_location_carbt_bind", 0);
						showBtHinidialog(1);
					}

				} else {
					if (type == 0) {

						showBtHinidialog(1);
					}

				}

			}
		});

	}

	/**
	 * Shows the navigation, 4G and GPS widgets only for type 1 devices. The trip item (info_id 7)
	 * is appended only if no item has that id yet. init already adds it for type 1, so the loop
	 * keeps repeated calls from duplicating it. gridView_datas and the adapter must exist, so this
	 * runs after init.
	 */
	public final void updateCat1UI() {
		if (mApplication.GetVersionNewstype() == 1) {
			mRootView.findViewById(R.id.cat1_go_to_navi).setVisibility(
					View.VISIBLE);

			m4GConnet.setVisibility(View.VISIBLE);
			mGPSConnet.setVisibility(View.VISIBLE);

			boolean xingcheng = false;
			for (int i = 0; i < gridView_datas.size(); i++) {
				if (gridView_datas.get(i).info_id == 7)
					xingcheng = true;
			}

			if (!xingcheng) {
				gridView_datas
						.add(new GradViewInfo("我的行程", 7,
								R.mipmap. grid_item_xingcheng_icon,R.mipmap. grid_item_xingcheng_icon,null, -1, 1));

				mMenuRecyclerViewAdapter.notifyDataSetChanged();
			}

		} else {
			mRootView.findViewById(R.id.cat1_go_to_navi).setVisibility(
					View.GONE);
			m4GConnet.setVisibility(View.GONE);
			mGPSConnet.setVisibility(View.GONE);

		}
	}

	/**
	 * The battery voltage text is shown for type 1, or for type 2 once BLE reports a voltage above
	 * 0; otherwise only the level image is shown. A seat-lock flag of 1 sets bit 0, and marks the
	 * first item supported if that item has info_id 3.
	 */
	public final void updateDeviceUI() {
		if ((mApplication.GetVersionNewstype() == 2 && mBleCTools.cur_beterry_votage >0|| mApplication
				.GetVersionNewstype() == 1)) {
			mBattery.setVisibility(View.VISIBLE);
		} else {
			mBattery.setVisibility(View.GONE);
			battery_img.setVisibility(View.VISIBLE);
		}
		if (mApplication.card_carBarrellock == 1) {
			app_config = app_config | 0x01; // 增加
			if (gridView_datas != null && gridView_datas.size() > 0
					&& (gridView_datas.get(0).info_id == 3)
					&& (gridView_datas.get(0).is_supputed != 1)) {
				// 开关锁。
				gridView_datas.get(0).is_supputed = 1;
			}

		}

	}

	/**
	 * Re-initialises the screen after the user switches devices from the car_name popup. It
	 * recomputes 4G support, clears the cached address, reconnects or rescans BLE, resets the
	 * title and all pending indicators, queries the state again and schedules MSG_HANDLER_UPDATE.
	 * The buttons are reset before updateView, so the new state is drawn on a clean slate.
	 */
	public final void updateView_changedevice() {
		int version = mApplication.GetVersionNuber();
		if (mApplication.GetVersionNewstype() == 1) {
			mApplication.Issuppout4GSet = true;
		} else if (mApplication.GetVersionNewstype() != 1
				|| (mApplication.GetVersionNuber() < 8 && version != -1)) {
			mApplication.Issuppout4GSet = false;
		}

		// Clearing query_addressName makes updateInfo request a new reverse geocode instead of
		// reusing the previous device's address.
		mApplication.query_addressName = null;
		mTvAddress.setText("无位置信息");

		// Here the seat lock is enabled only when the config's card_jsonversion does not exceed
		// the device version number.
		if (mApplication.card_carBarrellock == 1
				&& mApplication.card_jsonversion <= mApplication
						.GetVersionNuber()) {
			app_config = app_config | 0x01; // 增加

		}

		// Same connect-or-scan choice as onCreateView, except that no scan name is derived and no
		// renewal check runs.
		if (!mBleCTools.isBleConnect()) {
			updateView(-1);
			if (TextUtils.isEmpty(mApplication.mUserInfo.mac)) {
				mApplication.mUserInfo.is_mac_reset = 1;

				if ((mDialogHIDBT == null || !mDialogHIDBT.isShowing())
						&& !mApplication.getBleCTools().isBindHid) {
					mBleCTools.StartScanLeDevice(true, null);
				}
			} else {
				mApplication.mUserInfo.is_mac_reset = 0;
				mApplication.mUserInfo.device_mac_temp = null;
				// 没有蓝牙的HID设备就打开连接
				if ((mDialogHIDBT == null || !mDialogHIDBT.isShowing())
						&& !mApplication.getBleCTools().isBindHid)

					mBleCTools.connect(mApplication.mUserInfo.mac);
			}
		}

		// A plate number, when set, takes precedence over the nickname in the title.
		if (TextUtils.isEmpty(mApplication.mUserInfo.carNumber)) {
			if (TextUtils.isEmpty(mApplication.mUserInfo.device_nike)) {
				car_name.setText("我的爱车");
			} else {
				car_name.setText(mApplication.mUserInfo.device_nike);
			}

		}

		else
			car_name.setText(mApplication.mUserInfo.carNumber);

		carImg_lockSwitch.SwitchBtn(0);

		updata_gridView_datasSwitch(13, 0, -1, null);

		carImg_find.SwitchBtn(0);
		carImg_power_on_off.SwitchBtn(0);
		carImg_power_zuotong.SwitchBtn(0);
		carImg_jingyinshefang.SwitchBtn(0);
		mSlideCarViewDragHelper.setCarState(-1);
		updateListState();
		if (mMenuRecyclerViewAdapter != null)
			mMenuRecyclerViewAdapter.notifyDataSetChanged();
		// Type 1 forces a full position query. Other types pass 0, which skips the network once a
		// query has run.
		if (mApplication.GetVersionNewstype() == 1)
			getDeviceState(1);
		else

			getDeviceState(0);

		updateView(mApplication.mUserInfo.CarState);

		// The state check runs 2 seconds later, after the connect or scan started above has had
		// time to report.
		mHandler.removeMessages(MSG_HANDLER_UPDATE);
		mHandler.sendEmptyMessageDelayed(MSG_HANDLER_UPDATE, 2000);
		getDeviceCarType();
	}

	/** Fetches the bound car's type and shows its image. */
	public final void getDeviceCarType() {
		// The success callback only calls updata_webinfo, and the int response is not read. A
		// failure leaves the current image.
		HttpManage.getInstance(mApplication).GetDeviceCarType(
				mApplication.mUserInfo.btSn,
				new HttpResultListener.HttpShoppingListener() {

					@Override
					public void success(int response) {
						updata_webinfo();
					}

					@Override
					public void fail(String msg) {
					}

					@Override
					public void successList(ArrayList<Object> list) {

					}

					@Override
					public void successInfo(ShopInfo shopInfo) {

					}

				});

	}

	/**
	 * Loads the banner from the first shopdata_adv_new entry, and the car picture from the first
	 * shopdata_carType_xinhao entry, falling back to shopdata_carType. Empty lists leave the views
	 * unchanged, and any exception is swallowed, so a failure only skips the update.
	 */
	public void updata_webinfo() {
		try {
			if (!mApplication.shopdata_adv_new.isEmpty()) {
				Glide.with(mContext)
						.load(mApplication.shopdata_adv_new.get(0).img_url)
						.error(R.mipmap.adv_def).into(image_adv);
			}

			if (!mApplication.shopdata_carType_xinhao.isEmpty()) {
				String encodedUrl = mApplication.shopdata_carType_xinhao.get(0).img_url;
				LogUtils.e("xhd", "url:"
						+ mApplication.shopdata_carType_xinhao.get(0).img_url
						+ ",encodedUrl:" + encodedUrl);
				
				Glide.with(mContext)
						.load(encodedUrl)
						.placeholder(R.mipmap.loading_b)
						.error(R.mipmap.ic_car).listener(new RequestListener<Drawable>() {
							// Returning false lets Glide go on to apply the error drawable after
							// the failure is logged.
							@Override
							public boolean onLoadFailed(@Nullable GlideException e,
									Object model, Target<Drawable> target,
									boolean isFirstResource) {
								LogUtils.e("xhd",
										"err:" + e.getMessage());
								return false;
							}

							@Override
							public boolean onResourceReady(Drawable resource,
									Object model, Target<Drawable> target,
									DataSource dataSource,
									boolean isFirstResource) {
								return false;
							}
						}).into(ic_car);

			} else if (!mApplication.shopdata_carType.isEmpty()) {
				Glide.with(mContext)
						.load(mApplication.shopdata_carType.get(0).img_url)
						.placeholder(R.mipmap.loading_b)
						.error(R.mipmap.ic_car).into(ic_car);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Binds the floating button. Its dialog is created on the first tap and reused afterwards, and
	 * a tap while the dialog is showing does nothing.
	 */
	public final void initDeepSeek() {
		deepseek_img = mRootView.findViewById(R.id.deepseek_img);

		deepseek_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mDeepSeekDialog == null)
					mDeepSeekDialog = new DeepSeekDialog(getActivity());
				if (!mDeepSeekDialog.isShowing())
					mDeepSeekDialog.show();
			}
		});

	}

    /**
     * 初始化以及窗口的实例化等操作，
     */
    private void initView() {
        // Binds all views, wires their click handlers, sets the title and resets the buttons. It
        // must run before init, and the mapView choice here decides whether the map methods do
        // anything.
        initDeepSeek();
        // Only type 1 devices get a map. For other types, a map left from an earlier call is
        // destroyed and the field cleared, which turns initNavi, showMark and the lifecycle
        // forwards into no-ops.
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
                // The banner links out only when the first entry's web_shop is non-empty and is
                // not the literal text null.
                if (mApplication.shopdata_adv_new.size() > 0 && !TextUtils.isEmpty(mApplication.shopdata_adv_new.get(0).web_shop) && !mApplication.shopdata_adv_new.get(0).web_shop.equalsIgnoreCase("null")) {
                    web_url = mApplication.shopdata_adv_new.get(0).web_shop;
                }
                if (!TextUtils.isEmpty(web_url)) {
                    Intent wIntent = new Intent(getActivity(), WebViewActivity.class);
                    wIntent.putExtra("web_url", web_url);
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
                // binduserType 1 marks a sub-user, who is refused device switching here as in
                // several other handlers.
                if (mApplication.mUserInfo.binduserType == 1) {
                    Toast.makeText(mApplication, "子用不支持", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mApplication.mUserInfo.isBind) {
                    if (mCarInfoWindow == null) {
                        // The popup is created once, 80 px wider than the title and 400 px high;
                        // later taps only refresh its data.
                        mCarInfoWindow = new CarInfoWindow(getActivity(), car_name.getWidth() + 80, 400);
                        mCarInfoWindow.setShowAddress(false);
                    } else {
                        mCarInfoWindow.updataDate();
                    }
                    mCarInfoWindow.addImageDevice();
                    mCarInfoWindow.SetOnClikLisennr(mPopWindowClikeLisenner);
                    mCarInfoWindow.showAsDropDown(car_name, 0, 5);
                } else {
                    Toast.makeText(mApplication, "设备未绑定", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Title rules: sub-users see the fixed default name. Other users see device_nike, loaded
        // from the database when it is empty. An empty or default nickname becomes the default
        // name plus the serial from its ninth character, for example suffix 78901 for serial
        // XY12345678901.
        if (mApplication.mUserInfo.binduserType == 1) {
            car_name.setText("我的爱车");
        } else {
            if (TextUtils.isEmpty(mApplication.mUserInfo.device_nike)) {
                mApplication.mUserInfo.device_nike = (String) mManager.getDBValue("user_message", "login_id", mApplication.mUserInfo.loginId,
                        "device_nike", mApplication.mUserInfo.btSn);
            }
            if (TextUtils.isEmpty(mApplication.mUserInfo.device_nike) || mApplication.mUserInfo.device_nike.equals("我的爱车")) {
                if (!TextUtils.isEmpty(mApplication.mUserInfo.btSn) && mApplication.mUserInfo.btSn.length() > 8) {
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


        // Shows the cached pictures at once; getDeviceCarType then requests fresh data and reloads
        // them.
        updata_webinfo();
        getDeviceCarType();

        mBleConnect = (TextView) mRootView.findViewById(R.id.ble_connect);
        mGPSConnet = (TextView) mRootView.findViewById(R.id.gps_connect);
        m4GConnet = (TextView) mRootView.findViewById(R.id.net4g_connect);

        mBleConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Tapping the BLE label reconnects only when the link is down and a MAC is stored.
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

        if (mApplication.GetVersionNewstype() != 1) {
            mRootView.findViewById(R.id.cat1_go_to_navi).setVisibility(View.GONE);
        } else {
            mRootView.findViewById(R.id.cat1_go_to_navi).setVisibility(View.VISIBLE);
        }
        // Opens the address on a map in ShowMarkActivity, with mode 1 and the Tip in the bund
        // extra. It needs more than 3 characters of address text and a known lonPoint. The next
        // three handlers repeat this logic for the other address widgets.
        mRootView.findViewById(R.id.tv_address).setOnClickListener(new View.OnClickListener() {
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

        // Pull-to-refresh. A type 1 device queries the position again when the last fix is at
        // least 10 s old. Otherwise refresh 0 runs, which only redraws the local state once a
        // query has already run.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mApplication.GetVersionNewstype() == 1) {
                    if ((System.currentTimeMillis() - mApplication.mUserInfo.GPSData_reshTime) >= 10 * 1000) {
                        getDeviceState(1);
                        return;
                    }
                }
                getDeviceState(0);
            }
        });

        // Clears pending indicators left by an earlier view instance and starts the slide view in
        // the unknown state.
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

        try {
            // Construction errors are ignored; updateInfo creates the search again while this
            // field is null.
            mGeocoderSearch = new GeocodeSearch(mContext);
            mGeocoderSearch.setOnGeocodeSearchListener(this);
        } catch (Exception e) {
        }

        initNavi();
    }

    /**
     * Starts a QR or barcode scan to bind another device. When Bluetooth is off and IsBTScan
     * allows it, the user is asked to enable Bluetooth instead and must tap again. The scan uses
     * QRcodeSanActivity with orientation unlocked, and its result is parsed in onActivityResult.
     */
    private void btnQrScan() {
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled() && mApplication.IsBTScan(getActivity())) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, PhoneApplication.BLUETOOTH_ACtivity_REQUEST_OOPEN);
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
        // parseActivityResult returns null for requests that are not scans, and those go to the
        // default handling. A cancelled scan yields null contents and does nothing.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() != null) {
                String sn = result.getContents();
                if (TextUtils.isEmpty(sn)) {
                    ToastUtils.Companion.showMsg(mContext, "设备号不能为空", Gravity.CENTER);
                    return;
                }
                // Accepted serials are 5 to 13 characters long after trimming; for example, 1234
                // is rejected and 12345 is accepted.
                if (sn.trim().length() < 5 || sn.trim().length() > 13) {
                    ToastUtils.Companion.showMsg(mContext, "设备号格式不对", Gravity.CENTER);
                    return;
                }
                // Switching the binding: the old MAC is saved in device_mac_temp, and the bound
                // flag, identifiers, nickname and GPS data are cleared. A live BLE link is closed
                // before BindingDeviceActivity starts with bindMode 1.
                mApplication.getSpHelper().setParameter("sp_location_carbt_bind", 0);//切换绑定方式
                mApplication.mUserInfo.device_mac_temp = mApplication.mUserInfo.mac;
                mApplication.Is_User_bind = true;
                mApplication.mUserInfo.isBind = false;//切换绑定方式后就要解除原来的绑定了。
                mApplication.mUserInfo.mac = null;
                mApplication.mUserInfo.device_imei = null;
                mApplication.mUserInfo.device_iccid = null;
                mApplication.mUserInfo.device_nike = "我的爱车";
                mApplication.mUserInfo.mGPSData = null;
                // The 300 ms sleep runs on the calling thread after close returns, before the
                // binding screen is started.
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

    /**
     * Builds gridView_datas for the current device and hands it to the adapter. The order is
     * settings (1), disarm (13), seat lock (3), silent arming (2) and find car (15). Then come
     * trip (7) for type 1, guide (4), upgrade (10) unless device_type is 20, light and sound (14),
     * recorder (16) and messages (9). The silent-arming selection is set from
     * BT_voice_loack_switch before the list is shown.
     */
    private void init() {
        gridView_datas = new ArrayList<>();
        gridView_datas.add(new GradViewInfo("车辆设置", 1, R.drawable.selector_icon_setting, R.mipmap.grid_item_carset_icon, null, -1, 1));
        gridView_datas.add(new GradViewInfo("解防", 13, R.drawable.selector_lock_new, R.mipmap.grid_item_shiyong_icon, null, -1, 1));

        // Passing 2 keeps the constructor's default of 1, so both branches start the seat-lock
        // item as supported. updateListState later sets it from app_config bit 0.
        if (((app_config) & 1) == 1) {
            gridView_datas.add(new GradViewInfo("鞍座锁", 3, R.drawable.selector_zuodian_new, R.mipmap.grid_item_jiesuo_icon_p, null, -1, 1));
        } else {
            gridView_datas.add(new GradViewInfo("鞍座锁", 3, R.drawable.selector_zuodian_new, R.mipmap.grid_item_jiesuo_icon_p, null, -1, 2));
        }
        // The silent-arming item starts with imag_swtch 0, and its selected state is set from the
        // switch just below.
        GradViewInfo gradViewInfo = new GradViewInfo("静音设防", 2, R.drawable.selector_jingyin, R.mipmap.grid_item_jinying_icon, null, 0, 1);

        gridView_datas.add(gradViewInfo);
        gridView_datas.add(new GradViewInfo("寻车鸣笛", 15, R.drawable.selector_find_new, R.mipmap.grid_item_shiyong_icon, null, -1, 1));
        mApplication.GetVersionNewstype();
        // Switch value 0 shows silent arming as selected, on both the button and the grid item.
        if (mBleCTools.BT_voice_loack_switch == 0) {
            carImg_jingyinshefang.setMySelected(true, "静音设防");
            gradViewInfo.setMySelected = 1;
        } else {
            carImg_jingyinshefang.setMySelected(false, "静音设防");
            gradViewInfo.setMySelected = 0;
        }
        if (mApplication.GetVersionNewstype() == 1) {
            gridView_datas.add(new GradViewInfo("我的行程", 7, R.drawable.selector_icon_xingcheng, R.mipmap.grid_item_xingcheng_icon, null, -1, 1));
        }
        gridView_datas.add(new GradViewInfo("使用指南", 4, R.drawable.selector_icon_shiyong, R.mipmap.grid_item_shiyong_icon, null, -1, 1));
        mApplication.GetVersionNewstype();
        if (mApplication.mUserInfo.device_type != 20) {
            gridView_datas.add(new GradViewInfo("智能升级", 10, R.drawable.selector_icon_yunbox, R.mipmap.grid_item_shiyong_icon, null, -1, 1));
        }
        gridView_datas.add(new GradViewInfo("声光调节", 14, R.drawable.selector_icon_lamp, R.mipmap.grid_item_shiyong_icon, null, -1, 1));
        gridView_datas.add(new GradViewInfo("行车记录仪", 16, R.drawable.selector_icon_shiyong, R.mipmap.grid_item_shiyong_icon, null, -1, 1));
        gridView_datas.add(new GradViewInfo("消息记录", 9, R.drawable.selector_icon_xingcheng, R.mipmap.grid_item_xingcheng_icon, null, -1, 1));

        // updateDeviceUI may mark the first item supported, so it runs after the list is built and
        // before the adapter is attached.
        updateDeviceUI();

        initRecyclerViewData();
    }

    /**
     * Updates one grid item found by info_id. A value of -1 for mSwitchBtn or setMySelected, or an
     * empty title, keeps the current value. The adapter is notified for that position only, and
     * only when something changed. For example, (13, 0, -1, null) clears the pending flag of the
     * disarm item and notifies nothing if the flag was already 0.
     */
    public final void updata_gridView_datasSwitch(int info_id, int mSwitchBtn, int setMySelected, String titile) {
        if (gridView_datas == null)
            return;
        // 100 is a not-found marker. It is larger than the list, so the update below is skipped
        // when no item matches.
        int item_pos = 100;
        for (int i = 0; i < gridView_datas.size(); i++) {
            if (gridView_datas.get(i).info_id == info_id) {
                item_pos = i;
                break;
            }
        }

        if (gridView_datas != null && item_pos < gridView_datas.size()) {
            boolean ret = false;
            if (mSwitchBtn != -1 && gridView_datas.get(item_pos).mSwitchBtn != mSwitchBtn) {
                gridView_datas.get(item_pos).mSwitchBtn = mSwitchBtn;
                ret = true;
            }
            if (setMySelected != -1 && gridView_datas.get(item_pos).setMySelected != setMySelected) {
                gridView_datas.get(item_pos).setMySelected = setMySelected;
                ret = true;
            }
            // Titles are compared ignoring case, and the item's titile must be non-null here.
            if (!TextUtils.isEmpty(titile) && !gridView_datas.get(item_pos).titile.equalsIgnoreCase(titile)) {
                gridView_datas.get(item_pos).titile = titile;
                ret = true;
            }

            if (mMenuRecyclerViewAdapter != null && ret)
                mMenuRecyclerViewAdapter.notifyItemChanged(item_pos);
        }
    }


    /**
     * Dispatches a menu tap by the item's info_id, so positions can shift with the device type
     * without changing behaviour. pos must be a valid index in gridView_datas.
     */
    public final void onItemClick_carInfo(int pos) {
        int InfoID = gridView_datas.get(pos).info_id;
        Log.i("xhd", "infoid:" + InfoID + ",pos:" + pos);
        switch (InfoID) {
            case 1: {//车辆设置
                // Settings: with BLE, sub-users are refused and bound users open CarSetActivity.
                // Without BLE, only devices with 4G settings support may open it.
                if (mBleCTools.isBleConnect()) {
                    if (mApplication.mUserInfo.binduserType == 1) { //子用户
                        Toast.makeText(mContext, "子用户不支持设置", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (mApplication.mUserInfo.isBind) {
                        Intent intent1 = new Intent(mContext, CarSetActivity.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent1);
                        break;
                    }
                    Toast.makeText(mContext, "请先绑定设备", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (mApplication.Issuppout4GSet) {
                    if (mApplication.mUserInfo.isBind) {
                        Intent intent1 = new Intent(mContext, CarSetActivity.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent1);
                        break;
                    }
                    Toast.makeText(mContext, "请先绑定设备2", Toast.LENGTH_SHORT).show();
                    break;
                }
                Toast.makeText(mContext, "请先连接蓝牙设备", Toast.LENGTH_SHORT).show();
                break;
            }
            case 4: {//使用说明
                Intent intent2 = new Intent(mContext, WebViewActivity.class);
                String isuseguid_url = "http://manual.example:8099/userbook.html";//在线使用指南
                intent2.putExtra("web_url", isuseguid_url);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                break;
            }
            case 5: {//常见问题
                Intent intentFaq = new Intent(mContext, WebViewActivity.class);
                intentFaq.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentFaq.putExtra("web_url", "http://manual.example:8099/common_problem_index.html");
                startActivity(intentFaq);
                break;
            }
            case 6:
                if (!mBleCTools.isBleConnect()) {
                    Toast.makeText(mApplication, "蓝牙未连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                // init adds no item with info_id 6. This case sends BLE event 26 with 0 when a
                // link exists.
                mBleCTools.sendEventSate(26, 0);
                break;
            case 10: {//智能升级
                if (!mBleCTools.isBleConnect()) {
                    Toast.makeText(mApplication, "蓝牙未连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mApplication.mUserInfo.binduserType == 1) { //子用户
                    Toast.makeText(mContext, "子用户不支持该操作", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent5 = new Intent(mContext, YunBoxActivity.class);
                intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent5);
                break;
            }

            case 13: {//设防
                // 4G devices skip the BLE check, so BtnLock and BtnUnLock can fall back to the
                // remote-command dialog.
                if (mApplication.GetVersionNewstype() == 1) {//4g
                } else {
                    if (!mBleCTools.isBleConnect()) {
                        ToastUtils.Companion.showMsg(mContext, "蓝牙未连接", Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
                        return;
                    }
                }
                // State 2 (armed) disarms. The running states 1 and 4 must be turned off first,
                // and any other state arms.
                int CarStater = mApplication.mUserInfo.CarState;
                if (CarStater == 2) {
                    BtnUnLock();
                } else {
                    if (CarStater == 1 || CarStater == 4) {
                        ToastUtils.Companion.showMsg(mContext, "请先熄火", Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
                    } else {
                        BtnLock();
                    }
                }
                break;
            }
            case 2: //静音设防
                if (!mBleCTools.isBleConnect()) {
                    Toast.makeText(mApplication, "蓝牙未连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mApplication.mUserInfo.binduserType == 1) { //子用户
                    Toast.makeText(mContext, "子用户不支持设置", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A value above 0 for version character 9 means silent arming is supported.
                int ble_zns_version = mApplication.GetVersionChar(9);   //是否支持静音设防
                if (ble_zns_version > 0) {
                    if (mBleCTools.BT_voice_loack_switch == 0) {
                        gridView_datas.get(pos).imag_swtch = 0;
                        // The preference stores the value from before the toggle; then command 12
                        // or 13 is sent and the switch is flipped. For example, switch 0 stores 0,
                        // sends 12, becomes 1, and the item is drawn unselected; updateListState
                        // then gives it imag_swtch 0.
                        mApplication.getSpHelper().setParameter("sp_jingyingshefang_switch", mBleCTools.BT_voice_loack_switch);
                        mBleCTools.sendDistanceAuto(12);
                        mBleCTools.BT_voice_loack_switch = 1;
                        updata_gridView_datasSwitch(2, -1, 0, null);
                    } else {
                        gridView_datas.get(pos).imag_swtch = 1;
                        mApplication.getSpHelper().setParameter("sp_jingyingshefang_switch", mBleCTools.BT_voice_loack_switch);
                        mBleCTools.sendDistanceAuto(13);
                        mBleCTools.BT_voice_loack_switch = 0;
                        updata_gridView_datasSwitch(2, -1, 1, null);
                    }
                } else {
                    Toast.makeText(mApplication, "暂不支持", Toast.LENGTH_SHORT).show();
                }
                break;
            case 14: {//声光调节
                Intent intent9 = new Intent(mContext, MoreActivity.class);
                intent9.putExtra("type", 1);
                startActivity(intent9);
                break;
            }
            case 3: //鞍座锁

                if (!mBleCTools.isBleConnect()) {
                    if (mApplication.GetVersionNewstype() == 1) {
                    } else {
                        Toast.makeText(mApplication, "蓝牙未连接", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Seat lock: over BLE the command is sent directly. A 4G device without BLE gets
                // the remote dialog with mode 5.
                if ((app_config & 1) == 1) {
                    if (mBleCTools.isBleConnect()) {
                        mBleCTools.sendDistanceAuto(9);
                        Toast.makeText(mApplication, "开座桶锁", Toast.LENGTH_SHORT).show();
                    } else {
                        showMyDialog(5);
                    }
                } else {
                    Toast.makeText(mApplication, "暂不支持", Toast.LENGTH_SHORT).show();
                }
                break;
            case 16: {//行车记录仪
                Intent intent4 = new Intent(mContext, RecordMainActivity.class);
                intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent4);
                break;
            }
            case 15: {//寻车
                if (!mBleCTools.isBleConnect()) {//不是4g模块时需要检测蓝牙连接状态
                    if (mApplication.GetVersionNewstype() == 1) {
                    } else {
                        Toast.makeText(mApplication, "蓝牙未连接", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Find car uses BLE with the configured find type. Without BLE, which only 4G
                // devices reach here, it offers the remote command with mode 6.
                if (mBleCTools.isBleConnect()) {
                    mBleCTools.sendEventSate(1, mApplication.yb_card_carFindType);
                } else {
                    showMyDialog(6);
                }
                break;
            }

            case 7: {//我的行程
                if (mApplication.mUserInfo.binduserType == 1) { //子用户
                    Toast.makeText(mContext, "子用户不支持该操作", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent6 = new Intent(mContext, ItineraryReportActivity.class);
                intent6.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent6);
                break;
            }
            case 12: {//更多
                Intent intent7 = new Intent(getActivity(), MoreActivity.class);
                intent7.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent7);
                break;
            }
            case 8: {//轨迹回放
                if (mApplication.mUserInfo.binduserType == 1) { //子用户
                    Toast.makeText(mContext, "子用户不支持该操作", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(mContext, LocusActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                break;
            }

            case 9: {//本地轨迹回放
                if (mApplication.mUserInfo.binduserType == 1) { //子用户
                    Toast.makeText(mContext, "子用户不支持该操作", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Item 9 opens LocusActivity with type 1, while item 8 opens it without extras.
                Intent intent3 = new Intent(mContext, LocusActivity.class);
                intent3.putExtra("type", 1);
                intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent3);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.i("CarConditionFragment_new", "-----onStart---- ");
    }

    /**
     * Runs each time the page returns. It forwards to the map, clears pending indicators,
     * registers the BLE listener and decides whether position data must be fetched. It then
     * re-derives CarState, redraws, and schedules MSG_HANDLER_UPDATE for 2 s later.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("CarConditionFragment_new", "-----onResume---- ");
        if (mapView != null)
            mapView.onResume();

        this.carImg_lockSwitch.SwitchBtn(0);
        updata_gridView_datasSwitch(13, 0, -1, null);
        this.carImg_find.SwitchBtn(0);
        this.carImg_power_on_off.SwitchBtn(0);
        this.carImg_power_zuotong.SwitchBtn(0);
        this.carImg_jingyinshefang.SwitchBtn(0);
        this.mSlideCarViewDragHelper.setCarState(-1);
        this.updateListState();

        // Keyed by the activity's class name; onPause unregisters with the same key.
        mBleCTools.registBleLissenner(mBleLisernner, getActivity().getLocalClassName());

        if (mApplication.mUserInfo.mGPSData == null) {
            if (mApplication.GetVersionNewstype() == 1) {
                getDeviceState(1);//4g
            } else {
                getDeviceState(0);
            }
        } else {
            // Position freshness: a fix up to 3 minutes old is redrawn from the cache. An older
            // fix is fetched again when no address is cached, or when it is at least 10 minutes
            // old. For example, a 5-minute-old fix with a cached address is neither redrawn nor
            // fetched.
            long sub = System.currentTimeMillis() - mApplication.mUserInfo.GPSData_reshTime;
            if (sub <= 3 * 60 * 1000) {
                updateInfo(mApplication.mUserInfo.mGPSData, 0);
            } else if (TextUtils.isEmpty(this.mApplication.query_addressName)) {
                getDeviceState(1);
            } else if ((System.currentTimeMillis() - this.mApplication.mUserInfo.GPSData_reshTime) >= 10 * 60 * 1000) {
                getDeviceState(1);
            }
        }

        // Same BLE-to-CarState mapping as in MSG_HANDLER_UPDATE.
        if (mBleCTools.IsAuthentication == 1) {
            if (mBleCTools.ble_accState == 1) {
                this.mApplication.mUserInfo.CarState = 1;
            } else {
                if (this.mBleCTools.ble_lockState == 1) {
                    this.mApplication.mUserInfo.CarState = 2;
                } else if (this.mBleCTools.ble_lockState == 0) {
                    this.mApplication.mUserInfo.CarState = 3;
                }
            }
        }

        boolean isLogin = this.mApplication.mUserInfo.isLogin;

        if (mApplication.IsOnelyNavi()) {
            updateView(-1);
        } else {
            updateView(this.mApplication.mUserInfo.CarState);
        }

        mHandler.removeMessages(MSG_HANDLER_UPDATE);
        mHandler.sendEmptyMessageDelayed(MSG_HANDLER_UPDATE, 2000L);
    }

	// 获取设备状态
	private void getDeviceState(int refresh) {
		// Redraws from the local BLE state and, depending on refresh, queries the server. refresh
		// 0 stops after the local update once a query has run (Is_getDeviceState 1), while refresh
		// 1 goes on. Test users and sub-users do not reach the network. Type 1 devices also query
		// the last position, which reaches updateInfo after 100 ms, and handle the fxft login,
		// binding and terminal name.
		if (PhoneApplication.IsTestUser) {
			return;
		}
		if (mBleCTools.IsAuthentication == 1) {
			if (mBleCTools.ble_accState == 1) {
				mApplication.mUserInfo.CarState = 1;
			} else if (mBleCTools.ble_lockState == 1) {
				mApplication.mUserInfo.CarState = 2;
			} else if (mBleCTools.ble_lockState == 0) {
				mApplication.mUserInfo.CarState = 3;
			}
		}
		// 设置车辆状态
		updateView(mApplication.mUserInfo.CarState);
		// For non-4G devices the level image first comes from cur_beterry_: 0 or less gives ele_0,
		// values up to 4 give ele_1 to ele_4, and anything above 4 gives ele_5. For types other
		// than 0 it is then replaced by the level that getVotageNumber derives from the voltage; a
		// conversion error keeps the first image.
		if (mApplication.GetVersionNewstype() != 1) {
			if (mBleCTools.cur_beterry_ <= 0) {
				battery_img.setImageResource(R.mipmap.ele_0);
			} else if (mBleCTools.cur_beterry_ <= 1) {
				battery_img.setImageResource(R.mipmap.ele_1);
			} else if (mBleCTools.cur_beterry_ <= 2) {
				battery_img.setImageResource(R.mipmap.ele_2);
			} else if (mBleCTools.cur_beterry_ <= 3) {
				battery_img.setImageResource(R.mipmap.ele_3);
			} else if (mBleCTools.cur_beterry_ <= 4) {
				battery_img.setImageResource(R.mipmap.ele_4);
			} else {
				battery_img.setImageResource(R.mipmap.ele_5);
			}
			mBattery.setText(mBleCTools.cur_beterry_votage + "v");
			mMileage.setText(mBleCTools.cur_mile_ + "");

			if (mApplication.GetVersionNewstype() == 0) {

			} else {
				try {
					int cur_beterry_votage_number = mApplication.getVotageNumber(mBleCTools.cur_beterry_votage);
					if (cur_beterry_votage_number <= 0) {
						battery_img.setImageResource(R.mipmap.ele_0);
					} else if (cur_beterry_votage_number <= 1) {
						battery_img.setImageResource(R.mipmap.ele_1);
					} else if (cur_beterry_votage_number <= 2) {
						battery_img.setImageResource(R.mipmap.ele_2);
					} else if (cur_beterry_votage_number <= 3) {
						battery_img.setImageResource(R.mipmap.ele_3);
					} else if (cur_beterry_votage_number <= 4) {
						battery_img.setImageResource(R.mipmap.ele_4);
					} else {
						battery_img.setImageResource(R.mipmap.ele_5);
					}
				} catch (Exception e) {
				}
			}

		}

		// Sub-users stop here, and any active pull-to-refresh is ended as successful.
		if (mApplication.mUserInfo.binduserType == 1) {
			if (mRefresh.isRefreshing()) {
				mRefresh.setRefreshing(false);
				Toast.makeText(mContext, "刷新成功", Toast.LENGTH_SHORT).show();
			}
			return;
		}

		// A refresh-0 call after a query has already run stops here, ending any pull-to-refresh as
		// successful.
		if (refresh == 0 && Is_getDeviceState == 1) {
			if (mRefresh.isRefreshing()) {
				mRefresh.setRefreshing(false);
				Toast.makeText(mContext, "刷新成功", Toast.LENGTH_SHORT).show();
			}
			return;
		}

		// The account device search runs only while Is_getDeviceState is 0, and only for devices
		// that are neither BLE-only nor location-bound.
		if (!mApplication.IsOnelyBle() && Is_getDeviceState == 0&&!mApplication.IsLocationBind()) {// 刷新设备信息
			mHttpManage.searchDevice(
					Integer.parseInt(mApplication.getUserId_2()),
					0,
					new HttpResultListener.HttpSearchDeviceListener() {

						@Override
						public void success(List<DeviceMsg> devices) {
							if (mRefresh.isRefreshing()) {
								mRefresh.setRefreshing(false);
								Toast.makeText(mContext, "刷新成功",
										Toast.LENGTH_SHORT).show();
							}
							// Without a web login the gate reopens, so the search repeats on the
							// next call.
							if (!mApplication.mUserInfo.isLogin_web) {
								Is_getDeviceState = 0;
							}
							// An empty device list under a web login means the device was unbound:
							// the MAC and bound flag are cleared and the binding screen opens.
							if (devices.size() == 0
									&& mApplication.mUserInfo.isLogin_web) {
								// 设备已解绑
								mApplication.mUserInfo.mac = "";
								mApplication.mUserInfo.isBind=false;
								Intent intent = new Intent(mContext,BindingDeviceActivity.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								mContext.startActivity(intent);
							}
						}

						@Override
						public void fail(String errorMsg) {
							if (mRefresh.isRefreshing()) {
								mRefresh.setRefreshing(false);
								Toast.makeText(mContext, "刷新失败",
										Toast.LENGTH_SHORT).show();
							}
						}
					});
		}

		// Set before the asynchronous requests return, so a refresh-0 call made in the meantime
		// does not start another search.
		Is_getDeviceState = 1;
		if (mApplication.GetVersionNewstype() == 1) {
			String[] arrStrings = new String[1];
			arrStrings[0] = mBleCTools.getSn();
			// Queries by the serial that BleCTools reports. On success the first fix is cached
			// with its time and drawn 100 ms later; an empty list redraws whatever is cached.
			mHttpManage.queryCarLastPosition(arrStrings,
					new HttpResultListener.HttpQueryCarLastPosition() {

						@Override
						public void success(List<GPSData> gpsDatas) {
							// A success cancels any pending retry and resets the failure count.
							mHandler.removeMessages(MSG_HANDLER_UPDATE_net);
							gps_fail_number=0;
								if(gpsDatas.size() > 0){
									GPSData gpsData = gpsDatas.get(0);
									mApplication.mUserInfo.mGPSData = gpsData;
									mApplication.mUserInfo.GPSData_reshTime = System
											.currentTimeMillis();

									mHandler.postDelayed(new Runnable() {
										@Override
										public void run() {
											updateInfo(mApplication.mUserInfo.mGPSData,1);
											show_swich_progress_dialog(0,getActivity(),null);
										}
									},100);

								}else{
									mHandler.postDelayed(new Runnable() {
										@Override
										public void run() {
											updateInfo(mApplication.mUserInfo.mGPSData,1);
										}
									},100);
								}
								if (mRefresh.isRefreshing()) {
									mRefresh.setRefreshing(false);
									Toast.makeText(mContext, "刷新成功",
											Toast.LENGTH_SHORT).show();
								}
						}

						@Override
						public void fail(String errorMsg) {
							LogUtils.e("CarConditionFragment_new","queryCarLastPosition fail-------->"+errorMsg);
							if (mRefresh.isRefreshing()) {
								mRefresh.setRefreshing(false);
								Toast.makeText(mContext, "刷新失败",
										Toast.LENGTH_SHORT).show();

								Is_getDeviceState = 0;
								show_swich_progress_dialog(0,getActivity(),null);
							}




							// Failures 1 and 2 schedule MSG_HANDLER_UPDATE_net 3 s later; the
							// third consecutive failure schedules nothing.
							gps_fail_number++;
							// 失败不超过两次时,3秒后重试
							if(gps_fail_number<=2){
								mHandler.removeMessages(MSG_HANDLER_UPDATE_net);
								mHandler.sendEmptyMessageDelayed(MSG_HANDLER_UPDATE_net,3000);
							}

							// The cached fix is redrawn even after a failure, so the screen keeps
							// its last data.
							mHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									updateInfo(mApplication.mUserInfo.mGPSData,1);
								}
							},100);

						}

					});

			// In TCP server mode 1, the fxft account is kept in step. With no stored login id it
			// logs in. Within 20 hours of the last login (20 * 60 * 60000 = 72,000,000 ms) it
			// binds the serial if not yet bound, or searches its devices. It logs in again when
			// the login is older or its time is unknown.
			if(mApplication.getTCPServer()==1){
				int fxft_login_id = mApplication.getSpHelper().getIntParameter("fxft_login_"+mApplication.mUserInfo.userName, 0);
				if(fxft_login_id==0){
					mHttpManage.loginPassword_fxft(mApplication.mUserInfo.userName, mApplication.mUserInfo.password, 1, null);
				}else{
					// 登录信息20小时内有效
					if(mApplication.mUserInfo.fxft_userid_time!=0&&System.currentTimeMillis()-
							mApplication.mUserInfo.fxft_userid_time
							<20*60*60000){
						int fxft_bind_id = mApplication.getSpHelper().getIntParameter("fxft_bind_"+mApplication.mUserInfo.btSn, 0);
						if(fxft_bind_id==0){
							mHttpManage.bindingDevice_fxft(
									fxft_login_id, mApplication.mUserInfo.btSn, "", null);
						}else if(fxft_bind_id==1){
							mHttpManage.searchDevice_fxft(fxft_login_id, 0, null);
						}
					}else{
						mHttpManage.loginPassword_fxft(mApplication.mUserInfo.userName, mApplication.mUserInfo.password, 1, null);
					}

				}
			}


			// With no nickname, the terminal name is fetched, saved to the user row and shown. The
			// title update is posted because the callback thread is not fixed here.
			if(TextUtils.isEmpty(mApplication.mUserInfo.device_nike)){

				mHttpManage.SearchTerminals_info_fxft(mApplication.mUserInfo.btSn, new HttpResultListener.HttpDeviceInfoListener() {
					@Override
					public void successInfo(HashMap<String, Object> mHashMap) {
						String TerminalName = (String) mHashMap.get("TerminalName");
						if(!TextUtils.isEmpty(TerminalName)){
							mApplication.mUserInfo.device_nike = TerminalName;
							DBManager.getIntence(mContext).UpdateUser(
									mApplication.mUserInfo.userName,
									mApplication.mUserInfo.loginId + "",
									null, null, null, null, false, 0,
									mApplication.mUserInfo.btSn,
									10000, null, null, mApplication.mUserInfo.device_nike, null, null, null);

							mHandler.post(new Runnable() {
								@Override
								public void run() {
									car_name.setText(mApplication.mUserInfo.device_nike);
								}
							});
						}
					}

					@Override
					public void success() {

					}

					@Override
					public void fail(String errorMsg) {

					}
				});
			}
		}
	}


    /**
     * Stops the spinner and the loading view and unregisters the BLE listener, so BLE events while
     * paused do not reach mHandler.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtils.i("CarConditionFragment_new", "-----onPause---- ");
        if (mapView != null)
            mapView.onPause();

        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }

        //onpaush时候菊花提示框禁止
        show_swich_progress_dialog(0, getActivity(), null);
        mBleCTools.unregistBleLissenner(mBleLisernner, getActivity().getLocalClassName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i("CarConditionFragment_new", "-----onDestroy---- ");
        ImmersionBar.with(this);
        ImmersionBar.destroy(this);
        if (mapView != null)
            mapView.onDestroy();


        isUI_updata = false;
        // Removing all callbacks and messages drops delayed updates, retries and posted redraws
        // that would otherwise touch this fragment's views after destruction.
        mHandler.removeCallbacksAndMessages(null);


    }

    /**
     * Draws one position fix: battery, mileage, locate time, map marker, address and online
     * status. from 1 means fresh server data and may start a reverse geocode, while from 0 redraws
     * cached data. A null fix only refreshes the battery from BLE, and only when connected.
     */
    public final void updateInfo(GPSData clGpsData, int from) {

        if (clGpsData == null) {



            if (mBleCTools.isBleConnect()) {
                //service first invoke it
                mBattery.setText(mBleCTools.cur_beterry_votage+"v");
                try {
                    int votageNumber = mApplication.getVotageNumber(mBleCTools.cur_beterry_votage);
                    if (votageNumber <= 0) {
                        battery_img.setImageResource(R.mipmap.ele_0);
                    } else if (votageNumber <= 1) {
                        battery_img.setImageResource(R.mipmap.ele_1);
                    } else if (votageNumber <= 2) {
                        battery_img.setImageResource(R.mipmap.ele_2);
                    } else if (votageNumber <= 3) {
                        battery_img.setImageResource(R.mipmap.ele_3);
                    } else if (votageNumber <= 4) {
                        battery_img.setImageResource(R.mipmap.ele_4);
                    } else {
                        battery_img.setImageResource(R.mipmap.ele_5);
                    }


                } catch (Exception e) {

                }
            }

            return;
        }

        // Type 1 devices check the trip item again and dismiss the loading view on each fix.
        if (mApplication.GetVersionNewstype() == 1) {
            updateCat1UI();
            show_swich_progress_dialog(0, getActivity(), null);
        }



        // 100 is the fallback for an unparsable value, so such text is shown as sent. A parsed
        // value of 10 or more is also shown from the server, for example 48.2 as 48.2v. Below 10,
        // for example 3.1, the BLE voltage is shown instead.
        float batteryVolts = 100f;
        try {
            batteryVolts = Float.valueOf(clGpsData.getBattery());

        } catch (Exception e) {

        }

        if (batteryVolts >= 10) {
            mBattery.setText(clGpsData.getBattery() + "v");
        } else {

            mBattery.setText(mBleCTools.cur_beterry_votage + "v");
        }

        // The level image is derived from the server voltage; an unparsable value throws and
        // leaves the previous image.
        try {
            int votageNumber = mApplication.getVotageNumber(Float.valueOf(clGpsData.getBattery()));
            if (votageNumber <= 0) {
                battery_img.setImageResource(R.mipmap.ele_0);
            } else if (votageNumber <= 1) {
                battery_img.setImageResource(R.mipmap.ele_1);
            } else if (votageNumber <= 2) {
                battery_img.setImageResource(R.mipmap.ele_2);
            } else if (votageNumber <= 3) {
                battery_img.setImageResource(R.mipmap.ele_3);
            } else if (votageNumber <= 4) {
                battery_img.setImageResource(R.mipmap.ele_4);
            } else {
                battery_img.setImageResource(R.mipmap.ele_5);
            }


        } catch (Exception e) {

        }
        //里程数
        this.mApplication.mUserInfo.mileage=clGpsData.getMileage();
        mMileage.setText(clGpsData.getMileage());

        // A fixed placeholder time is shown as no fix: blank text and the GPS-off icon.
        String gpsTime = clGpsData.getLocateTime();
        myLocateTime = gpsTime;
        if (!TextUtils.isEmpty(gpsTime)) {
            /********
             * 占位的定位时间按无定位显示
             */

            if(gpsTime.equals("2023-08-26 00:00:00")){
                mPositioningTime.setText(" ");
                mGPSConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gps_n), null, null, null);

            }else{
                mPositioningTime.setText(gpsTime);

                //gps 状态
                if (System.currentTimeMillis() - TimeUtil.date2TimeStamp(gpsTime) > 1000 * 60 * 10 && System.currentTimeMillis() - TimeUtil.date2TimeStamp(gpsTime) < 1000 * 60 * -10) {
                    mGPSConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gps_n), null, null, null);
                } else {
                    if (mApplication.mUserInfo.CarState == 1 && mApplication.mUserInfo.CarState == 4) {
                        mGPSConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gps_p), null, null, null);
                    }
                }
            }
        }else {
            mGPSConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gps_n), null, null, null);
            mPositioningTime.setText(" ");
        }

           /*****************************车辆位置的更新**********************************/
        Double lat = clGpsData.getLat();
        Double lon = clGpsData.getLon();

        // Server coordinates are converted with AmapUtils.coordinateConverter for the map and for
        // lonPoint. The reverse geocode below uses the raw values declared as GeocodeSearch.GPS,
        // and the local lonPoint declared there shadows the field.
        LatLng desLatLng = new LatLng(lat, lon);

        LatLng mMapLocationLatLng = mAmapUtils.coordinateConverter(desLatLng);
        Double mMapLatitude = mMapLocationLatLng.latitude;
        Double mMapLontitude = mMapLocationLatLng.longitude;

        lonPoint = new LatLonPoint(mMapLatitude, mMapLontitude);

        showMark(lonPoint.getLatitude(), lonPoint.getLongitude());
        //逆解析地址
        LatLonPoint lonPoint = new LatLonPoint(lat, lon);
        RegeocodeQuery query = new RegeocodeQuery(lonPoint, 0, GeocodeSearch.GPS);
        try {


            if (mGeocoderSearch == null) {
                mGeocoderSearch = new GeocodeSearch(mContext);
                mGeocoderSearch.setOnGeocodeSearchListener(this);
            }

            // A cached address longer than 4 characters is reused. For a fresh fix (from 1) at the
            // same raw coordinates it is shown; at new coordinates the cache is cleared and a new
            // lookup starts. A cached redraw (from 0) leaves the text as it is. Without a cache
            // every call starts a lookup, answered in onRegeocodeSearched.
            if(!TextUtils.isEmpty( this.mApplication.query_addressName)&&this.mApplication.query_addressName.length()>4) {
                if (from == 1) {
                    if (this.mApplication.query_gpsData_Lat ==clGpsData.getLat()&& this.mApplication.query_gpsData_Lont == clGpsData.getLon()) {
                        mTvAddress.setText(this.mApplication.query_addressName);
                    } else {
                        this.mApplication.query_addressName = null;
                        this.mApplication.query_gpsData_Lat = clGpsData.getLat();
                        this.mApplication.query_gpsData_Lont = clGpsData.getLon();
                        mGeocoderSearch.getFromLocationAsyn(query);
                    }
                }
            }else {
                mGeocoderSearch.getFromLocationAsyn(query);
            }


        } catch (Exception e) {
            LogUtils.e("CarConditionFragment_new", "---erorr---" + e.getMessage());
        }
        /***************************在线离线逻辑**********************************/
        boolean isOnline = clGpsData.isOnline();
        mApplication.mUserInfo.onLineMsg=  isOnline ? "在线" : "离线";//车辆在线logic

        // Online fixes update motion (a speed above 5 shows as moving), the 4G icon and ACC. The
        // server's ACC and door-lock state drive updateView only when BLE is not authenticated, so
        // an authenticated link takes precedence. Offline fixes show as offline, with the 4G and
        // GPS icons off.
        if (isOnline) {
            /***************************车辆运动**********************************/
            mCarMotion.setText((clGpsData.getSpeed() > 5 ? "车辆运动中" : "车辆静止中"));
            /***************************4g连接**********************************/
            m4GConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.net4g_p), null, null, null);
            /***************************电门**********************************/

            acc = clGpsData.isAcc();//保存acc 状态
            boolean isDefend = clGpsData.isDoorLock();
            //根据服务器车辆状态赋值界面状态
            if (acc) {
                if (mBleCTools.IsAuthentication != 1) {
                    updateView(1);
                }

            } else {
                if (mBleCTools.IsAuthentication != 1) {
                    if (isDefend) updateView(2);
                    else updateView(3);

                }
            }

        } else {
            /***************************车辆运动**********************************/
            mCarMotion.setText("离线");
            /***************************4g连接**********************************/
            m4GConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.net4g_n), null, null, null);
            /***************************gps**********************************/
            mGPSConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gps_n), null, null, null);


        }

    }

    /**
     * Recomputes support flags: the seat lock (3) from app_config bit 0, and silent arming (2)
     * from version character 9, where switch value 0 gives imag_swtch 1. Other items are
     * untouched, and the adapter is not notified here.
     */
    public final void updateListState() {
        for (int i = 0; i < gridView_datas.size(); i++) {
            if (gridView_datas.get(i).info_id == 3) {
                if ((app_config & 1) == 1) {
                    gridView_datas.get(i).is_supputed = 1;

                } else {
                    gridView_datas.get(i).is_supputed = 0;
                }
            } else if (gridView_datas.get(i).info_id == 2) {
                if (mApplication.GetVersionChar(9) > 0) {

                    if (mBleCTools.BT_voice_loack_switch == 0) {
                        gridView_datas.get(i).imag_swtch = 1;
                    } else {
                        gridView_datas.get(i).imag_swtch = 0;
                    }
                    gridView_datas.get(i).is_supputed = 1;

                } else {
                    gridView_datas.get(i).is_supputed = 0;
                }
            }
        }
    }

    /**
     * 更改点火和锁车的UI
     * -1.未知状态 1.已启动 2.已熄火已设防 3.已熄火已解防 4.已启动已设防
     *
     * @param type
     */
    final void updateView(int type) {

        // CarState is written first, so later readers see the new state, and callers that only
        // want a redraw pass the stored CarState. The method also refreshes the BLE icon and the
        // support flags. Navigation-only setups overwrite CarState with -1 below, while the
        // widgets still follow type.
        mApplication.mUserInfo.CarState = type;


        if (mBleCTools.isBleConnect()) {
            mBleConnect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_bt), null, null, null);
        } else {
            mBleConnect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_bt_n), null, null, null);
        }
        if (PhoneApplication.IsTestUser
        ) {
            mBleConnect.setText("测试账号");
        }


        updateListState();
        /**
         *************************      GPS隐藏逻辑            ********************** */
        if (mApplication.IsOnelyNavi()) {
            mApplication.mUserInfo.CarState = -1;
        } else {
            carImg_power_on_off.setEnabled(true);
            carImg_find.setEnabled(true);
            carImg_lockSwitch.setEnabled(true);

        }


        // Unknown state: all buttons are reset, including the disarm item's pending flag, and
        // drawn as off and disarmed. The other states pass -1 for mSwitchBtn, so they keep any
        // pending flag.
        if (type == -1) {

            carImg_power_on_off.SwitchBtn(0);
            carImg_find.SwitchBtn(0);
            carImg_lockSwitch.SwitchBtn(0);

            mSlideCarViewDragHelper.setCarState(-1);
            carImg_power_on_off.setEnabled(true);
            carImg_find.setEnabled(true);
            carImg_lockSwitch.setEnabled(true);

            carImg_power_on_off.setMySelected(false, "已熄火");
            carImg_lockSwitch.setMySelected(false, "已解防");
            updata_gridView_datasSwitch(13, 0, 0, "已解防");
            mCarMotion.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_spot_n), null, null, null);
            mGPSConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gps_n), null, null, null);


        } else if (type == 1) {

            carImg_power_on_off.setMySelected(true, "已启动");
            carImg_lockSwitch.setMySelected(false, "已解防");
            // Slide state 0 is used for the running states 1 and 4, and 2 for the off states 2 and
            // 3. BtnACCON and BtnACCOFF set 1 and 3 while a command is pending.
            updata_gridView_datasSwitch(13, -1, 0, "已解防");
            mSlideCarViewDragHelper.setCarState(0);
            mCarMotion.setText("车辆运动中");
            mCarMotion.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_spot2), null, null, null);
            if (!TextUtils.isEmpty(myLocateTime)) {
                mGPSConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gps_p), null, null, null);
                if (System.currentTimeMillis() - TimeUtil.date2TimeStamp(myLocateTime) <= 1000 * 60 * 10 || System.currentTimeMillis() - TimeUtil.date2TimeStamp(myLocateTime) >= 1000 * 60 * -10) {
                    mGPSConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gps_p), null, null, null);
                }
            } else {
                mGPSConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gps_p), null, null, null);
            }
        } else if (type == 2) {
            carImg_power_on_off.setMySelected(false, "已熄火");
            mSlideCarViewDragHelper.setCarState(2);
            carImg_lockSwitch.setMySelected(true, "已设防");
            updata_gridView_datasSwitch(13, -1, 1, "已设防");
            mCarMotion.setText("车辆静止中");
            mCarMotion.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_spot_n), null, null, null);
            mGPSConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gps_n), null, null, null);
        } else if (type == 3) {
            carImg_power_on_off.setMySelected(false, "已熄火");
            mSlideCarViewDragHelper.setCarState(2);//车辆静止中
            carImg_lockSwitch.setMySelected(false, "已解防");
            updata_gridView_datasSwitch(13, -1, 0, "已解防");

            mCarMotion.setText("车辆静止中");
            mCarMotion.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_spot_n), null, null, null);
            mGPSConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gps_n), null, null, null);


        } else if (type == 4) {

            carImg_power_on_off.setMySelected(true, "已启动");
            carImg_lockSwitch.setMySelected(false, "已设防");
            updata_gridView_datasSwitch(13, -1, 1, "已设防");
            mSlideCarViewDragHelper.setCarState(0);


            mCarMotion.setText("车辆运动中");
            mCarMotion.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.ic_spot2), null, null, null);


            if (!TextUtils.isEmpty(myLocateTime)) {
                mGPSConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gps_p), null, null, null);
                if (System.currentTimeMillis() - TimeUtil.date2TimeStamp(myLocateTime) <= 1000 * 60 * 10 || System.currentTimeMillis() - TimeUtil.date2TimeStamp(myLocateTime) >= 1000 * 60 * -10) {
                    mGPSConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gps_p), null, null, null);
                }
            } else {
                mGPSConnet.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.gps_p), null, null, null);
            }

        }


    }




    /**
     * Arms the vehicle. The button and disarm item are marked pending, then BLE event 2 is sent,
     * whose result returns as event type 2 in mHandler. Without BLE, non-4G devices reset to
     * unknown, sub-users are refused, and 4G devices are asked to arm remotely with mode 4.
     */
    public void BtnLock() {
        carImg_lockSwitch.SwitchBtn(1);


        updata_gridView_datasSwitch(13, 1, -1, null);
        if (mBleCTools.isBleConnect()) {
            mBleCTools.senBleEnvent(2);
        } else {
            if(mApplication.GetVersionNewstype()!=1){
                updateView(-1);
                Toast.makeText(mContext, "蓝牙未连接", Toast.LENGTH_SHORT).show();
                return;
            }

            // Sub-users cannot send remote commands, so the pending indicators set above are
            // cleared again.
            if(mApplication.mUserInfo.binduserType==1){
                carImg_power_on_off.SwitchBtn(0);
                carImg_lockSwitch.SwitchBtn(0);
                updata_gridView_datasSwitch(13, 0, -1, null);
                Toast.makeText(mContext, "子用户不支持远程操作", Toast.LENGTH_SHORT).show();
                return;
            }


            showMyDialog(4);


        }
    }

    /**
     * Disarms with BLE event 3, answered as event type 3 in mHandler; the remote fallback uses
     * mode 3. Other paths match BtnLock.
     */
    public void BtnUnLock() {

        carImg_lockSwitch.SwitchBtn(1);

        updata_gridView_datasSwitch(13, 1, -1, null);
        if (mBleCTools.isBleConnect()) {
            mBleCTools.senBleEnvent(3);
        } else {
            if(mApplication.GetVersionNewstype()!=1){
                updateView(-1);
                Toast.makeText(mContext, "蓝牙未连接", Toast.LENGTH_SHORT).show();
                return;
            }

            if(mApplication.mUserInfo.binduserType==1){
                carImg_power_on_off.SwitchBtn(0);
                carImg_lockSwitch.SwitchBtn(0);
                updata_gridView_datasSwitch(13, 0, -1, null);
                Toast.makeText(mContext, "子用户不支持远程操作", Toast.LENGTH_SHORT).show();
                return;
            }


            showMyDialog(3);
        }
    }

	/**
	 * Handles the car card buttons by view id. Test users get simulated state changes for power
	 * and lock. For other users, non-4G devices need a live BLE link before any command is tried.
	 */
	@Override
	public void onClick(View v) {


		switch (v.getId()) {

			case R.id.carImg_power_on_off:

				if (PhoneApplication.IsTestUser) {
					if (carImg_power_on_off.getMySelected()) {
						updateView(2);
						ToastUtils.Companion.showMsg(mContext, "熄火成功", Gravity.CENTER);
					} else {
						updateView(1);
						ToastUtils.Companion.showMsg(mContext, "启动成功", Gravity.CENTER);
					}
					return;
				}

				if (mApplication.GetVersionNewstype() == 1) {

				} else {
					if (!mBleCTools.isBleConnect()) {
						ToastUtils.Companion.showMsg(mContext, "蓝牙未连接", Gravity.CENTER);
						return;
					} else {
						int type = mApplication.mUserInfo.CarState;
					}
				}
				// The power button's selected state means running, so a tap turns the engine off;
				// otherwise it starts it.
				if (carImg_power_on_off.getMySelected()) {
					BtnACCOFF();
				} else {
					BtnACCON();
				}

				break;

			case R.id.carImg_power_zuotong:

				if (!mBleCTools.isBleConnect() && mApplication.GetVersionNewstype() != 1) {
					Toast.makeText(mApplication, "蓝牙未连接", Toast.LENGTH_SHORT).show();
					return;
				}

				// Same seat-lock logic as grid item 3.
				if ((app_config & 0x01) == 0x01) {
					if (mBleCTools.isBleConnect()) {
						mBleCTools.sendDistanceAuto(9);
						Toast.makeText(mApplication, "开座桶锁", Toast.LENGTH_SHORT).show();
					} else {
						//调用远程
						showMyDialog(5);
					}
				} else {
					Toast.makeText(mApplication, "暂不支持", Toast.LENGTH_SHORT).show();
				}


				break;
			case R.id.carImg_jingyinshefang:

				if (!mBleCTools.isBleConnect()) {
					Toast.makeText(mApplication, "蓝牙未连接", Toast.LENGTH_SHORT).show();
					return;
				}
				if (mApplication.mUserInfo.binduserType == 1) {
					Toast.makeText(mContext, "子用户不支持设置", Toast.LENGTH_SHORT).show();
					return;
				}

				// Same toggle as grid item 2, but it updates this button's selection instead of
				// the grid item.
				if (mBleCTools.BT_voice_loack_switch == 0) {
					mApplication.getSpHelper().setParameter("sp_jingyingshefang_switch", mBleCTools.BT_voice_loack_switch);
					mBleCTools.sendDistanceAuto(12);
					mBleCTools.BT_voice_loack_switch = 1;
					carImg_jingyinshefang.setMySelected(false, "静音设防");
				} else {
					mApplication.getSpHelper().setParameter("sp_jingyingshefang_switch", mBleCTools.BT_voice_loack_switch);
					mBleCTools.sendDistanceAuto(13);
					mBleCTools.BT_voice_loack_switch = 0;
					carImg_jingyinshefang.setMySelected(true, "静音设防");
				}

				break;

			case R.id.carImg_lockSwitch:

				if (PhoneApplication.IsTestUser) {
					if (carImg_lockSwitch.getMySelected()) {
						updateView(3);
						ToastUtils.Companion.showMsg(mContext, "已解防", Gravity.CENTER);
					} else {
						updateView(2);
						ToastUtils.Companion.showMsg(mContext, "已设防", Gravity.CENTER);
					}
					return;
				}


				// 4G devices use the stored state even without BLE, so the running check below
				// still applies to remote arming.
				int car_status = 0;
				if (mApplication.GetVersionNewstype() == 1) {
					car_status = mApplication.mUserInfo.CarState;
				} else {
					if (!mBleCTools.isBleConnect()) {
						ToastUtils.Companion.showMsg(mContext, "蓝牙未连接", Gravity.CENTER);
						return;
					} else {
						car_status = mApplication.mUserInfo.CarState;
					}
				}

				// Selected means armed, so a tap disarms. Arming is refused in the running states
				// 1 and 4.
				if (carImg_lockSwitch.getMySelected()) {

					BtnUnLock();
				} else {

					if ((car_status == 1) || (car_status == 4)) {

						ToastUtils.Companion.showMsg(mContext, "请先熄火", Gravity.CENTER);

					} else {
						BtnLock();
					}

				}

				break;
			case R.id.carImg_find:

				if (PhoneApplication.IsTestUser) {
					ToastUtils.Companion.showMsg(mContext, "寻车鸣笛", Gravity.CENTER);
					return;
				}

				// Without BLE only 4G devices may continue, and they reach the remote dialog with
				// mode 6.
				if (mBleCTools.isBleConnect() || mApplication.GetVersionNewstype() == 1) {


				} else {
					Toast.makeText(mApplication, "蓝牙未连接", Toast.LENGTH_SHORT).show();
					return;
				}

				if (mBleCTools.isBleConnect()) {
					mBleCTools.sendEventSate(0x01, mApplication.yb_card_carFindType);
				} else {
					showMyDialog(6);
				}
				break;

		}

	}



	/**
	 * Starts the engine. The button is marked pending and the slide view set to state 1, then BLE
	 * event 4 is sent, answered as event type 4 in mHandler. Without BLE, 4G devices offer a
	 * remote start with mode 1 unless the user is a sub-user, and other devices reset to unknown.
	 */
	public void BtnACCON() {

		carImg_power_on_off.SwitchBtn(1);
		mSlideCarViewDragHelper.setCarState(1);

		if (mBleCTools.isBleConnect()) {
			mBleCTools.senBleEnvent(4);
		} else {
			if (mApplication.GetVersionNewstype() == 1) {
				if (mApplication.mUserInfo.binduserType == 1) {
					carImg_power_on_off.SwitchBtn(0);
					carImg_lockSwitch.SwitchBtn(0);
					updata_gridView_datasSwitch(13, 0, -1, null);
					mSlideCarViewDragHelper.setCarState(-1);
					Toast.makeText(mContext, "子用户不支持远程操作", Toast.LENGTH_SHORT).show();
					return;
				}
				showMyDialog(1);


			} else {
				updateView(-1);
				Toast.makeText(mContext, "蓝牙未连接", Toast.LENGTH_SHORT).show();
			}
		}
	}


	/**
	 * Turns the engine off with BLE event 5, answered as event type 5. Slide state 3 marks the
	 * pending command, and the remote fallback uses mode 2.
	 */
	public void BtnACCOFF() {
		carImg_power_on_off.SwitchBtn(1);
		mSlideCarViewDragHelper.setCarState(3);

		if (mBleCTools.isBleConnect()) {
			mBleCTools.senBleEnvent(5);
		} else {
			if (mApplication.GetVersionNewstype() == 1) {

				if (mApplication.mUserInfo.binduserType == 1) {
					carImg_power_on_off.SwitchBtn(0);
					carImg_lockSwitch.SwitchBtn(0);
					updata_gridView_datasSwitch(13, 0, -1, null);
					mSlideCarViewDragHelper.setCarState(-1);
					Toast.makeText(mContext, "子用户不支持远程操作", Toast.LENGTH_SHORT).show();
					return;
				}
				showMyDialog(2);
			} else {
				updateView(-1);
				Toast.makeText(mContext, "蓝牙未连接", Toast.LENGTH_SHORT).show();
			}
		}
	}


	/**
	 * Asks for confirmation before a remote command. The dialog is built once, and its text
	 * changes with the mode. The action listener is replaced on each call and reads acc_4G_mode
	 * when clicked. Confirm sends the command over HTTP and dismisses at once, and the result
	 * arrives later in the callbacks. Show errors are swallowed.
	 */
	public final void showMyDialog(int mode) {
		acc_4G_mode = mode;
		if (mCustom4GDialog == null) {
			mCustom4GDialog = new CustomDialog(getActivity());
			mCustom4GDialog.setDialogTitle("提示");
			mCustom4GDialog.setCanceledOnTouchOutside(false);
			mCustom4GDialog.setDiaLogMode(1);
			mCustom4GDialog.setDialogconfirmbtn("确定");
			mCustom4GDialog.setDialogcancel("取消");

			mCustom4GDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
				}
			});

			// A back press resets the pending indicators and the slide view, just as cancel does.
			mCustom4GDialog.setOnDialogBackPressedListener(new CustomDialog.OnDialogonBackPressedListener() {
				@Override
				public void ononBackPressedListener() {
					carImg_power_on_off.SwitchBtn(0);
					carImg_lockSwitch.SwitchBtn(0);
					updata_gridView_datasSwitch(13, 0, -1, null);
					mSlideCarViewDragHelper.setCarState(-1);
				}
			});
		}

		switch (acc_4G_mode) {
			case 1:
				//点火
				mCustom4GDialog.setDialogContent("是否远程点火");
				break;
			case 2:
				//熄火
				mCustom4GDialog.setDialogContent("是否远程熄火");
				break;
			case 3:
				//解防
				mCustom4GDialog.setDialogContent("是否远程解防");
				break;
			case 4:
				//设防
				mCustom4GDialog.setDialogContent("是否远程设防");
				break;
			case 5:
				//开座桶
				mCustom4GDialog.setDialogContent("是否远程开座桶");
				break;
			case 6:
				mCustom4GDialog.setDialogContent("是否远程寻车鸣笛");
				break;
		}

		mCustom4GDialog.setOnDialogActionClickListener(new CustomDialog.OnDialogActionClickListener() {
			@Override
			public void onCancelClick() {
				acc_4G_mode = 0;
				carImg_power_on_off.SwitchBtn(0);
				carImg_lockSwitch.SwitchBtn(0);
				updata_gridView_datasSwitch(13, 0, -1, null);
				mSlideCarViewDragHelper.setCarState(-1);
				mCustom4GDialog.dismiss();
			}

			@Override
			public void onConfirmClick() {


				// Find car uses a settings command. Unless one of the hb_ecubyte flags is already
				// set, the 4G flag is set first and the stored set_http_ config for this serial is
				// synchronised. The parameter bytes from settine4GParam(0, 0) get byte 2 set to 1
				// and are encoded with bcd3StrToLen over 7 bytes.
				if (acc_4G_mode == 6) {

					if ((mBleCTools.hb_ecubyte_date_bt != 0) || mBleCTools.hb_ecubyte_date_4G != 0) {

					} else {
						mBleCTools.hb_ecubyte_date_4G = 1;
						String paramet_http_config = "set_http_" + mApplication.mUserInfo.btSn;
						String httpConfig = mApplication.getSpHelper().getStringParameter(paramet_http_config, null);
						mApplication.syn4g_ecubyte_date(httpConfig);
					}

					byte by[] = mApplication.settine4GParam(0, 0);

					by[2] = 1;
					mHttpManage.remoteControlSetting(new String[]{mApplication.mUserInfo.btSn}, 0, ProtocolTool.bcd3StrToLen(by, 7), new HttpResultListener.HttpRemoteControlListener() {
						@Override
						public void fail(String err) {
							Toast.makeText(mContext, err, Toast.LENGTH_SHORT).show();
						}

						@Override
						public void success() {
							Toast.makeText(mContext, "操作成功", Toast.LENGTH_SHORT).show();
						}
					});
				} else if (acc_4G_mode > 0) {
					String controlName;
					String Parameter;
					int acc_on_off;
					// Maps the mode to a control name, a parameter and a value. Modes 1 and 2 use
					// the ignition control with 1 and 0, modes 3 and 4 the vehicle control with 0
					// and 1, and mode 5 the unlock control with 1.
					switch (acc_4G_mode) {
						case 1:
							//点火
							Parameter = "IgnitionControl";
							acc_on_off = 1;
							controlName = "点火控制";
							break;
						case 2:
							//熄火
							Parameter = "IgnitionControl";
							acc_on_off = 0;
							controlName = "点火控制";
							break;
						case 3:
							//解防
							Parameter = "控制标志";
							acc_on_off = 0;
							controlName = "车辆控制";
							break;
						case 4:
							//设防
							Parameter = "控制标志";
							acc_on_off = 1;
							controlName = "车辆控制";
							break;
						case 5:
							//开座桶锁
							Parameter = "控制标志";
							acc_on_off = 1;
							controlName = "开锁";
							break;
						default:
							Parameter = "IgnitionControl";
							acc_on_off = 1;
							controlName = "点火控制";
							break;
					}


					// The 30 s timeOut is passed along; both outcomes are handled in the callbacks
					// below.
					mHttpManage.remoteControl(mApplication.mUserInfo.btSn, controlName, Parameter, acc_on_off, timeOut, new HttpResultListener.HttpRemoteControlListener() {

						@Override
						public void success() {

							// On success the cached GPSData is marked online with the new ACC or
							// door-lock value, so a later cached redraw agrees with the command.
							// Mode 5 changes no state.
							switch (acc_4G_mode) {
								case 1:
									carImg_power_on_off.SwitchBtn(0);
									if (mApplication.mUserInfo.mGPSData != null) {
										mApplication.mUserInfo.mGPSData.setOnline(true);
										mApplication.mUserInfo.mGPSData.setAcc(true);
									}
									updateView(1);

									break;
								case 2:
									carImg_power_on_off.SwitchBtn(0);
									if (mApplication.mUserInfo.mGPSData != null) {
										mApplication.mUserInfo.mGPSData.setOnline(true);
										mApplication.mUserInfo.mGPSData.setAcc(false);
									}
									// Same mapping as the BLE engine-off result: armed (2) stays
									// 2, and every other state shows 3.
									if (mApplication.mUserInfo.CarState == 1) {
										updateView(3);
									} else if (mApplication.mUserInfo.CarState == 2) {
										updateView(2);
									} else if (mApplication.mUserInfo.CarState == 3) {
										updateView(3);
									} else {
										updateView(3);
									}

									break;
								case 3:
									carImg_lockSwitch.SwitchBtn(0);
									updata_gridView_datasSwitch(13, 0, -1, null);
									if (mApplication.mUserInfo.mGPSData != null) {
										mApplication.mUserInfo.mGPSData.setOnline(true);
										mApplication.mUserInfo.mGPSData.setDoorLock(false);
									}
									// Disarming keeps a running car at 1; otherwise it shows 3.
									if (mApplication.mUserInfo.CarState == 1)
										updateView(1);
									else
										updateView(3);
									break;
								case 4:
									carImg_lockSwitch.SwitchBtn(0);
									updata_gridView_datasSwitch(13, 0, -1, null);

									if (mApplication.mUserInfo.mGPSData != null) {
										mApplication.mUserInfo.mGPSData.setOnline(true);
										mApplication.mUserInfo.mGPSData.setDoorLock(true);
									}

									updateView(2);

									break;
							}
							// Cleared after the switch, its last reader, and the success is
							// written to the message database.
							acc_4G_mode = 0;
							mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "操作成功",
									System.currentTimeMillis()), 0);
							Toast.makeText(mContext, "操作成功", Toast.LENGTH_SHORT).show();
							// 11 s later the server state is fetched again through refresh 1.
							mHandler.removeMessages(MSG_HANDLER_UPDATE_net);
							mHandler.sendEmptyMessageDelayed(MSG_HANDLER_UPDATE_net, 11 * 1000);
						}

						@Override
						public void fail(String err) {
							// A failure only clears the pending indicators and leaves CarState
							// unchanged; the error text is logged and toasted.
							switch (acc_4G_mode) {
								case 1:
									carImg_power_on_off.SwitchBtn(0);
									mSlideCarViewDragHelper.setCarState(-1);
									break;
								case 2:
									carImg_power_on_off.SwitchBtn(0);
									mSlideCarViewDragHelper.setCarState(-1);
									break;
								case 3:
									carImg_lockSwitch.SwitchBtn(0);
									updata_gridView_datasSwitch(13, 0, -1, null);
									break;
								case 4:
									carImg_lockSwitch.SwitchBtn(0);
									updata_gridView_datasSwitch(13, 0, -1, null);
									break;
							}
							acc_4G_mode = 0;
							mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "操作失败，错误信息：" + err,
									System.currentTimeMillis()), 0);
							Toast.makeText(mContext, err, Toast.LENGTH_SHORT).show();
						}
					});
				}
				// Dismissed right after the request starts, and also when no mode is set.
				mCustom4GDialog.dismiss();
			}

			@Override
			public void onTextTitleClick() {
				mCustom4GDialog.dismiss();
			}
		});

		try {
			if (!mCustom4GDialog.isShowing()) {
				mCustom4GDialog.show();
			}
		} catch (Exception e) {

		}
	}

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    /**
     * Shows the reverse-geocoded address. 1000 is the AMap search success code, and other codes
     * change nothing. A result without a formatted address shows empty text and keeps the old
     * cache. A full result gets a trailing space and is cached in query_addressName for
     * updateInfo.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (i == 1000) {
            //解析result获取区县地址要做非空判断
            String address = "";
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                address = regeocodeResult.getRegeocodeAddress().getFormatAddress() + " ";

                mApplication.query_addressName = address;
            }
            if (mTvAddress != null) {
                mTvAddress.setText(address);
            }
        }
    }

    /**
     * Model for one menu item. mSwitchBtn and setMySelected use -1 for unset, which
     * MenuRecyclerViewAdapter draws as neither pending nor selected. is_supputed 0 disables the
     * cell in GradViewAdapter.
     */
    public static class GradViewInfo {
        public String titile;
        public int info_id;
        public int imag_id;
        public int imag_swtch;//0,1
        public String msg;
        public int imag_id_icon;
        public int is_supputed = 1;


        public GradViewInfoLisenner mGradViewInfoLisenner = null;
        public int mSwitchBtn = -1;
        public int setMySelected = -1;

        // is_supputed == 2 keeps the default value
        public GradViewInfo(String title, int info_id, int imag_id, int imag_id_icon, String msg, int imag_swtch, int is_supputed) {
            this.titile = title;
            this.info_id = info_id;
            this.imag_id = imag_id;
            this.imag_id_icon = imag_id_icon;
            this.msg = msg;
            this.imag_swtch = imag_swtch;


            // Passing 2 keeps the default of 1.
            if (is_supputed != 2) {
                this.is_supputed = is_supputed;
            }

        }

        public void setLisenner(GradViewInfoLisenner l) {
            mGradViewInfoLisenner = l;
        }

        /**
         * Callback slot stored by setLisenner; this file does not call setLisenner.
         */
        public interface GradViewInfoLisenner {
            public void onclikLisenner(int mCaroDetailsDATA);
        }

    }


    /**
     * Grid adapter over the same GradViewInfo model. Unsupported items are disabled, and
     * imag_swtch 1 gets the pressed background. The settings item (info_id 1) shows a hint chosen
     * from the car Bluetooth state, distance switch, one-key state and the stored carbt bind flag.
     */
    public class GradViewAdapter extends BaseAdapter {

        public Context context;
        public ArrayList<GradViewInfo> datas;


        public GradViewAdapter(Context context, ArrayList<GradViewInfo> datas) {
            this.context = context;
            this.datas = datas;

        }

        @Override
        public int getCount() {
            return datas != null ? datas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_car_gridview, null);
                holder = new ViewHolder();
                holder.imageView = convertView.findViewById(R.id.imageView);
                holder.imageView_icon = convertView.findViewById(R.id.imageView_icon);
                holder.text_title = convertView.findViewById(R.id.text_title);
                holder.text_msg = convertView.findViewById(R.id.text_msg);
                //提示语
                holder.text_hini = convertView.findViewById(R.id.txt_hini);
                convertView.setTag(holder);
            } else {
                holder = (CarConditionFragment_new.GradViewAdapter.ViewHolder) convertView.getTag();
            }
            GradViewInfo info = datas.get(position);


            int icon_id = info.imag_id;
            int icon_id_icon = info.imag_id_icon;

            // A resource id of 0 means no icon, so a recycled view keeps its previous icon.
            if (icon_id_icon != 0) {
                holder.imageView_icon.setImageResource(icon_id_icon);
            }


            if (info.is_supputed == 0) {
                convertView.setEnabled(false);
            } else {
                convertView.setEnabled(true);
                if (info.imag_swtch == 1) {
                    convertView.setBackground(getResources().getDrawable(R.drawable.shape_grid_item_bg_p));
                } else {
                    convertView.setBackground(getResources().getDrawable(R.drawable.selector_grid_item_bg));
                }
            }

            String title = info.titile;
            if (title != null) {
                holder.text_title.setText(title);
            }

            String msg = info.msg;
            if (msg != null) {
                holder.text_msg.setText(msg);
            }

            // The hint reads gridView_datas by position, which assumes datas is that same list.
            if (gridView_datas.get(position).info_id == 1 && mApplication.yb_card_carbtConnectState == 1) {
                holder.text_hini.setVisibility(View.VISIBLE);
                if (mBleCTools.distance_auto_switch == 1 && mApplication.yb_card_oneKeyState == 0 && mApplication.getYiBiaoDeviceMsg((10), (0)) == 1) {//自动
                    holder.text_hini.setText("\u611f\u5e94\u63a7\u8f66\u672a\u6253\u5f00");//
                } else if (mApplication.getSpHelper().getIntParameter("sp_location_carbt_bind", 0) == 1 && (mBleCTools.distance_auto_switch == 0 || (mApplication.yb_card_oneKeyState == 1) || (mApplication.isSupportOneKey() && mApplication.getYiBiaoDeviceMsg((10), (0)) == 0))) {//手动打开状态
                    holder.text_hini.setText("\u611f\u5e94\u84dd\u7259\u672a\u8fde\u63a5");//
                } else {
                    holder.text_hini.setText("\u611f\u5e94\u63a7\u8f66\u672a\u8bbe\u7f6e");//
                }

            } else if (gridView_datas.get(position).info_id == 1 && mApplication.yb_card_carbtConnectState == 0) {
                if (mBleCTools.distance_auto_switch == 1 && mApplication.yb_card_oneKeyState == 0 && mApplication.getYiBiaoDeviceMsg((10), (0)) == 1) {//自动
                    holder.text_hini.setVisibility(View.VISIBLE);
                    holder.text_hini.setText("\u611f\u5e94\u63a7\u8f66\u672a\u6253\u5f00");//
                } else {
                    holder.text_hini.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.text_hini.setVisibility(View.INVISIBLE);

            }

            return convertView;
        }

        public class ViewHolder {
            public ImageView imageView;
            public ImageView imageView_icon;
            public TextView text_title;
            public TextView text_msg;
            public TextView text_hini;
        }
    }


    /**
     * Applies the map UI settings and zoom 18; it does nothing without a map.
     */
    private void initNavi() {
        if (null == mapView) {
            return;
        }
        initUiSettings();
        mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(18));
    }


    //--------------------------定位操作
    private void showMark(Double latitude, Double longitude) {//latitude  longitude
        // Replaces everything on the map with one flat, non-draggable car marker, then centres
        // there at zoom 18. Errors are logged and leave the map as it was after the clear.
        if (mapView == null) {
            return;
        }
        try {
            mapView.getMap().clear();


            LatLng sourceLatlng = new LatLng(latitude, longitude);
            //构建Marker图标
            MarkerOptions markerOptions = new MarkerOptions();
            //设置启动点位置
            markerOptions.position(sourceLatlng);
            //设置是否可拖拽
            markerOptions.draggable(false);
            //设置Marker图标
            int resource_id = R.mipmap.mark_car;
            // The marker bitmap is decoded from resources on every call.
            markerOptions.icon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(),
                            resource_id)));
            markerOptions.setFlat(true);
            mapView.getMap().addMarker(markerOptions);

            LatLng mapStatusUpdate = new LatLng(latitude, longitude);
            mapView.getMap().moveCamera(CameraUpdateFactory.changeLatLng(mapStatusUpdate));
            mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(18));
        } catch (Exception e) {
            LogUtils.e("CarConditionFragment_new", "----showMark-erorr--" + e.getMessage());
        }

    }




    /**
     * Turns off the zoom buttons, compass, scale, rotation and tilt, so the map shows a fixed
     * view.
     */
    private void initUiSettings() {
        if (null == mapView) {
            return;
        }

        UiSettings uiSettings = mapView.getMap().getUiSettings();
        //隐藏缩放按钮
        uiSettings.setZoomControlsEnabled(false);
        //隐藏指南针
        uiSettings.setCompassEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        //隐藏logo
        uiSettings.setLogoBottomMargin(-50);
    }


    private void show_swich_progress_dialog(int what, Activity mActivity, String param) {
        // Every caller passes 0: it only dismisses the loading view.
        if (what == 0 && mMyLoadingView != null && mMyLoadingView.isShowing()) {
            mMyLoadingView.dismiss();
        }
    }


    /**
     * Binds the horizontal menu list. The adapter and spacing decoration are created once, and
     * later calls swap in the new list, so decorations do not stack. There is one dot per 4 items,
     * rounded down: 10 items give 2 dots, and 3 items give none. The listener routes taps to
     * onItemClick_carInfo and each bind to updateDots.
     */
    public final void initRecyclerViewData() {
        dotContainer = mRootView.findViewById(R.id.dotContainer);
        recyclerView_carinfo = mRootView.findViewById(R.id.recyclerView_carinfo);
        recyclerView_carinfo.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        if (mMenuRecyclerViewAdapter == null) {
            mMenuRecyclerViewAdapter = new MenuRecyclerViewAdapter(mContext, gridView_datas);
            recyclerView_carinfo.setAdapter(mMenuRecyclerViewAdapter);
            recyclerView_carinfo.addItemDecoration(new RecyclerSpacesItemDecoration(30));
        } else {
            mMenuRecyclerViewAdapter.setData_list(gridView_datas);
            recyclerView_carinfo.setAdapter(mMenuRecyclerViewAdapter);
        }
        initDots(gridView_datas.size() / 4);
        mMenuRecyclerViewAdapter.rigestListener(new MenuRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onItemClick_carInfo(position);
            }

            @Override
            public void onBindViewHolder(int position) {
                updateDots(position);
            }
        });
    }


    /**
     * Adapter for the menu. It keeps the list reference it is given, so changes to gridView_datas
     * appear after a notify call. setData_list swaps the reference without notifying.
     */
    public static class MenuRecyclerViewAdapter extends RecyclerView.Adapter<MenuRecyclerViewAdapter.ViewHolder> {

        public Context mMyContext;
        public ArrayList<GradViewInfo> data_list;

        //单击事件回调
        public OnItemClickListener listener;

        public void rigestListener(OnItemClickListener mOnItemClickListener) {
            listener = mOnItemClickListener;
        }

        public MenuRecyclerViewAdapter(Context mContext, ArrayList<GradViewInfo> data) {
            this.mMyContext = mContext;
            this.data_list = data;
        }

        public void setData_list(ArrayList<GradViewInfo> data) {
            this.data_list = data;
        }

        @Override
        public MenuRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layout_item = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_viewpager_caritem, parent, false);
            return new MenuRecyclerViewAdapter.ViewHolder(layout_item);
        }

        /**
         * Maps item fields onto the CustomImageView. mSwitchBtn 1 shows pending and anything else
         * idle. setMySelected 1 is drawn selected with the title, 0 unselected with the title, and
         * -1 unselected with no title. Each bind reports its position to the listener for the dot
         * indicator.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            GradViewInfo gradViewInfo = data_list.get(position);
            if (gradViewInfo.imag_id != 0) {
                // The image is set only when it differs, which skips redundant reloads on rebinds.
                if (holder.mCustomImageView.getImgResource() != gradViewInfo.imag_id) {
                    holder.mCustomImageView.setImgResource(gradViewInfo.imag_id);
                }
            }
            if (gradViewInfo.titile != null) {
                holder.mCustomImageView.setTitlieTextView(gradViewInfo.titile);
            }

            if (gradViewInfo.mSwitchBtn == 0) {
                holder.mCustomImageView.SwitchBtn(0);
            } else if (gradViewInfo.mSwitchBtn == 1) {
                holder.mCustomImageView.SwitchBtn(1);
            } else {
                holder.mCustomImageView.SwitchBtn(0);//默认
            }
            if (gradViewInfo.setMySelected == 0) {
                holder.mCustomImageView.setMySelected(false, gradViewInfo.titile);
            } else if (gradViewInfo.setMySelected == 1) {
                holder.mCustomImageView.setMySelected(true, gradViewInfo.titile);//设置选中
            } else {
                holder.mCustomImageView.setMySelected(false, null);
            }
            if (null != listener) {
                listener.onBindViewHolder(position);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        // The position is read at click time, so an item that has moved since
                        // binding dispatches its current position; NO_POSITION clicks are ignored.
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            listener.onItemClick(adapterPosition);
                        }
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return data_list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public TextView name;
            public CustomImageView mCustomImageView;

            public ViewHolder(View view) {
                super(view);
                mCustomImageView = view.findViewById(R.id.mCustomImageView);
            }
        }

        /**
         * onBindViewHolder here is the listener's bind notification, called from the adapter's own
         * onBindViewHolder for each bound row.
         */
        public interface OnItemClickListener {

            /**
             * 单击事件
             *
             * @param position
             */
            void onItemClick(int position);

            void onBindViewHolder(int position);

        }

    }


    /**
     * Maps a bound item position to a page of 4 items and selects only that page's dot. A position
     * whose page has no dot selects none; for example, position 9 gives page 2, which a 2-dot
     * array lacks.
     */
    public final void updateDots(int selectedPage){
        selectedPage = selectedPage/4;
        for (int i = 0; i < dots.length; i++) {
            // 这里的状态选择器会根据 isSelected 自动切换小圆点的样式（图片）
            dots[i].setSelected(i == selectedPage);
        }
    }

    /* Dynamically create an array of small dots */
    public final void initDots(int count) {
        // Rebuilds count dots after clearing the old ones. The first dot starts selected, and each
        // dot gets 8 px side margins.
        dots = new ImageView[count];
        dotContainer.removeAllViews();

        for (int i = 0; i < count; i++) {
            dots[i] = new ImageView(getActivity());
            dots[i].setImageResource(R.drawable.selector_dot);

            // 初始状态：第一页选中
            if (i == 0) {
                dots[i].setSelected(true);
            }

            // 添加边距
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 0, 8, 0);
            dotContainer.addView(dots[i], params);
        }
    }

}
