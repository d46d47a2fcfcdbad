/*
 * Turns a list of MainNewsReq.DataBean.ListBeanX items into feed rows of many layouts.
 * getItemViewType maps each item's styleType to a TYPE_ constant, onCreateViewHolder inflates the
 * matching layout into an inner holder, and onBindViewHolder fills that holder, scaling text by a
 * stored font factor. Row taps go through JumpToDetail, toSearch, toLike or inline playback.
 * Inline video moves one VideoPlayView, fetched from SinglePlayer, into the tapped row after
 * closeVideo stops it wherever it was. Audio rows keep at most one item flagged as playing, and
 * banners and collections are built once per holder and item pairing.
 */
package com.talvotia.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.DetailAudioKv;
import com.talvotia.android.bean.LikeBean;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.customView.ShowDialog;
import com.talvotia.android.db.AddLikeUtil;
import com.talvotia.android.event.AttachButtonEvent;
import com.talvotia.android.event.AudioKvListPlayEvent;
import com.talvotia.android.event.BannerOutEvent;
import com.talvotia.android.event.GetUserReadNewsListEvent;
import com.talvotia.android.event.PreferenceEvent;
import com.talvotia.android.event.ScreenOnEvent;
import com.talvotia.android.event.SwitchPageEvent;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.frame.BaseNestedAct;
import com.talvotia.android.radio.RadioPlayerUtil;
import com.talvotia.android.recycleviewTwo.TuJiInnerListActivity;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.ui.activity.LikeActivity;
import com.talvotia.android.ui.activity.MainActivity;
import com.talvotia.android.ui.activity.MyLikeActivity;
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.ui.activity.SearchResultActivity;
import com.talvotia.android.ui.activity.VideoBundleListActivity;
import com.talvotia.android.ui.activity.WebPicAct;
import com.talvotia.android.ui.view.ArrowScroll;
import com.talvotia.android.ui.view.BannerOver2;
import com.talvotia.android.ui.view.CustomTouchRecylerview;
import com.talvotia.android.ui.view.DashPointView;
import com.talvotia.android.ui.view.GlobalToast;
import com.talvotia.android.ui.view.KuaiXunScroll;
import com.talvotia.android.ui.view.MainLikeView;
import com.talvotia.android.ui.view.ScrrollBannerView;
import com.talvotia.android.ui.view.TopMarqueeScrollView;
import com.talvotia.android.ui.view.VideoBannerHotView;
import com.talvotia.android.ui.view.VideoBannerView;
import com.talvotia.android.utils.AudioPlayHelper;
import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.EmptyUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LaunchPageUtil;
import com.talvotia.android.utils.LikeChannelManage;
import com.talvotia.android.utils.ListBeanConverUtil;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.LoginStateUtils;
import com.talvotia.android.utils.NetworkUtil;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.OneKeyLoginUtils;
import com.talvotia.android.utils.ShareSingle;
import com.talvotia.android.utils.SinglePlayer;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.TestInterfaceUtils;
import com.talvotia.android.utils.UIUtil;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.android.videolist.VideoPlayView;
import com.talvotia.android.videolist.VideoSizeUtil;
import com.talvotia.productFlavors.app.Constants;
import com.to.aboomy.banner.HolderCreator;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The adapter keeps the caller's List by reference rather than a copy. The ad close handler,
 * setAudioPlay and the bind flags all change that list in place, so the owner sees those changes
 * too. Every holder class is a non-static inner class, which lets click handlers built inside a
 * holder use the adapter's context.
 */
public class CommonListSearch2Adapter extends RecyclerView.Adapter {
    public static final String TAG = "CommonListAdapter";
    //资讯样式-------------------------------
    public static final int TYPE_SCROLL_NEWS = 1; //1.滚动资讯
    /**
     * These constants are the view-type keys shared by onCreateViewHolder, onBindViewHolder and
     * the attach/detach callbacks. getItemViewType converts an item's styleType into one of them.
     * The mapping is one-to-one for most styles; styles 1, 4 and 6 are the exceptions.
     */
    public static final int TYPE_HOT_BANNER = 2; //2.大图banner
    public static final int TYPE_HOT_KUAIXUN = 3; //3.快讯
    public static final int TYPE_NORMAL_VIDEO = 4; //4.普通视频(废弃)
    public static final int TYPE_THREE_TU = 5; //5.三小图
    public static final int TYPE_SMALL_TU = 6; //6.小图
    public static final int TYPE_NO_TU = 7; //7.纯文章
    public static final int TYPE_ADVERT = 8; //8.底部大图banner
    public static final int TYPE_HOT_SEARCH = 9; //9.热搜
    public static final int TYPE_PIC_COLLECT = 10; //10.小图（图集）
    public static final int TYPE_ACTIVITY = 11; //11.活动、服务
    public static final int TYPE_VIDEO＿TAG = 12; //12.视频搜索tag
    public static final int TYPE_VIDEO_COLLECT = 13; //13.视频合集
    public static final int TYPE_LIKE_COLLECT = 14; //14.号合集
    public static final int TYPE_VIDEO_BANNER = 15; //15.视频banner
    public static final int TYPE_LIVE_COLLECT = 16; //16.直播合集
    public static final int TYPE_COLLECT_OF_PIC_COLLECT = 17; //17.图集合集
    public static final int TYPE_RECOMMEND_OF_LIKE = 18; //18.推荐订阅
    public static final int TYPE_COLLECT_OF_ASK = 19; //19.问答合集
    public static final int TYPE_BIG_TU = 20; //20.大图（图集）
    public static final int TYPE_TOP_MARQUEE = 21; //21.头栏通知
    public static final int TYPE_BANNER_MARQUEE = 22;//22.日历、币个
    public static final int TYPE_SERVICE = 23; //23.常用、更多服务

    /**
     * getItemViewType returns this value for a null item, a styleType of zero or below, style 1,
     * and any style above 23. onCreateViewHolder gives it an empty holder, and onBindViewHolder's
     * switch leaves it untouched through the default branch.
     */
    public static final int TYPE_UNKNOW = 997; //未知
    //----------------------------------------

    private List<MainNewsReq.DataBean.ListBeanX> list;
    /**
     * Used for inflation, Glide loads, preference reads and startActivity. JumpToDetail casts it
     * to Activity, and the player lookup may cast it to MainActivity, LikeActivity or
     * BaseActivity. The adapter therefore expects an Activity context, not the application
     * context.
     */
    private Context context;
    boolean isTextSizeChange_scroll = true;
    boolean isTextSizeChange_kuaixun = true;
    boolean isTextSizeChange_santu = true;
    boolean isTextSizeChange_notu = true;
    boolean isTextSizeChange_smalltu = true;

    private AnimationDrawable animationDrawable1;
    private List<DetailAudioKv> detailAudioKvs;

    /**
     * Static, so one counter is shared by every adapter instance for the life of the process. Each
     * top-marquee bind passes the current value to the marquee view and then increments it. The
     * value keeps growing across rebinds and across lists.
     */
    private static int Count = 0;

    /**
     * Returns the same List object the adapter renders, so changes made through it show on the
     * next bind.
     */
    public List<MainNewsReq.DataBean.ListBeanX> getList() {
        return list;
    }

    /**
     * Swaps the backing list without notifying RecyclerView. The caller must call a notify method
     * afterwards, or rows stay bound to the old items.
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

    public String getmChannelType() {
        return mChannelType;
    }

    public void setmChannelType(String mChannelType) {
        this.mChannelType = mChannelType;
    }

    /**
     * Forwarded to detail pages by JumpToDetail, to the inline player in the play handlers, and to
     * AudioPlayHelper. mChannelType is compared with "10" and "13" during binding to switch row
     * layouts, so it must be non-null before any video, image or text row is bound.
     */
    public String mChannelId;
    public String mChannelTitle;
    public String mChannelType;

    /**
     * Reassigned from SinglePlayer by closeVideo, CheckIfSameVd and the replay handler. Whatever
     * was stored earlier is replaced with the player for the current context before it is used. It
     * is public, so callers can also read the player last moved into a row.
     */
    public VideoPlayView mVideoPlayView;

    /**
     * Only stores its arguments. No layout work or EventBus registration happens here, and nothing
     * is bound until RecyclerView asks for holders.
     */
    public CommonListSearch2Adapter(Context context, List<MainNewsReq.DataBean.ListBeanX> list, String mChannelId, String mChannelTitle, String mChannelType) {
        LogUtils.info(TAG, "--IN--");
        this.context = context;
        this.list = list;
        this.mChannelId = mChannelId;
        this.mChannelTitle = mChannelTitle;
        this.mChannelType = mChannelType;
    }

    /**
     * Delivered on the Android main thread by EventBus once this instance is registered as a
     * subscriber. The handler only writes a log line.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AudioKvListPlayEvent event) {
        LogUtils.info("ttst8", "adapter");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Several view types share one layout. item_small_tu backs SMALL_TU, PIC_COLLECT and
        // BIG_TU. item_hot_banner2 backs both banner types. item_video_collect backs the video,
        // live and picture collections, and the picture collection uses CollectPicHolder instead
        // of CollectHolder.
        switch (viewType) {
            case TYPE_SCROLL_NEWS:
                View view1 = LayoutInflater.from(context).inflate(R.layout.item_scroll_news, parent, false);
                ScrollNewsHolder s = new ScrollNewsHolder(view1);
                return s;

            case TYPE_HOT_BANNER:
                View view2 = LayoutInflater.from(context).inflate(R.layout.item_hot_banner2, parent, false);
                HotBannerHolder hotBannerHolder2 = new HotBannerHolder(view2);
                LogUtils.info("Banner334", "onCreateViewHolder");
                return hotBannerHolder2;

            case TYPE_HOT_KUAIXUN:
                View view4 = LayoutInflater.from(context).inflate(R.layout.item_kuaixun, parent, false);
                KXHolder kxHolder = new KXHolder(view4);
                return kxHolder;

            case TYPE_NORMAL_VIDEO:
                View view5 = LayoutInflater.from(context).inflate(R.layout.item_video_test, parent, false);
                VideoHolder videoHolder = new VideoHolder(view5);
                return videoHolder;

            case TYPE_THREE_TU:
                View view6 = LayoutInflater.from(context).inflate(R.layout.item_three_tu, parent, false);
                ThreeTuHolder threeTuHolder = new ThreeTuHolder(view6);
                return threeTuHolder;

            case TYPE_NO_TU:
                View view7 = LayoutInflater.from(context).inflate(R.layout.item_notu, parent, false);
                NoTuHolder noTuHolder = new NoTuHolder(view7);
                return noTuHolder;

            case TYPE_SMALL_TU:
                View view8 = LayoutInflater.from(context).inflate(R.layout.item_small_tu, parent, false);
                SmallTuHolder smallTuHolder = new SmallTuHolder(view8);
                return smallTuHolder;

            case TYPE_ADVERT:
                View view9 = LayoutInflater.from(context).inflate(R.layout.item_adbanner, parent, false);
                AdBanner adBanner = new AdBanner(view9);
                return adBanner;

            case TYPE_HOT_SEARCH:
                View view10 = LayoutInflater.from(context).inflate(R.layout.item_hot_search, parent, false);
                HotSearchHolder hotSearchHolder = new HotSearchHolder(view10);
                return hotSearchHolder;

            // Unknown rows and TYPE_ACTIVITY rows both get item_empty with a bare EmptyHolder.
            // onBindViewHolder has no case for either, so they show whatever that layout contains.
            case TYPE_UNKNOW:
                View view17 = LayoutInflater.from(context).inflate(R.layout.item_empty, parent, false);
                EmptyHolder emptyHolder = new EmptyHolder(view17);
                return emptyHolder;

            case TYPE_PIC_COLLECT:
                View view11 = LayoutInflater.from(context).inflate(R.layout.item_small_tu, parent, false);
                SmallTuHolder smallTuHolder2 = new SmallTuHolder(view11);
                return smallTuHolder2;

            case TYPE_ACTIVITY:
                View view18 = LayoutInflater.from(context).inflate(R.layout.item_empty, parent, false);
                EmptyHolder emptyHolder2 = new EmptyHolder(view18);
                return emptyHolder2;

            case TYPE_VIDEO＿TAG:
                View view12 = LayoutInflater.from(context).inflate(R.layout.item_tag_search, parent, false);
                TagSearchHolder tagSearchHolder = new TagSearchHolder(view12);
                return tagSearchHolder;

            case TYPE_VIDEO_COLLECT:
                View view13 = LayoutInflater.from(context).inflate(R.layout.item_video_collect, parent, false);
                CollectHolder collectHolder = new CollectHolder(view13);
                return collectHolder;

            case TYPE_LIKE_COLLECT:
                View view14 = LayoutInflater.from(context).inflate(R.layout.item_like_collect, parent, false);
                CollectLikeHolder collectLikeHolder = new CollectLikeHolder(view14);
                return collectLikeHolder;

            // The video banner reuses HotBannerHolder so that onViewAttachedToWindow can cast both
            // banner types to the same holder class.
            case TYPE_VIDEO_BANNER:
                View view15 = LayoutInflater.from(context).inflate(R.layout.item_hot_banner2, parent, false);
                HotBannerHolder hotBannerHolder3 = new HotBannerHolder(view15);
                return hotBannerHolder3;

            case TYPE_LIVE_COLLECT:
                View view16 = LayoutInflater.from(context).inflate(R.layout.item_video_collect, parent, false);
                CollectHolder collectHolder2 = new CollectHolder(view16);
                return collectHolder2;

            case TYPE_COLLECT_OF_PIC_COLLECT:
                View view19 = LayoutInflater.from(context).inflate(R.layout.item_video_collect, parent, false);
                CollectPicHolder collectPicHolder = new CollectPicHolder(view19);
                return collectPicHolder;

            case TYPE_RECOMMEND_OF_LIKE:
                View recommendLike = LayoutInflater.from(context).inflate(R.layout.item_recommend_like, parent, false);
                RecommendLikeHolder recommendLikeHolder = new RecommendLikeHolder(recommendLike);
                return recommendLikeHolder;

            case TYPE_COLLECT_OF_ASK:
                View askLikeHolde = LayoutInflater.from(context).inflate(R.layout.item_scroll_ask, parent, false);
                ScrollAskHolder scrollAskHolder = new ScrollAskHolder(askLikeHolde);
                return scrollAskHolder;

            case TYPE_BIG_TU:
                View bigTuView = LayoutInflater.from(context).inflate(R.layout.item_small_tu, parent, false);
                SmallTuHolder smallTuHolder3 = new SmallTuHolder(bigTuView);
                return smallTuHolder3;

            case TYPE_TOP_MARQUEE:
                View marqueeView = LayoutInflater.from(context).inflate(R.layout.item_top_marquee, parent, false);
                TopMarqueeHolder topMarqueeHolder = new TopMarqueeHolder(marqueeView);
                return topMarqueeHolder;

            case TYPE_BANNER_MARQUEE:
                View bannerMarqueeView = LayoutInflater.from(context).inflate(R.layout.item_banner_marquee, parent, false);
                BannerMarqueeHolder bannerMarqueeHolder = new BannerMarqueeHolder(bannerMarqueeView);
                return bannerMarqueeHolder;

            case TYPE_SERVICE:
                View CommServiceView = LayoutInflater.from(context).inflate(R.layout.item_comm_service, parent, false);
                CommServiceHolder commServiceHolder = new CommServiceHolder(CommServiceView);
                return commServiceHolder;

        }
        // Reached only for a viewType missing from the cases above. Every value getItemViewType
        // can return has a case here.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtils.info("Adapter回调", "--onBindViewHolder--");
        // Accumulates the tag line for whichever case is binding. Because it is a local that
        // starts empty on each call, tags never carry over from a previous row.
        String news = "";
        // The user's text-scale factor, falling back to Constants.fontSizePercent2 when nothing is
        // stored. Each text size below is dp2px2(dp) multiplied by this factor and set in raw
        // pixels. For example, if dp2px2(18) gives 54 and the factor is 1.2, a title becomes 64.8
        // px.
        final float fontSizePercent = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);

        boolean isTextSizeChange = SpUtils.getBoolean(context, "isTextSizeChange", false);
        switch (holder.getItemViewType()) {
            // Rebuilds a two-column grid of the item's services on every bind. A new
            // CommServiceAdapter and GridLayoutManager are created each time, so no bind guard
            // applies here.
            case TYPE_SERVICE:
                final CommServiceHolder commServiceHolder = (CommServiceHolder) holder;
                CommServiceAdapter adapter = new CommServiceAdapter(context, list.get(position).getServices());
                GridLayoutManager layoutManager = new GridLayoutManager(context,2);
                commServiceHolder.comm_service_list.setLayoutManager(layoutManager);
                commServiceHolder.comm_service_list.setAdapter(adapter);
                break;

            // Passes the appointment list to the scrolling view and starts scrolling again on
            // every bind, including rebinds from notifyDataSetChanged.
            case TYPE_BANNER_MARQUEE:
                final BannerMarqueeHolder bannerMarqueeHolder = (BannerMarqueeHolder) holder;
                bannerMarqueeHolder.banner_marquee_tv.setList(list.get(position).getAppointList());
                bannerMarqueeHolder.banner_marquee_tv.startScroll();
                break;

            // A scrolling-news row: title, source, friendly time and tags, with text sizes set
            // after the content.
            case TYPE_SCROLL_NEWS:
                ScrollNewsHolder scrollNewsHolder = (ScrollNewsHolder) holder;

                scrollNewsHolder.tv_scroll_news.setText(list.get(position).getTitle());
                // An empty or null source falls back to the literal default label, so the unit
                // slot is never left blank.
                if (!TextUtils.isEmpty(list.get(position).getInfoSource())) {
                    scrollNewsHolder.tv_unit.setText(list.get(position).getInfoSource());
                } else {
                    scrollNewsHolder.tv_unit.setText("示例资讯");
                }

                // DateUtils.friendly_time runs only when a time string exists; otherwise the field
                // is cleared so a recycled holder does not keep the previous row's time.
                if (!TextUtils.isEmpty(list.get(position).getTime())) {
                    scrollNewsHolder.tv_createtime.setText(DateUtils.friendly_time(list.get(position).getTime()));
                } else {
                    scrollNewsHolder.tv_createtime.setText("");
                }

                // Joins tags with two spaces and no trailing separator. For example, tags [a, b,
                // c] become "a  b  c". With no tags the view is hidden rather than emptied.
                if (list.get(position).getTags() != null && list.get(position).getTags().size() > 0) {
                    for (int i = 0; i < list.get(position).getTags().size(); i++) {
                        if (i == list.get(position).getTags().size() - 1) {
                            news += list.get(position).getTags().get(i);
                        } else {
                            news += list.get(position).getTags().get(i) + "  ";
                        }
                    }
                    scrollNewsHolder.tv_tag.setText(news);

                    scrollNewsHolder.tv_tag.setVisibility(View.VISIBLE);
                } else {
                    scrollNewsHolder.tv_tag.setVisibility(View.GONE);
                }

                // The user-action position passed on is "<row>-1". JumpToDetail later reads the
                // part before the dash as the list index.
                scrollNewsHolder.scroll_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)), String.valueOf(position) + "-1", "");
                    }
                });
                LogUtils.info("TYPE_SCROLL_NEWS", "密度:" + App.dpiScale);
                // Sizes are reapplied on every bind, so a font-factor change takes effect on the
                // next rebind. The 18 dp title and the 11 dp meta lines are scaled by the same
                // factor.
                scrollNewsHolder.tv_scroll_news.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 18) * fontSizePercent);
                scrollNewsHolder.tv_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 11) * fontSizePercent);
                scrollNewsHolder.tv_createtime.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 11) * fontSizePercent);
                scrollNewsHolder.tv_tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 11) * fontSizePercent);
                LogUtils.info("TYPE_SCROLL_NEWS", "Size:" + scrollNewsHolder.tv_scroll_news.getTextSize());

                break;

            case TYPE_HOT_BANNER:
                // Called on every bind, before the bind guard, with the row's carousel list and
                // the context. It therefore runs again even when the banner itself is not rebuilt.
                TestInterfaceUtils.listDownHtml_lunbo(list.get(position).getCarouselList(), context);

                // The flag on the item, with the item recorded on the holder's view, stops later
                // binds of the same item on the same holder from rebuilding it. A new or recycled
                // holder gets the banner configured again.
                if (list.get(position).isBind() == false || holder.itemView.getTag() != list.get(position)) {
                    LogUtils.info("Banner334", "Banner初次创建");
                    final HotBannerHolder hotBannerHolder = (HotBannerHolder) holder;
                    // The banner is configured only when pages exist. With a null or empty
                    // carousel the holder keeps its previous setup, and the flag set below still
                    // marks the item as bound.
                    if (list.get(position).getCarouselList() != null && list.get(position).getCarouselList().size() > 0) {
                        LogUtils.info("图图", "宽：" + (hotBannerHolder.banner.getLayoutParams().width) + "||高：" + hotBannerHolder.banner.getLayoutParams().height);
                        // The outer box spans the full screen, and its height is the 16:9 height
                        // of one page. For example, a 1080 px screen where dip2px(17) gives 51:
                        // (1080 - 102) * 9 / 16 = 550 after integer division.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) hotBannerHolder.banner_all.getLayoutParams();
                        layoutParams.width = App.screenWidth;
                        layoutParams.height = (App.screenWidth - 2 * UIUtil.dip2px(context, 17)) * 9 / 16;
                        layoutParams.leftMargin = 0;
                        hotBannerHolder.banner_all.setLayoutParams(layoutParams);
                        // A fresh dash indicator is created on each rebuild and lifted 10 dp off
                        // the bottom edge.
                        DashPointView pointView = new DashPointView(context);
                        RelativeLayout.LayoutParams param = pointView.getParams();
                        param.bottomMargin = UIUtil.dip2px(context, 10);
                        pointView.setLayoutParams(param);

                        // Offscreen limit 0, a 17 dp page margin, auto-turn every 5000 ms and a
                        // 300 ms page scroll. setPages is called last, after the page creator is
                        // in place.
                        hotBannerHolder.banner.setIndicator(pointView)
                                .setOffscreenPageLimit(0).setHolderCreator(new HolderCreator() {
                            @Override
                            public View createView(Context context1, final int index, Object data) {
                                LogUtils.info("Banner-->", "createView");
                                // Called once per page index. The page view is built from the
                                // carousel entry at that index, while the later loads read the
                                // same entry through data.
                                VideoBannerHotView view = new VideoBannerHotView(context1, list.get(position).getCarouselList().get(index), index);
                                final ImageView bg = view.findViewById(R.id.image_bg);
                                final RelativeLayout mark = (RelativeLayout) view.findViewById(R.id.vs_tips);
                                TextView zt = (TextView) view.findViewById(R.id.vs_zhuangtai);
                                final ImageView dian = (ImageView) view.findViewById(R.id.vs_diandian);
                                final TextView title = (TextView) view.findViewById(R.id.banner_title);
                                RelativeLayout all_out = (RelativeLayout) view.findViewById(R.id.banner_out_hot);
                                final ImageView pic_cover = (ImageView) view.findViewById(R.id.pic_cover);
                                final LinearLayout ll_banner_news_tag = (LinearLayout) view.findViewById(R.id.ll_banner_news_tag);
                                final TextView tv_banner_news_tag = (TextView) view.findViewById(R.id.tv_banner_news_tag);
                                final ImageView iv_banner_news_tag = view.findViewById(R.id.iv_banner_news_tag);
                                title.setText(list.get(position).getCarouselList().get(index).getTitle());

                                // Corners are rounded with a 20 px radius. Only the first URL of
                                // the entry's image list is used, so each carousel entry needs at
                                // least one image URL.
                                RequestOptions requestOptions1 = RequestOptions.bitmapTransform(new RoundedCorners(20));
                                Glide.with(view)
                                        .asBitmap()
                                        .load(((MainNewsReq.DataBean.ListBeanX.CarouselListBean) data).getImgUrl().get(0))
                                        .placeholder(R.mipmap.big_placeholder)
                                        .apply(requestOptions1)
                                        .into(bg);
                                // The cover drawable is drawn over the page image with the same
                                // rounding, so both layers keep matching corners.
                                Glide.with(context1)
                                        .asBitmap()
                                        .load(R.mipmap.pic_cover2)
                                        .placeholder(R.mipmap.pic_cover2)
                                        .apply(requestOptions1)
                                        .into(pic_cover);

                                // Each page is the screen width minus two 17 dp margins, at 16:9.
                                // For example, 1080 - 102 = 978 px wide gives 978 * 9 / 16 = 550
                                // px high.
                                LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) all_out.getLayoutParams();
                                layoutParams3.width = App.screenWidth - 2 * UIUtil.dip2px(context1, 17);
                                layoutParams3.height = layoutParams3.width * 9 / 16;
                                all_out.setLayoutParams(layoutParams3);
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        LogUtils.info("Banner", "点击选择-->" + index + "====" + list.get(position).getVideoType() + "===" + list.get(position).getLiveStatus() + "===" + ((MainNewsReq.DataBean.ListBeanX.CarouselListBean) data).getLiveStatus());

                                        // Records the tapped page index on the row item before
                                        // leaving, so other code can read which page was chosen.
                                        // The action position is "<row>-<page+1>"; for example,
                                        // row 2, page index 0 gives "2-1".
                                        list.get(position).setBannerSelect(index);
                                        JumpToDetail(ListBeanConverUtil.GetBaseListBean((MainNewsReq.DataBean.ListBeanX.CarouselListBean) data), String.valueOf(position) + "-" + String.valueOf(index + 1), "");
                                    }
                                });

                                // A videoType of 1 hides the news tag and shows the status mark,
                                // with text chosen by liveStatus: 0, 1, 2 and 3 each get a label
                                // and load picIcon into the tag icon. Any other status hides the
                                // mark.
                                if (((MainNewsReq.DataBean.ListBeanX.CarouselListBean) data).getVideoType() == 1) {
                                    ll_banner_news_tag.setVisibility(View.GONE);
                                    if (((MainNewsReq.DataBean.ListBeanX.CarouselListBean) data).getLiveStatus() == 0) {
                                        mark.setVisibility(View.VISIBLE);
                                        zt.setText("即将直播");
                                        Glide.with(view)
                                                .asBitmap()
                                                .load(((MainNewsReq.DataBean.ListBeanX.CarouselListBean) data).getPicIcon())
                                                .placeholder(R.mipmap.iv_banner_video_tag)
                                                .into(iv_banner_news_tag);
                                    } else if (((MainNewsReq.DataBean.ListBeanX.CarouselListBean) data).getLiveStatus() == 1) {
                                        mark.setVisibility(View.VISIBLE);
                                        zt.setText("直播中");
                                        Glide.with(view)
                                                .asBitmap()
                                                .load(((MainNewsReq.DataBean.ListBeanX.CarouselListBean) data).getPicIcon())
                                                .placeholder(R.mipmap.iv_banner_video_tag)
                                                .into(iv_banner_news_tag);
                                    } else if (((MainNewsReq.DataBean.ListBeanX.CarouselListBean) data).getLiveStatus() == 2) {
                                        mark.setVisibility(View.VISIBLE);
                                        zt.setText("已结束");
                                        Glide.with(view)
                                                .asBitmap()
                                                .load(((MainNewsReq.DataBean.ListBeanX.CarouselListBean) data).getPicIcon())
                                                .placeholder(R.mipmap.iv_banner_video_tag)
                                                .into(iv_banner_news_tag);
                                    } else if (((MainNewsReq.DataBean.ListBeanX.CarouselListBean) data).getLiveStatus() == 3) {
                                        mark.setVisibility(View.VISIBLE);
                                        zt.setText("直播回放");
                                        Glide.with(view)
                                                .asBitmap()
                                                .load(((MainNewsReq.DataBean.ListBeanX.CarouselListBean) data).getPicIcon())
                                                .placeholder(R.mipmap.iv_banner_video_tag)
                                                .into(iv_banner_news_tag);
                                    } else {
                                        mark.setVisibility(View.GONE);
                                    }
                                } else {
                                    // For any videoType other than 1, the live mark is hidden and
                                    // the news tag shows picTitle with picIcon. The news-tag
                                    // drawable is the placeholder here.
                                    mark.setVisibility(View.GONE);
                                    ll_banner_news_tag.setVisibility(View.VISIBLE);
                                    tv_banner_news_tag.setText(((MainNewsReq.DataBean.ListBeanX.CarouselListBean) data).getPicTitle());
                                    Glide.with(view)
                                            .asBitmap()
                                            .load(((MainNewsReq.DataBean.ListBeanX.CarouselListBean) data).getPicIcon())
                                            .placeholder(R.mipmap.iv_banner_news_tag)
                                            .into(iv_banner_news_tag);

                                }

                                return view;
                            }
                        }).setPageMargin(UIUtil.dip2px(context, 17), 0).setAutoTurningTime(5000).setPagerScrollDuration(300).setPages(list.get(position).getCarouselList());

                        // Only the scroll state is acted on; the scrolled and selected callbacks
                        // just log.
                        hotBannerHolder.banner.setOuterPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                LogUtils.info("Banner", "position:" + position);
                            }

                            @Override
                            public void onPageSelected(int position) {
                                LogUtils.info("Banner", "Selected:" + position);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                                // State 0 is ViewPager's idle state, which posts
                                // BannerOutEvent(false). Dragging or settling posts
                                // BannerOutEvent(true), so subscribers hear true while the user
                                // moves the banner and false once it rests.
                                if (state == 0) {
                                    EventBus.getDefault().post(new BannerOutEvent(false));
                                } else {
                                    EventBus.getDefault().post(new BannerOutEvent(true));
                                }

                            }
                        });
                        // Auto-turning starts only after pages and the listener are set.
                        // onViewAttachedToWindow and onViewDetachedFromWindow switch it on and off
                        // later.
                        hotBannerHolder.banner.setAutoPlay(true);
                    }
                } else {
                    LogUtils.info("Banner334", "Banner已经创建");
                }

                // This is set even when the carousel is empty, so an item with no pages is also
                // skipped on later binds of the same holder.
                list.get(position).setBind(true);
                holder.itemView.setTag(list.get(position));

                break;

            // Hands the quick-news list to the scrolling view on every bind, with no bind guard.
            case TYPE_HOT_KUAIXUN:
                KXHolder kxHolder = (KXHolder) holder;
                kxHolder.kauxun_view.setEasyList(list.get(position).getEasyList());
                break;

            // Inline video row. Most handlers below share one player moved between rows, and the
            // channel type picks the header layout.
            case TYPE_NORMAL_VIDEO:
                final VideoHolder videoHolder = (VideoHolder) holder;
                LogUtils.info("视频", "adapter刷");
                // A recycled holder may still show the end-of-video share panel. Hiding it and
                // making the video box clickable again resets the row for its new item.
                if (videoHolder.rl_share_video.getVisibility() == View.VISIBLE) {
                    videoHolder.rl_share_video.setVisibility(View.GONE);
                    videoHolder.tt566.setClickable(true);
                }
                videoHolder.tv_title.setText(list.get(position).getTitle());
                videoHolder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 18) * fontSizePercent);

                videoHolder.tv_unit.setText(list.get(position).getInfoSource());
                videoHolder.tv_createtime.setText(DateUtils.friendly_time(list.get(position).getTime()));

                // The duration label is written only when a value exists; otherwise the holder
                // keeps its previous text.
                if (!TextUtils.isEmpty(list.get(position).getDuration())) {
                    LogUtils.info("视频", "时间:" + list.get(position).getDuration());
                    videoHolder.video_time.setText(list.get(position).getDuration());
                }

                videoHolder.tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // CheckIfSameVd returns true when nothing is playing or the playing path
                        // equals this item's URL. In that case the detail page opens without
                        // stopping playback. A different playing video is closed first.
                        if (CheckIfSameVd(ListBeanConverUtil.GetBaseListBean(list.get(position)))) {
                            JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)), String.valueOf(position) + "-1", "");
                        } else {
                            LogUtils.info("视频", "视频跳转,不是同一个");
                            closeVideo();
                            JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)), String.valueOf(position) + "-1", "");
                        }

                    }
                });
                videoHolder.tt566.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (CheckIfSameVd(ListBeanConverUtil.GetBaseListBean(list.get(position)))) {
                            JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)), String.valueOf(position) + "-1", "");
                        } else {
                            LogUtils.info("视频", "视频跳转,不是同一个");
                            closeVideo();
                            JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)), String.valueOf(position) + "-1", "");
                        }
                    }
                });
                // Unlike the other rows, each tag here is preceded by two spaces. For example, [a,
                // b] gives "  a  b", so the text starts with a gap.
                if (list.get(position).getTags() != null && list.get(position).getTags().size() > 0) {
                    for (int i = 0; i < list.get(position).getTags().size(); i++) {
                        news = news + "  " + list.get(position).getTags().get(i);
                    }
                    videoHolder.tv_tag.setText(news);

                    videoHolder.tv_tag.setVisibility(View.VISIBLE);
                } else {
                    videoHolder.tv_tag.setVisibility(View.GONE);
                }
                // Channel type "10" swaps the source, tag and time lines for a like-account header
                // holding the account name, icon, time and a like button.
                if (mChannelType.equals("10")) {
                    videoHolder.tv_unit.setVisibility(View.GONE);
                    videoHolder.tv_tag.setVisibility(View.GONE);
                    videoHolder.tv_createtime.setVisibility(View.GONE);
                    videoHolder.video_like_head.setVisibility(View.VISIBLE);
                    // The name is set only when the preference and its title are present, so a
                    // missing title leaves the holder's previous name.
                    if(EmptyUtils.isNotEmpty(list.get(position).getPreference())) {
                        if(!TextUtils.isEmpty(list.get(position).getPreference().getTitle())) {
                            videoHolder.like_name.setText(list.get(position).getPreference().getTitle());
                            videoHolder.like_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 15) * fontSizePercent);
                        }
                    }
                    if (EmptyUtils.isNotEmpty(list.get(position).getPreference()) && !TextUtils.isEmpty(list.get(position).getPreference().getIcon())) {
                        videoHolder.like_logo.setVisibility(View.VISIBLE);
                        Glide.with(context).load(list.get(position).getPreference().getIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(videoHolder.like_logo);
                    } else {
                        videoHolder.like_logo.setVisibility(View.GONE);
                    }

                    videoHolder.like_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toLike(list.get(position).getPreference());
                        }
                    });
                    videoHolder.like_logo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toLike(list.get(position).getPreference());
                        }
                    });
                    videoHolder.like_info.setText(DateUtils.friendly_time(list.get(position).getTime()));
                    LogUtils.info("喜欢视频", "原时间:" + list.get(position).getTime() + "转时间:" + DateUtils.friendly_time(list.get(position).getTime()));
                    videoHolder.like_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 11) * fontSizePercent);

                    // The like button's visibility is updated only for a non-null preference with
                    // a non-zero id. Otherwise it keeps its recycled state. AddLikeUtil.queryLike
                    // decides whether the account is already liked.
                    if(list.get(position)!= null && list.get(position).getPreference() != null) {
                        if (list.get(position).getPreference().getPreferenceId() != 0) {
                            if (AddLikeUtil.queryLike(new Long(list.get(position).getPreference().getPreferenceId()))) {
                                videoHolder.btn_like.setVisibility(View.GONE);
                            } else {
                                videoHolder.btn_like.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Ignores rapid repeat taps and taps on a hidden button before checking login.
                    videoHolder.btn_like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NoDoubleClickUtils.isDoubleClick()) {
                                return;
                            }
                            if (v.getVisibility() != View.VISIBLE) {
                                return;
                            }
                            // When logged in, the click is reported, a LikeBean.ListBean is filled
                            // from the preference, and it is stored only if queryLike finds no
                            // entry, so repeated taps add nothing twice. A logged-out user is sent
                            // to one-key login instead.
                            if (LoginStateUtils.isLogin(context)) {
                                TestInterfaceUtils.userClickPreference(context, list.get(position).getPreference().getPreferenceId() + "", 1);
                                LikeBean.ListBean bean = new LikeBean.ListBean();
                                bean.setAbstracts(list.get(position).getPreference().getAbstracts());
                                bean.setIcon(list.get(position).getPreference().getIcon());
                                bean.setPreferenceId(list.get(position).getPreference().getPreferenceId());
                                bean.setLastNewsDate(list.get(position).getPreference().getLastNewsDate());
                                bean.setNewsCount(list.get(position).getPreference().getNewsCount());
                                bean.setNewsCountRecently(list.get(position).getPreference().getNewsCountRecently());
                                bean.setTitle(list.get(position).getPreference().getTitle());
                                if (!AddLikeUtil.queryLike(bean.getPreferenceId())) {
                                    AddLikeUtil.addLike(bean);
                                }
                                EventBus.getDefault().post(new PreferenceEvent("刷新", 1));
                                // Rebinding all rows reruns the queryLike checks, so every row for
                                // this account now hides its like button.
                                CommonListSearch2Adapter.this.notifyDataSetChanged();
                            } else {
                                toLogin();
                            }
                        }
                    });
                } else if (mChannelType.equals("13")) {
                    videoHolder.video_info.setVisibility(View.VISIBLE);
                    videoHolder.tv_tag.setVisibility(View.VISIBLE);
                    videoHolder.tv_createtime.setVisibility(View.VISIBLE);
                    videoHolder.video_like_head.setVisibility(View.GONE);
                    videoHolder.video_line.setVisibility(View.GONE);
                } else {
                    videoHolder.video_info.setVisibility(View.VISIBLE);
                    videoHolder.tv_tag.setVisibility(View.VISIBLE);
                    videoHolder.tv_createtime.setVisibility(View.VISIBLE);
                    videoHolder.video_like_head.setVisibility(View.GONE);
                }

                // The video box is the screen width minus two 16 dp margins, at 16:9. For example,
                // with 1080 px and dp2px(16) giving 48, it is 984 px wide and 984 * 9 / 16 = 553
                // px high.
                final RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) videoHolder.tt566.getLayoutParams();
                layoutParams3.width = App.screenWidth - SizeUtils.dp2px(context, 16) * 2;
                layoutParams3.height = layoutParams3.width * 9 / 16;
                layoutParams3.leftMargin = 0;
                videoHolder.tt566.setLayoutParams(layoutParams3);

                // The first image URL goes through UrlTranferUtil before loading, decoded at 300 x
                // 300 with 10 px corners and cached on disk in both original and transformed
                // forms. Without images the placeholder is loaded through the application context.
                if (list != null && list.get(position) != null && list.get(position).getImgUrl().size() > 0) {
                    RequestOptions requestOptions4 = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
                    Glide.with(context)
                            .asBitmap()
                            .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(0)))
                            .apply(requestOptions4)
                            .placeholder(R.mipmap.big_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.mipmap.big_placeholder)
                            .into(videoHolder.image_bg);
                } else {
                    RequestOptions requestOptions4 = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
                    Glide.with(App.appContext)
                            .load(R.mipmap.big_placeholder)
                            .apply(requestOptions4)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(videoHolder.image_bg);
                }


                // The cover overlay uses the same rounding and size, so its corners line up with
                // the thumbnail.
                RequestOptions requestOptions5 = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
                Glide.with(App.appContext)
                        .load(R.mipmap.pic_cover2)
                        .apply(requestOptions5)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(videoHolder.pic_cover);

                // The play button inside the mobile-data tip. Tapping it stores "isfirstplay4g" as
                // true, which lets later image_play and replay taps skip the tip, then starts
                // playback in this row.
                videoHolder.tv_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SpUtils.putBoolean(context, "isfirstplay4g", true);
                        // A running radio stream, marked by isRadioPlaying == 1, is stopped first
                        // so audio and video never play together.
                        if (App.getInstance().isRadioPlaying == 1) {
                            LogUtils.info("音频", "在播");
                            stopAudio();
                        }
                        if (videoHolder.rl_share_video != null) {
                            videoHolder.rl_share_video.setVisibility(View.GONE);
                            videoHolder.tt566.setClickable(true);
                        }
                        if (videoHolder.rlNoNetTip != null) {
                            videoHolder.rlNoNetTip.setVisibility(View.GONE);
                        }
                        final BaseListBean baseListBean = ListBeanConverUtil.GetBaseListBean(list.get(position));
                        // closeVideo stops and detaches the shared player and refreshes
                        // mVideoPlayView. The lines after it then reuse that player.
                        closeVideo();
                        mVideoPlayView.getMediaController().setContext(context, mVideoPlayView);

                        if (mVideoPlayView != null) {
                            // When playback finishes, full screen is left through clickFull,
                            // otherwise the player is closed. The share panel then covers the row,
                            // and the video box stops taking clicks until the panel is hidden.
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
                                        videoHolder.tt566.setClickable(false);
                                    }
                                }
                            });
                        }

                        // The player is removed from both the row's frame and its current parent
                        // before it is added. A View can have only one parent, so adding it while
                        // still attached elsewhere would throw.
                        if (videoHolder.mFrameLayout != null) {
                            videoHolder.mFrameLayout.removeAllViews();
                        }

                        FrameLayout videoParent = (FrameLayout) mVideoPlayView.getParent();
                        if (videoParent != null) {
                            videoParent.removeAllViews();
                        }
                        // The row index, item and channel are stored on the player before it
                        // starts, so later code can match the player to this row.
                        if (baseListBean != null) {
                            mVideoPlayView.setPositonBean(position, baseListBean);
                            mVideoPlayView.setmChannelId(mChannelId);
                            mVideoPlayView.setmChannelTitle(mChannelTitle);
                            LogUtils.info("v播", "播放Url:" + UrlTranferUtil.getFinalUrl(baseListBean.getVideoUrl()));
                        }
                        if (videoHolder.mFrameLayout != null) {
                            videoHolder.mFrameLayout.addView(mVideoPlayView);
                        }

                        // Starts only when the player view is visible. The URL is resolved through
                        // UrlTranferUtil.getFinalUrl, and setIsDetail(0) marks list playback.
                        if (mVideoPlayView != null && mVideoPlayView.getVisibility() == View.VISIBLE) {
                            LogUtils.info("v播", "-->>start<<--");
                            mVideoPlayView.getMediaController().setIsDetail(0);
                            LogUtils.info("v播", "context-->" + mVideoPlayView.getContext().toString());
                            mVideoPlayView.start(UrlTranferUtil.getFinalUrl(baseListBean.getVideoUrl()));
                        }
                        // Registers this player as the current one in SinglePlayer, so other
                        // screens and closeVideo find the same instance.
                        SinglePlayer.setmVideoPlayView(mVideoPlayView);
                        // Showing and then hiding the controller at once leaves it set up for this
                        // context but not on screen.
                        mVideoPlayView.getMediaController().show();
                        mVideoPlayView.getMediaController().hide();
                        // ScreenOnEvent(1) is posted when playback starts, and closeVideo posts
                        // ScreenOnEvent(2) when it stops.
                        EventBus.getDefault().post(new ScreenOnEvent(1));
                    }
                });
                // The check uses the context's toString text. On the like page, tapping play opens
                // the detail page instead of playing inline.
                if (context.toString().contains("LikeActivity")) {
                    videoHolder.image_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)), String.valueOf(position) + "-1", "");
                        }
                    });
                } else {
                    videoHolder.image_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            LogUtils.info("video","Context:"+context.toString());
                            // Clears an error panel left over from a failed play before trying
                            // again.
                            if (videoHolder.view_play_error != null && videoHolder.view_play_error.getVisibility() == View.VISIBLE) {
                                videoHolder.view_play_error.setVisibility(View.GONE);
                            }
                            // On mobile data, meaning a connection exists but not Wi-Fi, the first
                            // play shows the size tip and returns until "isfirstplay4g" is true.
                            // The size is shown only when the item has an image list. On Wi-Fi, or
                            // with no network, the tip is skipped.
                            if (!NetworkUtil.isWifi(context) && NetworkUtil.isNetworkAvailable(context)) {
                                if (!SpUtils.getBoolean(context, "isfirstplay4g", false)) {
                                    videoHolder.rlNoNetTip.setVisibility(View.VISIBLE);
                                    if (list.get(position).getImgUrl() != null && list.get(position).getImgUrl().size() > 0) {
                                        videoHolder.tvSize.setText("" + VideoSizeUtil.getPrintSize(list.get(position).getVideoSize()));
                                    }
                                    return;
                                } else {
                                    if (videoHolder.rlNoNetTip != null) {
                                        videoHolder.rlNoNetTip.setVisibility(View.GONE);
                                    }
                                }
                            }
                            if(App.getInstance().isRadioPlaying == 1){
                                LogUtils.info("音频", "在播");
                                stopAudio();
                            }

                            if(videoHolder.rl_share_video != null){
                                videoHolder.rl_share_video.setVisibility(View.GONE);
                                videoHolder.tt566.setClickable(true);
                            }

                            // Same sequence as the tip's play button: close any player, point it
                            // at this row, attach a completion listener, move it into this frame,
                            // then start.
                            final BaseListBean baseListBean = ListBeanConverUtil.GetBaseListBean(list.get(position));
                            closeVideo();
                            mVideoPlayView.getMediaController().setContext(context, mVideoPlayView);
                            if (baseListBean != null) {
                                mVideoPlayView.setPositonBean(position, baseListBean);
                                mVideoPlayView.setmChannelId(mChannelId);
                                mVideoPlayView.setmChannelTitle(mChannelTitle);
                            }

                            if (mVideoPlayView != null) {
                                mVideoPlayView.setCompletionListener(new VideoPlayView.CompletionListener() {
                                    @Override
                                    public void completion(IMediaPlayer mp) {
                                        LogUtils.info("shi分享", "按钮放--in");
                                        if (mVideoPlayView.getMediaController().isFull) {
                                            mVideoPlayView.getMediaController().clickFull();
                                        } else {
                                            closeVideo();
                                        }
                                        if (videoHolder.rl_share_video != null) {
                                            videoHolder.rl_share_video.setVisibility(View.VISIBLE);
                                            videoHolder.tt566.setClickable(false);
                                            LogUtils.info("shi分享", "按钮放--show");
                                        }
                                    }
                                });
                            }

                            // Here the frame is cleared and refilled in one step, and the player's
                            // previous parent has already been cleared by closeVideo.
                            if (videoHolder.mFrameLayout != null) {
                                videoHolder.mFrameLayout.removeAllViews();
                                videoHolder.mFrameLayout.addView(mVideoPlayView);
                            }

                            if (mVideoPlayView != null && mVideoPlayView.getVisibility() == View.VISIBLE) {
                                LogUtils.info("v播", "-->>start<<--");
                                mVideoPlayView.getMediaController().setIsDetail(0);
                                LogUtils.info("v播", "context-->" + mVideoPlayView.getContext().toString());
                                mVideoPlayView.start(UrlTranferUtil.getFinalUrl(baseListBean.getVideoUrl()));
                            }
                            SinglePlayer.setmVideoPlayView(mVideoPlayView);
                            mVideoPlayView.getMediaController().show();
                            mVideoPlayView.getMediaController().hide();
                            EventBus.getDefault().post(new ScreenOnEvent(1));
                        }
                    });
                }
                // Each share target gets a BaseListBean rebuilt from the row at tap time.
                videoHolder.iv_weixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareSingle.shareToWx(context, ListBeanConverUtil.GetBaseListBean(list.get(position)));
                    }
                });
                videoHolder.iv_pengyouquan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareSingle.shareToWxMoments(context, ListBeanConverUtil.GetBaseListBean(list.get(position)));
                    }
                });
                videoHolder.iv_qq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareSingle.shareToQq(context, ListBeanConverUtil.GetBaseListBean(list.get(position)));
                    }
                });
                videoHolder.iv_sina.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareSingle.shareToSina(context, ListBeanConverUtil.GetBaseListBean(list.get(position)));
                    }
                });
                // Replays from the share panel. A different video that is already playing is
                // closed first; the same video is left alone.
                videoHolder.ll_share_replay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final BaseListBean baseListBean = ListBeanConverUtil.GetBaseListBean(list.get(position));
                        if (!CheckIfSameVd(baseListBean)) {
                            closeVideo();
                        }

                        if (videoHolder.view_play_error != null && videoHolder.view_play_error.getVisibility() == View.VISIBLE) {
                            videoHolder.view_play_error.setVisibility(View.GONE);
                        }
                        // Only Wi-Fi skips the tip here; any other state, including no network,
                        // shows it until the flag is set.
                        if (!NetworkUtil.isWifi(context)) {
                            if (!SpUtils.getBoolean(context, "isfirstplay4g", false)) {
                                videoHolder.rlNoNetTip.setVisibility(View.VISIBLE);
                                if (list.get(position).getImgUrl() != null && list.get(position).getImgUrl().size() > 0) {
                                    videoHolder.tvSize.setText("" + VideoSizeUtil.getPrintSize(list.get(position).getVideoSize()));
                                }
                                return;
                            } else {
                                if (videoHolder.rlNoNetTip != null) {
                                    videoHolder.rlNoNetTip.setVisibility(View.GONE);
                                }
                            }
                        }
                        if(App.getInstance().isRadioPlaying == 1){
                            LogUtils.info("音频", "在播");
                            stopAudio();
                        }
                        if(videoHolder.rl_share_video != null){
                            videoHolder.rl_share_video.setVisibility(View.GONE);
                            videoHolder.tt566.setClickable(true);
                        }
                        LogUtils.info("视频816", "context-->" + context.toString());
                        // The replay handler fetches the player itself, choosing the overload by
                        // the context's toString text and casting the context accordingly. Any
                        // other context is cast to BaseActivity.
                        if (context.toString().equals("MainActivity")) {
                            mVideoPlayView = SinglePlayer.getPlayer((MainActivity) context);
                        } else if (context.toString().equals("LikeActivity")) {
                            mVideoPlayView = SinglePlayer.getPlayer((LikeActivity) context);
                        } else {
                            mVideoPlayView = SinglePlayer.getPlayer((BaseActivity) context);
                        }

                        mVideoPlayView.getMediaController().setContext(context, mVideoPlayView);

                        if (mVideoPlayView != null) {
                            mVideoPlayView.setCompletionListener(new VideoPlayView.CompletionListener() {
                                @Override
                                public void completion(IMediaPlayer mp) {
                                    LogUtils.info("shi分享", "重播--in");
                                    if (mVideoPlayView.getMediaController().isFull) {
                                        mVideoPlayView.getMediaController().clickFull();
                                    } else {
                                        closeVideo();
                                    }

                                    if (videoHolder.rl_share_video != null) {
                                        videoHolder.rl_share_video.setVisibility(View.VISIBLE);
                                        videoHolder.tt566.setClickable(false);
                                        LogUtils.info("shi分享", "重播--show");
                                    }
                                }
                            });
                        }

                        if (videoHolder.mFrameLayout != null) {
                            videoHolder.mFrameLayout.removeAllViews();
                        }

                        FrameLayout videoParent = (FrameLayout) mVideoPlayView.getParent();
                        if (videoParent != null) {
                            videoParent.removeAllViews();
                        }
                        if (baseListBean != null) {
                            mVideoPlayView.setPositonBean(position, baseListBean);
                            mVideoPlayView.setmChannelId(mChannelId);
                            mVideoPlayView.setmChannelTitle(mChannelTitle);
                            LogUtils.info("v播", "播放Url:" + UrlTranferUtil.getFinalUrl(baseListBean.getVideoUrl()));
                        }
                        if (videoHolder.mFrameLayout != null) {
                            videoHolder.mFrameLayout.addView(mVideoPlayView);
                        }

                        if (mVideoPlayView != null && mVideoPlayView.getVisibility() == View.VISIBLE) {
                            LogUtils.info("v播", "-->>start<<--");
                            mVideoPlayView.getMediaController().setIsDetail(0);
                            LogUtils.info("v播", "context-->" + mVideoPlayView.getContext().toString());
                            mVideoPlayView.start(UrlTranferUtil.getFinalUrl(baseListBean.getVideoUrl()));
                        }
                        SinglePlayer.setmVideoPlayView(mVideoPlayView);
                        mVideoPlayView.getMediaController().show();
                        mVideoPlayView.getMediaController().hide();
                        EventBus.getDefault().post(new ScreenOnEvent(1));
                    }
                });
                break;
            // Three-image row: title, source, time, optional like header, three equal thumbnails,
            // tags and an audio button.
            case TYPE_THREE_TU:
                ThreeTuHolder threeTuHolder = (ThreeTuHolder) holder;
                threeTuHolder.tv_title.setText(list.get(position).getTitle());

                threeTuHolder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 18) * fontSizePercent);

                threeTuHolder.tv_unit.setText(list.get(position).getInfoSource());

                threeTuHolder.tv_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 11) * fontSizePercent);

                threeTuHolder.tv_createtime.setText(DateUtils.friendly_time(list.get(position).getTime()));
                threeTuHolder.tv_createtime.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 11) * fontSizePercent);

                // Same "10" header layout as the video row, but here the like button's state is
                // set even when the preference is null.
                if (mChannelType.equals("10")) {
                    threeTuHolder.tv_unit.setVisibility(View.GONE);
                    threeTuHolder.tv_createtime.setVisibility(View.GONE);
                    threeTuHolder.three_tu_like_head.setVisibility(View.VISIBLE);

                    if(list.get(position).getPreference() !=null) {
                        if(!TextUtils.isEmpty(list.get(position).getPreference().getTitle())) {
                            threeTuHolder.like_name.setText(list.get(position).getPreference().getTitle());
                            threeTuHolder.like_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 15) * fontSizePercent);
                        }
                    }

                    threeTuHolder.like_info.setText(DateUtils.friendly_time(list.get(position).getTime()));
                    threeTuHolder.like_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 11) * fontSizePercent);
                    if (EmptyUtils.isNotEmpty(list.get(position).getPreference()) && !TextUtils.isEmpty(list.get(position).getPreference().getIcon())) {
                        threeTuHolder.like_logo.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .load(list.get(position).getPreference().getIcon())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(threeTuHolder.like_logo);
                    } else {
                        threeTuHolder.like_logo.setVisibility(View.GONE);
                    }
                    threeTuHolder.like_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toLike(list.get(position).getPreference());
                        }
                    });
                    threeTuHolder.like_logo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toLike(list.get(position).getPreference());
                        }
                    });

                    // A null preference leaves the button visible. A known liked id hides it.
                    if (EmptyUtils.isNotEmpty(list.get(position).getPreference()) && AddLikeUtil.queryLike(new Long(list.get(position).getPreference().getPreferenceId()))) {
                        threeTuHolder.btn_like.setVisibility(View.GONE);
                    } else {
                        threeTuHolder.btn_like.setVisibility(View.VISIBLE);
                    }

                    threeTuHolder.btn_like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NoDoubleClickUtils.isDoubleClick()) {
                                return;
                            }
                            if (v.getVisibility() != View.VISIBLE) {
                                return;
                            }

                            if (LoginStateUtils.isLogin(context)) {
                                // When logged in, a missing preference ends the click here before
                                // any field is read.
                                if (list.get(position).getPreference() == null) {
                                    return;
                                }
                                TestInterfaceUtils.userClickPreference(context, list.get(position).getPreference().getPreferenceId() + "", 1);

                                LikeBean.ListBean bean = new LikeBean.ListBean();
                                bean.setAbstracts(list.get(position).getPreference().getAbstracts());
                                bean.setIcon(list.get(position).getPreference().getIcon());
                                bean.setPreferenceId(list.get(position).getPreference().getPreferenceId());
                                bean.setLastNewsDate(list.get(position).getPreference().getLastNewsDate());
                                bean.setNewsCount(list.get(position).getPreference().getNewsCount());
                                bean.setNewsCountRecently(list.get(position).getPreference().getNewsCountRecently());
                                bean.setTitle(list.get(position).getPreference().getTitle());
                                if (!AddLikeUtil.queryLike(bean.getPreferenceId())) {
                                    AddLikeUtil.addLike(bean);
                                }
                                EventBus.getDefault().post(new PreferenceEvent("刷新", 1));
                                CommonListSearch2Adapter.this.notifyDataSetChanged();
                            } else {
                                toLogin();
                            }
                        }
                    });
                } else {
                    threeTuHolder.tv_unit.setVisibility(View.VISIBLE);
                    threeTuHolder.tv_createtime.setVisibility(View.VISIBLE);
                    threeTuHolder.three_tu_like_head.setVisibility(View.GONE);
                }

                // The three thumbnails share the width left after two 16 dp edges and two 3 dp
                // gaps, at 3:2. For example, with 1080 px, 48 and 9: (1080 - 96 - 18) / 3 = 322 px
                // wide and 322 * 2 / 3 = 214 px high. The second and third images sit 2 dp after
                // the previous one.
                RelativeLayout.LayoutParams layoutParamsIv1 = (RelativeLayout.LayoutParams) threeTuHolder.iv_one.getLayoutParams();
                RelativeLayout.LayoutParams layoutParamsIv2 = (RelativeLayout.LayoutParams) threeTuHolder.iv_two.getLayoutParams();
                RelativeLayout.LayoutParams layoutParamsIv3 = (RelativeLayout.LayoutParams) threeTuHolder.iv_three.getLayoutParams();
                layoutParamsIv1.width = (App.screenWidth - (SizeUtils.dp2px(context, 16) * 2) - (SizeUtils.dp2px(context, 3) * 2)) / 3;
                layoutParamsIv1.height = layoutParamsIv1.width * 2 / 3;
                layoutParamsIv1.leftMargin = 0;
                layoutParamsIv2.width = layoutParamsIv1.width;
                layoutParamsIv2.height = layoutParamsIv1.height;
                layoutParamsIv2.leftMargin = SizeUtils.dp2px(context, 2);
                layoutParamsIv3.width = layoutParamsIv1.width;
                layoutParamsIv3.height = layoutParamsIv1.height;
                layoutParamsIv3.leftMargin = SizeUtils.dp2px(context, 2);
                threeTuHolder.iv_one.setLayoutParams(layoutParamsIv1);
                threeTuHolder.iv_two.setLayoutParams(layoutParamsIv2);
                threeTuHolder.iv_three.setLayoutParams(layoutParamsIv3);
                RequestOptions requestOptions2 = RequestOptions.bitmapTransform(new RoundedCorners(20)).override(300, 300);
                // All three thumbnails load only when at least three URLs exist; with fewer, none
                // are loaded on this bind.
                if (list.get(position).getImgUrl().size() >= 3) {
                    Glide.with(context)
                            .asBitmap()
                            .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(0)))
                            .apply(requestOptions2)
                            .placeholder(R.mipmap.big_placeholder)
                            .error(R.mipmap.big_placeholder)
                            .into(threeTuHolder.iv_one);

                    Glide.with(context)
                            .asBitmap()
                            .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(1)))
                            .apply(requestOptions2)
                            .placeholder(R.mipmap.big_placeholder)
                            .error(R.mipmap.big_placeholder)
                            .into(threeTuHolder.iv_two);

                    Glide.with(context)
                            .asBitmap()
                            .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(2)))
                            .apply(requestOptions2)
                            .placeholder(R.mipmap.big_placeholder)
                            .error(R.mipmap.big_placeholder)
                            .into(threeTuHolder.iv_three);
                }

                // Tags get a trailing separator here. For example, [a, b] gives "a  b  ".
                if (list.get(position).getTags() != null && list.get(position).getTags().size() > 0) {
                    for (int i = 0; i < list.get(position).getTags().size(); i++) {
                        news += list.get(position).getTags().get(i) + "  ";
                    }
                    threeTuHolder.tv_tag.setText(news);
                    threeTuHolder.tv_tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 11) * fontSizePercent);
                    threeTuHolder.tv_tag.setVisibility(View.VISIBLE);
                } else {
                    threeTuHolder.tv_tag.setVisibility(View.GONE);
                }

                // Passes "SearchAct" as the from value, unlike the scroll and banner rows, which
                // pass an empty string.
                threeTuHolder.ll_big.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)), String.valueOf(position) + "-1","SearchAct");

                    }
                });

                // A new AnimationDrawable is set on each bind, because AnimationStart and
                // AnimationCancel cast the image's drawable and need this type.
                AnimationDrawable animationDrawable2 = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.animation_audio);
                threeTuHolder.news_audio_play.setImageDrawable(animationDrawable2);
                // Because && binds tighter than ||, this reads as "Mandarin text non-empty, or
                // Shanghainese text non-empty"; either one is enough to show the button.
                if (list.get(position).getMandarinAudioes() != null && !TextUtils.isEmpty(list.get(position).getMandarinAudioes()) || list.get(position).getShanghaineseAudioes() != null && !TextUtils.isEmpty(list.get(position).getShanghaineseAudioes())) {
                    threeTuHolder.news_audio_play.setVisibility(View.VISIBLE);
                } else {
                    threeTuHolder.news_audio_play.setVisibility(View.GONE);
                }

                // The per-item isAudioPlay flag decides whether the wave animation runs.
                // setAudioPlay keeps that flag true for at most one row.
                if(list.get(position).isAudioPlay()) {
                    LogUtils.info("Audio动画","动画-->开");
                    AnimationStart(threeTuHolder.news_audio_play);
                } else {
                    LogUtils.info("Audio动画","动画-->关");
                    AnimationCancel(threeTuHolder.news_audio_play);
                }
                final int finalPosition = position;
                // Starts or toggles audio for this row, marks it as the only playing row, then
                // rebinds everything so the other rows stop their animations.
                threeTuHolder.news_audio_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PlayMandarinAudioes(finalPosition, mChannelType);
                        setAudioPlay(finalPosition);
                        notifyDataSetChanged();
                    }
                });
                threeTuHolder.news_audio_play.setVisibility(View.GONE);
                break;
            // Small and big picture styles share one holder and layout, so both are bound here.
            case TYPE_SMALL_TU:
            case TYPE_BIG_TU:
                SmallTuHolder smallTuHolder = (SmallTuHolder) holder;
                smallTuHolder.tv_title.setText(list.get(position).getTitle());
                smallTuHolder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 18) * fontSizePercent);

                smallTuHolder.small_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)), String.valueOf(position) + "-1","SearchAct");
                    }
                });

                // The "10" layout hides the source and the ad close button and shows the like
                // header. The other layout picks the source and close-button state from
                // displayType.
                if (mChannelType.equals("10")) {
                    smallTuHolder.tv_unit.setVisibility(View.GONE);
                    smallTuHolder.tv_unit.setVisibility(View.GONE);
                    smallTuHolder.iv_ad_close.setVisibility(View.GONE);

                    if(EmptyUtils.isNotEmpty(list.get(position).getPreference())) {
                        if(!TextUtils.isEmpty(list.get(position).getPreference().getTitle())) {
                            smallTuHolder.like_name.setText(list.get(position).getPreference().getTitle());
                            smallTuHolder.like_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 15) * fontSizePercent);
                        }
                    }

                    smallTuHolder.like_info.setText(DateUtils.friendly_time(list.get(position).getTime()));
                    smallTuHolder.like_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 11) * fontSizePercent);

                    smallTuHolder.small_tu_like_head.setVisibility(View.VISIBLE);
                    if (EmptyUtils.isNotEmpty(list.get(position).getPreference()) && !TextUtils.isEmpty(list.get(position).getPreference().getIcon())) {
                        smallTuHolder.like_logo.setVisibility(View.VISIBLE);
                        Glide.with(context).load(list.get(position).getPreference().getIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(smallTuHolder.like_logo);
                    } else {
                        smallTuHolder.like_logo.setVisibility(View.GONE);
                    }

                    smallTuHolder.like_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toLike(list.get(position).getPreference());
                        }
                    });
                    smallTuHolder.like_logo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toLike(list.get(position).getPreference());
                        }
                    });

                    // As in the video row, the like button is updated only for a non-null
                    // preference with a non-zero id.
                    if(list.get(position)!= null && list.get(position).getPreference() != null) {
                        if (list.get(position).getPreference().getPreferenceId() != 0) {
                            if (AddLikeUtil.queryLike(new Long(list.get(position).getPreference().getPreferenceId()))) {
                                smallTuHolder.btn_like.setVisibility(View.GONE);
                            } else {
                                smallTuHolder.btn_like.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    smallTuHolder.btn_like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NoDoubleClickUtils.isDoubleClick()) {
                                return;
                            }
                            if (v.getVisibility() != View.VISIBLE) {
                                return;
                            }

                            if (LoginStateUtils.isLogin(context)) {
                                TestInterfaceUtils.userClickPreference(context, list.get(position).getPreference().getPreferenceId() + "", 1);

                                LikeBean.ListBean bean = new LikeBean.ListBean();
                                bean.setAbstracts(list.get(position).getPreference().getAbstracts());
                                bean.setIcon(list.get(position).getPreference().getIcon());
                                bean.setPreferenceId(list.get(position).getPreference().getPreferenceId());
                                bean.setLastNewsDate(list.get(position).getPreference().getLastNewsDate());
                                bean.setNewsCount(list.get(position).getPreference().getNewsCount());
                                bean.setNewsCountRecently(list.get(position).getPreference().getNewsCountRecently());
                                bean.setTitle(list.get(position).getPreference().getTitle());
                                if (!AddLikeUtil.queryLike(bean.getPreferenceId())) {
                                    AddLikeUtil.addLike(bean);
                                }
                                EventBus.getDefault().post(new PreferenceEvent("刷新", 1));
                                CommonListSearch2Adapter.this.notifyDataSetChanged();
                            } else {
                                toLogin();
                            }
                        }
                    });
                } else {
                    // displayType 2 shows only the source with the close button and no audio
                    // button. Other values show source plus friendly time, hide the close button
                    // and show the audio button.
                    if (list.get(position).getDisplayType() == 2) {
                        smallTuHolder.tv_unit.setText(list.get(position).getInfoSource());
                        smallTuHolder.tv_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 11) * fontSizePercent);
                        smallTuHolder.iv_ad_close.setVisibility(View.VISIBLE);
                        smallTuHolder.news_audio_play.setVisibility(View.GONE);
                    }
                    else {
                        smallTuHolder.tv_unit.setText(list.get(position).getInfoSource() + "  " + DateUtils.friendly_time(list.get(position).getTime()));
                        smallTuHolder.tv_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 11) * fontSizePercent);
                        smallTuHolder.iv_ad_close.setVisibility(View.GONE);
                        smallTuHolder.news_audio_play.setVisibility(View.VISIBLE);
                    }
                    smallTuHolder.tv_unit.setVisibility(View.VISIBLE);
                    smallTuHolder.small_tu_like_head.setVisibility(View.GONE);
                }

                // Removes the bind-time index from the shared list, then rebinds every row. That
                // rebind refreshes the indexes every other listener has captured.
                smallTuHolder.iv_ad_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list.remove(position);
                        notifyDataSetChanged();
                    }
                });

                // The thumbnail is a third of the width left after two 20 dp edges and two 3 dp
                // gaps, at 3:2. For example, (1080 - 120 - 18) / 3 = 314 px wide and 314 * 2 / 3 =
                // 209 px high.
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) smallTuHolder.iv_small.getLayoutParams();
                layoutParams2.width = (App.screenWidth - SizeUtils.dp2px(context, 20) * 2 - SizeUtils.dp2px(context, 3) * 2) / 3;
                layoutParams2.height = layoutParams2.width * 2 / 3;
                LogUtils.info("小图的高" + layoutParams2.height + "小图的宽" + layoutParams2.width);
                smallTuHolder.iv_small.setLayoutParams(layoutParams2);
                RequestOptions requestOptions3 = RequestOptions.bitmapTransform(new RoundedCorners(20)).override(300, 300);
                // get(0) is called unconditionally, so every small or big picture item needs at
                // least one image URL.
                Glide.with(context)
                        .asBitmap()
                        .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(0)))
                        .apply(requestOptions3)
                        .placeholder(R.mipmap.big_placeholder)
                        .error(R.mipmap.big_placeholder)
                        .into(smallTuHolder.iv_small);
                // The album count badge is used only by the PIC_COLLECT case, so it is hidden for
                // these styles.
                smallTuHolder.ll_tuji_background.setVisibility(View.GONE);

                if (list.get(position).getTags() != null && list.get(position).getTags().size() > 0) {
                    for (int i = 0; i < list.get(position).getTags().size(); i++) {
                        news += list.get(position).getTags().get(i) + "  ";
                    }
                    smallTuHolder.tv_tag.setText(news);
                    smallTuHolder.tv_tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 11) * fontSizePercent);

                    smallTuHolder.tv_tag.setVisibility(View.VISIBLE);

                } else {
                    smallTuHolder.tv_tag.setVisibility(View.GONE);
                }

                // Same audio button setup as the three-image row, with the same visibility test
                // and click flow.
                AnimationDrawable animationDrawable3 = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.animation_audio);
                smallTuHolder.news_audio_play.setImageDrawable(animationDrawable3);
                if (list.get(position).getMandarinAudioes() != null && !TextUtils.isEmpty(list.get(position).getMandarinAudioes()) || list.get(position).getShanghaineseAudioes() != null && !TextUtils.isEmpty(list.get(position).getShanghaineseAudioes())) {
                    smallTuHolder.news_audio_play.setVisibility(View.VISIBLE);
                } else {
                    smallTuHolder.news_audio_play.setVisibility(View.GONE);
                }

                if(list.get(position).isAudioPlay()) {
                    LogUtils.info("Audio动画","动画-->开");
                    AnimationStart(smallTuHolder.news_audio_play);
                } else {
                    LogUtils.info("Audio动画","动画-->关");
                    AnimationCancel(smallTuHolder.news_audio_play);
                }
                final int finalPosition1 = position;
                smallTuHolder.news_audio_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PlayMandarinAudioes(finalPosition1, mChannelType);
                        setAudioPlay(finalPosition1);
                        notifyDataSetChanged();
                    }
                });

                smallTuHolder.news_audio_play.setVisibility(View.GONE);
                break;
            // Album-style row using the small-picture layout, with a count badge and a dedicated
            // viewer on tap.
            case TYPE_PIC_COLLECT:
                final SmallTuHolder smallTuHolder2 = (SmallTuHolder) holder;
                smallTuHolder2.tv_title.setText(list.get(position).getTitle());
                smallTuHolder2.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 18) * fontSizePercent);

                smallTuHolder2.tv_unit.setText(list.get(position).getInfoSource() + "  " + DateUtils.friendly_time(list.get(position).getTime()));

                smallTuHolder2.tv_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 11) * fontSizePercent);

                RequestOptions requestOptions9 = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
                Glide.with(context)
                        .asBitmap()
                        .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(0)))
                        .apply(requestOptions9)
                        .placeholder(R.mipmap.big_placeholder)
                        .error(R.mipmap.big_placeholder)
                        .into(smallTuHolder2.iv_small);

                // getItemViewType gives TYPE_PIC_COLLECT only for style 10, so this branch runs
                // for every row bound here. It shows the album count and opens WebPicAct with the
                // converted bean under both "DETAIL" and "baseListBean" and the news URL under
                // "id".
                if (list.get(position).getStyleType() == 10) {
                    smallTuHolder2.ll_tuji_background.setVisibility(View.VISIBLE);
                    smallTuHolder2.tv_tuji_tag_num.setText("" + list.get(position).getAlbumItemsCount());
                    smallTuHolder2.tv_tuji_tag_num.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 11) * fontSizePercent);
                    smallTuHolder2.small_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, WebPicAct.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DETAIL",ListBeanConverUtil.GetBaseListBean(list.get(position)));
                            bundle.putString("id", list.get(position).getNewsUrl());
                            bundle.putSerializable("baseListBean", ListBeanConverUtil.GetBaseListBean(list.get(position)));
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                }

                break;
            // A new marquee view is built on each bind. The container is cleared first so it never
            // holds more than one marquee.
            case TYPE_TOP_MARQUEE:
                TopMarqueeHolder topMarqueeHolder = (TopMarqueeHolder) holder;
                TopMarqueeScrollView topMarqueeScrollView = new TopMarqueeScrollView(context, list.get(position).getTopNewsList());
                topMarqueeHolder.topmarqueescroll.removeAllViews();
                topMarqueeHolder.topmarqueescroll.addView(topMarqueeScrollView);
                topMarqueeScrollView.setTopNewsListBean(list.get(position).getTopNewsList());
                // The shared static counter is passed before it is incremented. The first
                // top-marquee bind in the process gets 0, the next gets 1, and so on.
                topMarqueeScrollView.setDataBean(list.get(position).getTopNewsList(), Count);
                Count++;
                LogUtils.info("走灯总Out", "AdapterCount:" + Count);
                break;
            // Bottom banner: tapping it opens the detail page for the whole row.
            case TYPE_ADVERT:
                AdBanner adBanner = (AdBanner) holder;
                adBanner.banner_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)), String.valueOf(position) + "-1", "");
                    }
                });
                // The banner image is the screen width minus two 16 dp margins, at 3:1. For
                // example, 984 px wide gives 328 px high.
                final RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) adBanner.ad_banner.getLayoutParams();
                layoutParams5.width = App.screenWidth - SizeUtils.dp2px(context, 16) * 2;
                layoutParams5.height = layoutParams5.width * 1 / 3;
                layoutParams5.leftMargin = 0;
                adBanner.ad_banner.setLayoutParams(layoutParams5);
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
                Glide.with(context)
                        .asBitmap()
                        .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(0)))
                        .apply(requestOptions)
                        .placeholder(R.mipmap.big_placeholder)
                        .error(R.mipmap.big_placeholder)
                        .into(adBanner.ad_banner);
                break;

            // Up to three hot searches, each line shown only when that many entries exist.
            case TYPE_HOT_SEARCH:
                HotSearchHolder hotSearchHolder = (HotSearchHolder) holder;
                if (list.get(position).getHotNewsList().size() > 0) {
                    hotSearchHolder.line1.setVisibility(View.VISIBLE);
                    hotSearchHolder.hs_tv_1.setText(list.get(position).getHotNewsList().get(0).getTitle());
                    hotSearchHolder.hs_tv_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 15) * fontSizePercent);
                } else {
                    hotSearchHolder.line1.setVisibility(View.GONE);
                    hotSearchHolder.line2.setVisibility(View.GONE);
                    hotSearchHolder.line3.setVisibility(View.GONE);
                }
                if (list.get(position).getHotNewsList().size() > 1) {
                    hotSearchHolder.line2.setVisibility(View.VISIBLE);
                    hotSearchHolder.hs_tv_2.setText(list.get(position).getHotNewsList().get(1).getTitle());
                    hotSearchHolder.hs_tv_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 15) * fontSizePercent);
                } else {
                    hotSearchHolder.line2.setVisibility(View.GONE);
                    hotSearchHolder.line3.setVisibility(View.GONE);
                }
                if (list.get(position).getHotNewsList().size() > 2) {
                    hotSearchHolder.line3.setVisibility(View.VISIBLE);
                    hotSearchHolder.hs_tv_3.setText(list.get(position).getHotNewsList().get(2).getTitle());
                    hotSearchHolder.hs_tv_3.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 15) * fontSizePercent);
                } else {
                    hotSearchHolder.line3.setVisibility(View.GONE);
                }

                // Each title opens the search results page for that title. The index is read again
                // from the list when tapped.
                hotSearchHolder.hs_tv_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toSearch(list.get(position).getHotNewsList().get(0).getTitle());
                    }
                });

                hotSearchHolder.hs_tv_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toSearch(list.get(position).getHotNewsList().get(1).getTitle());
                    }
                });

                hotSearchHolder.hs_tv_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toSearch(list.get(position).getHotNewsList().get(2).getTitle());
                    }
                });

                // Status 1 shows the red badge and sets the arrow to state 1. Any other status, or
                // a missing entry, hides the badge and sets state 2.
                if (list.get(position).getHotNewsList().size() > 0 && list.get(position).getHotNewsList().get(0).getStatus() == 1) {
                    hotSearchHolder.hs_top1.setBackground(context.getResources().getDrawable(R.drawable.yuanjiao_all_bg_red_xs));
                    hotSearchHolder.hs_top1.setVisibility(View.VISIBLE);
                    hotSearchHolder.hs_arrow_1.setStatus(1);
                } else {
                    hotSearchHolder.hs_top1.setVisibility(View.GONE);
                    hotSearchHolder.hs_arrow_1.setStatus(2);
                }

                if (list.get(position).getHotNewsList().size() > 1 && list.get(position).getHotNewsList().get(1).getStatus() == 1) {
                    hotSearchHolder.hs_top2.setBackground(context.getResources().getDrawable(R.drawable.yuanjiao_all_bg_red_xs));
                    hotSearchHolder.hs_top2.setVisibility(View.VISIBLE);
                    hotSearchHolder.hs_arrow_2.setStatus(1);
                } else {
                    hotSearchHolder.hs_top2.setVisibility(View.GONE);
                    hotSearchHolder.hs_arrow_2.setStatus(2);
                }

                if (list.get(position).getHotNewsList().size() > 2 && list.get(position).getHotNewsList().get(2).getStatus() == 1) {
                    hotSearchHolder.hs_top3.setBackground(context.getResources().getDrawable(R.drawable.yuanjiao_all_bg_red_xs));
                    hotSearchHolder.hs_top3.setVisibility(View.VISIBLE);
                    hotSearchHolder.hs_arrow_3.setStatus(1);
                } else {
                    hotSearchHolder.hs_top3.setVisibility(View.GONE);
                    hotSearchHolder.hs_arrow_3.setStatus(2);
                }

                break;

            // Text-only row: title, source with friendly time, tags, optional like header and
            // audio button.
            case TYPE_NO_TU:
                LogUtils.info("SSSSS", "6666");
                final NoTuHolder noTuHolder = (NoTuHolder) holder;
                LogUtils.info("NOTU", "时间:" + list.get(position).getTime());

                noTuHolder.tv_title.setText(list.get(position).getTitle());

                noTuHolder.tv_unit.setText(list.get(position).getInfoSource() + "  " + DateUtils.friendly_time(list.get(position).getTime()));

                noTuHolder.tv_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 11) * fontSizePercent);

                noTuHolder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 18) * fontSizePercent);

                if (list.get(position).getTags() != null && list.get(position).getTags().size() > 0) {
                    for (int i = 0; i < list.get(position).getTags().size(); i++) {
                        news += list.get(position).getTags().get(i) + "  ";
                    }
                    noTuHolder.tv_tag.setText(news);

                    noTuHolder.tv_tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 11) * fontSizePercent);

                    noTuHolder.tv_tag.setVisibility(View.VISIBLE);
                } else {
                    noTuHolder.tv_tag.setVisibility(View.GONE);
                }

                // Same "10" header as the other rows; here the icon is loaded only when the
                // preference and a non-empty icon exist.
                if (mChannelType.equals("10")) {
                    noTuHolder.tv_unit.setVisibility(View.GONE);
                    noTuHolder.tv_createtime.setVisibility(View.GONE);

                    if(list.get(position).getPreference() !=null) {
                        if(!TextUtils.isEmpty(list.get(position).getPreference().getTitle())) {
                            noTuHolder.like_name.setText(list.get(position).getPreference().getTitle());
                            noTuHolder.like_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 15) * fontSizePercent);
                        }
                    }

                    noTuHolder.like_info.setText(DateUtils.friendly_time(list.get(position).getTime()));
                    noTuHolder.like_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 11) * fontSizePercent);

                    noTuHolder.notu_like_head.setVisibility(View.VISIBLE);

                    if (list.get(position).getPreference() != null && list.get(position).getPreference().getIcon() != null && !TextUtils.isEmpty(list.get(position).getPreference().getIcon())) {
                        noTuHolder.like_logo.setVisibility(View.VISIBLE);
                        Glide.with(context).load(list.get(position).getPreference().getIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(noTuHolder.like_logo);
                    } else {
                        noTuHolder.like_logo.setVisibility(View.GONE);
                    }

                    noTuHolder.like_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toLike(list.get(position).getPreference());
                        }
                    });
                    noTuHolder.like_logo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toLike(list.get(position).getPreference());
                        }
                    });

                    // A null preference leaves the button visible, and a liked id hides it, the
                    // same as in the three-image row.
                    if (list.get(position).getPreference() != null && AddLikeUtil.queryLike(new Long(list.get(position).getPreference().getPreferenceId()))) {
                        noTuHolder.btn_like.setVisibility(View.GONE);
                    } else {
                        noTuHolder.btn_like.setVisibility(View.VISIBLE);
                    }

                    noTuHolder.btn_like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NoDoubleClickUtils.isDoubleClick()) {
                                return;
                            }
                            if (v.getVisibility() != View.VISIBLE) {
                                return;
                            }

                            if (LoginStateUtils.isLogin(context)) {
                                if (list.get(position).getPreference() == null) {
                                    return;
                                }
                                TestInterfaceUtils.userClickPreference(context, list.get(position).getPreference().getPreferenceId() + "", 1);

                                LikeBean.ListBean bean = new LikeBean.ListBean();
                                bean.setAbstracts(list.get(position).getPreference().getAbstracts());
                                bean.setIcon(list.get(position).getPreference().getIcon());
                                bean.setPreferenceId(list.get(position).getPreference().getPreferenceId());
                                bean.setLastNewsDate(list.get(position).getPreference().getLastNewsDate());
                                bean.setNewsCount(list.get(position).getPreference().getNewsCount());
                                bean.setNewsCountRecently(list.get(position).getPreference().getNewsCountRecently());
                                bean.setTitle(list.get(position).getPreference().getTitle());
                                if (!AddLikeUtil.queryLike(bean.getPreferenceId())) {
                                    AddLikeUtil.addLike(bean);
                                }
                                EventBus.getDefault().post(new PreferenceEvent("刷新", 1));
                                CommonListSearch2Adapter.this.notifyDataSetChanged();
                            } else {
                                toLogin();
                            }
                        }
                    });
                } else {
                    noTuHolder.tv_unit.setVisibility(View.VISIBLE);
                    noTuHolder.tv_createtime.setVisibility(View.VISIBLE);
                    noTuHolder.notu_like_head.setVisibility(View.GONE);
                }

                // Opens the detail page with "SearchAct" as the from value.
                noTuHolder.notu_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)), String.valueOf(position) + "-1","SearchAct");

                    }
                });

                // Same audio wiring as the picture rows. The click keeps the bind-time index in p.
                AnimationDrawable animationDrawable = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.animation_audio);
                noTuHolder.news_audio_play.setImageDrawable(animationDrawable);
                if (list.get(position).getMandarinAudioes() != null && !TextUtils.isEmpty(list.get(position).getMandarinAudioes()) || list.get(position).getShanghaineseAudioes() != null && !TextUtils.isEmpty(list.get(position).getShanghaineseAudioes())) {
                    noTuHolder.news_audio_play.setVisibility(View.VISIBLE);
                } else {
                    noTuHolder.news_audio_play.setVisibility(View.GONE);
                }

                if(list.get(position).isAudioPlay()) {
                    LogUtils.info("Audio动画","动画-->开");
                    AnimationStart(noTuHolder.news_audio_play);
                } else {
                    LogUtils.info("Audio动画","动画-->关");
                    AnimationCancel(noTuHolder.news_audio_play);
                }
                final int p = position;
                noTuHolder.news_audio_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PlayMandarinAudioes(p, mChannelType);
                        setAudioPlay(p);
                        notifyDataSetChanged();
                    }
                });
                noTuHolder.news_audio_play.setVisibility(View.GONE);
                break;

            // Builds the horizontal video strip and the header that opens the full collection.
            case TYPE_VIDEO_COLLECT:
                // The flag on the item, with the item recorded on the holder's view, stops later
                // binds of the same item on the same holder from rebuilding it.
                if (list.get(position).isBind() == false || holder.itemView.getTag() != list.get(position)) {
                    LogUtils.info("CommonList", "视频合集初次创建");
                    final CollectHolder collectHolder = (CollectHolder) holder;

                    if (!TextUtils.isEmpty(list.get(position).getTitle())) {
                        collectHolder.vc_title.setText(list.get(position).getTitle());
                        collectHolder.vc_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 18) * fontSizePercent);
                    } else {
                        collectHolder.vc_title.setText("视频合集");
                        collectHolder.vc_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 18) * fontSizePercent);
                    }
                    // vc_tt is shown on both paths. Channel "13" also hides the divider line.
                    if (mChannelType.equals("13")) {
                        collectHolder.vc_tt.setVisibility(View.VISIBLE);
                        collectHolder.video_cl_line.setVisibility(View.GONE);
                    } else {
                        collectHolder.vc_tt.setVisibility(View.VISIBLE);
                    }

                    // The title uses the App's FONT_ZHUNHEI typeface, which is set only while the
                    // collection is being built.
                    App.getInstance().setTextViewFont(collectHolder.vc_title, App.FONT_ZHUNHEI);
                    LinearLayoutManager manager2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    CollectVideoAdapter adapterv = new CollectVideoAdapter(context, list.get(position).getVideoList());
                    collectHolder.vc_list.setAdapter(adapterv);
                    collectHolder.vc_list.setLayoutManager(manager2);
                    // The whole row item is put in the bundle by casting it to Serializable. The
                    // item class must implement Serializable, or the cast throws when the header
                    // is tapped.
                    collectHolder.vc_tt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, VideoBundleListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("NestType", "视频合集");
                            bundle.putSerializable("listdata", (Serializable) list.get(position));
                            intent.putExtras(bundle);
                            context.startActivity(intent);

                        }
                    });
                } else {
                    LogUtils.info("CommonList", "视频合集已经创建");
                }
                list.get(position).setBind(true);
                holder.itemView.setTag(list.get(position));
                break;

            // Uses the same bind guard as the video collection, but only sets whether the header
            // shows: it is hidden for channel "10" and visible otherwise.
            case TYPE_LIKE_COLLECT:
                if (list.get(position).isBind() == false || holder.itemView.getTag() != list.get(position)) {
                    LogUtils.info("CommonList", "喜欢号合集初次创建");
                    final CollectLikeHolder collectLikeHolder = (CollectLikeHolder) holder;

                    if (mChannelType.equals("10")) {
                        collectLikeHolder.vc_tt.setVisibility(View.GONE);
                    } else {
                        collectLikeHolder.vc_tt.setVisibility(View.VISIBLE);
                    }
                } else {
                    LogUtils.info("CommonList", "喜欢号合集已经创建");
                }
                list.get(position).setBind(true);
                holder.itemView.setTag(list.get(position));
                break;

            // Uses the same bind guard and outer sizing as the hot banner, but the pages come from
            // VideoBannerView and show a play icon and live mark.
            case TYPE_VIDEO_BANNER:
                if (list.get(position).isBind() == false || holder.itemView.getTag() != list.get(position)) {
                    LogUtils.info("CommonList", "视频Banner初次创建");
                    final HotBannerHolder videoBannerHolder2 = (HotBannerHolder) holder;


                    if (list.get(position).getCarouselList() != null && list.get(position).getCarouselList().size() > 0) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) videoBannerHolder2.banner_all.getLayoutParams();
                        layoutParams.width = App.screenWidth;
                        layoutParams.height = (App.screenWidth - 2 * UIUtil.dip2px(context, 17)) * 9 / 16;
                        layoutParams.leftMargin = 0;
                        videoBannerHolder2.banner_all.setLayoutParams(layoutParams);
                        DashPointView pointView = new DashPointView(context);
                        RelativeLayout.LayoutParams param = pointView.getParams();
                        param.bottomMargin = UIUtil.dip2px(context, 10);
                        pointView.setLayoutParams(param);

                        videoBannerHolder2.banner.setIndicator(pointView)
                                .setOffscreenPageLimit(0).setHolderCreator(new HolderCreator() {
                            @Override
                            public View createView(Context context1, final int index, Object data) {
                                LogUtils.info("Banner-->", "createView");
                                VideoBannerView view = new VideoBannerView(context1, list.get(position).getCarouselList().get(index), index);
                                final ImageView bg = view.findViewById(R.id.image_bg);
                                final ImageView play = view.findViewById(R.id.image_play);
                                final RelativeLayout mark = (RelativeLayout) view.findViewById(R.id.vs_tips);
                                final TextView title = (TextView) view.findViewById(R.id.banner_title);
                                RelativeLayout all_out = (RelativeLayout) view.findViewById(R.id.banner_out);
                                final ImageView pic_cover = (ImageView) view.findViewById(R.id.pic_cover);
                                title.setText(list.get(position).getCarouselList().get(index).getTitle());

                                MainNewsReq.DataBean.ListBeanX.CarouselListBean bean = (MainNewsReq.DataBean.ListBeanX.CarouselListBean) data;

                                // The page image, cover and 16:9 size are applied only when the
                                // entry has at least one image URL; otherwise the page keeps its
                                // layout defaults.
                                if (bean.getImgUrl() != null && bean.getImgUrl().size() > 0) {
                                    RequestOptions requestOptions1 = RequestOptions.bitmapTransform(new RoundedCorners(20));
                                    Glide.with(view)
                                            .asBitmap()
                                            .load(bean.getImgUrl().get(0)).apply(requestOptions1)
                                            .into(bg);

                                    Glide.with(view)
                                            .asBitmap()
                                            .load(R.mipmap.pic_cover2).apply(requestOptions1)
                                            .into(pic_cover);

                                    LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) all_out.getLayoutParams();
                                    layoutParams3.width = App.screenWidth - 2 * UIUtil.dip2px(context1, 17);
                                    layoutParams3.height = layoutParams3.width * 9 / 16;
                                    all_out.setLayoutParams(layoutParams3);
                                }

                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Auto-turning stops before the detail page opens, so the
                                        // banner does not keep paging behind it.
                                        videoBannerHolder2.banner.stopTurning();
                                        JumpToDetail(ListBeanConverUtil.GetBaseListBean((MainNewsReq.DataBean.ListBeanX.CarouselListBean) data), String.valueOf(position) + "-" + String.valueOf(index + 1), "");
                                    }
                                });

                                // Style 4 shows the play icon. A videoType of 1 shows the live
                                // mark without any status text.
                                if (bean.getStyleType() == 4) {
                                    play.setVisibility(View.VISIBLE);
                                } else {
                                    play.setVisibility(View.GONE);
                                }

                                if (bean.getVideoType() == 1) {
                                    mark.setVisibility(View.VISIBLE);
                                } else {
                                    mark.setVisibility(View.GONE);
                                }

                                return view;
                            }
                        }).setPageMargin(UIUtil.dip2px(context, 17), 0).setAutoTurningTime(5000).setPagerScrollDuration(300).setPages(list.get(position).getCarouselList());

                        // Same idle and moving BannerOutEvent scheme as the hot banner, plus a log
                        // of each state.
                        videoBannerHolder2.banner.setOuterPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                LogUtils.info("Banner7893", "position:" + position);
                            }

                            @Override
                            public void onPageSelected(int position) {
                                LogUtils.info("Banner7893", "Selected:" + position);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                                LogUtils.info("Banner7893", "state:" + state);
                                if (state == 0) {
                                    EventBus.getDefault().post(new BannerOutEvent(false));
                                } else {
                                    EventBus.getDefault().post(new BannerOutEvent(true));
                                }

                            }
                        });
                        videoBannerHolder2.banner.setAutoPlay(true);
                    }
                } else {
                    LogUtils.info("Banner", "视频Banner已经创建");
                }

                list.get(position).setBind(true);
                holder.itemView.setTag(list.get(position));
                break;

            // Same bind guard, with a CollectLiveAdapter over getOrderList. Unlike the video
            // collection, channel "13" hides the header here, and the header has no click handler.
            case TYPE_LIVE_COLLECT:
                if (list.get(position).isBind() == false || holder.itemView.getTag() != list.get(position)) {
                    LogUtils.info("CommonList", "直播合集初次创建");
                    final CollectHolder collectHolder = (CollectHolder) holder;

                    if (!TextUtils.isEmpty(list.get(position).getTitle())) {
                        collectHolder.vc_title.setText(list.get(position).getTitle());
                        collectHolder.vc_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 18) * fontSizePercent);
                    } else {
                        collectHolder.vc_title.setText("视频合集");
                        collectHolder.vc_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 18) * fontSizePercent);
                    }
                    if (mChannelType.equals("13")) {
                        collectHolder.vc_tt.setVisibility(View.GONE);
                        collectHolder.video_cl_line.setVisibility(View.GONE);
                    } else {
                        collectHolder.vc_tt.setVisibility(View.VISIBLE);
                    }

                    LinearLayoutManager manager2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    CollectLiveAdapter adapterv = new CollectLiveAdapter(context, list.get(position).getOrderList());
                    collectHolder.vc_list.setAdapter(adapterv);
                    collectHolder.vc_list.setLayoutManager(manager2);

                } else {
                    LogUtils.info("CommonList", "直播合集已经创建");
                }
                list.get(position).setBind(true);
                holder.itemView.setTag(list.get(position));
                break;

            // Same bind guard, with a CollectItemAdapter that also receives the row item.
            case TYPE_COLLECT_OF_PIC_COLLECT:
                if (list.get(position).isBind() == false || holder.itemView.getTag() != list.get(position)) {
                    LogUtils.info("CommonList", "图集合集初次创建");
                    final CollectPicHolder collectHolder = (CollectPicHolder) holder;

                    if (!TextUtils.isEmpty(list.get(position).getTitle())) {
                        collectHolder.vc_title.setText(list.get(position).getTitle());
                        collectHolder.vc_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 18) * fontSizePercent);
                    } else {
                        collectHolder.vc_title.setText("图集合集");
                        collectHolder.vc_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 18) * fontSizePercent);
                    }

                    App.getInstance().setTextViewFont(collectHolder.vc_title, App.FONT_ZHUNHEI);
                    collectHolder.vc_tt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The header passes the row as a JSON string under "DETAIL" to
                            // TuJiInnerListActivity through LaunchPageUtil, rather than as a
                            // Serializable.
                            final Bundle bundle = new Bundle();
                            bundle.putString("DETAIL", GsonUtils.getJson(list.get(position)));
                            LaunchPageUtil.launch(TuJiInnerListActivity.class, bundle, context);


                        }
                    });
                    LinearLayoutManager manager2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    CollectItemAdapter adapterv = new CollectItemAdapter(context, list.get(position).getAlbumList(), list.get(position));
                    collectHolder.vc_list.setAdapter(adapterv);
                    collectHolder.vc_list.setLayoutManager(manager2);
                } else {
                    LogUtils.info("CommonList", "图集合集已经创建");
                }
                list.get(position).setBind(true);
                holder.itemView.setTag(list.get(position));
                break;

            // Rebuilt on every bind. The item's isLogin flag picks the title and icon and sets
            // isLike, which RecommendLikeAdapter receives.
            case TYPE_RECOMMEND_OF_LIKE:
                final RecommendLikeHolder recommendLikeHolder = (RecommendLikeHolder) holder;
                boolean isLike = true;
                if (list.get(position).isLogin()) {
                    recommendLikeHolder.rl_title.setText("我的喜欢");
                    recommendLikeHolder.rl_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 18) * fontSizePercent);

                    recommendLikeHolder.rl_icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_rl_my));
                } else {
                    recommendLikeHolder.rl_title.setText("推荐喜欢");
                    recommendLikeHolder.rl_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 18) * fontSizePercent);

                    isLike = false;
                    recommendLikeHolder.rl_icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_rl));
                }
                recommendLikeHolder.rl_tt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MyLikeActivity.class);
                        context.startActivity(intent);
                    }
                });


                App.getInstance().setTextViewFont(recommendLikeHolder.rl_title, App.FONT_ZHUNHEI);
                LinearLayoutManager manager3 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                final RecommendLikeAdapter adapterv = new RecommendLikeAdapter(context, list.get(position).getPreferenceList(), isLike);
                recommendLikeHolder.rl_list.setAdapter(adapterv);
                recommendLikeHolder.rl_list.setLayoutManager(manager3);
                adapterv.notifyDataSetChanged();
                break;
            // Rebuilt on every bind; the adapter also receives this row's index.
            case TYPE_COLLECT_OF_ASK:

                final ScrollAskHolder scrollAskHolder = (ScrollAskHolder) holder;

                LinearLayoutManager manager4 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                CollectAskAdapter collectAskAdapter = new CollectAskAdapter(context, list.get(position).getList(), position);
                scrollAskHolder.ask_list.setAdapter(collectAskAdapter);
                scrollAskHolder.ask_list.setLayoutManager(manager4);

                scrollAskHolder.ask_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the title posts SwitchPageEvent(3) rather than starting an
                        // activity itself.
                        EventBus.getDefault().post(new SwitchPageEvent(3));
                    }
                });
                break;
            // Tags are shown as a horizontal strip rebuilt on every bind.
            case TYPE_VIDEO＿TAG:

                TagSearchHolder tagSearchHolder = (TagSearchHolder) holder;

                LinearLayoutManager manager = new LinearLayoutManager(context);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                VssAdapter vssAdapter = new VssAdapter(context, list.get(position).getTagList());
                tagSearchHolder.video_hot_words.setLayoutManager(manager);
                tagSearchHolder.video_hot_words.setAdapter(vssAdapter);
                break;
            default:
                break;

        }
    }

    /**
     * Runs when a row scrolls off screen, not when it is recycled; holder state set here remains
     * if the row comes back.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        switch (holder.getItemViewType()) {
            case TYPE_NORMAL_VIDEO:
                LogUtils.info("Adapter回调", "--视频滑出屏幕-->");
                final VideoHolder videoHolder = (VideoHolder) holder;
                // Hides the mobile-data tip and the share panel so a video row that scrolls back
                // in starts from a clean state.
                if (videoHolder.rlNoNetTip.getVisibility() == View.VISIBLE) {
                    videoHolder.rlNoNetTip.setVisibility(View.GONE);
                }
                if (videoHolder.rl_share_video != null) {
                    if (videoHolder.rl_share_video.getVisibility() == View.VISIBLE) {
                        videoHolder.rl_share_video.setVisibility(View.GONE);
                    }
                }
                break;
            case TYPE_HOT_BANNER:
                LogUtils.info("Banner334", "--Banner滑出-->");
                final HotBannerHolder hotBannerHolder = (HotBannerHolder) holder;
                // The hot banner stops auto-turning while off screen. BannerOutEvent(false)
                // follows 12 ms later on the looper of the thread that made the Handler.
                hotBannerHolder.banner.setAutoPlay(false);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        EventBus.getDefault().post(new BannerOutEvent(false));
                    }
                }, 12);

                break;
            // The video banner only posts the delayed event; its auto-turning is left on, and the
            // case continues into default, which just breaks.
            case TYPE_VIDEO_BANNER:
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        EventBus.getDefault().post(new BannerOutEvent(false));
                    }
                }, 12);

            default:
                break;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        LogUtils.info("Adapter回调", "--onDetachedFromRecyclerView--");
    }

    /**
     * Returning banners restart auto-turning and, 12 ms later, post BannerOutEvent(false),
     * matching the idle state.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        LogUtils.info("Adapter回调", "--onViewAttachedToWindow--");
        switch (holder.getItemViewType()) {
            case TYPE_HOT_BANNER:
                LogUtils.info("Adapter回调", "--Banner进入-->");
                HotBannerHolder hotBannerHolder = (HotBannerHolder) holder;
                hotBannerHolder.banner.setAutoPlay(true);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        EventBus.getDefault().post(new BannerOutEvent(false));
                    }
                }, 12);
                break;
            case TYPE_VIDEO_BANNER:
                LogUtils.info("Adapter回调", "--Banner进入-->");
                HotBannerHolder hotBannerHolder2 = (HotBannerHolder) holder;
                hotBannerHolder2.banner.setAutoPlay(true);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        EventBus.getDefault().post(new BannerOutEvent(false));
                    }
                }, 12);
                break;
            default:
                break;

        }
    }

    /**
     * Only logs; no holder state is cleared, so the bind guard tags remain on recycled views.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        LogUtils.info("Adapter回调", "--onViewRecycled--");
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        LogUtils.info("Adapter回调", "--onViewRecycled--");
    }

    /**
     * A null list counts as empty, so RecyclerView never asks to bind from it.
     */
    @Override
    public int getItemCount() {

        return list == null ? 0 : list.size();
    }

    /**
     * Each item's styleType picks the row type. For example, style 5 gives TYPE_THREE_TU and style
     * 21 gives TYPE_TOP_MARQUEE, while 0, a negative value or 24 fall through to TYPE_UNKNOW.
     */
    @Override
    public int getItemViewType(int position) {
        if (list.get(position) != null && list.get(position).getStyleType() > 0) {
            switch (list.get(position).getStyleType()) {
                // Style 1 gives the empty row. JumpToDetail still treats style 1 as audio-capable
                // when queuing.
                case 1:
                    return TYPE_UNKNOW;
                case 2:
                    return TYPE_HOT_BANNER;
                case 3:
                    return TYPE_HOT_KUAIXUN;
                // Styles 4 and 6 both give the small-picture row.
                case 4:
                    return TYPE_SMALL_TU;
                case 5:
                    return TYPE_THREE_TU;
                case 6:
                    return TYPE_SMALL_TU;
                case 7:
                    return TYPE_NO_TU;
                case 8:
                    return TYPE_ADVERT;
                case 9:
                    return TYPE_HOT_SEARCH;
                case 10:
                    return TYPE_PIC_COLLECT;
                case 11:
                    return TYPE_ACTIVITY;
                case 12:
                    return TYPE_VIDEO＿TAG;
                case 13:
                    return TYPE_VIDEO_COLLECT;
                case 14:
                    return TYPE_LIKE_COLLECT;
                case 15:
                    return TYPE_VIDEO_BANNER;
                case 16:
                    return TYPE_LIVE_COLLECT;
                case 17:
                    return TYPE_COLLECT_OF_PIC_COLLECT;
                case 18:
                    return TYPE_RECOMMEND_OF_LIKE;
                case 19:
                    return TYPE_COLLECT_OF_ASK;
                case 20:
                    return TYPE_BIG_TU;
                case 21:
                    return TYPE_TOP_MARQUEE;
                case 22:
                    return TYPE_BANNER_MARQUEE;
                case 23:
                    return TYPE_SERVICE;
                default:
                    break;
            }
        }
        return TYPE_UNKNOW;
    }

    /**
     * 结束动画
     *
     * @param img
     */
    public void AnimationCancel(ImageView img) {
        // Casts the view's current drawable, so the view must already hold an AnimationDrawable.
        // The audio rows set one from R.drawable.animation_audio just before calling this.
        AnimationDrawable animationDrawable = (AnimationDrawable) img.getDrawable();
        animationDrawable.stop();
    }

    /**
     * 开始动画
     *
     * @param img
     */
    public void AnimationStart(ImageView img) {
        // Same cast rule as AnimationCancel. Starting a drawable that is already running has no
        // further effect.
        AnimationDrawable animationDrawable = (AnimationDrawable) img.getDrawable();
        animationDrawable.start();
    }

    /**
     * Holds the scrolling-news row views, which are looked up once when the holder is created.
     */
    public class ScrollNewsHolder extends RecyclerView.ViewHolder {
        LinearLayout scroll_out;
        TextView tv_scroll_news;
        TextView tv_tag;
        TextView tv_createtime;
        TextView tv_unit;

        public ScrollNewsHolder(@NonNull View itemView) {
            super(itemView);
            scroll_out = (LinearLayout) itemView.findViewById(R.id.scroll_out);
            tv_scroll_news = itemView.findViewById(R.id.tv_scroll_news);
            tv_tag = itemView.findViewById(R.id.tv_tag);
            tv_createtime = itemView.findViewById(R.id.tv_createtime);
            tv_unit = itemView.findViewById(R.id.tv_unit);
        }
    }

    /**
     * Used by both banner types. The outer banner_all box is resized on bind, and banner is the
     * pager that setPages and auto-turning drive.
     */
    public class HotBannerHolder extends RecyclerView.ViewHolder {
        RelativeLayout banner_all;
        BannerOver2 banner;
        TextView banner_title;

        public HotBannerHolder(@NonNull View itemView) {
            super(itemView);
            banner_all = (RelativeLayout) itemView.findViewById(R.id.banner_all);
            banner = (BannerOver2) itemView.findViewById(R.id.banner);
            banner_title = (TextView) itemView.findViewById(R.id.banner_title);
        }
    }

    /**
     * Wraps the quick-news scroller that receives the item's list on each bind.
     */
    public class KXHolder extends RecyclerView.ViewHolder {
        KuaiXunScroll kauxun_view;

        public KXHolder(@NonNull View itemView) {
            super(itemView);

            kauxun_view = itemView.findViewById(R.id.kauxun_view);
        }
    }

    /**
     * Holder for the inline video row. The views come in four groups: thumbnail and play controls,
     * the mobile-data tip, the end-of-video share panel, and the like-account header.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        TextView video_time;
        View video_line;
        RelativeLayout tt566;
        LinearLayout video_out;
        ImageView image_bg;
        ImageView image_play;

        ImageView pic_cover;
        TextView tv_title;
        TextView tv_tag;
        TextView tv_unit;
        RelativeLayout video_info;
        TextView tv_createtime;
        FrameLayout mFrameLayout;
        RelativeLayout view_play_error;
        TextView tv_feedback_video_problem;
        TextView tv_click_try;
        RelativeLayout rlNoNetTip;
        ImageView iv_cover_all1, iv_cover_all3;
        RelativeLayout rl_share_video;
        TextView tv_play;
        LinearLayout ll_share_replay;
        ImageView iv_weixin, iv_pengyouquan, iv_qq, iv_sina, iv_reply_play;
        TextView tvSize;

        TextView iv_small;
        TextView tv_duration;

        RelativeLayout video_like_head;
        RelativeLayout btn_like;
        TextView like_name;
        TextView like_info;
        TextView btn_like_tv;
        ImageView like_logo;


        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            video_time = itemView.findViewById(R.id.video_time);
            video_line = itemView.findViewById(R.id.video_line);
            tt566 = (RelativeLayout) itemView.findViewById(R.id.tt566);
            video_out = (LinearLayout) itemView.findViewById(R.id.video_out);
            image_bg = itemView.findViewById(R.id.image_bg);
            image_play = itemView.findViewById(R.id.image_play);
            pic_cover = itemView.findViewById(R.id.pic_cover);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_tag = itemView.findViewById(R.id.tv_tag);
            tv_unit = itemView.findViewById(R.id.tv_unit);
            iv_small = itemView.findViewById(R.id.iv_small);
            tv_duration = itemView.findViewById(R.id.tv_duration);
            video_like_head = (RelativeLayout) itemView.findViewById(R.id.video_like_head);
            btn_like = (RelativeLayout) itemView.findViewById(R.id.btn_like);
            like_name = itemView.findViewById(R.id.like_name);
            like_info = itemView.findViewById(R.id.like_info);
            btn_like_tv = itemView.findViewById(R.id.btn_like_tv);
            video_info = itemView.findViewById(R.id.video_info);
            tv_createtime = itemView.findViewById(R.id.tv_createtime);
            like_logo = itemView.findViewById(R.id.like_logo);
            // The frame that receives the shared VideoPlayView. closeVideo clears whichever
            // FrameLayout currently holds the player.
            mFrameLayout = (FrameLayout) itemView.findViewById(R.id.layout_video99);
            view_play_error = (RelativeLayout) itemView.findViewById(R.id.view_play_error);
            tv_feedback_video_problem = (TextView) itemView.findViewById(R.id.tv_feedback_video_problem);
            tv_click_try = (TextView) itemView.findViewById(R.id.tv_click_try);
            // The mobile-data tip. tvSize inside it shows the video size, and tv_play inside it
            // confirms playback.
            rlNoNetTip = (RelativeLayout) itemView.findViewById(R.id.rl_no_net_tip);
            iv_cover_all1 = (ImageView) itemView.findViewById(R.id.iv_cover_all1);
            iv_cover_all3 = (ImageView) itemView.findViewById(R.id.iv_cover_all3);
            // The end-of-video share panel. While it shows, tt566 is made unclickable so taps
            // reach the share buttons.
            rl_share_video = (RelativeLayout) itemView.findViewById(R.id.rl_share_video);
            tvSize = (TextView) itemView.findViewById(R.id.tv_size);

            tv_play = (TextView) itemView.findViewById(R.id.tv_play);
            iv_weixin = itemView.findViewById(R.id.iv_weixin);
            iv_pengyouquan = itemView.findViewById(R.id.iv_pengyouquan);
            iv_qq = itemView.findViewById(R.id.iv_qq);
            iv_sina = itemView.findViewById(R.id.iv_sina);
            iv_reply_play = itemView.findViewById(R.id.iv_reply_play);
            ll_share_replay = itemView.findViewById(R.id.ll_share_replay);
        }
    }

    /**
     * Three-image row holder; the like-header views are used only for channel "10".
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

        ImageView news_audio_play;

        public ThreeTuHolder(@NonNull View itemView) {
            super(itemView);
            ll_big = (LinearLayout) itemView.findViewById(R.id.ll_big);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_tag = itemView.findViewById(R.id.tv_tag);
            tv_createtime = itemView.findViewById(R.id.tv_createtime);
            iv_one = itemView.findViewById(R.id.iv_one);
            iv_two = itemView.findViewById(R.id.iv_two);
            iv_three = itemView.findViewById(R.id.iv_three);
            tv_unit = itemView.findViewById(R.id.tv_unit);

            three_tu_like_head = (RelativeLayout) itemView.findViewById(R.id.three_tu_like_head);
            btn_like = (RelativeLayout) itemView.findViewById(R.id.btn_like);
            like_name = itemView.findViewById(R.id.like_name);
            like_info = itemView.findViewById(R.id.like_info);
            btn_like_tv = itemView.findViewById(R.id.btn_like_tv);
            like_logo = itemView.findViewById(R.id.like_logo);

            news_audio_play = itemView.findViewById(R.id.news_audio_play);
        }
    }

    /**
     * Shared by the small, big and album picture types. ll_tuji_background and tv_tuji_tag_num are
     * the album badge, and iv_ad_close serves displayType 2.
     */
    public class SmallTuHolder extends RecyclerView.ViewHolder {
        LinearLayout small_out;
        TextView tv_title;
        TextView tv_tag;
        TextView tv_unit;
        ImageView iv_small;
        LinearLayout ll_tuji_background;
        TextView tv_tuji_tag_num;

        RelativeLayout small_tu_like_head;
        RelativeLayout btn_like;
        TextView like_name;
        TextView like_info;
        TextView btn_like_tv;
        ImageView like_logo;

        ImageView iv_ad_close;
        ImageView news_audio_play;

        public SmallTuHolder(@NonNull View itemView) {
            super(itemView);
            small_out = (LinearLayout) itemView.findViewById(R.id.small_out);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_tag = itemView.findViewById(R.id.tv_tag);
            tv_unit = itemView.findViewById(R.id.tv_unit);
            iv_small = itemView.findViewById(R.id.iv_small);

            ll_tuji_background = (LinearLayout) itemView.findViewById(R.id.ll_tuji_background);
            tv_tuji_tag_num = itemView.findViewById(R.id.tv_tuji_tag_num);


            small_tu_like_head = itemView.findViewById(R.id.small_tu_like_head);
            btn_like = (RelativeLayout) itemView.findViewById(R.id.btn_like);
            like_name = itemView.findViewById(R.id.like_name);
            like_info = itemView.findViewById(R.id.like_info);
            btn_like_tv = itemView.findViewById(R.id.btn_like_tv);
            like_logo = itemView.findViewById(R.id.like_logo);
            iv_ad_close = itemView.findViewById(R.id.iv_ad_close);
            news_audio_play = itemView.findViewById(R.id.news_audio_play);
        }
    }

    /**
     * Text-only row holder, with the same like header and audio button as the image rows.
     */
    public class NoTuHolder extends RecyclerView.ViewHolder {
        LinearLayout notu_out;
        TextView tv_title;
        TextView tv_tag;
        TextView tv_unit;
        TextView tv_createtime;
        TextView iv_small;

        RelativeLayout notu_like_head;
        RelativeLayout btn_like;
        TextView like_name;
        TextView like_info;
        TextView btn_like_tv;
        ImageView like_logo;

        ImageView news_audio_play;

        public NoTuHolder(@NonNull View itemView) {
            super(itemView);
            notu_out = (LinearLayout) itemView.findViewById(R.id.notu_out);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_tag = itemView.findViewById(R.id.tv_tag);
            tv_unit = itemView.findViewById(R.id.tv_unit);
            tv_createtime = itemView.findViewById(R.id.tv_createtime);
            iv_small = itemView.findViewById(R.id.iv_small);

            notu_like_head = (RelativeLayout) itemView.findViewById(R.id.notu_like_head);
            btn_like = (RelativeLayout) itemView.findViewById(R.id.btn_like);
            like_name = itemView.findViewById(R.id.like_name);
            like_info = itemView.findViewById(R.id.like_info);
            btn_like_tv = itemView.findViewById(R.id.btn_like_tv);
            like_logo = itemView.findViewById(R.id.like_logo);

            news_audio_play = itemView.findViewById(R.id.news_audio_play);
        }
    }

    /**
     * Bottom banner holder: banner_out is the tap target and ad_banner the resized image.
     */
    public class AdBanner extends RecyclerView.ViewHolder {

        RelativeLayout banner_out;
        ImageView ad_banner;

        public AdBanner(@NonNull View itemView) {
            super(itemView);
            banner_out = (RelativeLayout) itemView.findViewById(R.id.banner_out);
            ad_banner = itemView.findViewById(R.id.ad_banner);
        }
    }

    /**
     * Hot-search holder. Its "more" click is wired once here, not on bind, because it needs no
     * item data.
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

        RelativeLayout line1, line2, line3;
        LinearLayout ls_more;

        public HotSearchHolder(@NonNull View itemView) {
            super(itemView);

            kx_title = itemView.findViewById(R.id.kx_title);
            hs_tv_1 = itemView.findViewById(R.id.hs_tv_1);
            hs_tv_2 = itemView.findViewById(R.id.hs_tv_2);
            hs_tv_3 = itemView.findViewById(R.id.hs_tv_3);
            hs_top1 = itemView.findViewById(R.id.hs_top1);
            hs_top2 = itemView.findViewById(R.id.hs_top2);
            hs_top3 = itemView.findViewById(R.id.hs_top3);

            hs_arrow_1 = itemView.findViewById(R.id.hs_arrow_1);
            hs_arrow_2 = itemView.findViewById(R.id.hs_arrow_2);
            hs_arrow_3 = itemView.findViewById(R.id.hs_arrow_3);

            line1 = itemView.findViewById(R.id.line1);
            line2 = itemView.findViewById(R.id.line2);
            line3 = itemView.findViewById(R.id.line3);


            ls_more = (LinearLayout) itemView.findViewById(R.id.ls_more);

            // Opens BaseNestedAct with NestType set to the hot-search label. As an inner class,
            // the holder reads the adapter's context.
            ls_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BaseNestedAct.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("NestType", "热搜");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * No views to look up; used for unknown and activity rows.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder shared by the video and live collections. video_cl_line is the divider that channel
     * "13" hides.
     */
    public class CollectHolder extends RecyclerView.ViewHolder {
        TextView vc_title;
        RelativeLayout vc_tt;
        CustomTouchRecylerview vc_list;
        View video_cl_line;

        public CollectHolder(@NonNull View itemView) {
            super(itemView);
            video_cl_line = itemView.findViewById(R.id.video_cl_line);
            vc_tt = itemView.findViewById(R.id.vc_tt);
            vc_title = (TextView) itemView.findViewById(R.id.vc_title);
            vc_list = (CustomTouchRecylerview) itemView.findViewById(R.id.vc_list);
        }
    }

    /**
     * Same views as CollectHolder without the divider, for picture collections.
     */
    public class CollectPicHolder extends RecyclerView.ViewHolder {
        TextView vc_title;
        RelativeLayout vc_tt;
        CustomTouchRecylerview vc_list;

        public CollectPicHolder(@NonNull View itemView) {
            super(itemView);
            vc_tt = itemView.findViewById(R.id.vc_tt);
            vc_title = (TextView) itemView.findViewById(R.id.vc_title);
            vc_list = (CustomTouchRecylerview) itemView.findViewById(R.id.vc_list);
        }
    }

    /**
     * Wraps a MainLikeView and the header; bind only toggles the header's visibility.
     */
    public class CollectLikeHolder extends RecyclerView.ViewHolder {
        MainLikeView mainlike;
        RelativeLayout vc_tt;

        public CollectLikeHolder(@NonNull View itemView) {
            super(itemView);
            mainlike = (MainLikeView) itemView.findViewById(R.id.mainlike);
            vc_tt = itemView.findViewById(R.id.vc_tt);
        }
    }

    /**
     * Holds the horizontal tag strip.
     */
    public class TagSearchHolder extends RecyclerView.ViewHolder {
        RecyclerView video_hot_words;

        public TagSearchHolder(@NonNull View itemView) {
            super(itemView);
            video_hot_words = (RecyclerView) itemView.findViewById(R.id.video_hot_words);
        }
    }


    /**
     * Logs and hands the id to LikeChannelManage.AddLike with the given context; nothing in the
     * adapter's list changes.
     */
    public void AddLike(Context context, int prId) {
        LogUtils.info("喜欢", "添加喜欢:" + prId);
        LikeChannelManage.AddLike(context, prId);
    }

    /**
     * Recommend-like row holder: header, title, icon and the horizontal account list.
     */
    public class RecommendLikeHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_tt;
        CustomTouchRecylerview rl_list;
        TextView rl_title;
        ImageView rl_icon;

        public RecommendLikeHolder(@NonNull View itemView) {
            super(itemView);
            rl_tt = itemView.findViewById(R.id.rl_tt);
            rl_title = (TextView) itemView.findViewById(R.id.rl_title);
            rl_list = (CustomTouchRecylerview) itemView.findViewById(R.id.rl_list);
            rl_icon = (ImageView) itemView.findViewById(R.id.rl_icon);
        }
    }

    /**
     * Q&A collection holder; the click is wired on ask_title.
     */
    public class ScrollAskHolder extends RecyclerView.ViewHolder {
        LinearLayout ask_out;
        RelativeLayout ask_title;
        CustomTouchRecylerview ask_list;
        LinearLayout ask_more;

        public ScrollAskHolder(@NonNull View itemView) {
            super(itemView);
            ask_out = itemView.findViewById(R.id.ask_out);
            ask_more = itemView.findViewById(R.id.ask_more);
            ask_title = itemView.findViewById(R.id.ask_title);
            ask_list = (CustomTouchRecylerview) itemView.findViewById(R.id.ask_list);
        }
    }

    /**
     * The marquee_all_out container that each top-marquee bind clears and refills.
     */
    public class TopMarqueeHolder extends RecyclerView.ViewHolder {
        LinearLayout topmarqueescroll;

        public TopMarqueeHolder(@NonNull View itemView) {
            super(itemView);
            // The field is named topmarqueescroll but is the marquee_all_out container, looked up
            // by that id.
            topmarqueescroll = (LinearLayout) itemView.findViewById(R.id.marquee_all_out);
        }
    }

    /**
     * Banner-marquee holder; the scroller gets the appointment list on each bind.
     */
    public class BannerMarqueeHolder extends RecyclerView.ViewHolder {
        ScrrollBannerView banner_marquee_tv;
        View right_img;
        public BannerMarqueeHolder(@NonNull View itemView) {
            super(itemView);
            banner_marquee_tv = (ScrrollBannerView)itemView.findViewById(R.id.banner_marquee_tv);
            right_img = itemView.findViewById(R.id.right_img);
        }
    }

    /**
     * Grid holder for the services row.
     */
    public class CommServiceHolder extends RecyclerView.ViewHolder {
        RecyclerView comm_service_list;

        public CommServiceHolder(@NonNull View itemView) {
            super(itemView);
            comm_service_list = itemView.findViewById(R.id.comm_service_list);
        }
    }

    /**
     * Opens a detail page for one item. position is a "<row>-<page>" string, and from is passed
     * through to the page. Taps caught by isDoubleClick2 do nothing.
     */
    public void JumpToDetail(BaseListBean baseListBean, String position, String from) {
        if (!NoDoubleClickUtils.isDoubleClick2()) {
            // Posts the channel title and id before the page opens, so subscribers can refresh the
            // read list.
            EventBus.getDefault().post(new GetUserReadNewsListEvent(mChannelTitle, mChannelId));
            Intent intent;
            // newsType 2, or newsType 1 without an outer URL, opens NewsDetailActivity. Anything
            // else opens ActivityAndServiceDetail. For example, newsType 1 with isOuterUrl() true
            // goes to ActivityAndServiceDetail.
            if (baseListBean.getNewsType() == 2 || (baseListBean.getNewsType() == 1 && !baseListBean.isOuterUrl())) {
                intent = new Intent(context, NewsDetailActivity.class);
            } else {
                intent = new Intent(context, ActivityAndServiceDetail.class);
            }

            Bundle bundle = new Bundle();
            bundle.putString("id", mChannelId);
            bundle.putString("name", mChannelTitle);
            bundle.putString("from", from);
            bundle.putString("userActionPosition", position);
            bundle.putSerializable("baseListBean", baseListBean);
            intent.putExtras(bundle);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.no_slide);
            // Takes the row index from the text before the first dash. For example, "12-3" gives
            // "12", so row 12. The string must contain a dash and start with a valid index.
            String sub = position.substring(0, position.indexOf("-"));
            LogUtils.info("lalapa", sub);
            int posi = Integer.valueOf(sub);
            // Styles 5, 6, 7 and 1 queue the whole list in AudioPlayHelper from this row without
            // starting playback.
            if (list.get(posi).getStyleType() == 5 || list.get(posi).getStyleType() == 6 || list.get(posi).getStyleType() == 7 || list.get(posi).getStyleType() == 1) {
                AudioPlayHelper.getInstance().addToListNotPlay(list, posi, mChannelType);
            }
        }

    }

    /**
     * Exactly one item ends with isAudioPlay true, the one at position. For example, position 2 in
     * a five-item list sets index 2 true and indexes 0, 1, 3 and 4 false. An out-of-range position
     * clears every flag.
     */
    public void setAudioPlay(int position) {
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).setAudioPlay(true);
            } else {
                list.get(i).setAudioPlay(false);
            }
        }
    }

    /**
     * Toggles audio for one row. If the radio's current item has the same newsUrl, the App's
     * isRadioPlaying value picks start, resume or pause. Otherwise the current stream is stopped
     * and the list is queued from this row.
     */
    public void PlayMandarinAudioes(int position, String mChannelType) {
        // Any inline video is stopped first so video and audio never play at the same time.
        closeVideo();
        if (RadioPlayerUtil.getMediaPlayer().getCurrentAudioKv() != null && !TextUtils.isEmpty(RadioPlayerUtil.getMediaPlayer().getCurrentAudioKv().getNewsUrl()) && RadioPlayerUtil.getMediaPlayer().getCurrentAudioKv().getNewsUrl().equals(list.get(position).getNewsUrl())) {
            LogUtils.info("hasa0209", "在播|同样");
            // isRadioPlaying 0 means stopped: the list is queued and played from this row, and the
            // state becomes 1 with the floating control marked as playing.
            if (App.getInstance().getIsRadioPlaying() == 0) {
                App.getInstance().setAttachPlaying(true);
                App.getInstance().setIsRadioPlaying(1);
                if(RadioPlayerUtil.getMediaPlayer().getLanguage() == 1) {
                    AudioPlayHelper.getInstance().addToListAndPlay(list,position,mChannelType);
                } else {
                    AudioPlayHelper.getInstance().addToListAndPlay(list,position,mChannelType);
                }
                LogUtils.info("hasa0209", "//停止->开始");
            } else if (App.getInstance().getIsRadioPlaying() == 2) {
                App.getInstance().setAttachPlaying(true);
                App.getInstance().setIsRadioPlaying(1);
                RadioPlayerUtil.getMediaPlayer().start();
                LogUtils.info("hasa0209", "//暂停->开始");
            } else {
                LogUtils.info("hasa0209", "//正播着-->要停");
                App.getInstance().setAttachPlaying(false);
                App.getInstance().setIsRadioPlaying(2);
                RadioPlayerUtil.getMediaPlayer().pause();
            }
        } else {
            LogUtils.info("hasa0209", "在播|不同");
            // A different item is playing: both stop() and dtstop() end it before the new list is
            // queued.
            if (RadioPlayerUtil.getMediaPlayer().isplay()) {
                RadioPlayerUtil.getMediaPlayer().stop();
                RadioPlayerUtil.getMediaPlayer().dtstop();
            }
            if(RadioPlayerUtil.getMediaPlayer().getLanguage() == 1) {
                AudioPlayHelper.getInstance().addToListAndPlay(list,position,mChannelType);
            } else {
                AudioPlayHelper.getInstance().addToListAndPlay(list,position,mChannelType);
            }

        }
    }


    /**
     * Opens search results with search_word under "searchContent". isDoubleClick2 drops repeated
     * taps.
     */
    public void toSearch(String search_word) {
        if (!NoDoubleClickUtils.isDoubleClick2()) {
            Intent intent = new Intent(context, SearchResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("searchContent", search_word);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

    }

    /**
     * Starts the one-key login flow with the adapter's context.
     */
    public void toLogin() {
        OneKeyLoginUtils.oneKeyLogin(context);
    }

    /**
     * Shows a wait dialog, then opens LikeActivity after Constants.delayTime on App.mainHandler,
     * passing the id as text, the title and the bean. A null bean closes the dialog at once and
     * shows a toast instead.
     */
    public void toLike(MainNewsReq.DataBean.ListBeanX.PreferenceListBean bean1) {
        final ShowDialog dialog2 = ShowDialog.show(context);
        final MainNewsReq.DataBean.ListBeanX.PreferenceListBean bean = bean1;
        if (bean != null) {
            // The dialog is dismissed in the same delayed task that starts the activity, so it
            // stays up for the whole delay.
            App.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog2.dismiss();
                    Intent intent = new Intent(context, LikeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("LikeId", bean.getPreferenceId() + "");
                    bundle.putString("LikeTitle", bean.getTitle());
                    bundle.putSerializable("LikeBean", bean);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }, Constants.delayTime);
        } else {
            // Without a preference there is nothing to open, so the dialog closes immediately.
            dialog2.dismiss();
            GlobalToast.show(context, "未查询到喜欢号");
        }
    }

    /**
     * Clears the floating audio control's shown and playing flags, then stops the player in two
     * steps. An AttachButtonEvent with code 3 is posted after each step: 1 after dtstop() and 2
     * after stop().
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

    /**
     * Fetches the shared player for the current context, stops it, releases it, resets its
     * position to -1 and clears its FrameLayout parent. ScreenOnEvent(2) is posted even when no
     * player exists.
     */
    public void closeVideo() {
        LogUtils.info("播0904", "context-->" + context.toString());
        // The context's toString text picks the SinglePlayer.getPlayer overload and the cast.
        // Contexts that match neither string are cast to BaseActivity.
        if (context.toString().equals("MainActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((MainActivity) context);
        } else if (context.toString().equals("LikeActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((LikeActivity) context);
        } else {
            mVideoPlayView = SinglePlayer.getPlayer((BaseActivity) context);
        }
        if (mVideoPlayView != null) {
            LogUtils.info("播0904", "有");
            LogUtils.info("播0904", "有||在波");
            // The player is stopped before release, then marked as belonging to no row, so stale
            // row indexes are not matched later.
            mVideoPlayView.stop();
            mVideoPlayView.release();
            mVideoPlayView.setmPosition(-1);
            // Only a FrameLayout parent is cleared. Clearing removes every child of that frame,
            // not just the player.
            if (mVideoPlayView.getParent() != null) {
                if (mVideoPlayView.getParent() instanceof FrameLayout) {
                    ((FrameLayout) (mVideoPlayView.getParent())).removeAllViews();
                }
            }
        }

        EventBus.getDefault().post(new ScreenOnEvent(2));
    }

    /**
     * Also refreshes mVideoPlayView. Returns false only when a player exists, is playing, and its
     * path differs from the item's video URL.
     */
    public boolean CheckIfSameVd(BaseListBean baseListBean) {
        LogUtils.info("视频816", "context-->" + context.toString());
        if (context.toString().equals("MainActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((MainActivity) context);
        } else if (context.toString().equals("LikeActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((LikeActivity) context);
        } else {
            mVideoPlayView = SinglePlayer.getPlayer((BaseActivity) context);
        }
        String path = "";
        String url = "";
        // True is the default, so "no player" and "not playing" both count as the same video.
        // Callers then skip closeVideo.
        boolean isSame = true;
        if (mVideoPlayView != null) {
            LogUtils.info("视频列播", "有");
            // For example, a player playing a.mp4 and an item with b.mp4 give false, so the title
            // tap closes the player before opening the detail page.
            if (mVideoPlayView.isPlay()) {
                path = mVideoPlayView.getVideoPath();
                url = baseListBean.getVideoUrl();
                LogUtils.info("视频列播", "视频路径-->" + path);
                LogUtils.info("视频列播", "数据路径-->" + url);
                isSame = path.equals(url);
            }
        }
        return isSame;
    }
}
