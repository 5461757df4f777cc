/*
 * Forwards a MediaPlayer completion event to the static onPlaybackComplete handler of one of three
 * music activities or of MediaService, chosen by type.
 */
package com.app.music;

import android.content.ContextWrapper;
import android.media.MediaPlayer;

import com.app.music.notification.MediaService;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int type;
    public final ContextWrapper context;

    /**
     * type must match the class of context: 0 MusicKgActivity, 1 MusicQqActivity, 2
     * MusicWyyActivity, anything else MediaService; otherwise the cast throws ClassCastException
     * when playback completes.
     */
    public PlaybackCompletionListener(ContextWrapper context, int i) {
        this.type = i;
        this.context = context;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (type) {
            case 0:
                MusicKgActivity.onPlaybackComplete((MusicKgActivity) context, mediaPlayer);
                return;
            case 1:
                MusicQqActivity.onPlaybackComplete((MusicQqActivity) context, mediaPlayer);
                return;
            case 2:
                MusicWyyActivity.onPlaybackComplete((MusicWyyActivity) context, mediaPlayer);
                return;
            default:
                MediaService.onPlaybackComplete((MediaService) context, mediaPlayer);
                return;
        }
    }
}
