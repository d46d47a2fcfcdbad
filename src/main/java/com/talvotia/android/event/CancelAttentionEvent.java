package com.talvotia.android.event;

/**
 * Asks the like list to cancel the subscription at a position.
 */
public class CancelAttentionEvent {
    private int position;

    public CancelAttentionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
