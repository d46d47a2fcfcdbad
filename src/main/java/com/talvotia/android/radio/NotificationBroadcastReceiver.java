/*
 * Handles the delete broadcast from the radio notification: when the user swipes it away, it stops
 * the shared player and posts stop events.
 */
package com.talvotia.android.radio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvotia.android.event.AudioKvListPlayEvent;
import com.talvotia.android.event.AudioKvListPlayEvent2;
import com.talvotia.android.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String msg = null;
        try {
            msg = intent.getStringExtra("message");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An absent extra also yields type 0; only type 3 with the message
        // "notification_cancelled", which is what the service's delete intent sends, stops
        // playback.
        int type = intent.getIntExtra("type", 0);

        LogUtils.info("通知广播", "type-->" + type);

        if (type == 0) {

            LogUtils.info("通知广播", "非删除??");

        } else if (type == 3) {

            LogUtils.info("通知广播", "删除!!");

            // The player is stopped, and both event classes are posted so subscribers of either
            // one show playback stopped.
            if ("notification_cancelled".equals(msg)) {
                RadioPlayerUtil.getMediaPlayer().stop();

                EventBus.getDefault().post(new AudioKvListPlayEvent("MEDIA_STOP", 0, -1, ""));
                EventBus.getDefault().post(new AudioKvListPlayEvent2("MEDIA_STOP", 0, -1, ""));
            }
        }
    }
}
