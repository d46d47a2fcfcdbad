package com.talvotia.android.event;

/**
 * Asks the "me" page to reload the read count.
 */
public class RefreshReadNumEvent {
}
