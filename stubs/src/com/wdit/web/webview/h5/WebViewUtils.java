// Stand-in for the maker's H5 web container (com.wdit.web), written from its only caller (ShopWebViewActivity):
// an H5 page container over the X5 stand-in (com.tencent.smtt). Page protocol: see webview/h5/WebAgreementImpl.
package com.wdit.web.webview.h5;

public class WebViewUtils {

    /** The system user agent with the app's suffix appended (the suffix alone if the system gives none). */
    public static String buildUserAgent(String suffix) {
        String system = System.getProperty("http.agent");
        return system == null || system.isEmpty() ? suffix : system + " " + suffix;
    }
}
