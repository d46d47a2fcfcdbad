/*
 * Renders the native service page as a vertical list of blocks, one row per ServiceRsp block.
 * getItemViewType maps each block's styleType 1 to 6 onto the TYPE_ constant with the same number
 * and sends null or other blocks to an empty row. onCreateViewHolder then inflates the matching
 * layout and holder, and onBindViewHolder fills it, often by building a nested adapter over the
 * block's services, catalogs or news list. Taps build a BaseListBean through BaseListBeanUtils and
 * start a detail activity with it under the "baseListBean" extra. The block list is held by
 * reference and read again on every count, bind and click.
 */
package com.talvotia.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.ServiceRsp;
import com.talvotia.android.event.AttachButtonEvent;
import com.talvotia.android.radio.RadioPlayerUtil;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.ui.activity.SearchResultActivity;
import com.talvotia.android.ui.view.CustomTouchRecylerview;
import com.talvotia.android.ui.view.NoScrollRecyclerView;
import com.talvotia.android.ui.view.RecommendServiceView;
import com.talvotia.android.ui.view.ScrrollTextViewNativeService;
import com.talvotia.android.utils.BaseListBeanUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.MathUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.OneKeyLoginUtils;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.productFlavors.app.Constants;
import com.talvotia.productFlavors.app.Urls;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonNativeServiceAdapter extends RecyclerView.Adapter {

    /**
     * Used for inflating, Glide loads and starting activities; JumpToDetail also casts it to
     * Activity for the transition, so it must be an Activity when that method runs.
     */
    private Context context;
    /**
     * Blocks in display order; the position passed to every callback indexes this list directly,
     * and a null list gives a count of zero.
     */
    private List<ServiceRsp.DataBeanX.BlocksBean> list;

    public static final String TAG= "原生服务页";

    /**
     * Given to null blocks and unknown styleType values and shown with the empty layout; each
     * other TYPE_ constant equals the styleType it stands for.
     */
    public static final int TYPE_UNKNOW = 997;
    public static final int TYPE_CLASSIFICATION_SERVICE = 4;
    public static final int TYPE_RECOMMEND_SERVICE = 1;
    public static final int TYPE_THEME = 5;
    public static final int TYPE_TIPS = 2;
    public static final int TYPE_TYPE_ADVERT =3;
    public static final int TYPE_CHOICENESS_SERVICE = 6;


    /**
     * Keeps both references as given; the list is not copied, so the caller must notify the
     * adapter after changing it.
     */
    public CommonNativeServiceAdapter(Context context, List<ServiceRsp.DataBeanX.BlocksBean> list) {
        this.context=context;
        this.list=list;
    }


    public class EmptyHolder extends RecyclerView.ViewHolder {


        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }


    public class RecommendHolder extends RecyclerView.ViewHolder {
        public LinearLayout recommend_out_1;

        public RecommendHolder(View v) {
            super(v);
            recommend_out_1=(LinearLayout)v.findViewById(R.id.recommend_out_1);
        }
    }

    public class TipsHolder extends RecyclerView.ViewHolder {
        public ScrrollTextViewNativeService tips_tvs;

        public TipsHolder(View v) {
            super(v);
            tips_tvs=(ScrrollTextViewNativeService)v.findViewById(R.id.tips_tvs);
        }
    }


    public class ADHolder extends RecyclerView.ViewHolder {

        public ImageView ad_img;
        public ADHolder(View v) {
            super(v);
            ad_img=(ImageView)v.findViewById(R.id.ad_img);
        }
    }

    public class ClassificationHolder extends RecyclerView.ViewHolder {
        public RecyclerView list_classification;

        public ClassificationHolder(View v) {
            super(v);
            list_classification=(RecyclerView)v.findViewById(R.id.list_classification);
        }
    }

    public class ThemHolder extends RecyclerView.ViewHolder {
        TextView them_news_title;
        TextView them_title;
        CustomTouchRecylerview them_list;
        public ThemHolder(View v) {
            super(v);
            them_news_title=(TextView)v.findViewById(R.id.them_news_title);
            them_title=(TextView)v.findViewById(R.id.them_title);
            them_list=(CustomTouchRecylerview)v.findViewById(R.id.them_list);
        }
    }

    public class ChoicenessHolder extends RecyclerView.ViewHolder {
        RelativeLayout title_out;
        NoScrollRecyclerView service_list03;
        RelativeLayout toMore;

        public ChoicenessHolder(View v) {
            super(v);

            title_out=(RelativeLayout)v.findViewById(R.id.title_out);
            service_list03=(NoScrollRecyclerView)v.findViewById(R.id.service_list03);
            toMore=(RelativeLayout)v.findViewById(R.id.toMore);
        }
    }



    private static int Count=0;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        LogUtils.info(CommonNativeServiceAdapter.TAG,"-onCreateViewHolder-");
        View view=null;
        switch (type){
            case TYPE_UNKNOW:
                view = LayoutInflater.from(context).inflate(R.layout.item_empty, viewGroup, false);
                return new CommonNativeServiceAdapter.EmptyHolder(view);
            case TYPE_TYPE_ADVERT:
                view= LayoutInflater.from(context).inflate(R.layout.item_service_ad,viewGroup,false);
                return  new ADHolder(view);
            case TYPE_CLASSIFICATION_SERVICE:
                view= LayoutInflater.from(context).inflate(R.layout.item_classification_service,viewGroup,false);
                return  new ClassificationHolder(view);
            case TYPE_TIPS:
                view= LayoutInflater.from(context).inflate(R.layout.item_tips,viewGroup,false);
                return  new TipsHolder(view);
            case TYPE_RECOMMEND_SERVICE:
                view= LayoutInflater.from(context).inflate(R.layout.item_view_recommend_service,viewGroup,false);
                return new RecommendHolder(view);
            case TYPE_THEME:
                view= LayoutInflater.from(context).inflate(R.layout.item_them_service,viewGroup,false);
                return new ThemHolder(view);

            case TYPE_CHOICENESS_SERVICE:
                view = LayoutInflater.from(context).inflate(R.layout.item_choiceness_service, viewGroup, false);
                return new ChoicenessHolder(view);
        }
        // Every type getItemViewType can return has a case above, so this line is not reached for
        // types this adapter produces.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
        SpUtils.getBoolean(context, "isTextSizeChange", false);
        // Switches on the holder's own view type, which onCreateViewHolder paired with one holder
        // class, so each cast below matches the holder it gets.
        switch (viewHolder.getItemViewType()){

            case TYPE_CHOICENESS_SERVICE:
                final ChoicenessHolder choicenessHolder = (ChoicenessHolder)viewHolder;
                // Keeps the inner list from scrolling on its own inside the outer list.
                choicenessHolder.service_list03.setNestedScrollingEnabled(false);
                LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                // A new ChoicenessAdapter is built on each bind, so a reused holder always shows
                // the services of the block now at position i.
                ChoicenessAdapter choicenessAdapter = new ChoicenessAdapter(context,list.get(i).getData().getServices());
                choicenessHolder.service_list03.setAdapter(choicenessAdapter);
                choicenessHolder.service_list03.setLayoutManager(llm);

                // The title bar and the more button open the same all-services page, built from
                // Urls.SERVICESMORE with page index 0.
                choicenessHolder.title_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ActivityAndServiceDetail.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("baseListBean", BaseListBeanUtils.combineService(Urls.SERVICESMORE,"所有服务",0));
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });

                choicenessHolder.toMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ActivityAndServiceDetail.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("baseListBean", BaseListBeanUtils.combineService(Urls.SERVICESMORE,"所有服务",0));
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                break;

            case TYPE_RECOMMEND_SERVICE:
                final RecommendHolder recommendHolder = (RecommendHolder)viewHolder;
                // The RecommendServiceView stays as a child of the holder across binds of the same
                // block. A reused holder only refreshes it, and never adds a second one. onRefresh
                // gets no block, so a holder bound to another block drops the old view first.
                if (recommendHolder.recommend_out_1.getTag() != list.get(i)) {
                    recommendHolder.recommend_out_1.removeAllViews();
                }
                if (recommendHolder.recommend_out_1.getChildCount()>0){
                    LogUtils.info(CommonNativeServiceAdapter.TAG,"推荐有了,要更新");
                    // Refreshes each RecommendServiceView child and leaves any other kind of child
                    // untouched.
                    for(int j=0;j<recommendHolder.recommend_out_1.getChildCount();j++){
                        if( recommendHolder.recommend_out_1.getChildAt(j) instanceof  RecommendServiceView){
                            ((RecommendServiceView)recommendHolder.recommend_out_1.getChildAt(j)).onRefresh();
                        }
                    }

                }else{
                    LogUtils.info(CommonNativeServiceAdapter.TAG,"推荐无,要加");
                    // Built with the block itself, which is why a holder moved to another block
                    // needs a new view rather than a refresh.
                    RecommendServiceView recommendServiceViewt=new RecommendServiceView(context, list.get(i));
                    recommendHolder.recommend_out_1.addView(recommendServiceViewt);
                    // The tag is compared by reference in the check above, so an equal but
                    // different block object still counts as a new block.
                    recommendHolder.recommend_out_1.setTag(list.get(i));
                }

                break;


            case TYPE_TIPS:
                TipsHolder tipsHolder = (TipsHolder)viewHolder;
                // The tips are set before startScroll so the scroll runs over this block's
                // content.
                tipsHolder.tips_tvs.setList(list.get(i).getData().getContent());
                tipsHolder. tips_tvs.startScroll();

                break;

            case TYPE_TYPE_ADVERT:
                ADHolder adHolder = (ADHolder)viewHolder;
                // The cast relies on the ad image's parent in item_service_ad being a
                // LinearLayout.
                LinearLayout.LayoutParams adParams = (LinearLayout.LayoutParams) adHolder.ad_img.getLayoutParams();
                // Keeps a 17:4 banner with 30dp of side space; e.g. a 1080 px screen and 90 px for
                // 30dp give width 990 and height 990*4/17 = 232 after integer division.
                adParams.width = App.screenWidth - SizeUtils.dp2px(context, 30);
                adParams.height = adParams.width * 4 / 17;
                adHolder.ad_img.setLayoutParams(adParams);

                // The image URL goes through UrlTranferUtil first; the same placeholder shows
                // while loading and on failure.
                Glide.with(context).asBitmap().load(UrlTranferUtil.getImageUrl(list.get(i).getData().getContentAd().getImageUrl()))
                        .placeholder(R.mipmap.big_placeholder)
                        .error(R.mipmap.big_placeholder)
                        .into(adHolder.ad_img);
               // Opens the ad's own URL with an empty title; position i is read again from the
               // list when the tap happens.
               adHolder. ad_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ActivityAndServiceDetail.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("baseListBean", BaseListBeanUtils.combineService(list.get(i).getData().getContentAd().getUrl(),"",0));
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                break;

            case TYPE_THEME:
                final ThemHolder themHolder = (ThemHolder)viewHolder;
                themHolder. them_title.setText(list.get(i).getData().getName());
                // Picks one news item to headline the theme; the listener below captures the same
                // index, so a tap opens the headline that is shown.
                int random=MathUtils.getNum(0,list.get(i).getData().getNewsList().size());
                LogUtils.info(CommonNativeServiceAdapter.TAG,"随机数:"+random);
                themHolder. them_news_title.setText(list.get(i).getData().getNewsList().get(random).getTitle());

                // Catalogs scroll sideways under the theme title.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                ThemItemAdapter themItemAdapter = new ThemItemAdapter(context,list.get(i).getData().getCatalogs());
                themHolder. them_list.setAdapter(themItemAdapter);
                themHolder. them_list.setLayoutManager(linearLayoutManager);


                themHolder. them_news_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(context, NewsDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // Each of the six fields is taken from the picked news item so combineNews
                        // can rebuild a full bean for NewsDetailActivity.
                        bundle.putSerializable("baseListBean",BaseListBeanUtils.combineNews(list.get(i).getData().getNewsList().get(random).getUrl(),list.get(i).getData().getNewsList().get(random).getTitle(),list.get(i).getData().getNewsList().get(random).getVideoUrl(),list.get(i).getData().getNewsList().get(random).getNewsUrl(),list.get(i).getData().getNewsList().get(random).getNewsType(),list.get(i).getData().getNewsList().get(random).isOuterUrl()));
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                break;

           case TYPE_CLASSIFICATION_SERVICE:
                ClassificationHolder classificationHolder = (ClassificationHolder)viewHolder;
               ClassificationServiceItemAdapter classificationServiceItemAdapter = new ClassificationServiceItemAdapter(context,list.get(i).getData().getCatalogs());
               classificationHolder.list_classification.setAdapter(classificationServiceItemAdapter);
               // Catalog entries are laid out five per row.
               classificationHolder.list_classification.setLayoutManager(new GridLayoutManager(context, 5));
                break;

        }



    }

    @Override
    public void onDetachedFromRecyclerView( RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

    }



    @Override
    public void onViewDetachedFromWindow( RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

    }

    @Override
    public void onAttachedToRecyclerView( RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    /**
     * Ids equal positions, so an id follows the slot rather than the block when blocks move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null blocks and styleType 0 or below skip the switch and get TYPE_UNKNOW, as do values
        // above 6; e.g. styleType 5 maps to TYPE_THEME, which is also 5.
        if (list.get(position)!=null){
            if (list.get(position).getStyleType()>0){
                switch (list.get(position).getStyleType()){
                    case 1://推荐
                        return TYPE_RECOMMEND_SERVICE;
                    case 2://提示
                        return TYPE_TIPS;
                   case 3:
                       return  TYPE_TYPE_ADVERT;
                    case 4:
                        return  TYPE_CLASSIFICATION_SERVICE;
                    case 5://主题
                        return TYPE_THEME;
                    case 6://精选
                        return TYPE_CHOICENESS_SERVICE;
                    default:
                        break;
                }
            }
        }
        return TYPE_UNKNOW;
    }



    /**
     * Routes by newsType: 2, or 1 with isOuterUrl false, opens NewsDetailActivity; e.g. type 1
     * with an outer URL, or type 3, opens ActivityAndServiceDetail. userActionPosition is passed
     * beside the bean, and the slide-in transition is set right after the start.
     */
    public void JumpToDetail(BaseListBean baseListBean,String userActionPosition) {
        if (!NoDoubleClickUtils.isDoubleClick2()) {//防止双击跳转两次
            Intent intent;
            if (baseListBean.getNewsType() == 2 || (baseListBean.getNewsType() == 1 && (!baseListBean.isOuterUrl()))) {
                intent = new Intent(context, NewsDetailActivity.class);
            } else {
                intent = new Intent(context, ActivityAndServiceDetail.class);
            }
            Bundle bundle = new Bundle();
            bundle.putString("userActionPosition", userActionPosition);
            bundle.putSerializable("baseListBean", baseListBean);
            intent.putExtras(bundle);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.no_slide);
        }
    }

    public void toLogin() {
        OneKeyLoginUtils.oneKeyLogin(context);
    }
    public void toSearch(String searchcontent) {

        // When isDoubleClick2 reports a repeat tap, no search screen is opened.
        if (!NoDoubleClickUtils.isDoubleClick2()) {
            Intent intent = new Intent(context, SearchResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("searchContent", searchcontent);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
    /**
     * 停止音频播放
     */
    public void stopAudio() {
        // Clears the app's attach show and playing flags first, then stops the shared player in
        // two calls, posting an AttachButtonEvent after each with second argument 1 and then 2.
        LogUtils.info("音频", "停止");
        App.getInstance().setAttachShow(false);
        App.getInstance().setAttachPlaying(false);
        RadioPlayerUtil.getMediaPlayer().dtstop();
        EventBus.getDefault().post(new AttachButtonEvent(3, 1));
        RadioPlayerUtil.getMediaPlayer().stop();
        EventBus.getDefault().post(new AttachButtonEvent(3, 2));
    }

}
