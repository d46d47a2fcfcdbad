package com.talvotia.jobs;

import static com.talvotia.StartApp.idle;
import static com.talvotia.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.ServerTest;
import com.talvotia.StartApp;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvotia.android.db.MyHistoryDaoUtil;
import com.talvotia.android.db.ZanCommentDaoUtil;
import com.talvotia.android.ui.activity.LoginActivity;
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.android.ui.activity.NewsDetailFragment;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import cn.eastday.android.R;

/** Jobs 4, 6, 8-12, 14: reading an article and what a reader does on it. */
@Config(qualifiers = "w360dp-h1600dp")
public class ArticleTest extends ServerTest {

    /** Starts the app and opens the article with this title from the news list. */
    @SuppressWarnings("unchecked")
    ActivityController<NewsDetailActivity> open(String title) {
        Activity main = start();
        assertTrue(waitFor(() -> StartApp.find(main.findViewById(R.id.recycler_view), title) != null, 15000));
        Screens.tap(StartApp.find(main.findViewById(R.id.recycler_view), title));
        return (ActivityController<NewsDetailActivity>) Screens.next(main);
    }

    /** The web engine reports the article page loaded. */
    static WebView loaded(Fragment page) {
        WebView web = page.getView().findViewById(R.id.webview_detail);
        Shadows.shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        return web;
    }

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
        NewsDetailFragment next = Screens.fragment(detail.get(), NewsDetailFragment.class, null);
        assertEquals("n1001", next.baseListBean.getNewsUrl());
        assertTrue(Shadows.shadowOf((WebView) loaded(next)).getLastLoadedUrl().endsWith("/n1001.html"));
        assertTrue(waitFor(() -> MyHistoryDaoUtil.queryMyHistory("n1001") != null, 3000));

        // leaving each article logs its read
        Screens.back(detail);
        assertTrue(waitFor(() -> readLogs().containsAll(List.of("n1002", "n1001")), 5000));
    }

    /** Signs in by SMS code on the LoginActivity that from has just opened. */
    static void signIn(Activity from, String phone) {
        ActivityController<? extends Activity> login = Screens.next(from);
        Activity a = login.get();
        assertEquals(LoginActivity.class, a.getClass());
        ((EditText) a.findViewById(R.id.et_phone_num)).setText(phone);
        Screens.tap(a.findViewById(R.id.tv_send_code));
        assertTrue(waitFor(() -> server.lastSmsCode(phone) != null, 5000));
        ((EditText) a.findViewById(R.id.et_verification_code)).setText(server.lastSmsCode(phone));
        ((CheckBox) a.findViewById(R.id.cb_check_protocal)).setChecked(true);
        Screens.tap(a.findViewById(R.id.tv_login));
        assertTrue(waitFor(() -> !SpUtils.getString(a, "token", "").isEmpty(), 5000));
        idle(500);
    }

    /** Calls the page's bridge as the article page's script does, from the web engine's thread. */
    static void js(Object bridge, String json) throws Exception {
        Thread t = new Thread(() -> {
            try {
                bridge.getClass().getMethod("webViewApp", String.class).invoke(bridge, json);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        t.start();
        t.join();
        idle(300);
    }

    /** Types into the comment box that is showing and sends it. */
    static void comment(String text) {
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box.isShowing());
        ((EditText) box.findViewById(R.id.et_comment_input)).setText(text);
        Screens.tap(box.findViewById(R.id.tv_comment_send));
        assertTrue(waitFor(() -> server.state().toString().contains(text), 5000));
    }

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
        // signed out, the comment button asks for sign-in first and opens no comment box
        Screens.tap(a.findViewById(R.id.ll_news_detail_comment));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        signIn(a, "13800000010");
        Screens.tap(a.findViewById(R.id.ll_news_detail_comment));
        comment("希望早晚高峰再加密班次");
        NewsDetailFragment page = Screens.fragment(a, NewsDetailFragment.class, null);
        js(page, "{\"action\":\"addcomment\",\"content\":{}}");
        comment("首末班车时间很合理");
        String uid = server.user("13800000010").get("id").getAsString();
        int mine = 0;
        for (JsonElement c : server.state().getAsJsonArray("comments")) {
            JsonObject o = c.getAsJsonObject();
            mine += !o.get("userId").isJsonNull() && uid.equals(o.get("userId").getAsString()) && o.get("newsUrl").getAsString().equals("n1001") ? 1 : 0;
        }
        assertEquals(2, mine);

        // the page's comment link opens the list: the newest first, then the earlier readers'
        js(page, "{\"action\":\"gotocommentlist\",\"content\":{}}");
        Activity list = Screens.next(a).get();
        RecyclerView rows = list.findViewById(R.id.rv_comment);
        assertTrue(waitFor(() -> rows.getChildCount() == 4, 5000));
        List<String> shown = Screens.rows(rows);
        assertTrue(shown.toString(), shown.get(0).startsWith("赞 | 用户0010 | 首末班车时间很合理")
                && shown.get(2).startsWith("12 | 浦东小王 | 终于通车了"));
        assertEquals("4", Screens.text(list.findViewById(R.id.tv_comment_num)));
        // liking a comment counts once on the server and is kept on the phone; a second tap takes it back
        View zan = Screens.item(rows, "终于通车了，上班能多睡二十分钟！").findViewById(R.id.iv_news_detail_comment_zan);
        Screens.tap(zan);
        assertTrue(waitFor(() -> stored("c1").get("praiseNum").getAsInt() == 13, 5000));
        assertTrue(StartApp.find(zan, "13") != null && ZanCommentDaoUtil.queryZanComment("c1").getIsZan());
        idle(1500);
        Screens.tap(zan);
        assertTrue(waitFor(() -> stored("c1").get("praiseNum").getAsInt() == 12, 5000));
        assertTrue(StartApp.find(zan, "12") != null && !ZanCommentDaoUtil.queryZanComment("c1").getIsZan());
    }
}
