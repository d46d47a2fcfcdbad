package com.talvotia.android.event;

/**
 * Screen position of the floating audio button and its state, handed on when a screen stops.
 */
public class LocationSTateEvent2 {
    private int locationX;
    private int locationY;
    private int state;

    public LocationSTateEvent2(int locationX, int locationY, int state) {
        this.locationX = locationX;
        this.locationY = locationY;
        this.state = state;
    }
}
