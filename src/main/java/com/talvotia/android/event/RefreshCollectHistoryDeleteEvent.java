/*
 * Has no fields; the type of the instance is the message.
 */
package com.talvotia.android.event;

public class RefreshCollectHistoryDeleteEvent {
    public RefreshCollectHistoryDeleteEvent() {

    }
}
