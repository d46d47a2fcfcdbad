/*
 * Turns a LinearLayoutManager into a horizontal pager. Scrolling is allowed only sideways,
 * whatever orientation is passed in, and a PagerSnapHelper settles each scroll on one item. The
 * current page is reported to a TujiDetailSlideListener in two cases: item 0 attaching is reported
 * as the top page, and each time scrolling goes idle the snapped item is reported with first and
 * last flags. Each drag start posts SlideTopOrBottomEvent(true) on the default EventBus.
 */
package com.talvotia.android.recycleviewTwo;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.android.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class TujiInnerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    private PagerSnapHelper mPagerSnapHelper;//辅助，应该是贴着屏幕边沿自动滚动
    private TujiDetailSlideListener mOnViewPagerListener;
    private int mDrift;//位移


    public TujiInnerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mPagerSnapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        view.addOnChildAttachStateChangeListener(this);

        // attachToRecyclerView throws when the view already has a different fling listener, so
        // attaching is skipped in that case.
        if (view.getOnFlingListener() == null)
            mPagerSnapHelper.attachToRecyclerView(view);
        super.onAttachedToWindow(view);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeOnChildAttachStateChangeListener(this);
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        //第一个加入监听
        int index = getPosition(view);
        // With a single item, this reports (0, false, true), while the idle report for the same
        // item gives (0, true, true).
        if (index == 0 && mOnViewPagerListener != null) {
            //第一个view被选中
            mOnViewPagerListener.onPageSelected(getPosition(view), false, true);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }

    public void setOnViewPagerListener(TujiDetailSlideListener listener) {
        this.mOnViewPagerListener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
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
                if (view == null) break;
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
        //dy 为正数则手指上滑，listView往上滑动。 dy 为负数则手指下滑 ，listView往下滑动。
        mDrift = dy;

        LogUtils.info("dy===", mDrift + "===" + dy);

        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public boolean canScrollVertically() {
        //false是不可以上下滑动
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        //true是可以横向滑动
        return true;
    }

}
