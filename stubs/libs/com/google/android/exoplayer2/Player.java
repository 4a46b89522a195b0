// Stand-in for the ExoPlayer library (no registry serves it): a media player's states and what it reports.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ALL = 2;

    interface EventListener {
        /** The state changed (one of the STATE_ values). */
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }
    }
}
