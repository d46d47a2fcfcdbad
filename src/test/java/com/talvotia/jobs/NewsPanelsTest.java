/*
 * Drives three news-tab panels through the app's own screens and the test server. The hot-search
 * test sends actions to a page fragment through its "android" JavaScript interface, which is the
 * fragment itself, because the web engine runs no page script. It then checks which screen each
 * link starts and what that screen is given. The events test reads titles from the list's cached
 * reply and changes the list's static filters, restoring them in a finally block. The weather test
 * opens the top panel, answers its permission dialog, and follows one of its service links.
 */
package com.talvotia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvotia.StartApp;
import com.talvotia.android.bean.ActivityListBean;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.ui.activity.SearchResultActivity;
import com.talvotia.android.ui.fragment.ActivityListFragment;
import com.talvotia.android.ui.fragment.TopicWebFragmentRS;
import com.talvotia.android.ui.fragment.TopicWebFragmentRS2;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.productFlavors.app.Urls;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.eastday.android.R;

/** Jobs 19, 20 and 24: the hot-search topic pages, the events list, the weather and services panel. */
public class NewsPanelsTest extends NewsTabSteps {

    @Test
    public void hotSearchPagesLoadTheRankingAndAnswerItsCalls() throws Exception {
        Activity main = start();
        tap(root(main), "热搜");
        WebView page = fragment(main, TopicWebFragmentRS.class).getView().findViewById(R.id.web_view);
        // The loaded URL must equal both the test server's page and Urls.H5_HOTSEARCH, so that
        // constant points at the test server here.
        assertEquals(server.baseUrl() + "/h5/hot-search.html", Shadows.shadowOf(page).getLastLoadedUrl());
        assertEquals(Urls.H5_HOTSEARCH, Shadows.shadowOf(page).getLastLoadedUrl());

        // the page's link to the first hot term searches it, with the hot item on top
        TopicWebFragmentRS ranking = (TopicWebFragmentRS) Shadows.shadowOf(page).getJavascriptInterface("android");
        // An empty title only shows a toast; the next assert proves that no screen was started.
        ranking.webViewApp("{\"action\":\"searchlink\",\"content\":{\"title\":\"\",\"newsid\":1}}");
        assertEquals("请输入搜索内容", toastText());
        assertNull(Shadows.shadowOf(main).peekNextStartedActivity());
        // Counts the result requests made so far, so that awaitNext below can look past this
        // count.
        int searched = requestsTo("searchhotsearchresult");
        ranking.webViewApp("{\"action\":\"searchlink\",\"content\":{\"title\":\"轨道交通新线开通\",\"newsid\":1}}");
        Activity results = StartApp.follow(main);
        assertEquals(SearchResultActivity.class, results.getClass());
        assertTrue(awaitNext("searchhotsearchresult", searched));
        assertTrue(StartApp.waitFor(() -> StartApp.texts(root(results)).contains("轨道交通新线开通运营 沿线居民通勤时间平均缩短二十分钟"), 5000));
        results.finish();

        // another ranking channel, added in the channel editor, loads its own page in the second variant
        main.findViewById(R.id.custom_channel_btn).performClick();
        StartApp.idle(500);
        PopupWindow editor = Shadows.shadowOf(main.getApplication()).getLatestPopupWindow();
        // Adds the "榜单" ranking channel in the editor; the idles give the popup time to update
        // before "完成" is tapped.
        tap(editor.getContentView(), "榜单");
        StartApp.idle(1000);
        tap(editor.getContentView(), "完成");
        StartApp.idle(1000);
        tap(main.findViewById(R.id.tabs), "榜单");
        WebView page2 = fragment(main, TopicWebFragmentRS2.class).getView().findViewById(R.id.web_view);
        assertEquals(server.baseUrl() + "/h5/hot-search.html", Shadows.shadowOf(page2).getLastLoadedUrl());

        // its article links open the article screen; links without a news type open the web page screen
        TopicWebFragmentRS2 ranking2 = (TopicWebFragmentRS2) Shadows.shadowOf(page2).getJavascriptInterface("android");
        // A link carrying a newsType opens the article screen. The BaseListBean extra must carry
        // the link's newsUrl and url unchanged.
        ranking2.webViewApp("{\"action\":\"waplink\",\"content\":{\"title\":\"滨江步道全线贯通 沿岸新添十余处休憩驿站\","
                + "\"newsUrl\":\"n1004\",\"newsType\":\"1\",\"url\":\"" + server.baseUrl() + "/page/news/n1004\"}}");
        // getNextStartedActivity removes the intent it returns, so the next waplink check sees
        // only the screen started by the second link.
        Intent article = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        BaseListBean bean = (BaseListBean) article.getSerializableExtra("baseListBean");
        assertEquals("n1004", bean.getNewsUrl());
        assertEquals(server.baseUrl() + "/page/news/n1004", bean.getUrl());
        // A link without newsType must open ActivityAndServiceDetail instead.
        ranking2.webViewApp("{\"action\":\"waplink\",\"content\":{\"title\":\"实时公交\",\"url\":\"" + server.baseUrl() + "/page/service/601\"}}");
        assertEquals(ActivityAndServiceDetail.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eventsListShowsEventsByStartDateAndFollowsItsFilters() throws Exception {
        Activity main = start();
        // Request count taken before the events tab is opened; the list must have asked the server
        // again afterwards.
        int asked = requestsTo("axactivitygetactivitylist");
        tap(root(main), "活动");
        ActivityListFragment events = fragment(main, ActivityListFragment.class);
        assertTrue(StartApp.waitFor(() -> titles(events).size() == 4, 5000));
        assertTrue(requestsTo("axactivitygetactivitylist") > asked);
        // default filters: every state, newest start first
        assertEquals(List.of("博物馆夜场讲座：城市的记忆", "滨江城市定向赛 报名开启", "社区义诊进楼道", "旧物交换市集"), titles(events));

        tap(events.getView(), "博物馆夜场讲座：城市的记忆");
        // Tapping an event starts ActivityAndServiceDetail with that event's page URL in its bean.
        Intent detail = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityAndServiceDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/page/event/e4002", ((BaseListBean) detail.getSerializableExtra("baseListBean")).getUrl());

        // the filters (no control of the app sets them; they are the list's static fields): open
        // events ordered by sign-ups, reloaded by a pull; both were already cached, so nothing is new
        try {
            // These are static fields, so they outlive this test. The finally block puts back 2
            // and 1 whether or not the asserts pass.
            ActivityListFragment.state = 1;
            ActivityListFragment.sortType = 2;
            ((SmartRefreshLayout) events.getView().findViewById(R.id.smart_refresh_layout)).autoRefresh();
            // After the pull, only two events meet the new filters, ordered by sign-ups.
            assertTrue(StartApp.waitFor(() -> titles(events).size() == 2, 5000));
            assertEquals(List.of("社区义诊进楼道", "滨江城市定向赛 报名开启"), titles(events));
            // The reply matched what was already cached, so the list reports that nothing is new.
            assertEquals("没有数据更新", ((TextView) events.getView().findViewById(R.id.tv_refresh)).getText().toString());
        } finally {
            ActivityListFragment.state = 2;
            ActivityListFragment.sortType = 1;
        }
    }

    @Test
    public void weatherPanelShowsTheCityWeatherAndOpensTheRecommendedServices() throws Exception {
        Activity main = start();
        assertEquals(View.GONE, main.findViewById(R.id.main_top_more).getVisibility());
        // The button toggles the top panel from GONE to VISIBLE.
        main.findViewById(R.id.btn).performClick();
        StartApp.idle(500);
        View panel = main.findViewById(R.id.main_top_more);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // no located city yet: Shanghai's weather; the panel asks for the location permission
        assertTrue(StartApp.waitFor(() -> "多云转晴".contentEquals(((TextView) panel.findViewById(R.id.weather)).getText()), 5000));
        assertEquals("上海", text(panel, R.id.location_city));
        assertEquals("29", text(panel, R.id.now_temperature));
        assertEquals("24", text(panel, R.id.min_temperature));
        assertEquals("33", text(panel, R.id.max_temperature));
        assertEquals("良", text(panel, R.id.weather_quality));
        assertEquals("38", text(panel, R.id.weather_pm_value));
        // The panel's location request shows as the latest dialog; denying it leaves the weather
        // shown unchanged.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(StartApp.texts(ask.getWindow().getDecorView()).get(0).contains("使用您的定位权限"));
        tap(ask.getWindow().getDecorView(), "拒绝");

        View services = panel.findViewById(R.id.service_grid);
        assertTrue(StartApp.waitFor(() -> StartApp.texts(services).size() == 4, 5000));
        assertEquals(List.of("实时公交", "预约挂号", "水电燃气缴费", "垃圾分类查询"), StartApp.texts(services));
        tap(services, "预约挂号");
        // peek leaves the intent queued, so StartApp.follow can build that same screen afterwards.
        Intent service = Shadows.shadowOf(main).peekNextStartedActivity();
        assertEquals(ActivityAndServiceDetail.class.getName(), service.getComponent().getClassName());
        assertEquals("预约挂号", ((BaseListBean) service.getSerializableExtra("baseListBean")).getTitle());
        Activity servicePage = StartApp.follow(main);
        WebView web = servicePage.findViewById(R.id.webView_activity);
        // The service page's URL may carry more after the service path, so only its start is
        // compared.
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl(), Shadows.shadowOf(web).getLastLoadedUrl().startsWith(server.baseUrl() + "/page/service/603"));
        servicePage.finish();

        // "more" closes the panel on the services tab
        tap(panel, "更多");
        // "更多" hides the panel and switches the main pager to page 1, the services tab.
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
    }

    /** The text of the last toast, plain or with its own view. */
    private static String toastText() {
        // Lets the main thread run so that a toast posted by the last call is shown before it is
        // read.
        StartApp.idle(100);
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        // Falls back to joining every text in the toast's own view when it has no plain text.
        return ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast() : String.join("", StartApp.texts(t.getView()));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The events the list holds: as many as its adapter shows, as the page cached the last reply. */
    private static List<String> titles(ActivityListFragment events) {
        RecyclerView list = events.getView().findViewById(R.id.recycler_view);
        List<String> out = new ArrayList<>();
        // The cached reply under Urls.ACTIVITY_URL is taken as what the adapter shows. It must
        // hold at least as many entries as the adapter counts, or get(i) throws. A list with no
        // adapter yields an empty list.
        ActivityListBean shown = GsonUtils.jsonToBean(ACache.get(events.getContext()).getAsString(Urls.ACTIVITY_URL), ActivityListBean.class);
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            out.add(shown.getData().get(i).getTitle());
        }
        return out;
    }
}
