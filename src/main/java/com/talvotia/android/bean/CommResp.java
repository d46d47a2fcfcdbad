/*
 * Read-only; code and success are separate fields, so neither is derived from the other.
 */
package com.talvotia.android.bean;

/** Plain reply envelope without data. */
public class CommResp {
    private int code;
    private String message;
    private boolean success;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
