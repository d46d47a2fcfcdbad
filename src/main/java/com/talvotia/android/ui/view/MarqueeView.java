/*
 * A single-line text view that starts the platform marquee when it is built and keeps it running
 * by never letting the text view handle a loss of focus. Focus loss is dropped in onFocusChanged,
 * and the window is always reported as focused to the superclass. Each onDraw re-measures the text
 * and counts one more draw in currentScrollPos, logging once that count reaches the text width.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvotia.android.utils.LogUtils;

public class MarqueeView extends AppCompatTextView{
    private static final String TAG="MarqueeView";
    public boolean isScrolling=true;
    public boolean isScrolling() {
        return isScrolling;
    }

    public void setScrolling(boolean scrolling) {
        this.isScrolling = scrolling;
    }

    public int index = 0;
    /**构造函数族**/
    public MarqueeView(Context context, AttributeSet attrs){
        super(context,attrs);
        // Runs after the superclass constructor has applied XML attributes, so these settings
        // override any matching values from the layout.
        init();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    private int textWidth=0;
    private int currentScrollPos=0;
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Only focus gains reach the superclass, so the text view never handles a focus loss that
        // could stop its marquee.
        if(focused)
            super.onFocusChanged(true, direction, previouslyFocusedRect);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // The real window focus is only logged; the superclass always sees true.
        super.onWindowFocusChanged(true);
        LogUtils.info("走马灯223","焦点:"+hasWindowFocus);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Counts draw calls, not pixels, and is never reset, so with a 300 px text the log fires
        // on the 300th draw and every draw after it.
        currentScrollPos++;
        getTextWidth();
        if(currentScrollPos>=textWidth)
        {
            LogUtils.info("走马灯233","[到底部了]-->"+currentScrollPos+"||-->"+textWidth);
        }
    }

    /***
     * 初始化控件,设置特性
     */
    private void init(){
        this.setSingleLine();
        this.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.setMarqueeRepeatLimit(1);
        this.setFocusableInTouchMode(true);
        this.setFocusable(true);
        // Being selected lets the marquee run even when the view does not hold real focus.
        this.setSelected(true);
    }

    /***
     * 获取文字宽度
     */
    private void getTextWidth(){
        Paint paint = this.getPaint();
        String str = this.getText().toString();
        if(str==null){textWidth=0;}
        // Width in pixels at the paint's current text size, truncated to int.
        textWidth = (int) paint.measureText(str);
        LogUtils.info("走马灯223","文字宽度:"+textWidth);
    }

}
