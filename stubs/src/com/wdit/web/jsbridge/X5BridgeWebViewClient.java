// Stand-in for the maker's H5 web container (com.wdit.web), written from its only caller (ShopWebViewActivity):
// an H5 page container over the X5 stand-in (com.tencent.smtt). Page protocol: see webview/h5/WebAgreementImpl.
package com.wdit.web.jsbridge;

import android.net.Uri;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The client of an X5BridgeWebView: each loaded page gets the bridge (and its ready event); "rmt://" URLs are
 * the bridge's own and never loaded, "rmt://__QUEUE_MESSAGE__/<URL-encoded message JSON>" carries a page message.
 */
public class X5BridgeWebViewClient extends WebViewClient {
    private static final String SCHEME = "rmt://";
    private static final String QUEUE_MESSAGE = "rmt://__QUEUE_MESSAGE__/";

    private final X5BridgeWebView webView;

    public X5BridgeWebViewClient(X5BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith(SCHEME)) {
            if (url.startsWith(QUEUE_MESSAGE)) {
                webView.dispatch(Uri.decode(url.substring(QUEUE_MESSAGE.length())));
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.sendReadyEvent();
    }
}
