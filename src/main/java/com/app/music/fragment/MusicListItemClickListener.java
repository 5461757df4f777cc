package com.app.music.fragment;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

import com.app.music.activity.MusicActivity;
import com.app.music.adapter.OnMusicMoreClickListener;
import com.app.music.utils.LoadingDialog;
import com.app.niu666.base.BaseListener;

import java.util.ArrayList;
import java.util.HashMap;

import app.music.playback.ParseActivityHolder;
import app.music.playback.PlaybackState;

/**
 * Handles taps on rows shown by MusicListLoadCallback (search results). The rows come into the
 * same MusicAdapter as MusicItemClickListener's, so they are read with the same keys.
 */
public final class MusicListItemClickListener implements BaseListener, OnMusicMoreClickListener {
    public final MusicListLoadCallback callback;

    public MusicListItemClickListener(MusicListLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(View view, int position, Object obj) {
        MusicListFragment musicListFragment = callback.fragment;
        // The queue is rebuilt from the fragment's current rows on every tap, one item per row and
        // in the same order.
        ArrayList<MediaBrowserCompat.MediaItem> arrayList = new ArrayList<>();
        for (HashMap<String, Object> next : MusicListFragment.getListmap(musicListFragment)) {
            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
            // The three fields are copied the same way. A key missing from the row becomes the
            // string "null" through String.valueOf rather than failing.
            builder.putString(MusicListNestedLoadCallback.decodeString("2f080d111a010a4d440f060a0f48440f161202021212486d0a1d041b0a1f010c1a1a1f0e"), String.valueOf(next.get(MusicListNestedLoadCallback.decodeString("20080b0f"))));
            builder.putString(MusicListNestedLoadCallback.decodeString("2f080d111a010a4d440f060a0f48440f161202021212486d0a1d041b0a1f010b0110111a1a1f0e"), String.valueOf(next.get(MusicListNestedLoadCallback.decodeString("2f14011a1d00"))));
            builder.putString(MusicListNestedLoadCallback.decodeString("2f080d111a010a4d440f060a0f48440f16120202121248640f060a0f19110a"), String.valueOf(next.get(MusicListNestedLoadCallback.decodeString("3c1c0a"))));
            arrayList.add(new MediaBrowserCompat.MediaItem(builder.build().getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
        }
        PlaybackState.getInstance().playlist = arrayList;
        // The activity keeps the same row list, so a position is valid in both it and the queue.
        MusicActivity.playList = MusicListFragment.getListmap(musicListFragment);
        // position is used as is, so it must be the tapped row's index in the fragment's list.
        PlaybackState.getInstance().index = position;
        ((MediaControllerCompat) ParseActivityHolder.getInstance().controller).getTransportControls().play();
    }

    @Override
    public void onMoreClick(HashMap hashMap) {
        MusicListFragment musicListFragment = callback.fragment;
        // The dialog shows the same field as the third one above. The cast fails unless the host
        // activity is a MusicActivity.
        LoadingDialog.show(musicListFragment.context, String.valueOf(hashMap.get(MusicListNestedLoadCallback.decodeString("3c1c0a"))), ((MusicActivity) musicListFragment.requireActivity()).getBinding().getRoot());
    }
}
