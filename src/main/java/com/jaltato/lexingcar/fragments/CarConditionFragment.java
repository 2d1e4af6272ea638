/*
 * Shows one vehicle's state and sends it ignition, cut-off, lock and unlock commands. The state
 * shown is battery, mileage, motion, last position with its street address, and Bluetooth and
 * binding status. When Bluetooth is connected, commands go out through BleCTools and results come
 * back through mBleLisernner, which posts MSG_HANDLER_UPDATE_UI to the main-thread handler.
 * Otherwise, when IsOnelyBle() is true, commands go through HttpManage.remoteControl and its
 * callbacks redraw directly. Every path funnels into updateView, which writes
 * mApplication.mUserInfo.CarState; the handler, getDeviceState and the button handlers all read
 * that value back. onAttach must run before onCreateView because it sets the application, BLE,
 * database and map helpers used everywhere else, and onResume starts a one-second
 * MSG_HANDLER_UPDATE polling loop that only onDestroy clears.
 */
package com.jaltato.lexingcar.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.activitys.BaseActivity;
import com.jaltato.lexingcar.activitys.BindingDeviceActivity;
import com.jaltato.lexingcar.activitys.GuideLoginActivity;
import com.jaltato.lexingcar.activitys.NaviActivity;
import com.jaltato.lexingcar.bean.CarMsg;
import com.jaltato.lexingcar.bean.DeviceMsg;
import com.jaltato.lexingcar.bean.GPSData;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.ftp.FTPContants;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.utils.AmapUtils;
import com.jaltato.lexingcar.utils.FileUtils;
import com.jaltato.unistepnet.main.LinkService;

import java.util.List;

import org.json.JSONObject;

/**
 * The lint suppression covers the setText calls below that build text by concatenation, such as
 * the mileage value plus an empty string.
 */
@SuppressLint("SetTextI18n")
public class CarConditionFragment extends Fragment implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Kept across view recreation; onCreateView inflates only while this is null, so later calls
     * reuse the first view tree and its chosen layout.
     */
    public View mRootView = null;
    public static final String TAG = "CarConditionFragment";
    /**
     * Text views for battery, mileage, motion, fix time, navigation hint, address, binding status
     * and Bluetooth status, all looked up in initView.
     */
    public TextView mBattery, mMileage, mCarMotion, mPositioningTime, positioning_navi, mTvAddress, mBindDev, mBleConnect;
    public GeocodeSearch mGeocoderSearch;
    public RelativeLayout mGoTo;
    /**
     * The four control icons pair with the four progress bars below; a pending command hides its
     * icon and shows its bar, and each result path swaps them back.
     */
    public ImageView mStatIv, mCutoffIv, mLockIv, mUnlockingIv, ic_car, lock_seat_iv, lock_voice_iv, battery_img;//座桶锁
    public ProgressBar mStartPro, mCutoffPro, mLockPro, mUnLockPro;
    public PhoneApplication mApplication;
    public HttpManage mHttpManage;
    public BleCTools mBleCTools;
    public AmapUtils mAmapUtils;
    /**
     * Position converted by mAmapUtils in updateInfo and handed to the navigation screen; it stays
     * null until the first fix arrives, which keeps the navigation click inert.
     */
    public LatLonPoint lonPoint;
    public Context mContext;
    /**
     * Ignition flag copied from the latest GPS record in updateInfo.
     */
    public boolean acc = false;//汽车状态
    public DBManager mManager;
    public SwipeRefreshLayout mRefresh;
    /**
     * Parsed form of the "sp_json_type" preference; its card_* values gate the layout choice, the
     * car-find icon and the statistics-row click.
     */
    public JSONObject mjsonUpdate;

    /**
     * Thirty seconds in milliseconds (30 * 1000 = 30000), passed to every remoteControl request.
     */
    public int timeOut = 30 * 1000;//超时时间
    /**
     * Set to 1 while a server query from getDeviceState is outstanding and reset to 0 in each of
     * its callbacks; calls with type 0 return early while it is 1.
     */
    public int Is_getDeviceState = 0;
    /**
     * What-codes for the handler: 1 carries a Bluetooth state event in arg1/arg2, 2 is the
     * self-rescheduling one-second poll.
     */
    public static final int MSG_HANDLER_UPDATE_UI = 1;
    public static final int MSG_HANDLER_UPDATE = 2;
    /**
     * Bound to the main looper so view updates from Bluetooth or network threads run on the UI
     * thread; the logic sits in dispatchMessage after super, so it runs for every message whatever
     * handleMessage does.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == MSG_HANDLER_UPDATE_UI) {

                // arg1 is the event kind and arg2 its result, exactly as passed to onBleState.
                int state = msg.arg1;
                int value = msg.arg2;
                // Event 160 is a connection change: value 1 leads to the connected text, 0 to the
                // disconnected text. Removing MSG_HANDLER_UPDATE before re-posting it keeps a
                // single poll chain alive instead of stacking one per event.
                if (state == 160) {
                    mHandler.removeMessages(MSG_HANDLER_UPDATE);
                    mHandler.sendEmptyMessageDelayed(MSG_HANDLER_UPDATE, 1000);
                    if (value == 1) {
                        // Any command still showing its progress bar gets its icon back, so a
                        // connection change never leaves a button hidden.
                        if (mStartPro.getVisibility() == View.VISIBLE) {
                            mStartPro.setVisibility(View.GONE);
                            mStatIv.setVisibility(View.VISIBLE);
                        }
                        if (mCutoffPro.getVisibility() == View.VISIBLE) {
                            mCutoffPro.setVisibility(View.GONE);
                            mCutoffIv.setVisibility(View.VISIBLE);
                        }
                        if (mLockPro.getVisibility() == View.VISIBLE) {
                            mLockPro.setVisibility(View.GONE);
                            mLockIv.setVisibility(View.VISIBLE);
                        }
                        if (mUnLockPro.getVisibility() == View.VISIBLE) {
                            mUnLockPro.setVisibility(View.GONE);
                            mUnlockingIv.setVisibility(View.VISIBLE);
                        }
                        mBleConnect.setText("蓝牙已连接");
                        mBindDev.setVisibility(View.VISIBLE);
                        // Binding text comes from isBind; updateView may overwrite it on the next
                        // redraw with its own wording or the sub-user label.
                        mBindDev.setText(mApplication.mUserInfo.isBind ? "已绑定设备" : "未绑定设备");
                        // Type 0 means the refresh is skipped while a server query is already in
                        // flight.
                        getDeviceState(0);
                    } else if (value == 0) {
                        if (mStartPro.getVisibility() == View.VISIBLE) {
                            mStartPro.setVisibility(View.GONE);
                            mStatIv.setVisibility(View.VISIBLE);
                        }
                        if (mCutoffPro.getVisibility() == View.VISIBLE) {
                            mCutoffPro.setVisibility(View.GONE);
                            mCutoffIv.setVisibility(View.VISIBLE);
                        }
                        if (mLockPro.getVisibility() == View.VISIBLE) {
                            mLockPro.setVisibility(View.GONE);
                            mLockIv.setVisibility(View.VISIBLE);
                        }
                        if (mUnLockPro.getVisibility() == View.VISIBLE) {
                            mUnLockPro.setVisibility(View.GONE);
                            mUnlockingIv.setVisibility(View.VISIBLE);
                        }
                        mBleConnect.setText("蓝牙未连接");
                        mBindDev.setVisibility(View.GONE);
                        getDeviceState(0);
                    }
                } else if (state == 178) {
                    int carCode = -1;
                    if (BleCTools.getIntence(mApplication).IsAuthentication == 1) {
                        if (BleCTools.getIntence(mContext.getApplicationContext()).ble_accState == 1) {
                            carCode = 1;
                        } else {
                            if (BleCTools.getIntence(mContext.getApplicationContext()).ble_lockState == 1) {
                                carCode = 2;
                            } else {
                                if (BleCTools.getIntence(mContext.getApplicationContext()).ble_lockState == 0) {
                                    carCode = 3;
                                }
                            }
                        }
                    }
                    if (carCode != -1) {
                        // Redraws only when the derived code differs from the stored state, so a
                        // repeated event with unchanged flags costs nothing.
                        if (carCode != mApplication.mUserInfo.CarState)
                            updateView(carCode);
                    }
                } else if (state == 2) {
                    if (value == 1) {
                        BleCTools.getIntence(mApplication).ble_lockState = 1;
                        mLockPro.setVisibility(View.GONE);
                        mLockIv.setVisibility(View.VISIBLE);
                        mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "蓝牙加锁成功", System.currentTimeMillis()), 0);
                        Toast.makeText(mContext, "加锁成功", Toast.LENGTH_SHORT).show();
                        updateView(2);
                    } else if (value == 0) {
                        mLockPro.setVisibility(View.GONE);
                        mLockIv.setVisibility(View.VISIBLE);
                        Toast.makeText(mContext, "加锁失败", Toast.LENGTH_SHORT).show();
                        mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "蓝牙加锁失败", System.currentTimeMillis()), 0);
                        mLockIv.setSelected(false);
                    }
                } else if (state == 3) {
                    if (value == 1) {
                        BleCTools.getIntence(mApplication).ble_lockState = 0;
                        mUnLockPro.setVisibility(View.GONE);
                        mUnlockingIv.setVisibility(View.VISIBLE);
                        Toast.makeText(mContext, "解锁成功", Toast.LENGTH_SHORT).show();
                        if (mApplication.mUserInfo.CarState == 1) {
                            updateView(1);
                        } else {
                            updateView(3);
                        }
                        mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "蓝牙解锁成功", System.currentTimeMillis()), 0);
                    } else if (value == 0) {
                        mUnLockPro.setVisibility(View.GONE);
                        mUnlockingIv.setVisibility(View.VISIBLE);
                        // When ignition is on, a failed unlock only restores the button, with no
                        // toast, no log row and no change to the selected look.
                        if (BleCTools.getIntence(mApplication).ble_accState != 1) {
                            Toast.makeText(mContext, "解锁失败", Toast.LENGTH_SHORT).show();
                            mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "蓝牙解锁失败", System.currentTimeMillis()), 0);
                            mUnlockingIv.setSelected(false);
                        }
                    }
                } else if (state == 4) {
                    if (value == 1) {
                        BleCTools.getIntence(mApplication).ble_accState = 1;
                        mStartPro.setVisibility(View.GONE);
                        mStatIv.setVisibility(View.VISIBLE);
                        mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "蓝牙点火成功", System.currentTimeMillis()), 0);
                        Toast.makeText(mContext, "启动成功", Toast.LENGTH_SHORT).show();
                        updateView(1);
                    } else if (value == 0) {
                        mStartPro.setVisibility(View.GONE);
                        mStatIv.setVisibility(View.VISIBLE);
                        mStatIv.setSelected(false);
                        mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "蓝牙点火失败", System.currentTimeMillis()), 0);
                        Toast.makeText(mContext, "启动失败", Toast.LENGTH_SHORT).show();
                    }
                } else if (state == 5) {
                    if (value == 1) {
                        BleCTools.getIntence(mApplication).ble_accState = 0;
                        mCutoffPro.setVisibility(View.GONE);
                        mCutoffIv.setVisibility(View.VISIBLE);
                        mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "蓝牙熄火成功", System.currentTimeMillis()), 0);
                        Toast.makeText(mContext, "熄火成功", Toast.LENGTH_SHORT).show();

                        if (mApplication.mUserInfo.CarState == 1) {
                            updateView(3);
                        } else {
                            if (mApplication.mUserInfo.CarState == 2) {
                                updateView(2);
                            } else if (mApplication.mUserInfo.CarState == 3) {
                                updateView(3);
                            } else {
                                updateView(3);
                            }
                        }
                    } else if (value == 0) {
                        mCutoffPro.setVisibility(View.GONE);
                        mCutoffIv.setVisibility(View.VISIBLE);
                        mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "蓝牙熄火失败", System.currentTimeMillis()), 0);
                        mCutoffIv.setSelected(false);
                        Toast.makeText(mContext, "熄火失败", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (msg.what == MSG_HANDLER_UPDATE) {
                if (BleCTools.getIntence(mApplication).isBleConnect() && mApplication.mUserInfo.isBind && LinkService.mNetNumber <= 5) {
                    mApplication.starTCPLink();
                } else {
                    mApplication.stopTCPLink();
                }
                //刷新车辆状态
                if (BleCTools.getIntence(mApplication).IsAuthentication == 1) {
                    if (BleCTools.getIntence(mContext.getApplicationContext()).ble_accState == 1) {
                        mApplication.mUserInfo.CarState = 1;
                    } else {
                        if (BleCTools.getIntence(mContext.getApplicationContext()).ble_lockState == 1) {
                            mApplication.mUserInfo.CarState = 2;
                        } else {
                            if (BleCTools.getIntence(mContext.getApplicationContext()).ble_lockState == 0) {
                                mApplication.mUserInfo.CarState = 3;
                            }
                        }
                    }
                }
                // In navigation-only mode the controls are disabled via -1. Otherwise a
                // disconnected link triggers a reconnect to the stored mac, skipped when the mac
                // is empty, and the view is redrawn only while connected.
                if (mApplication.IsOnelyNavi()) {
                    updateView(-1);
                } else {
                    if (!mBleCTools.isBleConnect()) {
                        if (!TextUtils.isEmpty(mApplication.mUserInfo.mac))
                            mBleCTools.connect(mApplication.mUserInfo.mac);
                    } else {
                        updateView(mApplication.mUserInfo.CarState);
                    }
                }
                // Re-posting here keeps the loop running. onPause does not remove it, so it
                // continues while the fragment is paused; only onDestroy and the removeMessages
                // calls before re-posting touch it.
                mHandler.sendEmptyMessageDelayed(MSG_HANDLER_UPDATE, 1000);

            }
        }
    };
    /**
     * Only onBleState is acted on; it hands the event to the main-thread handler. The other
     * callbacks are empty, so raw data and text messages from BleCTools are ignored here.
     */
    public BleCTools.BleLissenner mBleLisernner = new BleCTools.BleLissenner() {
        @Override
        public void onBleState(int state, int value) {
            // obtainMessage packs state into arg1 and value into arg2, which the UPDATE_UI branch
            // unpacks.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_HANDLER_UPDATE_UI, state, value));
        }

        @Override
        public void getdate(byte[] data, int type) {

        }


        @Override
        public void onBleHealderMsg() {

        }

        @Override
        public void onBleCommonMsg(int paramInt) {

        }

        @Override
        public void onBleMsg(int paramInt, String paramString) {
        }
    };

    /**
     * The context is cast to BaseActivity to reach the application, so the host must be a
     * BaseActivity or a ClassCastException follows. The helpers set here are read by every later
     * callback.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mApplication = (PhoneApplication) ((BaseActivity) context).getApplication();
        mBleCTools = mApplication.getBleCTools();
        mManager = DBManager.getIntence(context);
        mAmapUtils = AmapUtils.getIntence(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The stored JSON is read as a string, and "default" marks it as absent. A parse error is
        // logged and leaves the card_* values on the application as they were.
        String json = mApplication.getSpHelper().getStringParameter("sp_json_type", "default");
        if (!json.equals("default")) {
            try {
                mjsonUpdate = new JSONObject(json);
                // optInt falls back to 0 for any missing key, which keeps both card features off.
                mApplication.card_jsonversion = mjsonUpdate.optInt("card_jsonversion", 0);
                mApplication.card_carBarrellock = mjsonUpdate.optInt("card_carBarrellock", 0);
                mApplication.card_carFindType = mjsonUpdate.optInt("card_carFindType", 0);
                LogUtils.i("CarSet_fragment", "-----mjsonUpdate---- " + mjsonUpdate.toString());
            } catch (Exception e) {
                LogUtils.e("CarSet", "-----mjsonUpdate----" + e.getMessage());
            }
        }
        // The newer layout is used for device names starting B2-001 to B2-005, or when the
        // barrel-lock flag is 1 and the config version is no higher than the app's version number.
        // Example: flag 1, card_jsonversion 5 and GetVersionNuber() 6 select
        // fragment_car_condition_new.
        if (mApplication.GetDevices().startsWith("B2-001") ||
                mApplication.GetDevices().startsWith("B2-002") ||
                mApplication.GetDevices().startsWith("B2-003") ||
                mApplication.GetDevices().startsWith("B2-004") ||
                mApplication.GetDevices().startsWith("B2-005") ||
                (mApplication.card_carBarrellock == 1 && mApplication.card_jsonversion <= mApplication.GetVersionNuber())) {
            // Inflation happens only once per fragment instance, so the layout chosen first stays
            // even if the condition above later changes.
            if (mRootView == null)
                mRootView = inflater.inflate(R.layout.fragment_car_condition_new, container, false);
        } else {
            if (mRootView == null)
                mRootView = inflater.inflate(R.layout.fragment_car_condition, container, false);
        }

        // Same TCP gating as the poll tick, applied immediately so the link state is right before
        // the first tick.
        if (BleCTools.getIntence(mApplication).isBleConnect() && mApplication.mUserInfo.isBind && LinkService.mNetNumber <= 5) {
            mApplication.starTCPLink();
        } else {
            mApplication.stopTCPLink();
        }
        mHttpManage = HttpManage.getInstance(mContext);

        // initView needs mRootView to be inflated and runs on every onCreateView, binding the
        // listeners again on the reused views.
        initView();
        // Starts a Bluetooth connection when there is none and a mac is stored; the result arrives
        // later as event 160.
        if (!mBleCTools.isBleConnect()) {
            if (!TextUtils.isEmpty(mApplication.mUserInfo.mac))
                BleCTools.getIntence(mApplication).connect(mApplication.mUserInfo.mac);
        }
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The custom car image is read from the logo folder next to the external cache directory;
        // the built-in ic_car image is used whenever setLogo reports false.
        String logo_path = mContext.getExternalCacheDir().getParent() + "/" + FTPContants.Logo_dir + "/" + FileUtils.car_icon_name;
        if (!mApplication.setLogo(logo_path, ic_car, mContext)) {
            ic_car.setImageResource(R.mipmap.ic_car);
        }
    }

    /**
     * Looks up every view in mRootView and wires its listeners. The control icons and progress
     * bars must be bound here before onResume, which reads their visibility.
     */
    private void initView() {
        ic_car = (ImageView) mRootView.findViewById(R.id.ic_car);
        /**蓝牙连接*/
        mBleConnect = (TextView) mRootView.findViewById(R.id.ble_connect);
        /**行驶统计*/
        mGoTo = (RelativeLayout) mRootView.findViewById(R.id.go_cycling_statistics);
        // The car-find icon and label appear only under the same flag-and-version gate that
        // onClick uses for the statistics row.
        if (mApplication.card_carFindType == 1 && mApplication.card_jsonversion <= mApplication.GetVersionNuber()) {
            mRootView.findViewById(R.id.ic_carfind).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.txt_carfind).setVisibility(View.VISIBLE);
        }
        /**电量*/
        mBattery = (TextView) mRootView.findViewById(R.id.battery);
        battery_img = mRootView.findViewById(R.id.battery_img);
        /**里程*/
        mMileage = (TextView) mRootView.findViewById(R.id.mileage);
        /**车辆运动状态*/
        mCarMotion = (TextView) mRootView.findViewById(R.id.car_motion);
        /**定位时间*/
        mPositioningTime = (TextView) mRootView.findViewById(R.id.positioning_time);
        /**点击定位导航*/
        positioning_navi = (TextView) mRootView.findViewById(R.id.positioning_navi);
        /**定位地址*/
        mTvAddress = (TextView) mRootView.findViewById(R.id.tv_address);
        /**设备状态 绑定?*/
        mBindDev = (TextView) mRootView.findViewById(R.id.bind_dev);

        /**下拉刷新或请求某个状态*/
        mRefresh = (SwipeRefreshLayout) mRootView.findViewById(R.id.refresh);
        mRefresh.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.RED, Color.YELLOW, Color.BLUE);
        // A pull-to-refresh runs getDeviceState(0). If a query is already pending, the spinner
        // keeps turning until that query's callback stops it.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDeviceState(0);
            }
        });
        lock_seat_iv = mRootView.findViewById(R.id.lock_seat_iv);
        // The seat-lock button needs a live Bluetooth link and sends code 9 through
        // sendDistanceAuto; no result is tracked here.
        lock_seat_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BleCTools.getIntence(mApplication.getApplicationContext()).isBleConnect()) {
                    Toast.makeText(mApplication, "蓝牙未连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                BleCTools.getIntence(mApplication).sendDistanceAuto(9);
                Toast.makeText(mApplication, "开座桶锁", Toast.LENGTH_SHORT).show();
            }
        });
        lock_voice_iv = mRootView.findViewById(R.id.lock_voice_iv);
        // The mute icon shows as selected whenever BT_voice_loack_switch is anything other than 1.
        if (BleCTools.getIntence(mApplication.getApplicationContext()).BT_voice_loack_switch == 1) {
            lock_voice_iv.setSelected(false);
        } else {
            lock_voice_iv.setSelected(true);
        }
        // The click sends code 13, then marks the icon selected and sets the switch to 0 locally
        // without waiting for any reply.
        lock_voice_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BleCTools.getIntence(mApplication.getApplicationContext()).isBleConnect()) {
                    Toast.makeText(mApplication, "蓝牙未连接", Toast.LENGTH_SHORT).show();
                    return;
                }
                BleCTools.getIntence(mApplication).sendDistanceAuto(13);
                Toast.makeText(mApplication, "静音设防", Toast.LENGTH_SHORT).show();
                lock_voice_iv.setSelected(true);
                BleCTools.getIntence(mApplication.getApplicationContext()).BT_voice_loack_switch = 0;
            }
        });
        /***启动*/
        mStatIv = (ImageView) mRootView.findViewById(R.id.stat_iv);
        /***熄火*/
        mCutoffIv = (ImageView) mRootView.findViewById(R.id.cutoff_iv);
        /***加锁*/
        mLockIv = (ImageView) mRootView.findViewById(R.id.lock_iv);
        /***解锁*/
        mUnlockingIv = (ImageView) mRootView.findViewById(R.id.unlocking_iv);
        /**启动进度*/
        mStartPro = (ProgressBar) mRootView.findViewById(R.id.start_pro);
        /**熄火进度*/
        mCutoffPro = (ProgressBar) mRootView.findViewById(R.id.cutoff_pro);
        /**加锁进度*/
        mLockPro = (ProgressBar) mRootView.findViewById(R.id.lock_pro);
        /**解锁进度*/
        mUnLockPro = (ProgressBar) mRootView.findViewById(R.id.unlocking_pro);
        // The four control icons and the statistics row share onClick, which dispatches on view
        // id.
        mStatIv.setOnClickListener(this);
        mCutoffIv.setOnClickListener(this);
        mUnlockingIv.setOnClickListener(this);
        mLockIv.setOnClickListener(this);
        mGoTo.setOnClickListener(this);

        // If the geocoder cannot be built, the exception is ignored and mGeocoderSearch stays
        // null.
        try {
            mGeocoderSearch = new GeocodeSearch(mContext);
            mGeocoderSearch.setOnGeocodeSearchListener(this);
        } catch (Exception e) {
        }
        // Navigation opens only when the address text is longer than 3 characters and lonPoint is
        // set. The Tip carries the address and converted point inside a bundle under "bund", with
        // mode 1.
        mRootView.findViewById(R.id.go_to_navi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = mTvAddress.getText().toString().trim();
                if (address.length() > 3 && lonPoint != null) {
                    Tip lip = new Tip();
                    lip.setAddress(address);
                    lip.setPostion(lonPoint);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("tip", lip);
                    Intent intent = new Intent(mContext, NaviActivity.class);
                    intent.putExtra("mode", 1);
                    intent.putExtra("bund", bundle);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Progress bars left visible from before the pause are reset first, so no control stays hidden
     * after returning to the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mStartPro.getVisibility() == View.VISIBLE) {
            mStartPro.setVisibility(View.GONE);
            mStatIv.setVisibility(View.VISIBLE);
        }
        if (mCutoffPro.getVisibility() == View.VISIBLE) {
            mCutoffPro.setVisibility(View.GONE);
            mCutoffIv.setVisibility(View.VISIBLE);
        }
        if (mLockPro.getVisibility() == View.VISIBLE) {
            mLockPro.setVisibility(View.GONE);
            mLockIv.setVisibility(View.VISIBLE);
        }
        if (mUnLockPro.getVisibility() == View.VISIBLE) {
            mUnLockPro.setVisibility(View.GONE);
            mUnlockingIv.setVisibility(View.VISIBLE);
        }
        // The listener is keyed by the activity class name; onPause uses the same key to
        // unregister it.
        mBleCTools.registBleLissenner(mBleLisernner, getActivity().getLocalClassName());
        if (mApplication.mUserInfo.mGPSData == null) {
            getDeviceState(0);
        } else {
            long currentTime = System.currentTimeMillis();
            // A cached fix is reused only if it is at most 3 * 60 * 1000 = 180000 ms old. Example:
            // a fix from 2 minutes ago is drawn directly, while one from 4 minutes ago triggers a
            // server query.
            if ((currentTime - mApplication.mUserInfo.GPSData_reshTime) <= 3 * 60 * 1000) {
                updateInfo(mApplication.mUserInfo.mGPSData);
            } else {
                getDeviceState(0);
            }
        }
        //刷新车辆状态
        if (BleCTools.getIntence(mApplication).IsAuthentication == 1) {
            if (BleCTools.getIntence(mContext.getApplicationContext()).ble_accState == 1) {
                mApplication.mUserInfo.CarState = 1;
            } else {
                if (BleCTools.getIntence(mContext.getApplicationContext()).ble_lockState == 1) {
                    mApplication.mUserInfo.CarState = 2;
                } else {
                    if (BleCTools.getIntence(mContext.getApplicationContext()).ble_lockState == 0) {
                        mApplication.mUserInfo.CarState = 3;
                    }
                }
            }
        }
        // The login guide is opened without returning, so the rest of the setup still runs
        // underneath it.
        if (!mApplication.mUserInfo.isLogin) {
            startActivity(new Intent(mContext, GuideLoginActivity.class));
        }
        if (mApplication.IsOnelyNavi()) {
            updateView(-1);
        } else {
            updateView(mApplication.mUserInfo.CarState);
        }
        // Any pending poll is removed before re-posting, so repeated resumes do not run parallel
        // one-second chains.
        mHandler.removeMessages(MSG_HANDLER_UPDATE);
        mHandler.sendEmptyMessageDelayed(MSG_HANDLER_UPDATE, 1000);
    }

    //设备状态查询
    public final void getDeviceState(final int type) {
        if (BleCTools.getIntence(mApplication).IsAuthentication == 1) {
            if (BleCTools.getIntence(mContext.getApplicationContext()).ble_accState == 1) {
                mApplication.mUserInfo.CarState = 1;
            } else {
                if (BleCTools.getIntence(mContext.getApplicationContext()).ble_lockState == 1) {
                    mApplication.mUserInfo.CarState = 2;
                } else {
                    if (BleCTools.getIntence(mContext.getApplicationContext()).ble_lockState == 0) {
                        mApplication.mUserInfo.CarState = 3;
                    }
                }
            }
        }
        // State is drawn before the server answers, so the screen reflects the BLE flags even if
        // the request fails.
        updateView(mApplication.mUserInfo.CarState);
        /**刷新电池图标*/
        int cur_battery = mBleCTools.cur_beterry_;
        // Battery level maps to six images: values at or below 0 give ele_0, 1 to 4 give the
        // matching image, and anything above 4 gives ele_5. Example: 3 gives ele_3, 7 gives ele_5,
        // and -1 gives ele_0.
        if (cur_battery <= 0) {
            battery_img.setImageResource(R.mipmap.ele_0);
        } else if (cur_battery <= 1) {
            battery_img.setImageResource(R.mipmap.ele_1);
        } else if (cur_battery <= 2) {
            battery_img.setImageResource(R.mipmap.ele_2);
        } else if (cur_battery <= 3) {
            battery_img.setImageResource(R.mipmap.ele_3);
        } else if (cur_battery <= 4) {
            battery_img.setImageResource(R.mipmap.ele_4);
        } else {
            battery_img.setImageResource(R.mipmap.ele_5);
        }
        // The battery text is cleared here and refilled only when updateInfo later receives a GPS
        // record.
        mBattery.setText("");
        mMileage.setText(mBleCTools.cur_mile_ + "");
        if (mApplication.mUserInfo.binduserType == 1) {
            if (mRefresh.isRefreshing()) {
                mRefresh.setRefreshing(false);
                Toast.makeText(mContext, "刷新成功", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (type == 0 && Is_getDeviceState == 1) {
            return;
        }
        // The flag is set before the request and cleared in every callback, success or fail, so
        // the next type-0 call can go through.
        Is_getDeviceState = 1;
        // Without the IsOnelyBle mode only the device list is fetched. An empty list means the
        // user has no bound device: the mac and binding are cleared, the user record is rewritten,
        // and the binding screen opens in a new task.
        if (! mApplication.IsOnelyBle()) {
            mHttpManage.searchDevice(Integer.parseInt(mApplication.getUserId_2()), 0, new HttpResultListener.HttpSearchDeviceListener() {
                @Override
                public void success(List<DeviceMsg> list) {
                    Is_getDeviceState = 0;
                    if (mRefresh.isRefreshing()) {
                        mRefresh.setRefreshing(false);
                        Toast.makeText(mContext, "刷新成功", Toast.LENGTH_SHORT).show();
                    }
                    if (list.size() == 0) {
                        mApplication.mUserInfo.mac = "";
                        mApplication.mUserInfo.isBind = false;
                        DBManager.getIntence(mContext).UpdateUser(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "", mApplication.mUserInfo.imei, mApplication.mUserInfo.mac, mApplication.mUserInfo.terminal, true, 2, null, 10000, null, null, "我的爱车", String.valueOf(mApplication.mUserInfo.device_type), null, null);
                        Intent intent = new Intent(mContext, BindingDeviceActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                }

                @Override
                public void fail(String error) {
                    Is_getDeviceState = 0;
                    if (mRefresh.isRefreshing()) {
                        mRefresh.setRefreshing(false);
                        Toast.makeText(mContext, "刷新失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // In IsOnelyBle mode the last position is fetched for the BLE serial number. The first
            // record is cached with its fetch time, which the freshness check in onResume uses,
            // and then drawn.
            String sn = mBleCTools.getSn();
            mHttpManage.queryCarLastPosition(new String[]{sn}, new HttpResultListener.HttpQueryCarLastPosition() {
                @Override
                public void success(List<GPSData> list) {
                    Is_getDeviceState = 0;
                    if (list.size() > 0) {
                        GPSData data = list.get(0);
                        mApplication.mUserInfo.mGPSData = data;
                        mApplication.mUserInfo.GPSData_reshTime = System.currentTimeMillis();
                        updateInfo(mApplication.mUserInfo.mGPSData);
                    }
                    if (mRefresh.isRefreshing()) {
                        mRefresh.setRefreshing(false);
                        Toast.makeText(mContext, "刷新成功", Toast.LENGTH_SHORT).show();
                    }

                    // The device list is checked again after the position request, with the same
                    // unbinding on an empty list; failures of this second request are ignored.
                    mHttpManage.searchDevice(Integer.parseInt(mApplication.getUserId_2()), 0, new HttpResultListener.HttpSearchDeviceListener() {
                        @Override
                        public void success(List<DeviceMsg> list) {
                            if (list.size() == 0) {
                                mApplication.mUserInfo.mac = "";
                                mApplication.mUserInfo.isBind = false;
                                DBManager.getIntence(mContext).UpdateUser(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "", mApplication.mUserInfo.imei, mApplication.mUserInfo.mac, mApplication.mUserInfo.terminal, true, 2, null, 10000, null, null, "我的爱车", String.valueOf(mApplication.mUserInfo.device_type), null, null);
                                Intent intent = new Intent(mContext, BindingDeviceActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            }
                        }

                        @Override
                        public void fail(String error) {
                        }
                    });
                }

                @Override
                public void fail(String error) {
                    Is_getDeviceState = 0;
                    LogUtils.e(TAG, "queryCarLastPosition fail-------->" + error);
                    if (mRefresh.isRefreshing()) {
                        mRefresh.setRefreshing(false);
                        Toast.makeText(mContext, "刷新失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Fills the text views from one GPS record and starts an address lookup. The ignition and lock
     * flags drive the state only while BLE authentication is not 1, so Bluetooth data wins over
     * server data. A null record changes nothing.
     */
    public final void updateInfo(GPSData data) {

        if (null == data) {
            return;
        }

        mBattery.setText(data.getBattery());
        // The mileage text is also stored on the user info, so it survives outside this fragment's
        // views.
        mApplication.mUserInfo.mileage = data.getMileage();
        mMileage.setText(data.getMileage());
        double speed = data.getSpeed();
        // Speeds above 2 count as moving. Example: 2.0 shows stationary and 2.5 shows moving.
        mCarMotion.setText(speed > 2 ? "车辆运动中" : "车辆静止中");

        String locateTime = data.getLocateTime();
        /**显示定位时间*/
        mPositioningTime.setText(locateTime.replace("T", " "));

        // The converted point feeds navigation, while the reverse-geocode query below sends the
        // raw coordinates tagged "gps" and leaves conversion to the geocoder.
        LatLng org = new LatLng(data.getLat(), data.getLon());
        LatLng gencode = mAmapUtils.coordinateConverter(org);
        lonPoint = new LatLonPoint(gencode.latitude, gencode.longitude);
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(data.getLat(), data.getLon()), 0, "gps");

        // The lookup is asynchronous; the address appears only when onRegeocodeSearched reports
        // success.
        mGeocoderSearch.getFromLocationAsyn(query);
        /**在线离线*/
        boolean isOnLine = data.isOnline();
        mApplication.mUserInfo.onLineMsg = isOnLine ? "在线" : "离线";
        /**是否启动*/
        acc = data.isAcc();
        /**是否锁车*/
        boolean lock = data.isDoorLock();
        // Example: acc false, door lock true, not authenticated gives updateView(2); the same data
        // under authentication leaves the view as it was.
        if (acc) {
            if (BleCTools.getIntence(mApplication).IsAuthentication != 1)
                updateView(1);
        } else {
            if (BleCTools.getIntence(mApplication).IsAuthentication != 1) {
                if (lock) {
                    updateView(2);
                } else {
                    updateView(3);
                }
            }

        }
    }

    /**
     * Writes type into CarState first, which the handler and the button callbacks later read back.
     * Navigation-only mode then overwrites the stored value with -1, but the switch still acts on
     * the passed type. All four controls are re-enabled outside that mode before each case
     * disables or selects what it needs.
     */
    public final void updateView(int type) {
        mApplication.mUserInfo.CarState = type;
        // The binding label shows the sub-user text for binduserType 1; otherwise it follows
        // isBind. The label is hidden entirely while Bluetooth is down.
        if (mBleCTools.isBleConnect()) {
            mBleConnect.setText("蓝牙已连接");
            mBindDev.setVisibility(View.VISIBLE);
            if (mApplication.mUserInfo.binduserType == 1) {
                mBindDev.setText("子用户");
            } else {
                mBindDev.setText(mApplication.mUserInfo.isBind ? "已绑定" : "未绑定");
            }
        } else {
            mBleConnect.setText("蓝牙未连接");
            mBindDev.setVisibility(View.GONE);
        }
        if (mApplication.IsOnelyNavi()) {
            mApplication.mUserInfo.CarState = -1;
        } else {
            mStatIv.setEnabled(true);
            mCutoffIv.setEnabled(true);
            mUnlockingIv.setEnabled(true);
            mLockIv.setEnabled(true);
        }
        // The selected look of each icon marks the action already in effect, such as start after
        // ignition; the drawables bound to that state come from the layout.
        switch (type) {
            case -1:
                mStatIv.setEnabled(false);
                mCutoffIv.setEnabled(false);
                mUnlockingIv.setEnabled(false);
                mLockIv.setEnabled(false);
                mCarMotion.setText("");
                break;
            case 1://启动
                mStatIv.setSelected(true);
                mCutoffIv.setSelected(false);
                mUnlockingIv.setSelected(true);
                // While running, lock is disabled so the car cannot be locked with ignition on.
                mLockIv.setEnabled(false);
                mCarMotion.setText("车辆运动中");
                break;
            case 2://加锁
                mLockIv.setSelected(true);
                mCutoffIv.setSelected(true);
                mUnlockingIv.setSelected(false);
                mStatIv.setSelected(false);
                mCarMotion.setText("车辆静止中");
                break;
            case 3://熄火
                mCutoffIv.setSelected(true);
                mUnlockingIv.setSelected(true);
                mStatIv.setSelected(false);
                mLockIv.setSelected(false);
                mCarMotion.setText("车辆静止中");
                break;
            case 4://锁匙ACC
                mStatIv.setSelected(true);
                mCutoffIv.setSelected(false);
                // This case disables unlock rather than changing its selection.
                mUnlockingIv.setEnabled(false);
                mLockIv.setSelected(false);
                mCarMotion.setText("车辆运动中");
                break;
            // Unknown types leave every icon's selection as it was, after the enable step above.
            default:
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters with the same class-name key used in onResume, so Bluetooth events stop
        // reaching the handler while paused.
        mBleCTools.unregistBleLissenner(mBleLisernner, getActivity().getLocalClassName());
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Clears every pending message, including the polling loop that would otherwise keep
        // re-posting itself.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows the lock spinner, then sends event 2 over Bluetooth; that result returns as event 2
     * through the handler. Without a link and outside IsOnelyBle mode, only a toast is shown and
     * the spinner stays until onResume or a connection event hides it.
     */
    public void BtnLock() {//加锁
        mLockPro.setVisibility(View.VISIBLE);
        mLockIv.setVisibility(View.GONE);
        //如果蓝牙连接，通过蓝牙控制车
        if (BleCTools.getIntence(getActivity().getApplicationContext()).isBleConnect()) {
            BleCTools.getIntence(getActivity().getApplicationContext()).senBleEnvent(2);
            return;
        } else {//蓝牙未连接
            if (!mApplication.IsOnelyBle()) {
                Toast.makeText(mContext, "蓝牙未连接", Toast.LENGTH_SHORT).show();
                return;
            }
            //远程控制加锁
            mHttpManage.remoteControl(mApplication.mUserInfo.btSn, "车辆控制", "控制标志", 1, timeOut, new HttpResultListener.HttpRemoteControlListener() {
                @Override
                public void success() {
                    mLockPro.setVisibility(View.GONE);
                    mLockIv.setVisibility(View.VISIBLE);
                    Toast.makeText(mContext, "远程后台加锁成功", Toast.LENGTH_SHORT).show();
                    mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "远程加锁成功", System.currentTimeMillis()), 0);
                    // The cached fix, when there is one, is marked online and locked.
                    if (mApplication.mUserInfo.mGPSData != null) {
                        mApplication.mUserInfo.mGPSData.setOnline(true);
                        mApplication.mUserInfo.mGPSData.setDoorLock(true);
                    }
                    updateView(2);
                }

                @Override
                public void fail(String e) {
                    mLockPro.setVisibility(View.GONE);
                    mLockIv.setVisibility(View.VISIBLE);
                    // The server's error text is shown as the toast and also appended to the
                    // logged message.
                    Toast.makeText(mContext, e, Toast.LENGTH_SHORT).show();
                    mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "远程加锁失败，错误信息：" + e, System.currentTimeMillis()), 0);
                }
            });
        }
    }

    /**
     * Shows the unlock spinner and sends event 3 over Bluetooth, or a remote request with control
     * value 0 in IsOnelyBle mode.
     */
    public void BtnUnLock() {//解锁

        mUnLockPro.setVisibility(View.VISIBLE);
        mUnlockingIv.setVisibility(View.GONE);

        if (BleCTools.getIntence(getActivity().getApplicationContext()).isBleConnect()) {

            BleCTools.getIntence(getActivity().getApplicationContext()).senBleEnvent(3);
        } else {//蓝牙未连接
            if (!mApplication.IsOnelyBle()) {
                Toast.makeText(mContext, "蓝牙未连接", Toast.LENGTH_SHORT).show();
                return;
            }
            //远程控制解锁
            mHttpManage.remoteControl(mApplication.mUserInfo.btSn, "车辆控制", "控制标志", 0, timeOut, new HttpResultListener.HttpRemoteControlListener() {
                @Override
                public void success() {
                    mUnLockPro.setVisibility(View.GONE);
                    mUnlockingIv.setVisibility(View.VISIBLE);
                    // Success marks the cached fix as online and unlocked so a later updateInfo
                    // from the cache agrees with the screen.
                    if (mApplication.mUserInfo.mGPSData != null) {
                        mApplication.mUserInfo.mGPSData.setOnline(true);
                        mApplication.mUserInfo.mGPSData.setDoorLock(false);
                    }
                    // A started car stays in state 1; anything else becomes state 3, the
                    // unlocked-and-off look.
                    if (mApplication.mUserInfo.CarState == 1) {
                        updateView(1);
                    } else {
                        updateView(3);
                    }
                    mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "远程解锁成功", System.currentTimeMillis()), 0);
                    Toast.makeText(mContext, "远程后台解锁成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void fail(String e) {
                    mUnLockPro.setVisibility(View.GONE);
                    mUnlockingIv.setVisibility(View.VISIBLE);
                    mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "远程解锁失败，错误信息：" + e, System.currentTimeMillis()), 0);
                    Toast.makeText(mContext, e, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Shows the start spinner and sends event 4 over Bluetooth, or a remote ignition request with
     * value 1 in IsOnelyBle mode; success marks the cached fix as online with ignition on.
     */
    public void BtnACCON() {//点火
        mStartPro.setVisibility(View.VISIBLE);
        mStatIv.setVisibility(View.GONE);
        if (BleCTools.getIntence(getActivity().getApplicationContext()).isBleConnect()) {

            BleCTools.getIntence(getActivity().getApplicationContext()).senBleEnvent(4);
        } else {//蓝牙未连接
            if (!mApplication.IsOnelyBle()) {
                Toast.makeText(mContext, "蓝牙未连接", Toast.LENGTH_SHORT).show();
                return;
            }
            //远程控制点火
            mHttpManage.remoteControl(mApplication.mUserInfo.btSn, "点火控制", "IgnitionControl", 1, timeOut, new HttpResultListener.HttpRemoteControlListener() {
                @Override
                public void success() {
                    mStartPro.setVisibility(View.GONE);
                    mStatIv.setVisibility(View.VISIBLE);
                    if (mApplication.mUserInfo.mGPSData != null) {
                        mApplication.mUserInfo.mGPSData.setOnline(true);
                        mApplication.mUserInfo.mGPSData.setAcc(true);
                    }
                    updateView(1);
                    mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "远程点火成功", System.currentTimeMillis()), 0);
                    Toast.makeText(mContext, "远程点火成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void fail(String e) {
                    mStartPro.setVisibility(View.GONE);
                    mStatIv.setVisibility(View.VISIBLE);
                    mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "远程点火失败，错误信息：" + e, System.currentTimeMillis()), 0);
                    Toast.makeText(mContext, e, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Shows the cut-off spinner and sends event 5 over Bluetooth, or a remote ignition request
     * with value 0 in IsOnelyBle mode.
     */
    public void BtnACCOFF() {//灭火
        mCutoffPro.setVisibility(View.VISIBLE);
        mCutoffIv.setVisibility(View.GONE);
        if (BleCTools.getIntence(getActivity().getApplicationContext()).isBleConnect()) {

            BleCTools.getIntence(getActivity().getApplicationContext()).senBleEnvent(5);
        } else {//蓝牙未连接
            if (!mApplication.IsOnelyBle()) {
                Toast.makeText(mContext, "蓝牙未连接", Toast.LENGTH_SHORT).show();
                return;
            }
            //远程控制熄火
            mHttpManage.remoteControl(mApplication.mUserInfo.btSn, "点火控制", "IgnitionControl", 0, timeOut, new HttpResultListener.HttpRemoteControlListener() {
                @Override
                public void success() {
                    mCutoffPro.setVisibility(View.GONE);
                    mCutoffIv.setVisibility(View.VISIBLE);
                    if (mApplication.mUserInfo.mGPSData != null) {
                        mApplication.mUserInfo.mGPSData.setOnline(true);
                        mApplication.mUserInfo.mGPSData.setAcc(false);
                    }
                    // Same mapping as Bluetooth event 5: running becomes 3, locked stays 2, and
                    // every other state becomes 3.
                    if (mApplication.mUserInfo.CarState == 1) {
                        updateView(3);
                    } else {
                        if (mApplication.mUserInfo.CarState == 2) {
                            updateView(2);
                        } else if (mApplication.mUserInfo.CarState == 3) {
                            updateView(3);
                        } else {
                            updateView(3);
                        }
                    }
                    mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "远程熄火成功", System.currentTimeMillis()), 0);
                    Toast.makeText(mContext, "远程熄火成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void fail(String e) {
                    mCutoffPro.setVisibility(View.GONE);
                    mCutoffIv.setVisibility(View.VISIBLE);
                    mManager.addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "远程熄火失败，错误信息：" + e, System.currentTimeMillis()), 0);
                    Toast.makeText(mContext, e, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 点击事件监听
     * 加锁   解锁   点火  熄火
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The statistics row triggers car-find only under the card flag and version gate used in
        // initView; otherwise the click does nothing.
        switch (v.getId()) {
            case R.id.go_cycling_statistics:

                if (mApplication.card_carFindType == 1 && mApplication.card_jsonversion <= mApplication.GetVersionNuber()) {
                    /**寻车*/
                    BleCTools.getIntence(mApplication).sendEventSate(1, mApplication.yb_card_carFindType);
                }

                break;
            case R.id.stat_iv:
                BtnACCON();
                break;
            case R.id.cutoff_iv:
                BtnACCOFF();
                break;
            case R.id.lock_iv:
                BtnLock();
                break;
            case R.id.unlocking_iv:
                BtnUnLock();
                break;


            default:
                break;
        }
    }

    /**
     * 地理编码回调
     *
     * @param result
     * @param rCode
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {


    }

    /**
     * 逆地理编码回调
     *
     * @param result 结果
     * @param rCode  结果码
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

        // 1000 is the success code checked here. A result without a formatted address yields an
        // empty string, which then fails the navigation length check. Other codes leave the
        // previous address and the hint untouched.
        if (rCode == 1000) {
            String address = "";
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // The suffix is appended to every found address, so the shown text is always
                // longer than the address itself.
                address = result.getRegeocodeAddress().getFormatAddress() + "附近";
            }
            mTvAddress.setText(address);
            positioning_navi.setVisibility(View.VISIBLE);
        }
    }
}
