/*
 * Reply envelope with a status code and a list of activities, each a name, an image address and a
 * page address.
 */
package com.talvotia.android.bean;

import java.util.List;

/** Activities shown on the "me" screen. */
public class MyActivityBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Fields have no initializers, so any of them that the reply leaves out stays null.
     */
    public static class DataBean {
        private String name;
        private String activityImg;
        private String activityUrl;

        public String getName() {
            return name;
        }

        public String getActivityImg() {
            return activityImg;
        }

        public String getActivityUrl() {
            return activityUrl;
        }
    }
}
