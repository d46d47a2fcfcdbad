/*
 * Binds collected video entries into rows with a title, a duration, a thumbnail and a fixed cover
 * overlay, and opens a detail screen on tap. It shares item_listitem_collect with
 * CollectLiveAdapter, but shows or hides vs_tips from videoType instead of a live status and has
 * no status label. onBindViewHolder fills the views cached by ViewHolder and sets a click
 * listener. That listener converts the item with ListBeanConverUtil and hands it to JumpToDetail,
 * which picks the activity from the news type and outer-URL flag.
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

public class CollectVideoAdapter extends RecyclerView.Adapter<CollectVideoAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list, not copied; getItemCount and every bind read it directly.
     */
    private List<MainNewsReq.DataBean.ListBeanX.ListBean> list;
    private View view;

    public CollectVideoAdapter(Context context, List<MainNewsReq.DataBean.ListBeanX.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public CollectVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.item_listitem_collect, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CollectVideoAdapter.ViewHolder holder, final int position) {
        if (list != null && list.size() > 0) {
            holder.collect_time.setText(list.get(position).getDuration());
            holder.collect_title.setText(list.get(position).getTitle());
            // Built once per bind and shared by the thumbnail and cover loads: a 300x300 px target
            // with 10 px rounded corners.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
            // Only the first image URL is loaded; without one, the row falls back to the
            // placeholder.
            if (list.get(position).getImgUrl() != null && list.get(position).getImgUrl().size() > 0) {
                Glide.with(context).asBitmap().load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(0)))
                        .apply(options).placeholder(R.mipmap.big_placeholder).error(R.mipmap.big_placeholder).into(holder.collect_bg);
            } else {
                // Cancels any request still pending from the row's previous item, so it cannot
                // overwrite the placeholder.
                Glide.with(context).clear(holder.collect_bg);
                holder.collect_bg.setImageResource(R.mipmap.big_placeholder);
            }
            Glide.with(context).load(context.getDrawable(R.mipmap.pic_cover2)).apply(options).into(holder.cover_img);
            holder.vd_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)));
                }
            });
            // videoType 1 shows vs_tips. Any other value uses INVISIBLE, which keeps the view's
            // space in the layout, unlike the GONE used in CollectLiveAdapter.
            if (list.get(position).getVideoType() == 1) {
                holder.vs_tips.setVisibility(View.VISIBLE);
            } else {
                holder.vs_tips.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches six row views once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView collect_time;
        TextView collect_title;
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
            cover_img = itemView.findViewById(R.id.cover_img);
        }
    }

    /**
     * Same routing as the other collect adapters: newsType 2, or 1 without an outer URL, opens
     * NewsDetailActivity, and anything else opens ActivityAndServiceDetail. Taps that
     * isDoubleClick2 flags are dropped.
     */
    public void JumpToDetail(BaseListBean baseListBean) {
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
        bundle.putSerializable("baseListBean", baseListBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
