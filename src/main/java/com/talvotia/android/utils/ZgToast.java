/*
 * Shows short toasts through ToastUtils and posts runnables to the app's main handler; show drops
 * null or empty text, while showZgToast passes any string through.
 */
package com.talvotia.android.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.talvotia.android.app.App;

public class ZgToast {
    private static Context mContext = App.getInstance();

    private static Toast toast;

    public static void runOnUIThread(Runnable r) {
        // Posting queues r on App.mainHandler, so it runs later on that handler's thread rather
        // than before this method returns.
        App.mainHandler.post(r);
    }

    public static void showZgToast(String showContent) {
        ToastUtils.showShort(showContent);
    }

    public static void show(String showContent) {
        if (TextUtils.isEmpty(showContent)) {
            return;
        }
        ToastUtils.showShort(showContent);

    }
}
