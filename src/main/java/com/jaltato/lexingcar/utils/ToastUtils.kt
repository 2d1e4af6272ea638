/*
 * Shows a short toast and centres it on the given gravity with zero offsets, unless bottom gravity
 * is requested.
 */
package com.jaltato.lexingcar.utils

import android.content.Context
import android.view.Gravity
import android.widget.Toast

class ToastUtils {
    companion object{
        fun showMsg(context: Context, msg: String, gravity: Int) { val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
            if (gravity != Gravity.BOTTOM) {
                toast.setGravity(gravity, 0, 0) } 
            toast.show() }
    }

}
