package com.talvotia.android.event;

/**
 * The radio station picked, by name and list index.
 */
public class RadioChangeEvent {
    private String msg;
    private int index;

    public RadioChangeEvent(String msg, int index) {
        this.msg = msg;
        this.index = index;
    }

    public String getMsg() {
        return msg;
    }

    public int getIndex() {
        return index;
    }
}
