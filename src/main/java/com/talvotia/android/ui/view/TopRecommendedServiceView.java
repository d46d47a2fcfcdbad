/*
 * Shows a recommendation block with a horizontal list of services and a scrolling tips ticker,
 * both filled from one TopRecommendedServiceBean. The constructors only inflate the layout and
 * find the children; no data is shown until the caller passes a bean to initdata.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.eastday.android.R;

import com.talvotia.android.adapter.TopRecommendItemAdapter;
import com.talvotia.android.bean.TopRecommendedServiceBean;

public class TopRecommendedServiceView extends LinearLayout {

    private TopRecommendItemAdapter adapter;
    private Context context;
    private LinearLayoutManager layoutManagerrecommend;
    private CustomTouchRecylerview recommend_service_list;
    private ScrrollTextViewNativeService tips_tvs;
    private View lineline;
    private RelativeLayout tipsout;

    public TopRecommendedServiceView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_top_recommend_service, this);
        initView();
    }

    public TopRecommendedServiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_top_recommend_service, this);
        initView();
    }

    public TopRecommendedServiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_top_recommend_service, this);
        initView();
    }

    private void initView() {
        recommend_service_list = (CustomTouchRecylerview)findViewById(R.id.recommend_service_list);
        tips_tvs = (ScrrollTextViewNativeService)findViewById(R.id.tips_tvs);
        lineline = findViewById(R.id.lineline);
        tipsout = (RelativeLayout) findViewById(R.id.tipsout);

    }

    /**
     * Each call builds a new adapter and a horizontal layout manager, so calling it again replaces
     * the list's contents. The services list is shown only when it is non-empty. The tips row and
     * its divider line are shown, and the ticker started, only when the content is non-empty;
     * otherwise both are hidden. Example: a bean with two services and no content shows the list
     * and hides the tips row and the line.
     */
    public void initdata(TopRecommendedServiceBean topRecommendedServiceBean) {
        adapter = new TopRecommendItemAdapter(context,topRecommendedServiceBean);
        layoutManagerrecommend = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false);
        recommend_service_list.setAdapter(adapter);
        recommend_service_list.setLayoutManager(layoutManagerrecommend);
        if(topRecommendedServiceBean.getServices() != null && topRecommendedServiceBean.getServices().size() > 0){
            recommend_service_list.setVisibility(VISIBLE);
        }else {
            recommend_service_list.setVisibility(GONE);
        }
        if(topRecommendedServiceBean.getContent() != null && topRecommendedServiceBean.getContent().size() > 0){
            tipsout.setVisibility(VISIBLE);
            lineline.setVisibility(VISIBLE);
            tips_tvs.setList(topRecommendedServiceBean.getContent());
            tips_tvs.startScroll();
        }else {
            lineline.setVisibility(GONE);
            tipsout.setVisibility(GONE);
        }

    }
}
