/*
 * Binds each album of one group to a card. getItemCount comes from the group's album list, and
 * each bind reads the album at that position for its title, its number of pictures, its cover
 * image and its click target. The group's font and background colors are passed in once and
 * applied on every bind. Tapping a card opens TuJiDetailActivity with the whole group as JSON plus
 * the tapped position.
 */
package com.talvotia.android.recycleviewTwo;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.utils.DensityUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LaunchPageUtil;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.android.videolist.VideoPlayView;

public class TuJiInnerListAdapter extends RecyclerView.Adapter<TuJiInnerListAdapter.VideoHolder> {
    private View mView;
    private Context context;
    /**
     * Holds the whole group, not a single album; adapter positions index into its album list.
     */
    private MainNewsReq.DataBean.ListBeanX data;
    public VideoPlayView mVideoPlayView;

    /**
     * Arrives already fixed up by the activity. An unparsable value is logged on each bind, and
     * the view keeps its layout color.
     */
    private String FontColor;
    private String BackGroundColor;

    public TuJiInnerListAdapter(Context context, MainNewsReq.DataBean.ListBeanX data, String FontColor, String BackGroundColor) {
        this.context = context;
        this.data = data;
        this.FontColor = FontColor;
        this.BackGroundColor = BackGroundColor;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Holds only the most recently inflated row; each holder keeps references to its own
        // views.
        mView = LayoutInflater.from(context).inflate(R.layout.item_tuji_inner_list1, viewGroup, false);

        return new VideoHolder(mView);
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, final int position) {
        if (data != null && data.getAlbumList() != null && data.getAlbumList().size() > 0) {
            LogUtils.error("tujilistadapter==" + data.getAlbumList().get(position).getTitle());
            holder.tv_title.setText(data.getAlbumList().get(position).getTitle());//设置标题
            // Shows the size of the album's item list, which is how many pictures it holds.
            holder.tv_tuji_tag_num.setText(String.valueOf(data.getAlbumList().get(position).getAlbumItems().size()));//设置组图数量

            //设置背景颜色
            if (!TextUtils.isEmpty(BackGroundColor)) {
                try {
                    // Rows are recycled, so colors are set again on every bind rather than once
                    // per view.
                    holder.video_out.setBackgroundColor(Color.parseColor(BackGroundColor));
                } catch (Exception e) {
                    LogUtils.info("VC数据", "设置【背景】颜色错误:" + e.toString());
                }
            }

            //设置字体颜色
            if (!TextUtils.isEmpty(FontColor)) {
                try {
                    holder.tv_title.setTextColor(Color.parseColor(FontColor));
                } catch (Exception e) {
                    LogUtils.info("VC数据", "设置【字体】颜色错误:" + e.toString());
                }
            }

            //图片样式高度要特殊，所以手动计算
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.image_bg.getLayoutParams();
            // The card is the screen width minus 30dp, at 3:2 proportions. For example, 1080px at
            // density 3 gives width 1080 - 90 = 990 and height 990 * 2 / 3 = 660.
            params.width = App.screenWidth - DensityUtils.dp2px(context, 30);
            params.height = params.width * 2 / 3;
            holder.image_bg.setLayoutParams(params);

            //加载图片样式，圆角
            RequestOptions requestOptions = RequestOptions
                    .bitmapTransform(new RoundedCorners(DensityUtils.dp2px(context, 5)));
            // Corners are rounded by 5dp converted to pixels, for example 10px at density 2. A
            // missing or failed cover shows the big placeholder.
            Glide.with(context)
                    .asBitmap()
                    .load(UrlTranferUtil.getImageUrl(data.getAlbumList().get(position).getCoverImg()))
                    .apply(requestOptions)
                    .placeholder(R.mipmap.big_placeholder)
                    .error(R.mipmap.big_placeholder)
                    .into(holder.image_bg);


            //点击
            holder.video_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When NoDoubleClickUtils.isDoubleClick2 reports a repeat, the tap is ignored
                    // and nothing is launched.
                    if (NoDoubleClickUtils.isDoubleClick2()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The whole group travels as JSON under "DETAIL", and the bound position
                    // selects the album inside it. TAG is always 2 from this list.
                    bundle.putString("DETAIL", GsonUtils.getJson(data));
                    bundle.putInt("position", position);
                    bundle.putInt("TAG", 2);
                    LaunchPageUtil.launch(TuJiDetailActivity.class, bundle, context);
                }
            });


        }
    }


    @Override
    public int getItemCount() {
        // Returns zero for a missing group or album list, so no bind runs in those cases.
        if (data != null && data.getAlbumList() != null) {
            return data.getAlbumList().size();
        } else {
            return 0;
        }
    }

    /**
     * Looks up each row's views once; video_out is the row's root and takes the click.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {

        LinearLayout video_out;

        ImageView image_bg;
        TextView tv_title;

        TextView tv_tuji_tag_num;
        TextView iv_small;

        public VideoHolder(View onView) {
            super(onView);
            //item 的root view
            video_out = onView.findViewById(R.id.video_out);

            image_bg = onView.findViewById(R.id.image_bg);
            tv_title = onView.findViewById(R.id.tv_title);
            iv_small = onView.findViewById(R.id.iv_small);
            tv_tuji_tag_num = onView.findViewById(R.id.tv_tuji_tag_num);
        }
    }
}
