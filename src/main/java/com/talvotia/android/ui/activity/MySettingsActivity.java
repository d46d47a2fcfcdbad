/*
 * Builds the settings screen: it binds views, restores each switch from SpUtils preferences, and
 * writes changes back as the user toggles them. Turning on push or recommendation goes through
 * proShowXieyi's consent dialog, whose agree branch stores the flag and starts the matching SDK,
 * while the decline branch unchecks the switch again. Logout posts to the server and then clears
 * local login state, broadcasts an EventBus event and finishes with result code 2. EventBus events
 * can also resize the fonts or close the screen, and every font size is a stored percentage
 * applied to a fixed dp base.
 */
package com.talvotia.android.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.eastday.android.R;
import cn.jpush.android.api.JPushInterface;

import com.talvotia.android.app.App;
import com.talvotia.android.bean.AESCommRsp;
import com.talvotia.android.customView.ClearCachDialog;
import com.talvotia.android.customView.WordSetPop;
import com.talvotia.android.event.RefreshFontSize;
import com.talvotia.android.event.RfreshLoginEvent;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.utils.DataCleanManager;
import com.talvotia.android.utils.DeviceUtil;
import com.talvotia.android.utils.GetDeviceIdUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NetworkUtil;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.NotificationsUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.Utils;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.productFlavors.app.Constants;
import com.talvotia.productFlavors.app.Urls;
import com.talvotia.productFlavors.ui.view.CustomAppDialog2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置页
 */
public class MySettingsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * View references bound by findViewById in initView; they stay null until initView runs, so
     * setOnClickListener, setFontSize and the switch listeners all rely on it having run first.
     */
    LinearLayout llSettingsBack;
    LinearLayout llCounter;
    TextView tvSettingAccount;
    TextView tvAccountLine;
    Switch slideSwitchTuisong;
    Switch slideSwitchTuijian;
    LinearLayout app_permission;
    Switch slideSwitchPlayVideo;
    TextView tvSettingsWifi;
    LinearLayout llSystemSettingsClearCach;
    TextView tvSettingsClearCach;
    TextView tvSystemSettingsCachSize;
    LinearLayout llSettingsWordSize;
    TextView tvSettingsWordSize;
    LinearLayout llSettingsUserProtocal;
    TextView tvSettingsUserProtocal;
    LinearLayout llSettingsPrivatePro;
    TextView tvSettingsPrivatePro;
    TextView tvSettinsCurrentVersion;
    TextView tvNewVersion;
    TextView tvSettingVersion;
    TextView btLoginOrLogout;
    /**
     * Replaced by a new popup on each word-size click; onBackPressed reads it to decide between
     * closing the popup and finishing.
     */
    WordSetPop wordSetPop;
    /**
     * Assigned in showDialog and passed to DataCleanManager.clearAllCache together with the
     * cache-size label.
     */
    private ClearCachDialog dialog;
    TextView tvMySettingsTuisong;
    TextView tvMySettingsTuijian;
    TextView tvAppPermission;

    private static int PERMISSONSETING = 9874;

    /**
     * Re-reads the stored percentage and resizes every label, so a change made in the word-size
     * popup shows here at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshFontSize event) {
        setFontSize();
    }

    /**
     * Any String posted on the bus reaches this method; only the exact value "showdialog" closes
     * the screen, and every other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        if ("showdialog".equals(event)) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_settings;
    }

    /**
     * Nothing is fetched here; all state shown on this screen comes from local preferences read in
     * initView.
     */
    @Override
    protected void getData() {

    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so both register calls in this
        // method are guarded by isRegistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setImmersionBar(ImmersionBar_Light);
        llSettingsBack = findViewById(R.id.ll_settings_back);
        llCounter = findViewById(R.id.ll_counter);
        tvSettingAccount = findViewById(R.id.tv_setting_account);
        tvAccountLine = findViewById(R.id.tv_account_line);
        slideSwitchTuisong = findViewById(R.id.slide_switch_tuisong);
        slideSwitchTuijian = findViewById(R.id.slide_switch_tuijian);
        app_permission = findViewById(R.id.app_permission);
        slideSwitchPlayVideo = findViewById(R.id.slide_switch_play_video);
        tvSettingsWifi = findViewById(R.id.tv_settings_wifi);
        llSystemSettingsClearCach = findViewById(R.id.ll_system_settings_clear_cach);
        tvSettingsClearCach = findViewById(R.id.tv_settings_clear_cach);
        tvSystemSettingsCachSize = findViewById(R.id.tv_system_settings_cach_size);
        llSettingsWordSize = findViewById(R.id.ll_word_settings_size);
        tvSettingsWordSize = findViewById(R.id.tv_settings_word_size);
        llSettingsUserProtocal = findViewById(R.id.ll_settings_user_protocal);
        tvSettingsUserProtocal = findViewById(R.id.tv_settings_user_protocal);
        llSettingsPrivatePro = findViewById(R.id.ll_settings_private_pro);
        tvSettingsPrivatePro = findViewById(R.id.tv_settings_private_pro);
        tvSettinsCurrentVersion = findViewById(R.id.tv_settins_current_version);
        tvNewVersion = findViewById(R.id.tv_new_version);
        tvSettingVersion = findViewById(R.id.tv_setting_version);
        btLoginOrLogout = findViewById(R.id.bt_login_or_logout);
        tvMySettingsTuisong = findViewById(R.id.tv_my_settings_tuisong);
        tvMySettingsTuijian = findViewById(R.id.tv_my_settings_tuijian);
        tvAppPermission = findViewById(R.id.tv_app_permission);

        // Reading the cache size can throw; on failure the label keeps its layout text and the
        // screen still opens.
        try {
            tvSystemSettingsCachSize.setText((DataCleanManager.getTotalCacheSize(App.getInstance())) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The empty-string prefix turns a null version name into the text "null" instead of
        // failing.
        tvSettingVersion.setText("" + DeviceUtil.getVersionName(this));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // An empty or missing token means logged out, so the account row, its divider and the
        // logout button are hidden.
        String token = SpUtils.getString(this, "token", "");

        if (TextUtils.isEmpty(token)) {
            llCounter.setVisibility(View.GONE);
            tvAccountLine.setVisibility(View.GONE);
            btLoginOrLogout.setVisibility(View.GONE);
        } else {
            llCounter.setVisibility(View.VISIBLE);
            tvAccountLine.setVisibility(View.VISIBLE);
            btLoginOrLogout.setVisibility(View.VISIBLE);
        }
        setFontSize();
        toAppPermission();
        // The push switch is on only if the consent flag for the current version name exists and
        // receiverMessage is true (default true); after a version-name change the key differs, so
        // the switch shows off until the user agrees again.
        if (SpUtils.getBoolean(MySettingsActivity.this, "showXieyi" + DeviceUtil.getVersionName(context))) {
            if (SpUtils.getBoolean(MySettingsActivity.this, "receiverMessage", true)) {
                LogUtils.info("TTT", "推送 true");
                slideSwitchTuisong.setChecked(true);
            } else {
                LogUtils.info("TTT", "推送 false");
                slideSwitchTuisong.setChecked(false);
            }
        } else {
            LogUtils.info("TTT", "无，推送 false");
            slideSwitchTuisong.setChecked(false);
        }
        // The listeners go on after the push switch is restored, so the restore does not open the
        // consent dialog.
        setOnClickListener();
        // Only the exact string "open" turns the switch on; a missing key (default "") or "close"
        // leaves it off. This restore also runs before the listener below is attached.
        if (SpUtils.getString(MySettingsActivity.this, "isRecommend", "").equals("open")) {
            LogUtils.info("TTT", "推荐 true");
            slideSwitchTuijian.setChecked(true);
        } else {
            LogUtils.info("TTT", "推荐 false");
            slideSwitchTuijian.setChecked(false);
        }


        slideSwitchTuijian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checking does not store "open" directly; proShowXieyi stores it on agree, and
                // declining unchecks the switch again.
                if (isChecked) {
                    proShowXieyi("服务条款和隐私保护提示", "isRecommend");
                } else {
                    // Turning the switch off stores "close" and blanks Constants.DEVICEID.
                    SpUtils.putString(MySettingsActivity.this, "isRecommend", "close");
                    try {
                        Constants.DEVICEID = "";

                    } catch (Exception ignored) {
                    }
                }
            }
        });

        // Autoplay defaults to off when WIFIAUTO was never stored.
        if (!SpUtils.getBoolean(this, "WIFIAUTO", false)) {
            slideSwitchPlayVideo.setChecked(false);
        } else {
            slideSwitchPlayVideo.setChecked(true);
        }

        // Unlike the push and recommendation switches, this one stores its state straight away
        // with no consent dialog.
        slideSwitchPlayVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    SpUtils.putBoolean(MySettingsActivity.this, "WIFIAUTO", true);
                } else {
                    SpUtils.putBoolean(MySettingsActivity.this, "WIFIAUTO", false);

                }
            }
        });

    }

    /**
     * Routes the rows and the logout button to onClick, and gives the push switch its own
     * listener.
     */
    private void setOnClickListener() {
        llSettingsBack.setOnClickListener(this);
        llCounter.setOnClickListener(this);
        llSystemSettingsClearCach.setOnClickListener(this);
        llSettingsWordSize.setOnClickListener(this);
        llSettingsUserProtocal.setOnClickListener(this);
        llSettingsPrivatePro.setOnClickListener(this);
        btLoginOrLogout.setOnClickListener(this);
        slideSwitchTuisong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Turning push on waits for consent in proShowXieyi; turning it off stores false
                // and stops JPush through App at once.
                if (isChecked) {
                    proShowXieyi("服务条款和隐私保护提示", "receiverMessage");
                } else {
                    SpUtils.putBoolean(MySettingsActivity.this, "receiverMessage", false);
                    App.getInstance().stopJpush();
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Each case except back first asks NoDoubleClickUtils and returns on a repeated tap; the
        // word-size row uses isDoubleClick1 while the others use isDoubleClick2.
        switch (view.getId()) {
            case R.id.ll_settings_back:
                finish();
                break;
            case R.id.ll_counter:
                if (NoDoubleClickUtils.isDoubleClick2())return;
                launch(AccountSecurityActivity.class);
                break;
            case R.id.ll_system_settings_clear_cach:
                if (NoDoubleClickUtils.isDoubleClick2())return;
                // showDialog must run first because it assigns the dialog field that clearAllCache
                // receives.
                showDialog(context);
                DataCleanManager.clearAllCache(this, dialog, tvSystemSettingsCachSize);
                break;
            case R.id.bt_login_or_logout:
                if (NoDoubleClickUtils.isDoubleClick2())return;
                // Without a network only a toast is shown and nothing changes; with a network but
                // an empty token nothing happens either.
                if (NetworkUtil.isConn(context)) {
                    String token = SpUtils.getString(context, "token", "");
                    if (!TextUtils.isEmpty(token)) {
                        getLogoutData();
                    }
                } else {
                    ZgToast.showZgToast(getResources().getString(R.string.no_netword));
                }
                break;
            case R.id.ll_word_settings_size:
                if (NoDoubleClickUtils.isDoubleClick1()) return;
                wordSetPop = new WordSetPop();
                wordSetPop.showPopwindow(context);
                break;
            case R.id.ll_settings_user_protocal:
                if (NoDoubleClickUtils.isDoubleClick2()) return;

                Bundle bundleUser = new Bundle();
                bundleUser.putString("url", Urls.AGREEMENT);
                bundleUser.putString("title", "用户协议");
                launch(CommonH5Activity.class, bundleUser);
                break;
            case R.id.ll_settings_private_pro:
                if (NoDoubleClickUtils.isDoubleClick2()) return;
                LogUtils.info("隐私", Urls.PRIVACY);
                Bundle bundle = new Bundle();
                bundle.putString("url", Urls.PRIVACY);
                bundle.putString("title", "隐私协议");
                launch(CommonH5Activity.class, bundle);
                break;
        }
    }

    /**
     * The dialog cannot be closed by the back key or an outside touch, so closing it is left to
     * the code that receives it.
     */
    private void showDialog(Context context) {
        dialog = new ClearCachDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * Back first closes the word-size popup and its transparent layer; the screen finishes only
     * when no popup is showing.
     */
    @Override
    public void onBackPressed() {
        if (wordSetPop != null && wordSetPop.isShowing()) {
            wordSetPop.dismiss();
            wordSetPop.dissmissTransparent();
        } else finish();
    }

    /**
     * Posts to the logout URL with no parameters under the tag "logout". A network failure still
     * calls quitLogin, so the user is logged out locally even offline.
     */
    private void getLogoutData() {
        String tag = "logout";
        NetReqUtils.getInstance(context).ReqPostAsyn(Urls.LOGINOUT, null, false, tag, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                quitLogin();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // If reading or parsing the body throws, the exception is dropped before quitLogin
                // runs, and the screen stays open with the login state unchanged.
                try {
                    String dataStr = response.body().string();
                    AESCommRsp s = GsonUtils.parseJsonToBean(dataStr, AESCommRsp.class);
                    quitLogin();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Clears the stored login info, posts the logout event so other screens refresh, and returns
     * result code 2 with an empty intent so the caller can tell logout happened.
     */
    private void quitLogin() {
        ZgToast.showZgToast("退出成功");
        Utils.clearLoginInfo(context);
        Log.e("gagg", "退出登录");
        EventBus.getDefault().post(new RfreshLoginEvent("rfresh_logout_success"));
        setResult(2, new Intent());
        finish();
    }

    /**
     * Uses Constants.fontSizePercent2 when no size is stored. Titles use a 17dp base and secondary
     * text 13dp; for example, a stored 1.2 gives 20.4dp and 15.6dp.
     */
    private void setFontSize() {
        float fontSizepercent = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
        tvSettingAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 * fontSizepercent);
        tvSettingsWifi.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 * fontSizepercent);
        tvSettingsClearCach.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 * fontSizepercent);

        tvSystemSettingsCachSize.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * fontSizepercent);
        tvSettingsWordSize.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 * fontSizepercent);
        tvSettingsUserProtocal.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 * fontSizepercent);
        tvSettingsPrivatePro.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 * fontSizepercent);
        tvSettinsCurrentVersion.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 * fontSizepercent);
        tvNewVersion.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * fontSizepercent);
        tvSettingVersion.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 * fontSizepercent);
        btLoginOrLogout.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 * fontSizepercent);
        tvMySettingsTuisong.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 * fontSizepercent);
        tvMySettingsTuijian.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 * fontSizepercent);
        tvAppPermission.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 * fontSizepercent);

    }

    /**
     * Looks up the row again, although initView already bound it, and sets a click that opens this
     * app's system detail page.
     */
    public void toAppPermission() {
        app_permission = (LinearLayout) findViewById(R.id.app_permission);
        app_permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAppDetailSettingIntent(CtAuth.mContext);
            }
        });
    }

    /**
     * On API 9 and up it uses the APPLICATION_DETAILS_SETTINGS action with a package URI for this
     * app; on 8 and below it targets the settings app's InstalledAppDetails class with a
     * package-name extra. FLAG_ACTIVITY_NEW_TASK is added in both cases.
     */
    private void getAppDetailSettingIntent(Context mContext) {
        Intent intent = new Intent();
        //下面这种方案是直接跳转到当前应用的设置界面。
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }

    /**
     * startIntent picks the setting that needs consent: "receiverMessage" for push or
     * "isRecommend" for recommendation. Any other value still runs the SDK init and log on agree,
     * and only the log on decline.
     */
    private void proShowXieyi(String titleName, final String startIntent) {

        CustomAppDialog2.Builder builder = new CustomAppDialog2.Builder(this);
        builder.setTitle(titleName);
        // The agree label sits on the negative button and the decline label on the positive
        // button, so the button roles are reversed from their labels.
        builder.setNegativeButton("同意", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                if (startIntent.equals("receiverMessage")) {
                    LogUtils.info("TBC", "receiverMessage");
                    // Stores the versioned consent flag that initView checks when restoring the
                    // push switch.
                    SpUtils.putBoolean(MySettingsActivity.this, "showXieyi" + DeviceUtil.getVersionName(context), true);
                    SpUtils.putBoolean(MySettingsActivity.this, "receiverMessage", true);
                    // JPush starts only when system notifications are enabled; the receiverMessage
                    // check always passes here because it was just written true.
                    if (NotificationsUtils.isNotificationEnabled(MySettingsActivity.this) && SpUtils.getBoolean(MySettingsActivity.this, "receiverMessage", true)) {
                        App.getInstance().initJPush();
                        JPushInterface.resumePush(App.appContext);
                        LogUtils.info("TBC", "receiverMessage11111");
                    }
                } else if (startIntent.equals("isRecommend")) {
                    LogUtils.info("TBC", "isRecommend");

                    // Recommendation consent stores "open", the value initView needs to restore
                    // the switch as checked, and then sets up the device number.
                    SpUtils.putString(MySettingsActivity.this, "isRecommend", "open");
                    GetDeviceIdUtils.initDeviceNum(context);
                }


                // Runs after consent for either setting; an exception here is only logged, so the
                // stored choices above are kept.
                try {
                    App.getInstance().initiMobSDK(true);
                } catch (Exception e) {
                    LogUtils.info("协议同意", "Mob报错:" + e.toString());
                }


                LogUtils.info("TBC", Constants.SERIAL);
            }
        });
        builder.setPositiveButton("暂不同意", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (startIntent.equals("receiverMessage")) {
                    // Unchecking fires the switch listener: for push it stores false and stops
                    // JPush, for recommendation it stores "close" and clears DEVICEID, before the
                    // lines that follow run.
                    slideSwitchTuisong.setChecked(false);
                } else if (startIntent.equals("isRecommend")) {
                    slideSwitchTuijian.setChecked(false);
                    SpUtils.putString(MySettingsActivity.this, "isRecommend", "close");
                    App.getInstance().getDeviceNum("Sys--proShowXieyi||拒绝");
                }
                LogUtils.info("TBC", Constants.SERIAL);

            }
        });

        // The links inside the dialog open the agreement and privacy pages in CommonH5Activity,
        // the same pages the settings rows open.
        builder.setuserXieyiClick(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Bundle bundleUser = new Bundle();
                bundleUser.putString("url", Urls.AGREEMENT);
                bundleUser.putString("title", "用户协议");
                launch(CommonH5Activity.class, bundleUser);
            }
        });
        builder.setprivateXieyiClick(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Bundle bundle = new Bundle();
                bundle.putString("url", Urls.PRIVACY);
                bundle.putString("title", "隐私协议");
                launch(CommonH5Activity.class, bundle);
            }
        });

        // This link opens a fixed external terms page in the same H5 activity.
        builder.setMobXieyiClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle bundleUser = new Bundle();
                bundleUser.putString("url", "https://www.mob.com/about/policy");
                bundleUser.putString("title", "Mob服务条款");
                launch(CommonH5Activity.class, bundleUser);
            }
        });
        // The dialog is built and shown on each call, so each toggle to on opens a fresh one.
        builder.create().show();
    }
}
