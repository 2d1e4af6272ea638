package com.jaltato.lexingcar.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import com.jaltato.lexingcar.PhoneApplication
import com.jaltato.lexingcar.R

@SuppressLint("NewApi")
public class CarSetView(context: Context) : LinearLayout(context), View.OnClickListener {
    private var app: PhoneApplication? = null

    private var mode: Int? = null

    private var inflater: LayoutInflater? = null

    /**
     * This redraws the controls for the current mode from app state. With mode null it does
     * nothing. The casts assume the inflated layout holds a view of the expected type for each id
     * the mode uses.
     */
    public fun refreshSettingsView() {
        if (mode != null) {
            when {
                // This switch is inverted: it is on unless item1Disabled equals 1, and it is also
                // on when app is null.
                mode == 1 -> (findCachedView(R.id.carset_switch) as Switch).isChecked = app == null || app?.item1Disabled != 1

                mode == 2 -> {
                    if (app != null && app?.delayMinutes == 0) {
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "关闭"
                    } else {
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = app?.delayMinutes.toString() + "分钟"
                    }
                    (findCachedView(R.id.car_set_seekbar) as SeekBar).setProgress(app!!.delayMinutes)
                }

                mode == 3 -> {
                    // While setting 10 is 0 and the one-key-start feature is present, the switch
                    // is forced on and oneKeyStart is not consulted. The return also ends the
                    // whole refresh.
                    if (app != null && app?.readSetting(10, 0) == 0 && app != null && app?.hasOneKeyStart() == true) {
                        (findCachedView(R.id.carset_switch) as Switch).isChecked = true
                        return
                    }
                    (findCachedView(R.id.carset_switch) as Switch).isChecked = app != null && app?.oneKeyStart == 1
                }

                // These two cases compare mode with ItemType values. If one of those values equals
                // a numeric case above, only the first matching branch runs.
                mode == ItemType.CAR_SET_SET_PKE.type -> (findCachedView(R.id.carset_switch) as Switch).isChecked = app != null && app?.pkeEnabled == 1

                mode == ItemType.CAR_SET_SET_DCF.type -> (findCachedView(R.id.carset_switch) as Switch).isChecked = app != null && app?.knobLockEnabled == 1

                mode == 4 -> if (app != null && app?.soundType == 1) {
                    (findCachedView(R.id.car_set_radiobtn_welcome) as RadioButton).isChecked = true
                    (findCachedView(R.id.carset_txt_msg) as TextView).text = "欢迎语"
                } else if (app != null && app?.soundType == 2) {
                    (findCachedView(R.id.car_set_radiobtn_carvol) as RadioButton).isChecked = true
                    (findCachedView(R.id.carset_txt_msg) as TextView).text = "跑车"
                } else {
                    (findCachedView(R.id.car_set_radiobtn_def) as RadioButton).isChecked = true
                    (findCachedView(R.id.carset_txt_msg) as TextView).text = "默认"
                }

                mode == 5 -> if (app != null && app?.welcomeVoiceFlag == 1) {
                    (findCachedView(R.id.car_set_radiobtn_welcome) as RadioButton).isChecked = true
                    (findCachedView(R.id.carset_txt_msg) as TextView).text = "欢迎语"
                } else {
                    (findCachedView(R.id.car_set_radiobtn_def) as RadioButton).isChecked = true
                    (findCachedView(R.id.carset_txt_msg) as TextView).text = "默认"
                }

                // levelSetting maps 1 to the first button, 0 to the second and 2 to the third, so
                // the order differs from the numeric order. Other values change nothing.
                mode == 6 -> if (app != null && app?.levelSetting == 1) {
                    (findCachedView(R.id.car_set_radiobtn_def) as RadioButton).isChecked = true
                    (findCachedView(R.id.carset_txt_msg) as TextView).text = "低"
                } else if (app != null && app?.levelSetting == 0) {
                    (findCachedView(R.id.car_set_radiobtn_welcome) as RadioButton).isChecked = true
                    (findCachedView(R.id.carset_txt_msg) as TextView).text = "中"
                } else if (app != null && app?.levelSetting == 2) {
                    (findCachedView(R.id.car_set_radiobtn_carvol) as RadioButton).isChecked = true
                    (findCachedView(R.id.carset_txt_msg) as TextView).text = "高"
                }

                mode == 7 -> (findCachedView(R.id.carset_switch) as Switch).isChecked = app != null && app?.item7Switch == 1

                mode == 8 -> (findCachedView(R.id.carset_switch) as Switch).isChecked = app != null && app?.item8Switch == 1

                mode == 9 -> (findCachedView(R.id.carset_switch) as Switch).isChecked = app != null && app?.item9Switch == 1

                mode == 10 -> (findCachedView(R.id.carset_switch) as Switch).isChecked = app != null && app?.item10Switch == 1

                mode == 11 -> {
                    (findCachedView(R.id.carset_switch) as Switch).isChecked = app != null && app?.getBleTools()?.keylessState == 0
                    // When delayMinutes is 0 and the keyless state is 0, this sets delayMinutes to
                    // 3 and sends a mode command for device types 1 and 2. So refreshing this view
                    // can change the stored delay and talk to the device, not only redraw it.
                    if (app != null && app?.delayMinutes == 0 && app != null) {
                        val tools = app?.getBleTools()
                        if (tools != null && tools.keylessState == 0) {
                            if ((app != null && app?.getDeviceType() == 2) || app != null && app?.getDeviceType() == 1) {
                                app?.delayMinutes = 3
                                app?.getBleTools()?.sendModeCommand(0)
                            }
                        }
                    }
                }

                mode == 12 -> {
                    (findCachedView(R.id.carset_switch) as Switch).isChecked = app == null || app?.delayMinutes != 0
                    // app is dereferenced with !! here, so this mode expects app to be set. Delays
                    // over 5 minutes check no radio button. Thresholds: 1 goes to the first
                    // button, 2..3 to the second, 4..5 to the third.
                    if (app!!.delayMinutes > 0) {
                        if (app!!.delayMinutes <= 1) {
                            (findCachedView(R.id.car_set_radiobtn_def) as RadioButton).isChecked = true
                        } else if (app!!.delayMinutes <= 3) {
                            (findCachedView(R.id.car_set_radiobtn_welcome) as RadioButton).isChecked = true
                        } else if (app!!.delayMinutes <= 5) {
                            (findCachedView(R.id.car_set_radiobtn_carvol) as RadioButton).isChecked = true
                        }
                    }
                }

                mode == 13 -> (findCachedView(R.id.carset_switch) as Switch).isChecked = app != null && app?.item13Switch == 1

                // The seek bar takes statusData byte 12 as a signed Byte converted to Int, so a
                // raw value of 0x80 or above gives a negative progress.
                mode == 15 -> (findCachedView(R.id.car_set_seekbar) as SeekBar).setProgress(app?.getBleTools()?.statusData!![12].toInt())

                mode == 16 -> (findCachedView(R.id.carset_switch) as Switch).isChecked = app != null && app?.readSetting(9, 1) == 1

                mode == 17 -> {
                    // Setting 10 equal to 1, or device type 1 or 2, always gives the distance
                    // title, even when one-key start is present.
                    if (app != null && app?.readSetting(10, 0) == 1 || app != null && app?.getDeviceType() == 2 || app != null && app?.getDeviceType() == 1) {
                        (findCachedView(R.id.carset_title) as TextView).text = "感应距离"
                    } else if (app != null && app?.hasOneKeyStart() == true) {
                        (findCachedView(R.id.carset_title) as TextView).text = "一键启动"
                    } else {
                        (findCachedView(R.id.carset_title) as TextView).text = "感应距离"
                    }
                    // sensingDistance is 1..3, from near to far. Any other value leaves the
                    // previous selection on screen.
                    if (app != null && app?.sensingDistance == 1) {
                        (findCachedView(R.id.car_set_radiobtn_def) as RadioButton).isChecked = true
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "近"
                    } else if (app != null && app?.sensingDistance == 2) {
                        (findCachedView(R.id.car_set_radiobtn_welcome) as RadioButton).isChecked = true
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "中"
                    } else if (app != null && app?.sensingDistance == 3) {
                        (findCachedView(R.id.car_set_radiobtn_carvol) as RadioButton).isChecked = true
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "远"
                    }
                }

                mode == 18 -> (findCachedView(R.id.carset_switch) as Switch).isChecked = app != null && app?.item18Switch == 1

                mode == 20 -> if (app != null && app?.voicePackType == 0) {
                    (findCachedView(R.id.car_set_radiobtn_def) as RadioButton).isChecked = true
                    (findCachedView(R.id.carset_txt_msg) as TextView).text = "默认"
                } else if (app != null && app?.voicePackType == 1) {
                    (findCachedView(R.id.car_set_radiobtn_welcome) as RadioButton).isChecked = true
                    (findCachedView(R.id.carset_txt_msg) as TextView).text = "大小姐"
                } else if (app != null && app?.voicePackType == 2) {
                    (findCachedView(R.id.car_set_radiobtn_carvol) as RadioButton).isChecked = true
                    (findCachedView(R.id.carset_txt_msg) as TextView).text = "喇叭"
                }

                mode == ItemType.STARMODE.type -> {
                    // The drive mode sits in the high nibble of byte 1 of modeData: a byte of 0x25
                    // gives (0x25 shr 4) and 0xf = 2. Values outside 1..3 leave the radio group
                    // and text unchanged.
                    val value = app?.getBleTools()?.modeData!![1].toInt() shr 4 and 0xf
                    if (value == 1) {
                        (findCachedView(R.id.car_set_radioGrop) as RadioGroup).check(2131230899)
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "节能"
                    } else if (value == 2) {
                        (findCachedView(R.id.car_set_radioGrop) as RadioGroup).check(2131230903)
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "经济"
                    } else if (value == 3) {
                        (findCachedView(R.id.car_set_radioGrop) as RadioGroup).check(2131230895)
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "运动"
                    }
                }

                mode == ItemType.XUNHANGMODE.type -> {
                    // Cruise state is bit 0 of byte 0 of modeData. Bit 1 and bit 2 of the same
                    // byte are read by the next two modes, so the three flags share one byte.
                    val value = app?.getBleTools()?.modeData!![0].toInt() and 1
                    if (value == 1) {
                        (findCachedView(R.id.car_set_radioGrop) as RadioGroup).check(2131230899)
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "开启"
                    } else if (value == 0) {
                        (findCachedView(R.id.car_set_radioGrop) as RadioGroup).check(2131230903)
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "关闭"
                    }
                }

                mode == ItemType.DAOCHECAR.type -> {
                    // Bit 1 of modeData byte 0: a byte of 0x06 gives (6 shr 1) and 1 = 1, so this
                    // shows on.
                    val value = app?.getBleTools()?.modeData!![0].toInt() shr 1 and 1
                    if (value == 1) {
                        (findCachedView(R.id.car_set_radioGrop) as RadioGroup).check(2131230899)
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "开启"
                    } else if (value == 0) {
                        (findCachedView(R.id.car_set_radioGrop) as RadioGroup).check(2131230903)
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "关闭"
                    }
                }

                mode == ItemType.TCSMODE.type -> {
                    // Bit 2 of modeData byte 0: a byte of 0x06 gives (6 shr 2) and 1 = 1.
                    val value = app?.getBleTools()?.modeData!![0].toInt() shr 2 and 1
                    if (value == 1) {
                        (findCachedView(R.id.car_set_radioGrop) as RadioGroup).check(2131230899)
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "开启"
                    } else if (value == 0) {
                        (findCachedView(R.id.car_set_radioGrop) as RadioGroup).check(2131230903)
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "关闭"
                    }
                }

                // Voltage types come in pairs (0/3, 1/4, 2/5) that show the same choice. Any other
                // value, including null, leaves the view as it was.
                mode == ItemType.VOLTAGEL.type -> when (app?.getBleTools()?.voltageType) {
                    0, 3 -> {
                        (findCachedView(R.id.car_set_radioGrop) as RadioGroup).check(2131230899)
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "48V"
                    }
                    1, 4 -> {
                        (findCachedView(R.id.car_set_radioGrop) as RadioGroup).check(2131230903)
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "60V"
                    }
                    2, 5 -> {
                        (findCachedView(R.id.car_set_radioGrop) as RadioGroup).check(2131230895)
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "72V"
                    }
                }

                mode == ItemType.CAR_GANYING_MODE.type -> {
                    val tools = app?.getBleTools()
                    // Keyless state 0 takes priority over the knob lock and one-key start labels.
                    // If neither flag is 1, the text is left unchanged.
                    if (tools != null && tools.keylessState == 0) {
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "无感控车"
                        return
                    }
                    if (app != null && app?.knobLockEnabled == 1) {
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "旋钮锁"
                    } else if (app != null && app?.oneKeyStart == 1) {
                        (findCachedView(R.id.carset_txt_msg) as TextView).text = "一键启动"
                    }
                }

                // Only the low nibble of statusData byte 13 counts here. A byte of 0xF0 gives 0
                // and shows the first label; any nonzero low nibble shows the second.
                mode == ItemType.CAR_JIEXIANSU.type -> if ((app?.getBleTools()?.statusData!![13].toInt() and 0x0f) <= 0) {
                    (findCachedView(R.id.carset_txt_msg) as TextView).text = "经济模式"
                } else {
                    (findCachedView(R.id.carset_txt_msg) as TextView).text = "运动模式"
                }
            }
        }
    }

    /**
     * Clicks do not change any setting: the mode value is read and discarded.
     */
    override fun onClick(view: View?) {
        val current = mode
        if ((current == null || current != 3) && current != null) {
            current.toInt()
        }
    }
}
