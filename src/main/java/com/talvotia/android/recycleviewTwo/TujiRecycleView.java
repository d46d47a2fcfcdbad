package com.talvotia.android.recycleviewTwo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView for the nested gallery: the outer list scrolls vertically and each row scrolls
 * horizontally. A list only takes a drag that runs along its own direction, so the other one
 * gets the cross drags.
 */
public class TujiRecycleView extends RecyclerView {
    private float downX;
    private float downY;

    public TujiRecycleView(Context context) {
        super(context);
    }

    public TujiRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TujiRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && getLayoutManager() != null) {
            float dx = Math.abs(e.getX() - downX);
            float dy = Math.abs(e.getY() - downY);
            boolean vertical = getLayoutManager().canScrollVertically();
            if ((vertical && dx > dy) || (!vertical && dy > dx)) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
