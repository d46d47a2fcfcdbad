package com.talvotia.android.event;

/**
 * Asks the detail screen to open the next article by its url.
 */
public class NextDetailNewsEvent {
    private String newsUrl;

    public NextDetailNewsEvent(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getNewsUrl() {
        return newsUrl;
    }
}
