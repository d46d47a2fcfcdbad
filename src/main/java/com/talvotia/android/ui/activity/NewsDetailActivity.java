/*
 * Shows one news item in one of three fragments, picked from the item, the Jpush extra and the
 * outer-url flag read from the launch intent: an article fragment, a video fragment with an inline
 * player above it, or a generic fragment for everything else. Around that fragment it keeps a
 * preference header, a bottom bar (like, comment, share, next, audio), a floating audio bar added
 * to the content frame, and full-screen video driven by events or device rotation. Most state
 * changes arrive as EventBus events, so the activity registers in onCreate and unregisters in
 * onDestroy. Audio lookups come back through AudioHandler, and next-page lists are fetched ahead
 * and consumed one item per tap. A static count of live instances decides how back navigation
 * ends.
 */
package com.talvotia.android.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.DetailAudioKv;
import com.talvotia.android.bean.DetailAudioRsp;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.customView.CommonDailog;
import com.talvotia.android.customView.SharePop;
import com.talvotia.android.customView.SharePopBlockLink;
import com.talvotia.android.customView.WordSetPop;
import com.talvotia.android.customView.ZanView;
import com.talvotia.android.db.AddLikeUtil;
import com.talvotia.android.db.ZanDetail;
import com.talvotia.android.db.ZanDetailDaoUtil;
import com.talvotia.android.event.AttachButtonEvent;
import com.talvotia.android.event.AudioKvListPlayEvent;
import com.talvotia.android.event.AudioKvListPlayEvent2;
import com.talvotia.android.event.MainFullEvent2;
import com.talvotia.android.event.NewsRefreshLikeHeadWebView;
import com.talvotia.android.event.NextDetailNewsEvent;
import com.talvotia.android.event.OpenCloseEvent;
import com.talvotia.android.event.PermissonEvent;
import com.talvotia.android.event.PermissonEvent2;
import com.talvotia.android.event.PreferenceEvent;
import com.talvotia.android.event.RefreshLikeTitleIcon;
import com.talvotia.android.event.RefreshNewsDetailHeadScroll;
import com.talvotia.android.event.RefreshWebview;
import com.talvotia.android.event.RefreshZanInnerStatusEvent;
import com.talvotia.android.event.RefreshZanOuterStatusEvent;
import com.talvotia.android.event.VideoCloseEvent;
import com.talvotia.android.event.VideoDetailRelativeEvent;
import com.talvotia.android.event.VolumeChangeEvent;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.radio.RadioPlayerUtil;
import com.talvotia.android.ui.view.AttachAudio;
import com.talvotia.android.ui.view.SimpleAttachView;
import com.talvotia.android.ui.view.VoisePlayingIcon;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.AudioPlayHelper;
import com.talvotia.android.utils.CommentUtil;
import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.DensityUtils;
import com.talvotia.android.utils.EmptyUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.ListBeanConverUtil;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NetworkUtil;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.OneKeyLoginUtils;
import com.talvotia.android.utils.SinglePlayer;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.TestInterfaceUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.android.videolist.VideoPlayView;
import com.talvotia.android.videolist.VideoSizeUtil;
import com.talvotia.productFlavors.app.Urls;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 新闻详情界面
 */

public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Obtained in getData. Each layout path in initView begins a fresh transaction before its
     * replace and commits only that one, so the transaction begun in getData, which receives the
     * add, is never committed.
     */
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    /**
     * initView creates at most one of these per path, and the next-article handler recreates
     * newsDetailFragment. Only newsDetailFragment is told about header like taps, and only when it
     * is non-null.
     */
    OtherDetailFragment otherDetailFragment;
    NewsDetailFragment newsDetailFragment;
    VideoDetailFragment videoDetailFragment;



    /**
     * True while the player sits in the decor view at full size; MainFullEvent2 and VideoFull set
     * and clear it.
     */
    public  boolean      isFullFlag;
    /**
     * Reassigned from SinglePlayer in many methods, and from the event in MainFullEvent2, so it
     * holds whichever player view was fetched last.
     */
    public  VideoPlayView mVideoPlayView;
    /**
     * The item on screen. It comes from the intent extras or saved state, and the next-article
     * handler replaces it. Many methods dereference it without a null check, so the screen needs
     * it before initView runs.
     */
    BaseListBean baseListBean;
    CommonDailog commonDailog;
    LinearLayout llNewsDetailBack,llDetailHeadLike,llNewsDetailAudio,llNewsDetailDot,llNewsDetailComment,
            llNewsDetailTransmit,llNewsDetailZan,llNewsDetailNext,llCommentDetailBottom,ll_video_back,ll_video_share
            ,mLlNoNet;
    RelativeLayout rlLikeHeadAll,rlLikeHead;
    ZanView ivNewsDetailZan;
    CircleImageView civDetailHeadIcon;
    ImageView ivDetailHeadLike,iv_news_detail_audio,video_share,video_back;
    TextView tvDetailHeadTitle,tvDetailHeadLike,tv_detail_head_line,tv_feedback_video_problem,
            tv_play,tvSize,tv_click_try,tv_duration,tv_unit;
    View viewDetailHeadBg;
    /**
     * Reply from getNextListData, used as a queue: the next-article handler converts and removes
     * index 0 each time.
     */
    MainNewsReq mainNewsReq;
    /**
     * Page of the last list request. Page 1 is asked for once in initView, and the counter is
     * raised before each later request.
     */
    int nextPage=1;
    private SharePop sharePop;
    SharePopBlockLink sharePopBlockLink;
    private WordSetPop wordSetPop;
    private App     app;
    private boolean isDantiao;
    private Bundle bundle;
    CountDownTimer countDownTimer;
    RelativeLayout tt566,video_bar,video_like_head,video_info,rl_share_video
            ,view_play_error,rlNoNetTip,rlNewTitle;
    public RelativeLayout rl_news_title;
    private RelativeLayout detail_out;
    ImageView image_bg,image_play,iv_small,like_logo,iv_cover_all1,iv_cover_all3;
    TextView    tv_title,tv_tag,tv_createtime,like_name,like_info,btn_like_tv;
    RelativeLayout btn_like;
    VoisePlayingIcon tv_bf2;
    ZanDetail zanDetail;
    FrameLayout mFrameLayout;
    /**
     * mIsPortCount and mIsLandCount latch the last orientation acted on: each is reset to 0 when
     * the other orientation is seen, so VideoFull runs once per change rather than on every sensor
     * reading.
     */
    private OrientationEventListener mOrientationListener;
    private boolean mIsLand = false;
    private boolean mIsPort = false;
    private int mIsLandCount = 0;
    private int mIsPortCount = 0;
    /**
     * Created with the activity, so network callbacks that post here are handled on the activity's
     * own thread, where views may be changed.
     */
    public AudioHandler hd=new AudioHandler();
    /**
     * Message codes that AudioHandler switches on; they are only compared with each other.
     */
    private static final int AUDIO_SUCCESS=43921;
    private static final int AUDIO_FAIL=43940;
    /**
     * Parsed audio reply. PlayMandarinAudioes hands it to AudioPlayHelper.addToPlay and skips that
     * call while it is null.
     */
    public DetailAudioRsp detailAudioRsp;
    /**
     * Empty strings until a successful audio reply; getDataSucceedAudio copies them from the reply
     * and caches them with the news url.
     */
    public String pthUrl="";
    public String hyUrl="";
    DetailAudioKv detailAudioKv;
    private boolean isplay;
    /**
     * Compared with the literal "Jpush" in initView, onClick and closeDetail. getData defaults it
     * to an empty string when the extra is absent.
     */
    private String jpush;
    /**
     * Static, so shared by every open instance. It goes true when a fetched page has items and
     * false when the queue empties; the next button only posts NextDetailNewsEvent while it is
     * true.
     */
    public static boolean isNextData=false;
    public String mChannelId;
    public String mChannelTitle;
    private String mFrom;
    public String mPosition;
    /**
     * Makes the first list request in the article path run once per instance; onDestroy resets it
     * to 0.
     */
    int firstEnter=0;
    ProgressBar mProgressBar2;
    public String TagName = "";
    /**
     * Live instances, counted up in onCreate and down in onDestroy. closeDetail simply finishes
     * while more than one exists, and onDestroy posts a PreferenceEvent when the count returns to
     * 0.
     */
    public static int ENTER_COUNT=0;
    /**
     * News index of this item in the player's detail list. isAudioInList sets it on a match; it
     * stays -1 until then and is passed to addToListAndPlay.
     */
    int audioPosition=-1;
    /**
     * Defaults to "1-1"; replaced by the extra or saved state and forwarded to whichever fragment
     * initView builds.
     */
    String userActionPosition="1-1";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NextDetailNewsEvent event) {
        // Posting moves the work to a later pass of the main loop instead of running it inside the
        // EventBus dispatch.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Events for a different url are ignored, so an open instance showing another item
                // does not advance.
                if (event.getNewsUrl().equals(baseListBean.getNewsUrl())) {
                    LogUtils.error("下一页");
                    rlLikeHead.setVisibility(View.GONE);
                    // When the queue is missing or empty, baseListBean keeps its value and the
                    // same article is rebuilt in a new fragment below, with no new audio lookup.
                    if (mainNewsReq!=null&&mainNewsReq.getData()!=null&&mainNewsReq.getData().getList()!=null&&mainNewsReq.getData().getList().size()>0) {
                        baseListBean= ListBeanConverUtil.GetBaseListBean(mainNewsReq.getData().getList().get(0));
                        LogUtils.info("详情音频", "下一页Url" + baseListBean.getNewsUrl());
                        getAudio(baseListBean.getNewsUrl());
                        mainNewsReq.getData().getList().remove(0);
                        // Example: with one queued item left, it becomes the current item and is
                        // removed, the list is now empty, isNextData drops to false and page
                        // nextPage+1 is requested; the next button stays inert until that reply
                        // marks the flag true again.
                        if (mainNewsReq.getData().getList().size() == 0) {
                            isNextData=false;
                            nextPage++;
                            getNextListData(nextPage);
                        }
                    }
                    // The replacement fragment receives only baseListBean; the Jpush, name and
                    // userActionPosition arguments that initView passes are not set here.
                    newsDetailFragment=new NewsDetailFragment();
                    Bundle bb=new Bundle();
                    bb.putSerializable("baseListBean",baseListBean);
                    newsDetailFragment.setArguments(bb);
                    fragmentTransaction=fragmentManager.beginTransaction();
                    // The open and close animations make the replacement slide in, unlike
                    // initView, which uses no enter animation.
                    fragmentTransaction.setCustomAnimations(R.anim.activity_detail_open,
                            R.anim.activity_detail_close);
                    fragmentTransaction.replace(R.id.fl_detail, newsDetailFragment);
                    fragmentTransaction.commitAllowingStateLoss();

                    // The like view is reset from the local store for the new url: a stored true
                    // shows liked, while a stored false or no record shows unliked. With an empty
                    // url the view keeps its old state.
                    if (!TextUtils.isEmpty(baseListBean.getNewsUrl())) {
                    zanDetail = ZanDetailDaoUtil.queryZanDetail(baseListBean.getNewsUrl());
                        if (zanDetail != null) {//先从数据库查原有的值
                            if (zanDetail.getIsZan()) {
                                ivNewsDetailZan.setLike(true);
                            } else {
                                ivNewsDetailZan.setLike(false);
                            }
                        } else {
                            ivNewsDetailZan.setLike(false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Keeps the bottom like view and the local store in step for the current url. An event with
     * getOuterOrInner() of 1 flips the stored state (no record counts as not liked, so it becomes
     * liked), saves it, reports it through TestInterfaceUtils with 1 for liked and 0 for unliked,
     * and posts a RefreshZanInnerStatusEvent. Any other value only redraws the view from the
     * store.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshZanOuterStatusEvent event) {
        if (!TextUtils.isEmpty(event.getNewsUrl())) {
            if (event.getNewsUrl().equals(baseListBean.getNewsUrl())) {
                zanDetail = ZanDetailDaoUtil.queryZanDetail(event.getNewsUrl());
                if (event.getOuterOrInner() == 1) {
                    if (zanDetail != null) {
                        if (zanDetail.getIsZan()) {
                            LogUtils.error("zanClickEvent==11111====" + event.getNewsUrl());
                            ivNewsDetailZan.setLike(false);
                            ZanDetailDaoUtil.saveZanDetail(event.getNewsUrl(), false);
                            TestInterfaceUtils.zanUnZanDetail(context, event.getNewsUrl(), 0);
                        } else {
                            LogUtils.error("zanClickEvent==222222====" + event.getNewsUrl());
                            ivNewsDetailZan.setLike(true);
                            ZanDetailDaoUtil.saveZanDetail(event.getNewsUrl(), true);
                            TestInterfaceUtils.zanUnZanDetail(context, event.getNewsUrl(), 1);
                        }
                    } else {
                        LogUtils.error("zanClickEvent==333333====" + event.getNewsUrl());
                        ivNewsDetailZan.setLike(true);
                        ZanDetailDaoUtil.saveZanDetail(event.getNewsUrl(), true);
                        TestInterfaceUtils.zanUnZanDetail(context, event.getNewsUrl(), 1);
                    }
                    // The inner event carries 1 after every toggle, whatever the new state is.
                    EventBus.getDefault().post(new RefreshZanInnerStatusEvent(event.getNewsUrl(), 1));
                } else {
                    if (zanDetail != null) {
                        if (zanDetail.getIsZan()) {
                            LogUtils.error("zanClickEvent==11111====" + event.getNewsUrl());
                            ivNewsDetailZan.setLike(true);
                        } else {
                            LogUtils.error("zanClickEvent==222222====" + event.getNewsUrl());
                            ivNewsDetailZan.setLike(false);
                        }
                    } else {
                        LogUtils.error("zanClickEvent==333333====" + event.getNewsUrl());
                        ivNewsDetailZan.setLike(false);
                    }
                }

            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshNewsDetailHeadScroll event) {
        // Redraws the header from scroll data: the header row shows only for a preference id that
        // is non-empty and not "0", title and icon change only when supplied, and the background's
        // opacity follows the scroll height.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                LogUtils.error("headlike=="+event.getPreferenceId()+"==="+event.getPreferenceTitle()+"===="+event.getPreferenceIcon());
                if (event.getPreferenceId() == null) {
                    rlLikeHead.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(event.getPreferenceId()) && !event.getPreferenceId().equals("0")) {
                        rlLikeHead.setVisibility(View.VISIBLE);
                    } else {
                        rlLikeHead.setVisibility(View.GONE);
                    }
                }

                if (!TextUtils.isEmpty(event.getPreferenceTitle())) {
                    tvDetailHeadTitle.setText(event.getPreferenceTitle());
                }

                // The literal string "null" counts as no icon, like an empty one, and hides the
                // icon view.
                if (!TextUtils.isEmpty(event.getPreferenceIcon()) && !"null".equals(event.getPreferenceIcon())) {
                    civDetailHeadIcon.setVisibility(View.VISIBLE);
                    Glide.with(context).load(event.getPreferenceIcon()).placeholder(R.mipmap.d_user).centerCrop().
                            error(R.mipmap.d_user).diskCacheStrategy(DiskCacheStrategy.ALL).into(civDetailHeadIcon);
                } else {
                    civDetailHeadIcon.setVisibility(View.GONE);
                }

                // top is preferenceHeight minus dp2px of 0. Example: with top at 300, a current
                // height of 120 makes the background fully opaque, while 300 or more makes it
                // fully transparent; there is no partial fade.
                int preferenceHeight = event.getPreferenceHeight();
                int renderedHeight = event.getCurrentHeight();
                int top = preferenceHeight - DensityUtils.dp2px(context, 0);
                if (renderedHeight < top) {
                    viewDetailHeadBg.setAlpha(1);
                } else {
                    viewDetailHeadBg.setAlpha(0);
                }
            }
        });
    }

    /**
     * @描写叙述: 刷新头部喜欢按钮状态
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewsRefreshLikeHeadWebView event) {
        // After 500 ms, and only when the event's preference id equals the current item's, the
        // header like button is redrawn: type 1 shows the liked background, icon and text, any
        // other type the unliked ones.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (baseListBean.getPreferenceId() != null&&!TextUtils.isEmpty(baseListBean.getPreferenceId())) {
                    if (baseListBean.getPreferenceId().equals(event.getPreferenceId())) {
                        LogUtils.error("testlikeClick==" + event.getType());
                        if (event.getType() == 1) {
                            llDetailHeadLike.setBackground(
                                    getResources().getDrawable(R.drawable.detail_head_like_bg));
                            ivDetailHeadLike.setImageResource(R.mipmap.iv_add_unlike);
                            tvDetailHeadLike.setText("已喜欢");
                        } else {
                            llDetailHeadLike.setBackground(
                                    getResources().getDrawable(R.drawable.search_allask_background));
                            ivDetailHeadLike.setImageResource(R.mipmap.iv_add_like);
                            tvDetailHeadLike.setText("喜欢");
                        }
                    }
                }
            }
            }, 500);



    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshLikeTitleIcon event) {
        // The event only selects whether to act; the title and icon shown are re-read from
        // baseListBean. An icon of "" or "null" hides the icon view, but a valid icon does not
        // make it visible again here.
        if (baseListBean.getPreferenceId() != null&&!TextUtils.isEmpty(baseListBean.getPreferenceId())) {
            if (baseListBean.getPreferenceId().equals(event.getPreferenceId())) {
                if (!TextUtils.isEmpty((baseListBean.getPreferenceTitle()))) {
                    tvDetailHeadTitle.setText(baseListBean.getPreferenceTitle());
                }
                if (!TextUtils.isEmpty(baseListBean.getPreferenceIcon()) && !"null".equals(baseListBean.getPreferenceIcon())) {
                    Glide.with(context).load(baseListBean.getPreferenceIcon()).placeholder(R.mipmap.d_user)
                            .centerCrop().error(R.mipmap.d_user).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(civDetailHeadIcon);
                } else {
                    civDetailHeadIcon.setVisibility(View.GONE);
                }
            }
        }


    }

    /**
     * @描写叙述: 底部旋钮收起关闭相应
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OpenCloseEvent event) {
        // Type 0 is ignored. For other types, every SimpleAttachView child of the content frame
        // whose isOpen is not 0 is opened or closed as the event asks, and the app-wide scrolled
        // flag is cleared.
        LogUtils.info("展开关闭事件", "-- 进 --");
        if (event.getType() != 0) {//下面
            FrameLayout fl = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
            for (int i = 0; i < fl.getChildCount(); i++) {
                if (fl.getChildAt(i) instanceof SimpleAttachView) {
                    LogUtils.info("滑关", "找到控件");
                    if (((SimpleAttachView) fl.getChildAt(i)).isOpen!=0) {
                        ((SimpleAttachView) fl.getChildAt(i)).OpenClose(event.getIsopen(), event.getType());
                        App.getInstance().setAppScrolled(false);
                    }
                }
            }
        }
    }

    /**
     * @描写叙述: 暂停详情视频
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoCloseEvent event) {
        LogUtils.info("App视频关闭", "-- 进 --");
        // Any non-null event pauses the shared player rather than releasing it;
        // VideoDetailRelativeEvent is the one that tears it down.
        if (event!=null) {
            ClosePause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PermissonEvent event) {
        LogUtils.info("交互", "-- Activity 获取 权限 --");
        // Starts the location permission flow; the outcome is posted back out as PermissonEvent2
        // with 1 or -1.
        if (event!=null) {
            getNetLocation3();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VolumeChangeEvent event) {
        if (event != null) {
            // A volume of 1 or more unmutes and anything lower mutes. Both helpers act only while
            // the player is playing, so the stored OpenSound flag is left alone when nothing
            // plays.
            if (event.getVolume() >= 1) {
                LogUtils.info("音量", "收到-开");
                OpenSound();
            } else {
                LogUtils.info("音量", "收到-关");
                CloseSound();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoDetailRelativeEvent event) {
        // Stops, releases and detaches the shared player through closeVideo.
        closeVideo();
    }


    // ------------------------------------------------------ Lifecycle

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // The saved-state reads come after super.onCreate returns, so they overwrite anything set
        // into those fields during it.
        super.onCreate(savedInstanceState);
        app=App.getInstance();

        // Paired with the decrement in onDestroy; the count is read by initView, closeDetail and
        // onDestroy.
        ENTER_COUNT++;//计数
        Log.e("WYH","计数："+ENTER_COUNT);

        // The check keeps EventBus from being asked to register the same subscriber twice, which
        // it rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        if (savedInstanceState != null) {
            LogUtils.info("保态A","- onCreate 2 Save -");
            baseListBean=(BaseListBean)savedInstanceState.getSerializable("baseListBean");
            jpush=savedInstanceState.getString("jpush");
            TagName=savedInstanceState.getString("TagName");
            userActionPosition=savedInstanceState.getString("userActionPosition");
        }

    }

    @Override
    protected void getData() {

        // Reads the launch extras into fields and starts the audio lookup. getAudio reads the
        // item's url directly, so an intent without a baseListBean extra fails there.
        decor=(FrameLayout) getWindow().getDecorView();

        fragmentManager=getSupportFragmentManager();
        fragmentTransaction=fragmentManager.beginTransaction();


        Intent mIntent = getIntent();
        if (mIntent != null && mIntent.getExtras() != null) {
            bundle = mIntent.getExtras();
            baseListBean = (BaseListBean) bundle.getSerializable("baseListBean");
            mPosition = bundle.getString("position");
            // Jpush defaults to "" and userActionPosition to "1-1" when missing; name, from and
            // position may stay null.
            jpush=bundle.getString("Jpush","");
            TagName=bundle.getString("name");
            mFrom=bundle.getString("from");
            userActionPosition=bundle.getString("userActionPosition","1-1");
            LogUtils.info("详情音频0210", "Name="+TagName+" || From="+mFrom);

            if (EmptyUtils.isNotEmpty(baseListBean)) {
                LogUtils.info("test数据", "id:" + baseListBean.getNewsUrl());
                LogUtils.info("test数据", "url:" + baseListBean.getUrl());
                LogUtils.info("test数据", "详情进-->Name:" + baseListBean.getPoster());

            }else {
                LogUtils.info("test数据", "kongkong");
            }
            LogUtils.error("detail=="+GsonUtils.getJson(baseListBean));
        }
        // Requested on every start, even when the intent had no extras.
        getAudio();
    }

    private void setTestUrl(String s) {
        // Replaces the item's url only when an item is present.
        if (baseListBean!=null) {
            baseListBean.setUrl(s);
        }
    }

    /**
     * 收到音频播放回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AudioKvListPlayEvent2 event) {
        // Callbacks from detail playback. IsRadioPlaying follows the scheme noted in
        // PlayMandarinAudioes, and start, stop and pause keep it, the attach-playing flag and
        // isplay in step. Start swaps the static audio icon for the animated one and shows the
        // floating bar as type 2.
        if (event.getMessage().equals("MEDIA_START")) {
            LogUtils.info("新闻||Detail连播", "[[Event回调]]--开始播放--");
            isplay=true;
            app.setIsRadioPlaying(1);
            app.setAttachPlaying(true);
            LogUtils.info("新闻||Detail连播","App||播放状态:"+App.getInstance().AttachPlaying);

            // The event's index becomes the helper's current index before the bar is shown, so the
            // bar reflects the track that just started.
            AudioPlayHelper.getInstance().setAudioIndex(event.getIndex());
            LogUtils.info("新闻||Detail连播","Detail连播_新加"+AudioPlayHelper.getInstance().getAudioIndex());

            iv_news_detail_audio.setVisibility(View.GONE);
            LogUtils.info("详情音频","gone1");
            tv_bf2.setVisibility(View.VISIBLE);
            tv_bf2.start();
            getAttach(2, App.getInstance().AttachPlaying);
        } else if (event.getMessage().equals("MEDIA_NEXT")) {
            LogUtils.info("新闻||Detail连播", "[[Event回调]]--下一个--");
            // Next only advances each floating bar; the play flags are left for the MEDIA_START
            // that follows.
            FrameLayout fl = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
            for (int i = 0; i < fl.getChildCount(); i++) {
                if (fl.getChildAt(i) instanceof AttachAudio) {
                    ((AttachAudio) fl.getChildAt(i)).next();
                }
            }
        } else if (event.getMessage().equals("MEDIA_STOP")) {
            LogUtils.info("新闻||Detail连播", "[[Event回调]]--停止-");
            isplay=false;
            app.setIsRadioPlaying(0);
            app.setAttachPlaying(false);
            app.setPlayDone(true);
            iv_news_detail_audio.setVisibility(View.VISIBLE);
            LogUtils.info("详情音频","v2");
            tv_bf2.stop();
            tv_bf2.setVisibility(View.GONE);
            // removeAttach does its own scan of the content frame, so the bar goes whether or not
            // this loop finds a match by type.
            FrameLayout fl = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
            for (int i = 0; i < fl.getChildCount(); i++) {
                if (fl.getChildAt(i) instanceof AttachAudio) {
                    LogUtils.info("新闻||Detail连播", "找到控件");
                    removeAttach();
                }
            }
        } else if (event.getMessage().equals("MEDIA_PAUSE")) {
            LogUtils.info("新闻||Detail连播", "[[Event回调]]--暂停-");
            LogUtils.info("快讯播放器", "[[Event回调]]--暂停-");
            isplay=false;
            app.setIsRadioPlaying(2);
            app.setAttachPlaying(false);
        } else if (event.getMessage().equals("NO_HY")) {
            // NO_HY and NO_PT only show a toast and change no state.
            Toast.makeText(context, "暂无沪语播报", Toast.LENGTH_SHORT).show();

        } else if (event.getMessage().equals("NO_PT")) {
            Toast.makeText(context, "暂无普通话播报", Toast.LENGTH_SHORT).show();
        } else {
            // Any message not listed above clears only the attach-playing flag; isplay and the
            // radio state keep their values.
            LogUtils.info("快讯播放器", "[[Event回调]]--播放错误-");
            App.getInstance().setAttachPlaying(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AudioKvListPlayEvent event) {
        // Callbacks from list playback, shown as bar type 1. On start the helper index is read
        // from the player instead of the event, existing bars are refreshed, and the header icon
        // is animated only when the player's current item is this article.
        if (event.getMessage().equals("MEDIA_START")) {
            LogUtils.info("新闻||AudioKv连播", "[[Event回调]]--开始播放--");
            isplay=true;
            app.setIsRadioPlaying(1);
            app.setAttachPlaying(true);
            LogUtils.info("新闻||AudioKv连播","App||播放状态:"+App.getInstance().AttachPlaying);

            getAttach(1, App.getInstance().AttachPlaying);
            AudioPlayHelper.getInstance().setAudioIndex(RadioPlayerUtil.getMediaPlayer().getINDEX());
            FrameLayout fl = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
            for (int i = 0; i < fl.getChildCount(); i++) {
                if (fl.getChildAt(i) instanceof AttachAudio) {
                    ((AttachAudio) fl.getChildAt(i)).refresh();
                }
            }

            // Example: player url A and article url B show the static icon; equal urls show the
            // animation. If either url is empty neither branch runs and both icons stay as they
            // were.
            if (!TextUtils.isEmpty(RadioPlayerUtil.getMediaPlayer().getCurrentAudioKv().getNewsUrl())
                    && !TextUtils.isEmpty(baseListBean.getNewsUrl())) {
                if (!baseListBean.getNewsUrl().equals
                        (RadioPlayerUtil.getMediaPlayer().getCurrentAudioKv().getNewsUrl())) {
                    iv_news_detail_audio.setVisibility(View.VISIBLE);
                    LogUtils.info("详情音频","v3");
                    tv_bf2.stop();
                    tv_bf2.setVisibility(View.GONE);
                } else {
                    iv_news_detail_audio.setVisibility(View.GONE);
                    LogUtils.info("详情音频","gone4");
                    tv_bf2.setVisibility(View.VISIBLE);
                    tv_bf2.start();
                }
            }

        } else if (event.getMessage().equals("MEDIA_NEXT")) {
            LogUtils.info("新闻||AudioKv连播", "[[Event回调]]--下一个--");
            FrameLayout fl = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
            for (int i = 0; i < fl.getChildCount(); i++) {
                if (fl.getChildAt(i) instanceof AttachAudio) {
                    ((AttachAudio) fl.getChildAt(i)).next();
                }
            }
        } else if (event.getMessage().equals("MEDIA_STOP")) {
            LogUtils.info("新闻||AudioKv连播", "[[Event回调]]--停止-");
            isplay=false;
            app.setIsRadioPlaying(0);
            app.setAttachPlaying(false);
            app.setPlayDone(true);

            FrameLayout fl = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
            for (int i = 0; i < fl.getChildCount(); i++) {
                if (fl.getChildAt(i) instanceof AttachAudio) {
                    LogUtils.info("新闻||AudioKv连播", "找到控件");
                    removeAttach();
                }
            }
            iv_news_detail_audio.setVisibility(View.VISIBLE);
            LogUtils.info("详情音频","v5");
            tv_bf2.stop();
            tv_bf2.setVisibility(View.GONE);
        }else if (event.getMessage().equals("PAUSE_Refresh")) {
            LogUtils.info("新闻||AudioKv连播", "[[Event回调]]--暂停刷新-");
            isplay=false;
            app.setIsRadioPlaying(2);
            app.setAttachPlaying(false);
            FrameLayout fl = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
            for (int i = 0; i < fl.getChildCount(); i++) {
                if (fl.getChildAt(i) instanceof AttachAudio) {
                    LogUtils.info("新闻||AudioKv连播", "找到控件");
                    ((AttachAudio) fl.getChildAt(i)).refresh();
                }
            }
            tv_bf2.stop();
        }else if (event.getMessage().equals("start_Refresh")) {
            LogUtils.info("新闻||AudioKv连播", "[[Event回调]]--开始刷新-");
            isplay=true;
            app.setIsRadioPlaying(1);
            app.setAttachPlaying(true);
            FrameLayout fl = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
            for (int i = 0; i < fl.getChildCount(); i++) {
                if (fl.getChildAt(i) instanceof AttachAudio) {
                    LogUtils.info("新闻||AudioKv连播", "找到控件");
                    ((AttachAudio) fl.getChildAt(i)).refresh();
                }
            }
            tv_bf2.start();
        } else if (event.getMessage().equals("MEDIA_PAUSE")) {
            LogUtils.info("新闻||AudioKv连播", "[[Event回调]]--暂停-");
            LogUtils.info("快讯播放器", "[[Event回调]]--暂停-");
            isplay=false;
            app.setIsRadioPlaying(2);
            app.setAttachPlaying(false);

        } else {
            // Unlisted messages clear only the attach-playing flag.
            LogUtils.info("快讯播放器", "[[Event回调]]--其他回调无处理-");
            App.getInstance().setAttachPlaying(false);
        }
    }

    /**
     * Ensures one floating audio bar of the given type sits in the content frame. With no bar, a
     * new AttachAudio is built, initialised, set playing and added bottom left. With a bar
     * present, the app-wide stored type, not the bar's own, is compared: a different type removes
     * and rebuilds it, the same type makes bars visible and updates the playing flag. Bars are
     * recognised by their toString containing "AttachAudio".
     */
    public void getAttach(int type, boolean attachPlaying) {
        FrameLayout fl = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
        if (fl != null) {
            if (fl != null) {
                int aa = 0;
                for (int i = 0; i < fl.getChildCount(); i++) {
                    if (fl.getChildAt(i).toString().contains("AttachAudio")) {
                        aa = 1;
                    }
                }
                if (aa == 0) {
                    LogUtils.info("Attach", "没呢-->新加");
                    AttachAudio attachAudio = new AttachAudio(this);
                    attachAudio.setLayoutParams(getParams_2());
                    attachAudio.init();
                    attachAudio.playing(type, attachPlaying);
                    attachAudio.setType(type);
                    App.getInstance().setAttachType(type);
                    App.getInstance().setAttachShow(true);
                    App.getInstance().setAttachPlaying(attachPlaying);
                    fl.addView(attachAudio);
                    LogUtils.info("Attach", "新加type:" + attachAudio.getType()+"||app:"+App.getInstance().getAttachType());
                }else{
                    LogUtils.info("Attach", "AppType-->"+App.getInstance().getAttachType());
                    LogUtils.info("Attach", "MyType-->"+type);
                    if (App.getInstance().getAttachType()!=type) {
                        LogUtils.info("Attach", "Main--Type 不同");
                        removeAttach();
                        AttachAudio attachAudio = new AttachAudio(this);
                        attachAudio.setLayoutParams(getParams_2());
                        attachAudio.init();
                        attachAudio.playing(type, attachPlaying);
                        attachAudio.setType(type);
                        App.getInstance().setAttachType(type);
                        App.getInstance().setAttachShow(true);
                        App.getInstance().setAttachPlaying(attachPlaying);
                        fl.addView(attachAudio);
                    }else{
                        LogUtils.info("Attach", "同类型|改状态");
                        FrameLayout fl2 = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
                        for (int i = 0; i < fl2.getChildCount(); i++) {
                            if (fl2.getChildAt(i) instanceof AttachAudio) {
                                LogUtils.info("Attach", "找到控件");
                                ((AttachAudio) fl2.getChildAt(i)).setVisibility(View.VISIBLE);
                                App.getInstance().setAttachPlaying(attachPlaying);
                            }
                        }
                    }

                }
            }
        }
        // Show flag and type are written again after every branch, even when the content frame
        // could not be found.
        App.getInstance().setAttachShow(true);
        App.getInstance().setAttachType(type);
    }

    public void removeAttach() {
        // Removes children recognised the same way as in getAttach, walking the frame by index.
        FrameLayout fl = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
        if (fl != null) {
            for (int i = 0; i < fl.getChildCount(); i++) {
                if (fl.getChildAt(i).toString().contains("AttachAudio")) {
                    fl.removeViewAt(i);
                }
            }
        }
    }

    /**
     * Wrap-content size pinned to the bottom-left corner with a 75 dp bottom margin.
     */
    private FrameLayout.LayoutParams getParams_2() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        layoutParams.setMargins(0, 0, 0, SizeUtils.dp2px(App.getInstance().getApplicationContext(), 75f));
        return layoutParams;
    }

    @Override
    protected void initView() {
        // Binds views, applies the item's flags and picks the layout path. It reads baseListBean
        // and jpush directly, so both must be set before it runs.
        initStatusBar(StatusBarType.VIEW, true, findViewById(R.id.viewStatusBar));
        tv_detail_head_line=(TextView)findViewById(R.id.tv_detail_head_line);
        rlNewTitle=(RelativeLayout)findViewById(R.id.rl_news_title);
        decor=(FrameLayout) getWindow().getDecorView();

        iv_news_detail_audio=(ImageView)findViewById(R.id.iv_news_detail_audio);

        /*頂部標題*/
        llNewsDetailBack=(LinearLayout)findViewById(R.id.ll_news_detail_back);
        rlLikeHeadAll=(RelativeLayout)findViewById(R.id.rl_like_head_all);
        viewDetailHeadBg=findViewById(R.id.view_detail_head_bg);
        rlLikeHead=(RelativeLayout)findViewById(R.id.rl_like_head);
        civDetailHeadIcon=(CircleImageView)findViewById(R.id.civ_detail_head_icon);
        tvDetailHeadTitle=(TextView)findViewById(R.id.tv_detail_head_title);
        App.getInstance().setTextViewFont(tvDetailHeadTitle,1);
        llDetailHeadLike=(LinearLayout)findViewById(R.id.ll_detail_head_like);
        ivDetailHeadLike=(ImageView)findViewById(R.id.iv_detail_head_like);
        tvDetailHeadLike=(TextView)findViewById(R.id.tv_detail_head_like);
        App.getInstance().setTextViewFont(tvDetailHeadLike,1);

        /*底部点赞分享等*/
        llNewsDetailAudio=(LinearLayout)findViewById(R.id.ll_news_detail_audio);
        llNewsDetailDot=(LinearLayout)findViewById(R.id.ll_news_detail_dot);
        llCommentDetailBottom=(LinearLayout)findViewById(R.id.ll_comment_detail_bottom);
        llNewsDetailComment=(LinearLayout)findViewById(R.id.ll_news_detail_comment);
        llNewsDetailTransmit=(LinearLayout)findViewById(R.id.ll_news_detail_transmit);
        llNewsDetailZan=(LinearLayout)findViewById(R.id.ll_news_detail_zan);
        ivNewsDetailZan=(ZanView)findViewById(R.id.iv_news_detail_zan);
        llNewsDetailNext=(LinearLayout)findViewById(R.id.ll_news_detail_next);
        mLlNoNet= (LinearLayout) findViewById(R.id.ll_no_net);
        mProgressBar2= (ProgressBar) findViewById(R.id.progressBar2);

        // getHideComment() of 1 hides the comment entry; getSurePraise() of 0 hides the like
        // entry; any other value shows them.
        if (baseListBean.getHideComment()==1) {
            llNewsDetailComment.setVisibility(View.GONE);
        }else{
            llNewsDetailComment.setVisibility(View.VISIBLE);
        }
        if (baseListBean.getSurePraise() == 0) {
            llNewsDetailZan.setVisibility(View.GONE);
        } else {
            llNewsDetailZan.setVisibility(View.VISIBLE);
        }

        /*详情视频*/
        video_bar = (RelativeLayout) findViewById(R.id.video_bar);
        video_back = (ImageView) findViewById(R.id.video_back);
        ll_video_back = (LinearLayout) findViewById(R.id.ll_video_back);
        video_share = (ImageView) findViewById(R.id.video_share);
        ll_video_share = (LinearLayout) findViewById(R.id.ll_video_share);

        tv_bf2= (VoisePlayingIcon) findViewById(R.id.tv_bf2);


        // The video bar's back button goes through closeDetail, so it peels popups and full screen
        // the same way as the system back key.
        ll_video_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDetail();
            }
        });
        ll_video_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDoubleClick2 drops rapid repeat taps; share mode 2 is the one the dot button
                // uses for items with a url.
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    sharePop=new SharePop();
                    sharePop.showPopwindow(context, baseListBean, 2);
                }
            }
        });


        tt566 = (RelativeLayout) findViewById(R.id.tt566);
        image_bg = (ImageView) findViewById(R.id.image_bg);
        image_play = (ImageView) findViewById(R.id.image_play);
        // Tapping play runs the same network and data-usage checks in setVideo as the automatic
        // start below.
        image_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVideo();
            }
        });
        tv_title = (TextView) findViewById(R.id.tv_title);

        tv_tag = (TextView) findViewById(R.id.tv_tag);
        tv_unit = (TextView) findViewById(R.id.tv_unit);
        iv_small = (ImageView) findViewById(R.id.iv_small);
        tv_duration  = (TextView) findViewById(R.id.tv_duration);
        video_like_head = (RelativeLayout) findViewById(R.id.video_like_head);
        btn_like = (RelativeLayout) findViewById(R.id.btn_like);
        like_name = (TextView) findViewById(R.id.like_name);
        like_info = (TextView) findViewById(R.id.like_info);
        btn_like_tv = (TextView) findViewById(R.id.btn_like_tv);
        video_info = (RelativeLayout) findViewById(R.id.video_info);
        tv_createtime = (TextView) findViewById(R.id.tv_createtime);
        like_logo = (ImageView) findViewById(R.id.like_logo);
        mFrameLayout = (FrameLayout) findViewById(R.id.layout_video99);
        view_play_error = (RelativeLayout) findViewById(R.id.view_play_error);
        tv_feedback_video_problem = (TextView) findViewById(R.id.tv_feedback_video_problem);
        tv_click_try = (TextView) findViewById(R.id.tv_click_try);
        rlNoNetTip = (RelativeLayout) findViewById(R.id.rl_no_net_tip);
        iv_cover_all1 = (ImageView) findViewById(R.id.iv_cover_all1);
        iv_cover_all3 = (ImageView) findViewById(R.id.iv_cover_all3);
        rl_share_video = (RelativeLayout) findViewById(R.id.rl_share_video);
        tvSize = (TextView) findViewById(R.id.tv_size);
        tv_play = (TextView) findViewById(R.id.tv_play);
        detail_out= (RelativeLayout) findViewById(R.id.detail_out);
        setOnClickListener();

        // Same rule as in the next-article handler: a stored true shows liked, anything else
        // unliked. With an empty url no query runs, and the field's null start leaves the view
        // unliked.
        if (!TextUtils.isEmpty(baseListBean.getNewsUrl())) {
            zanDetail = ZanDetailDaoUtil.queryZanDetail(baseListBean.getNewsUrl());
        }
        if (zanDetail!=null) {
            if (zanDetail.getIsZan()) {
                ivNewsDetailZan.setLike(true);
            } else {
                ivNewsDetailZan.setLike(false);
            }
        }else{
            ivNewsDetailZan.setLike(false);
        }
        // The header stays hidden until a RefreshNewsDetailHeadScroll event brings a usable
        // preference id.
        rlLikeHead.setVisibility(View.GONE);

        // The first image url, passed through UrlTranferUtil, becomes the video cover; without an
        // image list only the placeholder is used.
        if (image_bg!=null &&baseListBean.getImgUrl()!=null && baseListBean.getImgUrl().size()>0) {
            Glide.with(context).asBitmap().load(UrlTranferUtil.getImageUrl(baseListBean.getImgUrl().get(0))).
                    placeholder(R.mipmap.big_placeholder).error(R.mipmap.big_placeholder).into(image_bg);
        }else{
            Glide.with(context).asBitmap().load("").
                    placeholder(R.mipmap.big_placeholder).error(R.mipmap.big_placeholder).into(image_bg);
        }

        // Paths are tested in order. Jpush items get the video layout (type 2, non-empty url, not
        // outer) or the generic fragment, even for type 1. Non-Jpush type 2 in-app items get the
        // video layout, non-Jpush type 1 in-app items get the article fragment and the next-page
        // list, and the rest the generic fragment.
        if (jpush.equals("Jpush") && !TextUtils.isEmpty(baseListBean.getNewsUrl())
                && baseListBean.getNewsType()==1&&!baseListBean.isOuterUrl()) {//没内容的焦点图

            // The generic path stops any shared player and hides the comment bar, video frame and
            // audio button on a white background.
            closeVideo();
            llCommentDetailBottom.setVisibility(View.GONE);
            tt566.setVisibility(View.GONE);
            llNewsDetailAudio.setVisibility(View.GONE);
            otherDetailFragment = new OtherDetailFragment();

            tv_detail_head_line.setVisibility(View.VISIBLE);
            detail_out.setBackgroundColor(context.getResources().getColor(com.sheca.auth.h5.R.color.white));

            fragmentTransaction.add(R.id.fl_detail,otherDetailFragment);
            Bundle bb = new Bundle();
            bb.putSerializable("baseListBean", baseListBean);
            bb.putString("Jpush", jpush);
            bb.putString("name", TagName);
            bb.putString("userActionPosition", userActionPosition);
            otherDetailFragment.setArguments(bb);
            // Only this replace on the newly begun transaction is committed;
            // commitAllowingStateLoss lets it go through even after the activity's state has been
            // saved.
            fragmentTransaction=fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(0, R.anim.activity_detail_close);
            fragmentTransaction.replace(R.id.fl_detail, otherDetailFragment);
            fragmentTransaction.commitAllowingStateLoss();

        } else if (jpush.equals("Jpush") && !TextUtils.isEmpty(baseListBean.getNewsUrl())
                && baseListBean.getNewsType()==2&&!baseListBean.isOuterUrl()) {//视频推荐

            tt566.setVisibility(View.VISIBLE);
            setStatusBarLightMode(false);
            rlNewTitle.setVisibility(View.GONE);
            llCommentDetailBottom.setVisibility(View.GONE);
            tv_detail_head_line.setVisibility(View.GONE);
            video_bar.setVisibility(View.VISIBLE);
            tv_detail_head_line.setVisibility(View.GONE);

            // The video frame spans the screen width at 16:9. Example: a width of 1080 gives a
            // height of 1080*9/16 = 607 after integer division.
            RelativeLayout.LayoutParams tt566_layoutParams = (RelativeLayout.LayoutParams) tt566.getLayoutParams();
            tt566_layoutParams.width = App.screenWidth;
            tt566_layoutParams.height = tt566_layoutParams.width * 9 / 16;
            tt566.setLayoutParams(tt566_layoutParams);

            detail_out.setBackgroundColor(context.getResources().getColor(com.sheca.auth.h5.R.color.black));

            videoDetailFragment = new VideoDetailFragment();

            fragmentTransaction.add(R.id.fl_detail,videoDetailFragment);
            Bundle bb = new Bundle();
            bb.putSerializable("baseListBean", baseListBean);
            bb.putString("Jpush", jpush);
            bb.putString("name", TagName);
            bb.putString("userActionPosition", userActionPosition);
            videoDetailFragment.setArguments(bb);
            fragmentTransaction=fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(0, R.anim.activity_detail_close);
            fragmentTransaction.replace(R.id.fl_detail, videoDetailFragment);
            LogUtils.info("详情11", "视频11");
            fragmentTransaction.commitAllowingStateLoss();

            // setVideo runs 600 ms later when ENTER_COUNT is positive and 100 ms later otherwise;
            // in both cases after the commit above has been queued.
            if (ENTER_COUNT>0) {
                LogUtils.info("详情", "视频11");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setVideo();
                    }
                }, 600);
            }else{
                LogUtils.info("详情", "视频22");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setVideo();
                    }
                }, 100);
            }
        } else if (jpush.equals("Jpush")) {
            // Any other Jpush item, including one with an empty url or an outer url, takes the
            // generic layout.
            closeVideo();
            llCommentDetailBottom.setVisibility(View.GONE);
            tt566.setVisibility(View.GONE);
            llNewsDetailAudio.setVisibility(View.GONE);
            otherDetailFragment = new OtherDetailFragment();

            tv_detail_head_line.setVisibility(View.VISIBLE);
            detail_out.setBackgroundColor(context.getResources().getColor(com.sheca.auth.h5.R.color.white));

            fragmentTransaction.add(R.id.fl_detail,otherDetailFragment);
            Bundle bb = new Bundle();
            bb.putSerializable("baseListBean", baseListBean);
            bb.putString("Jpush", jpush);
            bb.putString("name", TagName);
            bb.putString("userActionPosition", userActionPosition);
            otherDetailFragment.setArguments(bb);
            fragmentTransaction=fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(0, R.anim.activity_detail_close);
            fragmentTransaction.replace(R.id.fl_detail, otherDetailFragment);
            fragmentTransaction.commitAllowingStateLoss();

        } else if (baseListBean.getNewsType()==2&&!baseListBean.isOuterUrl()) {

            tt566.setVisibility(View.VISIBLE);
            setStatusBarLightMode(false);
            rlNewTitle.setVisibility(View.GONE);
            // Unlike the Jpush video path, this one keeps the comment bar and hides the next
            // button.
            llNewsDetailNext.setVisibility(View.GONE);
            tv_detail_head_line.setVisibility(View.GONE);
            video_bar.setVisibility(View.VISIBLE);
            tv_detail_head_line.setVisibility(View.GONE);

            RelativeLayout.LayoutParams tt566_layoutParams = (RelativeLayout.LayoutParams) tt566.getLayoutParams();
            tt566_layoutParams.width = App.screenWidth;
            tt566_layoutParams.height = tt566_layoutParams.width * 9 / 16;
            tt566.setLayoutParams(tt566_layoutParams);

            detail_out.setBackgroundColor(context.getResources().getColor(com.sheca.auth.h5.R.color.black));

            videoDetailFragment = new VideoDetailFragment();

            fragmentTransaction.add(R.id.fl_detail,videoDetailFragment);
            Bundle bb = new Bundle();
            bb.putSerializable("baseListBean", baseListBean);
            bb.putString("Jpush", jpush);
            bb.putString("name", TagName);
            bb.putString("userActionPosition", userActionPosition);
            videoDetailFragment.setArguments(bb);
            fragmentTransaction=fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(0, R.anim.activity_detail_close);
            fragmentTransaction.replace(R.id.fl_detail, videoDetailFragment);
            LogUtils.info("详情11", "视频22");
            fragmentTransaction.commitAllowingStateLoss();

            if (ENTER_COUNT>0) {
                LogUtils.info("详情", "视频11");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setVideo();
                    }
                }, 600);
            }else{
                LogUtils.info("详情", "视频22");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setVideo();
                    }
                }, 100);
            }

        } else if (baseListBean.getNewsType()==1 && !baseListBean.isOuterUrl()) {

            closeVideo();

            // The first page of following items is requested once per instance, so the next button
            // has a queue ready.
            if (firstEnter==0) {
                getNextListData(1);
                firstEnter=1;
            }

            rlNewTitle.setVisibility(View.VISIBLE);
                tt566.setVisibility(View.GONE);
                video_bar.setVisibility(View.GONE);
                tv_detail_head_line.setVisibility(View.VISIBLE);
                detail_out.setBackgroundColor(context.getResources().getColor(com.sheca.auth.h5.R.color.white));

                newsDetailFragment = new NewsDetailFragment();

                fragmentTransaction.add(R.id.fl_detail,newsDetailFragment);
                Bundle bb = new Bundle();
                bb.putSerializable("baseListBean", baseListBean);
                bb.putString("Jpush", jpush);
                bb.putString("name", TagName);
                bb.putString("userActionPosition", userActionPosition);
                newsDetailFragment.setArguments(bb);
                fragmentTransaction=fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations( 0, R.anim.activity_detail_close);
                fragmentTransaction.replace(R.id.fl_detail, newsDetailFragment);
                fragmentTransaction.commitAllowingStateLoss();

        } else {//外链
            closeVideo();
            llCommentDetailBottom.setVisibility(View.GONE);
            tt566.setVisibility(View.GONE);
            llNewsDetailAudio.setVisibility(View.GONE);
            otherDetailFragment = new OtherDetailFragment();

            tv_detail_head_line.setVisibility(View.VISIBLE);
            detail_out.setBackgroundColor(context.getResources().getColor(com.sheca.auth.h5.R.color.white));

            fragmentTransaction.add(R.id.fl_detail,otherDetailFragment);
            Bundle bb = new Bundle();
            bb.putSerializable("baseListBean", baseListBean);
            bb.putString("Jpush", jpush);
            bb.putString("name", TagName);
            bb.putString("userActionPosition", userActionPosition);
            otherDetailFragment.setArguments(bb);
            fragmentTransaction=fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(0, R.anim.activity_detail_close);
            fragmentTransaction.replace(R.id.fl_detail, otherDetailFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }

        // Rotation tracking starts only when the stored isRecommend preference equals "open".
        String isRecommend= SpUtils.getString(this,"isRecommend","");
        LogUtils.info("开关",isRecommend);

        if(!TextUtils.isEmpty(isRecommend)&&isRecommend.equals("open")){
            LogUtils.info("开关","tuoluoyi--kai");
            startListener();
        }

    }

    private void setOnClickListener() {
        // Plain buttons route to onClick; the like view, the comment dialog and the mobile-data
        // continue button are wired separately below.
        llNewsDetailBack.setOnClickListener(this);
        llDetailHeadLike.setOnClickListener(this);
        llNewsDetailAudio.setOnClickListener(this);
        llNewsDetailDot.setOnClickListener(this);

        llNewsDetailComment.setOnClickListener(this);
        llNewsDetailTransmit.setOnClickListener(this);
        // isLiked is the state before the tap, so a liked view plays the cancel animation and an
        // unliked one the like animation. The actual toggle, storage and report happen in the
        // RefreshZanOuterStatusEvent handler, reached by the event posted with 1.
        ivNewsDetailZan.setmOnItemClickListerer(new ZanView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, boolean isLiked,boolean isHandClick) {
                if (!NoDoubleClickUtils.isDoubleClick1()) {
                    if (isLiked) {
                        ZgToast.showZgToast("取消点赞");
                        if (isHandClick) {
                            ivNewsDetailZan.startJetAnimator();
                            ivNewsDetailZan.startLikedAnimator();
                        }else{
                            ivNewsDetailZan.cacelLiked();
                        }

                    } else {
                        ZgToast.showZgToast("点赞成功");
                        ivNewsDetailZan.startLiked();
                        ivNewsDetailZan.startJetAnimator();
                    }
                    EventBus.getDefault().post(new RefreshZanOuterStatusEvent(baseListBean.getNewsUrl(), 1));
                }
            }
        });
        llNewsDetailNext.setOnClickListener(this);

        commonDailog = new CommonDailog(this);

        // Continue on mobile data: storing isfirstplay4g true makes later setVideo calls skip the
        // data warning. It then stops audio, stops and detaches any playing shared player, moves
        // the player into this screen's frame and starts the item's video.
        tv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.putBoolean(context,"isfirstplay4g",true);
                LogUtils.info("继续播放", "in");
                rlNoNetTip.setVisibility(View.GONE);
                stopAudio();
                mVideoPlayView= SinglePlayer.getPlayer((NewsDetailActivity)context);
                if (mVideoPlayView!=null) {
                    LogUtils.info("v播DD", "有-->" + mVideoPlayView.getContext().toString());
                    if (mVideoPlayView.isPlay()) {
                        LogUtils.info("v播DD", "有||在播");
                        mVideoPlayView.stop();
                        mVideoPlayView.release();
                        mVideoPlayView.setmPosition(-1);
                        if (mVideoPlayView.getParent() != null) {
                            if (mVideoPlayView.getParent() instanceof FrameLayout) {
                                ((FrameLayout) mVideoPlayView.getParent()).removeAllViews();
                            }
                        }
                    } else {
                        LogUtils.info("v播DD", "有||无播");
                    }
                }

                if(mFrameLayout!=null) {
                    LogUtils.info("v播DD", "容器中的控件-->" + mFrameLayout.getChildCount());
                }

                mVideoPlayView= SinglePlayer.getPlayer((NewsDetailActivity) context);
                mVideoPlayView.getMediaController().setContext(context,mVideoPlayView);

                if (mVideoPlayView!=null) {
                    mVideoPlayView.setCompletionListener(new VideoPlayView.CompletionListener() {
                        @Override
                        public void completion(IMediaPlayer p) {
                            LogUtils.info("v播DD", "播放完成");
                            // At the end of playback full screen is left first; in normal view the
                            // video is closed. The play button reappears in both cases.
                            if (mVideoPlayView.getMediaController().isFull) {//全屏->竖屏
                                mVideoPlayView.getMediaController().clickFull();
                            }else{//竖屏关闭视频
                                closeVideo();
                            }
                            image_play.setVisibility(View.VISIBLE);
                        }
                    });
                }


                if (mFrameLayout!=null) {
                    mFrameLayout.removeAllViews();
                }




                // The old parent is emptied first, because a view that still has a parent cannot
                // be added to another container.
                FrameLayout parent = (FrameLayout) mVideoPlayView.getParent();//判断移除
                if (parent!=null) {
                    parent.removeAllViews();
                }
                if (mFrameLayout!=null) {
                    mFrameLayout.addView(mVideoPlayView);//加到这个容器
                }
                if (baseListBean!=null ) {
                    mVideoPlayView.setPositonBean(0,baseListBean);
                    mVideoPlayView.setmChannelId(mChannelId);
                    mVideoPlayView.setmChannelTitle(mChannelTitle);
                    mVideoPlayView.setmPage("详情");
                    LogUtils.info("v播", "播放Url:" + UrlTranferUtil.getFinalUrl(baseListBean.getVideoUrl()));
                }

                if (mVideoPlayView!=null && mVideoPlayView.getVisibility()==View.VISIBLE) {
                    LogUtils.info("v播", "-->>start<<--");
                    mVideoPlayView.getMediaController().setIsDetail(1);
                    LogUtils.info("v播", "context-->" +mVideoPlayView.getContext().toString());
                    mVideoPlayView.start(UrlTranferUtil.getFinalUrl(baseListBean.getVideoUrl()));
                }


                SinglePlayer.setmVideoPlayView(mVideoPlayView);
                mVideoPlayView.getMediaController().show();
                mVideoPlayView.getMediaController().hide();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_news_detail_back://返回
                closeDetail();
                break;
            case R.id.ll_detail_head_like://喜欢
                // Needs a stored login token; without one, one-key login starts. With a token and
                // a preference id, the local like store sets the direction: liked sends 0 and
                // shows the unliked style, not liked sends 1 and shows the liked style, and the
                // article fragment receives the same value as a string.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (!TextUtils.isEmpty(SpUtils.getString(context,"token",""))) {
                        if (!TextUtils.isEmpty(baseListBean.getPreferenceId())) {
                            if (AddLikeUtil.queryLike(Long.parseLong(baseListBean.getPreferenceId()))) {
                                TestInterfaceUtils.userClickPreferenceDetail(context,baseListBean,0);
                                if (newsDetailFragment!=null) {
                                    newsDetailFragment.preferenceClick("0");
                                }
                                llDetailHeadLike.setBackground(getResources().
                                        getDrawable(R.drawable.search_allask_background));
                                ivDetailHeadLike.setImageResource(R.mipmap.iv_add_like);
                                tvDetailHeadLike.setText("喜欢");
                            } else {
                                TestInterfaceUtils. userClickPreferenceDetail(context,baseListBean,1);
                                if (newsDetailFragment!=null) {
                                    newsDetailFragment.preferenceClick("1");
                                }
                                llDetailHeadLike.setBackground(getResources().
                                        getDrawable(R.drawable.detail_head_like_bg));
                                ivDetailHeadLike.setImageResource(R.mipmap.iv_add_unlike);
                                tvDetailHeadLike.setText("已喜欢");
                            }
                        }
                    } else {
                        OneKeyLoginUtils.oneKeyLogin(context);
                    }
                }
                break;
            case R.id.ll_news_detail_audio:
                // Playback choice for the article's audio is made in PlayMandarinAudioes.
                PlayMandarinAudioes();
                break;
            case R.id.ll_news_detail_comment://评论
                // Without a token the dialog is dismissed and login starts. With one, a new send
                // listener is set that posts the text with the item's url and title, and then the
                // dialog is shown.
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    LogUtils.error("评论==>basebean|json:" + GsonUtils.getJson(baseListBean));
                    if (TextUtils.isEmpty(SpUtils.getString(activity, "token",
                            ""))) {
                        commonDailog.dismiss();
                        OneKeyLoginUtils.oneKeyLogin(context);
                    } else {
                        LogUtils.error("评论==>触发"+commonDailog);
                        commonDailog.setOnSendListener(new CommonDailog.OnSendListener() {
                            @Override
                            public void sendComment(final String content) {
                                CommentUtil.commitComment(activity,baseListBean.getNewsUrl(),
                                        content,baseListBean.getTitle());
                            }
                        });
                        commonDailog.show();
                    }
                }
                break;
            case R.id.ll_news_detail_dot://分享
                // Share mode 1 only for a Jpush item with no url, mode 2 otherwise; the transmit
                // button always uses mode 1.
                if (jpush.equals("Jpush") && TextUtils.isEmpty(baseListBean.getNewsUrl())) {
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    sharePop = new SharePop();
                    sharePop.showPopwindow(context, baseListBean, 1);
                }
                }else{
                    if (!NoDoubleClickUtils.isDoubleClick2()) {
                        sharePop=new SharePop();
                        sharePop.showPopwindow(context, baseListBean, 2);
                    }
                }
                break;
            case R.id.ll_news_detail_transmit:
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    sharePop = new SharePop();
                    sharePop.showPopwindow(context, baseListBean, 1);
                }
                break;
            case R.id.ll_news_detail_next://下一页
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    // The next article is shown only when a queued page exists; the event carries
                    // the current url so the handler can match it.
                    if (isNextData) {
                        EventBus.getDefault().post(new NextDetailNewsEvent(baseListBean.getNewsUrl()));
                    } else {
                        ZgToast.showZgToast("没有下一页了");
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same layered close as the on-screen back buttons.
        closeDetail();
    }

    @Override
    protected void onDestroy() {
        // Unregisters, stops rotation tracking, releases the shared player and counts this
        // instance out. When the count reaches 0 a PreferenceEvent with 1 is posted.
        LogUtils.error("testBackTime3===="+ DateUtils.testTime());
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LogUtils.error("testBackTime5===="+DateUtils.testTime());
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        LogUtils.error("testBackTime6===="+DateUtils.testTime());

        closeVideo();

        LogUtils.error("testBackTime7===="+DateUtils.testTime());

        ENTER_COUNT--;
        LogUtils.error("testBackTime8===="+DateUtils.testTime());
        // Reset so that a new use of the instance would request page 1 again.
        firstEnter=0;
        LogUtils.error("testBackTime9===="+DateUtils.testTime());
        if (ENTER_COUNT==0) {
            EventBus.getDefault().post(new PreferenceEvent("刷新",1));
        }
    }

    private void closeDetail() {
        // Each back press peels one layer: full-screen video returns to normal size, then an open
        // poster popup (the block-link one first, then the share popup's) shrinks and closes, then
        // the share popup, then its word-settings popup, and only after that the screen finishes.
        if (CheckVideoFull()==1) {
            LogUtils.info(">ND返回<","要退出全屏");
            SinglePlayer.getPlayer(this).getMediaController().clickFull();
        }else{
            LogUtils.info(">ND返回<","要退出App");
            // 逐层退出
            if (sharePopBlockLink != null && sharePopBlockLink.isShowing()) {
                ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.poster_scale_no);
                sharePopBlockLink.getIv_make_poster().startAnimation(scaleAnimation);
                /*---------  縮小动画  -------------  */
                Log.e("onBackTest", "1111111");
                // Dismissal waits 400 ms so the shrink animation can play; the share popup's
                // poster waits 600 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sharePopBlockLink.dissmissTransparent();
                        sharePopBlockLink.dismiss();
                    }
                }, 400);

            } else if (sharePop != null && sharePop.getSharePopPoster() != null && sharePop.getSharePopPoster().isShowing()) {

                ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(this, R.anim.poster_scale_no);
                sharePop.getSharePopPoster().getIv_make_poster().startAnimation(scaleAnimation);
                /*---------  縮小动画  -------------  */
                Log.e("onBackTest", "222");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sharePop.getSharePopPoster().dismiss();
                        sharePop.getSharePopPoster().dissmissTransparent();
                    }
                }, 600);

            } else if (sharePop != null && sharePop.isShowing()) {
                Log.e("onBackTest", "1111111");
                sharePop.dissmissTransparent();
                sharePop.dismiss();
            } else if (sharePop != null && sharePop.wordSetPop != null && sharePop.wordSetPop.isShowing()) {
                sharePop.wordSetPop.dissmissTransparent();
                sharePop.wordSetPop.dismiss();
            } else {
                // With other instances still open it just finishes. The last Jpush instance also
                // starts the app's launch intent in a new task when isRunningApp finds no task of
                // the app.
                if (ENTER_COUNT>1) {
                    finish();
                    ((Activity) context).overridePendingTransition(R.anim.no_slide, R.anim.right_out);
                }else{
                    Log.e("详情页计数","计数退出页面");
                    Log.e("testback3", "NOT_canGoBack");
                    if (jpush.equals("Jpush")) {
                        finish();
                        ((Activity) context).overridePendingTransition(R.anim.no_slide, R.anim.right_out);

                        if (!isRunningApp()) {
                            new Intent();
                            Intent intent = context.getPackageManager().
                                    getLaunchIntentForPackage(App.getAppPackageName());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }

                    }else{
                        finish();
                        ((Activity) context).overridePendingTransition(R.anim.no_slide, R.anim.right_out);
                    }
                }


            }
        }

    }

    private void getNextListData(int pageNum) {
        // Requests page pageNum, 20 items, of items following the current url. The reply replaces
        // mainNewsReq whatever the parse returns, and isNextData turns true only for a non-empty
        // list. A failure only logs, leaving both unchanged.
        HashMap maps = new HashMap();
        maps.put("currentPage", pageNum);
        maps.put("pageSize", 20);
        maps.put("newsUrl",baseListBean.getNewsUrl());
        NetReqUtils.getInstance(context).ReqGetAsynParams(Urls.NEXTNEWS, maps,false, "nextListData",
                new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.error("nextData1onFailure=="+e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json=response.body().string();
                        LogUtils.error("nextData1=="+json);
                        mainNewsReq= GsonUtils.parseJsonToBean(json,MainNewsReq.class);
                        LogUtils.error("nextData2=="+GsonUtils.getJson(mainNewsReq));
                        if (mainNewsReq!=null) {
                            if (mainNewsReq.getData()!=null) {
                                TestInterfaceUtils.listDownHtml(mainNewsReq.getData().getList(),context);
                                if (mainNewsReq.getData().getList()!=null&&mainNewsReq.getData().getList().size()>0){
                                    isNextData=true;
                                }
                            }
                        }
                    }
                });
    }

    private void getNextListData1(int pageNum) {
        // Same request and storage as getNextListData, but the flag isNextData is never changed.
        HashMap maps = new HashMap();
        maps.put("currentPage", pageNum);
        maps.put("pageSize", 20);
        maps.put("newsUrl",baseListBean.getNewsUrl());
        NetReqUtils.getInstance(context).ReqGetAsynParams(Urls.NEXTNEWS, maps,false, "nextListData",
                new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.error("nextData1onFailure=="+e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json=response.body().string();
                        LogUtils.error("nextData1=="+json);
                        mainNewsReq=GsonUtils.parseJsonToBean(json,MainNewsReq.class);
                        LogUtils.error("nextData2=="+GsonUtils.getJson(mainNewsReq));
                        if (mainNewsReq!=null) {
                            if (mainNewsReq.getData()!=null) {
                                TestInterfaceUtils.listDownHtml(mainNewsReq.getData().getList(),context);
                            }
                        }
                    }
                });
    }

    public void setVideo() {
        // Plays the item's video inside mFrameLayout. Without a network it shows the error view
        // and wires the retry text to run setVideo again and post RefreshWebview. On mobile data
        // it shows the size warning and returns until isfirstplay4g has been stored true; on wifi
        // or after that consent it hides both tips and goes on.
        if (NetworkUtil.isNetworkAvailable(context)) {
            if (!NetworkUtil.isWifi(context)) {
                if (!SpUtils.getBoolean(context,"isfirstplay4g",false)) {
                    if (view_play_error != null) {
                        view_play_error.setVisibility(View.GONE);
                    }
                    rlNoNetTip.setVisibility(View.VISIBLE);
                    // The size label is filled only when the item has an image list; otherwise it
                    // keeps its previous text.
                    if (baseListBean.getImgUrl() != null && baseListBean.getImgUrl().size() > 0) {
                        tvSize.setText("" + VideoSizeUtil.getPrintSize(baseListBean.getVideoSize()));
                    }
                    return;
                }else{
                    if (rlNoNetTip!=null) {
                        rlNoNetTip.setVisibility(View.GONE);
                    }
                    if(view_play_error!=null) {
                        view_play_error.setVisibility(View.GONE);
                    }
                }
            } else {
                if(rlNoNetTip!=null) {
                    rlNoNetTip.setVisibility(View.GONE);
                }
                if(view_play_error!=null) {
                    view_play_error.setVisibility(View.GONE);
                }
            }
            stopAudio();
            // The screen stays on while the video container is in use.
            detail_out.setKeepScreenOn(true);
            mVideoPlayView= SinglePlayer.getPlayer((NewsDetailActivity)context);

            if (mVideoPlayView!=null) {
                LogUtils.info("v播DD", "有-->" + mVideoPlayView.getContext().toString());
                // A playing player is only detached from its old container, not stopped, so the
                // same video can go on playing here.
                if (mVideoPlayView.isPlay()) {
                    LogUtils.info("v播DD", "有||在播移除外面");
                    if (mVideoPlayView.getParent() != null) {
                        if (mVideoPlayView.getParent() instanceof FrameLayout) {
                            ((FrameLayout) mVideoPlayView.getParent()).removeAllViews();
                        }
                    }
                } else {
                    LogUtils.info("v播DD", "有||无播");
                }
            }

            if(mFrameLayout!=null) {
                LogUtils.info("v播DD", "容器中的控件-->" + mFrameLayout.getChildCount());
            }

            if (baseListBean.getVideoType()==2) {//直播
                LogUtils.info("video906","直播");
            }
            mVideoPlayView= SinglePlayer.getPlayer((NewsDetailActivity) context);
            mVideoPlayView.getMediaController().setContext(context,mVideoPlayView);

            if (mVideoPlayView!=null) {
                mVideoPlayView.setCompletionListener(new VideoPlayView.CompletionListener() {
                    @Override
                    public void completion(IMediaPlayer p) {
                        if (mVideoPlayView.getMediaController().isFull) {//全屏->竖屏
                            mVideoPlayView.getMediaController().clickFull();
                        }else{//竖屏关闭视频
                            closeVideo();
                        }
                        // The play button returns after completion except for videoType 2.
                        if (baseListBean.getVideoType()==2) {//直播
                            LogUtils.info("video906","直播");
                        }else{
                            image_play.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            if (mFrameLayout!=null) {
                mFrameLayout.removeAllViews();
            }


            FrameLayout parent = (FrameLayout) mVideoPlayView.getParent();//判断移除
            if (parent!=null) {
                parent.removeAllViews();
            }

            if (mFrameLayout!=null) {
                mFrameLayout.addView(mVideoPlayView);//加到这个容器
            }

            if (baseListBean!=null && baseListBean.getVideoUrl()!=null) {
                // If the player already holds this video url, a playing one gets setPositonBean22
                // and an idle one setPositonBean; a different url always gets setPositonBean.
                if (mVideoPlayView.getmVideoBean()!=null  && mVideoPlayView.getmVideoBean().getVideoUrl().equals(baseListBean.getVideoUrl())) {
                    LogUtils.info("视频v播", "-->>start<<--222");
                    if (mVideoPlayView.isPlay()) {
                        LogUtils.info("视频v播","在播");
                        mVideoPlayView.setPositonBean22(0,baseListBean);
                    }else{
                        LogUtils.info("视频v播","未播");
                        mVideoPlayView.setPositonBean(0,baseListBean);
                    }
                }else{
                    LogUtils.info("视频v播", "-->>start<<--111");
                    mVideoPlayView.setPositonBean(0,baseListBean);
                }
                mVideoPlayView.setmChannelId(mChannelId);
                mVideoPlayView.setmChannelTitle(mChannelTitle);
                mVideoPlayView.setmPage("详情");
                LogUtils.info("v播", "播放Url:" + UrlTranferUtil.getFinalUrl(baseListBean.getVideoUrl()));
            }


            if (mVideoPlayView!=null && mVideoPlayView.getVisibility()==View.VISIBLE) {
                LogUtils.info("v播", "-->>start<<--");
                mVideoPlayView.getMediaController().setIsDetail(1);
                LogUtils.info("v播", "context-->" +mVideoPlayView.getContext().toString());
                // start is skipped when the player is already playing, so a moved player keeps its
                // position.
                if (!mVideoPlayView.isPlay()) {
                    mVideoPlayView.start(UrlTranferUtil.getFinalUrl(baseListBean.getVideoUrl()));
                }
                mVideoPlayView.getMediaController().hidprogress();
            }


            SinglePlayer.setmVideoPlayView(mVideoPlayView);
            mVideoPlayView.getMediaController().show();
            mVideoPlayView.getMediaController().hide();
        }else{
            if(view_play_error!=null) {
                view_play_error.setVisibility(View.VISIBLE);
            }
            if (tv_click_try!=null) {
                tv_click_try.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setVideo();
                        EventBus.getDefault().post(new RefreshWebview());
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainFullEvent2 event) {
        // A view in the event means enter full screen: landscape is requested only for a video
        // wider than tall, the view moves from its container into the decor view at full size, and
        // system bars are hidden in immersive mode. No view means leave full screen: portrait is
        // requested and the shared player is moved back into mFrameLayout.
        if (event.getVideoItemView()!=null) {
            LogUtils.info("视频830","详情页详情页全屏");
            // Example: 1920x1080 requests landscape; 720x1280 keeps the current orientation but
            // still fills the screen.
            if (event.getVideoItemView().getmVideoView().getmVideoWidth()>event.getVideoItemView().getmVideoView().getmVideoHeight()) {//视频宽 > 视频 长 ,设置横向
                LogUtils.info("视频830","视频详情页||判定为宽视频");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
            }else{
                LogUtils.info("视频830","视频详情页||判定为长视频");
            }
            isFullFlag=true;

            mVideoPlayView=event.getVideoItemView();
            LogUtils.info("全屏DD","context:"+mVideoPlayView.getContext());
            ViewGroup parent = (ViewGroup) mVideoPlayView.getParent();
            if (parent != null) {
                parent.removeView(mVideoPlayView);
            }
            FrameLayout.LayoutParams  params  =  new
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            decor.addView(event.getVideoItemView(),params);
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    |View.SYSTEM_UI_FLAG_FULLSCREEN
                    |View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    |View.SYSTEM_UI_FLAG_IMMERSIVE);
        }else{

            //关闭全屏

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏


            LogUtils.info("视频830","shou");
            isFullFlag=false;
            decor.removeView(mVideoPlayView);
            mVideoPlayView= SinglePlayer.getPlayer((NewsDetailActivity)context);
            mVideoPlayView.getMediaController().isFull=false;
            if (mVideoPlayView!=null) {
                LogUtils.info("视频830","有");
                if (mVideoPlayView.getParent() != null) {
                    if (mVideoPlayView.getParent() instanceof FrameLayout) {
                        ((FrameLayout) mVideoPlayView.getParent()).removeAllViews();
                        LogUtils.info("视频830","移");
                    }
                }
            }


            if(mFrameLayout!=null) {
                mFrameLayout.addView(mVideoPlayView);
                LogUtils.info("视频830"," 加");
            }

            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            initStatusBar(BaseActivity.StatusBarType.VIEW, false, findViewById(R.id.viewStatusBar));
        }
    }

    private void startListener() {
        // Follows device rotation while auto-rotate is on, snapping readings within 10 degrees of
        // 0, 90, 180 or 270 and ignoring the rest. Example: 95 counts as 90 and calls
        // VideoFull(3), 45 is ignored, and 180 is classified but starts nothing.
        mOrientationListener = new OrientationEventListener(this) {

            @Override
            public void onOrientationChanged(int rotation) {
                if (!isAutoRotateOn()) {
                    LogUtils.info("旋转","没开返回");
                    return;
                }
                if (rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                int orientation = 0;
                if ((rotation > 350 || rotation < 10)) {
                    orientation = 0; // 竖屏
                } else if (rotation > 80 && rotation < 100) {
                    orientation = 90; // 横屏
                } else if (rotation > 170 && rotation < 190) {
                    orientation = 180; // 竖屏
                } else if (rotation > 260 && rotation < 280) {
                    orientation = 270; // 横屏
                } else {
                    return;
                }

                // Example: readings 0, 2 and 358 call VideoFull(1) once; a later 270 resets the
                // portrait count, so a return to 0 calls it again.
                if (orientation == 0 && mIsPortCount < 1) {
                    mIsPort = true;
                    mIsLand = false;
                    mIsPortCount++;
                    mIsLandCount = 0;
                    LogUtils.info("转屏 ", "竖屏:" + orientation);
                    VideoFull(1);
                }else if((orientation == 270 && mIsLandCount < 1)||(orientation == 90 && mIsLandCount < 1)) {
                    mIsLand = true;
                    mIsPort = false;
                    mIsLandCount++;
                    mIsPortCount=0;
                    if (orientation==270) {
                        LogUtils.info("转屏 ", "左转横:" + orientation);
                        VideoFull(2);
                    }else{
                        LogUtils.info("转屏 ", "右转横:" + orientation);
                        VideoFull(3);
                    }
                }
            }
        };
        mOrientationListener.enable();
        LogUtils.info("转转DD ", "启用监听");
    }

    public void VideoFull(int count) {
        // Acts only while the shared player is playing. 1 puts the player back into mFrameLayout
        // in portrait; 2 and 3 move it into the decor view at full size, in landscape or reverse
        // landscape, with system bars hidden. The controller's isFull flag and UI are updated, and
        // the orientation is requested again after the move.
        VideoPlayView videoPlayView = SinglePlayer.getPlayer(this);
        if (videoPlayView!=null && videoPlayView.isPlay()) {
            if (count==1) {//竖屏
                //关闭全屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏

                LogUtils.info("全屏DDVF", "shou");
                isFullFlag = false;
                decor.removeView(mVideoPlayView);
                mVideoPlayView = SinglePlayer.getPlayer((NewsDetailActivity) context);
                mVideoPlayView.getMediaController().isFull = false;
                if (mVideoPlayView != null) {
                    LogUtils.info("全屏DD", "有");
                    if (mVideoPlayView.getParent() != null) {
                        if (mVideoPlayView.getParent() instanceof FrameLayout) {
                            ((FrameLayout) mVideoPlayView.getParent()).removeAllViews();
                            LogUtils.info("全屏DDVF", "移");
                        }
                    }
                }

                if (mFrameLayout != null) {
                    mFrameLayout.addView(mVideoPlayView);
                    LogUtils.info("全屏DDVF", " 加");
                }

                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                initStatusBar(BaseActivity.StatusBarType.VIEW, false, findViewById(R.id.viewStatusBar));


                videoPlayView.getMediaController().isFull = false;
                videoPlayView.getMediaController().refreshUI();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
            }else if (count==2) {//左转横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏

                LogUtils.info("全屏DDVF", "quan");
                isFullFlag = true;
                LogUtils.info("全屏DDVF", "context:" + videoPlayView.getContext());
                ViewGroup parent = (ViewGroup) videoPlayView.getParent();
                if (parent != null) {
                    parent.removeView(videoPlayView);
                }
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                decor.addView(videoPlayView, params);
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);

                videoPlayView.getMediaController().isFull = true;
                videoPlayView.getMediaController().refreshUI();

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
            }else {//右转横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);//横屏

                LogUtils.info("全屏DDVF", "quan");
                isFullFlag = true;
                LogUtils.info("全屏DDVF", "context:" + videoPlayView.getContext());
                ViewGroup parent = (ViewGroup) videoPlayView.getParent();
                if (parent != null) {
                    parent.removeView(videoPlayView);
                }
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                decor.addView(videoPlayView, params);
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);

                videoPlayView.getMediaController().isFull = true;
                videoPlayView.getMediaController().refreshUI();

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);//横屏
            }
        }
    }

    public void PlayMandarinAudioes() {
        // Decides how the audio button plays this article. From search (mFrom contains
        // "SearchAct") or when the article is not in the player's detail list, the player stops
        // and the article alone is queued from detailAudioRsp. In the list and loaded in the
        // player: stopped replays the list from audioPosition, paused resumes, playing pauses. In
        // the list but another item loaded: playback stops and the list restarts at audioPosition.
        AudioPlayHelper.getInstance().tempListAndPlay();

        if (!TextUtils.isEmpty(mFrom) && mFrom.contains("SearchAct")) {
            LogUtils.info("详情音频0210", "From--> " + mFrom);
            RadioPlayerUtil.getMediaPlayer().stop();
            RadioPlayerUtil.getMediaPlayer().dtstop();

            // Both language branches make the same call, so the language does not change the
            // result here.
            if (RadioPlayerUtil.getMediaPlayer().getLanguage() == 1) {
                if (detailAudioRsp != null) {
                    if (baseListBean != null) {
                        AudioPlayHelper.getInstance().addToPlay(detailAudioRsp, baseListBean);
                    }
                }
            } else {
                if (detailAudioRsp != null) {
                    if (baseListBean != null) {
                        AudioPlayHelper.getInstance().addToPlay(detailAudioRsp, baseListBean);
                    }
                }
            }

        } else if (isAudioInList()) {
            LogUtils.info("详情音频0210", "在播放列表中");

            if (RadioPlayerUtil.getMediaPlayer().getCurrentAudioKv() != null
                    && !TextUtils.isEmpty(RadioPlayerUtil.getMediaPlayer().getCurrentAudioKv().getNewsUrl())
                    && RadioPlayerUtil.getMediaPlayer().getCurrentAudioKv().getNewsUrl().equals(baseListBean.getNewsUrl())) {
                LogUtils.info("详情音频0210", "在播|同音乐源");

                if (App.getInstance().getIsRadioPlaying() == 0) {
                    App.getInstance().setAttachPlaying(true);
                    App.getInstance().setIsRadioPlaying(1);

                    if (RadioPlayerUtil.getMediaPlayer().getLanguage() == 1) {
                        AudioPlayHelper.getInstance().addToListAndPlay(AudioPlayHelper.
                                        getInstance().getDatalist(), audioPosition,
                                AudioPlayHelper.getInstance().getChannelType());
                    } else {
                        AudioPlayHelper.getInstance().addToListAndPlay(AudioPlayHelper
                                        .getInstance().getDatalist(), audioPosition,
                                AudioPlayHelper.getInstance().getChannelType());
                    }

                    LogUtils.info("详情音频0210", "//停止->开始");
                } else if (App.getInstance().getIsRadioPlaying() == 2) {//1播；0没播，2暂停
                    App.getInstance().setAttachPlaying(true);
                    App.getInstance().setIsRadioPlaying(1);
                    RadioPlayerUtil.getMediaPlayer().start();
                    LogUtils.info("详情音频0210", "//暂停->开始");
                } else {
                    LogUtils.info("详情音频0210", "//正播着-->要停");
                    App.getInstance().setAttachPlaying(false);
                    App.getInstance().setIsRadioPlaying(2);
                    RadioPlayerUtil.getMediaPlayer().pause();
                }
            } else {
                LogUtils.info("详情音频0210", "在播|不同");
                // Only a playing player is stopped before the list restarts at this article.
                if (RadioPlayerUtil.getMediaPlayer().isplay()) {
                    RadioPlayerUtil.getMediaPlayer().stop();
                    RadioPlayerUtil.getMediaPlayer().dtstop();
                }
                if (RadioPlayerUtil.getMediaPlayer().getLanguage() == 1) {
                    AudioPlayHelper.getInstance().addToListAndPlay(AudioPlayHelper.
                                    getInstance().getDatalist(), audioPosition,
                            AudioPlayHelper.getInstance().getChannelType());
                } else {
                    AudioPlayHelper.getInstance().addToListAndPlay(AudioPlayHelper.
                                    getInstance().getDatalist(), audioPosition,
                            AudioPlayHelper.getInstance().getChannelType());
                }
            }

        } else {
            LogUtils.info("详情音频0210", "不在列表中--单播");

            RadioPlayerUtil.getMediaPlayer().stop();
            RadioPlayerUtil.getMediaPlayer().dtstop();

            if (RadioPlayerUtil.getMediaPlayer().getLanguage() == 1) {
                if (detailAudioRsp != null) {
                    if (baseListBean != null) {
                        AudioPlayHelper.getInstance().addToPlay(detailAudioRsp, baseListBean);
                    }
                }
            } else {
                if (detailAudioRsp != null) {
                    if (baseListBean != null) {
                        AudioPlayHelper.getInstance().addToPlay(detailAudioRsp, baseListBean);
                    }
                }
            }

        }
    }

    public boolean isAudioInList() {
        // Scans the player's detail list for this article's url; a match sets audioPosition to
        // that entry's news index. The loop runs to the end, so with duplicates the last match
        // wins. A missing item, empty url or empty list returns false and leaves audioPosition as
        // it was.
        boolean inList = false;
        if (baseListBean != null) {
            LogUtils.info("详情音频0210", "has baseListBean");
            String newsUrl = baseListBean.getNewsUrl();
            if (!TextUtils.isEmpty(newsUrl)) {
                if (RadioPlayerUtil.getMediaPlayer().getDetailAudioKvList() != null && RadioPlayerUtil.getMediaPlayer().getDetailAudioKvList().size() > 0) {
                    for (int i = 0; i < RadioPlayerUtil.getMediaPlayer().getDetailAudioKvList().size(); i++) {
                        if (newsUrl.equals(RadioPlayerUtil.getMediaPlayer().getDetailAudioKvList().get(i).getNewsUrl())) {
                            LogUtils.info("详情音频0210", "匹配到音频");
                            LogUtils.info("详情音频0210", "列表索引:" + i);
                            LogUtils.info("详情音频0210", "音频索引:" + RadioPlayerUtil.getMediaPlayer().getDetailAudioKvList().get(i).getAudioIndex());
                            LogUtils.info("详情音频0210", "新闻索引:" + RadioPlayerUtil.getMediaPlayer().getDetailAudioKvList().get(i).getNewsIndex());
                            LogUtils.info("详情音频0210", "标题:" + RadioPlayerUtil.getMediaPlayer().getDetailAudioKvList().get(i).getNewsTitle());
                            audioPosition = RadioPlayerUtil.getMediaPlayer().getDetailAudioKvList().get(i).getNewsIndex();
                            inList = true;
                        }
                    }

                } else {
                    LogUtils.info("详情音频0210", "no DetailAudioKvList");
                }
            } else {
                LogUtils.info("详情音频0210", "has NewsUrl");
            }
        } else {
            LogUtils.info("详情音频0210", "no baseListBean");
        }
        return inList;
    }

    public void getAudio() {
        // Looks up audio for the current url. Every outcome posts a message to hd, so the reply is
        // handled on hd's thread rather than inside the network callback.
        Map<String, Object> map = new HashMap<>();
        map.put("newsUrl", baseListBean.getNewsUrl());
        NetReqUtils.getInstance(this).ReqGetAsynParams(Urls.detailAudio, map, false, "详情音频", new NetRespCallBack() {
            @Override
            public void onNetFailure(String backMsg) {
                LogUtils.info("详情音频", "通讯失败");

                Message msg = new Message();
                msg.what = AUDIO_FAIL;
                hd.sendMessage(msg);
            }

            @Override
            public void onNetResponse(String jsonStr) throws IOException {
                LogUtils.info("详情音频", "Json:" + jsonStr);
                Message message = new Message();
                message.what = AUDIO_SUCCESS;
                Bundle bundle = new Bundle();
                bundle.putString("AUDIO", jsonStr);
                message.setData(bundle);
                hd.sendMessage(message);
            }

            @Override
            public void onResponseError(int backCode) {
                LogUtils.info("详情音频", "errorCode" + backCode);

                Message msg = new Message();
                msg.what = AUDIO_FAIL;
                hd.sendMessage(msg);
            }
        });
    }

    public void getAudio(String url) {
        // Same lookup for a given url; the next-article handler calls it after switching
        // baseListBean to the new item.
        Map<String, Object> map = new HashMap<>();
        map.put("newsUrl", url);
        NetReqUtils.getInstance(this).ReqGetAsynParams(Urls.detailAudio, map, false, "详情音频", new NetRespCallBack() {
            @Override
            public void onNetFailure(String backMsg) {
                LogUtils.info("详情音频", "通讯失败");

                Message msg = new Message();
                msg.what = AUDIO_FAIL;
                hd.sendMessage(msg);
            }

            @Override
            public void onNetResponse(String jsonStr) throws IOException {
                LogUtils.info("详情音频", "Json:" + jsonStr);
                Message message = new Message();
                message.what = AUDIO_SUCCESS;
                Bundle bundle = new Bundle();
                bundle.putString("AUDIO", jsonStr);
                message.setData(bundle);
                hd.sendMessage(message);
            }

            @Override
            public void onResponseError(int backCode) {
                LogUtils.info("详情音频", "errorCode" + backCode);

                Message msg = new Message();
                msg.what = AUDIO_FAIL;
                hd.sendMessage(msg);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.info("保态A","- onResume -");
        // In-app video items restart the shared player when it still holds this item's url;
        // rotation tracking, turned off in onStop, is turned back on.
        if (baseListBean.getNewsType()==2&&!baseListBean.isOuterUrl()) {
            PauseStart();
        }
        if (mOrientationListener != null) {
            mOrientationListener.enable();
        }

    }

    class AudioHandler extends Handler{
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Success passes the JSON from the message's data to getDataSucceedAudio, failure goes
            // to NoNet, and other codes are ignored.
            switch (msg.what) {
                case AUDIO_SUCCESS:
                    getDataSucceedAudio(msg.getData().getString("AUDIO"));
                    break;

                case AUDIO_FAIL:
                    NoNet();
                    break;
            }
        }
    }

    /**
     * Failure hook for the audio lookup; it takes no action, so the audio controls keep their
     * current state.
     */
    public void NoNet(){

    }

    public void getDataSucceedAudio(String jsonStr) {

        // Parses the reply, stores both audio urls, caches them with the news url, then sets the
        // audio controls. The audio entry shows when either url is present. With the player active
        // and loaded with this article, the animated icon replaces the static one; active on
        // another item, the static icon shows only if this article has audio; with the player idle
        // the static icon shows regardless.
        detailAudioRsp = GsonUtils.fromToJson(jsonStr, DetailAudioRsp.class);
        if (detailAudioRsp != null && detailAudioRsp.getCode() == 1 && detailAudioRsp.getData() != null) {
            pthUrl = detailAudioRsp.getData().getPthUrl();
            hyUrl = detailAudioRsp.getData().getHyUrl();

            // In this first pass the static icon is hidden in every case; the block further down
            // sets its final state.
            if (pthUrl == null || TextUtils.isEmpty(pthUrl)) {
                if (hyUrl == null || TextUtils.isEmpty(hyUrl)) {
                    LogUtils.info("详情音频","无音频");

                    if (tv_bf2.getVisibility()==View.VISIBLE){
                        tv_bf2.stop();
                        tv_bf2.setVisibility(View.GONE);
                    }

                    iv_news_detail_audio.setVisibility(View.GONE);
                    LogUtils.info("详情音频","gone7");
                } else {
                    LogUtils.info("详情音频","有音频");
                    iv_news_detail_audio.setVisibility(View.GONE);
                    LogUtils.info("详情音频","gone6");
                }
            } else {
                LogUtils.info("详情音频","有音频");
                iv_news_detail_audio.setVisibility(View.GONE);
                LogUtils.info("详情音频","gone6");
            }

        }
        // The cache entry is written even when the reply did not parse; pthUrl and hyUrl then keep
        // their previous values.
        detailAudioKv = new DetailAudioKv();
        detailAudioKv.setNewsUrl(baseListBean.getNewsUrl());
        detailAudioKv.setPthUrl(pthUrl);
        detailAudioKv.setHyUrl(hyUrl);
        String akKey = "DetailAudioKv";
        String akInfo = GsonUtils.getJson(detailAudioKv);
        ACache.get(context).put(akKey, akInfo);

        if (detailAudioRsp != null && detailAudioRsp.getData() != null) {
            if (!TextUtils.isEmpty(detailAudioRsp.getData().getHyUrl()) || !TextUtils.isEmpty(detailAudioRsp.getData().getPthUrl())) {
                llNewsDetailAudio.setClickable(true);
                llNewsDetailAudio.setVisibility(View.VISIBLE);
            }

            if (App.getInstance().getIsRadioPlaying()!=0) {
                LogUtils.info("hajj0209","在播");
                if (RadioPlayerUtil.getMediaPlayer().getCurrentAudioKv()!=null
                        && !TextUtils.isEmpty(RadioPlayerUtil.getMediaPlayer().getCurrentAudioKv().getNewsUrl())
                        && RadioPlayerUtil.getMediaPlayer().getCurrentAudioKv().getNewsUrl()
                                .equals(baseListBean.getNewsUrl())) {
                    LogUtils.info("hajj0209","对对对...");
                    tv_bf2.setVisibility(View.VISIBLE);
                    tv_bf2.start();
                    iv_news_detail_audio.setVisibility(View.GONE);
                    LogUtils.info("详情音频","gone8");
                }else{
                    LogUtils.info("hajj0209","不匹配...");
                    tv_bf2.setVisibility(View.GONE);
                    if (pthUrl==null || TextUtils.isEmpty(pthUrl)) {
                        if (hyUrl==null || TextUtils.isEmpty(hyUrl)) {
                            iv_news_detail_audio.setVisibility(View.GONE);
                            LogUtils.info("详情音频","V9-gai-gone");
                        }else{
                            iv_news_detail_audio.setVisibility(View.VISIBLE);
                            LogUtils.info("详情音频","V9");
                        }
                    }else{
                        iv_news_detail_audio.setVisibility(View.VISIBLE);
                        LogUtils.info("详情音频","V9");
                    }
                }
            }else{
                LogUtils.info("hajj0209","没播");
                tv_bf2.setVisibility(View.GONE);
                iv_news_detail_audio.setVisibility(View.VISIBLE);
                LogUtils.info("详情音频","v10");
            }

        }

    }



    public void closeVideo() {

        // Stops, releases and detaches the shared player. context.toString() is compared with the
        // literals "MainActivity" and "LikeActivity" to choose the cast; anything else is treated
        // as a BaseActivity.
        LogUtils.info("播0904", "context-->" + context.toString());

        if (context.toString().equals("MainActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((MainActivity) context);
        } else if (context.toString().equals("LikeActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((LikeActivity) context);
        } else {
            mVideoPlayView = SinglePlayer.getPlayer((BaseActivity) context);
        }

        // Runs even when nothing is playing, and removeAllViews empties the player's whole parent
        // FrameLayout, not just the player.
        if (mVideoPlayView!=null) {
            LogUtils.info("播0904", "有");
                LogUtils.info("播0904", "有||在波");
                mVideoPlayView.stop();
                mVideoPlayView.release();
                mVideoPlayView.setmPosition(-1);
                if (mVideoPlayView.getParent() != null) {
                    if (mVideoPlayView.getParent() instanceof FrameLayout) {
                        ((FrameLayout) mVideoPlayView.getParent()).removeAllViews();
                    }
                }
        }
    }

    protected boolean isAutoRotateOn() {
        // Reads the system auto-rotate setting; 1 means on, and a missing setting counts as off.
        return (Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0)
                == 1);
    }

    private boolean isSameAudio() {
        // Compares the app's current detail audio with the entry cached by getDataSucceedAudio,
        // using hy urls when App.isHuyu is 1 and pth urls otherwise. No app-level entry means not
        // the same.
        DetailAudioKv detailAudioKv = GsonUtils.fromToJson(ACache.get(context).getAsString("DetailAudioKv"), DetailAudioKv.class);
        boolean isSame=true;
        if (App.getInstance().getDetailAudioKv() != null) {
            if (App.getInstance().isHuyu==1) {//沪
                LogUtils.info("新闻音", "沪语");
                if (App.getInstance().getDetailAudioKv().getHyUrl().equals(detailAudioKv.getHyUrl())) {//同源
                    LogUtils.info("新闻音", "同源");
                    isSame=true;
                }else{
                    isSame=false;
                }
            }else{
                LogUtils.info("新闻音", "普通话");
                if (App.getInstance().getDetailAudioKv().getPthUrl().equals(detailAudioKv.getPthUrl())) {//同源
                    LogUtils.info("新闻音", "同源");
                    isSame=true;
                }else{
                    isSame=false;
                }
            }
        }else{
            isSame=false;
        }
        return isSame;
    }


    public void stopAudio() {
        // Clears the bar flags and stops the player with dtstop and then stop, posting an
        // AttachButtonEvent with second value 1 between the two stops and 2 after them.
        LogUtils.info("音频","停止");
        App.getInstance().setAttachShow(false);
        App.getInstance().setAttachPlaying(false);
        RadioPlayerUtil.getMediaPlayer().dtstop();
        EventBus.getDefault().post(new AttachButtonEvent(3,1));//停止
        RadioPlayerUtil.getMediaPlayer().stop();
        EventBus.getDefault().post(new AttachButtonEvent(3,2));//刷新
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail_test;
    }

    private boolean isRunningApp() {
        //通过ActivityManager 获取当前app的状态
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Checks up to 100 running tasks for one whose top and base activities both belong to the
        // package App.eastnew. On newer platform versions getRunningTasks returns only the
        // caller's own tasks.
        List<RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(100);
        for (RunningTaskInfo runningTaskInfo : runningTaskInfos) {
            if (runningTaskInfo.topActivity.getPackageName().equals(
                    App.eastnew)
                    && runningTaskInfo.baseActivity.getPackageName().equals(
                    App.eastnew)) {
                return true;
            }
        }
        return false;
    }

    public int CheckVideoFull() {
        // Returns 1 only when the shared player is playing and its controller reports full screen,
        // otherwise 0; closeDetail uses it to leave full screen before anything else.
        VideoPlayView videoPlayView =SinglePlayer.getPlayer(this);
        if (videoPlayView != null && videoPlayView.isPlay()) {
            if (videoPlayView.getMediaController().isFull) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    protected void onStop() {
        // Stops rotation tracking and pauses a playing video; onResume reverses both for in-app
        // video items.
        super.onStop();
        LogUtils.info("视频详情", "--onStop--");
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }

        VideoPause();
    }

    public  void VideoPause() {
        // Pauses only when the player is playing, so an idle player is left as it is.
        VideoPlayView videoPlayView = SinglePlayer.getPlayer(this);
        if(videoPlayView.isPlay()){
            videoPlayView.pause();
        }
    }

    public void CloseVideo() {

        LogUtils.info("播0904", "context-->" + context.toString());

        VideoPlayView mVideoPlayView;
        if (context.toString().equals("MainActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((MainActivity) context);
        } else if (context.toString().equals("LikeActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((LikeActivity) context);
        } else {
            mVideoPlayView = SinglePlayer.getPlayer((BaseActivity) context);
        }

        if (mVideoPlayView!=null) {
            LogUtils.info("播0904", "有");
            LogUtils.info("播0904", "有||在波");
            mVideoPlayView.stop();
            mVideoPlayView.release();
            mVideoPlayView.setmPosition(-1);
            if (mVideoPlayView.getParent() != null) {
                if (mVideoPlayView.getParent() instanceof FrameLayout) {
                    ((FrameLayout) mVideoPlayView.getParent()).removeAllViews();
                }
            }
        }
    }

    public void ClosePause() {

        LogUtils.info("播0904", "context-->" + context.toString());

        VideoPlayView mVideoPlayView;
        if (context.toString().equals("MainActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((MainActivity) context);
        } else if (context.toString().equals("LikeActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((LikeActivity) context);
        } else {
            mVideoPlayView = SinglePlayer.getPlayer((BaseActivity) context);
        }

        if (mVideoPlayView!=null) {
            LogUtils.info("播0904", "有");
            LogUtils.info("播0904", "有||在波");
            mVideoPlayView.pause();
        }
    }

    public void PauseStart() {

        LogUtils.info("播0904", "context-->" + context.toString());

        VideoPlayView mVideoPlayView;
        if (context.toString().equals("MainActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((MainActivity) context);
        } else if (context.toString().equals("LikeActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((LikeActivity) context);
        } else {
            mVideoPlayView = SinglePlayer.getPlayer((BaseActivity) context);
        }

        if (mVideoPlayView!=null) {
            LogUtils.info("播0904", "有");
            LogUtils.info("播0904", "有||在波");
            if (mVideoPlayView.getmVideoBean() != null && baseListBean.getUrl() != null) {
                if (mVideoPlayView.getmVideoBean().getUrl().equals(baseListBean.getUrl())) {
                    mVideoPlayView.getMediaController().reStart2();
                    mVideoPlayView.getMediaController().show();
                }
            }
        }
    }

    public void OpenSound() {
        // Unmutes only while playing and stores OpenSound as true.
        LogUtils.info("播0904", "context-->" + context.toString());

        VideoPlayView mVideoPlayView;
        if (context.toString().equals("MainActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((MainActivity) context);
        } else if (context.toString().equals("LikeActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((LikeActivity) context);
        } else {
            mVideoPlayView = SinglePlayer.getPlayer((BaseActivity) context);
        }

        if (mVideoPlayView!=null && mVideoPlayView.isPlay()) {
            mVideoPlayView.getMediaController().OpenVolume();
            SpUtils.putBoolean(context,"OpenSound",true);
        }
    }

    public void CloseSound() {
        // Mutes only while playing and stores OpenSound as false.
        LogUtils.info("播0904", "context-->" + context.toString());

        VideoPlayView mVideoPlayView;
        if (context.toString().equals("MainActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((MainActivity) context);
        } else if (context.toString().equals("LikeActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((LikeActivity) context);
        } else {
            mVideoPlayView = SinglePlayer.getPlayer((BaseActivity) context);
        }

        if (mVideoPlayView!=null && mVideoPlayView.isPlay()) {
            mVideoPlayView.getMediaController().CloseVolume();
            SpUtils.putBoolean(context,"OpenSound",false);

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the four values that onCreate reads back. They go in with putSerializable and come
        // out with getString, which returns them because each stored object is a String.
        super.onSaveInstanceState(outState);
        LogUtils.info("保态A","- onSave -");
        outState.putSerializable("baseListBean",baseListBean );
        outState.putSerializable("jpush", jpush);
        outState.putSerializable("TagName",TagName);
        outState.putSerializable("userActionPosition", userActionPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtils.info("保态A","- onRestore -");
    }

    private void getNetLocation3() {

        // Skips the prompt when an earlier grant was stored as "agree"; otherwise asks. Either way
        // the answer leaves as PermissonEvent2.
        String ACCESS = SpUtils.getString(context, "ACCESS_Permissions");
        if (!TextUtils.isEmpty(ACCESS) && ACCESS.equals("agree")) {
            GoNextAgree();
        } else {
            getPermission();

        }
    }

    private void getPermission() {
        // Asks for coarse and fine location together; RxPermissions emits true only when both are
        // granted. The answer is stored under ACCESS_Permissions as "agree" or "reject" and
        // forwarded as PermissonEvent2 with 1 or -1.
        try {
            RxPermissions rxPermission = new RxPermissions((Activity) context);
            rxPermission.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                // 1、权限全部同意回调
                                LogUtils.info("权限", "全部同意");
                                SpUtils.putString(context, "ACCESS_Permissions", "agree");
                                LogUtils.info("交互0330", "callback_userlocation同意");
                                GoNextAgree();
                            } else {
                                LogUtils.info("权限", "拒绝");
                                SpUtils.putString(context, "ACCESS_Permissions", "reject");
                                GoNextReject();
                            }
                        }
                    });
        } catch (Exception e) {
            // A failure while setting up the request is only logged, and no PermissonEvent2 is
            // posted.
            LogUtils.info("交互0330", "权限请求异常了===" + e.toString());
        }
    }

    private void GoNextAgree() {
        EventBus.getDefault().post(new PermissonEvent2(1));
    }

    private void GoNextReject() {
        EventBus.getDefault().post(new PermissonEvent2(-1));
    }


}
