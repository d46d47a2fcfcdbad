/*
 * Wraps the reply's list of SearchAskBean hits, with no status fields.
 */
package com.talvotia.android.bean;

import java.util.List;

/** Q&A search reply. */
public class SearchAskReq {
    private List<SearchAskBean> data;

    public List<SearchAskBean> getData() {
        return data;
    }
}
