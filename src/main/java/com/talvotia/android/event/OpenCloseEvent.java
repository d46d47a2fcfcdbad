package com.talvotia.android.event;

/**
 * Opens (1) or closes (0) the floating audio button; type 0 is ignored by the receivers.
 */
public class OpenCloseEvent {
    private int isopen;
    private int type;

    public OpenCloseEvent(int isopen, int type) {
        this.isopen = isopen;
        this.type = type;
    }

    public int getIsopen() {
        return isopen;
    }

    public int getType() {
        return type;
    }
}
