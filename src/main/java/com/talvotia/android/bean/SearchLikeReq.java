/*
 * Reuses the preference item type nested in MainNewsReq, so topic hits share that type.
 */
package com.talvotia.android.bean;

import java.util.List;

/** Topic search reply. */
public class SearchLikeReq {
    private List<MainNewsReq.DataBean.ListBeanX.PreferenceListBean> data;

    public List<MainNewsReq.DataBean.ListBeanX.PreferenceListBean> getData() {
        return data;
    }
}
