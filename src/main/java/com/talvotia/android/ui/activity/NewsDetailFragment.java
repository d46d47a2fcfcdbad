/*
 * Shows one article in a WebView and bridges that page to the app in both directions. Page scripts
 * call webViewApp through the interface named android with a JSON action, and the fragment answers
 * by loading javascript:callback_* URLs built from Gson beans on App.mainHandler; EventBus events
 * from other screens feed the same callbacks. A Timer-driven main-looper handler counts reading
 * seconds, which onStop reports with a source picked from the Jpush argument. The page's
 * getUserLocation action starts a chain of domain-list check, prompt dialog, network location,
 * geocoding and weather request, relayed through DdHandler. loadData and every callback rely on
 * baseListBean and the views that init binds, so init has to run first.
 */
package com.talvotia.android.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import cn.eastday.android.R;

import com.talvotia.android.app.App;
import com.talvotia.android.bean.ActionUploadBean;
import com.talvotia.android.bean.ActionUploadUserinfoBean;
import com.talvotia.android.bean.ActionUploadUserinfoNoLoginBean;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.CommentSuccessUpdateWebBean;
import com.talvotia.android.bean.DomainNameGPS;
import com.talvotia.android.bean.GetContentImgBean;
import com.talvotia.android.bean.GetInfoBean;
import com.talvotia.android.bean.LocationData;
import com.talvotia.android.bean.UserReadUrls;
import com.talvotia.android.bean.Userlocation;
import com.talvotia.android.bean.WeatherRsp;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.customView.CommonDailog;
import com.talvotia.android.customView.CustomXieyiDialog;
import com.talvotia.android.customView.ScrollWebView;
import com.talvotia.android.customView.SharePop;
import com.talvotia.android.customView.SharePopBlockLink;
import com.talvotia.android.customView.VerticalDampenScrollView;
import com.talvotia.android.db.AddLikeUtil;
import com.talvotia.android.db.MyHistoryDaoUtil;
import com.talvotia.android.db.ZanDetail;
import com.talvotia.android.db.ZanDetailDaoUtil;
import com.talvotia.android.event.CommentSuccessUpdateWeb;
import com.talvotia.android.event.LoginRefreshLikeDetailEvent;
import com.talvotia.android.event.NewsRefreshLikeHeadWebView;
import com.talvotia.android.event.NextDetailNewsEvent;
import com.talvotia.android.event.OpenCloseEvent;
import com.talvotia.android.event.PermissonEvent;
import com.talvotia.android.event.PermissonEvent2;
import com.talvotia.android.event.RefreshFontSize;
import com.talvotia.android.event.RefreshLikeTitleIcon;
import com.talvotia.android.event.RefreshNewsDetailHeadScroll;
import com.talvotia.android.event.RefreshWebview;
import com.talvotia.android.event.RefreshZanInnerStatusEvent;
import com.talvotia.android.event.RefreshZanOuterStatusEvent;
import com.talvotia.android.event.RfreshLoginEvent;
import com.talvotia.android.frame.BaseFragment;
import com.talvotia.android.ui.view.CustomMessageDialog;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.CommentUtil;
import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.DensityUtils;
import com.talvotia.android.utils.FaceAuthUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.HtmlUtils;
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
import com.talvotia.productFlavors.app.Urls;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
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
 * Per-article state lives in the fields below and is touched from three kinds of thread: the main
 * thread (lifecycle, EventBus MAIN handlers, posted runnables), the WebView's JavaScript bridge
 * thread (webViewApp) and the location worker thread started in onLocationChanged.
 */
public class NewsDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Rotated to 180 degrees when the bottom is reached and a next article exists, and back to 0
     * when isBottom posts the next-article event.
     */
    ImageView iv_detail_next_page; //左上角的操作栏

    /**
     * Wraps the WebView; its change, bottom and animator listeners drive the head refresh, the
     * arrow rotation and NextDetailNewsEvent. Until the first progress callback its touch listener
     * swallows every touch, so it cannot scroll.
     */
    VerticalDampenScrollView scrollDetailBottomDamping;

    ScrollWebView webViewDetail; //显示H5的webview
    LinearLayout mLlNoNet;
    ProgressBar mProgressBar2;
    /**
     * Looked up in the host activity rather than in this fragment's layout, so the activity layout
     * must contain video_detail_full; showFullScreen places the page's full-screen view inside it.
     */
    private FrameLayout mVideo_detail_full;

    /**
     * Host of the final remote article URL, set in initWebview before anything loads, even when a
     * cached file is shown instead; isTrustedPage compares it with the current page host ignoring
     * case, and while it is null only file pages pass.
     */
    private String trustedHost;
    /**
     * Created once in init and reused for every addcomment action; each action replaces its send
     * listener before showing it.
     */
    CommonDailog commonDailog;
    private WebSettings webSettings;
    /**
     * Last ZanDetail record read for the current newsUrl, or null when none is stored. The toggle
     * branch of the RefreshZanInnerStatusEvent handler flips from this cached value without
     * reading it again, so the zanclick action re-queries it before each post.
     */
    ZanDetail zanDetail;
    View load_bg;

    private Bundle bundle;

    private SharePop sharePop;
    SharePopBlockLink sharePopBlockLink;

    /**
     * 阅读计时
     */
    int readSecond = 0;
    /**
     * Arrives through the arguments and is then mutated in place: the getinfo and webshare actions
     * overwrite its fields, and StopReadTime, the history save, share popups and the comment
     * screen all read whatever values it holds at that moment.
     */
    public BaseListBean baseListBean;
    View view_damp_bottom;
    /**
     * Set only by the bottom animation callback when a next article exists; once set it stays true
     * for this fragment instance, so every later bottom report posts NextDetailNewsEvent again.
     */
    public boolean slideBottom = false;

    /**
     * True from onPause until onResume, and also set as soon as the next-article event is posted;
     * while true, scroll changes stop posting RefreshNewsDetailHeadScroll.
     */
    private boolean isOnPause = false;

    /**
     * Ensures the one-time zero-delay hide of the loading background and progress bar happens on
     * the first progress callback only.
     */
    private boolean isStartLoadUrl = false;

    // 定位服务 ---------start----------
    private LocationManager locationManager2; //定位控制（新）
    /**
     * City name sent as the weather query parameter. StartLocation fills in a default right after
     * requesting updates, geocoding later replaces it with the locality minus its trailing 市, and
     * a weather response can replace it again.
     */
    private String mLocationCity = "";
    /**
     * Written on the location worker thread from each network fix and read on the main thread; a
     * value of exactly 0 in either coordinate is treated as no fix by callback_userlocation and by
     * getWeather.
     */
    private double Latitude; // 维度
    private double Longitude;// 经度
    private String locality;// 当前城市
    /**
     * Set when the first weather response arrives; after that, later fixes still report
     * coordinates to the page but no longer request weather or stop updates.
     */
    public boolean isWeatherSuccess = false; //当前天气成功
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the fragment; the network callbacks below send their results through it
     * instead of touching state directly.
     */
    private DdHandler hd = new DdHandler();
    /**
     * Message what codes that DdHandler switches on; the four values only have to differ from each
     * other.
     */
    private static final int WEATHER_SUCCESS = 62321; //天气成功
    private static final int WEATHER_FAIL = 62320; //天气失败
    private static final int DomainNameGPS_SUCCESS = 36421; //域名白名单成功
    private static final int DomainNameGPS_FAIL = 46320; //域名白名单失败
    /**
     * Domain list taken from the latest successful response or, after a failure, from the copy
     * cached in ACache; isDomainNameGPS matches the article host against it.
     */
    private List<String> domainNameGPSs; //白名单集合
    /**
     * Held in a field so stopLocation can pass the very same instance to removeUpdates.
     */
    private LocationListener locationListener2; // 定位监听 2新
    //------------------------------定位服务 END ---------------------


    private String jpush; // Jpush推送进来
    /**
     * Read from the "name" argument with no default, so it stays null when the caller omits it.
     */
    public String TagName = "";
    /**
     * Defaults to "1-1" when the argument is absent and is passed unchanged to every read report
     * in StopReadTime.
     */
    String userActionPosition = "";

    /**
     * Level sent to the page as wordSize. getFont rewrites it to "1", "2" or "3"; when the stored
     * scale equals none of the three constants it keeps its previous value, starting from "2".
     */
    String fontSize = "2";

    /**
     * Replaced by a fresh instance on every StartReadTime, because a java.util.Timer cannot
     * schedule again once cancelled.
     */
    private Timer timer = new Timer();
    /**
     * Bound to the main looper, so readSecond is only ever incremented on the main thread even
     * though the Timer task runs on the Timer's own thread. Every message adds exactly one second
     * whatever its what value.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            readSecond++;
            Log.d("阅读计时", "已经阅读:" + readSecond + "秒");
        }
    };

    /**
     * Reloads whatever URL is current, so a page shown from the cached file reloads that file
     * rather than the remote article.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshWebview messageEvent) {
        webViewDetail.reload();

    }

    /**
     * Recomputes the level from stored preferences and pushes it to the page through
     * callback_wordsize.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshFontSize messageEvent) {
        getFont();

    }


    /**
     * A tab position of -1 means location permission was refused and nothing happens; any other
     * value starts network location, which is the only place StartLocation is called from.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PermissonEvent2 messageEvent) {
        LogUtils.info("交互", "-- Fragment 获取 结果 --");
        if (messageEvent != null) {
            if (messageEvent.getmTabPosition() == -1) {
                //无权限
                LogUtils.info("交互", "-- Fragment 获取 -1 --无权限");
            } else {
                //有权限
                StartLocation();
                LogUtils.info("交互", "-- Fragment 获取 1 有权限");
            }
        }
    }

    /**
     * Pushes the current preference state to the page and broadcasts it to the head view, only
     * when the article has a preferenceId and a token is stored. preferenceId must be a decimal
     * number, or Long.parseLong throws NumberFormatException on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginRefreshLikeDetailEvent messageEvent) {
        if (!TextUtils.isEmpty(baseListBean.getPreferenceId()) && !TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
            boolean isClick = AddLikeUtil.queryLike(Long.parseLong(baseListBean.getPreferenceId()));
            if (isClick) {
                preferenceClick("1");
                EventBus.getDefault().post(new NewsRefreshLikeHeadWebView(1, baseListBean.getPreferenceId()));
            } else {
                preferenceClick("0");
                EventBus.getDefault().post(new NewsRefreshLikeHeadWebView(0, baseListBean.getPreferenceId()));
            }
        }
    }


    /**
     * Ignores events for other articles by comparing newsUrl. outerOrInner 1 means the stored
     * record changed elsewhere, so it is reread and the page is told; any other value is a tap
     * from this page and toggles the state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshZanInnerStatusEvent messageEvent) {
        if (!TextUtils.isEmpty(messageEvent.getNewsUrl())) {
            if (messageEvent.getNewsUrl().equals(baseListBean.getNewsUrl())) {
                if (messageEvent.getOuterOrInner() == 1) {//外部发送过来，数据库改变的事件，修改内部状态
                    if (!TextUtils.isEmpty(messageEvent.getNewsUrl())) {
                        zanDetail = ZanDetailDaoUtil.queryZanDetail(messageEvent.getNewsUrl());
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
                } else {//内部点赞，通知外部点赞
                    // Toggle from the cached zanDetail: a stored true is saved as false and
                    // reported as 0, anything else becomes true and 1. A null record counts as not
                    // set, so the first tap always stores true.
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
                    // Tells other screens about the new state through a different event type, so
                    // this handler is not re-entered by its own post.
                    EventBus.getDefault().post(new RefreshZanOuterStatusEvent(baseListBean.getNewsUrl(), 2));
                }
            }
        }
    }

    /**
     * Reacts only to the "rfresh_login_success" type; it first resends user info to the page, then
     * syncs preference state the same way the LoginRefreshLikeDetailEvent handler does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RfreshLoginEvent messageEvent) {
        if ("rfresh_login_success".equals(messageEvent.getType())) {
            callGetUserInfo();
            if (!TextUtils.isEmpty(baseListBean.getPreferenceId()) && !TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
                boolean isClick = AddLikeUtil.queryLike(Long.parseLong(baseListBean.getPreferenceId()));
                if (isClick) {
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
    public void onMessageEvent(CommentSuccessUpdateWeb messageEvent) {
        // Forwards the posted comment text to the page through callback_commentinfo together with
        // the stored avatar and nickname.
        commentSuccessUpdateWebView(messageEvent.getCommentContent());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_news_detail_fragment_test;
    }

    @Override
    protected String getFragmentName() {
        return null;
    }

    @Override
    protected void init() {
        StartReadTime();
        Bundle arguments = getArguments();
        baseListBean = (BaseListBean) arguments.getSerializable("baseListBean");
        // Defaults to an empty string so the equals checks in initWebview and StopReadTime never
        // meet null.
        jpush = arguments.getString("Jpush", "");
        TagName = arguments.getString("name");
        userActionPosition = arguments.getString("userActionPosition", "1-1");
        LogUtils.error("nextdata==" + jpush + "====" + GsonUtils.getJson(baseListBean));
        commonDailog = new CommonDailog(mContext);

        // Registering the same subscriber twice makes EventBus throw, so the check lets init run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        scrollDetailBottomDamping = (VerticalDampenScrollView) layout.findViewById(R.id.scroll_detail_bottom_damping);
        webViewDetail = (ScrollWebView) layout.findViewById(R.id.webview_detail);
        // Taken from the activity, not from layout, so it is null if the host activity lacks that
        // id.
        mVideo_detail_full = (FrameLayout) getActivity().findViewById(R.id.video_detail_full);
        mLlNoNet = layout.findViewById(R.id.ll_no_net);
        load_bg = layout.findViewById(R.id.load_bg);
        mProgressBar2 = layout.findViewById(R.id.progressBar2);
        view_damp_bottom = layout.findViewById(R.id.view_damp_bottom);  //蓝色的隐藏，后到底才出来
        iv_detail_next_page = (ImageView) layout.findViewById(R.id.iv_detail_next_page);
        // Returning true consumes every touch, blocking scrolling until onProgressChanged installs
        // a listener that returns false.
        scrollDetailBottomDamping.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

    }

    @Override
    protected void loadData() {
        LogUtils.error("detailJson==" + GsonUtils.getJson(baseListBean));
        initWebview();
        if (!TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
            // A plain new Handler() binds to the calling thread's looper; the 500 ms delay only
            // postpones the history call, and the newsUrl check runs when it fires.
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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_detail_next_page:
                break;
        }
    }

    // 初始化Webview
    private void initWebview() {
        // Applies the settings, installs the chrome and bridge clients, picks the cached copy or
        // the remote URL, then attaches the three scroll callbacks.
        webSettings = webViewDetail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Older WebView builds add searchBoxJavaBridge_ on their own; removing it leaves android,
        // added below, as the object page script sees.
        webViewDetail.removeJavascriptInterface("searchBoxJavaBridge_");
        String userAgent = webSettings.getUserAgentString();
        // Appends /eastplus to the default agent string; anything on the server or page keyed on
        // that suffix depends on this exact text.
        userAgent += "/eastplus";
        webSettings.setUserAgentString(userAgent);
        // Exposes this fragment to page script as window.android; only methods annotated
        // @JavascriptInterface, here webViewApp, can be called from the page.
        webViewDetail.addJavascriptInterface(this, "android");
        // 去除滚动条,不影响滑动(隐藏滚动条)
        webViewDetail.setVerticalScrollBarEnabled(false);
        webViewDetail.setHorizontalScrollBarEnabled(false);
        webViewDetail.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setDatabaseEnabled(true); // 开启 database storage API 功能
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSettings.setAppCacheEnabled(true); // 开启 Application Caches 功能
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);// 关键点
        // Pins page text at 100% so the system font scale does not resize it; the reading size is
        // applied through callback_wordsize instead.
        webSettings.setTextZoom(100);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets pages served over https still load some http subresources, which the default
            // mode on newer releases would block.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.e("清", "111");
            // Empties the WebView cache, disk files included, every time the view is set up on
            // Android 7.0 and later.
            webViewDetail.clearCache(true);
            Log.e("清", "222");
        }
        webViewDetail.setWebChromeClient(new WebChromeClient() {    // Webview进度条
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            // Fires many times during one load, and each call rereads the ZanDetail record and
            // resends font size, so the page receives those callbacks repeatedly while loading.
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


                //  字体大小
                getFont();
                // The flag makes this zero-delay hide happen once; the check below also hides the
                // overlay directly on any positive progress.
                if (!isStartLoadUrl) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            load_bg.setVisibility(View.GONE);
                            mProgressBar2.setVisibility(View.GONE);
                        }
                    }, 0);
                    isStartLoadUrl = true;
                }
                if (newProgress > 0) {
                    if (mProgressBar2 != null && load_bg != null) {
                        load_bg.setVisibility(View.GONE);
                        mProgressBar2.setVisibility(View.GONE);
                    }
                }
                // Swaps in a listener that returns false, so touches reach the scroll view from
                // now on; it is reinstalled on every progress call.
                scrollDetailBottomDamping.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        return false;
                    }
                });


                // At 100 the preference state is pushed (0 when no token is stored) and history is
                // saved one second later, using the bean as it stands then, which may include
                // fields merged by getinfo.
                if (newProgress >= 100) {//页面加载成功
                    if (!TextUtils.isEmpty(baseListBean.getPreferenceId())) {
                        if (!TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
                            boolean isClick = AddLikeUtil.queryLike(Long.parseLong(baseListBean.getPreferenceId()));
                            if (isClick) {
                                LogUtils.error("testDetail===11111");
                                preferenceClick("1");
                                EventBus.getDefault().post(new NewsRefreshLikeHeadWebView(1, baseListBean.getPreferenceId()));
                            } else {
                                LogUtils.error("testDetail===222222");
                                preferenceClick("0");
                                EventBus.getDefault().post(new NewsRefreshLikeHeadWebView(0, baseListBean.getPreferenceId()));
                            }
                        } else {
                            preferenceClick("0");
                        }
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.error("historySAVE==" + GsonUtils.getJson(baseListBean));
                            if (!TextUtils.isEmpty(baseListBean.getNewsUrl())) {
                                MyHistoryDaoUtil.saveMyHistory(baseListBean);
                            }
                        }
                    }, 1000);
                }
            }

            // A failure inside showFullScreen is only printed; super.onShowCustomView runs either
            // way.
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                try {
                    showFullScreen(view, callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onShowCustomView(view, callback);

            }

            // Mirrors onShowCustomView: hideCustomView errors are printed and the super call still
            // runs.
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
        webViewDetail.setWebViewClient(new MyWebViewClient(webViewDetail));
        if (webViewDetail != null) {
            // Taken from the remote final URL before loading, so isTrustedPage accepts that host
            // even when the cached file is shown.
            trustedHost = Uri.parse(UrlTranferUtil.getFinalUrl(baseListBean.getUrl())).getHost();
            // Pages opened with the "Jpush" source always load the remote URL; every other source
            // first looks for a cached HTML copy under HtmlUtils.unCompressDir and loads it
            // through a file URL when present.
            if (jpush.equals("Jpush")) {
                webViewDetail.loadUrl(UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));
            } else {
                if (new File(HtmlUtils.unCompressDir, HtmlUtils.Url2Name(UrlTranferUtil.getFinalUrl(baseListBean.getUrl()) + ".html")).exists()) {
                    LogUtils.info("loadUrl1111", UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));
                    webViewDetail.loadUrl(
                            "file:///" + HtmlUtils.unCompressDir + HtmlUtils.Url2Name(UrlTranferUtil.getFinalUrl(baseListBean.getUrl())) + ".html");
                } else {
                    LogUtils.info("loadUrl22222", UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));
                    webViewDetail.loadUrl(UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));
                }
            }
        }
        // 判断当外部滑动到不同的位置作出处理(滑动按钮的切换)
        scrollDetailBottomDamping.setChangeListener(new VerticalDampenScrollView.ScrollViewChangeListener() {
            // Runs on every scroll change: the share-button refresh is always posted, and the head
            // refresh only while isOnPause is false and a preferenceId exists, with the offset
            // converted from pixels to dp.
            @Override
            public void onScrollChanged(VerticalDampenScrollView ScrollViewMiddle, int x, int y, int oldx, int oldy) {
                EventBus.getDefault().post(new OpenCloseEvent(0, 1)); //刷新详情页分享按钮
                if (!isOnPause) {
                    if (!TextUtils.isEmpty(baseListBean.getPreferenceId())) {// 红点提醒
                        EventBus.getDefault().post(
                                new RefreshNewsDetailHeadScroll(baseListBean.getPreferenceId(), baseListBean.getPreferenceTitle(),
                                        baseListBean.getPreferenceIcon(), baseListBean.getPreferenceHeight(),
                                        (int) DensityUtils.px2dp(mContext, y)));
                    }
                }
            }
        });

        // 监听向下滑动而弹出下一页的动作
        scrollDetailBottomDamping.setScrollViewListener(new VerticalDampenScrollView.ScrollViewListener() {
            // Acts only after the animator callback has set slideBottom; it resets the arrow,
            // marks isOnPause so head refreshes stop, and asks the activity for the next article
            // by newsUrl.
            @Override
            public void isBottom(boolean scrollMiddle) {
                LogUtils.error("WebView滑动到了底端111" + scrollMiddle);
                if (slideBottom) {
                    new Handler().post(new Runnable() {
                        public void run() {
                            iv_detail_next_page.animate().rotation(0); //左上角，初始值
                        }
                    });
                    isOnPause=true;
                    EventBus.getDefault().post(new NextDetailNewsEvent(baseListBean.getNewsUrl()));
                }
            }
        });
        scrollDetailBottomDamping.setScrollViewAnimatorListener(new VerticalDampenScrollView.ScrollViewAnimatorListener() {

            // When the bottom is reached it checks the static NewsDetailActivity.isNextData: with
            // a next article it reveals the bottom view, rotates the arrow after 300 ms over 500
            // ms and sets slideBottom, otherwise it only shows a toast.
            @Override
            public void animation(boolean isBottom) { //滑动到了低端的方法
                LogUtils.error("WebView滑动到了底端22222" + isBottom);
                if (isBottom) {
                    //有下一页
                    if (NewsDetailActivity.isNextData) {
                        new Handler().post(new Runnable() {
                            public void run() {
                                view_damp_bottom.setVisibility(View.VISIBLE);
                            }
                        });
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                iv_detail_next_page.animate().setDuration(500).rotation(180);//左上角改变方向的图片
                            }
                        }, 300);
                        slideBottom = true; //底端状态为true;
                    } else {
                        ZgToast.showZgToast("没有下一页了");
                    }
                }
            }
        });
    }

    /**
     * Clears isOnPause, then nudges the scroll view by one pixel so a scroll change is reported
     * again now that head refreshes are no longer suppressed.
     */
    @Override
    public void onResume() {
        super.onResume();
        isOnPause=false;
        LogUtils.error("页面走了没");
        scrollDetailBottomDamping.scrollBy(0, 1);

    }

    /**
     * Runs a GET on a new thread with 5 s connect and read timeouts; status keeps 404 if the
     * request throws, is only logged, and the URL is loaded afterwards whatever the result.
     */
    private void zgloadurl() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = 404;
                try {
                    BasicHttpParams httpParams = new BasicHttpParams();
                    HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
                    HttpConnectionParams.setSoTimeout(httpParams, 5000);
                    HttpClient httpClient = new DefaultHttpClient(httpParams);
                    HttpGet httpGet = new HttpGet(UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));
                    // 设置head，也可以不设置
                    httpGet.addHeader("Accept", "*/*");
                    httpGet.addHeader("Charset", "utf-8");
                    org.apache.http.HttpResponse httpResponse = httpClient.execute(httpGet);
                    status = httpResponse.getStatusLine().getStatusCode();
                    LogUtils.info("H5自定义", status+"");
                } catch (Exception e) {
                    LogUtils.info("H5自定义Exception", e.getMessage());
                }
                LogUtils.info("loadUrl状态=" + status);
                webViewDetail.loadUrl(UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));
            }

        }).start();
    }

    /*
     * @JSinterface 要和 android webview 交互就得在对应的方法上添加 这个 标签，不能错
     *
     * @param json 传进来的值
     */
    @JavascriptInterface
    public void webViewApp(String json) {
        // Entry point for page script. WebView calls @JavascriptInterface methods on its own
        // background thread, so branches that build dialogs or popups hop to
        // mActivity.runOnUiThread and the callback_* helpers post to App.mainHandler. Dispatch is
        // by action string; an action matching none of the branches does nothing.
        LogUtils.info("webViewApp", json);// {"action":"getwordsize","content":""}
        GetInfoBean getInfoBean = GsonUtils.parseJsonToBean(json, GetInfoBean.class);
        // Opens one-key login only when no token is stored; a logged-in user gets no reply from
        // this branch.
        if (getInfoBean.getAction().equals("signin")) {// 签到绑定
            LogUtils.info("webViewAppsingin", json);
            GetInfoBean.ContentBean signinContentBean = getInfoBean.getContent();
            if (TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
                OneKeyLoginUtils.oneKeyLogin(mContext); //一键登录
            }
        } else if (getInfoBean.getAction().equals("getwordsize")) {// 获取字体大小
            LogUtils.info("webViewAppgetwordsize", json);
            GetInfoBean.ContentBean getwordsizeContentBean = getInfoBean.getContent();
        } else if (getInfoBean.getAction().equals("getuserinfo")) {// 获取用户信息
            LogUtils.info("webViewAppgetuserinfo", json);
            // Replies through callback_getuserinfo, subject to the page-host check inside
            // callGetUserInfo.
            callGetUserInfo();
        } else if (getInfoBean.getAction().equals("getinfo")) {// 获取文章信息
            // Merges only non-empty page values into the current bean, so they override what the
            // list item supplied. newsType and videoSize must be numeric strings, or
            // Integer.valueOf throws NumberFormatException on the bridge thread.
            LogUtils.info("webViewAppgetinfo", json);
            GetInfoBean.ContentBean getinfoContentBean = getInfoBean.getContent();
            if (!TextUtils.isEmpty(getinfoContentBean.getTitle())) {
                baseListBean.setTitle(getinfoContentBean.getTitle());
            }
            if (!TextUtils.isEmpty(getinfoContentBean.getNewsUrl())) {
                baseListBean.setNewsUrl(getinfoContentBean.getNewsUrl());
            }
            if (!TextUtils.isEmpty(getinfoContentBean.getNewsType())) {
                baseListBean.setNewsType(Integer.valueOf(getinfoContentBean.getNewsType()));
            }
            if (!TextUtils.isEmpty(getinfoContentBean.getUrl())) {
                baseListBean.setUrl(getinfoContentBean.getUrl());
            }
            if (!TextUtils.isEmpty(getinfoContentBean.getTime())) {
                baseListBean.setPublishTime(getinfoContentBean.getTime());
            }
            // Image URLs are taken only when title, url or newsUrl is still empty after the merge
            // above; a fully described item keeps its own images.
            if (TextUtils.isEmpty(baseListBean.getTitle()) || TextUtils.isEmpty(baseListBean.getUrl())
                    || TextUtils.isEmpty(baseListBean.getNewsUrl())) {
                if (getinfoContentBean.getImageUrl() != null && getinfoContentBean.getImageUrl().size() > 0) {
                    baseListBean.setImgUrl(getinfoContentBean.getImageUrl());
                }
            }
            if (!TextUtils.isEmpty(getinfoContentBean.getVideoUrl())) {
                baseListBean.setVideoUrl(getinfoContentBean.getVideoUrl());
            }
            if (!TextUtils.isEmpty(getinfoContentBean.getVideoDuration())) {
                baseListBean.setDuration(getinfoContentBean.getVideoDuration());
            }
            if (!TextUtils.isEmpty(getinfoContentBean.getVideoSize())) {
                baseListBean.setVideoSize(Integer.valueOf(getinfoContentBean.getVideoSize()));
            }
            // The tag string becomes a one-element list without splitting, so "a,b" is stored as
            // the single entry "a,b".
            if (!TextUtils.isEmpty(getinfoContentBean.getTags())) {
                List<String> list = new ArrayList<String>();
                list.add(getinfoContentBean.getTags());
                baseListBean.setTags(list);
            }
            if (!TextUtils.isEmpty(getinfoContentBean.getPoster())) {
                baseListBean.setPoster(getinfoContentBean.getPoster());
            }
            if (!TextUtils.isEmpty(getinfoContentBean.getShareUrl())) {
                baseListBean.setShareurl(getinfoContentBean.getShareUrl());
            }
            // Height 0 is treated as absent. RefreshLikeTitleIcon is posted whenever a preference
            // object is present, even when all of its fields were empty.
            if (getinfoContentBean.getPreference() != null) {
                if (!TextUtils.isEmpty(getinfoContentBean.getPreference().getPreferenceid())) {
                    baseListBean.setPreferenceId(getinfoContentBean.getPreference().getPreferenceid());
                }
                if (!TextUtils.isEmpty(getinfoContentBean.getPreference().getIcon())) {
                    baseListBean.setPreferenceIcon(getinfoContentBean.getPreference().getIcon());
                }
                if (!TextUtils.isEmpty(getinfoContentBean.getPreference().getTitle())) {
                    baseListBean.setPreferenceTitle(getinfoContentBean.getPreference().getTitle());
                }
                if (getinfoContentBean.getPreference().getHeight() != 0) {
                    baseListBean.setPreferenceHeight(getinfoContentBean.getPreference().getHeight());
                }
                EventBus.getDefault().post(new RefreshLikeTitleIcon(baseListBean.getPreferenceId()));
            }
        } else if (getInfoBean.getAction().equals("waplink")) {// 跳转waplink
            // Builds a fresh bean for the linked item and leaves the current article's bean
            // untouched.
            LogUtils.info("webViewAppwaplink", json);
            GetInfoBean.ContentBean getinfoContentBean = getInfoBean.getContent();
            BaseListBean TestbaseListBean = new BaseListBean();
            if (!TextUtils.isEmpty(getinfoContentBean.getTitle())) {
                TestbaseListBean.setTitle(getinfoContentBean.getTitle());
            }
            if (!TextUtils.isEmpty(getinfoContentBean.getNewsUrl())) {
                TestbaseListBean.setNewsUrl(getinfoContentBean.getNewsUrl());
            }
            // A missing newsType becomes 0, which routes the link to ActivityAndServiceDetail
            // below.
            if (!TextUtils.isEmpty(getinfoContentBean.getNewsType())) {
                TestbaseListBean.setNewsType(Integer.valueOf(getinfoContentBean.getNewsType()));
            } else {
                TestbaseListBean.setNewsType(0);
            }
            if (!TextUtils.isEmpty(getinfoContentBean.getUrl())) {
                TestbaseListBean.setUrl(getinfoContentBean.getUrl());
            }
            if (!TextUtils.isEmpty(getinfoContentBean.getTime())) {
                TestbaseListBean.setPublishTime(getinfoContentBean.getTime());
            }
            if (getinfoContentBean.getImageUrl() != null && getinfoContentBean.getImageUrl().size() > 0) {
                TestbaseListBean.setImgUrl(getinfoContentBean.getImageUrl());
            }
            if (!TextUtils.isEmpty(getinfoContentBean.getVideoUrl())) {
                TestbaseListBean.setVideoUrl(getinfoContentBean.getVideoUrl());
            }
            if (!TextUtils.isEmpty(getinfoContentBean.getVideoDuration())) {
                TestbaseListBean.setDuration(getinfoContentBean.getVideoDuration());
            }
            if (!TextUtils.isEmpty(getinfoContentBean.getVideoSize())) {
                TestbaseListBean.setVideoSize(Integer.valueOf(getinfoContentBean.getVideoSize()));
            }
            if (!TextUtils.isEmpty(getinfoContentBean.getTags())) {
                List<String> list = new ArrayList<String>();
                list.add(getinfoContentBean.getTags());
                TestbaseListBean.setTags(list);
            }
            if (!TextUtils.isEmpty(getinfoContentBean.getPoster())) {
                TestbaseListBean.setPoster(getinfoContentBean.getPoster());
            }
            if (!TextUtils.isEmpty(getinfoContentBean.getShareUrl())) {
                TestbaseListBean.setShareurl(getinfoContentBean.getShareUrl());
            }
            TestbaseListBean.setOuterUrl(getinfoContentBean.isOuterUrl());
            // A service id of 0 is treated as no service, so nothing is saved as used.
            if (getinfoContentBean.getService_data() != null && getinfoContentBean.getService_data().getId() != 0) {
                ServiceSaveUtils.saveUsedService(mContext, getinfoContentBean.getService_data().getId(),
                        getinfoContentBean.getService_data().getUrl(), getinfoContentBean.getService_data().getIcon(),
                        getinfoContentBean.getService_data().getName());
            }
            if (!NoDoubleClickUtils.isDoubleClick2()) {// 双击屏蔽新闻消息

                // newsType 0 opens ActivityAndServiceDetail, anything else NewsDetailActivity;
                // both get the "Relative" source, the value StopReadTime maps to
                // UserActionLogUtils.EP_Related.
                if (TestbaseListBean.getNewsType() == 0) {
                    Intent intent = new Intent(mContext, ActivityAndServiceDetail.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("baseListBean", TestbaseListBean);
                    bundle.putString("Jpush", "Relative");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, NewsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Jpush", "Relative");
                    bundle.putSerializable("baseListBean", TestbaseListBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }

        } else if (getInfoBean.getAction().equals("getcontentimg")) {// 获取超清图
            // The content is re-serialized to JSON and reparsed as GetContentImgBean inside
            // startPicAct; a repeated tap inside the isDoubleClick2 window is dropped.
            LogUtils.info("webViewAppgetcontentimg1==", json);
            if (!NoDoubleClickUtils.isDoubleClick2()) {// 双击屏蔽新闻消息
                startPicAct(GsonUtils.getJson(getInfoBean.getContent()));
            }
        } else if (getInfoBean.getAction().equals("blockchain")) {// 区块链
            // Stores the final form of the content image URL on the current bean, then shows the
            // share popup for it on the UI thread.
            LogUtils.info("webViewAppblcokchain", json);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    baseListBean.setBlockChain(UrlTranferUtil.getFinalUrl(getInfoBean.getContent().getImg()));
                    sharePopBlockLink = new SharePopBlockLink();
                    sharePopBlockLink.showPopwindow(mContext, baseListBean);
                }
            });
        } else if (getInfoBean.getAction().equals("showmsgbox")) {// 取消签到签到弹框协议
            // Opens CustomXieyiDialog with the URL from the content, on the UI thread.
            LogUtils.info("webViewAppshowmsgbox", json);
            GetInfoBean.ContentBean showmsgboxContentBean = getInfoBean.getContent();
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showXieyi(showmsgboxContentBean.getUrl());
                }
            });
        } else if (getInfoBean.getAction().equals("addcomment")) {// 评论
            // The login check happens when the user sends, not when the dialog opens; without a
            // token the dialog closes and login starts, otherwise the comment goes to CommentUtil
            // with this article's newsUrl and title.
            LogUtils.info("webViewAppaddcomment", json);
            GetInfoBean.ContentBean addcommentContentBean = getInfoBean.getContent();
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    commonDailog.setOnSendListener(new CommonDailog.OnSendListener() {
                        @Override
                        public void sendComment(String content) {// 发送评论
                            if (TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
                                commonDailog.dismiss();
                                OneKeyLoginUtils.oneKeyLogin(mContext);
                                return;
                            }
                            CommentUtil.commitComment(mContext, baseListBean.getNewsUrl(), content, baseListBean.getTitle()); // 点击评论接口
                        }
                    });
                    commonDailog.show();
                }
            });
        } else if (getInfoBean.getAction().equals("preferenceclick")) {// 红点
            // Uses isDoubleClick, not isDoubleClick2, and needs a preferenceId. It flips the
            // stored state: a stored like sends 0 to the server, the page and the head view,
            // otherwise 1 to all three; without a token login starts instead.
            LogUtils.info("webViewApppreferenceclick", json);
            GetInfoBean.ContentBean preferenceclickContentBean = getInfoBean.getContent();
            if (!NoDoubleClickUtils.isDoubleClick() && !TextUtils.isEmpty(baseListBean.getPreferenceId())) {// 红点有双击限制
                if (!TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
                    boolean isClick = AddLikeUtil.queryLike(Long.parseLong(baseListBean.getPreferenceId()));
                    if (isClick) {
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
        } else if (getInfoBean.getAction().equals("preferencejson")) {// 红点json
            LogUtils.info("webViewApppreferencejson", json);
            GetInfoBean.ContentBean preferencejsonContentBean = getInfoBean.getContent();
        } else if (getInfoBean.getAction().equals("zanclick")) {// 赞
            // Refreshes zanDetail on the bridge thread, then posts RefreshZanInnerStatusEvent with
            // 2 so the main-thread handler takes its toggle branch from that fresh record.
            LogUtils.info("webViewAppzanclick", json);
            GetInfoBean.ContentBean zanclickContentBean = getInfoBean.getContent();
            zanDetail = ZanDetailDaoUtil.queryZanDetail(baseListBean.getNewsUrl());
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new RefreshZanInnerStatusEvent(baseListBean.getNewsUrl(), 2));
                }
            });
        } else if (getInfoBean.getAction().equals("showmsg")) {// 弹框
            // An empty message shows nothing, and a repeat inside the isDoubleClick2 window is
            // dropped.
            LogUtils.info("showmsg", json);
            if (!NoDoubleClickUtils.isDoubleClick2()) {// 双击屏蔽弹框
                if (!TextUtils.isEmpty(getInfoBean.getContent().getMessage())) {
                    ZgToast.showZgToast(getInfoBean.getContent().getMessage());
                }
            }
        } else if (getInfoBean.getAction().equals("webshare")) {// 弹框
            // The bean is overwritten before the double-click check, so even a suppressed tap
            // changes the title, url and share fields later read by history and the read report.
            LogUtils.info("webshare", json);
            baseListBean.setTitle(getInfoBean.getContent().getTitle());
            baseListBean.setShareSubTitle(getInfoBean.getContent().getDescripiton());
            baseListBean.setUrl(getInfoBean.getContent().getUrl());
            baseListBean.setShareImg(getInfoBean.getContent().getImgUrl());
            if (!NoDoubleClickUtils.isDoubleClick2()) {// 双击屏蔽弹框
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sharePop = new SharePop();
                        sharePop.showPopwindow(mContext, baseListBean, 1);
                    }
                });

            }
        } else if (getInfoBean.getAction().equals("gotocommentlist")) {
            // Opens the comment list with the current bean, including any fields merged from
            // getinfo or webshare.
            if (!NoDoubleClickUtils.isDoubleClick2()) {// 双击屏蔽弹框
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("baseListBean", baseListBean);
                Intent intent1 = new Intent(mContext, NewsDetailCommentActivity.class);
                intent1.putExtras(bundle1);
                startActivity(intent1);
            }
        } else if (getInfoBean.getAction().equals("faceauthenfication")) {
            // Hands the WebView itself to FaceAuthUtils.faceAuth.
            if (!NoDoubleClickUtils.isDoubleClick2()) {// 双击屏蔽弹框
                FaceAuthUtils.faceAuth(mContext, webViewDetail);
            }
        } else if (getInfoBean.getAction().equals("goaskquestionview")) {
            // Without a token login starts; with one the question screen opens.
            if (!NoDoubleClickUtils.isDoubleClick2()) {// 双击屏蔽弹框
                if (TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
                    OneKeyLoginUtils.oneKeyLogin(mContext);
                } else {
                    Intent intent2 = new Intent();
                    intent2.setClass(mContext, GoAskQuestionActivity.class);
                    mContext.startActivity(intent2);
                }
            }
        } else if (getInfoBean.getAction().equals("getUserLocation")) {
            // Only starts the domain-list check; the location fix itself waits for the prompt
            // dialog and PermissonEvent2.
            LogUtils.info("交互0329", "--getUserLocation--");
            getNetLocation3();
        }
    }

    /*
     * 获取超清图 传递json串
     */
    private void startPicAct(String json) {
        // The array stays empty unless the list has entries and its first one is non-empty, so the
        // viewer gets zero images for an empty or blank first entry. The index is passed as text,
        // so 2 becomes "2".
        String[] imagelist = {};
        GetContentImgBean cfb = GsonUtils.jsonToBean(json, GetContentImgBean.class);
        if (cfb.getImgList().size() > 0 && !TextUtils.isEmpty((CharSequence) cfb.getImgList().get(0))) {
            imagelist = new String[cfb.getImgList().size()];
            cfb.getImgList().toArray(imagelist);
        }
        Bundle bundle = new Bundle();
        bundle.putStringArray("imagelist", imagelist);
        bundle.putString("index", cfb.getIndex() + "");
        Intent mIntent = new Intent(mContext, WebPicAct.class);
        mIntent.putExtras(bundle);
        startActivity(mIntent);
    }

    /**
     * Maps the stored scale to a level by exact float equality with Constants.fontSizePercent1..3,
     * so a stored value that differs by rounding from all three leaves fontSize unchanged.
     */
    protected void getFont() {
        Log.e("word_set", SpUtils.getFloat(mContext, "fontSize", 1.0f) + "");
        final float v = SpUtils.getFloat(mContext, "fontSize", 1.0f);
        if (v == Constants.fontSizePercent1) {
            fontSize = "1";
        } else if (v == Constants.fontSizePercent2) {
            fontSize = "2";
        } else if (v == Constants.fontSizePercent3) {
            fontSize = "3";
        }
        if (webViewDetail != null) {
            Log.e("fonthtml", "start33");
            // Posted to App.mainHandler because WebView.loadUrl has to run on the UI thread and
            // getFont is reached from both event handlers and progress callbacks.
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {

                    ActionUploadBean ActionUploadBean = new ActionUploadBean();
                    ActionUploadBean.DataBean DataBean = new ActionUploadBean.DataBean();
                    ActionUploadBean.setCode("1");
                    DataBean.setWordSize(fontSize);
                    DataBean.setFontFamily("1");
                    ActionUploadBean.setData(DataBean);
                    String json = GsonUtils.getJson(ActionUploadBean);
                    LogUtils.error("fontSize==" + json);
                    // The page must define callback_wordsize; the JSON carries code "1", wordSize
                    // and fontFamily "1".
                    webViewDetail.loadUrl("javascript:callback_wordsize ( " + json + ")");
                }
            });
        }
    }

    /**
     * Tells the page whether the preference is selected; callers pass "1" or "0" as the string
     * type.
     */
    protected void preferenceClick(final String type) {
        if (webViewDetail != null) {
            Log.e("fonthtml", "start33");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ActionUploadBean ActionUploadBean = new ActionUploadBean();
                    ActionUploadBean.DataBean DataBean = new ActionUploadBean.DataBean();
                    ActionUploadBean.setCode("1");
                    DataBean.setIsclick(type);
                    ActionUploadBean.setData(DataBean);
                    String json = GsonUtils.getJson(ActionUploadBean);
                    webViewDetail.loadUrl("javascript:callback_preferenceclick(" + json + ")");
                }
            });
        }
    }

    /**
     * Same pattern as preferenceClick but calls callback_zanclick; callers pass "1" or "0".
     */
    protected void isClickZan(final String zanType) {
        if (webViewDetail != null) {
            Log.e("fonthtml", "start33");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ActionUploadBean ActionUploadBean = new ActionUploadBean();
                    ActionUploadBean.DataBean DataBean = new ActionUploadBean.DataBean();
                    ActionUploadBean.setCode("1");
                    DataBean.setIsclick(zanType);
                    ActionUploadBean.setData(DataBean);
                    String json = GsonUtils.getJson(ActionUploadBean);
                    LogUtils.error("testZanCLick==" + json);
                    webViewDetail.loadUrl("javascript:callback_zanclick(" + json + ")");
                }
            });
        }
    }

    /**
     * Called from the location worker thread, so the JavaScript call is posted to App.mainHandler.
     */
    protected void callback_userlocation() {
        if (webViewDetail != null) {
            LogUtils.info("交互0330", "callback_userlocation");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Userlocation userlocation = new Userlocation();
                    LocationData locationData = new LocationData();
                    // Exactly 0 in either coordinate reports code "0" with an empty data object; a
                    // fix of latitude 31.2 and longitude 0.0 is therefore sent as code "0".
                    if (Latitude == 0 || Longitude == 0) {
                        userlocation.setCode("0");
                    } else {
                        locationData.setLatitude(Latitude);
                        locationData.setLongitude(Longitude);
                        userlocation.setCode("1");
                    }
                    userlocation.setData(locationData);
                    String json = GsonUtils.getJson(userlocation);
                    LogUtils.info("交互0330", "callback_userlocation==" + json);
                    webViewDetail.loadUrl("javascript:callback_userlocation(" + json + ")");
                }
            });
        }
    }

    /**
     * Sends a profile to the page, or only the device id when no token is stored.
     */
    protected void callGetUserInfo() {
        if (webViewDetail != null) {
            Log.e("fonthtml", "start33");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked inside the runnable because WebView.getUrl must be read on the UI
                    // thread and reflects the page current at send time; a page whose host differs
                    // from trustedHost gets no reply at all.
                    if (!isTrustedPage()) {
                        return;
                    }
                    // Logged in: mobile, flags, portrait, token, nickname, gender and the three
                    // bound account names from SpUtils, each defaulting to empty or false when
                    // missing.
                    if (!TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {// 登陆后将获取到的
                        ActionUploadUserinfoBean ActionUploadUserinfoBean = new ActionUploadUserinfoBean();
                        ActionUploadUserinfoBean.setCode("1");
                        ActionUploadUserinfoBean.DataBean DataBean = new ActionUploadUserinfoBean.DataBean();
                        DataBean.setMobile(SpUtils.getString(mContext, "mobile", ""));
                        DataBean.setHasQuestion(SpUtils.getBoolean(mContext, "hasQuestion", false));
                        DataBean.setDeviceId(Constants.DEVICEID);
                        DataBean.setRealAuth(SpUtils.getBoolean(mContext, "realauth", false));
                        DataBean.setPortrait(SpUtils.getString(mContext, "portrait", ""));
                        DataBean.setToken(SpUtils.getString(mContext, "token", ""));
                        DataBean.setNickName(SpUtils.getString(mContext, "nickName", ""));
                        DataBean.setGender(SpUtils.getString(mContext, "gender", ""));
                        ActionUploadUserinfoBean.DataBean.ThirdBindInfoBean ThirdBindInfoBean = new ActionUploadUserinfoBean.DataBean.ThirdBindInfoBean();
                        ThirdBindInfoBean.setQq(SpUtils.getString(mContext, "qqName", ""));
                        ThirdBindInfoBean.setWechat(SpUtils.getString(mContext, "wechatName", ""));
                        ThirdBindInfoBean.setWeibo(SpUtils.getString(mContext, "sinaName", ""));
                        DataBean.setThirdBindInfo(ThirdBindInfoBean);
                        ActionUploadUserinfoBean.setData(DataBean);
                        String json = GsonUtils.getJson(ActionUploadUserinfoBean);
                        webViewDetail.loadUrl("javascript:callback_getuserinfo(" + json + ")");
                    } else {
                        ActionUploadUserinfoNoLoginBean ActionUploadUserinfoNoLoginBean = new ActionUploadUserinfoNoLoginBean();
                        ActionUploadUserinfoNoLoginBean.setCode("1");
                        ActionUploadUserinfoNoLoginBean.DataBean DataBean = new ActionUploadUserinfoNoLoginBean.DataBean();
                        DataBean.setDeviceId(Constants.DEVICEID);
                        ActionUploadUserinfoNoLoginBean.setData(DataBean);
                        String json = GsonUtils.getJson(ActionUploadUserinfoNoLoginBean);
                        Log.e("testaction9933==", json);
                        webViewDetail.loadUrl("javascript:callback_getuserinfo  ( " + json + ")");
                    }
                }
            });
        }
    }

    // 本地缓存页或所开页面的域名才可取用户信息
    private boolean isTrustedPage() {
        Uri page = Uri.parse(String.valueOf(webViewDetail.getUrl()));
        return "file".equals(page.getScheme()) || trustedHost != null && trustedHost.equalsIgnoreCase(page.getHost());
    }

    /**
     * Builds status 1, the current time in friendly form, and the stored portrait and nickname
     * around the comment text, then calls callback_commentinfo on the main thread.
     */
    private void commentSuccessUpdateWebView(final String commentContent) {
        if (webViewDetail != null) {
            Log.e("callback_commentinfo", "callback_commentinfo");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CommentSuccessUpdateWebBean commentSuccessUpdateWebBean = new CommentSuccessUpdateWebBean();
                    commentSuccessUpdateWebBean.setCode(1);
                    CommentSuccessUpdateWebBean.DataBean dataBean = new CommentSuccessUpdateWebBean.DataBean();
                    dataBean.setAvater(SpUtils.getString(mContext, "portrait", ""));
                    dataBean.setContent(commentContent);
                    dataBean.setNickname(SpUtils.getString(mContext, "nickName", ""));
                    dataBean.setStatus(1);
                    dataBean.setTime(DateUtils.friendly_time(DateUtils.getCurrentTime()));
                    commentSuccessUpdateWebBean.setData(dataBean);
                    String json = GsonUtils.getJson(commentSuccessUpdateWebBean);
                    webViewDetail.loadUrl("javascript:callback_commentinfo(" + json + ")");
                }
            });
        }
    }

    /**
     * Extends the jsbridge BridgeWebViewClient; each override calls super first or uses its
     * result, so the bridge behaviour is kept.
     */
    private class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(ScrollWebView webView) {
            super(webView);

        }

        /**
         * Older callback, used for main-page errors on releases before API 23. The no-network view
         * appears only when no cached copy exists and errorCode is -2, the value of
         * WebViewClient.ERROR_HOST_LOOKUP.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {// 网络切换
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (mProgressBar2 != null)
                mProgressBar2.setVisibility(View.GONE);
            File file2 = new File(
                    HtmlUtils.unCompressDir,
                    HtmlUtils.Url2Name(UrlTranferUtil.getFinalUrl(baseListBean.getUrl()) + ".html")
            );
            if (!file2.exists()) {
                LogUtils.error("onReceivedError1=====" + errorCode);
                if (errorCode == -2) {
                    if (mLlNoNet != null) {
                        if (mLlNoNet.getVisibility() != View.VISIBLE)
                            mLlNoNet.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        /**
         * This overload is called for any failed resource, subresources included. With a network
         * it probes the raw baseListBean URL, not its getFinalUrl form, and shows the no-network
         * view only if the probe fails; without a network it shows it only when no cached copy
         * exists.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (mProgressBar2 != null)
                mProgressBar2.setVisibility(View.GONE);
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                try {
                    NetReqUtils.getInstance(mContext).ReqBaseGet(baseListBean.getUrl(), "orthrtDF", new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            LogUtils.info("Error2222", "主Url检测失败:" + e.toString());
                            if (mLlNoNet != null) {
                                if (mLlNoNet.getVisibility() != View.VISIBLE)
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
                if (mLlNoNet != null) {
                    if (mLlNoNet.getVisibility() != View.VISIBLE) {
                        // A cached copy is being shown, so the no-network view stays hidden.
                        File file2 = new File(
                                HtmlUtils.unCompressDir,
                                HtmlUtils.Url2Name(UrlTranferUtil.getFinalUrl(baseListBean.getUrl()) + ".html")
                        );
                        if (!file2.exists())
                            mLlNoNet.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        /**
         * An empty extra or an unknown hit type is treated as a redirect and only logged; routing
         * below does not depend on it.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            final WebView.HitTestResult hitTestResult = view.getHitTestResult();
            if (TextUtils.isEmpty(hitTestResult.getExtra()) || hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
                // 这是一个重定向的动作
                Log.e("重定向", "重定向: " + hitTestResult.getType() + " && EXTRA（）" + hitTestResult.getExtra() + "------");
                Log.e("重定向", "GetURL: " + view.getUrl() + "\ngetOriginalUrl()" + view.getOriginalUrl());
                Log.d("重定向", "URL: " + url);
            }

            // http and https links stay inside this WebView; returning true after loadUrl stops
            // the WebView from loading the same URL a second time.
            if (url.startsWith("http://") || url.startsWith("https://")) {// 加载的url是H5就走自己的浏览器
                view.loadUrl(url);
                return true;
            }

            // 处理非http和https开头的特殊scheme
            try {
                // Any other scheme, such as mailto:, goes to an external app. If no app handles it
                // startActivity throws, the exception is printed and false lets the WebView try
                // the URL itself.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                mContext.startActivity(i);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Serves the two page fonts from the app's assets: a URL containing either file name, with
         * .TTF or .ttf, gets the asset stream. Matching is by substring, so query strings still
         * match; an IOException leaves the response from super in place.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response = super.shouldInterceptRequest(view, url);
            LogUtils.info("loadinterceptrequest", url);
            if (url != null && (url.contains("black_font_bold.TTF") || url.contains("black_font_bold.ttf"))) {
                LogUtils.info("字体 request", url);
                try {
                    response = new WebResourceResponse(
                            "application/x-font-ttf",
                            "UTF8",
                            mContext.getAssets().open("font/black_font_bold.TTF")
                    );
                } catch (IOException e) {
                    LogUtils.info("字体 request", e.getMessage());
                    e.printStackTrace();
                }
            } else if (url != null && (url.contains("black_font_default.TTF") || url.contains("black_font_default.ttf"))) {
                LogUtils.info("字体 request", url);
                try {
                    response = new WebResourceResponse(
                            "application/x-font-ttf",
                            "UTF8",
                            mContext.getAssets().open("font/black_font_default.TTF")
                    );
                } catch (IOException e) {
                    LogUtils.info("字体 request", e.getMessage());
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    private void showXieyi(String url) {
        // Opens the agreement dialog built by CustomXieyiDialog.Builder for that URL.
        new CustomXieyiDialog.Builder(mContext, url).create().show();
    }


    /**
     * Only marks isOnPause; the read timer keeps counting until onStop.
     */
    @Override
    public void onPause() {
        super.onPause();
        LogUtils.error("FragmentonPause==" + getId());
        isOnPause = true;
    }

    /**
     * Restores jpush from the arguments because StopReadTime clears it, so a return to this page
     * reports with the original source again, and restarts the read timer.
     */
    @Override
    public void onStart() {
        super.onStart();
        jpush = getArguments().getString("Jpush", "");
        StartReadTime();
    }

    /**
     * Stops the timer and sends the read report, which resets readSecond to 0.
     */
    @Override
    public void onStop() {
        super.onStop();
        LogUtils.error("FragmentonStop==" + getId());
        StopReadTime();
    }

    /**
     * Removes the location listener so no more fixes arrive after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.error("FragmentonDestroy==" + getId());
        stopLocation();
    }

    /**
     * The task only sends a message; the count happens on the main thread in handler.
     */
    public void StartReadTime() {
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = handler.obtainMessage();
                message.what = 1;
                message.obj = "";
                message.sendToTarget();
            }
        };
        // Cancelling before replacing keeps a single timer, so two starts never count double.
        timer.cancel();
        timer = new Timer();
        // First tick after 1.5 s, then one per second: a page visible for 5 s gets ticks at 1.5,
        // 2.5, 3.5 and 4.5 s, so readSecond is 4.
        timer.schedule(task, 1500, 1000);
    }

    /**
     * Cancels counting and reports the read with the seconds counted and the URL list. The source
     * comes from jpush: "Jpush" maps to EP_Push, "Relative" to EP_Related, "SearchContent" to
     * EP_Search, anything else to EP_Channel.
     */
    public void StopReadTime() {
        timer.cancel();
        // An empty cache entry reports just the current article URL; otherwise the cached list is
        // sent without the current URL being added.
        String asString = ACache.get(mContext).getAsString("GetUserReadNewsList");
        List<String> mAddUUIDList = new ArrayList<>();
        if (!TextUtils.isEmpty(asString)) {
            UserReadUrls UserReadUrls = GsonUtils.jsonToBean(asString, UserReadUrls.class);
            mAddUUIDList.addAll(UserReadUrls.getUrls());
        } else {
            mAddUUIDList.add(baseListBean.getUrl());
        }
        if (jpush.equals("Jpush")) { // 更新为行为上报
            UserActionLogUtils.userActionRead(mContext, baseListBean.getNewsUrl(), baseListBean.getUrl(), mAddUUIDList, UserActionLogUtils.EP_Push, "", readSecond,
                    "", userActionPosition);
        } else if (jpush.equals("Relative")) {
            UserActionLogUtils.userActionRead(mContext, baseListBean.getNewsUrl(), baseListBean.getUrl(), mAddUUIDList, UserActionLogUtils.EP_Related, "", readSecond,
                    "", userActionPosition);
        } else if (jpush.equals("SearchContent")) {// 搜索
            UserActionLogUtils.userActionRead(mContext, baseListBean.getNewsUrl(), baseListBean.getUrl(), mAddUUIDList, UserActionLogUtils.EP_Search, "", readSecond,
                    "", userActionPosition);
        } else {// 纯新闻的上报
            UserActionLogUtils.userActionRead(mContext, baseListBean.getNewsUrl(), baseListBean.getUrl(), mAddUUIDList, UserActionLogUtils.EP_Channel, "", readSecond,
                    "", userActionPosition);
        }
        // Resets the source, the counter and the cached list, so the next visible period starts
        // from zero.
        jpush = "";
        readSecond = 0;
        ACache.get(mContext).put("GetUserReadNewsList", "");
    }

    /* 获取网络定位GPS（新）*/
    private void getNetLocation3() {
        // Location here begins with the domain-list check only.
        NetDomainNameGPS();
    }

    /* 判断应用权限域名白名单*/
    private void NetDomainNameGPS() {
        // An empty Urls.DomainNameGPS skips the request entirely, so no message reaches DdHandler
        // and no prompt is shown.
        if (!TextUtils.isEmpty(Urls.DomainNameGPS)) {
            NetReqUtils.getInstance(mContext).ReqBaseGet(Urls.DomainNameGPS, "交互", new NetRespCallBack() {
                @Override
                public void onNetFailure(String error) {
                    Message msg = new Message();
                    msg.what = DomainNameGPS_FAIL;
                    hd.sendMessage(msg);
                }

                @Override
                public void onNetResponse(String json) throws IOException {
                    // A response counts as success only with data and at least one domain;
                    // anything else goes to the failure path, which falls back to the cached list.
                    DomainNameGPS cfb = GsonUtils.jsonToBean(json, DomainNameGPS.class);
                    if (cfb.getData() != null && cfb.getData().getDomainNames().size() > 0) {
                        Message msg = new Message();
                        msg.what = DomainNameGPS_SUCCESS;
                        Bundle bundle = new Bundle();
                        bundle.putString("DomainNameGPS", json);
                        msg.setData(bundle);
                        hd.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = DomainNameGPS_FAIL;
                        hd.sendMessage(msg);
                    }
                }

                @Override
                public void onResponseError(int e) {
                    Message msg = new Message();
                    msg.what = DomainNameGPS_FAIL;
                    hd.sendMessage(msg);

                }
            });
        }
    }


    /**
     * The negativeText button posts PermissonEvent for the permission flow handled elsewhere, and
     * the positiveText button only closes the dialog. Width is set to 70% of the display, so a
     * 1080-pixel-wide screen gives 756 pixels.
     */
    public void showDialog(Context context, String message, String negativeText, String positiveText) {
        CustomMessageDialog.Builder builder = new CustomMessageDialog.Builder(context);
        builder.setMessage(message);

        builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.info("交互0330", "callback_userlocation--getPermission");
                dialog.dismiss();
                //跳转设置
                PermissonEvent ev = new PermissonEvent();
                EventBus.getDefault().post(ev);
            }
        });
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomMessageDialog dia = builder.create();
        Display d = dia.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dia.getWindow().getAttributes();
        p.width = (int) (d.getWidth() * 0.7); //修改对话框的大小
        dia.getWindow().setAttributes(p);
        dia.show();
    }

    /**
     * The default city is set right after requesting updates, because fixes arrive later and
     * asynchronously; a successful geocode then replaces it.
     */
    private void StartLocation() {
        getNetLocation();
        if (TextUtils.isEmpty(mLocationCity)) {
            mLocationCity = "上海";
        }
    }

    /*网络定位（新）*/
    private void getNetLocation() {
        // Requests network-provider updates; called from the PermissonEvent2 handler on the main
        // thread, so fixes are delivered on the main looper.
        LogUtils.info("交互|定位", "-getNetLocation-");
        locationManager2 = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean isNetworkEnabled = locationManager2 // 网络定位
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // 这里的监听必须是全局变量，为了调用移除监听 否则会出现内存泄露
        locationListener2 = new LocationListener() {
            // 位置发生改变后调用
            public void onLocationChanged(Location location) {
                // A worker thread is used because Geocoder.getFromLocation blocks while it
                // resolves the address.
                new Thread() {
                    @Override
                    public void run() {
                        if (location != null) {
                            LogUtils.info("交互|定位",
                                    "经度:" + location.getLongitude() + "||维度:" + location.getLatitude());
                            Latitude = location.getLatitude();
                            Longitude = location.getLongitude();
                            List<Address> address = getAddress(location);
                            LogUtils.info("交互|定位", "address:" + address);
                            // Without an address the coordinates are kept but nothing is sent to
                            // the page and no weather is requested.
                            if (address == null || address.size() == 0) { //初始化失败
                                return;
                            }
                            locality = address.get(0).getLocality(); // 获取城市
                            LogUtils.info("交互|定位", "Location城市=：" + locality);
                            // Only a locality ending in 市 is kept, minus that last character, so a
                            // three-character name becomes two characters; any other locality
                            // clears the city and skips the callback.
                            if (!TextUtils.isEmpty(locality) && locality.endsWith("市")) {
                                if (!TextUtils.isEmpty(address.toString())) {
                                    mLocationCity = locality.substring(0, locality.length() - 1);
                                } else {
                                    mLocationCity = locality.substring(0, locality.length() - 1); // 去掉“市”字
                                }
                            } else {
                                mLocationCity = "";
                            }
                            // A resolved city reports coordinates to the page each time; weather
                            // is requested and updates are stopped only until the first weather
                            // success.
                            if (!TextUtils.isEmpty(mLocationCity)) {
                                callback_userlocation(); //定位成功
                                if (!isWeatherSuccess) {
                                    getWeather();
                                    stopLocation();
                                }
                            }
                        }
                    }

                }.start();
            }

            // Provider的转态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
            public void onStatusChanged(String provider, int status, Bundle extras) {
                LogUtils.info("定位失败onStatusChanged=" + provider);
            }

            // Provider被enable时触发此函数
            public void onProviderEnabled(String provider) {
                LogUtils.info("定位失败onProviderEnabled=" + provider);
            }

            // Provider被disable时触发此函数
            public void onProviderDisabled(String provider) {
                LogUtils.info("定位失败onProviderDisabled=" + provider);
            }
        };
        if (isNetworkEnabled) {
            LogUtils.info("定位已开");
        } else {
            LogUtils.info("定位没开");
        }
        // On Android 6.0 and later, updates are requested only when fine or coarse location is
        // granted; with neither, nothing is requested and the listener never fires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            LogUtils.info("定位无权限");
        } else {
            LogUtils.info("定位有权限");
            // minTime and minDistance of 0 ask for every update the provider produces until
            // stopLocation removes the listener.
            locationManager2.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener2);
        }
    }

    /**
     * Returns at most one address, or null when the location is null or the geocoder throws, for
     * example when no geocoding backend is available.
     */
    private List<Address> getAddress(Location location) {
        List<Address> result = null;
        try {
            if (location != null) {
                Geocoder gc = new Geocoder(mContext, Locale.getDefault());
                result = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /*****
     * 获取天气根据城市
     */
    public void getWeather() {
        // Zero coordinates are sent as empty strings: longitude 121.47 with latitude 0 gives
        // longitude "121.47" and latitude "". The result is relayed through DdHandler.
        LogUtils.info("天气|天气服务", "请求");
        Map<String, String> params = new HashMap<>();
        params.put("city", mLocationCity);
        if (Longitude == 0) {
            params.put("longitude", "");
        } else {
            params.put("longitude", Longitude + "");
        }
        if (Latitude == 0) {
            params.put("latitude", "");
        } else {
            params.put("latitude", Latitude + "");
        }
        NetReqUtils.getInstance(mContext).ReqGetAsynParams(Urls.WEATHER, params, false, "天气服务", new NetRespCallBack() {
            @Override
            public void onNetFailure(String error) {
                LogUtils.info("天气服务", "通讯失败");
                Message msg = new Message();
                msg.what = WEATHER_FAIL;
                hd.sendMessage(msg);
            }

            @Override
            public void onNetResponse(String json) throws IOException {
                LogUtils.info("天气服务", "Json:" + json);
                Message msg = new Message();
                msg.what = WEATHER_SUCCESS;
                Bundle bundle = new Bundle();
                bundle.putString("WEATHER", json);
                msg.setData(bundle);
                hd.sendMessage(msg);
            }

            @Override
            public void onResponseError(int e) {
                LogUtils.info("天气服务", "发生错误");
                Message msg = new Message();
                msg.what = WEATHER_FAIL;
                hd.sendMessage(msg);
            }
        });
    }

    /**
     * The flag is set before parsing, so even an unreadable response stops later fixes from
     * requesting weather. A response with data but an empty city falls back to the default city.
     */
    public void getDataSucceedWeather(String json) {
        //天气成功
        isWeatherSuccess = true;
        WeatherRsp cfb = GsonUtils.jsonToBean(json, WeatherRsp.class);
        if (cfb != null && cfb.getData() != null) {
            if (!TextUtils.isEmpty(cfb.getData().getCity())) {
                mLocationCity = cfb.getData().getCity();
            } else {
                mLocationCity = "上海市";
            }
        }
    }

    /**
     * Fallback for a failed request: the list cached by the last success is used, and the prompt
     * appears if the article host matches it. No cached list leaves an empty list and no prompt.
     */
    public void NoDomainNameGPS() {
        String asString = ACache.get(mContext).getAsString("DomainNameGPS");
        if (!TextUtils.isEmpty(asString)) {
            DomainNameGPS DomainNameGPS = GsonUtils.jsonToBean(asString, DomainNameGPS.class);
            if (DomainNameGPS != null && DomainNameGPS.getData() != null && DomainNameGPS.getData().getDomainNames().size() > 0) {
                domainNameGPSs = new ArrayList<>();
                domainNameGPSs.addAll(DomainNameGPS.getData().getDomainNames());
                if (isDomainNameGPS()) {//包含
                    showDialog(mContext, "为了更好的提供服务，当前应用需要获取您的坐标定位。", "允许", "拒绝");
                }
            }
        } else {
            domainNameGPSs = new ArrayList<>();
        }
    }

    /**
     * Synchronized because it runs both on the location worker thread and in onDestroy; clearing
     * locationManager2 makes a second call skip removeUpdates.
     */
    public synchronized void stopLocation() {
        if (locationManager2 != null) {
            // 在当前的activity中注销
            locationManager2.removeUpdates(locationListener2);
            locationManager2 = null;
        }
        if (locationListener2 != null) {
            locationListener2 = null;
        }
    }

    public void NoNet() {

    }

    /**
     * The raw JSON is cached before use so NoDomainNameGPS can fall back to it after a later
     * failure; the prompt appears only when the article host matches an entry.
     */
    public void getDataSucceedDomainNameGPS(String json) {
        DomainNameGPS DomainNameGPS = GsonUtils.jsonToBean(json, DomainNameGPS.class);
        ACache.get(mContext).put("DomainNameGPS", json);
        if (DomainNameGPS != null && DomainNameGPS.getData() != null && DomainNameGPS.getData().getDomainNames().size() > 0) {
            domainNameGPSs = new ArrayList<>();
            domainNameGPSs.addAll(DomainNameGPS.getData().getDomainNames());
            if (isDomainNameGPS()) {//包含
                showDialog(mContext, "为了更好的提供服务，当前应用需要获取您的坐标定位。", "允许", "拒绝");
            }
        }
    }

    /**
     * Runs the result handlers on hd's looper, keeping the network callbacks from changing
     * fragment state on their own threads. Unknown what codes are ignored.
     */
    class DdHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WEATHER_SUCCESS:
                    getDataSucceedWeather(msg.getData().getString("WEATHER"));
                    break;
                case WEATHER_FAIL:
                    NoNet();
                    break;
                case DomainNameGPS_SUCCESS:
                    getDataSucceedDomainNameGPS(msg.getData().getString("DomainNameGPS"));
                    break;
                case DomainNameGPS_FAIL:
                    NoDomainNameGPS();

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Matches the host of the raw article URL exactly or as a subdomain: the entry example.com
     * matches example.com and news.example.com, not badexample.com. A null host or an empty list
     * gives false.
     */
    private boolean isDomainNameGPS() {
        boolean isDomainNameGPS = false;
        if (domainNameGPSs != null && domainNameGPSs.size() > 0) {
            for (int i = 0; i < domainNameGPSs.size(); i++) {
                String host = Uri.parse(baseListBean.getUrl()).getHost();
                if (host != null && (host.equals(domainNameGPSs.get(i)) || host.endsWith("." + domainNameGPSs.get(i)))) {//包含
                    isDomainNameGPS = true;
                }
            }
        }
        return isDomainNameGPS;
    }

    /**
     * Kept from onShowCustomView so hideCustomView can tell the WebView its custom view has been
     * dismissed.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    /*
        全屏显示
     */
    public void showFullScreen(View view, WebChromeClient.CustomViewCallback callback) {
        // Hides the page, places the WebView's full-screen view in the activity container, keeps
        // the callback for hiding, then flips orientation.
        webViewDetail.setVisibility(View.GONE);
        mVideo_detail_full.addView(view);
        mVideo_detail_full.setVisibility(View.VISIBLE);
        mCustomViewCallback = callback;
        fullScreen();
    }

    /*
    隐藏
    */
    public void hideCustomView() {
        // The WebView is told first, then the page is restored and the container emptied before
        // orientation flips back.
        if (mCustomViewCallback != null) {
            mCustomViewCallback.onCustomViewHidden();
        }
        webViewDetail.setVisibility(View.VISIBLE);
        mVideo_detail_full.removeAllViews();
        mVideo_detail_full.setVisibility(View.GONE);
        fullScreen();

    }

    /**
     * Flips orientation from the current one rather than setting a fixed value, so one show and
     * one hide return the screen to where it started; portrait gets a light status bar, landscape
     * does not.
     */
    public void fullScreen() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setStatusBarLightMode(false);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setStatusBarLightMode(true);
        }
    }
}
