package com.talvotia.jobs;

import static com.talvotia.StartApp.click;
import static com.talvotia.StartApp.follow;
import static com.talvotia.StartApp.texts;
import static com.talvotia.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.talvotia.ServerTest;
import com.talvotia.StartApp;
import com.talvotia.android.ui.activity.SearchActivity;
import com.talvotia.android.ui.activity.SearchResultSwitchAct;
import com.talvotia.android.ui.fragment.SearchResultFragment;
import com.talvotia.android.ui.view.ScrrollTextView;
import com.talvotia.android.utils.HistoryKeyWordSaveUtil;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

        // an empty box searches the ticker's title shown as the hint
        click(page, "搜索");
        Activity first = follow(search);
        assertEquals("轨道交通新线开通", ((EditText) first.findViewById(R.id.et_search)).getText().toString());
        first.finish();
        back(search);

        ((EditText) search.findViewById(R.id.et_search)).setText("垃圾分类");
        click(page, "搜索");
        Activity result = follow(search);
        assertEquals(SearchResultSwitchAct.class, result.getClass());
        assertTrue(server.awaitRequest("searchlistV2", 6, 10000));
        Map<String, List<String>> tabs = new HashMap<>();
        boolean shown = waitFor(() -> {
            for (Fragment f : ((AppCompatActivity) result).getSupportFragmentManager().getFragments()) {
                if (f instanceof SearchResultFragment) {
                    tabs.put(f.getArguments().getString("channelTitle"), texts(f.getView()));
                }
            }
            return tabs.size() == 3 && tabs.values().stream().noneMatch(List::isEmpty);
        }, 10000);
        assertTrue(tabs.toString(), shown);
        assertTrue(tabs.toString(), tabs.get("要闻").containsAll(List.of("垃圾分类新版指引发布 新增多类物品投放说明", "一分钟看懂新版垃圾分类指引")));
        assertFalse(tabs.toString(), tabs.get("要闻").contains("轨道交通新线开通运营 沿线居民通勤时间平均缩短二十分钟"));
        assertTrue(tabs.toString(), tabs.get("服务").contains("垃圾分类查询"));
        assertTrue(tabs.toString(), tabs.get("喜欢号").contains("健康生活"));
        assertEquals(List.of("垃圾分类", "轨道交通新线开通"), HistoryKeyWordSaveUtil.query(search));

        // back on the entry page the history lists both; deleting each clears it
        result.finish();
        back(search);
        View history = search.findViewById(R.id.rv_search_history);
        assertTrue(waitFor(() -> texts(history).equals(List.of("垃圾分类", "轨道交通新线开通")), 5000));
        history.findViewById(R.id.ll_search_history_delete).performClick();
        assertEquals(List.of("轨道交通新线开通"), HistoryKeyWordSaveUtil.query(search));
        assertTrue(waitFor(() -> texts(history).equals(List.of("轨道交通新线开通")), 5000));
        history.findViewById(R.id.ll_search_history_delete).performClick();
        assertTrue(HistoryKeyWordSaveUtil.query(search).isEmpty());
        assertTrue(waitFor(() -> history.getVisibility() == View.GONE
                && search.findViewById(R.id.tv_search_history_title).getVisibility() == View.GONE, 5000));
    }

    /** The user comes back to an activity: it pauses and resumes. */
    private static void back(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        StartApp.idle(200);
    }
}
