// Stand-in for the Tencent X5 / TBS web engine SDK (com.tencent.smtt), which no registry serves: the API the app
// calls, as a plain layer over the system android.webkit engine (no X5 core is ever loaded).
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

/** Page-loading callbacks of an X5 WebView (called by the system client it installs). */
public class WebViewClient {

    /** @return true if the app handled the URL and the view must not load it */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    /** @return a response to serve instead of the network, or null to load normally */
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return null;
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onScaleChanged(WebView view, float oldScale, float newScale) {
    }
}
