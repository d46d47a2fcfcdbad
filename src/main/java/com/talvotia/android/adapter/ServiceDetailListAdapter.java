/*
 * Shows a service list in a RecyclerView where each ShortcutsBean becomes either a header row with
 * its summary text or a tappable content row with a name and an icon. getItemViewType picks the
 * row kind for each entry, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it, scaling text by a stored font-size factor. The constructor takes only a Context, so
 * setDataBean supplies the list, and getItemCount reports zero while the list is null. A tap on a
 * content row opens ActivityAndServiceDetail with a BaseListBean carrying the service name and
 * request URL.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.ServiceListBean;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.productFlavors.app.Constants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ServiceDetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Entries in display order, one row per entry; header rows are entries themselves, not extra
     * positions, so adapter positions equal list indexes.
     */
    private List<ServiceListBean.DataBean.ShortcutsBean> dataBean;
    View view;

    /**
     * View type codes returned by getItemViewType and switched on when creating and binding
     * holders.
     */
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_CONTENT = 2;

    /**
     * Only replaces the reference; nothing here notifies the adapter, so the caller must do that
     * for the RecyclerView to redraw.
     */
    public void setDataBean(List<ServiceListBean.DataBean.ShortcutsBean> dataBean) {
        this.dataBean = dataBean;
    }

    public ServiceDetailListAdapter(Context context) {
        this.context = context;
        this.dataBean = dataBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEAD:
                view = LayoutInflater.from(context).inflate(R.layout.item_service_detail_list_head, parent, false);
                return new HeadViewHolder(view);
            case TYPE_CONTENT:
                view = LayoutInflater.from(context).inflate(R.layout.item_service_detail_list_content, parent, false);
                return new ContentViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Scale factor read through SpUtils under the key "fontSize", falling back to
        // Constants.fontSizePercent2; at a factor of 1.2 the header text becomes 18dp and a
        // content title 16.8dp.
        float fontSize = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
        switch (holder.getItemViewType()) {
            case TYPE_HEAD:
                HeadViewHolder headViewHolder = (HeadViewHolder) holder;
                headViewHolder.tv_service_detail_list_head.setText(dataBean.get(position).getServiceSummary());
                // Header text size is 15dp times the scale factor.
                headViewHolder.tv_service_detail_list_head.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * fontSize);
                App.getInstance().setTextViewFont(headViewHolder.tv_service_detail_list_head, 1);
                break;
            case TYPE_CONTENT:
                final ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
                // A new listener is set on every bind, replacing the one left from whatever entry
                // this recycled holder showed before.
                contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen receives this bean as a Serializable extra under the
                        // key "baseListBean".
                        BaseListBean bean = new BaseListBean();
                        bean.setTitle(dataBean.get(position).getServiceName());
                        bean.setUrl(dataBean.get(position).getRequestUrl());

                        Intent intent = new Intent(context, ActivityAndServiceDetail.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("baseListBean", bean);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
                contentViewHolder.tvServiceHotContentTitle.setText(dataBean.get(position).getServiceName());
                contentViewHolder.tvServiceHotContentTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * fontSize);

                // Glide shows ic_launcher_round while loading and on failure, centre-crops the
                // icon and keeps both the source and the transformed image in its disk cache.
                Glide.with(context).load(dataBean.get(position).getServiceIcon()).
                        placeholder(R.mipmap.ic_launcher_round).centerCrop().error(R.mipmap.ic_launcher_round).diskCacheStrategy(DiskCacheStrategy.ALL).into(contentViewHolder.civServiceHot);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list means no data has been set yet, so the list shows empty.
        if (dataBean == null || dataBean == null) {
            return 0;
        }
        return dataBean.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A non-empty service name makes a content row; a null or empty name makes a header, so an
        // entry with name "" shows its getServiceSummary text instead.
        if (!TextUtils.isEmpty(dataBean.get(position).getServiceName())) {
            return TYPE_CONTENT;
        }
        return TYPE_HEAD;
    }

    /**
     * Holds the single text view of a header row.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        TextView tv_service_detail_list_head;

        public HeadViewHolder(View itemView) {
            super(itemView);
            tv_service_detail_list_head = itemView.findViewById(R.id.tv_service_detail_list_head);
        }
    }

    /**
     * Holds the round icon and title of a content row.
     */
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
