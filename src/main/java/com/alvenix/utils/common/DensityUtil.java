package com.alvenix.utils.common;

import android.content.Context;

/**
 * Converts dp to pixels using the screen density.
 */
public class DensityUtil {
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 27.5, plus 0.5, which
        // truncates to 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
