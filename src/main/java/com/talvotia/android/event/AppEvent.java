/*
 * Wraps one string, stored in the field Event, which is set by the constructor and can be replaced
 * later with setEvent.
 */
package com.talvotia.android.event;

public class AppEvent {
    private String Event;

    public String getEvent() {
        return Event;
    }

    public void setEvent(String event) {
        Event = event;
    }

    public AppEvent( String event) {
        Event = event;
    }
}
