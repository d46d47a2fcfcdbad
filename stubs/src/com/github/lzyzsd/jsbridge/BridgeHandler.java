// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which no registry serves: the API the app calls, over
// android.webkit.WebView. Page protocol: see BridgeWebView.
package com.github.lzyzsd.jsbridge;

/** Handles one named call from the page; `function` answers the page's callback. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
