/*
 * Shows the user's reading history in a pull-to-refresh list, with a manage mode for selecting
 * rows and then deleting them or moving them to collections. When SpUtils holds a non-empty token,
 * getData and the refresh and load-more listeners fetch pages of 30 rows from the server through
 * loadData. Its worker-thread callback hands the JSON to MyHistoryHandler on the main thread, and
 * getDataSucceed then clears or appends to historyList. Without a token, rows are copied from the
 * local MyHistory table instead and paging does nothing. currentPage is shared by the listeners
 * and the handler, which compares each message's page with it to drop stale results and roll back
 * failed pages.
 */
package com.talvotia.android.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.adapter.MyCollectAndHistoryListAdapter;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.MyCollectHistoryBean;
import com.talvotia.android.db.MyHistory;
import com.talvotia.android.db.MyHistoryDaoUtil;
import com.talvotia.android.event.RefreshCollectHistoryAll;
import com.talvotia.android.event.RefreshCollectHistoryDeleteEvent;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.utils.ChangeFont;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.SpUtils;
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

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyHistoryActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout llHistoryBack;
    TextView tvHistoryRightTitle;
    private RecyclerView recyclerViewHistory;

    LinearLayout llHistoryMoveToCollect;
    LinearLayout llHistoryDelete;

    View viewGradientHistory;
    RelativeLayout rlHistoryBottomDelete;

    CheckBox cbHistorySelectUnselectAll;
    /**
     * Rows behind the adapter, which is built with this list and is also given it again through
     * setListItemData. It is changed only on the main thread: in getData, in getDataSucceed, and
     * in the handler that calls it.
     */
    private List<BaseListBean> historyList = new ArrayList<>();

    /**
     * What value for messages sent to myHistoryHandler; arg1 carries the requested page.
     */
    private static final int SUCCESS = 42301;
    /**
     * Sent when the request fails, or when reading or parsing the body throws. arg1 also carries
     * the page that was requested.
     */
    private static final int FAIL = 42300;

    /**
     * Created in getLayoutId rather than initView, so it already exists when initView attaches it
     * to the RecyclerView.
     */
    private MyCollectAndHistoryListAdapter myHistoryListAdapter;
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Last page requested from the server. It is reset to 1 by a refresh, raised by load-more and
     * lowered by MyHistoryHandler when that page fails. It is read and written only on the main
     * thread.
     */
    private int currentPage = 1; // 当前页
    /**
     * Sent as pageSize with every request. Pages are numbered from 1.
     */
    private int pageSize = 30;

    /**
     * Rebuilds the whole list through getData, from the server's page 1 or from the local table,
     * whenever a RefreshCollectHistoryDeleteEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshCollectHistoryDeleteEvent message) {
        getData();
    }
    //全选删除
    int itemPoistion = -1;
    /**
     * Keeps the select-all box in step with per-item taps. The field itemPoistion holds the last
     * item position reported, or -1 when none is pending. Any position other than -100 means an
     * item was unselected: the box is unchecked, and the listener in initView sees itemPoistion !=
     * -1 and returns without clearing the other selections. A position of -100 asks whether every
     * item is now selected again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshCollectHistoryAll event) {
        LogUtils.error("testHistoryPosition=="+event.getPosition());
        if(event.getPosition()!=-100){
            itemPoistion = event.getPosition();
            cbHistorySelectUnselectAll.setText("全选");
            cbHistorySelectUnselectAll.setChecked(false);
        }else{
            // This re-check runs only after an item-driven uncheck has set itemPoistion. Once the
            // box is checked again, the listener resets it to -1.
            if(itemPoistion!=-1){
                for(int i=0;i<myHistoryListAdapter.getSelectlist().size();i++){
                    if(myHistoryListAdapter.getSelectlist().get(i)){
                        // The box is checked only if the scan reaches the last index without
                        // breaking. For example, with selections [true, true, true] it is checked
                        // at i == 2, and [true, false, true] breaks at i == 1. An empty list
                        // leaves the box unchanged. Checking it triggers the listener, which calls
                        // selectAll.
                        if(i==myHistoryListAdapter.getSelectlist().size()-1){
                            cbHistorySelectUnselectAll.setText("全不选");
                            cbHistorySelectUnselectAll.setChecked(true);
                        }
                        continue;
                    }else{
                        break;
                    }
                }

            }
        }
    }
    @Override
    protected int getLayoutId() {
        // The guard is needed because EventBus throws if the same subscriber is registered twice.
        // onDestroy removes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        myHistoryListAdapter = new MyCollectAndHistoryListAdapter(activity, historyList);
        // 布局
        return R.layout.activity_my_history;
    }

    @Override
    protected void getData() {
        // The local table is queried even when the server path below is taken. In that case the
        // result is not used.
        List<MyHistory> myHistoryList = MyHistoryDaoUtil.queryAllMyHistory();
        // A stored token selects the server path. Any getData call then restarts from page 1.
        if (!TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {
            currentPage = 1;
            loadData(currentPage);
        } else {
            // Without a token, every local record becomes one row, copied field by field in table
            // order. No paging applies.
            historyList.clear();
            if(myHistoryList!=null){
                for (int size = 0; size < myHistoryList.size(); size++) {
                    BaseListBean myHistoryBean = new BaseListBean();
                    myHistoryBean.setTitle(myHistoryList.get(size).getTitle());
                    myHistoryBean.setNewsUrl(myHistoryList.get(size).getNewsUrl());
                    myHistoryBean.setUrl(myHistoryList.get(size).getUrl());
                    myHistoryBean.setVideoUrl(myHistoryList.get(size).getVideoUrl());
                    myHistoryBean.setInfoSource(myHistoryList.get(size).getInfoSource());
                    myHistoryBean.setAbstracts(myHistoryList.get(size).getAbstracts());
                    myHistoryBean.setTime(myHistoryList.get(size).getTime());
                    myHistoryBean.setNewsType(myHistoryList.get(size).getNewsType());
                    myHistoryBean.setStyleType(myHistoryList.get(size).getStyleType());
                    myHistoryBean.setDuration(myHistoryList.get(size).getDuration());
                    myHistoryBean.setVideoSize(myHistoryList.get(size).getVideoSize());
                    myHistoryBean.setVideoType(myHistoryList.get(size).getVideoType());
                    myHistoryBean.setTags(myHistoryList.get(size).getTags());
                    myHistoryBean.setState(myHistoryList.get(size).getState());
                    myHistoryBean.setStartDate(myHistoryList.get(size).getStartDate());
                    myHistoryBean.setEndDate(myHistoryList.get(size).getEndDate());
                    myHistoryBean.setStartDateFormat(myHistoryList.get(size).getStartDateFormat());
                    myHistoryBean.setEndDateFormat(myHistoryList.get(size).getEndDateFormat());
                    myHistoryBean.setLiveStartTime(myHistoryList.get(size).getLiveStartTime());
                    myHistoryBean.setLiveEndTime(myHistoryList.get(size).getLiveEndTime());
                    myHistoryBean.setLiveStatus(myHistoryList.get(size).getLiveStatus());
                    myHistoryBean.setPoster(myHistoryList.get(size).getPoster());
                    myHistoryBean.setOuterUrl(myHistoryList.get(size).isOuterUrl());
                    myHistoryBean.setVersion(myHistoryList.get(size).getVersion());
                    myHistoryBean.setSurePraise(myHistoryList.get(size).getSurePraise());
                    myHistoryBean.setShowcomment(myHistoryList.get(size).getShowcomment());
                    myHistoryBean.setShareTitle(myHistoryList.get(size).getShareTitle());
                    myHistoryBean.setShareSubTitle(myHistoryList.get(size).getShareSubTitle());
                    myHistoryBean.setShareurl(myHistoryList.get(size).getShareurl());
                    myHistoryBean.setShareImg(myHistoryList.get(size).getShareImg());
                    myHistoryBean.setBackGroundImg(myHistoryList.get(size).getBackGroundImg());
                    myHistoryBean.setBackGroundColor(myHistoryList.get(size).getBackGroundColor());
                    myHistoryBean.setFontColor(myHistoryList.get(size).getFontColor());
                    myHistoryBean.setRecommandTop(myHistoryList.get(size).isRecommandTop());
                    myHistoryBean.setPosition(myHistoryList.get(size).getPosition());
                    myHistoryBean.setImgUrl(myHistoryList.get(size).getImgUrl());
                    myHistoryBean.setImgUrl(myHistoryList.get(size).getImgUrl());
                    myHistoryBean.setPublishTime(myHistoryList.get(size).getPublishTime());
                    myHistoryBean.setVideoDuration(myHistoryList.get(size).getVideoDuration());
                    myHistoryBean.setBlockChain(myHistoryList.get(size).getBlockChain());
                    myHistoryBean.setHeadTag(myHistoryList.get(size).getHeadTag());
                    myHistoryBean.setPreferenceTitle(myHistoryList.get(size).getPreferenceTitle());
                    myHistoryBean.setPreferenceIcon(myHistoryList.get(size).getPreferenceIcon());
                    myHistoryBean.setPreferenceId(myHistoryList.get(size).getPreferenceId());
                    myHistoryBean.setPreferenceHeight(myHistoryList.get(size).getPreferenceHeight());
                    historyList.add(myHistoryBean);
                }
                // Runs only when the query returned a list. An empty list still reaches here and
                // shows no rows.
                myHistoryListAdapter.setListItemData(historyList);
                myHistoryListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The parameter shadows the field, so both callbacks capture the page this request was made
     * for. That value is what the handler compares with currentPage, even if a refresh or another
     * load-more changes the field meanwhile.
     */
    private void loadData(int currentPage) {
        HashMap<String, Object> map = new HashMap<>();
        // Page numbers start at 1. For example, page 2 with pageSize 30 asks for rows 31 to 60.
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        // OkHttp calls back on a worker thread, so nothing here touches historyList or views; the
        // JSON goes to the main thread through myHistoryHandler. Codes other than 1 are dropped;
        // failures and parse errors send FAIL so a failed page can be requested again. The list
        // keeps its current content.
        NetReqUtils.getInstance(context).ReqGetAsynParams(Urls.historyList, map, false, "myHistory", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                myHistoryHandler.obtainMessage(FAIL, currentPage, 0).sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read once here. The same JSON string is passed on, and
                    // getDataSucceed parses it again on the main thread.
                    String json = response.body().string();
                    LogUtils.error("history==" + json);
                    MyCollectHistoryBean myHistoryBean = GsonUtils.parseJsonToBean(json, MyCollectHistoryBean.class);
                    // The code is checked here so that only successful responses reach the main
                    // thread.
                    if (myHistoryBean.getCode() == 1) {
                        Message collectMsg = new Message();
                        collectMsg.what = SUCCESS;
                        collectMsg.arg1 = currentPage;
                        Bundle bundle = new Bundle();
                        // The key must match the one MyHistoryHandler reads back.
                        bundle.putString("NewsListJson", json);
                        collectMsg.setData(bundle);
                        myHistoryHandler.sendMessage(collectMsg);
                    }
                } catch (Exception e) {
                    myHistoryHandler.obtainMessage(FAIL, currentPage, 0).sendToTarget();
                }
            }
        });
    }

    @Override
    protected void initView() {
        // setOnClickListener must come after all the findViewById calls, because it wires
        // listeners onto these fields.
        setImmersionBar(ImmersionBar_Light);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(activity));

        llHistoryBack = (LinearLayout) findViewById(R.id.ll_history_back);
        tvHistoryRightTitle = (TextView) findViewById(R.id.tv_history_right_title);
        recyclerViewHistory = (RecyclerView) findViewById(R.id.recyclerview_history);

        llHistoryMoveToCollect = (LinearLayout) findViewById(R.id.ll_history_move_to_collect);
        llHistoryDelete = (LinearLayout) findViewById(R.id.ll_history_delete);

        viewGradientHistory = findViewById(R.id.view_gradient_history);
        rlHistoryBottomDelete = (RelativeLayout) findViewById(R.id.rl_history_bottom_delete);

        cbHistorySelectUnselectAll = (CheckBox) findViewById(R.id.cb_history_select_unselect_all);

        setOnClickListener();
        LinearLayoutManager mlayoutManager1 = new LinearLayoutManager(getApplicationContext());
        mlayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewHistory.setLayoutManager(mlayoutManager1);
        recyclerViewHistory.setAdapter(myHistoryListAdapter);

        // Checking always selects every row. Unchecking clears the selection only when the user
        // unticked the box itself, not when onMessageEvent unticked it after a single item was
        // unselected.
        cbHistorySelectUnselectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtils.error("testHistoryPosition1=="+itemPoistion);
                if (isChecked) {
                    myHistoryListAdapter.selectAll();
                    cbHistorySelectUnselectAll.setText("全不选");
                } else {
                    // On this early return the label is left as it is, because onMessageEvent
                    // already set it to 全选, and itemPoistion is not reset.
                    if(itemPoistion!=-1){
                        return;
                    }else{
                        myHistoryListAdapter.unSelectAll();
                    }
                    cbHistorySelectUnselectAll.setText("全选");
                }
                // Cleared on every other change so only the next uncheck can be treated as
                // item-triggered.
                itemPoistion =-1;
            }
        });
        // Applies the app's font helper to the bottom delete bar only.
        ChangeFont.changeFontAll(context, rlHistoryBottomDelete);

    }

    private void setOnClickListener() {
        // Refresh and load-more only request server pages when a token is stored. Without one, the
        // local list already holds every row.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {
                    currentPage = 1;
                    loadData(currentPage);
                }
                // The spinner stops at once rather than when the response arrives. Data shows up
                // later through MyHistoryHandler.
                mSmartRefreshLayout.finishRefresh();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {
                    // The page is raised before the request. If it fails, MyHistoryHandler lowers
                    // it again so that the next load-more asks for the same page.
                    currentPage++;
                    loadData(currentPage);
                }
                // The footer closes after a fixed 1000 ms delay, whatever the request's outcome.
                mSmartRefreshLayout.finishLoadMore(1000);
            }
        });

        llHistoryBack.setOnClickListener(this);
        tvHistoryRightTitle.setOnClickListener(this);

        llHistoryMoveToCollect.setOnClickListener(this);
        llHistoryDelete.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_history_back:
                finish();
                break;
            case R.id.tv_history_right_title:
                // The title's text doubles as the mode flag. Its label switches between 管理, which
                // enters manage mode with checkboxes and the bottom bar, and 完成, which leaves it.
                if (tvHistoryRightTitle.getText().equals("管理")) {
                    myHistoryListAdapter.initCheck(false);
                    myHistoryListAdapter.setShowCheckbox(true);
                    myHistoryListAdapter.notifyDataSetChanged();

                    tvHistoryRightTitle.setText("完成");
                    viewGradientHistory.setVisibility(View.VISIBLE);
                    rlHistoryBottomDelete.setVisibility(View.VISIBLE);
                } else {
                    // Selections are cleared before the box is unchecked. If the box's listener
                    // returns early because itemPoistion is set, nothing stays selected.
                    myHistoryListAdapter.unSelectAll();
                    cbHistorySelectUnselectAll.setText("全选");
                    cbHistorySelectUnselectAll.setChecked(false);
                    myHistoryListAdapter.initCheck(false);
                    myHistoryListAdapter.setShowCheckbox(false);
                    myHistoryListAdapter.notifyDataSetChanged();

                    tvHistoryRightTitle.setText("管理");
                    viewGradientHistory.setVisibility(View.GONE);
                    rlHistoryBottomDelete.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_history_move_to_collect:
                // Proceeds whenever the adapter's selection list exists. Which rows are actually
                // moved is decided inside moveToCollct.
                if(myHistoryListAdapter.getSelectlist()!=null){
                    myHistoryListAdapter.moveToCollct();

                    cbHistorySelectUnselectAll.setText("全选");
                    cbHistorySelectUnselectAll.setChecked(false);
                    myHistoryListAdapter.initCheck(false);
                    myHistoryListAdapter.setShowCheckbox(false);
                    myHistoryListAdapter.notifyDataSetChanged();
                    // After the move, the screen always leaves manage mode and resets the
                    // select-all box.
                    ZgToast.showZgToast("添加收藏成功");

                    tvHistoryRightTitle.setText("管理");
                    viewGradientHistory.setVisibility(View.GONE);
                    rlHistoryBottomDelete.setVisibility(View.GONE);
                } else {
                    ZgToast.showZgToast("请选中要移动的数据");
                }
                break;
            case R.id.ll_history_delete:
                // The checkboxes are hidden before deletingData runs. The list is rebuilt only
                // when a RefreshCollectHistoryDeleteEvent reaches onMessageEvent.
                if(myHistoryListAdapter.getSelectlist()!=null){
                    myHistoryListAdapter.setShowCheckbox(false);
                    myHistoryListAdapter.notifyDataSetChanged();
                    myHistoryListAdapter.deletingData("history");


                    tvHistoryRightTitle.setText("管理");
                    viewGradientHistory.setVisibility(View.GONE);
                    rlHistoryBottomDelete.setVisibility(View.GONE);
                    // Unchecking this late goes through the box's listener, which may call
                    // unSelectAll after the delete has started.
                    cbHistorySelectUnselectAll.setChecked(false);
                }else{
                    ZgToast.showZgToast("请选中要删除的数据");
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Clears the adapter's selection state before closing. finish is called directly instead
        // of the default back handling.
        myHistoryListAdapter.unSelectAll();
        myHistoryListAdapter.setSelectlist();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further event delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Copies only a subset of the server fields into each row: text, media, style and source
     * fields.
     */
    public void getDataSucceed(String json) {
        // Page 1 replaces the list and later pages append. This reads the field at handling time;
        // MyHistoryHandler drops responses for pages beyond it, such as a load-more overtaken by
        // a refresh.
        if (currentPage == 1) {
            historyList.clear();
        }

        MyCollectHistoryBean myCollectHistoryBean = GsonUtils.jsonToBean(json, MyCollectHistoryBean.class);

        if (myCollectHistoryBean != null) {
            if (myCollectHistoryBean.getData() != null) {
                // setListItemData is called only when the page has rows. An empty or unparsable
                // page 1 still leaves the list cleared.
                if (myCollectHistoryBean.getData().size() > 0) {
                    for (int size = 0; size < myCollectHistoryBean.getData().size(); size++) {
                        BaseListBean baseListBean = new BaseListBean();
                        baseListBean.setAbstracts(myCollectHistoryBean.getData().get(size).getAbstracts());
                        baseListBean.setDuration(myCollectHistoryBean.getData().get(size).getDuration());
                        baseListBean.setTags(myCollectHistoryBean.getData().get(size).getTags());
                        baseListBean.setImgUrl(myCollectHistoryBean.getData().get(size).getImgUrl());
                        baseListBean.setInfoSource(myCollectHistoryBean.getData().get(size).getInfoSource());
                        baseListBean.setNewsUrl(myCollectHistoryBean.getData().get(size).getNewsUrl());
                        LogUtils.error("testHistorydata==="+myCollectHistoryBean.getData().get(size).getNewsUrl()+"=="+myCollectHistoryBean.getData().get(size).getTitle());
                        baseListBean.setNewsType(myCollectHistoryBean.getData().get(size).getNewsType());
                        baseListBean.setTime(myCollectHistoryBean.getData().get(size).getTime());
                        baseListBean.setTitle(myCollectHistoryBean.getData().get(size).getTitle());
                        baseListBean.setPoster(myCollectHistoryBean.getData().get(size).getPoster());
                        baseListBean.setUrl(myCollectHistoryBean.getData().get(size).getUrl());
                        baseListBean.setVideoUrl(myCollectHistoryBean.getData().get(size).getVideoUrl());
                        baseListBean.setVideoType(myCollectHistoryBean.getData().get(size).getVideoType());
                        baseListBean.setVideoSize(myCollectHistoryBean.getData().get(size).getVideoSize());
                        baseListBean.setStyleType(myCollectHistoryBean.getData().get(size).getStyleType());
                        historyList.add(baseListBean);
                    }
                    myHistoryListAdapter.setListItemData(historyList);
                }
            }
        }

        // Runs even when nothing was added, so a cleared first page is still redrawn.
        myHistoryListAdapter.notifyDataSetChanged();
    }

    /**
     * Moves network results onto the main thread, because it is created while the activity is
     * constructed there. Every message carries the requested page in arg1.
     */
    class MyHistoryHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    // Results for a page above the current one are dropped. For example, a
                    // load-more for page 3 that arrives after a refresh has reset currentPage to 1
                    // has arg1 = 3 > 1 and is ignored.
                    if (msg.arg1 <= currentPage) {
                        getDataSucceed(msg.getData().getString("NewsListJson"));
                    }
                    break;
                case FAIL:
                    // Only a failed page beyond the first that is still the current one is rolled
                    // back. For example, page 4 failing while currentPage is 4 sets it to 3. A
                    // failed page 1 leaves it at 1, and a failure for an older page changes
                    // nothing.
                    if (msg.arg1 > 1 && msg.arg1 == currentPage) {
                        currentPage--;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Created during field initialization on the main thread. The request callbacks post to it, so
     * it must exist before the first loadData call.
     */
    private MyHistoryHandler myHistoryHandler = new MyHistoryHandler();


}
