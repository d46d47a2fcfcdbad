/*
 * Carries one string; its accessors are named getRefresh and setRefresh but they read and write
 * the public field closeActivity.
 */
package com.talvotia.android.event;

public class CloseActivityEvent {
    public String closeActivity;

    public String getRefresh() {
        return closeActivity;
    }

    public void setRefresh(String toRefresh) {
        this.closeActivity = toRefresh;
    }
    public CloseActivityEvent(String toRefresh) {
        this.closeActivity = toRefresh;
    }
}
