/*
 * Holds a response code, kept as a String, and a LocationData payload, both package-private with
 * plain accessors.
 */
package com.talvotia.android.bean;

public class Userlocation {

    /**
     * code : 1
     */

    String code;
    LocationData data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public LocationData getData() {
        return data;
    }

    public void setData(LocationData data) {
        this.data = data;
    }
}
