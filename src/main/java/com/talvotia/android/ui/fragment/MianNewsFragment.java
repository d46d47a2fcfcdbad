/*
 * Hosts the main news screen: a tab bar and pager of channels, a slide-out top panel, and a title
 * bar whose look comes from the server. Loading first resolves a city from cache, defaulting to
 * the Shanghai string. It then shows any cached channel list and requests a fresh one, whose
 * callbacks are posted to ChannelHandler and end in InitChannel. InitChannel runs the list through
 * filterChannel, which marks or removes Shanghai district channels by title against two cached
 * title lists, and through SaveChannelsData, which rewrites those lists. The result is copied into
 * myChannels, the list the pager adapter holds, and setTab rebuilds tabs and pager from it, with
 * SL_FLAG and needShowPosition deciding which page is shown after each rebuild.
 */
package com.talvotia.android.ui.fragment;

import android.graphics.Color;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import cn.eastday.android.R;

import com.blankj.utilcode.util.BarUtils;
import com.talvotia.android.adapter.TitleFragmentAdapter;
import com.talvotia.android.bean.ChannelListRq;
import com.talvotia.android.bean.HomeTitleBarThemeResp;
import com.talvotia.android.bean.MyChannel;
import com.talvotia.android.bean.StringlistBean;
import com.talvotia.android.callback.NetRespCallBack;
import com.talvotia.android.channel.AbsChannel;
import com.talvotia.android.channel.ChannelDataHelepr;
import com.talvotia.android.event.TopNavigationEvent;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.frame.BaseFragment;
import com.talvotia.android.ui.activity.LikeActivity;
import com.talvotia.android.ui.activity.MainActivity;
import com.talvotia.android.ui.view.EnhanceTabLayout;
import com.talvotia.android.ui.view.NoScrollViewPagerActivity;
import com.talvotia.android.ui.view.TopMoreView;
import com.talvotia.android.ui.view.TopNavigation;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.GlideLoadUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.NetReqUtils;
import com.talvotia.android.utils.SinglePlayer;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.utils.UIHelper;
import com.talvotia.android.videolist.VideoPlayView;
import com.talvotia.productFlavors.app.Urls;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MianNewsFragment extends BaseFragment implements ChannelDataHelepr.ChannelDataRefreshListenter {


    /**
     * Reset to 0 whenever the cached channel list is missing or fails to parse.
     */
    public static int intoCount = 0;
    /**
     * Message codes that GetChannelList's callbacks post to channelHandler: FAIL shows a toast,
     * and SUCCESS carries the parsed list in the message Bundle.
     */
    static final int FAIL = 7600;
    static final int SUCCESS = 7601;
    private static String TAG = "频道";
    private EnhanceTabLayout tabLayout;
    private NoScrollViewPagerActivity viewPager;
    //适配器
    TitleFragmentAdapter adapter;
    /**
     * The adapter is built on this same list instance in initView, and InitChannel clears and
     * refills it in place, so the adapter sees new channels without being replaced. initView
     * replaces this initializer before the adapter is created.
     */
    private List<MyChannel> myChannels = new ArrayList<>();
    /**
     * Created during field initialization, so its no-argument Handler binds to the looper of the
     * thread constructing the fragment; network results reach the fragment through it.
     */
    private ChannelHandler channelHandler = new ChannelHandler();
    private RelativeLayout custom_channel_btn;
    private ChannelDataHelepr dataHelepr;
    private TopNavigation topNavigation;
    /**
     * Set to 1 while setTab rebuilds tabs, so the selection events fired by removing and adding
     * tabs do not overwrite needShowPosition. InitChannel sets it back to 0 after setTab returns.
     */
    private int SL_FLAG = 0;
    /**
     * The page setTab restores after a rebuild; -1 means none, which makes setTab land on page 0.
     * It is written by user tab selections and by onChannelSeleted when a channel is added.
     */
    private int needShowPosition = -1;
    /**
     * 1 after the cached list was shown, 0 when the cache was empty or could not be parsed.
     */
    private int FLAG_Channel_NoNet = 0;
    private TopMoreView topMoreView;
    /**
     * Filled by getNetLocation before channels load; filterChannel and SaveChannelsData branch on
     * whether it contains the Shanghai string.
     */
    private String mLocationCity = ""; //定位的城市，全局都用
    public boolean isChannelSuccess = false;
    private String AimCity = "";
    private String testLocation = "嘉定区";
    //定位
    private LocationListener locationListener;
    private LocationManager locationManager;
    private double Longitude;
    private double Latitude;
    private String locality;
    private View mViewTitleBar;
    private ImageView mViewTitleBarImage;

    @Override
    protected String getFragmentName() {
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mainnews;
    }

    public void initStatusBar() {
        // Same status bar setup as initView, but with the boolean passed as true instead of false.
        initStatusBar(StatusBarType.VIEW, true, layout.findViewById(R.id.viewStatusBar));

    }

    @Override
    protected void init() {
        // findView must run first, since initView, initTheme and the event handler all use the
        // views it looks up.
        findView();
        initEvent();
        initView();
        initTheme();
    }

    @Override
    public void onClickRule() {

    }

    @Override
    protected void loadData() {
        // Order matters: getNetLocation sets mLocationCity, which filterChannel reads when
        // InitChannelForNoNet shows cached channels.
        getNetLocation();
        LogUtils.info("shijian", "时间1：" + System.currentTimeMillis());
        InitChannelForNoNet();
    }

    /**
     * 顶部更多被点击时
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopNavigationEvent event) {
        // Any message other than "open" closes the panel. Opening stores isOpenTopMore as true,
        // while closing leaves that stored value untouched.
        if (event.getMsg().equals("open")) {   //打开顶部布局
            LogUtils.info("顶部导航", "11收到open");
            topMoreView.setVisibility(View.VISIBLE);
            SpUtils.putBoolean(mContext, "isOpenTopMore", true);
            topMoreView.refresh();
        } else {//关闭顶部布局
            LogUtils.info("顶部导航", "11收到close");
            topNavigation.OnlyClose();
            topMoreView.setVisibility(View.GONE);

        }
    }


    private void findView() {
        topNavigation = layout.findViewById(R.id.main_top_navigation);
        topMoreView = layout.findViewById(R.id.main_top_more);
        tabLayout = layout.findViewById(R.id.tabs);
        custom_channel_btn = layout.findViewById(R.id.custom_channel_btn);
        viewPager = layout.findViewById(R.id.rl_viewpager);
        //顶部主题替换视图
        mViewTitleBar = layout.findViewById(R.id.viewTitleBar);
        mViewTitleBarImage = layout.findViewById(R.id.viewTitleBarImage);
    }

    private void initView() {
        initStatusBar(StatusBarType.VIEW, false, layout.findViewById(R.id.viewStatusBar));
        // The helper gets this fragment as its listener, so it calls back into updateData and
        // onChannelSeleted.
        dataHelepr = new ChannelDataHelepr(getActivity(), this, layout.findViewById(R.id.top_bar));
        dataHelepr.setSwitchView(custom_channel_btn);

        // A fresh empty list; the adapter below keeps this reference, and every later update goes
        // through clear and addAll on it.
        myChannels = new ArrayList<>();
        LogUtils.info("优化启动", "" + myChannels.size());
        adapter = new TitleFragmentAdapter(getActivity().getSupportFragmentManager(), myChannels, "MainNews");


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // User selections are remembered as needShowPosition, but they are ignored while
                // setTab rebuilds (SL_FLAG 1). Every selection, including those during a rebuild,
                // stops the current video player.
                if (SL_FLAG == 0) {
                    needShowPosition = tab.getPosition();
                }
                closeVideo();
                System.gc();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        BarUtils.setStatusBarCustom(layout.findViewById(R.id.viewStatusBar));
    }

    public void initTheme() {
        // Fetches the title bar theme. Failures and error states are ignored, which leaves the
        // current look in place.
        NetReqUtils.getInstance(getContext()).ReqGetAsyn(Urls.Fluttering, "头部标题主题", new NetRespCallBack() {
            @Override
            public void onNetResponse(String response) {
                try {
                    // View changes are posted to the UI thread. requireActivity throws once the
                    // fragment is detached, and the outer catch absorbs that.
                    requireActivity().runOnUiThread(() -> {
                        try {
                        HomeTitleBarThemeResp themeResp = GsonUtils.parseJsonToBean(response, HomeTitleBarThemeResp.class);
                        if (themeResp != null && themeResp.isSuccess()) {
                            HomeTitleBarThemeResp.ThemeBean data = themeResp.getData();
                            // Clears the previous theme first, so a response that is neither image
                            // nor color leaves a white bar with no image. Color.parseColor throws
                            // on a malformed string; the inner catch takes it, and the white reset
                            // stays.
                            mViewTitleBarImage.setImageBitmap(null);
                            mViewTitleBar.setBackgroundColor(UIHelper.getColor(com.sheca.auth.h5.R.color.white));
                            if (data.isImage()) {
                                GlideLoadUtils.getInstance().glideLoad(getContext(),data.getFluImg(),mViewTitleBarImage);
                            } else if (data.isColor()) {
                                mViewTitleBar.setBackgroundColor(Color.parseColor(data.getFluColor()));
                            }
                        }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetFailure(String errMsg) {

            }

            @Override
            public void onResponseError(int errorState) {

            }
        });
    }

    //进入APP时请求频道列表信息
    private void GetChannelList() {

        String url = Urls.NAVBARLIST;
        LogUtils.info(TAG, "URL:" + url);
        // Every outcome posts a message to channelHandler instead of touching views here; a
        // network failure and an error state both become FAIL.
        NetReqUtils.getInstance(mContext).ReqBaseGet(url, TAG, new NetRespCallBack() {
            @Override
            public void onNetFailure(String errorString) {
                LogUtils.info(TAG, "错误:" + errorString);
                Message message = new Message();
                message.what = FAIL;
                channelHandler.sendMessage(message);
            }

            @Override
            public void onNetResponse(String response) throws IOException {
                // Re-serializes the parsed object instead of storing the raw response, so the
                // cache holds only the fields ChannelListRq maps. InitChannelForNoNet reads it
                // back under the same "channel" key.
                ChannelListRq channelListRq = GsonUtils.parseJsonToBean(response, ChannelListRq.class);
                String channelListRqJson = GsonUtils.getJson(channelListRq);
                LogUtils.info(TAG, "业务处理成功");
                LogUtils.info(TAG, "Json:" + response);
                //保存频道列表至缓存
                ACache.get(mContext).put("channel", channelListRqJson);

                Message message = new Message();
                message.what = SUCCESS;
                Bundle b = new Bundle();
                // Passed as a Serializable in the Bundle; the handler casts it back under the same
                // "ChannelListRq" key.
                b.putSerializable("ChannelListRq", channelListRq);
                message.setData(b);
                channelHandler.sendMessage(message);

            }

            @Override
            public void onResponseError(int errorState) {
                LogUtils.info(TAG, "业务处理失败");
                LogUtils.info(TAG, "通讯失败");
                Message message = new Message();
                message.what = FAIL;
                channelHandler.sendMessage(message);
            }
        });

    }

    //初始化频道信息
    public void InitChannel(final List<MyChannel> channelList) {
        LogUtils.info(TAG, "-InitChannel-");
        // filterChannel changes the list it is given (flags and removals) and returns that same
        // list. Running it again on showChannels before saving and before display re-applies the
        // same rules to the helper's result.
        final List<MyChannel> showChannels = dataHelepr.getShowChannels(filterChannel(channelList));
        for (int i = 0; i < showChannels.size(); i++) {
            LogUtils.info("showChannels", showChannels.get(i).getTitle());
        }


        //保存频道数据
        SaveChannelsData(filterChannel(showChannels));
        // When the fragment has no activity, the list is still saved but the tabs are not rebuilt.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clear then addAll keeps the adapter's list reference. setTab follows
                    // notifyDataSetChanged so the tabs match the new data, and SL_FLAG returns to
                    // 0 only after setTab, so its own selection events are ignored.
                    myChannels.clear();
                    myChannels.addAll(filterChannel(showChannels));
                    for (int i = 0; i < myChannels.size(); i++) {
                        LogUtils.info(TAG + "列表", "||-->" + myChannels.get(i).getTitle());
                    }
                    LogUtils.info("优化启动", "" + myChannels.size());
                    adapter.notifyDataSetChanged();
                    setTab(myChannels);
                    SL_FLAG = 0;
                }
            });
        }


    }

    /**
     * 无网时，判断频道列表是否为空
     */
    public void InitChannelForNoNet() {
        LogUtils.info(TAG, "无网--->into");
        // Example: with a cached list of 10 channels, those 10 are shown at once, then a network
        // request follows whose result replaces them. With no cache, or a cache that does not
        // parse, only the request runs.
        if (!TextUtils.isEmpty(ACache.get(mContext).getAsString("channel"))) {
            ChannelListRq channelListRq = GsonUtils.parseJsonToBean(ACache.get(mContext).getAsString("channel"), ChannelListRq.class);
            if (channelListRq != null && channelListRq.getData() != null) {
                LogUtils.info(TAG, "无网--->有缓存，走");
                //有缓存，走
                List<MyChannel> channelList = new ArrayList<>();
                for (int i = 0; i < channelListRq.getData().size(); i++) {
                    channelList.add(channelListRq.getData().get(i));
                }
                InitChannel(channelList);
                FLAG_Channel_NoNet = 1;
                LogUtils.info(TAG, "缓存完--->再走网络");
                GetChannelList();
            } else {
                LogUtils.info(TAG, "无网--->缓存空||解析出问题");
                //缓存无法解析，重新请求
                FLAG_Channel_NoNet = 0;
                intoCount = 0;
                GetChannelList();
            }
        } else {
            //缓存为空，重新请求
            LogUtils.info(TAG, "无网--->没缓存");
            FLAG_Channel_NoNet = 0;
            intoCount = 0;
            GetChannelList();
        }
        LogUtils.info(TAG, "无网--->out");
    }

    private void setTab(List<MyChannel> channelList1) {
        LogUtils.info(">setTab<", "--into--");
        // Tabs are rebuilt from scratch on every call. SL_FLAG is raised before adding them so the
        // resulting selection events leave needShowPosition alone.
        tabLayout.getTabLayout().removeAllTabs();
        SL_FLAG = 1;
        for (int i = 0; i < channelList1.size(); i++) {
            tabLayout.addTab(channelList1.get(i).getTitle());
        }
        // Clearing listeners before adding the two below keeps repeated rebuilds from stacking
        // page-change listeners.
        viewPager.clearOnPageChangeListeners();
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        //获取当前的页面位置
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int channelPosition) {
                LogUtils.error("testorder1===11111===" + channelPosition);
                // Publishes the selected index in a static MainActivity field.
                MainActivity.channelPosition = channelPosition;
                LogUtils.error("getChannel1===" + MainActivity.listIdList.size());
            }

            @Override
            public void onPageScrollStateChanged(int position) {
                LogUtils.info("testheadnew6", "=====" + position);

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {


            }
        });
        //可以使viewpager跟tablayout联动
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));

        //getTabAt(0)可能为空，所以要判断
        if (tabLayout.getTabLayout() != null && tabLayout.getTabLayout().getTabAt(0) != null) {
            // With a saved position the pager jumps back to it; for example, needShowPosition 3
            // restores the fourth channel.
            if (needShowPosition == -1) {
                LogUtils.info(">setTab<"," 位置：-1");
                tabLayout.getTabLayout().getTabAt(0).isSelected();

            } else {
                LogUtils.info(">setTab<", "needShowPosition-->" + needShowPosition);
                viewPager.setCurrentItem(needShowPosition);
            }

        } else {
            LogUtils.info(">setTab<", "--null--");
        }
        // Moving to page 2 and then back to 0 makes the pager report a page change even when it
        // already sat on 0, so onPageSelected runs and MainActivity.channelPosition is set to 0.
        // With fewer than three pages, the first call stops at the last page.
        if (needShowPosition == -1) {
            viewPager.setCurrentItem(2);
            viewPager.setCurrentItem(0);
        }
    }

    //初始化列表

    public List<MyChannel> InitChannelList(ChannelListRq channelListRq) {
        // Copies the response data into a new list, so later removals by filterChannel leave the
        // parsed response untouched.
        List<MyChannel> channelList = new ArrayList<>();
        for (int i = 0; i < channelListRq.getData().size(); i++) {
            channelList.add(channelListRq.getData().get(i));
        }
        return channelList;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyEvent();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void updateData() {
        // Called back by ChannelDataHelepr. It refetches from the network, and the result reaches
        // InitChannel through the handler.
        GetChannelList();
    }

    @Override
    public void onChannelSeleted(boolean isAdd, int position) {
        LogUtils.info(">setTab<", "--onChannelSeleted--");
        LogUtils.info(">setTab<", "onChannelSeleted--posisiton" + position);
        // Without an add, the pager jumps to the channel right away. With an add, the position is
        // only stored and applied by the next setTab.
        if (!isAdd) {
            LogUtils.info(">setTab<", "不更新" + position);
            viewPager.setCurrentItem(position);
        } else {
            needShowPosition = position;
        }
    }

    /**
     * Handles network results on its looper: SUCCESS rebuilds channels through InitChannelList and
     * InitChannel, and FAIL shows a long toast only while the fragment is added.
     */
    class ChannelHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    LogUtils.info(TAG, "成功");
                    // Null when the message carries no list; in that case nothing changes.
                    ChannelListRq channel = (ChannelListRq) msg.getData().getSerializable("ChannelListRq");
                    if (channel != null) {
                        LogUtils.info(TAG, "列表长度:" + channel.getData().size());
                        InitChannel(InitChannelList(channel));
                    }
                    break;
                case FAIL:
                    LogUtils.info(TAG, "失败");

                    if (MianNewsFragment.this != null && MianNewsFragment.this.isAdded()) {
                        Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStop() {
        super.onStop();
        LogUtils.info("onStop", "MainNews");
    }

    //停止前一页的音频
    public void closeVideo() {
        LogUtils.info("播0904", "context-->" + getContext().toString());
        VideoPlayView player = null;
        // The player is chosen by comparing the context's toString with activity names; any other
        // context is cast to BaseActivity.
        if (getContext().toString().equals("MainActivity")) {
            player = SinglePlayer.getPlayer((MainActivity) getContext());
        } else if (getContext().toString().equals("LikeActivity")) {
            player = SinglePlayer.getPlayer((LikeActivity) getContext());
        } else {
            player = SinglePlayer.getPlayer((BaseActivity) getContext());
        }


        // A found player is stopped, released, reset to position -1 and detached by clearing every
        // child of its FrameLayout parent. With no player, nothing happens.
        if (player != null) {
            LogUtils.info("播0904", "有");
            {
                LogUtils.info("播0904", "有||在波");
                player.stop();
                player.release();
                player.setmPosition(-1);
                if (player.getParent()!=null&&player.getParent() instanceof FrameLayout) {
                    (( FrameLayout) player.getParent()).removeAllViews();
                }
            }

        }

    }

    /**
     * 网络定位
     */
    private synchronized void getNetLocation() {
        // No location service is queried here: the city comes from the LocationCity cache entry,
        // or else the Shanghai string, so mLocationCity is never empty afterwards.
        String locationCity = ACache.get(mContext).getAsString("LocationCity");
        if (!TextUtils.isEmpty(locationCity)) {//1、判断本地缓存
            mLocationCity = locationCity;
        } else {//2、默认为上海
            mLocationCity = "上海";
        }
        LogUtils.info("ssh定位", mLocationCity);
    }


    /**
     * @param mList 本地数据源
     * @discription 1、通过定位的城市过滤区域频道
     * 2、通过本地缓存的自定义选择的频道，过滤后返回
     */
    public List<MyChannel> filterChannel(List<MyChannel> mList) {
        // Three cases by city. If the city contains the Shanghai string, titles in shshowList get
        // isShow 1, then titles in wdNoshowList get isShow 0, so a title in both ends up hidden.
        // Any other city has the 17 district titles removed. An empty city gets the same marking
        // as the Shanghai case.
        if (!TextUtils.isEmpty(mLocationCity)) {
            if (mLocationCity.contains("上海")) {
                StringlistBean shListBean = new StringlistBean();
                StringlistBean wdListBean = new StringlistBean();
                String shListString = ACache.get(mContext).getAsString("shshowList");//上海--显示
                String wdListString = ACache.get(mContext).getAsString("wdNoshowList");//无定位-没显示的频道列表
                if (!TextUtils.isEmpty(shListString)) {//上海--显示

                    shListBean = GsonUtils.fromToJson(shListString, StringlistBean.class);
                    // A parsed bean with an empty list changes nothing. Matching is by exact
                    // title, with each channel compared against every cached title.
                    if (shListBean != null && shListBean.getList().size() > 0) {
                        // 更新显示
                        for (int j = 0; j < mList.size(); j++) {
                            LogUtils.info("频hs显示1111", mList.get(j).getTitle());
                            for (int i = 0; i < shListBean.getList().size(); i++) {
                                LogUtils.info("频hs显示2222", shListBean.getList().get(i).getTitle());
                                if (mList.get(j).getTitle().equals(shListBean.getList().get(i).getTitle())) {
                                    LogUtils.info("频hs显示", "频道-->匹配" + mList.get(j).getTitle());
                                    mList.get(j).setIsShow(1);//显示
                                }
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(wdListString)) {//无定位-没显示的频道列表
                    wdListBean = GsonUtils.fromToJson(wdListString, StringlistBean.class);
                    if (wdListBean != null && wdListBean.getList().size() > 0) {
                        // 更新显示
                        for (int j = 0; j < mList.size(); j++) {
                            LogUtils.info("频hs显示3333", mList.get(j).getTitle());
                            for (int i = 0; i < wdListBean.getList().size(); i++) {
                                LogUtils.info("频hs显示4444", wdListBean.getList().get(i).getTitle());
                                if (mList.get(j).getTitle().equals(wdListBean.getList().get(i).getTitle())) {
                                    LogUtils.info("频hs显示66666", "频道-->匹配" + mList.get(j).getTitle());
                                    mList.get(j).setIsShow(0);//不显示
                                }
                            }
                        }
                    }
                }
                return mList;
            } else {
                // Iterator.remove lets entries be dropped while walking the list; for example, 20
                // channels that include 3 district titles come back as 17.
                Iterator<MyChannel> it = mList.iterator();
                while (it.hasNext()) {
                    MyChannel schannel = it.next();
                    if (schannel.getTitle().equals("十六区") || schannel.getTitle().equals("徐汇区") || schannel.getTitle().equals("黄浦区")
                            || schannel.getTitle().equals("长宁区") || schannel.getTitle().equals("静安区") || schannel.getTitle().equals("普陀区")
                            || schannel.getTitle().equals("虹口区") || schannel.getTitle().equals("杨浦区") || schannel.getTitle().equals("闵行区")
                            || schannel.getTitle().equals("宝山区") || schannel.getTitle().equals("嘉定区") || schannel.getTitle().equals("浦东新区")
                            || schannel.getTitle().equals("金山区") || schannel.getTitle().equals("松江区") || schannel.getTitle().equals("青浦区")
                            || schannel.getTitle().equals("奉贤区") || schannel.getTitle().equals("崇明区")) {
                        it.remove();
                    }
                }
            }
            return mList;
        } else {
            // Same marking as the Shanghai branch; it is separate only because mLocationCity is
            // empty here.
            StringlistBean shListBean = new StringlistBean();
            StringlistBean wdListBean = new StringlistBean();
            String shListString = ACache.get(mContext).getAsString("shshowList");//上海--显示
            String wdListString = ACache.get(mContext).getAsString("wdNoshowList");//无定位-没显示的频道列表
            if (!TextUtils.isEmpty(shListString)) {//上海--显示

                shListBean = GsonUtils.fromToJson(shListString, StringlistBean.class);
                if (shListBean != null && shListBean.getList().size() > 0) {
                    // 更新显示
                    for (int j = 0; j < mList.size(); j++) {
                        LogUtils.info("频hs显示1111", mList.get(j).getTitle());
                        for (int i = 0; i < shListBean.getList().size(); i++) {
                            LogUtils.info("频hs显示2222", shListBean.getList().get(i).getTitle());
                            if (mList.get(j).getTitle().equals(shListBean.getList().get(i).getTitle())) {
                                LogUtils.info("频hs显示", "频道-->匹配" + mList.get(j).getTitle());
                                mList.get(j).setIsShow(1);//显示
                            }
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(wdListString)) {//无定位-没显示的频道列表
                wdListBean = GsonUtils.fromToJson(wdListString, StringlistBean.class);
                if (wdListBean != null && wdListBean.getList().size() > 0) {
                    // 更新显示
                    for (int j = 0; j < mList.size(); j++) {
                        LogUtils.info("频hs显示3333", mList.get(j).getTitle());
                        for (int i = 0; i < wdListBean.getList().size(); i++) {
                            LogUtils.info("频hs显示4444", wdListBean.getList().get(i).getTitle());
                            if (mList.get(j).getTitle().equals(wdListBean.getList().get(i).getTitle())) {
                                LogUtils.info("频hs显示77777", "频道-->匹配" + mList.get(j).getTitle());
                                mList.get(j).setIsShow(0);//不显示
                            }
                        }
                    }
                }
            }
            return mList;
        }
    }


    /**
     * @discription 1、通过定位的城市过滤区域频道
     * 2、自定义选择的频道
     */
    public void SaveChannelsData(List<MyChannel> list) {
        // Collects channels whose title is one of the 17 district names, the same titles
        // filterChannel removes outside Shanghai.
        List<MyChannel> shshowList = new ArrayList<>();//上海-选择区域频道
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTitle().equals("十六区") || list.get(i).getTitle().equals("徐汇区") || list.get(i).getTitle().equals("黄浦区")
                    || list.get(i).getTitle().equals("长宁区") || list.get(i).getTitle().equals("静安区") || list.get(i).getTitle().equals("普陀区")
                    || list.get(i).getTitle().equals("虹口区") || list.get(i).getTitle().equals("杨浦区") || list.get(i).getTitle().equals("闵行区")
                    || list.get(i).getTitle().equals("宝山区") || list.get(i).getTitle().equals("嘉定区") || list.get(i).getTitle().equals("浦东新区")
                    || list.get(i).getTitle().equals("金山区") || list.get(i).getTitle().equals("松江区") || list.get(i).getTitle().equals("青浦区")
                    || list.get(i).getTitle().equals("奉贤区") || list.get(i).getTitle().equals("崇明区")) {
                shshowList.add(list.get(i)); //保存上海区域的列表
            }
        }

        LogUtils.info("频道|显示"," 区县-->"+shshowList.toString());
        // Only one cache entry is written per call. Outside Shanghai, wdNoshowList gets the titles
        // of the helper's unsubscribed channels; inside Shanghai, shshowList gets the district
        // channels collected above.
        if (!mLocationCity.contains("上海")) {
            List<MyChannel> noshowList = new ArrayList<>();
            for (int i = 0; i < dataHelepr.getmDB().getUnSubscribedList().size(); i++) {//无定位下，没显示的频道列表
                // Only the title is copied into a new MyChannel, since filterChannel matches on
                // titles alone.
                MyChannel channel = new MyChannel();
                channel.setTitle(((AbsChannel) dataHelepr.getmDB().getUnSubscribedList().get(i)).getTitle());
                LogUtils.info("Cucucu", " aaa" + channel.getTitle());
                noshowList.add(channel);
            }
            StringlistBean listismd5 = new StringlistBean();
            listismd5.setList(noshowList);
            String account = GsonUtils.getJson(listismd5);
            ACache.get(mContext).put("wdNoshowList", account);
        } else {
            StringlistBean listismd52 = new StringlistBean();
            listismd52.setList(shshowList);
            String account2 = GsonUtils.getJson(listismd52);
            ACache.get(mContext).put("shshowList", account2);
        }
    }

}
