/*
 * A settings row widget that reads a mode number and a type flag from its XML attributes, inflates
 * one shared layout and shows the controls for that mode: a switch, a radio group, a seek bar or a
 * text label. The controls reflect values held on the PhoneApplication and its Bluetooth tools.
 * Each constructor runs initView, which fetches the application object and inflates the layout,
 * and then v, which hides the unused controls, calls updateView to fill the rest and only then
 * attaches the listeners. updateView branches on mode and writes flags and raw bytes into views
 * found through the findCachedView id cache. The dialogs are built on first use and then reused,
 * and confirming some of them sends commands through bleCTools.
 */
package com.jaltato.lexingcar.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import com.jaltato.lexingcar.PhoneApplication
import com.jaltato.lexingcar.R
import com.jaltato.lexingcar.activitys.BindingDeviceActivity
import com.jaltato.lexingcar.log.LogUtils
import com.jaltato.lexingcar.utils.ToastUtils

/**
 * Turns off lint's API level check for every member of this class.
 */
@SuppressLint( "NewApi")
class CarSetView :LinearLayout,View.OnClickListener{
    /**
     * inflate is given this view as its root and attaches to it, so the value stored here is this
     * view itself, not a separate child.
     */
    private var contentView: View? = null
    /**
     * Stays null until initView casts the application context. Every branch of updateView reads
     * its state from here.
     */
    var app:PhoneApplication?=null
    var settingDialog: CustomSetingDialog? = null
    /**
     * Created on the first findCachedView call. It maps view ids to the views found, and
     * clearViewCache empties it.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Read from attribute index 0 with a default of -1. It chooses which controls v shows and
     * which branch of updateView runs.
     */
    var mode:Int?=0
    /**
     * Read from attribute index 1 with a default of 0. A value of 1 creates the settings dialog
     * with its flag set and calls setIssuupput4G(true).
     */
    var lastType:Int?=0

    private val fixedLevel: Int = 1

    /**
     * Bound to the main looper, so its messages run on the UI thread.
     */
    private val handler = CountdownHandler(this, Looper.getMainLooper())

    /**
     * Each listener holds a reference to this view. v attaches them only after the first
     * updateView, so the initial fill does not reach them.
     */
    private var seekBarListener: SeekBar.OnSeekBarChangeListener? = SeekBarProgressListener(this)

    private var radioGroupListener: RadioGroup.OnCheckedChangeListener? = RadioModeChangeListener(this)

    private var checkedListener: CompoundButton.OnCheckedChangeListener? =  CheckChangeListener(this)

    private var maxValue: Int? = 80

    /**
     * Assigned first in each constructor, because initView and the dialogs read it.
     */
    private lateinit var context : Context

    private var inflater:LayoutInflater?=null


    /**
     * The order matters here. context and inflater must be set before initView inflates the
     * layout, and lastType must be read before initView builds the settings dialog. mode must be
     * read before v picks the visible controls.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        this.context=context

        inflater= LayoutInflater.from(context)

        // Values are read by index within the CaerSetView styleable. recycle then returns the
        // TypedArray, so it must come after both reads.
        val array = context!!.obtainStyledAttributes(attrs, R.styleable.CaerSetView)
        mode =array.getInt(0,-1)
        lastType=array.getInt(1,0)
        array.recycle();
        initView()
        v()
    }

    /**
     * Works the same as the two-argument constructor. defStyleAttr goes only to super and plays no
     * part in the attribute lookup.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        this.context=context

        inflater= LayoutInflater.from(context)

        val array = context!!.obtainStyledAttributes(attrs, R.styleable.CaerSetView)
        mode =array.getInt(0,-1)
        lastType=array.getInt(1,0)
        array.recycle();
        initView()
        v()
    }

    private var imageView: ImageView? = null
    private var setingDialog: CustomSetingDialog? = null
    private var unsupportedDialog : CustomDialog?= null
    private var closeBtDialog : CustomDialog?= null
    private var connectDialog : CustomDialog?= null
    private var customDialog: CustomDialog? = null
    private var subType: Int? = 0
    val messageWhat = 1

    /**
     * The dialog is built once, and later calls only reset its content. All three callbacks are
     * empty, so either button simply closes a notice.
     */
    fun showUnsupportedDialog() {
        if (unsupportedDialog == null) {
            unsupportedDialog = CustomDialog(context)
            unsupportedDialog?.setDialogTitle("\u63d0\u793a")
            unsupportedDialog?.setDialogContent("\u8f66\u8f86\u4e0d\u652f\u6301\u6b64\u64cd\u4f5c")
            unsupportedDialog?.setDialogconfirmbtn("\u786e\u8ba4")
            unsupportedDialog?.setDialogcancel("\u53d6\u6d88")
            unsupportedDialog?.setOnDialogActionClickListener(object : CustomDialog.OnDialogActionClickListener {
                override fun onTextTitleClick() {}
                override fun onConfirmClick() {}
                override fun onCancelClick() {}
            })
        } else {
            unsupportedDialog?.setDialogContent("\u8f66\u8f86\u4e0d\u652f\u6301\u6b64\u64cd\u4f5c")
        }
        // The isShowing check stops a second show on top of an open dialog. Any exception thrown
        // while showing is logged, not passed on.
        try {
            if (unsupportedDialog != null && !unsupportedDialog!!.isShowing) {
                unsupportedDialog?.show()
            }
        } catch (e: Exception) {
            LogUtils.i("dialog", "---bt mDialogOneKey erorr---" + e.message)
        }
    }

    /**
     * Same build-once pattern as showUnsupportedDialog. Only confirm acts, and cancel leaves the
     * Bluetooth state untouched.
     */
    fun showCloseBtDialog() {
        if (closeBtDialog == null) {
            closeBtDialog =  CustomDialog(context)
            closeBtDialog?.setDialogTitle("\u5173\u95ed\u84dd\u7259")
            closeBtDialog?.setDialogContent("\u5173\u95ed\u84dd\u7259\u8fde\u63a5\uff0c\u5c06\u4f1a\u5bfc\u81f4\u65e0\u611f,\u4e00\u952e\u542f\u52a8\u529f\u80fd\u5931\u6548\uff0cAPP\u529f\u80fd\u6b63\u5e38,\u786e\u8ba4\u5173\u95ed\uff1f")
            closeBtDialog?.setDialogconfirmbtn("\u5173\u95ed")
            closeBtDialog?.setDialogcancel("\u53d6\u6d88")
            closeBtDialog?.setOnDialogActionClickListener(object : CustomDialog.OnDialogActionClickListener {
                override fun onTextTitleClick() {}
                override fun onConfirmClick() {
                    // Sets yb_card_carbtConnect to 1 and refreshes the view before sendJsonSate(0) is sent, so
                    // the screen reflects the closed state right away.
                    app?.yb_card_carbtConnect = 1
                    updateView()
                    app?.bleCTools?.sendJsonSate(0)
                }
                override fun onCancelClick() {}
            })
        } else {
            closeBtDialog?.setDialogContent("\u5173\u95ed\u84dd\u7259\u8fde\u63a5\uff0c\u5c06\u4f1a\u5bfc\u81f4\u65e0\u611f,\u4e00\u952e\u542f\u52a8\u529f\u80fd\u5931\u6548\uff0cAPP\u529f\u80fd\u6b63\u5e38,\u786e\u8ba4\u5173\u95ed\uff1f")
        }
        try {
            if (closeBtDialog != null && !closeBtDialog!!.isShowing) {
                closeBtDialog?.show()
            }
        } catch (e: Exception) {
            LogUtils.i("dialog", "---bt showBtHinidialog erorr---" + e.message)
        }
    }

    fun showBtConnectDialog() {
        // Read on every call so the text shows the current name. If app is null, Kotlin's toString
        // on the null result gives the text "null".
        val deviceName = app?.GetBtName().toString()
        if (connectDialog == null) {
            connectDialog = CustomDialog(context)
            connectDialog?.setDialogTitle("\u63d0\u793a")
            connectDialog?.setDialogContent("\u8be5\u529f\u80fd\u9700\u8981\u8fde\u63a5\u624b\u673a\u84dd\u7259\n\u8bf7\u5230\u624b\u673a\u84dd\u7259\u8bbe\u7f6e\u754c\u9762\u8fde\u63a5\u84dd\u7259\u540d\u79f0\u4e3a:$deviceName" + "\u7684\u84dd\u7259,\u9700\u8981\u8f66\u8f86\u70b9\u706b\u8fde\u63a5")
            connectDialog?.setDialogconfirmbtn("\u8fde\u63a5")
            connectDialog?.setDialogcancel("\u53d6\u6d88")
            connectDialog?.setOnDialogActionClickListener(object : CustomDialog.OnDialogActionClickListener {
                override fun onTextTitleClick() {}
                override fun onConfirmClick() {
                    // Sends event 27 with value 1. It then sets the static isOpenBtSetting flag
                    // before leaving for the system Bluetooth settings.
                    app?.bleCTools?.sendEventSate(27, 0x01)
                    BindingDeviceActivity.isOpenBtSetting = true
                    val mIntent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                    // The intent is started from the application object, which is not an Activity,
                    // so it needs FLAG_ACTIVITY_NEW_TASK.
                    mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    app?.startActivity(mIntent)
                }
                override fun onCancelClick() {}
            })
        } else {
            // Later calls only refresh the content, so the device name in the text stays current.
            connectDialog?.setDialogContent("\u8be5\u529f\u80fd\u9700\u8981\u8fde\u63a5\u624b\u673a\u84dd\u7259\n\u8bf7\u5230\u624b\u673a\u84dd\u7259\u8bbe\u7f6e\u754c\u9762\u8fde\u63a5\u84dd\u7259\u540d\u79f0\u4e3a:$deviceName" + "\u7684\u8f66\u8f86")
        }

        try {
            if (connectDialog != null && !connectDialog!!.isShowing) {
                connectDialog?.show()
            }
        } catch (e: Exception) {
            LogUtils.i("dialog", "---bt showBtHinidialog erorr---" + e.message)
        }
    }


    /**
     * Builds a new dialog on each call and replaces the one held in customDialog, so the callbacks
     * always refer to the newest dialog.
     */
    private fun showInputDialog(title: String, message: String, hint: String) {
        try {
            customDialog = CustomDialog(context)
            customDialog?.setOnDialogActionClickListener(object : CustomDialog.OnDialogActionClickListener {
            override fun onTextTitleClick() {}
            override fun onConfirmClick() {
                val data: String = customDialog!!.edimsg
                // Empty input shows a toast, then falls through to the lines below, which close
                // the dialog.
                if (TextUtils.isEmpty(data)){
                        ToastUtils.showMsg(context!!, "\u6570\u636e\u4e0d\u80fd\u4e3a\u7a7a", Gravity.CENTER)
                    } else {
                        // The input type is numeric; a value past Int range counts as too large.
                        val value: Int = data.toIntOrNull() ?: Int.MAX_VALUE
                    // Only the ECU_SET_DIANLIU mode sends anything. In other modes a valid entry
                    // just closes the dialog.
                    if (mode == ItemType.ECU_SET_DIANLIU.type) {
                        // The return keeps the dialog open after a range error, so the user can
                        // edit the entry. For example, input "5" fails the check and stays on
                        // screen. Input "25" sends sendEventSate(55, 25) and shows 25 in the row.
                        if (value > 99 || value < 10) {
                            ToastUtils.showMsg(context!!, "\u8bbe\u7f6e\u5931\u8d25,\u6700\u5927\u4e3a:99,\u6700\u5c0f\u4e3a:10", Gravity.CENTER)
                            return
                        }
                        app?.bleCTools?.sendEventSate(55, value)
                        val txtMsg = findViewById<TextView>(R.id.carset_txt_msg)
                        txtMsg.text = value.toString()
                    }
                }
                customDialog!!.setDialogContent("\u5df2\u8bbe\u7f6e")
                customDialog!!.dismiss()
            }

            override fun onCancelClick() {
                customDialog!!.dismiss()
            }
        })
        customDialog!!.setDialogTitleColor(0, 1)
            customDialog!!.setDialogTitle(title)
            customDialog!!.setDialogContent(message)
        customDialog!!.setDialogconfirmbtn("\u786e\u5b9a")
        customDialog!!.setDialogcancel("\u53d6\u6d88")
        // Limits the entry field to numeric input, which is what the toIntOrNull parse expects.
        customDialog!!.setEditype(InputType.TYPE_CLASS_NUMBER)
        customDialog!!.setEdishow(true, hint)
        if (!customDialog!!.isShowing)
            customDialog!!.show()
        } catch (e: Exception) {
            LogUtils.i("showCostomDialog", "---bt dialog erorr---" + e.message)
        }
    }

    /**
     * Branches not listed here, and a null mode, leave the views unchanged. Calls made after v has
     * attached the listeners go through the same setters, so a value changed here also reaches
     * those listeners.
     */
    public fun updateView() {
        if (mode != null) {
            when {
                // This switch is inverted: it is on unless yb_card_carbtConnect equals 1, and it is also
                // on when app is null.
                mode == 1 -> (findCachedView(R.id.carset_switch) as Switch).isChecked = app == null || app?.yb_card_carbtConnect != 1

                // The text and the seek bar both follow yb_card_autoFlame. A value of 5 shows
                // "5分钟" and sets progress to 5, while 0 shows the off label.
                mode == 2 -> {
                    if (app != null && app?.yb_card_autoFlame == 0) {
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "关闭"
                    } else {
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = app?.yb_card_autoFlame.toString() + "分钟"
                    }
                    (findCachedView(R.id.car_set_seekbar) as SeekBar).setProgress(app!!.yb_card_autoFlame)
                }

                mode == 3 -> {
                    // When device message (10, 0) is 0 and one-key start is supported, the return
                    // forces the switch on, whatever yb_card_oneKeyState holds.
                    if (app != null && app?.getYiBiaoDeviceMsg(10, 0) == 0 && app != null && app?.isSupportOneKey() == true) {
                        (findCachedView(R.id.carset_switch) as Switch).isChecked = true
                        return
                    }
                    (findCachedView(R.id.carset_switch) as Switch).isChecked = app != null && app?.yb_card_oneKeyState == 1
                }

                mode == ItemType.CAR_SET_SET_PKE.type -> (findCachedView(R.id.carset_switch) as Switch).isChecked = app != null && app?.yb_card_PKEState == 1

                mode == ItemType.CAR_SET_SET_DCF.type -> (findCachedView(R.id.carset_switch) as Switch).isChecked = app != null && app?.yb_card_DCFState == 1

                // startType 1 and 2 select the second and third buttons. Any other value, or a
                // null app, selects the first button.
                mode == 4 -> if (app != null && app?.yb_card_startType == 1) {
                    (findCachedView(R.id.car_set_radiobtn_welcome) as RadioButton).isChecked = true
                    (findCachedView(R.id.carset_txt_msg) as TextView).text = "欢迎语"
                } else if (app != null && app?.yb_card_startType == 2) {
                    (findCachedView(R.id.car_set_radiobtn_carvol) as RadioButton).isChecked = true
                    (findCachedView(R.id.carset_txt_msg) as TextView).text = "跑车"
                } else {
                    (findCachedView(R.id.car_set_radiobtn_def) as RadioButton).isChecked = true
                    (findCachedView(R.id.carset_txt_msg) as TextView).text = "默认"
                }

                // Only carFindType 1 selects the second button, and every other value selects the
                // first.
                mode == 5 -> if (app != null && app?.yb_card_carFindType == 1) {
                    (findCachedView(R.id.car_set_radiobtn_welcome) as RadioButton).isChecked = true
                    (findCachedView(R.id.carset_txt_msg) as TextView).text = "欢迎语"
                } else {
                    (findCachedView(R.id.car_set_radiobtn_def) as RadioButton).isChecked = true
                    (findCachedView(R.id.carset_txt_msg) as TextView).text = "默认"
                }

                // yb_card_warnType maps 1 to the first button, 0 to the second and 2 to the third, so
                // the order differs from the numeric order. Other values change nothing.
                mode == 6 -> if (app != null && app?.yb_card_warnType == 1) {
                    (findCachedView(R.id.car_set_radiobtn_def) as RadioButton).isChecked = true
                    (findCachedView(R.id.carset_txt_msg) as TextView).text = "低"
                } else if (app != null && app?.yb_card_warnType == 0) {
                    (findCachedView(R.id.car_set_radiobtn_welcome) as RadioButton).isChecked = true
                    (findCachedView(R.id.carset_txt_msg) as TextView).text = "中"
                } else if (app != null && app?.yb_card_warnType == 2) {
                    (findCachedView(R.id.car_set_radiobtn_carvol) as RadioButton).isChecked = true
                    (findCachedView(R.id.carset_txt_msg) as TextView).text = "高"
                }

                mode == 7 -> (findCachedView(R.id.carset_switch) as Switch).isChecked = app != null && app?.yb_card_carspeedWarnSwitch == 1

                mode == 8 -> (findCachedView(R.id.carset_switch) as Switch).isChecked = app != null && app?.yb_card_cartimeSwitch == 1

                mode == 9 -> (findCachedView(R.id.carset_switch) as Switch).isChecked = app != null && app?.yb_card_carnaviSwitch == 1

                mode == 10 -> (findCachedView(R.id.carset_switch) as Switch).isChecked = app != null && app?.yb_card_cardaymodeSwitch == 1

                mode == 11 -> {
                    (findCachedView(R.id.carset_switch) as Switch).isChecked = app != null && app?.bleCTools?.distance_auto_switch == 0
                    // When yb_card_autoFlame is 0 and the keyless state is 0, this sets yb_card_autoFlame to
                    // 3 and sends a mode command for device types 1 and 2. So refreshing this view
                    // can change the stored delay and talk to the device, not only redraw it.
                    if (app != null && app?.yb_card_autoFlame == 0 && app != null) {
                        val tools = app?.bleCTools
                        if (tools != null && tools.distance_auto_switch == 0) {
                            if ((app != null && app?.GetVersionNewstype() == 2) || app != null && app?.GetVersionNewstype() == 1) {
                                app?.yb_card_autoFlame = 3
                                app?.bleCTools?.sendJsonSate(0)
                            }
                        }
                    }
                }

                // The switch is on whenever autoFlame is nonzero. The buttons follow ranges: 1
                // selects the first, 2 to 3 the second and 4 to 5 the third. For example, 3
                // selects the second, and values above 5 leave the selection as it was.
                mode == 12 -> {
                    (findCachedView(R.id.carset_switch) as Switch).isChecked = app == null || app?.yb_card_autoFlame != 0
                    // The radio part is skipped for zero or negative delays, so only the switch
                    // changes then.
                    if (app!!.yb_card_autoFlame > 0) {
                        if (app!!.yb_card_autoFlame <= 1) {
                            (findCachedView(R.id.car_set_radiobtn_def) as RadioButton).isChecked = true
                        } else if (app!!.yb_card_autoFlame <= 3) {
                            (findCachedView(R.id.car_set_radiobtn_welcome) as RadioButton).isChecked = true
                        } else if (app!!.yb_card_autoFlame <= 5) {
                            (findCachedView(R.id.car_set_radiobtn_carvol) as RadioButton).isChecked = true
                        }
                    }
                }

                mode == 13 -> (findCachedView(R.id.carset_switch) as Switch).isChecked = app != null && app?.device_trun_switch == 1

                // The seek bar takes read_BleEBA2_date byte 12 as a signed Byte converted to Int, so a
                // raw value of 0x80 or above gives a negative progress.
                mode == 15 -> (findCachedView(R.id.car_set_seekbar) as SeekBar).setProgress(app?.bleCTools?.read_BleEBA2_date!![12].toInt())

                // The switch follows device message (9, 1) being exactly 1.
                mode == 16 -> (findCachedView(R.id.carset_switch) as Switch).isChecked = app != null && app?.getYiBiaoDeviceMsg(9, 1) == 1

                mode == 17 -> {
                    // && binds tighter than ||, so three cases give the first title: device
                    // message (10, 0) equal to 1, or a version type of 2 or 1. One-key support is
                    // checked only after all three fail.
                    if (app != null && app?.getYiBiaoDeviceMsg(10, 0) == 1 || app != null && app?.GetVersionNewstype() == 2 || app != null && app?.GetVersionNewstype() == 1) {
                        (findCachedView(R.id.carset_title) as TextView).text = "感应距离"
                    } else if (app != null && app?.isSupportOneKey() == true) {
                        (findCachedView(R.id.carset_title) as TextView).text = "一键启动"
                    } else {
                        (findCachedView(R.id.carset_title) as TextView).text = "感应距离"
                    }
                    // yb_card_carKeyStarType is 1..3, from near to far. Any other value leaves the
                    // previous selection on screen.
                    if (app != null && app?.yb_card_carKeyStarType == 1) {
                        (findCachedView(R.id.car_set_radiobtn_def) as RadioButton).isChecked = true
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "近"
                    } else if (app != null && app?.yb_card_carKeyStarType == 2) {
                        (findCachedView(R.id.car_set_radiobtn_welcome) as RadioButton).isChecked = true
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "中"
                    } else if (app != null && app?.yb_card_carKeyStarType == 3) {
                        (findCachedView(R.id.car_set_radiobtn_carvol) as RadioButton).isChecked = true
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "远"
                    }
                }

                mode == 18 -> (findCachedView(R.id.carset_switch) as Switch).isChecked = app != null && app?.yb_card_car_hid_swit == 1

                mode == 20 -> if (app != null && app?.yb_card_beenp == 0) {
                    (findCachedView(R.id.car_set_radiobtn_def) as RadioButton).isChecked = true
                    (findCachedView(R.id.carset_txt_msg) as TextView).text = "默认"
                } else if (app != null && app?.yb_card_beenp == 1) {
                    (findCachedView(R.id.car_set_radiobtn_welcome) as RadioButton).isChecked = true
                    (findCachedView(R.id.carset_txt_msg) as TextView).text = "大小姐"
                } else if (app != null && app?.yb_card_beenp == 2) {
                    (findCachedView(R.id.car_set_radiobtn_carvol) as RadioButton).isChecked = true
                    (findCachedView(R.id.carset_txt_msg) as TextView).text = "喇叭"
                }

                // RadioGroup.check takes a view id, so the three fixed numbers must match the ids
                // of this layout's buttons.
                mode == ItemType.STARMODE.type -> {
                    // The drive mode sits in the high nibble of byte 1 of hb_ecubyte_date: a byte of 0x25
                    // gives (0x25 shr 4) and 0xf = 2. Values outside 1..3 leave the radio group
                    // and text unchanged.
                    val value = app?.bleCTools?.hb_ecubyte_date!![1].toInt() shr 4 and 0xf
                    if (value == 1) {
                        (findCachedView(R.id.car_set_radioGrop) as RadioGroup).check(2131230899)
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "节能"
                    } else if (value == 2) {
                        (findCachedView(R.id.car_set_radioGrop) as RadioGroup).check(2131230903)
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "经济"
                    } else if (value == 3) {
                        (findCachedView(R.id.car_set_radioGrop) as RadioGroup).check(2131230895)
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "运动"
                    }
                }

                mode == ItemType.XUNHANGMODE.type -> {
                    // Cruise state is bit 0 of byte 0 of hb_ecubyte_date. Bit 1 and bit 2 of the same
                    // byte are read by the next two modes, so the three flags share one byte.
                    val value = app?.bleCTools?.hb_ecubyte_date!![0].toInt() and 1
                    if (value == 1) {
                        (findCachedView(R.id.car_set_radioGrop) as RadioGroup).check(2131230899)
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "开启"
                    } else if (value == 0) {
                        (findCachedView(R.id.car_set_radioGrop) as RadioGroup).check(2131230903)
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "关闭"
                    }
                }

                mode == ItemType.DAOCHECAR.type -> {
                    // Bit 1 of hb_ecubyte_date byte 0: a byte of 0x06 gives (6 shr 1) and 1 = 1, so this
                    // shows on.
                    val value = app?.bleCTools?.hb_ecubyte_date!![0].toInt() shr 1 and 1
                    if (value == 1) {
                        (findCachedView(R.id.car_set_radioGrop) as RadioGroup).check(2131230899)
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "开启"
                    } else if (value == 0) {
                        (findCachedView(R.id.car_set_radioGrop) as RadioGroup).check(2131230903)
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "关闭"
                    }
                }

                mode == ItemType.TCSMODE.type -> {
                    // Bit 2 of hb_ecubyte_date byte 0: a byte of 0x06 gives (6 shr 2) and 1 = 1.
                    val value = app?.bleCTools?.hb_ecubyte_date!![0].toInt() shr 2 and 1
                    if (value == 1) {
                        (findCachedView(R.id.car_set_radioGrop) as RadioGroup).check(2131230899)
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "开启"
                    } else if (value == 0) {
                        (findCachedView(R.id.car_set_radioGrop) as RadioGroup).check(2131230903)
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "关闭"
                    }
                }

                // Battery numbers come in pairs: 0 or 3, 1 or 4, and 2 or 5 each select the same
                // choice. For example, 4 shows "60V". Any other value, or a null tools object,
                // changes nothing.
                mode == ItemType.VOLTAGEL.type -> when (app?.bleCTools?.beterry_number) {
                    0, 3 -> {
                        (findCachedView(R.id.car_set_radioGrop) as RadioGroup).check(2131230899)
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "48V"
                    }
                    1, 4 -> {
                        (findCachedView(R.id.car_set_radioGrop) as RadioGroup).check(2131230903)
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "60V"
                    }
                    2, 5 -> {
                        (findCachedView(R.id.car_set_radioGrop) as RadioGroup).check(2131230895)
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "72V"
                    }
                }

                // The keyless check comes first and returns at once. After that, the DCF state
                // wins over the one-key state. If neither flag is 1, the label keeps its previous
                // text.
                mode == ItemType.CAR_GANYING_MODE.type -> {
                    val tools = app?.bleCTools
                    if (tools != null && tools.distance_auto_switch == 0) {
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "无感控车"
                        return
                    }
                    if (app != null && app?.yb_card_DCFState == 1) {
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "旋钮锁"
                    } else if (app != null && app?.yb_card_oneKeyState == 1) {
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "一键启动"
                    }
                }

                // Only the low nibble of read_BleEBA2_date byte 13 counts here. A byte of 0xF0 gives 0
                // and shows the first label; any nonzero low nibble shows the second.
                mode == ItemType.CAR_JIEXIANSU.type -> if ((app?.bleCTools?.read_BleEBA2_date!![13].toInt() and 0x0f) <= 0) {
                    (findCachedView(R.id.carset_txt_msg) as TextView).text = "经济模式"
                } else {
                    (findCachedView(R.id.carset_txt_msg) as TextView).text = "运动模式"
                }
            }
        }
    }

    override fun onClick(view: View?) {
        val current = mode
        if ((current == null || current != 3) && current != null) {
            current.toInt()
        }
    }

    /**
     * Must run before v, because v and updateView need app and the inflated children.
     */
    fun initView() {
        app=context.applicationContext as PhoneApplication?
        contentView=inflater?.inflate(R.layout.carsetview_layout,this)
        // The settings dialog is created only once per view, with the lastType flag fixed at that
        // moment.
        if (settingDialog == null) {
            settingDialog = CustomSetingDialog(context, lastType == 1)
            if (lastType == 1) {
                settingDialog?.setIssuupput4G(true)
            }

        }
    }
    /**
     * Shows only the controls this row's mode uses, fills them from the current state and then
     * hooks them to the listeners, so the first fill sends nothing.
     */
    fun v() {
        // A null mode becomes -1, which matches no list. The switch, radio group and seek bar are
        // then hidden and the third radio button stays visible.
        val current = mode ?: -1
        // Modes 11 and 12 appear in both this list and radioModes, so both controls show for them.
        val switchModes = intArrayOf(1, 3, 7, 8, 9, 10, 11, 12, 13, 14, 16, 18, ItemType.CAR_SET_SET_PKE.type, ItemType.CAR_SET_SET_DCF.type)
        val radioModes = intArrayOf(4, 5, 6, 11, 12, 17, 20, ItemType.STARMODE.type, ItemType.XUNHANGMODE.type, ItemType.DAOCHECAR.type, ItemType.TCSMODE.type, ItemType.VOLTAGEL.type)
        // These modes offer two choices, so the third radio button is hidden. For example, mode 5
        // shows the radio group with two buttons and hides the switch and seek bar.
        val twoChoiceModes = intArrayOf(5, ItemType.XUNHANGMODE.type, ItemType.DAOCHECAR.type, ItemType.TCSMODE.type)
        findCachedView(R.id.carset_switch)?.visibility = if (current in switchModes) View.VISIBLE else View.GONE
        findCachedView(R.id.car_set_radioGrop)?.visibility = if (current in radioModes) View.VISIBLE else View.GONE
        findCachedView(R.id.car_set_radiobtn_carvol)?.visibility = if (current in twoChoiceModes) View.GONE else View.VISIBLE
        // Only modes 2 and 15 use the seek bar, matching the two updateView branches that set its
        // progress.
        findCachedView(R.id.car_set_seekbar)?.visibility = if (current == 2 || current == 15) View.VISIBLE else View.GONE
        updateView()
        (findCachedView(R.id.carset_switch) as Switch).setOnCheckedChangeListener(checkedListener)
        (findCachedView(R.id.car_set_radioGrop) as RadioGroup).setOnCheckedChangeListener(radioGroupListener)
        (findCachedView(R.id.car_set_seekbar) as SeekBar).setOnSeekBarChangeListener(seekBarListener)
        // Makes the whole row clickable and routes its clicks to onClick.
        setOnClickListener(this)
    }

    /**
     * After this, the next findCachedView for each id runs findViewById again.
     */
    fun clearViewCache() {
        viewCache?.clear()
    }

    // Looks up a child view by id, caching the result (including misses)
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A stored null reads the same as an absent key, so an id that was not found is looked up
        // again on every call. Only views that were found are reused.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Each constant carries the mode number that the XML mode attribute uses for that row.
     * updateView and v compare mode against type, never against the enum ordinal.
     */
    enum class ItemType( var type: Int) {
        STARMODE(26),
        XUNHANGMODE(22),
        DAOCHECAR(23),
        TCSMODE(24),
        VOLTAGEL(25),
        VOICE_YINGXIAO(27),
        ECU_GEARP(28),
        ECU_STARSW_HW(29),
        ECU_TUICHE(30),
        ECU_PODAOZHUCHE(31),
        ECU_DOUPOHUANJIANG(32),
        ECU_NENGLIANGHS(33),
        ECU_VOL_DEFSTATE(34),
        ECU_THREESP(35),
        ECU_OTA_LX(36),
        ECU_BAOJING_MODE(37),
        ECU_SET_DIANLIU(38),
        ECU_SET_SET_GEAR(39),
        CAR_SET_SET_PKE(40),
        CAR_SET_SET_DCF(41),
        CAR_GANYING_MODE(42),
        CAR_JIEXIANSU(43)
    }
}
