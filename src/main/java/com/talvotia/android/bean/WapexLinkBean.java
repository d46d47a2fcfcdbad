package com.talvotia.android.bean;

/** Link tapped in a page and whether to show comments and header. */
public class WapexLinkBean {
    private String showComment;
    private String showheader;

    public String getShowComment() {
        return showComment;
    }

    public String getShowheader() {
        return showheader;
    }
}
