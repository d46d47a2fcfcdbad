/*
 * Lists the shortcuts of one ServiceListBean.DataBean as tappable rows, each with a title and a
 * round icon. setDataBean supplies the data object, and getItemCount and every bind read its
 * getShortcuts list directly. A tap opens ActivityAndServiceDetail with the shortcut's name and
 * request URL packed into a BaseListBean.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.ServiceListBean;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.productFlavors.app.Constants;

import de.hdodenhof.circleimageview.CircleImageView;

public class ServiceHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Whole data object rather than a list; rows map one-to-one onto getShortcuts(), with no
     * header row.
     */
    private ServiceListBean.DataBean dataBean;
    View view;

    /**
     * Only swaps the reference; the caller has to notify the adapter for the rows to refresh.
     */
    public void setDataBean(ServiceListBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public ServiceHotAdapter(Context context) {
        this.context = context;
        this.dataBean = dataBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        view = LayoutInflater.from(context).inflate(R.layout.item_service_hot_content, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        float fontSize = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        // The listener reads the shortcut at the position this holder was bound to.
        contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseListBean bean = new BaseListBean();
                // The title and URL come from the shortcut at the same index as the row.
                bean.setTitle(dataBean.getShortcuts().get(position).getServiceName());
                bean.setUrl(dataBean.getShortcuts().get(position).getRequestUrl());

                Intent intent = new Intent(context, ActivityAndServiceDetail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("baseListBean", bean);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        contentViewHolder.tvServiceHotContentTitle.setText(dataBean.getShortcuts().get(position).getServiceName());
        // Title size is 14dp times the stored scale factor, e.g. 16.8dp at 1.2.
        contentViewHolder.tvServiceHotContentTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * fontSize);
        // The launcher icon shows while loading and on failure, and the centre-cropped result is
        // kept in Glide's disk cache.
        Glide.with(context).load(dataBean.getShortcuts().get(position).getServiceIcon()).
                placeholder(R.mipmap.ic_launcher_round).centerCrop().error(R.mipmap.ic_launcher_round).diskCacheStrategy(DiskCacheStrategy.ALL).into(contentViewHolder.civServiceHot);
    }

    @Override
    public int getItemCount() {
        // Zero rows when either the data object or its shortcut list is null.
        if (dataBean == null || dataBean.getShortcuts() == null) {
            return 0;
        }
        return dataBean.getShortcuts().size();
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        CircleImageView civServiceHot;
        TextView tvServiceHotContentTitle;

        public ContentViewHolder(View itemView) {
            super(itemView);
            civServiceHot = itemView.findViewById(R.id.civ_service_hot);
            tvServiceHotContentTitle = itemView.findViewById(R.id.tv_service_hot_content_title);
        }
    }
}
