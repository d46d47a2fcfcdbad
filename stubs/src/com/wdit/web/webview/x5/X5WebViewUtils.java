// Stand-in for the maker's H5 web container (com.wdit.web), written from its only caller (ShopWebViewActivity):
// an H5 page container over the X5 stand-in (com.tencent.smtt). Page protocol: see webview/h5/WebAgreementImpl.
package com.wdit.web.webview.x5;

import com.tencent.smtt.sdk.WebSettings;
import com.wdit.web.jsbridge.X5BridgeWebView;

public class X5WebViewUtils {

    /** Settings an H5 page needs: script, storage, viewport, no zoom, normal text size, the given user agent. */
    public static void setWebSetting(X5BridgeWebView webView, String userAgent) {
        android.webkit.WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setUserAgentString(userAgent);
        WebSettings x5Settings = new WebSettings(settings);
        x5Settings.setSupportZoom(false);
        x5Settings.setTextSize(WebSettings.TextSize.NORMAL);
    }
}
