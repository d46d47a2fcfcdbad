/*
 * Shows a service or activity page in a WebView and links the page to native login, sharing,
 * comments, likes and a read timer. getData reads the BaseListBean from the intent extras, starts
 * the read timer and registers for EventBus. initView reads the fields getData fills, sets up the
 * header for search or share mode and calls initWebview. initWebview loads an unpacked local HTML
 * copy if one exists, or else the remote URL, and exposes this activity to page script as
 * "android". Page script calls webViewApp with JSON actions, and replies go back by loading
 * "javascript:callback_..." URLs on the main handler. EventBus events for login, like toggles and
 * posted comments feed the same callbacks.
 */
package com.talvotia.android.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eastday.android.R;

import com.talvotia.android.app.App;
import com.talvotia.android.bean.ActionUploadBean;
import com.talvotia.android.bean.ActionUploadUserinfoBean;
import com.talvotia.android.bean.ActionUploadUserinfoNoLoginBean;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.CommentSuccessUpdateWebBean;
import com.talvotia.android.bean.ContentDetailsBundleData;
import com.talvotia.android.bean.GetContentImgBean;
import com.talvotia.android.bean.GetInfoBean;
import com.talvotia.android.customView.CommonDailog;
import com.talvotia.android.customView.CustomXieyiDialog;
import com.talvotia.android.customView.ScrollWebView;
import com.talvotia.android.customView.SharePop;
import com.talvotia.android.customView.SharePopBlockLink;
import com.talvotia.android.db.AddLikeUtil;
import com.talvotia.android.db.ZanDetail;
import com.talvotia.android.db.ZanDetailDaoUtil;
import com.talvotia.android.event.CommentSuccessUpdateWeb;
import com.talvotia.android.event.NewsRefreshLikeHeadWebView;
import com.talvotia.android.event.RefreshZanActivityStatusEvent;
import com.talvotia.android.event.RfreshLoginEvent;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.utils.CommentUtil;
import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.FaceAuthUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.HtmlUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NetworkUtil;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.OneKeyLoginUtils;
import com.talvotia.android.utils.ServiceSaveUtils;
import com.talvotia.android.utils.SoftInputUtil;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.TestInterfaceUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.android.utils.UserActionLogUtils;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.productFlavors.app.Constants;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述： 详情切换之服务和活动model处理类
 */

public class ActivityAndServiceDetail extends BaseActivity implements View.OnClickListener {
    /**
     * Header views bound by findViewById in initView. llTvWebviewClose starts hidden and is shown
     * once navigation leaves the starting URL, giving a one-tap exit that skips the WebView
     * history.
     */
    LinearLayout llGoAskDetailBack;
    LinearLayout llTvWebviewClose;
    RelativeLayout rlGoAskSearch;
    LinearLayout llGoAskHeadSearchBt;
    EditText etGoAskSearch;
    ImageView imgGoAskSearchDelete;
    LinearLayout llGoAskRightImg;
    ScrollWebView webViewActivity;
    TextView tvActivityDetailTitle;
    LinearLayout ll_news_detail_dot;
    LinearLayout mLlNoNet;
    ProgressBar mProgressBar2;
    View load_bg;
    /**
     * Extras of the launching intent. getData requires a BaseListBean under "baseListBean";
     * without it the getTitle call there throws.
     */
    private Bundle bundle;
    /**
     * The item on screen. The getinfo and webshare actions overwrite its fields in place, so later
     * sharing, comments and the read report use the values the page supplied.
     */
    BaseListBean baseListBean;
    String title;
    String searchContent;
    String type;
    String specialId;
    /**
     * Whole seconds counted by the handler, one per timer tick, while the screen is visible.
     * StopReadTime reports it and sets it back to zero.
     */
    int readSecond = 0;
    public boolean isStartLoadUrl = false;
    /**
     * Host of the first resolved URL, set in initWebview. isTrustedPage compares the current
     * page's host with it before user data is sent to the page.
     */
    private String trustedHost;
    /**
     * Created once in setOnClickListener and reused by every addcomment action, which sets a fresh
     * send listener each time.
     */
    CommonDailog commonDailog;
    /**
     * Read with no default, so it is null when the "name" extra is missing.
     */
    public String TagName = "";
    SharePop sharePop;
    /**
     * Value of the "Jpush" extra, or "" if absent. StopReadTime compares it with "SearchContent"
     * to choose the entry point it reports.
     */
    private String jpush;
    /**
     * Holds the page's full-screen video view while the WebView is hidden.
     */
    private FrameLayout mVideoContainer;
    /**
     * Kept from onShowCustomView so hideCustomView can tell the WebView the custom view is gone.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private WebSettings webSettings;
    /**
     * Last URL passed to shouldOverrideUrlLoading, and the target of the reachability probe in
     * onReceivedError. It stays null until the first overridden navigation.
     */
    private String tempUrl;
    String userActionPosition = "";
    /**
     * Font level sent to the page, one of "1", "2" or "3". It keeps its last value when the stored
     * scale matches none of the known constants.
     */
    String fontSize = "2";

    //阅读计时器开始定义
    private java.util.Timer timer = new java.util.Timer();
    /**
     * Bound to the main looper, so readSecond is only changed on the UI thread. Each message from
     * the timer task adds one second; the message's what and obj are ignored.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            readSecond++;
            Log.d("阅读计时", "已经阅读:" + readSecond + "秒");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Created by the blockchain action. closeDetail checks it before any other popup.
     */
    SharePopBlockLink sharePopBlockLink;
    /**
     * Stored like record for the current newsUrl, loaded by the zanclick action. It is null when
     * nothing is stored, which the event handler treats as not yet liked.
     */
    ZanDetail zanDetail;

    /**
     * After a login succeeds elsewhere, sends the page the new user info so it can update without
     * reloading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RfreshLoginEvent event) {
        if ("rfresh_login_success".equals(event.getType())) {
            callGetUserInfo();
        }
    }

    /**
     * Toggles the like state only when the event's URL matches this page's newsUrl, so open
     * screens showing other items ignore it. The state comes from zanDetail, which the zanclick
     * action loads just before posting the event. For example, a stored record with isZan true is
     * saved as false, reported as 0, and the page gets "0". A missing record counts as a new like
     * and produces "1".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshZanActivityStatusEvent event) {
        if (!TextUtils.isEmpty(event.getNewsUrl()) && event.getNewsUrl().equals(baseListBean.getNewsUrl())) {
            if (zanDetail != null) {
                if (zanDetail.getIsZan()) {
                    ZanDetailDaoUtil.saveZanDetail(baseListBean.getNewsUrl(), false);
                    TestInterfaceUtils.zanUnZanDetail(context, baseListBean.getNewsUrl(), 0);
                    isClickZan("0");
                } else {
                    ZanDetailDaoUtil.saveZanDetail(baseListBean.getNewsUrl(), true);
                    TestInterfaceUtils.zanUnZanDetail(context, baseListBean.getNewsUrl(), 1);
                    isClickZan("1");
                }
            } else {
                ZanDetailDaoUtil.saveZanDetail(baseListBean.getNewsUrl(), true);
                TestInterfaceUtils.zanUnZanDetail(context, baseListBean.getNewsUrl(), 1);
                isClickZan("1");
            }
        }
    }

    /**
     * Passes a newly posted comment to the page through callback_commentinfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentSuccessUpdateWeb commentSuccessUpdateWeb) {
        commentSuccessUpdateWebView(commentSuccessUpdateWeb.getCommentContent());
    }

    /**
     * Starts the read timer first, then registers with EventBus only if not already registered,
     * since a second register call throws. The extras must hold a serializable BaseListBean; the
     * other keys fall back to defaults, except "name".
     */
    @Override
    protected void getData() {
        StartReadTime();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bundle = getIntent().getExtras();
        baseListBean = (BaseListBean) bundle.getSerializable("baseListBean");
        title = baseListBean.getTitle();
        searchContent = bundle.getString("searchContent", "");
        type = bundle.getString("type", "");
        specialId = bundle.getString("specialId", "");
        jpush = bundle.getString("Jpush", "");
        TagName = bundle.getString("name");
        userActionPosition = bundle.getString("userActionPosition", "1-1");
        LogUtils.error("testService2===" + GsonUtils.getJson(baseListBean));
    }

    /**
     * Binds the views and picks the header mode from searchContent, which getData has already
     * read. It wires the search box listeners and then builds the WebView, which uses
     * baseListBean.
     */
    @Override
    protected void initView() {
        initStatusBar(BaseActivity.StatusBarType.VIEW, true, findViewById(R.id.viewStatusBar));
        mVideoContainer = findViewById(R.id.videoContainer);
        ll_news_detail_dot = findViewById(R.id.ll_news_detail_dot);
        llGoAskDetailBack = findViewById(R.id.ll_go_ask_detail_back);
        rlGoAskSearch = findViewById(R.id.rl_go_ask_search);
        llGoAskHeadSearchBt = findViewById(R.id.ll_go_ask_head_search_bt);
        etGoAskSearch = findViewById(R.id.et_go_ask_search);
        imgGoAskSearchDelete = findViewById(R.id.img_go_ask_search_delete);
        llGoAskRightImg = findViewById(R.id.ll_go_ask_right_img);
        webViewActivity = findViewById(R.id.webView_activity);
        tvActivityDetailTitle = findViewById(R.id.tv_activity_detail_title);
        llTvWebviewClose = findViewById(R.id.ll_tv_webview_close);
        // A non-empty searchContent switches the header to search mode: the search box and the ask
        // button are shown and the share dot is hidden. Otherwise only the share dot shows. The
        // title text is hidden in both modes.
        if (!TextUtils.isEmpty(searchContent)) {
            ll_news_detail_dot.setVisibility(View.GONE);
            rlGoAskSearch.setVisibility(View.VISIBLE);
            llGoAskHeadSearchBt.setVisibility(View.VISIBLE);
            etGoAskSearch.setVisibility(View.VISIBLE);
            llGoAskRightImg.setVisibility(View.VISIBLE);
            tvActivityDetailTitle.setVisibility(View.GONE);

        } else {
            ll_news_detail_dot.setVisibility(View.VISIBLE);
            rlGoAskSearch.setVisibility(View.GONE);
            llGoAskHeadSearchBt.setVisibility(View.GONE);
            etGoAskSearch.setVisibility(View.GONE);
            llGoAskRightImg.setVisibility(View.GONE);
            tvActivityDetailTitle.setVisibility(View.GONE);
        }
        mLlNoNet = findViewById(R.id.ll_no_net);
        load_bg = findViewById(R.id.load_bg);
        mProgressBar2 = findViewById(R.id.progressBar2);
        setOnClickListener();
        initWebview();
        // Clears the query and hides the clear icon. The text watcher below would also hide it
        // once the text becomes empty.
        imgGoAskSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etGoAskSearch.setText("");
                imgGoAskSearchDelete.setVisibility(View.GONE);
            }
        });
        // Opens the search list with the typed query plus the type and specialId this screen was
        // opened with, packed in a nested bundle under "Message". An empty query only shows a
        // toast.
        llGoAskHeadSearchBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(etGoAskSearch.getText().toString())) {
                    Intent intent = new Intent();
                    intent.setClass(context, GoAskSearchListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("searchContent", etGoAskSearch.getText().toString());
                    bundle.putString("type", type);
                    bundle.putString("specialId", specialId);
                    intent.putExtra("Message", bundle);
                    startActivity(intent);
                } else {
                    ZgToast.showZgToast("请输入搜索内容");
                }
            }
        });
        // Handles the keyboard's search key the same way as the search button, after hiding the
        // keyboard. It returns true only for IME_ACTION_SEARCH, so other editor actions keep their
        // default handling.
        etGoAskSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    SoftInputUtil.hideSoftInputFromWindow(activity, etGoAskSearch);
                    if (!TextUtils.isEmpty(etGoAskSearch.getText().toString())) {
                        Intent intent = new Intent();
                        intent.setClass(context, GoAskSearchListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("searchContent", etGoAskSearch.getText().toString());
                        bundle.putString("type", type);
                        bundle.putString("specialId", specialId);
                        intent.putExtra("Message", bundle);
                        startActivity(intent);
                    } else {
                        ZgToast.showZgToast("请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });

        // Shows the clear icon whenever the field holds at least one character.
        etGoAskSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    imgGoAskSearchDelete.setVisibility(View.VISIBLE);
                } else {
                    imgGoAskSearchDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Opens the soft keyboard as soon as the search field gains focus.
        etGoAskSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LogUtils.info("获取到焦点了");
                    //显示软键盘
                    SoftInputUtil.showSoftInputFromWindow(activity, etGoAskSearch);
                } else {
                    LogUtils.info("失去焦点了");
                }
            }
        });
    }

    /**
     * Routes the four header buttons to onClick. It also creates the comment dialog, which the
     * addcomment action needs to exist before it runs.
     */
    private void setOnClickListener() {
        llGoAskDetailBack.setOnClickListener(this);
        llGoAskRightImg.setOnClickListener(this);
        ll_news_detail_dot.setOnClickListener(this);
        llTvWebviewClose.setOnClickListener(this);
        commonDailog = new CommonDailog(this);
    }

    /**
     * Back goes through closeDetail, so popups and WebView history are handled first. The close
     * button calls finish directly. The ask button needs a stored token and starts one-key login
     * when it is missing. The share dot opens a new SharePop each time.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_go_ask_detail_back:
                closeDetail();
                break;
            case R.id.ll_go_ask_right_img:
                if (TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {//未登录
                    OneKeyLoginUtils.oneKeyLogin(context);
                } else {
                    launch(GoAskQuestionActivity.class);
                }
                break;
            case R.id.ll_news_detail_dot:
                sharePop = new SharePop();
                sharePop.showPopwindow(context, baseListBean, 1);
                break;
            case R.id.ll_tv_webview_close:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Configures the WebView before the first load. JavaScript, DOM storage, the database and the
     * app cache are enabled. Text zoom is fixed at 100, so the system font scale does not resize
     * the page; the font level is sent to the page through callback_wordsize instead.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebview() {
        webSettings = webViewActivity.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Removes any object the WebView itself registered under searchBoxJavaBridge_, so that
        // name is not reachable from page script.
        webViewActivity.removeJavascriptInterface("searchBoxJavaBridge_");
        String userAgent = webSettings.getUserAgentString();
        // Appends "/eastplus" to the default user agent, so pages and servers can tell requests
        // come from this app.
        webSettings.setUserAgentString(userAgent + "/eastplus");
        // From API 17 on, page script can call only the @JavascriptInterface methods of this
        // activity; webViewApp is the one method annotated.
        webViewActivity.addJavascriptInterface(this, "android");//本类对象映射到js的android对象
        webViewActivity.setVerticalScrollBarEnabled(false);
        webViewActivity.setHorizontalScrollBarEnabled(false);
        webViewActivity.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        // Wide viewport together with overview mode makes pages with a desktop-width layout scale
        // down to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setTextZoom(100);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // On Android 5.0 and above, compatibility mode allows some http resources to load on https
        // pages, where the platform default would block them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0+
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // On Android 7.0 and above, the cache is cleared each time this screen builds its WebView,
        // so page resources are fetched again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.e("清", "111");
            webViewActivity.clearCache(true);
            Log.e("清", "222");
        }
        // Handles full-screen video through showFullScreen and hideCustomView. Their exceptions
        // are caught, so the super calls still run.
        webViewActivity.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.info("webview进度" + newProgress);
                Log.e("webview进度", newProgress + "==");
            }


            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                try {
                    showFullScreen(view, callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                try {
                    hideCustomView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onHideCustomView();
            }

        });
        LogUtils.info("loadUrl", UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));
        webViewActivity.setWebViewClient(new MyWebViewClient(webViewActivity));
        if (webViewActivity != null) {
            trustedHost = Uri.parse(UrlTranferUtil.getFinalUrl(baseListBean.getUrl())).getHost();
            if (new File(HtmlUtils.unCompressDir, HtmlUtils.Url2Name(UrlTranferUtil.getFinalUrl(baseListBean.getUrl()) + ".html")).exists()) {
                LogUtils.info("loadUrl1111", UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));
                webViewActivity.loadUrl("file:///" + HtmlUtils.unCompressDir + HtmlUtils.Url2Name(UrlTranferUtil.getFinalUrl(baseListBean.getUrl())) + ".html");
            } else {
                LogUtils.info("loadUrl22222", UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));
                webViewActivity.loadUrl(UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));
            }
        }
    }

    /**
     * Bridge-aware client that shows and hides the loading overlay, shows the no-network view on
     * failures, routes navigations and serves bundled fonts.
     */
    private class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(ScrollWebView webView) {
            super(webView);
        }


        /**
         * Every page start, redirects included, shows the overlay and the spinner again.
         * onPageFinished and both error callbacks hide them.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            load_bg.setVisibility(View.VISIBLE);
            mProgressBar2.setVisibility(View.VISIBLE);
        }

        /**
         * Older error callback. It always hides the loading views. On API 23 and above it stops
         * there and leaves the rest to the request-based overload. Below that, only error code -2,
         * WebViewClient.ERROR_HOST_LOOKUP, shows the no-network view.
         */
        @TargetApi(23)
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            LogUtils.info("Error1111", description);
            LogUtils.info("Error1111", errorCode + "");
            if (mProgressBar2 != null) {
                mProgressBar2.setVisibility(View.GONE);
                load_bg.setVisibility(View.GONE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            LogUtils.info("Error1111", description);
            LogUtils.info("Error1111", errorCode + "");
            if (errorCode == -2) {
                if (mLlNoNet != null && mLlNoNet.getVisibility() != View.VISIBLE) {
                    mLlNoNet.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Called for a failed request. When the device reports a network, it sends a GET to
         * tempUrl and shows the no-network view only if that probe fails; a successful probe just
         * logs. When the device has no network, the no-network view appears unless the unpacked
         * local copy of the page exists. Exceptions thrown while starting the probe are only
         * logged.
         */
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError error) {
            super.onReceivedError(webView, webResourceRequest, error);
            LogUtils.info("Error2222", error.getDescription().toString());
            LogUtils.info("Error2222", error.getErrorCode() + "");
            if (mProgressBar2 != null) {
                mProgressBar2.setVisibility(View.GONE);
                load_bg.setVisibility(View.GONE);
            }
            if (NetworkUtil.isNetworkAvailable(context)) {


                try {
                    NetReqUtils.getInstance(context).ReqBaseGet(tempUrl, "服务详情", new okhttp3.Callback() {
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
                } catch (Exception e1) {
                    LogUtils.info("Error2222", "抛出错误:" + e1.toString());
                }
            } else {
                LogUtils.info("Error2222", "没网:");

                if (mLlNoNet != null && mLlNoNet.getVisibility() != View.VISIBLE && !(new File(HtmlUtils.unCompressDir, HtmlUtils.Url2Name(UrlTranferUtil.getFinalUrl(baseListBean.getUrl()) + ".html")).exists())) {
                    mLlNoNet.setVisibility(View.VISIBLE);
                }

            }
            LogUtils.info("Error2222", "End:");
        }

        /**
         * Records every navigation in tempUrl. It shows the close button once the URL differs from
         * the bean's raw url; that url is not resolved through UrlTranferUtil, so the two may
         * differ even on the first load.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.error("onReceivedError2===" + url);

            tempUrl = url;
            if (!baseListBean.getUrl().equals(tempUrl)) {
                llTvWebviewClose.setVisibility(View.VISIBLE);
            }

            // Logs only. An empty extra or UNKNOWN_TYPE means the navigation did not come from a
            // tapped link, as with a redirect.
            WebView.HitTestResult hit = view.getHitTestResult();
            //重定向
            if (TextUtils.isEmpty(hit.getExtra()) || hit.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
                Log.e("重定向", "重定向: " + hit.getType() + " && EXTRA（）" + hit.getExtra() + "------");
                Log.e("重定向", "GetURL: " + view.getUrl() + "\ngetOriginalUrl()" + view.getOriginalUrl());
                Log.d("重定向", "URL: " + url);
            }
            Log.d("测试重定向", url + ">>>>>>>>>>>>>>>>>>>>>>>>>>>");
            // Sends any scheme other than http or https to the system as an ACTION_VIEW intent;
            // for example, a "tel:" link opens the dialer. If no app can handle it, the exception
            // is caught and returning false lets the WebView try the URL itself.
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    ActivityAndServiceDetail.this.context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            String sdk = Uri.parse(url).getQueryParameter("sdk");
            if (!TextUtils.isEmpty(sdk) && sdk.equals("rmt")) {
                ContentDetailsBundleData data = new ContentDetailsBundleData();
                data.setTitle("商城");
                data.setTarget(url);
                ShopWebViewActivity.startContentDetailsActivity(data, ActivityAndServiceDetail.this);
                finish();
                return true;
            }
            view.loadUrl(url);
            return true;
        }

        /**
         * Any request whose URL contains one of the bold font file names is answered with the
         * bundled asset font/black_font_bold.TTF. The default font names get
         * font/black_font_default.TTF. If the asset cannot be opened, the response from super is
         * returned instead. Other URLs pass through unchanged.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {//该方法在Build.VERSION_CODES.LOLLIPOP以前有效，从Build.VERSION_CODES.LOLLIPOP起，建议使用shouldInterceptRequest(WebView, WebResourceRequest)
            WebResourceResponse webResourceResponse = super.shouldInterceptRequest(view, url);
            LogUtils.info("load intercept request", url);
            if (url != null && (url.contains("black_font_bold.TTF") || url.contains("FZSBold.ttf"))) {
                LogUtils.info("字体 request", url);
                try {
                    webResourceResponse = new WebResourceResponse("application/x-font-ttf", "UTF8", getAssets().open("font/black_font_bold.TTF"));
                } catch (IOException e) {
                    LogUtils.info("字体 request", e.getMessage());
                    e.printStackTrace();
                }
            } else if (url != null && (url.contains("black_font_default.TTF") || url.contains("FZSDefault.ttf"))) {
                LogUtils.info("字体 request", url);
                try {
                    webResourceResponse = new WebResourceResponse("application/x-font-otf", "UTF8", getAssets().open("font/black_font_default.TTF"));
                } catch (IOException e) {
                    LogUtils.info("字体 request", e.getMessage());
                    e.printStackTrace();
                }
            }
            return webResourceResponse;

        }

        /**
         * Hides the overlay and spinner that onPageStarted showed.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            load_bg.setVisibility(View.GONE);
            mProgressBar2.setVisibility(View.GONE);
        }


    }


    /**
     * The system back key follows the same order as the header back button.
     */
    @Override
    public void onBackPressed() {
        closeDetail();
    }

    /**
     * Closes the top-most layer first: the blockchain poster popup, then the share popup, then one
     * step of WebView history, and only then the activity. For example, after the page has
     * navigated twice, two back presses step back through history and a third finishes the screen
     * with the right-slide exit animation.
     */
    private void closeDetail() {

        if (sharePopBlockLink != null && sharePopBlockLink.isShowing()) {
            final ScaleAnimation animation = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.poster_scale_no);
            sharePopBlockLink.getIv_make_poster().startAnimation(animation);
            Log.e("onBackTest", "1111111");
            // Waits 600 ms before dismissing, so the shrink animation started on the poster can
            // play out.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sharePopBlockLink.dissmissTransparent();
                    sharePopBlockLink.dismiss();

                }
            }, 600);

        } else if (sharePop != null && sharePop.isShowing()) {
            sharePop.dissmissTransparent();
            sharePop.dismiss();
        } else if (webViewActivity.canGoBack()) {
            llTvWebviewClose.setVisibility(View.VISIBLE);
            webViewActivity.goBack();
        } else {
            finish();
            ((Activity) context).overridePendingTransition(R.anim.no_slide, R.anim.right_out);
        }

    }

    /**
     * Entry point for page script. The JSON carries an action name and a content object. WebView
     * calls it on its own bridge thread, not the UI thread, so branches that touch views or the
     * WebView post their work with runOnUiThread or App.mainHandler. An unknown action does
     * nothing beyond logging.
     */
    @JavascriptInterface
    public void webViewApp(String s) {
        LogUtils.info("webViewApp", s);
        GetInfoBean getInfoBean = GsonUtils.parseJsonToBean(s, GetInfoBean.class);
        // Starts one-key login only when no token is stored; a logged-in user gets no reply.
        if (getInfoBean.getAction().equals("signin")) {
            LogUtils.info("webViewAppsingin", s);
            getInfoBean.getContent();
            if (TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {//未登录
                OneKeyLoginUtils.oneKeyLogin(context);
            }
        } else if (getInfoBean.getAction().equals("getwordsize")) {
            LogUtils.info("webViewAppgetwordsize", s);
            getInfoBean.getContent();
        } else if (getInfoBean.getAction().equals("getuserinfo")) {
            LogUtils.info("webViewAppgetuserinfo", s);
            callGetUserInfo();
        } else if (getInfoBean.getAction().equals("getinfo")) {
            LogUtils.info("webViewAppgetinfo", s);
            GetInfoBean.ContentBean content = getInfoBean.getContent();
            if (!TextUtils.isEmpty(content.getTitle())) {
                baseListBean.setTitle(content.getTitle());
            }
            if (!TextUtils.isEmpty(content.getNewsUrl())) {
                baseListBean.setNewsUrl(content.getNewsUrl());
            }
            if (!TextUtils.isEmpty(content.getNewsType())) {
                baseListBean.setNewsType(Integer.valueOf(content.getNewsType()));
            }
            if (!TextUtils.isEmpty(content.getUrl())) {
                baseListBean.setUrl(content.getUrl());
            }
            if (!TextUtils.isEmpty(content.getTime())) {
                baseListBean.setPublishTime(content.getTime());
            }
            // Images are taken only while title, url or newsUrl is still empty after the merge.
            // For example, a page that sends all three has its image list ignored.
            if (TextUtils.isEmpty(baseListBean.getTitle()) || TextUtils.isEmpty(baseListBean.getUrl()) || TextUtils.isEmpty(baseListBean.getNewsUrl())) {
                if (content.getImageUrl() != null && content.getImageUrl().size() > 0) {
                    baseListBean.setImgUrl(content.getImageUrl());
                }
            }
            if (!TextUtils.isEmpty(content.getVideoUrl())) {
                baseListBean.setVideoUrl(content.getVideoUrl());
            }
            if (!TextUtils.isEmpty(content.getVideoDuration())) {
                baseListBean.setDuration(content.getVideoDuration());
            }
            if (!TextUtils.isEmpty(content.getVideoSize())) {
                baseListBean.setVideoSize(Integer.valueOf(content.getVideoSize()));
            }
            if (!TextUtils.isEmpty(content.getTags())) {
                List<String> list = new ArrayList<>();
                list.add(content.getTags());
                baseListBean.setTags(list);
            }
            if (!TextUtils.isEmpty(content.getPoster())) {
                baseListBean.setPoster(content.getPoster());
            }
            if (!TextUtils.isEmpty(content.getShareUrl())) {
                baseListBean.setShareurl(content.getShareUrl());
            }
            // A preference height of 0 leaves the stored height unchanged, in the same way empty
            // strings leave the other fields unchanged.
            if (content.getPreference() != null) {
                if (!TextUtils.isEmpty(content.getPreference().getPreferenceid())) {
                    baseListBean.setPreferenceId(content.getPreference().getPreferenceid());
                }
                if (!TextUtils.isEmpty(content.getPreference().getIcon())) {
                    baseListBean.setPreferenceIcon(content.getPreference().getIcon());
                }
                if (!TextUtils.isEmpty(content.getPreference().getTitle())) {
                    baseListBean.setPreferenceTitle(content.getPreference().getTitle());
                }
                if (content.getPreference().getHeight() != 0) {
                    baseListBean.setPreferenceHeight(content.getPreference().getHeight());
                }
            }
            // Sends the saved font level to the page once the page has identified itself.
            getFont();
        } else if (getInfoBean.getAction().equals("waplink")) {
            LogUtils.info("webViewAppwaplink1", s);
            GetInfoBean.ContentBean content = getInfoBean.getContent();
            BaseListBean baseListBean = new BaseListBean();
            if (!TextUtils.isEmpty(content.getTitle())) {
                baseListBean.setTitle(content.getTitle());
            }
            if (!TextUtils.isEmpty(content.getNewsUrl())) {
                baseListBean.setNewsUrl(content.getNewsUrl());
            }
            if (!TextUtils.isEmpty(content.getNewsType())) {
                baseListBean.setNewsType(Integer.valueOf(content.getNewsType()));
            } else {
                baseListBean.setNewsType(0);
            }
            if (!TextUtils.isEmpty(content.getUrl())) {
                baseListBean.setUrl(content.getUrl());
            }
            if (!TextUtils.isEmpty(content.getTime())) {
                baseListBean.setPublishTime(content.getTime());
            }
            if (content.getImageUrl() != null && content.getImageUrl().size() > 0) {
                baseListBean.setImgUrl(content.getImageUrl());
            }
            if (!TextUtils.isEmpty(content.getVideoUrl())) {
                baseListBean.setVideoUrl(content.getVideoUrl());
            }
            if (!TextUtils.isEmpty(content.getVideoDuration())) {
                baseListBean.setDuration(content.getVideoDuration());
            }
            if (!TextUtils.isEmpty(content.getVideoSize())) {
                baseListBean.setVideoSize(Integer.valueOf(content.getVideoSize()));
            }
            if (!TextUtils.isEmpty(content.getTags())) {
                List<String> list = new ArrayList<>();
                list.add(content.getTags());
                baseListBean.setTags(list);
            }
            if (!TextUtils.isEmpty(content.getPoster())) {
                baseListBean.setPoster(content.getPoster());
            }
            if (!TextUtils.isEmpty(content.getShareUrl())) {
                baseListBean.setShareurl(content.getShareUrl());
            }
            baseListBean.setOuterUrl(content.isOuterUrl());
            baseListBean.setOuterUrl(content.isOuterUrl());
            LogUtils.error("testService1==" + GsonUtils.getJson(baseListBean));

            //有服务数据则记录为已使用服务，再按新闻类型跳转
            if (content.getService_data() != null && content.getService_data().getId() != 0) {
                ServiceSaveUtils.saveUsedService(this, content.getService_data().getId(), content.getService_data().getUrl(), content.getService_data().getIcon(), content.getService_data().getName());
            }
            if (!NoDoubleClickUtils.isDoubleClick2()) {
                if (baseListBean.getNewsType() == 0) {
                    Intent intent = new Intent(context, ActivityAndServiceDetail.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("baseListBean", baseListBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, NewsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("baseListBean", baseListBean);
                    bundle.putString("Jpush", "Relative");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

        } else if (getInfoBean.getAction().equals("getcontentimg")) {
            LogUtils.info("webViewAppgetcontentimg1==", s);
            if (!NoDoubleClickUtils.isDoubleClick2()) {
                String json = GsonUtils.getJson(getInfoBean.getContent());
                startPicAct(json);
            }
        } else if (getInfoBean.getAction().equals("blockchain")) {
            LogUtils.info("webViewAppblcokchain", s);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    baseListBean.setBlockChain(UrlTranferUtil.getFinalUrl(getInfoBean.getContent().getImg()));
                    sharePopBlockLink = new SharePopBlockLink();
                    sharePopBlockLink.showPopwindow(context, baseListBean);
                }
            });


        } else if (getInfoBean.getAction().equals("showmsgbox")) {
            LogUtils.info("webViewAppshowmsgbox", s);
            final GetInfoBean.ContentBean content = getInfoBean.getContent();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showXieyi(content.getUrl());
                }
            });

        } else if (getInfoBean.getAction().equals("addcomment")) {
            LogUtils.info("webViewAppaddcomment", s);
            getInfoBean.getContent();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    commonDailog.setOnSendListener(new CommonDailog.OnSendListener() {
                        @Override
                        public void sendComment(String inputText) {
                            if (TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {//未登录
                                commonDailog.dismiss();
                                OneKeyLoginUtils.oneKeyLogin(context);
                            } else {
                                CommentUtil.commitComment(context, baseListBean.getNewsUrl(), inputText, baseListBean.getTitle());
                            }
                        }
                    });
                    commonDailog.show();
                }
            });

        } else if (getInfoBean.getAction().equals("preferenceclick")) {
            LogUtils.info("webViewApppreferenceclick", s);
            getInfoBean.getContent();
            if (!TextUtils.isEmpty(baseListBean.getPreferenceId())) {
                if (!TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {//已登录
                    if (AddLikeUtil.queryLike(Long.parseLong(baseListBean.getPreferenceId()))) {//取消点赞
                        TestInterfaceUtils.userClickPreferenceDetail(context, baseListBean, 0);
                        preferenceClick("0");
                        EventBus.getDefault().post(new NewsRefreshLikeHeadWebView(0, baseListBean.getPreferenceId()));
                    } else {//点赞
                        TestInterfaceUtils.userClickPreferenceDetail(context, baseListBean, 1);
                        preferenceClick("1");
                        EventBus.getDefault().post(new NewsRefreshLikeHeadWebView(1, baseListBean.getPreferenceId()));
                    }

                } else {
                    OneKeyLoginUtils.oneKeyLogin(context);
                }

            }
        } else if (getInfoBean.getAction().equals("preferencejson")) {
            // Accepted but only logged.
            LogUtils.info("webViewApppreferencejson", s);
            getInfoBean.getContent();

        } else if (getInfoBean.getAction().equals("zanclick")) {
            LogUtils.info("webViewAppzanclick",s);
            getInfoBean.getContent();
            zanDetail = ZanDetailDaoUtil.queryZanDetail(baseListBean.getNewsUrl());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new RefreshZanActivityStatusEvent(baseListBean.getNewsUrl()));
                }
            });
        } else if (getInfoBean.getAction().equals("showmsg")) {
            LogUtils.info("showmsg", s);
            if (!NoDoubleClickUtils.isDoubleClick2() && !TextUtils.isEmpty(getInfoBean.getContent().getMessage())) {
                ZgToast.showZgToast(getInfoBean.getContent().getMessage());
            }


        } else if (getInfoBean.getAction().equals("webshare")) {
            LogUtils.info("webshare", s);
            baseListBean.setTitle(getInfoBean.getContent().getTitle());
            baseListBean.setShareSubTitle(getInfoBean.getContent().getDescripiton());
            baseListBean.setUrl(getInfoBean.getContent().getUrl());
            baseListBean.setShareImg(getInfoBean.getContent().getImgUrl());
            if (!NoDoubleClickUtils.isDoubleClick2()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sharePop = new SharePop();
                        sharePop.showPopwindow(activity, baseListBean, 1);
                    }
                });
            }

        } else if (getInfoBean.getAction().equals("gotocommentlist")) {

            Bundle bundle = new Bundle();
            bundle.putSerializable("baseListBean", baseListBean);
            Intent intent = new Intent(activity, NewsDetailCommentActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);


        } else if (getInfoBean.getAction().equals("faceauthenfication")) {//人脸识别
            if (!NoDoubleClickUtils.isDoubleClick2()) {
                FaceAuthUtils.faceAuth(activity, webViewActivity);
            }
        } else if (getInfoBean.getAction().equals("goaskquestionview")) {
            if (!NoDoubleClickUtils.isDoubleClick2()) { //防止短时间内重复点击
                if (TextUtils.isEmpty(SpUtils.getString(activity, "token", ""))) {//未登录
                    OneKeyLoginUtils.oneKeyLogin(activity);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(activity, GoAskQuestionActivity.class);
                    activity.startActivity(intent);
                }
            }
        }
    }


    /**
     * Maps the stored scale, 1.0f by default, to a level by exact float equality with the three
     * constants, then posts the level with font family "1" to callback_wordsize. For example, a
     * stored value equal to Constants.fontSizePercent3 sends "3"; a value matching none of them
     * resends the previous level.
     */
    protected void getFont() {
        Log.e("word_set", "" + SpUtils.getFloat(context, "fontSize", 1.0f));
        float fontSizePercent = SpUtils.getFloat(context, "fontSize", 1.0f);
        if (fontSizePercent == Constants.fontSizePercent1) {
            fontSize = "1";
        } else if (fontSizePercent == Constants.fontSizePercent2) {
            fontSize = "2";
        } else if (fontSizePercent == Constants.fontSizePercent3) {
            fontSize = "3";
        }
        if (webViewActivity != null) {
            Log.e("fonthtml", "start33");
            // Posted to the main handler because getFont runs from the bridge thread and WebView
            // methods must be called on the UI thread.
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
                    webViewActivity.loadUrl("javascript:callback_wordsize ( " + json + ")");
                }
            });
        }
    }

    /**
     * Sends the new preference state, "1" for liked and "0" for cancelled, to
     * callback_preferenceclick on the main thread.
     */
    protected void preferenceClick(String type) {
        if (webViewActivity != null) {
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
                    webViewActivity.loadUrl("javascript:callback_preferenceclick(" + json + ")");
                }
            });
        }
    }


    /**
     * Sends the like state that the event handler chose, in the same "0"/"1" form, to
     * callback_zanclick.
     */
    protected void isClickZan(String zanType) {
        if (webViewActivity != null) {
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
                    LogUtils.error("testZanCLick==" + json);
                    webViewActivity.loadUrl("javascript:callback_zanclick(" + json + ")");
                }
            });
        }
    }

    //将用户信息回传给WebView
    protected void callGetUserInfo() {
        // The trust check runs inside the posted task, so it sees whatever page is loaded when the
        // task runs. A stored token decides between the full profile, which includes the token and
        // the third-party binding names, and the reply with only the device id. Both go to
        // callback_getuserinfo.
        if (webViewActivity != null) {
            Log.e("fonthtml", "start33");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isTrustedPage()) {
                        return;
                    }
                    if (!TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {//已登录
                        ActionUploadUserinfoBean bean = new ActionUploadUserinfoBean();
                        bean.setCode("1");
                        ActionUploadUserinfoBean.DataBean dataBean = new ActionUploadUserinfoBean.DataBean();
                        dataBean.setMobile(SpUtils.getString(context, "mobile", ""));
                        dataBean.setHasQuestion(SpUtils.getBoolean(context, "hasQuestion", false));
                        dataBean.setDeviceId(Constants.DEVICEID);
                        dataBean.setRealAuth(SpUtils.getBoolean(context, "realauth", false));
                        dataBean.setPortrait(SpUtils.getString(context, "portrait", ""));
                        dataBean.setToken(SpUtils.getString(context, "token", ""));
                        dataBean.setNickName(SpUtils.getString(context, "nickName", ""));
                        dataBean.setGender(SpUtils.getString(context, "gender", ""));
                        ActionUploadUserinfoBean.DataBean.ThirdBindInfoBean thirdBindInfoBean = new ActionUploadUserinfoBean.DataBean.ThirdBindInfoBean();
                        thirdBindInfoBean.setQq(SpUtils.getString(context, "qqName", ""));
                        thirdBindInfoBean.setWechat(SpUtils.getString(context, "wechatName", ""));
                        thirdBindInfoBean.setWeibo(SpUtils.getString(context, "sinaName", ""));
                        dataBean.setThirdBindInfo(thirdBindInfoBean);
                        bean.setData(dataBean);
                        String json = GsonUtils.getJson(bean);
                        webViewActivity.loadUrl("javascript:callback_getuserinfo(" + json + ")");
                    } else {//未登录
                        ActionUploadUserinfoNoLoginBean bean = new ActionUploadUserinfoNoLoginBean();
                        bean.setCode("1");
                        ActionUploadUserinfoNoLoginBean.DataBean dataBean = new ActionUploadUserinfoNoLoginBean.DataBean();
                        dataBean.setDeviceId(Constants.DEVICEID);
                        bean.setData(dataBean);
                        String json = GsonUtils.getJson(bean);
                        Log.e("开关16==", "===" + Constants.DEVICEID);
                        Log.e("testaction9911==", json + "====" + Constants.DEVICEID);
                        webViewActivity.loadUrl("javascript:callback_getuserinfo  ( " + json + ")");
                    }

                }
            });
        }
    }

    //本地缓存页或所开页面的域名才可取用户信息
    private boolean isTrustedPage() {
        Uri page = Uri.parse(String.valueOf(webViewActivity.getUrl()));
        return "file".equals(page.getScheme()) || trustedHost != null && trustedHost.equalsIgnoreCase(page.getHost());
    }

    //评论成功实时更新到WebView
    private void commentSuccessUpdateWebView(String commentContent) {
        // Builds the new comment from the stored avatar and nickname, a status of 1 and a friendly
        // form of the current time, then posts it to callback_commentinfo on the main thread.
        if (webViewActivity != null) {
            Log.e("callback_commentinfo", "callback_commentinfo");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CommentSuccessUpdateWebBean bean = new CommentSuccessUpdateWebBean();
                    bean.setCode(1);
                    CommentSuccessUpdateWebBean.DataBean dataBean = new CommentSuccessUpdateWebBean.DataBean();
                    dataBean.setAvater(SpUtils.getString(context, "portrait", ""));
                    dataBean.setContent(commentContent);
                    dataBean.setNickname(SpUtils.getString(context, "nickName", ""));
                    dataBean.setStatus(1);
                    dataBean.setTime(DateUtils.friendly_time(DateUtils.getCurrentTime()));
                    bean.setData(dataBean);
                    String json = GsonUtils.getJson(bean);
                    webViewActivity.loadUrl("javascript:callback_commentinfo(" + json + ")");
                }
            });
        }

    }

    /**
     * The image array stays empty unless the list has entries and its first entry is non-empty.
     * The index is passed as a string. For example, a list of two URLs with index 1 becomes a
     * two-element array and "1".
     */
    private void startPicAct(String json) {
        String[] strs = {};
        GetContentImgBean getContentImgBean = GsonUtils.jsonToBean(json, GetContentImgBean.class);
        if (getContentImgBean.getImgList().size() > 0 && !TextUtils.isEmpty(getContentImgBean.getImgList().get(0))) {
            strs = new String[getContentImgBean.getImgList().size()];
            getContentImgBean.getImgList().toArray(strs);
        }
        Bundle bundle = new Bundle();
        bundle.putStringArray("imagelist", strs);
        bundle.putString("index", getContentImgBean.getIndex() + "");
        Intent intent = new Intent(context, WebPicAct.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Builds and shows the agreement dialog for the given URL right away; it must run on the UI
     * thread, which is why showmsgbox posts it.
     */
    private void showXieyi(String content) {
        new CustomXieyiDialog.Builder(context, content).create().show();
    }


    /**
     * Stops counting and reports the time each time the screen leaves the foreground.
     */
    @Override
    public void onStop() {
        super.onStop();
        StopReadTime();
    }

    /**
     * Replaces the cancelled timer before scheduling, because a cancelled Timer throws
     * IllegalStateException on schedule.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        timer = new java.util.Timer();
        StartReadTime();
    }

    // 开始计时任务，并开启每隔1000毫秒执行一次的任务（阅读计时）
    public void StartReadTime() {
        // The first tick comes after 1.5 s, then one every second. For example, 10 s on screen
        // gives ticks at 1.5, 2.5 … 9.5 s, so 9 seconds are reported.
        TimerTask task = new TimerTask() {
            public void run() {
                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.obj = "";
                msg.sendToTarget();
            }

        };
        timer.schedule(task, 1500, 1000);
    }

    // 停止计时任务，并上报阅读时间
    public void StopReadTime() {
        // Cancels before reporting, so no tick can change readSecond during the report. The entry
        // point is EP_Search only for the "SearchContent" extra, and the bean's url goes in a
        // one-element recommendation list. Resetting to zero keeps each period on screen from
        // being counted again in the next report.
        timer.cancel();
        List<String> recommendNewsUrlList = new ArrayList<>();
        recommendNewsUrlList.add(baseListBean.getUrl());
        if (jpush.equals("SearchContent")) {
            UserActionLogUtils.userActionRead(context, baseListBean.getNewsUrl(), baseListBean.getUrl(), recommendNewsUrlList, UserActionLogUtils.EP_Search, "", readSecond, "", userActionPosition);//搜索页进去的
        } else {
            UserActionLogUtils.userActionRead(context, baseListBean.getNewsUrl(), baseListBean.getUrl(), recommendNewsUrlList, UserActionLogUtils.EP_Other, "", readSecond, "", userActionPosition);
        }
        readSecond = 0;//阅读时间重零
    }

    /**
     * Hides the WebView and shows the page's video view in the container. It keeps the callback
     * for hideCustomView, then flips the orientation.
     */
    public void showFullScreen(View view, WebChromeClient.CustomViewCallback callback) {
        webViewActivity.setVisibility(View.GONE);
        mVideoContainer.addView(view);
        mVideoContainer.setVisibility(View.VISIBLE);
        mCustomViewCallback = callback;
        fullScreen();
    }

    /**
     * Notifies the saved callback first, then restores the WebView, empties the container and
     * flips the orientation back.
     */
    public void hideCustomView() {
        if (mCustomViewCallback != null) mCustomViewCallback.onCustomViewHidden();
        webViewActivity.setVisibility(View.VISIBLE);
        mVideoContainer.removeAllViews();
        mVideoContainer.setVisibility(View.GONE);
        fullScreen();
    }

    /**
     * Flips the orientation from its current value instead of taking a target. show and hide
     * therefore undo each other: starting in portrait, showing a video turns the screen to
     * landscape with dark status bar text off, and hiding it returns to portrait.
     */
    public void fullScreen() {
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            /*全屏*/
            setStatusBarLightMode(false);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            /*退出全屏*/
            setStatusBarLightMode(true);
        }
    }

    /**
     * Layout with the header, WebView, video container, no-network view and loading overlay that
     * initView binds.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }
}
