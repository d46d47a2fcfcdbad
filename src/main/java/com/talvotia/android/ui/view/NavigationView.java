/*
 * A four-tab bottom bar inflated from view_navigation. initView binds each tab's views, attaches
 * the click listeners, then styles tab 1 as selected. A tap sets index, posts a SwitchPageEvent
 * through EventBus, tears down the shared video player, and restyles all four tabs. The selected
 * tab gets the tabbar_tv text color and a one-shot frame animation on its icon. The other tabs get
 * a static icon and the normalTitle color, and every pao view is hidden.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.eastday.android.R;

import com.talvotia.android.event.SwitchPageEvent;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.ui.activity.LikeActivity;
import com.talvotia.android.ui.activity.MainActivity;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.SinglePlayer;
import com.talvotia.android.videolist.VideoPlayView;

import org.greenrobot.eventbus.EventBus;

public class NavigationView extends LinearLayout {
    private RelativeLayout bt1;
    private LinearLayout tt1;
    private ImageView icon1;
    private TextView tx1;
    private ImageView pao1;
    private RelativeLayout bt2;
    private LinearLayout tt2;
    private ImageView icon2;
    private TextView tx2;
    private ImageView pao2;
    private RelativeLayout bt3;
    private LinearLayout tt3;
    private ImageView icon3;
    private TextView tx3;
    private ImageView pao3;
    private RelativeLayout bt4;
    private LinearLayout tt4;
    private ImageView icon4;
    private TextView tx4;
    private ImageView pao4;


    /**
     * Each field holds the drawable most recently loaded by its Animation_* method and is replaced
     * on every call.
     */
    private AnimationDrawable    frameAnim_news;
    private AnimationDrawable    frameAnim_service;
    private AnimationDrawable    frameAnim_questions;
    private AnimationDrawable    frameAnim_mine;

    /**
     * Number of the last tapped tab, 1 to 4, and the value sent in SwitchPageEvent; it stays 0
     * until the first tap.
     */
    private int index = 0;
    /**
     * Constructor context, used for colors, drawables and the animation resources.
     */
    private Context              context;

    public NavigationView(Context context) {
        super(context);
        this.context = context;
        // inflate(int, ViewGroup) attaches the layout's children to this view, so it must run
        // before initView or findViewById finds nothing.
        LayoutInflater.from(context).inflate(R.layout.view_navigation, this);
        initView();
        initdata();
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_navigation, this);
        initView();
        initdata();
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_navigation, this);
        initView();
        initdata();
    }

    /**
     * Empty hook that every constructor calls after initView.
     */
    public void initdata() {

    }


    /**
     * Every tab has the same five views: bt, tt, icon, tx and pao. Listeners are attached before
     * onClickMain, so tab 1 is styled as selected and its animation plays as soon as the view is
     * built.
     */
    public void initView() {
        bt1 = findViewById(R.id.bt1);
        tt1 = findViewById(R.id.tt1);
        icon1 = findViewById(R.id.icon1);
        tx1 = findViewById(R.id.tx1);
        pao1 = findViewById(R.id.pao1);

        bt2 = findViewById(R.id.bt2);
        tt2 = findViewById(R.id.tt2);
        icon2 = findViewById(R.id.icon2);
        tx2 = findViewById(R.id.tx2);
        pao2 = findViewById(R.id.pao2);
        bt3 = findViewById(R.id.bt3);
        tt3 = findViewById(R.id.tt3);
        icon3 = findViewById(R.id.icon3);
        tx3 = findViewById(R.id.tx3);
        pao3 = findViewById(R.id.pao3);
        bt4 = findViewById(R.id.bt4);
        tt4 = findViewById(R.id.tt4);
        icon4 = findViewById(R.id.icon4);
        tx4 = findViewById(R.id.tx4);
        pao4 = findViewById(R.id.pao4);
        onClick();
        onClickMain();
    }

    /**
     * Each listener sets index, posts the event, closes the video and restyles the bar. Tab 1
     * differs: it calls Animation_News before closeVideo, and onClickMain calls it again.
     */
    public void onClick() {
        bt1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                index=1;
                // The page-switch event is posted before the player is stopped.
                EventBus.getDefault().post(new SwitchPageEvent(index));
                Animation_News();
                closeVideo();
                onClickMain();

            }
        });
        bt2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {


                index=2;
                EventBus.getDefault().post(new SwitchPageEvent(index));
                closeVideo();
                onClickServ();

            }
        });
        bt3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {



                index=3;
                EventBus.getDefault().post(new SwitchPageEvent(index));
                closeVideo();
                onClickAct();

            }
        });
        bt4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {



                index=4;
                EventBus.getDefault().post(new SwitchPageEvent(index));
                closeVideo();
                onClickMine();

            }
        });

    }

    /**
     * Tab 1 selected: its icon comes from Animation_News. Tabs 2 to 4 get their static normal
     * icons. onClickServ, onClickAct and onClickMine follow the same pattern for their own tab.
     */
    public void onClickMain() {
        tx1.setTextColor(context.getResources().getColor(R.color.tabbar_tv));
        Animation_News();
        pao1.setVisibility(View.GONE);
        tx2.setTextColor(context.getResources().getColor(R.color.normalTitle));
        icon2.setImageDrawable(context.getResources().getDrawable(R.mipmap.tab_serv_n));
        pao2.setVisibility(View.GONE);
        tx3.setTextColor(context.getResources().getColor(R.color.normalTitle));
        icon3.setImageDrawable(context.getResources().getDrawable(R.mipmap.tab_act));
        pao3.setVisibility(View.GONE);
        tx4.setTextColor(context.getResources().getColor(R.color.normalTitle));
        icon4.setImageDrawable(context.getResources().getDrawable(R.mipmap.tab_mine_n));
        pao4.setVisibility(View.GONE);
    }

    /**
     * Same styling as onClickMain, except tab 1 shows the static tab_news_p drawable and no
     * animation runs.
     */
    public void initMain() {
        tx1.setTextColor(context.getResources().getColor(R.color.tabbar_tv));
        icon1.setImageDrawable(context.getResources().getDrawable(R.mipmap.tab_news_p));
        pao1.setVisibility(View.GONE);
        tx2.setTextColor(context.getResources().getColor(R.color.normalTitle));
        icon2.setImageDrawable(context.getResources().getDrawable(R.mipmap.tab_serv_n));
        pao2.setVisibility(View.GONE);
        tx3.setTextColor(context.getResources().getColor(R.color.normalTitle));
        icon3.setImageDrawable(context.getResources().getDrawable(R.mipmap.tab_act));
        pao3.setVisibility(View.GONE);
        tx4.setTextColor(context.getResources().getColor(R.color.normalTitle));
        icon4.setImageDrawable(context.getResources().getDrawable(R.mipmap.tab_mine_n));
        pao4.setVisibility(View.GONE);
    }

    /**
     * Tab 2 selected: its icon comes from Animation_Service. The other three tabs get static
     * icons.
     */
    public void onClickServ() {
        tx1.setTextColor(context.getResources().getColor(R.color.normalTitle));
        icon1.setImageDrawable(context.getResources().getDrawable(R.mipmap.tab_news_n));
        pao1.setVisibility(View.GONE);
        tx2.setTextColor(context.getResources().getColor(R.color.tabbar_tv));
        Animation_Service();
        pao2.setVisibility(View.GONE);
        tx3.setTextColor(context.getResources().getColor(R.color.normalTitle));
        icon3.setImageDrawable(context.getResources().getDrawable(R.mipmap.tab_act));
        pao3.setVisibility(View.GONE);
        tx4.setTextColor(context.getResources().getColor(R.color.normalTitle));
        icon4.setImageDrawable(context.getResources().getDrawable(R.mipmap.tab_mine_n));
        pao4.setVisibility(View.GONE);

    }

    /**
     * Tab 3 selected, with Animation_Ask on icon3.
     */
    public void onClickAct() {
        tx1.setTextColor(context.getResources().getColor(R.color.normalTitle));
        icon1.setImageDrawable(context.getResources().getDrawable(R.mipmap.tab_news_n));
        pao1.setVisibility(View.GONE);
        tx2.setTextColor(context.getResources().getColor(R.color.normalTitle));
        icon2.setImageDrawable(context.getResources().getDrawable(R.mipmap.tab_serv_n));
        pao2.setVisibility(View.GONE);
        tx3.setTextColor(context.getResources().getColor(R.color.tabbar_tv));
        Animation_Ask();
        pao3.setVisibility(View.GONE);
        tx4.setTextColor(context.getResources().getColor(R.color.normalTitle));
        icon4.setImageDrawable(context.getResources().getDrawable(R.mipmap.tab_mine_n));
        pao4.setVisibility(View.GONE);

    }

    /**
     * Tab 4 selected, with Animation_Mine on icon4.
     */
    public void onClickMine() {
        tx1.setTextColor(context.getResources().getColor(R.color.normalTitle));
        icon1.setImageDrawable(context.getResources().getDrawable(R.mipmap.tab_news_n));
        pao1.setVisibility(View.GONE);
        tx2.setTextColor(context.getResources().getColor(R.color.normalTitle));
        icon2.setImageDrawable(context.getResources().getDrawable(R.mipmap.tab_serv_n));
        pao2.setVisibility(View.GONE);
        tx3.setTextColor(context.getResources().getColor(R.color.normalTitle));
        icon3.setImageDrawable(context.getResources().getDrawable(R.mipmap.tab_act));
        pao3.setVisibility(View.GONE);
        tx4.setTextColor(context.getResources().getColor(R.color.tabbar_tv));
        Animation_Mine();
        pao4.setVisibility(View.GONE);
    }


    /**
     * 关闭正在运行的视频
     */
    public void closeVideo() {
        LogUtils.info("播0904","context-->"+getContext().toString());
        VideoPlayView player;
        // The cast is chosen by comparing the context's toString() to a class name. The context
        // field and getContext() are the same object passed to the constructor. In the last
        // branch, a context that is not a BaseActivity throws ClassCastException.
        if (getContext().toString().equals("MainActivity")){
            player = SinglePlayer.getPlayer((MainActivity)getContext());
        }else   if (context.toString().equals("LikeActivity")){
            player = SinglePlayer.getPlayer((LikeActivity)getContext());
        }else {
            player = SinglePlayer.getPlayer((BaseActivity)getContext());
        }

        // A null player means none is registered for this activity, and nothing is done.
        if (player != null) {
            LogUtils.info("播0904","有");
            LogUtils.info("播0904","有||在波");
            // Stop, release, then reset the position to -1. Afterwards the player is detached:
            // removeAllViews clears every child of its FrameLayout parent, not only the player.
            player.stop();
            player.release();
            player.setmPosition(-1);
            if (player.getParent()!=null && player.getParent() instanceof FrameLayout) {
                ((FrameLayout) player.getParent()).removeAllViews();
            }

        }
    }





    /**
     * ContextCompat loads the animation_news drawable again on every call. setOneShot(true) makes
     * it play once and hold its last frame, so that frame stays as the selected icon.
     */
    public void Animation_News() {
        frameAnim_news = (AnimationDrawable)ContextCompat.getDrawable(context, R.drawable.animation_news);
        frameAnim_news.setOneShot(true);
        if (frameAnim_news!=null && !frameAnim_news.isRunning()){
            icon1.setImageDrawable(frameAnim_news);
            frameAnim_news.start();
        }


    }
    /**
     * Same as Animation_News, using animation_service on icon2.
     */
    public void Animation_Service() {
        frameAnim_service = (AnimationDrawable)ContextCompat.getDrawable(context, R.drawable.animation_service);
                frameAnim_service.setOneShot(true);
        if (frameAnim_service!=null && !frameAnim_service.isRunning()){
            icon2.setImageDrawable(frameAnim_service);
            frameAnim_service.start();
        }


    }  public void Animation_Ask() {
        // Same as Animation_News, using animation_ask on icon3.
        frameAnim_questions = (AnimationDrawable)ContextCompat.getDrawable(context, R.drawable.animation_ask);
        frameAnim_questions.setOneShot(true);
        if (frameAnim_questions!=null && !frameAnim_questions.isRunning()){
            icon3.setImageDrawable(frameAnim_questions);
            frameAnim_questions.start();
        }


    }  public void Animation_Mine() {
        // Same as Animation_News, using animation_mine on icon4.
        frameAnim_mine = (AnimationDrawable)ContextCompat.getDrawable(context, R.drawable.animation_mine);
        frameAnim_mine.setOneShot(true);
        if (frameAnim_mine!=null && !frameAnim_mine.isRunning()){
            icon4.setImageDrawable(frameAnim_mine);
            frameAnim_mine.start();
        }
    }


}
