/*
 * Forwards the network-availability check to NetworkUtil so the upload code can call it here.
 */
package com.talvotia.android.feedbackaddimage.uploadUtils;

import android.content.Context;

import com.talvotia.android.utils.NetworkUtil;

public class NetUtils {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }
}
