/*
 * Feeds a RecyclerView of question-and-answer items. getItemViewType maps each item's styleType to
 * one of five row kinds, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills in text, images and click handlers. A click either opens a detail screen through
 * JumpToDetail, whose target depends on the type string given to the constructor, or plays a video
 * inline by moving one shared VideoPlayView, taken from SinglePlayer, into the clicked row.
 * closeVideo, CheckIfSameVd and the replay handler all reassign the mVideoPlayView field, which is
 * why each play path calls closeVideo or fetches the player before using it. Radio audio is
 * stopped before a video starts, and ScreenOnEvent and AttachButtonEvent posts on EventBus
 * announce playback changes.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.event.AttachButtonEvent;
import com.talvotia.android.event.ScreenOnEvent;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.frame.BaseNestedAct;
import com.talvotia.android.radio.RadioPlayerUtil;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.ui.activity.GoAskQuestionActivity;
import com.talvotia.android.ui.activity.LikeActivity;
import com.talvotia.android.ui.activity.LoginActivity;
import com.talvotia.android.ui.activity.MainActivity;
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.ui.activity.SearchResultActivity;
import com.talvotia.android.ui.view.ArrowScroll;
import com.talvotia.android.ui.view.CustomTouchRecylerview;
import com.talvotia.android.ui.view.HotBannerView;
import com.talvotia.android.ui.view.KuaiXunScroll;
import com.talvotia.android.ui.view.MainLikeView;
import com.talvotia.android.ui.view.MarqueeView;
import com.talvotia.android.utils.DensityUtils;
import com.talvotia.android.utils.LikeChannelManage;
import com.talvotia.android.utils.ListBeanConverUtil;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetworkUtil;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.OneKeyLoginUtils;
import com.talvotia.android.utils.ShareSingle;
import com.talvotia.android.utils.SinglePlayer;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.android.videolist.VideoPlayView;
import com.talvotia.android.videolist.VideoSizeUtil;
import com.talvotia.productFlavors.app.Constants;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Keeps no copy of the item list. setList only swaps the reference and does not call any notify
 * method, so the caller must refresh the adapter itself after changing the data.
 */
public class GoAskListAdapter extends RecyclerView.Adapter {
    private static final String TAG = "CommonListAdapter";
    /**
     * Used for inflating layouts, Glide loads, preference reads and starting activities.
     * closeVideo and the replay handler also cast it to an activity class chosen by comparing its
     * toString() against "MainActivity" or "LikeActivity", falling back to BaseActivity, so it
     * must be an activity that fits whichever cast is taken.
     */
    private Context context;
    /**
     * Items are read with get(position) at bind time and again inside every click listener, so row
     * order is list order and the list must still hold that index when a click arrives.
     */
    private List<MainNewsReq.DataBean.ListBeanX> list;

    /**
     * Route selector. The value "3" hides the header share button and sends detail clicks to
     * ActivityAndServiceDetail; any other value shows the button and opens NewsDetailActivity.
     * Both checks call equals on it, so it must not be null.
     */
    public String type;
    /**
     * Passed as the "id" extra to NewsDetailActivity and handed to the player before each inline
     * play, together with mChannelTitle.
     */
    public String mChannelId;
    public String mChannelTitle;
    /**
     * Read only on the type "3" route, where JumpToDetail puts it into the "specialId" extra.
     */
    public String specialId;
    /**
     * Refers to the one player shared through SinglePlayer. closeVideo, CheckIfSameVd and the
     * replay handler overwrite it from SinglePlayer.getPlayer, and the play handlers detach it
     * from its old parent before adding it to the clicked row's frame.
     */
    public VideoPlayView mVideoPlayView;
    /**
     * Each view-type constant equals the styleType value it is mapped from in getItemViewType; any
     * unknown styleType falls back to TYPE_NO_TU.
     */
    public static final int TYPE_HEAD_BG = 0;
    public static final int TYPE_NO_TU = 7;
    public static final int TYPE_SMALL_TU = 6;
    public static final int TYPE_BIG_TU = 20;
    public static final int TYPE_NORMAL_VIDEO = 4;//视频类



    /**
     * Only the header's share text calls this listener, and it does so without a null check, so it
     * must be set before a header row can be clicked.
     */
    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    public OnItemClickListener mOnItemClickListerer;

    public List<MainNewsReq.DataBean.ListBeanX> getList() {
        return list;
    }

    /**
     * Replaces the reference only; call a notify method afterwards so that bound rows and
     * listeners stop reading the old list.
     */
    public void setList(List<MainNewsReq.DataBean.ListBeanX> list) {
        this.list = list;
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

    /**
     * Stores every argument as given. type is later compared with equals, so it must be non-null;
     * the other strings are only forwarded as extras or to the player.
     */
    public GoAskListAdapter(Context context, List<MainNewsReq.DataBean.ListBeanX> list,String mChannelId, String mChannelTitle, String type, String specialId) {
        LogUtils.info(TAG, "--IN--");
        this.context = context;
        this.list = list;
        this.mChannelId = mChannelId;
        this.mChannelTitle = mChannelTitle;
        this.type = type;
        this.specialId = specialId;
    }
    /**
     * Header row: an entry image that opens the ask-question screen, or login when there is no
     * token, and a share text that reports clicks to mOnItemClickListerer.
     */
    public class HeadBgHolder extends RecyclerView.ViewHolder {
        ImageView ivGoAskHeadEnter;
        TextView tvGoAskHeadShare;
        public HeadBgHolder(@NonNull View itemView) {
            super(itemView);
            ivGoAskHeadEnter = itemView.findViewById(R.id.iv_go_ask_head_enter);
            tvGoAskHeadShare = itemView.findViewById(R.id.tv_go_ask_head_share);
        }
    }

    /**
     * Text-only answer row: a title, an abstract, and a container whose click opens the detail
     * screen.
     */
    public class NoTuHolder extends RecyclerView.ViewHolder {
        TextView tvGoAskNoTu;
        LinearLayout llGoAskAnswerNoTu;
        TextView tvGoAskAnswerNoTu;
        public NoTuHolder(@NonNull View itemView) {
            super(itemView);
            tvGoAskNoTu = itemView.findViewById(R.id.tv_go_ask_no_tu);
            llGoAskAnswerNoTu = itemView.findViewById(R.id.ll_go_ask_answer_no_tu);
            tvGoAskAnswerNoTu = itemView.findViewById(R.id.tv_go_ask_answer_no_tu);
        }
    }

    /**
     * Answer row with one thumbnail beside the text; the thumbnail shows the item's first image
     * URL or a placeholder.
     */
    public class SmallTuHolder extends RecyclerView.ViewHolder {
        TextView tvGoAskNoTu;
        LinearLayout llGoAskAnswerSmallTu;
        TextView tvGoAskAnswerSmallTu;
        ImageView ivGoAskAnswerSmallTu;
        public SmallTuHolder(@NonNull View itemView) {
            super(itemView);
            llGoAskAnswerSmallTu = itemView.findViewById(R.id.ll_go_ask_answer_small_tu);
            tvGoAskNoTu = itemView.findViewById(R.id.tv_go_ask_no_tu);
            tvGoAskAnswerSmallTu = itemView.findViewById(R.id.tv_go_ask_answer_small_tu);
            ivGoAskAnswerSmallTu = itemView.findViewById(R.id.iv_go_ask_answer_small_tu);
        }
    }
    /**
     * Row with a wide image sized from the screen width at bind time, plus a title underneath.
     */
    public class BigTuHolder extends RecyclerView.ViewHolder {
        LinearLayout llBigGoAsk;
        ImageView ivBigGoAsk;
        TextView tvDescGoAsk;
        public BigTuHolder(@NonNull View itemView) {
            super(itemView);
            llBigGoAsk = itemView.findViewById(R.id.ll_big_go_ask);
            ivBigGoAsk = itemView.findViewById(R.id.iv_big_go_ask);
            tvDescGoAsk = itemView.findViewById(R.id.tv_desc_go_ask);
        }
    }

    /**
     * Video row. mFrameLayout is the slot that receives the shared player; rlNoNetTip is the
     * mobile-data warning with its size text and play button; rl_share_video is the end-of-play
     * overlay with share and replay buttons.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        TextView tv_go_ask_no_tu;
        TextView video_time;
        View video_line;
        ProgressBar loading;
        RelativeLayout tt566;
        LinearLayout video_out;
        ImageView image_bg;
        ImageView image_play;
        ImageView pic_cover;
        TextView iv_small;
        TextView tv_duration;
        FrameLayout mFrameLayout;
        RelativeLayout view_play_error;
        TextView tv_feedback_video_problem;
        TextView tv_click_try;
        RelativeLayout rlNoNetTip;
        ImageView iv_cover_all1;
        ImageView iv_cover_all3;
        RelativeLayout rl_share_video;
        TextView tvSize;
        TextView tv_play;
        ImageView iv_weixin;
        ImageView iv_pengyouquan;
        ImageView iv_qq;
        ImageView iv_sina;
        ImageView iv_reply_play;
        LinearLayout ll_share_replay;
        ImageView image_bg22;

        public VideoHolder(View convertView) {
            super(convertView);
            tv_go_ask_no_tu = (TextView) convertView.findViewById(R.id.tv_go_ask_no_tu);
            video_time = (TextView) convertView.findViewById(R.id.video_time);
            video_line = convertView.findViewById(R.id.video_line);
            loading = (ProgressBar) convertView.findViewById(R.id.loading);
            tt566 = (RelativeLayout) convertView.findViewById(R.id.tt566);
            video_out = (LinearLayout) convertView.findViewById(R.id.video_out);
            image_bg = (ImageView) convertView.findViewById(R.id.image_bg);
            image_play = (ImageView) convertView.findViewById(R.id.image_play);
            pic_cover = (ImageView) convertView.findViewById(R.id.pic_cover);
            iv_small = (TextView) convertView.findViewById(R.id.iv_small);
            tv_duration = (TextView) convertView.findViewById(R.id.tv_duration);
            mFrameLayout = (FrameLayout) convertView.findViewById(R.id.layout_video99);
            view_play_error = (RelativeLayout) convertView.findViewById(R.id.view_play_error);
            tv_feedback_video_problem = (TextView) convertView.findViewById(R.id.tv_feedback_video_problem);
            tv_click_try = (TextView) convertView.findViewById(R.id.tv_click_try);
            rlNoNetTip = (RelativeLayout) convertView.findViewById(R.id.rl_no_net_tip);
            iv_cover_all1 = (ImageView) convertView.findViewById(R.id.iv_cover_all1);
            iv_cover_all3 = (ImageView) convertView.findViewById(R.id.iv_cover_all3);
            rl_share_video = (RelativeLayout) convertView.findViewById(R.id.rl_share_video);
            tvSize = (TextView) convertView.findViewById(R.id.tv_size);
            tv_play = (TextView) convertView.findViewById(R.id.tv_play);
            iv_weixin = (ImageView) convertView.findViewById(R.id.iv_weixin);
            iv_pengyouquan = (ImageView) convertView.findViewById(R.id.iv_pengyouquan);
            iv_qq = (ImageView) convertView.findViewById(R.id.iv_qq);
            iv_sina = (ImageView) convertView.findViewById(R.id.iv_sina);
            iv_reply_play = (ImageView) convertView.findViewById(R.id.iv_reply_play);
            ll_share_replay = (LinearLayout) convertView.findViewById(R.id.ll_share_replay);
            image_bg22 = (ImageView) convertView.findViewById(R.id.image_bg22);
        }
    }
    public class KXHolder extends RecyclerView.ViewHolder {
        KuaiXunScroll kauxun_view;

        public KXHolder(View convertView) {
            super(convertView);

            kauxun_view = (KuaiXunScroll) convertView.findViewById(R.id.kauxun_view);
        }
    }

    /**
     * Holds a scrolling headline view with tag, time and unit labels.
     */
    public class ScrollNewsHolder extends RecyclerView.ViewHolder {
        LinearLayout scroll_out;
        MarqueeView tv_scroll_news;//滚动新闻
        TextView tv_tag;
        TextView tv_createtime;
        TextView tv_unit;

        public ScrollNewsHolder(View convertView) {
            super(convertView);
            scroll_out = (LinearLayout) convertView.findViewById(R.id.scroll_out);
            tv_scroll_news = (MarqueeView) convertView.findViewById(R.id.tv_scroll_news);
            tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
            tv_createtime = (TextView) convertView.findViewById(R.id.tv_createtime);
            tv_unit = (TextView) convertView.findViewById(R.id.tv_unit);
        }
    }

    public class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View convertView) {
            super(convertView);
        }
    }

    /**
     * Wraps a HotBannerView found under R.id.hot_banner.
     */
    public class HotBannerHolder extends RecyclerView.ViewHolder {
        HotBannerView hot_banner;

        public HotBannerHolder(View convertView) {
            super(convertView);

            hot_banner = (HotBannerView) convertView.findViewById(R.id.hot_banner);
        }
    }

    /**
     * Holds a title, three images and a like header with its follow button.
     */
    public class ThreeTuHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_big;
        TextView tv_title;
        TextView tv_tag;
        TextView tv_createtime;
        ImageView iv_one;
        ImageView iv_two;
        ImageView iv_three;
        TextView tv_unit;

        RelativeLayout three_tu_like_head;
        RelativeLayout btn_like;
        TextView like_name;
        TextView like_info;
        TextView btn_like_tv;
        ImageView like_logo;

        public ThreeTuHolder(View convertView) {
            super(convertView);

            ll_big = (LinearLayout) convertView.findViewById(R.id.ll_big);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
            tv_createtime = (TextView) convertView.findViewById(R.id.tv_createtime);
            iv_one = (ImageView) convertView.findViewById(R.id.iv_one);
            iv_two = (ImageView) convertView.findViewById(R.id.iv_two);
            iv_three = (ImageView) convertView.findViewById(R.id.iv_three);
            tv_unit = (TextView) convertView.findViewById(R.id.tv_unit);

            three_tu_like_head = (RelativeLayout) convertView.findViewById(R.id.three_tu_like_head);
            btn_like = (RelativeLayout) convertView.findViewById(R.id.btn_like);
            like_name = (TextView) convertView.findViewById(R.id.like_name);
            like_info = (TextView) convertView.findViewById(R.id.like_info);
            btn_like_tv = (TextView) convertView.findViewById(R.id.btn_like_tv);
            like_logo = (ImageView) convertView.findViewById(R.id.like_logo);
        }
    }

    /**
     * Holds a header, a title and a nested CustomTouchRecylerview list.
     */
    public class CollectHolder extends RecyclerView.ViewHolder {
        View video_cl_line;
        RelativeLayout vc_tt;
        TextView vc_title;

        CustomTouchRecylerview vc_list;

        public CollectHolder(View convertView) {
            super(convertView);
            video_cl_line = convertView.findViewById(R.id.video_cl_line);
            vc_tt = (RelativeLayout) convertView.findViewById(R.id.vc_tt);
            vc_title = (TextView) convertView.findViewById(R.id.vc_title);
            vc_list = (CustomTouchRecylerview) convertView.findViewById(R.id.vc_list);
        }
    }

    public class CollectPicHolder extends RecyclerView.ViewHolder {

        RelativeLayout vc_tt;
        TextView vc_title;

        CustomTouchRecylerview vc_list;

        public CollectPicHolder(View convertView) {
            super(convertView);

            vc_tt = (RelativeLayout) convertView.findViewById(R.id.vc_tt);
            vc_title = (TextView) convertView.findViewById(R.id.vc_title);
            vc_list = (CustomTouchRecylerview) convertView.findViewById(R.id.vc_list);
        }
    }

    public class CollectLikeHolder extends RecyclerView.ViewHolder {

        MainLikeView mainlike;
        RelativeLayout vc_tt;

        public CollectLikeHolder(View convertView) {
            super(convertView);

            mainlike = (MainLikeView) convertView.findViewById(R.id.mainlike);
            vc_tt = (RelativeLayout) convertView.findViewById(R.id.vc_tt);
        }
    }

    /**
     * Holds a title bar, an icon and a nested horizontal-touch list.
     */
    public class RecommendLikeHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_tt;
        TextView rl_title;

        CustomTouchRecylerview rl_list;
        ImageView rl_icon;

        public RecommendLikeHolder(View convertView) {
            super(convertView);

            rl_tt = (RelativeLayout) convertView.findViewById(R.id.rl_tt);
            rl_title = (TextView) convertView.findViewById(R.id.rl_title);

            rl_list = (CustomTouchRecylerview) convertView.findViewById(R.id.rl_list);
            rl_icon = (ImageView) convertView.findViewById(R.id.rl_icon);
        }
    }

    public class TagSearchHolder extends RecyclerView.ViewHolder {
        RecyclerView video_hot_words;

        public TagSearchHolder(View convertView) {
            super(convertView);

            video_hot_words = (RecyclerView) convertView.findViewById(R.id.video_hot_words);
        }
    }

    public class AdBanner extends RecyclerView.ViewHolder {
        RelativeLayout banner_out;
        ImageView ad_banner;

        public AdBanner(View convertView) {
            super(convertView);
            banner_out = (RelativeLayout) convertView.findViewById(R.id.banner_out);
            ad_banner = (ImageView) convertView.findViewById(R.id.ad_banner);
        }
    }

    /**
     * Holds three hot-search entries, each with its own ArrowScroll, and a "more" link wired in
     * the constructor.
     */
    public class HotSearchHolder extends RecyclerView.ViewHolder {
        RelativeLayout kx_title;
        TextView hs_tv_1;
        TextView hs_tv_2;
        TextView hs_tv_3;
        RelativeLayout hs_top1;
        RelativeLayout hs_top2;
        RelativeLayout hs_top3;
        ArrowScroll hs_arrow_1;
        ArrowScroll hs_arrow_2;
        ArrowScroll hs_arrow_3;
        LinearLayout ls_more;

        public HotSearchHolder(View convertView) {
            super(convertView);

            kx_title = (RelativeLayout) convertView.findViewById(R.id.kx_title);
            hs_tv_1 = (TextView) convertView.findViewById(R.id.hs_tv_1);
            hs_tv_2 = (TextView) convertView.findViewById(R.id.hs_tv_2);
            hs_tv_3 = (TextView) convertView.findViewById(R.id.hs_tv_3);
            hs_top1 = (RelativeLayout) convertView.findViewById(R.id.hs_top1);
            hs_top2 = (RelativeLayout) convertView.findViewById(R.id.hs_top2);
            hs_top3 = (RelativeLayout) convertView.findViewById(R.id.hs_top3);
            hs_arrow_1 = (ArrowScroll) convertView.findViewById(R.id.hs_arrow_1);
            hs_arrow_2 = (ArrowScroll) convertView.findViewById(R.id.hs_arrow_2);
            hs_arrow_3 = (ArrowScroll) convertView.findViewById(R.id.hs_arrow_3);
            ls_more = (LinearLayout) convertView.findViewById(R.id.ls_more);

            // The listener is set once, in the constructor, because it does not depend on the
            // item. It uses the outer adapter's context, which this non-static inner class can
            // reach.
            ls_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, BaseNestedAct.class);
                    Bundle bundle = new Bundle();
                    // The receiving BaseNestedAct is told which nested page to show through the
                    // "NestType" string extra.
                    bundle.putString("NestType", "热搜");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder view = null;

        switch (viewType) {
            case TYPE_HEAD_BG:
                view = new HeadBgHolder(LayoutInflater.from(context).inflate(R.layout.item_go_ask_ask_head_bg, parent, false));
                break;
            case TYPE_NO_TU:
                view = new NoTuHolder(LayoutInflater.from(context).inflate(R.layout.item_go_ask_answer_no_tu, parent, false));
                break;
            case TYPE_SMALL_TU:
                view = new SmallTuHolder(LayoutInflater.from(context).inflate(R.layout.item_go_ask_answer_small_tu, parent, false));
                break;
            case TYPE_BIG_TU:
                view = new BigTuHolder(LayoutInflater.from(context).inflate(R.layout.item_go_ask_big_tu, parent, false));
                break;
            case TYPE_NORMAL_VIDEO:
                view = new VideoHolder(LayoutInflater.from(context).inflate(R.layout.item_go_ask_answer_video, parent, false));
                break;
        }
        return view;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Read on every bind, so a changed font-size preference takes effect as rows are rebound.
        // The value multiplies the pixel sizes below.
        float fontScale = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case TYPE_HEAD_BG:
                HeadBgHolder headBgHolder = (HeadBgHolder) holder;
                // The share button is shown for every type except "3".
                if(!type.equals("3")){
                    headBgHolder.tvGoAskHeadShare.setVisibility(View.VISIBLE);
                }else {
                    headBgHolder.tvGoAskHeadShare.setVisibility(View.GONE);
                }
                // The size is given in pixels as scale times the converted dp value. For example,
                // if dp2px2 turns 12 dp into 36 px and the stored scale is 1.5, the text is 54 px.
                headBgHolder.tvGoAskHeadShare.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScale * SizeUtils.dp2px2(context,12F));
                // Applies the app-wide font choice through App; the second argument selects the
                // style and is passed as it stands.
                App.getInstance().setTextViewFont(headBgHolder.tvGoAskHeadShare,1);
                // The listener captures the position given to this bind and reports it to
                // mOnItemClickListerer.
                headBgHolder.tvGoAskHeadShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isDoubleClick2 filters repeated taps, so only the first tap in a burst
                        // is handled.
                        if (!NoDoubleClickUtils.isDoubleClick2()){
                            mOnItemClickListerer.onItemClick(v,position);}
                    }
                });
                headBgHolder.ivGoAskHeadEnter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoDoubleClickUtils.isDoubleClick2()){
                        // An empty or missing "token" preference means the user is not signed in,
                        // so one-key login runs instead of opening the question screen.
                        if(TextUtils.isEmpty(SpUtils.getString(context,"token",""))){
                            OneKeyLoginUtils.oneKeyLogin(context);
                        }else {
                            Intent intent = new Intent();
                            intent.setClass(context, GoAskQuestionActivity.class);
                            context.startActivity(intent);
                        }
                        }

                    }
                });
                break;

            case TYPE_NO_TU:
                NoTuHolder holderNoTu = (NoTuHolder) holder;
                // Title and abstract come straight from the item; setText is called on every bind,
                // so a recycled holder never keeps text from an earlier row.
                holderNoTu.tvGoAskNoTu.setText(list.get(position).getTitle());
                holderNoTu.tvGoAskAnswerNoTu.setText(list.get(position).getAbstracts());
                LogUtils.error("tvGoAskNoTu11====" + SizeUtils.dp2px(context,18F));
                LogUtils.error("tvGoAskNoTu22====" + SizeUtils.dp2px(context,14F));
                // Title and answer use 18 dp and 14 dp bases scaled by fontScale. For example,
                // with 3 px per dp and a scale of 1.2, the title is 54 × 1.2 = 64.8 px.
                holderNoTu.tvGoAskNoTu.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context,18F) * fontScale);
                holderNoTu.tvGoAskAnswerNoTu.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScale * SizeUtils.dp2px2(context,14F));
                // Clicking the answer block opens the detail screen for this item.
                holderNoTu.llGoAskAnswerNoTu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoDoubleClickUtils.isDoubleClick2()){
                        // The item is converted to a BaseListBean for the detail screen. The
                        // position tag is the row index joined to 1, so row 4 sends "4-1".
                        JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)), type,  position + "-" + 1);
                        }
                    }
                });
                break;
            case TYPE_SMALL_TU:
                SmallTuHolder holderSmallTu = (SmallTuHolder) holder;
                holderSmallTu.tvGoAskNoTu.setText(list.get(position).getTitle());
                holderSmallTu.tvGoAskNoTu.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context,18F) * fontScale);
                holderSmallTu.tvGoAskAnswerSmallTu.setText(list.get(position).getAbstracts());
                holderSmallTu.tvGoAskAnswerSmallTu.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScale * SizeUtils.dp2px2(context,14F));
                holderSmallTu.llGoAskAnswerSmallTu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoDoubleClickUtils.isDoubleClick2()){
                        JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)), type,  position + "-" + 1);
                        }
                    }
                });
                // Uses the first image only when the item, its image list and at least one URL
                // exist; otherwise the else branch runs.
                if(list.get(position) != null && list.get(position).getImgUrl() != null && list.get(position).getImgUrl().size() > 0){
                    // The thumbnail is decoded at 300 × 300 px and its corners are rounded with a
                    // 10 px radius.
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10))
                            .override(300, 300);
                    Glide.with(context)
                        .asBitmap()
                        .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(0)))
                        .apply(options)
                        .placeholder(R.mipmap.big_placeholder)
                        .error(R.mipmap.big_placeholder)
                        .into(holderSmallTu.ivGoAskAnswerSmallTu);
                }else {
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10))
                        .override(300, 300);
                    Glide.with(context)
                        .asBitmap()
                        .load(R.mipmap.big_placeholder)
                        .apply(options)
                        .into(holderSmallTu.ivGoAskAnswerSmallTu);
                }
                break;
            case TYPE_BIG_TU:
                BigTuHolder holderBigTu = (BigTuHolder) holder;
                // Everything in this row is filled only when a list is present.
                if (list != null) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holderBigTu.ivBigGoAsk.getLayoutParams();
                    // Width is the screen width minus 30 dp and height is two thirds of it. On a
                    // 1080 px screen where 30 dp is 90 px, that gives 990 × 660.
                    lp.width = App.screenWidth - DensityUtils.dp2px(context,30F);
                    lp.height = lp.width * 2 / 3;
                    holderBigTu.ivBigGoAsk.setLayoutParams(lp);
                    // Corner radius is 5 dp converted to pixels, so it scales with screen density,
                    // unlike the fixed 10 px radius of the other rows.
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(context,5F)));

                    // A null or empty image list takes this branch, which sets iv_hot_zhuanji as
                    // both placeholder and error image; otherwise the first URL is loaded
                    // directly.
                    if(list.get(position).getImgUrl() == null||list.get(position).getImgUrl().size() == 0){
                        Glide.with(context)
                                .asBitmap()
                                .load("")
                                .apply(options)
                                .error(R.mipmap.iv_hot_zhuanji)
                                .placeholder(R.mipmap.iv_hot_zhuanji)
                                .into(holderBigTu.ivBigGoAsk);
                    }else {
                        Glide.with(context)
                                .asBitmap()
                                .load(list.get(position).getImgUrl().get(0))
                                .apply(options)
                                .error(R.mipmap.iv_hot_zhuanji)
                                .placeholder(R.mipmap.iv_hot_zhuanji)
                                .into(holderBigTu.ivBigGoAsk);
                    }

                    // The title appears under the image at an 18 dp base scaled by fontScale.
                    holderBigTu.tvDescGoAsk.setText(list.get(position).getTitle());
                    holderBigTu.tvDescGoAsk.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScale * SizeUtils.dp2px2(context,18F));
                    holderBigTu.llBigGoAsk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!NoDoubleClickUtils.isDoubleClick2()) {
                                JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)), type,  position + "-" + 1);
                            }
                        }
                    });
                }

                break;

            case TYPE_NORMAL_VIDEO:
                final VideoHolder videoHolder = (VideoHolder) holder;

                LogUtils.info("视频", "adapter刷");
                // Holders are reused, so an end-of-play overlay still showing from an earlier item
                // is hidden, and the row is made clickable again.
                if (videoHolder.rl_share_video.getVisibility() == View.VISIBLE) {
                    videoHolder.rl_share_video.setVisibility(View.GONE);
                    videoHolder.video_out.setClickable(true);
                }

                // Empty or null titles and durations are replaced by "" so a reused holder never
                // shows another item's text.
                if (!TextUtils.isEmpty(list.get(position).getTitle())) {
                    videoHolder.tv_go_ask_no_tu.setText(list.get(position).getTitle());
                } else {
                    videoHolder.tv_go_ask_no_tu.setText("");
                }

                videoHolder.tv_go_ask_no_tu.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontScale * SizeUtils.dp2px2(context,18f));

                if (!TextUtils.isEmpty(list.get(position).getDuration())) {
                    videoHolder.video_time.setText(list.get(position).getDuration());
                } else {
                    videoHolder.video_time.setText("");
                }
                // Tapping the row opens the detail screen. If the shared player is playing a
                // different video, that video is closed first; if it plays this item's video, it
                // is left running.
                videoHolder.video_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoDoubleClickUtils.isDoubleClick2()) {
                            // CheckIfSameVd also returns true when there is no player or nothing
                            // is playing, so in those cases no closeVideo call is made.
                            if (CheckIfSameVd(ListBeanConverUtil.GetBaseListBean(list.get(position)))) {//同一个
                                JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)), type,  position+"-"+1);
                            } else {//不是同一个
                                LogUtils.info("视频", "视频跳转,不是同一个");
                                closeVideo();
                                JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)), type,  position+"-"+1);
                            }
                        }
                    }
                });

                // The video frame is the screen width minus 56 dp, at a 16:9 ratio. On a 1080 px
                // screen with 56 dp = 168 px, the width is 912 and the height is 912 × 9 / 16 =
                // 513 with integer division.
                RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) videoHolder.tt566.getLayoutParams();
                lp3.width = App.screenWidth - SizeUtils.dp2px(context,56f);
                lp3.height = lp3.width * 9 / 16;
                lp3.leftMargin = 0;
                videoHolder.tt566.setLayoutParams(lp3);

                // The cover loads only when the item has at least one image URL. It is cached on
                // disk with DiskCacheStrategy.ALL, decoded at 300 × 300 px and rounded by 10 px.
                if (list != null && list.get(position) != null && list.get(position).getImgUrl() != null && list.get(position).getImgUrl().size() > 0) {
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10))
                            .override(300, 300);
                    Glide.with(context)
                            .asBitmap()
                            .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(0)))
                            .apply(options)
                            .placeholder(R.mipmap.big_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.mipmap.big_placeholder)
                            .into(videoHolder.image_bg);
                }

                // Play button inside the mobile-data warning. Pressing it records consent in
                // "isfirstplay4g", so later non-Wi-Fi plays from image_play and replay skip the
                // warning.
                videoHolder.tv_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SpUtils.putBoolean(context, "isfirstplay4g",true);
                        // An isRadioPlaying value of 1 means radio audio is active, and it is
                        // stopped so that only one stream plays at a time.
                        if (App.getInstance().isRadioPlaying == 1) {//正在收听音频 先关闭
                            LogUtils.info("音频", "在播");
                            stopAudio();
                        }
                        // Both overlays are hidden before playing, and the row becomes clickable
                        // again.
                        if (videoHolder.rl_share_video != null) {
                            videoHolder.rl_share_video.setVisibility(View.GONE);
                            videoHolder.video_out.setClickable(true);
                        }
                        if (videoHolder.rlNoNetTip != null) {
                            videoHolder.rlNoNetTip.setVisibility(View.GONE);
                        }
                        final BaseListBean bean = ListBeanConverUtil.GetBaseListBean(list.get(position));


                        // closeVideo stops and releases whatever the shared player was playing,
                        // and it also loads that player into mVideoPlayView. The lines after this
                        // rely on that field being current.
                        closeVideo();

                        // Binds the player's controller to this adapter's context before the
                        // player is moved into the row.
                        mVideoPlayView.getMediaController().setContext(context, mVideoPlayView);

                        if (mVideoPlayView != null) {
                            // On completion the player leaves full screen if it is in it, and is
                            // closed otherwise. Then this row's share-and-replay overlay is shown
                            // and the row click is turned off so the overlay's buttons receive
                            // taps.
                            mVideoPlayView.setCompletionListener(new VideoPlayView.CompletionListener() {

                                @Override
                                public void completion(IMediaPlayer mp) {
                                    if (mVideoPlayView.getMediaController().isFull) {
                                        mVideoPlayView.getMediaController().clickFull();
                                    } else {
                                        closeVideo();
                                    }
                                    if (videoHolder.rl_share_video != null) {
                                        videoHolder.rl_share_video.setVisibility(View.VISIBLE);
                                        videoHolder.video_out.setClickable(false);
                                    }
                                }
                            });
                        }
                        // A View can have only one parent, and addView throws if it already has
                        // one. So the target frame is cleared and the player is removed from its
                        // current parent before it is added below.
                        if (videoHolder.mFrameLayout != null) {
                            videoHolder.mFrameLayout.removeAllViews();
                        }
                        FrameLayout frameLayout = (FrameLayout) mVideoPlayView.getParent();
                        if (frameLayout != null) {
                            frameLayout.removeAllViews();
                        }

                        // Tells the player which row and item it belongs to, and the channel id
                        // and title, so that later callbacks and setmPosition checks refer to this
                        // item.
                        if (bean != null) {
                            mVideoPlayView.setPositonBean(position, bean);
                            mVideoPlayView.setmChannelId(mChannelId);
                            mVideoPlayView.setmChannelTitle(mChannelTitle);
                            LogUtils.info("v播", "播放Url:" + UrlTranferUtil.getFinalUrl(bean.getVideoUrl()));
                        }
                        if (videoHolder.mFrameLayout != null) {
                            videoHolder.mFrameLayout.addView(mVideoPlayView);
                        }


                        // Starts playback only when the player is visible. The URL goes through
                        // UrlTranferUtil.getFinalUrl, and setIsDetail(3) sets the controller mode
                        // for in-list play.
                        if(mVideoPlayView != null && mVideoPlayView.getVisibility() == View.VISIBLE){
                            LogUtils.info("v播", "-->>start<<--");
                            mVideoPlayView.getMediaController().setIsDetail(3);
                            LogUtils.info("v播", "context-->"+mVideoPlayView.getContext().toString());
                            mVideoPlayView.start(UrlTranferUtil.getFinalUrl(bean.getVideoUrl()));
                        }
                        // Registers this instance as the current player so that other screens and
                        // later calls to closeVideo find it.
                        SinglePlayer.setmVideoPlayView(mVideoPlayView);

                        // Calling show then hide right away lets the controller lay itself out and
                        // leaves it hidden until the user taps.
                        mVideoPlayView.getMediaController().show();
                        mVideoPlayView.getMediaController().hide();
                        // ScreenOnEvent(1) is posted when playback starts, and closeVideo posts
                        // ScreenOnEvent(2) when it stops.
                        EventBus.getDefault().post(new ScreenOnEvent(1));

                    }
                });

                // When the context's string form contains "LikeActivity", the play icon opens the
                // detail screen instead of playing inline.
                if (context.toString().contains("LikeActivity")) {
                    videoHolder.image_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (!NoDoubleClickUtils.isDoubleClick2()) {
                                JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)), type,  position + "-" + 1);

                            }
                        }
                    });
                } else {
                    // The inline play path. It clears any error view, checks the network, stops
                    // radio audio, closes the previous video, then attaches and starts the shared
                    // player in this row.
                    videoHolder.image_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtils.info("video", "Context:" + context.toString());

                            if (videoHolder.view_play_error != null && videoHolder.view_play_error.getVisibility() == View.VISIBLE) {
                                videoHolder.view_play_error.setVisibility(View.GONE);
                            }
                            // The warning is shown only when Wi-Fi is off, some network is
                            // available and the user has not yet agreed through tv_play. With no
                            // network at all, the code goes straight on to the play steps.
                            boolean isWifi = NetworkUtil.isWifi(context);
                            if (!isWifi) {//非wifi
                                boolean networkAvailable = NetworkUtil.isNetworkAvailable(context);
                                if (networkAvailable) {//有网
                                    // "isfirstplay4g" defaults to false, so the first mobile-data
                                    // play shows the warning; the tv_play click stores true.
                                    boolean isfirstplay4g = SpUtils.getBoolean(context, "isfirstplay4g", false);
                                    if (!isfirstplay4g) {//非wifi  4g  显示按钮点了提示
                                        videoHolder.rlNoNetTip.setVisibility(View.VISIBLE);
                                        // The size text is filled from the item's video size.
                                        if (list.get(position) != null) {
                                            videoHolder.tvSize.setText(VideoSizeUtil.getPrintSize(list.get(position).getVideoSize()) + "");
                                        }
                                        // Returns right after showing the warning. Playback then
                                        // waits for the user to tap tv_play, which repeats the
                                        // play steps without the network check.
                                        return;
                                    } else {
                                        if (videoHolder.rlNoNetTip != null) {
                                            videoHolder.rlNoNetTip.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                            if (App.getInstance().isRadioPlaying == 1) {//正在收听音频 先关闭
                                LogUtils.info("音频", "在播");
                                stopAudio();
                            }
                            if (videoHolder.rl_share_video != null) {
                                videoHolder.rl_share_video.setVisibility(View.GONE);
                                videoHolder.video_out.setClickable(true);
                            }
                            // The bean is taken before closeVideo; closeVideo changes only the
                            // player, not the list.
                            final BaseListBean bean = ListBeanConverUtil.GetBaseListBean(list.get(position));

                            closeVideo();

                            // mVideoPlayView was just reloaded by closeVideo, which is why the
                            // controller call comes after it.
                            mVideoPlayView.getMediaController().setContext(context, mVideoPlayView);
                            if (bean != null) {
                                mVideoPlayView.setPositonBean(position, bean);
                                mVideoPlayView.setmChannelId(mChannelId);
                                mVideoPlayView.setmChannelTitle(mChannelTitle);
                            }
                            if (mVideoPlayView != null) {
                                mVideoPlayView.setCompletionListener(new VideoPlayView.CompletionListener() {

                                    @Override
                                    public void completion(IMediaPlayer mp) {
                                        if (mVideoPlayView.getMediaController().isFull) {
                                            mVideoPlayView.getMediaController().clickFull();
                                        } else {
                                            closeVideo();
                                        }
                                        if (videoHolder.rl_share_video != null) {
                                            videoHolder.rl_share_video.setVisibility(View.VISIBLE);
                                            videoHolder.video_out.setClickable(false);
                                        }
                                    }
                                });
                            }
                            // Here the frame is cleared and the player added right away.
                            // closeVideo has already removed the player from a FrameLayout parent,
                            // if it had one, so the single-parent rule holds.
                            if (videoHolder.mFrameLayout != null) {
                                videoHolder.mFrameLayout.removeAllViews();
                                videoHolder.mFrameLayout.addView(mVideoPlayView);
                            }
                            // Starts only if the player is visible, using the same detail mode and
                            // URL conversion as the tv_play path.
                            if(mVideoPlayView != null && mVideoPlayView.getVisibility() == View.VISIBLE){
                                LogUtils.info("v播", "-->>start<<--");
                                mVideoPlayView.getMediaController().setIsDetail(3);
                                LogUtils.info("v播", "context-->"+mVideoPlayView.getContext().toString());
                                mVideoPlayView.start(UrlTranferUtil.getFinalUrl(bean.getVideoUrl()));
                            }
                            // Records the player as current and posts ScreenOnEvent(1), in the
                            // same order as the other play paths.
                            SinglePlayer.setmVideoPlayView(mVideoPlayView);
                            mVideoPlayView.getMediaController().show();
                            mVideoPlayView.getMediaController().hide();
                            EventBus.getDefault().post(new ScreenOnEvent(1));
                        }
                    });
                }

                // The four share buttons hand this row's item, converted to a BaseListBean, to
                // ShareSingle for the chosen target.
                videoHolder.iv_weixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                            ShareSingle.shareToWx(context,ListBeanConverUtil.GetBaseListBean(list.get(position)));
                    }
                });
                // Moments, QQ and Sina shares ignore repeated taps through isDoubleClick2.
                videoHolder.iv_pengyouquan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!NoDoubleClickUtils.isDoubleClick2()) {
                            ShareSingle.shareToWxMoments(context,ListBeanConverUtil.GetBaseListBean(list.get(position)));
                        }
                    }
                });
                videoHolder.iv_qq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!NoDoubleClickUtils.isDoubleClick2()) {
                            ShareSingle.shareToQq(context,ListBeanConverUtil.GetBaseListBean(list.get(position)));
                        }
                    }
                });
                videoHolder.iv_sina.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!NoDoubleClickUtils.isDoubleClick2()) {
                            ShareSingle.shareToSina(context,ListBeanConverUtil.GetBaseListBean(list.get(position)));
                        }
                    }
                });
                // Replay button on the end-of-play overlay. It replays this row's video with its
                // own network check and player setup.
                videoHolder.ll_share_replay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (videoHolder.view_play_error != null && videoHolder.view_play_error.getVisibility() == View.VISIBLE) {
                            videoHolder.view_play_error.setVisibility(View.GONE);
                        }
                        boolean isWifi = NetworkUtil.isWifi(context);
                        // On any non-Wi-Fi connection, even with no network, the warning is shown
                        // until "isfirstplay4g" is true, and the method returns.
                        if (!isWifi) {//非wifi
                            boolean isfirstplay4g = SpUtils.getBoolean(context, "isfirstplay4g", false);
                            if (!isfirstplay4g) {//非wifi  4g  显示按钮点了提示
                                videoHolder.rlNoNetTip.setVisibility(View.VISIBLE);
                                // The size text is filled only when the item also has at least one
                                // image URL; otherwise the label keeps its earlier content.
                                if (list.get(position).getImgUrl() != null && list.get(position).getImgUrl().size() > 0) {
                                    videoHolder.tvSize.setText(VideoSizeUtil.getPrintSize(list.get(position).getVideoSize()) + "");
                                }
                                return;
                            } else {
                                if (videoHolder.rlNoNetTip != null) {
                                    videoHolder.rlNoNetTip.setVisibility(View.GONE);
                                }
                            }
                        }

                        if (App.getInstance().isRadioPlaying == 1) {//正在收听音频 先关闭
                            LogUtils.info("音频", "在播");
                            stopAudio();
                        }
                        if (videoHolder.rl_share_video != null) {
                            videoHolder.rl_share_video.setVisibility(View.GONE);
                            videoHolder.video_out.setClickable(true);
                        }

                        // The shared player is fetched directly from SinglePlayer, with the same
                        // context test as closeVideo, but closeVideo is not called on this path,
                        // so the player is not stopped or released first.
                        final BaseListBean bean = ListBeanConverUtil.GetBaseListBean(list.get(position));
                        LogUtils.info("视频816", "context-->"+context.toString());
                        if (context.toString().equals("MainActivity")) {
                            mVideoPlayView = SinglePlayer.getPlayer((MainActivity) context);
                        } else if (context.toString().equals("LikeActivity")) {
                            mVideoPlayView = SinglePlayer.getPlayer((LikeActivity) context);
                        } else {
                            mVideoPlayView = SinglePlayer.getPlayer((BaseActivity) context);
                        }
                        // Binds the controller to this context, sets the same completion handling
                        // as the other paths, then detaches the player from both frames before
                        // adding it here.
                        mVideoPlayView.getMediaController().setContext(context, mVideoPlayView);

                        if (mVideoPlayView != null) {
                            mVideoPlayView.setCompletionListener(new VideoPlayView.CompletionListener() {

                                @Override
                                public void completion(IMediaPlayer mp) {
                                    if (mVideoPlayView.getMediaController().isFull) {
                                        mVideoPlayView.getMediaController().clickFull();
                                    } else {
                                        closeVideo();
                                    }
                                    if (videoHolder.rl_share_video != null) {
                                        videoHolder.rl_share_video.setVisibility(View.VISIBLE);
                                        videoHolder.video_out.setClickable(false);
                                    }
                                }
                            });
                        }
                        if (videoHolder.mFrameLayout != null) {
                            videoHolder.mFrameLayout.removeAllViews();
                        }
                        // getParent is cast to FrameLayout, so the player is expected to sit in a
                        // FrameLayout or have no parent at this point.
                        FrameLayout frameLayout = (FrameLayout) mVideoPlayView.getParent();
                        if (frameLayout != null) {
                            frameLayout.removeAllViews();
                        }

                        if (bean != null) {
                            mVideoPlayView.setPositonBean(position, bean);
                            mVideoPlayView.setmChannelId(mChannelId);
                            mVideoPlayView.setmChannelTitle(mChannelTitle);
                            LogUtils.info("v播", "播放Url:" + UrlTranferUtil.getFinalUrl(bean.getVideoUrl()));
                        }
                        if (videoHolder.mFrameLayout != null) {
                            videoHolder.mFrameLayout.addView(mVideoPlayView);
                        }

                        if(mVideoPlayView != null && mVideoPlayView.getVisibility() == View.VISIBLE){
                            LogUtils.info("v播", "-->>start<<--");
                            mVideoPlayView.getMediaController().setIsDetail(3);
                            LogUtils.info("v播", "context-->"+mVideoPlayView.getContext().toString());
                            mVideoPlayView.start(UrlTranferUtil.getFinalUrl(bean.getVideoUrl()));
                        }
                        SinglePlayer.setmVideoPlayView(mVideoPlayView);

                        mVideoPlayView.getMediaController().show();
                        mVideoPlayView.getMediaController().hide();
                        // Ends like the other play paths: the player is registered with
                        // SinglePlayer, the controller is shown and hidden, and screen-on is
                        // requested.
                        EventBus.getDefault().post(new ScreenOnEvent(1));
                    }
                });

                break;

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only styleType values 0, 7, 6, 20 and 4 get their own row kind; any other value is drawn
        // as a text-only row, so onCreateViewHolder always has a layout.
        int type = list.get(position).getStyleType();
        switch (type) {
            case 0:
                return TYPE_HEAD_BG;
            case 7:
                return TYPE_NO_TU;
            case 6:
                return TYPE_SMALL_TU;
            case 20:
                return TYPE_BIG_TU;
            case 4:
                return TYPE_NORMAL_VIDEO;
            default:
                return TYPE_NO_TU;
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {

            case TYPE_NORMAL_VIDEO:
                LogUtils.info("问答Adapter回调","--视频滑出屏幕-->");
                VideoHolder videoHolder = (VideoHolder) holder;

                if (videoHolder.rlNoNetTip.getVisibility() == View.VISIBLE) {
                    videoHolder.rlNoNetTip.setVisibility(View.GONE);
                }
                if (videoHolder.rl_share_video != null && videoHolder.rl_share_video.getVisibility() == View.VISIBLE) {
                    videoHolder.rl_share_video.setVisibility(View.GONE);
                }
                break;

        }
    }

    /**
     * 添加喜欢
     */
    public void AddLike(Context context, int deletePosition) {
        // Logs the position and passes both arguments to LikeChannelManage.AddLike.
        LogUtils.info("喜欢", "添加喜欢:" + deletePosition);
        LikeChannelManage.AddLike(context, deletePosition);
    }
    /**
     * Builds the detail Intent. The item travels as a Serializable "baseListBean", and
     * userActionPosition carries the "row-1" tag made by the callers.
     */
    public void JumpToDetail(BaseListBean bean, String type, String userActionPosition) {
        // Types other than "3" open NewsDetailActivity with the channel id and name. Type "3"
        // opens ActivityAndServiceDetail with the item title as "searchContent" plus the type and
        // specialId.
        if(!type.equals("3")){
            Intent intent = new Intent(context, NewsDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", mChannelId);
            bundle.putString("name", mChannelTitle);
            bundle.putString("userActionPosition", userActionPosition);
            bundle.putSerializable("baseListBean", bean);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }else {
            Intent intent = new Intent(context, ActivityAndServiceDetail.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("baseListBean", bean);
            bundle.putString("searchContent",bean.getTitle());
            bundle.putString("type",type);
            bundle.putString("specialId",specialId);
            bundle.putString("userActionPosition", userActionPosition);

            intent.putExtras(bundle);
            context.startActivity(intent);
        }

    }

    /**
     * 跳转登录
     */
    public void toLogin() {
        // Opens the login screen with no extras.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转搜索
     */
    public void toSearch(String content) {
        // Opens search results with the given text in the "searchContent" extra.
        Intent intent = new Intent(context, SearchResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("searchContent", content);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 停止音频
     */
    public void stopAudio() {
        // Clears the attach flags in App, then stops the radio player twice, with dtstop and then
        // stop. After each call it posts an AttachButtonEvent so that listeners see both steps in
        // order.
        LogUtils.info("音频", "停止");
        App.getInstance().setAttachShow(false);

        App.getInstance().setAttachPlaying(false);
        RadioPlayerUtil.getMediaPlayer().dtstop();
        EventBus.getDefault().post(new AttachButtonEvent(3, 1));

        RadioPlayerUtil.getMediaPlayer().stop();
        EventBus.getDefault().post(new AttachButtonEvent(3, 2));

    }

    /**
     * 关闭视频
     */
    public void closeVideo() {
        // Picks the shared player by the context's string form, casting it to MainActivity,
        // LikeActivity or BaseActivity, and stores it in mVideoPlayView for the callers that use
        // it next.
        LogUtils.info("播0904","context-->"+context.toString());
        if (context.toString().equals("MainActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((MainActivity) context);
        } else if (context.toString().equals("LikeActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((LikeActivity) context);
        } else {
            mVideoPlayView = SinglePlayer.getPlayer((BaseActivity) context);
        }
        // With no player, only the ScreenOnEvent(2) post at the end runs.
        if (mVideoPlayView != null) {
            LogUtils.info("播0904","有");
            LogUtils.info("播0904","有||在波");
            // The player is stopped before it is released, and its position is then reset to -1 so
            // that it no longer belongs to any row.
            mVideoPlayView.stop();
            mVideoPlayView.release();
            mVideoPlayView.setmPosition(-1);
            // Empties the player's FrameLayout parent, which takes the player out of the old row
            // so that it can be added to a new one.
            if (mVideoPlayView.getParent() != null && mVideoPlayView.getParent() instanceof FrameLayout) {
                ((FrameLayout) mVideoPlayView.getParent()).removeAllViews();
            }
        }
        // Posted whether or not a player existed; it is the stop counterpart of ScreenOnEvent(1).
        EventBus.getDefault().post(new ScreenOnEvent(2));
    }

    /**
     * Returns false only when the shared player exists, is playing, and its video path differs
     * from the bean's video URL; in every other case it returns true. As a side effect it reloads
     * mVideoPlayView, choosing between the MainActivity cast and the BaseActivity cast.
     */
    public boolean CheckIfSameVd(BaseListBean baseListBean) {
        LogUtils.info("视频816", "context-->"+context.toString());
        if (context.toString().equals("MainActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((MainActivity) context);
        } else {
            mVideoPlayView = SinglePlayer.getPlayer((BaseActivity) context);
        }
        boolean isSame = true;
        if (mVideoPlayView != null) {
            LogUtils.info("视频列播", "有");
            // If the player exists but is not playing, the paths are not compared and isSame stays
            // true.
            if (mVideoPlayView.isPlay()) {
                String videoURl = mVideoPlayView.getVideoPath();
                String vd = baseListBean.getVideoUrl();
                LogUtils.info("视频列播", "视频路径-->" + videoURl);
                LogUtils.info("视频列播", "数据路径-->" + vd);
                // The comparison is exact string equality between the player's path and the bean's
                // raw video URL, and getVideoPath must not return null here.
                isSame = videoURl.equals(vd);
            }
        }
        return isSame;
    }

    /**
     * Callback for the header share click; it receives the clicked view and the bound position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
