/*
 * Banner item for one carousel entry. The three-argument constructor stores the entry and its
 * index, inflates the item layout, binds the child views in initView and calls initData. The two
 * framework constructors only inflate and bind, so data stays null and index stays 0. Tips
 * switches a status badge between hidden, a blue upcoming state and three red states with their
 * own labels. Videoplay shows or hides a play icon and, when showing it, calls ViewSeting.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.eastday.android.R;

import com.talvotia.android.bean.AskPageRsp;

/**
 * 问句Banner
 */

public class AskBannerView extends LinearLayout {
    private RelativeLayout tt566;
    /**
     * initView does not look this view up, so Videoplay null-checks it before each use.
     */
    private ImageView image_play;
    private View view_play_error;
    private TextView tv_feedback_video_problem;
    private TextView tv_click_try;
    private FrameLayout mFrameLayout;
    private ImageView image_bg;
    private RelativeLayout rlNoNetTip;
    private View mLastView;
    private RelativeLayout mLastNoNetTip;
    private View mItemView;
    private ImageView iv_cover_all1;
    private ImageView iv_cover_all3;
    private TextView tvSize;
    private View vs_diandian;
    /**
     * Badge container whose background Tips swaps; vs_diandian is the dot beside it and
     * vs_zhuangtai the label text inside it.
     */
    private RelativeLayout vs_tips;
    private TextView vs_zhuangtai;

    private String Name = "banner视频";
    private Context context;
    /**
     * The carousel entry this view shows; only the three-argument constructor sets it, and it is
     * null otherwise.
     */
    private AskPageRsp.DataBean.CarouselListBean data;
    private int index;

    /**
     * data and index are assigned before inflation so that initView and initData can already read
     * them.
     */
    public AskBannerView(Context context, AskPageRsp.DataBean.CarouselListBean data, int index) {
        super(context);
        this.context = context;
        this.data = data;
        this.index = index;
        LayoutInflater.from(context).inflate(R.layout.item_ask_b2, this);
        initView();
        initData();
    }

    /**
     * Used when the view is inflated from XML; it binds the child views but does not call initData
     * and has no carousel entry.
     */
    public AskBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_ask_b2, this);
        initView();
    }

    public AskBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_ask_b2, this);
        initView();
    }

    public void initView() {
        image_bg = findViewById(R.id.image_bg);
        tt566 = findViewById(R.id.tt566);
        view_play_error = findViewById(R.id.view_play_error);
        tv_feedback_video_problem = findViewById(R.id.tv_feedback_video_problem);
        tv_click_try = findViewById(R.id.tv_click_try);
        mFrameLayout = findViewById(R.id.layout_video99);
        rlNoNetTip = findViewById(R.id.rl_no_net_tip);
        iv_cover_all1 = findViewById(R.id.iv_cover_all1);
        iv_cover_all3 = findViewById(R.id.iv_cover_all3);
        tvSize = findViewById(R.id.tv_size);
        vs_tips = findViewById(R.id.vs_tips);
        vs_diandian = findViewById(R.id.vs_diandian);
        vs_zhuangtai = findViewById(R.id.vs_zhuangtai);
    }


    /**
     * Maps w to a badge: 0 hides the badge and its dot, 1 shows a blue background labelled as
     * upcoming, and 2, 3 and 4 share the red background with labels for live, replay being
     * generated and replay. Any other value returns without touching the views, so the previous
     * badge stays.
     */
    public void Tips(int w) {
        if (w == 0) {//不显示
            // INVISIBLE rather than GONE keeps the badge's space in the layout, so the views
            // around it do not shift.
            vs_tips.setVisibility(INVISIBLE);
            vs_diandian.setVisibility(INVISIBLE);
        } else if (w == 1) {//未开始
            vs_tips.setBackground(context.getResources().getDrawable(R.drawable.bg_video_subscribe_blue));
            vs_tips.setVisibility(VISIBLE);
            vs_diandian.setVisibility(VISIBLE);
            vs_zhuangtai.setText("即将开始");
        } else if (w == 2) {//直播中
            vs_tips.setBackground(context.getResources().getDrawable(R.drawable.bg_video_subscribe_red));
            vs_tips.setVisibility(VISIBLE);
            vs_diandian.setVisibility(VISIBLE);
            vs_zhuangtai.setText("直播");
        } else if (w == 3) {//生成回放中
            vs_tips.setBackground(context.getResources().getDrawable(R.drawable.bg_video_subscribe_red));
            vs_tips.setVisibility(VISIBLE);
            vs_diandian.setVisibility(VISIBLE);
            vs_zhuangtai.setText("回放生成中");

        } else if (w == 4) {//点播
            vs_tips.setBackground(context.getResources().getDrawable(R.drawable.bg_video_subscribe_red));
            vs_tips.setVisibility(VISIBLE);
            vs_diandian.setVisibility(VISIBLE);
            vs_zhuangtai.setText("直播回放");

        }
    }

    /**
     * A w of 0 hides the play icon; any other value shows it and then calls ViewSeting.
     */
    public void Videoplay(int w) {
        if (w == 0) {
            if (image_play != null) {
                image_play.setVisibility(GONE);
            }
        } else {
            if (image_play != null) {
                image_play.setVisibility(VISIBLE);
            }
            ViewSeting();
        }

    }

    public void ViewSeting() {

    }
    public void initData(){

    }


    public void startPlayBanner(int w) {


    }
}
