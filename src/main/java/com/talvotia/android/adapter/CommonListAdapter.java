/*
 * Binds a mixed news feed to a RecyclerView: getItemViewType maps each item's styleType to a
 * view-type constant, onCreateViewHolder inflates the matching layout into one of the inner holder
 * classes, and onBindViewHolder fills that holder from list.get(position) and scales its text by
 * the stored font factor. Taps route through JumpToDetail, toLike, toSearch or direct activity
 * launches, each carrying this adapter's channel id, title or type. Video rows share one player
 * view from SinglePlayer; closeVideo and CheckIfSameVd refetch it for the current context, and it
 * is moved into the tapped row's FrameLayout. Audio rows drive RadioPlayerUtil and AudioPlayHelper
 * and keep one playing flag across the list through setAudioPlay. Carousel and collection rows
 * build their nested views once per item and holder, and the attach and detach callbacks toggle
 * carousel autoplay and post BannerOutEvent.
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
 * Holds one list of MainNewsReq items plus the channel id, title and type it was built for. Every
 * bind reads list.get(position) live, and the click listeners capture the bind-time position
 * rather than looking it up at click time. The context must be an Activity: JumpToDetail casts it
 * to Activity, and the video handlers cast it to BaseActivity or a subclass when they fetch the
 * shared player.
 */
public class CommonListAdapter extends RecyclerView.Adapter {

    /**
     * Shared inline video player. closeVideo, CheckIfSameVd and the replay handler each reassign
     * it from SinglePlayer.getPlayer for the current context. The tv_play and image_play handlers
     * call closeVideo before they touch it, so by then it holds the player that closeVideo just
     * looked up.
     */
    public VideoPlayView mVideoPlayView;

    /**
     * Static, so the counter is shared by every adapter instance in the process and is never reset
     * here. Each bind of a top-marquee row passes the current value to setDataBean and then adds
     * one, so the third such bind overall passes 2.
     */
    private static int Count = 0;

    private AnimationDrawable animationDrawable1;


    //条目类型
    public static final int TYPE_SCROLL_NEWS = 1;       //通栏新闻
    /**
     * Each view-type constant equals the styleType that getItemViewType maps to it (1 gives 1, 20
     * gives 20). Renumbering one means changing that switch as well.
     */
    public static final int TYPE_HOT_BANNER = 2;        //Banner
    public static final int TYPE_HOT_KUAIXUN = 3;       //快讯
    public static final int TYPE_NORMAL_VIDEO = 4;      //普通视频
    public static final int TYPE_THREE_TU = 5;          //三图
    public static final int TYPE_SMALL_TU = 6;          //小图
    public static final int TYPE_NO_TU = 7;             //无图
    public static final int TYPE_ADVERT = 8;            //广告
    public static final int TYPE_HOT_SEARCH = 9;        //热搜
    public static final int TYPE_PIC_COLLECT = 10;      //图集
    public static final int TYPE_ACTIVITY = 11;         //活动
    /**
     * The identifier contains a full-width low line rather than an ASCII underscore. Java accepts
     * it as a connector character, but every reference must use that exact character.
     */
    public static final int TYPE_VIDEO＿TAG = 12;       //视频热搜
    public static final int TYPE_VIDEO_COLLECT = 13;    //视频合集
    public static final int TYPE_LIKE_COLLECT = 14;     //喜好合集
    public static final int TYPE_VIDEO_BANNER = 15;     //视频banner
    public static final int TYPE_LIVE_COLLECT = 16;     //直播合集
    public static final int TYPE_COLLECT_OF_PIC_COLLECT = 17;     //图集合集
    public static final int TYPE_RECOMMEND_OF_LIKE = 18;     //推荐喜好
    public static final int TYPE_COLLECT_OF_ASK = 19;     //问政合集
    public static final int TYPE_BIG_TU = 20;               //大图
    public static final int TYPE_TOP_MARQUEE = 21;         //顶部走灯
    public static final int TYPE_BANNER_MARQUEE = 22;       //频道项走灯
    public static final int TYPE_SERVICE = 23;               //常用服务合集

    //默认看不到的东西
    public static final int TYPE_UNKNOW = 997;          //不包含的类型


    /**
     * Log tag for the constructor message. The other log calls in this class use their own literal
     * tags.
     */
    public static final String TAG = "CommonListAdapter";
    /**
     * Used for inflation, Glide requests, SharedPreferences reads and starting activities. The
     * same reference is cast to Activity types in several handlers, so a non-Activity context
     * would fail at those casts with ClassCastException.
     */
    private Context context;
    /**
     * Backing data, kept by reference. The constructor and setList store the caller's list as is,
     * and the ad-close handler removes entries from it directly, so the caller's list changes too.
     */
    private List<MainNewsReq.DataBean.ListBeanX> list;
    /**
     * The channel id and title go into every detail Intent built by JumpToDetail and into the
     * player through setmChannelId and setmChannelTitle. JumpToDetail also sends them with
     * GetUserReadNewsListEvent before it opens a screen.
     */
    public String mChannelId;
    public String mChannelTitle;
    /**
     * Compared literally against "10" and "13" and checked with startsWith("Like") to pick row
     * layouts, and passed to AudioPlayHelper. A null value would throw at those calls, so it must
     * be set before rows of those types bind.
     */
    public String mChannelType;
    private List<DetailAudioKv> detailAudioKvs;
    boolean isTextSizeChange_scroll = true;     //用于判断是否字体大小更改过，通栏
    boolean isTextSizeChange_kuaixun = true;     //用于判断是否字体大小更改过，快讯
    boolean isTextSizeChange_santu = true;     //用于判断是否字体大小更改过，三图
    boolean isTextSizeChange_notu = true;     //用于判断是否字体大小更改过
    boolean isTextSizeChange_smalltu = true;     //用于判断是否字体大小更改过

    public List<MainNewsReq.DataBean.ListBeanX> getList() {
        return list;
    }

    /**
     * Swaps the list reference only. Nothing is notified here, so the caller must call a notify
     * method for the RecyclerView to pick up the new data.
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
     * 构造器
     *
     * @param context
     * @param list
     */
    public CommonListAdapter(Context context, List<MainNewsReq.DataBean.ListBeanX> list, String mChannelId, String mChannelTitle, String mChannelType) {
        // Only stores the arguments. No view, player or audio work happens until the RecyclerView
        // asks for holders.
        LogUtils.info(TAG, "--IN--");
        this.context = context;
        this.list = list;
        this.mChannelId = mChannelId;
        this.mChannelTitle = mChannelTitle;
        this.mChannelType = mChannelType;
    }

    /**
     * Receives AudioKvListPlayEvent on the main thread and only logs it. It runs only while this
     * adapter instance is registered with the default EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AudioKvListPlayEvent event) {
        LogUtils.info("ttst8", "adapter");
    }

    /**
     * 创建Holder对象，根据条目类型返回对应的Holder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every value getItemViewType can return has a case below, including TYPE_UNKNOW. The null
        // left by the default branch is reached only for a view type that comes from somewhere
        // else.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            /**通栏*/
            case TYPE_SCROLL_NEWS:
                // Each case inflates with attachToRoot false so the RecyclerView can add the row
                // itself. It pairs the layout with the holder class whose findViewById lookups
                // read that layout's ids.
                view = LayoutInflater.from(context).inflate(R.layout.item_scroll_news, parent, false);
                holder = new ScrollNewsHolder(view);
                break;

            /**Banner*/
            case TYPE_HOT_BANNER:
                // The hot carousel and the video carousel share this layout and HotBannerHolder.
                // Only the page factory set during bind differs between them.
                view = LayoutInflater.from(context).inflate(R.layout.item_hot_banner2, parent, false);
                holder = new HotBannerHolder(view);
                LogUtils.info("Banner334", "onCreateViewHolder");
                break;

            //大图UI
            case TYPE_BIG_TU:
                // Large-picture rows reuse the small-picture layout and holder. onBindViewHolder
                // lets TYPE_BIG_TU fall into the TYPE_SMALL_TU branch, so the two render the same
                // way but live in separate recycling pools.
                view = LayoutInflater.from(context).inflate(R.layout.item_small_tu, parent, false);
                holder = new SmallTuHolder(view);
                break;
            /**快讯*/
            case TYPE_HOT_KUAIXUN:
                view = LayoutInflater.from(context).inflate(R.layout.item_kuaixun, parent, false);
                holder = new KXHolder(view);
                break;

            /**普通视频*/
            case TYPE_NORMAL_VIDEO:
                // Normal video rows get their own layout. Its holder looks up the player
                // container, the data tip, the share overlay and the preference header.
                view = LayoutInflater.from(context).inflate(R.layout.item_video_test, parent, false);
                holder = new VideoHolder(view);
                break;

            /**三图*/
            case TYPE_THREE_TU:
                view = LayoutInflater.from(context).inflate(R.layout.item_three_tu, parent, false);
                holder = new ThreeTuHolder(view);
                break;

            /**小图*/
            case TYPE_SMALL_TU:
                view = LayoutInflater.from(context).inflate(R.layout.item_small_tu, parent, false);
                holder = new SmallTuHolder(view);
                break;

            /**无图*/
            case TYPE_NO_TU:
                view = LayoutInflater.from(context).inflate(R.layout.item_notu, parent, false);
                holder = new NoTuHolder(view);
                break;

            /**热搜*/
            case TYPE_HOT_SEARCH:
                view = LayoutInflater.from(context).inflate(R.layout.item_hot_search, parent, false);
                holder = new HotSearchHolder(view);
                break;


            /**广告*/
            case TYPE_ADVERT:
                view = LayoutInflater.from(context).inflate(R.layout.item_adbanner, parent, false);
                holder = new AdBanner(view);
                break;

            /**图集*/
            case TYPE_PIC_COLLECT:
                // Album rows also use the small-picture layout and holder, but they have their own
                // bind branch. That branch fills only the title, source line, first image and
                // album-count overlay.
                view = LayoutInflater.from(context).inflate(R.layout.item_small_tu, parent, false);
                holder = new SmallTuHolder(view);
                break;

            /**活动*/
            case TYPE_ACTIVITY:
                // Activity rows get the empty layout. onBindViewHolder has no case for
                // TYPE_ACTIVITY, so these rows bind nothing.
                view = LayoutInflater.from(context).inflate(R.layout.item_empty, parent, false);
                holder = new EmptyHolder(view);
                break;

            /**视频热搜*/
            case TYPE_VIDEO＿TAG:
                view = LayoutInflater.from(context).inflate(R.layout.item_tag_search, parent, false);
                holder = new TagSearchHolder(view);
                break;

            /**首页视频合集*/
            case TYPE_VIDEO_COLLECT:
                // Video and live collections share this layout and CollectHolder. Their bind
                // branches differ only in the nested adapter and in how the header and divider are
                // toggled.
                view = LayoutInflater.from(context).inflate(R.layout.item_video_collect, parent, false);
                holder = new CollectHolder(view);
                break;

            /**直播合集*/
            case TYPE_LIVE_COLLECT:
                view = LayoutInflater.from(context).inflate(R.layout.item_video_collect, parent, false);
                holder = new CollectHolder(view);
                break;

            /**图集合集*/
            case TYPE_COLLECT_OF_PIC_COLLECT:
                // Same layout as the video collection, but CollectPicHolder looks up only the
                // header, title and list. Its bind branch therefore never touches a divider or a
                // more icon.
                view = LayoutInflater.from(context).inflate(R.layout.item_video_collect, parent, false);
                holder = new CollectPicHolder(view);
                break;

            /**推荐喜好*/
            case TYPE_RECOMMEND_OF_LIKE:
                // Recommended-preference rows carry a heading, an icon and a horizontal list that
                // is rebuilt on every bind.
                view = LayoutInflater.from(context).inflate(R.layout.item_recommend_like, parent, false);
                holder = new RecommendLikeHolder(view);
                break;

            /**喜好合集*/
            case TYPE_LIKE_COLLECT:
                view = LayoutInflater.from(context).inflate(R.layout.item_like_collect, parent, false);
                holder = new CollectLikeHolder(view);
                break;

            /**视频Banner*/
            case TYPE_VIDEO_BANNER:
                // Video carousels reuse HotBannerHolder, so the attach and detach callbacks can
                // cast both carousel types to that one class.
                view = LayoutInflater.from(context).inflate(R.layout.item_hot_banner2, parent, false);
                holder = new HotBannerHolder(view);
                break;


            /**问政合集*/
            case TYPE_COLLECT_OF_ASK:
                // Ask-collection rows hold a header that switches pages through EventBus and a
                // horizontal nested list.
                view = LayoutInflater.from(context).inflate(R.layout.item_scroll_ask, parent, false);
                holder = new ScrollAskHolder(view);
                break;

            case TYPE_TOP_MARQUEE:
                // Top-marquee rows supply only a container. A new marquee view is put into it on
                // every bind.
                view = LayoutInflater.from(context).inflate(R.layout.item_top_marquee, parent, false);
                holder = new TopMarqueeHolder(view);
                break;

            case TYPE_BANNER_MARQUEE:
                view = LayoutInflater.from(context).inflate(R.layout.item_banner_marquee, parent, false);
                holder = new BannerMarqueeHolder(view);
                break;

            case TYPE_SERVICE:
                // Service rows supply a nested RecyclerView that the bind branch fills in a
                // two-column grid.
                view = LayoutInflater.from(context).inflate(R.layout.item_comm_service, parent, false);
                holder = new CommServiceHolder(view);
                break;
            //OTHERS
            default:
                break;
            // Case order in a switch does not affect matching, so this label after default still
            // catches TYPE_UNKNOW for null items and unmapped style types.
            case TYPE_UNKNOW:
                view = LayoutInflater.from(context).inflate(R.layout.item_empty, parent, false);
                holder = new EmptyHolder(view);
                break;
        }
        return holder;
    }

    /**
     * 绑定数据
     *
     * @param arg0
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder arg0, int position) {

        LogUtils.info("Adapter回调","--onBindViewHolder--");
        // The font scale is read from SharedPreferences once per bind, with
        // Constants.fontSizePercent2 as the default. Each text size is the base dp converted by
        // dp2px2 and multiplied by this factor, then applied as raw pixels so no system scaling is
        // added. If dp2px2 gives 54 for 18dp and the scale is 1.2, the title is set to 64.8 px.
        final float ZOOMSCALE = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2); //获取缩放比例系数

        SpUtils.getBoolean(context, "isTextSizeChange", false);

        // Dispatch uses the holder's own view type, which is the type onCreateViewHolder built it
        // for, so each cast below matches the holder class created for that type.
        switch (arg0.getItemViewType()) {
            /**快讯*/
            case TYPE_HOT_KUAIXUN:

                // The quick-news row hands the item's whole easy list to the scrolling view and
                // sets nothing else.
                KXHolder kx_holder = (KXHolder) arg0;
                kx_holder.kauxun_view.setEasyList(list.get(position).getEasyList());

                break;

            /**通栏*/
            case TYPE_SCROLL_NEWS:
                ScrollNewsHolder holder_scroll = (ScrollNewsHolder) arg0;
                holder_scroll.tv_scroll_news.setText(list.get(position).getTitle());
                // An empty source falls back to a fixed label, and an empty time gives blank text.
                // A recycled holder therefore never shows the previous row's source or time.
                if (!TextUtils.isEmpty(list.get(position).getInfoSource())) {
                    holder_scroll.tv_unit.setText(list.get(position).getInfoSource());
                } else {
                    holder_scroll.tv_unit.setText("东方网");
                }

                if (!TextUtils.isEmpty(list.get(position).getTime())) {
                    holder_scroll.tv_createtime.setText(DateUtils.friendly_time(list.get(position).getTime()));
                } else {
                    holder_scroll.tv_createtime.setText("");
                }

                // Tags are joined with two spaces only between entries, so ["A","B","C"] becomes
                // "A  B  C". With no tags the label is hidden.
                if (list.get(position).getTags() != null && list.get(position).getTags().size() > 0) {

                    String tagList = "";
                    for (int i = 0; i < list.get(position).getTags().size(); i++) {
                        if (i == (list.get(position).getTags().size() - 1)) {
                            tagList = tagList + list.get(position).getTags().get(i);
                        } else {
                            tagList = tagList + list.get(position).getTags().get(i) + "  ";
                        }
                    }
                    holder_scroll.tv_tag.setText(tagList);
                    holder_scroll.tv_tag.setVisibility(View.VISIBLE);
                } else {
                    holder_scroll.tv_tag.setVisibility(View.GONE);
                }

                // The listener captures this bind's position. The "-1" suffix marks the row's
                // first element, and JumpToDetail reads the part before the dash back as the row
                // index.
                holder_scroll.scroll_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)), String.valueOf(position) + "-1");
                    }
                });

                LogUtils.info("TYPE_SCROLL_NEWS", "密度:" + App.dpiScale);
                // All four sizes scale with ZOOMSCALE, from 18dp for the headline and 11dp for the
                // source, time and tag labels.
                holder_scroll.tv_scroll_news.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 18) * ZOOMSCALE));
                holder_scroll.tv_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 11) * ZOOMSCALE));
                holder_scroll.tv_createtime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 11) * ZOOMSCALE));
                holder_scroll.tv_tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 11) * ZOOMSCALE));
                LogUtils.info("TYPE_SCROLL_NEWS", "Size:" + holder_scroll.tv_scroll_news.getTextSize());

                break;

            // A new CommServiceAdapter and a two-column GridLayoutManager are built on every bind,
            // so the nested grid always reflects the item's current service list.
            case TYPE_SERVICE:
                CommServiceHolder service_holder = (CommServiceHolder) arg0;
                CommServiceAdapter service_adapter = new CommServiceAdapter(context, list.get(position).getServices());
                GridLayoutManager service_layoutManager = new GridLayoutManager(context, 2);
                service_holder.comm_service_list.setLayoutManager(service_layoutManager);
                service_holder.comm_service_list.setAdapter(service_adapter);
                break;

            /**Banner*/
            case TYPE_HOT_BANNER:

                // Runs on every bind of a carousel row, before the bind-flag check, with the
                // item's carousel list and the context.
                TestInterfaceUtils.listDownHtml_lunbo(list.get(position).getCarouselList(),context);

                // isBind lives on the data item, and the holder's tag records which item it was set
                // up for. The banner is configured the first time an item is bound to a holder,
                // and later rebinds of that holder skip all page setup. An item whose flag is
                // cleared is rebuilt from scratch.
                if (!list.get(position).isBind() || arg0.itemView.getTag() != list.get(position)) {
                    LogUtils.info("Banner334", "Banner初次创建");
                    // Setup runs only for a non-empty carousel. With a null or empty list nothing
                    // is configured, yet the flag and tag below are still set, so later rebinds of
                    // the same item on this holder skip setup as well.
                    HotBannerHolder b_holder = (HotBannerHolder) arg0;
                    if (list.get(position).getCarouselList() != null && list.get(position).getCarouselList().size() > 0) {
                        LogUtils.info("图图", "宽：" + b_holder.banner.getLayoutParams().width + "||高：" + b_holder.banner.getLayoutParams().height);
                        // The outer container spans the screen. Its height matches a 16:9 page
                        // with 17dp trimmed from each side: at 1080 px wide with 17dp = 51 px, the
                        // height is (1080 - 102) * 9 / 16 = 550 after integer division.
                        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) b_holder.banner_all.getLayoutParams();
                        lp3.width = App.screenWidth;
                        lp3.height = ((App.screenWidth - (UIUtil.dip2px(context, 17) * 2)) * 9 / 16);
                        lp3.leftMargin = 0;
                        b_holder.banner_all.setLayoutParams(lp3);
                        // A new dash indicator is attached each time setup runs. It sits 10dp
                        // above the bottom through its own RelativeLayout params.
                        DashPointView myView = new DashPointView(context);
                        RelativeLayout.LayoutParams dash_params = myView.getParams();
                        dash_params.bottomMargin = UIUtil.dip2px(context, 10);
                        myView.setLayoutParams(dash_params);
                        // The banner calls the holder creator for each page index. The chained
                        // calls then set a 17dp page margin, a 5000 ms auto-turn interval and a
                        // 300 ms page animation, and finally the pages; those pages are the
                        // carousel beans handed back to createView as o.
                        b_holder.banner.setIndicator(myView).setOffscreenPageLimit(0).setHolderCreator(new HolderCreator() {
                            @Override
                            public View createView(final Context context, final int index, Object o) {
                                LogUtils.info("Banner-->", "createView");
                                // The page title is read through the row and page index on the
                                // row's carousel list. Images, badges and the click target are
                                // built from o, the page bean the banner passes in.
                                VideoBannerHotView b_holder = new VideoBannerHotView(context, list.get(position).getCarouselList().get(index), index);

                                ImageView b_img = b_holder.findViewById(R.id.image_bg);
                                RelativeLayout vs_tips = b_holder.findViewById(R.id.vs_tips);
                                TextView vs_zhuangtai = b_holder.findViewById(R.id.vs_zhuangtai);
                                ImageView vs_diandian = b_holder.findViewById(R.id.vs_diandian);
                                TextView b_title = b_holder.findViewById(R.id.banner_title);
                                RelativeLayout b_out = b_holder.findViewById(R.id.banner_out_hot);
                                ImageView pic_cover = b_holder.findViewById(R.id.pic_cover);
                                LinearLayout b_tag_out = b_holder.findViewById(R.id.ll_banner_news_tag);
                                TextView b_tag_content = b_holder.findViewById(R.id.tv_banner_news_tag);
                                ImageView b_tag_img = b_holder.findViewById(R.id.iv_banner_news_tag);
                                b_title.setText(list.get(position).getCarouselList().get(index).getTitle());
                                // RoundedCorners takes pixels, so the corner radius is 20 px at
                                // any density. The same options round both the photo and the cover
                                // overlay.
                                RequestOptions options_banner = RequestOptions.bitmapTransform(new RoundedCorners(20));

                                MainNewsReq.DataBean.ListBeanX.CarouselListBean data_o = (MainNewsReq.DataBean.ListBeanX.CarouselListBean) o;
                                List<String> imgUrl = data_o.getImgUrl();
                                // Only the first image URL is used. url stays null when the list
                                // is null or empty, and a placeholder is set for the load.
                                String url = null;
                                if (imgUrl != null && imgUrl.size() > 0) {
                                    url = imgUrl.get(0);
                                }
                                Glide.with(b_holder)
                                        .asBitmap()
                                        .load(url)  //加载URL
                                        .placeholder(R.mipmap.big_placeholder)  //预览图
                                        .apply(options_banner)
                                        .into(b_img);  //加载控件
                                // The overlay comes from a fixed resource and is rounded like the
                                // photo beneath it.
                                Glide.with(context)
                                        .asBitmap()
                                        .load(R.mipmap.pic_cover2)  //加载URL
                                        .placeholder(R.mipmap.pic_cover2)  //预览图
                                        .apply(options_banner)
                                        .into(pic_cover);  //加载控件

                                //宽高比16:9
                                LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) b_out.getLayoutParams();
                                // Each page is 17dp narrower than the screen on both sides and
                                // keeps a 16:9 ratio. At 1080 px and 3x density that gives 978 by
                                // 550 px.
                                lp3.width = App.screenWidth - (UIUtil.dip2px(context, 17) * 2);
                                lp3.height = lp3.width * 9 / 16;
                                b_out.setLayoutParams(lp3);
                                // A tap stores the chosen page on the row item with
                                // setBannerSelect. It then opens the page's bean with an action
                                // position of row plus one-based page, so the second page of row 4
                                // gives "4-2".
                                b_holder.setOnClickListener(new View.OnClickListener() { //整体进入文章内页
                                    @Override
                                    public void onClick(View v) {
                                        LogUtils.info("Banner", "点击选择-->" + index + "====" + list.get(position).getVideoType() + "===" + list.get(position).getLiveStatus()+"==="+data_o.getLiveStatus());
                                        list.get(position).setBannerSelect(index);
                                        BaseListBean baseListBean = ListBeanConverUtil.GetBaseListBean((MainNewsReq.DataBean.ListBeanX.CarouselListBean) o);
                                        JumpToDetail(baseListBean, String.valueOf(position) + "-" + String.valueOf(index + 1));
                                    }
                                });

                                // For pages with videoType 1, the article tag is hidden and
                                // liveStatus values 0 to 3 each set a badge text and load the
                                // page's icon. Any other status hides the badge.
                                if (data_o.getVideoType() == 1) { //视频
                                    b_tag_out.setVisibility(View.GONE);

                                    if (data_o.getLiveStatus() == 0) { //即将直播
                                        vs_tips.setVisibility(View.VISIBLE);
                                        vs_zhuangtai.setText("即将直播");

                                        Glide.with(b_holder)
                                                .asBitmap()
                                                .load(data_o.getPicIcon())  //加载URL
                                                .placeholder(R.mipmap.iv_banner_video_tag)  //预览图
                                                .into(vs_diandian);  //加载控件

                                    } else if (data_o.getLiveStatus() == 1) { //直播中
                                        vs_tips.setVisibility(View.VISIBLE);
                                        vs_zhuangtai.setText("直播中");
                                        Glide.with(b_holder)
                                                .asBitmap()
                                                .load(data_o.getPicIcon())  //加载URL
                                                .placeholder(R.mipmap.iv_banner_video_tag)  //预览图
                                                .into(vs_diandian);  //加载控件

                                    } else if (data_o.getLiveStatus() == 2) { //直播结束
                                        vs_tips.setVisibility(View.VISIBLE);
                                        vs_zhuangtai.setText("已结束");
                                        Glide.with(b_holder)
                                                .asBitmap()
                                                .load(data_o.getPicIcon())  //加载URL
                                                .placeholder(R.mipmap.iv_banner_video_tag)  //预览图
                                                .into(vs_diandian);  //加载控件
                                    } else if (data_o.getLiveStatus() == 3) { //直播回放
                                        vs_tips.setVisibility(View.VISIBLE);
                                        vs_zhuangtai.setText("直播回放");
                                        Glide.with(b_holder)
                                                .asBitmap()
                                                .load(data_o.getPicIcon())  //加载URL
                                                .placeholder(R.mipmap.iv_banner_video_tag)  //预览图
                                                .into(vs_diandian);  //加载控件
                                    } else {
                                        vs_tips.setVisibility(View.GONE);
                                    }

                                } else { //文章
                                    vs_tips.setVisibility(View.GONE);
                                    b_tag_out.setVisibility(View.VISIBLE);
                                    b_tag_content.setText(data_o.getPicTitle()); //图片标签

                                    Glide.with(b_holder)
                                            .asBitmap()
                                            .load(data_o.getPicIcon())  //加载URL
                                            .placeholder(R.mipmap.iv_banner_news_tag)  //预览图
                                            .into(b_tag_img);  //加载控件

                                }
                                return b_holder;
                            }
                        }).setPageMargin(UIUtil.dip2px(context, 17), 0).setAutoTurningTime(5000)
                                .setPagerScrollDuration(300)
                                .setPages(list.get(position).getCarouselList());
                        // State 0 is ViewPager's idle state and posts BannerOutEvent(false).
                        // Dragging or settling posts BannerOutEvent(true), so subscribers hear
                        // each time the pager leaves or returns to idle.
                        b_holder.banner.setOuterPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int newPosition, float positionOffset, int positionOffsetPixels) {
                                LogUtils.info("Banner", "position:" + newPosition);

                            }

                            @Override
                            public void onPageSelected(int newPosition) {
                                LogUtils.info("Banner", "Selected:" + newPosition);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                                if (state == 0) { //手指释放(可滚动)
                                    EventBus.getDefault().post(new BannerOutEvent(false));
                                } else {  //手指触摸(不可滚动)
                                    EventBus.getDefault().post(new BannerOutEvent(true));
                                }
                            }
                        });
                        // Autoplay is switched on only after the pages and the listener are in
                        // place.
                        b_holder.banner.setAutoPlay(true);
                    }
                } else {
                    LogUtils.info("Banner334", "Banner已经创建");
                }
                // Set after either branch, so the next bind of this same item on this same holder
                // takes the already-built path.
                list.get(position).setBind(true);
                arg0.itemView.setTag(list.get(position));

                break;

            /**普通视频*/
            case TYPE_NORMAL_VIDEO:
                // The normal video row is rebound in full each time. All its listeners are
                // replaced so that they capture the current position.
                VideoHolder holder_ordinary_video = (VideoHolder) arg0;

                LogUtils.info("视频", "adapter刷");
                // A recycled holder may still show the end-of-play share overlay, which the
                // completion listeners pair with making tt566 unclickable. Both are undone here
                // together.
                if (holder_ordinary_video.rl_share_video.getVisibility() == View.VISIBLE) {
                    holder_ordinary_video.rl_share_video.setVisibility(View.GONE);
                    holder_ordinary_video.tt566.setClickable(true);
                }

                holder_ordinary_video.tv_title.setText(list.get(position).getTitle());
                holder_ordinary_video.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 18) * ZOOMSCALE));
                holder_ordinary_video.tv_unit.setText(list.get(position).getInfoSource());
                holder_ordinary_video.tv_createtime.setText(DateUtils.friendly_time(list.get(position).getTime()));
                if (!TextUtils.isEmpty(list.get(position).getDuration())) {
                    LogUtils.info("视频", "时间:" + list.get(position).getDuration());
                    holder_ordinary_video.video_time.setText(list.get(position).getDuration());
                }
                // The title and the video area behave the same. CheckIfSameVd is true when nothing
                // else is playing or the same URL is playing, and then the player keeps running
                // into the detail screen. Otherwise closeVideo stops it first.
                holder_ordinary_video.tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (CheckIfSameVd(ListBeanConverUtil.GetBaseListBean(list.get(position)))) {
                            JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)), String.valueOf(position) + "-1");
                        } else { //播放不是同一个，退出
                            LogUtils.info("视频", "视频跳转,不是同一个");
                            closeVideo();
                            JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)), String.valueOf(position) + "-1");
                        }
                    }
                });

                holder_ordinary_video.tt566.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (CheckIfSameVd(ListBeanConverUtil.GetBaseListBean(list.get(position)))) {
                            JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)), String.valueOf(position) + "-1");
                        } else { //播放不是同一个，退出
                            LogUtils.info("视频", "视频跳转,不是同一个");
                            closeVideo();
                            JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)), String.valueOf(position) + "-1");
                        }
                    }
                });

                // Unlike the other rows, every tag here is preceded by two spaces, so ["A","B"]
                // becomes "  A  B".
                if (list.get(position).getTags() != null && list.get(position).getTags().size() > 0) {

                    String tagList = "";
                    for (int i = 0; i < list.get(position).getTags().size(); i++) {
                        tagList = tagList + "  " + list.get(position).getTags().get(i);
                    }
                    holder_ordinary_video.tv_tag.setText(tagList);
                    holder_ordinary_video.tv_tag.setVisibility(View.VISIBLE);
                } else {
                    holder_ordinary_video.tv_tag.setVisibility(View.GONE);
                }
                // Channel type "10" replaces the source, tag and time with the preference header.
                // Type "13" shows them but hides the header and the divider. Any other type shows
                // them and hides the header.
                if (mChannelType.equals("10")) {
                    holder_ordinary_video.tv_unit.setVisibility(View.GONE);
                    holder_ordinary_video.tv_tag.setVisibility(View.GONE);
                    holder_ordinary_video.tv_createtime.setVisibility(View.GONE);
                    holder_ordinary_video.video_like_head.setVisibility(View.VISIBLE);
                    //喜好号显示
                    if (EmptyUtils.isNotEmpty(list.get(position).getPreference()) && !TextUtils.isEmpty(list.get(position).getPreference().getTitle())) {
                        holder_ordinary_video.like_name.setText(list.get(position).getPreference().getTitle());
                        holder_ordinary_video.like_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 15) * ZOOMSCALE));
                    }
                    //喜好号头像
                    if (EmptyUtils.isNotEmpty(list.get(position).getPreference()) && !TextUtils.isEmpty(list.get(position).getPreference().getIcon())) {
                        holder_ordinary_video.like_logo.setVisibility(View.VISIBLE);
                        Glide.with(context).load(list.get(position).getPreference().getIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder_ordinary_video.like_logo);
                    } else {
                        holder_ordinary_video.like_logo.setVisibility(View.GONE);
                    }

                    // The name and the icon both open the preference page through toLike, which
                    // shows a toast instead when the preference is null.
                    holder_ordinary_video.like_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toLike(list.get(position).getPreference());
                        }
                    });
                    holder_ordinary_video.like_logo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toLike(list.get(position).getPreference());
                        }
                    });
                    // In this layout the header's info line carries the friendly time, because the
                    // regular time label is hidden for type "10".
                    holder_ordinary_video.like_info.setText(DateUtils.friendly_time(list.get(position).getTime()));
                    LogUtils.info("喜欢视频", "原时间:" + list.get(position).getTime() + "转时间:" + DateUtils.friendly_time(list.get(position).getTime()));
                    holder_ordinary_video.like_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 11) * ZOOMSCALE));
                    //喜欢按钮
                    if (list.get(position) != null && list.get(position).getPreference() != null && list.get(position).getPreference().getPreferenceId() != 0) {
                        Long id_like = new Long(list.get(position).getPreference().getPreferenceId());
                        if (AddLikeUtil.queryLike(id_like)) {
                            holder_ordinary_video.btn_like.setVisibility(View.GONE);
                        } else {
                            holder_ordinary_video.btn_like.setVisibility(View.VISIBLE);
                        }

                    }
                    // A repeated tap is dropped by the double-click guard. When logged in, the tap
                    // reports action 1 through userClickPreference and copies the preference into
                    // a LikeBean.ListBean. It stores that bean when queryLike finds no match,
                    // posts PreferenceEvent and refreshes every row so the button rebinds hidden.
                    // When not logged in, it starts login.
                    holder_ordinary_video.btn_like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (NoDoubleClickUtils.isDoubleClick()) {
                                return;
                            }
                            if (view.getVisibility() == View.VISIBLE) {
                                //添加喜欢号
                                if (LoginStateUtils.isLogin(context)) {
                                    TestInterfaceUtils.userClickPreference(context, list.get(position).getPreference().getPreferenceId() + "", 1);
                                    LikeBean.ListBean like_bean = new LikeBean.ListBean();

                                    like_bean.setAbstracts(list.get(position).getPreference().getAbstracts());
                                    like_bean.setIcon(list.get(position).getPreference().getIcon());
                                    like_bean.setPreferenceId(list.get(position).getPreference().getPreferenceId());
                                    like_bean.setLastNewsDate(list.get(position).getPreference().getLastNewsDate());
                                    like_bean.setNewsCount(list.get(position).getPreference().getNewsCount());
                                    like_bean.setNewsCountRecently(list.get(position).getPreference().getNewsCountRecently());
                                    like_bean.setTitle(list.get(position).getPreference().getTitle());

                                    //喜欢号db添加数据
                                    if (!AddLikeUtil.queryLike(like_bean.getPreferenceId())) {
                                        AddLikeUtil.addLike(like_bean);
                                    }
                                    EventBus.getDefault().post(new PreferenceEvent("刷新", 1));
                                    notifyDataSetChanged();  //刷新列表
                                } else {
                                    toLogin();
                                }
                            }
                        }
                    });

                } else if (mChannelType.equals("13")) {//视频合集
                    // Channel type "13" rows also hide the bottom divider, on top of the default
                    // layout.
                    holder_ordinary_video.video_info.setVisibility(View.VISIBLE);
                    holder_ordinary_video.tv_tag.setVisibility(View.VISIBLE);
                    holder_ordinary_video.tv_createtime.setVisibility(View.VISIBLE);
                    holder_ordinary_video.video_like_head.setVisibility(View.GONE);
                    holder_ordinary_video.video_line.setVisibility(View.GONE);
                } else {
                    holder_ordinary_video.video_info.setVisibility(View.VISIBLE);
                    holder_ordinary_video.tv_tag.setVisibility(View.VISIBLE);
                    holder_ordinary_video.tv_createtime.setVisibility(View.VISIBLE);
                    holder_ordinary_video.video_like_head.setVisibility(View.GONE);
                }

                /**设置视频大小*/
                RelativeLayout.LayoutParams linearParams1 = (RelativeLayout.LayoutParams) holder_ordinary_video.tt566.getLayoutParams(); //取控件当前的布局参数
                // The video area is 16dp narrower than the screen on each side and keeps a 16:9
                // ratio. At 1080 px and 3x density it is 984 wide and 984 * 9 / 16 = 553 high.
                linearParams1.width = App.screenWidth - (SizeUtils.dp2px(context, 16) * 2);  //两边各留16dp
                linearParams1.height = linearParams1.width * 9 / 16;  //宽高比16:9
                linearParams1.leftMargin = 0;
                holder_ordinary_video.tt566.setLayoutParams(linearParams1); //使设置好的布局参数应用到控件

                // With at least one image, the first URL goes through UrlTranferUtil.getImageUrl,
                // is cached on disk in all forms and falls back to the placeholder on error.
                // override(300) asks Glide for a 300 by 300 px target instead of the view's size.
                if (list != null && list.get(position) != null && list.get(position).getImgUrl().size() > 0) {
                    RequestOptions options_video1 = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300);
                    Glide.with(context)
                            .asBitmap()
                            .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(0)))  //加载URL
                            .apply(options_video1)
                            .placeholder(R.mipmap.big_placeholder)  //预览图
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.mipmap.big_placeholder)
                            .into(holder_ordinary_video.image_bg);  //加载控件

                } else {
                    // Without an image, the placeholder resource itself is loaded, through the
                    // application context rather than the screen's context.
                    RequestOptions options_video1 = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300);
                    Glide.with(App.appContext)
                            .load(R.mipmap.big_placeholder)
                            .apply(options_video1)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder_ordinary_video.image_bg);  //加载控件
                }

                // The rounded cover overlay is loaded from a fixed resource on every bind.
                RequestOptions options_video2 = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300);
                Glide.with(App.appContext)
                        .load(R.mipmap.pic_cover2)
                        .apply(options_video2)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder_ordinary_video.pic_cover);  //加载控件

                // 流量提醒下点击继续播放
                holder_ordinary_video.tv_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SpUtils.putBoolean(context, "isfirstplay4g",true);
                        // PlayMandarinAudioes sets isRadioPlaying to 1 when audio starts. Audio is
                        // therefore stopped here before video takes over.
                        if (App.getInstance().isRadioPlaying == 1) {
                            LogUtils.info("音频", "在播");
                            stopAudio();
                        }
                        if (holder_ordinary_video.rl_share_video != null) { //停止原有转发框
                            holder_ordinary_video.rl_share_video.setVisibility(View.GONE);
                            holder_ordinary_video.tt566.setClickable(true);
                        }
                        if (holder_ordinary_video.rlNoNetTip != null) {
                            holder_ordinary_video.rlNoNetTip.setVisibility(View.GONE);
                        }

                        final BaseListBean listBean = ListBeanConverUtil.GetBaseListBean(list.get(position));
                        // closeVideo stops and releases the shared player and reassigns
                        // mVideoPlayView for this context. The calls below therefore act on the
                        // reference it just fetched.
                        closeVideo(); //关闭原有视频

                        mVideoPlayView.getMediaController().setContext(context, mVideoPlayView);

                        if (mVideoPlayView != null) {
                            // Each start installs its own completion listener. When playback ends,
                            // fullscreen is left through clickFull, or else the player is closed;
                            // then this row's share overlay appears and the video area is made
                            // unclickable.
                            mVideoPlayView.setCompletionListener(new VideoPlayView.CompletionListener() {
                                @Override
                                public void completion(IMediaPlayer mp) {
                                    if (mVideoPlayView.getMediaController().isFull) {
                                        mVideoPlayView.getMediaController().clickFull();
                                    } else {
                                        closeVideo();
                                    }
                                    if (holder_ordinary_video.rl_share_video != null) { //播完展示分享框
                                        holder_ordinary_video.rl_share_video.setVisibility(View.VISIBLE);
                                        holder_ordinary_video.tt566.setClickable(false);
                                    }

                                }
                            });
                        }

                        // A View can have only one parent, and addView throws
                        // IllegalStateException otherwise. The row container is therefore cleared
                        // and the player is taken out of any FrameLayout that held it before it is
                        // added here.
                        if (holder_ordinary_video.mFrameLayout != null) {
                            holder_ordinary_video.mFrameLayout.removeAllViews();
                        }
                        FrameLayout p = (FrameLayout) mVideoPlayView.getParent();
                        if (p != null) {
                            p.removeAllViews();
                        }
                        if (listBean != null) {
                            // The row position, the bean, the channel id and the channel title are
                            // handed to the player before it starts.
                            mVideoPlayView.setPositonBean(position, listBean);
                            mVideoPlayView.setmChannelId(mChannelId);
                            mVideoPlayView.setmChannelTitle(mChannelTitle);
                            LogUtils.info("v播", "播放Url:" + UrlTranferUtil.getFinalUrl(listBean.getVideoUrl()));
                        }
                        if (holder_ordinary_video.mFrameLayout != null) {
                            holder_ordinary_video.mFrameLayout.addView(mVideoPlayView);
                        }
                        // Playback starts only if the player view is visible. setIsDetail(0) is
                        // set first, and the URL is the bean's videoUrl after
                        // UrlTranferUtil.getFinalUrl.
                        if (mVideoPlayView != null && mVideoPlayView.getVisibility() == View.VISIBLE) {
                            LogUtils.info("v播", "-->>start<<--");
                            mVideoPlayView.getMediaController().setIsDetail(0);
                            LogUtils.info("v播", "context-->" + mVideoPlayView.getContext().toString());
                            mVideoPlayView.start(UrlTranferUtil.getFinalUrl(listBean.getVideoUrl()));
                        }
                        // The player is registered with SinglePlayer, its controller is shown and
                        // then hidden at once, and ScreenOnEvent(1) is posted. closeVideo posts
                        // ScreenOnEvent(2) as the counterpart.
                        SinglePlayer.setmVideoPlayView(mVideoPlayView);
                        mVideoPlayView.getMediaController().show(); //显示控制栏
                        mVideoPlayView.getMediaController().hide();
                        EventBus.getDefault().post(new ScreenOnEvent(1));
                    }
                });

                // Object.toString starts with the full class name. On a LikeActivity screen that
                // does not override it, the play icon opens the detail page instead of playing
                // inline.
                if (context.toString().contains("LikeActivity")) {
                    holder_ordinary_video.image_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)), String.valueOf(position) + "-1");
                        }
                    });
                } else {


                    holder_ordinary_video.image_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtils.info("video", "Context:" + context.toString());
                            if (holder_ordinary_video.view_play_error != null && holder_ordinary_video.view_play_error.getVisibility() == View.VISIBLE) {
                                holder_ordinary_video.view_play_error.setVisibility(View.GONE);
                            }
                            //移动网络下首次播放先提醒
                            if (!NetworkUtil.isWifi(context) && NetworkUtil.isNetworkAvailable(context)) {
                                    boolean isfirstplay4g = SpUtils.getBoolean(context, "isfirstplay4g", false);
                                    if (!isfirstplay4g) { //第一次提醒
                                    holder_ordinary_video.rlNoNetTip.setVisibility(View.VISIBLE);
                                    if (list.get(position).getImgUrl() != null && list.get(position).getImgUrl().size() > 0) {
                                        holder_ordinary_video.tvSize.setText("" + VideoSizeUtil.getPrintSize((list.get(position).getVideoSize())));
                                    }
                                    return;
                                } else {
                                    if (holder_ordinary_video.rlNoNetTip != null) {
                                        holder_ordinary_video.rlNoNetTip.setVisibility(View.GONE);
                                    }
                                }

                            }

                            // From here the order matches tv_play: stop the radio, hide the
                            // overlay, close the old video, then configure the player and attach
                            // it.
                            if (App.getInstance().isRadioPlaying == 1) {
                                LogUtils.info("音频", "在播");
                                stopAudio();
                            }
                            if (holder_ordinary_video.rl_share_video != null) { //停止原有转发框
                                holder_ordinary_video.rl_share_video.setVisibility(View.GONE);
                                holder_ordinary_video.tt566.setClickable(true);
                            }
                            final BaseListBean listBean = ListBeanConverUtil.GetBaseListBean(list.get(position));
                            closeVideo(); //关闭原有视频

                            mVideoPlayView.getMediaController().setContext(context, mVideoPlayView);

                            if (listBean != null) {
                                mVideoPlayView.setPositonBean(position, listBean);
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
                                        if (holder_ordinary_video.rl_share_video != null) { //播完展示分享框
                                            holder_ordinary_video.rl_share_video.setVisibility(View.VISIBLE);
                                            holder_ordinary_video.tt566.setClickable(false);
                                            LogUtils.info("shi分享", "按钮放--show");
                                        }
                                    }
                                });
                            }
                            // closeVideo has already taken the player out of any FrameLayout
                            // parent, so clearing this row's container is enough before the player
                            // is added.
                            if (holder_ordinary_video.mFrameLayout != null) {
                                holder_ordinary_video.mFrameLayout.removeAllViews();
                                holder_ordinary_video.mFrameLayout.addView(mVideoPlayView);
                            }
                            if (mVideoPlayView != null && mVideoPlayView.getVisibility() == View.VISIBLE) {
                                LogUtils.info("v播", "-->>start<<--");
                                mVideoPlayView.getMediaController().setIsDetail(0);
                                LogUtils.info("v播", "context-->" + mVideoPlayView.getContext().toString());
                                mVideoPlayView.start(UrlTranferUtil.getFinalUrl(listBean.getVideoUrl()));
                            }

                            SinglePlayer.setmVideoPlayView(mVideoPlayView);
                            mVideoPlayView.getMediaController().show(); //显示控制栏
                            mVideoPlayView.getMediaController().hide();
                            EventBus.getDefault().post(new ScreenOnEvent(1));
                        }
                    });
                }


                // The four share buttons on the end-of-play overlay each convert the row to a
                // BaseListBean and pass it to a ShareSingle method.
                holder_ordinary_video.iv_weixin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareSingle.shareToWx(context, ListBeanConverUtil.GetBaseListBean(list.get(position)));
                    }
                });
                holder_ordinary_video.iv_pengyouquan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareSingle.shareToWxMoments(context, ListBeanConverUtil.GetBaseListBean(list.get(position)));
                    }
                });
                holder_ordinary_video.iv_qq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareSingle.shareToQq(context, ListBeanConverUtil.GetBaseListBean(list.get(position)));
                    }
                });
                holder_ordinary_video.iv_sina.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareSingle.shareToSina(context, ListBeanConverUtil.GetBaseListBean(list.get(position)));
                    }
                });
                // Replay closes the player only when a different URL is playing. Its data-tip
                // check also differs from image_play: the tip shows whenever Wi-Fi is off, without
                // requiring an available network.
                holder_ordinary_video.ll_share_replay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final BaseListBean listBean = ListBeanConverUtil.GetBaseListBean(list.get(position));
                        if (!CheckIfSameVd(listBean)) { //不是同视频
                            closeVideo(); //关闭原有视频
                        }

                        if (holder_ordinary_video.view_play_error != null && holder_ordinary_video.view_play_error.getVisibility() == View.VISIBLE) {
                            holder_ordinary_video.view_play_error.setVisibility(View.GONE);
                        }

                        if (!NetworkUtil.isWifi(context)) {
                            boolean isfirstplay4g = SpUtils.getBoolean(context, "isfirstplay4g", false);
                            if (!isfirstplay4g) { //第一次提醒
                                holder_ordinary_video.rlNoNetTip.setVisibility(View.VISIBLE);
                                if (list.get(position).getImgUrl() != null && list.get(position).getImgUrl().size() > 0) {
                                    holder_ordinary_video.tvSize.setText("" + VideoSizeUtil.getPrintSize((list.get(position).getVideoSize())));
                                }
                                return;
                            } else {
                                if (holder_ordinary_video.rlNoNetTip != null) {
                                    holder_ordinary_video.rlNoNetTip.setVisibility(View.GONE);
                                }
                            }

                        }
                        if (App.getInstance().isRadioPlaying == 1) {
                            LogUtils.info("音频", "在播");
                            stopAudio();
                        }

                        if (holder_ordinary_video.rl_share_video != null) { //停止原有转发框
                            holder_ordinary_video.rl_share_video.setVisibility(View.GONE);
                            holder_ordinary_video.tt566.setClickable(true);
                        }

                        LogUtils.info("视频816", "context-->" + context.toString());
                        // Closing may have been skipped above, so the player reference for this
                        // context is fetched here directly before use.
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

                                    if (holder_ordinary_video.rl_share_video != null) { //播完展示分享框
                                        holder_ordinary_video.rl_share_video.setVisibility(View.VISIBLE);
                                        holder_ordinary_video.tt566.setClickable(false);
                                        LogUtils.info("shi分享", "重播--show");
                                    }
                                }
                            });
                        }

                        if (holder_ordinary_video.mFrameLayout != null) {
                            holder_ordinary_video.mFrameLayout.removeAllViews();
                        }
                        // The player is taken out of its previous FrameLayout, because closeVideo
                        // may not have run and the view can still be attached to another row.
                        FrameLayout p = (FrameLayout) mVideoPlayView.getParent();
                        if (p != null) {
                            p.removeAllViews();
                        }
                        if (listBean != null) {
                            mVideoPlayView.setPositonBean(position, listBean);
                            mVideoPlayView.setmChannelId(mChannelId);
                            mVideoPlayView.setmChannelTitle(mChannelTitle);
                            LogUtils.info("v播", "播放Url:" + UrlTranferUtil.getFinalUrl(listBean.getVideoUrl()));
                        }
                        if (holder_ordinary_video.mFrameLayout != null) {
                            holder_ordinary_video.mFrameLayout.addView(mVideoPlayView);
                        }
                        if (mVideoPlayView != null && mVideoPlayView.getVisibility() == View.VISIBLE) {
                            LogUtils.info("v播", "-->>start<<--");
                            mVideoPlayView.getMediaController().setIsDetail(0);
                            LogUtils.info("v播", "context-->" + mVideoPlayView.getContext().toString());
                            mVideoPlayView.start(UrlTranferUtil.getFinalUrl(listBean.getVideoUrl()));
                        }

                        SinglePlayer.setmVideoPlayView(mVideoPlayView);
                        mVideoPlayView.getMediaController().show(); //显示控制栏
                        mVideoPlayView.getMediaController().hide();
                        EventBus.getDefault().post(new ScreenOnEvent(1));
                    }
                });
                break;

            /**三图*/
            case TYPE_THREE_TU:
                // Three-picture rows set and scale their text on every bind, then pick the header
                // layout by channel type.
                ThreeTuHolder holder_three = (ThreeTuHolder) arg0;
                holder_three.tv_title.setText(list.get(position).getTitle());
                holder_three.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 18) * ZOOMSCALE));
                holder_three.tv_unit.setText(list.get(position).getInfoSource());
                holder_three.tv_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 11) * ZOOMSCALE));
                holder_three.tv_createtime.setText(DateUtils.friendly_time(list.get(position).getTime()));
                holder_three.tv_createtime.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 11) * ZOOMSCALE));

                if (mChannelType.equals("10")) {
                    holder_three.tv_unit.setVisibility(View.GONE);
                    holder_three.tv_createtime.setVisibility(View.GONE);
                    holder_three.three_tu_like_head.setVisibility(View.VISIBLE);

                    // The preference name is set only with a non-null preference and a non-empty
                    // title. The icon uses a circle crop and is hidden when there is no icon URL.
                    if (list.get(position).getPreference() != null && !TextUtils.isEmpty(list.get(position).getPreference().getTitle())) {
                        holder_three.like_name.setText(list.get(position).getPreference().getTitle());
                        holder_three.like_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 15) * ZOOMSCALE));
                    }
                    holder_three.like_info.setText(DateUtils.friendly_time(list.get(position).getTime()));
                    holder_three.like_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 11) * ZOOMSCALE));
                    if (EmptyUtils.isNotEmpty(list.get(position).getPreference()) && !TextUtils.isEmpty(list.get(position).getPreference().getIcon())) {
                        holder_three.like_logo.setVisibility(View.VISIBLE);
                        Glide.with(context).load(list.get(position).getPreference().getIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder_three.like_logo);
                    } else {
                        holder_three.like_logo.setVisibility(View.GONE);
                    }

                    holder_three.like_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toLike(list.get(position).getPreference());
                        }
                    });
                    holder_three.like_logo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toLike(list.get(position).getPreference());
                        }
                    });
                    //喜好号按钮
                    if (EmptyUtils.isNotEmpty(list.get(position).getPreference()) && AddLikeUtil.queryLike(new Long(list.get(position).getPreference().getPreferenceId()))) {
                        holder_three.btn_like.setVisibility(View.GONE);
                    } else {
                        holder_three.btn_like.setVisibility(View.VISIBLE);
                    }
                    // Same follow flow as the video row: guard, login check, report, local insert
                    // when absent, PreferenceEvent and a full refresh.
                    holder_three.btn_like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (NoDoubleClickUtils.isDoubleClick()) {
                                return;
                            }
                            if (view.getVisibility() == View.VISIBLE) {
                                //添加喜欢号
                                if (LoginStateUtils.isLogin(context)) {
                                    TestInterfaceUtils.userClickPreference(context, list.get(position).getPreference().getPreferenceId() + "", 1);
                                    LikeBean.ListBean like_bean = new LikeBean.ListBean();

                                    like_bean.setAbstracts(list.get(position).getPreference().getAbstracts());
                                    like_bean.setIcon(list.get(position).getPreference().getIcon());
                                    like_bean.setPreferenceId(list.get(position).getPreference().getPreferenceId());
                                    like_bean.setLastNewsDate(list.get(position).getPreference().getLastNewsDate());
                                    like_bean.setNewsCount(list.get(position).getPreference().getNewsCount());
                                    like_bean.setNewsCountRecently(list.get(position).getPreference().getNewsCountRecently());
                                    like_bean.setTitle(list.get(position).getPreference().getTitle());

                                    //喜欢号db添加数据
                                    if (!AddLikeUtil.queryLike(like_bean.getPreferenceId())) {
                                        AddLikeUtil.addLike(like_bean);
                                    }
                                    EventBus.getDefault().post(new PreferenceEvent("刷新", 1));
                                    notifyDataSetChanged();  //刷新列表
                                } else {
                                    toLogin();
                                }

                            }

                        }
                    });

                } else {
                    holder_three.tv_unit.setVisibility(View.VISIBLE);
                    holder_three.tv_createtime.setVisibility(View.VISIBLE);
                    holder_three.three_tu_like_head.setVisibility(View.GONE);
                }

                /**设置图片大小*/
                RelativeLayout.LayoutParams linearParams_one = (RelativeLayout.LayoutParams) holder_three.iv_one.getLayoutParams(); //取控件当前的布局参数
                RelativeLayout.LayoutParams linearParams_two = (RelativeLayout.LayoutParams) holder_three.iv_two.getLayoutParams(); //取控件当前的布局参数
                RelativeLayout.LayoutParams linearParams_three = (RelativeLayout.LayoutParams) holder_three.iv_three.getLayoutParams(); //取控件当前的布局参数

                // Three equal tiles share the width left after 16dp side padding and two 3dp gaps,
                // each at 3:2. At 1080 px and 3x density, (1080 - 96 - 18) / 3 = 322 wide and 322
                // * 2 / 3 = 214 high. The second and third tiles get a 2dp left margin.
                linearParams_one.width = (App.screenWidth - (SizeUtils.dp2px(context, 16) * 2) - (SizeUtils.dp2px(context, 3) * 2)) / 3;  //三图平分宽度
                linearParams_one.height = linearParams_one.width * 2 / 3;  //宽高比为3：2
                linearParams_one.leftMargin = 0;
                linearParams_two.width = linearParams_one.width;
                linearParams_two.height = linearParams_one.height;
                linearParams_two.leftMargin = SizeUtils.dp2px(context, 2);
                linearParams_three.width = linearParams_one.width;
                linearParams_three.height = linearParams_one.height;
                linearParams_three.leftMargin = SizeUtils.dp2px(context, 2);
                holder_three.iv_one.setLayoutParams(linearParams_one); //使设置好的布局参数应用到控件
                holder_three.iv_two.setLayoutParams(linearParams_two); //使设置好的布局参数应用到控件
                holder_three.iv_three.setLayoutParams(linearParams_three); //使设置好的布局参数应用到控件

                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20)).override(300);
                // Images load only when there are three or more URLs, and only the first three are
                // used. With fewer, the three views get no new request here.
                if (list.get(position).getImgUrl().size() >= 3) {

                    Glide.with(context)
                            .asBitmap()
                            .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(0)))  //加载URL
                            .apply(options)
                            .placeholder(R.mipmap.big_placeholder)  //预览图

                            .error(R.mipmap.big_placeholder)
                            .into(holder_three.iv_one);  //加载控件 //图1

                    Glide.with(context)
                            .asBitmap()
                            .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(1)))  //加载URL
                            .apply(options)
                            .placeholder(R.mipmap.big_placeholder)  //预览图

                            .error(R.mipmap.big_placeholder)
                            .into(holder_three.iv_two);  //加载控件 //图2

                    Glide.with(context)
                            .asBitmap()
                            .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(2)))  //加载URL
                            .apply(options)
                            .placeholder(R.mipmap.big_placeholder)  //预览图

                            .error(R.mipmap.big_placeholder)
                            .into(holder_three.iv_three);  //加载控件 //图3
                }

                // Each tag is followed by two spaces, so ["A","B"] becomes "A  B  ".
                if (list.get(position).getTags() != null && list.get(position).getTags().size() > 0) {
                    String tagList = "";
                    for (int i = 0; i < list.get(position).getTags().size(); i++) {
                        tagList = tagList + list.get(position).getTags().get(i) + "  ";
                    }
                    holder_three.tv_tag.setText(tagList);
                    holder_three.tv_tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 11) * ZOOMSCALE));
                    holder_three.tv_tag.setVisibility(View.VISIBLE);
                } else {
                    holder_three.tv_tag.setVisibility(View.GONE);
                }

                holder_three.ll_big.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)), String.valueOf(position) + "-1");
                    }
                });

                // A new AnimationDrawable is set on the audio button each bind. AnimationStart and
                // AnimationCancel cast the button's drawable back to AnimationDrawable, so this
                // step must come before them.
                AnimationDrawable  animationDrawable3= (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.animation_audio);
                holder_three.news_audio_play.setImageDrawable(animationDrawable3);
                //音频播放
                if ((list.get(position).getMandarinAudioes() != null && !TextUtils.isEmpty(list.get(position).getMandarinAudioes())) || (list.get(position).getShanghaineseAudioes() != null && !TextUtils.isEmpty(list.get(position).getShanghaineseAudioes()))) {
                    holder_three.news_audio_play.setVisibility(View.VISIBLE);
                } else {
                    holder_three.news_audio_play.setVisibility(View.GONE);
                }


                // setAudioPlay sets isAudioPlay on exactly one row at a time, so after a refresh
                // only that row's icon animates.
                if (list.get(position).isAudioPlay()){
                    LogUtils.info("Audio动画", "动画-->开");
                    AnimationStart(holder_three.news_audio_play);
                }else {
                    LogUtils.info("Audio动画", "动画-->关");
                    AnimationCancel(holder_three.news_audio_play);
                }

                // A tap starts, pauses or resumes audio for this row, marks it as the playing row
                // and refreshes the whole list, so every other row stops its animation.
                holder_three.news_audio_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PlayMandarinAudioes(position, mChannelType);
                            setAudioPlay(position);
                            notifyDataSetChanged();
                        }
                    });
                // Channels whose type starts with "Like" never show the audio button; this
                // overrides the choice made above.
                if (mChannelType.startsWith("Like")) {
                    holder_three.news_audio_play.setVisibility(View.GONE);
                }

                break;

            /**小图*/
            case TYPE_BIG_TU:
            // The TYPE_BIG_TU label has no statements of its own, so large-picture rows run this
            // small-picture binding.
            case TYPE_SMALL_TU:
                SmallTuHolder holder_small = (SmallTuHolder) arg0;
                holder_small.tv_title.setText(list.get(position).getTitle());
                holder_small.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 18) * ZOOMSCALE));

                // A tap anywhere on the row opens the detail page with action position "row-1".
                holder_small.small_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)), String.valueOf(position) + "-1");
                    }
                });

                // Channel type "10" hides the source and the close icon and shows the preference
                // header with its name, time and circle-cropped icon.
                if (mChannelType.equals("10")) {
                    holder_small.tv_unit.setVisibility(View.GONE);
                    holder_small.tv_unit.setVisibility(View.GONE);
                    holder_small.iv_ad_close.setVisibility(View.GONE);

                    if (EmptyUtils.isNotEmpty(list.get(position).getPreference()) && !TextUtils.isEmpty(list.get(position).getPreference().getTitle())) {
                        holder_small.like_name.setText(list.get(position).getPreference().getTitle());
                        holder_small.like_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 15) * ZOOMSCALE));
                    }
                    holder_small.like_info.setText(DateUtils.friendly_time(list.get(position).getTime()));
                    holder_small.like_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 11) * ZOOMSCALE));
                    holder_small.small_tu_like_head.setVisibility(View.VISIBLE);

                    if (EmptyUtils.isNotEmpty(list.get(position).getPreference()) && !TextUtils.isEmpty(list.get(position).getPreference().getIcon())) {
                        holder_small.like_logo.setVisibility(View.VISIBLE);
                        Glide.with(context).load(list.get(position).getPreference().getIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder_small.like_logo);
                    } else {
                        holder_small.like_logo.setVisibility(View.GONE);
                    }

                    holder_small.like_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toLike(list.get(position).getPreference());
                        }
                    });
                    holder_small.like_logo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toLike(list.get(position).getPreference());
                        }
                    });

                    //喜好号按钮
                    if (list.get(position) != null && list.get(position).getPreference() != null && list.get(position).getPreference().getPreferenceId() != 0) {
                        Long id_like1 = new Long(list.get(position).getPreference().getPreferenceId());
                        if (AddLikeUtil.queryLike(id_like1)) {
                            holder_small.btn_like.setVisibility(View.GONE);
                        } else {
                            holder_small.btn_like.setVisibility(View.VISIBLE);
                        }
                    }

                    // Same follow flow as the other rows: guard, login check, report, local insert
                    // when absent, PreferenceEvent and a full refresh.
                    holder_small.btn_like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (NoDoubleClickUtils.isDoubleClick()) {
                                return;
                            }
                            if (view.getVisibility() == View.VISIBLE) {
                                //添加喜欢号
                                if (LoginStateUtils.isLogin(context)) {
                                    TestInterfaceUtils.userClickPreference(context, list.get(position).getPreference().getPreferenceId() + "", 1);
                                    LikeBean.ListBean like_bean = new LikeBean.ListBean();

                                    like_bean.setAbstracts(list.get(position).getPreference().getAbstracts());
                                    like_bean.setIcon(list.get(position).getPreference().getIcon());
                                    like_bean.setPreferenceId(list.get(position).getPreference().getPreferenceId());
                                    like_bean.setLastNewsDate(list.get(position).getPreference().getLastNewsDate());
                                    like_bean.setNewsCount(list.get(position).getPreference().getNewsCount());
                                    like_bean.setNewsCountRecently(list.get(position).getPreference().getNewsCountRecently());
                                    like_bean.setTitle(list.get(position).getPreference().getTitle());

                                    //喜欢号db添加数据
                                    if (!AddLikeUtil.queryLike(like_bean.getPreferenceId())) {
                                        AddLikeUtil.addLike(like_bean);
                                    }
                                    EventBus.getDefault().post(new PreferenceEvent("刷新", 1));
                                    notifyDataSetChanged();  //刷新列表
                                } else {
                                    toLogin();
                                }
                            }

                        }
                    });

                } else {
                    // Outside channel type "10", displayType 2 shows only the source plus a close
                    // icon. Every other value shows the source and friendly time, separated by two
                    // spaces, with no close icon.
                    if (list.get(position).getDisplayType() == 2) {
                        holder_small.tv_unit.setText(list.get(position).getInfoSource());
                        holder_small.tv_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 11) * ZOOMSCALE));
                        holder_small.iv_ad_close.setVisibility(View.VISIBLE);
                        holder_small.news_audio_play.setVisibility(View.GONE);
                    } else {
                        holder_small.tv_unit.setText(list.get(position).getInfoSource() + "  " + DateUtils.friendly_time(list.get(position).getTime()));
                        holder_small.tv_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 11) * ZOOMSCALE));
                        holder_small.iv_ad_close.setVisibility(View.GONE);
                        holder_small.news_audio_play.setVisibility(View.VISIBLE);
                    }

                    holder_small.tv_unit.setVisibility(View.VISIBLE);
                    holder_small.small_tu_like_head.setVisibility(View.GONE);
                }

                // Removal uses the position captured at bind. notifyDataSetChanged then rebinds
                // every row, so the listeners of later rows pick up their shifted positions.
                holder_small.iv_ad_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list.remove(position);
                        notifyDataSetChanged();
                    }
                });

                RelativeLayout.LayoutParams linearParams_small = (RelativeLayout.LayoutParams) holder_small.iv_small.getLayoutParams(); //取控件当前的布局参数
                // One tile is a third of the width left after 20dp side padding and two 3dp gaps,
                // at 3:2. At 1080 px and 3x density, (1080 - 120 - 18) / 3 = 314 wide and 314 * 2
                // / 3 = 209 high.
                linearParams_small.width = (App.screenWidth - (SizeUtils.dp2px(context, 20) * 2) - (SizeUtils.dp2px(context, 3) * 2)) / 3;  //取三分之一宽度
                linearParams_small.height = linearParams_small.width * 2 / 3;  //宽高比为3：2
                LogUtils.info("小图的高" + linearParams_small.height + "小图的宽" + linearParams_small.width);
                holder_small.iv_small.setLayoutParams(linearParams_small); //使设置好的布局参数应用到控件
                RequestOptions options2 = RequestOptions.bitmapTransform(new RoundedCorners(20)).override(300);
                // The first image URL is read without a size check. Small- and large-picture items
                // therefore need at least one entry in imgUrl; an empty list throws
                // IndexOutOfBoundsException here.
                Glide.with(context)
                        .asBitmap()
                        .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(0)))  //加载URL
                        .apply(options2)
                        .placeholder(R.mipmap.big_placeholder)  //预览图

                        .error(R.mipmap.big_placeholder)
                        .into(holder_small.iv_small);  //加载控件

                // The album-count overlay is used only by the album branch and is hidden for these
                // rows.
                holder_small.ll_tuji_background.setVisibility(View.GONE);

                if (list.get(position).getTags() != null && list.get(position).getTags().size() > 0) {
                    String tagList = "";
                    for (int i = 0; i < list.get(position).getTags().size(); i++) {
                        tagList = tagList + list.get(position).getTags().get(i) + "  ";
                    }
                    holder_small.tv_tag.setText(tagList);
                    holder_small.tv_tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 11) * ZOOMSCALE));
                    holder_small.tv_tag.setVisibility(View.VISIBLE);
                } else {
                    holder_small.tv_tag.setVisibility(View.GONE);
                }
                //音频播放
                AnimationDrawable  animationDrawable2= (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.animation_audio);
                // Same audio button handling as the three-picture row: a new animation drawable,
                // visibility from the two audio fields, and animation from isAudioPlay.
                holder_small.news_audio_play.setImageDrawable(animationDrawable2);
                if ((list.get(position).getMandarinAudioes() != null && !TextUtils.isEmpty(list.get(position).getMandarinAudioes())) || (list.get(position).getShanghaineseAudioes() != null && !TextUtils.isEmpty(list.get(position).getShanghaineseAudioes()))) {
                    holder_small.news_audio_play.setVisibility(View.VISIBLE);
                } else {
                    holder_small.news_audio_play.setVisibility(View.GONE);
                }

                if (list.get(position).isAudioPlay()){
                    LogUtils.info("Audio动画", "动画-->开");
                    AnimationStart(holder_small.news_audio_play);
                }else {
                    LogUtils.info("Audio动画", "动画-->关");
                    AnimationCancel(holder_small.news_audio_play);
                }

                holder_small.news_audio_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PlayMandarinAudioes(position, mChannelType);
                            setAudioPlay(position);
                            notifyDataSetChanged();
                        }
                    });
                if (mChannelType.startsWith("Like")) {
                    holder_small.news_audio_play.setVisibility(View.GONE);
                }
                break;

            /**无图*/
            case TYPE_NO_TU:
                // No-picture rows show a title and one combined source-and-time line, both scaled
                // by ZOOMSCALE.
                LogUtils.info("SSSSS", "6666");
                NoTuHolder holder = (NoTuHolder) arg0;
                LogUtils.info("NOTU", "时间:" + list.get(position).getTime());
                holder.tv_title.setText(list.get(position).getTitle());
                // The source and the friendly time share one label, separated by two spaces.
                holder.tv_unit.setText(list.get(position).getInfoSource() + "  " + DateUtils.friendly_time(list.get(position).getTime()));
                holder.tv_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 11) * ZOOMSCALE));
                holder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 18) * ZOOMSCALE));

                if (list.get(position).getTags() != null && list.get(position).getTags().size() > 0) {

                    String tagList = "";
                    for (int i = 0; i < list.get(position).getTags().size(); i++) {
                        tagList = tagList + list.get(position).getTags().get(i) + "  ";
                    }
                    holder.tv_tag.setText(tagList);
                    holder.tv_tag.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 11) * ZOOMSCALE));
                    holder.tv_tag.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_tag.setVisibility(View.GONE);
                }

                // Channel type "10" swaps in the preference header, as the other article rows do.
                if (mChannelType.equals("10")) {
                    holder.tv_unit.setVisibility(View.GONE);
                    holder.tv_createtime.setVisibility(View.GONE);

                    if (list.get(position).getPreference() != null && !TextUtils.isEmpty(list.get(position).getPreference().getTitle())) {
                        holder.like_name.setText(list.get(position).getPreference().getTitle());
                        holder.like_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 15) * ZOOMSCALE));
                    }
                    holder.like_info.setText(DateUtils.friendly_time(list.get(position).getTime()));
                    holder.like_info.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 11) * ZOOMSCALE));
                    holder.notu_like_head.setVisibility(View.VISIBLE);

                    if (list.get(position).getPreference() != null && list.get(position).getPreference().getIcon() != null && !TextUtils.isEmpty(list.get(position).getPreference().getIcon())) {
                        holder.like_logo.setVisibility(View.VISIBLE);
                        Glide.with(context).load(list.get(position).getPreference().getIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.like_logo);
                    } else {
                        holder.like_logo.setVisibility(View.GONE);
                    }

                    holder.like_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toLike(list.get(position).getPreference());
                        }
                    });
                    holder.like_logo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toLike(list.get(position).getPreference());
                        }
                    });
                    //喜好号按钮
                    if (list.get(position).getPreference() != null && AddLikeUtil.queryLike(new Long(list.get(position).getPreference().getPreferenceId()))) {
                        holder.btn_like.setVisibility(View.GONE);
                    } else {
                        holder.btn_like.setVisibility(View.VISIBLE);
                    }

                    // Same follow flow as the other rows, ending in a full refresh so this button
                    // rebinds hidden.
                    holder.btn_like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (NoDoubleClickUtils.isDoubleClick()) {
                                return;
                            }
                            if (view.getVisibility() == View.VISIBLE) {
                                //添加喜欢号
                                if (LoginStateUtils.isLogin(context)) {
                                    TestInterfaceUtils.userClickPreference(context, list.get(position).getPreference().getPreferenceId() + "", 1);
                                    LikeBean.ListBean like_bean = new LikeBean.ListBean();

                                    like_bean.setAbstracts(list.get(position).getPreference().getAbstracts());
                                    like_bean.setIcon(list.get(position).getPreference().getIcon());
                                    like_bean.setPreferenceId(list.get(position).getPreference().getPreferenceId());
                                    like_bean.setLastNewsDate(list.get(position).getPreference().getLastNewsDate());
                                    like_bean.setNewsCount(list.get(position).getPreference().getNewsCount());
                                    like_bean.setNewsCountRecently(list.get(position).getPreference().getNewsCountRecently());
                                    like_bean.setTitle(list.get(position).getPreference().getTitle());

                                    //喜欢号db添加数据
                                    if (!AddLikeUtil.queryLike(like_bean.getPreferenceId())) {
                                        AddLikeUtil.addLike(like_bean);
                                    }
                                    EventBus.getDefault().post(new PreferenceEvent("刷新", 1));
                                    notifyDataSetChanged();  //刷新列表
                                } else {
                                    toLogin();
                                }
                            }

                        }
                    });

                } else {
                    holder.tv_unit.setVisibility(View.VISIBLE);
                    holder.tv_createtime.setVisibility(View.VISIBLE);
                    holder.notu_like_head.setVisibility(View.GONE);
                }

                holder.notu_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)), String.valueOf(position) + "-1");
                    }
                });
                AnimationDrawable  animationDrawable1= (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.animation_audio);
                holder.news_audio_play.setImageDrawable(animationDrawable1);
                //音频播放
                if ((list.get(position).getMandarinAudioes() != null && !TextUtils.isEmpty(list.get(position).getMandarinAudioes())) || (list.get(position).getShanghaineseAudioes() != null && !TextUtils.isEmpty(list.get(position).getShanghaineseAudioes()))) {
                    holder.news_audio_play.setVisibility(View.VISIBLE);
                } else {
                    holder.news_audio_play.setVisibility(View.GONE);
                }

                if (list.get(position).isAudioPlay()){
                    LogUtils.info("Audio动画", "动画-->开");
                    AnimationStart(holder.news_audio_play);
                }else {
                    LogUtils.info("Audio动画", "动画-->关");
                    AnimationCancel(holder.news_audio_play);
                }

                holder.news_audio_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PlayMandarinAudioes(position, mChannelType);
                            setAudioPlay(position);
                            notifyDataSetChanged();
                        }
                    });
                if (mChannelType.startsWith("Like")) {
                    holder.news_audio_play.setVisibility(View.GONE);
                }
                break;

            /**热搜*/
            case TYPE_HOT_SEARCH:
                // Up to three hot-search lines are shown in a cascade. With two entries, line1 and
                // line2 show and the third check hides line3. With none, the first check alone
                // already hides all three.
                HotSearchHolder holder_hot = (HotSearchHolder) arg0;
                if (list.get(position).getHotNewsList().size() > 0) {
                    holder_hot.line1.setVisibility(View.VISIBLE);
                    holder_hot.hs_tv_1.setText(list.get(position).getHotNewsList().get(0).getTitle());
                    holder_hot.hs_tv_1.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 15) * ZOOMSCALE));
                } else {
                    holder_hot.line1.setVisibility(View.GONE);
                    holder_hot.line2.setVisibility(View.GONE);
                    holder_hot.line3.setVisibility(View.GONE);
                }

                if (list.get(position).getHotNewsList().size() > 1) {
                    holder_hot.line2.setVisibility(View.VISIBLE);
                    holder_hot.hs_tv_2.setText(list.get(position).getHotNewsList().get(1).getTitle());
                    holder_hot.hs_tv_2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 15) * ZOOMSCALE));
                } else {
                    holder_hot.line2.setVisibility(View.GONE);
                    holder_hot.line3.setVisibility(View.GONE);
                }

                if (list.get(position).getHotNewsList().size() > 2) {
                    holder_hot.line3.setVisibility(View.VISIBLE);
                    holder_hot.hs_tv_3.setText(list.get(position).getHotNewsList().get(2).getTitle());
                    holder_hot.hs_tv_3.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 15) * ZOOMSCALE));
                } else {
                    holder_hot.line3.setVisibility(View.GONE);
                }

                // Listeners go on all three titles whatever the count, since hidden lines cannot
                // be tapped. Each one searches with its own entry's title.
                holder_hot.hs_tv_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toSearch(list.get(position).getHotNewsList().get(0).getTitle());
                    }
                });
                holder_hot.hs_tv_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toSearch(list.get(position).getHotNewsList().get(1).getTitle());
                    }
                });
                holder_hot.hs_tv_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toSearch(list.get(position).getHotNewsList().get(2).getTitle());
                    }
                });


                // Status 1 shows the red badge and sets the arrow to status 1. Any other status,
                // or no entry at that index, hides the badge and sets the arrow to status 2.
                if (list.get(position).getHotNewsList().size() > 0 && list.get(position).getHotNewsList().get(0).getStatus() == 1) {
                    holder_hot.hs_top1.setBackground(context.getResources().getDrawable(R.drawable.yuanjiao_all_bg_red_xs));
                    holder_hot.hs_top1.setVisibility(View.VISIBLE);
                    holder_hot.hs_arrow_1.setStatus(1);
                } else {
                    holder_hot.hs_top1.setVisibility(View.GONE);
                    holder_hot.hs_arrow_1.setStatus(2);
                }
                if (list.get(position).getHotNewsList().size() > 1 && list.get(position).getHotNewsList().get(1).getStatus() == 1) {
                    holder_hot.hs_top2.setBackground(context.getResources().getDrawable(R.drawable.yuanjiao_all_bg_red_xs));
                    holder_hot.hs_top2.setVisibility(View.VISIBLE);
                    holder_hot.hs_arrow_2.setStatus(1);
                } else {
                    holder_hot.hs_top2.setVisibility(View.GONE);
                    holder_hot.hs_arrow_2.setStatus(2);
                }
                if (list.get(position).getHotNewsList().size() > 2 && list.get(position).getHotNewsList().get(2).getStatus() == 1) {
                    holder_hot.hs_top3.setBackground(context.getResources().getDrawable(R.drawable.yuanjiao_all_bg_red_xs));
                    holder_hot.hs_top3.setVisibility(View.VISIBLE);
                    holder_hot.hs_arrow_3.setStatus(1);
                } else {
                    holder_hot.hs_top3.setVisibility(View.GONE);
                    holder_hot.hs_arrow_3.setStatus(2);
                }

                break;

            /**图集*/
            case TYPE_PIC_COLLECT:
                // Album rows load the first image with a 10 px radius. For styleType 10 they show
                // the album item count and open WebPicAct when tapped.
                SmallTuHolder holder_pic = (SmallTuHolder) arg0;
                holder_pic.tv_title.setText(list.get(position).getTitle());
                holder_pic.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 18) * ZOOMSCALE));
                holder_pic.tv_unit.setText(list.get(position).getInfoSource() + "  " + DateUtils.friendly_time(list.get(position).getTime()));
                holder_pic.tv_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 11) * ZOOMSCALE));
                RequestOptions options_pic = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300);
                Glide.with(context)
                        .asBitmap()
                        .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(0)))  //加载URL
                        .apply(options_pic)
                        .placeholder(R.mipmap.big_placeholder)  //预览图
                        .error(R.mipmap.big_placeholder)
                        .into(holder_pic.iv_small);  //加载控件

                if (list.get(position).getStyleType() == 10) {
                    holder_pic.ll_tuji_background.setVisibility(View.VISIBLE);
                    holder_pic.tv_tuji_tag_num.setText("" + list.get(position).getAlbumItemsCount());
                    holder_pic.tv_tuji_tag_num.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 11) * ZOOMSCALE));
                    holder_pic.small_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //进入图集页
                            Intent intent = new Intent(context, WebPicAct.class);
                            // The bean is put twice under two keys, and the item's newsUrl goes in
                            // as "id". Unlike JumpToDetail, there is no double-click guard or
                            // transition here.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DETAIL", ListBeanConverUtil.GetBaseListBean(list.get(position)));
                            bundle.putString("id", list.get(position).getNewsUrl());
                            bundle.putSerializable("baseListBean", ListBeanConverUtil.GetBaseListBean(list.get(position)));
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                }
                break;

            /**广告*/
            case TYPE_ADVERT:
                AdBanner holder_ad = (AdBanner) arg0;
                // Tapping the ad opens it through JumpToDetail, like any article.
                holder_ad.banner_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)), String.valueOf(position) + "-1");
                    }
                });

                RelativeLayout.LayoutParams linearParams_ad = (RelativeLayout.LayoutParams) holder_ad.ad_banner.getLayoutParams(); //取控件当前的布局参数
                // The ad image is 16dp narrower than the screen on each side and keeps a 3:1
                // ratio. At 1080 px and 3x density it is 984 by 328.
                linearParams_ad.width = App.screenWidth - (SizeUtils.dp2px(context, 16) * 2);  //两边各留16dp
                linearParams_ad.height = linearParams_ad.width * 1 / 3;  //宽高比为3：1
                linearParams_ad.leftMargin = 0;
                holder_ad.ad_banner.setLayoutParams(linearParams_ad); //使设置好的布局参数应用到控件
                RequestOptions options3 = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300);
                Glide.with(context)
                        .asBitmap()
                        .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(0)))  //加载URL
                        .apply(options3)
                        .placeholder(R.mipmap.big_placeholder)  //预览图
                        .error(R.mipmap.big_placeholder)
                        .into(holder_ad.ad_banner);  //加载控件


                break;

            /**视频热搜*/
            case TYPE_VIDEO＿TAG:
                // A new horizontal LinearLayoutManager and a new VssAdapter over the item's tag
                // list are created on every bind.
                TagSearchHolder holder_vs = (TagSearchHolder) arg0;

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                VssAdapter vssAdapter = new VssAdapter(context, list.get(position).getTagList());
                holder_vs.video_hot_words.setLayoutManager(linearLayoutManager);
                holder_vs.video_hot_words.setAdapter(vssAdapter);

                break;


            /**视频合集*/
            case TYPE_VIDEO_COLLECT:

                // The collection is built only on the first bind of this item to this holder,
                // following the same bind-flag scheme as the carousel row.
                if (!list.get(position).isBind() || arg0.itemView.getTag() != list.get(position)) {
                    LogUtils.info("CommonList", "视频合集初次创建");
                    CollectHolder holder_vc = (CollectHolder) arg0;

                    // An empty title falls back to a fixed heading. Both branches scale the
                    // heading from 18dp.
                    if (!TextUtils.isEmpty(list.get(position).getTitle())) {
                        holder_vc.vc_title.setText(list.get(position).getTitle());
                        holder_vc.vc_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 18) * ZOOMSCALE));
                    } else {
                        holder_vc.vc_title.setText("视频合集");
                        holder_vc.vc_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 18) * ZOOMSCALE));
                    }

                    // The header stays visible in both branches; channel type "13" also hides the
                    // divider.
                    if (mChannelType.equals("13")) {
                        holder_vc.vc_tt.setVisibility(View.VISIBLE);
                        holder_vc.video_cl_line.setVisibility(View.GONE);
                    } else {
                        holder_vc.vc_tt.setVisibility(View.VISIBLE);
                    }


                    MainNewsReq.DataBean.ListBeanX bean_hasmore = list.get(position);
                    if (bean_hasmore != null) {
                        String hasMore = bean_hasmore.getHasMore();
                        // hasMore is a string, and only exactly "1" shows the more icon. Null or
                        // any other value hides it.
                        if ("1".equals(hasMore)) {
                            holder_vc.iv_more.setVisibility(View.VISIBLE);
                        } else {
                            holder_vc.iv_more.setVisibility(View.GONE);
                        }
                    }

                    // The header uses App's FONT_ZHUNHEI typeface, and the nested list scrolls
                    // horizontally over the item's video list.
                    App.getInstance().setTextViewFont(holder_vc.vc_title, App.FONT_ZHUNHEI);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    CollectVideoAdapter vc_adapter = new CollectVideoAdapter(context, list.get(position).getVideoList());
                    holder_vc.vc_list.setAdapter(vc_adapter);
                    holder_vc.vc_list.setLayoutManager(layoutManager);

                    // The header tap opens VideoBundleListActivity with the whole row item. The
                    // cast to Serializable needs the item class to implement it at runtime.
                    holder_vc.vc_tt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //视频合集跳转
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
                arg0.itemView.setTag(list.get(position));

                break;



            /**直播合集*/
            case TYPE_LIVE_COLLECT:
                // Same bind-flag scheme as the video collection. Channel type "13" hides both the
                // header and the divider here, and the nested list shows the item's order list
                // through CollectLiveAdapter.
                if (!list.get(position).isBind() || arg0.itemView.getTag() != list.get(position)) {
                    LogUtils.info("CommonList", "直播合集初次创建");
                    CollectHolder holder_vc = (CollectHolder) arg0;
                    if (!TextUtils.isEmpty(list.get(position).getTitle())) {
                        holder_vc.vc_title.setText(list.get(position).getTitle());
                        holder_vc.vc_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 18) * ZOOMSCALE));
                    } else {
                        holder_vc.vc_title.setText("视频合集");
                        holder_vc.vc_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 18) * ZOOMSCALE));
                    }

                    if (mChannelType.equals("13")) {
                        holder_vc.vc_tt.setVisibility(View.GONE);
                        holder_vc.video_cl_line.setVisibility(View.GONE);
                    } else {
                        holder_vc.vc_tt.setVisibility(View.VISIBLE);
                    }

                    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    CollectLiveAdapter vc_adapter = new CollectLiveAdapter(context, list.get(position).getOrderList());
                    holder_vc.vc_list.setAdapter(vc_adapter);
                    holder_vc.vc_list.setLayoutManager(layoutManager);
                } else {
                    LogUtils.info("CommonList", "直播合集已经创建");
                }
                list.get(position).setBind(true);
                arg0.itemView.setTag(list.get(position));

                break;


            /**图集合集*/
            case TYPE_COLLECT_OF_PIC_COLLECT:

                // Same bind-flag scheme. The header tap serializes the whole row item to JSON with
                // GsonUtils and launches TuJiInnerListActivity with it under "DETAIL".
                if (!list.get(position).isBind() || arg0.itemView.getTag() != list.get(position)) {
                    LogUtils.info("CommonList", "图集合集初次创建");
                    CollectPicHolder holder_p = (CollectPicHolder) arg0;
                    if (!TextUtils.isEmpty(list.get(position).getTitle())) {
                        holder_p.vc_title.setText(list.get(position).getTitle());
                        holder_p.vc_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 18) * ZOOMSCALE));
                    } else {
                        holder_p.vc_title.setText("图集合集");
                        holder_p.vc_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 18) * ZOOMSCALE));
                    }

                    App.getInstance().setTextViewFont(holder_p.vc_title, App.FONT_ZHUNHEI);
                    holder_p.vc_tt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //图集合集进去
                            Bundle bundles = new Bundle();
                            String json = GsonUtils.getJson(list.get(position));
                            bundles.putString("DETAIL", json);
                            LaunchPageUtil.launch(TuJiInnerListActivity.class, bundles, context);
                        }
                    });

                    LinearLayoutManager layoutManager_pic = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    // The nested adapter receives both the album list and the parent row item.
                    CollectItemAdapter item_adapter = new CollectItemAdapter(context, list.get(position).getAlbumList(), list.get(position));

                    holder_p.vc_list.setAdapter(item_adapter);
                    holder_p.vc_list.setLayoutManager(layoutManager_pic);
                } else {
                    LogUtils.info("CommonList", "图集合集已经创建");
                }
                list.get(position).setBind(true);
                arg0.itemView.setTag(list.get(position));

                break;


            /**推荐喜好*/
            case TYPE_RECOMMEND_OF_LIKE:
                // Rebuilt on every bind. The item's isLogin picks the heading text and icon and is
                // also passed to RecommendLikeAdapter. The header always opens MyLikeActivity.
                RecommendLikeHolder holder_rl = (RecommendLikeHolder) arg0;
                boolean is_login = false;
                if (list.get(position).isLogin()) {
                    holder_rl.rl_title.setText("我的喜欢");
                    holder_rl.rl_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 18) * ZOOMSCALE));
                    holder_rl.rl_icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_rl_my));
                    is_login = true;
                } else {
                    holder_rl.rl_title.setText("推荐喜欢");
                    holder_rl.rl_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (SizeUtils.dp2px2(context, 18) * ZOOMSCALE));
                    holder_rl.rl_icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_rl));
                    is_login = false;
                }
                //跳转-喜好列表
                holder_rl.rl_tt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MyLikeActivity.class);
                        context.startActivity(intent);
                    }
                });

                App.getInstance().setTextViewFont(holder_rl.rl_title, App.FONT_ZHUNHEI);

                LinearLayoutManager layoutManager_rl = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                RecommendLikeAdapter like_adapter = new RecommendLikeAdapter(context, list.get(position).getPreferenceList(), is_login);
                holder_rl.rl_list.setAdapter(like_adapter);
                holder_rl.rl_list.setLayoutManager(layoutManager_rl);
                like_adapter.notifyDataSetChanged();
                break;


            /**Like合集*/
            case TYPE_LIKE_COLLECT:
                // Under the bind-flag scheme, only the header's visibility is set here, hidden for
                // channel type "10". The holder's MainLikeView is not configured by this branch.
                if (!list.get(position).isBind() || arg0.itemView.getTag() != list.get(position)) {
                    LogUtils.info("CommonList", "喜欢号合集初次创建");
                    CollectLikeHolder holder_like = (CollectLikeHolder) arg0;
                    if (mChannelType.equals("10")) {
                        holder_like.vc_tt.setVisibility(View.GONE);
                    } else {
                        holder_like.vc_tt.setVisibility(View.VISIBLE);
                    }
                } else {
                    LogUtils.info("CommonList", "喜欢号合集已经创建");
                }
                list.get(position).setBind(true);
                arg0.itemView.setTag(list.get(position));

                break;


            /**视频Banner*/
            case TYPE_VIDEO_BANNER:
                // Same setup as the hot carousel, with three differences. Pages are
                // VideoBannerView, images load only when the page has a URL, and a tap stops
                // auto-turning before it opens the page.
                if (!list.get(position).isBind() || arg0.itemView.getTag() != list.get(position)) {
                    LogUtils.info("CommonList", "视频Banner初次创建");
                    HotBannerHolder b_holder = (HotBannerHolder) arg0;
                    if (list.get(position).getCarouselList() != null && list.get(position).getCarouselList().size() > 0) {
                        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) b_holder.banner_all.getLayoutParams();
                        lp3.width = App.screenWidth;
                        lp3.height = ((App.screenWidth - (UIUtil.dip2px(context, 17) * 2)) * 9 / 16);
                        lp3.leftMargin = 0;
                        b_holder.banner_all.setLayoutParams(lp3);
                        DashPointView myView = new DashPointView(context);
                        RelativeLayout.LayoutParams dash_params = myView.getParams();
                        dash_params.bottomMargin = UIUtil.dip2px(context, 10);
                        myView.setLayoutParams(dash_params);
                        b_holder.banner.setIndicator(myView).setOffscreenPageLimit(0).setHolderCreator(new HolderCreator() {
                            @Override
                            public View createView(Context context, final int DIndex, Object o) {
                                LogUtils.info("Banner-->", "createView");
                                VideoBannerView banner_view = new VideoBannerView(context, list.get(position).getCarouselList().get(DIndex), DIndex);
                                ImageView b_img = banner_view.findViewById(R.id.image_bg);
                                ImageView play = banner_view.findViewById(R.id.image_play);
                                RelativeLayout vs_tips = banner_view.findViewById(R.id.vs_tips);
                                TextView b_title = banner_view.findViewById(R.id.banner_title);
                                RelativeLayout b_out = banner_view.findViewById(R.id.banner_out);
                                ImageView pic_cover = banner_view.findViewById(R.id.pic_cover);
                                b_title.setText(list.get(position).getCarouselList().get(DIndex).getTitle());

                                MainNewsReq.DataBean.ListBeanX.CarouselListBean data_o = (MainNewsReq.DataBean.ListBeanX.CarouselListBean) o;
                                // Both images and the 16:9 page size are applied only when the
                                // page has an image URL; otherwise the page keeps its layout
                                // defaults.
                                if (data_o.getImgUrl() != null && data_o.getImgUrl().size() > 0) {
                                    RequestOptions options_banner = RequestOptions.bitmapTransform(new RoundedCorners(20));

                                    Glide.with(banner_view)
                                            .asBitmap()
                                            .load(data_o.getImgUrl().get(0))  //加载URL
                                            .apply(options_banner)
                                            .into(b_img);  //加载控件
                                    Glide.with(banner_view)
                                            .asBitmap()
                                            .load(R.mipmap.pic_cover2)  //加载
                                            .apply(options_banner)
                                            .into(pic_cover);  //加载控件

                                    //宽高比16:9
                                    LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) b_out.getLayoutParams();
                                    lp3.width = App.screenWidth - (UIUtil.dip2px(context, 17) * 2);
                                    lp3.height = ((App.screenWidth - (UIUtil.dip2px(context, 17) * 2)) * 9 / 16);
                                    b_out.setLayoutParams(lp3);
                                }

                                // videoType 1 shows the badge area, and styleType 4 shows the play
                                // icon. Each is hidden otherwise.
                                if (data_o.getVideoType() == 1) {

                                    vs_tips.setVisibility(View.VISIBLE);

                                } else {
                                    vs_tips.setVisibility(View.GONE);

                                }
                                if (data_o.getStyleType() == 4) {
                                    play.setVisibility(View.VISIBLE);
                                } else {
                                    play.setVisibility(View.GONE);
                                }

                                banner_view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Auto-turning stops before the detail page opens. The
                                        // jump uses a one-based page index, so page 0 of row 2
                                        // gives "2-1".
                                        b_holder.banner.stopTurning();
                                        //跳转详情页
                                        JumpToDetail(ListBeanConverUtil.GetBaseListBean((MainNewsReq.DataBean.ListBeanX.CarouselListBean) o), String.valueOf(position) + "-" + String.valueOf(DIndex + 1));
                                    }
                                });
                                return banner_view;
                            }
                        }).setPageMargin(UIUtil.dip2px(context, 17), 0).setAutoTurningTime(5000).setPagerScrollDuration(300).setPages(list.get(position).getCarouselList());

                        // Inside this listener, the parameter named position is the page index and
                        // shadows the row position, which none of these methods use.
                        b_holder.banner.setOuterPageChangeListener(new ViewPager.OnPageChangeListener() {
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
                                // The idle state posts false and any other scroll state posts
                                // true, the same as for the hot carousel.
                                if (state == 0) {
                                    EventBus.getDefault().post(new BannerOutEvent(false));
                                } else {
                                    EventBus.getDefault().post(new BannerOutEvent(true));

                                }
                            }
                        });
                        b_holder.banner.setAutoPlay(true);
                    }
                } else {
                    LogUtils.info("Banner", "视频Banner已经创建");
                }
                list.get(position).setBind(true);
                arg0.itemView.setTag(list.get(position));

                break;


            /**问政合集*/
            case TYPE_COLLECT_OF_ASK:
                // The ask row is rebuilt each bind with CollectAskAdapter over the item's nested
                // list and this row's position. Tapping the header posts SwitchPageEvent(3).
                ScrollAskHolder holder_ask = (ScrollAskHolder) arg0;
                LinearLayoutManager layoutManager_ask = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                CollectAskAdapter ask_adapter = new CollectAskAdapter(context, list.get(position).getList(), position);
                holder_ask.ask_list.setAdapter(ask_adapter);
                holder_ask.ask_list.setLayoutManager(layoutManager_ask);
                holder_ask.ask_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new SwitchPageEvent(3));  //切换频道
                    }
                });

                break;

            /**通栏走灯*/
            case TYPE_TOP_MARQUEE:
                TopMarqueeHolder holder_marquee = (TopMarqueeHolder) arg0;
                // A new marquee view replaces the container's children on every bind, so rebinding
                // never stacks views. The view receives the top-news list in its constructor and
                // again through both setters.
                TopMarqueeScrollView marqueescroll = new TopMarqueeScrollView(context, list.get(position).getTopNewsList());
                holder_marquee.topmarqueescroll.removeAllViews();
                holder_marquee.topmarqueescroll.addView(marqueescroll);
                marqueescroll.setTopNewsListBean(list.get(position).getTopNewsList());
                marqueescroll.setDataBean(list.get(position).getTopNewsList(),Count);
                Count++;
                LogUtils.info("走灯总Out","AdapterCount:"+Count);

                break;


            case TYPE_BANNER_MARQUEE:
                // The appointment list is set again and scrolling is restarted on every bind.
                BannerMarqueeHolder banner_m_holder = (BannerMarqueeHolder) arg0;
                banner_m_holder.banner_marquee_tv.setList(list.get(position).getAppointList());
                banner_m_holder.banner_marquee_tv.startScroll();
                break;

            default:
                break;
        }
    }

    /**
     * 条目滑出屏幕时调用
     *
     * @param holder
     */
    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // The no-argument Handler uses the current thread's Looper, and RecyclerView makes this
        // call on the main thread. The delayed BannerOutEvent(false) therefore arrives there 12 ms
        // later. An off-screen hot carousel also stops autoplay.
        super.onViewDetachedFromWindow(holder);
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case TYPE_HOT_BANNER:
                LogUtils.info("Banner334", "--Banner滑出-->");
                ((HotBannerHolder) holder).banner.setAutoPlay(false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new BannerOutEvent(false));
                    }
                }, 12);
                break;
            case TYPE_NORMAL_VIDEO:
                LogUtils.info("Adapter回调","--视频滑出屏幕-->");
                // A video row leaving the screen drops its data tip and share overlay, so neither
                // is still showing when the holder comes back.
                VideoHolder video_reco_video = (VideoHolder) holder;
                if (video_reco_video.rlNoNetTip.getVisibility() == View.VISIBLE) {
                    video_reco_video.rlNoNetTip.setVisibility(View.GONE);
                }
                if (video_reco_video.rl_share_video != null) {  //停止原有转发框
                    if (video_reco_video.rl_share_video.getVisibility() == View.VISIBLE) {
                        video_reco_video.rl_share_video.setVisibility(View.GONE);
                    }
                }
                break;
            case TYPE_VIDEO_BANNER:
                // The video carousel only posts the delayed event; its autoplay is not switched
                // off here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new BannerOutEvent(false));
                    }
                }, 12);

                break;
        }

    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView view) {
        super.onDetachedFromRecyclerView(view);
        LogUtils.info("Adapter回调","--onDetachedFromRecyclerView--");
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        LogUtils.info("Adapter回调","--onViewAttachedToWindow--");
        int itemViewType = holder.getItemViewType();
        // Both carousel types resume autoplay when they come back on screen and post
        // BannerOutEvent(false) after 12 ms, the same reset the detach path sends.
        switch (itemViewType) {
            case TYPE_HOT_BANNER:
                LogUtils.info("Adapter回调", "--Banner进入-->");
                ((HotBannerHolder) holder).banner.setAutoPlay(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new BannerOutEvent(false));
                    }
                }, 12);
                break;
            case TYPE_VIDEO_BANNER:
                LogUtils.info("Adapter回调", "--Banner进入-->");
                ((HotBannerHolder) holder).banner.setAutoPlay(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new BannerOutEvent(false));
                    }
                }, 12);
                break;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        LogUtils.info("Adapter回调","--onViewRecycled--");
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        super.onAttachedToRecyclerView(view);
        LogUtils.info("Adapter回调","--onViewRecycled--");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * 根据条目位置返回对应的条目类型(viewType)
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {

        // 创建不同的view类型
        if(list.get(position) != null && list.get(position).getStyleType() > 0){
            switch (list.get(position).getStyleType()) {
                case 1:  //通栏
                    return TYPE_SCROLL_NEWS;

                case 2:  //Banner
                    return TYPE_HOT_BANNER;

                case 3:  //快讯
                    return TYPE_HOT_KUAIXUN;

                case 4:  //普通视频
                    return TYPE_NORMAL_VIDEO;

                case 5:  //三图
                    return TYPE_THREE_TU;

                case 6:  //小图
                    return TYPE_SMALL_TU;

                case 7:  //无图
                    return TYPE_NO_TU;

                case 8:  //广告
                    return TYPE_ADVERT;

                case 9:  //热搜
                    return TYPE_HOT_SEARCH;

                case 10://图集
                    return TYPE_PIC_COLLECT;

                case 11://活动
                    return TYPE_ACTIVITY;

                case 12://视频热搜
                    return TYPE_VIDEO＿TAG;

                case 13://视频合集
                    return TYPE_VIDEO_COLLECT;

                case 14://喜好合集
                    return TYPE_LIKE_COLLECT;

                case 15://视频Banner
                    return TYPE_VIDEO_BANNER;

                case 16://直播合集
                    return TYPE_LIVE_COLLECT;

                case 17://图集合集
                    return TYPE_COLLECT_OF_PIC_COLLECT;

                case 18://推荐喜好
                    return TYPE_RECOMMEND_OF_LIKE;

                case 19://问政合集
                    return TYPE_COLLECT_OF_ASK;

                case 20://大图
                    return TYPE_BIG_TU;

                //通栏走灯
                case 21:
                    return TYPE_TOP_MARQUEE;

                //频道子项走灯
                case 22:
                    return TYPE_BANNER_MARQUEE;

                case 23: //常用服务模块
                    return TYPE_SERVICE;

                default:
                    return TYPE_UNKNOW;
            }
        }else{
            return TYPE_UNKNOW;
        }
    }

    //添加喜好号操作
    public void AddLike(Context context, int position) {
        // Passes the position straight to LikeChannelManage.AddLike. Nothing in this adapter is
        // refreshed afterwards.
        LogUtils.info("喜欢", "添加喜欢:" + position);
        LikeChannelManage.AddLike(context, position);

    }

    //跳转详情
    public void JumpToDetail(BaseListBean listBean, String position) {
        // isDoubleClick2 drops rapid repeat taps. Before a screen opens, GetUserReadNewsListEvent
        // is posted with this channel's title and id.
        if (NoDoubleClickUtils.isDoubleClick2()) {
            return;
        }
        EventBus.getDefault().post(new GetUserReadNewsListEvent(mChannelTitle, mChannelId));
        Intent channelIntent;

        //newsType为2，或为1且不是外链时进NewsDetailActivity，否则进ActivityAndServiceDetail
        if (listBean.getNewsType() == 2 || (listBean.getNewsType() == 1 && !listBean.isOuterUrl())) {
            channelIntent = new Intent(context, NewsDetailActivity.class);
        } else {
            channelIntent = new Intent(context, ActivityAndServiceDetail.class);
        }
        // The detail screen receives the channel id as "id", the channel title as "name", the
        // action position string and the bean.
        Bundle bundle = new Bundle();
        bundle.putString("id", mChannelId);
        bundle.putString("name", mChannelTitle);
        bundle.putString("userActionPosition", position);
        bundle.putSerializable("baseListBean", listBean);
        channelIntent.putExtras(bundle);
        context.startActivity(channelIntent);
        // The context is cast to Activity to set the slide-in transition right after
        // startActivity. A non-Activity context throws ClassCastException here.
        Activity activity = (Activity) context;
        activity.overridePendingTransition(R.anim.right_in, R.anim.no_slide);

        // The row index is the text before the first dash, so "4-2" gives 4. Every caller in this
        // class builds the string as row, dash, element; a string without a dash would make
        // substring throw.
        String posi = position.substring(0,position.indexOf("-"));
        LogUtils.info("lalapa",posi);
        int p02 = Integer.valueOf(posi);
        // For three-picture, small-picture, no-picture and scroll-news rows, the list and this
        // index are handed to AudioPlayHelper without starting playback.
        if (
                list.get(p02).getStyleType() == 5//三图
                        || list.get(p02).getStyleType() == 6 //小图
                        || list.get(p02).getStyleType() == 7  //无图
                        || list.get(p02).getStyleType() == 1) { //通栏
            AudioPlayHelper.getInstance().addToListNotPlay(list, p02, mChannelType);
        }


    }

    //未登录跳登录
    public void toLogin() {
        // Delegates to OneKeyLoginUtils with the adapter's context.
        OneKeyLoginUtils.oneKeyLogin(context);
    }

    //热搜跳搜索
    public void toSearch(String title) {
        // Same double-click guard as JumpToDetail. The tapped title becomes the search text extra.
        if (NoDoubleClickUtils.isDoubleClick2()) {
            return;
        }
        Intent search = new Intent(context, SearchResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("searchContent", title);
        search.putExtras(bundle);
        context.startActivity(search);
    }

    //Stop audio
    public void stopAudio() {
        // Clears App's attach-show and attach-playing flags, then stops the radio player in two
        // steps, dtstop and stop. Each step is followed by an AttachButtonEvent whose first
        // argument is 3 and whose second is 1, then 2.
        LogUtils.info("音频","停止");
        App.getInstance().setAttachShow(false);
        App.getInstance().setAttachPlaying(false);
        RadioPlayerUtil.getMediaPlayer().dtstop();
        EventBus.getDefault().post(new AttachButtonEvent(3, 1));
        RadioPlayerUtil.getMediaPlayer().stop();

        EventBus.getDefault().post(new AttachButtonEvent(3,2));
    }

    //去喜好号
    public void toLike(MainNewsReq.DataBean.ListBeanX.PreferenceListBean data) {

        // A null preference shows a toast. Otherwise a dialog is shown; after Constants.delayTime
        // on App.mainHandler it is dismissed and LikeActivity starts with the id as a string, the
        // title and the preference bean.
        if (data != null) {
            ShowDialog dia = ShowDialog.show(context);
            App.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dia.dismiss();
                    Intent intent = new Intent(context, LikeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("LikeId", "" + data.getPreferenceId());
                    bundle.putString("LikeTitle", data.getTitle());
                    bundle.putSerializable("LikeBean", data);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }, Constants.delayTime);
        } else {
            GlobalToast.show(context, "未查询到喜欢号");
        }


    }


    // 关闭视频 同时通知结束
    public void closeVideo() {
        // Fetches the shared player for this context into mVideoPlayView, then stops and releases
        // it, resets its position to -1 and detaches it from a FrameLayout parent.
        // ScreenOnEvent(2) is posted even when no player exists.
        LogUtils.info("播0904", "context-->" + context.toString());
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
            mVideoPlayView.stop();
            mVideoPlayView.release();
            mVideoPlayView.setmPosition(-1);
            if (mVideoPlayView.getParent() != null && mVideoPlayView.getParent() instanceof FrameLayout) {
                ((FrameLayout) mVideoPlayView.getParent()).removeAllViews();
            }
        }


        EventBus.getDefault().post(new ScreenOnEvent(2));
    }

    /**
     * Returns true unless a different video is playing. No player, a player that is not playing,
     * or a matching path all return true. The comparison is the player's getVideoPath against the
     * bean's videoUrl as stored.
     */
    public boolean CheckIfSameVd(BaseListBean newVideo) {
        LogUtils.info("视频816", "context-->" + context.toString());
        if (context.toString().equals("MainActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((MainActivity) context);
        } else if (context.toString().equals("LikeActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((LikeActivity) context);
        } else {
            mVideoPlayView = SinglePlayer.getPlayer((BaseActivity) context);
        }
        boolean isSame = false;

        if (mVideoPlayView != null) {
            LogUtils.info("视频列播", "有");

            if (mVideoPlayView.isPlay()) {

                String oldUrl = mVideoPlayView.getVideoPath();
                String videoUrl = newVideo.getVideoUrl();
                LogUtils.info("视频列播", "视频路径-->" + oldUrl);
                LogUtils.info("视频列播", "数据路径-->" + videoUrl);
                if (oldUrl.equals(videoUrl)) { //播放同个视频
                    isSame = true;
                } else { //播放不是同一个，退出
                    isSame = false;
                }

            } else {
                isSame = true;
            }

        } else {

            isSame = true;
        }

        return isSame;
    }


    /**
     * Views of the scroll-news row, looked up once per holder. The whole row, scroll_out, is the
     * tap target.
     */
    public class ScrollNewsHolder extends RecyclerView.ViewHolder {
        TextView tv_scroll_news;
        TextView tv_createtime;
        TextView tv_unit;
        TextView tv_tag;
        LinearLayout scroll_out;

        public ScrollNewsHolder(View view) {
            super(view);
            scroll_out = view.findViewById(R.id.scroll_out);
            tv_scroll_news = view.findViewById(R.id.tv_scroll_news);
            tv_tag = view.findViewById(R.id.tv_tag);
            tv_createtime = view.findViewById(R.id.tv_createtime);
            tv_unit = view.findViewById(R.id.tv_unit);
        }
    }

    //轮播
    public class HotBannerHolder extends RecyclerView.ViewHolder {
        /**
         * banner is the pager that receives the indicator, page factory and pages. banner_all is
         * the container resized to the 16:9 page height during setup.
         */
        BannerOver2 banner;
        RelativeLayout banner_all;
        TextView banner_title;

        public HotBannerHolder(View view) {
            super(view);
            banner_all = view.findViewById(R.id.banner_all);
            banner = view.findViewById(R.id.banner);
            banner_title = view.findViewById(R.id.banner_title);
        }
    }

    //快讯
    public class KXHolder extends RecyclerView.ViewHolder {
        /**
         * The quick-news scroller, which receives the item's easy list on every bind.
         */
        KuaiXunScroll kauxun_view;

        public KXHolder(View view) {
            super(view);
            kauxun_view = view.findViewById(R.id.kauxun_view);
        }
    }

    //视频
    public class VideoHolder extends RecyclerView.ViewHolder {
        View video_line;
        /**
         * tt566 is the 16:9 video area. Its click opens the detail page, and its clickability is
         * switched off while the share overlay is showing.
         */
        RelativeLayout tt566;
        TextView tv_title;
        TextView tv_unit;
        TextView tv_tag;
        TextView tv_createtime;
        TextView iv_small;
        TextView tv_duration, video_time;
        ImageView like_logo;

        ImageView image_bg, image_play, pic_cover;
        LinearLayout video_out;
        RelativeLayout video_like_head, btn_like;
        TextView like_name;
        TextView like_info, btn_like_tv;
        RelativeLayout video_info;
        /**
         * The container the shared player view is added to when this row plays. It is cleared
         * before each add.
         */
        FrameLayout mFrameLayout;
        RelativeLayout view_play_error;
        TextView tv_feedback_video_problem;
        TextView tv_click_try;

        //4g弹窗提醒
        RelativeLayout rlNoNetTip;
        ImageView iv_cover_all1;
        ImageView iv_cover_all3;
        /**
         * The share overlay shown by the completion listeners. It is hidden on bind, on each play
         * path and on detach.
         */
        RelativeLayout rl_share_video;
        TextView tvSize;
        TextView tv_play;

        //视频分享
        //视频转发操作区域
        ImageView iv_weixin;
        ImageView iv_pengyouquan;
        ImageView iv_qq;
        ImageView iv_sina;
        ImageView iv_reply_play;
        LinearLayout ll_share_replay;

        public VideoHolder(View view) {
            super(view);
            tt566 = view.findViewById(R.id.tt566);
            video_out = view.findViewById(R.id.video_out);
            view_play_error = view.findViewById(R.id.view_play_error);
            tv_title = view.findViewById(R.id.tv_title);
            tv_duration = view.findViewById(R.id.tv_duration);
            iv_small = view.findViewById(R.id.iv_small);
            tv_unit = view.findViewById(R.id.tv_unit);
            tv_createtime = view.findViewById(R.id.tv_createtime);
            image_bg = view.findViewById(R.id.image_bg);
            image_play = view.findViewById(R.id.image_play);
            mFrameLayout = view.findViewById(R.id.layout_video99);
            video_like_head = view.findViewById(R.id.video_like_head);
            btn_like = view.findViewById(R.id.btn_like);
            like_logo = view.findViewById(R.id.like_logo);
            like_name = view.findViewById(R.id.like_name);
            like_info = view.findViewById(R.id.like_info);
            btn_like_tv = view.findViewById(R.id.btn_like_tv);
            pic_cover = view.findViewById(R.id.pic_cover);
            tv_tag = view.findViewById(R.id.tv_tag);
            video_info = view.findViewById(R.id.video_info);
            video_time = view.findViewById(R.id.video_time);
            video_line = view.findViewById(R.id.video_line);
            tv_feedback_video_problem = view.findViewById(R.id.tv_feedback_video_problem);
            tv_click_try = view.findViewById(R.id.tv_click_try);


            // The mobile-data tip, which holds the size label tvSize and the continue button
            // tv_play.
            rlNoNetTip = view.findViewById(R.id.rl_no_net_tip);
            iv_cover_all1 = view.findViewById(R.id.iv_cover_all1);
            iv_cover_all3 = view.findViewById(R.id.iv_cover_all3);
            rl_share_video = view.findViewById(R.id.rl_share_video);
            tvSize = view.findViewById(R.id.tv_size);

            tv_play = view.findViewById(R.id.tv_play);

            iv_weixin = view.findViewById(R.id.iv_weixin);
            iv_pengyouquan = view.findViewById(R.id.iv_pengyouquan);
            iv_qq = view.findViewById(R.id.iv_qq);
            iv_sina = view.findViewById(R.id.iv_sina);
            iv_reply_play = view.findViewById(R.id.iv_reply_play);
            ll_share_replay = view.findViewById(R.id.ll_share_replay);

        }
    }

    //无图
    public class NoTuHolder extends RecyclerView.ViewHolder {
        /**
         * Views of the no-picture row, including the preference header for channel type "10" and
         * the audio button.
         */
        LinearLayout notu_out;
        TextView tv_title;
        TextView tv_unit;
        TextView tv_tag;
        TextView tv_createtime;

        TextView iv_small;
        TextView btn_like_tv;
        ImageView news_audio_play;

        RelativeLayout notu_like_head, btn_like;
        TextView like_name;
        TextView like_info;
        ImageView like_logo;

        public NoTuHolder(View view) {
            super(view);

            notu_out = view.findViewById(R.id.notu_out);
            tv_title = view.findViewById(R.id.tv_title);
            tv_unit = view.findViewById(R.id.tv_unit);
            tv_tag = view.findViewById(R.id.tv_tag);
            tv_createtime = view.findViewById(R.id.tv_createtime);
            iv_small = view.findViewById(R.id.iv_small);
            notu_like_head = view.findViewById(R.id.notu_like_head);
            btn_like = view.findViewById(R.id.btn_like);
            like_name = view.findViewById(R.id.like_name);
            like_info = view.findViewById(R.id.like_info);
            btn_like_tv = view.findViewById(R.id.btn_like_tv);
            like_logo = view.findViewById(R.id.like_logo);
            news_audio_play = view.findViewById(R.id.news_audio_play);
        }
    }

    //小图
    public class SmallTuHolder extends RecyclerView.ViewHolder {
        /**
         * Shared by small-picture, large-picture and album rows. The album overlay and the close
         * icon are each used by only some of those rows.
         */
        LinearLayout small_out;
        TextView tv_title;
        TextView tv_unit;
        TextView tv_tag;
        TextView btn_like_tv;
        LinearLayout ll_tuji_background;

        RelativeLayout small_tu_like_head, btn_like;
        TextView like_name;
        TextView like_info;
        ImageView like_logo;

        ImageView iv_small;
        TextView tv_tuji_tag_num;
        ImageView iv_ad_close;
        ImageView news_audio_play;

        public SmallTuHolder(View view) {
            super(view);
            small_out = view.findViewById(R.id.small_out);
            tv_title = view.findViewById(R.id.tv_title);
            tv_tag = view.findViewById(R.id.tv_tag);
            tv_unit = view.findViewById(R.id.tv_unit);
            iv_small = view.findViewById(R.id.iv_small);
            ll_tuji_background = view.findViewById(R.id.ll_tuji_background);
            tv_tuji_tag_num = view.findViewById(R.id.tv_tuji_tag_num);

            small_tu_like_head = view.findViewById(R.id.small_tu_like_head);
            btn_like = view.findViewById(R.id.btn_like);
            like_name = view.findViewById(R.id.like_name);
            like_info = view.findViewById(R.id.like_info);
            btn_like_tv = view.findViewById(R.id.btn_like_tv);
            like_logo = view.findViewById(R.id.like_logo);
            iv_ad_close = view.findViewById(R.id.iv_ad_close);
            news_audio_play = view.findViewById(R.id.news_audio_play);
        }
    }


    //三图Holder
    public class ThreeTuHolder extends RecyclerView.ViewHolder {

        /**
         * Views of the three-picture row: three image tiles plus the same preference header and
         * audio button as the other article rows.
         */
        TextView tv_title;
        TextView tv_tag;
        TextView tv_createtime;
        TextView tv_unit;
        ImageView iv_one;
        ImageView iv_two;
        ImageView iv_three;
        LinearLayout ll_big;
        TextView btn_like_tv;
        ImageView news_audio_play;

        RelativeLayout three_tu_like_head, btn_like;
        TextView like_name;
        TextView like_info;
        ImageView like_logo;

        public ThreeTuHolder(View view) {
            super(view);
            ll_big = view.findViewById(R.id.ll_big);
            tv_title = view.findViewById(R.id.tv_title);
            tv_tag = view.findViewById(R.id.tv_tag);
            tv_createtime = view.findViewById(R.id.tv_createtime);
            iv_one = view.findViewById(R.id.iv_one);
            iv_two = view.findViewById(R.id.iv_two);
            iv_three = view.findViewById(R.id.iv_three);
            tv_unit = view.findViewById(R.id.tv_unit);
            three_tu_like_head = view.findViewById(R.id.three_tu_like_head);
            btn_like = view.findViewById(R.id.btn_like);
            like_name = view.findViewById(R.id.like_name);
            like_info = view.findViewById(R.id.like_info);
            btn_like_tv = view.findViewById(R.id.btn_like_tv);
            like_logo = view.findViewById(R.id.like_logo);
            news_audio_play = view.findViewById(R.id.news_audio_play);
        }
    }

    //空数据页
    public class EmptyHolder extends RecyclerView.ViewHolder {
        /**
         * Holder for rows that show nothing; no views are looked up.
         */
        public EmptyHolder(View view) {
            super(view);
        }
    }


    //广告页
    public class AdBanner extends RecyclerView.ViewHolder {
        RelativeLayout banner_out;
        ImageView ad_banner;

        public AdBanner(View view) {
            super(view);
            // banner_out takes the tap and ad_banner is resized to 3:1 on each bind.
            banner_out = view.findViewById(R.id.banner_out);
            ad_banner = view.findViewById(R.id.ad_banner);

        }
    }


    //热搜
    public class HotSearchHolder extends RecyclerView.ViewHolder {
        RelativeLayout kx_title, line1, line2, line3;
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

        public HotSearchHolder(View view) {
            super(view);
            kx_title = view.findViewById(R.id.kx_title);
            hs_tv_1 = view.findViewById(R.id.hs_tv_1);
            hs_tv_2 = view.findViewById(R.id.hs_tv_2);
            hs_tv_3 = view.findViewById(R.id.hs_tv_3);
            hs_top1 = view.findViewById(R.id.hs_top1);
            hs_top2 = view.findViewById(R.id.hs_top2);
            hs_top3 = view.findViewById(R.id.hs_top3);
            hs_arrow_1 = view.findViewById(R.id.hs_arrow_1);
            hs_arrow_2 = view.findViewById(R.id.hs_arrow_2);
            hs_arrow_3 = view.findViewById(R.id.hs_arrow_3);
            line1 = view.findViewById(R.id.line1);
            line2 = view.findViewById(R.id.line2);
            line3 = view.findViewById(R.id.line3);
            ls_more = view.findViewById(R.id.ls_more);

            // The more link is wired once per holder in the constructor rather than on bind, since
            // it does not read the row's data. It opens BaseNestedAct with a NestType extra.
            ls_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击跳到热搜详情
                    Intent in = new Intent(context, BaseNestedAct.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("NestType", "热搜");
                    in.putExtras(bundle);
                    context.startActivity(in);
                }
            });
        }
    }

    //Tag热词
    public class TagSearchHolder extends RecyclerView.ViewHolder {
        RecyclerView video_hot_words;

        public TagSearchHolder(View view) {
            super(view);
            video_hot_words = view.findViewById(R.id.video_hot_words);

        }
    }

    //视频合集
    public class CollectHolder extends RecyclerView.ViewHolder {
        /**
         * Shared by video and live collections. iv_more and video_cl_line are toggled only by the
         * bind branches that use them.
         */
        View video_cl_line;
        RelativeLayout vc_tt;
        TextView vc_title;
        CustomTouchRecylerview vc_list;
        View iv_more;

        public CollectHolder(View view) {
            super(view);
            video_cl_line = view.findViewById(R.id.video_cl_line);
            iv_more = view.findViewById(R.id.iv_more);
            vc_tt = view.findViewById(R.id.vc_tt);
            vc_title = view.findViewById(R.id.vc_title);
            vc_list = view.findViewById(R.id.vc_list);
        }
    }

    //图集合集
    public class CollectPicHolder extends RecyclerView.ViewHolder {

        RelativeLayout vc_tt;
        TextView vc_title;
        CustomTouchRecylerview vc_list;

        public CollectPicHolder(View view) {
            super(view);
            vc_tt = view.findViewById(R.id.vc_tt);
            vc_title = view.findViewById(R.id.vc_title);
            vc_list = view.findViewById(R.id.vc_list);
        }
    }



    //喜欢合集
    public class CollectLikeHolder extends RecyclerView.ViewHolder {
        /**
         * mainlike is not set by onBindViewHolder; only vc_tt is toggled there.
         */
        MainLikeView mainlike;
        RelativeLayout vc_tt;

        public CollectLikeHolder(View view) {
            super(view);
            mainlike = view.findViewById(R.id.mainlike);
            vc_tt = view.findViewById(R.id.vc_tt);
        }
    }

    //推荐喜欢
    public class RecommendLikeHolder extends RecyclerView.ViewHolder {

        TextView rl_title;
        ImageView rl_icon;
        CustomTouchRecylerview rl_list;
        RelativeLayout rl_tt;

        public RecommendLikeHolder(View view) {
            super(view);
            rl_tt = view.findViewById(R.id.rl_tt);
            rl_title = view.findViewById(R.id.rl_title);
            rl_list = view.findViewById(R.id.rl_list);
            rl_icon = view.findViewById(R.id.rl_icon);

        }
    }


    //问政合集
    public class ScrollAskHolder extends RecyclerView.ViewHolder {
        RelativeLayout ask_title;
        LinearLayout ask_out,ask_more;
        CustomTouchRecylerview ask_list;

        public ScrollAskHolder(View view) {
            super(view);
            ask_out = view.findViewById(R.id.ask_out);
            ask_more = view.findViewById(R.id.ask_more);
            ask_title = view.findViewById(R.id.ask_title);
            ask_list = view.findViewById(R.id.ask_list);
        }
    }

    //顶部走灯
    public class TopMarqueeHolder extends RecyclerView.ViewHolder {
        LinearLayout topmarqueescroll;

        public TopMarqueeHolder(View view) {
            super(view);
            // The marquee container is the layout's marquee_all_out view. A new marquee child
            // replaces its contents on every bind.
            topmarqueescroll = view.findViewById(R.id.marquee_all_out);
        }
    }

    //频道项走灯
    public class BannerMarqueeHolder extends RecyclerView.ViewHolder {
        ScrrollBannerView banner_marquee_tv;
        View right_img;

        public BannerMarqueeHolder(View view) {
            super(view);
            banner_marquee_tv = view.findViewById(R.id.banner_marquee_tv);
            right_img = view.findViewById(R.id.right_img);
        }
    }

    //常用服务
    public class CommServiceHolder extends RecyclerView.ViewHolder {
        RecyclerView comm_service_list;

        public CommServiceHolder(View view) {
            super(view);
            comm_service_list = view.findViewById(R.id.comm_service_list);
        }
    }

    //点击状态
    public void setAudioPlay(int position) {
        // Sets isAudioPlay on every item, true only at position. An out-of-range position clears
        // every flag, and the loop takes time linear in the list size.
        for (int i = 0; i < list.size(); i++) {
            if (i == position){
                list.get(i).setAudioPlay(true);
            }else {
                list.get(i).setAudioPlay(false);
            }
        }
    }

    //播放音频
    public void PlayMandarinAudioes(int position, String mChannelType) {
        // Any inline video is stopped first. If the radio's current item has this row's newsUrl,
        // the tap toggles: state 0 restarts the queue from this row, state 2 resumes with start(),
        // and any other state pauses and records 2. Otherwise a playing radio is stopped and the
        // queue is rebuilt from this row and played.
        closeVideo(); // 关视频

        //当前播放的就是这条新闻时，在停止/暂停/播放之间切换
        if (RadioPlayerUtil.getMediaPlayer().getCurrentAudioKv() != null && !TextUtils.isEmpty(RadioPlayerUtil.getMediaPlayer().getCurrentAudioKv().getNewsUrl()) && RadioPlayerUtil.getMediaPlayer().getCurrentAudioKv().getNewsUrl().equals(this.list.get(position).getNewsUrl())) {

            LogUtils.info("hasa0209", "在播|同样");
            if (App.getInstance().getIsRadioPlaying() == 0) { //停止->开始
                App.getInstance().setAttachPlaying(true);
                App.getInstance().setIsRadioPlaying(1);
                if (RadioPlayerUtil.getMediaPlayer().getLanguage() == 1) {
                    AudioPlayHelper.getInstance().addToListAndPlay(this.list, position, mChannelType);
                } else {
                    AudioPlayHelper.getInstance().addToListAndPlay(this.list, position, mChannelType);
                }
                LogUtils.info("hasa0209", "//停止->开始");
            } else if (App.getInstance().getIsRadioPlaying() == 2) { //暂停->开始
                App.getInstance().setAttachPlaying(true);
                App.getInstance().setIsRadioPlaying(1);
                RadioPlayerUtil.getMediaPlayer().start();
                LogUtils.info("hasa0209", "//暂停->开始");
            } else { //正播着-->要停
                LogUtils.info("hasa0209", "//正播着-->要停");
                App.getInstance().setAttachPlaying(false);
                App.getInstance().setIsRadioPlaying(2);
                RadioPlayerUtil.getMediaPlayer().pause();
            }


        } else {
            LogUtils.info("hasa0209", "在播|不同");
            if (RadioPlayerUtil.getMediaPlayer().isplay()) {
                RadioPlayerUtil.getMediaPlayer().stop();
                RadioPlayerUtil.getMediaPlayer().dtstop();
            }


            if (RadioPlayerUtil.getMediaPlayer().getLanguage() == 1) {
                AudioPlayHelper.getInstance().addToListAndPlay(this.list, position, mChannelType);
            } else {
                AudioPlayHelper.getInstance().addToListAndPlay(this.list, position, mChannelType);
            }

        }

    }




    //开始动画
    public void AnimationStart(ImageView iv){
        // Requires the view's drawable to be an AnimationDrawable, which each bind sets before
        // calling this. Any other drawable throws ClassCastException at the cast.
        AnimationDrawable anim = (AnimationDrawable)iv.getDrawable();
        anim.start();
    }

    //停止动画
    public void AnimationCancel(ImageView iv){
        AnimationDrawable anim = (AnimationDrawable)iv.getDrawable();
        anim.stop();
    }
}
