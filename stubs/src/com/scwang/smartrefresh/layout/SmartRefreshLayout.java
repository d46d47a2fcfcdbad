// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: the 1.x API the app
// calls, over SmartRefreshLayout 2.1.0.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * The 1.x layout is the 2.x one (drag, spinner, states, listeners, LayoutParams are its own). 1.x listeners
 * and footers are 2.x ones already; a 1.x header is wrapped so the 2.x kernel drives its callbacks.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 1.x lays out its default footer when none is set, keeping load-more as it was; 2.x lays out none. */
    @Override
    protected void onAttachedToWindow() {
        boolean loadMore = mEnableLoadMore;
        super.onAttachedToWindow();
        if (getRefreshFooter() == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
            mEnableLoadMore = loadMore;
        }
    }

    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        super.setRefreshHeader(new HeaderAdapter(header));
        return this;
    }

    /** A 1.x header seen as a 2.x one: states, layout and kernel handed over in their 1.x types. */
    private final class HeaderAdapter implements com.scwang.smart.refresh.layout.api.RefreshHeader {
        private final RefreshHeader header;

        HeaderAdapter(RefreshHeader header) {
            this.header = header;
        }

        @NonNull
        @Override
        public View getView() {
            return header.getView();
        }

        @NonNull
        @Override
        public com.scwang.smart.refresh.layout.constant.SpinnerStyle getSpinnerStyle() {
            SpinnerStyle style = header.getSpinnerStyle();
            return (style != null ? style : SpinnerStyle.Translate).style;
        }

        @Override
        public void setPrimaryColors(int... colors) {
            header.setPrimaryColors(colors);
        }

        @Override
        public void onInitialized(@NonNull com.scwang.smart.refresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight) {
            header.onInitialized(() -> SmartRefreshLayout.this, height, maxDragHeight);
        }

        @Override
        public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
            header.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }

        @Override
        public void onReleased(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
            header.onReleased(SmartRefreshLayout.this, height, maxDragHeight);
        }

        @Override
        public void onStartAnimator(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
            header.onStartAnimator(SmartRefreshLayout.this, height, maxDragHeight);
        }

        @Override
        public int onFinish(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, boolean success) {
            return header.onFinish(SmartRefreshLayout.this, success);
        }

        @Override
        public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
            header.onHorizontalDrag(percentX, offsetX, offsetMax);
        }

        @Override
        public boolean isSupportHorizontalDrag() {
            return header.isSupportHorizontalDrag();
        }

        @Override
        public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
            return false; // 1.x headers have no auto-open of their own; the kernel animates
        }

        @Override
        public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout,
                                   @NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                                   @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState) {
            header.onStateChanged(SmartRefreshLayout.this,
                    RefreshState.valueOf(oldState.name()), RefreshState.valueOf(newState.name()));
        }
    }
}
