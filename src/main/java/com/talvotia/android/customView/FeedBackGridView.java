package com.talvotia.android.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that measures all its rows, so it can sit inside a ScrollView without scrolling itself.
 */
public class FeedBackGridView extends GridView {

    public FeedBackGridView(Context context) {
        super(context);
    }

    public FeedBackGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedBackGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
