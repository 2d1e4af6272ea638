/*
 * Advanced settings screen that registers itself with the app's BleCTools as the single _jxs
 * listener, requests the current values with sendJXSMode(1,0,0,0,0,0) and passes every reply to
 * seven CarSetView_JXS rows. getdate hands each row the success flag and raw bytes, and
 * onBle_JxsState hands each row a parameter index and type. When the type is 1, mHandler re-sends
 * the same request after 7 seconds. A shared hint dialog warns when ignition is off or a read
 * fails, and a separate dialog saves a new password per bound device. The listener is removed in
 * onDestroy.
 */
package com.jaltato.lexingcar.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.utils.ToastUtils;
import com.jaltato.lexingcar.views.CarSetView_JXS;
import com.jaltato.lexingcar.views.CustomDialog;

/*高级设置页面*/
public class JinXiaoShangSetActivity extends BaseActivity implements  BleCTools.BleLissenner_jxs{
    /**
     * These fields stay null until initView runs, and each row is fed the same data by both BLE
     * callbacks below.
     */
    public  CarSetView_JXS set_ecu_speech_limit;  //速度限制
    public  CarSetView_JXS set_ecu_votalge;  //低压保护
    public  CarSetView_JXS set_ecu_gear_h_speech;  //高挡跛行速度
    public  CarSetView_JXS set_ecu_start_mode; //启动方式
    public  CarSetView_JXS set_ecu_dianliu;
    public  CarSetView_JXS set_ecu_votalge_guoya; //过压保护
    public  CarSetView_JXS set_ecu_votalge_qianya; //欠压保护

    /**
     * Created lazily on the first showDialogCustomOtherBind call and then reused, so at most one
     * hint dialog exists per activity.
     */
    public CustomDialog mDialogCustomHini = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jin_xiao_shang_set);
        ImmersionBar
                .with(this)
                .statusBarColor(R.color.costom_activity_title_bg_bule)
                .init();
        RelativeLayout Barcontainer = findViewById(R.id.black_title_bar_container);
        Barcontainer.setBackgroundColor(getResources().getColor(R.color.costom_activity_title_bg_bule));
        // The listener is registered before the request on the next lines is sent, so the reply
        // can reach this activity.
        mApplication.getBleCTools().rgistBleNetLissenner_jxs(this);
        initView();
        initEvent();
        // This is the same request that mHandler re-sends for message 2.
        mApplication.getBleCTools().sendJXSMode(1,0,0,0,0,0);
        // Any ble_accState other than 1 only shows a warning; the request above has already been
        // sent either way.
        if(mApplication.getBleCTools().ble_accState!=1){
            showDialogCustomOtherBind("提示","高级设置需要在车辆点火的情况下才会生效，请确定车辆是否点火");
        }
    }
    /**
     * Kept as a field so that a second tap while the dialog is open returns early instead of
     * stacking a second dialog.
     */
    public CustomDialog mDialogCustom_password=null;
    private void showCostomDialog_password(Activity context){
        if(mDialogCustom_password!=null&&mDialogCustom_password.isShowing()){
            return;
        }
        // A new dialog is built on each call that gets past the guard, and the old instance is
        // dropped.
        mDialogCustom_password = new CustomDialog(context);
        mDialogCustom_password.setDiaLogMode(1);
        mDialogCustom_password.setCanceledOnTouchOutside(true);
        mDialogCustom_password.setEdishow(true,"请输入新密码");
        mDialogCustom_password.setOnDialogActionClickListener(new CustomDialog.OnDialogActionClickListener() {
            @Override
            public void onConfirmClick() {
                // The input is trimmed first, so "  ab " becomes "ab", has length 2 and is
                // rejected, while "abc" is accepted. On either rejection the dialog stays open.
                String getNewpassword = mDialogCustom_password.getEdimsg().trim();
                if(TextUtils.isEmpty(getNewpassword)){
                    ToastUtils.Companion.showMsg(context,"密码不能为空", Gravity.CENTER);
                }else if(getNewpassword.length()<3){
                    ToastUtils.Companion.showMsg(context,"密码要大于3位数", Gravity.CENTER);
                }else{
                    ToastUtils.Companion.showMsg(context,"修改成功", Gravity.CENTER);
                    // The key appends the bound device's btSn, so each device keeps its own
                    // password.
                    mApplication.getSpHelper().setParameter("set_psw_"+mApplication.mUserInfo.btSn,getNewpassword);
                    if (mDialogCustom_password.isShowing())
                        mDialogCustom_password.dismiss();
                }
            }
            @Override
            public void onCancelClick() {
                if (mDialogCustom_password.isShowing())
                    mDialogCustom_password.dismiss();
            }

            @Override
            public void onTextTitleClick() {

            }
        });
        mDialogCustom_password.setDialogTitle("修改高级密码");
        mDialogCustom_password.setDialogContent("修改密码是临时密码,解绑设备,密码可以恢复原始密码");
        mDialogCustom_password.setDialogconfirmbtn("确定");
        mDialogCustom_password.setDialogcancel("取消");
        // If show throws, the error is only logged and the dialog simply does not appear.
        try {
            if (!mDialogCustom_password.isShowing())
                mDialogCustom_password.show();
        } catch (Exception e) {
            LogUtils.e("costom_dialog","---bt dialog erorr---"+e.getMessage());
        }
    }
    private void initEvent() {
    }

    /**
     * Binds the title bar, the back button, the password row and the seven setting rows that the
     * BLE callbacks later update.
     */
    private void initView() {
        ((TextView)findViewById(R.id.title_black_bar)).setText("高级设置");
        findViewById(R.id.black_title_bar_goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        RelativeLayout jxs_mode_setpassword = findViewById(R.id.jxs_mode_setpassword);
        jxs_mode_setpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCostomDialog_password(JinXiaoShangSetActivity.this);
            }
        });
        set_ecu_speech_limit = findViewById(R.id.set_ecu_speech_limit);
        set_ecu_votalge = findViewById(R.id.set_ecu_votalge);
        set_ecu_gear_h_speech = findViewById(R.id.set_ecu_gear_h_speech);
        set_ecu_start_mode = findViewById(R.id.set_ecu_start_mode);
        set_ecu_dianliu = findViewById(R.id.set_ecu_dianliu);
        set_ecu_votalge_guoya = findViewById(R.id.set_ecu_votalge_guoya);
        set_ecu_votalge_qianya = findViewById(R.id.set_ecu_votalge_qianya);
    }
    /**
     * Reuses one dialog and replaces its title and content on each call. If the dialog is already
     * open, only the text changes.
     */
    public final void showDialogCustomOtherBind(String title, String content) {
        if (mDialogCustomHini == null) {
            mDialogCustomHini = new CustomDialog(this);
            mDialogCustomHini.setOnDialogActionClickListener(new CustomDialog.OnDialogActionClickListener() {
                @Override
                public void onConfirmClick() {
                    mDialogCustomHini.dismiss();
                }
                @Override
                public void onCancelClick() {
                    mDialogCustomHini.dismiss();
                }
                @Override
                public void onTextTitleClick() { }
            });
        }
        mDialogCustomHini.setDialogTitleColor(0,1);
        mDialogCustomHini.setDialogconfirmbtn("确定");
        mDialogCustomHini.setDialogcancel("取消");
        // The cancel button is hidden and outside touches are ignored, so the confirm button is
        // the visible way to dismiss.
        mDialogCustomHini.setDialogcancelShow(false);
        mDialogCustomHini.setCanceledOnTouchOutside(false);
        try {
            mDialogCustomHini.setDialogTitle(title);
            mDialogCustomHini.setDialogContent(content);
            if (!mDialogCustomHini.isShowing()) mDialogCustomHini.show();
        } catch (Exception e) {
            LogUtils.e("mDialogCustomHini","---bt mDialogCustomHini erorr---"+e.getMessage());
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Unregistering stops further BLE callbacks from touching this activity's views after it
        // is destroyed.
        mApplication.getBleCTools().unrgistBleNetLissenner_jxs();
    }

    @Override
    public void getdate(int success, byte[] dates) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(success==0){
                    showDialogCustomOtherBind("提示","设备控制器模块通讯状态异常,请确认模块通讯");
                }
                set_ecu_speech_limit.updateView(success,1,dates);
                set_ecu_votalge.updateView(success,1,dates);
                set_ecu_gear_h_speech.updateView(success,1,dates);
                set_ecu_start_mode.updateView(success,1,dates);
                set_ecu_dianliu.updateView(success,1,dates);
                set_ecu_votalge_guoya.updateView(success,1,dates);
                set_ecu_votalge_qianya.updateView(success,1,dates);
            }
        });

    }
    /**
     * Every row receives each state change, and only type 1, marked as a reply, affects the
     * re-request timer.
     */
    @Override
    public void onBle_JxsState(int parIndex,int type){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                set_ecu_speech_limit.updatedate(parIndex,type);
                set_ecu_votalge.updatedate(parIndex,type);
                set_ecu_gear_h_speech.updatedate(parIndex,type);
                set_ecu_start_mode.updatedate(parIndex,type);

                set_ecu_dianliu.updatedate(parIndex,type);
                set_ecu_votalge_guoya.updatedate(parIndex,type);
                set_ecu_votalge_qianya.updatedate(parIndex,type);
                if(type==1){//回复了
                    // Removing the pending message first keeps at most one re-request queued. For
                    // example, replies at 0 s and 3 s lead to one request at about 10 s, not two.
                    mHandler.removeMessages(2);
                    mHandler.sendEmptyMessageDelayed(2,7000);
                }
            }
        });
    }
    /**
     * Runs on the main looper and overrides dispatchMessage, but calls super first so normal
     * message handling still happens. Only what == 2 triggers a request.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            if(msg.what==2){//重新请求高级设置
                mApplication.getBleCTools().sendJXSMode(1,0,0,0,0,0);
            }
        }
    };
}
