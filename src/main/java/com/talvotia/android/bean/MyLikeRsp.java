/*
 * Holds the reply's list of followed topics, each with an id, title, icon, summary text and news
 * figures.
 */
package com.talvotia.android.bean;

import java.util.List;

/** The signed-in user's followed topics. */
public class MyLikeRsp {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String preferenceId;
        private String title;
        private String icon;
        private String abstracts;
        /**
         * Kept as a string, so the date is passed on unparsed in whatever format it arrives.
         */
        private String lastNewsDate;
        /**
         * newsCount is an int while newsCountRecently below is a string; the recent count is
         * passed on as received and is not converted.
         */
        private int newsCount;
        private String newsCountRecently;

        public String getPreferenceId() {
            return preferenceId;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getAbstracts() {
            return abstracts;
        }

        public String getLastNewsDate() {
            return lastNewsDate;
        }

        public int getNewsCount() {
            return newsCount;
        }

        public String getNewsCountRecently() {
            return newsCountRecently;
        }
    }
}
