package com.talvotia.android.event;

/**
 * The Q&A tab position chosen in a list item.
 */
public class GoAskChangeEvent {
    private int position;

    public GoAskChangeEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
