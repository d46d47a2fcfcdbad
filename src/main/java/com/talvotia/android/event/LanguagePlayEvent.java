package com.talvotia.android.event;

/**
 * Progress of the flash-news radio playback: message (MEDIA_START, MEDIA_STOP, ...) and list index.
 * The third value is the duration for start and insert messages and the item id for the others
 * (1717 marks a manual insert); both getters return it.
 */
public class LanguagePlayEvent {
    private String message;
    private int index;
    private int duration;
    private int id;

    public LanguagePlayEvent(String message, int index) {
        this.message = message;
        this.index = index;
    }

    public LanguagePlayEvent(String message, int index, int value) {
        this.message = message;
        this.index = index;
        this.duration = value;
        this.id = value;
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

    public int getId() {
        return id;
    }
}
