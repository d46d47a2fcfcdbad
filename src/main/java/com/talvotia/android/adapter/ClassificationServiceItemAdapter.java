/*
 * Shows catalog categories as fixed-width tiles, each with a name and an icon, and opens the
 * category's page when a tile is tapped. onBindViewHolder sets the title and resizes the tile so
 * that five tiles share the screen width minus a 30 dp margin. It then loads the icon with Glide,
 * using a placeholder image while loading and on error. The click handler wraps the category's URL
 * and name with BaseListBeanUtils.combineService and starts ActivityAndServiceDetail with that
 * bean under the key "baseListBean".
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
import com.talvotia.android.app.App;
import com.talvotia.android.bean.ServiceRsp;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.utils.BaseListBeanUtils;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.UrlTranferUtil;

import java.util.List;

public class ClassificationServiceItemAdapter extends RecyclerView.Adapter<ClassificationServiceItemAdapter.ViewHolder> {

    private Context context;
    private View view;
    private List<ServiceRsp.DataBeanX.BlocksBean.DataBean.CatalogBean> catalogs;

    public ClassificationServiceItemAdapter(Context context, List<ServiceRsp.DataBeanX.BlocksBean.DataBean.CatalogBean> catalogs) {
        this.context = context;
        this.catalogs = catalogs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.item_classification_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (catalogs != null &&  catalogs.size() > 0) {
            holder.service_title.setText(catalogs.get(position).getName());
            // The cast requires service_out to be the row's root view, since only that view
            // carries RecyclerView.LayoutParams.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.service_out.getLayoutParams();
            // Width is computed in pixels: for example, with App.screenWidth 1080 and dp2px
            // returning 90, each tile is (1080 - 90) / 5 = 198 px wide. Integer division drops any
            // remainder.
            lp.width = (App.screenWidth - SizeUtils.dp2px(context, 30.0F)) / 5;
            holder.service_out.setLayoutParams(lp);

            Glide.with(context).asBitmap().load(UrlTranferUtil.getImageUrl(catalogs.get(position).getIcon())).placeholder(R.mipmap.big_placeholder)
                    .error(R.mipmap.big_placeholder).into(holder.service_img);

            holder.service_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, ActivityAndServiceDetail.class);
                    Bundle bundle = new Bundle();
                    // The bean is built the same way as in ChoicenessAdapter, with 0 as the third
                    // argument. No usage record is saved here.
                    bundle.putSerializable("baseListBean", BaseListBeanUtils.combineService(catalogs.get(position).getUrl(),catalogs.get(position).getName(),0));
                    i.putExtras(bundle);
                    context.startActivity(i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return catalogs.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView service_img;
        TextView service_title;
        RelativeLayout service_out;

        public ViewHolder(View itemView) {
            super(itemView);
            service_img = (ImageView)itemView.findViewById(R.id.service_img);
            service_title = (TextView)itemView.findViewById(R.id.service_title);
            service_out = (RelativeLayout)itemView.findViewById(R.id.service_out);
        }
    }
}
