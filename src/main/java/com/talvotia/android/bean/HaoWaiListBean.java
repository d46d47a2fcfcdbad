/*
 * Serves both as a parsed reply and as a page assembled in code. The outer setters and
 * SecondDate's setters let a caller build code, msg and a page of items by hand. Each DataBean
 * item is read-only except for its isplay flag, which carries local play state.
 */
package com.talvotia.android.bean;

import java.util.List;

/** One page of flash news (also built locally from the cache). */
public class HaoWaiListBean {
    private int code;
    private String msg;
    /**
     * SecondDate wraps the item list together with its paging values, index and total.
     */
    private SecondDate data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public SecondDate getData() {
        return data;
    }

    public void setData(SecondDate data) {
        this.data = data;
    }

    public static class SecondDate {
        /**
         * index and total have setters, so a page built locally can carry its own paging numbers.
         */
        private int index;
        private int total;
        private List<DataBean> page;

        public void setIndex(int index) {
            this.index = index;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DataBean> getPage() {
            return page;
        }

        public void setPage(List<DataBean> page) {
            this.page = page;
        }
    }

    public static class DataBean {
        private int id;
        private String content;
        private String publishTime;
        private String poster;
        /**
         * images and keywords may be null when an item has none, so callers check them before
         * iterating.
         */
        private List<String> images;
        private List<String> keywords;
        /**
         * Two audio addresses per item, voiceUrl and shVoiceUrl; either may be null.
         */
        private String voiceUrl;
        private String shVoiceUrl;
        /**
         * isplay is the only mutable field of an item. It starts false and changes only through
         * setIsplay, which lets a list mark the playing item. Nothing here stops two items from
         * being true at once.
         */
        private boolean isplay;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getPoster() {
            return poster;
        }

        public List<String> getImages() {
            return images;
        }

        public List<String> getKeywords() {
            return keywords;
        }

        public String getVoiceUrl() {
            return voiceUrl;
        }

        public String getShVoiceUrl() {
            return shVoiceUrl;
        }

        /**
         * The getter is named isIsplay after the field isplay.
         */
        public boolean isIsplay() {
            return isplay;
        }

        public void setIsplay(boolean isplay) {
            this.isplay = isplay;
        }
    }
}
