/*
 * Lets the scroll view's only child be dragged upward past the end of the content by changing its
 * translation instead of scrolling. onInterceptTouchEvent takes over an upward drag once the view
 * cannot scroll further down. onTouchEvent then shifts the child by a damped share of each finger
 * step and animates it back to zero on release. The fields downY, lastY and pastThreshold carry
 * one gesture's state across these calls, and scroll changes go to the change listener unchanged.
 */
package com.talvotia.android.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * ScrollView that can be pulled past its bottom with damping. Pulling further than a threshold
 * reports animation(true) once; releasing after that reports isBottom(true). The content then
 * springs back.
 */
public class VerticalDampenScrollView extends ScrollView {
    private static final float DAMPING = 0.4f;
    private final float threshold;
    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean pastThreshold;
    private ScrollViewChangeListener changeListener;
    private ScrollViewListener scrollViewListener;
    private ScrollViewAnimatorListener animatorListener;

    public interface ScrollViewChangeListener {
        void onScrollChanged(VerticalDampenScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public interface ScrollViewListener {
        void isBottom(boolean isBottom);
    }

    public interface ScrollViewAnimatorListener {
        void animation(boolean isBottom);
    }

    public VerticalDampenScrollView(Context context) {
        this(context, null);
    }

    public VerticalDampenScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 80 density-independent pixels converted to screen pixels: at density 3.0 this is 240 px,
        // which at a damping of 0.4 takes 600 px of finger travel.
        threshold = 80 * context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Turns off the platform edge effect, so the translation is the only overscroll feedback.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setChangeListener(ScrollViewChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void setScrollViewAnimatorListener(ScrollViewAnimatorListener animatorListener) {
        this.animatorListener = animatorListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (changeListener != null) {
            changeListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes the gesture from the children only when the finger has risen more than the touch
        // slop since the down event and the content cannot scroll further down. Returning true
        // sends the following moves to onTouchEvent.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = lastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && downY - ev.getY() > touchSlop && !canScrollVertically(1)) {
            // lastY moves to the point where the gesture is taken over, so the first damped step
            // in onTouchEvent does not count the distance already travelled.
            lastY = ev.getY();
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if (content != null && (content.getTranslationY() < 0 || (dy < 0 && !canScrollVertically(1)))) {
                    // Math.min keeps the offset at or below zero. With a translation of -40 and a
                    // downward step of dy = 150 the sum would be +20, so it stops at 0, and the
                    // next downward step falls through to normal scrolling.
                    float t = Math.min(0, content.getTranslationY() + dy * DAMPING);
                    content.setTranslationY(t);
                    // Fires animation(true) at most once per gesture, and the flag stays set even
                    // if the child is pushed back under the threshold before release.
                    if (!pastThreshold && -t > threshold) {
                        pastThreshold = true;
                        if (animatorListener != null) animatorListener.animation(true);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = pastThreshold;
                pastThreshold = false;
                // isBottom(true) is reported only when the threshold was crossed and the child is
                // still offset at release.
                if (content != null && content.getTranslationY() < 0) {
                    content.animate().translationY(0).setDuration(250).start();
                    if (released && scrollViewListener != null) scrollViewListener.isBottom(true);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
