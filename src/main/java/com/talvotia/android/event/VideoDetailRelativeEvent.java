package com.talvotia.android.event;

/**
 * A related video was opened from the video detail page.
 */
public class VideoDetailRelativeEvent {
}
