/*
 * A horizontal RecyclerView of preference items. The JSON cached under the "CollectLike" key is
 * shown first, and then Urls.MAINNEWS_LIKE is requested. Network callbacks do not touch views.
 * They send FAIL or SUCCESS messages to MainLikeHandler, and its handleMessage does the parsing
 * and the adapter update. A successful response with a non-empty list replaces the items in place
 * and overwrites the cache. The adapter is built on the same list instance, so clear, addAll and
 * notifyDataSetChanged are enough to refresh it.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.adapter.CollectLikeAdapter;
import com.talvotia.android.bean.MainPreferenceRsp;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.TestInterfaceUtils;
import com.talvotia.productFlavors.app.Urls;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * * Description:首页要闻喜欢合集View
 */
public class MainLikeView extends LinearLayout {

    private Context context;
    private CustomTouchRecylerview  vc_list;
    private CollectLikeAdapter collectLikeAdapter;
    private List<MainPreferenceRsp.DataBean.ListBean> list;

    /**
     * Created at field initialization with the no-argument Handler constructor, so it is bound to
     * the Looper of the thread that builds the view.
     */
    private MainLikeHandler hd = new MainLikeHandler();
    private String Tag = "要闻喜欢号";
    /**
     * Message codes told apart in MainLikeHandler. They only need to differ from each other.
     */
    private static final int FAIL =  42300;
    private static final int SUCCESS =  42301;

    public MainLikeView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_mainlike,this);
        initView();
        initdata();
    }
    public MainLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_mainlike,this);
        initView();
        initdata();
    }
    public MainLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_mainlike,this);
        initView();
        initdata();
    }


    public void initView(){
        vc_list  = findViewById(R.id.vc_list);
    }

    public void initdata(){
        // The list must exist before the adapter, which keeps this same instance. getDataSucceed
        // changes it in place instead of assigning a new list.
        list = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        collectLikeAdapter = new CollectLikeAdapter(context, list);
        vc_list.setAdapter(collectLikeAdapter);
        vc_list.setLayoutManager(linearLayoutManager);
        String response = ACache.get(context).getAsString("CollectLike");
        LogUtils.info("喜欢号合集","缓存:"+response);
        // Cached data is shown first so the list has content before the network replies. A later
        // success replaces it.
        if(!TextUtils.isEmpty(response)){
            LogUtils.info("喜欢号合集","显示缓存");
            getDataSucceed(response);
        }
        // When the URL is empty no request is made, and only the cached items, if any, are shown.
        if (!TextUtils.isEmpty(Urls.MAINNEWS_LIKE)) {
            NetReqUtils.getInstance(context).ReqBaseGet(Urls.MAINNEWS_LIKE, Tag, new NetRespCallBack() {
                @Override
                public void onNetFailure(String error) {
                    LogUtils.info(Tag, "失败:" + error);
                    Message msg = new Message();
                    msg.what = FAIL;
                    hd.sendMessage(msg);
                }

                @Override
                public void onNetResponse(String response) throws IOException {

                    // The raw JSON goes to the handler in a Bundle under "NewsListJson", which is
                    // the key handleMessage reads.
                    Message msg = new Message();
                    msg.what = SUCCESS;
                    Bundle data = new Bundle();
                    data.putString("NewsListJson", response);
                    msg.setData(data);
                    hd.sendMessage(msg);
                }
                @Override
                public void onResponseError(int code) {
                    LogUtils.info(Tag, "失败:" + code);
                    Message msg = new Message();
                    msg.what = FAIL;

                    hd.sendMessage(msg);
                }
            });

        }
    }


    class MainLikeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes other than FAIL and SUCCESS are ignored.
            switch (msg.what) {
                case FAIL:
                    NoNet();
                    break;
                case SUCCESS:
                    LogUtils.info("喜欢号合集","显示网络");
                    getDataSucceed(msg.getData().getString("NewsListJson"));
                    break;
            }

        }
    }

    public  void getDataSucceed(String json){

        MainPreferenceRsp mainPreferenceRsp= GsonUtils.jsonToBean(json, MainPreferenceRsp.class);
        // Only a parsed response with a non-empty list replaces the items and is written to the
        // cache. Otherwise the earlier items, such as cached ones, stay, yet notify and
        // listDownHtml_xihuan still run.
        if(mainPreferenceRsp!=null && mainPreferenceRsp.getData().getList().size() >0) {
            list.clear();
            list.addAll(mainPreferenceRsp.getData().getList());
            ACache.get(context).put("CollectLike", json);

        }

        if(collectLikeAdapter!=null){
            collectLikeAdapter.notifyDataSetChanged();
        }
        // This runs on every call, from the cache path and the network path, with whatever the
        // list holds at that moment.
        TestInterfaceUtils.listDownHtml_xihuan(list,context);

    }

    public void NoNet(){

    }



}
