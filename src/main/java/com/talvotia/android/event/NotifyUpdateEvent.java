/*
 * Holds no fields; receivers react only to the type of the object.
 */
package com.talvotia.android.event;

public class NotifyUpdateEvent {

    public NotifyUpdateEvent() {
    }
}
