/*
 * Shows a row of hot-word tabs in a RecyclerView, one item_hotword view per HotWordTabBean. Each
 * bound tab shows the bean's title and takes the selected text color and background when the
 * bean's isSelect() is true, and the plain ones otherwise. Selection is read from the beans at
 * bind time, so a change shows only once the items are bound again.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.bean.HotWordTabBean;
import com.talvotia.android.utils.Utils;

import java.util.List;

public class HaoWaiTabAdater extends RecyclerView.Adapter<HaoWaiTabAdater.ViewHolder> {

    private Context context;
    private List<HotWordTabBean> list;
    /**
     * Holds whichever view was inflated last; each onCreateViewHolder call overwrites it.
     */
    private View view;

    public HaoWaiTabAdater(Context context, List<HotWordTabBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        view = LayoutInflater.from(context).inflate(
                R.layout.item_hotword, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Binding is skipped when the list is empty. Otherwise getItemCount returns the list size,
        // which keeps position inside the list.
        if (list!=null && list.size()>0) {

            holder.tab_hotword.setText(list.get(position).getTitle());
            // Both branches set the color and the background, so a recycled holder never keeps the
            // look of the tab it showed before.
            if(list.get(position).isSelect()){

                holder.tab_hotword.setTextColor(Utils.getResources().getColor(R.color.kx_tab_tv_select));
                holder.tab_hotword.setBackground(Utils.getResources().getDrawable(R.drawable.hotword_select_done));
            }else{

                holder.tab_hotword.setTextColor(Utils.getResources().getColor(R.color.normalTitle));
                holder.tab_hotword.setBackground(Utils.getResources().getDrawable(R.drawable.hotword_select_no));
            }
        }


    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tab_hotword;

        public ViewHolder(View itemView) {
            super(itemView);
            tab_hotword = itemView.findViewById(R.id.tab_hotword);
        }
    }
}
