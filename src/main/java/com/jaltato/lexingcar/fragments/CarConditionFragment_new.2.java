package com.jaltato.lexingcar.fragments;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.amap.api.maps.TextureMapView;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.activitys.BaseActivity;
import com.jaltato.lexingcar.activitys.BindingDeviceActivity;
import com.jaltato.lexingcar.activitys.XufeiActivity;
import com.jaltato.lexingcar.bean.GPSData;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.utils.AmapUtils;
import com.jaltato.lexingcar.utils.HBSimUtils;
import com.jaltato.lexingcar.utils.TimeUtil;
import com.jaltato.lexingcar.views.CustomBindDialog;
import com.jaltato.lexingcar.views.CustomDialog;
import com.jaltato.lexingcar.views.DeviceInfoDialog;
import com.jaltato.unistepnet.main.LinkService;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class CarConditionFragment_new extends Fragment implements View.OnClickListener,
        GeocodeSearch.OnGeocodeSearchListener {

    public DBManager mManager;
    public Context mContext;
    public View mRootView = null;
    public TextureMapView mapView;
    public PhoneApplication mApplication;
    public AmapUtils mAmapUtils;
    public BleCTools mBleCTools;
    public boolean IsShowCarSetInfo = false;
    public boolean IsshowXufeiHinidialog = false;
    public DeviceInfoDialog mDialogCustom;
    public TextView car_name;
    public CustomBindDialog mDialogHIDBT = null;
    public CustomDialog mDialogCustom_xf;
    public int app_config = 6;
    public JSONObject mjsonUpdate;
    public boolean isUI_updata = false;
    public HttpManage mHttpManage;
    public CustomDialog mDialogCustomOtherBind;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host activity must be a BaseActivity, or this cast throws ClassCastException. The
        // application, BLE tools, DB manager and map helpers are all taken from it here, before
        // onCreateView uses them.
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
        // "default" is the marker for no stored JSON. Only a stored value is parsed, and a parse
        // error is logged without stopping view creation.
        String temp_str = mApplication.getSpHelper().getStringParameter("sp_json_type", "default");
        if (!temp_str.equals("default")) {
            try {
                mjsonUpdate = new JSONObject(temp_str);
                mApplication.card_jsonversion = mjsonUpdate.optInt("card_jsonversion", 0);
                // card_carBarrellock is only filled from the JSON while it is still 0, so a value
                // already set is kept. If the key is missing, it defaults to 1.
                if (mApplication.card_carBarrellock == 0) {
                    mApplication.card_carBarrellock = mjsonUpdate.optInt("card_carBarrellock", 1);
                }
                mApplication.card_carFindType = mjsonUpdate.optInt("card_carFindType", 0);
                LogUtils.i("CarSet_fragment", "-----mjsonUpdate---- " + mjsonUpdate.toString());

            } catch (Exception e) {
                LogUtils.e("CarSet", "-----mjsonUpdate----" + e.getMessage());
            }
        }
        // IsbindBox is cleared each time the view is created.
        mApplication.IsbindBox = false;
        // A per-device value keyed by btSn is read only when btSn has at least 10 characters and
        // no barrel-lock value is set yet.
        if (mApplication.card_carBarrellock == 0 && !TextUtils.isEmpty(mApplication.mUserInfo.btSn)
                && mApplication.mUserInfo.btSn.length() >= 10) {
            mApplication.card_carBarrellock = mApplication.getSpHelper().getIntParameter(
                    mApplication.mUserInfo.btSn, 1);
        }
        int mCar_version = mApplication.GetVersionNuber();
        // Issuppout4GSet is true only when the version type is 1.
        if (mApplication.GetVersionNewstype() == 1) {
            mApplication.Issuppout4GSet = true;
        } else if (mApplication.GetVersionNewstype() != 1 || mApplication.GetVersionNuber() < 8 && mCar_version != -1) {
            mApplication.Issuppout4GSet = false;
        }
        // The inflated root view is kept and reused on later onCreateView calls instead of being
        // inflated again.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.car_state_fragment, container, false);
        }
        //update car state
        BluetoothAdapter mBlueadapt = BluetoothAdapter.getDefaultAdapter();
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
        // The TCP link is stopped when BLE is not connected, the user is not bound, or
        // LinkService.mNetNumber is above 5.
        if (!mBleCTools.isBleConnect() || !mApplication.mUserInfo.isBind || LinkService.mNetNumber > 5)
            mApplication.stopTCPLink();
        // Bit 0 of app_config is set for devices whose name starts with B2-001 to B2-005, or when
        // barrel lock is 1. With the initial value 6, app_config becomes 7.
        if (mApplication.GetDevices().startsWith("B2-001") || mApplication.GetDevices().startsWith("B2-002")
                || mApplication.GetDevices().startsWith("B2-003") || mApplication.GetDevices().startsWith("B2-004")
                || mApplication.GetDevices().startsWith("B2-005") || mApplication.card_carBarrellock == 1) {
            app_config = app_config | 0x01;
        }
        mHttpManage = HttpManage.getInstance(mContext);
        initView();
        init();
        updateCat1UI();
        if(!mBleCTools.isBleConnect()){
            updateView(-1);
            // With no stored MAC, the device has to be found by scanning.
            if(TextUtils.isEmpty(mApplication.mUserInfo.mac)){
                if(!TextUtils.isEmpty(mApplication.mUserInfo.btSn)){
                    // The scan name is the part of btSn after its first 8 characters plus "-ble".
                    // For example, "ABCDEFGH1234" gives "1234-ble". Any pairing under that name is
                    // removed before the scan.
                    BleCTools.BLE_NAME_Scan =  mApplication.mUserInfo.btSn.substring(8)+"-ble";
                    mBleCTools.removePairDeviceHID_Scan(BleCTools.BLE_NAME_Scan);
                }else {
                    // There is no btSn to build a name from, so the MAC is flagged for reset.
                    mApplication.mUserInfo.is_mac_reset = 1;
                }

                // No scan starts while the HID pairing dialog is showing or an HID bind is in
                // progress.
                if ((mDialogHIDBT==null|| !mDialogHIDBT.isShowing()) && !mApplication.getBleCTools().isBindHid){
                    mBleCTools.StartScanLeDevice(true,null);
                }
                //显示续费弹窗
                showCostomDialog_xufei();

            }else{
                // A MAC is known, so the reset flag and the temporary MAC are cleared and the
                // device is connected directly by address.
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
        // The map view only gets the lifecycle call when it has been assigned.
        if (mapView!=null){
            mapView.onCreate(savedInstanceState);
        }
        return mRootView;
    }

    /**
     * 显示续费弹窗
     */
    public final void showCostomDialog_xufei() {
        // The renewal reminder applies only to version type 1.
        if (mApplication.GetVersionNewstype()!=1)
        {
            return;
        }
        // The flag is set before the asynchronous SIM request, so repeated calls do not send a
        // second request. Only fail() clears it again, which allows a retry.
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
                // Both the activation date and the expiry date must be present. Each is split on
                // "-" and needs at least year and month, and any parse error is caught and logged.
                if (!TextUtils.isEmpty(aDate) && !TextUtils.isEmpty(invDate)) {
                    try {
                        String[] mAdate = aDate.split("-");
                        String[] minvDate = invDate.split("-");
                        if (mAdate.length >= 2 && minvDate.length >= 2) {
                            Integer invYear = Integer.valueOf(minvDate[0]);
                            Integer invMonth = Integer.valueOf(minvDate[1]);
                            //获取当前日期
                            String cdate = TimeUtil.timeStamp2Date(System.currentTimeMillis());
                            String[] s1 = cdate.split("-");
                            Integer Year = Integer.valueOf(s1[0]);
                            Integer Month = Integer.valueOf(s1[1]);
                            LogUtils.i("xhd", "---get IsChongzhiDate-------" + invYear + "," + invMonth + "   " + Year + "," + Month);
                            // The reminder shows when the current year is at least the expiry year
                            // and the expiry month is at most 3 months after the current month.
                            // For example, expiry month 3 and current month 1 gives 2, so the
                            // dialog shows.
                            if (Year >= invYear && invMonth - Month <= 3) {
                                //提示续费弹窗
                                mApplication.mUserInfo.car_sim_opState = -2;
                                // The SIM callback may not run on the main thread, so the dialog
                                // is created and shown on the UI thread.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The dialog and its listeners are built once and reused.
                                        // Its texts are set again on every show.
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
                                        // show() can throw if the activity is no longer valid. The
                                        // error is only logged.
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
                IsshowXufeiHinidialog = false;
            }

        });
    }

    private void showCostomDialog() {

        // The name dialog is created once. Its dismiss listener refreshes car_name and falls back
        // to the default name when no nickname is set.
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
        // The edit box is pre-filled with the current nickname, or the default name when there is
        // none.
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
        // Only the confirm button is shown. Both buttons just dismiss the dialog.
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
    public int acc_4G_mode = 0;
    public BleCTools.BleLissenner mBleLisernner = new BleCTools.BleLissenner() {

        @Override
        public void onBleState(int state, int mcct) {
            // BLE state changes go to mHandler as message 1, with state as arg1 and mcct as arg2.
            mHandler.sendMessage(mHandler.obtainMessage(1, state, mcct));
        }

        @Override
        public void onBleCommonMsg(int what) {
            // 3: the vehicle is already bound to another account
            if(what == 3){
                // The warning is posted with a 50 ms delay through mHandler rather than shown
                // inside the BLE callback.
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

    private void showBtHIDdialog(int type) {
        // Type 0 only refreshes an existing dialog, and only while an HID bind is active.
        // Otherwise it returns.
        if (type == 0 && (mDialogHIDBT == null || !mApplication.getBleCTools().isBindHid))
            return;
        // When the dialog is already showing, nothing is rebuilt. With yb_card_car_hid_swit at 1,
        // bind state 1 moves to 3, and any other state resets to 0 and closes the dialog.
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
        // GetHIDName() is called before the dialog is built.
        mApplication.GetHIDName();
        // The dialog uses work mode 1 and is only constructed when none exists. Its title, state
        // and texts are reset on every show.
        if (mDialogHIDBT == null) {
            mDialogHIDBT = new CustomBindDialog(getActivity());
            mDialogHIDBT.setMy_work_mode(1);
        }

        mDialogHIDBT.setDialogTitle("感应配对");
        // Touching outside the dialog does not dismiss it.
        mDialogHIDBT.setCanceledOnTouchOutside(false);
        mDialogHIDBT.setBind_state(0);
        mDialogHIDBT.setDialogContent("使用感应功能,请配对感应蓝牙");
        mDialogHIDBT.setDialogconfirmbtn("下一步");
        mDialogHIDBT.setDialogcancel("取消");
        mDialogHIDBT.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissing sets IsshowBtHinidialog and drops the dialog reference, so the next
                // call builds a fresh one.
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


}
