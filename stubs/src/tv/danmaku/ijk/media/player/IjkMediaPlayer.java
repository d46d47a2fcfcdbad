// Stand-in for ijkplayer (tv.danmaku.ijk.media.player), which no registry serves: the API the app calls, as a
// plain layer over android.media.MediaPlayer (no native ffmpeg player).
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Every call is handed on to a MediaPlayer, listeners adapted to IMediaPlayer ones. Like ijkplayer, calls made
 * in a state where MediaPlayer refuses them (stop on a fresh player) are ignored instead of throwing, and the
 * state getters answer false / 0 when the player cannot tell (e.g. duration before prepare). ffmpeg options
 * (setOption) have no MediaPlayer counterpart and are ignored.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;

    private final MediaPlayer player = new MediaPlayer();
    private float speed = 1f;

    public void setOption(int category, String name, long value) {
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        player.setDataSource(context, uri);
    }

    @Override
    public void setAudioStreamType(int streamType) {
        player.setAudioStreamType(streamType);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        player.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void prepareAsync() {
        player.prepareAsync();
    }

    @Override
    public void start() {
        try {
            player.start();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public void pause() {
        try {
            player.pause();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public void stop() {
        try {
            player.stop();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public void reset() {
        player.reset();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public boolean isPlaying() {
        try {
            return player.isPlaying();
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public long getDuration() {
        try {
            return player.getDuration();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    public long getCurrentPosition() {
        try {
            return player.getCurrentPosition();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    public void seekTo(long msec) {
        try {
            player.seekTo((int) msec);
        } catch (IllegalStateException ignored) {
        }
    }

    /** Playback rate, handed to the MediaPlayer while it plays. */
    public void setSpeed(float speed) {
        this.speed = speed;
        try {
            if (player.isPlaying()) {
                player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
            }
        } catch (RuntimeException ignored) {
        }
    }

    public float getSpeed(float defaultSpeed) {
        return speed;
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {
        player.setOnPreparedListener(listener == null ? null : mp -> listener.onPrepared(this));
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        player.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(this));
    }

    @Override
    public void setOnErrorListener(final OnErrorListener listener) {
        player.setOnErrorListener(listener == null ? null : (mp, what, extra) -> listener.onError(this, what, extra));
    }

    @Override
    public void setOnInfoListener(final OnInfoListener listener) {
        player.setOnInfoListener(listener == null ? null : (mp, what, extra) -> listener.onInfo(this, what, extra));
    }

    @Override
    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        player.setOnBufferingUpdateListener(listener == null ? null : (mp, percent) -> listener.onBufferingUpdate(this, percent));
    }
}
