package com.jaltato.lexingcar.utils;

import android.content.Context;
import android.text.TextUtils;

import com.jaltato.lexingcar.PhoneApplication;
import com.jaltato.lexingcar.http.HttpManage;
import com.jaltato.lexingcar.http.interfaces.HttpResultListener;
import com.jaltato.lexingcar.log.LogUtils;

/**
 * Reads the bound device's SIM card from the SIM server (activation and expiry dates) for the
 * renewal reminder.
 */
public class HBSimUtils {
    public static final String TAG = "HBSimUtils";

    public static HBSimUtils intense = null;
    public final Context mContext;

    public HBSimUtils(Context context) {
        // Application context, so the singleton holds no activity; getSimUtils casts it to
        // PhoneApplication.
        mContext = context.getApplicationContext();
    }

    /**
     * Built once from the first caller's context; contexts passed later are ignored.
     */
    public static HBSimUtils getIntense(Context context) {
        if (intense == null) {
            intense = new HBSimUtils(context);
        }
        return intense;
    }

    /**
     * Asks for the card of the bound device's ICCID with the session token; the answer comes as
     * success_Siminfo (opState, aDate, invDate, cState, sdState, lPFlow) or fail.
     */
    public void getSimUtils(HttpResultListener.HttpSimInfoListener listener) {
        PhoneApplication app = (PhoneApplication) mContext;
        String iccid = app.mUserInfo.device_iccid;
        // Without an ICCID no request is sent, and the listener gets fail synchronously.
        if (TextUtils.isEmpty(iccid)) {
            LogUtils.e(TAG, "---getSimUtils---no iccid");
            if (listener != null) {
                listener.fail("ICCID为空");
            }
            return;
        }
        HttpManage.getInstance(mContext).get_sim_info(app.mUserInfo.token, iccid, listener);
    }
}
