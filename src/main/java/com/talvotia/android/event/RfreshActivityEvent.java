package com.talvotia.android.event;

/**
 * Asks the activity list to reload.
 */
public class RfreshActivityEvent {
}
