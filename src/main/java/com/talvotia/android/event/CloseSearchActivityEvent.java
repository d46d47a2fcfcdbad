/*
 * Carries no data; creating an instance of this type is the whole message.
 */
package com.talvotia.android.event;

public class CloseSearchActivityEvent {
    public CloseSearchActivityEvent() {
    }
}
