package com.talvotia.android.event;

/**
 * Progress of the in-list audio playback: message (MEDIA_START, MEDIA_STOP, ...), list index, the
 * news index or duration, and the channel type of the list that plays.
 */
public class AudioKvListPlayEvent {
    private String message;
    private int index;
    private int duration;
    private String channelType;

    public AudioKvListPlayEvent(String message, int index) {
        this.message = message;
        this.index = index;
    }

    public AudioKvListPlayEvent(String message, int index, int duration, String channelType) {
        this.message = message;
        this.index = index;
        this.duration = duration;
        this.channelType = channelType;
    }

    public String getMessage() {
        return message;
    }

    public int getIndex() {
        return index;
    }

    public int getDuration() {
        return duration;
    }

    public String getChannelType() {
        return channelType;
    }
}
