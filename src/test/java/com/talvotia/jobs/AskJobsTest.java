/*
 * Drives the Q&A tab end to end against the test server: the carousel and channel pager, the paged
 * latest list, the search screen and the ask form behind sign-in. Each test starts the app and
 * opens the tab through inherited steps. It then acts on views and checks both the rows shown and
 * the requests the server counted or the state it stored. The helper list finds a channel's child
 * fragment by its specialId argument and waits for rows. The helper questions scrolls each adapter
 * position into view to read its title, so assertions compare what the user would see in order.
 */
package com.talvotia.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvotia.StartApp;
import com.talvotia.android.ui.activity.GoAskQuestionActivity;
import com.talvotia.android.ui.activity.GoAskSearchListActivity;
import com.talvotia.android.ui.fragment.GoAskFragment;
import com.talvotia.android.ui.fragment.GoAskListFragment;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import cn.eastday.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 31-33: browsing, searching and asking questions. */
public class AskJobsTest extends ServiceAskSteps {

    // the questions of the server's qa.json, newest first
    private static final String Q_LINE = "轨道交通新线的首末班车时间是几点？";
    /**
     * Search results rely on these two titles: 电梯 matches only Q_LIFT and 单车 only Q_BIKES. The
     * traffic channel holds Q_LINE and Q_BIKES.
     */
    private static final String Q_LIFT = "老旧小区加装电梯需要多少户居民同意？";
    private static final String Q_MEALS = "社区长者食堂怎样办理用餐补贴？";
    private static final String Q_BIKES = "滨江步道可以骑共享单车吗？";

    @Test
    public void askTabShowsCarouselChannelsAndPagedLists() throws Exception {
        Activity main = start();
        GoAskFragment tab = openTab(main, "问答", GoAskFragment.class, "qahomepage");
        // the carousel holds the two newest questions
        assertTrue(StartApp.texts(tab.getView()).containsAll(List.of(Q_LINE, Q_LIFT)));
        // the channels (GETGOASKNUM) become the lists' pages
        ViewPager pages = tab.getView().findViewById(R.id.vp_go_ask_list);
        // Polls up to 10 s for the pager adapter before reading titles, because getAdapter returns
        // null until an adapter is set.
        assertTrue(StartApp.waitFor(() -> pages.getAdapter() != null, 10000));
        PagerAdapter channels = pages.getAdapter();
        assertEquals(List.of("最新问答", "交通出行", "生活服务"),
                List.of(channels.getPageTitle(0), channels.getPageTitle(1), channels.getPageTitle(2)));
        // list waits for the latest channel to show rows. questions then reads all four titles in
        // display order.
        RecyclerView latest = list(tab, "qa-latest");
        assertEquals(List.of(Q_LINE, Q_LIFT, Q_MEALS, Q_BIKES), questions(latest));
        // Switching to page 1 makes the traffic channel's fragment show its list. The 300 ms idle
        // gives it time before list looks it up.
        pages.setCurrentItem(1);
        StartApp.idle(300);
        assertEquals(List.of(Q_LINE, Q_BIKES), questions(list(tab, "qa-traffic")));

        // the next page (skipping the 20 shown) is empty here: nothing is added or repeated
        int asked = requests("/api/getqalist");
        pages.setCurrentItem(0);
        ((SmartRefreshLayout) ((View) latest.getParent()).findViewById(R.id.smart_refresh_layout)).autoLoadMore();
        assertTrue(awaitRequests("/api/getqalist", asked + 1));
        StartApp.idle(500);
        assertEquals(List.of(Q_LINE, Q_LIFT, Q_MEALS, Q_BIKES), questions(latest));
    }

    @Test
    public void searchListsTheMatchingQuestionsOrSaysThereAreNone() throws Exception {
        Activity main = start();
        View tab = openTab(main, "问答", GoAskFragment.class, "qahomepage").getView();
        // An empty search box gives a toast. peekNextStartedActivity checks, without consuming
        // anything, that no screen was started.
        tap(tab, "搜索");
        assertEquals("请输入搜索内容", lastToast());
        assertNull(Shadows.shadowOf(main).peekNextStartedActivity());
        Thread.sleep(600); // past the double-tap guard

        ((EditText) tab.findViewById(R.id.et_go_ask_search)).setText("电梯");
        tap(tab, "搜索");
        Activity results = StartApp.follow(main);
        assertEquals(GoAskSearchListActivity.class, results.getClass());
        // The query goes out as a POST to /api/searchget. The wait is for the first such request
        // before rows are read.
        assertTrue(awaitRequests("POST /api/searchget", 1));
        RecyclerView rows = results.findViewById(R.id.recycler_view);
        // Rows arrive with the background reply, so the test polls for a non-empty adapter before
        // reading them.
        assertTrue(StartApp.waitFor(() -> rows.getAdapter().getItemCount() > 0, 10000));
        assertEquals(List.of(Q_LIFT), questions(rows));

        // a new search on the results screen replaces the rows
        ((EditText) results.findViewById(R.id.et_go_ask_search)).setText("单车");
        // The tap now targets the results activity's own search bar, not the tab's.
        tap(screen(results), "搜索");
        assertTrue(awaitRequests("POST /api/searchget", 2));
        // The same RecyclerView is reused, so the new query must replace the Q_LIFT row rather
        // than add to it.
        assertTrue(StartApp.waitFor(() -> questions(rows).equals(List.of(Q_BIKES)), 10000));
        ((EditText) results.findViewById(R.id.et_go_ask_search)).setText("潜水艇");
        tap(screen(results), "搜索");
        assertTrue(awaitRequests("POST /api/searchget", 3));
        // A query with no match shows the rl_my_no_all view and leaves the adapter with zero items
        // instead of the previous results.
        assertTrue(StartApp.waitFor(() -> results.findViewById(R.id.rl_my_no_all).getVisibility() == View.VISIBLE, 10000));
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void askingNeedsSignInRefusesEmptyTextAndTheQuestionJoinsTheLatestList() throws Exception {
        Activity main = start();
        GoAskFragment tab = openTab(main, "问答", GoAskFragment.class, "qahomepage");
        // The first tap on 提问 while signed out leads into sign-in, not the form. signIn finishes
        // it with this phone number.
        tap(tab.getView(), "提问");
        // one-key sign-in cannot reach its service here and hands over to the SMS sign-in
        signIn(main, "13700002222");
        Thread.sleep(600); // past the double-tap guard
        tap(tab.getView(), "提问");
        Activity ask = StartApp.follow(main);
        assertEquals(GoAskQuestionActivity.class, ask.getClass());

        // The stored count before any submit lets later asserts tell a refused question (count
        // unchanged) from an accepted one (count plus one).
        int before = server.state().getAsJsonArray("questions").size();
        tap(screen(ask), "提交");
        assertEquals("请输入问题", lastToast());
        // Empty text is refused inside the app: only the toast appears, and no addQuestion request
        // is made.
        assertEquals(0, requests("addQuestion"));
        EditText text = ask.findViewById(R.id.et_go_ask_question_content);
        text.setText("   ");
        tap(screen(ask), "提交");
        // blank text is sent as it is; the server refuses it and the text stays for a retry
        assertTrue(awaitRequests("addQuestion", 1));
        StartApp.idle(300);
        assertEquals(before, server.state().getAsJsonArray("questions").size());
        assertEquals("   ", text.getText().toString());

        String question = "地铁站附近可以多设几处共享单车停放点吗？";
        text.setText(question);
        tap(screen(ask), "提交");
        assertTrue(awaitRequests("addQuestion", 2));
        // Success clears the field. Waiting for an empty EditText shows the reply was handled
        // before the toast is read.
        assertTrue(StartApp.waitFor(() -> text.getText().length() == 0, 10000));
        assertEquals("提交成功", lastToast());
        JsonArray stored = server.state().getAsJsonArray("questions");
        assertEquals(before + 1, stored.size());
        // The new question is appended, so it sits at index before. Its userId must be the id the
        // server holds for the signed-in phone.
        JsonObject saved = stored.get(before).getAsJsonObject();
        assertEquals(question, saved.get("content").getAsString());
        assertEquals(server.user("13700002222").get("id").getAsString(), saved.get("userId").getAsString());

        // back on the Q&A tab, pulling the latest list down shows it on top
        ask.finish();
        RecyclerView latest = list(tab, "qa-latest");
        int asked = requests("/api/getqalist");
        ((SmartRefreshLayout) ((View) latest.getParent()).findViewById(R.id.smart_refresh_layout)).autoRefresh();
        // The wait needs both a new getqalist request and six adapter items, so the list as it was
        // before the refresh cannot pass.
        assertTrue(StartApp.waitFor(() -> requests("/api/getqalist") > asked && latest.getAdapter().getItemCount() == 6, 10000));
        assertEquals(question, questions(latest).get(0));
        // tv_refresh is found two levels above the list and reports the number of items the
        // refresh added: here the one new question.
        assertEquals("更新了1条数据", ((TextView) ((View) latest.getParent().getParent()).findViewById(R.id.tv_refresh)).getText().toString());
    }

    /** The list of the Q&A channel specialId, once it shows its first page. */
    private static RecyclerView list(GoAskFragment tab, String specialId) {
        // Scans the tab's child fragments for a GoAskListFragment whose specialId argument
        // matches. If none matches, the loop ends in the AssertionError below.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof GoAskListFragment && specialId.equals(f.getArguments().getString("specialId"))) {
                RecyclerView rows = f.getView().findViewById(R.id.recycler_view);
                assertTrue(StartApp.waitFor(() -> rows.getAdapter().getItemCount() > 1, 10000));
                return rows;
            }
        }
        throw new AssertionError("no list " + specialId);
    }

    /** The questions a list shows, read row by row as the user scrolls through it. */
    private static List<String> questions(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int p = 0; p < rows.getAdapter().getItemCount(); p++) {
            // Rows off screen have no view holder, so each position is scrolled to and idled 50 ms
            // first. Positions without a holder or without a tv_go_ask_no_tu title are skipped, so
            // the result can be shorter than the item count.
            rows.scrollToPosition(p);
            StartApp.idle(50);
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(p);
            TextView title = row == null ? null : row.itemView.findViewById(R.id.tv_go_ask_no_tu);
            if (title != null) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }
}
