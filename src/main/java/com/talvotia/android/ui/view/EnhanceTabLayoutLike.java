/*
 * Wraps a TabLayout, inflated from a layout resource, in a FrameLayout and gives each tab an
 * inflated custom view holding a title text and an indicator image. readAttr fills the style
 * fields before init builds the view. init then installs a listener that, on every selection,
 * walks all tabs and restyles them: text colour and size, indicator visibility, and margins scaled
 * by a stored "fontSize" preference. addTab goes through getTabView and keeps the title and the
 * custom view in two lists. setupWithViewPager only adds a listener that moves the pager to the
 * chosen tab.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.eastday.android.R;

import com.talvotia.android.app.App;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.SpUtils;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EnhanceTabLayoutLike extends FrameLayout {

    private TabLayout mTabLayout;
    private int mSelectIndicatorColor;
    private int mTabTextSize;
    private int mUnSelectTextColor;
    private int mSelectTextColor;
    private int mIndicatorHeight;
    private int mIndicatorWidth;
    /**
     * 0 shows the coloured indicator under the selected tab; any other value keeps every indicator
     * invisible.
     */
    private int mTabType;
    private int mTabMode;  //滚动和固定类型
    private List<String> mTabList; //顶部列表数据
    /**
     * Custom views in the order addTab created them, at the same index as their titles in
     * mTabList.
     */
    private List<View> mCustomViewList;

    public EnhanceTabLayoutLike(Context context) {
        super(context);
        init(context, null);
    }

    public EnhanceTabLayoutLike(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EnhanceTabLayoutLike(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public EnhanceTabLayoutLike(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Reads the EnhanceTabLayout styleable by raw index rather than by generated constant, so
     * indices 0 to 7 must follow the attribute order declared for that styleable. Missing
     * attributes fall back to the given defaults. The size defaults of 1 and 16 are pixels, while
     * the indicator width default is converted from 22 dp.
     */
    private void readAttr(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EnhanceTabLayout);
        mSelectIndicatorColor = ta
                .getColor(0, context.getResources().getColor(R.color.tabIndicatorColor));
        mUnSelectTextColor = ta.getColor(4, context.getResources().getColor(R.color.normallikeTitle));
        mSelectTextColor = ta.getColor(3, context.getResources().getColor(R.color.normallikeTitle));
        mIndicatorHeight = ta.getDimensionPixelSize(1, 1);
        mIndicatorWidth = ta.getDimensionPixelSize(2, SizeUtils.dp2px(context, 22));
        mTabTextSize = ta.getDimensionPixelSize(5, 16);
        mTabType = ta.getInteger(7, 0);
        // With the default of 2, init makes the tabs scrollable unless the attribute equals
        // TabLayout.MODE_FIXED.
        mTabMode = ta.getInt(6, 2);
        // Returns the TypedArray for reuse; every read above must happen before this call.
        ta.recycle();
    }

    /**
     * 顶部导航，自定义view
     */
    private void init(Context context, AttributeSet attrs) {
        // Attributes are read first because the listener below and addTab use these fields.
        readAttr(context, attrs);
        mTabList = new ArrayList<>();
        mCustomViewList = new ArrayList<>();
        // Attaches the inflated layout as this FrameLayout's child, so findViewById can locate the
        // TabLayout inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.enhance_tab_layout_like, this, true);
        mTabLayout = (TabLayout) findViewById(R.id.enhance_tab_view);
        // Gives tabs already declared in the layout the unselected colour. A tab without a custom
        // view makes init return at once, skipping the tab mode and the restyling listener below.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            View customView = tab.getCustomView();
            if (customView == null) {
                return;
            }
            TextView textView = (TextView) customView.findViewById(R.id.tab_item_text);
            //设置没有选中的颜色，选中的颜色在下面监听函数
            textView.setTextColor(context.getResources().getColor(R.color.normallikeTitle));
        }
        // Any mode value other than MODE_FIXED becomes scrollable.
        mTabLayout.setTabMode(mTabMode == TabLayout.MODE_FIXED ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        // The restyler recomputes every tab on each selection instead of touching only the old and
        // new tab, which is why onTabUnselected can stay empty.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.info(">字体改变<","onTabSelected-->");
                // A tab with no custom view ends the pass, so tabs after it keep their previous
                // styling for this selection.
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab2 = mTabLayout.getTabAt(i);
                    View customView = tab2.getCustomView();
                    if (customView == null) {
                        return;
                    }
                    TextView textView = (TextView) customView.findViewById(R.id.tab_item_text);
                    // Each tab is first reset to the unselected colour; the selected one is
                    // recoloured below.
                    textView.setTextColor(context.getResources().getColor(R.color.normallikeTitle));
                    ImageView imageView = (ImageView) customView.findViewById(R.id.tab_item_indicator);
                    LogUtils.info("mTabType:"+mTabType);
                    if (mTabType == 0) {
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setBackgroundColor(mSelectIndicatorColor);
                    } else {
                        imageView.setVisibility(View.INVISIBLE);
                        imageView.setBackground(null);
                    }
                    // Read again for every tab. The matches below are exact float comparisons, so
                    // a stored 1.59 takes the last branch: 16 * 1.59 = 25.44 dip. Sizes use DIP
                    // units, so they do not follow the system font scale.
                    float sp_size = SpUtils.getFloat(context,"fontSize");

                    LinearLayout.LayoutParams textViewParam = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    LinearLayout.LayoutParams imageViewParam = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    // Set to 2 dp for every tab, replacing the height that getTabView gave the
                    // indicator from mIndicatorHeight.
                    imageViewParam.height = SizeUtils.dp2px(context,2);
                    // Selected tab: its text keeps the margins from getTabView (bottom 50 px), and
                    // only the indicator's top margin moves with the scale.
                    if (i == tab.getPosition()) {
                        ((TextView) customView.findViewById(R.id.tab_item_text)).setTextColor(mSelectTextColor);
                        LogUtils.info("字体变sp_size:"+sp_size);
                        LogUtils.info("字体变:选中");
                        // -1 or 0 is treated as no scale: 16 dip and a 4 dp indicator margin.
                        // Worked cases: 1.2 gives 16 * 1.2 = 19.2 dip, 0.8 gives 12.8 dip with a
                        // 13 dp margin, and 1.6 is also fixed at 19.2 dip.
                        if (sp_size == -1||sp_size == 0){
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                            imageViewParam.setMargins(0, SmartUtil.dp2px(4), 2, 0);
                        }else{
                            if (sp_size == 1.6f){
                                LogUtils.info("字体变sp_size:1.6");
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,19.2f);
                                imageViewParam.setMargins(0, SmartUtil.dp2px(1), 2, 0);
                            }else if (sp_size == 1.2f){
                                LogUtils.info("字体变sp_size:1.2");
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16*sp_size);
                                imageViewParam.setMargins(0, SmartUtil.dp2px(1), 2, 0);
                            }else if (sp_size == 0.8f){
                                LogUtils.info("字体变sp_size:0.8");
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16*sp_size);
                                imageViewParam.setMargins(0, SmartUtil.dp2px(13), 2, 0);
                            }else{
                                LogUtils.info("字体变sp_size:else");
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16*sp_size);
                                imageViewParam.setMargins(0, SmartUtil.dp2px(4), 2, 0);
                            }
                        }

                        if (mTabType == 0){
                            imageView.setVisibility(View.VISIBLE);
                        }else{
                            imageView.setVisibility(View.INVISIBLE);
                        }
                        // The params were changed in place, so they must be set back for the new
                        // margins and height to take effect.
                        textView.setLayoutParams(textViewParam);
                        imageView.setLayoutParams(imageViewParam);
                    } else {
                        // Type 0 uses top margins of 13 dp, or 17 dp for scales 1.6 and 1.2; other
                        // types add 1 dp, giving 14 and 18.
                        if (mTabType == 0){
                            ((ImageView) customView.findViewById(R.id.tab_item_indicator)).setVisibility(View.INVISIBLE);

                            if (sp_size == -1||sp_size == 0){
                                textViewParam.setMargins(0, SizeUtils.dp2px(context,13), 0, 0);
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                            }else{
                                if (sp_size == 1.6f){
                                    LogUtils.info("字体变sp_size:1.6");
                                    textViewParam.setMargins(0, SizeUtils.dp2px(context,17), 0, 0);
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,19.2f);
                                }else if (sp_size == 1.2f){
                                    LogUtils.info("字体变sp_size:1.2");
                                    textViewParam.setMargins(0, SizeUtils.dp2px(context,17), 0, 0);
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16*sp_size);
                                }else if (sp_size == 0.8f){
                                    LogUtils.info("字体变sp_size:0.8");
                                    textViewParam.setMargins(0, SizeUtils.dp2px(context,13), 0, 0);
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16*sp_size);
                                }else{
                                    LogUtils.info("字体变sp_size:else");
                                    textViewParam.setMargins(0, SizeUtils.dp2px(context,13), 0, 0);
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16*sp_size);
                                }
                            }
                        }else{
                            ((ImageView) customView.findViewById(R.id.tab_item_indicator)).setVisibility(View.INVISIBLE);
                            if (sp_size == -1||sp_size == 0){
                                textViewParam.setMargins(0, SizeUtils.dp2px(context,14), 0, 0);
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                            }else{
                                if (sp_size == 1.6f){
                                    LogUtils.info("字体变sp_size:1.6");
                                    textViewParam.setMargins(0, SizeUtils.dp2px(context,18), 0, 0);
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,19.2f);
                                }else if (sp_size == 1.2f){
                                    LogUtils.info("字体变sp_size:1.2");
                                    textViewParam.setMargins(0, SizeUtils.dp2px(context,18), 0, 0);
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16*sp_size);
                                }else if (sp_size == 0.8f){
                                    LogUtils.info("字体变sp_size:0.8");
                                    textViewParam.setMargins(0, SizeUtils.dp2px(context,14), 0, 0);
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16*sp_size);
                                }else{
                                    LogUtils.info("字体变sp_size:else");
                                    textViewParam.setMargins(0, SizeUtils.dp2px(context,14), 0, 0);
                                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16*sp_size);
                                }
                            }
                        }
                        textView.setTextColor(context.getResources().getColor(R.color.normallikeTitle));
                        textView.setLayoutParams(textViewParam);
                        imageView.setLayoutParams(imageViewParam);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Returns the live list, not a copy, so a caller's changes alter this view's own record of tab
     * views.
     */
    public List<View> getCustomViewList() {
        return mCustomViewList;
    }

    /**
     * Forwards to the inner TabLayout, where the listener joins the restyler installed by init.
     */
    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener tabSelectedListener) {
        mTabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * This method registers no listener on the pager, so only tab selection drives the pager, not
     * the reverse.
     */
    public void setupWithViewPager(final ViewPager viewPager) {
        mTabLayout.addOnTabSelectedListener(new ViewPagerOnTabSelectedListener(viewPager,this));
    }

    /**
     * Exposes the inner TabLayout; tabs added on it directly bypass mTabList and mCustomViewList.
     */
    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    /**
     * Appends the title and its custom view before adding the tab, so both lists share the tab's
     * index.
     */
    public void addTab(String title) {
        mTabList.add(title);
        View customView = getTabView(getContext(), title,mIndicatorWidth , mIndicatorHeight,mTabTextSize);
        mCustomViewList.add(customView);
        mTabLayout.addTab(mTabLayout.newTab().setCustomView(customView));
    }

    /**
     * Inflates one tab view with no parent. The text's parent in that layout must be a
     * LinearLayout, or the cast below fails.
     */
    public View getTabView(Context context, String title,int indicatorWidth, int indicatorHeight,int textSize) {
        View customView = LayoutInflater.from(context).inflate(R.layout.tab_item_layout_like, null);
        TextView textView = (TextView) customView.findViewById(R.id.tab_item_text);
        LinearLayout.LayoutParams textViewParam = (LinearLayout.LayoutParams) textView.getLayoutParams();
        // Raw pixels, not dp. For unselected tabs the selection listener overwrites this whole
        // margin set.
        textViewParam.setMargins(0, 0, 0, 50);
        textView.setLayoutParams(textViewParam);
        View view = customView.findViewById(R.id.tab_item_indicator);
        // A width of 0 or below leaves the indicator at its layout size; otherwise both width and
        // height are applied.
        if (indicatorWidth > 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = indicatorWidth;
            layoutParams.height = indicatorHeight;
            view.setLayoutParams(layoutParams);
        }
        textView.setText(title);
        textView.setTextColor(context.getResources().getColor(R.color.normallikeTitle));
        App.getInstance().setTextViewFont(textView, App.FONT_ZHUNHEI);
        return customView;
    }

    /**
     * Drives a ViewPager from tab selection. The pager is held strongly and the tab layout only
     * through a WeakReference, so this listener does not keep that view alive.
     */
    public static class ViewPagerOnTabSelectedListener implements TabLayout.OnTabSelectedListener {

        private final ViewPager mViewPager;
        private final WeakReference<EnhanceTabLayoutLike> mTabLayoutRef;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager,EnhanceTabLayoutLike tabLayout) {
            mViewPager = viewPager;
            mTabLayoutRef = new WeakReference<>(tabLayout);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The tab position is used directly as the page index.
            mViewPager.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }
}
