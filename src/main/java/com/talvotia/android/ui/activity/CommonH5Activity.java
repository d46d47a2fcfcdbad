/*
 * Shows a web page in a WebView, taking the URL and the page title from the launching intent's
 * extras "url" and "title". JavaScript and zoom are enabled, pages use a wide-viewport overview
 * layout at 100% text size, and links tapped inside the page load in the same WebView.
 */
package com.talvotia.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eastday.android.R;

import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.utils.LogUtils;

public class CommonH5Activity extends BaseActivity {
    LinearLayout ll_common_back;
    TextView tv_common_title;
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.act_common_h5;
    }

    @Override
    protected void initView() {
        setImmersionBar(ImmersionBar_Light);
        // The launching intent is expected to carry both extras; a missing key gives a null url or
        // title.
        Bundle extras = getIntent().getExtras();
        String url = extras.getString("url");
        String title = extras.getString("title");

        ll_common_back = findViewById(R.id.ll_common_back);
        ll_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_common_title = findViewById(R.id.tv_common_title);
        mWebView = findViewById(R.id.webView);
        tv_common_title.setText(title);

        WebSettings ws = mWebView.getSettings();
        ws.setSupportZoom(true);
        ws.setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new Object(), "android");
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        ws.setUseWideViewPort(true);
        ws.setTextZoom(100);
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(true);
        ws.setSavePassword(false);
        LogUtils.info("CommonH5Activity:" + url);
        mWebView.setWebViewClient(new WebViewClient() {
            //覆盖shouldOverrideUrlLoading 方法
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every navigation inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    protected void getData() {

    }
}
