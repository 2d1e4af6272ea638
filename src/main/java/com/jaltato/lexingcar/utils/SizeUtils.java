package com.jaltato.lexingcar.utils;

import android.content.Context;

public class SizeUtils {

    // dp to px, rounded to the nearest pixel
    public static int dip2px(Context context, int dpValue) {
        // The int widens to float, with the same rounding as DisplayUtil: 3dp at density 2 gives
        // 6.
        return DisplayUtil.dip2px(context, dpValue);
    }

    /**
     * The screen density in dpi (160 mdpi, 320 xhdpi, 480 xxhdpi ...).
     */
    public static int getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
