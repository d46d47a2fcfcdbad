package com.talvotia.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.to.aboomy.banner.Banner;

/**
 * Banner whose neighbour pages peek in at the sides (setPageMargin's first value) and are drawn a
 * little smaller than the page in front.
 */
public class BannerOver2 extends Banner {
    private static final float SIDE_SCALE = 0.9f;

    public BannerOver2(Context context) {
        this(context, null);
    }

    public BannerOver2(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ViewPager) {
                final ViewPager pager = (ViewPager) getChildAt(i);
                pager.setPageTransformer(false, (page, position) -> {
                    int client = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
                    // with side padding the page in front sits at paddingLeft/client, not 0
                    float offset = client > 0 ? position - (float) pager.getPaddingLeft() / client : position;
                    float scale = 1f - (1f - SIDE_SCALE) * Math.min(1f, Math.abs(offset));
                    page.setScaleY(scale);
                });
            }
        }
    }
}
