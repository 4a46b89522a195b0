// Stand-in for the ExoPlayer library (no registry serves it): a player backed by
// android.media.MediaPlayer that reports its states to its listeners, as the library does, on the
// main thread: BUFFERING once prepared with a source, READY when it can play, ENDED at the end
// (never when repeating) or when the source cannot be played.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private int repeatMode = REPEAT_MODE_OFF;
    private float volume = 1f;
    private long pendingPosition;
    private Surface surface;

    SimpleExoPlayer(Context context) {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    private void setState(int newState) {
        state = newState;
        handler.post(() -> {
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, newState);
            }
        });
    }

    /** Loads source and gets it ready to play, from its start when resetPosition. */
    public synchronized void prepare(ExtractorMediaSource source, boolean resetPosition, boolean resetState) {
        // resetState is ignored in this stub, while ExoPlayer uses it to decide whether the
        // timeline, manifest and track selections are cleared.
        releaseMediaPlayer();
        if (resetPosition) {
            pendingPosition = 0;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(repeatMode == REPEAT_MODE_ALL);
        mediaPlayer.setVolume(volume, volume);
        mediaPlayer.setSurface(surface);
        mediaPlayer.setOnPreparedListener(mp -> onPrepared());
        mediaPlayer.setOnCompletionListener(mp -> setState(STATE_ENDED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            onError();
            return true;
        });
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", source.getDataSourceFactory().getUserAgent());
        try {
            mediaPlayer.setDataSource(source.getDataSourceFactory().getContext(), source.getUri(), headers);
            mediaPlayer.prepareAsync();
            setState(STATE_BUFFERING);
        } catch (Exception e) {
            onError();
        }
    }

    private synchronized void onPrepared() {
        prepared = true;
        mediaPlayer.seekTo((int) pendingPosition);
        if (playWhenReady) {
            mediaPlayer.start();
        }
        setState(STATE_READY);
    }

    private synchronized void onError() {
        releaseMediaPlayer();
        // On a failure ExoPlayer moves to STATE_IDLE and calls onPlayerError; this stub reports
        // STATE_ENDED instead and has no error callback.
        setState(STATE_ENDED);
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    /** Stops for good: no more states are reported. */
    public synchronized void release() {
        listeners.clear();
        releaseMediaPlayer();
        state = STATE_IDLE;
    }

    public synchronized boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** Plays when true (as soon as it is ready), pauses when false. */
    public synchronized void setPlayWhenReady(boolean playWhenReady) {
        // ExoPlayer also calls onPlayerStateChanged when playWhenReady changes; this stub reports
        // nothing here, so listeners hear of the new value only with the next state change.
        this.playWhenReady = playWhenReady;
        if (prepared) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    public synchronized int getRepeatMode() {
        return repeatMode;
    }

    public synchronized void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(repeatMode == REPEAT_MODE_ALL);
        }
    }

    public synchronized float getVolume() {
        return volume;
    }

    public synchronized void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public synchronized void seekTo(long positionMs) {
        pendingPosition = positionMs;
        if (prepared) {
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    public synchronized boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public synchronized boolean isLoading() {
        return state == STATE_BUFFERING;
    }

    /** In milliseconds; 0 until ready. */
    public synchronized long getDuration() {
        // Before it is ready this stub gives 0, while ExoPlayer gives C.TIME_UNSET for a duration
        // it does not know.
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public synchronized long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : pendingPosition;
    }

    /** The thread the player is used on: the main one. */
    public Looper getApplicationLooper() {
        return handler.getLooper();
    }

    public long getContentPosition() {
        return getCurrentPosition();
    }

    /** Where the video is shown (null: nowhere). */
    public synchronized void setVideoSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }
}
