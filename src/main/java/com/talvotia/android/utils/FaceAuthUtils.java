/*
 * faceAuth checks login and the stored flag, then runs the SDK capture, and a non-empty ticket
 * goes on to verifyTicket. The success and failure branches end in publish, which stores the flag,
 * posts the event and calls the page's JavaScript.
 */
package com.talvotia.android.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.sheca.auth.h5.FaceCapture;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.CommResp;
import com.talvotia.android.customView.ScrollWebView;
import com.talvotia.android.event.FaceAuthEvent;
import com.talvotia.productFlavors.app.Urls;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Real-name (face) verification of the signed-in user. The identity SDK captures the face and its
 * service answers with a verification ticket; the backend checks the ticket (Urls.LOGINFACEAUTH),
 * and the result is stored as "realauth", posted as FaceAuthEvent and handed to the page that
 * asked (callback_faceauthenfication).
 */
public class FaceAuthUtils {

    public static void faceAuth(Context context, ScrollWebView webView) {
        // A signed-out user is sent to login, and nothing is published in this case.
        if (!LoginStateUtils.isLogin(context)) {
            OneKeyLoginUtils.oneKeyLogin(context);
            return;
        }
        // An earlier success is reported again without capturing, so the page still gets its
        // callback.
        if (SpUtils.getBoolean(context, "realauth", false)) {
            ZgToast.showZgToast("您已完成实名认证");
            publish(context, webView, true);
            return;
        }
        FaceCapture.capture(context, (code, ticket) -> {
            // An empty ticket counts as failure whatever the code is; the code is only logged.
            if (TextUtils.isEmpty(ticket)) {
                LogUtils.info("FaceAuthUtils", "face capture failed: " + code);
                ZgToast.showZgToast("实名认证服务暂不可用，请稍后再试");
                publish(context, webView, false);
            } else {
                verifyTicket(context, webView, ticket);
            }
        });
    }

    private static void verifyTicket(Context context, ScrollWebView webView, String ticket) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ticket", ticket);
        NetReqUtils.getInstance(context).ReqPostAsynAES(Urls.LOGINFACEAUTH, params, false, "faceauth", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ZgToast.showZgToast("网络异常，实名认证失败");
                // publish touches the WebView, so it is posted to App.mainHandler instead of
                // running inside the network callback.
                App.mainHandler.post(() -> publish(context, webView, false));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Unparsable JSON gives a null resp, which counts as failure; only code 1 counts
                // as verified.
                CommResp resp = GsonUtils.jsonToBean(response.body().string(), CommResp.class);
                boolean ok = resp != null && resp.getCode() == 1;
                if (!ok) {
                    ZgToast.showZgToast(resp != null && !TextUtils.isEmpty(resp.getMessage()) ? resp.getMessage() : "实名认证失败");
                }
                App.mainHandler.post(() -> publish(context, webView, ok));
            }
        });
    }

    private static void publish(Context context, ScrollWebView webView, boolean realAuth) {
        // Failure writes false as well, so the stored flag matches the last published result.
        SpUtils.putBoolean(context, "realauth", realAuth);
        EventBus.getDefault().post(new FaceAuthEvent(realAuth));
        if (webView != null) {
            JsonObject data = new JsonObject();
            data.addProperty("realAuth", realAuth);
            JsonObject json = new JsonObject();
            json.addProperty("code", "1");
            json.add("data", data);
            // The JSON is compact; for example, failure calls
            // callback_faceauthenfication({"code":"1","data":{"realAuth":false}}). code stays "1"
            // and realAuth carries the outcome.
            webView.loadUrl("javascript:callback_faceauthenfication(" + json + ")");
        }
    }
}
