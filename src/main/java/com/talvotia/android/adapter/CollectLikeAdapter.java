/*
 * Shows a list of preference items as rows with a title, a source line and a rounded thumbnail,
 * and opens a detail screen when a row is tapped. onCreateViewHolder inflates the row, and
 * ViewHolder caches its views. onBindViewHolder fills those views from the item at the bound
 * position and sets a click listener. The listener converts the item with ListBeanConverUtil and
 * passes the result to JumpToDetail, which picks the target activity from its news type and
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
import com.talvotia.android.bean.MainPreferenceRsp;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.utils.ListBeanConverUtil;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.UrlTranferUtil;

import java.util.List;

public class CollectLikeAdapter extends RecyclerView.Adapter<CollectLikeAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by the caller's reference, not copied; getItemCount reports its size and every bind
     * indexes it by position.
     */
    private List<MainPreferenceRsp.DataBean.ListBean> list;
    private View view;

    public CollectLikeAdapter(Context context, List<MainPreferenceRsp.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public CollectLikeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView adds
        // the row itself.
        view = LayoutInflater.from(context).inflate(R.layout.item_listitem_like, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CollectLikeAdapter.ViewHolder holder, final int position) {
        if (list != null && list.size() > 0) {
            holder.like_title.setText(list.get(position).getTitle());
            holder.like_info.setText(list.get(position).getInfoSource());

            // Only the first URL in getImgUrl is loaded. A null or empty URL list clears the
            // image view.
            if (list.get(position).getImgUrl() != null && list.get(position).getImgUrl().size() > 0) {
                // Requests a 300x300 px bitmap with 10 px rounded corners; the placeholder shows
                // both while loading and on error.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
                Glide.with(context).asBitmap().load(UrlTranferUtil.getImageUrl(list.get(position).getImgUrl().get(0))).apply(options)
                        .placeholder(R.mipmap.big_placeholder).error(R.mipmap.big_placeholder).into(holder.like_bg);
            } else {
                Glide.with(context).clear(holder.like_bg);
            }
            // Set on each bind, so a recycled row's listener replaces the one for its earlier
            // item; position is fixed at bind time.
            holder.likeout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpToDetail(ListBeanConverUtil.GetBaseListBean(list.get(position)));
                }
            });
        }

    }

    /**
     * Routes to NewsDetailActivity when newsType is 2, or when it is 1 without an outer URL;
     * everything else goes to ActivityAndServiceDetail. For example, newsType 1 with isOuterUrl
     * true, or newsType 3, opens ActivityAndServiceDetail.
     */
    public void JumpToDetail(BaseListBean baseListBean) {
        // When isDoubleClick2 returns true, the tap is dropped and no screen starts.
        if (NoDoubleClickUtils.isDoubleClick2()) {
            return;
        }
        Intent intent;
        if (baseListBean.getNewsType() == 2 || (baseListBean.getNewsType() == 1 && !baseListBean.isOuterUrl())) {
            intent = new Intent(context, NewsDetailActivity.class);
        } else {
            intent = new Intent(context, ActivityAndServiceDetail.class);
        }
        // Item data travels only in the serialized baseListBean; id and name are put as empty
        // strings.
        Bundle bundle = new Bundle();
        bundle.putString("id", "");
        bundle.putString("name", "");
        bundle.putSerializable("baseListBean", baseListBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four row views once per inflated row, so later binds reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView like_title;
        TextView like_info;
        ImageView like_bg;
        RelativeLayout likeout;

        public ViewHolder(View itemView) {
            super(itemView);
            like_bg = itemView.findViewById(R.id.like_bg);
            like_title = itemView.findViewById(R.id.like_title);
            like_info = itemView.findViewById(R.id.like_info);
            likeout = itemView.findViewById(R.id.likeout);
        }
    }
}
