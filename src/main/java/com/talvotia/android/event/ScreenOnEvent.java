package com.talvotia.android.event;

/**
 * Keep-screen-on request from video playback: 1 on, 2 off.
 */
public class ScreenOnEvent {
    private int type;

    public ScreenOnEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
