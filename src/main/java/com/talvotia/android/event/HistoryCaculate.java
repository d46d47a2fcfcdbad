/*
 * Wraps one BaseListBean, stored by reference at construction and replaceable with
 * setVideolistBean; the field is package-private.
 */
package com.talvotia.android.event;

import com.talvotia.android.bean.BaseListBean;

public class HistoryCaculate {
    BaseListBean videolistBean;

    public BaseListBean getVideolistBean() {
        return videolistBean;
    }

    public void setVideolistBean(BaseListBean videolistBean) {
        this.videolistBean = videolistBean;
    }

    public HistoryCaculate(BaseListBean videolistBean) {
        this.videolistBean = videolistBean;
    }
}
