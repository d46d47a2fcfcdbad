/*
 * Hosts the app's main tabbed screen. Tab pages sit in a ViewPager that cannot be swiped. The
 * pages come either from a server-configured menu read by MainNavigationView or from a fixed set
 * of four fragments. Overlays are added on top: first-run guide panels, a floating menu button and
 * a floating audio bar. EventBus subscriptions connect it to the rest of the app, so tab switches,
 * fullscreen video handoff, audio-playlist state and volume changes arrive as events and are
 * applied to the decor view or the content frame. An OrientationEventListener converts device
 * rotation into fullscreen or portrait video, and audio playback also starts a bound notification
 * service that is driven through a Messenger.
 */
package com.talvotia.android.ui.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.bumptech.glide.Glide;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.BottomMenuListResp;
import com.talvotia.android.bean.ContentDetailsBundleData;
import com.talvotia.android.bean.FloatingMenu;
import com.talvotia.android.bean.HaoWaiListBean;
import com.talvotia.android.bean.JpushBean;
import com.talvotia.android.bean.OpenShareBean;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.event.AttachButtonEvent;
import com.talvotia.android.event.AudioKvListPlayEvent;
import com.talvotia.android.event.FlashRadioEvent;
import com.talvotia.android.event.MainFullEvent;
import com.talvotia.android.event.MainFullbackEvent;
import com.talvotia.android.event.MainFullbackEventAsk;
import com.talvotia.android.event.MyCheckStatusEvent;
import com.talvotia.android.event.NotifyUpdateEvent;
import com.talvotia.android.event.OpenCloseEvent;
import com.talvotia.android.event.RefreshReadNumEvent;
import com.talvotia.android.event.RefreshServiceEvent;
import com.talvotia.android.event.SwitchPageEvent;
import com.talvotia.android.event.TopNavigationEvent;
import com.talvotia.android.event.VideoCloseEvent;
import com.talvotia.android.event.VolumeChangeEvent;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.frame.BaseAdapterFragment;
import com.talvotia.android.radio.MediaNotificationService4Radio;
import com.talvotia.android.radio.NotificationBroadcastReceiver;
import com.talvotia.android.radio.RadioPlayerUtil;
import com.talvotia.android.ui.fragment.GoAskFragment;
import com.talvotia.android.ui.fragment.MianNewsFragment;
import com.talvotia.android.ui.fragment.MyFragment;
import com.talvotia.android.ui.fragment.NativeServiceFragment;
import com.talvotia.android.ui.fragment.NewsListFragment;
import com.talvotia.android.ui.fragment.TabWebFragment;
import com.talvotia.android.ui.view.AttachAudio;
import com.talvotia.android.ui.view.GlobalToast;
import com.talvotia.android.ui.view.MainNavigationView;
import com.talvotia.android.ui.view.NavigationView;
import com.talvotia.android.ui.view.NoScrollViewPager;
import com.talvotia.android.ui.view.SimpleAttachView;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.AudioPlayHelper;
import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.HtmlUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.SinglePlayer;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.UserActionLogUtils;
import com.talvotia.android.videolist.VideoPlayView;
import com.talvotia.productFlavors.app.Constants;
import com.talvotia.productFlavors.app.Urls;
import com.talvotia.productFlavors.update.VersionManager;
import com.wdit.web.R;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    /**
     * Set to true when a MainFullEvent carries a video view and to false when the view is handed
     * back. Being public static, other code can read the fullscreen state without holding this
     * activity.
     */
    public static boolean isFullFlag = false;
    public static boolean stopVolume = true;
    public static int channelPosition;
    public static int goAskChannelPosition;
    /**
     * Created in initView with 50 entries: slot 0 holds Catalog and slots 1 to 49 hold empty
     * strings. Callers can therefore set any index up to 49 without growing the list.
     */
    public static List<String> listIdList;
    /**
     * Same 50-entry shape as listIdList, except that every slot, including slot 0, starts empty.
     */
    public static List<String> goAsklistIdList;
    /**
     * Guards the one-time RefreshServiceEvent that is posted on the first switch to the service
     * tab. onDestroy resets it to false, so the next instance of this activity refreshes again.
     */
    public static boolean isFirstEnter = false;
    public static int loadChannelNum = 0;
    public static boolean isEnterVideoDetail;
    public static boolean isShowUpdate = true;
    /**
     * 1-based index of the selected tab, matching SwitchPageEvent indexes. The ViewPager itself
     * uses 0-based positions, so tab 2 is page 1.
     */
    public static int tabLayoutPosition = 1;

    /**
     * The window's decor view cast to FrameLayout. A fullscreen video view is added here so that
     * it covers the whole window, not just the content area.
     */
    public FrameLayout decor;
    public boolean isMain = true;
    /**
     * Value placed in slot 0 of listIdList when the activity starts.
     */
    public static String Catalog = "fnews_list";
    private App app;
    private NavigationView bottom;
    private NoScrollViewPager mViewPager;

    private TabFragmentPagerAdapter adapter;
    private List<Fragment> fragmentlist;
    /**
     * back键的时间统计
     */
    private long lastClickTime;
    /**
     * Created only by startListener, so it stays null unless the stored isRecommend value is
     * "open". For that reason onResume and onStop check it for null before enabling or disabling
     * it.
     */
    private OrientationEventListener mOrientationListener;

    /**
     * The player view currently moved into decor for fullscreen. It is remembered so the later
     * return event can remove it from decor and post it back to the screen it came from.
     */
    private VideoPlayView videoItemView;

    private boolean mIsLand = false;
    private boolean mIsPort = false;

    /**
     * Rotation debounce counters. Each rises to 1 after its orientation has fired once and is
     * reset to 0 when the other orientation fires, so a stream of sensor readings in the same
     * orientation calls VideoFull only once.
     */
    private int mIsLandCount = 0;
    private int mIsPortCount = 0;

    /**
     * Extras of the launch intent, read in getData to detect the "ADADAD" launch.
     */
    private Bundle mbundle;
    /**
     * Playback flag set to true by the start events and to false by the pause, stop and
     * FlashRadioEvent handlers.
     */
    private boolean isplay;
    BaseListBean baseListBean;
    /**
     * Filled from a FlashRadioEvent only when that event is marked as a single item.
     */
    private HaoWaiListBean.DataBean radioData;

    /**
     * Last share payload read from ACache in onResume under the key openShareJson.
     */
    String openShareJsonValue = "";

    /**
     * Layout resource for this screen, supplied through the BaseActivity override.
     */
    @Override
    protected int getLayoutId() {
        return cn.eastday.android.R.layout.activity_main;
    }


    /**
     * Constructed along with the activity on the main thread, so the Handler binds to the main
     * looper. Floating-menu network callbacks post to it, and their results are applied to views
     * on that thread.
     */
    private FloatingHandler floatingHandler = new FloatingHandler();
    RelativeLayout floatingmenu;
    ImageView floatingmenu_icon;
    //前引导页
    RelativeLayout rl_view_guide1;
    /**
     * Each guide panel has an image whose tap moves the guide to the next panel. These views are
     * looked up only when the guide is due, so they stay null once the guide has been completed.
     */
    ImageView iv_top_guide4;
    //中引导页
    RelativeLayout rl_view_guide2;
    ImageView iv_bottom_service_guide3;
    //后引导页
    RelativeLayout rl_view_guide3;
    ImageView iv_bottom_ask_guide3;

    /**
     * File name passed to VersionManager.createUpdateFile at the start of initView.
     */
    String apkName1 = "eastnews+.apk";
    String apkName = "eastnews+.apk";
    /**
     * The launch extra "name", which defaults to an empty string when absent.
     */
    private String TypNane = "";
    /**
     * Copied from the most recent FlashRadioEvent that carried data.
     */
    private boolean isDantiao;

    /**
     * Builds the screen in a fixed order: it prepares the update file and caches the decor view,
     * registers for events, builds the tabs and overlays, handles a push launch and sets the font.
     * It then reports activation, prunes cached HTML and seeds the two static channel lists.
     */
    @Override
    protected void initView() {
        VersionManager.createUpdateFile(apkName);
        app = App.getInstance();
        decor = (FrameLayout) getWindow().getDecorView();

        // Registers this activity with EventBus; onDestroy unregisters it before the activity is
        // torn down.
        initEvent();
        // initview adds pages to fragmentlist, which getData creates. That list must therefore
        // already exist when this call runs.
        initview();
        isFirstEnter();
        // If the launch intent carries a push bundle, a detail screen is opened immediately, on
        // top of the main screen being built.
        initNotifi();
        app.setFont(App.FONT_QIHEI);

        // Reports "Activate" when the isActivate preference is true and "First-Activate"
        // otherwise. The preference is not written here, so the value seen depends on code
        // elsewhere.
        if (SpUtils.getBoolean(context, "isActivate", false)) {
            UserActionLogUtils.userActionActivate(context, "Activate");

        } else {
            UserActionLogUtils.userActionActivate(context, "First-Activate");

        }
        // Any exception from pruning cached HTML files is caught and ignored, so startup continues
        // either way.
        try {
            HtmlUtils.removeFileByNum(500);
        } catch (Exception e) {
        }

        //初始化频道序号
        listIdList = new ArrayList<>();
        // Example: after this loop listIdList.get(0) equals Catalog, listIdList.get(49) is an
        // empty string, and size() is 50.
        listIdList.add(0, Catalog);
        for (int i = 1; i < 50; i++) {
            listIdList.add(i, "");
        }
        goAsklistIdList = new ArrayList<>();
        goAsklistIdList.add(0, "");
        for (int i = 1; i < 50; i++) {
            goAsklistIdList.add(i, "");
        }

    }


    /**
     * Asks VersionManager to fetch the newest version, which needs the network. It runs straight
     * away when the guide has already been seen, or when the last guide panel is tapped, so the
     * update check always follows the guide.
     */
    private void initUpdateApp() {
        VersionManager versionManager = new VersionManager(this, 1);
//      检查更新，需要网络
        versionManager.getNewVersion();
    }

    /**
     * Starts AdvertAct with no extras.
     */
    public void ShowAd() {
        Intent intent = new Intent(this, AdvertAct.class);
        startActivity(intent);
    }


    /**
     * Finds the pager and overlays, optionally starts the rotation listener, shows the guide or
     * checks for updates, and then builds the tab pages. The page list comes from the server menu
     * when MainNavigationView accepts its icons, and from the fixed four-page set otherwise.
     */
    public void initview() {
        bottom = (NavigationView) findViewById(R.id.bottom);
        mViewPager = (NoScrollViewPager) findViewById(cn.eastday.android.R.id.mViewPager);

        floatingmenu = (RelativeLayout) findViewById(cn.eastday.android.R.id.floatingmenu);
        floatingmenu_icon = (ImageView) findViewById(cn.eastday.android.R.id.floatingmenu_icon);
        // The rotation listener starts only when the stored isRecommend value is exactly "open".
        // An empty or different value leaves mOrientationListener null, so rotation never changes
        // the video orientation.
        String isRecommend = SpUtils.getString(this, "isRecommend", "");
        LogUtils.info("开关", isRecommend);
        if (!TextUtils.isEmpty(isRecommend) && isRecommend.equals("open")) {
            LogUtils.info("开关", "tuoluoyi--kai");
            startListener();
        }

        //引导页
        //前引导页
        String guideView = SpUtils.getString(this, "guideView","");
        // An empty guideView preference means the guide was never completed. Only the last panel's
        // tap writes that preference, so quitting partway through shows the guide again from panel
        // 1 on the next launch.
        if (TextUtils.isEmpty(guideView)){
            rl_view_guide1 = (RelativeLayout) findViewById(cn.eastday.android.R.id.rl_view_guide1);
            iv_top_guide4 = (ImageView) findViewById(cn.eastday.android.R.id.iv_top_guide4);
            //中引导页
            rl_view_guide2 = (RelativeLayout) findViewById(cn.eastday.android.R.id.rl_view_guide2);
            iv_bottom_service_guide3 = (ImageView) findViewById(cn.eastday.android.R.id.iv_bottom_service_guide30);
            //后引导页
            rl_view_guide3 = (RelativeLayout) findViewById(cn.eastday.android.R.id.rl_view_guide3);
            iv_bottom_ask_guide3 = (ImageView) findViewById(cn.eastday.android.R.id.iv_bottom_ask_guide30);

            // Panel 1 is shown first. Its image opens panel 2, and panel 2's image opens panel 3.
            rl_view_guide1.setVisibility(View.VISIBLE);
            iv_top_guide4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rl_view_guide1.setVisibility(View.GONE);
                    rl_view_guide2.setVisibility(View.VISIBLE);
                }
            });
            iv_bottom_service_guide3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rl_view_guide1.setVisibility(View.GONE);
                    rl_view_guide2.setVisibility(View.GONE);
                    rl_view_guide3.setVisibility(View.VISIBLE);

                }
            });
            // The final tap hides all three panels, stores the completion marker and only then
            // starts the update check.
            iv_bottom_ask_guide3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rl_view_guide1.setVisibility(View.GONE);
                    rl_view_guide2.setVisibility(View.GONE);
                    rl_view_guide3.setVisibility(View.GONE);
                    SpUtils.putString(MainActivity.this,"guideView","guideView");
                    initUpdateApp();

                }
            });
        }else {
            initUpdateApp();
        }

        // When checkTabIcon returns true, MainNavigationView replaces the built-in bottom bar. In
        // each branch one of the two bars is shown and the other is hidden.
        MainNavigationView navigation = findViewById(cn.eastday.android.R.id.navigation_view);

        if (navigation.checkTabIcon()){
            bottom.setVisibility(View.GONE);
            navigation.setVisibility(View.VISIBLE);
            navigation.initMain();
            // Each menu entry of type "origin" maps its keyword to a native fragment, and each
            // entry of type "h5" becomes a TabWebFragment loading the entry's url. Entries with
            // any other type, or with an unmatched keyword, add no page.
            List<BottomMenuListResp.DataBean.MenusBean> menus = navigation.getMenus();

            for (int i = 0; i < menus.size(); i++) {
                BottomMenuListResp.DataBean.MenusBean item = menus.get(i);

                if ("origin".equals(item.getType())) {
                    if ("news".equals(item.getKeyword())) {
                        fragmentlist.add(new MianNewsFragment());
                    }else if ("service".equals(item.getKeyword())) {
                        fragmentlist.add(new NativeServiceFragment());
                    }else if ("questions".equals(item.getKeyword())) {
                        fragmentlist.add(new GoAskFragment());
                    }else if ("user".equals(item.getKeyword())) {
                        fragmentlist.add(new MyFragment());
                    }else if ("video".equals(item.getKeyword())) {
                        // The video keyword reuses NewsListFragment with fixed arguments: the
                        // channel type string, the menu item's name as title, and the video list
                        // URL.
                        Bundle bundle = new Bundle();
                        bundle.putString("fromPage", "MainTab");
                        bundle.putString("channelType", "13");
                        bundle.putString("channelTitle", item.getName());
                        bundle.putString("channelUrl", Urls.NewsVideoList);
                        NewsListFragment mNewsListFragment = new NewsListFragment();
                        mNewsListFragment.setArguments(bundle);
                        fragmentlist.add(mNewsListFragment);
                    }
                }else if ("h5".equals(item.getType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("channelUrl", item.getUrl());
                    bundle.putString("channelTitle",item.getName());
                    TabWebFragment tabWebFragment = new TabWebFragment();
                    tabWebFragment.setArguments(bundle);
                    fragmentlist.add(tabWebFragment);
                }
            }

            // Swiping is disabled, so the page changes only when setCurrentItem is called, which
            // here happens in the SwitchPageEvent handler.
            mViewPager.setNoScroll(true);
            mViewPager.addOnPageChangeListener(new MyPagerChangeListener());
            adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentlist);
            mViewPager.setAdapter(adapter);

            // 设置ViewPger当前显示项
            mViewPager.setCurrentItem(0);
            // Sets the offscreen limit to the page count so that every page is kept alive and
            // switching tabs does not rebuild fragments.
            mViewPager.setOffscreenPageLimit(fragmentlist.size());
        }else {
            bottom.setVisibility(View.VISIBLE);
            navigation.setVisibility(View.GONE);
            bottom.initMain();
            // Fixed layout: only the news page is added at first. The other three pages follow 350
            // ms later, and notifyDataSetChanged makes the adapter report four pages.
            fragmentlist.add(new MianNewsFragment());
            mViewPager.setNoScroll(true);
            mViewPager.addOnPageChangeListener(new MyPagerChangeListener());
            adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentlist);
            mViewPager.setAdapter(adapter);
            // 设置ViewPger当前显示项
            mViewPager.setCurrentItem(0);
            // A limit of 4 covers all four fixed pages once the delayed ones have been added.
            mViewPager.setOffscreenPageLimit(4);
            // The Handler is created on the main thread, so the delayed additions to fragmentlist
            // and the adapter refresh also run on the main thread.
            new Handler().postDelayed(() -> {
                fragmentlist.add(new NativeServiceFragment());
                fragmentlist.add(new GoAskFragment());
                fragmentlist.add(new MyFragment());
                adapter.notifyDataSetChanged();
            }, 350);
        }

        // The menu fetched here is only downloaded and cached by DownLoadMenuIcon. The tabs built
        // above are not rebuilt during this session.
        if (!TextUtils.isEmpty(Urls.BottomMenuList)) {
            GetBottomMenuList();
        }

    }


    /**
     * When the launch extras have name "ADADAD" and contain a baseListBean, the bean is forwarded
     * to a detail screen with no transition animation. newsType 2, or newsType 1 without an outer
     * URL, goes to NewsDetailActivity; every other case goes to ActivityAndServiceDetail. For
     * example, newsType 1 with an outer URL opens ActivityAndServiceDetail.
     */
    @Override
    protected void getData() {
        if (getIntent() != null) {
            mbundle = getIntent().getExtras();
            if (mbundle != null) {
                TypNane = mbundle.getString("name", "");
                if (TypNane.equals("ADADAD")) {
                    LogUtils.info("广告", "ADADAD=");
                    if (mbundle.getSerializable("baseListBean") != null) {
                        baseListBean = (BaseListBean) mbundle.getSerializable("baseListBean");
                        if (baseListBean.getNewsType() == 2 || (baseListBean.getNewsType() == 1 && !baseListBean.isOuterUrl())) {
                            //新闻详情(广告)
                            LogUtils.info("广告", "Type1");
                            Intent intent = new Intent(context, NewsDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("id", "");
                            bundle.putString("name", "ADADAD");
                            bundle.putSerializable("baseListBean", baseListBean);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            overridePendingTransition(0, 0);
                        } else {
                            LogUtils.info("广告", "Type2");
                            Intent intent = new Intent(context, ActivityAndServiceDetail.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("id", "");
                            bundle.putString("name", "ADADAD");
                            bundle.putSerializable("baseListBean", baseListBean);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                            overridePendingTransition(0, 0);
                        }
                    }
                }
            }
        }
        // Creates the page list that initview fills, then starts the asynchronous floating-menu
        // request.
        fragmentlist = new ArrayList<>();
        getFloatingMenu();
    }


    /**
     * Maps pager positions 0 to 3 onto the built-in bottom bar's highlight methods, and position 3
     * also posts MyCheckStatusEvent. The listener is attached in both layouts; positions above 3
     * do nothing.
     */
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    bottom.onClickMain();
                    break;
                case 1:
                    bottom.onClickServ();
                    break;
                case 2:
                    bottom.onClickAct();
                    break;
                case 3:
                    bottom.onClickMine();
                    EventBus.getDefault().post(new MyCheckStatusEvent());
                    break;
                default:
                    break;
            }
        }
    }

    public void initEvent() {
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters from EventBus, resets the OpenSound preference and the isFirstEnter flag, and
     * stops and releases any video player through CloseVideo before calling super.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        SpUtils.putBoolean(context, "OpenSound", false);
        isFirstEnter = false;//退出APP 初始化
        CloseVideo();
        super.onDestroy();

    }

    /**
     * A volume above 1 turns sound on; 0 or 1 turns it off. For example, a volume of 1 calls
     * CloseSound. A null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VolumeChangeEvent event) {
        if (event != null) {
            if (event.getVolume() > 1) {
                LogUtils.info("音量", "收到-开");
                OpenSound();
            } else {
                LogUtils.info("音量", "收到-关");
                CloseSound();
            }
        }
    }

    /**
     * An event that carries a view means "enter fullscreen": the view is detached from its parent
     * and added to decor with immersive system UI flags. An event without a view means "leave
     * fullscreen" and uses the remembered videoItemView; if none is remembered, nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainFullEvent event) {
        if (event.getVideoItemView() != null) {    //全屏
            LogUtils.info("全屏", "quan");
            isFullFlag = true;
            videoItemView = event.getVideoItemView();
            LogUtils.info("全屏", "context:" + videoItemView.getContext());
            ViewGroup parent = (ViewGroup) videoItemView.getParent();
            if (parent != null) {
                parent.removeView(videoItemView);
            }
            // -1 is MATCH_PARENT, so the player fills decor in both directions.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            decor.addView(event.getVideoItemView(), params);
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE);

        } else if (videoItemView != null) {    //半屏
            LogUtils.info("全屏", "shou");
            isFullFlag = false;
            LogUtils.info("全屏", "播放位置:" + videoItemView.getmPosition());
            // The controller's getIsDetail value chooses which return event is posted: 0 posts
            // MainFullbackEvent and 3 posts MainFullbackEventAsk. Any other value posts nothing,
            // and the view is still removed from decor.
            if (videoItemView.getMediaController().getIsDetail()==0) {    //从新闻详情全屏退回
                EventBus.getDefault().post(new MainFullbackEvent(videoItemView));
            }else if (videoItemView.getMediaController().getIsDetail()==3) {    //从问一问全屏退回
                EventBus.getDefault().post(new MainFullbackEventAsk(videoItemView));
            }
            decor.removeView(videoItemView);
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            /*从全屏退回沉浸状态*/
            if (fragmentlist != null && !fragmentlist.isEmpty()) {
                // Each MianNewsFragment in the page list re-applies its status bar after the
                // system UI flags are reset to visible.
                for (Fragment fragment : fragmentlist) {
                    if (fragment instanceof MianNewsFragment) {
                        ((MianNewsFragment) fragment).initStatusBar();
                    }
                }
            }
        }

    }

    /**
     * With the server-configured bar visible, the 1-based index maps directly to page index-1, and
     * the event title decides whether a refresh is posted. Otherwise only indexes 1 to 4 are
     * handled. For example, index 2 sets tabLayoutPosition to 2, posts RefreshServiceEvent on the
     * first visit, and shows page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SwitchPageEvent event) {
        // The navigation view is looked up again on each event rather than kept in a field.
        MainNavigationView navigation = findViewById(cn.eastday.android.R.id.navigation_view);
        if (navigation.checkTabIcon() && navigation.getVisibility() == View.VISIBLE){
            mViewPager.setCurrentItem(event.getIndex()-1);
            tabLayoutPosition = event.getIndex();
            EventBus.getDefault().post(new TopNavigationEvent("close"));//进行tab跳转时，关闭问一问选择面板
            if ("service".equals(event.getTitle())){
                if (!isFirstEnter) {//首次进入时刷新
                    EventBus.getDefault().post(new RefreshServiceEvent());
                    isFirstEnter = true;
                }
            }else if ("user".equals(event.getTitle())){
                // RefreshReadNumEvent is posted only when a non-empty token is stored.
                if (!TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {
                    EventBus.getDefault().post(new RefreshReadNumEvent()); //底部点击"我家"时需要立即刷新阅读数量
                }
            }
        } else {
            if (event.getIndex() == 1) {
                mViewPager.setCurrentItem(0);
                tabLayoutPosition = 1;
                EventBus.getDefault().post(new TopNavigationEvent("close"));//进行tab跳转时，关闭问一问选择面板
            } else if (event.getIndex() == 2) {
                tabLayoutPosition = 2;
                if (!isFirstEnter) {//首次进入时刷新
                    EventBus.getDefault().post(new RefreshServiceEvent());
                    isFirstEnter = true;
                }
                mViewPager.setCurrentItem(1);
                EventBus.getDefault().post(new TopNavigationEvent("close"));//进行tab跳转时，关闭问一问选择面板
            } else if (event.getIndex() == 3) {
                tabLayoutPosition = 3;
                mViewPager.setCurrentItem(2);
                EventBus.getDefault().post(new TopNavigationEvent("close"));//进行tab跳转时，关闭问一问选择面板
            } else if (event.getIndex() == 4) {
                tabLayoutPosition = 4;
                EventBus.getDefault().post(new TopNavigationEvent("close"));//进行tab跳转时，关闭问一问选择面板
                if (!TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {
                    EventBus.getDefault().post(new RefreshReadNumEvent()); //底部点击"我家"时需要立即刷新阅读数量
                }
                mViewPager.setCurrentItem(3);
            }
        }
    }

    /**
     * Type 0 is ignored. For any other type, each SimpleAttachView in the content frame whose
     * isOpen is non-zero receives the event's open state and type, and the app's scrolled flag is
     * cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenCloseEvent event) {
        LogUtils.info("展开关闭事件", "-- 进 --");
        if (event.getType() != 0) {
            FrameLayout navigation_bar = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
            if (navigation_bar != null && navigation_bar.getChildCount() > 0) {
                for (int i = 0; i < navigation_bar.getChildCount(); i++) {
                    if (navigation_bar.getChildAt(i) instanceof SimpleAttachView) {
                        LogUtils.info("滑关", "找到控件");
                        if (((SimpleAttachView) navigation_bar.getChildAt(i)).isOpen != 0) {
                            ((SimpleAttachView) navigation_bar.getChildAt(i)).OpenClose(event.getIsopen(), event.getType());
                            App.getInstance().setAppScrolled(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Pauses the current video player through ClosePause; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoCloseEvent event) {
        LogUtils.info("App视频关闭", "-- 进 --");
        if (event != null) {
            ClosePause();
        }
    }

    /**
     * Only logs; no state changes on this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AttachButtonEvent event) {

        LogUtils.info("SAV快讯", "进");


    }

    /**
     * Records isDantiao from any event that carries data, and stores radioData only for a single
     * item. isplay is set to false in every case, including when data is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlashRadioEvent event) {
        LogUtils.info("FlashRadio", "-- 进 --");

        if (event.data != null) {
            LogUtils.info("FlashRadio", "有数据:");
            isDantiao = event.isDantiao ;
            if (event.isDantiao) {
                LogUtils.info("FlashRadio", "列表单条:");
                radioData = event.data;
            } else {
                LogUtils.info("FlashRadio", "其他 :");
            }
        }

        isplay = false;


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotifyUpdateEvent event) {
    }


    public void isFirstEnter() {
        SpUtils.getBoolean(context, "firstApp", false);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Disables the rotation listener while the activity is hidden; onResume enables it again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.info("转转main ", "停止监听");

        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
    }

    /**
     * Uses pan mode for the soft keyboard. If the launch intent carries a URI, its "url" query
     * parameter is passed to ShopWebViewActivity; when the parameter is absent, getQueryParameter
     * returns null and null is passed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        LogUtils.error("MainActCreate====1111");
        if (getIntent() != null) {
            Uri data = getIntent().getData();

            if (data != null) {
                String url = data.getQueryParameter("url");

                ShopWebViewActivity.startContentDetailsActivity(url, this);
                LogUtils.printJson("scheme:", data.getQuery() + ">>>>>>>>>>>>>>>>>", url);

            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.error("MainActStart====1111");
        LogUtils.info("开关1114=", Constants.DEVICEID + "=====");
    }

    /**
     * On every resume this method does four things. It reopens a stored shop page, resumes the
     * video controller, and refreshes any floating audio bar with the app's attach type. It also
     * opens a detail screen from a cached share payload.
     */
    @Override
    protected void onResume() {
        LogUtils.error("testBackTime10====" + DateUtils.testTime());
        super.onResume();
        LogUtils.error("testBackTime11====" + DateUtils.testTime());
        String shopUrl = SpUtils.getString("shopUrl");
        String shopTitle = SpUtils.getString("shopTitle");
        // The shopUrl preference is not cleared here, so while it stays non-empty each resume
        // opens ShopWebViewActivity again.
        if (!TextUtils.isEmpty(shopUrl)) {
            ContentDetailsBundleData contentDetailsBundleData = new ContentDetailsBundleData();
            contentDetailsBundleData.setTitle(shopTitle);
            contentDetailsBundleData.setTarget(shopUrl);
            ShopWebViewActivity.startContentDetailsActivity(contentDetailsBundleData, this);

        }

        if (mOrientationListener != null) {
            mOrientationListener.enable();
        }
        LogUtils.error("testBackTime12====" + DateUtils.testTime());
        LogUtils.error("testBackTime13====" + DateUtils.testTime());

        LogUtils.error("MainActResume====1111");
        // Restarts and shows the controls of the current video player, if there is one.
        PauseStart();



        LogUtils.info("Attach", "同类型|改状态");
        LogUtils.info("Attach", "AppType--" + App.getInstance().getAttachType());

        LogUtils.info("Attach", "刷");
        FrameLayout navigation_bar = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
        // Assumes the content frame exists. Every AttachAudio child is refreshed and given the
        // attach type stored in App.
        for (int i = 0; i < navigation_bar.getChildCount(); i++) {
            if (navigation_bar.getChildAt(i) instanceof AttachAudio) {
                ((AttachAudio) navigation_bar.getChildAt(i)).refresh2();
                ((AttachAudio) navigation_bar.getChildAt(i)).setType(App.getInstance().getAttachType());
                LogUtils.info("Attach", "ViewType--" + ((AttachAudio) navigation_bar.getChildAt(i)).getType());
            }
        }
        if (!TextUtils.isEmpty(ACache.get(context).getAsString("openShareJson"))){
            openShareJsonValue=ACache.get(context).getAsString("openShareJson");
            Log.e("openShare==",openShareJsonValue);
            // A literal "{}" payload is skipped. newsType and videoSize are converted with
            // Integer.valueOf only when non-empty, so they must be numeric text.
            if(!openShareJsonValue.equals("{}")){
                OpenShareBean openShareBean = GsonUtils.jsonToBean(openShareJsonValue,OpenShareBean.class);
                BaseListBean baseListBean = new BaseListBean();
                baseListBean.setTitle(openShareBean.getTitle());
                baseListBean.setNewsUrl(openShareBean.getNewsUrl());
                if(!TextUtils.isEmpty(openShareBean.getNewsType())){
                    baseListBean.setNewsType(Integer.valueOf(openShareBean.getNewsType()));
                }
                baseListBean.setUrl(openShareBean.getUrl());
                baseListBean.setTime(openShareBean.getTime());
                baseListBean.setImgUrl(openShareBean.getImageUrl());
                baseListBean.setVideoUrl(openShareBean.getVideoUrl());
                baseListBean.setVideoDuration(openShareBean.getVideoDuration());
                if(!TextUtils.isEmpty(openShareBean.getVideoSize())){
                    baseListBean.setVideoSize(Integer.valueOf(openShareBean.getVideoSize())); //视频size大小
                }
                baseListBean.setPoster(openShareBean.getPoster());
                baseListBean.setShareurl(openShareBean.getShareUrl());

                // The detail screen opens, and the cached payload is emptied, only when the
                // payload has a url. A payload without a url stays in the cache and is parsed
                // again on each resume.
                if(!TextUtils.isEmpty(baseListBean.getUrl())){
                    Intent intent = new Intent(MainActivity.this , NewsDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("baseListBean" , baseListBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    ACache.get(context).put("openShareJson","");
                }
            }
        }

    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * On API 26 (Build.VERSION_CODES.O), a request on a translucent or floating window is dropped
     * instead of being passed on. On any other API level, or for an opaque window, the request
     * goes through unchanged.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        //8.0的问题
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Uses reflection to read the internal Window styleable array, obtain the matching attributes
     * and call the non-public ActivityInfo.isTranslucentOrFloating. Any exception along the way is
     * printed and false is returned, which lets the orientation request through.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }


    /**
     * Ensures exactly one floating audio bar of the given type is shown. If no bar exists, one is
     * created. If a bar exists but App stores a different type, it is replaced. If the types
     * match, the existing bar is shown and refreshed. App's show flag and type are set at the end
     * in every case, even when the content frame is not found.
     */
    public void getAttach(int type, boolean start) {
        FrameLayout navigation_bar = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
        if (navigation_bar != null) {
            if (navigation_bar != null) {
                boolean hasView = false;
                for (int i = 0; i < navigation_bar.getChildCount(); i++) {
                    // Detection relies on the child's toString containing "AttachAudio", which
                    // matches the class name in the default toString. The other loops in this
                    // class use instanceof instead.
                    if (navigation_bar.getChildAt(i).toString().contains("AttachAudio")) {
                        hasView = true;
                    }
                }
                if (!hasView) {//1.没有任何控件
                    LogUtils.info("Attach", "没呢-->新加");
                    AttachAudio attachAudio = new AttachAudio(this);
                    attachAudio.setLayoutParams(getParams_2());
                    attachAudio.init();
                    attachAudio.playing(type, start);
                    attachAudio.setType(type);
                    app.setAttachType(type);
                    app.setAttachShow(true);
                    app.setAttachPlaying(start);
                    navigation_bar.addView(attachAudio);
                } else {
                    //2.有控件
                    LogUtils.info("Attach", "AppType-->" + app.getAttachType());
                    LogUtils.info("Attach", "MyType-->" + type);
                    // Example: a bar exists and App stores type 2 while type 1 is requested, so
                    // the old bar is removed and a new type-1 bar is added with the requested
                    // playing state.
                    if (app.getAttachType() != type) {
                        LogUtils.info("Attach", "Main--Type 不同");
                        removeAttach();//1.删除控件
                        AttachAudio attachAudio = new AttachAudio(this);
                        attachAudio.setLayoutParams(getParams_2());
                        attachAudio.init();
                        attachAudio.playing(type, start);
                        attachAudio.setType(type);
                        app.setAttachType(type);
                        app.setAttachShow(true);
                        app.setAttachPlaying(start);
                        navigation_bar.addView(attachAudio);
                    } else {
                        LogUtils.info("Attach", "同类型|改状态1");
                        //2.1查找控件
                        FrameLayout navigation_bar2 = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
                        //3.找到了
                        for (int i = 0; i < navigation_bar2.getChildCount(); i++) {
                            if (navigation_bar2.getChildAt(i) instanceof AttachAudio) {
                                LogUtils.info("Attach", "找到控件");
                                ((AttachAudio) navigation_bar2.getChildAt(i)).setVisibility(View.VISIBLE);
                                ((AttachAudio) navigation_bar2.getChildAt(i)).refresh();
                                // In the same-type case the existing bar only refreshes, so its
                                // type stays as it was and the playing flag is stored in App.
                                app.setAttachPlaying(start);
                            }
                        }
                    }
                }
            }
        }
        app.setAttachShow(true);
        app.setAttachType(type);
    }

    /**
     * Removes children of the content frame whose toString contains "AttachAudio", by index, while
     * walking the children.
     */
    public void removeAttach() {
        FrameLayout navigation_bar = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
        if (navigation_bar != null) {
            for (int i = 0; i < navigation_bar.getChildCount(); i++) {
                if (navigation_bar.getChildAt(i).toString().contains("AttachAudio")) {
                    navigation_bar.removeViewAt(i);
                }
            }
        }
    }

    /**
     * Wrap-content parameters pinned to the bottom-left corner, with a bottom margin of 75 dp
     * converted to pixels (about 225 px on a density-3 screen) so the bar sits above the bottom
     * edge.
     */
    private FrameLayout.LayoutParams getParams_2() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        params.setMargins(0, 0, 0, SizeUtils.dp2px(App.getInstance().getApplicationContext(), 75));
        return params;
    }

    /**
     * A push launch carries a bundle named start_bundle whose push extra string is parsed into
     * JpushBean. Text fields are copied only when non-empty, newsType is always copied and the
     * outer-URL flag only when true. A single image URL is wrapped into a one-element list. The
     * result is opened in NewsDetailActivity with a "Jpush" marker and FLAG_ACTIVITY_NEW_TASK.
     */
    private void initNotifi() {
        final Intent intent = getIntent();
        if ((intent.getBundleExtra("start_bundle")) != null) {
            JpushBean bean = GsonUtils.parseJsonToBean(intent.getBundleExtra("start_bundle").getString("cn.jpush.android.EXTRA"), JpushBean.class);

            BaseListBean baseListBean = new BaseListBean();
            if (!TextUtils.isEmpty(bean.getTitle())) {
                baseListBean.setTitle(bean.getTitle());
            }
            if (!TextUtils.isEmpty(bean.getUrl())) {
                baseListBean.setUrl(bean.getUrl());
            }
            baseListBean.setNewsType(bean.getNewsType());

            if (bean.isOuterUrl()) {
                baseListBean.setOuterUrl(bean.isOuterUrl());
            }
            if (!TextUtils.isEmpty(bean.getNewsUrl())) {
                baseListBean.setNewsUrl(bean.getNewsUrl());
            }
            if (!TextUtils.isEmpty(bean.getVideoUrl())) {
                baseListBean.setVideoUrl(bean.getVideoUrl());
            }
            if (!TextUtils.isEmpty(bean.getImageUrl())) {
                List<String> list = new ArrayList<>();
                list.add(bean.getImageUrl());
                baseListBean.setImgUrl(list);
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable("baseListBean", baseListBean);
            bundle.putString("Jpush", "Jpush");
            LogUtils.info("MainAct1==",  GsonUtils.objectToJson(bean));


            Intent intentJump = new Intent(this, NewsDetailActivity.class);
            intentJump.putExtras(bundle);
            intentJump.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentJump);
        }else{
            LogUtils.info("MainAct3==","kong");
            LogUtils.error("Jpush====MainActi   kong");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Creates and enables a listener that turns sensor angles into one of four rotations and sends
     * each change to VideoFull. It does nothing while the system auto-rotate setting is off.
     */
    private final void startListener() {
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (!isAutoRotateOn()) {
                    LogUtils.info("旋转", "没开返回");
                    return;
                }


                // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device
                // lies flat, so no decision is made.
                if (rotation == -1) {
                    return;
                }

                //保证只返回四个方向
                int newRotation;
                // Readings of 0 to 9 and 351 to 359 count as 0, 81 to 99 become 90, 171 to 189
                // become 180, and 261 to 279 become 270. Anything else is ignored. For example,
                // 355 becomes 0, 85 becomes 90, and 45 returns early. A result of 180 matches
                // neither branch below, so it triggers nothing.
                if ((rotation <= 350) && (rotation >= 10)) {
                    if (rotation > 80 && rotation < 100) {
                        newRotation = 90;
                    } else if (rotation > 170 && rotation < 190) {
                        newRotation = 180;
                    } else if (rotation > 260 && rotation < 280) {
                        newRotation = 270;
                    } else {
                        return;
                    }
                } else {
                    newRotation = 0;
                }


                //竖屏
                if (newRotation == 0 && mIsPortCount < 1) {
                    // The first portrait reading after a landscape one, or the first one at all,
                    // returns the video to portrait. Further portrait readings are skipped until a
                    // landscape reading resets mIsPortCount.
                    mIsPort = true;
                    mIsLand = false;
                    mIsPortCount++;
                    mIsLandCount = 0;
                    LogUtils.info("转屏 ", "竖屏:" + newRotation);

                    VideoFull(1);


                }
                //横屏
                else if (((newRotation == 270) && (mIsLandCount < 1)) || ((newRotation == 90) && (mIsLandCount < 1))) {
                    // 270 maps to VideoFull(2), landscape, and 90 maps to VideoFull(3), reverse
                    // landscape. For example, a reading of 275 becomes 270 and requests
                    // SCREEN_ORIENTATION_LANDSCAPE.
                    mIsLand = true;
                    mIsPort = false;
                    mIsLandCount++;
                    mIsPortCount = 0;


                    if (newRotation == 270) {

                        LogUtils.info("转屏 ", "左转横:" + newRotation);
                        VideoFull(2);

                    } else {
                        LogUtils.info("转屏 ", "右转横:" + newRotation);
                        VideoFull(3);


                    }


                }


            }
        };
        // Enabled immediately on creation; onStop and onResume disable and re-enable it
        // afterwards.
        mOrientationListener.enable();
    }


    /**
     * Acts only when a shared player exists and is playing. Type 1 posts an empty MainFullEvent to
     * leave fullscreen and locks portrait. Type 2 posts the player for fullscreen and locks
     * landscape, and any other type does the same with reverse landscape. In each case the
     * controller's isFull flag is set before its UI is refreshed.
     */
    public void VideoFull(int type) {
        VideoPlayView mSinglePlayer = SinglePlayer.getPlayer(this);
        if (mSinglePlayer == null) return;   //没有播放器或没在播放时返回
        if (!mSinglePlayer.isPlay()) return;
        if (type == 1) {
            EventBus.getDefault().post(new MainFullEvent());
            mSinglePlayer.getMediaController().isFull = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mSinglePlayer.getMediaController().refreshUI();
        } else if (type == 2) {
            EventBus.getDefault().post(new MainFullEvent(mSinglePlayer));
            mSinglePlayer.getMediaController().isFull = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mSinglePlayer.getMediaController().refreshUI();
        } else {
            EventBus.getDefault().post(new MainFullEvent(mSinglePlayer));
            mSinglePlayer.getMediaController().isFull = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            mSinglePlayer.getMediaController().refreshUI();
        }
    }

    /**
     * Reads the system ACCELEROMETER_ROTATION setting. A missing value defaults to 0, which counts
     * as off.
     */
    protected boolean isAutoRotateOn() {
        return (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
    }


    /**
     * Applies audio-playlist state changes. In this method App's radio state is set to 1 with
     * playing, 2 with pause and 0 with stop, and its attach-playing flag follows the same changes.
     * Start shows the bar and starts the notification service, stop removes the bar and ends the
     * service, and the refresh messages only redraw the bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AudioKvListPlayEvent mEvent) {
        if (mEvent.getMessage().equals("MEDIA_START")) {
            LogUtils.info("新闻||AudioKv连播", "[[Event回调]]--开始播放--");
            isplay = true;
            app.setIsRadioPlaying(1);
            app.setAttachPlaying(true);

            LogUtils.info("新闻||AudioKv连播", "App||播放状态:" + app.AttachPlaying);


            // Shows or updates the type-1 audio bar with the playing flag just stored in App.
            getAttach(1, app.AttachPlaying);
            // Copies the player's current index into AudioPlayHelper so both refer to the same
            // playlist item.
            AudioPlayHelper.getInstance().setAudioIndex(RadioPlayerUtil.getMediaPlayer().getINDEX());

            FrameLayout navigation_bar = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
            for (int i = 0; i < navigation_bar.getChildCount(); i++) {
                if (navigation_bar.getChildAt(i) instanceof AttachAudio) {
                    //3.找到了
                    ((AttachAudio) navigation_bar.getChildAt(i)).refresh();
                }
            }
            // Binds and starts the notification service using the title of the current audio item.
            BeginService();

        } else if (mEvent.getMessage().equals("MEDIA_NEXT")) {
            LogUtils.info("新闻||AudioKv连播", "[[Event回调]]--下一个--");
            //播放下一个

            FrameLayout navigation_bar = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
            for (int i = 0; i < navigation_bar.getChildCount(); i++) {
                if (navigation_bar.getChildAt(i) instanceof AttachAudio) {
                    //3.找到了
                    ((AttachAudio) navigation_bar.getChildAt(i)).next();
                }
            }

        } else if (mEvent.getMessage().equals("MEDIA_STOP")) {

            LogUtils.info("新闻||AudioKv连播", "[[Event回调]]--停止-");
            isplay = false;
            app.setIsRadioPlaying(0);
            app.setAttachPlaying(false);
            app.setPlayDone(true);


            FrameLayout navigation_bar = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);

            for (int i = 0; i < navigation_bar.getChildCount(); i++) {
                if (navigation_bar.getChildAt(i) instanceof AttachAudio) {
                    LogUtils.info("新闻||AudioKv连播", "找到控件");
                    // removeAttach is called once for each AttachAudio child found in the content
                    // frame.
                    removeAttach();
                }
            }


            EndService();

        } else if (mEvent.getMessage().equals("PAUSE_Refresh")) {

            LogUtils.info("新闻||AudioKv连播", "[[Event回调]]--暂停刷新-");
            isplay = false;
            app.setIsRadioPlaying(2);
            app.setAttachPlaying(false);

            FrameLayout navigation_bar = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
            for (int i = 0; i < navigation_bar.getChildCount(); i++) {
                if (navigation_bar.getChildAt(i) instanceof AttachAudio) {
                    LogUtils.info("新闻||AudioKv连播", "找到控件");
                    ((AttachAudio) navigation_bar.getChildAt(i)).refresh();
                }
            }


        } else if (mEvent.getMessage().equals("start_Refresh")) {

            LogUtils.info("新闻||AudioKv连播", "[[Event回调]]--开始刷新-");
            isplay = true;
            app.setIsRadioPlaying(1);
            app.setAttachPlaying(true);

            FrameLayout navigation_bar = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
            for (int i = 0; i < navigation_bar.getChildCount(); i++) {
                if (navigation_bar.getChildAt(i) instanceof AttachAudio) {
                    //3.找到了
                    LogUtils.info("新闻||AudioKv连播", "找到控件");
                    ((AttachAudio) navigation_bar.getChildAt(i)).refresh();
                }
            }
        } else if (mEvent.getMessage().equals("MEDIA_PAUSE")) {
            LogUtils.info("新闻||AudioKv连播", "[[Event回调]]--暂停-");
            LogUtils.info("快讯播器", "[[Event回调]]--暂停-");
            // A plain pause updates the flags only; unlike PAUSE_Refresh, it does not redraw the
            // audio bar.
            isplay = false;
            app.setIsRadioPlaying(2);
            app.setAttachPlaying(false);
        }else if (mEvent.getMessage().equals("NO_HY")) {
            LogUtils.info("新闻||AudioKv连播", "没沪语了,next");
            // Shows a toast only; moving on to the next item is not done here.
            Toast.makeText(context, "暂无沪语播报，将播放下一条", Toast.LENGTH_SHORT).show();

        }else if (mEvent.getMessage().equals("NO_PT")) {
            LogUtils.info("新闻||AudioKv连播", "没普通话了,next");
            Toast.makeText(context, "暂无普通话播报，将播放下一条", Toast.LENGTH_SHORT).show();

        }else{
            LogUtils.info("快讯播器", "[[Event回调]]--其他回调（无处理）-");
            // Any unrecognised message clears the attach-playing flag.
            app.setAttachPlaying(false);
        }
    }


    //再按一次退出
    public void exit() {
        // Two back presses within 2000 ms quit the app. Example: a press at t=0 shows the toast, a
        // press at 1500 ms quits, and a press at 2500 ms instead shows the toast again and
        // restarts the window. Because lastClickTime starts at 0, the first press always shows the
        // toast.
        if ((System.currentTimeMillis() - this.lastClickTime) > 2000) {
            Toast.makeText(context, "再按一次退出" + context.getResources().getString(R.string.app_name), Toast.LENGTH_SHORT).show();
            this.lastClickTime = System.currentTimeMillis();
        } else {
            // Before quitting, it resets shared static counters and flags, stops the radio player
            // and finishes the activity. It then ends the whole process, so nothing after
            // killProcess runs.
            BaseAdapterFragment.enterOne = 0;
            BaseAdapterFragment.refreshTimes = 0;
            RadioPlayerUtil.getMediaPlayer().stop();
            Intent intent = new Intent(this, NotificationBroadcastReceiver.class);
            intent.setAction("notification_cancelled");
            intent.putExtra("type", 3);
            intent.putExtra("message", "notification_cancelled");
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
                    intent, PendingIntent.FLAG_ONE_SHOT);
            this.finish();
            Constants.erlouBitmap = null;
            Constants.isEnableJump = false;
            android.os.Process.killProcess(android.os.Process.myPid());

        }
    }


    /**
     * 检查全屏
     *
     * @return 全屏播放中返回1，否则返回0
     */
    public int CheckVideoFull() {

        // Returns 1 only when a player exists, is playing and its controller has isFull set.
        // Otherwise it returns 0.
        VideoPlayView mSinglePlayer = SinglePlayer.getPlayer(this);
        if (mSinglePlayer == null) return 0;   //没有播放器或没在播放时返回
        if (!mSinglePlayer.isPlay()) return 0;
        return mSinglePlayer.getMediaController().isFull ? 1 : 0;
    }

    /**
     * While a video is fullscreen, back calls the controller's clickFull to leave fullscreen and
     * stays in the app. Otherwise back goes through the double-press exit.
     */
    @Override
    public void onBackPressed() {
        if (CheckVideoFull() == 1) {
            LogUtils.info(">MAIN返回<", "要退出全屏");
            SinglePlayer.getPlayer(this).getMediaController().clickFull();
            return;
        } else {
            LogUtils.info(">MAIN返回<", "要退出App");
            exit();
        }
    }


    /**
     * Holds the same list object as fragmentlist, so pages appended to that list appear once
     * notifyDataSetChanged is called.
     */
    public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {

        private FragmentManager mfragmentManager;
        private List<Fragment> mlist;

        public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> mlist2) {
            super(fm);
            mlist = mlist2;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }


        /**
         * Returns fragments already built by initview instead of creating new ones; position must
         * be below the list size.
         */
        @Override
        public Fragment getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public int getCount() {
            return mlist.size();
        }
    }

    /**
     * 关闭视频播放器
     */
    public void CloseVideo() {
        // Chooses how to fetch the shared player by comparing context.toString with the literal
        // names; any other value uses the BaseActivity cast. The player is then stopped, released,
        // given position -1 and removed by clearing all children of its FrameLayout parent,
        // including any siblings.
        VideoPlayView myPlayer;
        LogUtils.info("播0904", "context-->" + context.toString());
        if (context.toString().equals("MainActivity")) {
            myPlayer = SinglePlayer.getPlayer((MainActivity) context);
        } else if (context.toString().equals("LikeActivity")) {
            myPlayer = SinglePlayer.getPlayer((LikeActivity) context);
        } else {
            myPlayer = SinglePlayer.getPlayer((BaseActivity) context);
        }
        if (myPlayer != null) {
            LogUtils.info("播0904", "有");
            LogUtils.info("播0904", "有||在波");
            myPlayer.stop();
            myPlayer.release();
            myPlayer.setmPosition(-1);
            if (myPlayer.getParent() != null && myPlayer.getParent() instanceof FrameLayout) {
                ((FrameLayout) myPlayer.getParent()).removeAllViews();
            }
        }
    }

    /**
     * 暂停视频播放器
     */
    public void ClosePause() {
        // Uses the same player lookup as CloseVideo, then pauses through the controller's pause2
        // without releasing anything.
        VideoPlayView myPlayer;
        LogUtils.info("播0904", "context-->" + context.toString());
        if (context.toString().equals("MainActivity")) {
            myPlayer = SinglePlayer.getPlayer((MainActivity) context);
        } else if (context.toString().equals("LikeActivity")) {
            myPlayer = SinglePlayer.getPlayer((LikeActivity) context);
        } else {
            myPlayer = SinglePlayer.getPlayer((BaseActivity) context);
        }
        if (myPlayer != null) {
            LogUtils.info("播0904", "有");
            LogUtils.info("播0904", "有||在波");
            myPlayer.getMediaController().pause2();
        }
    }

    /**
     * Called from onResume. Restarts the current player through reStart2 and shows its controls.
     */
    public void PauseStart(){
        VideoPlayView myPlayer;
        LogUtils.info("播0904", "context-->" + context.toString());
        if (context.toString().equals("MainActivity")) {
            myPlayer = SinglePlayer.getPlayer((MainActivity) context);
        } else if (context.toString().equals("LikeActivity")) {
            myPlayer = SinglePlayer.getPlayer((LikeActivity) context);
        } else {
            myPlayer = SinglePlayer.getPlayer((BaseActivity) context);
        }
        if (myPlayer != null) {
            LogUtils.info("播0904", "有");
            LogUtils.info("播0904", "有||在波");
            myPlayer.getMediaController().reStart2();
            myPlayer.getMediaController().show();
        }
    }

    /**
     * 打开声音
     */
    public void OpenSound() {
        // Turns the volume on and records true under OpenSound, but only while the player is
        // playing; a stopped or missing player leaves the preference unchanged.
        VideoPlayView myPlayer;
        LogUtils.info("播0904", "context-->" + context.toString());
        if (context.toString().equals("MainActivity")) {
            myPlayer = SinglePlayer.getPlayer((MainActivity) context);
        } else if (context.toString().equals("LikeActivity")) {
            myPlayer = SinglePlayer.getPlayer((LikeActivity) context);
        } else {
            myPlayer = SinglePlayer.getPlayer((BaseActivity) context);
        }
        if (myPlayer != null) {
            if(myPlayer.isPlay()){
                myPlayer.getMediaController().OpenVolume();
                SpUtils.putBoolean(context, "OpenSound", true);
            }
        }
    }

    /**
     * 关闭声音
     */
    public void CloseSound() {
        // Mirror of OpenSound: mutes the player and records false, again only while it is playing.
        VideoPlayView myPlayer;
        LogUtils.info("播0904", "context-->" + context.toString());
        if (context.toString().equals("MainActivity")) {
            myPlayer = SinglePlayer.getPlayer((MainActivity) context);
        } else if (context.toString().equals("LikeActivity")) {
            myPlayer = SinglePlayer.getPlayer((LikeActivity) context);
        } else {
            myPlayer = SinglePlayer.getPlayer((BaseActivity) context);
        }
        if (myPlayer != null) {
            if(myPlayer.isPlay()){
                myPlayer.getMediaController().CloseVolume();
                SpUtils.putBoolean(context, "OpenSound", false);
            }

        }
    }

    /**
     * Messenger setup---------------------------------------
     */
    Messenger mService = null;
    /**
     * mService is non-null and mBound is true only between onServiceConnected and
     * onServiceDisconnected or EndService. The Message helpers send nothing while mBound is false.
     */
    boolean mBound;

    /**
     * Wraps the service's binder in a Messenger on connect, and clears both fields when the
     * connection drops.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // This is called when the connection with the service has been established
            mService = new Messenger(service);
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // This is called when the connection with the service has been
            // unexpectedly disconnected
            mService = null;
            mBound = false;
        }
    };

    /**
     * Both binds the service (creating it if needed) and starts it. Because it is started, the
     * service keeps running after an unbind until stopService is called. The start intent carries
     * the current audio item's title together with fixed update, time and type extras.
     */
    public void BeginService() {
        bindService(new Intent(this, MediaNotificationService4Radio.class),
                mConnection, Context.BIND_AUTO_CREATE);
        //启动服务
        Intent intent = new Intent(this, MediaNotificationService4Radio.class);

        intent.putExtra("isUpdate", true);
        intent.putExtra("title", RadioPlayerUtil.getMediaPlayer().getCurrentAudioKv().getNewsTitle());
        intent.putExtra("time", "0000000");

        intent.putExtra("type", 0);

        startService(intent);
    }

    /**
     * Unbinds only when bound, so a second call does not unbind twice. It always calls
     * stopService, which also covers a service that was started but not yet bound.
     */
    public void EndService() {
        if (mBound) {
            unbindService(mConnection);
            mBound = false;
        }
        Intent intent = new Intent(this, MediaNotificationService4Radio.class);
        stopService(intent);
    }

    /**
     * Message codes understood by the notification service; both arguments are sent as 0.
     */
    static final int MSG_SAY_PAUSE = 101;
    static final int MSG_SAY_PLAY = 111;

    /**
     * Does nothing until the service has connected. A RemoteException, thrown when the service's
     * binder has died, is printed and ignored.
     */
    public void MessagePause() {
        LogUtils.info("歌词Activity", "--MessagePause--");
        if (!mBound) return;
        Message msg = Message.obtain(null, MSG_SAY_PAUSE, 0, 0);
        try {
            mService.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same path as MessagePause, but sends the play code.
     */
    public void MessagePlay() {
        LogUtils.info("歌词Activity", "--MessagePlay--");
        if (!mBound) return;
        Message msg = Message.obtain(null, MSG_SAY_PLAY, 0, 0);
        try {
            mService.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 浮悬菜单
     */
    private static final int SUCCESS = 50351;
    /**
     * Distinct what codes for floatingHandler; its switch acts only on SUCCESS and FAIL.
     */
    private static final int FAIL = 50356;
    private static final int LOADMORE = 50313;

    /**
     * Requests the floating menu only when its URL is configured. The callbacks never touch views;
     * they post a Message to floatingHandler. A success carries the JSON under NewsListJson, and
     * either failure callback becomes FAIL, which shows a network-error toast.
     */
    private void getFloatingMenu() {
        if (!TextUtils.isEmpty(Urls.FloatingMenu1)) {
            LogUtils.info("悬浮按钮Main", "Url:" + Urls.FloatingMenu1);
            NetReqUtils.getInstance(context).ReqBaseGet(Urls.FloatingMenu1, "悬浮按钮Main", new NetRespCallBack() {
                @Override
                public void onNetResponse(String json) throws IOException {
                    LogUtils.info("悬浮按钮Main", "Json:" + json);

                    Message message = new Message();
                    message.what = SUCCESS;
                    Bundle bundle = new Bundle();
                    bundle.putString("NewsListJson", json);
                    message.setData(bundle);
                    floatingHandler.sendMessage(message);
                }

                @Override
                public void onNetFailure(String e) {
                    LogUtils.info("悬浮按钮Main", "通讯失败");

                    Message message = new Message();
                    message.what = FAIL;
                    floatingHandler.sendMessage(message);
                }

                @Override
                public void onResponseError(int e) {
                    LogUtils.info("悬浮按钮Main", "发生错误:" + e);

                    Message message = new Message();
                    message.what = FAIL;
                    floatingHandler.sendMessage(message);
                }
            });

        } else {
            LogUtils.info("悬浮按钮Main", "无");
        }
    }

    /**
     * Runs on the main looper and passes SUCCESS JSON to getDataSucceed and FAIL to NoNet; other
     * codes are ignored.
     */
    class FloatingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    getDataSucceed(msg.getData().getString("NewsListJson"));
                    break;
                case FAIL:
                    NoNet();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the floating button when isOpen is 1 and hides it for any other value. Empty JSON or a
     * failed parse leaves the button as it was. The server size is applied only when both width
     * and height are positive, converted from dp. A logo URL ending in ".gif" is loaded as an
     * animated GIF and anything else as a bitmap. Tapping builds a BaseListBean and opens it
     * through JumpToDetail.
     */
    private void getDataSucceed(final String json) {
        if (!TextUtils.isEmpty(json)) {
            final FloatingMenu floatingMenu = GsonUtils.fromToJson(json, FloatingMenu.class);
            if (floatingMenu != null) {
                if (floatingMenu.getData().getIsOpen() == 1) {
                    if (floatingMenu.getData().getWidth() > 0 && floatingMenu.getData().getHeight() > 0) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) floatingmenu.getLayoutParams();
                        params.width = SizeUtils.dp2px(context, floatingMenu.getData().getWidth());
                        params.height = SizeUtils.dp2px(context, floatingMenu.getData().getHeight());
                        floatingmenu.setLayoutParams(params);
                    }
                    floatingmenu.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(floatingMenu.getData().getLogoUrl())) {
                        if (floatingMenu.getData().getLogoUrl().endsWith(".gif")) {
                            Glide.with(context).asGif().load(floatingMenu.getData().getLogoUrl()).into(floatingmenu_icon);
                        } else {
                            Glide.with(context).asBitmap().load(floatingMenu.getData().getLogoUrl()).into(floatingmenu_icon);
                        }
                    }
                    floatingmenu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseListBean bean = new BaseListBean();
                            bean.setUrl(floatingMenu.getData().getUrl());
                            bean.setTitle(floatingMenu.getData().getTitle());
                            bean.setVideoUrl(floatingMenu.getData().getVideoUrl());
                            bean.setNewsUrl(floatingMenu.getData().getNewsUrl());
                            bean.setNewsType(floatingMenu.getData().getNewsType());
                            // An isOuterUrl of exactly 1 means true; every other value is treated
                            // as false.
                            if (floatingMenu.getData().getIsOuterUrl() == 1) {
                                bean.setOuterUrl(true);
                            } else {
                                bean.setOuterUrl(false);
                            }
                            JumpToDetail(bean);
                        }
                    });
                } else {
                    floatingmenu.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows a network-failure toast; the floating button's visibility does not change.
     */
    private void NoNet() {
        GlobalToast.show(context, "网络连接失败");
    }

    /**
     * Ignores a tap that NoDoubleClickUtils treats as a double click. It routes with the same rule
     * as getData: newsType 2, or newsType 1 without an outer URL, opens NewsDetailActivity and
     * anything else opens ActivityAndServiceDetail. Both slide in from the right. Example:
     * newsType 3 opens ActivityAndServiceDetail.
     */
    public void JumpToDetail(BaseListBean baseListBean) {
        if (!NoDoubleClickUtils.isDoubleClick2()) {
            if (baseListBean.getNewsType() == 2 || (baseListBean.getNewsType() == 1 && !baseListBean.isOuterUrl())) {
                Intent intent = new Intent(context, NewsDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", "");
                bundle.putString("name", "");
                bundle.putSerializable("baseListBean", baseListBean);
                intent.putExtras(bundle);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(cn.eastday.android.R.anim.right_in, cn.eastday.android.R.anim.no_slide);
            } else {
                //跳转到活动服务详情页面
                Intent intent = new Intent(context, ActivityAndServiceDetail.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", "");
                bundle.putString("name", "");
                bundle.putSerializable("baseListBean", baseListBean);
                intent.putExtras(bundle);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(cn.eastday.android.R.anim.right_in, cn.eastday.android.R.anim.no_slide);
            }

        }
    }

    /**
     * Downloads new tab icons only when the server's icon timestamp differs from the cached
     * BottomMenuTimeStamp, including when nothing is cached yet. Network failures and error
     * responses are silently ignored.
     */
    private void GetBottomMenuList() {
        NetReqUtils.getInstance(context).ReqGetAsyn(Urls.BottomMenuList, "BottomMenuList", new NetRespCallBack() {
            @Override
            public void onNetResponse(String json) throws IOException {
                com.blankj.utilcode.util.LogUtils.d("GetBottomMenuList", "json net :" + json);
                BottomMenuListResp resp =GsonUtils.jsonToBean(json,BottomMenuListResp.class);
                if (resp!=null&& resp.isSuccess()){
                    BottomMenuListResp.DataBean data= resp.getData();
                    if (data!=null){
                        com.blankj.utilcode.util.LogUtils.d("GetBottomMenuList","BottomMenuTimeStamp cache :"+ ACache.get(context).getAsString("BottomMenuTimeStamp"));
                        com.blankj.utilcode.util.LogUtils.d("GetBottomMenuList","BottomMenuTimeStamp net :"+ data.getIconTimeStamp());
                        if (!data.getIconTimeStamp().equals( ACache.get(context).getAsString("BottomMenuTimeStamp"))){
                            DownLoadMenuIcon(data.getIconUrl(), data);
                        }
                    }

                }
            }
            @Override
            public void onNetFailure(String e) {

            }
            @Override
            public void onResponseError(int e) {

            }
        });
    }

    /**
     * The download callback empties the tabIcon folder under the app's files directory and unzips
     * the archive into it. Only after that does it cache the new timestamp, the menu list as JSON,
     * and the path of the downloaded archive file, not the unpacked folder. A null or empty URL
     * skips the download.
     */
    private void DownLoadMenuIcon(String url ,BottomMenuListResp.DataBean dataBean){

        if (url != null && !TextUtils.isEmpty(url)){
            NetReqUtils.getInstance(context).download(url, file -> {
                String path = App.getInstance().getApplicationContext().getFilesDir().getAbsolutePath();
                File  file3 = new File(path,"tabIcon");

                FileUtils.deleteFilesInDir(file3);
                List<File> fileList = ZipUtils.unzipFile(file, file3);
                com.blankj.utilcode.util.LogUtils.d("DownLoadMenuIcon","fileList:"+GsonUtils.getJson(fileList));
                ACache.get(context).put("BottomMenuTimeStamp",dataBean.getIconTimeStamp());
                ACache.get(context).put("BottomMenuList",GsonUtils.getJson(dataBean.getMenus()));
                ACache.get(context).put("BottomMenuIconPath",file.getAbsolutePath());
            });
        }

    }
}
