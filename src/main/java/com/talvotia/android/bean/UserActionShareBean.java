/*
 * Carries share action data as a list of ParametersBean records with capitalized field names such
 * as Catalog, ShareType and NewsType. The outer class only holds and replaces the list, and the
 * nested static class holds the values of one record. Getters return the stored references
 * directly, so a caller that edits a returned list edits the list held by this bean.
 */
package com.talvotia.android.bean;

import java.util.List;

public class UserActionShareBean {

    /**
     * Null until setParameters runs; getParameters then returns the same list object that was
     * passed in.
     */
    private List<ParametersBean> Parameters;

    public List<ParametersBean> getParameters() {
        return Parameters;
    }

    public void setParameters(List<ParametersBean> Parameters) {
        this.Parameters= Parameters;
    }

    /**
     * Static, so records can be built without an outer UserActionShareBean instance.
     */
    public static class ParametersBean {


        /**
         * Catalog : 弹窗
         * ShareType : 4
         * NewsType : 13
         * PagePosition : 1
         * UrlList : []
         * PvTimeSpan :
         * AudioType : 1,
         * PromotionChannels : twxcx,dfxcx
         */
        private String Catalog;
        /**
         * Package-private, unlike the other fields, so classes in this package can read or set it
         * directly without the accessors.
         */
        String ShareType;
        /**
         * An int, so the sample value 13 fits here, while ShareType and PagePosition keep their
         * numbers as Strings.
         */
        private int NewsType;
        private String NewsUrl;
        private String Url;
        private String PagePosition;
        /**
         * Stored and returned by reference, and stays null if never set.
         */
        private List<String> UrlList;
        private String EnterPage;
        private String PublishTime;
        /**
         * An int, so it reads as 0 until set.
         */
        private int PvTimeSpan;
        private String RecommendSource;
        private String AudioType;
        /**
         * Per the sample, a single String holding several comma-separated values; nothing here
         * splits it.
         */
        private String PromotionChannels;

        public String getPagePosition() {
            return PagePosition;
        }

        public void setPagePosition(String pagePosition) {
            this.PagePosition= pagePosition;
        }

        public String getCatalog() {
            return Catalog;
        }

        public void setCatalog(String Catalog) {
            this.Catalog = Catalog;
        }

        public String getShareType() {
            return ShareType;
        }

        public void setShareType(String ShareType) {
            this.ShareType= ShareType;
        }

        public int getNewsType() {
            return NewsType;
        }

        public void setNewsType(int NewsType) {
            this.NewsType= NewsType;
        }

        public String getNewsUrl() {
            return NewsUrl;
        }

        public void setNewsUrl(String NewsUrl) {
            this.NewsUrl= NewsUrl;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url= Url;
        }

        public List<String> getUrlList() {
            return UrlList;
        }

        public void setUrlList(List<String> UrlList) {
            this.UrlList= UrlList;
        }

        public String getEnterPage() {
            return EnterPage;
        }

        public void setEnterPage(String EnterPage) {
            this.EnterPage= EnterPage;
        }

        public String getPublishTime() {
            return PublishTime;
        }

        public void setPublishTime(String PublishTime) {
            this.PublishTime= PublishTime;
        }

        public int getPvTimeSpan() {
            return PvTimeSpan;
        }

        public void setPvTimeSpan(int PvTimeSpan) {
            this.PvTimeSpan= PvTimeSpan;
        }

        public String getRecommendSource() {
            return RecommendSource;
        }

        public void setRecommendSource(String RecommendSource) {
            this.RecommendSource= RecommendSource;
        }

        public String getAudioType() {
            return AudioType;
        }

        public void setAudioType(String AudioType) {
            this.AudioType= AudioType;
        }

        public String getPromotionChannels() {
            return PromotionChannels;
        }

        public void setPromotionChannels(String PromotionChannels) {
            this.PromotionChannels= PromotionChannels;
        }
    }
}
