/*
 * Stops ancestors, normally an enclosing ViewPager, from stealing this list's gestures by asking
 * them not to intercept on each event before normal dispatch.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public class CustomTouchRecylerview extends RecyclerView {

    /**
     * 为true时禁止父级拦截recyclerview的滑动事件
     */
    private boolean interceptTouch = true;

    private int mLastX;
    private int mLastY;

    public CustomTouchRecylerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (interceptTouch) { //判断要不要禁止viewpager拦截recyclerview的滑动事件
            //向上查找ViewPager，找不到时停在最顶层的parent
            ViewParent parent = this;
            // Climbs the parent chain, and if no ViewPager is found it stops at the topmost
            // parent. A ViewGroup passes this request on to its own parents. It is re-sent on
            // every event because ViewGroup clears the flag on each ACTION_DOWN.
            while (parent.getParent() != null) {
                parent = parent.getParent();
                if (parent instanceof ViewPager) {
                    break;
                }
            }
            //注意参数带true
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

}
