/*
 * Handles the user's toggles of switch items in the car settings view. Each toggle writes an
 * on/off value into fields on the view's application object and sends matching commands through
 * its bleCTools object. When lastType is 0, a disconnected BLE link stops the handler with a toast
 * before anything is stored. The view's mode picks the branch. Several branches store 1 or 0 and
 * then send that stored value with sendEventSate and a command number, while others also persist
 * to spHelper, send other calls, or open dialogs on the view.
 */
package com.jaltato.lexingcar.views

import android.bluetooth.BluetoothDevice
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.Toast
import com.jaltato.lexingcar.R

/**
 * Holds only the CarSetView, and app, mode and lastType are read from it when each event arrives,
 * so the listener always acts on the view's current state rather than on values captured at
 * construction.
 */
internal class CheckChangeListener(private val carSetView: CarSetView) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // isPressed is true only while the user is touching the button, so setChecked calls made
        // from code do not resend commands to the device.
        if (buttonView.isPressed) {
            val lastType = carSetView.lastType
            // The connection check applies only when lastType is 0. With any other value, with a
            // null lastType, or when bleCTools is null, the handler goes on, and the bleCTools?.
            // calls do nothing if bleCTools is missing.
            if (lastType != null && lastType == 0) {
                val bleTools = carSetView.app?.bleCTools
                if (bleTools != null && !bleTools.isBleConnect()) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(carSetView.context, "\u84dd\u7259\u672a\u8fde\u63a5", 0).show()
                    return
                }
            }
            // each switch item sends its own command to the device
            when (carSetView.mode) {
                // Turning this item on stores 0 in yb_card_carbtConnect and sends the JSON state.
                // Turning it off changes no field here and leaves the decision to the close dialog
                // on the view.
                1 -> {
                    if (isChecked) {
                        carSetView.app?.yb_card_carbtConnect = 0
                        carSetView.app?.bleCTools?.sendJsonSate(0)
                    } else {
                        carSetView.showCloseBtDialog()
                    }
                }
                7 -> {
                    if (isChecked) {
                        // For example, checking this item sends sendEventSate(2, 1), and
                        // unchecking it sends sendEventSate(2, 0).
                        carSetView.app?.yb_card_carspeedWarnSwitch = 1
                    } else {
                        carSetView.app?.yb_card_carspeedWarnSwitch = 0
                    }
                    val bleTools = carSetView.app?.bleCTools
                    if (bleTools != null) {
                        bleTools.sendEventSate(2, (carSetView.app?.yb_card_carspeedWarnSwitch)!!)
                    }
                }
                3 -> {
                    if (isChecked) {
                        // In HB_Device_Mode 1 this switch cannot be turned on while yb_card_PKEState
                        // is 0; the handler returns before any state is stored or sent.
                        if (carSetView.app?.HB_Device_Mode == 1 && carSetView.app?.yb_card_PKEState == 0) {
                            carSetView.showBtConnectDialog()
                            return
                        }
                        carSetView.app?.yb_card_oneKeyState = 1
                        val bleTools = carSetView.app?.bleCTools
                        if (bleTools != null) {
                            bleTools.sendEventSate(6, (carSetView.app?.yb_card_oneKeyState)!!)
                        }
                    } else {
                        val phoneApplication = carSetView.app
                        // When setting 10 reads 0, yb_card_oneKeyState is left unchanged and the
                        // dialog is shown, yet the unchanged value is still sent as command 6.
                        if (phoneApplication != null && phoneApplication.getYiBiaoDeviceMsg(10, 0) == 0) {
                            carSetView.showUnsupportedDialog()
                        } else {
                            carSetView.app?.yb_card_oneKeyState = 0
                        }
                        val bleTools = carSetView.app?.bleCTools
                        if (bleTools != null) {
                            bleTools.sendEventSate(6, (carSetView.app?.yb_card_oneKeyState)!!)
                        }
                    }
                }
                // This branch and the DCF branch match CarSetView.ItemType values instead of
                // literals. A when expression takes the first branch that matches, so a type value
                // equal to an earlier literal mode would never reach here.
                CarSetView.ItemType.CAR_SET_SET_PKE.type -> {
                    if (isChecked) {
                        // Enabling PKE sends command 56 and then also forces command 6 on;
                        // disabling PKE sends only command 56 and leaves yb_card_oneKeyState as is.
                        carSetView.app?.yb_card_PKEState = 1
                        val bleTools = carSetView.app?.bleCTools
                        if (bleTools != null) {
                            bleTools.sendEventSate(56, (carSetView.app?.yb_card_PKEState)!!)
                        }
                        carSetView.app?.yb_card_oneKeyState = 1
                        val bleTools1 = carSetView.app?.bleCTools
                        if (bleTools1 != null) {
                            bleTools1.sendEventSate(6, (carSetView.app?.yb_card_oneKeyState)!!)
                        }
                    } else {
                        carSetView.app?.yb_card_PKEState = 0
                        val bleTools = carSetView.app?.bleCTools
                        if (bleTools != null) {
                            bleTools.sendEventSate(56, (carSetView.app?.yb_card_PKEState)!!)
                        }
                    }
                }
                CarSetView.ItemType.CAR_SET_SET_DCF.type -> {
                    if (isChecked) {
                        carSetView.app?.yb_card_DCFState = 1
                    } else {
                        carSetView.app?.yb_card_DCFState = 0
                    }
                    val bleTools = carSetView.app?.bleCTools
                    if (bleTools != null) {
                        bleTools.sendEventSate(57, (carSetView.app?.yb_card_DCFState)!!)
                    }
                }
                8 -> {
                    if (isChecked) {
                        carSetView.app?.yb_card_cartimeSwitch = 1
                        // The time sync flag is kept both in memory and under sp_time_yb_sync.
                        // Only enabling it also pushes the phone time with sendTimeSyn, which
                        // happens before command 7 goes out.
                        carSetView.app!!.spHelper.setParameter("sp_time_yb_sync", 1)
                        carSetView.app?.bleCTools?.sendTimeSyn()
                    } else {
                        carSetView.app?.yb_card_cartimeSwitch = 0
                        carSetView.app!!.spHelper.setParameter("sp_time_yb_sync", 0)
                    }
                    val bleTools = carSetView.app?.bleCTools
                    if (bleTools != null) {
                        bleTools.sendEventSate(7, (carSetView.app?.yb_card_cartimeSwitch)!!)
                    }
                }
                // Navigation sync is stored and persisted only, and this branch sends no device
                // command.
                9 -> {
                    if (isChecked) {
                        carSetView.app?.yb_card_carnaviSwitch = 1
                        carSetView.app!!.spHelper.setParameter("sp_navi_yb_sync", 1)
                    } else {
                        carSetView.app?.yb_card_carnaviSwitch = 0
                        carSetView.app!!.spHelper.setParameter("sp_navi_yb_sync", 0)
                    }
                }
                10 -> {
                    if (isChecked) {
                        carSetView.app?.yb_card_cardaymodeSwitch = 1
                    } else {
                        carSetView.app?.yb_card_cardaymodeSwitch = 0
                    }
                    val bleTools = carSetView.app?.bleCTools
                    if (bleTools != null) {
                        bleTools.sendEventSate(3, (carSetView.app?.yb_card_cardaymodeSwitch)!!)
                    }
                }
                11 -> {
                    if (isChecked) {
                        // This is the same guard as mode 3: with HB_Device_Mode 1 and PKE off, the
                        // dialog opens and nothing is stored or sent.
                        if (carSetView.app?.HB_Device_Mode == 1 && carSetView.app?.yb_card_PKEState == 0) {
                            carSetView.showBtConnectDialog()
                            return
                        }
                        // Turning this item on sets distance_auto_switch to 0, sends 4, sets
                        // yb_card_autoFlame to 3 and sends the JSON state. Turning it off sets
                        // distance_auto_switch to 1 and sends 3, leaving yb_card_autoFlame
                        // unchanged.
                        carSetView.app?.bleCTools?.distance_auto_switch = 0
                        carSetView.app?.bleCTools?.sendDistanceAuto(4)
                        carSetView.app?.yb_card_autoFlame = 3
                        carSetView.app?.bleCTools?.sendJsonSate(0)
                    } else {
                        carSetView.app?.bleCTools?.distance_auto_switch = 1
                        carSetView.app?.bleCTools?.sendDistanceAuto(3)
                    }
                }
                // yb_card_autoFlame is 3 when on and 0 when off. CountdownHandler reads this same
                // field to choose its label text.
                12 -> {
                    if (isChecked) {
                        carSetView.app?.yb_card_autoFlame = 3
                    } else {
                        carSetView.app?.yb_card_autoFlame = 0
                    }
                    carSetView.app?.bleCTools?.sendJsonSate(0)
                    if (isChecked) {
                        carSetView.findViewById<RadioGroup>(R.id.car_set_radioGrop).visibility = 8
                    } else {
                        carSetView.findViewById<RadioGroup>(R.id.car_set_radioGrop).visibility = 8
                    }
                }
                13 -> {
                    if (isChecked) {
                        carSetView.app?.device_trun_switch = 1
                    } else {
                        carSetView.app?.device_trun_switch = 0
                    }
                    val bleTools = carSetView.app?.bleCTools
                    if (bleTools != null) {
                        bleTools.sendEventSate(8, (carSetView.app?.device_trun_switch)!!)
                    }
                }
                14 -> {
                    if (isChecked) {
                        // This item keeps no state and sends fixed values under command 9: 1 for
                        // on and 16 for off.
                        carSetView.app?.bleCTools?.sendEventSate(9, 1)
                    } else {
                        carSetView.app?.bleCTools?.sendEventSate(9, 16)
                    }
                }
                18 -> {
                    if (isChecked) {
                        carSetView.app?.bleCTools?.sendEventSate(14, 1)
                        // short pause between the command and the reconnect
                        Thread.sleep(300L)
                        // hid_connect receives mCureentdevice from a second read of bleCTools. If
                        // that read yields null, the call gets a null device.
                        val bleTools = carSetView.app?.bleCTools
                        if (bleTools != null) {
                            var device: BluetoothDevice? = null
                            val bleTools1 = carSetView.app?.bleCTools
                            if (bleTools1 != null) {
                                device = bleTools1.mCureentdevice
                            }
                            bleTools.hid_connect(device)
                        }
                    } else {
                        // Turning the item off only sends command 14 with 0 and starts no
                        // reconnect.
                        carSetView.app?.bleCTools?.sendEventSate(14, 0)
                    }
                }
            }
        }
    }
}
