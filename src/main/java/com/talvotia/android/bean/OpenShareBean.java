/*
 * Flat holder for one shared item: title, addresses for the page, news and video, an image list,
 * timing and size text, a poster and a share address.
 */
package com.talvotia.android.bean;

import java.util.List;

/** Item named by a link that opened the app. */
public class OpenShareBean {
    private String title;
    private String url;
    private String newsUrl;
    private String newsType;
    private String videoUrl;
    /**
     * A list, so one item can carry several images; it stays null until set.
     */
    private List<String> imageUrl;
    /**
     * time, videoDuration, videoSize, poster and shareUrl have getters only, so they can be filled
     * only by something that writes private fields directly, such as a JSON mapper; the fields
     * above can also be set by hand.
     */
    private String time;
    private String videoDuration;
    private String videoSize;
    private String poster;
    private String shareUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getImageUrl.
     */
    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTime() {
        return time;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public String getPoster() {
        return poster;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
