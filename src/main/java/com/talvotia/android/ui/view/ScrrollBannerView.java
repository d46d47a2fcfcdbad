/*
 * Shows one appointment row at a time in a two-view switcher. setList fills the current view with
 * the first row. After startScroll, a posted runnable loads the next row into the hidden view,
 * slides it in and posts itself again every INTERVAL while there is more than one row. The
 * scrolling flag remembers a started ticker, so it resumes when the view is attached again.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewSwitcher;

import com.talvotia.android.bean.MainNewsReq;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical ticker of appointment rows: each row is a MarqueeBannerItemView (tap opens the item),
 * and the next one slides up every three seconds.
 */
public class ScrrollBannerView extends ViewSwitcher {
    private static final long INTERVAL = 3000;
    private final List<MainNewsReq.DataBean.ListBeanX.AppointListBean> list = new ArrayList<>();
    private int position;
    private boolean scrolling;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With one row or none the runnable stops without posting itself again. The ticker
            // then resumes only on the next startScroll or re-attach.
            if (list.size() > 1) {
                position = (position + 1) % list.size();
                ((MarqueeBannerItemView) getNextView()).setListData(list.get(position));
                // The hidden view already holds the new row, so it slides in complete while the
                // old row slides up out.
                showNext();
                postDelayed(this, INTERVAL);
            }
        }
    };

    public ScrrollBannerView(Context context) {
        this(context, null);
    }

    public ScrrollBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(() -> new MarqueeBannerItemView(getContext()));
        // The incoming view starts one view height below and ends in place, and the outgoing one
        // moves up by one height, both over 400 ms.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(400);
        return a;
    }

    public void setList(List<MainNewsReq.DataBean.ListBeanX.AppointListBean> items) {
        removeCallbacks(next);
        // A new list stops the ticker and clears the flag, so callers call startScroll again after
        // setList.
        scrolling = false;
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
        position = 0;
        if (!list.isEmpty()) {
            ((MarqueeBannerItemView) getCurrentView()).setListData(list.get(0));
        }
    }

    public void startScroll() {
        // Removing first keeps repeated starts from posting two runnables, which would advance the
        // ticker twice as often.
        removeCallbacks(next);
        scrolling = true;
        postDelayed(next, INTERVAL);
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
        // The pending runnable is removed while off screen. scrolling stays set so
        // onAttachedToWindow can restart it.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
