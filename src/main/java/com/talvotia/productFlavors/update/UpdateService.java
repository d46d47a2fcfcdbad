/*
 * Has two roles. An instance built with a context only starts the service, passing the URL and
 * file name as extras. The instance the system creates downloads on its own thread to a temporary
 * file, renames it into place and opens the package installer. Success or failure, it then stops
 * itself for that start id.
 */
package com.talvotia.productFlavors.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import androidx.core.content.FileProvider;

import com.talvotia.android.app.App;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.OkHttpUtils;
import com.talvotia.android.utils.ZgToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new APK into the app's external files dir under the name VersionManager gives,
 * then hands it to the package installer through the FileProvider whose authority is the package
 * name. VersionManager calls download(url, name), which starts this service with both.
 */
public class UpdateService extends Service {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_NAME = "apkName";

    /**
     * Only the one-argument constructor sets this, and download needs it. The system-created
     * instance has it null.
     */
    private Context starter;

    public UpdateService() {
    }

    public UpdateService(Context context) {
        starter = context;
    }

    /** The file the APK named apkName is downloaded to (and installed from). */
    static File apkFile(Context context, String apkName) {
        // The external files dir can be null when shared storage is unavailable; the internal
        // files dir is used then.
        File dir = context.getExternalFilesDir(null);
        return new File(dir != null ? dir : context.getFilesDir(), apkName);
    }

    /** Removes an earlier download, so a new one never installs a stale APK. */
    public static void createUpdateFile(String apkName) {
        File file = apkFile(App.getInstance(), apkName);
        if (file.exists()) {
            file.delete();
        }
    }

    public void download(String url, String apkName) {
        starter.startService(new Intent(starter, UpdateService.class)
                .putExtra(EXTRA_URL, url).putExtra(EXTRA_NAME, apkName));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        String apkName = intent == null ? null : intent.getStringExtra(EXTRA_NAME);
        if (url == null || apkName == null) {
            // stopSelf(startId) stops the service only if no later start has arrived.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // The network call blocks, so each start gets its own thread instead of running on the
        // main thread.
        new Thread(() -> {
            try {
                install(fetch(url, apkFile(this, apkName)));
            } catch (IOException | RuntimeException e) {
                LogUtils.info("UpdateService", "download failed: " + e);
                ZgToast.showZgToast("更新下载失败，请稍后重试");
            } finally {
                stopSelf(startId);
            }
        }, "apk-download").start();
        return START_NOT_STICKY;
    }

    private static File fetch(String url, File target) throws IOException {
        // Bytes go to a .tmp sibling first, so the target name only ever holds a fully written
        // file. A failed transfer leaves the old target alone.
        File tmp = new File(target.getPath() + ".tmp");
        Request request = new Request.Builder().url(url).build();
        try (Response response = OkHttpUtils.getInstance().newCall(request).execute()) {
            // A non-2xx status or an empty body surfaces as an IOException, which is handled in
            // onStartCommand.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                // read returns -1 at end of stream, which ends the loop.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
        }
        if (target.exists()) {
            target.delete();
        }
        // A failed rename is turned into an error rather than returning a file that is not there.
        if (!tmp.renameTo(target)) {
            throw new IOException("cannot write " + target);
        }
        return target;
    }

    private void install(File apk) {
        // The authority is the package name. getUriForFile throws if the file is outside the
        // provider's configured paths.
        Uri uri = FileProvider.getUriForFile(this, getPackageName(), apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addCategory(Intent.CATEGORY_DEFAULT)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only; binding is not supported.
        return null;
    }
}
