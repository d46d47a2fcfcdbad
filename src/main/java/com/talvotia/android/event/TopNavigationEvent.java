package com.talvotia.android.event;

/**
 * Opens ("open") or closes the top "more" panel.
 */
public class TopNavigationEvent {
    private String msg;

    public TopNavigationEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
