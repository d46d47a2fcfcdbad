package com.talvotia.android.event;

/**
 * The user's used-service list changed.
 */
public class UserServiceEvent {
    private String msg;
    private int type;

    public UserServiceEvent(String msg, int type) {
        this.msg = msg;
        this.type = type;
    }
}
