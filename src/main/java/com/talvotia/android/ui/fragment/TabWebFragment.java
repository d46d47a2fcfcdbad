/*
 * Shows a web page inside a NestedScrollView with pull-to-refresh, and lets the page drive native
 * screens through a JavaScript interface. init calls findView, then getData, then initWeb. That
 * order matters: getData needs the title view and sets mHtmlUrl, and initWeb loads mHtmlUrl and
 * attaches the scroll listener to the found views. The page sends JSON actions to webViewApp,
 * which opens search results, opens a detail screen, or scrolls the container around a chart item.
 * A "chartdata" action stores ChartIndex and pageHeight, and a later "chartcancel" reads them to
 * pick where to scroll back. Scrolling near the bottom calls loadMore() in the page, and a
 * DownRefresh event for channel type 6 reloads the starting URL.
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
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import cn.eastday.android.R;

import com.talvotia.android.app.App;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.ChartDataBean;
import com.talvotia.android.bean.DownRefresh;
import com.talvotia.android.bean.GetInfoBean;
import com.talvotia.android.bean.HotSearchTitleActionBean;
import com.talvotia.android.bean.WapexLinkBean;
import com.talvotia.android.frame.BaseFragment;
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

public class TabWebFragment extends BaseFragment {


    /**
     * Log tag; the chart-related logs append "ChartData" to it so they can be filtered apart.
     */
    private static String TAG = "热搜专题";
    private WebSettings webSettings;

    LookBottomWebview mWebView;
    private ProgressBar progressBar;
    private TextView mWebTitle;
    private String mPoint;
    private SmartRefreshLayout smart_refresh_layout;
    LinearLayout mLlNoNet;
    private String mHtmlUrl;
    BaseListBean baseListBean;
    NestedScrollView nestedScroll;
    /**
     * Reset to 1 by onDownRefresh whenever the channel is reloaded from its start URL.
     */
    private int pageIndex = 1;
    /**
     * Index of the chart item last reported by a "chartdata" action; "chartcancel" reads it to
     * choose the scroll target and then sets it back to 0.
     */
    private int ChartIndex = 0;
    /**
     * Height of one chart row in page units; it is multiplied by App.dpiScale to get pixels, so at
     * scale 3 one row is 126 px.
     */
    private int ChartTop = 42;
    private int PageTop = 47;
    /**
     * Total number of chart items, refreshed from each "chartcancel" payload before that payload's
     * scroll decision is made.
     */
    private int AllCount = 0;
    /**
     * Page height reported by "chartdata", in page units; scaled by App.dpiScale before being used
     * as a scroll offset.
     */
    private int pageHeight = 0;
    private int Offset = 113;
    private int responseCode = 0;
    private BaseListBean newlistBean = new BaseListBean();

    /**
     * Read once, when the class is initialised.
     */
    public static final String eastnew = App.getAppPackageName();

    /**
     * Runs on the main thread because of ThreadMode.MAIN, and only after getData has registered
     * this fragment. Only channel type 6 is handled: it hides the no-network view, ends the
     * sender's refresh spinner after 1000 ms, reloads the original mHtmlUrl rather than the
     * current page, and resets pageIndex. Any other type is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownRefresh(DownRefresh downRefresh) {
        LogUtils.info(TAG, "woshishuaxin==id=" + downRefresh.getChannelId());
        if (downRefresh.getChannelType() == 6) {
            mLlNoNet.setVisibility(View.GONE);
            downRefresh.getRefreshLayout().finishRefresh(1000);
            mWebView.loadUrl(mHtmlUrl);
            pageIndex = 1;
        } else {
            LogUtils.info(TAG, "Channel||else");
        }
    }

    /**
     * View.setOnScrollChangeListener needs API 23, so on older devices loadMore() is never
     * triggered from here.
     */
    private void webViewScroolChangeListener() {
        if (Build.VERSION.SDK_INT >= 23) {
            nestedScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int height = nestedScroll.getScrollY();
                    // Fires when the bottom edge is within 100 px of the content end. For example,
                    // with content 3000 px, viewport 1800 px and scrollY 1100, the check is 2900
                    // <= 2900, so it is true. Every scroll event inside that band calls loadMore()
                    // again.
                    if ((nestedScroll.getChildAt(0).getHeight() - 100) <= (height + nestedScroll.getHeight())) {
                        // 滑到底部了，请求数据
                        mWebView.loadUrl("javascript:loadMore()");

                    }
                }
            });
        }

    }


    @Override
    protected void loadData() {
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_tab_web;
    }


    @Override
    protected void init() {
        // The status bar is set up first. findView must come before getData and initWeb, because
        // both use the views it looks up.
        initStatusBar();
        findView();
        getData();
        initWeb();
        // Created only after the page load has already started in initWeb.
        baseListBean = new BaseListBean();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }


    public void initStatusBar() {
        // Passes the layout's placeholder view so the base class can size or tint it as the status
        // bar area.
        initStatusBar(StatusBarType.VIEW, true, layout.findViewById(R.id.viewStatusBar));
    }


    /**
     * Looks up every view this class uses and configures the refresh layout and loading indicator.
     */
    private void findView() {
        mLlNoNet = (LinearLayout) layout.findViewById(R.id.ll_no_net);
        mWebTitle = (TextView) layout.findViewById(R.id.tv_web_title);
        nestedScroll = (NestedScrollView) layout.findViewById(R.id.nested_scroll);
        mWebView = (LookBottomWebview) layout.findViewById(R.id.web_view);
        smart_refresh_layout = (SmartRefreshLayout) layout.findViewById(R.id.smart_refresh_layout);
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A manual pull reloads whatever page is showing now, unlike onDownRefresh, which
                // goes back to mHtmlUrl. The spinner is closed after 1 s whether or not the reload
                // has finished.
                mWebView.reload();
                smart_refresh_layout.finishRefresh(1000);

            }
        });
        // Bottom paging comes from the scroll listener calling loadMore() in the page, not from
        // the refresh layout.
        smart_refresh_layout.setEnableLoadMore(false);
        progressBar = (ProgressBar) layout.findViewById(R.id.loading);
        // Stays visible until onPageFinished hides it.
        progressBar.setVisibility(View.VISIBLE);
    }

    private void getData() {
        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // getArguments() must return a bundle holding "channelUrl" and "channelTitle"; if there is
        // no bundle, this line throws.
        Bundle bundle = getArguments();
        mHtmlUrl = bundle.getString("channelUrl");
        mPoint = "1";
        mWebTitle.setText(bundle.getString("channelTitle"));
    }

    /**
     * Extends BridgeWebViewClient so that jsbridge message handling keeps working. The overrides
     * that must preserve that behaviour call super.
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
            // Cancelling stops the load of any resource with a certificate error; this client
            // never lets such a load proceed.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response = super.shouldInterceptRequest(view, url);
            LogUtils.info(TAG + "load intercept request", url);
            // Only logs requests that name one of the default font files and neither bold file.
            // The response from super is returned unchanged either way.
            if (url != null && !url.contains("black_font_bold.TTF") && !url.contains("FZSBold.ttf")
                    && (url.contains("black_font_default.TTF") || url.contains("FZSDefault.ttf"))) {
                LogUtils.info(TAG + "字体||request", url);
            }
            return response;
        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            super.onPageFinished(view, url);

            // Runs on every finished load, including reloads and refreshes.
            progressBar.setVisibility(View.GONE);
            // A Handler created without a looper binds to the current thread, which here is the UI
            // thread. The delayed block only logs the content height, the height after measure(0,
            // 0) and the screen scale.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.info(TAG + "ChartData", "页面高度:" + view.getContentHeight());
                    view.measure(0, 0);
                    LogUtils.info(TAG + "ChartData", "测绘高度:" + view.getMeasuredHeight());
                    LogUtils.info(TAG + "ChartData", "屏幕比例:" + App.dpiScale);

                }
            }, 1000);


        }

    }

    //定义js需要调用的方法
    private class HeightGetter {
        private final View parentView;

        public HeightGetter(View parentView) {
            this.parentView = parentView;
        }

        /**
         * JavaScript calls this on a background thread, so the layout change is posted to the UI
         * thread. The string is parsed as whole dp, converted to px and applied with full width.
         * parentView's parent must take RelativeLayout params, and a non-numeric height throws on
         * the UI thread.
         */
        @JavascriptInterface
        public void run(final String height) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    parentView.setLayoutParams(new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            SizeUtils.dp2px(mActivity, Integer.valueOf(height))));
                }
            });
        }

    }


    protected void initWeb() {
        // Every setting is applied before the first loadUrl, so the first page already sees
        // JavaScript, storage and the changed user agent.
        webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 是否允许执行js，默认为false。
        // Removes the searchBoxJavaBridge_ object, which some older WebView versions expose to
        // pages by default.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        String userAgent = webSettings.getUserAgentString();//获取默认的UserAgent

        // The suffix lets the page detect that it is running inside this app.
        userAgent += "/eastplus";
        webSettings.setUserAgentString(userAgent);
        // Exposes this fragment to the page as window.android. Only methods marked
        // @JavascriptInterface, here webViewApp, can be called from script.
        mWebView.addJavascriptInterface(this, "android");
        mWebView.setVerticalScrollBarEnabled(false);//垂直方向上的线
        mWebView.setHorizontalScrollBarEnabled(false);//水平方向上的线
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);// 设置webview是否保存表单数据
        // 设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true);// 将图片调整到适合webView的大小
        // Fixes the text zoom at 100%, so the system font-size setting does not change the page
        // layout that the chart scroll offsets depend on.
        webSettings.setTextZoom(100);
        //缩放操作
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);
        //加载资源
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // On API 21+, mixed-content mode allows some HTTP resources on HTTPS pages.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //7.0以上清除缓存
            Log.e("清", "111");
            // On API 24+, the cache is cleared each time initWeb runs, so the page is fetched
            // fresh rather than served from cache.
            mWebView.clearCache(true);
            Log.e("清", "222");

        }
        // Only titles containing "error" are logged; the other callbacks keep the default
        // behaviour.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {

                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    LogUtils.info(TAG, "onReceivedTitle==" + title);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, final int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        // The client is set before loadUrl so that the first load already goes through the bridge
        // client.
        mWebView.setWebViewClient(new MyWebViewClient(mWebView));
        mWebView.loadUrl(mHtmlUrl);
        // Attached last, once the page has started loading.
        webViewScroolChangeListener();
    }


    /**
     * Entry point for the page's JSON actions. Script calls arrive on a background thread, so the
     * call re-posts itself to the UI thread through nestedScroll.post and returns; the second call
     * then runs on the main looper and does the work. A "searchlink" action is checked on its own,
     * and the chart and link actions form a separate if-else chain.
     */
    @JavascriptInterface
    public void webViewApp(String getinfo) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            final String info = getinfo;
            nestedScroll.post(new Runnable() {
                @Override
                public void run() {
                    webViewApp(info);
                }
            });
            return;
        }
        LogUtils.info("webViewApp", getinfo);
        GetInfoBean getIngoBean = GsonUtils.parseJsonToBean(getinfo, GetInfoBean.class);
        // 接到搜索后跳搜索结果页
        if (getIngoBean.getAction().equals("searchlink")) {
            LogUtils.info("searchlink", getinfo);
            // An empty title shows a toast instead of opening the search screen; otherwise the
            // title and news id are passed on as extras.
            if (!TextUtils.isEmpty(getIngoBean.getContent().getTitle())) {
                Bundle bundle = new Bundle();
                bundle.putString("searchContent", getIngoBean.getContent().getTitle());
                bundle.putLong("hotNewsId", getIngoBean.getContent().getNewsid());
                mActivity.launch(SearchResultActivity.class, bundle);
            } else {
                ZgToast.showZgToast("请输入搜索内容");
            }
        }
        // Parsed for every action, but its content is only read in the two chart branches.
        ChartDataBean chartBean = GsonUtils.jsonToBean(getinfo, ChartDataBean.class);
        // 关闭页面预览
        if (getIngoBean.getAction().equals("chartcancel")) {
            LogUtils.info(TAG + "ChartData", "ChartCancel：" + getinfo);
            AllCount = chartBean.getContent().getAllcount();

            // Chooses where to scroll back to. At dpiScale 3 one row is 126 px. ChartIndex 5
            // scrolls to the top. With AllCount 30, ChartIndex 12 scrolls to 12 × 126 = 1512, and
            // ChartIndex 20 scrolls to 2520 − 126 = 2394. ChartIndex 25, which is 24 or more,
            // scrolls to pageHeight × 3.
            if (ChartIndex <= 9) {
                //如果点击了前10个头部
                LogUtils.info(TAG + "ChartData", "--头部--");
                nestedScroll.smoothScrollTo(0, 0);
            } else if (ChartIndex < AllCount - 6) {
                //如果点击了中部
                LogUtils.info(TAG + "ChartData", "--中段--");
                if (ChartIndex <= 15) {
                    nestedScroll.smoothScrollTo(0, (int) (ChartIndex * (ChartTop * App.dpiScale)));
                } else {
                    nestedScroll.smoothScrollTo(0, (int) (ChartIndex * (ChartTop * App.dpiScale)) - (int) (ChartTop * App.dpiScale));
                }
            } else {
                //如果点击了尾部
                LogUtils.info(TAG + "ChartData", "--尾部--");
                nestedScroll.smoothScrollTo(0, (int) (pageHeight * App.dpiScale));
            }

            ChartIndex = 0;

        } else
            if (getIngoBean.getAction().equals("chartdata")) {
                // This branch reads ChartIndex and pageHeight from the payload. The AllCount it
                // logs is the value from the last "chartcancel", not from this payload.
                LogUtils.info(TAG + "ChartData", "ChartData：显");
                LogUtils.info(TAG + "ChartData", "ChartData：" + getinfo);
                ChartIndex = chartBean.getContent().getIndex();
                pageHeight = chartBean.getContent().getPageHeight();
                LogUtils.info(TAG + "ChartData", "条目:" + ChartIndex);
                LogUtils.info(TAG + "ChartData", "条目距离:" + ChartTop);
                LogUtils.info(TAG + "ChartData", "中间距离:" + pageHeight);
                LogUtils.info(TAG + "ChartData", "总条目数:" + AllCount);
                // With no page height, 2000 is used as a default. At dpiScale 3 that gives 2000 ×
                // 3 / 3 = 2000 px, while pageHeight 900 gives 3 × 900 / 3 × 1.1 = 990 px.
                if (pageHeight == 0) {
                    LogUtils.info(TAG + "ChartData", "pageHeight = 0");
                    nestedScroll.smoothScrollTo(0, (int) (2000 * App.dpiScale / 3));
                } else {
                    nestedScroll.smoothScrollTo(0, (int) (App.dpiScale * pageHeight / 3.0F * 1.1));
                }

            } else if (getIngoBean.getAction().equals("waplink")) {

                LogUtils.info("webViewAppgetinfo", getinfo);
                GetInfoBean.ContentBean contentBean = getIngoBean.getContent();
                BaseListBean newsBean = new BaseListBean();
                if (!TextUtils.isEmpty(contentBean.getTitle())) {
                    newsBean.setTitle(contentBean.getTitle());
                }
                if (!TextUtils.isEmpty(contentBean.getNewsUrl())) {
                    newsBean.setNewsUrl(contentBean.getNewsUrl());
                }
                if (!TextUtils.isEmpty(contentBean.getNewsType())) {
                    newsBean.setNewsType(Integer.valueOf(contentBean.getNewsType()));
                } else {
                    newsBean.setNewsType(0);
                }
                if (!TextUtils.isEmpty(contentBean.getUrl())) {
                    newsBean.setUrl(contentBean.getUrl());
                }
                if (!TextUtils.isEmpty(contentBean.getTime())) {
                    newsBean.setPublishTime(contentBean.getTime());
                }
                if (contentBean.getImageUrl() != null && contentBean.getImageUrl().size() > 0) {
                    newsBean.setImgUrl(contentBean.getImageUrl());
                }
                if (!TextUtils.isEmpty(contentBean.getVideoUrl())) {
                    newsBean.setVideoUrl(contentBean.getVideoUrl());
                }
                if (!TextUtils.isEmpty(contentBean.getVideoDuration())) {
                    newsBean.setDuration(contentBean.getVideoDuration());
                }
                if (!TextUtils.isEmpty(contentBean.getVideoSize())) {
                    newsBean.setVideoSize(Integer.valueOf(contentBean.getVideoSize()));
                }
                if (!TextUtils.isEmpty(contentBean.getTags())) {
                    List<String> tags = new ArrayList<>();
                    // The single tags string is wrapped into a one-element list, because the bean
                    // holds a list.
                    tags.add(contentBean.getTags());
                    newsBean.setTags(tags);
                }
                if (!TextUtils.isEmpty(contentBean.getPoster())) {
                    newsBean.setPoster(contentBean.getPoster());
                }
                if (!TextUtils.isEmpty(contentBean.getShareUrl())) {
                    newsBean.setShareurl(contentBean.getShareUrl());
                }
                newsBean.setOuterUrl(contentBean.isOuterUrl());

                // A used service is recorded only when service data is present and its id is
                // non-zero.
                if (contentBean.getService_data() != null && contentBean.getService_data().getId() != 0) {
                    ServiceSaveUtils.saveUsedService(mContext, contentBean.getService_data().getId(), contentBean.getService_data().getUrl(),
                            contentBean.getService_data().getIcon(), contentBean.getService_data().getName());
                }

                LogUtils.error("testService1==" + GsonUtils.getJson(newsBean));
                // Type 0, which also covers a missing type, opens ActivityAndServiceDetail. Any
                // other type opens NewsDetailActivity with the extra "Jpush" set to "Relative".
                if (newsBean.getNewsType() == 0) {
                    Intent intent = new Intent(mContext, ActivityAndServiceDetail.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("baseListBean", newsBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent assetsIntent = new Intent(mContext, NewsDetailActivity.class);
                    Bundle assetsBundle = new Bundle();
                    assetsBundle.putSerializable("baseListBean", newsBean);
                    assetsBundle.putString("Jpush", "Relative");
                    assetsIntent.putExtras(assetsBundle);
                    startActivity(assetsIntent);
                }
            }

    }


    /**
     * Registers two named jsbridge handlers on the web view. Each one parses the incoming JSON
     * into its bean before acting on it.
     */
    public void catchAllAction() {
        mWebView.registerHandler("wapexlink", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.info(TAG, "wapexlink：" + data);
                // The parsed link bean is passed to toDetail.
                WapexLinkBean wapexLinkBean = GsonUtils.jsonToBean(data, WapexLinkBean.class);
                wapexLinkBean.getShowComment();
                wapexLinkBean.getShowheader();
                toDetail(wapexLinkBean);
            }
        });
        mWebView.registerHandler("searchhotdata", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.info(TAG, "searchhotdata：" + data);
                HotSearchTitleActionBean hotSearchTitleActionBean = GsonUtils.jsonToBean(data, HotSearchTitleActionBean.class);
                Bundle bundle = new Bundle();
                bundle.putString("hotSearchTitle", hotSearchTitleActionBean.getTitle());
                bundle.putInt("hotNewId", hotSearchTitleActionBean.getNewsid());
            }
        });
    }

    private void toDetail(WapexLinkBean bean) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // The lifecycle overrides below only add a log line around the base behaviour.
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
    }

    @Override
    public void onDestroyView() {
        // Logged before super, so the view is still attached when the line is written.
        LogUtils.info(TAG, "-onDestroyView-");
        super.onDestroyView();
    }

    @Override
    protected String getFragmentName() {
        return null;
    }


}
