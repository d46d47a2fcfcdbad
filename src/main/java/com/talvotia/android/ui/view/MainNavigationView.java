/*
 * Builds the bottom navigation bar from a menu list cached as JSON and from icon files kept in a
 * tabIcon folder under the app's files directory. initMain inflates one custom tab per menu entry.
 * On each later selection it stops the shared video player, restyles the old and new tabs, and
 * posts a SwitchPageEvent with a one-based page number and the menu's keyword. checkTabIcon tells
 * callers whether the cached config and icon files are complete enough to build from. Both methods
 * read the menus through getMenus, and the constructors run initView before anything can call
 * initMain.
 */
package com.talvotia.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.eastday.android.R;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.BottomMenuListResp;
import com.talvotia.android.bean.BottomMenuListResp.DataBean.MenusBean;
import com.talvotia.android.event.SwitchPageEvent;
import com.talvotia.android.frame.BaseActivity;
import com.talvotia.android.ui.activity.LikeActivity;
import com.talvotia.android.ui.activity.MainActivity;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.GlideLoadUtils;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.SinglePlayer;
import com.talvotia.android.videolist.VideoPlayView;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class MainNavigationView extends LinearLayout {
    private TabLayout tabLayout;
    /**
     * Kept from the constructor for inflation, colour lookups and the ACache reads.
     */
    private Context context;

    public MainNavigationView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_navigation_main, this);
        initView();
    }

    public MainNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_navigation_main, this);
        initView();
    }

    public MainNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_navigation_main, this);
        initView();
    }

    public void initView() {
        tabLayout = findViewById(R.id.tab_layout);
    }

    /**
     * Rebuilds every tab from getMenus(). The menu list must not be empty, since tab 0 is fetched
     * through requireNonNull and would throw. The listener captures beanList, so tab positions map
     * to this snapshot even if the cache changes later.
     */
    public void initMain() {
        tabLayout.removeAllTabs();
        List<MenusBean> beanList = getMenus();
        for (int i = 0; i < beanList.size(); i++) {
            View mainTabView = LayoutInflater.from(context).inflate(R.layout.view_main_navigation_tab, null);
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(mainTabView);
            // Only the first tab starts highlighted, with its chosen icon (isInit true); the
            // others get their default icon, and no animation plays at build time.
            setTabLayoutSelected(tab, beanList.get(i), i == 0, i == 0, false);
            tabLayout.addTab(tab);
        }
        // Tab 0 is selected before the listener is attached, so the initial selection neither
        // closes video nor posts a SwitchPageEvent.
        Objects.requireNonNull(tabLayout.getTabAt(0)).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                closeVideo();
                setTabLayoutSelected(tab, beanList.get(tab.getPosition()), true, false, true);
                // Pages are numbered from one: selecting position 0 posts page 1, and position 2
                // posts page 3.
                EventBus.getDefault().post(new SwitchPageEvent(tab.getPosition() + 1, beanList.get(tab.getPosition()).getKeyword()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabLayoutSelected(tab, beanList.get(tab.getPosition()), false, false, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Restyles one tab and expects its custom view to be the view_main_navigation_tab layout. The
     * badge is hidden on every call.
     */
    private void setTabLayoutSelected(TabLayout.Tab tab, MenusBean menusBean, boolean isSelected, boolean isInit, boolean isAnim) {
        ImageView iv_icon = Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.iv_icon);
        ImageView iv_badge = Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.iv_badge);
        TextView tv_title = Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.tv_title);
        tv_title.setText(menusBean.getName());
        tv_title.setTextColor(context.getResources().getColor(isSelected ? R.color.tabbar_tv : R.color.normalTitle));
        iv_badge.setVisibility(View.GONE);
        String photoPath = App.getInstance().getApplicationContext().getFilesDir().getAbsolutePath() + "/tabIcon/";
        // Icon choice, traced: at build time (isInit) a selected tab gets iconChosen and the
        // others iconDefault. On a user selection (isAnim and selected) the tab gets icon, loaded
        // with the animation flag. On unselection (all flags false) it falls back to iconDefault.
        String imagePath = isInit ? photoPath + (isSelected ? menusBean.getIconChosen() : menusBean.getIconDefault()) : isAnim ? photoPath + (isSelected ? menusBean.getIcon() : menusBean.getIconDefault()) : photoPath + menusBean.getIconDefault();
        GlideLoadUtils.getInstance().loadImage(iv_icon, imagePath, isAnim);
    }

    /**
     * True only when the file recorded under BottomMenuIconPath exists and the tabIcon folder
     * holds exactly three files per menu, one for each icon name a menu carries. For example, 5
     * menus need 15 files; 14 or 16 files both give false.
     */
    public boolean checkTabIcon() {
        boolean hasConfigFile = FileUtils.isFile(ACache.get(context).getAsString("BottomMenuIconPath"));
        String rootPath = App.getInstance().getApplicationContext().getFilesDir().getAbsolutePath();
        boolean hasTabFile = FileUtils.isDir(rootPath + "/tabIcon");
        List<File> files = FileUtils.listFilesInDir(rootPath + "/tabIcon");
        boolean hasFiles = hasConfigFile && hasTabFile && files.size() == getMenus().size() * 3;
        LogUtils.d("GetBottomMenuList", "files:" + GsonUtils.getJson(files));
        LogUtils.d("GetBottomMenuList", "hasFiles:" + hasFiles);
        // The negated expression reduces to hasFiles, which already includes the other two checks.
        return !(!hasConfigFile || !hasTabFile || !hasFiles);
    }

    public List<MenusBean> getMenus() {
        String menusString = ACache.get(context).getAsString("BottomMenuList");
        return (List) GsonUtils.jsonToBeanList(menusString, MenusBean.class);
    }

    /**
     * Stops and releases the player that SinglePlayer returns for the hosting activity and resets
     * its position to -1. It then empties the player's FrameLayout parent so the player is off
     * screen before the page switches. The context's string form decides which activity type is
     * passed to getPlayer; any other context is cast to BaseActivity.
     */
    private void closeVideo() {
        VideoPlayView videoPlayView;
        if (getContext().toString().equals("MainActivity")) {
            videoPlayView = SinglePlayer.getPlayer((MainActivity) getContext());
        } else if (context.toString().equals("LikeActivity")) {
            videoPlayView = SinglePlayer.getPlayer((LikeActivity) getContext());
        } else {
            videoPlayView = SinglePlayer.getPlayer((BaseActivity) getContext());
        }
        if (videoPlayView != null) {
            videoPlayView.stop();
            videoPlayView.release();
            videoPlayView.setmPosition(-1);
            if (videoPlayView.getParent() != null && videoPlayView.getParent() instanceof FrameLayout) {
                ((FrameLayout) videoPlayView.getParent()).removeAllViews();
            }
        }
    }
}
