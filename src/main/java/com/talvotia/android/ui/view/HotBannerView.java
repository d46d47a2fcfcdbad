/*
 * A LinearLayout that shows a carousel of items, one page each, with a title line that follows the
 * page in view. Each constructor inflates the layout and then calls initView, initdata and
 * initBanner in that order, so the views exist before the banner is set up. initBanner sets the
 * indicator, the page creator, margins, a five-second auto turn and a page listener, then starts
 * auto play. ImageHolderCreator builds each page from the shared carouselListBean and sends page
 * clicks to JumpToDetail. INDEX is shared state that holds the last page selected or clicked.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.utils.ListBeanConverUtil;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.UIUtil;
import com.to.aboomy.banner.Banner;
import com.to.aboomy.banner.HolderCreator;

import java.util.List;

/**
 * * Description:播放视频轮播View
 */
public class HotBannerView  extends LinearLayout {

    private String TagName = "VideoBanner";
    private Context context;
    private Banner banner;
    private TextView banner_title;
    /**
     * Index of the current page. It is updated by onPageSelected and by page clicks, and read when
     * the title is tapped.
     */
    private int INDEX = 0;
    /**
     * The items shown. The page listener and ImageHolderCreator read this field each time they
     * run, so a list swapped in through setBaseNewsBeans is what they index from then on.
     */
    private List<MainNewsReq.DataBean.ListBeanX.CarouselListBean> carouselListBean;

    private TextView banner_yuan;
    private RelativeLayout tt566;
    private RelativeLayout card_shape;

    /**
     * Only this constructor sets the list before initBanner runs, so pages exist from the start.
     * The other constructors leave it unset until setBaseNewsBeans is called.
     */
    public HotBannerView(Context context,  List<MainNewsReq.DataBean.ListBeanX.CarouselListBean> carouselListBean) {
        super(context);
        this.context = context;
        this.carouselListBean = carouselListBean;
        LayoutInflater.from(context).inflate(R.layout.view_hot_banner,this);
        initView();
        initdata();
        initBanner();
    }
    public HotBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_hot_banner,this);
        initView();
        initdata();
        initBanner();
    }

    public HotBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_hot_banner,this);

        initView();
        initdata();
        initBanner();
    }



    public List<MainNewsReq.DataBean.ListBeanX.CarouselListBean> getBaseNewsBeans() {
        return carouselListBean;
    }

    /**
     * The title is set here by hand because the page listener updates it only on later page
     * changes. A null or empty list leaves the previous title text as it was.
     */
    public void setBaseNewsBeans(List<MainNewsReq.DataBean.ListBeanX.CarouselListBean> carouselListBean) {

        this.carouselListBean = carouselListBean;
        banner.setPages(carouselListBean);
        if( carouselListBean!=null && carouselListBean.size()>0){
            banner_title .setText(carouselListBean.get(0).getTitle());
        }
    }

    public void initView(){
        banner = findViewById(R.id.banner);
        // The title id comes from the com.talvotia.push R class, not from the R class used for the
        // banner.
        banner_title = findViewById(com.talvotia.push.R.id.banner_title);
        banner_title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Jump(INDEX);
            }
        });
    }
    public void initBanner(){
        LogUtils.info("Banner-->","init");

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.rightMargin = UIUtil.dip2px(getContext(), 8);
        lp.bottomMargin = UIUtil.dip2px(getContext(), 10);

        DashPointView pointView = new DashPointView(getContext());
        // Pages get a 17dp margin and turn every 5000 ms. The list passed to setPages decides how
        // many pages ImageHolderCreator is asked to build.
        banner.setIndicator(pointView)
                .setHolderCreator(new ImageHolderCreator())
                .setPageMargin(UIUtil.dip2px(getContext(), 17),0)
                .setAutoTurningTime(5000)
                .setPages(carouselListBean);
        // The selected position is used directly as an index into carouselListBean, so it must lie
        // in 0..size-1 of the current list.
        banner.setOuterPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.info(TagName,"滑到了-->"+position);
                banner_title .setText(carouselListBean.get(position).getTitle());
                // This keeps INDEX in step with the page in view, so a tap on the title refers to
                // the page the user sees.
                INDEX =position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        //设置文字标题
        if( carouselListBean!=null && carouselListBean.size()>0){
            banner_title .setText(carouselListBean.get(0).getTitle());
        }

        // Auto play is started last, after the pages and the listener are set up.
        banner.setAutoPlay(true);
    }

    private void Jump(int index){
    }

    /**
     * News type 2 opens NewsDetailActivity, and so does type 1 when isOuterUrl is false. Any other
     * case, such as type 1 with an outer URL, opens ActivityAndServiceDetail. newsBean must be
     * non-null. The bundle always carries the same id and name strings plus the serialized bean.
     */
    public void JumpToDetail(BaseListBean newsBean){
        Intent intent;

        if (newsBean.getNewsType() == 2 ||(newsBean.getNewsType() == 1&&!newsBean.isOuterUrl())){//资讯/要闻
            intent = new Intent(context, NewsDetailActivity.class);

        }else{
            intent = new Intent(context, ActivityAndServiceDetail.class);
        }
        Bundle bundle = new Bundle();
        bundle.putString("id","轮播");
        bundle.putString("name","要闻轮播");
        bundle.putSerializable("baseListBean", newsBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    public void initdata(){
    }

    /**
     * This is an inner class, so it reads the view's carouselListBean and calls JumpToDetail on
     * the enclosing view.
     */
    public class ImageHolderCreator implements HolderCreator{

        @Override
        public View createView(Context context, int index, Object o) {
            // The index picks the item for VideoBannerView while o supplies the image and the
            // flags below, so both are expected to be the same entry.
            VideoBannerView bannerView  = new VideoBannerView(context, carouselListBean.get(index), index);
            ImageView image_bg = bannerView.findViewById(R.id.image_bg);
            ImageView image_play = bannerView.findViewById(R.id.image_play);
            RelativeLayout vs_tips = bannerView.findViewById(R.id.vs_tips);
            RelativeLayout tt566 = bannerView.findViewById(R.id.tt566);

            // The corner radius of 10 is in pixels, as Glide's RoundedCorners takes it.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
            Glide.with(bannerView)
                    .asBitmap()
                    .load(((MainNewsReq.DataBean.ListBeanX.CarouselListBean)o).getImgUrl().get(0))
                    .apply(options)
                    .into(image_bg);
            // A page click records its index and then converts the carousel item into a
            // BaseListBean for JumpToDetail.
            bannerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.info(TagName,"点击了-->"+index);
                    INDEX = index;
                    JumpToDetail(ListBeanConverUtil.GetBaseListBean(((MainNewsReq.DataBean.ListBeanX.CarouselListBean)o)));
                }
            });
            // Style type 4 shows the play icon. Every other style hides it with GONE, so it takes
            // no space.
            if(((MainNewsReq.DataBean.ListBeanX.CarouselListBean)o).getStyleType() == 4){
                image_play.setVisibility(View.VISIBLE);
            }else{
                image_play.setVisibility(View.GONE);
            }
            // Video type 1 shows the tips overlay. Every other type hides it.
            if(((MainNewsReq.DataBean.ListBeanX.CarouselListBean)o).getVideoType() == 1){
                vs_tips.setVisibility(View.VISIBLE);
            }else{
                vs_tips.setVisibility(View.GONE);
            }
            return bannerView;
        }
    }

}
