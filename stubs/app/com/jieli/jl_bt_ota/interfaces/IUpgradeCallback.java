// Stand-in for the JieLi OTA SDK (a device-side firmware updater that can't be had here):
// what BluetoothOTAManager.startOTA reports, on the main thread.
package com.jieli.jl_bt_ota.interfaces;

import com.jieli.jl_bt_ota.model.base.BaseError;

public interface IUpgradeCallback {
    void onStartOTA();

    void onNeedReconnect(String address, boolean isNeedReconnect);

    /** type 1 is the transfer; progress is a percentage from 0 to 100. */
    void onProgress(int type, float progress);

    void onStopOTA();

    void onCancelOTA();

    void onError(BaseError error);
}
