/*
 * Cycles through a list of strings in a TextSwitcher whose two children are single-line grey
 * TextViews. setList shows the first text at once, without animation. startScroll posts a runnable
 * that advances position, animates the next text in and posts itself again. The scrolling flag
 * survives detaching, so a view attached again resumes, and stopScroll clears the flag.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line vertical ticker: shows the texts of setList one after the other, each sliding up after
 * three seconds. getPosition() is the index of the text on screen.
 */
public class ScrrollTextView extends TextSwitcher {
    private static final long INTERVAL = 3000;
    private final List<String> list = new ArrayList<>();
    private int position;
    private boolean scrolling;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With fewer than two texts the loop ends without posting itself again.
            if (list.size() > 1) {
                position = (position + 1) % list.size();
                // position is updated before setText animates, so getPosition already matches the
                // incoming text.
                setText(list.get(position));
                postDelayed(this, INTERVAL);
            }
        }
    };

    public ScrrollTextView(Context context) {
        this(context, null);
    }

    public ScrrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> {
            TextView tv = new TextView(getContext());
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTextSize(14);
            tv.setTextColor(0xFF999999);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            return tv;
        });
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(400);
        return a;
    }

    public void setList(List<String> texts) {
        // Cancels the pending advance but keeps the scrolling flag, so the ticker runs again only
        // after startScroll or a re-attach.
        removeCallbacks(next);
        list.clear();
        if (texts != null) {
            list.addAll(texts);
        }
        position = 0;
        // setCurrentText skips the animation, and an empty list shows an empty line.
        setCurrentText(list.isEmpty() ? "" : list.get(0));
    }

    public List<String> getList() {
        // Returns the internal list itself, so changes the caller makes to it alter what the
        // ticker shows.
        return list;
    }

    public int getPosition() {
        return position;
    }

    public void startScroll() {
        scrolling = true;
        // Removing first keeps repeated starts from posting two runnables.
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }

    public void stopScroll() {
        scrolling = false;
        removeCallbacks(next);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            removeCallbacks(next);
            postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
