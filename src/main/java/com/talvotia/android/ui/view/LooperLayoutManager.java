/*
 * Lays items out left to right from the top padding. A scroll first fills the side being scrolled
 * into with the next positions, modulo the item count. It then shifts every child and recycles
 * those that are fully off screen. onLayoutChildren keeps the first visible item and its left
 * edge, so a relayout does not jump back to item 0. Each scroll consumes the whole dx, so the row
 * never reaches an end.
 */
package com.talvotia.android.ui.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal LayoutManager that loops: after the last item comes the first again, in both
 * directions, so the row can be scrolled without end.
 */
public class LooperLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Nothing is laid out in the pre-layout pass, so item animations get no pre-layout
        // positions.
        if (getItemCount() <= 0 || state.isPreLayout()) {
            return;
        }
        int start = 0;
        int left = getPaddingLeft();
        if (getChildCount() > 0) {
            View first = getChildAt(0);
            // The modulo maps an old position onto a valid one after the item count shrinks. For
            // example, a first item at 7 with 5 items restarts at 2.
            start = Math.max(0, getPosition(first)) % getItemCount();
            left = getDecoratedLeft(first);
        }
        detachAndScrapAttachedViews(recycler);
        // Fills until the next left edge passes the width, adding each item at most once per
        // layout. A short list therefore shows each item once until it is scrolled.
        for (int i = 0; i < getItemCount() && left <= getWidth(); i++) {
            left += addAt(recycler, (start + i) % getItemCount(), left, true);
        }
    }

    /** Adds the item at the given edge and returns its width. */
    private int addAt(RecyclerView.Recycler recycler, int position, int edge, boolean toRight) {
        View view = recycler.getViewForPosition(position);
        if (toRight) addView(view); else addView(view, 0);
        measureChildWithMargins(view, 0, 0);
        int w = getDecoratedMeasuredWidth(view);
        int h = getDecoratedMeasuredHeight(view);
        int top = getPaddingTop();
        if (toRight) {
            layoutDecorated(view, edge, top, edge + w, top + h);
        } else {
            layoutDecorated(view, edge - w, top, edge, top + h);
        }
        return w;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        int count = getItemCount();
        if (dx > 0) {
            View last = getChildAt(getChildCount() - 1);
            // For dx > 0, items are appended after the last one until its right edge, after the
            // coming shift by dx, reaches the width.
            while (getDecoratedRight(last) - dx < getWidth()) {
                int next = (getPosition(last) + 1) % count;
                addAt(recycler, next, getDecoratedRight(last), true);
                last = getChildAt(getChildCount() - 1);
            }
        } else {
            View first = getChildAt(0);
            // For dx < 0, items are prepended before the first one until its left edge, after the
            // shift, reaches 0. The added + count keeps the modulo non-negative at position 0.
            while (getDecoratedLeft(first) - dx > 0) {
                int prev = (getPosition(first) - 1 + count) % count;
                addAt(recycler, prev, getDecoratedLeft(first), false);
                first = getChildAt(0);
            }
        }
        // The shift comes after the fill, so the newly added views move together with the others.
        offsetChildrenHorizontal(-dx);
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // Only views fully outside are recycled. A view whose right edge is exactly 0 stays
            // attached.
            if (getDecoratedRight(child) < 0 || getDecoratedLeft(child) > getWidth()) {
                removeAndRecycleView(child, recycler);
            }
        }
        return dx;
    }
}
