package com.app.music;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Handler;

import com.app.music.fragment2.MusicOneFragment;
import com.app.music.fragment2.MusicPlayCallback;
import com.app.music.fragment2.MusicTwoFragment;
import com.app.music.fragment2.MusicTwoRefreshCallback;

/** When the play sheet closes, stops the slider ticker and the page's player (3 MusicOne, 4 MusicTwo). */
public final class DialogDismissRouter implements DialogInterface.OnDismissListener {
    public final int kind;
    public final MusicPlayCallback callback;

    public DialogDismissRouter(int kind, MusicPlayCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Handler handler;
        Runnable runnable;
        MediaPlayer player;
        // Kind 3 expects the owner to be a MusicOneFragment. Any other kind expects a
        // MusicTwoRefreshCallback wrapping the fragment.
        if (kind == 3) {
            MusicOneFragment f = (MusicOneFragment) callback.owner;
            handler = MusicOneFragment.getHandler(f);
            runnable = MusicOneFragment.getRunnable(f);
            player = MusicOneFragment.getMediaPlayer(f);
        } else {
            MusicTwoFragment f = ((MusicTwoRefreshCallback) callback.owner).fragment;
            handler = MusicTwoFragment.getHandler(f);
            runnable = MusicTwoFragment.getRunnable(f);
            player = MusicTwoFragment.getMediaPlayer(f);
        }
        // Only this fragment's ticker runnable is removed. After reset() the player is idle and
        // must be prepared again before it plays.
        handler.removeCallbacks(runnable);
        player.reset();
    }
}
