/*
 * Backs the account tab: it shows the login name, the user's role or vehicle status, cache size,
 * log state and app version, and it handles binding, unbinding, logout, password change and app
 * updates. onAttach must run first, because it sets mApplication, mSpHelper and mBleCTools, which
 * every later callback uses. Unbinding starts in the confirm dialog (onConfirmClick). Sub-users
 * are reset locally there. Main users go through MinePresenter, whose results return through
 * mCallback. BLE state changes arrive in mBleLisernner and reach the UI through mHandler on the
 * main looper. Almost every method reads or writes the shared mApplication.mUserInfo, so binding
 * state changed here is seen by the rest of the app.
 */
package com.jaltato.lexingcar.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.activitys.BaseActivity;
import com.jaltato.lexingcar.activitys.BindingDeviceActivity;
import com.jaltato.lexingcar.activitys.DeviceMsgActivity;
import com.jaltato.lexingcar.activitys.PermissActivity;
import com.jaltato.lexingcar.activitys.RegisterActivity;
import com.jaltato.lexingcar.activitys.SettingActivity;
import com.jaltato.lexingcar.activitys.WebViewActivity;
import com.jaltato.lexingcar.activitys.XufeiActivity;
import com.jaltato.lexingcar.bean.CarMsg;
import com.jaltato.lexingcar.bean.DeviceMsg;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.common.UserInfo;
import com.jaltato.lexingcar.db.DBManager;
import com.jaltato.lexingcar.ftp.FTPContants;
import com.jaltato.lexingcar.http.HttpLink;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.interfaces.IMineCallback;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.presenters.MinePresenter;
import com.jaltato.lexingcar.update.UpdateManage;
import com.jaltato.lexingcar.utils.DataCleanManager;
import com.jaltato.lexingcar.utils.FileUtils;
import com.jaltato.lexingcar.utils.SpHelper;
import com.jaltato.lexingcar.utils.ToastUtils;
import com.jaltato.lexingcar.views.BackDialog;
import com.jaltato.lexingcar.views.LoadingView;
import com.jaltato.lexingcar.views.ProgressDialogView;
import com.jaltato.lexingcar.views.UpdateDialog;

import java.util.List;

import org.json.JSONObject;

/**
 * The fragment is its own click handler for the rows wired in initView, its own listener for the
 * unbind dialog's buttons (onCancelClick/onConfirmClick), and its own listener for the update
 * dialog's buttons (onCancel/onConfirm).
 */
public class MineFragment extends Fragment implements View.OnClickListener, BackDialog.OnDialogActionClickListener, UpdateDialog.onUpdateListener {

    /**
     * Set in onAttach and used for toasts, intents and the unbind dialog.
     */
    public Context       mContext;

    public static final String TAG              = "MineFragment";
    /**
     * Kept on the instance, so onCreateView inflates the layout only the first time and reuses the
     * same view tree afterwards.
     */
    public              View   mRootView        = null;
    public SpHelper mSpHelper = null;
    /**
     * Process-wide state: user info, preferences, BLE tools and device settings are all read
     * through this object.
     */
    public PhoneApplication mApplication;

    @Override
    public void onAttach(Context context) {
        // The context is cast to BaseActivity to reach the application, so this fragment can only
        // be attached to a BaseActivity host; any other host throws ClassCastException here.
        super.onAttach(context);
        mContext = context;
        mApplication = (PhoneApplication) ((BaseActivity) context).getApplication();
        mSpHelper = mApplication.getSpHelper();
        mBleCTools = mApplication.getBleCTools();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 设置标题栏占位
        ImmersionBar.with(this).init();
        // Inflation is skipped when a root view already exists, but initView and initEvent below
        // still run each time and re-find views and re-attach listeners on it.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_mine_new, container, false);
        }
        // Shared update manager; initEvent's update button and onConfirm both work through it.
        mUpdateManage = UpdateManage.getInstence(mApplication);
        // The stored JSON text uses "default" as a sentinel for nothing saved; only real content
        // is parsed into the application's card_* settings.
        String jsonBase64 =   mApplication.getSpHelper().getStringParameter("sp_json_type","default");
        if(!jsonBase64.equals("default")){
            try {
                // If the text is not valid JSON, the constructor throws before any field is
                // assigned, so all card_* values keep their previous values; a key missing from
                // valid JSON yields 0 through optInt.
                mjsonUpdate = new JSONObject(jsonBase64);

                mApplication.card_jsonversion = mjsonUpdate.optInt("card_jsonversion",0);
                mApplication.card_autoFlame = mjsonUpdate.optInt("card_autoFlame",0);//自动锁车
                mApplication.card_warnType = mjsonUpdate.optInt("card_warnType",0);//报警灵敏度
                mApplication.card_carFindType = mjsonUpdate.optInt("card_carFindType",0);//寻车方式
                mApplication.card_carbtConnect = mjsonUpdate.optInt("card_carbtConnect",0);//蓝牙距离
                mApplication.card_startType = mjsonUpdate.optInt("card_startType",0);//启动方式
                LogUtils.i("CarSet", "-----mjsonUpdate---- "+mjsonUpdate.toString());
            } catch (Exception e) {
                LogUtils.e("CarSet", "-----mjsonUpdate----"+e.getMessage());
            }
        }
        // The presenter is handed mCallback, so its search and unbind results come back to the
        // handlers defined at the bottom of this class.
        mPresenter = new MinePresenter(mApplication,mCallback);
        // initView must run before initEvent, and both must run before onResume, which reads
        // mLogTip and mCacheSiz from initEvent and the bind rows from initView.
        initView();
        initEvent();
        // The listener is registered under the host activity's local class name; getActivity() is
        // non-null here because the fragment is attached.
        mBleCTools.registBleLissenner(mBleLisernner, getActivity().getLocalClassName());
        return mRootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        if(mApplication.mUserInfo.isBind){
            String path = mContext.getExternalCacheDir().getParent()+"/" + FTPContants.Logo_dir + "/" + FileUtils.logo_icon_name;
            mApplication.setLogo(path, ic_logo,mContext);
        }else{
            ic_logo.setImageResource(R.mipmap.ic_logo_round);
        }
        // Bound users see the unbind row and unbound users see the bind row. The sub-user check
        // that follows (binduserType 1) overrides this and always shows the unbind row.
        if (mApplication.mUserInfo.isBind) {
            mBindDevice.setVisibility(View.GONE);
            mUnBinding.setVisibility(View.VISIBLE);
        } else {
            mBindDevice.setVisibility(View.VISIBLE);
            mUnBinding.setVisibility(View.GONE);
        }

        if(mApplication.mUserInfo.binduserType==1){
            mBindDevice.setVisibility(View.GONE);
            mUnBinding.setVisibility(View.VISIBLE);
        }
    }

    public BackDialog   mBackDialog;
    public RelativeLayout mBindDevice;
    public RelativeLayout mUnBinding;

    /**
     * Finds the header, bind rows, logo and name views, wires navigation rows, and prepares the
     * unbind confirmation dialog.
     */
    private void initView() {
        ic_logo = mRootView.findViewById(R.id.ic_logo);
        FrameLayout mBackBtn = mRootView.findViewById(R.id.header_btn);
        mUserName = mRootView.findViewById(R.id.user_name);
        mDeviceState = mRootView.findViewById(R.id.device_state);
        mBindDevice = mRootView.findViewById(R.id.car_bind);
        View mSetting_btn = mRootView.findViewById(R.id.ic_setting_icon);
        mSetting_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FLAG_ACTIVITY_NEW_TASK is added to the settings, renewal, permission and
                // password-change intents, but not to the bind, device-management or manual
                // intents.
                Intent intent_pay = new Intent(mContext, SettingActivity.class);
                intent_pay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent_pay);
            }
        });

        //续费功能
        RelativeLayout car_xufei = mRootView.findViewById(R.id.car_xufei);
        // The renewal row is shown and given a listener only when GetVersionNewstype() returns 1;
        // otherwise it keeps the visibility from the layout and has no listener.
        if(mApplication.GetVersionNewstype()==1){
            car_xufei.setVisibility(View.VISIBLE);
            car_xufei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Renewal needs a bound device; an unbound user gets a toast and stays on this
                    // screen.
                    if(!mApplication.mUserInfo.isBind){
                        ToastUtils.Companion.showMsg(mContext,"未绑定设备",17);
                        return;
                    }
                    Intent intent_pay = new Intent(mContext, XufeiActivity.class);
                    intent_pay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent_pay);
                }
            });
        }
        mUnBinding = mRootView.findViewById(R.id.car_unbind);
        // Same bind/unbind row rule as onStart, applied at view creation so the rows are right
        // before the first onStart.
        if (mApplication.mUserInfo.isBind) {
            mBindDevice.setVisibility(View.GONE);
            mUnBinding.setVisibility(View.VISIBLE);
        } else {
            mBindDevice.setVisibility(View.VISIBLE);
            mUnBinding.setVisibility(View.GONE);
        }
        // These rows share onClick, which dispatches on the view id.
        mRootView.findViewById(R.id.car_gyangli).setOnClickListener(this);
        mRootView.findViewById(R.id.car_device_reset).setOnClickListener(this);
        // The reset row is only explicitly enabled when the device reports BT_system_reset == 1;
        // onClick checks the same flag again before sending anything.
        if(mApplication.BT_system_reset == 1){
            mRootView.findViewById(R.id.car_device_reset).setEnabled(true);
        }
        //问题反馈
        mRootView.findViewById(R.id.car_wenti).setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
        mBindDevice.setOnClickListener(this);
        mUnBinding.setOnClickListener(this);
        // The dialog is created once per fragment instance. Its text is rebuilt on every initView
        // call from the device nickname held at that moment.
        if (mBackDialog == null) {
            mBackDialog = new BackDialog(mContext);
        }
        mBackDialog.setDialogTitle("解绑确认");
        mBackDialog.setDialogContent("确定解绑该设备?\n" + mApplication.mUserInfo.device_nike);
        mBackDialog.setOnDialogActionClickListener(this);

        // Returning true consumes the long press, so a long press on the unbind row does nothing
        // and does not fall through to a click.
        mUnBinding.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });


        //缓存大小大于一定设置
        if (DataCleanManager.getAllSizeMB(mContext) > 300) {
            DataCleanManager.clearAllCache(mContext);
        }
    }

    public ImageView ic_logo;
    public TextView  mUserName;//手机号码
    public TextView  mDeviceState;

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this);
        ImmersionBar.destroy(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (LogUtils.isSaveFile) {
            mLogTip.setVisibility(View.VISIBLE);
        } else {
            mLogTip.setVisibility(View.GONE);
        }
        try {
            // If the cache size string ends in "GB", all cache is cleared; the label still shows
            // the size string that was read before clearing.
            String cacheSzie = DataCleanManager.getTotalCacheSize(getActivity());
            if (cacheSzie != null) {
                if (cacheSzie.endsWith("GB")) {
                    DataCleanManager.clearAllCache(getActivity());
                }
            }
            mCacheSiz.setText(cacheSzie);
        } catch (Exception e) {
            e.printStackTrace();
        }//缓存大小
        //显示登陆信息
        UserInfo mUserInfo = mApplication.mUserInfo;
        if (mUserInfo.isLogin) {
            mUserName.setText(mUserInfo.userName);
            // In BLE-only mode (IsOnelyBle), the role caption is replaced by a vehicle-status
            // caption, and the status text shows the online message or an unbound notice.
            // Otherwise the text shows sub-user for binduserType 1 and main user for anything
            // else.
            if(!mApplication.IsOnelyBle()){
                if(mApplication.mUserInfo.binduserType==1){
                    mDeviceState.setText("子用户");
                }else {
                    mDeviceState.setText("主用户");
                }
            }else{
                TextView user_type =  mRootView.findViewById(R.id.user_type);
                user_type.setText("车辆状态");
                if (mApplication.mUserInfo.isBind) {
                    mDeviceState.setText(mApplication.mUserInfo.onLineMsg);
                }else{
                    mDeviceState.setText("未绑定设备");
                }
            }

        } else {
            // Both rows are hidden here for a logged-out user, but the block below runs regardless
            // of login and sets them again from binduserType and isBind.
            mUserName.setText("未登录");
            mDeviceState.setText("未登录");
            mBindDevice.setVisibility(View.GONE);
            mUnBinding.setVisibility(View.GONE);
        }
        if (mApplication.mUserInfo.binduserType == 1) {
            mBindDevice.setVisibility(View.GONE);
            mUnBinding.setVisibility(View.VISIBLE);
        } else {
            mBindDevice.setVisibility(mApplication.mUserInfo.isBind?View.INVISIBLE:View.VISIBLE);
            if (mApplication.mUserInfo.isBind) {
                mBindDevice.setVisibility(View.GONE);
                mUnBinding.setVisibility(View.VISIBLE);
            } else {
                mBindDevice.setVisibility(View.VISIBLE);
                mUnBinding.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.car_bind://绑定设备
                Intent mBindIntent = new Intent(mContext, BindingDeviceActivity.class);
                startActivity(mBindIntent);
                break;
            case R.id.car_unbind://解绑设备
                // Both roles open the same confirmation dialog; the difference between sub-user
                // and main-user unbinding is handled in onConfirmClick.
                if(mApplication.mUserInfo.binduserType == 1 ){
                    //子用户
                    if(!mBackDialog.isShowing()){
                        mBackDialog.show();
                    }
                } else{
                    if(!mBackDialog.isShowing()){
                        mBackDialog.show();
                    }
                }

                break;
            case R.id.car_device_reset:
                // Reset needs a live BLE link. When supported, the event is sent and success is
                // shown at once, without waiting for any reply from the device.
                if(!mBleCTools.isBleConnect()){
                    Toast.makeText(mApplication,"蓝牙未连接",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(mApplication.BT_system_reset == 1){
                    mBleCTools.sendEventSate(0x1A,0);
                    Toast.makeText(mApplication,"操作成功",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(mContext,"暂不支持",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.car_gyangli:
                // Device management is refused for sub-users first, then for users with no bound
                // vehicle; only a bound main user reaches DeviceMsgActivity.
                if(mApplication.mUserInfo.binduserType == 1 ){
                    Toast.makeText(mContext,"子用户不支持",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!mApplication.mUserInfo.isBind){
                    Toast.makeText(mContext,"请先绑定车辆",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent mDeviceMsgActivityIntent = new Intent(mContext, DeviceMsgActivity.class);
                startActivity(mDeviceMsgActivityIntent);
                break;
            case R.id.car_wenti://用户手册
                // Opens the user manual in the in-app web view; the page address goes in the
                // "web_url" extra.
                Intent mIntent = new Intent(mContext, WebViewActivity.class);
                String web_url = "http://docs-host.example:8099/userBook.html";
                mIntent.putExtra("web_url",web_url);
                startActivity(mIntent);
                break;
            default:
                break;

        }
    }

    /**
     * 解绑弹窗 取消监听
     */
    @Override
    public void onCancelClick() {
        mBackDialog.dismiss();
    }

    /**
     * 解绑弹窗 确定监听
     */
    @Override
    public void onConfirmClick() {
        if (!TextUtils.isEmpty(mApplication.mUserInfo.loginId)) {
            try{
                //解绑服务器
                int mUserId_fxft = mApplication.getSpHelper().getIntParameter("fxft_login_" + mApplication.mUserInfo.userName, 0);
                if (mUserId_fxft != 0) {
                    int mDeviceId =mApplication.getSpHelper().getIntParameter("fxft_bind_" + mApplication.mUserInfo.btSn, 0);
                    // A stored device id of 0 or 1 is not used directly. The device is searched
                    // first, and the code returned in success_code is used as the device id to
                    // unbind; search failures are ignored.
                    if(mDeviceId!=0&&mDeviceId!=1){
                        HttpManage.getInstance(mApplication).unBindingDevice_fxft(mUserId_fxft, String.valueOf(mDeviceId),
                                null);
                    }else{
                        int finalMUserId_fxft = mUserId_fxft;
                        HttpManage.getInstance(mApplication).searchDevice_fxft(mUserId_fxft, 0, new HttpResultListener.HttpSearchFXFTDeviceListener() {
                            @Override
                            public void success(List<DeviceMsg> beans) {
                            }
                            @Override
                            public void success_code(int code) {
                                HttpManage.getInstance(mApplication).unBindingDevice_fxft(finalMUserId_fxft, String.valueOf(code),
                                        null);
                            }

                            @Override
                            public void fail(String msg) { }
                        });
                    }
                }
            }catch (Exception e){
                // Any exception in the server step is only logged; the role-specific reset below
                // still runs.
                LogUtils.e(TAG,"--onConfirmClick--err----"+e.getMessage());
            }
            // A sub-user is unbound locally: preferences, user info and both rows are reset right
            // away, with no presenter call.
            if(mApplication.mUserInfo.binduserType ==1 ){
                //子用户
                Toast.makeText(mContext, "子用户解绑设备成功", Toast.LENGTH_SHORT).show();
                mBindDevice.setVisibility(View.VISIBLE);
                mApplication.mUserInfo.onLineMsg="未绑定设备";
                mDeviceState.setText("未绑定设备");

                // The sub-user id preference is overwritten with the literal text "null", not
                // cleared.
                mApplication.getSpHelper().setParameter("sp_phone_sub_user_id",
                        "null");

                if (!TextUtils.isEmpty(mApplication.mUserInfo.btSn)) {
                    mSpHelper.setParameter("set_psw_"
                            + mApplication.mUserInfo.btSn, "0");
                }

                mApplication.mUserInfo.isBind = false;
                mApplication.mUserInfo.onLineMsg = "";
                mApplication.mUserInfo.binduserType=0;

                mBindDevice.setVisibility(View.VISIBLE);
                mUnBinding.setVisibility(View.GONE);

                // If BLE is connected, it is closed 1000 ms later through mHandler. The posted
                // Runnable carries message what 0, so it skips the MSG_HANDLER_UPDATE_UI branch in
                // dispatchMessage.
                if (mBleCTools.isBleConnect()) {
                    mHandler.postDelayed(this::closeBleOnConfirm, 1000);
                }
            }else {
                // Main user: when no terminal is recorded for this login, the device is searched
                // first and searchDeviceSuccess decides what happens. Otherwise the stored
                // terminal is unbound directly. Integer.parseInt throws NumberFormatException for
                // a non-numeric user id, and this call is outside the try above.
                mApplication.IsLocationBind();
                if(!TextUtils.isEmpty(mApplication.mUserInfo.loginId)){
                    if(!mApplication.hasTerminal(mApplication.mUserInfo.loginId)){
                        mPresenter.searchDevice(Integer.parseInt(mApplication.getUserId_2()),0);
                    }else{
                        mPresenter.unBindingDevice(
                                Integer.parseInt(mApplication.getUserId_2()),
                                mApplication.mUserInfo.terminal);
                    }
                }
            }
        }

    }

    /**
     * 确认解绑 关闭蓝牙方法
     */
    private void closeBleOnConfirm() {
        mBleCTools.close(true);
    }

    /**
     * 系统设置
     */

    public LoadingView mLoadView;
    /**
     * The update dialog is created once in initEvent; the progress dialog is created lazily in
     * onConfirm on the first progress report.
     */
    public UpdateDialog      mDialog;
    public ProgressDialogView mProgressDialogView;
    public UpdateManage mUpdateManage = null;
    public TextView     mVersionCode;
    public TextView     mCacheSiz;
    public RelativeLayout mClearCache;
    public TextView     mLogTip;
    public RelativeLayout mLogSwitch;
    public RelativeLayout lin_permiss,lin_color;
    public JSONObject mjsonUpdate = null;

    /**
     * Finds the cache, log and version views, fills in the version label, and wires the
     * permission, logout, password, update, cache and log-switch rows.
     */
    private void initEvent() {
        mLoadView = mRootView.findViewById(R.id.load_view);
        mCacheSiz = mRootView.findViewById(R.id.cache_file_size);//缓存大小
        mClearCache = mRootView.findViewById(R.id.clear_cache);//清楚缓存
        mLogTip = mRootView.findViewById(R.id.log);
        mLogSwitch = mRootView.findViewById(R.id.log_switch);
        lin_permiss = mRootView.findViewById(R.id.lin_permiss);
        lin_permiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_pay = new Intent(getActivity(), PermissActivity.class);
                intent_pay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent_pay);
            }
        });

        mVersionCode = mRootView.findViewById(R.id.version_code);
        mVersionCode.setText(getAppVersionName());
        // As with the unbind dialog, the update dialog is reused across view recreations; only its
        // title and listener are set again.
        if (mDialog == null) {
            mDialog = new UpdateDialog();
        }
        mDialog.setDialogTitle("版本升级确认");
        mDialog.setOnUpdateListener(this);

        //退出登录
        mRootView.findViewById(R.id.un_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout records an event row, clears the stored key for this account, turns off
                // the saved login flag, clears the user info and resets the HTTP headers. The name
                // label only changes on the next onResume.
                if (mApplication.mUserInfo.isLogin) {
                    DBManager.getIntence(getActivity()).addDevMsg(new CarMsg(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "退出登录", System.currentTimeMillis()), 1);
                    Toast.makeText(getActivity(), "退出登录", Toast.LENGTH_SHORT).show();
                    DBManager.getIntence(getActivity()).updateKey(mApplication.mUserInfo.userName, mApplication.mUserInfo.loginId, "", null);
                    mApplication.getSpHelper().setParameter("key_is_login", false);
                    mApplication.mUserInfo.clear();
                    HttpLink.getInstance(getActivity()).setHeaders("", 0);
                } else {
                    Toast.makeText(getActivity(), "当前没有登录", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //修改密码
        mRootView.findViewById(R.id.modify_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mApplication.mUserInfo.isLogin){
                    Intent intent = new Intent(getActivity(), RegisterActivity.class);
                    // The "modify" extra puts RegisterActivity into password-change mode instead
                    // of registration.
                    intent.putExtra("modify",
                            "modify");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else{
                    Toast.makeText(getActivity(), "您当前还没有登录账号", Toast.LENGTH_SHORT).show();
                }

            }
        });
/**
 * 在线升级
 */
        mRootView.findViewById(R.id.online_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading view stays up until a recognised result hides it. jsonObject is
                // nulled first so the check does not reuse earlier update data.
                mLoadView.setVisibility(View.VISIBLE);
                mUpdateManage.jsonObject = null;
                mUpdateManage.updateCheck(new UpdateManage.UPdateChekLissenner() {
                    @Override
                    public void updateChekResult(int result, String ver) {
                        // The check may report from another thread after the user has left, so a
                        // detached fragment (null activity) returns at once, and UI work is posted
                        // with runOnUiThread.
                        final FragmentActivity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        switch (result) {
                            // Results 0 and 6 both mean no newer version; 1 offers the new version
                            // in the dialog; 2 means an update is already running; other values
                            // are ignored.
                            case 0:
                            case 6:
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLoadView.setVisibility(View.GONE);
                                        Toast.makeText(mApplication, "已是最新版本", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                break;
                            case 1:
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLoadView.setVisibility(View.GONE);
                                        mDialog.setDialogContent("版本号：" + ver);
                                        // The dialog is shown only if it is not already added and
                                        // this fragment is still attached; showing an
                                        // already-added DialogFragment would throw.
                                        if (!mDialog.isAdded() && isAdded()) {
                                            mDialog.show(getActivity().getSupportFragmentManager(), "update_dialog");
                                        }

                                    }
                                });
                                break;
                            case 2:
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLoadView.setVisibility(View.GONE);
                                        Toast.makeText(mApplication, "正在更新中", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    }
                }, 0);
            }
        });
/**
 * 清楚缓存
 */
        mClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored "navi_message" table is deleted before the cache files, whatever the
                // outcome of clearing the cache; the size label is read again afterwards.
                DBManager.getIntence(mApplication).deleteDB("navi_message");
                if (DataCleanManager.clearAllCache(getActivity())) {
                    Toast.makeText(getActivity(), "清除成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "清除失败", Toast.LENGTH_SHORT).show();
                }
                try {
                    mCacheSiz.setText(DataCleanManager.getTotalCacheSize(getActivity()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
/**
 * 开启LOG
 */
        mLogSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hidden switch for file logging: ten more taps, each within 500 ms of the
                // previous one, turn it on. For example, tap 1 sets time; taps 2 to 11 within 500
                // ms raise clickCounts to 10, which shows the log tip and starts file logging; a
                // gap of 500 ms or more resets the count to 0.
                if (!LogUtils.isSaveFile) {
                    if (time == 0) {
                        time = System.currentTimeMillis();
                        clickCounts = 0;
                    } else {
                        if (System.currentTimeMillis() - time < 500) {
                            clickCounts++;
                            if (clickCounts >= 10) {
                                mLogTip.setVisibility(View.VISIBLE);
                                LogUtils.initFileLog(getActivity());
                            }
                            time = System.currentTimeMillis();
                        } else {
                            time = System.currentTimeMillis();
                            clickCounts = 0;
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), "日志已开启", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * time is the timestamp of the last tap on the log switch, with 0 meaning no tap yet;
     * clickCounts counts the quick taps after it.
     */
    public long time        = 0;
    public int  clickCounts = 0;

    /**
     * 获取当前版本号
     */

    private String getAppVersionName() {
        String versionName;
        try {
            PackageManager packageManager = getActivity().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 16384);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = null;
        }
        return versionName;
    }

    /**
     * 取消版本升级
     */
    @Override
    public void onCancel() {
        mDialog.dismiss();
        mSpHelper.setParameter("sp_update_app_time", System.currentTimeMillis());
    }

    /**
     * 立即执行，开始更新
     */
    @Override
    public void onConfirm() {
        Toast.makeText(getActivity(), "开始更新", Toast.LENGTH_SHORT).show();
        mUpdateManage.updateApk(new UpdateManage.UPdateLissenner() {
            @Override
            public void updateState(int result, String msg) {
                // Reported from the download thread; a fragment left meanwhile has no activity.
                final FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                switch (result) {
                    case -1:
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(activity, "更新失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;
                    case 1:
                        mSpHelper.setParameter("sp_update_app_time", System.currentTimeMillis());
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(activity, "更新成功", Toast.LENGTH_SHORT).show();
                                mVersionCode.setText(getAppVersionName());
                            }
                        });
                        break;
                    case 3:
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                if (mProgressDialogView == null) {
                                    mProgressDialogView = new ProgressDialogView(activity);
                                    mProgressDialogView.setTitile("下载更新中");
                                    mProgressDialogView.setBtn(null);
                                }
                                // For code 3, msg is parsed as an integer progress value;
                                // non-numeric text would throw NumberFormatException on the UI
                                // thread.
                                mProgressDialogView.setProgress(Integer.valueOf(msg),"apk");
                                if (!mProgressDialogView.isShowing()){
                                    mProgressDialogView.show();
                                }
                            }
                        });
                        break;
                    case -2:
                        break;
                    case 2:
                        break;
                    default:
                        break;
                }
            }
        }, 0);

    }

    /**
     * The only message type mHandler acts on; it carries a BLE address in arg1 and a state in
     * arg2.
     */
    public static final int MSG_HANDLER_UPDATE_UI = 0x01;
    public MinePresenter mPresenter;
    public BleCTools mBleCTools;
    /**
     * Receives MinePresenter's search and unbind results for a main user and turns a server-side
     * unbind into a full local reset.
     */
    public IMineCallback mCallback = new IMineCallback() {
        @Override
        public void unBindingDeviceSuccess() {//车辆解绑成功
            Toast.makeText(mContext, "解绑设备成功", Toast.LENGTH_SHORT).show();
            mBleCTools.removePairDevice();
            mBindDevice.setVisibility(View.VISIBLE);
            mApplication.mUserInfo.onLineMsg = "未绑定设备";
            mDeviceState.setText(mApplication.mUserInfo.onLineMsg);
            mApplication.mUserInfo.device_type = 0;
            mSpHelper.setParameter("sp_location_carbt_bind", 0);
            mSpHelper.setParameter("sp_hb_cat1_version", "null");
            if (!TextUtils.isEmpty(mApplication.mUserInfo.btSn)) {
                mSpHelper.setParameter("set_psw_"
                        + mApplication.mUserInfo.btSn, "0");
            }
            mApplication.mUserInfo.device_iccid = "";
            mApplication.mUserInfo.mac = "";
            mApplication.mUserInfo.device_imei = "";
            // The two UpdateUser calls differ only in the serial argument: the current btSn when
            // it is non-empty, null otherwise.
            if (!TextUtils.isEmpty(mApplication.mUserInfo.btSn))
                DBManager.getIntence(mContext).UpdateUser(mApplication.mUserInfo.userName,
                        mApplication.mUserInfo.loginId, "", "",
                        mApplication.mUserInfo.mac, "", true,
                        0, mApplication.mUserInfo.btSn,
                        10000, mApplication.mUserInfo.device_imei,
                        mApplication.mUserInfo.device_iccid, "我的爱车", "", "","0");
            else
                DBManager.getIntence(mContext).UpdateUser(mApplication.mUserInfo.userName,
                        mApplication.mUserInfo.loginId, "", "",
                        mApplication.mUserInfo.mac, "", true,
                        0, null,
                        10000, mApplication.mUserInfo.device_imei,
                        mApplication.mUserInfo.device_iccid, "我的爱车", "", "","0");
            mApplication.mUserInfo.isBind = false;
            mApplication.mUserInfo.device_version = null;
            mApplication.mUserInfo.onLineMsg = "";
            mApplication.mUserInfo.binduserType=0;
            mSpHelper.setParameter("sp_t_version", "default");
            mApplication.mUserInfo.device_version = null;
            DBManager.getIntence(mApplication).deleteDB(
                    "user_sub_message");
            //清除本地标志图片
            mApplication.clearAllLogo();
            ic_logo.setImageResource(R.mipmap.ic_logo_round);
            if (mBleCTools.isBleConnect()) {
                mHandler.postDelayed(this::closeBleAfterUnbind, 1000);
            }
            if(!mApplication.mUserInfo.isBind){
                mBindDevice.setVisibility(View.VISIBLE);
                mUnBinding.setVisibility(View.GONE);
            }else{
                mBindDevice.setVisibility(View.GONE);
                mUnBinding.setVisibility(View.VISIBLE);
            }
        }

        // Method reference target for the delayed close after a server unbind.
        private void closeBleAfterUnbind() {
            mBleCTools.close(true);
        }

        @Override
        public void unBindingDeviceFail(String msg) {
            Toast.makeText(mContext, "" + msg, Toast.LENGTH_SHORT).show();
        }

        // Looks for the bound serial (btSn) among the returned devices, ignoring case, and records
        // its terminal; if several match, the last one wins.
        @Override
        public void searchDeviceSuccess(List<DeviceMsg> data) {//查询绑定设备成功
            boolean isExit_newdevice = false;
            for(DeviceMsg mDeviceMsg :data){
                if(mDeviceMsg.getTerminalId().equalsIgnoreCase(mApplication.mUserInfo.btSn)){
                    mApplication.mUserInfo.terminal = mDeviceMsg.getTerminal();
                    isExit_newdevice = true;
                }
            }
            LogUtils.i(TAG,"searchDeviceSuccess: "+isExit_newdevice);
            // True only when the list is non-empty and a match was found. The server unbind is
            // then requested, and its result comes back to unBindingDeviceSuccess or
            // unBindingDeviceFail.
            if (!(data.size() <= 0||!isExit_newdevice)) {
                if (!TextUtils.isEmpty(mApplication.getUserId_2())) {
                    mPresenter.unBindingDevice(Integer.parseInt(mApplication.getUserId_2()), mApplication.mUserInfo.terminal);
                }
            } else {
                //服务器上没有该设备，直接在本地解绑
                Toast.makeText(mContext, "解绑设备成功", Toast.LENGTH_SHORT).show();
                mBleCTools.removePairDevice();
                mBindDevice.setVisibility(View.VISIBLE);
                mApplication.mUserInfo.onLineMsg = "未绑定设备";
                mDeviceState.setText(mApplication.mUserInfo.onLineMsg);
                mSpHelper.setParameter("sp_location_carbt_bind", 0);
                mSpHelper.setParameter("sp_hb_cat1_version", "null");
                if (!TextUtils.isEmpty(mApplication.mUserInfo.btSn)) {
                    mSpHelper.setParameter("set_psw_"
                            + mApplication.mUserInfo.btSn, "0");
                }

                if (mBleCTools.isBleConnect()) {
                    // Sent before mac and the binding fields are cleared below, and before the
                    // delayed close.
                    mBleCTools.sendUnBindSate(mApplication.mUserInfo.userName, 0x00);
                }
                mApplication.mUserInfo.mac = "";
                mApplication.mUserInfo.isBind = false;
                mApplication.mUserInfo.binduserType=0;
                mApplication.mUserInfo.onLineMsg = "";
                mApplication.mUserInfo.device_type = 0;
                mApplication.mUserInfo.device_iccid = "";
                mApplication.mUserInfo.device_imei = "";
                if (!TextUtils.isEmpty(mApplication.mUserInfo.btSn))
                    DBManager.getIntence(mContext).UpdateUser(mApplication.mUserInfo.userName,
                            mApplication.mUserInfo.loginId, "", "",
                            mApplication.mUserInfo.mac, "", true,
                            0, mApplication.mUserInfo.btSn,
                            10000, mApplication.mUserInfo.device_imei,
                            mApplication.mUserInfo.device_iccid, "我的爱车", "", "","0");
                else
                    DBManager.getIntence(mContext).UpdateUser(mApplication.mUserInfo.userName,
                            mApplication.mUserInfo.loginId, "", "",
                            mApplication.mUserInfo.mac, "", true,
                            0, null,
                            10000, mApplication.mUserInfo.device_imei,
                            mApplication.mUserInfo.device_iccid, "我的爱车", "", "","0");

                DBManager.getIntence(mApplication).deleteDB("user_sub_message");
                mSpHelper.setParameter("sp_t_version", "default");
                mApplication.mUserInfo.device_version = null;
                //清除本地标志图片
                mApplication.clearAllLogo();
                ic_logo.setImageResource(R.mipmap.ic_logo_round);
                if (mBleCTools.isBleConnect()) {
                    mHandler.postDelayed(this::closeBleAfterSearch, 1000);
                }
                if(!mApplication.mUserInfo.isBind){
                    mBindDevice.setVisibility(View.VISIBLE);
                    mUnBinding.setVisibility(View.GONE);
                }else{
                    mBindDevice.setVisibility(View.GONE);
                    mUnBinding.setVisibility(View.VISIBLE);
                }
            }
        }

        // Method reference target for the delayed close after a local-only unbind.
        private void closeBleAfterSearch() {
            mBleCTools.close(true);
        }

        @Override
        public void searchDeviceFail(String msg) {
            LogUtils.e(TAG,"searchDeviceFail: "+msg);
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * 蓝牙连接状态变化监听
     */
    public BleCTools.BleLissenner mBleLisernner = new BleCTools.BleLissenner() {

        @Override
        public void getdate(byte[] data, int dataLen) {
        }

        @Override
        public void onBleState(int address, int state) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_HANDLER_UPDATE_UI, address, state));
        }

        @Override
        public void onBleMsg(int state, String msg) {
        }

        @Override
        public void onBleCommonMsg(int command) {
        }

        @Override
        public void onBleHealderMsg() {
        }
    };
    /**
     * Bound to the main looper and overrides dispatchMessage, so it also sees the posted close
     * Runnables; those carry what 0 and fall to default.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            int address = msg.arg1;
            int state = msg.arg2;
            switch (msg.what) {
                case MSG_HANDLER_UPDATE_UI:
                    // Only address 7 is handled. State 1 for a bound user starts the same server
                    // unbind as the main-user branch of onConfirmClick and deletes the sub-user
                    // table; any other state shows an unbind-failed toast.
                    if (address == 7) {
                        if (state == 1) {
                            //解绑服务器
                            if (mApplication.mUserInfo.isBind) {
                                if(!mApplication.hasTerminal(mApplication.mUserInfo.loginId)){
                                    mPresenter.searchDevice(Integer.parseInt(mApplication.getUserId_2()),0);
                                }else{
                                    mPresenter.unBindingDevice(
                                            Integer.parseInt(mApplication.getUserId_2()),
                                            mApplication.mUserInfo.terminal);
                                }
                                DBManager.getIntence(mApplication).deleteDB(
                                        "user_sub_message");
                            }
                        } else {
                            Toast.makeText(mContext, "解绑设备失败",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };


}
