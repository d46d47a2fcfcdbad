package com.talvotia.android.event;

/**
 * A radio-screen message (timer ticks, alarm, language) with an optional position.
 */
public class MessageEvent {
    private String msg;
    private int pos;

    public MessageEvent(String msg) {
        this.msg = msg;
    }

    public MessageEvent(String msg, int pos) {
        this.msg = msg;
        this.pos = pos;
    }

    public String getMsg() {
        return msg;
    }

    public int getPos() {
        return pos;
    }
}
