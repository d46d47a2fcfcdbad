/*
 * Holds a single boolean, isStop, given at construction; the field is public, so callers can also
 * read or change it directly.
 */
package com.talvotia.android.event;

public class BannerOutEvent {
    public boolean isStop;

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    public BannerOutEvent(boolean stop) {
        isStop = stop;
    }
}
