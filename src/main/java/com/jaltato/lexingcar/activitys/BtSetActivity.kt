/*
 * Runs a settings screen for a Bluetooth-connected vehicle controller, reading a configuration
 * block through mApplication's bleCTools helper and writing user changes back. onCreate reads the
 * isShow and show_mode extras, wires every control in init, then registers mIBleDateCallback and
 * requests a read with readBleEBA2. The callback copies voltages, a state byte and the mileage
 * ratio into fields and widgets. Commands that need confirming go through
 * showmDialogBleDatedialog, which records the action in mDialogOnlickType so one shared confirm
 * handler knows what to send. limi_speech_pro, the voltage fields and the application's
 * ecu_cmd_mode are shared between the callback, the listeners and that confirm handler.
 */
package com.jaltato.lexingcar.activitys

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.Toast
import com.gyf.immersionbar.ImmersionBar
import com.jaltato.lexingcar.R
import com.jaltato.lexingcar.databinding.ActivityBtSetBinding
import com.jaltato.lexingcar.interfaces.IBleDateCallback
import com.jaltato.lexingcar.log.LogUtils
import com.jaltato.lexingcar.utils.ToastUtils
import com.jaltato.lexingcar.views.BtSetBrterryWindow
import com.jaltato.lexingcar.views.CustomDialog
import java.math.BigDecimal

/**
 * Every Bluetooth call goes through mApplication?.bleCTools, so when either is null most sends are
 * skipped by the safe calls, while the !! accesses throw instead.
 */
class BtSetActivity : BaseActivity() {
    /**
     * Set in onCreate before init runs; all widget access goes through it.
     */
    var binding: ActivityBtSetBinding? = null

    /**
     * Built on the first showmDialogBleDatedialog call and reused afterwards, so its confirm
     * listener is attached only once.
     */
    var mDialogBleDate: CustomDialog? = null
     /**
      * Holds the type last passed to showmDialogBleDatedialog; onConfirmClick branches on it: 1
      * writes voltages, 2 resets, 3 writes the mileage ratio, 4 to 6 switch modes, and 255 sends
      * nothing.
      */
     var mDialogOnlickType: Int = 0
    /**
     * Comes from the show_mode extra with default 0; in init, 0 hides the mileage-ratio row and
     * the power-config row.
     */
    var show_mode : Int? = 0
    /**
     * Copied from byte 1 of read_BleEBA2_date; when the voltage switch is turned on, a nonzero
     * value selects the longer hint text.
     */
    var state = 0

    /**
     * Both voltages are kept in tenths of a volt: the editors show the value divided by 10, and
     * the OK button multiplies input by 10, so typing 54.6 stores 546.0.
     */
    var voltage_full = 0.0
    var voltage_under = 0.0
    /**
     * 0 means the common radio button and 1 means the maichong button; command values sent in mode
     * 1 are the mode-0 values plus 16, e.g. 2 becomes 18. Only mRadioGroupChangeListener sets it.
     */
    var limi_speech_pro = 0

    /**
     * Mileage ratio in tenths, taken from byte 8 of the read buffer and shown as "1:" plus the
     * value divided by 10, so 15 displays as 1:1.5.
     */
    var limiter_number = 0.0
     /**
      * Created in init, with mPopWindowClikeLisenner attached as its click listener.
      */
     var mBtSetBrterryWindow: BtSetBrterryWindow? = null

    //蓝牙数据回调
    var mIBleDateCallback = object: IBleDateCallback {
        // Reads the shared read_BleEBA2_date buffer held by bleCTools rather than bs; the !!
        // throws if that buffer is null.
        override fun ble_rcv_BEA2(bs: ByteArray?) {
            val  write_BleEBA2_date = mApplication?.bleCTools?.read_BleEBA2_date
            state = write_BleEBA2_date!![1].toInt()
            // runOnUiThread runs the block immediately when already on the main thread and
            // otherwise posts it, so widget updates always happen on the main thread.
            runOnUiThread {
                // BleVoltageByteToDouble returns tenths of a volt, which the editors divide by 10,
                // so 546.0 shows as "54.6".
                voltage_full = mApplication?.bleCTools?.BleVoltageByteToDouble(0)!!
                voltage_under = mApplication?.bleCTools?.BleVoltageByteToDouble(1)!!
                if(binding?.ediVoltageEleUnder!=null) {
                    binding?.ediVoltageEleUnder?.setText((voltage_under / 10).toString())
                }
                if(binding?.ediVoltageEleFull!=null) {
                    binding?.ediVoltageEleFull?.setText((voltage_full / 10).toString())
                }
                if(binding?.carSetEcuJiesu!=null){
                    binding?.carSetEcuJiesu!!.updateView()
                }
                mApplication?.getYiBiaoDeviceMsg(11,3)
                // Checking a button fires mRadioGroupChangeListener once it is attached, which
                // writes back the same limi_speech_pro value.
                if(limi_speech_pro==0){
                    if(binding?.carSetRadioGrop!=null){
                        binding?.carSetRadioGrop!!.check(R.id.car_set_radiobtn_common)
                    }
                }else if((limi_speech_pro==1)){
                    if(binding?.carSetRadioGrop!=null){
                        binding?.carSetRadioGrop!!.check(R.id.car_set_radiobtn_maichong)
                    }
                }

            }
            // A second block queued after the first; it reads byte 8 again at the moment it runs.
            runOnUiThread {
                limiter_number = mApplication?.bleCTools?.read_BleEBA2_date!![8].toDouble()
                if(binding?.txtMili!=null){
                    binding?.txtMili?.setText("1:"+(limiter_number/10))
                }
            }
        }
    }
    /**
     * One listener object serves two groups: the speed-limit mode group and the command mode
     * group. The button ids differ, so one when handles both. Selecting a command mode stores
     * ecu_cmd_mode on the application, which the factory-reset confirm later reads, and recolors
     * the two command buttons. NewApi is suppressed because getColor(int, Theme) needs API 23.
     */
    var mRadioGroupChangeListener: RadioGroup.OnCheckedChangeListener = object : RadioGroup.OnCheckedChangeListener {
        @SuppressLint("NewApi")
        override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
            when(checkedId){
                R.id.car_set_radiobtn_maichong ->limi_speech_pro=1
                R.id.car_set_radiobtn_common ->
                    limi_speech_pro=0

                R.id.car_set_radiobtn_cmd_sing->{
                    mApplication?.ecu_cmd_mode=1
                    binding?.carSetRadiobtnCmdAll?.setTextColor(resources.getColor(R.color.castomUnSelectorText,null))
                    binding?.carSetRadiobtnCmdSing?.setTextColor(resources.getColor(R.color.costom_activity_title_bg_bule,null))
                }
                R.id.car_set_radiobtn_cmd_all->{
                    mApplication?.ecu_cmd_mode=0
                    binding?.carSetRadiobtnCmdAll?.setTextColor(resources.getColor(R.color.costom_activity_title_bg_bule,null))
                    binding?.carSetRadiobtnCmdSing?.setTextColor(resources.getColor(R.color.castomUnSelectorText,null))
                }
            }
        }
    }
    /**
     * The branch is chosen by bleCTools.beterry_number rather than by position. Indexes 0 to 2
     * send sendBeterryNumber(0, 48/60/72) and indexes 3 to 5 send sendBeterryNumber(1, 48/60/72).
     * Any other value does nothing.
     */
    val mPopWindowClikeLisenner: BtSetBrterryWindow.PopWindowClikeLisenner = object : BtSetBrterryWindow.PopWindowClikeLisenner {
        override fun onWindowClike(position: Int) {
            if (mApplication?.bleCTools?.beterry_number == 0) {
                binding?.txtPowerBeterry!!.setText("铅酸48V")
                mApplication?.bleCTools?.sendBeterryNumber(0, 48)
                // Blocks the calling thread 100 ms between the battery write and the follow-up
                // event write.
                Thread.sleep(100)
                // The follow-up is sent only when getYiBiaoDeviceMsg(11,3) returns 1. The event is
                // 12, with 2, 3 or 4 by voltage, plus 16 in mode 1; for example, index 4 in mode 1
                // sends sendBeterryNumber(1,60) and then sendEventSate(12,19).
                if(mApplication?.getYiBiaoDeviceMsg(11,3)==1){
                    if (limi_speech_pro == 0) {
                        mApplication?.bleCTools?.sendEventSate(12, 2)
                    } else if (limi_speech_pro == 1) {
                        mApplication?.bleCTools?.sendEventSate(12, 18)
                   }
                }
             }
            else if (mApplication?.bleCTools?.beterry_number == 1) {
                binding?.txtPowerBeterry!!.setText("铅酸60V")
                mApplication?.bleCTools?.sendBeterryNumber(0, 60)
                Thread.sleep(100)
                if(mApplication?.getYiBiaoDeviceMsg(11,3)==1){
                    if (limi_speech_pro == 0) {
                        mApplication?.bleCTools?.sendEventSate(12, 3)
                    } else if (limi_speech_pro == 1) {
                        mApplication?.bleCTools?.sendEventSate(12, 19)
                    }
                }
             }
            else if (mApplication?.bleCTools?.beterry_number == 2) {
                binding?.txtPowerBeterry!!.setText("铅酸72V")
                mApplication?.bleCTools?.sendBeterryNumber(0, 72)
                Thread.sleep(100)
                if(mApplication?.getYiBiaoDeviceMsg(11,3)==1){
                    if (limi_speech_pro == 0) {
                        mApplication?.bleCTools?.sendEventSate(12, 4)
                    } else if (limi_speech_pro == 1) {
                        mApplication?.bleCTools?.sendEventSate(12, 20)
                    }
                }
             }
            else if (mApplication?.bleCTools?.beterry_number == 3) {
                binding?.txtPowerBeterry!!.setText("锂电池48V")
                mApplication?.bleCTools?.sendBeterryNumber(1, 48)
                Thread.sleep(100)
                if(mApplication?.getYiBiaoDeviceMsg(11,3)==1){
                    if (limi_speech_pro == 0) {
                        mApplication?.bleCTools?.sendEventSate(12, 2)
                    } else if (limi_speech_pro == 1) {
                        mApplication?.bleCTools?.sendEventSate(12, 18)
                    }
                }
             }
            else if (mApplication?.bleCTools?.beterry_number == 4) {
                binding?.txtPowerBeterry!!.setText("锂电池60V")
                mApplication?.bleCTools?.sendBeterryNumber(1, 60)
                Thread.sleep(100)
                if(mApplication?.getYiBiaoDeviceMsg(11,3)==1){
                    if (limi_speech_pro == 0) {
                        mApplication?.bleCTools?.sendEventSate(12, 3)
                    } else if (limi_speech_pro == 1) {
                        mApplication?.bleCTools?.sendEventSate(12, 19)
                    }
                }
            }
            else if (mApplication?.bleCTools?.beterry_number == 5) {
                binding?.txtPowerBeterry!!.setText("锂电池72V")
                mApplication?.bleCTools?.sendBeterryNumber(1, 72)
                Thread.sleep(100)
                if(mApplication?.getYiBiaoDeviceMsg(11,3)==1){
                    if (limi_speech_pro == 0) {
                        mApplication?.bleCTools?.sendEventSate(12, 4)
                    } else if (limi_speech_pro == 1) {
                        mApplication?.bleCTools?.sendEventSate(12, 20)
                    }
                }
            }
        }
    }

    /**
     * Order matters here. The binding must exist before setContentView and init, and IsshowOther
     * and show_mode must be set before init reads them. The read is requested only after
     * registering the callback, so its result can reach mIBleDateCallback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBtSetBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        ImmersionBar.with(this).init();
        // The default is true; false makes init hide the speed-adjust and mileage-reset controls
        // instead of wiring them.
        IsshowOther = intent.getBooleanExtra("isShow",true)
        show_mode = intent.getIntExtra("show_mode",0)
        init()
        mApplication?.bleCTools?.regisIBleDateCallback(mIBleDateCallback)
        mApplication?.bleCTools?.readBleEBA2()
        // Firmware versions below 7 force command mode 0 before the radio state is restored.
        // check() then fires mRadioGroupChangeListener, attached in init, which writes the same
        // ecu_cmd_mode back and repeats the recolor.
        if(mApplication!!.GetVersionNuber()<7){
            mApplication!!.ecu_cmd_mode=0
        }
        if(mApplication!!.ecu_cmd_mode==0){
            binding?.carSetRadioGropCmd?.check(R.id.car_set_radiobtn_cmd_all)
            binding?.carSetRadiobtnCmdAll?.setTextColor(resources.getColor(R.color.costom_activity_title_bg_bule,null))
            binding?.carSetRadiobtnCmdSing?.setTextColor(resources.getColor(R.color.castomUnSelectorText,null))
        }else{
            binding?.carSetRadioGropCmd?.check(R.id.car_set_radiobtn_cmd_sing)
            binding?.carSetRadiobtnCmdAll?.setTextColor(resources.getColor(R.color.castomUnSelectorText,null))
            binding?.carSetRadiobtnCmdSing?.setTextColor(resources.getColor(R.color.costom_activity_title_bg_bule,null))
        }
    }
    /**
     * Applies visibility rules from show_mode and device messages, seeds the limit-speed switch
     * from the current buffer, attaches all listeners and opens the type-255 warning dialog on
     * every entry.
     */
    private fun init() {
        if(show_mode==0){
            binding?.relMiliter?.visibility= View.GONE
            binding?.powerConfig?.visibility= View.GONE
        }
        // When device message (13,4) equals 1, the speed-adjust and battery rows are hidden.
        if(mApplication?.getYiBiaoDeviceMsg(13,4)==1){
            binding?.refreshSpeech?.visibility= View.GONE
            binding?.refreshSpeechHini?.visibility= View.GONE
            binding?.linSpeech?.visibility= View.GONE
            binding?.linPowerBeterry?.visibility= View.GONE
        }
        if(mApplication?.GetVersionNewstype()==2||mApplication?.GetVersionNewstype()==1){
            if(!mApplication!!.IsHouZhuang()){
                mApplication?.GetDevices().equals("HB-511")
            }
        }
        // Uses the low nibble of byte 13 of the buffer as it stands at init time, before onCreate
        // requests a fresh read. The switch is checked only when the nibble is 0, so 0x20 checks
        // it and 0x21 leaves it unchecked. The !! throws if the buffer is null.
        binding?.limitSpeech?.isChecked = (mApplication?.bleCTools?.read_BleEBA2_date?.get(13)!!.toByte().toInt().and(0x0f).toByte()) <= 0

        binding?.limitSpeech?.setOnCheckedChangeListener( object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // isPressed filters out changes that do not come from a user press, so only user
                // toggles send commands.
                if(!binding?.limitSpeech?.isPressed!!){
                    return
                }
                // Two command forms are used. When device message (11,3) is 1, the switch sends
                // event 12 with 0 or 1, or 16 or 17 in mode 1. Otherwise it sends sendDistanceAuto
                // with 2 when checked and 0 when not.
                if(mApplication?.getYiBiaoDeviceMsg(11,3)==1){
                    if(isChecked){
                        if(limi_speech_pro==0) {
                            mApplication?.bleCTools?.sendEventSate(12, 0)
                        }else if(limi_speech_pro==1){
                            mApplication?.bleCTools?.sendEventSate(12, 16)
                        }
                    }else{
                        if(limi_speech_pro==0) {
                            mApplication?.bleCTools?.sendEventSate(12, 1)
                        }else if(limi_speech_pro==1){
                            mApplication?.bleCTools?.sendEventSate(12, 17)
                        }
                    }
                }else{
                    if(isChecked){
                        mApplication?.bleCTools?.sendDistanceAuto(2)
                    }else{
                        mApplication?.bleCTools?.sendDistanceAuto(0)
                    }
                }
            }
        })
        if(mApplication?.getYiBiaoDeviceMsg(11,3)==1){

            binding?.carSetRadioGrop?.visibility= View.GONE
        }else{
            binding?.carSetRadioGrop?.visibility= View.GONE
        }
        // limi_speech_pro is still 0 here, so the common button gets checked; the listener is
        // attached afterwards, so this check does not trigger it.
        if(limi_speech_pro==0){
            binding?.carSetRadioGrop?.check(R.id.car_set_radiobtn_common)
        }else if((limi_speech_pro==1)){
            binding?.carSetRadioGrop?.check(R.id.car_set_radiobtn_maichong)
        }
        binding?.carSetRadioGrop?.setOnCheckedChangeListener(mRadioGroupChangeListener)
        binding?.carSetRadioGropCmd?.setOnCheckedChangeListener(mRadioGroupChangeListener)

        // This first call also builds mDialogBleDate and its confirm listener, whose handler has
        // no branch for 255.
        showmDialogBleDatedialog(255)

        binding?.relResetFactry?.setOnClickListener{
            showmDialogBleDatedialog(2)
        }
        binding?.relCarSetdianmo?.setOnClickListener{
            showmDialogBleDatedialog(4)
        }
        binding?.relCarSetqingmomo?.setOnClickListener{
            showmDialogBleDatedialog(5)
        }
        binding?.relCarSetguobiao?.setOnClickListener{
            showmDialogBleDatedialog(6)
        }
        binding?.relMiliter?.setOnClickListener{
            // readBleEBA2 also issues a new read; a return value of 2 blocks the ratio dialog with
            // a toast.
            if(mApplication?.bleCTools?.readBleEBA2() ==2){
                ToastUtils.showMsg(this,"当前版本不支持，请更新到最新版本",Gravity.CENTER)
                return@setOnClickListener
            }
            showmDialogBleDatedialog(3)
        }
        // Turning the switch on reveals the voltage editors and shows the OK button only when
        // readBleEBA2 does not return 2. The hint comes from byte 1 of the buffer as it is now.
        // Turning it off hides everything and restores the short hint.
        binding?.voltageEleSwitch?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    binding?.linVoltageEle?.visibility= View.VISIBLE
                    if(mApplication?.bleCTools?.readBleEBA2() ==2){
                        binding?.btnVoltageEleOk?.visibility= View.GONE
                        ToastUtils.showMsg(this@BtSetActivity,"当前版本不支持，请更新到最新版本",Gravity.CENTER)
                    }else{
                        binding?.btnVoltageEleOk?.visibility= View.VISIBLE
                    }
                    state=mApplication?.bleCTools?.read_BleEBA2_date!![1].toInt()
                    if (state != 0) {
                        binding?.txtVoltageEleHini?.setText("配置电压显示格数，满电电压>欠压;当前电压：")
                    } else {
                        binding?.txtVoltageEleHini?.setText("配置电压显示格数，满电电压>欠压")
                    }
                } else {
                    binding?.linVoltageEle?.visibility= View.GONE
                    binding?.btnVoltageEleOk?.visibility= View.GONE
                    binding?.txtVoltageEleHini?.setText("配置电压显示格数，满电电压>欠压")
                }
            }
        })
        // Input is parsed with BigDecimal and scaled to tenths. An empty field keeps the previous
        // value, which may come from the device. Each value must be above 20 and below 2000 (2 V
        // to 200 V). Full must exceed under by more than 20. For example, 54.6 and 42.0 give 546 -
        // 420 = 126, which opens the type-1 dialog. Non-numeric text throws and is caught, so
        // nothing happens.
        binding?.btnVoltageEleOk?.setOnClickListener(){
            try {
                if(!TextUtils.isEmpty(binding?.ediVoltageEleFull?.text)){
                    voltage_full = BigDecimal(binding?.ediVoltageEleFull!!.text.toString()).toDouble() * 10
                }
                if(!TextUtils.isEmpty(binding?.ediVoltageEleUnder?.text)){
                    voltage_under = BigDecimal(binding?.ediVoltageEleUnder?.text.toString()).toDouble() * 10
                }
                if(voltage_full>=2000 || voltage_under>=2000){
                    ToastUtils.showMsg(application,"电压设置过大，不能超过200V",Gravity.CENTER)
                    return@setOnClickListener
                }
                if(voltage_full<=20 || voltage_under<=20){
                    ToastUtils.showMsg(application,"电压设置过小",Gravity.CENTER)
                    return@setOnClickListener
                }
                if((voltage_full-voltage_under)>20){
                    showmDialogBleDatedialog(1)
                }else{
                    ToastUtils.showMsg(application,"满电必须大于欠压2V以上",Gravity.CENTER)
                }
            }catch (e:Exception){

            }
        }
        // A new popup is built on each init and wired to mPopWindowClikeLisenner.
        mBtSetBrterryWindow = BtSetBrterryWindow(this)
        mBtSetBrterryWindow?.SetOnClikLisennr(mPopWindowClikeLisenner)
        // Labels follow the same index mapping as mPopWindowClikeLisenner; an index outside 0 to 5
        // leaves the label unchanged.
        if (mApplication?.bleCTools?.beterry_number == 0) {
            binding?.txtPowerBeterry!!.setText("铅酸48V")
        } else if (mApplication?.bleCTools?.beterry_number == 1) {
            binding?.txtPowerBeterry!!.setText("铅酸60V")
        } else if (mApplication?.bleCTools?.beterry_number == 2) {
            binding?.txtPowerBeterry!!.setText("铅酸72V")
        } else if (mApplication?.bleCTools?.beterry_number == 3) {
            binding?.txtPowerBeterry!!.setText("锂电池48V")
        } else if (mApplication?.bleCTools?.beterry_number == 4) {
            binding?.txtPowerBeterry!!.setText("锂电池60V")
        } else if (mApplication?.bleCTools?.beterry_number == 5) {
            binding?.txtPowerBeterry!!.setText("锂电池72V")
        }
        binding?.txtPowerBeterry?.setOnClickListener {
            mBtSetBrterryWindow!!.showAsDropDown(binding?.txtPowerBeterry)
        }
        // isSave toggles speed-adjust mode: starting sends sendMileSet(1) and saving sends 2. The
        // plus and minus buttons send 3 and 4, and mileage reset sends 0. onDestroy sends 2 if the
        // mode is still active.
        if(IsshowOther) {
            if (isSave) {
                binding?.refreshSpeech?.text = "保存调速"
                binding?.linSpeech?.visibility = View.VISIBLE
            } else {
                binding?.refreshSpeech?.text = "开始调速"
                binding?.linSpeech?.visibility = View.GONE
            }
            binding?.refreshSpeech?.setOnClickListener {
                if (isSave) {
                    isSave = false
                    binding?.refreshSpeech?.text = "开始调速"
                    binding?.linSpeech?.visibility = View.GONE
                    mApplication?.bleCTools?.sendMileSet(2)
                    Toast.makeText(this, "保存调速", Toast.LENGTH_SHORT).show()

                } else {
                    isSave = true
                    binding?.refreshSpeech?.text = "保存调速"
                    binding?.linSpeech?.visibility = View.VISIBLE
                    mApplication?.bleCTools?.sendMileSet(1)
                    Toast.makeText(this, "开始调速", Toast.LENGTH_SHORT).show()
                }
            }
            binding?.add?.setOnClickListener {
                mApplication?.bleCTools?.sendMileSet(3)
                Toast.makeText(this, "调速加", Toast.LENGTH_SHORT).show()
            }

            binding?.sub?.setOnClickListener {
                mApplication?.bleCTools?.sendMileSet(4)
                Toast.makeText(this, "调速减", Toast.LENGTH_SHORT).show()
            }

            binding?.refreshMileage?.setOnClickListener {
                Toast.makeText(this, "里程清零", Toast.LENGTH_SHORT).show()
                mApplication?.bleCTools?.sendMileSet(0)
            }
        }else{
            binding?.linSpeech?.visibility= View.GONE
            binding?.refreshSpeech?.visibility= View.GONE
            binding?.refreshMileage?.visibility= View.GONE
        }
    }

    /**
     * Stores the type before anything else so the shared confirm handler acts on the latest
     * request. The first call builds the dialog, sets text for the type and attaches the listener;
     * later calls only change the text and editor visibility. The dialog is shown only if it is
     * not already showing.
     */
    fun showmDialogBleDatedialog(type: Int) {
        mDialogOnlickType = type
        if (mDialogBleDate == null) {
            mDialogBleDate = CustomDialog(this)
            mDialogBleDate!!.setDialogTitle("提示")
            when(type) {
                1 -> {
                    mDialogBleDate!!.setEdishow(false,null)
                    // Divides the tenths back to volts for the prompt, so 546 and 420 read as 54.6
                    // and 42.0.
                    mDialogBleDate!!.setDialogContent("确定将电压配置为-满电:" + (voltage_full/10) + "-欠压:" + (voltage_under/10))
    
                }
                2 -> {
                    mDialogBleDate!!.setEdishow(false,null)
                    mDialogBleDate!!.setDialogContent("确定恢复出厂")
                }

                3 -> {
                    mDialogBleDate!!.setEdishow(true,"里程比例")
                    mDialogBleDate!!.setDialogContent("请输入里程比例")
                }
                4,5,6 -> {
                    mDialogBleDate!!.setEdishow(false,null)
                    mDialogBleDate!!.setDialogContent("确定切换模式：车辆支持才能切换，否则可能会被锁定，请谨慎操作")
                }
                255 -> {
                    mDialogBleDate!!.setEdishow(false,null)
                    mDialogBleDate!!.setDialogContent("高级设置模式请谨慎操作，如设置不成功，请更新到最新版本")
                }
            }
            mDialogBleDate!!.setDialogconfirmbtn("确定")
            mDialogBleDate!!.setDialogcancel("取消")
            mDialogBleDate!!.setOnDialogActionClickListener(object : CustomDialog.OnDialogActionClickListener {
                override fun onTextTitleClick() {}
                // Branches on mDialogOnlickType at the moment of confirmation, not on the type
                // used when the dialog was built.
                override fun onConfirmClick() {
                    if (mDialogOnlickType == 1) {
                        // Fills the shared write buffer in place with low byte first. Byte 1 is
                        // 0xff, bytes 2-3 hold full, bytes 4-5 hold under, bytes 6-7 hold under
                        // plus 10 (1 V higher), and byte 8 is 0. For example, full 546 gives 0x22
                        // 0x02, under 420 gives 0xA4 0x01, and 430 gives 0xAE 0x01.
                        val write_BleEBA1_date = mApplication?.bleCTools?.write_BleEBA1_date
                        write_BleEBA1_date!![1] = 0xff.toByte()
                        write_BleEBA1_date!![2] = voltage_full.toInt().toByte()
                        write_BleEBA1_date!![3] = (voltage_full.toInt() shr 8).toByte()
                        write_BleEBA1_date!![6] = ((voltage_under + 10).toInt() and 0x00ff).toByte()
                        write_BleEBA1_date!![7] = ((voltage_under + 10).toInt() shr 8 and 0x00ff).toByte()
                        write_BleEBA1_date!![4] = (voltage_under.toInt() and 0x00ff).toByte()
                        write_BleEBA1_date!![5] = (voltage_under.toInt() shr 8 and 0x00ff).toByte()
                        write_BleEBA1_date!![8] = 0
                        // A return of 1 counts as success; after 100 ms a new read is requested so
                        // the callback refreshes the displayed values.
                        if (mApplication?.bleCTools?.writeBleEBA1(mApplication?.bleCTools?.write_BleEBA1_date) == 1) {
                            ToastUtils.showMsg(application, "操作成功",Gravity.CENTER)
                            Thread.sleep(100)
                            mApplication?.bleCTools?.readBleEBA2();
                        } else {
                            ToastUtils.showMsg(application, "操作失败",Gravity.CENTER)
                        }
                    } else if (mDialogOnlickType == 2) {
                        // Factory reset sends event 28 with 0 in command mode 0 and 2 otherwise;
                        // the success toast does not depend on any returned result.
                        if(mApplication?.ecu_cmd_mode==0) {
                            mApplication?.bleCTools?.sendEventSate(28, 0)
                        }else{
                            mApplication?.bleCTools?.sendEventSate(28, 2)
                        }
                        ToastUtils.showMsg(application, "操作成功",Gravity.CENTER)
                    } else if (mDialogOnlickType == 4) {
                        if(mApplication?.ecu_cmd_mode==0) {
                            // Types 4, 5 and 6 send event 53 with 20, 21 and 22 respectively,
                            // whatever the command mode.
                            mApplication?.bleCTools?.sendEventSate(53, 20)
                        }else{
                            mApplication?.bleCTools?.sendEventSate(53, 20)
                        }
                        ToastUtils.showMsg(application, "操作成功",Gravity.CENTER)
                    } else if (mDialogOnlickType == 5) {

                        if(mApplication?.ecu_cmd_mode==0) {
                            mApplication?.bleCTools?.sendEventSate(53, 21)
                        }else{
                            mApplication?.bleCTools?.sendEventSate(53, 21)
                        }
                        ToastUtils.showMsg(application, "操作成功",Gravity.CENTER)
                    } else if (mDialogOnlickType == 6) {
                        if(mApplication?.ecu_cmd_mode==0) {
                            mApplication?.bleCTools?.sendEventSate(53, 22)
                        }else{
                            mApplication?.bleCTools?.sendEventSate(53, 22)
                        }
                        ToastUtils.showMsg(application, "操作成功",Gravity.CENTER)
                    } else if (mDialogOnlickType == 3) {
                        try {
                            // The ratio is scaled by 10 and must lie in the range (0, 200], so
                            // "1.5" becomes 15. That value goes into byte 8, with byte 1 set to 0.
                            // Values above 127 are written as their low eight bits, so 200 goes
                            // out as 0xC8. Each return leaves onConfirmClick early, and parse
                            // errors are caught silently.
                            var msgranage = mDialogBleDate?.edimsg
                            if(TextUtils.isEmpty(msgranage)){
                                ToastUtils.showMsg(application, "输入不正确",Gravity.CENTER)
                                return
                            }
                            if (msgranage != null) {
                                limiter_number = BigDecimal(msgranage).toDouble() * 10
                            }
                            if(limiter_number>200) {
                                ToastUtils.showMsg(application, "里程比列不能超过20倍",Gravity.CENTER)
                                return
                            }
                            if(limiter_number<=0){
                                ToastUtils.showMsg(application, "里程比列不能小于等于0",Gravity.CENTER)
                                return
                            }

                            val write_BleEBA1_date = mApplication?.bleCTools?.write_BleEBA1_date
                            write_BleEBA1_date!![1] = 0
                            write_BleEBA1_date!![8] = limiter_number.toInt().toByte()
                            if (mApplication?.bleCTools?.writeBleEBA1(mApplication?.bleCTools?.write_BleEBA1_date) == 1) {
                                ToastUtils.showMsg(application, "操作成功",Gravity.CENTER)
                                Thread.sleep(100)
                                mApplication?.bleCTools?.readBleEBA2();
                            } else {
                                ToastUtils.showMsg(application, "操作失败",Gravity.CENTER)
                            }

                        } catch (e: Exception) {

                        }
                    }
                }

                override fun onCancelClick() {}
            })
        } else {
            when(type) {
                1 -> {
                    mDialogBleDate!!.setEdishow(false,null)
                    mDialogBleDate!!.setDialogContent("确定将电压配置为-满电:" + (voltage_full/10) + "-欠压:" + (voltage_under/10))
                }
                2 -> {
                    mDialogBleDate!!.setEdishow(false,null)
                    mDialogBleDate!!.setDialogContent("确定恢复出厂")
                }

                3 -> {
                    mDialogBleDate!!.setEdishow(true,"里程比例")
                    mDialogBleDate!!.setDialogContent("请输入里程比例")
                }
                4,5,6 -> {
                    mDialogBleDate!!.setEdishow(false,null)
                    mDialogBleDate!!.setDialogContent("确定切换模式：车辆支持才能切换，否则可能会被锁定，请谨慎操作")
                }
            }
        }
        try {
            // Show failures, such as an exception from the window, are logged instead of crashing.
            if(mDialogBleDate?.isShowing == false&&mDialogBleDate!=null) {
                mDialogBleDate?.show()
            }
        } catch (e: Exception) {
            LogUtils.e("dialog","---bt showBtHinidialog erorr---"+e?.message)
        }
    }

    override fun onPause() {
        super.onPause()
    }
    /**
     * If speed adjust is still active, sends the save command (2) before unregistering the data
     * callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(isSave) {
            mApplication?.bleCTools?.sendMileSet(2)
        }
        mApplication?.bleCTools?.unregisIBleDateCallback()
     }

  
    /**
     * IsshowOther is set from the isShow extra; isSave tracks whether speed-adjust mode is active.
     */
    var IsshowOther = false
    var isSave = false;
}
