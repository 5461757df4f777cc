/*
 * Handles clicks on the rows that MusicListNestedLoadCallback shows. A row tap turns every row of
 * the fragment's list into a playable media item and stores that queue and the tapped position in
 * the PlaybackState singleton. It then hands the raw rows to MusicActivity and starts playback
 * through the media controller held by ParseActivityHolder. A more-click opens LoadingDialog with
 * one field of the row, anchored on the activity's root view.
 */
package com.app.music.fragment;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

import com.app.music.activity.MusicActivity;
import com.app.music.adapter.OnMusicMoreClickListener;
import com.app.niu666.base.BaseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import com.app.music.utils.LoadingDialog;
import app.music.playback.ParseActivityHolder;
import app.music.playback.PlaybackState;

public final class MusicItemClickListener implements BaseListener, OnMusicMoreClickListener {
        public final MusicListNestedLoadCallback callback;

        public MusicItemClickListener(MusicListNestedLoadCallback musicListNestedLoadCallback) {
            this.callback = musicListNestedLoadCallback;
        }
    
        @Override
        public void onItemClick(View view, int position, Object obj) {
            // The queue is rebuilt from the whole list on every tap, not only from the tapped row,
            // so position indexes the same order as the list.
            ArrayList<MediaBrowserCompat.MediaItem> arrayList = new ArrayList<>();
            MusicListFragment musicListFragment = callback.fragment;
            Iterator<HashMap<String, Object>> it = MusicListFragment.getListmap(musicListFragment).iterator();
            while (it.hasNext()) {
                HashMap<String, Object> next = it.next();
                MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
                // Metadata keys and row field names all come from
                // MusicListNestedLoadCallback.decodeString, so its XOR constants and these hex
                // strings must change together.
                builder.putString(MusicListNestedLoadCallback.decodeString("2f080d111a010a4d440f060a0f48440f161202021212486d0a1d041b0a1f010c1a1a1f0e"), String.valueOf(next.get(MusicListNestedLoadCallback.decodeString("20080b0f"))));
                builder.putString(MusicListNestedLoadCallback.decodeString("2f080d111a010a4d440f060a0f48440f161202021212486d0a1d041b0a1f010b0110111a1a1f0e"), String.valueOf(next.get(MusicListNestedLoadCallback.decodeString("2f14011a1d00"))));
                builder.putString(MusicListNestedLoadCallback.decodeString("2f080d111a010a4d440f060a0f48440f16120202121248640f060a0f19110a"), String.valueOf(next.get(MusicListNestedLoadCallback.decodeString("3c1c0a"))));
                // A null field in a row is stored as the text "null" by String.valueOf.
                arrayList.add(new MediaBrowserCompat.MediaItem(builder.build().getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
            }
            PlaybackState.getInstance().playlist = arrayList;

            MusicActivity.playList = MusicListFragment.getListmap(musicListFragment);
            // Set after the playlist so the index refers to the new queue; it is not checked
            // against the queue's size.
            PlaybackState.getInstance().index = position;
            MediaControllerCompat controller = (MediaControllerCompat) ParseActivityHolder.getInstance().controller;
            // play() is issued last, once the queue and index are in place.
            controller.getTransportControls().play();
        }

        @Override
        public void onMoreClick(HashMap hashMap) {
            MusicListFragment musicListFragment = callback.fragment;
            // requireActivity throws IllegalStateException when the fragment is detached, and the
            // cast requires the host to be MusicActivity.
            LoadingDialog.show(musicListFragment.context, String.valueOf(hashMap.get(MusicListNestedLoadCallback.decodeString("3c1c0a"))), ((MusicActivity) musicListFragment.requireActivity()).getBinding().getRoot());
        }
    }
