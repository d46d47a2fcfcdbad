// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which no registry serves: the API the app calls, over
// android.webkit.WebView. Page protocol: see BridgeWebView.
package com.github.lzyzsd.jsbridge;

/** Answers a page call: the page's callback receives `data` (a string). */
public interface CallBackFunction {
    void onCallBack(String data);
}
