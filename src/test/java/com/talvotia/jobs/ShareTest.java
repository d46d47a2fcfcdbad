package com.talvotia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvotia.StartApp;
import com.talvotia.android.recycleviewTwo.TuJiDetailActivity;
import com.talvotia.android.recycleviewTwo.TuJiInnerListActivity;
import com.talvotia.android.utils.SpUtils;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import cn.eastday.android.R;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest extends MeTabBase {

    static final String LIFT = "老旧小区加装电梯提速 年内再开工一百五十台";

    /**
     * Jobs 13 and 15 from an article: each channel goes to the share SDK, which answers that its
     * app is not installed, and each sends the Share log; "复制链接" copies the share link; "生成海报"
     * draws the server's poster, whose channels answer the same; "字号" resizes the article text.
     */
    @Test
    public void articleSharedCopiedPosterDrawnAndTextResized() {
        main = start();
        Activity detail = openArticle(LIFT);
        String[] channels = {"微信", "朋友圈", "QQ", "微博"};
        String[] notInstalled = {detail.getString(R.string.wechat_not_install), detail.getString(R.string.wechat_not_install),
                detail.getString(R.string.qq_not_install), detail.getString(R.string.sina_not_install)};
        for (int i = 0; i < channels.length; i++) {
            share(detail);
            tap(popup(), channels[i]);
            assertEquals(notInstalled[i], toast());
        }
        assertTrue(StartApp.waitFor(() -> shares("n1002").size() == 4, 10000));
        assertEquals(List.of("WeChat", "TimeLine", "QQ", "Weibo"), shares("n1002"));

        share(detail);
        tap(popup(), "复制链接");
        assertEquals(server.baseUrl() + "/page/news/n1002", clip(detail));

        share(detail);
        sleep(1000);   // the poster popup, like the share popup, opens at most once a second
        tap(popup(), "生成海报");
        StartApp.idle(600);
        ImageView poster = popup().findViewById(R.id.iv_poster_show);
        assertTrue(StartApp.waitFor(() -> poster.getDrawable() instanceof BitmapDrawable, 10000));
        assertEquals(160, ((BitmapDrawable) poster.getDrawable()).getBitmap().getWidth());   // the server's poster image
        tap(popup(), "微信");
        StartApp.idle(500);
        assertEquals(notInstalled[0], toast());

        // job 15: the word size from the share popup; the article page is told the new size
        share(detail);
        tap(popup(), "字号");
        tap(popup(), "大");
        assertEquals(1.2f, SpUtils.getFloat(detail, "fontSize", 1f), 0f);
        StartApp.idle(300);
        WebView page = detail.findViewById(R.id.webview_detail);
        assertEquals("javascript:callback_wordsize ( {\"code\":\"1\",\"data\":{\"wordSize\":\"3\",\"fontFamily\":\"1\"}})",
                shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Job 13, the blockchain certificate of an article (SharePopBlockLink, opened by the page's
     * "blockchain" call): the certificate image is drawn; before the user has agreed to the terms a
     * channel asks for consent first and shares nothing; after agreeing it goes to the share SDK.
     */
    @Test
    public void blockchainCertificateSharedOnlyAfterConsent() throws Exception {
        start("暂不同意", splash -> { });
        Activity detail = openArticle(LIFT);
        WebView page = detail.findViewById(R.id.webview_detail);
        Object android = shadowOf(page).getJavascriptInterface("android");
        String certificate = server.baseUrl() + "/files/img/chain-n1002.png";
        sleep(1000);
        android.getClass().getMethod("webViewApp", String.class)
                .invoke(android, "{\"action\":\"blockchain\",\"content\":{\"img\":\"" + certificate + "\"}}");
        StartApp.idle(300);
        ImageView image = popup().findViewById(R.id.iv_block_link_show);
        assertTrue(StartApp.waitFor(() -> image.getDrawable() instanceof BitmapDrawable, 10000));
        assertEquals(160, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        tap(popup(), "微信");
        assertEquals("服务条款和隐私保护提示", StartApp.texts(dialog()).get(0));
        tap(dialog(), "同意");
        assertEquals("open", SpUtils.getString(detail, "isRecommend", ""));
        tap(popup(), "微信");
        StartApp.idle(500);
        assertEquals(detail.getString(R.string.wechat_not_install), toast());
    }

    /**
     * Job 13 for galleries: the feed's 影像合集 opens its list, whose share popup (SharePopTujiList)
     * goes to the share SDK and copies the collection's link; an album of it opens the picture
     * viewer, whose share popup (SharePopTujiDetail) does the same.
     */
    @Test
    public void galleryCollectionAndAlbumShared() {
        main = start();
        scrollTo(main, "影像合集");
        tap(main, "影像合集");
        Activity list = next(main);
        assertEquals(TuJiInnerListActivity.class, list.getClass());
        sleep(1000);
        tap(list.findViewById(R.id.vc_more));
        tap(popup(), "QQ");
        assertEquals(list.getString(R.string.qq_not_install), toast());
        sleep(1000);
        tap(list.findViewById(R.id.vc_more));
        tap(popup(), "复制链接");
        String first = server.baseUrl() + "/page/gallery/g3001";
        assertEquals(first, clip(list));

        sleep(1000);
        tap(list.findViewById(R.id.list), "图集｜老弄堂里的手艺人");
        Activity viewer = next(list);
        assertEquals(TuJiDetailActivity.class, viewer.getClass());
        sleep(1000);
        tap(viewer.findViewById(R.id.iv_share));
        tap(popup(), "朋友圈");
        assertEquals(viewer.getString(R.string.wechat_not_install), toast());
        sleep(1000);
        tap(viewer.findViewById(R.id.iv_share));
        tap(popup(), "复制链接");
        assertEquals(first, clip(viewer));   // the viewer copies the collection's link
    }

    /**
     * Job 13 from the feed (ShareSingle): a video played to its end shows its share row; the
     * WeChat icon goes to the share SDK, which answers that WeChat is not installed, and the Share
     * log is sent.
     */
    @Test
    public void videoInTheFeedSharedWhenItEnds() {
        // the player's stand-in plays each video for one second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        main = start();
        String title = "航拍：晨雾中的滨江新貌";
        View feed = main.getWindow().getDecorView();
        scrollUntil(main, () -> rowWith(feed, R.id.image_play, title) != null);
        View row = rowWith(feed, R.id.image_play, title);
        tap(row.findViewById(R.id.image_play));
        if (row.findViewById(R.id.tv_play).isShown()) {
            tap(row.findViewById(R.id.tv_play));   // play on mobile data
        }
        View share = row.findViewById(R.id.rl_share_video);
        assertTrue(StartApp.waitFor(share::isShown, 15000));
        tap(row.findViewById(R.id.iv_weixin));
        assertEquals(main.getString(R.string.wechat_not_install), toast());
        assertTrue(StartApp.waitFor(() -> shares("v2001").equals(List.of("WeChat")), 10000));
    }

    /** The list row showing text that has a view with the id (a played video's row). */
    private static View rowWith(View view, int id, String text) {
        if (view.getParent() instanceof RecyclerView && view.findViewById(id) != null && StartApp.find(view, text) != null) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowWith(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The ShareType of each Share log the server stored for newsUrl in this test. */
    private static List<String> shares(String newsUrl) {
        List<String> types = new ArrayList<>();
        for (JsonObject log : stored("logs")) {
            JsonObject p = log.get("category").getAsString().equals("Share") ? log.getAsJsonArray("parameters").get(0).getAsJsonObject() : null;
            if (p != null && p.get("NewsUrl").getAsString().equals(newsUrl)) {
                types.add(p.get("ShareType").getAsString());
            }
        }
        return types;
    }

    private static String clip(Activity screen) {
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Taps the article's share button; the share popup opens at most once a second. */
    private static void share(Activity detail) {
        sleep(1000);
        tap(detail.findViewById(R.id.ll_news_detail_dot));
    }
}
