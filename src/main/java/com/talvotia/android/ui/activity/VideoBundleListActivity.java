/*
 * Shows one video collection passed in through the launching intent: a header with its title,
 * optional background image and colours, and a vertical list of its videos. A single shared player
 * view, obtained from SinglePlayer, is moved between a list row's container and the window's decor
 * view to enter or leave full screen. Full screen is driven by MainFullEvent3 posts on EventBus
 * and, when the stored "isRecommend" preference is "open", by device rotation readings. Scrolling
 * stops and detaches the player when a scroll step is large or when the first fully visible row no
 * longer matches the playing video. findView reads listdata, so getData must already have run.
 */
package com.talvotia.android.ui.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.talvotia.android.adapter.VideoListAdapter;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.customView.SharePopTujiList;
import com.talvotia.android.event.MainFullEvent3;
import com.talvotia.android.event.ScreenOnEvent;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.SinglePlayer;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.android.videolist.VideoPlayView;
import com.talvotia.productFlavors.app.Constants;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Full-screen state is held in the activity fields isFullFlag and mVideoPlayView, which the event
 * handler, the rotation handlers and the deferred layout callbacks all read and reassign.
 */
public class VideoBundleListActivity extends BaseActivity {

    private ImageView header_pic, vc_more, vc_back;
    private TextView header_tv;
    private RecyclerView list;
    private AppBarLayout appbar;
    private RelativeLayout all_out;
    /**
     * Supplies the header title, colours, background image and the video list; the list's indexes
     * match the adapter positions used by checkVideoNeedRemove.
     */
    private MainNewsReq.DataBean.ListBeanX listdata;
    private VideoListAdapter videoListAdapter;
    public LinearLayoutManager linearLayoutManager;
    private Bundle bundle;
    public FrameLayout mFrameLayout;
    /**
     * Holds the player view last moved into the decor view; it is reassigned from SinglePlayer
     * each time the player is put back into a row.
     */
    public VideoPlayView mVideoPlayView;
    private SharePopTujiList sharePop;
    /**
     * Set true when the player is attached to the decor view for full screen, false when it is
     * sent back to the list.
     */
    public boolean isFullFlag;
    /**
     * First completely visible row from the latest scroll-state change, or
     * RecyclerView.NO_POSITION (-1) when no row is fully visible; passed straight to
     * checkVideoNeedRemove.
     */
    public int mFirstVisiblePosition;
    public int mLastVisiblePosition, mLastCVisiblePosition;
    public int mFirstVP, mLVP;
    /**
     * Passed unchanged into every VideoListAdapter this activity creates.
     */
    public String mChannelId = "337", mChannelTitle = "热门视频", mChannelType = "视频合集";


    @Override
    protected void initView() {
        // EventBus rejects a second registration of the same subscriber, so registration is
        // skipped when it has already happened.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setStatusBar();
        findView();
        init();
        //陀螺仪
        String rec = SpUtils.getString(this, "isRecommend", "");
        LogUtils.info("开关", rec);
        if (!TextUtils.isEmpty(rec) && rec.equals("open")) {//开启推荐
            LogUtils.info("开关", "tuoluoyi--kai");
            startListener();
        }
    }

    @Override
    protected void getData() {
        // Requires the launching intent to carry extras holding a serializable list item under the
        // key "listdata".
        bundle = getIntent().getExtras();
        listdata = (MainNewsReq.DataBean.ListBeanX) bundle.getSerializable("listdata");
    }

    public void findView() {
        // The decor view is a FrameLayout; during full screen the player is added to it directly,
        // above all of the activity's content.
        decor = (FrameLayout) getWindow().getDecorView();
        mFrameLayout = findViewById(R.id.layout_video99);
        header_pic=findViewById(R.id.header_pic);
        vc_more=findViewById(R.id.vc_more);
        vc_back=findViewById(R.id.vc_back);
        header_tv=findViewById(R.id.header_tv);
        list=findViewById(R.id.list);
        appbar=findViewById(R.id.appbar);
        all_out=findViewById(R.id.all_out);
        // Requires listdata to be non-null, because the title is read without a check.
        header_tv.setText(listdata.getTitle());

        vc_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                more();
            }
        });
        vc_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        // The stored value is a scale factor applied to an 18dp base. For example, a factor of 1.2
        // at a density of 3 gives 1.2 × 54 = 64.8 px, which is set in pixels so that no further
        // scaling is applied.
        float fontSize = SpUtils.getFloat(context,"fontSize", Constants.fontSizePercent2);
        header_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * SizeUtils.dp2px2(context, 18));

    }


    public void init() {
        if (listdata!=null && !TextUtils.isEmpty(listdata.getBackGroundImg())) {
            Glide.with(context).asBitmap().load(UrlTranferUtil.getImageUrl(listdata.getBackGroundImg()))
                    .placeholder(R.mipmap.big_placeholder).error(R.mipmap.big_placeholder).into(header_pic);
        }else{
            LogUtils.info("VC数据","没BackGroundImg");
        }
        // Color.parseColor throws on text it cannot parse. All four calls use the same string, so
        // the first call either fails and colours nothing, or succeeds and the rest succeed too;
        // the catch lets init continue in either case.
        if(!TextUtils.isEmpty(listdata.getBackGroundColor())){
            try{
                LogUtils.info("VC数据","设置【背景】颜色:"+listdata.getBackGroundColor());
                header_tv.setBackgroundColor(Color.parseColor(listdata.getBackGroundColor()));
                list.setBackgroundColor(Color.parseColor(listdata.getBackGroundColor()));
                appbar.setBackgroundColor(Color.parseColor(listdata.getBackGroundColor()));
                all_out.setBackgroundColor(Color.parseColor(listdata.getBackGroundColor()));
            }catch (Exception e){
                LogUtils.info("VC数据","设置【背景】颜色错误:"+e.toString());
            }
        }
        if(!TextUtils.isEmpty(listdata.getFontColor())){
            try{
                LogUtils.info("VC数据","设置【字体】颜色:"+listdata.getFontColor());
                header_tv.setTextColor(Color.parseColor(listdata.getFontColor()));
            }catch (Exception e){
                LogUtils.info("VC数据","设置【字体】颜色错误:"+e.toString());
            }
        }
        // The adapter and layout manager are created only for a non-empty video list; otherwise
        // linearLayoutManager stays null, and the layout callbacks below check for that.
        if(listdata!=null) {
            if(listdata.getVideoList().size()>0){
                videoListAdapter = new VideoListAdapter(context, listdata.getVideoList(), listdata.getFontColor(),listdata.getBackGroundColor(),  mChannelId, mChannelTitle,mChannelType);
                linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                list.setLayoutManager(linearLayoutManager);
                list.setAdapter(videoListAdapter);
            }
        }

        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager1 = (LinearLayoutManager) layoutManager;
                    // When the layout manager is not a LinearLayoutManager, these fields keep
                    // their previous values and the old first position is checked again.
                    mFirstVisiblePosition = layoutManager1.findFirstCompletelyVisibleItemPosition();
                    mLastVisiblePosition = layoutManager1.findLastVisibleItemPosition();
                    mLastCVisiblePosition = layoutManager1.findLastCompletelyVisibleItemPosition();
                    mFirstVP = layoutManager1.findFirstVisibleItemPosition();
                    mLVP = layoutManager1.findLastVisibleItemPosition();
                }
                checkVideoNeedRemove(mFirstVisiblePosition);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any single scroll step of more than 10 px in either direction closes the player;
                // for example dy = -15 closes it, while dy = 8 leaves it playing.
                if (Math.abs(dy) > 10) {
                    removeVideoPlaySelf();
                }
            }
        });

    }

    /**
     * Type 1 keeps the screen awake while the root layout is shown, type 2 allows it to sleep
     * again, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScreenOnEvent eventBean) {
        if (eventBean.getType() == 1) {
            all_out.setKeepScreenOn(true);
            LogUtils.info("熄屏", "亮");
        } else if (eventBean.getType() == 2) {
            all_out.setKeepScreenOn(false);
            LogUtils.info("熄屏", "暗");
        }
    }

    public void setStatusBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar().statusBarColor(R.color.transparent).statusBarDarkFont(false).init();
    }
    /**
     * Tints the status bar with the collection's background colour; if that colour is missing or
     * cannot be applied, the exception is logged and the transparent style from setStatusBar is
     * used instead.
     */
    public void setStatusBar2() {
        immersionBar = ImmersionBar.with(this);
        try {
            immersionBar.transparentStatusBar().statusBarColor(listdata.getBackGroundColor()).statusBarDarkFont(false).init();
        } catch (Exception e) {
            LogUtils.info("VC数据", "设置【状态栏】颜色错误:" + e.toString());
            setStatusBar();
        }
    }

    /**
     * A new popup is created on each tap and shown for the whole collection.
     */
    private void more() {
        sharePop = new SharePopTujiList();
        sharePop.showPopwindow(context, listdata);
    }

    /**
     * The player is stopped and detached before the activity finishes.
     */
    private void back() {
        closeVideo();
        finish();
    }

    /**
     * A non-null item view in the event means enter full screen with that view; a null item view
     * means return the current player to its row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainFullEvent3 currentDialogEvent) {

        if (null != currentDialogEvent.getVideoItemView()) {
            LogUtils.info("热门视频列", "热门视频列全屏");

            // Only a video wider than it is tall forces landscape; a square or portrait video goes
            // full screen in the current orientation.
            if (currentDialogEvent.getVideoItemView().getmVideoView().getmVideoWidth() > currentDialogEvent.getVideoItemView().getmVideoView().getmVideoHeight()) {
                LogUtils.info("热门视频列", "热门视频列||判定为宽视频");
                //判定为宽视频
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                //判定为长视频
                LogUtils.info("热门视频列", "热门视频列||判定为长视频");
            }
            isFullFlag = true;
            mVideoPlayView = currentDialogEvent.getVideoItemView();

            LogUtils.info("热门视频列", "context:" + mVideoPlayView.getContext());

            // A View can have only one parent, so the player must leave its row container before
            // it can be added to the decor view.
            ViewGroup p = (ViewGroup) mVideoPlayView.getParent();
            if (p != null) {
                p.removeView(mVideoPlayView);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            decor.addView(currentDialogEvent.getVideoItemView(), params);
            // Hides the status and navigation bars and lets the player lay out under them.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        } else {
            //手充全屏
            LogUtils.info("热门视频列", "shou");
            isFullFlag = false;
            if (mVideoPlayView != null) {
                LogUtils.info("热门视频列", "播放位置:" + mVideoPlayView.getmPosition());
            }
            // The return is deferred to the next layout pass so that the row at the player's
            // position has been laid out; the listener removes itself at the end, so it runs only
            // once.
            list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    View targetView = null;
                    if (linearLayoutManager != null && mVideoPlayView != null) {
                        LogUtils.info("热门视频列", "播放位置again:" + mVideoPlayView.getmPosition());
                        // findViewByPosition returns null when that row is not laid out (for
                        // example, scrolled off screen); VideoFullSlimj(1) is then used instead.
                        targetView = linearLayoutManager.findViewByPosition(mVideoPlayView.getmPosition());
                    } else {
                        LogUtils.info("热门视频列", "linearLayoutManager无");
                    }

                    if (targetView != null) {
                        LogUtils.info("热门视频列", "找到view-->" + targetView.toString());
                        FrameLayout frameLayout = (FrameLayout) targetView.findViewById(R.id.layout_video99);
                        if (frameLayout != null) {
                            LogUtils.info("热门视频列", "找到容器-->");
                            //加回去
                            decor.removeView(mVideoPlayView);
                            // The player is fetched again from SinglePlayer; the container it is
                            // about to enter is then emptied before it is added.
                            mVideoPlayView = SinglePlayer.getPlayer((VideoBundleListActivity) context);
                            mVideoPlayView.getMediaController().isFull = false;

                            if (mVideoPlayView != null) {
                                LogUtils.info("热门视频列", "有");
                                if (mVideoPlayView.getParent() != null && mVideoPlayView.getParent() instanceof FrameLayout) {
                                    ((FrameLayout) mVideoPlayView.getParent()).removeAllViews();
                                    LogUtils.info("热门视频列", "移");
                                }
                            }
                            if (null != frameLayout) {
                                frameLayout.addView(mVideoPlayView);
                                LogUtils.info("热门视频列", " 加");
                            }
                            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    }else{
                        //对不上
                        VideoFullSlimj(1);
                    }
                    //移除这个监听
                    list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            // Runs right away, before the deferred layout callback restores the player.
            setStatusBar2();
        }
    }


    /**
     * Called from the rotation listener: 1 returns to portrait, 2 goes to landscape (device
     * reading 270), and any other value goes to reverse landscape (device reading 90). It does
     * nothing unless the shared player exists and is playing.
     */
    public void VideoFull(int jiaoDu) {
        VideoPlayView videoPlayView = SinglePlayer.getPlayer((VideoBundleListActivity) context);
        if (videoPlayView != null) {
            if (videoPlayView.isPlay()) {
                if (jiaoDu == 1) {
                    //手充全屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    LogUtils.info("全屏DDVF", "shou");
                    isFullFlag = false;
                    decor.removeView(mVideoPlayView);
                    mVideoPlayView = SinglePlayer.getPlayer((VideoBundleListActivity) context);
                    mVideoPlayView.getMediaController().isFull = false;
                    mVideoPlayView.getMediaController().refreshUI();
                    // The same deferred return as in the event handler, but it decides again
                    // inside the callback whether the player is still playing.
                    list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            View targetView = null;
                            if (linearLayoutManager != null) {
                                targetView = linearLayoutManager.findViewByPosition(mVideoPlayView.getmPosition());
                            } else {
                                LogUtils.info("全屏DD22", "linearLayoutManager无");
                            }

                            if (targetView != null) {
                                LogUtils.info("全屏DD22", "找到view-->" + targetView.toString());
                                FrameLayout frameLayout = (FrameLayout) targetView.findViewById(R.id.layout_video99);
                                if (frameLayout != null) {
                                    LogUtils.info("全屏DD22", "找到容器-->");
                                    // A playing player is put back into its row. A player that has
                                    // stopped is instead stopped, released, has its position reset
                                    // to -1 and is detached, so the row is left without a player.
                                    if (mVideoPlayView.isPlay()) {
                                        LogUtils.info("全屏DD22", "在播-->");
                                        decor.removeView(mVideoPlayView);
                                        mVideoPlayView = SinglePlayer.getPlayer((VideoBundleListActivity) context);
                                        mVideoPlayView.getMediaController().isFull = false;
                                        mVideoPlayView.getMediaController().refreshUI();
                                        if (mVideoPlayView != null) {
                                            LogUtils.info("全屏DD22", "有");
                                            if (mVideoPlayView.getParent() != null && mVideoPlayView.getParent() instanceof FrameLayout) {
                                                ((FrameLayout) mVideoPlayView.getParent()).removeAllViews();
                                                LogUtils.info("全屏DD22", "移");
                                            }
                                        }
                                        if (null != frameLayout) {
                                            frameLayout.addView(mVideoPlayView);
                                            LogUtils.info("全屏DD22", " 加");
                                        }
                                        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                    } else {
                                        LogUtils.info("全屏DD22", "在播-->");
                                        decor.removeView(mVideoPlayView);
                                        mVideoPlayView = SinglePlayer.getPlayer((VideoBundleListActivity) context);
                                        mVideoPlayView.getMediaController().isFull = false;
                                        mVideoPlayView.getMediaController().refreshUI();
                                        if (mVideoPlayView != null) {
                                            mVideoPlayView.stop();
                                            mVideoPlayView.release();
                                            mVideoPlayView.setmPosition(-1);
                                            if (mVideoPlayView.getParent() != null && mVideoPlayView.getParent() instanceof FrameLayout) {
                                                ((FrameLayout) mVideoPlayView.getParent()).removeAllViews();
                                                LogUtils.info("全屏DD22", "移");
                                            }
                                        }
                                        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                    }
                                }
                            }
                            //移除这个监听
                            list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                    // These steps run at once, before the layout callback above fires.
                    decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    videoPlayView.getMediaController().isFull = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setStatusBar2();

                } else if (jiaoDu == 2) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    //左转
                    LogUtils.info("全屏DDVF", "quan");
                    isFullFlag = true;
                    LogUtils.info("全屏DDVF", "context:" + videoPlayView.getContext());

                    // Both landscape branches move the player from its row into the decor view at
                    // full size and mark the controller as full screen; they differ only in the
                    // requested orientation.
                    ViewGroup p = (ViewGroup) videoPlayView.getParent();
                    if (p != null) {
                        p.removeView(videoPlayView);
                    }
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    decor.addView(videoPlayView, params);
                    decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
                    videoPlayView.getMediaController().isFull = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    //右转
                    LogUtils.info("全屏DDVF", "quan");
                    isFullFlag = true;
                    LogUtils.info("全屏DDVF", "context:" + videoPlayView.getContext());

                    ViewGroup p = (ViewGroup) videoPlayView.getParent();
                    if (p != null) {
                        p.removeView(videoPlayView);
                    }
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    decor.addView(videoPlayView, params);
                    decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
                    videoPlayView.getMediaController().isFull = true;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }


            }
        }

    }


    /**
     * The same portrait return as VideoFull(1), but without requiring the player to be playing.
     * Only the value 1 does anything; any other value returns with no effect. The event handler
     * uses it when the player's row cannot be found.
     */
    public void VideoFullSlimj(int jiaoDu) {
        VideoPlayView videoPlayView = SinglePlayer.getPlayer((VideoBundleListActivity) context);
        if (videoPlayView != null) {
            if (jiaoDu == 1) {
                //手充全屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                LogUtils.info("全屏DDVF", "shou");
                isFullFlag = false;
                decor.removeView(mVideoPlayView);
                mVideoPlayView = SinglePlayer.getPlayer((VideoBundleListActivity) context);
                mVideoPlayView.getMediaController().isFull = false;
                mVideoPlayView.getMediaController().refreshUI();
                list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        View targetView = null;
                        if (linearLayoutManager != null) {
                            targetView = linearLayoutManager.findViewByPosition(mVideoPlayView.getmPosition());
                        } else {
                            LogUtils.info("全屏DD22", "linearLayoutManager无");
                        }

                        // If the row is still not laid out at this point, the player stays out of
                        // the list and nothing more is attempted.
                        if (targetView != null) {
                            LogUtils.info("全屏DD22", "找到view-->" + targetView.toString());
                            FrameLayout frameLayout = (FrameLayout) targetView.findViewById(R.id.layout_video99);
                            if (frameLayout != null) {
                                LogUtils.info("全屏DD22", "找到容器-->");
                                decor.removeView(mVideoPlayView);
                                mVideoPlayView = SinglePlayer.getPlayer((VideoBundleListActivity) context);
                                mVideoPlayView.getMediaController().isFull = false;
                                mVideoPlayView.getMediaController().refreshUI();
                                if (mVideoPlayView != null) {
                                    LogUtils.info("全屏DD22", "有");
                                    if (mVideoPlayView.getParent() != null && mVideoPlayView.getParent() instanceof FrameLayout) {
                                        ((FrameLayout) mVideoPlayView.getParent()).removeAllViews();
                                        LogUtils.info("全屏DD22", "移");
                                    }
                                }
                                if (null != frameLayout) {
                                    frameLayout.addView(mVideoPlayView);
                                    LogUtils.info("全屏DD22", " 加");
                                }
                                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            }
                        }
                        //移除这个监听
                        list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                videoPlayView.getMediaController().isFull = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setStatusBar2();

            }
        }


    }




    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        closeVideo();
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
    }

    private OrientationEventListener mOrientationListener;
    private boolean mIsLand = false;
    private boolean mIsPort = false;
    /**
     * The two counters limit each orientation to one action until the other orientation is seen;
     * mIsLand and mIsPort record the latest side but do not affect any decision.
     */
    private int mIsLandCount = 0;
    private int mIsPortCount = 0;

    private final void startListener() {


        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int i) {
                // 判断系统设置是否开启自动旋转
                if (!isAutoRotateOn()) {
                    LogUtils.info("旋转", "没开返回");
                    return;
                }
                int orientation = -1;
                // The listener reports ORIENTATION_UNKNOWN while the device lies flat.
                if (i == ORIENTATION_UNKNOWN) {
                    //手机平放时，检测不到有效的角度
                    return;
                }

                // Readings are snapped to 0, 90, 180 or 270 only within a strict ±10 degree
                // window; for example 355 maps to 0, 95 maps to 90, and 45 is ignored. The value
                // 180 matches neither branch below, so it has no effect.
                if (i > 350 || i < 10) {
                    orientation = 0;
                } else if (i > 80 && i < 100) {
                    orientation = 90;
                } else if (i > 170 && i < 190) {
                    orientation = 180;
                } else if (i > 260 && i < 280) {
                    orientation = 270;
                } else {
                    return;
                }
                // For example, the readings 0, 0, 270, 275, 0 give VideoFull(1), nothing,
                // VideoFull(2), nothing, VideoFull(1). Going straight from 270 to 90 does nothing,
                // because the landscape count is already 1.
                if (orientation == 0 && mIsPortCount < 1) {
                    mIsLand = false;
                    mIsPort = true;
                    mIsPortCount += 1;
                    mIsLandCount = 0;
                    LogUtils.info("转屏 ", "竖屏:" + orientation);
                    //竖屏
                    VideoFull(1);
                } else if (orientation == 270 && mIsLandCount < 1 || orientation == 90 && mIsLandCount < 1) {
                    mIsLand = true;
                    mIsPort = false;
                    mIsLandCount += 1;
                    mIsPortCount = 0;
                    int val = orientation;
                    if (val == 270) {
                        //左转
                        LogUtils.info("转屏 ", "左转横:" + orientation);
                        VideoFull(2);
                    } else {
                        //右转
                        LogUtils.info("转屏 ", "右转横:" + orientation);
                        VideoFull(3);
                    }
                }
            }
        };
        mOrientationListener.enable();
        LogUtils.info("转转DD ", "启用监听");
    }

    protected boolean isAutoRotateOn() {
        // ACCELEROMETER_ROTATION is 1 when auto-rotate is enabled; 0 is used when the setting
        // cannot be read.
        return (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
    }

    /**
     * Each resume, including the first one after init, replaces the adapter and layout manager
     * with new ones built from listdata, so linearLayoutManager always refers to the manager the
     * layout callbacks will query.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(listdata!=null) {
            if(listdata.getVideoList().size()>0){
                videoListAdapter = new VideoListAdapter(context, listdata.getVideoList(), listdata.getFontColor(),listdata.getBackGroundColor(), mChannelId, mChannelTitle,mChannelType);
                linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                list.setLayoutManager(linearLayoutManager);
                list.setAdapter(videoListAdapter);
            }
        }
        if (mOrientationListener != null) {
            mOrientationListener.enable();
        }
    }

    /**
     * Closes the shared player only while it is playing, and only when the row at position holds a
     * video whose newsUrl or url differs from the player's bean, or when position is -1. For
     * example, if row 3 is fully visible while row 2's video plays, the player is closed. position
     * must be below the video list's size.
     */
    public synchronized void checkVideoNeedRemove(int position) {
        VideoPlayView videoPlayView = null;
        // The shared player is looked up with an activity type chosen by the context's toString
        // text; any other text uses the BaseActivity lookup.
        if (context.toString().equals("MainActivity")) {
            videoPlayView = SinglePlayer.getPlayer((MainActivity) context);
        } else if (context.toString().equals("LikeActivity")) {
            videoPlayView = SinglePlayer.getPlayer((LikeActivity) context);
        } else {
            videoPlayView = SinglePlayer.getPlayer((BaseActivity) context);
        }

        if (videoPlayView != null) {
            if (videoPlayView.isPlay()) {
                LogUtils.info("画试试", "播放器位置:" + videoPlayView.getmPosition());
                LogUtils.info("画试试", "第一:" + mFirstVP);
                LogUtils.info("画试试", "最后:" + mLVP);

                if (position != -1) {
                    if (!videoPlayView.getmVideoBean().getNewsUrl().equals(listdata.getVideoList().get(position).getNewsUrl())|| !videoPlayView.getmVideoBean().getUrl().equals(listdata.getVideoList().get(position).getUrl())) {
                        closeVideo();
                        LogUtils.info("画试试", "不匹配--》关");
                    }

                } else {
                    LogUtils.info("画试试", "-1--》关");
                    closeVideo();
                }
            }
        }

    }

    /**
     * 关闭播放器
     */
    public void closeVideo() {
        LogUtils.info("播0904", "context-->" + context.toString());
        VideoPlayView videoPlayView = null;
        if (context.toString().equals("MainActivity")) {
            videoPlayView = SinglePlayer.getPlayer((MainActivity) context);
        } else if (context.toString().equals("LikeActivity")) {
            videoPlayView = SinglePlayer.getPlayer((LikeActivity) context);
        } else {
            videoPlayView = SinglePlayer.getPlayer((BaseActivity) context);
        }

        if (null != videoPlayView) {
            LogUtils.info("播0904", "有||在波");
            //先关闭
            videoPlayView.stop();
            videoPlayView.release();
            videoPlayView.setmPosition(-1);
            if (null != videoPlayView.getParent() && videoPlayView.getParent() instanceof FrameLayout) {
                ((FrameLayout) videoPlayView.getParent()).removeAllViews();
            }
        }

    }

    /**
     * Every call closes the player unconditionally; it is called on each large scroll step.
     */
    public synchronized void removeVideoPlaySelf() {

        LogUtils.info("关111", "可以关333-->关闭位置:");
        closeVideo();
    }

    /**
     * Pauses the shared player without detaching it or resetting its position.
     */
    public void PauseStart() {
        LogUtils.info("播0904", "context-->" + context.toString());
        VideoPlayView videoPlayView = null;
        if (context.toString().equals("MainActivity")) {
            videoPlayView = SinglePlayer.getPlayer((MainActivity) context);
        } else if (context.toString().equals("LikeActivity")) {
            videoPlayView = SinglePlayer.getPlayer((LikeActivity) context);
        } else {
            videoPlayView = SinglePlayer.getPlayer((BaseActivity) context);
        }
        if (null != videoPlayView) {
            LogUtils.info("播0904", "有");
            LogUtils.info("播0904", "有||在波");
            videoPlayView.pauseVi();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_nest_frame;
    }



}
