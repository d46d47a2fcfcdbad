package com.talvotia.android.event;

/**
 * Switches the bottom tab by index, with the menu keyword as title when known.
 */
public class SwitchPageEvent {
    private int index;
    private String title;

    public SwitchPageEvent(int index) {
        this.index = index;
    }

    public SwitchPageEvent(int index, String title) {
        this.index = index;
        this.title = title;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }
}
