/*
 * Reports a remote-control request result with a short toast, then clears the setting dialog's
 * loading state and dismisses it, identically on failure and success.
 */
package com.jaltato.lexingcar.views

import android.widget.Toast
import com.jaltato.lexingcar.http.interfaces.HttpResultListener

class RemoteControlResultListener internal constructor(private val view: CarSetView) :
    HttpResultListener.HttpRemoteControlListener {
    override fun fail(errorMsg: String) {
        Toast.makeText(view.context, errorMsg, Toast.LENGTH_SHORT).show()
        // A null settingDialog skips both dialog steps.
        view.settingDialog?.setdialog_loding(false)
        view.settingDialog?.dismiss()
    }

    override fun success() {
        Toast.makeText(view.context, "操作成功", Toast.LENGTH_SHORT).show()
        view.settingDialog?.setdialog_loding(false)
        view.settingDialog?.dismiss()
    }
}
