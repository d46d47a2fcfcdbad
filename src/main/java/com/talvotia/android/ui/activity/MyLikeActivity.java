/*
 * Shows the signed-in user's liked channels as one list: a "我的" title row, the liked rows, then a
 * "推荐号" title row followed by paged recommendations, with a "无关注" placeholder when nothing is
 * liked. A load starts with setLocalData. Its server fetch of the user's likes is handed to
 * BAFHandler on the main thread and merged into the local like store by SetMyLike and addLikeData.
 * setloginData then turns the stored likes into rows, getNewCountById refreshes their news counts,
 * and getLikeList adds the first recommendation page. Every step writes into the one
 * mSubscribeList that backs the adapter, with mSubscried and mUnSubscried holding the liked and
 * recommended parts. Pinning, liking and unliking through swipe menus, row buttons and EventBus
 * events edit that list in place and keep LoginMyLikeUtil rows and per-id SpUtils flags in step.
 */
package com.talvotia.android.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eastday.android.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvotia.android.adapter.LikeListAdapter;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.CommResp;
import com.talvotia.android.bean.GetLikeCountBean;
import com.talvotia.android.bean.LikeBean;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.bean.MayLikeBean;
import com.talvotia.android.bean.MyLikeRsp;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.customView.CancelAttetionPop;
import com.talvotia.android.customView.ClassicsHeader;
import com.talvotia.android.customView.ShowDialog;
import com.talvotia.android.db.AddLikeUtil;
import com.talvotia.android.db.LoginMyLike;
import com.talvotia.android.db.LoginMyLikeUtil;
import com.talvotia.android.db.MyLike;
import com.talvotia.android.db.MyLikeUtil;
import com.talvotia.android.db.TopLikeDataUtil;
import com.talvotia.android.event.CancelAttentionEvent;
import com.talvotia.android.event.FontSizeRefresh;
import com.talvotia.android.event.LikeTopEvent;
import com.talvotia.android.event.PreferenceEvent;
import com.talvotia.android.event.RefreshLike;
import com.talvotia.android.event.RfreshLoginEvent;
import com.talvotia.android.event.RfreshSub;
import com.talvotia.android.feedbackaddimage.uploadUtils.NetUtils;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.EmptyUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.NetworkUtil;
import com.talvotia.android.utils.OneKeyLoginUtils;
import com.talvotia.android.utils.SizeUtils;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.TopListUtils;
import com.talvotia.android.utils.ZgToast;
import com.talvotia.productFlavors.app.Constants;
import com.talvotia.productFlavors.app.Urls;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Row button clicks from the adapter arrive in onItemChildClick because initAdapter registers this
 * class as the adapter's OnItemChildClickListener.
 */
public class MyLikeActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Message what code for hd: GetMyLike sends it when the likes request fails or returns an
     * error code, and BAFHandler answers by ending the pull-to-refresh as failed.
     */
    private static final int FAIL = 53300;
    /**
     * Sent by GetMyLike on success; the message bundle carries the raw JSON under the key
     * NewsLikeJson, which BAFHandler passes to SetMyLike.
     */
    private static final int MYLIKE_SUCCESS = 40277;
    LinearLayout llLikeBack;
    SmartRefreshLayout mSmartRefreshLayout;
    SwipeRecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private LikeListAdapter mSubscribeAdapter;
    /**
     * Every row the adapter shows, in display order: index 0 is the "我的" title row, then the liked
     * rows (or a "无关注" placeholder), then a "推荐号" title row and recommendations. The list is only
     * cleared and edited in place, never reassigned, and the index arithmetic elsewhere (insert at
     * 1, menus for 1..mSubscried.size()) depends on this layout.
     */
    private List<LikeBean.ListBean> mSubscribeList = new ArrayList<>();
    /**
     * Liked rows, a subset of mSubscribeList; its size decides which positions get a swipe menu.
     * setLocalData and getNetData replace it with a new list, so a reference taken before a reload
     * goes stale.
     */
    private List<LikeBean.ListBean> mSubscried = new ArrayList<>();
    /**
     * Recommended rows; setLikeList clears it before each non-empty page, so on that path it holds
     * one page at a time.
     */
    private List<LikeBean.ListBean> mUnSubscried = new ArrayList<>();
    /**
     * 1-based page number for the recommendation request: reset to 1 on refresh, incremented on
     * load more, and decremented again if that request fails.
     */
    private int mPageIndex = 1;
    /**
     * Page size sent with each recommendation request.
     */
    private int mPageSize = 20;
    /**
     * Comma-separated preference ids of the locally stored likes, such as "5,9,12" for three rows,
     * built by setloginData or setUnloginData and sent by getNewCountById.
     */
    private StringBuffer preferenceIds = new StringBuffer();
    /**
     * True between onPause and onResume; onRefreshLike reloads only while it is set.
     */
    private boolean isPause;
    /**
     * Milliseconds within which a second like tap is ignored by onItemChildClick.
     */
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    TextView tvLikeTitle;
    /**
     * Created with the activity on the main thread, so the Handler is bound to the main looper;
     * GetMyLike's network callbacks post to it so that SetMyLike and the view updates run there.
     */
    private BAFHandler hd = new BAFHandler();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Moves one row according to the event's text: "置顶" puts the row at index 1, right under the
     * "我的" title; any other text puts it at TopLikeDataUtil.queryAllSize() + 1, just past that
     * many rows after the title. The event position must be a valid index into mSubscribeList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LikeTopEvent event) {
        if (event.getShowStr().equals("置顶")) {
            LikeBean.ListBean tagList = mSubscribeList.get(event.getPosition());
            mSubscribeList.remove(event.getPosition());
            mSubscribeList.add(1, tagList);
        } else {
            LikeBean.ListBean tagList = mSubscribeList.get(event.getPosition());
            mSubscribeList.remove(event.getPosition());
            mSubscribeList.add(TopLikeDataUtil.queryAllSize() + 1, tagList);
        }
        mSubscribeAdapter.notifyDataSetChanged();
        // Shows the moved position as a toast, e.g. "4===" for position 4.
        ZgToast.showZgToast(event.getPosition() + "===");
    }


    /**
     * Rebuilds the whole list: with a network it refetches through setLocalData, otherwise it
     * shows the cached channel list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RfreshSub rfreshSub) {
        mSubscribeList.clear();
        if (NetUtils.isNetworkAvailable(this)) {
            setLocalData();
        } else {
            showCache();
        }
    }

    /**
     * Unlikes the row at the event's position through the same path as the swipe menu's 取消喜欢
     * button (type 0).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CancelAttentionEvent cancelAttentionEvent) {
        userClickPreference(0, cancelAttentionEvent.getPosition(), null);
    }

    /**
     * eventbus接收事件  切换了字体大小
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FontSizeRefresh fontSizeRefresh) {
    }

    /**
     * Only logs login or logout; the list is not reloaded here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RfreshLoginEvent e) {
        if ("rfresh_login_success".equals(e.getType())) {
            LogUtils.info("eventbus登录成功");
        } else if ("rfresh_logout_success".equals(e.getType())) {
            LogUtils.info("eventbus退出了....");
        }

    }

    /**
     * A RefreshLike that arrives while another screen is in front rebuilds this list before the
     * user returns; while this screen is visible the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshLike(RefreshLike e) {
        LogUtils.info("refresh=");
        if (isPause) {
            setLocalData();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    /**
     * Set so that a RefreshLike arriving while another screen is in front triggers a reload.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    /**
     * Toggles the pin state of the liked row at position and is called from swipe menu item 0,
     * which exists only for positions 1..mSubscried.size(). Pinning moves the row to index 1;
     * unpinning moves it back among the liked rows. Both branches then rewrite the LoginMyLikeUtil
     * table from the on-screen order, so the stored order follows the list.
     */
    private void topMyLike(int position) {
        //判断是否已经置顶了

        LikeBean.ListBean tagList = mSubscribeList.get(position);
        if (!tagList.isTop()) {
            // Pinning is refused when three stored likes already have isTop set; the count is
            // taken from LoginMyLikeUtil, not from the list.
            List<LoginMyLike> tl = LoginMyLikeUtil.queryAll();
            if (tl != null) {
                if (tl.size() != 0) {
                    int top_num = 0;
                    for (int i = 0; i < tl.size(); i++) {
                        if (tl.get(i).getIsTop()) {
                            top_num++;
                        }
                    }
                    LogUtils.info("top_num" + top_num);
                    if (top_num == 3) {
                        ZgToast.showZgToast("您只能置顶3个");
                        return;
                    }
                }
            }
            tagList.setTop(true);
            // Adding at index 1 before removing shifts the original down by one, hence
            // remove(position + 1); e.g. pinning position 4 inserts at 1 and removes the old
            // entry, now at 5.
            mSubscribeList.add(1, tagList);
            mSubscribeList.remove(position + 1);
            List<LoginMyLike> TLL = SpUtils.getLoginList(MyLikeActivity.this, "LoginTOPIDLIST");
            if (TLL != null) {
                TLL.clear();
            } else {
                TLL = new ArrayList<>();
            }
            // Captures the stored row count before deleteAllLike, then writes mSubscribeList rows
            // 1..count back with saveLike2, skipping the title row at 0; this relies on the liked
            // rows still occupying those indices.
            List<LoginMyLike> tl2 = LoginMyLikeUtil.queryAll2();
            LoginMyLikeUtil.deleteAllLike();
            for (int i = 1; i < tl2.size() + 1; i++) {

                LikeBean.ListBean stb = mSubscribeList.get(i);
                LogUtils.info("置顶存=" + stb.getTitle());
                LoginMyLikeUtil.saveLike2(stb);


            }
            // Writes back the LoginTOPIDLIST preference list, which this branch leaves empty after
            // clearing it.
            SpUtils.putLoginList(MyLikeActivity.this, "LoginTOPIDLIST", TLL);
            mSubscribeAdapter.notifyDataSetChanged();
            // Tells screens listening for PreferenceEvent to refresh; the unpin branch does not
            // post this.
            EventBus.getDefault().post(new PreferenceEvent("刷新", 1));
        } else {
            //左滑取消置顶
            tagList.setTop(false);
            // Inserts at index mSubscried.size(), then removes the old position. With the title at
            // 0 and liked rows A, B, C at 1..3, unpinning A inserts it at 3, and removing index 1
            // leaves B, A, C. If position is at or past that index, the removal hits the freshly
            // inserted entry, which is the same object, so the row stays where it was.
            mSubscribeList.add(mSubscried.size(), tagList);
            mSubscribeList.remove(position);

            List<LoginMyLike> tl2 = SpUtils.getLoginList(MyLikeActivity.this, "LoginTOPIDLIST");
            if (tl2 != null) {
                tl2.clear();
            } else {
                tl2 = new ArrayList<>();
            }
            List<LoginMyLike> tl = LoginMyLikeUtil.queryAll();
            LoginMyLikeUtil.deleteAllLike();
            // Same rewrite as the pin branch, but here each saved row is also collected as a
            // LoginMyLike and stored under LoginTOPIDLIST.
            for (int i = 1; i < tl.size() + 1; i++) {

                LikeBean.ListBean stb = mSubscribeList.get(i);
                LogUtils.info("取消置顶存=" + stb.getTitle());
                LoginMyLikeUtil.saveLike2(stb);
                tl2.add(new LoginMyLike(null, Long.parseLong("" + stb.getPreferenceId()), stb.getIcon(), stb.getTitle(), stb.getAbstracts(), stb.getNewsCount(), stb.isSubscribe(), stb.isTop(), stb.isHasMsg(), stb.getLastNewsDate(), stb.getLastNewsDate(), stb.getNewsCountRecently()));

            }
            SpUtils.putLoginList(MyLikeActivity.this, "LoginTOPIDLIST", tl2);
            mSubscribeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only styles the status bar and the title font; the list views are looked up in getData.
     */
    @Override
    protected void initView() {
        setImmersionBar(ImmersionBar_Light);
        tvLikeTitle = findViewById(R.id.tv_like_title);
        App.getInstance().setTextViewFont(tvLikeTitle, 1);
    }


    /**
     * Last parsed response of the my-likes request, set by SetMyLike.
     */
    public MyLikeRsp myLikeRsp;

    /**
     * Wires the SwipeRecyclerView: drag callbacks that only log or gate moves, a right-side menu
     * for liked rows, and the click handler for that menu. Called from getData before initAdapter.
     */
    private void setSwipe() {
        mRecyclerView.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {

                LogUtils.info("移动条目=" + targetHolder.getAdapterPosition());
                // A drag may land only when the target adapter position is 3; every other target
                // is refused, and dismissal does nothing.
                return targetHolder.getAdapterPosition() == 3;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            }
        });
        mRecyclerView.setOnItemStateChangedListener(new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                LogUtils.info("移动状态=" + actionState);
            }
        });
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // Only liked rows get a menu: position 0 is the "我的" title, and positions past
                // mSubscried.size() are the placeholder, the recommendation title or
                // recommendations.
                if (position <= 0 || position > mSubscried.size()) {
                    // 不创建侧滑
                } else {
                    /*
                        1.置顶
                     */
                    SwipeMenuItem pinItem = new SwipeMenuItem(MyLikeActivity.this);
                    pinItem.setBackground(R.color.like_btn_blue);
                    pinItem.setTextSize(12);

                    if (mSubscribeList.get(position).isTop()) {
                        pinItem.setText("取消置顶");
                        // The unpin text is longer, so its button is 70dp wide, against 50dp for
                        // 置顶.
                        pinItem.setWidth(SizeUtils.dp2px(MyLikeActivity.this, 70));
                    } else {
                        pinItem.setWidth(SizeUtils.dp2px(MyLikeActivity.this, 50));
                        pinItem.setText("置顶");
                    }


                    pinItem.setTextColor(Color.parseColor("#ffffff"));
                    pinItem.setHeight(SizeUtils.dp2px(MyLikeActivity.this, 50));
                    // 各种文字和图标属性设置。
                    rightMenu.addMenuItem(pinItem); // 添加一个按钮到右侧菜单。

                    /*
                        2.添加右边的取消喜欢
                     */
                    SwipeMenuItem deleteItem = new SwipeMenuItem(MyLikeActivity.this);
                    deleteItem.setBackground(R.color.tabSelectedTextColor);
                    deleteItem.setTextSize(12);
                    deleteItem.setText("取消喜欢");
                    deleteItem.setTextColor(Color.parseColor("#ffffff"));
                    deleteItem.setWidth(SizeUtils.dp2px(MyLikeActivity.this, 70));
                    deleteItem.setHeight(SizeUtils.dp2px(MyLikeActivity.this, 50));
                    rightMenu.addMenuItem(deleteItem); // 添加一个按钮到右侧菜单。
                }
            }
        };
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);

        /**
         * RecyclerView Item点击
         */
        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                // Menu item 0 is the pin/unpin button and 1 is 取消喜欢, in the order onCreateMenu
                // adds them; position is the row's adapter position and is used directly as an
                // index into mSubscribeList.
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
                LogUtils.info("点了" + menuPosition + "====" + position);
                if (menuPosition == 0) {
                    // 置顶
                    //  更新数据库,置顶集合添加进去
                    topMyLike(position);
                } else if (menuPosition == 1) {
                    // 取消喜欢
                    userClickPreference(0, position, null);//0取消喜欢，1喜欢
                }
            }
        };

        // 左侧、右侧RecyclerView的Item单击事件。
        mRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
    }

    /**
     * Attaches the layout manager and adapter and installs pull-to-refresh and load-more.
     * Pull-to-refresh rebuilds everything from page 1; load more only fetches the next
     * recommendation page and appends it.
     */
    private void initAdapter() {
        mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter is handed mSubscribeList, which is only edited in place, so each change
        // below is followed by notifyDataSetChanged rather than a new adapter.
        mSubscribeAdapter = new LikeListAdapter(R.layout.item_my_no_like_content, mSubscribeList, mRecyclerView, this);
        mRecyclerView.setAdapter(mSubscribeAdapter);
        mSubscribeAdapter.setOnItemChildClickListener(this);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(activity));

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // When offline, the spinner is closed at once instead of waiting on a request.
                if (NetworkUtil.isConn(activity)) {
                    mPageIndex = 1;
                    setLocalData();
                } else {
                    ZgToast.showZgToast("网络不给力");
                    refreshLayout.finishRefresh();
                }

            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                if (NetworkUtil.isConn(activity)) {
                    // The page is incremented before the request; getLikeList's failure path
                    // decrements it again, so a failed load more asks for the same page next time.
                    mPageIndex++;
                    getLikeList();
                } else {
                    ZgToast.showZgToast("网络不给力");
                }

            }
        });
    }

    /**
     * Offline fallback: reads the channel list cached under the key Urls.PREFERENCELSIT, which
     * setData and setListData write, and rebuilds the rows with setListData. With no cache,
     * nothing changes.
     */
    private void showCache() {
        String json = ACache.get(this).getAsString(Urls.PREFERENCELSIT);
        if (!TextUtils.isEmpty(json)) {
            LikeBean tl = GsonUtils.parseJsonToBean(json, LikeBean.class);
            List<LikeBean.ListBean> cachelist = tl.getList();
            for (int i = 0; i < cachelist.size(); i++) {
                SpUtils.putBoolean(this, "" + cachelist.get(i), false);
            }
            setListData(tl);
        }

    }

    /**
     * Finds the list views and registers for EventBus once; the isRegistered check avoids the
     * exception EventBus throws on a second registration. It then wires swipe handling and the
     * adapter, and starts the first load: from the server when online, otherwise from the cache.
     */
    @Override
    protected void getData() {
        llLikeBack = findViewById(R.id.ll_like_back);
        llLikeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSmartRefreshLayout = findViewById(R.id.smart_refresh_layout_like);
        mRecyclerView = findViewById(R.id.recycler_view_like);
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        setSwipe();

        initAdapter();
        if (NetUtils.isNetworkAvailable(this)) {
            setLocalData();
        } else {
            showCache();
        }

    }


    /**
     * 设置信息流数据
     */
    private void setLocalData() {
        // Starts a full reload from page 1: empties the shown rows and replaces mSubscried, then
        // GetMyLike fetches the user's likes and the rest of the chain refills the list
        // asynchronously.
        mPageIndex = 1;
        mSubscribeList.clear();
        mSubscried = new ArrayList<>();
        GetMyLike();
    }

    /**
     * Removes repeated characters, keeping each one's first occurrence in order; e.g. "banana"
     * gives "ban". The List.contains check makes it quadratic in the string length, and a null str
     * throws from toCharArray.
     */
    static String sub(String str) {
        StringBuffer ret = new StringBuffer();
        List<Character> list = new ArrayList<Character>();
        for (char c : str.toCharArray()) { // 数组遍历的简便方式
            if (!list.contains(c)) { // 若不包含则放入list和ret
                ret.append(c);
                list.add(c);
            }
        }
        return ret.toString(); // 返回去除重复字符的字符串
    }

    //没有登录的状态时候
    private void setUnloginData() {
        // Builds the liked section from the MyLikeUtil table: each stored row becomes a liked
        // ListBean in mSubscried, the "我的" title goes into mSubscribeList, a "无关注" placeholder is
        // added when the table is empty, and preferenceIds is rebuilt. The liked rows themselves
        // are not added to mSubscribeList here.
        SpUtils.getList(MyLikeActivity.this, "TOPIDLIST");
        List<MyLike> tl2 = MyLikeUtil.queryAll2();

        for (int i = 0; i < tl2.size(); i++) {
            MyLike tl = tl2.get(i);
            LogUtils.info("本地存的==" + tl.getTitle());
            // Integer.parseInt of the stored preference id throws NumberFormatException if the id
            // does not fit in an int.
            LikeBean.ListBean stb = new LikeBean.ListBean(tl.getId(), Integer.parseInt("" + tl.getPreferenceId()), tl.getIcon(), tl.getTitle(), tl.getAbstracts(), tl.getNewsCount(), tl.getIsSubscribe(), tl.getIsTop(), tl.getHasMsg(), tl.getLastNewsDate(), tl.getCreateTime(), tl.getNewsCountRecently());
            stb.setSubscribe(true);
            mSubscried.add(stb);
        }

        LikeBean.ListBean l1 = new LikeBean.ListBean();
        l1.setTitle("我的");
        mSubscribeList.add(l1);
        if (tl2.size() == 0) {
            LikeBean.ListBean l2 = new LikeBean.ListBean();
            l2.setTitle("无关注");
            mSubscribeList.add(l2);
        }
        preferenceIds = new StringBuffer();
        for (int i = 0; i < tl2.size(); i++) {
            if (i != tl2.size() - 1) {
                preferenceIds.append(tl2.get(i).getPreferenceId() + ",");
            } else {
                preferenceIds.append(tl2.get(i).getPreferenceId());
            }
        }
    }

    /**
     * Counterpart of setUnloginData that reads LoginMyLikeUtil.queryAll2. It leaves mSubscribeList
     * holding only the title row (and the placeholder); getNewCountById later appends mSubscried
     * after refreshing the counts.
     */
    private void setloginData() {
        List<LoginMyLike> tl2 = LoginMyLikeUtil.queryAll2();
        for (int i = 0; i < tl2.size(); i++) {
            LoginMyLike tl = tl2.get(i);
            LogUtils.info("本地存的==" + tl.getTitle());
            LikeBean.ListBean stb = new LikeBean.ListBean(tl.getId(), Integer.parseInt("" + tl.getPreferenceId()), tl.getIcon(), tl.getTitle(), tl.getAbstracts(), tl.getNewsCount(), tl.getIsSubscribe(), tl.getIsTop(), tl.getHasMsg(), tl.getLastNewsDate(), tl.getCreateTime(), tl.getNewsCountRecently());
            stb.setSubscribe(true);
            mSubscried.add(stb);
        }


        LikeBean.ListBean l1 = new LikeBean.ListBean();
        l1.setTitle("我的");
        mSubscribeList.add(l1);
        LogUtils.info("本地存的1==" + GsonUtils.getJson(l1));
        if (tl2.size() == 0) {
            LikeBean.ListBean l2 = new LikeBean.ListBean();
            l2.setTitle("无关注");
            mSubscribeList.add(l2);
        }
        // Ids are joined with commas and no trailing comma: rows with ids 5, 9 and 12 give
        // "5,9,12"; an empty table gives an empty string.
        preferenceIds = new StringBuffer();
        for (int i = 0; i < tl2.size(); i++) {
            if (i != tl2.size() - 1) {
                preferenceIds.append(tl2.get(i).getPreferenceId() + ",");
            } else {
                preferenceIds.append(tl2.get(i).getPreferenceId());
            }
        }


    }


    /**
     * Fetches page mPageIndex of mPageSize recommendations and appends it through setLikeList on
     * the UI thread; it runs after the liked rows are in place and again for each load more.
     */
    private void getLikeList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("currentPage", mPageIndex);
        params.put("pageSize", mPageSize);

        NetReqUtils.getInstance(context).ReqGetAsynParams(Urls.PREFERENCELSIT, params, false, "getLikeList", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.error("getLikeErrorList" + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed first page only closes the refresh; a failed later page also
                        // rolls mPageIndex back, so the next load more requests it again.
                        if (mPageIndex == 1) {
                            mSmartRefreshLayout.finishRefresh(false);
                        } else {
                            mPageIndex--;
                            mSmartRefreshLayout.finishLoadMore(false);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtils.error("getLikeSuccessList====" + str);
                // Parsing runs on the network thread; only the list update is posted to the UI
                // thread, where the adapter and the refresh layout must be touched.
                final MayLikeBean listBean = GsonUtils.jsonToBean(str, MayLikeBean.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setLikeList(listBean);
                    }
                });
            }
        });
    }

    /**
     * 喜欢界面 下拉 数据赋值
     *
     * @param listBean
     */
    private void setLikeList(MayLikeBean listBean) {

        // Turns the MyLike items of a page into rows and appends them. The "推荐号" title is added
        // only for page 1, so later pages continue the same section. An empty or missing page adds
        // nothing but still closes the refresh or load-more indicator.
        List<MyLike> list = listBean.getData().getList();
        if (list != null) {
            if (list.size() != 0) {
                mUnSubscried.clear();
            }
        }
        for (int i = 0; list != null && i < list.size(); i++) {
            MyLike tl = list.get(i);
            LikeBean.ListBean stb;
            stb = new LikeBean.ListBean(tl.getId(), Integer.parseInt("" + tl.getPreferenceId()), tl.getIcon(), tl.getTitle(), tl.getAbstracts(), tl.getNewsCount(), tl.getIsSubscribe(), tl.getIsTop(), tl.getHasMsg(), tl.getLastNewsDate(), tl.getCreateTime(), tl.getNewsCountRecently());
            mUnSubscried.add(stb);
        }


        if (list != null) {
            if (list.size() != 0) {
                if (mPageIndex == 1) {
                    LikeBean.ListBean l3 = new LikeBean.ListBean();
                    l3.setTitle("推荐号");
                    mSubscribeList.add(l3);
                }
                mSubscribeList.addAll(mUnSubscried);
            }
        }
        if (mSmartRefreshLayout != null) {
            if (mPageIndex == 1) {
                mSmartRefreshLayout.finishRefresh();
            } else {
                // Later pages end the load-more animation after a 1000 ms delay.
                mSmartRefreshLayout.finishLoadMore(1000);
            }
        }
        mSubscribeAdapter.notifyDataSetChanged();

    }

    /**
     * Alternate loader that treats the full channel list as the source. It fetches page
     * mPageIndex, converts the data block into a LikeBean by serializing and reparsing it with
     * Gson, and hands it to setData, which caches it and sorts the rows by the per-id like flags.
     * Failures are only logged.
     */
    private void getNetData() {
        List<MyLike> likelist = MyLikeUtil.queryAll();
        for (int i = 0; i < likelist.size(); i++) {
            LogUtils.info("喜欢了=" + likelist.get(i).getTitle() + "id=" + likelist.get(i).getPreferenceId());
        }
        // Fresh liked and recommended lists are created before the request, so rows from the
        // previous build are dropped from both.
        mSubscried = new ArrayList<>();
        mUnSubscried = new ArrayList<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("currentPage", mPageIndex);
        params.put("pageSize", mPageSize);

        NetReqUtils.getInstance(context).ReqGetAsynParams(Urls.PREFERENCELSIT, params, false, "getLikeList", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.error("getLikeErrorList" + e.getMessage());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtils.error("getLikeSuccessList====" + str);
                MayLikeBean likeBean = GsonUtils.jsonToBean(str, MayLikeBean.class);
                final LikeBean listBean = GsonUtils.jsonToBean(GsonUtils.getJson(likeBean.getData()), LikeBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setData(listBean);
                    }
                });
            }
        });

    }

    /**
     * Caches the channel list as JSON under Urls.PREFERENCELSIT for showCache, then recomputes the
     * like flags in getUserAttentList.
     */
    private void setData(LikeBean listBean) {

        /*赋值缓存*/
        ACache.get(this).put(Urls.PREFERENCELSIT, GsonUtils.objectToJson(listBean));
        LogUtils.info("所有喜欢号" + GsonUtils.objectToJson(listBean));

        getUserAttentList(listBean);

    }


    /**
     * 按本地库记录重置每个号的喜欢状态
     *
     * @param listBean
     */
    private void getUserAttentList(LikeBean listBean) {
        // Sets the SpUtils like flag, keyed by the preference id as a string, to false for every
        // channel in the list, then to true for every id in LoginMyLikeUtil. The order matters: a
        // liked id that is also in the list must end up true. setListData then sorts rows by these
        // flags.
        LogUtils.info("登录状态", "已登录");
        List<LoginMyLike> tl = LoginMyLikeUtil.queryAll();
        List<LikeBean.ListBean> tll = listBean.getList();
        for (int i = 0; i < tll.size(); i++) {

            SpUtils.putBoolean(this, "" + tll.get(i).getPreferenceId(), false);
        }
        for (int i = 0; i < tl.size(); i++) {
            //如果有改数据 就单独处理是否喜欢
            SpUtils.putBoolean(this, "" + tl.get(i).getPreferenceId(), true);
        }


        setListData(listBean);

    }

    /**
     * Rebuilds all rows from a full channel list: each channel goes to mSubscried or mUnSubscried
     * by its SpUtils like flag, liked rows whose id is in the TOPIDLIST preference are marked
     * pinned, and the list becomes the title, liked rows or the placeholder, then "推荐号" and the
     * rest. It also re-caches the list and closes the refresh indicator.
     */
    private void setListData(LikeBean listBean) {

        List<String> toplist = SpUtils.getList(MyLikeActivity.this, "TOPIDLIST");
        String s = GsonUtils.getJson(listBean);
        ACache.get(this).put(Urls.PREFERENCELSIT, s);
        LogUtils.info("订阅列表Cach" + s);
        List<LikeBean.ListBean> list = listBean.getList();
        LogUtils.info("前mSubscribeList总长度=" + mSubscribeList.size() + "mSubscried长度=" + mSubscried.size() + "mUnSubscried长度=" + mUnSubscried.size());
        if (list != null) {
            // Old rows are cleared only when the new list is non-empty.
            if (list.size() != 0) {
                mSubscribeList.clear();
                mSubscried.clear();
                mUnSubscried.clear();
            }

            LikeBean.ListBean l1 = new LikeBean.ListBean();
            l1.setTitle("我的");
            mSubscribeList.add(l1);
            LikeBean.ListBean unSub;
            for (int i = 0; i < list.size(); i++) {
                unSub = list.get(i);

                String id = "" + unSub.getPreferenceId();

                // A missing flag counts as not liked, so a channel with no stored flag lands among
                // the recommendations.
                boolean isS = SpUtils.getBoolean(this, id, false);
                if (isS) {
                    mSubscried.add(unSub);
                    unSub.setSubscribe(true);
                } else {
                    mUnSubscried.add(unSub);
                    unSub.setSubscribe(false);
                }
            }
            if (mSubscried.size() != 0) {
                ////先查所属mSubscribeList有没有“无关注”有就删除，因为不一定看到“无关注”所在position
                for (int i = 0; i < mSubscribeList.size(); i++) {
                    LikeBean.ListBean nb = mSubscribeList.get(i);
                    if ("无关注".equals(nb.getTitle())) {
                        mSubscribeList.remove(i);
                    }
                }

                // Pin state comes only from the TOPIDLIST preference; a null list pins nothing.
                for (int i = 0; i < mSubscried.size(); i++) {
                    if (toplist != null && toplist.contains("" + mSubscried.get(i).getPreferenceId())) {
                        mSubscried.get(i).setTop(true);
                    }
                }

                mSubscribeList.addAll(mSubscried);
            } else {
                LikeBean.ListBean l2 = new LikeBean.ListBean();
                l2.setTitle("无关注");
                mSubscribeList.add(l2);
            }
            // With no recommendations, the "推荐号" title is dropped from the remaining rows.
            if (mUnSubscried.size() != 0) {
                LikeBean.ListBean l3 = new LikeBean.ListBean();
                l3.setTitle("推荐号");
                mSubscribeList.add(l3);

                mSubscribeList.addAll(mUnSubscried);
            } else {
                for (int i = 0; i < mSubscribeList.size(); i++) {
                    LikeBean.ListBean nb = mSubscribeList.get(i);
                    if ("推荐号".equals(nb.getTitle())) {
                        mSubscribeList.remove(i);
                    }
                }
            }
            LogUtils.info("后mSubscribeList总长度=" + mSubscribeList.size() + "mSubscried长度=" + mSubscried.size() + "mUnSubscried长度=" + mUnSubscried.size());
            if (mSmartRefreshLayout != null) {
                if (mPageIndex == 1) {
                    mSmartRefreshLayout.finishRefresh();
                } else {
                    mSmartRefreshLayout.finishLoadMore(1000);
                }
            }
            mSubscribeAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Asks the server for the current news counts of the ids in preferenceIds. On the UI thread it
     * raises hasMsg for liked rows whose count grew, appends mSubscried to the list and then
     * starts the recommendation page. If the request fails, only a log line is written, and
     * neither the liked rows nor the recommendations are added for this load.
     */
    private void getNewCountById() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("preferenceIds", preferenceIds.toString());
        LogUtils.error("getLikeSuccessCountID====" + preferenceIds.toString());
        NetReqUtils.getInstance(context).ReqGetAsynParams(Urls.PREFERENCELSITUPDATE, params, false, "getLikeCount", new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.error("getLikeErrorCount" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                LogUtils.error("getLikeSuccessCount====" + str);
                final GetLikeCountBean getLikeCountBean = GsonUtils.jsonToBean(str, GetLikeCountBean.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Rows are matched by preference id. When the server count exceeds the
                        // stored one, hasMsg follows the SpUtils flag "dlhongdian" plus the id
                        // (false when unset); e.g. a stored count of 10, a server count of 12 and
                        // a set flag show the dot. Equal or lower counts leave hasMsg untouched
                        // and scanning goes on.
                        for (int i = 0; i < mSubscried.size(); i++) {

                            for (int j = 0; j < getLikeCountBean.getData().size(); j++) {

                                if (mSubscried.get(i).getPreferenceId() == getLikeCountBean.getData().get(j).getPreferenceId()) {

                                    if (getLikeCountBean.getData().get(j).getNewsCount() > mSubscried.get(i).getNewsCount()) {
                                        if (SpUtils.getBoolean(MyLikeActivity.this, "dlhongdian" + mSubscried.get(i).getPreferenceId(), false)) {
                                            mSubscried.get(i).setHasMsg(true);
                                        } else {
                                            mSubscried.get(i).setHasMsg(false);
                                        }
                                        // Stops scanning counts for this row after the first
                                        // increase.
                                        break;
                                    }
                                }

                            }
                        }

                        // The liked rows are appended only here, after the title row that
                        // setloginData added; getLikeList then continues with the recommendations.
                        mSubscribeList.addAll(mSubscried);
                        mSubscribeAdapter.notifyDataSetChanged();
                        getLikeList();
                    }
                });
            }
        });
    }


    /**
     * Likes (type 1) or unlikes (type 0) the row at position by posting preferenceId and opt=type
     * to Urls.CLICKPREFERENCE. On success it moves the row between sections, updates its SpUtils
     * flag and updates the LoginMyLikeUtil table. Without a saved token it starts one-key login
     * instead and sends nothing; view is used, for the animation, only when type is 1.
     */
    public void userClickPreference(final int type, final int position, View view) {
       String token = SpUtils.getString(context, "token", "");
        if (!TextUtils.isEmpty(token)) {
            if (type == 1) {
                setAnimate(view);
            }
            // The row is captured now, so the response updates that object even if the list is
            // reordered while the request is in flight.
            final LikeBean.ListBean subscribeBean = mSubscribeList.get(position);
            HashMap<String, Object> params = new HashMap<>();
            params.put("preferenceId", String.valueOf(subscribeBean.getPreferenceId()));
            params.put("opt", type);

            NetReqUtils.getInstance(context).ReqPostAsyn(Urls.CLICKPREFERENCE, params, false, "clickPreference", new okhttp3.Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ZgToast.showZgToast("网络不给力");
                            mSubscribeAdapter.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final CommResp commResp = GsonUtils.json2b(response.body().string(), CommResp.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Success needs both code 1 and the success flag; anything else shows
                            // the server message, if there is one, and changes nothing.
                            if (commResp.getCode() == 1 && commResp.isSuccess()) {
                                if (type == 1) {
                                    subscribeBean.setTop(false);
                                    subscribeBean.setSubscribe(true);
                                    SpUtils.putBoolean(MyLikeActivity.this, "" + subscribeBean.getPreferenceId(), true);
                                      /*
                                        喜欢号
                                     */
                                    mSubscribeList.remove(subscribeBean);
                                    mSubscried.add(subscribeBean);
                                    // Re-inserts the new like just below the pinned rows, which
                                    // sit right after the title, at most three. The checks run
                                    // from index 3 down to 1: with rows [title, P1, P2, A] where
                                    // P1 and P2 are pinned, index 3 is not pinned but index 2 is,
                                    // so the like goes in at 3.
                                    if (mSubscribeList != null && mSubscribeList.size() > 3) {
                                        if (mSubscribeList.get(3).isTop()) {
                                            mSubscribeList.add(4, subscribeBean);
                                        } else if (mSubscribeList != null && mSubscribeList.size() > 2 && mSubscribeList.get(2).isTop()) {
                                            mSubscribeList.add(3, subscribeBean);
                                        } else if (mSubscribeList != null && mSubscribeList.size() > 1 && mSubscribeList.get(1).isTop()) {
                                            mSubscribeList.add(2, subscribeBean);
                                        } else {
                                            mSubscribeList.add(1, subscribeBean);
                                        }
                                    } else if (mSubscribeList != null && mSubscribeList.size() > 2 && mSubscribeList.get(2).isTop()) {
                                        mSubscribeList.add(3, subscribeBean);
                                    } else if (mSubscribeList != null && mSubscribeList.size() > 1 && mSubscribeList.get(1).isTop()) {
                                        mSubscribeList.add(2, subscribeBean);
                                    } else {
                                        mSubscribeList.add(1, subscribeBean);
                                    }
                                    //查询属不属于无关注喜欢
                                    // 有-->remove
                                    //没有-->不用处理
                                    for (int i = 0; i < mSubscribeList.size(); i++) {
                                        LikeBean.ListBean nb = mSubscribeList.get(i);
                                        if ("无关注".equals(nb.getTitle())) {
                                            mSubscribeList.remove(i);
                                        }
                                    }
                                  /*
                                        未喜欢号
                                     */
                                    List<LikeBean.ListBean> unSub = new ArrayList<>();
                                    // Collects rows that are still unliked by flag, skipping rows
                                    // whose preferenceId is 0; if none remain, the "推荐号" title is
                                    // removed so it does not stand alone.
                                    for (int i = 0; i < mSubscribeList.size(); i++) {
                                        LikeBean.ListBean bean = mSubscribeList.get(i);
                                        if (bean.getPreferenceId() == 0) {
                                            continue;
                                        } else {
                                            if (!SpUtils.getBoolean(MyLikeActivity.this, "" + bean.getPreferenceId(), false)) {
                                                unSub.add(bean);
                                            }
                                        }

                                    }
                                    if (unSub.size() == 0) {
                                        LogUtils.info("unSub=" + 0);
                                        for (int i = 0; i < mSubscribeList.size(); i++) {
                                            LikeBean.ListBean nb = mSubscribeList.get(i);
                                            if ("推荐号".equals(nb.getTitle())) {
                                                mSubscribeList.remove(i);
                                            }
                                        }
                                    } else {
                                        LogUtils.info("unSub=" + unSub.size());
                                        for (int i = 0; i < unSub.size(); i++) {
                                            LogUtils.info("unSub=" + unSub.get(i).getTitle());
                                        }

                                    }


                                    mSubscribeAdapter.notifyDataSetChanged();


                                    LogUtils.info("登录状态", "已登录");

                                        // Saves the like locally, then copies the stored row's id
                                        // back onto the bean by matching preferenceId, so that a
                                        // later unlike builds its LoginMyLike with that id.
                                        LoginMyLikeUtil.saveLike(subscribeBean);
                                        List<LoginMyLike> likeid = LoginMyLikeUtil.queryAll();
                                        for (int i = 0; i < likeid.size(); i++) {
                                            if (subscribeBean.getPreferenceId() == likeid.get(i).getPreferenceId()) {
                                                subscribeBean.setId(likeid.get(i).getId());
                                                break;
                                            }
                                        }

                                } else {
                                    // 点击取消喜欢刷新界面、移动到未喜欢列表
                                   subscribeBean.setTop(false);
                                    // The row leaves mSubscried; if it was the last liked row, a
                                    // "无关注" placeholder goes in at index 1, under the title,
                                    // before the row is removed.
                                    subscribeBean.setSubscribe(false);
                                    mSubscried.remove(subscribeBean);
                                    SpUtils.putBoolean(MyLikeActivity.this, "" + subscribeBean.getPreferenceId(), false);
                                    if (mSubscried.size() == 0) {
                                        LogUtils.info("喜欢的没了");
                                        LikeBean.ListBean NL = new LikeBean.ListBean();
                                        NL.setTitle("无关注");
                                        mSubscribeList.add(1, NL);
                                        mSubscribeList.remove(subscribeBean);

                                    } else {
                                        LogUtils.info("喜欢的有了" + mSubscried.size());
                                        mSubscribeList.remove(subscribeBean);
                                    }
                                    // The unliked row is appended at the end of the list, at the
                                    // bottom of the recommendations.
                                    mSubscribeList.add(subscribeBean);


                                    /*
                                         清除小红点
                                     */
                                    SpUtils.putBoolean(MyLikeActivity.this, subscribeBean.getPreferenceId() + "dl", false);
                                    LogUtils.info("登录状态", "已登录");
                                    // Deletes every stored row with this preference id, then
                                    // removes it from the pin list through TopListUtils, using a
                                    // LoginMyLike built from the bean.
                                    List<LoginMyLike> likeid = LoginMyLikeUtil.queryAll();

                                    for (int i = 0, size = likeid.size(); i < size; i++) {
                                        if (subscribeBean.getPreferenceId() == likeid.get(i).getPreferenceId()) {
                                            LogUtils.error("delete0001====");
                                            LoginMyLikeUtil.deleteLikeObject(subscribeBean.getPreferenceId());
                                        }
                                    }

                                       /*
                                         处理置顶
                                     */
                                    LoginMyLike like = new LoginMyLike(subscribeBean.getId(), Long.parseLong("" + subscribeBean.getPreferenceId()), subscribeBean.getIcon(),
                                            subscribeBean.getTitle(), subscribeBean.getAbstracts(), subscribeBean.getNewsCount(), subscribeBean.isSubscribe(),
                                            subscribeBean.isTop(), subscribeBean.isHasMsg(), subscribeBean.getLastNewsDate(), subscribeBean.getLastNewsDate(), subscribeBean.getNewsCountRecently());
                                    TopListUtils.deleteLike(MyLikeActivity.this, like);
                                    mSubscribeAdapter.notifyDataSetChanged();
                                }

                            } else {
                                if (!TextUtils.isEmpty(commResp.getMessage())) {
                                    ZgToast.showZgToast(commResp.getMessage());
                                }
                            }
                        }

                    });

                }
            });
        } else {
            OneKeyLoginUtils.oneKeyLogin(context);
        }

    }

    /**
     * Slides the layout stored in the tapped view's tag down from 50 to 250 pixels over 200 ms,
     * easing out; setFillAfter keeps it at the end position. The tag must be a RelativeLayout, or
     * the cast fails.
     */
    private void setAnimate(View view) {
        RelativeLayout pinTextView = (RelativeLayout) view.getTag();
        //动画
        int duration = 200;
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 50, 250);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        translateAnimation.setDuration(duration);
        translateAnimation.setFillAfter(true);
        translateAnimation.setRepeatCount(0);
        set.addAnimation(translateAnimation);
        pinTextView.startAnimation(set);
    }

    /**
     * Time of the last accepted like tap, for the FAST_CLICK_DELAY_TIME check.
     */
    private long lastClickTime = 0;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.rl_subscribe:
                //txt点击 我的喜欢
                jumpDetail(position);
                break;
            case R.id.ll_subscribe:
                // The view's tag holds the red dot image, which is hidden before the detail opens.
                ImageView mhint = (ImageView) view.getTag();
                if (mhint.getVisibility() == View.VISIBLE) {
                    mhint.setVisibility(View.GONE);
                    LogUtils.info("1111隐藏红点..");
                }
                jumpDetail(position);
                break;
            case R.id.ll_subscribe_like_or_unlike:
                // A second tap within FAST_CLICK_DELAY_TIME of the last accepted one is dropped,
                // so quick double taps send one like request.
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();

                userClickPreference(1, position, view);
                break;
            case R.id.tv_my_like_top_or_unlike:
                // Opens that row's right swipe menu from code; only rows 1..mSubscried.size() have
                // one.
                mRecyclerView.smoothOpenRightMenu(position);
                break;
            case R.id.tv_cancle_my_like_btn:
                // Shows a confirmation popup that carries the row position.
                CancelAttetionPop cancel_my_like = new CancelAttetionPop();
                cancel_my_like.showPopwindow(activity, position);
                break;
            default:
                break;
        }
    }

    /**
     * Opens LikeActivity for the row at position, passing its id and title as strings and a
     * PreferenceListBean copy under LikeBean. A loading dialog is shown first; the activity starts
     * after Constants.delayTime through App.mainHandler, which also dismisses the dialog.
     */
    private void jumpDetail(int position) {
        Bundle bundle = new Bundle();
        final LikeBean.ListBean bean = mSubscribeList.get(position);
        final LoginMyLike loginMyLike = new LoginMyLike(bean.getId(), Long.parseLong("" + bean.getPreferenceId()), bean.getIcon(),
                bean.getTitle(), bean.getAbstracts(), bean.getNewsCount(), bean.isSubscribe(),
                bean.isTop(), bean.isHasMsg(), bean.getLastNewsDate(), bean.getLastNewsDate(), bean.getNewsCountRecently());

        List<LoginMyLike> tml = LoginMyLikeUtil.queryAll();
        for (int i = 0; i < tml.size(); i++) {
            int length = (int) bean.getPreferenceId();
            long preferenceId = tml.get(i).getPreferenceId();
        }
        LogUtils.info("登录状态", "已登录");
        final MainNewsReq.DataBean.ListBeanX.PreferenceListBean preferenceListBean = new MainNewsReq.DataBean.ListBeanX.PreferenceListBean();

        preferenceListBean.setTitle(loginMyLike.getTitle());
        preferenceListBean.setNewsCountRecently(loginMyLike.getNewsCountRecently());
        preferenceListBean.setNewsCount(loginMyLike.getNewsCount());
        // The long id is narrowed to int with intValue, so an id above Integer.MAX_VALUE wraps.
        preferenceListBean.setPreferenceId(new Long(loginMyLike.getPreferenceId()).intValue());
        preferenceListBean.setLastNewsDate(loginMyLike.getLastNewsDate());
        preferenceListBean.setIcon(loginMyLike.getIcon());
        preferenceListBean.setAbstracts(loginMyLike.getAbstracts());
        final ShowDialog dialog2 = ShowDialog.show(context);

        App.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog2.dismiss();
                Intent intent = new Intent(MyLikeActivity.this, LikeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("LikeId", loginMyLike.getPreferenceId() + "");
                bundle.putString("LikeTitle", loginMyLike.getTitle());
                bundle.putSerializable("LikeBean", preferenceListBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }, Constants.delayTime);
    }


    /**
     * Server likes joined with the local pin state; SetMyLike rebuilds it and addLikeData reads
     * it.
     */
    List<MainNewsReq.DataBean.ListBeanX.PreferenceListBean> myPreferenceList;

    /**
     * Parses the my-likes JSON and builds myPreferenceList. With local LoginMyLikeUtil rows, only
     * server items whose id matches a local row are kept, in local order, each taking its pin
     * state from that row; with no local rows, every server item is kept, unpinned. An empty
     * response gives an empty list, and addLikeData runs next in every case.
     */
    public void SetMyLike(String response) {
        //Json转对象
        myLikeRsp = GsonUtils.fromToJson(response, MyLikeRsp.class);
        //判空
        if (EmptyUtils.isNotEmpty(myLikeRsp.getData())) {
            if (myLikeRsp.getData() != null && myLikeRsp.getData().size() > 0) {
                com.talvotia.android.utils.LogUtils.info("我的喜欢号MYLIKE", "Json有-->" + myLikeRsp.getData().size());
                myPreferenceList = new ArrayList<>();
                List<LoginMyLike> tl = new ArrayList<>();
                tl.addAll(LoginMyLikeUtil.queryAll2());

                com.talvotia.android.utils.LogUtils.info("我的喜欢号MYLIKE", "tl有-->" + tl.size());
                for (int i = 0; i < tl.size(); i++) {
                    LogUtils.error("loadcalLike1==" + "标题：==" + tl.get(i).getTitle() + "===likeId==" + tl.get(i).getPreferenceId());
                }
                for (int i = 0; i < myLikeRsp.getData().size(); i++) {
                    LogUtils.error("loadcalLike2==" + "标题：==" + myLikeRsp.getData().get(i).getTitle() + "===likeId==" + myLikeRsp.getData().get(i).getPreferenceId());
                }
                if (tl.size() > 0) {
                    for (int i = 0; i < tl.size(); i++) {
                        com.talvotia.android.utils.LogUtils.info("我的喜欢号MYLIKE", "tl-->:" + tl.get(i).getTitle() + "id:" + tl.get(i).getPreferenceId());
                        for (int j = 0; j < myLikeRsp.getData().size(); j++) {
                            // Ids are compared as strings, the server id against the local long id
                            // passed through String.valueOf; e.g. "42" matches 42L.
                            if (myLikeRsp.getData().get(j).getPreferenceId().equals(String.valueOf(tl.get(i).getPreferenceId()))) {
                                com.talvotia.android.utils.LogUtils.info("我的喜欢号MYLIKE", "匹配-->" + myLikeRsp.getData().get(j).getTitle());
                                MainNewsReq.DataBean.ListBeanX.PreferenceListBean listBean = new MainNewsReq.DataBean.ListBeanX.PreferenceListBean();
                                listBean.setAbstracts(myLikeRsp.getData().get(j).getAbstracts());
                                listBean.setIcon(myLikeRsp.getData().get(j).getIcon());
                                listBean.setLastNewsDate(myLikeRsp.getData().get(j).getLastNewsDate());
                                listBean.setLike(true);
                                // Integer.valueOf throws NumberFormatException for a server id
                                // that is not a plain int.
                                listBean.setPreferenceId(Integer.valueOf(myLikeRsp.getData().get(j).getPreferenceId()));
                                listBean.setNewsCount(myLikeRsp.getData().get(j).getNewsCount());
                                listBean.setNewsCountRecently(myLikeRsp.getData().get(j).getNewsCountRecently());
                                listBean.setTitle(myLikeRsp.getData().get(j).getTitle());
                                listBean.setIstop(tl.get(i).getIsTop());
                                myPreferenceList.add(listBean);
                            }
                        }
                    }
                } else {
                    if (tl.size() == 0) {
                        com.talvotia.android.utils.LogUtils.info("我的喜欢号MYLIKE", "没本地数据，我给你塞-->");
                        for (int i = 0; i < myLikeRsp.getData().size(); i++) {
                            MainNewsReq.DataBean.ListBeanX.PreferenceListBean listBean = new MainNewsReq.DataBean.ListBeanX.PreferenceListBean();
                            listBean.setAbstracts(myLikeRsp.getData().get(i).getAbstracts());
                            listBean.setIcon(myLikeRsp.getData().get(i).getIcon());
                            listBean.setLastNewsDate(myLikeRsp.getData().get(i).getLastNewsDate());
                            listBean.setLike(true);
                            listBean.setPreferenceId(Integer.valueOf(myLikeRsp.getData().get(i).getPreferenceId()));
                            listBean.setNewsCount(myLikeRsp.getData().get(i).getNewsCount());
                            listBean.setNewsCountRecently(myLikeRsp.getData().get(i).getNewsCountRecently());
                            listBean.setTitle(myLikeRsp.getData().get(i).getTitle());
                            listBean.setIstop(false);
                            myPreferenceList.add(listBean);
                        }
                    }
                }


                for (int i = 0; i < myPreferenceList.size(); i++) {
                    com.talvotia.android.utils.LogUtils.info("我的喜欢号MYLIKE", "检测数据-->" + i + "||title:" + myPreferenceList.get(i).getTitle());
                }
                com.talvotia.android.utils.LogUtils.info("我的喜欢号MYLIKE", "转换完成-->" + myPreferenceList.size());
            } else {
                myPreferenceList = new ArrayList<>();
                com.talvotia.android.utils.LogUtils.info("我的喜欢号MYLIKE", "无list-->" + "size:" + myPreferenceList.size());

            }
        } else {
            myPreferenceList = new ArrayList<>();
            com.talvotia.android.utils.LogUtils.info("我的喜欢号MYLIKE", "无data>" + "size:" + myPreferenceList.size());

        }
        addLikeData();           //把喜欢的数据存入本地库并刷新列表
    }

    //获取喜欢数据
    public void GetMyLike() {
        // Requests the user's liked channels; every callback only posts to hd, so SetMyLike and
        // the view updates run on hd's thread.
        com.talvotia.android.utils.LogUtils.info("我的喜欢号MYLIKE", "TOKEN-->" + !TextUtils.isEmpty(SpUtils.getString(context, "token")));
        NetReqUtils.getInstance(context).ReqGetAsyn(Urls.getMyLike, "我的喜欢号", new NetRespCallBack() {
            @Override
            public void onNetFailure(String ex) {
                com.talvotia.android.utils.LogUtils.info("我的喜欢号MYLIKE", "连接失败");
                // On failure the handler closes the refresh indicator and shows a notice; the list
                // cleared by setLocalData stays empty until the next refresh.
                hd.sendEmptyMessage(FAIL);
            }

            @Override
            public void onNetResponse(String jsonStr) throws IOException {
                com.talvotia.android.utils.LogUtils.info("我的喜欢号MYLIKE", "json-->" + jsonStr);
                // The JSON travels in the message bundle under NewsLikeJson.
                Message message = new Message();
                message.what = MYLIKE_SUCCESS;
                Bundle bundle = new Bundle();
                bundle.putString("NewsLikeJson", jsonStr);
                message.setData(bundle);
                hd.sendMessage(message);
            }

            @Override
            public void onResponseError(int responseCode) {
                com.talvotia.android.utils.LogUtils.info("我的喜欢号MYLIKE", "发生错误");
                hd.sendEmptyMessage(FAIL);
            }
        });
    }

    /**
     * Receives GetMyLike's results on the main thread: FAIL ends the refresh as failed with a
     * network toast, and MYLIKE_SUCCESS continues the load chain with SetMyLike.
     */
    class BAFHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FAIL:
                    mSmartRefreshLayout.finishRefresh(false);
                    ZgToast.showZgToast("网络不给力");
                    break;
                case MYLIKE_SUCCESS:
                    SetMyLike(msg.getData().getString("NewsLikeJson"));
                    break;

                default:
                    break;
            }
        }
    }


    //把服务器返回的喜欢号补存到本地库
    private void addLikeData() {
        // Adds to the local like store each server like that AddLikeUtil does not already hold,
        // together with its pin state. It then builds the liked rows with setloginData and fetches
        // news counts with getNewCountById; these two steps run even when myPreferenceList is null
        // or empty.
        com.talvotia.android.utils.LogUtils.info("1喜", "喜欢号");
        if (myPreferenceList != null) {
            if (myPreferenceList.size() > 0) {
                MainNewsReq.DataBean.ListBeanX bean = new MainNewsReq.DataBean.ListBeanX();
                //通过服务器返回的我的喜欢,去关联本地数据库
                bean.setPreferenceList(myPreferenceList);
                bean.setStyleType(18);
                bean.setLogin(true);
                for (int i = 0; i < myPreferenceList.size(); i++) {
                    // Skipped when AddLikeUtil already holds this id, so repeated loads do not
                    // store duplicates.
                    if (AddLikeUtil.queryLike(new Long(myPreferenceList.get(i).getPreferenceId()))) {
                        LogUtils.info("喜欢ID====" + "BUkong11");
                    } else {
                        LikeBean.ListBean tl = new LikeBean.ListBean();
                        tl.setAbstracts(myPreferenceList.get(i).getAbstracts());
                        tl.setIcon(myPreferenceList.get(i).getIcon());
                        tl.setPreferenceId(myPreferenceList.get(i).getPreferenceId());
                        tl.setLastNewsDate(myPreferenceList.get(i).getLastNewsDate());
                        tl.setNewsCount(myPreferenceList.get(i).getNewsCount());
                        tl.setNewsCountRecently(myPreferenceList.get(i).getNewsCountRecently());
                        tl.setTitle(myPreferenceList.get(i).getTitle());
                        tl.setTop(myPreferenceList.get(i).isIstop());
                        tl.setSubscribe(true);
                        if (!AddLikeUtil.queryLike(myPreferenceList.get(i).getPreferenceId())) {
                            AddLikeUtil.addLike(tl);
                        }
                    }
                }

            }
        }
        setloginData();
        if(LoginMyLikeUtil.queryAll2()!=null){
            for (int i = 0; i < LoginMyLikeUtil.queryAll2().size(); i++) {
                LogUtils.info("喜欢ID====" + LoginMyLikeUtil.queryAll2().get(i).getTitle());
            }
        }

        // Continues the chain: counts first, then the liked rows are appended, then the
        // recommendations are loaded.
        getNewCountById();
    }

    /**
     * Unregisters from EventBus, then posts PreferenceEvent("刷新", 99) so that screens listening
     * for it can refresh once this one closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new PreferenceEvent("刷新", 99));

    }

    /**
     * Layout inflated for this screen; it must contain the view ids looked up in initView and
     * getData.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_like;
    }

}
