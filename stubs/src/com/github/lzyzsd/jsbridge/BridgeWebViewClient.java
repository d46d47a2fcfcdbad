// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which no registry serves: the API the app calls, over
// android.webkit.WebView. Page protocol: see BridgeWebView.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The client of a BridgeWebView: when a page has loaded it gives the page window.WebViewJavascriptBridge. */
public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridge();
    }
}
