/*
 * Shows catalog entries as image-only tiles. Each bind loads the entry's icon through
 * UrlTranferUtil.getImageUrl as a 300×300 bitmap with rounded corners. Tapping a tile opens
 * ActivityAndServiceDetail with a bean that BaseListBeanUtils.combineService builds from the
 * entry's URL and name.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talvotia.android.bean.ServiceRsp;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.utils.BaseListBeanUtils;
import com.talvotia.android.utils.UrlTranferUtil;

import java.util.List;

public class ThemItemAdapter extends RecyclerView.Adapter<ThemItemAdapter.ViewHolder> {

    /**
     * Overwritten by each inflate, so it refers only to the latest tile.
     */
    private View view;
    private Context context;
    private List<ServiceRsp.DataBeanX.BlocksBean.DataBean.CatalogBean> list;

    public ThemItemAdapter(Context context, List<ServiceRsp.DataBeanX.BlocksBean.DataBean.CatalogBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.item_listitem_service_them, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // getItemCount reads list.size() directly, so the list passed in must not be null.
        if (list != null && list.size() > 0) {
            // RoundedCorners takes its radius in pixels, and override has Glide decode the image
            // at 300×300 whatever the view's size.
            RequestOptions myOptions = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
            Glide.with(context).asBitmap().load(UrlTranferUtil.getImageUrl(list.get(position).getIcon())).apply(myOptions).placeholder(R.mipmap.big_placeholder).error(R.mipmap.big_placeholder).into(holder.them_item_bg);
            holder.them_item_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ActivityAndServiceDetail.class);
                    Bundle mBundle = new Bundle();
                    // The bean is built when the tile is tapped, so it reflects the entry at that
                    // position at that moment.
                    mBundle.putSerializable("baseListBean", BaseListBeanUtils.combineService(list.get(position).getUrl(), list.get(position).getName(), 0));
                    intent.putExtras(mBundle);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // RecyclerView calls this before any bind, so a null list fails here.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout them_item_out;
        ImageView them_item_bg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            them_item_bg = itemView.findViewById(R.id.them_item_bg);
            them_item_out = itemView.findViewById(R.id.them_item_out);
        }
    }
}
