package com.talvotia.android.bean;

/** Hot-search tap sent by a page. */
public class HotSearchTitleActionBean {
    private int newsid;
    private String title;

    public int getNewsid() {
        return newsid;
    }

    public String getTitle() {
        return title;
    }
}
