package com.talvotia.android.channel;

/**
 * Base type of the channels kept by the channel editor; the title is the name shown on the tab.
 */
public abstract class AbsChannel {
    public abstract String getTitle();
}
