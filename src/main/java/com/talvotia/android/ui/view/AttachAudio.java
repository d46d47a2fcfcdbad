/*
 * A collapsible floating audio bar that the user can drag up and down inside its parent, and that
 * drives the shared radio player through RadioPlayerUtil, App and AudioPlayHelper. Tapping the
 * toggle expands the bar to show the title, a language switch, play/pause and, for attach type 1,
 * previous and next buttons; tapping it again while open stops playback. Each button click cancels
 * a five-second Timer and then starts it again, and a touch-down or move cancels it until release
 * starts it again. When the timer fires, it hands a message to an AudioHandler, which collapses
 * the bar to a narrow tab. Titles come from the player's single detail item when the channel type
 * is "99878", and otherwise from the playlist.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.eastday.android.R;

import com.talvotia.android.app.App;
import com.talvotia.android.bean.DetailAudioKv;
import com.talvotia.android.event.AudioKvListPlayEvent;
import com.talvotia.android.radio.RadioPlayerUtil;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.AudioPlayHelper;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.SizeUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class AttachAudio extends LinearLayout {
    private RelativeLayout audio_close;
    private RelativeLayout audio_outside;
    private ImageView icon_close;
    private ImageView audio_hypt;
    private ImageView audio_right;
    private ImageView audio_left;
    private ImageView news_audio_play;
    private RelativeLayout audio_tips;
    private MarqueeView tv_audio_text;

    private final String TAG = "AttachButton";
    /**
     * True once the current gesture has moved at least 10 px from its last point. It is reset only
     * on ACTION_DOWN, so a gesture that becomes a drag stays a drag until the finger lifts.
     */
    private boolean isDrug = false;
    /**
     * Parent width, parent height and the parent's window top, captured on each ACTION_DOWN.
     * ACTION_MOVE uses them as the bounds for clamping.
     */
    private int mRootMeasuredWidth = 0;
    private int mRootMeasuredHeight = 0;
    private int mRootTopY = 0;
    /**
     * Raw screen coordinates of the previous touch point. Each ACTION_MOVE takes its offset from
     * these, then overwrites them.
     */
    private float mLastRawX;
    private float mLastRawY;
    private boolean customIsAttach = false;
    private boolean customIsDrag = true;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int Type = 1;

    public boolean isHaschangelanguage() {
        return haschangelanguage;
    }

    public void setHaschangelanguage(boolean haschangelanguage) {
        this.haschangelanguage = haschangelanguage;
    }

    private boolean haschangelanguage= false;
    public boolean isCustomIsDrag() {
        return customIsDrag;
    }

    public void setCustomIsDrag(boolean customIsDrag) {
        this.customIsDrag = customIsDrag;
    }
    public boolean isPlaying = true;
    public Context context;
    /**
     * Tracks whether the bar is expanded. The toggle's click handler reads it to choose between
     * open() and stopAndClose(); only open() sets it to true and only close() sets it to false.
     */
    private boolean isOpen = false;
    private int languageType=1;
    public int getLanguageType() {
        return languageType;
    }

    public void setLanguageType(int languageType) {
        this.languageType = languageType;
    }

    /**
     * Mirrors the button's last action: 1 after playAndPause starts playback, 2 after it pauses.
     */
    private int playState=0;
    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    /*停留时长*/
    private Timer timer;
    /**
     * The Timer and its task are replaced on every StartTimerScroll. Once cancelled, a
     * java.util.Timer or TimerTask cannot be scheduled again.
     */
    private TimerOutTask timeoutTask;
    /**
     * Message code that the task sends and AudioHandler checks. Other message codes are ignored.
     */
    private final int TIMECOUNT = 32348;
    private final int TIMEOUT_MILLS = 5 * 1000;//默认5s


    /**
     * 完全自定义时用到的构造方法
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public AttachAudio(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this constructor reads the styled attributes; the other two keep the field
        // defaults, which are also true.
        initAttrs(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_audio, this);
        initView();
    }

    public AttachAudio(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_audio, this);
        initView();
    }

    public AttachAudio(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_audio, this);
        initView();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Reads index 0 into customIsAttach and index 1 into customIsDrag, both defaulting to
        // true. The TypedArray is recycled because it comes from a shared pool.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AttachButton);
        customIsAttach = ta.getBoolean(0, true);
        customIsDrag = ta.getBoolean(1, true);
        ta.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children still receive the event. Returning true in every case tells the parent that
        // this view consumed it, so the rest of the gesture keeps arriving here.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (customIsDrag) {
            //获取相对屏幕的坐标，即以屏幕左上角为原点
            float x = event.getRawX();
            float y = event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    LogUtils.info("自定义v", "-按下-");
                    LogUtils.info("自定义v", "-Xx--->" + (int) event.getRawX());
                    isDrug = false;
                    mLastRawX = x;
                    mLastRawY = y;
                    // The parent's size and window position are taken fresh on each press, so a
                    // resized or moved parent is picked up on the next touch.
                    ViewGroup parent = (ViewGroup) this.getParent();
                    if (parent != null) {
                        int[] p = new int[2];
                        parent.getLocationInWindow(p);
                        mRootMeasuredHeight = parent.getMeasuredHeight();
                        mRootMeasuredWidth = parent.getMeasuredWidth();
                        mRootTopY = p[1];
                    }
                    /*停止自动收起*/
                    EndTimerScroll();
                    break;
                case MotionEvent.ACTION_MOVE:
                    LogUtils.info("自定义v", "-滑动-");
                    float newX = event.getRawX();
                    // A point outside the captured bounds only stops the timer. It leaves the last
                    // coordinates unchanged, so the next valid move measures its offset from the
                    // last point that was accepted.
                    if (newX < 0 || newX > mRootMeasuredWidth || y < mRootTopY || y > mRootTopY + mRootMeasuredHeight) {
                        EndTimerScroll();
                        break;
                    }
                    float offsetX = x - mLastRawX;
                    float offsetY = y - mLastRawY;
                    // Tells a tap from a drag by the straight-line distance. For example, offsets
                    // of 6 and 8 give a distance of 10, which is not below 10, so the gesture
                    // becomes a drag.
                    if (!isDrug) {
                        double dis = Math.sqrt(offsetX * offsetX + offsetY * offsetY);
                        if (dis < 10.0d) {
                            isDrug = false;
                            LogUtils.info("自定义v", "-点击-");
                        } else {
                            isDrug = true;
                            LogUtils.info("自定义v", "-滑动-");
                        }

                    }
                    // The new position is clamped to the parent's area. For example, with a parent
                    // height of 1000, a bar height of 200, a current Y of 750 and an offsetY of
                    // 100, finalY is 850, which is clamped to 800. Only Y is applied; finalX is
                    // computed and clamped but never set.
                    float finalX = getX() + offsetX;//  假设位移事物的最终X坐标
                    float finalY = getY() + offsetY;//  假设位移事物的最终Y坐标
                    float finalRightX = mRootMeasuredWidth - getWidth();//  事物能X轴运行的最右边位置
                    float finalBottomY = mRootMeasuredHeight - getHeight();//  事物能Y轴运行的最底下位置
                    finalX = finalX < 0 ? 0 : finalX;
                    finalX = finalX > finalRightX ? finalRightX : finalX;
                    finalY = finalY < 0 ? 0 : finalY;
                    finalY = finalY > finalBottomY ? finalBottomY : finalY;
                    // 只在竖直方向移动
                    setY(finalY);
                    mLastRawX = x;
                    mLastRawY = y;
                    EndTimerScroll();
                    break;
                case MotionEvent.ACTION_UP:
                    LogUtils.info("自定义v", "-放开-");
                    LogUtils.info("自定义v", "-mLastRawX-->" + mLastRawX);
                    /*启动定时收起*/
                    StartTimerScroll();
                    break;
            }
        }
        // A tap goes to the default View handling so that click listeners can fire. A drag returns
        // true and consumes the event, so no click follows it.
        if (!isDrug) {
            return super.onTouchEvent(event);
        }
        return isDrug;
    }

    public void initView() {
        audio_close = (RelativeLayout)findViewById(R.id.audio_close);
        audio_outside = (RelativeLayout)findViewById(R.id.audio_outside);
        audio_hypt = (ImageView)findViewById(R.id.audio_hypt);
        audio_right = (ImageView)findViewById(R.id.audio_right);
        audio_left = (ImageView)findViewById(R.id.audio_left);
        icon_close = (ImageView) findViewById(R.id.icon_close);
        tv_audio_text = (MarqueeView)findViewById(R.id.tv_audio_text);
        news_audio_play = (ImageView)findViewById(R.id.news_audio_play);
        audio_tips = (RelativeLayout) findViewById(R.id.audio_tips);
        // Each button follows the same pattern: stop the countdown, act, then restart it, so any
        // tap gives a fresh five seconds before the bar collapses.
        audio_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                /*点击之后停止收起*/
                EndTimerScroll();
                if (!isOpen) {
                    // The expanded layout depends on the app-wide attach type, not on this view's
                    // Type field.
                    open(App.getInstance().getAttachType());
                } else {
                    // stopAndClose does not reset isOpen. The bar stays in its open state until
                    // the restarted timer collapses it, so another tap before then calls
                    // stopAndClose again.
                    stopAndClose();
                }
                /*点击完之后继续收起*/
                StartTimerScroll();
            }
        });
        audio_hypt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                /*点击之后停止收起*/
                EndTimerScroll();
                switchLanguages();
                /*点击完之后继续收起*/
                StartTimerScroll();
            }
        });
        audio_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                /*点击之后停止收起*/
                EndTimerScroll();
                nextAudio();
                /*点击完之后继续收起*/
                StartTimerScroll();
            }
        });
        audio_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                /*点击之后停止收起*/
                EndTimerScroll();
                previousAudio();
                /*点击完之后继续收起*/
                StartTimerScroll();
            }
        });
        news_audio_play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                /*点击之后停止收起*/
                EndTimerScroll();
                playAndPause();
                /*点击完之后继续收起*/
                StartTimerScroll();
            }
        });

        //是否显示广播
        App.getInstance().setAttachShow(true);
    }

    private void open(int type) {
        LogUtils.info("AttachAudio","Open");
        LogUtils.info("AttachAudio", "getType --> " + type);
        // Type 1 widens the bar to 315 dp and shows the previous and next arrows. Any other type
        // uses 300 dp and hides them.
        if (type == 1) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) audio_outside.getLayoutParams();
            params.width = (int) SizeUtils.dp2px2(context, 315);
            params.leftMargin = (int) SizeUtils.dp2px2(context, 10);
            audio_outside.setLayoutParams(params);
            audio_outside.setBackground(context.getResources().getDrawable(R.drawable.yuanjiao_all_bg_audio));
            tv_audio_text.setVisibility(VISIBLE);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) audio_outside.getLayoutParams();
            params.width = (int) SizeUtils.dp2px2(context, 300);
            params.leftMargin = (int) SizeUtils.dp2px2(context, 10);
            audio_outside.setLayoutParams(params);
            audio_outside.setBackground(context.getResources().getDrawable(R.drawable.yuanjiao_all_bg_audio));
            tv_audio_text.setVisibility(VISIBLE);
        }
        icon_close.setImageDrawable(context.getResources().getDrawable(R.mipmap.audio_close));
        audio_hypt.setVisibility(VISIBLE);

        if (type == 1) {
            audio_right.setVisibility(VISIBLE);
            audio_left.setVisibility(VISIBLE);
        }else{
            audio_right.setVisibility(GONE);
            audio_left.setVisibility(GONE);
        }
        news_audio_play.setVisibility(VISIBLE);
        isOpen = true;

        //设置提示是否展示
        initTips();
        /*启动定时收起*/
        StartTimerScroll();
    }

    private void initTips(){
        // The tip is hidden only when the cached key "Haschangelanguage" holds exactly "1". A
        // missing, empty or other value shows it.
        String s = ACache.get(context).getAsString("Haschangelanguage");
        // The right margin follows this view's own Type field (76 dp for 1, 95 dp otherwise), not
        // the attach type that open() was given.
        if (getType()==1){
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) audio_tips.getLayoutParams();
            params1.rightMargin = (int) SizeUtils.dp2px2(context, 76);
            audio_tips.setLayoutParams(params1);
        }
        else
        {
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) audio_tips.getLayoutParams();
            params1.rightMargin = (int) SizeUtils.dp2px2(context, 95);
            audio_tips.setLayoutParams(params1);
        }
        if (TextUtils.isEmpty(s)||!s.equals("1"))
        {
            audio_tips.setVisibility(View.VISIBLE);
        }
        else
        {
            audio_tips.setVisibility(View.GONE);
        }
    }

    private void close() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) audio_outside.getLayoutParams();
        // Shrinks the bar to a 25 dp tab with no left margin and hides everything except the
        // toggle and play buttons.
        params.width = (int) SizeUtils.dp2px2(context, 25);
        params.leftMargin = (int) SizeUtils.dp2px2(context, 0);
        audio_outside.setLayoutParams(params);
        audio_outside.setBackground(context.getResources().getDrawable(R.drawable.yuanjiao_half_bg_audio_right));
        icon_close.setImageDrawable(context.getResources().getDrawable(R.mipmap.audio_open));
        audio_hypt.setVisibility(GONE);
        audio_right.setVisibility(GONE);
        audio_left.setVisibility(GONE);
        tv_audio_text.setVisibility(GONE);
        audio_tips.setVisibility(GONE);
        isOpen = false;
        /*停止收起*/
        EndTimerScroll();
    }

    /**
     * 切换 沪语、普通话
     */
    private void switchLanguages() {
        // Language 1 switches to 2 and any other value switches to 1. The switch happens only when
        // the current item has a URL for the target language; otherwise a short toast is shown and
        // nothing else changes.
        if (RadioPlayerUtil.getMediaPlayer().getLanguage() == 1) {
            LogUtils.info("音Au0208","普通话时 切换成 沪语");
            // For the "99878" channel, the language is checked on the player's detail item and
            // that single item is replayed. Other channels check the player's current list item
            // and replay it at the player's own index.
            if (RadioPlayerUtil.getMediaPlayer().getChannelType().equals("99878")){
                LogUtils.info("音Au0208","-单播-");
                if (!TextUtils.isEmpty(RadioPlayerUtil.getMediaPlayer().getDetailAudioKv().getHyUrl())) {
                    audio_hypt.setImageDrawable(context.getResources().getDrawable(R.mipmap.audio_hy_new));
                    languageType = 2;
                    // The language is stored on the player before the replay call so that the
                    // replay uses the new language.
                    RadioPlayerUtil.getMediaPlayer().setLanguage(languageType);
                    LogUtils.info("音Au0208","-单播-" + RadioPlayerUtil.getMediaPlayer().getDetailAudioKv().getNewsTitle());
                    RadioPlayerUtil.getMediaPlayer().listplayDetailAudio(App.appContext, RadioPlayerUtil.getMediaPlayer().getDetailAudioKv(),
                            0, "99878");
                    // Both refreshes run: refresh takes the title from AudioPlayHelper's list
                    // index and refresh2 from the player's current item. The latter overwrites the
                    // former when it is non-empty.
                    refresh();
                    refresh2();
                }else {
                    Toast.makeText(context,"该新闻暂无沪语播报", Toast.LENGTH_SHORT).show();
                }
            }else {
                LogUtils.info("音Au0208","-列表播-");
                if (!TextUtils.isEmpty(RadioPlayerUtil.getMediaPlayer().getCurrentAudioKv().getHyUrl())) {
                    audio_hypt.setImageDrawable(context.getResources().getDrawable(R.mipmap.audio_hy_new));
                    languageType = 2;
                    RadioPlayerUtil.getMediaPlayer().setLanguage(languageType);
                    RadioPlayerUtil.getMediaPlayer().listplayAudioKv(App.appContext, RadioPlayerUtil.getMediaPlayer().getINDEX(),
                            0, RadioPlayerUtil.getMediaPlayer().getChannelType());
                    refresh();
                    refresh2();
                }else {
                    Toast.makeText(context,"该新闻暂无沪语播报", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            LogUtils.info("音Au0208","沪语时 切换成 普通话");
            if (RadioPlayerUtil.getMediaPlayer().getChannelType().equals("99878")){
                LogUtils.info("音Au0208","-单播-");
                if (!TextUtils.isEmpty(RadioPlayerUtil.getMediaPlayer().getDetailAudioKv().getPthUrl())) {
                    audio_hypt.setImageDrawable(context.getResources().getDrawable(R.mipmap.audio_pt_new));
                    languageType = 1;
                    RadioPlayerUtil.getMediaPlayer().setLanguage(languageType);
                    LogUtils.info("音Au0208","-单播-" + RadioPlayerUtil.getMediaPlayer().getDetailAudioKv().getNewsTitle());
                    RadioPlayerUtil.getMediaPlayer().listplayDetailAudio(App.appContext, RadioPlayerUtil.getMediaPlayer().getDetailAudioKv(),
                            0, "99878");
                    refresh();
                    refresh2();
                }else {
                    Toast.makeText(context,"该新闻暂无普通话播报", Toast.LENGTH_SHORT).show();
                }
            }else {
                LogUtils.info("音Au0208","-列表播-");
                if (!TextUtils.isEmpty(RadioPlayerUtil.getMediaPlayer().getCurrentAudioKv().getPthUrl())) {
                    audio_hypt.setImageDrawable(context.getResources().getDrawable(R.mipmap.audio_pt_new));
                    languageType = 1;
                    RadioPlayerUtil.getMediaPlayer().setLanguage(languageType);
                    RadioPlayerUtil.getMediaPlayer().listplayAudioKv(App.appContext, RadioPlayerUtil.getMediaPlayer().getINDEX(),
                            0, RadioPlayerUtil.getMediaPlayer().getChannelType());
                    refresh();
                    refresh2();
                }else {
                    Toast.makeText(context,"该新闻暂无普通话播报", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // The key is written after every attempt, including ones that only showed a toast, so the
        // language tip stays hidden from then on.
        ACache.get(context).put("Haschangelanguage","1");
        initTips();
    }

    /**
     * 点击下一个
     */
    private void nextAudio() {
        LogUtils.info("AttachButton","-nextAudio-");
        next();
    }

    /**
     * 点击上一个
     */
    private void previousAudio() {
       LogUtils.info("AttachButton","-previousAudio-");
       previous();
    }

    /**
     * 暂停和播放
     */
    private void playAndPause() {
        //停止-->开始
        if (App.getInstance().getIsRadioPlaying() == 0) {
            news_audio_play.setImageDrawable(context.getResources().getDrawable(R.mipmap.audio_pause_new));
            playState = 1;
            isPlaying = true;
            App.getInstance().setAttachPlaying(isPlaying);
            App.getInstance().setIsRadioPlaying(1);
            RadioPlayerUtil.getMediaPlayer().start();
            LogUtils.info("音Au0208","//停止->开始");
        }else if (App.getInstance().getIsRadioPlaying() == 2) {
            //暂停-->开始
            news_audio_play.setImageDrawable(context.getResources().getDrawable(R.mipmap.audio_pause_new));
            playState = 1;
            isPlaying = true;
            App.getInstance().setAttachPlaying(isPlaying);
            App.getInstance().setIsRadioPlaying(1);
            RadioPlayerUtil.getMediaPlayer().start();
            LogUtils.info("音Au0208","//暂停->开始");
        }else {
            //播放-->要停
            news_audio_play.setImageDrawable(context.getResources().getDrawable(R.mipmap.audio_play_new));
            playState = 2;
            LogUtils.info("音Au0208","//正播着-->要停");
            //关闭播放
            isPlaying = false;
            App.getInstance().setAttachPlaying(isPlaying);
            App.getInstance().setIsRadioPlaying(2);
            RadioPlayerUtil.getMediaPlayer().pause();
        }
    }


    /**
     * 开启定时收起
     */
    private void initTimerScroll() {
        // Only builds the pair; StartTimerScroll does the scheduling.
        timer = new Timer();
        timeoutTask = new TimerOutTask();
    }

    /**
     * Safe to call before any timer exists, because both fields start as null and are checked.
     */
    private void EndTimerScroll(){
        if (timer != null){
            timer.cancel();
        }
        if (timeoutTask!=null){
            timeoutTask.cancel();
        }
    }

    private void StartTimerScroll(){
        // Cancels first so that at most one countdown is pending; the new timer then fires once
        // after TIMEOUT_MILLS.
        EndTimerScroll();
        initTimerScroll();
        if (timer!=null){
            if (timeoutTask!=null) {
                timer.schedule(timeoutTask, TIMEOUT_MILLS);
            }
        }
    }

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds the view. This lets close() run on that thread even though the Timer fires on
     * its own background thread.
     */
    private AudioHandler hd = new AudioHandler();

    /** 定时执行的任务线程，源自TimerTask */
    class TimerOutTask extends TimerTask {
        /**
         * Runs on the Timer's background thread. It does not touch views; it only posts TIMECOUNT
         * to hd, and any exception from sending is swallowed.
         */
        @Override
        public void run() {
            try {
                Message message = new Message();
                message.what = TIMECOUNT;
                hd.sendMessage(message);
            } catch (Exception e) {
            }
        }
    }

    /** 时间累积结束后执行的事件 */
    class AudioHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TIMECOUNT) {
                //执行事件
               countClose();
            }
        }
    }

    /**
     * 收起广播
     */
    private void countClose(){
        // Reached only through AudioHandler after the countdown ends; it collapses the bar the
        // same way a manual close does.
        LogUtils.info("AttachButton","收起广播-->收到");
        close();
    }


    public void previous() {//上一篇
        // The "99878" channel has no list to step through, so it always reports that there is no
        // previous item.
        if (!RadioPlayerUtil.getMediaPlayer().getChannelType().equals("99878")){
            // The target is the current item's own audio index minus one. For example, a current
            // index of 0 gives -1, so the toast is shown and nothing is played.
            int MGoToPreIndex = RadioPlayerUtil.getMediaPlayer().getCurrentAudioKv().getAudioIndex()-1;
            if (MGoToPreIndex >= 0){
                // Posts an event carrying the index being left, then moves AudioPlayHelper's index
                // before replaying, so that refresh() reads the new title from the list.
                EventBus.getDefault().post(new AudioKvListPlayEvent
                        ("MEDIA_previous_Completion",RadioPlayerUtil.getMediaPlayer().getCurrentAudioKv().getAudioIndex(), -1, AudioPlayHelper.getInstance().getChannelType()));
                AudioPlayHelper.getInstance().setAudioIndex(MGoToPreIndex);
                RadioPlayerUtil.getMediaPlayer().listplayAudioKv(context, MGoToPreIndex, 0, AudioPlayHelper.getInstance().getChannelType());
                refresh();
            }else {
                GlobalToast.show(context,"没有上一条");
            }
        }else {
            GlobalToast.show(context,"没有上一条");
        }
    }

    public void next() {//下一篇
        if (!RadioPlayerUtil.getMediaPlayer().getChannelType().equals("99878")){
            // The bound is AudioPlayHelper's list size. For example, with 5 items and a current
            // index of 4, the target is 5, which is not below the size, so the "no next item"
            // toast is shown.
            int MGoToNextIndex = RadioPlayerUtil.getMediaPlayer().getCurrentAudioKv().getAudioIndex()+1;
            LogUtils.info("lasal","下一条2:"+MGoToNextIndex);
            if (MGoToNextIndex >= AudioPlayHelper.getInstance().getAudioKvList().size()){
                GlobalToast.show(context,"没有下一条");
            }else {
                LogUtils.info("lasal","下下下:");
                // Same order as previous(): notify with the old index, update the helper index,
                // play the new item, then repaint.
                EventBus.getDefault().post(new AudioKvListPlayEvent
                        ("MEDIA_NEXT_Completion",RadioPlayerUtil.getMediaPlayer().getCurrentAudioKv().getAudioIndex(), -1, AudioPlayHelper.getInstance().getChannelType()));
                AudioPlayHelper.getInstance().setAudioIndex(MGoToNextIndex);
                RadioPlayerUtil.getMediaPlayer().listplayAudioKv(context, MGoToNextIndex, 0, AudioPlayHelper.getInstance().getChannelType());
                refresh();
            }
        }else {
            LogUtils.info("lasal","单");
            GlobalToast.show(context,"没有下一条");
        }
    }

    public void init() {
        LogUtils.info("新加","Audio:"+AudioPlayHelper.getInstance().getAudioIndex());
        String title = "";
        // The title comes from the player's detail item for the "99878" channel. Otherwise it is
        // taken from AudioPlayHelper's list at its stored index, and only when the list is
        // non-null and non-empty.
        if (RadioPlayerUtil.getMediaPlayer().getChannelType().equals("99878")){
            title = RadioPlayerUtil.getMediaPlayer().getDetailAudioKv().getNewsTitle();
        }else {
            if (AudioPlayHelper.getInstance().getAudioKvList() != null && AudioPlayHelper.getInstance().getAudioKvList().size() > 0){
                LogUtils.info("新加","AudioIndex:"+AudioPlayHelper.getInstance().getAudioIndex());
                LogUtils.info("新加","RadioIndex:"+RadioPlayerUtil.getMediaPlayer().getINDEX());
                title = AudioPlayHelper.getInstance().getAudioKvList().get(AudioPlayHelper.getInstance().getAudioIndex()).getNewsTitle();
            }
        }

        // An empty title leaves the previous marquee text in place instead of blanking it.
        if (!TextUtils.isEmpty(title)){
            tv_audio_text.setText(title);
        }
        // The language icon is set from the player's current language, then refresh() sets the
        // title again and the play icon.
        if (RadioPlayerUtil.getMediaPlayer().getLanguage() == 1){
            audio_hypt.setImageDrawable(context.getResources().getDrawable(R.mipmap.audio_pt_new));
        }else {
            audio_hypt.setImageDrawable(context.getResources().getDrawable(R.mipmap.audio_hy_new));
        }
        refresh();
    }

    /**
     * Sets the title the same way as init(). It then shows the pause icon only when the App play
     * state is exactly 1, and the play icon for any other state.
     */
    public void refresh() {
        String title = "";
        if (RadioPlayerUtil.getMediaPlayer().getChannelType().equals("99878")){
            title = RadioPlayerUtil.getMediaPlayer().getDetailAudioKv().getNewsTitle();
        }else {
            if (AudioPlayHelper.getInstance().getAudioKvList() != null && AudioPlayHelper.getInstance().getAudioKvList().size() > 0){
                title = AudioPlayHelper.getInstance().getAudioKvList().get(AudioPlayHelper.getInstance().getAudioIndex()).getNewsTitle();
            }
        }

        if (!TextUtils.isEmpty(title)){
            tv_audio_text.setText(title);
        }
        LogUtils.info("音Au0208","App播放状态//-->"+App.getInstance().getIsRadioPlaying());
        if (App.getInstance().getIsRadioPlaying() == 1) {
            news_audio_play.setImageDrawable(context.getResources().getDrawable(R.mipmap.audio_pause_new));
        }else {
            news_audio_play.setImageDrawable(context.getResources().getDrawable(R.mipmap.audio_play_new));
        }
    }

    /**
     * Differs from refresh() only in where a list title comes from: the player's current item,
     * skipped when that item is null or has an empty title.
     */
    public void refresh2() {
        String title = "";
        if (RadioPlayerUtil.getMediaPlayer().getChannelType().equals("99878")){
            title = RadioPlayerUtil.getMediaPlayer().getDetailAudioKv().getNewsTitle();
        }else {
            if (RadioPlayerUtil.getMediaPlayer().getCurrentAudioKv() != null && !TextUtils.isEmpty(RadioPlayerUtil.getMediaPlayer().getCurrentAudioKv().getNewsTitle())){
                title = RadioPlayerUtil.getMediaPlayer().getCurrentAudioKv().getNewsTitle();
            }
        }

        if (!TextUtils.isEmpty(title)){
            tv_audio_text.setText(title);
        }

        if (App.getInstance().getIsRadioPlaying() == 1) {
            news_audio_play.setImageDrawable(context.getResources().getDrawable(R.mipmap.audio_pause_new));
        }else {
            news_audio_play.setImageDrawable(context.getResources().getDrawable(R.mipmap.audio_play_new));
        }
    }

    public void playing(int index, Boolean isPlaying) {
    }


    /**
     * The view state is refreshed and the App flags are cleared before both player stop calls. The
     * bar itself stays expanded and isOpen is left unchanged.
     */
    public void stopAndClose() {
        audio_tips.setVisibility(View.GONE);
        init();
        App.getInstance().setAttachShow(false);
        App.getInstance().setAttachPlaying(false);
        RadioPlayerUtil.getMediaPlayer().stop();
        RadioPlayerUtil.getMediaPlayer().dtstop();
    }
}
