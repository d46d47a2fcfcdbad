// Stand-in for the maker's H5 web container (com.wdit.web), written from its only caller (ShopWebViewActivity):
// an H5 page container over the X5 stand-in (com.tencent.smtt). Page protocol: see webview/h5/WebAgreementImpl.
package com.wdit.web.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A web view whose pages call the app's registered handlers by action name and get answers back
 * (protocol in WebAgreementImpl). Page messages arrive on any thread and are handled on the main thread.
 */
public class X5BridgeWebView extends WebView {
    public static final String NATIVE_NAME = "RmtNative";
    private static final String TAG = "X5BridgeWebView";
    private static final String BRIDGE_JS = "(function(){"
            + "if(!window.rmt){var cbs={},seq=0;"
            + "window.rmt={call:function(action,data,cb){var id='';if(cb){id='rmt_'+(++seq)+'_'+Date.now();cbs[id]=cb;}"
            + NATIVE_NAME + ".postMessage(JSON.stringify({action:action,callbackId:id,data:data===undefined?{}:data}));},"
            + "_answer:function(id,s){var cb=cbs[id];if(cb)cb(JSON.parse(s));}};}"
            + "document.dispatchEvent(new Event('rmtReady'));"
            + "})();";

    /** Sends one answer (a JSON text) to the page's callback of a call. */
    public interface JsCallback {
        void onCallback(String json);
    }

    /** Handles one page call: data is the call's "data" as JSON text. */
    public interface JsHandler {
        void handle(String data, JsCallback callback);
    }

    private final Map<String, JsHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public X5BridgeWebView(Context context) {
        super(context);
        init();
    }

    public X5BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public X5BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeBridge(), NATIVE_NAME);
        setWebViewClient(new X5BridgeWebViewClient(this));
    }

    public void registerHandler(String action, JsHandler handler) {
        handlers.put(action, handler);
    }

    /** Goes back in the page history if it can. @return true when there was nothing to go back to */
    public boolean iSgoBack() {
        if (canGoBack()) {
            goBack();
            return false;
        }
        return true;
    }

    /** Gives the page window.rmt (once) and fires its "rmtReady" event. */
    public void sendReadyEvent() {
        runOnMain(() -> evaluateJavascript(BRIDGE_JS, null));
    }

    /** Handles one page message {action, callbackId, data}; unknown actions and bad messages are logged. */
    void dispatch(String message) {
        final String action;
        final String callbackId;
        final String data;
        try {
            JSONObject json = new JSONObject(message);
            action = json.getString("action");
            callbackId = json.optString("callbackId", "");
            Object value = json.opt("data");
            data = value == null || value == JSONObject.NULL ? "{}" : value.toString();
        } catch (JSONException e) {
            Log.w(TAG, "bad page message: " + message);
            return;
        }
        JsHandler handler = handlers.get(action);
        if (handler == null) {
            Log.w(TAG, "no handler for page action " + action);
            return;
        }
        handler.handle(data, json -> {
            if (callbackId.isEmpty()) return;
            final String js = "window.rmt&&window.rmt._answer(" + JSONObject.quote(callbackId) + "," + JSONObject.quote(json) + ");";
            runOnMain(() -> evaluateJavascript(js, null));
        });
    }

    private void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /** The object the page calls as RmtNative. */
    public final class NativeBridge {
        @JavascriptInterface
        public void postMessage(final String message) {
            mainHandler.post(() -> dispatch(message));
        }
    }
}
