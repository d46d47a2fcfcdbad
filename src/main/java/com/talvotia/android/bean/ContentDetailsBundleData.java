package com.talvotia.android.bean;

import java.io.Serializable;

/** What the shop web page opens: a target or a link, with its title. */
public class ContentDetailsBundleData implements Serializable {
    private String title;
    private String headerTitle;
    private String target;
    private String link;
    private boolean enableFooter;

    /** The address to load: the target if set, else the link. */
    public String getUrl() {
        return target != null ? target : link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setEnableFooter(boolean enableFooter) {
        this.enableFooter = enableFooter;
    }
}
