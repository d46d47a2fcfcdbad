/*
 * Runs one keyword search and shows its results in a list. loadData reads KeyWord and SearchType
 * from the fragment arguments, then posts the query to Urls.searchApi. The network callbacks post
 * SUCCESS or FAIL messages to SFHandler. On success, it builds a new adapter and layout manager
 * around the returned news list. An empty list shows a "no related videos" toast, and a failure
 * shows a network toast. Pull-to-refresh is switched off in init.
 */
package com.talvotia.android.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.adapter.CommonListAdapter;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.bean.SearchResultBean;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.frame.BaseFragment;
import com.talvotia.android.ui.view.GlobalToast;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.productFlavors.app.Urls;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchFragment extends BaseFragment {

  private SmartRefreshLayout smart_refresh_layout;
  private RecyclerView recycler_view;
  private String KeyWord;
  private String SearchType;
  /**
   * Sent as the page number with each request; nothing in this class changes it, so the search
   * asks for page 1 of up to 50 items.
   */
  private int currentPage = 1;
  private int pageSize = 50;
  /**
   * Bound to the Looper of the thread that constructs the fragment, so result handling and view
   * updates run there.
   */
  private SFHandler handler = new SFHandler();
  private static final int SUCCESS = 30471;
  private static final int FAIL = 30476;
  /**
   * Message codes only compared with each other inside SFHandler.
   */
  private static final int LOADMORE = 30433;

  private LinearLayoutManager linearLayoutManager;
  private CommonListAdapter commonListAdapter;
  private List<MainNewsReq.DataBean.ListBeanX> searchlist;

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_search;
  }

  @Override
  protected String getFragmentName() {
    return null;
  }

  /**
   * Refresh is disabled, so results come only from the single request started in loadData.
   */
  @Override protected void init() {
    smart_refresh_layout=layout.findViewById(R.id.smart_refresh_layout);
    smart_refresh_layout.setEnableRefresh(false);
    recycler_view = layout.findViewById(R.id.recycler_view);
  }

  @Override
  protected void loadData() {
    getDataFromBundle();
    getSearchData();
  }

  /**
   * The fragment must be created with arguments: getArguments returns null when none were set, and
   * reading from that bundle would then throw.
   */
  public void getDataFromBundle() {
    Bundle bundle = getArguments();
    KeyWord = bundle.getString("KeyWord");
    SearchType = bundle.getString("SearchType");
  }

  /**
   * The request body carries the keyword as query, a fixed newsType of 0, and the paging values.
   * The log tag passed to NetReqUtils is also used in the callbacks' own logs.
   */
  public void getSearchData() {
    HashMap<String, Object> map = new HashMap<>();
    map.put("query", KeyWord);
    map.put("newsType", 0);
    map.put("currentPage", currentPage);
    map.put("pageSize", pageSize);

    NetReqUtils.getInstance(mContext).ReqPostAsyn(Urls.searchApi, map, false, "视频标签搜", new NetRespCallBack() {
      @Override public void onNetFailure(String errorMsg) {
        LogUtils.info("视频标签搜||","失败:"+errorMsg);
        Message message=new Message();
        message.what=FAIL;
        handler.sendMessage(message);
      }

      @Override public void onNetResponse(String response) throws IOException {
        LogUtils.info("视频标签搜||","成功:"+response);
        Message message=new Message();
        message.what=SUCCESS;
        Bundle bundle=new Bundle();
        bundle.putString("NewsListJson",response);
        message.setData(bundle);
        handler.sendMessage(message);
      }

      @Override public void onResponseError(int responseCode) {
        LogUtils.info("视频标签搜||","错误:"+responseCode);
        Message message=new Message();
        message.what=FAIL;
        handler.sendMessage(message);
      }
    });
  }

  /**
   * A null or empty response does nothing: no list, and no toast. A response that parses but has
   * no items shows the no-data toast instead.
   */
  private void getDataSucceed(String NewsListJson) {
    LogUtils.info("视频标签搜||","DataSucceed");
    if(!TextUtils.isEmpty(NewsListJson)) {
      SearchResultBean YDLBean = GsonUtils.fromToJson(NewsListJson, SearchResultBean.class);
      if (YDLBean != null && YDLBean.getData() != null
          && YDLBean.getData().getNewsList() != null && YDLBean.getData().getNewsList().size() > 0) {
        // Each successful response replaces the list, adapter and layout manager entirely, rather
        // than updating an existing adapter.
        searchlist = new ArrayList<>();
        searchlist.addAll(YDLBean.getData().getNewsList());

        // The three trailing arguments are passed as empty strings.
        commonListAdapter = new CommonListAdapter(mContext, searchlist, "", "", "");
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(commonListAdapter);

      }else {
        NoData();
      }
    }
  }

  private void NoData(){
    GlobalToast.show(mContext,"没有相关视频");
  }

  /**
   * Only SUCCESS and FAIL are handled; any other code is ignored.
   */
  class SFHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case SUCCESS:
          Bundle bundle = msg.getData();
          String NewsListJson = bundle.getString("NewsListJson");
          getDataSucceed(NewsListJson);
          break;
        case FAIL:
          NoNet();
          break;
      }
    }
  }

  /**
   * Shown for both onNetFailure and onResponseError, since both post FAIL.
   */
  private void NoNet(){
    GlobalToast.show(mContext,"网络连接失败");
  }
}
