/*
 * On device boot, starts BleService only if the stored login flag is set; every other broadcast
 * action is logged and ignored.
 */
package com.jaltato.lexingcar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.service.BleService;
import com.jaltato.lexingcar.utils.SpHelper;

public class StartBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtils.i("StartReceiver","action = " + action);
        if(action.equals(Intent.ACTION_BOOT_COMPLETED)){
            SpHelper spHelper = new SpHelper(context);
            // Reads key_is_login with a default of false, so a device that never stored the flag
            // does not start the service.
            boolean isLogin = spHelper.getBooleanParameter("key_is_login", false);
            if(isLogin){
                Intent serviceIntent = new Intent(context, BleService.class);
                context.startService(serviceIntent);
            }
        }
    }
}
