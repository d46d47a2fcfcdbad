package com.talvotia.jobs;

import static com.talvotia.StartApp.*;
import static com.talvotia.jobs.MediaScreens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvotia.ServerTest;
import com.talvotia.android.radio.MediaNotificationService4Radio;
import com.talvotia.android.radio.RadioPlayerUtil;
import com.talvotia.android.ui.activity.RadioPlayAct;
import com.talvotia.android.ui.activity.YanduActivity;
import com.talvotia.android.ui.view.StringScrollPicker;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.eastday.android.R;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/** Job 22: the flash-news radio, reached from a flash item's extended reading. */
public class RadioTest extends ServerTest {

    private Activity main;
    /** The flash items as the 快讯 channel lists them (their texts), in order. */
    private final List<String> shown = new ArrayList<>();

    @Before
    public void flashAudio() {
        for (int id = 7001; id <= 7008; id++) {
            playable(server.baseUrl(), 15000, "/files/audio/flash-" + id + "-pth.wav", "/files/audio/flash-" + id + "-sh.wav");
        }
    }

    /** 快讯 channel, first item's extended reading, its radio button (a tap opens it, a second one goes on). */
    private Activity openRadio() throws Exception {
        main = start();
        tap(main.getWindow().getDecorView(), "快讯");
        assertTrue(server.awaitRequest("newsflashgetflashlist", 10000));
        assertTrue(waitFor(() -> all(channelPage(main), TextView.class).stream().anyMatch(t -> t.getId() == R.id.tv_title && t.isShown()), 5000));
        for (View title : all(channelPage(main), TextView.class)) {
            if (title.getId() == R.id.tv_title && title.isShown()) {
                shown.add(((TextView) title).getText().toString());
            }
        }
        tap(find(channelPage(main), shown.get(0)));
        Activity yandu = follow(main);
        assertEquals(YanduActivity.class, yandu.getClass());
        View radioButton = yandu.findViewById(R.id.dragView).findViewById(R.id.icon_out);
        tap(radioButton);
        tap(radioButton);
        Activity radio = follow(yandu);
        assertEquals(RadioPlayAct.class, radio.getClass());
        return radio;
    }

    /** The item the radio screen shows; the channel lists it with its label ("最新") in front. */
    private static String onAir(View screen) {
        return ((TextView) screen.findViewById(R.id.showradio)).getText().toString();
    }

    private String playing() {
        return RadioPlayerUtil.getMediaPlayer().getCurrentUrl().replace(server.baseUrl(), "");
    }

    /** The window shown last (a popup). */
    private static View popup() {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        return windows.get(windows.size() - 1);
    }

    /** Hands the service the start requests made so far, in order, as Android does. */
    private static void deliver(ServiceController<MediaNotificationService4Radio> service) {
        for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            service.withIntent(i).startCommand(0, 1);
        }
        idle(300);
    }

    /** Drags the station picker slowly to the left, as a finger does, until tab `to` sits in the middle; then lets go. */
    private static void pick(StringScrollPicker stations, int to) {
        float x = stations.getWidth() - 1, y = stations.getHeight() / 2f;
        float step = stations.getWidth() / 5f * (to - stations.getSelectedPosition()) / 4;
        stations.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            stations.dispatchTouchEvent(MotionEvent.obtain(0, i * 200, MotionEvent.ACTION_MOVE, x - Math.min(i, 4) * step, y, 0));
        }
        stations.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, x - 4 * step, y, 0));
        idle(300);
    }

    @Test
    public void radioPlaysTheFlashListInOrderWithNextPreviousPlayListAndSpeed() throws Exception {
        Activity radio = openRadio();
        View screen = radio.getWindow().getDecorView();
        assertEquals("/files/audio/flash-7001-pth.wav", playing());
        assertTrue(shown.get(0).endsWith(onAir(screen)));
        tap(screen.findViewById(R.id.bt_radio_previous));
        assertEquals("没有上一条", ShadowToast.getTextOfLatestToast());

        // an item played to its end is followed by the next one of the list
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        idle(300);
        assertEquals("/files/audio/flash-7002-pth.wav", playing());
        assertTrue(shown.get(1).endsWith(onAir(screen)));
        tap(screen.findViewById(R.id.bt_radio_next));
        assertEquals("/files/audio/flash-7003-pth.wav", playing());
        tap(screen.findViewById(R.id.bt_radio_previous));
        assertEquals("/files/audio/flash-7002-pth.wav", playing());

        // the play list shows every item; a tap on one plays it
        tap(screen.findViewById(R.id.iv_pop));
        View list = popup();
        String fifth = "【快讯】多家博物馆推出夜场开放，每周五、周六延长至晚上九点。";
        tap(list, fifth);
        assertEquals("/files/audio/flash-7005-pth.wav", playing());
        assertEquals(fifth, onAir(screen));

        // speed: x1 -> x1.25, applied to the player
        tap(screen.findViewById(R.id.bt_radio_speed));
        assertEquals("x1.25", ((TextView) screen.findViewById(R.id.bt_radio_speed)).getText().toString());
        java.lang.reflect.Field field = RadioPlayerUtil.class.getDeclaredField("mPlayer");
        field.setAccessible(true);
        assertEquals(1.25f, ((IjkMediaPlayer) field.get(RadioPlayerUtil.getMediaPlayer())).getSpeed(1f), 0.001f);
    }

    /** Left and opened again five minutes into a long item, the screen's clock shows five minutes. */
    @Test
    public void radioClockOpenedAgainShowsWhereTheItemPlays() throws Exception {
        playable(server.baseUrl(), 600000, "/files/audio/flash-7001-pth.wav");
        Activity radio = openRadio();
        ShadowLooper.idleMainLooper(305, TimeUnit.SECONDS);
        tap(radio.findViewById(R.id.bt_radio_back));
        Activity again = Robolectric.buildActivity(RadioPlayAct.class, radio.getIntent()).setup().get();
        idle(300);
        String clock = ((TextView) again.findViewById(R.id.playtime)).getText().toString();
        assertTrue(clock, clock.startsWith("05:0"));
    }

    @Test
    public void radioLanguageVolumeTimerAndNotificationControls() throws Exception {
        // the notification service, as Android binds it: its messenger answers the screens
        android.app.Application app = RuntimeEnvironment.getApplication();
        ServiceController<MediaNotificationService4Radio> service = Robolectric.buildService(MediaNotificationService4Radio.class).create();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MediaNotificationService4Radio.class), service.get().onBind(null));
        Activity radio = openRadio();
        View screen = radio.getWindow().getDecorView();
        String first = onAir(screen);

        // more: the language switches to Shanghainese on the item playing
        tap(screen.findViewById(R.id.iv_more));
        View more = popup();
        assertEquals("普通话", ((TextView) more.findViewById(R.id.title2)).getText().toString());
        tap(more.findViewById(R.id.pthua));
        assertEquals("沪语", ((TextView) more.findViewById(R.id.title2)).getText().toString());
        assertEquals("/files/audio/flash-7001-sh.wav", playing());

        // volume: the bar sets the music volume; the speaker button mutes it
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        SeekBar bar = more.findViewById(R.id.progress_bar);
        touch(bar, bar.getWidth() - 1, bar.getHeight() / 2f);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        tap(more.findViewById(R.id.sound_open));
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        // timer: 15 minutes, counted down in the more panel
        tap(more.findViewById(R.id.naozhong));
        tap(popup(), "15分钟");
        assertTrue(screen.findViewById(R.id.more_qp).isShown());
        tap(screen.findViewById(R.id.iv_more));
        View again = popup();
        assertTrue(waitFor(() -> ((TextView) again.findViewById(R.id.time)).getText().toString().startsWith("0:14:"), 5000));
        tap(again.findViewById(R.id.naozhong));
        tap(popup(), "不开启");
        assertFalse(screen.findViewById(R.id.more_qp).isShown());
        // both openings of the more panel let go of their volume receiver and events once closed
        assertTrue(Shadows.shadowOf(app).getRegisteredReceivers().stream().noneMatch(r -> r.broadcastReceiver.getClass().getName().contains("MorePop")));
        assertFalse(EventBus.getDefault().isRegistered(ReflectionHelpers.getField(radio, "morePop")));

        // the notification shows the item; its play button pauses the radio, a second tap plays on
        deliver(service);
        Notification notification = Shadows.shadowOf(service.get()).getLastForegroundNotification();
        View face = notification.contentView.apply(service.get(), new FrameLayout(service.get()));
        assertEquals("[号外FM]" + first, ((TextView) face.findViewById(R.id.music_title)).getText().toString());
        face.findViewById(R.id.tv_addSchedule).performClick();
        deliver(service);
        assertFalse(RadioPlayerUtil.getMediaPlayer().isplay());
        face.findViewById(R.id.tv_addSchedule).performClick();
        deliver(service);
        assertTrue(RadioPlayerUtil.getMediaPlayer().isplay());
    }

    /** Picked by hand, a station without items (its page comes back empty) leaves the radio as it was. */
    @Test
    public void radioStationWithoutItemsLeavesTheRadioAsItWas() throws Exception {
        Activity radio = openRadio();
        View screen = radio.getWindow().getDecorView();
        String first = onAir(screen);
        int asked = (int) server.requests().stream().filter(r -> r.contains("newsflashgetflashlist")).count();
        // the picker's tabs: 全部, the hot channels 交通 高温 首店 体育, then the recommended words; no item is about 体育
        pick(radio.findViewById(R.id.ruler_list), 4);
        assertTrue(server.awaitRequest("newsflashgetflashlist", asked + 1, 10000));
        idle(500);
        assertEquals(first, onAir(screen));
        assertEquals("/files/audio/flash-7001-pth.wav", playing());
    }

    /** A station picked by hand that plays to its end is followed by the station after it. */
    @Test
    public void radioPickedStationPlayedToItsEndMovesToTheNextOne() throws Exception {
        Activity radio = openRadio();
        StringScrollPicker stations = radio.findViewById(R.id.ruler_list);
        pick(stations, 2);
        assertEquals(2, stations.getSelectedPosition());
        waitFor(() -> playing().endsWith("7002-pth.wav"), 10000);
        assertEquals("/files/audio/flash-7002-pth.wav", playing());
        // 高温 has one item; when it ends the picker goes on to 首店, whose item then plays
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        idle(300);
        assertEquals(3, stations.getSelectedPosition());
        waitFor(() -> playing().endsWith("7004-pth.wav"), 10000);
        assertEquals("/files/audio/flash-7004-pth.wav", playing());
    }
}
