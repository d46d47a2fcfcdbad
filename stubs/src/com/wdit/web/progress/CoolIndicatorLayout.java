// Stand-in for the maker's H5 web container (com.wdit.web), written from its only caller (ShopWebViewActivity):
// an H5 page container over the X5 stand-in (com.tencent.smtt). Page protocol: see webview/h5/WebAgreementImpl.
package com.wdit.web.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A thin horizontal page-loading bar (0..100), shown while a page loads. */
public class CoolIndicatorLayout extends ProgressBar {

    public CoolIndicatorLayout(Context context) {
        this(context, null);
    }

    public CoolIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void reset() {
        setProgress(0);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
