/*
 * Runs a full-screen player for a list of news audio items. It reads the list, the tag choices and
 * the last playback state from the App singleton and ACache, lets the user pick a tag group on a
 * scroll picker, and drives the shared RadioPlayerUtil player with play/pause, previous/next,
 * swipe-to-seek, speed and a sleep timer. initView runs its init steps in a fixed order, because
 * later steps read fields and views that earlier ones set. The player reports back over EventBus
 * (LanguagePlayEvent for list playback, MediaEventMsg2 for a single item); those handlers update
 * text, icons and cache, and start a per-second Timer whose ticks reach TimeHandler on the main
 * thread to advance the elapsed-seconds field time. Choosing a picker entry fetches a new list
 * over HTTP, and the result flows through GetFlashHandler into initTodo and AutoPlay, while
 * XuanFuBtnEvent, RadioChangeEvent and RadioRefreshEvent tell other screens what changed.
 */
package com.talvotia.android.ui.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.eastday.android.R;

import com.talvotia.android.app.App;
import com.talvotia.android.bean.CurrentPlayBean;
import com.talvotia.android.bean.HaoWaiListBean;
import com.talvotia.android.bean.HotWord;
import com.talvotia.android.bean.SavePlayBean;
import com.talvotia.android.bean.SelectBean;
import com.talvotia.android.bean.SingleRadioBean;
import com.talvotia.android.bean.TagBean;
import com.talvotia.android.event.AttachButtonEvent;
import com.talvotia.android.event.GiveRadioEvent;
import com.talvotia.android.event.LanguagePlayEvent;
import com.talvotia.android.event.MediaEventMsg2;
import com.talvotia.android.event.MessageEvent;
import com.talvotia.android.event.RadioAskgiveEvent;
import com.talvotia.android.event.RadioChangeEvent;
import com.talvotia.android.event.RadioRefreshEvent;
import com.talvotia.android.event.RadioRefreshEvent2;
import com.talvotia.android.event.SingleRadioEvent;
import com.talvotia.android.event.XuanFuBtnEvent;
import com.talvotia.android.frame.BaseOldActivity;
import com.talvotia.android.radio.RadioPlayerUtil;
import com.talvotia.android.ui.view.AudioListPop;
import com.talvotia.android.ui.view.GlobalToast;
import com.talvotia.android.ui.view.LooperLayoutManager;
import com.talvotia.android.ui.view.MarqueeTextView;
import com.talvotia.android.ui.view.MorePop;
import com.talvotia.android.ui.view.ScrollPickerView;
import com.talvotia.android.ui.view.StringScrollPicker;
import com.talvotia.android.ui.view.TimePop;
import com.talvotia.android.ui.view.ZdyPop;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.productFlavors.app.Urls;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnMarqueeListener so that findView can register this activity on bfq_title; the
 * callback at the end of the class has an empty body.
 */
public class RadioPlayAct extends BaseOldActivity implements MarqueeTextView.OnMarqueeListener {


    /**
     * Play/pause control. initPauseTouch gives it a touch listener that treats a short, still
     * press as a tap and a horizontal drag as continuous seek.
     */
    ImageView ivPause;

    /**
     * Each of openAnimation, closeAnimation and changeAnimation builds a new one-shot
     * AnimationDrawable and sets it as this view's background, replacing whatever ran before.
     */
    ImageView ivBangbang;

    /**
     * Tapping it opens an AudioListPop over dataBeanList, but only when that list is non-empty;
     * otherwise a toast is shown.
     */
    ImageView ivPop;

    /**
     * Tapping it opens MorePop and passes it the current Index.
     */
    private RelativeLayout iv_more;

    /**
     * Shows "播放: <tags>电台". The tag text comes from DianTtag with its brackets removed and commas
     * replaced by 、.
     */
    private MarqueeTextView bfq_title;

    private RelativeLayout select_glass;
    private TextView title;
    private TextView showradio;
    private ScrollView scrolltext;
    private float preMoveX;
    /**
     * downTime, downX and downY are captured on ACTION_DOWN. ACTION_UP compares them with sbupTime
     * and the lift coordinates to tell a tap from a drag.
     */
    private long downTime;
    private long sbupTime;
    private float downX;
    private float downY;
    private String ALARM_EVENT = "";
    /**
     * Popups created fresh on each "zidingyi" or "naozhong" MessageEvent; the previous instance is
     * just overwritten.
     */
    private ZdyPop zdyPop;
    private TimePop timePop;

    /**
     * Shows elapsed/total as mm:ss/mm:ss. Elapsed is the tick counter time times 1000, and total
     * is Duration or the duration carried by an event.
     */
    private TextView playtime;

    /**
     * status 1.光条
     */
    private ImageView playlight;

    /**
     * status 2.播放按钮
     */
    private Button bt_radio_previous, bt_radio_next;

    /**
     * status 3.滚动条
     */
    private StringScrollPicker ruler_list;
    private List<String> dt_list;
    /**
     * Sleep-timer indicator. Visible while app.getCloseTime() is non-zero, hidden by stopTimer and
     * by the sleep handler when the time runs out.
     */
    private ImageView more_qp;
    /**
     * On/off switch image. The open field mirrors its state, and turning it off stops playback and
     * finishes the activity.
     */
    private ImageView kaiguan;

    /**
     * pop
     */
    MorePop morePop;
    /**
     * Stays null until ivPop is tapped. The MEDIA_START and Insert handlers refresh and scroll it
     * only when it and its adapter exist.
     */
    AudioListPop audioListPop;


    Button timeclose, bt_radio_back, bt_radio_huyu, bt_radio_speed;
    /**
     * Sleep timer only. It is separate from mTimer1, which drives the playtime counter, and
     * stopTimer dereferences it, so callers check for null first.
     */
    private Timer timer;
    /**
     * Seconds counted by the sleep handler since startTimer; stopTimer resets it to 0.
     */
    private int mCount = 0;
    /**
     * Sleep duration in minutes. Playback stops once mCount exceeds Alltime*60, so 15 stops on the
     * tick where mCount reaches 901.
     */
    private int Alltime = 0;
    private LinearLayoutManager layoutManager2;
    private HotWord hotWord;
    /**
     * Used as Message.what values between getNetData's OkHttp callback and GetFlashHandler's
     * switch.
     */
    private static final int SUCCESS = 20670;
    private static final int FAIL = 43437;
    private static final int NONET = 26777;
    private static final int changeData = 309887;
    private LooperLayoutManager layoutManager;

    SingleRadioBean singleRadioBean;

    /**
     * Used by getNetData only when Urls.getFlashList is empty.
     */
    private static final String FinalUrl = "http://203.0.113.10:8050/api//newsFlash/getFlashList";
    /**
     * Integer division of densityDpi by 160, so 480 dpi gives 3 and 240 dpi gives 1; fractional
     * densities are truncated.
     */
    int dp;
    int densityDpi;
    private int Pheight;
    private int Pwidth;

    int getdataTimes = 0;


    private DisplayMetrics dm;


    String getdataTag = "";

    /**
     * Values are 0 stopped, 1 playing and 2 paused, and the switch-off path sets 3. The list
     * tickers only post a tick while it equals 1, and a tap pauses when it is 1 and plays for
     * every other value.
     */
    int playstate = 0;
    /**
     * Set to 1 when the player reports NO_HY or NO_PT for an item, and back to 0 on the next
     * MEDIA_START.
     */
    int noBgm = 0;
    /**
     * Index carried by the latest START, PAUSE, NO_HY or NO_PT event. It is a different field from
     * indexTemp further down, which initRadio fills.
     */
    int IndexTemp = -1;

    /**
     * 1 after a pause. The single-item ticker from initTime skips ticks while it is 1, and a tap
     * resumes with start or dtstart instead of a fresh listplay when it is 1.
     */
    private int ispause = 0;
    /**
     * Copied from the single-item bean, possibly overridden by app.getIsRadioPlaying(); initPause
     * chooses the button image from it when a single item is present.
     */
    public int NowPlaystate;
    /**
     * 2 when any tag is selected, else 1, and passed to initList, which selects picker position 1
     * or 0 accordingly. With exactly one selected tag initList builds no My电台 entry, so position 1
     * is then the first single-tag entry.
     */
    public int NowTagStyle;

    private int TagIndex = -1;
    /**
     * 1 after a start, Insert or single-item start callback; 0 after a stop, an end-of-list event
     * or a single-item stop event.
     */
    private int isplaying = -1;
    /**
     * Copied from app.getIsHuyu(). When it is 1, cached URLs come from getShVoiceUrl and the
     * player's language is set to 2; any other value gives getVoiceUrl and language 1.
     */
    private int isHuyu = -1;
    /**
     * Speed step 1, 2 or 3, mapped to 1.0, 1.25 and 1.5. Each tap on bt_radio_speed cycles
     * 1→2→3→1.
     */
    private int speed = 1;
    /**
     * Raw screen X at ACTION_DOWN. ACTION_MOVE measures the drag from it, so the measure does not
     * depend on where the button has moved.
     */
    private float mRawX;
    /**
     * Drag offset seen at the previous ACTION_MOVE. It is zeroed on ACTION_DOWN so the first
     * move's step equals its offset.
     */
    private int predelta;
    /**
     * 1 when the switch is on and 0 when it is off. It starts at -1 until initShowOffBtn, or
     * initAppData for a single item, sets it.
     */
    private int open = -1;
    /**
     * Half the screen width in pixels, set by printResolution.
     */
    private int zhizhen = 0;


    /**
     * Sent as "index" and "size" by getNetData. Neither changes in this class, so each request
     * asks for page 1 with 50 items.
     */
    private int mPageIndex = 1;
    private int mPageSize = 50;

    private String PT_hua_url = "";
    private String SH_hua_Url = "";
    private int FLAG_PT2SH = 0;
    private boolean isMove = false;
    /**
     * Raw JSON array cached under "selectTag". It is wrapped as {'json':<array>} so Gson can read
     * it into SelectBean.
     */
    private String selectTagJson = "";
    /**
     * The playable list. Refresh events, initRulerData and initTodo replace it rather than edit
     * it, and the new list is handed to the player with setDataBeanList. Index, IndexTemp and the
     * player index all point into it.
     */
    private List<HaoWaiListBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Tags the user picked, appended to by initAppData and initData and never cleared here. Its
     * size decides whether the picker gets a My电台 entry.
     */
    private List<String> selectTags = new ArrayList<>();
    private String HotWordListJson = "";
    private SelectBean selectList;
    /**
     * Every tag from the cached hot-word list. It also backs the 全部 picker entry, which holds this
     * same list object.
     */
    private List<String> Alltaglist = new ArrayList<>();
    /**
     * toString() of the picked entry's tag list, for example "[x, y]". The title code strips
     * brackets and turns commas into 、.
     */
    private String DianTtag = "";
    private String DianTname = "";
    /**
     * Current picker position. It is set by onSelected and initList, and incremented on
     * MEDIA_No_More to move to the next entry.
     */
    private int TabIndex = 0;
    /**
     * Index of the item playing in dataBeanList, -1 until known. next() adds one to it, MorePop
     * receives it, and the event handlers use it to pick the URL to cache.
     */
    private int Index = -1;
    /**
     * Elapsed playback in whole seconds for the display. Ticks add 1, the seek messages add or
     * subtract 5, and new items reset it to 0.
     */
    private int time = 0;
    /**
     * Created during activity construction on the main thread, so the OkHttp callbacks, which run
     * on a background thread, reach the UI by posting to it.
     */
    private GetFlashHandler flashHandler = new GetFlashHandler();
    /**
     * Total length of the current item in milliseconds, used as the right half of playtime while
     * time is non-zero.
     */
    private int Duration = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_radio_play;
    }

    @Override
    protected void getData() {

    }

    /**
     * 播放状态 0:停止;1:播放,2:暂停
     */
    @Override
    protected void initView() {
        // app must be set before any other init step, because each of them reads from it.
        app = App.getInstance();
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it has not been done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        printResolution(this);
        // findView must run before the init steps that follow, because they set text and images on
        // the views it looks up.
        findView();

        // The order matters. initAppData sets singleRadioBean, playstate and selectTags. initRadio
        // snapshots the player position. initShowOffBtn and initLight read playstate and open.
        // initDianTai builds the picker and loads dataBeanList through initList. initPause reads
        // playstate. initTime reads singleTime.
        initAppData();
        initRadio();
        initShowOffBtn();
        initLight();
        initDianTai();
        initPause();
        initTime();
        initLanguage();
        initSpeed();
        //判断存列播放情况
        if (app.isRadioPlaying == 2)//有暂停
        {
            LogUtils.info("PIA", "暂停");
            ispause = 1;//表示暂停
            // When paused and the list was changed elsewhere, the player is stopped and the change
            // flag is cleared. Otherwise the UI is restored from the CurrentPlayBean the tap
            // handler saved when pausing.
            if (app.getPlayListIsChange() == 1)//有暂停,列表发生变化
            {
                RadioPlayerUtil.getMediaPlayer().stop();
                app.setPlayListIsChange(0);
            } else {//没变
                if (app.getCurrentPlayBean() != null)//这样防止直接进来
                {
                    LogUtils.info("PIA", "没变");
                    // These values come from the CurrentPlayBean stored when list playback was
                    // paused by a tap; current and duration are in milliseconds.
                    int current = app.getCurrentPlayBean().getCurrentTime();
                    int index = app.getCurrentPlayBean().getIndex();
                    int duration2 = app.getCurrentPlayBean().getDuration();
                    LogUtils.info("PIA", "带回时间:" + current + "||带回索引:" + index);
                    LogUtils.info("PIA", "开:" + current + "||开kia:" + duration2);
                    //重定向Ui
                    initChangeShowView2(index, current, duration2);
                }
            }
        }
        // Checks the live player again, because the paused branch above does not exclude a player
        // that is running.
        if (RadioPlayerUtil.getMediaPlayer().isplay())//自己在播放
        {
            playstate = 1;
            if (app.getPlayListIsChange() == 1)//发生变化了
            {
                LogUtils.info("PIA", "变了");
                LogUtils.info("PIA", "内容：" + app.getSavePlayBean().getContent());
                LogUtils.info("PIA", "总时间：" + app.getSavePlayBean().getDuration());
                LogUtils.info("PIA", "当前：" + app.getSavePlayBean().getcT());
                LogUtils.info("PIA", "当前2：" + RadioPlayerUtil.getMediaPlayer().getCurrentPosition());
                // Needs app.getSavePlayBean() to be non-null, which a MEDIA_START or Insert event
                // sets; the position and length come straight from the player.
                ChangeShowViewListChange(app.getSavePlayBean().getContent(),
                        RadioPlayerUtil.getMediaPlayer().getCurrentPosition(),
                        RadioPlayerUtil.getMediaPlayer().getDuration());
            } else//没变
            {
                LogUtils.info("PIA", "没变");

                // cTimeTemp and dTimeTemp are filled only by initRadio, and only when the player
                // was playing and no single item is present. Both must be non-zero to restore.
                if (cTimeTemp != 0 && dTimeTemp != 0)//当前时间和总时间不为0
                {
                    initChangeShowView(indexTemp, cTimeTemp, dTimeTemp);
                }
            }


        }

        LogUtils.info("初始化", "" + app.isRadioPlaying);
        // -1 means nothing has played since the app started, so list playback starts from item 0
        // if the cached list has items.
        if (app.isRadioPlaying == -1)//没放过
        {
            LogUtils.info("初始化", "自动波");
            if (dataBeanList != null && dataBeanList.size() > 0)
                AutoPlay(dataBeanList);//自动播放,默认是从0开始播的
        } else if (app.isRadioPlaying == 3 || app.isRadioPlaying == 0)//停止了//拿缓存用
        {
            LogUtils.info("阿起初始化", "变否" + app.getPlayListIsChange());
            LogUtils.info("阿起初始化", "变否" + ACache.get(context).getAsString("isplaylistchange"));
            LogUtils.info("阿起初始化", "停止");
            // These keys are written by CachePlay. The "duration" key holds whatever was passed
            // first: the player position at MEDIA_START, or the string "0" at MEDIA_STOP.
            String duration = ACache.get(context).getAsString("duration");
            String content = ACache.get(context).getAsString("content");
            String url = ACache.get(context).getAsString("Playurl");
            String index = ACache.get(context).getAsString("index");
            LogUtils.info("阿起初始化", "Url:" + url);
            LogUtils.info("阿起初始化", "index:" + index);
            LogUtils.info("阿起初始化", "Content:" + content);
            LogUtils.info("阿起初始化", "Duration:" + duration);
            int index2;
            if (!TextUtils.isEmpty(content)) {
                showradio.setText(content);
            } else {
                showradio.setText("");
            }
            if (!TextUtils.isEmpty(duration)) {
                int duration2 = Integer.parseInt(duration);
                if (duration2 != 0 && duration2 > 0)//有总时间
                {
                    // The cached value is divided by 1000 to seed the tick counter, so "98000"
                    // gives time 98. A zero, negative or missing value leaves time unchanged.
                    time = duration2 / 1000;
                }
            }
            LogUtils.info("阿起初始化", "阿古");
            // A cached non-negative index is adopted, a negative one leaves Index as it was, and a
            // missing one sets Index to 0.
            if (!TextUtils.isEmpty(index)) {
                index2 = Integer.parseInt(index);
                if (index2 >= 0)//不为-1
                {
                    Index = index2;
                }
            } else {
                Index = 0;
            }
            LogUtils.info("参数带回", "initChangeShowView-->time:" + time);

        } else//正在播放
        {
            LogUtils.info("阿起初始化", "拿缓存index");
            // Reached for every other playing state, such as 1 while playing.
            String tempIndex = ACache.get(context).getAsString("index");

            // Unless the cached change flag is "1", Index follows the player's own index whenever
            // it is non-negative, whatever the cached index says. The cached value only decides
            // the fallback to 0 when it is missing.
            if (!ACache.get(context).getAsString("isplaylistchange").equals("1"))
            {
                LogUtils.info("阿起初始化", "没变");
                if (!TextUtils.isEmpty(tempIndex)) {
                    LogUtils.info("阿起初始化", "有");
                    int Acache_Index = Integer.parseInt(tempIndex);
                    int Radio_Index = RadioPlayerUtil.getMediaPlayer().getINDEX();
                    LogUtils.info("阿起初始化", "Ra--Index:" + Radio_Index);
                    LogUtils.info("阿起初始化", "AC--Index:" + Acache_Index);
                    if (Radio_Index != Acache_Index)//不等于
                    {
                        if (Radio_Index >= 0) {
                            Index = Radio_Index;
                        }
                    } else//等于的情况下
                    {
                        if (Radio_Index >= 0) {
                            Index = Radio_Index;

                        }
                    }
                } else {
                    LogUtils.info("阿起初始化", "没");
                    Index = 0;
                }
            } else//发生变化的
            {
                LogUtils.info("阿起初始化", "变");
                LogUtils.info("阿起初始化", "没");
                // A changed list restarts numbering, so Index goes to 0.
                Index = 0;
            }

            LogUtils.info("阿起初始化", "Index-->" + Index);
        }

    }

    /**
     * Maps the saved speed step 1, 2 or 3 to the button label and the speed field. Any other value
     * leaves the label and the default speed 1 unchanged.
     */
    public void initSpeed() {

        if (app.getPlaySpeed() == 1) {//切到1
            bt_radio_speed.setText("x1");
            speed = 1;
        } else if (app.getPlaySpeed() == 2) {
            bt_radio_speed.setText("x1.25");
            speed = 2;
        } else if (app.getPlaySpeed() == 3) {
            bt_radio_speed.setText("x1.5");
            speed = 3;
        }
    }

    /**
     * Snapshots index, position and length from a playing player for later restoration in
     * initView. A single item or a stopped player leaves the zeros in place.
     */
    public void initRadio() {
        if (RadioPlayerUtil.getMediaPlayer().isplay())//播放中
        {
            if (singleRadioBean != null) {
                LogUtils.info("参数带回", "单条不管");
            } else//要
            {
                LogUtils.info("参数带回", "要管");
                indexTemp = RadioPlayerUtil.getMediaPlayer().getINDEX();
                LogUtils.info("参数带回", "获取到的Index:" + indexTemp);
                cTimeTemp = RadioPlayerUtil.getMediaPlayer().getCurrentPosition();
                dTimeTemp = RadioPlayerUtil.getMediaPlayer().getDuration();
                LogUtils.info("参数带回", "当前Time:" + cTimeTemp + "||整个Time:" + dTimeTemp);
            }
        } else {
            LogUtils.info("参数带回", "不放不管");
        }
    }

    /**
     * Playback position for a single item, copied from app.getPlayTime() in initAppData. initTime
     * treats it as seconds, multiplying by 1000 for display.
     */
    private int singleTime = 0;

    /**
     * Copies the saved language flag and pushes it into the player at once, so the next listplay
     * uses the matching URL.
     */
    public void initLanguage() {
        isHuyu = app.getIsHuyu();//取APP中值
        LogUtils.info("isHuyu", "App-->" + app.getIsHuyu());
        RadioPlayerUtil.getMediaPlayer().setLanguage(isHuyu == 1 ? 2 : 1);
    }

    /**
     * Only a single item with a saved position greater than 0 gets a ticker here; list playback
     * gets one from the MEDIA_START handler.
     */
    public void initTime() {
        if (singleTime > 0)//有单条
        {
            LogUtils.info("单条快播", "time-->启动记时");
            time = singleTime;
            playtime.setText(getHMS(time * 1000) + "/" + getHMS(Duration));
            // Ticks every 1000 ms, starting at once. Because mTimer1 and mTask1 are now non-null,
            // the MEDIA_START handlers will not start a second ticker.
            mTimer1 = new Timer();
            mTask1 = new TimerTask() {
                @Override
                public void run() {
                    // The TimerTask runs on the Timer's own thread, so it only sends a message;
                    // TimeHandler applies the change to the views on the main thread.
                    Message message = TimeHandler.obtainMessage(1);
                    LogUtils.info("单条快播","ispause-->"+ispause);
                    if (ispause != 1) {
                        LogUtils.info("单条快播", "记时-->handler");
                        TimeHandler.sendMessage(message);
                    }
                }
            };
            mTimer1.schedule(mTask1, 0, 1000);
        }


    }

    /**
     * Process-wide state shared with other screens: playing state, speed, language, sleep time and
     * saved beans.
     */
    App app;//全部信息从App中拿

    public void initAppData() {
        app.setNeedScroll(true);
        // When the list was changed elsewhere, the player is stopped, along with the single item's
        // playback when one is stored.
        if (app.getPlayListIsChange() == 1) {
            RadioPlayerUtil.getMediaPlayer().CompletStop();
            if (app.getSingleRadioBean() != null)
                RadioPlayerUtil.getMediaPlayer().CompletDtStop(app.getSingleRadioBean().getIndex());
            LogUtils.info("单条快播", "播放内容已发生变更");
        }
        //单条
        if (app.getSingleRadioBean() != null) {
            LogUtils.info("单条快播", "进页面获取到");
            singleRadioBean = app.getSingleRadioBean();
            if (singleRadioBean != null) {
                NowRadiodata = singleRadioBean.getData();
                NowPlaystate = singleRadioBean.getPlaystate();
                mSingleIndex = singleRadioBean.getIndex();
                singleTime = app.getPlayTime();
                Duration = app.getDuration();
                playstate = NowPlaystate;
                LogUtils.info("单条快播", "播放状态:" + playstate);
                // A non-stopped app state overrides the bean's. For example, a bean state of 1
                // with app state 2 gives playstate 2, ispause 1 and open 1.
                if(app.getIsRadioPlaying()!=0)//非停止状态
                {
                    LogUtils.info("单条快播", "播放状态:非停");
                    playstate = NowPlaystate = app.getIsRadioPlaying();
                    open = 1;
                    if (app.getIsRadioPlaying() == 2) {
                        ispause = 1;
                    }
                }
            }

        } else//没单条
        {
            LogUtils.info("单条快播", "--没单条--");
            LogUtils.info("暂停带回", "播放状态-->" + app.isRadioPlaying);
            // Without a single item, a paused app only restores the time text here; initView
            // restores the rest.
            if (app.isRadioPlaying == 2)//暂停
            {
                LogUtils.info("暂停带回", "暂停");
                ispause = 1;//表示暂停
                if (app.getCurrentPlayBean() != null)//这样防止直接进来
                {
                    int current = app.getCurrentPlayBean().getCurrentTime();
                    int duration2 = app.getCurrentPlayBean().getDuration();
                    LogUtils.info("存列播", "--存总时-->" + app.getCurrentPlayBean().getDuration());
                    LogUtils.info("存列播", "--存现时-->" + app.getCurrentPlayBean().getCurrentTime());
                    // getHMS takes milliseconds, so current 65000 and duration 185000 give
                    // "01:05/03:05".
                    playtime.setText(getHMS(current) + "/" + getHMS(duration2));
                    LogUtils.info("PIA", "存现时:" + current + "||存总时:" + duration2);
                    LogUtils.info("PIA", getHMS(current) + "/" + getHMS(duration2));
                }

            }
        }

        // The tag selection is stored as a bare JSON array. It is copied to "playingTag"
        // unchanged, then wrapped so SelectBean can read it.
        selectTagJson = ACache.get(context).getAsString("selectTag");//My电台
        LogUtils.info("快播tagBean", "缓存选择Tag的Json:" + selectTagJson);
        String json = "{'json':" + selectTagJson + "}";
        ACache.get(context).put("playingTag", selectTagJson);
        selectList = GsonUtils.parseJsonToBean(json, SelectBean.class);
        if (selectList != null) {
            LogUtils.info("快播tagBean", "有数据");
            // Each selected tag is appended; selectTags is not cleared first.
            for (int i = 0; i < selectList.getJson().size(); i++) {
                selectTags.add(selectList.getJson().get(i));
            }
            LogUtils.info("快播tagBean", "My长:" + selectTags.size());
        }
    }

    /**
     * A show flag of 1 turns the switch on. 0 turns it on only when playstate is already 1. Any
     * other value also turns it on. playstate here is what initAppData set, because the
     * list-playback check in initView runs after this call.
     */
    public void initShowOffBtn() {
        if (app.getIsRadioShow() == 1) {
            LogUtils.info("器快播", "App-->显示");
            openAnimation();
            kaiguan.setImageDrawable(context.getResources().getDrawable(R.mipmap.on));
            open = 1;
        } else if (app.getIsRadioShow() == 0) {
            if (playstate == 1)//如果是播放中
            {
                openAnimation();
                kaiguan.setImageDrawable(context.getResources().getDrawable(R.mipmap.on));
                open = 1;
            } else {
                LogUtils.info("器快播", "App-->不显示");
                closeAnimation();
                kaiguan.setImageDrawable(context.getResources().getDrawable(R.mipmap.off));
                open = 0;
            }
        } else {
            LogUtils.info("器快播", "App-->默认显示");
            openAnimation();
            kaiguan.setImageDrawable(context.getResources().getDrawable(R.mipmap.on));
            open = 1;
        }
        kaiguan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Switching off stops the list player and any single item, marks playstate 3,
                // tells other screens, cancels a running sleep timer, clears the attach flags,
                // posts AttachButtonEvent(3, 2) and closes this screen.
                if (open == 1)//开->关
                {
                    closeAnimation();
                    kaiguan.setImageDrawable(context.getResources().getDrawable(R.mipmap.off));
                    open = 0;
                    app.setIsRadioShow(0);
                    RadioPlayerUtil.getMediaPlayer().stop();//停止播放
                    if (singleRadioBean != null)//单条回退
                    {
                        RadioPlayerUtil.getMediaPlayer().dtstop(singleRadioBean.getIndex());
                    }
                    // State 3 falls into the default branches of initLight and the tap handler, so
                    // a later tap starts playback again.
                    playstate = 3;//变为默认暂停
                    playlight.setImageDrawable(context.getResources().getDrawable(R.mipmap.bfq_light));

                    EventBus.getDefault().post(new XuanFuBtnEvent(playstate, open));
                    // stopTimer dereferences timer, so it is only called when a sleep timer
                    // exists.
                    if (timer != null) {
                        stopTimer();
                    }
                    //关闭的时候置false
                    App.getInstance().setAttachShow(false);
                    App.getInstance().setAttachPlaying(false);
                    RadioPlayerUtil.getMediaPlayer().stop();
                    EventBus.getDefault().post(new AttachButtonEvent(3, 2));
                    LogUtils.info("SAV快讯", "停停");
                    finish();
                } else//关 ->开
                {
                    // Switching on only changes the visuals, the show flag and the broadcast
                    // state; it does not start playback.
                    openAnimation();
                    kaiguan.setImageDrawable(context.getResources().getDrawable(R.mipmap.on));
                    playlight.setImageDrawable(context.getResources().getDrawable(R.mipmap.light_pause));
                    open = 1;
                    app.setIsRadioShow(1);

                    EventBus.getDefault().post(new XuanFuBtnEvent(playstate, open));
                }
            }
        });

    }

    /**
     * Chooses the light image from open and playstate. Only open == 1 with playstate 1 shows
     * light_play; open with any other state shows light_pause, and closed shows bfq_light.
     */
    public void initLight()//光条第一进入的情况
    {
        if (open == 1)//开启
        {
            if (playstate == 1)//光条正在播放
            {
                LogUtils.info("器快播", "灯1-->放");
                playlight.setImageDrawable(context.getResources().getDrawable(R.mipmap.light_play));

            } else if (playstate == 2)//光条在暂停
            {
                LogUtils.info("器快播", "灯2-->暂");
                playlight.setImageDrawable(context.getResources().getDrawable(R.mipmap.light_pause));
            } else {
                LogUtils.info("器快播", "灯3 或者 0-->默认暂停");
                playlight.setImageDrawable(context.getResources().getDrawable(R.mipmap.light_pause));//不动
            }

        } else {
            LogUtils.info("器快播", "灯3 或者 0--> 停");
            playlight.setImageDrawable(context.getResources().getDrawable(R.mipmap.bfq_light));
        }
    }

    int mSingleIndex;
    public HaoWaiListBean.DataBean NowRadiodata;


    /**
     * Decides the picker style from selectTags, loads every tag from the hot-word cache, then
     * builds the picker with initList, which also loads dataBeanList.
     */
    public void initDianTai() {

        LogUtils.info("器快播", "选择模式-->非单条");
        if (selectTags != null && selectTags.size() > 0) {
            LogUtils.info("器快播", ">非单条>-->有选择");
            NowTagStyle = 2;
        } else {
            LogUtils.info("器快播", ">非单条>-->默认");
            NowTagStyle = 1;
        }

        HotWordListJson = ACache.get(context).getAsString(Urls.getHotWordList);
        LogUtils.info("器快播tagBean", "缓存全部Tag的Json:" + HotWordListJson);
        // This local hotWord hides the field of the same name; the field is not set here.
        HotWord hotWord = GsonUtils.jsonToBean(HotWordListJson, HotWord.class);
        if (hotWord != null)//有全部
        {
            LogUtils.info("FlashRadio", "有数据");
            for (int i = 0; i < hotWord.getData().getPage().size(); i++) {
                Alltaglist.add(hotWord.getData().getPage().get(i));
            }
            LogUtils.info("器快播tagBean", "原长:" + Alltaglist.size());
        }

        initList(NowTagStyle);
    }

    /**
     * Index must be a valid position in tagBeanList. Position 0 always exists because initList
     * always adds 全部 first.
     */
    public void initShowText(int Index) {
        if (singleRadioBean != null) {
            showradio.setText(singleRadioBean.data.getContent());
        }
        // For tags ["x", "y"] the list's toString() is "[x, y]"; removing the brackets gives "x,
        // y", and the comma replacement gives "x、 y", so the title reads "播放: x、 y电台".
        DianTtag = tagBeanList.get(Index).getShowNet().toString();
        DianTname = tagBeanList.get(Index).getShowTag();
        String DianTtag2 = DianTtag.replaceAll("\\[", "");
        String DianTtag3 = DianTtag2.replaceAll("\\]", "");
        LogUtils.info("字符显示", DianTtag3);
        DianTtag3 = DianTtag3.replaceAll(",", "、");
        bfq_title.setText("播放: " + DianTtag3 + "电台");
    }

    public void findView() {
        ivPop = (ImageView) findViewById(R.id.iv_pop);
        ivBangbang = (ImageView) findViewById(R.id.iv_bangbang);
        more_qp = (ImageView) findViewById(R.id.more_qp);
        iv_more = (RelativeLayout) findViewById(R.id.iv_more);
        select_glass = (RelativeLayout) findViewById(R.id.select_glass);
        scrolltext = (ScrollView) findViewById(R.id.scrolltext);
        showradio = (TextView) findViewById(R.id.showradio);
        bfq_title = (MarqueeTextView) findViewById(R.id.bfq_title);
        bfq_title.setMarqueeListener(this);
        playtime = (TextView) findViewById(R.id.playtime);
        title = (TextView) findViewById(butterknife.R.id.title);
        title.setText("@号外电台");
        ivPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup lists dataBeanList, so an empty or null list shows a toast instead.
                if (dataBeanList != null && dataBeanList.size() > 0) {
                    audioListPop = new AudioListPop();
                    audioListPop.showPopwindow(context, dataBeanList);
                } else {
                    GlobalToast.show(context, "暂无数据");
                }
            }
        });
        if (time != 0) {
            playtime.setText(getHMS(time * 1000) + "/" + getHMS(Duration));
        }
        bt_radio_previous = (Button) findViewById(R.id.bt_radio_previous);
        bt_radio_next = (Button) findViewById(R.id.bt_radio_next);
        bt_radio_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previous();
            }
        });
        bt_radio_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        playlight = (ImageView) findViewById(R.id.playlight);
        kaiguan = (ImageView) findViewById(R.id.kaiguan);
        ruler_list = (StringScrollPicker) findViewById(R.id.ruler_list);
        bt_radio_back = (Button) findViewById(R.id.bt_radio_back);

        // Saves the player position into the shared SavePlayBean before closing, so a later visit
        // can read it with getcT().
        bt_radio_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //存储当前播放時間
                int current = RadioPlayerUtil.getMediaPlayer().getCurrentPosition();
                LogUtils.info("PIA", "返回-->" + current);
                if (app.getSavePlayBean() != null)
                    app.getSavePlayBean().setcT(current);
                finish();
            }
        });
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShowMore();
            }
        });
        bt_radio_speed = (Button) findViewById(R.id.bt_radio_speed);
        // Label, field and saved step always change. changeplayerSpeed applies the rate only on
        // API 23 and above.
        bt_radio_speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speed == 1) {//切到1.25
                    bt_radio_speed.setText("x1.25");
                    speed = 2;
                    app.setPlaySpeed(2);
                    changeplayerSpeed(1.25f);
                    GlobalToast.show(context, "已切换1.25倍速");
                } else if (speed == 2) {
                    bt_radio_speed.setText("x1.5");
                    speed = 3;
                    app.setPlaySpeed(3);
                    changeplayerSpeed(1.5f);
                    GlobalToast.show(context, "已切换1.5倍速");
                } else if (speed == 3) {
                    bt_radio_speed.setText("x1");
                    speed = 1;
                    app.setPlaySpeed(1);
                    changeplayerSpeed(1.0f);
                    GlobalToast.show(context, "已切换1倍速");
                }
            }
        });
        ivPause = (ImageView) findViewById(R.id.iv_pause);
        // The sleep indicator follows the saved close time: 0 hides it, and any other value shows
        // it.
        if (app.getCloseTime() == 0) {
            more_qp.setVisibility(View.INVISIBLE);
        } else {
            more_qp.setVisibility(View.VISIBLE);
        }


    }

    private void initPauseTouch()//初始化暂停按钮的触摸效果
    {
        ivPause.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Records where and when the press began and shows the pressed image for the
                    // current state. States other than 1 and 2 keep their image.
                    case MotionEvent.ACTION_DOWN:
                        LogUtils.info("播钮", "playstate-->" + playstate);
                        isMove = false;//未运动
                        downX = event.getX();
                        downY = event.getY();
                        downTime = event.getEventTime();
                        LogUtils.info("播钮", "按下");
                        LogUtils.info("播钮", "时间-->" + downTime);

                        if (playstate == 1) {
                            LogUtils.info("播钮", "播放");
                            ivPause.setImageDrawable(context.getResources().getDrawable(R.mipmap.pause_down));
                        } else if (playstate == 2) {
                            LogUtils.info("播钮", "暂停");
                            ivPause.setImageDrawable(context.getResources().getDrawable(R.mipmap.play_down));
                        }
                        predelta = 0;
                        mRawX = event.getRawX();
                        LogUtils.info("ACTION_DOWN--mRawX:" + mRawX);
                        break;
                    // Restores the normal image and snaps the button back, then removes pending
                    // 100 and 110 messages so continuous seeking stops when the finger lifts.
                    case MotionEvent.ACTION_UP:
                        LogUtils.info("播钮", "playstate-->" + playstate);
                        if (playstate == 1) {
                            LogUtils.info("播钮", "播放");
                            ivPause.setImageDrawable(context.getResources().getDrawable(R.mipmap.audio_pause));
                        } else if (playstate == 2) {
                            LogUtils.info("播钮", "暂停");
                            ivPause.setImageDrawable(context.getResources().getDrawable(R.mipmap.iv_pause));
                        }
                        ivPause.setTranslationX(0);
                        isMove = false;
                        TimeHandler.removeMessages(100);
                        TimeHandler.removeMessages(110);
                        float upX = event.getX();
                        float upY = event.getY();
                        sbupTime = event.getEventTime();
                        // Both changes are absolute values, so only the upper bound of 5 px
                        // matters. A tap needs under 1000 ms and at most 5 px on each axis: a 300
                        // ms press that drifts 3 px toggles playback, while a 1200 ms press does
                        // nothing.
                        float changeX = Math.abs(downX - upX);
                        float changeY = Math.abs(downY - upY);
                        LogUtils.info("播钮", "抬起");
                        LogUtils.info("播钮", "时间-->" + sbupTime);
                        if (singleRadioBean != null) {
                            LogUtils.info("播放按钮", "有单条");
                        } else {
                            LogUtils.info("播放按钮", "非单条");
                        }
                        LogUtils.info("播放按钮", "changeX==" + changeX);
                        LogUtils.info("播放按钮", "changeY==" + changeY);
                        LogUtils.info("播放按钮", "时间差==" + (sbupTime - downTime));
                        if ((sbupTime - downTime) < 1000) {
                            if (-5.0f <= changeX && changeX <= 5.0f) {
                                if (-5.0f <= changeY && changeY <= 5.0f) {
                                    LogUtils.info("播放按钮", "点击");
                                    //如果是播放状态 -->暂停
                                    if (playstate == 1) {
                                        LogUtils.info("播放按钮", "原状态 -->" + playstate);
                                        LogUtils.info("播放按钮", "状态 -->要暂停");
                                        //存储当前播放時間
                                        int current = RadioPlayerUtil.getMediaPlayer().getCurrentPosition();
                                        LogUtils.info("暂停带回", "返回-->" + current);
                                        if (app.getSavePlayBean() != null)
                                            app.getSavePlayBean().setcT(current);
                                        playstate = 2;//变到暂停
                                        LogUtils.info("播放按钮", "现状态 -->" + playstate);
                                        if (singleRadioBean != null)//单条
                                        {
                                            LogUtils.info("播放按钮", "有单条");
                                            RadioPlayerUtil.getMediaPlayer().dtpause();
                                            ispause = 1;
                                        } else//列表
                                        {
                                            LogUtils.info("播放按钮", "非单条");
                                            // List pause stores index, position and length in a
                                            // CurrentPlayBean; initView and initAppData read it
                                            // back when the screen is reopened while paused.
                                            if (dataBeanList != null && dataBeanList.size() > 0)//0不能play
                                            {
                                                CurrentPlayBean currentPlayBean = new CurrentPlayBean();

                                                int current7 = RadioPlayerUtil.getMediaPlayer().getCurrentPosition();
                                                int index2 = RadioPlayerUtil.getMediaPlayer().getINDEX();
                                                int duration2 = RadioPlayerUtil.getMediaPlayer().getDuration();
                                                LogUtils.info("暂停带回", "记时:" + current7 + "位置:" + index2);
                                                currentPlayBean.setCurrentTime(current7);
                                                currentPlayBean.setIndex(index2);
                                                currentPlayBean.setDuration(duration2);
                                                app.setCurrentPlayBean(currentPlayBean);

                                                RadioPlayerUtil.getMediaPlayer().pause();
                                                ispause = 1;//表示暂停
                                                App.getInstance().setAttachPlaying(false);
                                                LogUtils.info("PIA", "记时:" + current7 + "位置:" + index2);
                                            }
                                        }

                                        ivPause.setImageDrawable(context.getResources().getDrawable(R.mipmap.iv_pause));
                                        playlight.setImageDrawable(context.getResources().getDrawable(R.mipmap.light_pause));
                                        EventBus.getDefault().post(new XuanFuBtnEvent(playstate, open));

                                    } else {//反之 要播
                                        LogUtils.info("PIA播", "原状态 -->" + playstate);
                                        LogUtils.info("PIA播", "状态 -->要播放");
                                        playstate = 1;//变成播放
                                        LogUtils.info("播放按钮", "现状态 -->" + playstate);
                                        if (singleRadioBean != null) {
                                            LogUtils.info("播放按钮", "有单条");
                                            // A paused single item resumes with dtstart; otherwise
                                            // control passes to Playsingle2list.
                                            if (ispause == 1)//有暂停 -> 续播
                                            {
                                                LogUtils.info("播放按钮", "单条暂停-->续播");
                                                ispause = 0;
                                                RadioPlayerUtil.getMediaPlayer().dtstart();
                                            } else//单条播 ->切到列表
                                            {
                                                LogUtils.info("播放按钮", "单条播完-->切换列表");
                                                Playsingle2list();
                                                ispause = 0;
                                            }

                                        } else//普通的情况
                                        {

                                            LogUtils.info("播放按钮", "非单条");
                                            LogUtils.info("播放按钮", "多条列表 -->");
                                            if (dataBeanList != null && dataBeanList.size() > 0)//0不能play,切到列表
                                            {
                                                // A paused list resumes where it stopped. Otherwise
                                                // listplay starts the list at item 0 with id 0.
                                                if (ispause == 1)//有暂停 -> 续播
                                                {
                                                    LogUtils.info("PIA播", "列表暂停-->续播");
                                                    RadioPlayerUtil.getMediaPlayer().start();
                                                    ispause = 0;
                                                } else//列表正常
                                                {
                                                    ispause = 0;
                                                    LogUtils.info("PIA播", "列表-->播放");
                                                    RadioPlayerUtil.getMediaPlayer().listplay(context, 0, 0);//每次都从0开始

                                                }
                                                App.getInstance().setAttachPlaying(true);
                                            }
                                        }
                                        ivPause.setImageDrawable(context.getResources().getDrawable(R.mipmap.audio_pause));
                                        playlight.setImageDrawable(context.getResources().getDrawable(R.mipmap.light_play));

                                        // Starting playback always turns the switch on, and the
                                        // open animation runs only when it was off.
                                        kaiguan.setImageDrawable(context.getResources().getDrawable(R.mipmap.on));
                                        LogUtils.info("播放按钮", "open-->" + open);
                                        if (open != 1)//欲开启
                                        {
                                            openAnimation();
                                        }
                                        open = 1;//开启
                                        EventBus.getDefault().post(new XuanFuBtnEvent(playstate, open));

                                    }
                                }

                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isMove = true;
                        // delta is the drag from the press point in raw pixels; cha is how far
                        // this move went since the last one, so its sign gives the current
                        // direction.
                        int delta = (int) (event.getRawX() - mRawX);
                        int cha = delta - predelta;//与上次移动的差值
                        predelta = delta;
                        long moveTime = event.getEventTime();
                        float moveX = event.getX();
                        float moveY = event.getY();
                        // This local time hides the field time within this case only.
                        long time = (downTime - moveTime);

                        // Seeking starts when the drag crosses a 110 to 130 px band while moving
                        // that way: left sends 110 (back) and right sends 100 (forward). For
                        // example, a press at raw X 500 dragged left to 385 gives delta -115,
                        // which starts rewinding. The hasMessages check keeps one loop per
                        // direction.
                        if (cha < 0 && delta < 0) {//左
                            if (cha < 0 && delta <= -110 && delta >= -130) {
                                if (!TimeHandler.hasMessages(110))
                                    TimeHandler.sendEmptyMessage(110);
                            }
                        } else if (cha > 0 && delta >= 110 && delta <= 130) {
                            if (!TimeHandler.hasMessages(100))
                                TimeHandler.sendEmptyMessage(100);

                        }
                        LogUtils.info("ACTION_MOVE--cha:" + cha + ";delta=" + delta);
                        // The button follows the finger only within ±99 px, so beyond that it
                        // stays where it was last placed.
                        if (delta > -100 && delta < 100) {

                            ivPause.setTranslationX(delta);
                        }

                        break;
                }
                // Returning true consumes every event, so taps are handled only by the ACTION_UP
                // branch and no click listener runs.
                return true;
            }
        });
    }

    public void Playsingle2list() {
        LogUtils.info("Playsingle2list", "index-->" + singleRadioBean.getIndex());
    }

    private void changeAnimation() {
        // 13 frames at 60 ms each play once, about 780 ms, as the picker changes entry.
        final AnimationDrawable whiteRabbitDrawable = new AnimationDrawable();
        int[] anim = {R.mipmap.changezero, R.mipmap.changeone, R.mipmap.changetwo, R.mipmap.changethree,
                R.mipmap.changefour, R.mipmap.changefive, R.mipmap.changesix, R.mipmap.changeseven,
                R.mipmap.changeeight, R.mipmap.changenine, R.mipmap.changeten, R.mipmap.changeoneone,
                R.mipmap.changeonetwo,};
        for (int i = 0; i < anim.length; i++) {
            Drawable mDrawable = getResources().getDrawable(anim[i]);
            whiteRabbitDrawable.addFrame(mDrawable, 60);
        }
        whiteRabbitDrawable.setOneShot(true);
        ivBangbang.setBackground(whiteRabbitDrawable);
        whiteRabbitDrawable.start();

    }

    private void closeAnimation() {
        // Nine frames from bangzero to bangeight at 60 ms each play once, about 540 ms.
        final AnimationDrawable whiteRabbitDrawable = new AnimationDrawable();
        int[] anim = {R.mipmap.bangzero, R.mipmap.bangone, R.mipmap.bangtwo, R.mipmap.bangthree,
                R.mipmap.bangfour, R.mipmap.bangfive, R.mipmap.bangsix, R.mipmap.bangseven,
                R.mipmap.bangeight};
        for (int i = 0; i < anim.length; i++) {
            Drawable mDrawable = getResources().getDrawable(anim[i]);
            whiteRabbitDrawable.addFrame(mDrawable, 60);
        }
        whiteRabbitDrawable.setOneShot(true);
        ivBangbang.setBackground(whiteRabbitDrawable);
        whiteRabbitDrawable.start();

    }

    private void openAnimation() {
        // The same nine frames as closeAnimation in reverse order, so opening runs that sequence
        // backwards.
        final AnimationDrawable whiteRabbitDrawable = new AnimationDrawable();
        int[] anim = {R.mipmap.bangeight, R.mipmap.bangseven, R.mipmap.bangsix, R.mipmap.bangfive,
                R.mipmap.bangfour, R.mipmap.bangthree, R.mipmap.bangtwo, R.mipmap.bangone,
                R.mipmap.bangzero};
        for (int i = 0; i < anim.length; i++) {
            Drawable mDrawable = getResources().getDrawable(anim[i]);
            whiteRabbitDrawable.addFrame(mDrawable, 60);
        }
        whiteRabbitDrawable.setOneShot(true);
        ivBangbang.setBackground(whiteRabbitDrawable);
        whiteRabbitDrawable.start();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SingleRadioEvent event) {
        // Only a stopped single item ends single-item mode. After that, prev/next and taps take
        // the list paths.
        if (event.getPlaystate() == 0)//单条停止的时候,停掉自己(其他状态不管)
        {
            singleRadioBean = null;

            playstate = 0;
            isplaying = 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GiveRadioEvent event) {
        LogUtils.info("FlashRadio", "-- 进 --");
        if (event.data != null)//有数据
        {
            LogUtils.info("FlashRadio", "有数据:");
            // Only single items are handled. Both URLs are kept and the text and title switch to
            // the item's content.
            if (event.isDantiao)//是单条
            {
                LogUtils.info("FlashRadio", "列表单条:");
                LogUtils.info("FlashRadio", event.data.getContent());
                LogUtils.info("FlashRadio", event.data.getKeywords().toString());
                LogUtils.info("FlashRadio", "PT:" + event.data.getVoiceUrl());
                LogUtils.info("FlashRadio", "HY:" + event.data.getShVoiceUrl());
                showradio.setText(event.data.getContent());
                bfq_title.setText("播放:" + event.data.getContent() + "电台");
                SH_hua_Url = event.data.getShVoiceUrl();
                PT_hua_url = event.data.getVoiceUrl();
                FLAG_PT2SH = 1;
                isDantiao = 1;
                // isDantiao was set to 1 just above, so this path always sets isHuyu to 0.
                if (isDantiao == 0)//不是单条
                {
                    isHuyu = 1;
                } else//是单条
                {
                    isHuyu = 0;
                }
                if (event.isPlaying())//播放
                {
                    LogUtils.info("FlashRadio", "播放");
                    isplaying = 1;
                } else//不播
                {
                    LogUtils.info("FlashRadio", "不播");
                    isplaying = 0;
                }

            } else//不是单条
            {
                LogUtils.info("FlashRadio", "其他 :");
            }

        } else//无数据
        {
            LogUtils.info("FlashRadio", "没数据");
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        LogUtils.info("naozhong", "event-->" + event.getMsg());

        // Menu messages: "naozhong" and "zidingyi" open popups, "15" to "60" set the sleep
        // minutes, "nozuo" cancels, and "zdypick" uses the picked minutes when non-zero. The
        // "poptime" messages this class posts itself match no branch, so they are ignored here.
        if (event.getMsg().equals("naozhong")) {
            timePop = new TimePop();
            timePop.showPopwindow(this);
        } else if (event.getMsg().equals("zidingyi")) {
            zdyPop = new ZdyPop();
            zdyPop.showPopwindow(this);
        } else if (event.getMsg().equals("15")) {
            app.setCloseTime(15);
            TimingClose(15);
        } else if (event.getMsg().equals("30")) {
            app.setCloseTime(30);
            TimingClose(30);
        } else if (event.getMsg().equals("45")) {
            app.setCloseTime(45);
            TimingClose(45);
        } else if (event.getMsg().equals("60")) {
            app.setCloseTime(60);
            TimingClose(60);

        } else if (event.getMsg().equals("nozuo")) {
            app.setCloseTime(0);
            TimingClose2(0);
        } else if (event.getMsg().equals("zdypick")) {
            if (event.getPos() != 0) {
                LogUtils.info("确定", "广播-->Time:" + event.getPos());
                app.setCloseTime(event.getPos());
                TimingClose(event.getPos());
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RadioRefreshEvent2 event) {
        LogUtils.info("刷新", "From:" + event.getFrom() + "刷新类型:" + event.getRefresh());
        // All three refresh kinds reload the list from the "AllData" cache the same way.
        if (event.getRefresh() == 1)//刷新
        {
            LogUtils.info("刷新", "刷新列表");
            dataBeanList = new ArrayList<>();
            initRulerData();
        } else if (event.getRefresh() == 2)//加载更多
        {
            LogUtils.info("刷新", "加载更多");
            dataBeanList = new ArrayList<>();
            initRulerData();
        } else if (event.getRefresh() == 3) {
            LogUtils.info("刷新", "Tag刷新");
            dataBeanList = new ArrayList<>();
            initRulerData();
        }

    }


    //播放状态 0:停止;1:播放,2:暂停

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LanguagePlayEvent event) {
        // Callback hub for list playback. Each message updates the UI and the cached play state,
        // and the START, NEXT, STOP, No_More, error and other branches own the lifetime of the
        // mTimer1/mTask1 ticker.
        if (event.getMessage().equals("MEDIA_START")) {
            LogUtils.info("焦列播", "[[Event回调]]--开始播放--");
            LogUtils.info("焦列播", "时长 -->" + event.getDuration());
            LogUtils.info("焦列播", "位置 -->" + event.getIndex());
            LogUtils.info("焦列播", "ID -->" + event.getId());
            // Duration and Index are set before ChangeShowView, which formats with Duration
            // whenever time is non-zero.
            Duration = event.getDuration();
            Index = event.getIndex();
            IndexTemp = event.getIndex();
            noBgm = 0;

            ChangeShowView(event.getIndex(), event.getDuration());
            // The bean stores the current position through setDuration. initView reads it back
            // with getDuration() and logs it.
            SavePlayBean savePlayBean = new SavePlayBean();
            savePlayBean.setContent(showradio.getText().toString());
            savePlayBean.setDuration(RadioPlayerUtil.getMediaPlayer().getCurrentPosition());
            app.setSavePlayBean(savePlayBean);

            String Duration = "" + event.getDuration();
            String content = showradio.getText().toString();
            String current = "" + RadioPlayerUtil.getMediaPlayer().getCurrentPosition();
            int index = event.getIndex();
            String Url = "";
            // The URL to cache is picked by isHuyu from dataBeanList at Index, which must be a
            // valid position in the list.
            if (isHuyu == 1)//沪语
            {
                Url = dataBeanList.get(Index).getShVoiceUrl();
            } else {
                Url = dataBeanList.get(Index).getVoiceUrl();
            }
            LogUtils.info("缓缓存存-播放", "Url:" + Url);
            LogUtils.info("缓缓存存-播放", "index:" + index);
            LogUtils.info("缓缓存存-播放", "Content:" + content);
            LogUtils.info("缓缓存存-播放", "Duration:" + Duration);
            LogUtils.info("缓缓存存-播放", "现:" + current);

            // An event whose id is 1717, the id next() passes when the list has changed, restarts
            // the elapsed count.
            if (event.getId() == 1717)//1717为手动插入
            {
                time = 0;
            }

            // A ticker starts only when none exists. Ticks are sent only while playstate is 1, so
            // a pause freezes the count without cancelling the timer.
            if (mTimer1 == null && mTask1 == null) {
                LogUtils.info("焦列播", "记时 --> 无");
                LogUtils.info("焦列播", "状态 -->" + playstate);
                mTimer1 = new Timer();
                mTask1 = new TimerTask() {
                    @Override
                    public void run() {
                        Message message = TimeHandler.obtainMessage(1);
                        if (playstate == 1) {
                            TimeHandler.sendMessage(message);
                        }
                    }
                };
                mTimer1.schedule(mTask1, 0, 1000);
            } else {
                LogUtils.info("焦列播", "记时 --> 有");
            }
            isplaying = 1;
            kaiguan.setImageDrawable(context.getResources().getDrawable(R.mipmap.on));
            LogUtils.info("焦列播", "进open-->" + open);
            if (open != 1)//欲开启
            {
                LogUtils.info("焦列播", "进open-->");
                openAnimation();
            }
            open = 1;//开启
            playstate = 1;
            ivPause.setImageDrawable(context.getResources().getDrawable(R.mipmap.audio_pause));
            playlight.setImageDrawable(context.getResources().getDrawable(R.mipmap.light_play));

            EventBus.getDefault().post(new XuanFuBtnEvent(playstate, open));

            if (audioListPop != null) {
                LogUtils.info("AudioLIstPop", "有");
                if (audioListPop.getmAudioListPopAdater() != null) {
                    LogUtils.info("AudioLIstPop", "adapter有");
                    audioListPop.getmAudioListPopAdater().notifyDataSetChanged();

                    // An index of -1 scrolls the popup to position 0 instead.
                    if (event.getIndex() != -1)
                    {
                        audioListPop.smoothMoveToPosition(audioListPop.getmRecyclerView(), event.getIndex());
                    } else {
                        audioListPop.smoothMoveToPosition(audioListPop.getmRecyclerView(), event.getIndex() + 1);
                    }
                }
            } else {
                LogUtils.info("AudioLIstPop", "无");

            }

            // Caches the current position under "duration" together with the content, URL and
            // index.
            CachePlay(context, current, content, Url, index);


        } else if (event.getMessage().equals("MEDIA_Prepared"))//准备好了方便设置速度
        {
            // Reapplies the chosen speed each time the player prepares an item, so every new item
            // plays at the selected rate.
            LogUtils.info("速速度", "--> speed <--");
            LogUtils.info("速速度", "-->" + speed + "<--");
            if (speed == 1) {
                LogUtils.info("速速度", "--> 1 <--");
                changeplayerSpeed(1.0f);
            } else if (speed == 2) {
                LogUtils.info("速速度", "--> 2 <--");
                changeplayerSpeed(1.25f);
            } else if (speed == 3) {
                LogUtils.info("速速度", "--> 3 <--");
                changeplayerSpeed(1.50f);
            }
        } else if (event.getMessage().equals("MEDIA_NEXT")) {
            // Moving to the next item drops the ticker and zeroes time; the following MEDIA_START
            // creates a new ticker.
            if (mTimer1 != null) {
                mTimer1.cancel();
                mTimer1 = null;
            }
            if (mTask1 != null) {
                mTask1.cancel();
                mTask1 = null;
            }
            time = 0;

        } else if (event.getMessage().equals("MEDIA_STOP")) {
            // Stopping cancels the ticker and caches "0" as the duration, so initView's time
            // seeding skips it on the next visit.
            LogUtils.info("焦列播", "[[Event回调]]--停止--");
            if (mTimer1 != null) {
                mTimer1.cancel();
                mTimer1 = null;
            }
            if (mTask1 != null) {
                mTask1.cancel();
                mTask1 = null;
            }
            time = 0;
            ispause = 0;
            playstate = 0;
            String duration2 = "" + event.getDuration();
            String content2 = showradio.getText().toString();
            int current2 = RadioPlayerUtil.getMediaPlayer().getCurrentPosition();
            int index2 = event.getIndex();
            String Url2 = "";
            if (isHuyu == 1)//沪语
            {
                Url2 = dataBeanList.get(Index).getShVoiceUrl();
            } else {
                Url2 = dataBeanList.get(Index).getVoiceUrl();
            }
            LogUtils.info("缓缓存存-停止", "Url:" + Url2);
            LogUtils.info("缓缓存存-停止", "index:" + index2);
            LogUtils.info("缓缓存存-停止", "Content:" + content2);
            LogUtils.info("缓缓存存-停止", "Duration:" + duration2);
            CachePlay(context, "0", content2, Url2, index2);
            LogUtils.info("焦列播", "停下的索引:" + index2);
            LogUtils.info("焦列播", "列表的长度:" + dataBeanList.size());

        } else if (event.getMessage().equals("MEDIA_PAUSE")) {
            // Pausing keeps the ticker alive; changing playstate to 2 stops its ticks. Nothing is
            // written to the cache on this path.
            LogUtils.info("焦列播", "[[Event回调]]--暂停 ---");
            ispause = 1;//表示暂停
            playstate = 2;
            LogUtils.info("焦列播", "状态 -->" + playstate);
            ivPause.setImageDrawable(context.getResources().getDrawable(R.mipmap.iv_pause));
            playlight.setImageDrawable(context.getResources().getDrawable(R.mipmap.light_pause));
            EventBus.getDefault().post(new XuanFuBtnEvent(playstate, open));


            String duration2 = "" + event.getDuration();
            String content2 = showradio.getText().toString();
            int index2 = event.getIndex();
            IndexTemp = event.getIndex();
            String Url2 = "";
            if (isHuyu == 1)//沪语
            {
                Url2 = dataBeanList.get(Index).getShVoiceUrl();
            } else {
                Url2 = dataBeanList.get(Index).getVoiceUrl();
            }
            LogUtils.info("缓缓存存-暂停", "Url:" + Url2);
            LogUtils.info("缓缓存存-暂停", "index:" + index2);
            LogUtils.info("缓缓存存-暂停", "Content:" + content2);
            LogUtils.info("缓缓存存-暂停", "Duration:" + duration2);
        } else if (event.getMessage().equals("NO_HY"))//失败不管
        {
            // A missing URL for an item only records the index and sets noBgm.
            LogUtils.info("焦列播", "没沪语");
            LogUtils.info("焦列播", "" + event.getIndex());
            IndexTemp = event.getIndex();
            noBgm = 1;
        } else if (event.getMessage().equals("NO_PT"))//失败不管
        {
            LogUtils.info("焦列播", "没普通");
            LogUtils.info("焦列播", "" + event.getIndex());
            IndexTemp = event.getIndex();
            noBgm = 1;
        } else if (event.getMessage().equals("MEDIA_NO_More"))//播完没有了
        {
            // At the end of the list, state is reset and the picker moves to the next entry by
            // incrementing TabIndex.
            LogUtils.info("焦列播", "[[Event回调]]--播完没有了--");
            LogUtils.info("转转转", "[[Event回调]]--播完没有了--");
            app.setPlayListIsChange(0);
            ACache.get(context).put("isplaylistchange", "0");
            isplaying = 0;
            playstate = 0;
            ispause = 0;
            ivPause.setImageDrawable(context.getResources().getDrawable(R.mipmap.iv_pause));
            playlight.setImageDrawable(context.getResources().getDrawable(R.mipmap.light_pause));

            if (mTimer1 != null) {
                mTimer1.cancel();
                mTimer1 = null;
            }
            if (mTask1 != null) {
                mTask1.cancel();
                mTask1 = null;
            }
            time = 0;

            LogUtils.info("焦列播", "发广播告诉悬浮-->播放状态:" + playstate + "||开关状态:" + open);
            TabIndex++;//自动切到下一个台
            LogUtils.info("焦列播", "[[转台]]--TabIndex-->" + TabIndex);
            ruler_list.setSelectedPosition(TabIndex);
            LogUtils.info("焦列播", "[[转台]]-->执行<--");
            EventBus.getDefault().post(new XuanFuBtnEvent(playstate, open));
        } else if (event.getMessage().equals("Insert")) {
            // An inserted item is handled like MEDIA_START, but time is reset, the SavePlayBean
            // carries both position and real length, and the speed is applied at once.
            LogUtils.info("焦列播", "[[插播回调]]--Insert---");
            LogUtils.info("焦列播", "时长 -->" + event.getDuration());
            LogUtils.info("焦列播", "位置 -->" + event.getIndex());
            LogUtils.info("焦列播", "ID -->" + event.getId());
            Duration = event.getDuration();
            Index = event.getIndex();
            ChangeShowView(event.getIndex(), event.getDuration());
            SavePlayBean savePlayBean = new SavePlayBean();
            savePlayBean.setContent(showradio.getText().toString());
            savePlayBean.setcT(RadioPlayerUtil.getMediaPlayer().getCurrentPosition());
            savePlayBean.setDuration(event.getDuration());
            app.setSavePlayBean(savePlayBean);

            time = 0;
            if (mTimer1 == null && mTask1 == null) {
                LogUtils.info("焦列播", "记时 --> 无");
                LogUtils.info("焦列播", "状态 -->" + playstate);
                mTimer1 = new Timer();
                mTask1 = new TimerTask() {
                    @Override
                    public void run() {
                        Message message = TimeHandler.obtainMessage(1);
                        if (playstate == 1) {
                            TimeHandler.sendMessage(message);
                        }
                    }
                };
                mTimer1.schedule(mTask1, 0, 1000);
            } else {
                LogUtils.info("焦列播", "记时 --> 有");
            }
            isplaying = 1;
            kaiguan.setImageDrawable(context.getResources().getDrawable(R.mipmap.on));
            LogUtils.info("焦列播", "进open-->" + open);
            if (open != 1)//欲开启
            {
                LogUtils.info("焦列播", "进open-->");
                openAnimation();
            }
            open = 1;//开启
            playstate = 1;
            ivPause.setImageDrawable(context.getResources().getDrawable(R.mipmap.audio_pause));
            playlight.setImageDrawable(context.getResources().getDrawable(R.mipmap.light_play));

            EventBus.getDefault().post(new XuanFuBtnEvent(playstate, open));

            if (audioListPop != null) {
                LogUtils.info("AudioLIstPop", "有");
                if (audioListPop.getmAudioListPopAdater() != null) {
                    LogUtils.info("AudioLIstPop", "adapter有");
                    audioListPop.getmAudioListPopAdater().notifyDataSetChanged();
                    audioListPop.getmRecyclerView().smoothScrollToPosition(event.getIndex());
                }
            } else {
                LogUtils.info("AudioLIstPop", "无");

            }
            LogUtils.info("焦列播", "播放速度 -->" + speed);
            if (speed == 1) {
                changeplayerSpeed(1.0f);
            } else if (speed == 2) {
                changeplayerSpeed(1.25f);
            } else if (speed == 3) {
                changeplayerSpeed(1.50f);
            }

        } else if (event.getMessage().equals("MEDIA_ERROR")) {
            // A playback error cancels the ticker, zeroes time and shows a network toast.
            if (mTimer1 != null) {
                mTimer1.cancel();
                mTimer1 = null;
            }
            if (mTask1 != null) {
                mTask1.cancel();
                mTask1 = null;
            }
            time = 0;
            GlobalToast.show(context, "请检查网络");
        } else {//其他的错误情况
            // Any message not matched above also cancels the ticker and zeroes time.
            if (mTimer1 != null) {
                mTimer1.cancel();
                mTimer1 = null;
            }
            if (mTask1 != null) {
                mTask1.cancel();
                mTask1 = null;
            }
            time = 0;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MediaEventMsg2 event) {
        // Single-item counterpart of the list handler. It uses the same mTimer1/mTask1 pair, so
        // the list and single-item tickers never run together.
        if (event.getMessage().equals("MEDIA_START"))//播放中
        {
            LogUtils.info("单播器", "[[Event回调]]--开始播放--");
            LogUtils.info("单播器", "单条时长:" + event.getIndex());
            // The single-item ticker skips its ticks while the player is paused, whoever paused
            // it. It runs until a stop or error event cancels it.
            if (mTimer1 == null && mTask1 == null) {
                mTimer1 = new Timer();
                mTask1 = new TimerTask() {
                    @Override
                    public void run() {
                        Message message = TimeHandler.obtainMessage(1);
                        if (RadioPlayerUtil.getMediaPlayer().isplay()) {
                            TimeHandler.sendMessage(message);
                        }
                    }
                };
                mTimer1.schedule(mTask1, 0, 1000);

            }
            isplaying = 1;
            kaiguan.setImageDrawable(context.getResources().getDrawable(R.mipmap.on));
            if (open != 1)//欲开启
            {
                openAnimation();
            }
            open = 1;//开启
        } else if (event.getMessage().equals("MEDIA_NEXT")) {
            //下一条不处理
        } else if (event.getMessage().equals("MEDIA_STOP"))//停止
        {
            // A stop resets the images and drops the ticker; playstate is left as it was.
            LogUtils.info("单播器", "[[Event回调]]--停止-");
            isplaying = 0;
            ivPause.setImageDrawable(context.getResources().getDrawable(R.mipmap.iv_pause));
            playlight.setImageDrawable(context.getResources().getDrawable(R.mipmap.light_pause));

            if (mTimer1 != null) {
                mTimer1.cancel();
                mTimer1 = null;
            }
            if (mTask1 != null) {
                mTask1.cancel();
                mTask1 = null;
            }
            time = 0;
        } else if (event.getMessage().equals("MEDIA_PAUSE"))//暂停
        {
            // A pause only records state 2 here and in App; the ticker stays and skips ticks while
            // the player is not playing.
            LogUtils.info("单播器", "[[Event回调]]--暂停 ---");
            playstate = 2;
            LogUtils.info("单播器", "状态 -->" + playstate);
            app.setIsRadioPlaying(2);
        } else {//其他的错误情况
            LogUtils.info("单播器", "[[Event回调]]--播放错误-");
            if (mTimer1 != null) {
                mTimer1.cancel();
                mTimer1 = null;
            }
            if (mTask1 != null) {
                mTask1.cancel();
                mTask1 = null;
            }
            time = 0;
        }
    }


    /**
     * Single-item mode only. 1 replays the item from its getShVoiceUrl, and any other value
     * replays it from getVoiceUrl. An empty URL shows a toast and leaves playback alone.
     */
    public void PlaySHorPt(int FLAG_PT2SH_temp) {
        if (singleRadioBean != null)//有单条
        {
            LogUtils.info("快播沪语", "有单条");
            if (FLAG_PT2SH_temp == 1)//切换到沪语
            {
                LogUtils.info("快播沪语", "切换到沪语");
                if (!TextUtils.isEmpty(singleRadioBean.data.getShVoiceUrl())) {
                    time = 0;
                    RadioPlayerUtil.getMediaPlayer().play(context, singleRadioBean.data.getShVoiceUrl(), 0);
                } else
                    GlobalToast.show(context, "暂无沪语音频");
            } else {
                LogUtils.info("快播沪语", "切换到普通");
                if (!TextUtils.isEmpty(singleRadioBean.data.getVoiceUrl())) {
                    time = 0;
                    RadioPlayerUtil.getMediaPlayer().play(context, singleRadioBean.data.getVoiceUrl(), 0);
                } else
                    GlobalToast.show(context, "暂无普通话音频");
            }
        } else {
            LogUtils.info("快播沪语", "非单条");
        }

    }


    /**
     * index must be valid in dataBeanList. With time 0 and Dur 185000 the text reads
     * "00:00/03:05"; with time non-zero it uses the Duration field instead of Dur.
     */
    public void ChangeShowView(int index, int Dur) {
        LogUtils.info("状态改变", "时长 -->" + Dur);
        LogUtils.info("状态改变", "位置 -->" + index);

        showradio.setText(dataBeanList.get(index).getContent());
        String DianTtag2 = DianTtag.replaceAll("\\[", "");
        String DianTtag3 = DianTtag2.replaceAll("\\]", "");
        LogUtils.info("字符显示", DianTtag3);
        DianTtag3 = DianTtag3.replaceAll(",", "、");
        bfq_title.setText("播放: " + DianTtag3 + "电台");
        if (time != 0) {
            playtime.setText(getHMS(time * 1000) + "/" + getHMS(Duration));
        } else {
            playtime.setText("00:00/" + getHMS(Dur));
        }


        // Only the item at index is flagged as playing, so the list popup can show which one is
        // current.
        for (int i = 0; i < dataBeanList.size(); i++) {
            if (i == index) {
                dataBeanList.get(i).setIsplay(true);
            } else {
                dataBeanList.get(i).setIsplay(false);
            }
        }

    }

    /**
     * Used when the list changed while playing. It shows the saved content, seeds time from the
     * live position, starts a ticker if none exists and forces the playing state.
     */
    public void ChangeShowViewListChange(String content, int current, int Dur) {
        LogUtils.info("你变了", "原始播放状态:" + playstate);
        LogUtils.info("你变了", "播放:" + isplaying);

        showradio.setText(content);
        String tag2 = DianTtag.replaceAll("\\[", "");
        String tag3 = tag2.replaceAll("\\]", "");
        LogUtils.info("你变了", tag3);
        tag3 = tag3.replaceAll(",", "、");
        bfq_title.setText("播放: " + tag3 + "电台");
        Duration = Dur;
        // Integer division drops milliseconds, so a position of 65400 gives time 65. Seeding
        // happens only when both values are non-zero.
        if (Dur != 0 && current != 0) {
            time = current / 1000;
        }

        if (mTimer1 == null && mTask1 == null) {
            LogUtils.info("你变了", "记时 --> 无");
            LogUtils.info("你变了", "状态 -->" + playstate);
            mTimer1 = new Timer();
            mTask1 = new TimerTask() {
                @Override
                public void run() {
                    Message message = TimeHandler.obtainMessage(1);
                    if (playstate == 1) {
                        TimeHandler.sendMessage(message);
                    }
                }
            };
            mTimer1.schedule(mTask1, 0, 1000);
        } else {
            LogUtils.info("你变了", "记时 --> 有");
        }
        isplaying = 1;
        kaiguan.setImageDrawable(context.getResources().getDrawable(R.mipmap.on));
        LogUtils.info("你变了", "进open-->" + open);
        if (open != 1)//欲开启
        {
            LogUtils.info("你变了", "进open-->");
            openAnimation();
        }
        open = 1;//开启
        playstate = 1;
        ivPause.setImageDrawable(context.getResources().getDrawable(R.mipmap.audio_pause));
        playlight.setImageDrawable(context.getResources().getDrawable(R.mipmap.light_play));

        EventBus.getDefault().post(new XuanFuBtnEvent(playstate, open));

    }


    /**
     * Restores the view for a list item and then posts MEDIA_START. Posting from the main thread
     * delivers to MAIN-mode subscribers directly, so this activity's start handler runs before
     * this method returns.
     */
    public void initChangeShowView(int index, int current, int Dur) {
        LogUtils.info("参数带回", "initChangeShowView-->index:" + index + "||current:" + current + "||duration:" + Dur);

        showradio.setText(dataBeanList.get(index).getContent());
        String tag2 = DianTtag.replaceAll("\\[", "");
        String tag3 = tag2.replaceAll("\\]", "");
        LogUtils.info("字符显示", tag3);
        tag3 = tag3.replaceAll(",", "、");
        bfq_title.setText("播放: " + tag3 + "电台");

        if (Dur != 0 && current != 0) {
            time = current / 1000;
        }
        LogUtils.info("参数带回", "initChangeShowView-->time:" + time);


        for (int i = 0; i < dataBeanList.size(); i++) {
            if (i == index) {
                dataBeanList.get(i).setIsplay(true);
            } else {
                dataBeanList.get(i).setIsplay(false);
            }
        }
        EventBus.getDefault().post(new LanguagePlayEvent("MEDIA_START", index, Dur));
    }

    /**
     * Same restoration as initChangeShowView without posting MEDIA_START, so a paused screen gets
     * its text and time without a ticker.
     */
    public void initChangeShowView2(int index, int current, int Dur) {
        LogUtils.info("参数带回", "initChangeShowView-->index:" + index + "||current:" + current + "||duration:" + Dur);

        showradio.setText(dataBeanList.get(index).getContent());
        String tag2 = DianTtag.replaceAll("\\[", "");
        String tag3 = tag2.replaceAll("\\]", "");
        LogUtils.info("字符显示", tag3);
        tag3 = tag3.replaceAll(",", "、");
        bfq_title.setText("播放: " + tag3 + "电台");
        if (Dur != 0 && current != 0) {
            time = current / 1000;
        }
        LogUtils.info("参数带回", "initChangeShowView-->time:" + time);

        for (int i = 0; i < dataBeanList.size(); i++) {
            if (i == index) {
                dataBeanList.get(i).setIsplay(true);
            } else {
                dataBeanList.get(i).setIsplay(false);
            }
        }

    }


    /**
     * Steps back from the player's own index, not from Index. At index 0 the result is -1 and a
     * toast is shown, as it is in single-item mode.
     */
    public void previous() {
        int indextemp = RadioPlayerUtil.getMediaPlayer().getINDEX();
        indextemp--;
        LogUtils.info("退", "index =" + Index);
        LogUtils.info("退", "Index2 =" + RadioPlayerUtil.getMediaPlayer().getINDEX());
        LogUtils.info("退", "Previous==>" + indextemp);
        if (indextemp >= 0)//判断是否是第一个
        {

            if (singleRadioBean != null)//单条
            {
                LogUtils.info("退", "singleRadioBean!=null");
                GlobalToast.show(context, "没有上一条");
            } else//非单条
            {
                LogUtils.info("退", "app存:" + app.isHuyu);
                LogUtils.info("退", "Radio存:" + RadioPlayerUtil.getMediaPlayer().getLanguage());
                String change = ACache.get(context).getAsString("isplaylistchange");
                // When the cached change flag is "1" nothing is played; otherwise the previous
                // item plays with id 7768.
                if (change.equals("1"))//变了
                {
                    LogUtils.info("退", "变了");
                } else {//没变
                    time = 0;
                    RadioPlayerUtil.getMediaPlayer().listplay(context, indextemp, 7768);
                }

            }
        } else {
            LogUtils.info("退", "Previous <0");
            GlobalToast.show(context, "没有上一条");
        }

    }


    /**
     * Steps forward from Index, so an Index of -1 plays item 0. Reaching the list size or being in
     * single-item mode shows a toast.
     */
    public void next() {

        int index3 = Index;
        index3++;

        LogUtils.info("下个", "index =" + Index);
        LogUtils.info("下个", "Index2 =" + RadioPlayerUtil.getMediaPlayer().getINDEX());
        if (index3 >= dataBeanList.size())//判断是否是最后一个,如果是最后一个没有
        {
            GlobalToast.show(context, "没有下一条");
        } else {
            LogUtils.info("下个", "下");
            if (singleRadioBean != null) {
                GlobalToast.show(context, "没有下一条");
            } else {
                String change = ACache.get(context).getAsString("isplaylistchange");
                LogUtils.info("下个", "变否" + change);
                // A changed list restarts at item 0 with id 1717, which makes the MEDIA_START
                // handler reset time; otherwise the next item plays with id 0.
                if (change.equals("1"))//变了
                {
                    LogUtils.info("下个", "变则插自己");
                    time = 0;
                    RadioPlayerUtil.getMediaPlayer().listplay(context, 0, 1717);//1717为手动插入 0 自动播放
                } else {
                    LogUtils.info("下个", "不变则进");
                    time = 0;
                    RadioPlayerUtil.getMediaPlayer().listplay(context, index3, 0);
                }

            }
        }
    }

    /**
     * Formats milliseconds as mm:ss in GMT so the device time zone adds no offset. Minutes wrap at
     * 60, so 3725000 ms (1 h 2 min 5 s) gives "02:05".
     */
    public static String getHMS(long duration) {
        String hms = "";
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        hms = formatter.format(duration);
        return hms;
    }

    /**
     * Created during activity construction, so it runs on the main thread. Message 100 seeks
     * forward, 110 seeks back, and anything else is a one-second tick from the tickers.
     */
    private Handler TimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 100://快进
                    LogUtils.info("进退", "进5s");
                    // Calls seek(2) and adds 5 s to the display, then posts itself again 1000 ms
                    // later, so forward seeking repeats each second until ACTION_UP removes
                    // message 100.
                    RadioPlayerUtil.getMediaPlayer().seek(2);
                    time = time + 5;
                    GlobalToast.show(context, "快进5秒");
                    TimeHandler.sendEmptyMessageDelayed(100, 1000);
                    break;
                case 110://快退
                    LogUtils.info("进退", "退5s");

                    RadioPlayerUtil.getMediaPlayer().seek(1);
                    // Rewinding never lets time go below 0: 12 becomes 7, and 3 becomes 0.
                    if (time > 5) {
                        time = time - 5;
                    } else {
                        time = 0;
                    }
                    GlobalToast.show(context, "倒退5秒");
                    TimeHandler.sendEmptyMessageDelayed(110, 1000);
                    break;
                default://计时器
                    // The one-second tick: time is in seconds, so it is multiplied by 1000 for
                    // getHMS.
                    time++;
                    LogUtils.info("记时", time + "");
                    LogUtils.info("参数带回", "记时-->time:" + time);
                    playtime.setText(getHMS(time * 1000) + "/" + getHMS(Duration));
                    break;
            }
        }
    };
    /**
     * Shared by every ticker in this class. Both null means no ticker runs, and each cancel site
     * sets both back to null so the next start can create one.
     */
    private Timer mTimer1;
    private TimerTask mTask1;
    /**
     * Snapshot from initRadio of the player's index, position and length, consumed by initView.
     */
    int indexTemp = 0;
    int cTimeTemp = 0;
    int dTimeTemp = 0;
    private int isDantiao = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private List<TagBean> tagBeanList = new ArrayList<>();

    /**
     * With at least two selected tags the picker gets 全部 at 0, My电台 at 1, then one entry per tag;
     * otherwise 全部 at 0, then one entry per tag. For tags A, B, C with A and B selected: 0 全部, 1
     * My电台, 2 A, 3 B, 4 C.
     */
    public void initList(int initTime)//1 第一次 ，2 换台
    {
        LogUtils.info("选择器", "长度:" + selectTags.size());
        if (selectTags != null && selectTags.size() >= 2)//有选择
        {
            LogUtils.info("选择器", "有数据my");
            tagBeanList = new ArrayList<>();
            TagBean myTagBean = new TagBean();
            myTagBean.setShowTag("全部");
            myTagBean.setShowNet(Alltaglist);
            tagBeanList.add(myTagBean);

            myTagBean = new TagBean();
            myTagBean.setShowTag("My电台");
            myTagBean.setShowNet(selectTags);
            tagBeanList.add(myTagBean);
            LogUtils.info("选择器", "长度:" + Alltaglist.size());
            for (int i = 0; i < Alltaglist.size(); i++) {
                List<String> tempnet = new ArrayList<>();
                tempnet.add(Alltaglist.get(i));
                LogUtils.info("选择器", "长度:" + Alltaglist.get(i));
                myTagBean = new TagBean();
                myTagBean.setShowTag(Alltaglist.get(i));
                myTagBean.setShowNet(tempnet);
                tagBeanList.add(myTagBean);
            }
            LogUtils.info("选择器", "长度:" + tagBeanList.size());
        } else//没有选择
        {
            LogUtils.info("选择器", "没my");
            tagBeanList = new ArrayList<>();
            TagBean myTagBean = new TagBean();
            myTagBean.setShowTag("全部");
            myTagBean.setShowNet(Alltaglist);
            tagBeanList.add(myTagBean);

            LogUtils.info("选择器", "长度:" + Alltaglist.size());
            for (int i = 0; i < Alltaglist.size(); i++) {
                List<String> tempnet = new ArrayList<>();
                tempnet.add(Alltaglist.get(i));
                LogUtils.info("选择器", "长度:" + Alltaglist.get(i));
                myTagBean = new TagBean();
                myTagBean.setShowTag(Alltaglist.get(i));
                myTagBean.setShowNet(tempnet);
                tagBeanList.add(myTagBean);
            }
            LogUtils.info("选择器", "长度:" + tagBeanList.size());
        }
        List<String> showTags = new ArrayList<>();
        for (int i = 0; i < tagBeanList.size(); i++) {
            showTags.add(tagBeanList.get(i).getShowTag());
        }

        ruler_list.setData(showTags);
        // initTime 1 selects position 0 and 2 selects position 1. Any other value leaves the
        // selection and TabIndex unchanged.
        if (initTime == 1)//第一次
        {
            ruler_list.setSelectedPosition(0);
            initShowText(0);

            TabIndex = 0;
        } else if (initTime == 2)//换台(列表变化)
        {
            ruler_list.setSelectedPosition(1);
            initShowText(1);

            TabIndex = 1;
        }
        // The list is loaded from cache before the listener is attached.
        initRulerData();

        ruler_list.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                // On each change the selection is recorded, the change animation plays, and a new
                // list is requested for the entry's tags; the title then uses the updated DianTtag
                // in initTodo.
                TabIndex = position;
                changeAnimation();
                //取Tag
                getNetData(tagBeanList.get(position).getShowNet());
                DianTtag = tagBeanList.get(position).getShowNet().toString();//切换台
                DianTname = tagBeanList.get(position).getShowTag();//切换台,


                LogUtils.info("焦列播", "[[监听]]-->换台<--");

                // With a My电台 entry, positions above 1 are posted as position - 1 and position 1
                // posts nothing. For example, position 3 (tag B in the example above) posts
                // RadioChangeEvent("B", 2). Without that entry, the position is posted as it is.
                if (selectTags != null && selectTags.size() > 1)//有My电台
                {
                    LogUtils.info("换台", "有My电台");
                    LogUtils.info("焦列播", "[[监听]]-->有My电台<--");

                    if (position > 1)//大于My的1
                    {
                        LogUtils.info("焦列播", "[[监听]]-->位大于1<--");
                        EventBus.getDefault().post(new RadioChangeEvent(DianTname, position - 1));
                        LogUtils.info("换台", "换台通知");
                        LogUtils.info("换台", "index:" + position);
                        LogUtils.info("换台", "name:" + DianTtag);

                    } else if (position == 1)//切到my,不处理
                    {

                        LogUtils.info("换台", "切到my电台不处理");
                    } else//0
                    {
                        LogUtils.info("焦列播", "[[监听]]-->位 1<--");
                        EventBus.getDefault().post(new RadioChangeEvent(DianTname, position));
                        LogUtils.info("换台", "换台通知");
                        LogUtils.info("换台", "index:" + position);
                        LogUtils.info("换台", "name:" + DianTtag);
                    }
                } else//没选择
                {
                    LogUtils.info("焦列播", "[[监听]]-->无my换<--");
                    EventBus.getDefault().post(new RadioChangeEvent(DianTname, position));
                    LogUtils.info("换台", "换台通知");
                    LogUtils.info("换台", "index:" + position);
                    LogUtils.info("换台", "name:" + DianTtag);
                }
                List<String> tagbean = new ArrayList<>();
                List<String> tag = new ArrayList<>();//其他tag

                // The cached selection is parsed again and compared with the new entry's tags. Any
                // difference posts a RadioRefreshEvent of kind 3.
                String json_new = "{'json':" + selectTagJson + "}";
                SelectBean selectList = GsonUtils.parseJsonToBean(json_new, SelectBean.class);
                if (selectList != null) {
                    for (int i = 0; i < selectList.getJson().size(); i++) {
                        tagbean.add(selectList.getJson().get(i));
                    }//原来的
                }

                tag = tagBeanList.get(position).getShowNet();//现在切的
                LogUtils.info("换台", "现在切换到:" + DianTtag + "||数据长度:" + tag.size());
                LogUtils.info("换台", "原来选择的:" + selectTagJson + "||数据长度:" + tagbean.size());
                if (!SelectBJ(tag, tagbean)) {
                    LogUtils.info("换台", "要更新");
                    //换台 更新
                    EventBus.getDefault().post(new RadioRefreshEvent("RadioChange", 3));
                }


            }
        });

    }

    /**
     * Returns false when the sizes differ. Otherwise it counts equal pairs across both lists and
     * returns true when the count equals the size: [A, B] against [B, A] counts 2 and returns
     * true, while [A, B] against [A, C] counts 1 and returns false.
     */
    public boolean SelectBJ(List<String> tag, List<String> tagbean) {
        int Nub = 0;//相同
        if (tag.size() != tagbean.size()) {
            return false;
        } else {
            for (int i = 0; i < tag.size(); i++) {
                for (int j = 0; j < tagbean.size(); j++) {
                    if (tag.get(i).equals(tagbean.get(j))) {
                        Nub++;
                    }
                }
            }
            LogUtils.info("SelectBJ", "Nub:" + Nub);
            if (Nub == tag.size())
                return true;
            else
                return false;
        }
    }

    /**
     * Resets time, gives the player the list and the language, then starts from item 0 with id 0.
     */
    public void AutoPlay(List<HaoWaiListBean.DataBean> data) {

        time = 0;
        RadioPlayerUtil.getMediaPlayer().setDataBeanList(data);
        RadioPlayerUtil.getMediaPlayer().setLanguage(isHuyu == 1 ? 2 : 1);
        RadioPlayerUtil.getMediaPlayer().listplay(context, 0, 0);

    }


    public void initRulerData() {
        // Reads the list saved under "AllData" and replaces dataBeanList with its page, which is
        // then handed to the player.
        HaoWaiListBean dataBeen = GsonUtils.jsonToBean(ACache.get(context).getAsString("AllData"), HaoWaiListBean.class);
        dataBeanList = dataBeen.getData().getPage();
        RadioPlayerUtil.getMediaPlayer().setDataBeanList(dataBeanList);
        LogUtils.info("电台", "外面数据跟新-->" + dataBeanList.size());
    }

    /**
     * Chooses the button image from NowPlaystate in single-item mode and from playstate otherwise;
     * only state 1 shows the pause image. The touch listener is then installed, so findView must
     * run first.
     */
    public void initPause() {
        if (singleRadioBean != null) {
            if (NowPlaystate == 1) {
                ivPause.setImageDrawable(context.getResources().getDrawable(R.mipmap.audio_pause));
            } else if (NowPlaystate == 2) {
                ivPause.setImageDrawable(context.getResources().getDrawable(R.mipmap.iv_pause));
            } else {
                ivPause.setImageDrawable(context.getResources().getDrawable(R.mipmap.iv_pause));
            }
        } else {
            if (playstate == 1) {
                ivPause.setImageDrawable(context.getResources().getDrawable(R.mipmap.audio_pause));
            } else if (playstate == 2) {
                ivPause.setImageDrawable(context.getResources().getDrawable(R.mipmap.iv_pause));
            } else {
                ivPause.setImageDrawable(context.getResources().getDrawable(R.mipmap.iv_pause));
            }
        }
        initPauseTouch();
    }

    /**
     * Stores screen height, width and density, and derives dp and zhizhen from them.
     */
    public void printResolution(Context context) {
        dm = context.getResources().getDisplayMetrics();
        Pheight = dm.heightPixels;
        Pwidth = dm.widthPixels;
        densityDpi = dm.densityDpi;
        dp = densityDpi / 160;
        LogUtils.info("屏幕", "dpi:" + densityDpi + "//dp倍率:" + dp);
        int screenWidthDp = context.getResources().getConfiguration().smallestScreenWidthDp;
        zhizhen = Pwidth / 2;
    }


    public void initData() {
        LogUtils.info("FlashRadio", "要数据");
        // Asks other components for data with RadioAskgiveEvent("giveMe"), then reloads the tag
        // lists from cache the same way initAppData and initDianTai do.
        EventBus.getDefault().post(new RadioAskgiveEvent("giveMe"));
        //My电台
        selectTagJson = ACache.get(context).getAsString("selectTag");
        LogUtils.info("FlashRadio", "缓存选择Tag的Json:" + selectTagJson);
        selectList = GsonUtils.parseJsonToBean("{'json':" + selectTagJson + "}", SelectBean.class);
        if (selectList != null) {
            LogUtils.info("tagBean", "有数据");
            for (int i = 0; i < selectList.getJson().size(); i++) {
                selectTags.add(selectList.getJson().get(i));
            }

        }
        LogUtils.info("tagBean", "My长:" + selectTags.size());
        HotWordListJson = ACache.get(context).getAsString(Urls.getHotWordList);
        LogUtils.info("FlashRadio", "缓存全部Tag的Json:" + HotWordListJson);
        HotWord hotWord = GsonUtils.jsonToBean(HotWordListJson, HotWord.class);
        // Checks getData() as well, unlike initDianTai, before reading the page list.
        if (hotWord != null && hotWord.getData() != null)//有全部
        {
            LogUtils.info("FlashRadio", "有数据");
            for (int i = 0; i < hotWord.getData().getPage().size(); i++) {
                Alltaglist.add(hotWord.getData().getPage().get(i));
            }
        }
        LogUtils.info("tagBean", "原长:" + Alltaglist.size());


    }


    /**
     * True as soon as one character falls in U+4E00 to U+9FA5: "a你" returns true and "abc" returns
     * false.
     */
    public static boolean isContainChinese(String str) {
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }


    private void changeplayerSpeed(float speed) {
        // Below API 23 the call does nothing, so the speed button only changes its label there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RadioPlayerUtil.getMediaPlayer().setSpeed(speed);
        }
    }

    /**
     * Requests page mPageIndex of mPageSize items for the given tags. The OkHttp callbacks run off
     * the main thread, so they report only through flashHandler messages.
     */
    private void getNetData(List<String> tag) {
        LogUtils.info("RadioPlay", "-->getNetData<--");
        String Url = "";
        if (!TextUtils.isEmpty(Urls.getFlashList)) {
            Url = Urls.getFlashList;
        } else {
            Url = FinalUrl;
        }
        HashMap<String, Object> reqParams = new HashMap<>();
        reqParams.put("index", mPageIndex);
        reqParams.put("size", mPageSize);
        reqParams.put("hotwordList", tag);
        NetReqUtils.getInstance(context).ReqGetAsynParams(Url, reqParams,
                false, "RadioPlay||getFlashList",
                new Callback() {

                    /**
                     * 请求失败回调
                     */
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtils.info("RadioPlay", "-->getFlashList<-- 失败");
                        LogUtils.info("RadioPlay", "-->" + e.toString() + "<--");
                        Message nonetmesg = new Message();
                        nonetmesg.what = NONET;
                        flashHandler.sendMessage(nonetmesg);
                    }

                    /**
                     * 请求成功回调
                     */
                    @Override
                    public void onResponse(Call call, Response response)
                            throws IOException {
                        // The body can be read only once, so the string is kept and passed on in
                        // the Bundle.
                        String respStr = response.body().string();
                        LogUtils.info("RadioPlay", "-->FlashList<-- 成功");
                        LogUtils.info("RadioPlay", respStr);
                        HaoWaiListBean haoWaiListBean1 = GsonUtils.jsonToBean(respStr, HaoWaiListBean.class);
                        if (haoWaiListBean1 != null) {
                            // A code of 1 sends SUCCESS with the raw body, and any other code
                            // sends FAIL with the server message. If the body cannot be parsed, no
                            // message is sent.
                            if (haoWaiListBean1.getCode() == 1) {
                                Message sucessmesg = new Message();
                                sucessmesg.what = SUCCESS;
                                Bundle b = new Bundle();
                                b.putString("resp", respStr);
                                sucessmesg.setData(b);
                                flashHandler.sendMessage(sucessmesg);

                            } else {
                                Message failmesg = new Message();
                                failmesg.what = FAIL;
                                Bundle b = new Bundle();
                                b.putString("msg", haoWaiListBean1.getMsg());
                                failmesg.setData(b);
                                flashHandler.sendMessage(failmesg);
                            }
                        }
                    }

                });
    }

    /**
     * Writes four keys that initView reads. A negative index is not written, so the previous
     * cached index survives, for example a -1 from an event.
     */
    public void CachePlay(Context context, String duration, String Content, String Url, int index) {
        LogUtils.info("阿起初始化==", "Duration:" + duration);
        LogUtils.info("阿起初始化==", "保存index:" + index);
        ACache.get(context).put("duration", duration);
        ACache.get(context).put("content", Content);
        ACache.get(context).put("Playurl", Url);
        if (index >= 0) {
            ACache.get(context).put("index", index + "");
        }
    }

    /**
     * Shows or hides the indicator from the saved close time, cancels any running sleep timer,
     * then starts a new countdown of nubTime minutes. stopTimer also zeroes mCount, so the new
     * count starts from 0.
     */
    public void TimingClose(int nubTime) {
        LogUtils.info("====", "进Time" + nubTime);
        if (app.getCloseTime() == 0) {
            more_qp.setVisibility(View.INVISIBLE);
        } else {
            more_qp.setVisibility(View.VISIBLE);
        }
        if (timer != null) {
            stopTimer();
        }
        Alltime = nubTime;
        startTimer();

    }

    /**
     * Same as TimingClose without starting a new timer, so it only cancels.
     */
    public void TimingClose2(int nubTime) {
        LogUtils.info("====", "进Time" + nubTime);
        if (app.getCloseTime() == 0) {
            more_qp.setVisibility(View.INVISIBLE);
        } else {
            more_qp.setVisibility(View.VISIBLE);
        }
        if (timer != null) {
            stopTimer();
        }


    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // mCount is incremented inside this log call, so the log line cannot be removed
                // without moving the increment.
                LogUtils.info("====", "计时:" + mCount++ + "//" + Alltime);
                // Each second the count is broadcast as "poptime" for the timer popups to display.
                EventBus.getDefault().post(new MessageEvent("poptime", mCount));
                if (mCount > Alltime * 60) {
                    LogUtils.info("====", "到了");
                    more_qp.setVisibility(View.INVISIBLE);
                    if (timer != null)
                        stopTimer();
                    RadioPlayerUtil.getMediaPlayer().stop();//停止
                }
            }
        }

    };

    private void startTimer() {
        LogUtils.info("====", "startTimer");
        // A daemon Timer that fires at once and then every second, each time posting message 1 to
        // handler. The player's start() is then called.
        timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogUtils.info("====", "handler");
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }, 0, 1000);
        RadioPlayerUtil.getMediaPlayer().start();

    }

    public void ShowMore() {
        morePop = new MorePop();
        // MorePop receives Index, the current list position, or -1 before any item started.
        morePop.showPopwindow(this, Index);

    }

    private void stopTimer() {
        // Requires a non-null timer. Besides cancelling, it resets mCount, the saved close time
        // and the indicator.
        timer.cancel();
        timer = null;
        mCount = 0;
        app.setCloseTime(0);
        more_qp.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.info("席8", "into");
    }

    class GetFlashHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Routes NONET, SUCCESS and FAIL to their handlers on the main thread; other message
            // codes are ignored.
            super.handleMessage(msg);
            String msgStr;
            switch (msg.what) {
                case NONET:
                    noNetError();
                    break;
                case SUCCESS:
                    msgStr = msg.getData().getString("resp");
                    initTodo(msgStr);
                    break;
                case FAIL:
                    msgStr = msg.getData().getString("msg");
                    Fail(msgStr);
                    break;
            }
        }
    }


    /**
     * Rebuilds dataBeanList from the response, shows the first item's text and plays from item 0.
     * An empty page changes nothing.
     */
    public void initTodo(String resp) {
        LogUtils.info("选择器", "正常:" + resp);
        HaoWaiListBean haoWaiListBean2 = GsonUtils.jsonToBean(resp, HaoWaiListBean.class);
        if (haoWaiListBean2 != null && haoWaiListBean2.getData().getPage().isEmpty()) {
            return;
        }
        // The page is copied into a new list, so the parsed bean and dataBeanList do not share a
        // list object.
        if (haoWaiListBean2 != null)//成功
        {
            dataBeanList = new ArrayList<>();
            for (int i = 0; i < haoWaiListBean2.getData().getPage().size(); i++) {
                dataBeanList.add(haoWaiListBean2.getData().getPage().get(i));
            }
        }
        String content = haoWaiListBean2.getData().getPage().get(0).getContent();
        showradio.setText(content);
        // DianTtag was set by onSelected after getNetData was called, so by the time this response
        // arrives it holds the new entry's tags.
        String DianTtag2 = DianTtag.replaceAll("\\[", "");
        String DianTtag3 = DianTtag2.replaceAll("\\]", "");
        LogUtils.info("字符显示", DianTtag3);
        DianTtag3 = DianTtag3.replaceAll(",", "、");
        bfq_title.setText("播放: " + DianTtag3 + "电台");
        AutoPlay(dataBeanList);



    }

    public void Fail(String resp) {
        LogUtils.info("选择器", "报错:" + resp);
    }

    public void noNetError() {
        LogUtils.info("选择器", "网络连接失败");

    }
    @Override
    public void onMarqueeRepeateChanged(int repeat) {

    }




    public void aa()
    {

    }

}
