package com.app.music.activity;

import android.media.MediaPlayer;
import android.os.Handler;

import com.app.music.fragment2.HlxAppFragment;
import com.app.music.fragment2.HlxSqAppFragment;
import com.app.music.fragment2.MusicOneFragment;
import com.app.music.fragment2.MusicTwoFragment;
import com.google.android.material.slider.Slider;

/**
 * Once a second, moves a page's play-sheet slider to the player's position, unless the thumb is
 * held. The kind selects the page: 4 HlxAppFragment, 5 HlxSqAppFragment, 6 MusicOneFragment,
 * 7 MusicTwoFragment.
 */
public final class ProgressTicker implements Runnable {
    public final int kind;
    public final Object fragment;

    public ProgressTicker(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        boolean is;
        Slider seekBar;
        MediaPlayer player;
        Handler handler;
        switch (kind) {
            case 4:
                HlxAppFragment f4 = (HlxAppFragment) fragment;
                is = HlxAppFragment.isLoadable(f4);
                seekBar = HlxAppFragment.getSeekBar(f4);
                player = HlxAppFragment.getMediaPlayer(f4);
                handler = HlxAppFragment.getHandler(f4);
                break;
            case 5:
                HlxSqAppFragment f5 = (HlxSqAppFragment) fragment;
                is = HlxSqAppFragment.accessIs(f5);
                seekBar = HlxSqAppFragment.accessSeekBar(f5);
                player = HlxSqAppFragment.accessMediaPlayer(f5);
                handler = HlxSqAppFragment.accessHandler(f5);
                break;
            case 6:
                MusicOneFragment f6 = (MusicOneFragment) fragment;
                is = MusicOneFragment.isLoadable(f6);
                seekBar = MusicOneFragment.getSeekBar(f6);
                player = MusicOneFragment.getMediaPlayer(f6);
                handler = MusicOneFragment.getHandler(f6);
                break;
            // Any kind other than 4, 5 or 6 is treated as MusicTwoFragment, and the fragment must
            // be of that type.
            default:
                MusicTwoFragment f7 = (MusicTwoFragment) fragment;
                is = MusicTwoFragment.isLoadable(f7);
                seekBar = MusicTwoFragment.getSeekBar(f7);
                player = MusicTwoFragment.getMediaPlayer(f7);
                handler = MusicTwoFragment.getHandler(f7);
                break;
        }
        // The slider moves only when "is" holds, the slider exists and the player is playing;
        // player must not be null once the first two hold.
        if (is && seekBar != null && player.isPlaying()) {
            // Clamped because a Slider value above valueTo is rejected: 183500 ms with valueTo
            // 183000 sets 183000.
            seekBar.setValue(Math.min(player.getCurrentPosition(), seekBar.getValueTo()));
        }
        // Reposts whether or not the slider moved, so ticking continues until this runnable is
        // removed from the handler.
        handler.postDelayed(this, 1000);
    }
}
