/*
 * Declares two RSSI source modes and a constant fixing the mode to HID_RSSI.
 */
package com.jaltato.lexingcar;

public interface APPConfigInfo {

    public enum BT_RSSI_MODE {
        BT_RSSI_,   //经典蓝牙RSSI
        HID_RSSI,   //HID协议RSSI
    }

    public static BT_RSSI_MODE mBT_RSSI_MODE = BT_RSSI_MODE.HID_RSSI;

}
