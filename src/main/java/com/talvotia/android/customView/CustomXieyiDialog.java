/*
 * Dialog that shows agreement content in a WebView. Builder.create inflates the layout, picks
 * between loading a URL and rendering HTML from the content's scheme prefix, and wires the OK
 * button to dismiss. Nothing appears until the caller calls show on the returned dialog.
 */
package com.talvotia.android.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.eastday.android.R;

/**
 * Shows an agreement page sent by a web page: a URL is loaded into the dialog's WebView, any other
 * text is shown as HTML. "我知道了" closes it.
 */
public class CustomXieyiDialog extends Dialog {

    public CustomXieyiDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private final String content;

        public Builder(Context context, String content) {
            this.context = context;
            // Null becomes an empty string, so the startsWith checks never see null; empty content
            // renders a blank page.
            this.content = content == null ? "" : content;
        }

        public CustomXieyiDialog create() {
            final CustomXieyiDialog dialog = new CustomXieyiDialog(context, R.style.Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_xieyi_web, null);
            WebView webView = layout.findViewById(R.id.wv_xieyi);
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to a browser.
            webView.setWebViewClient(new WebViewClient());
            if (content.startsWith("http://") || content.startsWith("https://") || content.startsWith("file://")) {
                webView.loadUrl(content);
            } else {
                // With a null base URL, relative links in the HTML resolve against about:blank.
                webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            }
            layout.findViewById(R.id.tv_xieyi_ok).setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
