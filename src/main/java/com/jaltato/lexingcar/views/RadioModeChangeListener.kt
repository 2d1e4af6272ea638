package com.jaltato.lexingcar.views

import android.widget.RadioGroup
import com.jaltato.lexingcar.R

/**
 * Maps the checked radio button and the view's selected item type to a stored value and a BLE
 * write; a type with no branch under that button changes nothing and sends nothing.
 */
class RadioModeChangeListener internal constructor(private val view: CarSetView) :
    RadioGroup.OnCheckedChangeListener {
    /**
     * Every app and bleTools access is null-safe, so with no app or no bleTools the selection is
     * silently dropped without storing or sending.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            // The meaning of each button depends on selectedType, so the same button stores
            // different codes per type, e.g. tcs gives type12Value 5 but type4Value 2.
            R.id.radio_mode_tcs -> when (view.selectedType) {
                4 -> {
                    view.app?.type4Value = 2
                    view.app?.bleTools?.sendModeSettings(0)
                }

                // Types 11 and 17 share type11And17Value and store identical codes in every
                // branch, so changing one changes what the other reads.
                11 -> {
                    view.app?.type11And17Value = 3
                    view.app?.bleTools?.sendModeSettings(0)
                }

                12 -> {
                    view.app?.type12Value = 5
                    view.app?.bleTools?.sendModeSettings(0)
                }

                6 -> {
                    view.app?.type6Value = 2
                    view.app?.bleTools?.sendModeSettings(0)
                }

                17 -> {
                    view.app?.type11And17Value = 3
                    view.app?.bleTools?.sendModeSettings(0)
                }

                // Type 20 sends the stored value itself as parameter 15 instead of calling
                // sendModeSettings, so the value must be written before the send.
                20 -> {
                    view.app?.type20Value = 2
                    // The non-null assertion cannot fail here because type20Value was just
                    // assigned, provided app stays non-null between the two lines.
                    view.app?.bleTools?.sendParam(15, view.app?.type20Value!!)
                }

                // this option sends nothing for these types
                CarSetView.ItemType.XUNHANGMODE.type -> {
                }

                CarSetView.ItemType.STARMODE.type -> {
                    view.app?.bleTools?.sendParam(17, 3)
                }

                CarSetView.ItemType.DAOCHECAR.type -> {
                }

                CarSetView.ItemType.TCSMODE.type -> {
                }

                // Voltage selection sends a pair and then parameter 12; the three buttons use
                // 72/20, 48/18 and 60/19 respectively.
                CarSetView.ItemType.VOLTAGEL.type -> {
                    view.app?.bleTools?.sendParamPair(0, 72)
                    view.app?.bleTools?.sendParam(12, 20)
                }
            }

            // Type 5 has branches here and under adr but none under tcs, so tcs leaves type5Value
            // unchanged.
            R.id.radio_mode_oam -> when (view.selectedType) {
                4 -> {
                    view.app?.type4Value = 0
                    view.app?.bleTools?.sendModeSettings(0)
                }

                5 -> {
                    view.app?.type5Value = 0
                    view.app?.bleTools?.sendModeSettings(0)
                }

                6 -> {
                    view.app?.type6Value = 1
                    view.app?.bleTools?.sendModeSettings(0)
                }

                11 -> {
                    view.app?.type11And17Value = 1
                    view.app?.bleTools?.sendModeSettings(0)
                }

                12 -> {
                    view.app?.type12Value = 1
                    view.app?.bleTools?.sendModeSettings(0)
                }

                17 -> {
                    view.app?.type11And17Value = 1
                    view.app?.bleTools?.sendModeSettings(0)
                }

                20 -> {
                    view.app?.type20Value = 0
                    view.app?.bleTools?.sendParam(15, view.app?.type20Value!!)
                }

                CarSetView.ItemType.XUNHANGMODE.type -> {
                    view.app?.bleTools?.sendParam(18, 1)
                }

                CarSetView.ItemType.STARMODE.type -> {
                    view.app?.bleTools?.sendParam(17, 1)
                }

                CarSetView.ItemType.DAOCHECAR.type -> {
                    view.app?.bleTools?.sendParam(19, 1)
                }

                CarSetView.ItemType.TCSMODE.type -> {
                    view.app?.bleTools?.sendParam(20, 1)
                }

                CarSetView.ItemType.VOLTAGEL.type -> {
                    view.app?.bleTools?.sendParamPair(0, 48)
                    view.app?.bleTools?.sendParam(12, 18)
                }
            }

            R.id.radio_mode_adr -> when (view.selectedType) {
                4 -> {
                    view.app?.type4Value = 1
                    view.app?.bleTools?.sendModeSettings(0)
                }

                5 -> {
                    view.app?.type5Value = 1
                    view.app?.bleTools?.sendModeSettings(0)
                }

                // Type 6 is inverted relative to type 4: adr stores 0 and oam stores 1.
                6 -> {
                    view.app?.type6Value = 0
                    view.app?.bleTools?.sendModeSettings(0)
                }

                11 -> {
                    view.app?.type11And17Value = 2
                    view.app?.bleTools?.sendModeSettings(0)
                }

                12 -> {
                    view.app?.type12Value = 3
                    view.app?.bleTools?.sendModeSettings(0)
                }

                17 -> {
                    view.app?.type11And17Value = 2
                    view.app?.bleTools?.sendModeSettings(0)
                }

                20 -> {
                    view.app?.type20Value = 1
                    view.app?.bleTools?.sendParam(15, view.app?.type20Value!!)
                }

                CarSetView.ItemType.XUNHANGMODE.type -> {
                    view.app?.bleTools?.sendParam(18, 0)
                }

                CarSetView.ItemType.STARMODE.type -> {
                    view.app?.bleTools?.sendParam(17, 2)
                }

                CarSetView.ItemType.DAOCHECAR.type -> {
                    view.app?.bleTools?.sendParam(19, 0)
                }

                CarSetView.ItemType.TCSMODE.type -> {
                    view.app?.bleTools?.sendParam(20, 0)
                }

                CarSetView.ItemType.VOLTAGEL.type -> {
                    view.app?.bleTools?.sendParamPair(0, 60)
                    view.app?.bleTools?.sendParam(12, 19)
                }
            }
        }
    }
}
