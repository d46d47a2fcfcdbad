/*
 * Plain data holder for one list item: an id, title, cover image link, duration, Shanghainese
 * audio and lyric links, a share page link and a bg string. Each field is read and written through
 * its own getter and setter, with no validation or conversion.
 */
package com.talvotia.android.bean;

import java.io.Serializable;

/**
 * Implements Serializable, so instances can go through Java object serialization; all eight fields
 * are Strings, so they serialize without extra work.
 */
public class HyListBean implements Serializable {
    private String id;
    // 标题
    private String title;
    // 封面链接
    private String coverPic;
    // 节目时长
    private String duration;
    // 上海话mp3地址
    private String shanghaineseMp3Url;
    // 上海歌词地址
    private String shanghaineseLrc;
    // 分享页地址
    private String shareUrl;
    private String bg;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getShanghaineseMp3Url() {
        return shanghaineseMp3Url;
    }

    public void setShanghaineseMp3Url(String shanghaineseMp3Url) {
        this.shanghaineseMp3Url = shanghaineseMp3Url;
    }

    public String getShanghaineseLrc() {
        return shanghaineseLrc;
    }

    public void setShanghaineseLrc(String shanghaineseLrc) {
        this.shanghaineseLrc = shanghaineseLrc;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }
}
