package com.talvotia.android.bean;

/** Whether an item is in the user's collection. */
public class CheckCollectBean {
    private int code;
    private boolean data;

    public int getCode() {
        return code;
    }

    public boolean isData() {
        return data;
    }
}
