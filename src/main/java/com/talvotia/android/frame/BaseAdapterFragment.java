/*
 * Shows one news channel as a list: channel id, type, title, url and origin come from the
 * arguments, and a refresh layout wraps a RecyclerView driven by CommonListAdapter. Loading is
 * lazy and runs once both the view exists and the page is visible; it shows the cached JSON stored
 * under NewsAcKey and then refreshes from the network when needed. Request callbacks post Messages
 * to BAFHandler, which routes results to getDataSucceed and SetData, and SetData updates
 * mainDataList in place and installs the scroll listener that drives banner and video autoplay.
 * EventBus subscribers react to login, likes, foreground, font-size and audio events.
 */
package com.talvotia.android.frame;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.eastday.android.R;

import com.blankj.utilcode.util.BarUtils;
import com.talvotia.android.adapter.CommonListAdapter;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.LikeBean;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.bean.MyLikeRsp;
import com.talvotia.android.bean.TopRecommendedServiceBean;
import com.talvotia.android.bean.TopRecommendedServiceResp;
import com.talvotia.android.bean.UserReadUrls;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.db.AddLikeUtil;
import com.talvotia.android.db.LoginMyLike;
import com.talvotia.android.db.LoginMyLikeUtil;
import com.talvotia.android.event.AppEvent;
import com.talvotia.android.event.AudioKvListPlayEvent;
import com.talvotia.android.event.BannerOutEvent;
import com.talvotia.android.event.GetUserReadNewsListEvent;
import com.talvotia.android.event.LoginRefreshLikeDetailEvent;
import com.talvotia.android.event.OpenCloseEvent;
import com.talvotia.android.event.PreferenceEvent;
import com.talvotia.android.event.RefreshFontSize;
import com.talvotia.android.event.RfreshLoginEvent;
import com.talvotia.android.event.ScreenOnEvent;
import com.talvotia.android.ui.activity.LikeActivity;
import com.talvotia.android.ui.activity.MainActivity;
import com.talvotia.android.ui.view.BannerOver2;
import com.talvotia.android.ui.view.CustomRefreshFooter;
import com.talvotia.android.ui.view.CustomRefreshHeader;
import com.talvotia.android.ui.view.HeaderIPresenter;
import com.talvotia.android.ui.view.SlideSelectorView;
import com.talvotia.android.ui.view.TopRecommendedServiceView;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.DataUtils;
import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.EmptyUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LikeChannelManage;
import com.talvotia.android.utils.ListBeanConverUtil;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.LoginStateUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NetworkUtil;
import com.talvotia.android.utils.SinglePlayer;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.TestInterfaceUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.android.videolist.VideoPlayView;
import com.talvotia.productFlavors.app.Urls;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Subclasses supply getFragmentName and init. onCreateView calls init after the views, refresh
 * layout, EventBus registration and adapter are set up, so init can use recycler_view,
 * commonListAdapter and the channel fields.
 */
public abstract class BaseAdapterFragment extends Fragment {
    /**网络请求错误*/
    private static final int FAIL = 23300;//网络请求错误
    /**网络请求成功*/
    private static final int SUCCESS = 23301;//网络请求成功
    /**加载更多*/
    private static final int LOADMORE = 23302;//加载更多
    /**
     * Message code for a successful my-likes response; BAFHandler passes its Bundle string to
     * SetMyLike. This code and the three request codes share one Handler, so their values must
     * stay distinct.
     */
    private static final int MYLIKE_SUCCESS = 30277;
    /**
     * Log tag, also joined with the channel title to form the request tag in DistributionChannel.
     */
    private String TAG = "Base列表frag";//TAG
    public CommonListAdapter commonListAdapter;
    public RecyclerView recycler_view;
    public SlideSelectorView slideselector;
    public Context mContext;
    public TopRecommendedServiceView top_recommended_service_view;
    /**
     * Null until SetMyLike builds it, and set back to null when a PreferenceEvent arrives.
     * AddLiketoList and the later-page path of SetData place it into the style-18 row.
     */
    public List<MainNewsReq.DataBean.ListBeanX.PreferenceListBean> myPreferenceList;// 我的喜欢数据
    public LinearLayout ll_no_net;
    public RelativeLayout site_loading;
    public LinearLayoutManager linearLayoutManager;
    public MyLikeRsp myLikeRsp;// 我的喜欢数据
    /**
     * Channel identity read from the arguments. mChannelType selects the request parameters, event
     * handling and autoplay rules all through this class.
     */
    public String mChannelId;
    public String mChannelType;
    public String mChannelTitle;
    /**
     * Channel url after UrlTranferUtil.getTestUrl. When it is empty, DistributionChannel sends no
     * request and no handler message follows.
     */
    public String mChannelUrl;
    /**数据源*/
    public List<MainNewsReq.DataBean.ListBeanX> mainDataList;// 数据源
    public List<MainNewsReq.DataBean.ListBeanX> newsList;
    /**
     * The "fromPage" argument. "LikeAct" switches DistributionChannel to the preference request,
     * and the value is part of both cache keys.
     */
    public String mPoint;// 触点
    public ImageView site_img;
    public ContentLoadingProgressBar site_progressBar;
    public RelativeLayout all_out;
    private CustomRefreshHeader header;
    private SmartRefreshLayout smart_refresh_layout;
    private LinearLayout ll_refresh;
    private TextView tv_refresh;
    private TranslateAnimation refreshanimation;
    private TranslateAnimation refreshanimation2;
    private boolean isShowPP = false;
    private long lastRefreshTime;
    private long intoPageTime;
    /**
     * Set true once adapterVideoPlay has started a player and cleared by removeVideoPlay when it
     * closes one. AutoPlayVideo uses it to choose between stopping and starting.
     */
    public boolean isFirstVideoPlayed = false;// 视频第一次被播放过
    /**
     * Delay before the "updated N items" comparison runs. The new JSON is written to the cache
     * only at delayMillis + 50 ms, so the comparison still reads the previous response from the
     * cache.
     */
    private long delayMillis = 300;
    /**多长时间执行一次操作*/
    public int timeDifference = 900;// 多长时间执行一次操作
    protected View layout;
    /**已滑动*/
    public int mLastVisiblePosition;// 已经滑到的位置
    /**
     * Partly visible first and last positions. checkVideoNeedRemove closes a playing video whose
     * position falls outside mFirstVP..mLVP.
     */
    public int mFirstVP;// 已经滑到的位置
    public int mLVP;// 已经滑到的位置
    /**可见后*/
    public int mLastCVisiblePosition;// 可见后
    /**最初可见*/
    public int mFirstVisiblePosition;// 最初可见
    public String SpecialUrl = "";
    /**
     * The dy of the most recent onScrolled call. AutoPlayVideo starts a video only when its
     * absolute value is below 3, so the list has to be nearly still.
     */
    int mdy = 0;
    /**
     * 页长
     */
    public int pageSize = 20;
    /**
     * 当前页
     */
    public int currentPage = 1;
    /**
     * 跳跃数量
     */
    public int skipCount = 0;
    /**
     * 单区id
     */
    public String remarkIds = "";// 单区id
    public String title;
    /**
     * Handler处理器
     */
    private BAFHandler messageHandler = new BAFHandler();
    /**
     * 页面错误状态 1 : error 0 : 正常
     */
    public int pagerError = 0;
    /**
     * 是首次
     */
    public boolean isFirst = false;
    private boolean isScrolled = false;// 是否被滑动过
    /**
     * False when the last onScrolled step moved more than 10 px. The next state change then closes
     * any video instead of trying autoplay.
     */
    private boolean normalScroll = true;// 是否正常滑动
    /**
     * Position given to adapterVideoPlay when it last started a player.
     */
    public int mPlayPosition = -1;// 播放位置
    public String NewsAcKey;
    /**
     * SharedPreferences key holding the last refresh time in seconds; built in getDataFromBundle
     * from the same parts as NewsAcKey plus a suffix.
     */
    public String NewsRefKey;// 刷新时间KEY
    /**
     * 1 when the last scroll had dy > 0, and 2 otherwise, including dy == 0.
     */
    public int scorllUpDown = 0;// 滚动方向 1:上滑 2:下滑
    /**
     * Static, so it is shared by every instance; DistributionChannel sets it to currentPage on
     * every non-LikeAct request.
     */
    public static int itemNum = 1;
    /**
     * Code from the last PreferenceEvent. The value 99 suppresses the "updated N items" hint for
     * the next page-1 success, and each success resets it to 0.
     */
    private int EventLikeCode = 0;
    /**
     * Set from BannerOutEvent on types 9 and 13. While it is true, the touch listener consumes
     * every touch on the list.
     */
    private boolean isBannerScroll=false;
    /**
     * The listener installed by the last SetData. Keeping it lets the next call remove it first,
     * so listeners do not pile up with each load.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Every branch of DistributionChannel sets this to true before the request check.
     */
    private boolean NeedReq = true;
    /**
     * Static count of manual pull refreshes on type 9, sent to the server as refreshTimes. Once it
     * is above 0, SetData resets banner binding on each first page.
     */
    public static int refreshTimes = 0;
    private boolean isScrollPlay = false;// 是滑动播放
    /**
     * Static count of refreshes on type 9 channels. While it is 0, loadData auto-refreshes a type
     * 9 channel even when its cache is still fresh.
     */
    public static int enterOne = 0;
    /**
     * Set by the touch listener when a drag moves below y = 650 px; onRefresh reads it to count
     * manual refreshes, and GetData clears it.
     */
    public boolean touchRefresh = false;// true 手动 false 非手动

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * mContext is used for caches, requests and player lookup everywhere below. mActivity is set
     * only when the host is a BaseActivity and stays null otherwise.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        if (context instanceof BaseActivity) {
            this.mActivity = (BaseActivity) context;
        }
    }

    /**
     * STEP1:获取APP 用户目前阅读的信息
     * @param event 用户目前阅读的新闻标题和ID
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetUserReadNewsListEvent event) {
        // Handles only the channel whose title equals the event message, and saves the urls of its
        // visible rows as JSON for other code to read.
        if (event != null) {
            LogUtils.info("用户行为","找列表");
            LogUtils.info("用户行为","[频道]Name："+event.getMsg()+"||id："+event.getType());
            if (mChannelTitle.equals(event.getMsg())) {
                LogUtils.info("用户行为","找到|"+mChannelTitle+"|频道");
                //找到当前可见范围 然后遍历头尾
                //然后用ACache保存
                int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
                int lastItem = linearLayoutManager.findLastVisibleItemPosition();
                LogUtils.info("用户行为","首个可见位置-->"+firstItem);
                LogUtils.info("用户行为","最后一个位置-->"+lastItem);
                // Collects positions from firstItem up to lastItem - 1; for example, first 2 and
                // last 6 give 4 urls. The size check keeps lastItem inside the list, and an empty
                // result leaves the earlier cached entry as it was.
                List<String> urlList = new ArrayList<>();
                if (mainDataList.size()>lastItem) {
                    for (int i = firstItem; i < lastItem; i++) {
                        urlList.add(mainDataList.get(i).getUrl());
                    }
                }
                LogUtils.info("用户行为","找到"+urlList.size()+"条记录");
                if (urlList.size() > 0) {
                    UserReadUrls urls = new UserReadUrls();
                    urls.setUrls(urlList);
                    String json = GsonUtils.getJson(urls);
                    // The key is the same for every channel, so the last channel that matches
                    // overwrites the earlier value.
                    ACache.get(mContext).put("GetUserReadNewsList", json);
                }
            }
        }
    }

    /**
     * RfreshLogin登录Event
     * @param event 登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RfreshLoginEvent event) {
        if (event.getType() == "rfresh_login_success") {
            // After login, only the type 10 channel reloads; its request also fetches the user's
            // likes.
            if("10".equals(mChannelType)){
                LogUtils.info("喜欢号","登录刷刷");
                GetData();
            }
        }
        if (event.getType() == "rfresh_logout_success") {
            if ("10".equals(mChannelType)) {
                LogUtils.info("喜欢号","登出刷刷");
                // After logout, the likes are emptied in place and every row is rebound so the
                // like row stops showing them.
                if (myPreferenceList!=null) {
                    myPreferenceList.clear();
                }
                commonListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 亮屏
     * @param event 亮屏Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScreenOnEvent event) {
        // Type 1 keeps the screen on and type 2 lets it sleep; closeVideo posts type 2, so closing
        // a video in one fragment reaches every registered fragment.
        if (event.getType() == 1) {
            all_out.setKeepScreenOn(true);
            LogUtils.info("熄屏","亮");
        }else if (event.getType() == 2) {
            all_out.setKeepScreenOn(false);
            LogUtils.info("熄屏","暗");
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppEvent event) {
        if (event.getEvent().equals("onBecameBackground")){
            LogUtils.info("App前后台","--退至后台");
        }else if (event.getEvent().equals("onBecameForeground")){
            LogUtils.info("App前后台","--回到前台");
            // On return to the foreground, type 9 marks the banner rows (style 2 or 15) in the
            // last known visible range as unbound and rebinds them. The range skips the end
            // position, and nothing happens while mLastVisiblePosition is 0.
            if (mChannelType.equals("9")) {
                LogUtils.info("App前后台","type==9");
                LogUtils.info("App前后台","最初可见未知:"+mFirstVisiblePosition);
                LogUtils.info("App前后台","最后可见未知:"+mLastVisiblePosition);
                if (mainDataList != null) {
                    if (mainDataList.size() > mLastVisiblePosition && mLastVisiblePosition != 0) {
                        for (int i = mFirstVisiblePosition; i < mLastVisiblePosition; i++) {
                            if (mainDataList.get(i) != null && mainDataList.get(i).getStyleType() == 2 || mainDataList.get(i) != null && mainDataList.get(i).getStyleType() == 15) {
                                LogUtils.info("App前后台","发现banner");
                                mainDataList.get(i).setBind(false);
                                if (commonListAdapter != null) {
                                    commonListAdapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 改变喜欢号Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PreferenceEvent event) {
        if (event.getMsg() == "刷新") {
            // The likes changed: the list held is stale and SetData would store it again locally.
            myPreferenceList = null;
            //刷新本地喜欢
            if (event.getCode()==1){
                EventLikeCode=event.getCode();
                LogUtils.info("喜欢号","刷新事件");
                if("10".equals(mChannelType)){
                    GetData();
                }
            }else {
                EventLikeCode=event.getCode();
                LogUtils.info("喜欢号","刷新事件");
                if("10".equals(mChannelType)){
                    GetData();
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BannerOutEvent event) {
        if (event!=null) {
            // Only types 9 and 13 record banner drag state; the touch listener set in initRefresh
            // reads it.
            if ("9".equals(mChannelType) || "13".equals(mChannelType)) {
                isBannerScroll = event.isStop();
                LogUtils.info("Banner","isBannerScroll:"+isBannerScroll);
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshFontSize event) {
        if (event!=null) {
            // A font-size change rebinds every row so text is measured again.
            commonListAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AudioKvListPlayEvent event) {
        // Stop and completion events carry the item index and clear that row's audio flag. Both
        // channel types must be non-empty and equal, so fragments for other channels ignore the
        // event.
        if (event.getMessage().equals("MEDIA_STOP")) {
            LogUtils.info("新闻||AudioKv连播||Fragment", "[[Fragment||Event回调]]--停止-");
            if (!TextUtils.isEmpty(event.getChannelType()) && !TextUtils.isEmpty(mChannelType) && event.getChannelType().equals(mChannelType)) {
                LogUtils.info("新闻||AudioKv连播||Fragment", "[[Fragment||mChannelType:" + mChannelType);
                int index = event.getIndex();
                if (index!=-1) {
                    LogUtils.info("新闻||AudioKv连播||Fragment", "[[Fragment||Index:" + index);
                    mainDataList.get(index).setAudioPlay(false);
                    commonListAdapter.notifyItemChanged(index);
                }
            }
        } else if (event.getMessage().equals("MEDIA_Completion")) {
            if (!TextUtils.isEmpty(mChannelType) && !TextUtils.isEmpty(event.getChannelType()) && event.getChannelType().equals(mChannelType)) {
                LogUtils.info("新闻||AudioKv连播||Fragment", "[[Fragment||mChannelType:" + mChannelType);
                int index = event.getIndex();
                if (index!=-1) {
                    LogUtils.info("新闻||AudioKv连播||Fragment", "[[Fragment||Index:" + index);
                    mainDataList.get(index).setAudioPlay(false);
                    commonListAdapter.notifyItemChanged(index);
                }
            }
        } else if (event.getMessage().equals("MEDIA_START")) {
            if (!TextUtils.isEmpty(event.getChannelType()) && !TextUtils.isEmpty(mChannelType) && event.getChannelType().equals(mChannelType)) {
                //item选择
                LogUtils.info("新闻||AudioKv连播||Fragment", "[[Fragment||mChannelType:" + mChannelType);
                // For MEDIA_START the playing index arrives in getDuration. Every row is notified
                // and only the matching one gets the audio flag. Setting isRadioPlaying to 1 stops
                // the scroll listener from starting video autoplay.
                int duration = event.getDuration();
                if (duration != -1){
                    LogUtils.info("新闻||AudioKv连播||Fragment", "[[Fragment||Index:" + duration);
                    for (int i = 0; i < mainDataList.size(); i++) {
                        if (duration==i) {
                            mainDataList.get(i).setAudioPlay(true);
                            commonListAdapter.notifyItemChanged(i);
                        }else {
                            mainDataList.get(i).setAudioPlay(false);
                            commonListAdapter.notifyItemChanged(i);
                        }
                    }
                    App.getInstance().setIsRadioPlaying(1);
                }
            }
        }else if (event.getMessage().equals("PAUSE_Refresh")) {
            LogUtils.info("新闻||AudioKv连播||Fragment", "[[Event回调]]--暂停刷新-");
        }else if (event.getMessage().equals("start_Refresh")) {
            LogUtils.info("新闻||AudioKv连播||Fragment", "[[Event回调]]--开始刷新-");
        }
    }

    /**
     * 子Fragment中实现Fragment的名字
     * @return String
     */
    protected abstract String getFragmentName();

    /**
     * 不需要附带的子类的初始化的话,初始化UI及相关数据,如获取数据源等
     */
    protected abstract void init();

    /**
     * Order matters: getDataFromBundle sets the keys and may touch the inflated layout, findView
     * must run before initView attaches listeners, and getTopRecommendedService needs mChannelId
     * and the found view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.info("FFFF4",mChannelType+"onCreateView");
        layout = inflater.inflate(R.layout.fragment_adapter, container, false);
        getDataFromBundle();
        findView();
        initView();
        init();
        getTopRecommendedService();
        return layout;
    }

    private boolean isViewCreated = false;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both this and setUserVisibleHint call lazyLoadData, so whichever of the two happens
        // second triggers the load.
        isViewCreated = true;
        lazyLoadData();
        LogUtils.info("FFFF4",mChannelType+"onViewCreated");
    }

    private boolean isShow = false;
    /**
     * ViewPager 跳转的时候，切换显示状态
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShow = isVisibleToUser;
        LogUtils.info("FFFF4",mChannelType+"setUserVisibleHint");
        lazyLoadData();
    }

    private void lazyLoadData() {
        LogUtils.info("FFFF4",mChannelType+"lazyLoadData");
        // Both flags are cleared after loading. A later visibility change alone does not reload
        // until a new view sets isViewCreated again.
        if (isShow && isViewCreated) {
            loadData();
            //防止重复加载
            isShow = false;
            isViewCreated = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void initView() {
        initRefreshAnimation();
        initRefresh();
        initSiteLoading();
        // The check avoids double registration when initView runs again for a recreated view;
        // onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A new list each time, bound to a new adapter by initAdapter below.
        mainDataList = new ArrayList<>();
        //按item类型设置复用池大小
        recycler_view.getRecycledViewPool().setMaxRecycledViews(7,20);
        recycler_view.getRecycledViewPool().setMaxRecycledViews(21,10);
        recycler_view.getRecycledViewPool().setMaxRecycledViews(6,20);
        recycler_view.getRecycledViewPool().setMaxRecycledViews(5,20);
        recycler_view.getRecycledViewPool().setMaxRecycledViews(19,10);
        recycler_view.getRecycledViewPool().setMaxRecycledViews(17,10);
        recycler_view.getRecycledViewPool().setMaxRecycledViews(13,10);
        recycler_view.getRecycledViewPool().setMaxRecycledViews(4,10);
        recycler_view.getRecycledViewPool().setMaxRecycledViews(2,10);
        recycler_view.getRecycledViewPool().setMaxRecycledViews(15,10);
        // With room for 9999 cached views, rows that leave the screen normally stay in the view
        // cache instead of the pool, so scrolling back reuses them without a new bind.
        recycler_view.setItemViewCacheSize(9999);
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(false);//关闭item变化动画
        initAdapter();
    }

    public void initAdapter(){
        LogUtils.info("FFFF4",mChannelType+"initAdapter");
        // The adapter reads channel id, title and type at construction, so getDataFromBundle must
        // have run first.
        commonListAdapter = new CommonListAdapter(mContext, mainDataList, mChannelId, mChannelTitle, mChannelType);
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(commonListAdapter);
    }

    public void findView() {
        ll_refresh = layout.findViewById(R.id.ll_refresh);
        tv_refresh = layout.findViewById(R.id.tv_refresh);
        smart_refresh_layout = layout.findViewById(R.id.smart_refresh_layout);
        site_loading = layout.findViewById(R.id.site_loading);
        site_img = layout.findViewById(R.id.site_img);
        site_progressBar = layout.findViewById(R.id.site_progressBar);
        ll_no_net= layout.findViewById(R.id.ll_no_net);
        recycler_view= layout.findViewById(R.id.recycler_view);
        all_out= layout.findViewById(R.id.all_out);
        slideselector = (SlideSelectorView) layout.findViewById(R.id.slideselector);
        top_recommended_service_view= layout.findViewById(R.id.top_recommended_service_view);
    }

    public void initSiteLoading() {
        // Tapping the loading area retries the load; noNetReTry ignores the tap unless the last
        // load failed.
        site_loading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noNetReTry();
            }
        });
    }

    /**
     * 分歧 请求网络数据
     * @param type 频道类型
     * @param id 频道id
     */
    private void DistributionChannel(String type, final String id) {
        // Builds the query for the channel type. The url is mChannelUrl when it is set, and the
        // query changes between page-based (pageSize, currentPage) and offset-based (skipCount,
        // limitCount) paging.
        Map<String, Object> map = new HashMap<>();
        String url = "";

        // Preference pages opened from the like screen: type "Like0", "Like1" or "Like2" maps to
        // articleType 0, 1 or 2, and any other type maps to 8.
        if ("LikeAct".equals(mPoint)) {
                if(!TextUtils.isEmpty(mChannelUrl)){
                    url = mChannelUrl;
                }else {
                    url =Urls.getPreferenceByid;
                }
                map.put("PreferenceId", mChannelId);
                map.put("pageSize", pageSize);
                map.put("currentPage", currentPage + "");
                if ("Like0".equals(type)) {
                    map.put("articleType", 0);
                } else if ("Like1".equals(type)) {
                    map.put("articleType", 1);
                } else if ("Like2".equals(type)) {
                    map.put("articleType", 2);
                } else {
                    map.put("articleType", 8);
                }
            NeedReq=true;
        } else {
            // Type 9 also sends the static count of manual refreshes.
            if ("9".equals(type)) {
                if(!TextUtils.isEmpty(mChannelUrl)){
                    url = mChannelUrl;
                }else {
                    url =Urls.MAINNEWS;
                }
                map.put("pageSize", pageSize);
                map.put("currentPage", currentPage + "");
                map.put("refreshTimes", refreshTimes);
                NeedReq=true;
            } else if ("10".equals(type)) {
                if(!TextUtils.isEmpty(mChannelUrl)){
                    url = mChannelUrl;
                }else {
                    url = "";
                }
                map.put("pageSize", pageSize);
                map.put("currentPage", currentPage + "");
                // For logged-in users, type 10 also starts the likes request and a like-list fetch
                // next to the list request. Either response may come first, and SetData uses
                // whatever myPreferenceList holds when the list arrives.
                if (LoginStateUtils.isLogin(mContext)) {
                    GetMyLike();
                    LikeChannelManage.GetLikeList(mContext);
                }
                NeedReq=true;
            } else if ("4".equals(type)) {
                if(!TextUtils.isEmpty(mChannelUrl)){
                    url = mChannelUrl;
                }else {
                    url = "";
                }
                map.put("pageSize", pageSize);
                map.put("currentPage", currentPage + "");
                NeedReq=true;
            }else if ("13".equals(type)) {
                if(!TextUtils.isEmpty(mChannelUrl)){
                    url = mChannelUrl;
                }else {
                    url = "";
                }
                map.put("pageSize", pageSize);
                map.put("currentPage", currentPage + "");
                NeedReq=true;
            } else if ("8".equals(type)) {
                LogUtils.info(TAG,"单区频道");
                if(!TextUtils.isEmpty(mChannelUrl)){
                    url = mChannelUrl;
                }else {
                    url =Urls.remarklist;
                }
                // Offset paging: page 1 sends skipCount 0 and page 2 sends 20 with the default
                // page size. The result is also stored in the skipCount field, which SetData reads
                // for type 7.
                final int pagenum = currentPage;
                if (pagenum == 1) {
                    skipCount = 0;
                } else {
                    skipCount = pageSize * (pagenum - 1);
                }
                // Type 8 sends its own channel id as remarkIds, while type 7 below sends the
                // remarkIds field.
                map.put("remarkIds", mChannelId);
                map.put("skipCount", skipCount);
                map.put("limitCount", pageSize);
                map.put("remarkType", 2);
                NeedReq=true;
            } else  if ("7".equals(type)) {
                LogUtils.info("区县","16区聚合频道");
                if(!TextUtils.isEmpty(mChannelUrl)){
                    url = mChannelUrl;
                }else {
                    url =Urls.remarklist;
                }
                final int pagenum = currentPage;
                if (pagenum == 1) {
                    skipCount = 0;
                }else {
                    skipCount = pageSize * (pagenum - 1);
                }
                map.put("remarkIds", remarkIds);
                map.put("skipCount", skipCount);
                map.put("limitCount", pageSize);
                map.put("remarkType", 2);
                NeedReq=true;
            } else if ("5".equals(type)) {
                LogUtils.info("上海","专题");
                LogUtils.info("上海","SpecialUrl"+SpecialUrl);
                if(!TextUtils.isEmpty(mChannelUrl)){
                    url = mChannelUrl;
                }else {
                    url =Urls.remarklist;
                }
                final int pagenum = currentPage;
                if (pagenum == 1) {
                    skipCount = 0;
                }else {
                    skipCount = pageSize * (pagenum - 1);
                }
                LogUtils.info("上海","页码"+skipCount);
                // Type 5 sends the SSSID argument as specialUrl along with the offset.
                map.put("specialUrl", SpecialUrl);
                map.put("skipCount", skipCount);
                map.put("limitCount", pageSize);
                NeedReq=true;
            } else {
                if(!TextUtils.isEmpty(mChannelUrl)){
                    url = mChannelUrl;
                }else {
                    url = "";
                }
                // All other types send the channel id with page paging.
                map.put("channelId", mChannelId);
                map.put("pageSize", pageSize);
                map.put("currentPage", currentPage + "");
                NeedReq=true;
            }
            itemNum = currentPage;
        }
        // The request goes out only when the channel url is non-empty.
        if(!TextUtils.isEmpty(mChannelUrl)){//不为空才走网络
            if (NeedReq) {
                // The page is captured so that a failure can say which page it was for; BAFHandler
                // rolls back currentPage only while it still equals that page.
                final int reqPage = currentPage;
                NetReqUtils.getInstance(mContext).ReqGetAsynParams(url, map, false, TAG + "||" + mChannelTitle, new NetRespCallBack() {
                    @Override
                    public void onNetFailure(String json) {
                        LogUtils.info(TAG + "||" + mChannelTitle, "失败:" + json);
                        Message localMessage = new Message();
                        localMessage.what = FAIL;
                        localMessage.arg1 = reqPage;
                        messageHandler.sendMessage(localMessage);
                    }

                    @Override
                    public void onNetResponse(String json) throws IOException {
                        LogUtils.info(TAG + "||" + mChannelTitle, "成功:");
                        Message message = new Message();
                        // Success carries the raw JSON in the Bundle under "NewsListJson"; arg1
                        // stays 0 because only failures need it.
                        message.what = SUCCESS;
                        Bundle bundle = new Bundle();
                        bundle.putString("NewsListJson", json);
                        message.setData(bundle);
                        messageHandler.sendMessage(message);
                    }

                    @Override
                    public void onResponseError(int responseCode) {
                        LogUtils.info(TAG + "||" + mChannelTitle, "Error:" + responseCode);
                        Message localMessage = new Message();
                        localMessage.what = FAIL;
                        localMessage.arg1 = reqPage;
                        messageHandler.sendMessage(localMessage);
                    }
                });
            }
        }
    }

    /**
     * 初始化刷新的各种属性
     */
    private void initRefresh(){
        // Header callbacks are empty, so the header only animates.
        HeaderIPresenter codePresenter = new HeaderIPresenter() {
            @Override
            public void codeMsg(boolean isTouchRefresh, float percent, int offset, int headerDisHeight, int extendHeight) {

            }

            @Override
            public void codeState(RefreshState oldState, RefreshState newState) {

            }
        };

        header = new CustomRefreshHeader(mContext, codePresenter);//动画
        header.setAnimal();
        smart_refresh_layout.setRefreshHeader(header);
        CustomRefreshFooter footer = new CustomRefreshFooter(mContext);
        // The footer moves with the content, and over-scroll bounce is disabled.
        footer.setSpinnerStyle(SpinnerStyle.Translate);
        smart_refresh_layout.setRefreshFooter(footer);
        smart_refresh_layout.setEnableOverScrollBounce(false);
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                LogUtils.info("Ff3","refreshTimes="+refreshTimes+"||touchRefresh="+touchRefresh);
                isShowPP = true;
                currentPage = 1;
                if("9".equals(mChannelType)) {
                    enterOne++;
                }
                if (touchRefresh) {//如果是手动触发的刷新
                    LogUtils.info("F3","手动了");
                    if ("9".equals(mChannelType)) {
                        refreshTimes++;
                    }
                }else {//非手动
                    LogUtils.info("F3","非手动");
                }
                closeVideo();
                if (NetworkUtil.isNetworkAvailable(mContext)){
                    GetData();
                }else {
                    smart_refresh_layout.finishRefresh(300);
                }
            }
        });
        smart_refresh_layout.setEnableLoadMore(true);
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more moves to the next page through GetMore.
                GetMore();
            }
        });
        //记录手动下拉,banner滑动时拦截列表滑动
        recycler_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a banner on type 9 or 13 is being dragged, returning true consumes the
                // touch so the list neither scrolls nor refreshes.
                if (("9".equals(mChannelType)||"13".equals(mChannelType)) && isBannerScroll) {//banner滑动时 全局禁止滑动
                    LogUtils.info("Banner","禁止滑动");
                    return true;
                }else {
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        // A move reported more than 650 px below the top of the list marks the
                        // coming refresh as manual; GetData clears the flag again.
                        if (event.getY() > 650.0F) {
                            LogUtils.info("列刷哈哈","下拉-->"+event.getY());
                            touchRefresh=true;
                        }
                    }
                    return false;
                }
            }
        });
    }

    private void initRefreshAnimation(){
        // The refresh hint slides up 35 dp over 1.2 s. setFillAfter keeps it at the end position
        // until the end callback hides it.
        refreshanimation = new TranslateAnimation(0, 0, 0, -SmartUtil.dp2px(35));
        refreshanimation.setDuration(1200);
        refreshanimation.setFillAfter(true);
        refreshanimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_refresh.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The no-network bar slides down 50 dp over 1.5 s and is then hidden; noNetReTry starts
        // this animation.
        refreshanimation2 = new TranslateAnimation(0, 0, 0, SmartUtil.dp2px(50));
        refreshanimation2.setDuration(1500);
        refreshanimation2.setFillAfter(true);
        refreshanimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_no_net.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void setRefreshTime() {
        // Seconds stored per channel under NewsRefKey; checkRefreshTime compares against this
        // value.
        long curTime = DateUtils.getCurrentTimeSecond();
        LogUtils.info(TAG, "存刷新时间:"+curTime + "秒");
        SpUtils.putLong(mContext, NewsRefKey, curTime);
    }
    public void setIntoPageTime() {
        // Entry time in seconds; checkRefreshTime sets it before comparing.
        intoPageTime = DateUtils.getCurrentTimeSecond();
        LogUtils.info(TAG, "进入时间"+intoPageTime);
    }

    /**
     * STEP1: 从缓存中拿数据,如果有数据显示,没数据首次刷新
     */
    public void loadData() {
        // Offline, the cache is shown and the spinner stops. With a cache, type 10 always
        // refreshes, a stale cache refreshes after 300 ms, and a fresh cache refreshes only type 9
        // while enterOne is still 0. Without a cache, firstGetData shows the full-page loader.
        if (NetworkUtil.isNetworkAvailable(mContext)){//有网络
            LogUtils.info("Ff3","enterCount ="+enterOne+"||refreshTimes="+refreshTimes+"||touchRefresh="+touchRefresh);
            if (checkAC()) {
                LogUtils.info("列表刷","有缓存");
                ShowAc();
                if ("10".equals(mChannelType)) {//如果是我的喜欢
                    smart_refresh_layout.autoRefresh();//喜欢自动刷新
                }else {//不是我的喜欢
                    if (checkRefreshTime()) {
                        LogUtils.info("列表刷","刷新时间到");
                        if("9".equals(mChannelType)) {
                        }
                        LogUtils.info("Ff3","刷新时间到||enterCount ="+enterOne+"||refreshTimes="+refreshTimes+"||touchRefresh="+touchRefresh);
                        // Refreshes after a 300 ms delay with a 1000 ms animation and a 1.2 drag
                        // rate. animationOnly is false, so onRefresh fires and loads data.
                        smart_refresh_layout.autoRefresh(300, 1000, 1.2f, false);
                    } else {
                        if (enterOne == 0) {
                            if ("9".equals(mChannelType)) {
                                LogUtils.info("Ff3","要闻自动刷新||enterCount ="+enterOne+"||refreshTimes="+refreshTimes+"||touchRefresh="+touchRefresh);
                                // Marks this automatic refresh as not manual so refreshTimes is
                                // not raised.
                                touchRefresh=false;
                                LogUtils.info("列表刷","要闻刷");
                                smart_refresh_layout.autoRefresh(900);
                            }else {
                                LogUtils.info("列表刷","没到时间-->不干事");
                                // Hook for subclasses when the cache is fresh and no refresh is
                                // due; empty here.
                                doSomethingEles();
                            }
                        }else {
                            LogUtils.info("列表刷","没到时间-->不干事");
                            doSomethingEles();
                        }
                    }
                }
            } else {//无缓存直接展示
                LogUtils.info("列表刷","无缓存-->准备初次");
                firstGetData();
            }
        }else {//没网络->直接展示暂时的页面
            ShowAc();//有就显示没有也没有
            smart_refresh_layout.finishRefresh(300);
        }
    }

    /**
     *  bundle赋值
     */
    public void getDataFromBundle() {
        Bundle bundle = getArguments();
        // Arguments are required, and channelType must be present because the type check below
        // calls equals on it.
        mChannelId = bundle.getString("channelId");
        mChannelType = bundle.getString("channelType");
        mChannelTitle = bundle.getString("channelTitle");
        mChannelUrl = UrlTranferUtil.getTestUrl(bundle.getString("channelUrl"));
        if (bundle.getString("SSSID")!=null){
            SpecialUrl=bundle.getString("SSSID");
        }
        mPoint = bundle.getString("fromPage");
        LogUtils.info(TAG, "bundle检测-->");
        LogUtils.info(TAG, "标题-->"+mChannelTitle);
        LogUtils.info(TAG, "ID-->"+mChannelId);
        LogUtils.info(TAG, "Url-->"+mChannelUrl);
        LogUtils.info(TAG, "Type-->"+mChannelType);
        LogUtils.info(TAG, "From-->"+mPoint);
        // String concatenation of origin, title, id and type: origin "MainTab", title "A", id "5"
        // and type "9" give "MainTabA59". A missing part becomes the text "null".
        NewsAcKey = mPoint + mChannelTitle + mChannelId + mChannelType;
        if (mChannelType.equals("9")) {//要闻
            // The type 9 cache key is also saved under a fixed name so other code can read that
            // channel's cache.
            ACache.get(mContext).put("YaoWenNewsKey",NewsAcKey);
        }
        // A type 13 page opened as a main tab shows its own title bar and a status-bar
        // placeholder; this reads the inflated layout, so it must run after inflation.
        if ("13".equals(mChannelType)&&"MainTab".equals(mPoint)) {
            layout.findViewById(R.id.rl_video_title).setVisibility(View.VISIBLE);
            initStatusBar(BaseFragment.StatusBarType.VIEW,true,layout.findViewById(R.id.viewStatusBar));
            ((TextView)layout.findViewById(R.id.tv_video_title)).setText(mChannelTitle);
        }
        NewsRefKey = mPoint+mChannelTitle + mChannelId + mChannelType+"RefreshTime";//刷新记录KEY
    }

    /**
     * 检查有没有缓存
     * @return boolean true 有 ：false 无
     */
    public boolean checkAC() {
        // Any non-empty cached string counts as a cache, even one that later fails to parse.
        String NAcKey = ACache.get(mContext).getAsString(NewsAcKey);
        LogUtils.info(TAG, "KEY ==>"+NewsAcKey);
        return !TextUtils.isEmpty(NAcKey);
    }

    /**
     * 检查时间到没到
     * @return boolean true 到了：false 不到
     */
    public boolean checkRefreshTime() {
        // True when the absolute difference between entry time and the saved refresh time is above
        // 900 s. For example, a saved 1000 and now 1901 give 901, so true; now 1900 gives false.
        boolean is = false;
        setIntoPageTime();
        lastRefreshTime = SpUtils.getLong(mContext,NewsRefKey);
        if (EmptyUtils.isNotEmpty(lastRefreshTime)&&EmptyUtils.isNotEmpty(intoPageTime)){
            LogUtils.info("列表刷","时间差-->"+Math.abs(intoPageTime-lastRefreshTime));
            if (Math.abs(intoPageTime-lastRefreshTime)>timeDifference) {
                is = true;
            }
        }
        return is;
    }

    /**
     * 首次刷新数据
     */
    public void firstGetData() {
        // isFirst must be set before GetData so the response takes the first-load branch.
        isFirst = true;
        fisrtLoading();
        GetData();
    }

    /**
     * 首次加载
     */
    public void fisrtLoading() {
        LogUtils.info(TAG, "初次刷新");
        site_loading.setVisibility(View.VISIBLE);
        site_progressBar.show();
    }

    /**
     * 结束首次加载
     */
    public void endFirstLoading() {
        // Hides the full-page loader and the no-network bar, stops the header and clears the error
        // state after the first load.
        LogUtils.info(TAG, "结束初次刷新");
        site_loading.setVisibility(View.GONE);
        ll_no_net.setVisibility(View.GONE);
        site_progressBar.hide();
        smart_refresh_layout.finishRefresh();
        pagerError = 0;
    }

    /**
     * 结束刷新
     */
    public void endRefresh() {
        // Stops both refresh and load-more, since a success can answer either.
        LogUtils.info(TAG, "结束刷新");
        ll_no_net.setVisibility(View.GONE);
        smart_refresh_layout.finishRefresh();
        smart_refresh_layout.finishLoadMore();
        pagerError = 0;
    }

    /**
     * 没有网络
     * @param which 哪个频道 type
     */
    public void NoNet(String which) {
        // The no-network bar shows for 1500 ms, and pagerError = 1 lets a tap on the loading area
        // retry. For type 10 a refresh animation is started and then stopped right after.
        if (which.equals("10")) {//我的喜欢 也是加载动画
            smart_refresh_layout.autoRefresh();
        }
        site_progressBar.hide();
        ll_no_net.setVisibility(View.VISIBLE);
        smart_refresh_layout.finishLoadMore();
        smart_refresh_layout.finishRefresh();
        pagerError = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_no_net.setVisibility(View.GONE);
            }
        }, 1500);
    }

    /**
     * 没有网络重试
     */
    public void noNetReTry() {
        // Retries only after a failure: it shows progress, slides the no-network bar away and
        // reloads as a first load.
        if (pagerError == 1) {
            site_progressBar.show();
            ll_no_net.startAnimation(refreshanimation2);
            firstGetData();
        }
    }

    /**
     * 获取数据
     */
    public void GetData() {
        // Requests go out only when the cached "configFail" flag equals "0"; otherwise the spinner
        // stops and the page is marked as failed. touchRefresh is cleared in both cases.
        String configErrorFlag= ACache.get(mContext).getAsString("configFail");
        if (!TextUtils.isEmpty(configErrorFlag) && "0".equals(configErrorFlag)){
            LogUtils.info(TAG,mChannelType+"服务器配置正常");
            LogUtils.info("FFFF4",mChannelType+"GetData");
            DistributionChannel(mChannelType,mChannelId);
            LogUtils.info("F3","GetData-");
        }else {
            LogUtils.info(TAG,"服务器--出错");
            site_progressBar.hide();
            smart_refresh_layout.finishRefresh();
            pagerError = 1;
        }
        touchRefresh=false;
    }

    /**
     * 加载更多->page累加
     */
    public void GetMore() {
        // The page advances before the request; BAFHandler moves it back if that page fails.
        currentPage += 1;
        DistributionChannel(mChannelType,mChannelId);
    }

    /**
     * 网请求成功处理
     * @param json JSONObject
     */
    private void getDataSucceed(final String json) {
        // The new JSON is applied at once. After delayMillis, the rows are compared with the
        // previously cached JSON to show the updated-count hint, and the new JSON is cached 50 ms
        // later. Only page-1 responses are compared and cached, so the cache holds just the first
        // page.
        if (isFirst) {
            LogUtils.info(mChannelTitle+"喜刷刷0901", "first");
            isShowPP = true;
            SetData(json,mChannelType);
            endFirstLoading();
            if (currentPage > 1) {

            }else {
                LogUtils.info("喜刷刷", "" + EventLikeCode);
                if(EventLikeCode == 99) {
                    LogUtils.info("喜刷刷", "不刷");
                }else {
                    LogUtils.info(TAG+"||"+mChannelTitle, "shuashua:");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // isShowPP is set by refreshes and first loads and cleared after a
                            // comparison against parsed cached data, so one load shows the hint at
                            // most once.
                            if (isShowPP) {
                                String AcString = ACache.get(mContext).getAsString(NewsAcKey);
                                MainNewsReq mreq = null;
                                try {
                                    mreq = GsonUtils.jsonToBean(AcString, MainNewsReq.class);
                                } catch (Exception e) {
                                    LogUtils.info("解析", "报错:" + e.toString());
                                }
                                List<MainNewsReq.DataBean.ListBeanX> oldList = new ArrayList<>();
                                oldList.addAll(mainDataList);
                                List<MainNewsReq.DataBean.ListBeanX> newList = new ArrayList<>();
                                // Per row: an empty newsUrl counts as already known, otherwise
                                // each cached item with an equal url adds one. With 20 rows and 15
                                // found, the text says 5 items were updated; with none found it
                                // says 20; with all found, no update.
                                if (mreq!=null && mreq.getData() != null && mreq.getData().getList() != null) {
                                    newList.addAll(mreq.getData().getList());
                                    int like = 0;
                                    for (int i = 0; i < mainDataList.size(); i++) {
                                        for (int j = 0; j < mreq.getData().getList().size(); j++) {
                                            if (mainDataList!=null&&mainDataList.get(i)!=null && TextUtils.isEmpty(mainDataList.get(i).getNewsUrl()) ) {
                                                like++;
                                                break;
                                            }else {
                                                if (!TextUtils.isEmpty(mreq.getData().getList().get(j).getNewsUrl()) && mreq.getData().getList().get(j).getNewsUrl().equals(mainDataList.get(i).getNewsUrl())){
                                                    like++;
                                                }
                                            }
                                        }
                                        // The hint is chosen after the last row, so an empty
                                        // mainDataList shows nothing on this path.
                                        if (i==mainDataList.size()-1) {
                                            if (like==0) {
                                                tv_refresh.setText("更新了" + mainDataList.size() + "条数据");
                                                ll_refresh.setVisibility(View.VISIBLE);
                                                ll_refresh.startAnimation(refreshanimation);
                                            }else if (mainDataList.size()>like) {
                                                tv_refresh.setText("更新了" + (mainDataList.size()-like) + "条数据");
                                                ll_refresh.setVisibility(View.VISIBLE);
                                                ll_refresh.startAnimation(refreshanimation);
                                            }else {
                                                tv_refresh.setText("没有数据更新");
                                                ll_refresh.setVisibility(View.VISIBLE);
                                                ll_refresh.startAnimation(refreshanimation);
                                            }
                                        }
                                    }
                                    isShowPP=false;
                                }else {
                                    // With no usable cache, every current row counts as new, or
                                    // "no update" when the list is empty; isShowPP stays true.
                                    if (mainDataList != null && mainDataList.size() > 0) {
                                        tv_refresh.setText("更新了" + mainDataList.size() + "条数据");
                                        ll_refresh.setVisibility(View.VISIBLE);
                                        ll_refresh.startAnimation(refreshanimation);
                                    }else {
                                        tv_refresh.setText("没有数据更新");
                                        ll_refresh.setVisibility(View.VISIBLE);
                                        ll_refresh.startAnimation(refreshanimation);
                                    }
                                    isShowPP=true;
                                }
                            }
                        }
                    },delayMillis);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ACache.get(mContext).put(NewsAcKey,json);
                    }
                },(delayMillis+50));
            }
            //只展一次
            EventLikeCode=0;
            LogUtils.info("喜刷刷", "" + EventLikeCode);
            // Runs for every page, so a load-more also counts as the channel's last refresh time.
            setRefreshTime();
            isFirst = false;
        }else {
            LogUtils.info(mChannelTitle+"喜刷刷0901", "非first");
            SetData(json,mChannelType);
            // Also stops load-more, since this branch serves both refreshes and later pages.
            endRefresh();
            smart_refresh_layout.finishRefresh();
            if (currentPage > 1) {

            }else {
                LogUtils.info("喜刷刷", "" + EventLikeCode);
                if(EventLikeCode == 99) {
                    LogUtils.info("喜刷刷", "不刷");
                }else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isShowPP) {
                                MainNewsReq mreq = GsonUtils.jsonToBean(ACache.get(mContext).getAsString(NewsAcKey), MainNewsReq.class);
                                List<MainNewsReq.DataBean.ListBeanX> oldList = new ArrayList<>();
                                oldList.addAll(mainDataList);
                                List<MainNewsReq.DataBean.ListBeanX> newList = new ArrayList<>();
                                if (mreq != null && mreq.getData() != null && mreq.getData().getList() != null) {
                                    newList.addAll(mreq.getData().getList());
                                    int like = 0;
                                    for (int i = 0; i < mainDataList.size(); i++) {
                                        for (int j = 0; j < mreq.getData().getList().size(); j++) {
                                            if (mainDataList!=null&&mainDataList.get(i)!=null && TextUtils.isEmpty(mainDataList.get(i).getNewsUrl()) ) {
                                                like++;
                                                break;
                                            }else {
                                                if (mainDataList != null && mainDataList.get(i) != null && mreq != null && mreq.getData() != null && mreq.getData().getList() != null && mreq.getData().getList().get(j) != null) {
                                                    if (!TextUtils.isEmpty(mreq.getData().getList().get(j).getNewsUrl())) {
                                                        if (mreq.getData().getList().get(j).getNewsUrl().equals(mainDataList.get(i).getNewsUrl())) {
                                                            like++;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        if (i==mainDataList.size()-1) {
                                            if (like==0) {
                                                tv_refresh.setText("更新了" + mainDataList.size() + "条数据");
                                                ll_refresh.setVisibility(View.VISIBLE);
                                                ll_refresh.startAnimation(refreshanimation);
                                            }else if (mainDataList.size()>like) {
                                                tv_refresh.setText("更新了" + (mainDataList.size()-like) + "条数据");
                                                ll_refresh.setVisibility(View.VISIBLE);
                                                ll_refresh.startAnimation(refreshanimation);
                                            }else {
                                                tv_refresh.setText("没有数据更新");
                                                ll_refresh.setVisibility(View.VISIBLE);
                                                ll_refresh.startAnimation(refreshanimation);
                                            }
                                        }
                                    }
                                    isShowPP=false;
                                }else {
                                    if (mainDataList != null && mainDataList.size() > 0) {
                                        tv_refresh.setText("更新了" + mainDataList.size() + "条数据");
                                        ll_refresh.setVisibility(View.VISIBLE);
                                        ll_refresh.startAnimation(refreshanimation);
                                    }else {
                                        tv_refresh.setText("没有数据更新");
                                        ll_refresh.setVisibility(View.VISIBLE);
                                        ll_refresh.startAnimation(refreshanimation);
                                    }
                                    isShowPP=true;
                                }
                            }
                        }
                    },delayMillis);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ACache.get(mContext).put(NewsAcKey,json);
                    }
                },(delayMillis+50));
            }
            //只展一次
            EventLikeCode=0; LogUtils.info("喜刷刷", "" + EventLikeCode);
            setRefreshTime();
        }
        // The cached JSON read here is the one stored before this response, because the new JSON
        // is written about 350 ms later. Its listId is inserted into MainActivity.listIdList at
        // channelPosition, and once more after one second if it is still missing.
        MainNewsReq mreq1 = GsonUtils.jsonToBean(ACache.get(mContext).getAsString(NewsAcKey), MainNewsReq.class);
        if (mreq1 !=null && mreq1.getData() != null && !MainActivity.listIdList.contains(mreq1.getData().getListId())){
            LogUtils.error("testCatalog=="+mreq1.getData().getListId());
            if (mreq1 !=null &&mreq1.getData() != null&&mreq1.getData().getListId()!=null&&!TextUtils.isEmpty(mreq1.getData().getListId())) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!MainActivity.listIdList.contains(mreq1.getData().getListId())) {
                            MainActivity.listIdList.add(MainActivity.channelPosition,mreq1.getData().getListId());
                        }
                    }
                },1000);
                MainActivity.listIdList.add(MainActivity.channelPosition,mreq1.getData().getListId());
            }
        }else {
            LogUtils.error("testCatalog==kon");
        }
        LogUtils.error("testorder1===22222");
    }

    /**
     * 设置数据
     * @param json JSONObject
     * @param type Channel Type
     */
    private void SetData(String json,String type) {
        LogUtils.info("SSFG",mChannelType+"SetData||第"+currentPage+"页");
        LogUtils.info("SSFG","json-->"+json);
        LogUtils.info(TAG,"设置数据");
        // The response must parse to a non-null object. A non-empty list replaces the rows on page
        // 1 and is appended on later pages; an empty list changes rows only for type 10.
        MainNewsReq mreq = GsonUtils.jsonToBean(json, MainNewsReq.class);
        if (mreq.getData() != null) {
            if (mreq.getData().getList() != null && mreq.getData().getList().size() > 0) {
                if (currentPage == 1) {
                    LogUtils.info("2喜", "第一页");
                    mainDataList.clear();
                    // For type 10, AddLiketoList first puts the style-18 likes row at the front of
                    // the response list, so it becomes row 0 after addAll.
                    if ("10".equals(type)) {
                        LogUtils.info("我的喜欢2234", "-[喜欢]第一页-");
                        AddLiketoList(mreq);
                        mainDataList.addAll(DataUtils.removeDuplicate(mreq.getData().getList()));
                        LogUtils.info("Ff3-", "" + refreshTimes);
                        // After any manual refresh on type 9, banner rows are marked unbound so
                        // the adapter rebuilds them on the next bind.
                        if (refreshTimes > 0) {
                            ReCreatBanner2false();
                        }
                        commonListAdapter.notifyDataSetChanged();
                    } else {
                        LogUtils.info("FFFF4",mChannelType+"notify||第"+currentPage+"页");
                        mainDataList.addAll(DataUtils.removeDuplicate(mreq.getData().getList()));
                        LogUtils.info("Ff3--", "" + refreshTimes);
                        if (refreshTimes > 0) {
                            ReCreatBanner2false();
                        }
                        commonListAdapter.notifyDataSetChanged();
                        // Type 7 jumps back to the top when the first offset page arrives.
                        if ("7".equals(mChannelType) && skipCount==0) {
                            recycler_view.scrollToPosition(0);
                        }
                    }
                } else {//不是第一页
                    LogUtils.info("2234", "不是第一页");
                    // Later pages are appended. For type 10, the current likes are saved to the
                    // local like store and given to row 0.
                    mainDataList.addAll(DataUtils.removeDuplicate(mreq.getData().getList()));
                    LogUtils.info("我的喜欢2234", "-不是第一页-");
                    if ("10".equals(type)) {
                        MainNewsReq.DataBean.ListBeanX mData = new MainNewsReq.DataBean.ListBeanX();
                        LogUtils.info("我的喜欢2234", "-[喜欢]不是一页-");
                        if (myPreferenceList != null && myPreferenceList.size() > 0) {//第一页有喜欢
                            mData.setPreferenceList(myPreferenceList);
                            mData.setStyleType(18);
                            mData.setLogin(true);
                            for (int i = 0; i < myPreferenceList.size(); i++) {
                                // Each like not yet in the local store, looked up by preference
                                // id, is copied field by field into a LikeBean and added.
                                if (!AddLikeUtil.queryLike(new Long(myPreferenceList.get(i).getPreferenceId()))) {
                                    LikeBean.ListBean likeBean = new LikeBean.ListBean();
                                    likeBean.setAbstracts(myPreferenceList.get(i).getAbstracts());
                                    likeBean.setIcon(myPreferenceList.get(i).getIcon());
                                    likeBean.setPreferenceId(myPreferenceList.get(i).getPreferenceId());
                                    likeBean.setLastNewsDate(myPreferenceList.get(i).getLastNewsDate());
                                    likeBean.setNewsCount(myPreferenceList.get(i).getNewsCount());
                                    likeBean.setNewsCountRecently(myPreferenceList.get(i).getNewsCountRecently());
                                    likeBean.setTitle(myPreferenceList.get(i).getTitle());
                                    likeBean.setTop(myPreferenceList.get(i).isIstop());
                                    if (!AddLikeUtil.queryLike(likeBean.getPreferenceId())) {
                                        AddLikeUtil.addLike(likeBean);
                                    }
                                }
                            }
                            if (mainDataList.get(0).getPreferenceList() != null && mainDataList.get(0).getPreferenceList().size() > 0) {
                                LogUtils.info("2喜", "喜欢号f2f2");
                                if (myPreferenceList.size() > 0) {
                                    LogUtils.info("2喜", ">0");
                                } else {
                                    LogUtils.info("2喜", "无");
                                }
                            }
                            // Row 0 gets the latest likes; on this path row 0 is whatever the
                            // first page put first.
                            mainDataList.get(0).setPreferenceList(myPreferenceList);
                        }
                    }
                    DataUtils.removeDuplicate(mainDataList);
                    if (commonListAdapter != null) {
                        commonListAdapter.notifyDataSetChanged();
                    }
                    smart_refresh_layout.finishLoadMore();
                }
                TestInterfaceUtils.listDownHtml(mreq.getData().getList(), mContext);
            } else {//没数据
                // An empty page for type 10 still syncs the likes. With no likes, a leading
                // style-18 row is removed, so the likes row disappears after logout or when the
                // likes are emptied.
                if ("10".equals(type)) {
                    MainNewsReq.DataBean.ListBeanX mData = new MainNewsReq.DataBean.ListBeanX();
                    LogUtils.info("2234", "[喜欢]虽然没有更多还是要更新");
                    if (myPreferenceList != null && myPreferenceList.size() > 0) {//第一页有喜欢
                        LogUtils.info("2234", "[喜欢]myPreferenceList>0");
                        mData.setPreferenceList(myPreferenceList);
                        mData.setStyleType(18);
                        mData.setLogin(true);
                        for (int i = 0; i < myPreferenceList.size(); i++) {
                            if (!AddLikeUtil.queryLike(new Long(myPreferenceList.get(i).getPreferenceId()))) {
                                LikeBean.ListBean likeBean = new LikeBean.ListBean();
                                likeBean.setAbstracts(myPreferenceList.get(i).getAbstracts());
                                likeBean.setIcon(myPreferenceList.get(i).getIcon());
                                likeBean.setPreferenceId(myPreferenceList.get(i).getPreferenceId());
                                likeBean.setLastNewsDate(myPreferenceList.get(i).getLastNewsDate());
                                likeBean.setNewsCount(myPreferenceList.get(i).getNewsCount());
                                likeBean.setNewsCountRecently(myPreferenceList.get(i).getNewsCountRecently());
                                likeBean.setTitle(myPreferenceList.get(i).getTitle());
                                likeBean.setTop(myPreferenceList.get(i).isIstop());
                                if (!AddLikeUtil.queryLike(likeBean.getPreferenceId())) {
                                    AddLikeUtil.addLike(likeBean);
                                }
                            }
                        }
                        if (mainDataList != null && mainDataList.size() > 0) {
                            if (mainDataList.get(0).getPreferenceList() != null && mainDataList.get(0).getPreferenceList().size() > 0) {
                                if (myPreferenceList.size() > 0) {
                                    LogUtils.info("2喜", ">0");
                                } else {
                                    LogUtils.info("2喜", "无");
                                }
                            }
                            mainDataList.get(0).setPreferenceList(myPreferenceList);
                        }
                    } else {
                        LogUtils.info("2234", "[喜欢]myPreferenceList 无");
                        if (mainDataList != null && mainDataList.size() > 0) {

                            if (mainDataList.get(0).getStyleType() == 18) {
                                LogUtils.info("2234", "[喜欢]有18");
                                mainDataList.remove(0);
                            } else {
                                LogUtils.info("2234", "[喜欢]无18");
                            }

                        } else {
                            LogUtils.info("2234", "[喜欢]Null");
                        }

                    }
                    if (commonListAdapter != null) {
                        commonListAdapter.notifyDataSetChanged();
                    }
                }
            }
            LogUtils.info(mChannelType+"预加载preIndex=null");
        }
        if (linearLayoutManager!=null) {
            LogUtils.info("可见","可见位置-->"+linearLayoutManager.findLastCompletelyVisibleItemPosition());
        }
        // Removes the listener from the previous call before adding a new one, so each load leaves
        // exactly one listener from this method.
        if (scrollListener != null) {
            recycler_view.removeOnScrollListener(scrollListener);
        }
        recycler_view.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {//滑动监听 Start play
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {//0停止 1顺滑 2飞
                // Records visible positions on every state change. When scrolling stops, the
                // banner's autoplay is switched on; while dragging or flinging it is off.
                // bannerPosition returns the last style-2 row and its R.id.banner view must be a
                // BannerOver2.
                LogUtils.info("滑动监听","滑动状态-->"+newState);
                //视频启动和关闭
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                //最初可见
                if(manager instanceof LinearLayoutManager){
                    LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                    mFirstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    //可见后
                    mLastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    mLastCVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    mFirstVP = layoutManager.findFirstVisibleItemPosition();
                    mLVP = layoutManager.findLastVisibleItemPosition();
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {//停止滑动播放
                        if (bannerPosition()!=-1) {
                            if (layoutManager.findViewByPosition(bannerPosition())!=null ) {
                                View bannerView = layoutManager.findViewByPosition(bannerPosition()).findViewById(R.id.banner);
                                if (bannerView != null) {
                                    if (bannerView instanceof BannerOver2) {
                                        ((BannerOver2) bannerView).setAutoPlay(true);
                                    }
                                }
                            }
                        }
                    }else {
                        if (bannerPosition()!=-1 && layoutManager.findViewByPosition(bannerPosition())!=null) {
                            View bannerView = layoutManager.findViewByPosition(bannerPosition()).findViewById(R.id.banner);
                            if (bannerView != null) {
                                if (bannerView instanceof BannerOver2) {
                                    ((BannerOver2) bannerView).setAutoPlay(false);
                                }
                            }
                        }
                    }
                }
                // When findLastVisibleItemPosition reports 0, the end is widened to the list size;
                // with 20 rows the later ranges cover 0..19.
                if (mLastVisiblePosition == 0 && mainDataList != null && mainDataList.size() > 0) {
                    mLastVisiblePosition = mainDataList.size();
                }
                // Autoplay needs the "WIFIAUTO" preference, a screen whose context text does not
                // contain "LikeActivity", and no audio playing. A fast last scroll closes the
                // video instead.
                if (SpUtils.getBoolean(mContext, "WIFIAUTO", false)) {
                    LogUtils.info("视频827滑","第一可见位置-->"+mFirstVisiblePosition+"||最后可见位置-->"+mLastVisiblePosition);
                    if (mFirstVisiblePosition != -1 && mLastVisiblePosition != -1){
                        if (normalScroll) {//正常滑动
                            LogUtils.info("视频827滑","正常滑动");
                            if (!mContext.toString().contains("LikeActivity")) {
                                LogUtils.info("视频0910","-AutoPlayVideo-");
                                if (App.getInstance().isRadioPlaying!=1) {
                                    AutoPlayVideo(mFirstVisiblePosition, mLastVisiblePosition, newState);
                                }
                            }
                        }else {//滚动太快
                            LogUtils.info("视频0910","非正常滑动");
                            removeVideoPlaySelf();
                        }
                    }else {
                        LogUtils.info("hhas","-1-1-1");
                    }
                }
                // Runs on every state change even without the autoplay preference, closing a
                // playing video that has left the visible range.
                checkVideoNeedRemove(mFirstVisiblePosition);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Records direction and speed: a step of more than 10 px counts as fast. Every
                // scroll step posts OpenCloseEvent(0, 1).
                super.onScrolled(recyclerView, dx, dy);
                LogUtils.info("滑关","滑动");
                LogUtils.info("滑关","dy-->"+dy);
                mdy=dy;
                if (dy > 0) {
                    scorllUpDown = 1;
                } else {
                    scorllUpDown = 2;
                }
                if (Math.abs(dy)>10) {//快速滑动
                    LogUtils.info("滑关","快速滑动");
                    normalScroll = false;
                } else {//正常滑动
                    LogUtils.info("滑关","正常滑动");
                    normalScroll = true;
                }
                isScrolled = true;
                LogUtils.info("滑关","触发关闭");
                EventBus.getDefault().post(new OpenCloseEvent(0, 1));
            }
        });
        // Posted after every SetData, including cache display from ShowAc.
        EventBus.getDefault().post(new LoginRefreshLikeDetailEvent());
        // Same listId registration as at the end of getDataSucceed, but without the immediate
        // insert; only the one-second delayed check adds it.
        MainNewsReq mreq1 = GsonUtils.jsonToBean(ACache.get(mContext).getAsString(NewsAcKey), MainNewsReq.class);
        if (mreq1 !=null&& mreq1.getData() != null && !MainActivity.listIdList.contains(mreq1.getData().getListId())){
            LogUtils.error("testCatalog12=="+mreq1.getData().getListId());
            if (mreq1 !=null &&mreq1.getData() != null&&mreq1.getData().getListId()!=null&&!TextUtils.isEmpty(mreq1.getData().getListId())) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!MainActivity.listIdList.contains(mreq1.getData().getListId())) {
                            MainActivity.listIdList.add(MainActivity.channelPosition,mreq1.getData().getListId());
                        }
                    }
                },1000);
            }
        }else {
            LogUtils.error("testCatalog13==kon");
        }
        LogUtils.error("testorder1===33333");
    }

    /*STEP3:获取我的喜欢号数据->然后在SetData里操作*/
    public void GetMyLike() {
        // The token is logged only as masked or empty. Failures post FAIL without arg1, so
        // BAFHandler shows the no-network state but keeps the page number.
        LogUtils.info("2喜","-GetMyLike-");
        LogUtils.info("2喜","TOKEN-->"+(TextUtils.isEmpty(SpUtils.getString(mContext,"token")) ? "" : "***"));
        NetReqUtils.getInstance(mContext).ReqGetAsyn(Urls.getMyLike, "我的喜欢号", new NetRespCallBack() {
            @Override
            public void onNetFailure(String json) {
                LogUtils.info("我的喜欢号", "连接失败");
                Message localMessage = new Message();
                localMessage.what = FAIL;
                messageHandler.sendMessage(localMessage);
            }
            @Override
            public void onNetResponse(String json) throws IOException {
                LogUtils.info("我的喜欢号", "json-->"+json);
                Message message = new Message();
                message.what = MYLIKE_SUCCESS;
                Bundle bundle = new Bundle();
                bundle.putString("NewsLikeJson", json);
                message.setData(bundle);
                messageHandler.sendMessage(message);
            }
            @Override
            public void onResponseError(int responseCode) {
                LogUtils.info("我的喜欢号", "发生错误");
                Message localMessage = new Message();
                localMessage.what = FAIL;
                messageHandler.sendMessage(localMessage);
            }
        });
    }
    /**
     * 设置数据
     * @param json JSONObject
     */
    public void SetMyLike(String json) {
        LogUtils.info("2喜","-SetMyLike-");
        // Always builds a new list. When the local LoginMyLike table has rows, only server likes
        // whose id matches a local row are kept, in local order and with the local top flag; local
        // [7, 3] and server [3, 5, 7] give [7, 3]. With no local rows, every server like is kept
        // with top false.
        myLikeRsp = GsonUtils.fromToJson(json, MyLikeRsp.class);
        myPreferenceList = new ArrayList<>();
        if (EmptyUtils.isNotEmpty(myLikeRsp.getData())) {
            if (myLikeRsp.getData() != null && myLikeRsp.getData().size() > 0) {

                LogUtils.info("我的喜欢号", "json有-->" + myLikeRsp.getData().size());

                List<LoginMyLike> tl = new ArrayList<>();
                tl.addAll(LoginMyLikeUtil.queryAll2());
                LogUtils.info("我的喜欢号", "tl有-->" + tl.size());
                if (tl.size() > 0) {
                    LogUtils.info("我的喜欢号", "有数据找匹配-->");
                    for (int j = 0; j < tl.size(); j++) {
                        LogUtils.info("我的喜欢号1", "tl-->:" + tl.get(j).getTitle() + "id:" + tl.get(j).getPreferenceId());
                        for (int i = 0; i < myLikeRsp.getData().size(); i++) {
                            if ((myLikeRsp.getData().get(i).getPreferenceId()).equals(String.valueOf(tl.get(j).getPreferenceId()))) {
                                LogUtils.info("我的喜欢号2", "匹配-->" + myLikeRsp.getData().get(i).getTitle());
                                MainNewsReq.DataBean.ListBeanX.PreferenceListBean preferenceListBean = new MainNewsReq.DataBean.ListBeanX.PreferenceListBean();
                                preferenceListBean.setAbstracts(myLikeRsp.getData().get(i).getAbstracts());
                                preferenceListBean.setIcon(myLikeRsp.getData().get(i).getIcon());
                                preferenceListBean.setLastNewsDate(myLikeRsp.getData().get(i).getLastNewsDate());
                                preferenceListBean.setLike(true);
                                // Server ids are strings compared with String.valueOf of the local
                                // id and parsed with Integer.valueOf, so a non-numeric id throws
                                // NumberFormatException.
                                preferenceListBean.setPreferenceId(Integer.valueOf(myLikeRsp.getData().get(i).getPreferenceId()));
                                preferenceListBean.setNewsCount(myLikeRsp.getData().get(i).getNewsCount());
                                preferenceListBean.setNewsCountRecently(myLikeRsp.getData().get(i).getNewsCountRecently());
                                preferenceListBean.setTitle(myLikeRsp.getData().get(i).getTitle());
                                preferenceListBean.setIstop(tl.get(j).getIsTop());
                                myPreferenceList.add(preferenceListBean);
                            }
                        }
                    }
                } else if (tl.size() == 0) {
                    LogUtils.info("我的喜欢号", "我给你噻-->");
                    for (int i = 0; i < myLikeRsp.getData().size(); i++) {
                        LogUtils.info("我的喜欢号2", "匹配-->" + myLikeRsp.getData().get(i).getTitle());
                        MainNewsReq.DataBean.ListBeanX.PreferenceListBean preferenceListBean = new MainNewsReq.DataBean.ListBeanX.PreferenceListBean();
                        preferenceListBean.setAbstracts(myLikeRsp.getData().get(i).getAbstracts());
                        preferenceListBean.setIcon(myLikeRsp.getData().get(i).getIcon());
                        preferenceListBean.setLastNewsDate(myLikeRsp.getData().get(i).getLastNewsDate());
                        preferenceListBean.setLike(true);
                        preferenceListBean.setPreferenceId(Integer.valueOf(myLikeRsp.getData().get(i).getPreferenceId()));
                        preferenceListBean.setNewsCount(myLikeRsp.getData().get(i).getNewsCount());
                        preferenceListBean.setNewsCountRecently(myLikeRsp.getData().get(i).getNewsCountRecently());
                        preferenceListBean.setTitle(myLikeRsp.getData().get(i).getTitle());
                        preferenceListBean.setIstop(false);
                        myPreferenceList.add(preferenceListBean);
                    }
                }

                for (int i = 0; i < myPreferenceList.size(); i++) {
                    LogUtils.info("我的喜欢号", "检测数据-->" + i + "||title:" + myPreferenceList.get(i).getTitle());
                    LogUtils.info("2喜", "检测数据-->" + i + "||title:" + myPreferenceList.get(i).getTitle());
                }
                LogUtils.info("我的喜欢号", "转换完成-->" + myPreferenceList.size());
            } else {
                myPreferenceList = new ArrayList<>();
                LogUtils.info("我的喜欢号", "无list-->size:" + myPreferenceList.size());
            }
        } else {
            myPreferenceList = new ArrayList<>();
            LogUtils.info("我的喜欢号2234", "无data>size:" + myPreferenceList.size());
        }
    }

    /**
     * 展示成缓存->设置数据
     */
    public void ShowAc() {
        // Renders the cache through SetData at the current page; on a first load currentPage is 1,
        // so the cached rows replace the list.
        String AcString = ACache.get(mContext).getAsString(NewsAcKey);
        if (!TextUtils.isEmpty(AcString)) {
            SetData(AcString,mChannelType);
        }
    }

    /**
     * Ends the EventBus registration made in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 自动播放
     * @param startPos 第一个可见位置
     * @param endPos   最后可见位置
     * @param newState 滑动状态
     */
    public void AutoPlayVideo(int startPos, int endPos, int newState) {
        // Types 6, 12 and 14 never autoplay, and the others only on Wi-Fi. When the list is idle,
        // a played video is checked for removal; a new one starts only if none was played and the
        // last dy was under 3 px. removeVideoPlay may clear isFirstVideoPlayed, so the second test
        // can then start a video in the same call.
        if (mChannelType.equals("6")||mChannelType.equals("12")||mChannelType.equals("14")) {//这些类型不自动播放
        }else {
            if (NetworkUtil.isWifi(mContext)) {
                LogUtils.info("视频828","wifi-->");
                LogUtils.info("视频828","--adapterVideoPlay-->" + findVideo(startPos, endPos));
                if (findVideo(startPos, endPos) != -1) {
                    if (newState == 0 && isFirstVideoPlayed) {
                        LogUtils.info("视频910","removeVideoPlay-->");
                        removeVideoPlay(findVideo(startPos, endPos));
                    }
                    if (newState == 0 && !isFirstVideoPlayed&&Math.abs(mdy)<3) {
                        LogUtils.info("视频910","adapterVideoPlay-->");
                        adapterVideoPlay(findVideo(startPos, endPos));
                    }
                }else {
                    // No style-4 row in range, so any playing video is closed.
                    LogUtils.info("视频910","removeVideoPlaySelf-->|| -1");
                    removeVideoPlaySelf();
                }
            }
        }
    }

    /**
     * Returns the first style-4 row from firstVisibleItem up to lastVisibleItem - 1, or -1. For
     * example, range 3..8 with style 4 at 5 and 7 gives 5.
     */
    private int findVideo(int firstVisibleItem, int lastVisibleItem) {
        LogUtils.info("视频827找","可见First:"+firstVisibleItem+"||末尾Last:"+lastVisibleItem);
        int position = -1;
        for(int i = firstVisibleItem; i < lastVisibleItem;i++){
            if (mainDataList!=null && mainDataList.get(i)!=null) {
                if (mainDataList.get(i).getStyleType() == 4) {
                    position = i;
                    break;
                }
            }
        }
        LogUtils.info("视频827找","position:"+position);
        return position;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds only the first row on each resume.
        commonListAdapter.notifyItemChanged(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.info("FFFF4",mChannelType+"onStart");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.info("FFFF4",mChannelType+"onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.info("FFFF4",mChannelType+"onStop");
        // getBanner only logs here; it is public, so a subclass can override it to act on stop.
        getBanner();
    }

    /**
     * 刷新喜欢号
     */
    public void refreshLike() {
        // Refetches likes for a logged-in type 10 channel. SetMyLike updates myPreferenceList but
        // does not rebind the list.
        if ("10".equals(mChannelType)) {
            if (LoginStateUtils.isLogin(mContext)) {
                GetMyLike();
            }
        }
    }
    public enum StatusBarType {
        TRANSPARENT,//透明
        VIEW,//占位View
    }


    /**
     * Set in onAttach only when the host is a BaseActivity, otherwise null.
     */
    protected BaseActivity mActivity;

    /**
     * 初始化状态栏
     * @param lightMode 黑色true 白色false
     */
    public void initStatusBar(BaseFragment.StatusBarType statusBarType, boolean lightMode, View view) {
        // TRANSPARENT sets a fully transparent status bar color; VIEW lets BarUtils size the given
        // placeholder view. Exceptions are caught and printed, such as the IllegalStateException
        // requireActivity throws when detached.
        try {
            switch (statusBarType) {
                case TRANSPARENT:
                    BarUtils.setStatusBarColor(requireActivity(), Color.argb(0, 0, 0, 0));
                    break;
                case VIEW:
                    BarUtils.setStatusBarCustom(view);
                    break;
                default:
                    break;
            }
            setStatusBarLightMode(lightMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置状态栏深色浅色
     * @param lightMode true 白色状态栏 false 黑色状态栏
     */
    public void setStatusBarLightMode(boolean lightMode) {
        // Depends on requireActivity, so it throws when the fragment is not attached.
        BarUtils.setStatusBarLightMode(requireActivity(), lightMode);
    }




    /**
     * 添加喜欢到list
     * @param mreq Object
     */
    public void AddLiketoList(MainNewsReq mreq) {
        // For a logged-in user with likes, the likes are saved to the local store and a style-18
        // row marked as logged in is put at index 0 of the response list. Without likes the
        // response is left unchanged.
        LogUtils.info("我的喜欢2234", "-AddLiketoList-");
        if (LoginStateUtils.isLogin(mContext)) {
            LogUtils.info("喜欢", "已经登录");
            if (myPreferenceList != null && myPreferenceList.size() > 0) {
                MainNewsReq.DataBean.ListBeanX mData = new MainNewsReq.DataBean.ListBeanX();
                mData.setPreferenceList(myPreferenceList);
                mData.setStyleType(18);
                mData.setLogin(true);
                for (int i = 0; i < myPreferenceList.size(); i++) {
                    if (!AddLikeUtil.queryLike(new Long(myPreferenceList.get(i).getPreferenceId()))) {
                        LikeBean.ListBean likeBean = new LikeBean.ListBean();
                        likeBean.setAbstracts(myPreferenceList.get(i).getAbstracts());
                        likeBean.setIcon(myPreferenceList.get(i).getIcon());
                        likeBean.setPreferenceId(myPreferenceList.get(i).getPreferenceId());
                        likeBean.setLastNewsDate(myPreferenceList.get(i).getLastNewsDate());
                        likeBean.setNewsCount(myPreferenceList.get(i).getNewsCount());
                        likeBean.setNewsCountRecently(myPreferenceList.get(i).getNewsCountRecently());
                        likeBean.setTitle(myPreferenceList.get(i).getTitle());
                        likeBean.setTop(myPreferenceList.get(i).isIstop());
                        if (!AddLikeUtil.queryLike(likeBean.getPreferenceId())) {
                            AddLikeUtil.addLike(likeBean);
                        }
                    }
                }
                mreq.getData().getList().add(0, mData);
            } else {
                LogUtils.info("我的喜欢2234", "-全没了-");
            }
        }
    }

    /**
     * Empty hook called from onStop.
     */
    public void getBanner() {
        LogUtils.info("FFFF4","getBanner");
    }

    /**
     * 位置下播放视频
     * @param mPlayPosition
     */
    public synchronized void adapterVideoPlay( final int mPlayPosition) {
        // Uses the shared player from SinglePlayer. It returns early if a video is already playing
        // or the row's top is below half the screen (screen height 2000 means top > 1000 returns).
        // Otherwise it hides the overlays, moves the player into the row's container, starts the
        // video url, stores the player and position and keeps the screen on.
        LogUtils.info("视频828","-jin- 播");
        /*
        视频播放三宝
        1、item view
        2、bean 数据源
        3、播放器 FrameLayout或RelativeLayout
         */
        View view23 = linearLayoutManager.findViewByPosition(mPlayPosition);
        FrameLayout layout_video;
        RelativeLayout playErrorView,alBg;
        TextView mVideoDuration, videoSize, videoPlay;
        LinearLayout llOut;
        ImageView imageBg, imagePlay,image_empty_icon,imageCoverAll3;
        TextView tvTitle, tv_tag, tvUnit, tvSmall, tvDuration,tvFeedbackProblem,tvClickTry;
        RelativeLayout videoLikeHead, btnLike,rl_share_video;
        TextView tvLikeName, tvLikeInfo, tvBtnLikeTv;
        RelativeLayout videoInfo,noNetTip;
        TextView tvCreateTime;
        ImageView likeLogo;
        ProgressBar loading;
        // findViewByPosition returns null for a row that is not laid out, so the container and
        // overlays stay null and those steps are skipped.
        if (view23!=null) {
            mVideoDuration = (TextView) view23.findViewById(R.id.video_time);//时长
            view23.findViewById(R.id.video_line);//时长下面的位置
            alBg = view23.findViewById(R.id.tt566);
            llOut = view23.findViewById(R.id.video_out);
            imageBg = view23.findViewById(R.id.image_bg);//背景
            imagePlay = view23.findViewById(R.id.image_play);//播放按钮
            tvTitle = view23.findViewById(R.id.tv_title);
            tv_tag = view23.findViewById(R.id.tv_tag);
            tvUnit = view23.findViewById(R.id.tv_unit);
            tvSmall = view23.findViewById(R.id.iv_small);
            tvDuration = view23.findViewById(R.id.tv_duration);
            videoLikeHead = view23.findViewById(R.id.video_like_head);
            btnLike = view23.findViewById(R.id.btn_like);
            tvLikeName = view23.findViewById(R.id.like_name);
            tvLikeInfo = view23.findViewById(R.id.like_info);
            tvBtnLikeTv = view23.findViewById(R.id.btn_like_tv);
            videoInfo = view23.findViewById(R.id.video_info);
            tvCreateTime = view23.findViewById(R.id.tv_createtime);
            likeLogo = view23.findViewById(R.id.like_logo);
            layout_video = view23.findViewById(R.id.layout_video99);//播放器容器
            playErrorView = view23.findViewById(R.id.view_play_error);//报错+网络
            tvFeedbackProblem = view23.findViewById(R.id.tv_feedback_video_problem);
            tvClickTry = view23.findViewById(R.id.tv_click_try);
            noNetTip =  view23.findViewById(R.id.rl_no_net_tip);
            image_empty_icon = view23.findViewById(R.id.iv_cover_all1);
            imageCoverAll3 = view23.findViewById(R.id.iv_cover_all3);
            rl_share_video= view23.findViewById(R.id.rl_share_video);
            videoSize= view23.findViewById(R.id.tv_size);
            videoPlay= view23.findViewById(R.id.tv_play);
            loading= view23.findViewById(R.id.loading);
        }else {//不可见
            alBg = null;
            layout_video = null;
            noNetTip = null;
            rl_share_video = null;
        }
        // The bean for the row at mPlayPosition supplies the video url and the position data
        // passed to the player.
        BaseListBean listBean = ListBeanConverUtil.GetBaseListBean(mainDataList.get(mPlayPosition));
        LogUtils.info("视频816","context-->"+mContext.toString());
        VideoPlayView mVideoPlayView;
        // The player is chosen by the host's toString text; any host whose text is not exactly one
        // of these two names is cast to BaseActivity.
        if (mContext.toString().equals("MainActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((MainActivity) mContext);
        }else if (mContext.toString().equals("LikeActivity")){
            mVideoPlayView = SinglePlayer.getPlayer((LikeActivity) mContext);
        }else {
            mVideoPlayView = SinglePlayer.getPlayer((BaseActivity) mContext);
        }
        if (mVideoPlayView != null) {//判断有无播放器
            LogUtils.info("视频828","有播放器");
            if (mVideoPlayView.isPlay()) {//是否在播
                return;
            } else {//有播放器->无播
                LogUtils.info("视频828","有播放器||无播");
                LogUtils.info("视频828","高度:"+(App.screenHeight/2));
                if (linearLayoutManager.findViewByPosition(mPlayPosition) != null) {
                    int top = linearLayoutManager.findViewByPosition(mPlayPosition).getTop();
                    if (top > (App.screenHeight / 2) ) {//如果顶部在屏幕的一半以下，不管它
                        return;
                    }else {
                        LogUtils.info("视频828","顶部距离小于屏幕2分之1");
                    }
                }
            }

        } else {//没有播放器直接开跑
            LogUtils.info("视频828","无播放器||无播");
        }
        if (App.getInstance().isRadioPlaying==1) {
            LogUtils.info("音频","在播");
        }

        if (rl_share_video != null){//如果有蒙层就初始化
            rl_share_video.setVisibility(View.GONE);
            alBg.setClickable(true);
        }
        if (noNetTip != null){//如果有蒙层就初始化
            noNetTip.setVisibility(View.GONE);
        }
        LogUtils.info("视频828","-jin3-");
        LogUtils.info("视频828","context-->"+mContext.toString());
        VideoPlayView mMVideoPlayView;
        if (mContext.toString().equals("MainActivity")) {
            mMVideoPlayView = SinglePlayer.getPlayer((MainActivity) mContext);
        }else if (mContext.toString().equals("LikeActivity")){
            mMVideoPlayView = SinglePlayer.getPlayer((LikeActivity) mContext);
        }else {
            mMVideoPlayView = SinglePlayer.getPlayer((BaseActivity) mContext);
        }
        mMVideoPlayView.getMediaController().setContext(mContext, mMVideoPlayView);//每次重新设置当前的context
        if (mMVideoPlayView != null) {
            // When playback ends, full screen is exited, or else the player is closed and
            // released, and the share overlay is shown while the background row stops taking
            // clicks.
            mMVideoPlayView.setCompletionListener(new VideoPlayView.CompletionListener() {
                @Override
                public void completion(IMediaPlayer mp) {
                    isScrollPlay = false;
                    LogUtils.info("shi分享","滑动放--in");
                    if (mMVideoPlayView.getMediaController().isFull) {
                        mMVideoPlayView.getMediaController().clickFull();//退出全屏
                    } else {
                        LogUtils.info("shi分享","滑动放--close--before");
                        closeVideo();//关闭、回收掉
                        LogUtils.info("shi分享","滑动放--close");
                    }
                    if (rl_share_video != null) {
                        LogUtils.info("shi分享","滑动放--show--before");
                        rl_share_video.setVisibility(View.VISIBLE);
                        LogUtils.info("shi分享","滑动放--show");
                        alBg.setClickable(false);
                    }
                }
            });
        }

        /*解除父容器,开始播放*/
        if (layout_video!=null) {
            // A View can have only one parent: the container is cleared and the player is detached
            // from its old parent before addView, which would otherwise throw
            // IllegalStateException.
            layout_video.removeAllViews();
        }
        FrameLayout parent = (FrameLayout) mMVideoPlayView.getParent();//得到播放器的父容器
        if (parent != null) {
            parent.removeAllViews();//从原父容器移除
        }
        if (layout_video!=null) {
            layout_video.addView(mMVideoPlayView);//将播放器放到需要播放视频的位置的容器里
        }
        if (listBean != null) {
            mMVideoPlayView.setPositonBean(mPlayPosition, listBean);
            mMVideoPlayView.setmChannelId(mChannelId);
            mMVideoPlayView.setmChannelTitle(mChannelTitle);
        }
        // Playback starts only when the player view is visible; the bean must then be non-null
        // because its url is read.
        if (mMVideoPlayView != null && mMVideoPlayView.getVisibility() == View.VISIBLE) {
            mMVideoPlayView.getMediaController().setIsDetail(0);
            mMVideoPlayView.start(UrlTranferUtil.getFinalUrl(listBean.getVideoUrl())); //播放视频
        }
        SinglePlayer.setmVideoPlayView(mMVideoPlayView);//保存播放器
        // Showing and then hiding the controller leaves it ready in its hidden state.
        mMVideoPlayView.getMediaController().show();
        mMVideoPlayView.getMediaController().hide();
        this.mPlayPosition = mPlayPosition;//保存位置
        isFirstVideoPlayed = true;
        // Keeps the screen on while the video plays; closeVideo undoes this.
        all_out.setKeepScreenOn(true);//防止自动锁屏
    }

    /***
     * 位置下停止视频
     * @param mPlayPosition
     */
    public synchronized void removeVideoPlay( final int mPlayPosition) {
        // Leaves the row alone while its share overlay is visible. If this row owns the player, it
        // closes when the row's bottom is above half the row height (height 600, bottom 250 <
        // 300). If another row owns it, it closes when this row's bottom is below a third of the
        // screen (screen 1800, bottom > 600).
        LogUtils.info("视频828","-jin- 停");
        View view23 = linearLayoutManager.findViewByPosition(mPlayPosition);
        FrameLayout layout_video;
        RelativeLayout playErrorView,alBg;
        TextView tvFeedbackProblem,tvClickTry;
        TextView mVideoDuration, videoSize, videoPlay;
        LinearLayout llOut;
        ImageView imageBg, imagePlay,image_empty_icon,imageCoverAll3;
        TextView tvTitle, tv_tag, tvUnit, tvSmall, tvDuration;
        RelativeLayout videoLikeHead, btnLike,rl_share_video;
        TextView tvLikeName, tvLikeInfo, tvBtnLikeTv;
        RelativeLayout videoInfo,noNetTip;
        TextView tvCreateTime;
        ImageView likeLogo;
        if (view23!=null) {
            mVideoDuration = (TextView) view23.findViewById(R.id.video_time);//时长
            view23.findViewById(R.id.video_line);//时长下面的位置
            alBg = view23.findViewById(R.id.tt566);
            llOut = view23.findViewById(R.id.video_out);
            imageBg = view23.findViewById(R.id.image_bg);//背景
            imagePlay = view23.findViewById(R.id.image_play);//播放按钮
            tvTitle = view23.findViewById(R.id.tv_title);
            tv_tag = view23.findViewById(R.id.tv_tag);
            tvUnit = view23.findViewById(R.id.tv_unit);
            tvSmall = view23.findViewById(R.id.iv_small);
            tvDuration = view23.findViewById(R.id.tv_duration);
            videoLikeHead = view23.findViewById(R.id.video_like_head);
            btnLike = view23.findViewById(R.id.btn_like);
            tvLikeName = view23.findViewById(R.id.like_name);
            tvLikeInfo = view23.findViewById(R.id.like_info);
            tvBtnLikeTv = view23.findViewById(R.id.btn_like_tv);
            videoInfo = view23.findViewById(R.id.video_info);
            tvCreateTime = view23.findViewById(R.id.tv_createtime);
            likeLogo = view23.findViewById(R.id.like_logo);
            layout_video = view23.findViewById(R.id.layout_video99);//播放器容器
            playErrorView = view23.findViewById(R.id.view_play_error);//报错+网络
            tvFeedbackProblem = view23.findViewById(R.id.tv_feedback_video_problem);
            tvClickTry = view23.findViewById(R.id.tv_click_try);
            noNetTip =  view23.findViewById(R.id.rl_no_net_tip);
            image_empty_icon = view23.findViewById(R.id.iv_cover_all1);
            imageCoverAll3 = view23.findViewById(R.id.iv_cover_all3);
            rl_share_video= view23.findViewById(R.id.rl_share_video);
            videoSize= view23.findViewById(R.id.tv_size);
            videoPlay= view23.findViewById(R.id.tv_play);
        }else {//不可见
            alBg = null;
            llOut = null;
            noNetTip = null;
            rl_share_video = null;
        }
        //分享蒙层显示时不处理
        if (rl_share_video != null && rl_share_video.getVisibility() == View.VISIBLE){
            return;
        }
        VideoPlayView mVideoPlayView ;
        LogUtils.info("视频816","context-->"+mContext.toString());
        if (mContext.toString().equals("MainActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((MainActivity) mContext);
        }else if (mContext.toString().equals("LikeActivity")){
            mVideoPlayView = SinglePlayer.getPlayer((LikeActivity) mContext);
        }else {
            mVideoPlayView = SinglePlayer.getPlayer((BaseActivity) mContext);
        }
        if (mVideoPlayView != null) {
            LogUtils.info("视频910","palyPosition:"+mPlayPosition);
            LogUtils.info("视频910","播放器位置:"+mVideoPlayView.getmPosition());
            // Both size checks call findViewByPosition directly, so the rows involved must be laid
            // out when this runs.
            if (mVideoPlayView.getmPosition() == mPlayPosition) {//播放器位置和当前一样,则看自己是否滑出
                LogUtils.info("视频910","自己在播--->不管");
                LogUtils.info("视频828","底部:"+(linearLayoutManager.findViewByPosition(mVideoPlayView.getmPosition()).getBottom()));
                LogUtils.info("视频828","高部:"+(linearLayoutManager.findViewByPosition(mVideoPlayView.getmPosition()).getHeight()/2));
                if ((linearLayoutManager.findViewByPosition(mVideoPlayView.getmPosition()).getBottom())  < (linearLayoutManager.findViewByPosition(mVideoPlayView.getmPosition()).getHeight()/2)) {
                    LogUtils.info("关111","可以关111-->关闭位置:"+mPlayPosition);
                    closeVideo();
                    isFirstVideoPlayed=false;
                }else {
                    LogUtils.info("视频828","不用关");
                    return;
                }
            }else {//播放器位置和当前不一样,则看是否需要关闭
                LogUtils.info("视频910","不是自己在播--->判断是否要关闭");
                LogUtils.info("视频828","底部:"+(linearLayoutManager.findViewByPosition(mPlayPosition).getBottom()));
                LogUtils.info("视频828","高度:"+(App.screenHeight/3));
                if (linearLayoutManager.findViewByPosition(mPlayPosition).getBottom() > (App.screenHeight / 3) ) {
                    LogUtils.info("视频910","可以关22-->关闭位置:"+mPlayPosition);
                    closeVideo();
                    isFirstVideoPlayed=false;
                }else {
                    LogUtils.info("视频910","不用关");
                    return;
                }
            }
            // After closing, any no-network tip and share overlay on this row are hidden and the
            // background row takes clicks again.
            if (noNetTip != null){//如果有蒙层就删除
                LogUtils.info("屏屏","流量提示非空");
                if (noNetTip.getVisibility() == View.VISIBLE) {
                    noNetTip.setVisibility(View.GONE);
                }
            }
            if (rl_share_video != null && llOut != null) {
                if (rl_share_video.getVisibility() == View.VISIBLE) {
                    rl_share_video.setVisibility(View.GONE);
                    alBg.setClickable(true);
                }
            }
        }
    }

    /**
     * 关闭视频播放器
     */
    public synchronized void removeVideoPlaySelf() {
        // Closes the player whatever row holds it.
        LogUtils.info("关111","可以关333-->关闭位置:"+"");
        closeVideo();
    }


    /**
     * Uses getContext rather than mContext to find the player. A playing video after mLVP or
     * before mFirstVP is closed; with mFirstVP 4 and mLVP 9, a player at 11 closes. A position of
     * -1 also closes it.
     */
    public synchronized void checkVideoNeedRemove(int position) {
        LogUtils.info("视频0910","--checkVideoNeedRemove--");
        VideoPlayView mVideoPlayView = null;
        if (getContext().toString().equals("MainActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((MainActivity) getContext());
        }else if (getContext().toString().equals("LikeActivity")){
            mVideoPlayView = SinglePlayer.getPlayer((LikeActivity) getContext());
        }else {
            mVideoPlayView = SinglePlayer.getPlayer((BaseActivity) getContext());
        }
        if (mVideoPlayView != null) {//判断有无播放器
            if (mVideoPlayView.isPlay()) {//是否在播
                LogUtils.info("画试试","第一:"+mFirstVP);
                LogUtils.info("画试试","最后:"+mLVP);
                if (position!=-1) {
                    if (mVideoPlayView.getmPosition() > mLVP) {//播放位置在最后可见之后
                        LogUtils.info("画试试","范围不对--》关");
                        closeVideo();
                    }else {
                        if (mVideoPlayView.getmPosition() < mFirstVP) {//播放位置在第一可见之前
                            LogUtils.info("画试试","范围不对--》关");
                            closeVideo();
                        }
                    }
                }else {
                    LogUtils.info("画试试","-1--》关");
                    closeVideo();
                }
            }
        }
    }

    /**
     * Handler 消息处理
     */
    class BAFHandler extends Handler {
        /**
         * Runs on messageHandler's Looper. Success goes to getDataSucceed and likes to SetMyLike.
         * A failure rolls back a later page only if it is still current, so a failed page 3 makes
         * it 2, while page 1, or a likes failure with arg1 0, stays the same. Any other code is
         * ignored.
         */
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case SUCCESS://请求成功
                    String NewsListJson = message.getData().getString("NewsListJson");
                    getDataSucceed(NewsListJson);
                    break;
                case FAIL://网络请求错误
                    if (message.arg1 > 1 && message.arg1 == currentPage) {
                        currentPage -= 1;
                    }
                    NoNet(mChannelType);
                    break;
                case MYLIKE_SUCCESS://我的喜欢号
                    String LikeJson = message.getData().getString("NewsLikeJson");
                    SetMyLike(LikeJson);
                    break;
            }
        }
    }

    /**
     * 可以将要执行的指令
     */
    public void doSomethingEles() {

    }

    /**
     * Marks banner rows (style 2 or 15) as bound; ReCreatBanner2false below clears the same flag
     * on the same rows.
     */
    public void ReCreatBanner(){
        LogUtils.info("重绘","进入");
        if (mainDataList!=null && mainDataList.size()>0){
            for (int i = 0; i < mainDataList.size(); i++) {
                if (mainDataList.get(i) != null && mainDataList.get(i).getStyleType() == 2 || mainDataList.get(i) != null && mainDataList.get(i).getStyleType() == 15){
                    mainDataList.get(i).setBind(true);
                }
            }
        }
    }
    /**
     * Clears the bound flag on banner rows so the adapter rebuilds them; SetData calls it after
     * manual refreshes.
     */
    public void ReCreatBanner2false(){
        LogUtils.info("重绘","进入");
        if (mainDataList!=null && mainDataList.size()>0){
            for (int i = 0; i < mainDataList.size(); i++) {
                if (mainDataList.get(i) != null && mainDataList.get(i).getStyleType() == 2 || mainDataList.get(i) != null && mainDataList.get(i).getStyleType() == 15){
                    mainDataList.get(i).setBind(false);
                }
            }
        }
    }

    /**
     * Returns the last style-2 row because the loop does not stop at the first match, or -1. Style
     * 15 rows are not counted, and each call scans the whole list.
     */
    public int bannerPosition(){
        int position = -1;
        if (mainDataList!=null && mainDataList.size()>0){
            for (int i = 0; i < mainDataList.size(); i++) {
                if (mainDataList.get(i) != null && mainDataList.get(i).getStyleType() == 2){
                    position = i;
                }
            }
        }
        return position;
    }

    /**
     * Stops and releases the shared player, resets its position to -1 so no row still matches it,
     * and detaches it from its container. Screen-on is always released and ScreenOnEvent(2)
     * reaches every registered fragment.
     */
    public void closeVideo(){
        LogUtils.info("播0904","context-->"+getContext().toString());
        VideoPlayView mVideoPlayView ;
        if (getContext().toString().equals("MainActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((MainActivity) getContext());
        }else if (getContext().toString().equals("LikeActivity")){
            mVideoPlayView = SinglePlayer.getPlayer((LikeActivity) getContext());
        }else {
            mVideoPlayView = SinglePlayer.getPlayer((BaseActivity) getContext());
        }
        if (mVideoPlayView != null) {//判断有无播放器
            LogUtils.info("播0904","有||在波");
            mVideoPlayView.stop();
            mVideoPlayView.release();
            mVideoPlayView.setmPosition(-1);
            if (mVideoPlayView.getParent() != null && mVideoPlayView.getParent() instanceof FrameLayout)
            ((FrameLayout) mVideoPlayView.getParent()).removeAllViews();
        }
        all_out.setKeepScreenOn(false);
        LogUtils.info("播0917", "关:" + all_out.getKeepScreenOn());
        EventBus.getDefault().post(new ScreenOnEvent(2));
    }
    /**
     * 从缓存读取顶部推荐服务,与当前频道id匹配则显示
     */
    private void getTopRecommendedService(){
        // Reads the cached recommended-service list and shows the view for each entry whose id, as
        // a string, equals mChannelId. With several matches, the last one's data is shown.
        String recommendedServiceStr = ACache.get(mContext).getAsString("TopRecommendedService");
        if (!TextUtils.isEmpty(recommendedServiceStr)){
            LogUtils.info("缓存|推荐服务",recommendedServiceStr);
            TopRecommendedServiceResp recommendedServiceResp = GsonUtils.jsonToBean(recommendedServiceStr, TopRecommendedServiceResp.class);
            if (recommendedServiceResp!=null && recommendedServiceResp.getData().size()>0){
                LogUtils.info("推荐服务--有货 ");
                for (int i = 0; i < recommendedServiceResp.getData().size(); i++) {
                    if (String.valueOf(recommendedServiceResp.getData().get(i).getId()).equals(mChannelId)){
                        LogUtils.info("推荐服务--Id 匹配-->"+mChannelTitle);
                        showTopRecommendedService(recommendedServiceResp.getData().get(i));
                    }
                }
            }
        }else {
            LogUtils.info("获取推荐服务","无");
        }
    }
    /**
     * 显示顶部推荐服务
     */
    private void showTopRecommendedService(TopRecommendedServiceBean data){
        // The view starts hidden and is shown only for a matching channel.
        top_recommended_service_view.setVisibility(View.VISIBLE);
        top_recommended_service_view.initdata(data);
    }
}
