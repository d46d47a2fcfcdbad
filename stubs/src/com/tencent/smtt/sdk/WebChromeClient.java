// Stand-in for the Tencent X5 / TBS web engine SDK (com.tencent.smtt), which no registry serves: the API the app
// calls, as a plain layer over the system android.webkit engine (no X5 core is ever loaded).
package com.tencent.smtt.sdk;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

/** Browser-chrome callbacks of an X5 WebView (called by the system client it installs). */
public class WebChromeClient {

    /** What the page's file input asks for. */
    public static class FileChooserParams {
        private final android.webkit.WebChromeClient.FileChooserParams params;

        FileChooserParams(android.webkit.WebChromeClient.FileChooserParams params) {
            this.params = params;
        }

        /** An intent that picks files of the accepted types. */
        public Intent createIntent() {
            return params.createIntent();
        }
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    }

    public void onShowCustomView(View view, int requestedOrientation, IX5WebChromeClient.CustomViewCallback callback) {
        onShowCustomView(view, callback);
    }

    public void onHideCustomView() {
    }

    /** Old-style file input; by default no file is chosen. */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        uploadMsg.onReceiveValue(null);
    }

    /** @return true if the app will answer filePathCallback; false lets the view cancel the input */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return false;
    }
}
