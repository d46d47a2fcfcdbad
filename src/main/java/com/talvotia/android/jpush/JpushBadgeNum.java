package com.talvotia.android.jpush;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The unread badge on the launcher icon, which launchers count from the app's notifications.
 */
public class JpushBadgeNum {

    private static final JpushBadgeNum INSTANCE = new JpushBadgeNum();

    public static JpushBadgeNum getInstance() {
        return INSTANCE;
    }

    /** Clears the badge: removes the app's shown notifications (pushed ones included). */
    public void clean(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }
    }
}
