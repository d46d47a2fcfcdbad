/*
 * Installs itself as the process-wide handler for uncaught exceptions. It logs each crash message
 * and then passes the crash on to the handler that was the default before init ran.
 */
package com.talvotia.android.utils;

import android.content.Context;

/**
 * @Description: 奔溃信息获取
 */
public class AppExcepiton implements Thread.UncaughtExceptionHandler {
    private static AppExcepiton appException;

    private Context mContext;

    private Thread.UncaughtExceptionHandler defaultExceptionHandler;

    private AppExcepiton() {
    }

    /**
     * Lazy creation is not synchronized, so call getInstance and init from one thread, at startup.
     */
    public static AppExcepiton getInstance() {

        if (appException == null) {
            appException = new AppExcepiton();
        }
        return appException;
    }

    public void init(Context context) {
        mContext = context;
        // Saving the previous handler before replacing it lets crashes still reach it.
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();//获取系统默认的UncaughtException处理器
        Thread.setDefaultUncaughtExceptionHandler(this);//设置该CrashHandler为程序的默认处理器
    }


    @Override
    public void uncaughtException(Thread t, Throwable e) {
        LogUtils.info("崩溃", "崩溃异常 " + e.getLocalizedMessage());
        // String.valueOf turns a null message into "null", so trim cannot fail.
        BreakLogUtils.i("崩溃", String.valueOf(e.getLocalizedMessage()).trim());
        defaultExceptionHandler.uncaughtException(t, e);//交给系统处理
    }
}
