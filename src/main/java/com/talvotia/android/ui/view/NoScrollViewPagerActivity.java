/*
 * A ViewPager that never lets a child view claim a horizontal drag. The scrollTo and
 * setCurrentItem overrides only delegate to ViewPager.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPagerActivity extends ViewPager {
    private boolean noScroll = false;

    public NoScrollViewPagerActivity(Context context) {
        super(context);
    }

    public NoScrollViewPagerActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // ViewPager calls canScroll while intercepting touches to ask whether a child can scroll
        // by dx. Returning false means the pager always takes horizontal swipes itself, even over
        // scrollable children.
        return false;
    }
}
