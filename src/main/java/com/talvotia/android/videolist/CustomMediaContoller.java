/*
 * Drives the on-screen controls of one video from a single main-thread Handler that runs two
 * tasks: mHideTask hides the controls after HIDE_DELAY, and mProgressTask refreshes the seek bar
 * every PROGRESS_INTERVAL. The controls act on the IjkVideoView handed in by setVideoView, which
 * IjkVideoView.setMediaController calls; until then, play, pause, sound and seeking only change
 * icons. start resets the controls for each new video, show and the touch listener toggle
 * visibility, and pause2 and reStart2 pair up around the screen going to the background.
 * removeMessage stops both tasks until show, start or reStart posts them again.
 */
package com.talvotia.android.videolist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.eastday.android.R;

import com.talvotia.android.bean.BaseListBean;
import com.talvotia.android.event.MainFullEvent;
import com.talvotia.android.event.MainFullEvent2;
import com.talvotia.android.event.MainFullEvent3;
import com.talvotia.android.videolist.media.IjkVideoView;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * Controls of a VideoPlayView: play/pause button, progress bar with times, full-screen button and
 * sound. A tap on the video shows the controls, which hide again after three seconds.
 * Full screen is asked of the hosting screen by event: isDetail 1 (news detail) posts
 * MainFullEvent2, 2 (video list) MainFullEvent3, others (main tabs, Q&A) MainFullEvent; each carries
 * the player when entering and nothing when leaving.
 */
public class CustomMediaContoller {
    /**
     * Milliseconds the controls stay visible after the last show call.
     */
    private static final long HIDE_DELAY = 3000;
    /**
     * Milliseconds between progress refreshes while the progress loop runs.
     */
    private static final long PROGRESS_INTERVAL = 500;
    /**
     * Flipped only by clickFull; refreshUI reads it to pick the enter or quit icon.
     */
    public boolean isFull = false;
    private Context mContext;
    private VideoPlayView mPlayView;
    private IjkVideoView mVideoView;
    private final View mControllerView;
    private final ImageView mPlayButton;
    private final ImageView mFullButton;
    private final View mLoading;
    private TextView mCurrentTime;
    private TextView mTotalTime;
    private SeekBar mSeekBar;
    /**
     * Tied to the main looper, so both tasks touch views on the UI thread even when posted from
     * another thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * When false, show and setVisiable do nothing, so the controls stay hidden until it is set
     * back to true.
     */
    private boolean mShowController = true;
    /**
     * While true, updateProgress leaves the seek bar alone so the thumb is not pulled back from
     * under the user's finger.
     */
    private boolean mDragging;
    /**
     * Set only by pause2, so reStart2 resumes a video the system paused but never one the user
     * paused.
     */
    private boolean mPausedBySystem;
    private int mIsDetail;
    private int mPosition;

    private final Runnable mHideTask = this::hide;
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // keeps ticking while a video loads or plays, or the controls are on screen
            int state = mVideoView != null ? mVideoView.getCurrentStatue() : IjkVideoView.STATE_IDLE;
            if (state == IjkVideoView.STATE_PREPARING || state == IjkVideoView.STATE_PREPARED
                    || state == IjkVideoView.STATE_PLAYING || mControllerView.getVisibility() == View.VISIBLE) {
                // The loop stops on its own once the video is idle, paused, completed or in error
                // and the controls are hidden; show, start and reStart post it again.
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public CustomMediaContoller(Context context, View rView) {
        mContext = context;
        // mPlayView stays null unless rView is itself the VideoPlayView or setContext(context,
        // playView) supplies one; while it is null, clickFull posts the empty event form even when
        // entering full screen.
        if (rView instanceof VideoPlayView) {
            mPlayView = (VideoPlayView) rView;
        }
        mControllerView = rView.findViewById(R.id.media_contoller);
        mPlayButton = rView.findViewById(R.id.player_btn);
        mFullButton = rView.findViewById(R.id.full);
        mLoading = rView.findViewById(R.id.loading);
        // When the layout has no seek bar row, the time views and seek bar stay null;
        // updateProgress and start check mSeekBar before using them.
        buildProgressBar(rView.findViewById(R.id.ll_seekbar));
        mPlayButton.setOnClickListener(v -> {
            // Toggles playback, then show re-arms the hide timer so the controls stay up for
            // another HIDE_DELAY.
            if (mVideoView != null && mVideoView.isPlaying()) pause(); else reStart();
            show();
        });
        mFullButton.setOnClickListener(v -> clickFull());
        // Falls back to the whole root view when the layout lacks this id.
        View touchArea = rView.findViewById(com.sheca.caauth.R.id.layout);
        (touchArea != null ? touchArea : rView).setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    if (mControllerView.getVisibility() == View.VISIBLE) hide(); else show();
                }
                // Returning false leaves the touch unconsumed, so other handlers on the view still
                // receive it.
                return false;
            }
        });
    }

    /** Current time, progress bar and total time, placed in the layout's seek bar row. */
    private void buildProgressBar(ViewGroup row) {
        if (row == null) return;
        mCurrentTime = timeText();
        mTotalTime = timeText();
        mSeekBar = new SeekBar(mContext);
        // Progress is in thousandths of the duration: 250 means a quarter of the video.
        mSeekBar.setMax(1000);
        row.addView(mCurrentTime);
        row.addView(mSeekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(mTotalTime);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the time text follows a drag; the actual seek waits for the finger to lift.
                // For example, with a 120000 ms duration, progress 250 shows 00:30.
                if (fromUser && mVideoView != null && mVideoView.getDuration() > 0) {
                    mCurrentTime.setText(format((long) mVideoView.getDuration() * progress / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mDragging = true;
                // Cancels the pending auto-hide so the controls cannot vanish mid-drag;
                // onStopTrackingTouch re-arms it through show.
                mHandler.removeCallbacks(mHideTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mDragging = false;
                if (mVideoView != null && mVideoView.getDuration() > 0) {
                    // The long cast keeps duration × progress from overflowing int for videos
                    // longer than about 35 minutes.
                    mVideoView.seekTo((int) ((long) mVideoView.getDuration() * seekBar.getProgress() / 1000));
                }
                show();
            }
        });
    }

    private TextView timeText() {
        TextView tv = new TextView(mContext);
        tv.setTextColor(0xFFFFFFFF);
        tv.setTextSize(11);
        tv.setGravity(Gravity.CENTER);
        tv.setText(format(0));
        return tv;
    }

    private static String format(long ms) {
        // Negative times clamp to 00:00. Minutes are not capped at 59, so 3725000 ms shows as
        // 62:05.
        long seconds = Math.max(0, ms / 1000);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private void updateProgress() {
        // Before the player is prepared, getDuration returns -1, so nothing here is updated
        // against a wrong duration.
        if (mVideoView == null || mSeekBar == null || mDragging) return;
        int duration = mVideoView.getDuration();
        int position = mVideoView.getCurrentPosition();
        if (duration > 0) {
            // For example, position 30000 and duration 120000 give 30000 × 1000 / 120000 = 250;
            // the long math avoids int overflow past about 35 minutes of position.
            mSeekBar.setProgress((int) ((long) position * 1000 / duration));
            mTotalTime.setText(format(duration));
        }
        // The current time is written even while the duration is unknown; getCurrentPosition
        // returns 0 in that case.
        mCurrentTime.setText(format(position));
    }

    public void setVideoView(IjkVideoView videoView) {
        mVideoView = videoView;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setContext(Context context, VideoPlayView playView) {
        mContext = context;
        mPlayView = playView;
    }

    public void setIsDetail(int isDetail) {
        mIsDetail = isDetail;
    }

    public int getIsDetail() {
        return mIsDetail;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void setShowContoller(boolean show) {
        mShowController = show;
        // Hides the controls at once so they do not wait out the auto-hide delay.
        if (!show) hide();
    }

    /** Resets the controls for a new video; the total time comes from the item until the player knows it. */
    public void start(BaseListBean bean) {
        if (mSeekBar != null) {
            mSeekBar.setProgress(0);
            mCurrentTime.setText(format(0));
            // The item's duration text is shown as it is, until updateProgress replaces it with
            // the player's own duration.
            mTotalTime.setText(bean != null && !TextUtils.isEmpty(bean.getDuration()) ? bean.getDuration() : format(0));
        }
        mPlayButton.setImageResource(R.mipmap.video_stop);
        // Removing the task before posting it keeps exactly one progress loop running, however
        // many times start, show or reStart is called.
        mHandler.removeCallbacks(mProgressTask);
        mHandler.post(mProgressTask);
    }

    public void show() {
        if (!mShowController) return;
        setVisiable();
        mHandler.removeCallbacks(mHideTask);
        mHandler.postDelayed(mHideTask, HIDE_DELAY);
        mHandler.removeCallbacks(mProgressTask);
        mHandler.post(mProgressTask);
    }

    /** Shows the controls without the automatic hide. */
    public void setVisiable() {
        if (!mShowController) return;
        mControllerView.setVisibility(View.VISIBLE);
        refreshUI();
    }

    public void hide() {
        // Cancelling the hide task keeps a stale timer from firing after a later show.
        mHandler.removeCallbacks(mHideTask);
        mControllerView.setVisibility(View.GONE);
    }

    public void hidprogress() {
        if (mLoading != null) mLoading.setVisibility(View.GONE);
    }

    public void refreshUI() {
        // Both icons come from current state, so refreshUI can be called at any time to resync
        // them.
        mFullButton.setImageResource(isFull ? R.mipmap.full_quit : R.mipmap.video_full);
        mPlayButton.setImageResource(mVideoView != null && mVideoView.isPlaying() ? R.mipmap.video_stop : R.mipmap.video_play);
        updateProgress();
    }

    public void pause() {
        if (mVideoView != null) mVideoView.pause();
        mPlayButton.setImageResource(R.mipmap.video_play);
    }

    public void reStart() {
        if (mVideoView != null) mVideoView.start();
        mPlayButton.setImageResource(R.mipmap.video_stop);
        mHandler.removeCallbacks(mProgressTask);
        mHandler.post(mProgressTask);
    }

    /** Pause when the screen goes to the background; reStart2 resumes only what this paused. */
    public void pause2() {
        // Acts only on a video that is actually playing, so a video the user had already paused
        // stays paused after reStart2.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mPausedBySystem = true;
            pause();
        }
    }

    public void reStart2() {
        if (mPausedBySystem) {
            mPausedBySystem = false;
            reStart();
        }
    }

    public void OpenVolume() {
        if (mVideoView != null) mVideoView.setVolumeOn(true);
    }

    public void CloseVolume() {
        if (mVideoView != null) mVideoView.setVolumeOn(false);
    }

    public void removeMessage() {
        // Clears both tasks and any other message on this handler; call it when the player goes
        // away so nothing keeps touching its views.
        mHandler.removeCallbacksAndMessages(null);
    }

    /** Enters or leaves full screen (see the class comment for who is told). */
    public void clickFull() {
        // The flag is flipped first, so refreshUI and the event below both reflect the new state.
        isFull = !isFull;
        refreshUI();
        VideoPlayView target = isFull ? mPlayView : null;
        if (mIsDetail == 1) {
            EventBus.getDefault().post(target != null ? new MainFullEvent2(target) : new MainFullEvent2());
        } else if (mIsDetail == 2) {
            EventBus.getDefault().post(target != null ? new MainFullEvent3(target) : new MainFullEvent3());
        } else {
            EventBus.getDefault().post(target != null ? new MainFullEvent(target) : new MainFullEvent());
        }
        if (mContext instanceof Activity) {
            // Until the player reports a size, width and height are both 0, so wide is false and
            // the screen stays portrait.
            boolean wide = mVideoView != null && mVideoView.getmVideoWidth() > mVideoView.getmVideoHeight();
            ((Activity) mContext).setRequestedOrientation(isFull && wide
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
