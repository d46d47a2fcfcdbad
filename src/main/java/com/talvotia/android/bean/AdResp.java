/*
 * A read-only reply: a numeric code plus adverts nested in two levels of lists.
 */
package com.talvotia.android.bean;

import java.util.List;

/** Start-page adverts: groups of adverts, one picked by probability. */
public class AdResp {
    private int code;
    /**
     * The outer list holds the groups and the inner list holds the adverts of one group; both stay
     * null until filled.
     */
    private List<List<DataBean>> data;

    public int getCode() {
        return code;
    }

    public List<List<DataBean>> getData() {
        return data;
    }

    public static class DataBean {
        private String fileUrl;
        private int probability;
        private int showSecond;
        private String url;

        public String getFileUrl() {
            return fileUrl;
        }

        public int getProbability() {
            return probability;
        }

        public int getShowSecond() {
            return showSecond;
        }

        public String getUrl() {
            return url;
        }
    }
}
