/*
 * Lists one row per album of videolistBean, each holding a horizontal TujiRecycleView with a fresh
 * TujiInnerLayoutManager and a fresh inner adapter over that album's items. Page selections
 * reported by the layout manager update shared static state: isHorizontalTop here and
 * TuJiDetailActivity's maxColumnNum and finalLineMap. Each selection also posts a
 * SlideColumnNumEvent, plus a BottomLastViewEvent when the page is the last.
 */
package com.talvotia.android.recycleviewTwo;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class TuJiDetailListOutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private ItemClickListener mItemClickListener;
    Context mContext;
    private LayoutInflater mLayoutInflater;
    MainNewsReq.DataBean.ListBeanX videolistBean;
    TuJiDetailListInnerAdapter tujiHorizontalAdapter;
    /**
     * Static, so one value is shared by every instance; starts true and takes the latest flag
     * reported by a page selection.
     */
    public static boolean isHorizontalTop = true;


    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public TuJiDetailListOutAdapter(Context context, MainNewsReq.DataBean.ListBeanX videolistBean) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.videolistBean = videolistBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentHolder(mLayoutInflater.inflate(R.layout.act_tuji_detail_inner, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentHolder contentHolder = (ContentHolder) holder;
        // Each bind builds a new layout manager and listener, so a recycled row drops the ones
        // from its earlier album.
        TujiInnerLayoutManager linearLayoutManager = new TujiInnerLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        contentHolder.recycler_view_horizontal.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOnViewPagerListener(new TujiDetailSlideListener() {
            @Override
            public void onInitComplete() {

            }

            @Override
            public void onPageSelected(int maxColumnNum, boolean isLast, boolean isTuJiFirstHorizontal) {

                LogUtils.info("scroll2==", maxColumnNum + "====" + isLast + "====");

                isHorizontalTop = isTuJiFirstHorizontal;

                // Only raises the activity-wide maximum: selections reporting 3 then 1 leave it at
                // 3 if it started lower.
                if (maxColumnNum > TuJiDetailActivity.maxColumnNum) {
                    TuJiDetailActivity.maxColumnNum = maxColumnNum;
                }
                LineColumnSaveBean lineColumnSaveBean = new LineColumnSaveBean();
                lineColumnSaveBean.setPosition(maxColumnNum);
                //添加覆盖集合效果
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (TuJiDetailActivity.finalLineMap != null) {
                            TuJiDetailActivity.finalLineMap.put(String.valueOf(TuJiDetailActivity.currentLineNum), lineColumnSaveBean);
                        }
                    }
                }, 400);

                //只传当前的columnNum
                EventBus.getDefault().post(new SlideColumnNumEvent(maxColumnNum));

                if (isLast) {
                    EventBus.getDefault().post(new BottomLastViewEvent());
                }
            }
        });
        // The field is overwritten on each bind, so it refers to the adapter of the latest bound
        // row.
        tujiHorizontalAdapter = new TuJiDetailListInnerAdapter(mContext, videolistBean.getAlbumList().get(position).getAlbumItems(), this);
        contentHolder.recycler_view_horizontal.setAdapter(tujiHorizontalAdapter);
    }

    public class ContentHolder extends RecyclerView.ViewHolder {
        TujiRecycleView recycler_view_horizontal;

        public ContentHolder(View itemView) {
            super(itemView);
            recycler_view_horizontal = itemView.findViewById(R.id.recycler_view_horizontal);

        }
    }

    @Override
    public int getItemCount() {
        // videolistBean must be non-null; a null album list gives zero rows.
        if (videolistBean.getAlbumList() != null) {
            return videolistBean.getAlbumList().size();
        }
        return 0;
    }


    public interface ItemClickListener {
        public void onItemClick(int position);
    }
}
