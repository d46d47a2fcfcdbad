package com.talvotia.android.bean;

import java.io.Serializable;
import java.util.List;

/** Area list reply (also cached and passed in a Bundle). */
public class AreaRsp implements Serializable {
    private List<AreaBean> data;

    public List<AreaBean> getData() {
        return data;
    }

    public void setData(List<AreaBean> data) {
        this.data = data;
    }
}
