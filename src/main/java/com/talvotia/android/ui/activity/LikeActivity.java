/*
 * Shows the news feed for one liked preference as four swipeable tabs and lets a logged-in user
 * like or unlike that preference. getData reads the preference id, title and bean from the
 * launching intent's extras and builds the tab list. initView then wires the views: title, tabs,
 * the pager and the like button, whose look comes from the local like store. The like button tells
 * the server through TestInterfaceUtils and updates the local store through AddLikeUtil. onResume
 * re-reads the like state and posts a PreferenceEvent.
 */
package com.talvotia.android.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.eastday.android.R;

import com.talvotia.android.adapter.TitleFragmentAdapterSlim;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.KVbean;
import com.talvotia.android.bean.LikeBean;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.db.AddLikeUtil;
import com.talvotia.android.event.NewsRefreshLikeHeadWebView;
import com.talvotia.android.event.PreferenceEvent;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.ui.view.EnhanceTabLayoutLike;
import com.talvotia.android.utils.EmptyUtils;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.LoginStateUtils;
import com.talvotia.android.utils.TestInterfaceUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LikeActivity extends BaseActivity {

    private LinearLayout nav_back, btn_like;
    private TextView search_title, btn_like_tv;
    private ViewPager viewpager;
    private String preferenceId, preferenceTitle;
    private EnhanceTabLayoutLike tabs;
    /**
     * Tab descriptors built by setKvBean and shared by the adapter and the tab titles, so both see
     * the same four entries in the same order.
     */
    private List<KVbean> kvs = new ArrayList<>();
    private TitleFragmentAdapterSlim adapter;
    private ImageView like_icon;
    private MainNewsReq.DataBean.ListBeanX.PreferenceListBean PB;
    /**
     * Mirrors what the like button shows and decides whether the next click removes or adds the
     * like; only setLike and the click handler change it.
     */
    private boolean isLike = false;

    @Override
    protected int getLayoutId() {
        return R.layout.act_like;
    }

    @Override
    protected void initView() {
        setImmersionBar(ImmersionBar_Light);
        findV();
    }

    @Override
    protected void getData() {
        Bundle bundle = getIntent().getExtras();
        if (EmptyUtils.isNotEmpty(bundle)) {
            preferenceId = bundle.getString("LikeId");
            preferenceTitle = bundle.getString("LikeTitle");
            // A missing or wrongly typed "LikeBean" extra makes the cast throw; the empty catch
            // keeps the screen opening and leaves PB unchanged.
            try {
                PB = (MainNewsReq.DataBean.ListBeanX.PreferenceListBean) bundle.getSerializable("LikeBean");
            } catch (Exception e) {
            }
        }

        setKvBean();
    }

    /**
     * Builds four tabs that differ only in key and first value (0, 1, 2, 8); every tab carries the
     * same preference id parsed from the intent, so preferenceId must hold an integer string
     * before this runs.
     */
    private void setKvBean() {
        KVbean kVbean = new KVbean();
        kVbean.setKey("全部");
        kVbean.setValue(0);
        kVbean.setValue2(Integer.valueOf(preferenceId));
        KVbean kVbean1 = new KVbean();
        kVbean1.setKey("新闻");
        kVbean1.setValue(1);
        kVbean1.setValue2(Integer.valueOf(preferenceId));
        KVbean kVbean2 = new KVbean();
        kVbean2.setKey("视频");
        kVbean2.setValue(2);
        kVbean2.setValue2(Integer.valueOf(preferenceId));
        KVbean kVbean3 = new KVbean();
        kVbean3.setKey("图集");
        kVbean3.setValue(8);
        kVbean3.setValue2(Integer.valueOf(preferenceId));
        kvs.add(kVbean);
        kvs.add(kVbean1);
        kvs.add(kVbean2);
        kvs.add(kVbean3);
    }

    private void findV() {
        nav_back = findViewById(R.id.nav_back);
        search_title = findViewById(R.id.search_title);
        btn_like = findViewById(R.id.btn_like);
        tabs = findViewById(R.id.tabs);
        like_icon = findViewById(R.id.like_icon);
        btn_like_tv = findViewById(R.id.btn_like_tv);
        viewpager = findViewById(R.id.rl_viewpager);
        init();
    }

    private void init() {

        // Sets the title font before any text is set, so the prefixed title below is drawn in that
        // font.
        App.getInstance().setTextViewFont(search_title, App.FONT_ZHUNHEI);

        // Without a title the header keeps the layout's default text instead of showing the bare
        // prefix.
        if (!TextUtils.isEmpty(preferenceTitle))

            search_title.setText("搜索:" + preferenceTitle);

        setTabs();

        setLike();

        setOnclick();
    }

    /**
     * Picks one of two button looks. An empty id or "0" always gives the "not liked" look, with no
     * store lookup. Any other id is parsed as a long and checked in AddLikeUtil. For example, id
     * "37" found in the store gives the grey "已喜欢" look and isLike true.
     */
    private void setLike() {
        if (TextUtils.isEmpty(preferenceId) || preferenceId.equals("0")) {
            LogUtils.info("喜欢", "默认");
            like_icon.setImageResource(R.mipmap.icon_add_like);
            btn_like_tv.setText("喜欢");
            btn_like_tv.setTextColor(context.getResources().getColor(R.color.tabIndicatorColor));
            isLike = false;
        } else {
            if (AddLikeUtil.queryLike(Long.valueOf(preferenceId))) {
                LogUtils.info("喜欢", "有");
                like_icon.setImageResource(R.mipmap.icon_delete_like);
                btn_like_tv.setText("已喜欢");
                btn_like_tv.setTextColor(Color.parseColor("#C9CACA"));
                isLike = true;
            } else {
                LogUtils.info("喜欢", "没");
                like_icon.setImageResource(R.mipmap.icon_add_like);
                btn_like_tv.setText("喜欢");
                btn_like_tv.setTextColor(context.getResources().getColor(R.color.tabIndicatorColor));
                isLike = false;
            }

        }
    }

    /**
     * Reads kvs, so setKvBean must have filled it before initView reaches this point, or the pager
     * gets no pages.
     */
    private void setTabs() {
        LogUtils.info("LikeTab", kvs.size() + "");
        adapter = new TitleFragmentAdapterSlim(getSupportFragmentManager(), kvs, "LikeAct");
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Asks the VM for a garbage collection on every tab switch; it has no effect on
                // which page is shown.
                System.gc();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Tab titles are added in kvs order, which matches the adapter's page order, so tab i and
        // page i refer to the same entry.
        for (int i = 0; i < kvs.size(); i++) {
            tabs.addTab(kvs.get(i).getKey());
        }

        tabs.setupWithViewPager(viewpager);
        viewpager.setAdapter(adapter);
        // The off-screen limit equals the tab count (4), so the pager keeps all pages alive once
        // created rather than rebuilding them on each swipe.
        viewpager.setOffscreenPageLimit(kvs.size());
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Keeps the tab strip's indicator in step with pager swipes. setupWithViewPager above
        // links the custom layout, while this listener drives the inner TabLayout.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs.getTabLayout()));

        // Jumping to page 2 and then back to 0 makes the pager create pages on both sides, and it
        // leaves the screen on the first tab.
        viewpager.setCurrentItem(2);

        viewpager.setCurrentItem(0);
    }

    private void setOnclick() {
        nav_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches need a login; without one, the click only opens LoginActivity and
                // changes neither the store nor the button.
                if (isLike) {
                    if (LoginStateUtils.isLogin(context)) {

                        LogUtils.info("LikeActivity", "取消");
                        // Sends the unlike (0) to the server and removes the local copy built from
                        // PB, then flips the button to the "喜欢" look.
                        TestInterfaceUtils.userClickPreference(context, preferenceId + "", 0);

                        LikeBean.ListBean likeBean = new LikeBean.ListBean();

                        likeBean.setAbstracts(PB.getAbstracts());
                        likeBean.setIcon(PB.getIcon());
                        likeBean.setPreferenceId(PB.getPreferenceId());
                        likeBean.setLastNewsDate(PB.getLastNewsDate());
                        likeBean.setNewsCount(PB.getNewsCount());
                        likeBean.setNewsCountRecently(PB.getNewsCountRecently());
                        likeBean.setTitle(PB.getTitle());

                        AddLikeUtil.removeLike(likeBean);

                        like_icon.setImageResource(R.mipmap.icon_add_like);
                        btn_like_tv.setText("喜欢");
                        btn_like_tv.setTextColor(context.getResources().getColor(R.color.tabIndicatorColor));
                        isLike = false;

                        // Other screens refresh their like lists on the PreferenceEvent that
                        // userClickPreference posts once the server has the change; refreshed
                        // earlier, they would store the old like again.

                    } else {
                        toLogin();
                    }
                } else {

                    if (LoginStateUtils.isLogin(context)) {
                        LogUtils.info("LikeActivity", "添加");

                        // Sends the like (1) and builds the local record from the same PB fields
                        // as the unlike path.
                        TestInterfaceUtils.userClickPreference(context, preferenceId + "", 1);

                        LikeBean.ListBean likeBean = new LikeBean.ListBean();

                        likeBean.setAbstracts(PB.getAbstracts());
                        likeBean.setIcon(PB.getIcon());
                        likeBean.setPreferenceId(PB.getPreferenceId());
                        likeBean.setLastNewsDate(PB.getLastNewsDate());
                        likeBean.setNewsCount(PB.getNewsCount());
                        likeBean.setNewsCountRecently(PB.getNewsCountRecently());
                        likeBean.setTitle(PB.getTitle());

                        // The store check stops a second click from inserting a duplicate row when
                        // the local store already holds this preference id.
                        if (!AddLikeUtil.queryLike(PB.getPreferenceId())) {
                            AddLikeUtil.addLike(likeBean);
                        }

                        like_icon.setImageResource(R.mipmap.icon_delete_like);
                        btn_like_tv.setText("已喜欢");
                        btn_like_tv.setTextColor(Color.parseColor("#C9CACA"));
                        isLike = true;

                    } else {
                        toLogin();
                    }

                }
            }
        });
    }

    //去登录
    public void toLogin() {
        // Starts login from this screen; when the user comes back, onResume calls setLike again,
        // so the button reflects the state after login.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.info("LikeActivity", "接-->NewsRefreshLikeHeadWebView");
        // Re-reading the store on every resume keeps the button right after changes made
        // elsewhere, such as on the login screen.
        setLike();
        EventBus.getDefault().post(new PreferenceEvent("刷新", 1));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewsRefreshLikeHeadWebView event) {
    }
}
