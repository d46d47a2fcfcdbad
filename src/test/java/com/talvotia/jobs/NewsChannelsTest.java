/*
 * Runs the news tab's channel jobs against the test server: each test starts the app, waits for
 * the tab strip, then opens channels by tapping their tab titles. channel() taps a tab and waits
 * for its fragment's view, page() finds that fragment by title, and rows() flattens its list into
 * one List.toString() string such as "[a, b, c]". Tests count rows by splitting on ", ", which
 * holds only while no row text contains a comma and a space. The editor test starts the app twice
 * to show that the chosen tabs survive a restart.
 */
package com.talvotia.jobs;

import static com.talvotia.StartApp.idle;
import static com.talvotia.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvotia.ServerTest;
import com.talvotia.StartApp;
import com.talvotia.android.ui.view.VideoBannerHotView;
import com.talvotia.android.utils.ACache;
import com.talvotia.productFlavors.app.Urls;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.eastday.android.R;

/** Jobs 1-3: news channels, the channel editor and the district feed. */
@Config(qualifiers = "w360dp-h1600dp")
public class NewsChannelsTest extends ServerTest {

    /** Opens a channel tab and waits until its page shows its first rows. */
    static View channel(Activity main, String title) {
        Screens.tap(main.findViewById(R.id.tabs), title);
        // Waits up to 10 s for the tab's view to hold more than two texts, taken as its first rows
        // having arrived. The result is not checked, so on a timeout the page returned below may
        // be null or still empty.
        waitFor(() -> page(main, title) != null && StartApp.texts(page(main, title)).size() > 2, 10000);
        idle(300);
        return page(main, title);
    }

    static View page(Activity main, String title) {
        // Returns null until the fragment matched to the title exists, so callers can poll this.
        Fragment f = Screens.fragment((FragmentActivity) main, Fragment.class, title);
        return f == null ? null : f.getView();
    }

    static String rows(View page) {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Pages without a recycler_view, such as a web page, fall back to every text in the page.
        return list == null ? StartApp.texts(page).toString() : Screens.rows(list).toString();
    }

    @Test
    public void eachChannelTypeShowsItsFeedWithRefreshAndPaging() {
        Activity main = start();
        // 9, the news list, opens first: focus banner, flash and hot-search rows among the newest articles
        assertTrue(waitFor(() -> page(main, "要闻") != null && rows(page(main, "要闻")).contains("热搜"), 15000));
        String home = rows(page(main, "要闻"));
        assertTrue(home, home.contains("【快讯】轨道交通新线今天起试运营") && home.contains("老旧小区加装电梯提速"));
        // a focus-banner page takes either play state, though it has no play image
        VideoBannerHotView slide = MediaScreens.one(page(main, "要闻"), VideoBannerHotView.class);
        // Sends the slide both play states, 1 then 0; the test only needs neither call to throw.
        slide.Videoplay(1);
        slide.Videoplay(0);

        // topic lists by remark (8), by channel id (other types), a special (5), video (13)
        Map<String, List<String>> feeds = Map.of(
                "科技", List.of("新一轮科创扶持政策发布", "高校联合实验室发布新型储能材料", "实验室探访：新型储能电池"),
                "财经", List.of("首店经济持续升温", "外贸企业订单回暖"),
                "滨江专题", List.of("航拍：晨雾中的滨江新貌", "滨江步道全线贯通", "滨江艺术季开幕"),
                "视频", List.of("航拍：晨雾中的滨江新貌", "实验室探访：新型储能电池", "一分钟看懂新版垃圾分类指引"));
        // Each channel is opened through its own tab, so the entries are independent and the
        // Map.of order does not matter.
        for (Map.Entry<String, List<String>> feed : feeds.entrySet()) {
            String shown = rows(channel(main, feed.getKey()));
            // For the video channel, three titles plus two extra rows must split into 5 entries;
            // the other channels must show exactly their titles.
            int rows = feed.getKey().equals("视频") ? 2 : 0; // the video channel adds its collection and tag rows
            assertEquals(shown, feed.getValue().size() + rows, shown.split(", ").length);
            feed.getValue().forEach(title -> assertTrue(feed.getKey() + ": " + shown, shown.contains(title)));
        }
        // local news (7) before a district is picked: every district's news
        String local = rows(channel(main, "区县"));
        assertTrue(local, local.contains("轨道交通新线开通运营") && local.contains("博物馆夜场开放") && !local.contains("夏季用电高峰"));
        // like list (10), signed out: the articles of all liked topics, each with its follow button
        String likes = rows(channel(main, "喜欢"));
        assertTrue(likes, likes.contains("关注 | 老旧小区加装电梯提速") && !likes.contains("夏季用电高峰"));
        // events (14), flash news (12), hot search (6, a web page)
        assertTrue(waitFor(() -> rows(channel(main, "活动")).contains("滨江城市定向赛 报名开启"), 5000));
        assertTrue(Screens.shows(channel(main, "快讯"), "【快讯】气象台发布高温黄色预警"));
        Screens.tap(main.findViewById(R.id.tabs), "热搜");
        WebView hot = Screens.fragment((FragmentActivity) main, Fragment.class, "热搜").getView().findViewById(R.id.web_view);
        // The hot-search tab is a web page, so it is checked by the URL it loaded rather than by
        // rows.
        assertEquals(Urls.H5_HOTSEARCH, Shadows.shadowOf(hot).getLastLoadedUrl());

        // back on the news list: pull to refresh finds nothing new, pulling up loads page 2
        View news = channel(main, "要闻");
        SmartRefreshLayout refresh = news.findViewById(R.id.smart_refresh_layout);
        RecyclerView list = news.findViewById(R.id.recycler_view);
        int before = server.requests().size();
        refresh.autoRefresh();
        assertTrue(waitFor(() -> "没有数据更新".equals(Screens.text(news.findViewById(R.id.tv_refresh))), 10000));
        // The request log must contain this exact method-and-path entry among the requests sent
        // after the count taken before the refresh.
        assertTrue(server.requests().subList(before, server.requests().size()).contains("GET /api/fnewslist"));
        int rowsBefore = list.getAdapter().getItemCount();
        refresh.autoLoadMore();
        // Loading more must add exactly three rows; with 10 rows before, the adapter must reach
        // 13.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == rowsBefore + 3, 10000));
        // Scrolls to the last new row (position 12 in that example) so that Screens.rows sees all
        // three page-2 rows.
        list.scrollToPosition(rowsBefore + 2);
        idle(300);
        List<String> end = Screens.rows(list);
        // Checks the first and the last of the three appended rows: the last entry and the one two
        // places above it.
        assertTrue(end.toString(), end.get(end.size() - 1).startsWith("邮政网点试点周末延时服务")
                && end.get(end.size() - 3).startsWith("天文馆推出暑期观星夜"));
    }

    static List<String> tabs(Activity main) {
        return StartApp.texts(main.findViewById(R.id.tabs));
    }

    /** Presses on one item of the list, drags it onto another and lets go. */
    static void drag(RecyclerView list, String fromText, String toText) {
        View from = Screens.item(list, fromText);
        View to = Screens.item(list, toText);
        // Every event in the gesture shares this down time, with event times counted from it.
        long t = SystemClock.uptimeMillis();
        float x = from.getX() + from.getWidth() / 2f, y = from.getY() + from.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The long click comes after ACTION_DOWN, while the finger is still down, so the moves
        // that follow drag the item.
        from.performLongClick();
        float tx = to.getX() + to.getWidth() / 2f, ty = to.getY() + to.getHeight() / 2f;
        // Ten moves step along a straight line to the target's centre; at i = 5 the finger is
        // halfway. The list idles between steps so it can react.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE,
                    x + (tx - x) * i / 10, y + (ty - y) * i / 10, 0));
            idle(20);
        }
        // Lets go at the target's centre 300 ms after the press, 100 ms after the last move.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, tx, ty, 0));
        idle(300);
    }

    @Test
    public void channelEditorAddsRemovesAndReordersTabsAndTheChoiceSurvivesARestart() {
        Activity main = start();
        // Ten tabs show before the editor is touched.
        assertTrue(waitFor(() -> tabs(main).size() == 10, 15000));
        Screens.tap(main.findViewById(R.id.custom_channel_btn));
        // The channel button shows a popup; its content view is the editor.
        View editor = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView grid = Screens.list(editor);
        idle(300);
        Screens.tap(editor, "编辑");
        Screens.tap(editor, "视频");
        Screens.tap(editor, "文化");
        drag(grid, "喜欢", "热搜");
        List<String> mine = new ArrayList<>(Screens.rows(grid));
        // Keeps the entries between the first one and the "推荐频道" header, taken as the user's own
        // channels. If that header is missing, indexOf gives -1 and subList throws.
        mine = mine.subList(1, mine.indexOf("推荐频道"));
        // The removed channel must be gone, the added one appended last, and the dragged channel
        // moved ahead of "财经".
        assertTrue(mine.toString(), !mine.contains("视频") && mine.get(mine.size() - 1).equals("文化")
                && mine.indexOf("喜欢") < mine.indexOf("财经"));
        Screens.tap(editor, "完成");
        List<String> chosen = mine;
        assertTrue(waitFor(() -> tabs(main).equals(chosen), 10000));

        // A second start must restore the same tab order from what the editor saved.
        Activity again = start();
        assertTrue(waitFor(() -> tabs(again).equals(chosen), 15000));
        assertTrue(rows(channel(again, "文化")).contains("博物馆夜场开放 年轻观众占比明显提升"));
    }

    @Test
    public void districtPickerLoadsThatDistrictsFeed() {
        Activity main = start();
        assertTrue(waitFor(() -> tabs(main).size() == 10, 15000));
        View local = channel(main, "区县");
        View picker = local.findViewById(R.id.slideselector);
        assertTrue(waitFor(() -> StartApp.find(picker, "浦东新区") != null, 5000));
        Screens.tap(picker, "浦东新区");
        // Picking one district narrows the feed to its four articles.
        assertTrue(waitFor(() -> rows(local).split(", ").length == 4, 5000));
        String pudong = rows(local);
        for (String title : List.of("轨道交通新线开通运营", "新一轮科创扶持政策发布", "外贸企业订单回暖", "图集｜初夏的城市公园")) {
            assertTrue(pudong, pudong.contains(title));
        }
        // a second district adds its news; unpicking both goes back to all districts
        Screens.tap(picker, "黄浦区");
        // Picking a second district adds its articles: 4 + 3 = 7 rows.
        assertTrue(waitFor(() -> rows(local).split(", ").length == 7, 5000));
        assertTrue(rows(local).contains("社区食堂扩容"));
        // Tapping both districts again unpicks them, and the feed goes back to the news of every
        // district.
        Screens.tap(picker, "浦东新区");
        Screens.tap(picker, "黄浦区");
        assertTrue(waitFor(() -> rows(local).contains("博物馆夜场开放"), 5000));
    }

    @Test
    public void locatedInADistrictTheListLacksThePickerStillStartsAtAll() {
        // the district an earlier start located the phone in, as SplashAct stores it
        ACache.get(RuntimeEnvironment.getApplication()).put("LocationArea", "西湖区");
        Activity main = start();
        assertTrue(waitFor(() -> tabs(main).size() == 10, 15000));
        View local = channel(main, "区县");
        View picker = local.findViewById(R.id.slideselector);
        assertTrue(waitFor(() -> StartApp.find(picker, "浦东新区") != null, 5000));
        // The picker still offers the "全 部" entry although the stored district is not among its
        // choices.
        assertTrue(StartApp.texts(picker).toString(), StartApp.find(picker, "全 部") != null);
        // The feed holds articles of more than one district, so it starts at all districts.
        assertTrue(rows(local).contains("轨道交通新线开通运营") && rows(local).contains("博物馆夜场开放"));
    }
}
