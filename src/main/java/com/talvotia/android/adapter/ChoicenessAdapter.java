/*
 * Shows a list of service entries, each with a name, summary and icon, and opens a detail screen
 * when an entry is tapped. onBindViewHolder fills each row from the bean at its position and loads
 * the icon with Glide, using the same placeholder image while loading and on error. The click
 * handler builds the detail bean from the service's URL and name with
 * BaseListBeanUtils.combineService, starts ActivityAndServiceDetail with that bean under the key
 * "baseListBean", and then records the service as used through ServiceSaveUtils.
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
import com.talvotia.android.bean.ServiceRsp;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.utils.BaseListBeanUtils;
import com.talvotia.android.utils.ServiceSaveUtils;
import com.talvotia.android.utils.UrlTranferUtil;

import java.util.List;

public class ChoicenessAdapter extends RecyclerView.Adapter<ChoicenessAdapter.ViewHolder> {

    private Context context;
    /**
     * Holds only the most recently inflated row view and is overwritten on each onCreateViewHolder
     * call.
     */
    private View view;
    private List<ServiceRsp.DataBeanX.BlocksBean.DataBean.ServicesBean> list;

    public ChoicenessAdapter(Context context, List<ServiceRsp.DataBeanX.BlocksBean.DataBean.ServicesBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.item_choiceness_service_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Binding is skipped for a null or empty list, but getItemCount reads list.size()
        // directly, so the list must not be null.
        if (list != null && list.size() > 0) {
            holder.them_item_title.setText(list.get(position).getName());
            holder.item_describe.setText(list.get(position).getSummary());

            Glide.with(context).asBitmap().load(UrlTranferUtil.getImageUrl(list.get(position).getIcon())).placeholder(R.mipmap.zw_service)
                    .error(R.mipmap.zw_service).into(holder.item_icon);

            holder.item_service_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(context, ActivityAndServiceDetail.class);
                    Bundle bundle = new Bundle();
                    // The third argument to combineService is always 0 here.
                    bundle.putSerializable("baseListBean", BaseListBeanUtils.combineService(list.get(position).getUrl(), list.get(position).getName(), 0));
                    i.putExtras(bundle);
                    context.startActivity(i);
                    // The service is saved as used after startActivity returns, with its id, URL,
                    // icon and name read from the row's position captured at bind time.
                    ServiceSaveUtils.saveUsedService(context, list.get(position).getId(), list.get(position).getUrl(), list.get(position).getIcon(), list.get(position).getName());

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView item_describe;
        TextView them_item_title;
        ImageView item_icon;
        ImageView item_into;
        RelativeLayout item_service_out;

        public ViewHolder(View itemView) {
            super(itemView);
            item_describe = (TextView) itemView.findViewById(R.id.item_describe);
            them_item_title = (TextView)itemView.findViewById(R.id.them_item_title);
            item_icon = (ImageView)itemView.findViewById(R.id.item_icon);
            item_into = (ImageView)itemView.findViewById(R.id.item_into);
            item_service_out = (RelativeLayout)itemView.findViewById(R.id.item_service_out);
        }
    }
}
