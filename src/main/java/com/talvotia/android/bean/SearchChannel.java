/*
 * Mutable pair of a tab title and an int query type, both set and read through plain accessors.
 */
package com.talvotia.android.bean;

/** One tab of the search results. */
public class SearchChannel {
    private String title;
    private int queryType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }
}
