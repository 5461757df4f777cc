/*
 * Handles row taps for the list shown by MusicBangListCallback. A tap converts every row of the
 * fragment's list into a playable media item with three metadata strings and puts the queue and
 * tapped position in the PlaybackState singleton. It then shares the raw rows with MusicActivity
 * and starts playback through the controller stored in ParseActivityHolder. Metadata keys and row
 * field names come from MusicBangListCallback.decodeString.
 */
package com.app.music.fragment;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

import com.app.music.activity.MusicActivity;
import com.app.music.adapter.OnBangMoreClickListener;
import com.app.niu666.base.BaseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.music.playback.ParseActivityHolder;
import app.music.playback.PlaybackState;

public final class MusicPlaylistItemListener implements BaseListener, OnBangMoreClickListener {
        /**
         * Kept only to reach the fragment whose list holds the rows.
         */
        public final MusicBangListCallback callback;

        public MusicPlaylistItemListener(MusicBangListCallback musicBangListCallback) {
            this.callback = musicBangListCallback;
        }
    
        @Override
        public void onItemClick(View view, int position, Object obj) {
            // The tapped row object is not used. Playback starts from that position in the queue.
            ArrayList<MediaBrowserCompat.MediaItem> arrayList = new ArrayList<>();
            MusicListFragment musicListFragment = callback.fragment;
            Iterator<HashMap<String, Object>> it = MusicListFragment.getListmap(musicListFragment).iterator();
            while (it.hasNext()) {
                HashMap<String, Object> next = it.next();
                MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
                // These hex constants are encoded for MusicBangListCallback.decodeString, so they
                // must be edited with its XOR constants in mind.
                builder.putString(MusicBangListCallback.decodeString("07494c505b404b0c054e474b4e09054e575343435353092c4b5c455a4b5e404d5b5b5e4f"), String.valueOf(next.get(MusicBangListCallback.decodeString("08494a4e"))));
                builder.putString(MusicBangListCallback.decodeString("07494c505b404b0c054e474b4e09054e575343435353092c4b5c455a4b5e404a4051505b5b5e4f"), String.valueOf(next.get(MusicBangListCallback.decodeString("0755405b5c41"))));
                builder.putString(MusicBangListCallback.decodeString("07494c505b404b0c054e474b4e09054e57534343535309254e474b4e58504b"), String.valueOf(next.get(MusicBangListCallback.decodeString("0f4b"))));
                // There is one playable item per row, in list order, so
                // the position lines up with the queue. Missing fields are stored as the text "null".
                arrayList.add(new MediaBrowserCompat.MediaItem(builder.build().getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
            }
            // The previous queue is replaced, not merged.
            PlaybackState.getInstance().playlist = arrayList;
            
            // The activity receives the same row list the queue was built from.
            MusicActivity.playList = MusicListFragment.getListmap(musicListFragment);
            // Written after the playlist so the index refers to the new queue; it is not checked
            // against the queue's size.
            PlaybackState.getInstance().index = position;
            // The holder's field must already hold a MediaControllerCompat, or the cast or the
            // call below fails.
            MediaControllerCompat controller = (MediaControllerCompat) ParseActivityHolder.getInstance().controller;
            // Play is requested only after the queue and index are stored.
            controller.getTransportControls().play();
        }

        // Decodes a hex string; each byte is XOR-chained with the previously decoded one.
        public static String decryptString(String encrypted) {
            try {
                byte[] data = new byte[encrypted.length() / 2];
                char[] chars = encrypted.toCharArray();
                for (int i = 0; i < data.length; i++) {
                    data[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
                }
                data[0] = (byte) (data[0] ^ 0x66);
                for (int i = 1; i < data.length; i++) {
                    data[i] = (byte) (data[i] ^ data[i - 1] ^ 0x46);
                }
                return new String(data, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }
