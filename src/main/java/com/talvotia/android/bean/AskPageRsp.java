/*
 * A reply holding a list of page blocks. Each block carries a styleType, several plain strings and
 * up to three lists: carousel, question and remark. Only the bind flag and the remark entries have
 * setters; every other value is read through getters.
 */
package com.talvotia.android.bean;

import java.util.List;

/** Q&A home page: blocks of carousel, questions and tips. */
public class AskPageRsp {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int styleType;
        private String baseUrl;
        private String submitBar;
        /**
         * These two are plain Strings, not lists, unlike carouselList and questionList.
         */
        private String QAAlbumList;
        private String qusetionList;
        /**
         * Any of the three lists may be null, so check before iterating.
         */
        private List<CarouselListBean> carouselList;
        private List<QuestionListBean> questionList;
        private List<RemarkListBean> remarkList;
        private boolean bind; // set once the block's views are bound

        public int getStyleType() {
            return styleType;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public String getSubmitBar() {
            return submitBar;
        }

        public String getQAAlbumList() {
            return QAAlbumList;
        }

        public String getQusetionList() {
            return qusetionList;
        }

        public List<CarouselListBean> getCarouselList() {
            return carouselList;
        }

        /**
         * Returns the stored list itself, so changes made by the caller show up in the block.
         */
        public List<QuestionListBean> getQuestionList() {
            return questionList;
        }

        public List<RemarkListBean> getRemarkList() {
            return remarkList;
        }

        public boolean isBind() {
            return bind;
        }

        /**
         * This is the only setter on a block; the flag starts false on every new block.
         */
        public void setBind(boolean bind) {
            this.bind = bind;
        }

        public static class CarouselListBean {
            private String content;
            private String url;
            /**
             * Holds a list of image URLs for each carousel item, separate from the single link in
             * url.
             */
            private List<String> imgUrls;

            public String getContent() {
                return content;
            }

            public String getUrl() {
                return url;
            }

            public List<String> getImgUrls() {
                return imgUrls;
            }
        }

        /**
         * Pairs one question with one answer; either may be null.
         */
        public static class QuestionListBean {
            private QuestionBean question;
            private AnswerBean answer;

            public QuestionBean getQuestion() {
                return question;
            }

            public AnswerBean getAnswer() {
                return answer;
            }

            public static class QuestionBean {
                private String content;
                private String url;

                public String getContent() {
                    return content;
                }

                public String getUrl() {
                    return url;
                }
            }

            /**
             * Holds the answer text plus a cover image URL, whereas the question side has a url
             * instead.
             */
            public static class AnswerBean {
                private String content;
                private String coverImg;

                public String getContent() {
                    return content;
                }

                public String getCoverImg() {
                    return coverImg;
                }
            }
        }

        /**
         * Id and name of one topic tag. AskTipsAdapter treats id 998 as the open-search entry and
         * otherwise uses the name as search text.
         */
        public static class RemarkListBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
