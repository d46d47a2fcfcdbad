/*
 * Event holding one mutable show flag, set through the constructor or setShow and read by isShow.
 */
package com.talvotia.android.recycleviewTwo;

public class SlideTopOrBottomEvent {

    boolean isShow;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public SlideTopOrBottomEvent(boolean show) {
        isShow = show;
    }
}
