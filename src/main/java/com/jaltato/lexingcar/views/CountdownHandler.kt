/*
 * Updates the carset_txt_msg label whenever a message with the view's messageWhat code is
 * dispatched. It shows a fixed text when yb_card_autoFlame is 0, and otherwise that number
 * followed by a suffix.
 */
package com.jaltato.lexingcar.views

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.TextView
import com.jaltato.lexingcar.R

class CountdownHandler(private val carSetView: CarSetView, looper: Looper) :
    Handler(looper) {
    override fun dispatchMessage(msg: Message) {
        // super runs first, so callbacks and handleMessage finish before the label update, which
        // runs on this handler's looper thread.
        super.dispatchMessage(msg)
        if (msg.what == carSetView.messageWhat) {
            val phoneApplication = carSetView.app
            if (phoneApplication != null && phoneApplication.yb_card_autoFlame == 0) {
                carSetView.findViewById<TextView>(R.id.carset_txt_msg).text = "\u5173\u95ed"
            } else {
                val view = carSetView.findViewById<TextView>(R.id.carset_txt_msg)
                val str = "\u5206\u949f"
                val sb = StringBuilder()
                // prints "null" when the application is not available
                sb.append((carSetView.app?.yb_card_autoFlame).toString())
                sb.append(str)
                view.text = sb.toString()
            }
        }
    }
}
