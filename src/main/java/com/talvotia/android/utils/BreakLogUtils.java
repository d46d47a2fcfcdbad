/*
 * Logs tagged messages at info, warning and error levels. Each message goes to Logcat, to a log
 * file, or both, according to two switches in LogVariateUtils. The caller's tag is folded into the
 * message text, while Logcat uses the shared tag from LogVariateUtils.
 */
package com.talvotia.android.utils;

import android.util.Log;

/**
 * @Description: 带参数的log打印
 * log打印可写入日志文件
 */
public class BreakLogUtils {

    /**
     * The two switches are checked separately, so a message can go to Logcat, the file, both or
     * neither.
     */
    public static void i(String tag, String msg) {
        String s = formatString(tag, msg);
        if (LogVariateUtils.getInstance().getIsShowLog()) {
            Log.i(LogVariateUtils.getInstance().getTag(), s);
        }
        if (LogVariateUtils.getInstance().getIsWriteLog()) {
            SaveFIleUtils.writeLogFile(s);
        }
    }


    public static void w(String tag, String msg) {
        String s = formatString(tag, msg);
        if (LogVariateUtils.getInstance().getIsShowLog()) {
            Log.w(LogVariateUtils.getInstance().getTag(), s);
        }
        if (LogVariateUtils.getInstance().getIsWriteLog()) {
            SaveFIleUtils.writeLogFile(s);
        }
    }

    public static void e(String tag, String msg) {
        String s = formatString(tag, msg);
        if (LogVariateUtils.getInstance().getIsShowLog()) {
            Log.e(LogVariateUtils.getInstance().getTag(), s);
        }
        if (LogVariateUtils.getInstance().getIsWriteLog()) {
            SaveFIleUtils.writeLogFile(s);
        }
    }

    /**
     * A null tag returns the message alone, and a null message becomes "". For example, ("net",
     * "timeout") gives "[net]: timeout".
     */
    public static String formatString(String tag, String msg) {
        if (tag == null) {
            return msg == null ? "" : msg;
        } else {
            return String.format("[%s]: %s", new Object[]{tag, msg == null ? "" : msg});
        }
    }
}
