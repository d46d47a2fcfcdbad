package com.talvotia.android.event;

/**
 * A like (preference) change; code 1 asks the lists to refresh.
 */
public class PreferenceEvent {
    private String msg;
    private int code;

    public PreferenceEvent(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }
}
