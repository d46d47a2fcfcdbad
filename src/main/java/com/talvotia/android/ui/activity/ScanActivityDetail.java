/*
 * Shows the page behind a scanned link in a WebView and acts as the native side of that page's
 * JavaScript bridge. getData takes a BaseListBean from the launching intent, initView finds the
 * views, and initWebview loads the bean's URL. While the page loads, the chrome client pushes like
 * state, font size and preference state into the page through javascript: callbacks, then saves
 * history. The page calls webViewApp with a JSON action, which can update the shared baseListBean,
 * open other screens, show share or comment popups, or start a location flow gated by a
 * server-supplied domain list. Like state is kept in step with other screens through EventBus, and
 * location updates are stopped in onDestroy.
 */
package com.talvotia.android.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.eastday.android.R;

import com.talvotia.android.app.App;
import com.talvotia.android.bean.ActionUploadBean;
import com.talvotia.android.bean.ActionUploadUserinfoBean;
import com.talvotia.android.bean.ActionUploadUserinfoNoLoginBean;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.DomainNameGPS;
import com.talvotia.android.bean.GetContentImgBean;
import com.talvotia.android.bean.GetInfoBean;
import com.talvotia.android.bean.LocationData;
import com.talvotia.android.bean.Userlocation;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.customView.CommonDailog;
import com.talvotia.android.customView.CustomXieyiDialog;
import com.talvotia.android.customView.ScanDetailMenuCustom;
import com.talvotia.android.customView.ScrollWebView;
import com.talvotia.android.customView.SharePop;
import com.talvotia.android.customView.SharePopBlockLink;
import com.talvotia.android.db.AddLikeUtil;
import com.talvotia.android.db.MyHistoryDaoUtil;
import com.talvotia.android.db.ZanDetail;
import com.talvotia.android.db.ZanDetailDaoUtil;
import com.talvotia.android.event.NewsRefreshLikeHeadWebView;
import com.talvotia.android.event.RefreshLikeTitleIcon;
import com.talvotia.android.event.RefreshZanInnerStatusEvent;
import com.talvotia.android.event.RefreshZanOuterStatusEvent;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.scanlibrary.scandistinguish.DecodeImage;
import com.talvotia.android.ui.view.CustomMessageDialog;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.CommentUtil;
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
import com.talvotia.android.utils.Utils;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.productFlavors.app.Constants;
import com.talvotia.productFlavors.app.Urls;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Uses the context and activity fields inherited from BaseActivity. initView reads cutScanTitle
 * and baseListBean, so getData must have filled them before the views are set up.
 */
public class ScanActivityDetail extends BaseActivity implements View.OnClickListener {

    ImageView ivScanDetailShareMore;
    /**
     * Set by decodeImage on a background thread and read in MyAsyncTask.onPostExecute to decide
     * whether the decoded QR content should be opened.
     */
    private boolean isQR;
    /**
     * Points at the JPEG most recently written by saveMyBitmap or getScreenShot. Both write to the
     * same path for the same name, so each write replaces the previous file.
     */
    private File file;
    TextView tvScanDetailTitle;
    ScrollWebView webViewScan;
    /**
     * The single item record shared by almost every method. It is set from the intent in getData
     * and then changed by the getinfo and webshare actions and by imageWidHeightJudge. The like,
     * history, share, comment and location code all read it, so its URL and newsUrl can differ
     * from what the intent first carried.
     */
    BaseListBean baseListBean;
    /**
     * Filled with the page title by htmlParser on an io thread. It reaches baseListBean only when
     * imageWidHeightJudge later decodes an image.
     */
    String cutTitle = "";
    ImageView ivScanDetailBack;
    private Bundle bundle;
    private String cutScanTitle;
    /**
     * ZXing decode result written by decodeImage off the main thread. The handler reads it only
     * after isQR was set true.
     */
    private com.google.zxing.Result result;
    private String url;
    CommonDailog commonDailog;
    /**
     * Word size code sent to the page as "1", "2" or "3". When the stored factor matches none of
     * the three constants, getFont keeps the previous value, which starts as "2".
     */
    String fontSize = "2";
    LinearLayout mLlNoNet;
    private ScanDetailMenuCustom mPopupMenuCustom;
    View customMenuLayout;
    SharePop sharePop;
    SharePopBlockLink sharePopBlockLink;
    View load_bg;
    private WebSettings webSettings;
    /**
     * Last URL passed to shouldOverrideUrlLoading. The share menu parses it for a title and image
     * when the bean has no usable image.
     */
    private String parserUrl;

    /**
     * Like record for the current newsUrl, as last read from ZanDetailDaoUtil. It is null when no
     * record exists, and the toggle in onMessageEvent reads this cached copy rather than querying
     * again.
     */
    ZanDetail zanDetail;
    /**
     * Built during construction on the main thread, so it handles messages on the main looper. The
     * domain-list request callbacks send their results through it to get back onto that thread.
     */
    private DsHandler domainNameHandler = new DsHandler();
    /**
     * Two distinct message codes that tell DsHandler whether the domain list request succeeded or
     * failed.
     */
    private static final int DomainNameGPS_SUCCESS = 0x8e45;
    private static final int DomainNameGPS_FAIL = 0xb4f0;
    /**
     * Host suffixes for which the location prompt may be shown. It stays null until a domain list
     * request succeeds or falls back to the cache, and it is set to an empty list when no cache
     * exists.
     */
    private List<String> domainNameGPSs;


    /**
     * Registration is guarded because EventBus throws if the same subscriber registers twice.
     * onDestroy unregisters it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Handles like events only for this item. A flag of 1 re-reads the stored state and mirrors it
     * into the page. Any other flag, such as the 2 posted by the zanclick action, flips the stored
     * state, reports it to the server, updates the page and tells outer screens. For example, when
     * zanDetail shows liked, the record is saved as false, 0 is reported and the page receives
     * "0".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshZanInnerStatusEvent event) {
        // An event with an empty newsUrl, or with one for another item, is ignored. An item whose
        // own newsUrl is empty never matches.
        if (!TextUtils.isEmpty(event.getNewsUrl()) && event.getNewsUrl().equals(baseListBean.getNewsUrl())) {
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
            } else {
                // The flip reads the zanDetail field, which the zanclick action re-queried just
                // before posting. A missing record counts as not liked, so the first tap always
                // likes.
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
                // Posted after the local state and the page are updated, so outer list screens
                // refresh from the new stored value under flag 2.
                EventBus.getDefault().post(new RefreshZanOuterStatusEvent(baseListBean.getNewsUrl(), 2));

            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_detail;
    }

    /**
     * The launching intent must carry a serializable BaseListBean under "baseListBean". The title
     * is copied out here so that initView can show it.
     */
    @Override
    protected void getData() {
        bundle = getIntent().getExtras();
        baseListBean = (BaseListBean) bundle.getSerializable("baseListBean");
        cutScanTitle = baseListBean.getTitle();
        LogUtils.error("scanJSON==" + GsonUtils.getJson(baseListBean));
    }

    /**
     * Views are looked up before setOnClickListener and initWebview run, because both dereference
     * these fields at once.
     */
    @Override
    protected void initView() {

        // Applies the light immersion bar style provided by BaseActivity before any content is
        // shown.
        setImmersionBar(ImmersionBar_Light);
        tvScanDetailTitle = findViewById(R.id.tv_scan_detail_title);
        // The title view keeps its layout text when the bean has no title or an empty one.
        if (cutScanTitle != null) {
            if (!TextUtils.isEmpty(cutScanTitle)) {
                tvScanDetailTitle.setText("" + cutScanTitle);
            }
        }

        webViewScan = findViewById(R.id.webView_scan);
        mLlNoNet = findViewById(R.id.ll_no_net);
        load_bg = findViewById(R.id.load_bg);
        ivScanDetailBack = findViewById(R.id.iv_scan_detail_back);
        ivScanDetailShareMore = findViewById(R.id.iv_scan_detail_share_more);

        setOnClickListener();

        initWebview();
        initCustomPopMenu();
    }

    /**
     * Besides wiring the two buttons, this creates the comment dialog that the addcomment action
     * reuses on every call.
     */
    private void setOnClickListener() {
        ivScanDetailBack.setOnClickListener(this);
        ivScanDetailShareMore.setOnClickListener(this);
        commonDailog = new CommonDailog(this);
    }

    /**
     * The back button finishes the activity directly, while the more button toggles the popup menu
     * built in initCustomPopMenu.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scan_detail_back:
                finish();
                break;
            case R.id.iv_scan_detail_share_more:
                showCustomPopMenu();
                break;

        }
    }

    /**
     * Configures the WebView, installs both clients and then starts the first load. The clients
     * are attached before loadUrl so that the first navigation already passes through them.
     */
    private void initWebview() {
        webSettings = webViewScan.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Drops any interface registered under this name, so that the only bridge object the page
        // can reach is the one added below.
        webViewScan.removeJavascriptInterface("searchBoxJavaBridge_");

        String userAgentString = webSettings.getUserAgentString();
        // Appends a fixed suffix to the platform user agent so the page can tell it runs inside
        // this app.
        webSettings.setUserAgentString(userAgentString + "/eastplus");

        // Exposes this activity to page script as "android". On API 17 and above, only methods
        // marked @JavascriptInterface, here webViewApp, can be called from the page.
        webViewScan.addJavascriptInterface(this, "android");
        webViewScan.setVerticalScrollBarEnabled(false);
        webViewScan.setHorizontalScrollBarEnabled(false);
        webViewScan.setOverScrollMode(WebView.OVER_SCROLL_NEVER);//滑倒顶部底部消失
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true); //设置此属性，可任意比例缩放。
        // Text zoom is pinned at 100 percent. The reader font size reaches the page only through
        // callback_wordsize in getFont.
        webSettings.setTextZoom(100);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, compatibility mode lets an HTTPS page load some HTTP
            // subresources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.e("清", "111");
            // On API 24 and above, the disk and memory cache is cleared before each load of this
            // screen.
            webViewScan.clearCache(true);
            Log.e("清", "222");
        }

        webViewScan.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            // Runs on every progress step, so like state and font size are pushed into the page
            // repeatedly while it loads. Preference state and history are handled only once
            // progress reaches 100.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.info("webview进度" + newProgress);
                Log.e("webview进度", newProgress + "==");
                // Reads the stored like record on each tick, so a like changed on another screen
                // is reflected as soon as the page reports progress.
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
                // Progress can stop below 100 when a load fails. In that case neither the
                // preference state nor the history entry is written.
                if (newProgress >= 100) {
                    if (!TextUtils.isEmpty(baseListBean.getPreferenceId())) {
                        if (!TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {
                            // preferenceId must be numeric, because it is parsed as a long to look
                            // up the local follow record.
                            if (AddLikeUtil.queryLike(Long.parseLong(baseListBean.getPreferenceId()))) {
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

                    // The history entry is saved one second later. Any getinfo fields the page
                    // reported by then, such as newsUrl or title, are included, and items without
                    // a newsUrl are skipped.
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
        });

        // UrlTranferUtil turns the bean's raw URL into the address actually loaded. The menu's
        // copy and open items still use the raw URL.
        LogUtils.info("loadUrl", UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));
        webViewScan.setWebViewClient(new MyWebViewClient(webViewScan));
        if (webViewScan != null) {
            webViewScan.loadUrl(UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));
        }
    }


    /**
     * Runs a GET on a plain thread with 5 second connect and read timeouts, then loads the same
     * URL whatever the result. The status code only goes to the log, and 404 stands for any
     * exception.
     */
    private void zgloadurl() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int r = 404;
                try {
                    BasicHttpParams params = new BasicHttpParams();
                    HttpConnectionParams.setConnectionTimeout(params, 5000);
                    HttpConnectionParams.setSoTimeout(params, 5000);
                    HttpClient client = new DefaultHttpClient(params);
                    String urll = UrlTranferUtil.getFinalUrl(baseListBean.getUrl());

                    HttpGet get = new HttpGet(urll);
                    get.addHeader("Accept", "*/*");
                    get.addHeader("Charset", "utf-8");
                    HttpResponse response = client.execute(get);
                    r = response.getStatusLine().getStatusCode();

                    LogUtils.info("H5自定义", r + "");
                } catch (Exception e) {
                    LogUtils.info("H5自定义Exception", e.getMessage());
                    r = 404;
                }
                LogUtils.info("loadUrl状态=" + r);
                webViewScan.loadUrl(UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));
            }
        }).start();

    }

    /**
     * The menu layout is inflated once and measured with UNSPECIFIED specs, so its measured width
     * is known before its first show. showCustomPopMenu uses that width for the x offset.
     */
    public void initCustomPopMenu() {
        //获取自定义PopupMenu布局
        customMenuLayout = getLayoutInflater().inflate(R.layout.custom_scan_detail_menu, null);
        //测量View大小
        customMenuLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mPopupMenuCustom = new ScanDetailMenuCustom((ViewGroup) customMenuLayout);
        //给菜单里的各个控件单独设置点击事件
        mPopupMenuCustom.setOnMenuItemSelectedListener(new ScanDetailMenuCustom.OnMenuItemSelectedListener() {
            @Override
            public void onMenuItemSelected(View view) {
                // Each menu entry is told apart by the id of the clicked view inside the custom
                // layout.
                switch (view.getId()) {
                    case R.id.ll_menu_copy_url:
                        Utils.CopyToClipboard(context, baseListBean.getUrl());
                        break;
                    // Hands the raw bean URL to whichever app handles ACTION_VIEW for it.
                    case R.id.ll_menu_open:
                        Uri uri = Uri.parse(baseListBean.getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        break;
                    case R.id.ll_menu_share:
                        // The popup is shown at once when the first image URL is non-empty.
                        // Otherwise the last navigated URL is parsed for a title and a share image
                        // first. With no such URL, the popup is shown without an image.
                        if (baseListBean.getImgUrl() != null && baseListBean.getImgUrl().size() > 0 && !TextUtils.isEmpty(baseListBean.getImgUrl().get(0))) {
                            sharePop = new SharePop();
                            sharePop.showPopwindow(context, baseListBean, 1);
                        } else {
                            if (!TextUtils.isEmpty(parserUrl)) {
                                htmlParser(parserUrl);
                            } else {
                                sharePop = new SharePop();
                                sharePop.showPopwindow(context, baseListBean, 1);
                            }
                        }
                        break;

                }
            }
        });
    }

    /**
     * Toggles the popup: a second tap while it shows dismisses it.
     */
    private void showCustomPopMenu() {

        float menuWidth = customMenuLayout.getMeasuredWidth();
        if (mPopupMenuCustom.isShowing()) {
            mPopupMenuCustom.dismiss();
        } else {
            // The x offset is the anchor width minus the menu width minus 1000, and y is a fixed
            // 270. For a 96 px anchor and a 400 px menu, x = 96 − 400 − 1000 = −1304.
            mPopupMenuCustom.show(ivScanDetailShareMore, (int) (ivScanDetailShareMore.getWidth() - menuWidth - 1000), 270);
        }

    }

    /**
     * Fetches and parses the page on an io thread with a 5 second timeout, then looks for a share
     * image among its img tags. The share popup is always shown afterwards on the main thread,
     * whether parsing succeeded, hit an IOException or threw anything else.
     */
    public void htmlParser(final String url) {
        Observable.create(new ObservableOnSubscribe<Map>() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                Map map;
                try {
                    // An IOException from the fetch, including a timeout, is caught below and
                    // still emits a map, so the popup shows with the bean as it was.
                    Document doc = Jsoup.parse(new URL(url.trim()), 5000);
                    Elements title = doc.head().getElementsByTag("title");

                    // Only the title is stored here. It reaches the bean only when
                    // imageWidHeightJudge decodes an image, so a page with no decodable images
                    // leaves the bean title unchanged.
                    cutTitle = title.text();

                    Elements mediaimg = null;
                    mediaimg = doc.getElementsByTag("img");
                    // Images are tried in document order. abs:src is used when present and
                    // abs:data-src otherwise, and both are resolved against the page URL.
                    for (int i = 0; i < mediaimg.size(); i++) {
                        String imgUrl = "";
                        if (TextUtils.isEmpty(mediaimg.get(i).attr("abs:src"))) {
                            imgUrl = mediaimg.get(i).attr("abs:data-src");
                        } else {
                            imgUrl = mediaimg.get(i).attr("abs:src");
                        }
                        if (!TextUtils.isEmpty(imgUrl)) {
                            // Each try downloads the image and rewrites the bean's title and image
                            // list as a side effect. The bean therefore reflects the last image
                            // tried, not necessarily an accepted one.
                            String tt = imageWidHeightJudge(imgUrl);
                            // Skips null results, which are undecodable or small images, as well
                            // as URLs containing "sofa" or ending in "gif". The loop stops at the
                            // first other URL. A large gif followed by a small image ends with a
                            // null image list, because the small image's try clears it.
                            if ((tt != null && (tt.contains("sofa") || tt.endsWith("gif"))) || tt == null) {
                                continue;
                            } else {
                                //找到可用的分享图
                                break;
                            }
                        }
                    }

                    map = new HashMap<>();
                    map.put("code", "1");
                    emitter.onNext(map);
                    //网络不通抛出异常
                } catch (IOException e) {
                    map = new HashMap<>();
                    map.put("code", "0");
                    emitter.onNext(map);
                    LogUtils.info("imageUrltestError1===", "" + e.toString());
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io())                 //后台执行
                .observeOn(AndroidSchedulers.mainThread())       //安卓主线程执行
                .subscribe(new Consumer<Map>() {
                    @Override
                    public void accept(Map map) throws Exception {
                        // Both codes lead to the same popup; the code does not change what is
                        // shown.
                        map.get("code").equals("1");
                        sharePop = new SharePop();
                        sharePop.showPopwindow(context, baseListBean, 1);
                    }
                }, new Consumer<Throwable>() {
                    // Catches non-IO failures from the parse step, such as a runtime exception,
                    // and still shows the popup.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.info("imageUrltestError2===", "" + throwable.toString());
                        sharePop = new SharePop();
                        sharePop.showPopwindow(context, baseListBean, 1);
                    }
                });
    }


    /**
     * 图片宽或高大于150时作为分享图，否则清空分享图
     */
    public String imageWidHeightJudge(String imgUrl) {
        // Blocks on network I/O, so it is only called from htmlParser's io thread. The whole image
        // is decoded just to read its size, and the bitmap is recycled right away.
        Bitmap bitmap = null;
        int bitmapWidth;
        int bitmapHeight;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            URL url = new URL(imgUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //根据InputStream创建一个Bitmap对象
        bitmap = BitmapFactory.decodeStream(is);
        // A failed connection leaves the stream null, and BitmapFactory returns null for a null or
        // undecodable stream. This branch returns null and leaves the bean untouched.
        if (bitmap == null) {
            if (conn != null) {
                conn.disconnect();
            }
            return null;
        }
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        int[] array_bitmapWidHeight = {bitmapWidth, bitmapHeight};
        bitmap.recycle();
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        conn.disconnect();
        // One side over 150 px is enough. A 200×100 image becomes the only share image and its URL
        // is returned, while a 120×140 image clears the bean's image list and returns null. The
        // title is overwritten with cutTitle in both cases.
        if (array_bitmapWidHeight[0] > 150 || array_bitmapWidHeight[1] > 150) {
            baseListBean.setTitle(cutTitle);
            List<String> data = new ArrayList<>();
            data.add(imgUrl);
            baseListBean.setImgUrl(data);
            return imgUrl;
        } else {
            baseListBean.setTitle(cutTitle);
            baseListBean.setImgUrl(null);
            return null;
        }
    }

    /**
     * The first back press only closes an open share popup. The next one performs the default back
     * action and finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (sharePop != null && sharePop.isShowing()) {
            sharePop.dismiss();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Entry point for page script. Page script reaches it on a WebView background thread, which is
     * why the UI-changing branches post to the main thread. The JSON is parsed into GetInfoBean
     * and dispatched by exact, case-sensitive matches on the action. Unknown actions do nothing.
     */
    @JavascriptInterface
    public void webViewApp(final String info) {
        LogUtils.info("webViewApp", info);
        GetInfoBean getInfoBean = GsonUtils.parseJsonToBean(info, GetInfoBean.class);
        if (getInfoBean.getAction().equals("signin")) {
            // Opens one-key login only when no token is stored. Content sent with this action is
            // not used.
            LogUtils.info("webViewAppsingin", info);
            GetInfoBean.ContentBean contentBean = getInfoBean.getContent();
            if (TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {
                OneKeyLoginUtils.oneKeyLogin(context);
            }
        } else if (getInfoBean.getAction().equals("getwordsize")) {
            // Only logs the request. The page gets the font size through the callback that getFont
            // pushes on every progress step.
            LogUtils.info("webViewAppgetwordsize", info);
            GetInfoBean.ContentBean contentBean = getInfoBean.getContent();
        } else if (getInfoBean.getAction().equals("getuserinfo")) {
            // The reply goes back asynchronously through callback_getuserinfo, and only when
            // isTrustedPage passes at the time it is sent.
            LogUtils.info("webViewAppgetuserinfo", info);
            callGetUserInfo();
        } else if (getInfoBean.getAction().equals("browserOpenUrl")) {
            // Hands the URL to an external viewer through download, which ignores an empty URL.
            LogUtils.info("download", info);
            LogUtils.info("download", "Url:" + getInfoBean.getContent().getUrl());
            download(getInfoBean.getContent().getUrl());
        } else if (getInfoBean.getAction().equals("getinfo")) {
            // Merges the page's metadata into the shared bean. Empty fields leave earlier values
            // in place. newsType and videoSize must be numeric strings, because they go through
            // Integer.valueOf.
            LogUtils.info("webViewAppgetinfo", info);
            GetInfoBean.ContentBean contentBean = getInfoBean.getContent();
            if (!TextUtils.isEmpty(contentBean.getTitle())) {
                baseListBean.setTitle(contentBean.getTitle());
            }
            if (!TextUtils.isEmpty(contentBean.getNewsUrl())) {
                baseListBean.setNewsUrl(contentBean.getNewsUrl());
            }
            if (!TextUtils.isEmpty(contentBean.getNewsType())) {
                baseListBean.setNewsType(Integer.valueOf(contentBean.getNewsType()));
            }
            if (!TextUtils.isEmpty(contentBean.getUrl())) {
                baseListBean.setUrl(contentBean.getUrl());
            }
            if (!TextUtils.isEmpty(contentBean.getTime())) {
                baseListBean.setPublishTime(contentBean.getTime());
            }
            // Images are taken only while title, url or newsUrl is still empty after the merge. A
            // page that sends all three along with images keeps the bean's existing images.
            if (TextUtils.isEmpty(baseListBean.getTitle()) || TextUtils.isEmpty(baseListBean.getUrl()) || TextUtils.isEmpty(baseListBean.getNewsUrl())) {
                if (contentBean.getImageUrl() != null && contentBean.getImageUrl().size() > 0) {
                    baseListBean.setImgUrl(contentBean.getImageUrl());
                }
            }

            if (!TextUtils.isEmpty(contentBean.getVideoUrl())) {
                baseListBean.setVideoUrl(contentBean.getVideoUrl());
            }
            if (!TextUtils.isEmpty(contentBean.getVideoDuration())) {
                baseListBean.setDuration(contentBean.getVideoDuration());
            }
            if (!TextUtils.isEmpty(contentBean.getVideoSize())) {
                baseListBean.setVideoSize(Integer.valueOf(contentBean.getVideoSize()));
            }
            if (!TextUtils.isEmpty(contentBean.getTags())) {
                List<String> tagslist = new ArrayList<>();
                tagslist.add(contentBean.getTags());
                baseListBean.setTags(tagslist);
            }
            if (!TextUtils.isEmpty(contentBean.getPoster())) {
                baseListBean.setPoster(contentBean.getPoster());
            }
            if (!TextUtils.isEmpty(contentBean.getShareUrl())) {
                baseListBean.setShareurl(contentBean.getShareUrl());
            }
            // A height of 0 counts as absent. The title icon event is posted whenever a preference
            // object is present, even if none of its fields changed.
            if (contentBean.getPreference() != null) {
                if (!TextUtils.isEmpty(contentBean.getPreference().getPreferenceid())) {
                    baseListBean.setPreferenceId(contentBean.getPreference().getPreferenceid());
                }
                if (!TextUtils.isEmpty(contentBean.getPreference().getIcon())) {
                    baseListBean.setPreferenceIcon(contentBean.getPreference().getIcon());
                }
                if (!TextUtils.isEmpty(contentBean.getPreference().getTitle())) {
                    baseListBean.setPreferenceTitle(contentBean.getPreference().getTitle());
                }
                if (contentBean.getPreference().getHeight() != 0) {
                    baseListBean.setPreferenceHeight(contentBean.getPreference().getHeight());
                }
                EventBus.getDefault().post(new RefreshLikeTitleIcon(baseListBean.getPreferenceId()));
            }
        } else if (getInfoBean.getAction().equals("waplink")) {
            // Builds a new local bean that shadows the field, so the current item is not changed
            // by a link opened from the page. newsType defaults to 0 when absent.
            LogUtils.info("webViewAppwaplink", info);
            GetInfoBean.ContentBean contentBean = getInfoBean.getContent();
            BaseListBean baseListBean = new BaseListBean();
            if (!TextUtils.isEmpty(contentBean.getTitle())) {
                baseListBean.setTitle(contentBean.getTitle());
            }
            if (!TextUtils.isEmpty(contentBean.getNewsUrl())) {
                baseListBean.setNewsUrl(contentBean.getNewsUrl());
            }
            if (!TextUtils.isEmpty(contentBean.getNewsType())) {
                baseListBean.setNewsType(Integer.valueOf(contentBean.getNewsType()));
            } else {
                baseListBean.setNewsType(0);
            }
            if (!TextUtils.isEmpty(contentBean.getUrl())) {
                baseListBean.setUrl(contentBean.getUrl());
            }
            if (!TextUtils.isEmpty(contentBean.getTime())) {
                baseListBean.setPublishTime(contentBean.getTime());
            }
            if (contentBean.getImageUrl() != null && contentBean.getImageUrl().size() > 0) {
                baseListBean.setImgUrl(contentBean.getImageUrl());
            }
            if (!TextUtils.isEmpty(contentBean.getVideoUrl())) {
                baseListBean.setVideoUrl(contentBean.getVideoUrl());
            }
            if (!TextUtils.isEmpty(contentBean.getVideoDuration())) {
                baseListBean.setDuration(contentBean.getVideoDuration());
            }
            if (!TextUtils.isEmpty(contentBean.getVideoSize())) {
                baseListBean.setVideoSize(Integer.valueOf(contentBean.getVideoSize()));
            }
            if (!TextUtils.isEmpty(contentBean.getTags())) {
                List<String> tagslist = new ArrayList<>();
                tagslist.add(contentBean.getTags());
                baseListBean.setTags(tagslist);
            }
            if (!TextUtils.isEmpty(contentBean.getPoster())) {
                baseListBean.setPoster(contentBean.getPoster());
            }
            if (!TextUtils.isEmpty(contentBean.getShareUrl())) {
                baseListBean.setShareurl(contentBean.getShareUrl());
            }
            baseListBean.setOuterUrl(contentBean.isOuterUrl());
            // Records the linked service as recently used only when service data is present with a
            // non-zero id.
            if (contentBean.getService_data() != null && contentBean.getService_data().getId() != 0) {
                ServiceSaveUtils.saveUsedService(this, contentBean.getService_data().getId(),
                        contentBean.getService_data().getUrl(), contentBean.getService_data().getIcon(), contentBean.getService_data().getName());
            }
            // newsType 0 opens ActivityAndServiceDetail and any other type opens
            // NewsDetailActivity. Both receive the new bean and the marker "Jpush" = "Relative".
            if (!NoDoubleClickUtils.isDoubleClick2()) {
                if (baseListBean.getNewsType() == 0) {
                    Intent intent = new Intent(context, ActivityAndServiceDetail.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("baseListBean", baseListBean);
                    bundle.putString("Jpush", "Relative");
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(context, NewsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Jpush", "Relative");
                    bundle.putSerializable("baseListBean", baseListBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        } else if (getInfoBean.getAction().equals("getcontentimg")) {
            // The content is serialized back to JSON so that startPicAct can read it as
            // GetContentImgBean.
            LogUtils.info("webViewAppgetcontentimg1==", info);
            if (!NoDoubleClickUtils.isDoubleClick2()) {
                startPicAct(GsonUtils.getJson(getInfoBean.getContent()));
            }
        } else if (getInfoBean.getAction().equals("blockchain")) {
            // Sets the bean's block chain image to the converted URL on the main thread, then
            // opens the block link share popup with it.
            LogUtils.info("webViewAppblcokchain", info);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    baseListBean.setBlockChain(UrlTranferUtil.getFinalUrl(getInfoBean.getContent().getImg()));
                    sharePopBlockLink = new SharePopBlockLink();
                    sharePopBlockLink.showPopwindow(context, baseListBean);
                }
            });

        } else if (getInfoBean.getAction().equals("showmsgbox")) {
            // The content url is passed as the dialog's content string.
            LogUtils.info("webViewAppshowmsgbox", info);
            final GetInfoBean.ContentBean contentBean = getInfoBean.getContent();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showXieyi(contentBean.getUrl());
                }
            });
        } else if (getInfoBean.getAction().equals("addcomment")) {
            // A fresh send listener replaces the previous one each time. Sending without a token
            // closes the dialog and opens login, and with a token the comment is posted against
            // the bean's newsUrl and title.
            LogUtils.info("webViewAppaddcomment", info);
            final GetInfoBean.ContentBean contentBean = getInfoBean.getContent();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    commonDailog.setOnSendListener(new CommonDailog.OnSendListener() {
                        @Override
                        public void sendComment(String content) {
                            if (TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {
                                commonDailog.dismiss();
                                OneKeyLoginUtils.oneKeyLogin(context);
                            } else {
                                CommentUtil.commitComment(context, baseListBean.getNewsUrl(), content, baseListBean.getTitle());
                            }
                        }
                    });
                    commonDailog.show();
                }
            });
        } else if (getInfoBean.getAction().equals("preferenceclick")) {
            // Toggles follow state against the local AddLikeUtil record. Liked leads to report 0
            // and the page receiving "0", and not liked leads to 1. An empty preferenceId does
            // nothing, and a missing token opens login instead. This branch uses isDoubleClick,
            // unlike the others, which use isDoubleClick2.
            LogUtils.info("webViewApppreferenceclick", info);
            final GetInfoBean.ContentBean contentBean = getInfoBean.getContent();
            if (!NoDoubleClickUtils.isDoubleClick()) {
                if (!TextUtils.isEmpty(baseListBean.getPreferenceId())) {
                    if (!TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {
                        if (AddLikeUtil.queryLike(Long.parseLong(baseListBean.getPreferenceId()))) {
                            TestInterfaceUtils.userClickPreferenceDetail(context, baseListBean, 0);
                            preferenceClick("0");
                            EventBus.getDefault().post(new NewsRefreshLikeHeadWebView(0, baseListBean.getPreferenceId()));
                        } else {
                            TestInterfaceUtils.userClickPreferenceDetail(context, baseListBean, 1);
                            preferenceClick("1");
                            EventBus.getDefault().post(new NewsRefreshLikeHeadWebView(1, baseListBean.getPreferenceId()));
                        }
                    } else {
                        OneKeyLoginUtils.oneKeyLogin(context);
                    }
                }
            }
        } else if (getInfoBean.getAction().equals("preferencejson")) {
            // Only parses and logs. No state changes.
            LogUtils.info("webViewApppreferencejson", info);
            final GetInfoBean.ContentBean contentBean = getInfoBean.getContent();
        } else if (getInfoBean.getAction().equals("zanclick")) {
            // Re-reads the like record first, so that onMessageEvent's flip works on the stored
            // value. The event is posted from the main thread, and the flip runs in this
            // activity's subscriber.
            LogUtils.info("webViewAppzanclick", info);
            final GetInfoBean.ContentBean contentBean = getInfoBean.getContent();
            zanDetail = ZanDetailDaoUtil.queryZanDetail(baseListBean.getNewsUrl());
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new RefreshZanInnerStatusEvent(baseListBean.getNewsUrl(), 2));
                }
            });
        } else if (getInfoBean.getAction().equals("showmsg")) {
            // Shows the page's message as a toast; an empty message is skipped.
            LogUtils.info("showmsg", info);
            if (!NoDoubleClickUtils.isDoubleClick2()) {
                if (!TextUtils.isEmpty(getInfoBean.getContent().getMessage())) {
                    ZgToast.showZgToast(getInfoBean.getContent().getMessage());
                }
            }

        } else if (getInfoBean.getAction().equals("webshare")) {
            // Overwrites title, subtitle, url and share image with whatever the page sent,
            // including null. The new url then also drives the menu's copy and open items and the
            // domain match in isDomainNameGPS.
            LogUtils.info("webshare", info);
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
            // Passes the current shared bean, with any fields merged from the page, to the comment
            // list screen.
            Bundle bundle = new Bundle();
            bundle.putSerializable("baseListBean", baseListBean);
            Intent intent = new Intent(activity, NewsDetailCommentActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (getInfoBean.getAction().equals("faceauthenfication")) {
            //真人认证
            if (!NoDoubleClickUtils.isDoubleClick2()) {
                // Hands the WebView itself to FaceAuthUtils.
                FaceAuthUtils.faceAuth(context, webViewScan);
            }
        }else if (getInfoBean.getAction().equals("goaskquestionview")) {
            // Opens the question screen only when a token is stored, and opens login otherwise.
            if (!NoDoubleClickUtils.isDoubleClick2()) {
                //提问没登陆拦截
                if(TextUtils.isEmpty(SpUtils.getString(activity, "token", ""))){
                    OneKeyLoginUtils.oneKeyLogin(activity);
                }else {
                    Intent intent = new Intent();
                    intent.setClass(activity,GoAskQuestionActivity.class);
                    activity.startActivity(intent);
                }
            }
        } else if (getInfoBean.getAction().equals("getUserLocation")) {
            // Starts the location flow. The page receives callback_userlocation only if the domain
            // check, the dialog, the permission and a geocoded city all succeed.
            LogUtils.info("交互0329", "--getUserLocation--");
            getNetLocation3();
        }

    }

    /**
     * Only delegates to the domain list request.
     */
    private void getNetLocation3() {
        NetDomainNameGPS();
    }

    //支持的域名GPS
    private void NetDomainNameGPS() {
        // When the configured URL is empty nothing happens, so the page never gets a location
        // reply. Request failures, error codes and empty lists all send FAIL, which falls back to
        // the cached list. On success the raw JSON travels in the Bundle, so the handler can parse
        // and cache it.
        if (!TextUtils.isEmpty(Urls.DomainNameGPS)) {
            NetReqUtils.getInstance(context).ReqBaseGet(Urls.DomainNameGPS, "交互", new NetRespCallBack() {
                @Override
                public void onNetFailure(String error) {
                    Message message = new Message();
                    message.what = DomainNameGPS_FAIL;
                    domainNameHandler.sendMessage(message);
                }

                @Override
                public void onNetResponse(String result) throws IOException {
                    DomainNameGPS domainNameGPS = GsonUtils.jsonToBean(result, DomainNameGPS.class);
                    if (domainNameGPS.getData() != null && domainNameGPS.getData().getDomainNames().size() > 0) {
                        Message message = new Message();
                        message.what = DomainNameGPS_SUCCESS;
                        Bundle data = new Bundle();
                        data.putString("DomainNameGPS", result);
                        message.setData(data);
                        domainNameHandler.sendMessage(message);
                    } else {
                        Message message = new Message();
                        message.what = DomainNameGPS_FAIL;
                        domainNameHandler.sendMessage(message);
                    }
                }

                @Override
                public void onResponseError(int code) {
                    Message message = new Message();
                    message.what = DomainNameGPS_FAIL;
                    domainNameHandler.sendMessage(message);
                }

            });
        }
    }

    /**
     * Moves domain list results from the network callbacks onto the main looper, where the dialog
     * is shown.
     */
    class DsHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DomainNameGPS_SUCCESS:
                    String DomainNameGPS = msg.getData().getString("DomainNameGPS");
                    getDataSucceedDomainNameGPS(DomainNameGPS);
                    break;
                case DomainNameGPS_FAIL:
                    NoDomainNameGPS();
                    break;
            }
        }
    }

    /**
     * Maps the stored font factor, which defaults to 1, to a code by exact float equality against
     * three constants. The page receives it through callback_wordsize with font family "1". When
     * the factor equals fontSizePercent3, the payload carries code "1" and word size "3".
     */
    protected void getFont() {
        Log.e("word_set", "" + SpUtils.getFloat(context, "fontSize", 1));
        if (SpUtils.getFloat(context, "fontSize", 1) == Constants.fontSizePercent1) {
            fontSize = "1";
        } else if (SpUtils.getFloat(context, "fontSize", 1) == Constants.fontSizePercent2) {
            fontSize = "2";
        } else if (SpUtils.getFloat(context, "fontSize", 1) == Constants.fontSizePercent3) {
            fontSize = "3";
        }

        if (webViewScan != null) {
            Log.e("fonthtml", "start33");
            // Posted to the app's main handler so the WebView is only touched on the main thread,
            // even when this is called from a background thread.
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ActionUploadBean actionUploadBean = new ActionUploadBean();
                    ActionUploadBean.DataBean dataBean = new ActionUploadBean.DataBean();
                    actionUploadBean.setCode("1");

                    dataBean.setWordSize(fontSize);
                    dataBean.setFontFamily("1");
                    actionUploadBean.setData(dataBean);
                    String json = GsonUtils.getJson(actionUploadBean);
                    LogUtils.error("fontSize==" + json);
                    webViewScan.loadUrl("javascript:callback_wordsize ( " + json + ")");
                }
            });
        }
    }

    /**
     * Sends follow state "1" or "0" to callback_preferenceclick inside the same code "1" envelope,
     * posted to the main thread.
     */
    protected void preferenceClick(final String typeClick) {
        if (webViewScan != null) {
            Log.e("fonthtml", "start33");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ActionUploadBean actionUploadBean = new ActionUploadBean();
                    ActionUploadBean.DataBean dataBean = new ActionUploadBean.DataBean();
                    actionUploadBean.setCode("1");
                    dataBean.setIsclick(typeClick);
                    actionUploadBean.setData(dataBean);
                    String json = GsonUtils.getJson(actionUploadBean);
                    webViewScan.loadUrl("javascript:callback_preferenceclick(" + json + ")");
                }
            });
        }
    }

    /**
     * Sends like state "1" or "0" to callback_zanclick in the same envelope. The progress handler
     * calls it many times per load.
     */
    protected void isClickZan(final String zanType) {
        if (webViewScan != null) {
            Log.e("fonthtml", "start33");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ActionUploadBean actionUploadBean = new ActionUploadBean();
                    ActionUploadBean.DataBean dataBean = new ActionUploadBean.DataBean();
                    actionUploadBean.setCode("1");
                    dataBean.setIsclick(zanType);
                    actionUploadBean.setData(dataBean);
                    String json = GsonUtils.getJson(actionUploadBean);
                    LogUtils.error("testZanCLick==" + json);
                    webViewScan.loadUrl("javascript:callback_zanclick(" + json + ")");
                }
            });
        }
    }

    /**
     * Called from the location worker thread, so the script call is posted to the main thread.
     */
    protected void callback_userlocation() {
        if (webViewScan != null) {
            LogUtils.info("交互0330", "callback_userlocation");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Userlocation userlocation = new Userlocation();
                    LocationData locationData = new LocationData();
                    // A latitude or longitude of exactly 0.0 counts as no fix. The page then gets
                    // code "0" with an empty location object.
                    if (Latitude != 0.0 && Longitude != 0.0) {
                        locationData.setLatitude(Latitude);
                        locationData.setLongitude(Longitude);
                        userlocation.setCode("1");
                    } else {
                        userlocation.setCode("0");
                    }
                    userlocation.setData(locationData);
                    String json = GsonUtils.getJson(userlocation);
                    LogUtils.info("交互0330", "callback_userlocation==" + json);
                    webViewScan.loadUrl("javascript:callback_userlocation(" + json + ")");
                }
            });
        }
    }

    /**
     * Answers getuserinfo in one of two shapes. With a stored token the page gets mobile, flags,
     * portrait, token, nickname, gender and the bound third-party names. Without a token it gets
     * only the device id. Both carry code "1".
     */
    protected void callGetUserInfo() {
        if (webViewScan != null) {
            Log.e("fonthtml", "start33");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked when the posted runnable runs, not when the page asked, so the URL
                    // loaded at that moment decides. A failed check sends no reply at all.
                    if (!isTrustedPage()) {
                        return;
                    }
                    if (!TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {

                        ActionUploadUserinfoBean actionUploadBean = new ActionUploadUserinfoBean();
                        actionUploadBean.setCode("1");
                        ActionUploadUserinfoBean.DataBean dataBean = new ActionUploadUserinfoBean.DataBean();
                        dataBean.setMobile(SpUtils.getString(context, "mobile", ""));
                        dataBean.setHasQuestion(SpUtils.getBoolean(context, "hasQuestion", false));
                        dataBean.setDeviceId(Constants.DEVICEID);
                        dataBean.setRealAuth(SpUtils.getBoolean(context, "realauth", false));
                        dataBean.setPortrait(SpUtils.getString(context, "portrait", ""));
                        dataBean.setToken(SpUtils.getString(context, "token", ""));
                        dataBean.setNickName(SpUtils.getString(context, "nickName", ""));
                        dataBean.setGender(SpUtils.getString(context, "gender", ""));
                        ActionUploadUserinfoBean.DataBean.ThirdBindInfoBean bindInfoBean = new ActionUploadUserinfoBean.DataBean.ThirdBindInfoBean();
                        bindInfoBean.setQq(SpUtils.getString(context, "qqName", ""));
                        bindInfoBean.setWechat(SpUtils.getString(context, "wechatName", ""));
                        bindInfoBean.setWeibo(SpUtils.getString(context, "sinaName", ""));
                        dataBean.setThirdBindInfo(bindInfoBean);
                        actionUploadBean.setData(dataBean);
                        String json = GsonUtils.getJson(actionUploadBean);
                        webViewScan.loadUrl("javascript:callback_getuserinfo(" + json + ")");
                    } else {
                        ActionUploadUserinfoNoLoginBean actionUploadBean = new ActionUploadUserinfoNoLoginBean();
                        actionUploadBean.setCode("1");
                        ActionUploadUserinfoNoLoginBean.DataBean dataBean = new ActionUploadUserinfoNoLoginBean.DataBean();
                        dataBean.setDeviceId(Constants.DEVICEID);
                        actionUploadBean.setData(dataBean);
                        String json = GsonUtils.getJson(actionUploadBean);
                        Log.e("testaction9933==", json);
                        webViewScan.loadUrl("javascript:callback_getuserinfo  ( " + json + ")");
                    }
                }
            });
        }
    }

    //扫码所开页面可来自任何网站，只有本应用服务器域名下的页面才可取用户信息
    private boolean isTrustedPage() {
        // Compares the WebView's current host with the host of Urls.TEST_CONFIGURL, ignoring case.
        // A null current URL gives false, and a subdomain of the configured host does not match,
        // because the hosts must be equal.
        String currentUrl = webViewScan.getUrl();
        return currentUrl != null && Uri.parse(Urls.TEST_CONFIGURL).getHost().equalsIgnoreCase(Uri.parse(currentUrl).getHost());
    }


    /**
     * Builds and shows the dialog with the given string as its content.
     */
    private void showXieyi(String content) {
        CustomXieyiDialog.Builder builder = new CustomXieyiDialog.Builder(context, content);
        CustomXieyiDialog alertDailog = builder.create();
        alertDailog.show();
    }

    /**
     * An empty list, or one whose first entry is empty, sends an empty array. The index is passed
     * as a string, so images ["a","b"] with index 1 give a two-element array and "1".
     */
    private void startPicAct(String info) {
        String[] imagelist = new String[0];
        GetContentImgBean getcontentimg = GsonUtils.jsonToBean(info, GetContentImgBean.class);
        if (getcontentimg.getImgList().size() > 0 && !TextUtils.isEmpty(getcontentimg.getImgList().get(0))) {
            imagelist = new String[getcontentimg.getImgList().size()];
            getcontentimg.getImgList().toArray(imagelist);
        }
        Bundle bundle = new Bundle();
        bundle.putStringArray("imagelist", imagelist);
        bundle.putString("index", "" + getcontentimg.getIndex() + "");
        Intent in = new Intent(context, WebPicAct.class);
        in.putExtras(bundle);
        startActivity(in);
    }


    /**
     * Unregisters from EventBus and removes the location listener, so no fix arrives after the
     * screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        stopLocation();
    }


    /**
     * Blocking; runs inside MyAsyncTask. It takes the image from the URL, or a screenshot when
     * that fails, then tries a QR decode and sets both result and isQR.
     */
    private boolean decodeImage(String url) {
        LogUtils.info("scanCodeTestUrl=", url);
        Bitmap bitmap = getBitmap(url);
        if (bitmap != null) {
            // When the decoder finds no code, result becomes null and isQR false.
            result = DecodeImage.handleQRCodeFormBitmap(bitmap);
        } else {
            result = null;
        }
        if (result == null) {
            isQR = false;
        } else {
            isQR = true;
        }
        return isQR;
    }

    /**
     * Uses a 10 second connect timeout. Only a 200 response is decoded and saved as code.jpg. Any
     * other status or an exception falls through to a screenshot of the window.
     */
    public Bitmap getBitmap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;

        try {
            myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");
            int code = conn.getResponseCode();
            if (code == 200) {
                InputStream is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
                saveMyBitmap(bitmap, "code");
                return bitmap;
            }
        } catch (Exception e) {
            LogUtils.info("scanCodeTestExption1=", e.toString());
            e.printStackTrace();
        }
        LogUtils.info("scanCodeTestExption2=", "null");
        // The screenshot is taken only when no bitmap was decoded.
        if (bitmap == null) {
            bitmap = getScreenShot(webViewScan, "code");
            LogUtils.info("scanCodeTestBitmap=", "null");
        } else {
            LogUtils.info("scanCodeTestBitmap=", "bu null");
            return bitmap;
        }
        return bitmap;

    }


    /**
     * Writes the bitmap as a quality-100 JPEG named after bitName at the external storage root,
     * replacing any earlier file, and remembers the path in file.
     */
    public void saveMyBitmap(Bitmap mBitmap, String bitName) {

        // The path depends only on bitName, so every call with "code" writes to the same file.
        file = new File(Environment.getExternalStorageDirectory() + "/" + bitName + ".jpg");
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Captures the whole root view, not just the WebView, writes it as bitName.jpg and returns it.
     * Errors while writing are swallowed, and the bitmap is still returned.
     */
    public Bitmap getScreenShot(View view, String bitName) {

        View screenView = view.getRootView();
        screenView.setDrawingCacheEnabled(true);
        // The cache bitmap is copied before caching is turned off, because turning it off releases
        // that bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screenView.getDrawingCache());
        screenView.setDrawingCacheEnabled(false);
        FileOutputStream fos;

        if (bitmap != null) {
            try {
                file = new File(Environment.getExternalStorageDirectory() + "/" + bitName + ".jpg");
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (Exception e) {
            }
        }

        return bitmap;
    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW for it. An empty URL does nothing.
     */
    public void download(String url) {
        LogUtils.info("download", url);
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    /**
     * Extends the bridge library's client. Each override calls super first, so the bridge's own
     * URL handling still runs.
     */
    private class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(ScrollWebView scanWebView) {
            super(scanWebView);
        }

        /**
         * Shows the loading overlay. It is hidden again in onPageFinished and in both error
         * callbacks.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            load_bg.setVisibility(View.VISIBLE);
        }

        /**
         * Handles the older error callback. It hides the overlay and, below API 23, shows the
         * no-network view for three specific error codes.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtils.info("onReceivedError1", description);
            LogUtils.info("onReceivedError1", errorCode + "");
            if (load_bg != null) {
                load_bg.setVisibility(View.GONE);
            }
            // On API 23 and above, the request-based overload below decides about the no-network
            // view, so this one stops after hiding the overlay.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            LogUtils.info("onReceivedError1", description);
            LogUtils.info("onReceivedError1", errorCode + "");
            if (errorCode == -10 || errorCode == -6 || errorCode == -1) {
                if (mLlNoNet != null && mLlNoNet.getVisibility() != View.VISIBLE) {
                    mLlNoNet.setVisibility(View.VISIBLE);
                }
            }

        }

        /**
         * Runs on API 23 and above. With a network available, the bean's URL is requested again,
         * and only a failed check shows the no-network view. Without a network the view is shown
         * at once.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError e) {
            super.onReceivedError(view, request, e);
            LogUtils.info("onReceivedError2", e.getDescription().toString());
            LogUtils.info("onReceivedError2", e.getErrorCode() + "");
            if (load_bg != null) {
                load_bg.setVisibility(View.GONE);
            }

            if (NetworkUtil.isNetworkAvailable(context)) {

                LogUtils.info("Error2222", "Url=" + baseListBean.getUrl());
                try {
                    NetReqUtils.getInstance(context).ReqBaseGet(baseListBean.getUrl(), "服务详情", new okhttp3.Callback() {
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
                            // A successful check only closes the response body, so the view stays
                            // as it is.
                            response.close();
                        }
                    });
                } catch (Exception e2) {
                    LogUtils.info("Error2222", "抛出错误:" + e2.toString());
                }

            } else {
                LogUtils.info("Error2222", "没网:");
                if (mLlNoNet != null && mLlNoNet.getVisibility() != View.VISIBLE) {
                    mLlNoNet.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Records the URL for the share menu. A non-http(s) scheme goes to an external app; true
         * means handled, and false lets the WebView try it when no app accepts it. http and https
         * URLs are loaded in this WebView and reported as handled.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.info("onReceivedError3", url + "");
            parserUrl = url;
            WebView.HitTestResult htr = view.getHitTestResult();
            // An empty hit-test extra or an unknown type means the navigation did not come from a
            // tap. Such cases are only logged.
            if (TextUtils.isEmpty(htr.getExtra()) || htr.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
                Log.e("重定向", "重定向: " + htr.getType() + " && EXTRA（）" + htr.getExtra() + "------");
                Log.e("重定向", "GetURL: " + view.getUrl() + "\ngetOriginalUrl()" + view.getOriginalUrl());
                Log.d("重定向", "URL: " + url);
            }
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                try {
                    // 以下固定写法
                    final Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                view.loadUrl(url);
                return true;
            }

        }

        /**
         * Adds nothing to the parent's request handling.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);

        }

        /**
         * Hides the overlay once the page, or an error page, finishes.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.info("onPageFinished", url);
            load_bg.setVisibility(View.GONE);
        }
    }


    /**
     * Must be executed with at least one URL; only the first is used. doInBackground fills isQR
     * and result, and onPostExecute, on the main thread, asks the handler to open the decoded
     * content.
     */
    public class MyAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            decodeImage(strings[0]);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (isQR) {
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Created during construction, so it runs on the main looper. Message 0 opens
     * NewsDetailActivity with a new bean whose URL is the decoded QR text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A new local bean is used, so the current item's bean is left unchanged.
                    BaseListBean baseListBean = new BaseListBean();
                    baseListBean.setUrl(result.toString());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("baseListBean", baseListBean);
                    Intent intent = new Intent(context, NewsDetailActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
            }
        }
    };


    //支持的域名GPS有数据的情况下调用
    public void getDataSucceedDomainNameGPS(String result) {
        // The raw JSON is cached before it is checked, so NoDomainNameGPS can fall back to it when
        // later requests fail. The prompt appears only when the current URL's host is in the list.
        DomainNameGPS domainNameGPS = GsonUtils.jsonToBean(result, DomainNameGPS.class);
        ACache.get(context).put("DomainNameGPS", result);
        if (domainNameGPS != null && domainNameGPS.getData() != null && domainNameGPS.getData().getDomainNames().size() > 0) {
            domainNameGPSs = new ArrayList<>();
            domainNameGPSs.addAll(domainNameGPS.getData().getDomainNames());
            if (isDomainNameGPS()) {
                showDialog(context, "为了更好的提供服务，当前应用需要获取您的坐标定位。", "允许", "拒绝");
            }
        }
    }

    /**
     * Matches when the host equals an entry or ends with a dot plus that entry. For entry "b.c",
     * host "a.b.c" matches but "ab.c" does not. The host comes from the bean's current URL, which
     * the page may have changed.
     */
    private boolean isDomainNameGPS() {
        boolean isContain = false;
        if (domainNameGPSs != null && domainNameGPSs.size() > 0) {
            for (int i = 0; i < domainNameGPSs.size(); i++) {
                String host = Uri.parse(baseListBean.getUrl()).getHost();
                if (host != null && (host.equals(domainNameGPSs.get(i)) || host.endsWith("." + domainNameGPSs.get(i)))) {
                    isContain = true;
                }
            }
        }
        return isContain;
    }

    /**
     * The third argument labels the negative button, whose click starts the location flow. The
     * fourth labels the positive button, which only dismisses. Both callers pass the allow text
     * third.
     */
    public void showDialog(Context context, String msg, String cancel, String confirm) {
        // 使用Builder类，设置属性及监听器
        // 方法顺序随意，与show出的效果无关
        CustomMessageDialog dialog = new CustomMessageDialog
                .Builder(context)
                .setMessage(msg)
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtils.info("交互0330", "callback_userlocation--getPermission");
                        dialog.dismiss();
                        getNetLocations();
                    }
                })
                .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create(); // 创建Dialog

        // The dialog is created before its window is read. Its width becomes 70 percent of the
        // display, so 1080 px gives 756 px.
        Display d = dialog.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.width = (int) (d.getWidth() * 0.7); // 宽度设置为屏幕的0.7

        dialog.getWindow().setAttributes(lp);     // 设置生效
        dialog.show();
    }


    /**
     * A stored "agree" skips the permission request. Any other value, including "reject" or none,
     * asks again. getNetLocation still checks the real permission before requesting updates.
     */
    private void getNetLocations() {
        String Permissions = SpUtils.getString(context, "ACCESS_Permissions");
        if (!TextUtils.isEmpty(Permissions) && Permissions.equals("agree")) {
            GoNextAgree();
        } else {
            getPermission();
        }
    }

    /**
     * RxPermissions emits true only when both location permissions are granted. The outcome is
     * stored for getNetLocations, and a failure while requesting is only logged.
     */
    private void getPermission() {
        try {
            new RxPermissions((Activity) context).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        // All requested permissions are granted
                        LogUtils.info("权限", "全部同意");
                        SpUtils.putString(context, "ACCESS_Permissions", "agree");
                        LogUtils.info("交互0330", "callback_userlocation同意");
                        GoNextAgree();
                    } else {
                        // At least one permission is denied
                        LogUtils.info("权限", "拒绝");
                        SpUtils.putString(context, "ACCESS_Permissions", "reject");
                        GoNextReject();
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.info("交互0330", "权限请求异常了===" + e.toString());
        }
    }


    /**
     * Permission was granted, so location updates start.
     */
    private void GoNextAgree() {
        StartLocation();
        LogUtils.info("交互", "-- Fragment 获取 1 有权限");

    }

    /**
     * Only logs. The page receives no location reply after a refusal.
     */
    private void GoNextReject() {
        LogUtils.info("交互", "-- Fragment 获取 -1 --无权限");
    }


    /**
     * Updates arrive asynchronously, so right after the request the city is usually still empty
     * and gets a fixed default name. The first usable geocoded fix replaces it.
     */
    private void StartLocation() {
        getNetLocation();
        if (TextUtils.isEmpty(mLocationCity)) {
            mLocationCity = "上海";
        }
    }


    /**
     * While false, the first fix that yields a city stops further location updates.
     */
    public boolean isWeatherSuccess = false;

    private LocationManager locationManager2;
    private LocationListener locationListener2;
    private String locality;
    private String mLocationCity = "";


    /**
     * Written by the location worker thread and read by the runnable posted in
     * callback_userlocation. A value of 0.0 means no fix yet.
     */
    private double Latitude;
    private double Longitude;

    /**
     * Removes any earlier listener first, so at most one is registered. Updates come only from the
     * network provider, with no minimum time or distance. isOpen4 is only logged.
     */
    private void getNetLocation() {
        LogUtils.info("交互|定位", "-getNetLocation-");
        stopLocation();
        locationManager2 = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isOpen4 = locationManager2.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        locationListener2 = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {

                // Geocoder lookups block, so each fix is handled on a new thread.
                new Thread() {
                    @Override
                    public void run() {
                        // Coordinates are stored before geocoding. The page is only told after a
                        // city is found.
                        if (location != null) {
                            LogUtils.info("交互|定位", "经度:" + location.getLongitude() + "||维度:" + location.getLatitude());
                            Latitude = location.getLatitude();
                            Longitude = location.getLongitude();
                            List<Address> address = getAddress(location);
                            LogUtils.info("交互|定位", "address:" + address);
                            if (address != null && address.size() != 0) {
                                locality = address.get(0).getLocality();
                                LogUtils.info("交互|定位", "Location城市=：" + locality);
                                // Only a locality ending in the character 市 gives a city. The city
                                // is then the list's string form, which is not empty for a
                                // non-empty list. Any other locality clears the city, skips the
                                // callback and leaves updates running.
                                if (!TextUtils.isEmpty(locality) && locality.endsWith("市")) {

                                    if (!TextUtils.isEmpty(address.toString())) {
                                        mLocationCity = address.toString();
                                    } else {
                                        mLocationCity = locality.substring(0, locality.length() - 1);
                                    }

                                } else {
                                    mLocationCity = "";
                                }

                                if (!TextUtils.isEmpty(mLocationCity)) {
                                    callback_userlocation();
                                    if (!isWeatherSuccess) {
                                        stopLocation();
                                    }
                                }

                            }
                        }
                    }
                }.start();

            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                LogUtils.info("定位失败onStatusChanged=" + provider);

            }

            @Override
            public void onProviderEnabled(String provider) {
                LogUtils.info("定位失败onProviderEnabled=" + provider);

            }

            @Override
            public void onProviderDisabled(String provider) {
                LogUtils.info("定位失败onProviderDisabled=" + provider);
            }
        };
        if (isOpen4) {
            LogUtils.info("定位已开");
        } else {
            LogUtils.info("定位没开");
        }

        //android6.0及以上需要已获得定位权限
        if (Build.VERSION.SDK_INT >= 23
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // On API 23 and above with neither location permission granted, no updates are
            // requested and the page gets no reply.
            LogUtils.info("定位无权限");
        } else {
            LogUtils.info("定位有权限");
            locationManager2.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener2);
        }


    }


    /**
     * 通过经纬度获取地址
     */
    private List<Address> getAddress(Location location) {
        // Asks for at most one address. A geocoder failure gives null, and the caller treats null
        // and empty the same way.
        if (location == null) {
            return null;
        }
        List<Address> list = null;
        try {
            Geocoder gc = new Geocoder(context, Locale.getDefault());
            list = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Synchronized because the main thread and the location worker threads can both call it. Both
     * fields end up null, so a second call does nothing.
     */
    public synchronized void stopLocation() {
        if (locationManager2 != null) {
            locationManager2.removeUpdates(locationListener2);
            locationManager2 = null;
        }
        if (locationListener2 != null) {
            locationListener2 = null;
        }
    }


    //支持的域名GPS请求失败调用
    public void NoDomainNameGPS() {
        // Falls back to the list cached by the last successful request. Without a cache the list
        // becomes empty, isDomainNameGPS returns false and no prompt appears.
        String CacheMsg = ACache.get(context).getAsString("DomainNameGPS");
        if (!TextUtils.isEmpty(CacheMsg)) {
            DomainNameGPS domainNameGPS = GsonUtils.jsonToBean(CacheMsg, DomainNameGPS.class);
            if (domainNameGPS != null && domainNameGPS.getData() != null && domainNameGPS.getData().getDomainNames().size() > 0) {
                domainNameGPSs = new ArrayList<>();
                domainNameGPSs.addAll(domainNameGPS.getData().getDomainNames());
                if (isDomainNameGPS()) {
                    showDialog(context, "为了更好的提供服务，当前应用需要获取您的坐标定位。", "允许", "拒绝");
                }
            }
        } else {
            domainNameGPSs = new ArrayList<>();
        }
    }

}
