/*
 * Replaces a run of text with the same text drawn in textColor on a rounded rectangle of bgColor,
 * with 18dp corner radii converted through SmartUtil. getSize reserves the text width plus 60 px,
 * while draw fills only the width plus 40 px. The text starts 20 px inside the box, and 20 px stay
 * clear after it.
 */
package com.talvotia.android.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.scwang.smartrefresh.layout.util.SmartUtil;

public class RoundBackgroundColorSpan extends ReplacementSpan {

    private int bgColor;
    private int textColor;

    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                        Paint.FontMetricsInt fm) {
        return (int) (paint.measureText(text, start, end) +60f);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        paint.setColor(bgColor);
        int size = (int) paint.measureText(text, start, end);
        RectF rectF =  new RectF(x, top, size + 40 + x, bottom-7);
        canvas.drawRoundRect(rectF, SmartUtil.dp2px(18f), SmartUtil.dp2px(18f), paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + 20, y - 5, paint);
        // Restores the caller's paint color, because the same Paint goes on to draw the
        // surrounding text.
        paint.setColor(color);
    }


}
