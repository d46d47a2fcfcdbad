/*
 * Builds a search bar that requests hot-search titles once at construction and scrolls them in a
 * ticker; tapping the ticker opens SearchActivity with the title shown at that moment. The network
 * callbacks post a Message to the inner handler, and only a SUCCESS message carries JSON on to
 * setSearchData, which rebuilds news and hands it to the ticker. The ticker itself is the only
 * click target.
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
import com.talvotia.android.utils.NetworkUtil;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.productFlavors.app.Urls;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TopNavigationNativeService extends LinearLayout {

    private Context context;
    private ScrrollTextView scrrollTextView;
    private List<String> news;
    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the
     * constructing thread, and the callback results reach setSearchData on that thread.
     */
    private ppHandler hd = new ppHandler();
    /**
     * Starts empty and is overwritten on each accepted tap with the ticker's current title.
     */
    private String hotSearch = "";
    /**
     * These values are only matched against Message.what in the handler.
     */
    static final int SUCCESS = 37461;
    static final int FAIL = 36701;
    private RelativeLayout rl_search_main_news;
    /**
     * Each constructor inflates the layout before initView, which finds the children by id, and
     * then starts the request.
     */
    public TopNavigationNativeService(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_top_navigation_native_service, this);
        initView();
        initdata();
    }

    public TopNavigationNativeService(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_top_navigation_native_service, this);
        initView();
        initdata();
    }

    public TopNavigationNativeService(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_top_navigation_native_service, this);
        initView();
        initdata();
    }

    public void initView(){
        rl_search_main_news = (RelativeLayout)findViewById(R.id.rl_search_main_news);
        scrrollTextView = (ScrrollTextView)findViewById(R.id.search_edit);
        onClick();
    }

    public void initdata(){

        // Both checks must pass, or no request is sent and the ticker is never given a list from
        // here.
        if(!TextUtils.isEmpty(Urls.hotSearch)) {
            if(NetworkUtil.isNetworkAvailable(context)) {
                NetReqUtils.getInstance(context).ReqGetAsyn(Urls.hotSearch, "热门推荐", new NetRespCallBack() {
                    @Override
                    public void onNetFailure(String s) {
                        LogUtils.info("热门推荐", "失败:" + s.toString());
                        Message message = new Message();
                        message.what = FAIL;
                        hd.sendMessage(message);
                    }

                    @Override
                    public void onNetResponse(String s) throws IOException {
                        LogUtils.info("热门推荐", "Json:" + s);
                        Message message = new Message();
                        message.what = SUCCESS;
                        // The body is stored under the key Json, which handleMessage reads back.
                        Bundle bundle = new Bundle();
                        bundle.putString("Json", s);
                        message.setData(bundle);
                        hd.sendMessage(message);
                    }

                    @Override
                    public void onResponseError(int i) {
                        LogUtils.info("热门推荐", "错误:" + i);
                        Message message = new Message();
                        message.what = FAIL;
                        hd.sendMessage(message);
                    }
                });
            }
        }
    }

    public void onClick(){
        scrrollTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title comes from the ticker list at its current position, so the search
                // opens on the entry on screen; for a list [A, B, C] at position 1, B is searched.
                if(!NoDoubleClickUtils.isDoubleClick2()) {
                    LogUtils.info("热scrrollTextView-->",scrrollTextView.getList().get(scrrollTextView.getPosition()));
                    hotSearch = scrrollTextView.getList().get(scrrollTextView.getPosition());
                    toSearch();

                }
            }
        });
    }

    /**
     * hotNewsId is always 0; searchContent carries the title copied on the tap just before.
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
     * Each non-empty JSON builds a fresh list of titles in server order. The size check below
     * passes for any non-null list, so a response with zero entries still sets an empty list on
     * the ticker and calls startScroll.
     */
    public void setSearchData(String Json){ //热门推荐
        HotSearchRsp hotSearchRsp;
        if(!TextUtils.isEmpty(Json)){
            hotSearchRsp = GsonUtils.fromToJson(Json,HotSearchRsp.class);
            news = new ArrayList<>();
            for (int i =0 ; i < hotSearchRsp.getData().size(); i++){
                news.add(hotSearchRsp.getData().get(i).getTitle());
            }
        }
        // Logs each title; the null check in the loop condition skips the loop when no list
        // exists.
        for(int i = 0; news != null && i < news.size(); i++){
            news.get(i).toString();
            LogUtils.info("热门推荐","title"+news.get(i).toString());
        }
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

            // Only SUCCESS is handled; FAIL messages leave the ticker unchanged.
            switch (msg.what) {
                case SUCCESS:  //热门推荐
                    String Json = msg.getData().getString("Json");
                    setSearchData(Json);
                    break;
            }
        }
    }
}
