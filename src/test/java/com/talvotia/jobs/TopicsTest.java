package com.talvotia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvotia.StartApp;
import com.talvotia.android.bean.MainNewsReq;
import com.talvotia.android.db.LoginMyLike;
import com.talvotia.android.db.LoginMyLikeUtil;
import com.talvotia.android.db.MyLikeUtil;
import com.talvotia.android.db.TopLikeDataUtil;
import com.talvotia.android.frame.BaseAdapterFragment;
import com.talvotia.android.ui.activity.LikeActivity;
import com.talvotia.android.ui.activity.LoginActivity;
import com.talvotia.android.ui.activity.MyLikeActivity;
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.ui.activity.NewsDetailFragment;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import cn.eastday.android.R;

/** Jobs 17 and 18: follow a topic from its like head; manage the followed topics on the me tab. */
public class TopicsTest extends NewsTabSteps {

    private static final String URBAN = "城市更新观察"; // topic 501
    private static final String TECH = "科创前沿";      // topic 502

    @Test
    public void followATopicFromItsLikeHeadAndSeeTheStateKept() throws Exception {
        Activity main = start();
        tap(root(main), "喜欢");
        BaseAdapterFragment likes = channel(main, "10");
        assertTrue(StartApp.waitFor(() -> StartApp.find(likes.getView(), URBAN) != null, 5000));

        // the like head of the first article opens its topic with the topic's articles, newest first
        tap(likes.getView(), URBAN);
        StartApp.idle(1200);
        Activity like = StartApp.follow(main);
        assertEquals(LikeActivity.class, like.getClass());
        StartApp.idle(1000);
        assertEquals("搜索:" + URBAN, ((TextView) like.findViewById(R.id.search_title)).getText().toString());
        assertEquals(List.of("轨道交通新线开通运营 沿线居民通勤时间平均缩短二十分钟", "航拍：晨雾中的滨江新貌",
                "老旧小区加装电梯提速 年内再开工一百五十台", "滨江步道全线贯通 沿岸新添十余处休憩驿站"), titles(channel(like, "Like0")));

        // following while signed out asks for a login and sends nothing
        int sent = requestsTo("userpreference");
        tap(root(like), "喜欢");
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(like).peekNextStartedActivity().getComponent().getClassName());
        logIn(StartApp.follow(like), "13800001717");
        assertEquals(sent, requestsTo("userpreference"));

        tap(root(like), "喜欢");
        assertTrue(awaitNext("userpreference", sent));
        StartApp.idle(300);
        assertEquals("已喜欢", ((TextView) like.findViewById(R.id.btn_like_tv)).getText().toString());
        assertEquals("[501]", server.user("13800001717").get("topics").toString());
        assertEquals(List.of(501L), storedTopics());

        // back on the likes channel its articles no longer offer "follow", and the topic opens as followed
        like.finish();
        StartApp.idle(500);
        View head = articleOf(likes, URBAN);
        assertEquals(View.GONE, head.findViewById(R.id.btn_like).getVisibility());
        tap(head, URBAN);
        StartApp.idle(1200);
        Activity again = StartApp.follow(main);
        assertEquals("已喜欢", ((TextView) again.findViewById(R.id.btn_like_tv)).getText().toString());
        settle();

        sent = requestsTo("userpreference");
        tap(root(again), "已喜欢");
        assertTrue(awaitNext("userpreference", sent));
        StartApp.idle(300);
        assertEquals("喜欢", ((TextView) again.findViewById(R.id.btn_like_tv)).getText().toString());
        assertEquals("[]", server.user("13800001717").get("topics").toString());
        assertTrue(storedTopics().isEmpty());
    }

    @Test
    public void followATopicFromTheArticlesLikeHead() throws Exception {
        Activity main = start();
        signIn(main, "13800001919");
        BaseAdapterFragment news = channel(main, "9");
        String elevators = "老旧小区加装电梯提速 年内再开工一百五十台"; // an article of topic 501
        assertTrue(StartApp.waitFor(() -> titles(news).contains(elevators), 5000));
        news.recycler_view.scrollToPosition(titles(news).indexOf(elevators)); // the user scrolls down to it
        tap(news.getView(), elevators);
        Activity article = StartApp.follow(main);
        assertEquals(NewsDetailActivity.class, article.getClass());
        WebView page = fragment(article, NewsDetailFragment.class).getView().findViewById(R.id.webview_detail);

        // the loaded page tells the app about its article, its topic included, as its script does;
        // then its like head follows that topic and is told so
        NewsDetailFragment bridge = (NewsDetailFragment) Shadows.shadowOf(page).getJavascriptInterface("android");
        bridge.webViewApp("{\"action\":\"getinfo\",\"content\":" + pageInfo("/page/news/n1002") + "}");
        Thread.sleep(1100); // a tap within a second of the last one counts as a double tap
        int sent = requestsTo("userpreference");
        bridge.webViewApp("{\"action\":\"preferenceclick\",\"content\":{}}");
        assertTrue(awaitNext("userpreference", sent));
        assertTrue(StartApp.waitFor(() -> storedTopics().equals(List.of(501L)), 5000));
        assertEquals("[501]", server.user("13800001919").get("topics").toString());
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl(), Shadows.shadowOf(page).getLastLoadedUrl().startsWith("javascript:callback_preferenceclick("));
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().contains("\"isclick\":\"1\""));
    }

    @Test
    public void manageFollowedTopicsPinAndUnfollow() throws Exception {
        Activity main = start();
        signIn(main, "13800001818");
        tap(root(main), "我的");
        int listed = requestsTo("preferencelist");
        tap(root(main), "我的关注");
        Activity my = StartApp.follow(main);
        assertEquals(MyLikeActivity.class, my.getClass());
        assertTrue(awaitNext("preferencelist", listed));
        StartApp.idle(500);
        View list = my.findViewById(R.id.recycler_view_like);
        assertTrue(StartApp.texts(list).contains("暂无关注，快去关注感兴趣的内容吧"));

        // follow two recommended topics: the newest follow goes first under "my" topics
        int sent = requestsTo("userpreference");
        row(list, URBAN).findViewById(R.id.ll_subscribe_like_or_unlike).performClick();
        assertTrue(awaitNext("userpreference", sent));
        assertTrue(StartApp.waitFor(() -> StartApp.find(row(list, URBAN), "···") != null, 5000));
        Thread.sleep(1100); // the list takes one follow per second
        row(list, TECH).findViewById(R.id.ll_subscribe_like_or_unlike).performClick();
        assertTrue(awaitNext("userpreference", sent + 1));
        assertTrue(StartApp.waitFor(() -> StartApp.find(row(list, TECH), "···") != null, 5000));
        assertEquals("[501,502]", server.user("13800001818").get("topics").toString());
        assertEquals(List.of(502L, 501L), storedTopics());
        assertEquals(List.of("我的关注", TECH, URBAN, "推荐关注", "文化周末", "健康生活"), titlesShown(list));

        // pin the older one: it moves to the top, marked, and the table keeps it first
        tap(row(list, URBAN), "···");
        tap(row(list, URBAN), "置顶");
        assertEquals(List.of("我的关注", URBAN, TECH, "推荐关注", "文化周末", "健康生活"), titlesShown(list));
        assertEquals(View.VISIBLE, row(list, URBAN).findViewById(R.id.tv_my_like_top).getVisibility());
        assertEquals(List.of(501L, 502L), storedTopics());
        assertTrue(LoginMyLikeUtil.queryAll2().get(0).getIsTop());

        // unfollow through the confirmation pop
        row(list, TECH).findViewById(R.id.tv_cancle_my_like_btn).performClick();
        StartApp.idle(300);
        PopupWindow pop = Shadows.shadowOf(my.getApplication()).getLatestPopupWindow();
        assertTrue(StartApp.texts(pop.getContentView()).contains("确定不再关注？"));
        tap(pop.getContentView(), "取消关注");
        assertTrue(awaitNext("userpreference", sent + 2));
        assertTrue(StartApp.waitFor(() -> StartApp.find(row(list, TECH), "＋关注") != null, 5000));
        assertEquals("[501]", server.user("13800001818").get("topics").toString());
        assertEquals(List.of(501L), storedTopics());
        assertTrue(MyLikeUtil.queryAll().isEmpty()); // the signed-out table stays untouched
        assertEquals(0, TopLikeDataUtil.queryAllSize());

        // opened again, the list is rebuilt from the table and the server: pinned topic first
        my.finish();
        listed = requestsTo("preferencelist");
        tap(root(main), "我的关注");
        Activity reopened = StartApp.follow(main);
        assertTrue(awaitNext("preferencelist", listed));
        StartApp.idle(500);
        View list2 = reopened.findViewById(R.id.recycler_view_like);
        assertEquals(List.of("我的关注", URBAN, "推荐关注", TECH, "文化周末", "健康生活"), titlesShown(list2));
        assertEquals(View.VISIBLE, row(list2, URBAN).findViewById(R.id.tv_my_like_top).getVisibility());
        assertTrue(requestsTo("preferencegetnewscount") >= 2);
    }

    /** The article info an article page hands its script (window.NEWS), read from the page the server serves. */
    static String pageInfo(String path) throws Exception {
        try (java.io.InputStream in = new java.net.URL(server.baseUrl() + path).openStream()) {
            String html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("var NEWS=(\\{.*?\\});</script>").matcher(html);
            assertTrue(m.find());
            return m.group(1);
        }
    }

    /** The first article row of the list whose like head names the topic. */
    private static View articleOf(BaseAdapterFragment page, String topic) {
        for (int i = 0; i < page.recycler_view.getChildCount(); i++) {
            View c = page.recycler_view.getChildAt(i);
            View name = c.findViewById(R.id.like_name);
            if (name instanceof TextView && topic.contentEquals(((TextView) name).getText()) && c.findViewById(R.id.btn_like) != null) {
                return c;
            }
        }
        throw new AssertionError("no article of " + topic + " in " + StartApp.texts(page.getView()));
    }

    private static List<Long> storedTopics() {
        List<Long> ids = new ArrayList<>();
        for (LoginMyLike l : LoginMyLikeUtil.queryAll2()) {
            ids.add(l.getPreferenceId());
        }
        return ids;
    }

    private static List<String> titles(BaseAdapterFragment page) {
        List<String> out = new ArrayList<>();
        for (MainNewsReq.DataBean.ListBeanX item : page.mainDataList) {
            out.add(item.getTitle());
        }
        return out;
    }

    /** Section headers and topic names of the my-topics list, in screen order. */
    private static List<String> titlesShown(View list) {
        List<String> out = new ArrayList<>();
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) list;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            for (int id : new int[]{R.id.tv_my_like_title, R.id.tv_name, R.id.tv_my_no_like_title}) {
                View t = c.findViewById(id);
                if (t instanceof TextView && t.getVisibility() == View.VISIBLE) {
                    out.add(((TextView) t).getText().toString());
                }
            }
        }
        return out;
    }
}
