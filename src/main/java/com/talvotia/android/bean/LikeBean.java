/*
 * Holds a list of ListBean entries, each a followed topic with its counts and flags. ListBean is
 * mutable except for createTime, which only the twelve-argument constructor sets. The no-argument
 * constructor leaves every field at its default, so a filler can then set fields one by one.
 */
package com.talvotia.android.bean;

import java.util.List;

/** Followed topics ("likes"). */
public class LikeBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * id is a boxed Long, so it can be null for an entry not yet given one; the primitive
         * preferenceId instead defaults to 0.
         */
        private Long id;
        private long preferenceId;
        private String icon;
        private String title;
        private String abstracts;
        /**
         * newsCount is an int while newsCountRecently is a String, so the two counts need
         * different handling.
         */
        private int newsCount;
        private boolean subscribe;
        private boolean top;
        private boolean hasMsg;
        private String lastNewsDate;
        private String createTime;
        private String newsCountRecently;

        /**
         * Leaves id and every string null, newsCount 0, and subscribe, top and hasMsg false.
         */
        public ListBean() {
        }

        /**
         * Arguments map to fields strictly by position. Six are Strings and three are booleans, so
         * swapping two of the same type, say icon and title, still compiles and stores each value
         * in the other's field. Passing null for id is allowed because it is a Long.
         */
        public ListBean(Long id, long preferenceId, String icon, String title, String abstracts,
                int newsCount, boolean subscribe, boolean top, boolean hasMsg, String lastNewsDate,
                String createTime, String newsCountRecently) {
            this.id = id;
            this.preferenceId = preferenceId;
            this.icon = icon;
            this.title = title;
            this.abstracts = abstracts;
            this.newsCount = newsCount;
            this.subscribe = subscribe;
            this.top = top;
            this.hasMsg = hasMsg;
            this.lastNewsDate = lastNewsDate;
            this.createTime = createTime;
            this.newsCountRecently = newsCountRecently;
        }

        /**
         * Returns null when no id was set, so unboxing the result into a long throws
         * NullPointerException.
         */
        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public long getPreferenceId() {
            return preferenceId;
        }

        public void setPreferenceId(long preferenceId) {
            this.preferenceId = preferenceId;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAbstracts() {
            return abstracts;
        }

        public void setAbstracts(String abstracts) {
            this.abstracts = abstracts;
        }

        public int getNewsCount() {
            return newsCount;
        }

        public void setNewsCount(int newsCount) {
            this.newsCount = newsCount;
        }

        public boolean isSubscribe() {
            return subscribe;
        }

        public void setSubscribe(boolean subscribe) {
            this.subscribe = subscribe;
        }

        public boolean isTop() {
            return top;
        }

        public void setTop(boolean top) {
            this.top = top;
        }

        public boolean isHasMsg() {
            return hasMsg;
        }

        public void setHasMsg(boolean hasMsg) {
            this.hasMsg = hasMsg;
        }

        public String getLastNewsDate() {
            return lastNewsDate;
        }

        public void setLastNewsDate(String lastNewsDate) {
            this.lastNewsDate = lastNewsDate;
        }

        /**
         * createTime has no setter and is set only through the full constructor.
         */
        public String getCreateTime() {
            return createTime;
        }

        public String getNewsCountRecently() {
            return newsCountRecently;
        }

        public void setNewsCountRecently(String newsCountRecently) {
            this.newsCountRecently = newsCountRecently;
        }
    }
}
