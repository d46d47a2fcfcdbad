/*
 * Shows a ranked list of search keywords as rows of four, where each list item fills one row and
 * each keyword slot shows its overall rank and its text. The caller supplies the items through
 * setRankList, and getItemCount and onBindViewHolder both read that shared list. Tapping a filled
 * slot stores its keyword through HistoryKeyWordSaveUtil and then posts a SearchHistoryClickEvent
 * on the default EventBus, so a listener elsewhere runs the search. The adapter never registers or
 * handles that event itself.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.bean.SearchRankBean;
import com.talvotia.android.event.SearchHistoryClickEvent;
import com.talvotia.android.utils.HistoryKeyWordSaveUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchRankAdapter extends RecyclerView.Adapter<SearchRankAdapter.MyViewHolder> {
    /**
     * Each element supplies up to four keywords, read by getRank1 to getRank4, for one displayed
     * row; null means no rows.
     */
    private List<SearchRankBean.ItemlistBean> rankList;

    public List<SearchRankBean.ItemlistBean> getRankList() {
        return rankList;
    }

    /**
     * Only swaps the reference and does not notify RecyclerView, so rows already on screen refresh
     * only after the caller sends a notify call.
     */
    public void setRankList(List<SearchRankBean.ItemlistBean> rankList) {
        this.rankList = rankList;
    }

    /**
     * Used to inflate rows, load slot backgrounds and pass to HistoryKeyWordSaveUtil when a slot
     * is tapped.
     */
    private Context context;
    /**
     * Holds only the row view most recently inflated, because each onCreateViewHolder call
     * overwrites it.
     */
    private View inflater;

    public SearchRankAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SearchRankAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself, while the parent still supplies
        // the layout parameters.
        inflater = LayoutInflater.from(context).inflate(R.layout.item_search_rank, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(inflater);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(SearchRankAdapter.MyViewHolder holder, final int position) {
        // A null or empty keyword hides that slot, so a recycled row shows no stale keyword.
        if (rankList != null && !TextUtils.isEmpty(rankList.get(position).getRank1())) {
            holder.llSearchRankPosition1.setVisibility(View.VISIBLE);
            // The rank continues across rows, four per row: item 0 slot 1 shows 1, and item 2 slot
            // 1 shows 2 * 4 + 1 = 9.
            holder.tvSearchRankPosition1.setText(String.valueOf(position * 4 + 1));
            // Only the first row gets the red badge, so ranks 1 to 3 stand out; slot 4 of that row
            // stays gray.
            if (position == 0) {
                holder.tvSearchRankPosition1.setBackground(context.getResources().getDrawable(R.mipmap.iv_search_rank_red_bg));
            } else {
                holder.tvSearchRankPosition1.setBackground(context.getResources().getDrawable(R.mipmap.iv_search_rank_gray_bg));
            }
            holder.tvSearchRank1.setText(rankList.get(position).getRank1());
            // A new listener replaces the one from any earlier binding of this recycled row.
            holder.llSearchRankPosition1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The keyword is read again from rankList at tap time, so it comes from
                    // whatever list is held then, at the position captured when the row was bound.
                    HistoryKeyWordSaveUtil.insert(context, rankList.get(position).getRank1());
                    // History is saved before the event is posted, so a subscriber that reads the
                    // history already sees this keyword.
                    EventBus.getDefault().post(new SearchHistoryClickEvent(rankList.get(position).getRank1()));
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space, so the remaining slots stay
            // in their column places.
            holder.llSearchRankPosition1.setVisibility(View.INVISIBLE);
        }
        if (rankList != null && !TextUtils.isEmpty(rankList.get(position).getRank2())) {
            holder.llSearchRankPosition2.setVisibility(View.VISIBLE);
            // Same numbering as slot 1, offset by one: item 1 slot 2 shows 1 * 4 + 2 = 6.
            holder.tvSearchRankPosition2.setText(String.valueOf(position * 4 + 2));
            if (position == 0) {
                holder.tvSearchRankPosition2.setBackground(context.getResources().getDrawable(R.mipmap.iv_search_rank_red_bg));
            } else {
                holder.tvSearchRankPosition2.setBackground(context.getResources().getDrawable(R.mipmap.iv_search_rank_gray_bg));
            }
            holder.tvSearchRank2.setText(rankList.get(position).getRank2());
            holder.llSearchRankPosition2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HistoryKeyWordSaveUtil.insert(context, rankList.get(position).getRank2());
                    EventBus.getDefault().post(new SearchHistoryClickEvent(rankList.get(position).getRank2()));
                }
            });
        } else {
            holder.llSearchRankPosition2.setVisibility(View.INVISIBLE);
        }
        if (rankList != null && !TextUtils.isEmpty(rankList.get(position).getRank3())) {
            holder.llSearchRankPosition3.setVisibility(View.VISIBLE);
            holder.tvSearchRankPosition3.setText(String.valueOf(position * 4 + 3));
            if (position == 0) {
                holder.tvSearchRankPosition3.setBackground(context.getResources().getDrawable(R.mipmap.iv_search_rank_red_bg));
            } else {
                holder.tvSearchRankPosition3.setBackground(context.getResources().getDrawable(R.mipmap.iv_search_rank_gray_bg));
            }
            holder.tvSearchRank3.setText(rankList.get(position).getRank3());
            holder.llSearchRankPosition3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HistoryKeyWordSaveUtil.insert(context, rankList.get(position).getRank3());
                    EventBus.getDefault().post(new SearchHistoryClickEvent(rankList.get(position).getRank3()));
                }
            });
        } else {
            holder.llSearchRankPosition3.setVisibility(View.INVISIBLE);
        }
        if (rankList != null && !TextUtils.isEmpty(rankList.get(position).getRank4())) {
            holder.llSearchRankPosition4.setVisibility(View.VISIBLE);
            // Rank 4 is the first rank past the top three, so this slot takes the gray badge even
            // in the first row.
            holder.tvSearchRankPosition4.setText(String.valueOf(position * 4 + 4));
            holder.tvSearchRankPosition4.setBackground(context.getResources().getDrawable(R.mipmap.iv_search_rank_gray_bg));
            holder.tvSearchRank4.setText(rankList.get(position).getRank4());
            holder.llSearchRankPosition4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HistoryKeyWordSaveUtil.insert(context, rankList.get(position).getRank4());
                    EventBus.getDefault().post(new SearchHistoryClickEvent(rankList.get(position).getRank4()));
                }
            });
        } else {
            holder.llSearchRankPosition4.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows while no list is set, so onBindViewHolder is never reached with a null list
        // through normal binding.
        if (rankList == null) {
            return 0;
        }
        return rankList.size();
    }

    /**
     * Caches the twelve slot views, three per slot, so each bind sets them without searching the
     * row again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llSearchRankPosition1;
        TextView tvSearchRankPosition1;
        TextView tvSearchRank1;
        LinearLayout llSearchRankPosition2;
        TextView tvSearchRankPosition2;
        TextView tvSearchRank2;
        LinearLayout llSearchRankPosition3;
        TextView tvSearchRankPosition3;
        TextView tvSearchRank3;
        LinearLayout llSearchRankPosition4;
        TextView tvSearchRankPosition4;
        TextView tvSearchRank4;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Each slot has a clickable container, a rank badge and a keyword label, and the same
            // ids must exist in item_search_rank.
            llSearchRankPosition1 = itemView.findViewById(R.id.ll_search_rank_position1);
            tvSearchRankPosition1 = itemView.findViewById(R.id.tv_search_rank_position1);
            tvSearchRank1 = itemView.findViewById(R.id.tv_search_rank1);
            llSearchRankPosition2 = itemView.findViewById(R.id.ll_search_rank_position2);
            tvSearchRankPosition2 = itemView.findViewById(R.id.tv_search_rank_position2);
            tvSearchRank2 = itemView.findViewById(R.id.tv_search_rank2);
            llSearchRankPosition3 = itemView.findViewById(R.id.ll_search_rank_position3);
            tvSearchRankPosition3 = itemView.findViewById(R.id.tv_search_rank_position3);
            tvSearchRank3 = itemView.findViewById(R.id.tv_search_rank3);
            llSearchRankPosition4 = itemView.findViewById(R.id.ll_search_rank_position4);
            tvSearchRankPosition4 = itemView.findViewById(R.id.tv_search_rank_position4);
            tvSearchRank4 = itemView.findViewById(R.id.tv_search_rank4);
        }
    }
}
