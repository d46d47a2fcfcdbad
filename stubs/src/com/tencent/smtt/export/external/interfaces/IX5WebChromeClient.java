// Stand-in for the Tencent X5 / TBS web engine SDK (com.tencent.smtt), which no registry serves: the API the app
// calls, as a plain layer over the system android.webkit engine (no X5 core is ever loaded).
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {
    /** Told by the page's owner when a full-screen (custom) view it showed has been hidden. */
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
