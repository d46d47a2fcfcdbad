// Stand-in for the China Telecom auth part of JVerification, which no registry serves: only the
// application context the SDK keeps (set by JVerificationInterface.init).
package cn.com.chinatelecom.account.api;

import android.content.Context;

public final class CtAuth {
    public static Context mContext;

    private CtAuth() {
    }
}
