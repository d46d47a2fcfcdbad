package com.talvotia.android.feedbackaddimage.uploadUtils;

import android.content.Context;
import android.os.Environment;

import com.talvotia.android.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the update download, kept in the app's external files dir (the dir VersionManager
 * installs from; the internal files dir when no external storage is mounted).
 */
public class FileUtils {

    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The download dir, ending in "/". */
    public static String getSDPATH() {
        Context context = App.getInstance();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    /** Removes an earlier download of fileName, so the new one starts clean. */
    public static void createUpdateFile(String fileName) {
        File file = new File(getSDPATH() + fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    /** Writes the stream into the download dir under fileName; null when it cannot be written. */
    public static File writeToSDFromInput(String fileName, InputStream input) {
        File file = new File(getSDPATH() + fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = input.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
