/*
 * Carries no fields; its class is the entire message.
 */
package com.talvotia.android.event;

public class RefreshGoAskListEvent {
    public RefreshGoAskListEvent() {
    }
}
