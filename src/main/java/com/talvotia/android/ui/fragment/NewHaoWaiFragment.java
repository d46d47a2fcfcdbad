/*
 * Shows a paged list of short news items fetched from the server in a RecyclerView, with
 * pull-to-refresh and load-more, and ties that list to the shared radio player that reads the
 * items aloud. Network replies arrive on an OkHttp thread and are posted to NewHaoWaiHandler. On
 * success it runs initList and then setList, which merge the page into mAllData, restore the
 * playing flag, cache the whole list and hand it to RadioPlayerUtil. Player state comes back as
 * EventBus LanguagePlayEvents, which update the row highlight, the play state in App and a
 * notification service that is started and bound here; notification buttons come back as
 * broadcasts to receiver. Keyword selection events rebuild the request filters and refetch only
 * when the combined selection JSON changes, while seq, mPageIndex and Index are shared by all
 * these paths.
 */
package com.talvotia.android.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.Interface.MoveCallBack;
import com.talvotia.android.adapter.HaoWaiAdapter;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.HaoWaiListBean;
import com.talvotia.android.bean.SavePlayBean;
import com.talvotia.android.customView.SharePop;
import com.talvotia.android.customView.SharePopPoster;
import com.talvotia.android.event.FontSizeRefresh;
import com.talvotia.android.event.HaoWaiEvent;
import com.talvotia.android.event.LanguagePlayEvent;
import com.talvotia.android.event.MessageEvent;
import com.talvotia.android.event.OpenCloseEvent;
import com.talvotia.android.event.RadioRefreshEvent;
import com.talvotia.android.event.RadioRefreshEvent2;
import com.talvotia.android.frame.BaseOldFragment;
import com.talvotia.android.radio.MediaNotificationService4Radio;
import com.talvotia.android.radio.RadioPlayerUtil;
import com.talvotia.android.ui.activity.MainActivity;
import com.talvotia.android.ui.view.GlobalToast;
import com.talvotia.android.ui.view.HaoWaiSelectView2;
import com.talvotia.android.ui.view.HaoWaiZdyView;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.OneKeyLoginUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.productFlavors.app.Urls;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives share clicks on rows through onShareItemClick, because the adapter is built with this
 * fragment as its callback target. It also subscribes to EventBus events once initData has
 * registered it.
 */
public class NewHaoWaiFragment extends BaseOldFragment implements MoveCallBack, HaoWaiAdapter.OnListItemClick{
    /**
     * Log tag for this class's log lines.
     */
    private static final String Name = "NewHaoWaiFragment";
    private View v;
    private RelativeLayout yd_location,Out,mask,zdy_mask,fenxiang,paixu;
    private TextView tvTime,text_paixu;
    private TextView paixu_tv;
    private ImageView paixu_im;
    //RecycleView
    private RecyclerView xRecyclerView;
    private SmartRefreshLayout smart_refresh_layout;
    private LinearLayoutManager layoutManager;

    /**
     * Message what codes for hd. getNetData and the cache replay in initView send SUCCESS, FAIL
     * and NONET, and NewHaoWaiHandler switches on them, so the values only need to differ from
     * each other.
     */
    private static final int NONET = 77777;// 无网络
    private static final int FAIL = 43487;// 加载失败
    private static final int SUCCESS = 69670;// 请求成功
    private static final int More_FAIL = 55366;
    private static final int More_SUCCESS = 55438;
    /**
     * Endpoint that getNetData falls back to when Urls.getFlashList is empty.
     */
    private static final String FinalUrl = "http://192.168.146.156:8050/api//newsFlash/getFlashList";
    private List<String> SelectList = new ArrayList<>();
    /**
     * Sort order, sent to the server as a string. 2 goes with the label 最新 and 1 with 最早. Both the
     * sort button and the popup flip it and then refresh from page 1.
     */
    private int seq = 2;
    /**
     * Page number, counted from 1. Refresh resets it to 1 and LoadMore increments it before the
     * request. A NONET reply steps it back when it is above 1, so a failed load-more asks for the
     * same page next time. setList treats page 1 as a replace and any other page as an append.
     */
    private int mPageIndex = 1;
    private int mPageSize = 50;
    /**
     * Every row shown, in list order. It is passed to the adapter's constructor and to
     * RadioPlayerUtil in setList, so row indexes in player events index into this list.
     */
    private List<HaoWaiListBean.DataBean> mAllData = new ArrayList<HaoWaiListBean.DataBean>();
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the fragment. OkHttp callbacks post to it so that list and view updates happen on
     * that thread.
     */
    private NewHaoWaiHandler hd = new NewHaoWaiHandler();
    private HaoWaiAdapter mHaoWaiAdapter;
    //popUp
    PopupWindow popupWindow = null;
    RelativeLayout pop_paixu, pop_fenxian;
    /**
     * Set to true by showPop and to false by Pophide.
     */
    boolean isPopShow = false;
    //Model
    String MyKeyWord = "";
    //滑动部分
    private boolean needScroll = true;
    /**
     * Target row for the second step of smoothMoveToPosition. When the row lies below the visible
     * range, the first scroll only brings it onto the screen. The scroll listener then sees
     * mShouldScroll, clears it and calls smoothMoveToPosition again, and this time the row is
     * visible so it can be aligned to the top.
     */
    private int mToPosition;
    private boolean mShouldScroll;
    /**
     * Position in mAllData of the row being played or paused, set from player events.
     * BeginService, next, onShareItemClick's neighbours and Location all read it.
     */
    int Index = 0;

    //播放部分
    private RelativeLayout timer_out;
    private TextView time_count;
    TextView daoxu_text;
    private HaoWaiSelectView2 haoWaiSelectView;
    private HaoWaiZdyView haoWaiZdyView;
    private App app;

    private List<String> hotwordList;
    private List<String> hotFlashList;
    private List<String> select_list;
    private String json;
    private String jsonAc;

    //Service
    Messenger mService = null;
    private int time = 0;
    /**
     * 1 while the player is paused, 0 otherwise. TimeHandler stops counting while it is 1.
     */
    private int ispause = 0;
    private int Duration = 0;
    private boolean isPause = false;
    private Timer mTimer1;
    private TimerTask mTask1;

    SharePopPoster sharePopPoster;
    /**
     * Static, so it counts initView calls across every instance in the process. initData posts a
     * MessageEvent only while the count is 1.
     */
    private static int interCount = 0;

    int timeCount = -1;

    // 播放计时
    private Handler TimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (ispause != 1) {
                time++;
                LogUtils.info("快讯播器-->记时", "" + time);
                app.setPlayTime(time);
            }
        }
    };

    @Override
    protected View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and kept in v. initView looks up its children through v, not
        // through its view argument.
        v = inflater.inflate(R.layout.fragment_hw_new, null, false);
        return v;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        LogUtils.info("FXT看k", "HaoWai");
        app = App.getInstance();
        needScroll = app.isNeedScroll();
        // Counted before initData checks it, if initData runs after initView.
        interCount += 1;

        //定位
        yd_location = (RelativeLayout)v.findViewById(R.id.dingwei);
        Out = (RelativeLayout)v.findViewById(R.id.out);
        mask = (RelativeLayout)v.findViewById(R.id.mask);
        zdy_mask = (RelativeLayout)v.findViewById(R.id.zdy_mask);
        tvTime = (TextView) v.findViewById(R.id.tvTime);
        paixu = (RelativeLayout) v.findViewById(R.id.paixu);
        fenxiang = (RelativeLayout) v.findViewById(R.id.fenxiang);
        paixu_im = (ImageView) v.findViewById(R.id.paixu_im);
        text_paixu = (TextView) v.findViewById(R.id.text_paixu);
        //列表
        xRecyclerView = (RecyclerView)v.findViewById(R.id.xRecyclerView);
        //刷新控件
        smart_refresh_layout = (SmartRefreshLayout) v.findViewById(R.id.smart_refresh_layout);

        // The keyword selection view is created in code and placed inside the Out container.
        haoWaiSelectView = new HaoWaiSelectView2(mContext);
        Out.addView(haoWaiSelectView);
        // seq starts at 2, so on first creation the label reads 最新 with the kx_sort icon.
        if (seq == 2){
            text_paixu.setText("最新");
            paixu_im.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.kx_sort));
        }else{
            text_paixu.setText("最早");
            paixu_im.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.kx_dd));
        }

        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                haoWaiSelectView.closeView();
                closeMask();
            }
        });

        // 过滤器
        IntentFilter intentFilter = new IntentFilter("MediaNotificationService");
        getContext().registerReceiver(receiver, intentFilter);
        fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fenxiang();
            }
        });
        // The adapter gets the new seq before or alongside Refresh, and Refresh sends seq in its
        // request. Either branch therefore reloads page 1 in the new order, and the label and icon
        // follow the branch taken.
        paixu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seq == 1){
                    seq = 2;
                    mHaoWaiAdapter.setPaixu(seq);
                    Refresh();
                    text_paixu.setText("最新");
                    paixu_im.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.kx_sort));
                }else{
                    seq = 1;
                    mHaoWaiAdapter.setPaixu(seq);
                    text_paixu.setText("最早");
                    paixu_im.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.kx_dd));
                    Refresh();
                }
            }
        });

        // The mask starts hidden. setZdyMask also builds the custom keyword view and hides its
        // overlay.
        setMask();
        setZdyMask();

        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Refresh();
            }
        });

        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LoadMore();
            }
        });

        //定位按钮
        yd_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Location();
            }
        });
        //初始化刷新部分
        initRefresh();
        //初始化List，有缓存时先显示缓存
        String FlashList = ACache.get(mContext).getAsString("FlashList");
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        mHaoWaiAdapter = new HaoWaiAdapter(mContext, mAllData,NewHaoWaiFragment.this);
        xRecyclerView.setAdapter(mHaoWaiAdapter);
        mHaoWaiAdapter.setOnListItemClick(this);//点击事件

        // Keeps up to 20 scrapped views of view type 1 in the pool, so scrolling through many rows
        // of that type needs fewer new view holders.
        xRecyclerView.getRecycledViewPool().setMaxRecycledViews(1,20);

        if (TextUtils.isEmpty(FlashList)) {
            getNetData();
        } else {
            HaoWaiListBean haoWaiListBean = GsonUtils.parseJsonToBean(FlashList,HaoWaiListBean.class);
            if (haoWaiListBean!= null){
                if (haoWaiListBean.getCode() == 1){
                    android.os.Message m = new android.os.Message();
                    m.what = SUCCESS;
                    Bundle b = new Bundle();
                    b.putString("resp", FlashList);
                    m.setData(b);
                    hd.sendMessage(m);
                }
            }
        }
    }


    //列表刷新 滑动事件
    public void initRefresh(){

        // A move event whose touch point is more than 100 pixels below the list's top edge counts
        // as a manual scroll. It turns off auto-follow in App and posts OpenCloseEvent(0,2).
        // Returning false lets the RecyclerView handle the touch as usual.
        xRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        LogUtils.info("列滑","按下-->time:"+event.getEventTime());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float x = event.getX();
                        float y = event.getY();
                        LogUtils.info("列滑","移动-->"+"||x:"+x+"||y:"+y);

                        // 手动滑动后不再自动跟随播放位置
                        if (y > 100){
                            LogUtils.info("列滑","--> 算滑动了 <--");
                            app.setNeedScroll(false);
                            EventBus.getDefault().post(new OpenCloseEvent(0,2));
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        LogUtils.info("列滑","抬起-->");
                        break;

                    default:
                        break;
                }
                return false;//不拦截滑动事件

            }
        });

        //列表滑动监听
        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.error("onScrollStateChanged="+newState);
                LogUtils.info("列表滑","onScrollStateChanged");

                LogUtils.info("列表滑","needScroll:"+needScroll);
                // Only the second step of a scroll started in smoothMoveToPosition's third case
                // runs here. The flag is cleared first, so that step happens once per request.
                if (app.isNeedScroll()){
                    LogUtils.info("列表滑","needScroll:进");
                    /*滑动时控制移动*/
                    LogUtils.info("test滑g","--NeedScroll--");
                    LogUtils.info("test滑g","--mShouldScroll-->"+mShouldScroll);
                    if (mShouldScroll) {
                        mShouldScroll = false;
                        smoothMoveToPosition(recyclerView, mToPosition);
                    }
                }else{
                    LogUtils.info("test滑g","--不要滑--");
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils.error("onScrollStateChanged="+"dx:"+dx+";dy:"+dy);
                LogUtils.info("列表滑","onScrolled");
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                LogUtils.info("firstVisibleItemPosition:"+firstVisibleItemPosition);
                // Position 0 is skipped because setList already shows the date of the first item,
                // and -1 (no row on screen) has no date. The date part of publishTime is shown with dots in place of dashes, so a value
                // starting "yyyy-MM-dd" displays as "yyyy.MM.dd".
                if (mAllData.size() != 0 && firstVisibleItemPosition > 0){

                    for (int i = 0;i < mAllData.size();i++){
                        LogUtils.info("Publishtime:"+mAllData.get(firstVisibleItemPosition).getPublishTime());
                    }

                    // publishTime must be non-null and at least 10 characters long here, or
                    // substring throws.
                    String publishTime = mAllData.get(firstVisibleItemPosition).getPublishTime();
                    String s = publishTime.substring(0, 10).replace("-", ".");
                    LogUtils.info("firstVisibleItemPosition:显示"+s);
                    tvTime.setText(s);
                }
            }
        });
    }


    /**
     * Resets to page 1 so that setList clears the list before adding the reply.
     */
    public void Refresh(){
        mPageIndex = 1;
        getNetData();
    }
    /**
     * The page is raised before the request. If the request fails, the NONET branch in
     * NewHaoWaiHandler lowers it again.
     */
    public void LoadMore(){
        mPageIndex ++;
        getNetData();
    }


    /**
     * The isRegistered guard means that calling initData again does not register this fragment
     * twice.
     */
    @Override
    protected void initData() {
        LogUtils.info("FXT看k","initData");

        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LogUtils.info("FXT看k","interCount:"+interCount);
        if (interCount == 1){
            LogUtils.info("FXT看k","interCount发:"+interCount);
            EventBus.getDefault().post(new MessageEvent("" + interCount));
        }

    }

    // 字体大小监听事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FontSizeRefresh(FontSizeRefresh event){
        LogUtils.info("号外字体改","消息-->");
        changeText(event.getType());
    }

    // 热门号外更改事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(HaoWaiEvent event){
        if (event!= null){
            if (event.getMsg().equals("close")){
                LogUtils.info(Name,"收到号外广播-->"+"关闭");
                closeMask();
                RefreshData(event.getSelectlist(),event.getSelechottlist());
            }else if (event.getMsg().equals("open")){
                LogUtils.info(Name,"收到号外广播-->"+"打开");
                openMask();
            }else if (event.getMsg().equals("GotoZdy")){
                LogUtils.info(Name,"收到号外广播-->"+"开自定义");
                openZdy();
            }else if (event.getMsg().equals("closeZdy")){
                LogUtils.info(Name,"收到号外广播-->"+"关闭自定义");
                closeZdy();
            }else if (event.getMsg().equals("shua")){
                LogUtils.info("selectlist","SHUA");
                LogUtils.info("selectlist","传选择-->"+GsonUtils.objectToJson(event.getSelectlist()));
                LogUtils.info("selectlist","传热门-->"+GsonUtils.objectToJson(event.getSelechottlist()));
                RefreshData(event.getSelectlist(),event.getSelechottlist());
                closeMask();
            }else if (event.getMsg().equals("换台")){
                RefreshData(event.getSelectlist(),event.getSelechottlist());
                closeMask();
            }else{
                LogUtils.info(Name,"收到号外广播-->"+"其他");
            }
        }
    }

    // 列表刷新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RadioRefreshEvent event) {
        LogUtils.info("刷新", "From:" + event.getFrom() + "刷新类型:" + event.getRefresh());
        if (event.getRefresh() == 1){
            LogUtils.info("刷新","刷新列表");
            Refresh();
        }else if(event.getRefresh() == 2){
            LogUtils.info("刷新","加载更多");
            LoadMore();
        }else if(event.getRefresh() == 3){
            LogUtils.info("刷新","Tag刷新");
        }
    }

    // 播放状态回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LanguagePlayEvent event){
        if (event.getMessage().equals("MEDIA_START")){
            LogUtils.info("外层-列播","[[Event回调]]--开始 ---");
            Index = event.getIndex();
            LogUtils.info("外层-列播","Index-->"+Index);
            mHaoWaiAdapter.setPlayIndex(Index);
            changeViewPlay(Index);
            app.setIsRadioPlaying(1);
            ACache.get(mContext).put("isplaylistchange", "0");
            LogUtils.info("插完","播回调-->"+"0");
            SavePlayBean savePlayBean = new SavePlayBean();
            savePlayBean.setContent(mAllData.get(Index).getContent());
            savePlayBean.setDuration(event.getDuration());
            app.setSavePlayBean(savePlayBean);
            MessagePlay();
            BeginService();
        }else if (event.getMessage().equals("MEDIA_NEXT")){
            LogUtils.info("外层-列播","[[Event回调]]--下条 ---");
            // An adapter play index of -1 removes the row highlight while the next item loads.
            mHaoWaiAdapter.setPlayIndex(-1);
        }else if (event.getMessage().equals("MEDIA_STOP")){
            LogUtils.info("外层-列播","[[Event回调]]--停止 ---");
            // Stopping clears every row flag, removes the overlay views from the activity content,
            // unbinds the notification service and stops it.
            ispause = 0;
            app.setIsRadioPlaying(0);
            changeViewStop();
            removeAttach();
            EndService();

        }else if (event.getMessage().equals("MEDIA_PAUSE")){
            LogUtils.info("外层-列播","[[Event回调]]--暂停 ---");
            Index = event.getIndex();
            LogUtils.info("外层-列播","Index-->"+Index);
            // Pausing keeps the adapter's play index on the row but clears the isplay flags in the
            // data. It also tells a bound service to show the paused state.
            ispause = 1;
            app.setIsRadioPlaying(2);
            mHaoWaiAdapter.setPlayIndex(Index);
            changeViewStop();
            MessagePause();
        }else if (event.getMessage().equals("NO_HY")){
            LogUtils.info("外层-列播","[[Event回调]]--没沪语 ---");
        }else if (event.getMessage().equals("NO_PT")){
            LogUtils.info("外层-列播","[[Event回调]]--没普通 ---");
        }else if (event.getMessage().equals("MEDIA_NO_More")){
            LogUtils.info("外层-列播","[[Event回调]]--没更多 ---");
        }else if (event.getMessage().equals("Insert")){
            LogUtils.info("外层-列播","[[Event回调]]--Insert ---");
            Index = event.getIndex();
            LogUtils.info("外层-列播","Index-->"+Index);
            LogUtils.info("外层-列播","getDuration-->"+event.getDuration());
            mHaoWaiAdapter.setPlayIndex(Index);
            changeViewPlay(Index);
            app.setIsRadioPlaying(1);
            ACache.get(mContext).put("isplaylistchange", "0");
            LogUtils.info("插完","插回调-->"+"0");
            SavePlayBean savePlayBean = new SavePlayBean();
            savePlayBean.setContent(mAllData.get(Index).getContent());
            savePlayBean.setDuration(event.getDuration());
            app.setSavePlayBean(savePlayBean);
            MessagePlay();
            BeginService();
        }else if (event.getMessage().equals("MEDIA_ERROR")){
            // On a player error, both timer objects are cancelled and dropped and the play-time
            // counter restarts from zero.
            if (mTimer1 != null){
                mTimer1.cancel();
                mTimer1 = null;
            }
            if ( mTask1!= null){
                mTask1.cancel();
                mTask1 = null;
            }
            time = 0;
            Toast.makeText(mContext,"请检查网络",Toast.LENGTH_SHORT).show();
        }
    }

    // bindService() 绑定成功后回调 onServiceConnected()，
    // 之后通过返回的 IBinder 构造 Messenger 与 Service 通信。
    boolean mBound;

    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            mService = new Messenger(service);
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mService = null;
            mBound = false;
        }
    };

    // 通知栏发来的播放控制广播
    private BroadcastReceiver receiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("action",99);//从Service
            LogUtils.info("广播接收","type-->"+type);
            if (type != 99){
                if (type == 0){
                    LogUtils.info("广播接收","关闭");
                    RadioPlayerUtil.getMediaPlayer().stop();
                }else if (type == 10){//下一首
                    LogUtils.info("广播接收","下一个");
                    next();
                }else if (type == 11){//上一首
                    LogUtils.info("广播接收","上一个");
                    previous();
                }else if (type == 9){//播放/暂停
                    LogUtils.info("广播接收","播放");
                    if (app.getIsRadioPlaying() == 1){//正在播放
                        RadioPlayerUtil.getMediaPlayer().pause();
                        MessagePause();
                    }else if (app.getIsRadioPlaying() == 2){//暂停
                        RadioPlayerUtil.getMediaPlayer().start();
                        MessagePlay();
                    }
                }else if (type == 22){//快进
                    LogUtils.info("广播接收","要求-->快进");
                    if (RadioPlayerUtil.getMediaPlayer().isplay()){
                        RadioPlayerUtil.getMediaPlayer().seek(2);
                    }
                }else if (type == 25){//回退
                    LogUtils.info("广播接收","要求-->回退");
                    if (RadioPlayerUtil.getMediaPlayer().isplay()){
                        RadioPlayerUtil.getMediaPlayer().seek(1);
                    }
                }
            }

        }

    };

    //滑动到position位置
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        LogUtils.info("滑","第一个可见位置:"+firstItem);
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        LogUtils.info("滑","最后一个可见位置:"+lastItem);

        if (position < firstItem){
            // 第一种可能:跳转位置在第一个可见位置之前
            LogUtils.info("滑","position < firstItem||第一种可能:跳转位置在第一个可见位置之前:");
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem){
            // 第二种可能:跳转位置在第一个可见位置之后
            LogUtils.info("滑","position <= lastItem||第二种可能:跳转位置在第一个可见位置之后:");
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                mRecyclerView.smoothScrollBy(0, mRecyclerView.getChildAt(movePosition).getTop());
            }
        }else{
            // 第三种可能:跳转位置在最后可见项之后
            LogUtils.info("滑","跳转位置在最后可见项之后");
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    // 发送开始通知
    public void BeginService() {
        // 绑定Service
        getContext().bindService(new Intent(getContext(), MediaNotificationService4Radio.class), mConnection,
                Context.BIND_AUTO_CREATE);
        // 开始Service（创建通知信息）
        Intent intent = new Intent(getContext(), MediaNotificationService4Radio.class);
        intent.putExtra("isUpdate", true);                      //是否刷新UI的标识
        intent.putExtra("title", "[号外FM]" + mAllData.get(Index).getContent());    //标题
        intent.putExtra("type", 0);                       //图标类型
        intent.putExtra("time", getTime(mAllData.get(Index).getPublishTime()));     //时间
        getContext().startService(intent);
    }

    // 发送停止通知
    public void EndService() {
        if (mBound) {
            // 断开Service连接
            getContext().unbindService(mConnection);
            mBound = false;
        }
        // 停止Service服务
        Intent intent = new Intent(getContext(), MediaNotificationService4Radio.class);
        getContext().stopService(intent);
    }

    /**
     * Sends MSG_SAY_PAUSE through the service's Messenger. A RemoteException is only printed, so
     * the list keeps working if the service has died.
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
     * Assumes publishTime has the shape yyyy-MM-dd HH:mm:ss. Characters 11 to 15 are then HH:mm,
     * so "2020-01-02 08:30:00" gives "08:30".
     */
    public String getTime(String time){
        LogUtils.info("列表时间",time);
        return time.substring(11,16);
    }

    //以下为View动作
    public void changeViewStop(){
        if (mAllData!= null && mAllData.size() > 0){
            for (int i = 0;i < mAllData.size();i++){
                mAllData.get(i).setIsplay(false);
            }
            mHaoWaiAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Leaves exactly one row flagged, the one at index, and redraws. When App allows auto-follow,
     * it then scrolls that row to the top through smoothMoveToPosition.
     */
    public void changeViewPlay(int index){
        LogUtils.info("外层-列播","changeViewPlay-->"+index);
        mAllData.get(index).setIsplay(true);
        LogUtils.info("外层-列播","mAllData-->"+mAllData.get(index).getContent());
        for (int i = 0;i < mAllData.size();i++){
            if (i != index){
                mAllData.get(i).setIsplay(false);
            }else{
                mAllData.get(i).setIsplay(true);
            }
        }
        LogUtils.info("外层-列播","<---check--->");
        for (int i = 0;i < mAllData.size();i++){
            if (mAllData.get(i).isIsplay()){
                LogUtils.info("外层-列播","正播-->"+i);
            }else{
                LogUtils.info("外层-列播","不播");
            }
        }
        mHaoWaiAdapter.notifyDataSetChanged();

        LogUtils.info("外层-列播","<---adapter刷新--->");
        if (app.isNeedScroll()){
            LogUtils.info("外层-列播","<---adapter刷新--->");
            if (index != -1){
                smoothMoveToPosition(xRecyclerView, index);
            }else{
                smoothMoveToPosition(xRecyclerView, index + 1);
            }
        }

    }


    /**
     * Hides the mask behind the keyword selector. It is called once in initView.
     */
    public void setMask(){
        mask.setVisibility(View.GONE);
    }

    /**
     * Also hides the sort and share popup, so the two never show together.
     */
    public void openMask(){
        mask.setVisibility(View.VISIBLE);
        Pophide();
    }
    public void closeMask(){
        mask.setVisibility(View.GONE);
    }

    /**
     * The empty click listener consumes taps on the overlay, so they do not reach the list beneath
     * it.
     */
    public void setZdyMask(){
        haoWaiZdyView = new HaoWaiZdyView(mContext);
        zdy_mask.addView(haoWaiZdyView);
        zdy_mask.setVisibility(View.GONE);
        // 拦截点击，防止穿透到下层
        zdy_mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
    /**
     * Needs a saved token. Without one it starts one-key login and leaves the overlay closed. With
     * one it shows the overlay and makes the selector INVISIBLE, so the selector keeps its space
     * in the layout.
     */
    public void openZdy(){
        if (TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
            OneKeyLoginUtils.oneKeyLogin(mContext);
        }else{
            zdy_mask.setVisibility(View.VISIBLE);
            haoWaiSelectView.setVisibility(View.INVISIBLE);
        }

    }
    /**
     * Reloads the selector's hot words before showing it again, so choices made in the custom view
     * appear there.
     */
    public void closeZdy(){
        zdy_mask.setVisibility(View.GONE);
        haoWaiSelectView.RefreshNetHotWord();
        haoWaiSelectView.setVisibility(View.VISIBLE);
    }



    /**
     * Both lists must be non-null. The selected words go into hotwordList and the hot words into
     * hotFlashList, and getNetData sends these two fields. select_list joins them with hot words
     * first, and its JSON is compared with the JSON saved in App. Only a difference refetches page
     * 1 and resets the player to index 0 with its refresh flag set. The JSON is saved either way.
     */
    public void RefreshData(List<String> list,List<String> list2){
        //自选
        LogUtils.info("selectlist","进");
        LogUtils.info(Name,"-RefreshData-");

        hotwordList = new ArrayList<>();
        hotFlashList = new ArrayList<>();

        if (list.size() > 0){
            LogUtils.info(Name,GsonUtils.objectToJson(list));
            hotwordList.addAll(list);
        }else{
            LogUtils.info(Name,"无无无");
        }
        //热门
        if (list2.size() > 0){
            LogUtils.info(Name,GsonUtils.objectToJson(list2));
            hotFlashList.addAll(list2);
        }else{
            LogUtils.info(Name,"无无无");
        }

        //比较部分
        select_list = new ArrayList<>();
        for (int i = 0; i < hotFlashList.size(); i++) {
            select_list.add(hotFlashList.get(i));
        }
        for (int i = 0; i < hotwordList.size(); i++) {
            select_list.add(hotwordList.get(i));
        }

        //保存部分
        json = GsonUtils.objectToJson(select_list);
        LogUtils.info("selectlist","Json-->"+json);


        if (json.equals(app.getJson())) {
            LogUtils.info("selectlist","AC-->"+app.getJson());
            LogUtils.info(Name, "相同");
        } else {
            LogUtils.info(Name, "不同");
            mPageIndex = 1;
            getNetData();
            LogUtils.info("selectlist", "-刷新一下-");
            LogUtils.info("selectlist", "-重置一下index-");
            LogUtils.info("selectlist", "插播");
            RadioPlayerUtil.getMediaPlayer().setINDEX(0);
            RadioPlayerUtil.getMediaPlayer().setRefresh(true);
            RadioPlayerUtil.getMediaPlayer().setID(1717);
        }

        ACache.get(mContext).put("selectTag", json);
        app.setJson(json);
        LogUtils.info("selectlist","存");

        // selectTag is read back just after being written, so it equals json here.
        String selectTag = ACache.get(mContext).getAsString("selectTag");
        LogUtils.info("Tag","选择Tag的Json:"+selectTag);
        String playingTag = ACache.get(mContext).getAsString("playingTag");
        LogUtils.info("Tag","播放的Tag的Json:"+playingTag);

        // The playlist counts as unchanged when the selection matches the playing tags or has two
        // or more entries. For example, a single keyword that differs from playingTag sets the
        // flag to 1.
        if (selectTag.equals(playingTag)){
            LogUtils.info("Tag","与播放的一致");
            app.setPlayListIsChange(0);
            ACache.get(mContext).put("isplaylistchange", "0");
        }else if (select_list.size() >= 2){
            LogUtils.info("Tag","大于2");
            app.setPlayListIsChange(0);
            ACache.get(mContext).put("isplaylistchange", "0");
        }else{
            LogUtils.info("Tag","不一致");
            app.setPlayListIsChange(1);
            ACache.get(mContext).put("isplaylistchange", "1");
        }

    }

    /**
     * Uses Urls.getFlashList unless it is empty, in which case it uses FinalUrl. The request sends
     * the page, the size, both keyword lists and seq. Before RefreshData has run, both lists are
     * still null.
     */
    public void getNetData() {
        LogUtils.info(Name, "-->getNetData<--");
        String getURL = "";
        if(!TextUtils.isEmpty(Urls.getFlashList)){
            getURL = Urls.getFlashList;
        }else{
            getURL = FinalUrl;
        }
        HashMap<String, Object> params = new HashMap<>();

        params.put("index",mPageIndex);
        params.put("size",mPageSize);
        params.put("hotwordList",hotwordList);
        params.put("seq",seq + "");
        params.put("hotFlashList",hotFlashList);

        // The page number is captured when the request is sent, so the cache check in the reply
        // still uses that page even if mPageIndex has changed in the meantime.
        final int pageIndex = mPageIndex;
        NetReqUtils.getInstance(mContext).ReqPostAsyn(getURL, params, false, "getFlashList",  new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.info(Name, "-->getFlashList<--"+" "+"失败");
                LogUtils.info(Name, "-->"+e.toString()+"<--");
                Message m = new Message();
                m.what = NONET;
                hd.sendMessage(m);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body can be read only once, so the string is kept and reused for
                // the cache, the parse and the message.
                String resp = response.body().string();
                LogUtils.info(Name,"response-->"+response.toString());
                LogUtils.info(Name, "-->"+"FlashList"+"<--"+" "+"成功");
                LogUtils.info(Name, resp);
                // The raw body of page 1 is cached before its code is checked. initView shows the
                // cache only when the code is 1.
                if (pageIndex == 1) {
                    ACache.get(mContext).put("FlashList", resp);
                }

                HaoWaiListBean haoWaiListBean = GsonUtils.jsonToBean(resp,HaoWaiListBean.class);
                if (haoWaiListBean!= null){
                    if (haoWaiListBean.getCode() == 1){
                        Message m = new Message();
                        m.what = SUCCESS;
                        Bundle b = new Bundle();
                        b.putString("resp", resp);
                        m.setData(b);
                        hd.sendMessage(m);
                    } else {
                        Message m = new Message();
                        m.what = FAIL;
                        Bundle b = new Bundle();
                        b.putString("msg",haoWaiListBean.getMsg());
                        m.setData(b);
                        hd.sendMessage(m);
                    }
                } else {
                    Message m = new Message();
                    m.what = FAIL;
                    hd.sendMessage(m);
                }

            }
        });
    }

    /**
     * Message what codes for the service's Messenger. MessagePause sends 101 and MessagePlay sends
     * 111.
     */
    static final int MSG_SAY_LAST = 19;
    static final int MSG_SAY_NEXT = 91;
    static final int MSG_SAY_PAUSE = 101;
    static final int MSG_SAY_PLAY = 111;
    static final int MSG_SAY_LOADING = 701;
    @Override
    public void onPause() {
        super.onPause();
        LogUtils.info(Name, "暂停");
    }

    /**
     * Pairs with the registerReceiver call in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getContext().unregisterReceiver(receiver);
    }

    // 初始化
    public void initList(String resp) {
        LogUtils.info(Name, "--initList--");
        ACache.get(mContext).put(Urls.getFlashList, resp);

        HaoWaiListBean haoWaiListBean = GsonUtils.parseJsonToBean(resp,HaoWaiListBean.class);
        if (mPageIndex > 1 && mAllData != null){
            setList(haoWaiListBean);

            mHaoWaiAdapter.notifyDataSetChanged();
        }else{
            mHaoWaiAdapter.setPaixu(seq);
            setList(haoWaiListBean);
            mHaoWaiAdapter.notifyDataSetChanged();

        }
        initTextChange();
    }

    //数据显示部分
    public void setList(HaoWaiListBean haoWaiListBean ){
        List<HaoWaiListBean.DataBean> list = haoWaiListBean.getData().getPage();

        String url = "";//正在播放条目的url

        if (mPageIndex == 1){//刷新
            for (int i = 0;i < mAllData.size();i++){
                if (mAllData.get(i).isIsplay()){
                    url = mAllData.get(i).getVoiceUrl();
                    LogUtils.info("正在播","位置:"+i+"||url:"+mAllData.get(i).getVoiceUrl());
                }
            }
            mAllData.clear();
        }

        //加载更多时去除重复
        if (mPageIndex == 1 && list.size() != 0){
            String time = list.get(0).getPublishTime().substring(0, 10).replace("-", ".");
            tvTime.setText(time);
        }else{
            list = removeDuplicate(list);
        }
        mAllData.addAll(list);


        //恢复播放状态
        LogUtils.info("正在播","播放状态");
        // A row is flagged again only if its voice URL equals the remembered one and the player is
        // playing. For example, if the playing row's URL was at position 3 and a refresh returns
        // it at 0, row 0 is flagged. Rows without a URL keep whatever flag they came with.
        for (int i = 0;i < mAllData.size();i++){
            if (mAllData.get(i).getVoiceUrl()!=null&& !mAllData.get(i).getVoiceUrl().equals("")){
                LogUtils.info("正在播","进");
                LogUtils.info("正在播","获取:"+mAllData.get(i).getVoiceUrl());
                LogUtils.info("正在播","原来:"+url);
                if (mAllData.get(i).getVoiceUrl().equals(url) && RadioPlayerUtil.getMediaPlayer().isplay()){
                    LogUtils.info("正在播","有url");
                    mAllData.get(i).setIsplay(true);
                }else{
                    mAllData.get(i).setIsplay(false);
                }
            }
            else{
                LogUtils.info("正在播","空");
            }
        }

        //缓存全部数据并同步给播放器
        if (mAllData != null){
            HaoWaiListBean listBean = new HaoWaiListBean();
            listBean.setCode(1);
            listBean.setMsg("");

            HaoWaiListBean.SecondDate secondDate = new HaoWaiListBean.SecondDate();
            secondDate.setIndex(1);
            secondDate.setTotal(1);
            secondDate.setPage(mAllData);
            listBean.setData(secondDate);

            String resp = GsonUtils.getJson(listBean);
            LogUtils.info("全数据","Json==>"+resp);
            ACache.get(mContext).put("AllData",resp);

            LogUtils.info("刷新","列表数据==>"+mAllData.size());
            RadioPlayerUtil.getMediaPlayer().setDataBeanList(mAllData);
            EventBus.getDefault().post(new RadioRefreshEvent2("PopLoadMore", 2));
        }

        //通知数据改变
        mHaoWaiAdapter.notifyDataSetChanged();
    }


    // 去除重复数据
    private List<HaoWaiListBean.DataBean> removeDuplicate(List<HaoWaiListBean.DataBean> list) {
        LogUtils.info("去重前："+list.size());
        for(HaoWaiListBean.DataBean dataBean:mAllData){
            Iterator<HaoWaiListBean.DataBean> iterator = list.iterator();
            while(iterator.hasNext()){
                HaoWaiListBean.DataBean end = iterator.next();
                if(end.getId() == (dataBean.getId())){
                    iterator.remove();
                    LogUtils.info("去重删除id:"+end.getId()+";title:"+end.getContent());
                }
            }
            LogUtils.info("遍历数据："+dataBean.getContent());
        }
        LogUtils.info("去重后："+list.size());
        return list;
    }

    //定位到当前播放条目
    public void Location(){
        LogUtils.info("--定位到--","定位到当前-->into");
        xRecyclerView.smoothScrollToPosition(Index);

        app.setNeedScroll(true);

    }


    public void noNetError(){
    }

    public void AfterMoreFAIL(){
    }
    public void AfterMoreSUCCESS(){
    }
    public void Fail(String msg){
    }

    @Override
    public void Move(float x, float y, int offsetX, int offsetY, int position, HaoWaiListBean.DataBean bean, int type) {
    }

    @Override
    public void onListItemClick(int position) {
    }

    // 分享海报
    @Override
    public void onShareItemClick(int position) {
        LogUtils.error("share=="+GsonUtils.getJson(mAllData.get(position)));
        String poster = mAllData.get(position).getPoster();
        if (TextUtils.isEmpty(poster)){
            GlobalToast.show(mContext,"地址null");
            return;
        }
        int rowkey = mAllData.get(position).getId();
        BaseListBean btb = new BaseListBean();
        btb.setNewsType(1);
        btb.setPoster(UrlTranferUtil.getFinalUrl(mAllData.get(position).getPoster()));

        SharePopPoster sharePopPoster = new SharePopPoster();
        BaseListBean baseListBean = new BaseListBean();
        String share = "我推荐的今日号外";

        if (TextUtils.isEmpty(Mykeyword())){
            share = "我推荐的今日号外";
        }else{
            share = share + "：" + Mykeyword();
        }


        baseListBean.setTitle(share);
        baseListBean.setNewsUrl("999");

        baseListBean.setAbstracts("你的头条订阅器");


        GetKeyWord();
        GetId();

        String picpath = mAllData.get(position).getPoster();
        baseListBean.setUrl(picpath);
        baseListBean.setNewsUrl("99876642");
        baseListBean.setPoster(UrlTranferUtil.getFinalUrl(mAllData.get(position).getPoster()));
        sharePopPoster.showPopwindow(mContext,  baseListBean);
    }


    /**
     * Works from the player's own INDEX, not from Index. For example, INDEX 0 gives -1, and
     * nothing happens. It plays only when App holds no single-radio bean, and it resets the play
     * time.
     */
    public void previous(){
        int i = RadioPlayerUtil.getMediaPlayer().getINDEX();
        int index = i - 1;
        LogUtils.info("退","index ="+Index);
        LogUtils.info("退","Index2 ="+RadioPlayerUtil.getMediaPlayer().getINDEX());
        if (index >= 0){
            if (app.getSingleRadioBean() == null){
                time = 0;
                RadioPlayerUtil.getMediaPlayer().listplay(getContext(),index,7768);
            }
        }
    }
    /**
     * Works from Index, and plays only while the next position is still inside mAllData and no
     * single-radio bean is set.
     */
    public void next(){
        int i = Index;
        int index = i + 1;
        LogUtils.info("退","index ="+Index);
        LogUtils.info("退","Index2 ="+RadioPlayerUtil.getMediaPlayer().getINDEX());
        //不越界
        if (index < mAllData.size()) {
            if (app.getSingleRadioBean() == null){
                time = 0;
                RadioPlayerUtil.getMediaPlayer().listplay(getContext(),index, 0);
            }
        }
    }

    /**
     * Builds the sort and share popup under the given view. Its label follows seq: 2 shows 倒序排列
     * and 1 shows 正序排列. Its sort row flips seq and refreshes in the same way as the sort button.
     */
    public void showPop(View v){
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View popView = inflater.inflate(R.layout.item_pop_haowai,null);
        pop_paixu = (RelativeLayout)popView.findViewById(R.id.pop_paixu);
        pop_fenxian = (RelativeLayout)popView.findViewById(R.id.pop_fenxian);
        daoxu_text = (TextView)popView.findViewById(R.id.daoxu_text);

        if (seq == 2){
            daoxu_text.setText("倒序排列");
        }else{
            daoxu_text.setText("正序排列");
        }


        pop_paixu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seq == 1){
                    seq = 2;
                    mHaoWaiAdapter.setPaixu(seq);
                    Refresh();
                    daoxu_text.setText("倒序排列");
                }else{
                    seq = 1;
                    mHaoWaiAdapter.setPaixu(seq);
                    daoxu_text.setText("正序排列");
                    Refresh();
                }
            }
        });
        pop_fenxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fenxiang();
            }
        });

        //pop实例化
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(v);

        isPopShow = true;
    }
    /**
     * Safe to call before any popup exists. It always clears isPopShow.
     */
    public void Pophide(){
        if(popupWindow != null){
            popupWindow.dismiss();
        }
        isPopShow = false;
    }

    public void fenxiang(){
        ShareLrc();
    }


    /**
     * Redraws the rows and hides the popup when the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        LogUtils.info("嘿嘿哈哈","--关闭--");
        if (mHaoWaiAdapter != null){
            mHaoWaiAdapter.notifyDataSetChanged();
        }
        Pophide();
    }


    /**
     * Builds a share link whose query holds the comma-joined keywords and the ids of every loaded
     * row. The title adds the keywords after a colon when there are any.
     */
    public void ShareLrc(){
        SharePop sharePop = new SharePop();
        BaseListBean baseListBean = new BaseListBean();

        String share = "我推荐的今日号外";

        if (TextUtils.isEmpty(Mykeyword())){
            share = "我推荐的今日号外";
        }else{
            share = share + "：" + Mykeyword();
        }

        baseListBean.setAbstracts("你的头条订阅器");
        baseListBean.setTitle(share);
        baseListBean.setNewsUrl("999");

        String keyword = GetKeyWord();
        String Ids = GetId();

        String s = "https://news.example/extra/index.html";
        String s2 = s + "?keywords="+keyword+"&ids="+Ids;
        LogUtils.info("分享LRC","分享url："+s2);
        String picpath = s2;
        baseListBean.setUrl(picpath);
        baseListBean.setNewsUrl("99876642");
        sharePop.showPopwindow(mContext,  baseListBean,1);
    }
    
    /**
     * Joins select_list with commas and stores the result in MyKeyWord; for example ["A","B"]
     * gives "A,B". With no selection it returns an empty string.
     */
    public String Mykeyword(){
        List<String> list = new ArrayList<>();

        if (select_list!= null){
            for (int i = 0;i < select_list.size();i++){
                list.add(select_list.get(i));
            }

        }

        String s = "";
        for (int i = 0;i < list.size();i++){
            s = s + list.get(i) + ",";
        }
        if (s.length() > 0){
            MyKeyWord = s.substring(0, s.length() - 1);
        }else{
            MyKeyWord = s;
        }
        return MyKeyWord;
    }
    
    
    /**
     * Gives the same comma-joined keywords as Mykeyword but does not store them.
     */
    public String GetKeyWord(){
        List<String> list = new ArrayList<>();

        if (select_list!= null && select_list.size() > 0){
            for (int i = 0;i < select_list.size();i++){
                list.add(select_list.get(i));
            }
        }

        String s = "";
        for (int i = 0;i < list.size();i++){
            s = s + list.get(i) + ",";
        }
        if (s.length() > 0){
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * Joins the ids of every loaded row with commas, in list order; for example ids 5 and 9 give
     * "5,9".
     */
    public String GetId(){
        List<String> list = new ArrayList<String>();
        if (mAllData!= null && mAllData.size() > 0){
            for (int i = 0;i < mAllData.size();i++){
                list.add(mAllData.get(i).getId()+"");
            }
        }

        String s = "";
        for (int i = 0;i < list.size();i++){
            s = s + list.get(i) + ",";
        }
        if (s.length() > 0){
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * Scales the 13dip timestamp by the font factor, except that a factor of exactly 1.6f gives
     * 15.6dip instead of 20.8. A factor of 1.2 also gives 15.6 through 13 × 1.2.
     */
    public void changeText(float size){
        LogUtils.info("号外字体改22","changeText-->");
        mHaoWaiAdapter.notifyDataSetChanged();
        haoWaiSelectView.refresh();
        if (size == 1.6f){
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15.6f);
        }else{
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13*size);
        }
    }

    /**
     * A stored size of 0 or -1 means no setting, and the text keeps the base of 13dip. Any other
     * value follows the same rule as changeText.
     */
    public void initTextChange(){
        float sp_size = SpUtils.getFloat(mContext,"fontSize");
        LogUtils.info("号外字体改","initTextChange-->");
        if (sp_size == 0||sp_size == -1f){
            tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
        }else{
            LogUtils.info("号外字体改","sp_size-->"+sp_size);
            mHaoWaiAdapter.notifyDataSetChanged();
            if (sp_size == 1.6f){
                tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15.6f);
            }else {
                tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * sp_size);
            }
        }
    }


    /**
     * Hides the popup when the fragment stops being visible to the user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!isVisibleToUser) {
            Pophide();
        }
    }

    /**
     * mContext must be a MainActivity. Children of the content frame are matched by whether the
     * text of their toString contains SimpleAttachView.
     */
    public void removeAttach(){
        FrameLayout localFrameLayout = (FrameLayout) ((MainActivity) mContext).getWindow().getDecorView().findViewById(android.R.id.content);
        if (localFrameLayout != null) {
            for (int i = 0; i < localFrameLayout.getChildCount(); i++) {

                if (localFrameLayout.getChildAt(i).toString().contains("SimpleAttachView")){
                    localFrameLayout.removeViewAt(i);
                }
            }
        }
    }
    /**
     * SUCCESS, FAIL and NONET each end both the refresh and the load-more animations, whichever
     * one started the request. Only NONET also steps the page back.
     */
    class NewHaoWaiHandler extends Handler {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            String resp;
            switch (msg.what) {
                case SUCCESS:
                    resp = msg.getData().getString("resp");
                    initList(resp);
                    smart_refresh_layout.finishRefresh();
                    smart_refresh_layout.finishLoadMore();
                    break;
                case FAIL:// 请求成功,但返回码不成功
                    String msgs = msg.getData().getString("msg");
                    Fail(msgs);
                    smart_refresh_layout.finishRefresh();
                    smart_refresh_layout.finishLoadMore();

                    break;
                case NONET:// 请求失败
                    if (mPageIndex > 1) {
                        mPageIndex--;
                    }
                    noNetError();
                    smart_refresh_layout.finishRefresh();
                    smart_refresh_layout.finishLoadMore();

                    break;


                case More_SUCCESS:
                    AfterMoreSUCCESS();

                    break;
                case More_FAIL:
                    AfterMoreFAIL();

                    break;
                default:
                    break;
            }
        }
    }
}
