/*
 * Edit text that claims vertical drags while its own content can scroll in either direction. On
 * each touch event it asks the parent not to intercept, and on lift or cancel it hands
 * interception back, then passes the event to the normal EditText handling.
 */
package com.talvotia.android.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Multi-line EditText inside a scrolling page: while its own text can scroll, it keeps the drag
 * for itself instead of letting the page scroll.
 */
public class ScrollEditText extends AppCompatEditText {

    public ScrollEditText(Context context) {
        super(context);
    }

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checked on every event, so if text grows and scrolling becomes possible during a
        // gesture, the later moves are claimed.
        boolean canScroll = canScrollVertically(1) || canScrollVertically(-1);
        if (getParent() != null) {
            // Up and cancel always release, even when no earlier event claimed the drag, so the
            // parent is never left blocked after a gesture.
            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                getParent().requestDisallowInterceptTouchEvent(false);
            } else if (canScroll) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(event);
    }
}
