/*
 * Fills a list in which each row is one child of the supplied data bean: a title plus up to eight
 * shortcut tiles, shown in two groups of four. onBindViewHolder reads the child at the row
 * position, shows or hides each tile by its shortcut's name, and scales all text by a font
 * multiplier read from SpUtils. Tapping the title starts ServiceDetailListActivity with the row
 * position. Tapping a tile starts ActivityAndServiceDetail with a BaseListBean built from that
 * shortcut's name and request URL. No rows exist until setDataBean supplies data, because
 * getItemCount reports 0 until then.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.ServiceListBean;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.ui.activity.ServiceDetailListActivity;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.productFlavors.app.Constants;

/**
 * Uses a single view type, so every holder this adapter creates or binds is a ContentViewHolder.
 */
public class ServiceAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate rows, to read the font preference and to start the detail activities from
     * click listeners.
     */
    private Context context;
    /**
     * The source of all rows; each entry of getChildren() becomes one row, and its shortcuts fill
     * that row's tiles.
     */
    private ServiceListBean.DataBean dataBean;
    /**
     * Holds the most recently inflated row view; each onCreateViewHolder call overwrites it.
     */
    View view;

    /**
     * Only swaps the reference and calls no notify method, so the list shows the new data only
     * after the caller asks the RecyclerView to refresh.
     */
    public void setDataBean(ServiceListBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Only the context is set up here; the row data arrives later through setDataBean.
     */
    public ServiceAllAdapter(Context context) {
        this.context = context;
        this.dataBean = dataBean;

    }


    /**
     * Creates a holder for the one row layout; the holder looks up its views once, and later binds
     * reuse them.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the layout params resolve against the RecyclerView, and
        // attachToRoot is false because RecyclerView attaches the view itself.
        view = LayoutInflater.from(context).inflate(R.layout.item_service_all,parent,false);

        return new ServiceAllAdapter.ContentViewHolder(view);
    }

    /**
     * Binds one row in three steps: tile texts and visibility, then click listeners, then the
     * fixed tile icons. Each run resets every view it touches, so a recycled holder keeps nothing
     * from the row it showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Read on every bind, so a changed font setting applies as rows rebind. For example, a
        // stored 1.2 gives a 15*1.2 = 18dip title and 14*1.2 = 16.8dip tile labels.
        float fontSize = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
        // The cast holds because onCreateViewHolder only ever creates ContentViewHolder.
        ContentViewHolder myHolder = (ContentViewHolder) holder;

        myHolder.tvServiceAll1Title.setText(dataBean.getChildren().get(position).getTitle());
        myHolder.tvServiceAll1Title.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15*fontSize);
        // Tile N is shown only when the list has more than N-1 shortcuts and the name at index N-1
        // is not empty; otherwise it is set to GONE. Tile 1 also switches the llService1to4
        // container, so an empty first name hides that whole container. For example, with 3 named
        // shortcuts, tiles 1 to 3 are visible, tile 4 is gone, and the branch at tile 5 hides the
        // second group.
        if (dataBean.getChildren().get(position).getShortcuts().size() > 0 && !TextUtils.isEmpty(dataBean.getChildren().get(position).getShortcuts().get(0).getServiceName())){
            myHolder.llService1to4.setVisibility(View.VISIBLE);
            myHolder.llServiceAll1.setVisibility(View.VISIBLE);
            myHolder.tvServiceAll1.setText(dataBean.getChildren().get(position).getShortcuts().get(0).getServiceName());
            myHolder.tvServiceAll1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14*fontSize);
        } else {
            myHolder.llService1to4.setVisibility(View.GONE);
            myHolder.llServiceAll1.setVisibility(View.GONE);
        }
        // The same size-and-name test as tile 1, at index 1, but only this tile's own container is
        // switched.
        if (dataBean.getChildren().get(position).getShortcuts().size() > 1 && !TextUtils.isEmpty(dataBean.getChildren().get(position).getShortcuts().get(1).getServiceName())){
            myHolder.llServiceAll2.setVisibility(View.VISIBLE);
            myHolder.tvServiceAll2.setText(dataBean.getChildren().get(position).getShortcuts().get(1).getServiceName());
            myHolder.tvServiceAll2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14*fontSize);
        } else {
            myHolder.llServiceAll2.setVisibility(View.GONE);
        }
        if (dataBean.getChildren().get(position).getShortcuts().size() > 2 && !TextUtils.isEmpty(dataBean.getChildren().get(position).getShortcuts().get(2).getServiceName())){
            myHolder.llServiceAll3.setVisibility(View.VISIBLE);
            myHolder.tvServiceAll3.setText(dataBean.getChildren().get(position).getShortcuts().get(2).getServiceName());
            myHolder.tvServiceAll3.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14*fontSize);
        } else {
            myHolder.llServiceAll3.setVisibility(View.GONE);
        }
        if (dataBean.getChildren().get(position).getShortcuts().size() > 3 && !TextUtils.isEmpty(dataBean.getChildren().get(position).getShortcuts().get(3).getServiceName())){
            myHolder.llServiceAll4.setVisibility(View.VISIBLE);
            myHolder.tvServiceAll4.setText(dataBean.getChildren().get(position).getShortcuts().get(3).getServiceName());
            myHolder.tvServiceAll4.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14*fontSize);
        } else {
            myHolder.llServiceAll4.setVisibility(View.GONE);
        }
        // Tile 5 also switches the llService5to8 container, so the second group appears only when
        // a fifth named shortcut exists. With exactly 4 shortcuts, size() > 4 fails and the whole
        // second group is hidden.
        if (dataBean.getChildren().get(position).getShortcuts().size() > 4 && !TextUtils.isEmpty(dataBean.getChildren().get(position).getShortcuts().get(4).getServiceName())){
            myHolder.llService5to8.setVisibility(View.VISIBLE);
            myHolder.llServiceAll5.setVisibility(View.VISIBLE);
            myHolder.tvServiceAll5.setText(dataBean.getChildren().get(position).getShortcuts().get(4).getServiceName());
            myHolder.tvServiceAll5.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14*fontSize);
        } else {
            myHolder.llService5to8.setVisibility(View.GONE);
            myHolder.llServiceAll5.setVisibility(View.GONE);
        }
        if (dataBean.getChildren().get(position).getShortcuts().size() > 5 && !TextUtils.isEmpty(dataBean.getChildren().get(position).getShortcuts().get(5).getServiceName())){
            myHolder.llServiceAll6.setVisibility(View.VISIBLE);
            myHolder.tvServiceAll6.setText(dataBean.getChildren().get(position).getShortcuts().get(5).getServiceName());
            myHolder.tvServiceAll6.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14*fontSize);
        } else {
            myHolder.llServiceAll6.setVisibility(View.GONE);
        }
        if (dataBean.getChildren().get(position).getShortcuts().size() > 6 && !TextUtils.isEmpty(dataBean.getChildren().get(position).getShortcuts().get(6).getServiceName())){
            myHolder.llServiceAll7.setVisibility(View.VISIBLE);
            myHolder.tvServiceAll7.setText(dataBean.getChildren().get(position).getShortcuts().get(6).getServiceName());
            myHolder.tvServiceAll7.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14*fontSize);
        } else {
            myHolder.llServiceAll7.setVisibility(View.GONE);
        }
        // Tile 8 is the last slot; shortcuts past index 7 are never shown.
        if (dataBean.getChildren().get(position).getShortcuts().size() > 7 && !TextUtils.isEmpty(dataBean.getChildren().get(position).getShortcuts().get(7).getServiceName())){
            myHolder.llServiceAll8.setVisibility(View.VISIBLE);
            myHolder.tvServiceAll8.setText(dataBean.getChildren().get(position).getShortcuts().get(7).getServiceName());
            myHolder.tvServiceAll8.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14*fontSize);
        } else {
            myHolder.llServiceAll8.setVisibility(View.GONE);
        }
        // Sends the bound row position as "currentPosition", which lets the list activity pick the
        // same child. The value is the position captured when this listener was attached during
        // the bind.
        myHolder.llServiceAll1Title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Wrapped in a Bundle and merged with putExtras, so the receiver reads it from the
                // intent extras under this key.
                bundle.putInt("currentPosition",position);
                intent.putExtras(bundle);
                intent.setClass(context, ServiceDetailListActivity.class);
                context.startActivity(intent);
            }
        });
        // Tile listeners are attached whatever the visibility. A GONE tile receives no taps, so
        // the lookup at index 0 runs only for a tile that was shown.
        myHolder.llServiceAll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets the shortcut's name as its title and its request URL as
                // its address, packed into one Serializable bean.
                BaseListBean baseListBean = new BaseListBean();
                baseListBean.setTitle(dataBean.getChildren().get(position).getShortcuts().get(0).getServiceName());
                baseListBean.setUrl(dataBean.getChildren().get(position).getShortcuts().get(0).getRequestUrl());
                Intent intent = new Intent(context, ActivityAndServiceDetail.class);
                Bundle bundle = new Bundle();
                // Sent under the key "baseListBean"; every tile uses this same key, and only the
                // shortcut index differs between listeners.
                bundle.putSerializable("baseListBean",baseListBean);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        // The same as tile 1, reading shortcut index 1; tile N always reads index N-1.
        myHolder.llServiceAll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseListBean baseListBean = new BaseListBean();
                baseListBean.setTitle(dataBean.getChildren().get(position).getShortcuts().get(1).getServiceName());
                baseListBean.setUrl(dataBean.getChildren().get(position).getShortcuts().get(1).getRequestUrl());
                Intent intent = new Intent(context, ActivityAndServiceDetail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("baseListBean",baseListBean);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        myHolder.llServiceAll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseListBean baseListBean = new BaseListBean();
                baseListBean.setTitle(dataBean.getChildren().get(position).getShortcuts().get(2).getServiceName());
                baseListBean.setUrl(dataBean.getChildren().get(position).getShortcuts().get(2).getRequestUrl());
                Intent intent = new Intent(context, ActivityAndServiceDetail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("baseListBean",baseListBean);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        myHolder.llServiceAll4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseListBean baseListBean = new BaseListBean();
                baseListBean.setTitle(dataBean.getChildren().get(position).getShortcuts().get(3).getServiceName());
                baseListBean.setUrl(dataBean.getChildren().get(position).getShortcuts().get(3).getRequestUrl());
                Intent intent = new Intent(context, ActivityAndServiceDetail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("baseListBean",baseListBean);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        // The first tile of the second group reads shortcut index 4.
        myHolder.llServiceAll5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseListBean baseListBean = new BaseListBean();
                baseListBean.setTitle(dataBean.getChildren().get(position).getShortcuts().get(4).getServiceName());
                baseListBean.setUrl(dataBean.getChildren().get(position).getShortcuts().get(4).getRequestUrl());
                Intent intent = new Intent(context, ActivityAndServiceDetail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("baseListBean",baseListBean);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        myHolder.llServiceAll6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseListBean baseListBean = new BaseListBean();
                baseListBean.setTitle(dataBean.getChildren().get(position).getShortcuts().get(5).getServiceName());
                baseListBean.setUrl(dataBean.getChildren().get(position).getShortcuts().get(5).getRequestUrl());
                Intent intent = new Intent(context, ActivityAndServiceDetail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("baseListBean",baseListBean);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        myHolder.llServiceAll7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseListBean baseListBean = new BaseListBean();
                baseListBean.setTitle(dataBean.getChildren().get(position).getShortcuts().get(6).getServiceName());
                baseListBean.setUrl(dataBean.getChildren().get(position).getShortcuts().get(6).getRequestUrl());
                Intent intent = new Intent(context, ActivityAndServiceDetail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("baseListBean",baseListBean);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        // The last tile reads index 7, which matches the highest index checked in the visibility
        // block.
        myHolder.llServiceAll8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseListBean baseListBean = new BaseListBean();
                baseListBean.setTitle(dataBean.getChildren().get(position).getShortcuts().get(7).getServiceName());
                baseListBean.setUrl(dataBean.getChildren().get(position).getShortcuts().get(7).getRequestUrl());
                Intent intent = new Intent(context, ActivityAndServiceDetail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("baseListBean",baseListBean);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // Icons depend on the slot and not on the data: tiles 1 to 4 use the blue image and tiles
        // 5 to 8 the red one. They are set on every bind, even for hidden tiles.
        myHolder.ivServiceAll1.setImageResource(R.mipmap.iv_service_blue_clinder);
        myHolder.ivServiceAll2.setImageResource(R.mipmap.iv_service_blue_clinder);
        myHolder.ivServiceAll3.setImageResource(R.mipmap.iv_service_blue_clinder);
        myHolder.ivServiceAll4.setImageResource(R.mipmap.iv_service_blue_clinder);
        myHolder.ivServiceAll5.setImageResource(R.mipmap.iv_service_red_clinder);
        myHolder.ivServiceAll6.setImageResource(R.mipmap.iv_service_red_clinder);
        myHolder.ivServiceAll7.setImageResource(R.mipmap.iv_service_red_clinder);
        myHolder.ivServiceAll8.setImageResource(R.mipmap.iv_service_red_clinder);

    }

    /**
     * Returns 0 while no data bean has been set or its children list is null, so no bind runs
     * before data exists. For example, a bean with 5 children yields 5 rows.
     */
    @Override
    public int getItemCount() {
        if (dataBean != null && dataBean.getChildren() != null) {
            return dataBean.getChildren().size();
        }else {
            return 0;
        }
    }

    /**
     * Caches every view of one row so that binds avoid repeated findViewById lookups.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {
        /**
         * The title container is the tap target that opens the list activity; the title text sits
         * inside its layout.
         */
        LinearLayout llServiceAll1Title;
        TextView tvServiceAll1Title;

        /**
         * Container for tiles 1 to 4; its visibility follows tile 1.
         */
        LinearLayout llService1to4;
        /**
         * Each tile is a container (which takes the click and the visibility), an icon and a
         * label, and the same three fields repeat for tiles 2 to 8.
         */
        LinearLayout llServiceAll1;
        ImageView ivServiceAll1;
        TextView tvServiceAll1;
        LinearLayout llServiceAll2;
        ImageView ivServiceAll2;
        TextView tvServiceAll2;
        LinearLayout llServiceAll3;
        ImageView ivServiceAll3;
        TextView tvServiceAll3;
        LinearLayout llServiceAll4;
        ImageView ivServiceAll4;
        TextView tvServiceAll4;

        /**
         * Container for tiles 5 to 8; its visibility follows tile 5.
         */
        LinearLayout llService5to8;
        LinearLayout llServiceAll5;
        ImageView ivServiceAll5;
        TextView tvServiceAll5;
        LinearLayout llServiceAll6;
        ImageView ivServiceAll6;
        TextView tvServiceAll6;
        LinearLayout llServiceAll7;
        ImageView ivServiceAll7;
        TextView tvServiceAll7;
        LinearLayout llServiceAll8;
        ImageView ivServiceAll8;
        TextView tvServiceAll8;
        /**
         * Resolves each field by its id in item_service_all, once for each inflated row.
         */
        public ContentViewHolder(View itemView) {
            super(itemView);
            // The title pair comes first, then each group's container followed by its four tiles.
            llServiceAll1Title = itemView.findViewById(R.id.ll_service_all1_title);
            tvServiceAll1Title = itemView.findViewById(R.id.tv_service_all1_title);

            llService1to4 = itemView.findViewById(R.id.ll_service1to4);
            llServiceAll1 = itemView.findViewById(R.id.ll_service_all1);
            ivServiceAll1 = itemView.findViewById(R.id.iv_service_all1);
            tvServiceAll1 = itemView.findViewById(R.id.tv_service_all1);

            llServiceAll2 = itemView.findViewById(R.id.ll_service_all2);
            ivServiceAll2 = itemView.findViewById(R.id.iv_service_all2);
            tvServiceAll2= itemView.findViewById(R.id.tv_service_all2);

            llServiceAll3 = itemView.findViewById(R.id.ll_service_all3);
            ivServiceAll3 = itemView.findViewById(R.id.iv_service_all3);
            tvServiceAll3= itemView.findViewById(R.id.tv_service_all3);

            llServiceAll4 = itemView.findViewById(R.id.ll_service_all4);
            ivServiceAll4 = itemView.findViewById(R.id.iv_service_all4);
            tvServiceAll4= itemView.findViewById(R.id.tv_service_all4);

            // The second group's container is looked up before its tiles, mirroring the first
            // group.
            llService5to8 = itemView.findViewById(R.id.ll_service5to8);
            llServiceAll5 = itemView.findViewById(R.id.ll_service_all5);
            ivServiceAll5 = itemView.findViewById(R.id.iv_service_all5);
            tvServiceAll5= itemView.findViewById(R.id.tv_service_all5);

            llServiceAll6 = itemView.findViewById(R.id.ll_service_all6);
            ivServiceAll6 = itemView.findViewById(R.id.iv_service_all6);
            tvServiceAll6= itemView.findViewById(R.id.tv_service_all6);

            llServiceAll7 = itemView.findViewById(R.id.ll_service_all7);
            ivServiceAll7 = itemView.findViewById(R.id.iv_service_all7);
            tvServiceAll7= itemView.findViewById(R.id.tv_service_all7);

            llServiceAll8 = itemView.findViewById(R.id.ll_service_all8);
            ivServiceAll8 = itemView.findViewById(R.id.iv_service_all8);
            tvServiceAll8= itemView.findViewById(R.id.tv_service_all8);


        }
    }
}
