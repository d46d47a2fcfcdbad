/*
 * Draws the banner page indicator itself. The banner reports the page count and the selected page
 * through the Indicator callbacks. onMeasure sizes the view to exactly one dash plus count − 1
 * dots, and onDraw paints them left to right, the selected one opaque white and the rest
 * translucent white. With one page or none the view is hidden.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.to.aboomy.banner.Indicator;

/**
 * Banner indicator: one dot per page, the current page drawn as a wider dash. It sits at the
 * bottom centre of the banner (getParams); callers may add a bottom margin.
 */
public class DashPointView extends View implements Indicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float dot;
    private final float dash;
    private final float gap;
    private int count;
    private int selected;
    private RelativeLayout.LayoutParams params;

    public DashPointView(Context context) {
        this(context, null);
    }

    public DashPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes in pixels: 5dp dots, a 14dp dash and 5dp gaps.
        dot = 5 * density;
        dash = 14 * density;
        gap = 5 * density;
    }

    @Override
    public void initIndicatorCount(int pagerCount) {
        count = pagerCount;
        selected = 0;
        setVisibility(pagerCount > 1 ? VISIBLE : GONE);
        requestLayout();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public RelativeLayout.LayoutParams getParams() {
        // the same object each time, so margins a caller sets on it stay when the banner adds the view
        if (params == null) {
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        return params;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The modulo keeps the index inside the dot range when the banner reports larger
        // positions. For example, position 7 with 3 pages selects dot 1. The count check avoids a
        // division by zero.
        selected = count > 0 ? position % count : 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is one dash plus a dot and a gap for each other page, with no trailing gap.
        // For example, 3 pages at density 2 give 28 + 2 × 20 = 68px plus padding. The parent's
        // measure specs are ignored.
        int width = count <= 0 ? 0 : (int) (dash + (count - 1) * (dot + gap)) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, (int) dot + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < count; i++) {
            float w = i == selected ? dash : dot;
            paint.setColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
            rect.set(x, top, x + w, top + dot);
            // A corner radius of half the dot height makes each dot a circle and the dash a pill.
            canvas.drawRoundRect(rect, dot / 2, dot / 2, paint);
            // The gap is added after every item, including the last. Only the next item's position
            // uses it, so it never widens the view.
            x += w + gap;
        }
    }
}
