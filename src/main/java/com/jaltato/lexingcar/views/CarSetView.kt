package com.jaltato.lexingcar.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.jaltato.lexingcar.PhoneApplication
import com.jaltato.lexingcar.R
import com.jaltato.lexingcar.activitys.BindingDeviceActivity
import com.jaltato.lexingcar.log.LogUtils
import com.jaltato.lexingcar.utils.ToastUtils

@SuppressLint("NewApi")
class CarSetView(context: Context) : LinearLayout(context), View.OnClickListener {

    private var context: Context? = null
    private var inflater: LayoutInflater?= null
    private var contentView:View? = null
    private var imageView: ImageView? = null
    private var app: PhoneApplication?= null
    private var setingDialog: CustomSetingDialog? = null
    private var unsupportedDialog : CustomDialog?= null
    private var closeBtDialog : CustomDialog?= null
    private var connectDialog : CustomDialog?= null
    private var customDialog: CustomDialog? = null
    private var mode: Int? = 0
    private var subType: Int? = 0
    private val messageWhat = 1

    private fun showUnsupportedDialog() {
        // The dialog is built once and reused. Later calls only reset its message.
        if (unsupportedDialog == null) {
            unsupportedDialog = CustomDialog(context)
            unsupportedDialog?.setTitleText("\u63d0\u793a")
            unsupportedDialog?.setMessage("\u8f66\u8f86\u4e0d\u652f\u6301\u6b64\u64cd\u4f5c")
            unsupportedDialog?.setConfirmText("\u786e\u8ba4")
            unsupportedDialog?.setCancelText("\u53d6\u6d88")
            unsupportedDialog?.setOnDialogActionClickListener(object : CustomDialog.OnDialogActionClickListener {
                override fun onTextTitleClick() {}
                override fun onConfirmClick() {}
                override fun onCancelClick() {}
            })
        } else {
            unsupportedDialog?.setMessage("\u8f66\u8f86\u4e0d\u652f\u6301\u6b64\u64cd\u4f5c")
        }
        try {
            // show() can throw if the hosting window is gone. Failures are logged, and the
            // isShowing check avoids stacking a second show.
            if (unsupportedDialog != null && !unsupportedDialog!!.isShowing) {
                unsupportedDialog?.show()
            }
        } catch (e: Exception) {
            LogUtils.i("dialog", "---bt mDialogOneKey erorr---" + e.message)
        }
    }

    private fun showCloseBtDialog() {
        if (closeBtDialog == null) {
            closeBtDialog =  CustomDialog(context)
            closeBtDialog?.setTitleText("\u5173\u95ed\u84dd\u7259")
            closeBtDialog?.setMessage("\u5173\u95ed\u84dd\u7259\u8fde\u63a5\uff0c\u5c06\u4f1a\u5bfc\u81f4\u65e0\u611f,\u4e00\u952e\u542f\u52a8\u529f\u80fd\u5931\u6548\uff0cAPP\u529f\u80fd\u6b63\u5e38,\u786e\u8ba4\u5173\u95ed\uff1f")
            closeBtDialog?.setConfirmText("\u5173\u95ed")
            closeBtDialog?.setCancelText("\u53d6\u6d88")
            closeBtDialog?.setOnDialogActionClickListener(object : CustomDialog.OnDialogActionClickListener {
                override fun onTextTitleClick() {}
                override fun onConfirmClick() {
                    // Sets btState to 1 and refreshes the view before setBtSwitch(0) is sent, so
                    // the screen reflects the closed state right away.
                    app?.btState = 1
                    refreshSettingsView()
                    app?.getBleTools()?.setBtSwitch(0)
                }
                override fun onCancelClick() {}
            })
        } else {
            closeBtDialog?.setMessage("\u5173\u95ed\u84dd\u7259\u8fde\u63a5\uff0c\u5c06\u4f1a\u5bfc\u81f4\u65e0\u611f,\u4e00\u952e\u542f\u52a8\u529f\u80fd\u5931\u6548\uff0cAPP\u529f\u80fd\u6b63\u5e38,\u786e\u8ba4\u5173\u95ed\uff1f")
        }
        try {
            if (closeBtDialog != null && !closeBtDialog!!.isShowing) {
                closeBtDialog?.show()
            }
        } catch (e: Exception) {
            LogUtils.i("dialog", "---bt showBtHinidialog erorr---" + e.message)
        }
    }

    private fun showBtConnectDialog() {
        // The name is read on every call, so a reused dialog picks up the current name. toString()
        // on a null result yields the text "null".
        val deviceName = app?.getBtName().toString()
        if (connectDialog == null) {
            connectDialog = CustomDialog(context)
            connectDialog?.setTitleText("\u63d0\u793a")
            connectDialog?.setMessage("\u8be5\u529f\u80fd\u9700\u8981\u8fde\u63a5\u624b\u673a\u84dd\u7259\n\u8bf7\u5230\u624b\u673a\u84dd\u7259\u8bbe\u7f6e\u754c\u9762\u8fde\u63a5\u84dd\u7259\u540d\u79f0\u4e3a:$deviceName" + "\u7684\u84dd\u7259,\u9700\u8981\u8f66\u8f86\u70b9\u706b\u8fde\u63a5")
            connectDialog?.setConfirmText("\u8fde\u63a5")
            connectDialog?.setCancelText("\u53d6\u6d88")
            connectDialog?.setOnDialogActionClickListener(object : CustomDialog.OnDialogActionClickListener {
                override fun onTextTitleClick() {}
                override fun onConfirmClick() {
                    // Order 27 with 0x01 is sent before Bluetooth settings open. The
                    // isOpenBtSetting flag records that the settings screen was launched from
                    // here.
                    app?.getBleTools()?.sendOrder(27, 0x01)
                    BindingDeviceActivity.isOpenBtSetting = true
                    val mIntent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                    // The activity is started from the application context, not an activity, so it
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    app?.startActivity(mIntent)
                }
                override fun onCancelClick() {}
            })
        } else {
            // On reuse the message is replaced with text that has a different ending from the
            // first-time message.
            connectDialog?.setMessage("\u8be5\u529f\u80fd\u9700\u8981\u8fde\u63a5\u624b\u673a\u84dd\u7259\n\u8bf7\u5230\u624b\u673a\u84dd\u7259\u8bbe\u7f6e\u754c\u9762\u8fde\u63a5\u84dd\u7259\u540d\u79f0\u4e3a:$deviceName" + "\u7684\u8f66\u8f86")
        }

        try {
            if (connectDialog != null && !connectDialog!!.isShowing) {
                connectDialog?.show()
            }
        } catch (e: Exception) {
            LogUtils.i("dialog", "---bt showBtHinidialog erorr---" + e.message)
        }
    }

    private var maxValue: Int? = 80

    private fun showInputDialog(title: String, message: String, hint: String) {
        try {
            // A new dialog is built on every call, replacing the previous reference. This is
            // unlike the other dialogs, which are built once and reused.
            customDialog = CustomDialog(context)
            customDialog?.setOnDialogActionClickListener(object : CustomDialog.OnDialogActionClickListener {
            override fun onTextTitleClick() {}
            override fun onConfirmClick() {
                val data: String = customDialog!!.edimsg
                if (TextUtils.isEmpty(data)){
                        // Runs when the confirm button is tapped. Empty input gets a toast, but
                        // the dialog still falls through to the "set" message and dismisses.
                        ToastUtils.show(context!!, "\u6570\u636e\u4e0d\u80fd\u4e3a\u7a7a", Gravity.CENTER)
                    } else {
                        // The input type is numeric, but toInt() still throws on a value past Int
                        // range. The exception escapes this callback, because the try below only
                        // covers building and showing the dialog.
                        val value: Int = data.toInt()
                    // Only the mode matching ECU_SET_DIANLIU validates and sends. Any other mode
                    // accepts the number and closes the dialog without sending anything.
                    if (mode == ItemType.ECU_SET_DIANLIU.type) {
                        // Accepted range is 10 to 99 inclusive, so 10 and 99 pass while 9 and 100
                        // are rejected. The early return keeps the dialog open so the user can
                        // correct the number.
                        if (value > 99 || value < 10) {
                            ToastUtils.show(context!!, "\u8bbe\u7f6e\u5931\u8d25,\u6700\u5927\u4e3a:99,\u6700\u5c0f\u4e3a:10", Gravity.CENTER)
                            return
                        }
                        // The value is sent before the on-screen text changes, so the label shows
                        // 55 only after order 55 has been queued with it.
                        app?.getBleTools()?.sendOrder(55, value)
                        val txtMsg = findViewById<TextView>(R.id.carset_txt_msg)
                        txtMsg.text = value.toString()
                    }
                }
                customDialog!!.setMessage("\u5df2\u8bbe\u7f6e")
                customDialog!!.dismiss()
            }

            override fun onCancelClick() {
                customDialog!!.dismiss()
            }
        })
        // The layout type is set before the title and message. The edit field is enabled last,
        // with its hint.
        customDialog!!.setLayoutType(0, 1)
            customDialog!!.setTitleText(title)
            customDialog!!.setMessage(message)
        customDialog!!.setConfirmText("\u786e\u5b9a")
        customDialog!!.setCancelText("\u53d6\u6d88")
        customDialog!!.setInputType(InputType.TYPE_CLASS_NUMBER)
        customDialog!!.showEditText(true, hint)
        if (!customDialog!!.isShowing)
            customDialog!!.show()
        } catch (e: Exception) {
            LogUtils.i("showCostomDialog", "---bt dialog erorr---" + e.message)
        }
    }
}
