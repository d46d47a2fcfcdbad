/*
 * Has no state; the type of the instance is the only information it carries.
 */
package com.talvotia.android.event;

public class MyCheckStatusEvent {
    public MyCheckStatusEvent() {
    }
}
