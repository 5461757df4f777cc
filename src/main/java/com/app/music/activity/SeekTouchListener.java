package com.app.music.activity;

import android.support.v4.media.session.MediaControllerCompat;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

import app.music.playback.ParseActivityHolder;

/**
 * Stops the ticker while the slider is dragged, and seeks the session to the released value.
 */
public final class SeekTouchListener implements Slider.OnSliderTouchListener {
    /**
     * Nothing in this listener reads kind.
     */
    public final int kind;
    public final MusicActivityCallback callback;

    public SeekTouchListener(int kind, MusicActivityCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onStartTrackingTouch(@NonNull Slider slider) {
        // The update runnable is removed so the ticker cannot move the slider under the finger
        // while it is dragged.
        MusicActivity.getHandler(callback.activity).removeCallbacks(MusicActivity.getUpdateRunnable(callback.activity));
    }

    @Override
    public void onStopTrackingTouch(@NonNull Slider slider) {
        ((MediaControllerCompat) ParseActivityHolder.getInstance().controller).getTransportControls().seekTo((long) slider.getValue());
        // This restarts the ticker that onStartTrackingTouch stopped. Without it the slider stays
        // frozen after a drag.
        MusicActivity.getHandler(callback.activity).post(MusicActivity.getUpdateRunnable(callback.activity));
    }
}
