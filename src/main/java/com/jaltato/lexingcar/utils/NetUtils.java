/*
 * Reports whether the device currently has a connected active network, and logs the result.
 */
package com.jaltato.lexingcar.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jaltato.lexingcar.log.LogUtils;

public class NetUtils {
    public static final String TAG = "NetUtils";

    /**
     * True when the active network is connected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null info, which counts as disconnected, as does a missing
        // ConnectivityManager.
        boolean connected = info != null && info.isConnected();
        LogUtils.i(TAG, "---isConnected---" + connected);
        return connected;
    }
}
