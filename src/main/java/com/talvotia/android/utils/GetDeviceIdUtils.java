package com.talvotia.android.utils;

import android.content.Context;

import com.talvotia.android.app.App;

public class GetDeviceIdUtils {

    /**
     * Recomputes the device ids after the recommendation switch changed: Constants.SERIAL (sent as
     * the deviceId header) and Constants.DEVICEID, both empty unless the switch is "open".
     */
    public static void initDeviceNum(Context context) {
        App app = App.getInstance();
        if (app == null) {
            return;
        }
        app.getDeviceNum("GetDeviceIdUtils");
        app.initDeviceNum("GetDeviceIdUtils");
    }
}
