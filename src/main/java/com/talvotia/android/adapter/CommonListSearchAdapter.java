/*
 * Renders a mixed list of news, video, image, banner, hot-search and collection rows in a
 * RecyclerView. getItemViewType turns each item's style type into a view-type constant,
 * onCreateViewHolder inflates the layout and holder for that constant, and onBindViewHolder fills
 * the holder from the item at the same position. Binding reads the shared list, the channel id
 * ("2" adds a preference header with a like button, "5" and "9" alter collection headers) and a
 * stored font scale. Taps start activities through the context, mostly via JumpToDetail, toSearch
 * and toLogin, which drop clicks that NoDoubleClickUtils reports as doubles.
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
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.ui.activity.SearchResultActivity;
import com.talvotia.android.ui.activity.VideoBundleListActivity;
import com.talvotia.android.ui.activity.WebPicAct;
import com.talvotia.android.ui.view.ArrowScroll;
import com.talvotia.android.ui.view.HotBannerView;
import com.talvotia.android.ui.view.KuaiXunScroll;
import com.talvotia.android.ui.view.MainLikeView;
import com.talvotia.android.ui.view.MarqueeView;
import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.EmptyUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LaunchPageUtil;
import com.talvotia.android.utils.LikeChannelManage;
import com.talvotia.android.utils.ListBeanConverUtil;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.LoginStateUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.TestInterfaceUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.android.videolist.VideoPlayView;
import com.talvotia.productFlavors.app.Constants;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonListSearchAdapter extends RecyclerView.Adapter  {
    /**
     * Log tag written once, when the constructor runs.
     */
    private static final String TAG="CommonListAdapter";
    /**
     * Used to inflate layouts, as the Glide request owner, to read preferences and resources, and
     * to start every activity this adapter opens. No FLAG_ACTIVITY_NEW_TASK is added to any
     * intent, so this should be an Activity context.
     */
    private Context context;
    /**
     * Backing rows, read by index on every bind and again inside click handlers when they fire.
     * getItemCount treats null as an empty list, but the bind and view-type paths index it
     * directly, so it must be non-null whenever items are reported.
     */
    private List<MainNewsReq.DataBean.ListBeanX> list;
    /**
     * Compared with "2", "5" and "9" through equals on this string while binding no-image,
     * small-image, three-image and collection rows, so it must be non-null before those rows are
     * bound. JumpToDetail also forwards it under the "id" key.
     */
    public String mChannelId;
    /**
     * Forwarded to detail screens under the "name" key by JumpToDetail; binding never reads it.
     */
    public String mChannelTitle;
    public VideoPlayView mVideoPlayView;
    /**
     * Each view-type constant carries the same number as the style type that getItemViewType maps
     * to it, for example style 5 gives TYPE_THREE_TU (5). The values must stay distinct, since
     * RecyclerView keeps one holder pool per view type and onCreateViewHolder picks the layout
     * from them.
     */
    private static final int TYPE_SCROLL_NEWS = 1;//滚动新闻
    private static final int TYPE_HOT_BANNER = 2;//banner
    private static final int TYPE_NORMAL_VIDEO = 4;//普通视频
    private static final int TYPE_NO_TU = 7;//无图
    private static final int TYPE_ADVERT = 8;//广告
    private static final int TYPE_HOT_SEARCH = 9;//热搜
    private static final int TYPE_PIC_COLLECT = 10;//图集
    private static final int TYPE_ACTIVITY = 11;
    private static final int TYPE_VIDEO_COLLECT = 13;
    private static final int TYPE_LIKE_COLLECT = 14;
    private static final int TYPE_HOT_KUAIXUN = 3;
    private static final int TYPE_VIDEO_BANNER = 15;
    private static final int TYPE_LIVE_COLLECT = 16;
    private static final int TYPE_COLLECT_OF_PIC_COLLECT = 17;//图集合集
    private static final int TYPE_RECOMMEND_OF_LIKE = 18;//推荐喜爱
    private static final int TYPE_SEARCH_TITLE = 0;//搜索标题
    /**
     * Serves rows with style type 12, which show a horizontal strip of tags built by VssAdapter.
     */
    private static final int TYPE_VIDEO＿TAG = 12;//搜索视频标签
    private static final int TYPE_THREE_TU=5;//三图
    private static final int TYPE_SMALL_TU=6;//小图


    /**
     * Returns the live list that the adapter reads from, not a copy, so edits made through it show
     * up on the next bind.
     */
    public List<MainNewsReq.DataBean.ListBeanX> getList() {
        return list;
    }

    /**
     * Swaps the backing list without notifying RecyclerView; the caller has to call one of the
     * notify methods afterwards, or the view keeps using stale counts and positions.
     */
    public void setList(List<MainNewsReq.DataBean.ListBeanX> list) {
        this.list = list;
    }

    public String getmChannelId() {
        return mChannelId;
    }

    /**
     * Takes effect only on rows bound after the change, because the channel id is read during
     * binding and in JumpToDetail, not when holders are created.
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
     * Keeps the caller's list reference as it is, so later changes to that list are seen by the
     * adapter once RecyclerView is notified.
     */
    public CommonListSearchAdapter(Context context, List<MainNewsReq.DataBean.ListBeanX> list, String mChannelId, String mChannelTitle) {
        LogUtils.info(TAG, "--IN--");
        this.context = context;
        this.list = list;
        this.mChannelId = mChannelId;
        this.mChannelTitle = mChannelTitle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_SEARCH_TITLE:
                view = LayoutInflater.from(context).inflate(R.layout.item_search_content_title, parent, false);
                SearchHeadTitleHolder searchHeadTitleHolder = new SearchHeadTitleHolder(view);
                return searchHeadTitleHolder;
            case TYPE_SCROLL_NEWS:
                view = LayoutInflater.from(context).inflate(R.layout.item_scroll_news, parent, false);
                ScrollNewsHolder scrollNewsHolder = new ScrollNewsHolder(view);
                return scrollNewsHolder;
            case TYPE_HOT_BANNER:
                view = LayoutInflater.from(context).inflate(R.layout.item_hot_banner, parent, false);
                HotBannerHolder hotBannerHolder= new HotBannerHolder(view);
                return hotBannerHolder;
            case TYPE_HOT_KUAIXUN:
                view = LayoutInflater.from(context).inflate(R.layout.item_kuaixun, parent, false);
                KXHolder klsModelHolder = new KXHolder(view);
                return klsModelHolder;
            case TYPE_NORMAL_VIDEO:
                view = LayoutInflater.from(context).inflate(R.layout.item_my_search_video, parent, false);
                VideoHolder videoHolder = new VideoHolder(view);
                return videoHolder;
            case TYPE_VIDEO＿TAG:
                view = LayoutInflater.from(context).inflate(R.layout.item_tag_search, parent, false);
                TagSearchHolder vsHolder = new TagSearchHolder(view);
                return vsHolder;
            case TYPE_THREE_TU:
                view = LayoutInflater.from(context).inflate(R.layout.item_three_tu, parent, false);
                ThreeTuHolder threeTuHolder = new ThreeTuHolder(view);
                return threeTuHolder;
            case TYPE_SMALL_TU:
                view = LayoutInflater.from(context).inflate(R.layout.item_small_tu, parent, false);
                SmallTuHolder smallTuHolder = new SmallTuHolder(view);
                return smallTuHolder;
            // Uses the same layout and holder class as TYPE_SMALL_TU. Because holders are pooled
            // by view type, a holder made here is only ever rebound as a picture-collection row,
            // and the reverse holds for small-image rows.
            case TYPE_PIC_COLLECT:
                view = LayoutInflater.from(context).inflate(R.layout.item_small_tu, parent, false);
                SmallTuHolder smallPicHolder = new SmallTuHolder(view);
                return smallPicHolder;
            case TYPE_NO_TU:
                view = LayoutInflater.from(context).inflate(R.layout.item_notu, parent, false);
                NoTuHolder noTuHolder = new NoTuHolder(view);
                return noTuHolder;
            // Adverts and activity rows get a holder with no bound fields, so they show the empty
            // layout as it is.
            case TYPE_ADVERT:
                view = LayoutInflater.from(context).inflate(R.layout.item_empty, parent, false);
                EmptyHolder EmptyHolder = new EmptyHolder(view);
                return EmptyHolder;
            case TYPE_ACTIVITY:
                view = LayoutInflater.from(context).inflate(R.layout.item_empty, parent, false);
                EmptyHolder activityHolder = new EmptyHolder(view);
                return activityHolder;
            case TYPE_VIDEO_COLLECT:
                view = LayoutInflater.from(context).inflate(R.layout.item_video_collect, parent, false);
                CollectHolder collectHolder = new CollectHolder(view);
                return collectHolder;
            case TYPE_LIVE_COLLECT:
                view = LayoutInflater.from(context).inflate(R.layout.item_video_collect, parent, false);
                CollectHolder collectHolder_live = new CollectHolder(view);
                return collectHolder_live;
            // Same layout as the video and live collections, but CollectPicHolder has no divider
            // field, so the picture-collection bind never touches that line.
            case TYPE_COLLECT_OF_PIC_COLLECT:
                view = LayoutInflater.from(context).inflate(R.layout.item_video_collect, parent, false);
                CollectPicHolder collectPicHolder_live = new CollectPicHolder(view);
                return collectPicHolder_live;
            case TYPE_LIKE_COLLECT:
                view = LayoutInflater.from(context).inflate(R.layout.item_like_collect, parent, false);
                CollectLikeHolder llikeHolder = new CollectLikeHolder(view);
                return llikeHolder;
            case TYPE_RECOMMEND_OF_LIKE:
                view = LayoutInflater.from(context).inflate(R.layout.item_recommend_like_search, parent, false);
                RecommendLikeHolder llikeHolder_search = new RecommendLikeHolder(view);
                return llikeHolder_search;
            case TYPE_VIDEO_BANNER:
                view = LayoutInflater.from(context).inflate(R.layout.item_hot_banner, parent, false);
                HotBannerHolder videoBannerHotBannerHolder= new HotBannerHolder(view);
                return videoBannerHotBannerHolder;
            case TYPE_HOT_SEARCH:
                view = LayoutInflater.from(context).inflate(R.layout.item_hot_search, parent, false);
                HotSearchHolder nHHolder = new HotSearchHolder(view);
                return nHHolder;
            // getItemViewType only returns types that are handled above, so the null below is
            // reached only when a view type from some other source is passed in.
            default:
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Tag text grows by two spaces plus each tag, so tags ["a", "b"] become "  a  b" with a
        // leading gap. It starts empty on every bind, so tags never carry over from an earlier
        // row.
        String tag = "";
        // User font scale stored under "fontSize", falling back to Constants.fontSizePercent2.
        // Each text size below is a base size in dip times this factor, for example a factor of
        // 1.2 turns an 18dip title into 21.6dip.
        float fontSize = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);

        // Switches on the holder's own view type, which matches the value getItemViewType returned
        // for this position when the holder was created or rebound.
        switch (viewHolder.getItemViewType()) {
            case TYPE_SCROLL_NEWS:
                ScrollNewsHolder scrollNewsHolder = (ScrollNewsHolder) viewHolder;

                scrollNewsHolder.tv_scroll_news.setText(list.get(position).getTitle());
                // An empty or null source falls back to a fixed label, and an empty time falls
                // back to a fixed text below, so the row never shows a blank field.
                if (!TextUtils.isEmpty(list.get(position).getInfoSource())) {
                    scrollNewsHolder.tv_unit.setText(list.get(position).getInfoSource());
                } else {
                    scrollNewsHolder.tv_unit.setText("示例资讯");
                }
                if (!TextUtils.isEmpty(list.get(position).getTime())) {
                    scrollNewsHolder.tv_createtime.setText(list.get(position).getTime());
                } else {
                    scrollNewsHolder.tv_createtime.setText("刚刚");
                }
                // With no tags the tag view is hidden, so a recycled holder does not keep the
                // previous row's tags on screen.
                if(list.get(position).getTags() != null && list.get(position).getTags().size() > 0){
                    for(int i = 0; i < list.get(position).getTags().size(); i++){
                        tag = tag + "  " + list.get(position).getTags().get(i);
                    }
                    scrollNewsHolder.tv_tag.setText(tag);
                    scrollNewsHolder.tv_tag.setVisibility(View.VISIBLE);
                }else {
                    scrollNewsHolder.tv_tag.setVisibility(View.GONE);
                }
                // A tap on the row converts the item to a BaseListBean and opens its detail screen
                // through JumpToDetail, which applies the double-click guard.
                scrollNewsHolder.scroll_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)));
                    }
                });
                break;
            case TYPE_SEARCH_TITLE:
                // Only the font face and size are set; the header's text comes from its layout,
                // not from the item.
                SearchHeadTitleHolder headTitleHolder = (SearchHeadTitleHolder) viewHolder;
                // Applies App's font number 1 to the header; the size is then 17dip times the user
                // scale.
                App.getInstance().setTextViewFont(headTitleHolder.tv_search_head_title, 1);
                headTitleHolder.tv_search_head_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17 * fontSize);
                break;

            case TYPE_HOT_BANNER:
                HotBannerHolder hotBannerHolder = (HotBannerHolder) viewHolder;
                // The banner is set up only when the carousel has entries; a null or empty
                // carousel leaves the banner view as it is.
                if(list.get(position).getCarouselList() != null && list.get(position).getCarouselList().size() > 0){
                    hotBannerHolder.hot_banner.setBaseNewsBeans(list.get(position).getCarouselList());
                    // initBanner comes after setBaseNewsBeans so the banner is built from the
                    // beans that were just passed in.
                    hotBannerHolder.hot_banner.initBanner();
                }
                break;


            case TYPE_HOT_KUAIXUN:
                KXHolder kklsModelHolder = (KXHolder) viewHolder;
                // Hands the item's easy list straight to the scrolling view, with no empty check
                // here.
                kklsModelHolder.kauxun_view.setEasyList(list.get(position).getEasyList());
                break;

            case TYPE_VIDEO＿TAG:
                // A new horizontal layout manager and a new VssAdapter are created on every bind,
                // replacing whatever the recycled holder's RecyclerView had before.
                TagSearchHolder vsHolder=(TagSearchHolder) viewHolder;
                LinearLayoutManager hotLayoutManager = new LinearLayoutManager(context);
                hotLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                VssAdapter xadapter = new VssAdapter(context,list.get(position).getTagList());
                vsHolder.video_hot_words.setLayoutManager(hotLayoutManager);
                vsHolder.video_hot_words.setAdapter(xadapter);
                break;
            case TYPE_NORMAL_VIDEO:
                VideoHolder videoHolder = (VideoHolder) viewHolder;
                // 17.5 is a double literal, so the product is cast back to float for setTextSize;
                // a scale of 1.0 gives 17.5dip for the title, while tag and source use 10dip times
                // the scale.
                videoHolder.tvTitleVideo.setTextSize(TypedValue.COMPLEX_UNIT_DIP,(float) (17.5 * fontSize));
                videoHolder.tvTagVideo.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10f * fontSize);
                videoHolder.tvUnitVideo.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10f * fontSize);
                videoHolder.tvTitleVideo.setText(list.get(position).getTitle());
                videoHolder.tvVideoDuration.setText(list.get(position).getDuration());
                videoHolder.tvUnitVideo.setText(list.get(position).getInfoSource());
                // The raw time string is turned into a relative, human-readable form by
                // DateUtils.friendly_time before it is shown.
                videoHolder.tvCreatetimeVideo.setText(DateUtils.friendly_time(list.get(position).getTime()));
                // Unlike JumpToDetail, this handler has no double-click guard and passes "Jpush" =
                // "SearchContent" instead of the channel id and title, so the detail screen can
                // tell that it was opened from search content.
                videoHolder.llCollectHistoryVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        BaseListBean baseListBean=ListBeanConverUtil.GetBaseListBean(list.get(position));
                        bundle.putSerializable("baseListBean", baseListBean);
                        bundle.putString("Jpush","SearchContent");
                        Intent intent;
                        // && binds tighter than ||, so this reads as newsType 2, or newsType 1
                        // without an outer URL. Type 1 with an outer URL, or type 3, goes to
                        // ActivityAndServiceDetail.
                        if(baseListBean.getNewsType()==2||(baseListBean.getNewsType()==1)&&!baseListBean.isOuterUrl()) {
                            intent = new Intent(context, NewsDetailActivity.class);
                        } else {
                            intent = new Intent(context, ActivityAndServiceDetail.class);
                        }
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
               // Only the first image URL is used as the thumbnail. getImgUrl must return a list,
               // since its size is read directly; when it is empty, the image view is cleared so a
               // recycled holder does not show another video's thumbnail.
               if (list.get(position)!=null&&list.get(position).getImgUrl().size()>0){
                    // Rounds corners by 10 pixels and decodes at 300 by 300, with the same
                    // placeholder shown while loading and on error.
                    RequestOptions options =RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300,300);
                    Glide.with(context).asBitmap().
                            load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(0))).
                            apply(options).
                            placeholder(R.mipmap.big_placeholder).
                            error(R.mipmap.big_placeholder).
                            into(videoHolder.ivSmallVideo);
                } else {
                    Glide.with(context).clear(videoHolder.ivSmallVideo);
                }
                break;


            // Also the fallback for any style type that getItemViewType does not recognise. The
            // source line joins source and time with four spaces, for example "Source    10:30".
            case TYPE_NO_TU:
                NoTuHolder noTuHolder = (NoTuHolder) viewHolder;
                noTuHolder.tv_title.setText(list.get(position).getTitle());
                noTuHolder.tv_unit.setText(list.get(position).getInfoSource() + "    " + list.get(position).getTime());
                if (list.get(position).getTags() != null && list.get(position).getTags().size() > 0) {
                    for (int i = 0; i < list.get(position).getTags().size(); i++) {
                        tag = tag + "  " + list.get(position).getTags().get(i);
                    }
                    noTuHolder.tv_tag.setText(tag);
                    noTuHolder.tv_tag.setVisibility(View.VISIBLE);
                } else {
                    noTuHolder.tv_tag.setVisibility(View.GONE);
                }

                // In channel "2", source and time are hidden and a preference header shows the
                // preference title, "time.source" text, a round icon, and a like button that stays
                // hidden when the preference is already in the local like store.
                if (mChannelId.equals("2")) {
                    noTuHolder.tv_unit.setVisibility(View.GONE);
                    noTuHolder.tv_createtime.setVisibility(View.GONE);
                    // Without a preference or title, the name is cleared so that a recycled holder
                    // does not keep the previous row's name.
                    if (list.get(position).getPreference() != null && !TextUtils.isEmpty(list.get(position).getPreference().getTitle())) {
                        noTuHolder.like_name.setText(list.get(position).getPreference().getTitle());
                    } else {
                        noTuHolder.like_name.setText("");
                    }
                    noTuHolder.like_info.setText(list.get(position).getTime() + "." + list.get(position).getInfoSource());
                    noTuHolder.notu_like_head.setVisibility(View.VISIBLE);
                    // The icon is loaded through a circle crop only when the preference has a
                    // non-empty icon URL; otherwise the logo view is hidden.
                    if (list.get(position).getPreference() != null && list.get(position).getPreference().getIcon() != null && !TextUtils.isEmpty(list.get(position).getPreference().getIcon())) {
                        noTuHolder.like_logo.setVisibility(View.VISIBLE);
                        Glide.with(context).load(list.get(position).getPreference().getIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(noTuHolder.like_logo);
                    } else {
                        noTuHolder.like_logo.setVisibility(View.GONE);
                    }
                    // The preference id is boxed and unboxed into a long for
                    // AddLikeUtil.queryLike. A row without a preference falls to the else branch
                    // and shows the like button, but its tap handler ignores taps because it
                    // checks for a preference first.
                    if (list.get(position).getPreference() != null && AddLikeUtil.queryLike(new Long(list.get(position).getPreference().getPreferenceId()).longValue())) {
                        noTuHolder.btn_like.setVisibility(View.GONE);
                    } else {
                        noTuHolder.btn_like.setVisibility(View.VISIBLE);
                    }
                    // On a tap, a logged-in user's choice is reported through TestInterfaceUtils
                    // with the id as a string and action 1. The preference fields are copied into
                    // a LikeBean.ListBean and stored only if the id is not already there, so
                    // repeated taps add no duplicate. A PreferenceEvent is then posted and
                    // notifyDataSetChanged rebinds every row, so all buttons for that preference
                    // hide. A user who is not logged in goes to LoginActivity instead.
                    noTuHolder.btn_like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getVisibility() == View.VISIBLE && list.get(position).getPreference() != null) {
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
                    // Outside channel "2", source and time are shown and the preference header is
                    // hidden; both branches set visibility so it never depends on the holder's
                    // earlier row.
                    noTuHolder.tv_unit.setVisibility(View.VISIBLE);
                    noTuHolder.tv_createtime.setVisibility(View.VISIBLE);
                    noTuHolder.notu_like_head.setVisibility(View.GONE);
                }

                noTuHolder.notu_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)));
                    }
                });
                // Text sizes are set on every bind with the current scale, so a font change takes
                // effect on the next rebind of the row.
                noTuHolder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18 * fontSize);
                noTuHolder.tv_unit.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11 * fontSize);
                noTuHolder.tv_tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11 * fontSize);
                break;

            case TYPE_VIDEO_BANNER:
                HotBannerHolder appBannerHotBannerHolder= (HotBannerHolder) viewHolder;
                // Same carousel handling as the hot banner: a missing or empty carousel leaves the
                // banner untouched.
                if(list.get(position).getCarouselList() != null && list.get(position).getCarouselList().size() > 0){
                    appBannerHotBannerHolder.hot_banner.setBaseNewsBeans(list.get(position).getCarouselList());
                    appBannerHotBannerHolder.hot_banner.initBanner();
                }
                break;

            // Needs at least three hot-news entries, since indexes 0, 1 and 2 are read directly;
            // each title, when tapped, opens a search for that exact title through toSearch.
            case TYPE_HOT_SEARCH:
                HotSearchHolder hotSearchHolder = (HotSearchHolder) viewHolder;
                hotSearchHolder.hs_tv_1.setText(list.get(position).getHotNewsList().get(0).getTitle());
                hotSearchHolder.hs_tv_2.setText(list.get(position).getHotNewsList().get(1).getTitle());
                hotSearchHolder.hs_tv_3.setText(list.get(position).getHotNewsList().get(2).getTitle());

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

                // Status 1 shows the rank badge with a red rounded background and sets the arrow
                // to status 1. Any other status hides the badge and sets status 2. The same rule
                // repeats for the second and third entries.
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
                // Shares SmallTuHolder with small-image rows but binds its own fields: title,
                // "source    time" and the first image URL, which must exist, since
                // getImgUrl().get(0) is read with no size check.
                SmallTuHolder smallPicHolder = (SmallTuHolder) viewHolder;
                smallPicHolder.tv_title.setText(list.get(position).getTitle());
                smallPicHolder.tv_unit.setText(list.get(position).getInfoSource() + "    " + list.get(position).getTime());
                RequestOptions options1 = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
                Glide.with(context).asBitmap().
                        load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(0))).
                        apply(options1).
                        placeholder(R.mipmap.big_placeholder).
                        error(R.mipmap.big_placeholder).
                        into(smallPicHolder.iv_small);
                // getItemViewType gives TYPE_PIC_COLLECT only to style type 10, so this check
                // holds for every row bound in this branch.
                if (list.get(position).getStyleType() == 10) {
                    smallPicHolder.ll_tuji_background.setVisibility(View.VISIBLE);
                    // The album count goes into the badge as a string; an empty prefix makes the
                    // int-to-string conversion.
                    smallPicHolder.tv_tuji_tag_num.setText("" + list.get(position).getAlbumItemsCount());
                    // Converts 11dp to pixels first and then scales, so the unit is PX here,
                    // unlike the dip sizes elsewhere. With a scale of 1.0 on a density of 2.0,
                    // that gives 22px.
                    smallPicHolder.tv_tuji_tag_num.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context,11)*fontSize);
                    // A tap opens WebPicAct with the converted bean under both "DETAIL" and
                    // "baseListBean" and the item's news URL under "id"; this handler has no
                    // double-click guard.
                    smallPicHolder.small_out.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
                // tv_tag gets a size but no text or visibility here, so it shows whatever the
                // layout or an earlier bind of this holder left in place.
                smallPicHolder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18 * fontSize);
                smallPicHolder.tv_unit.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11 * fontSize);
                smallPicHolder.tv_tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11 * fontSize);
                break;

            case TYPE_SMALL_TU:
                SmallTuHolder smallTuHolder = (SmallTuHolder) viewHolder;
                smallTuHolder.tv_title.setText(list.get(position).getTitle());
                smallTuHolder.small_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)));
                    }
                });
                // In channel "2", source is hidden and the preference header is filled as for
                // no-image rows, but with EmptyUtils.isNotEmpty as the presence check. When the
                // preference title is missing, like_name keeps its previous text.
                if (mChannelId.equals("2")) {
                    smallTuHolder.tv_unit.setVisibility(View.GONE);
                    smallTuHolder.tv_unit.setVisibility(View.GONE);
                    if (EmptyUtils.isNotEmpty(list.get(position).getPreference()) && !TextUtils.isEmpty(list.get(position).getPreference().getTitle())) {
                        smallTuHolder.like_name.setText(list.get(position).getPreference().getTitle());
                    }
                    smallTuHolder.like_info.setText(list.get(position).getTime() + "." + list.get(position).getInfoSource());
                    smallTuHolder.small_tu_like_head.setVisibility(View.VISIBLE);
                    if (EmptyUtils.isNotEmpty(list.get(position).getPreference()) && !TextUtils.isEmpty(list.get(position).getPreference().getIcon())) {
                        smallTuHolder.like_logo.setVisibility(View.VISIBLE);
                        Glide.with(context).load(list.get(position).getPreference().getIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(smallTuHolder.like_logo);
                    } else {
                        smallTuHolder.like_logo.setVisibility(View.GONE);
                    }
                    if (EmptyUtils.isNotEmpty(list.get(position).getPreference()) && AddLikeUtil.queryLike(new Long(list.get(position).getPreference().getPreferenceId()).longValue())) {
                        smallTuHolder.btn_like.setVisibility(View.GONE);
                    } else {
                        smallTuHolder.btn_like.setVisibility(View.VISIBLE);
                    }
                    // Same like flow as the no-image row: report the choice, store it if new, post
                    // PreferenceEvent, then rebind all rows; a user who is not logged in is sent
                    // to login.
                    smallTuHolder.btn_like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getVisibility() == View.VISIBLE && list.get(position).getPreference() != null) {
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
                    // Outside channel "2", the source line is "source    time" and the preference
                    // header is hidden.
                    smallTuHolder.tv_unit.setText(list.get(position).getInfoSource() + "    " + list.get(position).getTime());
                    smallTuHolder.tv_unit.setVisibility(View.VISIBLE);
                    smallTuHolder.small_tu_like_head.setVisibility(View.GONE);
                }
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
                // Loads the first image URL with no size check, so a small-image row must have at
                // least one URL.
                Glide.with(context).asBitmap().
                        load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(0))).
                        apply(options).
                        placeholder(R.mipmap.big_placeholder).
                        error(R.mipmap.big_placeholder).
                        into(smallTuHolder.iv_small);
                // Small-image rows never show the album badge; only the picture-collection branch
                // makes it visible.
                smallTuHolder.ll_tuji_background.setVisibility(View.GONE);
                if(list.get(position).getTags() != null && list.get(position).getTags().size() > 0){
                    for(int i = 0; i < list.get(position).getTags().size(); i++){
                        tag = tag + "  " + list.get(position).getTags().get(i);
                    }
                    smallTuHolder.tv_tag.setText(tag);
                    smallTuHolder.tv_tag.setVisibility(View.VISIBLE);
                }else {
                    smallTuHolder.tv_tag.setVisibility(View.GONE);
                }
                smallTuHolder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18 * fontSize);
                smallTuHolder.tv_unit.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11 * fontSize);
                smallTuHolder.tv_tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11 * fontSize);
                break;

            case TYPE_THREE_TU:
                ThreeTuHolder threeTuHolder = (ThreeTuHolder) viewHolder;
                // Source and time are set before the channel check, so they are ready when the
                // else branch makes them visible again.
                threeTuHolder.tv_title.setText(list.get(position).getTitle());
                threeTuHolder.tv_unit.setText(list.get(position).getInfoSource());
                threeTuHolder.tv_createtime.setText(list.get(position).getTime());
                // In channel "2", source and time are hidden and the preference header and like
                // button follow the same rules as the other like-enabled rows.
                if (mChannelId.equals("2")) {
                    threeTuHolder.tv_unit.setVisibility(View.GONE);
                    threeTuHolder.tv_createtime.setVisibility(View.GONE);
                    threeTuHolder.three_tu_like_head.setVisibility(View.VISIBLE);
                    if (list.get(position).getPreference() != null && !TextUtils.isEmpty(list.get(position).getPreference().getTitle())) {
                        threeTuHolder.like_name.setText(list.get(position).getPreference().getTitle());
                    }
                    threeTuHolder.like_info.setText(list.get(position).getTime() + "." + list.get(position).getInfoSource());
                    if (list.get(position).getPreference() != null && !TextUtils.isEmpty(list.get(position).getPreference().getIcon())) {
                        threeTuHolder.like_logo.setVisibility(View.VISIBLE);
                        Glide.with(context).load(list.get(position).getPreference().getIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(threeTuHolder.like_logo);
                    } else {
                        threeTuHolder.like_logo.setVisibility(View.GONE);
                    }
                    if (list.get(position).getPreference() != null && AddLikeUtil.queryLike(new Long(list.get(position).getPreference().getPreferenceId()).longValue())) {
                        threeTuHolder.btn_like.setVisibility(View.GONE);
                    } else {
                        threeTuHolder.btn_like.setVisibility(View.VISIBLE);
                    }
                    threeTuHolder.btn_like.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getVisibility() == View.VISIBLE && list.get(position).getPreference() != null) {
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
                    threeTuHolder.tv_unit.setVisibility(View.VISIBLE);
                    threeTuHolder.tv_createtime.setVisibility(View.VISIBLE);
                    threeTuHolder.three_tu_like_head.setVisibility(View.GONE);
                }

                // One set of rounded 300 by 300 options is shared by all three thumbnail loads.
                RequestOptions options3 = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
                // The three thumbnails load only when at least three URLs are present. With fewer,
                // the three image views are cleared.
                if (list.get(position).getImgUrl().size() >= 3) {
                    Glide.with(context).asBitmap().
                            load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(0))).
                            apply(options3).
                            placeholder(R.mipmap.big_placeholder).
                            error(R.mipmap.big_placeholder).
                            into(threeTuHolder.iv_one);
                    Glide.with(context).asBitmap().
                            load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(1))).
                            apply(options3).
                            placeholder(R.mipmap.big_placeholder).
                            error(R.mipmap.big_placeholder).
                            into(threeTuHolder.iv_two);
                    Glide.with(context).asBitmap().
                            load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(2))).
                            apply(options3).
                            placeholder(R.mipmap.big_placeholder).
                            error(R.mipmap.big_placeholder).
                            into(threeTuHolder.iv_three);
                } else {
                    Glide.with(context).clear(threeTuHolder.iv_one);
                    Glide.with(context).clear(threeTuHolder.iv_two);
                    Glide.with(context).clear(threeTuHolder.iv_three);
                }
                // The tag string is built with the same two-space joining as the other rows and
                // shown only when there is at least one tag.
                if(list.get(position).getTags() != null && list.get(position).getTags().size() > 0){
                    for(int i = 0; i < list.get(position).getTags().size(); i++){
                        tag = tag + "  " + list.get(position).getTags().get(i);
                    }
                    threeTuHolder.tv_tag.setText(tag);
                    threeTuHolder.tv_tag.setVisibility(View.VISIBLE);
                }else {
                    threeTuHolder.tv_tag.setVisibility(View.GONE);
                }
                // The whole row container opens the detail screen through JumpToDetail.
                threeTuHolder.ll_big.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)));
                    }
                });
                threeTuHolder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18 * fontSize);
                threeTuHolder.tv_unit.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11 * fontSize);
                threeTuHolder.tv_createtime.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11 * fontSize);
                break;

            case TYPE_VIDEO_COLLECT:
                CollectHolder collectHolder = (CollectHolder) viewHolder;
                // An empty title falls back to a fixed collection label.
                if(!TextUtils.isEmpty(list.get(position).getTitle())){
                    collectHolder.vc_title.setText(list.get(position).getTitle());
                }else{
                    collectHolder.vc_title.setText("视频合集");
                }
                // Both branches make the header visible; channel "5" also hides the divider line,
                // and the other branch leaves the divider as it is.
                if(mChannelId.equals("5")){
                    collectHolder.vc_tt.setVisibility(View.VISIBLE);
                    collectHolder.video_cl_line.setVisibility(View.GONE);
                }else{
                    collectHolder.vc_tt.setVisibility(View.VISIBLE);
                }
                App.getInstance().setTextViewFont(collectHolder.vc_title, App.FONT_ZHUNHEI);
                // A new horizontal layout manager and CollectVideoAdapter are built on every bind
                // from the item's video list; setting the adapter before the layout manager is
                // allowed, since RecyclerView lays out only once both are present.
                LinearLayoutManager manager_ = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                CollectVideoAdapter adapter = new CollectVideoAdapter(context, list.get(position).getVideoList());
                collectHolder.vc_list.setAdapter(adapter);
                collectHolder.vc_list.setLayoutManager(manager_);
                // A tap on the header opens VideoBundleListActivity with the whole item under
                // "listdata"; the cast requires the item class to implement Serializable, or the
                // tap throws ClassCastException.
                collectHolder.vc_tt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, VideoBundleListActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("NestType","视频合集");
                        bundle1.putSerializable("listdata", (Serializable) list.get(position));
                        intent.putExtras(bundle1);
                        context.startActivity(intent);
                    }
                });
                collectHolder.vc_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17 * fontSize);
                break;
            case TYPE_LIVE_COLLECT:
                CollectHolder collectHolde2r = (CollectHolder) viewHolder;
                if(!TextUtils.isEmpty(list.get(position).getTitle())){
                    collectHolde2r.vc_title.setText(list.get(position).getTitle());
                }else{
                    collectHolde2r.vc_title.setText("视频合集");
                }
                // In channel "5", both the header and the divider are hidden for live collections;
                // in other channels the header is shown. Unlike video collections, no header click
                // or font is set here.
                if(mChannelId.equals("5")){
                    collectHolde2r.vc_tt.setVisibility(View.GONE);
                    collectHolde2r.video_cl_line.setVisibility(View.GONE);
                }else{
                    collectHolde2r.vc_tt.setVisibility(View.VISIBLE);
                }
                LinearLayoutManager manager2_ = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                // The live strip is built from the item's order list, not from its video list.
                CollectLiveAdapter adapter2 = new CollectLiveAdapter(context, list.get(position).getOrderList());
                collectHolde2r.vc_list.setAdapter(adapter2);
                collectHolde2r.vc_list.setLayoutManager(manager2_);
                collectHolde2r.vc_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17 * fontSize);
                break;

            case TYPE_COLLECT_OF_PIC_COLLECT:
                CollectPicHolder collectPicHolder = (CollectPicHolder) viewHolder;
                if(!TextUtils.isEmpty(list.get(position).getTitle())){
                    collectPicHolder.vc_title.setText(list.get(position).getTitle());
                }else{
                    collectPicHolder.vc_title.setText("图集合集");
                }
                App.getInstance().setTextViewFont(collectPicHolder.vc_title, App.FONT_ZHUNHEI);
                // A tap on the header serialises the whole item to JSON under "DETAIL" and opens
                // TuJiInnerListActivity through LaunchPageUtil.
                collectPicHolder.vc_tt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("DETAIL", GsonUtils.getJson(list.get(position)));
                        LaunchPageUtil.launch(TuJiInnerListActivity.class, bundle, context);
                    }
                });
                LinearLayoutManager collectPicLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                // CollectItemAdapter receives the album list together with the parent item, so
                // each entry can refer back to its collection.
                CollectItemAdapter collectItemAdapter = new CollectItemAdapter(context, list.get(position).getAlbumList(),list.get(position));
                collectPicHolder.vc_list.setAdapter(collectItemAdapter);
                collectPicHolder.vc_list.setLayoutManager(collectPicLayoutManager);
                collectPicHolder.vc_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17 * fontSize);
                break;

            case TYPE_LIKE_COLLECT:
                CollectLikeHolder llikeHolder = (CollectLikeHolder) viewHolder;
                // Channel "9" hides the header; "5" and every other channel show it. The mainlike
                // view is not bound here.
                if (mChannelId.equals("9")) {
                    llikeHolder.vc_tt.setVisibility(View.GONE);
                } else if (mChannelId.equals("5")) {
                    llikeHolder.vc_tt.setVisibility(View.VISIBLE);
                } else {
                    llikeHolder.vc_tt.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_RECOMMEND_OF_LIKE:
                RecommendLikeHolder reLikeHolder= (RecommendLikeHolder) viewHolder;
                // The ternary gives back the same boolean that isLogin returns;
                // RecommendLikeAdapter uses it together with the item's preference list.
                boolean isLogin=list.get(position).isLogin()?true:false;
                LinearLayoutManager reLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                RecommendLikeAdapter recommendLikeAdapter = new RecommendLikeAdapter(context, list.get(position).getPreferenceList(),isLogin);
                reLikeHolder.rl_list.setAdapter(recommendLikeAdapter);
                reLikeHolder.rl_list.setLayoutManager(reLayoutManager);
                break;

        }



    }

    @Override
    public int getItemCount() {
        if (list == null){
            return 0;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        switch (list.get(position).getStyleType()) {
            case 1:
                return TYPE_SCROLL_NEWS;
            case 2:
                return TYPE_HOT_BANNER;
            case 7:
                return TYPE_NO_TU;
            case 8:
                return TYPE_ADVERT;
            case 10:
                return TYPE_PIC_COLLECT;
            case 6:
                return TYPE_SMALL_TU;
            case 11:
                return TYPE_ACTIVITY;
            case 13:
                return TYPE_VIDEO_COLLECT;
            case 16:
                return TYPE_LIVE_COLLECT;
            case 5:
                return TYPE_THREE_TU;
            case 14:
                return TYPE_LIKE_COLLECT;
            case 3:
                return TYPE_HOT_KUAIXUN;
            case 15:
                return TYPE_VIDEO_BANNER;
            case 9:
                return TYPE_HOT_SEARCH;
            case 4:
                return TYPE_NORMAL_VIDEO;
            case 17:
                return TYPE_COLLECT_OF_PIC_COLLECT;
            case 18:
                return TYPE_RECOMMEND_OF_LIKE;
            case 12:
                return TYPE_VIDEO＿TAG;
            case 0:
                return TYPE_SEARCH_TITLE;
            default://其他类型按无图处理
                return TYPE_NO_TU;
        }
    }

    /**
     * Looks up the scroll-news row's container, marquee title, tag, time and source views once,
     * when the holder is created.
     */
    public class ScrollNewsHolder extends RecyclerView.ViewHolder {
        LinearLayout scroll_out;
        MarqueeView tv_scroll_news;
        TextView tv_tag;
        TextView tv_createtime;
        TextView tv_unit;

        public ScrollNewsHolder(View itemView) {
            super(itemView);
            scroll_out = (LinearLayout) itemView.findViewById(R.id.scroll_out);
            tv_scroll_news = (MarqueeView) itemView.findViewById(R.id.tv_scroll_news);
            tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
            tv_createtime = (TextView) itemView.findViewById(R.id.tv_createtime);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
        }
    }

    public class SearchHeadTitleHolder extends RecyclerView.ViewHolder {
        TextView tv_search_head_title;

        public SearchHeadTitleHolder(View itemView) {
            super(itemView);
            tv_search_head_title = (TextView) itemView.findViewById(R.id.tv_search_head_title);
        }
    }

    /**
     * The "more" link does not depend on any item, so its listener is set once here rather than on
     * every bind; it opens BaseNestedAct with NestType "热搜" and, unlike toSearch, has no
     * double-click guard.
     */
    public class HotSearchHolder extends RecyclerView.ViewHolder {
        RelativeLayout kx_title;
        LinearLayout ls_more;
        TextView hs_tv_1;
        TextView hs_tv_2;
        TextView hs_tv_3;
        RelativeLayout hs_top1;
        RelativeLayout hs_top2;
        RelativeLayout hs_top3;
        ArrowScroll hs_arrow_1;
        ArrowScroll hs_arrow_2;
        ArrowScroll hs_arrow_3;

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
            ls_more=(LinearLayout) itemView.findViewById(R.id.ls_more);
            ls_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
     * Holds the three thumbnails and the preference header views that the three-image branch shows
     * only in channel "2".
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
     * Video row views; llCollectHistoryVideo is the tap target that opens the detail screen.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        LinearLayout llCollectHistoryVideo;
        LinearLayout llBackgroundVideo;
        TextView tvTitleVideo;
        TextView tvTagVideo;
        TextView tvUnitVideo;
        TextView tvVideoDuration;
        TextView tvCreatetimeVideo;
        ImageView ivSmallVideo;

        public VideoHolder(View itemView) {
            super(itemView);
            llCollectHistoryVideo = (LinearLayout) itemView.findViewById(R.id.ll_collect_history_video);
            llBackgroundVideo = (LinearLayout) itemView.findViewById(R.id.ll_background_video);
            tvTitleVideo = (TextView) itemView.findViewById(R.id.tv_title_video);
            tvTagVideo=(TextView) itemView.findViewById(R.id.tv_tag_video);
            tvUnitVideo = (TextView) itemView.findViewById(R.id.tv_unit_video);
            tvVideoDuration = (TextView) itemView.findViewById(R.id.tv_video_duration);
            tvCreatetimeVideo = (TextView) itemView.findViewById(R.id.tv_createtime_video);
            ivSmallVideo = (ImageView) itemView.findViewById(R.id.iv_small_video);
        }
    }

    /**
     * Holds the horizontal RecyclerView that the tag branch fills with a new VssAdapter on every
     * bind.
     */
    public class TagSearchHolder extends RecyclerView.ViewHolder {
        RecyclerView video_hot_words;

        public TagSearchHolder(View itemView) {
            super(itemView);
            video_hot_words=itemView.findViewById(R.id.video_hot_words);
        }
    }

    public class KXHolder extends RecyclerView.ViewHolder {

        KuaiXunScroll kauxun_view;
        public KXHolder(View itemView) {
            super(itemView);
            kauxun_view = (KuaiXunScroll) itemView.findViewById(R.id.kauxun_view);
        }
    }

    /**
     * Views for the no-image row, including the preference header used in channel "2".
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

        public NoTuHolder(View itemView) {
            super(itemView);
            notu_out=(LinearLayout)itemView.findViewById(R.id.notu_out);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
            tv_createtime = (TextView) itemView.findViewById(R.id.tv_createtime);
            iv_small = (TextView) itemView.findViewById(R.id.iv_small);
            notu_like_head = (RelativeLayout) itemView.findViewById(R.id.notu_like_head);
            btn_like = (RelativeLayout) itemView.findViewById(R.id.btn_like);
            like_name = (TextView) itemView.findViewById(R.id.like_name);
            like_info = (TextView) itemView.findViewById(R.id.like_info);
            btn_like_tv = (TextView) itemView.findViewById(R.id.btn_like_tv);
            like_logo = (ImageView) itemView.findViewById(R.id.like_logo);

        }
    }

    /**
     * Shared by small-image and picture-collection rows; only the picture-collection branch shows
     * ll_tuji_background and tv_tuji_tag_num.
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

        public SmallTuHolder(View itemView) {
            super(itemView);
            small_out = (LinearLayout) itemView.findViewById(R.id.small_out);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
            iv_small = (ImageView) itemView.findViewById(R.id.iv_small);
            ll_tuji_background = (LinearLayout) itemView.findViewById(R.id.ll_tuji_background);
            tv_tuji_tag_num = (TextView) itemView.findViewById(R.id.tv_tuji_tag_num);
            small_tu_like_head = (RelativeLayout) itemView.findViewById(R.id.small_tu_like_head);
            btn_like = (RelativeLayout) itemView.findViewById(R.id.btn_like);
            like_name = (TextView) itemView.findViewById(R.id.like_name);
            like_info = (TextView) itemView.findViewById(R.id.like_info);
            btn_like_tv = (TextView) itemView.findViewById(R.id.btn_like_tv);
            like_logo = (ImageView) itemView.findViewById(R.id.like_logo);
        }
    }

    /**
     * Holds the horizontal list for recommended preferences, which gets a new RecommendLikeAdapter
     * on every bind.
     */
    public class RecommendLikeHolder extends RecyclerView.ViewHolder {
        RecyclerView rl_list;

        public RecommendLikeHolder(View itemView) {
            super(itemView);
            rl_list=itemView.findViewById(R.id.rl_list);
        }
    }

    /**
     * Only vc_tt is changed during binding; mainlike is looked up but not bound by this adapter.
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
     * Picture-collection header and list; it has no divider view, unlike CollectHolder.
     */
    public class CollectPicHolder extends RecyclerView.ViewHolder {
        RecyclerView vc_list;
        RelativeLayout vc_tt;
        TextView vc_title;

        public CollectPicHolder(View itemView) {
            super(itemView);
            vc_list = (RecyclerView) itemView.findViewById(R.id.vc_list);
            vc_tt = (RelativeLayout) itemView.findViewById(R.id.vc_tt);
            vc_title = (TextView) itemView.findViewById(R.id.vc_title);
        }
    }

    /**
     * Shared by video and live collections; video_cl_line is the divider that channel "5" hides.
     */
    public class CollectHolder extends RecyclerView.ViewHolder {
        RecyclerView vc_list;
        RelativeLayout vc_tt;
        TextView vc_title;
        View video_cl_line;

        public CollectHolder(View itemView) {
            super(itemView);
            video_cl_line = itemView.findViewById(R.id.video_cl_line);
            vc_list = (RecyclerView) itemView.findViewById(R.id.vc_list);
            vc_tt = (RelativeLayout) itemView.findViewById(R.id.vc_tt);
            vc_title = (TextView) itemView.findViewById(R.id.vc_title);
        }
    }

    public class HotBannerHolder extends RecyclerView.ViewHolder {
        HotBannerView hot_banner;

        public HotBannerHolder(View itemView) {
            super(itemView);
            hot_banner = (HotBannerView) itemView.findViewById(R.id.hot_banner);
        }
    }

    /**
     * Holds no views of its own; adverts and activity rows use it so they show only the empty
     * layout.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Logs the id, then hands the like to LikeChannelManage with the given context rather than the
     * adapter's own.
     */
    public void AddLike(Context context, int id) {
        LogUtils.info("喜欢", "添加喜欢:" + id);
        LikeChannelManage.AddLike(context,id);
    }

    /**
     * Drops the tap when NoDoubleClickUtils reports a double click. Otherwise it picks
     * NewsDetailActivity for newsType 2, or for newsType 1 without an outer URL, and
     * ActivityAndServiceDetail for all other cases, for example type 1 with an outer URL. It
     * passes the channel id, channel title and bean in the extras.
     */
    public void JumpToDetail(BaseListBean baseListBean) {
        if (!NoDoubleClickUtils.isDoubleClick2()) {
            LogUtils.info("搜索Adapter", "JumpToDetail");
            LogUtils.info("搜索Adapter", "" + baseListBean.getNewsType());
            Intent intent;
            if (baseListBean.getNewsType() == 2 || (baseListBean.getNewsType() == 1) && !baseListBean.isOuterUrl()) {
                intent = new Intent(context, NewsDetailActivity.class);
            } else {
                intent = new Intent(context, ActivityAndServiceDetail.class);
            }
            Bundle bundle = new Bundle();
            bundle.putString("id", mChannelId);
            bundle.putString("name", mChannelTitle);
            bundle.putSerializable("baseListBean", baseListBean);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
    /**
     * Opens the login screen, with the same double-click guard as the detail jump; the like
     * buttons call it when no user is logged in.
     */
    public void toLogin(){
        if (!NoDoubleClickUtils.isDoubleClick2()) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }
    /**
     * Opens search results for the given text under "searchContent"; the hot-search titles call
     * it, subject to the double-click guard.
     */
    public void toSearch(String title){
        if (!NoDoubleClickUtils.isDoubleClick2()) {
            Intent intent = new Intent(context, SearchResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("searchContent",title);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
    /**
     * Clears App's attach-shown and attach-playing flags first, then calls dtstop on the shared
     * radio player, posts AttachButtonEvent(3, 1), calls stop, and posts AttachButtonEvent(3, 2).
     * Listeners therefore get one event between the two stop calls and one after both.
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
}
