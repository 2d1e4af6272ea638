/*
 * Callback through which a Bluetooth scan reports the devices it found, each paired with its
 * signal strength.
 */
package com.jaltato.lexingcar.ble;

import java.util.List;

public interface BTUPDateLissenner {
    public void scanndevices(List<BluetoothDeviceInfo> arrayList);//扫描到的蓝牙的回调函数
}
