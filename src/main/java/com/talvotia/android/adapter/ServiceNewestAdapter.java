/*
 * Builds a list with one heading row followed by one row per shortcut of a
 * ServiceListBean.DataBean. getItemViewType marks position 0 as the heading and every later
 * position as content, so adapter positions run one ahead of shortcut indexes, and binding and
 * click handling subtract 1. The heading shows the data object's title in a set typeface, while
 * content rows show the shortcut name in two text views and alternate a blue and a red image by
 * position. setDataBean supplies the data, and getItemCount stays zero until it and its shortcut
 * list are non-null.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.app.App;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.ServiceListBean;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.productFlavors.app.Constants;

public class ServiceNewestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ServiceListBean.DataBean dataBean;
    View view;

    public void setDataBean(ServiceListBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Type codes: position 0 alone gets type_head, and every other position gets type_content.
     */
    private final int type_head = 0;
    private final int type_content = 1;

    public ServiceNewestAdapter(Context context) {
        this.context = context;
        this.dataBean = dataBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than type_head gets a content holder.
        if (viewType == type_head) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_newest_head, parent, false);
            return new HeadViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_service_newest_content, parent, false);
            return new ContentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Scale factor read through SpUtils under "fontSize", with Constants.fontSizePercent2 as
        // the default.
        float fontSize = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
        int type = holder.getItemViewType();
        if (type == type_head) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            headViewHolder.tvServiceNewestHead.setText(dataBean.getTitle());
            // Heading text is 17dp times the scale factor.
            headViewHolder.tvServiceNewestHead.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 * fontSize);
            // The heading gets the App.FONT_ZHUNHEI typeface through App.setTextViewFont.
            App.getInstance().setTextViewFont(headViewHolder.tvServiceNewestHead, App.FONT_ZHUNHEI);
        } else {
            final ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the whole shortcut list as JSON on every tap.
                    LogUtils.error("testservice1111===" + GsonUtils.getJson(dataBean.getShortcuts()) + "===11111");
                    BaseListBean bean = new BaseListBean();
                    // Subtracting 1 maps the adapter position to the shortcut index, so tapping
                    // position 3 opens shortcut 2.
                    bean.setTitle(dataBean.getShortcuts().get(position - 1).getServiceName());
                    bean.setUrl(dataBean.getShortcuts().get(position - 1).getRequestUrl());

                    Intent intent = new Intent(context, ActivityAndServiceDetail.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("baseListBean", bean);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
            // Title and subtitle both show the service name, at 17 and 14 times the scale factor,
            // e.g. 20.4dp and 16.8dp at 1.2.
            contentViewHolder.tvServiceNewestContentTitle.setText(dataBean.getShortcuts().get(position - 1).getServiceName());
            contentViewHolder.tvServiceNewestContentTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17 * fontSize);
            contentViewHolder.tvServiceNewestContentSubTitle.setText(dataBean.getShortcuts().get(position - 1).getServiceName());
            contentViewHolder.tvServiceNewestContentSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * fontSize);

            // Parity is taken on the adapter position, not the shortcut index, so shortcut 0 at
            // position 1 gets the red image and shortcut 1 at position 2 gets the blue one.
            if (position % 2 == 0) {//偶数
                contentViewHolder.ivServiceNewestContentClinder.setImageResource(R.mipmap.iv_service_blue_clinder);

            } else {//奇数
                contentViewHolder.ivServiceNewestContentClinder.setImageResource(R.mipmap.iv_service_red_clinder);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (dataBean == null || dataBean.getShortcuts() == null) {
            return 0;
        }
        // The extra 1 is the heading, so an empty shortcut list still shows the heading alone, and
        // 5 shortcuts give 6 rows.
        return dataBean.getShortcuts().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the heading; the others map to shortcuts at position - 1.
        if (position == 0) {
            return type_head;
        }
        return type_content;
    }

    /**
     * Holds the heading's title text view.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        TextView tvServiceNewestHead;

        public HeadViewHolder(View itemView) {
            super(itemView);
            tvServiceNewestHead = itemView.findViewById(R.id.tv_service_newest_head);
        }
    }

    /**
     * Holds the alternating image and the two text views of a shortcut row.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {
        ImageView ivServiceNewestContentClinder;
        TextView tvServiceNewestContentTitle;
        TextView tvServiceNewestContentSubTitle;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ivServiceNewestContentClinder = itemView.findViewById(R.id.iv_service_newest_content_clinder);
            tvServiceNewestContentTitle = itemView.findViewById(R.id.tv_service_newest_content_title);
            tvServiceNewestContentSubTitle = itemView.findViewById(R.id.tv_service_newest_content_subtitle);
        }
    }
}
