/*
 * One channel's entry: an int id, tip strings and services of ServiceRsp's ServicesBean type, all
 * read-only.
 */
package com.talvotia.android.bean;

import java.util.List;

/** Services recommended on top of a channel, with tips. */
public class TopRecommendedServiceBean {
    private int id;
    private List<String> content;
    private List<ServiceRsp.DataBeanX.BlocksBean.DataBean.ServicesBean> services;

    public int getId() {
        return id;
    }

    public List<String> getContent() {
        return content;
    }

    public List<ServiceRsp.DataBeanX.BlocksBean.DataBean.ServicesBean> getServices() {
        return services;
    }
}
