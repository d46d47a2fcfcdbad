/*
 * Wraps a single DataBean. Callers null-check getData before reading either the inherited feed or
 * the topic's own fields.
 */
package com.talvotia.android.bean;

import java.util.List;

/** One Q&A topic page: the feed data plus the topic's own title and share info. */
public class GoAskListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Extends MainNewsReq.DataBean, so a topic page also answers getListId and getList with the
     * same section types as a news channel, plus the five fields below.
     */
    public static class DataBean extends MainNewsReq.DataBean {
        private String title;
        private String introduce;
        private String shareUrl;
        private String url;
        private List<String> imgUrls;

        public String getTitle() {
            return title;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getUrl() {
            return url;
        }

        public List<String> getImgUrls() {
            return imgUrls;
        }
    }
}
