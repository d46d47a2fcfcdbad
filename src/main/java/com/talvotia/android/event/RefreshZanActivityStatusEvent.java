package com.talvotia.android.event;

/**
 * The like state of an activity page changed.
 */
public class RefreshZanActivityStatusEvent {
    private String newsUrl;

    public RefreshZanActivityStatusEvent(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getNewsUrl() {
        return newsUrl;
    }
}
