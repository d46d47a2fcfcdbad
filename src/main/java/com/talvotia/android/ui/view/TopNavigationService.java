/*
 * Builds a service-page search bar whose ticker is filled with hot-search titles fetched once at
 * construction. The request callbacks post a Message to the inner handler, which forwards SUCCESS
 * JSON to setSearchData; that method rebuilds news and passes it to the ticker. A tap anywhere on
 * the search container, not just the ticker, reads the ticker's current title into hotSearch and
 * opens SearchActivity with it.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.eastday.android.R;

import com.talvotia.android.bean.HotSearchRsp;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.ui.activity.SearchActivity;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.productFlavors.app.Urls;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TopNavigationService extends LinearLayout {

    private Context context;
    private boolean isOpen = false;
    private ScrrollTextViewService scrrollTextView;
    private List<String> news;
    /**
     * The no-argument Handler binds to the constructing thread's looper, so setSearchData runs
     * there.
     */
    private ppHandler hd = new ppHandler();
    /**
     * Package-private and null at first; a container tap sets it just before toSearch reads it.
     */
    String hotSearch;
    static final int SUCCESS = 37461;
    static final int FAIL = 36701;
    private RelativeLayout rl_search_service;
    /**
     * Each constructor inflates the layout before initView, which looks the children up by id, and
     * then starts the request.
     */
    public TopNavigationService(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_top_navigation_service, this);
        initView();
        initdata();
    }

    public TopNavigationService(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_top_navigation_service, this);
        initView();
        initdata();
    }

    public TopNavigationService(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_top_navigation_service, this);
        initView();
        initdata();
    }

    public void initView(){
        rl_search_service = (RelativeLayout)findViewById(R.id.rl_search_service);
        scrrollTextView = (ScrrollTextViewService)findViewById(R.id.search_edit);
        onClick();
    }

    /**
     * The request is sent without first checking that Urls.hotSearch is non-empty or that a
     * network is available; any failure ends as a FAIL message, which the handler ignores.
     */
    public void initdata(){
        NetReqUtils.getInstance(context).ReqGetAsyn(Urls.hotSearch, "热门推荐", new NetRespCallBack() {
            @Override
            public void onNetFailure(String s) {
                LogUtils.info("热门推荐","失败:" + s.toString());
                Message message = new Message();
                message.what = FAIL;
                hd.sendMessage(message);
            }

            @Override
            public void onNetResponse(String s) throws IOException {
                LogUtils.info("热门推荐","Json:" + s);
                Message message = new Message();
                message.what = SUCCESS;
                Bundle bundle = new Bundle();
                // The body is stored under the key Json, which handleMessage reads back.
                bundle.putString("Json",s);
                message.setData(bundle);
                hd.sendMessage(message);
            }

            @Override
            public void onResponseError(int i) {
                LogUtils.info("热门推荐","错误:" + i);
                Message message = new Message();
                message.what = FAIL;
                hd.sendMessage(message);
            }
        });
    }

    public void onClick(){
        // The listener sits on the whole container, so any tap inside it searches for the ticker's
        // current entry; for a list [A, B] at position 0, that is A.
        rl_search_service.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NoDoubleClickUtils.isDoubleClick2()) {
                    hotSearch = scrrollTextView.getList().get(scrrollTextView.getPosition());
                    toSearch();
                }
            }
        });
    }

    /**
     * hotNewsId is always 0; searchContent is the title copied on the tap.
     */
    public void toSearch(){

        Intent intent = new Intent(context, SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("searchContent", hotSearch);
        bundle.putLong("hotNewsId",0);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Each non-empty JSON replaces news with a new list of titles in server order; with empty
     * JSON, the previous list is kept.
     */
    public void setSearchData(String Json){
        HotSearchRsp hotSearchRsp;
        if(!TextUtils.isEmpty(Json)){
            hotSearchRsp = GsonUtils.fromToJson(Json,HotSearchRsp.class);
            news = new ArrayList<>();
            for (int i =0 ; i < hotSearchRsp.getData().size(); i++){
                news.add(hotSearchRsp.getData().get(i).getTitle());
            }
        }
        for(int i = 0; news != null && i < news.size(); i++){
            news.get(i).toString();
            LogUtils.info("热门推荐","title"+news.get(i).toString());
        }
        // This check passes for any non-null list, so an empty result still reaches setList and
        // startScroll.
        if(news != null && news.size() >= 0){
            LogUtils.info("热门推荐","有数据");
            if(scrrollTextView != null) {
                LogUtils.info("热门推荐","有");
                scrrollTextView.setList(news);
                scrrollTextView.startScroll();
            }
        }
    }

    class ppHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only SUCCESS is acted on; FAIL messages change nothing.
            switch (msg.what) {
                case SUCCESS:
                    String Json = msg.getData().getString("Json");
                    setSearchData(Json);
                    break;
            }
        }
    }
}
