/*
 * Extends the bridge WebView so that one registered listener hears each scroll change.
 * onScrollChanged lets the base view do its own work first, then forwards the same four values
 * (new x, new y, old x, old y) when a listener is set.
 */
package com.talvotia.android.customView;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * Bridge WebView (pages call the app's registered handlers) that reports its scroll changes to a
 * ScrollInterface.
 */
public class ScrollWebView extends BridgeWebView {
    private ScrollInterface scrollInterface;

    public interface ScrollInterface {
        void onSChanged(int l, int t, int oldl, int oldt);
    }

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A later call replaces the earlier listener, and passing null stops forwarding because the
     * null check in onScrollChanged skips the call.
     */
    public void setOnCustomScroolChangeListener(ScrollInterface scrollInterface) {
        this.scrollInterface = scrollInterface;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollInterface != null) {
            scrollInterface.onSChanged(l, t, oldl, oldt);
        }
    }
}
