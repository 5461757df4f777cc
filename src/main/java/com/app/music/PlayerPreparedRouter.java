package com.app.music;

import android.media.MediaPlayer;
import android.os.Handler;

import com.app.music.fragment2.MusicOneFragment;
import com.app.music.fragment2.MusicPlayCallback;
import com.app.music.fragment2.MusicTwoFragment;
import com.app.music.fragment2.MusicTwoRefreshCallback;
import com.app.music.fragment2.SliderTouchListener;
import com.google.android.material.slider.Slider;

/**
 * When the play sheet's player is prepared: starts it, sets the slider to the track length with a
 * time label, and starts the ticker (3 MusicOne, 4 MusicTwo).
 */
public final class PlayerPreparedRouter implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final MusicPlayCallback callback;

    public PlayerPreparedRouter(int kind, MusicPlayCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        Slider seekBar;
        Handler handler;
        Runnable runnable;
        if (kind == 3) {
            MusicOneFragment f = (MusicOneFragment) callback.owner;
            seekBar = MusicOneFragment.getSeekBar(f);
            handler = MusicOneFragment.getHandler(f);
            runnable = MusicOneFragment.getRunnable(f);
        } else {
            MusicTwoFragment f = ((MusicTwoRefreshCallback) callback.owner).fragment;
            seekBar = MusicTwoFragment.getSeekBar(f);
            handler = MusicTwoFragment.getHandler(f);
            runnable = MusicTwoFragment.getRunnable(f);
        }
        if (seekBar != null) {
            seekBar.setValueFrom(0);
            seekBar.setValueTo(Math.max(mp.getDuration(), 1));
            seekBar.setValue(0);
            seekBar.setLabelFormatter(new CallbackRouter(kind == 3 ? 25 : 26, callback));
            seekBar.addOnSliderTouchListener(new SliderTouchListener(callback, mp, kind == 3 ? 0 : 1));
        }
        handler.post(runnable);
    }
}
