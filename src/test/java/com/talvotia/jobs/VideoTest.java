package com.talvotia.jobs;

import static com.talvotia.StartApp.*;
import static com.talvotia.jobs.MediaScreens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;

import com.talvotia.ServerTest;
import com.talvotia.android.db.AddLikeUtil;
import com.talvotia.android.ui.activity.NewsDetailActivity;
import com.talvotia.android.ui.activity.VideoBundleListActivity;
import com.talvotia.android.ui.activity.VideoDetailFragment;
import com.talvotia.android.utils.SinglePlayer;
import com.talvotia.android.videolist.VSeekBar;
import com.talvotia.android.videolist.VideoPlayView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.eastday.android.R;

/** Job 5: watch a video in the video channel, a video collection, the video tab and the video article. */
public class VideoTest extends ServerTest {

    @Before
    public void videos() {
        playable(server.baseUrl(), 30000, "/files/video/v2001.mp4", "/files/video/v2002.mp4", "/files/video/v2003.mp4");
    }

    /** On mobile data the first play asks first, showing the video's size; "继续播放" plays it in its row. */
    private VideoPlayView playInRow(Activity activity, View row) {
        tap(row.findViewById(R.id.image_play));
        if (row.findViewById(R.id.tv_play).isShown()) {
            tap(row.findViewById(R.id.tv_play));
        }
        return SinglePlayer.getPlayer(activity);
    }

    @Test
    public void videoChannelPlaysInItsRowPausesSeeksAndGoesFullScreenWhenTurned() {
        rotatingPhone();
        Activity main = start();
        tap(main.getWindow().getDecorView(), "视频");
        View row = scrollTo(channelPage(main), "航拍：晨雾中的滨江新貌");
        tap(row.findViewById(R.id.image_play));
        assertTrue(texts(row).containsAll(java.util.List.of("当前为非WiFi环境，继续播放将消耗流量", "9.0M")));
        VideoPlayView player = playInRow(main, row);
        assertSame(row.findViewById(R.id.layout_video99), player.getParent());
        assertTrue(player.isPlay());
        assertEquals(server.baseUrl() + "/files/video/v2001.mp4", player.getVideoPath());

        // a tap on the picture shows the controls; pause stops the clock, play goes on
        touch(player.findViewById(com.sheca.caauth.R.id.layout), 10, 10);
        assertTrue(player.findViewById(R.id.media_contoller).isShown());
        tap(player.findViewById(R.id.player_btn));
        int at = player.getVideoCurrent();
        idle(1000);
        assertFalse(player.isPlay());
        assertEquals(at, player.getVideoCurrent());
        tap(player.findViewById(R.id.player_btn));
        assertTrue(player.isPlay());

        // dragging the bar to its middle seeks to half of the 30 s
        SeekBar bar = one(player, SeekBar.class);
        touch(bar, bar.getWidth() / 2f, bar.getHeight() / 2f);
        assertEquals(15000, player.getVideoCurrent(), 500);
        assertTrue(texts(player).contains("00:15"));

        // held upright first, the row's video has no full screen to leave and plays on in its row
        turn(main, 0, 9.8f);
        assertSame(row.findViewById(R.id.layout_video99), player.getParent());
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(l -> l.msg.contains("MainFullEvent")));

        // turned sideways the video fills the screen; upright again it is back in its row, still playing
        turn(main, 9.8f, 0);
        assertSame(main.getWindow().getDecorView(), player.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        turn(main, 0, 9.8f);
        assertSame(row.findViewById(R.id.layout_video99), player.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        assertTrue(player.isPlay());

        // played to its end, the video leaves its row, which then offers sharing and replay
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        idle(300);
        assertNull(player.getParent());
        assertTrue(row.findViewById(R.id.rl_share_video).isShown());
    }

    /** The vertical bar follows a finger along its height: a quarter down is three quarters full. */
    @Test
    public void verticalBarTakesItsProgressFromTheHeightTouched() {
        VSeekBar bar = new VSeekBar(RuntimeEnvironment.getApplication());
        bar.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 40, 400);
        touch(bar, 20, 100);
        assertEquals(75, bar.getProgress());
    }

    @Test
    public void videoCollectionListsItsVideosAndPlaysOneFullScreen() {
        Activity main = start();
        tap(main.getWindow().getDecorView(), "视频");
        tap(scrollTo(channelPage(main), "城市短片合集"), "城市短片合集");
        Activity bundle = follow(main);
        assertEquals(VideoBundleListActivity.class, bundle.getClass());
        View screen = bundle.getWindow().getDecorView();
        assertTrue(texts(screen).containsAll(java.util.List.of("城市短片合集", "航拍：晨雾中的滨江新貌", "一分钟看懂新版垃圾分类指引")));

        View row = row(find(screen, "一分钟看懂新版垃圾分类指引"));
        VideoPlayView player = playInRow(bundle, row);
        assertTrue(player.isPlay());
        assertEquals(server.baseUrl() + "/files/video/v2002.mp4", player.getVideoPath());
        tap(player.findViewById(R.id.full));
        assertSame(screen, player.getParent());
        tap(player.findViewById(R.id.full));
        assertSame(row.findViewById(R.id.layout_video99), player.getParent());
        assertTrue(player.isPlay());
    }

    @Test
    public void videoTagListsItsVideosWhichPlayInTheirArticle() throws Exception {
        Activity main = start();
        tap(main.getWindow().getDecorView(), "视频");
        View tags = scrollTo(channelPage(main), "环保");
        tap(tags, "环保");
        Activity search = follow(main);
        View screen = search.getWindow().getDecorView();
        assertTrue(waitFor(() -> find(screen, "一分钟看懂新版垃圾分类指引") != null, 10000));
        assertNull(find(screen, "航拍：晨雾中的滨江新貌"));

        tap(screen, "一分钟看懂新版垃圾分类指引");
        Activity detail = follow(search);
        assertEquals(NewsDetailActivity.class, detail.getClass());
        // 6328320 bytes: 6180 K, shown to two places with the zero kept
        assertTrue(texts(detail.getWindow().getDecorView()).contains("6.03M"));
        tap(detail.getWindow().getDecorView(), "继续播放");
        VideoPlayView player = SinglePlayer.getPlayer(detail);
        assertTrue(player.isPlay());
        assertEquals(server.baseUrl() + "/files/video/v2002.mp4", player.getVideoPath());
        // the video's page is told who watches it, a page of another site opened in its place is not
        VideoDetailFragment page = Screens.fragment((FragmentActivity) detail, VideoDetailFragment.class, null);
        WebView web = page.getView().findViewById(R.id.webview_detail);
        ArticleTest.js(page, "{\"action\":\"getuserinfo\",\"content\":{}}");
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().startsWith("javascript:callback_getuserinfo"));
        ArticleTest.anotherSiteIsNotTold(page, web);
    }

    /** Signed in, the video article's head shows whether its topic is followed once its page has loaded. */
    @Test
    public void videoArticleHeadShowsWhetherItsTopicIsFollowed() throws Exception {
        Activity main = start();
        ArticleTest.signInFromMe(main, "13620110031");
        tap(main.getWindow().getDecorView(), "视频");
        TextView head = loadedVideo(main).findViewById(R.id.tv_detail_head_like);
        assertEquals("喜欢", head.getText().toString());

        // the page's like head follows the video's topic; opened again, the article's head says so
        VideoDetailFragment page = Screens.fragment((FragmentActivity) head.getContext(), VideoDetailFragment.class, null);
        ArticleTest.js(page, "{\"action\":\"preferenceclick\",\"content\":{}}");
        assertTrue(waitFor(() -> AddLikeUtil.queryLike(501), 5000));
        ((Activity) head.getContext()).finish();
        head = loadedVideo(main).findViewById(R.id.tv_detail_head_like);
        assertEquals("已喜欢", head.getText().toString());
    }

    /** Opens the video of topic 501 from the video channel; its page loads, telling the app about it as its script does. */
    private static Activity loadedVideo(Activity main) throws Exception {
        tap(scrollTo(channelPage(main), "航拍：晨雾中的滨江新貌"), "航拍：晨雾中的滨江新貌");
        Activity detail = follow(main);
        VideoDetailFragment page = Screens.fragment((FragmentActivity) detail, VideoDetailFragment.class, null);
        ArticleTest.js(page, "{\"action\":\"getinfo\",\"content\":" + TopicsTest.pageInfo("/page/video/v2001") + "}");
        ArticleTest.loaded(page);
        idle(600); // the detail screen applies the page's word after 500 ms
        return detail;
    }

    @Test
    public void videoTabFromTheServerMenuPlaysAndOpensTheVideoArticle() throws Exception {
        rotatingPhone();
        start();
        // the server's bottom menu (with its video tab) takes effect at the next start
        assertTrue(waitFor(() -> server.requests().stream().anyMatch(r -> r.contains("menu-icons")), 10000));
        idle(1000);
        Activity main = start();
        View nav = main.findViewById(R.id.navigation_view);
        assertTrue(nav.isShown());
        tap(nav, "视频");
        View tabPage = page(main, R.id.mViewPager);
        assertTrue(server.awaitRequest("fnewsvideolist", 10000));

        View row = scrollTo(tabPage, "航拍：晨雾中的滨江新貌");
        VideoPlayView inline = playInRow(main, row);
        assertTrue(inline.isPlay());
        turn(main, 9.8f, 0);
        assertSame(main.getWindow().getDecorView(), inline.getParent());
        turn(main, 0, 9.8f);
        assertSame(row.findViewById(R.id.layout_video99), inline.getParent());

        tap(scrollTo(tabPage, "实验室探访：新型储能电池如何做到更安全"), "实验室探访：新型储能电池如何做到更安全");
        Activity detail = follow(main);
        assertEquals(NewsDetailActivity.class, detail.getClass());
        // mobile data was accepted for the first video: this one plays at once
        View screen = detail.getWindow().getDecorView();
        assertFalse(texts(screen).contains("继续播放"));
        VideoPlayView player = SinglePlayer.getPlayer(detail);
        assertTrue(waitFor(player::isPlay, 5000));
        assertEquals(server.baseUrl() + "/files/video/v2003.mp4", player.getVideoPath());
        ViewGroup box = detail.findViewById(R.id.tt566);
        assertEquals(box.getWidth() * 9 / 16, box.getHeight());

        tap(player.findViewById(R.id.full));
        assertSame(screen, player.getParent());
        detail.onBackPressed();
        idle(300);
        assertFalse(detail.isFinishing());
        assertSame(box.findViewById(R.id.layout_video99), player.getParent());
    }
}
