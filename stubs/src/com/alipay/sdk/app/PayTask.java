// Stand-in for the Alipay SDK (com.alipay.sdk:alipaysdk-android), which no registry serves: a
// payment stand-in that never pays. payV2 answers what Alipay answers when the user cancels.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String STATUS_USER_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /** Like the real call it blocks its (worker) thread and returns the result map. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_USER_CANCELLED);
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
