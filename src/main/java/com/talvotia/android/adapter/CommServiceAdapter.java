/*
 * Shows a list of services as icon-and-name tiles. Tapping one opens ActivityAndServiceDetail with
 * a bean built from the service's URL and name, then records the service through ServiceSaveUtils.
 * Unlike the collect adapters, every service goes to the same activity with no news-type routing.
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
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.utils.BaseListBeanUtils;
import com.talvotia.android.utils.ServiceSaveUtils;
import com.talvotia.android.utils.UrlTranferUtil;

import java.util.List;

public class CommServiceAdapter extends RecyclerView.Adapter<CommServiceAdapter.MyViewHolder> {
    private Context context;
    /**
     * The caller's list, not copied; each bind and click reads the service at the bound position.
     */
    private List<MainNewsReq.DataBean.ListBeanX.ServicesBean> list;
    private View inflater;


    public CommServiceAdapter(Context context, List<MainNewsReq.DataBean.ListBeanX.ServicesBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public CommServiceAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching; RecyclerView adds the tile to the parent itself.
        inflater = LayoutInflater.from(context).inflate(R.layout.item_comm_item_service, parent, false);
        MyViewHolder holder = new MyViewHolder(inflater);
        return holder;
    }

    @Override
    public void onBindViewHolder(CommServiceAdapter.MyViewHolder holder, final int position) {
        holder.like_title.setText(list.get(position).getName());
        // The icon URL goes through UrlTranferUtil.getImageUrl and loads without resizing or
        // rounding; the placeholder shows while loading and on error.
        Glide.with(context).asBitmap().load(UrlTranferUtil.getImageUrl(list.get(position).getIcon())).placeholder(R.mipmap.big_placeholder)
                .error(R.mipmap.big_placeholder).into(holder.like_icon);
        holder.comm_service_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, ActivityAndServiceDetail.class);
                Bundle bundle = new Bundle();
                // combineService gets the service's URL and name plus 0 as its third argument;
                // only this bean is passed, with no id or name extras.
                bundle.putSerializable("baseListBean", BaseListBeanUtils.combineService(list.get(position).getUrl(), list.get(position).getName(), 0));
                intent.putExtras(bundle);
                context.startActivity(intent);
                // Runs after startActivity and saves the service's id, URL, icon and name as a
                // used service.
                ServiceSaveUtils.saveUsedService(context, Integer.valueOf(list.get(position).getId()), list.get(position).getUrl(), list.get(position).getIcon(), list.get(position).getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the icon, title and tappable container once per inflated tile.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView like_icon;
        TextView like_title;
        RelativeLayout comm_service_out;

        public MyViewHolder(View itemView) {
            super(itemView);
            like_icon = itemView.findViewById(R.id.like_icon);
            like_title = itemView.findViewById(R.id.like_title);
            comm_service_out = itemView.findViewById(R.id.comm_service_out);
        }
    }

}
