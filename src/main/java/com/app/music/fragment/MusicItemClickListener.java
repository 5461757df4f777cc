package com.app.music.fragment;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.u16f1u16f1u16f1u16f2u16f4_2;
import android.support.v4.media.u16f1u16f1u16f1u16f2u16f5_2;
import android.view.View;

import com.app.music.activity.MusicActivity;
import com.app.music.adapter.MusicItemListener;
import com.app.niu666.base.BaseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import dialog.LoadingDialog;
import app.music.playback.ParseActivityHolder;
import app.music.playback.PlaybackState;

/**
 * Handles taps on rows shown by MusicListNestedLoadCallback.
 */
public final class MusicItemClickListener implements BaseListener, MusicItemListener {
        public final MusicListNestedLoadCallback callback;

        public MusicItemClickListener(MusicListNestedLoadCallback musicListNestedLoadCallback) {
            this.callback = musicListNestedLoadCallback;
        }
    
        @Override
        public void onItemClick(View view, int i10, Object obj) {
            HashMap<String, Object> hashMap = (HashMap)obj;
            MusicListNestedLoadCallback musicListNestedLoadCallback = this.callback;
            ArrayList<MediaBrowserCompat.MediaItem> arrayList = new ArrayList<>();
            MusicListFragment musicListFragment = musicListNestedLoadCallback.fragment;
            Iterator<HashMap<String, Object>> it = MusicListFragment.getListmap(musicListFragment).iterator();
            while (it.hasNext()) {
                HashMap<String, Object> next = it.next();
                u16f1u16f1u16f1u16f2u16f5_2 mediaMetadataBundle = new u16f1u16f1u16f1u16f2u16f5_2();
                mediaMetadataBundle.ᛱᛱᛱᛱᛱ(MusicListNestedLoadCallback.decodeString("2f080d111a010a4d440f060a0f48440f161202021212486d0a1d041b0a1f010c1a1a1f0e"), String.valueOf(next.get(MusicListNestedLoadCallback.decodeString("20080b0f"))));
                mediaMetadataBundle.ᛱᛱᛱᛱᛱ(MusicListNestedLoadCallback.decodeString("2f080d111a010a4d440f060a0f48440f161202021212486d0a1d041b0a1f010b0110111a1a1f0e"), String.valueOf(next.get(MusicListNestedLoadCallback.decodeString("2f14011a1d00"))));
                mediaMetadataBundle.ᛱᛱᛱᛱᛱ(MusicListNestedLoadCallback.decodeString("2f080d111a010a4d440f060a0f48440f16120202121248640f060a0f19110a"), String.valueOf(next.get(MusicListNestedLoadCallback.decodeString("3c1c0a"))));
                // Flag 2 is MediaItem.FLAG_PLAYABLE. A null field in a row is stored as the text
                // "null" by String.valueOf.
                arrayList.add(new MediaBrowserCompat.MediaItem(new MediaMetadataCompat(mediaMetadataBundle.ᛱᛱᛱᛱᛱ).getDescription(), 2));
            }
            // The queue, the shared list and the index must all be set before the controller call
            // below, because that call relies on them.
            PlaybackState.getInstance().playlist = arrayList;

            // The activity keeps a reference to the same list object, not a copy, so later appends
            // are also visible there.
            MusicActivity.playList = MusicListFragment.getListmap(musicListFragment);
            PlaybackState.getInstance().index = i10;
            u16f1u16f1u16f1u16f2u16f4_2 controller = (u16f1u16f1u16f1u16f2u16f4_2)ParseActivityHolder.getInstance().controller;
            controller.ᛱᛱᛱᛱᛳ().ᛱᛱᛱᛱᛱ();
        }

        @Override
        public void onMessage(HashMap hashMap) {
            MusicListNestedLoadCallback musicListNestedLoadCallback = this.callback;
            MusicListFragment musicListFragment = musicListNestedLoadCallback.fragment;
            LoadingDialog.show(musicListFragment.context, String.valueOf(hashMap.get(MusicListNestedLoadCallback.decodeString("3c1c0a"))), ((MusicActivity) musicListFragment.requireActivity()).getBinding().getRoot());
        }
    }
