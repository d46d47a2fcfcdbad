// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which no registry serves: the API the app calls, over
// android.webkit.WebView.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView whose pages call the app's registered handlers.
 *
 * Page protocol. When a page has loaded (BridgeWebViewClient.onPageFinished), the view runs a script that
 * defines
 *   window.WebViewJavascriptBridge.callHandler(name, data, callback)
 * and then fires the document event "WebViewJavascriptBridgeReady". `data` is sent as a string (objects are
 * JSON.stringify'd) to the BridgeHandler registered under `name`, on the main thread; when that handler calls
 * CallBackFunction.onCallBack(s), `callback(s)` runs in the page (once per onCallBack; s is a string).
 * Underneath, the script calls the JavaScript interface object `WebViewJavascriptBridgeNative`:
 *   callHandler(String name, String data, String callbackId)
 * and the answer comes back as WebViewJavascriptBridge._handleResponse(callbackId, s).
 * Calls to a name with no handler are logged and dropped.
 */
public class BridgeWebView extends WebView {
    static final String NATIVE_NAME = "WebViewJavascriptBridgeNative";
    private static final String TAG = "BridgeWebView";
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},seq=0;"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='cb_'+(++seq)+'_'+Date.now();cbs[id]=cb;}"
            + NATIVE_NAME + ".callHandler(name,typeof data==='string'?data:JSON.stringify(data===undefined?null:data),id);},"
            + "_handleResponse:function(id,data){var cb=cbs[id];if(cb)cb(data);}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeBridge(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** Gives the loaded page window.WebViewJavascriptBridge (does nothing if it has one). */
    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    /** Runs a page call on the main thread: the registered handler, with a function answering the page. */
    void dispatch(String handlerName, String data, final String callbackId) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) {
            Log.w(TAG, "no handler registered for " + handlerName);
            return;
        }
        handler.handler(data, response -> {
            if (callbackId == null || callbackId.isEmpty()) return;
            final String js = "WebViewJavascriptBridge._handleResponse(" + JSONObject.quote(callbackId) + ","
                    + JSONObject.quote(response == null ? "" : response) + ");";
            if (Looper.myLooper() == Looper.getMainLooper()) {
                evaluateJavascript(js, null);
            } else {
                mainHandler.post(() -> evaluateJavascript(js, null));
            }
        });
    }

    /** The object the page script calls (as WebViewJavascriptBridgeNative). */
    public final class NativeBridge {
        @JavascriptInterface
        public void callHandler(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(() -> dispatch(handlerName, data, callbackId));
        }
    }
}
