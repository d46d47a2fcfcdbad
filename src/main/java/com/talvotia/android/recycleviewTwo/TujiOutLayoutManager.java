/*
 * Pages vertically in the same way as the inner manager: only vertical scrolling is allowed, and a
 * PagerSnapHelper snaps each scroll to one item. The listener hears page 0 as the top page when
 * that item attaches, and after each scroll comes to rest it hears the snapped position with last
 * and first flags. Each drag start posts SlideTopOrBottomEvent(true) on the default EventBus. The
 * last vertical dy is kept in the public mDrift.
 */
package com.talvotia.android.recycleviewTwo;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.android.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class TujiOutLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    private PagerSnapHelper mPagerSnapHelper;//辅助，应该是贴着屏幕边沿自动滚动
    private TujiDetailSlideListener mOnViewPagerListener;
    public int mDrift;//位移


    boolean slideUpOrDown = false;//滑出或者滑入

    public TujiOutLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mPagerSnapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        view.addOnChildAttachStateChangeListener(this);
        // There is no fling-listener check here, so attachToRecyclerView throws
        // IllegalStateException if the view already has a different OnFlingListener.
        mPagerSnapHelper.attachToRecyclerView(view);
        super.onAttachedToWindow(view);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        //第一个加入监听
        int index = getPosition(view);
        // This fires again each time item 0 is re-attached after scrolling back, so the listener
        // may hear (0, false, true) more than once.
        if (index == 0) {
            if (mOnViewPagerListener != null) {
                //第一个view被选中
                mOnViewPagerListener.onPageSelected(getPosition(view), false, true);
            }
            LogUtils.info("testOutLayout", "1111");
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        LogUtils.info("testOutLayout", "3333");
    }

    public void setOnViewPagerListener(TujiDetailSlideListener listener) {
        this.mOnViewPagerListener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        LogUtils.info("dddddd", "22222");
        switch (state) {
            case RecyclerView.SCROLL_STATE_SETTLING:
                break;
            //拖动中
            case RecyclerView.SCROLL_STATE_DRAGGING:
                EventBus.getDefault().post(new SlideTopOrBottomEvent(true));
                break;
            //空闲状态
            case RecyclerView.SCROLL_STATE_IDLE:
                //获取停下来的View
                View view = mPagerSnapHelper.findSnapView(this);
                if (view == null) {
                    break;
                }
                int position = getPosition(view);

                if (mOnViewPagerListener != null) {
                    mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1, position == 0);
                }
                break;
        }
        super.onScrollStateChanged(state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Overwritten on every vertical scroll step, so it holds only the latest dy: positive when
        // content moves up and negative when it moves down.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {

        return super.scrollHorizontallyBy(dx, recycler, state);
    }


    @Override
    public boolean canScrollHorizontally() {
        // Horizontal scroll requests are refused, so this list pages only vertically.
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }
}
