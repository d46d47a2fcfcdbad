package com.talvotia.android.event;

/**
 * The area names picked in the slide selector, joined into one string, and the selector type.
 */
public class AreaSelectEvent {
    private String selectString;
    private int type;

    public AreaSelectEvent(String selectString, int type) {
        this.selectString = selectString;
        this.type = type;
    }

    public String getSelectString() {
        return selectString;
    }
}
