/*
 * Starts MainActivity against the test server and checks what its first starts do. That covers the
 * three-step guide, the update check and its dialog, the floating button, a server-supplied bottom
 * menu, the grey theme and title-bar image, and the H5 template bundles with the article cache
 * beside them. Several of these only take effect on the next launch, so tests start once to let
 * downloads land and then call StartApp.launch again. Server settings a test changes are reset in
 * finally blocks, so the next test sees no update and the normal theme.
 */
package com.talvotia.jobs;

import static com.talvotia.jobs.Chain.app;
import static com.talvotia.jobs.Chain.cache;
import static com.talvotia.jobs.Chain.sp;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.talvotia.StartApp;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.ui.activity.MainActivity;
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.ui.fragment.NewsListFragment;
import com.talvotia.android.utils.HtmlQaUtils;
import com.talvotia.android.utils.HtmlServiceUtils;
import com.talvotia.android.utils.HtmlUtils;
import com.talvotia.productFlavors.app.Urls;
import com.talvotia.productFlavors.update.UpdateService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import cn.eastday.android.R;

/** MainActivity's start jobs: guide, update check, floating button, bottom menu, themes, H5 templates. */
public class MainScreenTest extends ChainTest {

    private long requests(String path) {
        // Counts logged server requests whose text contains path; tests take it before an action
        // and compare afterwards.
        return server.requests().stream().filter(r -> r.contains(path)).count();
    }

    /** Starts the app and taps through the first-run guide. */
    private MainActivity startPastGuide() {
        MainActivity main = (MainActivity) start();
        // The three taps follow the guide's order, each on a button of the overlay currently
        // shown.
        for (int id : new int[]{R.id.iv_top_guide4, R.id.iv_bottom_service_guide30, R.id.iv_bottom_ask_guide30}) {
            main.findViewById(id).performClick();
        }
        return main;
    }

    @Test
    public void firstRunGuideTakesThreeTapsThenTheUpdateCheckRuns() throws InterruptedException {
        // Baseline of update-check requests before start, used to show that the check waits for
        // the guide.
        long checks = requests("eastnewsplusandroid");
        MainActivity main = (MainActivity) start();
        View[] steps = {main.findViewById(R.id.rl_view_guide1), main.findViewById(R.id.rl_view_guide2), main.findViewById(R.id.rl_view_guide3)};
        int[] taps = {R.id.iv_top_guide4, R.id.iv_bottom_service_guide30, R.id.iv_bottom_ask_guide30};
        // At step i only overlay i is visible and no update check has gone out; the check follows
        // only the third tap.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                assertEquals("step " + i + " overlay " + j, i == j, steps[j].getVisibility() == View.VISIBLE);
            }
            assertEquals(checks, requests("eastnewsplusandroid"));
            main.findViewById(taps[i]).performClick();
        }
        // Finishing the guide stores "guideView" under the same key, and the next launch below
        // shows no guide.
        assertEquals("guideView", sp("guideView"));
        assertTrue(server.awaitRequest("eastnewsplusandroid", (int) checks + 1, 10000));
        Chain.settle(1000);
        // The server still reports version 1.0.0, so no dialog may offer the update button.
        assertTrue("no update offered for the installed version", ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> StartApp.find(d.getWindow().getDecorView(), "立即升级") != null));

        main = (MainActivity) StartApp.launch();
        assertFalse(main.findViewById(R.id.rl_view_guide1).getVisibility() == View.VISIBLE);
        // Without the guide, the second launch checks straight away, making two checks in all.
        assertTrue(server.awaitRequest("eastnewsplusandroid", (int) checks + 2, 10000));
    }

    @Test
    public void laterDismissesTheUpdateDialogUnlessTheUpdateIsForced() {
        // The last argument says whether the update is forced; here it is not.
        server.setUpdate(2, "2.0.0", false);
        try {
            MainActivity main = startPastGuide();
            Dialog dialog = Chain.dialog("稍后处理");
            List<String> texts = StartApp.texts(dialog.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.containsAll(List.of("V2.0.0", "修复已知问题；优化阅读体验", "安装包大小：18.6M")));
            StartApp.click(dialog.getWindow().getDecorView(), "稍后处理");
            assertFalse(dialog.isShowing());
            assertFalse(main.isFinishing());

            // With the update forced, Urls.FORCEUPDATE reads "1" and the same later button
            // finishes MainActivity instead of only closing the dialog.
            server.setUpdate(2, "2.0.0", true);
            main = (MainActivity) StartApp.launch();
            assertEquals("1", Urls.FORCEUPDATE);
            StartApp.click(Chain.dialog("稍后处理").getWindow().getDecorView(), "稍后处理");
            assertTrue(main.isFinishing());
        } finally {
            // Resetting to version 1, not forced, keeps the dialog away from later tests.
            server.setUpdate(1, "1.0.0", false);
        }
    }

    @Test
    public void updateNowDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        server.setUpdate(2, "2.0.0", false);
        try {
            // storage was allowed earlier (the app asks for it on the Me tab), so no permission prompt here
            shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            startPastGuide();
            StartApp.click(Chain.dialog("立即升级").getWindow().getDecorView(), "立即升级");
            Dialog mobileData = ShadowDialog.getLatestDialog();
            // The mobile-data prompt is accepted only if it is showing with that text, so the test
            // holds whether or not it appears.
            if (mobileData.isShowing() && StartApp.find(mobileData.getWindow().getDecorView(), "您使用的是流量是否更新？") != null) {
                StartApp.click(mobileData.getWindow().getDecorView(), "确定");
            }

            // Robolectric only records a started service, so the test builds UpdateService from
            // the same intent and calls onStartCommand itself.
            assertTrue(StartApp.waitFor(() -> shadowOf(app()).peekNextStartedService() != null, 5000));
            Intent start = shadowOf(app()).getNextStartedService();
            assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
            UpdateService service = Robolectric.buildService(UpdateService.class, start).create().get();
            service.onStartCommand(start, 0, 1);
            assertTrue(StartApp.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null, 10000));
            Intent install = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            Uri apk = install.getData();
            // A content URI under the app's own package authority, with a read grant, lets the
            // installer open the file.
            assertEquals("content", apk.getScheme());
            assertEquals(app().getPackageName(), apk.getAuthority());
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            // external-files-path "files" of @xml/file_paths: the APK the service saved there
            assertEquals("/files/eastnews+.apk", apk.getPath());
            // Byte-for-byte equal to the server's app-2.apk, so the whole download was written.
            assertArrayEquals(Chain.get(server.baseUrl() + "/files/app-2.apk"),
                    Files.readAllBytes(new File(app().getExternalFilesDir(null), "eastnews+.apk").toPath()));
        } finally {
            server.setUpdate(1, "1.0.0", false);
        }
    }

    @Test
    public void floatingButtonOpensItsArticle() throws Exception {
        MainActivity main = (MainActivity) start();
        View button = main.findViewById(R.id.floatingmenu);
        assertTrue(StartApp.waitFor(() -> button.getVisibility() == View.VISIBLE, 10000));
        // Expected values come straight from the server's FloatingMenu1 reply, so the check
        // follows whatever the server serves.
        JsonObject menu = Chain.getJson(Urls.FloatingMenu1).getAsJsonObject("data");
        button.performClick();
        Intent detail = Chain.started(main);
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        BaseListBean item = (BaseListBean) detail.getSerializableExtra("baseListBean");
        assertEquals(menu.get("newsUrl").getAsString(), item.getNewsUrl());
        assertEquals(menu.get("url").getAsString(), item.getUrl());
        assertEquals(menu.get("title").getAsString(), item.getTitle());
        assertFalse(item.isOuterUrl());
    }

    @Test
    public void serverBottomMenuTakesEffectOnTheNextStart() {
        MainActivity main = (MainActivity) start();
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom).getVisibility());
        File icons = new File(app().getFilesDir(), "tabIcon");
        // The menu counts as downloaded once BottomMenuList is cached and files/tabIcon holds 15
        // files; icons.list() is null until the folder exists.
        assertTrue(StartApp.waitFor(() -> cache("BottomMenuList") != null && icons.list() != null && icons.list().length == 15, 10000));

        main = (MainActivity) StartApp.launch();
        View menu = main.findViewById(R.id.navigation_view);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // On the next launch the server menu replaces the built-in bar.
        assertEquals(View.GONE, main.findViewById(R.id.bottom).getVisibility());
        assertEquals(List.of("新闻", "视频", "服务", "问答", "我的"), StartApp.texts(menu));
        View tab = StartApp.find(menu, "视频");
        // The label is a child of its tab; climbing parents to the view whose class name ends in
        // TabView reaches the view that handles the click.
        while (!tab.getClass().getName().endsWith("TabView")) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        StartApp.idle(100);
        ViewPager pager = main.findViewById(R.id.mViewPager);
        // Video is the second tab, so the pager moves to index 1, and the adapter's item there is
        // a NewsListFragment given the video list URL.
        assertEquals(1, pager.getCurrentItem());
        Fragment video = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1);
        assertTrue(video instanceof NewsListFragment);
        assertEquals(Urls.NewsVideoList, video.getArguments().getString("channelUrl"));
    }

    @Test
    public void greyThemeGreysTheScreensAndTheTitleBarShowsTheServerTheme() throws Exception {
        server.setConfig("GreyTheme", "1");
        try {
            MainActivity main = (MainActivity) start();
            // The grey theme shows as a hardware layer on the decor view; after the reset the next
            // launch has no layer.
            assertEquals(View.LAYER_TYPE_HARDWARE, main.getWindow().getDecorView().getLayerType());
        } finally {
            server.setConfig("GreyTheme", "0");
        }
        MainActivity main = (MainActivity) StartApp.launch();
        assertEquals(View.LAYER_TYPE_NONE, main.getWindow().getDecorView().getLayerType());
        // The title-bar image URL comes from the Fluttering reply; the test waits for the app to
        // request that path, then for the image view to get a drawable.
        String image = Chain.getJson(Urls.Fluttering).getAsJsonObject("data").get("fluImg").getAsString();
        assertTrue(server.awaitRequest(Uri.parse(image).getPath(), 10000));
        ImageView titleBar = main.findViewById(R.id.viewTitleBarImage);
        assertTrue(StartApp.waitFor(() -> titleBar.getDrawable() != null, 10000));
    }

    @Test
    public void newerH5TemplatesAreUnzippedAndCachedArticlesTrimmedToFiveHundred() throws Exception {
        start();
        JsonObject list = Chain.getJson(Urls.STATICRESOURCELIST);
        // All three stored codes must equal the list's versions for the article, service and Q&A
        // bundles; 15 seconds allows for three downloads and unzips.
        assertTrue(StartApp.waitFor(() -> sp("HtmlStyleCode").equals(list.get("version").getAsString())
                && sp("HtmlStyleServiceCode").equals(list.get("serviceversion").getAsString())
                && sp("HtmlStyleQaCode").equals(list.get("qaversion").getAsString()), 15000));
        assertEquals(list.get("zipHash").getAsString(), sp("HtmlStyleZipHash"));
        // Unzipped files must equal the server's own copies byte for byte, with one check per
        // bundle directory.
        assertArrayEquals(Chain.get(server.baseUrl() + "/h5res/resource/scripts/article.js"),
                Files.readAllBytes(new File(HtmlUtils.unCompressDir, "scripts/article.js").toPath()));
        assertArrayEquals(Chain.get(server.baseUrl() + "/h5res/resourceService/index.html"),
                Files.readAllBytes(new File(HtmlServiceUtils.unCompressDir, "index.html").toPath()));
        assertArrayEquals(Chain.get(server.baseUrl() + "/h5res/resourceQa/index.html"),
                Files.readAllBytes(new File(HtmlQaUtils.unCompressDir, "index.html").toPath()));

        // the feed's articles are cached beside the templates, as their ?preload=1 copies
        File article = new File(HtmlUtils.unCompressDir, "n1001.html");
        assertTrue(StartApp.waitFor(article::isFile, 15000));
        assertArrayEquals(Chain.get(server.baseUrl() + "/page/news/n1001?preload=1"), Files.readAllBytes(article.toPath()));

        // 500 older pages from earlier days: the next start keeps the newest 500, and fetches no bundle it has
        int cached;
        // Repeats until a second passes with no new .html file, so background caching has stopped
        // before the count is taken.
        do {
            cached = html().length;
            Chain.settle(1000);
        } while (cached != html().length);
        long zips = requests(".zip");
        for (int i = 0; i < 500; i++) {
            // Each old page is one byte, timestamped a second apart from one fixed base, so old0
            // is the oldest of them.
            File old = new File(HtmlUtils.unCompressDir, "old" + i + ".html");
            Files.write(old.toPath(), new byte[]{'x'});
            assertTrue(old.setLastModified(1_600_000_000_000L + i * 1000L));
        }
        StartApp.launch();
        assertEquals(500, html().length);
        for (int i = 0; i < 500; i++) {
            // With cached real pages plus 500 old ones, trimming to 500 drops the cached oldest.
            // If cached is 12, old0 to old11 go, and old12 to old499 stay with the 12 newer pages.
            assertEquals("old" + i, i >= cached, new File(HtmlUtils.unCompressDir, "old" + i + ".html").exists());
        }
        // The fetched article is among the newest, so it survives the trim.
        assertTrue(article.isFile());
        Chain.settle(1000);
        assertEquals(zips, requests(".zip"));
    }

    private static File[] html() {
        // Lists .html files directly inside the article template folder; the result is null if
        // that folder is missing.
        return new File(HtmlUtils.unCompressDir).listFiles((dir, name) -> name.endsWith(".html"));
    }
}
