package com.talvotia.android.event;

/**
 * Progress of the detail-page audio playback: message and index, with the same optional extras as
 * AudioKvListPlayEvent.
 */
public class AudioKvListPlayEvent2 {
    private String message;
    private int index;
    private int duration;
    private String channelType;

    public AudioKvListPlayEvent2(String message, int index) {
        this.message = message;
        this.index = index;
    }

    public AudioKvListPlayEvent2(String message, int index, int duration, String channelType) {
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
}
