// Stand-in for ShareSDK (cn.sharesdk.framework), which no registry serves. No client app (WeChat,
// QQ, Weibo) is installed here and the share service cannot be reached, so a platform is never
// valid or authorized, and sign-in (showUser) and share answer onError on the main thread.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;


    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isClientValid() {
        return false;
    }

    public boolean isAuthValid() {
        return false;
    }

    /**
     * This does nothing here, so getDb() keeps any values put into it; in ShareSDK it clears the
     * platform's stored authorization.
     */
    public void removeAccount(boolean removeCookie) {
    }

    /**
     * The argument is ignored here, whereas ShareSDK uses it to turn sign-in through the client
     * app off or on.
     */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void showUser(String account) {
        fail(ACTION_USER_INFOR, name + " client is not installed");
    }

    public void share(ShareParams params) {
        fail(ACTION_SHARE, name + " client is not installed");
    }

    private void fail(final int action, String message) {
        final PlatformActionListener l = listener;
        if (l != null) {
            final Throwable error = new IllegalStateException(message);
            onMain(() -> l.onError(this, action, error));
        }
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setImageData(Bitmap imageData) {
            params.put("imageData", imageData);
        }

        public HashMap<String, Object> toMap() {
            return params;
        }
    }
}
