// Stand-in for the JVerification SDK (cn.jiguang.sdk:jverification), which no registry serves.
// The carrier verification service cannot be reached here, so the stand-in answers as the SDK
// does in that case: init fails (not 8000), verification is not available, and one-key sign-in
// answers a failure (not 6000), which sends the app to its own SMS-code sign-in.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.com.chinatelecom.account.api.CtAuth;

public final class JVerificationInterface {
    private static final int CODE_INIT_FAILED = 8004;
    private static final int CODE_TOKEN_FAILED = 6001;
    private static final String UNREACHABLE = "verification service unreachable";

    private static JVerifyUIConfig portraitConfig;
    private static JVerifyUIConfig landscapeConfig;

    private JVerificationInterface() {
    }

    public static void init(Context context, final RequestCallback<String> callback) {
        CtAuth.mContext = context.getApplicationContext();
        if (callback != null) {
            onMain(() -> callback.onResult(CODE_INIT_FAILED, "init failed: " + UNREACHABLE));
        }
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
        portraitConfig = portrait;
        landscapeConfig = landscape;
    }

    /** No auth page can be shown; the listener gets the token failure. */
    public static void loginAuth(Context context, boolean autoFinish, final VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        if (listener != null) {
            onMain(() -> listener.onResult(CODE_TOKEN_FAILED, "fetch loginToken failed: " + UNREACHABLE, ""));
        }
    }

    /** There is never an auth page open, so closing it succeeds at once. */
    public static void dismissLoginAuthActivity(boolean needCloseAnim, final RequestCallback<String> callback) {
        if (callback != null) {
            onMain(() -> callback.onResult(0, "no login auth page open"));
        }
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
