/*
 * Binds activity-list items to rows, showing each item's title and the first of its image URLs,
 * converted by UrlTranferUtil and loaded with Glide. Row taps go to an optional listener together
 * with the row's current adapter position.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.talvotia.android.bean.ActivityListBean;
import com.talvotia.android.utils.UrlTranferUtil;

import java.util.List;

/**
 * Rows of the activity list: the cover picture and the title. The list is kept by reference, so
 * the owner changes it and calls notifyDataSetChanged.
 */
public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.Holder> {
    private final Context mContext;
    private final List<ActivityListBean.DataBean> mList;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ActivityAdapter(Context context, List<ActivityListBean.DataBean> list) {
        mContext = context;
        mList = list;
    }

    public void setmOnItemClickListerer(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_activity_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ActivityListBean.DataBean bean = mList.get(position);
        holder.title.setText(bean.getTitle());
        List<String> images = bean.getImgUrl();
        // Only the first image is shown. A null or empty list sets the placeholder directly, which
        // also replaces any picture left in a recycled holder.
        if (images != null && !images.isEmpty()) {
            Glide.with(mContext).load(UrlTranferUtil.getImageUrl(images.get(0)))
                    .placeholder(R.mipmap.big_placeholder).error(R.mipmap.big_placeholder).into(holder.image);
        } else {
            holder.image.setImageResource(R.mipmap.big_placeholder);
        }
        // The listener and the position are read at tap time. A listener set after binding
        // therefore still works, and the position follows later moves. The position may be -1
        // (RecyclerView.NO_POSITION) while the row is being removed.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never runs against it.
        return mList == null ? 0 : mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_activity_img);
            title = itemView.findViewById(R.id.tv_activity_title);
        }
    }
}
