/*
 * A full-screen popup anchored at the bottom that holds audio controls: a music-volume seek bar, a
 * mute toggle icon, a switch between two languages, an alarm entry and a countdown label.
 * showPopwindow inflates the layout, wires the listeners, loads the language from App and the
 * current volume from AudioManager, then registers a volume-change receiver. While the popup is
 * open, "poptime" EventBus events refresh the countdown, and volume broadcasts move the seek bar
 * and icon. flag and isHuyu are shared by the click handlers, the seek bar and the receiver.
 * Dismissing unregisters both the receiver and the EventBus subscription.
 */
package com.talvotia.android.ui.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.eastday.android.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvotia.android.app.App;
import com.talvotia.android.event.MessageEvent;
import com.talvotia.android.radio.RadioPlayerUtil;
import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.utils.SizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MorePop extends PopupWindow implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener {
    private Context mContext;
    private RelativeLayout naozhong, pthua;
    private TextView title2;
    private ImageView sound_open;
    private ImageView sound_close;
    private AudioManager mAudioManager = null;
    private SeekBar progress_bar;
    private int mMaxVolume;
    private int mCurrentVolume;
    /**
     * -1 until initLanguage copies it from App; 1 selects player language code 2, and any other
     * value selects code 1.
     */
    private int isHuyu = -1;
    private App app;
    private TextView time;
    /**
     * Mute-icon state: 1 means muted, 0 means sound on, and -1 before anything has set it, which a
     * first icon click treats like 0.
     */
    private int flag = -1;
    private int index;

    /**
     * Each call inflates a fresh layout and registers a volume receiver; the EventBus check keeps
     * this object subscribed only once. Both are released when the popup is dismissed.
     */
    public void showPopwindow(Context context, int mIndex) {
        this.mContext = context;
        this.index = mIndex;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the popup itself is set to match the parent in both
        // directions further down.
        View view = inflater.inflate(R.layout.audio_more, null);
        this.setContentView(view);
        app = App.getInstance();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        view.findViewById(R.id.ll_pop_cancel).setOnClickListener(this);
        // Both the cancel control and the root container dismiss the popup through onClick.
        view.findViewById(R.id.rl_parent).setOnClickListener(this);
        progress_bar = (SeekBar) view.findViewById(R.id.progress_bar);
        title2 = (TextView) view.findViewById(R.id.title2);
        time = (TextView) view.findViewById(R.id.time);
        naozhong = (RelativeLayout) view.findViewById(R.id.naozhong);
        naozhong.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                naozhong();
            }
        });
        pthua = (RelativeLayout) view.findViewById(R.id.pthua);
        pthua.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                putonghua();
            }
        });
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        sound_open = (ImageView) view.findViewById(R.id.sound_open);
        sound_open.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When muted (flag 1), a click unmutes; when flag is 0 or -1, it mutes. The icon
                // shows the new state.
                if (flag == 1) {
                    // 声音可响
                    SoundOpen();
                    flag = 0;
                    sound_open.setImageDrawable(context.getResources()
                            .getDrawable(R.mipmap.sound_op));
                } else {
                    SoundClose();
                    flag = 1;
                    sound_open.setImageDrawable(context.getResources()
                            .getDrawable(R.mipmap.sound_cl));
                }
            }
        });
        // The thumb is scaled to 84×50 dp in pixels. getNewDrawable casts the context to Activity,
        // so callers must pass an Activity.
        float dimensionPixelSize=SizeUtils.dp2px(mContext,84);
        float dimensionPixelSize2=SizeUtils.dp2px(mContext,50);
        BitmapDrawable
                newDrawable = getNewDrawable((Activity) context, R.drawable.thumb,
                (int) dimensionPixelSize, (int) dimensionPixelSize2);
        progress_bar.setThumb(newDrawable);
        progress_bar.getProgressDrawable().setColorFilter(ContextCompat.getColor(mContext, R.color.seekbar), PorterDuff.Mode.SRC_ATOP);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.mypopuStyle);
        this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        initLanguage();
        // 获取AudioManager引用
        mAudioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
        // 获取最大音
        mMaxVolume = mAudioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // 获取当前音量
        mCurrentVolume = mAudioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        LogUtils.info("Radio", "volume==>Min:" + mMaxVolume + "||Max:" + mCurrentVolume);
        // Range 0..max stream volume, so each progress step is one volume step of the music
        // stream.
        progress_bar.setMin(0);
        progress_bar.setMax(mMaxVolume);
        // At volume 0 the progress is left at whatever the layout set.
        if (mCurrentVolume != 0)
            progress_bar.setProgress(mCurrentVolume);
        progress_bar
                .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        LogUtils.info("Radio", "seekBar==>");
                        LogUtils.info("Radio", "seekBar==>" + seekBar.getProgress());
                        mAudioManager = (AudioManager) mContext
                                .getSystemService(Context.AUDIO_SERVICE);
                        // The flag value 1 is AudioManager.FLAG_SHOW_UI, which shows the system
                        // volume panel.
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                                seekBar.getProgress(), 1);
                        // Dropping to zero also mutes the stream; a nonzero value only updates
                        // flag and icon and does not unmute.
                        if (seekBar.getProgress() == 0) {
                            SoundClose();
                            flag = 1;
                            sound_open.setImageDrawable(mContext
                                    .getResources().getDrawable(R.mipmap.sound_cl));
                        } else {
                            flag = 0;
                            sound_open.setImageDrawable(mContext.getResources()
                                    .getDrawable(R.mipmap.sound_op));
                        }
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                    }
                });
        myRegisterReceiver();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_pop_cancel:
            case R.id.rl_parent:
                dismiss();
                break;

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // pos is taken as elapsed seconds against a close time in minutes. With close time 30 and
        // pos 100, the remaining time is 1800 − 100 = 1700 s, which cal formats as "0:28:20". A
        // pos of 0 leaves the label unchanged.
        if (messageEvent.getMsg().equals("poptime")) {
            if (messageEvent.getPos() != 0) {
                LogUtils.info("poptime", "-->" + messageEvent.getPos());
                time.setText(cal(app.getCloseTime() * 60 - messageEvent.getPos()));
            }

        }
    }

    /**
     * Scales the resource to exactly w×h pixels whatever its aspect ratio; only a bitmap with no
     * density gets the display density as its target.
     */
    public BitmapDrawable getNewDrawable(Activity act, int id, int w, int h) {
        Bitmap bitmapOrg = BitmapFactory.decodeResource(act.getResources(), id);
        Bitmap result = Bitmap.createScaledBitmap(bitmapOrg, w, h, true);
        BitmapDrawable bmpDrawable = new BitmapDrawable(result);
        if (bmpDrawable.getBitmap().getDensity() == Bitmap.DENSITY_NONE) {
            bmpDrawable.setTargetDensity(act.getResources().getDisplayMetrics());
        }
        return bmpDrawable;
    }

    // 设闹钟
    public void naozhong() {
        LogUtils.info("Radio", "设闹钟");
        // Dismissing first runs the dismiss listener, which unregisters the receiver and the
        // EventBus subscription before the alarm event is posted.
        dismiss();
        EventBus.getDefault().post(new MessageEvent("naozhong"));
    }

    // 普通话
    public void putonghua() {
        LogUtils.info("Radio", "普通话");
        LogUtils.info("Radio", "index-->" + index);
        // Flips between the two languages, pushes the matching code to the player, and restarts
        // list entry index only if it is playing. The result is stored in App so the next
        // initLanguage starts from it.
        if (isHuyu == 1) {
            title2.setText("普通话");
            isHuyu = 0;
            RadioPlayerUtil.getMediaPlayer().setLanguage(isHuyu == 1 ? 2 : 1);
            if (RadioPlayerUtil.getMediaPlayer().isplay()) {
                RadioPlayerUtil.getMediaPlayer().listplay(mContext, index,
                        1717);
            }
        } else {
            title2.setText("沪语");
            isHuyu = 1;
            RadioPlayerUtil.getMediaPlayer().setLanguage(isHuyu == 1 ? 2 : 1);
            if (RadioPlayerUtil.getMediaPlayer().isplay()) {
                RadioPlayerUtil.getMediaPlayer().listplay(mContext, index,
                        1717);
            }
        }
        LogUtils.info("isHuyu", "isHuyu-->" + isHuyu);
        app.setIsHuyu(isHuyu);
    }

    // 声音可响
    public void SoundOpen() {
        LogUtils.info("Radio", "开启声音");
        mAudioManager = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);
        // Mutes or unmutes the whole music stream and shows a toast; the seek bar position is not
        // changed.
        mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        GlobalToast.show(mContext, "开启声音");
    }

    // 禁音
    public void SoundClose() {
        LogUtils.info("Radio", "禁言");
        mAudioManager = (AudioManager) mContext
                .getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        GlobalToast.show(mContext, "关闭声音");
    }

    public void initLanguage() {
        // Reads the app-wide choice, so every opening of the popup starts from the last saved
        // language.
        isHuyu = app.getIsHuyu();
        LogUtils.info("isHuyu", "App-->" + app.getIsHuyu());
        RadioPlayerUtil.getMediaPlayer().setLanguage(isHuyu == 1 ? 2 : 1);
        if (isHuyu == 1) {
            title2.setText("沪语");
        } else {
            title2.setText("普通话");
        }
    }

    public String cal(int second) {
        int hour = 0;
        int minute = 0;
        int sec = 0;
        // 3725 gives hour 1 with remainder 125, so minute 2 and sec 5, producing "1:2:5". Exactly
        // 3600 takes the else branch and gives "0:60:0".
        if (second > 3600) {
            hour = second / 3600;
            int remainder = second % 3600;
            if (remainder != 0) {
                if (remainder > 60) {
                    minute = remainder / 60;
                    sec = remainder % 60;
                    if (sec == 0) {
                        sec = 0;
                    }
                } else {
                    sec = remainder;
                }
            }

        } else {
            minute = second / 60;
            sec = second % 60;
            if (sec == 0) {
                sec = 0;
            }
        }
        // Fields are not zero-padded.
        String times = hour + ":" + minute + ":" + sec;

        return times;
    }

    // 注册一个广播用于监听音量变化
    private void myRegisterReceiver() {
        // A new receiver is made for each showing; the dismiss listener captures this instance so
        // that exactly this receiver is unregistered.
        MyVolumeReceiver mVolumeReceiver = new MyVolumeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        mContext.registerReceiver(mVolumeReceiver, filter);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                mContext.unregisterReceiver(mVolumeReceiver);
                EventBus.getDefault().unregister(MorePop.this);
            }
        });
    }

    private class MyVolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                // Uses the mAudioManager field, which showPopwindow sets before registering this
                // receiver.
                int mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // 更新seekBar
                progress_bar.setProgress(mCurrentVolume);
                // Same rule as the seek bar release: zero mutes (with a toast) and shows the muted
                // icon; any other level only marks sound as on.
                if (progress_bar.getProgress() == 0) {
                    SoundClose();
                    flag = 1;
                    sound_open.setImageDrawable(mContext
                            .getResources().getDrawable(R.mipmap.sound_cl));
                } else {
                    flag = 0;
                    sound_open.setImageDrawable(mContext.getResources()
                            .getDrawable(R.mipmap.sound_op));
                }
            }
        }
    }
}
