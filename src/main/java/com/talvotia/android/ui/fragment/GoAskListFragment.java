/*
 * Shows a paged, pull-to-refresh list of question-and-answer items for one topic and auto-plays
 * inline video rows as the user scrolls. getData sends a paged request, and its callback hands the
 * raw result to GoAskHanlder as a message. The handler parses the result, caches it per page in
 * ACache and passes the rows to Refresh, which replaces or extends mAllData behind the adapter.
 * mPageIndex is shared by load-more, refresh, the cache keys and the handler. Scroll callbacks
 * record the visible range and drive AutoPlayVideo, removeVideoPlay and checkVideoNeedRemove,
 * which move one shared VideoPlayView from SinglePlayer into a row's layout_video99 container or
 * stop it through closeVideo.
 */
package com.talvotia.android.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.adapter.GoAskListAdapter;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.GoAskListBean;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.customView.SharePop;
import com.talvotia.android.event.LoginRefreshLikeDetailEvent;
import com.talvotia.android.event.MainFullbackEventAsk;
import com.talvotia.android.event.OpenCloseEvent;
import com.talvotia.android.event.RefreshFontSize;
import com.talvotia.android.event.RefreshGoAskListEvent;
import com.talvotia.android.event.ScreenOnEvent;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.frame.BaseFragment;
import com.talvotia.android.ui.activity.LikeActivity;
import com.talvotia.android.ui.activity.MainActivity;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.ListBeanConverUtil;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NetworkUtil;
import com.talvotia.android.utils.SinglePlayer;
import com.talvotia.android.utils.TestInterfaceUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.android.videolist.VideoPlayView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The layout and mContext fields used throughout are inherited from BaseFragment.
 */
public class GoAskListFragment extends BaseFragment{
    /**
     * Built during field initialisation with the no-argument Handler constructor, so it is bound
     * to the looper of the thread that creates the fragment. Network callbacks use it to carry
     * results and page corrections onto that thread.
     */
    private GoAskHanlder goAskHandler = new GoAskHanlder();
    /**
     * What-codes for messages to goAskHandler; the handler only needs them to differ from each
     * other.
     */
    public static final int GOASK_SUCCESS = 24204;
    public static final int GOASK_FAILURE = 241254;
    /**
     * Last parsed response, written by the network callback and again by the handler. The item
     * click listener builds its share popup from this object's data fields, so every row shares
     * the same topic-level title, introduction and URLs.
     */
    GoAskListBean goAskListBean;
    private GoAskListAdapter goAskAdapter;
    public LinearLayoutManager linearLayoutManager;
    /**
     * The same list instance is handed to GoAskListAdapter in init, so Refresh changes it in place
     * and then notifies the adapter.
     */
    private List<MainNewsReq.DataBean.ListBeanX> mAllData;
    /**
     * 1-based page number. Load-more increments it before fetching, refresh and
     * RefreshGoAskListEvent reset it to 1, and an empty or failed later page steps it back. It is
     * also the last part of every ACache key.
     */
    private int mPageIndex = 1;
    /**
     * Together with limitCount this sets the request window: the offset is skipCount times (page -
     * 1), so page 1 skips 0 rows and page 3 skips 40, with limitCount rows per page.
     */
    private int skipCount = 20;
    private int limitCount = 20;
    /**
     * First and last partly visible adapter positions, stored on each scroll-state change.
     * checkVideoNeedRemove compares them with the player's position to tell whether the playing
     * row is still on screen.
     */
    public int mFirstVP ;
    public int mLVP ;
    /**
     * Row most recently started by adapterVideoPlay, or -1 before any start.
     */
    public int mPlayPosition = -1;
    /**
     * Direction of the last scroll step: 1 when dy is positive, 2 otherwise, which includes a dy
     * of 0.
     */
    public int scorllUpDown = 0;
    private boolean isScrolled = false;
    /**
     * True when the last onScrolled step was at most 10 px. Only then does a state change try to
     * autoplay; after a faster step the current video is closed instead.
     */
    private boolean normalScroll = true;
    /**
     * Last vertical scroll step. AutoPlayVideo starts a video only when its magnitude is under 3
     * px.
     */
    int mdy = 0;
    private boolean isScrollPlay = false;
    /**
     * mFirstVisiblePosition is the first completely visible row, mLastVisiblePosition the last
     * visible row (partial counts) and mLastCVisiblePosition the last completely visible one. The
     * first two bound the search in findVideo.
     */
    public int mFirstVisiblePosition;
    public int mLastVisiblePosition;
    public int mLastCVisiblePosition;
    /**
     * Set when adapterVideoPlay starts a video and cleared when removeVideoPlay closes one. While
     * it is set, AutoPlayVideo runs the close checks and does not start another video.
     */
    public boolean isFirstVideoPlayed = false;
    /**
     * Filled from the fragment arguments in init. specialId is sent as the request's url
     * parameter, type "1" asks for date ordering, and loadUrl is both the endpoint and the start
     * of each cache key.
     */
    public String title;
    public String specialId;
    public String type;
    public String loadUrl;
    /**
     * Set by pull-to-refresh so that the next page-1 success shows the update banner. The handler
     * clears it after showing the banner.
     */
    private boolean manualRefresh = false;
    private LinearLayout ask_all;
    LinearLayout ll_no_net;
    LinearLayout ll_refresh;
    TextView tv_refresh;
    RecyclerView recycleViewActivity;
    TextView tv_error;
    SmartRefreshLayout mSmartRefreshLayout;
    SharePop sharePop;
    /**
     * Both are built in initRefreshAnimation at the start of init, before any response can arrive.
     * The handler starts refreshanimation each time it shows the update banner.
     */
    private TranslateAnimation refreshanimation,refreshanimation2;

    /**
     * Static, so every instance shares it; getData writes the page being requested into it.
     */
    public static int itemNum = 1;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MainFullbackEventAsk event){
        if (event.getVideoItemView() != null) {
            LogUtils.info("全屏","问答找到fragmen-->");
            recycleViewActivity.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    View matchedView = null;
                    if (linearLayoutManager!=null) {
                        // The row is found through the position the player carries. For an
                        // off-screen row this gives null, and nothing is moved.
                        matchedView = linearLayoutManager.findViewByPosition(event.getVideoItemView()
                                .getmPosition());
                    }else{
                        LogUtils.info("全屏","linearLayoutManager无");
                    }
                    if (matchedView!=null) {
                        LogUtils.info("全屏","找到view-->"+matchedView.toString());
                        FrameLayout layout_video99 = (FrameLayout) matchedView.findViewById(R.id.layout_video99);
                        if (layout_video99!=null){
                            LogUtils.info("全屏","找到容器-->");
                            // A playing view is detached from its current FrameLayout parent and
                            // placed in this row's container. A view that is not playing is
                            // stopped, detached and released, and the container is left empty.
                            if (event.getVideoItemView().isPlay()){
                                LogUtils.info("全屏","在播-->");
                                if (event.getVideoItemView().getParent()!=null
                                        && event.getVideoItemView().getParent() instanceof FrameLayout){
                                    ((FrameLayout) event.getVideoItemView().getParent()).removeAllViews();
                                }
                                layout_video99.removeAllViews();
                                layout_video99.addView(event.getVideoItemView());
                            }else{
                                LogUtils.info("全屏","没播-->");
                                event.getVideoItemView().stop();
                                if (event.getVideoItemView().getParent()!=null
                                        && event.getVideoItemView().getParent() instanceof FrameLayout){
                                    ((FrameLayout) event.getVideoItemView().getParent()).removeAllViews();
                                }
                                event.getVideoItemView().release();
                                layout_video99.removeAllViews();
                            }
                        }
                    }else{
                        LogUtils.info("全屏","View空");
                    }
                    // Removed on every path through the callback so later layouts do not repeat
                    // the move.
                    recycleViewActivity.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshFontSize mRefresh){
        LogUtils.error("zouFontSize go ask");
        goAskAdapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshGoAskListEvent event){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPageIndex = 1;
                getData(mPageIndex);
            }
        },1000);
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_go_ask_list;
    }

    @Override
    protected String getFragmentName() {
        return null;
    }

    private void setListener() {

    }
    @Override
    protected void init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initRefreshAnimation();
        this.ll_no_net = (LinearLayout) layout.findViewById(R.id.ll_no_net);
        this.ll_refresh = (LinearLayout) this.layout.findViewById(R.id.ll_refresh);
        this.tv_refresh = (TextView) this.layout.findViewById(R.id.tv_refresh);
        this.tv_error = (TextView) this.layout.findViewById(R.id.tv_error);
        this.ask_all = (LinearLayout) this.layout.findViewById(R.id.ask_all);
        Bundle bundle = getArguments();
        title = bundle.getString("title");
        specialId = bundle.getString("specialId");
        type = bundle.getString("type");
        loadUrl = bundle.getString("url");
        LogUtils.error("test222222===="+title+"==="+specialId+"==="+type+"==="+loadUrl);
        this.mSmartRefreshLayout = (SmartRefreshLayout) this.layout.findViewById(R.id.smart_refresh_layout);
        this.mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this.mContext));
        this.recycleViewActivity = (RecyclerView) this.layout.findViewById(R.id.recycler_view);
        this.linearLayoutManager = new LinearLayoutManager(mContext);
        this.linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycleViewActivity.setLayoutManager(linearLayoutManager);
        setListener();
        mAllData = new ArrayList<>();
        // The adapter keeps a reference to mAllData, so later changes reach it through
        // notifyDataSetChanged alone.
        goAskAdapter = new GoAskListAdapter(mContext, mAllData, "问答"+specialId,title,type,specialId);
        recycleViewActivity.setAdapter(goAskAdapter);
        // setMaxRecycledViews takes a view type and a limit, so the pool keeps up to 20 spare
        // views for each of these adapter view types.
        recycleViewActivity.getRecycledViewPool().setMaxRecycledViews(4, 20);
        recycleViewActivity.getRecycledViewPool().setMaxRecycledViews(6, 20);
        recycleViewActivity.getRecycledViewPool().setMaxRecycledViews(20, 20);
        recycleViewActivity.getRecycledViewPool().setMaxRecycledViews(7, 20);
        // Keeps up to 9999 scrolled-off rows cached without rebinding, so rows that scroll away
        // are normally kept rather than recycled.
        this.recycleViewActivity.setItemViewCacheSize(9999);


        this.mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request and is stepped back when the request fails
                // with no cached copy or returns an empty list. The cache fallback at 892 uses the
                // advanced index.
                mPageIndex++;
                getData(mPageIndex);
                // finishLoadMore(1000) closes the footer after a fixed 1000 ms, whenever the
                // request actually finishes.
                mSmartRefreshLayout.finishLoadMore(1000);
            }
        });
        this.mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // manualRefresh must be set before getData so that the handler shows the update
                // banner for this response.
                manualRefresh = true;
                mPageIndex = 1;
                getData(mPageIndex);
                // The spinner closes at once; the data arrives later through the handler.
                mSmartRefreshLayout.finishRefresh();
            }
        });
        goAskAdapter.setmOnItemClickListerer(new GoAskListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position is not used. The popup reads goAskListBean, so a response must already
                // have been parsed before any click.
                BaseListBean baseListBean = new BaseListBean();
                baseListBean.setTitle(goAskListBean.getData().getTitle());
                baseListBean.setAbstracts(goAskListBean.getData().getIntroduce());
                baseListBean.setShareurl(goAskListBean.getData().getShareUrl());
                baseListBean.setUrl(goAskListBean.getData().getUrl());
                baseListBean.setImgUrl(goAskListBean.getData().getImgUrls());
                sharePop = new SharePop();
                sharePop.showPopwindow(mContext, baseListBean,1);
            }
        });




        recycleViewActivity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,final int newState) {
                LogUtils.info("滑动监听","滑动状态-->"+newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    mFirstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    mLastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                    mLastCVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    mFirstVP = linearLayoutManager.findFirstVisibleItemPosition();
                    mLVP = linearLayoutManager.findLastVisibleItemPosition();
                }
                // If the layout manager reports 0 as the last visible row while the list has data,
                // the bound is widened to the list size so findVideo scans the whole list. With 30
                // rows, for example, the scan reaches index 29.
                if (mLastVisiblePosition == 0 && mAllData!=null && mAllData.size() > 0){
                    mLastVisiblePosition = mAllData.size();
                }
                LogUtils.info("视频827滑", "第一可见位置-->"+mFirstVisiblePosition+"||最后可见位置-->"+mLastVisiblePosition);
                // -1 means no row is completely visible or the list is empty; in that case neither
                // autoplay nor a close runs here.
                if (mFirstVisiblePosition!=-1 && mLastVisiblePosition!=-1) {
                    if (normalScroll) {
                        LogUtils.info("视频827滑", "正常滑动");
                        // Autoplay is skipped when the context's toString contains LikeActivity,
                        // so this depends on that activity's string form.
                        if (!mContext.toString().contains("LikeActivity")) {
                            //非滑动状态下，播放视频。
                            LogUtils.info("视频093","-AutoPlayVideo-");
                            AutoPlayVideo(mFirstVisiblePosition, mLastVisiblePosition,  newState);
                        }
                    }else{
                        LogUtils.info("视频827滑", "非正常滑动");
                        removeVideoPlaySelf();
                    }
                }else{
                    LogUtils.info("hhas","-1-1-1");
                }
                // Runs even when the range is -1, and in that case a playing video is closed.
                checkVideoNeedRemove(mFirstVisiblePosition);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LogUtils.info("滑关", "滑动");
                LogUtils.info("滑关", "dy-->"+dy);
                mdy = dy;
                if (dy > 0) {
                    scorllUpDown = 1;
                } else {
                    scorllUpDown = 2;
                }

                if (Math.abs(dy)>10) {
                    LogUtils.info("滑关", "快速滑动");
                    normalScroll = false;
                }else{
                    LogUtils.info("滑关", "正常滑动");
                    normalScroll = true;
                }

                isScrolled = true;
                LogUtils.info("滑关", "触发关闭");
                EventBus.getDefault().post(new OpenCloseEvent(0,1));

            }
        });
        // Posted once at the end of setup; no subscriber method in this class takes this event.
        EventBus.getDefault().post(new LoginRefreshLikeDetailEvent());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScreenOnEvent event){
        if (event.getType() == 1) {
            this.ask_all.setKeepScreenOn(true);
            LogUtils.info("熄屏","亮");
        }else if (event.getType() == 2){
            this.ask_all.setKeepScreenOn(false);
            LogUtils.info("熄屏","暗");
        }
    }


    @Override
    protected void loadData() {
        LogUtils.error("test00000===="+ "");
        // The cache key is loadUrl, type and page joined as strings; for example, type "0" and
        // page 2 append "02" to the URL.
        if (!TextUtils.isEmpty(ACache.get(mContext).getAsString(loadUrl+type+mPageIndex))){
            GoAskListBean goAskListBean = GsonUtils.jsonToBean(ACache.get(mContext).getAsString(loadUrl+type+mPageIndex), GoAskListBean.class);
            if (mPageIndex == 1) {
                // Page 1 gets an empty row with style type 0 at index 0, the same header row the
                // handler inserts, so cached and fresh page-1 lists have the same shape.
                MainNewsReq.DataBean.ListBeanX listBeanX = new MainNewsReq.DataBean.ListBeanX();
                listBeanX.setStyleType(0);
                goAskListBean.getData().getList().add(0,listBeanX);
            }
            Refresh(goAskListBean.getData().getList());
        }
        getData(mPageIndex);
    }
    private void getData(final int page){
        // Static, so it holds the last page requested by any instance.
        itemNum = page;
        LogUtils.error("test1111===="+ this.specialId+"==="+this.loadUrl);
        final HashMap<String, Object> activityHashMap = new HashMap<>();
        // Any type other than "1" sends orderByDate 0.
        if (this.type.equals("1")){
            activityHashMap.put("orderByDate",1);
        }else{
            activityHashMap.put("orderByDate",0);
        }
        activityHashMap.put("limitCount",this.limitCount);
        // Offset for the requested page: page 2 skips 20 rows, page 5 skips 80.
        activityHashMap.put("skipCount",this.skipCount*(page-1));
        activityHashMap.put("url",this.specialId);
        NetReqUtils.getInstance(mContext).ReqGetAsynParams(loadUrl,
                activityHashMap, false,"goasklist", new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        LogUtils.error("[[问答接口]]--请求失败0-->===" + e.getMessage());
                        Message msg = new Message();
                        msg.what = GOASK_FAILURE;
                        goAskHandler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(okhttp3.Call call,okhttp3.Response response) throws IOException {
                        // Reads the whole body into a string. From here on, UI work is handed to
                        // goAskHandler as messages or posted runnables.
                        String resp = response.body().string();
                        LogUtils.error("[[问答接口]]--请求成功0-->"+ GsonUtils.getJson(activityHashMap)+String.valueOf(activityHashMap)+"==="+resp);

                        goAskListBean = GsonUtils.jsonToBean(resp, GoAskListBean.class);
                        LogUtils.error("[[问答接口]]--请求成功1-->" + "===" + resp);
                        // Records the response's listId in MainActivity.goAsklistIdList at index
                        // MainActivity.goAskChannelPosition. The insert is delayed one second on
                        // goAskHandler and checked again inside the runnable, so two close
                        // responses with the same id add it only once.
                        if(goAskListBean!=null && goAskListBean.getData() != null && !MainActivity.goAsklistIdList.contains(goAskListBean.getData().getListId())) {
                            final String listId = goAskListBean.getData().getListId();
                            if (listId!=null && !TextUtils.isEmpty(listId)){
                                goAskHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!MainActivity.goAsklistIdList.contains(listId)) {
                                            MainActivity.goAsklistIdList.add(MainActivity.goAskChannelPosition, listId);
                                        }
                                    }
                                },1000);
                            }
                        }else{
                            LogUtils.error("testCatalog==kon");
                        }
                        // Only a non-empty list posts GOASK_SUCCESS. An empty or unparsable
                        // response only steps a load-more page back, so the cache, the list and
                        // the no-net banner all stay as they were.
                        if (goAskListBean != null && goAskListBean.getData() != null && goAskListBean.getData().getList() != null && goAskListBean.getData().getList().size() > 0) {
                            LogUtils.error("[[问答接口]]--请求成功2-->");
                            Message msg = new Message();
                            msg.what = GOASK_SUCCESS;
                            Bundle bundle = new Bundle();
                            bundle.putString("resp", resp);
                            bundle.putInt("page", page);
                            msg.setData(bundle);
                            // The raw text is sent rather than the parsed bean, and the handler
                            // parses it again. The page number lets the handler drop a result that
                            // is no longer wanted.
                            goAskHandler.sendMessage(msg);
                        } else {
                            LogUtils.error("[[问答接口]]--请求失败-->"+resp);
                            goAskHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Steps back only if mPageIndex is still the page this request
                                    // asked for. A request for page 3 with mPageIndex 3 moves it
                                    // to 2. If a refresh has since reset it to 1, nothing changes.
                                    if (page > 1 && mPageIndex == page) {
                                        mPageIndex--;
                                    }
                                }
                            });
                        }
                    }
                });
    }


    public void Refresh(List<MainNewsReq.DataBean.ListBeanX> mDatas){
        // The replace-or-append choice reads mPageIndex, not the page the data came from: page 1
        // clears the rows first and any other page appends. A null or empty list leaves the rows
        // and the adapter untouched.
        if (mDatas!=null && mDatas.size()>0){
            if (mPageIndex == 1){
                mAllData.clear();
            }
            mAllData.addAll(mDatas);
            goAskAdapter.notifyDataSetChanged();
            LogUtils.error("goask zou");
        }
    }



    public void AutoPlayVideo(int intFV, int intLV,  int intState) {
        // Runs only on Wi-Fi. If no video row is in range, the current video is closed. If a video
        // has started, removeVideoPlay decides whether to close it. A new video starts only when
        // the list is idle, no start is recorded and the last step was under 3 px.
        if (NetworkUtil.isWifi(mContext)) {
            LogUtils.info("视频828", "wifi-->");
            LogUtils.info("视频828","--adapterVideoPlay-->"+findVideo(intFV, intLV));
            if (findVideo(intFV, intLV) == -1) {
                removeVideoPlaySelf();
                return;
            }
            if (isFirstVideoPlayed) {
                removeVideoPlay(findVideo(intFV, intLV));
            }
            if (intState == 0 && !isFirstVideoPlayed) {
                if (Math.abs(mdy)<3) {
                    adapterVideoPlay(findVideo(intFV, intLV));
                }
            }
        }
    }



    /**
     * Returns the first index from intFV up to but not including intLV whose style type is 4, or
     * -1 if there is none. For intFV 2 and intLV 6 it checks rows 2 to 5. Style type 4 marks the
     * rows this class plays.
     */
    private int findVideo(int intFV, int intLV){
        int position = -1;
        LogUtils.info("视频827找","可见First:"+intFV+"||末尾Last:"+intLV);
        for (int i = intFV; i < intLV; i++) {
            if (mAllData.get(i).getStyleType() == 4){
                position = i;
                break;
            }
        }
        LogUtils.info("视频827找","position:"+position);
        return position;
    }

    /**
     * Moves the shared player into the row at position and starts it. It returns early if the
     * player is already playing, or if the row's top is below half the screen height.
     * layout_video99 receives the player, rl_share_video and rl_no_net_tip are hidden, and
     * video_out takes clicks again.
     */
    public synchronized void adapterVideoPlay(int position) {
        LogUtils.info("视频828", "-jin- 播");
        View matchedView = linearLayoutManager.findViewByPosition(position);//根据滑动到的位置，找到正确的view
        TextView video_time = null;
        View video_line = null;
        RelativeLayout tt566 = null;
        ImageView image_bg = null;
        ImageView image_play = null;
        TextView tv_title = null;
        TextView tv_tag = null;
        TextView tv_unit = null;
        TextView iv_small = null;
        TextView tv_duration = null;
        RelativeLayout video_like_head = null;
        RelativeLayout btn_like = null;
        TextView like_name = null;
        TextView like_info = null;
        TextView btn_like_tv = null;
        RelativeLayout video_info = null;
        TextView tv_createtime = null;
        ImageView like_logo = null;
        FrameLayout layout_video99 = null;
        RelativeLayout view_play_error = null;
        TextView tv_feedback_video_problem = null;
        TextView tv_click_try = null;
        RelativeLayout rl_no_net_tip = null;
        ImageView iv_cover_all1 = null;
        ImageView iv_cover_all3 = null;
        RelativeLayout rl_share_video = null;
        TextView tv_size = null;
        TextView tv_play = null;
        ProgressBar loading = null;
        LinearLayout video_out = null;
        if (matchedView != null){
            video_time =  (TextView) matchedView.findViewById(R.id.video_time);
            video_line =  matchedView.findViewById(R.id.video_line);
            tt566 =  (RelativeLayout) matchedView.findViewById(R.id.tt566);
            video_out =  (LinearLayout) matchedView.findViewById(R.id.video_out);
            image_bg = (ImageView) matchedView.findViewById(R.id.image_bg);
            image_play = (ImageView) matchedView.findViewById(R.id.image_play);
            tv_title =  (TextView) matchedView.findViewById(R.id.tv_title);
            tv_tag = (TextView) matchedView.findViewById(R.id.tv_tag);
            tv_unit = (TextView) matchedView.findViewById(R.id.tv_unit);
            iv_small = (TextView) matchedView.findViewById(R.id.iv_small);
            tv_duration = (TextView) matchedView.findViewById(R.id.tv_duration);
            video_like_head =  (RelativeLayout) matchedView.findViewById(R.id.video_like_head);
            btn_like = (RelativeLayout) matchedView.findViewById(R.id.btn_like);
            like_name = (TextView) matchedView.findViewById(R.id.like_name);
            like_info = (TextView) matchedView.findViewById(R.id.like_info);
            btn_like_tv = (TextView) matchedView.findViewById(R.id.btn_like_tv);
            video_info =  (RelativeLayout) matchedView.findViewById(R.id.video_info);
            tv_createtime =  (TextView) matchedView.findViewById(R.id.tv_createtime);
            like_logo =  (ImageView) matchedView.findViewById(R.id.like_logo);
            layout_video99 =  (FrameLayout) matchedView.findViewById(R.id.layout_video99);
            view_play_error = (RelativeLayout) matchedView.findViewById(R.id.view_play_error);
            tv_feedback_video_problem =  (TextView) matchedView.findViewById(R.id.tv_feedback_video_problem);
            tv_click_try =  (TextView) matchedView.findViewById(R.id.tv_click_try);
            rl_no_net_tip =  (RelativeLayout) matchedView.findViewById(R.id.rl_no_net_tip);
            iv_cover_all1 = (ImageView) matchedView.findViewById(R.id.iv_cover_all1);
            iv_cover_all3 = (ImageView) matchedView.findViewById(R.id.iv_cover_all3);
            rl_share_video =  (RelativeLayout) matchedView.findViewById(R.id.rl_share_video);
            tv_size = (TextView) matchedView.findViewById(R.id.tv_size);
            tv_play = (TextView) matchedView.findViewById(R.id.tv_play);
            loading = (ProgressBar) matchedView.findViewById(R.id.loading);
        }



        // Converted before the player checks, so mAllData must hold an item at position.
        BaseListBean baseListBean = ListBeanConverUtil.GetBaseListBean(mAllData.get(position));





        VideoPlayView MVideoPlayView = null;
        LogUtils.info("视频816", "context-->"+mContext.toString());
        // The player is chosen by comparing the context's toString with activity names; any other
        // context is cast to BaseActivity, so mContext must be an activity of that type.
        if (mContext.toString().equals("MainActivity")) {
            MVideoPlayView = SinglePlayer.getPlayer((MainActivity)mContext);
        }else if (mContext.toString().equals("LikeActivity")){
            MVideoPlayView = SinglePlayer.getPlayer((LikeActivity)mContext);
        }else {
            MVideoPlayView = SinglePlayer.getPlayer((BaseActivity)mContext);
        }
        if (MVideoPlayView != null) {
            LogUtils.info("视频828", "有播放器");
            if (MVideoPlayView.isPlay()) {
                return;
            }else {
                LogUtils.info("视频828", "有播放器||无播");
                LogUtils.info("视频828", "高度:"+ App.screenHeight/2);
                if (linearLayoutManager.findViewByPosition(position)!= null) {
                    // Example: with a screenHeight of 1920 the midpoint is 960. A row whose top is
                    // at 1000 px is not started; a row whose top is at 900 px is.
                    if (linearLayoutManager.findViewByPosition(position).getTop() > App.screenHeight / 2) {
                        return;
                    } else {
                        LogUtils.info("视频828", "顶部距离小于屏幕2分之1");
                    }
                }
            }
        }else{
            LogUtils.info("视频828", "无播放器||无播");
        }
        if(App.getInstance().isRadioPlaying == 1){
            LogUtils.info("音频","在播");
        }
        if (rl_share_video!=null){
            rl_share_video.setVisibility(View.GONE);
            // video_out is used without a check here, so any row with rl_share_video must also
            // have video_out.
            video_out.setClickable(true);
        }
        if (rl_no_net_tip!=null){
            rl_no_net_tip.setVisibility(View.GONE);
        }



        LogUtils.info("视频828", "-jin3-");
        LogUtils.info("视频828", "context-->"+mContext.toString());


        VideoPlayView mVideoPlayView = null;
        if (mContext.toString().equals("MainActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((MainActivity)mContext);
        }else if (mContext.toString().equals("LikeActivity")){
            mVideoPlayView = SinglePlayer.getPlayer((LikeActivity)mContext);
        }else {
            mVideoPlayView = SinglePlayer.getPlayer((BaseActivity)mContext);
        }
        // getMediaController is called before the null check below, so this path needs
        // SinglePlayer to return a player.
        mVideoPlayView.getMediaController().setContext(mContext, mVideoPlayView);

        if (mVideoPlayView != null) {
            final RelativeLayout finalrl_share_video = rl_share_video;
            final VideoPlayView finalMVideoPlayView = mVideoPlayView;
            final LinearLayout finalVideo_out = video_out;
            // When playback ends, the player leaves fullscreen through clickFull, or is closed if
            // it was not fullscreen. The row's share overlay is then shown and video_out stops
            // taking clicks until a later play of that row hides the overlay again.
            mVideoPlayView.setCompletionListener(new VideoPlayView.CompletionListener() {
                @Override
                public void completion(IMediaPlayer mp) {
                    isScrollPlay = false;
                    LogUtils.info("shi分享", "滑动放--in");
                    if (finalMVideoPlayView.getMediaController().isFull) {
                        finalMVideoPlayView.getMediaController().clickFull();
                    } else {
                        LogUtils.info("shi分享", "滑动放--close--before");
                        closeVideo(mContext);
                        LogUtils.info("shi分享", "滑动放--close");
                    }
                    if (finalrl_share_video!=null) {
                        LogUtils.info("shi分享", "滑动放--show--before");
                        finalrl_share_video.setVisibility(View.VISIBLE);
                        LogUtils.info("shi分享", "滑动放--show");
                        finalVideo_out.setClickable(false);
                    }
                }
            });
        }
        // A view can have only one parent, so the row's container is emptied and the player's
        // current FrameLayout parent is cleared before the player is added. getParent is cast to
        // FrameLayout, so the player must only ever sit inside one.
        if (layout_video99!=null){
            layout_video99.removeAllViews();
        }
        FrameLayout parent = (FrameLayout) mVideoPlayView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        if (layout_video99!=null) {
            layout_video99.addView(mVideoPlayView);
        }
        if (baseListBean != null) {
            mVideoPlayView.setPositonBean(position, baseListBean);
            mVideoPlayView.setmChannelId("");
            mVideoPlayView.setmChannelTitle("");
        }

        // Starts only when the player view is visible. The address goes through
        // UrlTranferUtil.getFinalUrl before playback.
        if (mVideoPlayView != null && mVideoPlayView.getVisibility() == View.VISIBLE) {
            mVideoPlayView.getMediaController().setIsDetail(0);
            mVideoPlayView.start(UrlTranferUtil.getFinalUrl(baseListBean.getVideoUrl()));
        }
        // Registers this player with SinglePlayer, shows and hides the controller once, and
        // records the row. It marks a video as started so AutoPlayVideo moves to its close checks,
        // and keeps the screen on.
        SinglePlayer.setmVideoPlayView(mVideoPlayView);
        mVideoPlayView.getMediaController().show();
        mVideoPlayView.getMediaController().hide();
        mPlayPosition = position;
        isFirstVideoPlayed = true;
        ask_all.setKeepScreenOn(true);
    }


    /**
     * Decides whether the current video should stop, given the video row at position. It does
     * nothing while that row's share overlay is visible. If the player belongs to that row, it
     * keeps playing while at least half the row's height remains above the row's bottom edge. For
     * a different row, the player closes once that row's bottom is lower than one third of the
     * screen.
     */
    public synchronized void removeVideoPlay(int position) {
        LogUtils.info("视频828", "-jin- 停");
        View matchedView = linearLayoutManager.findViewByPosition(position);
        TextView video_time = null;
        View video_line = null;
        RelativeLayout tt566 = null;
        ImageView image_bg = null;
        ImageView image_play = null;
        TextView tv_title = null;
        TextView tv_tag = null;
        TextView tv_unit = null;
        TextView iv_small = null;
        TextView tv_duration = null;
        RelativeLayout video_like_head = null;
        RelativeLayout btn_like = null;
        TextView like_name = null;
        TextView like_info = null;
        TextView btn_like_tv = null;
        RelativeLayout video_info = null;
        TextView tv_createtime = null;
        ImageView like_logo = null;
        FrameLayout layout_video99 = null;
        RelativeLayout view_play_error = null;
        TextView tv_feedback_video_problem = null;
        TextView tv_click_try = null;
        RelativeLayout rl_no_net_tip = null;
        ImageView iv_cover_all1 = null;
        ImageView iv_cover_all3 = null;
        RelativeLayout rl_share_video = null;
        TextView tv_size = null;
        TextView tv_play = null;
        LinearLayout video_out = null;
        if (matchedView != null){
            video_time =  (TextView) matchedView.findViewById(R.id.video_time);
            video_line =  matchedView.findViewById(R.id.video_line);
            tt566 =  (RelativeLayout) matchedView.findViewById(R.id.tt566);
            video_out =  (LinearLayout) matchedView.findViewById(R.id.video_out);
            image_bg = (ImageView) matchedView.findViewById(R.id.image_bg);
            image_play = (ImageView) matchedView.findViewById(R.id.image_play);
            tv_title =  (TextView) matchedView.findViewById(R.id.tv_title);
            tv_tag = (TextView) matchedView.findViewById(R.id.tv_tag);
            tv_unit = (TextView) matchedView.findViewById(R.id.tv_unit);
            iv_small = (TextView) matchedView.findViewById(R.id.iv_small);
            tv_duration = (TextView) matchedView.findViewById(R.id.tv_duration);
            video_like_head =  (RelativeLayout) matchedView.findViewById(R.id.video_like_head);
            btn_like = (RelativeLayout) matchedView.findViewById(R.id.btn_like);
            like_name = (TextView) matchedView.findViewById(R.id.like_name);
            like_info = (TextView) matchedView.findViewById(R.id.like_info);
            btn_like_tv = (TextView) matchedView.findViewById(R.id.btn_like_tv);
            video_info =  (RelativeLayout) matchedView.findViewById(R.id.video_info);
            tv_createtime =  (TextView) matchedView.findViewById(R.id.tv_createtime);
            like_logo =  (ImageView) matchedView.findViewById(R.id.like_logo);
            layout_video99 =  (FrameLayout) matchedView.findViewById(R.id.layout_video99);
            view_play_error = (RelativeLayout) matchedView.findViewById(R.id.view_play_error);
            tv_feedback_video_problem =  (TextView) matchedView.findViewById(R.id.tv_feedback_video_problem);
            tv_click_try =  (TextView) matchedView.findViewById(R.id.tv_click_try);
            rl_no_net_tip =  (RelativeLayout) matchedView.findViewById(R.id.rl_no_net_tip);
            iv_cover_all1 = (ImageView) matchedView.findViewById(R.id.iv_cover_all1);
            iv_cover_all3 = (ImageView) matchedView.findViewById(R.id.iv_cover_all3);
            rl_share_video =  (RelativeLayout) matchedView.findViewById(R.id.rl_share_video);
            tv_size = (TextView) matchedView.findViewById(R.id.tv_size);
            tv_play = (TextView) matchedView.findViewById(R.id.tv_play);
        }

        if (rl_share_video != null) {
            if (rl_share_video.getVisibility() == View.VISIBLE) {
                return;
            }
        }



        VideoPlayView mVideoPlayView = null;
        LogUtils.info("视频816", "context-->"+mContext.toString());
        if (mContext.toString().equals("MainActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((MainActivity)mContext);
        }else if (mContext.toString().equals("LikeActivity")){
            mVideoPlayView = SinglePlayer.getPlayer((LikeActivity)mContext);
        }else {
            mVideoPlayView = SinglePlayer.getPlayer((BaseActivity)mContext);
        }
        if (mVideoPlayView != null) {

            if (mVideoPlayView.getmPosition() == position) {
                LogUtils.info("视频828","自己在播--->不管");
                LogUtils.info("视频828","底部:"+ linearLayoutManager.findViewByPosition(mVideoPlayView.getmPosition()).getBottom());
                LogUtils.info("视频828","高部:"+ linearLayoutManager.findViewByPosition(mVideoPlayView.getmPosition()).getHeight()/2);
                    // Example: a 600 px row whose bottom is at 350 keeps playing. At 200 it is
                    // closed, and isFirstVideoPlayed is cleared so autoplay can start again.
                    if (linearLayoutManager.findViewByPosition(mVideoPlayView.getmPosition()).getBottom() >= linearLayoutManager.findViewByPosition(mVideoPlayView.getmPosition()).getHeight()/2) {
                        LogUtils.info("视频828", "不用关");
                        return;
                    }else{
                        LogUtils.info("关111","可以关111-->关闭位置:"+position);
                        closeVideo(mContext);
                        isFirstVideoPlayed = false;
                }
            }else {
                LogUtils.info("视频828","不是自己在播--->判断是否要关闭");
                LogUtils.info("视频828","底部:"+ linearLayoutManager.findViewByPosition(position).getBottom());
                LogUtils.info("视频828","高度:"+ App.screenHeight/3);
                // Example: with a screenHeight of 1920 the limit is 640. A video row whose bottom
                // is at 700 closes the current player; one at 600 leaves it playing.
                if (linearLayoutManager.findViewByPosition(position).getBottom() <= App.screenHeight/3) {
                    LogUtils.info("视频828", "不用关");
                    return;
                }else{
                    LogUtils.info("关111","可以关22-->关闭位置:"+position);
                    closeVideo(mContext);
                    isFirstVideoPlayed = false;
                }
            }
            // Reached only after one of the closes above. It hides the row's rl_no_net_tip and
            // share overlay and makes video_out clickable again.
            if (rl_no_net_tip!=null) {
                LogUtils.info("屏屏","流量提示非空");
                if (rl_no_net_tip.getVisibility() == View.VISIBLE) {
                    rl_no_net_tip.setVisibility(View.GONE);
                }
            }

            if (rl_share_video != null && video_out != null) {
                if (rl_share_video.getVisibility() == View.VISIBLE) {
                    rl_share_video.setVisibility(View.GONE);
                    video_out.setClickable(true);
                }
            }
        }
    }


    /**
     * Closes the current player; unlike removeVideoPlay, it leaves isFirstVideoPlayed as it was.
     */
    public synchronized void removeVideoPlaySelf() {
        LogUtils.info("关111","可以关333-->关闭位置:");
        closeVideo(mContext);
    }

    /**
     * Closes a playing video if no row is fully visible (intFV -1), if the first fully visible
     * row's newsUrl or url differs from the playing bean's, or if the player's position lies
     * outside mFirstVP to mLVP. The player lookup here uses getContext(), not mContext.
     */
    public synchronized void checkVideoNeedRemove(int intFV) {

        VideoPlayView player = null;
        if (getContext().toString().equals("MainActivity")) {
            player = SinglePlayer.getPlayer((MainActivity)getContext());
        }else if (getContext().toString().equals("LikeActivity")){
            player = SinglePlayer.getPlayer((LikeActivity)getContext());
        }else{
            player = SinglePlayer.getPlayer((BaseActivity)getContext());
        }
        if (player!=null && player.isPlay()){
            LogUtils.info("画试试","播放器位置:"+player.getmPosition());
            LogUtils.info("画试试","第一:"+mFirstVP);
            LogUtils.info("画试试","最后:"+mLVP);
            if (intFV != -1){

                if (!player.getmVideoBean().getNewsUrl().equals(mAllData.get(intFV).getNewsUrl())
                        || !player.getmVideoBean().getUrl().equals(mAllData.get(intFV).getUrl())){
                    closeVideo(mContext);
                    LogUtils.info("画试试","不匹配--》关");
                    return;
                }



                // Example: with a visible range of 3 to 7, a player at row 9 is closed and one at
                // row 5 stays.
                if (player.getmPosition() > mLVP || player.getmPosition() < mFirstVP ){
                    LogUtils.info("画试试","范围不对--》关");
                    closeVideo(mContext);
                }
            }else{
                LogUtils.info("画试试","-1--》关");
                closeVideo(mContext);
            }

        }
    }

    /**
     * Stops and releases the current player and sets its position to -1 so no row matches it. It
     * detaches the player by emptying its FrameLayout parent. It then clears keep-screen-on and
     * posts ScreenOnEvent(2), which this class's own subscriber also receives. If no player
     * exists, only the screen flags change.
     */
    public void closeVideo(Context context) {
        LogUtils.info("播0904", "context-->"+context.toString());
        VideoPlayView mVideoPlayView = null;
        if (context.toString().equals("MainActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((MainActivity)context);
        }else if (context.toString().equals("LikeActivity")){
            mVideoPlayView = SinglePlayer.getPlayer((LikeActivity)context);
        }else {
            mVideoPlayView = SinglePlayer.getPlayer((BaseActivity)context);
        }
        if (mVideoPlayView != null) {
            LogUtils.info("播0904", "有||在波");
            mVideoPlayView.stop();
            mVideoPlayView.release();
            mVideoPlayView.setmPosition(-1);
            if (mVideoPlayView.getParent()!=null && mVideoPlayView.getParent() instanceof FrameLayout){
                ((FrameLayout) mVideoPlayView.getParent()).removeAllViews();
            }
        }
        ask_all.setKeepScreenOn(false);
        EventBus.getDefault().post(new ScreenOnEvent(2));
    }

    /**
     * Handles results on its looper. A success whose page is greater than mPageIndex is dropped,
     * for example a page-3 load-more that arrives after a refresh has reset the index. The cache
     * key and the replace-or-append choice use mPageIndex at handling time, not the page in the
     * message.
     */
    class GoAskHanlder extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GOASK_SUCCESS:
                    if (msg.getData().getInt("page") > mPageIndex) {
                        break;
                    }
                    String goAskResponse = msg.getData().getString("resp");
                    LogUtils.error("[[问答-->Handler]]--获取到参数-->"+goAskResponse);
                    goAskListBean = GsonUtils.jsonToBean(goAskResponse, GoAskListBean.class);
                    if (goAskListBean != null && goAskListBean.getData() != null && goAskListBean.getData().getList() != null){
                        // On a pull-to-refresh of page 1, counts newsUrl matches against the
                        // cached page 1 to report how many items are new. The text is set once,
                        // when i reaches the last new item. For example, 20 items with 15 matches
                        // reports 5, 0 matches reports 20, and 20 or more matches reports that
                        // nothing was updated.
                        if (manualRefresh && mPageIndex==1){
                            if (!TextUtils.isEmpty(ACache.get(mContext).getAsString(loadUrl+type+mPageIndex))){
                                GoAskListBean acacheGoAskListBean = GsonUtils.jsonToBean(ACache.get(mContext).getAsString(loadUrl+type+mPageIndex), GoAskListBean.class);
                                int times = 0;
                                for(int i=0;i<goAskListBean.getData().getList().size();i++) {
                                    for(int j=0;j<acacheGoAskListBean.getData().getList().size();j++) {
                                        if (goAskListBean.getData().getList().get(i).getNewsUrl()!=null) {
                                            // A new item with a null newsUrl is never counted as a
                                            // match. A cached item with a null newsUrl is never
                                            // counted either.
                                            if (goAskListBean.getData().getList().get(i).getNewsUrl().equals(acacheGoAskListBean.getData().getList().get(j).getNewsUrl())) {
                                                times++;
                                            }
                                        }
                                    }
                                    if (i == goAskListBean.getData().getList().size() - 1) {
                                        if (times==0){
                                            tv_refresh.setText("更新了" + goAskListBean.getData().getList().size() + "条数据");
                                            ll_refresh.setVisibility(View.VISIBLE);
                                            ll_refresh.startAnimation(refreshanimation);
                                        }else if(goAskListBean.getData().getList().size()>times){
                                            tv_refresh.setText("更新了" + (goAskListBean.getData().getList().size()-times) + "条数据");
                                            ll_refresh.setVisibility(View.VISIBLE);
                                            ll_refresh.startAnimation(refreshanimation);
                                        }else {
                                            tv_refresh.setText("没有数据更新");
                                            ll_refresh.setVisibility(View.VISIBLE);
                                            ll_refresh.startAnimation(refreshanimation);
                                        }
                                    }
                                }
                            }else {
                                // With no cached page 1, the whole list size is reported as new.
                                LogUtils.error("testask3===44444444444");
                                if (goAskListBean != null && goAskListBean.getData() != null && goAskListBean.getData().getList() != null && goAskListBean.getData().getList().size() > 0) {
                                    tv_refresh.setText("更新了" + goAskListBean.getData().getList().size() + "条数据");
                                    ll_refresh.setVisibility(View.VISIBLE);
                                    ll_refresh.startAnimation(refreshanimation);
                                }else{
                                    tv_refresh.setText("没有数据更新");
                                    ll_refresh.setVisibility(View.VISIBLE);
                                    ll_refresh.startAnimation(refreshanimation);
                                }
                            }
                            // Cleared only in this branch, so a refresh that never produces a
                            // success leaves the flag set for the next page-1 success.
                            manualRefresh = false;
                        }
                        // The header row is added after parsing, so the cache below stores the
                        // response without it and every reader adds it again.
                        if (mPageIndex == 1){
                            MainNewsReq.DataBean.ListBeanX listBeanX = new MainNewsReq.DataBean.ListBeanX();
                            listBeanX.setStyleType(0);
                            goAskListBean.getData().getList().add(0,listBeanX);
                        }

                        // Overwrites the cached copy for mPageIndex with the raw response, then
                        // hands the rows to TestInterfaceUtils.listDownHtml and to Refresh.
                        ACache.get(mContext).put(loadUrl+type+mPageIndex,goAskResponse);
                        TestInterfaceUtils.listDownHtml(goAskListBean.getData().getList(),mContext);
                        Refresh(goAskListBean.getData().getList());
                    }else{
                        LogUtils.error("loadMoreTest==11111");
                    }
                    break;
                case GOASK_FAILURE:
                    // On a network failure the cached page is shown if there is one. Without a
                    // cached copy, a load-more page is stepped back, so mPageIndex 3 becomes 2 and
                    // the next load-more asks for page 3 again. The no-net banner is shown either
                    // way.
                    if (!TextUtils.isEmpty(ACache.get(mContext).getAsString(loadUrl+type+mPageIndex))) {
                        GoAskListBean goAskListBean = GsonUtils.jsonToBean(ACache.get(mContext).getAsString(loadUrl + type + mPageIndex), GoAskListBean.class);
                        if (mPageIndex == 1) {
                            MainNewsReq.DataBean.ListBeanX listBeanX = new MainNewsReq.DataBean.ListBeanX();
                            listBeanX.setStyleType(0);
                            goAskListBean.getData().getList().add(0,listBeanX);
                        }

                        Refresh(goAskListBean.getData().getList());
                    } else if (mPageIndex > 1) {
                        mPageIndex--;
                    }
                    NoNet();
                    break;
            }
        }
    }

    /**
     * Both animations keep their end position and hide their banner when they finish. They run for
     * 1900 ms and 1500 ms.
     */
    private void initRefreshAnimation() {
        // Moves up by 35 dp, converted to pixels, from the view's own position.
        this.refreshanimation = new TranslateAnimation(0, 0, 0, (float) (-SmartUtil.dp2px(35)));
        this.refreshanimation.setDuration(1900);
        this.refreshanimation.setFillAfter(true);
        this.refreshanimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                ll_refresh.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Moves down by 50 dp; NoNet does not start this animation.
        this.refreshanimation2 = new TranslateAnimation(0, 0, 0, (float) (SmartUtil.dp2px(50)));
        this.refreshanimation2.setDuration(1500);
        this.refreshanimation2.setFillAfter(true);
        this.refreshanimation2.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }
            public void onAnimationEnd(Animation animation) {
                ll_no_net.setVisibility(View.GONE);
            }
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Shows the no-net banner and hides it 1500 ms later through a Handler on the calling thread's
     * looper. Each call posts its own hide, so after several failures the banner hides 1500 ms
     * after the earliest of them.
     */
    public void NoNet(){
        this.ll_no_net.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_no_net.setVisibility(View.GONE);
            }
        }, 1500);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroyView() {
        LogUtils.error("testGoAsk1111111");
        super.onDestroyView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.info("onStop","GoAskList");
    }

}
