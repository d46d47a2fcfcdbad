/*
 * Shows each hot-search tag in the list as a colored chip and opens a search screen for that tag
 * when it is tapped. onBindViewHolder picks one of three color styles by cycling through style by
 * position and scales the text by the stored font-size preference. It gives the first chip a left
 * margin, and its click listener starts BaseNestedAct with the tag as the "KeyWord" extra.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.frame.BaseNestedAct;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.productFlavors.app.Constants;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.util.List;

class VssAdapter extends RecyclerView.Adapter<VssAdapter.HotSearchHolder> {
    private Context context;
    private List<MainNewsReq.DataBean.ListBeanX.TagListBean> data;
    /**
     * Most recently inflated item view, replaced on each onCreateViewHolder call.
     */
    private View mView;
    private String TagName = "视频热词搜索";
    /**
     * The order sets the cycle: positions 0, 1, 2 and 3 get blue, red, yellow and blue again.
     */
    private String[] style = {
            "blue",
            "red",
            "yellow"
    };

    public VssAdapter(Context context, List<MainNewsReq.DataBean.ListBeanX.TagListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public HotSearchHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        mView = LayoutInflater.from(context).inflate(R.layout.item_video_hot_search, viewGroup, false);
        return new HotSearchHolder(mView);
    }

    @Override
    public void onBindViewHolder(HotSearchHolder holder, final int position) {
        // Font scale read from preferences under "fontSize", with Constants.fontSizePercent2 as
        // the default; it multiplies the 15 dip base, so a value of 1.2 gives 18 dip.
        float fSize = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
        if (data != null && data
                .size() > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.video_hs_out_bg.getLayoutParams();
            // Only the first chip gets a 10 dp leading margin. The other positions reset it to 0,
            // because a recycled holder keeps the layout params set for its previous position.
            if (position == 0) {
                params.setMargins(SmartUtil.dp2px(10), 0, 0, 0);
                holder.video_hs_out_bg.setLayoutParams(params);
            } else {
                params.setMargins(0, 0, 0, 0);
                holder.video_hs_out_bg.setLayoutParams(params);
            }


            // 按位置轮流选取样式
            int randomNum = position % style.length;
            // For example, position 4 gives 4 % 3 = 1, which selects "red".
            String styleName = style[randomNum];
            LogUtils.info(TagName, "随机数:" + randomNum + "||样式类型:" + styleName);

            if (styleName.equals("red")) {
                holder.video_hs_out_bg.setBackground(context.getResources().getDrawable(R.drawable.bg_color_cycle_red));
                holder.video_hs_icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.color_cycle_red_icon));
                holder.video_hs_tv.setText(data.get(position)
                        .getTag());
                holder.video_hs_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * fSize);
                holder.video_hs_tv.setTextColor(context.getResources().getColor(R.color.color_cycle_red));
            } else if (styleName.equals("blue")) {
                holder.video_hs_out_bg.setBackground(context.getResources().getDrawable(R.drawable.bg_color_cycle_blue));
                holder.video_hs_icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.color_cycle_blue_icon));
                holder.video_hs_tv.setText(data.get(position)
                        .getTag());
                holder.video_hs_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * fSize);
                holder.video_hs_tv.setTextColor(context.getResources().getColor(R.color.color_cycle_blue));
            }

            // Yellow is checked in a separate if, but the style names are distinct, so only one
            // branch applies to each position.
            if (styleName.equals("yellow")) {
                holder.video_hs_out_bg.setBackground(context.getResources().getDrawable(R.drawable.bg_color_cycle_yellow));
                holder.video_hs_icon.setImageDrawable(context.getResources().getDrawable(R.mipmap.color_cycle_yellow_icon));
                holder.video_hs_tv.setText(data.get(position)
                        .getTag());
                holder.video_hs_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * fSize);
                holder.video_hs_tv.setTextColor(context.getResources().getColor(R.color.color_cycle_yellow));
            }

            holder.video_hs_out_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The search screen receives the tagged search type under "NestType" and this
                    // chip's tag under "KeyWord".
                    Intent intent = new Intent(context, BaseNestedAct.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("NestType", "标搜");
                    bundle.putString("KeyWord", data.get(position)
                            .getTag());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reads data.size() directly, so data must be non-null whenever the adapter is attached.
        return data.size();
    }


    /**
     * Holds the chip's background container, icon and label, looked up once per inflated item.
     */
    class HotSearchHolder extends RecyclerView.ViewHolder {

        private TextView video_hs_tv;
        private RelativeLayout video_hs_out_bg;
        private ImageView video_hs_icon;

        public HotSearchHolder(View itemView) {
            super(itemView);

            video_hs_tv = itemView.findViewById(R.id.video_hs_tv);
            video_hs_out_bg = itemView.findViewById(R.id.video_hs_out_bg);
            video_hs_icon = itemView.findViewById(R.id.video_hs_icon);
        }
    }
}
