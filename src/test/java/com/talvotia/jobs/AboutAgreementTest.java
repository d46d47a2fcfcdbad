package com.talvotia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.WebView;

import com.talvotia.android.app.App;
import com.talvotia.android.ui.activity.CommonH5Activity;
import com.talvotia.android.ui.activity.MainActivity;
import com.talvotia.android.ui.activity.MyAboutActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import cn.eastday.android.R;

public class AboutAgreementTest extends MeTabBase {

    /** Job 52: "关于我们" shows the installed version; "给我们评分" sends the market intent to the store. */
    @Test
    public void aboutShowsVersionAndRateUsOpensTheStore() {
        meTab();
        Activity about = openFromMe("关于我们");
        assertEquals(MyAboutActivity.class, about.getClass());
        assertEquals("版本 1.0.0", text(about, R.id.tv_about_version));

        // a phone with no store app: the tap starts nothing and the screen stays
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(about, "给我们评分");
        assertNull(shadowOf(about).getNextStartedActivity());

        // a phone with a store app: the store answers market://details
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName store = new ComponentName("com.example.store", "com.example.store.Details");
        pm.addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        pm.addIntentFilterForActivity(store, filter);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        tap(about, "给我们评分");
        Intent market = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=" + App.getAppPackageName()), market.getData());
        assertNull(market.getPackage());
    }

    /**
     * Job 51: the agreement, the privacy policy and the privacy lists open in CommonH5Activity with
     * the config's address, from the splash dialog, the "me" tab's consent dialog (after the user
     * declined at the splash), settings and sign-in.
     */
    @Test
    public void agreementsAndPrivacyListsOpenFromEveryEntry() {
        String h5 = server.baseUrl() + "/h5/";
        start("暂不同意", splash -> {
            tap(dialog(), "用户协议");
            assertPage(next(splash), "用户协议", h5 + "agreement.html");
            tap(dialog(), "隐私政策");
            assertPage(next(splash), "隐私协议", h5 + "privacy.html");
            tapLink(dialog(), "《东方新闻已收集个人信息清单》");
            assertPage(next(splash), "已收集个人信息清单", h5 + "information-list.html");
            tapLink(dialog(), "《东方新闻接入第三方SDK目录》");
            assertPage(next(splash), "接入第三方SDK目录", h5 + "sdk-list.html");
        });
        assertEquals(MainActivity.class, main.getClass());

        tap(main, "我的");
        tap(main, "实名认证");   // not agreed yet: the consent dialog comes first
        tap(dialog(), "隐私政策");
        assertPage(next(main), "隐私协议", h5 + "privacy.html");

        Activity settings = openFromMe("设置");
        tap(settings, "用户协议");
        assertPage(next(settings), "用户协议", h5 + "agreement.html");
        tap(main, "立即登录");
        Activity login = next(main);
        tap(login, "《隐私政策》");
        assertPage(next(login), "隐私协议", h5 + "privacy.html");
    }

    private static void assertPage(Activity page, String title, String url) {
        assertEquals(CommonH5Activity.class, page.getClass());
        assertEquals(title, text(page, R.id.tv_common_title));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
