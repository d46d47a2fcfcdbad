/*
 * Wraps a reply code and one DataBean holding two audio address strings. There are no setters, so
 * an instance that is not filled in returns 0 and nulls.
 */
package com.talvotia.android.bean;

/** Audio versions of an article. */
public class DetailAudioRsp {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pthUrl;
        private String hyUrl;

        public String getPthUrl() {
            return pthUrl;
        }

        public String getHyUrl() {
            return hyUrl;
        }
    }
}
