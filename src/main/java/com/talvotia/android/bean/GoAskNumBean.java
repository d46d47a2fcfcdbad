/*
 * Holds the tabs as a list of DataBean entries. Each entry has a title, a specialId kept as a
 * string, an int type and an address. Nothing here interprets type, and every value is read-only.
 */
package com.talvotia.android.bean;

import java.util.List;

/** The Q&A tabs. */
public class GoAskNumBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String specialId;
        private int type;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getSpecialId() {
            return specialId;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
}
