/*
 * Copies files packaged in the APK's assets to local storage, either one asset to a given path or
 * a whole asset folder recursively. Failures are printed and swallowed rather than thrown.
 */
package com.talvotia.android.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HtmlUseLocalCssUtils {
    // 把一个assets下面的文件拷贝到磁盘上
    public static void copyFile(Context context, String rawFileName, String filePath) {
        // Does nothing when filePath already exists, so an asset is copied once and never
        // refreshed. A failed copy deletes the partial file so that a later call tries again.
        File file = new File(filePath);
        if (!file.exists()) {
            InputStream fis = null;
            FileOutputStream fos = null;
            try {
                fis = context.getAssets().open(rawFileName);
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int count = 0;
                while ((count = fis.read(buffer)) != -1) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
                file.delete();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    // 将assets目录中所有的文件复制到磁盘上
    public static void copyFilesFromAssets(Context context, String assetsPath, String savePath) {
        try {
            // An asset directory lists a non-empty array and is recursed into, while an empty
            // array is taken to mean a single file.
            String[] fileNames = context.getAssets().list(assetsPath);// 列出assets目录下的所有文件
            if (fileNames.length > 0) {// 如果是目录，创建该目录并递归再复制
                File file = new File(savePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                for (String fileName : fileNames) {
                    // Each nested call has its own catch, so a failing file is printed and skipped
                    // without stopping its siblings. Unlike copyFile, this overwrites existing
                    // targets.
                    copyFilesFromAssets(context, assetsPath + "/" + fileName, savePath + "/" + fileName);
                }
            } else {// 如果是文件，复制过去
                try (InputStream is = context.getAssets().open(assetsPath);
                     FileOutputStream fos = new FileOutputStream(new File(savePath))) {
                    byte[] buffer = new byte[1024];
                    int count = 0;
                    while ((count = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, count);
                    }
                    fos.flush();
                    is.close();
                    fos.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
