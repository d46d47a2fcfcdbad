/*
 * Lists question-and-answer search results, one text row per SearchAskBean, each with the question
 * text and a friendly creation time, both sized by the user's stored font scale. Every row of a
 * non-null list uses the no-image layout. A tap passes a double-tap guard, wraps the result in a
 * BaseListBean marked as an outer URL, and opens ActivityAndServiceDetail. setList swaps the
 * backing list.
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
import com.talvotia.android.bean.SearchAskBean;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.videolist.VideoPlayView;
import com.talvotia.productFlavors.app.Constants;

import java.util.List;

public class GoAskSerchAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SearchAskBean> list;

    private static final String TAG = "GoAskSerchAdapter";

    public static final int TYPE_NULL = 9999;
    public static final int TYPE_NO_TU = 7;


    public OnItemClickListener mOnItemClickListerer;

    public void setmOnItemClickListerer(OnItemClickListener onItemClickListerer) {
        mOnItemClickListerer = onItemClickListerer;
    }

    public List<SearchAskBean> getList() {
        return list;
    }

    /**
     * Only swaps the reference; nothing here notifies the RecyclerView, so the caller must trigger
     * the refresh.
     */
    public void setList(List<SearchAskBean> list) {
        this.list = list;
    }

    public GoAskSerchAdapter(Context context, List<SearchAskBean> list) {
        LogUtils.info(TAG,"--IN--");
        this.context = context;
        this.list = list;

    }


    public class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }






    public class NoTuHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tvGoAskAnswerNoTu;
        TextView tv_createtime;
        LinearLayout notu_out;
        public NoTuHolder(View v) {
            super(v);
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            tv_createtime = (TextView) v.findViewById(R.id.tv_createtime);
            notu_out = (LinearLayout) v.findViewById(R.id.notu_out);
        }
    }

    public VideoPlayView mVideoPlayView;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = null;
        switch (type) {


            case TYPE_NULL:
                view = LayoutInflater.from(context).inflate(R.layout.item_empty, viewGroup, false);
                return new EmptyHolder(view);


            case TYPE_NO_TU:
                view = LayoutInflater.from(context).inflate(R.layout.item_notu_ask, viewGroup, false);
                return new NoTuHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // Stored text scale, falling back to Constants.fontSizePercent2 when none is saved.
        float percent = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
        switch (viewHolder.getItemViewType()) {

            case TYPE_NO_TU:
                final NoTuHolder noTuHolder = (NoTuHolder) viewHolder;
                noTuHolder.tv_title.setText(list.get(i).getContent());
                // Turns a stamp shaped like dateTtime+08:00 into "date time" before
                // DateUtils.friendly_time reads it; any offset other than that exact text is left
                // in place.
                String time = list.get(i).getCreateTime().replace("T"," ").replace("+08:00","");

                LogUtils.info(TAG,"time:"+time );
                noTuHolder.tv_createtime.setText(DateUtils.friendly_time(time));
                // Sizes are set in pixels, as dp2px2 of the base size times percent; e.g. a 33 px
                // base with percent 1.2 gives 39.6 px.
                noTuHolder.tv_createtime.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.dp2px2(context, 11) * percent);
                noTuHolder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,  SizeUtils.dp2px2(context, 18) * percent) ;

                noTuHolder.notu_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoDoubleClickUtils.isDoubleClick2()) {//防止双击跳转两次
                            // Reads the bean at i when tapped, so a list swapped after binding
                            // gives whatever now sits at i.
                            JumpToDetail(list.get(i));
                        }
                    }
                });
                break;
        }
    }


    @Override
    public void onViewDetachedFromWindow( RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With a null list getItemCount is zero, so every row that is bound gets TYPE_NO_TU.
        if (list != null) {
            return TYPE_NO_TU;
        }
        return TYPE_NULL;
    }

    /**
     * Builds a new bean from the result, using its content as both title and abstract and marking
     * it as an outer URL; it does no double-tap check itself.
     */
    public void JumpToDetail(SearchAskBean data){
        LogUtils.info("问答答", data.getUrl());
        BaseListBean baseListBean = new BaseListBean();
        baseListBean.setUrl(data.getUrl());
        baseListBean.setTitle(data.getContent());
        baseListBean.setAbstracts(data.getContent());
        baseListBean.setOuterUrl(true);
        Intent intent = new Intent(context, ActivityAndServiceDetail.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("baseListBean", baseListBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }
}
