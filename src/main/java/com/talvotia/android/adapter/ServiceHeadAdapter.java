/*
 * Shows top catalog entries in a RecyclerView as equal-width tiles, each with an icon and a name.
 * The list comes in through the constructor and is read directly on each bind. onBindViewHolder
 * sizes every tile to a quarter of App.screenWidth, applies the stored font scale and loads the
 * icon with Glide. A tap, unless NoDoubleClickUtils.isDoubleClick2 reports it as a repeat, opens
 * ActivityAndServiceDetail with a BaseListBean holding the entry's name, URL and a one-item image
 * list with its icon.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.ServiceHeadBean;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.productFlavors.app.Constants;

import java.util.ArrayList;
import java.util.List;

public class ServiceHeadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ServiceHeadBean.DataBean.TopCatalogsBean> dataBean;
    View view;

    public ServiceHeadAdapter(Context context, List<ServiceHeadBean.DataBean.TopCatalogsBean> dataBean) {
        this.context = context;
        this.dataBean = dataBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one row layout exists, so viewType is ignored.
        view = LayoutInflater.from(context).inflate(R.layout.item_service_new_head, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        float fontSize = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps judged too close to the previous one are dropped, so one quick double tap
                // does not open the detail screen twice.
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    BaseListBean bean = new BaseListBean();
                    bean.setTitle(dataBean.get(position).getName());
                    bean.setUrl(dataBean.get(position).getUrl());
                    // The bean takes a list of image URLs, so the single catalog icon is wrapped
                    // in a one-element list.
                    List<String> beanList = new ArrayList<>();
                    beanList.add(dataBean.get(position).getIcon());
                    bean.setImgUrl(beanList);

                    Intent intent = new Intent(context, ActivityAndServiceDetail.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("baseListBean", bean);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });

        LogUtils.info("服务", "屏幕宽度-->" + App.screenWidth);
        // A quarter of the screen width makes four tiles fill a row; a width of 1080 gives 270 per
        // tile.
        double fourthYaxisLayoutWidth = App.screenWidth / 4;
        LogUtils.info("服务", "单项宽度-->" + fourthYaxisLayoutWidth);
        // The cast needs ll_service_new_head to be the root of the item layout, because only the
        // item's root view gets RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) contentViewHolder.llServiceRecentUse.getLayoutParams();
        // intValue drops any fraction, so a quarter width of 270.75 becomes 270.
        layoutParams.width = new Double(fourthYaxisLayoutWidth).intValue();
        contentViewHolder.llServiceRecentUse.setLayoutParams(layoutParams);

        contentViewHolder.tvServiceRecentUse.setText(dataBean.get(position).getName());
        // Tile label is 12dp times the stored scale factor.
        contentViewHolder.tvServiceRecentUse.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * fontSize);

        // The same default icon stands in while loading and when the load fails.
        Glide.with(context)
                .load(dataBean.get(position).getIcon())
                .placeholder(R.mipmap.iv_service_head_icon)
                .error(R.mipmap.iv_service_head_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(contentViewHolder.civServiceRecent);
    }

    @Override
    public int getItemCount() {
        // A null list shows no tiles instead of failing.
        if (dataBean != null) {
            return dataBean.size();
        }
        return 0;
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        ImageView civServiceRecent;
        TextView tvServiceRecentUse;
        LinearLayout llServiceRecentUse;

        public ContentViewHolder(View itemView) {
            super(itemView);
            llServiceRecentUse = itemView.findViewById(R.id.ll_service_new_head);
            civServiceRecent = itemView.findViewById(R.id.iv_service_new_head);
            tvServiceRecentUse = itemView.findViewById(R.id.tv_service_new_head);
        }
    }
}
