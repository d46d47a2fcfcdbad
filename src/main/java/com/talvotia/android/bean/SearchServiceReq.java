/*
 * Service hits reuse ServiceRsp's ServicesBean, carrying its id, name, icon, address and summary.
 */
package com.talvotia.android.bean;

import java.util.List;

/** Service search reply. */
public class SearchServiceReq {
    private List<ServiceRsp.DataBeanX.BlocksBean.DataBean.ServicesBean> data;

    public List<ServiceRsp.DataBeanX.BlocksBean.DataBean.ServicesBean> getData() {
        return data;
    }
}
