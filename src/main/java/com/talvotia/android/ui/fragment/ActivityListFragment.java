/*
 * Shows a paged list of activities with pull-to-refresh and load-more. loadData first fills the
 * list from the cached page-1 response, then requests the current page. getData sends the request,
 * and its callback only posts a Message carrying the page number to ActivityHandler. handleMessage
 * parses the reply on the handler's thread and, after a pull-to-refresh of page 1, compares it
 * with the cached page to show a banner with the count of new items. It then caches page 1 and
 * merges the items into mAllData, which backs the adapter. A failure rolls the page index back and
 * flashes the no-network strip for 1.5 s.
 */
package com.talvotia.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.talvotia.android.adapter.ActivityAdapter;
import com.talvotia.android.bean.ActivityListBean;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.customView.WrapContentLinearLayoutManager;
import com.talvotia.android.event.RfreshActivityEvent;
import com.talvotia.android.frame.BaseAdapterFragment;
import com.talvotia.android.frame.BaseFragment;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NoDoubleClickUtils;
import com.talvotia.android.utils.TestInterfaceUtils;
import com.talvotia.productFlavors.app.Constants;
import com.talvotia.productFlavors.app.Urls;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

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

/**
 * Des:活动列表Fragment
 */

public class ActivityListFragment extends BaseFragment {
    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that constructs the fragment; handleMessage touches views, so that must be the main thread.
     */
    private ActivityHandler activityHandler = new ActivityHandler();
    RecyclerView recycleViewActivity;
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Handed to ActivityAdapter in init; refreshPage mutates this list and then calls
     * notifyDataSetChanged, so the list must stay the same object.
     */
    private List<ActivityListBean.DataBean> mAllData;
    /**
     * These filters are static, so one value is shared by every instance and read afresh by each
     * getData call.
     */
    public static int state = 2;
    public static int sortType = 1;
    public static String searchContent;
    public static int regionId = -1;
    private ActivityAdapter activityAdapter;
    /**
     * One-based page index: load-more increments it before the request, a refresh or
     * RfreshActivityEvent resets it to 1, and a failure of the page it points at moves it back by
     * one.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;
    LinearLayout ll_no_net;
    LinearLayout ll_refresh;
    TextView tv_refresh;
    TextView tv_error;
    private TranslateAnimation refreshanimation;
    private TranslateAnimation refreshanimation2;
    private View mView;
    /**
     * Set only by pull-to-refresh and cleared once the banner has been shown for a successful page
     * 1. An event-driven reload therefore shows no banner.
     */
    private boolean manualRefresh = false;

    @Override
    protected String getFragmentName() {
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_activity_list;
    }

    /**
     * Reloads page 1 without setting manualRefresh, so the reply replaces the list silently.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RfreshActivityEvent event) {
        mPageIndex = 1;
        getData(mPageIndex);
    }

    /**
     * itemNum is the page being requested. It travels in the Message (arg1 on failure, the "page"
     * extra on success) so the handler knows which page replied, even if mPageIndex has changed
     * since.
     */
    private void getData(final int itemNum) {
        LogUtils.error("test1111====");
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", itemNum);
        map.put("pageSize", mPageSize);
        map.put("sortType", sortType);
        map.put("state", state);
        map.put("searchContent", searchContent);
        map.put("regionId", regionId);
        BaseAdapterFragment.itemNum = itemNum;
        // Both callback branches only post Messages to activityHandler; all parsing for display,
        // caching and view work happens in handleMessage.
        NetReqUtils.getInstance(mContext).ReqGetAsynParams(Urls.ACTIVITY_URL, map, false, "ActivityList", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.error("[[活动接口]]--请求失败0-->===" + e.getMessage());
                Message msg = new Message();
                msg.what = Constants.ACTIVITY_FAILURE;
                msg.arg1 = itemNum;
                activityHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {

                    // The raw body is forwarded as a string rather than the parsed bean, because
                    // the handler both re-parses it and stores it in ACache.
                    String resp = response.body().string();
                    LogUtils.error("[[活动接口]]--请求成功0-->===" + resp);
                    ActivityListBean activityListBean = GsonUtils.jsonToBean(resp, ActivityListBean.class);
                    LogUtils.error("[[活动接口]]--请求成功1-->===" + resp);
                    // A reply that is null, has null data or has an empty list is treated like a
                    // network failure. Past the last page, the failure branch then rolls
                    // mPageIndex back: an empty page 3 returns it to 2, so the next load-more asks
                    // for page 3 again.
                    if (activityListBean == null || activityListBean.getData() == null || activityListBean.getData().size() <= 0) {
                        LogUtils.error("[[活动接口]]--请求失败-->" + resp);
                        Message msg = new Message();
                        msg.what = Constants.ACTIVITY_FAILURE;
                        msg.arg1 = itemNum;
                        activityHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = Constants.ACTIVITY_SUCCESS;
                        Bundle bundle = new Bundle();
                        bundle.putString("resp", resp);
                        bundle.putInt("page", itemNum);
                        msg.setData(bundle);
                        activityHandler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    Message msg = new Message();
                    msg.what = Constants.ACTIVITY_FAILURE;
                    msg.arg1 = itemNum;
                    activityHandler.sendMessage(msg);
                }
            }
        });


    }

    class ActivityHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constants.ACTIVITY_SUCCESS:
                    // Only the JSON string crosses threads in the Bundle; the bean is rebuilt here
                    // before it touches the list.
                    String resp = (String) msg.getData().get("resp");
                    int page = msg.getData().getInt("page");
                    LogUtils.error("[[活动-->Handler]]--获取到参数-->" + resp);
                    ActivityListBean activityListBean = GsonUtils.jsonToBean(resp, ActivityListBean.class);
                    LogUtils.error("[[活动-->Handler]]--获取到参数-->" + (activityListBean.getData().get(0).getNewsUrl() == null));
                    // Copies title, newsType and the outer-URL flag of each item into ListBeanX
                    // objects for TestInterfaceUtils.listDownHtml.
                    List<MainNewsReq.DataBean.ListBeanX> dataBeanXList = new ArrayList<MainNewsReq.DataBean.ListBeanX>();
                    if (activityListBean.getData() != null) {
                        for (int i = 0; i < activityListBean.getData().size(); i++) {
                            MainNewsReq.DataBean.ListBeanX dataBean = new MainNewsReq.DataBean.ListBeanX();
                            dataBean.setTitle(activityListBean.getData().get(i).getTitle());
                            dataBean.setNewsType(activityListBean.getData().get(i).getNewsType());
                            dataBean.setOuterUrl(activityListBean.getData().get(i).isIsOuterUrl());
                            dataBeanXList.add(dataBean);
                        }
                        TestInterfaceUtils.listDownHtml(dataBeanXList, mContext);
                        // The banner appears only after a pull-to-refresh, and only while the
                        // current index is still 1.
                        if (manualRefresh && mPageIndex == 1) {
                            if (!TextUtils.isEmpty(ACache.get(mContext).getAsString(Urls.ACTIVITY_URL))) {
                                // Counts how many (new, cached) pairs share the same newsUrl; new
                                // items with a null newsUrl never match. Example: 20 new items of
                                // which 15 URLs appear in the cache gives itemCount 15 and the
                                // banner reports 5.
                                ActivityListBean activityListBeanCace = GsonUtils.jsonToBean(ACache.get(mContext).getAsString(Urls.ACTIVITY_URL), ActivityListBean.class);
                                int itemCount = 0;
                                for (int i = 0; i < activityListBean.getData().size(); i++) {
                                    for (int j = 0; j < activityListBeanCace.getData().size(); j++) {
                                        LogUtils.error("[[活动接口]]--请求成功3-->===" + activityListBeanCace.getData().get(j).getNewsUrl() + "===="+activityListBean.getData().get(i).getNewsUrl()  );
                                        if (activityListBean.getData().get(i).getNewsUrl() == null)
                                            continue;
                                        if (activityListBean.getData().get(i).getNewsUrl().equals(activityListBeanCace.getData().get(j).getNewsUrl())) {
                                            itemCount++;
                                        }
                                    }
                                    // The banner text is decided once, after the last outer
                                    // iteration, when itemCount is final. If itemCount is at least
                                    // the number of new items, it reports no update.
                                    if (i == activityListBean.getData().size() - 1)
                                        if (itemCount == 0) {
                                            tv_refresh.setText("更新了" + activityListBean.getData().size() + "条数据");
                                            ll_refresh.setVisibility(View.VISIBLE);
                                            ll_refresh.startAnimation(refreshanimation);
                                        } else {
                                            if (activityListBean.getData().size() > itemCount) {
                                                tv_refresh.setText("更新了" + (activityListBean.getData().size() - itemCount) + "条数据");
                                                ll_refresh.setVisibility(View.VISIBLE);
                                                ll_refresh.startAnimation(refreshanimation);
                                            } else {
                                                tv_refresh.setText("没有数据更新");
                                                ll_refresh.setVisibility(View.VISIBLE);
                                                ll_refresh.startAnimation(refreshanimation);
                                            }
                                        }
                                }
                            } else {
                                // With no cached response there is nothing to compare against, so
                                // every received item is reported as new.
                                if (activityListBean != null && activityListBean.getData() != null && activityListBean.getData().size() > 0) {
                                    tv_refresh.setText("更新了" + activityListBean.getData().size() + "条数据");
                                    ll_refresh.setVisibility(View.VISIBLE);
                                    ll_refresh.startAnimation(refreshanimation);
                                } else {
                                    tv_refresh.setText("没有数据更新");
                                    ll_refresh.setVisibility(View.VISIBLE);
                                    ll_refresh.startAnimation(refreshanimation);
                                }
                            }
                            // Reset here so that later page-1 loads do not show the banner again.
                            manualRefresh = false;
                        }

                        // Only a successful page 1 replaces the cached response.
                        if (page == 1)
                            ACache.get(mContext).put(Urls.ACTIVITY_URL, resp);
                        // The list is merged using the page carried in the message, not
                        // mPageIndex.
                        refreshPage(activityListBean, page);
                    }
                    Log.e("ACTIVITYLIST===", GsonUtils.getJson(activityListBean.getData()));
                    break;
                case Constants.ACTIVITY_FAILURE://显示请求网络失败
                    // Only a failure of a page above 1 that is still the current index moves it
                    // back. Example: load-more to page 3 fails, so mPageIndex goes back to 2. A
                    // page-1 failure, or a failure of a page the user has already moved past,
                    // leaves it unchanged.
                    if (msg.arg1 > 1 && msg.arg1 == mPageIndex)
                        mPageIndex--;
                    // Every failure, including an empty last page, flashes the no-network strip.
                    NoNet();
                    break;
            }
        }
    }

    /**
     * 刷新数据
     *
     * @param baseBean
     */
    public void Refresh(ActivityListBean baseBean) {
        refreshPage(baseBean, mPageIndex);
    }

    /**
     * A null or empty bean leaves the list untouched. Page 1 clears the list before adding; any
     * other page appends without removing duplicates.
     */
    private void refreshPage(ActivityListBean baseBean, int page) {
        if (baseBean == null || baseBean.getData() == null || baseBean.getData().size() == 0)
            return;
        if (page == 1)
            mAllData.clear();
        mAllData.addAll(baseBean.getData());
        activityAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void init() {
        LogUtils.error("test222222====");
        // The isRegistered check keeps a repeated init from registering the same subscriber twice
        // with EventBus.
        if (!EventBus.getDefault().isRegistered(ActivityListFragment.this))
            EventBus.getDefault().register(ActivityListFragment.this);
        initRefreshAnimation();
        mSmartRefreshLayout = layout.findViewById(R.id.smart_refresh_layout);
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        ll_no_net = layout.findViewById(R.id.ll_no_net);
        ll_refresh = layout.findViewById(R.id.ll_refresh);
        tv_refresh = layout.findViewById(R.id.tv_refresh);
        tv_error = layout.findViewById(R.id.tv_error);
        recycleViewActivity = layout.findViewById(R.id.recycler_view);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recycleViewActivity.setLayoutManager(layoutManager);
        setListener();
        mAllData = new ArrayList<>();
        activityAdapter = new ActivityAdapter(mContext, mAllData);
        recycleViewActivity.setAdapter(activityAdapter);
        // The index is advanced before the request so getData asks for the next page.
        // finishLoadMore(1000) ends the footer after a delay, whatever the reply.
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPageIndex++;
                getData(mPageIndex);
                mSmartRefreshLayout.finishLoadMore(1000);
            }

        });
        // manualRefresh is set before getData so the handler sees it when the reply arrives. The
        // refresh header is closed at once instead of waiting for the reply.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPageIndex = 1;
                manualRefresh = true;
                getData(mPageIndex);
                mSmartRefreshLayout.finishRefresh();
            }
        });

    }

    @Override
    protected void loadData() {

        LogUtils.error("test00000====");
        activityAdapter.setmOnItemClickListerer(new ActivityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks that NoDoubleClickUtils.isDoubleClick2 reports as repeats are dropped.
                // Otherwise the item's url and imgUrl go to ActivityAndServiceDetail in a
                // Serializable BaseListBean under the "baseListBean" key.
                if (!NoDoubleClickUtils.isDoubleClick2()) {
                    BaseListBean bean = new BaseListBean();
                    bean.setUrl(mAllData.get(position).getUrl());
                    bean.setImgUrl(mAllData.get(position).getImgUrl());
                    Intent intent = new Intent(mContext, ActivityAndServiceDetail.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("baseListBean", bean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
        // Drawing from the cache first lets the list appear before the network reply. A successful
        // page 1 then replaces it in refreshPage.
        if (!TextUtils.isEmpty(ACache.get(mContext).getAsString(Urls.ACTIVITY_URL))) {
            ActivityListBean activityListBean = GsonUtils.jsonToBean(ACache.get(mContext).getAsString(Urls.ACTIVITY_URL), ActivityListBean.class);
            Refresh(activityListBean);
        }
        getData(mPageIndex);
    }

    @Override
    public void onStop() {
        super.onStop();
        activityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setListener() {
    }

    /**
     * refreshanimation slides the update banner up by 35 dp over 1.9 s. refreshanimation2 slides
     * by 50 dp downward over 1.5 s. Each keeps its end position (setFillAfter) and sets its view
     * to GONE when it ends.
     */
    private void initRefreshAnimation() {
        refreshanimation = new TranslateAnimation(
                0, 0, 0, -(SmartUtil.dp2px(35)));
        refreshanimation.setDuration(1900);
        refreshanimation.setFillAfter(true);
        refreshanimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                ll_refresh.setVisibility(View.GONE);
            }
        });
        refreshanimation2 = new TranslateAnimation(
                0, 0, 0, SmartUtil.dp2px(50));
        refreshanimation2.setDuration(1500);
        refreshanimation2.setFillAfter(true);
        refreshanimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                ll_no_net.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Shows the strip and posts its hiding 1500 ms later through a fresh Handler on the calling
     * thread. That is the main thread when it is called from handleMessage.
     */
    public void NoNet() {
        ll_no_net.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_no_net.setVisibility(View.GONE);
            }
        }, 1500);
    }
}
