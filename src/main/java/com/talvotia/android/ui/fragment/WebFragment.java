/*
 * Shows a web page inside a fragment under a title bar. newInstance packs a title and URL into the
 * arguments, and init calls initView, which reads them back. initView sizes the status-bar views,
 * fills in the title, configures the WebView for JavaScript, zoom and fit-to-width display, then
 * loads the URL. Links clicked in the page are loaded back into the same WebView.
 */
package com.talvotia.android.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eastday.android.R;

import com.talvotia.android.frame.BaseFragment;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.StatusBarHeightUtils;

public class WebFragment extends BaseFragment {
    WebView mWebView;
    LinearLayout ll_common_back;
    TextView tv_common_title;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_web;
    }

    @Override
    protected String getFragmentName() {
        return null;
    }

    @Override
    protected void loadData() {

    }
    
    @Override
    protected void init() {
        initView();

    }

    /**
     * Stores title and url in the arguments Bundle under the keys title and url; initView reads
     * those same keys, so renaming one side breaks the other.
     */
    public static WebFragment newInstance(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    private void initView() {
        //内容部分自适应部分状态栏
        initStatusBar(BaseFragment.StatusBarType.VIEW,true,layout.findViewById(R.id.viewStatusBar));
        StatusBarHeightUtils.setStatusBarHeight(layout.findViewById(R.id.viewBg));
        // Arguments are only set through newInstance; a WebFragment created any other way gets
        // null here and fails on the next line.
        Bundle arguments = getArguments();
        String url = arguments.getString("url");
        String title = arguments.getString("title");
        ll_common_back = layout.findViewById(R.id.ll_common_back);
        ll_common_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_common_title = layout.findViewById(R.id.tv_common_title);
        mWebView = layout.findViewById(R.id.webView);
        tv_common_title.setText(title);

        WebSettings settings = mWebView.getSettings();
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new Object(), "android");
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");

        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        settings.setUseWideViewPort(true);
        // Fixes text scaling at 100 percent so the page's font size does not follow the system
        // font scale.
        settings.setTextZoom(100);
        // Together with the wide viewport, overview mode zooms out so the page's full width fits
        // the screen when it loads.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        settings.setSavePassword(false);
        LogUtils.info("CommonH5Activity:" + url);
        // Returning true after loading the URL in the same view keeps navigation inside this
        // WebView instead of handing the link to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.loadUrl(url);
    }

}
