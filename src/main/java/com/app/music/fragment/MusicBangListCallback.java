/*
 * Handles the reply to a list request for MusicListFragment. On success it closes the shared
 * loading dialog and parses the JSON text into a map. It then takes one array field as a list of
 * row maps, stores that list on the fragment, and shows it through a new MusicBangListAdapter.
 * Taps and more-clicks on rows go to MusicPlaylistItemListener, which reads the fragment's list
 * back to build a play queue. The static decodeString turns hex constants into the JSON keys used
 * here and by that listener.
 */
package com.app.music.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.music.adapter.MusicBangListAdapter;
import com.app.music.utils.ParsedResultTask;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import com.app.music.utils.LoadingDialog;

public final class MusicBangListCallback extends ParsedResultTask {
        public final MusicListFragment fragment;

        public MusicBangListCallback(MusicListFragment musicListFragment) {
            super(1);
            this.fragment = musicListFragment;
        }
    
        @Override
        public final void onSuccess(Object obj) {
            String str = (String) obj;
            MusicListFragment musicListFragment = this.fragment;
            // Dismissed before parsing, so the dialog closes even when the JSON below cannot be
            // read.
            LoadingDialog.dialog.dismiss();
            try {
                HashMap<String, Object> hashMap = GsonFactory.getSingletonGson().fromJson(str, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                // The array under the decoded key is serialised back to JSON and parsed again so
                // its rows become HashMap instances of the declared type; a missing key makes
                // toJson produce "null", which parses to a null list.
                MusicListFragment.setListmap(musicListFragment, GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(hashMap.get(decodeString("0b5e405c4c49435c41"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType()));
                // Started before setAdapter so that the RecyclerView's item change is animated.
                TransitionManager.beginDelayedTransition(musicListFragment.binding.rv, new AutoTransition());
                MusicBangListAdapter musicAdapter = new MusicBangListAdapter(MusicListFragment.getListmap(musicListFragment));
                musicAdapter.setOnItemClickListener(new MusicPlaylistItemListener(this));
                musicAdapter.setOnMoreClickListener(new MusicPlaylistItemListener(this));
                musicListFragment.binding.rv.setAdapter(musicAdapter);
            } catch (JsonSyntaxException | NullPointerException e) {
                e.printStackTrace();
            }
        }
    
        @Override
        public final void onFailure(Exception e) {
            // Failure only closes the dialog; the list and adapter on screen stay as they were.
            LoadingDialog.dialog.dismiss();
        }

        // Decodes a hex string whose bytes are chained together with XOR.
        public static String decodeString(String s) {
            String str = "0123456789abcdef";
            try
            {
                // An empty input gives a zero-length array, so bArr[0] below throws and the catch
                // returns an empty string.
                byte[] bArr = new byte[(s.length() / 2)];
                char[] charArray = s.toCharArray();
                for (int i10 = 0; i10 < bArr.length; i10++)
                {
                    int i11 = i10 * 2;
                    bArr[i10] = (byte) ((byte) (((str.indexOf(charArray[i11]) << 4) | str.indexOf(charArray[i11 + 1])) & 255));
                }

                byte deskey = (byte) (70 & 255);
                byte b10 = (byte) (bArr[0] ^ 102);
                bArr[0] = b10;
                for (int i12 = 1; i12 < bArr.length; i12++)
                {
                    // b10 holds the previous decoded byte, so each output depends on all earlier
                    // ones: for input bytes 0x66 and 0x46, the first decodes to 0x66^102=0 and the
                    // second to 0x46^70^0=0.
                    b10 = (byte) (bArr[i12] ^ deskey ^ b10);
                    bArr[i12] = (byte)b10;
                }
                return new String(bArr, "UTF-8");
            }
            catch (Exception e10)
            {
                e10.printStackTrace();
                return "";
            }
        }
    }
