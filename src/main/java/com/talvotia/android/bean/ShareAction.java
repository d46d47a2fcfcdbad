package com.talvotia.android.bean;

/** Share report for an item. */
public class ShareAction {
    private String newsId;

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}
