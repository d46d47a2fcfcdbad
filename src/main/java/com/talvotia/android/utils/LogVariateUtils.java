package com.talvotia.android.utils;

import com.talvotia.productFlavors.app.Constants;

/**
 * Switches for BreakLogUtils: whether it logs to logcat, whether it also appends to the log file,
 * and the logcat tag.
 */
public class LogVariateUtils {

    private static final LogVariateUtils INSTANCE = new LogVariateUtils();

    private boolean isShowLog = true;
    private boolean isWriteLog = false;
    private String tag = Constants.TAG;

    public static LogVariateUtils getInstance() {
        return INSTANCE;
    }

    public boolean getIsShowLog() {
        return isShowLog;
    }

    public boolean getIsWriteLog() {
        return isWriteLog;
    }

    public String getTag() {
        return tag;
    }
}
