package com.talvotia.android.event;

/**
 * Asks the top marquee to refresh.
 */
public class MarqueeRefresh2 {
    private String msg;
    private int position;

    public MarqueeRefresh2(String msg, int position) {
        this.msg = msg;
        this.position = position;
    }
}
