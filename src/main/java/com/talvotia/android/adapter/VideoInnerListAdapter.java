/*
 * Lays out the albums of one MainNewsReq ListBeanX as a vertical list whose first row differs from
 * the rest. Position 0 is a full-width cover with the group title, a stretched image, and a
 * gradient that fades into the group's background colour. Every later position is an inset card
 * with rounded image corners, the album title, its item count and a dark fade, and taps go to
 * ItemClickListener. One layout serves both kinds of row, so onBindViewHolder resets margins,
 * gravity, boldness, visibility and backgrounds each time a row is bound. Text size comes from a
 * stored "fontSize" multiplier read once in the constructor.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.utils.DensityUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.UrlTranferUtil;

public class VideoInnerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    private final LayoutInflater mLayoutInflater;

    /**
     * Checked when a row is bound, not when it is tapped. Rows bound before setOnItemClickListener
     * get no card click handler until they are bound again.
     */
    private ItemClickListener mItemClickListener;

    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface ItemClickListener {
         void onItemClick(int position);
    }

    /**
     * Supplies the title, both colour strings and the album list. getFontColor must be a parseable
     * colour on every bind, because Color.parseColor throws IllegalArgumentException otherwise.
     */
    private MainNewsReq.DataBean.ListBeanX multiples;

    /**
     * Multiplies the 16dp base text size: the default 1.0 gives 16dp, and 1.25 gives 20dp.
     */
    float fontSize;

    public VideoInnerListAdapter(Context mContext, MainNewsReq.DataBean.ListBeanX multiples) {
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.multiples = multiples;
        // Read only here, so a changed preference takes effect only in a newly constructed
        // adapter.
        fontSize = SpUtils.getFloat(mContext, "fontSize", 1.0f);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // viewType is ignored. A recycled holder may last have been a cover or a card, so binding
        // must overwrite every property that either branch sets.
        return new ContentHolder(mLayoutInflater.inflate(R.layout.item_tuji_inner_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final ContentHolder holder = (ContentHolder) viewHolder;
        holder.tv_tuji_content.setTextColor(Color.parseColor(multiples.getFontColor()));
        // Fresh LayoutParams on each bind keep margins from a recycled row's previous position
        // from carrying over.
        LinearLayout.LayoutParams ll_tuji_list_item_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams tv_tuji_content_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.tv_tuji_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * fontSize);


        // Only the last album shows the spacer below it. The spacer's colour changes only when a
        // background colour is given; otherwise it keeps whatever it had before.
        if (position == multiples.getAlbumList().size() - 1) {
            holder.tv_last_zhanwei.setVisibility(View.VISIBLE);
            if (multiples.getBackGroundColor() != null) {
                holder.tv_last_zhanwei.setBackgroundColor(Color.parseColor(multiples.getBackGroundColor()));
            }
        } else {
            holder.tv_last_zhanwei.setVisibility(View.GONE);
        }


        // 第一条  静态封面
        if (position == 0) {
            // These margins are raw pixels, not dp, unlike the 5dp text margin in the card branch.
            ll_tuji_list_item_lp.setMargins(0, 0, 0, 50);
            holder.ll_tuji_list_item.setLayoutParams(ll_tuji_list_item_lp);
            tv_tuji_content_lp.setMargins(0, 0, 0, 0);
            holder.tv_tuji_content.setLayoutParams(tv_tuji_content_lp);
            holder.tv_tuji_content.setGravity(Gravity.CENTER_HORIZONTAL);
            holder.tv_tuji_content.setText(multiples.getTitle());
            holder.tv_tuji_content.getPaint().setFakeBoldText(true);
            holder.ll_tuji_tag.setVisibility(View.GONE);
            // Clears any card listener this recycled holder had, so tapping the cover does
            // nothing.
            holder.ll_tuji_list_item.setOnClickListener(null);

            Glide.with(mContext)
                    .asBitmap()
                    .load(UrlTranferUtil.getImageUrl(multiples.getAlbumList().get(position).getCoverImg()))
                    .placeholder(R.mipmap.big_placeholder)
                    .error(R.mipmap.big_placeholder)
                    .into(holder.iv_tuji_pic);
            //  拉伸铺满
            holder.iv_tuji_pic.setScaleType(ImageView.ScaleType.FIT_XY);


            holder.tv_tuji_cover_first.setVisibility(View.VISIBLE);
            holder.view_tuji_cover.setVisibility(View.GONE);
            String startColor;

            // Colours shorter than 8 characters get an opaque alpha prefix, e.g. "#1a2b3c" becomes
            // "#ff1a2b3c"; with no colour the fade ends in opaque black.
            if (multiples.getBackGroundColor() != null) {
                startColor = multiples.getBackGroundColor();
                if (startColor.length() < 8) {
                    startColor = "#ff" + startColor.replace("#", "");
                }
            } else {
                startColor = "#ff000000";
            }

            //设置上下线性渐变
            GradientDrawable gradientDrawable2 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x00000000, (Color.parseColor(startColor))});
            // Runs from fully transparent at the top to startColor at the bottom, so the cover
            // image blends into the list background.
            gradientDrawable2.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            holder.tv_tuji_cover_first.setBackground(gradientDrawable2);

        } else {
            holder.tv_tuji_cover_first.setVisibility(View.GONE);
            holder.view_tuji_cover.setVisibility(View.VISIBLE);
            //设置上下线性渐变
            GradientDrawable gradientDrawable2 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x00000000, 0x88010101});
            // Cards fade from transparent to 0x88010101, near-black at alpha 0x88, to keep text
            // over the image readable.
            gradientDrawable2.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            //每两个值对应一个角：左上、右上、右下、左下
            gradientDrawable2.setCornerRadii(new float[]{0, 0, 0, 0, 10, 10, 10, 10});
            // Only the bottom-right and bottom-left corners are rounded (10px) so the fade matches
            // the image's rounded bottom.
            holder.view_tuji_cover.setBackground(gradientDrawable2);


            holder.ll_tuji_tag.setVisibility(View.VISIBLE);
            // Top margin goes through DensityUtils so the 5dp gap scales with density, while the
            // card's 50 side margins stay raw pixels.
            tv_tuji_content_lp.setMargins(0, DensityUtils.dp2px(mContext, 5), 0, 0);
            holder.tv_tuji_content.setLayoutParams(tv_tuji_content_lp);
            holder.tv_tuji_content.setGravity(Gravity.LEFT);
            holder.tv_tuji_content.setText(multiples.getAlbumList().get(position).getTitle());
            holder.tv_tuji_content.getPaint().setFakeBoldText(false);  //去除加粗
            // Shows how many items the album holds, i.e. the size of its getAlbumItems list.
            holder.tv_tuji_tag_num.setText(String.valueOf(multiples.getAlbumList().get(position).getAlbumItems().size()));
            ll_tuji_list_item_lp.setMargins(50, 0, 50, 50);
            holder.ll_tuji_list_item.setLayoutParams(ll_tuji_list_item_lp);

            // CenterCrop runs before RoundedCorners(10), so corners are cut from the already
            // cropped bitmap rather than from the source image.
            Glide.with(mContext)
                    .asBitmap()
                    .load(UrlTranferUtil.getImageUrl(multiples.getAlbumList().get(position).getCoverImg()))
                    .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10)))
                    .placeholder(R.mipmap.big_placeholder)
                    .error(R.mipmap.big_placeholder)
                    .into(holder.iv_tuji_pic);

            if (mItemClickListener != null) {
                holder.ll_tuji_list_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(position != 0){
                            // Passes the adapter position captured at bind time, which in this
                            // branch is never the cover.
                            mItemClickListener.onItemClick(position);
                        }
                    }
                });
            }
        }

    }


    @Override
    public int getItemCount() {
        // A null ListBeanX gives zero rows; a non-null one must return a non-null album list.
        if (multiples != null) {
            return multiples.getAlbumList().size();
        }
        return 0;
    }

    /**
     * Holds the views of both row kinds; each bind decides which of the cover fade, card fade and
     * tag are visible.
     */
    public class ContentHolder extends RecyclerView.ViewHolder {
        ImageView iv_tuji_tag;
        TextView tv_tuji_cover_first;   // 首条封面渐变遮罩
        LinearLayout ll_tuji_list_item;  // 图集item 
        TextView tv_tuji_tag_num;   // 图集标签数字
        ImageView iv_tuji_pic;   // 图集封面
        TextView tv_tuji_content;   // 标题
        LinearLayout ll_tuji_tag;   // 图集标签
        TextView tv_last_zhanwei;   //最后占位距离
        View view_tuji_cover;
        public ContentHolder(View view) {
            super(view);
            tv_tuji_cover_first = (TextView) view.findViewById(R.id.tv_tuji_cover_first);
            view_tuji_cover = view.findViewById(R.id.view_tuji_cover);
            ll_tuji_list_item = (LinearLayout) view.findViewById(R.id.ll_tuji_list_item);
            tv_tuji_tag_num = (TextView) view.findViewById(R.id.tv_tuji_tag_num);
            tv_tuji_content = (TextView) view.findViewById(R.id.tv_tuji_content);
            iv_tuji_pic = (ImageView) view.findViewById(R.id.iv_tuji_pic);
            ll_tuji_tag = (LinearLayout) view.findViewById(R.id.ll_tuji_tag);
            tv_last_zhanwei = (TextView) view.findViewById(R.id.tv_last_zhanwei);
        }
    }
}
