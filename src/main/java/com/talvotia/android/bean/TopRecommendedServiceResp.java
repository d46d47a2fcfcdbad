/*
 * Reply whose data is a list of TopRecommendedServiceBean entries, with no status fields.
 */
package com.talvotia.android.bean;

import java.util.List;

/** Recommended services per channel. */
public class TopRecommendedServiceResp {
    private List<TopRecommendedServiceBean> data;

    public List<TopRecommendedServiceBean> getData() {
        return data;
    }
}
