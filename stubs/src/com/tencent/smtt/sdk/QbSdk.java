// Stand-in for the Tencent X5 / TBS web engine SDK (com.tencent.smtt), which no registry serves: the API the app
// calls, as a plain layer over the system android.webkit engine (no X5 core is ever loaded).
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Engine set-up. There is no X5 core here: web views always run on the system core. */
public class QbSdk {

    public interface PreInitCallback {
        /** @param isX5Core true if the X5 core loaded; false means the system core is used */
        void onViewInitFinished(boolean isX5Core);

        void onCoreInitFinished();
    }

    /** Allows downloading the X5 core over mobile data; there is no core to download, so nothing changes. */
    public static void setDownloadWithoutWifi(boolean allowed) {
    }

    /** Reports, on the main thread, the core as ready and the views as running on the system core. */
    public static void initX5Environment(Context context, final PreInitCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        });
    }
}
