/*
 * Forwards dip values unchanged to SizeUtils.dp2px under this class's name.
 */
package com.talvotia.android.utils;

import android.content.Context;

public class UIUtil {

    public static int dip2px(Context context, float dip) {
        return SizeUtils.dp2px(context, dip);
    }
}
