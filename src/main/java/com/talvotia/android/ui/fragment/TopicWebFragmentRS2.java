/*
 * Shows a hot-search topic page in a WebView inside a pull-to-refresh NestedScrollView and turns
 * the page's JavaScript messages into native navigation and scrolling. initView runs findView,
 * getData and initWeb in that order: views are bound first, then the URL is read from the
 * arguments and the fragment registers on EventBus, then the WebView is configured, loads that URL
 * and gets its scroll listener. The page calls webViewApp through the "android" interface. The
 * chartdata and chartcancel messages share ChartIndex and pageHeight, so a chartdata message sets
 * the position that a later chartcancel returns to. Refresh comes either from the pull gesture or
 * from a DownRefresh event.
 */
package com.talvotia.android.ui.fragment;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import cn.eastday.android.R;

import com.talvotia.android.app.App;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.ChartDataBean;
import com.talvotia.android.bean.DownRefresh;
import com.talvotia.android.bean.GetInfoBean;
import com.talvotia.android.bean.HotSearchTitleActionBean;
import com.talvotia.android.bean.WapexLinkBean;
import com.talvotia.android.frame.BaseOldFragment;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.ui.activity.SearchResultActivity;
import com.talvotia.android.ui.view.LookBottomWebview;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.ServiceSaveUtils;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.ZgToast;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicWebFragmentRS2 extends BaseOldFragment {

    /**
     * Prefix for every log line here; several logs append a suffix such as "ChartData" to it.
     */
    private static String TAG = "热搜专题";

    private SmartRefreshLayout smart_refresh_layout;
    private int pageIndex = 1;
    private View mView;
    private WebSettings webSettings;
    LookBottomWebview mWebView;

    private ProgressBar progressBar;
    private String mHtmlUrl;
    private String mPoint;
    /**
     * Row index from the last chartdata message; chartcancel uses it to pick the return position
     * and then resets it to 0.
     */
    private int ChartIndex = 0;//评论详情滑动站位
    /**
     * Per-row height in dp, multiplied by App.dpiScale to get pixels, e.g. 42 × 3 = 126 px per
     * row.
     */
    private int ChartTop = 42;//评论详情每条评论距离
    private int PageTop = 47;//评论详情中间距离
    private int AllCount = 0; //评论详情总条目数
    /**
     * Page height sent by chartdata; 0 means the page sent none, and a 2000-unit default is used
     * instead.
     */
    private int pageHeight = 0;//网页总高度
    private int Offset = 113;//距离顶端偏移距离
    public static final String eastnew = App.getAppPackageName();

    LinearLayout mLlNoNet;
    private int responseCode = 0;

    private BaseListBean newlistBean = new BaseListBean();

    NestedScrollView nestedScroll;
    BaseListBean baseListBean;

    /**
     * Handles DownRefresh events on the main thread; only events with channel type 6 act on this
     * fragment, and others are only logged. Reloading mHtmlUrl returns to the topic's first page
     * even if the user navigated inside the WebView, which is why pageIndex goes back to 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownRefresh(DownRefresh obj) {
        // 下拉刷新
        LogUtils.info(TAG, "woshishuaxin==id=" + obj.getChannelId());
        if (obj.getChannelType() == 6) {
            mLlNoNet.setVisibility(View.GONE);
            // finishRefresh(1000) ends the indicator after a 1000 ms delay instead of waiting for
            // the page load.
            obj.getRefreshLayout().finishRefresh(1000);
            mWebView.loadUrl(mHtmlUrl);
            pageIndex = 1;
        } else {
            LogUtils.info(TAG, "Channel||else");
        }
    }

    /**
     * Turns reaching the end of the scroll content into a call to the page's loadMore() function.
     */
    private void webViewScroolChangeListener() {
        // 滑到底部附近时让网页加载更多
        nestedScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //scrollView.getScrollY()为当前滚动的偏移量
                //scrollView.getChildAt(0).getHeight()为 scrollView的内容高度
                //scrollView.getHeight()为 scrollView的可见高度
                if (nestedScroll.getScrollY() + nestedScroll.getHeight() >= (nestedScroll.getChildAt
                        (0).getHeight() - 100)) {
                    mWebView.loadUrl("javascript:loadMore()");
                }
            }
        });
    }

    @Override
    protected View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept, so a later call reuses the same view tree and
        // findView and initWeb then work on widgets that may already be set up.
        if (mView == null)
            mView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_topic_web, null);
        return mView;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Order matters: initWeb loads mHtmlUrl and uses nestedScroll and mWebView, so findView
        // and getData must run first.
        findView();
        getData();
        initWeb();
        baseListBean = new BaseListBean();


    }

    private void findView() {

        mLlNoNet = mView.findViewById(R.id.ll_no_net);
        nestedScroll = mView.findViewById(R.id.nested_scroll);
        mWebView = mView.findViewById(R.id.web_view);

        smart_refresh_layout = mView.findViewById(R.id.smart_refresh_layout);
        // The pull gesture reloads whatever page the WebView shows now and hides the indicator
        // after 1000 ms.
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mWebView.reload();
                smart_refresh_layout.finishRefresh(1000);
            }
        });
        // Paging is driven by loadMore() from the scroll listener, so the layout's own load-more
        // footer is off.
        smart_refresh_layout.setEnableLoadMore(false);

        progressBar = mView.findViewById(R.id.loading);
        // Stays visible until onPageFinished hides it.
        progressBar.setVisibility(View.VISIBLE);
    }

    private void getData() {

        // The guard stops a second initView on the cached view from registering twice, which
        // EventBus rejects with an exception; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Requires arguments holding a "channelUrl" string; getArguments() returns null when no
        // arguments were set, and the call fails here.
        mHtmlUrl = getArguments().getString("channelUrl");
        mPoint = "1";
    }

    protected void initWeb() {
        webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");//js安全问题，remove 掉
        String userAgentString = webSettings.getUserAgentString();
        webSettings.setUserAgentString(userAgentString + "/eastplus");//添加自定义 userAgent 对应标识 eastplus
        // Exposes this fragment's @JavascriptInterface methods, such as webViewApp, to page script
        // as window.android.
        mWebView.addJavascriptInterface(this, "android");

        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);//去掉回弹效果
        webSettings.setAllowContentAccess(true);

        webSettings.setDatabaseEnabled(true);// 启用或禁用 WebView 数据库 API
        webSettings.setDomStorageEnabled(true);// 设置是否开启 DOM 存储 API 权限。API 默认关闭。
        webSettings.setAppCacheEnabled(true);// 是否开启缓存 api
        webSettings.setSavePassword(false);// 启用或禁用 WebView 保存密码
        webSettings.setSaveFormData(false);//启用或禁用 WebView 保存表单数据
        webSettings.setUseWideViewPort(true);
        webSettings.setTextZoom(100);//强制100
        //屏幕适配 start
        webSettings.setLoadWithOverviewMode(true);//是否使用 WebView 布局
        webSettings.setUseWideViewPort(true); // 设置webview推荐使用的窗口，使html界面自适应屏幕
        //屏幕适配 end
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets an HTTPS page load HTTP sub-resources the way older WebViews did.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.e("清", "111");
            // On Android 7.0 and later, clears the WebView's disk and memory cache on each initWeb
            // so the topic page is fetched fresh.
            mWebView.clearCache(true);
            Log.e("清", "222");
        }

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Titles containing "error" in any letter case are only logged; nothing is shown
                // to the user.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    LogUtils.info(TAG, "onReceivedTitle==" + title);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        // The JsBridge client is needed for the registerHandler calls in catchAllAction to receive
        // messages.
        mWebView.setWebViewClient(new MyWebViewClient(mWebView));

        mWebView.loadUrl(mHtmlUrl);

        // Attached after loadUrl; the listener only needs nestedScroll, which findView has already
        // bound.
        webViewScroolChangeListener();
    }

    private void toDetail(WapexLinkBean bean) {

    }


    /**
     * Bridge-aware client that stops pages with certificate errors, logs intercepted requests and
     * measures the page once loading finishes.
     */
    private class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(LookBottomWebview webView) {
            super(webView);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // cancel() stops the load of any page whose certificate check fails, and the user sees
            // no prompt.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Returns the superclass response unchanged; this override only adds logging.
            WebResourceResponse webResourceResponse = super.shouldInterceptRequest(view, url);
            LogUtils.info(TAG + "load intercept request", url);
            // 只记录常规字体的请求，粗体不记录
            if (url != null && !url.contains("black_font_bold.TTF") && !url.contains("FZSBold.ttf")
                    && (url.contains("black_font_default.TTF") || url.contains("FZSDefault.ttf"))) {
                LogUtils.info(TAG + "字体||request", url);
            }
            return webResourceResponse;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            progressBar.setVisibility(View.GONE);
            // Handler() binds to the calling thread's looper, here the UI thread, so the delayed
            // run may touch the view.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    LogUtils.info(TAG + "ChartData", "页面高度:" + view.getContentHeight());
                    // measure(0, 0) passes UNSPECIFIED for both dimensions, so the logged measured
                    // height is the content's natural height rather than the laid-out one.
                    view.measure(0, 0);
                    LogUtils.info(TAG + "ChartData", "测绘高度:" + view.getMeasuredHeight());
                    LogUtils.info(TAG + "ChartData", "屏幕比例:" + App.dpiScale);
                }
            }, 1000);
        }
    }

    /**
     * Entry point for page script messages: a JSON string whose "action" picks the branch.
     * Interface calls arrive on a WebView background thread, so the first call re-posts itself to
     * the UI thread through nestedScroll and returns; the re-run passes the check and does the
     * work.
     */
    @JavascriptInterface
    public void webViewApp(final String action) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            nestedScroll.post(new Runnable() {
                @Override
                public void run() {
                    webViewApp(action);
                }
            });
            return;
        }
        LogUtils.info("webViewApp", action);

        // The same JSON is parsed twice: as GetInfoBean for the action and content, and as
        // ChartDataBean for chart positions.
        GetInfoBean getInfoBean = GsonUtils.parseJsonToBean(action, GetInfoBean.class);

        // searchlink is checked on its own, outside the else-if chain below, so after launching
        // the search it still reaches the chart parse.
        if (getInfoBean.getAction().equals("searchlink")) {
            LogUtils.info("searchlink", action);
            if (!TextUtils.isEmpty(getInfoBean.getContent().getTitle())) {
                Bundle bundle = new Bundle();
                bundle.putString("searchContent", getInfoBean.getContent().getTitle());
                bundle.putLong("hotNewsId", getInfoBean.getContent().getNewsid());
                // Starts a search for the tapped title and passes its news id; an empty title only
                // shows a toast.
                launch(SearchResultActivity.class, bundle);
            } else {
                ZgToast.showZgToast("请输入搜索内容");
            }
        }


        ChartDataBean newsDetailsChart = GsonUtils.jsonToBean(action, ChartDataBean.class);
        // chartcancel scrolls back near the row last sent by chartdata. Index 9 or less goes to
        // the top, 10–15 uses the row offset, 16–23 uses one row less, and 24 or more goes to the
        // page height.
        if (getInfoBean.getAction().equals("chartcancel")) {
            LogUtils.info(TAG + "ChartData", "ChartCancel：" + action);
            AllCount = newsDetailsChart.getContent().getAllcount();

            // 显示总条目数控制
            AllCount = 30;

            // Worked example with App.dpiScale 3: index 12 gives 12 × 126 = 1512 px, index 20
            // gives 2520 − 126 = 2394 px, and index 30 gives pageHeight × 3.
            if (ChartIndex <= 9) {

                LogUtils.info(TAG + "ChartData", "--头部--");
                nestedScroll.smoothScrollTo(0, 0);
            } else if (ChartIndex < 24) {
                LogUtils.info(TAG + "ChartData", "--中段--");
                if (ChartIndex <= 15) {
                    nestedScroll.smoothScrollTo(0, (int) (ChartIndex * (ChartTop * App.dpiScale)));
                } else {
                    nestedScroll.smoothScrollTo(0, (int) ((ChartIndex) * (ChartTop * App.dpiScale)) - (int) (ChartTop * App.dpiScale));
                }
            } else {
                LogUtils.info(TAG + "ChartData", "--尾部--");
                nestedScroll.smoothScrollTo(0, (int) (pageHeight * App.dpiScale));
            }
            // Reset so that a chartcancel without a new chartdata goes back to the top.
            ChartIndex = 0;
        } else if (getInfoBean.getAction().equals("chartdata")) {
            LogUtils.info(TAG + "ChartData", "ChartData：显");

            LogUtils.info(TAG + "ChartData", "ChartData：" + action);
            // Stores the index and height for the next chartcancel before scrolling.
            ChartIndex = newsDetailsChart.getContent().getIndex();
            pageHeight = newsDetailsChart.getContent().getPageHeight();
            LogUtils.info(TAG + "ChartData", "条目:" + ChartIndex);
            LogUtils.info(TAG + "ChartData", "条目距离:" + ChartTop);
            LogUtils.info(TAG + "ChartData", "中间距离:" + pageHeight);
            LogUtils.info(TAG + "ChartData", "总条目数:" + AllCount);
            //页面高度为零时按默认高度滑动
            if (pageHeight == 0) {
                LogUtils.info(TAG + "ChartData", "pageHeight = 0");
                // With pageHeight 0 and dpiScale 3, the default gives 2000 × 3 / 3 = 2000 px.
                nestedScroll.smoothScrollTo(0, (int) (2000 * App.dpiScale / 3));
            } else {
                // Example with pageHeight 1500 and dpiScale 3: 1500 × 3 / 3 × 1.1 = 1650 px, which
                // lands a little past a third of the page.
                nestedScroll.smoothScrollTo(0, (int) (pageHeight * App.dpiScale / 3 * 1.1));
            }
        } else if (getInfoBean.getAction().equals("waplink")) {
            LogUtils.info("webViewAppgetinfo", action);

            GetInfoBean.ContentBean publicBean = getInfoBean.getContent();

            BaseListBean newlistBean = new BaseListBean();

            if (!TextUtils.isEmpty(publicBean.getTitle())) {
                newlistBean.setTitle(publicBean.getTitle());
            }

            if (!TextUtils.isEmpty(publicBean.getNewsUrl())) {
                newlistBean.setNewsUrl(publicBean.getNewsUrl());
            }

            if (!TextUtils.isEmpty(publicBean.getNewsType())) {
                // newsType must be numeric text, because Integer.valueOf throws
                // NumberFormatException otherwise. An empty value becomes 0, which later selects
                // the service detail screen.
                newlistBean.setNewsType(Integer.valueOf(publicBean.getNewsType()));
            } else {
                newlistBean.setNewsType(0);
            }

            if (!TextUtils.isEmpty(publicBean.getUrl())) {
                newlistBean.setUrl(publicBean.getUrl());
            }

            if (!TextUtils.isEmpty(publicBean.getTime())) {
                newlistBean.setPublishTime(publicBean.getTime());
            }

            if (publicBean.getImageUrl() != null && publicBean.getImageUrl().size() > 0) {
                List<String> imgUrls = publicBean.getImageUrl();
                newlistBean.setImgUrl(imgUrls);
            }

            if (!TextUtils.isEmpty(publicBean.getVideoUrl())) {
                newlistBean.setVideoUrl(publicBean.getVideoUrl());
            }

            if (!TextUtils.isEmpty(publicBean.getVideoDuration())) {
                newlistBean.setDuration(publicBean.getVideoDuration());
            }

            if (!TextUtils.isEmpty(publicBean.getVideoSize())) {
                newlistBean.setVideoSize(Integer.valueOf(publicBean.getVideoSize()));
            }

            if (!TextUtils.isEmpty(publicBean.getTags())) {
                // The page sends tags as one string, which becomes a one-element list.
                List<String> tags = new ArrayList<>();
                tags.add(publicBean.getTags());
                newlistBean.setTags(tags);
            }

            if (!TextUtils.isEmpty(publicBean.getPoster())) {
                newlistBean.setPoster(publicBean.getPoster());
            }

            if (!TextUtils.isEmpty(publicBean.getShareUrl())) {
                newlistBean.setShareurl(publicBean.getShareUrl());
            }

            newlistBean.setOuterUrl(publicBean.isOuterUrl());

            // Records the service in the used-services store only when the service data has a
            // non-zero id.
            if (publicBean.getService_data() != null && publicBean.getService_data().getId() != 0) {
                ServiceSaveUtils.saveUsedService(mContext, publicBean.getService_data().getId(), publicBean
                        .getService_data().getUrl(), publicBean.getService_data().getIcon(), publicBean
                        .getService_data().getName());
            }

            LogUtils.error("testService1==" + GsonUtils.getJson(newlistBean));

            // Type 0 opens ActivityAndServiceDetail; any other type opens NewsDetailActivity with
            // the extra "Jpush" set to "Relative".
            if (newlistBean.getNewsType() == 0) {
                Intent intent = new Intent(mContext, ActivityAndServiceDetail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("baseListBean", newlistBean);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("baseListBean", newlistBean);
                bundle.putString("Jpush", "Relative");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }


    /**
     * Resizes parentView to a height in dp sent from script. run() arrives off the UI thread, so
     * it hops to the UI thread, converts the value with SizeUtils.dp2px and sets
     * match-parent-width RelativeLayout params. A non-numeric height throws NumberFormatException.
     */
    private class HeightGetter {

        private final View parentView;

        public HeightGetter(View parentView) {
            this.parentView = parentView;
        }

        @android.webkit.JavascriptInterface
        public void run(String height) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    parentView.setLayoutParams(new
                            RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px
                            (mActivity, Integer.valueOf(height))));
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        LogUtils.info(TAG, "-onDestroyView-");
        super.onDestroyView();
    }

    /**
     * Registers two JsBridge handlers on the WebView, which only receive messages after this is
     * called. wapexlink parses the data and hands it to toDetail; searchhotdata parses a title and
     * news id into a Bundle.
     */
    public void catchAllAction() {

        mWebView.registerHandler("wapexlink", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.info(TAG, "wapexlink：" + data);
                WapexLinkBean wapexLinkBean = GsonUtils.jsonToBean(data, WapexLinkBean.class);
                wapexLinkBean.getShowComment();
                wapexLinkBean.getShowheader();
                TopicWebFragmentRS2.this.toDetail(wapexLinkBean);
            }
        });


        mWebView.registerHandler("searchhotdata", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.info(TAG, "searchhotdata：" + data);
                HotSearchTitleActionBean hotSearchTitleActionBean = GsonUtils.jsonToBean(data,
                        HotSearchTitleActionBean.class);
                Bundle bundle = new Bundle();
                bundle.putString("hotSearchTitle", hotSearchTitleActionBean.getTitle());
                bundle.putInt("hotNewId", hotSearchTitleActionBean.getNewsid());
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.info(TAG, "-onPause-");
    }

    @Override
    public void onStop() {
        super.onStop();

        LogUtils.info(TAG, "-onStop-");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtils.info(TAG, "-onDestroy-");
        // Pairs with the register in getData. It runs in onDestroy rather than onDestroyView, so
        // events still arrive while the cached view is detached.
        EventBus.getDefault().unregister(this);
    }
}
