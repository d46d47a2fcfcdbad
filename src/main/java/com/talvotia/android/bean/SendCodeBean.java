/*
 * Reply envelope with a code and message; data holds only fromToken, read as
 * getData().getFromToken(), and is null if the reply has no data.
 */
package com.talvotia.android.bean;

/** SMS code / sign-in reply. */
public class SendCodeBean {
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
        private String fromToken;

        public String getFromToken() {
            return fromToken;
        }
    }
}
