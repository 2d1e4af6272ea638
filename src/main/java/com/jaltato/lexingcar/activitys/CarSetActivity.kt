/*
 * Runs a vehicle settings screen whose switches and menus send numbered commands to the car
 * through the application's bleCTools, and which walks the user through a firmware update. The
 * update path is: the OTA row triggers an update check, the confirm listener downloads the file,
 * and mIUpgradeCallback reports each stage back into one shared ProgressDialogView. mHandler adds
 * timed follow-ups: a reconnect after the update finishes, and a timeout for the password dialog.
 * mBleLisernner is registered in onCreate and unregistered in onDestroy; while registered, its
 * header callback refreshes switch states and capability-based visibility through updateView.
 * Several dialogs (HID, audio pairing, password, loading, permission) are created lazily, kept in
 * fields and reused.
 */
package com.jaltato.lexingcar.activitys

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.jaltato.lexingcar.R
import com.jaltato.lexingcar.ble.BleCTools
import com.jaltato.lexingcar.databinding.ActivityCarSetBinding
import com.jaltato.lexingcar.http.HttpManage
import com.jaltato.lexingcar.http.interfaces.HttpResultListener
import com.jaltato.lexingcar.log.LogUtils
import com.jaltato.lexingcar.update.OTAManager
import com.jaltato.lexingcar.update.UpdateManage
import com.jaltato.lexingcar.utils.HBDialogUtils
import com.jaltato.lexingcar.utils.ToastUtils
import com.jaltato.lexingcar.views.CustomBindDialog
import com.jaltato.lexingcar.views.CustomDialog
import com.jaltato.lexingcar.views.CustomPromissDialog
import com.jaltato.lexingcar.views.DialogView
import com.jaltato.lexingcar.views.MyLoadingView
import com.jaltato.lexingcar.views.ProgressDialogView
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback
import com.jieli.jl_bt_ota.model.base.BaseError
import org.json.JSONObject
import java.io.File

class CarSetActivity : BaseActivity() {
    /**
     * Set once in onCreate before initView and init run; later code reaches the views through it
     * with safe calls.
     */
    var binding: ActivityCarSetBinding? = null
    var mMyLoadingView: MyLoadingView? = null
    /**
     * Built on the first showDistancePopWindow call and reused afterwards, so it stays anchored to
     * the view passed that first time.
     */
    var mDistancePop: PopupMenu? = null
    
    /**
     * Created on demand by statrAutoOTA or the OTA row click. onStopOTA releases and nulls it, so
     * the next update builds a fresh one. onDestroy also releases it. The upgrade callbacks
     * dereference it with !!, so they expect it to still be set when they fire.
     */
    var mOTAManager: OTAManager? = null
    /**
     * A single dialog shared by the update check, the download and every OTA callback. Whichever
     * of these runs first creates it, and each later step re-titles the same instance instead of
     * opening another one.
     */
    var mProgressDialogView: ProgressDialogView? = null
    var mUpdateManage: UpdateManage? = null
    /**
     * Holds the card configuration parsed from the "sp_json_type" preference in onCreate and again
     * in onResume.
     */
    var mjsonUpdate: JSONObject? = null

    var mCustomPromissDialog: CustomPromissDialog? = null
    /**
     * The HID pairing dialog; showBtHIDdialog builds it, and updateView drives it through its bind
     * states.
     */
    var mDialogHIDBT: CustomBindDialog? = null
    /**
     * The audio-pairing dialog; showBtHinidialog builds it, and checkBt moves it to state 3 once
     * the car's audio device is found.
     */
    var mDialogBT_SPP: CustomBindDialog? = null
    /**
     * Gate for building the audio-pairing dialog. showBtHinidialog(1) clears it so that the build
     * path runs, and the build path sets it back to true. Passive type 0 refreshes therefore never
     * build a new dialog; they only update one that already exists.
     */
    var IsshowBtHinidialog = true

    /**
     * Rebuilt on each showCostomDialog_password call unless one is already showing; mHandler and
     * onBleCommonMsg dismiss it.
     */
    var mDialogCustom_password: CustomDialog? = null
    /**
     * Uses the main looper, so both timed actions run on the UI thread. Message 0 reconnects to
     * the stored MAC after an update. Message 1 is the password-setting timeout, which dismisses
     * the dialog and reports failure.
     */
    val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            // Posted 3000 ms after onStopOTA so that the app reconnects to the car once the device
            // has finished updating.
            if (msg.what == 0) {
                val app = mApplication
                if (app != null) {
                    val mCurrentDevice = app.bleCTools
                    mCurrentDevice.connect(app.mUserInfo.mac)
                }
            } else if (msg.what == 1) {
                if (mDialogCustom_password != null) {
                    if (mDialogCustom_password != null && mDialogCustom_password!!.isShowing()) {
                        mDialogCustom_password!!.dismiss()
                    }
                }
                ToastUtils.showMsg(this@CarSetActivity, "设置失败", Gravity.CENTER)
            }
        }
    }

    /**
     * Passed to startOTA by both statrAutoOTA and the download path. Each callback that touches
     * the dialog wraps its work in runOnUiThread, because the callbacks are not assumed to arrive
     * on the UI thread.
     */
    val mIUpgradeCallback: IUpgradeCallback = object : IUpgradeCallback {
        override fun onStartOTA() {
            runOnUiThread {
                if (mProgressDialogView == null) {
                    mProgressDialogView = ProgressDialogView(this@CarSetActivity)
                }
                mProgressDialogView!!.setTitile("开始固件更新")
                mProgressDialogView!!.setBtn(null)
                if (mProgressDialogView != null && !mProgressDialogView!!.isShowing) {
                    mProgressDialogView!!.show()
                }
                // Stores the firmware path under "sp_location_ota_path" while an update is
                // running; onError stores it again, while onStopOTA and the missing-file branch of
                // statrAutoOTA reset it to "0".
                if (mApplication != null) {
                    if (mApplication.spHelper != null) {
                        mApplication.spHelper
                            .setParameter(
                                "sp_location_ota_path",
                                mOTAManager!!.getBluetoothOTAConfigure().firmwareFilePath
                            )
                    }
                }
            }
        }

        // Marks completion in the dialog, deletes the firmware file that was used, drops the OTA
        // manager and schedules a reconnect.
        override fun onStopOTA() {
            runOnUiThread {
                if (mProgressDialogView == null) {
                    mProgressDialogView = ProgressDialogView(this@CarSetActivity)
                }
                mProgressDialogView!!.setTitile("更新完成")
                // The static Clik_OK is set just before the button label changes: 0 when a check
                // finds a version, 1 on completion and 2 on error or when the user chooses to
                // restart.
                ProgressDialogView.Clik_OK = 1
                // Negative progress values are passed as markers rather than percentages: -1 while
                // checking or downloading, -2 from the listener's tag 0 branch, -3 here on
                // completion and -4 on error.
                mProgressDialogView!!.setProgress(-3, null)
                mProgressDialogView!!.setBtn("返回")
                if (mApplication != null) {
                    ToastUtils.showMsg(mApplication, "更新完成", Gravity.CENTER)
                }
                // The OTA row clears the update manager's JSON before each check. When JSON is
                // present, the file is looked up by name beside the cache directory, for example
                // "<parent of externalCacheDir>/Update/<ota_version>". Otherwise, the configured
                // firmware path is deleted directly.
                if (UpdateManage.getInstence(mApplication).jsonObject != null) {
                    val filename =
                        UpdateManage.getInstence(mApplication).jsonObject
                            .optString("ota_version")
                    if (!TextUtils.isEmpty(filename)) {
                        val filepath =
                            mApplication.externalCacheDir?.parent + "/Update/" + filename
                        val oldfile = File(filepath)
                        if (oldfile.exists() && oldfile.isFile) {
                            oldfile.delete()
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(mOTAManager!!.getBluetoothOTAConfigure().firmwareFilePath)) {
                        val filepath: String =
                            mOTAManager!!.getBluetoothOTAConfigure().firmwareFilePath
                        val oldfile = File(filepath)
                        if (oldfile.exists() && oldfile.isFile) {
                            oldfile.delete()
                        }
                    }
                }
                // Releasing and nulling the manager here makes the next update start from a fresh
                // OTAManager.
                mOTAManager!!.release()
                mOTAManager = null
                System.gc()
                // Any earlier reconnect request is removed first, so that only one reconnect is
                // pending 3 seconds after the last completion.
                mHandler.removeMessages(0)
                mHandler.sendEmptyMessageDelayed(0, 3000)
                if (mApplication != null) {
                    if (mApplication.spHelper != null) {
                        mApplication.spHelper!!
                            .setParameter("sp_location_ota_path", "0")
                    }
                }
            }
        }

        override fun onNeedReconnect(
            s: String,
            b: Boolean,
        ) {
        }

        // Type 0 is reported as file verification and any other type as flashing. The float
        // progress is truncated toward zero for the dialog, so 42.7 shows as 42.
        override fun onProgress(type: Int, progress: Float) {
            runOnUiThread {
                if (mProgressDialogView == null) {
                    mProgressDialogView = ProgressDialogView(this@CarSetActivity)
                }
                if (type == 0) {
                    mProgressDialogView!!.setTitile("文件校验中")
                    mProgressDialogView!!.setBtn(null)
                    mProgressDialogView!!.setProgress(progress.toInt(), null)
                    if (mProgressDialogView != null && !mProgressDialogView!!.isShowing) {
                        mProgressDialogView!!.show()
                    }
                } else {
                    mProgressDialogView!!.setTitile("固件升级中")
                    mProgressDialogView!!.setBtn(null)
                    mProgressDialogView!!.setProgress(progress.toInt(), null)
                    if (mProgressDialogView != null && !mProgressDialogView!!.isShowing) {
                        mProgressDialogView!!.show()
                    }
                }
            }
        }

        override fun onCancelOTA() {
        }

        // Logs the error and then turns the shared dialog into a retry prompt on the UI thread.
        // The error message is also toasted at the bottom of the screen.
        override fun onError(oTAError: BaseError) {
            LogUtils.e(OTAManager.TAGB, "---onError----$oTAError")
            if (oTAError.code == 0x4001 ||
                oTAError.code == 0x4003 ||
                oTAError.code == 0x4004 ||
                oTAError.code == 0x4005 ||
                oTAError.code == 0x4007 ||
                oTAError.code == 0x4009 ||
                oTAError.code == 0x400c
            ) {
            } else if (oTAError.code == 0x4008) {
            } else if (oTAError.code == 0x4006) {
            } else if (oTAError.code == 0x2005) {
            } else if (oTAError.code == 0x4501) {
            } else if (oTAError.code == 0x3002) {
            } else if (oTAError.code == 0x6001) {
            } else if (oTAError.code == 0x300) {
            } else if (oTAError.code == 0x301) {
            } else if (oTAError.code == 0x302) {
            }
            // The progress dialog is created here when no earlier callback has built it.
            runOnUiThread {
                if (mProgressDialogView == null) {
                    mProgressDialogView = ProgressDialogView(this@CarSetActivity)
                }
                mProgressDialogView!!.setTitile("")
                // Pairs Clik_OK 2 with a retry button label; the listener's final branch restarts
                // the download and update sequence.
                ProgressDialogView.Clik_OK = 2
                mProgressDialogView!!.setBtn("重新升级")
                mProgressDialogView!!.setProgress(
                    -4,
                    "升级出错\n请不要解绑车辆，重新升级。\n若一直升级不成功，请断开空开电源30s后重新升级或联系客服"
                )
                if (mProgressDialogView != null && !mProgressDialogView!!.isShowing) {
                    mProgressDialogView!!.show()
                }
                if (mApplication != null) {
                    ToastUtils.showMsg(
                        mApplication,
                        "--" + oTAError.message,
                        Gravity.BOTTOM
                    )
                }
                // Keeps the firmware path recorded after a failure, unlike onStopOTA, which clears
                // it to "0".
                if (mApplication != null) {
                    if (mApplication.spHelper != null) {
                        mApplication.spHelper
                            .setParameter(
                                "sp_location_ota_path",
                                mOTAManager!!.getBluetoothOTAConfigure().firmwareFilePath
                            )
                    }
                }
            }
        }
    }

    /**
     * Handles the progress dialog's button. Tag 0 resets the dialog to an upgrade prompt. Tag 1
     * closes the dialog and leaves the screen. Any other tag initialises the OTA manager,
     * downloads the package through updateApk and then starts the flash with mIUpgradeCallback.
     */
    val mProClickListenner: ProgressDialogView.ClickListenerInterface = ProgressDialogView.ClickListenerInterface { tag, str ->
        if (tag == 0) {
            runOnUiThread {
                mProgressDialogView!!.setTitile("")
                mProgressDialogView!!.setProgress(-2, null)
                ProgressDialogView.Clik_OK = 2
                mProgressDialogView!!.setBtn("升级")
                if (!mProgressDialogView!!.isShowing) {
                    mProgressDialogView!!.show()
                }
            }
        } else if (tag == 1) {
            if (mProgressDialogView != null && mProgressDialogView!!.isShowing) {
                mProgressDialogView!!.dismiss()
            }
            finish()
        } else {
            // init runs before the download, so the manager's configuration already exists when
            // the success callback sets the firmware path on it.
            mOTAManager!!.init()
            mProgressDialogView!!.setTitile("正在下载更新软件")
            mProgressDialogView!!.setProgress(-1, null)
            mProgressDialogView!!.setBtn(null)
            if (!mProgressDialogView!!.isShowing) {
                mProgressDialogView!!.show()
            }
            mUpdateManage!!.updateApk(
                { type, resutMsg ->
                    try {
                        // Download callback: type -1 means failure and closes the dialog; type 1
                        // means success, and resutMsg is used as the local file path to flash.
                        // Other types are ignored.
                        if (type == -1) {
                            runOnUiThread {
                                mProgressDialogView!!.setTitile("下载失败")
                                mProgressDialogView!!.setProgress(-1, null)
                                mProgressDialogView!!.setBtn(null)
                                if (mProgressDialogView!!.isShowing) {
                                    mProgressDialogView!!.dismiss()
                                }
                                ToastUtils.showMsg(
                                    mApplication,
                                    "下载失败",
                                    Gravity.CENTER
                                )
                            }
                        } else if (type == 1) {
                            runOnUiThread {
                                mProgressDialogView!!.setTitile("下载成功,开始升级")
                                mProgressDialogView!!.setProgress(-1, null)
                                mProgressDialogView!!.setBtn(null)
                                if (!mProgressDialogView!!.isShowing) {
                                    mProgressDialogView!!.show()
                                }
                            }
                            // Runs on the download callback's own thread, outside the
                            // runOnUiThread block above. The path is set first, there is a
                            // one-second pause, and then startOTA is called.
                            mOTAManager!!.getBluetoothOTAConfigure()
                                .setFirmwareFilePath(resutMsg)
                            Thread.sleep(1000)
                            mOTAManager!!.startOTA(mIUpgradeCallback)
                        }
                    } catch (ex: Exception) {
                        throw ex
                    }
                }, 1
            )
        }
    }

    /**
     * Startup order matters here. The stored card JSON is loaded into the application before the
     * views read it. The BLE listener is registered and readBleEBA2 is requested before init reads
     * read_BleEBA2_date. Remote settings are fetched only when BLE is down. The intent then
     * decides between an automatic update and a loading dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCarSetBinding.inflate(layoutInflater)
        setContentView(binding!!.getRoot())
        ImmersionBar.with(this).init()

        mUpdateManage = UpdateManage.getInstence(applicationContext)
        // The literal "default" marks that nothing is stored. Parse errors are only logged, so the
        // application fields keep their earlier values. Missing keys fall back to 1 for several
        // fields here, while onResume falls back to 0.
        val mjsonstr = mApplication.spHelper.getStringParameter("sp_json_type", "default")
        if ("default" != mjsonstr) {
            try {
                mjsonUpdate = JSONObject(mjsonstr)
                mApplication.card_jsonversion = mjsonUpdate!!.optInt("card_jsonversion", 0)
                mApplication.card_autoFlame = mjsonUpdate!!.optInt("card_autoFlame", 1)
                mApplication.card_warnType = mjsonUpdate!!.optInt("card_warnType", 1)
                mApplication.card_carFindType = mjsonUpdate!!.optInt("card_carFindType", 1)
                mApplication.card_carbtConnect = mjsonUpdate!!.optInt("card_carbtConnect", 0)
                mApplication.card_startType = mjsonUpdate!!.optInt("card_startType", 1)
                LogUtils.i("CarSet", "-----mjsonUpdate---- $mjsonUpdate")
            } catch (e: Exception) {
                LogUtils.e("CarSet", "-----mjsonUpdate----" + e.message)
            }
        }
        // Registered under localClassName; onDestroy unregisters with the same listener and key.
        mApplication.bleCTools.registBleLissenner(mBleLisernner, localClassName)
        mApplication.bleCTools.readBleEBA2()
        initView()
        init()

        // The settings are fetched over HTTP only when there is a serial number, the application
        // reports 4G support and BLE is not connected.
        if (!TextUtils.isEmpty(mApplication.mUserInfo.btSn) && mApplication!!.Issuppout4GSet) {
            val mcurDevice = mApplication.getBleCTools()
            if (!mcurDevice.isBleConnect()) {
                HttpManage.getInstance(mApplication)
                    .remoteControlGETSetting(mApplication.mUserInfo.btSn,
                        object : HttpResultListener.HttpDeviceInfoListener {
                            override fun successInfo(map: HashMap<String, Any>?) {
                                // A value longer than 10 characters that does not begin with ten
                                // zeros is applied as is. For example, "0000000000…" or an
                                // 8-character value falls back to the cached "set_http_<btSn>"
                                // preference, which is null when absent.
                                val str = map?.get("Value") as String
                                if (str.length > 10 && !str.startsWith("0000000000")) {
                                    mApplication?.syn4g_ecubyte_date(str)
                                } else {
                                    var ecu_date_sp: String? = null
                                    if (mApplication?.spHelper != null) {
                                        ecu_date_sp = mApplication?.spHelper?.getStringParameter("set_http_" + mApplication.mUserInfo.btSn, null)
                                    }
                                    mApplication?.syn4g_ecubyte_date(ecu_date_sp)
                                }
                            }

                            override fun success() {
                            }

                            override fun fail(errorMsg: String) {
                            }

                        })
            }
        }
        // The "isota" extra resumes an update from the stored auto_ota_path. Otherwise, a loading
        // dialog covers the screen while BLE is connected without 4G and fewer than one header has
        // arrived; updateView dismisses it later.
        if(intent.getBooleanExtra("isota", false)){
            statrAutoOTA(mApplication.mUserInfo.auto_ota_path)
        }else {
            if (mApplication.bleCTools.ble_head_number<1&&mApplication.bleCTools.isBleConnect() && !mApplication.Issuppout4GSet){
                show_swich_progress_dialog(1, this@CarSetActivity, "加载中")
            }
        }
    }

    /**
     * Returns early if the dialog is already showing; otherwise it builds a new one. Confirming
     * requires exactly three characters that are not "000" and parse as an integer. The value is
     * then sent over BLE, the dialog switches to a progress message, and the 5-second timeout
     * starts.
     */
    fun showCostomDialog_password(activity: Activity) {
        if (mDialogCustom_password != null) {
            if (mDialogCustom_password != null && mDialogCustom_password!!.isShowing()) {
                return
            }
        }
        mDialogCustom_password = CustomDialog(activity)
        mDialogCustom_password!!.setDiaLogMode(1)
        mDialogCustom_password!!.setCanceledOnTouchOutside(true)
        mDialogCustom_password!!.setEditype(2)
        mDialogCustom_password!!.setEdishow(true, "请输入3位数密码")
        mDialogCustom_password!!.setOnDialogActionClickListener(object :
            CustomDialog.OnDialogActionClickListener {
            override fun onCancelClick() {
                if (mDialogCustom_password != null) {
                    mDialogCustom_password!!.dismiss()
                }
            }

            override fun onConfirmClick() {
                var str: String? = null
                if (mDialogCustom_password != null) {
                    val edstr = mDialogCustom_password!!.getEdimsg()
                    if (edstr != null) {
                        str = edstr.trim()
                    }
                }
                if (TextUtils.isEmpty(str)) {
                    ToastUtils.showMsg(activity, "密码不能为空", Gravity.CENTER)
                } else {
                    if (str!!.length != 3) {
                        ToastUtils.showMsg(
                            activity,
                            "密码只支持3位数",
                            Gravity.CENTER
                        )
                    } else {
                        // The length is already fixed at 3, so this test only rejects the exact
                        // string "000".
                        if (str!!.startsWith("000")) {
                            ToastUtils.showMsg(
                                activity,
                                "密码太过于简单",
                                Gravity.CENTER
                            )
                        } else {
                            try {
                                // Leading zeros are lost in the conversion: "042" is sent as 42
                                // and "007" as 7. A non-digit entry such as "12a" throws and
                                // reaches the catch, which shows the error text.
                                val ipstr = str!!.toInt()
                                mApplication.bleCTools?.sendEventPassWord(ipstr)
                                if (mDialogCustom_password != null) {
                                    mDialogCustom_password!!.setDialogContent("设置中...")
                                }
                                // Any pending timeout from an earlier attempt is removed, so only
                                // the latest submission can trigger the failure toast.
                                mHandler.removeMessages(1)
                                mHandler.sendEmptyMessageDelayed(1, 5000)
                            } catch (e: java.lang.Exception) {
                                LogUtils.e("xhd", "---bt showCostomDialog_password erorr---" + e.message)
                                ToastUtils.showMsg(
                                    activity,
                                    "设置格式出错" + e.message,
                                    Gravity.CENTER
                                )
                            }
                        }
                    }
                }
            }

            override fun onTextTitleClick() {
            }
        })
        mDialogCustom_password!!.setDialogTitle("修改密码")
        mDialogCustom_password!!.setDialogContent("修改密码后,可以通过一键启动输入密码开机")
        mDialogCustom_password!!.setDialogconfirmbtn("确定")
        mDialogCustom_password!!.setDialogcancel("取消")
        try {
            if (mDialogCustom_password != null && !mDialogCustom_password!!.isShowing()) {
                mDialogCustom_password!!.show()
            }
        } catch (e: java.lang.Exception) {
            LogUtils.e("costom_dialog", "---bt dialog erorr---" + e.message)
        }
    }

    /**
     * Type 0 hides the loading view and type 1 creates it if needed, sets the optional text and
     * shows it without outside-tap cancellation; any other type does nothing.
     */
    fun show_swich_progress_dialog(
        type: Int,
        activity: Activity,
        ms: String?,
    ) {
        if (type == 0) {
            if (mMyLoadingView != null) {
                if (mMyLoadingView!!.isShowing) {
                    mMyLoadingView!!.dismiss()
                }
            }
        } else if (type == 1) {
            if (mMyLoadingView == null) {
                mMyLoadingView = MyLoadingView(activity)
            }
            if (ms != null) {
                mMyLoadingView!!.setLoadingText(ms)
            }
            mMyLoadingView!!.setCanceledOnTouchOutside(false)
            if (mMyLoadingView != null && !mMyLoadingView!!.isShowing) {
                mMyLoadingView!!.show()
            }
        }
    }

    /**
     * Called on the UI thread each time a BLE header arrives. It refreshes the HID and audio
     * dialogs in passive mode and dismisses the loading view unless the password dialog is up. It
     * then re-reads switch states from bleCTools and applies capability flags to card visibility.
     */
    fun updateView() {
        showBtHIDdialog(0)
        showBtHinidialog(0)
        // && binds tighter than ||, so this reads as "no password dialog, or one that is not
        // showing".
        if (mDialogCustom_password == null || mDialogCustom_password != null && !mDialogCustom_password!!.isShowing) {
            show_swich_progress_dialog(0, this@CarSetActivity, null)
        }
        // The voice-lock switch is checked when its field is 0, while the auto-lock and tone
        // switches are checked when their fields are 1; initView uses the same mapping.
        binding?.switchBtVoiceLock?.isChecked = mApplication.bleCTools.BT_voice_loack_switch == 0
        binding?.switchBtAutoLock?.isChecked = mApplication.bleCTools.BT_auto_loack_switch == 1
        binding?.switchBtTone?.isChecked = mApplication.bleCTools.BT_tone_switch == 1

        binding?.setCardAutoFlame?.updateView()
        binding?.setCardCarKeyStarType?.updateView()
        binding?.setCardWarnType?.updateView()
        binding?.setCardCarspeedWarnSwitch?.updateView()
        binding?.setCardaymodeSwitch?.updateView()
        binding?.setCardWugankongche?.updateView()
        binding?.setCardAutolock?.updateView()
        binding?.setCardBtcall?.updateView()
        binding?.setCardDistance?.updateView()
        binding?.setCardPke?.updateView()
        binding?.setCardDcf?.updateView()
        binding?.setCardGanyingfangshi?.updateView()

        if (mApplication.GetVersionNuber() >= mApplication.card_jsonversion) {
            val card_startType = mApplication.card_startType
        }

        if (mApplication.GetVersionNuber() >= mApplication.card_jsonversion) {
            val card_carFindType = mApplication.card_carFindType
        }
        // Each getYiBiaoDeviceMsg pair is compared with 0 or 1. These checks only ever hide or
        // only ever show a given view, so a later opposite result does not undo an earlier change.
        // Several branches have empty bodies and change nothing.
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(10, 0) == 1) {
            mApplication.card_carKeyStarType = 1
        }
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(10, 1) == 0) {
            binding?.setCarnaviSwitch?.visibility = View.GONE
        }
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(10, 2) == 0) {
            binding?.setCartimeSwitch?.visibility = View.GONE
        }
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(10, 3) == 0) {
        }
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(10, 4) == 0) {
            binding?.setCardaymodeSwitch?.visibility = View.GONE
        }
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(10, 6) == 0) {
        }
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(10, 7) == 1) {
            binding?.setCardNfc433?.visibility = View.VISIBLE
        }
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(11, 1) == 0) {
        }
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(11, 2) == 1) {
            binding?.setCardBtcall?.visibility = View.VISIBLE
        }
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(11, 6) == 1) {
            binding?.setCardPassword?.visibility = View.VISIBLE
        }
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(11, 7) == 0) {
        }

        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(13, 4) == 1) {
            binding?.jxsMode?.visibility = View.VISIBLE
        }
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(13, 5) == 0) {
        }
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(13, 6) == 1) {
            binding?.setCardPke?.visibility = View.VISIBLE
        }
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(13, 7) == 0) {
        }
        if (mApplication != null) {
            val i = mApplication.getYiBiaoDeviceMsg(14, 1)
        }
        // Version type 1 or 2 hides the auto-lock card and the relaUpdownHini row.
        if (mApplication != null && mApplication.GetVersionNewstype() == 2 || mApplication != null && mApplication.GetVersionNewstype() == 1) {
            binding?.setCardAutolock?.visibility = View.GONE
            binding?.relaUpdownHini?.visibility = View.GONE
        }
    }

    /**
     * Resumes an update from a saved path. It initialises the manager, pauses one second, and
     * flashes the file if it still exists; a missing file clears "sp_location_ota_path" to "0".
     * Called from onCreate, so both one-second pauses run during activity creation.
     */
    fun statrAutoOTA(pathname: String?) {
        if (mOTAManager == null) {
            mOTAManager = OTAManager(this@CarSetActivity)
        }
        mOTAManager!!.init()
        LogUtils.e("xhd", "----ota fail file----$pathname")
        try {
            Thread.sleep(1000)
            // A null path makes the java.io.File constructor throw NullPointerException, which the
            // catch below only logs.
            var file = File(pathname)
            LogUtils.i("xhd", "----ota fail file----" + file.absolutePath)
            if (file.exists() && file.isFile) {
                ToastUtils.showMsg(this@CarSetActivity, "开始更新固件", Gravity.CENTER)
                mOTAManager!!.getBluetoothOTAConfigure()
                    .setFirmwareFilePath(pathname)
                Thread.sleep(1000)
                mOTAManager!!.startOTA(mIUpgradeCallback)
            } else {
                ToastUtils.showMsg(this@CarSetActivity, "固件已删除,无法更新", Gravity.CENTER)
                if (mApplication != null) {
                    val sp = mApplication.spHelper
                    if (sp != null) {
                        sp.setParameter("sp_location_ota_path", "0")
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
            LogUtils.e("xhd", "----statrAutoOTA erorr----" + ex.message)
        }
    }

    /**
     * The dialog is built once and reused. The expected password is the stored "set_psw_<btSn>"
     * when it has at least 3 characters; otherwise it is the last six characters of btSn, or
     * "123456" when there is no serial. A case-insensitive match opens the dealer settings screen,
     * but only while BLE is connected.
     */
    fun showPasswordHini() {
        if (mDiaLogView_Password == null) {
            mDiaLogView_Password = DialogView(this@CarSetActivity)
            mDiaLogView_Password!!.setTitile("高级设置")
            mDiaLogView_Password!!.setEdiHini("请输入密码")
            mDiaLogView_Password!!.setEdiInputType(
                InputType.TYPE_TEXT_VARIATION_PASSWORD,
            )
            mDiaLogView_Password!!.setClicklistener(
                DialogView
                    .ClickListenerInterface { tag, str ->
                        if (tag == 0) { // 确定
                            var pasword: String
                            // The preference defaults to "0", which is shorter than 3 characters,
                            // so an unset password falls back to the serial suffix. For example,
                            // btSn "ABC123456789" gives "456789".
                            if (!TextUtils.isEmpty(mApplication.mUserInfo.btSn)) {
                                val psw =
                                    mApplication.spHelper
                                        .getStringParameter(
                                            "set_psw_" +
                                                mApplication.mUserInfo.btSn,
                                            "0",
                                        )

                                pasword =
                                    if (!(
                                            TextUtils.isEmpty(psw) ||
                                                psw!!.length < 3
                                        )
                                    ) {
                                        psw
                                    } else {
                                        mApplication.mUserInfo.btSn
                                            .substring(
                                                mApplication.mUserInfo
                                                    .btSn.length - 6,
                                            )
                                    }
                            } else {
                                pasword = "123456"
                            }
                            if (!TextUtils.isEmpty(str) && str!!.equals(pasword, ignoreCase = true)) {
                                if (mApplication.bleCTools.isBleConnect()) {
                                    var intent = Intent(
                                        this@CarSetActivity,
                                        JinXiaoShangSetActivity::class.java,
                                    )
                                    intent.setFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK,
                                    )
                                    startActivity(intent)
                                } else {
                                    Toast
                                        .makeText(
                                            mApplication,
                                            "蓝牙未连接，请检查蓝牙连接",
                                            Toast.LENGTH_SHORT,
                                        ).show()
                                }
                            } else {
                                Toast
                                    .makeText(
                                        mApplication,
                                        "密码不对",
                                        Toast.LENGTH_SHORT,
                                    ).show()
                            }
                        }
                    },
                )
        }
        mDiaLogView_Password!!.show()
    }

    /**
     * Shows a plain informational alert whose only button closes it.
     */
    fun openPermisshini() {
        AlertDialog
            .Builder(this@CarSetActivity)
            .setIcon(
                android.R.drawable.ic_dialog_info,
            ).setTitle("设备未授权")
            .setMessage("车辆未开通高级功能,如需使用高级功能,请联系经销商开通")
            .setNegativeButton(
                "确定",
            ) { dialog, which -> }.show()
    }

    /**
     * Each switch's checked state is set before its listener is attached, so the initial state
     * does not send a command. Toggling the auto-flame switch sends 4 when it is checked and 3
     * when it is unchecked.
     */
    private fun initView() {
        binding?.switchAutoFlame?.isChecked = mApplication.bleCTools.distance_auto_switch == 0

        binding?.switchAutoFlame?.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mApplication.bleCTools?.sendDistanceAuto(4)
            } else {
                mApplication.bleCTools?.sendDistanceAuto(3)
            }
        })

        // The same (11, 5) capability flag also gates the textJiange long-press in init.
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(11, 5) == 1) {
            binding?.btSetItemImg?.setVisibility(View.VISIBLE)
        } else {
            binding?.btSetItemImg?.setVisibility(View.GONE)
        }


        // Fetches a terminal code, stores it as the local password and then opens the password
        // dialog whether or not the request succeeded.
        binding?.jxsMode?.setOnClickListener {
            HttpManage.getInstance(mApplication).SearchTerminals_fxft(mApplication?.mUserInfo?.btSn,
                object : HttpResultListener.HttpEcuParmListener {
                    override fun successInfo(data: ArrayList<HashMap<String, String>>?) {
                        if (data != null && data.size > 0) {
                            var pswstr = data?.get(0)?.get("Code") as String?
                            if (pswstr != null) {
                                // Normalises the code to three digits: "7" becomes "0007" and then
                                // "007", "42" becomes "0042" and then "042", and "12345" is cut to
                                // "345". Three-character codes are kept unchanged.
                                if (pswstr.length < 3) {
                                    pswstr = "" + "0000".substring(0, 4 - pswstr.length) + pswstr
                                }
                                if (pswstr.length > 3) {
                                    pswstr = pswstr.substring(pswstr.length - 3)
                                }
                                mApplication?.spHelper?.setParameter(
                                    "set_psw_" + mApplication.mUserInfo?.btSn, pswstr
                                )
                            }
                        }
                        showPasswordHini()
                    }
                    override fun fail(msg: String?) {
                        showPasswordHini()
                    }
                })
        }
        binding?.contorMode?.setOnClickListener { view->
            val intent = Intent(this, EcuSetActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        // Needs a BLE connection. Choosing the HID radio button opens the HID pairing dialog in
        // active mode, and choosing SPP opens the audio-pairing dialog in active mode.
        binding?.btSetItemImg?.setOnClickListener({ view ->
            if (mApplication != null) {
                val mCurrentDevice = mApplication.bleCTools
                if (mCurrentDevice != null && !mCurrentDevice.isBleConnect()) {
                    Toast
                        .makeText(
                            this@CarSetActivity,
                            "蓝牙未连接",
                            Toast.LENGTH_SHORT,
                        ).show()
                    return@setOnClickListener
                }
            }
            HBDialogUtils.getIntance().showDialog_hidspp(
                this@CarSetActivity,
                { radioGroup, i ->
                    when (i) {
                        R.id.car_set_radiobtn_hid -> {
                            showBtHIDdialog(1)
                        }

                        R.id.car_set_radiobtn_spp -> {
                            showBtHinidialog(1)
                        }
                    }
                },
                mApplication,
            )

        })
        this.binding?.switchBtVoiceLock?.isChecked = mApplication.bleCTools.BT_voice_loack_switch == 0
        // The mapping is inverted compared with the other switches: unchecking sends 12 and
        // checking sends 13, which matches the field-equals-0 test above.
        this.binding?.switchBtVoiceLock?.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) {
                mApplication.bleCTools?.sendDistanceAuto(12)
            } else {
                mApplication.bleCTools?.sendDistanceAuto(13)
            }
        })

        this.binding?.switchBtAutoLock?.isChecked = mApplication.bleCTools.BT_auto_loack_switch == 1
        // A disconnected link only triggers a toast; the command (10 when checked, 11 when
        // unchecked) is still sent.
        this.binding?.switchBtAutoLock?.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (mApplication != null) {
                val mCurrentDevice = mApplication.bleCTools
                if (mCurrentDevice != null && !mCurrentDevice.isBleConnect()) {
                    Toast
                        .makeText(mApplication, "蓝牙未连接", Toast.LENGTH_SHORT)
                        .show()
                }
            }
            if (isChecked) {
                mApplication.bleCTools?.sendDistanceAuto(10)
            } else {
                mApplication.bleCTools?.sendDistanceAuto(11)
            }
        })

        this.binding?.switchBtTone?.isChecked = mApplication.bleCTools.BT_tone_switch == 1
        // Checking the switch sends 7 and unchecking it sends 8.
        this.binding?.switchBtTone?.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mApplication.bleCTools?.sendDistanceAuto(7)
            } else {
                mApplication.bleCTools?.sendDistanceAuto(8)
            }
        })

        this.binding?.titleBlackBar?.setText("车辆设置")
        this.binding?.blackTitleBarGoback?.setOnClickListener({ view -> finish() })


        if (mApplication.GetVersionNuber() >= mApplication.card_jsonversion) {

            val card_autoFlame = mApplication.card_autoFlame
        }
        if (mApplication.GetVersionNuber() >= mApplication.card_jsonversion) {

            val card_carbtConnect = mApplication.card_carbtConnect
        }
        if (mApplication.GetVersionNuber() >= mApplication.card_jsonversion) {
            val card_startType = mApplication.card_startType
        }
        if (mApplication.GetVersionNuber() >= mApplication.card_jsonversion) {

            val card_carFindType = mApplication.card_carFindType
        }
        if (mApplication.GetVersionNuber() >= mApplication.card_jsonversion) {

            val card_warnType = mApplication.card_warnType
        }
        // These capability checks repeat the ones in updateView, so the visibility is right before
        // the first BLE header arrives.
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(10, 0) == 1) {
            mApplication.card_carKeyStarType = 1
        }
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(10, 1) == 0) {
            binding?.setCarnaviSwitch?.visibility = View.GONE
        }
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(10, 2) == 0) {
            binding?.setCartimeSwitch?.visibility = View.GONE
        }
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(10, 3) == 0) {
        }
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(10, 4) == 0) {
            binding?.setCardaymodeSwitch?.visibility = View.GONE
        }
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(10, 6) == 0) {
        }
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(10, 7) == 1) {
            binding?.setCardNfc433?.visibility = View.VISIBLE
        }
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(11, 1) == 0) {
        }
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(11, 2) == 1) {
            binding?.setCardBtcall?.visibility = View.VISIBLE
        }
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(11, 6) == 1) {
            binding?.setCardPassword?.visibility = View.VISIBLE
        }
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(11, 7) == 0) {
        }

        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(13, 4) == 1) {
            binding?.jxsMode?.visibility = View.VISIBLE
        }
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(13, 5) == 0) {
        }
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(13, 6) == 1) {
            binding?.setCardPke?.visibility = View.VISIBLE
        }
        if (mApplication != null && mApplication.getYiBiaoDeviceMsg(13, 7) == 0) {
        }
        if (mApplication != null) {
            val i = mApplication.getYiBiaoDeviceMsg(14, 1)
        }
        if (mApplication != null && mApplication.GetVersionNewstype() == 2 || mApplication != null && mApplication.GetVersionNewstype() == 1) {
            binding?.setCardAutolock?.visibility = View.GONE
            binding?.relaUpdownHini?.visibility = View.GONE
            if (!mApplication.IsHouZhuang() && !mApplication?.GetDevices().equals("HB-511")) {
            } else {
            }
        }
        binding?.setCardPassword?.setOnClickListener { view ->
            showCostomDialog_password(this@CarSetActivity)
        }
    }

    /**
     * Built the first time showPasswordHini runs and reused for every later prompt.
     */
    var mDiaLogView_Password: DialogView? = null

    /**
     * Only two callbacks act. A header message refreshes the screen through updateView, and common
     * message 12 confirms that the password was set.
     */
    val mBleLisernner: BleCTools.BleLissenner = object : BleCTools.BleLissenner {
        override fun onBleMsg(
            type: Int,
            msg: String,
        ) {
        }

        override fun onBleState(
            car_powerstate: Int,
            power: Int,
        ) {
        }

        override fun onBleHealderMsg() {
            runOnUiThread {
                updateView()
            }
        }

        override fun getdate(
            dates: ByteArray,
            Count: Int,
        ) {
        }

        override fun onBleCommonMsg(msgtype: Int) {
            // Message 12 closes the password dialog and removes the 5-second timeout before it
            // fires, so only the success toast appears.
            if (msgtype == 12) {
                runOnUiThread {
                    if (mDialogCustom_password != null) {
                        if (mDialogCustom_password != null && mDialogCustom_password!!.isShowing()) {
                            mDialogCustom_password!!.dismiss()
                        }
                    }
                    mHandler.removeMessages(1)
                    ToastUtils.showMsg(this@CarSetActivity, "设置成功", Gravity.CENTER)
                }
            }
        }
    }

    /**
     * Type 0 is a passive refresh: it returns early when there is no dialog or HID is not bound.
     * If the dialog is showing and yb_card_car_hid_swit is 1, state 1 moves to 3, and any other
     * state is reset to 0 with the dialog dismissed. Otherwise, the dialog is created in work mode
     * 1 if needed, reset to state 0 and shown.
     */
    fun showBtHIDdialog(type: Int) {
        if (type == 0) {
            if (mDialogHIDBT == null) {
                return
            }
            if (mApplication != null) {
                val mCurrentDevice = mApplication.bleCTools
                if (mCurrentDevice != null && !mCurrentDevice.isBindHid) {
                    return
                }
            }
        }
        if (mDialogHIDBT == null) {
        } else if (mDialogHIDBT != null && mDialogHIDBT!!.isShowing()) {
            if (mApplication.yb_card_car_hid_swit == 1) {
                if (mDialogHIDBT!!.getBind_state() == 1) {
                    mDialogHIDBT!!.setBind_state(3)
                } else {
                    mDialogHIDBT!!.setBind_state(0)
                    if (mDialogHIDBT!!.isShowing()) mDialogHIDBT!!.dismiss()
                }
            }
            return
        }
        val name = mApplication.GetHIDName()
        if (mDialogHIDBT == null) {
            mDialogHIDBT = CustomBindDialog(this@CarSetActivity)
            mDialogHIDBT!!.setMy_work_mode(1)
        }
        mDialogHIDBT!!.setDialogTitle("HID感应连接")
        mDialogHIDBT!!.setCanceledOnTouchOutside(false)
        mDialogHIDBT!!.setBind_state(0)
        mDialogHIDBT!!.setDialogContent("是否配对HID感应车辆:" + name + ",配对后解绑车辆请同步清除手机蓝牙的配对")
        mDialogHIDBT!!.setDialogconfirmbtn("下一步")
        mDialogHIDBT!!.setDialogcancel("取消")
        try {
            if (!mDialogHIDBT!!.isShowing()) {
                mDialogHIDBT!!.show()
            }
        } catch (e: Exception) {
            LogUtils.e("mDialogHIDBT", "---bt showBtHIDdialog erorr---" + e.message)
        }
    }

    /**
     * Type 1 clears the gate so that a fresh dialog is built and shown in state 0. Later type 0
     * refreshes with car-Bluetooth state 0 then advance it. State 1 goes to 3 and removes the HID
     * pairing if binding is not finished, or runs checkBt if it is. State 3 goes back to 0 and is
     * dismissed.
     */
    fun showBtHinidialog(type: Int?) {
        if (type != null && type == 0) {
            // Without an existing dialog, a passive refresh continues only while
            // BindingDeviceActivity reports binding as finished.
            if (mDialogBT_SPP != null) {
            } else { // 未激活
                if (BindingDeviceActivity.Is_binded_finsh) { // 激活中
                } else {
                    return
                }
            }
        }
        if (type != null && type == 1) {
            IsshowBtHinidialog = false
        }
        if (mDialogBT_SPP != null && mApplication.yb_card_carbtConnectState == 0 && IsshowBtHinidialog) {
            if (mDialogBT_SPP != null && mDialogBT_SPP!!.getBind_state() == 1) {
                if (!BindingDeviceActivity.Is_binded_finsh) {
                    mDialogBT_SPP!!.setBind_state(3)
                    mApplication.bleCTools.removePairDeviceHID()
                } else {
                    checkBt()
                }
            } else {
                if (!BindingDeviceActivity.Is_binded_finsh) {
                    if (mDialogBT_SPP != null && mDialogBT_SPP!!.getBind_state() == 3) {
                        mDialogBT_SPP!!.setBind_state(0)
                        if (mDialogBT_SPP!!.isShowing()) mDialogBT_SPP!!.dismiss()
                    }
                }
            }
            return
        }
        // Reached with the gate still true only on passive refreshes, which must not open the
        // dialog.
        if (IsshowBtHinidialog) return
        IsshowBtHinidialog = true
        var btname: String? = null
        if (mApplication != null) {
            btname = mApplication.GetBtName()
        }
        if (mDialogBT_SPP == null) {
            mDialogBT_SPP = CustomBindDialog(this@CarSetActivity)
        }
        mDialogBT_SPP!!.setDialogTitle("音频感应")
        mDialogBT_SPP!!.setCanceledOnTouchOutside(false)
        mDialogBT_SPP!!.setBind_state(0)
        mDialogBT_SPP!!.setDialogContent("切换音频感应需要连接车辆蓝牙:" + btname + ",取消HID配对,是否进行设置？")
        mDialogBT_SPP!!.setDialogconfirmbtn("下一步")
        mDialogBT_SPP!!.setDialogcancel("取消")
        try {
            if (mDialogBT_SPP != null && !mDialogBT_SPP!!.isShowing()) {
                mDialogBT_SPP!!.show()
            }
        } catch (e: Exception) {
            LogUtils.e(" mDialogBT_SPP?", "---bt showBtHinidialog erorr---" + e.message)
        }
    }

    /**
     * Lint's missing-permission check is suppressed because reading a connected device's name is
     * permission-guarded on newer Android versions.
     */
    @SuppressLint("MissingPermission")
    private fun checkBt() {
        if (mApplication == null) {
            return
        }
        val mCurrentDevice = mApplication.bleCTools
        if (mCurrentDevice == null) {
            return
        }
        // Asks bleCTools for a profile proxy. The first connected device whose name equals
        // GetBtName records "sp_location_carbt_bind" as 1, moves the audio dialog to state 3 and
        // removes the HID pairing. No match leaves everything unchanged.
        mCurrentDevice.getConnectBt(object : BluetoothProfile.ServiceListener {
            override fun onServiceConnected(
                profile: Int,
                proxy: BluetoothProfile,
            ) {
                val devices = proxy.connectedDevices
                if (devices != null && devices.size > 0) {
                    for (i in 0 until devices.size) {
                        val device = devices[i]
                        val name = device.name
                        if (!TextUtils.isEmpty(name) && name == mApplication.GetBtName()) {
                            mApplication.spHelper.setParameter("sp_location_carbt_bind", 1)
                            mDialogBT_SPP?.setBind_state(3)
                            mApplication.bleCTools.removePairDeviceHID()
                            break
                        }
                    }
                }
            }

            override fun onServiceDisconnected(profile: Int) {
            }
        })
    }


    /**
     * Sets up the speed-limit switch, the HID long-press, layout choices based on device and
     * version, the distance menu, the Bluetooth settings link and the OTA row.
     */
    private fun init() {
        if (binding != null) {
            val myLimitSpeech = binding!!.myLimitSpeech
            if (myLimitSpeech != null) {
                val CheckDate = mApplication?.bleCTools?.read_BleEBA2_date
                // Infix `and` binds tighter than `<=`, so this tests (byte 13 and 15) <= 0. That
                // is true only when the low four bits are zero: 0x20 gives checked and 0x21 gives
                // unchecked.
                myLimitSpeech.setChecked(CheckDate?.get(13)?.toInt()!! and 15 <= 0)
            }
        }
        // The isPressed check ignores programmatic changes, so only a user tap sends (12, 0) when
        // checked or (12, 1) when unchecked.
        binding?.myLimitSpeech
            ?.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView?.isPressed() == true) {
                    if (mApplication != null) {
                        var mCurrentDevice = mApplication.bleCTools
                        if (mCurrentDevice != null && !mCurrentDevice.isBleConnect()) {
                            Toast
                                .makeText(mApplication, "蓝牙未连接", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                    if (isChecked) {
                        mApplication.bleCTools?.sendEventSate(12, 0)
                    } else {
                        mApplication.bleCTools?.sendEventSate(12, 1)
                    }
                }
            })
        binding?.textJiange
            ?.setOnLongClickListener(
                View.OnLongClickListener { v ->
                    if (mApplication != null) {
                        var mCurrentDevice = mApplication.bleCTools
                        if (mCurrentDevice != null && !mCurrentDevice.isBleConnect()) {
                            ToastUtils.showMsg(
                                mApplication,
                                "车辆蓝牙未连接，请到车况界面刷新蓝牙连接",
                                Gravity.CENTER,
                            )
                            return@OnLongClickListener false
                        }
                    }
                    if (mApplication != null && mApplication.getYiBiaoDeviceMsg(11, 5) == 1) {
                        showBtHIDdialog(1)
                    } else {
                        ToastUtils.showMsg(mApplication, "该版本不支持此功能", Gravity.CENTER)
                    }
                    // Returning false leaves the long press unconsumed.
                    false
                },
            )
        // A nonzero version character 9 hides the auto-flame and voice-lock rows and shows the
        // auto-lock row.
        if (mApplication.GetVersionChar(9)>0) {
            findViewById<View>(R.id.lin_auto_flame).visibility = View.GONE
            findViewById<View>(R.id.lin_voice_lock).visibility = View.GONE
            findViewById<View>(R.id.lin_auto_lock).visibility = View.VISIBLE
        }
        // Devices whose names start with B2-001 through B2-005 always show the auto-flame row with
        // the app-sensing label. For other devices, version character 8 equal to 1 relabels the
        // switch and hides the hint and the auto-flame row.
        if (mApplication.GetDevices()
                .startsWith("B2-001") || mApplication.GetDevices()
                .startsWith("B2-002") || mApplication.GetDevices()
                .startsWith("B2-003") || mApplication.GetDevices()
                .startsWith("B2-004") || mApplication.GetDevices().startsWith("B2-005")
        ) {
            findViewById<View>(R.id.lin_auto_flame).visibility = View.VISIBLE
            binding?.appAutoSwitchTxt?.setText("APP感应开关")
        } else {
            if (mApplication.GetVersionChar(8)==1) {
                binding?.appAutoSwitchTxt?.setText("无感控车")
                findViewById<View>(R.id.app_autotxt_hini).visibility = View.GONE
                findViewById<View>(R.id.lin_auto_flame).visibility = View.GONE
            }
        }
        binding?.imagBeteryLock
            ?.setOnClickListener { v ->
                if (mApplication != null) {
                    mApplication.bleCTools?.sendDistanceAuto(9)
                }
            }
        binding?.linLockDistance?.setOnClickListener({ v -> showDistancePopWindow(binding?.linLockDistance!!) })
        binding?.linBtpower?.setOnClickListener({ v ->
            startActivity(
                Intent(
                    this@CarSetActivity,
                    BtSetActivity::class.java,
                ),
            )
        })
        // The OTA row is hidden unless IsBTota is true. When it is shown, it displays the device
        // name and starts an update check on tap.
        if (!mApplication.IsBTota()) {
            findViewById<View>(R.id.lin_btota).visibility = View.GONE
        } else {
            binding?.txtOtaVersion?.setText(mApplication.GetDevices())
            findViewById<View>(R.id.lin_btota).setOnClickListener(
                View.OnClickListener { v ->
                    if (mApplication.mUserInfo.isBind &&
                        mApplication.getBleCTools().isBleConnect()
                    ) {
                        // Blocks the update when at least one header has arrived and the accessory
                        // state is not 1; the toast asks for the ignition to be on.
                        if (mApplication.getBleCTools().ble_accState != 1 && mApplication.getBleCTools().ble_head_number >= 1) {
                            if (mApplication != null) ToastUtils.showMsg(
                                mApplication,
                                "升级请先将车辆点火，在点火状态下升级",
                                Gravity.CENTER,
                            )
                            return@OnClickListener
                        }
                        if (mOTAManager == null) {
                            mOTAManager = OTAManager(this@CarSetActivity)
                        }
                        if (mOTAManager != null) {

                            // Clearing the JSON first means onStopOTA can tell a
                            // checked-and-downloaded package from a file path set some other way.
                            mUpdateManage!!.jsonObject = null

                            if (mProgressDialogView == null) {
                                mProgressDialogView =
                                    ProgressDialogView(this@CarSetActivity)
                            }
                            mProgressDialogView!!.setTitile("检测中")
                            mProgressDialogView!!.setProgress(-1, null)
                            if (!mProgressDialogView!!.isShowing) {
                                mProgressDialogView!!.show()
                            }
                            // Check callback: type 0 means no update is needed, 1 means a new
                            // version was found, 2 means the check is still running, and any other
                            // type is reported as an update error.
                            mUpdateManage!!.updateCheck(
                                { type, msgstr ->
                                    if (type == 0) {
                                        runOnUiThread {
                                            if (mProgressDialogView!!.isShowing) {
                                                mProgressDialogView!!.dismiss()
                                            }
                                            ToastUtils.showMsg(
                                                mApplication,
                                                "无需更新",
                                                Gravity.BOTTOM,
                                            )
                                        }
                                    } else if (type == 1) {
                                        runOnUiThread {
                                            mProgressDialogView!!.setTitile("检测到新版本，确认升级")
                                            mProgressDialogView!!.setProgress(-1, null)
                                            mProgressDialogView!!.setBtn("确认")
                                            // Attaches mProClickListenner to the dialog here, so
                                            // the confirm, download and flash sequence starts from
                                            // this prompt.
                                            ProgressDialogView.Clik_OK = 0
                                            mProgressDialogView!!.setClicklistener(
                                                mProClickListenner,
                                            )
                                            if (!mProgressDialogView!!.isShowing) {
                                                mProgressDialogView!!.show()
                                            }
                                        }
                                    } else if (type == 2) {
                                        runOnUiThread {
                                            mProgressDialogView!!.setTitile("检测中")
                                            mProgressDialogView!!.setProgress(-1, null)
                                            if (!mProgressDialogView!!.isShowing) {
                                                mProgressDialogView!!.show()
                                            }
                                        }
                                    } else {
                                        runOnUiThread {
                                            if (mProgressDialogView!!.isShowing) {
                                                mProgressDialogView!!.dismiss()
                                            }
                                            ToastUtils.showMsg(
                                                mApplication,
                                                "更新异常",
                                                Gravity.BOTTOM,
                                            )
                                        }
                                    }
                                }, 1,
                            )
                        } else {
                            if (mApplication != null) ToastUtils.showMsg(
                                mApplication,
                                "升级失败，连接失败",
                                Gravity.CENTER,
                            )
                        }
                    } else {
                        if (mApplication != null) ToastUtils.showMsg(
                            mApplication,
                            "请先检查蓝牙连接或者设备是否绑定成功",
                            Gravity.CENTER,
                        )
                    }
                },
            )
        }
    }

    /**
     * Re-reads the card JSON on every resume, falling back to 0 for missing keys.
     * card_carBarrellock is only filled while it is still 0. The method also refreshes a visible
     * permission dialog and sends event (29, 1) each time.
     */
    override fun onResume() {
        super.onResume()
        // 通过解析json更新UI
        val mjsonstr = mApplication.spHelper.getStringParameter("sp_json_type", "default")
        if ("default" != mjsonstr) {
            try {
                mjsonUpdate = JSONObject(mjsonstr)
                mApplication.card_jsonversion = mjsonUpdate!!.optInt("card_jsonversion", 0)
                mApplication.card_autoFlame = mjsonUpdate!!.optInt("card_autoFlame", 0)
                mApplication.card_warnType = mjsonUpdate!!.optInt("card_warnType", 0)
                if (mApplication.card_carBarrellock == 0) {
                    mApplication.card_carBarrellock =
                        mjsonUpdate!!.optInt("card_carBarrellock", 0)
                }
                mApplication.card_carbtConnect = mjsonUpdate!!.optInt("card_carbtConnect", 0)
                mApplication.card_startType = mjsonUpdate!!.optInt("card_startType", 0)
                mApplication.card_carspeedWarnSwitch = mjsonUpdate!!.optInt("card_carspeedWarnSwitch", 0)
                LogUtils.i("CarSet", "-----mjsonUpdate---- $mjsonUpdate")
            } catch (e: Exception) {
                LogUtils.e("CarSet", "-----mjsonUpdate----" + e.message)
            }
        }
        if (mCustomPromissDialog != null && mCustomPromissDialog!!.isShowing()) {
            mCustomPromissDialog!!.updateState()
        }
        mApplication.bleCTools?.sendEventSate(29, 1)
    }

    /**
     * The OTA manager is released but the field is not cleared. Resetting isBindHid makes later
     * passive HID refreshes return early until HID is bound again.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mOTAManager != null) {
            mOTAManager!!.release()
        }
        mApplication.bleCTools.unregistBleLissenner(mBleLisernner, localClassName)
        mApplication.bleCTools.isBindHid = false
    }

    /**
     * Needs BLE. The popup and its menu are inflated once and reused.
     */
    fun showDistancePopWindow(view: View) {
        if (!mApplication.bleCTools.isBleConnect) {
            ToastUtils.showMsg(this@CarSetActivity, "蓝牙未连接", Gravity.CENTER)
            return
        }
        if (mDistancePop == null) {

            mDistancePop = PopupMenu(this@CarSetActivity, view)
            val inflater = mDistancePop!!.menuInflater
            inflater.inflate(R.menu.distance_menu, mDistancePop!!.menu)
            mDistancePop!!.setOnMenuItemClickListener(menuItemClickListener)
        }
        mDistancePop!!.show()
    }

    /**
     * Near, middle and far send 0, 1 and 2. The success toast is shown before the command is sent.
     * Every branch returns false.
     */
    val menuItemClickListener: PopupMenu.OnMenuItemClickListener =
        PopupMenu.OnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_near -> {
                    ToastUtils.showMsg(this@CarSetActivity, "设置成功", Gravity.CENTER)
                    mApplication.bleCTools.sendDistanceAuto(0)
                    return@OnMenuItemClickListener false
                }

                R.id.menu_mid -> {
                    ToastUtils.showMsg(this@CarSetActivity, "设置成功", Gravity.CENTER)
                    mApplication.bleCTools.sendDistanceAuto(1)
                    return@OnMenuItemClickListener false
                }

                R.id.menu_far -> {
                    ToastUtils.showMsg(this@CarSetActivity, "设置成功", Gravity.CENTER)
                    mApplication.bleCTools.sendDistanceAuto(2)
                    return@OnMenuItemClickListener false
                }

                else -> return@OnMenuItemClickListener false
            }
        }

    /**
     * Does nothing when write-storage permission is already granted; otherwise it fills the
     * permission dialog with one entry using request code 33 and shows it.
     */
    private fun initPermission() {
        if (ContextCompat.checkSelfPermission(
                this@CarSetActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            if (mCustomPromissDialog == null) {
                mCustomPromissDialog = CustomPromissDialog(this@CarSetActivity)
            }
            mCustomPromissDialog!!.cleandatelist()
            mCustomPromissDialog!!.setDialogTitle("存储权限申请")
            mCustomPromissDialog!!.setCancelable(true)
            mCustomPromissDialog!!.setDialogPrimiss_mode(1)
            mCustomPromissDialog!!.setDialogContent(
                getResources().getString(R.string.app_name) +
                    "需要存储权限才能使用相关功能",
            )
            mCustomPromissDialog!!
                .addPermiss(
                    "存储权限",
                    "用于更新和升级--始终允许",
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    33,
                )
            mCustomPromissDialog!!.showDialog()
        }
    }

    /**
     * Request codes 32 to 35 are reported to the permission dialog as 1 when granted and 0
     * otherwise, and an empty result array counts as denied. These branches expect
     * mCustomPromissDialog to exist; other codes go to the superclass.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            32 -> if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mCustomPromissDialog!!.setPermissState(
                    32,
                    1,
                )
            } else {
                mCustomPromissDialog!!.setPermissState(
                    32,
                    0,
                )
            }

            33 -> if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mCustomPromissDialog!!.setPermissState(
                    33,
                    1,
                )
            } else {
                mCustomPromissDialog!!.setPermissState(
                    33,
                    0,
                )
            }

            34 -> if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mCustomPromissDialog!!.setPermissState(
                    34,
                    1,
                )
            } else {
                mCustomPromissDialog!!.setPermissState(
                    34,
                    0,
                )
            }

            35 -> if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mCustomPromissDialog!!.setPermissState(
                    35,
                    1,
                )
            } else {
                mCustomPromissDialog!!.setPermissState(
                    35,
                    0,
                )
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
