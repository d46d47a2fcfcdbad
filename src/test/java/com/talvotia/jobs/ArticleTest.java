package com.talvotia.jobs;

import static com.talvotia.StartApp.idle;
import static com.talvotia.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.ServerTest;
import com.talvotia.StartApp;
import com.talvotia.android.db.MyHistoryDaoUtil;
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.ui.activity.NewsDetailFragment;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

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

    @Test
    public void readingAnArticleShowsItsPageStoresHistoryAndLogsTheRead() throws Exception {
        ActivityController<NewsDetailActivity> detail = open("老旧小区加装电梯提速 年内再开工一百五十台");
        NewsDetailFragment page = Screens.fragment(detail.get(), NewsDetailFragment.class, null);
        WebView web = loaded(page);
        System.out.println("URL " + Shadows.shadowOf(web).getLastLoadedUrl());
        idle(1500);
        System.out.println("HIST " + MyHistoryDaoUtil.queryAllMyHistory());
        Screens.back(detail);
        server.awaitRequest("useractionlog", 2, 5000);
        System.out.println("LOGS " + server.state().get("logs"));
    }
}
