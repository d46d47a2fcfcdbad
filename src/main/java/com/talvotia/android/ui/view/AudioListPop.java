/*
 * Shows a full-screen bottom popup listing the page entries parsed from the cached "AllData" JSON,
 * and scrolls to the entry flagged as playing. showPopwindow builds the list by copying play flags
 * by index from the caller's list onto the cached entries, then hands that list to the adapter.
 * Pull-to-refresh and load-more only post RadioRefreshEvent; the list is rebuilt in place when a
 * RadioRefreshEvent2 of type 1 or 2 arrives. The popup registers with EventBus in showPopwindow
 * and unregisters in dismiss.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvotia.android.adapter.AudioListPopAdater;
import com.talvotia.android.bean.HaoWaiListBean;
import com.talvotia.android.event.RadioRefreshEvent;
import com.talvotia.android.event.RadioRefreshEvent2;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Popup that lists HaoWaiListBean entries and is subscribed to EventBus while shown so refresh
 * and load-more results can rebuild its list.
 */
public class AudioListPop extends PopupWindow implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private Context mContext;
    private RecyclerView mRecyclerView;
    /**
     * Backing list shared with the adapter. initRulerData replaces this reference before the
     * adapter is built; after that, onMessageEvent only clears and refills it, so the adapter
     * keeps seeing the same list.
     */
    private List<HaoWaiListBean.DataBean> dataBean = new ArrayList<>();
    private AudioListPopAdater mAudioListPopAdater;
    private LinearLayoutManager mLayoutManager;
    /**
     * Set with mToPosition when the target lies past the last visible row, so the next
     * scroll-state change runs a second alignment pass.
     */
    private boolean mShouldScroll;

    //RecyclerView定位,将要跳转定位的位置
    private int mToPosition;
    private SmartRefreshLayout smart_refresh_layout;

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    public AudioListPopAdater getmAudioListPopAdater() {
        return mAudioListPopAdater;
    }

    /**
     * The dataBean argument only supplies play flags by index; the rows shown always come from the
     * cache.
     */
    public void showPopwindow(Context context, List<HaoWaiListBean.DataBean> dataBean) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popview = inflater.inflate(R.layout.audio_list_pop, null);
        // Guards against a second registration when showPopwindow is called again before dismiss,
        // since EventBus rejects duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//订阅
        }
        mRecyclerView = popview.findViewById(R.id.recycler_view);
        smart_refresh_layout = popview.findViewById(R.id.smart_refresh_layout);
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Refresh();
            }
        });
        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LoadMore();
            }
        });
        // Must run before the adapter is created, because it replaces this.dataBean.
        initRulerData(context, dataBean);
        mLayoutManager = new LinearLayoutManager(context, OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAudioListPopAdater = new AudioListPopAdater(context, this.dataBean);
        mRecyclerView.setAdapter(mAudioListPopAdater);
        mAudioListPopAdater.notifyDataSetChanged();

        setContentView(popview);

        // Picks the last index whose play flag is set, or 0 when none is; for flags [false, true,
        // true] pos ends as 2.
        int pos = 0;
        for (int i = 0; i < this.dataBean.size(); i++) {

            if (this.dataBean.get(i).isIsplay()) {
                pos = i;
            }
        }
        smoothMoveToPosition(mRecyclerView, pos);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The flag is cleared before the second call, so it only stays set if that call
                // again lands beyond the last visible row.
                if (mShouldScroll) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }

            }

        });

        popview.findViewById(R.id.ll_pop_cancel).setOnClickListener(this);
        popview.findViewById(R.id.rl_parent).setOnClickListener(this);
        //设置宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //点击外部消失
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        //动画效果
        this.setAnimationStyle(R.style.mypopuStyle);
        this.showAtLocation(popview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onMessageEvent(RadioRefreshEvent2 event2) {
        LogUtils.info("刷新", "From:" + event2.getFrom() + "刷新类型:" + event2.getRefresh());
        // Type 1 passes an empty list, so no play flags carry over to the reloaded entries.
        if (event2.getRefresh() == 1) {
            LogUtils.info("刷新", "刷新列表");
            // With an empty list passed in, no playing flags are carried over. The contents are
            // swapped in place, so the adapter keeps showing dataBean.
            dataBean.clear();
            dataBean.addAll(initRulerData2(mContext, new ArrayList<>()));
            mAudioListPopAdater.notifyDataSetChanged();
        } else if (event2.getRefresh() == 2) {
            LogUtils.info("刷新", "加载更多");
            List<HaoWaiListBean.DataBean> haoWaiLists = initRulerData2(mContext, dataBean);
            dataBean.clear();
            dataBean.addAll(haoWaiLists);
            mAudioListPopAdater.notifyDataSetChanged();
            smart_refresh_layout.finishLoadMore(1000);
        } else if (event2.getRefresh() == 3) {
            // Type 3 is only logged; the list is left unchanged.
            LogUtils.info("刷新", "Tag刷新");
        }
    }

    /**
     * Parses the cached "AllData" JSON, takes its page list as the new dataBean, then copies each
     * play flag from mData at the same index. The i == j loop pairs indices up to the shorter
     * list: with 2 flags and 5 cached rows, only rows 0 and 1 change.
     */
    public void initRulerData(Context context, List<HaoWaiListBean.DataBean> mData) {
        String inAsString = ACache.get(context).getAsString("AllData");
        HaoWaiListBean response1 = GsonUtils.jsonToBean(inAsString, HaoWaiListBean.class);


        dataBean = response1.getData().getPage();

        for (int i = 0; i < mData.size(); i++) {
            for (int j = 0; j < dataBean.size(); j++) {
                if (i == j) {
                    dataBean.get(j).setIsplay(mData.get(i).isIsplay());
                }
            }

        }
        LogUtils.info("刷新", "内-->Size:" + dataBean.size());
    }

    /**
     * Same parse and flag copy as initRulerData, but the result is returned instead of stored, so
     * onMessageEvent can refill the adapter's list in place.
     */
    public List<HaoWaiListBean.DataBean> initRulerData2(Context context, List<HaoWaiListBean.DataBean> mData) {
        String inAsString = ACache.get(context).getAsString("AllData");
        HaoWaiListBean response1 = GsonUtils.jsonToBean(inAsString, HaoWaiListBean.class);
        List<HaoWaiListBean.DataBean> bean = new ArrayList<>();
        bean = response1.getData().getPage();
        LogUtils.info("刷新", "内-->Size:" + bean.size());
        for (int i = 0; i < mData.size(); i++) {
            for (int j = 0; j < bean.size(); j++) {
                if (i == j) {
                    bean.get(j).setIsplay(mData.get(i).isIsplay());
                }
            }

        }
        return bean;
    }

    @Override
    public void onClick(View view) {
        // Tapping either the cancel control or the root layout closes the popup.
        switch (view.getId()) {
            case R.id.ll_pop_cancel:
            case R.id.rl_parent:
                dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Paired with the register in showPopwindow, so a closed popup stops receiving refresh
        // events.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        view.getId();
    }

    /**
     * Posting the event does not change the list itself; rows only change when a
     * RadioRefreshEvent2 of type 1 comes back. The header animation ends after 1000 ms.
     */
    public void Refresh() {
        EventBus.getDefault().post(new RadioRefreshEvent("PopRefresh", 1));//发送刷新列表通知
        /**刷新列表*/
        mAudioListPopAdater.notifyDataSetChanged();
        smart_refresh_layout.finishRefresh(1000);
    }

    /**
     * The footer is finished later, in onMessageEvent's type 2 branch.
     */
    public void LoadMore() {
        EventBus.getDefault().post(new RadioRefreshEvent("PopLoadMore", 2));//发送加载更多通知
    }

    /**
     * 滚动RecyclerView到指定位置
     */
    public void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(
                mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // Three cases by visible range. With rows 3..8 visible, target 1 scrolls directly; target
        // 5 gives movePosition 2 and scrolls by that child's top so it reaches the top edge;
        // target 12 scrolls until it is visible, then the scroll listener aligns it. With no
        // children laid out, both bounds are -1, so any target takes the third branch.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            // 在当前屏幕内
            int movePosition = position - firstItem;
            // Keeps getChildAt from returning null when the child count changes between reading
            // the bounds and here.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                // 移动到屏幕中
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            // 需要先移动到指定位置
            mRecyclerView.smoothScrollToPosition(position);
            // 运行第二个滚动逻辑
            mToPosition = position;
            mShouldScroll = true;
        }

    }

}
