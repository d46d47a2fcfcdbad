/*
 * Drives the app from its home screen into ActivityAndServiceDetail pages under Robolectric,
 * against the server that ServerTest provides, and checks which URL each page loads and how its
 * JavaScript bridge answers. A single test walks four entry points in order on one main activity:
 * a service row on the home list, an event in the 活动 channel, a banner on the 我的 tab, and the
 * floating button. The service page is closed before the channel is opened. The helper loaded
 * reads the page's WebView, and tappable finds the first clickable view in a tree.
 */
package com.talvotia.jobs;

import static com.talvotia.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.talvotia.ServerTest;
import com.talvotia.StartApp;
import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.ui.activity.ActivityAndServiceDetail;
import com.talvotia.android.ui.activity.NewsDetailActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import cn.eastday.android.R;

/** Job 6: service, activity and outer web pages in ActivityAndServiceDetail, with the page's bridge. */
@Config(qualifiers = "w360dp-h1600dp")
public class WebPagesTest extends ServerTest {

    /**
     * Reads the URL the shadow WebView recorded last. That is the page's first load, or the
     * javascript: URL the bridge answered with after a call.
     */
    static String loaded(Activity page) {
        return Shadows.shadowOf((WebView) page.findViewById(R.id.webView_activity)).getLastLoadedUrl();
    }

    /** The first view under root that reacts to a tap. */
    static View tappable(View root) {
        // Depth-first and parent before children, so an outer clickable container wins over its
        // clickable children. A tree with no listener anywhere gives null.
        if (root.hasOnClickListeners()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = tappable(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void servicesEventsAndTheFloatingButtonOpenTheirPagesWhoseBridgeWorks() throws Exception {
        Activity main = start();
        // a service of the home list's service row
        Screens.tap(Screens.scrollTo(Screens.newsList(main), "实时公交"));
        ActivityController<? extends Activity> service = Screens.next(main);
        Activity page = service.get();
        assertEquals(ActivityAndServiceDetail.class, page.getClass());
        // Service 601 is the service that the "实时公交" row points to.
        assertEquals(server.baseUrl() + "/page/service/601", loaded(page));
        // the page asks who reads it: signed out, only the device is told
        ArticleTest.js(page, "{\"action\":\"getuserinfo\",\"content\":{}}");
        // The bridge answers by loading a javascript:callback_… URL, so the last loaded URL is now
        // the reply rather than the page. With nobody signed in, the reply must carry no token.
        String callback = loaded(page);
        assertTrue(callback, callback.startsWith("javascript:callback_getuserinfo") && !callback.contains("token"));
        // a phone link leaves the app; an article link opens the article
        WebView web = page.findViewById(R.id.webView_activity);
        // This calls the page's WebViewClient directly, as a navigation to the tel: link would. A
        // handled link starts an ACTION_VIEW intent instead of loading it in the page.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:962288");
        Intent call = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, call.getAction());
        assertEquals("tel:962288", call.getDataString());
        ArticleTest.anotherSiteIsNotTold(page, web);
        ArticleTest.js(page, "{\"action\":\"waplink\",\"content\":{\"newsUrl\":\"n1012\",\"newsType\":\"1\",\"title\":\"垃圾分类新版指引发布\","
                + "\"url\":\"" + server.baseUrl() + "/page/news/n1012\"}}");
        Intent article = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("n1012", ((BaseListBean) article.getSerializableExtra("baseListBean")).getNewsUrl());
        // Closes the service page so that main is in front again and the next Screens.next(main)
        // sees the activity the event opens.
        Screens.back(service);

        // an event of the events channel
        View events = NewsChannelsTest.channel(main, "活动");
        Screens.tap(StartApp.find(events, "社区义诊进楼道"));
        Activity event = Screens.next(main).get();
        assertEquals(ActivityAndServiceDetail.class, event.getClass());
        assertTrue(loaded(event), loaded(event).startsWith(server.baseUrl() + "/page/event/"));

        // a banner of the Me tab: the reader's activities
        Screens.tap(Screens.root(main), "我的");
        View banner = main.findViewById(R.id.banner_my);
        // The banner fills in some time after the tab is shown, so this polls for up to 5000 ms
        // until it has a clickable child.
        assertTrue(waitFor(() -> banner.isShown() && tappable(banner) != null, 5000));
        Screens.tap(tappable(banner));
        Activity mine = Screens.next(main).get();
        assertEquals(ActivityAndServiceDetail.class, mine.getClass());
        assertTrue(loaded(mine), loaded(mine).startsWith(server.baseUrl() + "/page/event/"));

        // the floating button opens the page it names, here an article
        Screens.tap(main.findViewById(R.id.floatingmenu));
        // Only the intent is checked here, since the floating button opens article n1011 in
        // NewsDetailActivity rather than a web page.
        Intent floating = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), floating.getComponent().getClassName());
        assertEquals("n1011", ((BaseListBean) floating.getSerializableExtra("baseListBean")).getNewsUrl());
    }
}
