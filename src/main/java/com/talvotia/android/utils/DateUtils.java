package com.talvotia.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts. Times without a zone are read in the device's zone.
 */
public class DateUtils {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return format(FULL, new Date());
    }

    /** Now in the given pattern; "yyyy-MM-dd HH:mm:ss" when the pattern is null. */
    public static String getCurrentTime(String pattern) {
        return format(pattern == null ? FULL : pattern, new Date());
    }

    public static long getCurrentTimeSecond() {
        return System.currentTimeMillis() / 1000;
    }

    /** Today's date as "yyyy-MM-dd". */
    public static String getTime2() {
        return format("yyyy-MM-dd", new Date());
    }

    /** The date line of the menu panel, e.g. "06月01日 星期六". */
    public static String getRiqi() {
        return format("MM月dd日 EEEE", new Date());
    }

    /** A file-name safe stamp of now, e.g. "20240601120501123". */
    public static String timestamp() {
        return format("yyyyMMddHHmmssSSS", new Date());
    }

    /** Now with milliseconds, for timing logs. */
    public static String testTime() {
        return format("HH:mm:ss.SSS", new Date());
    }

    public static String getStrTime(long millis) {
        return format(FULL, new Date(millis));
    }

    /** As friendly_time(Date) for a "yyyy-MM-dd HH:mm:ss" text (or its date part); "" if unreadable. */
    public static String friendly_time(String time) {
        if (time == null || time.trim().isEmpty()) {
            return "";
        }
        String t = time.trim();
        try {
            return friendly_time(new SimpleDateFormat(t.length() > 10 ? FULL : "yyyy-MM-dd", Locale.CHINA).parse(t));
        } catch (ParseException e) {
            return t;
        }
    }

    /** "刚刚", "N分钟前", "N小时前", "昨天", "N天前" (up to 10 days), then the date; "" for null. */
    public static String friendly_time(Date time) {
        if (time == null) {
            return "";
        }
        long diff = System.currentTimeMillis() - time.getTime();
        if (diff < 60_000L) {
            return "刚刚";
        }
        if (diff < 3_600_000L) {
            return diff / 60_000L + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (time.getTime() >= today.getTimeInMillis()) {
            return diff / 3_600_000L + "小时前";
        }
        long days = (today.getTimeInMillis() - time.getTime()) / 86_400_000L + 1;
        if (days == 1) {
            return "昨天";
        }
        if (days <= 10) {
            return days + "天前";
        }
        return format("yyyy-MM-dd", time);
    }
}
