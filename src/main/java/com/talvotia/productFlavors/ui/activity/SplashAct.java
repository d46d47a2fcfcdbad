/*
 * Runs the app's launch screen. initView caches deep-link share data, seeds the local H5 resource
 * folders from assets and sizes the bottom image, while configSuccess and configError post to
 * SplashHandler so that ConfigNext or NoNet runs on the main thread. Either of those stores or
 * restores config, starts the slide animation and checks the server for newer H5 bundles. The
 * animation start requests the launch ad, whose outcome sets isGoAd, and the animation end runs
 * the privacy check, which either shows the consent dialog or moves on. The navigation methods
 * wait one second, then open AdvertAct or MainActivity according to isGoAd, forwarding the launch
 * bundle.
 */
package com.talvotia.productFlavors.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import cn.eastday.android.R;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jpush.android.api.JPushInterface;

import com.talvotia.android.app.App;
import com.talvotia.android.app.JsBean;
import com.talvotia.android.bean.AESCommRsp;
import com.talvotia.android.bean.AdResp;
import com.talvotia.android.bean.OpenShareBean;
import com.talvotia.android.bean.UserLocationRsq;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.frame.BaseSplashActivity;
import com.talvotia.android.ui.activity.AdvertAct;
import com.talvotia.android.ui.activity.CommonH5Activity;
import com.talvotia.android.ui.activity.MainActivity;
import com.talvotia.android.ui.view.GlobalToast;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.AesUtils;
import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.DeviceUtil;
import com.talvotia.android.utils.GetDeviceIdUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.HtmlQaUtils;
import com.talvotia.android.utils.HtmlServiceUtils;
import com.talvotia.android.utils.HtmlUseLocalCssUtils;
import com.talvotia.android.utils.HtmlUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NotificationsUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.productFlavors.app.ConfigUtils;
import com.talvotia.productFlavors.app.Constants;
import com.talvotia.productFlavors.app.Urls;
import com.talvotia.productFlavors.ui.view.CustomAppDialog2;
import com.talvotia.productFlavors.update.VersionManager;
import com.mob.MobSDK;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Launch activity built on BaseSplashActivity; it supplies the layout and view setup hooks and
 * receives the remote config result through configSuccess or configError.
 */
public class SplashAct extends BaseSplashActivity {

    private static String TAG = "启动页";
    /**
     * Created at field initialisation with the no-argument Handler constructor, so it binds to the
     * Looper of the thread building the activity, the main thread; network callbacks post here to
     * get their results back onto the UI thread.
     */
    private SplashHandler splashHandler = new SplashHandler();
    /**
     * Message codes used only as Message.what values in SplashHandler, so they must differ from
     * each other and from the two ad codes.
     */
    private static final int CONFIG_SUCCESS=83271;
    private static final int CONFIG_FAIL=83270;

    private ImageView splash_bottom;
    /**
     * Both names are passed to VersionManager in initView: the first gets an update file created,
     * the second is deleted.
     */
    String apkName = "eastnews+.apk";
    String oldApkName = "eastnews.apk";

    /**
     * Static, so it keeps the push registration ID that initJPush reads across instances of this
     * activity.
     */
    public static String rid;
    /**
     * Starts true and is flipped by AdYes and AdNoNet; it is read only when the delayed navigation
     * runs, so if no ad result has arrived by then the user is sent to AdvertAct.
     */
    public boolean isGoAd = true;
    private static final int AD_FAIL=20370;
    private static final int AD_SUCCESS=20371;

    /**
     * Empty until a city is resolved; the location listener callbacks treat an empty city as "not
     * located yet" and fall back to GetUserLocation.
     */
    private String mLocationCity = "",mLocationArea="";

    private LocationManager locationManager;
    private LocationListener locationListener;
    private double Longitude;
    private String  locality;
    private double Latitude;
    /**
     * While false, a resolved city is cached and location updates are stopped in
     * onLocationChanged.
     */
    public boolean isChannelSuccess=false;
    String openShareJsonValue="";

    @Override
    protected void initView() {
        // Query parameters are read only when the activity was started with a data Uri; parameters
        // that are absent come back as null and are stored in the bean as null.
        if (getIntent()!=null&&getIntent().getData()!=null){
            Uri uri=getIntent().getData();
            String url=uri.getQueryParameter("url");
            String title=uri.getQueryParameter("title");
            String newsType=uri.getQueryParameter("newsType");
            String newsUrl=uri.getQueryParameter("newsUrl");
            String videoUrl=uri.getQueryParameter("videoUrl");
            String imageUrl=uri.getQueryParameter("imageUrl");
            List<String> tempListImage = new ArrayList<>();
            // Skips both an empty value and the literal text "null", so the image list is set only
            // for a real URL; the same test guards setImageUrl below.
            if (!TextUtils.isEmpty(imageUrl)&&!imageUrl.equals("null")){
                tempListImage.add(imageUrl);
            }
            OpenShareBean openShareBean=new OpenShareBean();
            openShareBean.setUrl(url);
            openShareBean.setTitle(title);
            openShareBean.setNewsType(newsType);
            openShareBean.setNewsUrl(newsUrl);
            openShareBean.setVideoUrl(videoUrl);
            if (!TextUtils.isEmpty(imageUrl)&&!imageUrl.equals("null")){
                openShareBean.setImageUrl(tempListImage);
            }
            // The serialised bean is kept in the field and in ACache under openShareJson, where
            // getOpenShareJosn reads it back.
            openShareJsonValue = GsonUtils.getJson(openShareBean);
            openShareJson(openShareJsonValue);
            String shop_title=uri.getQueryParameter("shop_title");
            String shop_url=uri.getQueryParameter("shop_url");
            // The shop title is stored only when a shop URL is present, and it may be null if the
            // link carried no title.
            if (!TextUtils.isEmpty(shop_url)){
                SpUtils.putString(SplashAct.this,"shopUrl",shop_url);
                SpUtils.putString(SplashAct.this,"shopTitle",shop_title);
            }
        }
        VersionManager.createUpdateFile(apkName);
        VersionManager.deleteFile(oldApkName);
        splash_bottom = findViewById(R.id.splash_bottom);
        // Must run after findViewById above, because SetSplash reads the layout params of
        // splash_bottom.
        SetSplash();
        //初始化H5存放目录
        String unCompressDirQa = HtmlQaUtils.unCompressDir;
        String unCompressDirSrvice = HtmlServiceUtils.unCompressDir;
        String unCompressDirHtml = HtmlUtils.unCompressDir;
        // Each of the three H5 folders that does not exist yet is filled from its assets folder,
        // and a baseline version code and zip hash are written to SpUtils; getJsData1 later
        // compares these baselines with the server's list to decide whether to download a newer
        // bundle.
        File fileQa = new File(unCompressDirQa);
        File fileService = new File(unCompressDirSrvice);
        File fileHtml = new File(unCompressDirHtml);
        if (!fileQa.exists()){
            HtmlUseLocalCssUtils.copyFilesFromAssets(SplashAct.this, "resourceQa", HtmlQaUtils.unCompressDir);
            SpUtils.putString(SplashAct.this,"HtmlStyleQaCode", "9000035");
            SpUtils.putString(SplashAct.this,"HtmlStyleQaZipHash", "cb8684a8ad9639cf36e6144fe8f43dbb");
        }
        if (!fileService.exists()){
            HtmlUseLocalCssUtils.copyFilesFromAssets(SplashAct.this, "resourceService", HtmlServiceUtils.unCompressDir);
            SpUtils.putString(SplashAct.this,"HtmlStyleServiceCode", "922501");
            SpUtils.putString(SplashAct.this,"HtmlStyleServiceZipHash", "a48d0153a23103fe74b80cb7811b9eaf");
        }
        if (!fileHtml.exists()){
            HtmlUseLocalCssUtils.copyFilesFromAssets(SplashAct.this, "resource", HtmlUtils.unCompressDir);
            SpUtils.putString(SplashAct.this,"HtmlStyleCode", "923529");
            SpUtils.putString(SplashAct.this,"HtmlStyleZipHash", "64aadd5738499a0381f2e29829150db4");
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Window window = getWindow();
        // Replaces the window background with opaque white on every focus change, whether focus is
        // gained or lost.
        window.setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }

    @Override
    protected void configError(String msg) {
        // Only logs and posts CONFIG_FAIL; the fallback work runs in NoNet once SplashHandler
        // takes the message on the main thread.
        LogUtils.info(TAG,msg);
        Message msgFail = new Message();
        msgFail.what = CONFIG_FAIL;
        splashHandler.sendMessage(msgFail);
    }

    /**配置成功*/
    @Override
    protected void configSuccess(final String json) {
        // The config text travels in the message Bundle under the key Config, which SplashHandler
        // reads back before calling ConfigNext.
        Message msgSuccess = new Message();
        msgSuccess.what = CONFIG_SUCCESS;
        Bundle bundle = new Bundle();
        bundle.putString("Config",json);
        msgSuccess.setData(bundle);
        splashHandler.sendMessage(msgSuccess);
    }

    public void SetSplash(){
        // Width fills the screen and height keeps a fixed ratio; for a 1080 px wide screen the
        // height is 1080 × 0.26759 = 288.9972, truncated by intValue to 288.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)splash_bottom.getLayoutParams();
        layoutParams.width = App.screenWidth;
        layoutParams.height = new Double( App.screenWidth * 0.26759).intValue();
        splash_bottom.setLayoutParams(layoutParams);
    }

    private void startAnimal() {
        // Shows the image, then slides it down by half the screen height less 160 px, using
        // integer division; on a 1920 px tall screen that is 960 − 160 = 800 px.
        splash_bottom.setVisibility(View.VISIBLE);
        /**
         *  第一个参数fromXDelta:动画开始的点离当前View X坐标上的差值
         *  第二个参数toXDelta:动画结束的点离当前View X坐标上的差值
         *  第三个参数fromYDelta:动画开始的点离当前View Y坐标上的差值
         *  第四个参数toYDelta:动画结束的点离当前View Y坐标上的差值
         */
        TranslateAnimation animalMenu = new TranslateAnimation(0, 0, 0,  App.screenHeight/2 - 160);
        animalMenu.setDuration(1000);//时间到函数onAnimationEnd();
        animalMenu.setFillAfter(true);//设置动画结束后的状态是否是应用动画的状态，true表示是保持动画结束时的状态
        animalMenu.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The ad request starts together with the one-second slide, so its reply has the
                // slide time plus the one-second navigation delay to set isGoAd before the next
                // screen is chosen.
                GetAdvert();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The privacy check, and with it the navigation, waits until the slide has
                // finished.
                checkPrivacyVer();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        splash_bottom.startAnimation(animalMenu);
    }

    public void ConfigNext(String json){
        // Marks the config fetch as succeeded with "0"; NoNet writes "1" under the same key.
        ACache.get(context).put("configFail", "0");
        com.blankj.utilcode.util.LogUtils.d("ConfigUtils"," ConfigNext 配置文件:"+json);
        // Only a non-empty config is cached and applied; with an empty one the previously applied
        // config stays in effect.
        if(!TextUtils.isEmpty(json)){
            AcConfig(json);
            ConfigUtils.SetConfig(json);
        }
        AESCommRsp aesCommRsp = GsonUtils.parseJsonToBean(json, AESCommRsp.class);
        // Any exception from parsing or decrypting the data field is printed and swallowed, so the
        // launch sequence below still runs.
        try {
            AesUtils.aesDecrypt(aesCommRsp.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The animation starts before the H5 list request; that request is asynchronous, so it
        // never delays the animation.
        startAnimal();
        getJsData1();

        // The recommended-services request runs only when its URL is non-empty.
        if (!TextUtils.isEmpty(Urls.navbargetnavbarservices)){
            GetTopRecommendedService();
        }

    }
/**
 * 网络问题*/
    public void NoNet(){
        // Offline path: shows a toast, records the failure, applies the cached or bundled config,
        // and still runs the animation and H5 check. isGoAd is cleared here, but an ad reply that
        // arrives later can still set it back through AdYes.
        GlobalToast.show(context,"网络连接失败");
        LogUtils.info("启动","网络连接失败");
        ACache.get(context).put("configFail", "1");
        GetAcConfig();
        startAnimal();
        isGoAd = false;
        getJsData1();
    }
/**
 *获取本地配置 */
    public void GetAcConfig(){
        // Prefers the last config saved by AcConfig; only when none is cached does it read
        // config.txt from assets, and if that read fails initAssets returns "", which is then
        // passed to SetConfig.
        String json =  ACache.get(context).getAsString("Config");
        if(!TextUtils.isEmpty(json)){
            ConfigUtils.SetConfig(json);
        }else{
            LogUtils.info("配置文件","--静态备用--");
            json = initAssets();
            LogUtils.info("配置文件","Json:"+json);
            ConfigUtils.SetConfig(json);
        }
    }

    public String initAssets() {
        // try-with-resources closes the asset stream whether reading succeeds or throws.
        try (InputStream inputStream = getAssets().open("config.txt")) {
            return  getString(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads the stream line by line and appends a newline after every line, the last one included,
     * so "a\r\nb" becomes "a\nb\n". UTF-8 is a charset that every Java platform must support, so
     * the encoding catch is not expected to run.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


    /**
     * 配置文件本地保存
     */
    public void AcConfig(String str){
        // Saves the raw config text under Config so GetAcConfig can restore it on a launch where
        // the config request fails.
        ACache.get(context).put("Config",str);
    }

    public void openShareJson(String str){
        ACache.get(context).put("openShareJson",str);
    }


    public String getOpenShareJosn(){
        String str = ACache.get(context).getAsString("openShareJson");
        return str;
    }

/****************************************Intent数据交换******************************************************/
    private void getDataIntent(Intent intent){
        // Copies start_bundle from the intent that launched this screen onto the next screen's
        // intent, and only when it is present.
        Intent intent1 = getIntent();
        if(intent1.getBundleExtra("start_bundle")!=null){
            intent.putExtra("start_bundle",intent1.getBundleExtra("start_bundle"));
        }
    }

/****************************************获取权限******************************************************/
/**
 * getPermission*/
    private void getPermission(){
        // Requests four permissions at once; RxPermissions emits true only when every one of them
        // is granted. Each answer is recorded under Permissions, and both branches go on to
        // navigation; an exception while requesting is only logged.
        LogUtils.info("启动","getPermission");
        // 申请多个权限。
        try{
        RxPermissions rxPermission = new RxPermissions(this);

        rxPermission
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            LogUtils.info("权限","全部同意");
                            SpUtils.putString(context,"Permissions","agree");
                            ToMainActAgree();
                        } else{
                            LogUtils.info("权限","拒绝");
                            SpUtils.putString(context,"Permissions","reject");
                            ToMainActReject();
                        }
                    }
                });
        } catch (Exception e) {
            LogUtils.info("testtianqi","333333");
            LogUtils.info("权限请求异常了===");
        }
    }

    private void getNoPermission(){

        // Goes straight to the same delayed navigation used when permissions are refused.
        ToMainActReject();

    }

    public void ToMainActAgree(){
        LogUtils.info("启动","GoNext");
        // Posts the jump to a main-thread Handler with a one-second delay; isGoAd is read when the
        // Runnable runs, not when it is posted, so a late ad result still counts. The zero
        // transition avoids an animation between screens, and finish removes the splash screen
        // from the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent ;
                if(isGoAd){
                    intent = new Intent(SplashAct.this, AdvertAct.class);
                    LogUtils.info("启动","去广告");
                }else{
                    intent = new Intent(SplashAct.this, MainActivity.class);
                    LogUtils.info("启动","去Main");
                }
                getDataIntent(intent);
                startActivity(intent);
                //跳转动效
                overridePendingTransition(0, 0);
                finish();//结束启动页
            }
        },1000);// 1秒

    }

    public void ToMainActReject(){
        LogUtils.info("启动","GoNext");
        // Same body as ToMainActAgree: after one second it opens AdvertAct when isGoAd is set and
        // MainActivity otherwise, carrying over start_bundle.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent ;
                if(isGoAd){
                    intent = new Intent(SplashAct.this, AdvertAct.class);
                    LogUtils.info("启动","去广告");
                }else{
                    intent = new Intent(SplashAct.this, MainActivity.class);
                    LogUtils.info("启动","去Main");
                }
                getDataIntent(intent);
                startActivity(intent);
                //跳转动效
                overridePendingTransition(0, 0);
                finish();//结束启动页
            }
        },1000);// 1秒

    }
    /**
     *  @Description 获取静态资源列表并按需更新本地H5资源
     */
    private void getJsData1() {
        // Does nothing when the resource-list URL is empty. The OkHttp callback runs on a
        // background thread, so the work below must not touch views.
        if (TextUtils.isEmpty(Urls.STATICRESOURCELIST)) return;
        LogUtils.info(">>>读取文件2byUrl开始<<<", Urls.STATICRESOURCELIST + "");
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(Urls.STATICRESOURCELIST)
                .method("GET", null)
                .build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.info(">>>配置下载---->失败<<<", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check so that a non-200 reply can be logged
                // with its text.
                String responseStr = response.body().string();
                if (response.code() != 200) {
                    LogUtils.info(">>>配置下载<<<", ">>业务失败2<<" + responseStr);
                    return;
                }
                LogUtils.info(">>>配置下载<<<", ">>业务正常<<");
                LogUtils.info(">>---配置下载---<<", "校验|成功:" + responseStr);
                JsBean jsBean = GsonUtils.jsonToBean(responseStr, JsBean.class);
                // The raw list is cached before the null check on the parsed bean, so it is stored
                // even when parsing yields null.
                ACache.get(SplashAct.this).put("STATICRESOURCELIST", responseStr);
                if (jsBean != null) {
                    // Each of the three bundles is downloaded when the stored code is numerically
                    // lower than the server version or the stored hash differs. For example, a
                    // stored "923529" against a server "923530" triggers a download, and so does
                    // an equal version with a different hash.
                    if (jsBean.getZipUrl() != null && !TextUtils.isEmpty(jsBean.getZipUrl())) {
                        String styleCode = SpUtils.getString(SplashAct.this, "HtmlStyleCode", "");
                        String styleZipHash = SpUtils.getString(SplashAct.this, "HtmlStyleZipHash", "");
                        LogUtils.info("styleVersion==", styleCode+"==="+jsBean.getVersion());
                        if (Integer.valueOf(styleCode)<Integer.valueOf(jsBean.getVersion())||!styleZipHash.equals(jsBean.getZipHash())) {
                            // Only the main bundle URL goes through UrlTranferUtil.getFinalUrl;
                            // the service and QA bundle URLs are passed as received.
                            HtmlUtils.ReadJsFile(UrlTranferUtil.getFinalUrl(jsBean.getZipUrl()), jsBean, context);
                        }
                    }
                    if (!TextUtils.isEmpty(jsBean.getServicezipUrl())) {
                        String styleServiceCode = SpUtils.getString(SplashAct.this, "HtmlStyleServiceCode", "");
                        String styleServiceZipHash = SpUtils.getString(SplashAct.this, "HtmlStyleServiceZipHash", "");
                        LogUtils.info("styleServiceVersion==", styleServiceCode+"==="+jsBean.getServiceversion());
                        if (Integer.valueOf(styleServiceCode)<Integer.valueOf(jsBean.getServiceversion())||!styleServiceZipHash.equals(jsBean.getServicezipHash())) {
                            HtmlServiceUtils.ReadJsFile(jsBean.getServicezipUrl(), jsBean, context);
                        }
                    }
                    if (!TextUtils.isEmpty(jsBean.getQazipUrl())) {
                        String styleQaCode = SpUtils.getString(SplashAct.this, "HtmlStyleQaCode", "");
                        String styleQaZipHash = SpUtils.getString(SplashAct.this, "HtmlStyleQaZipHash", "");
                        LogUtils.info("styleQaVersion==", styleQaCode+"==="+jsBean.getQaversion());
                        if (Integer.valueOf(styleQaCode)<Integer.valueOf(jsBean.getQaversion())||!styleQaZipHash.equals(jsBean.getQazipHash())) {
                            HtmlQaUtils.ReadJsFile(jsBean.getQazipUrl(), jsBean, context);
                        }
                    }
                }
            }
        });
    }


    public void checkPrivacyVer(){
        LogUtils.info("启动","checkPrivacyVer");
        LogUtils.info("闪屏协议","-checkPrivacyVer-"+Urls.PRIVACYVER);
        // With no privacy version configured the dialog is skipped. Otherwise the showXieyi flag
        // is keyed by app version name, so after an upgrade the first-time prompt appears again;
        // when the flag is set and the server version exceeds the cached one, for example 3
        // against 2, the update prompt appears. With equal versions the app moves on only if
        // isRecommend is "open", which is also its default.
        if(Urls.PRIVACYVER!=null && !TextUtils.isEmpty(Urls.PRIVACYVER)){
            int ver = Integer.parseInt(Urls.PRIVACYVER);
            LogUtils.info("闪屏协议","网络版本参数:"+ver);
            int cache = SpUtils.getInt(context,"PrivacyVersion");
            LogUtils.info("闪屏协议","缓存版本参数:"+cache);
            boolean showXieyi = SpUtils.getBoolean(SplashAct.this,"showXieyi"+DeviceUtil.getVersionName(SplashAct.this));
            if(!showXieyi){
                proShowXieyi("服务条款和隐私保护提示");
            }else if(ver > cache){
                proShowXieyi("服务条款和隐私保护更新");
            }else{
                String isRecommend = SpUtils.getString(SplashAct.this,"isRecommend","open");
                if(isRecommend.equals("open")){
                    GoNext();
                }else{
                    proShowXieyi("服务条款和隐私保护提示");
                }

            }
        }else{
            GoNext();
        }
    }

    public void GetAdvert(){
        // With an empty ad URL no request is made and isGoAd keeps whatever value it has; both
        // failure callbacks post AD_FAIL so AdNoNet runs on the main thread.
        if (!TextUtils.isEmpty(Urls.OPENPAGE_AD)) {
            NetReqUtils.getInstance(context).ReqBaseGet(Urls.OPENPAGE_AD, "广告", new NetRespCallBack() {
                @Override
                public void onNetFailure(String str) {
                    LogUtils.info("广告12","开机广告:"+str);
                    Message failAd = new Message();
                    failAd.what = AD_FAIL;
                    splashHandler.sendMessage(failAd);
                }

                @Override
                public void onNetResponse(String json) throws IOException {
                    LogUtils.info("广告12","开机广告json:"+json);
                    Message sucAd = new Message();
                    sucAd.what = AD_SUCCESS;
                    Bundle bundle = new Bundle();
                    bundle.putString("Advert",json);
                    sucAd.setData(bundle);
                    splashHandler.sendMessage(sucAd);
                }

                @Override
                public void onResponseError(int code) {
                    LogUtils.info("广告12","开机广告发生错误:"+code);
                    Message failAd = new Message();
                    failAd.what = AD_FAIL;
                    splashHandler.sendMessage(failAd);
                }
            });
        }
    }

    /**
     * Turns on push debug mode and starts the verification SDK; when its init reports code 8000,
     * receiverMessage is stored as true. The elapsed time since start is only logged. The
     * registration ID is kept in the static rid.
     */
    public void initJPush() {
        LogUtils.info("Sdk","--JPush Sdk--");       //JPush
        //调试模式
        JPushInterface.setDebugMode(true);
        final long start = System.currentTimeMillis();
        JVerificationInterface.init(SplashAct.this,new RequestCallback<String>() {
            @Override
            public void onResult(int code, String result) {
                Log.d("MyApp", "[init] code = " + code + " result = " + result + " consists = " + (System.currentTimeMillis() - start));
                if (code==8000){//初始化成功
                    SpUtils.putBoolean(App.appContext,"receiverMessage",true);
                }
            }
        });
        JPushInterface.init(App.appContext);
        // 最多保留3条通知
        JPushInterface.setLatestNotificationNumber(App.appContext, 3);
        //获取唯一标识
        rid = JPushInterface.getRegistrationID(getApplicationContext());
        LogUtils.info("jpush_registerid2",rid);
    }

    /**
     * Builds the consent dialog. "Agree" sits in the negative-button slot and "Not now" in the
     * positive slot, and the three link handlers open the agreements in CommonH5Activity without
     * closing the dialog.
     */
    private void proShowXieyi(String title){
        new CustomAppDialog2.Builder(this)
                .setTitle(title)
                .setNegativeButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Urls.PRIVACYVER is parsed here; checkPrivacyVer opens this dialog only
                        // after it has already parsed that same value.
                        SpUtils.putInt(context,"PrivacyVersion",Integer.parseInt(Urls.PRIVACYVER));
                        SpUtils.putBoolean(SplashAct.this,"showXieyi"+DeviceUtil.getVersionName(context),true);
                        // Push and the Mob SDK are initialised only when system notifications are
                        // enabled and receiverMessage is true, which is its default when unset;
                        // failures are logged and the agreement continues.
                        if (NotificationsUtils.isNotificationEnabled(SplashAct.this)) {
                            boolean receiverMessage = SpUtils.getBoolean(SplashAct.this, "receiverMessage", true);
                            if(receiverMessage){
                                try {
                                    App.getInstance().initJPush();
                                    App.getInstance().initiMobSDK(true);
                                } catch (Exception e) {
                                    LogUtils.info("协议同意","JPush报错:"+e.toString());
                                }
                            }
                        }
                        SpUtils.putString(SplashAct.this,"isRecommend","open");
                        try {
                            // A failure to initialise the device number is ignored so that
                            // agreeing always reaches GoNext.
                            GetDeviceIdUtils.initDeviceNum(SplashAct.this.context);
                        } catch (Exception e) {
                        }
                        SpUtils.putBoolean(SplashAct.this, "receiverMessage", true);
                        GoNext();
                    }
                })
                .setPositiveButton("暂不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Declining still stores the privacy version, so no update prompt follows,
                        // but isRecommend becomes "close" and checkPrivacyVer will show the prompt
                        // again on the next launch. The device ID is emptied both in memory and in
                        // ACache.
                        SpUtils.putInt(context,"PrivacyVersion",Integer.parseInt(Urls.PRIVACYVER));
                        SpUtils.putBoolean(SplashAct.this, "receiverMessage", false);
                        SpUtils.putString(SplashAct.this,"isRecommend","close");
                        Constants.DEVICEID = "";
                        ACache.get(App.appContext).put("DEVICEID", Constants.DEVICEID);
                        GoNextReject();
                    }
                }).setuserXieyiClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the user agreement in CommonH5Activity, with the page URL taken from the
                // loaded config.
                Bundle bundle = new Bundle();
                bundle.putString("url", Urls.AGREEMENT);
                bundle.putString("title", "用户协议");
                launch(CommonH5Activity.class, bundle);
            }
        }).setprivateXieyiClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the privacy policy page from the loaded config in the same H5 screen.
                Bundle bundle = new Bundle();
                bundle.putString("url", Urls.PRIVACY);
                bundle.putString("title", "隐私协议");
                launch(CommonH5Activity.class, bundle);
            }
        }).setMobXieyiClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This link uses a fixed URL rather than one from the config.
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://www.mob.com/about/policy");
                bundle.putString("title", "Mob服务条款");
                launch(CommonH5Activity.class, bundle);
            }
        }).create().show();
    }

    /**
     * Submits the policy grant result only on the first call; the Mob key in ACache then makes
     * every later call a no-op, whatever isokk is.
     */
    public void initiMobSDK(boolean isokk){
        LogUtils.info("Mob","MobSDK");
        String cache = ACache.get(App.appContext).getAsString("Mob");
        if(TextUtils.isEmpty(cache)){
            MobSDK.submitPolicyGrantResult(isokk, null);
            ACache.get(App.appContext).put("Mob", "isAgreed");
            LogUtils.info("Mob","无了--initi");
        }else{
            LogUtils.info("Mob","有了");
        }
    }

    /**
     * Only posts the delayed navigation, so isFirstPermission is written as "true" before the next
     * screen opens.
     */
    private void GoNext(){
        ACache.get(context).getAsString("isFirstPermission");
        ToMainActReject();
        ACache.get(context).put("isFirstPermission", "true");
    }

    /**
     * Same as GoNext but goes through getNoPermission, which also ends in ToMainActReject.
     */
    private void GoNextReject(){
        ACache.get(context).getAsString("isFirstPermission");
        getNoPermission();
        ACache.get(context).put("isFirstPermission", "true");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }
    /**
     * Finishes the activity, then ends the whole process with status 0.
     */
    public void Exit(){
        finish();
        System.exit(0);
    }

    /**
     * Inner class, so it can call the activity's methods directly; it dispatches on Message.what
     * and ignores codes it does not know.
     */
    class SplashHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case CONFIG_SUCCESS:
                    Bundle bd = msg.getData();
                    String configSuc = bd.getString("Config");
                    ConfigNext(configSuc);
                    break;
                case CONFIG_FAIL:
                    NoNet();
                    break;
                case AD_SUCCESS:
                    Bundle adSuc = msg.getData();
                    String AdvertSuc = adSuc.getString("Advert");
                    AdvertNext(AdvertSuc);
                    break;
                case AD_FAIL:
                    AdNoNet();
                    break;
            }
        }


    }

    /**
     * Caches the raw ad reply, then acts only when code is 1; any other code leaves isGoAd
     * unchanged. One entry of the first group is picked by GetAdProbabilityCount, and its file
     * name is the text after the last slash, so ".../img/a.jpg" maps to Constants.STORAGE_DIR +
     * "a.jpg".
     */
    public void AdvertNext(String json){
        LogUtils.info("广告12","广告json:"+json);
        AdResp adResp = GsonUtils.fromToJson(json, AdResp.class);
        ACache.get(context).put("AdJson", json);
        if(adResp.getCode() == 1){
            if(adResp.getData().size()>0 && adResp.getData().get(0)!=null && adResp.getData().get(0).size()>0){
                int Probability = GetAdProbabilityCount(adResp.getData().get(0));
                if(adResp.getData().get(0).get(Probability) != null){
                    if(adResp.getData().get(0).get(Probability).getFileUrl()!=null ){
                        String fileUrl = adResp.getData().get(0).get(Probability).getFileUrl();
                        if(!TextUtils.isEmpty(fileUrl)){
                            LogUtils.info("广告12","地址存在");
                            LogUtils.info("广告","今天日期||"+ DateUtils.getTime2());
                            fileName= fileUrl.substring(fileUrl.lastIndexOf("/")+1);
                            adFileUrl = fileUrl;
                            String path = Constants.STORAGE_DIR+fileName;
                            LogUtils.info("广告","路径"+path);
                            ACache.get(context).put("Adpath", path);
                            File f = new File(path);
                            // The ad is shown only if its file is already on disk; otherwise a
                            // download starts and this launch goes to MainActivity, so a newly
                            // published ad can appear only on a later launch.
                            if(f.exists()){
                                LogUtils.info("广告","文件存在");
                                AdYes();
                            }else{
                                DownLoadAdver(adFileUrl);
                                AdNoNet();
                            }
                        }else{
                            LogUtils.info("广告12","地址1不存在");
                            AdNoNet();
                        }
                    }else{
                        LogUtils.info("广告12","地址2空");
                        AdNoNet();
                    }
                }else{
                    LogUtils.info("广告12","数据2不存在");
                    AdNoNet();
                }
            }else{
                LogUtils.info("广告12","数据1不存在");
                AdNoNet();
            }
        }
    }


    //获取几率
    public int GetAdProbabilityCount(List<AdResp.DataBean> list){
        // Draws a number from 0 to 999 and returns the index whose probability value is closest to
        // it. For example, with a draw of 420 and probabilities [100, 500, 340] the gaps are 320,
        // 80 and 80: index 1 wins at i = 1, then the tie at i = 2 is broken by a coin flip between
        // 1 and 2.
        Random ran = new Random();
        //包括边界 0 0-999 1000
        int  count = ran.nextInt(1000);//获取0-999之间的的随机数
        LogUtils.info("广告427","生成随机数:"+count);
        // t holds the smallest gap so far and P its index; an empty list skips the loop and
        // returns 0.
        int t = 0;
        int P=0;
        for(int i=0;i<list.size();i++){
            list.get(i).getProbability();
            int p = Math.abs(count-list.get(i).getProbability());//差距
            LogUtils.info("广告427","位置:"+i+"||随机数差距:"+p);
            //判断差距
            if(i==0) {
                t=p;
                P=i;
                LogUtils.info("广告427","最小差距初始化:"+p);
            }else{
                if(p<t){
                    t=p;
                    P=i;
                    LogUtils.info("广告427","最小差距更新:"+p);
                }else if(p==t){
                    // A tie chooses between the current best and the new index with even odds,
                    // leaving t as it is; with three tied entries the last one is chosen half the
                    // time and each earlier one a quarter.
                    List<Integer> list2 = new ArrayList<>();
                    list2.add(Integer.valueOf(P));
                    list2.add(Integer.valueOf(i));
                    int size=list2.size();
                    LogUtils.info("广告427","最小差数量:"+size);
                    boolean f = size > 0;
                    if (f) {
                        Random random = new Random();
                        P=list2.get(random.nextInt(size));
                    }
                    LogUtils.info("广告427","最小差距相等:"+t+"||随机取数:"+P);
                }
            }
        }
        LogUtils.info("广告427","[返回]位置:"+P+"||最小差距:"+t);
        return P;
    }

    /**
     * Set by AdvertNext together with fileName and passed to DownLoadAdver when the file is
     * missing.
     */
    private String adFileUrl;
    public void AdYes(){
       // Sends the delayed navigation to AdvertAct.
       isGoAd=true;
    }

    public void AdNoNet(){
       // Sends the delayed navigation to MainActivity unless AdYes runs before it.
       isGoAd = false;

    }

    private String fileName;
    private void DownLoadAdver(String url){
        // Hands the URL to NetReqUtils.download; the file name and path this launch expects come
        // from AdvertNext.
        NetReqUtils.getInstance(context).download(url);
    }


    /**根据经纬度地址获取当前的位置信息*/
    private List<Address> getAddress(Location location){
        // Returns null when the location is null or the Geocoder throws, and at most one address
        // otherwise, so callers must check for null and empty. getFromLocation blocks while it
        // looks up the address, which is why onLocationChanged calls this from a worker thread.
        List<Address> result=null;
        try{
            if(location!=null){
                Geocoder gc = new Geocoder(context, Locale.getDefault());
                result=gc.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Listens on the network provider only. The status and provider callbacks fall back to IP
     * lookup through GetUserLocation while no city is known yet.
     */
    private void getNetLocation() {
        LogUtils.info("hhh定位","-in-");
        // 获取位置服务
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // 设置位置监听器
        locationListener = new LocationListener() {

            // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                LogUtils.info("接口定位","onStatusChanged:"+provider+"status:"+status);
                if(TextUtils.isEmpty(mLocationCity)){
                    GetUserLocation();
                }
            }

            @Override
            public void onProviderEnabled(String provider) {
                LogUtils.info("接口定位","onProviderEnabled:"+provider);
                if(TextUtils.isEmpty(mLocationCity)){
                    GetUserLocation();
                }
            }

            @Override
            public void onProviderDisabled(String provider) {
                LogUtils.info("接口定位","onProviderDisabled:"+provider);
                if(TextUtils.isEmpty(mLocationCity)){
                    GetUserLocation();
                }
            }

            // 位置变化时触发
            @Override
            public void onLocationChanged(Location location) {
                // Geocoding runs on a new thread for each update, so the location fields here are
                // written off the main thread.
                new Thread(){
                    @Override
                    public void run() {
                        if (location != null){
                            LogUtils.info("hhh定位","经纬度-->"+Latitude);
                            LogUtils.info(" 频道|定位","经度:" + location.getLongitude() + "||纬度:" + location.getLatitude());
                            Latitude = location.getLatitude();
                            Longitude= location.getLongitude();
                            List<Address> addresses = getAddress(location);
                            if(addresses!=null&&addresses.size()!=0) {
                                LogUtils.info("频道|定位", "address:" + addresses.toString());
                                LogUtils.info("hhh定位","地址-->");
                                locality = addresses.get(0).getLocality();// 城市：“上海市”
                                LogUtils.info("频道|定位", "Location城市=：" + locality);
                                // A city ending in "市" has that last character removed, so "上海市"
                                // gives "上海"; any other locality clears the city.
                                if (!TextUtils.isEmpty(locality) && locality.endsWith("市")) {
                                    int index = locality.length();
                                    mLocationCity = locality.substring(0, index - 1);
                                    //获取区域/县
                                    String addressLine = addresses.get(0).getAddressLine(0);
                                    // The area is cut from index 3 of the first address line up to
                                    // and including the first "区"; for "ABCDEF区G" it is "DEF区".
                                    if(!TextUtils.isEmpty(addressLine)&&addressLine.length()>3){
                                        int subIndex = addressLine.indexOf("区");
                                        mLocationArea=addressLine.substring(3,subIndex+1);
                                        LogUtils.info("频道|定位","Area区域=："+mLocationArea);
                                    }
                                } else {
                                    mLocationCity="";
                                }
                                if (!TextUtils.isEmpty(mLocationCity)){
                                    LogUtils.info("hhh定位","mLocationCity-->"+mLocationCity);
                                    // Caches the city, and the area when known, then stops
                                    // listening, so later updates are not processed.
                                    if(!isChannelSuccess){
                                        ACache.get(context).put("LocationCity",mLocationCity);
                                        if(!TextUtils.isEmpty(mLocationArea)){
                                            ACache.get(context).put("LocationArea", mLocationArea );
                                        }
                                        stopLocation();
                                    }

                                }
                            }
                        }
                    }
                }.start();
            }
        };
        if(network){
            LogUtils.info("定位已开");
        }else {
            LogUtils.info("定位没开");
        }
        // Below API 23 location permissions are granted at install, so updates are requested
        // directly; otherwise either the fine or the coarse permission is enough.
        if (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED||ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager.PERMISSION_GRANTED) {
            // 监听地理位置变化
            LogUtils.info("定位有权限");
            // A minimum time of 0 ms and a minimum distance of 0 m ask for every update the
            // provider produces.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0F, locationListener);
            LogUtils.info("hhh定位","-getNetLocation-");
        }else{
            LogUtils.info("定位无权限");
        }

    }
    /**
     * Synchronized because it is called from the geocoding worker threads; both references are
     * nulled after removing updates, so a second call does nothing.
     */
    public synchronized void stopLocation(){
        if(locationManager!=null){
            locationManager.removeUpdates(locationListener);
            locationManager=null;
        }
        if(locationListener!=null){
            locationListener=null;
        }
    }

    /**
     * IP-based fallback that fills only the city, never the area. A successful reply stores the
     * city in the field and in ACache; any failure resets it to "", so a later provider callback
     * can try again.
     */
    public void GetUserLocation(){
        if(!TextUtils.isEmpty(Urls.USERLOCATION)){
            LogUtils.info("接口定位","ip定位");
            NetReqUtils.getInstance(context).ReqBaseGet(Urls.USERLOCATION, "接口定位", new NetRespCallBack() {
                @Override
                public void onNetFailure(String str) {
                mLocationCity = "";
                }

                @Override
                public void onNetResponse(String json) throws IOException {
                    if(!TextUtils.isEmpty(json)){
                    UserLocationRsq locationRsq = GsonUtils.fromToJson(json, UserLocationRsq.class);
                        if(locationRsq.isSuccess()){

                            mLocationCity = locationRsq.getData().getCity();
                            ACache.get(context).put("LocationCity", mLocationCity );
                        }else{
                            mLocationCity = "";
                        }
                    }
                }

                @Override
                public void onResponseError(int code) {
                    mLocationCity = "";
                }
            });
        }
    }



    //Top推荐服务
    private void GetTopRecommendedService(){
        // The raw reply is cached under TopRecommendedService; failures and error codes are
        // ignored, so a value cached earlier stays in place.
        NetReqUtils.getInstance(context).ReqBaseGet(Urls.navbargetnavbarservices, "TopRecommendedService", new NetRespCallBack() {
            @Override
            public void onNetFailure(String str) {

            }

            @Override
            public void onNetResponse(String json) throws IOException {
                LogUtils.info("Top推荐服务",json);
                ACache.get(context).put("TopRecommendedService",json);
            }

            @Override
            public void onResponseError(int code) {

            }
        });
    }

}
