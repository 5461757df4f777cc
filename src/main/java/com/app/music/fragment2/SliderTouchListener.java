/*
 * Connects a seek slider to a MediaPlayer. When a drag starts, the owning fragment's loadable flag
 * is turned off; when it ends, the player seeks to the slider value and the flag is turned back
 * on. The mode says how to reach that fragment: mode 1 goes through a MusicPlayCallback to a
 * MusicTwoRefreshCallback's fragment, mode 0 through a MusicPlayCallback to a MusicOneFragment,
 * and any other mode casts owner to SniffAudioFragment.
 */
package com.app.music.fragment2;

import android.media.MediaPlayer;

import com.google.android.material.slider.Slider;

public final class SliderTouchListener implements Slider.OnSliderTouchListener {

    public final Object owner;

    public final int mode;

    public final MediaPlayer player;

    public SliderTouchListener(Object owner, MediaPlayer player, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.player = player;
    }

    @Override
    public void onStartTrackingTouch(Slider slider) {
        // Each case ends in break, so none falls through. Placing default before case 0 does not
        // change the result: mode 0 still reaches case 0.
        switch (mode) {
            case 1: {
                MusicTwoFragment.setLoadable(((MusicTwoRefreshCallback) ((MusicPlayCallback) owner).owner).fragment, false);
                break;
            }
            default: {
                SniffAudioFragment.setLoadable(((SniffAudioFragment) owner), false);
                break;
            }
            case 0: {
                MusicOneFragment.setLoadable(((MusicOneFragment) ((MusicPlayCallback) owner).owner), false);
                break;
            }
        }
    }

    @Override
    public void onStopTrackingTouch(Slider slider) {
        switch (mode) {
            case 1: {
                // The float slider value is truncated to int and passed to seekTo, which takes
                // milliseconds, so 61500.7 seeks to 61500 ms. The seek happens before the flag is
                // restored.
                int progress = (int) slider.getValue();
                player.seekTo(progress);
                MusicTwoFragment.setLoadable(((MusicTwoRefreshCallback) ((MusicPlayCallback) owner).owner).fragment, true);
                break;
            }
            default: {
                int progress = (int) slider.getValue();
                player.seekTo(progress);
                SniffAudioFragment.setLoadable(((SniffAudioFragment) owner), true);
                break;
            }
            case 0: {
                int progress = (int) slider.getValue();
                player.seekTo(progress);
                MusicOneFragment.setLoadable(((MusicOneFragment) ((MusicPlayCallback) owner).owner), true);
                break;
            }
        }
    }
}
