/*
 * Drives a Q&A home screen: a pull-to-refresh list of home page rows, a search box, an ask button
 * and a pager of channel lists. loadData builds the adapter and then either requests the channel
 * counts and the home page or, when offline, replays the cached home page JSON. Every network
 * reply is posted to goAskNumHandler, and its message code picks the path. Home page replies
 * replace the shared list and cache the JSON. Bottom replies, started by GoAskChangeEvent, replace
 * the list without caching, and count replies rebuild the ViewPager adapter. EventBus events can
 * freeze list scrolling, rebind rows or start the bottom reload.
 */
package com.talvotia.android.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.eastday.android.R;

import com.talvotia.android.Interface.SoftKeyBoardListener;
import com.talvotia.android.adapter.CommonNativeAskAdapter;
import com.talvotia.android.adapter.GoAskViewPagerAdapter;
import com.talvotia.android.bean.AskPageRsp;
import com.talvotia.android.bean.GoAskNumBean;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.event.AskBannerEvent;
import com.talvotia.android.event.GoAskChangeEvent;
import com.talvotia.android.event.RefreshFontSize;
import com.talvotia.android.event.RfreshActivityEvent;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.frame.BaseFragment;
import com.talvotia.android.ui.activity.GoAskQuestionActivity;
import com.talvotia.android.ui.activity.GoAskSearchListActivity;
import com.talvotia.android.ui.activity.LikeActivity;
import com.talvotia.android.ui.activity.MainActivity;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NetworkUtil;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.OneKeyLoginUtils;
import com.talvotia.android.utils.SinglePlayer;
import com.talvotia.android.utils.SoftInputUtil;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.android.videolist.VideoPlayView;
import com.talvotia.productFlavors.app.Urls;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoAskFragment extends BaseFragment implements View.OnClickListener {

    private static final String askPageUrl = "https://api-test.example/apiplus/qa/homePage";
    private static final String TAG = "问答页面";

    /**
     * type and specialId are copied into the search bundle as they stand, so they may be null if
     * nothing assigned these public fields.
     */
    public String type;
    public String title;
    public String loadUrl;
    public String specialId;

    private SmartRefreshLayout smart_refresh_layout;
    private RecyclerView recycler_view_ask;
    /**
     * While true, the list's touch listener consumes every touch so the list cannot scroll; only
     * AskBannerEvent changes it.
     */
    private boolean askBannerScroll = false;

    private CommonNativeAskAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Shared with the adapter: reloads clear and refill this same instance in place so the adapter
     * keeps seeing it, except loadData, which makes a new one right before building a new adapter
     * around it.
     */
    private List<AskPageRsp.DataBean> list = new ArrayList<>();

    //============================搜索=========================
    LinearLayout llGoAskHeadSearchBt;
    EditText etGoAskSearch;
    ImageView imgGoAskSearch;
    ImageView imgGoAskSearchDelete;
    LinearLayout llGoAskRightImg;
    ImageView ivGoAskRightImg;
    ViewPager vpGoAskList;

    /**
     * Parsed in the okhttp callback and parsed again in the handler, which overwrites it before
     * the pager is built.
     */
    GoAskNumBean goAskNumBean;
    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the fragment; request callbacks post here so list, pager and refresh views are
     * touched only on that thread.
     */
    private GoAskNumHanlder goAskNumHandler = new GoAskNumHanlder();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AskBannerEvent event){
        if(null != event){
            // isStop() true freezes list scrolling until an event carrying false arrives.
            askBannerScroll = event.isStop();
            LogUtils.info("BannerAsk","askBannerScroll ="+askBannerScroll);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshFontSize event){
        if(null != event){
            // Rebinds every row from the same list without fetching anything.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Index of the row whose 换一换 started the last bottom reload. It is set by GoAskChangeEvent
     * before that request starts.
     */
    int position = 0;

    /**
     * The whole home page is fetched again and every row is notified.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GoAskChangeEvent event) {
        Log.e("testbottom==", "dddddd");
        position = event.getPosition();
        // The reply comes back under the bottom message codes and is applied by
        // getDataSucceedBottom.
        getAskPageBottom();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_go_ask;
    }

    @Override
    protected String getFragmentName() {
        return null;
    }

    @Override
    protected void init() {
        initStatusBar(StatusBarType.VIEW,false,layout.findViewById(R.id.viewStatusBar));
        initEvent();
        //=================初始化问s搜索栏view=============
        llGoAskHeadSearchBt = layout.findViewById(R.id.ll_go_ask_head_search_bt);
        etGoAskSearch = layout.findViewById(R.id.et_go_ask_search);
        imgGoAskSearch = layout.findViewById(R.id.img_go_ask_search);
        imgGoAskSearchDelete = layout.findViewById(R.id.img_go_ask_search_delete);
        llGoAskRightImg = layout.findViewById(R.id.ll_go_ask_right_img);
        ivGoAskRightImg = layout.findViewById(R.id.iv_go_ask_right_img);
        smart_refresh_layout = layout.findViewById(R.id.smart_refresh_layout);
        recycler_view_ask = layout.findViewById(R.id.recycler_view_ask);
        vpGoAskList = layout.findViewById(R.id.vp_go_ask_list);

        // Pull-to-refresh reruns only the home page request; the channel counts and the pager are
        // left as they are.
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                toRefresh();
            }
        });
        // No paging is requested; each home page reply replaces the whole list.
        smart_refresh_layout.setEnableLoadMore(false);
        recycler_view_ask.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Must run after the lookups above, since it attaches listeners to those fields.
        setListener();
    }

    /**
     * 隐藏键盘
     */
    private boolean hideKeyboard() {
        // Returns true only when the IME is active for the search box, after moving focus to the
        // fragment root and hiding the keyboard; otherwise it only clears focus.
        InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager.isActive(etGoAskSearch)){  //软键盘已弹出，需隐藏
            getView().requestFocus();
            mInputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }else{
            getView().clearFocus();
        }
        return false;
    }
    /**
     * 设置监听
     */
    private void setListener() {
        llGoAskHeadSearchBt.setOnClickListener(this);
        llGoAskRightImg.setOnClickListener(this);
        imgGoAskSearchDelete.setOnClickListener(this);
        imgGoAskSearch.setOnClickListener(this);
        // The cast requires mContext to be a BaseActivity; whenever the keyboard closes, the
        // search box loses focus.
        SoftKeyBoardListener.setListener((BaseActivity) mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }
            @Override
            public void keyBoardHide(int height) {
                etGoAskSearch.clearFocus();

            }
        });

        //监听键盘回车搜索
        etGoAskSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled and consumed; any other action returns
                // false so the editor's default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //先隐藏键盘
                    SoftInputUtil.hideSoftInputFromWindow(mActivity, etGoAskSearch);
                    // Blank text shows a toast instead of opening the search list, and the action
                    // is still consumed.
                    if (!TextUtils.isEmpty(etGoAskSearch.getText().toString())) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, GoAskSearchListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("searchContent", etGoAskSearch.getText().toString());
                        bundle.putString("type",type);
                        bundle.putString("specialId", specialId);
                        LogUtils.error("specialId1111===="+specialId);
                        // Extras travel in a nested Bundle under the key Message, the same shape
                        // that the search button builds in onClick.
                        intent.putExtra("Message", bundle);
                        mContext.startActivity(intent);
                    } else {
                        ZgToast.showZgToast("请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
        etGoAskSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the delete icon's space in the layout while the
                // box is empty.
                if (s.length() > 0) {
                    imgGoAskSearchDelete.setVisibility(View.VISIBLE);
                }else {
                    imgGoAskSearchDelete.setVisibility(View.INVISIBLE);

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every action except delete is skipped when NoDoubleClickUtils.isDoubleClick2 returns
        // true.
        switch (v.getId()){
            case R.id.ll_go_ask_head_search_bt:
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                   //搜索框搜索
                    if (!TextUtils.isEmpty(etGoAskSearch.getText().toString())) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, GoAskSearchListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("searchContent", etGoAskSearch.getText().toString());
                        bundle.putString("type",type);
                        bundle.putString("specialId", specialId);
                        intent.putExtra("Message", bundle);
                        mContext.startActivity(intent);
                    } else {
                        ZgToast.showZgToast("请输入搜索内容");
                    }
                }
                break;
            case R.id.img_go_ask_search_delete:
                etGoAskSearch.setText("");
                break;
            case R.id.ll_go_ask_right_img:
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    //问一问提问
                    if (TextUtils.isEmpty(SpUtils.getString(mContext,"token",""))){
                        OneKeyLoginUtils.oneKeyLogin(mContext);
                    }else {
                       Intent intent = new Intent();
                       intent.setClass(mContext, GoAskQuestionActivity.class);
                       mContext.startActivity(intent);
                    }
                }
                break;
            case R.id.img_go_ask_search:
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    // Only posts an event; whatever subscribes to RfreshActivityEvent decides what
                    // happens.
                    EventBus.getDefault().post(new RfreshActivityEvent());
                }
                break;
        }
    }

    @Override
    protected void loadData() {
        // A new list and adapter are made on every loadData, so rows from an earlier load are
        // dropped.
        list = new ArrayList<>();
        initAdapter();
        // Offline, the cached home page JSON is shown if there is any; the channel counts are not
        // restored in this path.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            GetData();
        } else {
            showAc();
            LogUtils.info(TAG, "-没网络-");
        }
    }

    /**
     * True when a home page JSON string is cached under AskListJson.
     */
    private boolean checkAC() {
        String json = ACache.get(mContext).getAsString("AskListJson");
        return !TextUtils.isEmpty(json);
    }

    public void showAc() {
        String obj = ACache.get(mContext).getAsString("AskListJson");
        if (!TextUtils.isEmpty(obj)) {
            // Goes through getDataSucceed, so the cached string is written back and the refresh
            // time is updated as if it had just been fetched.
            getDataSucceed(obj);
        } else {
            NoNet();
        }
    }

    public void GetData() {
        // The counts request always fires; the page request is skipped with a log when QAHOMEPAGE
        // is empty.
        getGoAskNum();
        if (!TextUtils.isEmpty(Urls.QAHOMEPAGE)) {
            getAskPage();
        } else {
            LogUtils.info(TAG, "请求网址未配置");
        }
    }

    private void getGoAskNum() {
        // The okhttp callback runs off the UI thread, so results are only parsed and cached here
        // and then handed to the handler.
        NetReqUtils.getInstance(mContext).ReqGetAsynParams(Urls.GETGOASKNUM, null, false, "goasknum", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.error("[[问答数目接口]]--请求失败-->");
                // A failure falls back to cached counts only when some exist; otherwise nothing is
                // posted and the pager keeps whatever adapter it had.
                if (!TextUtils.isEmpty(ACache.get(mContext).getAsString(Urls.GETGOASKNUM))) {
                    LogUtils.error("[[问答数目接口]]--请求成功2-->");
                    Bundle data = new Bundle();
                    data.putString("resp", ACache.get(mContext).getAsString(Urls.GETGOASKNUM));
                    Message msg = new Message();
                    msg.what = GOASKNUM_FAILURE;
                    goAskNumHandler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // body().string() can be read only once; the raw string is kept for both the cache
                // and the message.
                final String str = response.body().string();
                LogUtils.error("region接口成功-->===" + str);
                goAskNumBean = GsonUtils.json2b(str, GoAskNumBean.class);
                // Only a reply with at least one channel is cached; an empty or unparsable reply
                // takes the same cache fallback as a failure.
                if (goAskNumBean != null && goAskNumBean.getData() != null && goAskNumBean.getData().size() > 0) {
                    ACache.get(mContext).put(Urls.GETGOASKNUM, str);
                    LogUtils.error("[[问答数目接口]]--请求成功2-->");
                    Message msg = new Message();
                    msg.what = GOASKNUM_SUCCESS;
                    Bundle bdata = new Bundle();
                    bdata.putString("resp", str);
                    msg.setData(bdata);
                    goAskNumHandler.sendMessage(msg);
                } else {
                    LogUtils.error("[[问答数目接口]]--请求失败-->" + str);
                    if (!TextUtils.isEmpty(ACache.get(mContext).getAsString(Urls.GETGOASKNUM))) {
                        LogUtils.error("[[问答数目接口]]--请求成功2-->");
                        Bundle data = new Bundle();
                        data.putString("resp", ACache.get(mContext).getAsString(Urls.GETGOASKNUM));
                        Message msg = new Message();
                        msg.what = GOASKNUM_FAILURE;
                        goAskNumHandler.sendMessage(msg);
                    }

                }
            }
        });
    }

    private void getAskPage() {
        // All three outcomes post a message; a failure and an error code both end up in NoNet,
        // which only stops the refresh.
        NetReqUtils.getInstance(mContext).ReqGetAsynParams(Urls.QAHOMEPAGE, null, false, "askPageUrl", new NetRespCallBack() {
            @Override
            public void onNetFailure(String err) {
                Message msg = new Message();
                msg.what = GOASKPAG_FAILURE;
                goAskNumHandler.sendMessage(msg);
            }
            @Override
            public void onNetResponse(String str) {
                Message msg = new Message();
                msg.what = GOASKPAG_SUCCESS;
                Bundle bdata = new Bundle();
                bdata.putString("AskListJson", str);
                msg.setData(bdata);
                goAskNumHandler.sendMessage(msg);
            }

            @Override
            public void onResponseError(int code) {
                Message msg = new Message();
                msg.what = GOASKPAG_FAILURE;
                goAskNumHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Same request as getAskPage, but routed to the bottom message codes, so the reply writes
     * neither the cache nor the refresh time.
     */
    private void getAskPageBottom() {
        NetReqUtils.getInstance(mContext).ReqGetAsynParams(Urls.QAHOMEPAGE, null, false, "askPageUrl", new NetRespCallBack() {
            @Override
            public void onNetFailure(String err) {
                Message msg = new Message();
                msg.what = GOASKPAG_FAILURE_BOTTOM;
                goAskNumHandler.sendMessage(msg);
            }
            @Override
            public void onNetResponse(String str) {
                Message msg = new Message();
                msg.what = GOASKPAG_SUCCESS_BOTTOM;
                Bundle bdata = new Bundle();
                bdata.putString("AskListJson", str);
                msg.setData(bdata);
                goAskNumHandler.sendMessage(msg);
            }

            @Override
            public void onResponseError(int code) {
                Message msg = new Message();
                msg.what = GOASKPAG_FAILURE_BOTTOM;
                goAskNumHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Message codes switched on in goAskNumHandler; the two BOTTOM codes mark replies from the
     * GoAskChangeEvent reload.
     */
    public static final int GOASKNUM_SUCCESS = 24205;    //问答页面
    public static final int GOASKPAG_SUCCESS = 31906;    //问答页面
    public static final int GOASKNUM_FAILURE = 241255;    //问答页面
    public static final int GOASKPAG_FAILURE = 324254;//问答页面
    public static final int GOASKPAG_SUCCESS_BOTTOM = 31907;    //问答页面
    public static final int GOASKPAG_FAILURE_BOTTOM = 324255;    //问答页面
    class GoAskNumHanlder extends Handler {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GOASKNUM_SUCCESS:
                    // Parses the string again, replacing the bean set in onResponse.
                    String response = (String) msg.getData().get("resp");
                    LogUtils.error("[[问答数目-->Handler]]--获取到参数-->" + response);
                    goAskNumBean = GsonUtils.json2b(response, GoAskNumBean.class);
                    showAskLists();
                    break;
                case GOASKNUM_FAILURE:
                    goAskNumBean = null;
                    // Reads the counts straight from the cache rather than from the message data.
                    String str = ACache.get(mContext).getAsString(Urls.GETGOASKNUM);
                    goAskNumBean = GsonUtils.json2b(str, GoAskNumBean.class);
                    showAskLists();
                    break;
                case GOASKPAG_SUCCESS:
                    getDataSucceed(msg.getData().getString("AskListJson"));
                    // The refresh indicator is stopped after every page reply, whether the request
                    // came from loadData or from a pull.
                    smart_refresh_layout.finishRefresh();
                    break;
                case GOASKPAG_FAILURE:
                    NoNet();
                    break;
                case GOASKPAG_SUCCESS_BOTTOM:
                    getDataSucceedBottom(msg.getData().getString("AskListJson"));
                    smart_refresh_layout.finishRefresh();
                    break;
                case GOASKPAG_FAILURE_BOTTOM:
                    NoNet();
                    smart_refresh_layout.finishRefresh();
                    break;
                default:
            }
        }
    }

    /**
     * The Q&A channels (the counts) become the pages of GoAskListFragment lists.
     */
    private void showAskLists() {
        // Each call builds a new pager adapter on the child fragment manager; a null bean or null
        // data leaves the current adapter in place.
        if (goAskNumBean != null && goAskNumBean.getData() != null) {
            vpGoAskList.setAdapter(new GoAskViewPagerAdapter(getChildFragmentManager(), goAskNumBean.getData()));
        }
    }

    private void initAdapter() {
        adapter = new CommonNativeAskAdapter(mContext, list);
        // setHasStableIds has to come before setAdapter, because RecyclerView rejects it once the
        // adapter has observers.
        adapter.setHasStableIds(true);
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        //设置缓存如果type不方便可以直接设置几个型
        recycler_view_ask.getRecycledViewPool().setMaxRecycledViews(23, 10);
        recycler_view_ask.getRecycledViewPool().setMaxRecycledViews(24, 10);
        recycler_view_ask.getRecycledViewPool().setMaxRecycledViews(25, 10);
        recycler_view_ask.getRecycledViewPool().setMaxRecycledViews(26, 20);
        recycler_view_ask.getRecycledViewPool().setMaxRecycledViews(27, 10);
        // With a cache size of 9999, views that scroll off screen are held in the view cache first
        // and move to the pool only when the cache is full.
        recycler_view_ask.setItemViewCacheSize(9999);
        recycler_view_ask.setAdapter(adapter);
        recycler_view_ask.setLayoutManager(layoutManager);
        recycler_view_ask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true keeps RecyclerView's own onTouchEvent from running, so the list
                // does not scroll while the flag is set.
                if(askBannerScroll){
                    //禁止滑动
                    LogUtils.info("Banner","禁止滑动");
                    return true;
                }else{
                    //允许滑动
                    return false;
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    public void closeVideo(Context context) {
        LogUtils.info("播0904", "context-->" + context.toString());
        VideoPlayView mVideoPlayerView = null;
        // The player is looked up through the activity whose name matches the context's toString
        // text, falling back to BaseActivity, so the context must be an instance of the class it
        // is cast to.
        if(context.toString().equals("MainActivity")){
            mVideoPlayerView = SinglePlayer.getPlayer((MainActivity) context);
        }else if(context.toString().equals("LikeActivity")){
            mVideoPlayerView = SinglePlayer.getPlayer((LikeActivity) context);
        }else{
            mVideoPlayerView = SinglePlayer.getPlayer((BaseActivity) context);
        }
        if (null != mVideoPlayerView) {
            LogUtils.info("播0904", "有||在波");
            // Stops, releases and sets position -1, then empties the FrameLayout parent so the
            // player view no longer sits in any row.
            mVideoPlayerView.stop();
            mVideoPlayerView.release();
            mVideoPlayerView.setmPosition(-1);
            if(mVideoPlayerView.getParent() != null && mVideoPlayerView.getParent() instanceof FrameLayout){
                ((FrameLayout)mVideoPlayerView.getParent()).removeAllViews();
            }
        }
    }

    private void getDataSucceed(String str) {
        LogUtils.info(TAG, "成功-->" + str);
        if (!TextUtils.isEmpty(str)) {
            AskPageRsp pageRsp = GsonUtils.fromToJson(str, AskPageRsp.class);
            // Only a reply with at least one row replaces the list; an empty or unparsable reply
            // keeps the old rows and shows a toast, so data [] leaves a 10-row list at 10 rows.
            if (null != pageRsp && pageRsp.getData() != null && pageRsp.getData().size() > 0) {
                LogUtils.info(TAG, "-initdata-");
                list.clear();
                list.addAll(pageRsp.getData());
                //把页面banner状态重置
                ReCreatBanner();
                adapter.notifyDataSetChanged();
                setRefreshTime();
                // Written only after a usable parse, so the offline path never restores an empty
                // page.
                ACache.get(mContext).put("AskListJson", str);
            } else {
                LogUtils.info(TAG, "-解析错误-");
                ZgToast.show("获取数据失败");
            }
        }
    }

    private void getDataSucceedBottom(String str) {
        LogUtils.info(TAG, "成功-->" + str);
        if (!TextUtils.isEmpty(str)) {
            AskPageRsp pageRsp = GsonUtils.fromToJson(str, AskPageRsp.class);
            // Unlike getDataSucceed, an empty data array is accepted, so a list of 10 rows becomes
            // 0 rows; the rows with style type 23 are not reset here.
            if (null != pageRsp && pageRsp.getData() != null) {
                LogUtils.info(TAG, "-initdata-");
                list.clear();
                list.addAll(pageRsp.getData());
                adapter.notifyDataSetChanged();
            } else {
                LogUtils.info(TAG, "-解析错误-");
            }
        }
    }

    private void NoNet() {
        LogUtils.info(TAG, "失败-->");
        // Only stops the refresh indicator; rows already on screen stay.
        smart_refresh_layout.finishRefresh();
    }

    //设置刷新时间
    public void setRefreshTime() {
        // Stored in seconds under ask_refresh_time.
        long time = DateUtils.getCurrentTimeSecond();
        LogUtils.info(TAG, "存刷新时间:" + time + "秒");
        SpUtils.putLong(mContext, "ask_refresh_time", time);
    }

    private void toRefresh() {
        getAskPage();
    }

    public void ReCreatBanner() {
        LogUtils.info("BannerAsk","重绘");
        if(null != list && list.size() >0){
            for(int i =0;i<this.list.size();i++){
                // Rows with style type 23 get bind set to false; null rows and other types are
                // skipped.
                if(list.get(i) != null && list.get(i).getStyleType() == 23){
                    list.get(i).setBind(false);
                    LogUtils.info("BannerAsk","设置为false");
                }
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
