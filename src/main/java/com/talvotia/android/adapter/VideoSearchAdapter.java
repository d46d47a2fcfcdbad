/*
 * Feeds a RecyclerView of mixed news, video, picture, banner and collection rows from a list of
 * MainNewsReq items, choosing one of twenty-one view types per row from each item's style number.
 * getItemViewType maps the style number to a view type, onCreateViewHolder inflates the matching
 * layout into one of the inner holder classes, and onBindViewHolder fills that holder, scaling
 * text on every bind by a font factor read through SpUtils. Banner and collection rows set
 * themselves up once per item, using a bind flag stored on the item together with the holder's
 * view tag. Clicks go through JumpToDetail, toSearch, toLike and toLogin to start other screens.
 * Video clicks first ask the shared player, through CheckIfSameVd and closeVideo, whether another
 * clip is playing. The channel id, title and type given to the constructor pick row variants and
 * are forwarded to detail screens.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.talvotia.android.bean.LikeBean;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.customView.ShowDialog;
import com.talvotia.android.db.AddLikeUtil;
import com.talvotia.android.event.AttachButtonEvent;
import com.talvotia.android.event.BannerOutEvent;
import com.talvotia.android.event.GetUserReadNewsListEvent;
import com.talvotia.android.event.PreferenceEvent;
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
import com.talvotia.android.ui.view.CustomTouchRecylerview;
import com.talvotia.android.ui.view.DashPointView;
import com.talvotia.android.ui.view.KuaiXunScroll;
import com.talvotia.android.ui.view.MainLikeView;
import com.talvotia.android.ui.view.VideoBannerHotView;
import com.talvotia.android.ui.view.VideoBannerView;
import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.EmptyUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LaunchPageUtil;
import com.talvotia.android.utils.LikeChannelManage;
import com.talvotia.android.utils.ListBeanConverUtil;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.LoginStateUtils;
import com.talvotia.android.utils.OneKeyLoginUtils;
import com.talvotia.android.utils.SinglePlayer;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.TestInterfaceUtils;
import com.talvotia.android.utils.UIUtil;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.android.videolist.VideoPlayView;
import com.talvotia.productFlavors.app.Constants;
import com.to.aboomy.banner.HolderCreator;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends the raw RecyclerView.Adapter, so each bind case casts the generic holder to the holder
 * class that onCreateViewHolder made for the same view type.
 */
public class VideoSearchAdapter extends RecyclerView.Adapter {
    public static final String TAG = "VideoSearchAdapter";

    /**
     * The view type constants 1 to 20 have the same values as the item style numbers that
     * getItemViewType switches on, so style 5 yields TYPE_THREE_TU, which is 5.
     */
    public static final int TYPE_SCROLL_NEWS = 1;
    public static final int TYPE_HOT_BANNER = 2;
    public static final int TYPE_HOT_KUAIXUN = 3;
    public static final int TYPE_NORMAL_VIDEO = 4;
    public static final int TYPE_THREE_TU = 5;
    public static final int TYPE_SMALL_TU = 6;
    public static final int TYPE_NO_TU = 7;
    public static final int TYPE_ADVERT = 8;
    public static final int TYPE_HOT_SEARCH  = 9;
    public static final int TYPE_PIC_COLLECT = 10;
    public static final int TYPE_ACTIVITY = 11;
    public static final int TYPE_VIDEO＿TAG = 12;
    //视频合集
    public static final int TYPE_VIDEO_COLLECT = 13;
    //喜欢合集
    public static final int TYPE_LIKE_COLLECT = 14;
    //视频Banner
    public static final int TYPE_VIDEO_BANNER = 15;
    //直播合集
    public static final int TYPE_LIVE_COLLECT = 16;
    //图集合集
    public static final int TYPE_COLLECT_OF_PIC_COLLECT = 17;
    //推荐喜欢
    public static final int TYPE_RECOMMEND_OF_LIKE = 18;
    //有问必答合集
    public static final int TYPE_COLLECT_OF_ASK = 19;
    //大图
    public static final int TYPE_BIG_TU = 20;

    /**
     * Fallback view type for a null item or an unmapped style number; it inflates an empty layout
     * and its bind does nothing.
     */
    public static final int TYPE_UNKNOW = 997;

    boolean isTextSizeChange_scroll = true;
    boolean isTextSizeChange_kuaixun = true;
    boolean isTextSizeChange_santu = true;
    boolean isTextSizeChange_notu = true;
    boolean isTextSizeChange_smalltu = true;

    private static int Count = 0;

    /**
     * Used to inflate layouts, to build Glide requests, to start every screen this adapter opens,
     * and in closeVideo and CheckIfSameVd as an argument to SinglePlayer.getPlayer after a cast to
     * an activity type.
     */
    private Context context;

    /**
     * Holds the player last fetched by closeVideo or CheckIfSameVd; both methods overwrite it on
     * each call before using it.
     */
    public VideoPlayView mVideoPlayView;

    /**
     * Backing rows, read by index in every bind and click handler; a click handler reads the row
     * at its bound position when the click happens, not when the row was bound.
     */
    private List<MainNewsReq.DataBean.ListBeanX> list;

    public List<MainNewsReq.DataBean.ListBeanX> getList() {
        return list;
    }

    /**
     * Replaces only the reference; nothing is notified here, so the caller must trigger a refresh
     * for the new rows to appear.
     */
    public void setList(List<MainNewsReq.DataBean.ListBeanX> list) {
        this.list = list;
    }

    /**
     * Channel id and title go into every detail intent and into the read-list event posted by
     * JumpToDetail; the channel type string picks row variants in bind, where "10" and "13" have
     * their own branches.
     */
    public String mChannelId;
    public String mChannelTitle;
    public String mChannelType;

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
     * Stores the context, rows and channel values without copying the list, so later changes to
     * that list are seen by the adapter on its next bind or count.
     */
    public VideoSearchAdapter(Context context, List<MainNewsReq.DataBean.ListBeanX> list, String id, String title, String type) {
        LogUtils.info(TAG, "--IN--");
        this.context = context;
        this.list = list;
        this.mChannelId = id;
        this.mChannelTitle = title;
        this.mChannelType = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        switch (type) {
            // Large-picture rows use the small-picture layout and holder, and bind through the
            // same case as TYPE_SMALL_TU.
            case TYPE_BIG_TU:
                view = LayoutInflater.from(context).inflate(R.layout.item_small_tu, parent, false);
                viewHolder = new SmallTuHolder(view);
                break;
            case TYPE_SCROLL_NEWS:
                view = LayoutInflater.from(context).inflate(R.layout.item_scroll_news, parent, false);
                viewHolder = new ScrollNewsHolder(view);
                break;
            // The hot banner and the video banner share this layout and HotBannerHolder; they
            // differ only in how bind fills the carousel.
            case TYPE_HOT_BANNER:
                view = LayoutInflater.from(context).inflate(R.layout.item_hot_banner2, parent, false);
                viewHolder = new HotBannerHolder(view);

                LogUtils.info("Banner", "onCreateViewHolder");
                break;
            case TYPE_HOT_KUAIXUN:
                view = LayoutInflater.from(context).inflate(R.layout.item_kuaixun, parent, false);
                viewHolder = new KXHolder(view);
                break;
            case TYPE_NORMAL_VIDEO:
                view = LayoutInflater.from(context).inflate(R.layout.item_video_test, parent, false);
                viewHolder = new VideoHolder(view);
                break;
            case TYPE_COLLECT_OF_ASK:
                view = LayoutInflater.from(context).inflate(R.layout.item_scroll_ask, parent, false);
                viewHolder = new ScrollAskHolder(view);
                break;
            case TYPE_THREE_TU:
                view = LayoutInflater.from(context).inflate(R.layout.item_three_tu, parent, false);
                viewHolder = new ThreeTuHolder(view);
                break;
            case TYPE_SMALL_TU:
                view = LayoutInflater.from(context).inflate(R.layout.item_small_tu, parent, false);
                viewHolder = new SmallTuHolder(view);
                break;
            case TYPE_NO_TU:
                view = LayoutInflater.from(context).inflate(R.layout.item_notu, parent, false);
                viewHolder = new NoTuHolder(view);
                break;
            case TYPE_ADVERT:
                view = LayoutInflater.from(context).inflate(R.layout.item_adbanner, parent, false);
                viewHolder = new AdBanner(view);
                break;
            case TYPE_HOT_SEARCH:
                view = LayoutInflater.from(context).inflate(R.layout.item_hot_search, parent, false);
                viewHolder = new HotSearchHolder(view);
                break;
            // Picture rows also use SmallTuHolder, but bind through their own case, which shows
            // the picture-count strip and opens the picture page.
            case TYPE_PIC_COLLECT:
                view = LayoutInflater.from(context).inflate(R.layout.item_small_tu, parent, false);
                viewHolder = new SmallTuHolder(view);
                break;
            // Activity rows get an empty view; their bind case does nothing.
            case TYPE_ACTIVITY:
                view = LayoutInflater.from(context).inflate(R.layout.item_empty, parent, false);
                viewHolder = new EmptyHolder(view);
                break;
            case TYPE_VIDEO＿TAG:
                view = LayoutInflater.from(context).inflate(R.layout.item_tag_search, parent, false);
                viewHolder = new TagSearchHolder(view);
                break;
            case TYPE_VIDEO_COLLECT:
                view = LayoutInflater.from(context).inflate(R.layout.item_video_collect, parent, false);
                viewHolder = new CollectHolder(view);
                break;
            case TYPE_LIKE_COLLECT:
                view = LayoutInflater.from(context).inflate(R.layout.item_like_collect, parent, false);
                viewHolder = new CollectLikeHolder(view);
                break;
            case TYPE_VIDEO_BANNER:
                view = LayoutInflater.from(context).inflate(R.layout.item_hot_banner2, parent, false);
                viewHolder = new HotBannerHolder(view);
                break;
            // Live collections reuse the video collection layout and CollectHolder, but bind fills
            // the horizontal list with CollectLiveAdapter instead.
            case TYPE_LIVE_COLLECT:
                view = LayoutInflater.from(context).inflate(R.layout.item_video_collect, parent, false);
                viewHolder = new CollectHolder(view);
                break;
            // Collections of picture sets use the video collection layout but CollectPicHolder,
            // which does not look up the divider view that CollectHolder finds.
            case TYPE_COLLECT_OF_PIC_COLLECT:
                view = LayoutInflater.from(context).inflate(R.layout.item_video_collect, parent, false);
                viewHolder = new CollectPicHolder(view);
                break;
            case TYPE_RECOMMEND_OF_LIKE:
                view = LayoutInflater.from(context).inflate(R.layout.item_recommend_like, parent, false);
                viewHolder = new RecommendLikeHolder(view);
                break;
            case TYPE_UNKNOW:
                view = LayoutInflater.from(context).inflate(R.layout.item_empty, parent, false);
                viewHolder = new EmptyHolder(view);
                break;
        }
        // Stays null only for a type outside the cases above, which getItemViewType does not
        // produce.
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        LogUtils.info("Adapter回调", "--onBindViewHolder--");
        // The factor multiplies each base text size below; it falls back to
        // Constants.fontSizePercent2 when no value is stored under "fontSize".
        float textSizePenge1 = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
        boolean textSizeChange = SpUtils.getBoolean(context, "isTextSizeChange", false);

        // The type comes from the holder, not from getItemViewType, so the cast in each case
        // matches the class made in onCreateViewHolder.
        int type = holder.getItemViewType();
        switch (type) {
            case TYPE_SCROLL_NEWS:
                ScrollNewsHolder scrollNewsHolder = (ScrollNewsHolder) holder;
                // Source falls back to a fixed label when empty, and the time is blanked when
                // missing, so a reused holder never keeps an older row's values.
                scrollNewsHolder.tv_scroll_news.setText(list.get(position).getTitle());
                if (!TextUtils.isEmpty(list.get(position).getInfoSource())) {
                    scrollNewsHolder.tv_unit.setText(list.get(position).getInfoSource());
                } else {
                    scrollNewsHolder.tv_unit.setText("示例资讯");
                }
                if (!TextUtils.isEmpty(list.get(position).getTime())) {
                    scrollNewsHolder.tv_createtime.setText(DateUtils.friendly_time(list.get(position).getTime()));
                } else {
                    scrollNewsHolder.tv_createtime.setText("");
                }

                // Tags are joined with two spaces between them and none at the end; tags ["A",
                // "B"] give "A  B", and an empty or null tag list hides the tag view.
                if (list.get(position).getTags() != null && list.get(position).getTags().size() > 0) {
                    String tag = "";
                    for (int i = 0; i < list.get(position).getTags().size(); i++) {
                        if (i == list.get(position).getTags().size() - 1) {
                            tag = tag + list.get(position).getTags().get(i);
                        } else {
                            tag = tag + list.get(position).getTags().get(i) + "  ";
                        }
                    }
                    scrollNewsHolder.tv_tag.setText(tag);
                    scrollNewsHolder.tv_tag.setVisibility(View.VISIBLE);
                } else {
                    scrollNewsHolder.tv_tag.setVisibility(View.GONE);
                }

                // The listener keeps the bound position and reads the row at that index when
                // clicked, converting it with ListBeanConverUtil before opening the detail page.
                scrollNewsHolder.scroll_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)));
                    }
                });
                LogUtils.info("TYPE_SCROLL_NEWS", "密度:" + App.dpiScale);
                // Sizes are set in pixels as a dp value times the font factor; if 18 dp converts
                // to 54 px and the factor is 1.2, the title is drawn at 64.8 px.
                scrollNewsHolder.tv_scroll_news.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        SizeUtils.dp2px2(context, 18f) * textSizePenge1);
                scrollNewsHolder.tv_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        SizeUtils.dp2px2(context, 11f) * textSizePenge1);
                scrollNewsHolder.tv_createtime.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        SizeUtils.dp2px2(context, 11f) * textSizePenge1);
                scrollNewsHolder.tv_tag.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        SizeUtils.dp2px2(context, 11f) * textSizePenge1);

                LogUtils.info("TYPE_SCROLL_NEWS", "Size:" + scrollNewsHolder.tv_scroll_news.getTextSize());
                break;
            case TYPE_HOT_BANNER:
                // Banner setup runs only on the first bind of this item to a holder; the flag is set at the
                // end of the case. An empty or null carousel list skips setup but still marks the
                // item bound, so the next bind will not try again.
                if (!this.list.get(position).isBind() || holder.itemView.getTag() != this.list.get(position)) {
                    LogUtils.info("CommonList", "Banner初次创建");
                    HotBannerHolder hotBannerHolder2 = (HotBannerHolder) holder;
                    // With no carousel pages, the banner is left as inflated and no indicator,
                    // pages or listeners are set.
                    if (this.list.get(position).getCarouselList() != null && this.list.get(position).getCarouselList().size() > 0) {
                        LogUtils.info("图图", "宽：" + hotBannerHolder2.banner.getLayoutParams().width + "||高：" + hotBannerHolder2.banner.getLayoutParams().height);
                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) hotBannerHolder2.banner_all.getLayoutParams();
                        // The banner spans the screen width at 16:9; on a 1080 px screen the
                        // height is 1080 * 9 / 16 = 607 px after integer division.
                        params1.width = App.screenWidth;
                        params1.height = params1.width * 9 / 16;
                        params1.leftMargin = 0;
                        hotBannerHolder2.banner_all.setLayoutParams(params1);

                        // A fresh indicator is made on each setup, which happens only when the
                        // item is first bound or the holder shows another item.
                        DashPointView pointView1 = new DashPointView(context);
                        final MainNewsReq.DataBean.ListBeanX bannerItem = this.list.get(position);
                        // An offscreen limit of 0, auto-turn every 5000 ms, page change animation
                        // 300 ms, and a 17 dp page margin. The holder creator reads the carousel
                        // list through the captured row item, so rows removed above it do not
                        // shift its pages.
                        hotBannerHolder2.banner.setIndicator(pointView1).setOffscreenPageLimit(0).
                                setHolderCreator(new HolderCreator() {
                                    @Override
                                    public View createView(Context context, int position2, Object data) {
                                        LogUtils.info("Banner-->", "createView");
                                        // position2 is the page index inside the carousel list,
                                        // not the feed position. It is read from the captured
                                        // row item's carousel list.
                                        VideoBannerHotView videoBannerHotView = new VideoBannerHotView(context, bannerItem.getCarouselList().get(position2), position2);
                                        ImageView image_bg = videoBannerHotView.findViewById(R.id.image_bg);
                                        RelativeLayout rlSmallTip = videoBannerHotView.findViewById(R.id.vs_tips);
                                        TextView banner_title = videoBannerHotView.findViewById(com.talvotia.push.R.id.banner_title);

                                        banner_title.setText(bannerItem.getCarouselList().get(position2).getTitle());
                                        // A page whose carousel entry has no image URL list, or an
                                        // empty one, loads nothing and keeps the layout's own
                                        // background.
                                        if (((MainNewsReq.DataBean.ListBeanX.CarouselListBean) (data)).getImgUrl() != null && ((MainNewsReq.DataBean.ListBeanX.CarouselListBean) (data)).getImgUrl().size() > 0) {
                                            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
                                            Glide.with(videoBannerHotView)
                                                    .asBitmap()
                                                    .load(((MainNewsReq.DataBean.ListBeanX.CarouselListBean) (data)).getImgUrl().get(0))
                                                    .apply(options).into(image_bg);
                                        }

                                        videoBannerHotView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                LogUtils.info("Banner", "点击选择-->" + position2);
                                                // Records the tapped page index on the row item
                                                // before opening the page's detail, so the item
                                                // remembers which carousel page was chosen.
                                                bannerItem.setBannerSelect(position2);
                                                JumpToDetail(ListBeanConverUtil.GetBaseListBean((MainNewsReq.DataBean.ListBeanX.CarouselListBean) data));
                                            }
                                        });
                                        //设置小标
                                        if (((MainNewsReq.DataBean.ListBeanX.CarouselListBean) (data)).getVideoType() == 1) {
                                            rlSmallTip.setVisibility(View.VISIBLE);
                                        } else {
                                            rlSmallTip.setVisibility(View.GONE);
                                        }

                                        return videoBannerHotView;
                                    }
                                }).
                                setPageMargin(UIUtil.dip2px(context, 17), 0).
                                setAutoTurningTime(5000).
                                setPagerScrollDuration(300).
                                setPages(list.get(position).getCarouselList());
                        // Auto play is switched on after the pages are set, so turning starts with
                        // the full page list in place.
                        hotBannerHolder2.banner.setAutoPlay(true);
                        // Any scroll of the banner posts a BannerOutEvent with true, and the idle
                        // state 0 posts false, so other components can tell when the banner is
                        // moving.
                        hotBannerHolder2.banner.setOuterPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {
                                EventBus.getDefault().post(new BannerOutEvent(true));
                            }

                            @Override
                            public void onPageSelected(int i) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {
                                if (i == 0) {
                                    EventBus.getDefault().post(new BannerOutEvent(false));
                                }
                            }
                        });
                    }
                } else {
                    LogUtils.info("CommonList", "Banner已经创建");
                }
                // Marking the item and tagging the holder with it happen on every bind of this
                // type, so the first pass always leaves both set, whether or not pages existed.
                this.list.get(position).setBind(true);
                holder.itemView.setTag(this.list.get(position));
                break;

            case TYPE_HOT_KUAIXUN:
                KXHolder kxHolder = (KXHolder) holder;
                // The quick-news scroller receives the row's easy list on every bind; this case
                // sets nothing else.
                kxHolder.kauxun_view.setEasyList(this.list.get(position).getEasyList());
                break;

            case TYPE_ADVERT:
                AdBanner adBanner = (AdBanner) holder;
                // Tapping the ad opens the detail page for the row at the bound position.
                adBanner.banner_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)));
                    }
                });
                RelativeLayout.LayoutParams lpAd = (RelativeLayout.LayoutParams) adBanner.ad_banner.getLayoutParams();
                // The ad is the screen width less 16 dp on each side, and one third as tall; at
                // 1080 px with 16 dp as 48 px, the width is 984 px and the height 328 px.
                int widthAd = (App.screenWidth - SizeUtils.dp2px(context, 16) * 2);
                int heightAd = widthAd * 1 / 3;
                lpAd.width = widthAd;
                lpAd.height = heightAd;
                lpAd.leftMargin = 0;
                adBanner.ad_banner.setLayoutParams(lpAd);

                RequestOptions optionsad = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300,300);
                // Only the first image URL is loaded, passed through UrlTranferUtil and shown
                // rounded with the placeholder on load and on error; the row needs at least one
                // URL in its image list.
                Glide.with(context)
                        .asBitmap()
                        .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(0)))
                        .apply(optionsad)
                        .placeholder(R.mipmap.big_placeholder)//占位图片，当图片加载错误的时候显示占位图
                        .error(R.mipmap.big_placeholder)
                        .into(adBanner.ad_banner);
                break;

            case TYPE_NORMAL_VIDEO:
                VideoHolder videoHolder = (VideoHolder) holder;
                LogUtils.info("视频", "adapter刷");
                // A holder reused after showing the share panel would still cover the video, so
                // the panel is hidden and the container made clickable again.
                if (videoHolder.rl_share_video.getVisibility() == View.VISIBLE){
                    videoHolder.rl_share_video.setVisibility(View.GONE);
                    videoHolder.video_container.setClickable(true);
                }
                videoHolder.tv_title.setText(list.get(position).getTitle());
                videoHolder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        SizeUtils.dp2px2(context, 18f) * textSizePenge1);
                videoHolder.tv_unit.setText(list.get(position).getInfoSource());
                videoHolder.tv_createtime.setText(DateUtils.friendly_time(list.get(position).getTime()));
                // An empty duration clears the label, so a recycled holder does not show the
                // previous row's length.
                if (!TextUtils.isEmpty(list.get(position).getDuration())) {
                    videoHolder.video_time.setText(list.get(position).getDuration());
                } else {
                    videoHolder.video_time.setText("");
                }
                // If nothing is playing, or the playing clip has this row's URL, the detail opens
                // directly; otherwise the shared player is stopped and detached first, then the
                // detail opens.
                videoHolder.tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CheckIfSameVd(ListBeanConverUtil.GetBaseListBean(list.get(position)))) {
                            JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)));
                        } else {
                            LogUtils.info("视频", "视频跳转,不是同一个");
                            closeVideo();
                            JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)));
                        }
                    }
                });
                videoHolder.video_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CheckIfSameVd(ListBeanConverUtil.GetBaseListBean(list.get(position)))) {
                            JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)));
                        } else {
                            LogUtils.info("视频", "视频跳转,不是同一个");
                            closeVideo();
                            JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)));
                        }
                    }
                });

                // Unlike the scroll-news row, each tag here is prefixed with two spaces, so ["A",
                // "B"] becomes "  A  B".
                if (list.get(position).getTags() != null && list.get(position).getTags().size() > 0) {
                    String tag = "";
                    for (int i = 0; i < list.get(position).getTags().size(); i++) {
                        tag = tag + "  " + list.get(position).getTags().get(i);
                    }
                    videoHolder.tv_tag.setText(tag);
                    videoHolder.tv_tag.setVisibility(View.VISIBLE);
                } else {
                    videoHolder.tv_tag.setVisibility(View.GONE);
                }

                // Channel type "10" hides source, tags and time and shows a header with the row's
                // preference name, icon, relative time and a follow button.
                if (mChannelType.equals("10")) {
                    videoHolder.tv_unit.setVisibility(View.GONE);
                    videoHolder.tv_tag.setVisibility(View.GONE);
                    videoHolder.tv_createtime.setVisibility(View.GONE);
                    videoHolder.video_like_head.setVisibility(View.VISIBLE);
                    // A missing preference or empty title leaves like_name with whatever text the
                    // holder already had.
                    if (EmptyUtils.isNotEmpty(list.get(position).getPreference()) && !TextUtils.isEmpty(list.get(position).getPreference().getTitle())) {
                        videoHolder.like_name.setText(list.get(position).getPreference().getTitle());
                        videoHolder.like_name.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                SizeUtils.dp2px2(context, 15f) * textSizePenge1);
                    }
                    if (EmptyUtils.isNotEmpty(list.get(position).getPreference()) && !TextUtils.isEmpty(list.get(position).getPreference().getIcon())) {
                        videoHolder.like_logo.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .load(list.get(position).getPreference().getIcon())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(videoHolder.like_logo);
                    } else {
                        videoHolder.like_logo.setVisibility(View.GONE);
                    }
                    videoHolder.like_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toLike((list.get(position)).getPreference());
                        }
                    });
                    videoHolder.like_logo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toLike((list.get(position)).getPreference());
                        }
                    });

                    videoHolder.like_info.setText(DateUtils.friendly_time(list.get(position).getTime()));
                    videoHolder.like_info.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            SizeUtils.dp2px2(context, 11f) * textSizePenge1);
                    //查询喜欢是否已经关注
                    if (EmptyUtils.isNotEmpty(list.get(position).getPreference()) && AddLikeUtil.queryLike(new Long(list.get(position).getPreference().getPreferenceId()))) {
                        videoHolder.btn_like.setVisibility(View.GONE);
                    } else {
                        videoHolder.btn_like.setVisibility(View.VISIBLE);
                    }
                    // Tapping follow needs a logged-in user; otherwise toLogin starts the login
                    // flow and nothing is stored.
                    videoHolder.btn_like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click is acted on only while the button is visible.
                            if (v.getVisibility() == View.VISIBLE) {
                                //判断如果已经登录了，则刷新后台
                                if (LoginStateUtils.isLogin(context)) {
                                    // The preference id is sent as a string with the value 1
                                    // through TestInterfaceUtils before the local copy is made.
                                    TestInterfaceUtils.userClickPreference(context, list.get(position).getPreference().getPreferenceId() + "", 1);
                                    // Seven fields are copied from the row's preference into a
                                    // LikeBean.ListBean for the local like store.
                                    LikeBean.ListBean listBean = new LikeBean.ListBean();
                                    listBean.setAbstracts(list.get(position).getPreference().getAbstracts());
                                    listBean.setIcon(list.get(position).getPreference().getIcon());
                                    listBean.setPreferenceId(list.get(position).getPreference().getPreferenceId());
                                    listBean.setLastNewsDate(list.get(position).getPreference().getLastNewsDate());
                                    listBean.setNewsCount(list.get(position).getPreference().getNewsCount());
                                    listBean.setNewsCountRecently(list.get(position).getPreference().getNewsCountRecently());
                                    listBean.setTitle(list.get(position).getPreference().getTitle());
                                    // Adding only when the id is absent keeps a second tap from
                                    // storing a duplicate entry.
                                    if (!AddLikeUtil.queryLike(listBean.getPreferenceId())) {
                                        AddLikeUtil.addLike(listBean);
                                    }
                                    // Posts a PreferenceEvent and redraws every row, so each row
                                    // with this preference rebinds and hides its follow button.
                                    EventBus.getDefault().post(new PreferenceEvent("刷新", 1));
                                    notifyDataSetChanged();
                                } else {
                                    toLogin();
                                }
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

                RelativeLayout.LayoutParams lp4 = (RelativeLayout.LayoutParams) videoHolder.video_container.getLayoutParams();
                // The video frame is the screen width less 16 dp on each side at 16:9; with 1080
                // px and 48 px margins, 984 * 9 / 16 = 553 px tall.
                int width4 = (App.screenWidth - SizeUtils.dp2px(context, 16) * 2);
                int height4 = width4 * 9 / 16;

                lp4.width = width4;
                lp4.height = height4;
                lp4.leftMargin = 0;
                videoHolder.video_container.setLayoutParams(lp4);

                // The cover image is requested only when the row has at least one image URL;
                // otherwise the image view keeps what it showed before.
                if (list != null && list.get(position) != null && list.get(position).getImgUrl().size() > 0) {
                    // Rounded corners of radius 10 and a 300 by 300 size override are applied; the
                    // cover is also kept in both disk caches through DiskCacheStrategy.ALL.
                    RequestOptions optionst = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300,300);
                    Glide.with(context)
                            .asBitmap()
                            .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(0)))
                            .apply(optionst)
                            .placeholder(R.mipmap.big_placeholder)//占位图片，当图片加载错误的时候显示占位图
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.mipmap.big_placeholder)
                            .into(videoHolder.image_bg);
                }

                break;

            // Fills title, source and time with scaled text sizes; the channel branch below then
            // decides whether source and time stay visible.
            case TYPE_THREE_TU:
                ThreeTuHolder threeTuHolder = (ThreeTuHolder) holder;
                threeTuHolder.tv_title.setText(list.get(position).getTitle());
                threeTuHolder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        SizeUtils.dp2px2(context, 18f) * textSizePenge1);
                threeTuHolder.tv_unit.setText(list.get(position).getInfoSource());
                threeTuHolder.tv_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        SizeUtils.dp2px2(context, 11f) * textSizePenge1);
                threeTuHolder.tv_createtime.setText(DateUtils.friendly_time(list.get(position).getTime()));
                threeTuHolder.tv_createtime.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        SizeUtils.dp2px2(context, 11f) * textSizePenge1);

                // Same like header and follow flow as the video row under channel type "10",
                // applied to the three-image layout.
                if (mChannelType.equals("10")) {
                    threeTuHolder.tv_unit.setVisibility(View.GONE);
                    threeTuHolder.tv_createtime.setVisibility(View.GONE);
                    threeTuHolder.three_tu_like_head.setVisibility(View.VISIBLE);
                    // This row tests the preference for null directly, where the video row uses
                    // EmptyUtils.isNotEmpty.
                    if (list.get(position).getPreference() != null && !TextUtils.isEmpty(list.get(position).getPreference().getTitle())) {
                        threeTuHolder.like_name.setText(list.get(position).getPreference().getTitle());
                        threeTuHolder.like_name.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                SizeUtils.dp2px2(context, 15f) * textSizePenge1);
                    }
                    threeTuHolder.like_info.setText(DateUtils.friendly_time(list.get(position).getTime()));
                    threeTuHolder.like_info.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            SizeUtils.dp2px2(context, 11f) * textSizePenge1);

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
                        public void onClick(View v) {
                            toLike((list.get(position)).getPreference());
                        }
                    });
                    threeTuHolder.like_logo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toLike((list.get(position)).getPreference());
                        }
                    });
                    //查询喜欢是否已经关注
                    if (EmptyUtils.isNotEmpty(list.get(position).getPreference()) && AddLikeUtil.queryLike(new Long(list.get(position).getPreference().getPreferenceId()))) {
                        threeTuHolder.btn_like.setVisibility(View.GONE);
                    } else {
                        threeTuHolder.btn_like.setVisibility(View.VISIBLE);
                    }
                    // Follows the same login check, server call, duplicate check, event and full
                    // refresh as the video row's follow button.
                    threeTuHolder.btn_like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getVisibility() == View.VISIBLE) {
                                if (LoginStateUtils.isLogin(context)) {
                                    TestInterfaceUtils.userClickPreference(context, list.get(position).getPreference().getPreferenceId() + "", 1);
                                    LikeBean.ListBean listBean = new LikeBean.ListBean();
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
                    // Other channel types restore source and time and hide the like header.
                    threeTuHolder.tv_unit.setVisibility(View.VISIBLE);
                    threeTuHolder.tv_createtime.setVisibility(View.VISIBLE);
                    threeTuHolder.three_tu_like_head.setVisibility(View.GONE);
                }
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) threeTuHolder.iv_one.getLayoutParams();
                RelativeLayout.LayoutParams lpTwo = (RelativeLayout.LayoutParams) threeTuHolder.iv_two.getLayoutParams();
                RelativeLayout.LayoutParams lpThree = (RelativeLayout.LayoutParams) threeTuHolder.iv_three.getLayoutParams();
                // Each tile is a third of the screen width after 16 dp side margins and two 3 dp
                // gaps, at 3:2; with 1080 px, 48 px and 9 px, (1080 - 96 - 18) / 3 = 322 px wide
                // and 214 px tall.
                int width6 = (App.screenWidth - SizeUtils.dp2px(context, 16) * 2 - SizeUtils.dp2px(context, 3) * 2) / 3;
                int height6 = width6 * 2 / 3;

                lp.width = width6;
                lp.height = height6;
                lp.leftMargin = 0;

                lpTwo.width = width6;
                lpTwo.height = height6;
                // The second and third tiles get a 2 dp left margin, while the gap budget above
                // reserves 3 dp each.
                lpTwo.leftMargin = SizeUtils.dp2px(context, 2);

                lpThree.width = width6;
                lpThree.height = height6;
                lpThree.leftMargin = SizeUtils.dp2px(context, 2);

                threeTuHolder.iv_one.setLayoutParams(lp);
                threeTuHolder.iv_two.setLayoutParams(lpTwo);
                threeTuHolder.iv_three.setLayoutParams(lpThree);

                // One option set with rounded corners and a 300 by 300 override is shared by the
                // three requests.
                RequestOptions options6 = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300,300);
                // Images are requested only when the item has at least three URLs. With fewer, no
                // load is issued and the three tiles are cleared.
                if (list.get(position).getImgUrl().size() >= 3) {
                    Glide.with(context)
                            .asBitmap()
                            .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(0)))
                            .apply(options6)
                            .placeholder(R.mipmap.big_placeholder)//占位图片，当图片加载错误的时候显示占位图
                            .error(R.mipmap.big_placeholder)
                            .into(threeTuHolder.iv_one);
                    Glide.with(context)
                            .asBitmap()
                            .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(1)))
                            .apply(options6)
                            .placeholder(R.mipmap.big_placeholder)//占位图片，当图片加载错误的时候显示占位图
                            .error(R.mipmap.big_placeholder)
                            .into(threeTuHolder.iv_two);
                    Glide.with(context)
                            .asBitmap()
                            .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(2)))
                            .apply(options6)
                            .placeholder(R.mipmap.big_placeholder)//占位图片，当图片加载错误的时候显示占位图
                            .error(R.mipmap.big_placeholder)
                            .into(threeTuHolder.iv_three);
                } else {
                    // Clearing the tiles drops any request or bitmap left from a previous row
                    // shown in this holder.
                    Glide.with(context).clear(threeTuHolder.iv_one);
                    Glide.with(context).clear(threeTuHolder.iv_two);
                    Glide.with(context).clear(threeTuHolder.iv_three);
                }

                // Tags get the two-space prefix joining and the 11 dp scaled size, or the tag view
                // is hidden.
                if (list.get(position).getTags() != null && list.get(position).getTags().size() > 0) {
                    String tag = "";
                    for (int i = 0; i < list.get(position).getTags().size(); i++) {
                        tag = tag + "  " + list.get(position).getTags().get(i);
                    }
                    threeTuHolder.tv_tag.setText(tag);
                    threeTuHolder.tv_tag.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            SizeUtils.dp2px2(context, 11f) * textSizePenge1);
                    threeTuHolder.tv_tag.setVisibility(View.VISIBLE);
                } else {
                    threeTuHolder.tv_tag.setVisibility(View.GONE);
                }

                // The whole row opens the detail page for the row at the bound position.
                threeTuHolder.ll_big.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)));
                    }
                });
                break;

            // Large and small picture rows share this case and the SmallTuHolder layout.
            case TYPE_BIG_TU:
            case TYPE_SMALL_TU:
                SmallTuHolder smallTuHolder = (SmallTuHolder) holder;
                smallTuHolder.tv_title.setText(list.get(position).getTitle());
                smallTuHolder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        SizeUtils.dp2px2(context, 18f) * textSizePenge1);
                smallTuHolder.small_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)));
                    }
                });

                // Channel type "10" hides the source line and close icon and shows the like header
                // with name, time and icon.
                if (mChannelType.equals("10")) {
                    smallTuHolder.tv_unit.setVisibility(View.GONE);
                    smallTuHolder.tv_unit.setVisibility(View.GONE);
                    smallTuHolder.iv_ad_close.setVisibility(View.GONE);
                    if (EmptyUtils.isNotEmpty(list.get(position).getPreference()) && !TextUtils.isEmpty(list.get(position).getPreference().getTitle())) {
                        smallTuHolder.like_name.setText(list.get(position).getPreference().getTitle());
                        smallTuHolder.like_name.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                SizeUtils.dp2px2(context, 15f) * textSizePenge1);
                    }
                    smallTuHolder.like_info.setText(DateUtils.friendly_time(list.get(position).getTime()));
                    smallTuHolder.like_info.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            SizeUtils.dp2px2(context, 11f) * textSizePenge1);
                    smallTuHolder.small_tu_like_head.setVisibility(View.VISIBLE);

                    if (EmptyUtils.isNotEmpty(list.get(position).getPreference()) && !TextUtils.isEmpty(list.get(position).getPreference().getIcon())) {
                        smallTuHolder.like_logo.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .load(list.get(position).getPreference().getIcon())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(smallTuHolder.like_logo);
                    } else {
                        smallTuHolder.like_logo.setVisibility(View.GONE);
                    }
                    smallTuHolder.like_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toLike((list.get(position)).getPreference());
                        }
                    });
                    smallTuHolder.like_logo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toLike((list.get(position)).getPreference());
                        }
                    });
                    //查询喜欢是否已经关注
                    LogUtils.info("喜欢xyz", "小图||是否喜欢：" + (list.get(position).getPreference() != null && AddLikeUtil.queryLike(new Long(list.get(position).getPreference().getPreferenceId()).longValue())));
                    if (list.get(position).getPreference() != null && AddLikeUtil.queryLike(new Long(list.get(position).getPreference().getPreferenceId()))) {
                        smallTuHolder.btn_like.setVisibility(View.GONE);
                    } else {
                        smallTuHolder.btn_like.setVisibility(View.VISIBLE);
                    }
                    // Follows the same flow as the other follow buttons.
                    smallTuHolder.btn_like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This button also needs the row to have a preference before it does
                            // anything.
                            if (v.getVisibility() == View.VISIBLE && list.get(position).getPreference() != null) {
                                //判断如果已经登录了，则刷新后台
                                if (LoginStateUtils.isLogin(context)) {
                                    TestInterfaceUtils.userClickPreference(context, list.get(position).getPreference().getPreferenceId() + "", 1);
                                    LikeBean.ListBean listBean = new LikeBean.ListBean();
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
                    // Display type 2 shows the source alone and reveals the close icon; any other
                    // value shows source and time with the icon hidden.
                    if (list.get(position).getDisplayType() == 2) {
                        smallTuHolder.tv_unit.setText(list.get(position).getInfoSource());
                        smallTuHolder.tv_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                SizeUtils.dp2px2(context, 11f) * textSizePenge1);
                        smallTuHolder.iv_ad_close.setVisibility(View.VISIBLE);
                    } else {
                        // Source and relative time are joined by four spaces, giving a line such
                        // as a source name, four spaces, then the text DateUtils.friendly_time
                        // returns.
                        smallTuHolder.tv_unit.setText(list.get(position).getInfoSource() + "    " + DateUtils.friendly_time(list.get(position).getTime()));
                        smallTuHolder.tv_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                SizeUtils.dp2px2(context, 11f) * textSizePenge1);
                        smallTuHolder.iv_ad_close.setVisibility(View.GONE);
                    }
                    smallTuHolder.tv_unit.setVisibility(View.VISIBLE);
                    smallTuHolder.small_tu_like_head.setVisibility(View.GONE);
                }
                // Closing removes the row at the bound position from the shared list and redraws
                // all rows, so every later row moves up by one.
                smallTuHolder.iv_ad_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //直接删除数据
                        list.remove(position);
                        notifyDataSetChanged();
                    }
                });

                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) smallTuHolder.iv_small.getLayoutParams();
                // The thumbnail is a third of the width after 20 dp margins and two 3 dp gaps, at
                // 3:2; with 1080 px, 60 px and 9 px, (1080 - 120 - 18) / 3 = 314 px wide and 209
                // px tall.
                int width2 = (App.screenWidth - SizeUtils.dp2px(context, 20) * 2 - SizeUtils.dp2px(context, 3) * 2) / 3;
                int height2 = width2 * 2 / 3;
                lp1.width = width2;
                lp1.height = height2;
                LogUtils.info("小图的高" + height2 + "小图的宽" + width2);
                smallTuHolder.iv_small.setLayoutParams(lp1);

                RequestOptions options4 = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300,300);
                // Loads only the first image URL; the row's image list must hold at least one
                // entry.
                Glide.with(context)
                        .asBitmap()
                        .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(0)))
                        .apply(options4)
                        .placeholder(R.mipmap.big_placeholder)//占位图片，当图片加载错误的时候显示占位图
                        .error(R.mipmap.big_placeholder)
                        .into(smallTuHolder.iv_small);

                // The picture-count strip in this shared layout belongs to picture rows, so it is
                // hidden for large and small picture rows.
                smallTuHolder.ll_tuji_background.setVisibility(View.GONE);

                if (list.get(position).getTags() != null && list.get(position).getTags().size() > 0) {
                    String tag = "";
                    for (int i = 0; i < list.get(position).getTags().size(); i++) {
                        tag = tag + "  " + list.get(position).getTags().get(i);
                    }
                    smallTuHolder.tv_tag.setText(tag);
                    smallTuHolder.tv_tag.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            SizeUtils.dp2px2(context, 11f) * textSizePenge1);
                    smallTuHolder.tv_tag.setVisibility(View.VISIBLE);
                } else {
                    smallTuHolder.tv_tag.setVisibility(View.GONE);
                }

                break;

            // A text-only row; the unit line joins source and relative time with four spaces, like
            // the small picture row.
            case TYPE_NO_TU:
                LogUtils.info("SSSSS", "6666");
                NoTuHolder notuHolder = (NoTuHolder) holder;
                LogUtils.info("NOTU", "时间:" + list.get(position).getTime());
                notuHolder.tv_title.setText(list.get(position).getTitle());

                notuHolder.tv_unit.setText(list.get(position).getInfoSource() + "    " + DateUtils.friendly_time(list.get(position).getTime()));

                notuHolder.tv_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        SizeUtils.dp2px2(context, 11f) * textSizePenge1);
                notuHolder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        SizeUtils.dp2px2(context, 18f) * textSizePenge1);
                if (list.get(position).getTags() != null && list.get(position).getTags().size() > 0) {
                    String tag = "";
                    for (int i = 0; i < list.get(position).getTags().size(); i++) {
                        tag = tag + "  " + list.get(position).getTags().get(i);

                    }
                    notuHolder.tv_tag.setText(tag);
                    notuHolder.tv_tag.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            SizeUtils.dp2px2(context, 11f) * textSizePenge1);
                    notuHolder.tv_tag.setVisibility(View.VISIBLE);
                } else {
                    notuHolder.tv_tag.setVisibility(View.GONE);
                }

                // Channel type "10" hides source and time and shows the like header with name,
                // time, icon and follow button.
                if (mChannelType.equals("10")) {
                    notuHolder.tv_unit.setVisibility(View.GONE);
                    notuHolder.tv_createtime.setVisibility(View.GONE);
                    if (list.get(position).getPreference() != null && !TextUtils.isEmpty(list.get(position).getPreference().getTitle())) {
                        notuHolder.like_name.setText(list.get(position).getPreference().getTitle());
                        notuHolder.like_name.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                SizeUtils.dp2px2(context, 15f) * textSizePenge1);
                    }
                    notuHolder.like_info.setText(DateUtils.friendly_time(list.get(position).getTime()));
                    notuHolder.like_info.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            SizeUtils.dp2px2(context, 11f) * textSizePenge1);
                    notuHolder.notu_like_head.setVisibility(View.VISIBLE);

                    // The icon is loaded only when the preference exists and its icon string is
                    // non-null and non-empty; otherwise the logo is hidden.
                    if (list.get(position).getPreference() != null && list.get(position).getPreference().getIcon() != null && !TextUtils.isEmpty(list.get(position).getPreference().getIcon())) {
                        notuHolder.like_logo.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .load(list.get(position).getPreference().getIcon())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(notuHolder.like_logo);
                    } else {
                        notuHolder.like_logo.setVisibility(View.GONE);
                    }
                    notuHolder.like_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toLike((list.get(position)).getPreference());
                        }
                    });
                    notuHolder.like_logo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toLike((list.get(position)).getPreference());
                        }
                    });
                    //查询喜欢是否已经关注
                    if (list.get(position).getPreference() != null && AddLikeUtil.queryLike(new Long(list.get(position).getPreference().getPreferenceId()))) {
                        notuHolder.btn_like.setVisibility(View.GONE);
                    } else {
                        notuHolder.btn_like.setVisibility(View.VISIBLE);
                    }
                    // Follows the same login check, server call, duplicate check, event and full
                    // refresh as the other follow buttons.
                    notuHolder.btn_like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getVisibility() == View.VISIBLE) {
                                //判断如果已经登录了，则刷新后台
                                if (LoginStateUtils.isLogin(context)) {
                                    TestInterfaceUtils.userClickPreference(context, list.get(position).getPreference().getPreferenceId() + "", 1);
                                    LikeBean.ListBean listBean = new LikeBean.ListBean();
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
                    // Other channel types restore source and time and hide the like header.
                    notuHolder.tv_unit.setVisibility(View.VISIBLE);
                    notuHolder.tv_createtime.setVisibility(View.VISIBLE);
                    notuHolder.notu_like_head.setVisibility(View.GONE);
                }
                // The whole row opens the detail page for the row at the bound position.
                notuHolder.notu_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)));
                    }
                });
                break;

            case TYPE_HOT_SEARCH:
                HotSearchHolder hotSearchHolder = (HotSearchHolder) holder;
                // Shows up to three hot entries. With 0 entries all three lines hide; with 1 only
                // line1 shows; with 2 line3 hides; later checks re-hide lower lines, so a shorter
                // list never leaves a stale line visible.
                if (list.get(position).getHotNewsList().size() > 0) {
                    hotSearchHolder.hs_tv_1.setText(list.get(position).getHotNewsList().get(0).getTitle());
                    hotSearchHolder.line1.setVisibility(View.VISIBLE);
                    hotSearchHolder.hs_tv_1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            SizeUtils.dp2px2(context, 15f) * textSizePenge1);
                } else {
                    hotSearchHolder.line1.setVisibility(View.GONE);
                    hotSearchHolder.line2.setVisibility(View.GONE);
                    hotSearchHolder.line3.setVisibility(View.GONE);
                }
                // Hides line3 too when there is no second entry, because a third entry cannot
                // exist.
                if (list.get(position).getHotNewsList().size() > 1) {
                    hotSearchHolder.hs_tv_2.setText(list.get(position).getHotNewsList().get(1).getTitle());
                    hotSearchHolder.line2.setVisibility(View.VISIBLE);
                    hotSearchHolder.hs_tv_2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            SizeUtils.dp2px2(context, 15f) * textSizePenge1);
                } else {
                    hotSearchHolder.line2.setVisibility(View.GONE);
                    hotSearchHolder.line3.setVisibility(View.GONE);
                }
                if (list.get(position).getHotNewsList().size() > 2) {
                    hotSearchHolder.hs_tv_3.setText(list.get(position).getHotNewsList().get(2).getTitle());
                    hotSearchHolder.line3.setVisibility(View.VISIBLE);
                    hotSearchHolder.hs_tv_3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            SizeUtils.dp2px2(context, 15f) * textSizePenge1);
                } else {
                    hotSearchHolder.line3.setVisibility(View.GONE);
                }

                // Each title starts a search for its own entry; the listeners read the hot list
                // again at click time by index 0, 1 and 2.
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

                // Status 1 marks an entry with the red badge and arrow status 1; any other status,
                // or a missing entry, hides the badge and sets arrow status 2.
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

            case TYPE_PIC_COLLECT:
                //这里用的是smallTu的样式
                SmallTuHolder smallTuHolder2 = (SmallTuHolder) holder;
                // Picture rows reuse the small picture layout and fill title and a source line
                // joined with time by four spaces.
                smallTuHolder2.tv_title.setText(list.get(position).getTitle());
                smallTuHolder2.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        SizeUtils.dp2px2(context, 18f) * textSizePenge1);
                smallTuHolder2.tv_unit.setText(list.get(position).getInfoSource() + "    " + DateUtils.friendly_time(list.get(position).getTime()));
                smallTuHolder2.tv_unit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        SizeUtils.dp2px2(context, 11f) * textSizePenge1);

                RequestOptions options8 = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300,300);
                // Loads only the first image URL, so the row's image list must hold at least one
                // entry.
                Glide.with(context)
                        .asBitmap()
                        .load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(0)))
                        .apply(options8)
                        .placeholder(R.mipmap.big_placeholder)//占位图片，当图片加载错误的时候显示占位图
                        .error(R.mipmap.big_placeholder)
                        .into(smallTuHolder2.iv_small);
                //图集显示数量并跳转图集页
                if (list.get(position).getStyleType() == 10) {
                    // getItemViewType yields this type only for style 10, so this branch is taken
                    // for each such row and shows the album item count.
                    smallTuHolder2.ll_tuji_background.setVisibility(View.VISIBLE);
                    smallTuHolder2.tv_tuji_tag_num.setText("" + list.get(position).getAlbumItemsCount());
                    smallTuHolder2.tv_tuji_tag_num.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            SizeUtils.dp2px2(context, 11f) * textSizePenge1);
                    smallTuHolder2.small_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The picture page gets the converted row twice, under "DETAIL" and
                            // "baseListBean", and the news URL under "id".
                            Intent intent = new Intent(context, WebPicAct.class);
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

            case TYPE_ACTIVITY:
                // Activity rows are bound to an empty layout and nothing is filled.
                break;

            case TYPE_VIDEO＿TAG:
                TagSearchHolder tagHolder = (TagSearchHolder) holder;
                // A new horizontal layout manager and tag adapter are built on every bind from the
                // row's tag list.
                LinearLayoutManager mgrT = new LinearLayoutManager(context);
                mgrT.setOrientation(LinearLayoutManager.HORIZONTAL);
                VssAdapter adapterA = new VssAdapter(context, list.get(position).getTagList());
                tagHolder.video_hot_words.setLayoutManager(mgrT);
                tagHolder.video_hot_words.setAdapter(adapterA);
                break;

            case TYPE_VIDEO_COLLECT:
                // The bind flag is stored on the data item, and the holder's view is tagged with
                // the item it shows. A later bind of the same item into the same holder skips all
                // setup and leaves whatever the holder already shows. The flag is set after the
                // branch, so an item whose first bind found nothing to set up is still marked as
                // bound.
                if (!this.list.get(position).isBind() || holder.itemView.getTag() != this.list.get(position)) {
                    // Setup runs when the item is not yet bound or the holder's tag is a different
                    // item, as in the hot banner case.
                    LogUtils.info("CommonList", "视频合集初次创建");
                    CollectHolder collectHolder = (CollectHolder) holder;

                    //合集title
                    if (!TextUtils.isEmpty(list.get(position).getTitle())) {
                        // An empty title falls back to a fixed collection label at the same 18 dp
                        // scaled size.
                        collectHolder.vc_title.setText(list.get(position).getTitle());
                        collectHolder.vc_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                SizeUtils.dp2px2(context, 18f) * textSizePenge1);
                    } else {
                        collectHolder.vc_title.setText("视频合集");
                        collectHolder.vc_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                SizeUtils.dp2px2(context, 18f) * textSizePenge1);
                    }
                    // Both branches show the header; channel type "13" also hides the divider
                    // line.
                    if (mChannelType.equals("13")) {
                        collectHolder.vc_tt.setVisibility(View.VISIBLE);
                        collectHolder.video_cl_line.setVisibility(View.GONE);
                    } else {
                        collectHolder.vc_tt.setVisibility(View.VISIBLE);
                    }

                    // Applies the app's font to the collection title through the App instance.
                    App.getInstance().setTextViewFont(collectHolder.vc_title, App.FONT_ZHUNHEI);

                    // The inner list scrolls horizontally and shows the row's video list through
                    // CollectVideoAdapter.
                    LinearLayoutManager mgrF = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                    CollectVideoAdapter adapterF = new CollectVideoAdapter(context, list.get(position).getVideoList());

                    collectHolder.vc_list.setAdapter(adapterF);
                    collectHolder.vc_list.setLayoutManager(mgrF);

                    // Opening the header passes the whole row item as a Serializable under
                    // "listdata", with a fixed nest type label.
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
                // The flag and tag are written after the branch on every bind of this type.
                this.list.get(position).setBind(true);
                holder.itemView.setTag(this.list.get(position));

                break;

            case TYPE_LIKE_COLLECT:
                // Only the item flag is tested here, and no view tag is written, so once the item
                // is flagged, later binds skip setting the header's visibility in any holder.
                if (!this.list.get(position).isBind()) {
                    LogUtils.info("CommonList", "喜欢号合集初次创建");
                    CollectLikeHolder collectHolder5 = (CollectLikeHolder) holder;
                    // Channel type "10" hides the header; any other type shows it.
                    if (mChannelType.equals("10")) {
                        collectHolder5.vc_tt.setVisibility(View.GONE);
                    } else {
                        collectHolder5.vc_tt.setVisibility(View.VISIBLE);
                    }
                } else {
                    LogUtils.info("CommonList", "喜欢号合集已经创建");
                }
                this.list.get(position).setBind(true);
                break;

            case TYPE_VIDEO_BANNER:
                // Same bind-once rule as the hot banner: setup runs when the item is unbound or
                // the holder shows another item.
                if (!this.list.get(position).isBind() || holder.itemView.getTag() != this.list.get(position)) {
                    LogUtils.info("CommonList", "视频Banner初次创建");
                    HotBannerHolder hotBannerHolder6 = (HotBannerHolder) holder;
                    if (this.list.get(position).getCarouselList() != null && this.list.get(position).getCarouselList().size() > 0) {
                        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) hotBannerHolder6.banner_all.getLayoutParams();
                        params5.width = App.screenWidth;
                        params5.height = params5.width * 9 / 16;
                        params5.leftMargin = 0;
                        hotBannerHolder6.banner_all.setLayoutParams(params5);
                        // The divider line is hidden for the video banner, which the hot banner
                        // case leaves as inflated.
                        hotBannerHolder6.line_banner.setVisibility(View.GONE);

                        DashPointView pointView5 = new DashPointView(context);
                        hotBannerHolder6.banner.setIndicator(pointView5).setOffscreenPageLimit(0).
                                setHolderCreator(new HolderCreator() {
                                    @Override
                                    public View createView(Context context, int position4, Object data) {
                                        LogUtils.info("Banner-->", "createView");
                                        // Unlike the hot banner, the page data is read through
                                        // list.get(position) when each page view is created, so it
                                        // comes from whatever row sits at that index at that time.
                                        VideoBannerView videoBannerView = new VideoBannerView(context, list.get(position).getCarouselList().get(position4), position4);
                                        ImageView image_bg = videoBannerView.findViewById(R.id.image_bg);
                                        ImageView image_play = videoBannerView.findViewById(R.id.image_play);
                                        RelativeLayout rlSmallTip = videoBannerView.findViewById(R.id.vs_tips);
                                        TextView banner_title = videoBannerView.findViewById(com.talvotia.push.R.id.banner_title);

                                        banner_title.setText(list.get(position).getCarouselList().get(position4).getTitle());
                                        // As in the hot banner, a page with no image URL keeps
                                        // its default background instead of failing.
                                        if (((MainNewsReq.DataBean.ListBeanX.CarouselListBean) (data)).getImgUrl() != null && ((MainNewsReq.DataBean.ListBeanX.CarouselListBean) (data)).getImgUrl().size() > 0) {
                                            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
                                            Glide.with(videoBannerView)
                                                    .asBitmap()
                                                    .load(((MainNewsReq.DataBean.ListBeanX.CarouselListBean) (data)).getImgUrl().get(0))
                                                    .apply(options)
                                                    .into(image_bg);
                                        }
                                        videoBannerView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Stops auto-turning before opening the tapped
                                                // page's detail.
                                                hotBannerHolder6.banner.stopTurning();
                                                JumpToDetail(ListBeanConverUtil.GetBaseListBean((MainNewsReq.DataBean.ListBeanX.CarouselListBean) data));

                                            }
                                        });
                                        //判断是否是视频，如果是视频则显示播放键
                                        if (((MainNewsReq.DataBean.ListBeanX.CarouselListBean) (data)).getStyleType() == 4) {
                                            image_play.setVisibility(View.VISIBLE);
                                        } else {
                                            image_play.setVisibility(View.GONE);
                                        }
                                        //设置小标
                                        if (((MainNewsReq.DataBean.ListBeanX.CarouselListBean) (data)).getVideoType() == 1) {
                                            rlSmallTip.setVisibility(View.VISIBLE);
                                        } else {
                                            rlSmallTip.setVisibility(View.GONE);
                                        }
                                        return videoBannerView;
                                    }
                                }).
                                setPageMargin(UIUtil.dip2px(context, 17), 0).
                                setAutoTurningTime(5000).
                                setPagerScrollDuration(300).
                                setPages(list.get(position).getCarouselList());
                        // This listener posts true on every scroll and on every non-idle state,
                        // and false only when the state returns to idle.
                        hotBannerHolder6.banner.setOuterPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {
                                EventBus.getDefault().post(new BannerOutEvent(true));
                            }

                            @Override
                            public void onPageSelected(int i) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {
                                if (i == 0) {
                                    EventBus.getDefault().post(new BannerOutEvent(false));
                                } else {
                                    EventBus.getDefault().post(new BannerOutEvent(true));
                                }
                            }
                        });
                        // Auto play starts after pages and the page listener are set.
                        hotBannerHolder6.banner.setAutoPlay(true);
                    }
                } else {
                    LogUtils.info("CommonList", "视频Banner已经创建");
                }
                this.list.get(position).setBind(true);
                holder.itemView.setTag(this.list.get(position));
                break;

            case TYPE_LIVE_COLLECT:
                // Same bind-once rule as the other collection rows.
                if (!this.list.get(position).isBind() || holder.itemView.getTag() != this.list.get(position)) {
                    LogUtils.info("CommonList", "直播合集初次创建");
                    CollectHolder collectHolder7 = (CollectHolder) holder;

                    // An empty title falls back to the same fixed label the video collection uses.
                    if (!TextUtils.isEmpty(list.get(position).getTitle())) {
                        collectHolder7.vc_title.setText(list.get(position).getTitle());
                        collectHolder7.vc_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                SizeUtils.dp2px2(context, 18f) * textSizePenge1);
                    } else {
                        collectHolder7.vc_title.setText("视频合集");
                        collectHolder7.vc_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                SizeUtils.dp2px2(context, 18f) * textSizePenge1);
                    }
                    // Channel type "13" hides both the header and the divider; other types show
                    // the header.
                    if (mChannelType.equals("13")) {
                        collectHolder7.vc_tt.setVisibility(View.GONE);
                        collectHolder7.video_cl_line.setVisibility(View.GONE);
                    } else {
                        collectHolder7.vc_tt.setVisibility(View.VISIBLE);
                    }

                    LinearLayoutManager mgrB = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                    // The horizontal inner list shows the row's order list through
                    // CollectLiveAdapter.
                    CollectLiveAdapter adapterB = new CollectLiveAdapter(context, list.get(position).getOrderList());

                    collectHolder7.vc_list.setAdapter(adapterB);
                    collectHolder7.vc_list.setLayoutManager(mgrB);
                } else {
                    LogUtils.info("CommonList", "直播合集已经创建");
                }
                this.list.get(position).setBind(true);
                holder.itemView.setTag(this.list.get(position));
                break;

            case TYPE_COLLECT_OF_PIC_COLLECT:
                // Same bind-once rule; the header opens the picture-set list page.
                if (!this.list.get(position).isBind() || holder.itemView.getTag() != this.list.get(position)) {

                    LogUtils.info("CommonList", "图集合集初次创建");
                    CollectPicHolder collectHolder8 = (CollectPicHolder) holder;

                    //合集title
                    if (!TextUtils.isEmpty(list.get(position).getTitle())) {
                        collectHolder8.vc_title.setText(list.get(position).getTitle());
                        collectHolder8.vc_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                SizeUtils.dp2px2(context, 18f) * textSizePenge1);
                    } else {
                        collectHolder8.vc_title.setText("图集合集");
                        collectHolder8.vc_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                SizeUtils.dp2px2(context, 18f) * textSizePenge1);
                    }

                    App.getInstance().setTextViewFont(collectHolder8.vc_title, App.FONT_ZHUNHEI);
                    // The row is passed as a JSON string under "DETAIL", and the page is started
                    // through LaunchPageUtil.
                    collectHolder8.vc_tt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("DETAIL", GsonUtils.getJson(list.get(position)));
                            LaunchPageUtil.launch(TuJiInnerListActivity.class, bundle, context);
                        }
                    });
                    LinearLayoutManager mgrC = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                    // CollectItemAdapter receives both the album list and the whole row item.
                    CollectItemAdapter adapterC = new CollectItemAdapter(context, list.get(position).getAlbumList(), list.get(position));

                    collectHolder8.vc_list.setAdapter(adapterC);
                    collectHolder8.vc_list.setLayoutManager(mgrC);

                } else {
                    LogUtils.info("CommonList", "图集合集已经创建");
                }
                this.list.get(position).setBind(true);
                holder.itemView.setTag(this.list.get(position));
                break;

            case TYPE_RECOMMEND_OF_LIKE:
                // Rebuilt on every bind with no bind-once check, so title, icon and inner list
                // follow the row's current login flag.
                RecommendLikeHolder collectHolder9 = (RecommendLikeHolder) holder;
                boolean isLogin = false;
                // A logged-in row shows the personal likes title and icon; otherwise the
                // recommended title and icon are shown.
                if (this.list.get(position).isLogin()) {
                    collectHolder9.rl_title.setText("我的喜欢");
                    collectHolder9.rl_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            SizeUtils.dp2px2(context, 18f) * textSizePenge1);
                    collectHolder9.rl_icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_rl_my));
                    isLogin = true;
                } else {
                    collectHolder9.rl_title.setText("推荐喜欢");
                    collectHolder9.rl_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            SizeUtils.dp2px2(context, 18f) * textSizePenge1);
                    collectHolder9.rl_icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_rl));
                }

                // The header always opens MyLikeActivity, whatever the login state.
                collectHolder9.rl_tt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MyLikeActivity.class);
                        context.startActivity(intent);
                    }
                });
                //合集title
                App.getInstance().setTextViewFont(collectHolder9.rl_title, App.FONT_ZHUNHEI);
                LinearLayoutManager mgrD = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                // A new adapter is made each bind with the preference list and the login flag
                // worked out above.
                RecommendLikeAdapter adapterD = new RecommendLikeAdapter(context, list.get(position).getPreferenceList(), isLogin);

                collectHolder9.rl_list.setAdapter(adapterD);
                collectHolder9.rl_list.setLayoutManager(mgrD);
                // Notifies the new adapter at once after it is attached.
                adapterD.notifyDataSetChanged();
                break;

            case TYPE_COLLECT_OF_ASK:
                // Bind-once rule as in the other collections; the inner adapter is given the outer
                // row position as well as the row's own list.
                if (!this.list.get(position).isBind() || holder.itemView.getTag() != this.list.get(position)) {
                    ScrollAskHolder collectHolder10 = (ScrollAskHolder) holder;

                    LinearLayoutManager mgrE = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                    CollectAskAdapter adapterE = new CollectAskAdapter(context, list.get(position).getList(),position);

                    collectHolder10.ask_list.setAdapter(adapterE);
                    collectHolder10.ask_list.setLayoutManager(mgrE);
                    // Tapping the header posts a SwitchPageEvent with 3 and starts no screen
                    // itself.
                    collectHolder10.ask_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new SwitchPageEvent(3));
                        }
                    });
                }
                // The flag and tag are written on every bind of this type, after the branch.
                this.list.get(position).setBind(true);
                holder.itemView.setTag(this.list.get(position));
                break;

        }

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        int type = holder.getItemViewType();
        switch (type){
            case TYPE_HOT_BANNER:
                // Both banner types post BannerOutEvent with false after 12 ms on a Handler of the
                // current thread, so listeners learn the banner is no longer active.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        EventBus.getDefault().post(new BannerOutEvent(false));
                    }
                }, 12);
                break;
            case TYPE_NORMAL_VIDEO:
                LogUtils.info("Adapter回调", "--视频滑出屏幕-->");
                VideoHolder videoHolder = (VideoHolder) holder;
                // A video row leaving the screen hides its no-network tip and, when present and
                // visible, its share panel.
                if (videoHolder.rlNoNetTip.getVisibility() == View.VISIBLE){
                    videoHolder.rlNoNetTip.setVisibility(View.GONE);
                }
                if (videoHolder.rl_share_video!=null&&videoHolder.rl_share_video.getVisibility()==View.VISIBLE)
                videoHolder.rl_share_video.setVisibility(View.GONE);
                break;
            case TYPE_VIDEO_BANNER:
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        EventBus.getDefault().post(new BannerOutEvent(false));
                    }
                }, 12);
                break;
        }

    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        LogUtils.info("Adapter回调", "--onDetachedFromRecyclerView--");
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        LogUtils.info("Adapter回调", "--onViewAttachedToWindow--");
    }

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

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null item or a style of 0 or below skips the switch and falls to the fallback type.
        if (list.get(position) != null && list.get(position).getStyleType() > 0) {
            switch (list.get(position).getStyleType()) {
                case 1:
                    return TYPE_SCROLL_NEWS;
                case 2:
                    return TYPE_HOT_BANNER;
                case 3:
                    return TYPE_HOT_KUAIXUN;
                case 4:
                    return TYPE_NORMAL_VIDEO;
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
            }
        }
        // Reached for a null item, a style of 0 or below, or a style above 20; such rows get the
        // empty layout.
        return TYPE_UNKNOW;
    }

    /**
     * Logs and hands the id to LikeChannelManage with the given context; the adapter's own context
     * field is not used.
     */
    public void AddLike(Context context, int id) {
        LogUtils.info("喜欢", "添加喜欢:" + id);
        LikeChannelManage.AddLike(context, id);
    }

    //详情页跳转
    public void JumpToDetail(BaseListBean item) {

        // The read-list event is posted before the detail page is started, carrying the channel
        // title and id.
        EventBus.getDefault().post(new GetUserReadNewsListEvent(mChannelTitle, mChannelId));
        Intent intent;
        // News type 2, or type 1 without an outer URL, opens the native detail screen; any other
        // type, or type 1 with an outer URL, opens ActivityAndServiceDetail.
        if (item.getNewsType() == 2 || (item.getNewsType() == 1 && !item.isOuterUrl())) {
            intent = new Intent(context, NewsDetailActivity.class);
        } else {
            intent = new Intent(context, ActivityAndServiceDetail.class);
        }

        // Both target screens get the channel id under "id", its title under "name" and the item
        // under "baseListBean".
        Bundle bundle = new Bundle();
        bundle.putString("id", mChannelId);
        bundle.putString("name", mChannelTitle);
        bundle.putSerializable("baseListBean", item);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    //登录跳转
    public void toLogin() {
        // Delegates to the one-key login helper with the adapter's context.
        OneKeyLoginUtils.oneKeyLogin(context);
    }

    //搜索跳转
    public void toSearch(String searchContent) {
        // Opens the search results screen with the clicked title under "searchContent".
        Intent intent = new Intent(context, SearchResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("searchContent", searchContent);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Clears the attach flags first, then stops the radio player in two steps, posting an
     * AttachButtonEvent with code 3 after each step (second value 1, then 2).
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
     * Shows a dialog, then after Constants.delayTime on the app's main handler closes it and opens
     * LikeActivity for the preference; the preference must be non-null when the delay runs.
     */
    public void toLike(MainNewsReq.DataBean.ListBeanX.PreferenceListBean data) {
        ShowDialog dialog2 = ShowDialog.show(context);
        App.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog2.dismiss();
                Intent intent = new Intent(context, LikeActivity.class);
                Bundle bundle = new Bundle();
                // The preference id goes in as a string, together with its title and the
                // preference object itself.
                bundle.putString("LikeId", data.getPreferenceId() + "");
                bundle.putString("LikeTitle", data.getTitle());
                bundle.putSerializable("LikeBean", data);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }, Constants.delayTime);
    }

    /**
     * Holds the views of the video row; bind uses the title, source, time, tag, duration, cover,
     * like header and share panel, and onViewDetachedFromWindow hides the no-network tip and share
     * panel.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        TextView video_time;
        LinearLayout video_out;
        RelativeLayout video_container;
        ImageView image_bg;
        ImageView image_play;
        TextView tv_title;
        TextView tv_tag;
        TextView tv_unit;
        TextView iv_small;
        TextView tv_createtime;
        TextView tv_duration;
        RelativeLayout video_info;
        View video_line;
        ImageView pic_cover;
        RelativeLayout video_like_head;
        TextView like_name;
        TextView like_info;
        TextView btn_like_tv;
        RelativeLayout btn_like;
        ImageView like_logo;
        FrameLayout mFrameLayout;
        RelativeLayout view_play_error;
        TextView tv_feedback_video_problem;
        TextView tv_click_try;
        RelativeLayout rlNoNetTip;
        ImageView iv_cover_all1,iv_cover_all3;
        TextView tvSize,tv_play;
        RelativeLayout rl_share_video;//分享布局
        ImageView iv_weixin,iv_pengyouquan, iv_qq, iv_sina;
        ImageView iv_reply_play;
        LinearLayout ll_share_replay;

        public VideoHolder(View view) {
            super(view);
            video_time = view.findViewById(R.id.video_time);
            video_line = view.findViewById(R.id.video_line);
            // video_container is the view with id tt566; bind sizes it to 16:9 and puts the click
            // handler on it.
            video_container = view.findViewById(R.id.tt566);
            video_out = view.findViewById(R.id.video_out);
            image_bg = view.findViewById(R.id.image_bg);
            image_play = view.findViewById(R.id.image_play);
            pic_cover = view.findViewById(R.id.pic_cover);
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
            mFrameLayout = view.findViewById(R.id.layout_video99);
            view_play_error = view.findViewById(R.id.view_play_error);
            tv_feedback_video_problem = view.findViewById(R.id.tv_feedback_video_problem);
            tv_click_try = view.findViewById(R.id.tv_click_try);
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

    //三个图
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

        /**
         * Looks up the title, source, time and tag views, the three image tiles and the like
         * header views of the three-image layout.
         */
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
        }
    }

    //小图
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

        /**
         * Shared by large picture, small picture and picture rows; iv_ad_close removes a row, and
         * ll_tuji_background with tv_tuji_tag_num is the picture-count strip.
         */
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
        }
    }

    //无图新闻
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

        /**
         * Looks up the text views and like header of the text-only layout.
         */
        public NoTuHolder(View view) {
            super(view);
            notu_out = view.findViewById(R.id.notu_out);
            tv_title = view.findViewById(R.id.tv_title);
            tv_tag = view.findViewById(R.id.tv_tag);
            tv_unit = view.findViewById(R.id.tv_unit);
            tv_createtime = view.findViewById(R.id.tv_createtime);
            iv_small = view.findViewById(R.id.iv_small);
            notu_like_head = view.findViewById(R.id.notu_like_head);
            btn_like = view.findViewById(R.id.btn_like);
            like_name = view.findViewById(R.id.like_name);
            like_info = view.findViewById(R.id.like_info);
            btn_like_tv = view.findViewById(R.id.btn_like_tv);
            like_logo = view.findViewById(R.id.like_logo);
        }
    }

    //滚动新闻列表
    public class ScrollNewsHolder extends RecyclerView.ViewHolder {
        LinearLayout scroll_out;
        TextView tv_scroll_news;
        TextView tv_tag;
        TextView tv_createtime;
        TextView tv_unit;

        /**
         * Looks up the title, tag, time and source views and the clickable outer container of the
         * scroll-news layout.
         */
        public ScrollNewsHolder(View view) {
            super(view);
            scroll_out = view.findViewById(R.id.scroll_out);
            tv_scroll_news = view.findViewById(R.id.tv_scroll_news);
            tv_tag = view.findViewById(R.id.tv_tag);
            tv_createtime = view.findViewById(R.id.tv_createtime);
            tv_unit = view.findViewById(R.id.tv_unit);
        }
    }

    /**
     * Used by both banner types; banner is the carousel from the aboomy banner library that bind
     * fills with pages.
     */
    public class HotBannerHolder extends RecyclerView.ViewHolder {
        RelativeLayout banner_all;
        com.to.aboomy.banner.Banner banner;
        TextView banner_title;
        View line_banner;

        public HotBannerHolder(View view) {
            super(view);
            banner_all = view.findViewById(R.id.banner_all);
            banner = view.findViewById(R.id.banner);
            banner_title = view.findViewById(com.talvotia.push.R.id.banner_title);
            line_banner = view.findViewById(R.id.line_banner);
        }
    }

    /**
     * Wraps the quick-news scroller that receives each row's easy list.
     */
    public class KXHolder extends RecyclerView.ViewHolder {
        KuaiXunScroll kauxun_view;

        public KXHolder(View view) {
            super(view);
            kauxun_view = view.findViewById(R.id.kauxun_view);
        }
    }

    /**
     * Holds the clickable ad container and the image sized to a third of its width.
     */
    public class AdBanner extends RecyclerView.ViewHolder {
        RelativeLayout banner_out;
        ImageView ad_banner;

        public AdBanner(View view) {
            super(view);
            banner_out = view.findViewById(R.id.banner_out);
            ad_banner = view.findViewById(R.id.ad_banner);
        }
    }

    /**
     * Backs activity rows and the fallback type; it has no child views to fill.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View view) {
            super(view);
        }
    }

    /**
     * Holds the horizontal list that bind fills with the row's tag list.
     */
    public class TagSearchHolder extends RecyclerView.ViewHolder {
        RecyclerView video_hot_words;

        public TagSearchHolder(View view) {
            super(view);
            video_hot_words = view.findViewById(R.id.video_hot_words);
        }
    }

    /**
     * Used by video and live collections; video_cl_line is the divider hidden under channel type
     * "13".
     */
    public class CollectHolder extends RecyclerView.ViewHolder {
        TextView vc_title;
        RelativeLayout vc_tt;
        View video_cl_line;
        CustomTouchRecylerview vc_list;

        public CollectHolder(View view) {
            super(view);
            video_cl_line = view.findViewById(R.id.video_cl_line);
            vc_tt = view.findViewById(R.id.vc_tt);
            vc_title = view.findViewById(R.id.vc_title);
            vc_list = view.findViewById(R.id.vc_list);
        }
    }

    /**
     * Picture-set collections use this holder, which has no divider field.
     */
    public class CollectPicHolder extends RecyclerView.ViewHolder {
        TextView vc_title;
        RelativeLayout vc_tt;
        CustomTouchRecylerview vc_list;

        public CollectPicHolder(View view) {
            super(view);
            vc_tt = view.findViewById(R.id.vc_tt);
            vc_title = view.findViewById(R.id.vc_title);
            vc_list = view.findViewById(R.id.vc_list);
        }
    }

    /**
     * Holds the header and a MainLikeView; bind only changes the header's visibility.
     */
    public class CollectLikeHolder extends RecyclerView.ViewHolder {
        RelativeLayout vc_tt;
        MainLikeView mainlike;


        public CollectLikeHolder(View view) {
            super(view);
            mainlike = view.findViewById(R.id.mainlike);
            vc_tt = view.findViewById(R.id.vc_tt);
        }
    }

    /**
     * Holds the horizontal answer list and the header that posts a page-switch event.
     */
    public class ScrollAskHolder extends RecyclerView.ViewHolder {
        CustomTouchRecylerview ask_list;
        RelativeLayout ask_title;
        LinearLayout ask_more,ask_out;

        public ScrollAskHolder(View view) {
            super(view);
            ask_out = view.findViewById(R.id.ask_out);
            ask_more = view.findViewById(R.id.ask_more);
            ask_title = view.findViewById(R.id.ask_title);
            ask_list = view.findViewById(R.id.ask_list);
        }
    }

    /**
     * Holds the header, title, icon and horizontal list that bind rebuilds on every pass.
     */
    public class RecommendLikeHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_tt;
        CustomTouchRecylerview rl_list;
        TextView rl_title;
        ImageView rl_icon;

        public RecommendLikeHolder(View view) {
            super(view);
            rl_tt = view.findViewById(R.id.rl_tt);
            rl_title = view.findViewById(R.id.rl_title);
            rl_list = view.findViewById(R.id.rl_list);
            rl_icon = view.findViewById(R.id.rl_icon);
        }
    }

    /**
     * Holds the three hot entries, their badges, arrows and line containers, plus a "more" link.
     */
    public class HotSearchHolder extends RecyclerView.ViewHolder {
        TextView hs_tv_1;
        TextView hs_tv_2;
        TextView hs_tv_3;
        RelativeLayout hs_top1;
        RelativeLayout hs_top2;
        RelativeLayout hs_top3;
        ArrowScroll hs_arrow_1;
        ArrowScroll hs_arrow_2;
        ArrowScroll hs_arrow_3;
        RelativeLayout line1;
        RelativeLayout line2;
        RelativeLayout line3;
        RelativeLayout kx_title;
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
            line1 = view.findViewById(butterknife.R.id.line1);
            line2 = view.findViewById(R.id.line2);
            line3 = view.findViewById(butterknife.R.id.line3);
            ls_more = view.findViewById(R.id.ls_more);
            // The "more" listener is set once when the holder is made, so it does not depend on
            // the bound row; it opens BaseNestedAct with a fixed nest type.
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
     * Stops and releases the shared player, resets its position to -1 and empties the FrameLayout
     * that holds it, so no row keeps showing the stopped video.
     */
    public void closeVideo() {
        LogUtils.info("播0904", "context-->" + context.toString());
        // Picks the getPlayer overload by comparing the context's string form; any other string
        // uses the BaseActivity overload, which needs the context to be a BaseActivity.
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
            // Stop runs before release, and the position reset and view removal follow, all only
            // when a player was found.
            mVideoPlayView.stop();
            mVideoPlayView.release();
            mVideoPlayView.setmPosition(-1);
            // The player's parent is emptied only when it is a FrameLayout; any other parent keeps
            // its children.
            if (mVideoPlayView.getParent() != null && mVideoPlayView.getParent() instanceof FrameLayout) {
                ((FrameLayout) mVideoPlayView.getParent()).removeAllViews();
            }
        }
    }

    /**
     * Tells whether the given row's video is the one now playing, so a click can keep it or close
     * it first.
     */
    public boolean CheckIfSameVd(BaseListBean bean) {
        LogUtils.info("视频816", "context-->" + context.toString());
        // Fetches the player the same way closeVideo does and stores it in mVideoPlayView.
        if (context.toString().equals("MainActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((MainActivity) context);
        } else if (context.toString().equals("LikeActivity")) {
            mVideoPlayView = SinglePlayer.getPlayer((LikeActivity) context);
        } else {
            mVideoPlayView = SinglePlayer.getPlayer((BaseActivity) context);
        }
        //没有正在播放的视频时视为同一个
        boolean isPlay = true;
        // Returns true when there is no player or it is not playing, so the caller opens the
        // detail without closing anything.
        if (mVideoPlayView != null) {
            LogUtils.info("视频列播", "有");
            if (mVideoPlayView.isPlay()) {
                String sPath = mVideoPlayView.getVideoPath();
                String sData = bean.getVideoUrl();
                LogUtils.info("视频列播", "视频路径-->" + sPath);
                LogUtils.info("视频列播", "数据路径-->" + sData);
                // Compares the player's path with the row's video URL by exact string equality;
                // the same URL returns true, any other returns false.
                isPlay = sPath.equals(sData);
            }
        }
        return isPlay;
    }
}
