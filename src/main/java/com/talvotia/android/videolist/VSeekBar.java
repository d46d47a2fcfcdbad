/*
 * Shows a standard SeekBar as a vertical slider. It swaps width and height when measuring and on
 * size changes, and rotates the canvas before drawing. Touch height is turned into progress, with
 * the maximum at the top.
 */
package com.talvotia.android.videolist;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * SeekBar drawn vertically by swapping its dimensions and rotating the canvas.
 */

public class VSeekBar extends SeekBar {
    public VSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VSeekBar(Context context) {
        super(context);
    }

    public VSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 degrees turns the horizontal track upward, and translating by -height
        // moves the rotated drawing back into the view.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passing h and w swapped makes SeekBar lay out its track along the view's height.
        super.onSizeChanged(h, w, oldw, oldh);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped, then swaps the result back, so the parent sees a tall
        // view.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            // Example: with max 100 and height 400, a touch at y 100 gives 100 - 25 = 75.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The track runs bottom to top, so the touch's height sets the progress: the top
                // is the maximum. onSizeChanged then moves the thumb along the height.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                // Progress still follows the touch point during ACTION_UP.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
        }
        // Returns true while enabled, which consumes every event, including actions that are not
        // handled above.
        return true;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
    }
}
