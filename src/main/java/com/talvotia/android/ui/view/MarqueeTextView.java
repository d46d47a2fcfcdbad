/*
 * Single-line TextView that scrolls overflowing text with the platform marquee, repeating without
 * end unless setMarqueeNum sets a limit.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字滚动
 */
public class MarqueeTextView extends AppCompatTextView {

    private OnMarqueeListener onMarqueeListener;
    private int marqueeNum = -1;

    public MarqueeTextView(Context context) {
        super(context);
        setAttr();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttr();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttr();
    }

    /**
     * The count is stored and passed straight to setMarqueeRepeatLimit.
     */
    public void setMarqueeNum(int num){
        marqueeNum = num;
        setMarqueeRepeatLimit(marqueeNum);
    }

    private void setAttr() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // marqueeNum is still -1 here, which means repeat forever. setMarqueeNum later
        // reapplies the limit.
        setMarqueeRepeatLimit(marqueeNum);
        setSingleLine(true);

    }

    public void setMarqueeListener(OnMarqueeListener Marquee){
        this.onMarqueeListener = Marquee;
    }

    /**
     * TextView runs its marquee only while focused or selected, so always reporting focus lets the
     * text scroll without the view holding real focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    public interface OnMarqueeListener{
        void onMarqueeRepeateChanged(int num);
    }
}
