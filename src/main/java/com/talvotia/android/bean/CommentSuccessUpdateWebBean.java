/*
 * Setters only: Java fills an int code and a DataBean of avater, content, nickname, status and
 * time, and never reads them back.
 */
package com.talvotia.android.bean;

/** Message telling the page a comment was posted. */
public class CommentSuccessUpdateWebBean {
    /**
     * An int here, whereas ActionUploadBean keeps its code as a String.
     */
    private int code;
    private DataBean data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String avater;
        private String content;
        private String nickname;
        private int status;
        /**
         * time is passed through as a String with no formatting here.
         */
        private String time;

        public void setAvater(String avater) {
            this.avater = avater;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
