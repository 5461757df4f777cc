package com.app.music.activity;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

/**
 * Moves the progress ring with the slider while the user drags it.
 */
public final class SeekChangeListener implements Slider.OnChangeListener {
    public final MusicActivityCallback callback;

    public SeekChangeListener(MusicActivityCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
        // Only user drags move the ring; setValue calls from the per-second ticker arrive with
        // fromUser false.
        if (fromUser) {
            callback.activity.binding.progressCircular.setProgress((int) value);
        }
    }
}
