package com.talvotia.android.utils;

import android.content.Context;
import android.text.TextUtils;

public class LoginStateUtils {

    /** Signed in means a token is stored (saveLoginInfo writes it, clearLoginInfo removes it). */
    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(SpUtils.getString(context, "token", ""));
    }
}
