/*
 * Pull-to-refresh header for the SmartRefresh layout, built in code from a spinner and a text
 * line. The layout drives it: onStateChanged swaps the text and the spinner visibility as the
 * gesture crosses states, and onFinish shows the result text and hides the spinner. The
 * drag-progress and animator callbacks are empty, so the header changes only on state transitions.
 * It moves with the content (SpinnerStyle.Translate) instead of staying fixed.
 */
package com.talvotia.android.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Classic pull-down header: a state text ("下拉可以刷新", "释放立即刷新", "正在刷新…", and the
 * result) with a spinner while refreshing.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private final TextView mTitle;
    private final ProgressBar mProgress;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        // 20 dp in pixels; at density 3.0 this gives 60 px, so the spinner is 60x60 px and the
        // header is at least 180 px tall.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMinimumHeight(size * 3);
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(GONE);
        addView(mProgress, new LayoutParams(size, size));
        mTitle = new TextView(context);
        mTitle.setTextSize(14);
        mTitle.setTextColor(0xFF666666);
        // Left padding of half the unit (10 dp) separates the text from the spinner added before
        // it.
        mTitle.setPadding(size / 2, 0, 0, 0);
        mTitle.setText("下拉可以刷新");
        addView(mTitle);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Colors are optional and positional: the first is the background, the second the text
        // color; with no arguments nothing changes.
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) mTitle.setTextColor(colors[1]);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mProgress.setVisibility(GONE);
        mTitle.setText(success ? "刷新完成" : "刷新失败");
        // The returned 500 is the delay in ms during which the layout keeps the result text
        // visible before it closes the header.
        return 500;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            // None and PullDownToRefresh share a branch, so a header reset after a refresh hides
            // the spinner and shows the pull prompt again.
            case PullDownToRefresh:
                mProgress.setVisibility(GONE);
                mTitle.setText("下拉可以刷新");
                break;
            // The spinner is left as it is; when this state is reached by pulling, it is still
            // hidden.
            case ReleaseToRefresh:
                mTitle.setText("释放立即刷新");
                break;
            case Refreshing:
            // Both refresh states share one look, so the spinner appears as soon as the user
            // releases.
            case RefreshReleased:
                mProgress.setVisibility(VISIBLE);
                mTitle.setText("正在刷新…");
                break;
            // Other states, such as the finish state, keep the text and visibility that onFinish
            // already set.
            default:
                break;
        }
    }
}
