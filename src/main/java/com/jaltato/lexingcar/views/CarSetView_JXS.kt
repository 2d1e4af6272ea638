/*
 * Shows one controller-setting row whose role comes from viewID (1 to 7, read from a layout
 * attribute) and changes that setting through PhoneApplication.bleCTools.sendJXSMode. updateView
 * parses incoming status bytes, caches the voltage class, the 72 V flag and the current-limit
 * ceiling, and prints this row's value. A click opens a lazily built PopupMenu for rows 1 to 4 or
 * a validating CustomDialog for rows 5 to 7. Both record the text to show on success and arm a
 * 5-second timeout on mHandler. updatedate handles the device reply, updates the row and cancels
 * the timeout; if no reply arrives, the handler toasts a failure.
 */
package com.jaltato.lexingcar.views

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.PopupMenu

import com.jaltato.lexingcar.PhoneApplication
import com.jaltato.lexingcar.R
import com.jaltato.lexingcar.log.LogUtils
import com.jaltato.lexingcar.utils.ToastUtils

@SuppressLint("NewApi")
class CarSetView_JXS : LinearLayout, View.OnClickListener {
    var mContext: Context? = null
    var mActivity: Activity? = null
    var mView: View? = null
    var layoutInflater: LayoutInflater? = null
    var carset_txt_msg: TextView? = null
    var carset_title: TextView? = null
    var carset_switch: Switch? = null
    var car_set_radioGrop: RadioGroup? = null
    /**
     * Row selector from styled attribute index 0. It is -1 when the attribute is absent and 0 with
     * the single-argument constructor. Any value outside 1 to 7 leaves the title unset and clicks
     * doing nothing.
     */
    var viewID: Int? = 0
    var mDialogCustom: CustomDialog? = null
    var mPhoneApplication: PhoneApplication? = null
    /**
     * Main-looper handler used only as a timer: message 1 is posted 5000 ms after a send and
     * removed when updatedate sees the reply, so its failure toast appears only when no reply
     * arrives in time.
     */
    val mHandler : Handler
    var mDistancePop : PopupMenu?=null
    /**
     * Set from the menu item title or from the dialog's formatted number before sending;
     * updatedate copies it into carset_txt_msg once the device accepts.
     */
    var mcur_PopupMenutemp : String? = null // 当前点击设置相关串口数据，用于更新当前点击设置值
    /**
     * Command code of the last popup send; for rows 1 to 4, updatedate reports success only when
     * the reply's cmdCode equals it. Dialog sends never set it.
     */
    var mcur_PopupMenu_cmdtemp : Int? = null // 当前点击设置相关串口数据，用于更新当前点击设置值
    /**
     * Pack voltage derived in updateView from data[1] bits 0-1 (1→48, 2→60, 3→72, else 48). It
     * stays -1 until the first updateView, and the dialog's overvoltage and undervoltage range
     * checks run only for 48, 60 or 72.
     */
    var mcurr_vol  :Int = -1
    /**
     * Taken from the top bit of data[0] in updateView; the default of 1 means the 72 V item is
     * offered if the menu is built before any status arrives.
     */
    var vol_tpye : Int =1; // 电压类型，为1时可选72V
    var mSeekBarChangeListener: SeekBar.OnSeekBarChangeListener = CarSetViewJxsSeekBarListener()


    /**
     * Builds only the handler and the limit: mContext and mActivity stay null and no layout is
     * inflated, so the row has no children and viewID stays 0.
     */
    constructor(context: Context) : super(context) {
        mHandler = object : Handler(Looper.getMainLooper()) {
            // Runs on the main thread; message 1 reaches this branch only if no updatedate call
            // removed it within the 5000 ms window.
            override fun dispatchMessage(msg: Message) {
                super.dispatchMessage(msg)
                when (msg.what) {
                    // 超时未收到回复则提示失败
                    1 -> {
                        ToastUtils.showMsg(mActivity!!, "设置失败", Gravity.CENTER)
                    }
                }
            }
        }
        xianliu_max = 80

    }

    /**
     * Current-limit ceiling for the row 5 dialog. This initializer runs before the constructor
     * bodies, which then set 80, and updateView raises it from data[10] when that byte exceeds 10.
     */
    var xianliu_max : Int?  =null

    /**
     * Layout-inflation constructor. The Activity cast throws ClassCastException for any
     * non-Activity context, so this view must be inflated from an Activity.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        mContext = context
        mActivity = context as Activity
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun dispatchMessage(msg: Message) {
                super.dispatchMessage(msg)
                when (msg.what) {
                    1 -> {
                        ToastUtils.showMsg(mActivity!!, "设置失败", Gravity.CENTER)
                    }
                }
            }
        }

        xianliu_max = 80
        layoutInflater = LayoutInflater.from(context)
        val ta = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.CaerSetView
        )
        // viewID is read before init because init picks the title and the click behaviour from it.
        viewID = ta?.getInt(0, -1)
        ta?.recycle()
        // initView must come first: init sets the title and listeners on the children that
        // initView looks up.
        initView()
        init()
    }

    /**
     * This constructor sets mActivity only when the context is an Activity; otherwise the dialog
     * and the timeout toast have no Activity to use.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        mContext = context
        mActivity = context as? Activity
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun dispatchMessage(msg: Message) {
                super.dispatchMessage(msg)
                when (msg.what) {
                    1 -> {
                        ToastUtils.showMsg(mActivity!!, "设置失败", Gravity.CENTER)
                    }
                }
            }
        }

        xianliu_max = 80
        layoutInflater = LayoutInflater.from(context)
        val ta = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.CaerSetView
        )
        viewID = ta?.getInt(0, -1)
        ta?.recycle()
        initView()
        init()
    }

    fun initView() {
        // A null context yields null here; an application object of another type makes the cast
        // throw.
        mPhoneApplication = mContext?.applicationContext as PhoneApplication?
        mView = layoutInflater?.inflate(R.layout.carsetview_layout_jxs,this)
        carset_txt_msg = mView?.findViewById(R.id.carset_txt_msg)
        carset_title = mView?.findViewById(R.id.carset_title)
        carset_switch = mView?.findViewById(R.id.carset_switch)
        car_set_radioGrop = mView?.findViewById(R.id.car_set_radioGrop)

    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun init() {
        // Titles depend only on viewID; the values 1 to 7 match the branches in updateView,
        // onClick and updatedate.
        when (viewID) {
            1->{
                carset_title?.text = "极速模式"
            }
            2->{
                carset_title?.text = "控制器电压"
            }
            3->{
                carset_title?.text = "速度等级"
            }
            4->{
                carset_title?.text = "设置软硬启动"
            }
            5->{
                carset_title?.text = "设置限流"
            }
            6->{
                carset_title?.text = "设置过压"
            }
            7->{
                carset_title?.text = "设置欠压"
            }

        }
        carset_switch?.setOnCheckedChangeListener(mOnCheckedChangeListener)
        // The whole row, not one child, is the click target that opens the popup or the dialog.
        setOnClickListener(this)
        car_set_radioGrop?.setOnCheckedChangeListener(mRadioGroupChangeListener)
    }

    /**
     * Requires non-null data of at least 11 bytes: indexes 0, 1 and 5 to 10 are read, and a
     * shorter array throws. cmdCode and error are not read.
     */
    fun updateView(cmdCode: Int, error: Int, data: ByteArray?){
        // Byte 10 read unsigned; e.g. 0x64 gives 100, which replaces the ceiling, while 10 or less
        // keeps the previous value (80 by default).
        val xian = data!![10].toInt()and 0xFF
        if(xian >10){
            xianliu_max = xian
        }
        // Bit 7 of data[0]. E.g. 0x80 becomes Int -128, ushr 7 then and 1 gives 1, so 72 V is
        // offered; 0x12 gives 0.
        vol_tpye =( data[0].toInt() ushr 7) and 0x01
        // Low two bits of data[1]; e.g. 0x32 gives 2, so mcurr_vol is 60, and 0 falls to the 48
        // default.
        val vol =data[1].toInt()and 0x03
        when(vol){
            1->{
                mcurr_vol =48
            }
            2->{
                mcurr_vol =60
            }
            3->{
                mcurr_vol =72
            }else->{
                mcurr_vol=48
            }
        }
        when (viewID) {
            1->{

                // Bit 1 of data[0]; e.g. 0x02 gives 1 and selects the first text.
                val lightState = (data[0].toInt() ushr 1) and 0x01
                if(lightState==1){
                    carset_txt_msg?.text = "关"
                }else{
                    carset_txt_msg?.text = "开"
                }
            }
            2->{
                // Same two bits as mcurr_vol, so the shown voltage and the dialog's ranges always
                // agree.
                when(data[1].toInt() and 0x03){
                    1->{
                        carset_txt_msg?.text = "48V"
                    }
                    2->{
                        carset_txt_msg?.text = "60V"
                    }
                    3->{
                        carset_txt_msg?.text = "72V"
                    }
                    else->{
                        carset_txt_msg?.text = "48V"
                    }
                }
            }
            3->{
                // Bits 4-5 of data[1]; e.g. 0x32 gives 3, the third mode, while 0 matches no
                // branch and leaves the previous text.
                when((data[1].toInt() ushr 4) and 0x03){
                    1->{
                        carset_txt_msg?.text = "节能模式"
                    }
                    2->{
                        carset_txt_msg?.text = "常规模式"
                    }
                    3->{
                        carset_txt_msg?.text = "运动模式"
                    }
                }
            }
            4->{
                // Bit 4 of data[0]; e.g. 0x10 gives 1, shown as hard start.
                var state = (data[0].toInt() ushr 4) and 0x01
                if(state== 1){
                    carset_txt_msg?.text= "硬启动"
                }else{
                    carset_txt_msg?.text= "软启动"
                }

            }
            5->{
                // Unsigned byte 5 in amperes; e.g. 0xC8 shows 200A.
                val xianlu = data[5].toInt() and 0xFF
                carset_txt_msg?.text = "${xianlu}A"
            }
            6->{
                // Infix and, shl and or share one precedence and group left to right, so this is
                // (hi shl 8) or lo. E.g. bytes 0x02 and 0x9E give 670, shown as 67.0V.
                val qianya = data[6].toInt() and 0xFF shl 8 or (data[7].toInt() and 0xFF)
                carset_txt_msg?.text = "${qianya / 10f}V"
            }
            7->{
                // Same big-endian tenths-of-a-volt decoding, from bytes 8 and 9.
                val qianya = data[8].toInt() and 0xFF shl 8 or (data[9].toInt() and 0xFF)
                carset_txt_msg?.text = "${qianya / 10f}V"
            }
        }
    }

    override fun onClick(v: View?) {
        when (viewID) {
            1, 2, 3, 4 -> {
                showDistancePopWindow1(v!!)
            }
            5 -> {
                showCostomDialog("设置限流","数值不得超过控制器实际范围","请输入限流值")
            }
            6 -> {
                showCostomDialog("设置过压","数值不得超过控制器实际范围","请输入过压值")
            }
            7 -> {
                showCostomDialog("设置欠压","数值不得超过控制器实际范围","请输入欠压值")
            }

        }
    }

     /**
      * Builds a new CustomDialog on every call, so mDialogCustom refers to the latest one. Any
      * exception while building or showing it is logged and swallowed, and the row is left without
      * a dialog.
      */
     fun showCostomDialog(title: String, content: String, editText: String) {
        try {
            mDialogCustom = CustomDialog(mActivity)
            mDialogCustom!!.setOnDialogActionClickListener(object :
                CustomDialog.OnDialogActionClickListener {
                override fun onTextTitleClick() {}
                override fun onConfirmClick() {
                    val msg = mDialogCustom!!.edimsg
                    if (TextUtils.isEmpty(msg)) {
                        ToastUtils.showMsg(mContext!!, "数据不能为空", Gravity.CENTER)
                        return
                    }
                    // Text that is not a number is rejected with a failure toast.
                    val set = msg.toFloatOrNull() ?: run {
                        ToastUtils.showMsg(mContext!!, "设置失败", Gravity.CENTER)
                        return
                    }
                    when (viewID) {
                        5 -> {
                            // With the default ceiling of 80, 35.7 passes and is sent as 35
                            // because toInt truncates, while 15 or 90 is rejected.
                            if(set > xianliu_max!! || set < 20){
                                ToastUtils.showMsg(mContext!!, "设置失败,最大限流为:${xianliu_max}" +",最小限流为:20",Gravity.CENTER)
                                return
                            }
                            mcur_PopupMenutemp = "${set}A"
                            mPhoneApplication?.bleCTools?.sendJXSMode(6,set.toInt(),0,0,0,0)
                        }
                        6 -> {
                            // The range depends on the pack voltage from updateView; when
                            // mcurr_vol is not 48, 60 or 72, no bound is checked.
                            when (mcurr_vol) {
                                48 -> if(set > 67.2 || set < 59.0){
                                    ToastUtils.showMsg(mContext!!, "设置失败,最大值为:63.3"+",最小值为:59.0",Gravity.CENTER)
                                    return
                                }
                                60 -> if (set > 84 || set < 73.8) {
                                    ToastUtils.showMsg(mContext!!, "设置失败,最大值为:84.0"+",最小值为:73.8",Gravity.CENTER)
                                    return
                                }
                                72 -> if (set > 95 || set < 88.5) {
                                    ToastUtils.showMsg(mContext!!, "设置失败,最大值为:95"+",最小值为:88.5",Gravity.CENTER)
                                    return
                                }
                            }
                            // Tenths of a volt are split big-endian into two bytes. E.g. 59.5
                            // becomes 595, sent as 2 and 83, the inverse of updateView's decoding.
                            val settemp = (set * 10).toInt()
                            mcur_PopupMenutemp = "${set}V"
                            mPhoneApplication?.bleCTools?.sendJXSMode(7,(settemp shr 8) and 0xFF,settemp and  0xFF,0,0,0)
                        }
                        7 -> {
                            when (mcurr_vol) {
                                48 -> if (set > 42 || set < 38.4) {
                                    ToastUtils.showMsg(mContext!!, "设置失败,最大值为:42"+",最小值为:38.4",Gravity.CENTER)
                                    return
                                }
                                60 -> if (set > 52.5 || set < 48) {
                                    ToastUtils.showMsg(mContext!!, "设置失败,最大值为:52.5,最小值为:48",Gravity.CENTER)
                                    return
                                }
                                72 -> if (set > 63 || set < 57.6) {
                                    ToastUtils.showMsg(mContext!!, "设置失败,最大值为:63,最小值为:57.6",Gravity.CENTER)
                                    return
                                }
                            }

                            // Encoded like the overvoltage value, but sent under command 8 instead
                            // of 7.
                            val settemp = (set * 10).toInt()
                            mcur_PopupMenutemp = "${set}V"
                            mPhoneApplication?.bleCTools?.sendJXSMode(8,(settemp shr 8) and 0xFF,settemp and  0xFF,0,0,0)
                        }
                    }
                    // The dialog stays open and shows progress. updatedate dismisses it on the
                    // reply, while the timeout only toasts and leaves it open.
                    mDialogCustom!!.setDialogContent("设置中...")
                    // Removing first keeps at most one pending timeout, so repeated confirms
                    // restart the 5 s window instead of queuing extra failure toasts.
                    mHandler.removeMessages(1)
                    mHandler.sendEmptyMessageDelayed(1, 5000)
                }

                override fun onCancelClick() {
                    mDialogCustom!!.dismiss()
                }
            })
            mDialogCustom!!.setDialogTitleColor(0, 0x01)
            mDialogCustom!!.setDialogTitle(title)
            mDialogCustom!!.setDialogContent(content)
            mDialogCustom!!.setDialogconfirmbtn("确定")
            mDialogCustom!!.setDialogcancel("取消")
            mDialogCustom!!.setEdishow(true, editText)
            if (!mDialogCustom!!.isShowing) {
                mDialogCustom!!.show()
            }
        } catch (e: Exception) {
            LogUtils.e("showCostomDialog", "---bt dialog erorr---" + e.message)
        }
    }

    /**
     * A reply with error == 1 means the setting was accepted. For rows 1 to 4, success also needs
     * cmdCode to match the last popup command. A matching success updates the row, a non-matching
     * success shows nothing, any other error toasts failure, and all three cancel the timeout.
     */
    fun updatedate(cmdCode: Int, error: Int){

        when (viewID) {
            1,2,3,4-> {
                if(error==1){
                    if( mcur_PopupMenutemp!=null &&  mcur_PopupMenu_cmdtemp!=null) {
                        if( cmdCode==mcur_PopupMenu_cmdtemp!!){
                            //设置成功
                            carset_txt_msg?.text =  mcur_PopupMenutemp
                            ToastUtils.showMsg(mContext!!,"设置成功", Gravity.CENTER)
                        }
                    }

                }else{
                    ToastUtils.showMsg(mContext!!,"设置失败", Gravity.CENTER)
                }
                mHandler.removeMessages(1);
            }
            // Rows 5 to 7 ignore cmdCode and react only while the dialog is showing. A reply after
            // Cancel closed the dialog changes nothing and leaves any pending timeout armed.
            5,6,7->{
                if(mDialogCustom!=null){
                    if(error==1){
                        if(mDialogCustom!!.isShowing){
                            mDialogCustom!!.dismiss()
                            ToastUtils.showMsg(mContext!!,"设置成功", Gravity.CENTER)
                            mHandler.removeMessages(1)
                            if(mcur_PopupMenutemp!=null){
                                carset_txt_msg?.text =  mcur_PopupMenutemp
                            }

                        }

                    }else{
                        if(mDialogCustom!!.isShowing){
                            mDialogCustom!!.dismiss()
                            ToastUtils.showMsg(mContext!!,"设置失败", Gravity.CENTER)
                            mHandler.removeMessages(1)
                        }

                    }
                }

            }
        }


    }

    var mRadioGroupChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
    }


    var mOnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        if(button.isPressed){
            when (viewID) {
                1 -> {
                }
            }
        }
    }

    fun showDistancePopWindow1(view: View) {
        // The popup is built once per view and anchored to carset_txt_msg. setPopDefItem runs only
        // here, so item visibility, including the 72 V item, reflects vol_tpye at the first click.
        if (mDistancePop == null) {
            mDistancePop = PopupMenu(mContext!!,carset_txt_msg!!)
            mDistancePop?.menuInflater?.inflate(
                R.menu.jingxiaoshang_mode_menu,mDistancePop?.menu
            )
            mDistancePop?.setOnMenuItemClickListener(menuItemClickListener)
            setPopDefItem();
        }
        mDistancePop?.show()
    }
    /**
     * Hides all ten items, then shows only this row's group. For row 2, the 72 V item appears only
     * when vol_tpye is 1.
     */
    fun setPopDefItem() {
        mDistancePop?.menu?.findItem(R.id.jxs_jiechuxiansu)?.isVisible = false
        mDistancePop?.menu?.findItem(R.id.jxs_xiansu)?.isVisible = false
        mDistancePop?.menu?.findItem(R.id.jxs_gear_mode_e)?.isVisible = false
        mDistancePop?.menu?.findItem(R.id.jxs_gear_mode_s)?.isVisible = false
        mDistancePop?.menu?.findItem(R.id.jxs_start_hw)?.isVisible = false
        mDistancePop?.menu?.findItem(R.id.jxs_start_sw)?.isVisible = false
        mDistancePop?.menu?.findItem(R.id.jxs_voltage_48)?.isVisible = false
        mDistancePop?.menu?.findItem(R.id.jxs_voltage_60)?.isVisible = false
        mDistancePop?.menu?.findItem(R.id.jxs_voltage_72)?.isVisible = false
        mDistancePop?.menu?.findItem(R.id.jxs_gear_mode_changgui)?.isVisible = false;
        when (viewID) {
            1 -> {
                mDistancePop?.menu?.findItem(R.id.jxs_jiechuxiansu)?.isVisible = true
                mDistancePop?.menu?.findItem(R.id.jxs_xiansu)?.isVisible = true
            }
            2->{
                if(vol_tpye==1){
                    mDistancePop?.menu?.findItem(R.id.jxs_voltage_48)?.isVisible = true
                    mDistancePop?.menu?.findItem(R.id.jxs_voltage_60)?.isVisible = true
                    mDistancePop?.menu?.findItem(R.id.jxs_voltage_72)?.isVisible = true
                }else{
                    mDistancePop?.menu?.findItem(R.id.jxs_voltage_48)?.isVisible = true
                    mDistancePop?.menu?.findItem(R.id.jxs_voltage_60)?.isVisible = true
                }
            }
            3->{
                mDistancePop?.menu?.findItem(R.id.jxs_gear_mode_e)?.isVisible = true
                mDistancePop?.menu?.findItem(R.id.jxs_gear_mode_s)?.isVisible = true
                mDistancePop?.menu?.findItem(R.id.jxs_gear_mode_changgui)?.isVisible = true
            }
            4->{
                mDistancePop?.menu?.findItem(R.id.jxs_start_hw)?.isVisible = true
                mDistancePop?.menu?.findItem(R.id.jxs_start_sw)?.isVisible = true
            }
        }
    }

    val menuItemClickListener =
        PopupMenu.OnMenuItemClickListener { item ->
            mcur_PopupMenutemp = mDistancePop?.menu?.findItem(item.itemId)?.title.toString()
            // Each branch sends a command code as the first argument plus a value, then records
            // the code that updatedate compares with the reply. The codes are 5 for start (1 hard,
            // 0 soft), 4 for mode (1, 2, 3), 3 for voltage (the volt number itself) and 2 for the
            // speed limit (1 on, 0 off).
            when (item.itemId) {
                //软硬启动
                R.id.jxs_start_hw->{ mPhoneApplication?.bleCTools?.sendJXSMode(5,1,0,0,0,0)
                    mcur_PopupMenu_cmdtemp = 5
                }//硬
                R.id.jxs_start_sw->{  mPhoneApplication?.bleCTools?.sendJXSMode(5,0,0,0,0,0)
                    mcur_PopupMenu_cmdtemp = 5

                }//软
                //模式
                R.id.jxs_gear_mode_e->{  mPhoneApplication?.bleCTools?.sendJXSMode(4,1,0,0,0,0)
                    mcur_PopupMenu_cmdtemp = 4

                }//经济
                R.id.jxs_gear_mode_s->{  mPhoneApplication?.bleCTools?.sendJXSMode(4,3,0,0,0,0)
                    mcur_PopupMenu_cmdtemp = 4

                }//体育
                R.id.jxs_gear_mode_changgui->{  mPhoneApplication?.bleCTools?.sendJXSMode(4,2,0,0,0,0)
                    mcur_PopupMenu_cmdtemp = 4

                }//常规
                //电压
                R.id.jxs_voltage_48->{  mPhoneApplication?.bleCTools?.sendJXSMode(3,48,0,0,0,0)
                    mcur_PopupMenu_cmdtemp = 3

                }
                R.id.jxs_voltage_60->{  mPhoneApplication?.bleCTools?.sendJXSMode(3,60,0,0,0,0)
                    mcur_PopupMenu_cmdtemp = 3

                }
                R.id.jxs_voltage_72->{  mPhoneApplication?.bleCTools?.sendJXSMode(3,72,0,0,0,0)
                    mcur_PopupMenu_cmdtemp = 3

                }
                //极速模式
                R.id.jxs_xiansu->{  mPhoneApplication?.bleCTools?.sendJXSMode(2,1,0,0,0,0)
                    mcur_PopupMenu_cmdtemp = 2

                }//限速模式
                R.id.jxs_jiechuxiansu->{  mPhoneApplication?.bleCTools?.sendJXSMode(2,0,0,0,0,0)
                    mcur_PopupMenu_cmdtemp = 2

                }//解除限速模式

            }
            // Arms the reply timeout for the selected item, restarting it if one was pending.
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessageDelayed(1, 5000)
            // Returns false, so the click is reported as not consumed.
            false
        }


}
