/*
 * Pairs an int position with a display string; both are fixed at construction because the class
 * has no setters.
 */
package com.talvotia.android.event;

public class LikeTopEvent {
    int position;
    String showStr;
    public int getPosition() {
        return position;
    }
    public String getShowStr() {
        return showStr;
    }
    public LikeTopEvent(int position,String str) {
        this.position = position;
        this.showStr = str;
    }
}
