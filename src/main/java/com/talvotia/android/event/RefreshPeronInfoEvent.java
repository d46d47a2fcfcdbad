package com.talvotia.android.event;

/**
 * A profile field changed: the new value and which field (modifyphonenum, modifyaddress, ...).
 */
public class RefreshPeronInfoEvent {
    private String refreshMessage;
    private String type;

    public RefreshPeronInfoEvent(String refreshMessage, String type) {
        this.refreshMessage = refreshMessage;
        this.type = type;
    }

    public String getRefreshMessage() {
        return refreshMessage;
    }

    public String getType() {
        return type;
    }
}
