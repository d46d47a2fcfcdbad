package com.talvotia.android.event;

/**
 * Asks the service and Q&A pages to reload.
 */
public class RefreshService {
}
