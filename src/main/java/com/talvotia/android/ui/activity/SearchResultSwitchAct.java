/*
 * Shows search results for one query as swipeable tabbed pages, one page per fixed channel.
 * getData reads the query and a hot-news id from the intent extras. It saves the query to history
 * only when that id is 0, and it registers with EventBus, which onDestroy undoes. init wires up
 * the views, builds the channel list and adapter, and binds the tabs to the pager. Each new search
 * rebuilds the adapter with the new text and rebinds the pager, keeping the tab that was selected.
 * Both audio-stop events reset app-wide playback flags and strip AttachAudio overlays from the
 * content frame.
 */
package com.talvotia.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.eastday.android.R;

import com.talvotia.android.adapter.SwitchlFragmentAdapter;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.SearchChannel;
import com.talvotia.android.event.AudioKvListPlayEvent;
import com.talvotia.android.event.AudioKvListPlayEvent2;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.ui.view.AttachAudio;
import com.talvotia.android.ui.view.EnhanceTabLayout;
import com.talvotia.android.ui.view.NoScrollViewPagerActivity;
import com.talvotia.android.utils.HistoryKeyWordSaveUtil;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.SoftInputUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultSwitchAct extends BaseActivity {

    /**
     * Log tag for the search words recorded in getData.
     */
    private final String TAG = "新搜索";
    private LinearLayout ll_search_back;
    private EditText et_search;
    private TextView tv_search;
    private EnhanceTabLayout tabLayout;
    private NoScrollViewPagerActivity rl_viewpager;
    private SwitchlFragmentAdapter adapter;

    private String searchContent;
    private List<SearchChannel> myChannels;
    /**
     * Tab index to restore after a re-search; search() sets it just before the tabs are rebuilt,
     * and the first setTab ignores it and ends on tab 0.
     */
    private int needShowPosition = 0;//需要显示的页
    /**
     * Bundle.getLong returns 0 when the key is absent, so a missing extra counts as "no hot news
     * id" in getData.
     */
    private long hotNewsId;//hot搜索新闻id

    @Override
    protected int getLayoutId() {
        return R.layout.act_search_result_switch;
    }

    @Override
    protected void initView() {
        init();
    }

    @Override
    protected void getData() {
        searchContent = getIntent().getExtras().getString("searchContent");
        hotNewsId = getIntent().getExtras().getLong("hotNewsId");

        // The query goes into history only for a non-hot search (id 0) with non-empty text; a
        // search opened with a hot-news id is never recorded.
        if (hotNewsId == 0) {
            if(!TextUtils.isEmpty(searchContent)){
                HistoryKeyWordSaveUtil.insert(context, searchContent);
                LogUtils.info(TAG, "搜索词:" + searchContent);
            }
        }
        // The guard keeps this instance from being registered twice if getData runs again; the
        // matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    private void init() {
        setImmersionBar(ImmersionBar_Normal);
        ll_search_back = findViewById(R.id.ll_search_back);//返回
        et_search = findViewById(R.id.et_search); //搜索框
        tabLayout = findViewById(R.id.tabs); //tab
        rl_viewpager = findViewById(R.id.rl_viewpager);
        tv_search = findViewById(R.id.tv_search); //搜索按钮

        initSearchChannel();//设置 channel

        // This reads searchContent, so the box is only prefilled if getData has already stored the
        // query.
        if(!TextUtils.isEmpty(searchContent)){
            et_search.setText(searchContent);
        }
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed (returning true); any other action
                // returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftInputUtil.hideSoftInputFromWindow(activity, et_search);
                    search();
                    return true;
                }
                return false;
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftInputUtil.hideSoftInputFromWindow(activity, et_search);
                search();
            }
        });

        ll_search_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter must exist before setTab, which installs it on the pager; it carries the
        // channels and the query that every page will search.
        adapter = new SwitchlFragmentAdapter(getSupportFragmentManager(), myChannels, searchContent);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        setTab(myChannels);
    }

    // 搜索
    private void search() {
        // The selection is read before setTab2 removes all tabs, which would otherwise lose it.
        needShowPosition = tabLayout.getTabLayout().getSelectedTabPosition();//获取当前显示页
        searchContent = et_search.getText().toString();

        // A new adapter is built for every search so the pages get the new text; setTab2 swaps it
        // in with setAdapter.
        adapter = new SwitchlFragmentAdapter(getSupportFragmentManager(), myChannels, searchContent);
        setTab2(myChannels);

    }


    //初始化 channel
    private void initSearchChannel() {
        // List order is tab and page order: index 0 has query type 1, index 1 has type 2, and
        // index 2 has type 4.
        myChannels = new ArrayList<>();
        SearchChannel searchChannel1 = new SearchChannel();
        searchChannel1.setTitle("要闻");
        searchChannel1.setQueryType(1);
        myChannels.add(searchChannel1);

        SearchChannel searchChannel2 = new SearchChannel();
        searchChannel2.setTitle("服务");
        searchChannel2.setQueryType(2);
        myChannels.add(searchChannel2);

        SearchChannel searchChannel5 = new SearchChannel();
        searchChannel5.setTitle("喜欢号");
        searchChannel5.setQueryType(4);
        myChannels.add(searchChannel5);

    }

    /**
     * Adds one tab per channel title, ties the tab bar to the pager and installs the adapter, then
     * sets the starting page.
     */
    private void setTab(List<SearchChannel> searchChannels) {
        tabLayout.getTabLayout().removeAllTabs();
        for (int i = 0; i < searchChannels.size(); i++) {
            tabLayout.addTab(searchChannels.get(i).getTitle());


        }

        tabLayout.setupWithViewPager(rl_viewpager); //处理tab

        rl_viewpager.setAdapter(adapter);
        // With three channels the limit is 3, so the pager keeps every page alive instead of
        // rebuilding them on swipes.
        rl_viewpager.setOffscreenPageLimit(myChannels.size());
        rl_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.info("大搜A", "onPageSelected = " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This keeps the tab indicator in step with swipes on the pager.
        rl_viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));


        // With the three channels, this jumps to the last page (index 2) and then back to the
        // first. It needs at least three pages for index 2 to exist.
        rl_viewpager.setCurrentItem(2); //执行频道
        rl_viewpager.setCurrentItem(0); //执行频道

    }

    /**
     * Same binding as setTab, but it first clears the pager's page-change listeners so repeated
     * searches do not pile up duplicate listeners, and it ends on needShowPosition.
     */
    private void setTab2(List<SearchChannel> searchChannels) {
        tabLayout.getTabLayout().removeAllTabs();
        rl_viewpager.clearOnPageChangeListeners();
        for (int i = 0; i < searchChannels.size(); i++) {
            tabLayout.addTab(searchChannels.get(i).getTitle());


        }

        tabLayout.setupWithViewPager(rl_viewpager); //处理tab

        rl_viewpager.setAdapter(adapter);
        rl_viewpager.setOffscreenPageLimit(myChannels.size());
        rl_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.info("大搜A", "onPageSelected = " + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rl_viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));

        rl_viewpager.setCurrentItem(2); //执行频道
        // Example: with the second tab (index 1) selected when searching, the rebuilt pager passes
        // through index 2 and stops on index 1.
        rl_viewpager.setCurrentItem(needShowPosition); //执行频道

    }

    /**
     * EventBus dispatches by event class, so each of the two event types needs its own handler;
     * both run on the main thread and react only to "MEDIA_STOP".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AudioKvListPlayEvent2 event) {
        // 收到事件event的时候进行的操作
        if (event.getMessage().equals("MEDIA_STOP")) {
            App.getInstance().setIsRadioPlaying(0);
            App.getInstance().setAttachPlaying(false);
            App.getInstance().setPlayDone(true);

            // The window's content view is cast to FrameLayout, so its children include any
            // overlay views added on top of the layout.
            FrameLayout rootView = (FrameLayout) this.getWindow().getDecorView().findViewById(android.R.id.content);
            for (int i = 0; i < rootView.getChildCount(); i++) {
                View view = rootView.getChildAt(i);
                // The loop only detects an overlay; removeAttach then does its own scan of all
                // children.
                if (view instanceof AttachAudio) {
                    removeAttach();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AudioKvListPlayEvent event) {
        // 收到事件event的时候进行的操作
        if (event.getMessage().equals("MEDIA_STOP")) {
            App.getInstance().setIsRadioPlaying(0);
            App.getInstance().setAttachPlaying(false);
            App.getInstance().setPlayDone(true);

            FrameLayout rootView = (FrameLayout) this.getWindow().getDecorView().findViewById(android.R.id.content);
            for (int i = 0; i < rootView.getChildCount(); i++) {
                View view = rootView.getChildAt(i);
                if (view instanceof AttachAudio) {
                    removeAttach();
                }
            }
        }
    }

    /**
     * A child is matched by the class name that appears in its toString text, not by an instanceof
     * test.
     */
    public void removeAttach() {
        FrameLayout rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        // If the window has no content view yet, nothing is removed.
        if (rootView != null) {
            for (int i = 0; i < rootView.getChildCount(); i++) {
                if (rootView.getChildAt(i).toString().contains("AttachAudio")) {
                    rootView.removeViewAt(i);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is the counterpart of the registration in getData, so events stop reaching this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
