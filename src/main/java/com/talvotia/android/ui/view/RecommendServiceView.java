/*
 * A LinearLayout showing a titled, horizontal list of services taken from a ServiceRsp BlocksBean.
 * The bean arrives through the four-argument constructor or setBlocksBeanNet. Each constructor
 * inflates the layout, binds the title and list, then runs initdata → checkAc → goNetData.
 * goNetData sets the title and builds a new adapter when the bean is non-null. onRefresh repeats
 * that pass with the current bean, so a bean set later is only shown after onRefresh.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.eastday.android.R;

import com.talvotia.android.adapter.RecommendItemAdapter;
import com.talvotia.android.bean.ServiceRsp;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendServiceView extends LinearLayout {
    private Context              context;

    /**
     * Title used by goNetData.
     */
    private String               NO_TITTLE = "推荐服务";
    /**
     * Title used by goAcData.
     */
    private String               AC_TITTLE = "我用过的服务";

    private String    TAG       = "RecommendServiceView";
    private TextView               recommend_title;
    private CustomTouchRecylerview recommend_service_list;
    private RecommendItemAdapter   recommendItemAdapter;
    private LinearLayoutManager    layoutManagerrecommend;

    private ServiceRsp.DataBeanX.BlocksBean blocksBeanNet;

    /**
     * The bean read by every checkAc pass; null until one is supplied.
     */
    public ServiceRsp.DataBeanX.BlocksBean getBlocksBeanNet() {
        return blocksBeanNet;
    }

    public void setBlocksBeanNet(ServiceRsp.DataBeanX.BlocksBean blocksBeanNet) {
        this.blocksBeanNet = blocksBeanNet;
    }

    public RecommendServiceView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_recommend_service, this);
        initView();
        initdata();
    }

    public RecommendServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_recommend_service, this);
        initView();
        initdata();
    }

    public RecommendServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_recommend_service, this);
        initView();
        initdata();
    }

    /**
     * The bean is stored before inflation and initdata, so the first pass can already fill the
     * list. The other constructors start with a null bean, and their first pass only logs.
     */
    public RecommendServiceView(Context context, ServiceRsp.DataBeanX.BlocksBean blocksBeanNet) {
        super(context);
        this.context = context;
        this.blocksBeanNet = blocksBeanNet;
        LayoutInflater.from(context).inflate(R.layout.view_recommend_service, this);
        initView();
        initdata();
    }

    private void initView() {
        recommend_title = findViewById(R.id.recommend_title);
        recommend_service_list = findViewById(R.id.recommend_service_list);

    }

    private void initdata() {
        checkAc();
    }

    private void checkAc() {
        goNetData(getBlocksBeanNet());
    }


    /**
     * Re-reads blocksBeanNet, rebuilding the adapter when it is non-null.
     */
    public void onRefresh() {//刷新数据
        checkAc();
    }

    /**
     * The title is set even when the bean is null, and the list then keeps whatever adapter it had
     * before.
     */
    private void goNetData(ServiceRsp.DataBeanX.BlocksBean blocksBeanNet) {
        recommend_title.setText(NO_TITTLE);
        if (blocksBeanNet != null) {
            initAdpater(blocksBeanNet);
        } else {
            LogUtils.info(TAG, "--网络数据出错--");
        }


    }

    /**
     * Parses s into a DataBean and wraps it in a new BlocksBean, so the same adapter path can
     * display it under AC_TITTLE. A parse result of null is only logged.
     */
    private void goAcData(String s) {
        LogUtils.info(TAG, "--json:" + s);
        recommend_title.setText(AC_TITTLE);
        ServiceRsp.DataBeanX.BlocksBean.DataBean blocksBean = GsonUtils.jsonToBean(s, ServiceRsp.DataBeanX.BlocksBean.DataBean.class);
        if (blocksBean != null) {
            ServiceRsp.DataBeanX.BlocksBean blocksBean1 = new ServiceRsp.DataBeanX.BlocksBean();
            blocksBean1.setData(blocksBean);
            initAdpater(blocksBean1);
        } else {
            LogUtils.info(TAG, "--缓存解析出错--");
        }
    }

    /**
     * Each call creates a new adapter and a new horizontal LinearLayoutManager, replacing whatever
     * the list held before.
     */
    private void initAdpater(ServiceRsp.DataBeanX.BlocksBean blocksBean1) {
        recommendItemAdapter = new RecommendItemAdapter(context, blocksBean1);
        layoutManagerrecommend = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recommend_service_list.setAdapter(recommendItemAdapter);
        recommend_service_list.setLayoutManager(layoutManagerrecommend);

        List<ServiceRsp.DataBeanX.BlocksBean.DataBean.ServicesBean> tmp = new ArrayList<>();
        tmp.addAll(blocksBean1.getData().getServices());
        ServiceRsp.DataBeanX.BlocksBean.DataBean data = new ServiceRsp.DataBeanX.BlocksBean.DataBean();
        data.setName("");
        data.setServices(tmp);


    }
}
