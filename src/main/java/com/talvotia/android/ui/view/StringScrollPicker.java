/*
 * Draws each text item of the picker, sizing and shading it by the distance value passed in, and
 * centres the text across the scroll axis using the font metrics.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * ScrollPickerView of texts: the middle text is large and dark, the others shrink and fade
 * towards the edges.
 */
public class StringScrollPicker extends ScrollPickerView<String> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float maxText;
    private final float minText;

    public StringScrollPicker(Context context) {
        this(context, null);
    }

    public StringScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // scaledDensity includes the user's font-size setting, so 18 and 13 act as sp sizes.
        float sp = context.getResources().getDisplayMetrics().scaledDensity;
        maxText = 18 * sp;
        minText = 13 * sp;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void drawItem(Canvas canvas, String item, float center, float distance) {
        // Size and gray are linear in distance: 0 gives maxText and gray 0x33, 1 gives minText and
        // gray 0x99, and 0.5 gives 15.5sp and gray 0x66.
        paint.setTextSize(maxText - (maxText - minText) * distance);
        int gray = (int) (0x33 + (0x99 - 0x33) * distance);
        paint.setColor(0xFF000000 | (gray << 16) | (gray << 8) | gray);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so this moves the baseline down by half the glyph height and centres
        // the text on the given coordinate.
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        if (horizontal) {
            canvas.drawText(item == null ? "" : item, center, getHeight() / 2f + baselineShift, paint);
        } else {
            canvas.drawText(item == null ? "" : item, getWidth() / 2f, center + baselineShift, paint);
        }
    }
}
