/*
 * Drives the flash-news tab through its keyword chips and checks which items the feed keeps. The
 * feed is read back through shownIds from the page's ACache entry, not from the list views. Each
 * filter change is confirmed in three steps: a request count taken before the tap, awaitNext for a
 * later request to the same path, then a wait for the expected ids. The second test signs in part
 * way, because custom words are refused while signed out, and it reads the server's saved state
 * directly.
 */
package com.talvotia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.StartApp;
import com.talvotia.android.bean.HaoWaiListBean;
import com.talvotia.android.ui.activity.LoginActivity;
import com.talvotia.android.ui.activity.YanduActivity;
import com.talvotia.android.ui.fragment.NewHaoWaiFragment;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.GsonUtils;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.eastday.android.R;

/** Jobs 21 and 23: the flash-news feed filtered by chosen and custom keywords; extended reading of an item. */
public class FlashNewsTest extends NewsTabSteps {

    @Test
    public void chosenKeywordsFilterTheFeedAndAnItemOpensItsExtendedReading() throws Exception {
        Activity main = start();
        tap(root(main), "快讯");
        View flash = fragment(main, NewHaoWaiFragment.class).getView();
        // Eight items is the unfiltered feed; waiting for all of them first makes the later id
        // lists a result of the filters and not of a half-loaded page.
        assertTrue(StartApp.waitFor(() -> shownIds(main).size() == 8, 5000));
        View chips = flash.findViewById(R.id.tag_list);

        // a recommended word: only the items about it
        int asked = requestsTo("newsflashgetflashlist");
        tap(chips, "科技");
        assertTrue(awaitNext("newsflashgetflashlist", asked));
        assertTrue(StartApp.waitFor(() -> shownIds(main).equals(List.of(7003)), 5000));
        // The adapter count is checked as well as the cache, so the filter has to reach the
        // visible list and not only the stored data.
        assertEquals(1, ((RecyclerView) flash.findViewById(R.id.xRecyclerView)).getAdapter().getItemCount());

        // plus a hot word: items about either
        tap(chips, "首店");
        // The second chip adds to the first rather than replacing it, and the baseline moves up by
        // the one request the first tap made.
        assertTrue(awaitNext("newsflashgetflashlist", asked + 1));
        // The compare is ordered: both items, with 7003 before 7004.
        assertTrue(StartApp.waitFor(() -> shownIds(main).equals(List.of(7003, 7004)), 5000));

        // the item about science opens the articles found for its keyword
        RecyclerView list = flash.findViewById(R.id.xRecyclerView);
        int searched = requestsTo("searchlist");
        // The first row is item 7003, the only one about science; its haowaiout view opens the
        // extended reading screen.
        list.getChildAt(0).findViewById(R.id.haowaiout).performClick();
        StartApp.idle(300);
        Activity reading = StartApp.follow(main);
        assertEquals(YanduActivity.class, reading.getClass());
        // The reading screen asks searchlist for articles; its header repeats the item's own text,
        // and its list holds the search results.
        assertTrue(awaitNext("searchlist", searched));
        StartApp.idle(500);
        assertEquals("【快讯】新一轮科创扶持政策发布，人工智能与集成电路企业可于下月起申报。",
                ((TextView) reading.findViewById(R.id.tv)).getText().toString());
        List<String> shown = StartApp.texts(reading.findViewById(R.id.list));
        assertTrue(shown.toString(), shown.contains("新一轮科创扶持政策发布 聚焦人工智能与集成电路"));
        assertTrue(shown.toString(), shown.contains("高校联合实验室发布新型储能材料研究成果"));
    }

    @Test
    public void customKeywordsAreSavedForTheUserAndFilterTheFeed() throws Exception {
        Activity main = start();
        tap(root(main), "快讯");
        View flash = fragment(main, NewHaoWaiFragment.class).getView();
        assertTrue(StartApp.waitFor(() -> shownIds(main).size() == 8, 5000));

        // custom words need an account: signed out, the custom view sends the user to log in
        toggleSelector(flash);
        tap(flash.findViewById(R.id.tag_list_wd), "自定义");
        StartApp.idle(500);
        View custom = flash.findViewById(R.id.zdy_mask);
        assertEquals(View.GONE, custom.getVisibility());
        // getNextStartedActivity consumes the recorded intent, so later checks see only activities
        // started after it.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        signIn(main, "13800002121");
        tap(root(main), "快讯");

        toggleSelector(flash);
        tap(flash.findViewById(R.id.tag_list_wd), "自定义");
        assertEquals(View.VISIBLE, custom.getVisibility());
        int searched = requestsTo("newsflashsearchhotwordbykeyword");
        ((EditText) custom.findViewById(R.id.zdy_serach_ed)).setText("环");
        custom.findViewById(R.id.hw_zdy_serach_tv).performClick();
        assertTrue(awaitNext("newsflashsearchhotwordbykeyword", searched));
        StartApp.idle(500);
        tap(custom.findViewById(R.id.un_select_list), "环保");
        assertEquals(List.of("环保"), StartApp.texts(custom.findViewById(R.id.select_list)));

        int saved = requestsTo("newsflashcustomuserhotwordlist");
        int words = requestsTo("newsflashgetallhotwordlist");
        // Closing the panel saves the chosen words and then reloads the full hot-word list; both
        // requests are awaited before the panel is expected to be gone.
        custom.findViewById(R.id.btn_close).performClick();
        assertTrue(awaitNext("newsflashcustomuserhotwordlist", saved));
        assertTrue(StartApp.waitFor(() -> requestsTo("newsflashgetallhotwordlist") > words, 5000));
        StartApp.idle(1000);
        assertEquals(View.GONE, custom.getVisibility());
        String userId = server.user("13800002121").get("id").getAsString();
        // The server keeps custom words per user under "user:" plus the account id, as a JSON
        // array in the order they were chosen.
        assertEquals("[\"环保\"]", server.state().getAsJsonObject("customHotWords").get("user:" + userId).toString());

        // the saved word is offered under "mine"; choosing it leaves the items about it
        toggleSelector(flash);
        assertEquals(List.of("自定义", "环保"), StartApp.texts(flash.findViewById(R.id.tag_list_wd)));
        int asked = requestsTo("newsflashgetflashlist");
        tap(flash.findViewById(R.id.tag_list_wd), "环保");
        toggleSelector(flash);
        assertTrue(awaitNext("newsflashgetflashlist", asked));
        assertTrue(StartApp.waitFor(() -> shownIds(main).equals(List.of(7007)), 5000));

        // at most five custom words: a sixth is refused
        toggleSelector(flash);
        tap(flash.findViewById(R.id.tag_list_wd), "自定义");
        // Five more words on top of the one already saved: the first four fill the limit, and the
        // fifth, 文化, would be the sixth and is refused with a toast.
        for (String w : new String[]{"交通", "天气", "科技", "消费", "文化"}) {
            ((EditText) custom.findViewById(R.id.zdy_serach_ed)).setText(w);
            custom.findViewById(R.id.hw_zdy_serach_tv).performClick();
            // Post-increment worked through: if searched was 9, the first search made the count
            // 10, so the loop waits past 10, 11, 12, 13 and 14, one for each new search.
            assertTrue(awaitNext("newsflashsearchhotwordbykeyword", searched++ + 1));
            StartApp.idle(500);
            tap(custom.findViewById(R.id.un_select_list), w);
        }
        assertEquals("最多支持5个自定义标签", ShadowToast.getTextOfLatestToast());
        // The refused word is not added, so the chosen list stays at five, in the order they were
        // picked.
        assertEquals(List.of("环保", "交通", "天气", "科技", "消费"), StartApp.texts(custom.findViewById(R.id.select_list)));
    }

    /** The arrow that opens (and closes) the whole keyword selector. */
    private static void toggleSelector(View flash) {
        flash.findViewById(R.id.btn_open).performClick();
        StartApp.idle(300);
    }

    /** Ids of the flash items the feed holds, as the page keeps them for the player (ACache "AllData"). */
    private static List<Integer> shownIds(Activity main) {
        // Parses the cached JSON into HaoWaiListBean and collects the ids in page order. When the
        // bean or its data is null the list is empty, and the waits above treat that as not ready
        // yet.
        List<Integer> ids = new ArrayList<>();
        HaoWaiListBean all = GsonUtils.jsonToBean(ACache.get(main).getAsString("AllData"), HaoWaiListBean.class);
        if (all != null && all.getData() != null) {
            for (HaoWaiListBean.DataBean item : all.getData().getPage()) {
                ids.add(item.getId());
            }
        }
        return ids;
    }
}
