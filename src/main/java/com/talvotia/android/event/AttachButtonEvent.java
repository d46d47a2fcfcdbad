package com.talvotia.android.event;

/**
 * Play state and open state of the floating audio button, posted whenever either changes.
 */
public class AttachButtonEvent {
    private int playState;
    private int isOpen;

    public AttachButtonEvent(int playState, int isOpen) {
        this.playState = playState;
        this.isOpen = isOpen;
    }
}
