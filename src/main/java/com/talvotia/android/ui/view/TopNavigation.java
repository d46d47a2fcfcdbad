/*
 * Builds a top search bar that fetches hot-search titles once at construction, shows them in a
 * scrolling ticker, and toggles a more-menu button. The request callbacks wrap each outcome in a
 * Message for the inner handler, which passes only successful JSON on to setSearchData; that
 * method pulls out the titles into news and starts the ticker. Tapping the ticker copies the title
 * shown at that moment into hotSearch and opens SearchActivity with it. The button flips isOpen
 * through Open and Close, which post open or close events on the default EventBus, while OnlyOpen
 * and OnlyClose change state and icon without posting.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.MutableLiveData;

import cn.eastday.android.R;

import com.talvotia.android.bean.HotSearchRsp;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.event.TopNavigationEvent;
import com.talvotia.android.ui.activity.SearchActivity;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NetworkUtil;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.productFlavors.app.Urls;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TopNavigation extends LinearLayout {

    private Context context;
    /**
     * Decides whether the next button tap calls Close or Open; each of the four open and close
     * methods sets it.
     */
    private boolean isOpen = false;
    private ImageView btn;
    private ScrrollTextView scrrollTextView;
    private List<String> news;
    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * constructs the view; the network callbacks go through it so setSearchData runs on that
     * thread.
     */
    private ppHandler hd = new ppHandler();
    /**
     * Search text sent to SearchActivity. It stays empty until a tap finds a non-empty ticker
     * list, and after that it keeps the last tapped title.
     */
    private String hotSearch = "";
    private RelativeLayout red_point;
    private MutableLiveData<String> mTitleBarThemeEvent = new MutableLiveData<>();
    /**
     * These values are only compared with Message.what. The handler acts on SUCCESS alone, so a
     * FAIL message changes nothing.
     */
    static final int SUCCESS = 37461;
    static final int FAIL = 36701;
    private RelativeLayout rl_search_main_news;
    /**
     * Each constructor inflates the layout into this view before initView, because initView looks
     * the children up by id, and only then starts the hot-search request.
     */
    public TopNavigation(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_top_navigation, this);
        initView();
        initdata();
    }

    public TopNavigation(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_top_navigation, this);
        initView();
        initdata();
    }

    public TopNavigation(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_top_navigation, this);
        initView();
        initdata();
    }

    public void initView(){
        rl_search_main_news = (RelativeLayout)findViewById(R.id.rl_search_main_news);
        scrrollTextView = (ScrrollTextView)findViewById(R.id.search_edit);
        btn = (ImageView)findViewById(R.id.btn);
        red_point = (RelativeLayout) findViewById(R.id.red_point);
        // The red point shows until isOpenTopMore has been stored as true, which Open does on the
        // first open. The preference is read only here, at construction, while Open hides the
        // point itself at once.
        if(SpUtils.getBoolean(context,"isOpenTopMore")){
            red_point.setVisibility(GONE);
        }else {
            red_point.setVisibility(VISIBLE);
        }
        onClick();
    }

    public void initdata(){

        // Both checks must pass, or no request is sent and setSearchData never runs.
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
                        // The raw body travels in the Bundle under the key Json, which
                        // handleMessage reads back.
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
                // Taps that NoDoubleClickUtils reports as repeats are ignored.
                if(!NoDoubleClickUtils.isDoubleClick2()) {
                    // The search text is the title the ticker shows at the moment of the tap. An
                    // empty ticker leaves it empty.
                    if(!scrrollTextView.getList().isEmpty()) {
                        LogUtils.info("热scrrollTextView-->",scrrollTextView.getList().get(scrrollTextView.getPosition()));
                        hotSearch = scrrollTextView.getList().get(scrrollTextView.getPosition());
                    }
                    toSearch();
                }
            }
        });

        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpen) {
                    Close();
                } else {
                    Open();
                }
            }
        });
    }

    /**
     * hotNewsId is always 0 here. The search content is whatever hotSearch last held, so after a
     * tap on an empty ticker it is either empty or the title from an earlier tap.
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
     * Unlike OnlyOpen, this posts an open event and stores isOpenTopMore, so the red point also
     * stays hidden on later constructions.
     */
    public void Open(){
        isOpen = true;
        btn.setImageDrawable(context.getResources().getDrawable(R.mipmap.close_s));
        EventBus.getDefault().post(new TopNavigationEvent("open"));
        LogUtils.info("顶部导航","发open");
        SpUtils.putBoolean(context,"isOpenTopMore",true);
        red_point.setVisibility(GONE);
    }

    /**
     * Sets the open state and icon without posting an event or touching the red point or the
     * stored flag.
     */
    public void OnlyOpen(){
        isOpen = true;
        btn.setImageDrawable(context.getResources().getDrawable(R.mipmap.close_s));
    }

    /**
     * Posts a close event; the red point and the stored flag are left as they are.
     */
    public void Close(){
        isOpen = false;
        btn.setImageDrawable(context.getResources().getDrawable(R.mipmap.city));
        EventBus.getDefault().post(new TopNavigationEvent("close"));
        LogUtils.info("顶部导航","发close");
    }

    public void OnlyClose(){
        isOpen = false;
        btn.setImageDrawable(context.getResources().getDrawable(R.mipmap.city));
    }

    /**
     * Titles are copied in server order. When the JSON is empty, parses to null or has no data
     * list, news keeps its previous value. Example: data with three entries yields a news list of
     * three titles, which replaces the ticker list and restarts scrolling; data with zero entries
     * yields an empty list, which the size check keeps from the ticker.
     */
    public void setSearchData(String Json){ //热门推荐
        HotSearchRsp hotSearchRsp;
        if(!TextUtils.isEmpty(Json)){
            hotSearchRsp = GsonUtils.fromToJson(Json,HotSearchRsp.class);
            if(hotSearchRsp != null && hotSearchRsp.getData() != null) {
                news = new ArrayList<>();
                for (int i =0 ; i < hotSearchRsp.getData().size(); i++){
                    news.add(hotSearchRsp.getData().get(i).getTitle());
                }
            }
        }
        // Logs each title; the null check in the loop condition skips the loop when no list has
        // been built yet.
        for(int i = 0; news != null && i < news.size(); i++){
            news.get(i).toString();
            LogUtils.info("热门推荐","title"+news.get(i).toString());
        }
        if(news != null && news.size() > 0){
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

            // Only SUCCESS is handled; FAIL messages fall through, and the ticker keeps its
            // current list.
            switch (msg.what) {
                case SUCCESS:  //热门推荐
                    String Json = msg.getData().getString("Json");
                    setSearchData(Json);
                    break;
            }
        }
    }
}
