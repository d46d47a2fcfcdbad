/*
 * Lists the user's collected items and supports bulk deletion. With a login token, items come from
 * a paged server request. Without one, they are read from the local collect table. OkHttp
 * callbacks post the JSON to MyCollectHandler, which runs getDataSucceed on the main thread to
 * update collectlist and the adapter. Both the handler and the refresh listeners read and change
 * currentPage. EventBus events sync the select-all checkbox with single-item toggles and trigger
 * reloads after a list change or a deletion.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.adapter.MyCollectAndHistoryListAdapter;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.MyCollectHistoryBean;
import com.talvotia.android.db.MyCollect;
import com.talvotia.android.db.MyCollectDaoUtil;
import com.talvotia.android.event.RefreshCollectHistoryAll;
import com.talvotia.android.event.RefreshCollectHistoryDeleteEvent;
import com.talvotia.android.event.RefreshCollectList;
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
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectActivity extends BaseActivity implements View.OnClickListener {
    SmartRefreshLayout mSmartRefreshLayout;
    LinearLayout llCollectBack;
    TextView tvCollectRightTitle;
    private RecyclerView recyclerViewCollect;
    private MyCollectAndHistoryListAdapter myCollectListAdapter;
    private List<BaseListBean> collectlist = new ArrayList<BaseListBean>();
    // 底部删除按钮区域
    LinearLayout llCollectDelete;
    View viewGradientCollect;
    RelativeLayout rlCollectBottomDelete;
    CheckBox cbCollectSelectUnselectAll;

    /**
     * These are the message codes that the network callback posts to MyCollectHandler.
     */
    private static final int FAIL = 42300;
    private static final int SUCCESS = 42301;
    /**
     * A Handler built with no arguments binds to the Looper of the thread that creates the
     * activity. That is what moves callback results from OkHttp's thread onto the UI thread.
     */
    private MyCollectHandler myCollectHandler = new MyCollectHandler();
    /**
     * This is the page most recently requested. It is 1 after any reset, raised by load-more, and
     * lowered again on failure.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    /**
     * A value of -1 means no single-item deselect is pending. Any other value tells the select-all
     * listener that the next uncheck came from one item. In that case the listener must leave the
     * other selections alone.
     */
    int itemPoistion = -1;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshCollectHistoryAll event) {
        LogUtils.error("testCollectPostio==" + event.getPosition());
        // A position other than -100 means one item was toggled off. itemPoistion is set before
        // setChecked(false). If the box was checked, the listener then sees the flag, resets it
        // and skips unSelectAll.
        if (event.getPosition() != -100) {
            itemPoistion = event.getPosition();
            cbCollectSelectUnselectAll.setText("全选");
            cbCollectSelectUnselectAll.setChecked(false);
            return;
        } else {
            // For -100, the loop stops at the first false entry. The box becomes checked only when
            // the last index is reached with every entry true. For example, [true, true, true]
            // checks it at i = 2, while [true, false, true] breaks at i = 1. An empty list changes
            // nothing.
            if (myCollectListAdapter.getSelectlist() != null) {
                for (int i = 0; i < myCollectListAdapter.getSelectlist().size(); i++) {
                    if (myCollectListAdapter.getSelectlist().get(i)) {
                        if (i == myCollectListAdapter.getSelectlist().size() - 1) {
                            cbCollectSelectUnselectAll.setText("全不选");
                            cbCollectSelectUnselectAll.setChecked(true);
                        }
                    } else {
                        break;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshCollectList message) {
        LogUtils.error("testCollect11111111111");

        // currentPage is reset to 1 so that getDataSucceed, which reads that field, clears the
        // list.
        currentPage = 1;
        loadData(currentPage);

    }
    /**
     * 删除成功后刷新UI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshCollectHistoryDeleteEvent message) {

        // getData reloads from the server when a token exists and from the local table otherwise.
        getData();
    }
    @Override
    protected int getLayoutId() {

        // The isRegistered guard prevents a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //初始化adapter
        myCollectListAdapter = new MyCollectAndHistoryListAdapter(activity, collectlist);

        // The adapter is created before the layout id is returned because initView and the event
        // handlers all use myCollectListAdapter.
        return R.layout.activity_my_collect;
    }

    @Override
    protected void getData() {
        // The local table is always queried, but its rows are used only on the branch without a
        // token.
        List<MyCollect> mycollect = MyCollectDaoUtil.queryAllMyCollect();
        //已登录则从服务器加载
        if (!TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {

            // For a logged-in user, loading restarts at page 1. getDataSucceed then clears the old
            // list before adding the new rows.
            currentPage = 1;
            loadData(currentPage);
        } else {


            //数据库存在数据
            if (mycollect != null) {
                // Only a non-null query result replaces the list. Each stored row is copied field
                // by field into a BaseListBean, the type the adapter displays.
                collectlist.clear();
                for (int i = 0; i < mycollect.size(); i++) {
                    BaseListBean baseListBean = new BaseListBean();
                    baseListBean.setTitle(mycollect.get(i).getTitle());
                    baseListBean.setNewsUrl(mycollect.get(i).getNewsUrl());
                    baseListBean.setUrl(mycollect.get(i).getUrl());
                    baseListBean.setVideoUrl(mycollect.get(i).getVideoUrl());
                    baseListBean.setInfoSource(mycollect.get(i).getInfoSource());
                    baseListBean.setAbstracts(mycollect.get(i).getAbstracts());
                    baseListBean.setTime(mycollect.get(i).getTime());
                    baseListBean.setNewsType(mycollect.get(i).getNewsType());
                    baseListBean.setStyleType(mycollect.get(i).getStyleType());
                    baseListBean.setDuration(mycollect.get(i).getDuration());
                    baseListBean.setVideoSize(mycollect.get(i).getVideoSize());
                    baseListBean.setVideoType(mycollect.get(i).getVideoType());
                    baseListBean.setTags(mycollect.get(i).getTags());

                    baseListBean.setState(mycollect.get(i).getState());
                    baseListBean.setStartDate(mycollect.get(i).getStartDate());
                    baseListBean.setEndDate(mycollect.get(i).getEndDate());
                    baseListBean.setStartDateFormat(mycollect.get(i).getStartDateFormat());
                    baseListBean.setEndDateFormat(mycollect.get(i).getEndDateFormat());
                    baseListBean.setLiveStartTime(mycollect.get(i).getLiveStartTime());
                    baseListBean.setLiveEndTime(mycollect.get(i).getLiveEndTime());
                    baseListBean.setLiveStatus(mycollect.get(i).getLiveStatus());

                    baseListBean.setPoster(mycollect.get(i).getPoster());
                    baseListBean.setOuterUrl(mycollect.get(i).isOuterUrl());
                    baseListBean.setVersion(mycollect.get(i).getVersion());
                    baseListBean.setSurePraise(mycollect.get(i).getSurePraise());
                    baseListBean.setShowcomment(mycollect.get(i).getShowcomment());
                    baseListBean.setShareTitle(mycollect.get(i).getShareTitle());
                    baseListBean.setShareSubTitle(mycollect.get(i).getShareSubTitle());
                    baseListBean.setShareurl(mycollect.get(i).getShareurl());
                    baseListBean.setShareImg(mycollect.get(i).getShareImg());

                    baseListBean.setBackGroundImg(mycollect.get(i).getBackGroundImg());
                    baseListBean.setBackGroundColor(mycollect.get(i).getBackGroundColor());
                    baseListBean.setFontColor(mycollect.get(i).getFontColor());

                    baseListBean.setRecommandTop(mycollect.get(i).isRecommandTop());
                    baseListBean.setPosition(mycollect.get(i).getPosition());
                    baseListBean.setImgUrl(mycollect.get(i).getImgUrl());
                    baseListBean.setImgUrl(mycollect.get(i).getImgUrl());

                    baseListBean.setPublishTime(mycollect.get(i).getPublishTime());
                    baseListBean.setVideoDuration(mycollect.get(i).getVideoDuration());

                    baseListBean.setBlockChain(mycollect.get(i).getBlockChain());
                    baseListBean.setHeadTag(mycollect.get(i).getHeadTag());
                    baseListBean.setPreferenceTitle(mycollect.get(i).getPreferenceTitle());
                    baseListBean.setPreferenceIcon(mycollect.get(i).getPreferenceIcon());
                    baseListBean.setPreferenceId(mycollect.get(i).getPreferenceId());
                    baseListBean.setPreferenceHeight(mycollect.get(i).getPreferenceHeight());

                    collectlist.add(baseListBean);
                }

                myCollectListAdapter.setListItemData(collectlist);
                myCollectListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The parameter shadows the field. arg1 in the success message is the page this request asked
     * for, even if currentPage changes before the reply arrives.
     */
    private void loadData(int currentPage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("currentPage", currentPage);
        // The page size sent is the literal 20.
        map.put("pageSize", 20);

        NetReqUtils.getInstance(context).ReqGetAsynParams(Urls.collectList, map, false,"mycollect", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network-level failure reaches the handler as FAIL. The handler lowers
                // currentPage so a later load-more asks for the same page again.
                myCollectHandler.sendEmptyMessage(FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // If the body cannot be read or parsed, the exception is caught below and
                    // reported as FAIL.
                    String json = response.body().string();
                    LogUtils.error("collect==" + json);
                    MyCollectHistoryBean mycollectbean = GsonUtils.parseJsonToBean(json, MyCollectHistoryBean.class);

                    // Only code 1 is forwarded. Other codes are dropped in silence, parse errors
                    // and read errors are reported as FAIL, and getDataSucceed parses the same
                    // JSON again.
                    if (mycollectbean.getCode() != 1) {
                    } else {
                        // The raw JSON travels in the Bundle, not the parsed bean, because
                        // getDataSucceed parses it again on the main thread.
                        Message msg = new Message();
                        msg.what = SUCCESS;
                        msg.arg1 = currentPage;
                        Bundle bundle = new Bundle();
                        bundle.putString("NewsListJson", json);
                        msg.setData(bundle);
                        myCollectHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    myCollectHandler.sendEmptyMessage(FAIL);
                }
            }
        });
    }

    @Override
    protected void initView() {

        setImmersionBar(ImmersionBar_Light);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        // A ClassicsFooter is set so that pull-up load-more shows a footer.
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        llCollectBack = (LinearLayout) findViewById(R.id.ll_collect_back);
        tvCollectRightTitle = (TextView) findViewById(R.id.tv_collect_right_title);
        recyclerViewCollect = (RecyclerView) findViewById(R.id.recyclerview_collect);
        llCollectDelete = (LinearLayout) findViewById(R.id.ll_collect_delete);
        viewGradientCollect = findViewById(R.id.view_gradient_collect);
        rlCollectBottomDelete = (RelativeLayout) findViewById(R.id.rl_collect_bottom_delete);
        cbCollectSelectUnselectAll = (CheckBox) findViewById(R.id.cb_collect_select_unselect_all);
        setOnClickListener();
        // 设置RecyclerView的管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewCollect.setLayoutManager(layoutManager);
        // The adapter was created in getLayoutId and already holds collectlist.
        recyclerViewCollect.setAdapter(myCollectListAdapter);

        cbCollectSelectUnselectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box selects every item. Unchecking clears all selections only when
                // no single-item deselect is pending. Otherwise it only clears the pending flag.
                if (isChecked) {
                    myCollectListAdapter.selectAll();
                    cbCollectSelectUnselectAll.setText("全不选");
                } else {
                    if (itemPoistion != -1) {
                        itemPoistion = -1;
                    } else {
                        myCollectListAdapter.unSelectAll();
                    }
                    cbCollectSelectUnselectAll.setText("全选");
                }
                // The flag is always reset here, so a pending single-item deselect affects at most
                // one checked-change event.
                itemPoistion = -1;
            }
        });
        ChangeFont.changeFontAll(context, rlCollectBottomDelete);
    }

    private void setOnClickListener() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads page 1 only for a logged-in user. The refresh indicator is
                // finished right away instead of waiting for the response.
                if (!TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {

                    currentPage = 1;
                    loadData(currentPage);
                }
                mSmartRefreshLayout.finishRefresh();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!TextUtils.isEmpty(SpUtils.getString(context, "token", ""))) {
                    // The page is advanced before the request. If the request fails, the handler
                    // moves it back, so page 2 failing returns currentPage to 1.
                    currentPage += 1;
                    loadData(currentPage);

                }
                // The load-more footer closes after a 1000 ms delay, whether or not the request
                // succeeded or even ran.
                mSmartRefreshLayout.finishLoadMore(1000);


            }
        });
        llCollectBack.setOnClickListener(this);
        tvCollectRightTitle.setOnClickListener(this);
        llCollectDelete.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_collect_back://返回按钮

                finish();
                break;
            case R.id.tv_collect_right_title://管理按钮
                // The title text itself holds the mode. "管理" means normal mode, and any other text
                // means editing mode, which shows the check boxes and the bottom delete bar.
                if (tvCollectRightTitle.getText().equals("管理")) {
                    myCollectListAdapter.initCheck(false);
                    myCollectListAdapter.setShowCheckbox(true);
                    myCollectListAdapter.notifyDataSetChanged();
                    tvCollectRightTitle.setText("完成");
                    viewGradientCollect.setVisibility(View.VISIBLE);
                    rlCollectBottomDelete.setVisibility(View.VISIBLE);
                } else {
                    // Leaving edit mode clears every selection and resets the select-all box.
                    // Otherwise stale selections would appear the next time edit mode opens.
                    myCollectListAdapter.unSelectAll();
                    cbCollectSelectUnselectAll.setText("全选");
                    cbCollectSelectUnselectAll.setChecked(false);

                    myCollectListAdapter.initCheck(false);
                    myCollectListAdapter.setShowCheckbox(false);
                    myCollectListAdapter.notifyDataSetChanged();
                    tvCollectRightTitle.setText("管理");
                    viewGradientCollect.setVisibility(View.GONE);
                    rlCollectBottomDelete.setVisibility(View.GONE);

                }
                break;
            case R.id.ll_collect_delete://删除按钮

                // The toast shows only when the adapter has no selection list at all. Deleting
                // hides the check boxes and the bottom bar and returns the title to "管理" before
                // the adapter performs the removal.
                if (myCollectListAdapter.getSelectlist() != null) {
                    myCollectListAdapter.setShowCheckbox(false);
                    myCollectListAdapter.notifyDataSetChanged();
                    myCollectListAdapter.deletingData("collect");
                    tvCollectRightTitle.setText("管理");
                    viewGradientCollect.setVisibility(View.GONE);
                    rlCollectBottomDelete.setVisibility(View.GONE);
                    cbCollectSelectUnselectAll.setChecked(false);
                } else {
                    ZgToast.showZgToast("请选中要删除的数据");
                }

                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Selections are cleared before leaving so that none carry over into the adapter's state.
        myCollectListAdapter.unSelectAll();
        myCollectListAdapter.setSelectlist();
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void getDataSucceed(String json) {
        // Only a page-1 result replaces the list. Later pages are appended. An empty or unparsable
        // result on page 1 therefore leaves an empty list after notifyDataSetChanged.
        if (currentPage == 1) {
            collectlist.clear();
        }

        MyCollectHistoryBean myCollectHistoryBean = GsonUtils.jsonToBean(json, MyCollectHistoryBean.class);

        if (myCollectHistoryBean != null && myCollectHistoryBean.getData() != null && myCollectHistoryBean.getData().size() > 0) {
            for (int i = 0; i < myCollectHistoryBean.getData().size(); i++) {

                // Only a subset of fields is copied from the server item. Each copied item is also
                // saved to the local collect table.
                BaseListBean newsListBean = new BaseListBean();
                newsListBean.setAbstracts(myCollectHistoryBean.getData().get(i).getAbstracts());
                newsListBean.setDuration(myCollectHistoryBean.getData().get(i).getDuration());
                newsListBean.setTags(myCollectHistoryBean.getData().get(i).getTags());
                newsListBean.setImgUrl(myCollectHistoryBean.getData().get(i).getImgUrl());
                newsListBean.setInfoSource(myCollectHistoryBean.getData().get(i).getInfoSource());
                newsListBean.setNewsUrl(myCollectHistoryBean.getData().get(i).getNewsUrl());
                newsListBean.setNewsType(myCollectHistoryBean.getData().get(i).getNewsType());

                newsListBean.setTime(myCollectHistoryBean.getData().get(i).getTime());
                newsListBean.setTitle(myCollectHistoryBean.getData().get(i).getTitle());
                newsListBean.setPoster(myCollectHistoryBean.getData().get(i).getPoster());
                newsListBean.setUrl(myCollectHistoryBean.getData().get(i).getUrl());
                newsListBean.setVideoUrl(myCollectHistoryBean.getData().get(i).getVideoUrl());
                newsListBean.setVideoType(myCollectHistoryBean.getData().get(i).getVideoType());
                newsListBean.setVideoSize(myCollectHistoryBean.getData().get(i).getVideoSize());
                newsListBean.setStyleType(myCollectHistoryBean.getData().get(i).getStyleType());

                collectlist.add(newsListBean);

                MyCollectDaoUtil.saveMyCollect(newsListBean);
            }
            myCollectListAdapter.setListItemData(collectlist);
        }

        // The adapter is notified even when no rows arrived, so a cleared list is redrawn as
        // empty.
        myCollectListAdapter.notifyDataSetChanged();


    }

    class MyCollectHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SUCCESS) {
                Bundle data = msg.getData();
                String json = data.getString("NewsListJson");
                // A success is applied only if its page is not beyond currentPage. For example, a
                // page-3 reply that arrives after a refresh reset currentPage to 1 is dropped,
                // because 3 > 1.
                if (msg.arg1 <= currentPage) {
                    getDataSucceed(json);
                }
            } else if (msg.what == FAIL) {
                // The failed page is undone only above page 1. A failed refresh keeps currentPage
                // at 1.
                if (currentPage > 1) {
                    currentPage -= 1;
                }
                ZgToast.showZgToast("加载失败");
            }
        }
    }
}
