/*
 * Hosts a hot-search topic page in a WebView and turns messages from that page into native
 * navigation and scrolling. initView runs findView, getData and initWeb in that order: the views
 * are bound first, then the start URL is set, then the page is loaded. The page reaches native
 * code in two ways. It calls webViewApp through the JavaScript interface named "android", and it
 * can call bridge handlers registered by name. The chart fields keep state between a "chartdata"
 * message and the "chartcancel" that follows it: the first records the row index and page height,
 * and the second reads them to choose where to scroll back to. A NestedScrollView wraps the
 * WebView, so scroll-to-bottom detection and scroll positions are handled on that container rather
 * than inside the page.
 */
package com.talvotia.android.ui.fragment;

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
import com.talvotia.android.ui.activity.SearchResultActivity;
import com.talvotia.android.ui.view.LookBottomWebview;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.productFlavors.app.Urls;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 热点页面---热搜专题
 */
public class TopicWebFragmentRS extends BaseOldFragment {

    public static final String eastnew= App.getAppPackageName();
    private ProgressBar progressBar;
    private static String TAG="热搜专题";
    private BaseListBean newlistBean=new BaseListBean();
    private WebSettings webSettings;
    private String mPoint;
    private String mHtmlUrl;

    /**
     * Reset to 1 whenever the start URL is reloaded from a DownRefresh event.
     */
    private int pageIndex =1;
    private int responseCode=0;

    LookBottomWebview mWebView;
    LinearLayout mLlNoNet;
    NestedScrollView nestedScroll;
    private SmartRefreshLayout smart_refresh_layout;
    private View mView;
    /**
     * Receives DownRefresh on the main thread. It is delivered only while registered, from getData
     * until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownRefresh(DownRefresh downRefresh) {

            LogUtils.info(TAG, "woshishuaxin==id=" + downRefresh.getChannelId());

            // Only channel type 6 reloads this page. Other types are just logged.
            if (downRefresh.getChannelType() == 6) {
                {
                    mLlNoNet.setVisibility(View.GONE);
                    // Closes the sender's refresh header after a 1000 ms delay. It then reloads
                    // the start URL rather than calling reload, so the page returns to its first
                    // screen.
                    downRefresh.getRefreshLayout().finishRefresh(1000);
                    mWebView.loadUrl(mHtmlUrl);
                    pageIndex = 1;
                }
            } else {
                LogUtils.info(TAG, "Channel||else");
            }

    }

    //滑动监听
    private void webViewScroolChangeListener(){
        // Runs on every scroll change of the outer container, because the WebView itself does not
        // scroll inside it.
        nestedScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int scrollViewMeasuredHeight = nestedScroll.getHeight();//滑动view的高度（屏幕的高度）
                int scrollViewHeight = nestedScroll.getChildAt(0).getHeight();//滑动view中Item的高度
                int scrollViewMeasuredY = nestedScroll.getScrollY();//滑动的高度
                // Fires once the visible bottom is within 100 px of the content's end. For
                // example, with content height 5000, viewport 1920 and scrollY 2990: 4900 <= 4910,
                // so the page's loadMore() runs. It keeps firing on each further scroll event
                // while inside that band.
                if ( scrollViewHeight - 100 <= scrollViewMeasuredHeight + scrollViewMeasuredY) {
                    mWebView.loadUrl("javascript:loadMore()");
                }
            }
        });
    }
    /**
     * Row index from the last "chartdata" message. It is set back to 0 after every "chartcancel".
     */
    private int ChartIndex = 0;
    /**
     * Height of one chart row in dp. It is multiplied by App.dpiScale to get pixels.
     */
    private int ChartTop = 42;
    private int PageTop = 47;
    private int AllCount = 0;
    /**
     * Page height in dp reported by the last "chartdata" message.
     */
    private int pageHeight = 0;
    private int Offset = 113;
    @Override
    protected View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only once and keeps the view in mView, so recreating the fragment's view reuses
        // the same WebView and its loaded page.
        if (null == mView) {
            mView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_topic_web, null);
        }
        return mView;
    }

    @Override
    protected void initView(View mView, Bundle savedInstanceState) {
        // Order matters: initWeb loads mHtmlUrl, which getData sets, and uses views that findView
        // binds.
        findView();
        getData();
        initWeb();
    }

    private void findView() {
        mLlNoNet = (LinearLayout) mView.findViewById(R.id.ll_no_net);
        nestedScroll=(NestedScrollView) mView.findViewById(R.id.nested_scroll) ;
        mWebView = (LookBottomWebview) mView.findViewById(R.id.web_view);
        smart_refresh_layout = (SmartRefreshLayout) mView.findViewById(R.id.smart_refresh_layout);
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the current page, which may differ from the start URL.
                // The header is closed after 1000 ms whether or not the load has finished.
                mWebView.reload();
                smart_refresh_layout.finishRefresh(1000);
            }
        });

        smart_refresh_layout.setEnableLoadMore(false);
        progressBar = (ProgressBar) mView.findViewById(R.id.loading);
        // Stays visible until the first onPageFinished hides it.
        progressBar.setVisibility(View.VISIBLE);
    }

    private void getData() {

        // Checked first because EventBus throws if the same subscriber is registered twice, and
        // this path can run again when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle arguments = getArguments();
        // The start URL is fixed. The fragment arguments are read but not used to choose it.
        mHtmlUrl = Urls.H5_HOTSEARCH;
        mPoint = "1";
    }


    //加载WebView
    protected void initWeb() {

        webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Removes an interface name that some older WebView versions add on their own, before this
        // fragment adds its own interface.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");

        String userAgent = webSettings.getUserAgentString();
        // Appends a marker to the default user agent so the page can tell it is running inside the
        // app.
        webSettings.setUserAgentString(userAgent + "/eastplus");
        // Exposes the @JavascriptInterface methods of this fragment, such as webViewApp, to page
        // scripts as window.android.
        mWebView.addJavascriptInterface(this, "android");


        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        webSettings.setAllowContentAccess(true);

        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSavePassword(false);

        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);

        // Fixes text zoom at 100 percent so the system font-size setting does not resize page
        // text.
        webSettings.setTextZoom(100);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        //混合加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an HTTPS page load some HTTP subresources instead of blocking all of them.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.e("清","111");
            // On API 24 and above, the cache is cleared each time the WebView is set up, so the
            // page is fetched fresh.
            mWebView.clearCache(true);
            Log.e("清","222");
        }

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {

                // Titles containing "error" are only logged. Nothing else reacts to them.
                if (!TextUtils.isEmpty(title)) {
                    String msg = title.toLowerCase();
                    if (msg.contains("error")) {
                        LogUtils.info(TAG, "onReceivedTitle==" + title);
                    }
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                super.onProgressChanged(view, newProgress);
            }
        });
        // The bridge client is bound to this WebView so that registerHandler calls on it can reach
        // page scripts.
        mWebView.setWebViewClient(new MyWebViewClient(mWebView));
        mWebView.loadUrl(mHtmlUrl);
        webViewScroolChangeListener();

    }

    /**
     * 与js交互时用到的方法，在js里直接调用的
     */
    @JavascriptInterface
    public void webViewApp(final String str){
        // WebView calls JavaScript interface methods on a background thread. This posts the same
        // call back to the main thread, because the code below touches views and starts
        // activities.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            nestedScroll.post(new Runnable() {
                @Override
                public void run() {
                    webViewApp(str);
                }
            });
            return;
        }
        LogUtils.info("webViewApp", str);
        Bundle bundle = new Bundle();
        // Each message is JSON with an action field and a content object. The action must be
        // present, because it is compared with equals directly.
        GetInfoBean infoBean = GsonUtils.parseJsonToBean(str, GetInfoBean.class);
        if (infoBean.getAction().equals("searchlink")) {
            LogUtils.info("searchlink", str);
            // A "searchlink" with a non-empty title opens search results for that title and news
            // id. An empty title shows a prompt toast instead.
            if(!TextUtils.isEmpty(infoBean.getContent().getTitle())){
                String searchContent=infoBean.getContent().getTitle();
                bundle.putString("searchContent",searchContent);
                bundle.putLong("hotNewsId",infoBean.getContent().getNewsid());
                launch(SearchResultActivity.class, bundle);
            }else {
                ZgToast.showZgToast("请输入搜索内容");
            }
        }
        // The same JSON is parsed a second time as chart data, which the two chart branches below
        // read.
        ChartDataBean chartData = GsonUtils.jsonToBean(str, ChartDataBean.class);
        if (infoBean.getAction().equals("chartcancel")) {
            LogUtils.info(TAG + "ChartData", "ChartCancel：" + str);
            AllCount = chartData.getContent().getAllcount();
            AllCount = 30;
            // Picks a scroll target from the last recorded row. Rows 0 to 9 go to the top. Rows up
            // to 15 scroll to index × row height, so row 12 with dpiScale 3 gives 12 × 126 = 1512
            // px. Rows 16 to 23 scroll one row less, so row 20 gives 2520 − 126 = 2394 px. Row 24
            // and above scroll to the stored page height.
            if (ChartIndex <= 9) {
                LogUtils.info(TAG + "ChartData", "--头部--");
                nestedScroll.smoothScrollTo(0, 0);
            } else if (ChartIndex < 24) {
                LogUtils.info(TAG + "ChartData", "--中段--");
                if (ChartIndex <= 15) {
                    nestedScroll.smoothScrollTo(0, (int)(ChartIndex * (ChartTop * App.dpiScale)));
                } else {
                    nestedScroll.smoothScrollTo(0, (int)(ChartIndex * (ChartTop * App.dpiScale))-(int)(ChartTop * App.dpiScale));
                }
            } else {
                LogUtils.info(TAG + "ChartData", "--尾部--");
                nestedScroll.smoothScrollTo(0, (int)(pageHeight * App.dpiScale));
            }
            ChartIndex = 0;
        } else if (infoBean.getAction().equals("chartdata")) {
            LogUtils.info(TAG + "ChartData", "ChartData：显");
            LogUtils.info(TAG + "ChartData", "ChartData：" + str);
            // Records where the chart opened, so that the later "chartcancel" can restore the
            // position.
            ChartIndex = chartData.getContent().getIndex();
            pageHeight = chartData.getContent().getPageHeight();
            LogUtils.info(TAG + "ChartData", "条目:" + ChartIndex);
            LogUtils.info(TAG + "ChartData", "条目距离:" + ChartTop);
            LogUtils.info(TAG + "ChartData", "中间距离:" + pageHeight);
            LogUtils.info(TAG + "ChartData", "总条目数:" + AllCount);
            // Scrolls to about one third of the page. When no height is reported it assumes 2000
            // dp, which gives 2000 px at dpiScale 3. For example, pageHeight 900 at dpiScale 3
            // gives 3 × 900 / 3 × 1.1 = 990 px.
            if (pageHeight == 0) {
                LogUtils.info(TAG + "ChartData", "pageHeight = 0");
                nestedScroll.smoothScrollTo(0, (int)(App.dpiScale * 2000.f / 3.f));
            } else {
                nestedScroll.smoothScrollTo(0, (int) (App.dpiScale * pageHeight / 3.f * 1.1));
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view  = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }
    /**
     * Extends the jsbridge client so that bridge messages are still handled, while adding SSL,
     * interception and page-finished behaviour.
     */
    private class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(LookBottomWebview webView) {
            super(webView);
        }

        @Override
        public void onReceivedHttpError(WebView view,
                                        WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // 证书无效时不继续加载
            handler.cancel();
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          String url) {
            // Always returns the parent's response. The font-name check only logs matching font
            // requests and never replaces them.
            final WebResourceResponse shouldInterceptRequest = super.shouldInterceptRequest(view, url);
            LogUtils.info(TAG + "load intercept request", url);
            if (null != url && !(url.contains("black_font_bold.TTF") || url.contains("FZSBold.ttf"))
                    && (url.contains("black_font_default.TTF") || url.contains("FZSDefault.ttf"))) {
                LogUtils.info(TAG + "字体||request", url);
            }
            return shouldInterceptRequest;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the spinner after every finished load, including reloads.
            progressBar.setVisibility(View.GONE);

            // The Handler binds to the looper of the calling thread, which is the main thread
            // here. It logs the content height, measured height and scale one second after the
            // load, when layout has settled.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.info(TAG + "ChartData", "页面高度:" + view.getContentHeight());
                    view.measure(0,0);
                    LogUtils.info(TAG + "ChartData", "测绘高度:" + view.getMeasuredHeight());
                    LogUtils.info(TAG + "ChartData", "屏幕比例:" + App.dpiScale);
                }
            }, 1000L);
        }
    }
    /**
     * Resizes a given view to a height reported by page script. The height arrives as a string in
     * dp.
     */
    private class HeightGetter {
        private final View parentView;

        public HeightGetter(View parentView) {
            this.parentView = parentView;
        }

        @JavascriptInterface
        public void run(final String height) {
            // Switches to the UI thread, because this interface method is called off the main
            // thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Integer.valueOf throws NumberFormatException if the string is not a whole
                    // number. The new params are RelativeLayout ones, so parentView is expected to
                    // sit in a RelativeLayout.
                    parentView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            SizeUtils.dp2px(mActivity, Integer.valueOf(height))));
                }
            });
        }

    }
    @Override
    public void onPause() {
        super.onPause();
        LogUtils.info(TAG, "-onPause-");
    }


    @Override
    protected void initData() {

    }

    //点击回调监听
    public void catchAllAction(){
        mWebView.registerHandler("wapexlink", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.info(TAG, "wapexlink：" + data);
                // Parses the link payload and passes it to toDetail.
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
                // Reads the hot-search title and news id from the payload into a bundle.
                HotSearchTitleActionBean bean = GsonUtils.jsonToBean(data, HotSearchTitleActionBean.class);
                Bundle bundle=new Bundle();
                bundle.putString("hotSearchTitle",bean.getTitle());
                bundle.putInt("hotNewId",bean.getNewsid());
            }
        });

    }
    private void toDetail(WapexLinkBean wapexLinkBean) {
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.info(TAG, "-onStop-");
    }



    @Override
    public void onDestroyView() {
        LogUtils.info(TAG, "-onDestroyView-");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.info(TAG, "-onDestroy-");
        // Pairs with the registration in getData, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


}
