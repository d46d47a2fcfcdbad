package com.talvotia.android.bean;

import java.util.List;

/** The user's collection or history kept on the server. */
public class MyCollectHistoryBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseListBean {
    }
}
