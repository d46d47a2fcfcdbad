/*
 * Shows photo albums as tiles with a cover image, a title and an item count, and opens the album
 * viewer when a tile is tapped. onBindViewHolder loads the cover from its URL and draws a fixed
 * overlay image on top. Both use the same Glide options, which round the corners by 10 and fix the
 * size at 300 by 300. The click handler hands TuJiDetailActivity the whole parent item as JSON,
 * together with the tapped album's position and a TAG of 1, so the viewer gets every album of the
 * parent item and not just the one tapped.
 */
package com.talvotia.android.adapter;

import android.content.Context;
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
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.recycleviewTwo.TuJiDetailActivity;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LaunchPageUtil;
import com.talvotia.android.utils.UrlTranferUtil;

import java.util.List;

public class CollectItemAdapter extends RecyclerView.Adapter<CollectItemAdapter.ViewHolder> {

    private Context context;
    private View view;
    private List<MainNewsReq.DataBean.ListBeanX.AlbumListBean> list;
    /**
     * The parent item that contains every album in list; it is serialized in full on each tap.
     */
    private MainNewsReq.DataBean.ListBeanX dx;

    public CollectItemAdapter(Context context, List<MainNewsReq.DataBean.ListBeanX.AlbumListBean> list, MainNewsReq.DataBean.ListBeanX dx) {
        this.context = context;
        this.list = list;
        this.dx = dx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.item_listitem_collect_pic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (list != null && list.size() > 0) {
            // An album with a null item list shows a count of 0 and opens nothing on tap. The rest
            // of the row is still bound, so the recycled holder keeps nothing from its previous row.
            if (list.get(position).getAlbumItems() == null) {
                holder.ci_tuji_num.setText("0");
            } else {
                // The count is the size of the album's item list, shown as text by joining it with
                // an empty string.
                holder.ci_tuji_num.setText("" + list.get(position).getAlbumItems().size());
            }
            holder.collect_title.setText(list.get(position).getTitle());
            // The same options object is applied to both the cover and the overlay, so the two
            // images match in size and corner rounding.
            RequestOptions req = RequestOptions
                    .bitmapTransform(new RoundedCorners(10))
                    .override(300, 300);
            Glide.with(context).asBitmap().load(UrlTranferUtil.getImageUrl(list.get(position).getCoverImg()))
                    .apply(req)
                    .placeholder(R.mipmap.big_placeholder)
                    .error(R.mipmap.big_placeholder)
                    .into(holder.collect_bg);
            Glide.with(context).load(R.mipmap.pic_cover2).apply(req)
                    .into(holder.collect_cover);
            holder.tuji_out.setOnClickListener(list.get(position).getAlbumItems() == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The parent item is serialized again on each tap, so the JSON reflects its
                    // state at click time rather than at bind time.
                    bundle.putString("DETAIL", GsonUtils.getJson(dx));
                    // position indexes the tapped album within list and is fixed when the row is
                    // bound.
                    bundle.putInt("position", position);
                    bundle.putInt("TAG", 1);
                    LaunchPageUtil.launch(TuJiDetailActivity.class, bundle, context);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView collect_cover;
        RelativeLayout tuji_out;
        ImageView collect_bg;
        TextView collect_title;
        TextView ci_tuji_num;

        public ViewHolder(View itemView) {
            super(itemView);
            collect_cover = (ImageView) itemView.findViewById(R.id.collect_cover);
            tuji_out = (RelativeLayout) itemView.findViewById(R.id.tuji_out);
            collect_bg = (ImageView) itemView.findViewById(R.id.collect_bg);
            collect_title = (TextView) itemView.findViewById(R.id.collect_title);
            ci_tuji_num = (TextView) itemView.findViewById(R.id.ci_tuji_num);
        }
    }
}
