/*
 * Converts between dp, px and sp using the display metrics of the context's resources.
 */
package com.talvotia.android.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp/px/sp conversions: dp2px rounds to whole pixels, dp2px2 keeps the fraction.
 */
public class SizeUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. Example: 1.4
        // px gives 1 and 1.6 px gives 2.
        return (int) (dp2px2(context, dp) + 0.5f);
    }

    public static float dp2px2(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float px2sp(Context context, float px) {
        // scaledDensity includes the user's font scale, so the same px gives a smaller sp at
        // larger text settings.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
