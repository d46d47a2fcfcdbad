package com.talvotia.android.event;

/**
 * Posted when the service tab is shown again.
 */
public class RefreshServiceEvent {
}
