/*
 * Lays out the recommended services of one block as equal-width cells, each showing a service name
 * and icon. Each cell's width is set on every bind to a fifth of the screen width minus 32dp. A
 * tap logs the service URL, opens ActivityAndServiceDetail with a bean built from the URL and
 * name, and then records the service as used through ServiceSaveUtils. The item count and every
 * bind read the services list straight from the block, so that list is the single source of rows.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.ServiceRsp;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.utils.BaseListBeanUtils;
import com.talvotia.android.utils.ServiceSaveUtils;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.UrlTranferUtil;

public class RecommendItemAdapter extends RecyclerView.Adapter<RecommendItemAdapter.ViewHolder> {
    private Context context;
    /**
     * Overwritten by each onCreateViewHolder, so it holds only the last created cell.
     */
    private View view;
    private ServiceRsp.DataBeanX.BlocksBean blocksBean;

    public RecommendItemAdapter(Context context, ServiceRsp.DataBeanX.BlocksBean blocksBean) {
        this.context = context;
        this.blocksBean = blocksBean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.item_recommend_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        //推荐服务列表
        if (blocksBean.getData().getServices() != null && blocksBean.getData().getServices().size() > 0) {
            holder.service_title.setText(blocksBean.getData().getServices().get(position).getName());
            // The cast holds only if service_out is the row's root view, whose layout params the
            // RecyclerView supplies.
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) holder.service_out.getLayoutParams();
            //取控件layout对应的LayoutParams
            param.width = (App.screenWidth - SizeUtils.dp2px(context, 32f)) / 5;
            holder.service_out.setLayoutParams(param);
            // The zw_service image covers both the loading state and a failed load.
            Glide.with(context)
                    .asBitmap()
                    .load(UrlTranferUtil.getImageUrl(blocksBean.getData().getServices().get(position).getIcon()))
                    .placeholder(R.mipmap.zw_service)
                    .error(R.mipmap.zw_service)
                    .into(holder.service_img);

            holder.service_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logs the URL of the tapped service. Log.d rejects a null message, so the URL
                    // must be set.
                    Log.d("我用过的服务", blocksBean.getData().getServices().get(position).getUrl());
                    Intent intent_myservice = new Intent(context, ActivityAndServiceDetail.class);
                    Bundle bundlemyservice = new Bundle();
                    bundlemyservice.putSerializable("baseListBean",
                            BaseListBeanUtils.combineService(blocksBean.getData().getServices().get(position).getUrl(), blocksBean.getData().getServices().get(position).getName(), 0));

                    intent_myservice.putExtras(bundlemyservice);
                    context.startActivity(intent_myservice);

                    // Recording runs after startActivity in the same click, storing the id, URL,
                    // icon and name of the tapped service.
                    ServiceSaveUtils.saveUsedService(context, blocksBean.getData().getServices().get(position).getId(), blocksBean.getData().getServices().get(position).getUrl(), blocksBean.getData().getServices().get(position).getIcon(), blocksBean.getData().getServices().get(position).getName());
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Unlike onBindViewHolder, this does not check for a null services list, so the block must
        // always carry one.
        return blocksBean.getData().getServices().size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView service_img;
        TextView service_title;
        RelativeLayout service_out;

        public ViewHolder(View view) {
            super(view);
            service_img = (ImageView) view.findViewById(R.id.service_img);
            service_title = (TextView) view.findViewById(R.id.service_title);
            service_out = (RelativeLayout) view.findViewById(R.id.service_out);
        }
    }
}
