package com.talvotia.android.event;

/**
 * Screen position of the floating audio button; (0, 0) means it is not shown.
 */
public class LocationSTateEvent {
    private int locationX;
    public int locationY;

    public LocationSTateEvent(int locationX, int locationY) {
        this.locationX = locationX;
        this.locationY = locationY;
    }

    public int getLocationX() {
        return locationX;
    }

    public int getLocationY() {
        return locationY;
    }
}
