/*
 * Shows search results for a keyword passed in the launching intent, either typed by the user or
 * taken from a hot topic identified by hotNewsId. getData reads the extras and picks the endpoint,
 * initView wires the widgets and sends the first request, and searchResult posts the query and
 * current page to searchUrl through NetReqUtils. The OkHttp callback turns each outcome into a
 * SUCCESS or FAIL message for SearchHanler, which rebuilds NewsList, the recommended-service
 * strip, the question list and the empty view. currentPage, isFirstSearch, hotNewsId and searchUrl
 * are shared by the listeners, the request builder and the handler, so every new search or refresh
 * sets currentPage to 1 before calling searchResult.
 */
package com.talvotia.android.ui.activity;

import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.adapter.CommonListSearchAdapter;
import com.talvotia.android.adapter.SearchAllUseAdapter;
import com.talvotia.android.adapter.SearchGoAskAdapter;
import com.talvotia.android.adapter.SearchRankAdapter;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.bean.SearchListBean;
import com.talvotia.android.bean.SearchRankBean;
import com.talvotia.android.bean.SearchResultBean;
import com.talvotia.android.event.CloseSearchActivityEvent;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.HistoryKeyWordSaveUtil;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.OneKeyLoginUtils;
import com.talvotia.android.utils.SoftInputUtil;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.TestInterfaceUtils;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.productFlavors.app.Constants;
import com.talvotia.productFlavors.app.Urls;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SearchResultActivity extends BaseActivity {

    private RecyclerView recyclerViewSearchHistory;
    private RecyclerView recyclerViewSearchRank;
    private RecyclerView recyclerViewSearchAllUse;
    private RecyclerView recyclerViewSearchContent;
    /**
     * Rows of four hot-topic titles built by addSearchRankData; whether it is empty decides if
     * llSearchRank is shown.
     */
    private List<SearchRankBean.ItemlistBean> searchRankList = new ArrayList<>();
    private SearchRankAdapter searchRankAdapter;
    private SearchAllUseAdapter searchAllUseAdapter;
    private CommonListSearchAdapter searchContentAdapter;

    private TextView tvSearchHistoryLine;
    private TextView tvSearchHistoryTitle;
    private SmartRefreshLayout smartRefreshLayout;
    private SearchResultBean searchResultBeam;
    /**
     * Single list given to searchContentAdapter; a page-1 response clears it and later pages
     * append, so it holds every loaded page in order.
     */
    List<MainNewsReq.DataBean.ListBeanX> NewsList = new ArrayList<>();
    /**
     * Copy of the recommended services currently shown; the item click listener looks items up
     * here by position, so it must stay in step with the adapter's data.
     */
    private List<SearchListBean.DataBean.RecommendServiceListBean> searchAllUseList = new ArrayList<>();
    TextView tvSearchRankLine;
    LinearLayout llSearchBack;
    LinearLayout llSearchRank;
    EditText etSearch;
    ImageView imgSearch;
    ImageView imgSearchDelete;
    TextView tvSearch;
    TextView tvSearchRank;
    LinearLayout ll_search_go_ask;
    RelativeLayout rlSearchAllUse;
    TextView tvSearchAllUse;
    TextView wenda_line;
    TextView tvSearchAllAsk;
    TextView tvSearchGoAsk;
    RelativeLayout rl_my_no_all;
    SearchGoAskAdapter searchGoAskAdapter;
    RecyclerView rv_search_content_go_ask;
    /**
     * Endpoint for the next request: chosen by getData from hotNewsId, then switched to the plain
     * search endpoint by searchResult once isFirstSearch is false.
     */
    String searchUrl;
    String searchContent;
    /**
     * Zero means the page was opened from a typed query; any other value marks a hot-topic visit
     * and changes the endpoint, the request body, the delete button and the page-1 divider row.
     */
    long hotNewsId;
 
    /**
     * 1-based page number sent with each request; listeners set it to 1 for a new search or
     * refresh and increment it for load-more, and the handler reads it to choose between replacing
     * and appending.
     */
    private  int currentPage = 1;
    /**
     * The two message codes only need to differ so SearchHanler can tell success from failure.
     */
    private static final int SUCCESS = 42308;
    private static final int FAIL = 42309;
    /**
     * Built with the no-argument Handler constructor while the activity object is created, so it
     * binds to that thread's Looper and its messages run where views may be updated.
     */
    private SearchHanler hd = new SearchHanler();
    /**
     * Stays true until the field is emptied on a hot-topic page; nothing sets it back to true, so
     * from then on every request is handled as a typed search.
     */
    private boolean isFirstSearch = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void getData() {
        LogUtils.error("testResult");
        //根据热点才传值，如果没有热点值就是默认值0
        Bundle bundle = getIntent().getExtras();
        searchContent =bundle.getString("searchContent");
        hotNewsId = bundle.getLong("hotNewsId",0);
        // A typed query is saved to history only when non-empty and uses SEARCHRESULTURL; a
        // hot-topic visit saves nothing at this point and uses HOTSEARCHRESULTURL.
        if(hotNewsId==0) {
            //存储搜索历史数据
            if(!TextUtils.isEmpty( searchContent))
            HistoryKeyWordSaveUtil.insert(context, searchContent);
            searchUrl = Urls.SEARCHRESULTURL;
        }
        else
            searchUrl= Urls.HOTSEARCHRESULTURL;

    }

    /**
     * 搜索结果网络请求
     * @param searchContent
     */
    private void searchResult(String searchContent){
        // Body fields are the query, newsType fixed at 0, the current page and a fixed page size
        // of 20.
        HashMap<String,Object> searchResultQuest  =new HashMap<>();
        searchResultQuest.put("query",searchContent);
        searchResultQuest.put("newsType",0);
        searchResultQuest.put("currentPage",currentPage);
        searchResultQuest.put("pageSize",20);
        //如果是点搜索按钮搜索而不是点热点，就不用传hotNewsId，并且过滤搜索的东西
        if(isFirstSearch){
            // Only while in first-search mode on a hot-topic page is hotNewsId sent; a typed first
            // search adds nothing beyond the common fields.
            if(hotNewsId!=0) {
                searchResultQuest.put("hotNewsId", hotNewsId);
            }
        }else {
            // Once isFirstSearch is false, every request, including refresh and load-more pages,
            // records the query in history again and uses the plain search endpoint.
            HistoryKeyWordSaveUtil.insert(context, searchContent);
            searchUrl = Urls.SEARCHRESULTURL;
        }



        // The callback touches no views and only posts messages to hd, leaving all UI work to
        // SearchHanler.
        NetReqUtils.getInstance(context).ReqPostAsyn(searchUrl, searchResultQuest, false, "searchResult", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure sends FAIL with no data, so the handler decides between the
                // empty view and the no-more toast from currentPage alone.
                try {
                        Message msg = new Message();
                        msg.what = FAIL;
                        hd.sendMessage(msg);

                }catch (Exception e2){

                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read once into a string because it is needed both for the
                    // success check here and, as raw JSON, in the message bundle.
                    String requestData_str = response.body().string();

                    LogUtils.error("searchResult=="+requestData_str);
                    // This local shadows the field and is used only for the isSuccess check; the
                    // handler parses the same string again.
                    SearchResultBean	searchResultBeam = GsonUtils.json2b(requestData_str, SearchResultBean.class);
                    if (!searchResultBeam.isSuccess()){
                        Message msg = new Message();
                        msg.what = FAIL;
                        hd.sendMessage(msg);
                    }
                    else {
                        Message msg = new Message();
                        msg.what = SUCCESS;
                        Bundle bundle = new Bundle();
                        // The raw JSON travels under the key searchResult, which is the key
                        // SearchHanler reads back.
                        bundle.putString("searchResult", requestData_str);
                        msg.setData(bundle);
                        hd.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // Any exception while reading or parsing the body is reported as FAIL, the
                    // same as a network error.
                    Message msg = new Message();
                    msg.what = FAIL;
                    hd.sendMessage(msg);
                }
            }
        });
    }




    @Override
    protected void initView() {
        // Empty-result view; SearchHanler shows either it or smartRefreshLayout, never both after
        // a page-1 response.
        rl_my_no_all=(RelativeLayout)findViewById(R.id.rl_my_no_all);
        llSearchBack =(LinearLayout)findViewById(R.id.ll_search_back);
        llSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        smartRefreshLayout =(SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        // Footer used by the pull-up load-more gesture registered at the end of this method.
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        setImmersionBar(ImmersionBar_Normal);
        tvSearch =findViewById(R.id.tv_search);
        // The label starts as 取消 because a search for the incoming query is already running; the
        // text watcher switches it to 搜索 on any edit.
        tvSearch.setText("取消");
        imgSearch  =findViewById(R.id.img_search);
        etSearch =findViewById(R.id.et_search);
        imgSearchDelete =findViewById(R.id.img_search_delete);
        // Filled before the TextWatcher is attached, so this does not change the label or toggle
        // load-more.
        etSearch.setText(searchContent);
        recyclerViewSearchHistory = findViewById(R.id.rv_search_history);
        tvSearchHistoryLine =findViewById(R.id.tv_search_history_line);
        // The history section and the rank divider stay hidden on this page whatever the data.
        tvSearchHistoryLine.setVisibility(View.GONE);
        tvSearchHistoryTitle =findViewById(R.id.tv_search_history_title);
        tvSearchHistoryTitle.setVisibility(View.GONE);
        recyclerViewSearchHistory.setVisibility(View.GONE);
        tvSearchRankLine =findViewById(R.id.tv_search_rank_line);
        tvSearchRankLine.setVisibility(View.GONE);
        llSearchRank =findViewById(R.id.ll_search_rank);
        tvSearchRank =findViewById(R.id.tv_search_rank);
        recyclerViewSearchRank = findViewById(R.id.rv_search_rank);
        rlSearchAllUse =findViewById(R.id.rl_search_all_use);
        tvSearchAllUse =findViewById(R.id.tv_search_all_use);
        recyclerViewSearchAllUse=  findViewById(R.id.rv_search_all_use);
        ll_search_go_ask =findViewById(R.id.ll_search_go_ask);
        tvSearchAllAsk=findViewById(R.id.tv_search_all_ask);
        App.getInstance().setTextViewFont(tvSearchAllAsk, 1);
        wenda_line=findViewById(R.id.wenda_line);
        tvSearchGoAsk =findViewById(R.id.tv_search_go_ask);
        rv_search_content_go_ask =findViewById(R.id.rv_search_content_go_ask);
        tvSearchGoAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDoubleClick2 filters rapid repeat taps before any navigation happens.
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    // Asking a question needs a saved token; without one the one-key login flow
                    // opens instead of GoAskQuestionActivity.
                    if(TextUtils.isEmpty(SpUtils.getString(context,"token","")))OneKeyLoginUtils.oneKeyLogin(context);
                    else launch(GoAskQuestionActivity.class);

                }
            }
        });



        imgSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing fires onTextChanged with empty text, which disables load-more and, on a
                // hot-topic page, ends first-search mode.
                etSearch.setText("");
                imgSearchDelete.setVisibility(View.GONE);
                // On a typed-query page, clearing posts CloseSearchActivityEvent and finishes; a
                // hot-topic page stays open so a new query can be typed.
                if(hotNewsId==0) {
                    EventBus.getDefault().post(new CloseSearchActivityEvent());
                    finish();
                }
            }
        });
        // Shown from the start, even when searchContent is empty, because the watcher that would
        // hide it has not run yet.
        imgSearchDelete.setVisibility(View.VISIBLE);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search key repeats the tvSearch click logic: with the label 搜索 it
                // runs a page-1 search of non-empty text, otherwise it clears the field; returning
                // true consumes the action so no other handler runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if(tvSearch.getText().toString().equals("搜索"))
                    {
                        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                            SoftInputUtil.hideSoftInputFromWindow(SearchResultActivity.this.activity, etSearch);
                            // Reset before the request so the handler clears NewsList instead of
                            // appending to the previous query's results.
                            currentPage = 1;
                            searchResult(etSearch.getText().toString());
                            tvSearch.setText("取消");
                        }
                        else {
                            ZgToast.showZgToast("输入搜索内容");
                        }
                    }
                    else
                    {
                        tvSearch.setText("搜索");
                        // Emptying the field fires the watcher, which hides the delete icon and
                        // disables load-more.
                        etSearch.setText("");
                    }


                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.error("searchHot===" + etSearch.getText().toString());
                // Non-empty text enables load-more; an empty field disables it so a pull-up cannot
                // request a page for an empty query.
                if (s.length() > 0) {
                    imgSearchDelete.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setEnableLoadMore(true);
                    tvSearch.setText("搜索");
                } else {
                    imgSearchDelete.setVisibility(View.GONE);
                    smartRefreshLayout.setEnableLoadMore(false);
                    // Only an emptied hot-topic page leaves first-search mode; a typed-query page
                    // keeps isFirstSearch true.
                    if(hotNewsId!=0)
                    isFirstSearch=false;
                    tvSearch.setText("搜索");
               }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus) {
                    LogUtils.info("获取到焦点了");
                    // Gaining focus opens the keyboard; it is hidden again only when a search is
                    // started.
                    SoftInputUtil.showSoftInputFromWindow(SearchResultActivity.this.activity, etSearch);
                } else {
                    LogUtils.info("失去焦点了");
                }
            }
        });


        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label doubles as state: 搜索 means run a search, anything else means clear the
                // field. Example: after a search the label reads 取消, so the next tap empties the
                // field and the watcher turns the label back to 搜索.
                if(tvSearch.getText().toString().equals("搜索"))
                {
                    if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                        SoftInputUtil.hideSoftInputFromWindow(SearchResultActivity.this.activity, etSearch);
                        currentPage = 1;
                        searchResult(etSearch.getText().toString());
                        tvSearch.setText("取消");
                    }
                    else {
                        ZgToast.showZgToast("输入搜索内容");
                    }
                }
                else
                {
                    tvSearch.setText("搜索");
                    etSearch.setText("");
                }


            }
        });

        //设置热点列表样式



        LinearLayoutManager layoutManagerRank = new LinearLayoutManager(this);
        // The rank and service strips scroll sideways; the question and result lists below use
        // vertical managers.
        layoutManagerRank.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager layoutManagerUse = new LinearLayoutManager(this);
        layoutManagerUse.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager layoutManagerAskGo = new LinearLayoutManager(this);
        layoutManagerAskGo.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager layoutManagerContent = new LinearLayoutManager(context);
        layoutManagerContent.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager layoutManagerGoAsk = new LinearLayoutManager(context);
        layoutManagerGoAsk.setOrientation(LinearLayoutManager.VERTICAL);
          searchRankAdapter = new SearchRankAdapter(context);
        recyclerViewSearchRank.setAdapter(searchRankAdapter);
        recyclerViewSearchRank.setLayoutManager(layoutManagerRank);
        if (searchRankList.size() == 0) {
            llSearchRank.setVisibility(View.GONE);
        } else {
            llSearchRank.setVisibility(View.VISIBLE);
        }

        searchAllUseAdapter = new SearchAllUseAdapter(context);
        recyclerViewSearchAllUse.setAdapter(searchAllUseAdapter);
        recyclerViewSearchAllUse.setLayoutManager(layoutManagerUse);
        if (searchAllUseList.size() == 0) {
            rlSearchAllUse.setVisibility(View.GONE);
            // The services section and its wenda_line divider start hidden together when
            // searchAllUseList is empty.
            wenda_line.setVisibility(View.GONE);
        } else {
            rlSearchAllUse.setVisibility(View.VISIBLE);
            wenda_line.setVisibility(View.VISIBLE);
        }


        searchAllUseAdapter.setmOnItemClickListerer(new SearchAllUseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes searchAllUseList, which addSearchAllUseData fills from the same
                // list the adapter shows; the detail page receives the service name, its url and a
                // Jpush marker of SearchContent.
                Intent linkIntent;
                linkIntent = new Intent(context, ActivityAndServiceDetail.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", searchAllUseList.get(position).getName());
                bundle.putString("url", searchAllUseList.get(position).getUrl());
                bundle.putString("Jpush", "SearchContent");
                linkIntent.putExtras(bundle);
                startActivity(linkIntent);
            }
        });

        searchGoAskAdapter = new SearchGoAskAdapter(context);
        rv_search_content_go_ask.setAdapter(searchGoAskAdapter);
        // layoutManagerContent goes to the question list and layoutManagerGoAsk to the result
        // list; both are vertical.
        rv_search_content_go_ask.setLayoutManager(layoutManagerContent);
        if (searchAllUseList.size() == 0) {
            rlSearchAllUse.setVisibility(View.GONE);
        } else {
            rlSearchAllUse.setVisibility(View.VISIBLE);
        }
        recyclerViewSearchContent = findViewById(R.id.rv_search_content);
        recyclerViewSearchContent.setLayoutManager(layoutManagerGoAsk);
        recyclerViewSearchContent.setVisibility(View.VISIBLE);
        // The first request is sent before searchContentAdapter exists; SearchHanler runs its
        // messages on the thread that is executing initView, so they cannot be handled until this
        // method returns and the adapter is set.
        searchResult(searchContent);
        setFontSize();
        // The adapter is built over NewsList itself; the handler also passes the same list through
        // setList after each change.
        searchContentAdapter = new CommonListSearchAdapter(context, NewsList,"","");
        recyclerViewSearchContent.setAdapter(searchContentAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 with the current field text; finishRefresh is called
                // right after sending, so the spinner closes before the response arrives.
                currentPage = 1;
                searchResult(etSearch.getText().toString());
                smartRefreshLayout.finishRefresh();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request and the footer is closed by the handler.
                // Example: after page 1, one pull sends currentPage 2 and its results are appended
                // to NewsList.
                currentPage++;
                searchResult(etSearch.getText().toString());

            }
        });
    }


    /**
     * 添加搜索数据
     * @param rankList
     */
    private void addSearchRankData(List<SearchListBean.DataBean.HotspotListBean> rankList)
    {
        int rankLine;
        // The row count is the ceiling of size/4. Example: 10 titles give 10/4 = 2 with remainder
        // 2, so 3 rows; an empty list gives 0 rows and hides the section.
        if(rankList.size()%4==0)
        {
            rankLine =rankList.size()/4;
        }
        else
            rankLine=(rankList.size()/4)+1;

        searchRankList.clear();
        LogUtils.error("rankList=="+rankLine);
        for (int i=0;i<rankLine;i++) {

            SearchRankBean.ItemlistBean itemlistBean = new SearchRankBean.ItemlistBean();
            // Each slot is guarded by the size so a partial last row never reads past the end;
            // with 10 titles the third row gets titles 8 and 9 as rank1 and rank2 and leaves rank3
            // and rank4 unset.
            if((i*4+0)<rankList.size())
            itemlistBean.setRank1(rankList.get(i*4+0).getTitle());

            if((i*4+1)<rankList.size())
            itemlistBean.setRank2(rankList.get(i*4+1).getTitle());

            if((i*4+2)<rankList.size())
            itemlistBean.setRank3(rankList.get(i*4+2).getTitle());

            if((i*4+3)<rankList.size())
            itemlistBean.setRank4(rankList.get(i*4+3).getTitle());

            searchRankList.add(itemlistBean);
        }
        searchRankAdapter.setRankList(searchRankList);
        if (searchRankList.size() == 0) {
            llSearchRank.setVisibility(View.GONE);
        } else {
            llSearchRank.setVisibility(View.VISIBLE);
        }
        searchRankAdapter.notifyDataSetChanged();
    }

    private void addSearchAllUseData(List<SearchListBean.DataBean.RecommendServiceListBean> allUseList)
    {
        // Copied into searchAllUseList so click positions resolve against the same items the
        // adapter was given.
        searchAllUseList.clear();
        searchAllUseList.addAll(allUseList);
        searchAllUseAdapter.setRecommendServiceListBeans(allUseList);
        searchAllUseAdapter.notifyDataSetChanged();

    }

    private void addSearchQuestion(SearchResultBean.DataBean.QuestionBean question)
    {
        // The caller in SearchHanler checks that the question list is non-null and non-empty
        // before calling this.
        searchGoAskAdapter.setList(question.getList());
        searchGoAskAdapter.notifyDataSetChanged();

    }


    private void setFontSize() {
        // The scale comes from preferences with Constants.fontSizePercent2 as fallback; section
        // titles use 17.5 dip and the ask button 12 dip, so a factor of 1.2 gives 21 dip and 14.4
        // dip.
        float fontSizePercent2 = SpUtils.getFloat(context, "fontSize", Constants.fontSizePercent2);
        final float descSize=12.0f;
        tvSearchRank.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) (fontSizePercent2 * 17.5));
        tvSearchAllUse.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) (fontSizePercent2 * 17.5));
        tvSearchAllAsk.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) (fontSizePercent2 * 17.5));
        tvSearchGoAsk.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizePercent2 * descSize);
  }

    class SearchHanler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    // Only SUCCESS messages carry data; an empty payload changes nothing, not even
                    // the load-more footer.
                    String search_data_str = msg.getData().getString("searchResult");
                    if(!TextUtils.isEmpty(search_data_str)) {
                        // Parsed again from the bundled JSON; a null bean or missing data leaves
                        // the lists and visibility as they were.
                        SearchResultBean	searchResultBeam = GsonUtils.json2b(search_data_str, SearchResultBean.class);
                        LogUtils.error("zousearchResult1111");
                        if(searchResultBeam!=null&&searchResultBeam.getData()!=null) {

                            LogUtils.error("zousearchResult22222");
                            //首页刷新，刷新前清除List里所有数据
                            if (currentPage==1)
                                NewsList.clear();


                            // A preference block becomes one row of style type 18, placed before
                            // this response's news items.
                            if(searchResultBeam.getData() .getPreference()!=null)
                            {
                                MainNewsReq.DataBean.ListBeanX listBeanX = new MainNewsReq.DataBean.ListBeanX();
                                listBeanX.setStyleType(18);
                                listBeanX.setPreferenceList(searchResultBeam.getData() .getPreference());
                                NewsList.add(listBeanX);
                            }
                            //同层分割
                            if(currentPage==1&&hotNewsId==0&&((searchResultBeam.getData().getTopNews()!=null&&searchResultBeam.getData().getTopNews().size()>0)||(searchResultBeam.getData() .getNewsList()!=null&&searchResultBeam.getData() .getNewsList().size()>0))) {
                                // The divider row of style type 0 is added only on page 1 of a
                                // typed search, and only when top news or regular news is present.
                                MainNewsReq.DataBean.ListBeanX tong = new MainNewsReq.DataBean.ListBeanX();
                                tong.setStyleType(0);
                                NewsList.add(tong);
                            }

                            // Top news are appended before regular news; a page with neither still
                            // rebinds the adapter below.
                            if(searchResultBeam.getData().getTopNews()!=null)
                            NewsList.addAll(searchResultBeam.getData().getTopNews());
                            if(searchResultBeam.getData().getNewsList()!=null&&searchResultBeam.getData().getNewsList().size()>0) {
                                NewsList.addAll(searchResultBeam.getData().getNewsList());
                                LogUtils.error("searchResultAfter==="+GsonUtils.getJson(NewsList));
                            }

                                TestInterfaceUtils.listDownHtml(NewsList,context);
                                // The adapter gets the list at once but redraws 360 ms later,
                                // through a new Handler on the current thread.
                                searchContentAdapter.setList(NewsList);
                                Handler handler=new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        searchContentAdapter.notifyDataSetChanged();
                                    }
                                },360);
                            // The service strip and question list are set from page 1 only, so
                            // later pages leave them unchanged.
                            if(currentPage==1) {
                                if (searchResultBeam != null && searchResultBeam.getData() != null && searchResultBeam.getData().getRecommendServiceList() != null && searchResultBeam.getData().getRecommendServiceList().size() > 0) {
                                    rlSearchAllUse.setVisibility(View.VISIBLE);
                                    addSearchAllUseData(searchResultBeam.getData().getRecommendServiceList());
                                } else {
                                    rlSearchAllUse.setVisibility(View.GONE);
                                }
                                if (searchResultBeam != null && searchResultBeam.getData() != null && searchResultBeam.getData().getQuestion() != null&&searchResultBeam.getData().getQuestion().getList()!=null&&searchResultBeam.getData().getQuestion().getList().size()>0) {
                                    ll_search_go_ask.setVisibility(View.VISIBLE);
                                    addSearchQuestion(searchResultBeam.getData().getQuestion());
                                } else {
                                    ll_search_go_ask.setVisibility(View.GONE);
                                }
                            }


                            // The page counts as empty only when top news, news, preference,
                            // questions and services are all missing or empty.
                            boolean isEmpty=true;
                            if(searchResultBeam.getData() .getTopNews()!=null&&searchResultBeam.getData() .getTopNews().size()>0){
                                LogUtils.error("getTopNewskong");
                                isEmpty=false;
                             }

                            if(searchResultBeam.getData().getNewsList()!=null&&searchResultBeam.getData().getNewsList().size()>0){
                                LogUtils.error("getNewsListkong");
                                isEmpty=false;
                            }
                            if(searchResultBeam.getData() .getPreference()!=null&&searchResultBeam.getData() .getPreference().size()>0){
                                LogUtils.error("getPreferencekong");
                                isEmpty=false;
                            }

                            if(searchResultBeam.getData() .getQuestion()!=null&&searchResultBeam.getData() .getQuestion().getList()!=null&&searchResultBeam.getData() .getQuestion().getList().size()>0){
                                LogUtils.error("getQuestion().getList()kong");
                                isEmpty=false;
                            }

                            if(searchResultBeam.getData() .getRecommendServiceList()!=null&&searchResultBeam.getData() .getRecommendServiceList().size()>0){
                                LogUtils.error("getRecommendServiceListkong");
                                isEmpty=false;
                            }

                            // Content shows the list and hides the empty view; an empty page 1
                            // swaps in rl_my_no_all, while an empty later page keeps the list and
                            // shows the no-more toast.
                            if(!isEmpty){
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                                rl_my_no_all.setVisibility(View.GONE);
                            }else{
                                if(currentPage<=1) {
                                    smartRefreshLayout.setVisibility(View.GONE);
                                    rl_my_no_all.setVisibility(View.VISIBLE);
                                }else{  //不是第一次访问，为空表示没有更多数据了
                                    ZgToast.showZgToast("没有更多了");
                                }
                            }

                        }
                        // Closes the load-more footer for any page after the first, including when
                        // the bean or its data was null.
                        if(currentPage!=1)
                        smartRefreshLayout.finishLoadMore();
                    }
                    break;
                case FAIL:
                    LogUtils.info("搜索", "失败");
                    LogUtils.info("搜索", "page:" + currentPage);
                    // A failure on page 1, from a new search or a refresh, replaces the list with
                    // the empty view; on a later page the list stays, a no-more toast is shown and
                    // the footer is closed.
                    if(currentPage <= 1) { //点击search和下拉刷新
                        smartRefreshLayout.setVisibility(View.GONE);
                        rl_my_no_all.setVisibility(View.VISIBLE);
                    }else{                //上拉更多
                        ZgToast.showZgToast("没有更多了");
                        smartRefreshLayout.finishLoadMore();
                    }
                    break;
            }

        }

    }

}
