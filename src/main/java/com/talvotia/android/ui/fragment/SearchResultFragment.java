/*
 * Shows search results for one query type ("1" to "4", read from the fragment arguments) in a
 * single RecyclerView, with pull-to-refresh for the first page and pull-up for further pages.
 * getSearch and getSearchMore post a request and wrap the reply in a Message for SearchHandler.
 * The handler then either rebuilds the list and adapter through initAdapter or appends to them
 * through adapterNotify, and it ends both refresh animations. Each type keeps its own list,
 * adapter and page counter, but only the type in mQueryType is ever touched. mQueryType must be
 * non-null before any request, because every method calls equals on it.
 */
package com.talvotia.android.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.adapter.ChoicenessAdapter;
import com.talvotia.android.adapter.CommonListSearch2Adapter;
import com.talvotia.android.adapter.GoAskSerchAdapter;
import com.talvotia.android.adapter.LikeSearchAdapter;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.bean.SearchAskBean;
import com.talvotia.android.bean.SearchAskReq;
import com.talvotia.android.bean.SearchLikeReq;
import com.talvotia.android.bean.SearchNewsReq;
import com.talvotia.android.bean.SearchServiceReq;
import com.talvotia.android.bean.ServiceRsp;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.frame.BaseFragment;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.productFlavors.app.Urls;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchResultFragment extends BaseFragment {
    /**
     * The three what codes only have to differ from one another, so SearchHandler can tell a first
     * page, a further page and a failure apart.
     */
    private static final int SUCCESS = 0xaa26;//获取新闻成功标示
    private static final int More_SUCCESS = 0xdc10;  //获取更多
    private static final int FAIL = 0xaa43;  //失败

    private SmartRefreshLayout refresh_layout;
    private RecyclerView search_list;
    private RelativeLayout page_nodata;
    private CommonListSearch2Adapter newsAdapter;
    private ChoicenessAdapter serviceAdapter;
    private GoAskSerchAdapter AskAdapter;
    private LikeSearchAdapter LikeAdapter;

    /**
     * Created in a field initializer, so this Handler binds to the Looper of the thread that
     * constructs the fragment, and the network callbacks hand their results to that thread through
     * it.
     */
    private SearchHandler hd = new SearchHandler();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Each list is passed by reference to its adapter in initAdapter, so adapterNotify can add to
     * it in place and then call notifyDataSetChanged.
     */
    private List<MainNewsReq.DataBean.ListBeanX> newslist;
    private List<ServiceRsp.DataBeanX.BlocksBean.DataBean.ServicesBean> servicelist;
    private List<SearchAskBean> asklist;
    private List<MainNewsReq.DataBean.ListBeanX.PreferenceListBean> likelist;


    private String searchContent;//搜索内容

    /**
     * All counters start at 1 and only the counter of the active type changes; pageSize 20 goes
     * into every request body.
     */
    private int newsCurrentPage = 1, serviceCurrentPage = 1, askCurrentPage = 1, likeCurrentPage = 1, pageSize = 20;//当前页

    /**
     * With a value outside the four listed, requests are still sent, but no counter moves and
     * initAdapter and adapterNotify leave the list unchanged.
     */
    private String mQueryType;  //搜索类型  1.新闻, 2.服务 ,3.问答 ,4.喜欢号
    private String mSearchTitle;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void init() {
        // findV runs first so the views and gesture listeners exist; getDataFromBundle then fills
        // in the query fields that every request reads.
        findV();
        getDataFromBundle();
    }

    private void getDataFromBundle() {
        // With no arguments, mQueryType, mSearchTitle and searchContent all stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mQueryType = bundle.getString("channelType");
            mSearchTitle = bundle.getString("channelTitle");
            searchContent = bundle.getString("searchContent");
        }
    }

    private void findV() {
        refresh_layout = layout.findViewById(R.id.refresh_layout);
        search_list = layout.findViewById(R.id.search_list);
        page_nodata = layout.findViewById(R.id.page_nodata);
        // Pull-down restarts the search at page 1, and pull-up asks for the next page of the same
        // type.
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getSearch();
            }
        });
        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getSearchMore();
            }
        });
        // The empty-state view starts hidden, and only a parsed reply decides whether to show it.
        page_nodata.setVisibility(View.GONE);
    }

    @Override
    protected String getFragmentName() {
        return null;
    }

    @Override
    protected void loadData() {
        // The first load uses the same path as a pull-down refresh.
        getSearch();
    }

    /**
     * 搜索第一页，并重置当前类型的页码
     */
    private void getSearch() {
        if (mQueryType.equals("1")) {
            newsCurrentPage = 1;
        } else if (mQueryType.equals("2")) {
            serviceCurrentPage = 1;
        } else if (mQueryType.equals("3")) {
            askCurrentPage = 1;
        } else if (mQueryType.equals("4")) {
            likeCurrentPage = 1;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("query", searchContent);
        map.put("QueryType", mQueryType);
        // The page is the literal 1, not a counter, so a refresh always fetches the first page
        // whatever the counters hold.
        map.put("currentPage", 1);
        map.put("pageSize", pageSize);

        // The failure callbacks leave the counter alone, since it was just set to 1. A reply is
        // handed over as raw text under "resp", and parsing happens later in the handler.
        NetReqUtils.getInstance(mContext).ReqPostAsyn(Urls.searchlistV2, map, false, "搜索V2", new NetRespCallBack() {
            @Override
            public void onNetFailure(String message) {

                Message msg1 = new Message();
                msg1.what = FAIL;
                hd.sendMessage(msg1);
            }

            @Override
            public void onNetResponse(String respones) throws IOException {
                // The log tag includes the query type, so output from different type tabs can be
                // told apart.
                LogUtils.info("搜索V2[[" + mQueryType + "]]", respones);

                Message msg1 = new Message();
                msg1.what = SUCCESS;
                Bundle bundle = new Bundle();
                bundle.putString("resp", respones);
                msg1.setData(bundle);
                hd.sendMessage(msg1);
            }

            @Override
            public void onResponseError(int resultCode) {
                Message msg1 = new Message();
                msg1.what = FAIL;
                hd.sendMessage(msg1);
            }
        });
    }

    /**
     * The counter is advanced before the request is sent. An empty result page in adapterNotify
     * or a failed request moves it back, so after pages 1 and 2 and then an empty reply the
     * counter returns to 2.
     */
    private void getSearchMore() {
        // Only the counter that matches the type advances, before the request is built, so the
        // request already carries the new page number.
        if (mQueryType.equals("1")) {
            newsCurrentPage++;
            LogUtils.info("搜V2|new", "新闻搜索|页码:" + newsCurrentPage);
        } else if (mQueryType.equals("2")) {
            serviceCurrentPage++;
            LogUtils.info("搜V2|new", "服务搜索|页码:" + serviceCurrentPage);
        } else if (mQueryType.equals("3")) {
            askCurrentPage++;
            LogUtils.info("搜V2|new", "问答搜索|页码:" + askCurrentPage);
        } else if (mQueryType.equals("4")) {
            likeCurrentPage++;
            LogUtils.info("搜V2|new", "喜欢搜索|页码:" + likeCurrentPage);
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("query", searchContent);
        map.put("QueryType", mQueryType);
        // The nested ternary picks the counter that was just advanced, and any type other than "1"
        // to "3" falls back to likeCurrentPage. For example, after a news first page
        // newsCurrentPage goes from 1 to 2, and currentPage is sent as 2.
        map.put("currentPage", mQueryType.equals("1") ? newsCurrentPage : mQueryType.equals("2") ? serviceCurrentPage : mQueryType.equals("3") ? askCurrentPage : likeCurrentPage);
        map.put("pageSize", pageSize);
        // With an empty URL the method shows a toast and returns before any request is sent.
        if (TextUtils.isEmpty(Urls.searchlistV2)) {
            Toast.makeText(mContext, "发生未知错误", Toast.LENGTH_SHORT).show();
            return;
        }

        NetReqUtils.getInstance(mContext).ReqPostAsyn(Urls.searchlistV2, map, false, "搜索V2", new NetRespCallBack() {

            @Override
            public void onNetFailure(String message) {
                // Undoes the increment made above, so the next pull-up asks again for the page
                // that failed.
                stepPageBack();
                Message msg1 = new Message();
                msg1.what = FAIL;
                hd.sendMessage(msg1);
            }

            @Override
            public void onNetResponse(String respones) throws IOException {
                LogUtils.info("搜索V2[[" + mQueryType + "]]", respones);

                Message msg1 = new Message();
                // More_SUCCESS sends the reply to setDataMore, which appends to the current list
                // instead of replacing it.
                msg1.what = More_SUCCESS;
                Bundle bundle = new Bundle();
                bundle.putString("resp", respones);
                msg1.setData(bundle);
                hd.sendMessage(msg1);

            }

            @Override
            public void onResponseError(int resultCode) {
                // A server error code is treated like a network failure: the page is stepped back
                // and FAIL is posted.
                stepPageBack();
                Message msg1 = new Message();
                msg1.what = FAIL;
                hd.sendMessage(msg1);
            }
        });
    }

    /**
     * A null or empty reply is ignored, so the list and adapter already on screen stay as they
     * were.
     */
    private void setData(String respones) {
        if (!TextUtils.isEmpty(respones)) {
            initAdapter(respones);
        }
    }

    /**
     * As with setData, an empty reply leaves the current list untouched and moves no counter.
     */
    private void setDataMore(String respones) {
        if (!TextUtils.isEmpty(respones)) {
            adapterNotify(respones);
        }
    }

    /**
     * Each branch parses the reply into its own bean type, builds a fresh list and adapter, and
     * attaches them to search_list. page_nodata is shown when the page holds no items.
     */
    public void initAdapter(String respones) {
        //   --------- 1.新闻  2.服务 ,3.问答 ,4.喜欢号
        if (mQueryType.equals("1")) {
            LogUtils.info("搜索V2[[" + mQueryType + "]]", "【要闻】");
            SearchNewsReq bean = GsonUtils.jsonToBean(respones, SearchNewsReq.class);
            if (bean != null) {
                LogUtils.info("搜索V2[[" + mQueryType + "]]", "解析成功");
                // A new list on every first-page load drops whatever earlier pages had added.
                newslist = new ArrayList<>();
                newslist.addAll(bean.getData());
                // The three empty strings are passed as they stand; the adapter keeps a reference
                // to newslist for later appends.
                newsAdapter = new CommonListSearch2Adapter(mContext, newslist, "", "", "");
                linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                search_list.setLayoutManager(linearLayoutManager);
                search_list.setAdapter(newsAdapter);
                if (newslist.size() > 0) {
                    page_nodata.setVisibility(View.GONE);
                } else {
                    page_nodata.setVisibility(View.VISIBLE);
                }
            } else {
                // Only the news branch shows the empty-state view when parsing fails; the other
                // branches leave it as it was.
                LogUtils.info("搜索V2[[" + mQueryType + "]]", "解析失败");
                page_nodata.setVisibility(View.VISIBLE);
            }
        } else if (mQueryType.equals("2")) {
            LogUtils.info("搜索V2[[" + mQueryType + "]]", "【服务】");
            SearchServiceReq bean = GsonUtils.jsonToBean(respones, SearchServiceReq.class);
            if (bean != null) {
                // The cast requires search_list to be laid out directly inside the
                // SmartRefreshLayout. Service and question results get 16dp side margins, which
                // are applied through setLayoutParams below.
                SmartRefreshLayout.LayoutParams params = (SmartRefreshLayout.LayoutParams) search_list.getLayoutParams();
                params.leftMargin = SizeUtils.dp2px(mContext, 16);
                params.rightMargin = SizeUtils.dp2px(mContext, 16);
                servicelist = new ArrayList<>();
                servicelist.addAll(bean.getData());
                final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
                serviceAdapter = new ChoicenessAdapter(mContext, servicelist);
                search_list.setAdapter(serviceAdapter);
                search_list.setLayoutManager(layoutManager);
                search_list.setLayoutParams(params);
                if (servicelist.size() > 0) {
                    page_nodata.setVisibility(View.GONE);
                } else {
                    page_nodata.setVisibility(View.VISIBLE);
                }
            }
        } else if (mQueryType.equals("3")) {
            LogUtils.info("搜索V2[[" + mQueryType + "]]", "【问答】");
            SearchAskReq bean = GsonUtils.jsonToBean(respones, SearchAskReq.class);
            if (bean != null) {
                // Same 16dp side margins as the service branch, applied to the list's existing
                // layout params.
                SmartRefreshLayout.LayoutParams params = (SmartRefreshLayout.LayoutParams) search_list.getLayoutParams();
                params.leftMargin = SizeUtils.dp2px(mContext, 16);
                params.rightMargin = SizeUtils.dp2px(mContext, 16);
                asklist = new ArrayList<>();
                asklist.addAll(bean.getData());

                AskAdapter = new GoAskSerchAdapter(mContext, asklist);
                linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                search_list.setLayoutManager(linearLayoutManager);
                search_list.setAdapter(AskAdapter);
                search_list.setLayoutParams(params);
                if (asklist.size() > 0) {
                    page_nodata.setVisibility(View.GONE);
                } else {
                    page_nodata.setVisibility(View.VISIBLE);
                }
            }
        } else if (mQueryType.equals("4")) {
            LogUtils.info("搜索V2[[" + mQueryType + "]]", "【喜欢号】");
            SearchLikeReq bean = GsonUtils.jsonToBean(respones, SearchLikeReq.class);
            if (bean != null) {
                // The like-number branch sets no margins, so it keeps whatever margins search_list
                // already has.
                likelist = new ArrayList<>();
                likelist.addAll(bean.getData());
                LikeAdapter = new LikeSearchAdapter(mContext, likelist);
                linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                search_list.setLayoutManager(linearLayoutManager);
                search_list.setAdapter(LikeAdapter);
                if (likelist.size() > 0) {
                    page_nodata.setVisibility(View.GONE);
                } else {
                    page_nodata.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Adds a further page to the list built by initAdapter, but only when that list already has
     * items. If the list is empty, page_nodata is shown and nothing is added. An empty page moves
     * the counter back and shows a toast. For example, with 20 news items and newsCurrentPage 2, a
     * full second page makes 40 items; an empty third page then moves the counter from 3 back to
     * 2.
     */
    public void adapterNotify(String respones) {
        //   --------- 1.新闻  2.服务 ,3.问答 ,4.喜欢号
        if (mQueryType.equals("1")) {
            LogUtils.info("搜索V2[[" + mQueryType + "]]", "【要闻】");
            SearchNewsReq bean = GsonUtils.jsonToBean(respones, SearchNewsReq.class);
            if (bean != null) {
                LogUtils.info("搜索V2[[" + mQueryType + "]]", "解析成功");
                // A first page that came back empty blocks all appends, so pull-up then only
                // re-shows the empty state until a refresh brings items.
                if (newslist != null && newslist.size() > 0) {
                    if (bean.getData().size() > 0) {
                        for (int i = 0; i < bean.getData().size(); i++) {
                            newslist.add(bean.getData().get(i));
                        }
                    } else {
                        newsCurrentPage--;
                        Toast.makeText(mContext, "没有更多了", Toast.LENGTH_SHORT).show();
                    }
                    // The visibility is set several times in a row, and the last call decides what
                    // shows: hidden while an adapter exists, visible without one.
                    page_nodata.setVisibility(View.GONE);
                    if (newsAdapter == null) {
                        page_nodata.setVisibility(View.VISIBLE);
                    } else {
                        newsAdapter.notifyDataSetChanged();
                        page_nodata.setVisibility(View.GONE);
                    }
                } else {
                    page_nodata.setVisibility(View.VISIBLE);
                }
            } else {
                LogUtils.info("搜索V2[[" + mQueryType + "]]", "解析失败");
            }
        } else if (mQueryType.equals("2")) {
            LogUtils.info("搜索V2[[" + mQueryType + "]]", "【服务】");
            SearchServiceReq bean = GsonUtils.jsonToBean(respones, SearchServiceReq.class);
            if (bean != null) {
                // The margins are set again on every append, which leaves them the same as
                // initAdapter set them.
                SmartRefreshLayout.LayoutParams params = (SmartRefreshLayout.LayoutParams) search_list.getLayoutParams();
                params.leftMargin = SizeUtils.dp2px(mContext, 16);
                params.rightMargin = SizeUtils.dp2px(mContext, 16);
                search_list.setLayoutParams(params);
                if (servicelist != null && servicelist.size() > 0) {
                    if (bean.getData().size() > 0) {
                        for (int i = 0; i < bean.getData().size(); i++) {
                            servicelist.add(bean.getData().get(i));
                        }
                    } else {
                        serviceCurrentPage--;
                        Toast.makeText(mContext, "没有更多了", Toast.LENGTH_SHORT).show();
                    }
                    page_nodata.setVisibility(View.GONE);
                    if (serviceAdapter == null) {
                        page_nodata.setVisibility(View.VISIBLE);
                    } else {
                        serviceAdapter.notifyDataSetChanged();
                        page_nodata.setVisibility(View.GONE);
                    }
                } else {
                    page_nodata.setVisibility(View.VISIBLE);
                }
            }
        } else if (mQueryType.equals("3")) {
            LogUtils.info("搜索V2[[" + mQueryType + "]]", "【问答】");
            SearchAskReq bean = GsonUtils.jsonToBean(respones, SearchAskReq.class);
            if (bean != null) {
                SmartRefreshLayout.LayoutParams params = (SmartRefreshLayout.LayoutParams) search_list.getLayoutParams();
                params.leftMargin = SizeUtils.dp2px(mContext, 16);
                params.rightMargin = SizeUtils.dp2px(mContext, 16);
                search_list.setLayoutParams(params);
                if (asklist != null && asklist.size() > 0) {
                    if (bean.getData().size() > 0) {
                        for (int i = 0; i < bean.getData().size(); i++) {
                            asklist.add(bean.getData().get(i));
                        }
                    } else {
                        askCurrentPage--;
                        Toast.makeText(mContext, "没有更多了", Toast.LENGTH_SHORT).show();
                    }
                    page_nodata.setVisibility(View.GONE);
                    if (AskAdapter == null) {
                        page_nodata.setVisibility(View.VISIBLE);
                    } else {
                        AskAdapter.notifyDataSetChanged();
                        page_nodata.setVisibility(View.GONE);
                    }
                } else {
                    page_nodata.setVisibility(View.VISIBLE);
                }
            }
        } else if (mQueryType.equals("4")) {
            LogUtils.info("搜索V2[[" + mQueryType + "]]", "【喜欢号】");
            SearchLikeReq bean = GsonUtils.jsonToBean(respones, SearchLikeReq.class);
            if (bean != null) {
                // Like the news branch, this appends only to a list that initAdapter has already
                // filled.
                if (likelist != null && likelist.size() > 0) {
                    if (bean.getData().size() > 0) {
                        for (int i = 0; i < bean.getData().size(); i++) {
                            likelist.add(bean.getData().get(i));
                        }
                    } else {
                        likeCurrentPage--;
                        Toast.makeText(mContext, "没有更多了", Toast.LENGTH_SHORT).show();
                    }
                    page_nodata.setVisibility(View.GONE);
                    if (LikeAdapter == null) {
                        page_nodata.setVisibility(View.VISIBLE);
                    } else {
                        LikeAdapter.notifyDataSetChanged();
                        page_nodata.setVisibility(View.GONE);
                    }
                } else {
                    page_nodata.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Every case ends both the refresh and the load-more animation, so whichever gesture started
     * the request is always finished, whatever its outcome.
     */
    class SearchHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FAIL:
                    // On failure the list is left as it is; only the animations are stopped.
                    toFail();
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                    break;
                case SUCCESS:
                    // The key "resp" matches the one the network callbacks store the reply under.
                    String respones0 = msg.getData().getString("resp");
                    setData(respones0);
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                    break;
                case More_SUCCESS:
                    String respones1 = msg.getData().getString("resp");
                    // Appending happens before the load-more animation ends, so the new rows are
                    // in place when the footer closes.
                    setDataMore(respones1);
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();

                    break;
            }

        }
    }

    private void toFail() {

    }

    /**
     * Called only from the failure callbacks of getSearchMore, to undo its increment; getSearch
     * failures do not call it, because their counter is already 1.
     */
    private void stepPageBack() {
        if (mQueryType.equals("1")) {
            newsCurrentPage--;
        } else if (mQueryType.equals("2")) {
            serviceCurrentPage--;
        } else if (mQueryType.equals("3")) {
            askCurrentPage--;
        } else if (mQueryType.equals("4")) {
            likeCurrentPage--;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs the type and visibility; a change of visibility starts no request here.
        LogUtils.info("扣搜", "id:" + mQueryType + "||" + isVisibleToUser);
    }
}
