package com.jaltato.lexingcar.views

import android.widget.SeekBar

class SeekBarProgressListener internal constructor(private val view: CarSetView) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Only item type 15 reacts; other types ignore seek bar release.
        if (view.selectedType == 15) {
            // Throws if seekBar is null. Progress is cached in paramBytes[12], truncated to a
            // byte, then sent as parameter 10.
            val milCalc = seekBar?.progress!!
            view.app?.bleTools?.paramBytes!![12] = milCalc.toByte()
            view.app?.bleTools?.sendParam(10, milCalc)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }
}
