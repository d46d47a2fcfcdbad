/*
 * Carries a reply code, a message and a DataBean holding one int. There are no setters, so an
 * absent data part stays null and must be checked before getGroupNum.
 */
package com.talvotia.android.bean;

/** Feedback submit reply. */
public class FeedbackBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int groupNum;

        public int getGroupNum() {
            return groupNum;
        }
    }
}
