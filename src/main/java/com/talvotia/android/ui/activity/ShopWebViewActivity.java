/*
 * Hosts a shop page in an X5 bridge WebView and answers the page's JavaScript bridge calls for app
 * version, login token, account details, login, closing and payment. initView reads the "bundle"
 * extra and completes the user agent suffix. initWebView then loads the page, and registerJs
 * attaches the bridge handlers to the shared WebAgreementImpl. Login and payment results arrive
 * later through LiveEventBus: the "key_login" event feeds updateToken, while "WX_PAY" and
 * "ALI_PAY" observers either load the page's success or fail URL or report back through payState.
 * Token and profile data are read from SpUtils on every call, and onDestroy removes the stored
 * forever observers and destroys the WebView.
 */
package com.talvotia.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import cn.eastday.android.R;

import com.talvotia.android.app.App;
import com.talvotia.android.bean.ContentDetailsBundleData;
import com.talvotia.android.event.RfreshLoginEvent;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.pay.PayManager;
import com.talvotia.android.pay.entity.PayEntity;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LiveEventBusData;
import com.talvotia.android.utils.LiveEventBusUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.SpUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.tools.ToastUtils;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wdit.web.jsbridge.X5BridgeWebView;
import com.wdit.web.jsbridge.X5BridgeWebViewClient;
import com.wdit.web.progress.CoolIndicatorLayout;
import com.wdit.web.webview.h5.CallbackParam;
import com.wdit.web.webview.h5.WebAgreementImpl;
import com.wdit.web.webview.h5.WebViewUtils;
import com.wdit.web.webview.h5.bean.WebBaseBean;
import com.wdit.web.webview.h5.bean.WebNewPayBean;
import com.wdit.web.webview.h5.rp.WebUserInfoRp;
import com.wdit.web.webview.h5.rp.WebVersionRp;
import com.wdit.web.webview.x5.X5WebViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopWebViewActivity extends BaseActivity {


    private TextView title;

    private WebSettings webSettings;
    private ContentDetailsBundleData bundleData;
    /**
     * Prefix of the user agent suffix; initView appends the installed versionName exactly once,
     * and initWebView must run after that append so the first request already carries the full
     * suffix.
     */
    private String USER_AGENT_SUFFIX = "Rmt/DongFangXinWen; Version/";
    /**
     * Bridge wrapper created in initWebView around the WebView; registerJs attaches handlers to it
     * and shouldInterceptRequest uses it to send the ready event, so it stays null when the bundle
     * has no URL.
     */
    private WebAgreementImpl mWebAgreement;
    private int mPage = 1;
    private int mTotalNum = 0;
    //是否加载了H5返回的 分享URL
    private boolean isLoadH5ShareUrl = false;
    private HashSet<String> panelSet = new HashSet<>();

    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageAboveL;
    private final static int FILE_CHOOSER_RESULT_CODE = 10001;
    /**
     * Random identifier generated once when the class loads and kept for the process; it is sent
     * as the object of the synthetic login event built when a token already exists.
     */
    private final static String UUID = java.util.UUID.randomUUID().toString();
    /**
     * Bridge request from the latest openLogin call; updateToken answers it when a login result
     * arrives, and it stays set after being answered.
     */
    private WebBaseBean mOpenLoginWebBaseBean;
    /**
     * Stays null when the bundle has no URL, and the back handling treats null as leave to finish.
     */
    X5BridgeWebView mX5BridgeWebView;
    /**
     * Observers from the newer gopay path, kept in fields so a repeated payment can drop the
     * previous one and onDestroy can remove what observeForever would otherwise keep registered.
     */
    private Observer<PayEntity> mWxPayObserver;
    private Observer<PayEntity> mAliPayObserver;
    /**
     * Success and failure pages from the latest gopay call, read later by the payment observers; a
     * newer gopay call overwrites both before its own observer fires.
     */
    String successUrl;
    String failUrl;

    /**
     * Puts only a link on a fresh bundle; all three starters pass the bundle under the "bundle"
     * key that initView reads back with getSerializableExtra.
     */
    public static void startContentDetailsActivity(String link, Activity activity) {
        ContentDetailsBundleData bundleData = new ContentDetailsBundleData();
        bundleData.setLink(link);
        Intent intent = new Intent(activity, ShopWebViewActivity.class);
        intent.putExtra("bundle", bundleData);
        activity.startActivity(intent);
    }

    /**
     * Passes a caller-built bundle unchanged, so its URL, title and header title drive the page.
     */
    public static void startContentDetailsActivity(ContentDetailsBundleData bundleData, Activity activity) {
        Intent intent = new Intent(activity, ShopWebViewActivity.class);
        intent.putExtra("bundle", bundleData);
        activity.startActivity(intent);
    }


    /**
     * Builds a bundle with a target and a footer flag instead of a link.
     */
    public static void startContentDetailsActivity(String target, boolean enableFooter, Activity activity) {
        ContentDetailsBundleData bundleData = new ContentDetailsBundleData();
        bundleData.setTarget(target);
        bundleData.setEnableFooter(enableFooter);
        Intent intent = new Intent(activity, ShopWebViewActivity.class);
        intent.putExtra("bundle", bundleData);
        activity.startActivity(intent);
    }


    /**
     * Clears the stored shop URL and title, then sets up views in an order the later steps depend
     * on: title and bundleData must exist before initWebView dereferences them, and the user agent
     * suffix is completed before the WebView settings are built.
     */
    public void initView() {
        SpUtils.putString(this, "shopUrl", null);
        SpUtils.putString(this, "shopTitle", null);
        setImmersionBar(ImmersionBar_Light);
        title = findViewById(R.id.tv_detail_head_title);
        // The activity needs this extra; without it bundleData is null and initWebView fails on
        // its first getUrl call.
        bundleData = (ContentDetailsBundleData) getIntent().getSerializableExtra("bundle");
        // Runs once per creation; running it again would append the version a second time.
        USER_AGENT_SUFFIX = USER_AGENT_SUFFIX + getAppVersionName(getPackageName());
        initWebView();
        UIConfig();
        initLiveEventBus();
        // The header back arrow first asks the WebView to go back; the activity finishes only when
        // there is no WebView or iSgoBack() returns true.
        findViewById(R.id.ll_news_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isBack = false;
                if (mX5BridgeWebView == null || mX5BridgeWebView.iSgoBack()) {
                    isBack = true;
                }
                if (isBack) {
                    finish();
                }
            }
        });
        // The close button finishes at once, whatever the WebView history holds.
        findViewById(R.id.ll_news_detail_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void UIConfig() {
    }

    @Override
    protected void getData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_webview;
    }


    /**
     * Sets up and loads the WebView only when the bundle carries a URL; with an empty one the
     * title, clients and bridge are all skipped and mX5BridgeWebView stays null.
     */
    private void initWebView() {
        LogUtils.info(getAppVersionName(getPackageName()) + ">>>>>>>>>>>>>>");
        if (TextUtils.isEmpty(bundleData.getUrl())) {
            return;
        }
        LogUtils.info("title", bundleData.getTitle() + ">>>>>>>>>>>>>>>>>>>>>>>>");
        title.setText(bundleData.getTitle());
        mX5BridgeWebView = findViewById(R.id.webView);
        // Settings and both clients are applied before loadUrl, so the first request uses the
        // custom user agent and passes through X5WebViewClient.
        X5WebViewUtils.setWebSetting(mX5BridgeWebView, WebViewUtils.buildUserAgent(USER_AGENT_SUFFIX));

        mX5BridgeWebView.setWebChromeClient(webChromeClient);
        mX5BridgeWebView.setWebViewClient(new X5WebViewClient(mX5BridgeWebView));

        // mWebAgreement must exist before registerJs attaches the handlers to it.
        mWebAgreement = WebAgreementImpl.newInstance(mX5BridgeWebView);
        mX5BridgeWebView.loadUrl(bundleData.getUrl());
        registerJs(mWebAgreement);
    }

    /**
     * Turns on zoom and hides the vertical scroll bar; cur values 0 to 3 pick SMALLER, NORMAL,
     * LARGER or LARGEST, and any other value keeps NORMAL.
     */
    private void setWebViewSize(int cur) {
        if (mX5BridgeWebView != null) {
            mX5BridgeWebView.getSettings().setSupportZoom(true);
            mX5BridgeWebView.setVerticalScrollBarEnabled(false);
            WebSettings.TextSize size = WebSettings.TextSize.NORMAL;
            switch (cur) {
                case 0:
                    size = WebSettings.TextSize.SMALLER;
                    break;
                case 1:
                    size = WebSettings.TextSize.NORMAL;
                    break;
                case 2:
                    size = WebSettings.TextSize.LARGER;
                    break;
                case 3:
                    size = WebSettings.TextSize.LARGEST;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Subscribes to "key_login" with this activity as owner; each event goes to updateToken, which
     * answers a pending openLogin request.
     */
    protected void initLiveEventBus() {
        LiveEventBusUtils.registerLiveEventBus("key_login", this, data -> {
            LogUtils.info("登錄成功》》》》》》》");
            updateToken(data);
        });
    }

    /**
     * Answers the stored openLogin callback by event type: 0 sends success with the current token,
     * 1 a fail result, 2 cancel, and any other type sends no result; a complete message follows in
     * every case. With no earlier openLogin call the event is ignored. Example: type 0 with a
     * stored token sends success {token} and then complete.
     */
    private void updateToken(LiveEventBusData data) {
        if (mOpenLoginWebBaseBean != null) {
            if (data.getType() == 0) {
                Map<String, Object> params = new HashMap<>();
                params.put("token", SpUtils.getString("token"));
                mOpenLoginWebBaseBean.getCallback().onCallback(CallbackParam.success(params).toJSON());
            } else if (data.getType() == 1) {
                mOpenLoginWebBaseBean.getCallback().onCallback(CallbackParam.fail("error", "message").toJSON());
            } else if (data.getType() == 2) {
                mOpenLoginWebBaseBean.getCallback().onCallback(CallbackParam.cancel().toJSON());
            }

            mOpenLoginWebBaseBean.getCallback().onCallback(CallbackParam.complete().toJSON());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RfreshLoginEvent event) {
        if (event.getType().equals("rfresh_login_success")) {
        }
    }


    /**
     * 通过包名获取版本号
     *
     * @param packageName
     * @return
     */
    public static String getAppVersionName(String packageName) {
        // Returns "" for an empty package name, for a name the package manager does not know, or
        // for a null PackageInfo; otherwise it returns the package's versionName.
        PackageInfo packageInfo = null;
        if (TextUtils.isEmpty(packageName)) return "";
        try {
            packageInfo = App.getInstance().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        return (packageInfo == null) ? "" : packageInfo.versionName;
    }

    /**
     * Returns early for an empty URL, as initWebView does, so mWebAgreement is never used while
     * still null.
     */
    private void registerJs(WebAgreementImpl webAgreement) {
        if (TextUtils.isEmpty(bundleData.getUrl())) {
            return;
        }
        // Replies with the platform name "Android", the installed version name and the JS SDK name
        // and version, then complete.
        webAgreement.getVersion((bean -> {
            LogUtils.info("getVersion-->");
            WebVersionRp versionRp = new WebVersionRp();
            WebVersionRp.AppBean appBean = new WebVersionRp.AppBean();
            WebVersionRp.JsSdkBean jsSdkBean = new WebVersionRp.JsSdkBean();
            appBean.setName("Android");
            appBean.setVersion(getAppVersionName(getPackageName()));
            LogUtils.info(getAppVersionName(getPackageName()) + ">>>>>>>>>>>>>>");
            jsSdkBean.setName("rmt-js-sdk");
            jsSdkBean.setVersion("3.0.0");
            versionRp.setApp(appBean);
            versionRp.setJssdk(jsSdkBean);
            bean.getCallback().onCallback(CallbackParam.success(versionRp).toJSON());
            bean.getCallback().onCallback(CallbackParam.complete().toJSON());
        }));
        // Success carries the stored token, while a missing or empty token gives a fail result;
        // complete follows either way.
        webAgreement.getToken((bean -> {
            LogUtils.info("getToken-->" + GsonUtils.objectToJson(bean));
            Map<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(SpUtils.getString("token"))) {
                params.put("token", SpUtils.getString("token"));
                bean.getCallback().onCallback(CallbackParam.success(params).toJSON());
            } else {
                bean.getCallback().onCallback(CallbackParam.fail("error", "message").toJSON());
            }
            bean.getCallback().onCallback(CallbackParam.complete().toJSON());
        }));
        // Keeps the request so updateToken can answer it later. With a token already stored it
        // answers at once through a synthetic type 0 event; otherwise it opens LoginActivity and
        // waits for the "key_login" event.
        webAgreement.openLogin((bean -> {
            LogUtils.info("openLogin-->" + GsonUtils.objectToJson(bean));
            mOpenLoginWebBaseBean = bean;
            if (!TextUtils.isEmpty(SpUtils.getString("token"))) {
                updateToken(new LiveEventBusData.Builder().setObject(UUID).setType(0).build());
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        }));
        // isLogin also opens LoginActivity when no token is stored, so a logged-out call both
        // fails and starts login. Account fields come from shared preferences with "" defaults;
        // one portrait value fills both avatar URLs, and the id is read from the "location" key.
        webAgreement.getAccount((bean -> {
            LogUtils.info("getAccount-->" + GsonUtils.objectToJson(bean));
            if (isLogin()) {
                WebUserInfoRp userInfoRp = new WebUserInfoRp();
                WebUserInfoRp.AccountBean accountBean = new WebUserInfoRp.AccountBean();
                accountBean.setMobile(SpUtils.getString(this, "mobile", ""));
                accountBean.setNickname(SpUtils.getString(this, "nickName", ""));
                accountBean.setAddress(SpUtils.getString(this, "address", ""));
                accountBean.setGender(SpUtils.getString(this, "gender", ""));
                accountBean.setId(SpUtils.getString(this, "location", ""));
                WebUserInfoRp.AvatarBean avatarBean = new WebUserInfoRp.AvatarBean();
                avatarBean.setSourceUrl(SpUtils.getString(this, "portrait", ""));
                avatarBean.setThumbUrl(SpUtils.getString(this, "portrait", ""));
                accountBean.setAvatar(avatarBean);
                userInfoRp.setToken(SpUtils.getString("token"));
                userInfoRp.setAccount(accountBean);
                LogUtils.info("getAccount-->" + GsonUtils.objectToJson(accountBean));
                bean.getCallback().onCallback(CallbackParam.success(userInfoRp).toJSON());
            } else {
                bean.getCallback().onCallback(CallbackParam.fail("error", "message").toJSON());
            }
            bean.getCallback().onCallback(CallbackParam.complete().toJSON());
        }));
        // Closes the activity after any action request; the home_fragment check does not change
        // that.
        webAgreement.openAction((bean -> {
            LogUtils.info(bean.getActionUrl() + ">>>>>>>>>>>>>>>>>>>>");
            if (bean.getActionUrl().contains("home_fragment")) {
            }
            finish();
        }));
        //新支付
        webAgreement.gopay(bean -> {
            LogUtils.debug("gopay-->" + GsonUtils.objectToJson(bean));

            // Newer payment path. It needs a stored token, keeps the page's success and fail URLs,
            // then starts WeChat Pay when the type contains "wx" and Alipay for any other non-null
            // type; a null type starts nothing. The outcome is shown as a toast and by loading the
            // matching URL, with no bridge reply.
            if (isLogin()) {
                successUrl = bean.getSuccessUrl();
                failUrl = bean.getFailUrl();
                if (bean.getType() != null) {
                    if (bean.getType().contains("wx")) {
                        PayManager.wxPay(ShopWebViewActivity.this, bean.getJsonObject());
                        // Drops the observer of an earlier WeChat payment, so only the newest one
                        // reacts to the next "WX_PAY" event.
                        if (mWxPayObserver != null) {
                            LiveEventBus.get("WX_PAY", PayEntity.class).removeObserver(mWxPayObserver);
                        }
                        mWxPayObserver = new Observer<PayEntity>() {
                            @Override
                            public void onChanged(PayEntity payEntity) {
                                // One-shot: it removes itself on the first event, so a later
                                // result is not handled twice.
                                LiveEventBus.get("WX_PAY", PayEntity.class).removeObserver(this);
                                LogUtils.error("onResp success " + payEntity.isPaymentSuccessful());
                                if (payEntity.isPaymentSuccessful()) {
                                    ToastUtils.s(ShopWebViewActivity.this, "支付成功");
                                    LogUtils.error("onResp " + successUrl);
                                    // A null or empty URL leaves the current page in place after
                                    // the toast.
                                    if (successUrl != null && !successUrl.isEmpty()) {
                                        mX5BridgeWebView.loadUrl(successUrl);
                                    }
                                } else {
                                    LogUtils.error("onResp " + failUrl);
                                    ToastUtils.s(ShopWebViewActivity.this, "支付失败");

                                    if (failUrl != null && !failUrl.isEmpty()) {
                                        mX5BridgeWebView.loadUrl(failUrl);
                                    }

                                }
                            }
                        };
                        // observeForever ignores the lifecycle, which is why onDestroy removes the
                        // stored observer.
                        LiveEventBus.get("WX_PAY", PayEntity.class).observeForever(mWxPayObserver);
                    } else {
                        // Any type without "wx", such as "alipay", reaches this branch with the
                        // order string.
                        PayManager.aliPay(ShopWebViewActivity.this, bean.getOrderString());
                        // Same replacement rule as the WeChat branch, on the "ALI_PAY" channel.
                        if (mAliPayObserver != null) {
                            LiveEventBus.get("ALI_PAY", PayEntity.class).removeObserver(mAliPayObserver);
                        }
                        mAliPayObserver = new Observer<PayEntity>() {
                            @Override
                            public void onChanged(PayEntity payEntity) {
                                // One-shot, like the WeChat observer.
                                LiveEventBus.get("ALI_PAY", PayEntity.class).removeObserver(this);
                                LogUtils.error("onResp success " + payEntity.isPaymentSuccessful());
                                if (payEntity.isPaymentSuccessful()) {
                                    ToastUtils.s(ShopWebViewActivity.this, "支付成功");
                                    LogUtils.error("onResp " + successUrl);
                                    if (successUrl != null && !successUrl.isEmpty()) {
                                        mX5BridgeWebView.loadUrl(successUrl);
                                    }
                                } else {
                                    LogUtils.error("onResp " + failUrl);
                                    ToastUtils.s(ShopWebViewActivity.this, "支付失败");
                                    if (failUrl != null && !failUrl.isEmpty()) {
                                        mX5BridgeWebView.loadUrl(failUrl);
                                    }
                                }
                            }
                        };
                        LiveEventBus.get("ALI_PAY", PayEntity.class).observeForever(mAliPayObserver);
                    }
                }
            }

        });


        //旧支付
        webAgreement.openPay(bean -> {
            // Older payment path: it picks WeChat when the bean has a wxpay part, otherwise Alipay
            // when it has an alipay part, and reports the outcome to the page through payState.
            LogUtils.debug("openPay-->" + GsonUtils.objectToJson(bean));
            if (bean.getWxpay() != null) {
                PayManager.wxPay(ShopWebViewActivity.this, bean.getJsonObject());
                // Removes itself on the first "WX_PAY" event and forwards the state and info to
                // payState.
                LiveEventBus.get("WX_PAY", PayEntity.class).observeForever(new Observer<PayEntity>() {
                    @Override
                    public void onChanged(PayEntity payEntity) {
                        LiveEventBus.get("WX_PAY", PayEntity.class).removeObserver(this);
                        payState(payEntity.getState(), bean, payEntity.getInfo());
                    }
                });

            } else if (bean.getAlipay() != null) {
                PayManager.aliPay(ShopWebViewActivity.this, bean.getAlipay().getOrder());
                LiveEventBus.get("ALI_PAY", PayEntity.class).observeForever(new Observer<PayEntity>() {
                    @Override
                    public void onChanged(PayEntity payEntity) {
                        LiveEventBus.get("ALI_PAY", PayEntity.class).removeObserver(this);
                        payState(payEntity.getState(), bean, payEntity.getInfo());
                    }

                });

            } else {
                // With neither payment part present only a toast appears, and the page gets no
                // reply.
                ToastUtils.s(this, "支付类型异常");
            }
        });
    }

    /**
     * Maps the payment state string to a bridge reply: "0" gives success and "1" gives fail, both
     * carrying the token, status and info, "2" gives cancel, and any other state gives no result.
     * Complete is always sent last. state must not be null, since a switch on a null String
     * throws. Example: state "1" with info "x" sends fail {token, info "x", status "1"} and then
     * complete.
     */
    final void payState(String state, WebBaseBean bean, String info) {
        WebNewPayBean.PayStateBean payStateBean = new WebNewPayBean.PayStateBean();
        payStateBean.setToken(SpUtils.getString("token"));
        payStateBean.setInfo(info);
        payStateBean.setStatus(state);
        switch (state) {
            //支付成功
            case "0":
                bean.getCallback().onCallback(CallbackParam.success(payStateBean).toJSON());
                break;
            //支付失败
            case "1":
                bean.getCallback().onCallback(CallbackParam.fail(payStateBean).toJSON());
                break;
            //支付取消
            case "2":
                bean.getCallback().onCallback(CallbackParam.cancel().toJSON());
                break;
            default:
        }
        LogUtils.error("callback status=" + state + " info=" + info);
        bean.getCallback().onCallback(CallbackParam.complete().toJSON());
    }

    /**
     * Web client that leaves bridge and web URLs to the base client, serves a local inspect page
     * and resets the scale after sudden zoom jumps.
     */
    private class X5WebViewClient extends X5BridgeWebViewClient {

        /**
         * Largest scale increase accepted in a single onScaleChanged step before the initial scale
         * is reset.
         */
        private static final int CONSTANTS_ABNORMAL_BIG = 7;

        public X5WebViewClient(X5BridgeWebView view) {
            super(view);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // An empty URL goes straight to the base client.
            if (TextUtils.isEmpty(s)) {
                return super.shouldOverrideUrlLoading(webView, s);

            }
            // rmt bridge URLs and http or https go to the base client. Any other non-empty URL is
            // consumed by returning true, so the WebView does not navigate to it; false is
            // returned only if parsing throws.
            if (!s.startsWith("rmt://") &&
                    !s.startsWith("rmt://return/") &&
                    !s.startsWith("rmt://__QUEUE_MESSAGE__/") &&
                    !s.startsWith("http://") &&
                    !s.startsWith("https://")) {
                try {
                    Uri uri = Uri.parse(s);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            return super.shouldOverrideUrlLoading(webView, s);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            // A URL containing "__INSPECT__" fires the bridge ready event and is answered with
            // assets/inspect.html as UTF-8 HTML; if the asset cannot be opened, the request falls
            // through to the base client.
            if (!TextUtils.isEmpty(url) && url.contains("__INSPECT__")) {
                if (ShopWebViewActivity.this.mWebAgreement != null) {
                    ShopWebViewActivity.this.mWebAgreement.sendReadyEvent();
                }
                try {
                    InputStream mInputStream =
                            webView.getContext().getAssets().open("inspect.html");
                    return new WebResourceResponse(
                            "text/html", StandardCharsets.UTF_8.name(), mInputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return super.shouldInterceptRequest(webView, url);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            // Example: a jump from 1.0 to 9.0 gives a diff of 8, which is above 7, so the initial
            // scale becomes 1/9 ≈ 0.111, set as 11 percent after the int cast; jumps of 7 or less
            // are left alone.
            float diff = newScale - oldScale;
            if (diff > CONSTANTS_ABNORMAL_BIG) {
                newScale = oldScale / newScale;
                view.setInitialScale((int) (newScale * 100));
            }
        }
    }

    /**
     * Chrome client that drives the progress bar, the header title, full-screen custom views and
     * the file chooser callbacks.
     */
    private final WebChromeClient webChromeClient = new WebChromeClient() {
        private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

        // Progress 0 resets the bar, 1 to 10 resets and shows it, 11 to 94 only moves it, and 95
        // or more sets the value and hides it. For example, 50 updates the bar and 100 hides it.
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            CoolIndicatorLayout coolIndicatorLayout = findViewById(R.id.coolindicatorlayout);
            if (newProgress == 0) {
                coolIndicatorLayout.reset();
            } else if (newProgress > 0 && newProgress <= 10) {
                coolIndicatorLayout.reset();
                coolIndicatorLayout.show();
            } else if (newProgress > 10 && newProgress < 95) {
                coolIndicatorLayout.setProgress(newProgress);
            } else {
                coolIndicatorLayout.setProgress(newProgress);
                coolIndicatorLayout.hide();
            }
        }

        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtils.info("title2", view.getTitle() + ">>>>>" + title);
            // A header title given by the caller wins; otherwise the page title replaces both the
            // bundle title and the header text.
            if (bundleData.getHeaderTitle() == null) {
                bundleData.setTitle(title);
                ShopWebViewActivity.this.title.setText(title);
            }

        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            // showFullScreen stores the incoming callback first, so the field passed to super is
            // that same callback.
            showFullScreen(view, customViewCallback);
            super.onShowCustomView(view, mCustomViewCallback);
        }

        @Override
        public void onShowCustomView(View view, int i, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            showFullScreen(view, customViewCallback);
            super.onShowCustomView(view, mCustomViewCallback);
        }

        @Override
        public void onHideCustomView() {
            // fullScreen flips the orientation, so hiding the custom view rotates back from the
            // orientation chosen when it was shown.
            fullScreen();
            if (mCustomViewCallback != null) {
                mCustomViewCallback.onCustomViewHidden();
            }
            mX5BridgeWebView.setVisibility(View.VISIBLE);
            super.onHideCustomView();
        }

        // Rotates the screen and hides the WebView while the custom view is shown, keeping the
        // callback for onHideCustomView.
        private void showFullScreen(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            fullScreen();
            mX5BridgeWebView.setVisibility(View.GONE);
            mCustomViewCallback = customViewCallback;
        }

        // The older file chooser entry points only keep the callback in mUploadMessage.
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
        }


        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
        }

        // Keeps the callback and returns true, telling the WebView the request is handled here.
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            mUploadMessageAboveL = filePathCallback;
            return true;
        }

        // Portrait becomes landscape; any other orientation becomes portrait.
        private void fullScreen() {
            int oriention = getResources().getConfiguration().orientation;
            if (oriention == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

    };

    /**
     * Reports whether a token is stored; a missing token also starts LoginActivity as a side
     * effect, so callers do not open it themselves.
     */
    public boolean isLogin() {
        if (TextUtils.isEmpty(SpUtils.getString("token"))) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        } else {
            return true;
        }
    }


    @Override
    public void onBackPressed() {
        // Same rule as the header back arrow: finish only without a WebView or when iSgoBack()
        // returns true. super is not called.
        boolean isBack = false;
        if (mX5BridgeWebView == null || mX5BridgeWebView.iSgoBack()) {
            isBack = true;
        }
        if (isBack) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The stored payment observers are removed explicitly because observeForever does not tie
        // them to the activity lifecycle.
        if (mWxPayObserver != null) {
            LiveEventBus.get("WX_PAY", PayEntity.class).removeObserver(mWxPayObserver);
            mWxPayObserver = null;
        }
        if (mAliPayObserver != null) {
            LiveEventBus.get("ALI_PAY", PayEntity.class).removeObserver(mAliPayObserver);
            mAliPayObserver = null;
        }
        // The WebView is destroyed and the field cleared before super.onDestroy runs.
        if (mX5BridgeWebView != null) {
            mX5BridgeWebView.destroy();
        }
        mX5BridgeWebView = null;
        super.onDestroy();
    }

}
