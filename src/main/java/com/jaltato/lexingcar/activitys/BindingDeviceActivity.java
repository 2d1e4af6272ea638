/*
 * Runs the screen that binds the user's account to a vehicle Bluetooth device. It scans for
 * devices, connects to a nearby one with a strong signal, and asks the server who already owns the
 * device's SN. It then runs an authentication exchange with the device and finally calls the bind
 * API, opening the main screen when that succeeds. Most control passes through one main-looper
 * Handler: BLE listener callbacks, scan results, HTTP replies and button clicks post messages
 * whose what and arg1 pick the next step, and the auto-bind message re-posts itself as a periodic
 * tick. State is shared through the static IsAuthentication_bind and the application's BleCTools,
 * whose scan list also backs the on-screen list. With the "bindMode" extra set to 1, the tick is
 * ignored and the bind goes through the server lookup and presenter directly.
 */
package com.jaltato.lexingcar.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.bean.DeviceMsg;
import com.jaltato.lexingcar.ble.BTUPDateLissenner;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.ble.BluetoothDeviceInfo;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.interfaces.IBaseCallback;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.presenters.BindDevPresenter;
import com.jaltato.lexingcar.service.UpdateService;
import com.jaltato.lexingcar.utils.CommonUtils;
import com.jaltato.lexingcar.utils.ToastUtils;
import com.jaltato.lexingcar.views.CustomDialog;
import com.jaltato.lexingcar.views.CustomPromissDialog;
import com.jaltato.lexingcar.views.LoadingView;

import java.util.List;

/**
 * mApplication is used throughout but not declared here, so it comes from BaseActivity.
 */
public class BindingDeviceActivity extends BaseActivity {
    /**
     * Message what codes for mHandler: 1 carries a BLE state pair in arg1/arg2, 4 refreshes the
     * device list, 2 restarts scanning, 3 runs one step of the authentication check, and 5 drives
     * the auto-bind status line, whose arg1 selects the display.
     */
    public static final int MSG_HANDLER_UPDATE_UI = 1;
    public static final int MSG_HANDLER_DEVICE_List = 4;
    public static final int MSG_HANDLER_CSANND = 2;
    public static final int MSG_HANDLER_DEVICE_ISBind = 3;
    public static final int MSG_HANDLER_AUTOBIND_DEVICE_ = 5;
    public ListView list_devices;
    public TextView mBleState;
    public TextView mBleName;
    public RelativeLayout mLayout;
    public Button mBindBle;
    public LoadingView mLoadingView;
    public CustomPromissDialog mCustomPromissDialog;
    public ImageView mGoBack;
    public Context mContext;
    public BindDevPresenter mPresenter;
    /**
     * Filled from resources in onCreate and passed as the terminal name to every bind API call in
     * this class.
     */
    public String terminalName = "";
    //新版绑定界面
    public ProgressBar loding_new;
    public BTListAdapter adapter;
    public TextView new_bind_title, bind_msg_hini;
    public TextView new_btn_msg_bt, new_btn_msg_scann, txtHini;
    /**
     * Set to 1 when BledOnClik accepts a click, and back to 0 by onResume and by the -1, -2 and
     * 100 status messages; the plain auto-bind tick reads it to show either "绑定中" with the spinner
     * or "车辆" without it.
     */
    public int MyBindState = -1;
    /**
     * While true, onPause closes the screen and onResume starts over with a fresh scan; the
     * new_btn_msg_bt click clears it before opening system Bluetooth settings so the screen
     * survives that trip, and onResume sets it back.
     */
    public boolean Is_finsh = true;

    //新的绑定流程
    public static int IsAuthentication_bind = 0;//默认0  1 已经发送预绑定协议（鉴权中）  2 已经发送AA指令（判断是否可绑属主）  100已经通知绑定请在试
    /**
     * Read from the "bindMode" extra in onCreate; 1 also skips the connection and scan-permission
     * checks in BledOnClik and makes the auto-bind tick return at once.
     */
    public int isBindMode = 0;//绑定模式  0 手机绑定流程  1服务器绑定流程
    public static final boolean IsNewBindMode = true; //是否采用新的绑定流程1》为新的
    public static boolean Is_binded_finsh = false;//是否绑定成功
    public static boolean isOpenBtSetting = false;// set once the car settings have opened the system Bluetooth settings
    public static String bind_version;
    public AlertDialog mPermissAlertDialog;
    /**
     * ISopenPermiss is true while the "未找到设备" dialog counts as open, which stops both the counter
     * and a reopen; ISopenPermissNumber counts not-found ticks, and the dialog opens when it
     * reaches 3.
     */
    public boolean ISopenPermiss = false;
    public int ISopenPermissNumber = 0;

    /**
     * Receives the result of mPresenter.bindingDevice; in server mode onReqSuccess is also called
     * directly when the server already lists this user as the owner.
     */
    public IBaseCallback mCallback = new IBaseCallback() {
        @Override
        public void onReqSuccess() {
            Toast.makeText(BindingDeviceActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
            PhoneApplication mApplication = BindingDeviceActivity.this.mApplication;
            mApplication.mUserInfo.onLineMsg = "";
            // Writes 0 under "sp_location_carbt_bind" in the app's preference helper before the
            // bound flag is set.
            mApplication.getSpHelper().setParameter("sp_location_carbt_bind", 0);

            Is_binded_finsh = true;//绑定成功
            // Server mode reports result 2 to the device through sendBindSate; phone mode instead
            // calls getDeviceVersion(26), the same call made after common messages and in
            // onDestroy.
            if (isBindMode == 1) {
                mApplication.getBleCTools().sendBindSate(mApplication.mUserInfo.userName, 2);//通知服务器绑定成功
            } else {
                mBleCTools.getDeviceVersion(26);
            }

            // Extra "index" 2 opens the main screen on the tab its comment names. finish then runs
            // the override below, which starts UpdateService once the user is marked bound.
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("index", 2);    //重启到设备模块
            startActivity(intent);
            BindingDeviceActivity.this.finish();
        }

        @Override
        public void onReqFailed(String errorMsg) {
            // Cancels any pending auto-bind message first so a queued tick cannot overwrite the
            // error, then shows the error through the -1 failure display 50 ms later.
            mHandler.removeMessages(MSG_HANDLER_AUTOBIND_DEVICE_);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_HANDLER_AUTOBIND_DEVICE_, -1, 0, errorMsg), 50);
            Toast.makeText(BindingDeviceActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    };
    public BluetoothDevice mydevice = null;
    /**
     * Only state changes and common messages are acted on; the other callbacks are empty.
     */
    public BleCTools.BleLissenner mBleListener = new BleCTools.BleLissenner() {
        @Override
        public void onBleState(int newState, int connectOk) {
            // Forwards both ints to the handler after 50 ms; because the Handler uses the main
            // looper, the UI work runs there whichever thread reports the state.
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_HANDLER_UPDATE_UI, newState, connectOk), 50);
        }

        @Override
        public void onBleMsg(int requestCode, String msg) {

        }


        @Override
        public void onBleCommonMsg(int state) {

            // State 1 starts the handshake: it sends an authentication with the user name and
            // checks after 1000 ms. That check sends a second one and decides 1300 ms later, so a
            // request at t=0 gives a second send at 1000 ms and a verdict at 2300 ms.
            if (state == 1) {
                //收到预请求
                IsAuthentication_bind = 1;//通知接收到一通
                mBleCTools.sendAuthentication(mApplication.mUserInfo.userName);
                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_HANDLER_DEVICE_ISBind, 0, 0), 1000);
            } else if (state == 2) {
                //设备号未激活
                String message = "设备号未激活\n设备号:" + mApplication.mUserInfo.btSn + "\n请联系客服:13000000000";
                // The replace turns literal backslash-n sequences in inserted values into line
                // breaks; the breaks written in the text are already real.
                bind_msg_hini.setText(message.replace("\\n", "\n"));
                mHandler.removeMessages(MSG_HANDLER_AUTOBIND_DEVICE_);
                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_HANDLER_AUTOBIND_DEVICE_, -1, 0, message), 50);
                mBleCTools.getDeviceVersion(26);
            } else {
                //还原请求
                mBleCTools.getDeviceVersion(26);
            }
        }

        @Override
        public void getdate(byte[] BTdate, int size) {

        }

        @Override
        public void onBleHealderMsg() {

        }


    };
    public BTUPDateLissenner mBTUPDateLissenner = new BTUPDateLissenner() {
        @Override
        public void scanndevices(List<BluetoothDeviceInfo> listDevices) {
            // Each result cancels the pending refresh and posts a new one 200 ms later, so results
            // at 0, 100 and 150 ms cause a single refresh at about 350 ms.
            mHandler.removeMessages(MSG_HANDLER_DEVICE_List);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_HANDLER_DEVICE_List, 101, -1), 200);
        }
    };
    public BleCTools mBleCTools;

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_device);
        ImmersionBar.with(this)
                .init();

        mContext = this;
        // Reset here because the static value may still hold the state of an earlier screen.
        IsAuthentication_bind = 0;
        terminalName = getResources().getString(R.string.terminalName);
        mBleCTools = mApplication.getBleCTools();
        mPresenter = new BindDevPresenter(mApplication, mCallback);
        // Registered under the local class name; onDestroy unregisters with the same name, so both
        // calls must use the same key.
        mBleCTools.registBleLissenner(mBleListener, getLocalClassName());
        initView();
        initEvent();

        // BledOnClik treats IsAuthentication 1 or 2 as an authentication in progress and keeps
        // retrying instead of sending another; -1 clears that.
        mBleCTools.IsAuthentication = -1;

        //判断是否是绑定手机模式
        isBindMode = getIntent().getIntExtra("bindMode", 0);
        // Shows at most one prompt per creation, in this order: the system enable request when the
        // adapter is off and IsBTScan passes, else the permission dialog when IsBtLocation fails,
        // else the GPS dialog when location is off.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled() && mApplication.IsBTScan(this)) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, PhoneApplication.BLUETOOTH_ACtivity_REQUEST_OOPEN);
        } else {//判断 权限是否开启
            if (!mApplication.IsBtLocation(this)) {
                initPermission();
            } else {
                if (!CommonUtils.isGPSOPen(this)) {
                    openGPS();
                }
            }

        }
        mApplication.mUserInfo.is_mac_reset = 0;

        if (isBindMode != 2) {
            BleCTools.BLE_NAME_Scan = null;
        }
        // Server mode skips the scan UI and starts the bind at once with type 10. That type is
        // neither 0, 1 nor 4, but the server-mode branches of the lookup do not check type.
        if (isBindMode == 1) {
            loding_new.setVisibility(View.VISIBLE);
            new_bind_title.setVisibility(View.VISIBLE);
            new_bind_title.setText(mApplication.mUserInfo.btSn + "绑定中..");
            new_btn_msg_bt.setVisibility(View.GONE);
            new_btn_msg_scann.setVisibility(View.GONE);
            BledOnClik(10);
        }
    }

    //权限申请对话框
    public final void initPermission() {
        // The dialog is created once and reused; each call sets its title and text again and adds
        // at most one permission.
        if (mCustomPromissDialog == null) {
            mCustomPromissDialog = new CustomPromissDialog(this);
        }

        mCustomPromissDialog.setTitle("权限申请");
        mCustomPromissDialog.setCancelable(true);
        mCustomPromissDialog.setDialogContent(getResources().getString(R.string.app_name) + "需要允许以下权限才能正常使用部分功能");
        // Location is added only when both fine and coarse are denied, so coarse alone skips it;
        // BLUETOOTH_SCAN is checked only on API 31 and up, and only when location is not missing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            mCustomPromissDialog.addPermiss("位置权限", "用于导航和蓝牙连接--位置信息--始终允许", Manifest.permission.ACCESS_FINE_LOCATION, 32);
        } else if (Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            mCustomPromissDialog.addPermiss("蓝牙扫描和连接", "用于连接和扫描设备蓝牙--获取附近设备--允许", Manifest.permission.BLUETOOTH_SCAN, 35);
        }
        mCustomPromissDialog.showDialog();
    }

    public void verifyAudioPermissions() {
        // Requests with code 20 only when the permission is missing; that result falls through to
        // the base class below.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 20);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 5 leads to the classic Bluetooth check; codes 33 to 35 are passed to the dialog as
        // 1 granted or 0 denied. An empty grantResults counts as denied, and every other code,
        // including 20 and 32, goes to super.
        if (requestCode == 5) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkBt();
            } else {
                ToastUtils.Companion.showMsg(mContext, "请允许权限才能绑定", Gravity.CENTER);
            }
        } else if (requestCode == 35) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mCustomPromissDialog.setPermissState(35, 1);
            } else {
                mCustomPromissDialog.setPermissState(35, 0);
            }

        } else if (requestCode == 34) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mCustomPromissDialog.setPermissState(34, 1);

            } else {
                mCustomPromissDialog.setPermissState(34, 0);
            }

        } else if (requestCode == 33) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mCustomPromissDialog.setPermissState(33, 1);
            } else {
                mCustomPromissDialog.setPermissState(33, 0);
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    public CustomDialog mDialogBT;

    //检测是否连接经典蓝牙
    public final void checkBt() {
        // The profile proxy arrives through the listener; each callback either shows the "not
        // connected" dialog or, on a match, finishes the screen.
        mBleCTools.getConnectBt(new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceDisconnected(int profile) {
                // The dialog is built on the first miss only; later misses just reset its text, so
                // the click listener set the first time stays.
                if (mDialogBT == null) {
                    mDialogBT = new CustomDialog(BindingDeviceActivity.this);
                    mDialogBT.setDialogTitle("提示");

                    if (mApplication.BT_system_reset == 1) {
                        mDialogBT.setDialogContent("手机经典蓝牙未连接，请连接经典蓝牙");
                    } else {
                        mDialogBT.setDialogContent("手机经典蓝牙未连接，请连接经典蓝牙");
                    }

                    mDialogBT.setDialogconfirmbtn("连接");
                    mDialogBT.setDialogcancel("取消");
                    mDialogBT.setOnDialogActionClickListener(new CustomDialog.OnDialogActionClickListener() {
                        @Override
                        public void onTextTitleClick() {

                        }

                        @Override
                        public void onConfirmClick() {
                            // Both buttons finish the screen; confirm also opens system Bluetooth
                            // settings in a new task.
                            finish();
                            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                        @Override
                        public void onCancelClick() {
                            finish();
                        }
                    });
                } else {
                    if (mApplication.BT_system_reset == 1) {
                        mDialogBT.setDialogContent("手机经典蓝牙未连接，请连接经典蓝牙");
                    } else {
                        mDialogBT.setDialogContent("手机经典蓝牙未连接，请连接经典蓝牙");
                    }
                }
                // Showing can throw, for example once the window is gone; the error is only
                // logged.
                try {
                    if (!mDialogBT.isShowing())
                        mDialogBT.show();
                } catch (Exception e) {
                    LogUtils.e("dialog", "---bt dialog erorr---" + e.getMessage());
                }


            }

            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                List<BluetoothDevice> list = proxy.getConnectedDevices();
                // Only the first connected device is examined: it passes when its name equals
                // BleCTools.BT_NAME_SPP, ignoring case. A null or empty list or a null name counts
                // as not connected.
                if (list == null || list.size() <= 0 || list.get(0) == null || list.get(0).getName() == null || !(list.get(0).getName().equalsIgnoreCase(BleCTools.BT_NAME_SPP))) {
                    if (mDialogBT == null) {
                        mDialogBT = new CustomDialog(BindingDeviceActivity.this);
                        mDialogBT.setDialogTitle("提示");

                        if (mApplication.BT_system_reset == 1) {
                            mDialogBT.setDialogContent("手机经典蓝牙未连接，请连接经典蓝牙");
                        } else {
                            mDialogBT.setDialogContent("手机经典蓝牙未连接，请连接经典蓝牙");
                        }
                        mDialogBT.setDialogconfirmbtn("连接");
                        mDialogBT.setDialogcancel("取消");
                        mDialogBT.setOnDialogActionClickListener(new CustomDialog.OnDialogActionClickListener() {
                            @Override
                            public void onTextTitleClick() {

                            }

                            @Override
                            public void onConfirmClick() {
                                finish();
                                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                            @Override
                            public void onCancelClick() {
                                finish();
                            }
                        });
                    } else {
                        if (mApplication.BT_system_reset == 1) {
                            mDialogBT.setDialogContent("手机经典蓝牙未连接，请连接经典蓝牙");
                        } else {
                            mDialogBT.setDialogContent("手机经典蓝牙未连接，请连接经典蓝牙");
                        }
                    }
                    try {
                        if (!mDialogBT.isShowing())
                            mDialogBT.show();
                    } catch (Exception e) {
                        LogUtils.e("dialog", "---bt dialog erorr---" + e.getMessage());
                    }

                } else {
                    finish();//经典蓝牙连接成功
                }


            }
        });

    }


    /**
     * 启动gps
     */
    public final void openGPS() {
        // Cancel only dismisses the dialog; OK opens location settings with request code 888.
        new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info)
                .setTitle("GPS定位未打开")
                .setMessage("绑定需要打开定位,请开启定位功能")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent,
                                        888);
                                dialog.dismiss();
                            }
                        }).show();
    }

    /**
     * The flag allows one dialog per not-found round; it is cleared by the rebind button,
     * new_btn_msg_scann and BledOnClik.
     */
    public final void openPermiss() {
        if (ISopenPermiss) {
            return;
        } else {
            ISopenPermiss = true;
        }
        // An existing dialog is reshown instead of building a second one.
        if (mPermissAlertDialog != null) {
            if (!mPermissAlertDialog.isShowing())
                mPermissAlertDialog.show();
            return;
        }
        mPermissAlertDialog = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info)
                .setTitle("未找到设备")
                .setMessage("1.手机蓝牙连接是否已打开,手机不能配对连接带（BLE）的蓝牙,请取消配对\n2.手机要贴近车辆或仪表，车辆蓝牙如果被其它设备或者软件连接，请断开其它设备的蓝牙连接\n3.尝试重新绑定，如果不成功请退出app再绑定")
                .setNegativeButton("重新绑定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        // Rebind resets the counter and flag, clears the scan list, closes the
                        // link, marks the user unbound, restarts the scan, and queues an auto-bind
                        // tick for 3000 ms.
                        ISopenPermiss = false;
                        ISopenPermissNumber = 0;
                        mBleCTools.btScannListDvices.clear();
                        mBleCTools.close_bybind();
                        mApplication.mUserInfo.isBind = false;
                        mBleCTools.StartScanLeDevice(true, mBTUPDateLissenner);
                        mHandler.removeMessages(MSG_HANDLER_AUTOBIND_DEVICE_);
                        mHandler.sendEmptyMessageDelayed(MSG_HANDLER_AUTOBIND_DEVICE_, 3000);
                        new_bind_title.setText("搜索中");
                        new_btn_msg_bt.setVisibility(View.GONE);
                        new_btn_msg_scann.setVisibility(View.GONE);
                        loding_new.setVisibility(View.VISIBLE);
                    }
                })
                .setPositiveButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The positive button, labelled "取消", closes the screen.
                                finish();
                            }
                        }).show();
    }

    private void initEvent() {
        list_devices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes BleCTools.btScannListDvices directly, which is the same
                // list the adapter shows.
                BluetoothDevice mBleItem = mBleCTools.btScannListDvices.get(position).mBluetoothDevice;
                // When connected to a different device than the one tapped, switch to the tapped
                // one. Tapping the device already connected matches neither branch and does
                // nothing.
                if (mBleItem != null && mBleCTools.BT_adrees != null && mBleCTools.isBleConnect() && !mBleCTools.BT_adrees.equalsIgnoreCase(mBleCTools.btScannListDvices.get(position).mBluetoothDevice.getAddress())) {
                    mBleCTools.connect(mBleItem.getAddress());
                    Toast.makeText(mContext, "连接中...", Toast.LENGTH_SHORT).show();
                } else if (mBleItem != null && !mBleCTools.isBleConnect()) {
                    // When not connected, only a device whose name starts with BT_NAME_Mark_EM is
                    // accepted, and only if that marker is longer than 6 characters. For example,
                    // marker "ABCDEFG" lets "ABCDEFG-01" connect. Scanning stops before the
                    // connect.
                    if (BleCTools.BT_NAME_Mark_EM.length() > 6
                            && mBleItem.getName().startsWith(BleCTools.BT_NAME_Mark_EM)) {//搜索连接蓝牙
                        mBleCTools.scanLeDevice(false);
                        mBleCTools.connect(mBleItem.getAddress());
                        Toast.makeText(mContext, "连接中...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(mContext, "与手机经典蓝牙不匹配，请检查蓝牙连接", Toast.LENGTH_LONG).show();
                }


            }
        });

        list_devices.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards the index because the list may have changed since the row was drawn.
                if (mBleCTools.btScannListDvices.size() > position) {
                    BluetoothDevice mBleItem = mBleCTools.btScannListDvices.get(position).mBluetoothDevice;
                    // Disconnects only when the pressed row is the current connection; the address
                    // is cleared before disconnect(), and scanning restarts.
                    if (mBleItem != null && mBleCTools.isBleConnect()
                            && mBleCTools.BT_adrees.equals(mBleItem.getAddress()) ) {
                        //断连中...
                        mBleCTools.BT_adrees = null; //手工断连操作
                        mBleCTools.disconnect();
                        mBleCTools.scanLeDevice(true);//重启扫描
                    }
                }
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });

        // The back arrow just finishes, so the overridden finish runs its service and link steps.
        mGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBindBle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint text is cleared before the manual bind attempt so old errors do not
                // stay next to a new result.
                bind_msg_hini.setText("");
                BledOnClik(0);
            }
        });
    }

    public long Mybind_time = 0;
    public int bind_init_index = 0;

    public final void BledOnClik(int type) {
        //1,判断是否登录成功
        //2,判断是否连接蓝牙
        //3,判断是否蓝牙权限 
        if ((System.currentTimeMillis() - Mybind_time) <= 2000) {
            return;
        }
        // Clearing the flag lets a later not-found round open the dialog again.
        ISopenPermiss = false;
        MyBindState = 1;
        if (type == 1) {
            new_bind_title.setText("绑定中：" + mBleCTools.showBletoBtName());
            loding_new.setVisibility(View.VISIBLE);
        }
        Mybind_time = System.currentTimeMillis();
        // Gates in order: logged in; BLE connected or server mode; scan permission or server mode.
        // Each failure shows its own toast, and a missing login sends the user to the login
        // screen.
        if (mApplication.mUserInfo.isLogin) {//已登录成功
            if ((mBleCTools.isBleConnect() || isBindMode == 1)) {//已连接蓝牙或服务器绑定模式
                if (mApplication.IsBTScan(mApplication) || isBindMode == 1) {

                    // GPS off only warns; the bind continues.
                    if (!CommonUtils.isGPSOPen(mApplication)) {   //手机GPS未打开
                        ToastUtils.Companion.showMsg(this, "GPS定位未打开", Gravity.CENTER);
                    }
                    // Without a device SN or a user id the bind cannot start, so it retries
                    // through the 200 status message or forces a new authentication.
                    if (TextUtils.isEmpty(mBleCTools.getSn()) || TextUtils.isEmpty(mApplication.getUserId_2())) {

                        bind_init_index++;
                        // The first empty attempt retries (index 1 < 2), and so does any attempt
                        // during authentication 1 or 2; otherwise, from index 2 on, it sends an
                        // authentication with the user name.
                        if (mBleCTools.IsAuthentication == 1 || mBleCTools.IsAuthentication == 2 || bind_init_index < 2) {
                            ToastUtils.Companion.showMsg(this, "初始化中...", Gravity.CENTER);
                            mHandler.removeMessages(MSG_HANDLER_AUTOBIND_DEVICE_);
                            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_HANDLER_AUTOBIND_DEVICE_, 200, 0, "正在初始化"), 500);
                        } else {
                            mBleCTools.sendAuthentication(mApplication.mUserInfo.userName);
                        }

                        return;
                    }

                    // Reset only once both values are present, so the retry count covers one run
                    // of empty attempts.
                    bind_init_index = 0;

                    // Type 4 sends bind state 1 straight to the device without asking the server.
                    if (type == 4) {//直接绑定
                        mBleCTools.sendBindSate(mApplication.mUserInfo.userName, 1);
                        return;
                    }


                    MyBindState = 1;
                    // The server lookup by SN decides the path: no record, owned by this user, or
                    // owned by someone else.
                    HttpManage.getInstance(mContext).searchDeviceBindUser(mBleCTools.getSn(), new HttpResultListener.HttpSearchDeviceListener() {
                        @Override
                        public void fail(String errorMsg) {
                            // An error that IsNeedBind accepts means no record. A sub-user
                            // (binduserType 1) outside server mode closes the screen; anyone else
                            // triggers getDeviceVersion(1).
                            if (mApplication.IsNeedBind(errorMsg)) {
                                //未获取到服务器数据，发送预绑定申请
                                if (mApplication.mUserInfo.binduserType == 1 && isBindMode != 1) {
                                    Toast.makeText(mApplication, "子用户鉴权", Toast.LENGTH_SHORT).show();//子用户鉴权
                                    mHandler.removeMessages(MSG_HANDLER_AUTOBIND_DEVICE_);
                                    finish();
                                } else {
                                    mBleCTools.getDeviceVersion(1);
                                }
                            } else {

                                // Other errors get the phone and SN appended and are shown both in
                                // the hint and in the title through the -1 display.
                                String errorMsg2 = errorMsg + "\nphone:" + mApplication.mUserInfo.userName + "\nSN:" + mApplication.mUserInfo.btSn + "\n如有问题，请联系客服";
                                bind_msg_hini.setText(errorMsg2.replace("\\n", "\n"));
                                mHandler.removeMessages(MSG_HANDLER_AUTOBIND_DEVICE_);
                                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_HANDLER_AUTOBIND_DEVICE_, -1, 0, errorMsg2), 50);
                            }
                        }

                        @Override
                        public void success(List<DeviceMsg> devices) {
                            //已绑定
                            if (devices.size() > 0) {//已绑定设备
                                // A sub-user on a device that has records closes the screen
                                // without binding.
                                if (mApplication.mUserInfo.binduserType == 1) {
                                    Toast.makeText(mApplication, "子用户鉴权", Toast.LENGTH_SHORT).show();//子用户鉴权
                                    mHandler.removeMessages(MSG_HANDLER_AUTOBIND_DEVICE_);
                                    finish();
                                } else {
                                    // The first record naming this user returns. Server mode saves
                                    // the user to the local database and calls onReqSuccess
                                    // without another API call; phone mode shows "正在绑定" and sends
                                    // bind state 1.
                                    for (DeviceMsg item : devices) {
                                        if (item.UserName.equals(mApplication.mUserInfo.userName)) {//是本用户绑定的
                                            if (isBindMode == 1) {
                                                DBManager.getIntence(mContext).rigsteraddUserDB(mApplication.mUserInfo.userName, mApplication.getUserId_2(), mApplication.mUserInfo.btSn,
                                                        mApplication.mUserInfo.imei, mApplication.mUserInfo.mac, mApplication.mUserInfo.terminal, false, 0, 1);
                                                mCallback.onReqSuccess();
                                            } else {
                                                mHandler.removeMessages(MSG_HANDLER_AUTOBIND_DEVICE_);
                                                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_HANDLER_AUTOBIND_DEVICE_, 100, 0, "正在绑定"), 500);
                                                mBleCTools.sendBindSate(mApplication.mUserInfo.userName, 1);
                                            }
                                            return;
                                        } else {//被其他用户绑定
                                            //提示已绑定
                                            if (isBindMode == 1) {//已绑定
                                                // In server mode the owner text names the first
                                                // record's user and is set through runOnUiThread,
                                                // which posts it to the UI thread.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(mContext, "设备已绑定", Toast.LENGTH_SHORT).show();
                                                        String errorMsg2 = "设备已绑定\n请联系:" + devices.get(0).UserName + "\n解绑后重新绑定\n" + "SN:" + mApplication.mUserInfo.btSn + "\n如有问题，请联系客服";
                                                        bind_msg_hini.setText(errorMsg2.replace("\\n", "\n"));
                                                    }
                                                });
                                                return;
                                            } else {
                                                // Phone mode keeps the first record's user for the
                                                // failure text and starts the handshake, checking
                                                // after 1600 ms. The loop goes on, so a later record
                                                // naming this user still reaches the bind branch.
                                                Is_Bind_Name = devices.get(0).UserName;
                                                //发送停止绑定指令
                                                IsAuthentication_bind = 1;
                                                mBleCTools.sendAuthentication(mApplication.mUserInfo.userName);
                                                mHandler.removeMessages(MSG_HANDLER_DEVICE_ISBind);
                                                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_HANDLER_DEVICE_ISBind, 0, 0), 1600);
                                            }
                                        }
                                    }
                                }

                            } else {//未绑定设备  发送绑定  请求等待 是否可绑定地标志
                                // No records: server mode binds through the presenter, and
                                // Integer.parseInt throws NumberFormatException if the user id is
                                // not a decimal integer; phone mode sends bind state 1 only for
                                // types 0 and 1.
                                if (isBindMode == 1) {
                                    mPresenter.bindingDevice(Integer.parseInt(mApplication.getUserId_2()), mApplication.mUserInfo.btSn, terminalName);
                                } else {
                                    if (type == 0 || type == 1) {
                                        mHandler.removeMessages(MSG_HANDLER_AUTOBIND_DEVICE_);
                                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_HANDLER_AUTOBIND_DEVICE_, 100, 0, "正在绑定"), 500);
                                        mBleCTools.sendBindSate(mApplication.mUserInfo.userName, 1);
                                    }
                                }
                            }
                        }
                    });


                } else {
                    Toast.makeText(this, "请在手机设置打开蓝牙权限", Toast.LENGTH_SHORT).show();
                }


            } else {
                Toast.makeText(this, "蓝牙未连接", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mApplication, "请先登陆账号", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, GuideLoginActivity.class));
            finish();
        }
    }

    private void initView() {
        // initView hides the buttons and the spinner, so the first auto-bind tick decides what is
        // shown.
        loding_new = (ProgressBar) findViewById(R.id.loding_new);
        new_bind_title = (TextView) findViewById(R.id.new_bind_title);
        bind_msg_hini = findViewById(R.id.bind_msg_hini);
        list_devices = (ListView) findViewById(R.id.list_devices);
        adapter = new BTListAdapter();
        list_devices.setAdapter(adapter);
        new_btn_msg_bt = (TextView) findViewById(R.id.new_btn_msg_bt);
        new_btn_msg_scann = (TextView) findViewById(R.id.new_btn_msg_scann);
        new_btn_msg_bt.setVisibility(View.GONE);
        new_btn_msg_scann.setVisibility(View.GONE);
        loding_new.setVisibility(View.GONE);
        new_btn_msg_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps the screen alive across the trip to system settings; see onPause and
                // onResume.
                Is_finsh = false;
                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        new_btn_msg_scann.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When connected, this button starts the bind; otherwise it runs the same full
                // rescan as the dialog's rebind.
                if (mBleCTools.isBleConnect()) {
                    ISopenPermissNumber = 0;
                    BledOnClik(1);

                } else {
                    ISopenPermissNumber = 0;
                    ISopenPermiss = false;
                    mBleCTools.btScannListDvices.clear();
                    mBleCTools.close_bybind();
                    mApplication.mUserInfo.isBind = false;
                    mBleCTools.StartScanLeDevice(true, mBTUPDateLissenner);
                    mHandler.removeMessages(MSG_HANDLER_AUTOBIND_DEVICE_);
                    mHandler.sendEmptyMessageDelayed(MSG_HANDLER_AUTOBIND_DEVICE_, 3000);
                    new_bind_title.setText("搜索中");
                    new_btn_msg_bt.setVisibility(View.GONE);
                    new_btn_msg_scann.setVisibility(View.GONE);
                    loding_new.setVisibility(View.VISIBLE);
                }

            }
        });


        ((TextView) findViewById(R.id.title_black_bar)).setText("绑定设备");
        mBleState = (TextView) findViewById(R.id.ble_state);
        mGoBack = (ImageView) findViewById(R.id.black_title_bar_goback);
        mBleName = (TextView) findViewById(R.id.ble_name);
        mLayout = (RelativeLayout) findViewById(R.id.ble_tips);
        mBindBle = (Button) findViewById(R.id.bind_ble);
        mLoadingView = (LoadingView) findViewById(R.id.loding);
        txtHini = findViewById(R.id.tv1);
        // The help link opens a web page in WebViewActivity.
        findViewById(R.id.bind_hini).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("web_url", "http://gps.example:8099/bind_hini_index.html");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Server mode does nothing on resume: no scan and no tick.
        if (isBindMode == 1) {//系统通知绑定

        } else {
            bind_msg_hini.setText("");

            // Refreshes the permission rows after the user returns from system permission screens.
            if (mCustomPromissDialog != null && mCustomPromissDialog.isShowing()) {
                mCustomPromissDialog.updateState();
            }
            updateStatue();

            MyBindState = 0;
            // A normal resume closes the link and scans from scratch; both inner branches start
            // the same scan.
            if (Is_finsh) {
                mBleCTools.close_bybind();
                if (mBleCTools.isBleConnect()) {

                    mBleCTools.StartScanLeDevice(true, mBTUPDateLissenner);
                } else {

                    mBleCTools.StartScanLeDevice(true, mBTUPDateLissenner);
                }
            } else {
                // After a trip to Bluetooth settings the link is kept; the scan flag is false when
                // still connected and true otherwise.
                Is_finsh = true;
                if (mBleCTools.isBleConnect()) {
                    mBleCTools.StartScanLeDevice(false, mBTUPDateLissenner);
                } else {
                    mBleCTools.StartScanLeDevice(true, mBTUPDateLissenner);
                }
            }
            // The first auto-bind tick after resume comes 2000 ms later.
            mHandler.removeMessages(MSG_HANDLER_AUTOBIND_DEVICE_);
            mHandler.sendEmptyMessageDelayed(MSG_HANDLER_AUTOBIND_DEVICE_, 2000);
        }


    }


    /**
     * Sets the header from the current connection state once; later changes come through
     * MSG_HANDLER_UPDATE_UI.
     */
    public final void updateStatue() {
        boolean scanState = mBleCTools.isBleConnect();
        mBleState.setText(scanState ? "已连接" : "未连接");
        mBleName.setText(scanState ? mBleCTools.showBletoBtName() : "");
        mLayout.setVisibility(scanState ? View.GONE : View.VISIBLE);
        mLoadingView.setVisibility(scanState ? View.GONE : View.VISIBLE);
    }

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == MSG_HANDLER_UPDATE_UI) {
                int newState = msg.arg1;
                int connectOk = msg.arg2;

                // For state 160, connectOk 0 shows the disconnected header and queues a rescan
                // after 2000 ms; connectOk 1 shows the device name and queues a tick after 2000
                // ms.
                if (newState == 160) {//蓝牙连接状态
                    if (connectOk == 0) {
                        mBleState.setText("未连接");
                        mBleName.setText("");
                        mLayout.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.VISIBLE);

                        mHandler.removeMessages(MSG_HANDLER_CSANND);
                        mHandler.sendEmptyMessageDelayed(MSG_HANDLER_CSANND, 2000);
                    } else if (connectOk == 1) {
                        mBleState.setText("已连接");
                        mBleName.setText(mBleCTools.showBletoBtName());
                        mLayout.setVisibility(View.GONE);
                        mLoadingView.setVisibility(View.GONE);
                        mHandler.removeMessages(MSG_HANDLER_AUTOBIND_DEVICE_);
                        mHandler.sendEmptyMessageDelayed(MSG_HANDLER_AUTOBIND_DEVICE_, 2000);
                    }
                } else if (newState == 6) {//设备绑定应答
                    if (connectOk == 0) {//未连接手机蓝牙
                        mHandler.removeMessages(MSG_HANDLER_AUTOBIND_DEVICE_);
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_HANDLER_AUTOBIND_DEVICE_, -2, 0, "请先连接手机蓝牙:" + mBleCTools.showBletoBtName()), 50);
                    } else if (connectOk == 1) {//设备同意绑定，调用绑定接口
                        mPresenter.bindingDevice(Integer.parseInt(mApplication.getUserId_2()), mBleCTools.getSn(), terminalName);
                        if (mApplication.getTCPServer() == 1) {
                            // The second server bind runs only when getTCPServer() is 1 and an id
                            // was stored under "fxft_login_" plus the user name; the default 0
                            // skips it.
                            int fxftUserId = mApplication.getSpHelper().getIntParameter("fxft_login_" + mApplication.mUserInfo.userName, 0);
                            if (fxftUserId != 0) {
                                HttpManage.getInstance(mApplication).bindingDevice_fxft(fxftUserId, mBleCTools.getSn(), terminalName, null);
                            }
                        }
                    } else if (connectOk == 254) {
                        mHandler.removeMessages(MSG_HANDLER_AUTOBIND_DEVICE_);
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_HANDLER_AUTOBIND_DEVICE_, -1, 0, "绑定超时，请长按一键启动按键重新绑定"), 50);
                    } else if (connectOk == 255) {
                        mHandler.removeMessages(MSG_HANDLER_AUTOBIND_DEVICE_);
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_HANDLER_AUTOBIND_DEVICE_, -1, 0, "绑定超时，请在启动三十秒内绑定"), 50);
                    }
                }
            } else if (msg.what == MSG_HANDLER_DEVICE_List) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else if (msg.what == MSG_HANDLER_CSANND) {
                // The rescan after a disconnect happens only when IsOnelyBle is true.
                if (mApplication.IsOnelyBle()) {
                    mBleCTools.StartScanLeDevice(true, mBTUPDateLissenner);
                }
            } else if (msg.what == MSG_HANDLER_DEVICE_ISBind) {//判断绑定是是否已经绑定
                // Step 1 moves to 2, sends the second authentication and checks again after 1300
                // ms.
                if (IsAuthentication_bind == 1) {// 缓冲 触发预绑定鉴权
                    IsAuthentication_bind = 2;
                    mBleCTools.sendAuthentication(mApplication.mUserInfo.userName);
                    mHandler.removeMessages(MSG_HANDLER_DEVICE_ISBind);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_HANDLER_DEVICE_ISBind, 0, 0), 1300);
                } else {
                    // 100 or 200 means the device passed the check; the state is reset and bind
                    // state 1 is sent.
                    if (IsAuthentication_bind == 100 || IsAuthentication_bind == 200) {//绑定认证通过
                        IsAuthentication_bind = 0;//复位
                        mBleCTools.sendBindSate(mApplication.mUserInfo.userName, 1);
                    } else if (IsAuthentication_bind == 0 || IsAuthentication_bind == 2) {//无法绑定需要调用解绑
                        //绑定失败
                        String errorMsg2 = "设备已绑定\n请联系:" + Is_Bind_Name + "\n解绑后重新绑定\n" + "SN:" + mApplication.mUserInfo.btSn + "\n如有问题，请联系客服";
                        errorMsg2 = errorMsg2.replace("\\n", "\n");
                        // When read_BleEBA2_date[0] is positive and GetVersionNewstype() is not 1,
                        // the message asks for three key cycles instead of naming the owner.
                        // States other than 0, 1, 2, 100 and 200 do nothing here.
                        if ((mBleCTools.read_BleEBA2_date[0] > 0) && mApplication.GetVersionNewstype() != 1) {
                            errorMsg2 = "绑定失败\n" + Is_Bind_Name + "\n请连续开关钥匙启动三次后重新绑定\n" + "SN:" + mApplication.mUserInfo.btSn + "\n如有问题，请联系客服";
                            errorMsg2 = errorMsg2.replace("\\n", "\n");
                        }


                        mHandler.removeMessages(MSG_HANDLER_AUTOBIND_DEVICE_);
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_HANDLER_AUTOBIND_DEVICE_, -1, 0, errorMsg2), 50);
                    }
                }
            } else if (msg.what == MSG_HANDLER_AUTOBIND_DEVICE_) {//自动绑定

                // Server mode ignores every auto-bind message.
                if (isBindMode == 1) return;
                new_btn_msg_scann.setText("重新绑定");

                // arg1 selects the display: -1 is failure with rebind, -2 asks for phone
                // Bluetooth, 100 is binding, 200 is initializing, and anything else, including
                // empty messages, is a plain tick.
                if (msg.arg1 == -1) {
                    MyBindState = 0;
                    loding_new.setVisibility(View.GONE);
                    new_bind_title.setText(msg.obj.toString());
                    new_btn_msg_bt.setVisibility(View.GONE);
                    new_btn_msg_scann.setVisibility(View.VISIBLE);
                } else if (msg.arg1 == -2) {//未连接蓝牙
                    MyBindState = 0;
                    loding_new.setVisibility(View.GONE);
                    new_bind_title.setText(msg.obj.toString());
                    new_btn_msg_bt.setVisibility(View.VISIBLE);
                    new_btn_msg_scann.setVisibility(View.GONE);
                } else if (msg.arg1 == 100) {//绑定中
                    MyBindState = 0;
                    new_bind_title.setText(msg.obj.toString());
                    new_btn_msg_bt.setVisibility(View.GONE);
                    new_btn_msg_scann.setVisibility(View.VISIBLE);
                    mHandler.removeMessages(MSG_HANDLER_AUTOBIND_DEVICE_);
                    // While binding, a plain tick follows after 5000 ms to refresh the status.
                    mHandler.sendEmptyMessageDelayed(MSG_HANDLER_AUTOBIND_DEVICE_, 5000);
                } else if (msg.arg1 == 200) {//初始化
                    new_bind_title.setText(msg.obj.toString());
                    new_btn_msg_bt.setVisibility(View.GONE);
                    new_btn_msg_scann.setVisibility(View.VISIBLE);
                    // BledOnClik may post its own 500 ms retry, but the remove below replaces it,
                    // so retries come every 3000 ms; that gap exceeds the 2000 ms debounce, so
                    // each retry passes.
                    BledOnClik(1);
                    mHandler.removeMessages(MSG_HANDLER_AUTOBIND_DEVICE_);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_HANDLER_AUTOBIND_DEVICE_, 200, 0, "正在初始化"), 3000);
                } else {
                    // A plain tick when connected shows the bind button and stops the loop; when
                    // not connected it re-arms every 3000 ms and tries to connect.
                    if (mBleCTools.isBleConnect()) {//已连接
                        if (MyBindState == 1) {
                            new_bind_title.setText("绑定中：" + mBleCTools.showBletoBtName());
                            loding_new.setVisibility(View.VISIBLE);
                        } else {
                            new_bind_title.setText("车辆：" + mBleCTools.showBletoBtName());
                            loding_new.setVisibility(View.GONE);
                        }
                        new_btn_msg_bt.setVisibility(View.GONE);
                        new_btn_msg_scann.setVisibility(View.VISIBLE);
                        new_btn_msg_scann.setText("绑定车辆");
                        if (mPermissAlertDialog != null)
                            if (mPermissAlertDialog.isShowing()) {
                                // A connection dismisses any open "未找到设备" dialog.
                                mPermissAlertDialog.dismiss();
                            }
                        mHandler.removeMessages(MSG_HANDLER_AUTOBIND_DEVICE_);
                    } else {//准备连接
                        mHandler.removeMessages(MSG_HANDLER_AUTOBIND_DEVICE_);
                        mHandler.sendEmptyMessageDelayed(MSG_HANDLER_AUTOBIND_DEVICE_, 3000);

                        // Picks the strongest device with rssid of at least -78, ties going to the
                        // later entry; both branches pick the same way. For [-80, -70, -75] it
                        // picks -70; for [-85, -90] it picks none.
                        BluetoothDeviceInfo mxinfo = null;
                        for (int i = 0; i < mBleCTools.btScannListDvices.size(); i++) {

                            if (mBleCTools.btScannListDvices.get(i).rssid >= -68) {
                                if (mxinfo != null) {
                                    if (mxinfo.rssid <= mBleCTools.btScannListDvices.get(i).rssid) {
                                        mxinfo = mBleCTools.btScannListDvices.get(i);
                                    }
                                } else {
                                    mxinfo = mBleCTools.btScannListDvices.get(i);
                                }
                            } else if (mBleCTools.btScannListDvices.get(i).rssid >= -78) {
                                if (mxinfo != null) {
                                    if (mxinfo.rssid <= mBleCTools.btScannListDvices.get(i).rssid) {
                                        mxinfo = mBleCTools.btScannListDvices.get(i);
                                    }
                                } else {
                                    mxinfo = mBleCTools.btScannListDvices.get(i);
                                }
                            }
                        }

                        // Connects only when a candidate exists, scanning has stopped and the list
                        // has 1 to 3 entries. The target is the strongest in the whole list, ties
                        // keeping the earlier entry, so [-80, -70, -75] connects to the -70
                        // device.
                        if (mxinfo != null && !mBleCTools.getScanning() && (mBleCTools.btScannListDvices.size() > 0 && mBleCTools.btScannListDvices.size() <= 3)) {
                            //搜寻到设备，开始连接,且设备不超过3个的时候,查找信号最强的蓝牙连接
                            BluetoothDeviceInfo device = null;
                            for (BluetoothDeviceInfo item : mBleCTools.btScannListDvices) {
                                if (device == null || device.rssid < item.rssid) {
                                    device = item;
                                }
                            }
                            mBleCTools.connect(device.mBluetoothDevice.getAddress());
                            new_bind_title.setText("连接中");
                            new_btn_msg_bt.setVisibility(View.GONE);
                            new_btn_msg_scann.setVisibility(View.GONE);
                            loding_new.setVisibility(View.VISIBLE);
                        } else if (mBleCTools.getScanning()) {
                            new_bind_title.setText("搜索中");
                            new_btn_msg_bt.setVisibility(View.GONE);
                            new_btn_msg_scann.setVisibility(View.GONE);
                            loding_new.setVisibility(View.VISIBLE);
                        } else {
                            new_btn_msg_bt.setVisibility(View.GONE);
                            new_bind_title.setText("未找到设备");
                            new_btn_msg_bt.setVisibility(View.GONE);
                            new_btn_msg_scann.setVisibility(View.VISIBLE);
                            loding_new.setVisibility(View.GONE);

                            // The count stops while the dialog counts as open, so three not-found
                            // ticks 3000 ms apart open it about 6 s after the first one.
                            if (!ISopenPermiss) {
                                ISopenPermissNumber++;
                            }
                            if (ISopenPermissNumber >= 3) {
                                ISopenPermissNumber = 0;
                                openPermiss();
                            }
                        }
                    }


                }
            }
        }
    };
    /**
     * Owner name from the server lookup, shown in the failure text of the authentication check.
     */
    public String Is_Bind_Name = "";


    @Override
    public void onPause() {
        super.onPause();
        // A pause finishes the screen unless the trip to Bluetooth settings cleared Is_finsh or
        // the permission dialog is showing.
        if (Is_finsh && (mCustomPromissDialog == null || !mCustomPromissDialog.isShowing())) {
            BindingDeviceActivity.this.finish();
        }
    }

    @Override
    public void onDestroy() {

        // The static state is reset, and scanning stops unless in server mode.
        IsAuthentication_bind = 0;
        if (mBleCTools.getScanning() && isBindMode != 1) {
            mBleCTools.scanLeDevice(false);
        }


        // The link is closed only when connected, not bound and not in OTA notify, so a bound or
        // updating device stays connected.
        if (mBleCTools.isBleConnect() && !mApplication.mUserInfo.isBind && !mBleCTools.isOTANotiy()) {
            mBleCTools.close_bybind();
        }

        mBleCTools.unregistBleLissenner(mBleListener, getLocalClassName());
        // Removes every pending message so no tick or check runs after destruction.
        mHandler.removeCallbacksAndMessages(null);
        mBleCTools.getDeviceVersion(26);
        // When binding did not finish, read_BleEBA2_date[0] is cleared and isBinding is called
        // with the login id.
        if (!mApplication.mUserInfo.isBind) {
            mBleCTools.read_BleEBA2_date[0] = 0;
            mApplication.isBinding(mApplication.mUserInfo.loginId);
        }
        mApplication.Is_User_bind = false;//标记主动退出绑定界面
        mApplication.mUserInfo.device_mac_temp = null;
        try {
            // Blocks the main thread for 300 ms before the base teardown.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Runs on every call, so reaching it twice repeats the service start and link start; both
        // need the user marked bound, and the link also needs BLE connected.
        super.finish();
        IsAuthentication_bind = 0;
        if (mApplication.mUserInfo.isBind) {
            Intent intent = new Intent(mContext.getApplicationContext(), UpdateService.class);
            mContext.startService(intent);
        }

        if (mBleCTools.isBleConnect() && mApplication.mUserInfo.isBind) {
            mApplication.starTCPLink();
        }
    }


    /**
     * Reads the shared scan list directly, so the row count and content are whatever the list
     * holds at layout time; refreshes come from MSG_HANDLER_DEVICE_List.
     */
    public class BTListAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return mBleCTools.btScannListDvices.size();
        }

        @Override
        public Object getItem(int position) {
            return mBleCTools.btScannListDvices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;
            // A recycled row reuses the holder stored in its tag instead of looking up its views
            // again.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.list_bt_item, parent, false);
                viewHolder.bt_name = (TextView) convertView.findViewById(R.id.name);
                viewHolder.bt_adress = (TextView) convertView.findViewById(R.id.adress);
                viewHolder.bt_state = (TextView) convertView.findViewById(R.id.state);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.bt_name.setText(mBleCTools.btScannListDvices.get(position).mBluetoothDevice.getName());

            viewHolder.bt_adress.setText(mBleCTools.btScannListDvices.get(position).mBluetoothDevice.getAddress());
            // The address is set but hidden; only the name and the state show.
            viewHolder.bt_adress.setVisibility(View.GONE);
            // A row shows "已连接" in green when BLE is connected and its address equals BT_adrees,
            // ignoring case; every other row shows "未连接" in blue.
            if (mBleCTools.isBleConnect() && mBleCTools.BT_adrees.equalsIgnoreCase(mBleCTools.btScannListDvices.get(position).mBluetoothDevice.getAddress())) {
                viewHolder.bt_state.setText("已连接");
                viewHolder.bt_state.setTextColor(Color.GREEN);
            } else {
                viewHolder.bt_state.setText("未连接");
                viewHolder.bt_state.setTextColor(Color.parseColor("#FF69C4F9"));
            }
            return convertView;
        }

        /**
         * Holds the three text views of one row so getView does not look them up again on reuse.
         */
        public class ViewHolder {
            public TextView bt_name;
            public TextView bt_adress;
            public TextView bt_state;
        }
    }
}
