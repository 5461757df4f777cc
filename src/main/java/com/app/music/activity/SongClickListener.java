package com.app.music.activity;

import android.view.View;

import android.support.v4.media.MediaMetadataCompat;

/**
 * The now-playing sheet's switch button (kind 0) and list button (kind 1): each turns the sheet's
 * pager, to the cover page and to the lyrics page.
 */
public final class SongClickListener implements View.OnClickListener {
    public final MusicActivityCallback callback;
    public final MediaMetadataCompat metadata;
    public final int kind;

    public SongClickListener(MusicActivityCallback callback, MediaMetadataCompat metadata, int kind) {
        this.callback = callback;
        this.metadata = metadata;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 turns to page 1. The metadata is not read on a click.
        callback.activity.binding.sheetViewpager.setCurrentItem(kind == 0 ? 0 : 1);
    }
}
