/*
 * Blends two ARGB colors linearly, channel by channel, for gradients.
 */
package com.talvotia.android.ui.view;

import android.graphics.Color;

public class ColorUtil {

    /**
     * fraction is clamped to 0..1 first. Each channel is interpolated and rounded, for example red
     * 0 to 255 at 0.5 gives 127.5, which rounds to 128.
     */
    public static int computeGradientColor(int startColor, int endColor, float fraction) {
        if (fraction < 0) {
            fraction = 0;
        } else if (fraction > 1) {
            fraction = 1;
        }
        int alpha = Math.round(Color.alpha(startColor)
                + (Color.alpha(endColor) - Color.alpha(startColor)) * fraction);
        int red = Math.round(Color.red(startColor)
                + (Color.red(endColor) - Color.red(startColor)) * fraction);
        int green = Math.round(Color.green(startColor)
                + (Color.green(endColor) - Color.green(startColor)) * fraction);
        int blue = Math.round(Color.blue(startColor)
                + (Color.blue(endColor) - Color.blue(startColor)) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

}
