/*
 * Video hits by tag come back as a list of MainNewsReq's list item type.
 */
package com.talvotia.android.bean;

import java.util.List;

/** Video search by tag. */
public class TagSearchRsp {
    private List<MainNewsReq.DataBean.ListBeanX> data;

    public List<MainNewsReq.DataBean.ListBeanX> getData() {
        return data;
    }
}
