/*
 * Reply with a success flag and a data object holding only a city name; getData is null if the
 * reply has none.
 */
package com.talvotia.android.bean;

/** City of the user's location. */
public class UserLocationRsq {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String city;

        public String getCity() {
            return city;
        }
    }
}
