package com.talvotia.android.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.os.Process;

/**
 * Anti-debugging check run first in App.onCreate.
 */
public class DebuggerUtils {

    /**
     * Ends the app when it runs outside debug mode (isDebugModel false) but its package is marked
     * debuggable or a debugger is attached. The process is killed; where killing does not stop the
     * caller (a host without real processes), the start fails with an exception instead.
     */
    public static void checkDebuggableInNotDebugModel(Context context, boolean isDebugModel) {
        if (isDebugModel) {
            return;
        }
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (debuggable || Debug.isDebuggerConnected()) {
            LogUtils.error("DebuggerUtils: debuggable build or debugger outside debug mode, exiting");
            Process.killProcess(Process.myPid());
            throw new SecurityException("debuggable build or debugger attached outside debug mode");
        }
    }
}
