/*
 * Load-more footer built in code: a centred row holding a hidden progress spinner and a grey
 * label. The refresh layout's callbacks switch the label text and the spinner. setNoMoreData sets
 * a sticky flag, and while it is set onStateChanged and onFinish leave the final label alone.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Load-more footer of the news lists: "上拉加载更多", "释放立即加载", a spinner with "正在加载…",
 * and "没有更多了" once the list is complete.
 */
public class CustomRefreshFooter extends SimpleComponent implements RefreshFooter {
    private final TextView mTitle;
    private final ProgressBar mProgress;
    private boolean mNoMoreData;

    public CustomRefreshFooter(Context context) {
        super(context, null, 0);
        // This is 18dp in pixels. The spinner is size × size, the label gets half of it as left
        // padding, and the footer is at least 54dp tall.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        setMinimumHeight(size * 3);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(GONE);
        row.addView(mProgress, new LinearLayout.LayoutParams(size, size));
        mTitle = new TextView(context);
        mTitle.setTextSize(13);
        mTitle.setTextColor(0xFF999999);
        mTitle.setPadding(size / 2, 0, 0, 0);
        mTitle.setText("上拉加载更多");
        row.addView(mTitle);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(row, lp);
    }

    /**
     * Stores the older SpinnerStyle constant's inner value in the inherited mSpinnerStyle field.
     */
    public void setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style.style;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        mProgress.setVisibility(GONE);
        mTitle.setText(noMoreData ? "没有更多了" : "上拉加载更多");
        // Returning true tells the refresh layout that this footer shows the no-more-data state
        // itself.
        return true;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mProgress.setVisibility(GONE);
        if (!mNoMoreData) mTitle.setText(success ? "加载完成" : "加载失败");
        // The return value is the delay in milliseconds before the footer closes, so the finish
        // text stays visible for 300 ms.
        return 300;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // While no more data is flagged, every state change keeps the final label and the hidden
        // spinner.
        if (mNoMoreData) return;
        switch (newState) {
            case None:
            case PullUpToLoad:
                mProgress.setVisibility(GONE);
                mTitle.setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                mTitle.setText("释放立即加载");
                break;
            case Loading:
            case LoadReleased:
                mProgress.setVisibility(VISIBLE);
                mTitle.setText("正在加载…");
                break;
            // Other states leave the label and the spinner as they were.
            default:
                break;
        }
    }
}
