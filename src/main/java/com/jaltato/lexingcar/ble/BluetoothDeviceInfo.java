/*
 * Pairs a discovered BluetoothDevice with its reported signal strength; the no-argument form
 * leaves the device null and the strength 0.
 */
package com.jaltato.lexingcar.ble;

import android.bluetooth.BluetoothDevice;

public class BluetoothDeviceInfo {
    public BluetoothDevice mBluetoothDevice = null;
    public int rssid = 0; //信号强度

    public BluetoothDeviceInfo() {
    }

    public BluetoothDeviceInfo(BluetoothDevice btDevice, int rssid) {
        mBluetoothDevice = btDevice;
        this.rssid = rssid;
    }
}
