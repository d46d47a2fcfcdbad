/*
 * Appends timestamped lines to a daily log file under the app's files directory. One Date gives
 * both the file name and the line's time, so a line written at midnight lands in the file of its
 * own date. The method is synchronized, so concurrent writers in the process do not interleave
 * lines.
 */
package com.talvotia.android.utils;

import com.talvotia.android.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends log lines to one file a day, files/log/log_yyyy-MM-dd.txt in the app's files dir.
 */
public class SaveFIleUtils {

    public static synchronized void writeLogFile(String msg) {
        // Without the App instance there is no files directory, and the line is dropped.
        if (App.getInstance() == null) {
            return;
        }
        Date now = new Date();
        File dir = new File(App.getInstance().getFilesDir(), "log");
        // exists is checked first because mkdirs returns false when the directory is already
        // there.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, "log_" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".txt");
        // Append mode; each call opens and closes the file.
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            w.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + msg + "\n");
        } catch (IOException e) {
            android.util.Log.e("SaveFIleUtils", "writeLogFile: " + e);
        }
    }
}
