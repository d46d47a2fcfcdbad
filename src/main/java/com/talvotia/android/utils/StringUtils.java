package com.talvotia.android.utils;

import com.talvotia.android.app.App;

public class StringUtils {

    /** The app's label as the launcher shows it. */
    public static String getAppName() {
        App app = App.getInstance();
        return app == null ? "" : String.valueOf(app.getApplicationInfo().loadLabel(app.getPackageManager()));
    }
}
