package com.talvotia.android.event;

/**
 * The like state of an article changed; outerOrInner tells which screen sent it (1 = outer).
 */
public class RefreshZanInnerStatusEvent {
    private String newsUrl;
    private int outerOrInner;

    public RefreshZanInnerStatusEvent(String newsUrl, int outerOrInner) {
        this.newsUrl = newsUrl;
        this.outerOrInner = outerOrInner;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public int getOuterOrInner() {
        return outerOrInner;
    }
}
