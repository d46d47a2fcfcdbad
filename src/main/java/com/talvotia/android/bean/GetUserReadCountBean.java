/*
 * A reply code and message wrap a DataBean whose newsCount and readDays are strings rather than
 * numbers. Any arithmetic or comparison therefore needs parsing that handles null or non-numeric
 * text.
 */
package com.talvotia.android.bean;

/** The user's read count and reading days. */
public class GetUserReadCountBean {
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
        private String newsCount;
        private String readDays;

        public String getNewsCount() {
            return newsCount;
        }

        public String getReadDays() {
            return readDays;
        }
    }
}
