/*
 * Covers the collection and history lists of the 我的 tab for jobs 46 and 47, first as local data
 * while signed out and then as server data after sign-in. Each test builds its state through the
 * app itself: opening articles, the detail popup and sign-in. It waits on the server's answered
 * counts per endpoint. It then reads back list rows, the user's server state and the local collect
 * store. The static helpers rows, checkBoxOfRow and findCheckBox work only on the RecyclerView's
 * currently attached children.
 */
package com.talvotia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvotia.StartApp;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.db.MyCollectDaoUtil;
import com.talvotia.android.ui.activity.MyCollectActivity;
import com.talvotia.android.ui.activity.MyHistoryActivity;
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.utils.SpUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.eastday.android.R;

public class CollectHistoryTest extends MeTabBase {

    static final String LIFT = "老旧小区加装电梯提速 年内再开工一百五十台";
    static final String POWER = "夏季用电高峰将至 电力部门提醒市民错峰用电";

    /**
     * Job 46: an article collected while signed out is in the local list and opens from it; after
     * sign-in it goes to the server, the list is the server's, and deleting it there empties both.
     */
    @Test
    public void collectionsListedOpenedAndDeleted() throws Exception {
        String phone = "13900000046";
        main = start();
        Activity detail = openArticle(LIFT);
        // The dot button opens the detail popup. Collecting from it while signed out adds one
        // entry to the local store, counted through MyCollectDaoUtil.
        tap(detail.findViewById(R.id.ll_news_detail_dot));
        tap(popup(), "收藏");
        assertEquals(1, MyCollectDaoUtil.queryAllMyCollect().size());
        // The detail is finished so the next tap lands on main.
        detail.finish();

        tap(main, "我的");
        Activity collect = openFromMe("我的收藏");
        assertEquals(MyCollectActivity.class, collect.getClass());
        assertEquals(List.of(LIFT), rows(collect, R.id.recyclerview_collect));
        tap(collect, LIFT);
        Activity opened = next(collect);
        assertEquals(NewsDetailActivity.class, opened.getClass());
        // The opened article is identified by the title in its serializable baseListBean extra.
        assertEquals(LIFT, ((BaseListBean) opened.getIntent().getSerializableExtra("baseListBean")).getTitle());
        opened.finish();
        collect.finish();

        signIn(phone);
        // Sign-in sends the local collection with a userfavorite call, leaving exactly one entry
        // under the user's collections on the server.
        assertTrue(awaitServer("/api/userfavorite", 1));
        JsonObject saved = server.user(phone).getAsJsonObject("collections");
        assertEquals(1, saved.size());
        Activity serverList = openFromMe("我的收藏");
        assertTrue(awaitServer("/api/favoritelist", 1));
        StartApp.idle(500);
        assertEquals(List.of(LIFT), rows(serverList, R.id.recyclerview_collect));
        // after a pull to refresh, ticking the only row ticks "select all" too
        int loads = answered("/api/favoritelist");
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) serverList.findViewById(R.id.smart_refresh_layout)).autoRefresh();
        // loads is read just before the refresh, so the wait is for one more favoritelist answer,
        // whatever the earlier count was.
        assertTrue(awaitServer("/api/favoritelist", loads + 1));
        StartApp.idle(500);

        // reloads is taken after the refresh has landed, so the later wait counts only the reload
        // that follows the delete.
        int reloads = answered("/api/favoritelist");
        tap(serverList, "管理");
        tap(checkBoxOfRow(serverList, R.id.recyclerview_collect, 0));
        // With a single row, ticking it selects every row, so the select-all box now reads 全不选.
        assertEquals("全不选", ((CheckBox) serverList.findViewById(R.id.cb_collect_select_unselect_all)).getText().toString());
        tap(serverList, "删除");
        // Deleting makes a second userfavorite call and then a reload. The server, the list and
        // the local store must all be empty afterwards.
        assertTrue(awaitServer("/api/userfavorite", 2));
        assertTrue(awaitServer("/api/favoritelist", reloads + 1));
        StartApp.idle(500);
        assertEquals(0, server.user(phone).getAsJsonObject("collections").size());
        assertEquals(List.of(), rows(serverList, R.id.recyclerview_collect));
        assertEquals(0, MyCollectDaoUtil.queryAllMyCollect().size());
    }

    /**
     * Job 47: an article read while signed out is in the local history and opens from it; after
     * sign-in it goes to the server with the next one read; one is moved to the collections, then
     * all are selected and deleted. Deleting with nothing selected is refused and keeps the user in.
     */
    @Test
    public void historyListedOpenedMovedAndCleared() {
        String phone = "13900000047";
        main = start();
        // Opening and closing an article while signed out is enough to put it in local history.
        openArticle(LIFT).finish();

        tap(main, "我的");
        Activity history = openFromMe("浏览历史");
        assertEquals(MyHistoryActivity.class, history.getClass());
        assertEquals(List.of(LIFT), rows(history, R.id.recyclerview_history));
        tap(history, LIFT);
        assertEquals(LIFT, ((BaseListBean) next(history).getIntent().getSerializableExtra("baseListBean")).getTitle());
        history.finish();

        signIn(phone);
        // Sign-in uploads the local entry as the first userhistory call. Reading POWER afterwards
        // makes the second, so the server holds both.
        assertTrue(awaitServer("/api/userhistory", 1));
        tap(main, "新闻");
        openArticle(POWER).finish();
        assertTrue(awaitServer("/api/userhistory", 2));
        assertEquals(2, server.user(phone).getAsJsonObject("history").size());

        tap(main, "我的");
        history = openFromMe("浏览历史");
        assertTrue(awaitServer("/api/historylist", 1));
        StartApp.idle(500);
        // The article read later is listed first.
        assertEquals(List.of(POWER, LIFT), rows(history, R.id.recyclerview_history));

        tap(history, "管理");
        // Row 1 is LIFT here. Moving it to collections sends one userfavorite call.
        tap(checkBoxOfRow(history, R.id.recyclerview_history, 1));
        tap(history, "移到收藏");
        assertTrue(awaitServer("/api/userfavorite", 1));
        assertTrue(server.user(phone).getAsJsonObject("collections").has("n1002"));

        tap(history, "管理");
        tap(history, "删除");   // nothing selected
        assertEquals("没有选中的要删除的数据", toast());
        // The refused delete changes nothing: both rows remain.
        assertEquals(2, rows(history, R.id.recyclerview_history).size());

        int reloads = answered("/api/historylist");
        tap(history, "管理");
        tap(history, "全选");
        tap(history, "删除");
        assertTrue(awaitServer("/api/historylist", reloads + 1));
        StartApp.idle(500);
        assertEquals(0, server.user(phone).getAsJsonObject("history").size());
        assertEquals(List.of(), rows(history, R.id.recyclerview_history));
        // A token that is still set shows that neither delete signed the user out.
        assertTrue(!SpUtils.getString(history, "token", "").isEmpty());
    }

    /** The title of each row of a collection/history list. */
    static List<String> rows(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        List<String> titles = new ArrayList<>();
        // Only children attached to the RecyclerView are read, each by its first text, so only
        // rows that are laid out are counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(StartApp.texts(list.getChildAt(i)).get(0));
        }
        return titles;
    }

    static View checkBoxOfRow(Activity screen, int listId, int row) {
        // row indexes the attached children, so it matches the adapter position only while the
        // list is scrolled to the top.
        return findCheckBox(((RecyclerView) screen.findViewById(listId)).getChildAt(row));
    }

    /**
     * Depth-first search returning the first CheckBox in view or its descendants, or null when
     * there is none.
     */
    private static View findCheckBox(View view) {
        if (view instanceof CheckBox) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findCheckBox(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
