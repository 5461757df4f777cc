package com.app.movie.adapter;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import app.music.playback.ParseActivityHolder;

/**
 * The player buttons of the music screen, on the shared media controller: 1 and 2 play or pause
 * by the current state, 3 skips to the next track, 4 to the previous one. Other kinds do nothing.
 */
public final class PlaybackClickListener implements View.OnClickListener {
    /**
     * Fixed when the listener is made; it picks the action in onClick.
     */
    public final int kind;

    public PlaybackClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
            case 2: {
                // The shared holder's controller must be set by now; if it is null, the call on
                // the next line throws.
                MediaControllerCompat controller = (MediaControllerCompat) ParseActivityHolder.getInstance().controller;
                PlaybackStateCompat state = controller.getPlaybackState();
                // With no playback state yet (null), the player counts as not playing, so the tap
                // plays.
                if (state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                    controller.getTransportControls().pause();
                } else {
                    controller.getTransportControls().play();
                }
                break;
            }
            case 3:
                ((MediaControllerCompat) ParseActivityHolder.getInstance().controller).getTransportControls().skipToNext();
                break;
            case 4:
                ((MediaControllerCompat) ParseActivityHolder.getInstance().controller).getTransportControls().skipToPrevious();
                break;
            default:
                break;
        }
    }
}
