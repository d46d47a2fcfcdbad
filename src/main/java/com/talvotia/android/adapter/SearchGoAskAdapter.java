/*
 * Lists question titles from a search result and opens the matching article page when a row is
 * tapped. The list arrives through setList after construction, and getItemCount reports zero until
 * then. onBindViewHolder sets the title and wires a click handler. That handler copies the
 * question's URLs and news type into a BaseListBean and uses the type to pick which activity to
 * start.
 */
package com.talvotia.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.SearchListBean;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.productFlavors.app.Constants;

import java.util.List;

public class SearchGoAskAdapter extends RecyclerView.Adapter<SearchGoAskAdapter.MyViewHolder> {
    private Context context;
    private List<SearchListBean.DataBean.QuestionBean.ListBean> list;
    private View inflater;

    public void setList(List<SearchListBean.DataBean.QuestionBean.ListBean> list) {
        this.list = list;
    }

    public SearchGoAskAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context).inflate(R.layout.item_search_go_ask, parent, false);
        return new MyViewHolder(inflater);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Question text is 15 dp scaled by the stored "fontSize" factor, defaulting to
        // Constants.fontSizePercent2; a factor of 1.2 gives 18 dp.
        float fontSize = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
        holder.tv_search_go_ask_question.setText(list.get(position).getTitle());
        holder.tv_search_go_ask_question.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * fontSize);

        holder.ll_search_go_ask_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that isDoubleClick2 reports as a double click are dropped, so a quick
                // double tap starts one activity.
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    // Only four fields are copied: newsUrl, url, outerUrl and newsType.
                    BaseListBean baseListBean = new BaseListBean();
                    baseListBean.setNewsUrl(list.get(position).getNewsUrl());
                    baseListBean.setUrl(list.get(position).getUrl());
                    baseListBean.setOuterUrl(list.get(position).getOuterUrl());
                    baseListBean.setNewsType(list.get(position).getNewsType());
                    Intent intent;
                    // News type 2 opens NewsDetailActivity, as does type 1 when the bean's
                    // isOuterUrl() is false. Type 1 with isOuterUrl() true, or any other type such
                    // as 3, goes to ActivityAndServiceDetail.
                    if (baseListBean.getNewsType() == 2 || (baseListBean.getNewsType() == 1 && !baseListBean.isOuterUrl())) {
                        intent = new Intent(context, NewsDetailActivity.class);
                    } else {
                        intent = new Intent(context, ActivityAndServiceDetail.class);
                    }
                    // Both targets receive the same extras: the bean under "baseListBean", and
                    // "Jpush" set to "SearchContent".
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("baseListBean", baseListBean);
                    bundle.putString("Jpush", "SearchContent");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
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

        TextView tv_search_go_ask_question;
        LinearLayout ll_search_go_ask_question;

        public MyViewHolder(final View itemView) {
            super(itemView);
            tv_search_go_ask_question = (TextView) itemView.findViewById(R.id.tv_search_go_ask_question);
            ll_search_go_ask_question = (LinearLayout) itemView.findViewById(R.id.ll_search_go_ask_question);
        }
    }

}
