/*
 * Shows past search keywords, each with a delete control, and keeps the on-screen list in step
 * with the stored history. A tap on a row passes the double-click check, then goes to the
 * OnItemClickListener set through setmOnItemClickListerer. A tap on the delete layout removes the
 * keyword from storage through HistoryKeyWordSaveUtil and from the list. Once no keyword is left,
 * it also posts a SearchHeadHideEvent over EventBus. The list passed in or set is changed in
 * place, so the caller sees deletions.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.event.SearchHeadHideEvent;
import com.talvotia.android.utils.HistoryKeyWordSaveUtil;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.productFlavors.app.Constants;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.MyViewHolder> {
    private Context context;
    private List<String> list;
    private View inflater;
    public OnItemClickListener mOnItemClickListerer;

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    public SearchHistoryAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public SearchHistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
        return new SearchHistoryAdapter.MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(final SearchHistoryAdapter.MyViewHolder holder, final int position) {
        // Keyword text is 14 dp scaled by the stored "fontSize" factor, defaulting to
        // Constants.fontSizePercent2; a factor of 1.2 gives 16.8 dp.
        float fontSize = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    mOnItemClickListerer.onItemClick(v, position);
                }
            }
        });
        holder.tvSearchHistory.setText(list.get(position));
        holder.tvSearchHistory.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14 * fontSize);
        holder.llSearchHistoryDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is read before list.remove, so the stored entry deleted is the one
                // shown in this row.
                HistoryKeyWordSaveUtil.deleteByTitle(context, list.get(position));
                list.remove(position);
                // The event, tagged "hideSearchHistory", is posted only when the last keyword is
                // deleted, for example when the single remaining entry goes and the size drops to
                // 0.
                if (list.size() == 0) {
                    EventBus.getDefault().post(new SearchHeadHideEvent("hideSearchHistory"));
                }
                // A full refresh rebinds every visible row, which also rebuilds each click handler
                // with its new position; after deleting row 1 of 3, the old row 2 is rebound as
                // position 1.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list.
        if (null == list) {
            return 0;
        } else {
            return list.size();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvSearchHistory;
        LinearLayout llSearchHistoryDelete;
        ImageView ivSearchHistoryDelete;

        public MyViewHolder(final View itemView) {
            super(itemView);
            tvSearchHistory = (TextView) itemView.findViewById(R.id.tv_search_history);
            llSearchHistoryDelete = (LinearLayout) itemView.findViewById(R.id.ll_search_history_delete);
            ivSearchHistoryDelete = (ImageView) itemView.findViewById(R.id.iv_search_history_delete);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
