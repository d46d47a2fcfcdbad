/*
 * Measures and empties the app's internal and external cache directories by walking their trees.
 * getTotalCacheSize sums file lengths and formats the total with formatSize. clearAllCache deletes
 * the contents on a new thread, recomputes the size there, then posts the UI updates to the main
 * looper.
 */
package com.talvotia.android.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's caches: the internal and external cache dirs (ACache, Glide,
 * WebView and downloads kept there).
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = 0;
        // getExternalCacheDir can be null when external storage is unavailable, and sizeOf counts
        // null as 0.
        for (File dir : cacheDirs(context)) {
            size += sizeOf(dir);
        }
        return formatSize(size);
    }

    /** Empties the caches off the main thread, then shows the new size in sizeView and closes dialog. */
    public static void clearAllCache(Context context, Dialog dialog, TextView sizeView) {
        // The worker thread holds only the application context, not the caller's context.
        Context app = context.getApplicationContext();
        new Thread(() -> {
            for (File dir : cacheDirs(app)) {
                deleteContents(dir);
            }
            // The size is measured after deleting, so files that could not be removed still count.
            String size = getTotalCacheSize(app);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (sizeView != null) {
                    sizeView.setText(size);
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ZgToast.showZgToast("清除完成");
            });
        }, "clear-cache").start();
    }

    private static File[] cacheDirs(Context context) {
        return new File[]{context.getCacheDir(), context.getExternalCacheDir()};
    }

    private static long sizeOf(File f) {
        if (f == null || !f.exists()) {
            return 0;
        }
        File[] children = f.listFiles();
        if (children == null) {
            return f.length();
        }
        long size = 0;
        for (File c : children) {
            size += sizeOf(c);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // Children are deleted first so each directory is empty when it is deleted; the two top
        // directories themselves are kept.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File c : children) {
            deleteContents(c);
            c.delete();
        }
    }

    /** e.g. "0K", "512.00KB", "1.25MB". */
    public static String formatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int i = 0;
        // Divides by 1024 until the value is below 1024 or the unit is TB. For example, 1,310,720
        // bytes is 1280 KB, then "1.25MB"; under 1024 bytes gives "0K".
        while (kb >= 1024 && i < units.length - 1) {
            kb /= 1024;
            i++;
        }
        return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
