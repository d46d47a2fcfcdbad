package com.talvotia.android.bean;

import java.util.List;

/** Hot searches shown in the top bar. */
public class HotSearchRsp {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
