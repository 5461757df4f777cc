package com.app.music.fragment;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.u16f1u16f1u16f1u16f2u16f4_2;
import android.support.v4.media.u16f1u16f1u16f1u16f2u16f5_2;
import android.view.View;

import com.app.music.activity.MusicActivity;
import com.app.music.adapter.MusicBangItemListener;
import com.app.niu666.base.BaseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.music.playback.ParseActivityHolder;
import app.music.playback.PlaybackState;

/**
 * Handles taps on rows built by MusicBangListCallback, and builds the playback queue from every
 * row of the fragment's list.
 */
public final class MusicPlaylistItemListener implements BaseListener, MusicBangItemListener {
        public final MusicBangListCallback callback;

        public MusicPlaylistItemListener(MusicBangListCallback musicBangListCallback) {
            this.callback = musicBangListCallback;
        }
    
        @Override
        public void onItemClick(View view, int i10, Object obj) {
            // The tapped row object is not used. Playback starts from position i10 in the queue.
            HashMap<String, Object> hashMap = (HashMap<String, Object>) obj;
            MusicBangListCallback musicBangListCallback = this.callback;
            ArrayList<MediaBrowserCompat.MediaItem> arrayList = new ArrayList<>();
            MusicListFragment musicListFragment = musicBangListCallback.fragment;
            Iterator<HashMap<String, Object>> it = MusicListFragment.getListmap(musicListFragment).iterator();
            while (it.hasNext()) {
                HashMap<String, Object> nhashMap = it.next();
                u16f1u16f1u16f1u16f2u16f5_2 mediaMetadataBundle = new u16f1u16f1u16f1u16f2u16f5_2();
                mediaMetadataBundle.ᛱᛱᛱᛱᛱ(MusicBangListCallback.decodeString("07494c505b404b0c054e474b4e09054e575343435353092c4b5c455a4b5e404d5b5b5e4f"), String.valueOf(nhashMap.get(MusicBangListCallback.decodeString("08494a4e"))));
                mediaMetadataBundle.ᛱᛱᛱᛱᛱ(MusicBangListCallback.decodeString("07494c505b404b0c054e474b4e09054e575343435353092c4b5c455a4b5e404a4051505b5b5e4f"), String.valueOf(nhashMap.get(MusicBangListCallback.decodeString("0755405b5c41"))));
                mediaMetadataBundle.ᛱᛱᛱᛱᛱ(MusicBangListCallback.decodeString("07494c505b404b0c054e474b4e09054e57534343535309254e474b4e58504b"), String.valueOf(nhashMap.get(MusicBangListCallback.decodeString("0f4b"))));
                // There is one playable item (flag 2, FLAG_PLAYABLE) per row, in list order, so
                // i10 lines up with the queue. Missing fields are stored as the text "null".
                arrayList.add(new MediaBrowserCompat.MediaItem(new MediaMetadataCompat(mediaMetadataBundle.ᛱᛱᛱᛱᛱ).getDescription(), 2));
            }
            // The playlist and index must be assigned before the controller call, which starts
            // playback from them.
            PlaybackState.getInstance().playlist = arrayList;
            
            MusicActivity.playList = MusicListFragment.getListmap(musicListFragment);
            PlaybackState.getInstance().index = i10;
            u16f1u16f1u16f1u16f2u16f4_2 controller = (u16f1u16f1u16f1u16f2u16f4_2) ParseActivityHolder.getInstance().controller;
            controller.ᛱᛱᛱᛱᛳ().ᛱᛱᛱᛱᛱ();
        }
    }
