package com.talvotia.android.utils;

import android.util.Log;

import com.talvotia.productFlavors.app.Constants;

/**
 * The app's log helper over android.util.Log. Messages without a tag go out under Constants.TAG.
 */
public class LogUtils {

    public static void info(Object msg) {
        info(Constants.TAG, msg);
    }

    public static void info(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(Object msg) {
        Log.d(Constants.TAG, String.valueOf(msg));
    }

    public static void error(Object msg) {
        Log.e(Constants.TAG, String.valueOf(msg));
    }

    /** Logs a JSON string pretty-printed where it parses, as is otherwise. */
    public static void printJson(String tag, String msg, String headString) {
        String json = msg == null ? "" : msg.trim();
        try {
            if (json.startsWith("{")) {
                json = new org.json.JSONObject(json).toString(4);
            } else if (json.startsWith("[")) {
                json = new org.json.JSONArray(json).toString(4);
            }
        } catch (org.json.JSONException ignored) {
            // not JSON: logged as it came
        }
        Log.d(tag, headString + "\n" + json);
    }
}
