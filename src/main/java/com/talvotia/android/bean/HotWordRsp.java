/*
 * A reply code plus a DataBean of three separate string lists: hot flash entries, hot words and
 * the user's own hot words. Each list may be null on its own, so callers check each one before
 * use.
 */
package com.talvotia.android.bean;

import java.util.List;

/** Hot words of the flash-news picker. */
public class HotWordRsp {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> hotFlashList;
        private List<String> hotWordList;
        private List<String> userHotWordList;

        public List<String> getHotFlashList() {
            return hotFlashList;
        }

        public List<String> getHotWordList() {
            return hotWordList;
        }

        public List<String> getUserHotWordList() {
            return userHotWordList;
        }
    }
}
