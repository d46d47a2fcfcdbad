package com.talvotia.android.event;

/**
 * Play and open state of the floating radio button.
 */
public class XuanFuBtnEvent {
    private int playstate;
    private int open;

    public XuanFuBtnEvent(int playstate, int open) {
        this.playstate = playstate;
        this.open = open;
    }
}
