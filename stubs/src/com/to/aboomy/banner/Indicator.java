// Stand-in for the aboomy Banner library (com.to.aboomy.banner), which no registry serves: the API the app
// calls, over androidx ViewPager.
package com.to.aboomy.banner;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A page indicator the Banner lays over its pages (getView placed with getParams). It is told the page
 * count on setPages and gets the page events with real (not looped) positions.
 */
public interface Indicator extends ViewPager.OnPageChangeListener {
    void initIndicatorCount(int pagerCount);

    View getView();

    RelativeLayout.LayoutParams getParams();
}
