/*
 * Read-only fields name the item to open: a title, an address, an int newsType with its newsUrl,
 * video and image addresses, and an outerUrl flag. Absent values stay null, 0 or false, so callers
 * test them before opening anything.
 */
package com.talvotia.android.bean;

/** Extras of a push message: the item to open. */
public class JpushBean {
    private String title;
    private String url;
    private int newsType;
    private String newsUrl;
    private String videoUrl;
    private String imageUrl;
    private boolean outerUrl;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getNewsType() {
        return newsType;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isOuterUrl() {
        return outerUrl;
    }
}
