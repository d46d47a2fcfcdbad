package com.talvotia.jobs;

import static com.talvotia.StartApp.*;
import static com.talvotia.jobs.MediaScreens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvotia.ServerTest;
import com.talvotia.android.radio.MediaNotificationService4Radio;
import com.talvotia.android.radio.RadioPlayerUtil;
import com.talvotia.android.ui.view.AttachAudio;
import com.talvotia.android.utils.ACache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import cn.eastday.android.R;

/** Job 7: listen to an article, with the mini player and the media notification. */
public class ArticleAudioTest extends ServerTest {

    private static final String FIRST = "老旧小区加装电梯提速 年内再开工一百五十台";
    private static final String SECOND = "新一轮科创扶持政策发布 聚焦人工智能与集成电路";

    @Test
    public void articleIsReadAloudWithMiniPlayerNextLanguageAndNotification() throws Exception {
        playable(server.baseUrl(), 20000, "/files/audio/n1002-pth.wav", "/files/audio/n1003-pth.wav",
                "/files/audio/n1002-sh.wav", "/files/audio/n1003-sh.wav");
        Activity main = start();
        tap(scrollTo(channelPage(main), FIRST), FIRST);
        Activity detail = follow(main);
        // detailAudio's answer (the article's two readings) is kept for the audio button
        assertTrue(waitFor(() -> String.valueOf(ACache.get(detail).getAsString("DetailAudioKv"))
                .contains(server.baseUrl() + "/files/audio/n1002-sh.wav"), 10000));
        View audioButton = detail.findViewById(R.id.ll_news_detail_audio);
        assertTrue(audioButton.isShown());

        tap(audioButton);
        RadioPlayerUtil player = RadioPlayerUtil.getMediaPlayer();
        assertTrue(player.isplay());
        assertEquals(server.baseUrl() + "/files/audio/n1002-pth.wav", player.getCurrentUrl());

        // the mini player opens on a tap and shows the article; pause, and the article's button plays on
        AttachAudio mini = one(detail.findViewById(android.R.id.content), AttachAudio.class);
        tap(mini.findViewById(R.id.audio_close));
        assertTrue(texts(mini).contains(FIRST));
        tap(mini.findViewById(R.id.news_audio_play));
        assertFalse(player.isplay());
        tap(audioButton);
        assertTrue(player.isplay());

        // next: the following article of the list that has audio (the hot-search row between has none)
        tap(mini.findViewById(R.id.audio_right));
        assertEquals(server.baseUrl() + "/files/audio/n1003-pth.wav", player.getCurrentUrl());
        assertTrue(texts(mini).contains(SECOND));
        tap(mini.findViewById(R.id.audio_hypt));
        assertEquals(server.baseUrl() + "/files/audio/n1003-sh.wav", player.getCurrentUrl());
        assertTrue(player.isplay());
        // the language chosen stays for the other articles
        tap(mini.findViewById(R.id.audio_left));
        assertEquals(server.baseUrl() + "/files/audio/n1002-sh.wav", player.getCurrentUrl());

        // the notification shows what plays; dismissing it stops the audio and the mini player
        Intent started = null;
        for (Intent i; (i = Shadows.shadowOf(main).getNextStartedService()) != null; ) {
            started = i;
        }
        assertEquals(MediaNotificationService4Radio.class.getName(), started.getComponent().getClassName());
        MediaNotificationService4Radio service = Robolectric.buildService(MediaNotificationService4Radio.class, started)
                .create().startCommand(0, 1).get();
        Notification shown = Shadows.shadowOf(service).getLastForegroundNotification();
        View face = shown.contentView.apply(service, new FrameLayout(service));
        assertEquals(FIRST, ((TextView) face.findViewById(R.id.music_title)).getText().toString());

        shown.deleteIntent.send();
        idle(300);
        assertFalse(player.isplay());
        assertNull(one(detail.findViewById(android.R.id.content), AttachAudio.class));
        assertEquals(MediaNotificationService4Radio.class.getName(),
                Shadows.shadowOf(main).getNextStoppedService().getComponent().getClassName());
    }
}
