/*
 * Feeds a RecyclerView with one header, one row per video in the supplied list and one footer, and
 * lets a tapped row host a video player. getItemCount and getItemViewType lay out the positions:
 * position 0 is the header, the last position is the footer, and every position between them reads
 * the list at position - 1. onCreateViewHolder inflates a layout for each view type, and
 * onBindViewHolder fills it. Tapping a row's play button takes the VideoPlayView returned by
 * SinglePlayer and detaches it from its current FrameLayout. It then adds the player to that row's
 * container, starts it and stores it back in SinglePlayer and in mVideoPlayView.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.ui.activity.VideoBundleListActivity;
import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.ListBeanConverUtil;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.SinglePlayer;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.android.videolist.VideoPlayView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoList2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Player taken from SinglePlayer during the most recent play tap; it stays null until a play
     * button has been tapped.
     */
    public VideoPlayView mVideoPlayView;
    private String DeBugTAG = "视频合集";
    /**
     * Video rows; the item at list index i is shown at adapter position i + 1, because the header
     * takes position 0.
     */
    private List<MainNewsReq.DataBean.ListBeanX.ListBean> data;
    private Context mContext;
    /**
     * The header image path goes through UrlTranferUtil.getImageUrl, and the two color strings
     * must be in a form Color.parseColor accepts, such as "#RRGGBB".
     */
    private String backGroundImg;
    private String backGroundColor;
    private String fontColor;
    private String title;//标题
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;

    /**
     * Both counts feed getItemCount and getItemViewType; with 1 and 1, a list of 3 videos gives 5
     * positions: 0 header, 1 to 3 content, 4 footer.
     */
    private int mHeaderCount = 1;//头部View个数
    private int mFooterCount = 1;//底部View个数

    public VideoList2Adapter(Context mContext, List<MainNewsReq.DataBean.ListBeanX.ListBean> data, String backGroundImg, String backGroundColor, String fontColor, String title) {
        this.mContext = mContext;
        this.data = data;
        this.backGroundImg = backGroundImg;
        this.backGroundColor = backGroundColor;
        this.fontColor = fontColor;
        this.title = title;
    }


    /**
     * 根据view的类型创建响应viewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType comes from getItemViewType; any value other than header or bottom gets the
        // video row layout.
        if (viewType == ITEM_TYPE_HEADER) {
            LogUtils.info(DeBugTAG, "头头");
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vl_header, parent, false));
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer, parent, false));
        } else {
            return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LogUtils.info(DeBugTAG, "-onBindViewHolder-" + DateUtils.getCurrentTime(null));

        if (holder instanceof HeaderViewHolder) {
            LogUtils.info(DeBugTAG, "头头22");

            //字体色调整
            if (!TextUtils.isEmpty(fontColor)) {
                try {
                    // Color.parseColor throws IllegalArgumentException for a string it does not
                    // recognize, and the catch logs it and leaves the title in its layout color.
                    int fcolor = Color.parseColor(fontColor);
                    ((HeaderViewHolder) holder).title.setTextColor(fcolor);
                } catch (Exception e) {
                    LogUtils.info("Error", "设置【字体】颜色错误:" + e.toString());
                }
            }

            // A null or empty title falls back to a fixed default heading.
            if (!TextUtils.isEmpty(title)) {
                ((HeaderViewHolder) holder).title.setText(title);
            } else {
                ((HeaderViewHolder) holder).title.setText("视频合集");
            }

            if (!TextUtils.isEmpty(backGroundImg)) {
                Glide.with(mContext)
                        .asBitmap()
                        .load(UrlTranferUtil.getImageUrl(backGroundImg))
                        .into(((HeaderViewHolder) holder).haibao);
                // The cast requires haibao to sit directly in a RelativeLayout in item_vl_header,
                // otherwise it throws ClassCastException.
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) ((HeaderViewHolder) holder).haibao.getLayoutParams();
                linearParams.width = App.screenWidth;
                // The height is 16:9 of the screen width, and the multiplication happens before
                // the integer division: a 1080 px screen gives 9 * 1080 / 16 = 607.
                linearParams.height = 9 * linearParams.width / 16;
                linearParams.leftMargin = 0;
                ((HeaderViewHolder) holder).haibao.setLayoutParams(linearParams);
            } else {
                ((HeaderViewHolder) holder).haibao.setVisibility(View.GONE);
            }
        } else if (holder instanceof VideoHolder) {
            ((VideoHolder) holder).tv_title.setText(data.get(position - 1).getTitle());
            ((VideoHolder) holder).tv_unit.setText(data.get(position - 1).getInfoSource());
            ((VideoHolder) holder).tv_createtime.setText(data.get(position - 1).getTime());

            // Tags are shown only when the list exists and has at least one entry; otherwise the
            // tag view is hidden.
            if (data.get(position - 1).getTags() != null && data.get(position - 1).getTags().size() > 0) {
                // 这里拼接起来，中间空两个两个空格
                String tagsContent = "";
                for (int tagIdx = 0; tagIdx < data.get(position - 1).getTags().size(); tagIdx++) {
                    // Each tag is prefixed with two spaces, so ["a", "b"] becomes "  a  b",
                    // including the leading gap.
                    tagsContent = tagsContent + "  " + data.get(position - 1).getTags().get(tagIdx);
                }
                ((VideoHolder) holder).tv_tag.setText(tagsContent);
                ((VideoHolder) holder).tv_tag.setVisibility(View.VISIBLE);
            } else {
                ((VideoHolder) holder).tv_tag.setVisibility(View.GONE);
            }

            ((VideoHolder) holder).video_info.setVisibility(View.VISIBLE);
            ((VideoHolder) holder).tv_tag.setVisibility(data.get(position - 1).getTags() != null && data.get(position - 1).getTags().size() > 0 ? View.VISIBLE : View.GONE);
            ((VideoHolder) holder).tv_createtime.setVisibility(View.VISIBLE);
            ((VideoHolder) holder).video_like_head.setVisibility(View.GONE);

            // The cover uses the item's first image URL, so each item needs at least one entry for
            // get(0). Corners are rounded by 10 px, the image is decoded at 300x300, and the
            // placeholder also shows when loading fails.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
            Glide.with(mContext)
                    .asBitmap()
                    .load(UrlTranferUtil.getImageUrl(data.get(position - 1).getImgUrl().get(0)))
                    .apply(options)
                    .placeholder(R.mipmap.big_placeholder)
                    .error(R.mipmap.big_placeholder)
                    .into(((VideoHolder) holder).image_bg);

            ((VideoHolder) holder).image_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides an error overlay left from an earlier failed play before trying again
                    // in this row.
                    if (((VideoHolder) holder).view_play_error != null && ((VideoHolder) holder).view_play_error.getVisibility() == View.VISIBLE) {
                        ((VideoHolder) holder).view_play_error.setVisibility(View.GONE);
                    }

                    // Converts the row's item into the bean form that the player accepts through
                    // setPositonBean.
                    BaseListBean bean = ListBeanConverUtil.GetBaseListBean(data.get(position - 1));
                    // The context must be a VideoBundleListActivity; the cast throws
                    // ClassCastException for any other context.
                    mVideoPlayView = SinglePlayer.getPlayer((VideoBundleListActivity) mContext);
                    mVideoPlayView.getMediaController().setContext(mContext);
                    if (mVideoPlayView != null) {
                        // When playback ends, the row's play icon switches to the replay image.
                        mVideoPlayView.setCompletionListener(new VideoPlayView.CompletionListener() {
                            @Override
                            public void completion(IMediaPlayer mp) {
                                LogUtils.info("startPlay", "completion");

                                if (((VideoHolder) holder).image_play != null) {
                                    ((VideoHolder) holder).image_play.setImageResource(R.mipmap.iv_list_repeat_play);
                                }
                            }
                        });
                    }

                    // Empties the row's container so it holds only the player after the addView
                    // below.
                    if (((VideoHolder) holder).mFrameLayout != null) {
                        ((VideoHolder) holder).mFrameLayout.removeAllViews();
                    }


                    // A View can have only one parent, and addView throws IllegalStateException
                    // while it still has one, so the player is first removed from its current
                    // container. The cast requires that container to be a FrameLayout or null.
                    final FrameLayout layoutFv = (FrameLayout) mVideoPlayView.getParent();
                    if (layoutFv != null) {
                        layoutFv.removeAllViews();
                    }
                    if (((VideoHolder) holder).mFrameLayout != null) {
                        ((VideoHolder) holder).mFrameLayout.addView(mVideoPlayView);
                        LogUtils.info("startPlay", "" + ((VideoHolder) holder).mFrameLayout.getChildCount());
                    }

                    if (bean != null) {
                        // The player receives the list index (position - 1), not the adapter
                        // position, together with the bean.
                        mVideoPlayView.setPositonBean(position - 1, bean);
                        LogUtils.info("startPlay", UrlTranferUtil.getFinalUrl(bean.getVideoUrl()));
                    }

                    // Playback starts only while the player view is visible.
                    if (mVideoPlayView != null && mVideoPlayView.getVisibility() == View.VISIBLE) {
                        LogUtils.info("startPlay", "放放放");
                        mVideoPlayView.start(UrlTranferUtil.getFinalUrl(bean.getVideoUrl()));
                    }

                    // Hands the player, now attached to this row, back to SinglePlayer.
                    SinglePlayer.setmVideoPlayView(mVideoPlayView);

                    // 先显示再隐藏控制条
                    mVideoPlayView.getMediaController().show();
                    mVideoPlayView.getMediaController().hide();
                }
            });


        } else if (holder instanceof FooterViewHolder) {

        }
    }

    @Override
    public int getItemCount() {
        // Header plus content plus footer; with 3 videos this returns 5.
        return mHeaderCount + data.size() + mFooterCount;
    }

    /**
     * Count of content rows only; getItemViewType uses it to find where the footer begins.
     */
    public int getContentItemCount() {
        return data.size();
    }

    /**
     * Keeps the views of one inflated item_video layout, looked up once so that binding avoids
     * repeated findViewById calls; mFrameLayout is the container that receives the player.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        ImageView image_bg;
        ImageView image_play;
        TextView tv_title;
        TextView tv_tag;
        TextView tv_unit;
        TextView iv_small;
        TextView tv_duration;

        //视频点赞部分
        RelativeLayout video_like_head;
        RelativeLayout btn_like;
        TextView like_name;
        TextView like_info;
        TextView btn_like_tv;

        RelativeLayout video_info;
        TextView tv_createtime;
        ImageView like_logo;

        FrameLayout mFrameLayout;//播放器容器
        RelativeLayout view_play_error;
        TextView tv_feedback_video_problem;
        TextView tv_click_try;
        RelativeLayout rlNoNetTip;

        ImageView iv_cover_all1;
        ImageView iv_cover_all3;
        RelativeLayout rl_share_video;//分享分享及关闭按钮的容器
        TextView tvSize;

        public VideoHolder(View view) {
            super(view);
            image_bg = (ImageView) view.findViewById(R.id.image_bg);
            image_play = (ImageView) view.findViewById(R.id.image_play);
            tv_title = view.findViewById(R.id.tv_title);
            tv_tag = view.findViewById(R.id.tv_tag);
            tv_unit = view.findViewById(R.id.tv_unit);
            iv_small = view.findViewById(R.id.iv_small);
            tv_duration = view.findViewById(R.id.tv_duration);

            video_like_head = view.findViewById(R.id.video_like_head);
            btn_like = view.findViewById(R.id.btn_like);
            like_name = view.findViewById(R.id.like_name);
            like_info = view.findViewById(R.id.like_info);
            btn_like_tv = view.findViewById(R.id.btn_like_tv);

            video_info = view.findViewById(R.id.video_info);
            tv_createtime = view.findViewById(R.id.tv_createtime);
            like_logo = view.findViewById(R.id.like_logo);

            mFrameLayout = (FrameLayout) view.findViewById(R.id.layout_video99);
            view_play_error = (RelativeLayout) view.findViewById(R.id.view_play_error);
            tv_feedback_video_problem = (TextView) view.findViewById(R.id.tv_feedback_video_problem);
            tv_click_try = (TextView) view.findViewById(R.id.tv_click_try);
            rlNoNetTip = (RelativeLayout) view.findViewById(R.id.rl_no_net_tip);
            iv_cover_all1 = (ImageView) view.findViewById(R.id.iv_cover_all1);
            iv_cover_all3 = (ImageView) view.findViewById(R.id.iv_cover_all3);
            rl_share_video = (RelativeLayout) view.findViewById(R.id.rl_share_video);
            tvSize = (TextView) view.findViewById(R.id.tv_size);
        }

    }

    /**
     * Header row: a banner image sized to 16:9 when an image is given, and a title.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        ImageView haibao;
        TextView title;

        public HeaderViewHolder(View headerView) {
            super(headerView);
            haibao = headerView.findViewById(R.id.haibao);
            title = headerView.findViewById(R.id.title);
        }
    }

    /**
     * The footer binds nothing; onBindViewHolder leaves it as inflated.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View footerView) {
            super(footerView);
        }
    }


    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string and returns DateUtils.friendly_time of the result. A
     * null or empty input returns "", and a string that fails to parse prints the stack trace and
     * passes a null Date on.
     */
    public String TimeChange(String timeString) {
        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = null;

        if (!TextUtils.isEmpty(timeString)) {
            sdf = new SimpleDateFormat(format);
            Date date = null;
            try {
                date = sdf.parse(timeString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return DateUtils.friendly_time(date);
        } else {
            return "";
        }
    }

    /**
     * With 3 videos, position 0 gives the header, position 4 gives the bottom because 4 >= 3 + 1,
     * and positions 1 to 3 give content.
     */
    @Override
    public int getItemViewType(int position) {
        int contentItemCount = getContentItemCount();
        //现在需要判断的是当前的位置是处于什么位置的,头部，中间，底部
        //头部
        if (mHeaderCount != 0 && position < mHeaderCount) {
            //第一条应该是头
            return ITEM_TYPE_HEADER;
        }
        //底部
        if (mFooterCount != 0 && position >= (contentItemCount + mHeaderCount)) {
            //最后一条应该是尾
            return ITEM_TYPE_BOTTOM;
        }
        //中间
        return ITEM_TYPE_CONTENT;
    }
}
