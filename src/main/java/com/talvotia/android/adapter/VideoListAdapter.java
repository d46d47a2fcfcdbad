/*
 * Binds a list of video items to cards that show title, source, time, tags, duration and a rounded
 * cover, and lets the user open a detail screen, share to four targets, or play the video inline.
 * Inline playback uses one shared VideoPlayView taken from SinglePlayer. The tv_play and
 * image_play paths first call closeVideo, which fetches that player, stops and releases it and
 * detaches it from its FrameLayout; the replay path fetches it directly. The player is then put
 * into the tapped card's frame, given the item's position, channel id and title, and started. A
 * playing radio stream is stopped before video starts, and ScreenOnEvent 1 or 2 is posted on
 * EventBus when playback starts or the player is closed.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.talvotia.android.event.AttachButtonEvent;
import com.talvotia.android.event.ScreenOnEvent;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.radio.RadioPlayerUtil;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.ui.activity.LikeActivity;
import com.talvotia.android.ui.activity.MainActivity;
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.utils.ListBeanConverUtil;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetworkUtil;
import com.talvotia.android.utils.ShareSingle;
import com.talvotia.android.utils.SinglePlayer;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.android.videolist.VideoPlayView;
import com.talvotia.android.videolist.VideoSizeUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoHolder>{

    /**
     * Used for inflation, Glide, network checks and starting activities. CheckIfSameVd always
     * casts it to BaseActivity, so a context of any other type makes that cast throw
     * ClassCastException.
     */
    private Context context;
    /**
     * Held by reference, not copied, so the adapter reads the caller's list by position on every
     * bind and click.
     */
    private List<MainNewsReq.DataBean.ListBeanX.ListBean>data ;
    /**
     * Overwritten by each onCreateViewHolder call, so it only ever holds the most recently
     * inflated item view.
     */
    private View mView;
    private String TagName="视频合集";
    /**
     * Color strings for the card text and background, parsed with Color.parseColor on every bind;
     * null or empty leaves the layout's own colors.
     */
    private String FontColor;
    private String BackGroundColor;
    /**
     * Not owned by the adapter: closeVideo, CheckIfSameVd and the replay path reassign it to the
     * player returned by SinglePlayer, so it holds whichever shared player was fetched last.
     */
    public VideoPlayView mVideoPlayView;
    /**
     * Channel id and title are handed to the player before each inline play.
     */
    public String mChannelId ;
    public String mChannelTitle ;
    public String mChannelType ;


    /**
     * Only stores its arguments; the colors are parsed later, per bind, so an invalid color string
     * fails at bind time rather than here.
     */
    public VideoListAdapter(Context context, List<MainNewsReq.DataBean.ListBeanX.ListBean>data,String fontcolor,
                            String backgroundcolor, String channelid, String channeltitle, String channeltype) {

        this.context=context;
        this.data=data;
        this.FontColor=fontcolor;
        this.BackGroundColor=backgroundcolor;
        this.mChannelId=channelid;
        this.mChannelTitle=channeltitle;
        this.mChannelType=channeltype;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; passing parent
        // still lets the layout params from the XML apply.
        mView=LayoutInflater.from(context).inflate(R.layout.item_video_hj,parent,false);
        VideoHolder videoHolder=new VideoHolder(mView);
        return videoHolder;

    }

    @Override
    public void onBindViewHolder(final VideoHolder videoHolder, final int position) {
        // A null or empty list binds nothing; getItemCount already reports 0 for null, so this
        // mainly guards against the list changing underneath the adapter.
        if (data!=null){
            if (data.size()>0){
                videoHolder.tv_title.setText(data.get(position).getTitle());
                videoHolder.tv_unit.setText(data.get(position).getInfoSource());
                videoHolder.tv_createtime.setText(data.get(position).getTime());//时间
                // Visibility is reset on every bind because holders are recycled: divider, info
                // block and like header are hidden and the creation time is shown for every item.
                videoHolder.video_line.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(BackGroundColor)){
                    try {
                        // Color.parseColor throws IllegalArgumentException on an unrecognised
                        // string; it is caught and logged, and the card keeps whatever background
                        // it already had.
                        videoHolder.video_out.setBackgroundColor(Color.parseColor(BackGroundColor));
                    }catch (Exception e){
                        LogUtils.info("VC数据","设置【背景】颜色错误:"+e.toString());
                    }
                }
                if (!TextUtils.isEmpty(FontColor)){
                    // All three views share one try block, so when FontColor is invalid the first
                    // parse throws and none of the three text colors is changed.
                    try {
                        videoHolder.tv_title.setTextColor(Color.parseColor(FontColor));
                        videoHolder.tv_unit.setTextColor(Color.parseColor(FontColor));
                        videoHolder.tv_createtime.setTextColor(Color.parseColor(FontColor));
                    }catch (Exception e){
                        LogUtils.info("VC数据","设置【字体】颜色错误:"+e.toString());
                    }
                }
                // Tags are joined with two spaces before each one, leading spaces included: tags
                // ["A", "B"] give "  A  B". A null or empty tag list hides the tag view.
                if (data.get(position).getTags()!=null){
                    if (data.get(position).getTags().size()>0){
                        String tag_menInOut = "";
                        for (int i = 0; i < data.get(position).getTags().size(); i++) {
                            tag_menInOut = tag_menInOut + "  "+data.get(position).getTags().get(i);
                        }
                        videoHolder.tv_tag.setText(tag_menInOut);
                        videoHolder.tv_tag.setVisibility(View.VISIBLE);
                    }else{
                        videoHolder.tv_tag.setVisibility(View.GONE);
                    }
                }else{
                    videoHolder.tv_tag.setVisibility(View.GONE);
                }
                videoHolder.video_info.setVisibility(View.GONE);
                videoHolder.tv_createtime.setVisibility(View.VISIBLE);
                videoHolder.video_like_head.setVisibility(View.GONE);
                // An empty duration clears whatever text the recycled holder already shows.
                if (!TextUtils.isEmpty(data.get(position).getDuration())){
                    videoHolder.video_time.setText(data.get(position).getDuration());
                }else{
                    videoHolder.video_time.setText("");
                }
                if (data.get(position)!=null){
                    if (data.get(position).getImgUrl()!=null){
                        if (data.get(position).getImgUrl().size()>0){
                            // The cover is loaded as a bitmap with 10-pixel rounded corners and
                            // sized to 300 by 300, using the same placeholder while loading and on
                            // error; only the first image URL is used.
                            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
                            Glide.with(context).asBitmap().load(UrlTranferUtil.getImageUrl(data.get(position).getImgUrl().get(0))).apply(options).placeholder(R.mipmap.big_placeholder).error(R.mipmap.big_placeholder).into(videoHolder.image_bg);
                        }
                    }
                }
                // The listener captures position as it was at bind time. CheckIfSameVd returns
                // true when nothing is playing or the playing path matches this item, and the
                // detail screen then opens with the player left as it is; otherwise the player is
                // closed first.
                videoHolder.video_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CheckIfSameVd(ListBeanConverUtil.GetBaseListBean(data.get(position)))){
                            JumpToDetail(ListBeanConverUtil.GetBaseListBean(data.get(position)));
                        }else {
                            LogUtils.info("视频","视频跳转,不是同一个");
                            closeVideo();
                            JumpToDetail(ListBeanConverUtil.GetBaseListBean(data.get(position)));
                        }
                    }
                });
                // Play button path: unlike image_play it does no network check, so it starts
                // playback on any connection.
                videoHolder.tv_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isRadioPlaying equal to 1 means the radio stream is active; it is
                        // stopped so audio and video do not play together.
                        if(App.getInstance().isRadioPlaying == 1){
                            LogUtils.info("音频","在播");
                            stopAudio();
                        }
                        // Both overlays are hidden first so the player frame is not covered when
                        // playback starts.
                        if(videoHolder.rl_share_video != null){
                            videoHolder.rl_share_video.setVisibility(View.GONE);
                        }
                        if(videoHolder.rlNoNetTip != null){
                            videoHolder.rlNoNetTip.setVisibility(View.GONE);
                        }
                        final BaseListBean baseListBean = ListBeanConverUtil.GetBaseListBean(data.get(position));

                        // closeVideo stops the previous playback and also reassigns mVideoPlayView
                        // to the shared player, so every following line works on that player.
                        closeVideo();
                        mVideoPlayView.getMediaController().setContext(context,mVideoPlayView);
                        if(mVideoPlayView != null){//重置一下
                            // On completion the player leaves full screen if it is in it,
                            // otherwise it is closed; either way this card's share overlay is
                            // shown again so the user can share or replay.
                            mVideoPlayView.setCompletionListener(new VideoPlayView.CompletionListener() {
                                @Override
                                public void completion(IMediaPlayer mediaPlayer) {
                                    if (mVideoPlayView.getMediaController().isFull) {//如果是全屏就先退出全屏
                                        mVideoPlayView.getMediaController().clickFull();
                                    } else {
                                        closeVideo();
                                    }
                                    if(videoHolder.rl_share_video != null){
                                        videoHolder.rl_share_video.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }

                        // A View can have only one parent and addView throws IllegalStateException
                        // if it already has one, so the card's frame is emptied and the player is
                        // removed from its current FrameLayout before being added here.
                        if(videoHolder.mFrameLayout != null){
                            videoHolder.mFrameLayout.removeAllViews();
                        }

                        // The cast assumes the player's parent, if any, is a FrameLayout;
                        // removeAllViews empties that whole container, not only the player.
                        FrameLayout parent= (FrameLayout) mVideoPlayView.getParent();
                        if(parent!=null){
                            parent.removeAllViews();
                        }
                        if(baseListBean!=null) {
                            // The player is given the list position and item bean along with the
                            // channel id and title.
                            mVideoPlayView.setPositonBean(position, baseListBean);
                            mVideoPlayView.setmChannelId(mChannelId);
                            mVideoPlayView.setmChannelTitle(mChannelTitle);
                            LogUtils.info("v播","播放Url:"+UrlTranferUtil.getFinalUrl(baseListBean.getVideoUrl()));
                        }
                        if(videoHolder.mFrameLayout != null){
                            videoHolder.mFrameLayout.addView(mVideoPlayView);
                        }

                        if(mVideoPlayView!=null){
                            // Playback starts only when the player view is visible; the URL is
                            // passed through UrlTranferUtil.getFinalUrl before starting.
                            if(mVideoPlayView.getVisibility()==View.VISIBLE)  {
                                LogUtils.info("v播","-->>start<<--");
                                mVideoPlayView.getMediaController().setIsDetail(2);
                                LogUtils.info("v播","context-->"+mVideoPlayView.getContext().toString());
                                mVideoPlayView.start(UrlTranferUtil.getFinalUrl(baseListBean.getVideoUrl()));
                            }
                        }

                        // The player is registered back with SinglePlayer so later calls to
                        // getPlayer and closeVideo find the one now attached to this card.
                        SinglePlayer.setmVideoPlayView(mVideoPlayView);
                        mVideoPlayView.getMediaController().show();
                        mVideoPlayView.getMediaController().hide();
                        // Event 1 is posted on start and event 2 by closeVideo, so subscribers see
                        // a start/close pair around each inline playback.
                        EventBus.getDefault().post(new ScreenOnEvent(1));
                    }
                });
                // Cover play path: the same sequence as tv_play, but gated by a mobile-data check
                // and with the player attached without removing it from a parent here, since
                // closeVideo has already detached it.
                videoHolder.image_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.info("video","Context:"+context.toString());
                        if(videoHolder.view_play_error!=null&&videoHolder.view_play_error.getVisibility()==View.VISIBLE){
                            videoHolder.view_play_error.setVisibility(View.GONE);
                        }
                        // Applies only on a non-Wi-Fi connection that is available; with no
                        // connection at all the check is skipped and playback is attempted.
                        if(!NetworkUtil.isWifi(context)&&(NetworkUtil.isNetworkAvailable(context))){
                            // The flag defaults to false when absent, so the tip is shown and
                            // playback is skipped until the flag is stored as true; this class
                            // only reads it.
                            if(!SpUtils.getBoolean(context,"isfirstplay4g",false)){

                                videoHolder.rlNoNetTip.setVisibility(View.VISIBLE);
                                // The size text shows the video size for every item.
                                videoHolder.tvSize.setText(""+VideoSizeUtil.getPrintSize(data.get(position).getVideoSize()));
                                return;
                            }else {
                                if(videoHolder.rlNoNetTip!=null){
                                    videoHolder.rlNoNetTip.setVisibility(View.GONE);
                                }

                            }

                        }

                        if(App.getInstance().isRadioPlaying == 1){
                            LogUtils.info("音频","在播");
                            stopAudio();
                        }
                        if(videoHolder.rl_share_video != null){
                            videoHolder.rl_share_video.setVisibility(View.GONE);
                        }
                        // Converted once so the same bean feeds the player setup and the start URL
                        // below.
                        final BaseListBean baseListBean = ListBeanConverUtil.GetBaseListBean(data.get(position));

                        closeVideo();
                        mVideoPlayView.getMediaController().setContext(context,mVideoPlayView);

                        if(baseListBean!=null) {
                            mVideoPlayView.setPositonBean(position, baseListBean);
                            mVideoPlayView.setmChannelId(mChannelId);
                            mVideoPlayView.setmChannelTitle(mChannelTitle);
                        }
                        if(mVideoPlayView != null){//重置一下
                            mVideoPlayView.setCompletionListener(new VideoPlayView.CompletionListener() {
                                @Override
                                public void completion(IMediaPlayer mediaPlayer) {
                                    if (mVideoPlayView.getMediaController().isFull) {//如果是全屏就先退出全屏
                                        mVideoPlayView.getMediaController().clickFull();
                                    } else {
                                        closeVideo();
                                    }
                                    if(videoHolder.rl_share_video != null){
                                        videoHolder.rl_share_video.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }

                        // The frame is cleared and refilled in one step; the player has no parent
                        // here because closeVideo removed it from its FrameLayout.
                        if(videoHolder.mFrameLayout != null){
                            videoHolder.mFrameLayout.removeAllViews();
                            videoHolder.mFrameLayout.addView(mVideoPlayView);
                        }

                        if(mVideoPlayView!=null){
                            if(mVideoPlayView.getVisibility()==View.VISIBLE)  {
                                LogUtils.info("v播","-->>start<<--");
                                mVideoPlayView.getMediaController().setIsDetail(2);
                                LogUtils.info("v播","context-->"+mVideoPlayView.getContext().toString());
                                mVideoPlayView.start(UrlTranferUtil.getFinalUrl(baseListBean.getVideoUrl()));
                            }
                        }

                        SinglePlayer.setmVideoPlayView(mVideoPlayView);
                        mVideoPlayView.getMediaController().show();
                        mVideoPlayView.getMediaController().hide();
                        EventBus.getDefault().post(new ScreenOnEvent(1));
                    }
                });

                // Each share button converts the item to a BaseListBean and hands it to the
                // matching ShareSingle target.
                videoHolder.iv_weixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareSingle.shareToWx(context,ListBeanConverUtil.GetBaseListBean(data.get(position)));
                    }
                });
                videoHolder.iv_pengyouquan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareSingle.shareToWxMoments(context,ListBeanConverUtil.GetBaseListBean(data.get(position)));
                    }
                });
                videoHolder.iv_qq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareSingle.shareToQq(context,ListBeanConverUtil.GetBaseListBean(data.get(position)));
                    }
                });
                videoHolder.iv_sina.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareSingle.shareToSina(context,ListBeanConverUtil.GetBaseListBean(data.get(position)));
                    }
                });

                // Replay path from the share overlay shown after completion. Its network check is
                // only "not Wi-Fi", so it also shows the tip when there is no connection at all.
                videoHolder.ll_share_replay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(videoHolder.view_play_error!=null&&videoHolder.view_play_error.getVisibility()==View.VISIBLE){
                            videoHolder.view_play_error.setVisibility(View.GONE);
                        }
                        if(!NetworkUtil.isWifi(context)){
                            if(!SpUtils.getBoolean(context,"isfirstplay4g",false)){
                                videoHolder.rlNoNetTip.setVisibility(View.VISIBLE);
                                // The size text is updated only when the item has at least one
                                // image URL; otherwise the tip keeps the text it already had.
                                if(data.get(position).getImgUrl()!=null){
                                    if(data.get(position).getImgUrl().size()>0){
                                        videoHolder.tvSize.setText(""+VideoSizeUtil.getPrintSize(data.get(position).getVideoSize()));
                                    }
                                }
                                return;
                            }else {
                                if(videoHolder.rlNoNetTip!=null){
                                    videoHolder.rlNoNetTip.setVisibility(View.GONE);
                                }
                            }
                        }

                        if(App.getInstance().isRadioPlaying == 1){
                            LogUtils.info("音频","在播");
                            stopAudio();
                        }
                        if(videoHolder.rl_share_video != null){
                            videoHolder.rl_share_video.setVisibility(View.GONE);
                        }
                        final BaseListBean baseListBean = ListBeanConverUtil.GetBaseListBean(data.get(position));

                        // Unlike the other play paths this one does not call closeVideo, so the
                        // shared player is fetched without being stopped or released; it is only
                        // detached from its old parent below before being reused.
                        LogUtils.info("视频816","context-->"+context.toString());
                        if(context.toString().equals("MainActivity")){
                            mVideoPlayView = SinglePlayer.getPlayer((MainActivity) context);
                        }else if(context.toString().equals("LikeActivity")){
                            mVideoPlayView = SinglePlayer.getPlayer((LikeActivity) context);
                        }else{
                            mVideoPlayView = SinglePlayer.getPlayer((BaseActivity) context);
                        }
                        mVideoPlayView.getMediaController().setContext(context,mVideoPlayView);
                        if(mVideoPlayView != null){//重置一下
                            mVideoPlayView.setCompletionListener(new VideoPlayView.CompletionListener() {
                                @Override
                                public void completion(IMediaPlayer mediaPlayer) {
                                    if (mVideoPlayView.getMediaController().isFull) {//如果是全屏就先退出全屏
                                        mVideoPlayView.getMediaController().clickFull();
                                    } else {
                                        closeVideo();
                                    }
                                    if(videoHolder.rl_share_video != null){
                                        videoHolder.rl_share_video.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }

                        if(videoHolder.mFrameLayout != null){
                            videoHolder.mFrameLayout.removeAllViews();
                        }

                        // Same parent removal as in tv_play; without it, addView below would throw
                        // if the player were still in another card's frame.
                        FrameLayout parent= (FrameLayout) mVideoPlayView.getParent();
                        if(parent!=null){
                            parent.removeAllViews();
                        }
                        if(baseListBean!=null) {
                            mVideoPlayView.setPositonBean(position, baseListBean);
                            mVideoPlayView.setmChannelId(mChannelId);
                            mVideoPlayView.setmChannelTitle(mChannelTitle);
                            LogUtils.info("v播","播放Url:"+UrlTranferUtil.getFinalUrl(baseListBean.getVideoUrl()));
                        }
                        if(videoHolder.mFrameLayout != null){
                            videoHolder.mFrameLayout.addView(mVideoPlayView);
                        }

                        if(mVideoPlayView!=null){
                            if(mVideoPlayView.getVisibility()==View.VISIBLE)  {
                                LogUtils.info("v播","-->>start<<--");
                                mVideoPlayView.getMediaController().setIsDetail(2);
                                LogUtils.info("v播","context-->"+mVideoPlayView.getContext().toString());
                                mVideoPlayView.start(UrlTranferUtil.getFinalUrl(baseListBean.getVideoUrl()));
                            }
                        }

                        SinglePlayer.setmVideoPlayView(mVideoPlayView);
                        mVideoPlayView.getMediaController().show();
                        mVideoPlayView.getMediaController().hide();
                        EventBus.getDefault().post(new ScreenOnEvent(1));
                    }
                });

            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never calls onBindViewHolder for it.
        return data == null ? 0 : data.size();
    }

    /**
     * Type 2, or type 1 without an outer URL, opens NewsDetailActivity; everything else, such as
     * type 1 with an outer URL or type 3, opens ActivityAndServiceDetail. The bean travels as a
     * Serializable extra under "baseListBean", with empty id and name strings.
     */
    public void JumpToDetail(BaseListBean bean) {
        Intent intent;
        if (bean.getNewsType() == 2 || (bean.getNewsType() == 1 && !bean.isOuterUrl())) {
            intent=new Intent(context, NewsDetailActivity.class);
        } else {
            intent = new Intent(context, ActivityAndServiceDetail.class);

        }
        Bundle bundle = new Bundle();
        bundle.putString("id",  "");
        bundle.putString("name",  "");
        bundle.putSerializable("baseListBean", bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * Looks up every child view once per inflation so binds do not search the tree; a field stays
     * null when the layout lacks that id, which is why several play-path steps check for null.
     */
    public class VideoHolder extends RecyclerView.ViewHolder{
        LinearLayout video_out;
        ImageView image_bg;
        ImageView image_play;
        TextView video_time;
        ProgressBar loading;
        RelativeLayout video_like_head;
        RelativeLayout btn_like;
        TextView like_name;
        TextView like_info;
        TextView btn_like_tv;
        RelativeLayout video_info;
        TextView tv_title;//标题
        TextView tv_tag;//专题
        TextView tv_unit;//来源
        TextView iv_small;//片头广告
        TextView tv_duration;
        TextView tv_createtime;
        ImageView like_logo;
        FrameLayout mFrameLayout;
        RelativeLayout view_play_error; //重试框
        TextView tv_feedback_video_problem; //反馈视频问题
        TextView tv_click_try; //点击重试
        RelativeLayout rlNoNetTip;
        ImageView iv_cover_all1;
        ImageView iv_cover_all3;
        RelativeLayout rl_share_video;
        TextView tvSize; //大小提示
        View video_line;
        TextView tv_play;
        ImageView iv_weixin;
        ImageView iv_pengyouquan;
        ImageView iv_qq;
        ImageView iv_sina;
        ImageView iv_reply_play;
        LinearLayout ll_share_replay;

        public VideoHolder(View itemView) {
            super(itemView);
            video_out= (LinearLayout) itemView.findViewById(R.id.video_out);
            image_bg= (ImageView) itemView.findViewById(R.id.image_bg);
            image_play= (ImageView) itemView.findViewById(R.id.image_play);
            video_time= (TextView) itemView.findViewById(R.id.video_time);
            loading= (ProgressBar) itemView.findViewById(R.id.loading);
            tv_title= (TextView) itemView.findViewById(R.id.tv_title);//标题
            tv_tag= (TextView) itemView.findViewById(R.id.tv_tag);//专题
            tv_unit= (TextView) itemView.findViewById(R.id.tv_unit);//来源
            iv_small= (TextView) itemView.findViewById(R.id.iv_small);//片头广告
            tv_duration= (TextView) itemView.findViewById(R.id.tv_duration);
            video_like_head= (RelativeLayout) itemView.findViewById(R.id.video_like_head);
            btn_like= (RelativeLayout) itemView.findViewById(R.id.btn_like);
            like_name= (TextView) itemView.findViewById(R.id.like_name);
            like_info= (TextView) itemView.findViewById(R.id.like_info);
            btn_like_tv= (TextView) itemView.findViewById(R.id.btn_like_tv);
            video_info= (RelativeLayout) itemView.findViewById(R.id.video_info);
            tv_createtime= (TextView) itemView.findViewById(R.id.tv_createtime);
            like_logo= (ImageView) itemView.findViewById(R.id.like_logo);
            // Container that receives the shared player during inline playback; it is emptied
            // before the player is added.
            mFrameLayout= (FrameLayout) itemView.findViewById(R.id.layout_video99);
            view_play_error = (RelativeLayout) itemView.findViewById(R.id.view_play_error);
            tv_feedback_video_problem = (TextView) itemView.findViewById(R.id.tv_feedback_video_problem);
            tv_click_try = (TextView) itemView.findViewById(R.id.tv_click_try);
            // Tip shown on mobile data before playing; hidden again by the play paths and when the
            // card leaves the window.
            rlNoNetTip = (RelativeLayout) itemView.findViewById(R.id.rl_no_net_tip);
            iv_cover_all1 = (ImageView) itemView.findViewById(R.id.iv_cover_all1);
            iv_cover_all3 = (ImageView) itemView.findViewById(R.id.iv_cover_all3);
            // Share overlay shown by the completion listener and hidden when a play path starts.
            rl_share_video = (RelativeLayout) itemView.findViewById(R.id.rl_share_video);
            tvSize = (TextView) itemView.findViewById(R.id.tv_size);
            video_line = itemView.findViewById(R.id.video_line);
            tv_play = (TextView) itemView.findViewById(R.id.tv_play);
            iv_weixin = (ImageView) itemView.findViewById(R.id.iv_weixin);
            iv_pengyouquan = (ImageView) itemView.findViewById(R.id.iv_pengyouquan);
            iv_qq = (ImageView) itemView.findViewById(R.id.iv_qq);
            iv_sina = (ImageView) itemView.findViewById(R.id.iv_sina);
            iv_reply_play = (ImageView) itemView.findViewById(R.id.iv_reply_play);
            ll_share_replay = (LinearLayout) itemView.findViewById(R.id.ll_share_replay);

        }

    }
    /**
     * Returns false only when a shared player exists, is playing, and its current path differs
     * from the item's raw video URL: playing "a.mp4" against an item with "b.mp4" gives false. No
     * player, a stopped player or equal paths give true. It also reassigns mVideoPlayView as a
     * side effect.
     */
    public boolean CheckIfSameVd(BaseListBean bean){
        boolean isSame=true;
        mVideoPlayView = SinglePlayer.getPlayer((BaseActivity) context);
        if (mVideoPlayView!=null){
            LogUtils.info("视频列播","有");
            if (mVideoPlayView.isPlay()) {
                String streamURL=mVideoPlayView.getVideoPath();
                String jsonURL=bean.getVideoUrl();
                LogUtils.info("视频列播","视频路径-->"+streamURL);
                LogUtils.info("视频列播","数据路径-->"+jsonURL);
                if (!streamURL.equals(jsonURL)) {
                    isSame=false;
                }

            } else {
                isSame=true;
            }
        }else {
            isSame=true;
        }
        return isSame;
    }
    /**
     * The attach flags are cleared before the player is stopped, and AttachButtonEvent is posted
     * once after dtstop and again after stop, so subscribers see both steps in that order.
     */
    public void stopAudio() {
        LogUtils.info("音频","停止");
        App.getInstance().setAttachShow(false);
        App.getInstance().setAttachPlaying(false);
        RadioPlayerUtil.getMediaPlayer().dtstop();
        EventBus.getDefault().post(new AttachButtonEvent(3, 1));
        RadioPlayerUtil.getMediaPlayer().stop();// 处理播放项的按钮状态
        EventBus.getDefault().post(new AttachButtonEvent(3, 2));
    }
    /**
     * Picks the shared player by comparing the context's toString with two names and falls back to
     * the BaseActivity lookup; the result is stored in mVideoPlayView for the caller to reuse.
     */
    public void closeVideo() {

        LogUtils.info("播0904","context-->"+context.toString());
        if(context.toString().equals("MainActivity")){
            mVideoPlayView = SinglePlayer.getPlayer((MainActivity) context);
        }else if(context.toString().equals("LikeActivity")){
            mVideoPlayView = SinglePlayer.getPlayer((LikeActivity) context);
        }else{
            mVideoPlayView = SinglePlayer.getPlayer((BaseActivity) context);
        }

        if (mVideoPlayView != null) {
            LogUtils.info("播0904", "有");
            LogUtils.info("播0904","有||在波");
            // Stop and release free the current stream, and the position is reset to -1 so the
            // player no longer carries the index of the card it was playing.
            mVideoPlayView.stop();// 将停止播放并释放资源
            mVideoPlayView.release();
            mVideoPlayView.setmPosition(-1);
            // removeAllViews empties the whole parent FrameLayout, so the card's frame ends up
            // with no children, not just without the player.
            if (mVideoPlayView.getParent() != null && mVideoPlayView.getParent() instanceof FrameLayout) {
                ((FrameLayout) (mVideoPlayView.getParent())).removeAllViews();// 移除自身
            }
        }

        // Event 2 is posted even when no player was found, so subscribers get it on every call.
        EventBus.getDefault().post(new ScreenOnEvent(2));
    }

    /**
     * Hides the mobile-data tip when a card scrolls off, so a reattached or recycled card does not
     * come back showing it; rlNoNetTip must exist in the layout or this throws
     * NullPointerException.
     */
    @Override
    public void onViewDetachedFromWindow(VideoHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if(holder.rlNoNetTip.getVisibility()==View.VISIBLE){
            holder.rlNoNetTip.setVisibility(View.GONE);
        }
    }
}
