/*
 * Debounces repeated taps with four synchronized static checks. Each check has its own window
 * (1000, 300, 500 or 300 ms) and its own last-call timestamp, so calling one never affects the
 * others. Each returns true when the gap since its previous call is within its window, then stores
 * the current time whether or not it reported a repeat.
 */
package com.talvotia.android.utils;

public class NoDoubleClickUtils {

    private static final int SPACE_TIME = 1000;
    private static long lastClickTime;
    private static final int SPACE_TIME1 = 300;
    private static long lastClickTime1;

    private static final int SPACE_TIME_MARQUEE = 300;
    private static long lastClickTimeMarquee;

    // 头条跑马灯点击，区别于上面的SPACE_TIME1的时间间隔
    public synchronized static boolean isDoubleClickMarquee() {
        long currentTime = System.currentTimeMillis();
        boolean isClick2;
        // The bound is inclusive: a call at 1300 after one at 1000 still counts as a repeat. The
        // first call compares against the default 0, so it returns false.
        if (currentTime - lastClickTimeMarquee <= SPACE_TIME_MARQUEE) {
            isClick2 = true;
        } else {
            isClick2 = false;
        }
        lastClickTimeMarquee = currentTime;
        return isClick2;
    }

    public synchronized static boolean isDoubleClick1() {
        long currentTime = System.currentTimeMillis();
        boolean isClick2;
        if (currentTime - lastClickTime1 <= SPACE_TIME1) {
            isClick2 = true;
        } else {
            isClick2 = false;
        }
        lastClickTime1 = currentTime;
        return isClick2;
    }

    private static final int SPACE_TIME2 = 500;
    private static long lastClickTime2;

    public synchronized static boolean isDoubleClick2() {
        long currentTime = System.currentTimeMillis();
        boolean isClick2;
        if (currentTime - lastClickTime2 <= SPACE_TIME2) {
            isClick2 = true;
        } else {
            isClick2 = false;
        }
        lastClickTime2 = currentTime;
        return isClick2;
    }

    public synchronized static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick2;
        if (currentTime - lastClickTime <= SPACE_TIME) {
            isClick2 = true;
        } else {
            isClick2 = false;
        }
        lastClickTime = currentTime;
        return isClick2;
    }
}
