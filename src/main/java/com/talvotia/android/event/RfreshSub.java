package com.talvotia.android.event;

/**
 * Asks the like screen to reload its subscriptions.
 */
public class RfreshSub {
}
