/*
 * Hosts the firmware-upgrade screen: a radio group swaps between a connect page and an update
 * page, and an OTAManager is built only while a BLE link exists. starOta puts the firmware path
 * into the manager's configuration and starts it with mIUpgradeCallback. That callback drives one
 * lazily created ProgressDialogView through checking, progress, done and error states. After
 * completion or an error the callback releases the manager and clears the field, so the next
 * starOta call rebuilds it through init_ota. A shared or opened file whose path ends in .ufw
 * brings up a save dialog, and a successful save sets isupdate_file.
 */
package com.jaltato.lexingcar.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.jaltato.lexingcar.R;
import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.fragments.OTAConnectFragment;
import com.jaltato.lexingcar.fragments.OTAUpdateFragment;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.update.OTAManager;
import com.jaltato.lexingcar.utils.FileUtils;
import com.jaltato.lexingcar.utils.ToastUtils;
import com.jaltato.lexingcar.views.CustomDialog;
import com.jaltato.lexingcar.views.ProgressDialogView;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;

public class OTAToolsActivity extends AppCompatActivity {
    public static final String ota_dir = "/otaupdate/";
    public Context mContext;
    public OTAConnectFragment mOTAConnectFragment;
    public OTAUpdateFragment mOTAUpdateFragment;
    public RadioGroup switch_pager;
    /**
     * Static so it can be read without an instance; onCreate sets it true and onDestroy sets it
     * false, so it tracks whether this screen exists.
     */
    public static boolean isOtaConnect = false;
    /**
     * Becomes true only after the save dialog's confirm gets a non-empty path back from FileUtils;
     * nothing here resets it.
     */
    public boolean isupdate_file = false;
    /**
     * Stays null until init_ota finds a live BLE connection, and is set back to null after
     * completion, error, OTA_release and onDestroy.
     */
    public OTAManager mOTAManager;

    /**
     * One dialog is shared by starOta and every callback; whichever runs first creates it, and
     * later calls only retitle and reshow it.
     */
    public ProgressDialogView mProgressDialogView = null;
    /**
     * Each handler that touches the dialog posts its work through runOnUiThread, because view
     * calls must run on the main thread.
     */
    public IUpgradeCallback mIUpgradeCallback = new IUpgradeCallback() {
        @Override
        public void onStartOTA() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Creation here matches starOta, including setCancelable(false), so a back
                    // press cannot close the dialog while the upgrade runs.
                    if (mProgressDialogView == null) {
                        mProgressDialogView = new ProgressDialogView(mContext);
                        mProgressDialogView.setCancelable(false);
                        mProgressDialogView.setClicklistener(mProgressliseer);
                    }
                    mProgressDialogView.setTitile("开始固件更新");
                    mProgressDialogView.setBtn(null);
                    if (!mProgressDialogView.isShowing()) {
                        mProgressDialogView.show();
                    }

                }
            });

        }

        @Override
        public void onProgress(int type, float progress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialogView == null) {
                        // When the dialog is first created here or in onStopOTA, setCancelable is
                        // not called, so it keeps the dialog's default cancel behaviour.
                        mProgressDialogView = new ProgressDialogView(mContext);
                        mProgressDialogView.setClicklistener(mProgressliseer);
                    }
                    // Progress is cut to an int before display, so 42.9 shows as 42.
                    if (type == 0) {//校验状态
                        mProgressDialogView.setTitile("文件校验中");
                        mProgressDialogView.setBtn(null);
                        mProgressDialogView.setProgress((int) progress, null);
                        if (!mProgressDialogView.isShowing()) {
                            mProgressDialogView.show();
                        }
                    } else {
                        mProgressDialogView.setTitile("固件升级中");
                        mProgressDialogView.setBtn(null);
                        mProgressDialogView.setProgress((int) progress, null);
                        if (!mProgressDialogView.isShowing()) {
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
                    if (mProgressDialogView == null) {
                        mProgressDialogView = new ProgressDialogView(mContext);
                        mProgressDialogView.setClicklistener(mProgressliseer);
                    }
                    mProgressDialogView.setTitile("更新完成");

                    // The static Clik_OK records the outcome on the dialog class: 1 here, 2 in
                    // onError.
                    ProgressDialogView.Clik_OK = 1;
                    // Negative values are passed in place of a percentage: -3 on completion and -4
                    // with a message on error.
                    mProgressDialogView.setProgress(-3, null);
                    mProgressDialogView.setBtn("确定");
                    if (!mProgressDialogView.isShowing()) {
                        mProgressDialogView.show();
                    }
                    ToastUtils.Companion.showMsg(mContext, "更新完成", Gravity.CENTER);

                    // Release and clear the manager so a later starOta goes through init_ota and
                    // builds a new one.
                    mOTAManager.release();
                    mOTAManager = null;
                    System.gc();
                }
            });
        }

        @Override
        public void onCancelOTA() {
            //升级取消回调

        }

        @Override
        public void onError(final BaseError baseError) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgressDialogView.setTitile("");
                    ProgressDialogView.Clik_OK = 2;
                    mProgressDialogView.setBtn("确定");
                    mProgressDialogView.setProgress(-4, "升级出错,请检查车辆是否点火，重新升级。\n " + baseError.getMessage());
                    if (!mProgressDialogView.isShowing()) {
                        mProgressDialogView.show();
                    }
                }
            });
            // Only the dialog update is queued to the UI thread; this toast, the log, the release
            // and the sleep run at once on the thread that delivered the error.
            Toast.makeText(mContext, "更新出错：" + baseError.getMessage(), Toast.LENGTH_LONG).show();
            LogUtils.i("ota", "更新出错：" + baseError.getMessage());

            mOTAManager.release();
            mOTAManager = null;
            try {
                // Pauses that thread for 2 seconds before the BLE link is closed with
                // close(false).
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            BleCTools.getIntence(mContext).close(false);


        }

        @Override
        public void onNeedReconnect(String s, boolean b) {

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
        setContentView(R.layout.activity_ota);
        mContext = this;
        OTAToolsActivity.isOtaConnect = true;
        init();
        receiveActionSend(getIntent());//处理分享事件
        init_ota();
    }

    /**
     * Does nothing if a manager already exists or BLE is not connected, so callers must check
     * mOTAManager again afterwards, as starOta does.
     */
    public void init_ota(){
        if (mOTAManager == null) {
            if (BleCTools.getIntence(mContext).isBleConnect()){
                mOTAManager = new OTAManager(mContext);
                mOTAManager.init();
            }
        }
    }

    /**
     * The dialog is shown before any check, so the user sees feedback even when the start is
     * refused a few lines later.
     */
    public void starOta(String file_path) {

        if (mProgressDialogView == null) {
            mProgressDialogView = new ProgressDialogView(mContext);
            mProgressDialogView.setCancelable(false);
            mProgressDialogView.setClicklistener(mProgressliseer);
        }
        mProgressDialogView.setTitile("开始升级");
        mProgressDialogView.setBtn(null);
        if (!mProgressDialogView.isShowing()) {
            mProgressDialogView.show();
        }
        if (mOTAManager == null) {
            // If there is still no BLE connection this leaves the manager null; the dialog is then
            // closed and the user is told the upgrade could not start.
            init_ota();
            if (mOTAManager == null) {
                mProgressDialogView.dismiss();
                ToastUtils.Companion.showMsg(mContext, "升级出错,请先连接车辆", Gravity.CENTER);
                return;
            }
        }
        // The path is set on the configuration before startOTA. The 1-second sleep blocks the
        // calling thread. Any exception is only logged and leaves the dialog showing.
        try {
            mOTAManager.getBluetoothOTAConfigure().setFirmwareFilePath(file_path);
            Thread.sleep(1000);
            mOTAManager.startOTA(mIUpgradeCallback);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("ota","-----starOta ---- erorr------"+e.getMessage());
        }
    }


    /**
     * Forces fontScale back to 1 whenever resources are fetched, so the system font-size setting
     * does not resize this screen; the update happens only when the scale differs.
     */
    @Override
    public Resources getResources() {//还原字体大小
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Does nothing when no manager exists; otherwise releases it and clears the field, the same as
     * onDestroy.
     */
    public void OTA_release() {
        if (mOTAManager != null) {
            mOTAManager.release();
            mOTAManager = null;
        }
    }


    /**
     * Button clicks on the progress dialog are received but ignored.
     */
    public ProgressDialogView.ClickListenerInterface mProgressliseer = new ProgressDialogView.ClickListenerInterface() {
        @Override
        public void onclik(int code, String msg) {
        }
    };

    /**
     * The new intent is checked for a shared file first, and then the connect page is forced; if
     * another tab was checked, check() also fires the listener, which repeats the same replace.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        receiveActionSend(intent);
        if (mOTAConnectFragment == null) {
            mOTAConnectFragment = new OTAConnectFragment();
        }
        switchPage(mOTAConnectFragment);
        switch_pager.check(R.id.ota_connect);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OTAToolsActivity.isOtaConnect = false;
        if (mOTAManager != null) {
            mOTAManager.release();
            mOTAManager = null;
        }

    }

    private void switchPage(Fragment fragment) {
        // commitNow applies the replace at once, so the fragment is attached before this method
        // returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.ota_content_fragment, fragment).commitNow();
    }

    /**
     * The listener is registered before the first check() call, so the default selection also goes
     * through it. If ota_connect starts unchecked, the same fragment is replaced a second time.
     */
    private void init() {
        switch_pager = (RadioGroup) findViewById(R.id.switch_pager);
        switch_pager.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.ota_connect) {
                    if (mOTAConnectFragment == null) {
                        mOTAConnectFragment = new OTAConnectFragment();
                    }
                    switchPage(mOTAConnectFragment);
                } else if (checkedId == R.id.ota_update) {
                    if (mOTAUpdateFragment == null) {
                        mOTAUpdateFragment = new OTAUpdateFragment();
                    }
                    switchPage(mOTAUpdateFragment);
                }
            }


        });
        if (mOTAConnectFragment == null) {
            mOTAConnectFragment = new OTAConnectFragment();
        }
        switchPage(mOTAConnectFragment);
        switch_pager.check(R.id.ota_connect);
    }

    /**
     * Acts only when the intent has a MIME type and the action is VIEW or SEND. It uses the data
     * URI and falls back to EXTRA_STREAM. The URI is kept in file_uri for the save dialog, and
     * only a resolved path ending in .ufw opens it.
     */
    public void receiveActionSend(Intent intent) {
        String action = intent.getAction();
        String type = intent.getType();
        if (type != null) {
            if (Intent.ACTION_VIEW.equals(action) || Intent.ACTION_SEND.equals(action)) {
                file_uri = intent.getData(); //取得分享的文件路径
                if (file_uri == null) {
                    file_uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);

                }
                String realPath = FileUtils.getFileFromUri(mContext, file_uri, 0); //处理原路径
                if (!TextUtils.isEmpty(realPath)) {
                    if (realPath.endsWith(".ufw")) {
                        showUserdialog(realPath);
                    }
                }

            }
        }

    }

    public Uri file_uri = null;


    /**
     * The parameter holds the resolved file path, which is shown as the dialog text. The dialog is
     * built once; later calls only change its text at the reshow.
     */
    public final void showUserdialog(String type) {
        if (mDialogFileSave == null) {
            mDialogFileSave = new CustomDialog(mContext);
            mDialogFileSave.setDialogTitle("保存升级文件");
            mDialogFileSave.setDialogTitleColor(Color.BLUE, 0);

            mDialogFileSave.setDialogContent(type);
            mDialogFileSave.setDialogconfirmbtn("保存");
            mDialogFileSave.setDialogcancel("取消");
            mDialogFileSave.setOnDialogActionClickListener(new CustomDialog.OnDialogActionClickListener() {
                @Override
                public void onCancelClick() {

                }

                @Override
                public void onConfirmClick() {
                    // Mode 1 is called on whatever file_uri holds at click time, which is the most
                    // recent shared file, and any non-empty result is treated as a successful
                    // save.
                    String f_path = FileUtils.getFileFromUri(mContext, file_uri, 1);//处理原路径
                    if (!TextUtils.isEmpty(f_path)) {
                        ToastUtils.Companion.showMsg(mContext, "保存成功", Gravity.CENTER);
                        isupdate_file = true;
                    }

                }

                @Override
                public void onTextTitleClick() {

                }
            });
        }
        mDialogFileSave.setDialogContent(type);
        // A failure from show() is logged rather than thrown.
        try {

            if (!mDialogFileSave.isShowing()) {
                mDialogFileSave.show();
            }
        } catch (Exception e) {
            LogUtils.e("mDialogFileSave", "---bt mDialogFileSave erorr---" + e.getMessage());
        }
    }

    public CustomDialog mDialogFileSave;
}
