/*
 * Binds a list of DujialistBean search results into a RecyclerView that has one header row and one
 * footer row around them, so adapter positions run one ahead of list indexes. getItemViewType
 * picks the row type from the position, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills content rows with either a text-only block or a block with a thumbnail,
 * chosen from the item's image list. Timestamps go through TimeChange. Tapping a row calls Jump,
 * which copies the item into a BaseListBean, saves it to history when no token is stored, and puts
 * it into a Bundle.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.DujialistBean;
import com.talvotia.android.db.MyHistoryDaoUtil;
import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.UrlTranferUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 快讯搜索适配器
 */

public  class KxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Log tag for the timing lines written at the start and end of each bind.
     */
    private String DeBugTAG="延读效率调试";
    /**
     * Kept as the caller's list reference, so changes the caller makes to it show up here once the
     * adapter is notified.
     */
    private List<DujialistBean> mDatas;
    //表头的条目
    private int mHeaderCount = 1;
    //表尾的条目
    private int mFooterCount = 1;//底部
    private Context mContext;
    public static final int ITEM_TYPE_HEADER = 0;//列表头
    public static final int ITEM_TYPE_CONTENT = 1;//普通项
    public static final int ITEM_TYPE_BOTTOM = 2;//列表尾
    /**
     * The context is used for the dp conversions, Glide loads and the shared-preference lookup in
     * Jump.
     */
    public KxAdapter(Context context,List<DujialistBean> datas) {
        this.mContext=context;
        this.mDatas = datas;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, so the header and footer get their own holders
        // and every other position gets a content row.
        if (viewType == ITEM_TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false));
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_footer, parent, false));
        }
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yandu_search, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        LogUtils.info(DeBugTAG,"-onBindViewHolder-"+ DateUtils.getCurrentTime(null));
        if (holder instanceof HeaderViewHolder) {
            LogUtils.info("快讯搜索","表头");
        } else if (holder instanceof MyViewHolder) {
            LogUtils.info("快讯搜索","列表项");
            // Content rows read index position-1 because the header takes position 0; with 3
            // items, positions 1 to 3 map to indexes 0 to 2. An empty image list picks the
            // text-only block.
            if(mDatas.get(position-1).getImgUrls()!=null&&mDatas.get(position-1).getImgUrls().size()<=0){
                LogUtils.info("快讯搜索","StyleType=7");
                LogUtils.info("快讯搜索",mDatas.get(position-1).getTitle());
                ((MyViewHolder) holder).ll_big.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).ll_big.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is captured when the row is bound, so the click opens
                        // whatever item was at that index at bind time.
                        Jump(position-1);
                    }
                });
                ((MyViewHolder) holder).rl_small.setVisibility(View.GONE);
                ((MyViewHolder) holder).tv_title.setText(mDatas.get(position-1).getTitle());
                ((MyViewHolder) holder).tv_unit.setText(mDatas.get(position-1).getInfoSource());
                ((MyViewHolder) holder).tv_createtime.setText(TimeChange(mDatas.get(position-1).getTime()));

            }else {
                // A non-null, non-empty image list picks the thumbnail block. A null list fails
                // both this check and the one above and falls to the final else, which also shows
                // the text-only block.
                if (mDatas.get(position-1).getImgUrls()!=null&&mDatas.get(position-1).getImgUrls().size()>0){
                    LogUtils.info("快讯搜索","StyleType=2");
                    LogUtils.info("快讯搜索",mDatas.get(position-1).getTitle());
                    ((MyViewHolder) holder).rl_small.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).rl_small.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Items with display type 2 open only when their url is non-empty.
                            // Taps on any other display type always open.
                            if (mDatas.get(position-1).getDisplayType()==2) {
                                if (!TextUtils.isEmpty(mDatas.get(position-1).getUrl())) {
                                    Jump(position-1);
                                }
                            } else {
                                Jump(position-1);
                            }

                        }
                    });
                    ((MyViewHolder) holder).ll_big.setVisibility(View.GONE);
                    //标题
                    ((MyViewHolder) holder).tv_title1.setText(mDatas.get(position-1).getTitle());
                    ((MyViewHolder) holder).tv_unit1.setText(mDatas.get(position-1).getInfoSource());
                    ((MyViewHolder) holder).tv_createtime1.setText(TimeChange(mDatas.get(position-1).getTime()));


                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)((MyViewHolder) holder).iv_small.getLayoutParams();
                    // Three thumbnails fit across the screen after 21dp margins on both sides and
                    // two 3dp gaps. For example, on a 1080px screen where dp2px gives 63 and 9,
                    // the width is (1080-126-18)/3 = 312px, and the height becomes 312*2/3 =
                    // 208px, a 3:2 ratio.
                    layoutParams.width = (App.screenWidth-SizeUtils.dp2px(mContext,21)*2-SizeUtils.dp2px(mContext,3)*2)/3;
                    layoutParams.height = layoutParams.width*2/3;
                    LogUtils.info("独家图片","小图:"+layoutParams.width);
                    ((MyViewHolder) holder).iv_small.setLayoutParams(layoutParams);
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)((MyViewHolder) holder).tv_title1.getLayoutParams();
                    // The title takes what is left beside the thumbnail after 20dp margins on both
                    // sides and a 20dp gap. With dp2px(20) = 60 and the 312px thumbnail, that is
                    // 1080-120-312-60 = 588px.
                    layoutParams1.width = App.screenWidth-SizeUtils.dp2px(mContext,20)*2-layoutParams.width-SizeUtils.dp2px(mContext,20);
                    ((MyViewHolder) holder).tv_title1.setLayoutParams(layoutParams1);
                    if(mDatas.get(position-1).getImgUrls()!=null&&mDatas.get(position-1).getImgUrls().size()!=0){
                            // Loads only the first image URL, after UrlTranferUtil converts it,
                            // with corners rounded by 10px. The same placeholder shows while
                            // loading and on error.
                            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
                            LogUtils.info("显示图片"+ UrlTranferUtil.getImageUrl(mDatas.get(position-1).getImgUrls().get(0)));
                        Glide.with(mContext)
                            .asBitmap()
                            .load(UrlTranferUtil.getImageUrl(mDatas.get(position-1).getImgUrls().get(0)))
                            .apply(options)
                            .placeholder(R.mipmap.big_placeholder)
                            .error(R.mipmap.big_placeholder)
                            .into(((MyViewHolder) holder).iv_small);
                    }
                }else{
                    // This branch is reached only when the image list is null, and it renders the
                    // same text-only block as the empty-list case.
                    LogUtils.info("快讯搜索","列表项StyleType=其他");
                    LogUtils.info("快讯搜索","StyleType=7");
                    LogUtils.info("快讯搜索",mDatas.get(position-1).getTitle());
                    ((MyViewHolder) holder).ll_big.setVisibility(View.VISIBLE);
                    ((MyViewHolder) holder).ll_big.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Jump(position-1);
                        }
                    });
                    ((MyViewHolder) holder).rl_small.setVisibility(View.GONE);
                    ((MyViewHolder) holder).tv_title.setText(mDatas.get(position-1).getTitle());
                    ((MyViewHolder) holder).tv_unit.setText(mDatas.get(position-1).getInfoSource());
                    ((MyViewHolder) holder).tv_createtime.setText(TimeChange(mDatas.get(position-1).getTime()));
                }
            }
        } else if (holder instanceof FooterViewHolder) {
            LogUtils.info("快讯搜索","页尾");
        }
        LogUtils.info(DeBugTAG,"-ViewHolder-结束"+ DateUtils.getCurrentTime(null));
    }


    /**
     * 总条目 = 表头的条目数 + 后台返回的列表 + 表尾的条目数
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // One header row and one footer row are always counted, so an empty list still gives 2
        // rows.
        return mHeaderCount +  mDatas.size() + mFooterCount;
    }

    /**
     * Holds both layouts of a content row: the text-only block (ll_big with tv_title, tv_unit,
     * tv_createtime) and the thumbnail block (rl_small with the fields ending in 1 and iv_small).
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_big;
        private ImageView iv_ad_close_small;
        private LinearLayout rl_small;
        private TextView tv_title;
        private TextView tv_unit;
        private TextView tv_createtime;
        private TextView tv_title1;
        private TextView tv_unit1;
        private TextView tv_createtime1;
        private ImageView iv_small;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_big = (LinearLayout) itemView.findViewById(R.id.ll_big);
            rl_small = (LinearLayout) itemView.findViewById(R.id.rl_small);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
            tv_createtime = (TextView) itemView.findViewById(R.id.tv_createtime);
            tv_title1 = (TextView) itemView.findViewById(R.id.tv_title1);
            tv_unit1 = (TextView) itemView.findViewById(R.id.tv_unit1);
            tv_createtime1 = (TextView) itemView.findViewById(R.id.tv_createtime1);
            iv_small = (ImageView) itemView.findViewById(R.id.iv_small);
        }
    }

    /**
     * 内容条目数
     *
     * @return
     */
    public int getContentItemCount() {
        // Counts data items only, without the header and footer. getItemViewType uses it to find
        // where the footer starts.
        return mDatas.size();
    }
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
    View view;
    class FooterViewHolder extends RecyclerView.ViewHolder {


        public FooterViewHolder(View itemView) {
            super(itemView);


        }
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" string into the text that DateUtils.friendly_time gives. A
     * null or empty input returns an empty string.
     */
    public String TimeChange(String time) {


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        if (!TextUtils.isEmpty(time)) {
            try {
                // If parsing fails, the stack trace is printed and date stays null; that null is
                // then passed to friendly_time.
                date = sdf.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            time = DateUtils.friendly_time(date);
            return time;
        } else {
            return "";
        }
    }



    /**
     * 条目类型
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // With 3 items, position 0 is the header, positions 1 to 3 are content, and position 4
        // (header count + 3) is the footer.
        int numItems = getContentItemCount();
        if (mHeaderCount != 0 && position < mHeaderCount) {
            return ITEM_TYPE_HEADER;
        } else if (mFooterCount != 0 && position >= (mHeaderCount + numItems)) {
            return ITEM_TYPE_BOTTOM;
        } else {
            return ITEM_TYPE_CONTENT;
        }
    }

    /**
     * Takes a data-list index, not an adapter position, so callers pass position-1.
     */
    private void Jump(int position) {
        // Copies the fields of the tapped item one by one into a BaseListBean, the form used for
        // history and for the detail Bundle.
        BaseListBean listBean = new BaseListBean();
        listBean.setTitle(mDatas.get(position).getTitle());
        listBean.setImgUrl(mDatas.get(position).getImgUrls());
        listBean.setUrl(mDatas.get(position).getUrl());
        listBean.setVideoUrl(mDatas.get(position).getVideoUrl());
        listBean.setInfoSource(mDatas.get(position).getInfoSource());
        listBean.setAbstracts(mDatas.get(position).getAbstracts());
        listBean.setTime(mDatas.get(position).getTime());
        listBean.setNewsType(mDatas.get(position).getNewsType());
        listBean.setStyleType(mDatas.get(position).getStyleType());
        listBean.setDuration(mDatas.get(position).getDuration());
        listBean.setVideoSize(mDatas.get(position).getVideoSize());
        listBean.setRecommandTop(mDatas.get(position).isRecommandTop());
        listBean.setPoster(mDatas.get(position).getPoster());
        listBean.setShowcomment(Integer.valueOf(mDatas.get(position).getShowcomment()));
        // History is saved only when the "token" preference is empty.
        if (TextUtils.isEmpty(SpUtils.getString(mContext, "token", ""))) {
            MyHistoryDaoUtil.saveMyHistory(listBean);
        }


        Bundle bundle = new Bundle();
            // The bean goes under "DETAIL", with the fixed nodeId "10" next to it.
            bundle.putSerializable("DETAIL", listBean);
            bundle.putString("nodeId", "10");


    }
}
