/*
 * Nested holder for the search home reply: the data object groups a hot list of titles, one
 * question block with its own title and item list, recommended services and special news items.
 * The question items and special news items extend BaseListBean, so they share fields with other
 * list types, and SearchResultBean reuses QuestionBean and RecommendServiceListBean for its own
 * hits.
 */
package com.talvotia.android.bean;

import java.util.List;

/** Search home: hot list, questions, services, special topics. */
public class SearchListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<HotspotListBean> hotspotList;
        /**
         * A single object, not a list; its entries sit in its own list field.
         */
        private QuestionBean question;
        private List<RecommendServiceListBean> recommendServiceList;
        private List<SpecialNewsListBean> specialNewsList;

        public List<HotspotListBean> getHotspotList() {
            return hotspotList;
        }

        public QuestionBean getQuestion() {
            return question;
        }

        public List<RecommendServiceListBean> getRecommendServiceList() {
            return recommendServiceList;
        }

        public List<SpecialNewsListBean> getSpecialNewsList() {
            return specialNewsList;
        }

        public static class HotspotListBean {
            private String title;

            public String getTitle() {
                return title;
            }
        }

        public static class QuestionBean {
            private String title;
            private List<ListBean> list;

            public String getTitle() {
                return title;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean extends BaseListBean {
                /**
                 * Returns the inherited isOuterUrl flag under a get-style name.
                 */
                public boolean getOuterUrl() {
                    return isOuterUrl();
                }
            }
        }

        public static class RecommendServiceListBean {
            /**
             * The id is an int, while name, icon and url are strings.
             */
            private int id;
            private String name;
            private String icon;
            private String url;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class SpecialNewsListBean extends BaseListBean {
        }
    }
}
