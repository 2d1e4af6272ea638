/*
 * Lets the user add or remove a cloud box (云盒) for the current vehicle and run a firmware upgrade,
 * all from one page. Adding works in steps. A 10-character code typed into a dialog or read by a
 * QR scan sets the target name "GPS_"+code, and a BLE scan finds a device with that name. The app
 * opens a GATT link to the box and sends an add frame; the box answers with an ICCID frame, and
 * the link is then dropped. The box name is then passed to the central controller (中控) through the
 * app-wide BLE tool, and the controller's replies come back through mIYunBoxLisnner. mHandler
 * orders these steps with delayed messages and keeps polling the controller link, while the
 * upgrade path chains UpdateManage's check and download into OTAManager and reports through
 * mProgressDialogView.
 */
package com.jaltato.lexingcar.activitys;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.ble.BluetoothDeviceInfo;
import com.jaltato.lexingcar.interfaces.IYunBoxLisnner;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.update.OTAManager;
import com.jaltato.lexingcar.update.UpdateManage;
import com.jaltato.lexingcar.utils.ByteTools;
import com.jaltato.lexingcar.utils.ProtocolTool;
import com.jaltato.lexingcar.utils.ToastUtils;
import com.jaltato.lexingcar.views.CustomDialog;
import com.jaltato.lexingcar.views.LoadingView;
import com.jaltato.lexingcar.views.ProgressDialogView;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class YunBoxActivity extends AppCompatActivity implements View.OnClickListener{
    public static final String TAG ="YunBoxActivity";
    public Context mContext;
    /**
     * True between scanLeDevice(true) and scanLeDevice(false); enabling again while it is true
     * returns early, so mLeScanCallbackNew is not registered a second time.
     */
    public boolean mScanning=false;
    /**
     * Both characteristics are looked up in onServicesDiscovered and set to null on disconnect;
     * writeBleThread looks up the write one again from mBluetoothGatt if it is null.
     */
    public BluetoothGattCharacteristic mCharacteristicNotice=null;
    public BluetoothGattCharacteristic mCharacteristicWrite=null;
    public BluetoothAdapter mBluetoothAdapter;
    public ArrayList<BluetoothDeviceInfo> boxbtScannListDvices=new ArrayList<>();
    public PhoneApplication mApp;
    public TextView txt_msg,txt_yunbox_name,txt_yunbox_updata,zk_name,zk_name_hini,load_view_txt;
    public LoadingView load_view;
    public Button btn_box_add,btn_box_del,btn_box_add_qcord,btn_box_update;
    public LinearLayout lin_yunbox_add;
    /**
     * The box's GATT service: notifications arrive on the ae3c characteristic and commands are
     * written to ae3b, and onCharacteristicChanged parses only data whose service UUID equals this
     * one.
     */
    public static final UUID UUID_SERVICE_box =
            UUID.fromString("0000ae3a-0000-1000-8000-00805F9B34FB");
    public static final UUID UUID_NOTIFICATION_box =
            UUID.fromString("0000ae3c-0000-1000-8000-00805F9B34FB");
    public static final UUID UUID_WRITE_box =
            UUID.fromString("0000ae3b-0000-1000-8000-00805F9B34FB");
    /**
     * Name of the box being added: connect sets it to null, onConnectionStateChange sets it from
     * the device name, the HB_BOX_MSGHAND_ZHONGKONG step forwards it to the controller, and a 0x32
     * reply can overwrite it.
     */
    public String box_name=null;
    public CustomDialog mDialogCustom,mDialogCustomRemove;
    /**
     * Replaced by "GPS_"+code before every scan this class starts, so the initial value is only
     * seen if a scan result arrives first.
     */
    public String maker_box="GPS_GPS";
    /**
     * Set when the box name is sent to the controller and cleared by the first 0x30 result or a
     * valid 0x32 name; while it is set, the reconnect message keeps asking the controller for the
     * box name every 3 s.
     */
    public boolean IsBoxAddIng=false;
    public RelativeLayout rel_yunbox_info,rel_version_info;
    public UpdateManage mUpdateManage;
    public OTAManager mOTAManager;
    public ProgressDialogView mProgressDialogView;
    /**
     * what-codes handled by mHandler.dispatchMessage; none of them is 0, so Runnables posted with
     * postDelayed (whose messages have what 0) fall through to the default branch.
     */
    public static final int HB_BOX_MSGHAND_ADD=1;
    public static final int HB_BOX_MSGHAND_REMOVE=2;
    public static final int HB_BOX_MSGHAND_ZHONGKONG=3;
    public static final int HB_BOX_MSGHAND_ZHONGKONG_reconnect=4;
    public static final int HB_BOX_MSGHAND_ZHONGKONG_hreart=5;

    /**
     * Registered with the controller's BLE tool in Init and unregistered in onDestroy; each branch
     * moves its view work onto the UI thread with runOnUiThread.
     */
    public IYunBoxLisnner mIYunBoxLisnner=new IYunBoxLisnner() {
        @Override
        public void bt_yunbox_data_rcv(byte[] data) {
         // Four bytes is the least needed to read the command at index 2 and the name length at
         // index 3.
         if (data==null || data.length<4){
             return;
         }
         int cmd=data[2]&0xff;
         if (cmd==0x32){
             // name_len is a signed byte, so lengths of 0x80 and above are negative and fail the
             // name_len>0 test; for example name_len 14 needs at least 4+14 = 18 bytes of data.
             byte name_len = data[3];
             if (name_len>0 && data.length>=4+name_len){
                 runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                         byte[] ebox = new byte[name_len];
                         System.arraycopy(data,4,ebox,0,name_len);
                         box_name = ProtocolTool.byteToString(ebox,"utf-8");
                         LogUtils.i("xhd","get_yunboxname= "+ box_name+",len = "+name_len);
                         // Names of 10 characters or fewer are dropped; a name built as "GPS_"
                         // plus a 10-character code has 14 characters.
                         if (!TextUtils.isEmpty(box_name) && box_name.length()>10){
                             // A name arriving while an add is pending is handled like a 0x30
                             // success, because the reconnect loop asks for the name when the add
                             // result never arrived.
                             if (IsBoxAddIng){
                                 ToastUtils.Companion.showMsg(mContext,"添加成功",Gravity.CENTER);
                                 mApp.getSpHelper().setParameter("yunbox_name_"+mApp.mUserInfo.btSn,box_name);
                                 rel_yunbox_info.setVisibility(View.VISIBLE);
                                 lin_yunbox_add.setVisibility(View.GONE);
                                 rel_version_info.setVisibility(View.GONE);
                                 txt_yunbox_name.setText(box_name);
                                 // The device type is changed to 21 only once; the database row is
                                 // rewritten only for a bound user, and the new type is passed as
                                 // its string.
                                 if (mApp.mUserInfo.device_type!=21) {
                                     mApp.mUserInfo.device_type=21;//云盒
                                     if (mApp.mUserInfo.isBind) {
                                         mApp.getmDBManager().UpdateUser(mApp.mUserInfo.userName, mApp.mUserInfo.loginId, null, null,
                                                 null, null, false, 0, mApp.mUserInfo.btSn, 10000, null, null,
                                                 null, String.valueOf(mApp.mUserInfo.device_type), null,null);
                                     }
                                 }
                                 mApp.getBleCTools().readBleEBA2();//同步中控的设备类型
                             }
                             // Clearing the flag makes the next HB_BOX_MSGHAND_ZHONGKONG_reconnect
                             // message remove itself, which ends the 3 s name polling.
                             IsBoxAddIng=false;
                             mApp.getSpHelper().setParameter("yunbox_name_"+mApp.mUserInfo.btSn,box_name);
                             txt_yunbox_name.setText(box_name);
                         }
                     }
                 });
             }
         }
        }

        @Override
        public void bt_yunbox_state(int cmd, int is_scc) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The loading views shown since the scan started are hidden for every command
                    // value, including ones not handled below.
                    load_view.setVisibility(View.GONE);
                    load_view_txt.setVisibility(View.GONE);
                    if (cmd==0x30){
                        // Any 0x30 result, success or failure, ends the pending add, which stops
                        // the name polling in mHandler.
                        IsBoxAddIng=false;
                        if (is_scc==0){//设备上报添加成功
                            ToastUtils.Companion.showMsg(mContext,"添加成功",Gravity.CENTER);
                            //加名字保存
                            mApp.getSpHelper().setParameter("yunbox_name_"+mApp.mUserInfo.btSn,box_name);
                            rel_yunbox_info.setVisibility(View.VISIBLE);
                            lin_yunbox_add.setVisibility(View.GONE);
                            rel_version_info.setVisibility(View.GONE);
                            txt_yunbox_name.setText(box_name);
                            if (mApp.mUserInfo.device_type!=21) {
                                mApp.mUserInfo.device_type=21;//云盒
                                if (mApp.mUserInfo.isBind) {
                                    mApp.getmDBManager().UpdateUser(mApp.mUserInfo.userName, mApp.mUserInfo.loginId, null, null,
                                            null, null, false, 0, mApp.mUserInfo.btSn, 10000, null, null,
                                            null, String.valueOf(mApp.mUserInfo.device_type), null,null);
                                }
                            }
                            mApp.getBleCTools().readBleEBA2();//同步中控的设备类型
                            mApp.getBleCTools().sendCommonBle(0x30,1);
                        }else {//上报作为失败
                            ToastUtils.Companion.showMsg(mContext,"添加失败",Gravity.CENTER);
                            txt_yunbox_name.setText(box_name+":添加失败");
                            mApp.getBleCTools().sendCommonBle(0x30,0);
                        }
                    }else if (cmd==0x31){
                        if (is_scc==0){//设备上报删除成功
                            ToastUtils.Companion.showMsg(mContext,"删除成功",Gravity.CENTER);
                            // The literal text "null" is saved in place of a name; it has 4
                            // characters, so Init's 14-character check treats it as missing.
                            mApp.getSpHelper().setParameter("yunbox_name_"+mApp.mUserInfo.btSn,"null");
                            rel_yunbox_info.setVisibility(View.GONE);
                            lin_yunbox_add.setVisibility(View.VISIBLE);
                            rel_version_info.setVisibility(View.VISIBLE);
                            mApp.getBleCTools().readBleEBA2();//同步中控的设备类型
                            mApp.getBleCTools().sendCommonBle(0x31,1);
                        }else {//上报作为失败
                            ToastUtils.Companion.showMsg(mContext,"删除失败",Gravity.CENTER);
                            mApp.getBleCTools().sendCommonBle(0x31,0);
                        }
                    }
                }
            });
        }
    };
    /**
     * Installed on the progress dialog by updataBtn once a new version is found; mclick 1 closes
     * this page, mclick 0 puts the dialog back into its confirm state, and any other value starts
     * the download.
     */
    public ProgressDialogView.ClickListenerInterface mProClickListenner=new ProgressDialogView.ClickListenerInterface() {
        @Override
        public void onclik(int mclick, String info) {
            if(mclick==1){
                if (mProgressDialogView!=null && mProgressDialogView.isShowing()){
                    mProgressDialogView.dismiss();
                }
                finish();
            }else if (mclick==0){//升级确认
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Sets ProgressDialogView.Clik_OK to 2 and the button text to "升级", the
                        // same state onError leaves the dialog in.
                        mProgressDialogView.setTitile("");
                        mProgressDialogView.setProgress(-2,null);
                        ProgressDialogView.Clik_OK=2;
                        mProgressDialogView.setBtn("升级");
                        if (!mProgressDialogView.isShowing()){
                            mProgressDialogView.show();
                        }
                    }
                });
            }else {//更新
                // The OTA helper is set up first, and the calling thread then waits one second
                // before the download is shown and started.
                mOTAManager.init();//创建OTA升级助手对象
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mProgressDialogView.setTitile("正在下载更新软件");
                mProgressDialogView.setProgress(-1,null);
                mProgressDialogView.setBtn(null);
                if (!mProgressDialogView.isShowing()){
                    mProgressDialogView.show();
                }
                // Uses the same mode value 2 that updataBtn passes to updateCheck; isok 1 means
                // the file is ready at mPath, and -1 means the download failed.
                mUpdateManage.updateApk(new UpdateManage.UPdateLissenner() {
                    @Override
                    public void updateState(int isok,final String mPath) {
                        if (isok==1){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressDialogView.setTitile("下载成功,开始升级");
                                    mProgressDialogView.setProgress(-1,null);
                                    mProgressDialogView.setBtn(null);
                                    if (!mProgressDialogView.isShowing()){
                                        mProgressDialogView.show();
                                    }
                                }
                            });
                            // The firmware path must be set on the OTA configuration before
                            // startOTA; the 1.5 s wait runs on the thread that delivered
                            // updateState.
                            try {
                                mOTAManager.getBluetoothOTAConfigure().setFirmwareFilePath(mPath);
                                Thread.sleep(1500);
                                mOTAManager.startOTA(mIUpgradeCallback);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }else if (isok==-1){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressDialogView.setTitile("下载失败");
                                    mProgressDialogView.setProgress(-1,null);
                                    mProgressDialogView.setBtn(null);
                                    if (mProgressDialogView.isShowing()){
                                        mProgressDialogView.dismiss();
                                    }
                                    ToastUtils.Companion.showMsg(mApp,"下载失败",Gravity.CENTER);
                                }
                            });
                        }
                    }
                },2);
            }
        }
    };
    /**
     * Drives the progress dialog during OTA. Each UI branch creates the dialog if it is missing,
     * because the upgrade can report before or after updataBtn built it.
     */
    public IUpgradeCallback mIUpgradeCallback=new IUpgradeCallback() {
        @Override
        public void onStartOTA() {//启动OTA升级
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialogView==null){
                        mProgressDialogView=new ProgressDialogView(YunBoxActivity.this);
                    }
                    mProgressDialogView.setTitile("开始固件更新");
                    mProgressDialogView.setBtn(null);
                    if (!mProgressDialogView.isShowing()){
                        mProgressDialogView.show();
                    }
                }
            });
            // The firmware path is saved when OTA starts, saved again in onError, and set back to
            // "0" once the completion message runs.
            mApp.getSpHelper().setParameter("sp_location_ota_path",mOTAManager.getBluetoothOTAConfigure().getFirmwareFilePath());
        }

        @Override
        public void onStopOTA() {//停止OTA升级
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialogView==null){
                        mProgressDialogView=new ProgressDialogView(YunBoxActivity.this);
                    }
                    // The manager is released and set to null here, so the next updataBtn call
                    // builds a new OTAManager.
                    mOTAManager.release();
                    mOTAManager=null;
                    //延时消息修改 进度框文字
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mProgressDialogView.setTitile("更新完成");
                            ProgressDialogView.Clik_OK=1;//升级模块
                            mProgressDialogView.setProgress(-3,null);
                            mProgressDialogView.setBtn("返回");
                            zk_name.setText(mApp.GetDevices());
                            zk_name_hini.setText("该版本支持云盒,请添加云盒");
                            ToastUtils.Companion.showMsg(mApp,"更新完成",Gravity.CENTER);
                            mHandler.removeMessages(HB_BOX_MSGHAND_ZHONGKONG_reconnect);
                            mHandler.sendEmptyMessageDelayed(HB_BOX_MSGHAND_ZHONGKONG_reconnect,2000);
                            mHandler.removeMessages(HB_BOX_MSGHAND_ZHONGKONG_hreart);
                            mHandler.sendEmptyMessageDelayed(HB_BOX_MSGHAND_ZHONGKONG_hreart,5000);
                            mApp.getSpHelper().setParameter("sp_location_ota_path","0");
                        }
                    },5000);

                }
            });
            // After an upgrade the downloaded file is deleted. Its path is built from the check
            // result's ota_version under <external cache parent>/Update/, and nothing is deleted
            // when that version is empty.
            if(UpdateManage.getInstence(mApp).jsonObject!=null){
                String ota_version= UpdateManage.getInstence(mApp).jsonObject.optString("ota_version");
                if (!TextUtils.isEmpty(ota_version)){
                    String path = mApp.getExternalCacheDir().getParent() + "/Update/" + ota_version;
                    File file =new File(path);
                    if (file.exists() && file.isFile()){//删除本地已升级文件
                        file.delete();
                    }
                }
            }
        }

        @Override
        public void onProgress(int start, float progress) {//OTA升级进度
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialogView==null){
                        mProgressDialogView=new ProgressDialogView(YunBoxActivity.this);
                    }
                    // start 0 is shown as file checking and any other value as upgrading; the
                    // float progress is cut to an int, so 42.9 shows as 42.
                    if (start==0){
                        mProgressDialogView.setTitile("文件校验中");
                        mProgressDialogView.setBtn(null);
                        mProgressDialogView.setProgress((int)progress,null);
                        if (!mProgressDialogView.isShowing()){
                            mProgressDialogView.show();
                        }
                    }else {
                        mProgressDialogView.setTitile("固件升级中");
                        mProgressDialogView.setBtn(null);
                        mProgressDialogView.setProgress((int)progress,null);
                        if (!mProgressDialogView.isShowing()){
                            mProgressDialogView.show();
                        }
                    }
                }
            });
        }

        @Override
        public void onNeedReconnect(String deviceAddress, boolean isNeedReconnect) {//是否重连
        }

        @Override
        public void onCancelOTA() {//取消OTA升级

        }

        // Leaves the dialog with Clik_OK 2 and a "重新升级" button, so a retry goes back through
        // mProClickListenner's confirm state.
        @Override
        public void onError(BaseError baseError) {//OTA升级错误
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgressDialogView.setTitile("");
                    ProgressDialogView.Clik_OK=2;
                    mProgressDialogView.setBtn("重新升级");
                    mProgressDialogView.setProgress(-4,"升级出错\n请不要解绑车辆，重新升级。\n若一直升级不成功，请断开空开电源30s后重新升级或联系客服");
                    mApp.getSpHelper().setParameter("sp_location_ota_path",mOTAManager.getBluetoothOTAConfigure().getFirmwareFilePath());
                    if (!mProgressDialogView.isShowing()){
                        mProgressDialogView.show();
                    }
                }
            });

        }
    };
    /**
     * Runs on the main looper, so every step it starts touches views and the BLE tools on the UI
     * thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            // super runs first, so Runnables posted with postDelayed still execute before the
            // switch, where their what value 0 matches no case.
            super.dispatchMessage(msg);
            switch (msg.what){
                case HB_BOX_MSGHAND_ADD:
                    // Sent 900 ms after the box's services are found; note that the user name goes
                    // in as the first, 6-byte BCD field.
                    sendBoxADD(mApp.mUserInfo.userName,mApp.mUserInfo.btSn);
                    break;
                case HB_BOX_MSGHAND_REMOVE:

                    break;
                case HB_BOX_MSGHAND_ZHONGKONG:
                    // Sent 500 ms after the box reports a non-empty ICCID. Once the name is
                    // forwarded, the add counts as pending, and the first link check is delayed 12
                    // s to give the controller time to reply.
                    mApp.getBleCTools().sendBoxBle(box_name);
                    IsBoxAddIng=true;
                    mHandler.removeMessages(HB_BOX_MSGHAND_ZHONGKONG_reconnect);
                    mHandler.sendEmptyMessageDelayed(HB_BOX_MSGHAND_ZHONGKONG_reconnect,12000);
                    break;
                case HB_BOX_MSGHAND_ZHONGKONG_hreart:
                      mApp.getBleCTools().senBleHeard();
                    break;
                case HB_BOX_MSGHAND_ZHONGKONG_reconnect:
                    // Example timeline: with the link down it reconnects to mUserInfo.mac and
                    // checks again every 5 s; once the link is up and an add is pending it asks
                    // for the box name every 3 s; otherwise the loop stops.
                    if (!mApp.getBleCTools().isBleConnect()){
                        mApp.getBleCTools().connect(mApp.mUserInfo.mac);
                        mHandler.removeMessages(HB_BOX_MSGHAND_ZHONGKONG_reconnect);
                        mHandler.sendEmptyMessageDelayed(HB_BOX_MSGHAND_ZHONGKONG_reconnect,5000);
                    }else {
                        if (IsBoxAddIng){//添加竟然没收到返回结果
                            mApp.getBleCTools().sendBleBoxGetName();
                            mHandler.removeMessages(HB_BOX_MSGHAND_ZHONGKONG_reconnect);
                            mHandler.sendEmptyMessageDelayed(HB_BOX_MSGHAND_ZHONGKONG_reconnect,3000);
                        }else {
                            mHandler.removeMessages(HB_BOX_MSGHAND_ZHONGKONG_reconnect);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yun_box);
        ImmersionBar.with(this).init();//初始化
        mContext = this;
        mApp = (PhoneApplication) getApplication();
        mApp.IsbindBox=true;
        Init();
        initUpdate();
    }
    private void Init(){
        BluetoothManager bluetoothManager =
                (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        // mBluetoothAdapter is the adapter used for scanning, remote-device lookup and the scanner
        // handles below.
        mBluetoothAdapter = bluetoothManager.getAdapter();

        load_view=findViewById(R.id.load_view);
        txt_msg=findViewById(R.id.txt_msg);
        btn_box_add=findViewById(R.id.btn_box_add);
        btn_box_del=findViewById(R.id.btn_box_del);
        btn_box_add_qcord=findViewById(R.id.btn_box_add_qcord);
        rel_yunbox_info=findViewById(R.id.rel_yunbox_info);
        lin_yunbox_add=findViewById(R.id.lin_yunbox_add);
        txt_yunbox_name=findViewById(R.id.txt_yunbox_name);
        txt_yunbox_updata=findViewById(R.id.txt_yunbox_updata);
        zk_name=findViewById(R.id.zk_name);
        zk_name_hini=findViewById(R.id.zk_name_hini);
        btn_box_update=findViewById(R.id.btn_box_update);
        load_view_txt=findViewById(R.id.load_view_txt);
        zk_name.setText(mApp.GetDevices());
        // Both branches make the hint visible; only the text depends on whether the controller's
        // firmware supports the cloud box.
        if (mApp.IsSupportYunBoxVersion()) {
            zk_name_hini.setVisibility(View.VISIBLE);
            zk_name_hini.setText("该版本支持云盒,请添加云盒");
        }else {
            zk_name_hini.setVisibility(View.VISIBLE);
            zk_name_hini.setText("该版本不支持云盒,请升级版本");
        }
        rel_version_info=findViewById(R.id.rel_version_info);
        txt_yunbox_updata.setOnClickListener(this);
        TextView title= findViewById(R.id.title_black_bar);
        title.setText("智能升级");
        findViewById(R.id.black_title_bar_goback).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                YunBoxActivity.this.finish();
            }
        });
        btn_box_add.setOnClickListener(this);
        btn_box_del.setOnClickListener(this);
        btn_box_add_qcord.setOnClickListener(this);
        btn_box_update.setOnClickListener(this);
        // Must be registered before the name request below, because the reply comes back through
        // this listener as a 0x32 frame.
        mApp.getBleCTools().regisIYunBoxLisnner(mIYunBoxLisnner);
        String yunboxname_load=mApp.getSpHelper().getStringParameter("yunbox_name_"+mApp.mUserInfo.btSn,"");
        // Device type 21 shows the saved box panel; any other type shows the add panel and the
        // version panel.
        if (mApp.mUserInfo.device_type==21){//云盒板子 显示
            rel_yunbox_info.setVisibility(View.VISIBLE);
            lin_yunbox_add.setVisibility(View.GONE);
            rel_version_info.setVisibility(View.GONE);
            LogUtils.i("xhd","yunboxname_load = "+yunboxname_load+",len = "+yunboxname_load.length());
            // A saved name whose length is not 14 (for example the "null" written after a delete)
            // is shown as "null", and the name is fetched again from the controller.
            if (TextUtils.isEmpty(yunboxname_load) || yunboxname_load.length()!=14){//名称错误
                txt_yunbox_name.setText("null");
                mApp.getBleCTools().sendBleBoxGetName();//重新请求云盒名称
            }else {
                txt_yunbox_name.setText(yunboxname_load);
            }
        }else {//普通中控 不显示 添加
            rel_yunbox_info.setVisibility(View.GONE);
            lin_yunbox_add.setVisibility(View.VISIBLE);
            rel_version_info.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (!mApp.getBleCTools().isBleConnect()){
            mHandler.removeMessages(HB_BOX_MSGHAND_ZHONGKONG_reconnect);
            mHandler.sendEmptyMessageDelayed(HB_BOX_MSGHAND_ZHONGKONG_reconnect,2000);
            mHandler.removeMessages(HB_BOX_MSGHAND_ZHONGKONG_hreart);
            mHandler.sendEmptyMessageDelayed(HB_BOX_MSGHAND_ZHONGKONG_hreart,6000);
        }else {
            mHandler.removeMessages(HB_BOX_MSGHAND_ZHONGKONG_hreart);
            mHandler.sendEmptyMessageDelayed(HB_BOX_MSGHAND_ZHONGKONG_hreart,2000);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        scanLeDevice(false);
    }
    /**
     * Returns true only when ble_accState is 1 and ble_head_number is at least 1; otherwise it
     * queues a heartbeat 600 ms later, shows "请先将车辆点火" and returns false.
     */
    public final boolean isCanADDBox(){// 满足条件 判断为唯一车辆点火运行
        if (mApp.getBleCTools().ble_accState==1 && mApp.getBleCTools().ble_head_number>=1){
            //继续下一步
        }else {
            mHandler.removeMessages(HB_BOX_MSGHAND_ZHONGKONG_hreart);
            mHandler.sendEmptyMessageDelayed(HB_BOX_MSGHAND_ZHONGKONG_hreart,600);//触发心跳指令
            ToastUtils.Companion.showMsg(mApp,"请先将车辆点火",Gravity.CENTER);
            return false;
        }
        return true;
    }
    /**
     * Stops any running scan before the scanner page opens; the scanned text comes back through
     * onActivityResult.
     */
    private void btnQrScan(){//zxing扫描
        scanLeDevice(false);
        IntentIntegrator intent = new IntentIntegrator(this);
        intent.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);//扫描所有码制
        intent.setPrompt("将二维码/条码放入框内，即可自动扫描");//出现在底部的提示信息
        intent.setOrientationLocked(false);//开启横竖屏切换
        intent.setCaptureActivity(QRcodeSanActivity.class);//设置为扫描界面
        intent.initiateScan();//初始化扫码

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {//接受zxing扫码自动返回的二维码的信息
            if (scanResult.getContents()!=null){
                String qr_code = scanResult.getContents();//扫码结果
                if(TextUtils.isEmpty(qr_code)){
                    ToastUtils.Companion.showMsg(mContext,"设备号不能为空",Gravity.CENTER);
                    return;
                }
                // The trimmed length must be exactly 10; " 12345678 " trims to 8 characters and is
                // rejected.
                if (qr_code.trim().length()!=10){
                    ToastUtils.Companion.showMsg(mContext,"设备号格式不对",Gravity.CENTER);
                    return;
                }
                // Same steps as confirming the add dialog: set the target name, start the scan and
                // show the loading views; the connection then follows from mLeScanCallbackNew.
                maker_box="GPS_"+qr_code.trim();
                scanLeDevice(true);
                txt_msg.setText("添加中："+maker_box);
                load_view.setVisibility(View.VISIBLE);
                load_view_txt.setVisibility(View.VISIBLE);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_box_add:
                if (!mApp.IsSupportYunBoxVersion()){
                    ToastUtils.Companion.showMsg(mApp,"中控版本不支持",Gravity.CENTER);
                    return;
                }
                if (isCanADDBox()){
                    showCostomDialog();
                }
                break;
            case R.id.btn_box_del://删除
                showCostomDialogRemove();
                break;
            case R.id.btn_box_add_qcord:
                if (!mApp.IsSupportYunBoxVersion()){
                    ToastUtils.Companion.showMsg(mApp,"中控版本不支持",Gravity.CENTER);
                    return;
                }
                if (isCanADDBox()){
                    btnQrScan();
                }

                break;
            case R.id.btn_zhiling_05://模拟添加云盒
                sendBoxADD( mApp.mUserInfo.userName,mApp.mUserInfo.btSn);
                break;
            case R.id.btn_zhiling_03:
                mApp.getBleCTools().sendBoxBle(box_name);
                break;
            case R.id.btn_box_update:
                updataBtn();
                break;
            case R.id.txt_yunbox_updata:
                // Opens YunBtUpdateActivity in a new task.
                Intent intent=new Intent(mContext,YunBtUpdateActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                break;
            default:
                break;

        }
    }
    /**
     * The dialog and its listener are built once and reused; the texts are set again on each call,
     * and any exception from show() is ignored.
     */
    public final void showCostomDialogRemove(){
        if (mDialogCustomRemove==null){
            mDialogCustomRemove=new CustomDialog(mContext);
            mDialogCustomRemove.setOnDialogActionClickListener(new CustomDialog.OnDialogActionClickListener() {
                @Override
                public void onCancelClick() {
                    mDialogCustomRemove.dismiss();
                }
                @Override
                public void onTextTitleClick() {
                }
                @Override
                public void onConfirmClick() {
                    // Only sends the delete request; success or failure is reported later as a
                    // 0x31 state in mIYunBoxLisnner.
                    mApp.getBleCTools().sendBoxBle_Remove();
                    mDialogCustomRemove.dismiss();
                }
            });
        }
        mDialogCustomRemove.setDialogTitle("删除云盒");
        mDialogCustomRemove.setDialogContent("是否删除智能云盒");
        mDialogCustomRemove.setDialogconfirmbtn("确定");
        mDialogCustomRemove.setDialogcancel("取消");
        try {
            if (!mDialogCustomRemove.isShowing()){
                mDialogCustomRemove.show();
            }
        }catch ( Exception e){
        }

    }
    /**
     * Asks for the box code with a number-only field; the listener is attached once, when the
     * dialog is first built.
     */
    public final void showCostomDialog(){
        if (mDialogCustom==null){
            mDialogCustom=new CustomDialog(mContext);
            mDialogCustom.setOnDialogActionClickListener(new CustomDialog.OnDialogActionClickListener() {
                @Override
                public void onCancelClick() {
                    mDialogCustom.dismiss();
                }
                @Override
                public void onTextTitleClick() {
                }
                @Override
                public void onConfirmClick() {
                    String qr_code = mDialogCustom.getEdimsg();
                    // An empty or wrong-length entry leaves the dialog open so it can be
                    // corrected; only a valid 10-character code closes it.
                    if(TextUtils.isEmpty(qr_code)){
                        ToastUtils.Companion.showMsg(mContext,"设备号不能为空",Gravity.CENTER);
                        return;
                    }
                    if (qr_code.trim().length()!=10){
                        ToastUtils.Companion.showMsg(mContext,"设备号格式不对",Gravity.CENTER);
                        return;
                    }
                    maker_box="GPS_"+qr_code.trim();
                    scanLeDevice(true);
                    txt_msg.setText("添加中："+maker_box);
                    load_view.setVisibility(View.VISIBLE);
                    load_view_txt.setVisibility(View.VISIBLE);
                    mDialogCustom.dismiss();
                }
            });
        }
        mDialogCustom.setDialogTitleColor(0,1);
        mDialogCustom.setDialogTitle("添加云盒");
        mDialogCustom.setDialogContent("请输入云盒设备码");
        mDialogCustom.setDialogconfirmbtn("确定");
        mDialogCustom.setDialogcancel("取消");
        mDialogCustom.setEditype(InputType.TYPE_CLASS_NUMBER);
        mDialogCustom.setEdishow(true,"");
        try {
            if (!mDialogCustom.isShowing()){
                mDialogCustom.show();
            }
        }catch ( Exception e){
            LogUtils.e("costom_dialog","---bt dialog erorr---"+e.getMessage());
        }
    }

    /**
     * Builds the 17-byte add frame: aa 11 header, command 0x20, body length 0x0c (12 = 6 + 6), six
     * BCD bytes of gps_code, six of mac_sn, and a checksum slot. Each str2Bcd result must have at
     * least 6 entries.
     */
    public final void sendBoxADD(String gps_code, String mac_sn){//发送云盒添加指令
        if (gps_code==null || mac_sn==null){
            LogUtils.e(TAG,"---sendBoxADD--is null--");
            return;
        }
        LogUtils.i(TAG,"---sendBoxADD:"+gps_code+",mac_sn:"+mac_sn);
        byte[] codes= ProtocolTool.str2Bcd(gps_code,6);
        byte[] macs= ProtocolTool.str2Bcd(mac_sn,6);
        // len 0x11 (17) equals the array length, so sendBleBox puts the checksum in the last byte,
        // index 16.
        sendBleBox(new byte[]{(byte) 0xaa,(byte) 0x11,(byte) 0x20, 0x0c,
                codes[0], codes[1], codes[2], codes[3], codes[4], codes[5],
                macs[0],  macs[1],  macs[2],  macs[3],  macs[4],  macs[5],  0x00},0x11);
    }
    /**
     * Adds the first len bytes as unsigned values 0 to 255; the total can exceed one byte, and the
     * caller keeps only the low 8 bits.
     */
    public final int chek_date_box(byte[] byt,int len){
        //累加求和
        int sum=0;
        for (int i = 0; i < len; i++) {
            sum+=byt[i]&0xff;
        }
        return sum;

    }
    public final void sendBleBox(byte[] bytcmd,int len){
        // The slot at len-1 is still 0 when it is summed, so the checksum covers only the other
        // bytes. Example: the header alone adds 0xaa+0x11+0x20+0x0c = 231 (0xE7), which is stored
        // if all twelve data bytes are zero; a total of 300 would store 44 (0x2C).
        byte chek=(byte)chek_date_box(bytcmd, len);
        bytcmd[len-1]=chek;
        writeBleThread(bytcmd);
    }

    /**
     * Acts only on frames that start with aa 11 and carry command 0x05; every other frame is
     * logged and ignored.
     */
    public final void ProtocolPaserBox(byte[] data_Gatt){
        if (data_Gatt==null || data_Gatt.length<4){
            return ;
        }
        LogUtils.i(TAG,"---ProtocolPaserBox----"+ ByteTools.ByteToStr(data_Gatt));
        if ((data_Gatt[0]&0xff)==0xaa && (data_Gatt[1]&0xff)==0x11){
            final int comm=(data_Gatt[2]&0xff);
            final int body_len = (data_Gatt[3]&0xff);
            if (comm==0x05){//上传iccid 鉴权
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String iccid = null;
                        // The ICCID is the body minus its last byte, starting at index 4; for
                        // example body_len 21 copies 20 bytes and needs at least 24 bytes of data.
                        if (body_len >= 1 && data_Gatt.length >= 4 + body_len - 1) {
                            byte[] ebox = new byte[body_len - 1];
                            System.arraycopy(data_Gatt, 4, ebox, 0, body_len - 1);
                            iccid = ProtocolTool.byteToString(ebox,"utf-8");
                        }
                        LogUtils.i(TAG,"------iccid-----"+(TextUtils.isEmpty(iccid)?"----is null----":iccid));
                        // A non-empty ICCID moves the add to the controller step 500 ms later; an
                        // empty one only reports failure, and the user has to start again.
                        if (!TextUtils.isEmpty(iccid)) {
                            ToastUtils.Companion.showMsg(mContext,"云盒鉴权成功",Gravity.CENTER);
                            mHandler.removeMessages(HB_BOX_MSGHAND_ZHONGKONG);
                            mHandler.sendEmptyMessageDelayed(HB_BOX_MSGHAND_ZHONGKONG,500);
                        }else {
                            txt_msg.setText("云盒鉴权失败");
                            ToastUtils.Companion.showMsg(mContext,"云盒鉴权失败",Gravity.CENTER);
                        }
                    }
                });
                // Runs right after posting, whatever the result, and only disconnects. The GATT
                // object is released later, when the disconnect callback calls close(true).
                close(false);//断开蓝牙
            }
        }
    }
    public final boolean isSupportBle() {//判断是否支持蓝牙4.0
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * Enabling needs Bluetooth to be on and an adapter present; disabling skips those checks. Both
     * paths require the device to support BLE.
     */
    public void scanLeDevice( boolean enable) {//扫描BLE设备，按云盒名称匹配
        LogUtils.i(TAG,"---scanLeDevice---enable = "+enable+",mScanning = "+mScanning);
        if (enable){
            if (BluetoothAdapter.getDefaultAdapter().isEnabled()==false){
                LogUtils.e(TAG,"---scanLeDevice---isEnabled = false");
                return ;
            }else if (mBluetoothAdapter==null){
                LogUtils.e(TAG,"---scanLeDevice---isEnabled = false");
                return ;
            }
        }
        if (!isSupportBle()){
            LogUtils.e(TAG,"-------no----BLEBluetooth-------------");
            Toast.makeText(mContext,"该设备不支持BLE蓝牙通讯",Toast.LENGTH_SHORT).show();
            return;
        }
            if (enable){
                if (mScanning)
                    return;
                // The filter list is empty, so every advertiser is reported, and BoxBleNameChek
                // does the matching in the callback; getBluetoothLeScanner returns null while
                // Bluetooth is off, in which case nothing starts.
                boxbtScannListDvices.clear();
                mScanning=true;
                List<ScanFilter> filters =new ArrayList<>();
                new ScanFilter.Builder();
                BluetoothLeScanner mLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
                mBluetoothAdapter.getBluetoothLeAdvertiser();
                ScanSettings mScanSettings = new ScanSettings.Builder().build();
                if (mLeScanner!=null)
                    mLeScanner.startScan(filters,mScanSettings,mLeScanCallbackNew);
            }else {
                mScanning=false;
                BluetoothLeScanner mLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
                if (mLeScanner!=null)
                    mLeScanner.stopScan(mLeScanCallbackNew);

            }

    }
    public ScanCallback mLeScanCallbackNew=new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // Devices without a name are skipped. The first match starts connect, and connect
            // stops the scan before opening GATT.
            if (result!=null){
                final BluetoothDevice device = result.getDevice();
                final ScanRecord scanRecord = result.getScanRecord();
                if (device.getName()!=null && BoxBleNameChek(device.getName())) {
                    LogUtils.i(TAG, "--new--onScanResult---" + result.toString());
                    LogUtils.i(TAG, "--new--onScanResult--scan--" + (scanRecord == null ? "scan == null" :
                            ByteTools.bytesToHexString(scanRecord.getBytes())));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            connect(device.getAddress());
                        }
                    });
                }

            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            LogUtils.i(TAG, "--new--onBatchScanResults---"+(results==null? "result == null":results.toString()));
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            LogUtils.i(TAG, "--new--onScanFailed--errorCode-"+errorCode);
        }
    };
    @Override
    public void onDestroy() {
        // close(true) runs before the handler is cleared and the listener is removed, so the GATT
        // link is released even while an add is in progress.
        super.onDestroy();
        close(true);
        mHandler.removeCallbacksAndMessages(null);
        mApp.getBleCTools().unregisIYunBoxLisnner();
        mApp.IsbindBox=false;
    }
    public BluetoothGatt mBluetoothGatt;


    /**
     * Compares without regard to case, so an advertised "gps_0123456789" matches maker_box
     * "GPS_0123456789".
     */
    public final boolean BoxBleNameChek(String name){//云盒设备规则 GPS_xxxx
        if (name!=null && name.equalsIgnoreCase(maker_box)){
            return true;
        }else {
            return false;
        }
    }
    /**
     * Returns true as soon as connectGatt has been called; the real outcome arrives in
     * mGattCallback. autoConnect false makes this a direct attempt, and box_name is cleared until
     * the link is up.
     */
    public boolean connect(final String address) {//回调的 发现后立即尝试连接
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()){
            return false;
        }
        LogUtils.i(TAG, "连接 box"+address);
        scanLeDevice(false);
        if (mBluetoothAdapter == null || TextUtils.isEmpty(address)  ) {
            LogUtils.i(TAG, "BluetoothAdapter不能初始化 or 未知 address.");
            return false;
        }
        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            LogUtils.e(TAG, "设备没找到，不能连接");
            return false;
        }
        box_name=null;
        mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
        LogUtils.i(TAG, "开始连接");
        return true;
    }

    public boolean IsConnect=true;
    public boolean IsSetMtu=false;
    /**
     * true disconnects, closes and drops the GATT object; false only disconnects and keeps it.
     * IsSetMtu is reset either way, but IsConnect is cleared only when a GATT object exists.
     */
    private void close(boolean is_disScann) {
        LogUtils.i(TAG, "---close----"+IsConnect+",mBluetoothGatt = "+(mBluetoothGatt==null?"null null":"ok ok ")+",isscann = "+is_disScann);
        IsSetMtu=false;//重新连接前 复位
        if (mBluetoothGatt == null ) {
            return;
        }
        if (is_disScann){
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }else {
            mBluetoothGatt.disconnect();
        }
        IsConnect=false;

    }
    public final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {// 连接状态 回调
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            LogUtils.i(TAG, "status:"+status + ",newState:" + newState+",address = "+gatt.getDevice().getAddress()+",name = "+gatt.getDevice().getName());
            // 2 is BluetoothProfile.STATE_CONNECTED. Service discovery runs on the mBluetoothGatt
            // field set in connect, after the scan is stopped.
            if (newState == 2) {//设备还不一定有连接成功，系统需要去连接对应的服务，然后成功后，返回
                LogUtils.i(TAG, "连接GATT server");
                IsConnect=true;
                IsSetMtu=false;
                box_name=gatt.getDevice().getName();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        txt_msg.setText("云盒名称:"+box_name);
                    }
                });
                LogUtils.i(TAG, "连接GATT send BT_NAME = "+gatt.getDevice().getName());
                scanLeDevice(false);//连接箱子之前必须停止扫描
                mBluetoothGatt.discoverServices();
            }else if (newState == 0) {
                LogUtils.i(TAG, "---断开连接---");
                IsConnect=false;
                close(true);
                mCharacteristicNotice=null;
                mCharacteristicWrite=null;
            }
        }
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtils.i(TAG, "---GattServices--number----"+gatt.getServices().size());
                BluetoothGattService gattService = gatt.getService(UUID_SERVICE_box);
                if (gattService != null) {
                    mCharacteristicNotice = null;
                    mCharacteristicWrite = null;
                    mCharacteristicNotice = gattService.getCharacteristic(UUID_NOTIFICATION_box);
                    mCharacteristicWrite = gattService.getCharacteristic(UUID_WRITE_box);
                    // Notifications are enabled locally, and each descriptor of the notify
                    // characteristic is written with ENABLE_NOTIFICATION_VALUE. The add frame is
                    // scheduled 900 ms later whether or not those writes succeed, and only when
                    // the notify characteristic exists.
                    if (mCharacteristicNotice!=null) {
                        if (gatt.setCharacteristicNotification(mCharacteristicNotice, true)) {
                            List<BluetoothGattDescriptor> descriptorList = mCharacteristicNotice.getDescriptors();
                            if (descriptorList != null && descriptorList.size() > 0) {
                                for (BluetoothGattDescriptor descriptor : descriptorList) {
                                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                    gatt.writeDescriptor(descriptor);
                                }
                            }
                        }
                        mHandler.removeMessages(HB_BOX_MSGHAND_ADD);
                        mHandler.sendEmptyMessageDelayed(HB_BOX_MSGHAND_ADD,900);
                    }
                } else {
                    LogUtils.i(TAG, "---UUID server is null----");
                }
            }else {
                LogUtils.i(TAG, "onServicesDiscovered received: " + status);
            }
        }
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (gatt==null){
                return ;
            }
            if (gatt.getDevice()==null){
                return ;
            }
            if (characteristic==null){
                return ;
            }
            UUID uuid =characteristic.getUuid();
            byte[] data=characteristic.getValue();
            BluetoothGattService bluetoothGattService = characteristic.getService();
            UUID serviceUUID = null;
            if (bluetoothGattService != null) {
                serviceUUID = bluetoothGattService.getUuid();
            }
            LogUtils.i(TAG, "-----onCharacteristicChanged: getValue="+ByteTools.ByteToStr(data)+",serviceUUID = "+serviceUUID+",characteristicUUID = "+uuid);
            // Only data from the box service reaches ProtocolPaserBox; value changes from other
            // services are just logged.
            if (serviceUUID!=null && serviceUUID.equals(UUID_SERVICE_box)){
                ProtocolPaserBox( data);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (gatt==null){
                return;
            }
            LogUtils.i(TAG, "onDescriptorWrite: "+status);
            // Status 0 is GATT_SUCCESS; after a successful descriptor write a 128-byte MTU is
            // requested, which matters only if the box service is present.
            if (status==0){//写入信息 成功写入后，第一次发送数据
                if (gatt.getService(UUID_SERVICE_box)!=null) {
                    gatt.requestMtu(128);
                }
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            LogUtils.i(TAG, "onReadRemoteRssi: "+status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            LogUtils.i(TAG, "-----onMtuChanged: name = "+gatt.getDevice().getName()+",mtu = "+mtu+",state = "+status);
            // IsSetMtu becomes true only on success with an MTU of at least 50; the 17-byte add
            // frame already fits in the 20-byte payload of the default 23-byte MTU.
            if (status==BluetoothGatt.GATT_SUCCESS && mtu>=50){
                IsSetMtu=true;
            }
        }



    };
    /**
     * Returns false when no write characteristic can be found or no GATT object exists; otherwise
     * it returns the platform's writeCharacteristic result.
     */
    public boolean writeBleThread(final byte[] str) {//发送指令
        boolean cmd=false;
        LogUtils.i(TAG, "----writeBleThread---"+ByteTools.ByteToStr(str));
        if (mCharacteristicWrite!=null){
            mCharacteristicWrite.setValue(str);
            cmd = writeCharacteristicWrite(mCharacteristicWrite);
        }else{
            LogUtils.e(TAG, "-----writeBleThread is null---");
            if (mBluetoothGatt!=null) {
                if (mBluetoothGatt.getService(UUID_SERVICE_box) != null) {
                    mCharacteristicWrite = mBluetoothGatt.getService(UUID_SERVICE_box).
                            getCharacteristic(UUID_WRITE_box);
                }
            }
            if (mCharacteristicWrite!=null){
                mCharacteristicWrite.setValue(str);
                cmd = writeCharacteristicWrite(mCharacteristicWrite);
            }
        }
        return cmd;
    }
    /**
     * Writes whatever value was last set on the characteristic; writeBleThread sets it just before
     * calling this.
     */
    private boolean writeCharacteristicWrite(BluetoothGattCharacteristic mBluetoothGattCharacteristic) {
        if (mBluetoothGatt == null) {
            LogUtils.e(TAG, "---writeCharacteristicWrite---BluetoothAdapter not initialized");
            return false;
        }
        boolean cmd = mBluetoothGatt.writeCharacteristic(mBluetoothGattCharacteristic);
        LogUtils.i(TAG,"BluetoothAdapter_writeCharacteristic = "+cmd);
        return cmd;
    }
    //************************************************升级**********************
    public final void initUpdate(){
        // A shared instance built from the application context; its jsonObject holds the latest
        // check result, which onStopOTA reads.
        mUpdateManage=UpdateManage.getInstence(this.getApplicationContext());
    }
    /**
     * Rejects the request when ble_accState is not 1 while ble_head_number is at least 1, or when
     * the user is unbound or the controller link is down. Otherwise it shows "检测中" and starts a
     * version check in mode 2.
     */
    public final void updataBtn() {
        //检测点火状态、绑定状态与蓝牙连接
        if ((mApp.getBleCTools().ble_accState!=1  && mApp.getBleCTools().ble_head_number>=1)){
            ToastUtils.Companion.showMsg(mApp,"请先将车辆点火",Gravity.CENTER);
            return ;
        }
        if (!mApp.mUserInfo.isBind || !mApp.getBleCTools().isBleConnect()){//检测是否蓝牙连接上？
            ToastUtils.Companion.showMsg(mApp,"请先检查蓝牙连接或者设备是否绑定成功",Gravity.CENTER);
            return ;
        }
        // Reuses a manager left from an earlier attempt, or creates one after onStopOTA has
        // released it.
        if (mOTAManager==null){
            mOTAManager=new OTAManager(mContext);
        }
        if (mOTAManager!=null){
            // Clears the previous check result, so onStopOTA can only see the version returned by
            // this check.
            mUpdateManage.jsonObject=null;
            if (mProgressDialogView==null){
                mProgressDialogView=new ProgressDialogView(this);
            }
            mProgressDialogView.setTitile("检测中");
            mProgressDialogView.setProgress(-1,null);
            if (!mProgressDialogView.isShowing()){
                mProgressDialogView.show();
            }
            mUpdateManage.updateCheck(new UpdateManage.UPdateChekLissenner() {
                @Override
                public void updateChekResult(int mcode, String info) {
                    // 0 means no new version, 1 means a new version (shown with a confirm button
                    // that hands control to mProClickListenner), 2 means still checking, 6 is
                    // ignored, and any other code shows "更新异常".
                    switch (mcode){
                        case 0:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mProgressDialogView.isShowing()){
                                        mProgressDialogView.dismiss();
                                    }
                                    ToastUtils.Companion.showMsg(mApp,"未检测到新版本",Gravity.CENTER);
                                }
                            });
                            break;
                        case 1:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressDialogView.setTitile("检测到新版本，确认升级");
                                    mProgressDialogView.setProgress(-1,null);
                                    mProgressDialogView.setBtn("确认");
                                    ProgressDialogView.Clik_OK=0;
                                    mProgressDialogView.setClicklistener(mProClickListenner);
                                    if (!mProgressDialogView.isShowing()){
                                        mProgressDialogView.show();
                                    }
                                }
                            });
                            break;
                        case 2:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressDialogView.setTitile("检测中");
                                    mProgressDialogView.setProgress(-1,null);
                                    if (!mProgressDialogView.isShowing()){
                                        mProgressDialogView.show();
                                    }
                                }
                            });
                            break;
                        case 6:
                            break;
                        default:
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mProgressDialogView.isShowing()){
                                        mProgressDialogView.dismiss();
                                    }
                                    ToastUtils.Companion.showMsg(mApp,"更新异常",Gravity.CENTER);
                                }
                            });
                            break;
                    }
                }
            },2);
        }
    }

}
