/*
 * Shows paged search results for questions, starting from the query, type and specialId that
 * initView reads from the launching Intent, and re-searches whenever the user triggers it. Every
 * trigger (first load, search button, keyboard search action, pull-to-refresh, load-more, retry)
 * sets currentPage and calls loadData, which posts the edit box text and paging values through
 * NetReqUtils. The OkHttp callback runs off the UI thread, so it only hands the raw response or a
 * failure code to goAskHandler. The handler parses the response on the UI thread and passes the
 * rows to Refresh. Refresh edits mAllData, the list the adapter shares, replacing it on page 1 and
 * appending to it on later pages.
 */
package com.talvotia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.talvotia.android.adapter.GoAskListAdapter;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.GoAskListBean;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.customView.SharePop;
import com.talvotia.android.customView.WrapContentLinearLayoutManager;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.OneKeyLoginUtils;
import com.talvotia.android.utils.SoftInputUtil;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.TestInterfaceUtils;
import com.talvotia.android.utils.ZgToast;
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
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class GoAskSearchListActivity extends BaseActivity {
    RecyclerView recycleViewActivity;
    SmartRefreshLayout mSmartRefreshLayout;

    LinearLayout mLlNoNet;
    TextView tvRefresh;
    LinearLayout ll_go_ask_search_back;

    LinearLayout ll_go_ask_head_search_bt;
    EditText et_go_ask_search;
    ImageView img_go_ask_search_delete;
    LinearLayout ll_go_ask_right_img;

    RelativeLayout rl_my_no_all;

    private GoAskListAdapter goAskAdapter;
    /**
     * Created while the activity is constructed on the main thread, so it binds to the main looper
     * and network callbacks can reach the views through it.
     */
    private Handler goAskHandler = new GoAskHanlder();
    private int pageSize = 20;
    /**
     * One-based page number shared by every trigger and read by Refresh; only load-more increments
     * it, every other trigger resets it to 1.
     */
    private int currentPage = 1;
    GoAskListBean goAskListBean;
    SharePop sharePop;
    /**
     * The same list instance is given to the adapter, so it must be changed in place and followed
     * by notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private List<MainNewsReq.DataBean.ListBeanX> mAllData;
    private View mView;
    String searchContentText, type, specialId;
    /**
     * Message codes for goAskHandler; only their being distinct matters to the dispatch in
     * handleMessage.
     */
    public static final int GOASK_SEARCH_SUCCESS = 0X5E90;
    public static final int GOASK_SEARCH_FAILURE = 241258;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_go_ask_search_list;
    }

    @Override
    protected void getData() {
    }


    @Override
    protected void initView() {
        // The launching Intent must carry a Bundle under "Message"; each key falls back to an
        // empty string when it is missing.
        Bundle message = getIntent().getBundleExtra("Message");
        searchContentText = message.getString("searchContent", "");
        type = message.getString("type", "");
        specialId = message.getString("specialId", "");
        setImmersionBar(ImmersionBar_Light);
        rl_my_no_all = (RelativeLayout) findViewById(R.id.rl_my_no_all);
        ll_go_ask_search_back = (LinearLayout) findViewById(R.id.ll_go_ask_search_back);
        ll_go_ask_search_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        ll_go_ask_head_search_bt = (LinearLayout) findViewById(R.id.ll_go_ask_head_search_bt);
        et_go_ask_search = (EditText) findViewById(R.id.et_go_ask_search);
        img_go_ask_search_delete = (ImageView) findViewById(R.id.img_go_ask_search_delete);
        ll_go_ask_right_img = (LinearLayout) findViewById(R.id.ll_go_ask_right_img);
        ll_go_ask_right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored token means no signed-in user, so login is started instead of
                // the question screen.
                if (TextUtils.isEmpty(SpUtils.getString(context, "token", "")))
                    OneKeyLoginUtils.oneKeyLogin(context);
                else {
                    Intent intent = new Intent();
                    intent.setClass(context, GoAskQuestionActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Set before the TextWatcher below is attached, so this prefill does not change the delete
        // icon's visibility.
        et_go_ask_search.setText(searchContentText);
        ll_go_ask_head_search_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the keyboard search action, this button does not check for empty text and
                // searches with whatever is typed.
                currentPage = 1;
                loadData(currentPage);
            }
        });
        img_go_ask_search_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_go_ask_search.setText("");
                // setText("") has already run the watcher, which set INVISIBLE; this line then
                // leaves the icon GONE so it gives up its space.
                img_go_ask_search_delete.setVisibility(View.GONE);
            }
        });
        et_go_ask_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed (returns true); other actions return false so
                // the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftInputUtil.hideSoftInputFromWindow(GoAskSearchListActivity.this, et_go_ask_search);
                    if (!TextUtils.isEmpty(et_go_ask_search.getText().toString())) {
                        currentPage = 1;
                        loadData(currentPage);
                    } else {
                        ZgToast.showZgToast("请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
        et_go_ask_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the text is empty the icon becomes INVISIBLE, so it keeps its space in the
                // layout.
                if (s.length() > 0) {
                    img_go_ask_search_delete.setVisibility(View.VISIBLE);
                } else {
                    img_go_ask_search_delete.setVisibility(View.INVISIBLE);
                }
            }
        });
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        mLlNoNet = (LinearLayout) findViewById(R.id.ll_no_net);
        tvRefresh = (TextView) findViewById(R.id.tv_refresh);
        recycleViewActivity = (RecyclerView) findViewById(R.id.recycler_view);
        final WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycleViewActivity.setLayoutManager(layoutManager);
        // Must run after tvRefresh is looked up just above, because setListener attaches to it.
        setListener();
        mAllData = new ArrayList<MainNewsReq.DataBean.ListBeanX>();
        goAskAdapter = new GoAskListAdapter(context, mAllData, "", "", type, specialId);
        recycleViewActivity.setAdapter(goAskAdapter);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next page is requested and Refresh appends it because currentPage is no
                // longer 1; finishLoadMore(1000) ends the footer after a fixed delay whether or
                // not the response has arrived.
                currentPage++;
                loadData(currentPage);
                mSmartRefreshLayout.finishLoadMore(1000);
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                loadData(currentPage);
                // The header is closed at once; handleMessage calls finishRefresh again when the
                // response or failure arrives.
                mSmartRefreshLayout.finishRefresh();
            }
        });
        goAskAdapter.setmOnItemClickListerer(new GoAskListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mAllData, the list the adapter draws from, so it matches the
                // tapped row.
                BaseListBean bean = new BaseListBean();
                bean.setNewsType(mAllData.get(position).getNewsType());
                bean.setTitle(mAllData.get(position).getTitle());
                bean.setAbstracts(mAllData.get(position).getAbstracts());
                bean.setShareurl(mAllData.get(position).getShareurl());
                bean.setUrl(mAllData.get(position).getUrl());
                bean.setImgUrl(mAllData.get(position).getImgUrl());
                sharePop = new SharePop();
                sharePop.showPopwindow(GoAskSearchListActivity.this.context, bean, 1);
            }
        });
        // The first request goes out only after the adapter and every listener are in place, so
        // the response always finds them ready.
        loadData(currentPage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setListener() {
        // Retry on the no-network view starts again from page 1, which replaces any rows already
        // shown.
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = 1;
                loadData(currentPage);
            }
        });
    }

    /**
     * The page to fetch is passed as i. The query is read from the edit box when the call is made,
     * not from searchContentText, so edits count from the next trigger on.
     */
    private void loadData(final int i) {
        Map<String, Object> activityHashMap = new HashMap<String, Object>();
        activityHashMap.put("query", et_go_ask_search.getText().toString());
        activityHashMap.put("currentPage", i);
        activityHashMap.put("pageSize", pageSize);
        activityHashMap.put("specialUrl", specialId);
        NetReqUtils.getInstance(context).ReqPostAsyn(Urls.SEARCHURL, activityHashMap, false, "goasksearchlist", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on an OkHttp thread; only a message is sent so that the views are changed
                // on the UI thread.
                LogUtils.error("[[问答搜索接口]]--请求失败0-->===" + e.getMessage());
                Message message = new Message();
                message.what = GOASK_SEARCH_FAILURE;
                goAskHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body can be read only once, so the string is kept. It is parsed here,
                    // cached, and sent on to be parsed again on the UI thread.
                    String resp = response.body().string();
                    LogUtils.error("[[问答搜索接口]]--请求成功0-->" + GsonUtils.getJson(activityHashMap) + activityHashMap + "===" + resp);
                    goAskListBean = GsonUtils.jsonToBean(resp, GoAskListBean.class);
                    LogUtils.error("[[问答接口]]--请求成功1-->===" + resp);
                    // One cache entry per type: every page and query overwrites the same key.
                    ACache.get(context).put(Urls.SEARCHURL + type, resp);
                    LogUtils.error("[[问答接口]]--请求成功2-->");
                    Message message = new Message();
                    message.what = GOASK_SEARCH_SUCCESS;
                    Bundle data = new Bundle();
                    data.putString("resp", resp);
                    message.setData(data);
                    goAskHandler.sendMessage(message);
                    LogUtils.error("[[问答接口]]--请求失败-->" + resp);
                } catch (Exception error) {
                    LogUtils.error("[[问答搜索接口]]--请求失败-->===" + error.getMessage());
                    Message message = new Message();
                    message.what = GOASK_SEARCH_FAILURE;
                    goAskHandler.sendMessage(message);
                }
            }
        });

    }

    /**
     * Runs on the main looper and turns the two message codes into UI updates.
     */
    class GoAskHanlder extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GOASK_SEARCH_SUCCESS) {
                // A success hides the no-network view before the rows are drawn.
                mLlNoNet.setVisibility(View.GONE);
                String resp = (String) msg.getData().get("resp");
                LogUtils.error("问答搜索接口-->" + resp);
                goAskListBean = GsonUtils.jsonToBean(resp, GoAskListBean.class);
                // A list is used only when it has at least one row; anything else goes to
                // Refresh(null), which shows the placeholder on page 1.
                if (goAskListBean != null && goAskListBean.getData() != null &&
                        goAskListBean.getData().getList() != null && goAskListBean.getData().getList().size() > 0) {
                    TestInterfaceUtils.listDownHtml(goAskListBean.getData().getList(), context);
                    Refresh(goAskListBean.getData().getList());
                } else {
                    Refresh(null);
                }
                // Closes the refresh header on success, including an empty result.
                mSmartRefreshLayout.finishRefresh();
            } else if (msg.what == GOASK_SEARCH_FAILURE) {
                // On failure the no-network view is shown and the rows already loaded are left as
                // they were.
                mLlNoNet.setVisibility(View.VISIBLE);
                mSmartRefreshLayout.finishRefresh();
            }
        }
    }

    /**
     * Page 1 replaces the rows and later pages append. A null or empty list clears the rows only
     * on page 1, and only then is the empty placeholder shown in place of the list.
     */
    public void Refresh(List<MainNewsReq.DataBean.ListBeanX> list) {
        // Example: page 1 returns 20 rows, leaving 20 in mAllData; load-more page 2 returns 5,
        // giving 25; page 3 returns none, so the 25 rows stay and the list remains visible.
        if ((list != null) && (list.size() > 0)) {
            if (currentPage == 1)
                mAllData.clear();
            mAllData.addAll(list);
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
            rl_my_no_all.setVisibility(View.GONE);
            goAskAdapter.notifyDataSetChanged();
        } else {
            if (currentPage == 1) {
                mAllData.clear();
                mSmartRefreshLayout.setVisibility(View.GONE);
                rl_my_no_all.setVisibility(View.VISIBLE);
            }
            goAskAdapter.notifyDataSetChanged();
        }
    }

}
