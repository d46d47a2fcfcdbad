/*
 * Animates four bars by posting a Runnable to itself every 80 ms while the playing flag is set.
 * Each tick moves every bar's height fraction by that bar's own speed, bounces it between 0.2 and
 * 1, and redraws. start and the attach callback remove any pending tick before posting a new one.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * "Now playing" icon: four bars that bounce while started and rest low when stopped.
 */
public class VoisePlayingIcon extends View {
    private static final int BARS = 4;
    private static final long FRAME = 80;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] heights = {0.3f, 0.6f, 0.9f, 0.5f};
    private final float[] speeds = {0.11f, -0.13f, 0.09f, -0.15f};
    private boolean playing;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < BARS; i++) {
                heights[i] += speeds[i];
                // Past a bound the step reverses and the height is clamped back. For example, 0.99
                // + 0.09 = 1.08 becomes 1, and the speed becomes -0.09.
                if (heights[i] > 1f || heights[i] < 0.2f) {
                    speeds[i] = -speeds[i];
                    heights[i] = Math.max(0.2f, Math.min(1f, heights[i]));
                }
            }
            invalidate();
            // The tick reposts itself only while playing is set, so the loop ends after stop even
            // if a tick was already running.
            if (playing) postDelayed(this, FRAME);
        }
    };

    public VoisePlayingIcon(Context context) {
        this(context, null);
    }

    public VoisePlayingIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF2A7FE0);
    }

    public void start() {
        if (playing) return;
        playing = true;
        removeCallbacks(tick);
        post(tick);
    }

    public void stop() {
        playing = false;
        removeCallbacks(tick);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow drops the pending tick, so the loop is restarted here if playing is
        // still set.
        if (playing) {
            removeCallbacks(tick);
            post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The width is split into seven equal slots, and the bars fill slots 0, 2, 4 and 6 with a
        // bar-wide gap between them. For example, w = 70 gives a bar of 10 and lefts of 0, 20, 40
        // and 60 past the padding.
        float bar = w / (BARS * 2 - 1);
        float bottom = getPaddingTop() + h;
        for (int i = 0; i < BARS; i++) {
            float level = playing ? heights[i] : 0.3f;
            float left = getPaddingLeft() + i * bar * 2;
            canvas.drawRect(left, bottom - h * level, left + bar, bottom, paint);
        }
    }
}
