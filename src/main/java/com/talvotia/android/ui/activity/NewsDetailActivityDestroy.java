/*
 * Shows one article in a WebView with a bottom bar for back, audio, share, comment, like and next,
 * and talks to the page in both directions. The page calls webViewApp through the bridge named
 * "android" with a JSON action. The activity replies by evaluating javascript:callback_* functions
 * on the main thread. getData must run before initView, because initView and initWebview read the
 * baseListBean it builds. Like state is kept per newsUrl in a local table and sent to the server
 * on each toggle. The static ENTER_COUNT counts live instances, and reaching the bottom or tapping
 * next replaces this activity with a fresh instance.
 */
package com.talvotia.android.ui.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.eastday.android.R;

import com.talvotia.android.app.App;
import com.talvotia.android.bean.ActionUploadBean;
import com.talvotia.android.bean.ActionUploadUserinfoBean;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.GetContentImgBean;
import com.talvotia.android.bean.GetInfoBean;
import com.talvotia.android.bean.HaoWaiListBean;
import com.talvotia.android.customView.CommonDailog;
import com.talvotia.android.customView.CustomXieyiDialog;
import com.talvotia.android.customView.ScrollWebView;
import com.talvotia.android.customView.SharePop;
import com.talvotia.android.customView.SharePopBlockLink;
import com.talvotia.android.customView.WordSetPop;
import com.talvotia.android.db.MyHistoryDaoUtil;
import com.talvotia.android.db.ZanDetail;
import com.talvotia.android.db.ZanDetailDaoUtil;
import com.talvotia.android.event.RefreshFontSize;
import com.talvotia.android.event.RefreshWebview;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.radio.RadioPlayerUtil;
import com.talvotia.android.ui.view.SimpleAttachView;
import com.talvotia.android.utils.CommentUtil;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.OneKeyLoginUtils;
import com.talvotia.android.utils.ServiceSaveUtils;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.TestInterfaceUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.productFlavors.app.Constants;
import com.talvotia.productFlavors.app.Urls;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 头条详情
 */
public class NewsDetailActivityDestroy extends BaseActivity implements View.OnClickListener {
    /**
     * View references are filled by findViewById in initView, so handlers that touch them depend
     * on initView having run.
     */
    ImageView ivNewsDetailBack;
    LinearLayout llNewsDetailAudio;
    LinearLayout llNewsDetailDot;
    ScrollWebView webViewDetail;
    LinearLayout llNewsDetailComment;
    LinearLayout llNewsDetailTransmit;
    LinearLayout llNewsDetailZan;
    TextView tvNewDetailZan;
    ImageView ivNewsDetailZan;
    LinearLayout llNewsDetailNext;
    LinearLayout mLlNoNet;
    ProgressBar mProgressBar2;
    /**
     * Created in setOnClickListener and reused by every "addcomment" action, which only replaces
     * its send listener and shows it again.
     */
    CommonDailog commonDailog;
    SharePopBlockLink sharePopBlockLink;
    /**
     * The article being shown. getData builds it, the "getinfo" action overwrites its non-empty
     * fields, and like, comment, share and history all read newsUrl and title from it.
     */
    BaseListBean baseListBean;
    /**
     * Last like record read from the local table for baseListBean's newsUrl; null means this
     * article has never been liked or unliked on this device.
     */
    ZanDetail zanDetail;
    /**
     * Word-size code sent to the page: "1", "2" or "3". getFont sets it from the stored float, and
     * a value matching none of the three constants leaves the previous code, initially "2".
     */
    String fontSize = "2";

    private WebSettings webSettings;
    private Bundle bundle;
    private HaoWaiListBean.DataBean radioData;
    private boolean isplay;//判断是否正在播放 默认是没有博发的
    private boolean isDantiao;
    private App app;
    private SharePop sharePop;
    private WordSetPop wordSetPop;
    /**
     * Set once the scroll listener has launched the next article, so later scroll events before
     * finish() takes effect cannot start more instances.
     */
    private boolean isNextStarted;

    /**
     * Static, so it is shared by every instance. It goes up in onCreate and down in onDestroy, and
     * onBackPressed reads it.
     */
    public static int ENTER_COUNT = 0;//设计详情页计数


    /**
     * Reloads the current page when a RefreshWebview event is posted; ThreadMode.MAIN delivers it
     * on the UI thread as WebView requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onMessageEvent(RefreshWebview refreshWebview) {
        webViewDetail.reload();
    }

    /**
     * Resends the stored word size to the page whenever a RefreshFontSize event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshFontSize refreshFontSize) {
        getFont();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    /**
     * Caches the App singleton, whose attach flags the audio button and getAttach update, and
     * counts this instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = App.getInstance();
        ENTER_COUNT++;
        Log.e("WYH", "计数：" + ENTER_COUNT);
    }

    /**
     * Registration is guarded because EventBus rejects a second register of the same subscriber.
     * The activity then builds a fixed article bean whose newsUrl "myHistory" serves as the
     * history and like key until the page reports its own via "getinfo".
     */
    @Override
    protected void getData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //获取详情页下条数据
        getNextListData();

        bundle = getIntent().getExtras();

        // Intent extras are stored in the bundle field but are not read into the bean, so every
        // instance starts from these same values.
        baseListBean = new BaseListBean();
        baseListBean.setTitle("this is title");
        baseListBean.setNewsUrl("myHistory");
        baseListBean.setStyleType(6);
        List<String> imgUrl = new ArrayList<>();
        imgUrl.add("https://media-test.example/19238831.gif");
        baseListBean.setImgUrl(imgUrl);
        //测试 视频
        baseListBean.setUrl("https://news-test.example/article.html" );
        baseListBean.setPoster("https://media-test.example/19238831.gif");

    }

    @Override
    protected void initView() {
        //透明状态栏,字体黑色
        setImmersionBar(ImmersionBar_Light);

        // Bindings must come before initWebview, which loads the page and registers callbacks that
        // use mProgressBar2 and mLlNoNet.
        ivNewsDetailBack = (ImageView) findViewById(R.id.iv_news_detail_back);
        llNewsDetailAudio = (LinearLayout) findViewById(R.id.ll_news_detail_audio);
        llNewsDetailDot = (LinearLayout) findViewById(R.id.ll_news_detail_dot);
        webViewDetail = (ScrollWebView) findViewById(R.id.webview_detail);
        llNewsDetailComment = (LinearLayout) findViewById(R.id.ll_news_detail_comment);
        tvNewDetailZan = (TextView) findViewById(R.id.tv_new_detail_zan);
        llNewsDetailTransmit = (LinearLayout) findViewById(R.id.ll_news_detail_transmit);
        llNewsDetailZan = (LinearLayout) findViewById(R.id.ll_news_detail_zan);
        ivNewsDetailZan = (ImageView) findViewById(R.id.iv_news_detail_zan);
        llNewsDetailNext = (LinearLayout) findViewById(R.id.ll_news_detail_next);
        mLlNoNet=(LinearLayout)findViewById(R.id.ll_no_net);
        mProgressBar2 = (ProgressBar) findViewById(R.id.progressBar2);

        // Loading starts here, before listeners and like state are set up; the bridge can already
        // deliver actions while the rest of initView runs.
        initWebview();
        setOnClickListener();


        /** 添加到"我的历史"中 */
        if (!TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {
            // The server-side history add is sent only when a login token is stored; the local
            // save below runs whether or not one exists.
            TestInterfaceUtils.historyUnHistory(context, baseListBean.getNewsUrl(), 1);
        }
        // newsUrl is set again right before the local save, so the stored history entry carries
        // "myHistory" as its newsUrl.
        baseListBean.setNewsUrl("myHistory");

        LogUtils.error("historySAVE==" + GsonUtils.getJson(baseListBean));
        MyHistoryDaoUtil.saveMyHistory(baseListBean);


        //点赞状态初始化
        ZanDetail zanDetail = ZanDetailDaoUtil.queryZanDetail(baseListBean.getNewsUrl());
        // Initial like icon: a liked record shows the highlighted icon and colour, while a missing
        // record or one marked not liked shows the plain state.
        this.zanDetail = zanDetail;
        if (zanDetail != null) {
            if (zanDetail.getIsZan()) {
                ivNewsDetailZan.setImageResource(R.mipmap.iv_comment_detail_zan);
                tvNewDetailZan.setTextColor(context.getResources().getColor(R.color.service_clinder1));
            } else {
                ivNewsDetailZan.setImageResource(R.mipmap.iv_comment_detail_unzan);
                tvNewDetailZan.setTextColor(context.getResources().getColor(R.color.normalTitle));
            }
        } else {
            ivNewsDetailZan.setImageResource(R.mipmap.iv_comment_detail_unzan);
            tvNewDetailZan.setTextColor(context.getResources().getColor(R.color.normalTitle));
        }

    }

    /**
     * Routes all bottom-bar taps to onClick. It also creates commonDailog, which the "addcomment"
     * bridge action needs, so this must run before that action arrives.
     */
    private void setOnClickListener() {
        ivNewsDetailBack.setOnClickListener(this);
        llNewsDetailAudio.setOnClickListener(this);
        llNewsDetailDot.setOnClickListener(this);
        llNewsDetailComment.setOnClickListener(this);
        llNewsDetailTransmit.setOnClickListener(this);
        llNewsDetailZan.setOnClickListener(this);
        llNewsDetailNext.setOnClickListener(this);
        commonDailog = new CommonDailog(this);

    }

    /**
     * Dispatches bottom-bar taps by view id; ids not listed fall through and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_news_detail_back:
                finish();
                break;
            case R.id.ll_news_detail_audio:
                // Starts the fixed audio URL at position 0 and records in App that attach type 1
                // is playing and shown, for other screens to read.
                RadioPlayerUtil.getMediaPlayer().play(context, "https://media.example/55771035.mp3", 0);

                app.setAttachType(1);
                app.setAttachPlaying(true);
                app.setAttachShow(true);

                break;
            case R.id.ll_news_detail_dot:
                // The "more" button and the share button open the same SharePop with the same
                // bean, differing only in the mode argument, 2 here and 1 below. The instance is
                // kept in sharePop so onBackPressed can close it.
                sharePop = new SharePop();
                sharePop.showPopwindow(context,baseListBean,2);
                break;
            case R.id.ll_news_detail_comment:
                // The comment screen receives the current bean serialized under "baseListBean", so
                // it sees any fields the page has filled in via "getinfo".
                Bundle bundle = new Bundle();
                bundle.putSerializable("baseListBean", baseListBean);
                launch(NewsDetailCommentActivity.class, bundle);
                break;
            case R.id.ll_news_detail_transmit:
                sharePop = new SharePop();
                sharePop.showPopwindow(context,baseListBean,1);
                break;
            case R.id.ll_news_detail_zan:

                // Like toggle, decided by the stored record. Liked becomes unliked, stored false
                // and sent as 0; no record or not liked becomes liked, stored true and sent as 1.
                // For example, the first tap on a new article finds null and likes it, and a
                // second tap finds true and unlikes it.
                ZanDetail zanDetail = ZanDetailDaoUtil.queryZanDetail(baseListBean.getNewsUrl());
                this.zanDetail = zanDetail;
                if (zanDetail != null) {
                    if (zanDetail.getIsZan()) {
                        ivNewsDetailZan.setImageResource(R.mipmap.iv_comment_detail_unzan);
                        tvNewDetailZan.setTextColor(context.getResources().getColor(R.color.normalTitle));
                        ZanDetailDaoUtil.saveZanDetail(baseListBean.getNewsUrl(),false);
                        TestInterfaceUtils.zanUnZanDetail(context, baseListBean.getNewsUrl(), 0);
                    } else {
                        ivNewsDetailZan.setImageResource(R.mipmap.iv_comment_detail_zan);
                        tvNewDetailZan.setTextColor(context.getResources().getColor(R.color.service_clinder1));
                        ZanDetailDaoUtil.saveZanDetail(baseListBean.getNewsUrl(),true);
                        TestInterfaceUtils.zanUnZanDetail(context, baseListBean.getNewsUrl(), 1);
                    }
                } else {
                    ivNewsDetailZan.setImageResource(R.mipmap.iv_comment_detail_zan);
                    tvNewDetailZan.setTextColor(context.getResources().getColor(R.color.service_clinder1));
                    ZanDetailDaoUtil.saveZanDetail(baseListBean.getNewsUrl(),true);
                    TestInterfaceUtils.zanUnZanDetail(context, baseListBean.getNewsUrl(), 1);
                }

                break;
            case R.id.ll_news_detail_next:
                /**跳转下一条*/
                Intent intent_start = new Intent();
                // Opens a new instance with no extras and finishes this one, so the back stack
                // does not grow; the new instance rebuilds its article from getData.
                intent_start.setClass(this, NewsDetailActivityDestroy.class);
                startActivity(intent_start);
                overridePendingTransition(R.anim.activity_detail_open, R.anim.activity_detail_close);
                finish();
                break;


        }
    }

    private void initWebview() {
        // JavaScript must be on for the page to call webViewApp through the "android" bridge added
        // below.
        webSettings = webViewDetail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webViewDetail.removeJavascriptInterface("searchBoxJavaBridge_");
        // Appends a fixed suffix to the device's default user agent rather than replacing it.
        String ua = webSettings.getUserAgentString();
        webSettings.setUserAgentString(ua + "/eastplus");
        // Exposes this activity's @JavascriptInterface methods, of which webViewApp is the only
        // one, to page scripts as window.android.
        webViewDetail.addJavascriptInterface(this, "android");
        //隐藏滚动条
        webViewDetail.setVerticalScrollBarEnabled(false);
        webViewDetail.setHorizontalScrollBarEnabled(false);
        //webview滑动边缘发光效果去除
        webViewDetail.setOverScrollMode(View.OVER_SCROLL_NEVER);
        //允许访问ContentProvider内容
        webSettings.setAllowContentAccess(true);
        //设置是否启用数据库
        webSettings.setDatabaseEnabled(true);

        //设置是否启用DomStorage API,启用DomStroage API以允许站点使用session storage和local storage
        webSettings.setDomStorageEnabled(true);

        //设置是否启用应用缓存API
        webSettings.setAppCacheEnabled(true);
        //不保存密码
        webSettings.setSavePassword(false);
        //设置WebView是否保存数据
        webSettings.setSaveFormData(false);
        //支持viewport
        webSettings.setUseWideViewPort(true);
        //文字缩放比例固定为100%
        webSettings.setTextZoom(100);
        //设置WebView是否使用预览模式加载界面。
        webSettings.setLoadWithOverviewMode(true);
        //让系统知道网页适应手机的屏幕
        webSettings.setUseWideViewPort(true);

        // Hardware acceleration is set on the window, so it applies to every view in this
        // activity, not only the WebView.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        //混合内容采用兼容模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_COMPATIBILITY_MODE exists only from Lollipop; earlier versions keep
            // the WebView default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // On Android N and later the cache, including disk files, is cleared on every page open,
        // so the article is fetched fresh each time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.e("清", "111");
            webViewDetail.clearCache(true);
            Log.e("清", "222");
        }

        webViewDetail.setWebChromeClient(new WebChromeClient() {
            // Defers to the default behaviour, which shows the page's alert as a plain dialog.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                //接受JS弹出框的调用

                return super.onJsAlert(view, url, message, result);

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.info("webview进度" + newProgress);
                Log.e("webview进度", newProgress + "==");
                // The spinner is hidden once loading reaches 70 percent rather than 100, so the
                // page appears before it is fully done. For example, 69 keeps the spinner and 70
                // hides it.
                if (newProgress >= 70) {
                    if (mProgressBar2!=null){
                        mProgressBar2.setVisibility(View.GONE);
                    }
                }
            }
        });
        webViewDetail.setWebViewClient(new WebViewClient() {

            // Cancelling makes the load fail on any certificate error, and no no-network layout is
            // shown for it.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            // Legacy error callback. From API 23 the newer overload's super call forwards
            // main-frame errors here, so the early return keeps them from being handled twice.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (mProgressBar2!=null){
                    mProgressBar2.setVisibility(View.GONE);
                }
                if (Build.VERSION.SDK_INT >= 23) {
                    /** 23版本以后错误信息回调在onReceivedError2 */
                    return;
                }
                LogUtils.info("onReceivedError1", description);
                LogUtils.info("onReceivedError1", errorCode + "");
                // Unsupported-scheme, connect and unknown errors hide only the spinner; any other
                // code reveals the no-network layout.
                if (errorCode != WebViewClient.ERROR_UNSUPPORTED_SCHEME && errorCode != WebViewClient.ERROR_CONNECT && errorCode != WebViewClient.ERROR_UNKNOWN) {
                    if (mLlNoNet!=null&& mLlNoNet.getVisibility() != View.VISIBLE) {
                        mLlNoNet.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Runs for errors on any request, not only the main frame, so a failing image or
            // script can also reveal the no-network layout.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (mProgressBar2!=null){
                    mProgressBar2.setVisibility(View.GONE);
                }
                LogUtils.info("onReceivedError2", error.getDescription().toString());
                LogUtils.info("onReceivedError2", error.getErrorCode() + "");
                if (error.getErrorCode() != WebViewClient.ERROR_UNSUPPORTED_SCHEME && error.getErrorCode() != WebViewClient.ERROR_CONNECT && error.getErrorCode() != WebViewClient.ERROR_UNKNOWN) {
                    if (mLlNoNet!=null&& mLlNoNet.getVisibility() != View.VISIBLE) {
                        mLlNoNet.setVisibility(View.VISIBLE);
                    }
                }
            }

            // A finished load hides the no-network layout. Because onPageFinished also fires after
            // failed loads, that layout may be hidden again right after an error.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mLlNoNet!=null&& mLlNoNet.getVisibility() != View.GONE) {
                    mLlNoNet.setVisibility(View.GONE);
                }

            }

            // Returning true tells WebView the host handled the URL, and nothing here loads it, so
            // navigations started by the page do not change this WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });

        // The bean URL goes through UrlTranferUtil.getFinalUrl before loading, and the same
        // transform is applied in zgloadurl and for the "blockchain" image.
        LogUtils.info("loadUrl", UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));
        if (webViewDetail != null) {
            webViewDetail.loadUrl(UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));

        }

        //设置滑动事件监听
        webViewDetail.setOnCustomScroolChangeListener(new ScrollWebView.ScrollInterface() {
            // Detects reaching the bottom. Content height in pixels is getContentHeight times
            // getScale, and the visible bottom is view height plus scrollY.
            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                float webViewContentHeight = webViewDetail.getContentHeight() * webViewDetail.getScale();//webview的高度
                float webViewCurrentHeight = (webViewDetail.getHeight() + webViewDetail.getScrollY());// 当前webview的高度
                System.out.println("webViewContentHeight=" + webViewContentHeight);
                System.out.println("webViewCurrentHeight=" + webViewCurrentHeight);
                Log.e("testbottom", "2222");
                // Fires when fewer than 10 px remain. For example, 2000 × 1.5 = 3000 content
                // against 1800 + 1195 = 2995 leaves 5 px, so the next instance starts and this one
                // finishes.
                if (!isNextStarted && (webViewContentHeight - webViewCurrentHeight) < 10) {
                    isNextStarted = true;
                    System.out.println("WebView滑动到了底端");
                    Log.e("testbottom", "1111");
                    Intent intent_start = new Intent();
                    intent_start.setClass(NewsDetailActivityDestroy.this, NewsDetailActivityDestroy.class);
                    startActivity(intent_start);
                    overridePendingTransition(R.anim.activity_detail_open, R.anim.activity_detail_close);
                    finish();
                }
                // Only logs; since the visible bottom rarely exceeds the content height, this
                // matches most scroll positions, not just the bottom.
                if (webViewContentHeight >= webViewCurrentHeight) {
                    LogUtils.info("WebView滑动到了底端");
                    Log.e("testbottom", "333333");
                }
            }
        });

    }

    /**
     * On a new thread, sends a GET to the article URL with 5-second connect and read timeouts and
     * logs the status. Any exception is logged as 404, and the URL is then loaded into the WebView
     * whatever the status was.
     */
    private void zgloadurl() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int statusCode;
                try {
                    HttpParams httpParameters = new BasicHttpParams();
                    // Set the timeout in milliseconds until a connection is established.
                    int timeoutConnection = 5000;
                    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                    // Set the default socket timeout (SO_TIMEOUT)
                    // in milliseconds which is the timeout for waiting for data.
                    int timeoutSocket = 5000;

                    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

                    HttpClient client = new DefaultHttpClient(httpParameters);

                    // Create a method instance.
                    HttpGet method = new HttpGet(UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));

                    method.addHeader("Accept", "*/*");
                    method.addHeader("Charset", "utf-8");
                    HttpResponse response = client.execute(method);
                    statusCode = response.getStatusLine().getStatusCode();
                    LogUtils.info("H5自定义", "" + statusCode);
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
     * Called by page script through the "android" bridge on a WebView background thread, not the
     * UI thread. Branches that change views therefore go through runOnUiThread or App.mainHandler.
     * The action string selects the branch, and an unmatched action does nothing.
     */
    @JavascriptInterface
    public void webViewApp(final String json) {
        LogUtils.info("webViewApp", json);

        // Whole-message parse; every branch then reads the fields it needs from getContent.
        final GetInfoBean getInfoBean = GsonUtils.parseJsonToBean(json, GetInfoBean.class);
        //支持登录
        if (getInfoBean.getAction().equals("singin")) {
            // Login is requested only when no token is stored; a logged-in user gets no reply to
            // this action.
            LogUtils.info("webViewAppsingin", json);
            getInfoBean.getContent();
            if (TextUtils.isEmpty(SpUtils.getString(this, "token", ""))) {
                OneKeyLoginUtils.oneKeyLogin(this);
            }

        } else if (getInfoBean.getAction().equals("getwordsize")) {
            LogUtils.info("webViewAppgetwordsize", json);
            getInfoBean.getContent();
        } else if (getInfoBean.getAction().equals("getuserinfo")) {
            // Replies with the stored login fields via callback_getuserinfo.
            LogUtils.info("webViewAppgetuserinfo", json);
            callGetUserInfo();

        } else if (getInfoBean.getAction().equals("getinfo")) {
            // Sent by the page to describe the article. The reply pushes the word size, refreshes
            // the like icon for the current newsUrl, and then copies each non-empty field into
            // baseListBean.
            LogUtils.info("webViewAppgetinfo", json);

            final GetInfoBean.ContentBean content = getInfoBean.getContent();
            getFont();
            // The like record is read here, with the newsUrl held before this message's fields are
            // copied in below, so the icon reflects the earlier key.
            zanDetail = ZanDetailDaoUtil.queryZanDetail(baseListBean.getNewsUrl());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (zanDetail != null && zanDetail.getIsZan()) {
                        ivNewsDetailZan.setImageResource(R.mipmap.iv_comment_detail_zan);
                        tvNewDetailZan.setTextColor(context.getResources().getColor(R.color.service_clinder1));
                    } else {
                        ivNewsDetailZan.setImageResource(R.mipmap.iv_comment_detail_unzan);
                        tvNewDetailZan.setTextColor(context.getResources().getColor(R.color.normalTitle));
                    }

                }
            });
            // Each field is copied only when non-empty, so missing values keep whatever getData or
            // an earlier "getinfo" set.
            if (!TextUtils.isEmpty(content.getTitle())) {
                baseListBean.setTitle(content.getTitle());
            }
            if (!TextUtils.isEmpty(content.getNewsUrl())) {
                baseListBean.setNewsUrl(content.getNewsUrl());
            }
            if (!TextUtils.isEmpty(content.getNewsType())) {
                // newsType and videoSize must be decimal integer strings; Integer.valueOf throws
                // NumberFormatException on anything else and stops this branch.
                baseListBean.setNewsType(Integer.valueOf(content.getNewsType()));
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
            // The tags string is stored as a one-element list as received, without splitting.
            if (!TextUtils.isEmpty(content.getTags())) {
                List<String> tags = new ArrayList<>();
                tags.add(content.getTags());
                baseListBean.setTags(tags);
            }
            if (!TextUtils.isEmpty(content.getPoster())) {
                baseListBean.setPoster(content.getPoster());
            }
            if (!TextUtils.isEmpty(content.getShareUrl())) {
                baseListBean.setShareurl(content.getShareUrl());
            }

        } else if (getInfoBean.getAction().equals("waplink")) {
            // Opens a linked article: builds a fresh bean with the same non-empty-field rules as
            // "getinfo", without touching the current one.
            LogUtils.info("webViewAppwaplink", json);
            GetInfoBean.ContentBean content1 = getInfoBean.getContent();
            BaseListBean baseListBean11 = new BaseListBean();
            if (!TextUtils.isEmpty(content1.getTitle())) {
                baseListBean11.setTitle(content1.getTitle());
            }
            if (!TextUtils.isEmpty(content1.getNewsUrl())) {
                baseListBean11.setNewsUrl(content1.getNewsUrl());
            }
            if (!TextUtils.isEmpty(content1.getNewsType())) {
                baseListBean11.setNewsType(Integer.valueOf(content1.getNewsType()));
            }
            if (!TextUtils.isEmpty(content1.getUrl())) {
                baseListBean11.setUrl(content1.getUrl());
            }
            if (!TextUtils.isEmpty(content1.getTime())) {
                baseListBean11.setPublishTime(content1.getTime());
            }
            if (content1.getImageUrl() != null && content1.getImageUrl().size() > 0) {
                baseListBean11.setImgUrl(content1.getImageUrl());
            }
            if (!TextUtils.isEmpty(content1.getVideoUrl())) {
                baseListBean11.setVideoUrl(content1.getVideoUrl());
            }
            if (!TextUtils.isEmpty(content1.getVideoDuration())) {
                baseListBean11.setDuration(content1.getVideoDuration());
            }
            if (!TextUtils.isEmpty(content1.getVideoSize())) {
                baseListBean11.setVideoSize(Integer.valueOf(content1.getVideoSize()));
            }
            if (!TextUtils.isEmpty(content1.getTags())) {
                List<String> tags = new ArrayList<>();
                tags.add(content1.getTags());
                baseListBean11.setTags(tags);
            }
            if (!TextUtils.isEmpty(content1.getPoster())) {
                baseListBean11.setPoster(content1.getPoster());
            }
            if (!TextUtils.isEmpty(content1.getShareUrl())) {
                baseListBean11.setShareurl(content1.getShareUrl());
            }
            // A service record is saved only when service_data is present and its id is non-zero.
            if (content1.getService_data() != null && content1.getService_data().getId() != 0) {
                ServiceSaveUtils.saveUsedService(NewsDetailActivityDestroy.this, content1.getService_data().getId(), content1.getService_data().getUrl(), content1.getService_data().getIcon(), content1.getService_data().getName());
            }
            // The new instance receives the bean under "baseListBean", the same key the comment
            // screen uses.
            Bundle bundle11 = new Bundle();
            bundle11.putSerializable("baseListBean", baseListBean11);
            launch(NewsDetailActivityDestroy.class, bundle11);

        } else if (getInfoBean.getAction().equals("getcontentimg")) {
            // The content is serialized back to JSON and reparsed in startPicAct as
            // GetContentImgBean.
            LogUtils.info("webViewAppgetcontentimg1==", json);
            startPicAct(GsonUtils.getJson(getInfoBean.getContent()));

        } else if (getInfoBean.getAction().equals("blockchain")) {
            // Runs on the UI thread because it creates a popup. The image URL gets the same
            // getFinalUrl transform as the page URL, and the popup is kept in sharePopBlockLink so
            // back can close it.
            LogUtils.info("webViewAppblcokchain", json);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    baseListBean.setBlockChain(UrlTranferUtil.getFinalUrl(getInfoBean.getContent().getImg()));
                    sharePopBlockLink = new SharePopBlockLink();
                    sharePopBlockLink.showPopwindow(context, baseListBean);
                }
            });

        } else if (getInfoBean.getAction().equals("showmsgbox")) {
            // The dialog is built on the UI thread from the content URL.
            LogUtils.info("webViewAppshowmsgbox", json);
            final GetInfoBean.ContentBean content = getInfoBean.getContent();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showXieyi(content.getUrl());

                }
            });
        } else if (getInfoBean.getAction().equals("addcomment")) {
            // Each request replaces the dialog's send listener. Without a token the dialog closes
            // and login starts; otherwise the comment is posted against the current newsUrl and
            // title.
            LogUtils.info("webViewAppaddcomment", json);
            getInfoBean.getContent();


            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    commonDailog.setOnSendListener(new CommonDailog.OnSendListener() {
                        @Override
                        public void sendComment(String content) {
                            if (TextUtils.isEmpty(SpUtils.getString(activity, "token", ""))) {
                                commonDailog.dismiss();
                                OneKeyLoginUtils.oneKeyLogin(context);
                            } else {
                                CommentUtil.commitComment(activity, baseListBean.getNewsUrl(), content, baseListBean.getTitle());
                            }
                        }
                    });
                    commonDailog.show();
                }
            });
        } else if (getInfoBean.getAction().equals("preferenceclick")) {

            // Only shows a toast; preferenceClick is not called from here.
            LogUtils.info("webViewApppreferenceclick", json);
            getInfoBean.getContent();
            ZgToast.showZgToast("关注");

        } else if (getInfoBean.getAction().equals("preferencejson")) {
            LogUtils.info("webViewApppreferencejson", json);
            getInfoBean.getContent();
        } else if (getInfoBean.getAction().equals("zanclick")) {
            // Same toggle rule as the bottom-bar like button, plus it reports the new state to the
            // page: "1" after liking and "0" after unliking.
            LogUtils.info("webViewAppzanclick", json);
            getInfoBean.getContent();

            // The record is read on the bridge thread and then used inside the posted runnable
            // through the shared field.
            zanDetail = ZanDetailDaoUtil.queryZanDetail(baseListBean.getNewsUrl());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (zanDetail != null) {
                        if (zanDetail.getIsZan()) {
                            ivNewsDetailZan.setImageResource(R.mipmap.iv_comment_detail_unzan);
                            tvNewDetailZan.setTextColor(context.getResources().getColor(R.color.normalTitle));
                            ZanDetailDaoUtil.saveZanDetail(baseListBean.getNewsUrl(),false);

                            TestInterfaceUtils.zanUnZanDetail(context, baseListBean.getNewsUrl(), 0);

                            isClickZan("0");

                        } else {
                            ivNewsDetailZan.setImageResource(R.mipmap.iv_comment_detail_zan);
                            tvNewDetailZan.setTextColor(context.getResources().getColor(R.color.service_clinder1));
                            ZanDetailDaoUtil.saveZanDetail(baseListBean.getNewsUrl(),true);
                            TestInterfaceUtils.zanUnZanDetail(context, baseListBean.getNewsUrl(), 1);

                            isClickZan("1");

                        }
                    } else {
                        ivNewsDetailZan.setImageResource(R.mipmap.iv_comment_detail_zan);
                        tvNewDetailZan.setTextColor(context.getResources().getColor(R.color.service_clinder1));

                        ZanDetailDaoUtil.saveZanDetail(baseListBean.getNewsUrl(),true);

                        TestInterfaceUtils.zanUnZanDetail(context, baseListBean.getNewsUrl(), 1);

                        isClickZan("1");
                    }

                }
            });

        }

    }

    private void startPicAct(String json) {
        // Builds the arguments for the picture viewer: the image list as an array and the index as
        // a string.
        final GetContentImgBean getContentImgBean = GsonUtils.jsonToBean(json, GetContentImgBean.class);
        String[] imageUrls = new String[0];
        // An empty list, or one whose first URL is empty, sends an empty array. Otherwise the
        // whole list is copied, so ["a","b"] with index 1 sends two URLs and "1".
        if (getContentImgBean.getImgList().size() > 0 && !TextUtils.isEmpty(getContentImgBean.getImgList().get(0))) {
            imageUrls = new String[getContentImgBean.getImgList().size()];
            getContentImgBean.getImgList().toArray(imageUrls);
        }
        Bundle bundle1 = new Bundle();
        bundle1.putStringArray("imagelist", imageUrls);
        bundle1.putString("index", getContentImgBean.getIndex() + "");

        Intent intent = new Intent(NewsDetailActivityDestroy.this, WebPicAct.class);
        intent.putExtras(bundle1);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back closes the topmost overlay first, checked in this order: block-link poster, share
        // poster, share popup, word-size popup. Only when none is showing does it act on page
        // history.
        if (sharePopBlockLink != null && sharePopBlockLink.isShowing()) {
            ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(NewsDetailActivityDestroy.this, R.anim.poster_scale_no);
            sharePopBlockLink.getIv_make_poster().startAnimation(scaleAnimation);
            Log.e("onBackTest", "1111111");
            // The 600 ms delay lets the scale-out animation play before the popup is dismissed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sharePopBlockLink.dissmissTransparent();
                    sharePopBlockLink.dismiss();
                }
            }, 600);
        } else if (sharePop != null && sharePop.getSharePopPoster() != null && sharePop.getSharePopPoster().isShowing()) {
            // The poster is reached through sharePop on each access, so sharePop must still refer
            // to the same popup when the delayed dismiss runs.
            ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(NewsDetailActivityDestroy.this, R.anim.poster_scale_no);
            sharePop.getSharePopPoster().getIv_make_poster().startAnimation(scaleAnimation);
            Log.e("onBackTest", "222");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sharePop.getSharePopPoster().dismiss();
                    sharePop.getSharePopPoster().dissmissTransparent();
                }
            }, 600);


        } else if (sharePop != null && sharePop.isShowing()) {
            // The plain share and word-size popups close at once, with no animation or delay.
            Log.e("onBackTest", "1111111");
            sharePop.dissmissTransparent();
            sharePop.dismiss();
        } else if (sharePop != null && sharePop.wordSetPop != null && sharePop.wordSetPop.isShowing()) {
            sharePop.wordSetPop.dissmissTransparent();
            sharePop.wordSetPop.dismiss();
        } else if (ENTER_COUNT > 1) {
            //判断webview能否退出
            Log.e("testback2", "NOT_canGoBack1111");

            // Both ENTER_COUNT branches go back in WebView history when possible and finish the
            // activity otherwise; the count only changes which log lines appear.
            if (webViewDetail.canGoBack()) {

                Log.e("testback21", "NOT_canGoBack1111");

                webViewDetail.goBack();
            } else {
                Log.e("testback22", "NOT_canGoBack1111");

                finish();
            }
        } else {
            Log.e("详情页计数", "计数退出页面");

            Log.e("testback3", "NOT_canGoBack");
            if (webViewDetail.canGoBack()) {

                Log.e("testback31", "NOT_canGoBack1111");

                webViewDetail.goBack();
            } else {
                Log.e("testback32", "NOT_canGoBack1111");

                finish();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the increment in onCreate so ENTER_COUNT tracks instances still alive.
        ENTER_COUNT--;

    }

    /**
     * 获取详情页下条数据
     */
    private void getNextListData() {
        // The paging map is built here, but the request is sent to Urls.NEXTNEWS under the tag
        // "nextListData" without it.
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("currentPage", 1);
        stringObjectHashMap.put("pageSize", 20);
        NetReqUtils.getInstance(context).ReqGetAsyn(Urls.NEXTNEWS, "nextListData", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on OkHttp's callback thread. Reading the body with string() consumes it,
                // and failures are ignored.
                LogUtils.error("nextData==" + response.body().string());
            }
        });
    }

    /**
     * 字体改变
     */
    protected void getFont() {
        /**新闻详情页字体大小设置*/
        Log.e("word_set", SpUtils.getFloat(this, "fontSize", 2.0f)+"");
        // The stored float defaults to 2.0 and is compared by exact equality with the three
        // Constants percentages to pick code "1", "2" or "3".
        float f = SpUtils.getFloat(this, "fontSize", 2.0f);
        if (f == Constants.fontSizePercent1) {
            fontSize = "1";
        } else if (f == Constants.fontSizePercent2) {
            fontSize = "2";
        } else if (f == Constants.fontSizePercent3) {
            fontSize = "3";
        }
        // This method is called from the bridge thread during "getinfo", so the JavaScript call is
        // posted to the main thread through App.mainHandler.
        if (webViewDetail != null) {
            Log.e("fonthtml", "start33");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ActionUploadBean actionUploadBean = new ActionUploadBean();
                    ActionUploadBean.DataBean dataBean = new ActionUploadBean.DataBean();
                    actionUploadBean.setCode("1");
                    dataBean.setWordSize(fontSize);
                    dataBean.setFontFamily("1");
                    actionUploadBean.setData(dataBean);

                    String fontSizeAction = GsonUtils.getJson(actionUploadBean);

                    LogUtils.error("fontSize==" + fontSizeAction);
                    // Sends the serialized ActionUploadBean, with code "1", the word-size code and
                    // font family "1", into the page's callback_wordsize.
                    webViewDetail.loadUrl("javascript:callback_wordsize ( " + fontSizeAction + ")");
                }
            });

        }
    }

    /**
     * 关注取消关注接口
     */
    protected void preferenceClick(String content) {
        // Posts to the main thread and calls the page's callback_preferenceclick with a serialized
        // ActionUploadBean of code "1".
        if (webViewDetail != null) {
            Log.e("fonthtml", "start33");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ActionUploadBean actionUploadBean = new ActionUploadBean();
                    ActionUploadBean.DataBean dataBean = new ActionUploadBean.DataBean();
                    actionUploadBean.setCode("1");
                    dataBean.setIsclick("0");

                    String actionJson = GsonUtils.getJson(actionUploadBean);
                    webViewDetail.loadUrl("javascript:callback_preferenceclick  ( " + actionJson + ")");
                }
            });

        }
    }


    /**
     * 点赞统计接口
     */
    protected void isClickZan(final String content) {
        // Tells the page the new like state. content is "1" after liking and "0" after unliking,
        // as passed from the "zanclick" branch.
        if (webViewDetail != null) {
            Log.e("fonthtml", "start33");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ActionUploadBean actionUploadBean = new ActionUploadBean();
                    ActionUploadBean.DataBean dataBean = new ActionUploadBean.DataBean();

                    actionUploadBean.setCode("1");

                    dataBean.setIsclick(content);
                    actionUploadBean.setData(dataBean);

                    String fontSizeAction = GsonUtils.getJson(actionUploadBean);
                    webViewDetail.loadUrl("javascript:callback_zanclick  ( " + fontSizeAction + ")");

                }
            });

        }
    }


    /**
     * 客户端返回H5登录状态
     */
    protected void callGetUserInfo() {
        // Replies to "getuserinfo" with the login profile read from SpUtils, the device id and the
        // bound third-party names. Missing values become empty strings or false, so a logged-out
        // user sends an empty token.
        if (webViewDetail != null) {
            Log.e("fonthtml", "start33");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ActionUploadUserinfoBean actionUploadUserinfoBean = new ActionUploadUserinfoBean();
                    actionUploadUserinfoBean.setCode("1");
                    ActionUploadUserinfoBean.DataBean dataBean1 = new ActionUploadUserinfoBean.DataBean();
                    dataBean1.setMobile(SpUtils.getString(context, "mobile", ""));
                    dataBean1.setHasQuestion(SpUtils.getBoolean(context, "hasQuestion", false));
                    dataBean1.setDeviceId(Constants.DEVICEID);
                    dataBean1.setRealAuth(SpUtils.getBoolean(context, "realauth", false));//实名认证
                    dataBean1.setPortrait(SpUtils.getString(context, "portrait", ""));
                    dataBean1.setToken(SpUtils.getString(context, "token", ""));
                    dataBean1.setNickName(SpUtils.getString(context, "nickName", ""));//昵称
                    dataBean1.setGender(SpUtils.getString(context, "gender", ""));//性别
                    ActionUploadUserinfoBean.DataBean.ThirdBindInfoBean thirdBindInfoBean = new ActionUploadUserinfoBean.DataBean.ThirdBindInfoBean();
                    thirdBindInfoBean.setQq(SpUtils.getString(context, "qqName", ""));
                    thirdBindInfoBean.setWechat(SpUtils.getString(context, "wechatName", ""));
                    thirdBindInfoBean.setWeibo(SpUtils.getString(context, "sinaName", ""));
                    dataBean1.setThirdBindInfo(thirdBindInfoBean);
                    actionUploadUserinfoBean.setData(dataBean1);

                    String actionJson = GsonUtils.getJson(actionUploadUserinfoBean);
                    webViewDetail.loadUrl("javascript:callback_getuserinfo  ( " + actionJson + ")");

                }
            });
        }
    }

    /**
     * Builds the dialog from its Builder with the page-supplied URL and shows it; this must run on
     * the UI thread.
     */
    private void showXieyi(String url) {
        CustomXieyiDialog.Builder builder = new CustomXieyiDialog.Builder(this, url);
        CustomXieyiDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 挂载底部播放控件
     */
    public void getAttach(int type, boolean isplaying) {
        // Mounts the floating player view in the window's content FrameLayout. Either way the
        // result is one newly built SimpleAttachView with the given type and playing state, and
        // any existing one is removed first.
        FrameLayout fl = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
        if (fl != null) {
            boolean atta = false;
            // An attach view is recognised by its toString containing the class name, which the
            // default Object.toString provides.
            for (int i = 0; i < fl.getChildCount(); i++) {
                View v = fl.getChildAt(i);
                if (v.toString().contains("SimpleAttachView")) {
                    atta = true;
                }
            }
            if (!atta) {
                SimpleAttachView attach = new SimpleAttachView(this);
                attach.setLayoutParams(getParams_2());
                attach.init(1);
                attach.playing(type, isplaying);
                app.setAttachType(type);
                app.setAttachShow(true);
                app.setAttachPlaying(isplaying);
                fl.addView(attach);
            } else {
                removeAttach();
                SimpleAttachView attach = new SimpleAttachView(this);
                attach.setLayoutParams(getParams_2());
                attach.init(1);
                attach.playing(type, isplaying);
                app.setAttachType(type);
                app.setAttachShow(true);
                app.setAttachPlaying(isplaying);
                fl.addView(attach);
            }
        }
        // These flags are set again after the branch so App's attach state is updated even when
        // the content frame is not found.
        app.setAttachShow(true);
        app.setAttachType(type);
    }

    /**
     * 移除底部控件
     */
    public void removeAttach() {
        // Removes content-frame children whose toString contains "SimpleAttachView", matched the
        // same way getAttach detects them.
        FrameLayout fl = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
        if (fl != null) {
            for (int i = 0; i < fl.getChildCount(); i++) {
                View v = fl.getChildAt(i);
                if (v.toString().contains("SimpleAttachView")) {
                    fl.removeViewAt(i);
                }
            }
        }
    }

    /**
     * Places the attach view at the bottom right, sized to its content, with a 75 dp bottom margin
     * converted to pixels by SizeUtils.
     */
    private FrameLayout.LayoutParams getParams_2() {
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        fl.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        fl.setMargins(0, 0, 0, SizeUtils.dp2px(App.getInstance().getApplicationContext(), 75f));
        return fl;
    }
}
