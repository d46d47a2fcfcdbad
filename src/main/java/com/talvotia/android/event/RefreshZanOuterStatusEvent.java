package com.talvotia.android.event;

/**
 * The like state of an article changed on the outer detail screen.
 */
public class RefreshZanOuterStatusEvent {
    private String newsUrl;
    private int outerOrInner;

    public RefreshZanOuterStatusEvent(String newsUrl, int outerOrInner) {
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
