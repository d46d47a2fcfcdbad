// Stand-in for the maker's crash guard, written from its only caller (App.initCrash): installs a
// default uncaught-exception handler that reports every crash; when the main thread crashes it
// keeps the main looper running (Looper.loop() again inside a try) instead of letting the app die.
// Under Robolectric, exceptions on the main (test) thread reach the test directly, so only
// background-thread crashes come here and the looper is never re-entered.
package com.wdit.shrmt.cockroach;

import android.content.Context;
import android.os.Looper;

public final class Cockroach {
    private Cockroach() {
    }

    public static void install(Context context, final ExceptionHandler handler) {
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            handler.onUncaughtExceptionHappened(thread, throwable);
            if (thread == Looper.getMainLooper().getThread()) {
                if (inActivityLaunch(throwable)) {
                    handler.onMayBeBlackScreen(throwable);
                }
                handler.onEnterSafeMode();
                keepMainLooperAlive(handler);
            }
        });
    }

    /** Runs on the crashed main thread and never returns. */
    private static void keepMainLooperAlive(ExceptionHandler handler) {
        while (true) {
            try {
                Looper.loop();
            } catch (Throwable e) {
                handler.onBandageExceptionHappened(e);
            }
        }
    }

    private static boolean inActivityLaunch(Throwable throwable) {
        for (StackTraceElement element : throwable.getStackTrace()) {
            if ("android.app.ActivityThread".equals(element.getClassName())
                    && (element.getMethodName().startsWith("performLaunchActivity")
                    || element.getMethodName().startsWith("handleResumeActivity"))) {
                return true;
            }
        }
        return false;
    }
}
