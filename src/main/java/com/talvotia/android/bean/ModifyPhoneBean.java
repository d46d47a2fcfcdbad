/*
 * Reply envelope with a status code and message; the new token sits one level down and is read as
 * getData().getToken(), which fails on a null data object.
 */
package com.talvotia.android.bean;

/** Phone change reply with the new token. */
public class ModifyPhoneBean {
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
        private String token;

        public String getToken() {
            return token;
        }
    }
}
