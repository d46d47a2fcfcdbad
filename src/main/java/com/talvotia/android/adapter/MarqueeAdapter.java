/*
 * Feeds a scrolling headline strip in which each item is a group of top-news entries, and only the
 * first entry's title is shown. The title's text size follows the user's stored font-size factor,
 * which is read again on every bind.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.productFlavors.app.Constants;

import java.util.List;

public class MarqueeAdapter extends RecyclerView.Adapter<MarqueeAdapter.ViewHolder> {
    private Context context;
    /**
     * Overwritten on each onCreateViewHolder, so it refers only to the last row that was created.
     */
    private View view;
    private List<List<MainNewsReq.DataBean.ListBeanX.TopNewsListBean>> list;

    public MarqueeAdapter(Context context, List<List<MainNewsReq.DataBean.ListBeanX.TopNewsListBean>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.item_marquee_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The text size in pixels is the factor times 18dp converted to pixels. For example, a
        // factor of 1.0 gives exactly the 18dp pixel size, and 1.2 gives 21.6dp worth. The factor
        // comes from the "fontSize" preference, or Constants.fontSizePercent2 if none is stored.
        final float ex = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
        if (list != null && list.size() > 0) {
            // Each inner list must hold at least one entry, because only element 0 is read.
            holder.tv_scroll_news.setText(list.get(position).get(0).getTitle());
            holder.tv_scroll_news.setTextSize(TypedValue.COMPLEX_UNIT_PX, ex * SizeUtils.dp2px2(context, 18f));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_scroll_news;

        public ViewHolder(View view) {
            super(view);
            tv_scroll_news = (TextView) view.findViewById(R.id.tv_scroll_news);
        }
    }
}
