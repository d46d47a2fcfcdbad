/*
 * RecyclerView adapter that builds the native Q&A page from a list of AskPageRsp.DataBean rows,
 * turning each row's styleType into a view type: a two-button tag bar, an ask banner image, a tips
 * block, a carousel, or a bottom question list. A row whose type isn't recognised, or a carousel
 * row with no slides, gets an empty layout. onBindViewHolder fills each holder, but the tips and
 * carousel rows are set up only once, guarded by a bind flag stored on the data bean.
 * onViewAttachedToWindow and onViewDetachedFromWindow start and stop the carousel's auto-play and
 * post AskBannerEvent so other parts know when the banner moves. Clicks open detail, login or
 * question screens through JumpToDetail and the Context given at construction, which must be an
 * Activity for the transition call.
 */
package com.talvotia.android.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.AskPageRsp;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.event.AskBannerEvent;
import com.talvotia.android.event.AttachButtonEvent;
import com.talvotia.android.event.GoAskChangeEvent;
import com.talvotia.android.radio.RadioPlayerUtil;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.ui.activity.GoAskQuestionActivity;
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.ui.activity.SearchResultActivity;
import com.talvotia.android.ui.view.AskBannerView;
import com.talvotia.android.ui.view.AskTipsView;
import com.talvotia.android.ui.view.BannerOver2;
import com.talvotia.android.ui.view.DashPointView;
import com.talvotia.android.ui.view.NoScrollRecyclerView;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.OneKeyLoginUtils;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.UIUtil;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.productFlavors.app.Constants;
import com.to.aboomy.banner.HolderCreator;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The adapter keeps the caller's list reference, not a copy, and writes the bind flag back into
 * its beans, so the caller's beans record which rows were already set up.
 */
public class CommonNativeAskAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<AskPageRsp.DataBean> list;
    public static final String TAG = "原生问答页";
    /**
     * These constants are both the styleType values read from the response and the view type ids
     * given to RecyclerView, so getItemViewType can return the matched styleType itself.
     */
    public static final int TYPE_ASKTAG = 24;//标签
    public static final int TYPE_IMG_ASK = 25;//问答框
    public static final int TYPE_TIPS = 26;
    public static final int TYPE_LIST = 27;//底部我要问了
    /**
     * 996 lies outside the 23–27 range of real style types, so it can't collide with one.
     */
    public static final int TYPE_UNKNOW = 996;
    public static final int TYPE_BANNER = 23;

    public CommonNativeAskAdapter(Context context, List<AskPageRsp.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaced on every bind of a TYPE_LIST row, so it only ever refers to the most recently bound
     * bottom-list adapter.
     */
    GoAskListNewAdapter goAskAdapter;

    @Override
    public int getItemViewType(int position) {
        // A null row, or one whose styleType is zero or negative, skips the switch and falls
        // through to TYPE_UNKNOW.
        if (list.get(position) != null && list.get(position).getStyleType() > 0) {

            switch (list.get(position).getStyleType()) {
                case TYPE_ASKTAG:
                    return TYPE_ASKTAG;
                case TYPE_BANNER:
                    // A carousel row needs at least one slide; with a null or empty carousel list
                    // the break leads to TYPE_UNKNOW, so styleType 23 with zero slides renders
                    // item_empty.
                    if (list.get(position).getCarouselList() != null && list.get(position).getCarouselList().size() > 0) {
                        return TYPE_BANNER;
                    }
                    break;
                case TYPE_IMG_ASK:
                    return TYPE_IMG_ASK;
                case TYPE_LIST: {
                    return TYPE_LIST;
                }
                case TYPE_TIPS: {
                    return TYPE_TIPS;
                }
            }

        }
        return TYPE_UNKNOW;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LogUtils.info(TAG, "-onCreateViewHolder-");
        // Each case matches a value getItemViewType can return; the null at the end is reached
        // only for a view type that method never produces.
        switch (viewType) {
            case TYPE_UNKNOW: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_empty, parent, false);
                return new EmptyHolder(view);
            }

            case TYPE_BANNER: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_ask_banner, parent, false);
                HotBannerHolder addressHolder = new HotBannerHolder(view);
                LogUtils.info("Banner", "onCreateViewHolder");
                return addressHolder;
            }

            case TYPE_LIST: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_go_ask_bottom_list, parent, false);
                return new BottomListHolder(view);
            }

            case TYPE_ASKTAG: {
                View view = LayoutInflater.from(context).inflate(R.layout.listitem_ask_tab, parent, false);
                return new AskTabHolder(view);
            }

            case TYPE_IMG_ASK: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_img_ask, parent, false);
                return new AskImgHolder(view);
            }


            case TYPE_TIPS:{
                View view = LayoutInflater.from(context).inflate(R.layout.item_ask_tips, parent, false);
                return new AskTipsHolder(view);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Font scale factor saved in preferences, used below to size the "换一换" label in the bottom
        // list row.
        float colorPercent = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
        SpUtils.getBoolean(context, "isTextSizeChange", false);
        switch (holder.getItemViewType()) {
            case TYPE_TIPS:
                // The bind flag lives on the bean, not on the holder, so once a tips row has been
                // bound, later binds of that position leave the holder's views untouched.
                if (!list.get(position).isBind()) {

                    AskTipsHolder addressHolder1 = (AskTipsHolder) holder;
                    String url=list.get(position).getBaseUrl();
                    // The row's base URL is stored in ACache under "TipsBaseUrl" so it can be read
                    // back later by that key.
                    ACache.get(context).put("TipsBaseUrl", url);
                    // If the container already holds views, each AskTipsView inside is refreshed
                    // with the new remark list instead of a second tips view being added; an empty
                    // container gets one new AskTipsView.
                    if (addressHolder1.tips_lin.getChildCount() > 0) {
                        LogUtils.info(TAG,"标签有了,要更新");
                        for (int i = 0; i < addressHolder1.tips_lin.getChildCount(); i++) {
                            if (addressHolder1.tips_lin.getChildAt(i) instanceof AskTipsView) {
                                ((AskTipsView) addressHolder1.tips_lin.getChildAt(i)).onRefresh(list.get(position).getRemarkList());
                            }
                        }
                    }  else {
                        LogUtils.info(TAG,"标签无,要加");
                        AskTipsView tipsView=new AskTipsView(context,list.get(position).getRemarkList());
                        addressHolder1.tips_lin.addView(tipsView);
                    }
                    list.get(position).setBind(true);
                }
                break;
            case TYPE_ASKTAG:
             AskTabHolder addressHolder = (AskTabHolder) holder;
             // The listeners capture the bound position and read the URL from that row when
             // clicked; the bean is marked as an outer URL, which in JumpToDetail keeps newsType 1
             // away from NewsDetailActivity.
             addressHolder.btn_left.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     BaseListBean bean = new BaseListBean();
                     bean.setTitle("问题广场");
                     bean.setUrl(list.get(position).getQusetionList());
                     bean.setShareurl(list.get(position).getQusetionList());
                     bean.setOuterUrl(true);
                     JumpToDetail(bean);
                 }
             });
             // Same as the left button, but opens the album list URL under the "精选专辑" title.
             addressHolder.btn_right.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     BaseListBean bean = new BaseListBean();
                     bean.setTitle("精选专辑");
                     bean.setUrl(list.get(position).getQAAlbumList());
                     bean.setShareurl(list.get(position).getQAAlbumList());
                     bean.setOuterUrl(true);
                     JumpToDetail(bean);
                 }
             });
             break;
            case TYPE_IMG_ASK:
                AskImgHolder addressHolder2 = (AskImgHolder) holder;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) addressHolder2.ask_img_iv.getLayoutParams();
                // Width is the screen width minus a 16dp margin on each side, and height keeps a
                // 690:131 ratio; for a 1080px screen at density 3 this gives 1080 − 96 = 984 and
                // 984 × 131 / 690 = 186 after integer division.
                layoutParams.width = App.screenWidth - SizeUtils.dp2px(context, 16) * 2;
                layoutParams.height = layoutParams.width * 131 / 690;
                addressHolder2.ask_img_iv.setLayoutParams(layoutParams);

                // Corners are rounded with a 10px radius and the bitmap is decoded at 300×300
                // before it is fitted into the view.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
                Glide.with(context).asBitmap().load(UrlTranferUtil.getImageUrl(list.get(position).getSubmitBar())).apply(options)
                        .placeholder(R.mipmap.big_placeholder).error(R.mipmap.big_placeholder)
                        .into(addressHolder2.ask_img_iv);

                addressHolder2.ask_img_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rapid repeat taps are dropped; a tap with no saved token starts one-key
                        // login, and a tap with a token opens the question form.
                        if (!NoDoubleClickUtils.isDoubleClick2()) {
                            //提问
                            if(TextUtils.isEmpty(SpUtils.getString(context, "token", ""))){
                                //去登录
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

            case TYPE_LIST:
                BottomListHolder bottomListHolder = (BottomListHolder) holder;
                // Unlike the tips and carousel rows, this row has no bind flag, so every bind
                // builds a new layout manager and a new GoAskListNewAdapter from the row's
                // question list.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                bottomListHolder.go_ask_bottom_recycleview.setLayoutManager(layoutManager);
                goAskAdapter = new GoAskListNewAdapter(context, list.get(position).getQuestionList());

                bottomListHolder.rl_go_ask_bottom_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap only posts a GoAskChangeEvent carrying this row's position and
                        // spins the icon; the adapter doesn't change the question list itself
                        // here.
                        EventBus.getDefault().post(new GoAskChangeEvent(position));
                        ObjectrotationAnim(bottomListHolder.iv_go_ask_bottom_huanyihuan_icon, position);
                    }
                });
                bottomListHolder.go_ask_bottom_recycleview.setAdapter(goAskAdapter);
                // The label size is set in pixels as the stored font factor times 14dp converted
                // to pixels, so it grows and shrinks with the user's font setting.
                bottomListHolder.tv_huanyihuan.setTextSize(TypedValue.COMPLEX_UNIT_PX, colorPercent * SizeUtils.dp2px2(context, 14));
                break;


            case TYPE_BANNER:
                // The carousel is configured only the first time this bean is bound; later binds
                // only log, so the banner keeps its pages and listeners.
                if (!list.get(position).isBind()) {
                LogUtils.info("CommonList", "Banner初次创建");

                HotBannerHolder addressHolder3 = (HotBannerHolder) holder;

                if (list.get(position).getCarouselList() != null && list.get(position).getCarouselList().size() > 0) {
                    RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) addressHolder3.banner_all.getLayoutParams();
                    layoutParams4.width = App.screenWidth - SizeUtils.dp2px(context, 16) * 2;
                    // The carousel box uses the same 16dp-per-side width and a 16:9 height; a
                    // 984px width gives 984 × 9 / 16 = 553.
                    layoutParams4.height = (App.screenWidth - SizeUtils.dp2px(context, 16) * 2) * 9 / 16;
                    layoutParams4.leftMargin = 0;
                    addressHolder3.banner_all.setLayoutParams(layoutParams4);
                    // A dash-style page indicator is placed 10dp above the bottom edge of the
                    // banner.
                    DashPointView dashPointView = new DashPointView(context);
                    RelativeLayout.LayoutParams params = dashPointView.getParams();
                    params.bottomMargin = UIUtil.dip2px(context, 10);
                    dashPointView.setLayoutParams(params);
                    // The chain sets the indicator, keeps no extra offscreen pages, builds each
                    // page through the creator below, uses a 16dp page margin, turns pages every
                    // 5000ms with a 300ms scroll, and finally hands over the slide list.
                    addressHolder3.banner.setIndicator(dashPointView)
                            .setOffscreenPageLimit(0)
                            .setHolderCreator(new HolderCreator() {
                                @Override
                                public View createView(Context context, int index, Object o) {
                                    LogUtils.info("Banner-->", "createView");
                                    // index selects the slide from this row's carousel list, while
                                    // o is the page object the banner passes in; the title comes
                                    // from the first and the images and click data from the
                                    // second.
                                    AskBannerView view = new AskBannerView(context,list.get(position).getCarouselList().get(index),index);
                                    ImageView banner_img = (ImageView) view.findViewById(R.id.image_bg);
                                    RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.vs_tips);
                                    TextView vs_zhuangtai= (TextView) view.findViewById(R.id.vs_zhuangtai);
                                    ImageView vs_diandian= (ImageView) view.findViewById(R.id.vs_diandian);
                                    TextView banner_title=view.findViewById(com.talvotia.push.R.id.banner_title);
                                    RelativeLayout banner_out_hot = view.findViewById(R.id.banner_out_hot);
                                    ImageView adIv = view.findViewById(R.id.pic_cover);
                                    LinearLayout ll_banner_news_tag=view.findViewById(R.id.ll_banner_news_tag);
                                    TextView tv_banner_news_tag=view.findViewById(R.id.tv_banner_news_tag);
                                    ImageView iv_banner_news_tag=view.findViewById(R.id.iv_banner_news_tag);
                                    banner_title.setText(list.get(position).getCarouselList().get(index).getContent());
                                    RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));

                                    AskPageRsp.DataBean.CarouselListBean bean = (AskPageRsp.DataBean.CarouselListBean) o;

                                    // Each slide must have at least one image URL, since the first
                                    // entry is read here and again on click.
                                    LogUtils.info("原生问答页",bean.getImgUrls().get(0));

                                    Glide.with(view).asBitmap().load(bean.getImgUrls().get(0)).placeholder(R.mipmap.big_placeholder)
                                            .apply(requestOptions)
                                            .into(banner_img);

                                    // A fixed cover image is drawn over the slide with the same
                                    // 20px rounded corners as the slide image.
                                    Glide.with(context).asBitmap().load(R.mipmap.pic_cover2)
                                            .placeholder(R.mipmap.pic_cover2)
                                            .apply(requestOptions)
                                            .into(adIv);
                                    // The inner container gets the same 16:9 size as the outer
                                    // banner box, so slide and frame line up.
                                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) banner_out_hot.getLayoutParams();
                                    layoutParams1.width = App.screenWidth - SizeUtils.dp2px(context, 16) * 2;
                                    layoutParams1.height = layoutParams1.width * 9 / 16;
                                    banner_out_hot.setLayoutParams(layoutParams1);

                                    // Tapping a slide packs its content, URL and images into a
                                    // BaseListBean, with the first image as share image, and opens
                                    // it through JumpToDetail.
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            BaseListBean bean = new BaseListBean();
                                            bean.setTitle(((AskPageRsp.DataBean.CarouselListBean) o).getContent());
                                            bean.setUrl(((AskPageRsp.DataBean.CarouselListBean) o).getUrl());
                                            bean.setOuterUrl(true);
                                            bean.setShareurl(((AskPageRsp.DataBean.CarouselListBean) o).getUrl());
                                            bean.setImgUrl(((AskPageRsp.DataBean.CarouselListBean) o).getImgUrls());
                                            bean.setShareImg(((AskPageRsp.DataBean.CarouselListBean) o).getImgUrls().get(0));
                                            JumpToDetail(bean);
                                        }
                                    });

                                    return view;
                                }
                            })
                            .setPageMargin(0, SizeUtils.dp2px(context, 16))
                            .setAutoTurningTime(5000)
                            .setPagerScrollDuration(300)
                            .setPages(list.get(position).getCarouselList());
                    addressHolder3.banner.setAutoPlay(true);

                    // Only scroll state changes matter here; the other two callbacks are left
                    // empty on purpose.
                    addressHolder3.banner.setOuterPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            LogUtils.info("BannerAsk","state:"+state);
                            // State 0 is ViewPager's idle state, so idle posts
                            // AskBannerEvent(false), and dragging or settling posts
                            // AskBannerEvent(true).
                            if(state==0){
                                //静止
                                EventBus.getDefault().post(new AskBannerEvent(false));
                            }else {
                                //活跃
                                EventBus.getDefault().post(new AskBannerEvent(true));
                            }
                        }
                    });
                }
                    list.get(position).setBind(true);
                } else {
                    LogUtils.info("CommonList", "Banner已经创建");

                }
                break;

        }

    }


    @Override
    public long getItemId(int position) {
        // RecyclerView uses this id only when stable ids are turned on; as written, the id is
        // simply the row's position.
        return position;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        LogUtils.info("ASK适配", "--滑入-->");
        // When the carousel scrolls into view its auto-play resumes, and an idle AskBannerEvent is
        // posted 12ms later on the Looper of the calling thread, which for attach callbacks is the
        // main thread.
        switch (holder.getItemViewType()) {
            case TYPE_BANNER:
                ((HotBannerHolder) holder).banner.setAutoPlay(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new AskBannerEvent(false));

                    }
                }, 12);
                break;
        }


    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        LogUtils.info("ASK适配", "--滑出-->");
        // When the carousel leaves the window, auto-play stops so it doesn't turn pages off
        // screen, and an idle event is posted in the same way as on attach.
        switch (holder.getItemViewType()) {
            case TYPE_BANNER:
                ((HotBannerHolder) holder).banner.setAutoPlay(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new AskBannerEvent(false));
                    }
                }, 12);
                break;
        }

    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the other methods are never called with a position in
        // that case.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Holder for the item_empty layout used for unknown rows and carousels with no slides; it has
     * no bound views.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the bottom question list: a tappable title bar, the "换一换" label and icon, and a
     * nested list that doesn't scroll on its own.
     */
    public class BottomListHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_go_ask_bottom_title;
        TextView tv_huanyihuan;
        ImageView iv_go_ask_bottom_huanyihuan_icon;
        NoScrollRecyclerView go_ask_bottom_recycleview;
        public BottomListHolder(@NonNull View itemView) {
            super(itemView);
            rl_go_ask_bottom_title=(RelativeLayout)itemView.findViewById(R.id.rl_go_ask_bottom_title);
            tv_huanyihuan=(TextView)itemView.findViewById(R.id.tv_huanyihuan);
            iv_go_ask_bottom_huanyihuan_icon=(ImageView)itemView.findViewById(R.id.iv_go_ask_bottom_huanyihuan_icon);
            go_ask_bottom_recycleview=(NoScrollRecyclerView)itemView.findViewById(R.id.go_ask_bottom_recycleview);
        }
    }


    /**
     * Holder for the tag bar; the left button opens the question list URL and the right one the
     * album list URL.
     */
    public class AskTabHolder extends RecyclerView.ViewHolder {
        RelativeLayout btn_left,btn_right;

    public AskTabHolder(@NonNull View itemView) {
            super(itemView);
            btn_left=(RelativeLayout)itemView.findViewById(R.id.btn_left);
            btn_right=(RelativeLayout)itemView.findViewById(R.id.btn_right);

    }
}

    /**
     * Holder for the single ask banner image, which onBindViewHolder resizes and makes tappable.
     */
    public class AskImgHolder extends RecyclerView.ViewHolder {
        ImageView ask_img_iv;

        public AskImgHolder(@NonNull View itemView) {
            super(itemView);
            ask_img_iv=(ImageView)itemView.findViewById(R.id.ask_img_iv);
        }
    }

    /**
     * Holder for the tips row; tips_lin starts empty and receives one AskTipsView on the first
     * bind.
     */
    public class AskTipsHolder extends RecyclerView.ViewHolder {
        LinearLayout tips_lin;
        public AskTipsHolder(@NonNull View itemView) {
            super(itemView);
            tips_lin=itemView.findViewById(R.id.tips_lin);


        }
    }

    /**
     * Holder for the carousel row; banner_all is the sized outer box and banner the paging view
     * configured in onBindViewHolder.
     */
    public class HotBannerHolder extends RecyclerView.ViewHolder {
 RelativeLayout banner_all;
        BannerOver2 banner;
        TextView banner_title;

        public HotBannerHolder(@NonNull View itemView) {
            super(itemView);
            banner_all = itemView.findViewById(R.id.banner_all);
            banner = itemView.findViewById(R.id.banner);
            banner_title = itemView.findViewById(com.talvotia.push.R.id.banner_title);
        }
    }

    /**
     * Spins the image one full turn, 0 to 360 degrees, over 500ms; the attached listener's
     * callbacks are all empty.
     */
    private void ObjectrotationAnim(ImageView imageView, int position) {
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);
        rotationAnim.setDuration(500);
        rotationAnim.start();
        rotationAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Rapid repeat taps are ignored; newsType 2, or newsType 1 without an outer URL, opens
     * NewsDetailActivity, and every other bean opens ActivityAndServiceDetail. The Context is cast
     * to Activity for the slide-in animation, so it must be an Activity.
     */
    public void JumpToDetail(BaseListBean bean) {
        Intent intent;
        if (!NoDoubleClickUtils.isDoubleClick2()) {
            if (bean.getNewsType() == 2 || (bean.getNewsType() == 1 && !bean.isOuterUrl())) {
                intent = new Intent(context, NewsDetailActivity.class);
            } else {
                intent = new Intent(context, ActivityAndServiceDetail.class);
            }
            Bundle bundle = new Bundle();


            bundle.putSerializable("baseListBean", bean);
            intent.putExtras(bundle);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.no_slide);
        }
    }

    /**
     * Starts one-key login with the adapter's Context, the same call the ask banner image makes
     * when no token is saved.
     */
    public void toLogin() {
        OneKeyLoginUtils.oneKeyLogin(context);
    }

    /**
     * Opens the search results screen with the text under the "searchContent" key, ignoring rapid
     * repeat calls.
     */
    public void toSearch(String content) {
        if (!NoDoubleClickUtils.isDoubleClick2()) {
            Intent intent = new Intent(context, SearchResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("searchContent", content);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }


    //停止播放音乐
    public void stopAudio() {
        // The app-wide attach flags are cleared first, then the player is stopped in two steps,
        // with an AttachButtonEvent posted after each step, so listeners see the two stages in
        // that order.
        LogUtils.info("音频", "停止");
        App.getInstance().setAttachShow(false);
        App.getInstance().setAttachPlaying(false);
        RadioPlayerUtil.getMediaPlayer().dtstop();
        EventBus.getDefault().post(new AttachButtonEvent(3, 1));
        RadioPlayerUtil.getMediaPlayer().stop();
        EventBus.getDefault().post(new AttachButtonEvent(3, 2));
    }

}
