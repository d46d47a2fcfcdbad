package com.talvotia.jobs;

import static com.talvotia.jobs.Chain.app;
import static com.talvotia.jobs.Chain.cache;
import static com.talvotia.jobs.Chain.sp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvotia.StartApp;
import com.talvotia.android.app.App;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.bean.ContentDetailsBundleData;
import com.talvotia.android.ui.activity.MainActivity;
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.ui.activity.ShopWebViewActivity;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.productFlavors.ui.activity.SplashAct;
import com.talvotia.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Opening the app from a push or a link, and what it reports: behaviour logs and crash logs. */
public class OpenAndLogTest extends ChainTest {

    /**
     * Runs once before any test of the class, so the app already reads this crash upload URL on
     * its first start; the crash test later reads the uploads from the server's crashLogs state.
     */
    @BeforeClass
    public static void crashLogsGoToTheServer() throws IOException {
        if (server == null) {
            server = StandInServer.start(0);
        }
        System.setProperty("news.crashUrl", server.baseUrl() + "/api/file/upload?file_name=");
    }

    /** The first article with a picture in the home feed, as the server lists it. */
    private static JsonObject article() throws IOException {
        // Skips entries without a newsType and keeps the first one with newsType 1 and at least
        // one imgUrl, so the push test can send a real picture URL.
        for (JsonElement e : Chain.getJson(server.baseUrl() + "/api/fnewslist").getAsJsonObject("data").getAsJsonArray("list")) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("newsType") && item.get("newsType").getAsInt() == 1 && item.getAsJsonArray("imgUrl").size() > 0) {
                return item;
            }
        }
        throw new AssertionError("no article in the feed");
    }

    /**
     * Asserts that the next started intent targets the detail screen, then returns the article
     * bean the app put in its "baseListBean" extra.
     */
    private static BaseListBean opened(Activity from) {
        Intent detail = Chain.started(from);
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        return (BaseListBean) detail.getSerializableExtra("baseListBean");
    }

    @Test
    public void pushMessageOpensItsArticle() throws IOException {
        // The push payload is a JSON string that copies title, url, newsUrl and newsType from the
        // feed item and adds the item's first picture as imageUrl; it goes in a Bundle under the
        // push library's extra key, passed as "start_bundle".
        JsonObject item = article();
        JsonObject extra = new JsonObject();
        for (String key : new String[]{"title", "url", "newsUrl", "newsType"}) {
            extra.add(key, item.get(key));
        }
        extra.addProperty("imageUrl", item.getAsJsonArray("imgUrl").get(0).getAsString());
        Bundle bundle = new Bundle();
        bundle.putString("cn.jpush.android.EXTRA", extra.toString());
        // the notification's tap starts the launcher with the push
        Activity main = StartApp.launch(new Intent(Intent.ACTION_MAIN).putExtra("start_bundle", bundle));
        assertTrue(main instanceof MainActivity);

        BaseListBean bean = opened(main);
        assertEquals(item.get("newsUrl").getAsString(), bean.getNewsUrl());
        assertEquals(item.get("url").getAsString(), bean.getUrl());
        assertEquals(item.get("title").getAsString(), bean.getTitle());
        assertEquals(1, bean.getNewsType());
        // The bean's picture list holds exactly the one imageUrl sent in the push.
        assertEquals(List.of(extra.get("imageUrl").getAsString()), bean.getImgUrl());

        // the article opens; leaving it reports its reading as one that came from a push
        int skip = server.state().getAsJsonArray("logs").size();
        // The detail screen is built from the very intent the main screen started, so it gets the
        // same extras; the log count is taken just before, so only this reading is matched.
        ActivityController<NewsDetailActivity> detail = Robolectric.buildActivity(NewsDetailActivity.class, Chain.started(main)).setup();
        Chain.settle(2000);
        // back, with no screen of the app under the article, starts the app's launcher
        detail.get().onBackPressed();
        // The detail screen is the only one on the task, so back opens the splash screen instead
        // of simply finishing.
        assertEquals(SplashAct.class.getName(), shadowOf(detail.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(App.isEast());
        // The reading is reported once the screen pauses and stops, so the test waits up to 10 s
        // for a readNews log after the skip offset.
        detail.pause().stop();
        assertTrue(StartApp.waitFor(() -> logs("readNews", skip).size() > 0, 10000));
        JsonObject read = logs("readNews", skip).get(0).getAsJsonArray("parameters").get(0).getAsJsonObject();
        assertEquals(item.get("newsUrl").getAsString(), read.get("NewsUrl").getAsString());
        assertEquals("EP_Push", read.get("EnterPage").getAsString());
    }

    @Test
    public void linkOpensTheSharedArticleOrTheShop() throws IOException {
        // The app is already running before the link arrives. Each query value is encoded by the
        // Uri builder, and imageUrl is the literal text "null", which the bean turns into no
        // picture list at all (asserted below).
        start();
        JsonObject item = article();
        Uri link = Uri.parse("newsapp://open").buildUpon()
                .appendQueryParameter("url", item.get("url").getAsString())
                .appendQueryParameter("title", item.get("title").getAsString())
                .appendQueryParameter("newsType", "1")
                .appendQueryParameter("newsUrl", item.get("newsUrl").getAsString())
                .appendQueryParameter("imageUrl", "null").build();
        Intent view = new Intent(Intent.ACTION_VIEW, link);
        // The manifest routes this VIEW link to the splash screen, so launching it goes through
        // the full start chain.
        assertEquals(SplashAct.class.getName(), app().getPackageManager().resolveActivity(view, 0).activityInfo.name);
        Activity main = StartApp.launch(view);
        BaseListBean bean = opened(main);
        assertEquals(item.get("newsUrl").getAsString(), bean.getNewsUrl());
        assertEquals(item.get("url").getAsString(), bean.getUrl());
        assertEquals(item.get("title").getAsString(), bean.getTitle());
        assertEquals(1, bean.getNewsType());
        assertEquals(null, bean.getImgUrl());
        // After handling the link, the cached openShareJson is empty, so the same link is not
        // handled again on a later start.
        assertEquals("", cache("openShareJson"));

        String shop = server.baseUrl() + "/h5/services-more.html";
        // The shop title is sent percent-encoded and must reach the page data decoded; shop_url is
        // encoded with Uri.encode and must come back unchanged.
        main = StartApp.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://open?shop_title=%E5%95%86%E5%9F%8E&shop_url=" + Uri.encode(shop))));
        Intent page = Chain.started(main);
        assertEquals(ShopWebViewActivity.class.getName(), page.getComponent().getClassName());
        ContentDetailsBundleData data = (ContentDetailsBundleData) page.getSerializableExtra("bundle");
        assertEquals(shop, data.getUrl());
        assertEquals("商城", data.getTitle());
        // Following the started page is what clears the stored shopUrl, asserted empty right
        // after.
        StartApp.follow(main);
        assertEquals("", sp("shopUrl"));

        Intent shopLink = new Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://shop?url=" + Uri.encode(shop)));
        assertEquals(MainActivity.class.getName(), app().getPackageManager().resolveActivity(shopLink, 0).activityInfo.name);
        main = Robolectric.buildActivity(MainActivity.class, shopLink).setup().get();
        page = Chain.started(main);
        assertEquals(shop, ((ContentDetailsBundleData) page.getSerializableExtra("bundle")).getUrl());
    }

    /** The logs of this category the server stored after the first `skip`. */
    private static List<JsonObject> logs(String category, int skip) {
        // Walks from index skip to the end and keeps only entries whose category string equals the
        // asked one, in stored order.
        JsonArray all = server.state().getAsJsonArray("logs");
        List<JsonObject> out = new ArrayList<>();
        for (int i = skip; i < all.size(); i++) {
            if (all.get(i).getAsJsonObject().get("category").getAsString().equals(category)) {
                out.add(all.get(i).getAsJsonObject());
            }
        }
        return out;
    }

    @Test
    public void theFirstStartIsLoggedAsFirstActivateAndLaterOnesAsActivate() {
        Chain.settle(1000); // lets logs of an earlier test's screens arrive first
        // The offset is taken after the earlier logs have settled, so a First-Activate sent by
        // another test's start is not counted.
        int skip = server.state().getAsJsonArray("logs").size();
        start();
        // The isActivate flag marks the first activation as done; by then exactly one
        // First-Activate with the "juicer" channel and a non-empty deviceId is stored, and no
        // plain Activate yet.
        assertTrue(StartApp.waitFor(() -> SpUtils.getBoolean(app(), "isActivate"), 10000));
        List<JsonObject> first = logs("First-Activate", skip);
        assertEquals(1, first.size());
        assertEquals("juicer", first.get(0).getAsJsonArray("parameters").get(0).getAsJsonObject().get("PromotionChannels").getAsString());
        assertTrue(first.get(0).get("deviceId").getAsString().length() > 0);
        assertEquals(0, logs("Activate", skip).size());

        // A second launch with the flag set sends Activate, while the First-Activate count stays
        // at one.
        StartApp.launch();
        assertTrue(StartApp.waitFor(() -> logs("Activate", skip).size() > 0, 10000));
        assertEquals(1, logs("First-Activate", skip).size());
    }

    @Test
    public void aCrashIsWrittenToTheCardAndUploaded() throws Exception {
        // Mounted external storage lets the crash dump be written to the card, and isUpLog turns
        // on the upload; the finally block turns it off again so later tests send no crash logs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        App.isUpLog = true;
        try {
            start();
            int skip = server.state().getAsJsonArray("crashLogs").size();
            // The exception goes uncaught in a plain thread, so the app's crash handler runs on
            // that thread; join() returns only after the handler has finished.
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("boom in worker");
            }, "worker");
            worker.start();
            worker.join();
            // the handler returns (and the default one ends the process) only once both are stored
            JsonArray uploads = server.state().getAsJsonArray("crashLogs");
            // At least two uploads arrive after the skip offset: one holding just the exception
            // line, and one holding the full CrashInfo block with its stack.
            assertTrue("uploads stored at join: " + (uploads.size() - skip), uploads.size() >= skip + 2);
            List<String> logs = new ArrayList<>();
            for (int i = skip; i < uploads.size(); i++) {
                assertTrue(uploads.get(i).getAsJsonObject().get("fileName").getAsString().matches("android_\\d+\\.log"));
                logs.add(uploads.get(i).getAsJsonObject().get("log").getAsString());
            }
            // The device prefix is built from the same Build fields the app reads, joined by "||",
            // with the exception text directly after the model.
            String phone = "App Version:1.0.0||OS Version:" + Build.VERSION.RELEASE + "||Vendor:" + Build.MANUFACTURER + "||Model:" + Build.MODEL;
            assertTrue(logs.toString(), logs.contains(phone + "java.lang.IllegalStateException: boom in worker"));
            // The full upload has the CrashInfo header, then the exception line, then its first
            // stack frame, which lies in this test class's lambda.
            assertTrue(logs.toString(), logs.stream().anyMatch(log -> log.startsWith(phone + "=========[CrashInfo]=========\n"
                    + "java.lang.IllegalStateException: boom in worker\n" + OpenAndLogTest.class.getName() + ".lambda$")));

            List<String> dumps = new ArrayList<>();
            // Exactly one file in EastNews/Crash on the card holds this exception, and its header
            // carries the version with build number 1.
            for (File dump : new File(Environment.getExternalStorageDirectory(), "EastNews/Crash").listFiles()) {
                String text = Files.readString(dump.toPath());
                if (text.contains("java.lang.IllegalStateException: boom in worker")) {
                    dumps.add(text);
                }
            }
            assertEquals(1, dumps.size());
            assertTrue(dumps.get(0), dumps.get(0).contains("App Version: 1.0.0_1\n"));
        } finally {
            App.isUpLog = false;
        }
    }
}
