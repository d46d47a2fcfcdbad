package com.talvotia.android.event;

/**
 * Asks the screens to stop video playback.
 */
public class VideoCloseEvent {
}
