// Stand-in for the aboomy Banner library (com.to.aboomy.banner), which no registry serves: the API the app
// calls, over androidx ViewPager.
package com.to.aboomy.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

/**
 * An endless carousel: a ViewPager whose pages come from the HolderCreator, turning to the next page every
 * autoTurningTime ms while attached, auto play is on and no finger is down. Listeners see real positions.
 */
public class Banner extends RelativeLayout {
    /** Each real page appears this many times in the pager, so it can be swiped either way for long. */
    private static final int LOOPS = 200;

    private final ViewPager pager;
    private HolderCreator holderCreator;
    private Indicator indicator;
    private ViewPager.OnPageChangeListener outerListener;
    private List<?> items = Collections.emptyList();
    private long autoTurningTime = 3000;
    private boolean autoPlay = true;
    private boolean turning;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (turning && items.size() > 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                postDelayed(this, autoTurningTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int real = toReal(position);
                if (indicator != null) indicator.onPageScrolled(real, positionOffset, positionOffsetPixels);
                if (outerListener != null) outerListener.onPageScrolled(real, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                int real = toReal(position);
                if (indicator != null) indicator.onPageSelected(real);
                if (outerListener != null) outerListener.onPageSelected(real);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (indicator != null) indicator.onPageScrollStateChanged(state);
                if (outerListener != null) outerListener.onPageScrollStateChanged(state);
            }
        });
    }

    public Banner setIndicator(Indicator indicator) {
        if (this.indicator != null) removeView(this.indicator.getView());
        this.indicator = indicator;
        if (indicator != null) {
            LayoutParams params = indicator.getParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.addRule(ALIGN_PARENT_BOTTOM);
                params.addRule(CENTER_HORIZONTAL);
            }
            addView(indicator.getView(), params);
            indicator.initIndicatorCount(items.size());
        }
        return this;
    }

    public Banner setHolderCreator(HolderCreator holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    public Banner setOffscreenPageLimit(int limit) {
        pager.setOffscreenPageLimit(limit);
        return this;
    }

    /**
     * @param multiWidth how much of the neighbour pages shows on each side (pager padding)
     * @param pageMargin gap between pages
     */
    public Banner setPageMargin(int multiWidth, int pageMargin) {
        pager.setPageMargin(pageMargin);
        if (multiWidth > 0) {
            pager.setPadding(multiWidth, 0, multiWidth, 0);
            pager.setClipToPadding(false);
        }
        return this;
    }

    public Banner setAutoTurningTime(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        return this;
    }

    /** Duration of one page turn's scroll, by giving the pager a scroller of that duration. */
    public Banner setPagerScrollDuration(final int duration) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            field.set(pager, new Scroller(getContext(), (Interpolator) interpolatorField.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            // The pager keeps its own scroll duration.
        }
        return this;
    }

    public Banner setPages(List<?> items) {
        this.items = items != null ? items : Collections.emptyList();
        pager.setAdapter(new BannerAdapter());
        int count = this.items.size();
        pager.setCurrentItem(count > 1 ? count * (LOOPS / 2) : 0, false);
        if (indicator != null) indicator.initIndicatorCount(count);
        startTurning();
        return this;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) startTurning();
        else stopTurning();
    }

    public void setOuterPageChangeListener(ViewPager.OnPageChangeListener listener) {
        outerListener = listener;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    private void startTurning() {
        stopTurning();
        if (autoPlay && isAttachedToWindow() && items.size() > 1) {
            turning = true;
            postDelayed(turnTask, autoTurningTime);
        }
    }

    private int toReal(int position) {
        int count = items.size();
        return count == 0 ? 0 : position % count;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopTurning();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startTurning();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTurning();
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int count = items.size();
            return count > 1 ? count * LOOPS : count;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int real = toReal(position);
            View view = holderCreator.createView(container.getContext(), real, items.get(real));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
