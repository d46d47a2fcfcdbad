/*
 * Shows question and answer entries as rows of two texts and opens each entry's detail screen when
 * its row is tapped. onBindViewHolder indents the title and abstract with three spaces. The click
 * handler converts the bean with ListBeanConverUtil and passes JumpToDetail a position tag that
 * joins the parent item's position with this row's position counted from 1. JumpToDetail ignores
 * rapid repeat taps and chooses the target activity from the bean's news type and outer-URL flag.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.ui.view.SymbolTextView;
import com.talvotia.android.utils.ListBeanConverUtil;
import com.talvotia.android.utils.NoDoubleClickUtils;

import java.util.List;

public class CollectAskAdapter extends RecyclerView.Adapter<CollectAskAdapter.ViewHolder> {

    private Context context;
    private View view;
    private List<MainNewsReq.DataBean.ListBeanX.AskListBean> list;
    /**
     * Position of the enclosing item in the outer list; it becomes the first part of the position
     * tag.
     */
    private int itemPosition;

    public CollectAskAdapter(Context context, List<MainNewsReq.DataBean.ListBeanX.AskListBean> list, int itemPosition) {
        this.context = context;
        this.list = list;
        this.itemPosition = itemPosition;
    }

    @Override
    public CollectAskAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.item_listitem_collect_ask, parent, false);
        return new CollectAskAdapter.ViewHolder(view);
    }

    /**
     * Only calls the base method and adds no behaviour.
     */
    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onBindViewHolder(final CollectAskAdapter.ViewHolder holder, final int position) {
        if (list != null && list.size() > 0) {
            holder.ask_tv.setText("   " + list.get(position).getTitle());
            holder.answer_tv.setText("   " + list.get(position).getAbstracts());
            holder.ask_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseListBean mitem = ListBeanConverUtil.GetBaseListBean(list.get(position));
                    // With itemPosition 4 and position 0 the tag is "4-1", because the inner row
                    // is counted from 1.
                    JumpToDetail(mitem,itemPosition + "-" + (position+1));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ask_out;
        TextView ask_title_1;
        TextView ask_tv;
        TextView answer_title_1;
        SymbolTextView answer_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ask_out = (LinearLayout) itemView.findViewById(R.id.ask_out);
            ask_title_1 = (TextView) itemView.findViewById(R.id.ask_title_1);
            ask_tv = (TextView) itemView.findViewById(R.id.ask_tv);
            answer_title_1 = (TextView) itemView.findViewById(R.id.answer_title_1);
            answer_tv = (SymbolTextView) itemView.findViewById(R.id.answer_tv);
        }
    }


    /**
     * Nothing happens when NoDoubleClickUtils.isDoubleClick2() reports a repeat tap.
     */
    public void JumpToDetail(BaseListBean mitem,String userActionPosition) {
        if (!NoDoubleClickUtils.isDoubleClick2()) {
            Intent intent;
            // News type 2, or type 1 without an outer URL, opens NewsDetailActivity; every other
            // case, including type 1 with an outer URL, opens ActivityAndServiceDetail.
            if (mitem.getNewsType() == 2 || (mitem.getNewsType() == 1 && !mitem.isOuterUrl())) {
                intent = new Intent(context, NewsDetailActivity.class);
            } else {
                intent = new Intent(context, ActivityAndServiceDetail.class);
            }
            Bundle bundle = new Bundle();
            // id and name are always sent as empty strings; the detail screen gets the entry
            // itself through "baseListBean".
            bundle.putString("id","");
            bundle.putString("name","");
            bundle.putString("userActionPosition",userActionPosition);
            bundle.putSerializable("baseListBean", mitem);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }
}
