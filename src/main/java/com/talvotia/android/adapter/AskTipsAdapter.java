/*
 * Shows the Q&A page's remark tags as rows and turns a tap into a search launch. Each tap builds a
 * Bundle with searchContent, type and specialId. It wraps that Bundle in the Intent under the
 * single extra Message and starts GoAskSearchListActivity from the adapter's context.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.bean.AskPageRsp;
import com.talvotia.android.ui.activity.GoAskSearchListActivity;

import java.util.List;

/**
 * Topic tags of the Q&A page. A tag opens the question search for its name; the trailing
 * "更多" entry (id 998) opens the search with no keyword.
 */
public class AskTipsAdapter extends RecyclerView.Adapter<AskTipsAdapter.Holder> {
    /**
     * Matched against the tag's id, not its name.
     */
    public static final int MORE_ID = 998;
    private final Context mContext;
    private final List<AskPageRsp.DataBean.RemarkListBean> mList;

    public AskTipsAdapter(Context context, List<AskPageRsp.DataBean.RemarkListBean> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_ask_tip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AskPageRsp.DataBean.RemarkListBean bean = mList.get(position);
        holder.name.setText(bean.getName());
        holder.itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Example: a tag with id 998 sends an empty searchContent whatever its name, while a
            // tag with id 5 named Housing sends Housing.
            bundle.putString("searchContent", bean.getId() == MORE_ID ? "" : bean.getName());
            // type and specialId are always empty from this screen.
            bundle.putString("type", "");
            bundle.putString("specialId", "");
            Intent intent = new Intent(mContext, GoAskSearchListActivity.class);
            // The three keys travel inside the Bundle, not as separate Intent extras.
            intent.putExtra("Message", bundle);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no tags.
        return mList == null ? 0 : mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_ask_tip_name);
        }
    }
}
