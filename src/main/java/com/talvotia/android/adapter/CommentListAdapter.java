/*
 * Binds comment rows in a RecyclerView, filling each row's avatar, name, text and time from the
 * caller's list and a like view from a local database record found by comment id. Clicking the
 * like view runs an animation and flips that stored record. It then shows the new count, saves it
 * and uploads 1 for liked or 0 for unliked. The shown count is always worked out from the server's
 * praise number plus the liked state captured at bind. Text sizes are scaled on each bind by a
 * font factor kept in shared preferences.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvotia.android.bean.CommentListBean;
import com.talvotia.android.customView.ZanCommentView;
import com.talvotia.android.db.ZanComment;
import com.talvotia.android.db.ZanCommentDaoUtil;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.TestInterfaceUtils;
import com.talvotia.productFlavors.app.Constants;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.MyViewHolder> {


    private final Context mContext;
    /**
     * Holds the item view from the latest inflate; it is only used inside onCreateViewHolder.
     */
    private View inflater;
    /**
     * The caller's list reference is stored as given, so rows appended by setDataList land in the
     * caller's own list.
     */
    private List<CommentListBean.DataBean.ListBean> list;

    public CommentListAdapter(Context mContext,
                              List<CommentListBean.DataBean.ListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Appends to the existing list instead of replacing it, which needs a non-null list from the
     * constructor; no change notification is sent here.
     */
    public void setDataList(List<CommentListBean.DataBean.ListBean> list) {
        this.list.addAll(list);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(inflater);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        //头像
        Glide.with(mContext)
                .load(list.get(position).getPortrait())
                .placeholder(R.mipmap.d_user)
                .centerCrop()
                .error(R.mipmap.d_user)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.civCommentHeadIcon);

        //用户名字
        holder.tvCommentItemUserName.setText(list.get(position).getNickName());
        //评论内容
        holder.tvCommentItemContent.setText(list.get(position).getComment());
        //评论时间
        holder.tvCommentItemCommentTime.setText(list.get(position).getCreateTime());

        // Stays null when the comment id is empty, so a row without an id hides the like view and
        // is set up as unliked.
        ZanComment comment = null;

        //点赞控件
        if (!TextUtils.isEmpty(list.get(position).getCommentId())) {
            comment = ZanCommentDaoUtil.queryZanComment(list.get(position).getCommentId());
            holder.ivNewsDetailCommentZan.setVisibility(View.VISIBLE);
        } else {
            holder.ivNewsDetailCommentZan.setVisibility(View.GONE);
        }

        // A saved record picks the liked state, but the count shown at bind is always the server's
        // praise number, unchanged.
        if (comment != null) {
            //已经保存的点赞
            if (comment.getIsZan()) {
                holder.ivNewsDetailCommentZan.setLike(true, list.get(position).getPraiseNum());// 需要判断一下点赞数的增加
            } else {
                holder.ivNewsDetailCommentZan.setLike(false, list.get(position).getPraiseNum());
            }
        } else {
            //默认显示没有点赞
            holder.ivNewsDetailCommentZan.setLike(false, list.get(position).getPraiseNum());
        }

        // Captured once per bind so later clicks count from the server number instead of stacking.
        // For example, bound unliked with 5: a first click shows 6, and a second finds a liked
        // record with boundZan false, so it shows 5 - 0 = 5.
        final boolean boundZan = comment != null && comment.getIsZan();

        holder.ivNewsDetailCommentZan.setmOnItemClickListerer(new ZanCommentView.OnItemClickListener() {
            @Override
            public void onItemClick(View v, boolean isZan, boolean isZanNum) {
                // A rapid repeat tap skips the whole handler, so no database write or upload
                // happens for it.
                if (!NoDoubleClickUtils.isDoubleClick1()) {
                    // The view's flags choose the animation only; the saved state and count come
                    // from the database lookup below.
                    if (isZan) {
                        if (isZanNum) {
                            holder.ivNewsDetailCommentZan.startJetAnimator();
                            holder.ivNewsDetailCommentZan.startLikedAnimator();
                        } else {
                            holder.ivNewsDetailCommentZan.cacelLiked();
                        }
                    } else {
                        holder.ivNewsDetailCommentZan.startLiked();
                        holder.ivNewsDetailCommentZan.startJetAnimator();
                    }

                    //1.查询有有没有点赞过
                    ZanComment comment1 = ZanCommentDaoUtil.queryZanComment(list.get(position).getCommentId());

                    //2.进行取反
                    if (comment1 != null) {
                        // Toggles the saved state, with the count taken from the server's praise
                        // number and the liked state shown at bind. For example, a record shown
                        // liked with 5 is shown and saved as unliked with 4, then 0 is uploaded.
                        if (comment1.getIsZan()) {// 已经点赞过 如果点过赞，点赞数量就会 -1 反之 +1
                            holder.ivNewsDetailCommentZan.setLike(false, list.get(position).getPraiseNum() - (boundZan ? 1 : 0));
                            //3.保持到数据库
                            ZanCommentDaoUtil.saveZanComment(list.get(position).getCommentId(), false, list.get(position).getPraiseNum() - (boundZan ? 1 : 0));
                            //4.上传点赞状态 --0 代表取消点赞 1代表点赞
                            TestInterfaceUtils.userCommentZanUnZan(mContext, list.get(position).getCommentId(), 0);
                        } else { //如果没有点赞
                            holder.ivNewsDetailCommentZan.setLike(true, list.get(position).getPraiseNum() + (boundZan ? 0 : 1));
                            //3.保持到数据库
                            ZanCommentDaoUtil.saveZanComment(list.get(position).getCommentId(), true, list.get(position).getPraiseNum() + (boundZan ? 0 : 1));
                            //4.上传点赞状态 --0 代表取消点赞 1代表点赞
                            TestInterfaceUtils.userCommentZanUnZan(mContext, list.get(position).getCommentId(), 1);
                        }

                    } else { //点击OK 就是点赞
                        //如果数据库为空，就必须保存到数据库
                        holder.ivNewsDetailCommentZan.setLike(true, list.get(position).getPraiseNum() + 1);
                        // With no record at all, the click always means like: a praise number of 5
                        // is shown and saved as 6.
                        ZanCommentDaoUtil.saveZanComment(list.get(position).getCommentId(), true, list.get(position).getPraiseNum() + 1);
                        //4.上传点赞状态 --0 代表取消点赞 1代表点赞
                        TestInterfaceUtils.userCommentZanUnZan(mContext, list.get(position).getCommentId(), 1);
                    }
                }
            }
        });

        //字体大小控制
        float fontSize = SpUtils.getFloat(mContext, "fontSize", Constants.fontSizePercent2);
        // Sizes are base dp values times the stored factor, falling back to
        // Constants.fontSizePercent2 when none is stored. For example, a factor of 1.2 gives 16.8,
        // 19.2 and 12 dp for name, content and time. They are reset on every bind, so recycled
        // rows pick up a changed factor.
        holder.tvCommentItemUserName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * fontSize);
        holder.tvCommentItemContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * fontSize);
        holder.tvCommentItemCommentTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10 * fontSize);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so a null list shows no rows instead of throwing
        // here.
        return (list != null && list.size() != 0) ? list.size() : 0;
    }

    /**
     * Looks up the row's child views from item_comment once per holder, so binds reuse them
     * instead of searching again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView civCommentHeadIcon;
        TextView tvCommentItemContent;
        TextView tvCommentItemUserName;
        TextView tvCommentItemCommentTime;
        ZanCommentView ivNewsDetailCommentZan;

        public MyViewHolder(View itemView) {
            super(itemView);
            civCommentHeadIcon = (CircleImageView) itemView.findViewById(R.id.civ_comment_head_icon);
            tvCommentItemContent = (TextView) itemView.findViewById(R.id.tv_comment_item_content);
            tvCommentItemUserName = (TextView) itemView.findViewById(R.id.tv_comment_item_user_name);
            ivNewsDetailCommentZan = (ZanCommentView) itemView.findViewById(R.id.iv_news_detail_comment_zan);
            tvCommentItemCommentTime = (TextView) itemView.findViewById(R.id.tv_comment_item_comment_time);
        }
    }
}
