package com.jaltato.lexingcar.utils;

import android.content.Context;

public class DisplayUtil {

    // dp to px, rounded to the nearest pixel
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds: 10dp at density 2.75 is 27.5 + 0.5, so 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
