/*
 * Holds app-wide constants and mutable globals as static fields: preference keys, font scale
 * factors, login-type codes, bundled resource version and hash strings, and runtime fields such as
 * the token and device IDs that start empty. STORAGE_DIR is computed when the class initializes,
 * from App.getInstance(), so Constants must not be touched before that instance exists. If
 * getInstance() returns null there, the initializer throws and the class cannot load.
 */
package com.talvotia.productFlavors.app;

import android.graphics.Bitmap;

import com.talvotia.android.app.App;

/**
 * 系统静态数据
 */
public class Constants {

    // ***************************appId*****************************

    /**
     * APP当前的ID
     */
    public static final String APPID = "YOUR_APP_ID";

    /**
     * APP根目录路径
     */
    public static final String STORAGE_DIR = App.getInstance().getFilesDir().getAbsolutePath() + "/";

    public static final String TAG = "NEWS_APP";

    public static final String SERVICELOCATION = "serviceLocation";

    public static final int WEBVIEWLOADPROGRESS = 70;

    public static final int LOADTIME = 1500;

    public static final String KEY_IsRecommend = "isRecommend";

    public static final String KEY_ShowXieyi = "showXieyi";

    // 是否播放开机广告的key值
    public static final String KEY_SHOW_AD = "showAdvert";

    // 是否第一次使用app
    public static final String KEY_FIRST_APP = "firstApp";

    public static final String KEY_PrivacyVersion = "PrivacyVersion";


    public static String uaVersion = "3";

    /**
     * VERSIONCODE through DEVICE_MAC are non-final and start as 0 or empty strings, so code that
     * reads them must handle those defaults until they are assigned.
     */
    public static int VERSIONCODE = 0;// 版本号

    public static String SERIAL = "";

    public static String VERSION = "";

    public static String TIME = "";

    public static String TOKEN = "";

    public static String DEVICEID = "";

    public static String DEVICE_UUID = "";

    //设备mac地址
    public static String DEVICE_MAC = "";

    // ***************************登录方式*****************************

    public static String WECHAT_LOGIN = "1";

    /**
     * The login types are the string codes "1" to "3" and, unlike the keys around them, they are
     * not final.
     */
    public static String QQ_LOGIN = "2";

    public static String SINA_LOGIN = "3";

    public static final String DAYANDNIGHT = "dayandnight";

    public static final String origintype = "origintype";

    public static final String KEY_ReceiverMessage = "receiverMessage";


    public static final String FONTSTYLE = "fontStyle";


    /**
     * 当前账号是否已经激活
     */
    public static final String ISACTIVATE = "isActivate";

    /**
     * 字体的大小
     */
    public static final String FONTSIZE = "fontSize";

    /**
     * Three scale factors in increasing order, with 1f as the middle value between 0.85f and 1.2f.
     */
    public static float fontSizePercent1 = 0.85f;

    public static float fontSizePercent2 = 1f;

    public static float fontSizePercent3 = 1.2f;


    public static final int ACTIVITY_SUCCESS = 24203;

    public static final int ACTIVITY_FAILURE = 241253;

    public static final String BASELISTBEAN = "baseListBean";

    public static final String ACTIVITYLOCATION = "activityLocation";

    /**
     * Has no initializer, so it starts as false.
     */
    public static boolean isEnableJump;


    public static final String FeedReportSign = "YOUR_FEED_REPORT_SIGN";

    public static int SETPASSWORDPOSITION = 2;

    /***********************组包更新配置*******************************/

    // js更新资源版本号标志
    public static final String jsResourceVersion = "923529";

    // js更新压缩包的Hash值
    public static final String jsZipHash = "64aadd5738499a0381f2e29829150db4";

    // qa更新资源版本号标志
    public static final String qaResourceVersion = "9000035";

    // qa更新压缩包的Hash值
    public static final String qaZipHash = "cb8684a8ad9639cf36e6144fe8f43dbb";

    // 服务中心更新资源版本号标志
    public static final String serviceResourceVersion = "922501";

    // 服务中心更新压缩包的Hash值
    public static final String serviceZipHash = "a48d0153a23103fe74b80cb7811b9eaf";

    /***********************组包更新配置*******************************/


    // 分享返回参数key值
    public static final String openShareJsonKey = "jsonstr";

    /**
     * Starts as null. Because the field is static, any Bitmap assigned here stays referenced until
     * it is replaced or reset to null.
     */
    public static Bitmap erlouBitmap = null;

    public static boolean LoadCache = true;

    public static int delayTime = 1000;

}
