// Stand-in for the Tencent X5 / TBS web engine SDK (com.tencent.smtt), which no registry serves: the API the app
// calls, as a plain layer over the system android.webkit engine (no X5 core is ever loaded).
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

/** A response a WebViewClient serves for a request instead of the network. */
public class WebResourceResponse {
    private final String mimeType;
    private final String encoding;
    private final InputStream data;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getEncoding() {
        return encoding;
    }

    public InputStream getData() {
        return data;
    }
}
