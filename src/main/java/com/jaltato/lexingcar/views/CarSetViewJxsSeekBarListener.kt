/*
 * Implements SeekBar.OnSeekBarChangeListener with empty callbacks, so progress and touch start or
 * stop events are received and ignored.
 */
package com.jaltato.lexingcar.views

import android.widget.SeekBar

class CarSetViewJxsSeekBarListener : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {

    }

    override fun onStartTrackingTouch(bar: SeekBar?) {

    }

    override fun onStopTrackingTouch(bar: SeekBar?) {
    }
}
