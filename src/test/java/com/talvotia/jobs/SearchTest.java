package com.talvotia.jobs;

import static com.talvotia.StartApp.click;
import static com.talvotia.StartApp.follow;
import static com.talvotia.StartApp.texts;
import static com.talvotia.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.test.platform.app.InstrumentationRegistry;

import com.talvotia.ServerTest;
import com.talvotia.StartApp;
import com.talvotia.android.adapter.CommonListSearch2Adapter;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.frame.BaseNestedAct;
import com.talvotia.android.ui.activity.SearchActivity;
import com.talvotia.android.ui.activity.SearchResultActivity;
import com.talvotia.android.ui.activity.SearchResultSwitchAct;
import com.talvotia.android.ui.fragment.SearchResultFragment;
import com.talvotia.android.ui.fragment.TopicWebFragmentRS;
import com.talvotia.android.ui.view.ScrrollTextView;
import com.talvotia.android.ui.view.TopNavigation;
import com.talvotia.android.utils.GsonUtils;
import com.talvotia.android.utils.HistoryKeyWordSaveUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import cn.eastday.android.R;

/** Jobs 25-27: searching all content, from a hot term, by video tag and by keyword. */
public class SearchTest extends ServerTest {

    @Test
    public void searchAllContentFromTheTopBarTicker() throws Exception {
        Activity main = start();
        ScrrollTextView ticker = main.findViewById(R.id.main_top_navigation).findViewById(R.id.search_edit);
        assertTrue(waitFor(() -> !ticker.getList().isEmpty(), 10000));
        ticker.performClick();
        Activity search = follow(main);
        assertEquals(SearchActivity.class, search.getClass());
        View page = search.getWindow().getDecorView();
        // hot spots, services and questions of the entry page
        assertTrue(texts(page).toString(), waitFor(() -> texts(page).containsAll(
                List.of("轨道交通新线开通", "高温黄色预警", "实时公交", "大家都在问", "轨道交通新线的首末班车时间是几点？")), 10000));

        // an empty box searches the ticker's title shown as the hint; a hot spot searches itself
        click(page, "搜索");
        assertEquals("轨道交通新线开通", searched(search));
        tap(page, "科创扶持政策");
        assertEquals("科创扶持政策", searched(search));

        ((EditText) search.findViewById(R.id.et_search)).setText("垃圾分类");
        click(page, "搜索");
        Activity result = follow(search);
        assertEquals(SearchResultSwitchAct.class, result.getClass());
        Map<String, View> tabs = new HashMap<>();
        boolean shown = waitFor(() -> {
            for (Fragment f : ((AppCompatActivity) result).getSupportFragmentManager().getFragments()) {
                if (f instanceof SearchResultFragment) {
                    tabs.put(f.getArguments().getString("channelTitle"), f.getView());
                }
            }
            return tabs.size() == 3 && tabs.values().stream().noneMatch(v -> texts(v).isEmpty());
        }, 10000);
        List<String> news = texts(tabs.get("要闻"));
        assertTrue(news.toString(), shown);
        assertTrue(news.toString(), news.containsAll(List.of("垃圾分类新版指引发布 新增多类物品投放说明", "一分钟看懂新版垃圾分类指引")));
        assertFalse(news.toString(), news.contains("轨道交通新线开通运营 沿线居民通勤时间平均缩短二十分钟"));
        assertTrue(texts(tabs.get("服务")).containsAll(List.of("垃圾分类查询", "查询物品所属分类与回收点")));
        assertTrue(texts(tabs.get("喜欢号")).contains("健康生活"));
        // loading more: the next page is empty, the list stays
        RecyclerView newsList = tabs.get("要闻").findViewById(R.id.search_list);
        assertEquals(2, newsList.getAdapter().getItemCount());
        ((SmartRefreshLayout) tabs.get("要闻").findViewById(R.id.refresh_layout)).autoLoadMore();
        assertTrue(waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(2, newsList.getAdapter().getItemCount());
        result.finish();
        back(search);

        // the history lists the searches, newest first; searching one again moves it to the front
        View history = search.findViewById(R.id.rv_search_history);
        List<String> all = List.of("垃圾分类", "科创扶持政策", "轨道交通新线开通");
        assertTrue(texts(history).toString(), waitFor(() -> texts(history).equals(all), 5000));
        assertEquals(all, HistoryKeyWordSaveUtil.query(search));
        tap(history, "轨道交通新线开通");
        assertEquals("轨道交通新线开通", searched(search));
        assertEquals(List.of("轨道交通新线开通", "垃圾分类", "科创扶持政策"), HistoryKeyWordSaveUtil.query(search));

        // deleting each keyword clears the history and hides its section
        for (int left = 2; left >= 0; left--) {
            history.findViewById(R.id.ll_search_history_delete).performClick();
            StartApp.idle(100);
            assertEquals(left, HistoryKeyWordSaveUtil.query(search).size());
        }
        assertTrue(waitFor(() -> history.getVisibility() == View.GONE
                && search.findViewById(R.id.tv_search_history_title).getVisibility() == View.GONE, 5000));
    }

    @Test
    public void anEmptyTickerStillOpensTheSearchPage() {
        Activity main = start();
        // a hot-search reply with no entries leaves the ticker empty; a tap still opens the search
        TopNavigation bar = new TopNavigation(main);
        bar.setSearchData("{\"data\":[]}");
        bar.findViewById(R.id.search_edit).performClick();
        assertEquals(SearchActivity.class, follow(main).getClass());
    }

    @Test
    public void aHotBannerRowShowsItsPagesOnEachHolderItLandsOn() {
        Activity main = start();
        MainNewsReq.DataBean.ListBeanX row = GsonUtils.jsonToBean(
                "{\"styleType\":2,\"carouselList\":[{\"title\":\"滨江\",\"imgUrl\":[\"x\"]}]}", MainNewsReq.DataBean.ListBeanX.class);
        CommonListSearch2Adapter adapter = new CommonListSearch2Adapter(main, List.of(row), "", "", "");
        // scrolled away and back, the row is bound to a new holder
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(main.findViewById(android.R.id.content), CommonListSearch2Adapter.TYPE_HOT_BANNER);
            adapter.bindViewHolder(holder, 0);
            assertNotNull(((ViewPager) ((ViewGroup) holder.itemView.findViewById(R.id.banner)).getChildAt(0)).getAdapter());
        }
    }

    /** The keyword of the result screen the search page opened last; the user comes back from it. */
    private static String searched(Activity search) {
        Activity result = follow(search);
        assertEquals(SearchResultSwitchAct.class, result.getClass());
        String keyword = ((EditText) result.findViewById(R.id.et_search)).getText().toString();
        result.finish();
        back(search);
        return keyword;
    }

    @Test
    public void searchFromAHotTerm() throws Exception {
        Activity main = start();
        RecyclerView feed = feedWith(main.getWindow().getDecorView(), R.id.hs_tv_1);
        // the home feed's hot-search row: a term searches SEARCHRESULTURL and enters the history
        int n = server.requests().size();
        StartApp.find(feed, "轨道交通新线开通").performClick();
        Activity result = follow(main);
        assertEquals(SearchResultActivity.class, result.getClass());
        View page = result.getWindow().getDecorView();
        assertTrue(texts(page).toString(), waitFor(() -> texts(page).contains("轨道交通新线开通运营 沿线居民通勤时间平均缩短二十分钟"), 10000));
        assertSent(n, "search", "POST /api/searchlist");
        assertEquals(List.of("轨道交通新线开通"), HistoryKeyWordSaveUtil.query(result));

        // the row's "more" opens the hot-search page; its searchlink sends the hot item's id
        feed.findViewById(R.id.ls_more).performClick();
        Activity nested = follow(main);
        TopicWebFragmentRS web = (TopicWebFragmentRS) ((AppCompatActivity) nested).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_out);
        n = server.requests().size();
        web.webViewApp("{\"action\":\"searchlink\",\"content\":{\"title\":\"高温黄色预警\",\"newsid\":2}}");
        Activity hot = follow(nested);
        View hotPage = hot.getWindow().getDecorView();
        // the hot item (n1005) heads the results although its text does not hold the term
        assertTrue(texts(hotPage).toString(), waitFor(() -> texts(hotPage).contains("夏季用电高峰将至 电力部门提醒市民错峰用电"), 10000));
        assertSent(n, "search", "POST /api/searchhotsearchresult");
        assertEquals(List.of("轨道交通新线开通"), HistoryKeyWordSaveUtil.query(hot));
        // pulling up asks for the next page; the search after it starts again from the first
        int more = server.requests().size();
        ((SmartRefreshLayout) hot.findViewById(R.id.smart_refresh_layout)).autoLoadMore();
        assertTrue(waitFor(() -> server.requests().size() > more, 5000));
        StartApp.idle(500);

        // clearing the box ends the hot mode: the next search is a plain one, kept in the history
        hot.findViewById(R.id.img_search_delete).performClick();
        ((EditText) hot.findViewById(R.id.et_search)).setText("滨江艺术季");
        n = server.requests().size();
        click(hotPage, "搜索");
        assertTrue(waitFor(() -> texts(hotPage).contains("滨江艺术季开幕 二十余场演出免费向市民开放"), 10000));
        assertSent(n, "search", "POST /api/searchlist");
        assertEquals(List.of("滨江艺术季", "轨道交通新线开通"), HistoryKeyWordSaveUtil.query(hot));
        // a term nothing holds swaps the list for the no-result view
        ((EditText) hot.findViewById(R.id.et_search)).setText("火星");
        click(hotPage, "搜索");
        assertTrue(waitFor(() -> hot.findViewById(R.id.rl_my_no_all).getVisibility() == View.VISIBLE
                && hot.findViewById(R.id.smart_refresh_layout).getVisibility() == View.GONE, 10000));
    }

    /** Of the requests after the first n, those whose path holds part are this one request. */
    private static void assertSent(int n, String part, String request) {
        Supplier<List<String>> sent = () -> {
            List<String> all = server.requests();
            return all.subList(n, all.size()).stream().filter(r -> r.contains(part)).collect(Collectors.toList());
        };
        waitFor(() -> !sent.get().isEmpty(), 5000);
        assertEquals(List.of(request), sent.get());
    }

    /** The first shown list with a row holding this view id, scrolled to that row. */
    private static RecyclerView feedWith(View root, int id) {
        List<RecyclerView> lists = new ArrayList<>();
        assertTrue(waitFor(() -> {
            lists.clear();
            lists(root, lists);
            return !lists.isEmpty();
        }, 15000));
        for (RecyclerView list : lists) {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                StartApp.idle(100);
                if (list.findViewById(id) != null) {
                    return list;
                }
            }
        }
        throw new AssertionError("no row with " + root.getResources().getResourceEntryName(id));
    }

    private static void lists(View view, List<RecyclerView> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 3) {
            out.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void videoTagSearchAndKeywordSearch() {
        Activity main = start();
        View root = main.getWindow().getDecorView();
        tap(root, "视频");
        RecyclerView feed = feedWith(root, R.id.video_hot_words);
        int n = server.requests().size();
        tap(feed.findViewById(R.id.video_hot_words), "科技");
        Activity tagged = follow(main);
        assertEquals(BaseNestedAct.class, tagged.getClass());
        View page = tagged.findViewById(R.id.fragment_out);
        assertTrue(texts(page).toString(), waitFor(() -> texts(page).contains("实验室探访：新型储能电池如何做到更安全"), 10000));
        assertFalse(texts(page).contains("航拍：晨雾中的滨江新貌"));
        assertEquals("科技", ((TextView) tagged.findViewById(R.id.title_nest)).getText().toString());
        assertSent(n, "video", "GET /api/videohotwordvideo");

        // the keyword search of the same host (nothing in the app opens it: started as its extras say)
        n = server.requests().size();
        Activity found = nested("搜索", "垃圾分类");
        View list = found.findViewById(R.id.fragment_out);
        assertTrue(texts(list).toString(), waitFor(() -> texts(list).containsAll(
                List.of("垃圾分类新版指引发布 新增多类物品投放说明", "一分钟看懂新版垃圾分类指引")), 10000));
        assertFalse(texts(list).contains("航拍：晨雾中的滨江新貌"));
        assertSent(n, "search", "POST /api/searchlist");
        nested("搜索", "火星");
        assertTrue(waitFor(() -> "没有相关视频".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    private static Activity nested(String type, String keyword) {
        Bundle extras = new Bundle();
        extras.putString("NestType", type);
        extras.putString("KeyWord", keyword);
        return Robolectric.buildActivity(BaseNestedAct.class, new Intent(RuntimeEnvironment.getApplication(), BaseNestedAct.class)
                .putExtras(extras)).setup().get();
    }

    /** Taps the view showing text as a user does: the touch lands on its clickable container. */
    private static void tap(View root, String text) {
        waitFor(() -> StartApp.find(root, text) != null, 10000);
        View view = StartApp.find(root, text);
        assertTrue(texts(root).toString(), view != null);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        StartApp.pace();
        view.performClick();
        StartApp.idle(300);
    }

    /** The user comes back to an activity: it pauses and resumes. */
    private static void back(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        StartApp.idle(200);
    }
}
