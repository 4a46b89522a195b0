// Stand-in for the ExoPlayer library (no registry serves it): shows a player's video under the
// view's children; a tap shows or hides the controls, which the listener hears of.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerView extends FrameLayout implements SurfaceHolder.Callback {
    public interface ControllerVisibilityListener {
        /** visibility: View.VISIBLE or View.GONE. */
        void onVisibilityChange(int visibility);
    }

    private final SurfaceView surfaceView;
    private SimpleExoPlayer player;
    private ControllerVisibilityListener controllerVisibilityListener;
    private boolean controllerVisible = true;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setPlayer(SimpleExoPlayer player) {
        if (this.player != null) {
            this.player.setVideoSurface(null);
        }
        this.player = player;
        if (player != null && surfaceView.getHolder().getSurface() != null
                && surfaceView.getHolder().getSurface().isValid()) {
            player.setVideoSurface(surfaceView.getHolder().getSurface());
        }
    }

    public void setControllerVisibilityListener(ControllerVisibilityListener listener) {
        controllerVisibilityListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // No controls are drawn in this stub: a tap only flips the flag and tells the listener,
        // while ExoPlayer's PlayerView shows or hides its own control bar.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            controllerVisible = !controllerVisible;
            if (controllerVisibilityListener != null) {
                controllerVisibilityListener.onVisibilityChange(controllerVisible ? VISIBLE : GONE);
            }
        }
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setVideoSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) {
            player.setVideoSurface(null);
        }
    }
}
