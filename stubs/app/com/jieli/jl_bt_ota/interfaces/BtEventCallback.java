// Stand-in for the JieLi OTA SDK (a device-side firmware updater that can't be had here):
// a listener for the connection state of the device being updated.
package com.jieli.jl_bt_ota.interfaces;

import android.bluetooth.BluetoothDevice;

public abstract class BtEventCallback {
    /** status: 0 disconnected, 1 connected, 3 connecting. */
    public abstract void onConnection(BluetoothDevice device, int status);
}
