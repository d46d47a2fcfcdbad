// Stand-in for the JPush SDK (cn.jiguang.sdk:jpush), which no registry serves: the push service
// cannot be reached here, so the device never gets a registration id; stop/resume keep the
// stopped state the app sets.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private static boolean debugMode;
    private static boolean initialized;
    private static boolean pushStopped;
    private static int latestNotificationNumber = 5;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void setLatestNotificationNumber(Context context, int maxNum) {
        latestNotificationNumber = maxNum;
    }

    /** Empty until the push service registers the device, which never happens here. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void stopPush(Context context) {
        pushStopped = true;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }
}
