/*
 * Keeps a grid of controller rows in sync with the Bluetooth link. onCreate sets up the
 * command-mode radio group against mApplication.ecu_cmd_mode and registers a listener with
 * bleCTools, whose header and data callbacks refresh every row on the UI thread. onDestroy removes
 * the listener under the same localClassName key.
 */
package com.jaltato.lexingcar.activitys

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.jaltato.lexingcar.R
import com.jaltato.lexingcar.ble.BleCTools
import com.jaltato.lexingcar.databinding.ActivityEcuSetBinding

/**
 * Controller settings, opened from CarSetActivity. Each row is a CarSetView that shows and sends
 * its own value; the rows are refreshed whenever the device reports its state or controller bytes.
 */
class EcuSetActivity : BaseActivity() {
    /**
     * Null until onCreate inflates it; updateView returns early while it is null.
     */
    var binding: ActivityEcuSetBinding? = null

    val mBleLisernner: BleCTools.BleLissenner = object : BleCTools.BleLissenner {
        override fun onBleMsg(type: Int, msg: String) {
        }

        override fun onBleState(id: Int, result: Int) {
        }

        override fun onBleHealderMsg() {
            // Rows are views, so the refresh is posted to the UI thread whichever thread delivers
            // the callback.
            runOnUiThread { updateView() }
        }

        override fun getdate(dates: ByteArray, type: Int) {
            runOnUiThread { updateView() }
        }

        override fun onBleCommonMsg(msgtype: Int) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEcuSetBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        ImmersionBar.with(this).init()
        // As on the battery screen: firmware below version 7 only takes command mode 0 (all).
        if (mApplication.GetVersionNuber() < 7) {
            mApplication.ecu_cmd_mode = 0
        }
        binding?.carSetRadioGrop?.check(if (mApplication.ecu_cmd_mode == 0) R.id.car_set_radiobtn_cmd_all else R.id.car_set_radiobtn_cmd_sing)
        // Mode 0 means all and 1 means single. The value is stored on the application, not on this
        // screen.
        binding?.carSetRadioGrop?.setOnCheckedChangeListener { _, checkedId ->
            mApplication.ecu_cmd_mode = if (checkedId == R.id.car_set_radiobtn_cmd_all) 0 else 1
        }
        mApplication.bleCTools.registBleLissenner(mBleLisernner, localClassName)
    }

    fun updateView() {
        val rows = binding ?: return
        // All twelve rows refresh themselves. A new row must be added to this array to follow
        // device updates.
        arrayOf(
            rows.carSetEcuTcs, rows.carSetEcuGreaP, rows.carSetEcuStartswHw, rows.carSetEcuTuiche,
            rows.carSetEcuFangliuche, rows.carSetEcuDoupohuanjiang, rows.carSetEcuNenglianghs,
            rows.carSetEcuVolState, rows.carSetEcuThreespeech, rows.carSetEcuThreespeechGrea,
            rows.carSetEcuDianliuSet, rows.carSetEcuZuodianSet
        ).forEach { it.updateView() }
    }

    override fun onDestroy() {
        super.onDestroy()
        mApplication.bleCTools.unregistBleLissenner(mBleLisernner, localClassName)
    }
}
