package com.jaltato.lexingcar.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.amap.api.maps.TextureMapView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.bean.CarMsg;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.deepseek.DeepSeekDialog;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.interfaces.SlideCarViewDragHelperListenner;
import com.jaltato.lexingcar.utils.AmapUtils;
import com.jaltato.lexingcar.utils.ToastUtils;
import com.jaltato.lexingcar.views.CarInfoWindow;
import com.jaltato.lexingcar.views.CustomBindDialog;
import com.jaltato.lexingcar.views.CustomDialog;
import com.jaltato.lexingcar.views.CustomImageView;
import com.jaltato.lexingcar.views.DeviceInfoDialog;
import com.jaltato.lexingcar.views.MyLoadingView;
import com.jaltato.lexingcar.views.SlideCarViewDragHelper;

import java.util.ArrayList;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class CarConditionFragment_new extends Fragment implements View.OnClickListener,
        GeocodeSearch.OnGeocodeSearchListener {
    public static final String TAG = "CarConditionFragment_new";
    public View mRootView = null;
    public Context mContext;
    public boolean acc = false;
    public AmapUtils mAmapUtils;
    public GeocodeSearch mGeocoderSearch;

    public JSONObject mjsonUpdate;
    public static final int MSG_HANDLER_UPDATE_UI = 0x1;
    public static final int MSG_HANDLER_UPDATE = 0x2;
    public static final int MSG_HANDLER_UPDATE_progress = 0x3;
    public static final int MSG_HANDLER_UPDATE_net = 0x4;
    public MyLoadingView mMyLoadingView;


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
    public boolean IsShowCarSetInfo = false;


    public boolean IsshowXufeiHinidialog = false;
    public CustomBindDialog mDialogBT;
    public CustomBindDialog mDialogHIDBT = null;

    public boolean Isbind_bt = false;
    public int app_config = 6;
    public DBManager mManager;

    public RecyclerView recyclerView_carinfo;

    public MenuRecyclerViewAdapter mMenuRecyclerViewAdapter;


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
     * 3000 * 10 = 30000 ms.
     */
    public int timeOut = 3000 * 10;


    public TextureMapView mapView;
    public LatLonPoint lonPoint;




    public CarInfoWindow mCarInfoWindow = null;
    public ImageView image_adv;
    public ImageView ic_car;
    /**
     * tag 1 switches the shown device and tag 2 starts a QR scan; any other tag is ignored.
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


            // Outside version type 1, ignition and engine-off commands need a live BLE link; for
            // type 1 the request goes straight to BtnACCOFF/BtnACCON.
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


    public AdapterView.OnItemClickListener monItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {



            onItemClick_carInfo(i);
        }
    };


    public ArrayList<GradViewInfo> gridView_datas;
    public int Is_getDeviceState = 0;



    public LinearLayout dotContainer;
    public ImageView[] dots;


    public int gps_fail_number = 0;
    public String myLocateTime = null;
    public TextView mMileage;
    public TextView mBattery;
    public TextView mTvAddress;
    public ImageView lock_seat_iv;
    public ImageView battery_img;

    public DeepSeekDialog mDeepSeekDialog;
    public ImageView deepseek_img;

    /**
     * The handler runs on the main looper, so every branch can touch views directly. arg1 carries
     * the event type and arg2 the result or connection flag.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            switch (msg.what) {
                case MSG_HANDLER_UPDATE_UI:
                {
                    int connet_type = msg.arg1;
                    int isconeect_ing = msg.arg2;
                    // Bluetooth connection state changed: 0 disconnected, 1 connected
                    if (connet_type == 160) {
                        mHandler.removeMessages(MSG_HANDLER_UPDATE);
                        // Every Bluetooth connect or disconnect cancels any pending
                        // MSG_HANDLER_UPDATE and schedules a fresh one 2000 ms later, so a quick
                        // run of state changes yields only one state refresh once the link
                        // settles.
                        mHandler.sendEmptyMessageDelayed(MSG_HANDLER_UPDATE, 2000);

                        // Both link states reset the buttons and the slider to the unknown state
                        // (-1) and then query the device again; only the Bluetooth icon differs.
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
                        // Event 178 closes the Bluetooth hint and the switching progress dialog,
                        // then refreshes the device state and both the Cat1 and device panels.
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

                                // The failure toast and log entry are skipped when ble_accState is
                                // 1, so a failed unlock while the engine is reported on stays
                                // silent.
                                if (mBleCTools.ble_accState != 1) {
                                    Toast.makeText(mContext, "解锁失败", Toast.LENGTH_SHORT).show();

                                    mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "蓝牙解锁失败", System.currentTimeMillis()), 0);
                                }

                                break;
                            case 1:

                                // The local lock flag is set at once so that the next
                                // MSG_HANDLER_UPDATE derives CarState 3 without waiting for a
                                // device report.
                                mBleCTools.ble_lockState = 0;
                                carImg_lockSwitch.SwitchBtn(0);
                                updata_gridView_datasSwitch(13, 0, -1, null);

                                Toast.makeText(mContext, "解锁成功", Toast.LENGTH_SHORT).show();

                                // CarState 1 means ignition on (see MSG_HANDLER_UPDATE); after an
                                // unlock the view keeps the running state, and otherwise shows
                                // state 3, unlocked with the engine off.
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
                                // Setting the lock flag here makes the next state refresh derive
                                // CarState 2, unless ignition is still reported on.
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
                                // On a failed ignition the slider goes back to the unknown state
                                // so the user can drag it again.
                                mSlideCarViewDragHelper.setCarState(-1);
                                mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "蓝牙点火失败", System.currentTimeMillis()), 0);
                                Toast.makeText(mContext, "启动失败", Toast.LENGTH_SHORT).show();
                                break;
                            case 1:
                                // This sets the ignition flag that MSG_HANDLER_UPDATE checks first
                                // when it derives CarState.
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
                                // After engine off the view moves to 2 only when the car was
                                // recorded as locked; every other CarState, including 1 and
                                // unknown values, ends in state 3.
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
                    // IsAuthentication 1 derives CarState from the BLE flags with ignition taking
                    // priority: accState 1 gives 1, else lockState 1 gives 2, else lockState 0
                    // gives 3. Any other lockState leaves CarState unchanged.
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
                            mBleCTools.sendAuthentication(mApplication.mUserInfo.userName);
                            return;
                        }

                    }


                    // In navigation-only mode the car status view is cleared with -1 and no
                    // Bluetooth connect is attempted.
                    if (mApplication.IsOnelyNavi()) {
                        updateView(-1);


                    } else {


                        if (!mBleCTools.isBleConnect()) {

                            if (!TextUtils.isEmpty(mApplication.mUserInfo.mac)) {
                                // Reconnect is attempted only when a MAC is stored, the HID bind
                                // dialog is not showing and no HID binding is in progress, so this
                                // refresh never races a pairing the user is doing.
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


                    // For version type 1 a missing BLE link shows the renewal dialog on every
                    // refresh; for other types, car actions are instead blocked in the slide
                    // listener until Bluetooth connects.
                    if (mApplication.GetVersionNewstype() == 1) {


                        if (!mBleCTools.isBleConnect()) {

                            showCostomDialog_xufei();

                        }
                    }


                }

                break;
                // This message type is accepted but does nothing.
                case MSG_HANDLER_UPDATE_net:
                {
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

}
