/*
 * Opens picture viewers from the news feed and from an article, pages through pictures with
 * synthetic finger swipes, and saves a picture into the device gallery. The position labels, the
 * server request log and a MediaStore count confirm each step. Storage permission is granted on
 * the shadow application before each save, either through the app's own explanation dialog or
 * directly. The last test points the album setting at a different reply through server config and
 * restores it afterwards.
 */
package com.talvotia.jobs;

import static com.talvotia.StartApp.idle;
import static com.talvotia.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvotia.ServerTest;
import com.talvotia.StartApp;
import com.talvotia.android.ui.activity.NewsDetailFragment;
import com.talvotia.android.ui.activity.WebPicAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.List;

import cn.eastday.android.R;

/** Job 16: gallery pictures in WebPicAct and the TuJi list and detail screens. */
@Config(qualifiers = "w360dp-h1600dp")
public class GalleryTest extends ServerTest {

    static String position(Activity a) {
        // Joins the texts of the position and size labels; callers compare the result with strings
        // such as "1/4".
        return Screens.text(a.findViewById(R.id.tv_position)) + Screens.text(a.findViewById(R.id.tv_size));
    }

    /** Swipes a horizontally paged view one page on, as a finger does. */
    static void swipeLeft(View pager) {
        // The stroke covers 60% of the width in 120 ms. For a 360 px wide pager: down at 288,
        // moves to 252, 216, 180, 144, 108 and 72, up at 72.
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f, x = pager.getWidth() * 0.8f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 6; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x - pager.getWidth() * 0.1f * i, y, 0));
            // Lets the looper run between moves, matching the 16 ms steps in the event times.
            idle(16);
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - pager.getWidth() * 0.6f, y, 0));
        // The long idle lets the page settle before its position is read.
        idle(1000);
    }

    /** The phone's gallery: the pictures saved so far, as readable images. */
    static int savedPictures() throws Exception {
        // Counts only entries whose image decodes, so an unreadable entry adds nothing; a null
        // cursor counts as zero.
        int n = 0;
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(images, null, null, null, null)) {
            while (c != null && c.moveToNext()) {
                // Each row's content URI is the collection URI plus its _ID.
                Uri picture = Uri.withAppendedPath(images, c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));
                try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(picture)) {
                    n += BitmapFactory.decodeStream(in) != null ? 1 : 0;
                }
            }
        }
        return n;
    }

    /** Saving asks first why storage is needed; the user allows it, and so does the system. */
    static void allowStorage() {
        Dialog ask = ShadowDialog.getLatestDialog();
        // The app's explanation dialog must be the latest one, and its first text must name
        // storage permission.
        assertTrue(StartApp.texts(ask.getWindow().getDecorView()).get(0).contains("存储权限"));
        // Granted on the shadow before tapping allow, so the system request that follows finds
        // both permissions already held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.tap(ask.getWindow().getDecorView(), "允许");
    }

    @Test
    public void aGalleryPagesThroughItsPicturesAndSavesOne() throws Exception {
        Activity main = start();
        RecyclerView list = Screens.newsList(main);
        Screens.tap(Screens.scrollTo(list, "图集｜初夏的城市公园"));
        Activity pics = Screens.next(main).get();
        assertEquals(WebPicAct.class, pics.getClass());
        // the album comes from the server: its title, four pictures, each with its caption
        assertTrue(waitFor(() -> "1/4".equals(position(pics)), 5000));
        assertTrue(StartApp.texts(Screens.root(pics)).containsAll(List.of("图集｜初夏的城市公园", "绣球花进入盛花期")));
        View pager = pics.findViewById(R.id.in_viewpager);
        // Two swipes from the first page land on the third, shown as 3/4.
        swipeLeft(pager);
        swipeLeft(pager);
        assertEquals("3/4", position(pics));
        assertTrue(Screens.shows(Screens.root(pics), "孩子们在草坪上放风筝"));

        Screens.tap(pics.findViewById(R.id.tv_save));
        allowStorage();
        assertTrue(waitFor(() -> "图片已保存到相册".equals(Screens.toast()), 10000));
        // The saved picture is the third of album g3001, requested from the server, and afterwards
        // it is the only image the gallery holds.
        assertTrue(server.requests().contains("GET /files/img/g3001-3.png"));
        assertEquals(1, savedPictures());

        // a picture tapped in an article opens the article's pictures at that one
        Activity article = ArticleTest.open(main, "外贸企业订单回暖 港口集装箱吞吐量同比增长").get();
        String img = server.baseUrl() + "/files/img/n1009-";
        // The article page reports its pictures through the JS bridge; index is zero-based, so
        // index 1 of three pictures opens the viewer at 2/3.
        ArticleTest.js(Screens.fragment((androidx.fragment.app.FragmentActivity) article, NewsDetailFragment.class, null),
                "{\"action\":\"getcontentimg\",\"content\":{\"index\":1,\"imgList\":[\"" + img + "1.png\",\"" + img + "2.png\",\"" + img + "3.png\"]}}");
        Activity shown = Screens.next(article).get();
        assertEquals(WebPicAct.class, shown.getClass());
        assertEquals("2/3", position(shown));
        assertTrue(Screens.shows(Screens.root(shown), "保存图片"));
    }

    @Test
    public void theGalleryBundleListsItsAlbumsAndAnAlbumPagesThroughItsPictures() throws Exception {
        Activity main = start();
        RecyclerView list = Screens.newsList(main);
        Screens.tap(Screens.scrollTo(list, "影像合集"));
        Activity albums = Screens.next(main).get();
        // Each row reads the picture count, a bar, then the album title.
        assertEquals(List.of("4 | 图集｜初夏的城市公园", "3 | 图集｜老弄堂里的手艺人"), Screens.rows(albums.findViewById(R.id.list)));
        Screens.tap(StartApp.find(albums.findViewById(R.id.list), "图集｜老弄堂里的手艺人"));
        Activity album = Screens.next(albums).get();
        assertEquals("1/3", Screens.text(album.findViewById(R.id.tv_position)));
        assertTrue(StartApp.texts(Screens.root(album)).containsAll(List.of("图集｜老弄堂里的手艺人", "修鞋摊前的老师傅", "来源 ：城市影像")));
        // Paging here runs on the horizontal RecyclerView inside the first row of recycler_view,
        // not on a ViewPager.
        RecyclerView pictures = Screens.list(((RecyclerView) album.findViewById(R.id.recycler_view)).getChildAt(0));
        swipeLeft(pictures);
        assertEquals("2/3", Screens.text(album.findViewById(R.id.tv_position)));
        assertEquals("配钥匙的小铺", Screens.text(album.findViewById(R.id.tv_caption)));

        // Permissions are granted up front, so this save runs without the explanation dialog that
        // allowStorage handles.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.tap(album.findViewById(R.id.tv_save));
        assertTrue(waitFor(() -> "图片已保存到相册".equals(Screens.toast()), 10000));
        assertTrue(server.requests().contains("GET /files/img/g3002-2.png"));
        assertEquals(1, savedPictures());
    }

    @Test
    public void anAlbumAnsweredWithoutPicturesLeavesTheViewerUp() throws Exception {
        // the album request gets a success reply that holds no album pictures
        String album = server.baseUrl() + "/api/appletgetbynewsurl";
        // Pointing the album setting at getnewssameinfo yields a success reply without pictures;
        // the old value is restored in finally so later tests use the real album endpoint.
        server.setConfig("appletgetbynewsurl", server.baseUrl() + "/api/getnewssameinfo");
        try {
            Activity main = start();
            // Request count before the tap, so the wait below is for the viewer's own request.
            int asked = (int) server.requests().stream().filter(r -> r.contains("getnewssameinfo")).count();
            Screens.tap(Screens.scrollTo(Screens.newsList(main), "图集｜初夏的城市公园"));
            Activity pics = Screens.next(main).get();
            assertEquals(WebPicAct.class, pics.getClass());
            assertTrue(server.awaitRequest("getnewssameinfo", asked + 1, 5000));
            idle(500);
            // Half a second after the reply the viewer is still open and its pager still has no
            // adapter, so an empty album neither closes the screen nor builds pages.
            assertFalse(pics.isFinishing());
            assertNull(((ViewPager) pics.findViewById(R.id.in_viewpager)).getAdapter());
        } finally {
            server.setConfig("appletgetbynewsurl", album);
        }
    }
}
