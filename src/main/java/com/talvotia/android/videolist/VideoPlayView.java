/*
 * Hosts one video player inside an inflated item layout that also holds a cover image, a loading
 * spinner and controller widgets. Callers set the current item with setPositonBean, which loads
 * the cover and titles, and then call start(url). start registers a prepared callback that hides
 * the cover and spinner, applies the stored sound setting, records the video size and posts a
 * HistoryCaculate event. On completion the view either moves on to the bean given through
 * setNextTag or notifies the CompletionListener. Orientation changes, passed in through onChanged,
 * switch the controller between portrait and landscape presentation on the view's Handler.
 */
package com.talvotia.android.videolist;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.event.HistoryCaculate;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.android.videolist.media.IjkVideoView;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The MediaPlayer info and buffering callbacks implemented here do nothing. Playback callbacks
 * that act are registered on the IjkVideoView in initViews and in start(url).
 */
public class VideoPlayView extends RelativeLayout implements Serializable, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener, View.OnClickListener
{
    /**
     * tv_title2 and tv_title4long show the current bean's title. They are filled by setPositonBean
     * and cleared when the view returns to portrait.
     */
    public TextView time, all_time, tv_title2, tv_title4long;
    private BaseListBean mVideoBean;
    public String mChannelTitle;
    public String mChannelId;
    public String mPage;
    /**
     * Most playback methods here delegate straight to this view. It is looked up in initViews and
     * can be replaced through setmVideoView.
     */
    private IjkVideoView     mVideoView;
    /**
     * 全屏按钮
     */
    private ImageView        full;
    private ImageView        player_btn;
    private ImageView        play_small;
    private LinearLayout     ll_seak_bottom;
    private View             media_contoller;
    private ImageView        iv_full_back;
    private ImageView        iv_full_back4long;
    /**
     * 分享
     */
    private ImageView        iv_full_share;
    private ImageView        iv_full_share4long;
    private RelativeLayout   rlTopTitle;
    private RelativeLayout   rlTopTitle4long;
    private RelativeLayout   rlLayout;
    private LinearLayout     llSeekbar;
    private RelativeLayout   view_play_error;
    private boolean          isPause;
    /**
     * Created in initViews with the inflated root view and attached to mVideoView. pause, restart,
     * volume and controller visibility are all routed through it.
     */
    private CustomMediaContoller mediaController;
    IMediaPlayer mediaPlayer;
    /**
     * Bound to the thread that constructs the view. doOnConfigurationChanged posts to it, and
     * onDestroy clears it.
     */
    private Handler handler = new Handler();
    private Context          mContext;

    public IjkVideoView getmVideoView()
    {
        return mVideoView;
    }

    public void setmVideoView(IjkVideoView mVideoView)
    {
        this.mVideoView = mVideoView;
    }

    private ProgressBar      progressBar;
    private View             rView;

    private ImageView video_img_bg;

    /**
     * initViews must run before initActions, because initActions uses rlTopTitle, which initViews
     * looks up.
     */
    public VideoPlayView(Context context)
    {
        super(context);
        mContext = context;
        initData();
        initViews();
        initActions();
    }

    public VideoPlayView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        initData();
        initViews();
        initActions();
    }

    private void initData()
    {
    }

    /**
     * Set from the player in the prepared callback, so both stay 0 until the first video has
     * prepared.
     */
    public int VideoHeight;
    public int VideoWidth;

    public int getVideoHeight() {
        return VideoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        VideoHeight = videoHeight;
    }

    public int getVideoWidth() {
        return VideoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        VideoWidth = videoWidth;
    }

    public BaseListBean getmVideoBean() {
        return mVideoBean;
    }

    public void setmVideoBean(BaseListBean mVideoBean) {
        this.mVideoBean = mVideoBean;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public CustomMediaContoller getMediaController() {
        return mediaController;
    }

    public void setMediaController(CustomMediaContoller mediaController) {
        this.mediaController = mediaController;
    }

    /**
     * Read by the completion callback. When the flag is true, mNextVideoBean must be non-null,
     * because its URL and title are read there. The one-argument overload changes only the flag
     * and leaves any earlier next bean in place.
     */
    private boolean mHasNext = false;
    private BaseListBean mNextVideoBean;
    public void setNextTag(boolean hasNext,BaseListBean nextVideoBean){
        mHasNext = hasNext;
        mNextVideoBean = nextVideoBean;
    }
    public void setNextTag(boolean hasNext){
        mHasNext = hasNext;
    }
    /**
     * Uses INVISIBLE rather than GONE, so the bottom seek area and the top title bar still take up
     * their layout space.
     */
    public void setErlouStyle()
    {
        ll_seak_bottom.setVisibility(View.INVISIBLE);
        rlTopTitle.setVisibility(View.INVISIBLE);
    }
    /**
     * Every controller widget is looked up inside media_contoller, so view_video_item must contain
     * that id along with main_video, loading and video_img_bg.
     */
    private void initViews()
    {
        // Because attachToRoot is true, the layout's views become children of this view, which
        // lets the findViewById calls below find them.
        rView = LayoutInflater.from(mContext).inflate(R.layout.view_video_item, this, true);
        media_contoller = findViewById(R.id.media_contoller);
        view_play_error = (RelativeLayout) findViewById(R.id.view_play_error);
        ll_seak_bottom = (LinearLayout) findViewById(R.id.ll_seak_bottom);
        rlLayout = (RelativeLayout) findViewById(com.sheca.caauth.R.id.layout);

        full = (ImageView) media_contoller.findViewById(R.id.full);
        player_btn = (ImageView) media_contoller.findViewById(R.id.player_btn);
        rlTopTitle = (RelativeLayout) media_contoller.findViewById(R.id.rl_top_title);
        rlTopTitle4long = (RelativeLayout) media_contoller.findViewById(R.id.rl_top_title4long);
        iv_full_back = (ImageView) media_contoller.findViewById(R.id.iv_full_back);
        iv_full_back4long = (ImageView) media_contoller.findViewById(R.id.iv_full_back4long);
        iv_full_share = (ImageView) media_contoller.findViewById(R.id.iv_full_share);
        iv_full_share4long = (ImageView) media_contoller.findViewById(R.id.iv_full_share4long);
        video_img_bg = (ImageView) rView.findViewById(R.id.video_img_bg);
        progressBar = (ProgressBar) rView.findViewById(R.id.loading);
        llSeekbar = (LinearLayout) media_contoller.findViewById(R.id.ll_seekbar);
        iv_full_share.setOnClickListener(this);
        iv_full_share4long.setOnClickListener(this);
        iv_full_back4long.setOnClickListener(this);
        iv_full_back.setOnClickListener(this);
        tv_title2 = (TextView) media_contoller.findViewById(R.id.tv_title2);
        tv_title4long = (TextView) media_contoller.findViewById(R.id.tv_title4long);
        mVideoView = (IjkVideoView) findViewById(R.id.main_video);
        mediaController = new CustomMediaContoller(mContext, rView);
        mVideoView.setMediaController(mediaController);

        rlLayout.setOnClickListener(this);
        progressBar.setVisibility(VISIBLE);
        // On completion the cover is shown first. With a next item, the controller position is
        // advanced, the current player is released, the next URL starts, and then setPositonBean
        // loads that bean's titles and cover. For example, with mPosition 3 both the controller
        // and this view move to 4. Without a next item, the play icon is restored and the
        // completion listener is told.
        mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer imp) {
                LogUtils.info("视频827","mVideoView回调||播放完成");
                onCompletionViewRefresh();
                if (mHasNext){
                    mediaController.setPosition(mPosition+1);
                    release();
                    start(UrlTranferUtil.getFinalUrl(mNextVideoBean.getVideoUrl()));
                    setPositonBean(mPosition+1,mNextVideoBean);
                }else{
                    player_btn.setImageResource(R.mipmap.video_play);
                    if (completionListener != null){
                        completionListener.completion(imp);
                    }
                }

            }
        });

        // Logs the two error codes, shows a toast, and returns false so the error is reported as
        // not handled by this listener.
        mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                LogUtils.info("video906","报错:"+i+"||"+i1);
                ZgToast.showZgToast("该视频无法播放");
                return false;
            }
        });
    }

    private void initActions()
    {
        rlTopTitle.setOnClickListener(this);
    }

    /**
     * Setting isDetai makes later portrait switches also hide both top title bars.
     */
    public void initShowView()
    {
        isDetai = true;
        rlTopTitle.setVisibility(View.GONE);
    }

    public boolean isPlay()
    {
        return mVideoView.isPlaying();
    }

    public void pause()
    {
        mediaController.pause();
    }
    public void restart(){
        mediaController.reStart();
    }
    /**
     * Resumes playback only when the player is not playing. While it plays, nothing happens.
     */
    public void pauseVi()
    {
        if(!mVideoView.isPlaying()) {
            mVideoView.start();
        }
    }

    public int getVideoCurrent()
    {
        return mVideoView.getCurrentPosition();
    }

    public String VideoPath;

    public String getVideoPath() {
        return VideoPath;
    }

    public void setVideoPath(String videoPath) {
        VideoPath = videoPath;
    }

    private static String Tag = "startPlay";

    /**
     * Hides the cover and spinner 300 ms after prepare. A new Handler is used rather than the
     * handler field, so onDestroy does not cancel this delayed hide.
     */
    public void onPreparedViewRefresh() {
        LogUtils.info("v播0904","onPreparedViewRefresh");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                video_img_bg.setVisibility(GONE);
                progressBar.setVisibility(GONE);
            }
        },300);
    }

    public void onCompletionViewRefresh() {
        video_img_bg.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    /**
     * A null or empty URL only shows a toast. Otherwise the spinner is shown, the path is stored
     * and the controller is given the current bean. The new URI is set only when nothing is
     * playing. If a video is already playing, the stored path changes but the playing video does
     * not.
     */
    public void start(String url)
    {
        LogUtils.info(Tag,"URL:"+url);
        if (TextUtils.isEmpty(url)){

            ZgToast.showZgToast("该视频无法播放");
        } else {
            progressBar.setVisibility(VISIBLE);
            setVideoPath(url);
            Uri video = Uri.parse(url);
            if (mediaController != null){
                LogUtils.info(Tag,"控制器-->1");
            }
            mediaController.start(mVideoBean);
            if (!mVideoView.isPlaying()) {
                LogUtils.info(Tag,"playing-->0");
                // The listener is replaced on each start, and it reads mVideoBean when prepare
                // fires, not when start is called.
                mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(IMediaPlayer iMediaPlayer) {
                        onPreparedViewRefresh();
                        if (mOnPreparedListener!= null){
                            mOnPreparedListener.Prepared(iMediaPlayer);
                        }
                        // The sound preference is read again on every prepare, so a change to it
                        // takes effect from the next video.
                        if (SpUtils.getBoolean(mContext,"OpenSound")){
                            mediaController.OpenVolume();
                        } else {
                            mediaController.CloseVolume();
                        }
                        setVideoHeight(iMediaPlayer.getVideoHeight());
                        setVideoWidth(iMediaPlayer.getVideoWidth());
                        EventBus.getDefault().post(new HistoryCaculate(mVideoBean));
                    }
                });
                mVideoView.setVideoURI(video);

                LogUtils.info(Tag,"end|setVideoURI");
                if (mVideoBean != null) {
                    LogUtils.info(Tag,"mVideoBean-->有");
                    // A bean whose duration is missing or "00:00" gets an explicit seek to 0
                    // before playback starts.
                    if("00:00".equals(mVideoBean.getDuration()) || TextUtils.isEmpty(mVideoBean.getDuration())){
                        mVideoView.seekTo(0);
                    }
                }
                if (mVideoView != null){
                    LogUtils.info(Tag,"mVideoView-->有");
                    mVideoView.start();
                } else {
                    LogUtils.info(Tag,"mVideoView-->空空");
                }
            } else {
                LogUtils.info("播播","正播着-->啥都不做");
            }
        }
    }

    public String getmChannelId() {
        return mChannelId;
    }

    public void setmChannelId(String mChannelId) {
        this.mChannelId = mChannelId;
    }

    public String getmChannelTitle() {
        return mChannelTitle;
    }

    public void setmChannelTitle(String mChannelTitle) {
        this.mChannelTitle = mChannelTitle;
    }

    public String getmPage() {
        return mPage;
    }

    public void setmPage(String mPage) {
        this.mPage = mPage;
    }

    /**
     * The bean must be non-null, since its title is read at once. The field is set before
     * ReloadVideoBg runs, because ReloadVideoBg reads the video type from the field.
     */
    public void setPositonBean(int position, BaseListBean mVideoBean)
    {
        setmPosition(position);
        this.mVideoBean = mVideoBean;
        tv_title2.setText(mVideoBean.getTitle());
        tv_title4long.setText(this.mVideoBean.getTitle());
        ReloadVideoBg(mVideoBean);
    }
    /**
     * Same as setPositonBean, but the cover is hidden instead of loaded, and the spinner and
     * seekbar visibility stay as they were.
     */
    public void setPositonBean22(int position, BaseListBean mVideoBean)
    {
        setmPosition(position);
        this.mVideoBean = mVideoBean;
        tv_title2.setText(mVideoBean.getTitle());
        tv_title4long.setText(this.mVideoBean.getTitle());
        video_img_bg.setVisibility(GONE);
    }

    private int mPosition;
    public OnClickTitleListener mOnClickTitleListener;
    private OnMyCompletListener mOnMyCompletListener;
    private OnPreparedListener mOnPreparedListener;

    public void setOnClickTitleListener(OnClickTitleListener onClickTitleListener)
    {
        mOnClickTitleListener = onClickTitleListener;
    }

    public void setOnMyCompletListener(OnMyCompletListener onMyCompletListener)
    {
        mOnMyCompletListener = onMyCompletListener;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra)
    {
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent)
    {

    }

    public void start()
    {
        if (mVideoView.isPlaying())
        {
            mVideoView.start();
        }
    }

    public void setContorllerVisiable(){
        mediaController.setVisiable();
    }
    public void seekTo(int position)
    {
        mVideoView.seekTo(position);
    }

    private boolean portrait;
    /**
     * Only ORIENTATION_PORTRAIT counts as portrait. Any other orientation value takes the
     * landscape branch.
     */
    public void onChanged(Configuration newConfig)
    {
        portrait = (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
        doOnConfigurationChanged(portrait);
    }

    /**
     * The UI work is posted to the handler, so it runs on that handler's thread after the current
     * message, and only when mVideoView is non-null.
     */
    public void doOnConfigurationChanged(final boolean portrait)
    {
        if (mVideoView != null)
        {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (portrait)
                    {
                        // Shows the play icon only when the player is not playing and its status
                        // is not 1. Any other combination shows the stop icon. Landscape uses the
                        // same rule.
                        if (!mVideoView.isPlaying() && mVideoView.getCurrentStatue() != 1)
                        {
                            player_btn.setImageResource(R.mipmap.video_play);
                        } else
                        {
                            player_btn.setImageResource(R.mipmap.video_stop);
                        }

                        // Portrait clears both title texts and hides the back and share buttons.
                        // The top bars are hidden only after initShowView has set isDetai.
                        if (tv_title2.getVisibility() == View.VISIBLE)
                        {
                            tv_title2.setVisibility(GONE);
                            tv_title2.setText("");
                        }

                        if (tv_title4long.getVisibility() == View.VISIBLE)
                        {
                            tv_title4long.setVisibility(GONE);
                            tv_title4long.setText("");
                        }

                        full.setImageResource(R.mipmap.video_full);

                        if (rlTopTitle.getVisibility() == View.VISIBLE && isDetai)
                        {

                            rlTopTitle.setVisibility(View.GONE);
                        }
                        if (rlTopTitle4long.getVisibility() == View.VISIBLE && isDetai)
                        {
                            rlTopTitle4long.setVisibility(View.GONE);
                        }

                        if (iv_full_back.getVisibility() == View.VISIBLE) {
                            iv_full_back.setVisibility(View.GONE);
                        }

                        if (iv_full_back4long.getVisibility() == View.VISIBLE) {
                            iv_full_back4long.setVisibility(View.GONE);
                        }

                        if (iv_full_share.getVisibility() == View.VISIBLE) {
                            iv_full_share.setVisibility(View.GONE);
                        }

                        if (iv_full_share4long.getVisibility() == View.VISIBLE) {
                            iv_full_share4long.setVisibility(View.GONE);
                        }
                    } else
                    {
                        if (!mVideoView.isPlaying() && mVideoView.getCurrentStatue() != 1)
                        {
                            player_btn.setImageResource(R.mipmap.video_play);
                        } else
                        {
                            player_btn.setImageResource(R.mipmap.video_stop);
                        }
                        full.setImageResource(R.mipmap.full_quit);
                        // Landscape refills the titles from mVideoBean, so a bean must already be
                        // set. It shows the back buttons and both top bars, but it does not make
                        // the share buttons visible again.
                        if (tv_title2.getVisibility() == GONE)
                        {
                            tv_title2.setVisibility(VISIBLE);
                            tv_title2.setText(mVideoBean.getTitle());
                        }

                        if (tv_title4long.getVisibility() == GONE)
                        {
                            tv_title4long.setVisibility(VISIBLE);
                            tv_title4long.setText(mVideoBean.getTitle());
                        }

                        if (iv_full_back.getVisibility() == GONE) {
                            iv_full_back.setVisibility(View.VISIBLE);
                        }

                        if (iv_full_back4long.getVisibility() == GONE) {
                            iv_full_back4long.setVisibility(View.VISIBLE);
                        }

                        if (rlTopTitle.getVisibility() == View.GONE)
                        {
                            rlTopTitle.setVisibility(View.VISIBLE);
                        }

                        if (rlTopTitle4long.getVisibility() == View.GONE)
                        {
                            rlTopTitle4long.setVisibility(View.VISIBLE);
                        }

                        Resources r = ((Activity) mContext).getResources();
                        int height = r.getDisplayMetrics().heightPixels;
                        int width = r.getDisplayMetrics().widthPixels;
                    }
                }
            });
        }
    }

    /**
     * stopPlayback runs only while the player is playing. Pending controller messages are removed
     * and the cover is shown in every case.
     */
    public void stop()
    {
        if (mVideoView.isPlaying())
        {

            mVideoView.stopPlayback();
        }

        if (mediaController != null){
            mediaController.removeMessage();
        }
        video_img_bg.setVisibility(VISIBLE);
    }

    /**
     * Only drops runnables queued on the handler, such as pending orientation updates. The player
     * itself is not released here.
     */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    private boolean isDetai = false;


    /**
     * When the bean has at least one image URL, the first one is loaded into the visible cover as
     * a 300x300 bitmap with 10 px rounded corners and full disk caching. Otherwise the cover is
     * hidden, but the placeholder is still loaded into it. Loads use the application context, so
     * they follow the application lifecycle rather than the activity's.
     */
    public void ReloadVideoBg(BaseListBean mVideoBean) {

        if (mVideoBean != null
                && mVideoBean.getImgUrl() != null
                && mVideoBean.getImgUrl().size() > 0) {
            video_img_bg.setVisibility(View.VISIBLE);
            RequestOptions requestOptions = RequestOptions
                    .bitmapTransform(new RoundedCorners(10))
                    .override(300, 300);
            Glide.with(App.appContext)
                    .asBitmap()
                    .load(UrlTranferUtil.getImageUrl(mVideoBean.getImgUrl().get(0)))
                    .apply(requestOptions)
                    .placeholder(R.mipmap.big_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.big_placeholder)
                    .into(video_img_bg);
        }else {
            video_img_bg.setVisibility(View.GONE);
            RequestOptions requestOptions = RequestOptions
                    .bitmapTransform(new RoundedCorners(10))
                    .override(300, 300);
            Glide.with(App.appContext)
                    .load(R.mipmap.big_placeholder)
                    .apply(requestOptions)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(video_img_bg);

        }

        // The spinner is always shown after a reload. The seekbar is hidden for video type 2. Note
        // that the type comes from the mVideoBean field, not from the parameter.
        progressBar.setVisibility(View.VISIBLE);
        if (this.mVideoBean.getVideoType() == 2)
        {
            llSeekbar.setVisibility(View.GONE);
        } else
        {
            llSeekbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS when enabled and clears both otherwise. It
     * does nothing unless the context is an Activity.
     */
    private void setFullScreen(boolean enabled)
    {
        if (mContext != null && mContext instanceof Activity)
        {
            WindowManager.LayoutParams attrs = ((Activity) mContext).getWindow().getAttributes();
            if (enabled)
            {
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                ((Activity) mContext).getWindow().setAttributes(attrs);
                ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else
            {
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ((Activity) mContext).getWindow().setAttributes(attrs);
                ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }

    public void setShowContoller(boolean tag) {
        mediaController.setShowContoller(tag);
    }

    public long getPalyPostion()
    {
        return mVideoView.getCurrentPosition();
    }

    //销毁
    public void release()
    {
        // Tears down the player and shows the cover again, so the item looks idle until the next
        // start(url).
        mVideoView.release(true);
        video_img_bg.setVisibility(VISIBLE);
    }

    /**
     * Returns the player's raw status code, the same value the icon rule in
     * doOnConfigurationChanged compares with 1.
     */
    public int VideoStatus() {
        return mVideoView.getCurrentStatue();
    }

    public interface OnClickTitleListener
    {
        public void onClickTitle();
    }

    public interface OnMyCompletListener
    {
        public void OnComplet(IMediaPlayer imp);
    }

    /**
     * Called only when a video finishes and no next item was set through setNextTag.
     */
    public interface CompletionListener{
        public void completion(IMediaPlayer imp);
    }
    /**
     * Called from the prepared callback after the cover hide has been scheduled and before volume
     * and size are applied.
     */
    public interface OnPreparedListener
    {
        public void Prepared(IMediaPlayer imp);
    }

    private CompletionListener completionListener;
    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setOnPreparedListener(OnPreparedListener listener)
    {
        mOnPreparedListener = listener;
    }

    /**
     * Both back buttons toggle full screen through the controller, and iv_full_share pauses.
     * iv_full_share4long, rlTopTitle and rlLayout are registered for clicks but match no case
     * here.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            //返回
            case R.id.iv_full_back:
            case R.id.iv_full_back4long:
                mediaController.clickFull();
                break;
            //分享
            case R.id.iv_full_share:
                mediaController.pause();
                break;
        }

    }
}
