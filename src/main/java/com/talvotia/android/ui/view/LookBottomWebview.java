/*
 * A BridgeWebView that passes each scroll change, with its new and old offsets, to an optional
 * ScrollInterface listener.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * * Description:将滚动变化回调给ScrollInterface的WebView
 */

public class LookBottomWebview extends BridgeWebView {

    public LookBottomWebview(Context context) {
        super(context);
    }

    /**
     * 构造器
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public LookBottomWebview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LookBottomWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The normal WebView scroll handling runs first. The listener is then told, and only if
        // one is set.
        super.onScrollChanged(l, t, oldl, oldt);
        if(mScrollInterface!=null){
            mScrollInterface.onSChanged(l,t,oldl,oldt);
        }
    }


    public interface ScrollInterface{
        public void onSChanged(int l, int t, int oldl, int oldt);
    }

    public ScrollInterface mScrollInterface;

    /**
     * It holds one listener at a time. A new call replaces the old one, and passing null stops the
     * callbacks.
     */
    public void setOnCustomScroolChangeListener(ScrollInterface scrollInterface) {
        this.mScrollInterface = scrollInterface;
    }

}
