/*
 * Reads pixel width, height and density dpi from the display metrics of the context's resources,
 * so the values follow that context's configuration, such as orientation.
 */
package com.talvotia.android.utils;

import android.content.Context;

/**
 * Screen size and density of the context's display.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
