/*
 * Tests the app's start chain from SplashAct to MainActivity. It covers loading the server config
 * and falling back to a cached copy and then to bundled URLs, the privacy dialog with agree,
 * decline and a raised version, and the launch ad. The tests launch through the Chain and StartApp
 * helpers and then read back the static Urls and Constants fields, the ACache entries and SpUtils
 * preferences. privacyDialogs counts privacy prompts across launches. launchUntilAdShows repeats
 * launches until an ad screen stays open.
 */
package com.talvotia.jobs;

import static com.talvotia.jobs.Chain.app;
import static com.talvotia.jobs.Chain.cache;
import static com.talvotia.jobs.Chain.sp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvotia.StartApp;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.ui.activity.AdvertAct;
import com.talvotia.android.ui.activity.CommonH5Activity;
import com.talvotia.android.ui.activity.MainActivity;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.SpUtils;
import com.talvotia.productFlavors.app.Constants;
import com.talvotia.productFlavors.app.Urls;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import cn.eastday.android.R;

/** Config, privacy consent and launch ad: the start chain from SplashAct on. */
public class StartChainTest extends ChainTest {

    @Test
    public void configFromServerFillsUrlsAndIsCached() {
        // A normal start reaches MainActivity after the config request.
        Activity main = start();
        assertTrue(main instanceof MainActivity);
        // URLs from the server config are rooted at the test server.
        assertEquals(server.baseUrl() + "/api/eastnewsplusandroid", Urls.UPDATEURL);
        assertEquals(server.baseUrl() + "/h5/agreement.html", Urls.AGREEMENT);
        assertEquals("3", Urls.PRIVACYVER);
        // The raw config is cached under "Config" keyed by its server names, and configFail
        // records "0" for a fetched config.
        assertEquals(Urls.UPDATEURL, JsonParser.parseString(cache("Config")).getAsJsonObject().get("eastnewsplusandroid").getAsString());
        assertEquals("0", cache("configFail"));
    }

    @Test
    public void withoutServerTheCachedConfigThenTheBundledOneApply() throws IOException {
        // Primes the cache with a partial config that has no launch-ad entry.
        JsonObject cached = new JsonObject();
        cached.addProperty("eastnewsplusandroid", "http://127.0.0.1:9/cached/update");
        cached.addProperty("privacyVersion", "2");
        ACache.get(app()).put("Config", cached.toString());
        // The socket takes a free port and is closed when the block ends, so the config URL points
        // at a port with no listener and the fetch fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            Urls.TEST_CONFIGURL = "http://127.0.0.1:" + closed.getLocalPort() + "/apiplus/Config/list";
        }
        assertTrue(StartApp.launch() instanceof MainActivity);
        // The failed fetch records "1".
        assertEquals("1", cache("configFail"));
        assertEquals("http://127.0.0.1:9/cached/update", Urls.UPDATEURL);
        // The cached copy has no ad URL, so OPENPAGE_AD stays null instead of taking a bundled
        // value.
        assertEquals(null, Urls.OPENPAGE_AD);
        // The privacy version comes from the cached config, here 2.
        assertEquals(2, SpUtils.getInt(app(), "PrivacyVersion"));

        // With no cache either, launching falls back to the bundled URLs and leaves nothing
        // cached.
        ACache.get(app()).remove("Config");
        assertTrue(StartApp.launch() instanceof MainActivity);
        assertEquals("https://api.news.example/api/eastnewsplusandroid", Urls.UPDATEURL);
        assertEquals("https://api.news.example/api/manageadsads", Urls.OPENPAGE_AD);
        assertEquals(null, cache("Config"));
    }

    @Test
    public void agreeingStoresTheVersionTurnsTheDeviceIdOnAndAsksAgainWhenTheVersionRises() {
        Activity splash = Chain.splash(new Intent(Intent.ACTION_MAIN));
        // Agrees in the first-time privacy dialog, found by its title.
        StartApp.click(Chain.dialog("服务条款和隐私保护提示").getWindow().getDecorView(), "同意");
        assertTrue(Chain.toMain(splash) instanceof MainActivity);
        // Agreeing stores the config's version 3, turns recommendation and messages on, and
        // creates a device id that is also cached.
        assertEquals(3, SpUtils.getInt(app(), "PrivacyVersion"));
        assertTrue(SpUtils.getBoolean(app(), "showXieyi1.0.0"));
        assertEquals("open", sp("isRecommend"));
        assertTrue(SpUtils.getBoolean(app(), "receiverMessage"));
        assertFalse(Constants.DEVICEID.isEmpty());
        assertEquals(Constants.DEVICEID, cache("DEVICEID"));

        // privacyDialogs counts every prompt shown so far. An equal count after a relaunch means
        // no new prompt appeared.
        long asked = privacyDialogs();
        assertTrue(StartApp.launch() instanceof MainActivity);
        assertEquals("no dialog at an unchanged version", asked, privacyDialogs());

        // Raising the server's version to 4 brings back the dialog under its update title. The
        // finally block restores version 3 for the later tests that share this server.
        server.setConfig("privacyVersion", "4");
        try {
            splash = Chain.splash(new Intent(Intent.ACTION_MAIN));
            StartApp.click(Chain.dialog("服务条款和隐私保护更新").getWindow().getDecorView(), "同意");
            Chain.toMain(splash);
            assertEquals(4, SpUtils.getInt(app(), "PrivacyVersion"));
        } finally {
            server.setConfig("privacyVersion", "3");
        }
    }

    @Test
    public void decliningGoesOnWithoutDeviceIdAndTheLinksOpenTheAgreements() {
        Activity splash = Chain.splash(new Intent(Intent.ACTION_MAIN));
        // The dialog is found by its decline button.
        Dialog dialog = Chain.dialog("暂不同意");
        List<String> opened = new ArrayList<>();
        // Taps the three named links first, then fires every ClickableSpan in both message views.
        StartApp.click(dialog.getWindow().getDecorView(), "用户协议");
        StartApp.click(dialog.getWindow().getDecorView(), "隐私政策");
        StartApp.click(dialog.getWindow().getDecorView(), "Mob服务条款");
        for (int id : new int[]{R.id.message0, R.id.tv_message1}) {
            TextView text = dialog.findViewById(id);
            for (ClickableSpan link : ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)) {
                link.onClick(text);
            }
        }
        Intent next;
        // getNextStartedActivity returns the latest start first, so inserting each one at index 0
        // rebuilds the order of the taps.
        while ((next = shadowOf(splash).getNextStartedActivity()) != null) {
            assertEquals(CommonH5Activity.class.getName(), next.getComponent().getClassName());
            opened.add(0, next.getStringExtra("title") + "=" + next.getStringExtra("url"));
        }
        // The expected list holds three entries for the named taps, two for the spans of message0
        // and five for tv_message1, ten in all.
        assertEquals(List.of("用户协议=" + Urls.AGREEMENT, "隐私协议=" + Urls.PRIVACY, "Mob服务条款=https://www.mob.com/about/policy",
                "用户协议=" + Urls.AGREEMENT, "隐私协议=" + Urls.PRIVACY,
                "已收集个人信息清单=" + Urls.EASTPLUSINFOMATIONLIST, "共享个人信息清单=" + Urls.EASTPLUSSHARELIST,
                "应用权限申请与使用情况说明=" + Urls.EASTPLUSPERMISSTIONLIST, "接入第三方SDK目录=" + Urls.EASTPLUSSDKLIST,
                "隐私协议=" + Urls.PRIVACY), opened);

        // Declining still reaches MainActivity, with recommendation closed, messages off and an
        // empty device id. The default true on receiverMessage makes a missing key fail the check.
        StartApp.click(dialog.getWindow().getDecorView(), "暂不同意");
        assertTrue(Chain.toMain(splash) instanceof MainActivity);
        assertEquals("close", sp("isRecommend"));
        assertFalse(SpUtils.getBoolean(app(), "receiverMessage", true));
        assertEquals("", Constants.DEVICEID);
        assertEquals("", cache("DEVICEID"));

        // A declined prompt is shown again on the next launch as a new dialog.
        splash = Chain.splash(new Intent(Intent.ACTION_MAIN));
        assertNotEquals(dialog, Chain.dialog("暂不同意"));
    }

    @Test
    public void theListedAdIsCachedShownOnALaterLaunchAndOpensItsPageOrIsSkipped() {
        AdvertAct advert = launchUntilAdShows();
        // Element 0 of "data" in the cached AdJson is the array of ads.
        JsonArray ads = JsonParser.parseString(cache("AdJson")).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonArray();
        List<String> files = new ArrayList<>();
        List<String> pages = new ArrayList<>();
        ads.forEach(ad -> {
            String url = ad.getAsJsonObject().get("fileUrl").getAsString();
            // Only the file name is kept, the part after the last slash, to match against the
            // downloaded image's name.
            files.add(url.substring(url.lastIndexOf('/') + 1));
            pages.add(ad.getAsJsonObject().get("url").getAsString());
        });
        // Adpath must name an existing file that belongs to one of the listed ads.
        File image = new File(cache("Adpath"));
        assertTrue(image.isFile() && files.contains(image.getName()));
        assertTrue(((TextView) advert.findViewById(R.id.jump)).getText().toString().startsWith("跳过|"));

        // Tapping the ad goes on to MainActivity, which then opens the detail screen with one of
        // the ads' page URLs.
        advert.findViewById(R.id.iv_public_adver).performClick();
        Activity main = StartApp.follow(advert);
        assertTrue(main instanceof MainActivity);
        Intent detail = Chain.started(main);
        assertEquals(ActivityAndServiceDetail.class.getName(), detail.getComponent().getClassName());
        assertTrue(pages.contains(((BaseListBean) detail.getSerializableExtra("baseListBean")).getUrl()));

        advert = launchUntilAdShows();
        // Skipping finishes the ad screen and still leads to MainActivity.
        advert.findViewById(R.id.jump).performClick();
        assertTrue(advert.isFinishing());
        assertTrue(StartApp.follow(advert) instanceof MainActivity);
    }

    private static long privacyDialogs() {
        // ShadowDialog keeps every dialog shown in the test, so the count grows with each privacy
        // prompt.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> StartApp.find(d.getWindow().getDecorView(), "暂不同意") != null).count();
    }

    /** Launches until the ad screen shows an ad: a launch that picks an ad not yet on disk downloads it for later. */
    private static AdvertAct launchUntilAdShows() {
        // An ad that is not yet on disk is only downloaded on the launch that picks it, so a later
        // launch can show it. Six launches are tried before the test fails.
        for (int i = 0; i < 6; i++) {
            Activity next = Chain.pastSplash();
            if (next instanceof AdvertAct && !next.isFinishing()) {
                return (AdvertAct) next;
            }
        }
        throw new AssertionError("no ad shown in 6 launches");
    }
}
