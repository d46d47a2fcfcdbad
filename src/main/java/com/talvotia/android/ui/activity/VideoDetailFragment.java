/*
 * Shows one list item's web page in a WebView and links the page's script to native code. init
 * reads the item bean and routing arguments from the fragment arguments, starts the read timer and
 * finds the views; loadData then sets up the WebView and loads the item URL. When the page reaches
 * full progress, native state is pushed into it through javascript: callbacks: the zan flag, the
 * like flag and the font size. Page script calls webViewApp with JSON whose action field picks a
 * branch. EventBus events from other screens push fresh state, and a Timer counts seconds on the
 * page, which onStop reports and then resets.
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
import android.webkit.WebViewClient;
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
import com.talvotia.android.event.RefreshFontSize;
import com.talvotia.android.event.RefreshWebview;
import com.talvotia.android.event.RefreshZanInnerStatusEvent;
import com.talvotia.android.event.RefreshZanOuterStatusEvent;
import com.talvotia.android.event.RfreshLoginEvent;
import com.talvotia.android.event.VideoDetailRelativeEvent;
import com.talvotia.android.frame.BaseFragment;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.CommentUtil;
import com.talvotia.android.utils.DateUtils;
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

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频详情Fragment
 */
public class VideoDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Assigned in init from the inflated layout. The push helpers below null-check it because they
     * can be reached from EventBus events.
     */
    ScrollWebView webViewDetail;
    /**
     * Layout made visible by MyWebViewClient when a load error is judged to be a lost connection.
     * It is never hidden again in this class.
     */
    LinearLayout mLlNoNet;
    /**
     * Cover view hidden together with mProgressBar2 once load progress passes 70.
     */
    View load_bg;
    ProgressBar mProgressBar2;
    private WebSettings webSettings;
    /**
     * Last zan row read from ZanDetailDaoUtil, or null when none exists. It is shared by the
     * progress callback, the zanclick action and the RefreshZanInnerStatusEvent handler; the
     * handler toggles from whatever value this holds.
     */
    ZanDetail zanDetail;
    private SharePop sharePop;
    SharePopBlockLink sharePopBlockLink;
    /**
     * Host of the URL first loaded in initWebview. isTrustedPage compares the current page's host
     * with it. It stays null until initWebview runs, so callGetUserInfo pushes nothing before
     * then.
     */
    private String trustedHost;
    /**
     * Created once in init and reused for every addcomment action. Each action replaces its send
     * listener.
     */
    CommonDailog commonDailog;

    private Bundle bundle;
    /**
     * 页面停留秒数
     */
    int readSecond = 0;

    public boolean isStartLoadUrl = false;
    /**
     * Filled from the "name" argument; may be null when the argument is missing.
     */
    public String TagName = "";
    /**
     * Passed unchanged to every userActionRead call in StopReadTime.
     */
    String userActionPosition = "";

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * The item being shown, read from the "baseListBean" argument. The page's getinfo and webshare
     * actions write into it, so the history row, share popups and read log all use page-supplied
     * values once those actions have run.
     */
    BaseListBean baseListBean;
    /**
     * Source tag from the "Jpush" argument, defaulting to "". StopReadTime maps it to an
     * entry-point constant and then clears it.
     */
    private String jpush;

    /**
     * Reloads the current page, which runs the full-progress pushes in the chrome client again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshWebview refreshWebview) {
        webViewDetail.reload();
    }

    /**
     * Re-sends the stored font size to the page after the setting changes elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshFontSize refreshFontSize) {
        getFont();
    }

    /**
     * Acts only when the item has a preference id and a login token is stored. It pushes "1" or
     * "0" from the local like table; the id must parse as a decimal long.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginRefreshLikeDetailEvent event) {
        if (!TextUtils.isEmpty(baseListBean.getPreferenceId()) && !TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
            if (AddLikeUtil.queryLike(Long.parseLong(baseListBean.getPreferenceId()))) {
                preferenceClick("1");
            } else {
                preferenceClick("0");
            }
        }


    }


    /**
     * Handles only events whose news URL equals this item's. Outer value 1 means just read the
     * saved zan row and push it. Any other value toggles the state from the zanDetail field, which
     * the zanclick action refreshes just before posting. Example: the row says zanned, so the
     * handler saves false, reports 0 and pushes "0"; with no row the item counts as not zanned and
     * becomes zanned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshZanInnerStatusEvent event) {
        if (!TextUtils.isEmpty(event.getNewsUrl())) {
            if (event.getNewsUrl().equals(baseListBean.getNewsUrl())) {
                if (event.getOuterOrInner() == 1) {
                    if (!TextUtils.isEmpty(event.getNewsUrl())) {
                        zanDetail = ZanDetailDaoUtil.queryZanDetail(event.getNewsUrl());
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
                } else {//内部点击处理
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
                    //刷新Home赞的状态
                    EventBus.getDefault().post(new RefreshZanOuterStatusEvent(baseListBean.getNewsUrl(), 2));
                }
            }
        }

    }

    /**
     * Only the login-success type is handled. The user info push checks the page host when it
     * runs; like state is then pushed to the page and broadcast as NewsRefreshLikeHeadWebView with
     * 1 or 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RfreshLoginEvent event) {
        if ("rfresh_login_success".equals(event.getType())) {  //登录成功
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

    /**
     * Passes the posted comment text to the page's comment area.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommentSuccessUpdateWeb commentSuccessUpdateWeb) {

        commentSuccessUpdateWebView(commentSuccessUpdateWeb.getCommentContent());

    }


    @Override
    protected String getFragmentName() {
        return null;
    }

    @Override
    protected int getLayoutResource() {
        // The layout must contain webview_detail, ll_no_net, load_bg and progressBar2, which init
        // looks up by id.
        return R.layout.activity_video_detail_fragment_test;
    }

    /**
     * Wire value for the page's word size, "1", "2" or "3". It keeps its last value, starting at
     * "2", when the stored float matches none of the three constants.
     */
    String fontSize = "2";

    /**
     * Expects non-null arguments holding a serialized BaseListBean, because nearly every later
     * method dereferences baseListBean. The timer starts before anything else, so read seconds
     * count from fragment setup, not from page load.
     */
    @Override
    protected void init() {
        StartReadTime();
        Bundle arguments = getArguments();
        baseListBean = (BaseListBean) arguments.getSerializable("baseListBean");
        jpush = arguments.getString("Jpush", "");
        TagName = arguments.getString("name");
        userActionPosition = arguments.getString("userActionPosition", "1-1");   //  埋点位置，默认1-1
        commonDailog = new CommonDailog(mContext);
        // EventBus throws when an object registers twice, so the check lets init run again without
        // failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // layout comes from BaseFragment; the views must be found here before loadData calls
        // initWebview.
        webViewDetail = layout.findViewById(R.id.webview_detail);
        mLlNoNet = layout.findViewById(R.id.ll_no_net);
        load_bg = layout.findViewById(R.id.load_bg);
        mProgressBar2 = layout.findViewById(R.id.progressBar2);

    }


    /**
     * With a stored token and a news URL, it reports a history entry and checks collect state
     * through TestInterfaceUtils before the page is set up.
     */
    @Override
    protected void loadData() {
        LogUtils.error("detailJson==" + GsonUtils.getJson(baseListBean));
        if (!TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
            if (!TextUtils.isEmpty(baseListBean.getNewsUrl())) {
                TestInterfaceUtils.historyUnHistory(mContext, baseListBean.getNewsUrl(), 1);
                TestInterfaceUtils.checkCollectUnCollect(mContext, baseListBean);
            }

        }
        LogUtils.error("historySAVE==" + GsonUtils.getJson(baseListBean));
        initWebview();
    }

    /**
     * Settings, the script interface and both clients are all set before loadUrl, which is the
     * last step, so the first page callbacks reach these handlers.
     */
    private void initWebview() {
        webSettings = webViewDetail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //移除系统注入的searchBoxJavaBridge_接口
        webViewDetail.removeJavascriptInterface("searchBoxJavaBridge_");
        // The default agent string is extended rather than replaced, so servers still see the
        // engine's own identifiers followed by the suffix.
        String userAgent = webSettings.getUserAgentString();
        String mine = userAgent + "/eastplus";
        webSettings.setUserAgentString(mine);
        // Exposes this fragment to page script as the global "android". Script calls to webViewApp
        // arrive on a WebView background thread, which is why branches that touch views move to
        // runOnUiThread.
        webViewDetail.addJavascriptInterface(VideoDetailFragment.this, "android");
        webViewDetail.setVerticalScrollBarEnabled(false);
        webViewDetail.setHorizontalScrollBarEnabled(false); //滚动条隐藏
        webViewDetail.setOverScrollMode(View.OVER_SCROLL_NEVER);//滚动到边框时的阴影效果消除


        /**
         * -------------------------------------------
         * 设置以便支持缓存
         */
        webSettings.setAllowContentAccess(true);
        // Database, DOM storage and app cache let the page keep data between visits. Saved
        // passwords and form data stay off.
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);
        // Text zoom is fixed at 100 so system font scaling does not resize the page; size reaches
        // the page only through callback_wordsize.
        webSettings.setTextZoom(100);//网页内容的缩放比例
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Sets the flag on the host activity's whole window, not only on this WebView.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);  //启用硬件加速

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some plain HTTP subresources, following
            // the platform's own rules.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.e("清", "111");
            // Runs on every initWebview call on N and above, so each opening starts with the
            // WebView's cache cleared, disk files included.
            webViewDetail.clearCache(true);
            Log.e("清", "222");
        }
        webViewDetail.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            //加载进度变化
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.info("webview进度" + newProgress);
                Log.e("webview进度", newProgress + "==");
                // The cover is removed once progress passes 70, before the page finishes. The null
                // check guards against callbacks that arrive before the views are found.
                if (newProgress > 70) {
                    if (mProgressBar2 != null && load_bg != null) {
                        load_bg.setVisibility(View.GONE);
                        mProgressBar2.setVisibility(View.GONE);
                    }
                }
                // Runs each time progress reaches 100, including after reload. Every such run
                // pushes the zan, font and like state again and schedules another history save.
                if (newProgress >= 100) {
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
                    // Like state is pushed only for logged-in users and items with a preference
                    // id; the id must parse as a long.
                    if (!TextUtils.isEmpty(baseListBean.getPreferenceId()) && !TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
                        if (AddLikeUtil.queryLike(Long.parseLong(baseListBean.getPreferenceId()))) {//登录状态查询DB判断是否存在
                            preferenceClick("1");
                            //刷新Home喜欢的状态
                            EventBus.getDefault().post(new NewsRefreshLikeHeadWebView(1, baseListBean.getPreferenceId()));
                        } else {
                            preferenceClick("0");
                            //刷新Home喜欢的状态
                            EventBus.getDefault().post(new NewsRefreshLikeHeadWebView(0, baseListBean.getPreferenceId()));
                        }
                    }
                    // new Handler() here binds to the main looper, where the callback runs. The
                    // one-second delay means any fields getinfo wrote into baseListBean by then go
                    // into the saved history row.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.error("saveHistory==" + GsonUtils.getJson(baseListBean));
                            if (!TextUtils.isEmpty(baseListBean.getNewsUrl())) {
                                MyHistoryDaoUtil.saveMyHistory(baseListBean);
                            }
                        }
                    }, 1000);
                }
            }
        });
        LogUtils.info("loadUrl", UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));
        // BridgeWebViewClient is built around the same WebView.
        webViewDetail.setWebViewClient(new MyWebViewClient(webViewDetail));
        if (webViewDetail != null) {
            // Taken from the same final URL that is loaded. Later navigations change getUrl but
            // leave this host as it is.
            trustedHost = Uri.parse(UrlTranferUtil.getFinalUrl(baseListBean.getUrl())).getHost();
            webViewDetail.loadUrl(UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));
        }
    }

    private void zgloadurl() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int statuscOde = 404;
                try {
                    BasicHttpParams httpParams = new BasicHttpParams();
                    HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
                    HttpConnectionParams.setSoTimeout(httpParams, 5000);
                    HttpClient httpClient = new DefaultHttpClient(httpParams);
                    HttpGet httpRequsest = new HttpGet(UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));
                    httpRequsest.addHeader("Accept", "*/*");
                    httpRequsest.addHeader("Charset", "utf-8");
                    HttpResponse httpReponse = httpClient.execute(httpRequsest);
                    statuscOde = httpReponse.getStatusLine().getStatusCode();
                    LogUtils.info("H5自定义", statuscOde + "");
                } catch (Exception e) {
                    LogUtils.info("H5自定义Exception", e.getMessage());
                    statuscOde = 404;
                }

                LogUtils.info("loadUrl状态=" + statuscOde);
                webViewDetail.loadUrl(UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));
            }

        }).start();
    }


    /**
     * H5调用原生的入口
     */
    @JavascriptInterface
    public void webViewApp(String msg) {
        LogUtils.info("webViewApp", msg);
        final GetInfoBean getInfoBean = GsonUtils.parseJsonToBean(msg, GetInfoBean.class);

        // Opens one-key login only when no token is stored; with a token the request is ignored.
        if (getInfoBean.getAction().equals("signin")) {
            LogUtils.info("webViewAppsingin", msg);
            GetInfoBean.ContentBean content = getInfoBean.getContent();
            if (TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
                OneKeyLoginUtils.oneKeyLogin(mContext);
            }
        } else if (getInfoBean.getAction().equals("getwordsize")) {
            LogUtils.info("webViewAppgetwordsize", msg);
            GetInfoBean.ContentBean content = getInfoBean.getContent();
        } else if (getInfoBean.getAction().equals("getuserinfo")) {
            LogUtils.info("webViewAppgetuserinfo", msg);
            callGetUserInfo();
        } else if (getInfoBean.getAction().equals("getinfo")) {
            LogUtils.info("webViewAppgetinfo", msg);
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
            // Images are copied only while title, URL or news URL is still empty after the merges
            // above. Example: if all three are set, the page's image list is ignored.
            if (TextUtils.isEmpty(baseListBean.getTitle()) || TextUtils.isEmpty(baseListBean.getUrl()) || TextUtils.isEmpty(baseListBean.getNewsUrl())) {
                if (content.getImageUrl() != null && content.getImageUrl().size() > 0) {
                    baseListBean.setImgUrl(content.getImageUrl());
                }
            }
            if (!TextUtils.isEmpty(content.getVideoUrl())) {
                baseListBean.setVideoUrl(content.getVideoUrl());
            }
            // A duration of "0" is treated as missing and keeps the old value.
            if (!TextUtils.isEmpty(content.getVideoDuration()) && !content.getVideoDuration().equals("0")) {
                baseListBean.setDuration(content.getVideoDuration());
            }
            if (!TextUtils.isEmpty(content.getVideoSize())) {
                baseListBean.setVideoSize(Integer.valueOf(content.getVideoSize()));
            }
            // The tags string becomes a one-element list as it stands; it is not split.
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
            // A preference height of 0 counts as missing, like the empty strings.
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

        } else if (getInfoBean.getAction().equals("waplink")) {  // 链接后台 直接打开
            LogUtils.info("webViewAppwaplink", msg);
            GetInfoBean.ContentBean content = getInfoBean.getContent();
            BaseListBean linkBaseListBean = new BaseListBean();
            if (!TextUtils.isEmpty(content.getTitle())) {
                linkBaseListBean.setTitle(content.getTitle());
            }
            if (!TextUtils.isEmpty(content.getNewsUrl())) {
                linkBaseListBean.setNewsUrl(content.getNewsUrl());
            }
            if (!TextUtils.isEmpty(content.getNewsType())) {
                linkBaseListBean.setNewsType(Integer.valueOf(content.getNewsType()));
            } else {
                linkBaseListBean.setNewsType(0);
            }
            if (!TextUtils.isEmpty(content.getUrl())) {
                linkBaseListBean.setUrl(content.getUrl());
            }
            if (!TextUtils.isEmpty(content.getTime())) {
                linkBaseListBean.setPublishTime(content.getTime());
            }
            if (content.getImageUrl() != null && content.getImageUrl().size() > 0) {
                linkBaseListBean.setImgUrl(content.getImageUrl());
            }

            if (!TextUtils.isEmpty(content.getVideoUrl())) {
                linkBaseListBean.setVideoUrl(content.getVideoUrl());
            }

            if (!TextUtils.isEmpty(content.getVideoDuration())) {
                linkBaseListBean.setDuration(content.getVideoDuration());
            }
            if (!TextUtils.isEmpty(content.getVideoSize())) {
                linkBaseListBean.setVideoSize(Integer.valueOf(content.getVideoSize()));
            }
            if (!TextUtils.isEmpty(content.getTags())) {
                List<String> tags = new ArrayList<>();
                tags.add(content.getTags());
                linkBaseListBean.setTags(tags);
            }
            if (!TextUtils.isEmpty(content.getPoster())) {
                linkBaseListBean.setPoster(content.getPoster());
            }
            if (!TextUtils.isEmpty(content.getShareUrl())) {
                linkBaseListBean.setShareurl(content.getShareUrl());
            }
            // Copied even when false, unlike the string fields.
            linkBaseListBean.setOuterUrl(content.isOuterUrl());
            //记录使用过的服务
            if (content.getService_data() != null && content.getService_data().getId() != 0) {
                // Recorded only when service data is present with a nonzero id.
                ServiceSaveUtils.saveUsedService(mContext, content.getService_data().getId(), content.getService_data().getUrl(), content.getService_data().getIcon(), content.getService_data().getName());
            }
            if (!NoDoubleClickUtils.isDoubleClick2()) {///防止连续快速点击，重复加载数据
                if (linkBaseListBean.getNewsType() == 0) {
                    Intent intent = new Intent(mContext, ActivityAndServiceDetail.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("baseListBean", linkBaseListBean);
                    // "Relative" is the same tag that this fragment's StopReadTime maps to
                    // EP_Related.
                    bundle.putString("Jpush", "Relative");
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, NewsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("baseListBean", linkBaseListBean);
                    bundle.putString("Jpush", "Relative");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
            // Posted even when the double-click check skipped the navigation.
            EventBus.getDefault().post(new VideoDetailRelativeEvent());  //通知刷新相关推荐

        } else if (getInfoBean.getAction().equals("getcontentimg")) {
            LogUtils.info("webViewAppgetcontentimg1==", msg);
            //防止重复点击
            if (!NoDoubleClickUtils.isDoubleClick2()) {
                // The content is serialized back to JSON so startPicAct can read it as
                // GetContentImgBean.
                startPicAct(GsonUtils.getJson(getInfoBean.getContent()));
            }
        } else if (getInfoBean.getAction().equals("blockchain")) {
            LogUtils.info("webViewAppblcokchain", msg);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The block link goes through getFinalUrl before it is stored on the item and
                    // shown in the popup.
                    baseListBean.setBlockChain(UrlTranferUtil.getFinalUrl(getInfoBean.getContent().getImg()));
                    sharePopBlockLink = new SharePopBlockLink();
                    sharePopBlockLink.showPopwindow(mContext, baseListBean);
                }
            });
        } else if (getInfoBean.getAction().equals("showmsgbox")) {
            LogUtils.info("webViewAppshowmsgbox", msg);
            // Final so the UI-thread runnable can read it; the dialog gets the page-given URL.
            final GetInfoBean.ContentBean content = getInfoBean.getContent();
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showXieyi(content.getUrl());
                }
            });
        } else if (getInfoBean.getAction().equals("addcomment")) {
            LogUtils.info("webViewAppaddcomment", msg);
            GetInfoBean.ContentBean content = getInfoBean.getContent();
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each addcomment action replaces the earlier listener. Without a token the
                    // dialog closes and login opens; otherwise the comment is sent with this
                    // item's news URL and title.
                    commonDailog.setOnSendListener(new CommonDailog.OnSendListener() {
                        @Override
                        public void sendComment(String content) {
                            if (TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
                                commonDailog.dismiss();
                                OneKeyLoginUtils.oneKeyLogin(mContext);
                            } else {
                                CommentUtil.commitComment(mContext, baseListBean.getNewsUrl(), content, baseListBean.getTitle());
                            }
                        }
                    });
                    commonDailog.show();
                }
            });
        } else if (getInfoBean.getAction().equals("preferenceclick")) {
            // An empty preference id does nothing. When logged in, the current like state is
            // reversed: a liked item is reported with 0 and "0" is pushed, otherwise 1 and "1".
            // When logged out, login opens.
            LogUtils.info("webViewApppreferenceclick", msg);
            GetInfoBean.ContentBean content = getInfoBean.getContent();
            LogUtils.error("testPreferenceClick==" + GsonUtils.getJson(baseListBean));
            if (TextUtils.isEmpty(baseListBean.getPreferenceId()) || TextUtils.isEmpty(baseListBean.getPreferenceId())) {

            } else {
                if (!TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {//登录状态查询DB判断是否存在
                    if (AddLikeUtil.queryLike(Long.parseLong(baseListBean.getPreferenceId()))) {
                        TestInterfaceUtils.userClickPreferenceDetail(mContext, baseListBean, 0);
                        preferenceClick("0");
                        LogUtils.error("testPreferenceClick1==" + GsonUtils.getJson(baseListBean));
                    } else {
                        LogUtils.error("testPreferenceClick2==" + GsonUtils.getJson(baseListBean));
                        TestInterfaceUtils.userClickPreferenceDetail(mContext, baseListBean, 1);
                        preferenceClick("1");
                    }
                } else {
                    OneKeyLoginUtils.oneKeyLogin(mContext);
                }
            }
        } else if (getInfoBean.getAction().equals("preferencejson")) {
            LogUtils.info("webViewApppreferencejson", msg);
            GetInfoBean.ContentBean content = getInfoBean.getContent();
        } else if (getInfoBean.getAction().equals("zanclick")) {
            LogUtils.info("webViewAppzanclick", msg);
            GetInfoBean.ContentBean content = getInfoBean.getContent();
            // The row is read on the bridge thread into zanDetail before the event is posted. The
            // MAIN-thread subscriber toggles from that value, so this order must be kept.
            zanDetail = ZanDetailDaoUtil.queryZanDetail(baseListBean.getNewsUrl());
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new RefreshZanInnerStatusEvent(baseListBean.getNewsUrl(), 2));
                }
            });

        } else if (getInfoBean.getAction().equals("showmsg")) {
            LogUtils.info("showmsg", msg);
            // A toast appears only for a non-empty message outside the double-click window.
            if (!NoDoubleClickUtils.isDoubleClick2() && !TextUtils.isEmpty(getInfoBean.getContent().getMessage())) {
                ZgToast.showZgToast(getInfoBean.getContent().getMessage());
            }
        } else if (getInfoBean.getAction().equals("webshare")) {
            LogUtils.info("webshare", msg);
            // These four fields are overwritten with whatever the page sends, empty or null values
            // included. Later history saves and read logs then use the shared title and URL.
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
        } else if (getInfoBean.getAction().equals("gotocommentlist")) {      //跳转 评论详情
            //防止连续快速点击，重复加载数据
            if (!NoDoubleClickUtils.isDoubleClick2()) {
                // The whole current bean, with any page-applied changes, is passed to the comment
                // screen.
                Bundle bundle = new Bundle();
                bundle.putSerializable("baseListBean", baseListBean);
                Intent webIntent = new Intent(mContext, NewsDetailCommentActivity.class);
                webIntent.putExtras(bundle);
                startActivity(webIntent);
            }
        } else if (getInfoBean.getAction().equals("faceauthenfication")) {   //人脸认证注册
            if (!NoDoubleClickUtils.isDoubleClick2()) {
                // The WebView is passed along, presumably so results can reach the page; the call
                // itself is not shown here.
                FaceAuthUtils.faceAuth(mContext, webViewDetail);
            }
        } else if (getInfoBean.getAction().equals("goaskquestionview")) {
            //防止连续快速点击，重复加载数据
            if (!NoDoubleClickUtils.isDoubleClick2()) {
                // Opens login first when no token is stored; otherwise it starts the question
                // screen.
                if (TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {//未登录先登录
                    OneKeyLoginUtils.oneKeyLogin(mContext);
                } else {
                    Intent inet = new Intent();
                    inet.setClass(mContext, GoAskQuestionActivity.class);
                    mContext.startActivity(inet);
                }

            }
        }

    }

    /***
     * 查看大图
     */
    private void startPicAct(String msg) {
        String[] imagelist = new String[0];
        GetContentImgBean getInfoBean = GsonUtils.jsonToBean(msg, GetContentImgBean.class);
        if (getInfoBean.getImgList().size() > 0 && !TextUtils.isEmpty((CharSequence) getInfoBean.getImgList().get(0))) {
            imagelist = new String[getInfoBean.getImgList().size()];
            getInfoBean.getImgList().toArray(imagelist);
        }
        Bundle bundle = new Bundle();
        bundle.putStringArray("imagelist", imagelist);
        bundle.putString("index", "" + getInfoBean.getIndex());
        Intent intent = new Intent(mContext, WebPicAct.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Adds error display, link routing and bundled-font serving on top of the bridge client.
     */
    private class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(ScrollWebView webView) {
            super(webView);
        }

        /**
         * Older callback that reports only main-page failures. From API 23 on it just hides the
         * progress bar and leaves the rest to the request-based overload. Below that, only a
         * host-lookup failure shows the no-net layout.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtils.info("onReceivedError1", description);
            LogUtils.info("onReceivedError1", errorCode + "");
            if (mProgressBar2 != null) {
                mProgressBar2.setVisibility(View.GONE);
            }
            // 6.0及以上由新方法处理
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            LogUtils.info("onReceivedError1", description);
            LogUtils.info("onReceivedError1", errorCode + "");
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP) {
                if (mLlNoNet != null && mLlNoNet.getVisibility() != View.VISIBLE) {
                    mLlNoNet.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Called for any failing request, subresources included, so one failed image can get here.
         * With a network it probes the item URL, and only a failed probe shows the no-net layout;
         * without a network the layout shows at once.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtils.info("onReceivedError2", error.getDescription().toString());
            LogUtils.info("onReceivedError2", error.getErrorCode() + "");
            if (mProgressBar2 != null) {
                mProgressBar2.setVisibility(View.GONE);
            }
            LogUtils.info("onReceivedError2", error.getDescription().toString());
            LogUtils.info("onReceivedError2", error.getErrorCode() + "");
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                // 有网时检测主Url是否可用
                try {
                    // An HTTP error status still arrives in onResponse, so only a transport
                    // failure counts as an unusable URL here.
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

        /**
         * The hit-test data is used only for logging. http and https links load in this WebView,
         * and returning true stops it from loading them a second time. Other schemes go to the
         * system; if no app takes the intent, false returns the URL to the WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            if (!TextUtils.isEmpty(hitTestResult.getExtra()) && hitTestResult.getType() != 0) {
            } else {
                Log.e("重定向", "重定向: " + hitTestResult.getType() + " && EXTRA（）" + hitTestResult.getExtra() + "------");
                Log.e("重定向", "GetURL: " + view.getUrl() + "\n" + "getOriginalUrl()" + view.getOriginalUrl());
                Log.d("重定向", "URL: " + url);
            }
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url);
                return true;
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mContext.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The parent's response is the default, so URLs that are not fonts pass through
            // unchanged.
            WebResourceResponse response = super.shouldInterceptRequest(view, url);
            LogUtils.info("loadinterceptrequest", url);
            // Matches either case of the font file name anywhere in the URL and serves the bundled
            // asset. If opening the asset throws, the parent's response is returned instead.
            if (url != null && (url.contains("black_font_bold.TTF") || url.contains("black_font_bold.ttf"))) {
                LogUtils.info("字体 request", url);
                try {
                    response = new WebResourceResponse("application/x-font-ttf", "UTF8", mContext.getAssets().open("font/black_font_bold.TTF"));
                } catch (IOException e) {
                    LogUtils.info("字体 request", e.getMessage());
                    e.printStackTrace();
                }
            } else if (url != null && (url.contains("black_font_default.TTF") || url.contains("black_font_default.ttf"))) {
                LogUtils.info("字体 request", url);
                try {
                    response = new WebResourceResponse("application/x-font-ttf", "UTF8", mContext.getAssets().open("font/black_font_default.TTF"));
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

    /**
     * 获取web字体大小等信息
     */
    protected void getFont() {
        Log.e("word_set", SpUtils.getFloat(mContext, "fontSize", 2) + "");
        float getfontsize = SpUtils.getFloat(mContext, "fontSize", 2);
        //return 数据
        if (getfontsize == Constants.fontSizePercent1) {
            fontSize = "1";
        } else if (getfontsize == Constants.fontSizePercent2) {
            fontSize = "2";
        } else if (getfontsize == Constants.fontSizePercent3) {
            fontSize = "3";
        }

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
                    String jsonactionUploadBean = GsonUtils.getJson(actionUploadBean);
                    LogUtils.error("fontSize==" + jsonactionUploadBean);
                    // A javascript: URL runs the page's callback_wordsize with the JSON as an
                    // object literal argument. Nothing happens if the page does not define it.
                    webViewDetail.loadUrl("javascript:callback_wordsize ( " + jsonactionUploadBean + ")");
                }
            });

        }
    }


    /***
     * 喜欢-不喜欢
     */
    protected void preferenceClick(final String msg) {
        if (webViewDetail != null) {
            Log.e("fonthtml", "start33");
            App.mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    ActionUploadBean actionUploadBean = new ActionUploadBean();
                    ActionUploadBean.DataBean dataBean = new ActionUploadBean.DataBean();
                    actionUploadBean.setCode("1");
                    dataBean.setIsclick(msg);
                    actionUploadBean.setData(dataBean);
                    String jsonactionUploadBean = GsonUtils.getJson(actionUploadBean);
                    webViewDetail.loadUrl("javascript:callback_preferenceclick(" + jsonactionUploadBean + ")");
                }
            });

        }
    }

    /**
     * 是否赞过
     */
    protected void isClickZan(final String msg) {
        if (webViewDetail != null) {
            Log.e("fonthtml", "start33");
            App.mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    ActionUploadBean actionUploadBean = new ActionUploadBean();
                    ActionUploadBean.DataBean dataBean = new ActionUploadBean.DataBean();
                    actionUploadBean.setCode("1");
                    dataBean.setIsclick(msg);
                    actionUploadBean.setData(dataBean);
                    String jsonactionUploadBean = GsonUtils.getJson(actionUploadBean);
                    webViewDetail.loadUrl("javascript:callback_zanclick  ( " + jsonactionUploadBean + ")");
                }
            });

        }
    }

    /**
     * 向H5回传用户信息
     */
    protected void callGetUserInfo() {
        if (webViewDetail != null) {
            Log.e("fonthtml", "start33");
            App.mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (!isTrustedPage()) {
                        return;
                    }
                    if (!TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
                        ActionUploadUserinfoBean actionUploadUserinfoBean = new ActionUploadUserinfoBean();
                        actionUploadUserinfoBean.setCode("1");
                        ActionUploadUserinfoBean.DataBean dataBean = new ActionUploadUserinfoBean.DataBean();
                        dataBean.setMobile(SpUtils.getString(mContext, "mobile", ""));
                        dataBean.setHasQuestion(SpUtils.getBoolean(mContext, "hasQuestion", false));
                        dataBean.setDeviceId(Constants.DEVICEID);
                        dataBean.setRealAuth(SpUtils.getBoolean(mContext, "realauth", false));
                        dataBean.setPortrait(SpUtils.getString(mContext, "portrait", ""));
                        dataBean.setToken(SpUtils.getString(mContext, "token", ""));
                        dataBean.setNickName(SpUtils.getString(mContext, "nickName", ""));
                        dataBean.setGender(SpUtils.getString(mContext, "gender", ""));
                        ActionUploadUserinfoBean.DataBean.ThirdBindInfoBean infoBean = new ActionUploadUserinfoBean.DataBean.ThirdBindInfoBean();
                        infoBean.setQq(SpUtils.getString(mContext, "qqName", ""));
                        infoBean.setWechat(SpUtils.getString(mContext, "wechatName", ""));
                        infoBean.setWeibo(SpUtils.getString(mContext, "sinaName", ""));
                        dataBean.setThirdBindInfo(infoBean);
                        actionUploadUserinfoBean.setData(dataBean);
                        String jsonactionUploadUserinfoBean = GsonUtils.getJson(actionUploadUserinfoBean);
                        webViewDetail.loadUrl("javascript:callback_getuserinfo  ( " + jsonactionUploadUserinfoBean + ")");
                    } else {
                        ActionUploadUserinfoNoLoginBean actionUploadUserinfoBean = new ActionUploadUserinfoNoLoginBean();
                        actionUploadUserinfoBean.setCode("1");
                        ActionUploadUserinfoNoLoginBean.DataBean dataBean = new ActionUploadUserinfoNoLoginBean.DataBean();
                        dataBean.setDeviceId(Constants.DEVICEID);
                        actionUploadUserinfoBean.setData(dataBean);
                        String jsonactionUploadUserinfoBean = GsonUtils.getJson(actionUploadUserinfoBean);
                        Log.e("testaction9933==", jsonactionUploadUserinfoBean);
                        webViewDetail.loadUrl("javascript:callback_getuserinfo  ( " + jsonactionUploadUserinfoBean + ")");
                    }
                }
            });

        }
    }

    /**
     * Returns false when either URL is missing. Hosts are compared ignoring case: "A" matches "a",
     * while a page that has moved to another host does not match.
     */
    private boolean isTrustedPage() {
        String currentUrl = webViewDetail.getUrl();
        return currentUrl != null && trustedHost != null && trustedHost.equalsIgnoreCase(Uri.parse(currentUrl).getHost());
    }

    /**
     * 更新webView 评论区域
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
                    dataBean.setAvater(SpUtils.getString(mContext, "portrait", ""));   // 用户头像
                    dataBean.setContent(commentContent);// 评论内容
                    dataBean.setNickname(SpUtils.getString(mContext, "nickName", ""));  // 用户昵称
                    dataBean.setStatus(1);// 评论状态
                    dataBean.setTime(DateUtils.friendly_time(DateUtils.getCurrentTime()));// 评论时间
                    commentSuccessUpdateWebBean.setData(dataBean);
                    String jsonCommentSuccessUpdateWebBean = GsonUtils.getJson(commentSuccessUpdateWebBean);
                    webViewDetail.loadUrl("javascript:callback_commentinfo(" + jsonCommentSuccessUpdateWebBean + ")");
                }
            });

        }
    }

    /**
     * Each call builds and shows a new dialog for the given URL.
     */
    private void showXieyi(String url) {
        new CustomXieyiDialog.Builder(mContext, url).create().show();
    }

    /**
     * Every stop reports the reading time and ends the timer for good.
     */
    @Override
    public void onStop() {
        super.onStop();
        LogUtils.error("FragmentonStop==" + getId());
        StopReadTime();
    }

    /**
     * One Timer per fragment instance. Once StopReadTime cancels it, it cannot schedule again, so
     * StartReadTime must not follow StopReadTime on the same instance.
     */
    private Timer timer = new Timer();
    /**
     * Each message, whatever its content, counts as one second. Running on the main looper keeps
     * every change to readSecond on one thread.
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
     * 开始阅读时间
     */

    public void StartReadTime() {
        // The task runs on the Timer's thread and only posts a message, leaving the count itself
        // to the handler.
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                msg.what = 1;
                msg.obj = "";
                msg.sendToTarget();
            }
        };
        // Example: a stop 5.2 s after the start sees ticks at 1.5, 2.5, 3.5 and 4.5 s, so
        // readSecond is about 4 allowing for message delay.
        timer.schedule(task, 1500, 1000); // 延迟1.5秒开始，每隔一秒执行一次task
    }


    /**
     * 退出停止计时
     */

    public void StopReadTime() {
        timer.cancel();
        // 从本地文件缓存中读取阅读过的新闻url
        String jsonurls = ACache.get(mContext).getAsString("GetUserReadNewsList");
        List<String> urls = new ArrayList();
        if (!TextUtils.isEmpty(jsonurls)) {
            // The cached value must be GetUserReadNewsList JSON in the UserReadUrls shape.
            UserReadUrls userreadurls = GsonUtils.jsonToBean(jsonurls, UserReadUrls.class);
            urls.addAll(userreadurls.getUrls());
        } else {
            urls.add(baseListBean.getUrl());
        }
        // Tags "Jpush", "Relative" and "SearchContent" map to the push, related and search entry
        // points; any other value maps to channel.
        if (jpush.equals("Jpush")) {
            UserActionLogUtils.userActionRead(mContext, baseListBean.getNewsUrl(), baseListBean.getUrl(), urls, UserActionLogUtils.EP_Push, "", readSecond, "", userActionPosition);
        } else if (jpush.equals("Relative")) {
            UserActionLogUtils.userActionRead(mContext, baseListBean.getNewsUrl(), baseListBean.getUrl(), urls, UserActionLogUtils.EP_Related, "", readSecond, "", userActionPosition);
        } else if (jpush.equals("SearchContent")) {
            UserActionLogUtils.userActionRead(mContext, baseListBean.getNewsUrl(), baseListBean.getUrl(), urls, UserActionLogUtils.EP_Search, "", readSecond, "", userActionPosition);
        } else {
            UserActionLogUtils.userActionRead(mContext, baseListBean.getNewsUrl(), baseListBean.getUrl(), urls, UserActionLogUtils.EP_Channel, "", readSecond, "", userActionPosition);
        }
        jpush = "";
        readSecond = 0;
        // Storing "" makes the next read take the empty branch above and fall back to the current
        // item's URL.
        ACache.get(mContext).put("GetUserReadNewsList", "");
    }

}
