/*
 * A read-only reply whose data holds a total count and the list of comments. Each comment has an
 * id, the author's nickname and portrait, the text, a creation time and a praise count.
 */
package com.talvotia.android.bean;

import java.util.List;

/** Comment list reply. */
public class CommentListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * count is its own field, not list.size(), so it can differ from the number of entries
         * delivered.
         */
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * commentId and praiseNum have getters only. The four display fields also have setters, so
         * they can be rewritten after the object is built.
         */
        public static class ListBean {
            private String commentId;
            private String nickName;
            private String portrait;
            private String comment;
            /**
             * createTime is a String and is not parsed here.
             */
            private String createTime;
            private int praiseNum;

            public String getCommentId() {
                return commentId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getPraiseNum() {
                return praiseNum;
            }
        }
    }
}
