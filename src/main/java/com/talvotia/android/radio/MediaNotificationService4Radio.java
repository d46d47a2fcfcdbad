/*
 * Keeps a foreground media notification with a custom layout in step with radio playback, and
 * turns taps on it into broadcasts. Buttons in the notification fire PendingIntents back into
 * onStartCommand with an "operation" extra, which is passed on as a "MediaNotificationService"
 * broadcast carrying an "action" code. Bound clients send Messenger messages instead, and
 * IncomingHandler turns each one into a startService call to this service with "isUpdate" and a
 * "type", so onStartCommand redraws the layout and reposts notification 100. One RemoteViews and
 * one Builder are created once and changed in place, so every startForeground call builds from
 * their current state.
 */
package com.talvotia.android.radio;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import cn.eastday.android.R;

import com.talvotia.android.bean.HyListBean;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaNotificationService4Radio extends Service {
    private static final String TAG = MediaNotificationService4Radio.class.getSimpleName();
    NotificationCompat.Builder mBuilder = null;
    NotificationChannel mNotificationChannel = null;
    NotificationManager mNotificationManager;
    private Context mContext;
    private RemoteViews mRemoteViews;
    private List<HyListBean> Hylist = new ArrayList<>();
    /**
     * Operation codes carried by the notification's PendingIntents in the "operation" extra and
     * dispatched by onStartCommand; they are not the "action" codes that get broadcast onward.
     */
    private static final int LAST_MUSIC = 10000;
    private static final int NEXT_MUSIC = 10001;
    private static final int PLAY_MUSIC = 10002;
    private static final int CANCEL_NOTIFY = 10003;

    private static final int PLAY_FW = 10005;

    private static final int PLAY_BC = 10010;

    /**
     * Set to true by the hide methods and back to false whenever createNotification runs.
     */
    private boolean isCancel;


    /**
     * Title and time shown in the layout; every onStartCommand call overwrites both from its
     * extras, so a call that carries neither leaves them null.
     */
    private String mMusicTitle;

    private String mMusicTime;


    /**
     * Last "type" extra received, which updateRemoteViews uses to choose the play-button image or
     * the title text.
     */
    private int flag = 0;


    private int Position = -1;

    /**
     * Message.what codes understood by IncomingHandler; they are package-visible so bound clients
     * in this package can send them.
     */
    static final int MSG_SAY_LAST = 19;
    static final int MSG_SAY_NEXT = 91;
    static final int MSG_SAY_PAUSE = 101;
    static final int MSG_SAY_PLAY = 111;
    static final int MSG_SAY_FW = 202;
    static final int MSG_SAY_BC = 205;
    static final int MSG_SAY_LOADING = 701;


    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        if (mRemoteViews != null) {
            mRemoteViews.removeAllViews(R.layout.activity_diantai_notification);
            mRemoteViews = null;
        }
        // This single instance becomes the builder's content view in createNotification, so it has
        // to exist before the first onStartCommand.
        mRemoteViews = new RemoteViews(mContext.getPackageName(), R.layout.activity_diantai_notification);



        // Starts the play button on the pause image.
        setImgToPause();

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding exposes only the Messenger; the notification itself is still posted through
        // startService calls.
        return mMessenger.getBinder();
    }

    /**
     * The Handler gets no Looper argument, so it attaches to the thread that constructs the
     * service and handles messages there one at a time.
     */
    final Messenger mMessenger = new Messenger(new IncomingHandler());

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent; an empty one makes every extra fall back to
        // its default, so operation is -1 and no case matches.
        if (intent == null) {
            intent = new Intent();
        }
        int operation = 0;
        try {
            operation = intent.getIntExtra("operation", -1);

        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean isFromUser = intent.getBooleanExtra("isFromNotification", false);
        boolean isUpdate = intent.getBooleanExtra("isUpdate", false);
        mMusicTitle = intent.getStringExtra("title");
        mMusicTime = intent.getStringExtra("time");
        flag = intent.getIntExtra("type", 0);
        LogUtils.info("通知", "【onStartCommand】title-->" + mMusicTitle);
        LogUtils.info("通知", "【onStartCommand】time-->" + mMusicTime);
        LogUtils.info("通知", "【onStartCommand】type-->" + flag);
        // Must run before startForeground and before the switch, because it creates the builder,
        // the channel and the notification manager that hideNotification uses, and it rebinds the
        // button intents.
        createNotification();
        // Update requests come from IncomingHandler and only redraw; user taps take the else path
        // and are forwarded as broadcasts.
        if (isUpdate) {
            updateRemoteViews(flag);
            startForeground(100, mBuilder.build());
        } else {


            switch (operation) {
                case NEXT_MUSIC:
                    playNextMusic();
                    break;
                case LAST_MUSIC:
                    playBackMusic();
                    break;
                case PLAY_MUSIC:
                    playMusic();
                    break;
                case PLAY_FW:
                    playFW();
                    break;
                case PLAY_BC:
                    playBK();
                    break;
                // Returns before startForeground so the notification that was just removed is not
                // posted again.
                case CANCEL_NOTIFY:
                    hideNotification();
                    return START_STICKY;
            }


            // Reposting under the same id 100 replaces the existing notification instead of adding
            // another.
            startForeground(100, mBuilder.build());
        }
        return START_STICKY;
    }

    private void createNotification() {
        isCancel = false;
        // The channel is created once, and again only after hideNotification deletes it and clears
        // this field; the manager is fetched only here, so below API 26 it stays null.
        if (mNotificationChannel == null && Build.VERSION.SDK_INT >= 26) {
            mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mNotificationChannel = new NotificationChannel("default", "default", NotificationManager.IMPORTANCE_MIN);
            mNotificationChannel.setSound(null, null);
            mNotificationManager.createNotificationChannel(mNotificationChannel);
        }
        // The builder keeps a reference to mRemoteViews, so later setText and setImage calls show
        // on the next build without creating the builder again.
        if (mBuilder == null) {

            // Swiping the notification away fires this broadcast; NotificationBroadcastReceiver
            // checks for type 3 with this message and stops the player.
            Intent clearIntent = new Intent(this, NotificationBroadcastReceiver.class);
            clearIntent.setAction("notification_cancelled");
            clearIntent.putExtra("type", 3);
            clearIntent.putExtra("message", "notification_cancelled");

            PendingIntent deleteIntent = PendingIntent.getBroadcast(this, 0, clearIntent, PendingIntent.FLAG_ONE_SHOT);

            mBuilder = new NotificationCompat.Builder(mContext, "default")
                    .setSmallIcon(R.mipmap.login_logo).setSound(null)
                    .setDeleteIntent(deleteIntent)
                    .setOnlyAlertOnce(false).setAutoCancel(false)
                    .setWhen(System.currentTimeMillis())
                    .setCustomContentView(mRemoteViews)
                    .setOngoing(true);
        }
        mRemoteViews.setTextViewText(R.id.tv_audio_text, StringUtils.getAppName());
        mRemoteViews.setImageViewResource(R.id.iv_audio_icon, R.mipmap.login_logo);


        if (!TextUtils.isEmpty(mMusicTitle)) {
            LogUtils.info("通知", "【createNotification】title-->" + mMusicTitle);
            mRemoteViews.setTextViewText(R.id.music_title, mMusicTitle);
        }
        if (!TextUtils.isEmpty(mMusicTime)) {
            LogUtils.info("通知", "【createNotification】time-->" + mMusicTime);
            // For example, a time of "08:30" is shown as "08:30 发布".
            mRemoteViews.setTextViewText(R.id.musictime, mMusicTime + " 发布");
        }





        Intent intent = new Intent();
        PendingIntent headerIntent = PendingIntent.getActivity(mContext, 0, intent, 0);
        mRemoteViews.setOnClickPendingIntent(R.id.ll_customNotification, headerIntent);

        // Each button's PendingIntent targets this same service and differs only in its extras,
        // which PendingIntent matching ignores, so the distinct request codes 1, 2, 3, 5 and 6
        // keep FLAG_UPDATE_CURRENT from merging them into one.
        Intent headerContentIntent = new Intent(this, MediaNotificationService4Radio.class);
        headerContentIntent.putExtra("operation", NEXT_MUSIC);
        headerContentIntent.putExtra("isFromNotification", true);
        PendingIntent contentIntent = PendingIntent.getService(mContext, 1, headerContentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(contentIntent);
        mRemoteViews.setOnClickPendingIntent(R.id.tv_note, contentIntent);

        Intent playIntent = new Intent(this, MediaNotificationService4Radio.class);
        playIntent.putExtra("operation", PLAY_MUSIC);
        playIntent.putExtra("isFromNotification", true);
        PendingIntent pIntent = PendingIntent.getService(mContext, 2, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pIntent);
        mRemoteViews.setOnClickPendingIntent(R.id.tv_addSchedule, pIntent);

        // Despite its name, this intent carries LAST_MUSIC, so tapping tv_inbox triggers the
        // previous-item broadcast.
        Intent nextIntent = new Intent(this, MediaNotificationService4Radio.class);
        nextIntent.putExtra("operation", LAST_MUSIC);
        nextIntent.putExtra("isFromNotification", true);
        PendingIntent nIntent = PendingIntent.getService(mContext, 3, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(nIntent);
        mRemoteViews.setOnClickPendingIntent(R.id.tv_inbox, nIntent);


        Intent sadIntent = new Intent(this, MediaNotificationService4Radio.class);
        sadIntent.putExtra("operation", PLAY_FW);
        sadIntent.putExtra("isFromNotification", true);
        PendingIntent cIntent = PendingIntent.getService(mContext, 5, sadIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(cIntent);
        mRemoteViews.setOnClickPendingIntent(R.id.tv_multiply_one, cIntent);

        Intent tomatoIntent = new Intent(this, MediaNotificationService4Radio.class);
        tomatoIntent.putExtra("operation", PLAY_BC);
        tomatoIntent.putExtra("isFromNotification", true);
        PendingIntent tomatoPendingIntent = PendingIntent.getService(mContext, 6, tomatoIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(tomatoPendingIntent);
        mRemoteViews.setOnClickPendingIntent(R.id.tv_sub_five, tomatoPendingIntent);
        // Each setContentIntent call above replaces the one before it, so this last call makes a
        // tap on the notification body send NEXT_MUSIC.
        mBuilder.setContentIntent(contentIntent);

    }

    /**
     * On API 26+ the channel is deleted and its field cleared so the next createNotification
     * recreates it; both branches broadcast action 0 and drop the foreground notification, but in
     * opposite order.
     */
    public void hideNotification() {
        isCancel = true;
        if (Build.VERSION.SDK_INT >= 26) {
            stopForeground(true);
            mNotificationManager.deleteNotificationChannel("default");
            mNotificationChannel = null;
            Intent intent = new Intent("MediaNotificationService");
            intent.putExtra("action", 0);
            sendBroadcast(intent);
        } else {

            Intent intent = new Intent("MediaNotificationService");
            intent.putExtra("action", 0);
            sendBroadcast(intent);
            stopForeground(true);

        }
    }

    /**
     * Same as hideNotification, except that on API 26+ it does not call stopForeground and only
     * deletes the channel.
     */
    public void hideNotification2() {
        isCancel = true;
        if (Build.VERSION.SDK_INT >= 26) {
            mNotificationManager.deleteNotificationChannel("default");
            mNotificationChannel = null;
            Intent intent = new Intent("MediaNotificationService");
            intent.putExtra("action", 0);
            sendBroadcast(intent);
        } else {

            Intent intent = new Intent("MediaNotificationService");
            intent.putExtra("action", 0);
            sendBroadcast(intent);
            stopForeground(true);

        }
    }

    /**
     * Type mapping: 1 shows the pause image on the play button, 2 shows the bofang image, 4 shows
     * a loading title, 0 changes nothing, and any other value, such as 3, rewrites title and time
     * from the fields and shows the play image.
     */
    private void updateRemoteViews(int type) {
        if (type == 1) {
            mRemoteViews.setImageViewResource(R.id.tv_addSchedule, R.drawable.notification_pause);
        } else if (type == 2) {
            mRemoteViews.setImageViewResource(R.id.tv_addSchedule, R.drawable.bofang);
        } else if (type != 0) {
            if (type == 4) {
                mRemoteViews.setTextViewText(R.id.music_title, "正在加载...");
            } else {
                // Type-3 requests from IncomingHandler carry no "time" extra, so mMusicTime is
                // null by this point and the time text is set from that null value.
                mRemoteViews.setTextViewText(R.id.music_title, mMusicTitle);
                mRemoteViews.setTextViewText(R.id.musictime, mMusicTime);

                mRemoteViews.setImageViewResource(R.id.tv_addSchedule, R.drawable.notification_play);

            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each of the five play methods only broadcasts; whatever receives "MediaNotificationService"
     * drives the player. The action codes are next 10, previous 11, play 9, forward 22 and back
     * 25, with 0 sent on hide.
     */
    private void playNextMusic() {

        LogUtils.info("歌词通知", "下一个");

        Intent intent = new Intent("MediaNotificationService");
        intent.putExtra("action", 10);
        sendBroadcast(intent);


    }

    private void playBackMusic() {

        LogUtils.info("歌词通知", "上一个");

        Intent intent = new Intent("MediaNotificationService");
        intent.putExtra("action", 11);
        sendBroadcast(intent);
    }

    private void playMusic() {

        LogUtils.info("歌词通知", "播放");
        Intent intent = new Intent("MediaNotificationService");
        intent.putExtra("action", 9);
        sendBroadcast(intent);

    }

    private void playFW() {

        LogUtils.info("歌词通知", "快进");
        Intent intent = new Intent("MediaNotificationService");
        intent.putExtra("action", 22);
        sendBroadcast(intent);

    }

    private void playBK() {

        LogUtils.info("歌词通知", "回退");
        Intent intent = new Intent("MediaNotificationService");
        intent.putExtra("action", 25);
        sendBroadcast(intent);

    }



    private void setImgToPause() {
        mRemoteViews.setImageViewResource(R.id.tv_addSchedule, R.drawable.notification_pause);
    }

    private void setImgToPlay() {
        mRemoteViews.setImageViewResource(R.id.tv_addSchedule, R.drawable.notification_play);
    }


    class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_SAY_NEXT:
                    LogUtils.info("通知", "下一首-Handler--from--Activity");
                    // The title comes from the message Bundle; if it is empty, nothing is redrawn.
                    mMusicTitle = msg.getData().getString("title");
                    if (!TextUtils.isEmpty(mMusicTitle)) {
                        LogUtils.info("通知", "handle||title-->" + mMusicTitle);
                        Intent intent = new Intent(MediaNotificationService4Radio.this, MediaNotificationService4Radio.class);
                        intent.putExtra("isUpdate", true);
                        intent.putExtra("title", mMusicTitle);
                        intent.putExtra("type", 3);
                        startService(intent);
                    }
                    break;
                case MSG_SAY_LAST:
                    LogUtils.info("通知", "上一首-Handler--from--Activity");
                    mMusicTitle = msg.getData().getString("title");
                    if (!TextUtils.isEmpty(mMusicTitle)) {
                        LogUtils.info("通知", "handle||title-->" + mMusicTitle);
                    }
                    if (!TextUtils.isEmpty(mMusicTitle)) {
                        LogUtils.info("通知", "handle||title-->" + mMusicTitle);
                        Intent intent = new Intent(MediaNotificationService4Radio.this, MediaNotificationService4Radio.class);
                        intent.putExtra("isUpdate", true);
                        intent.putExtra("title", mMusicTitle);
                        intent.putExtra("type", 3);
                        startService(intent);
                    }
                    break;
                case MSG_SAY_PLAY:
                    LogUtils.info("通知", "播放-Handler--from--Activity");
                    // MSG_SAY_PLAY asks for type 1, which shows the pause image, and MSG_SAY_PAUSE
                    // below asks for type 2.
                    Intent pauseIntent = new Intent(MediaNotificationService4Radio.this, MediaNotificationService4Radio.class);
                    pauseIntent.putExtra("isUpdate", true);
                    // The stored title is passed back because onStartCommand rereads "title" from
                    // the extras and would otherwise set it to null.
                    pauseIntent.putExtra("title", mMusicTitle);
                    pauseIntent.putExtra("type", 1);
                    startService(pauseIntent);
                    break;
                case MSG_SAY_PAUSE:
                    LogUtils.info("通知", "暂停-Handler--from--Activity");
                    Intent playIntent = new Intent(MediaNotificationService4Radio.this, MediaNotificationService4Radio.class);
                    playIntent.putExtra("isUpdate", true);
                    playIntent.putExtra("title", mMusicTitle);
                    playIntent.putExtra("type", 2);
                    startService(playIntent);
                    break;
                case MSG_SAY_FW:
                    LogUtils.info("通知", "播放-Handler--from--Activity");
                    Intent fwIntent = new Intent(MediaNotificationService4Radio.this, MediaNotificationService4Radio.class);
                    fwIntent.putExtra("isUpdate", true);
                    fwIntent.putExtra("title", mMusicTitle);
                    fwIntent.putExtra("type", 3);
                    startService(fwIntent);
                    break;
                case MSG_SAY_BC:
                    LogUtils.info("通知", "播放-Handler--from--Activity");
                    Intent bcIntent = new Intent(MediaNotificationService4Radio.this, MediaNotificationService4Radio.class);
                    bcIntent.putExtra("isUpdate", true);
                    bcIntent.putExtra("title", mMusicTitle);
                    bcIntent.putExtra("type", 3);
                    startService(bcIntent);
                    break;
                case MSG_SAY_LOADING:
                    LogUtils.info("通知", "加载更多-Handler--from--Activity");
                    Intent loadingIntent = new Intent(MediaNotificationService4Radio.this, MediaNotificationService4Radio.class);
                    loadingIntent.putExtra("isUpdate", true);
                    loadingIntent.putExtra("title", mMusicTitle);
                    // Type 4 replaces the title with loading text until a later type-3 update
                    // writes the stored title back.
                    loadingIntent.putExtra("type", 4);
                    startService(loadingIntent);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }





}
