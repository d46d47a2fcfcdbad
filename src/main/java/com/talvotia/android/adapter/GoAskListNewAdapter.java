/*
 * Shows a list of question-and-answer pairs in a RecyclerView. getItemViewType sorts each entry
 * into one of three types: a row with a cover image, a row without one, or an empty row when the
 * entry or its answer is missing. onCreateViewHolder inflates the matching layout.
 * onBindViewHolder fills in the question and answer text, scaled by the saved font-size
 * preference, and loads the answer's cover with Glide. A tap on a row goes through JumpToDetail,
 * which turns the entry into a BaseListBean for the detail screen. Other helpers open the login
 * and search screens, stop the shared radio player, and stop and detach the shared video player.
 */
package com.talvotia.android.adapter;

import android.annotation.SuppressLint;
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.AskPageRsp;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.event.AttachButtonEvent;
import com.talvotia.android.event.ScreenOnEvent;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.frame.BaseNestedAct;
import com.talvotia.android.radio.RadioPlayerUtil;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.ui.activity.LikeActivity;
import com.talvotia.android.ui.activity.LoginActivity;
import com.talvotia.android.ui.activity.MainActivity;
import com.talvotia.android.ui.activity.SearchResultActivity;
import com.talvotia.android.ui.view.ArrowScroll;
import com.talvotia.android.ui.view.CustomTouchRecylerview;
import com.talvotia.android.ui.view.HotBannerView;
import com.talvotia.android.ui.view.KuaiXunScroll;
import com.talvotia.android.ui.view.MainLikeView;
import com.talvotia.android.ui.view.MarqueeView;
import com.talvotia.android.utils.LikeChannelManage;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.SinglePlayer;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.android.videolist.VideoPlayView;
import com.talvotia.productFlavors.app.Constants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the list by reference, so changes the caller makes to that list show up here once the
 * RecyclerView rebinds.
 */
public class GoAskListNewAdapter extends RecyclerView.Adapter {
    private static final String TAG = "CommonListAdapter";
    /**
     * getItemViewType returns these view-type values and onCreateViewHolder switches on them, so a
     * new type needs a case in both methods and in onBindViewHolder.
     */
    public static final int TYPE_SMALL_TU = 6;
    public static final int TYPE_NO_TU = 7;
    /**
     * Used for a null list, a null entry or an entry with no answer; it inflates item_empty and
     * binds nothing.
     */
    public static final int TYPE_NULL = 9999;
    /**
     * Used to inflate layouts, read the font preference, start Glide loads and start activities.
     * closeVideo and CheckIfSameVd also cast it to activity types.
     */
    private Context context;
    /**
     * Entries may be null; getItemViewType routes a null entry or null answer to TYPE_NULL before
     * onBindViewHolder reads it.
     */
    private  List<AskPageRsp.DataBean.QuestionListBean> list;


    /**
     * Stored through setmOnItemClickListerer; the row taps in onBindViewHolder call JumpToDetail
     * directly rather than this listener.
     */
    public OnItemClickListener mOnItemClickListerer;
    /**
     * Set each time closeVideo or CheckIfSameVd runs, from the player that SinglePlayer returns
     * for the current context.
     */
    public VideoPlayView mVideoPlayView;



    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setmOnItemClickListerer(OnItemClickListener listener) {
        this.mOnItemClickListerer = listener;
    }

    public List<AskPageRsp.DataBean.QuestionListBean> getList() {
        return list;
    }

    /**
     * Replaces only the reference; the RecyclerView is not notified, so the caller must call one
     * of the notify methods afterwards for the new rows to appear.
     */
    public void setList(List<AskPageRsp.DataBean.QuestionListBean> list) {
        this.list = list;
    }

    /**
     * Keeps both arguments as given; a null list is allowed and makes getItemCount return 0.
     */
    public GoAskListNewAdapter(Context act, List<AskPageRsp.DataBean.QuestionListBean> list) {
        LogUtils.info(TAG, "--IN--");
        this.context = act;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        switch (viewType) {
            case TYPE_SMALL_TU:
                View view6 = LayoutInflater.from(context).inflate(R.layout.item_go_ask_answer_small_tu1, viewGroup, false);
                return new SmallTuHolder(view6);
            case TYPE_NO_TU:
                View view7 = LayoutInflater.from(context).inflate(R.layout.item_go_ask_answer_no_tu1, viewGroup, false);
                return new NoTuHolder(view7);

            case TYPE_NULL:
                View view999 = LayoutInflater.from(context).inflate(R.layout.item_empty, viewGroup, false);
                return new EmptyHolder(view999);
        }

        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int i) {

        // Falls back to Constants.fontSizePercent2 when no "fontSize" value has been saved.
        float fontSizeScale = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);

        // Switches on the holder's own type, which is the type it was created for, so each cast
        // below matches the holder's class.
        switch (viewHolder.getItemViewType()) {

            case TYPE_SMALL_TU:
                final SmallTuHolder itemViewHolder6 = (SmallTuHolder) viewHolder;
                // getItemViewType only gives TYPE_SMALL_TU when the entry and its answer are
                // non-null and the cover is non-empty, so the answer can be read here without a
                // check.
                itemViewHolder6.tvGoAskNoTu.setText(list.get(i).getQuestion().getContent());
                itemViewHolder6.tvGoAskNoTu.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 18) * fontSizeScale);

                itemViewHolder6.tvGoAskAnswerSmallTu.setText(list.get(i).getAnswer().getContent());
                itemViewHolder6.tvGoAskAnswerSmallTu.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 15) * fontSizeScale);

                //跳转到外链
               itemViewHolder6.llGoAskAnswerSmallTu.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // The detail screen opens only when isDoubleClick2 returns false, which
                       // stops a burst of taps from opening it more than once.
                       if (!NoDoubleClickUtils.isDoubleClick2()) {
                           JumpToDetail(list.get(i));
                       }
                   }
               });

                // Repeats the cover check from getItemViewType; the else branch runs only if the
                // entry changed between layout and bind.
                if (list.get(i) != null && list.get(i).getAnswer() != null && !TextUtils.isEmpty(list.get(i).getAnswer().getCoverImg())) {
                    // RoundedCorners takes its radius in pixels, and override makes Glide decode
                    // the image at 300 by 300 pixels instead of the view's size.
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10))

                            .override(300, 300);
                    // The cover path goes through UrlTranferUtil.getImageUrl before loading, and
                    // the placeholder is shown both while loading and when the load fails.
                    Glide.with(context).asBitmap()
                            .load(UrlTranferUtil.getImageUrl(list.get(i).getAnswer().getCoverImg()))
                            .apply(options)
                            .placeholder(R.mipmap.big_placeholder)
                            .error(R.mipmap.big_placeholder)
                            .into(itemViewHolder6.ivGoAskAnswerSmallTu);
                } else {
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10))
                            .override(300, 300);
                    // The placeholder is loaded into the view explicitly, so a recycled holder
                    // does not keep showing the previous row's cover.
                    Glide.with(context).asBitmap()
                            .load(R.mipmap.big_placeholder)
                            .apply(options)
                            .into(itemViewHolder6.ivGoAskAnswerSmallTu);
                }


                break;

            case TYPE_NO_TU:
                final NoTuHolder itemViewHolder7 = (NoTuHolder) viewHolder;
                // Same routing as the image case: only entries with a non-null answer and an empty
                // cover reach here.
                itemViewHolder7.tvGoAskNoTu.setText(list.get(i).getQuestion().getContent());
                itemViewHolder7.tvGoAskAnswerNoTu.setText(list.get(i).getAnswer().getContent());

                // Logs the plain dp2px values for 18 and 14 dp; the sizes below are set with
                // dp2px2 instead.
                LogUtils.error("tvGoAskNoTu11====" + SizeUtils.dp2px(context, 18));
                LogUtils.error("tvGoAskNoTu22====" + SizeUtils.dp2px(context, 14));

                // Uses the same 18 and 15 dp bases and the same scale as the image row, so both
                // row types stay the same size.
                itemViewHolder7.tvGoAskNoTu.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 18) * fontSizeScale);
                itemViewHolder7.tvGoAskAnswerNoTu.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 15) * fontSizeScale);


                //跳转到外链
                itemViewHolder7.llGoAskAnswerNoTu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoDoubleClickUtils.isDoubleClick2()) {
                            // Same click path as the image row: the captured index is passed to
                            // JumpToDetail only when isDoubleClick2 returns false.
                            JumpToDetail(list.get(i));
                        }
                    }
                });

                break;

            case TYPE_NULL:
                //空布局
                break;

        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never asks for a type or a bind.
        return list == null ? 0 : list.size();
    }


    @Override
    public int getItemViewType(int position) {

        if (list == null){
            return TYPE_NULL;
        }

        if (list.get(position) == null){
            return TYPE_NULL;
        }

        if (list.get(position).getAnswer() == null){
            return TYPE_NULL;
        }

        if (TextUtils.isEmpty(list.get(position).getAnswer().getCoverImg())) {
            return TYPE_NO_TU;
        }

        if (!TextUtils.isEmpty(list.get(position).getAnswer().getCoverImg())) {
            return TYPE_SMALL_TU;
        }

        return TYPE_NULL;
    }


    /**
     * Holds a banner container and its image view, both looked up once when the holder is built.
     */
    public class AdBanner extends RecyclerView.ViewHolder {
        RelativeLayout banner_out;
        ImageView ad_banner;

        public AdBanner(View itemView) {
            super(itemView);
            banner_out = (RelativeLayout) itemView.findViewById(R.id.banner_out);
            ad_banner = (ImageView) itemView.findViewById(R.id.ad_banner);
        }
    }


    /**
     * Holds three ranked text rows with their ArrowScroll views, plus a "more" link wired up in
     * the constructor.
     */
    public class HotSearchHolder extends RecyclerView.ViewHolder {
        RelativeLayout kx_title;
        TextView hs_tv_1, hs_tv_2, hs_tv_3;
        ArrowScroll hs_arrow_1, hs_arrow_2, hs_arrow_3;
        RelativeLayout hs_top1, hs_top2, hs_top3;
        LinearLayout ls_more;

        public HotSearchHolder(View itemView) {
            super(itemView);
            kx_title = (RelativeLayout) itemView.findViewById(R.id.kx_title);
            hs_tv_1 = (TextView) itemView.findViewById(R.id.hs_tv_1);
            hs_tv_2 = (TextView) itemView.findViewById(R.id.hs_tv_2);
            hs_tv_3 = (TextView) itemView.findViewById(R.id.hs_tv_3);

            hs_top1 = (RelativeLayout) itemView.findViewById(R.id.hs_top1);
            hs_top2 = (RelativeLayout) itemView.findViewById(R.id.hs_top2);
            hs_top3 = (RelativeLayout) itemView.findViewById(R.id.hs_top3);
            hs_arrow_1 = (ArrowScroll) itemView.findViewById(R.id.hs_arrow_1);
            hs_arrow_2 = (ArrowScroll) itemView.findViewById(R.id.hs_arrow_2);
            hs_arrow_3 = (ArrowScroll) itemView.findViewById(R.id.hs_arrow_3);
            ls_more = (LinearLayout) itemView.findViewById(R.id.ls_more);
            // The "more" tap opens BaseNestedAct with a "NestType" extra of "热搜", which that
            // activity reads to decide which nested page to show.
            ls_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent(context, BaseNestedAct.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("NestType", "热搜");
                    intent1.putExtras(bundle1);
                    context.startActivity(intent1);
                }
            });
        }
    }


    /**
     * Backs TYPE_NULL rows; it holds no views because nothing is bound for them.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Wraps a nested RecyclerView; its items are bound elsewhere.
     */
    public class TagSearchHolder extends RecyclerView.ViewHolder {
        RecyclerView video_hot_words;

        public TagSearchHolder(View itemView) {
            super(itemView);
            video_hot_words = (RecyclerView) itemView.findViewById(R.id.video_hot_words);
        }
    }

    /**
     * Holds a title bar, a title, a nested list and a divider line, each found by id once when the
     * holder is built.
     */
    public class CollectHolder extends RecyclerView.ViewHolder {
        RelativeLayout vc_tt;
        TextView vc_title;
        CustomTouchRecylerview vc_list;
        View video_cl_line;

        public CollectHolder(View View) {
            super(View);
            video_cl_line = View.findViewById(R.id.video_cl_line);
            vc_tt = (RelativeLayout) View.findViewById(R.id.vc_tt);
            vc_title = (TextView) View.findViewById(R.id.vc_title);
            vc_list = (CustomTouchRecylerview) View.findViewById(R.id.vc_list);
        }
    }


    /**
     * Same title and nested-list lookups as CollectHolder, without the divider.
     */
    public class CollectPicHolder extends RecyclerView.ViewHolder {
        RelativeLayout vc_tt;
        TextView vc_title;
        CustomTouchRecylerview vc_list;

        public CollectPicHolder(View View) {
            super(View);
            vc_tt = (RelativeLayout) View.findViewById(R.id.vc_tt);
            vc_title = (TextView) View.findViewById(R.id.vc_title);
            vc_list = (CustomTouchRecylerview) View.findViewById(R.id.vc_list);
        }
    }

    /**
     * Collects every view of an inline video row in one place: the cover, duration, loading
     * spinner, error placeholder with feedback and retry, no-network tip, share icons and replay
     * controls. This lets a player be placed into mFrameLayout and its overlays switched without
     * further lookups.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        TextView tv_go_ask_no_tu, video_time;
        ProgressBar loading;
        RelativeLayout tt566;
        LinearLayout video_out;
        ImageView image_bg, image_play;
        TextView iv_small;
        TextView tv_duration;
        FrameLayout mFrameLayout;
        ImageView pic_cover;

        //不支持格式或者加载超时的占位图
        RelativeLayout view_play_error;
        //反馈
        TextView tv_feedback_video_problem;
        //重新加载
        TextView tv_click_try;
        ImageView iv_cover_all1;
        ImageView iv_cover_all3;

        //无网络提示
        RelativeLayout rlNoNetTip;

        RelativeLayout rl_share_video;
        TextView tvSize;
        TextView tv_play;

        ImageView iv_weixin;
        ImageView iv_pengyouquan;
        ImageView iv_qq;
        ImageView iv_sina;
        ImageView iv_reply_play;


        LinearLayout ll_share_replay;
        View video_line;
        ImageView image_bg22;


        public VideoHolder(View itemView) {
            super(itemView);
            tv_go_ask_no_tu = (TextView) itemView.findViewById(R.id.tv_go_ask_no_tu);

            video_time = (TextView) itemView.findViewById(R.id.video_time);
            video_line = itemView.findViewById(R.id.video_line);
            loading = (ProgressBar) itemView.findViewById(R.id.loading);
            tt566 = (RelativeLayout) itemView.findViewById(R.id.tt566);
            video_out = (LinearLayout) itemView.findViewById(R.id.video_out);
            image_play = (ImageView) itemView.findViewById(R.id.image_play);

            image_bg = (ImageView) itemView.findViewById(R.id.image_bg);
            pic_cover = (ImageView) itemView.findViewById(R.id.pic_cover);

            iv_small = (TextView) itemView.findViewById(R.id.iv_small);
            tv_duration = (TextView) itemView.findViewById(R.id.tv_duration);
            // The video container is looked up by the layout_video99 id; closeVideo empties a
            // FrameLayout parent like this one when it detaches the player.
            mFrameLayout = itemView.findViewById(R.id.layout_video99);

            view_play_error = itemView.findViewById(R.id.view_play_error);
            tv_feedback_video_problem = itemView.findViewById(R.id.tv_feedback_video_problem);
            tv_click_try = itemView.findViewById(R.id.tv_click_try);
            rlNoNetTip = (RelativeLayout) itemView.findViewById(R.id.rl_no_net_tip);

            iv_cover_all1 = (ImageView) itemView.findViewById(R.id.iv_cover_all1);
            iv_cover_all3 = (ImageView) itemView.findViewById(R.id.iv_cover_all3);

            rl_share_video = (RelativeLayout) itemView.findViewById(R.id.rl_share_video);
            tvSize = (TextView) itemView.findViewById(R.id.tv_size);
            tv_play = (TextView) itemView.findViewById(R.id.tv_play);

            iv_weixin = (ImageView) itemView.findViewById(R.id.iv_weixin);
            iv_pengyouquan = (ImageView) itemView.findViewById(R.id.iv_pengyouquan);
            iv_qq = (ImageView) itemView.findViewById(R.id.iv_qq);
            iv_sina = (ImageView) itemView.findViewById(R.id.iv_sina);

            iv_reply_play = (ImageView) itemView.findViewById(R.id.iv_reply_play);
            ll_share_replay = (LinearLayout) itemView.findViewById(R.id.ll_share_replay);
            image_bg22 = (ImageView) itemView.findViewById(R.id.image_bg22);
        }
    }


    /**
     * Holds a MarqueeView for scrolling headlines plus tag, time and unit labels.
     */
    public class ScrollNewsHolder extends RecyclerView.ViewHolder {
        LinearLayout scroll_out;
        MarqueeView tv_scroll_news;
        TextView tv_tag, tv_createtime, tv_unit;

        public ScrollNewsHolder(View itemView) {
            super(itemView);
            scroll_out = (LinearLayout) itemView.findViewById(R.id.scroll_out);
            tv_scroll_news = (MarqueeView) itemView.findViewById(R.id.tv_scroll_news);
            tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
            tv_createtime = (TextView) itemView.findViewById(R.id.tv_createtime);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
        }
    }


    //快讯
    public class KXHolder extends RecyclerView.ViewHolder {


        /**
         * The only view in this holder; all its content is set through the KuaiXunScroll instance.
         */
        KuaiXunScroll kauxun_view;


        public KXHolder(View itemView) {
            super(itemView);
            kauxun_view = (KuaiXunScroll) itemView.findViewById(R.id.kauxun_view);

        }
    }


    /**
     * Wraps a single HotBannerView, which handles its own content.
     */
    public class HotBannerHolder extends RecyclerView.ViewHolder {
        HotBannerView hot_banner;

        public HotBannerHolder(View itemView) {
            super(itemView);
            hot_banner = (HotBannerView) itemView.findViewById(R.id.hot_banner);

        }
    }


    /**
     * Holds a title bar with an icon and a nested touch-aware list.
     */
    public class RecommendLikeHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_tt;
        TextView rl_title;
        CustomTouchRecylerview rl_list;
        ImageView rl_icon;

        public RecommendLikeHolder(View View) {
            super(View);
            rl_tt = (RelativeLayout) View.findViewById(R.id.rl_tt);
            rl_title = (TextView) View.findViewById(R.id.rl_title);
            rl_list = (CustomTouchRecylerview) View.findViewById(R.id.rl_list);
            rl_icon = (ImageView) View.findViewById(R.id.rl_icon);
        }
    }


    /**
     * Holds a MainLikeView and its title bar.
     */
    public class CollectLikeHolder extends RecyclerView.ViewHolder {
        RelativeLayout vc_tt;
        MainLikeView mainlike;


        public CollectLikeHolder(View View) {
            super(View);
            mainlike = (MainLikeView) View.findViewById(R.id.mainlike);
            vc_tt = (RelativeLayout) View.findViewById(R.id.vc_tt);

        }
    }


    /**
     * Holds a large image, its description and the container that handles the tap.
     */
    public class BigTuHolder extends RecyclerView.ViewHolder {
        LinearLayout llBigGoAsk;
        ImageView ivBigGoAsk;
        TextView tvDescGoAsk;

        public BigTuHolder(View itemView) {
            super(itemView);
            llBigGoAsk = (LinearLayout) itemView.findViewById(R.id.ll_big_go_ask);
            ivBigGoAsk = (ImageView) itemView.findViewById(R.id.iv_big_go_ask);
            tvDescGoAsk = (TextView) itemView.findViewById(R.id.tv_desc_go_ask);
        }
    }

    /**
     * Built for TYPE_SMALL_TU from item_go_ask_answer_small_tu1. The layout must contain all four
     * ids, otherwise these fields are null and onBindViewHolder fails when it uses them.
     */
    public class SmallTuHolder extends RecyclerView.ViewHolder {
        LinearLayout llGoAskAnswerSmallTu;
        TextView tvGoAskNoTu, tvGoAskAnswerSmallTu;
        ImageView ivGoAskAnswerSmallTu;

        public SmallTuHolder(View itemView) {
            super(itemView);
            llGoAskAnswerSmallTu = (LinearLayout) itemView.findViewById(R.id.ll_go_ask_answer_small_tu);
            tvGoAskNoTu = (TextView) itemView.findViewById(R.id.tv_go_ask_no_tu);
            tvGoAskAnswerSmallTu = (TextView) itemView.findViewById(R.id.tv_go_ask_answer_small_tu);
            ivGoAskAnswerSmallTu = (ImageView) itemView.findViewById(R.id.iv_go_ask_answer_small_tu);
        }
    }

    /**
     * Built for TYPE_NO_TU. It reuses the tv_go_ask_no_tu id for the question text, as the image
     * row does.
     */
    public class NoTuHolder extends RecyclerView.ViewHolder {
        TextView tvGoAskNoTu, tvGoAskAnswerNoTu;
        LinearLayout llGoAskAnswerNoTu;

        public NoTuHolder(View itemView) {
            super(itemView);
            tvGoAskNoTu = (TextView) itemView.findViewById(R.id.tv_go_ask_no_tu);

            llGoAskAnswerNoTu = (LinearLayout) itemView.findViewById(R.id.ll_go_ask_answer_no_tu);
            tvGoAskAnswerNoTu = (TextView) itemView.findViewById(R.id.tv_go_ask_answer_no_tu);
        }
    }


    /**
     * Holds a three-image news row plus a follow header with a logo, name, info text and like
     * button.
     */
    public class ThreeTuHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_big;
        ImageView iv_one, iv_two, iv_three;
        RelativeLayout three_tu_like_head;
        TextView tv_title, tv_tag, tv_createtime, tv_unit;
        RelativeLayout btn_like;
        ImageView like_logo;
        TextView like_name, like_info, btn_like_tv;

        public ThreeTuHolder(View itemView) {
            super(itemView);
            ll_big = (LinearLayout) itemView.findViewById(R.id.ll_big);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
            tv_createtime = (TextView) itemView.findViewById(R.id.tv_createtime);
            iv_one = (ImageView) itemView.findViewById(R.id.iv_one);
            iv_two = (ImageView) itemView.findViewById(R.id.iv_two);
            iv_three = (ImageView) itemView.findViewById(R.id.iv_three);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);

            three_tu_like_head = (RelativeLayout) itemView.findViewById(R.id.three_tu_like_head);
            btn_like = (RelativeLayout) itemView.findViewById(R.id.btn_like);
            like_name = (TextView) itemView.findViewById(R.id.like_name);
            like_info = (TextView) itemView.findViewById(R.id.like_info);
            btn_like_tv = (TextView) itemView.findViewById(R.id.btn_like_tv);
            like_logo = (ImageView) itemView.findViewById(R.id.like_logo);

        }
    }


    /**
     * Holds the entry image and the share text of a header area.
     */
    public class HeadBgHolder extends RecyclerView.ViewHolder {

        ImageView ivGoAskHeadEnter;
        TextView tvGoAskHeadShare;

        public HeadBgHolder(View itemView) {
            super(itemView);
            ivGoAskHeadEnter = (ImageView) itemView.findViewById(R.id.iv_go_ask_head_enter);
            tvGoAskHeadShare = (TextView) itemView.findViewById(R.id.tv_go_ask_head_share);
        }
    }




    /**
     * Logs the id and passes it to LikeChannelManage.AddLike, which handles storing it.
     */
    public void AddLike(Context context, int id) {
        LogUtils.info("喜欢", "添加喜欢:" + id);
        LikeChannelManage.AddLike(context, id);
    }


    //跳转到详情页
    public void JumpToDetail(AskPageRsp.DataBean.QuestionListBean mData) {

        // Reads the question and the answer without null checks, so both must be present. The row
        // types that call this method already guarantee a non-null answer.
        LogUtils.info("问答答", mData.getQuestion().getUrl());

        // Maps the pair onto the detail screen's bean: the question URL becomes the URL, the
        // question text the title, and the answer text the abstract.
        BaseListBean itemBean = new BaseListBean();
        itemBean.setUrl(mData.getQuestion().getUrl());
        itemBean.setTitle(mData.getQuestion().getContent());
        itemBean.setAbstracts(mData.getAnswer().getContent());

        itemBean.setOuterUrl(true);

        // The image list is set only when a cover exists, and then holds exactly that one cover
        // path, not the converted URL used by Glide.
        if (!TextUtils.isEmpty(mData.getAnswer().getCoverImg())) {
            List<String> tempBeen = new ArrayList<>();
            tempBeen.add(mData.getAnswer().getCoverImg());
            itemBean.setImgUrl(tempBeen);
        }

        Intent intent = new Intent(context, ActivityAndServiceDetail.class);
        Bundle bundle = new Bundle();
        // The bean travels as a Serializable extra under "baseListBean"; ActivityAndServiceDetail
        // must read it with the same key.
        bundle.putSerializable("baseListBean", itemBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void toLogin() {
        // The intent carries no new-task flag, so context must be an Activity for this start to
        // succeed.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public void toSearch(String str) {

        // Passes the search text under the "searchContent" key that SearchResultActivity reads.
        Intent intent1 = new Intent(context, SearchResultActivity.class);
        Bundle bundle1 = new Bundle();
        bundle1.putString("searchContent", str);
        intent1.putExtras(bundle1);
        context.startActivity(intent1);

    }


    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Only the default detach handling runs; no player or image is released when a row leaves
        // the window.
        super.onViewDetachedFromWindow(holder);


    }

    /**
     * The App flags are cleared first, so anything checking them sees the attachment as hidden and
     * not playing. Each stop call on the shared player is then followed by its own
     * AttachButtonEvent: (3,1) after dtstop and (3,2) after stop.
     */
    public void stopAudio() {
        LogUtils.info("音频", "停止");
        App.getInstance().setAttachShow(false);
        App.getInstance().setAttachPlaying(false);
        RadioPlayerUtil.getMediaPlayer().dtstop();
        EventBus.getDefault().post(new AttachButtonEvent(3, 1));
        RadioPlayerUtil.getMediaPlayer().stop();
        EventBus.getDefault().post(new AttachButtonEvent(3, 2));
    }

    public void closeVideo() {
        LogUtils.info("播0904", "context-->" + context.toString());
        // The getPlayer overload is chosen by comparing context.toString() with these exact
        // strings. Any other string falls through to the BaseActivity cast, which throws
        // ClassCastException if context is not a BaseActivity.
        if (context.toString().equals("MainActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((MainActivity) context);
        } else if (context.toString().equals("LikeActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((LikeActivity) context);
        } else {
            mVideoPlayView = SinglePlayer.getPlayer((BaseActivity) context);
        }

        // Stops and releases the player, then sets its position to -1. If the player sits in a
        // FrameLayout, every child of that layout is removed, not just the player.
        if (mVideoPlayView != null) {
            LogUtils.info("播0904", "有");
            LogUtils.info("播0904", "有||在波");
            mVideoPlayView.stop();
            mVideoPlayView.release();
            mVideoPlayView.setmPosition(-1);
            if (mVideoPlayView.getParent() != null && mVideoPlayView.getParent() instanceof FrameLayout) {
                //移除关联
                ((FrameLayout) mVideoPlayView.getParent()).removeAllViews();
            }
        }

        //关闭屏幕常亮
        EventBus.getDefault().post(new ScreenOnEvent(2));

    }


    /**
     * Returns true when there is no player or it is not playing. Otherwise it compares the playing
     * path with the bean's video URL: playing "a.mp4" against a bean URL of "b.mp4" gives false,
     * and a match gives true. Only the MainActivity text gets its own cast here; every other
     * context is cast to BaseActivity.
     */
    public boolean CheckIfSameVd(BaseListBean mData) {
        LogUtils.info("视频816", "context-->" + context.toString());
        if (context.toString().equals("MainActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((MainActivity) context);
        } else {
            mVideoPlayView = SinglePlayer.getPlayer((BaseActivity) context);
        }

        if (mVideoPlayView != null) {
            LogUtils.info("视频列播", "有");
            if (mVideoPlayView.isPlay()) {
                String prePath = mVideoPlayView.getVideoPath();
                String newPath = mData.getVideoUrl();
                LogUtils.info("视频列播", "视频路径-->" + prePath);
                LogUtils.info("视频列播", "数据路径-->" + newPath);
                return prePath.equals(newPath);
            }
        }
        return true;
    }
}
