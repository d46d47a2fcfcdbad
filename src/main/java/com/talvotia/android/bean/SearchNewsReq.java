/*
 * Wraps a list of news items of the MainNewsReq list type, with no status fields.
 */
package com.talvotia.android.bean;

import java.util.List;

/** News search reply. */
public class SearchNewsReq {
    private List<MainNewsReq.DataBean.ListBeanX> data;

    public List<MainNewsReq.DataBean.ListBeanX> getData() {
        return data;
    }
}
