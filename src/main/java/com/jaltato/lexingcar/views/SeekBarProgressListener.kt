/*
 * On thumb release in mode 15, stores the seek bar value at index 12 of read_BleEBA2_date and
 * sends it as event 10.
 */
package com.jaltato.lexingcar.views

import android.widget.SeekBar

class SeekBarProgressListener internal constructor(private val view: CarSetView) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (view.mode == 15) {
            val milCalc = seekBar?.progress!!
            // toByte keeps the low eight bits: 200 stores as -56.
            view.app?.bleCTools?.read_BleEBA2_date!![12] = milCalc.toByte()
            view.app?.bleCTools?.sendEventSate(10, milCalc)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }
}
