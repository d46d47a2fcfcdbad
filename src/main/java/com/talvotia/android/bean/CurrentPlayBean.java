/*
 * Holds three mutable ints with plain getters and setters. Nothing checks their ranges, so a
 * caller may store a current time past the duration, a negative value, or an index outside any
 * list.
 */
package com.talvotia.android.bean;

/** Position of the radio player. */
public class CurrentPlayBean {
    private int currentTime;
    private int duration;
    private int index;

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
