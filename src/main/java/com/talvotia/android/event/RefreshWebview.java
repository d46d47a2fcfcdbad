package com.talvotia.android.event;

/**
 * Asks the detail web views to reload (e.g. after a font size change).
 */
public class RefreshWebview {
}
