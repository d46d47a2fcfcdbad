/*
 * Read-only hit with text, a creation time kept as a string and a target address.
 */
package com.talvotia.android.bean;

/** One Q&A search hit. */
public class SearchAskBean {
    private String content;
    private String createTime;
    private String url;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUrl() {
        return url;
    }
}
