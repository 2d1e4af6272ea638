package com.jaltato.lexingcar.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.jaltato.lexingcar.log.LogUtils;

public class APKUtils {

    /**
     * This app's versionName, or "" when it cannot be read (it goes into an HTTP header, which
     * takes no null).
     */
    public static String getVerName(Context context) {
        try {
            // Flags 0, because only basic fields such as versionName are needed.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) {
                return info.versionName;
            }
        } catch (Exception e) {
            // Any failure, NameNotFoundException included, is logged and gives "".
            LogUtils.e("APKUtils", "---getVerName---" + e.getMessage());
        }
        return "";
    }
}
