package com.jaltato.lexingcar.views

import android.bluetooth.BluetoothDevice
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.Toast
import com.jaltato.lexingcar.R

internal class CheckChangeListener(private val carSetView: CarSetView) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only user presses act, so setting isChecked from code while refreshing the view sends no
        // command.
        if (buttonView.isPressed) {
            val lastType = carSetView.lastType
            // With lastType 0, a toggle is refused with a toast when the Bluetooth link is down,
            // and no state changes.
            if (lastType != null && lastType == 0) {
                val bleTools = carSetView.app?.bleTools()
                if (bleTools != null && !bleTools.isConnected()) {
                    Toast.makeText(carSetView.mContext, "\u84dd\u7259\u672a\u8fde\u63a5", 0).show()
                    return
                }
            }
            // each switch item sends its own command to the device
            when (carSetView.selectedType) {
                1 -> {
                    if (isChecked) {
                        // Enabling the timer resets timerFlag to 0 before sending, and sendTimer
                        // is called with 0.
                        carSetView.app?.timerFlag = 0
                        carSetView.app?.bleTools()?.sendTimer(0)
                    } else {
                        carSetView.onTimerDisabled()
                    }
                }
                7 -> {
                    if (isChecked) {
                        carSetView.app?.cmd2State = 1
                    } else {
                        carSetView.app?.cmd2State = 0
                    }
                    val bleTools = carSetView.app?.bleTools()
                    if (bleTools != null) {
                        bleTools.sendSwitch(2, (carSetView.app?.cmd2State)!!)
                    }
                }
                3 -> {
                    if (isChecked) {
                        // In deviceMode 1 this switch cannot be turned on while pkeState is 0; the
                        // handler returns before any state is stored or sent.
                        if (carSetView.app?.deviceMode == 1 && carSetView.app?.pkeState == 0) {
                            carSetView.onPkeDisabled()
                            return
                        }
                        carSetView.app?.cmd6State = 1
                        val bleTools = carSetView.app?.bleTools()
                        if (bleTools != null) {
                            bleTools.sendSwitch(6, (carSetView.app?.cmd6State)!!)
                        }
                    } else {
                        val phoneApplication = carSetView.app
                        // When setting 10 reads 0, cmd6State is left unchanged and the dialog is
                        // shown, yet the unchanged value is still sent as command 6.
                        if (phoneApplication != null && phoneApplication.getSetting(10, 0) == 0) {
                            carSetView.showUnsupportedDialog()
                        } else {
                            carSetView.app?.cmd6State = 0
                        }
                        val bleTools = carSetView.app?.bleTools()
                        if (bleTools != null) {
                            bleTools.sendSwitch(6, (carSetView.app?.cmd6State)!!)
                        }
                    }
                }
                CarSetView.ItemType.CAR_SET_SET_PKE.value -> {
                    if (isChecked) {
                        // Enabling PKE sends command 56 and then also forces command 6 on;
                        // disabling PKE sends only command 56 and leaves cmd6State as it was.
                        carSetView.app?.pkeState = 1
                        val bleTools = carSetView.app?.bleTools()
                        if (bleTools != null) {
                            bleTools.sendSwitch(56, (carSetView.app?.pkeState)!!)
                        }
                        carSetView.app?.cmd6State = 1
                        val bleTools1 = carSetView.app?.bleTools()
                        if (bleTools1 != null) {
                            bleTools1.sendSwitch(6, (carSetView.app?.cmd6State)!!)
                        }
                    } else {
                        carSetView.app?.pkeState = 0
                        val bleTools = carSetView.app?.bleTools()
                        if (bleTools != null) {
                            bleTools.sendSwitch(56, (carSetView.app?.pkeState)!!)
                        }
                    }
                }
                CarSetView.ItemType.CAR_SET_SET_DCF.value -> {
                    if (isChecked) {
                        carSetView.app?.dcfState = 1
                    } else {
                        carSetView.app?.dcfState = 0
                    }
                    val bleTools = carSetView.app?.bleTools()
                    if (bleTools != null) {
                        bleTools.sendSwitch(57, (carSetView.app?.dcfState)!!)
                    }
                }
                8 -> {
                    if (isChecked) {
                        carSetView.app?.timeSync = 1
                        // The sync choice is kept in preferences as well as on the application, so
                        // it persists; the !! throws if app is null.
                        carSetView.app!!.spWrapper().putInt("sp_time_yb_sync", 1)
                        // The current time is pushed before command 7 is sent, and only when
                        // syncing is turned on.
                        carSetView.app?.bleTools()?.syncTime()
                    } else {
                        carSetView.app?.timeSync = 0
                        carSetView.app!!.spWrapper().putInt("sp_time_yb_sync", 0)
                    }
                    val bleTools = carSetView.app?.bleTools()
                    if (bleTools != null) {
                        bleTools.sendSwitch(7, (carSetView.app?.timeSync)!!)
                    }
                }
                // Navigation sync is stored locally only; no command is sent to the device.
                9 -> {
                    if (isChecked) {
                        carSetView.app?.naviSync = 1
                        carSetView.app!!.spWrapper().putInt("sp_navi_yb_sync", 1)
                    } else {
                        carSetView.app?.naviSync = 0
                        carSetView.app!!.spWrapper().putInt("sp_navi_yb_sync", 0)
                    }
                }
                10 -> {
                    if (isChecked) {
                        carSetView.app?.cmd3State = 1
                    } else {
                        carSetView.app?.cmd3State = 0
                    }
                    val bleTools = carSetView.app?.bleTools()
                    if (bleTools != null) {
                        bleTools.sendSwitch(3, (carSetView.app?.cmd3State)!!)
                    }
                }
                11 -> {
                    if (isChecked) {
                        if (carSetView.app?.deviceMode == 1 && carSetView.app?.pkeState == 0) {
                            carSetView.onPkeDisabled()
                            return
                        }
                        // Mode 4 is paired with modeFlag 0 and a three-minute timer; turning the
                        // switch off sets modeFlag 1 and mode 3 without touching the timer.
                        carSetView.app?.bleTools()?.modeFlag = 0
                        carSetView.app?.bleTools()?.sendMode(4)
                        carSetView.app?.timerMinutes = 3
                        carSetView.app?.bleTools()?.sendTimer(0)
                    } else {
                        carSetView.app?.bleTools()?.modeFlag = 1
                        carSetView.app?.bleTools()?.sendMode(3)
                    }
                }
                12 -> {
                    if (isChecked) {
                        carSetView.app?.timerMinutes = 3
                    } else {
                        carSetView.app?.timerMinutes = 0
                    }
                    // The timer is sent for both states, so the device learns of 3 or 0 minutes
                    // either way.
                    carSetView.app?.bleTools()?.sendTimer(0)
                    if (isChecked) {
                        // Visibility 8 is View.GONE, so the radio group is hidden in both
                        // branches.
                        carSetView.findViewById<RadioGroup>(R.id.car_set_radioGrop).visibility = 8
                    } else {
                        carSetView.findViewById<RadioGroup>(R.id.car_set_radioGrop).visibility = 8
                    }
                }
                13 -> {
                    if (isChecked) {
                        carSetView.app?.cmd8State = 1
                    } else {
                        carSetView.app?.cmd8State = 0
                    }
                    val bleTools = carSetView.app?.bleTools()
                    if (bleTools != null) {
                        bleTools.sendSwitch(8, (carSetView.app?.cmd8State)!!)
                    }
                }
                14 -> {
                    if (isChecked) {
                        // Command 9 takes 1 for on and 16 for off, unlike the other switches,
                        // which use 1 and 0.
                        carSetView.app?.bleTools()?.sendSwitch(9, 1)
                    } else {
                        carSetView.app?.bleTools()?.sendSwitch(9, 16)
                    }
                }
                18 -> {
                    if (isChecked) {
                        carSetView.app?.bleTools()?.sendSwitch(14, 1)
                        // short pause between the command and the reconnect
                        Thread.sleep(300L)
                        val bleTools = carSetView.app?.bleTools()
                        if (bleTools != null) {
                            var device: BluetoothDevice? = null
                            val bleTools1 = carSetView.app?.bleTools()
                            if (bleTools1 != null) {
                                device = bleTools1.device
                            }
                            // The device is read from the same bleTools instance; if it was never
                            // set, null is passed to connectDevice.
                            bleTools.connectDevice(device)
                        }
                    } else {
                        carSetView.app?.bleTools()?.sendSwitch(14, 0)
                    }
                }
            }
        }
    }
}
