package com.talvotia.android.event;

/**
 * Play state of a single radio item: 0 stopped, 1 playing, 2 paused.
 */
public class SingleRadioEvent {
    private int playstate;

    public SingleRadioEvent(int playstate) {
        this.playstate = playstate;
    }

    public int getPlaystate() {
        return playstate;
    }
}
