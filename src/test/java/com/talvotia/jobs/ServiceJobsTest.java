/*
 * Drives the running app through the service tab, the all-services page and the in-app shop's
 * payment calls, checking what each screen shows, which page it loads and what it asks the test
 * server. Each test calls start(), which records how many requests the server has answered so far,
 * so that requests() and awaitRequests() count only this run's calls; openTab then waits for the
 * tab's first serviceshome request. The shop test installs RecordingWebView so that every script
 * the app evaluates is kept, and answers() reads the payment statuses back out of those scripts.
 * call() builds the JSON messages a page would post to the native bridge, usedServices() reads the
 * cached list of used service ids, and fetch() downloads a page so its links and order data can be
 * parsed.
 */
package com.talvotia.jobs;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvotia.StartApp;
import com.talvotia.android.pay.PayManager;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.ui.activity.LoginActivity;
import com.talvotia.android.ui.activity.ShopWebViewActivity;
import com.talvotia.android.ui.fragment.NativeServiceFragment;
import com.talvotia.android.utils.ACache;
import com.talvotia.android.utils.DateUtils;
import com.talvotia.android.utils.SpUtils;
import com.wdit.web.jsbridge.X5BridgeWebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.eastday.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 28-30: city services, the all-services page, and paying in the in-app shop. */
public class ServiceJobsTest extends ServiceAskSteps {

    @Test
    public void serviceTabShowsTheBlocksOpensAServiceAndKeepsTheUsedOnes() throws Exception {
        Activity main = start();
        // openTab returns only after the first serviceshome request of this run, so the blocks
        // checked below come from the server's answer.
        View page = openTab(main, "服务", NativeServiceFragment.class, "serviceshome").getView();
        // the tips, recommended services, catalogs and theme blocks of the server's services.json
        List<String> shown = StartApp.texts(page);
        assertTrue(shown.toString(), shown.containsAll(List.of("轨道交通新线今起运营，可在“实时公交”查看接驳线路", "推荐服务",
                "实时公交", "预约挂号", "社保查询", "水电燃气缴费", "交通出行", "医疗健康", "社保公积金", "生活缴费", "城市更新观察")));

        tap(page, "预约挂号");
        Activity detail = StartApp.follow(main);
        assertEquals(ActivityAndServiceDetail.class, detail.getClass());
        assertEquals(server.baseUrl() + "/page/service/603", lastLoaded(detail.findViewById(R.id.webView_activity)));
        detail.finish();
        tap(page, "实时公交");
        StartApp.follow(main).finish();
        // The most recently used service comes first: 实时公交 (601) was opened last, so it leads 预约挂号
        // (603), whose page URL ends in 603.
        assertEquals(List.of(601, 603), usedServices(main));
        tap(page, "预约挂号");
        StartApp.follow(main);
        // used again: back on top, not twice
        assertEquals(List.of(603, 601), usedServices(main));
    }

    @Test
    public void keptBlocksShowForFifteenMinutesThenTheTabAsksTheServerAgain() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // One block with a single service, 旧服务, so seeing that name proves the cached copy was
        // drawn.
        String kept = "{\"code\":1,\"data\":{\"blocks\":[{\"styleType\":6,\"data\":{\"services\":[{\"id\":9,\"name\":\"旧服务\"}]}}]}}";
        // last loaded 5 minutes ago: the kept blocks show and the server is not asked
        ACache.get(app).put("NativeServiceJson", kept);
        // 300 seconds old, inside the 15-minute window of 900 seconds.
        SpUtils.putLong(app, "ns_refresh_time", DateUtils.getCurrentTimeSecond() - 300);
        Activity main = start();
        StartApp.click(screen(main), "服务");
        StartApp.idle(1000);
        List<String> shown = StartApp.texts(fragment(main, NativeServiceFragment.class).getView());
        assertTrue(shown.toString(), shown.contains("旧服务"));
        // No serviceshome request since this start means the tab drew from the cache alone.
        assertEquals(0, requests("serviceshome"));

        // over 15 minutes: the tab refreshes from the server
        main.finish();
        // The same blocks are cached again so that only their age differs from the first half.
        ACache.get(app).put("NativeServiceJson", kept);
        // 901 seconds is one second past 900, old enough to force a refresh.
        SpUtils.putLong(app, "ns_refresh_time", DateUtils.getCurrentTimeSecond() - 901);
        main = start();
        View page = openTab(main, "服务", NativeServiceFragment.class, "serviceshome").getView();
        // Polled because the refreshed blocks are drawn after the request is counted.
        assertTrue(StartApp.waitFor(() -> StartApp.texts(page).contains("预约挂号"), 10000));
        assertFalse(StartApp.texts(page).contains("旧服务"));
    }

    @Test
    public void moreOpensTheAllServicesPage() throws Exception {
        Activity main = start();
        View page = openTab(main, "服务", NativeServiceFragment.class, "serviceshome").getView();
        RecyclerView blocks = page.findViewById(R.id.recycler_view);
        // Scrolling to the last block makes the list bind the bottom blocks, where 精选服务 and 更多
        // are.
        blocks.scrollToPosition(blocks.getAdapter().getItemCount() - 1);
        StartApp.idle(300);
        assertTrue(StartApp.texts(page).containsAll(List.of("精选服务", "停车缴费", "疫苗接种查询", "公积金提取", "垃圾分类查询")));

        tap(page, "更多");
        Activity all = StartApp.follow(main);
        assertEquals(ActivityAndServiceDetail.class, all.getClass());
        // the page the server's config names servicesmore
        assertEquals(server.baseUrl() + "/h5/services-more.html", lastLoaded(all.findViewById(R.id.webView_activity)));
    }

    @Test
    @Config(shadows = RecordingWebView.class)
    public void shopPagePaysByAlipayStandInAndByWeChatSdkAfterSignIn() throws Exception {
        // The list is static and kept across tests, so it is emptied here and answers() sees only
        // this test's scripts.
        RecordingWebView.scripts.clear();
        Activity main = start();
        View page = openTab(main, "服务", NativeServiceFragment.class, "serviceshome").getView();
        tap(page, "水电燃气缴费");
        Activity detail = StartApp.follow(main);
        WebView servicePage = detail.findViewById(R.id.webView_activity);
        // the user taps the service page's shop link
        Matcher link = Pattern.compile("href=\"([^\"]*sdk=rmt[^\"]*)\"").matcher(fetch(lastLoaded(servicePage)));
        assertTrue(link.find());
        String shopUrl = link.group(1);
        // Passing the link to the page's WebViewClient plays the user's tap; true means the app
        // handled it itself, here by opening ShopWebViewActivity and finishing the detail screen.
        assertTrue(Shadows.shadowOf(servicePage).getWebViewClient().shouldOverrideUrlLoading(servicePage, shopUrl));
        Activity shop = StartApp.follow(detail);
        assertEquals(ShopWebViewActivity.class, shop.getClass());
        assertTrue(detail.isFinishing());
        X5BridgeWebView web = shop.findViewById(R.id.webView);
        assertEquals(shopUrl, lastLoaded(web));
        // The lazy .*? stops at the first "};", so only the ORDERS object is parsed; its g1 order
        // holds the openPay and gopay payloads.
        Matcher orders = Pattern.compile("var ORDERS=(\\{.*?\\});").matcher(fetch(shopUrl));
        assertTrue(orders.find());
        JsonObject order = JsonParser.parseString(orders.group(1)).getAsJsonObject().getAsJsonObject("g1");
        // Posting to the RmtNative interface directly plays the messages the shop page's script
        // would send.
        X5BridgeWebView.NativeBridge bridge = (X5BridgeWebView.NativeBridge) Shadows.shadowOf(web).getJavascriptInterface("RmtNative");

        // Alipay: the stand-in answers "cancelled", the page is told, then "complete"
        bridge.postMessage(call("openPay", "pay1", order.get("openPay")));
        // Waits for complete, which comes after cancel, so both answers are recorded before the
        // order is checked.
        assertTrue(StartApp.waitFor(() -> answers("pay1").contains("complete"), 10000));
        assertEquals(List.of("cancel", "complete"), answers("pay1"));

        // WeChat Pay needs a signed-in user first
        bridge.postMessage(call("gopay", "pay2", order.get("gopay")));
        StartApp.idle(300);
        // peek leaves the started LoginActivity in the queue, so signIn can still follow it.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(shop).peekNextStartedActivity().getComponent().getClassName());
        // Still null, so the first gopay did not reach the WeChat SDK.
        assertNull(PayManager.WX_APP_ID);
        signIn(shop, "13900001111");
        bridge.postMessage(call("gopay", "pay3", order.get("gopay")));
        StartApp.idle(300);
        // the order went through the WeChat SDK as a pay request; with no WeChat app here nothing answers
        assertEquals(order.getAsJsonObject("gopay").get("appId").getAsString(), PayManager.WX_APP_ID);
        assertEquals(shopUrl, lastLoaded(web));
        assertEquals(List.of(), answers("pay3"));
        // The WeChat SDK's own log of sending the request shows the order was handed over.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.equals("sendReq, req type = 5")));
    }

    private static String call(String action, String callbackId, JsonElement data) {
        JsonObject message = new JsonObject();
        message.addProperty("action", action);
        message.addProperty("callbackId", callbackId);
        // data is added as a JSON element, so it stays a nested object rather than a quoted
        // string.
        message.add("data", data);
        return message.toString();
    }

    /** The statuses the app answered to the page call callbackId, in order. */
    private static List<String> answers(String callbackId) {
        List<String> out = new ArrayList<>();
        for (String script : RecordingWebView.scripts) {
            // The answered JSON is escaped inside the script, so the status shows as
            // \"status\":\"x\" and the pattern matches the backslashes; only the first status in
            // each script is taken.
            Matcher m = Pattern.compile("_answer\\(\"" + callbackId + "\",.*?status\\\\\":\\\\\"(\\w+)").matcher(script);
            if (m.find()) {
                out.add(m.group(1));
            }
        }
        return out;
    }

    private static List<Integer> usedServices(Activity activity) {
        List<Integer> ids = new ArrayList<>();
        // The usedService cache entry holds an object whose services array lists each used service
        // with its id, in stored order.
        JsonParser.parseString(ACache.get(activity).getAsString("usedService")).getAsJsonObject().getAsJsonArray("services")
                .forEach(s -> ids.add(s.getAsJsonObject().get("id").getAsInt()));
        return ids;
    }

    static String fetch(String url) throws Exception {
        // try-with-resources closes the stream once the whole body has been read and decoded as
        // UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
