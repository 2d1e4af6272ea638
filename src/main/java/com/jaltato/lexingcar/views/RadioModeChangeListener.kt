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
     * Every app and bleCTools access is null-safe, so with no app or no bleCTools the selection is
     * silently dropped without storing or sending.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            // The meaning of each button depends on the mode, so the same button stores
            // different codes per type, e.g. carvol gives yb_card_autoFlame 5 but yb_card_startType 2.
            R.id.car_set_radiobtn_carvol -> when (view.mode) {
                4 -> {
                    view.app?.yb_card_startType = 2
                    view.app?.bleCTools?.sendJsonSate(0)
                }

                // Types 11 and 17 share yb_card_carKeyStarType and store identical codes in every
                // branch, so changing one changes what the other reads.
                11 -> {
                    view.app?.yb_card_carKeyStarType = 3
                    view.app?.bleCTools?.sendJsonSate(0)
                }

                12 -> {
                    view.app?.yb_card_autoFlame = 5
                    view.app?.bleCTools?.sendJsonSate(0)
                }

                6 -> {
                    view.app?.yb_card_warnType = 2
                    view.app?.bleCTools?.sendJsonSate(0)
                }

                17 -> {
                    view.app?.yb_card_carKeyStarType = 3
                    view.app?.bleCTools?.sendJsonSate(0)
                }

                // Type 20 sends the stored value itself as parameter 15 instead of calling
                // sendJsonSate, so the value must be written before the send.
                20 -> {
                    view.app?.yb_card_beenp = 2
                    // The non-null assertion cannot fail here because yb_card_beenp was just
                    // assigned, provided app stays non-null between the two lines.
                    view.app?.bleCTools?.sendEventSate(15, view.app?.yb_card_beenp!!)
                }

                // this option sends nothing for these types
                CarSetView.ItemType.XUNHANGMODE.type -> {
                }

                CarSetView.ItemType.STARMODE.type -> {
                    view.app?.bleCTools?.sendEventSate(17, 3)
                }

                CarSetView.ItemType.DAOCHECAR.type -> {
                }

                CarSetView.ItemType.TCSMODE.type -> {
                }

                // Voltage selection sends a pair and then parameter 12; the three buttons use
                // 72/20, 48/18 and 60/19 respectively.
                CarSetView.ItemType.VOLTAGEL.type -> {
                    view.app?.bleCTools?.sendBeterryNumber(0, 72)
                    view.app?.bleCTools?.sendEventSate(12, 20)
                }
            }

            // Type 5 has branches here and under welcome but none under carvol, so carvol leaves
            // yb_card_carFindType unchanged.
            R.id.car_set_radiobtn_def -> when (view.mode) {
                4 -> {
                    view.app?.yb_card_startType = 0
                    view.app?.bleCTools?.sendJsonSate(0)
                }

                5 -> {
                    view.app?.yb_card_carFindType = 0
                    view.app?.bleCTools?.sendJsonSate(0)
                }

                6 -> {
                    view.app?.yb_card_warnType = 1
                    view.app?.bleCTools?.sendJsonSate(0)
                }

                11 -> {
                    view.app?.yb_card_carKeyStarType = 1
                    view.app?.bleCTools?.sendJsonSate(0)
                }

                12 -> {
                    view.app?.yb_card_autoFlame = 1
                    view.app?.bleCTools?.sendJsonSate(0)
                }

                17 -> {
                    view.app?.yb_card_carKeyStarType = 1
                    view.app?.bleCTools?.sendJsonSate(0)
                }

                20 -> {
                    view.app?.yb_card_beenp = 0
                    view.app?.bleCTools?.sendEventSate(15, view.app?.yb_card_beenp!!)
                }

                CarSetView.ItemType.XUNHANGMODE.type -> {
                    view.app?.bleCTools?.sendEventSate(18, 1)
                }

                CarSetView.ItemType.STARMODE.type -> {
                    view.app?.bleCTools?.sendEventSate(17, 1)
                }

                CarSetView.ItemType.DAOCHECAR.type -> {
                    view.app?.bleCTools?.sendEventSate(19, 1)
                }

                CarSetView.ItemType.TCSMODE.type -> {
                    view.app?.bleCTools?.sendEventSate(20, 1)
                }

                CarSetView.ItemType.VOLTAGEL.type -> {
                    view.app?.bleCTools?.sendBeterryNumber(0, 48)
                    view.app?.bleCTools?.sendEventSate(12, 18)
                }
            }

            R.id.car_set_radiobtn_welcome -> when (view.mode) {
                4 -> {
                    view.app?.yb_card_startType = 1
                    view.app?.bleCTools?.sendJsonSate(0)
                }

                5 -> {
                    view.app?.yb_card_carFindType = 1
                    view.app?.bleCTools?.sendJsonSate(0)
                }

                // Type 6 is inverted relative to type 4: welcome stores 0 and def stores 1.
                6 -> {
                    view.app?.yb_card_warnType = 0
                    view.app?.bleCTools?.sendJsonSate(0)
                }

                11 -> {
                    view.app?.yb_card_carKeyStarType = 2
                    view.app?.bleCTools?.sendJsonSate(0)
                }

                12 -> {
                    view.app?.yb_card_autoFlame = 3
                    view.app?.bleCTools?.sendJsonSate(0)
                }

                17 -> {
                    view.app?.yb_card_carKeyStarType = 2
                    view.app?.bleCTools?.sendJsonSate(0)
                }

                20 -> {
                    view.app?.yb_card_beenp = 1
                    view.app?.bleCTools?.sendEventSate(15, view.app?.yb_card_beenp!!)
                }

                CarSetView.ItemType.XUNHANGMODE.type -> {
                    view.app?.bleCTools?.sendEventSate(18, 0)
                }

                CarSetView.ItemType.STARMODE.type -> {
                    view.app?.bleCTools?.sendEventSate(17, 2)
                }

                CarSetView.ItemType.DAOCHECAR.type -> {
                    view.app?.bleCTools?.sendEventSate(19, 0)
                }

                CarSetView.ItemType.TCSMODE.type -> {
                    view.app?.bleCTools?.sendEventSate(20, 0)
                }

                CarSetView.ItemType.VOLTAGEL.type -> {
                    view.app?.bleCTools?.sendBeterryNumber(0, 60)
                    view.app?.bleCTools?.sendEventSate(12, 19)
                }
            }
        }
    }
}
