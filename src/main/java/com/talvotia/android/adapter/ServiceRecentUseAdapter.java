/*
 * Shows a list of shortcut entries as fixed-width tiles, each with a name and a circular icon
 * loaded through Glide. onCreateViewHolder inflates the tile layout, and onBindViewHolder sets the
 * tile to a fraction of the screen width and scales the label by a stored font-size multiplier. It
 * also wires a tap to open ActivityAndServiceDetail with a BaseListBean that carries the entry's
 * name and request URL. getItemCount returns zero when the list is null.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.ServiceListBean;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.productFlavors.app.Constants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ServiceRecentUseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The list is kept by reference, so changes the caller makes to it appear once the adapter is
     * notified.
     */
    private List<ServiceListBean.DataBean.ShortcutsBean> dataBean;
    /**
     * Overwritten on every inflate, so it only ever refers to the most recently created tile.
     */
    View view;

    public ServiceRecentUseAdapter(Context context, List<ServiceListBean.DataBean.ShortcutsBean> dataBean) {
        this.context = context;
        this.dataBean = dataBean;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the tile itself; passing parent
        // still lets the layout's own layout parameters apply.
        view = LayoutInflater.from(context).inflate(R.layout.item_service_recent_use, parent, false);
        ContentViewHolder contentViewHolder = new ContentViewHolder(view);
        return contentViewHolder;
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llServiceRecentUse;
        CircleImageView civServiceRecent;
        TextView tvServiceRecentUse;

        public ContentViewHolder(final View itemView) {
            super(itemView);
            llServiceRecentUse = itemView.findViewById(R.id.ll_service_recent_use);
            civServiceRecent = itemView.findViewById(R.id.civ_service_recent);
            tvServiceRecentUse = itemView.findViewById(R.id.tv_service_recent_use);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The multiplier is read again on every bind, so a changed setting reaches tiles as they
        // are rebound; the label becomes 14dp times it, e.g. 1.2 gives 16.8dp.
        float fontSizePercent = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
        final ContentViewHolder contentViewHolder = (ContentViewHolder) holder;

        // The listener keeps the position it was bound with, so the tiles must be rebound whenever
        // the list order changes.
        contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the title and URL are filled in; the detail screen gets them under the
                // "baseListBean" extra.
                BaseListBean baseListBean = new BaseListBean();
                baseListBean.setTitle(dataBean.get(position).getServiceName());
                baseListBean.setUrl(dataBean.get(position).getRequestUrl());

                Intent intent = new Intent(context, ActivityAndServiceDetail.class);

                Bundle mBundle = new Bundle();
                mBundle.putSerializable("baseListBean", baseListBean);
                intent.putExtras(mBundle);

                context.startActivity(intent);
            }
        });
        // Four and a half items fit across the screen
        double width = App.screenWidth / 4.5;
        LogUtils.info("服务", "屏幕宽度-->" + App.screenWidth);
        LogUtils.info("服务", "单项宽度-->" + width);
        // The cast to RecyclerView.LayoutParams holds only if this layout is the tile's root view,
        // since only direct children of the RecyclerView carry those parameters.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) contentViewHolder.llServiceRecentUse.getLayoutParams();
        // intValue truncates, e.g. a 1000 px screen gives 222.2 and a 222 px tile, while 1080 px
        // gives exactly 240.
        layoutParams.width = new Double(width).intValue();
        contentViewHolder.llServiceRecentUse.setLayoutParams(layoutParams);
        contentViewHolder.tvServiceRecentUse.setText(dataBean.get(position).getServiceName());
        contentViewHolder.tvServiceRecentUse.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * fontSizePercent);

        // The launcher icon serves both while loading and on failure, and DiskCacheStrategy.ALL
        // caches the source and the transformed image.
        Glide.with(context)
                .load(dataBean.get(position).getServiceIcon())
                .placeholder(R.mipmap.ic_launcher_round)
                .centerCrop()
                .error(R.mipmap.ic_launcher_round)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(contentViewHolder.civServiceRecent);

    }

    @Override
    public int getItemCount() {
        if (dataBean != null) {
            return dataBean.size();
        }
        return 0;
    }
}
