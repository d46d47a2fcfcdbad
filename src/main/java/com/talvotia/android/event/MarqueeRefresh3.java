package com.talvotia.android.event;

/**
 * Start or End of the banner marquee, with its position and page.
 */
public class MarqueeRefresh3 {
    private String msg;
    private int position;
    private int page;

    public MarqueeRefresh3(String msg, int position, int page) {
        this.msg = msg;
        this.position = position;
        this.page = page;
    }
}
