/*
 * Places every adapter item in rows from left to right and scrolls the rows as one block.
 * onLayoutChildren measures and positions all items in a single pass and records the content
 * height in totalHeight. scrollVerticallyBy only shifts the attached children and moves
 * scrollOffset, clamped against that height. scrollOffset is kept between layouts, so a relayout
 * keeps the current scroll position.
 */
package com.talvotia.android.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays tags out left to right and wraps to a new row when the next one does not fit; the rows
 * scroll vertically when they are taller than the list.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Height of all rows plus top and bottom padding, from the last layout; scrolling stops at it.
     */
    private int totalHeight;
    /**
     * How far the content is scrolled down, in px; it stays between 0 and totalHeight minus the
     * view height.
     */
    private int scrollOffset;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Auto-measure lets RecyclerView run this layout to measure itself, so a wrap_content list
        // takes the height of its rows.
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Detached views go to the scrap, so getViewForPosition can hand them back below.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            totalHeight = 0;
            scrollOffset = 0;
            return;
        }
        int maxRight = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int fullW = w + lp.leftMargin + lp.rightMargin;
            // Wraps only when the row already holds an item, so an item wider than the row gets a
            // row of its own instead of leaving an empty one. Example: with maxRight 300, left 250
            // and fullW 80, 330 > 300 starts a new row.
            if (left + fullW > maxRight && left > getPaddingLeft()) {
                left = getPaddingLeft();
                // The next row starts below the tallest item of this row, margins included.
                top += rowHeight;
                rowHeight = 0;
            }
            // Items are placed at the old offset; the correction after clamping follows below.
            layoutDecorated(view, left + lp.leftMargin, top + lp.topMargin - scrollOffset,
                    left + lp.leftMargin + w, top + lp.topMargin + h - scrollOffset);
            left += fullW;
            rowHeight = Math.max(rowHeight, h + lp.topMargin + lp.bottomMargin);
        }
        totalHeight = top + rowHeight + getPaddingBottom();
        // The old offset may now exceed the new content (items removed, view grown), so it is
        // clamped and the children are shifted by the difference. Example: offset 400, totalHeight
        // 900 and height 700 clamp to 200, and the children move down 200.
        int laidOutOffset = scrollOffset;
        scrollOffset = Math.max(0, Math.min(scrollOffset, totalHeight - getHeight()));
        offsetChildrenVertical(laidOutOffset - scrollOffset);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, totalHeight - getHeight());
        // Travel is clamped so the offset stays in [0, max]. Example: offset 100 and dy -150 give
        // travel -100. Returning less than dy tells RecyclerView that an edge was reached.
        int travel = Math.max(-scrollOffset, Math.min(dy, max - scrollOffset));
        scrollOffset += travel;
        offsetChildrenVertical(-travel);
        return travel;
    }
}
