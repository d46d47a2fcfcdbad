/*
 * Carries a latitude and longitude pair, filled only through its two setters, with no range check.
 */
package com.talvotia.android.bean;

/** Location handed to a page. */
public class LocationData {
    private double latitude;
    private double longitude;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
