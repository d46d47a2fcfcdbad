/*
 * Reader jobs on the article screen, run on a tall screen (w360dp-h1600dp) so whole comment lists
 * lay out at once. The static helpers are chained by the tests. open reaches NewsDetailActivity
 * from the news list. loaded reports the page's load as finished. js calls the page bridge off the
 * main thread. signIn completes the LoginActivity that a signed-out tap opened. comment fills the
 * showing comment box. Results are checked against three places: JSON read fresh from
 * server.state() on each call, so waitFor loops see updates; the local DAO tables; and the WebView
 * shadow's last loaded URL.
 */
package com.talvotia.jobs;

import static com.talvotia.StartApp.idle;
import static com.talvotia.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvotia.ServerTest;
import com.talvotia.StartApp;
import com.talvotia.android.customView.ZanView;
import com.talvotia.android.db.MyHistoryDaoUtil;
import com.talvotia.android.db.ZanCommentDaoUtil;
import com.talvotia.android.db.ZanDetailDaoUtil;
import com.talvotia.android.ui.activity.LoginActivity;
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.ui.activity.NewsDetailFragment;
import com.talvotia.android.ui.activity.OtherDetailFragment;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.productFlavors.app.Urls;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.eastday.android.R;

/** Jobs 4, 6, 8-12, 14: reading an article and what a reader does on it. */
@Config(qualifiers = "w360dp-h1600dp")
public class ArticleTest extends ServerTest {

    /** Starts the app and opens the article with this title from the news list. */
    ActivityController<NewsDetailActivity> open(String title) {
        // Launches the app and searches the main screen's list for the title.
        return open(start(), title);
    }

    /** Opens the article with this title from the news list of the main screen. */
    @SuppressWarnings("unchecked")
    static ActivityController<NewsDetailActivity> open(Activity main, String title) {
        // Scrolls the news list until the title's row exists, then taps it. The cast is unchecked
        // because Screens.next returns the controller of whatever activity was started.
        Screens.tap(Screens.scrollTo(Screens.newsList(main), title));
        return (ActivityController<NewsDetailActivity>) Screens.next(main);
    }

    /** The web engine reports the article page loaded. */
    static WebView loaded(Fragment page) {
        // Needs the fragment's view, so this only works once the page is attached.
        WebView web = page.getView().findViewById(R.id.webview_detail);
        // Reporting progress 100 through the page's chrome client is what tells the fragment its
        // page finished loading.
        Shadows.shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        return web;
    }

    /**
     * Returns, in server order and with duplicates kept, the NewsUrl of the first parameter of
     * each "readNews" log entry.
     */
    static List<String> readLogs() {
        List<String> read = new ArrayList<>();
        for (JsonElement log : server.state().getAsJsonArray("logs")) {
            JsonObject o = log.getAsJsonObject();
            if (o.get("category").getAsString().equals("readNews")) {
                read.add(o.getAsJsonArray("parameters").get(0).getAsJsonObject().get("NewsUrl").getAsString());
            }
        }
        return read;
    }

    @Test
    public void readingAnArticleShowsItsPageStoresHistoryLogsTheReadAndGoesOnToTheNext() throws Exception {
        ActivityController<NewsDetailActivity> detail = open("老旧小区加装电梯提速 年内再开工一百五十台");
        NewsDetailFragment page = Screens.fragment(detail.get(), NewsDetailFragment.class, null);
        // the page shown is the copy of the article the list saved beforehand
        WebView web = loaded(page);
        // The article is shown from a local file, not the server's URL.
        String shown = Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(shown, shown.startsWith("file:///") && shown.endsWith("/n1002.html"));
        assertTrue(new String(Files.readAllBytes(Paths.get(shown.substring(7))), StandardCharsets.UTF_8)
                .contains("<h1>老旧小区加装电梯提速 年内再开工一百五十台</h1>"));
        // signed out, the read goes into the phone's history
        assertTrue(waitFor(() -> MyHistoryDaoUtil.queryMyHistory("n1002") != null, 3000));
        assertEquals("老旧小区加装电梯提速 年内再开工一百五十台", MyHistoryDaoUtil.queryMyHistory("n1002").getTitle());

        // next: the first article the server recommends after this one (same topic) replaces it
        assertTrue(server.awaitRequest("recommendlist", 5000));
        idle(300);
        Screens.tap(detail.get().findViewById(R.id.ll_news_detail_next));
        idle(500);
        // The detail screen swaps in a new NewsDetailFragment, so it is fetched again rather than
        // reusing page.
        NewsDetailFragment next = Screens.fragment(detail.get(), NewsDetailFragment.class, null);
        // n1001 is expected because it is the first recommended article after n1002.
        assertEquals("n1001", next.baseListBean.getNewsUrl());
        assertTrue(Shadows.shadowOf(loaded(next)).getLastLoadedUrl().endsWith("/n1001.html"));
        assertTrue(waitFor(() -> MyHistoryDaoUtil.queryMyHistory("n1001") != null, 3000));

        // the page's link to an outer page opens it in the detail screen's outer-page view
        js(next, "{\"action\":\"waplink\",\"content\":{\"newsType\":\"1\",\"outerUrl\":true,\"title\":\"热搜榜\",\"url\":\""
                + Urls.H5_HOTSEARCH + "\"}}");
        // A waplink action with outerUrl true starts a second detail activity hosting
        // OtherDetailFragment, which loads the given URL.
        Activity outer = Screens.next(detail.get()).get();
        OtherDetailFragment other = Screens.fragment((FragmentActivity) outer, OtherDetailFragment.class, null);
        assertEquals(Urls.H5_HOTSEARCH, Shadows.shadowOf((WebView) other.getView().findViewById(R.id.webview_detail)).getLastLoadedUrl());

        // leaving each article logs its read
        Screens.back(detail);
        // containsAll ignores order and repeats, so the test holds whichever article's leave is
        // logged first.
        assertTrue(waitFor(() -> readLogs().containsAll(List.of("n1002", "n1001")), 5000));
    }

    /** Signs in by SMS code on the LoginActivity that from has just opened. */
    static void signIn(Activity from, String phone) {
        // Expects that from has just started LoginActivity; any other screen fails the class
        // check.
        ActivityController<? extends Activity> login = Screens.next(from);
        Activity a = login.get();
        assertEquals(LoginActivity.class, a.getClass());
        ((EditText) a.findViewById(R.id.et_phone_num)).setText(phone);
        // Sending the code makes the test server record an SMS code for the phone, read back just
        // below.
        Screens.tap(a.findViewById(R.id.tv_send_code));
        assertTrue(waitFor(() -> server.lastSmsCode(phone) != null, 5000));
        ((EditText) a.findViewById(R.id.et_verification_code)).setText(server.lastSmsCode(phone));
        ((CheckBox) a.findViewById(R.id.cb_check_protocal)).setChecked(true);
        Screens.tap(a.findViewById(R.id.tv_login));
        // A stored non-empty token marks sign-in as done. The idle after it lets screens that
        // react to the sign-in refresh.
        assertTrue(waitFor(() -> !SpUtils.getString(a, "token", "").isEmpty(), 5000));
        idle(500);
    }

    /** Calls the page's bridge as the article page's script does, from the web engine's thread. */
    static void js(Object bridge, String json) throws Exception {
        // The bridge is found by reflection, so any object with a public webViewApp(String) works;
        // the tests pass the page fragment. The call runs on a new thread that is joined.
        Screens.pause();
        Thread t = new Thread(() -> {
            try {
                bridge.getClass().getMethod("webViewApp", String.class).invoke(bridge, json);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        t.start();
        t.join();
        // Work the bridge posted back to the main thread runs during this idle.
        idle(300);
    }

    /** A page of another site, opened in place of the page shown, asks who reads it and is not told. */
    static void anotherSiteIsNotTold(Object bridge, WebView web) throws Exception {
        // Navigating the page to another site first means the getuserinfo reply must not be loaded
        // there. The last loaded URL staying on that site shows no user data was handed to it.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/page");
        js(bridge, "{\"action\":\"getuserinfo\",\"content\":{}}");
        assertEquals("http://other.example/page", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    /** What the 查看评论 link of the page shown sends when tapped, read off the page's script as JSON.stringify writes it. */
    static String commentLinkMessage(Fragment page) throws Exception {
        // The shown page's file is found from its file URL, as in the first test.
        Path shown = Paths.get(Shadows.shadowOf((WebView) page.getView().findViewById(R.id.webview_detail)).getLastLoadedUrl().substring(7));
        assertTrue(new String(Files.readAllBytes(shown), StandardCharsets.UTF_8).contains("<a id=\"comments\" href=\"javascript:;\">查看评论</a>"));
        String script = new String(Files.readAllBytes(shown.resolveSibling("scripts/article.js")), StandardCharsets.UTF_8);
        // The lazy match takes the first JSON.stringify after the comments link lookup, up to the
        // first ")", so the message literal must not contain a ")".
        Matcher link = Pattern.compile("getElementById\\('comments'\\).*?JSON\\.stringify\\((\\{action:'gotocommentlist'[^)]*)\\)").matcher(script);
        assertTrue(script, link.find());
        // Gson's JsonParser parses leniently, so the script's literal with bare keys and single
        // quotes is rewritten as standard JSON. For example {action:'gotocommentlist'} becomes
        // {"action":"gotocommentlist"}.
        return JsonParser.parseString(link.group(1)).toString();
    }

    /** Types into the comment box that is showing and sends it. */
    static void comment(String text) {
        Dialog box = ShadowDialog.getLatestDialog();
        // Fails when no comment box is open, for instance when the tap only asked for sign-in.
        assertTrue(box.isShowing());
        ((EditText) box.findViewById(R.id.et_comment_input)).setText(text);
        Screens.tap(box.findViewById(R.id.tv_comment_send));
        // The wait ends once the text appears anywhere in the server's state, taken as proof the
        // comment was stored.
        assertTrue(waitFor(() -> server.state().toString().contains(text), 5000));
    }

    /**
     * First comment in the server's state with this commentId, or null when none matches.
     */
    static JsonObject stored(String commentId) {
        for (JsonElement c : server.state().getAsJsonArray("comments")) {
            if (c.getAsJsonObject().get("commentId").getAsString().equals(commentId)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void commentingNeedsSignInThenTheCommentIsListedAndCommentsCanBeLiked() throws Exception {
        NewsDetailActivity a = open("轨道交通新线开通运营 沿线居民通勤时间平均缩短二十分钟").get();
        NewsDetailFragment page = Screens.fragment(a, NewsDetailFragment.class, null);
        // The comment link message is read from the page's files before anything changes on
        // screen.
        String commentLink = commentLinkMessage(page);
        // signed out, the comment button asks for sign-in first and opens no comment box
        Screens.tap(a.findViewById(R.id.ll_news_detail_comment));
        // Passes when no dialog was ever shown or the last one is closed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // The tap above started LoginActivity from the article screen, so sign-in completes there.
        signIn(a, "13620110010");
        Screens.tap(a.findViewById(R.id.ll_news_detail_comment));
        comment("希望早晚高峰再加密班次");
        // The page's addcomment action opens the same comment box as the button, so a second
        // comment is sent through it.
        js(page, "{\"action\":\"addcomment\",\"content\":{}}");
        comment("首末班车时间很合理");
        String uid = server.user("13620110010").get("id").getAsString();
        int mine = 0;
        for (JsonElement c : server.state().getAsJsonArray("comments")) {
            JsonObject o = c.getAsJsonObject();
            // Seeded comments can have a JSON-null userId, which is checked before reading it as a
            // string. Only this user's comments on n1001 are counted; two are expected.
            mine += !o.get("userId").isJsonNull() && uid.equals(o.get("userId").getAsString()) && o.get("newsUrl").getAsString().equals("n1001") ? 1 : 0;
        }
        assertEquals(2, mine);

        // the page's comment link opens the list: the newest first, then the earlier readers'
        js(page, commentLink);
        Activity list = Screens.next(a).get();
        RecyclerView rows = list.findViewById(R.id.rv_comment);
        // Counts every stored comment on n1001, seeded and new, to know how many rows the list
        // must show.
        int count = 0;
        for (JsonElement c : server.state().getAsJsonArray("comments")) {
            count += c.getAsJsonObject().get("newsUrl").getAsString().equals("n1001") ? 1 : 0;
        }
        int all = count;
        // Comparing child count with the total needs every row laid out, which the tall screen
        // qualifier allows.
        assertTrue(waitFor(() -> rows.getChildCount() == all, 5000));
        List<String> shown = Screens.rows(rows);
        // The newest comment comes first, so the second one sent leads. The earliest seeded
        // comment sits at all - 2.
        assertTrue(shown.toString(), shown.get(0).startsWith("赞 | 用户0010 | 首末班车时间很合理")
                && shown.get(1).startsWith("赞 | 用户0010 | 希望早晚高峰再加密班次")
                && shown.get(all - 2).contains("浦东小王 | 终于通车了"));
        assertEquals(String.valueOf(all), Screens.text(list.findViewById(R.id.tv_comment_num)));
        // liking a comment counts once on the server and is kept on the phone; a second tap takes it back
        int praised = stored("c1").get("praiseNum").getAsInt();
        View zan = Screens.item(rows, "终于通车了，上班能多睡二十分钟！").findViewById(R.id.iv_news_detail_comment_zan);
        Screens.tap(zan);
        assertTrue(waitFor(() -> stored("c1").get("praiseNum").getAsInt() == praised + 1, 5000));
        // The new count must show inside the like view, and the local table must record the
        // comment as liked.
        assertTrue(StartApp.find(zan, String.valueOf(praised + 1)) != null && ZanCommentDaoUtil.queryZanComment("c1").getIsZan());
        Screens.tap(zan);
        // The second tap undoes the like on the server and clears the local flag.
        assertTrue(waitFor(() -> stored("c1").get("praiseNum").getAsInt() == praised, 5000));
        assertTrue(StartApp.find(zan, String.valueOf(praised)) != null && !ZanCommentDaoUtil.queryZanComment("c1").getIsZan());
    }

    /** Signs in from the Me tab, as a user does before using the app, and comes back to the news tab. */
    static void signInFromMe(Activity main, String phone) {
        // Taps by visible text on the main screen's root; 立即登录 starts LoginActivity from main,
        // which signIn then completes.
        Screens.tap(Screens.root(main), "我的");
        Screens.tap(Screens.root(main), "立即登录");
        signIn(main, phone);
        Screens.tap(Screens.root(main), "新闻");
    }

    @Test
    public void likeAndCollectAnArticleAndSeeBothKept() throws Exception {
        Activity main = start();
        signInFromMe(main, "13620110012");
        String title = "新一轮科创扶持政策发布 聚焦人工智能与集成电路";
        ActivityController<NewsDetailActivity> detail = open(main, title);
        NewsDetailActivity a = detail.get();
        // signed in, the read goes into the reader's history on the server
        assertTrue(waitFor(() -> server.user("13620110012").getAsJsonObject("history").has("n1003"), 5000));
        // the article's page is told who reads it, a page of another site opened in its place is not
        NewsDetailFragment page = Screens.fragment(a, NewsDetailFragment.class, null);
        WebView web = page.getView().findViewById(R.id.webview_detail);
        js(page, "{\"action\":\"getuserinfo\",\"content\":{}}");
        // The page's getuserinfo request is answered by loading a URL that carries the stored
        // token.
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().contains(SpUtils.getString(a, "token", "")));
        anotherSiteIsNotTold(page, web);
        ZanView zan = a.findViewById(R.id.iv_news_detail_zan);
        assertFalse(zan.isLiked());
        Screens.tap(zan);
        // The like is checked on the server, then on the view and in the local ZanDetail table.
        assertTrue(waitFor(() -> server.user("13620110012").getAsJsonArray("praised").toString().contains("n1003"), 5000));
        assertTrue(zan.isLiked() && ZanDetailDaoUtil.queryZanDetail("n1003").getIsZan());

        Screens.tap(a.findViewById(R.id.ll_news_detail_dot));
        // The "…" button opens a popup window whose content holds the share menu items.
        View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.tap(menu.findViewById(R.id.ll_share_collect));
        assertTrue(waitFor(() -> server.user("13620110012").getAsJsonObject("collections").has("n1003"), 5000));
        // A selected collect icon is the screen's sign that the article is collected.
        assertEquals(R.mipmap.share_collect_select, Shadows.shadowOf(((ImageView) menu.findViewById(R.id.iv_share_collect)).getDrawable()).getCreatedFromResId());
        Screens.back(detail);
        Screens.back(detail);

        // opened again, the article shows both states; its page's like link takes the like back
        a = open(main, title).get();
        // Two userfavoritestatus requests, one per opening, show the reopened screen fetched its
        // like and collect states before they are checked.
        assertTrue(server.awaitRequest("userfavoritestatus", 2, 5000));
        assertTrue(((ZanView) a.findViewById(R.id.iv_news_detail_zan)).isLiked());
        Screens.tap(a.findViewById(R.id.ll_news_detail_dot));
        menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(R.mipmap.share_collect_select, Shadows.shadowOf(((ImageView) menu.findViewById(R.id.iv_share_collect)).getDrawable()).getCreatedFromResId());
        // The page's zanclick action works like the like button: it takes the like back on the
        // server and in the view.
        js(Screens.fragment(a, NewsDetailFragment.class, null), "{\"action\":\"zanclick\",\"content\":{}}");
        assertTrue(waitFor(() -> !server.user("13620110012").getAsJsonArray("praised").toString().contains("n1003"), 5000));
        assertFalse(((ZanView) a.findViewById(R.id.iv_news_detail_zan)).isLiked());

        // the Me tab's collection list shows it
        Screens.tap(Screens.root(main), "我的");
        Screens.tap(Screens.root(main), "我的收藏");
        Activity collected = Screens.next(main).get();
        // Finding the title anywhere in the collection screen is enough; the list loads from the
        // server, hence the wait.
        assertTrue(waitFor(() -> StartApp.find(Screens.root(collected), title) != null, 5000));
    }

    @Test
    public void reportingAnArticleNeedsATypeOrTextAndAValidContact() throws Exception {
        NewsDetailActivity a = open("夏季用电高峰将至 电力部门提醒市民错峰用电").get();
        Screens.tap(a.findViewById(R.id.ll_news_detail_dot));
        View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.tap(menu.findViewById(R.id.ll_share_report));
        ActivityController<? extends Activity> report = Screens.next(a);
        View form = Screens.root(report.get());
        RecyclerView types = form.findViewById(R.id.recycler_view);
        // The report types are listed in this fixed order.
        assertEquals(List.of("内容不实", "低俗色情", "标题夸张", "侵犯隐私", "广告营销", "其他问题"), Screens.rows(types));
        // Taken after the form opened, so any request from either invalid submit would change the
        // count.
        int before = server.requests().size();
        Screens.tap(form.findViewById(R.id.bt_report_error_commit));
        // With no type chosen, submitting stops at a toast.
        assertEquals("请选择举报内容", Screens.toast());
        Screens.tap(types, "内容不实");
        Screens.tap(types, "标题夸张");
        ((EditText) form.findViewById(R.id.et_report_error_content)).setText("正文说的是夏季，标题却写成冬季");
        ((EditText) form.findViewById(R.id.et_report_error_phone)).setText("1380000");
        Screens.tap(form.findViewById(R.id.bt_report_error_commit));
        assertEquals("请输入正确的联系方式", Screens.toast());
        // Neither rejected submit reached the server.
        assertEquals(before, server.requests().size());

        ((EditText) form.findViewById(R.id.et_report_error_phone)).setText("13800000099");
        Screens.tap(form.findViewById(R.id.bt_report_error_commit));
        // A valid submit finishes the report screen once the server accepts it.
        assertTrue(waitFor(() -> report.get().isFinishing(), 5000));
        JsonObject stored = null;
        for (JsonElement r : server.state().getAsJsonArray("reports")) {
            // The last stored report for n1005 is kept, so a report from an earlier run cannot be
            // picked over this one.
            stored = r.getAsJsonObject().get("newsUrl").getAsString().equals("n1005") ? r.getAsJsonObject() : stored;
        }
        // The chosen types are joined with commas in the order they were tapped.
        assertEquals("内容不实,标题夸张", stored.get("reportType").getAsString());
        assertEquals("正文说的是夏季，标题却写成冬季", stored.get("content").getAsString());
        assertEquals("13800000099", stored.get("contactInformation").getAsString());
        assertEquals("夏季用电高峰将至 电力部门提醒市民错峰用电", stored.get("title").getAsString());
    }
}
