/*
 * Binds collected live-stream entries into rows with a title, a duration, a thumbnail, a fixed
 * cover overlay and a status label, and opens a detail screen on tap. onCreateViewHolder inflates
 * item_listitem_collect, the same row layout CollectVideoAdapter uses, and ViewHolder caches seven
 * views. onBindViewHolder fills them from the item at the position and sets the status text and
 * the visibility of vs_tips from liveStatus. It also sets a listener that converts the item to a
 * BaseListBean for JumpToDetail, which chooses the activity from the bean's news type and
 * outer-URL flag.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.utils.ListBeanConverUtil;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.UrlTranferUtil;

import java.util.List;

public class CollectLiveAdapter extends RecyclerView.Adapter<CollectLiveAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list, not copied; its size drives getItemCount and each bind reads the item at
     * the bound position.
     */
    private List<MainNewsReq.DataBean.ListBeanX.OrderListBean> list;
    private View view;

    public CollectLiveAdapter(Context context, List<MainNewsReq.DataBean.ListBeanX.OrderListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public CollectLiveAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.item_listitem_collect, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CollectLiveAdapter.ViewHolder holder, final int position) {
        if (list != null && list.size() > 0) {
            holder.collect_time.setText(list.get(position).getDuration());
            holder.collect_title.setText(list.get(position).getTitle());
            if (list.get(position) != null && list.get(position).getImgUrl() != null && list.get(position).getImgUrl().size() > 0) {
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
                // Only the first image URL is loaded, at 300x300 px with 10 px corners. A null or
                // empty URL list shows the placeholder instead.
                Glide.with(context).asBitmap().load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(0))).apply(options)
                        .placeholder(R.mipmap.big_placeholder).error(R.mipmap.big_placeholder)
                        .into(holder.collect_bg);
            } else {
                // Clearing first cancels any load still pending for the row's previous item, so
                // that load cannot later overwrite the placeholder.
                Glide.with(context).clear(holder.collect_bg);
                holder.collect_bg.setImageResource(R.mipmap.big_placeholder);
            }

            // The cover is the same local drawable on every row, run through the same 300x300
            // rounded options as the thumbnail.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
            Glide.with(context).load(context.getDrawable(R.mipmap.pic_cover2)).apply(options)
                    .into(holder.cover_img);

            // Replaced on each bind, so a recycled row opens its current item; the position is
            // fixed when the row is bound.
            holder.vd_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)));
                }
            });

            // liveStatus 0 and 1 each set their own label, and only 1 shows vs_tips. Any other
            // value hides vs_tips and clears vs_zhuangtai.
            if (list.get(position).getLiveStatus() == 0) {
                holder.vs_zhuangtai.setText("即将直播");
                holder.vs_tips.setVisibility(View.GONE);
            } else if (list.get(position).getLiveStatus() == 1) {
                holder.vs_zhuangtai.setText("正在直播");
                holder.vs_tips.setVisibility(View.VISIBLE);
            } else {
                holder.vs_zhuangtai.setText("");
                holder.vs_tips.setVisibility(View.GONE);
            }

        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the seven row views, found once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView collect_time;
        TextView collect_title;
        TextView vs_zhuangtai;
        ImageView collect_bg;
        ImageView cover_img;
        RelativeLayout vs_tips;
        RelativeLayout vd_out;

        public ViewHolder(View itemView) {
            super(itemView);
            vs_tips = itemView.findViewById(R.id.vs_tips);
            vd_out = itemView.findViewById(R.id.vd_out);
            collect_bg = itemView.findViewById(R.id.collect_bg);
            collect_title = itemView.findViewById(R.id.collect_title);
            collect_time = itemView.findViewById(R.id.collect_time);
            vs_zhuangtai = itemView.findViewById(R.id.vs_zhuangtai);
            cover_img = itemView.findViewById(R.id.cover_img);
        }
    }

    /**
     * Opens NewsDetailActivity for newsType 2 whatever the outer-URL flag is, and for newsType 1
     * without an outer URL. newsType 1 with an outer URL, or any other type, opens
     * ActivityAndServiceDetail.
     */
    public void JumpToDetail(BaseListBean baseListBean) {
        // A true result from isDoubleClick2 ends the call before any intent is built.
        if (NoDoubleClickUtils.isDoubleClick2()) {
            return;
        }
        Intent intent;
        if (baseListBean.getNewsType() == 2 || (baseListBean.getNewsType() == 1 && !baseListBean.isOuterUrl())) {
            intent = new Intent(context, NewsDetailActivity.class);
        } else {
            intent = new Intent(context, ActivityAndServiceDetail.class);
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", "");
        bundle.putString("name", "");
        // The detail screen receives the item only as the serializable baseListBean; id and name
        // are empty strings.
        bundle.putSerializable("baseListBean", baseListBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
