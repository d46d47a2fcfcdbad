/*
 * Hosts a BridgeWebView that loads the page at testUrl, exposes this activity to page script under
 * the name "android", and answers the page's requests. initView finds the view and calls
 * initWebview1, which applies settings, attaches a chrome client that logs progress and a bridge
 * client that logs errors and serves two font files from app assets, then starts the load. Page
 * script calls webViewApp with a JSON string whose action picks the work: signin may start one-key
 * login, getuserinfo replies with stored profile data, and waplink opens a detail screen. Reply
 * methods post to App.mainHandler and call loadUrl with a javascript: URL that invokes a named
 * page callback with a JSON argument.
 */
package com.talvotia.android.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.eastday.android.R;

import com.talvotia.android.app.App;
import com.talvotia.android.bean.ActionUploadBean;
import com.talvotia.android.bean.ActionUploadUserinfoBean;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.GetInfoBean;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.OneKeyLoginUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.productFlavors.app.Constants;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen built on BaseActivity; the layout comes from getLayoutId and the WebView is wired in
 * initView.
 */
public class TestActivityFragmentRefresh extends BaseActivity {

    /**
     * Assigned in initView; the reply methods check it for null before posting work that uses it.
     */
    BridgeWebView testWebView;
    /**
     * Loaded once at startup; its scheme and host are also the reference that callGetUserInfo
     * compares the current page against.
     */
    String testUrl = "https://web.example/sh_sh/main/main.html";
    /**
     * Word-size code sent to the page as wordSize; getFont overwrites it with "1", "2" or "3" only
     * when the stored float matches one of three constants, otherwise the previous value,
     * initially "2", is sent again.
     */
    String fontSize = "2";

    @Override
    protected void initView() {
        // Must run before initWebview1, which dereferences testWebView on its first line.
        testWebView = findViewById(R.id.testWebView);
        initWebview1();


    }

    /**
     * Settings and both clients are attached before loadUrl at the end, so the first page load
     * already goes through the logging client and the font interception.
     */
    private void initWebview1() {
        WebSettings testWebSettings = testWebView.getSettings();
        // WebView的相关设置
        testWebSettings.setJavaScriptEnabled(true);
        // Exposes the @JavascriptInterface methods of this activity, here only webViewApp, to page
        // script as window.android, so the page calls android.webViewApp(json).
        testWebView.addJavascriptInterface(this, "android");//让js和原生定义方法名字一致
        testWebView.setVerticalScrollBarEnabled(false);
        testWebView.setHorizontalScrollBarEnabled(false);
        testWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Content access, DOM storage, database and app cache are enabled for the page; the next
        // two lines keep the WebView from saving passwords or form data.
        testWebSettings.setAllowContentAccess(true);
        testWebSettings.setDatabaseEnabled(true);
        testWebSettings.setDomStorageEnabled(true);
        testWebSettings.setAppCacheEnabled(true);
        testWebSettings.setSavePassword(false);
        testWebSettings.setSaveFormData(false);
        // Wide viewport together with overview mode lays the page out at its viewport width and
        // zooms out to fit the screen; a text zoom of 100 keeps page text at 100 percent.
        testWebSettings.setUseWideViewPort(true);//设置比例
        testWebSettings.setTextZoom(100);
        testWebSettings.setLoadWithOverviewMode(true);
        testWebSettings.setUseWideViewPort(true);
        // Alerts keep the default handling; the progress callback only writes log lines.
        testWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.e("webview进度", newProgress + "==");
                Log.e("webview进度", newProgress + "==");

                // newProgress runs from 0 to 100, so each intermediate step logs a startTime1
                // timestamp and reaching 100 logs startTime2; the gap between them shows how long
                // the page took to finish.
                if (newProgress >= 100) {
                    LogUtils.error("startTime2==" + System.currentTimeMillis());
                } else {
                    LogUtils.error("startTime1==" + System.currentTimeMillis());
                }
            }
        });
        // The client gets testWebView because BridgeWebViewClient is built around the bridge view
        // it serves.
        testWebView.setWebViewClient(new MyWebViewClient1(testWebView));
        testWebView.loadUrl(testUrl);
    }

    /**
     * Each override calls super first, so the bridge client's own handling stays in place and this
     * class only adds logging and font substitution.
     */
    private class MyWebViewClient1 extends BridgeWebViewClient {
        public MyWebViewClient1(BridgeWebView webView) {
            super(webView);

        }

        /**
         * Older error callback with an integer code and the failing URL; it logs the description
         * and code, and the else branch runs only below API 23.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtils.info("Error1111", description);
            LogUtils.info("Error1111", errorCode + "");
            if (Build.VERSION.SDK_INT >= 23) {
                // API 23 及以上由带 WebResourceRequest 的重载处理
            } else {
                LogUtils.info("Error1111", description);
                LogUtils.info("Error1111", errorCode + "");
            }
        }

        /**
         * API 23 overload; getDescription returns a CharSequence, hence the toString before
         * logging.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtils.info("Error2222", error.getDescription().toString());
            LogUtils.info("Error2222", error.getErrorCode() + "");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Logs every navigation URL, then returns the bridge client's own decision unchanged.
            LogUtils.error("onReceivedError2===" + url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Starts from the parent's response, which may be null and then lets the WebView fetch
            // the URL itself; only the font branches below replace it.
            WebResourceResponse response = super.shouldInterceptRequest(view, url);
            LogUtils.info("load intercept request", url);
            // Match is by case-sensitive substring: a URL ending in "/css/FZSBold.ttf" contains
            // "FZSBold.ttf" and is answered with the asset font/black_font_bold.TTF, while
            // "fzsbold.ttf" falls through to the network.
            if (url != null && (url.contains("black_font_bold.TTF") || url.contains("FZSBold.ttf"))) {
                LogUtils.info("字体 request", url);
                try {
                    // The asset stream is handed to the WebView to read; if opening it throws
                    // IOException, the parent's response from above is returned instead.
                    response = new WebResourceResponse("application/x-font-ttf", "UTF8", getAssets().open("font/black_font_bold.TTF"));
                } catch (IOException e) {
                    LogUtils.info("字体 request", e.getMessage());
                    e.printStackTrace();
                }
            } else if (url != null && (url.contains("black_font_default.TTF") || url.contains("FZSDefault.ttf"))) {
                LogUtils.info("字体 request", url);
                try {
                    response = new WebResourceResponse("application/x-font-otf", "UTF8", getAssets().open("font/black_font_default.TTF"));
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
     * Called from page script with JSON holding an action and content; the parsed bean and its
     * action are dereferenced straight away, so both must be non-null, and an action matching none
     * of the branches does nothing.
     */
    @JavascriptInterface
    public void webViewApp(final String data) {
        LogUtils.info("webViewApp", data);
        LogUtils.info("webViewApp", data);
        GetInfoBean getInfoBean = GsonUtils.parseJsonToBean(data, GetInfoBean.class);
        GetInfoBean.ContentBean contentBean;
        BaseListBean baseListBean;
        if (getInfoBean.getAction().equals("signin")) {
            LogUtils.info("webViewAppsingin", data);
            contentBean = getInfoBean.getContent();
            // One-key login starts only when no token is stored, since a missing key reads as the
            // empty string.
            if (TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {
                OneKeyLoginUtils.oneKeyLogin(context);
            }
        } else if (getInfoBean.getAction().equals("getwordsize")) {
            LogUtils.info("webViewAppgetwordsize", data);
            contentBean = getInfoBean.getContent();
        } else if (getInfoBean.getAction().equals("getuserinfo")) {
            LogUtils.info("webViewAppgetuserinfo", data);
            // The reply is not returned here; callGetUserInfo posts it back to the page as a
            // JavaScript callback.
            callGetUserInfo();
        } else if (getInfoBean.getAction().equals("getinfo")) {
            LogUtils.info("webViewAppgetinfo", data);
            contentBean = getInfoBean.getContent();
            String title;
            String newsUrl;
            String newsType;
            String url;
            String publish_time;
            List<String> image;
            String video_url;
            String video_duration;
            String video_size;

            List<String> tags;
            String poster;
            String shareurl;
            String preferenceid;
            String icon;
            String activity_title;
            int height;
            // Each field is copied into a local only when present; the tags string becomes a
            // one-element list, and preference fields are read only when the preference object
            // exists, with height taken only when nonzero.
            if (!TextUtils.isEmpty(contentBean.getTitle())) {
                title = contentBean.getTitle();
            }
            if (!TextUtils.isEmpty(contentBean.getNewsUrl())) {
                newsUrl = contentBean.getNewsUrl();
            }
            if (!TextUtils.isEmpty(contentBean.getNewsType())) {
                newsType = contentBean.getNewsType();
            }
            if (!TextUtils.isEmpty(contentBean.getUrl())) {
                url = contentBean.getUrl();
            }
            if (!TextUtils.isEmpty(contentBean.getTime())) {
                publish_time = contentBean.getTime();
            }

            if (contentBean.getImageUrl() != null) {
                image = contentBean.getImageUrl();
                image.size();
            }
            if (!TextUtils.isEmpty(contentBean.getVideoUrl())) {
                video_url = contentBean.getVideoUrl();
            }
            if (!TextUtils.isEmpty(contentBean.getVideoDuration())) {
                video_duration = contentBean.getVideoDuration();
            }
            if (!TextUtils.isEmpty(contentBean.getVideoSize())) {
                video_size = contentBean.getVideoSize();
            }
            if (!TextUtils.isEmpty(contentBean.getTags())) {
                tags = new ArrayList<>();
                tags.add(contentBean.getTags());
            }
            if (!TextUtils.isEmpty(contentBean.getPoster())) {
                poster = contentBean.getPoster();
            }
            if (!TextUtils.isEmpty(contentBean.getShareUrl())) {
                shareurl = contentBean.getShareUrl();
            }
            if (contentBean.getPreference() != null) {
                if (!TextUtils.isEmpty(contentBean.getPreference().getPreferenceid())) {
                    preferenceid = contentBean.getPreference().getPreferenceid();
                }
                if (!TextUtils.isEmpty(contentBean.getPreference().getIcon())) {
                    icon = contentBean.getPreference().getIcon();
                }
                if (!TextUtils.isEmpty(contentBean.getPreference().getTitle())) {
                    activity_title = contentBean.getPreference().getTitle();
                }
                if (contentBean.getPreference().getHeight() != 0) {
                    height = contentBean.getPreference().getHeight();
                }

            }


        } else if (getInfoBean.getAction().equals("waplink")) {
            LogUtils.info("webViewAppwaplink", data);
            contentBean = getInfoBean.getContent();
            // Converts the page's content into a BaseListBean, the object the detail screens
            // receive.
            baseListBean = new BaseListBean();
            if (!TextUtils.isEmpty(contentBean.getTitle())) {
                baseListBean.setTitle(contentBean.getTitle());
            }
            if (!TextUtils.isEmpty(contentBean.getNewsUrl())) {
                baseListBean.setNewsUrl(contentBean.getNewsUrl());
            }
            // newsType arrives as text: "3" becomes 3, while "abc" or an empty value becomes 0,
            // which decides the target screen below.
            if (!TextUtils.isEmpty(contentBean.getNewsType())) {
                try {
                    baseListBean.setNewsType(Integer.valueOf(contentBean.getNewsType()));
                } catch (NumberFormatException e) {
                    baseListBean.setNewsType(0);
                }
            } else {
                baseListBean.setNewsType(0);
            }
            if (!TextUtils.isEmpty(contentBean.getUrl())) {
                baseListBean.setUrl(contentBean.getUrl());
            }
            if (!TextUtils.isEmpty(contentBean.getTime())) {
                baseListBean.setPublishTime(contentBean.getTime());
            }
            // The image list is copied only when it has at least one entry, so an empty list
            // leaves the bean's value untouched.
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
                // A non-numeric video size is logged and left unset rather than defaulted.
                try {
                    baseListBean.setVideoSize(Integer.valueOf(contentBean.getVideoSize()));
                } catch (NumberFormatException e) {
                    LogUtils.info("webViewAppwaplink", e.getMessage());
                }
            }

            // The page sends tags as one string; it is wrapped as the single entry of a new list.
            if (!TextUtils.isEmpty(contentBean.getTags())) {
                List<String> tags = new ArrayList<>();
                tags.add(contentBean.getTags());
                baseListBean.setTags(tags);
            }
            if (!TextUtils.isEmpty(contentBean.getPoster())) {
                baseListBean.setPoster(contentBean.getPoster());
            }
            if (!TextUtils.isEmpty(contentBean.getShareUrl())) {
                baseListBean.setShareurl(contentBean.getShareUrl());
            }


            // Type 0 opens ActivityAndServiceDetail and any other type opens NewsDetailActivity;
            // both receive the bean under "baseListBean" plus "Jpush" set to "Relative".
            if (baseListBean.getNewsType() == 0) {
                Intent intent = new Intent(context, ActivityAndServiceDetail.class);
                Bundle bundle = new Bundle();
                // putSerializable compiles only because BaseListBean is Serializable; the
                // receiving screens read it back under the same key.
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
        } else if (getInfoBean.getAction().equals("getcontentimg")) {
            // This action and the ones after it log the payload and at most read the content bean,
            // with no further effect here.
            LogUtils.info("webViewAppgetcontentimg1==", data);
            contentBean = getInfoBean.getContent();
        } else if (getInfoBean.getAction().equals("blockchain")) {
            LogUtils.info("webViewAppblcokchain", data);
        } else if (getInfoBean.getAction().equals("showmsgbox")) {
            LogUtils.info("webViewAppshowmsgbox", data);
            contentBean = getInfoBean.getContent();
        } else if (getInfoBean.getAction().equals("addcomment")) {
            LogUtils.info("webViewAppaddcomment", data);
            contentBean = getInfoBean.getContent();
        } else if (getInfoBean.getAction().equals("preferenceclick")) {
            LogUtils.info("webViewApppreferenceclick", data);

            contentBean = getInfoBean.getContent();
        } else if (getInfoBean.getAction().equals("preferencejson")) {
            LogUtils.info("webViewApppreferencejson", data);
            contentBean = getInfoBean.getContent();
        } else if (getInfoBean.getAction().equals("zanclick")) {
            LogUtils.info("webViewAppzanclick", data);
            contentBean = getInfoBean.getContent();
        }
    }

    /**
     * Sends the stored profile to the page as callback_getuserinfo(json); the work is posted to
     * App.mainHandler instead of touching the WebView from the thread that delivered the
     * JavaScript call.
     */
    protected void callGetUserInfo() {
        if (testWebView != null) {
            Log.e("fonthtml", "start33");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    String currentUrl = testWebView.getUrl();
                    // A page with no URL yet is parsed from the empty string, which yields a null
                    // scheme and fails the comparison below.
                    Uri page = Uri.parse(currentUrl == null ? "" : currentUrl);
                    Uri trusted = Uri.parse(testUrl);
                    // Replies only when the current page shares testUrl's scheme and host; a page
                    // on another host, or served over http instead of https, makes the runnable
                    // return without sending anything.
                    if (!trusted.getScheme().equals(page.getScheme()) || !trusted.getHost().equals(page.getHost())) {
                        return;
                    }
                    ActionUploadUserinfoBean actionUploadUserinfoBean = new ActionUploadUserinfoBean();
                    // Code "1" is set on every reply built in this class.
                    actionUploadUserinfoBean.setCode("1");

                    ActionUploadUserinfoBean.DataBean data = new ActionUploadUserinfoBean.DataBean();
                    // Each profile value falls back to an empty string or false when it was never
                    // stored, so the JSON always carries every field.
                    data.setMobile(SpUtils.getString(context, "mobile", ""));
                    data.setHasQuestion(SpUtils.getBoolean(context, "hasQuestion", false));
                    data.setDeviceId(Constants.DEVICEID);
                    data.setRealAuth(SpUtils.getBoolean(context, "realauth", false));
                    data.setPortrait(SpUtils.getString(context, "portrait", ""));
                    data.setToken(SpUtils.getString(context, "token", ""));
                    data.setNickName(SpUtils.getString(context, "nickName", ""));
                    data.setGender(SpUtils.getString(context, "gender", ""));

                    // Display names of linked qq, wechat and weibo accounts, read from their own
                    // stored keys.
                    ActionUploadUserinfoBean.DataBean.ThirdBindInfoBean thirdBindInfoBean = new ActionUploadUserinfoBean.DataBean.ThirdBindInfoBean();
                    thirdBindInfoBean.setQq(SpUtils.getString(context, "qqName", ""));
                    thirdBindInfoBean.setWechat(SpUtils.getString(context, "wechatName", ""));
                    thirdBindInfoBean.setWeibo(SpUtils.getString(context, "sinaName", ""));
                    data.setThirdBindInfo(thirdBindInfoBean);
                    actionUploadUserinfoBean.setData(data);
                    String json2 = GsonUtils.getJson(actionUploadUserinfoBean);
                    // The JSON is inlined as the call's argument, so the page receives an object
                    // literal and not a string.
                    testWebView.loadUrl("" + "javascript:callback_getuserinfo(" + json2 + ")");
                }
            });
        }
    }

    /**
     * Maps the stored font scale, default 1.0f, to a word-size code and pushes it to the page
     * through callback_wordsize.
     */
    protected void getFont() {
        Log.e("word_set", "" + SpUtils.getFloat(context, "fontSize", 1.0f));
        float currentSize = SpUtils.getFloat(context, "fontSize", 1.0f);
        // Exact float equality: only a stored value identical to one of the three constants
        // changes fontSize.
        if (currentSize == Constants.fontSizePercent1) {
            fontSize = "1";
        } else if (currentSize == Constants.fontSizePercent2) {
            fontSize = "2";
        } else if (currentSize == Constants.fontSizePercent3) {
            fontSize = "3";
        }
        if (testWebView != null) {
            Log.e("fonthtml", "start33");
            // fontSize is set before posting, so the runnable reads the value chosen above.
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ActionUploadBean actionUploadBean = new ActionUploadBean();
                    ActionUploadBean.DataBean fontData = new ActionUploadBean.DataBean();
                    actionUploadBean.setCode("1");
                    fontData.setWordSize(fontSize);
                    // Font family is always sent as "1" regardless of the stored settings.
                    fontData.setFontFamily("1");
                    actionUploadBean.setData(fontData);
                    String json2 = GsonUtils.getJson(actionUploadBean);
                    LogUtils.error("fontSize==" + json2);
                    testWebView.loadUrl("" + "javascript:callback_wordsize ( " + json2 + ")");
                }
            });
        }
    }

    /**
     * Required by BaseActivity; this screen loads nothing beyond the WebView page.
     */
    @Override
    protected void getData() {

    }

    /**
     * Passes type through unchanged as isclick in callback_preferenceclick; the parameter is
     * captured by the runnable, so it must stay effectively final.
     */
    protected void preferenceClick(String type) {
        if (testWebView != null) {
            Log.e("fonthtml", "start33");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ActionUploadBean actionUploadBean = new ActionUploadBean();
                    ActionUploadBean.DataBean dataBean = new ActionUploadBean.DataBean();

                    actionUploadBean.setCode("1");
                    dataBean.setIsclick(type);
                    actionUploadBean.setData(dataBean);
                    String json2 = GsonUtils.getJson(actionUploadBean);
                    testWebView.loadUrl("" + "javascript:callback_preferenceclick(" + json2 + ")");
                }
            });
        }
    }

    /**
     * Same reply shape as preferenceClick, but sent to callback_zanclick and logged first.
     */
    protected void isClickZan(String zanType) {
        if (testWebView != null) {
            Log.e("fonthtml", "start33");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ActionUploadBean actionUploadBean = new ActionUploadBean();
                    ActionUploadBean.DataBean dataBean = new ActionUploadBean.DataBean();

                    actionUploadBean.setCode("1");
                    dataBean.setIsclick(zanType);

                    actionUploadBean.setData(dataBean);
                    String json2 = GsonUtils.getJson(actionUploadBean);
                    LogUtils.error("testZanCLick==" + json2);
                    testWebView.loadUrl("" + "javascript:callback_zanclick(" + json2 + ")");
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        // initView looks up R.id.testWebView, so this layout must contain a BridgeWebView with
        // that id.
        return R.layout.activity_test_fragment;
    }
}
