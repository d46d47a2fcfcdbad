/*
 * Turns a list of feed items into RecyclerView rows for search results. getItemViewType maps each
 * item's styleType to a TYPE_ constant, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder fills that holder and attaches click handlers. Clicks leave the
 * list through JumpToDetail, toSearch, toLogin or direct activity starts, and like buttons write
 * to AddLikeUtil, post a PreferenceEvent and rebind every row. Video rows share one player view
 * taken from SinglePlayer: a play click stops any audio through stopAudio, moves the player into
 * the row's frame and starts it. The list, channel id and channel title are adapter state read at
 * both bind time and click time.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.LikeBean;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.db.AddLikeUtil;
import com.talvotia.android.event.AttachButtonEvent;
import com.talvotia.android.event.PreferenceEvent;
import com.talvotia.android.frame.BaseNestedAct;
import com.talvotia.android.radio.RadioPlayerUtil;
import com.talvotia.android.recycleviewTwo.TuJiInnerListActivity;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.ui.activity.LoginActivity;
import com.talvotia.android.ui.activity.MainActivity;
import com.talvotia.android.ui.activity.MyLikeActivity;
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.ui.activity.SearchResultActivity;
import com.talvotia.android.ui.activity.VideoBundleListActivity;
import com.talvotia.android.ui.view.ArrowScroll;
import com.talvotia.android.ui.view.HotBannerView;
import com.talvotia.android.ui.view.KuaiXunScroll;
import com.talvotia.android.ui.view.MainLikeView;
import com.talvotia.android.ui.view.MarqueeView;
import com.talvotia.android.utils.EmptyUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LaunchPageUtil;
import com.talvotia.android.utils.LikeChannelManage;
import com.talvotia.android.utils.ListBeanConverUtil;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.LoginStateUtils;
import com.talvotia.android.utils.NetworkUtil;
import com.talvotia.android.utils.SinglePlayer;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.TestInterfaceUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.android.videolist.VideoPlayView;
import com.talvotia.android.videolist.VideoSizeUtil;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Holder classes are declared as inner, non-static classes so their constructors, such as the
 * hot-search one, can use the adapter's context. Each view type gets its own holder, although some
 * holder classes and layouts serve more than one type.
 */
public class SearchCommonListAdapter extends RecyclerView.Adapter {

    /**
     * Backing items. The constructor and setList keep the caller's reference, so the caller owns
     * this list. Every bind and every click handler reads it by index at the moment it runs.
     */
    private List<MainNewsReq.DataBean.ListBeanX> list;
    private Context context;
    /**
     * Passed into the detail screen bundle and into the video player when playback starts.
     * JumpToDetail reads it at click time, so a later setmChannelTitle changes what is sent.
     */
    public String mChannelTitle;
    /**
     * Decides several row variants: "2" shows the like header on video, three-image, small-image
     * and no-image rows, "5" and "9" change collection headers. It must be non-null before any
     * such row is bound, because equals is called on it directly.
     */
    public String mChannelId;
    /**
     * Last player view fetched from SinglePlayer by a play click. The completion listeners read
     * this field rather than a local copy, so they act on whichever player was fetched most
     * recently.
     */
    public VideoPlayView mVideoPlayView;
    private static final String TAG = "CommonListAdapter";
    //TYPE
    private static final int TYPE_SCROLL_NEWS = 1;//新闻滚动（单新闻）
    /**
     * The view-type values 1 to 18 equal the styleType numbers that getItemViewType maps from,
     * except that styleType 7 and any unknown style fall through to TYPE_NO_TU.
     */
    private static final int TYPE_HOT_BANNER = 2;//首图轮播
    private static final int TYPE_HOT_KUAIXUN = 3;//快讯
    private static final int TYPE_NORMAL_VIDEO=4;//视频
    private static final int TYPE_THREE_TU=5;//三图
    private static final int TYPE_SMALL_TU=6;//小图
    private static final int TYPE_NO_TU=7;//无图
    private static final int TYPE_ADVERT=8;//广告位
    private static final int TYPE_HOT_SEARCH=9;//热搜
    private static final int TYPE_PIC_COLLECT=10;//图集
    private static final int TYPE_ACTIVITY=11;//活动 服务
    private static final int TYPE_VIDEO＿TAG = 12;//标签
    private static final int TYPE_VIDEO_COLLECT=13;//视频合集
    private static final int TYPE_LIKE_COLLECT=14;//喜好合集
    private static final int TYPE_VIDEO_BANNER=15;//视频轮播
    private static final int TYPE_LIVE_COLLECT=16;//直播合集
    private static final int TYPE_COLLECT_OF_PIC_COLLECT=17;//图集合集
    private static final int TYPE_RECOMMEND_OF_LIKE=18;//喜好推荐
    /**
     * Inflates one layout per view type without attaching it to the parent (attachToRoot false),
     * as RecyclerView requires. Every value that getItemViewType can return has a case here, so
     * the null default of holder is never returned for types produced by this adapter.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        RecyclerView.ViewHolder holder = null;
        switch (i) {
            case TYPE_SCROLL_NEWS:
                view = LayoutInflater.from(context).inflate(R.layout.item_scroll_news, viewGroup, false);
                holder = new ScrollNewsHolder(view);
                break;
            case TYPE_HOT_BANNER:
                view = LayoutInflater.from(context).inflate(R.layout.item_hot_banner, viewGroup, false);
                holder = new HotBannerHolder(view);
                break;
            case TYPE_HOT_KUAIXUN:
                view = LayoutInflater.from(context).inflate(R.layout.item_kuaixun, viewGroup, false);
                holder = new KXHolder(view);
                break;
            case TYPE_NORMAL_VIDEO:
                view = LayoutInflater.from(context).inflate(R.layout.item_video, viewGroup, false);
                holder = new VideoHolder(view);
                break;
            case TYPE_THREE_TU:
                view = LayoutInflater.from(context).inflate(R.layout.item_three_tu, viewGroup, false);
                ThreeTuHolder threeTuHolder=new ThreeTuHolder(view);
                holder=threeTuHolder;
                break;
            case TYPE_SMALL_TU:
                view = LayoutInflater.from(context).inflate(R.layout.item_small_tu,viewGroup,false);
                holder=new SmallTuHolder(view);
                break;

            case TYPE_NO_TU:
                view = LayoutInflater.from(context).inflate(R.layout.item_notu,viewGroup,false);
                holder=new NoTuHolder(view);
                break;
            // Both the advert and the activity/service types get an empty layout and a holder with
            // no fields, and onBindViewHolder has no case for them, so these rows show only
            // whatever that layout holds.
            case TYPE_ADVERT:
                view = LayoutInflater.from(context).inflate(R.layout.item_empty, viewGroup, false);
                holder = new EmptyHolder(view);
                break;
            case TYPE_HOT_SEARCH:
                view=LayoutInflater.from(context).inflate(R.layout.item_hot_search,viewGroup,false);
                holder=new HotSearchHolder(view);
                break;
            // Album items reuse the small-image layout and holder. Because their view type differs
            // from TYPE_SMALL_TU, RecyclerView never recycles a holder between the two, and each
            // bind branch sets the album badge on its own.
            case TYPE_PIC_COLLECT:
                view = LayoutInflater.from(context).inflate(R.layout.item_small_tu, viewGroup, false);
                holder = new SmallTuHolder(view);
                break;
            case TYPE_ACTIVITY:
                view = LayoutInflater.from(context).inflate(R.layout.item_empty, viewGroup, false);
                holder = new EmptyHolder(view);
                break;
            case  TYPE_VIDEO＿TAG:
                view = LayoutInflater.from(context).inflate(R.layout.item_tag_search, viewGroup, false);
                holder = new TagSearchHolder(view);
                break;
            case TYPE_VIDEO_COLLECT:
                view = LayoutInflater.from(context).inflate(R.layout.item_video_collect, viewGroup, false);
                holder = new CollectHolder(view);
                break;
            case TYPE_LIKE_COLLECT:
                view=LayoutInflater.from(context).inflate(R.layout.item_like_collect,viewGroup,false);
                holder=new CollectLikeHolder(view);
                break;
            // The video carousel shares the hot banner layout and holder, and its bind branch is
            // identical to the hot banner one.
            case TYPE_VIDEO_BANNER:
                view = LayoutInflater.from(context).inflate(R.layout.item_hot_banner, viewGroup, false);
                holder = new HotBannerHolder(view);
                break;
            // Live collections reuse CollectHolder with the video collection layout, and differ
            // only in the nested adapter and header visibility set during bind.
            case TYPE_LIVE_COLLECT:
                view = LayoutInflater.from(context).inflate(R.layout.item_video_collect, viewGroup, false);
                holder = new CollectHolder(view);
                break;
            // Same layout as the video collection, but wrapped in CollectPicHolder, which has no
            // bottom-line field.
            case TYPE_COLLECT_OF_PIC_COLLECT:
                view = LayoutInflater.from(context).inflate(R.layout.item_video_collect, viewGroup, false);
                holder = new CollectPicHolder(view);
                break;
            case TYPE_RECOMMEND_OF_LIKE:
                view = LayoutInflater.from(context).inflate(R.layout.item_recommend_like, viewGroup, false);
                holder = new RecommendLikeHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Stores references only. No notify call is needed here because RecyclerView has not yet
     * queried the adapter.
     */
    public SearchCommonListAdapter(Context context, List<MainNewsReq.DataBean.ListBeanX> list, String mChannelId, String mChannelTitle) {
        LogUtils.info(TAG, "--IN--");
        this.context = context;
        this.list = list;
        this.mChannelId=mChannelId;
        this.mChannelTitle=mChannelTitle;
    }

    /**
     * Binds by the holder's view type. Each listener captures the bind-time position and calls
     * list.get(position) when clicked, so it acts on whatever item sits at that index at click
     * time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        switch (viewHolder.getItemViewType()) {
            case TYPE_SCROLL_NEWS:
                final ScrollNewsHolder holder = (ScrollNewsHolder) viewHolder;
                holder.tv_scroll_news.setText(list.get(position).getTitle());
                // An empty or null source falls back to a fixed default label, and an empty time
                // falls back to a fixed text, so both fields always show something.
                if (!TextUtils.isEmpty(list.get(position).getInfoSource())) {
                    holder.tv_unit.setText(list.get(position).getInfoSource());
                } else {
                    holder.tv_unit.setText("东方网");
                }
                if (!TextUtils.isEmpty(list.get(position).getTime())) {
                    holder.tv_createtime.setText(list.get(position).getTime());
                } else {
                    holder.tv_createtime.setText("刚刚");
                }
                // Tags are joined with two leading spaces before each one. For example, tags ["a",
                // "b"] give "  a  b". A null or empty tag list hides the tag view instead of
                // leaving stale text from a recycled row.
                String out1 = "";
                if (list.get(position).getTags() != null && list.get(position).getTags().size() > 0) {
                    for (int index2 = 0; index2 < list.get(position).getTags().size(); index2++) {
                        out1 = out1 + "  " + list.get(position).getTags().get(index2);
                    }
                    holder.tv_tag.setText(out1);
                    holder.tv_tag.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_tag.setVisibility(View.GONE);
                }
                // Converts the item to a BaseListBean at click time, then lets JumpToDetail choose
                // the target screen from its news type.
                holder.scroll_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)));
                    }
                });
                break;
            case TYPE_HOT_BANNER:
                HotBannerHolder tuiJianViewHolder0 = (HotBannerHolder) viewHolder;
                // Only a non-empty carousel list is pushed into the banner and initBanner is
                // called after the beans are set. A null or empty list leaves the banner view
                // untouched.
                if (list.get(position).getCarouselList()!=null&&list.get(position).getCarouselList().size()>0) {
                    tuiJianViewHolder0.hot_banner.setBaseNewsBeans(list.get(position).getCarouselList());
                    tuiJianViewHolder0.hot_banner.initBanner();
                }
                break;
            case TYPE_HOT_KUAIXUN:
                KXHolder kxHolder = (KXHolder) viewHolder;
                // Passes the item's short-news list straight to the scroller view with no null or
                // size check in this adapter.
                kxHolder.kauxun_view.setEasyList(list.get(position).getEasyList());
                break;
            case TYPE_NORMAL_VIDEO:
                final VideoHolder holder3 = (VideoHolder) viewHolder;
                holder3.tv_title.setText(list.get(position).getTitle());
                holder3.tv_unit.setText(list.get(position).getInfoSource());
                holder3.tv_createtime.setText(list.get(position).getTime());
                // The duration is written only when non-empty, but video_time is made visible in
                // every case. This matters because a play click hides it, and a recycled holder
                // would otherwise keep it hidden.
                String video_time=list.get(position).getDuration();
                if (!TextUtils.isEmpty(video_time)){
                    holder3.video_time.setText(video_time);
                }
                holder3.video_time.setVisibility(View.VISIBLE);
                // Resets the mobile-data tip that a previous image_play click may have shown on
                // this recycled holder.
                if(holder3.rlNoNetTip!=null){
                    holder3.rlNoNetTip.setVisibility(View.GONE);
                }
                holder3.video_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)));
                    }
                });
                String out3 = "";
                if (list.get(position).getTags() != null && list.get(position).getTags().size() > 0) {
                    for (int index2 = 0; index2 < list.get(position).getTags().size(); index2++) {
                        out3 = out3 + "  " + list.get(position).getTags().get(index2);
                    }
                    holder3.tv_tag.setText(out3);
                    holder3.tv_tag.setVisibility(View.VISIBLE);
                } else {
                    holder3.tv_tag.setVisibility(View.GONE);
                }
                // In channel "2" the unit, tag and time views are hidden and replaced by a header
                // that shows the item's preference. This branch reads getPreference() without a
                // null check, so items bound here need a preference.
                if (mChannelId.equals("2")) {

                    holder3.tv_unit.setVisibility(View.GONE);
                    holder3.tv_tag.setVisibility(View.GONE);
                    holder3.tv_createtime.setVisibility(View.GONE);
                    holder3.video_like_head.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(list.get(position).getPreference().getTitle())) {
                        holder3.like_name.setText(list.get(position).getPreference().getTitle());
                    }
                    if (!TextUtils.isEmpty(list.get(position).getPreference().getIcon())) {
                        holder3.like_logo.setVisibility(View.VISIBLE);
                        Glide.with(context).load(list.get(position).getPreference().getIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder3.like_logo);
                    } else {
                        holder3.like_logo.setVisibility(View.GONE);
                    }
                    holder3.like_info.setText(list.get(position).getTime() + "." + list.get(position).getInfoSource());

                    // The like button appears only when AddLikeUtil has no stored like for this
                    // preference id. A successful like click therefore hides it on the next bind.
                    if (AddLikeUtil.queryLike(new Long(list.get(position).getPreference().getPreferenceId()))) {
                        holder3.btn_like.setVisibility(View.GONE);
                    } else {
                        holder3.btn_like.setVisibility(View.VISIBLE);
                    }
                    // Like flow: the handler acts only while the button is visible and the user is
                    // logged in, and otherwise opens the login screen. It reports the click,
                    // copies the preference fields into a LikeBean.ListBean, stores the bean,
                    // broadcasts the change, and rebinds all rows.
                    holder3.btn_like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getVisibility() == View.VISIBLE) {
                                if (LoginStateUtils.isLogin(context)) {
                                    // The preference id is sent as a string by appending an empty
                                    // string, together with the constant 1.
                                    TestInterfaceUtils.userClickPreference(context,list.get(position).getPreference().getPreferenceId()+"",1);

                                    LikeBean.ListBean listBean=new LikeBean.ListBean();
                                    listBean.setAbstracts(list.get(position).getPreference().getAbstracts());
                                    listBean.setIcon(list.get(position).getPreference().getIcon());
                                    listBean.setPreferenceId(list.get(position).getPreference().getPreferenceId());
                                    listBean.setLastNewsDate(list.get(position).getPreference().getLastNewsDate());
                                    listBean.setNewsCount(list.get(position).getPreference().getNewsCount());
                                    listBean.setNewsCountRecently(list.get(position).getPreference().getNewsCountRecently());
                                    listBean.setTitle(list.get(position).getPreference().getTitle());
                                    // Checks again before storing, so a second click before the
                                    // rebind does not add a duplicate like.
                                    if (!AddLikeUtil.queryLike(listBean.getPreferenceId())) {
                                        AddLikeUtil.addLike(listBean);
                                    }
                                    // Posted before the rebind so other subscribers to
                                    // PreferenceEvent can refresh their own like state.
                                    EventBus.getDefault().post(new PreferenceEvent("刷新", 1));
                                    // A full rebind is used rather than a single-item notify
                                    // because every row with the same preference id must hide its
                                    // like button.
                                    notifyDataSetChanged();

                                } else {
                                    toLogin();
                                }
                            }
                        }
                    });
                } else if (mChannelId.equals("5")) {
                    // Channel "5" shows the normal info area but also hides the video_line
                    // divider. The final else branch never touches video_line.
                    holder3.video_info.setVisibility(View.VISIBLE);
                    holder3.tv_tag.setVisibility(View.VISIBLE);
                    holder3.tv_createtime.setVisibility(View.VISIBLE);
                    holder3.video_like_head.setVisibility(View.GONE);
                    holder3.video_line.setVisibility(View.GONE);
                } else {
                    // Default channels restore the info, tag and time views that channel "2" may
                    // have hidden on a recycled holder. This runs after the tag block above, so
                    // tv_tag ends up visible here even when the item has no tags.
                    holder3.video_info.setVisibility(View.VISIBLE);
                    holder3.tv_tag.setVisibility(View.VISIBLE);
                    holder3.tv_createtime.setVisibility(View.VISIBLE);
                    holder3.video_like_head.setVisibility(View.GONE);
                }

                // The video cover fills the screen width minus 16 dp on each side, at 16:9. For
                // example, with a 1080 px screen and 3x density, dp2px gives 48, so the width is
                // 1080 − 96 = 984 and the height is 984 × 9 / 16 = 553 after integer division.
                RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) holder3.tt566.getLayoutParams();
                params5.width = App.screenWidth - SizeUtils.dp2px(context, 16) * 2;
                params5.height = (params5.width) * 9 / 16;
                params5.leftMargin=0;
                holder3.tt566.setLayoutParams(params5);

                // Covers are decoded at 300×300 with 10 px rounded corners, and the same
                // placeholder is used while loading and on error. get(0) requires at least one
                // image URL on every video item.
                RequestOptions options5 = RequestOptions.bitmapTransform(new RoundedCorners(10))
                        .override(300, 300);
                Glide.with(context)
                        .asBitmap()
                        .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(0)))
                        .apply(options5)
                        .placeholder(R.mipmap.big_placeholder)
                        .error(R.mipmap.big_placeholder)
                        .into(holder3.image_bg);
                // Play path that skips the Wi-Fi check done by image_play below; otherwise it
                // follows the same steps.
                holder3.tv_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Audio and video must not play together, so a radio flagged as playing
                        // (1) is stopped first through stopAudio.
                        if(App.getInstance().isRadioPlaying==1){
                            LogUtils.info("音频","在播");
                            stopAudio();
                        }
                        if(holder3.rlNoNetTip!=null){
                            holder3.rlNoNetTip.setVisibility(View.GONE);
                        }

                        BaseListBean baseListBean = ListBeanConverUtil.GetBaseListBean(list.get(position));
                        //保证所有的播放器只存在一个控件对象（单例）
                        mVideoPlayView = SinglePlayer.getPlayer((MainActivity)context);
                        // A player that is still playing is stopped, released and removed from its
                        // FrameLayout parent before it is reused for this row. This ends the sound
                        // of a video playing in another row.
                        if (mVideoPlayView!=null){
                            LogUtils.info("v播","有");
                            if (mVideoPlayView.isPlay()){
                                LogUtils.info("v播","有||在波");
                                mVideoPlayView.stop();
                                mVideoPlayView.release();
                                if(mVideoPlayView.getParent()!=null&&mVideoPlayView.getParent() instanceof FrameLayout){
                                    ((FrameLayout) mVideoPlayView.getParent()).removeAllViews();
                                }
                            }else{
                                LogUtils.info("v播","有||无播");
                            }
                        }

                        if ( holder3.mFrameLayout!=null){
                            LogUtils.info("v播","容器中的控件-->"+holder3.mFrameLayout.getChildCount());
                        }
                        // Fetched again after the stop and release above. The (MainActivity) cast
                        // means this adapter's context must be a MainActivity whenever a video is
                        // played.
                        mVideoPlayView = SinglePlayer.getPlayer((MainActivity)context);
                        mVideoPlayView.getMediaController().setContext(context,mVideoPlayView);
                        if (mVideoPlayView!=null){
                            // The completion listener is set on every play click, so it always
                            // refers to this row's holder and replaces any listener set by an
                            // earlier row.
                            mVideoPlayView.setCompletionListener(new VideoPlayView.CompletionListener() {
                                @Override
                                public void completion(IMediaPlayer mp) {
                                    LogUtils.info("v播","播放完成");
                                    // In landscape, clickFull is called on the controller so the
                                    // screen returns to portrait first. In portrait the player is
                                    // stopped, released and detached from its parent.
                                    if (((MainActivity)context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//横屏中
                                        LogUtils.info("v播","MainAct横屏中");
                                        //横屏，点击切换竖屏
                                        mVideoPlayView.getMediaController().clickFull();
                                        if ( holder3.mFrameLayout!=null){
                                            LogUtils.info("v播","全屏完成后||容器中的控件-->"+holder3.mFrameLayout.getChildCount());
                                        }
                                    }else{
                                        //竖屏播放完成后 释放播放器对象
                                        mVideoPlayView.stop();
                                        mVideoPlayView.release();
                                        if(mVideoPlayView.getParent()!=null&&mVideoPlayView.getParent() instanceof FrameLayout){
                                            ((FrameLayout) mVideoPlayView.getParent()).removeAllViews();
                                        }
                                    }
                                    // After playback ends, in either orientation, the play button
                                    // turns into a replay icon.
                                    if (holder3.image_play!=null){
                                        holder3.image_play.setImageResource(R.mipmap.iv_list_repeat_play);
                                    }

                                }
                            });
                        }
                        // The player leaves its old parent and the row's frame is emptied before
                        // addView. This order matters because addView throws if the view still has
                        // a parent. The parent is cast to FrameLayout, so the player must only
                        // ever sit in FrameLayouts.
                        if (holder3.mFrameLayout !=null){
                            holder3.mFrameLayout.removeAllViews();
                        }
                        FrameLayout parent = (FrameLayout) mVideoPlayView.getParent();
                        if (parent!=null){
                            parent.removeAllViews();
                        }
                        if (holder3.mFrameLayout !=null){
                            holder3.mFrameLayout.addView(mVideoPlayView);
                        }

                        // Gives the player the list position, the item and the channel fields
                        // before start.
                        if (baseListBean!=null){
                            mVideoPlayView.setPositonBean(position, baseListBean);
                            mVideoPlayView.setmChannelId(mChannelId);
                            mVideoPlayView.setmChannelTitle(mChannelTitle);
                            LogUtils.info("v播","播放Url:"+UrlTranferUtil.getFinalUrl(baseListBean.getVideoUrl()));
                        }

                        // start runs only while the player view is visible, and it reads
                        // baseListBean's video URL through UrlTranferUtil.getFinalUrl.
                        // setIsDetail(0) is called first.
                        if (mVideoPlayView!=null && mVideoPlayView.getVisibility()==View.VISIBLE){
                            LogUtils.info("v播","-->>start<<--");
                            mVideoPlayView.getMediaController().setIsDetail(0);
                            LogUtils.info("v播","context-->"+mVideoPlayView.getContext().toString());
                            mVideoPlayView.start(UrlTranferUtil.getFinalUrl(baseListBean.getVideoUrl()));
                        }
                        // Hands the player back to SinglePlayer. Calling show and then hide at
                        // once on the media controller leaves it hidden after setup.
                        SinglePlayer.setmVideoPlayView(mVideoPlayView);
                        mVideoPlayView.getMediaController().show();
                        mVideoPlayView.getMediaController().hide();
                    }
                });
                // Main play button. It first hides any play-error view, then on a non-Wi-Fi
                // network it may stop to show the data-usage tip, and after that it runs the same
                // start sequence as tv_play.
                holder3.image_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //隐藏播放失败提示
                        if(holder3.view_play_error != null){
                            // Hides a play-error view left over from an earlier failed attempt so
                            // it does not cover the new playback.
                            if(holder3.view_play_error.getVisibility() == View.VISIBLE){
                                holder3.view_play_error.setVisibility(View.GONE);
                            }
                        }
                        // On any non-Wi-Fi network the "isfirstplay4g" preference decides the
                        // path. When it is false (its default), the tip is shown and the click
                        // returns without playing. When it is true, the tip is hidden and playback
                        // continues.
                        if (!NetworkUtil.isWifi(context)) {
                            boolean b = SpUtils.getBoolean(context, "isfirstplay4g",false);
                            if (!b) {
                                //提示
                                holder3.rlNoNetTip.setVisibility(View.VISIBLE);
                                // The size text is filled only when the item has at least one
                                // image URL, although the value printed comes from getVideoSize.
                                if (list.get(position).getImgUrl() != null&&list.get(position).getImgUrl().size() > 0) {
                                    holder3.tvSize.setText("" + VideoSizeUtil.getPrintSize(list.get(position).getVideoSize()));
                                }
                                return;
                            } else {
                                //播放
                                if(holder3.rlNoNetTip!=null){
                                    holder3.rlNoNetTip.setVisibility(View.GONE);
                                }
                            }
                        }

                        // Audio is stopped only after the network check passes, so a click that
                        // only shows the tip leaves the radio playing.
                        if(App.getInstance().isRadioPlaying==1){
                            LogUtils.info("音频","在播");
                            stopAudio();
                        }

                        BaseListBean baseListBean = ListBeanConverUtil.GetBaseListBean(list.get(position));
                        // The duration label is hidden while the video plays. The next bind makes
                        // it visible again.
                        holder3.video_time.setVisibility(View.GONE);
                        //保证所有的播放器只存在一个控件对象（单例）
                        mVideoPlayView = SinglePlayer.getPlayer((MainActivity)context);
                        // This block repeats the tv_play sequence, so any change to the play steps
                        // has to be made in both handlers.
                        if (mVideoPlayView!=null){
                            LogUtils.info("v播","有");
                            if (mVideoPlayView.isPlay()){
                                LogUtils.info("v播","有||在波");
                                mVideoPlayView.stop();
                                mVideoPlayView.release();
                                if(mVideoPlayView.getParent()!=null&&mVideoPlayView.getParent() instanceof FrameLayout){
                                    ((FrameLayout) mVideoPlayView.getParent()).removeAllViews();
                                }
                            }else{
                                LogUtils.info("v播","有||无播");
                            }
                        }

                        if ( holder3.mFrameLayout!=null){
                            LogUtils.info("v播","容器中的控件-->"+holder3.mFrameLayout.getChildCount());
                        }
                        mVideoPlayView = SinglePlayer.getPlayer((MainActivity)context);
                        mVideoPlayView.getMediaController().setContext(context,mVideoPlayView);
                        if (mVideoPlayView!=null){
                            mVideoPlayView.setCompletionListener(new VideoPlayView.CompletionListener() {
                                @Override
                                public void completion(IMediaPlayer mp) {
                                    LogUtils.info("v播","播放完成");
                                    if (((MainActivity)context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//横屏中
                                        LogUtils.info("v播","MainAct横屏中");
                                        //横屏，点击切换竖屏
                                        mVideoPlayView.getMediaController().clickFull();
                                        if ( holder3.mFrameLayout!=null){
                                            LogUtils.info("v播","全屏完成后||容器中的控件-->"+holder3.mFrameLayout.getChildCount());
                                        }
                                    }else{
                                        //竖屏播放完成后 释放播放器对象
                                        mVideoPlayView.stop();
                                        mVideoPlayView.release();
                                        if(mVideoPlayView.getParent()!=null&&mVideoPlayView.getParent() instanceof FrameLayout){
                                            ((FrameLayout) mVideoPlayView.getParent()).removeAllViews();
                                        }
                                    }
                                    if (holder3.image_play!=null){
                                        holder3.image_play.setImageResource(R.mipmap.iv_list_repeat_play);
                                    }

                                }
                            });
                        }
                        // Detach and attach in the same order as in tv_play: empty the target
                        // frame, clear the player's current parent, then add the player.
                        if (holder3.mFrameLayout !=null){
                            holder3.mFrameLayout.removeAllViews();
                        }
                        FrameLayout parent = (FrameLayout) mVideoPlayView.getParent();
                        if (parent!=null){
                            parent.removeAllViews();
                        }
                        if (holder3.mFrameLayout !=null){
                            holder3.mFrameLayout.addView(mVideoPlayView);
                        }

                        if (baseListBean!=null){
                            mVideoPlayView.setPositonBean(position, baseListBean);
                            mVideoPlayView.setmChannelId(mChannelId);
                            mVideoPlayView.setmChannelTitle(mChannelTitle);
                            LogUtils.info("v播","播放Url:"+UrlTranferUtil.getFinalUrl(baseListBean.getVideoUrl()));
                        }

                        if (mVideoPlayView!=null && mVideoPlayView.getVisibility()==View.VISIBLE){
                            LogUtils.info("v播","-->>start<<--");
                            mVideoPlayView.getMediaController().setIsDetail(0);
                            LogUtils.info("v播","context-->"+mVideoPlayView.getContext().toString());
                            mVideoPlayView.start(UrlTranferUtil.getFinalUrl(baseListBean.getVideoUrl()));
                        }
                        SinglePlayer.setmVideoPlayView(mVideoPlayView);
                        mVideoPlayView.getMediaController().show();
                        mVideoPlayView.getMediaController().hide();
                    }
                });
                break;
            case TYPE_THREE_TU:
                // Three-image rows: title, source and time come first, and then channel "2" swaps
                // in the preference header, as on video rows.
                ThreeTuHolder holder6 = (ThreeTuHolder) viewHolder;
                holder6.tv_title.setText(list.get(position).getTitle());
                holder6.tv_unit.setText(list.get(position).getInfoSource());
                holder6.tv_createtime.setText(list.get(position).getTime());
                // As on video rows, this branch calls getPreference() without a null check, and
                // the like button follows the same query, login, store, broadcast and rebind flow.
                if (mChannelId.equals("2")) {
                    holder6.tv_unit.setVisibility(View.GONE);
                    holder6.tv_createtime.setVisibility(View.GONE);
                    holder6.three_tu_like_head.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(list.get(position).getPreference().getTitle())) {
                        holder6.like_name.setText(list.get(position).getPreference().getTitle());
                    }
                    holder6.like_info.setText(list.get(position).getTime()+"."+list.get(position).getInfoSource());

                    if (!TextUtils.isEmpty(list.get(position).getPreference().getIcon())) {
                        holder6.like_logo.setVisibility(View.VISIBLE);
                        Glide.with(context).load(list.get(position).getPreference().getIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder6.like_logo);
                    } else {
                        holder6.like_logo.setVisibility(View.GONE);
                    }
                    if (AddLikeUtil.queryLike(new Long(list.get(position).getPreference().getPreferenceId()))) {
                        holder6.btn_like.setVisibility(View.GONE);
                    } else {
                        holder6.btn_like.setVisibility(View.VISIBLE);
                    }
                    holder6.btn_like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getVisibility() == View.VISIBLE) {
                                if (LoginStateUtils.isLogin(context)) {
                                    TestInterfaceUtils.userClickPreference(context,list.get(position).getPreference().getPreferenceId()+"",1);
                                    
                                    LikeBean.ListBean listBean=new LikeBean.ListBean();
                                    listBean.setAbstracts(list.get(position).getPreference().getAbstracts());
                                    listBean.setIcon(list.get(position).getPreference().getIcon());
                                    listBean.setPreferenceId(list.get(position).getPreference().getPreferenceId());
                                    listBean.setLastNewsDate(list.get(position).getPreference().getLastNewsDate());
                                    listBean.setNewsCount(list.get(position).getPreference().getNewsCount());
                                    listBean.setNewsCountRecently(list.get(position).getPreference().getNewsCountRecently());
                                    listBean.setTitle(list.get(position).getPreference().getTitle());
                                    if (!AddLikeUtil.queryLike(listBean.getPreferenceId())) {
                                        AddLikeUtil.addLike(listBean);
                                    }
                                    EventBus.getDefault().post(new PreferenceEvent("刷新", 1));
                                    notifyDataSetChanged();
                                } else {
                                    toLogin();
                                }
                            }
                        }
                    });
                } else {
                    // Restores the source, time and header visibility that channel "2" may have
                    // changed on a recycled holder.
                    holder6.tv_unit.setVisibility(View.VISIBLE);
                    holder6.tv_createtime.setVisibility(View.VISIBLE);
                    holder6.three_tu_like_head.setVisibility(View.GONE);
                }
                RequestOptions options6_0 = RequestOptions.bitmapTransform(new RoundedCorners(10))
                        .override(300, 300);
                // Images are loaded only when at least three URLs exist. Otherwise the three image
                // views keep whatever a recycled holder last showed.
                if (list.get(position).getImgUrl().size() >= 3) {
                    Glide.with(context)
                            .asBitmap()
                            .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(0)))
                            .apply(options6_0)
                            .placeholder(R.mipmap.big_placeholder)
                            .error(R.mipmap.big_placeholder)
                            .into(holder6.iv_one);
                    Glide.with(context)
                            .asBitmap()
                            .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(1)))
                            .apply(options6_0)
                            .placeholder(R.mipmap.big_placeholder)
                            .error(R.mipmap.big_placeholder)
                            .into(holder6.iv_two);
                    Glide.with(context)
                            .asBitmap()
                            .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(2)))
                            .apply(options6_0)
                            .placeholder(R.mipmap.big_placeholder)
                            .error(R.mipmap.big_placeholder)
                            .into(holder6.iv_three);
                }
                String out6 = "";
                if (list.get(position).getTags() != null && list.get(position).getTags().size() > 0) {
                    for (int index2 = 0; index2 < list.get(position).getTags().size(); index2++) {
                        out6 = out6 + "  " + list.get(position).getTags().get(index2);
                    }
                    holder6.tv_tag.setText(out6);
                    holder6.tv_tag.setVisibility(View.VISIBLE);
                } else {
                    holder6.tv_tag.setVisibility(View.GONE);
                }
                // The whole row container opens the detail screen. Only the like button inside it
                // has its own handler.
                holder6.ll_big.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)));
                    }
                });
                break;
            case TYPE_SMALL_TU:
                // Small-image rows set the title and row click first, and then choose between the
                // preference header (channel "2") and the plain source-and-time line.
                SmallTuHolder holder7=(SmallTuHolder) viewHolder;
                holder7.tv_title.setText(list.get(position).getTitle());
                holder7.small_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)));                    }
                });
                // Unlike the video and three-image rows, the header name and icon here are guarded
                // with EmptyUtils. The like-state query below still reads the preference id
                // directly.
                if (mChannelId.equals("2")) {
                    holder7.tv_unit.setVisibility(View.GONE);
                    holder7.tv_unit.setVisibility(View.GONE);
                    if(EmptyUtils.isNotEmpty(list.get(position).getPreference())&&!TextUtils.isEmpty(list.get(position).getPreference().getTitle())) {
                        holder7.like_name.setText(list.get(position).getPreference().getTitle());
                    }
                    holder7.like_info.setText(list.get(position).getTime()+"."+list.get(position).getInfoSource());

                    holder7.small_tu_like_head.setVisibility(View.VISIBLE);
                    if (EmptyUtils.isNotEmpty(list.get(position).getPreference())&&!TextUtils.isEmpty(list.get(position).getPreference().getIcon())) {
                        holder7.like_logo.setVisibility(View.VISIBLE);
                        Glide.with(context).load(list.get(position).getPreference().getIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder7.like_logo);
                    } else {
                        holder7.like_logo.setVisibility(View.GONE);
                    }
                    if (AddLikeUtil.queryLike(new Long(list.get(position).getPreference().getPreferenceId()))) {
                        holder7.btn_like.setVisibility(View.GONE);
                    } else {
                        holder7.btn_like.setVisibility(View.VISIBLE);
                    }
                    holder7.btn_like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getVisibility() == View.VISIBLE) {
                                if (LoginStateUtils.isLogin(context)) {
                                    TestInterfaceUtils.userClickPreference(context,list.get(position).getPreference().getPreferenceId()+"",1);
                                    
                                    LikeBean.ListBean listBean=new LikeBean.ListBean();
                                    listBean.setAbstracts(list.get(position).getPreference().getAbstracts());
                                    listBean.setIcon(list.get(position).getPreference().getIcon());
                                    listBean.setPreferenceId(list.get(position).getPreference().getPreferenceId());
                                    listBean.setLastNewsDate(list.get(position).getPreference().getLastNewsDate());
                                    listBean.setNewsCount(list.get(position).getPreference().getNewsCount());
                                    listBean.setNewsCountRecently(list.get(position).getPreference().getNewsCountRecently());
                                    listBean.setTitle(list.get(position).getPreference().getTitle());
                                    if (!AddLikeUtil.queryLike(listBean.getPreferenceId())) {
                                        AddLikeUtil.addLike(listBean);
                                    }
                                    EventBus.getDefault().post(new PreferenceEvent("刷新", 1));
                                    notifyDataSetChanged();

                                } else {
                                    toLogin();
                                }
                            }
                        }
                    });
                } else {
                    // Outside channel "2", tv_unit holds the source and time joined by four
                    // spaces. For example, source "S" and time "T" show "S    T".
                    holder7.tv_unit.setText(list.get(position).getInfoSource() + "    " + list.get(position).getTime());
                    holder7.tv_unit.setVisibility(View.VISIBLE);
                    holder7.small_tu_like_head.setVisibility(View.GONE);
                }
                RequestOptions options7_0 = RequestOptions.bitmapTransform(new RoundedCorners(10))
                        .override(300, 300);
                    // get(0) needs at least one image URL. The load uses the same 300×300 rounded
                    // options as the other rows.
                    Glide.with(context)
                            .asBitmap()
                            .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(0)))
                            .apply(options7_0)
                            .placeholder(R.mipmap.big_placeholder)
                            .error(R.mipmap.big_placeholder)
                            .into(holder7.iv_small);

                // The album badge is part of the small-image layout. Plain small-image rows always
                // hide it, and only TYPE_PIC_COLLECT shows it.
                holder7.ll_tuji_background.setVisibility(View.GONE);
                String out7 = "";
                if (list.get(position).getTags() != null && list.get(position).getTags().size() > 0) {
                    for (int index2 = 0; index2 < list.get(position).getTags().size(); index2++) {
                        out7 = out7 + "  " + list.get(position).getTags().get(index2);
                    }
                    holder7.tv_tag.setText(out7);
                    holder7.tv_tag.setVisibility(View.VISIBLE);
                } else {
                    holder7.tv_tag.setVisibility(View.GONE);
                }
                break;
            case TYPE_NO_TU:
                // No-image rows are the fallback for styleType 7 and any unknown style. They carry
                // title, source and time, and tags.
                NoTuHolder holder10=(NoTuHolder) viewHolder;
                holder10.tv_title.setText(list.get(position).getTitle());
                holder10.tv_unit.setText(list.get(position).getInfoSource() + "    " + list.get(position).getTime());
                String out10 = "";
                if (list.get(position).getTags() != null && list.get(position).getTags().size() > 0) {
                    for (int index2 = 0; index2 < list.get(position).getTags().size(); index2++) {
                        out10 = out10 + "  " + list.get(position).getTags().get(index2);
                    }
                    holder10.tv_tag.setText(out10);
                    holder10.tv_tag.setVisibility(View.VISIBLE);
                } else {
                    holder10.tv_tag.setVisibility(View.GONE);
                }
                // This branch checks getPreference() for null before reading the title and icon,
                // and the like button stays hidden for a null preference.
                if (mChannelId.equals("2")) {
                    holder10.tv_unit.setVisibility(View.GONE);
                    holder10.tv_createtime.setVisibility(View.GONE);
                    if(list.get(position).getPreference()!=null&&!TextUtils.isEmpty(list.get(position).getPreference().getTitle())) {
                        holder10.like_name.setText(list.get(position).getPreference().getTitle());
                    }
                    holder10.like_info.setText(list.get(position).getTime()+"."+list.get(position).getInfoSource());

                    holder10.notu_like_head.setVisibility(View.VISIBLE);
                    if (list.get(position).getPreference()!=null&&list.get(position).getPreference().getIcon()!=null&&!TextUtils.isEmpty(list.get(position).getPreference().getIcon())) {
                        holder10.like_logo.setVisibility(View.VISIBLE);
                        Glide.with(context).load(list.get(position).getPreference().getIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder10.like_logo);
                    } else {
                        holder10.like_logo.setVisibility(View.GONE);
                    }
                    // A missing preference hides the like button.
                    if (list.get(position).getPreference()==null||AddLikeUtil.queryLike(new Long(list.get(position).getPreference().getPreferenceId()))) {
                        holder10.btn_like.setVisibility(View.GONE);
                    } else {
                        holder10.btn_like.setVisibility(View.VISIBLE);
                    }
                    // Same like flow as the other rows. The visibility check ties the handler to
                    // the queried like state.
                    holder10.btn_like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getVisibility() == View.VISIBLE) {
                                if (LoginStateUtils.isLogin(context)) {
                                    TestInterfaceUtils.userClickPreference(context,list.get(position).getPreference().getPreferenceId()+"",1);
                                    
                                    LikeBean.ListBean listBean=new LikeBean.ListBean();
                                    listBean.setAbstracts(list.get(position).getPreference().getAbstracts());
                                    listBean.setIcon(list.get(position).getPreference().getIcon());
                                    listBean.setPreferenceId(list.get(position).getPreference().getPreferenceId());
                                    listBean.setLastNewsDate(list.get(position).getPreference().getLastNewsDate());
                                    listBean.setNewsCount(list.get(position).getPreference().getNewsCount());
                                    listBean.setNewsCountRecently(list.get(position).getPreference().getNewsCountRecently());
                                    listBean.setTitle(list.get(position).getPreference().getTitle());
                                    if (!AddLikeUtil.queryLike(listBean.getPreferenceId())) {
                                        AddLikeUtil.addLike(listBean);
                                    }
                                    EventBus.getDefault().post(new PreferenceEvent("刷新", 1));
                                    notifyDataSetChanged();
                                } else {
                                    toLogin();
                                }
                            }
                        }
                    });
                } else {
                    holder10.tv_unit.setVisibility(View.VISIBLE);
                    holder10.tv_createtime.setVisibility(View.VISIBLE);
                    holder10.notu_like_head.setVisibility(View.GONE);
                }
                // The whole row opens the detail screen for this item.
                holder10.notu_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)));
                    }
                });
                break;
            case TYPE_HOT_SEARCH:
                // This row expects at least three hot-news entries and reads indices 0, 1 and 2
                // directly for text, clicks and status.
                HotSearchHolder hotSearchHolder=(HotSearchHolder)viewHolder;
                hotSearchHolder.hs_tv_1.setText(list.get(position).getHotNewsList().get(0).getTitle());
                hotSearchHolder.hs_tv_2.setText(list.get(position).getHotNewsList().get(1).getTitle());
                hotSearchHolder.hs_tv_3.setText(list.get(position).getHotNewsList().get(2).getTitle());

                // Each title opens the search result screen with that title as the query, read
                // from the list at click time.
                hotSearchHolder.hs_tv_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转搜索结果页面
                        toSearch(list.get(position).getHotNewsList().get(0).getTitle());
                    }
                });
                hotSearchHolder.hs_tv_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转搜索结果页面
                        toSearch(list.get(position).getHotNewsList().get(1).getTitle());
                    }
                });
                hotSearchHolder.hs_tv_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转搜索结果页面
                        toSearch(list.get(position).getHotNewsList().get(2).getTitle());
                    }
                });


                // Status 1 shows the highlighted badge and sets arrow status 1. Any other value
                // hides the badge and sets arrow status 2. The same rule is repeated for the
                // second and third entries.
                if (list.get(position).getHotNewsList().get(0).getStatus() == 1) {
                    hotSearchHolder.hs_top1.setBackground(context.getResources().getDrawable(R.drawable.yuanjiao_all_bg_red_xs));
                    hotSearchHolder.hs_top1.setVisibility(View.VISIBLE);
                    hotSearchHolder.hs_arrow_1.setStatus(1);

                } else {
                    hotSearchHolder.hs_top1.setVisibility(View.GONE);
                    hotSearchHolder.hs_arrow_1.setStatus(2);
                }

                if (list.get(position).getHotNewsList().get(1).getStatus() == 1) {
                    hotSearchHolder.hs_top2.setBackground(context.getResources().getDrawable(R.drawable.yuanjiao_all_bg_red_xs));
                    hotSearchHolder.hs_top2.setVisibility(View.VISIBLE);
                    hotSearchHolder.hs_arrow_2.setStatus(1);
                } else {
                    hotSearchHolder.hs_top2.setVisibility(View.GONE);
                    hotSearchHolder.hs_arrow_2.setStatus(2);
                }


                if (list.get(position).getHotNewsList().get(2).getStatus() == 1) {
                    hotSearchHolder.hs_top3.setBackground(context.getResources().getDrawable(R.drawable.yuanjiao_all_bg_red_xs));
                    hotSearchHolder.hs_top3.setVisibility(View.VISIBLE);
                    hotSearchHolder.hs_arrow_3.setStatus(1);
                } else {
                    hotSearchHolder.hs_top3.setVisibility(View.GONE);
                    hotSearchHolder.hs_arrow_3.setStatus(2);
                }
                break;
            case TYPE_PIC_COLLECT:
                // Album rows put source and time into tv_unit joined by four spaces and load the
                // first image as the cover.
                SmallTuHolder holder11 = (SmallTuHolder) viewHolder;
                holder11.tv_title.setText(list.get(position).getTitle());
                holder11.tv_unit.setText(list.get(position).getInfoSource() + "    " + list.get(position).getTime());
                RequestOptions options11_1 = RequestOptions.bitmapTransform(new RoundedCorners(10))
                        .override(300, 300);
                Glide.with(context)
                        .asBitmap()
                        .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(0)))
                        .apply(options11_1)
                        .placeholder(R.mipmap.big_placeholder)
                        .error(R.mipmap.big_placeholder)
                        .into(holder11.iv_small);
                // This view type comes only from styleType 10, so the album badge is always shown
                // here.
                if (list.get(position).getStyleType() == 10) {
                    //图集标识
                    holder11.ll_tuji_background.setVisibility(View.VISIBLE);
                    // The badge shows the number of image URLs. For example, five URLs show "5".
                    holder11.tv_tuji_tag_num.setText("" + list.get(position).getImgUrl().size());
                }
                break;
            case TYPE_VIDEO＿TAG:
                // A new horizontal LinearLayoutManager and VssAdapter over the item's tag list are
                // created on each bind, replacing those from any earlier bind of this holder.
                TagSearchHolder v_hot_holder = (TagSearchHolder) viewHolder;

                LinearLayoutManager ms = new LinearLayoutManager(context);
                ms.setOrientation(LinearLayoutManager.HORIZONTAL);
                VssAdapter vssAdapters = new VssAdapter(context, list.get(position).getTagList());
                v_hot_holder.video_hot_words.setLayoutManager(ms);
                v_hot_holder.video_hot_words.setAdapter(vssAdapters);
                break;
            case TYPE_VIDEO_COLLECT:
                // An empty title falls back to a fixed collection label.
                CollectHolder collectHolder = (CollectHolder) viewHolder;
                if(!TextUtils.isEmpty(list.get(position).getTitle())){
                    collectHolder.vc_title.setText(list.get(position).getTitle());
                }else{
                    collectHolder.vc_title.setText("视频合集");
                }
                // Both branches show the header. Channel "5" also hides the bottom color block,
                // and the other branch does not touch it.
                if(mChannelId.equals("5")){
                    collectHolder.vc_tt.setVisibility(View.VISIBLE);
                    //底部色块
                    collectHolder.video_cl_line.setVisibility(View.GONE);
                }else{
                    collectHolder.vc_tt.setVisibility(View.VISIBLE);
                }
                // The title font is set on each bind through App.setTextViewFont.
                App.getInstance().setTextViewFont(collectHolder.vc_title, App.FONT_ZHUNHEI);

                // Each bind builds a new horizontal list over the item's video list. The adapter
                // is set before the layout manager here, which RecyclerView accepts in either
                // order.
                LinearLayoutManager ll= new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
                CollectVideoAdapter collectVideoAdapter=new CollectVideoAdapter(context,list.get(position).getVideoList());
                collectHolder.vc_list.setAdapter(collectVideoAdapter);
                collectHolder.vc_list.setLayoutManager(ll);
                // Opens VideoBundleListActivity with the whole item in the bundle. The cast to
                // Serializable requires the item class to implement Serializable, or the click
                // throws ClassCastException.
                collectHolder.vc_tt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context, VideoBundleListActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("NestType","视频合集");
                        bundle.putSerializable("listdata",(Serializable) list.get(position));
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                break;
            case TYPE_LIKE_COLLECT:
                // Only the header visibility depends on the channel: "9" hides it, and every other
                // channel shows it. The mainlike view is not bound here.
                CollectLikeHolder collectLikeHolder=(CollectLikeHolder)viewHolder;
                if(mChannelId.equals("9")) {
                    collectLikeHolder.vc_tt.setVisibility(View.GONE);
                }else if(mChannelId.equals("5")){
                    collectLikeHolder.vc_tt.setVisibility(View.VISIBLE);
                }else{
                    collectLikeHolder.vc_tt.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_VIDEO_BANNER:
                // Identical to the hot banner branch: only a non-empty carousel is pushed into the
                // banner.
                HotBannerHolder tuiJianVideoBannerHolder = (HotBannerHolder) viewHolder;
                if (list.get(position).getCarouselList() != null && list.get(position).getCarouselList().size() > 0) {
                    tuiJianVideoBannerHolder.hot_banner.setBaseNewsBeans(list.get(position).getCarouselList());
                    tuiJianVideoBannerHolder.hot_banner.initBanner();
                }
                break;
            case TYPE_LIVE_COLLECT:
                // Live collections take the same fallback title as video collections. Their nested
                // list comes from getOrderList.
                CollectHolder collectLiveHolder = (CollectHolder) viewHolder;
                if (!TextUtils.isEmpty(list.get(position).getTitle())) {
                    collectLiveHolder.vc_title.setText(list.get(position).getTitle());
                } else {
                    collectLiveHolder.vc_title.setText("视频合集");
                }
                // Channel "5" hides both the header and the bottom color block. Other channels
                // show the header but leave the color block as the layout or an earlier bind left
                // it.
                if (mChannelId.equals("5")) {
                    collectLiveHolder.vc_tt.setVisibility(View.GONE);
                    //底部色块
                    collectLiveHolder.video_cl_line.setVisibility(View.GONE);
                } else {
                    collectLiveHolder.vc_tt.setVisibility(View.VISIBLE);
                }

                LinearLayoutManager cLLive = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                CollectLiveAdapter collectLiveAdapter = new CollectLiveAdapter(context, list.get(position).getOrderList());
                collectLiveHolder.vc_list.setAdapter(collectLiveAdapter);
                collectLiveHolder.vc_list.setLayoutManager(cLLive);
                break;
            case TYPE_COLLECT_OF_PIC_COLLECT:
                // An empty title falls back to a fixed album-collection label.
                CollectPicHolder collectPicHolder = (CollectPicHolder) viewHolder;
                if (!TextUtils.isEmpty(list.get(position).getTitle())) {
                    collectPicHolder.vc_title.setText(list.get(position).getTitle());
                } else {
                    collectPicHolder.vc_title.setText("图集合集");
                }
                App.getInstance().setTextViewFont(collectPicHolder.vc_title, App.FONT_ZHUNHEI);
                // The header serializes the whole item to JSON under "DETAIL" and opens
                // TuJiInnerListActivity through LaunchPageUtil.
                collectPicHolder.vc_tt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("DETAIL", GsonUtils.getJson(list.get(position)));
                        LaunchPageUtil.launch(TuJiInnerListActivity.class, bundle, context);
                    }
                });
                LinearLayoutManager cLLivePic = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                // The nested adapter receives both the album list and the parent item.
                CollectItemAdapter collectItemAdapter = new CollectItemAdapter(context, list.get(position).getAlbumList(), list.get(position));
                collectPicHolder.vc_list.setAdapter(collectItemAdapter);
                collectPicHolder.vc_list.setLayoutManager(cLLivePic);
                break;
            case TYPE_RECOMMEND_OF_LIKE:
                // The item's isLogin flag picks the title text and icon. It is also passed to
                // RecommendLikeAdapter as userLike, so the nested list can tell a personal list
                // from a suggested one.
                RecommendLikeHolder recommendLikeHolder = (RecommendLikeHolder) viewHolder;
                boolean userLike = false;
                if (list.get(position).isLogin()) {
                    recommendLikeHolder.rl_title.setText("我的喜欢");
                    recommendLikeHolder.rl_icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_rl_my));
                    userLike = true;
                } else {
                    recommendLikeHolder.rl_title.setText("推荐喜欢");
                    recommendLikeHolder.rl_icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_rl));
                    userLike = false;
                }
                // The header always opens MyLikeActivity, whatever the login flag.
                recommendLikeHolder.rl_tt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MyLikeActivity.class);
                        context.startActivity(intent);
                    }
                });

                App.getInstance().setTextViewFont(recommendLikeHolder.rl_title, App.FONT_ZHUNHEI);
                LinearLayoutManager rr = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                RecommendLikeAdapter recommendLikeAdapter = new RecommendLikeAdapter(context, list.get(position).getPreferenceList(), userLike);
                recommendLikeHolder.rl_list.setAdapter(recommendLikeAdapter);
                recommendLikeHolder.rl_list.setLayoutManager(rr);
                break;
        }
    }

    /**
     * A null list counts as zero rows, so the adapter can be attached before data arrives.
     */
    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it show up after the next
     * notify call.
     */
    public List<MainNewsReq.DataBean.ListBeanX> getList() {
        return list;
    }

    /**
     * Swaps the reference only. RecyclerView does not learn of the change until a notify method is
     * called.
     */
    public void setList(List<MainNewsReq.DataBean.ListBeanX> list) {
        this.list = list;
    }

    public String getmChannelId() {
        return mChannelId;
    }

    /**
     * Changes the channel for later binds and clicks. Rows already on screen keep their old layout
     * until they are rebound.
     */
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
     * Maps styleType to a view type. For example, styleType 4 gives TYPE_NORMAL_VIDEO (4), while
     * styleType 7 or 0 gives TYPE_NO_TU through the default case.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        switch (list.get(position).getStyleType()) {
            case 1:
                viewType = TYPE_SCROLL_NEWS;
                break;
            case 2:
                viewType = TYPE_HOT_BANNER;
                break;
            case 3:
                viewType = TYPE_HOT_KUAIXUN;
                break;
            case 4:
                viewType = TYPE_NORMAL_VIDEO;
                break;
            case 5:
                viewType = TYPE_THREE_TU;
                break;
            case 6:
                viewType = TYPE_SMALL_TU;
                break;
            case 8:
                viewType = TYPE_ADVERT;
                break;
            case 9:
                viewType = TYPE_HOT_SEARCH;//热搜
                break;
            case 10:
                viewType = TYPE_PIC_COLLECT;
                break;
            case 11:
                viewType = TYPE_ACTIVITY;
                break;
            case 12:
                viewType = TYPE_VIDEO＿TAG;
                break;
            case 13:
                viewType = TYPE_VIDEO_COLLECT;
                break;
            case 14:
                viewType = TYPE_LIKE_COLLECT;
                break;
            case 15:
                viewType = TYPE_VIDEO_BANNER;
                break;
            case 16:
                viewType = TYPE_LIVE_COLLECT;
                break;
            case 17:
                viewType = TYPE_COLLECT_OF_PIC_COLLECT;
                break;
            case 18:
                viewType = TYPE_RECOMMEND_OF_LIKE;
                break;
            default:
                viewType = TYPE_NO_TU;
                break;
        }
        return viewType;
    }

    /**
     * Logs the channel id and hands it to LikeChannelManage.AddLike with the given context rather
     * than the adapter's own.
     */
    public void AddLike(Context context, int channelId) {
        LogUtils.info("喜欢", "添加喜欢:" + channelId);
        LikeChannelManage.AddLike(context, channelId);
    }

    /**
     * 前往新闻详情
     */

    public void JumpToDetail(BaseListBean baseListBean) {
        Intent intent;
        // News type 2, or type 1 without an outer URL, opens NewsDetailActivity. Type 1 with an
        // outer URL and every other type open ActivityAndServiceDetail. For example, type 3 always
        // goes to ActivityAndServiceDetail.
        if (baseListBean.getNewsType() == 2 || (baseListBean.getNewsType() == 1 && !baseListBean.isOuterUrl())) {//详情
            intent = new Intent(context, NewsDetailActivity.class);
        } else {//app内页和外链
            intent = new Intent(context, ActivityAndServiceDetail.class);
        }
        // Both target screens receive the same extras: channel id as "id", channel title as
        // "name", and the bean as "baseListBean".
        Bundle bundle = new Bundle();
        bundle.putString("id", mChannelId);
        bundle.putString("name", mChannelTitle);
        bundle.putSerializable("baseListBean", baseListBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens the login screen. It is reached from like buttons when LoginStateUtils reports no
     * login.
     */
    public void toLogin(){
        Intent intent=new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends the clicked hot-search title to SearchResultActivity under the "searchContent" key.
     */
    public void toSearch(String searchContent){
        Intent intent=new Intent(context, SearchResultActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("searchContent",searchContent);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /*
     * 音频停止
     * */
    public void stopAudio(){
        // Stops the radio in a fixed order: clear the App attach flags, call dtstop, post
        // AttachButtonEvent(3,1), call stop, then post AttachButtonEvent(3,2). Video start relies
        // on this having finished before the player starts.
        LogUtils.info("音频","停止");
        App.getInstance().setAttachShow(false);
        App.getInstance().setAttachPlaying(false);
        RadioPlayerUtil.getMediaPlayer().dtstop();
        EventBus.getDefault().post(new AttachButtonEvent(3,1));
        RadioPlayerUtil.getMediaPlayer().stop();
        EventBus.getDefault().post(new AttachButtonEvent(3,2));
    }

    /**
     * Holder for scrolling single-news rows. The outer scroll_out container takes the detail
     * click.
     */
    public class ScrollNewsHolder extends RecyclerView.ViewHolder {
        LinearLayout scroll_out;
        MarqueeView tv_scroll_news;//滚动新闻的标题
        TextView tv_tag;//tags
        TextView tv_createtime;//发布时间
        TextView tv_unit;//发布单位

        public ScrollNewsHolder(View itemView) {
            super(itemView);
            scroll_out=(LinearLayout) itemView.findViewById(R.id.scroll_out);
            tv_scroll_news = (MarqueeView) itemView.findViewById(R.id.tv_scroll_news);
            //滚动新闻下方的信息
            tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
            tv_createtime = (TextView) itemView.findViewById(R.id.tv_createtime);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
        }
    }

    /**
     * Holder for both the hot banner and the video carousel types.
     */
    public class HotBannerHolder extends RecyclerView.ViewHolder {
        HotBannerView hot_banner;//热点大图
        public HotBannerHolder(View itemView) {
            super(itemView);
            hot_banner = (HotBannerView) itemView.findViewById(R.id.hot_banner);

        }
    }

    /**
     * Holder for the short-news scroller row.
     */
    public class KXHolder extends RecyclerView.ViewHolder {
        KuaiXunScroll kauxun_view;//快讯

        public KXHolder(View itemView) {
            super(itemView);
            kauxun_view = (KuaiXunScroll) itemView.findViewById(R.id.kauxun_view);
        }
    }

    /**
     * Holder for video rows. It holds the cover, the play controls, the data-usage tip, the error
     * view, the frame that receives the shared player, and the preference header used in channel
     * "2".
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        TextView video_time;
        TextView tv_title;
        TextView tv_duration;//时长
        TextView tv_unit;//媒体
        TextView tv_createtime;//创建时间
        TextView tv_tag;//tags
        TextView iv_small;//小图
        ImageView image_bg;//大图
        ImageView image_play;//播放按钮
        LinearLayout video_out;
        /**
         * Target container for the shared player view, looked up by the layout_video99 id. Play
         * handlers empty it and then add the player to it.
         */
        FrameLayout mFrameLayout;
        TextView tv_feedback_video_problem;
        TextView tv_click_try;
        RelativeLayout view_play_error;

        RelativeLayout rl_share_video;
        RelativeLayout tt566;
        /**
         * Tip shown on non-Wi-Fi networks before the first confirmed play. It is hidden again on
         * bind and on each play click.
         */
        RelativeLayout rlNoNetTip;
        TextView tv_play;
        TextView tvSize;

        //like
        RelativeLayout video_like_head;//头部喜欢新闻的部分
        RelativeLayout video_info;//下部底线的信息部分
        RelativeLayout btn_like;//喜欢按钮
        TextView like_name;
        TextView like_info;
        TextView btn_like_tv;
        ImageView like_logo;
        ImageView iv_cover_all1;
        ImageView iv_cover_all3;
        View video_line;

        /**
         * Looks up every view once at creation so binds do not repeat the lookups.
         */
        public VideoHolder(View itemView) {
            super(itemView);
            video_time=(TextView) itemView.findViewById(R.id.video_time);
            video_line=itemView.findViewById(R.id.video_line);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_duration = (TextView) itemView.findViewById(R.id.tv_duration);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
            iv_small = (TextView) itemView.findViewById(R.id.iv_small);
            tv_createtime = (TextView) itemView.findViewById(R.id.tv_createtime);
            tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
            image_bg = (ImageView) itemView.findViewById(R.id.image_bg);
            image_play = (ImageView) itemView.findViewById(R.id.image_play);
            video_out = (LinearLayout) itemView.findViewById(R.id.video_out);

            view_play_error = (RelativeLayout)itemView.findViewById(R.id.view_play_error);
            tt566 = (RelativeLayout)itemView.findViewById(R.id.tt566);
            tv_feedback_video_problem  = (TextView)itemView.findViewById(R.id.tv_feedback_video_problem);
            tv_click_try  = (TextView)itemView.findViewById(R.id.tv_click_try);
            mFrameLayout = (FrameLayout)itemView.findViewById(R.id.layout_video99);
            rl_share_video=(RelativeLayout)itemView.findViewById(R.id.rl_share_video);
            rlNoNetTip = (RelativeLayout)itemView.findViewById(R.id.rl_no_net_tip);
            tvSize =  (TextView) itemView.findViewById(R.id.tv_size);
            tv_play =  (TextView) itemView.findViewById(R.id.tv_play);

            //喜欢头部部分
            video_like_head = (RelativeLayout) itemView.findViewById(R.id.video_like_head);
            btn_like = (RelativeLayout) itemView.findViewById(R.id.btn_like);
            like_name = (TextView) itemView.findViewById(R.id.like_name);
            like_info = (TextView) itemView.findViewById(R.id.like_info);
            btn_like_tv = (TextView) itemView.findViewById(R.id.btn_like_tv);
            iv_cover_all1= (ImageView)itemView.findViewById(R.id.iv_cover_all1);
            iv_cover_all3= (ImageView)itemView.findViewById(R.id.iv_cover_all3);

            video_info = (RelativeLayout) itemView.findViewById(R.id.video_info);
            tv_createtime = (TextView) itemView.findViewById(R.id.tv_createtime);
            like_logo = (ImageView) itemView.findViewById(R.id.like_logo);
        }
    }

    /**
     * Holder for no-image rows: title, source, time and tags, plus the preference header and like
     * button.
     */
    public class NoTuHolder extends RecyclerView.ViewHolder{
        LinearLayout notu_out;
        TextView tv_title;//新闻标题
        TextView tv_tag;//tags
        TextView tv_createtime;//发布时间
        TextView tv_unit;//发布单位
        TextView iv_small;//小图
        //like
        RelativeLayout notu_like_head;//头部喜欢新闻的部分
        RelativeLayout btn_like;//喜欢按钮
        TextView like_name;
        TextView like_info;
        TextView btn_like_tv;
        ImageView like_logo;

        public NoTuHolder(View itemView) {
            super(itemView);
            notu_out=(LinearLayout) itemView.findViewById(R.id.notu_out);
            //新闻的标题
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            //新闻下方的信息
            tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
            tv_createtime = (TextView) itemView.findViewById(R.id.tv_createtime);
            iv_small = (TextView) itemView.findViewById(R.id.iv_small);

            //喜欢头部部分
            notu_like_head = (RelativeLayout) itemView.findViewById(R.id.notu_like_head);
            btn_like = (RelativeLayout) itemView.findViewById(R.id.btn_like);
            like_name = (TextView) itemView.findViewById(R.id.like_name);
            like_info = (TextView) itemView.findViewById(R.id.like_info);
            btn_like_tv = (TextView) itemView.findViewById(R.id.btn_like_tv);
            like_logo = (ImageView) itemView.findViewById(R.id.like_logo);
        }
    }

    /**
     * Holder shared by small-image and album rows. The album badge fields are used only by album
     * rows.
     */
    public class SmallTuHolder extends RecyclerView.ViewHolder{
        LinearLayout small_out;
        TextView tv_title;//新闻标题
        TextView tv_tag;//tags
        TextView tv_unit;//发布单位和时间
        ImageView iv_small;//小图
        //图集标识
        LinearLayout ll_tuji_background;
        TextView tv_tuji_tag_num;
        //like
        RelativeLayout small_tu_like_head;//头部喜欢新闻的部分
        RelativeLayout btn_like;//喜欢按钮
        TextView like_name;
        TextView like_info;
        TextView btn_like_tv;
        ImageView like_logo;

        public SmallTuHolder(View itemView) {
            super(itemView);
            small_out=(LinearLayout) itemView.findViewById(R.id.small_out);
            //新闻的标题
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            //新闻下方的信息
            tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
            iv_small = (ImageView) itemView.findViewById(R.id.iv_small);
            tv_tuji_tag_num=(TextView) itemView.findViewById(R.id.tv_tuji_tag_num);
            ll_tuji_background=(LinearLayout)itemView.findViewById(R.id.ll_tuji_background);
            //喜欢头部部分
            small_tu_like_head = (RelativeLayout) itemView.findViewById(R.id.small_tu_like_head);
            btn_like = (RelativeLayout) itemView.findViewById(R.id.btn_like);
            like_name = (TextView) itemView.findViewById(R.id.like_name);
            like_info = (TextView) itemView.findViewById(R.id.like_info);
            btn_like_tv = (TextView) itemView.findViewById(R.id.btn_like_tv);
            like_logo = (ImageView) itemView.findViewById(R.id.like_logo);
        }
    }

    /**
     * Holder for three-image rows, with one image view per URL at indices 0 to 2.
     */
    public class ThreeTuHolder extends RecyclerView.ViewHolder{
        LinearLayout ll_big;
        TextView tv_title;//新闻标题
        TextView tv_tag;//tags
        TextView tv_createtime;//发布时间
        ImageView iv_one;//图片
        ImageView iv_two;
        ImageView iv_three;
        TextView tv_unit;//发布单位
        //like
        RelativeLayout three_tu_like_head;//头部喜欢新闻的部分
        RelativeLayout btn_like;//喜欢按钮
        TextView like_name;
        TextView like_info;
        TextView btn_like_tv;
        ImageView like_logo;

        public ThreeTuHolder(View itemView) {
            super(itemView);
            ll_big=(LinearLayout) itemView.findViewById(R.id.ll_big);
            //新闻的标题
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            //新闻下方的信息
            tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
            tv_createtime = (TextView) itemView.findViewById(R.id.tv_createtime);
            iv_one = (ImageView) itemView.findViewById(R.id.iv_one);
            iv_two = (ImageView) itemView.findViewById(R.id.iv_two);
            iv_three = (ImageView) itemView.findViewById(R.id.iv_three);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
            //喜欢头部部分
            three_tu_like_head = (RelativeLayout) itemView.findViewById(R.id.three_tu_like_head);
            btn_like = (RelativeLayout) itemView.findViewById(R.id.btn_like);
            like_name = (TextView) itemView.findViewById(R.id.like_name);
            like_info = (TextView) itemView.findViewById(R.id.like_info);
            btn_like_tv = (TextView) itemView.findViewById(R.id.btn_like_tv);
            like_logo = (ImageView) itemView.findViewById(R.id.like_logo);
        }
    }

    /**
     * Holder for the three-entry hot-search block. Each entry has a title, a badge and an arrow
     * whose status comes from the entry's status value.
     */
    public class HotSearchHolder extends RecyclerView.ViewHolder{
        TextView hs_tv_1;
        TextView hs_tv_2;
        TextView hs_tv_3;
        ArrowScroll hs_arrow_1;
        ArrowScroll hs_arrow_2;
        ArrowScroll hs_arrow_3;
        RelativeLayout hs_top1;
        RelativeLayout hs_top2;
        RelativeLayout hs_top3;
        RelativeLayout kx_title;
        LinearLayout ls_more;


        public HotSearchHolder(View itemView){
            super(itemView);
            kx_title=(RelativeLayout) itemView.findViewById(R.id.kx_title);
            hs_tv_1=(TextView) itemView.findViewById(R.id.hs_tv_1);
            hs_tv_2=(TextView) itemView.findViewById(R.id.hs_tv_2);
            hs_tv_3=(TextView) itemView.findViewById(R.id.hs_tv_3);
            hs_top1=(RelativeLayout) itemView.findViewById(R.id.hs_top1);
            hs_top2=(RelativeLayout) itemView.findViewById(R.id.hs_top2);
            hs_top3=(RelativeLayout) itemView.findViewById(R.id.hs_top3);
            hs_arrow_1=(ArrowScroll) itemView.findViewById(R.id.hs_arrow_1);
            hs_arrow_2=(ArrowScroll) itemView.findViewById(R.id.hs_arrow_2);
            hs_arrow_3=(ArrowScroll) itemView.findViewById(R.id.hs_arrow_3);
            ls_more=(LinearLayout) itemView.findViewById(R.id.ls_more);
            // The "more" click is set once in the constructor because it does not depend on the
            // item. It opens BaseNestedAct with a fixed NestType value.
            ls_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(context, BaseNestedAct.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("NestType","热搜");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Holder with no view fields, used for the advert and activity/service types, which are never
     * bound.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder{

        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for a row that contains a horizontal list of tags.
     */
    public class TagSearchHolder extends RecyclerView.ViewHolder{
        RecyclerView video_hot_words;//标签

        public TagSearchHolder(View itemView) {
            super(itemView);
            video_hot_words=(RecyclerView) itemView.findViewById(R.id.video_hot_words);
        }
    }

    /**
     * Holder shared by video and live collections: a header, a title, a horizontal list and a
     * bottom color block.
     */
    public class CollectHolder extends RecyclerView.ViewHolder {
        View video_cl_line;
        RecyclerView vc_list;//视频横向集合
        RelativeLayout vc_tt;
        TextView vc_title;

        public CollectHolder(View itemView) {
            super(itemView);
            video_cl_line=itemView.findViewById(R.id.video_cl_line);
            vc_tt = (RelativeLayout) itemView.findViewById(R.id.vc_tt);
            vc_title = (TextView) itemView.findViewById(R.id.vc_title);
            vc_list=(RecyclerView) itemView.findViewById(R.id.vc_list);
        }
    }

    /**
     * Holder for the like-collection row. Only vc_tt is touched during bind.
     */
    public class CollectLikeHolder extends RecyclerView.ViewHolder {
        MainLikeView mainlike;
        RelativeLayout vc_tt;

        public CollectLikeHolder(View itemView) {
            super(itemView);
            mainlike = (MainLikeView) itemView.findViewById(R.id.mainlike);
            vc_tt = (RelativeLayout) itemView.findViewById(R.id.vc_tt);
        }
    }

    /**
     * Holder for album collections, like CollectHolder but without the bottom color block.
     */
    public class CollectPicHolder extends RecyclerView.ViewHolder {
        RecyclerView vc_list;//图集横向集合
        RelativeLayout vc_tt;
        TextView vc_title;

        public CollectPicHolder(View itemView) {
            super(itemView);
            vc_tt = (RelativeLayout) itemView.findViewById(R.id.vc_tt);
            vc_title = (TextView) itemView.findViewById(R.id.vc_title);
            vc_list = (RecyclerView) itemView.findViewById(R.id.vc_list);
        }
    }

    /**
     * Holder for the recommended-like row. Its title and icon change with the item's login flag.
     */
    public class RecommendLikeHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_tt;
        RecyclerView rl_list;
        TextView rl_title;
        ImageView rl_icon;

        public RecommendLikeHolder(View itemView) {
            super(itemView);
            rl_tt = (RelativeLayout) itemView.findViewById(R.id.rl_tt);
            rl_title = (TextView) itemView.findViewById(R.id.rl_title);
            rl_list = (RecyclerView) itemView.findViewById(R.id.rl_list);
            rl_icon = (ImageView) itemView.findViewById(R.id.rl_icon);
        }
    }

}
