/*
 * Builds the search landing screen: a text box plus sections for saved search keywords, hot-search
 * titles, recommended services, a question list and up to two featured news cards. getData fetches
 * the page JSON with a callback and hands it, or a cached copy under "searchpage", to
 * searchHandler. SearchHanler parses it and fills each section's adapter, hiding sections whose
 * lists are empty. Every submit path (keyboard search key, the search text button, a history item,
 * a SearchHistoryClickEvent) opens SearchResultSwitchAct with "searchContent" and "hotNewsId" 0.
 * EventBus is registered in initView and unregistered in onDestroy, and the audio events strip
 * AttachAudio overlays from the content frame.
 */
package com.talvotia.android.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.talvotia.android.adapter.SearchAllUseAdapter;
import com.talvotia.android.adapter.SearchGoAskAdapter;
import com.talvotia.android.adapter.SearchHistoryAdapter;
import com.talvotia.android.adapter.SearchRankAdapter;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.bean.SearchListBean;
import com.talvotia.android.bean.SearchRankBean;
import com.talvotia.android.event.AudioKvListPlayEvent;
import com.talvotia.android.event.AudioKvListPlayEvent2;
import com.talvotia.android.event.CloseSearchActivityEvent;
import com.talvotia.android.event.SearchHeadHideEvent;
import com.talvotia.android.event.SearchHistoryClickEvent;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.ui.view.AttachAudio;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.HistoryKeyWordSaveUtil;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.OneKeyLoginUtils;
import com.talvotia.android.utils.SoftInputUtil;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.UrlTranferUtil;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.productFlavors.app.Constants;
import com.talvotia.productFlavors.app.Urls;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity {

    /**
     * Message codes for searchHandler. Only SUCCESS is sent in this class, and it carries the raw
     * page JSON in its data Bundle under the key "searchList".
     */
    private static final int FAIL = 42300;
    private static final int SUCCESS = 42301;
    LinearLayout llSearchBack;
    TextView tvSearch;
    ImageView imgSearch;
    EditText etSearch;
    ImageView imgSearchDelete;
    private TextView tvSearchHistoryLine;
    private TextView tvSearchHistoryTitle;
    private RecyclerView recyclerViewSearchHistory;
    TextView tvSearchRankLine;
    LinearLayout llSearchRank;
    TextView tvSearchRankTime;
    TextView tvSearchRank;
    private RecyclerView recyclerViewSearchRank;
    RelativeLayout rlSearchAllUse;
    TextView tvSearchAllUse;
    TextView tvZhuantiLine;
    private LinearLayout llSearchZhuanti;
    TextView tvSearchZhuantiRecomend;
    RelativeLayout rlZhuanti1;
    private ImageView ivSearchZhuanti1;
    private TextView tvSearchZhuanti1;
    RelativeLayout rlZhuanti2;
    private ImageView ivSearchZhuanti2;
    private TextView tvSearchZhuanti2;
    private RecyclerView recyclerViewSearchAllUse;
    /**
     * The same instance is handed to searchHistoryAdapter, so it is cleared and refilled in place
     * rather than replaced; the adapter only sees the change after notifyDataSetChanged.
     */
    private List<String> searchHistoryList = new ArrayList<>();
    private SearchHistoryAdapter searchHistoryAdapter;
    private SearchRankAdapter searchRankAdapter;
    /**
     * Rows for the rank list, each holding up to four hot-search titles, built by
     * addSearchRankData.
     */
    private List<SearchRankBean.ItemlistBean> searchRankList = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    List<MainNewsReq.DataBean.ListBeanX> NewsList = new ArrayList<>();
    private SearchAllUseAdapter searchAllUseAdapter;
    /**
     * Copy of the recommended services last shown, kept so the item click listener can look up a
     * name and URL by adapter position.
     */
    private List<SearchListBean.DataBean.RecommendServiceListBean> searchAllUseList = new ArrayList<>();
    /**
     * Featured entries from the page data; only index 0 and index 1 are ever shown or opened,
     * through the two fixed slots.
     */
    private List<SearchListBean.DataBean.SpecialNewsListBean> zhuantiList = new ArrayList<>();
    RecyclerView rv_search_content_go_ask;
    TextView tvSearchAllAsk;
    TextView tvSearchGoAsk;
    LinearLayout ll_search_go_ask;
    SearchGoAskAdapter searchGoAskAdapter;
    /**
     * Created with the no-argument Handler constructor during field initialisation, so it uses the
     * looper of the thread that builds the activity. That lets the network callback hand results
     * back for UI work.
     */
    private SearchHanler searchHandler = new SearchHanler();
    RelativeLayout rl_my_no_all;

    /**
     * Applies a page JSON string to the views. Every branch runs on the handler's looper, so views
     * may be touched directly here.
     */
    class SearchHanler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);


            switch (msg.what) {

                case SUCCESS:
                    // Both the live response and the ACache fallback arrive under this key, so the
                    // parsing below does not care which one it got.
                    String saveList = msg.getData().getString("searchList");
                    if (!TextUtils.isEmpty(saveList)) {
                        SearchListBean searchListBean = GsonUtils.jsonToBean(saveList, SearchListBean.class);
                        // Malformed JSON or a body without "data" leaves the screen unchanged.
                        // GsonUtils is expected to return null in that case, which is what this
                        // guard checks for.
                        if(searchListBean!=null && searchListBean.getData()!=null){
                            // Reloads saved keywords first, so the history section reflects
                            // storage each time a page response is applied.
                            addSearchHistroyData();
                            // Each of the four sections is shown only when its list is non-null
                            // and non-empty. Otherwise it is set to GONE, so stale content from an
                            // earlier response is not left visible.
                            if (searchListBean.getData().getHotspotList() != null && searchListBean.getData().getHotspotList().size() > 0) {
                                llSearchRank.setVisibility(View.VISIBLE);
                                addSearchRankData(searchListBean.getData().getHotspotList());
                            } else {
                                llSearchRank.setVisibility(View.GONE);

                            }
                            if (searchListBean.getData().getRecommendServiceList() != null && searchListBean.getData().getRecommendServiceList().size() > 0) {
                                rlSearchAllUse.setVisibility(View.VISIBLE);
                                addSearchAllUseData(searchListBean.getData().getRecommendServiceList());
                            } else {
                                rlSearchAllUse.setVisibility(View.GONE);
                            }
                            if (searchListBean.getData().getQuestion() != null && searchListBean.getData().getQuestion().getList() != null && searchListBean.getData().getQuestion().getList().size() > 0) {
                                ll_search_go_ask.setVisibility(View.VISIBLE);
                                // The question block's own title becomes the header text; its
                                // items go to the vertical go-ask adapter.
                                tvSearchAllAsk.setText(searchListBean.getData().getQuestion().getTitle());
                                addSearchQuestion(searchListBean.getData().getQuestion());
                            } else {
                                ll_search_go_ask.setVisibility(View.GONE);
                            }
                            if (searchListBean.getData().getSpecialNewsList() != null && searchListBean.getData().getSpecialNewsList().size() > 0) {
                                tvZhuantiLine.setVisibility(View.VISIBLE);
                                llSearchZhuanti.setVisibility(View.VISIBLE);
                                addZhuantiData(searchListBean.getData().getSpecialNewsList());
                            } else {
                                tvZhuantiLine.setVisibility(View.GONE);
                                llSearchZhuanti.setVisibility(View.GONE);
                            }

                            // Despite its name, this flag ends up true when at least one section
                            // or the stored history has content. Example: no hotspots, services,
                            // questions or specials and zero saved keywords leaves it false, so
                            // the list is hidden and rl_my_no_all is shown.
                            boolean isAllNewsListKong = false;
                            if (searchListBean.getData().getHotspotList() != null && searchListBean.getData().getHotspotList().size() > 0) {
                                isAllNewsListKong = true;
                                LogUtils.error("getTopNewskong");
                            }
                            if (searchListBean.getData().getRecommendServiceList() != null && searchListBean.getData().getRecommendServiceList().size() > 0) {
                                isAllNewsListKong = true;
                                LogUtils.error("getNewsListkong");
                            }

                            if (searchListBean.getData().getQuestion() != null && searchListBean.getData().getQuestion().getList() != null && searchListBean.getData().getQuestion().getList().size() > 0) {
                                isAllNewsListKong = true;
                                LogUtils.error("getPreferencekong");
                            }
                            if (searchListBean.getData().getSpecialNewsList() != null && searchListBean.getData().getSpecialNewsList().size() > 0) {
                                isAllNewsListKong = true;
                                LogUtils.error("getQuestion().getList()kong");
                            }
                            // Storage is read directly here instead of using searchHistoryList.
                            // The result is the same, because addSearchHistroyData just filled the
                            // list from this query.
                            if (HistoryKeyWordSaveUtil.query(context) != null && HistoryKeyWordSaveUtil.query(context).size() > 0) {
                                isAllNewsListKong = true;
                                LogUtils.error("getRecommendServiceListkong");
                            }
                            // Exactly one of the scrolling content and the empty placeholder is
                            // visible after a response is applied.
                            if (isAllNewsListKong) {
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                                rl_my_no_all.setVisibility(View.GONE);
                            } else {
                                smartRefreshLayout.setVisibility(View.GONE);//列表页面不在显示
                                rl_my_no_all.setVisibility(View.VISIBLE);         //空提示页面显示
                            }
                        }
                    }
                    break;
                case FAIL:
                    break;
            }
        }
    }


    /**
     * Hides the history title, divider and list, but only when the list is currently visible. A
     * second event therefore does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchHeadHideEvent event) {

        // The tag is compared with ==, that is by reference. It matches when the sender passes the
        // same interned string literal.
        if (event.isHideHead == "hideSearchHistory") {
            if (recyclerViewSearchHistory != null && recyclerViewSearchHistory.getVisibility() == View.VISIBLE) {
                tvSearchHistoryLine.setVisibility(View.GONE);
                tvSearchHistoryTitle.setVisibility(View.GONE);
                recyclerViewSearchHistory.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clearing the text runs the TextWatcher's empty branch, which restores the default sections
     * and reloads history.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseSearchActivityEvent event) {

        etSearch.setText("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchHistoryClickEvent event) {
        // The double-click guard stops a repeated event from opening the result screen twice.
        if (!NoDoubleClickUtils.isDoubleClick2()) {

            // Unlike the adapter's item click, this path leaves the keyword in the box after
            // launching the result screen.
            etSearch.setText(event.getSearchHistoryStart());
            if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                Bundle bundle = new Bundle();
                bundle.putString("searchContent", etSearch.getText().toString());
                bundle.putLong("hotNewsId",0);
                launch(SearchResultSwitchAct.class, bundle);
            } else {
                ZgToast.showZgToast("请输入搜索内容");
            }
        }
    }

    /**
     * Reloads saved keywords on every resume, so entries stored while another screen was on top
     * show up when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        searchHistoryList.clear();
        searchHistoryList.addAll(HistoryKeyWordSaveUtil.query(context));
        if (searchHistoryList.size() == 0) {
            tvSearchHistoryLine.setVisibility(View.GONE);
            tvSearchHistoryTitle.setVisibility(View.GONE);
            recyclerViewSearchHistory.setVisibility(View.GONE);
        } else {
            tvSearchHistoryLine.setVisibility(View.VISIBLE);
            tvSearchHistoryTitle.setVisibility(View.VISIBLE);
            recyclerViewSearchHistory.setVisibility(View.VISIBLE);
        }
        // Re-passes the same list instance, then notifies so the adapter redraws with the
        // refreshed contents.
        searchHistoryAdapter.setList(searchHistoryList);
        searchHistoryAdapter.notifyDataSetChanged();
    }

    @Override
    protected void getData() {
        // Must run first: it sets searchContent from the launching Intent. Without it,
        // searchContent stays null and initView's hint is null.
        getKeyForHotSearch();
        // The "searchpage" string is also the ACache key used to store and read the fallback copy
        // of this page.
        NetReqUtils.getInstance(context).ReqGetAsyn(Urls.SEARCHURL, "searchpage", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.info("searchpage==" + e.toString());
                // Offline fallback: if a cached page exists, it is posted as SUCCESS just like a
                // live response. With no cache nothing is posted, and the sections keep their
                // initial hidden state.
                String saveList = ACache.get(context).getAsString("searchpage");
                if (!TextUtils.isEmpty(saveList)) {
                    Message message = new Message();
                    message.what = SUCCESS;
                    Bundle bundle = new Bundle();
                    bundle.putString("searchList", ACache.get(context).getAsString("searchpage"));
                    message.setData(bundle);
                    searchHandler.sendMessage(message);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String mTips = "";
                try {
                    // A response body can be read only once, so its text is kept in mTips for both
                    // the cache and the message.
                    mTips = response.body().string();
                    LogUtils.error("searchpage==" + mTips);
                    // Only HTTP-successful bodies are cached, so an error page never replaces a
                    // good cached copy. The body is still posted below either way; SearchHanler
                    // then shows nothing if it does not parse.
                    if (response.isSuccessful()) {
                        ACache.get(context).put("searchpage", mTips);
                    }
                    Message message = new Message();
                    message.what = SUCCESS;
                    Bundle bundle = new Bundle();
                    bundle.putString("searchList", mTips);
                    message.setData(bundle);
                    searchHandler.sendMessage(message);
                } catch (Exception e) {
                    LogUtils.info("searchpage==" + e.toString());
                    LogUtils.info("searchpage==" + response.toString());
                    // Any exception while reading or posting is routed into onFailure, so the
                    // cached page is tried instead.
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    @Override
    protected void initView() {
        // The check avoids EventBus's error on registering the same subscriber twice if initView
        // runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rl_my_no_all = findViewById(R.id.rl_my_no_all);
        llSearchBack = findViewById(R.id.ll_search_back);
        llSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The refresh layout acts as the content container whose visibility SearchHanler toggles.
        // Its footer is configured, but load-more is switched off here and again whenever the text
        // box is cleared.
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        ClassicsFooter mClassicsFooter = new ClassicsFooter(this);
        mClassicsFooter.setSpinnerStyle(SpinnerStyle.Translate);
        smartRefreshLayout.setRefreshFooter(mClassicsFooter);
        smartRefreshLayout.setEnableLoadMore(false);
        setImmersionBar(ImmersionBar_Light);
        tvSearch = findViewById(R.id.tv_search);
        imgSearch = findViewById(R.id.img_search);
        etSearch = findViewById(R.id.et_search);
        imgSearchDelete = findViewById(R.id.img_search_delete);
        // The incoming keyword becomes the hint. The submit paths fall back to this hint when the
        // box is empty, so pressing search with no typed text searches for it.
        etSearch.setHint(searchContent);
        tvSearchHistoryLine = findViewById(R.id.tv_search_history_line);
        tvSearchHistoryTitle = findViewById(R.id.tv_search_history_title);
        recyclerViewSearchHistory = findViewById(R.id.rv_search_history);
        tvSearchRankLine = findViewById(R.id.tv_search_rank_line);

        // The rank divider is hidden here and nothing in this class shows it again.
        tvSearchRankLine.setVisibility(View.GONE);
        llSearchRank = findViewById(R.id.ll_search_rank);
        tvSearchRankTime = findViewById(R.id.tv_search_rank_time);
        tvSearchRank = findViewById(R.id.tv_search_rank);
        App.getInstance().setTextViewFont(tvSearchRank, Typeface.BOLD);//设置tvsearchrank的粗体

        recyclerViewSearchRank = findViewById(R.id.rv_search_rank);
        rlSearchAllUse = findViewById(R.id.rl_search_all_use);
        tvSearchAllUse = findViewById(R.id.tv_search_all_use);

        App.getInstance().setTextViewFont(tvSearchAllUse, Typeface.BOLD);//设置tvSearchAllUse的粗体
        recyclerViewSearchAllUse = findViewById(R.id.rv_search_all_use);
        ll_search_go_ask = findViewById(R.id.ll_search_go_ask);
        tvSearchAllAsk = findViewById(R.id.tv_search_all_ask);
        App.getInstance().setTextViewFont(tvSearchAllAsk, Typeface.BOLD);//设置tvSearchAllAsk的粗体
        tvSearchGoAsk = findViewById(R.id.tv_search_go_ask);
        rv_search_content_go_ask = findViewById(R.id.rv_search_content_go_ask);
        // Asking a question requires a stored "token". Without one, the one-key login flow starts
        // instead of the ask screen.
        tvSearchGoAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    if (TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {
                        OneKeyLoginUtils.oneKeyLogin(context);

                    } else {
                        launch(GoAskQuestionActivity.class);
                    }
                }
            }
        });
        tvZhuantiLine = findViewById(R.id.tv_zhuanti_line);
        llSearchZhuanti = findViewById(R.id.ll_search_zhuanti);
        tvSearchZhuantiRecomend = findViewById(R.id.tv_search_zhuanti_recomend);
        App.getInstance().setTextViewFont(tvSearchZhuantiRecomend, Typeface.BOLD);//设置tvSearchZhuantiRecomend的粗体
        rlZhuanti1 = findViewById(R.id.rl_search_zhuanti1);
        ivSearchZhuanti1 = findViewById(R.id.iv_search_zhuanti1);
        tvSearchZhuanti1 = findViewById(R.id.tv_search_zhuanti1);
        rlZhuanti2 = findViewById(R.id.rl_search_zhuanti2);
        ivSearchZhuanti2 = findViewById(R.id.iv_search_zhuanti2);
        tvSearchZhuanti2 = findViewById(R.id.tv_search_zhuanti2);
        // Clears the query and hides the delete icon at once. The TextWatcher also hides it and
        // resets the sections when the text becomes empty.
        imgSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
                imgSearchDelete.setVisibility(View.GONE);
            }
        });
        // Handles only the keyboard's search action. It hides the soft keyboard before deciding
        // what to search.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是“SEARCH”键
                    SoftInputUtil.hideSoftInputFromWindow(activity,etSearch);
                    if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("searchContent", etSearch.getText().toString());
                        bundle.putLong("hotNewsId",0);
                        launch(SearchResultSwitchAct.class, bundle);


                    } else {
                        // Search order is typed text, then the hint, then a toast. Example: an
                        // empty box with the hint set from searchContent launches a search for
                        // that hint.
                        if (!TextUtils.isEmpty(etSearch.getHint().toString())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("searchContent", etSearch.getHint().toString());
                            bundle.putLong("hotNewsId",0);
                            launch(SearchResultSwitchAct.class, bundle);
                        } else {
                            ZgToast.showZgToast("请输入搜索内容");
                        }

                    }

                    // Returning true consumes the search action. Any other IME action returns
                    // false and keeps its default behaviour.
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any text shows the delete icon. Going back to empty restores the default landing
                // sections, sets the button text, and reloads history from storage.
                if (charSequence.length() > 0) {
                    imgSearchDelete.setVisibility(View.VISIBLE);

                } else {
                    imgSearchDelete.setVisibility(View.GONE);
                    smartRefreshLayout.setEnableLoadMore(false);
                    tvSearchHistoryLine.setVisibility(View.VISIBLE);
                    tvSearchHistoryTitle.setVisibility(View.VISIBLE);
                    recyclerViewSearchHistory.setVisibility(View.VISIBLE);
                    // Shows the rank and service containers whether or not their lists were filled
                    // by a response.
                    llSearchRank.setVisibility(View.VISIBLE);
                    recyclerViewSearchRank.setVisibility(View.VISIBLE);
                    tvSearch.setText("搜索");
                    addSearchHistroyData();
                    rlSearchAllUse.setVisibility(View.VISIBLE);
                    tvSearchAllUse.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Gaining focus opens the soft keyboard through SoftInputUtil; losing focus only logs.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LogUtils.info("获取到焦点了");
                    SoftInputUtil.showSoftInputFromWindow(activity,etSearch);
                } else {
                    LogUtils.info("失去焦点了");
                }
            }
        });

        // Same submit rules as the keyboard search action (text, then hint, then toast), but the
        // keyboard is not hidden here.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("searchContent", etSearch.getText().toString());
                    bundle.putLong("hotNewsId",0);
                    launch(SearchResultSwitchAct.class, bundle);


                } else {
                    if (!TextUtils.isEmpty(etSearch.getHint().toString())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("searchContent", etSearch.getHint().toString());
                        bundle.putLong("hotNewsId",0);
                        launch(SearchResultSwitchAct.class, bundle);
                    } else {
                        ZgToast.showZgToast("请输入搜索内容");
                    }

                }

            }
        });
        // History, rank and service lists scroll horizontally; the question list is vertical. Each
        // RecyclerView needs its own manager instance.
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        final LinearLayoutManager rankLayoutManager = new LinearLayoutManager(this);
        rankLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        final LinearLayoutManager allUseLayoutManager = new LinearLayoutManager(this);
        allUseLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        final LinearLayoutManager goAskLayoutManager = new LinearLayoutManager(context);
        goAskLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The adapter receives searchHistoryList itself, which is why later updates only need
        // clear, addAll and notify.
        searchHistoryAdapter = new SearchHistoryAdapter(context, searchHistoryList);
        recyclerViewSearchHistory.setAdapter(searchHistoryAdapter);
        // The list is still empty at this point, so the history section starts hidden until
        // onResume or a response fills it.
        if (searchHistoryList.size() == 0) {
            tvSearchHistoryLine.setVisibility(View.GONE);
            tvSearchHistoryTitle.setVisibility(View.GONE);
            recyclerViewSearchHistory.setVisibility(View.GONE);
        } else {
            tvSearchHistoryLine.setVisibility(View.VISIBLE);
            tvSearchHistoryTitle.setVisibility(View.VISIBLE);
            recyclerViewSearchHistory.setVisibility(View.VISIBLE);
        }
        recyclerViewSearchHistory.setLayoutManager(manager);
        // Position indexes searchHistoryList, the same list the adapter renders, so the tapped
        // item and the launched keyword match.
        searchHistoryAdapter.setmOnItemClickListerer(new SearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                etSearch.setText(searchHistoryList.get(position));
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("searchContent", etSearch.getText().toString());
                    bundle.putLong("hotNewsId",0);
                    launch(SearchResultSwitchAct.class, bundle);
                    // Clearing after launch triggers the TextWatcher's empty branch. The screen is
                    // back in its default state when the user returns.
                    etSearch.setText("");
                } else {
                    ZgToast.showZgToast("请输入搜索内容");
                }
            }
        });

        searchRankAdapter = new SearchRankAdapter(context);
        recyclerViewSearchRank.setAdapter(searchRankAdapter);
        recyclerViewSearchRank.setLayoutManager(rankLayoutManager);
        // searchRankList is empty before any response, so the rank block starts hidden.
        if (searchRankList.size() == 0) {
            llSearchRank.setVisibility(View.GONE);
        } else {
            llSearchRank.setVisibility(View.VISIBLE);
        }

        searchAllUseAdapter = new SearchAllUseAdapter(context);
        recyclerViewSearchAllUse.setAdapter(searchAllUseAdapter);
        recyclerViewSearchAllUse.setLayoutManager(allUseLayoutManager);
        if (searchAllUseList.size() == 0) {
            rlSearchAllUse.setVisibility(View.GONE);
        } else {
            rlSearchAllUse.setVisibility(View.VISIBLE);
        }
        // Opens the service detail screen with the item's name and URL. The "Jpush" extra carries
        // the value "SearchContent".
        searchAllUseAdapter.setmOnItemClickListerer(new SearchAllUseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    Intent intent = new Intent(context, ActivityAndServiceDetail.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", searchAllUseList.get(position).getName());
                    bundle.putString("url", searchAllUseList.get(position).getUrl());
                    bundle.putString("Jpush", "SearchContent");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }


            }
        });
        searchGoAskAdapter = new SearchGoAskAdapter(context);
        rv_search_content_go_ask.setAdapter(searchGoAskAdapter);
        rv_search_content_go_ask.setLayoutManager(goAskLayoutManager);
        // searchAllUseList is still empty here, so this again hides the service block until a
        // response fills it.
        if (searchAllUseList.size() == 0) {
            rlSearchAllUse.setVisibility(View.GONE);
        } else {
            rlSearchAllUse.setVisibility(View.VISIBLE);
        }
        // Copies the first featured entry into a BaseListBean and passes it as a Serializable
        // extra. The slot is only visible when SearchHanler found a non-empty special list, so
        // index 0 is present then.
        rlZhuanti1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    BaseListBean baseListBean = new BaseListBean();
                    baseListBean.setImgUrl(zhuantiList.get(0).getImgUrl());
                    baseListBean.setUrl(zhuantiList.get(0).getUrl());
                    baseListBean.setNewsUrl(zhuantiList.get(0).getNewsUrl());
                    baseListBean.setNewsType(zhuantiList.get(0).getNewsType());
                    baseListBean.setTitle(zhuantiList.get(0).getTitle());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("baseListBean", baseListBean);
                    bundle.putString("Jpush", "SearchContent");
                    launch(ActivityAndServiceDetail.class, bundle);
                }

            }
        });
        // Reads index 1, so it relies on the featured list holding at least two entries whenever
        // this slot can be tapped.
        rlZhuanti2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    Bundle bundle = new Bundle();
                    BaseListBean baseListBean = new BaseListBean();
                    baseListBean.setImgUrl(zhuantiList.get(1).getImgUrl());
                    baseListBean.setUrl(zhuantiList.get(1).getUrl());
                    baseListBean.setNewsUrl(zhuantiList.get(1).getNewsUrl());
                    baseListBean.setNewsType(zhuantiList.get(1).getNewsType());
                    baseListBean.setTitle(zhuantiList.get(1).getTitle());
                    bundle.putSerializable("baseListBean", baseListBean);
                    bundle.putString("Jpush", "SearchContent");
                    launch(ActivityAndServiceDetail.class, bundle);
                }

            }
        });
        // Runs last, after every TextView it resizes has been looked up.
        setFontSize();//根据字体大小计算字体的大小

    }

    /**
     * Reloads saved keywords into the shared list and toggles the history views to match. Unlike
     * onResume it does not call setList; it relies on the adapter still holding searchHistoryList.
     */
    private void addSearchHistroyData() {
        searchHistoryList.clear();
        searchHistoryList.addAll(HistoryKeyWordSaveUtil.query(context));
        if (searchHistoryList.size() == 0) {
            tvSearchHistoryLine.setVisibility(View.GONE);
            tvSearchHistoryTitle.setVisibility(View.GONE);
            recyclerViewSearchHistory.setVisibility(View.GONE);
        } else {
            tvSearchHistoryLine.setVisibility(View.VISIBLE);
            tvSearchHistoryTitle.setVisibility(View.VISIBLE);
            recyclerViewSearchHistory.setVisibility(View.VISIBLE);
        }
        searchHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * Packs hot-search titles into rows of four for the rank adapter, replacing any earlier rows.
     */
    private void addSearchRankData(List<SearchListBean.DataBean.HotspotListBean> rankList) {

        int rankLisrSize = 0;
        // Ceiling division by four. Example: 10 titles gives 10 % 4 = 2, so 10 / 4 + 1 = 3 rows; 8
        // titles gives exactly 2.
        if (rankList.size() % 4 == 0) {
            rankLisrSize = rankList.size() / 4;
        } else {
            rankLisrSize = rankList.size() / 4 + 1;
        }
        searchRankList.clear();
        LogUtils.error("rankList==" + rankLisrSize);
        for (int i = 0; i < rankLisrSize; i++) {
            SearchRankBean.ItemlistBean itemlistBean = new SearchRankBean.ItemlistBean();
            // Each index is bounds-checked, so the last row can be partial. With 10 titles, row 2
            // gets indices 8 and 9 and leaves rank3 and rank4 unset.
            if ((i * 4 + 0) < rankList.size()) {
                itemlistBean.setRank1(rankList.get((i * 4 + 0)).getTitle());
            }
            if ((i * 4 + 1) < rankList.size()) {
                itemlistBean.setRank2(rankList.get((i * 4 + 1)).getTitle());
            }
            if ((i * 4 + 2) < rankList.size()) {
                itemlistBean.setRank3(rankList.get((i * 4 + 2)).getTitle());
            }
            if ((i * 4 + 3) < rankList.size()) {
                itemlistBean.setRank4(rankList.get((i * 4 + 3)).getTitle());
            }
            searchRankList.add(itemlistBean);
        }
        searchRankAdapter.setRankList(searchRankList);
        searchRankAdapter.notifyDataSetChanged();
    }

    /**
     * Hands over the question items as given; the caller has already checked the list is
     * non-empty.
     */
    private void addSearchQuestion(SearchListBean.DataBean.QuestionBean goAskList) {
        searchGoAskAdapter.setList(goAskList.getList());

        searchGoAskAdapter.notifyDataSetChanged();
    }

    /**
     * The list is stored locally for click lookups, while the adapter gets the list passed in.
     */
    private void addSearchAllUseData(List<SearchListBean.DataBean.RecommendServiceListBean> recommendServiceListBeans) {

        searchAllUseList.clear();
        searchAllUseList.addAll(recommendServiceListBeans);
        searchAllUseAdapter.setRecommendServiceListBeans(recommendServiceListBeans);
        searchAllUseAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the two fixed featured slots from the first two entries; any further entries are kept
     * in zhuantiList but not shown.
     */
    private void addZhuantiData(List<SearchListBean.DataBean.SpecialNewsListBean> zhuantiListt) {
        zhuantiList.clear();
        zhuantiList.addAll(zhuantiListt);

        if (zhuantiList != null && zhuantiList.size() > 0) {
            // Rounded corners of radius 10 with the decode size capped at 300 by 300 pixels,
            // shared by both slots.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10)).override(300, 300);
            if (zhuantiList.size() > 0 && zhuantiList.get(0) != null) {
                // The first URL in the entry's image list is used; an empty image list falls back
                // to loading the placeholder itself.
                if (zhuantiList.get(0).getImgUrl().size() > 0) {
                    // Skips the image load once the activity is destroyed. Glide does not start a
                    // load for a destroyed activity, and a response can arrive after finish.
                    if (!isDestroyed()) {
                        Glide.with(context).asBitmap().load(UrlTranferUtil.getImageUrl(zhuantiList.get(0).getImgUrl().get(0))).apply(options)
                                .placeholder(R.mipmap.big_placeholder)
                                .error(R.mipmap.big_placeholder)
                                .into(ivSearchZhuanti1);
                    }
                } else {
                    if (!isDestroyed()) {
                        Glide.with(context).asBitmap().load(R.mipmap.big_placeholder).apply(options)
                                .placeholder(R.mipmap.big_placeholder)
                                .error(R.mipmap.big_placeholder)
                                .into(ivSearchZhuanti1);
                    }
                }
                tvSearchZhuanti1.setText(zhuantiList.get(0).getTitle());
            }
            if (zhuantiList.size() > 1 && zhuantiList.get(1) != null) {
                if (zhuantiList.get(1).getImgUrl().size() > 0) {
                    if (!isDestroyed()) {
                        Glide.with(context).asBitmap().load(UrlTranferUtil.getImageUrl(zhuantiList.get(1).getImgUrl().get(0))).apply(options)
                                .placeholder(R.mipmap.big_placeholder)
                                .error(R.mipmap.big_placeholder)
                                .into(ivSearchZhuanti2);
                    }
                } else {
                    if (!isDestroyed()) {
                        Glide.with(context).asBitmap().load(R.mipmap.big_placeholder).apply(options)
                                .placeholder(R.mipmap.big_placeholder)
                                .error(R.mipmap.big_placeholder)
                                .into(ivSearchZhuanti2);
                    }
                }
                tvSearchZhuanti2.setText(zhuantiList.get(1).getTitle());
            }
        }
    }

    /**
     * Scales fixed base sizes by the stored font factor. Example: a factor of 1.2 gives 15 * 1.2 =
     * 18dp for titles and 17.5 * 1.2 = 21dp for section headers.
     */
    private void setFontSize() {
        float fontSize = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
        tvSearchHistoryTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * fontSize);
        tvSearchRank.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) (17.5 * fontSize));
        tvSearchRankTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * fontSize);
        tvSearchAllUse.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) (17.5 * fontSize));
        tvSearchAllAsk.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) (17.5 * fontSize));
        tvSearchGoAsk.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 * fontSize);
        tvSearchZhuantiRecomend.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) (17.5 * fontSize));
        tvSearchZhuanti1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * fontSize);
        tvSearchZhuanti2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15 * fontSize);
    }

    /**
     * Precondition: the launching Intent must carry an extras Bundle, since it is used without a
     * null check. A missing "searchContent" key only leaves searchContent null.
     */
    private void getKeyForHotSearch() {
        Bundle bundle = getIntent().getExtras();
        searchContent = bundle.getString("searchContent");//获取搜索词

    }

    /**
     * Set by getKeyForHotSearch and read in initView as the EditText hint.
     */
    String searchContent;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }


    /**
     * On "MEDIA_STOP", clears the App playback flags, then removes AttachAudio overlays from the
     * window's content frame. The AudioKvListPlayEvent handler below does the same.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AudioKvListPlayEvent2 event) {
        if (event.getMessage().equals("MEDIA_STOP")) {
            App.getInstance().setIsRadioPlaying(0);
            App.getInstance().setAttachPlaying(false);
            App.getInstance().setPlayDone(true);
            FrameLayout mContentParent = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
            // The children are scanned with instanceof, and removal is delegated to removeAttach.
            for (int i = 0; i < mContentParent.getChildCount(); i++) {
                if (mContentParent.getChildAt(i) instanceof AttachAudio) {
                    removeAttach();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AudioKvListPlayEvent event) {
        if (event.getMessage().equals("MEDIA_STOP")) {
            App.getInstance().setIsRadioPlaying(0);
            App.getInstance().setAttachPlaying(false);
            App.getInstance().setPlayDone(true);
            FrameLayout mContentParent = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
            for (int i = 0; i < mContentParent.getChildCount(); i++) {
                if (mContentParent.getChildAt(i) instanceof AttachAudio) {
                    removeAttach();
                }
            }
        }
    }


    /**
     * Removes content-frame children whose toString contains "AttachAudio". A View's default
     * toString starts with its class name, so an AttachAudio instance matches.
     */
    public void removeAttach() {
        FrameLayout mContentParent = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
        if (mContentParent != null) {
            for (int i = 0; i < mContentParent.getChildCount(); i++) {
                if (mContentParent.getChildAt(i).toString().contains("AttachAudio")) {
                    mContentParent.removeViewAt(i);
                }
            }
        }
    }

    /**
     * Unregisters from EventBus, pairing with the registration in initView so the bus holds no
     * reference to the finished activity.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}
