/*
 * Shows remark tags in a six-column grid, with an extra 更多 entry carrying AskTipsAdapter.MORE_ID
 * at the end. The list-taking constructor appends that entry to the given list and builds the
 * adapter over it. The other constructors have no data, so they create no adapter. onRefresh
 * rewrites the same list in place and notifies the adapter, which only has an effect once an
 * adapter exists.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.adapter.AskTipsAdapter;
import com.talvotia.android.bean.AskPageRsp;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;

import java.util.List;

/**
 * 问句筛选框View
 */

public class AskTipsView extends LinearLayout {
    /**
     * The adapter is built over this same list object, so in-place edits made in onRefresh appear
     * after notifyDataSetChanged.
     */
    private List<AskPageRsp.DataBean.RemarkListBean> data;

    public List<AskPageRsp.DataBean.RemarkListBean> getData() {
        return data;
    }

    /**
     * Only replaces the field; the adapter is not rebuilt and keeps the list it was created with.
     */
    public void setData(List<AskPageRsp.DataBean.RemarkListBean> data) {
        this.data = data;
    }

    private Context context;
    private GridLayoutManager gridLayoutManager;
    private AskTipsAdapter askTipsAdapter;
    private RecyclerView tips_list;


    public AskTipsView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_ask_tips, this);
        initView();
        initdata();
    }

    public AskTipsView(Context context, List<AskPageRsp.DataBean.RemarkListBean> data) {
        super(context);
        this.context = context;
        this.data = data;
        LayoutInflater.from(context).inflate(R.layout.view_ask_tips, this);
        initView();
        initdata();
    }

    public AskTipsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_ask_tips, this);
        initView();
        initdata();
    }

    public AskTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_ask_tips, this);
        initView();
        initdata();
    }

    private void initView() {

        tips_list = findViewById(R.id.tips_list);
    }

    /**
     * Appends to the list that was passed in, so the caller's list gains the extra entry too. Any
     * non-null list then holds at least one entry, so the size check fails only for null data. For
     * example, three tags become four cells on one row.
     */
    private void initdata() {
        //添加更多
        if (data != null) {
            // The trailing 更多 entry is always appended after the real items.
            AskPageRsp.DataBean.RemarkListBean remarkListBean = new AskPageRsp.DataBean.RemarkListBean();
            remarkListBean.setId(AskTipsAdapter.MORE_ID);
            remarkListBean.setName("更多");
            data.add(remarkListBean);
        }
        if (data != null && data.size() > 0) {
            initAdpater(data);
        }
    }

    public void onRefresh(List<AskPageRsp.DataBean.RemarkListBean> list) {
        // Does nothing until initdata has built an adapter, which happens only when non-null data
        // was given at construction.
        if (askTipsAdapter != null) {
            LogUtils.info("AskTips", "要刷了");
            LogUtils.info("AskTips", "Bf:" + GsonUtils.getJson(data));
            // Clearing and refilling the same list, rather than assigning a new one, keeps the
            // adapter on the current items and drops the old 更多 entry so only one ends the list;
            // list must be non-null or addAll throws.
            data.clear();
            data.addAll(list);
            //添加更多
            AskPageRsp.DataBean.RemarkListBean remarkListBean = new AskPageRsp.DataBean.RemarkListBean();
            remarkListBean.setId(AskTipsAdapter.MORE_ID);
            remarkListBean.setName("更多");
            data.add(remarkListBean);
            LogUtils.info("AskTips", "Af:" + GsonUtils.getJson(data));
            if (data != null && data.size() > 0) {
                askTipsAdapter.notifyDataSetChanged();
            }
            LogUtils.info("AskTips", "刷好了");
        }
    }

    private void initAdpater(List<AskPageRsp.DataBean.RemarkListBean> data) {
        askTipsAdapter = new AskTipsAdapter(context, data);
        // Six cells per row, so seven entries wrap onto a second row.
        gridLayoutManager = new GridLayoutManager(context, 6);
        tips_list.setAdapter(askTipsAdapter);
        tips_list.setLayoutManager(gridLayoutManager);
    }
}
