/*
 * Wraps a TabLayout inflated from a layout file and styles each tab's custom view itself. addTab
 * inflates a text with an indicator bar under it and sizes and colours the bar from the
 * attributes. A listener added in the constructor restyles a tab each time it is selected or
 * unselected, changing its text size, colour and boldness and showing the bar only for tab type 0.
 * Callers can add their own tab listeners or link a ViewPager, so that picking a tab moves the
 * pager.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.eastday.android.R;

import com.google.android.material.tabs.TabLayout;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.SpUtils;

/**
 * Frame around a TabLayout whose tabs are custom views (text over an indicator bar), as
 * EnhanceTabLayoutLike, but with distinct selected and unselected text colours. Attributes come
 * from R.styleable.EnhanceTabLayout, read by index in the same order as EnhanceTabLayoutLike.
 * Text sizes follow the stored "fontSize" scale.
 */
public class EnhanceTabLayout extends FrameLayout {
    private TabLayout mTabLayout;
    private int mIndicatorColor;
    private int mSelectTextColor;
    private int mUnSelectTextColor;
    private int mIndicatorHeight;
    private int mIndicatorWidth;
    private int mTabType;
    private TabLayout.OnTabSelectedListener mPagerListener;

    public EnhanceTabLayout(Context context) {
        this(context, null);
    }

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EnhanceTabLayout);
        // The indicator bar defaults to 2dp high and 22dp wide, with the same default colour as
        // the selected text.
        mIndicatorColor = ta.getColor(0, context.getResources().getColor(R.color.tabIndicatorColor));
        mIndicatorHeight = ta.getDimensionPixelSize(1, SizeUtils.dp2px(context, 2));
        mIndicatorWidth = ta.getDimensionPixelSize(2, SizeUtils.dp2px(context, 22));
        mSelectTextColor = ta.getColor(3, context.getResources().getColor(R.color.tabIndicatorColor));
        mUnSelectTextColor = ta.getColor(4, context.getResources().getColor(R.color.normalTitle));
        // The tab mode defaults to 2. Only a value equal to TabLayout.MODE_FIXED gives fixed tabs,
        // and any other value gives scrollable ones.
        int tabMode = ta.getInt(6, 2);
        // Tab type 0 shows the bar under the selected tab. Any other value keeps every bar
        // invisible.
        mTabType = ta.getInteger(7, 0);
        ta.recycle();

        LayoutInflater.from(context).inflate(R.layout.enhance_tab_layout_like, this, true);
        mTabLayout = findViewById(R.id.enhance_tab_view);
        mTabLayout.setTabMode(tabMode == TabLayout.MODE_FIXED ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        // This listener is what keeps each tab's look in line with the selection after it has been
        // added. addTab styles a tab once, for the state it has on creation.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                styleTab(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                styleTab(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void styleTab(TabLayout.Tab tab, boolean selected) {
        View view = tab.getCustomView();
        // Tabs added straight onto getTabLayout() without a custom view are skipped.
        if (view == null) return;
        TextView text = view.findViewById(R.id.tab_item_text);
        ImageView indicator = view.findViewById(R.id.tab_item_indicator);
        // The stored fontSize multiplier scales both sizes. For example, 1.2 makes selected text
        // 20.4dp and unselected text 19.2dp. A stored value of zero or below falls back to 1.
        float scale = SpUtils.getFloat(getContext(), "fontSize", 1f);
        if (scale <= 0) scale = 1f;
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (selected ? 17 : 16) * scale);
        text.setTextColor(selected ? mSelectTextColor : mUnSelectTextColor);
        text.getPaint().setFakeBoldText(selected);
        // INVISIBLE rather than GONE keeps the bar's space, so a tab's height stays the same when
        // its selection changes.
        indicator.setVisibility(selected && mTabType == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        mTabLayout.addOnTabSelectedListener(listener);
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    public void addTab(CharSequence title) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_layout_like, null);
        ((TextView) view.findViewById(R.id.tab_item_text)).setText(title);
        ImageView indicator = view.findViewById(R.id.tab_item_indicator);
        // The tab layout must give the indicator layout params. Their width and height are
        // replaced by the attribute values.
        ViewGroup.LayoutParams lp = indicator.getLayoutParams();
        lp.width = mIndicatorWidth;
        lp.height = mIndicatorHeight;
        indicator.setLayoutParams(lp);
        indicator.setBackgroundColor(mIndicatorColor);
        TabLayout.Tab tab = mTabLayout.newTab().setCustomView(view);
        mTabLayout.addTab(tab);
        // Styles the new tab for the state it has now, so a tab that never changes selection still
        // gets its colour, size and bar visibility.
        styleTab(tab, tab.isSelected());
    }

    /**
     * Picking a tab moves the pager; the caller links pager swipes back to the tabs.
     */
    public void setupWithViewPager(final ViewPager viewPager) {
        // Removing the listener stored from the previous call first means that linking another
        // pager leaves only one tab-to-pager listener.
        mTabLayout.removeOnTabSelectedListener(mPagerListener);
        mTabLayout.addOnTabSelectedListener(mPagerListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Uses the pager's one-argument setCurrentItem, so a NoScrollViewPager decides
                // itself whether to animate.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
