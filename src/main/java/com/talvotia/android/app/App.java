/*
 * Sets up process-wide state when the application starts, and keeps it in one instance that other
 * code reaches through getInstance, appContext and the static fields. onCreate runs a fixed
 * sequence: crash capture, static references, screen metrics, network client and database session,
 * then SDK setup that runs only when the stored "isRecommend" preference is "open", then device-ID
 * resolution, foreground tracking and a volume observer. The same preference decides whether
 * device identifiers are computed or blanked in Constants. Most other members are plain getters
 * and setters for playback and UI flags that screens share through this instance.
 */
package com.talvotia.android.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jpush.android.api.JPushInterface;

import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.CurrentPlayBean;
import com.talvotia.android.bean.DetailAudioKv;
import com.talvotia.android.bean.SavePlayBean;
import com.talvotia.android.bean.SingleRadioBean;
import com.talvotia.android.callback.PActivityLifecycleCallbacks;
import com.talvotia.android.db.DBHelper;
import com.talvotia.android.db.DaoMaster;
import com.talvotia.android.db.DaoSession;
import com.talvotia.android.event.AppEvent;
import com.talvotia.android.event.VideoCloseEvent;
import com.talvotia.android.frame.BaseAdapterFragment;
import com.talvotia.android.jpush.JpushBadgeNum;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.AppExcepiton;
import com.talvotia.android.utils.DebuggerUtils;
import com.talvotia.android.utils.DeviceUtil;
import com.talvotia.android.utils.ForegroundCallbacks;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.PermissionManage;
import com.talvotia.android.utils.ScreenUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.VolumeChangeObserver;
import com.talvotia.productFlavors.app.Constants;
import com.talvotia.productFlavors.ui.activity.SplashAct;
import com.mob.MobSDK;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.wdit.shrmt.cockroach.Cockroach;
import com.wdit.shrmt.cockroach.ExceptionHandler;

import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class App extends Application {
    private static String TAG = "App";
    public static int FONT_ZHUNHEI = 1;
    public static int FONT_QIHEI = 2;

    /**
     * Set in assignmentData during onCreate, so getInstance returns null before onCreate has run.
     */
    private static App app;
    public static Context appContext;
    /**
     * Created in onCreate, which runs on the main thread, so the no-argument Handler is bound to
     * the main looper.
     */
    public static Handler mainHandler;
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Density in dots per inch from ScreenUtils, used by Screen to derive dpiScale.
     */
    public static int screeDensity;
    public static String rid;//极光推送ID
    /**
     * Stays null when setUpDb throws, because onCreate catches the exception and only logs it.
     */
    private static DaoSession daoSession;//数据库会话
    /**
     * screeDensity divided by 160, for example 480 dpi gives 3.0. Also written to preferences
     * under "dpiScale".
     */
    public static float dpiScale;
    private VolumeChangeObserver mVolumeChangeObserver;

    /**
     * 是否向主机UP
     */
    public static boolean isUpLog;
    DetailAudioKv detailAudioKv;
    /**
     * 当前广播电台的封装类
     */
    public SingleRadioBean singleRadioBean;
    /**
     * -1 is the value before any caller sets one of the states listed in the comment.
     */
    public int isRadioPlaying = -1;//weight 0播放器关闭  1播放器常亮窗口显示(关闭退出播放器的时候),2播放器关闭(不完全在屏幕内)
    public int playTime;
    public String json;
    /**
     * 列表推荐修改播放列表
     */
    public int PlayListIsChange;
    public boolean needScroll = true;
    /**
     * -1 is the initial value, before a caller sets 0 or 1.
     */
    public int isRadioShow = -1; // 控制MainActivity的显示     0  false  不显示  1 true  显示
    public SavePlayBean savePlayBean;

    public BaseListBean baseListBean;

    /**
     * 0互娱 1电台 2频道 3专辑 4清单 5直播
     */
    public int isHuyu;
    public int playSpeed = 0; //0，无，1是一倍，2是1.5倍，3是2倍
    public int duration;
    /**
     * 当前播放rl的封装
     */
    public CurrentPlayBean currentPlayBean;
    public int closeTime;
    /**
     * Filled by the static initializer from getAppPackageName. isEast compares the running package
     * against it.
     */
    public static final String eastnew = getAppPackageName();
    public boolean isAttachShow = false;
    public boolean AttachPlaying = false;
    public int AttachType;
    private boolean isAppScrolled=false;
    public boolean isBannerOut=false;

    public static App getInstance() {
        return app;
    }

    public BaseListBean getBaseListBean() {
        return baseListBean;
    }

    public void setBaseListBean(BaseListBean baseListBean) {
        this.baseListBean = baseListBean;
    }

    /**
     * Builds Constants.SERIAL from the "isRecommend" preference. Empty or "close" blanks it.
     * "open" takes the MAC address, or getDeviceUDID when the MAC is empty. Any other stored value
     * leaves SERIAL as it was. Version name and code are refreshed in every case.
     */
    public void getDeviceNum(String tag) {
        LogUtils.info("开关", tag + "||getDeviceNum");
        String isRecommend = SpUtils.getString(this, "isRecommend", "");
        LogUtils.info("开关", isRecommend);
        if (TextUtils.isEmpty(isRecommend)) {
            Constants.SERIAL = "";
            LogUtils.info("开关", tag + "||kong");
            LogUtils.info("开关", "DV:" + Constants.SERIAL);
        } else {
            LogUtils.info("开关", "you");
            if (isRecommend.equals("open")) {
                LogUtils.info("开关", tag + "||open");
                Constants.DEVICE_MAC = DeviceUtil.getDeviceMac();
                Constants.DEVICE_UUID = getDeviceUDID();
                // Colons are stripped, so a MAC of "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF". A
                // UUID keeps its hyphens.
                Constants.SERIAL = (!TextUtils.isEmpty(Constants.DEVICE_MAC) ? Constants.DEVICE_MAC : Constants.DEVICE_UUID).replace(":", "");
                LogUtils.info("开关", "DV:" + Constants.SERIAL);
            } else if (isRecommend.equals("close")) {
                Constants.SERIAL = "";
                LogUtils.info("开关", tag + "||close");
                LogUtils.info("开关", "DV:" + Constants.SERIAL);
            }
        }
        LogUtils.info("开关", "DV:" + Constants.SERIAL);
        // The name is prefixed with "V", so "2.3.1" becomes "V2.3.1".
        Constants.VERSION = "V" + DeviceUtil.getVersionName(this);//app的版本名称
        Constants.VERSIONCODE = DeviceUtil.getVersionCode(this);//app的版本号
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DebuggerUtils.checkDebuggableInNotDebugModel(this, false);//检测Debug 模式
        // Installed before the rest of the setup, so exceptions thrown by the later steps reach
        // the Cockroach handler.
        initCrash();
        // Must precede every step that reads appContext, such as Screen, initNet and the
        // permission check, or those steps would get a null context.
        assignmentData();
        Screen();
        initNet();
        resetCode();
        // A database failure is only logged and does not stop startup. getDaoInstant then returns
        // null.
        try {
            setUpDb();
        } catch (Exception e) {
            LogUtils.info("setUpDb", e.toString());
        }
        PermissionManage.checkPemissionOnly(appContext);
        String isRecommendKaiGuan = SpUtils.getString(this, "isRecommend", "");
        LogUtils.info("开关", isRecommendKaiGuan);
        // The push, share, payment and web-view SDKs start only when the preference holds exactly
        // "open". An empty or "close" value skips all four.
        if (!TextUtils.isEmpty(isRecommendKaiGuan) && isRecommendKaiGuan.equals("open")) {
            LogUtils.info("开关", "初始化sdk");
            initJPush();
            initiMobSDK(true);
            initWXPay();
            initX5WebView();
        }
        initDeviceNum(TAG);
        initPermissionManage();
        initActivityLifecycleCallbacks();
        setFont(App.FONT_QIHEI);//设置mTextView 字体
        // 全局异常捕获
        initCrashHandler();
        // A builder with no options yields a VM policy with no checks enabled, and it replaces any
        // VM policy set before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        LogUtils.info(TAG, "onCreateAPP");
        // Written on every process start, so these two flags reset to the same values whatever was
        // stored before.
        SpUtils.putBoolean(appContext, "WIFIAUTO", true);//每次启动视频自动播放
        SpUtils.putBoolean(appContext, "OpenSound", false);//关闭详情页滑动带动的声音
        // Registered last. onTrimMemory unregisters this receiver, so the observer must exist
        // before any trim callback arrives.
        initVolumeChangeObserver();

    }

    /**
     * Puts BaseAdapterFragment's static counters back to zero when the process starts.
     */
    public void resetCode() {
        LogUtils.info("初始值", "--重置--");
        BaseAdapterFragment.enterOne = 0;
        BaseAdapterFragment.refreshTimes=0;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.info(TAG, "状态发生改变");

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtils.info(TAG, "注意:低内存");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Only the log message depends on the level, and other levels log nothing here.
        if (level == TRIM_MEMORY_COMPLETE) {
            LogUtils.info(TAG, "内存不足，并且该进程在后台进程列表最后一个，马上就要被清理");
        } else if (level == TRIM_MEMORY_MODERATE) {
            LogUtils.info(TAG, "内存不足，并且该进程在后台进程列表的中部");
        } else if (level == TRIM_MEMORY_BACKGROUND) {
            LogUtils.info(TAG, "内存不足，并且该进程是后台进程");
        } else if (level == TRIM_MEMORY_UI_HIDDEN) {
            LogUtils.info(TAG, "该进程的UI已经不可见了");
        }
        // Runs at every trim level, logged or not. It asks listeners to close video, then
        // unregisters the volume receiver.
        EventBus.getDefault().post(new VideoCloseEvent());
        mVolumeChangeObserver.unregisterReceiver();
    }


    /**
     * Stores this instance in the static fields that the rest of onCreate and other classes read.
     */
    public void assignmentData() {
        app = this;
        appContext = App.this;

        mainHandler = new Handler();
    }

    /**
     * Prepares the shared NetReqUtils client with the application context. This needs
     * assignmentData to have run first.
     */
    public void initNet() {
        NetReqUtils utils = NetReqUtils.getInstance(appContext);
        utils.initclient();
    }

    /**
     * Registers the app ID with the WeChat open SDK so later payment or share calls can use it.
     */
    public void initWXPay() {
        WXAPIFactory.createWXAPI(this, null).registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Starts the verification SDK and then push. The callback logs the elapsed milliseconds since
     * start. Only result code 8000 stores "receiverMessage" as true, and other codes leave that
     * preference untouched. The push registration ID is kept in the static rid.
     */
    public void initJPush() {
        LogUtils.info("Sdk", "--JPush Sdk--");
        JPushInterface.setDebugMode(false);
        final long start = System.currentTimeMillis();
        JVerificationInterface.init(this, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String result) {
                Log.d("MyApp", "[init] code = " + code + " result = " + result + " consists = " + (System.currentTimeMillis() - start));
                if (code == 8000) {
                    SpUtils.putBoolean(App.appContext, "receiverMessage", true);//显示消息信息
                }
            }
        });
        JPushInterface.init(appContext);
        JpushBadgeNum.getInstance().clean(this);
        rid = JPushInterface.getRegistrationID(getApplicationContext());
        LogUtils.info("jpush_registerid1", rid);
    }

    /**
     * 停止Jpush
     */
    public void stopJpush() {
        JPushInterface.stopPush(getApplicationContext());
    }

    /**
     * Submits the privacy grant result at most once per cache. The first call stores a non-empty
     * "Mob" entry in ACache. For example, a first call with true submits and caches it, and a
     * later call with false does nothing.
     */
    public void initiMobSDK(boolean isAgreed) {
        LogUtils.info("Mob", "MobSDK");
        String mobtime = ACache.get(appContext).getAsString("Mob");
        if (!TextUtils.isEmpty(mobtime)) {
            LogUtils.info("Mob", "有了");
        } else {
            MobSDK.submitPolicyGrantResult(isAgreed, null);
            ACache.get(appContext).put("Mob", "isAgreed");
            LogUtils.info("Mob", "无了--initi");
        }
    }

    /**
     * Both callbacks only log. The result of kernel loading does not change app state here.
     */
    private void initX5WebView() {
        // 搜集本地tbs内核信息并上报服务器，服务器返回结果决定使用哪个内核。
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                LogUtils.info(TAG, " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
                LogUtils.info(TAG, " onCoreInitFinished ");
            }
        };
        //允许非WiFi网络下载X5内核
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(appContext, cb);
    }

    /**
     * 获取屏幕信息
     */
    public void Screen() {
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);
        screeDensity = ScreenUtils.getDensityDpi(this);
        LogUtils.info("屏幕", "屏幕宽:" + screenWidth + "屏幕高:" + screenHeight + "屏幕密度:" + screeDensity);

        // Android's baseline density is 160 dpi, so 320 dpi gives a scale of 2.0.
        dpiScale = (float) (screeDensity * 1.0) / 160.0F;
        LogUtils.info("屏幕", "转换比例:" + dpiScale);
        SpUtils.putFloat(appContext, "dpiScale", dpiScale);
        // Reads the value back only to log what was stored.
        LogUtils.info("屏幕", "[sp]转换比例:" + SpUtils.getFloat(appContext, "dpiScale"));
    }

    public void initPermissionManage() {
        AppForegroundCallback();
    }

    /**
     * On each return to the foreground, posts an AppEvent, rechecks permissions and restarts from
     * the splash screen if PermissionManage reports a change. On going to the background, posts an
     * AppEvent and runs the second permission check.
     */
    public void AppForegroundCallback() {
        ForegroundCallbacks.init(this).addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
                EventBus.getDefault().post(new AppEvent("onBecameForeground"));
                LogUtils.info("PermissionManage", "App进入前台");
                PermissionManage.checkPemission(App.appContext);
                if (PermissionManage.isChange(App.appContext)) {
                    LogUtils.info("PermissionManage", "变了");
                    restart();
                } else {
                    LogUtils.info("PermissionManage", "没变");
                }
            }

            @Override
            public void onBecameBackground() {
                EventBus.getDefault().post(new AppEvent("onBecameBackground"));
                LogUtils.info("PermissionManage", "App退至后台");
                PermissionManage.checkPemission2(App.appContext);
            }
        });
    }

    /**
     * Searches the running processes for the given pid. It returns null when the system gives no
     * list or no entry matches.
     */
    private String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK.
     * FLAG_ACTIVITY_CLEAR_TASK clears the existing task first, so the splash screen becomes the
     * only activity.
     */
    public void restart() {
        Intent intent = new Intent(getApplicationContext(), SplashAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * 初始化设备ID
     */
    public void initDeviceNum(String tag) {
        LogUtils.info("开关", tag + "||getDeviceNum");
        String isRecommend = SpUtils.getString(this, "isRecommend", "");
        LogUtils.info("开关", isRecommend);
        if (TextUtils.isEmpty(isRecommend)) {
            Constants.DEVICEID = "";
            LogUtils.info("开关", tag + "||kong");
            LogUtils.info("开关", Constants.DEVICEID);
        } else {
            if (isRecommend.equals("open")) {
                LogUtils.info("开关", tag + "||open");
                String DEVICEID = ACache.get(appContext).getAsString("DEVICEID");
                if (!TextUtils.isEmpty(DEVICEID)) {
                    Constants.DEVICEID = DEVICEID;
                    LogUtils.info("开关", "已经有值:" + Constants.DEVICEID);
                } else {
                    LogUtils.info("开关", "没值-->取:" + Constants.DEVICEID);
                    Constants.DEVICE_MAC = DeviceUtil.getDeviceMac();
                    Constants.DEVICE_UUID = getDeviceUDID();
                    // Same derivation as SERIAL: the MAC is used when non-empty, otherwise the
                    // UDID, with colons removed.
                    Constants.DEVICEID = (!TextUtils.isEmpty(Constants.DEVICE_MAC) ? Constants.DEVICE_MAC : Constants.DEVICE_UUID).replace(":", "");
                }
                LogUtils.info("开关", Constants.DEVICEID);
            } else if (isRecommend.equals("close")) {
                Constants.DEVICEID = "";
                LogUtils.info("开关", tag + "||close");
                LogUtils.info("开关", Constants.DEVICEID);
            }
        }

        LogUtils.info("开关", Constants.DEVICEID);
        // Always written back, including an empty ID. After a "close" launch, a later "open"
        // launch finds nothing cached and computes the ID again.
        ACache.get(appContext).put("DEVICEID", Constants.DEVICEID);
        Constants.VERSION = "V" + DeviceUtil.getVersionName(this);//app的版本名称
        Constants.VERSIONCODE = DeviceUtil.getVersionCode(this);//app的版本号
    }

    /**
     * Activity生命周期管理
     */
    public void initActivityLifecycleCallbacks() {
        this.registerActivityLifecycleCallbacks(new PActivityLifecycleCallbacks());
    }

    /**
     * 初始化数据库
     */
    private void setUpDb() {
        // getWritableDb opens or creates the database. Any exception here reaches the catch in
        // onCreate.
        DBHelper helper = new DBHelper(this);
        DaoMaster mDaoMaster = new DaoMaster(helper.getWritableDb());
        daoSession = mDaoMaster.newSession();
    }



    /**
     * Returns null if setUpDb failed or onCreate has not run yet.
     */
    public static DaoSession getDaoInstant() {
        return daoSession;
    }

    public int getIsRadioPlaying() {
        return isRadioPlaying;
    }

    public void setIsRadioPlaying(int isRadioPlaying) {
        this.isRadioPlaying = isRadioPlaying;
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public boolean isNeedScroll() {
        return needScroll;
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    public SavePlayBean getSavePlayBean() {
        return savePlayBean;
    }

    public void setSavePlayBean(SavePlayBean savePlayBean) {
        this.savePlayBean = savePlayBean;
    }

    public int getIsHuyu() {
        return isHuyu;
    }

    public void setIsHuyu(int isHuyu) {
        this.isHuyu = isHuyu;
    }

    public int getIsRadioShow() {
        return isRadioShow;
    }

    public void setIsRadioShow(int isRadioShow) {
        this.isRadioShow = isRadioShow;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public int getPlayListIsChange() {
        return PlayListIsChange;
    }

    public void setPlayListIsChange(int playListIsChange) {
        PlayListIsChange = playListIsChange;
    }

    public SingleRadioBean getSingleRadioBean() {
        return singleRadioBean;
    }

    public void setSingleRadioBean(SingleRadioBean singleRadioBean) {
        this.singleRadioBean = singleRadioBean;
    }
    /**
     * Reads appContext, so it is valid only after onCreate has run assignmentData. It is true only
     * when the running package equals the fixed name.
     */
    public static boolean isEast() {
        return appContext.getPackageName().equals(eastnew);
    }

    public static String getAppPackageName() {
        return "cn.eastnews.toutiao";
    }

    public int getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(int closeTime) {
        this.closeTime = closeTime;
    }

    public CurrentPlayBean getCurrentPlayBean() {
        return currentPlayBean;
    }

    public void setCurrentPlayBean(CurrentPlayBean currentPlayBean) {
        this.currentPlayBean = currentPlayBean;
    }

    public int getPlaySpeed() {
        return playSpeed;
    }

    public void setPlaySpeed(int playSpeed) {
        this.playSpeed = playSpeed;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isAttachShow() {
        return isAttachShow;
    }

    public void setAttachShow(boolean attachShow) {
        isAttachShow = attachShow;
    }

    public int getAttachType() {
        return AttachType;
    }

    public void setAttachType(int attachType) {
        AttachType = attachType;
    }

    public boolean isAttachPlaying() {
        return AttachPlaying;
    }

    public void setAttachPlaying(boolean attachPlaying) {
        AttachPlaying = attachPlaying;
    }

    public boolean isAppScrolled() {
        return isAppScrolled;
    }

    public void setAppScrolled(boolean appScrolled) {
        isAppScrolled = appScrolled;
    }

    public DetailAudioKv getDetailAudioKv() {
        return detailAudioKv;
    }

    public void setDetailAudioKv(DetailAudioKv detailAudioKv) {
        this.detailAudioKv = detailAudioKv;
    }

    boolean isPlayDone;

    public boolean isPlayDone() {
        return isPlayDone;
    }

    public void setPlayDone(boolean playDone) {
        isPlayDone = playDone;
    }

    /**
     * Turns ANDROID_ID into a name-based UUID string, so the same ANDROID_ID always gives the same
     * result. When ANDROID_ID equals one fixed value, it uses the telephony device ID instead, or
     * a random UUID when that is empty. A random result differs on each call.
     */
    public String getDeviceUDID() {
        String unique_ID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String resultId = "";
        try {
                // Compares against a single fixed ANDROID_ID value. Any other value is hashed
                // directly.
                if (!"9774d56d682e549c".equals(unique_ID)){
                    UUID device_uuid = UUID.nameUUIDFromBytes(unique_ID.getBytes("utf8"));
                    resultId = device_uuid.toString();
                }
                else{
                    String device_ID = ((TelephonyManager) this.getSystemService(TELEPHONY_SERVICE)).getDeviceId();
                    if (!TextUtils.isEmpty(device_ID))
                    {
                        UUID device_uuid = UUID.nameUUIDFromBytes(device_ID.getBytes("utf8"));
                        resultId = device_uuid.toString();
                    }else{
                        // Not repeatable across calls, so callers that need a stable ID rely on
                        // the ACache copy kept by initDeviceNum.
                        UUID device_uuid = UUID.randomUUID();
                        resultId = device_uuid.toString();
                    }
                }
            }catch (Exception e){

            }
        return resultId;
    }
    /**
     * Sets CrashHandler as the default handler for uncaught exceptions, then initializes
     * AppExcepiton with the application context.
     */
    private void initCrashHandler() {
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());
        //设置全局异常捕获
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        AppExcepiton.getInstance().init(appContext);
    }
    private void getWindows() {

    }
    public void setFont(int fontId) {

    }
    public void setTextViewFont(TextView textView, int fontId) {

    }
    /**
     * The listener does nothing, so the observer here only logs the current music volume and
     * registers its receiver. onTrimMemory unregisters it later.
     */
    private void initVolumeChangeObserver() {
        mVolumeChangeObserver = new VolumeChangeObserver(appContext);
        mVolumeChangeObserver.setVolumeChangeListener(new VolumeChangeObserver.VolumeChangeListener() {
            @Override
            public void onVolumeChanged(int volume) {

            }
        });
        LogUtils.info("音量", "现在音量==>" + mVolumeChangeObserver.getCurrentMusicVolume());
        mVolumeChangeObserver.registerReceiver();
    }
    public boolean isBannerOut() {
        return isBannerOut;
    }

    public void setBannerOut(boolean bannerOut) {
        isBannerOut = bannerOut;
    }

    /**
     * 集成Cockroach崩溃框架：
     * 1.onUncaughtExceptionHappened为crash回调，这里只打印日志。
     * 2.onBandageExceptionHappened回调时打印异常堆栈。
     * 3.onMayBeBlackScreen在可能出现黑屏时回调，这里只打印日志。
     * 4.onEnterSafeMode在进入安全模式时回调，这里不做处理。
     */
    private void initCrash() {
        Cockroach.install(this, new ExceptionHandler() {
            @Override
            protected void onUncaughtExceptionHappened(Thread thread, Throwable throwable) {
                Log.e("AndroidRuntime", "--->onUncaughtExceptionHappened:" + thread + "<---", throwable);
            }

            @Override
            protected void onBandageExceptionHappened(Throwable throwable) {
                throwable.printStackTrace();//该throwable可能是最开始的bug导致的
            }

            @Override
            protected void onEnterSafeMode() {
            }

            @Override
            protected void onMayBeBlackScreen(Throwable e) {
                // The black-screen callback gets no thread argument, so it logs against the main
                // looper's thread.
                Log.e("AndroidRuntime", "--->onUncaughtExceptionHappened:" + Looper.getMainLooper().getThread() + "<---", e);
            }


        });
    }

}
