/*
 * Shows a question-and-answer screen: a search bar above a WebView that loads an HTML bundle
 * unpacked on disk and talks to it through a JavaScript bridge. init finds the views and wires the
 * listeners, then loadData requests the ask-count data and configures and loads the WebView. The
 * ask-count response fills title, type, specialId and loadUrl, which keyboard search later
 * forwards. The page calls webViewApp with a JSON message whose action picks a branch: it opens a
 * detail, image, question or search screen, or answers by loading a javascript:callback_* URL
 * built from bean JSON. EventBus events reload the page, reload the local bundle or resend the
 * font size.
 */
package com.talvotia.android.ui.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.eastday.android.R;

import com.talvotia.android.Interface.SoftKeyBoardListener;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.ActionUploadBean;
import com.talvotia.android.bean.ActionUploadUserinfoBean;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.GetContentImgBean;
import com.talvotia.android.bean.GetInfoBean;
import com.talvotia.android.bean.GoAskNumBean;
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
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.frame.BaseFragment;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.ui.activity.GoAskQuestionActivity;
import com.talvotia.android.ui.activity.GoAskSearchListActivity;
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.ui.activity.WebPicAct;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.CommentUtil;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.HtmlQaUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.OneKeyLoginUtils;
import com.talvotia.android.utils.ServiceSaveUtils;
import com.talvotia.android.utils.SoftInputUtil;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.TestInterfaceUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.productFlavors.app.Constants;
import com.talvotia.productFlavors.app.Urls;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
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
 * One onClick switch handles the search button, the clear icon and the ask-question entry, because
 * all three register this fragment as their listener in setListener.
 */
public class GoAskFragmentNew extends BaseFragment implements View.OnClickListener {

    /**
     * View references are null until init runs, so code that may run earlier, such as the bridge
     * callbacks, checks webViewQa or mProgressBar2 for null first.
     */
    LinearLayout llGoAskHeadSearchBt;
    EditText etGoAskSearch;
    ImageView imgGoAskSearch;
    ImageView imgGoAskSearchDelete;
    LinearLayout llGoAskRightImg;
    ScrollWebView webViewQa;
    LinearLayout mLlNoNet;
    ProgressBar mProgressBar2;

    /**
     * Message codes for GoAskNumHanlder. SUCCESS carries the raw response under the "resp" key of
     * the message data. FAILURE makes the handler reread the cached response itself.
     */
    public static final int GOASKNUM_SUCCESS = 24205;
    public static final int GOASKNUM_FAILURE = 241255;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * results from the OkHttp callback threads are handed back to that thread through it.
     */
    private GoAskNumHanlder goAskNumHandler = new GoAskNumHanlder();
    GoAskNumBean goAskNumBean;
    /**
     * title, type, specialId and loadUrl stay null until the handler copies them from the first
     * data item. Until then a keyboard search sends null type and specialId.
     */
    public String title;
    public String type;
    public String specialId;
    public String loadUrl;
    private WebSettings webSettings;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_go_ask_new;
    }

    /**
     * Reloads whatever page the WebView currently shows, local bundle or remote URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshWebview refreshWebview){
        webViewQa.reload();
    }


    /**
     * The check uses File(dir, name), which inserts a separator, while the URL concatenates the
     * directory and name directly, so the two agree only when unCompressDir ends with a slash. If
     * index.html is missing, the current page is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshService refreshService){
        File zipFile = new File(HtmlQaUtils.unCompressDir,"index.html");
        if(zipFile.exists()){
            LogUtils.error("loadUrl1111"+zipFile.exists());
            webViewQa.loadUrl("file:///"+HtmlQaUtils.unCompressDir+"index.html");
        }else {
            LogUtils.error("loadUrl112222什么也没用啊");

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshFontSize refreshService){
        // getFont reads the stored size again and posts it to the page through callback_wordsize.
        getFont();
        SpUtils.getFloat(mContext,"fontSize",Constants.fontSizePercent2);

    }


    @Override
    protected void init() {
        // EventBus throws when the same subscriber registers twice, so the check lets init run
        // again without failing.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        llGoAskHeadSearchBt = (LinearLayout) layout.findViewById(R.id.ll_go_ask_head_search_bt);
        etGoAskSearch = (EditText) layout.findViewById(R.id.et_go_ask_search);
        imgGoAskSearch = (ImageView) layout.findViewById(R.id.img_go_ask_search);
        imgGoAskSearchDelete = (ImageView) layout.findViewById(R.id.img_go_ask_search_delete);
        llGoAskRightImg = (LinearLayout) layout.findViewById(R.id.ll_go_ask_right_img);
        webViewQa = (ScrollWebView) layout.findViewById(R.id.webview_service);
        mLlNoNet= (LinearLayout) layout.findViewById(R.id.ll_no_net);
        load_bg=layout.findViewById(R.id.load_bg);
        mProgressBar2= (ProgressBar) layout.findViewById(R.id.progressBar2);
        // The comment dialog is created once here and reused by every addcomment message from the
        // page.
        commonDailog = new CommonDailog(mContext);
        setListener();
    }

    private void setListener() {
        llGoAskHeadSearchBt.setOnClickListener(this);
        llGoAskRightImg.setOnClickListener(this);
        imgGoAskSearchDelete.setOnClickListener(this);
        imgGoAskSearch.setOnClickListener(this);


        // The cast requires the hosting context to be a BaseActivity. Hiding the keyboard only
        // clears focus from the search field and keeps its text.
        SoftKeyBoardListener.setListener((BaseActivity) mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                etGoAskSearch.clearFocus();
            }
        });

        etGoAskSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Returning true for it, even when the text
                // is empty, stops the IME from running its default action. Every other action
                // returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftInputUtil.hideSoftInputFromWindow(mActivity, etGoAskSearch);
                    // Unlike the search button, this path also puts type and specialId into the
                    // bundle, which goes under the "Message" extra.
                    if(!TextUtils.isEmpty(etGoAskSearch.getText().toString())){
                        Intent intent = new Intent();
                        intent.setClass(mContext, GoAskSearchListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("searchContent", etGoAskSearch.getText().toString());
                        bundle.putString("type", type);
                        bundle.putString("specialId", specialId);
                        LogUtils.error("specialId1111===="+specialId);
                        intent.putExtra("Message", bundle);
                        mContext.startActivity(intent);
                    }else{
                        ZgToast.showZgToast("请输入搜索内容");
                    }
                    return true;
                } else {
                    return false;
                }
            }

        });

        etGoAskSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the clear icon's space in the layout, so the
                // field does not shift as the user starts or finishes typing.
                if (s.length() > 0) {
                    imgGoAskSearchDelete.setVisibility(View.VISIBLE);
                } else {
                    imgGoAskSearchDelete.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    @Override
    protected void loadData() {
        // The ask-count request is asynchronous, so the WebView starts loading before title, type
        // and specialId are known.
        getGoAskNum();
        initWebview();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_go_ask_head_search_bt:
                // The double-click guard covers the search and ask entries but not the clear icon,
                // so clearing always works.
                if (NoDoubleClickUtils.isDoubleClick2()) {
                    return;
                }
                // This path sends only searchContent, without type or specialId, unlike the IME
                // search path.
                if (!TextUtils.isEmpty(etGoAskSearch.getText().toString())) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, GoAskSearchListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("searchContent", etGoAskSearch.getText().toString());
                    intent.putExtra("Message", bundle);
                    mContext.startActivity(intent);
                } else {
                    ZgToast.showZgToast("请输入搜索内容");
                }
                break;
            case R.id.img_go_ask_search_delete:
                etGoAskSearch.setText("");
                break;
            case R.id.ll_go_ask_right_img:
                if (NoDoubleClickUtils.isDoubleClick2()) {
                    return;
                }
                // An empty stored token counts as logged out. One-key login starts instead of the
                // question screen, and the user must tap again after logging in.
                if (TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
                    OneKeyLoginUtils.oneKeyLogin(mContext);
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mContext, GoAskQuestionActivity.class);
                mContext.startActivity(intent);
                break;
        }

    }

    private void initWebview() {
        webSettings = webViewQa.getSettings();
        //让WebView能够执行javaScript
        webSettings.setJavaScriptEnabled(true);
        // Removes the searchBoxJavaBridge_ interface object before this fragment is exposed as
        // "android". After that, page script can reach only the methods marked
        // @JavascriptInterface, here webViewApp.
        webViewQa.removeJavascriptInterface("searchBoxJavaBridge_");
        String ua = webSettings.getUserAgentString();
        // Appends a fixed suffix to the default user agent, so every request from this WebView
        // carries it.
        webSettings.setUserAgentString(ua + "/eastplus");
        webViewQa.addJavascriptInterface(this, "android");
        //允许file协议页面跨域访问
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webViewQa.setVerticalScrollBarEnabled(false);  //垂直不显示
        webViewQa.setHorizontalScrollBarEnabled(false);//水平不显示
        webViewQa.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);  //DOM Storage
        webSettings.setAppCacheEnabled(true);
        webSettings.setSavePassword(false);    //不保存密码
        webSettings.setSaveFormData(false);    //不保存表单数据
        webSettings.setUseWideViewPort(true);
        // A text zoom of 100 ignores the system font scale, so text size reaches the page only
        // through callback_wordsize.
        webSettings.setTextZoom(100);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, compatibility mode lets an HTTPS page load some HTTP
            // subresources rather than blocking all mixed content.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // On API 24 and later, each call clears the WebView cache, disk files included, so the
        // bundle and its resources are fetched or read fresh.
        if (Build.VERSION.SDK_INT >= 24) {//7.0的执行这里
            Log.e("清", "111");
            webViewQa.clearCache(true);
            Log.e("清", "222");
        }

        webViewQa.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                LogUtils.info("webview进度" + newProgress);
                Log.e("webview进度", newProgress + "==");
                // load_bg and the progress bar are hidden only once loading reaches 100. A page
                // that never completes keeps the loading background shown.
                if (newProgress >= 100 && mProgressBar2 != null) {
                    load_bg.setVisibility(View.GONE);
                    mProgressBar2.setVisibility(View.GONE);
                }

            }
        });
        LogUtils.info("loadUrl", "");
        // The client is set before loadUrl, so font interception and error handling already apply
        // to the first load.
        webViewQa.setWebViewClient(new MyWebViewClient(webViewQa));
        // Same lookup as the RefreshService handler. If the unpacked bundle is absent, nothing is
        // loaded and the WebView stays blank.
        File zipFile = new File(HtmlQaUtils.unCompressDir,"index.html");
        if(zipFile.exists()){
            LogUtils.error("loadUrl1111"+zipFile.exists());
            webViewQa.loadUrl("file:///"+HtmlQaUtils.unCompressDir+"index.html");
        }else {
            LogUtils.error("loadUrl112222什么也没用啊");

        }
    }

    private void zgloadurl() {
        // Probes the URL with a GET on a worker thread, with 5000 ms connect and read timeouts.
        // The status is only logged, and it stays 404 if the request throws. The page is loaded
        // afterwards whatever the status.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = 404;
                try {
                    HttpParams httpParams = new BasicHttpParams();
                    HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
                    HttpConnectionParams.setSoTimeout(httpParams, 5000);
                    HttpClient client = new DefaultHttpClient(httpParams);
                    HttpGet httpGet = new HttpGet(UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));
                    httpGet.addHeader("Accept", "*/*");
                    httpGet.addHeader("Charset", "utf-8");
                    HttpResponse response = client.execute(httpGet);
                    status = response.getStatusLine().getStatusCode();
                    LogUtils.info("H5自定义", status + "");
                } catch (Exception e) {
                    LogUtils.info("H5自定义Exception", e.getMessage());
                }
                LogUtils.info("loadUrl状态=" + status);
                webViewQa.loadUrl(UrlTranferUtil.getFinalUrl(baseListBean.getUrl()));
            }
        }).start();
    }

    @JavascriptInterface
    public void webViewApp(final String message) {
        LogUtils.info("webViewApp", message);
        final GetInfoBean getInfoBean = GsonUtils.parseJsonToBean(message, GetInfoBean.class);
        // For singin, only the logged-out case does anything: it starts one-key login. A logged-in
        // user gets no reply.
        if (getInfoBean.getAction().equals("singin")) {
            LogUtils.info("webViewAppsingin", message);
            final GetInfoBean.ContentBean content = getInfoBean.getContent();
            if (TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
                OneKeyLoginUtils.oneKeyLogin(mContext);
                return;
            }
        } else if (getInfoBean.getAction().equals("getwordsize")) {//getwordsize
            LogUtils.info("webViewAppgetwordsize", message);
            final GetInfoBean.ContentBean content = getInfoBean.getContent();
            getFont();
        } else if (getInfoBean.getAction().equals("getuserinfo")) {//getuserinfo
            LogUtils.info("webViewAppgetuserinfo", message);
            callGetUserInfo();

        } else if (getInfoBean.getAction().equals("getinfo")) {//getinfo
            LogUtils.info("webViewAppgetinfo", message);
            final GetInfoBean.ContentBean content = getInfoBean.getContent();
        } else if (getInfoBean.getAction().equals("waplink")) {//waplink
            LogUtils.info("webViewAppwaplink", message);
            final GetInfoBean.ContentBean content1 = getInfoBean.getContent();
            BaseListBean baseListBean = new BaseListBean();
            if (!TextUtils.isEmpty(content1.getTitle())) {
                baseListBean.setTitle(content1.getTitle());
            }
            if (!TextUtils.isEmpty(content1.getNewsUrl())) {
                baseListBean.setNewsUrl(content1.getNewsUrl());
            }
            // An empty newsType becomes 0. A non-numeric value makes Integer.valueOf throw
            // NumberFormatException on the bridge thread, and no screen opens. The same applies to
            // videoSize.
            if (!TextUtils.isEmpty(content1.getNewsType())) {
                baseListBean.setNewsType(Integer.valueOf(content1.getNewsType()));
            } else {
                baseListBean.setNewsType(0);
            }
            if (!TextUtils.isEmpty(content1.getUrl())) {
                baseListBean.setUrl(content1.getUrl());
            }
            if (!TextUtils.isEmpty(content1.getTime())) {
                baseListBean.setPublishTime(content1.getTime());
            }
            if (content1.getImageUrl() != null && content1.getImageUrl().size() > 0) {
                baseListBean.setImgUrl(content1.getImageUrl());
            }
            if (!TextUtils.isEmpty(content1.getVideoUrl())) {
                baseListBean.setVideoUrl(content1.getVideoUrl());
            }
            if (!TextUtils.isEmpty(content1.getVideoDuration())) {
                baseListBean.setDuration(content1.getVideoDuration());
            }
            if (!TextUtils.isEmpty(content1.getVideoSize())) {
                baseListBean.setVideoSize(Integer.valueOf(content1.getVideoSize()));
            }
            // The single tags string becomes a one-element list. For example, "a,b" becomes
            // ["a,b"] and is not split.
            if (!TextUtils.isEmpty(content1.getTags())) {
                List<String> tags = new ArrayList<>();
                tags.add(content1.getTags());
                baseListBean.setTags(tags);
            }
            if (!TextUtils.isEmpty(content1.getPoster())) {
                baseListBean.setPoster(content1.getPoster());
            }
            if (!TextUtils.isEmpty(content1.getShareUrl())) {
                baseListBean.setShareurl(content1.getShareUrl());
            }
            baseListBean.setOuterUrl(content1.isOuterUrl());

            // The used service is saved before the double-click check, so it is recorded even when
            // a quick second tap skips the navigation.
            if (content1.getService_data() != null && content1.getService_data().getId() != 0) {
                ServiceSaveUtils.saveUsedService(mContext, content1.getService_data().getId(), content1.getService_data().getUrl(), content1.getService_data().getIcon(), content1.getService_data().getName());
            }

            if (NoDoubleClickUtils.isDoubleClick2()) {
                return;
            }
            // newsType 0, including the empty default, opens ActivityAndServiceDetail. Any other
            // value opens NewsDetailActivity. Both get the bean under "baseListBean".
            if (baseListBean.getNewsType() == 0) {
                Intent intent = new Intent(mContext, ActivityAndServiceDetail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("baseListBean", baseListBean);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("baseListBean", baseListBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }

        } else if (getInfoBean.getAction().equals("getcontentimg")) {//getcontentimg
            LogUtils.info("webViewAppgetcontentimg1==", message);
            // The content object is serialized to JSON again so that startPicAct can parse it as
            // GetContentImgBean.
            startPicAct(GsonUtils.getJson(getInfoBean.getContent()));
        } else if (getInfoBean.getAction().equals("blockchain")) {//blockchain
            LogUtils.info("webViewAppblcokchain", message);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // blockchain needs the baseListBean field to be set. When it is null, the
                    // message is dropped without showing anything.
                    if (baseListBean == null) {
                        return;
                    }
                    baseListBean.setBlockChain(UrlTranferUtil.getFinalUrl(getInfoBean.getContent().getImg()));
                    sharePopBlockLink = new SharePopBlockLink();
                    sharePopBlockLink.showPopwindow(mContext, baseListBean);
                }
            });
        } else if (getInfoBean.getAction().equals("showmsgbox")) {//showmsgbox
            LogUtils.info("webViewAppshowmsgbox", message);
            final GetInfoBean.ContentBean content = getInfoBean.getContent();
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is built on the UI thread because dialogs must be shown from
                    // there.
                    showXieyi(content.getUrl());
                }
            });
        } else if (getInfoBean.getAction().equals("addcomment")) {//addcomment
            LogUtils.info("webViewAppaddcomment", message);
            final GetInfoBean.ContentBean content = getInfoBean.getContent();
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each addcomment message replaces the previous send listener on the shared
                    // dialog. The token is checked when the user sends, not when the dialog opens.
                    commonDailog.setOnSendListener(new CommonDailog.OnSendListener() {
                        @Override
                        public void sendComment(final String content) {
                            if (TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
                                commonDailog.dismiss();
                                OneKeyLoginUtils.oneKeyLogin(mContext);

                                return;
                            }
                            // The comment goes to the newsUrl and title of the baseListBean field,
                            // not to anything in the message content.
                            CommentUtil.commitComment(mContext, baseListBean.getNewsUrl(), content, baseListBean.getTitle());
                        }
                    });
                    commonDailog.show();
                }
            });
        } else if (getInfoBean.getAction().equals("preferenceclick")) {//preferenceclick
            LogUtils.info("webViewApppreferenceclick", message);
            final GetInfoBean.ContentBean content = getInfoBean.getContent();
            // Needs a baseListBean with a preferenceId that parses as a long, plus a stored token.
            // Without a preferenceId the message is ignored, and without a token login starts.
            if (baseListBean != null && !TextUtils.isEmpty(baseListBean.getPreferenceId())) {
                if (!TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
                    // An existing like is reported as 0 and a missing one as 1. For example, a
                    // stored like sends callback_preferenceclick with isclick "0" and posts
                    // NewsRefreshLikeHeadWebView(0, id).
                    if (AddLikeUtil.queryLike(Long.parseLong(baseListBean.getPreferenceId()))) {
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
        } else if (getInfoBean.getAction().equals("preferencejson")) {//preferencejson
            LogUtils.info("webViewApppreferencejson", message);
            final GetInfoBean.ContentBean content = getInfoBean.getContent();
        } else if (getInfoBean.getAction().equals("zanclick")) {//zanclick
            LogUtils.info("webViewAppzanclick", message);
            final GetInfoBean.ContentBean content = getInfoBean.getContent();
            if (baseListBean == null) {
                return;
            }
            // The zanDetail field is refreshed from the database on the bridge thread. Only the
            // event post moves to the UI thread.
            zanDetail = ZanDetailDaoUtil.queryZanDetail(baseListBean.getNewsUrl());
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new RefreshZanInnerStatusEvent(baseListBean.getNewsUrl(), 2));
                }
            });
        } else if (getInfoBean.getAction().equals("questionlink")) {//questionlink
            // Switches the outer page with SwitchPageEvent(3). There is no login or double-click
            // check here.
            EventBus.getDefault().post(new SwitchPageEvent(3));
        } else if (getInfoBean.getAction().equals("goaskquestionview")) {//goaskquestionview
            // Same rules as the ask-question button: a double-click guard, then a token check that
            // starts login instead of opening the question screen.
            if (NoDoubleClickUtils.isDoubleClick2()) {
                return;
            }
            if (TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
                OneKeyLoginUtils.oneKeyLogin(mContext);
                return;
            }
            Intent intent = new Intent();
            intent.setClass(mContext, GoAskQuestionActivity.class);
            mContext.startActivity(intent);
        }
    }

    private void startPicAct(String s) {

        String[] imgs;
        GetContentImgBean getContentImgBean = GsonUtils.jsonToBean(s, GetContentImgBean.class);
        // The list is copied only when it is non-empty and its first item is non-empty. Otherwise
        // an empty array is sent. For example, imgList ["a","b"] with index 1 sends a two-item
        // array and "index" "1".
        if (getContentImgBean.getImgList().size() > 0 && !TextUtils.isEmpty(getContentImgBean.getImgList().get(0))) {
            imgs = new String[getContentImgBean.getImgList().size()];
            getContentImgBean.getImgList().toArray(imgs);
        } else {
            imgs = new String[]{};
        }
        Bundle bundle = new Bundle();
        bundle.putStringArray("imagelist", imgs);
        bundle.putString("index", getContentImgBean.getIndex() + "");
        Intent intent = new Intent(mContext, WebPicAct.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Holds the last computed level, "1", "2" or "3". When the stored float matches none of the
     * three constants, the previous value is kept, "2" at first.
     */
    String fontSize = "2";

    /**
     * 获取字体大小
     */
    protected void getFont() {
        Log.e("word_set", SpUtils.getFloat(mContext, "fontSize", 2) + "");
        // The float is compared with ==, so only a stored value exactly equal to one of the
        // constants changes the level.
        float word_set = SpUtils.getFloat(mContext, "fontSize", 2);
        if (word_set == Constants.fontSizePercent1) {
            fontSize = "1";
        } else if (word_set == Constants.fontSizePercent2) {
            fontSize = "2";
        } else if (word_set == Constants.fontSizePercent3) {
            fontSize = "3";
        }

        if (webViewQa != null) {
            Log.e("fonthtml", "start33");
            // Posted to App.mainHandler because getFont is also called from the bridge thread, and
            // WebView calls must run on the main thread.
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ActionUploadBean actionUploadBean = new ActionUploadBean();
                    ActionUploadBean.DataBean dataBean = new ActionUploadBean.DataBean();
                    actionUploadBean.setCode("1");
                    dataBean.setWordSize(fontSize);
                    dataBean.setFontFamily("1");
                    actionUploadBean.setData(dataBean);
                    String gsonString = GsonUtils.getJson(actionUploadBean);
                    LogUtils.error("fontSize==" + gsonString);
                    // Evaluates callback_wordsize in the page with the JSON as an object literal
                    // argument: code "1", wordSize set to the level, and fontFamily "1".
                    webViewQa.loadUrl("javascript:callback_wordsize ( " + gsonString + ")");
                }
            });


        }
    }

    /**
     * 点赞状态 0表示没点，1点了
     */

    protected void preferenceClick(final String type) {

        // Sends the like state from preferenceclick to callback_preferenceclick on the main
        // thread, with code "1" and isclick set to the given type.
        if (webViewQa != null) {
            Log.e("fonthtml", "start33");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ActionUploadBean actionUploadBean = new ActionUploadBean();
                    ActionUploadBean.DataBean dataBean = new ActionUploadBean.DataBean();
                    actionUploadBean.setCode("1");
                    dataBean.setIsclick(type);
                    actionUploadBean.setData(dataBean);
                    String gsonString = GsonUtils.getJson(actionUploadBean);
                    webViewQa.loadUrl("javascript:callback_preferenceclick(" + gsonString + ")");
                }
            });


        }
    }

    /**
     * 点赞状态 0表示没点，1点了
     */
    protected void isClickZan(final String zanType) {

        // Builds the same payload shape as preferenceClick, with code "1" and isclick, but calls
        // callback_zanclick.
        if (webViewQa != null) {
            Log.e("fonthtml", "start33");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ActionUploadBean actionUploadBean = new ActionUploadBean();
                    ActionUploadBean.DataBean dataBean = new ActionUploadBean.DataBean();
                    actionUploadBean.setCode("1");
                    dataBean.setIsclick(zanType);
                    actionUploadBean.setData(dataBean);
                    String gsonString = GsonUtils.getJson(actionUploadBean);
                    webViewQa.loadUrl("javascript:callback_zanclick  ( " + gsonString + ")");
                }
            });


        }
    }

    /**
     * 获取用户信息
     */

    protected void callGetUserInfo() {

        if (webViewQa != null) {
            Log.e("fonthtml", "start33");
            App.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Profile data is answered only while the WebView shows a file: page, so a
                    // remote page loaded into the same WebView gets no reply at all.
                    String pageUrl = webViewQa.getUrl();
                    if (pageUrl == null || !pageUrl.startsWith("file:")) {
                        return;
                    }
                    // Logged-in users get their profile, token and third-party binding names from
                    // preferences. Logged-out users get a payload whose data holds only the device
                    // id.
                    if (!TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
                        ActionUploadUserinfoBean actionUploadBean = new ActionUploadUserinfoBean();
                        actionUploadBean.setCode("1");
                        ActionUploadUserinfoBean.DataBean dataBean = new ActionUploadUserinfoBean.DataBean();
                        dataBean.setMobile(SpUtils.getString(mContext, "mobile", ""));
                        dataBean.setHasQuestion(SpUtils.getBoolean(mContext, "hasQuestion", false));
                        dataBean.setDeviceId(Constants.DEVICEID);
                        dataBean.setRealAuth(SpUtils.getBoolean(mContext, "realauth", false));
                        dataBean.setPortrait(SpUtils.getString(mContext, "portrait", ""));
                        dataBean.setToken(SpUtils.getString(mContext, "token", ""));
                        dataBean.setNickName(SpUtils.getString(mContext, "nickName", ""));
                        dataBean.setGender(SpUtils.getString(mContext, "gender", ""));
                        ActionUploadUserinfoBean.DataBean.ThirdBindInfoBean thirdBindInfoBean = new ActionUploadUserinfoBean.DataBean.ThirdBindInfoBean();
                        thirdBindInfoBean.setQq(SpUtils.getString(mContext, "qqName", ""));
                        thirdBindInfoBean.setWechat(SpUtils.getString(mContext, "wechatName", ""));
                        thirdBindInfoBean.setWeibo(SpUtils.getString(mContext, "sinaName", ""));
                        dataBean.setThirdBindInfo(thirdBindInfoBean);
                        actionUploadBean.setData(dataBean);
                        String gsonString = GsonUtils.getJson(actionUploadBean);
                        webViewQa.loadUrl("javascript:callback_getuserinfo  ( " + gsonString + ")");
                    } else {
                        ActionUploadUserinfoBean actionUploadBean = new ActionUploadUserinfoBean();
                        actionUploadBean.setCode("1");
                        ActionUploadUserinfoBean.DataBean dataBean = new ActionUploadUserinfoBean.DataBean();
                        dataBean.setDeviceId(Constants.DEVICEID);
                        actionUploadBean.setData(dataBean);
                        String gsonString = GsonUtils.getJson(actionUploadBean);
                        Log.e("testaction9933==", gsonString);
                        webViewQa.loadUrl("javascript:callback_getuserinfo  ( " + gsonString + ")");
                    }
                }
            });


        }
    }

    /**
     * Shared with the bridge branches: commonDailog is reused by addcomment, and baseListBean is
     * read by blockchain, addcomment, preferenceclick and zanclick.
     */
    CommonDailog commonDailog;
    SharePopBlockLink sharePopBlockLink;
    BaseListBean baseListBean;
    ZanDetail zanDetail;
    /**
     * The full-screen loading cover found in init. The chrome client hides it at 100 percent
     * progress.
     */
    View load_bg;


    /**
     * Must be called on the UI thread, as the showmsgbox branch does, because it creates and shows
     * a dialog.
     */
    private void showXieyi(String xieyiurl) {
        CustomXieyiDialog.Builder builder = new CustomXieyiDialog.Builder(mContext, xieyiurl);
        builder.create().show();
    }

    /**
     * Extends the jsbridge client, and each override calls super first so the bridge's own URL and
     * page handling still run.
     */
    private class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(ScrollWebView webView) {
            super(webView);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtils.info("onReceivedError1", description);
            LogUtils.info("onReceivedError1", errorCode + "");
            if (mProgressBar2 != null) {
                mProgressBar2.setVisibility(View.GONE);
            }
            // From Android M on, the request-based overload below handles errors, so this legacy
            // callback stops after hiding the progress bar to avoid handling the same error twice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            LogUtils.info("onReceivedError1", description);
            LogUtils.info("onReceivedError1", errorCode + "");
            // The no-network layout is shown for every error code except unsupported scheme,
            // connect failure and unknown. For example, ERROR_HOST_LOOKUP shows it, but
            // ERROR_CONNECT does not.
            if (errorCode != WebViewClient.ERROR_UNSUPPORTED_SCHEME && errorCode != WebViewClient.ERROR_CONNECT && errorCode != WebViewClient.ERROR_UNKNOWN) {
                if (mLlNoNet != null && mLlNoNet.getVisibility() != View.VISIBLE) {
                    mLlNoNet.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtils.info("onReceivedError2", error.getDescription().toString());
            LogUtils.info("onReceivedError2", error.getErrorCode() + "");
            if (mProgressBar2 != null) {
                mProgressBar2.setVisibility(View.GONE);
            }
            LogUtils.info("onReceivedError2", error.getDescription().toString());
            LogUtils.info("onReceivedError2", error.getErrorCode() + "");
            if (error.getErrorCode() != WebViewClient.ERROR_UNSUPPORTED_SCHEME && error.getErrorCode() != WebViewClient.ERROR_CONNECT && error.getErrorCode() != WebViewClient.ERROR_UNKNOWN) {
                if (mLlNoNet != null && mLlNoNet.getVisibility() != View.VISIBLE) {
                    mLlNoNet.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // The jsbridge response is kept as the fallback. It is returned for every URL except
            // the two font names, and also when reading a font asset fails.
            WebResourceResponse resourceResponse = super.shouldInterceptRequest(view, url);
            LogUtils.info("loadinterceptrequest", url);
            // The name is matched with contains and in either extension case, so a font URL with a
            // path or query string still matches. The bold font is checked before the default one.
            if (url != null && (url.contains("black_font_bold.TTF")||url.contains("black_font_bold.ttf"))) {
                LogUtils.info("字体 request", url);
                InputStream stream;
                WebResourceResponse response = null;
                try {
                    stream = mContext.getAssets().open("font/black_font_bold.TTF");
                    // Serves the bundled font from assets/font under the font MIME type, so the
                    // page needs no network access to get it.
                    response = new WebResourceResponse("application/x-font-ttf", "UTF8", stream);
                    return response;
                } catch (IOException e) {
                    LogUtils.info("字体 request", e.getMessage());
                    e.printStackTrace();
                }
            } else if (url!=null&&(url.contains("black_font_default.TTF")||url.contains("black_font_default.ttf"))) {

                LogUtils.info("字体 request", url);
                InputStream stream;
                WebResourceResponse response = null;
                try {
                    stream = mContext.getAssets().open("font/black_font_default.TTF");
                    response = new WebResourceResponse("application/x-font-ttf", "UTF8", stream);
                    return response;
                } catch (IOException e) {
                    LogUtils.info("字体 request", e.getMessage());
                    e.printStackTrace();
                }

            }
            return resourceResponse;

        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A successful finish hides the no-network layout again, so reloading after an error
            // clears it.
            if (mLlNoNet != null && mLlNoNet.getVisibility() != View.GONE) {
                mLlNoNet.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on the Looper that goAskNumHandler was created on, and copies the first data item into
     * the title, specialId, type and loadUrl fields.
     */
    class GoAskNumHanlder extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GOASKNUM_SUCCESS:
                    // For example, a resp whose data list starts with an item of type 2 sets type
                    // to the string "2". An empty list leaves the fields unchanged.
                    String goAsknum = msg.getData().getString("resp");
                    LogUtils.error("[[问答数目-->Handler]]--获取到参数-->" + goAsknum);
                    goAskNumBean = GsonUtils.json2b(goAsknum, GoAskNumBean.class);
                    if (goAskNumBean != null && goAskNumBean.getData() != null && goAskNumBean.getData().size() > 0) {
                        title = goAskNumBean.getData().get(0).getTitle();
                        specialId = goAskNumBean.getData().get(0).getSpecialId();
                        type = "" + goAskNumBean.getData().get(0).getType();
                        loadUrl = goAskNumBean.getData().get(0).getUrl();
                    }
                    break;
                case GOASKNUM_FAILURE:
                    // 从缓存中读取上次成功的结果
                    goAskNumBean = null;
                    // The failure message carries no data, so the last successful response is read
                    // from ACache under the request URL key.
                    String goAsknum1 = ACache.get(mContext).getAsString(Urls.GETGOASKNUM);
                    goAskNumBean = GsonUtils.json2b(goAsknum1, GoAskNumBean.class);
                    if (goAskNumBean.getData() == null || goAskNumBean.getData().size() <= 0) {
                        LogUtils.error("specialId000000====" + specialId);
                    } else {
                        title = goAskNumBean.getData().get(0).getTitle();
                        specialId = goAskNumBean.getData().get(0).getSpecialId();
                        type = "" + goAskNumBean.getData().get(0).getType();
                        loadUrl = goAskNumBean.getData().get(0).getUrl();
                    }
                    break;
            }
        }

    }

    /**
     * 问答数目
     */
    private void getGoAskNum() {
        // OkHttp invokes both callbacks on a background thread, so results reach the fields
        // through goAskNumHandler rather than being applied here directly.
        NetReqUtils.getInstance(mContext).ReqGetAsynParams(Urls.GETGOASKNUM, null, false, "goasknum", new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.error("[[问答数目接口]]--请求失败-->");
                // On network failure, the cache message is sent only when a cached response
                // exists. Otherwise nothing is posted, and the fields stay null.
                if (!TextUtils.isEmpty(ACache.get(mContext).getAsString(Urls.GETGOASKNUM))) {
                    LogUtils.error("[[问答数目接口]]--请求成功2-->");
                    Bundle bundle = new Bundle();
                    String goAskNum = ACache.get(mContext).getAsString(Urls.GETGOASKNUM);
                    bundle.putString("resp", goAskNum);
                    Message msg = new Message();
                    msg.what = GOASKNUM_FAILURE;
                    goAskNumHandler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body can be read only once, so the string is kept for both parsing
                // and caching.
                String string = response.body().string();
                LogUtils.error("region接口成功-->===" + string);

                goAskNumBean = GsonUtils.json2b(string, GoAskNumBean.class);
                // A response counts as good only if it parses and has at least one data item. Only
                // then is it cached for later failures, overwriting the previous entry.
                if (goAskNumBean != null && goAskNumBean.getData() != null && goAskNumBean.getData().size() > 0) {
                    ACache.get(mContext).put(Urls.GETGOASKNUM, string);
                    LogUtils.error("[[问答数目接口]]--请求成功2-->");
                    Message msg = new Message();
                    msg.what = GOASKNUM_SUCCESS;
                    Bundle bundle = new Bundle();
                    bundle.putString("resp", string);
                    msg.setData(bundle);
                    goAskNumHandler.sendMessage(msg);
                } else {
                    LogUtils.error("[[问答数目接口]]--请求失败-->" + string);
                    // A response without data is treated like a network failure and falls back to
                    // the cached copy when one exists.
                    if (!TextUtils.isEmpty(ACache.get(mContext).getAsString(Urls.GETGOASKNUM))) {
                        LogUtils.error("[[问答数目接口]]--请求成功2-->");
                        Bundle bundle = new Bundle();
                        String goAskNum = ACache.get(mContext).getAsString(Urls.GETGOASKNUM);
                        bundle.putString("resp", goAskNum);
                        Message msg = new Message();
                        msg.what = GOASKNUM_FAILURE;
                        goAskNumHandler.sendMessage(msg);
                    }
                }


            }
        });

    }

    @Override
    protected String getFragmentName() {
        // Returns null, so no name is given for this fragment.
        return null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only logs the fragment id. The EventBus registration made in init stays in place when
        // the fragment stops.
        LogUtils.error("FragmentonStop==" + getId());

    }

}
