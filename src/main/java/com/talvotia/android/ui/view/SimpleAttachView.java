/*
 * A floating, collapsible audio bar with two modes, ordinary news audio (Type 1) and a flash-news
 * playlist (Type 2), that drives the shared RadioPlayerUtil player and copies its state into App.
 * Callers pick the mode with init, then keep the widgets in step through playing, which also
 * starts or pauses the player, or playing2, which only updates widgets and the App flag. Tapping
 * the mode's icon expands the bar through OpenClose, which resizes the backgrounds and posts an
 * AttachButtonEvent. Tapping it again while expanded collapses the bar and opens the detail or
 * playlist screen. The fields isOpen, isPlaying, Type and isHuyu are view-local copies of state
 * that App and the player also hold, so a change to one usually has to be made to the others as
 * well.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eastday.android.R;

import com.talvotia.android.app.App;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.DetailAudioKv;
import com.talvotia.android.bean.DetailAudioRsp;
import com.talvotia.android.event.AttachButtonEvent;
import com.talvotia.android.radio.RadioPlayerUtil;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.ui.activity.RadioPlayAct;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.SizeUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Buttons toggle their own captions, and the captions are the only visible sign of the play and
 * language state, so each handler sets a caption together with the matching field.
 */
public class SimpleAttachView extends LinearLayout {
    /**
     * bg_v and bg_v2 end up sharing one LayoutParams object after OpenClose, and all_bg_out is the
     * outer box that is always resized 15 or 20dp wider than them.
     */
    private RelativeLayout all_bg_out,attach_out,bg_v,bg_v2,icon_out;
    //关闭,暂停,语言,快讯-旋转,快讯-暂停,快讯-上一条,快讯-下一条
    private ImageView close,icon_kuanxun,last_kuanxun,next_kuanxun;
    /**
     * pause serves Type 1 and pause_kx serves Type 2. Only the one that matches Type is ever made
     * visible.
     */
    private TextView pause,ishuyu,pause_kx;
    public Context context;
    private VoisePlayingIcon tv_bf2;
    /**
     * Only 0 and 1 are ever written here. OpenClose stores the final value, and init reads it to
     * decide whether to hide the expanded controls.
     */
    public  int isOpen = 0;//0close,1open
    /**
     * Starts as true, so a pause tap before any playing() call takes the pausing branch.
     */
    public  boolean isPlaying = true;
    /**
     * Stays 0 until init, playing or playing2 sets it. With 0, icon taps do nothing, and the
     * language tap falls into the Type 2 branch.
     */
    public  int Type;//1普通,2快讯
    /**
     * The -1 never survives construction, because initView calls initLanguage, which overwrites it
     * from App.
     */
    private          int                    isHuyu     = -1;//0普通话，1沪语
    /**
     * Read only by ToDetail. When it is non-null, ToDetail only logs and starts no activity.
     */
    public BaseListBean baseListBean = null;
    public DetailAudioRsp detailAudioRsp = null;
    public BaseListBean getBaseListBean() {
        return baseListBean;
    }

    public void setBaseListBean(BaseListBean baseListBean) {
        this.baseListBean = baseListBean;
    }

    public DetailAudioRsp getDetailAudioRsp() {
        return detailAudioRsp;
    }

    public void setDetailAudioRsp(DetailAudioRsp detailAudioRsp) {
        this.detailAudioRsp = detailAudioRsp;
    }

    /**
     * Every constructor stores the context, inflates the same layout into this view and only then
     * calls initView. The child lookups in initView depend on that order.
     */
    public SimpleAttachView(Context context) {
        super(context);
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.view_dragfloating, this);

        initView();
    }

    public SimpleAttachView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.view_dragfloating, this);
        initView();
    }

    public SimpleAttachView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.view_dragfloating, this);
        initView();
    }

    public SimpleAttachView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context=context;

        LayoutInflater.from(context).inflate(R.layout.view_dragfloating, this);
        initView();
    }
    /**
     * Must run after the layout is inflated. Otherwise every findViewById returns null and the
     * listener setup below fails.
     */
    public void initView(){
        all_bg_out=(RelativeLayout) findViewById(R.id.all_bg_out);
        icon_out=(RelativeLayout) findViewById(R.id.icon_out);
        bg_v=(RelativeLayout) findViewById(R.id.bg_v);
        bg_v2=(RelativeLayout) findViewById(R.id.bg_v2);
        tv_bf2=(VoisePlayingIcon) findViewById(R.id.tv_bf2);
        close= (ImageView) findViewById(R.id.close);
        pause=(TextView) findViewById(R.id.pause);
        pause_kx=(TextView) findViewById(R.id.pause_kx);
        ishuyu=(TextView) findViewById(R.id.ishuyu);
        icon_kuanxun=(ImageView)findViewById(R.id.icon_kuanxun);
        last_kuanxun=(ImageView)findViewById(R.id.last_kuanxun);
        next_kuanxun=(ImageView)findViewById(R.id.next_kuanxun);
        attach_out=(RelativeLayout) findViewById(R.id.attach_out);

        // Loading the stored language before any listener is attached makes the first tap toggle
        // from App's value. Without it, the -1 would always switch the first tap to 1.
        initLanguage();
        LogUtils.info("Attach新闻音","新建--》"+App.getInstance().isAttachPlaying());
        ishuyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For Type 1, each tap restarts the other language's URL of App's DetailAudioKv
                // from the beginning and saves the choice in App. For Type 2, it only tells the
                // player the new language and replays the current index with 1717, and only if
                // audio is already playing. App's stored language is left unchanged in that case.
                if (isHuyu == 1) {
                    ishuyu.setText("普通话");
                    isHuyu = 0;
                    if (Type == 1) {
                        RadioPlayerUtil.getMediaPlayer().play(context, App.getInstance().getDetailAudioKv().getPthUrl(), 0);
                        App.getInstance().setIsHuyu(isHuyu);
                        showPlayingType1(App.getInstance().getDetailAudioKv().getPthUrl());
                    }else {
                        LogUtils.info("SAV快讯","topt");
                        RadioPlayerUtil.getMediaPlayer().setLanguage(isHuyu);
                        if (RadioPlayerUtil.getMediaPlayer().isplay()){
                            RadioPlayerUtil.getMediaPlayer().listplay(context, RadioPlayerUtil.getMediaPlayer().getINDEX(), 1717);
                        }
                    }
                } else {
                    ishuyu.setText("沪语");
                    isHuyu = 1;
                    if (Type == 1) {
                        RadioPlayerUtil.getMediaPlayer().play(context, App.getInstance().getDetailAudioKv().getHyUrl(), 0);
                        App.getInstance().setIsHuyu(isHuyu);
                        showPlayingType1(App.getInstance().getDetailAudioKv().getHyUrl());
                    }else{
                        LogUtils.info("SAV快讯","tohuyu");
                        RadioPlayerUtil.getMediaPlayer().setLanguage(isHuyu);
                        if (RadioPlayerUtil.getMediaPlayer().isplay()){
                            RadioPlayerUtil.getMediaPlayer().listplay(context, RadioPlayerUtil.getMediaPlayer().getINDEX(), 1717);
                        }
                    }
                }
            }
        });

        last_kuanxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previous();
            }
        });

        next_kuanxun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });

        // A tap does nothing unless the current mode's icon is visible. When open, the tap collapses
        // the view with OpenClose and navigates. When collapsed, the tap expands.
        icon_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Type == 1&&tv_bf2.getVisibility()==VISIBLE){
                    LogUtils.info("悬浮","点击--普通音频");
                    if (isOpen == 1) {
                        // OpenClose(0, ...) stores isOpen = 0 itself, so the bar is already
                        // collapsed when the new screen opens.
                        OpenClose(0,Type);
                        //关闭->进详情
                        ToDetail();
                    } else {
                        isOpen = 1;
                        OpenClose(isOpen,Type);
                    }
                }else if (Type==2&&icon_kuanxun.getVisibility()==VISIBLE){
                    LogUtils.info("悬浮","点击--快讯音频");
                    if (isOpen == 1) {
                        OpenClose(0,Type);
                        //关闭->进大喇叭界面
                        ToDaLaBa();

                    } else {
                        isOpen = 1;
                        OpenClose(isOpen,Type);
                    }
                }

            }
        });

        // The Type 2 play/pause toggle. Pausing also stops the icon's spin. Resuming calls Rotate
        // after start(), and Rotate spins the icon only while Type is 2 and the icon is visible.
        pause_kx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying){
                    isPlaying=false;
                    pause_kx.setText("播放");
                    icon_kuanxun.clearAnimation();
                    App.getInstance().setAttachPlaying(isPlaying);
                    RadioPlayerUtil.getMediaPlayer().pause();
                }else {
                    isPlaying=true;
                    pause_kx.setText("暂停");
                    App.getInstance().setAttachPlaying(isPlaying);
                    RadioPlayerUtil.getMediaPlayer().start();
                    Rotate();
                }
            }
        });

        // The Type 1 play/pause toggle. It uses the dt* player calls, unlike the Type 2 button,
        // which uses pause and start.
        pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.info("Attach新闻音","原isPlaying-->"+isPlaying);
                if (isPlaying){
                    LogUtils.info("Attach新闻音","点tt");
                    isPlaying=false;
                    pause.setText("播放");
                    App.getInstance().setAttachPlaying(isPlaying);
                    LogUtils.info("Attach新闻音","完isPlaying-->"+App.getInstance().isAttachPlaying());
                    tv_bf2.stop();
                    RadioPlayerUtil.getMediaPlayer().dtpause();
                }else {
                    LogUtils.info("新闻音","点放");
                    isPlaying=true;
                    pause.setText("暂停");
                    tv_bf2.start();
                    // When App reports that the last clip finished, playback restarts from the
                    // beginning. An App language of 0 picks getPthUrl and any other value picks
                    // getHyUrl. Otherwise dtstart continues from the paused point.
                    if (App.getInstance().isPlayDone()){
                        LogUtils.info("新闻音","播放完成");
                        if (App.getInstance().getDetailAudioKv()!=null){
                            LogUtils.info("新闻音","有播放数据");
                            if (App.getInstance().isHuyu==0){
                                LogUtils.info("新闻音","普通话");
                                RadioPlayerUtil.getMediaPlayer().play(context, App.getInstance().getDetailAudioKv().getPthUrl(), 0);
                                App.getInstance().setBaseListBean(App.getInstance().getBaseListBean());
                                App.getInstance().setIsHuyu(0);
                            }else {
                                LogUtils.info("新闻音","沪语");
                                RadioPlayerUtil.getMediaPlayer().play(context, App.getInstance().getDetailAudioKv().getHyUrl(), 0);
                                App.getInstance().setBaseListBean(App.getInstance().getBaseListBean());
                                App.getInstance().setIsHuyu(1);
                            }
                        }else {
                            // With no DetailAudioKv to replay, the caption, icon and isPlaying go
                            // back to the paused state. The early return skips the App flag
                            // writes, so App keeps the playing flag and playDone value it had
                            // before.
                            LogUtils.info("新闻音","有播放数据");
                            GlobalToast.show(context, "暂无重播数据");
                            isPlaying=false;
                            pause.setText("播放");
                            tv_bf2.stop();
                            return;
                        }
                    }else {
                        LogUtils.info("新闻音","继续播");
                        RadioPlayerUtil.getMediaPlayer().dtstart();
                    }
                    // Both flags are written on every resume path except the one that only
                    // shows the toast. Clearing playDone makes the next resume continue playback
                    // instead of replaying.
                    App.getInstance().setAttachPlaying(isPlaying);
                    App.getInstance().setPlayDone(false);
                    LogUtils.info("新闻音","完isPlaying-->"+App.getInstance().isAttachPlaying());
                }
            }
        });

        // Type 1 calls both dtstop and stop, while Type 2 calls only stop. Both post an
        // AttachButtonEvent whose first value is 3 and whose second value is the mode.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Type==1){
                    // init runs with the current isOpen, so an expanded bar keeps its expanded
                    // widgets and its isOpen value. The whole bar is hidden through attach_out
                    // instead.
                    init(1);
                    App.getInstance().setAttachShow(false);
                    App.getInstance().setAttachPlaying(false);
                    attach_out.setVisibility(GONE);

                    RadioPlayerUtil.getMediaPlayer().dtstop();
                    RadioPlayerUtil.getMediaPlayer().stop();
                    EventBus.getDefault().post(new AttachButtonEvent(3,1));
                }else {
                    init(2);
                    App.getInstance().setAttachShow(false);
                    App.getInstance().setAttachPlaying(false);
                    attach_out.setVisibility(GONE);

                    RadioPlayerUtil.getMediaPlayer().stop();
                    EventBus.getDefault().post(new AttachButtonEvent(3,2));
                    LogUtils.info("SAV快讯","停停");
                }

            }
        });
    }
    /**
     * Sets Type, shows this mode's icon and always hides the other mode's controls. This mode's
     * expanded controls are hidden only when isOpen is 0, so calling init on an open bar switches
     * the mode without collapsing it.
     */
    public void init(int type){
        if (type==1){
            LogUtils.info("悬浮","初始化--普通音频");
            Type=1;
            tv_bf2.setVisibility(VISIBLE);
            if (isOpen==0) {
                close.setVisibility(GONE);
                pause.setVisibility(GONE);
                ishuyu.setVisibility(GONE);
            }

            icon_kuanxun.setVisibility(GONE);
            pause_kx.setVisibility(GONE);
            last_kuanxun.setVisibility(GONE);
            next_kuanxun.setVisibility(GONE);
        }else {//2
            LogUtils.info("悬浮","初始化--快讯音频");
            Type=2;
            icon_kuanxun.setVisibility(VISIBLE);
            if (isOpen==0) {
                pause_kx.setVisibility(GONE);
                last_kuanxun.setVisibility(GONE);
                next_kuanxun.setVisibility(GONE);
                close.setVisibility(GONE);
                ishuyu.setVisibility(GONE);
            }

            tv_bf2.setVisibility(GONE);
            pause.setVisibility(GONE);
            // Rotate runs after the icon is made visible, so its visibility check passes. The icon
            // starts spinning even if nothing is playing.
            Rotate();
        }
    }

    /**
     * The expanded widths are 185dp with a 200dp outer box for Type 1, and 280dp with a 300dp
     * outer box for Type 2. Both modes collapse to 50dp with a 70dp outer box. The posted event
     * carries the new open value (1 or 0) and the type, and isOpen is stored last.
     */
    public void OpenClose(int isopen,int type){
        if (type==1){
            if (isopen==1){
                close.setVisibility(VISIBLE);
                pause.setVisibility(VISIBLE);
                ishuyu.setVisibility(VISIBLE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bg_v.getLayoutParams();
                layoutParams.width = SizeUtils.dp2px(context,185);
                bg_v.setLayoutParams(layoutParams);
                // bg_v2 receives the very object taken from bg_v, so both views share one width
                // from here on.
                bg_v2.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) all_bg_out.getLayoutParams();
                layoutParam.width=SizeUtils.dp2px(context,200);
                all_bg_out.setLayoutParams(layoutParam);
                EventBus.getDefault().post(new AttachButtonEvent(1,1));
                isOpen=1;
            }else {
                close.setVisibility(GONE);
                pause.setVisibility(GONE);
                ishuyu.setVisibility(GONE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bg_v.getLayoutParams();
                layoutParams.width = SizeUtils.dp2px(context,50);
                bg_v.setLayoutParams(layoutParams);
                bg_v2.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) all_bg_out.getLayoutParams();
                layoutParam.width=SizeUtils.dp2px(context,70);
                all_bg_out.setLayoutParams(layoutParam);
                EventBus.getDefault().post(new AttachButtonEvent(0,1));
                isOpen=0;
            }
        }else {
            if (isopen==1){
                close.setVisibility(VISIBLE);
                // The caption is taken from App's playing flag, not from the isPlaying field, so
                // expanding shows whatever App last recorded. Expanding in Type 1 leaves pause's
                // caption as it was.
                if (App.getInstance().isAttachPlaying()){
                    pause_kx.setText("暂停");
                }else {
                    pause_kx.setText("播放");
                }
                pause_kx.setVisibility(VISIBLE);
                ishuyu.setVisibility(VISIBLE);
                last_kuanxun.setVisibility(VISIBLE);
                next_kuanxun.setVisibility(VISIBLE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bg_v.getLayoutParams();
                layoutParams.width = SizeUtils.dp2px(context,280);
                bg_v.setLayoutParams(layoutParams);
                bg_v2.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) all_bg_out.getLayoutParams();
                layoutParam.width=SizeUtils.dp2px(context,300);
                all_bg_out.setLayoutParams(layoutParam);
                EventBus.getDefault().post(new AttachButtonEvent(1,2));
                isOpen=1;
            }else {
                close.setVisibility(GONE);
                pause_kx.setVisibility(GONE);
                ishuyu.setVisibility(GONE);
                last_kuanxun.setVisibility(GONE);
                next_kuanxun.setVisibility(GONE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bg_v.getLayoutParams();
                layoutParams.width = SizeUtils.dp2px(context,50);
                bg_v.setLayoutParams(layoutParams);
                bg_v2.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) all_bg_out.getLayoutParams();
                layoutParam.width=SizeUtils.dp2px(context,70);
                all_bg_out.setLayoutParams(layoutParam);
                EventBus.getDefault().post(new AttachButtonEvent(0,2));
                isOpen=0;
            }
        }
    }

    /**
     * Writes App's playing flag and isPlaying first, then sets Type without calling init, so
     * visibility is not changed. Type 1 starts the animation and calls dtstart only if the player
     * is not already playing, which avoids restarting audio that is running. Type 2 calls start or
     * pause but does not change pause_kx's caption.
     */
    public void playing(int type,Boolean isplaying){
        LogUtils.info("Attach","type|"+type);
        LogUtils.info("Attach新闻音","传isplaying|"+isplaying);
        App.getInstance().setAttachPlaying(isplaying);
        isPlaying=isplaying;
        if (type==1){
            Type=1;
            if (isplaying){
                LogUtils.info("新闻音","放放");
                tv_bf2.start();
                pause.setText("暂停");

                if (!RadioPlayerUtil.getMediaPlayer().isplay()){
                    LogUtils.info("新闻音","没放，要dtstart");
                    RadioPlayerUtil.getMediaPlayer().dtstart();
                }
            }else {
                tv_bf2.stop();
                pause.setText("播放");
                LogUtils.info("新闻音","停1111");
                LogUtils.info("A新闻音","状态:"+App.getInstance().getIsRadioPlaying());
                RadioPlayerUtil.getMediaPlayer().dtpause();
            }
        }else {
            LogUtils.info("Attach","同类型|2");
            Type=2;
            if (isplaying){
                LogUtils.info("Attach","同类型|放");
                LogUtils.info("波听","|放");
                Rotate();
                App.getInstance().setAttachPlaying(isplaying);
                RadioPlayerUtil.getMediaPlayer().start();
            }else {
                LogUtils.info("Attach","同类型|停");
                LogUtils.info("波听","|ting");
                App.getInstance().setAttachPlaying(isplaying);
                icon_kuanxun.clearAnimation();
                RadioPlayerUtil.getMediaPlayer().pause();
            }
        }
    }
    /**
     * Updates only the widgets and, in most branches, App's flag. It never calls the player and
     * never changes isPlaying. In the Type 1 playing branch, neither the App flag nor pause's
     * caption is written.
     */
    public void playing2(int type,Boolean isplaying){
        LogUtils.info("Attach222","type|"+type);
        LogUtils.info("Attach新闻音","isplaying|"+isplaying);
        if (type==1){
            Type=1;
            if (isplaying){
                tv_bf2.start();
            }else {
                tv_bf2.stop();
                App.getInstance().setAttachPlaying(isplaying);
            }
        }else {
            LogUtils.info("Attach","同类型|2");
            Type=2;
            if (isplaying){
                LogUtils.info("Attach","同类型|放");
                LogUtils.info("波听","|放");
                Rotate();
                pause_kx.setText("暂停");
                App.getInstance().setAttachPlaying(isplaying);
            }else {
                LogUtils.info("Attach","同类型|停");
                LogUtils.info("波听","|ting");
                pause_kx.setText("播放");
                App.getInstance().setAttachPlaying(isplaying);
                icon_kuanxun.clearAnimation();
            }
        }
    }

    /**
     * Loads a fresh animation on each call and sets a linear interpolator so the spin speed stays
     * constant. startAnimation replaces any spin already running, and nothing happens in Type 1 or
     * while the icon is hidden.
     */
    public void Rotate(){
        Animation operatingAnim= AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (Type==2&&icon_kuanxun.getVisibility()==VISIBLE) {
            icon_kuanxun.startAnimation(operatingAnim);
        }
    }

    //新闻详情
    public void ToDetail(){
        // Works from the DetailAudioKv JSON cached in ACache. An empty or missing entry makes the
        // method do nothing.
        String          str        = ACache.get(context).getAsString("DetailAudioKv");
        if (!TextUtils.isEmpty(str)) {
            DetailAudioKv detailAudioKv = GsonUtils.fromToJson(str, DetailAudioKv.class);
            if (baseListBean != null) {
                if (baseListBean.getNewsUrl().equals(detailAudioKv.getNewsUrl())) {
                    LogUtils.info("详情音频", "NewsUrl一样");
                } else {
                    LogUtils.info("详情音频", "NewsUrl不同");
                }
            } else {
                LogUtils.info("详情音频", "NewsUrl空空");
                // The screen is chosen by App's bean. A news type of 2, or 1 without an outer URL,
                // opens NewsDetailActivity. For example, type 1 with an outer URL, or type 3,
                // opens ActivityAndServiceDetail.
                BaseListBean appBean = App.getInstance().getBaseListBean();
                Intent intent;
                if (appBean.getNewsType() == 2 || (appBean.getNewsType() == 1 && !appBean.isOuterUrl())) {
                    intent = new Intent(context, NewsDetailActivity.class);
                } else {
                    intent = new Intent(context, ActivityAndServiceDetail.class);
                }
                // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that
                // is not an Activity. This view's context is not checked for being one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The check looks at the context's string form, which holds the class name when
                // toString is not overridden. The bundle passes empty id and name values along
                // with App's bean.
                if (!context.toString().contains("NewsDetailActivityDestroy")){
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "");
                    bundle.putString("name", "");
                    bundle.putSerializable("baseListBean", App.getInstance().getBaseListBean());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        }
    }

    //快讯
    public void ToDaLaBa(){
        // Opens the playlist screen. It uses the same new-task flag because it starts from the
        // view's context.
        Intent intent = new Intent(context, RadioPlayAct.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }//大喇叭界面

    /**
     * Any stored value other than 1 shows the 普通话 caption. The value is pushed into the player so
     * the caption and the player's language agree from the start.
     */
    public void initLanguage(){
        isHuyu= App.getInstance().getIsHuyu();
        if (isHuyu==1){
            ishuyu.setText("沪语");
        }else {
            ishuyu.setText("普通话");
        }
        LogUtils.info("isHuyu","App-->"+App.getInstance().getIsHuyu());
        RadioPlayerUtil.getMediaPlayer().setLanguage(isHuyu);
    }
    /**
     * Toggles the language in either direction, like the Type 2 branch of the language button. It
     * differs in replaying App's currentPlayBean index instead of the player's index and in saving
     * the result to App.
     */
    public void putonghua(){
        LogUtils.info("Radio", "普通话");
        LogUtils.info("Radio", "index-->" + App.getInstance().currentPlayBean.getIndex());
        if (isHuyu == 1) {
            ishuyu.setText("普通话");
            isHuyu = 0;
            RadioPlayerUtil.getMediaPlayer().setLanguage(isHuyu);

            if (RadioPlayerUtil.getMediaPlayer().isplay()){
                RadioPlayerUtil.getMediaPlayer().listplay(context, App.getInstance().currentPlayBean.getIndex(), 1717);
            }
        } else {
            ishuyu.setText("沪语");
            isHuyu = 1;
            RadioPlayerUtil.getMediaPlayer().setLanguage(isHuyu);

            if (RadioPlayerUtil.getMediaPlayer().isplay()){
                RadioPlayerUtil.getMediaPlayer().listplay(context, App.getInstance().currentPlayBean.getIndex(), 1717);
            }
        }
        LogUtils.info("isHuyu", "isHuyu-->" + isHuyu);
        App.getInstance().setIsHuyu(isHuyu);
    }

    /**
     * The target is the player's index minus 1. For example, index 0 gives -1 and shows the toast.
     * Index 3 gives 2, which is played with 7768, unless a single radio bean is set (toast) or the
     * cached isplaylistchange value is "1" (only logged).
     */
    public void previous(){
        int index = RadioPlayerUtil.getMediaPlayer().getINDEX() - 1;
        LogUtils.info("SAV退", "Index2 ="+RadioPlayerUtil.getMediaPlayer().getINDEX());
        LogUtils.info("SAV退", "Previous==>"+index);
        if (index >= 0) {
            if (App.getInstance().getSingleRadioBean() != null) {
                LogUtils.info("SAV退", "singleRadioBean!=null");
                GlobalToast.show(context, "没有上一条");
            } else {
                LogUtils.info("SAV退", "app存:" + App.getInstance().isHuyu);
                LogUtils.info("SAV退", "Radio存:" + RadioPlayerUtil.getMediaPlayer().getLanguage());
                if (ACache.get(context).getAsString("isplaylistchange").equals("1")) {
                    LogUtils.info("SAV退", "变了");
                } else {
                    RadioPlayerUtil.getMediaPlayer().listplay(context, index, 7768);
                }
            }
        } else {
            LogUtils.info("SAV退", "Previous <0");
            GlobalToast.show(context, "没有上一条");
        }
    }//上一条

    /**
     * The target is the player's index plus 1, checked against the playlist size. For example,
     * with 5 items, index 4 gives 5 and shows the toast. Index 2 gives 3, which is played with 0.
     */
    public void next(){
        int index = RadioPlayerUtil.getMediaPlayer().getINDEX() + 1;
        LogUtils.info("SAV下个", "this ="+RadioPlayerUtil.getMediaPlayer().getINDEX());
        LogUtils.info("SAV下个", "next ="+index);
        if (index >= RadioPlayerUtil.getMediaPlayer().getDataBeanList().size()) {
            GlobalToast.show(context, "没有下一条");
        }else {
            LogUtils.info("SAV下个", "下");
            if (App.getInstance().getSingleRadioBean() != null) {
                GlobalToast.show(context, "没有下一条");
            } else {
                String str = ACache.get(context).getAsString("isplaylistchange");
                LogUtils.info("SAV下个", "变否" + str);
                // When the cached value marks the playlist as changed, playback jumps to index 0
                // with 1717 instead of the computed next index.
                if (str.equals("1")) {
                    LogUtils.info("SAV下个", "变则插自己");
                    RadioPlayerUtil.getMediaPlayer().listplay(context, 0, 1717);
                } else {
                    LogUtils.info("SAV下个", "不变则进");
                    RadioPlayerUtil.getMediaPlayer().listplay(context, index, 0);
                }
            }
        }
    }

    public void isSameAudio(){

    }

    // play() returns without playing when the URL is empty; the shown state is then left as it is.
    private void showPlayingType1(String url){
        if (TextUtils.isEmpty(url)) return;
        // Matches the resume branch of the Type 1 pause handler: it sets the caption, the
        // animation, isPlaying and App's flag together.
        isPlaying=true;
        pause.setText("暂停");
        tv_bf2.start();
        App.getInstance().setAttachPlaying(isPlaying);
    }

}
