package com.talvotia.android.event;

/**
 * The sign-in state changed; type tells how (login, logout, ...).
 */
public class RfreshLoginEvent {
    private String type;

    public RfreshLoginEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
