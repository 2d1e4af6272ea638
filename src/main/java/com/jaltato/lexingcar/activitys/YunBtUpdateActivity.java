/*
 * Drives firmware updates of a Bluetooth-connected device from one screen. A tap on the update
 * text checks the vehicle and link state, then asks UpdateManage for a new version. Each check
 * result redraws one shared ProgressDialogView. Confirming in the dialog leads mProClickListenner
 * to download the file through UpdateManage and hand its path to OTAManager. OTAManager then
 * reports back through mIUpgradeCallback, which shows progress, completion or an error in that
 * same dialog, and on completion frees the manager and deletes the downloaded file.
 */
package com.jaltato.lexingcar.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.update.OTAManager;
import com.jaltato.lexingcar.update.UpdateManage;
import com.jaltato.lexingcar.utils.ToastUtils;
import com.jaltato.lexingcar.views.ProgressDialogView;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;

import java.io.File;

public class YunBtUpdateActivity extends AppCompatActivity {
public PhoneApplication mApplication;
/**
 * Created lazily on the first tap and set back to null in onStopOTA, so the next tap after a
 * finished update builds a new manager.
 */
public OTAManager mOTAManager;
public UpdateManage mUpdateManage;
/**
 * Single dialog reused for every stage of check, download and upgrade; each stage resets its
 * title, progress and button instead of opening a new dialog.
 */
public ProgressDialogView  mProgressDialogView;//更新对话框
public ImageView imge_shuoming;

/**
 * Handles the dialog button. State 1 closes the dialog, state 0 redraws it with an upgrade button,
 * and any other value starts the download and OTA sequence.
 */
public ProgressDialogView.ClickListenerInterface  mProClickListenner=new ProgressDialogView.ClickListenerInterface() {
    @Override
    public void onclik(int state, String  path) {
        if (state==1){//返回
            if (mProgressDialogView!=null&&mProgressDialogView.isShowing()){
                mProgressDialogView.dismiss();
            }
        }else if (state==0){//更新

            // Puts the dialog back into its "upgrade" prompt with an empty title and sets the
            // static Clik_OK to 2, the same value onError sets before offering a retry.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgressDialogView.setTitile("");
                    mProgressDialogView.setProgress(-2,null);
                    ProgressDialogView.Clik_OK=2;
                    mProgressDialogView.setBtn("升级");
                    if (!mProgressDialogView.isShowing()){
                        mProgressDialogView.show();
                    }

                }
            });



        }else {
            // Unlike the other branches, this one calls OTAManager and the dialog directly rather
            // than through runOnUiThread, and sleeps one second after init before touching the
            // dialog.
            mOTAManager.init();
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


            // The second argument 2 matches the one passed to updateCheck. The listener's state 1
            // means the download finished and path is the local file; state -1 means it failed;
            // other values are ignored here.
            mUpdateManage.updateApk(new UpdateManage.UPdateLissenner() {
                @Override
                public void updateState(int state, String path) {
                    if (state==1) {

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

                        // This code runs on the listener's thread, not inside the posted runnable.
                        // The firmware path must be set on the OTA configuration before startOTA,
                        // and a 1.5 second sleep separates the two calls.
                        try {
                            mOTAManager.getBluetoothOTAConfigure().setFirmwareFilePath(path);
                            Thread.sleep(1500L);
                             // 2.开启OTA更新
                            mOTAManager.startOTA(mIUpgradeCallback);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    } else if (state==-1){
                        // Closes the dialog and shows a toast instead of leaving a failed download
                        // on screen.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mProgressDialogView.setTitile("下载失败");
                                mProgressDialogView.setProgress(-1,null);
                                mProgressDialogView.setBtn(null);
                                if (mProgressDialogView.isShowing()){
                                    mProgressDialogView.dismiss();
                                }
                                ToastUtils.Companion.showMsg(mApplication, "下载失败",17);
                            }
                        });
                    }

                }
            },2);
        }
    }
};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yun_bt_update);
        // Applies the immersive system bar styling to this screen.
        ImmersionBar.with(this).init();
        mApplication= (PhoneApplication) getApplication();
        // UpdateManage is a shared instance fetched by context. onStopOTA fetches it again to read
        // the version of the file to delete.
        mUpdateManage=UpdateManage.getInstence(getApplicationContext());
        imge_shuoming=findViewById(R.id.imge_shuoming);
        init();
        //可以显示圆角的图片
        RequestOptions options = new RequestOptions().transform(new RoundedCorners(20));
        Glide.with(this)
                .load(R.mipmap.yunbox_updata)
                .placeholder(R.mipmap.loading_b)
                .apply(options)
                .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)//加载原始图片
                .error(R.mipmap.warn_icon)
                .into(imge_shuoming);
    }

    private void init() {

        findViewById(R.id.txt_yunbox_updata).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses the update when ble_accState is not 1 while ble_head_number is at least
                // 1. For example, accState 0 with head number 1 gives the "start the vehicle
                // first" toast, while head number 0 skips this check whatever the state.
                if (mApplication.getBleCTools().ble_accState!=1&&mApplication.getBleCTools().ble_head_number>=1){
                    ToastUtils.Companion.showMsg(mApplication, "请先将车辆点火",17);
                    return;
                }
                // Both a bound user and a live BLE connection are required; missing either one
                // stops here with a single combined message.
                if (!mApplication.mUserInfo.isBind||!mApplication.getBleCTools().isBleConnect()){
                    ToastUtils.Companion.showMsg(mApplication, "请先检查蓝牙连接或者设备是否绑定成功",17);
                    return;
                }
                if (mOTAManager==null){
                    mOTAManager=new OTAManager(YunBtUpdateActivity.this);
                }
                if (mOTAManager==null){
                    return;
                }
                // Cleared before each check. onStopOTA reads ota_version from this object to find
                // the downloaded file, and skips deleting anything when it is null.
                mUpdateManage.jsonObject=null;
                if (mProgressDialogView==null){
                    mProgressDialogView=new ProgressDialogView(YunBtUpdateActivity.this);
                }

                mProgressDialogView.setTitile("检测中");
                mProgressDialogView.setProgress(-1,null);
                if (!mProgressDialogView.isShowing()){
                    mProgressDialogView.show();
                }

                // The callback may arrive off the UI thread, so each case posts its dialog or
                // toast work with runOnUiThread. State 0 means no new version, 1 means a version
                // was found, 2 means the check is still running, and 6 does nothing. Any other
                // value is treated as an error. The trailing 2 is the same argument given to
                // updateApk.
                mUpdateManage.updateCheck(new UpdateManage.UPdateChekLissenner() {
                    @Override
                    public void updateChekResult(int state, String path) {
                        switch (state) {
                            default:
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mProgressDialogView.isShowing()){
                                            mProgressDialogView.dismiss();
                                        }
                                        ToastUtils.Companion.showMsg(mApplication, "更新异常",17);
                                    }
                                });
                                break;
                            case  0:
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {


                                        if (mProgressDialogView.isShowing()){
                                            mProgressDialogView.dismiss();
                                        }
                                        ToastUtils.Companion.showMsg(mApplication,"未检测到新版本",17);
                                    }
                                });
                                break;
                            case  1:
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {


                                        // Sets Clik_OK to 0 and attaches mProClickListenner, so
                                        // the confirm button enters the download path. The
                                        // listener is only attached here, after a new version has
                                        // been found.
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

                        }
                    }
                },2);

            }
        });
    }
    /**
     * Receives OTA events from OTAManager. Each UI change is posted with runOnUiThread. Every
     * callback except onError builds the dialog if it is missing, in which case it is created with
     * the application context rather than the activity.
     */
    public IUpgradeCallback mIUpgradeCallback=new IUpgradeCallback() {
        @Override
        public void onStartOTA() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialogView==null){
                        mProgressDialogView=new ProgressDialogView(mApplication);
                    }
                    mProgressDialogView.setTitile("开始固件更新");
                    mProgressDialogView.setBtn(null);
                    if (!mProgressDialogView.isShowing()){
                        mProgressDialogView.show();
                    }
                }
            });
        }

        @Override
        public void onNeedReconnect(String address, boolean isNeedReconnect) {
        }

        @Override
        public void onProgress(int type, float progress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialogView==null){
                        mProgressDialogView=new ProgressDialogView(mApplication);
                    }
                    if (type==0){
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
        public void onStopOTA() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialogView==null){
                        mProgressDialogView=new ProgressDialogView(mApplication);
                    }
                    mProgressDialogView.setTitile("更新完成");
                    // Switches the dialog to a "back" button with Clik_OK set to 1, the value the
                    // click listener uses to close the dialog.
                    ProgressDialogView.Clik_OK=1;
                    mProgressDialogView.setProgress(-3,null);
                    mProgressDialogView.setBtn("返回");
                    ToastUtils.Companion.showMsg(mApplication, "更新完成",17);
                    // Releasing and nulling the manager here makes the next tap on the update text
                    // create a fresh OTAManager.
                    mOTAManager.release();
                    mOTAManager=null;
                }
            });

            // Runs on the callback's thread right away, without waiting for the posted UI work. It
            // removes the downloaded firmware at the parent of the external cache directory plus
            // "/Update/" plus the version, so version "v2" maps to <parent>/Update/v2. The file is
            // deleted only if it exists and is a regular file.
            if (UpdateManage.getInstence(mApplication).jsonObject!=null){
                String version = UpdateManage.getInstence(mApplication).jsonObject.optString("ota_version");//版本号
                if (!TextUtils.isEmpty(version)){
                    String path=mApplication.getExternalCacheDir().getParent()+"/Update/" + version;
                    File file=new File(path);
                    if (file.exists()&&file.isFile()){
                        file.delete();
                    }
                }
            }

        }
        @Override
        public void onCancelOTA() {

        }

        @Override
        public void onError(BaseError baseError) {
            // Unlike the other callbacks, this one uses mProgressDialogView without creating it
            // first. It sets Clik_OK to 2 with a "retry upgrade" button and shows the error text
            // through progress value -4.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgressDialogView.setTitile("");
                    ProgressDialogView.Clik_OK=2;
                    mProgressDialogView.setBtn("重新升级");
                    mProgressDialogView.setProgress(-4,"升级出错\n请不要解绑车辆，重新升级。\n若一直升级不成功，请断开空开电源30s后重新升级或联系客服");
                    if (!mProgressDialogView.isShowing()){
                        mProgressDialogView.show();
                    }

                }
            });

        }
    };

}
