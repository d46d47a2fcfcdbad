/*
 * Builds a service screen from three parts: a horizontal list of top catalogs fetched from the
 * network, a city label driven by network location and a weather request, and a WebView that shows
 * an index.html unpacked on local storage. init finds the views, starts location updates and
 * attaches the list adapter; loadData then requests the catalog JSON and sets up and loads the
 * WebView. OkHttp callbacks, the location listener's worker thread and the weather request never
 * touch views themselves: each posts a Message code to the shared ServiceHandler, which updates
 * the list or the label. Page scripts call webViewApp with an action JSON, and the fragment
 * answers by running callback_ functions through loadUrl posted to App.mainHandler.
 */
package com.talvotia.android.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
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
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.adapter.ServiceHeadAdapter;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.ActionUploadBean;
import com.talvotia.android.bean.ActionUploadUserinfoBean;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.GetContentImgBean;
import com.talvotia.android.bean.GetInfoBean;
import com.talvotia.android.bean.ServiceHeadBean;
import com.talvotia.android.bean.WeatherRsp;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.customView.CommonDailog;
import com.talvotia.android.customView.CustomXieyiDialog;
import com.talvotia.android.customView.ScrollWebView;
import com.talvotia.android.customView.SharePopBlockLink;
import com.talvotia.android.db.AddLikeUtil;
import com.talvotia.android.db.ZanDetail;
import com.talvotia.android.db.ZanDetailDaoUtil;
import com.talvotia.android.event.NewsRefreshLikeHeadWebView;
import com.talvotia.android.event.RefreshFontSize;
import com.talvotia.android.event.RefreshService;
import com.talvotia.android.event.RefreshWebview;
import com.talvotia.android.event.RefreshZanInnerStatusEvent;
import com.talvotia.android.event.SwitchPageEvent;
import com.talvotia.android.frame.BaseFragment;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.ui.activity.WebPicAct;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.CommentUtil;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.HtmlServiceUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.OneKeyLoginUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.TestInterfaceUtils;
import com.talvotia.android.utils.UrlTranferUtil;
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

import okhttp3.Call;
import okhttp3.Callback;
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
 * 服务
 */
public class ServiceFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Message codes read by ServiceHandler: SUCCESS and FAIL come from the catalog request,
     * REFRESHLOCATION from the location listener. They only have to differ from one another and
     * from WEATHER_SUCCESS and WEATHER_FAIL further down, because all five share one switch.
     */
    private static final int SUCCESS = 62332;
    private static final int FAIL = 62334;
    private static final int REFRESHLOCATION = 62333;
    /**
     * Created with the field initializer, so the handler binds to the Looper of the thread that
     * constructs the fragment; every background callback in this class reaches the views only by
     * sending messages here.
     */
    private ServiceHandler serviceHandler = new ServiceHandler();


    /**
     * Set to horizontal in init, so catalogs scroll sideways in one row.
     */
    LinearLayoutManager layoutServiceRecentUse;
    RecyclerView recyclerViewServiceRecentUse;
    /**
     * Handed to ServiceHeadAdapter in init; setData clears and refills this same list instance
     * instead of assigning a new one, then calls notifyDataSetChanged on that adapter.
     */
    List<ServiceHeadBean.DataBean.TopCatalogsBean> serviceData;
    private ServiceHeadAdapter serviceRecentUseAdapter;
    /**
     * Replaced by a new popup on every blockchain action from the page.
     */
    SharePopBlockLink sharePopBlockLink;

    /**
     * EventBus delivers this on the main thread, which WebView calls require; it reloads whatever
     * page is current, local or remote.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshWebview refreshWebview) {
        webViewService.reload();
    }

    /**
     * Same loading rule as the end of initWebview. The existence check joins directory and name
     * with File, while the URL is built by string concatenation, so both refer to the same file
     * only when unCompressDir ends with a separator. When the file is absent nothing is loaded and
     * the WebView keeps its current page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshService refreshService) {
        if (new File(HtmlServiceUtils.unCompressDir, "index.html").exists()) {
            LogUtils.error("loadUrl1111" + new File(HtmlServiceUtils.unCompressDir, "index.html").exists());
            webViewService.loadUrl("file:///" + HtmlServiceUtils.unCompressDir + "index.html");
        } else {
            LogUtils.error("loadUrl112222什么也没用啊");
        }
    }

    /**
     * Pushes the new size to the page through getFont, then scales the native city label by the
     * same stored factor; for example a stored factor of 1.2 gives 1.2 × 18 = 21.6 dip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshFontSize refreshFontSize) {
        getFont();
        float fontSize = SpUtils.getFloat(mContext, "fontSize", Constants.fontSizePercent2);
        tvLocationCity.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize * 18);
    }

    ScrollWebView webViewService;
    LinearLayout mLlNoNet;
    View load_bg;
    ProgressBar mProgressBar2;
    private WebSettings webSettings;
    BaseListBean baseListBean;
    /**
     * One dialog instance created in init and reused for every addcomment action; its send
     * listener is replaced each time.
     */
    CommonDailog commonDailog;
    /**
     * Holds the record found for baseListBean's newsUrl by the last zanclick action.
     */
    ZanDetail zanDetail;
    /**
     * Size code sent to the page as wordSize: "1", "2" or "3". getFont rewrites it only when the
     * stored float equals one of the three Constants exactly, otherwise the previous code is kept.
     */
    String fontSize = "2";

    //定位
    private LocationManager locationManager;
    private TextView tvLocationCity;
    /**
     * locality, Latitude, Longitude and mLocationCity are written on the location worker thread
     * and read by getWeather and by the handler when it sets the label.
     */
    private String locality;
    private double Latitude;
    private double Longitude;
    /**
     * Starts empty, so a REFRESHLOCATION sent before any fix (from onProviderDisabled) makes the
     * handler show the fallback city.
     */
    private String mLocationCity = "";
    /**
     * Set by getDataSucceedWeather, also when it parses cached JSON; once true, later location
     * updates no longer call getWeather.
     */
    public boolean isWeatherSuccess = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_service;
    }

    @Override
    protected String getFragmentName() {
        return null;
    }

    /**
     * Kept in a field so onDestroy can unregister the same listener instance that getNetLocation
     * registered.
     */
    private LocationListener locationListener;

    @Override
    protected void init() {
        // EventBus throws when an already registered subscriber registers again, so init may run
        // more than once without failing.
        if (!EventBus.getDefault().isRegistered(ServiceFragment.this)) {
            EventBus.getDefault().register(ServiceFragment.this);
        }
        webViewService = (ScrollWebView) layout.findViewById(R.id.webview_service);
        mLlNoNet = (LinearLayout) layout.findViewById(R.id.ll_no_net);
        load_bg = layout.findViewById(R.id.load_bg);
        mProgressBar2 = (ProgressBar) layout.findViewById(R.id.progressBar2);
        commonDailog = new CommonDailog(mContext);

        // tvLocationCity has to be assigned before getNetLocation below, because location
        // callbacks send REFRESHLOCATION and the handler writes straight into this view.
        tvLocationCity = (TextView) layout.findViewById(R.id.service_location_city);
        App.getInstance().setTextViewFont(tvLocationCity, 1);

        getNetLocation();
        serviceData = new ArrayList<>();
        layoutServiceRecentUse = new LinearLayoutManager(mContext);
        layoutServiceRecentUse.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewServiceRecentUse = (RecyclerView) layout.findViewById(R.id.recycler_service_head);
        serviceRecentUseAdapter = new ServiceHeadAdapter(mContext, serviceData);
        recyclerViewServiceRecentUse.setAdapter(serviceRecentUseAdapter);
        recyclerViewServiceRecentUse.setLayoutManager(layoutServiceRecentUse);
    }

    /**
     * Runs the catalog request first; it is asynchronous, so the WebView setup does not wait for
     * it.
     */
    @Override
    protected void loadData() {
        getServiceHeadData();
        initWebview();
    }

    private void getServiceHeadData() {
        LogUtils.info("服务", "getServiceData");
        // The callback runs on an OkHttp worker thread, so it only parses and posts messages.
        // SUCCESS needs a parsed bean with code 1, and then the raw body is cached under
        // serviceHeadJson before being handed over; a network failure, unparsable body or any
        // other code sends FAIL, and the handler falls back to the cached copy.
        NetReqUtils.getInstance(mContext).ReqGetAsyn(Urls.NEWSERVICEURL, "serviceUrl", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                LogUtils.error("testservice1111===0");
                Message msg = new Message();
                msg.what = FAIL;
                serviceHandler.sendMessage(msg);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body can be read as a string only once, so the same string is
                // reused for parsing, caching and the message.
                String resp = response.body().string();
                LogUtils.error("testservice1111===" + resp + "====222222");
                ServiceHeadBean newsServiceBean = GsonUtils.jsonToBean(resp, ServiceHeadBean.class);
                if (newsServiceBean != null) {
                    if (newsServiceBean.getCode() == 1) {
                        ACache.get(mContext).put("serviceHeadJson", resp);
                        Message message = new Message();
                        message.what = SUCCESS;
                        Bundle bundle = new Bundle();
                        bundle.putString("resp", resp);
                        message.setData(bundle);
                        serviceHandler.sendMessage(message);
                    } else {
                        Message msg = new Message();
                        msg.what = FAIL;
                        serviceHandler.sendMessage(msg);
                    }
                } else {
                    Message msg = new Message();
                    msg.what = FAIL;
                    serviceHandler.sendMessage(msg);
                }


            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Settings are applied before the clients are set and before the first loadUrl, so the first
     * page load already runs with them.
     */
    private void initWebview() {
        webSettings = webViewService.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webViewService.removeJavascriptInterface("searchBoxJavaBridge_");
        String userAgent = webSettings.getUserAgentString();

        // Appends a fixed suffix to the default user agent; every request this WebView sends
        // carries it.
        webSettings.setUserAgentString(userAgent + "/eastplus");

        // Exposes this fragment to page scripts as window.android; on API 17 and later only
        // methods marked @JavascriptInterface, here webViewApp, are callable from the page.
        webViewService.addJavascriptInterface(this, "android");
        //去除水平滚动的条形

        webViewService.setVerticalScrollBarEnabled(false);
        webViewService.setHorizontalScrollBarEnabled(false);
        webViewService.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true); // 开启数据库缓存
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSettings.setAppCacheEnabled(true);
        webSettings.setSavePassword(false); // 不保存密码明文
        webSettings.setSaveFormData(false); // 不保存自动填充字段信息
        webSettings.setUseWideViewPort(true);
        // A fixed 100 percent zoom keeps the system font scale from resizing page text; page text
        // size is instead driven by callback_wordsize from getFont.
        webSettings.setTextZoom(100);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        // The flag is set on the host activity's window, so hardware acceleration applies to the
        // whole activity, not only this WebView.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // setMixedContentMode exists from API 21; compatibility mode lets a secure page load some
        // insecure subresources instead of blocking all of them.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // On Android N and later the cache, including files on disk, is cleared every time
        // initWebview runs, so the first load after it fetches remote resources again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.e("清", "111");
            webViewService.clearCache(true);
            Log.e("清", "222");
        }


        // Only the progress hook does work: at 100 percent both the loading overlay and the
        // progress bar are hidden. Both views are found in init, so checking mProgressBar2 alone
        // covers load_bg as well.
        webViewService.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.info("webview进度" + newProgress);
                Log.e("webview进度", newProgress + "==");
                if (newProgress >= 100) {

                    if (null != mProgressBar2) {
                        load_bg.setVisibility(View.GONE);
                        mProgressBar2.setVisibility(View.GONE);
                    }

                }
            }
        });

        LogUtils.info("loadUrl", "");
        // The client must be in place before loadUrl so the first load already goes through the
        // font interception and error handling in MyWebViewClient.
        webViewService.setWebViewClient(new MyWebViewClient(webViewService));
        // When index.html has not been unpacked yet, nothing is loaded here; a later
        // RefreshService event loads it once the file exists.
        if (new File(HtmlServiceUtils.unCompressDir, "index.html").exists()) {
            LogUtils.error("loadUrl1111" + new File(HtmlServiceUtils.unCompressDir, "index.html").exists());
            webViewService.loadUrl("file:///" + HtmlServiceUtils.unCompressDir + "index.html");
        } else {
            LogUtils.error("loadUrl112222什么也没用啊");
        }
    }

    private void zgloadurl() {
        new Thread(new Runnable() {
            public void run() {
                int code = 404;
                try {
                    BasicHttpParams httpParams = new BasicHttpParams();

                    HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
                    HttpConnectionParams.setSoTimeout(httpParams, 5000);
                    HttpClient client = new DefaultHttpClient(httpParams);
                    HttpGet get = new HttpGet(
                            UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));
                    get.addHeader("Accept", "*/*");
                    get.addHeader("Charset", "utf-8");
                    code = client.execute(get).getStatusLine().getStatusCode();
                    LogUtils.info("H5自定义", code + "");
                } catch (Exception e) {
                    LogUtils.info("H5自定义Exception", e.getMessage());
                    code = 404;
                }
                LogUtils.info("loadUrl状态=" + code);
                webViewService.loadUrl(
                        UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));
            }
        }).start();

    }

    /**
     * Called by the WebView on its JavaScript bridge thread, not the UI thread, which is why every
     * branch that shows a dialog or popup wraps the work in runOnUiThread and every answer to the
     * page goes through App.mainHandler. The action string picks one branch; an action that
     * matches none is ignored.
     */
    @JavascriptInterface
    public void webViewApp(String json) {


        LogUtils.info("webViewApp", json);
        GetInfoBean getInfoBean = GsonUtils.parseJsonToBean(json, GetInfoBean.class);
        // singin starts one-key login only when no token is stored; a logged-in user gets no
        // answer here.
        if (getInfoBean.getAction().equals("singin")) {
            LogUtils.info("webViewAppsingin", json);
            GetInfoBean.ContentBean contentBean = getInfoBean.getContent();
            if (TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
                OneKeyLoginUtils.oneKeyLogin(mContext);
            }
        } else if (getInfoBean.getAction().equals("getwordsize")) {
            LogUtils.info("webViewAppgetwordsize", json);
            GetInfoBean.ContentBean contentBean = getInfoBean.getContent();
            getFont();
        } else if (getInfoBean.getAction().equals("getuserinfo")) {
            LogUtils.info("webViewAppgetuserinfo", json);
            callGetUserInfo();
        } else if (getInfoBean.getAction().equals("getinfo")) {
            LogUtils.info("webViewAppgetinfo", json);
            GetInfoBean.ContentBean contentBean = getInfoBean.getContent();
        } else if (getInfoBean.getAction().equals("waplink")) {
            LogUtils.info("webViewAppwaplink", json);
            GetInfoBean.ContentBean contentBean = getInfoBean.getContent();

            BaseListBean linkBean = new BaseListBean();
            if (!TextUtils.isEmpty(contentBean.getTitle())) {
                linkBean.setTitle(contentBean.getTitle());
            }
            if (!TextUtils.isEmpty(contentBean.getNewsUrl())) {
                linkBean.setNewsUrl(contentBean.getNewsUrl());
            }
            // An empty newsType becomes 0, which below opens ActivityAndServiceDetail; any other
            // number, for example "3", opens NewsDetailActivity.
            if (!TextUtils.isEmpty(contentBean.getNewsType())) {
                linkBean.setNewsType(Integer.valueOf(contentBean.getNewsType()));
            } else {
                linkBean.setNewsType(0);
            }

            if (!TextUtils.isEmpty(contentBean.getUrl())) {
                linkBean.setUrl(contentBean.getUrl());
            }
            if (!TextUtils.isEmpty(contentBean.getTime())) {
                linkBean.setPublishTime(contentBean.getTime());
            }

            if (contentBean.getImageUrl() != null && contentBean.getImageUrl().size() > 0) {
                linkBean.setImgUrl(contentBean.getImageUrl());
            }

            if (!TextUtils.isEmpty(contentBean.getVideoUrl())) {
                linkBean.setVideoUrl(contentBean.getVideoUrl());
            }
            if (!TextUtils.isEmpty(contentBean.getVideoDuration())) {
                linkBean.setDuration(contentBean.getVideoDuration());
            }

            if (!TextUtils.isEmpty(contentBean.getVideoSize())) {
                linkBean.setVideoSize(Integer.valueOf(contentBean.getVideoSize()));
            }

            // The page sends tags as one string, so the bean gets a list with that single entry.
            if (!TextUtils.isEmpty(contentBean.getTags())) {
                List<String> tags = new ArrayList<>();
                tags.add(contentBean.getTags());
                linkBean.setTags(tags);
            }
            if (!TextUtils.isEmpty(contentBean.getPoster())) {
                linkBean.setPoster(contentBean.getPoster());
            }
            if (!TextUtils.isEmpty(contentBean.getShareUrl())) {
                linkBean.setShareurl(contentBean.getShareUrl());
            }
            // Copied unconditionally, unlike the fields above, because it is a flag and not a
            // possibly empty string.
            linkBean.setOuterUrl(contentBean.isOuterUrl());

            // Repeated taps that NoDoubleClickUtils reports as a double click are dropped, so one
            // tap opens at most one detail screen.
            if (!NoDoubleClickUtils.isDoubleClick2()) {

                if (linkBean.getNewsType() == 0) {//活动
                    Intent innerNews = new Intent(mContext, ActivityAndServiceDetail.class);
                    Bundle inner = new Bundle();
                    inner.putSerializable("baseListBean", linkBean);
                    innerNews.putExtras(inner);
                    startActivity(innerNews);
                } else {
                    Intent intent = new Intent(mContext, NewsDetailActivity.class);
                    Bundle mbundle = new Bundle();
                    mbundle.putSerializable("baseListBean", linkBean);
                    intent.putExtras(mbundle);
                    startActivity(intent);
                }
            }
        } else if (getInfoBean.getAction().equals("getcontentimg")) {
            LogUtils.info("webViewAppgetcontentimg1==", json);

            // The content bean is serialized back to JSON so startPicAct can parse the same data
            // as a GetContentImgBean with its image list and index.
            GetInfoBean.ContentBean contentBean = getInfoBean.getContent();
            String content = GsonUtils.getJson(contentBean);

            startPicAct(content);

        } else if (getInfoBean.getAction().equals("blockchain")) {//去区块链
            LogUtils.info("webViewAppblcokchain", json);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The only assignment of baseListBean in this class; it is created on first
                    // use and only its blockchain URL is set before the popup shows it.
                    if (baseListBean == null) {
                        baseListBean = new BaseListBean();
                    }
                    baseListBean.setBlockChain(UrlTranferUtil.getFinalUrl(getInfoBean.getContent().getImg()));
                    sharePopBlockLink = new SharePopBlockLink();
                    sharePopBlockLink.showPopwindow(mContext, baseListBean);

                }
            });
        } //提示弹框
        else if (getInfoBean.getAction().equals("showmsgbox")) {
            LogUtils.info("webViewAppshowmsgbox", json);
            GetInfoBean.ContentBean contentBean = getInfoBean.getContent();

            // The dialog must be built on the UI thread; the content's url is handed to showXieyi
            // as is.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showXieyi(contentBean.getUrl());
                }
            });
        } //评论弹框
        else if (getInfoBean.getAction().equals("addcomment")) {
            LogUtils.info("webViewAppaddcomment", json);
            GetInfoBean.ContentBean contentBean = getInfoBean.getContent();

            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The send listener checks the token when the user sends, not when the dialog
                    // opens: without a token the dialog closes and login starts, otherwise the
                    // comment is submitted with baseListBean's newsUrl and title.
                    commonDailog.setOnSendListener(new CommonDailog.OnSendListener() {
                        @Override
                        public void sendComment(String msg) {
                            if (TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
                                commonDailog.dismiss();
                                OneKeyLoginUtils.oneKeyLogin(mContext);
                            } else {
                                CommentUtil.commitComment(mContext, baseListBean.getNewsUrl(), msg, baseListBean.getTitle());

                            }
                        }
                    });
                    commonDailog.show();
                }
            });
        } //喜好，点赞
        else if (getInfoBean.getAction().equals("preferenceclick")) {
            LogUtils.info("webViewApppreferenceclick", json);
            GetInfoBean.ContentBean contentBean = getInfoBean.getContent();
            // Nothing happens when baseListBean has no preferenceId; otherwise the id must parse
            // as a long for the like lookup.
            if (!TextUtils.isEmpty(baseListBean.getPreferenceId())) {
                if (!TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
                    // The stored like state decides the toggle: an item already liked is reported
                    // as 0 (unlike), otherwise as 1, both to the server helper, to the page
                    // through callback_preferenceclick and to subscribers of
                    // NewsRefreshLikeHeadWebView.
                    if (AddLikeUtil.queryLike(Long.parseLong(baseListBean.getPreferenceId()))) {
                        //unslike
                        TestInterfaceUtils.userClickPreferenceDetail(mContext, baseListBean, 0);
                        this.preferenceClick("0");
                        EventBus.getDefault().post(new NewsRefreshLikeHeadWebView(0, baseListBean.getPreferenceId()));
                    } else {
                        //like
                        TestInterfaceUtils.userClickPreferenceDetail(mContext, baseListBean, 1);
                        this.preferenceClick("1");
                        EventBus.getDefault().post(new NewsRefreshLikeHeadWebView(1, baseListBean.getPreferenceId()));
                    }
                } else {
                    OneKeyLoginUtils.oneKeyLogin(mContext);
                }
            }

        } else if (getInfoBean.getAction().equals("preferencejson")) {
            LogUtils.info("webViewApppreferencejson", json);
            GetInfoBean.ContentBean contentBean = getInfoBean.getContent();
        } else if (getInfoBean.getAction().equals("zanclick")) {
            LogUtils.info("webViewAppzanclick", json);
            GetInfoBean.ContentBean contentBean = getInfoBean.getContent();
            // The database lookup runs on the bridge thread; only the event post is moved to the
            // UI thread.
            zanDetail = ZanDetailDaoUtil.queryZanDetail(baseListBean.getNewsUrl());
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new RefreshZanInnerStatusEvent(baseListBean.getNewsUrl(), 2));
                }
            });
        } else if (getInfoBean.getAction().equals("questionlink")) {
            // Only posts a SwitchPageEvent carrying 3; which page that selects is decided by the
            // event's subscribers.
            EventBus.getDefault().post(new SwitchPageEvent(3));

        }

    }

    /**
     * Extends the jsbridge library's client, and each override calls super first so the bridge's
     * own URL and request handling keeps running before this class adds its behavior.
     */
    private class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(ScrollWebView webView) {
            super(webView);
        }

        /**
         * On API 23 and later the framework's newer onReceivedError forwards main-frame errors to
         * this older overload, so the version check limits this body to older devices and keeps an
         * error from being handled twice.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtils.info("onReceivedError1", description);
            LogUtils.info("onReceivedError1", errorCode + "");
            if (null != mProgressBar2) {
                mProgressBar2.setVisibility(View.GONE);
            }

            if (Build.VERSION.SDK_INT < 23) {
                LogUtils.info("onReceivedError1", description);
                LogUtils.info("onReceivedError1", errorCode + "");
                // Errors with these three codes leave the page as it is and do not show the
                // no-network view.
                if (errorCode == -10 || errorCode == -6 || errorCode == WebViewClient.ERROR_UNKNOWN) {
                    return;
                }

                if (mLlNoNet != null && mLlNoNet.getVisibility() != View.VISIBLE) {
                    ServiceFragment.this.mLlNoNet.setVisibility(View.VISIBLE);
                }


            }

        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtils.info("onReceivedError2", error.getDescription().toString());
            LogUtils.info("onReceivedError2", error.getErrorCode() + "");
            if (null != mProgressBar2) {
                mProgressBar2.setVisibility(View.GONE);
            }
            LogUtils.info("onReceivedError2", error.getDescription().toString());
            LogUtils.info("onReceivedError2", error.getErrorCode() + "");
            if (error.getErrorCode() == -10 || error.getErrorCode() == -6 || error.getErrorCode() == WebViewClient.ERROR_UNKNOWN) {
                return;
            }
            if (mLlNoNet != null && mLlNoNet.getVisibility() != View.VISIBLE) {
                ServiceFragment.this.mLlNoNet.setVisibility(View.VISIBLE);

            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Font requests are answered from the app's assets instead of the network. Matching uses
         * contains, so a URL such as fonts/black_font_bold.ttf?v=3 also matches; both extension
         * cases are checked, and the asset name is fixed in upper case. If opening the asset
         * throws, the response from super is returned unchanged.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse webResourceResponse = super.shouldInterceptRequest(view, url);

            LogUtils.info("loadinterceptrequest", url);
            if (null != url && (url.contains("black_font_bold.TTF") || url.contains("black_font_bold.ttf"))) {
                LogUtils.info("字体 request", url);
                try {
                    webResourceResponse = new WebResourceResponse(
                            "application/x-font-ttf",
                            "UTF8",
                            mContext.getAssets().open(
                                    "font/black_font_bold.TTF"));
                } catch (IOException e) {
                    LogUtils.info("字体 request", e.getMessage());
                    e.printStackTrace();
                }
            } else if (null != url && (url.contains("black_font_default.TTF") || url.contains("black_font_default.ttf"))) {
                LogUtils.info("字体 request", url);
                try {
                    webResourceResponse = new WebResourceResponse(
                            "application/x-font-ttf",
                            "UTF8",
                            mContext.getAssets().open(
                                    "font/black_font_default.TTF"));
                } catch (IOException e) {
                    LogUtils.info("字体 request", e.getMessage());
                    e.printStackTrace();
                }
            }
            return webResourceResponse;
        }


        /**
         * Every finished load hides the no-network view, so a successful reload clears an earlier
         * error state.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if (ServiceFragment.this.mLlNoNet != null && ServiceFragment.this.mLlNoNet.getVisibility() != View.GONE) {
                ServiceFragment.this.mLlNoNet.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The image array stays empty unless the list has items and its first item is non-empty; a
     * list of "a.jpg" and "b.jpg" with index 1 sends an array of two and the string "1" to
     * WebPicAct.
     */
    private void startPicAct(String content) {


        String[] strings = new String[0];
        GetContentImgBean getContentImgBean = GsonUtils.jsonToBean(content, GetContentImgBean.class);
        if (getContentImgBean.getImgList().size() > 0 && !TextUtils.isEmpty(getContentImgBean.getImgList().get(0))) {
            strings = new String[getContentImgBean.getImgList().size()];
            getContentImgBean.getImgList().toArray(strings);
        }

        Bundle mbundle = new Bundle();
        mbundle.putStringArray("imagelist", strings);

        mbundle.putString("index", getContentImgBean.getIndex() + "");
        Intent intent = new Intent(mContext, WebPicAct.class);
        intent.putExtras(mbundle);
        startActivity(intent);

    }


    /**
     * Reads the stored size factor, maps it to a code and sends it to the page. The JavaScript
     * call is posted to App.mainHandler because webViewApp calls this from the bridge thread and
     * WebView methods must run on the UI thread.
     */
    protected void getFont() {

        Log.e("word_set", SpUtils.getFloat(mContext, "fontSize", 2.0F) + "");

        float fontSizeProgress = SpUtils.getFloat(mContext, "fontSize", 2.0F);
        // Exact float comparison against the three constants; a stored value matching none of them
        // leaves the previous fontSize code in place.
        if (fontSizeProgress == Constants.fontSizePercent1) {
            fontSize = "1";
        } else if (fontSizeProgress == Constants.fontSizePercent2) {
            fontSize = "2";
        } else if (fontSizeProgress == Constants.fontSizePercent3) {
            fontSize = "3";
        }



        if (null != webViewService) {
            Log.e("fonthtml", "start33");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {

                    ActionUploadBean objActionData = new ActionUploadBean();
                    ActionUploadBean.DataBean data = new ActionUploadBean.DataBean();
                    objActionData.setCode("1");
                    data.setWordSize(fontSize);
                    // fontFamily is always sent as "1"; only wordSize varies.
                    data.setFontFamily("1");
                    objActionData.setData(data);
                    String resultJson = GsonUtils.getJson(objActionData);
                    LogUtils.error("fontSize==" + resultJson);
                    // The serialized bean is pasted into the script as a JSON object literal
                    // argument of callback_wordsize.
                    webViewService.loadUrl("javascript:callback_wordsize ( " + resultJson + ")");
                }
            });
        }


    }

    /**
     * Same posting pattern as getFont: type "0" or "1" is wrapped in an ActionUploadBean and
     * handed to callback_preferenceclick on the UI thread.
     */
    protected void preferenceClick(final String type) {


        if (null != webViewService) {
            Log.e("fonthtml", "start33");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {

                    ActionUploadBean objActionData = new ActionUploadBean();
                    ActionUploadBean.DataBean data = new ActionUploadBean.DataBean();
                    objActionData.setCode("1");
                    data.setIsclick(type);
                    objActionData.setData(data);
                    String resultJson = GsonUtils.getJson(objActionData);
                    webViewService.loadUrl("javascript:callback_preferenceclick(" + resultJson + ")");
                }
            });
        }


    }

    /**
     * Same pattern again, delivering zanType to the page's callback_zanclick.
     */
    protected void isClickZan(final String zanType) {


        if (null != webViewService) {
            Log.e("fonthtml", "start33");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {

                    ActionUploadBean objActionData = new ActionUploadBean();
                    ActionUploadBean.DataBean data = new ActionUploadBean.DataBean();
                    objActionData.setCode("1");
                    data.setIsclick(zanType);
                    objActionData.setData(data);
                    String resultJson = GsonUtils.getJson(objActionData);
                    webViewService.loadUrl("javascript:callback_zanclick  ( " + resultJson + ")");
                }
            });
        }
    }

    /**
     * Answers getuserinfo. The current URL is read inside the posted runnable because
     * WebView.getUrl must also be called on the UI thread.
     */
    protected void callGetUserInfo() {

        if (null != webViewService) {
            Log.e("fonthtml", "start33");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    String currentUrl = webViewService.getUrl();
                    // Only pages loaded from file: URLs get an answer; when nothing is loaded yet
                    // (null) or the page uses any other scheme, callback_getuserinfo is not called
                    // at all.
                    if (currentUrl == null || !currentUrl.startsWith("file:")) {
                        return;
                    }
                    // A stored token decides the payload: logged-in users get mobile, flags,
                    // portrait, token, names and linked account names from SpUtils, everyone else
                    // gets only the device id.
                    if (!TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
                        ActionUploadUserinfoBean objActionData = new ActionUploadUserinfoBean();
                        objActionData.setCode("1");
                        ActionUploadUserinfoBean.DataBean data = new ActionUploadUserinfoBean.DataBean();
                        data.setMobile(SpUtils.getString(mContext, "mobile", ""));
                        data.setHasQuestion(SpUtils.getBoolean(mContext, "hasQuestion", false));
                        data.setDeviceId(Constants.DEVICEID);
                        data.setRealAuth(SpUtils.getBoolean(mContext, "realauth", false));
                        data.setPortrait(SpUtils.getString(mContext, "portrait", ""));
                        data.setToken(SpUtils.getString(mContext, "token", ""));
                        data.setNickName(SpUtils.getString(mContext, "nickName", ""));
                        data.setGender(SpUtils.getString(mContext, "gender", ""));
                        ActionUploadUserinfoBean.DataBean.ThirdBindInfoBean thirdBindInfo = new ActionUploadUserinfoBean.DataBean.ThirdBindInfoBean();
                        thirdBindInfo.setQq(SpUtils.getString(mContext, "qqName", ""));
                        thirdBindInfo.setWechat(SpUtils.getString(mContext, "wechatName", ""));
                        thirdBindInfo.setWeibo(SpUtils.getString(mContext, "sinaName", ""));
                        data.setThirdBindInfo(thirdBindInfo);
                        objActionData.setData(data);
                        String resultJson = GsonUtils.getJson(objActionData);

                        webViewService.loadUrl("javascript:callback_getuserinfo  ( " + resultJson + ")");

                    } else {
                        ActionUploadUserinfoBean objActionData = new ActionUploadUserinfoBean();
                        objActionData.setCode("1");
                        ActionUploadUserinfoBean.DataBean data = new ActionUploadUserinfoBean.DataBean();
                        data.setDeviceId(Constants.DEVICEID);
                        objActionData.setData(data);
                        String resultJson = GsonUtils.getJson(objActionData);
                        Log.e("testaction9933==", resultJson);
                        webViewService.loadUrl("javascript:callback_getuserinfo  ( " + resultJson + ")");
                    }

                }
            });
        }
    }


    /**
     * A new dialog is built for every call, so each showmsgbox action opens its own dialog for the
     * given URL.
     */
    private void showXieyi(String url) {
        CustomXieyiDialog.Builder builder = new CustomXieyiDialog.Builder(mContext, url);
        builder.create().show();
    }


    @Override
    public void onStop() {
        super.onStop();
        LogUtils.error("FragmentonStop==" + getId());
    }

    /**
     * The listener is an inner class holding this fragment, so without removeUpdates the
     * LocationManager would keep calling into a destroyed fragment and its handler.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * 天气
     */
    private static final int WEATHER_SUCCESS = 62331;
    private static final int WEATHER_FAIL = 62330;

    /**
     * Runs on the Looper it was created on, so setData, the label updates and the adapter
     * notification happen there and never on network or location threads.
     */
    class ServiceHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    String resp = msg.getData().getString("resp");
                    LogUtils.error("testservice222==" + resp);
                    setData(resp);
                    break;
                case FAIL:
                    // On failure the last good catalog JSON from ACache is shown; when none was
                    // cached the list keeps its current items.
                    if (!TextUtils.isEmpty(ACache.get(mContext).getAsString("serviceHeadJson"))) {
                        setData(ACache.get(mContext).getAsString("serviceHeadJson"));
                    }
                    break;
                case REFRESHLOCATION:
                    String city = msg.getData().getString("location");
                    // An empty or missing city shows the fallback text instead of an empty label.
                    tvLocationCity.setText(!TextUtils.isEmpty(city) ? city : "上海");
                    break;
                case WEATHER_SUCCESS:
                    String json = msg.getData().getString("WEATHER");
                    getDataSucceedWeather(json);
                    break;
                case WEATHER_FAIL:
                    // Mirrors the catalog fallback: the last cached weather JSON is used when
                    // present, otherwise nothing changes.
                    if (!TextUtils.isEmpty(ACache.get(mContext).getAsString("weatherJson"))) {
                        getDataSucceedWeather(ACache.get(mContext).getAsString("weatherJson"));
                    }
                    break;
            }

        }
    }

    /**
     * 根据网络获取天气
     */
    private void getNetLocation() {
        LogUtils.info("天气|定位", "-getNetLocation-");
        locationManager = (LocationManager) mContext
                .getSystemService(Context.LOCATION_SERVICE);
        // 判断是否支持网络定位
        boolean isNetstatus = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // 创建位置监听器

        locationListener = new LocationListener() {

            // 位置发生改变时调用
            @Override
            public void onLocationChanged(final Location location) {
                // getFromLocation can block on network I/O, so geocoding runs on a new thread for
                // each update and results go back through serviceHandler.
                new Thread() {
                    @Override
                    public void run() {
                        if (location != null) {
                            LogUtils.info("天气|定位", "经度:" + location.getLongitude()
                                    + "||维度:" + location.getLatitude());
                            Latitude = location.getLatitude();
                            Longitude = location.getLongitude();
                            List<Address> addList = getAddress(location);
                            if (addList != null && addList.size() != 0) {
                                locality = addList.get(0).getLocality();
                                LogUtils.info("天气|定位", "Location城市=：" + locality);
                                // A locality ending in the city suffix loses that last character,
                                // for example "上海市" becomes "上海"; any other locality, including an
                                // empty one, is replaced by the fallback city.
                                if (!TextUtils.isEmpty(locality) && locality.endsWith("市")) {
                                    mLocationCity = locality.substring(
                                            0, locality.length() - 1);
                                } else {
                                    mLocationCity = "上海";
                                }
                                Message msg = new Message();
                                msg.what = REFRESHLOCATION;
                                Bundle b = new Bundle();
                                b.putString("location", mLocationCity);
                                msg.setData(b);
                                serviceHandler.sendMessage(msg);
                                if (!TextUtils.isEmpty(mLocationCity)) {
                                    LogUtils.info("天气|定位", "mLocationCity-->"
                                            + mLocationCity);
                                    // The weather request is made for each fix until a weather
                                    // response has been parsed once, then never again.
                                    if (!isWeatherSuccess) {
                                        getWeather();
                                    }
                                }
                            }
                        }
                    }
                }.start();
            }

            @Override
            public void onStatusChanged(String provider, int status,
                                        Bundle extras) {
                LogUtils.info("定位失败onStatusChanged=" + provider);
            }

            @Override
            public void onProviderEnabled(String provider) {
                LogUtils.info("定位失败onProviderEnabled=" + provider);
            }

            // Resends the last known city; before any fix that is an empty string, so the handler
            // shows the fallback city.
            @Override
            public void onProviderDisabled(String provider) {
                LogUtils.info("定位失败onProviderDisabled=" + provider);
                Message msg = new Message();
                msg.what = REFRESHLOCATION;
                Bundle b = new Bundle();
                b.putString("location", mLocationCity);
                msg.setData(b);
                serviceHandler.sendMessage(msg);
            }
        };

        if (isNetstatus) {
            LogUtils.info("定位已开");
        } else {
            LogUtils.info("定位没开");
        }
        // Updates are skipped only on API 23 and later when both fine and coarse location are
        // denied; holding either one is enough. With 0 ms and 0 m the listener receives every
        // update the provider delivers.
        if (Build.VERSION.SDK_INT >= 23
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            LogUtils.info("定位无权限");
        } else {
            LogUtils.info("定位有权限");
            locationManager
                    .requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L,
                            0.0F, locationListener);
        }
    }

    /**
     * 根据经纬度反查地址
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

    /**
     * 获取天气
     */
    public void getWeather() {
        LogUtils.info("天气|天气服务", "请求");
        Map<String, String> postParams = new HashMap<>();
        postParams.put("city", mLocationCity);
        postParams.put("longitude", Longitude + "");
        postParams.put("latitude", Latitude + "");
        NetReqUtils.getInstance(mContext).ReqGetAsynParams(Urls.WEATHER, postParams, false, "天气服务", new NetRespCallBack() {
            @Override
            public void onNetFailure(String msg) {
                LogUtils.info("天气服务", "通讯失败");
                Message msg1 = new Message();
                msg1.what = WEATHER_FAIL;
                serviceHandler.sendMessage(msg1);
            }

            @Override
            public void onNetResponse(String json) throws IOException {
                LogUtils.info("天气服务", "Json:" + json);
                // The body is cached under weatherJson before any parsing, so whatever the server
                // returned becomes the fallback for a later WEATHER_FAIL.
                ACache.get(mContext).put("weatherJson", json);
                Message msg = new Message();
                msg.what = WEATHER_SUCCESS;
                Bundle bd = new Bundle();
                bd.putString("WEATHER", json);
                msg.setData(bd);
                serviceHandler.sendMessage(msg);
            }

            @Override
            public void onResponseError(int code) {
                LogUtils.info("天气服务", "发生错误");
                Message msg1 = new Message();
                msg1.what = WEATHER_FAIL;
                serviceHandler.sendMessage(msg1);
            }
        });
    }

    /**
     * 根据网络请求获取的天气
     */
    public void getDataSucceedWeather(String json) {
        isWeatherSuccess = true;
        WeatherRsp weatherRsp = GsonUtils.jsonToBean(json, WeatherRsp.class);
        if (!TextUtils.isEmpty(mLocationCity)) {
            tvLocationCity.setText(mLocationCity);
        } else {
            tvLocationCity.setText("上海");
        }


    }

    /**
     * The list is replaced only when the JSON parses and holds a non-null topCatalogs list; an
     * empty list clears the displayed catalogs, while an unparsable body leaves them unchanged.
     */
    private void setData(String resp) {
        LogUtils.info("服务","-setData");
        ServiceHeadBean newsServiceBean = GsonUtils.jsonToBean(resp, ServiceHeadBean.class);
        if (newsServiceBean != null && newsServiceBean.getData() != null && newsServiceBean.getData().getTopCatalogs() != null) {
            serviceData.clear();
            serviceData.addAll(newsServiceBean.getData().getTopCatalogs());
            serviceRecentUseAdapter.notifyDataSetChanged();
        }

    }

}
