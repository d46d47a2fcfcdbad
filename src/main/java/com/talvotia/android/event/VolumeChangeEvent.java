package com.talvotia.android.event;

/**
 * The media volume after a change.
 */
public class VolumeChangeEvent {
    private int volume;

    public VolumeChangeEvent(int volume) {
        this.volume = volume;
    }

    public int getVolume() {
        return volume;
    }
}
