/*
 * Search reply with a success flag and a data object sorting hits by kind: top news and ordinary
 * news share the MainNewsReq list type, topic hits use its preference type, and question and
 * service hits reuse the SearchListBean types.
 */
package com.talvotia.android.bean;

import java.util.List;

/** Search results by kind. */
public class SearchResultBean {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MainNewsReq.DataBean.ListBeanX> topNews;
        private List<MainNewsReq.DataBean.ListBeanX> newsList;
        private List<MainNewsReq.DataBean.ListBeanX.PreferenceListBean> preference;
        private QuestionBean question;
        private List<SearchListBean.DataBean.RecommendServiceListBean> recommendServiceList;

        public List<MainNewsReq.DataBean.ListBeanX> getTopNews() {
            return topNews;
        }

        public List<MainNewsReq.DataBean.ListBeanX> getNewsList() {
            return newsList;
        }

        public List<MainNewsReq.DataBean.ListBeanX.PreferenceListBean> getPreference() {
            return preference;
        }

        public QuestionBean getQuestion() {
            return question;
        }

        public List<SearchListBean.DataBean.RecommendServiceListBean> getRecommendServiceList() {
            return recommendServiceList;
        }

        /**
         * Empty subclass, so a question block here has the same title, item list and outer-link
         * getter as the one on the search home.
         */
        public static class QuestionBean extends SearchListBean.DataBean.QuestionBean {
        }
    }
}
