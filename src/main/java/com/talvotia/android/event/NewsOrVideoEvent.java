/*
 * Carries one int, newsType, given at construction; the field is public and also has accessors.
 */
package com.talvotia.android.event;

public class NewsOrVideoEvent {
    public int newsType;

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public NewsOrVideoEvent(int newsType) {
        this.newsType = newsType;
    }
}
