/*
 * Deletes file trees and saves bitmaps where the gallery can find them. From Android 10 it inserts
 * a MediaStore row in Pictures; earlier it writes to the public Pictures directory and asks the
 * media scanner to index the file. Either way the user gets a toast for success or failure.
 */
package com.talvotia.android.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtils {

    /** Deletes a file, or a directory with everything in it. */
    public static void deleteFileOrDir(String path) {
        if (path != null) {
            delete(new File(path));
        }
    }

    private static void delete(File f) {
        // listFiles is null for a plain or missing file, which stops the recursion. Children are
        // removed first so a directory is empty when it is deleted.
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }

    /**
     * Saves bitmap into the shared Pictures collection under fileName (made file-name safe; ".png"
     * keeps PNG, anything else is stored as JPEG) and tells the user. May run on a worker thread.
     */
    public static void saveBmp2Gallery(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            ZgToast.showZgToast("图片保存失败");
            return;
        }
        // Every character outside letters, digits, dot, underscore and hyphen becomes '_'. For
        // example, "my pic.PNG" becomes "my_pic.PNG" and stays PNG, "photo" becomes "photo.jpg",
        // and a null name uses DateUtils.timestamp().
        String name = (fileName == null ? DateUtils.timestamp() : fileName).replaceAll("[^A-Za-z0-9._-]", "_");
        boolean png = name.toLowerCase().endsWith(".png");
        if (!png && !name.toLowerCase().endsWith(".jpg")) {
            name += ".jpg";
        }
        String mime = png ? "image/png" : "image/jpeg";
        Bitmap.CompressFormat format = png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, mime);
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    // A refused insert is turned into an IOException so it reaches the same
                    // failure toast.
                    throw new IOException("MediaStore refused " + name);
                }
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    // Quality 100; PNG is lossless and ignores this value.
                    bitmap.compress(format, 100, out);
                }
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                if (!dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                File file = new File(dir, name);
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(format, 100, out);
                }
                // The scan adds the newly written file to the media index so gallery apps can list
                // it.
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{mime}, null);
            }
            ZgToast.showZgToast("图片已保存到相册");
        } catch (IOException | RuntimeException e) {
            LogUtils.info("saveBmp2Gallery", String.valueOf(e));
            ZgToast.showZgToast("图片保存失败");
        }
    }
}
