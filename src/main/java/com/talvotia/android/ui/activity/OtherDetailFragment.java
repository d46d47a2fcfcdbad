/*
 * Shows one article page in a WebView and keeps the native side and the page's script in step.
 * Loading starts in initWebview; the page calls webViewApp with JSON actions, and native code
 * answers by running page callbacks such as callback_wordsize, callback_zanclick,
 * callback_preferenceclick and callback_getuserinfo through loadUrl. baseListBean is the shared
 * state, filled from the arguments and updated by "getinfo" and "webshare" actions. EventBus
 * subscribers re-push like, zan, font and login state when other screens change it. A Timer counts
 * read seconds from onStart to onStop, and StopReadTime reports that count with the entry source
 * and then resets it.
 */
package com.talvotia.android.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.eastday.android.R;

import com.talvotia.android.app.App;
import com.talvotia.android.bean.ActionUploadBean;
import com.talvotia.android.bean.ActionUploadUserinfoBean;
import com.talvotia.android.bean.ActionUploadUserinfoNoLoginBean;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.CommentSuccessUpdateWebBean;
import com.talvotia.android.bean.GetContentImgBean;
import com.talvotia.android.bean.GetInfoBean;
import com.talvotia.android.bean.UserReadUrls;
import com.talvotia.android.customView.CommonDailog;
import com.talvotia.android.customView.CustomXieyiDialog;
import com.talvotia.android.customView.ScrollWebView;
import com.talvotia.android.customView.SharePop;
import com.talvotia.android.customView.SharePopBlockLink;
import com.talvotia.android.db.AddLikeUtil;
import com.talvotia.android.db.MyHistoryDaoUtil;
import com.talvotia.android.db.ZanDetail;
import com.talvotia.android.db.ZanDetailDaoUtil;
import com.talvotia.android.event.CommentSuccessUpdateWeb;
import com.talvotia.android.event.LoginRefreshLikeDetailEvent;
import com.talvotia.android.event.NewsRefreshLikeHeadWebView;
import com.talvotia.android.event.OpenCloseEvent;
import com.talvotia.android.event.RefreshFontSize;
import com.talvotia.android.event.RefreshLikeTitleIcon;
import com.talvotia.android.event.RefreshNewsDetailHeadScroll;
import com.talvotia.android.event.RefreshWebview;
import com.talvotia.android.event.RefreshZanInnerStatusEvent;
import com.talvotia.android.event.RefreshZanOuterStatusEvent;
import com.talvotia.android.event.RfreshLoginEvent;
import com.talvotia.android.frame.BaseFragment;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.CommentUtil;
import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.DensityUtils;
import com.talvotia.android.utils.FaceAuthUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NetworkUtil;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.OneKeyLoginUtils;
import com.talvotia.android.utils.ServiceSaveUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.TestInterfaceUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.android.utils.UserActionLogUtils;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.productFlavors.app.Constants;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that hosts the detail WebView, serves as its script bridge under the name "android",
 * and reports reading time when it stops.
 */
public class OtherDetailFragment extends BaseFragment implements
        View.OnClickListener {
    private Bundle bundle;
    /**
     * Article being shown; read from the "baseListBean" argument in init and changed later by page
     * actions, so it can differ from what was passed in.
     */
    BaseListBean baseListBean;
    /**
     * Entry source ("Jpush", "Relative", "SearchContent" or other); onStart reloads it from the
     * arguments, and StopReadTime clears it after reporting.
     */
    private String jpushIn = "";
    ScrollWebView webViewDetail;
    ProgressBar mProgressBar2;
    LinearLayout mLlNoNet;
    private WebSettings webSettings;

    /**
     * Whole seconds counted by handler since StartReadTime; sent and set back to 0 by
     * StopReadTime.
     */
    int readSecond = 0;
    public boolean isStartLoadUrl = false;
    /**
     * True between onPause and onResume; while set, scrolling does not post the header scroll
     * event.
     */
    private boolean isOnPause = false;
    public String TagName = "";
    String userActionPosition = "";

    /**
     * Starts true and becomes false after the first onPause, so the one-pixel scroll in onResume
     * only happens after the fragment has been paused once.
     */
    private boolean isLoadUrl = true;
    /**
     * Host of the first URL loaded; isTrustedPage compares the current page against it before full
     * user data goes to the page.
     */
    private String trustedHost;
    CommonDailog commonDailog;
    /**
     * Last zan record read for the article; the RefreshZanInnerStatusEvent toggle branch decides
     * from it, so it has to be refreshed (by onProgressChanged or the "zanclick" action) before
     * that event arrives.
     */
    ZanDetail zanDetail;
    private SharePop sharePop;
    SharePopBlockLink sharePopBlockLink;
    /**
     * Word size level sent to the page; stays "2" until getFont finds a stored scale that matches
     * a known level.
     */
    String fontSize = "2";

    View load_bg;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshWebview refreshWebview) {
        // Reloads the current page, which runs onProgressChanged again and so re-sends zan, font
        // and like state.
        webViewDetail.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshFontSize refreshFontSize) {
        getFont();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginRefreshLikeDetailEvent loginRefreshLikeDetailEvent) {
        // A like state is only sent when the article has a preference id and a token is stored;
        // Long.parseLong throws on an id that is not numeric.
        if (!TextUtils.isEmpty(baseListBean.getPreferenceId()) && !TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
            if (AddLikeUtil.queryLike(Long.parseLong(baseListBean.getPreferenceId()))) {
                preferenceClick("1");
                EventBus.getDefault().post(new NewsRefreshLikeHeadWebView(1, baseListBean.getPreferenceId()));
            } else {
                preferenceClick("0");
                EventBus.getDefault().post(new NewsRefreshLikeHeadWebView(0, baseListBean.getPreferenceId()));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshZanInnerStatusEvent refreshZanInnerStatus) {

        // Events for other articles are ignored by comparing news URLs; a value of 1 means read
        // and show the stored state, and any other value means toggle it.
        if (!TextUtils.isEmpty(refreshZanInnerStatus.getNewsUrl()) && refreshZanInnerStatus.getNewsUrl().equals(baseListBean.getNewsUrl())) {
            if (refreshZanInnerStatus.getOuterOrInner() == 1) {
                if (!TextUtils.isEmpty(refreshZanInnerStatus.getNewsUrl())) {
                    zanDetail = ZanDetailDaoUtil.queryZanDetail(refreshZanInnerStatus.getNewsUrl());
                    if (zanDetail != null) {
                        if (zanDetail.getIsZan()) {
                            isClickZan("1");
                        } else {
                            isClickZan("0");
                        }
                    } else {
                        isClickZan("0");
                    }
                }
            } else {
                // Toggles from the cached zanDetail: stored true becomes false and reports 0,
                // stored false or no record becomes true and reports 1. Example: no record, then
                // one "zanclick" stores true and the page receives isclick "1".
                if (zanDetail != null) {
                    if (zanDetail.getIsZan()) {
                        ZanDetailDaoUtil.saveZanDetail(baseListBean.getNewsUrl(), false);
                        TestInterfaceUtils.zanUnZanDetail(mContext, baseListBean.getNewsUrl(), 0);
                        isClickZan("0");
                    } else {
                        ZanDetailDaoUtil.saveZanDetail(baseListBean.getNewsUrl(), true);
                        TestInterfaceUtils.zanUnZanDetail(mContext, baseListBean.getNewsUrl(), 1);
                        isClickZan("1");
                    }
                } else {
                    ZanDetailDaoUtil.saveZanDetail(baseListBean.getNewsUrl(), true);
                    TestInterfaceUtils.zanUnZanDetail(mContext, baseListBean.getNewsUrl(), 1);
                    isClickZan("1");
                }
                // Tells the outer screen about the new state with value 2, after the local record
                // and the page are already updated.
                EventBus.getDefault().post(new RefreshZanOuterStatusEvent(baseListBean.getNewsUrl(), 2));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RfreshLoginEvent rfreshloginevent) {
        // Only the "rfresh_login_success" type counts; the page first gets the new user info, then
        // the like state for the signed-in account.
        if ("rfresh_login_success".equals(rfreshloginevent.getType())) {
            callGetUserInfo();
            if (!TextUtils.isEmpty(baseListBean.getPreferenceId()) && !TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
                if (AddLikeUtil.queryLike(Long.parseLong(baseListBean.getPreferenceId()))) {
                    preferenceClick("1");
                    EventBus.getDefault().post(new NewsRefreshLikeHeadWebView(1, baseListBean.getPreferenceId()));
                } else {
                    preferenceClick("0");
                    EventBus.getDefault().post(new NewsRefreshLikeHeadWebView(0, baseListBean.getPreferenceId()));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentSuccessUpdateWeb commentSuccessUpdateWebBean) {
        // Passes the text of a comment posted elsewhere to the page so it can show it without
        // reloading.
        commentSuccessUpdateWebView(commentSuccessUpdateWebBean.getCommentContent());
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_other_detail_fragment_test;
    }

    @Override
    protected void init() {
        // The timer starts before the arguments are read; onStart calls StartReadTime again, which
        // cancels this first timer and starts a new one.
        StartReadTime();
        bundle = getArguments();
        baseListBean = (BaseListBean) bundle.getSerializable("baseListBean");
        // Missing "Jpush" or "userActionPosition" values fall back to "" and "1-1"; "name" has no
        // default and may be null.
        jpushIn = bundle.getString("Jpush", "");
        TagName = bundle.getString("name");
        userActionPosition = bundle.getString("userActionPosition", "1-1");
        LogUtils.error("otherFragment==" + GsonUtils.getJson(baseListBean));
        commonDailog = new CommonDailog(mContext);


        // Guards against registering twice when init runs again on the same instance, since
        // EventBus throws on a repeat register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        webViewDetail = layout.findViewById(R.id.webview_detail);
        mLlNoNet = layout.findViewById(R.id.ll_no_net);
        load_bg = layout.findViewById(R.id.load_bg);

        mProgressBar2 = layout.findViewById(R.id.progressBar2);

        // Block touches until the page starts reporting progress
        webViewDetail.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }

    @Override
    protected void loadData() {
        LogUtils.error("detailJson==" + GsonUtils.getJson(baseListBean));

        // Sets up and starts loading the page; everything after it runs only for a signed-in user,
        // shown by a non-empty stored token.
        initWebview();


        if (!TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
            // Reports the history entry 500 ms later, and only if the article still has a news URL
            // when the delay ends.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(baseListBean.getNewsUrl())) {
                        TestInterfaceUtils.historyUnHistory(mContext, baseListBean.getNewsUrl(), 1);
                    }
                }
            }, 500);

            if (!TextUtils.isEmpty(baseListBean.getNewsUrl())) {
                TestInterfaceUtils.checkCollectUnCollect(mContext, baseListBean);
            }
        }
    }

    public void onClick(View v) {
        // The only case, R.id.fl_back, does nothing, so clicks have no effect.
        switch (v.getId()) {
            case R.id.fl_back:
                break;

        }
    }


    private void initWebview() {
        webSettings = webViewDetail.getSettings();
        // Scripts must run for the page to use the bridge; the "android" interface set below
        // exposes the @JavascriptInterface method webViewApp to the page.
        webSettings.setJavaScriptEnabled(true);

        // Removes an interface under this name before the fragment adds its own.
        webViewDetail.removeJavascriptInterface("searchBoxJavaBridge_");
        // Appends a fixed suffix to the default agent string so the server can tell requests from
        // this app.
        String userAgent = webSettings.getUserAgentString() + "/eastplus";
        webSettings.setUserAgentString(userAgent);

        webViewDetail.addJavascriptInterface(this, "android");
        webViewDetail.setVerticalScrollBarEnabled(false);
        webViewDetail.setHorizontalScrollBarEnabled(false);
        webViewDetail.setOverScrollMode(View.OVER_SCROLL_NEVER);

        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);

        // A 100% text zoom keeps the page from following the system font scale; the size is sent
        // to the page through callback_wordsize instead.
        webSettings.setTextZoom(100);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        // On API 21 and higher, compatibility mode lets an HTTPS page load some HTTP resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // On API 24 and higher, the WebView cache, disk files included, is cleared before each
        // load.
        if (Build.VERSION.SDK_INT >= 24) {
            Log.e("清", "111");
            webViewDetail.clearCache(true);
            Log.e("清", "222");
        }


        webViewDetail.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(webView, s, s1, jsResult);
            }

            // Runs on every progress step, not once, so the zan state, font size and touch
            // unblocking are pushed again at each step.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.info("webview进度" + newProgress);
                Log.e("webview进度", newProgress + "==");

                if (!TextUtils.isEmpty(baseListBean.getNewsUrl())) {
                    zanDetail = ZanDetailDaoUtil.queryZanDetail(baseListBean.getNewsUrl());
                    if (zanDetail != null) {
                        if (zanDetail.getIsZan()) {
                            isClickZan("1");
                        } else {
                            isClickZan("0");
                        }
                    } else {
                        isClickZan("0");
                    }
                }

                getFont();

                LogUtils.error("testother333333");

                // The loading cover and bar hide at the first step above 70, before the page is
                // fully done.
                if (newProgress > 70 && mProgressBar2 != null && load_bg != null) {
                    load_bg.setVisibility(View.GONE);
                    mProgressBar2.setVisibility(View.GONE);
                }

                // From the first progress step on, touches reach the WebView again, undoing the
                // blocking listener set in init.
                webViewDetail.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });

                // Sends the like state only at full load; with no token the page is always told
                // "0" and nothing is posted to the header.
                if (newProgress >= 100) {
                    LogUtils.error("testother11111");
                    if (!TextUtils.isEmpty(baseListBean.getPreferenceId())) {
                        if (!TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
                            if (AddLikeUtil.queryLike(Long.parseLong(baseListBean.getPreferenceId()))) {
                                preferenceClick("1");
                                EventBus.getDefault().post(new NewsRefreshLikeHeadWebView(1, baseListBean.getPreferenceId()));
                            } else {
                                preferenceClick("0");
                                EventBus.getDefault().post(new NewsRefreshLikeHeadWebView(0, baseListBean.getPreferenceId()));
                            }
                        } else {
                            preferenceClick("0");
                        }

                    }
                    // Saves the article to local history one second after full load; that can
                    // happen more than once if the page reaches 100 again after a reload.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(baseListBean.getNewsUrl())) {
                                MyHistoryDaoUtil.saveMyHistory(baseListBean);
                            }
                        }
                    }, 1000);
                }
            }

        });

        LogUtils.info("loadUrl", UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));
        webViewDetail.setWebViewClient(new MyWebViewClient(webViewDetail));

        if (webViewDetail != null) {
            // Records the host before the load begins, so isTrustedPage has a value by the time
            // the page asks for user info.
            trustedHost = Uri.parse(UrlTranferUtil.getFinalUrl(baseListBean.getUrl())).getHost();
            webViewDetail.loadUrl(UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));
        }

        webViewDetail.setOnCustomScroolChangeListener(new ScrollWebView.ScrollInterface() {

            // Fires for each scroll change; t is converted from pixels to dp before being sent to
            // the header.
            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                EventBus.getDefault().post(new OpenCloseEvent(0, 1));
                // The header scroll event is sent only while the fragment is not paused and the
                // article has a preference id.
                if (!isOnPause && !TextUtils.isEmpty(baseListBean.getPreferenceId())) {
                    EventBus.getDefault().post(new RefreshNewsDetailHeadScroll(baseListBean.getPreferenceId(),
                            baseListBean.getPreferenceTitle(), baseListBean.getPreferenceIcon(),
                            baseListBean.getPreferenceHeight(), (int) DensityUtils.px2dp(mContext, t)));
                }

            }
        });
    }

    /**
     * Adds error handling, link routing and local font serving on top of BridgeWebViewClient,
     * calling super first in each override so the base client's handling still runs.
     */
    private class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(ScrollWebView webView) {
            super(webView);

        }

        /**
         * Older error callback: it hides the progress bar, then does nothing more on API 23 and
         * higher, where the request-based overload is called instead.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            LogUtils.info("onReceivedError1", description);
            LogUtils.info("onReceivedError1", errorCode + "");
            if (mProgressBar2 != null) {
                mProgressBar2.setVisibility(View.GONE);

            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }

            LogUtils.info("onReceivedError1", description);
            LogUtils.info("onReceivedError1", errorCode + "");
            // -2 matches WebViewClient.ERROR_HOST_LOOKUP; only that code shows the no-network
            // view, and other codes leave the page as it is.
            if (errorCode == -2) {
                if (mLlNoNet != null && mLlNoNet.getVisibility() != View.VISIBLE) {
                    mLlNoNet.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Called for errors on any resource, not just the main page; when a network exists, it
         * asks the raw article URL again and shows the no-network view only if that request fails.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtils.info("onReceivedError2", error.getDescription().toString());
            LogUtils.info("onReceivedError2", error.getErrorCode() + "");
            if (mProgressBar2 != null) {
                mProgressBar2.setVisibility(View.GONE);

            }

            if (NetworkUtil.isNetworkAvailable(mContext)) {
                try {
                    // Checks baseListBean.getUrl() without passing it through
                    // UrlTranferUtil.getFinalUrl, so the URL checked may differ from the one
                    // loaded.
                    NetReqUtils.getInstance(mContext).ReqBaseGet(baseListBean.getUrl(), "orthrtDF", new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            LogUtils.info("Error2222", "主Url检测失败:" + e.toString());
                            if (mLlNoNet != null && mLlNoNet.getVisibility() != View.VISIBLE) {
                                mLlNoNet.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            LogUtils.info("Error2222", "主Url检测成功");
                        }
                    });

                } catch (Exception e) {
                    LogUtils.info("Error2222", "抛出错误:" + e.toString());
                }
            } else {
                LogUtils.info("Error2222", "没网:");
                if (mLlNoNet != null && mLlNoNet.getVisibility() != View.VISIBLE) {
                    mLlNoNet.setVisibility(View.VISIBLE);
                }
            }


        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The hit-test result is only used for logging.
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            if (TextUtils.isEmpty(hitTestResult.getExtra()) || hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
                Log.e("重定向", "重定向: " + hitTestResult.getType() + " && EXTRA（）" + hitTestResult.getExtra() + "------");
                Log.e("重定向", "GetURL: " + view.getUrl() + "\ngetOriginalUrl()" + view.getOriginalUrl());
                Log.d("重定向", "URL: " + url);
            }


            // Non-HTTP schemes go to whatever app handles ACTION_VIEW; if none can start, the
            // exception is caught and false is returned so the WebView handles the URL itself.
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
            // HTTP and HTTPS links load in the same WebView, and true stops a second load by the
            // system.
            view.loadUrl(url);
            return true;

        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Starts from the base client's response so ordinary requests keep its handling; only
            // the two font names are replaced.
            WebResourceResponse webResourceResponse = super.shouldInterceptRequest(view, url);
            LogUtils.info("loadinterceptrequest", url);
            // Both letter cases of the extension match; the URL is checked with contains, so query
            // strings or path prefixes around the name still match.
            if (url != null && (url.contains("black_font_bold.TTF") || url.contains("black_font_bold.ttf"))) {
                LogUtils.info("字体 request", url);
                try {
                    // Serves the bundled asset instead of the network file; if the asset cannot be
                    // opened, the base response is returned unchanged.
                    webResourceResponse = new WebResourceResponse("application/x-font-ttf", "UTF8", mContext.getAssets().open("font/black_font_bold.TTF"));
                } catch (IOException e) {
                    LogUtils.info("字体 request", e.getMessage());
                    e.printStackTrace();
                }
            } else if (url != null && (url.contains("black_font_default.TTF") || url.contains("black_font_default.ttf"))) {
                LogUtils.info("字体 request", url);
                try {
                    webResourceResponse = new WebResourceResponse("application/x-font-ttf", "UTF8", mContext.getAssets().open("font/black_font_default.TTF"));
                } catch (IOException e) {
                    LogUtils.info("字体 request", e.getMessage());
                    e.printStackTrace();
                }
            }
            return webResourceResponse;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isOnPause = false;
        LogUtils.error("页面走了没");
        LogUtils.error("testother222222===" + isLoadUrl);
        // After a pause, nudges the page by one pixel, which also fires the custom scroll listener
        // set in initWebview.
        if (!isLoadUrl) {
            webViewDetail.scrollBy(0, 1);
        }
    }

    /**
     * On a new thread, asks the final URL with 5-second connect and read timeouts, then loads the
     * page whatever the outcome; the status code is only logged, and any failure is logged as 404.
     */
    private void zgloadurl() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int statusCode = 404;
                try {
                    BasicHttpParams params = new BasicHttpParams();
                    HttpConnectionParams.setConnectionTimeout(params, 5000);
                    HttpConnectionParams.setSoTimeout(params, 5000);
                    HttpClient client = new DefaultHttpClient(params);
                    HttpGet request = new HttpGet(UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));
                    request.addHeader("Accept", "*/*");
                    request.addHeader("Charset", "utf-8");
                    statusCode = client.execute(request).getStatusLine().getStatusCode();
                    LogUtils.info("H5自定义", statusCode + "");
                } catch (Exception e) {
                    LogUtils.info("H5自定义Exception", e.getMessage());
                    statusCode = 404;
                }
                LogUtils.info("loadUrl状态=" + statusCode);
                webViewDetail.loadUrl(UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));
            }
        }).start();
    }

    /**
     * Single entry point for the page's script; the argument is JSON whose "action" field selects
     * the branch and whose "content" holds that action's data. An unknown action does nothing.
     */
    @JavascriptInterface
    public void webViewApp(String action) {
        LogUtils.info("webViewApp", action);
        final GetInfoBean getInfoBean = GsonUtils.parseJsonToBean(action, GetInfoBean.class);
        if (getInfoBean.getAction().equals("signin")) {
            LogUtils.info("webViewAppsingin", action);
            GetInfoBean.ContentBean bean = getInfoBean.getContent();
            // Starts one-key login only when no token is stored; a signed-in user gets no reply
            // here.
            if (TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
                OneKeyLoginUtils.oneKeyLogin(mContext);
            }

        } else if (getInfoBean.getAction().equals("getwordsize")) {
            LogUtils.info("webViewAppgetwordsize", action);
            GetInfoBean.ContentBean bean = getInfoBean.getContent();
        } else if (getInfoBean.getAction().equals("getuserinfo")) {
            LogUtils.info("webViewAppgetuserinfo", action);
            callGetUserInfo();
        } else if (getInfoBean.getAction().equals("getinfo")) {
            // Copies each non-empty field from the page into the shared article, so later shares,
            // comments and history use the page's values.
            LogUtils.info("webViewAppgetinfo", action);
            GetInfoBean.ContentBean bean = getInfoBean.getContent();
            if (!TextUtils.isEmpty(bean.getTitle())) {
                baseListBean.setTitle(bean.getTitle());
            }
            if (!TextUtils.isEmpty(bean.getNewsUrl())) {
                baseListBean.setNewsUrl(bean.getNewsUrl());
            }
            if (!TextUtils.isEmpty(bean.getNewsType())) {
                // newsType and videoSize come as strings and are parsed with Integer.valueOf,
                // which throws on a non-numeric value.
                baseListBean.setNewsType(Integer.valueOf(bean.getNewsType()));
            }
            if (!TextUtils.isEmpty(bean.getUrl())) {
                baseListBean.setUrl(bean.getUrl());
            }
            if (!TextUtils.isEmpty(bean.getTime())) {
                baseListBean.setPublishTime(bean.getTime());
            }
            // Image URLs are taken only when title, URL or news URL is still empty after the merge
            // above.
            if (TextUtils.isEmpty(baseListBean.getTitle()) || TextUtils.isEmpty(baseListBean.getUrl()) || TextUtils.isEmpty(baseListBean.getNewsUrl())) {
                if (bean.getImageUrl() != null && bean.getImageUrl().size() > 0) {
                    baseListBean.setImgUrl(bean.getImageUrl());
                }
            }
            if (!TextUtils.isEmpty(bean.getVideoUrl())) {
                baseListBean.setVideoUrl(bean.getVideoUrl());
            }
            if (!TextUtils.isEmpty(bean.getVideoDuration())) {
                baseListBean.setDuration(bean.getVideoDuration());
            }
            if (!TextUtils.isEmpty(bean.getVideoSize())) {
                baseListBean.setVideoSize(Integer.valueOf(bean.getVideoSize()));
            }

            if (!TextUtils.isEmpty(bean.getTags())) {
                List<String> list = new ArrayList<>();
                list.add(bean.getTags());
                baseListBean.setTags(list);
            }
            if (!TextUtils.isEmpty(bean.getPoster())) {
                baseListBean.setPoster(bean.getPoster());
            }

            if (!TextUtils.isEmpty(bean.getShareUrl())) {
                baseListBean.setShareurl(bean.getShareUrl());
            }

            // Copies each non-empty preference field, skipping a zero height, and then tells the
            // title bar to refresh its like icon for the resulting id.
            if (bean.getPreference() != null) {
                if (!TextUtils.isEmpty(bean.getPreference().getPreferenceid())) {
                    baseListBean.setPreferenceId(bean.getPreference().getPreferenceid());
                }
                if (!TextUtils.isEmpty(bean.getPreference().getIcon())) {
                    baseListBean.setPreferenceIcon(bean.getPreference().getIcon());
                }
                if (!TextUtils.isEmpty(bean.getPreference().getTitle())) {
                    baseListBean.setPreferenceTitle(bean.getPreference().getTitle());
                }
                if (bean.getPreference().getHeight() != 0) {
                    baseListBean.setPreferenceHeight(bean.getPreference().getHeight());
                }
                EventBus.getDefault().post(new RefreshLikeTitleIcon(baseListBean.getPreferenceId()));
            }
        } else if (getInfoBean.getAction().equals("waplink")) {
            LogUtils.info("webViewAppwaplink", action);
            GetInfoBean.ContentBean bean = getInfoBean.getContent();
            // A new local article for the linked page; it hides the field, so the current article
            // is not changed.
            BaseListBean baseListBean = new BaseListBean();
            if (!TextUtils.isEmpty(bean.getTitle())) {
                baseListBean.setTitle(bean.getTitle());
            }
            if (!TextUtils.isEmpty(bean.getNewsUrl())) {
                baseListBean.setNewsUrl(bean.getNewsUrl());
            }
            // A missing type falls back to 0, which later picks ActivityAndServiceDetail over
            // NewsDetailActivity.
            if (!TextUtils.isEmpty(bean.getNewsType())) {
                baseListBean.setNewsType(Integer.valueOf(bean.getNewsType()));
            } else {
                baseListBean.setNewsType(0);
            }
            if (!TextUtils.isEmpty(bean.getUrl())) {
                baseListBean.setUrl(bean.getUrl());
            }
            if (!TextUtils.isEmpty(bean.getTime())) {
                baseListBean.setPublishTime(bean.getTime());
            }
            if (bean.getImageUrl() != null && bean.getImageUrl().size() > 0) {
                baseListBean.setImgUrl(bean.getImageUrl());
            }
            if (!TextUtils.isEmpty(bean.getVideoUrl())) {
                baseListBean.setVideoUrl(bean.getVideoUrl());
            }
            if (!TextUtils.isEmpty(bean.getVideoDuration())) {
                baseListBean.setDuration(bean.getVideoDuration());
            }
            if (!TextUtils.isEmpty(bean.getVideoSize())) {
                baseListBean.setVideoSize(Integer.valueOf(bean.getVideoSize()));
            }

            if (!TextUtils.isEmpty(bean.getTags())) {
                List<String> list = new ArrayList<>();
                list.add(bean.getTags());
                baseListBean.setTags(list);
            }
            if (!TextUtils.isEmpty(bean.getPoster())) {
                baseListBean.setPoster(bean.getPoster());
            }
            if (!TextUtils.isEmpty(bean.getShareUrl())) {
                baseListBean.setShareurl(bean.getShareUrl());
            }
            baseListBean.setOuterUrl(bean.isOuterUrl());
            // Records the used service only when service data is present with a non-zero id.
            if (bean.getService_data() != null && bean.getService_data().getId() != 0)
                ServiceSaveUtils.saveUsedService(mContext, bean.getService_data().getId(), bean.getService_data().getUrl(), bean.getService_data().getIcon(), bean.getService_data().getName());

            // Double taps are ignored; each opened screen gets "Relative" as its entry source.
            if (!NoDoubleClickUtils.isDoubleClick2()) {
                if (baseListBean.getNewsType() == 0) {
                    Intent intent = new Intent(mContext, ActivityAndServiceDetail.class);
                    Bundle mbundle = new Bundle();
                    mbundle.putSerializable("baseListBean", baseListBean);
                    mbundle.putString("Jpush", "Relative");
                    intent.putExtras(mbundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, NewsDetailActivity.class);
                    Bundle mbundle = new Bundle();
                    mbundle.putString("Jpush", "Relative");
                    mbundle.putSerializable("baseListBean", baseListBean);
                    intent.putExtras(mbundle);
                    startActivity(intent);
                }
            }

        } else if (getInfoBean.getAction().equals("getcontentimg")) {
            LogUtils.info("webViewAppgetcontentimg1==", action);
            // Re-serializes only the content part of the message and passes it to the image
            // viewer, ignoring double taps.
            if (!NoDoubleClickUtils.isDoubleClick2()) {
                startPicAct(GsonUtils.getJson(getInfoBean.getContent()));
            }
        } else if (getInfoBean.getAction().equals("blockchain")) {
            LogUtils.info("webViewAppblcokchain", action);

            // The share link is built and shown on the UI thread, since this method is called off
            // the main thread.
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    baseListBean.setBlockChain(UrlTranferUtil.getFinalUrl(getInfoBean.getContent().getImg()));
                    sharePopBlockLink = new SharePopBlockLink();
                    sharePopBlockLink.showPopwindow(mContext, baseListBean);
                }
            });

        } else if (getInfoBean.getAction().equals("showmsgbox")) {
            LogUtils.info("webViewAppshowmsgbox", action);
            final GetInfoBean.ContentBean bean = getInfoBean.getContent();
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showXieyi(bean.getUrl());
                }
            });
        } else if (getInfoBean.getAction().equals("addcomment")) {
            LogUtils.info("webViewAppaddcomment", action);
            GetInfoBean.ContentBean bean = getInfoBean.getContent();
            // Attaches the send listener before showing the dialog; with no token, sending closes
            // the dialog and starts login rather than posting.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    commonDailog.setOnSendListener(new CommonDailog.OnSendListener() {
                        @Override
                        public void sendComment(String comment) {
                            if (TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
                                commonDailog.dismiss();
                                OneKeyLoginUtils.oneKeyLogin(mContext);
                            } else {
                                CommentUtil.commitComment(mContext, baseListBean.getNewsUrl(), comment, baseListBean.getTitle());
                            }
                        }
                    });
                    commonDailog.show();
                }
            });
        } else if (getInfoBean.getAction().equals("preferenceclick")) {
            LogUtils.info("webViewApppreferenceclick", action);
            GetInfoBean.ContentBean bean = getInfoBean.getContent();
            // A double tap is dropped; otherwise the stored like state is flipped: a liked id
            // reports 0 and shows "0", and an unliked one reports 1 and shows "1".
            if (NoDoubleClickUtils.isDoubleClick()) {

            } else {
                if (!TextUtils.isEmpty(baseListBean.getPreferenceId())) {
                    if (!TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
                        if (AddLikeUtil.queryLike(Long.parseLong(baseListBean.getPreferenceId()))) {
                            TestInterfaceUtils.userClickPreferenceDetail(mContext, baseListBean, 0);
                            preferenceClick("0");
                            EventBus.getDefault().post(new NewsRefreshLikeHeadWebView(0, baseListBean.getPreferenceId()));
                        } else {
                            TestInterfaceUtils.userClickPreferenceDetail(mContext, baseListBean, 1);
                            preferenceClick("1");
                            EventBus.getDefault().post(new NewsRefreshLikeHeadWebView(1, baseListBean.getPreferenceId()));
                        }
                    } else {
                        OneKeyLoginUtils.oneKeyLogin(mContext);
                    }
                }
            }
        } else if (getInfoBean.getAction().equals("preferencejson")) {
            LogUtils.info("webViewApppreferencejson", action);
            GetInfoBean.ContentBean bean = getInfoBean.getContent();

        } else if (getInfoBean.getAction().equals("zanclick")) {
            LogUtils.info("webViewAppzanclick", action);
            GetInfoBean.ContentBean bean = getInfoBean.getContent();
            // Refreshes the cached record first, so the toggle branch of the
            // RefreshZanInnerStatusEvent handler in this same fragment (value 2 is not 1) flips
            // the current stored state.
            zanDetail = ZanDetailDaoUtil.queryZanDetail(baseListBean.getNewsUrl());

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new RefreshZanInnerStatusEvent(baseListBean.getNewsUrl(), 2));
                }
            });
        } else if (getInfoBean.getAction().equals("showmsg")) {
            LogUtils.info("showmsg", action);
            if (!NoDoubleClickUtils.isDoubleClick2()) {
                // Shows a toast only for a non-empty message, and not on a double tap.
                if (!TextUtils.isEmpty(getInfoBean.getContent().getMessage())) {
                    ZgToast.showZgToast(getInfoBean.getContent().getMessage());
                }
            }
        } else if (getInfoBean.getAction().equals("webshare")) {
            LogUtils.info("webshare", action);
            // Overwrites the article's title, subtitle, URL and image with the page's share data
            // before the share panel opens; these values stay in the article afterward.
            baseListBean.setTitle(getInfoBean.getContent().getTitle());
            baseListBean.setShareSubTitle(getInfoBean.getContent().getDescripiton());
            baseListBean.setUrl(getInfoBean.getContent().getUrl());
            baseListBean.setShareImg(getInfoBean.getContent().getImgUrl());
            if (!NoDoubleClickUtils.isDoubleClick2()) {
                mActivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        sharePop = new SharePop();
                        sharePop.showPopwindow(mContext, baseListBean, 1);
                    }
                });
            }
        } else if (getInfoBean.getAction().equals("gotocommentlist")) {
            // Opens the comment list for the current article, ignoring double taps.
            if (!NoDoubleClickUtils.isDoubleClick2()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("baseListBean", baseListBean);
                Intent intent = new Intent(mContext, NewsDetailCommentActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } else if (getInfoBean.getAction().equals("faceauthenfication")) {
            if (!NoDoubleClickUtils.isDoubleClick2()) {
                FaceAuthUtils.faceAuth(mContext, webViewDetail);
            }
        } else if (getInfoBean.getAction().equals("goaskquestionview")) {

            // Asking a question requires a token; without one, login starts instead.
            if (!NoDoubleClickUtils.isDoubleClick2()) {
                if (TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
                    OneKeyLoginUtils.oneKeyLogin(mContext);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, GoAskQuestionActivity.class);
                    mContext.startActivity(intent);
                }
            }
        }
    }

    /**
     * Sends the image list and the tapped index to the viewer; if the list is empty or its first
     * entry is empty, an empty array is sent.
     */
    private void startPicAct(String json) {
        String[] _ImageUrls = new String[0];
        GetContentImgBean gsonBean = GsonUtils.jsonToBean(json, GetContentImgBean.class);
        if (gsonBean.getImgList().size() > 0 && !TextUtils.isEmpty(gsonBean.getImgList().get(0))) {
            _ImageUrls = new String[gsonBean.getImgList().size()];
            gsonBean.getImgList().toArray(_ImageUrls);
        }

        Bundle bundle = new Bundle();
        bundle.putStringArray("imagelist", _ImageUrls);
        // The index is turned into a string because the viewer reads it as a string extra.
        bundle.putString("index", gsonBean.getIndex() + "");
        Intent intent = new Intent(mContext, WebPicAct.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Turns the stored float scale into level "1", "2" or "3" by exact comparison with the three
     * constants; any other value keeps the previous level, "2" at first.
     */
    protected void getFont() {
        Log.e("word_set", SpUtils.getFloat(mContext, "fontSize", 1.0F) + "");
        float fontSizeFloat = SpUtils.getFloat(mContext, "fontSize", 1.0F);
        if (fontSizeFloat == Constants.fontSizePercent1) {
            fontSize = "1";
        } else if (fontSizeFloat == Constants.fontSizePercent2) {
            fontSize = "2";
        } else if (fontSizeFloat == Constants.fontSizePercent3) {
            fontSize = "3";
        }
        if (webViewDetail != null) {
            Log.e("fonthtml", "start33");
            // The script call goes through the main handler because the WebView must be used on
            // the UI thread and callers include the script bridge thread.
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ActionUploadBean bean = new ActionUploadBean();
                    ActionUploadBean.DataBean dataBean = new ActionUploadBean.DataBean();
                    bean.setCode("1");
                    dataBean.setWordSize(fontSize);
                    dataBean.setFontFamily("1");
                    bean.setData(dataBean);
                    String json = GsonUtils.getJson(bean);
                    LogUtils.error("fontSize==" + json);
                    // Sends code "1" with the word size and font family "1" to the page's
                    // callback_wordsize.
                    webViewDetail.loadUrl("javascript:callback_wordsize ( " + json + ")");
                }
            });
        }
    }

    /**
     * Sends the like state as isclick ("1" liked, "0" not) to the page's callback_preferenceclick
     * on the main thread.
     */
    protected void preferenceClick(final String type) {
        if (webViewDetail != null) {
            Log.e("fonthtml", "start33");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ActionUploadBean bean = new ActionUploadBean();
                    ActionUploadBean.DataBean dataBean = new ActionUploadBean.DataBean();
                    bean.setCode("1");
                    dataBean.setIsclick(type);
                    bean.setData(dataBean);
                    String json = GsonUtils.getJson(bean);
                    webViewDetail.loadUrl("javascript:callback_preferenceclick(" + json + ")");
                }
            });
        }
    }

    /**
     * Same message shape as preferenceClick, sent to callback_zanclick, for the article's zan
     * state.
     */
    protected void isClickZan(final String zanType) {
        if (webViewDetail != null) {
            Log.e("fonthtml", "start33");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ActionUploadBean bean = new ActionUploadBean();
                    ActionUploadBean.DataBean dataBean = new ActionUploadBean.DataBean();
                    bean.setCode("1");
                    dataBean.setIsclick(zanType);
                    bean.setData(dataBean);
                    String json = GsonUtils.getJson(bean);
                    webViewDetail.loadUrl("javascript:callback_zanclick  ( " + json + ")");
                }
            });
        }
    }

    /**
     * Answers the page's user-info request on the main thread; the full profile goes only with a
     * stored token and when the current page's host matches the first host loaded.
     */
    protected void callGetUserInfo() {
        if (webViewDetail != null) {
            Log.e("fonthtml", "start33");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked inside the posted runnable, so the match uses the URL at run time,
                    // not at the time of the request.
                    if (!TextUtils.isEmpty(SpUtils.getString(mContext, "token", "")) && isTrustedPage()) {
                        ActionUploadUserinfoBean actionBean = new ActionUploadUserinfoBean();
                        actionBean.setCode("1");
                        ActionUploadUserinfoBean.DataBean dataBean1 = new ActionUploadUserinfoBean.DataBean();
                        dataBean1.setMobile(SpUtils.getString(mContext, "mobile", ""));
                        dataBean1.setHasQuestion(SpUtils.getBoolean(mContext, "hasQuestion", false));
                        dataBean1.setDeviceId(Constants.DEVICEID);
                        dataBean1.setRealAuth(SpUtils.getBoolean(mContext, "realauth", false));
                        dataBean1.setPortrait(SpUtils.getString(mContext, "portrait", ""));
                        dataBean1.setToken(SpUtils.getString(mContext, "token", ""));
                        dataBean1.setNickName(SpUtils.getString(mContext, "nickName", ""));
                        dataBean1.setGender(SpUtils.getString(mContext, "gender", ""));

                        ActionUploadUserinfoBean.DataBean.ThirdBindInfoBean thirdBindInfoBean = new ActionUploadUserinfoBean.DataBean.ThirdBindInfoBean();
                        thirdBindInfoBean.setQq(SpUtils.getString(mContext, "qqName", ""));
                        thirdBindInfoBean.setWechat(SpUtils.getString(mContext, "wechatName", ""));
                        thirdBindInfoBean.setWeibo(SpUtils.getString(mContext, "sinaName", ""));
                        dataBean1.setThirdBindInfo(thirdBindInfoBean);

                        actionBean.setData(dataBean1);
                        String userInfoJson = GsonUtils.getJson(actionBean);
                        webViewDetail.loadUrl("javascript:callback_getuserinfo  ( " + userInfoJson + ")");
                    } else {
                        ActionUploadUserinfoNoLoginBean actionBean = new ActionUploadUserinfoNoLoginBean();
                        actionBean.setCode("1");
                        ActionUploadUserinfoNoLoginBean.DataBean dataBean1 = new ActionUploadUserinfoNoLoginBean.DataBean();
                        dataBean1.setDeviceId(Constants.DEVICEID);
                        actionBean.setData(dataBean1);
                        String userInfoJson = GsonUtils.getJson(actionBean);
                        Log.e("testaction9933==", userInfoJson);
                        webViewDetail.loadUrl("javascript:callback_getuserinfo  ( " + userInfoJson + ")");
                    }
                }
            });
        }
    }

    /**
     * Compares hosts ignoring case; a null current URL, a null recorded host or a URL with no host
     * all give false.
     */
    private boolean isTrustedPage() {
        String currentUrl = webViewDetail.getUrl();
        return currentUrl != null && trustedHost != null && trustedHost.equalsIgnoreCase(Uri.parse(currentUrl).getHost());
    }

    /**
     * Builds a comment entry with status 1 and a friendly time from now, using the stored avatar
     * and nickname, and passes it to callback_commentinfo.
     */
    private void commentSuccessUpdateWebView(final String commentContent) {
        if (webViewDetail != null) {
            Log.e("callback_commentinfo", "callback_commentinfo");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CommentSuccessUpdateWebBean bean = new CommentSuccessUpdateWebBean();
                    bean.setCode(1);
                    CommentSuccessUpdateWebBean.DataBean dataBean = new CommentSuccessUpdateWebBean.DataBean();
                    dataBean.setAvater(SpUtils.getString(mContext, "portrait", ""));
                    dataBean.setContent(commentContent);
                    dataBean.setNickname(SpUtils.getString(mContext, "nickName", ""));
                    dataBean.setStatus(1);
                    dataBean.setTime(DateUtils.friendly_time(DateUtils.getCurrentTime()));
                    bean.setData(dataBean);
                    String json = GsonUtils.getJson(bean);
                    webViewDetail.loadUrl("javascript:callback_commentinfo(" + json + ")");
                }
            });
        }
    }

    @Override
    protected String getFragmentName() {
        return null;
    }

    /**
     * Opens the dialog for the URL given in the page's "showmsgbox" action; called on the UI
     * thread.
     */
    private void showXieyi(String url) {
        new CustomXieyiDialog.Builder(mContext, url)
                .create().show();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.error("FragmentonPause==" + getId());
        isOnPause = true;
        // Marks that a pause happened, so onResume will nudge the page when the fragment returns.
        isLoadUrl = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-reads the entry source each time the fragment starts, because StopReadTime clears it
        // after each report.
        jpushIn = getArguments().getString("Jpush", "");
        StartReadTime();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each stop ends a reading session and sends its duration.
        StopReadTime();
    }

    /**
     * A cancelled Timer cannot schedule again, so StartReadTime always replaces it with a new one.
     */
    private Timer timer = new Timer();

    /**
     * Cancels any running timer and starts a new one whose first tick comes after 1.5 s, then one
     * each second. Example: visible for 5 s gives ticks at 1.5, 2.5, 3.5 and 4.5 s, so readSecond
     * is 4.
     */
    public void StartReadTime() {
        TimerTask task = new TimerTask() {
            public void run() {
                // Ticks run on the timer thread, so the count is changed through a main-looper
                // message instead.
                Message message = handler.obtainMessage();
                message.what = 1;
                message.obj = "";
                message.sendToTarget();
            }
        };
        timer.cancel();
        timer = new Timer();
        timer.schedule(task, 1500, 1000); // 1.5s后启动任务，每1s执行一次
    }

    /**
     * Stops counting, then reports this session with the read URL list and entry source, and
     * resets state for the next one.
     */
    public void StopReadTime() {
        timer.cancel();

        List<String> readHisUrl = new ArrayList<>();
        // Uses the cached read-URL list if one exists; otherwise the list holds only the current
        // article URL.
        String readHis = ACache.get(mContext).getAsString("GetUserReadNewsList");
        if (!TextUtils.isEmpty(readHis)) {
            UserReadUrls userReadUrls = GsonUtils.jsonToBean(readHis, UserReadUrls.class);
            readHisUrl.addAll(userReadUrls.getUrls());
        } else {
            readHisUrl.add(baseListBean.getUrl());
        }

        // Matches the entry source to a tracking constant; any unmatched value, empty included, is
        // reported as other.
        if (jpushIn.equals("Jpush")) {
            UserActionLogUtils.userActionRead(mContext, baseListBean.getNewsUrl(), baseListBean.getUrl(), readHisUrl, UserActionLogUtils.EP_Push, "", readSecond, "", userActionPosition);
        } else if (jpushIn.equals("Relative")) {
            UserActionLogUtils.userActionRead(mContext, baseListBean.getNewsUrl(), baseListBean.getUrl(), readHisUrl, UserActionLogUtils.EP_Related, "", readSecond, "", userActionPosition);
        } else if (jpushIn.equals("SearchContent")) {
            UserActionLogUtils.userActionRead(mContext, baseListBean.getNewsUrl(), baseListBean.getUrl(), readHisUrl, UserActionLogUtils.EP_Search, "", readSecond, "", userActionPosition);
        } else {
            UserActionLogUtils.userActionRead(mContext, baseListBean.getNewsUrl(), baseListBean.getUrl(), readHisUrl, UserActionLogUtils.EP_Other, "", readSecond, "", userActionPosition);
        }
        // Clears the source, the count and the cached URL list so the next session starts empty.
        jpushIn = "";
        readSecond = 0;
        ACache.get(mContext).put("GetUserReadNewsList", "");
    }

    /**
     * Bound to the main looper so every increment happens on one thread, whatever thread sends the
     * message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            readSecond++;
            Log.d("阅读计时", "已经阅读:" + readSecond + "秒");
        }
    };

}
