/*
 * Holds one boolean, isStop, that can be read or set through its accessors or directly, since the
 * field is public.
 */
package com.talvotia.android.event;

public class AskBannerEvent {
    public boolean isStop;

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    public AskBannerEvent(boolean stop) {
        isStop = stop;
    }

    /**
     * Leaves isStop at the Java default of false.
     */
    public AskBannerEvent() {
    }
}
