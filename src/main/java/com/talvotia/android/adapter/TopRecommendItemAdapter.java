/*
 * Shows the services of one TopRecommendedServiceBean as a horizontal strip of icon-and-name
 * tiles, each sized to a fifth of the usable screen width. RecyclerView calls getItemCount, then
 * onCreateViewHolder to inflate a tile, then onBindViewHolder to fill it from
 * blocksBean.getServices(). A tap opens ActivityAndServiceDetail with a Serializable bundle built
 * from the tapped service, then records that service through ServiceSaveUtils. All three adapter
 * methods read the same services list, which the adapter never copies.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.ServiceRsp;
import com.talvotia.android.bean.TopRecommendedServiceBean;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.utils.BaseListBeanUtils;
import com.talvotia.android.utils.ServiceSaveUtils;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.UrlTranferUtil;

public class TopRecommendItemAdapter extends RecyclerView.Adapter<TopRecommendItemAdapter.ViewHolder> {


    private Context context;
    /**
     * Read again on every bind and click, so the list inside it is live; this adapter never calls
     * any notify method itself.
     */
    private TopRecommendedServiceBean blocksBean;
    /**
     * Overwritten by each onCreateViewHolder call, so it only refers to the most recently inflated
     * tile.
     */
    private View view;

    public TopRecommendItemAdapter(Context context, TopRecommendedServiceBean blocksBean) {
        this.context = context;
        this.blocksBean = blocksBean;

    }

    @NonNull
    @Override
    public TopRecommendItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the returned row to the parent itself.
        view = LayoutInflater.from(context).inflate(R.layout.item_recommend_item, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopRecommendItemAdapter.ViewHolder viewHolder, final int position) {


        // An empty list already gives zero items through getItemCount; this early return also
        // covers a list that changes to null or empty while rows remain bound.
        if (blocksBean.getServices() == null || blocksBean.getServices().size() <= 0) {
            return;
        }

        viewHolder.service_title.setText(blocksBean.getServices().get(position).getName());


        RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) viewHolder.service_out.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) viewHolder.service_title.getLayoutParams();
        // Five tiles span the screen after 30dp is reserved: with screenWidth 1080 and 30dp =
        // 90px, each tile is (1080 - 90) / 5 = 198px.
        layoutParams1.width = (App.screenWidth - SizeUtils.dp2px(context, 30)) / 5;
        // The title gets the same width as its tile so long names wrap inside it instead of
        // widening the row.
        layoutParams2.width = (App.screenWidth - SizeUtils.dp2px(context, 30)) / 5;
        viewHolder.service_out.setLayoutParams(layoutParams1);
        viewHolder.service_title.setLayoutParams(layoutParams2);


        // The icon path goes through UrlTranferUtil first; zw_service shows while loading and
        // again if the load fails.
        Glide.with(context)
                .asBitmap()
                .load(UrlTranferUtil.getImageUrl(blocksBean.getServices().get(position).getIcon()))
                .placeholder(R.mipmap.zw_service)
                .error(R.mipmap.zw_service)
                .into(viewHolder.service_img);

        viewHolder.service_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentToActivityDetail = new Intent(context, ActivityAndServiceDetail.class);
                Bundle bundle = new Bundle();
                // position is the value captured when this row was bound, and the list is read
                // again at click time.
                ServiceRsp.DataBeanX.BlocksBean.DataBean.ServicesBean servicesBean = blocksBean.getServices().get(position);
                bundle.putSerializable("baseListBean", BaseListBeanUtils.combineService(servicesBean.getUrl(), servicesBean.getName(), 0));
                intentToActivityDetail.putExtras(bundle);
                // The detail screen starts first, then the service's id, url, icon and name are
                // stored as used.
                context.startActivity(intentToActivityDetail);
                //保存使用过的服务
                ServiceSaveUtils.saveUsedService(context, blocksBean.getServices().get(position).getId(), blocksBean.getServices().get(position).getUrl(), blocksBean.getServices().get(position).getIcon(), blocksBean.getServices().get(position).getName());
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero items, so onBindViewHolder is never called for it.
        if (blocksBean.getServices() == null) {
            return 0;
        }
        return blocksBean.getServices().size();
    }


    /**
     * Looks up the three tile views once per inflated row so binding does not search the view tree
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView service_img;
        TextView service_title;
        RelativeLayout service_out;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            service_img = itemView.findViewById(R.id.service_img);
            service_title = itemView.findViewById(R.id.service_title);
            service_out = itemView.findViewById(R.id.service_out);

        }
    }
}
