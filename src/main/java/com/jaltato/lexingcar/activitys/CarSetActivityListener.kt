/*
 * Turns the result of a remote-control HTTP request into UI reactions on CarSetActivity. One exact
 * failure text opens the prompt through openPermisshini. Any other non-null message is toasted
 * centered, and a null message gives a generic toast. Success shows the password hint.
 */
package com.jaltato.lexingcar.activitys

import android.view.Gravity
import com.jaltato.lexingcar.http.interfaces.HttpResultListener
import com.jaltato.lexingcar.utils.ToastUtils

class CarSetActivityListener (private val activity: CarSetActivity) : HttpResultListener.HttpRemoteControlListener {
    override fun fail(msg: String?) {
        when {
            msg == "未激活" -> {
            activity.openPermisshini()
        }
            msg!=null -> {
                ToastUtils.showMsg(activity, msg, Gravity.CENTER)
            }
            else -> {
                ToastUtils.showMsg(activity, "未知错误", Gravity.CENTER)
            }
        }
    }

    override fun success() {
        activity.showPasswordHini()
    }
}
