/*
 * Wraps one IjkMediaPlayer per video behind a SurfaceView and tracks two states: mCurrentState,
 * what the player has reached, and mTargetState, what callers asked for. setVideoURI replaces any
 * previous player and starts asynchronous preparation; start and seekTo calls that come before
 * preparation ends are stored and replayed by the prepared listener. The surface callbacks attach
 * and detach the display as the surface comes and goes, separately from the player's lifetime.
 * setMediaController links a CustomMediaContoller, which reads position, duration and state back
 * from this view.
 */
package com.talvotia.android.videolist.media;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.talvotia.android.utils.LogUtils;
import com.talvotia.android.videolist.CustomMediaContoller;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Video surface over an IjkMediaPlayer, in the manner of android.widget.VideoView: setVideoURI
 * prepares the player at once (the picture joins when the surface exists), start/pause/seekTo
 * apply once prepared or are remembered until then, and the view keeps the video's aspect ratio.
 */
public class IjkVideoView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Values of mCurrentState and mTargetState; CustomMediaContoller reads them through
     * getCurrentStatue.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    private IjkMediaPlayer mMediaPlayer;
    private SurfaceHolder mSurfaceHolder;
    private int mCurrentState = STATE_IDLE;
    /**
     * Set by start and pause even before the player is ready; the prepared listener compares it
     * with STATE_PLAYING to decide whether to begin playback.
     */
    private int mTargetState = STATE_IDLE;
    /**
     * A seek requested before preparation, applied once by the prepared listener; 0 means none is
     * pending.
     */
    private int mSeekWhenPrepared;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Kept outside the player, so a muted video stays muted when setVideoURI creates the next
     * player.
     */
    private float mVolume = 1f;
    private CustomMediaContoller mMediaController;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this registration the surface callbacks never run and the video would have no
        // display.
        getHolder().addCallback(this);
    }

    public void setMediaController(CustomMediaContoller controller) {
        mMediaController = controller;
        if (controller != null) {
            // Links the controller back to this view, so its buttons act on this player.
            controller.setVideoView(this);
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setVideoURI(Uri uri) {
        // Passing false keeps mTargetState, so a start() called before the new URI still plays the
        // new video once it is prepared.
        release(false);
        mSeekWhenPrepared = 0;
        mVideoWidth = 0;
        mVideoHeight = 0;
        IjkMediaPlayer player = new IjkMediaPlayer();
        mMediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            // The size is stored and a layout requested so onMeasure can fit the view to the
            // video. The caller's listener runs next, then the pending seek, then start, so
            // playback begins at the stored position.
            mCurrentState = STATE_PREPARED;
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            requestLayout();
            if (mOnPreparedListener != null) mOnPreparedListener.onPrepared(mp);
            if (mSeekWhenPrepared != 0) seekTo(mSeekWhenPrepared);
            if (mTargetState == STATE_PLAYING) start();
        });
        player.setOnCompletionListener(mp -> {
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_PLAYBACK_COMPLETED;
            if (mOnCompletionListener != null) mOnCompletionListener.onCompletion(mp);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            LogUtils.info("IjkVideoView", "error " + what + "/" + extra);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            if (mOnErrorListener != null) mOnErrorListener.onError(mp, what, extra);
            // Returning true reports the error as handled by this listener.
            return true;
        });
        try {
            player.setDataSource(getContext(), uri);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Reapplies the stored volume, so the sound setting carries over to the new player.
            player.setVolume(mVolume, mVolume);
            // The surface may not exist yet; surfaceCreated attaches it later.
            if (mSurfaceHolder != null) player.setDisplay(mSurfaceHolder);
            player.prepareAsync();
            mCurrentState = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            // Setup failures reach the same error listener as playback errors, with both states
            // set to STATE_ERROR.
            if (mOnErrorListener != null) mOnErrorListener.onError(player, 1, 0);
        }
        requestLayout();
    }

    private boolean isInPlaybackState() {
        // Idle, preparing and error all count as not ready; the player may not be queried or
        // driven in those states.
        return mMediaPlayer != null && mCurrentState != STATE_ERROR
                && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING;
    }

    public void start() {
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
        // The target is recorded even when the player is not ready, so the prepared listener can
        // start playback later.
        mTargetState = STATE_PLAYING;
    }

    public void pause() {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            // A direct seek clears the pending one so the prepared listener will not repeat it.
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? (int) mMediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        // -1 while preparing or idle; CustomMediaContoller treats any duration of 0 or less as
        // unknown.
        return isInPlaybackState() ? (int) mMediaPlayer.getDuration() : -1;
    }

    /** One of the STATE_ constants. */
    public int getCurrentStatue() {
        return mCurrentState;
    }

    public int getmVideoWidth() {
        return mVideoWidth;
    }

    public int getmVideoHeight() {
        return mVideoHeight;
    }

    /** Sound on or off for this video only. */
    public void setVolumeOn(boolean on) {
        // Stored before it is applied, so it also holds for a player created later by setVideoURI.
        mVolume = on ? 1f : 0f;
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(mVolume, mVolume);
        }
    }

    public void stopPlayback() {
        if (mMediaPlayer != null) {
            // Unlike release(false), this always clears mTargetState, so a later prepare will not
            // start on its own.
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
        }
    }

    public void release(boolean clearTargetState) {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            if (clearTargetState) {
                mTargetState = STATE_IDLE;
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        if (mMediaPlayer != null) mMediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceHolder = null;
        // Detaches the gone surface from the player; the player itself keeps running and
        // reattaches in surfaceCreated.
        if (mMediaPlayer != null) mMediaPlayer.setDisplay(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Before the video size is known, both values are 0 and the view simply takes the size the
        // parent offers.
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            // fit the video inside the given box, keeping its shape
            if (mVideoWidth * height > width * mVideoHeight) {
                // For example, a 1920×1080 video in a 1080×1920 box: 1920 × 1920 > 1080 × 1080, so
                // height becomes 1080 × 1080 / 1920 = 607 and the width stays 1080.
                height = width * mVideoHeight / mVideoWidth;
            } else {
                width = height * mVideoWidth / mVideoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}
