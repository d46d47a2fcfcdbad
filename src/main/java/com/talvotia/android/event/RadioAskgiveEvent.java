package com.talvotia.android.event;

/**
 * A question sent from the radio screen.
 */
public class RadioAskgiveEvent {
    private String msg;

    public RadioAskgiveEvent(String msg) {
        this.msg = msg;
    }
}
