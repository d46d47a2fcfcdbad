/*
 * Builds a banner item by inflating item_video_b2 into this LinearLayout and caching its child
 * views in fields. Each constructor inflates first and then calls initView, because the lookups
 * only find views once the layout's children are attached. Only the constructor that takes a
 * carousel bean and index stores them and also calls initData. Tips picks the status tag's
 * background, label and dot visibility from a numeric type. Videoplay toggles a play icon and then
 * calls ViewSeting.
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

import cn.eastday.android.R;

import com.talvotia.android.bean.MainNewsReq;

public class VideoBannerHotView extends LinearLayout {

    /**
     * Used when inflating from XML. Here data stays null, index stays 0, and initData is not
     * called.
     */
    public VideoBannerHotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Passing this as the root attaches the inflated children directly to this view, so
        // findViewById in initView can reach them.
        LayoutInflater.from(context).inflate(R.layout.item_video_b2, this);
        initView();
    }

    public VideoBannerHotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_video_b2, this);
        initView();
    }

    private ImageView iv_cover_all1;
    private ImageView iv_cover_all3;
    private TextView tvSize;
    private Context context;
    private MainNewsReq.DataBean.ListBeanX.CarouselListBean data;
    private int index;
    private String Name = "banner视频";

    private RelativeLayout vs_tips;
    private TextView vs_zhuangtai;
    private View vs_diandian;

    private TextView tv_feedback_video_problem;
    private TextView tv_click_try;
    private RelativeLayout rlNoNetTip;
    private View view_play_error;
    private RelativeLayout mLastNoNetTip;


    /**
     * Only this constructor sets data and index. It runs initData after initView, so the cached
     * views exist when the data is applied.
     */
    public VideoBannerHotView(Context context, MainNewsReq.DataBean.ListBeanX.CarouselListBean data, int index) {
        super(context);
        this.context = context;
        this.data = data;
        this.index = index;
        LayoutInflater.from(context).inflate(R.layout.item_video_b2, this);
        initView();
        initData();
    }

    private RelativeLayout tt566;

    private FrameLayout mFrameLayout;

    private View mLastView;
    private View mItemView;

    private ImageView image_bg;
    private ImageView image_play;

    /**
     * Each lookup searches this view's inflated children. An id that is absent from item_video_b2
     * leaves its field null, and casting null does not throw. image_play is never looked up here.
     */
    public void initView() {
        image_bg = (ImageView) findViewById(R.id.image_bg);
        tt566 = (RelativeLayout) findViewById(R.id.tt566);
        view_play_error = findViewById(R.id.view_play_error);
        tv_feedback_video_problem = (TextView) findViewById(R.id.tv_feedback_video_problem);
        tv_click_try = (TextView) findViewById(R.id.tv_click_try);

        mFrameLayout = (FrameLayout) findViewById(R.id.layout_video99);
        rlNoNetTip = (RelativeLayout) findViewById(R.id.rl_no_net_tip);

        iv_cover_all1 = (ImageView) findViewById(R.id.iv_cover_all1);
        iv_cover_all3 = (ImageView) findViewById(R.id.iv_cover_all3);
        tvSize = (TextView) findViewById(R.id.tv_size);

        vs_tips = (RelativeLayout) findViewById(R.id.vs_tips);
        vs_diandian = findViewById(R.id.vs_diandian);
        vs_zhuangtai = (TextView) findViewById(R.id.vs_zhuangtai);
    }

    public void initData() {

    }

    public void startPlayBanner(int index) {

    }

    public void ViewSeting() {

    }

    /**
     * 标签着色实现
     */
    public void Tips(int type) {
        // Type 0 uses INVISIBLE rather than GONE, so the tag and dot keep their space in the
        // layout. A type outside 0 to 4 matches no branch and leaves the previous state.
        if (type == 0) {//普通类型
            vs_tips.setVisibility(View.INVISIBLE);
            vs_diandian.setVisibility(View.INVISIBLE);

        } else if (type == 1) {//蓝色类型
            // Only type 1 uses the blue background. Types 2, 3 and 4 share the red one and differ
            // only in label text. Each of them also shows again a tag and dot hidden by an earlier
            // type 0.
            vs_tips.setBackground(context.getResources().getDrawable(R.drawable.bg_video_subscribe_blue));
            vs_tips.setVisibility(View.VISIBLE);
            vs_diandian.setVisibility(View.VISIBLE);
            vs_zhuangtai.setText("即将开始");
        } else if (type == 2) {//红色类型
            vs_tips.setBackground(context.getResources().getDrawable(R.drawable.bg_video_subscribe_red));
            vs_tips.setVisibility(View.VISIBLE);
            vs_diandian.setVisibility(View.VISIBLE);
            vs_zhuangtai.setText("直播");
        } else if (type == 3) {//红色类型
            vs_tips.setBackground(context.getResources().getDrawable(R.drawable.bg_video_subscribe_red));
            vs_tips.setVisibility(View.VISIBLE);
            vs_diandian.setVisibility(View.VISIBLE);
            vs_zhuangtai.setText("回放生成中");
        } else if (type == 4) {//红色类型
            vs_tips.setBackground(context.getResources().getDrawable(R.drawable.bg_video_subscribe_red));
            vs_tips.setVisibility(View.VISIBLE);
            vs_diandian.setVisibility(View.VISIBLE);
            vs_zhuangtai.setText("直播回放");
        }

    }

    /**
     * item_video_b2 has no image_play, so the field stays null and only a non-zero type does
     * anything: it calls ViewSeting.
     */
    public void Videoplay(int type) {
        if (type==0){
            if (image_play != null) {
                image_play.setVisibility(GONE);
            }
        }else {
            if (image_play != null) {
                image_play.setVisibility(VISIBLE);
            }
            // ViewSeting has an empty body, so this call has no visible effect.
            ViewSeting();
        }
    }

}
