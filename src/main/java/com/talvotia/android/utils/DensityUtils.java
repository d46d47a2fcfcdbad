/*
 * dp2px rounds to the nearest pixel by adding 0.5 before truncating, so 10dp at density 2.75 gives
 * 27.5 + 0.5 = 28; px2dp keeps the fraction.
 */
package com.talvotia.android.utils;

import android.content.Context;

/**
 * dp/px conversions with the context's display density.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
