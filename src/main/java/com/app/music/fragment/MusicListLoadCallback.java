/*
 * Loads the first page of a song list for MusicListFragment. It closes the shared loading dialog,
 * parses the JSON reply, and takes the array under one decoded key as the fragment's row list.
 * That list is bound through a new MusicAdapter whose clicks go to MusicListItemClickListener, and
 * MusicListLoadMoreCallback later appends to the list and adapter set here. decodeString uses its
 * own pair of XOR constants, so the same hex gives a different key than in the other callbacks.
 */
package com.app.music.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.music.adapter.MusicAdapter;
import com.app.music.utils.ParsedResultTask;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import com.app.music.utils.LoadingDialog;

public final class MusicListLoadCallback extends ParsedResultTask {

    public final MusicListFragment fragment;

    public MusicListLoadCallback(MusicListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        // A non-String result fails this cast with a ClassCastException, which the catch below
        // does not cover.
        String str = (String) obj;

        MusicListFragment musicListFragment = this.fragment;
        LoadingDialog.dialog.dismiss();
        try {
            HashMap<String, Object> hashMap = GsonFactory.getSingletonGson().fromJson(str, new TypeToken<HashMap<String, Object>>() {
                }.getType());
            // Replaces the fragment's list rather than appending to it; a malformed reply throws
            // before this store, so the previous list and adapter stay in place.
            MusicListFragment.setListmap(musicListFragment, GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(hashMap.get(decodeString("711b09071d021f"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType()));
            TransitionManager.beginDelayedTransition(musicListFragment.binding.rv, new AutoTransition());
            MusicAdapter musicAdapter = new MusicAdapter(MusicListFragment.getListmap(musicListFragment));
            musicAdapter.setOnItemClickListener(new MusicListItemClickListener(this));
            musicAdapter.setOnMoreClickListener(new MusicListItemClickListener(this));
            musicListFragment.binding.rv.setAdapter(musicAdapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        LoadingDialog.dialog.dismiss();
    }

    // Decodes a hex string whose bytes are chained together with XOR.
    public static String decodeString(String s) {
        String str = "0123456789abcdef";
        try {
            byte[] bArr = new byte[(s.length() / 2)];
            char[] charArray = s.toCharArray();
            for (int  i10 = 0; i10 < bArr.length; i10++) {
                int i11 = i10 * 2;
                bArr[i10] = (byte) ((byte) (((str.indexOf(charArray[i11]) << 4) | str.indexOf(charArray[i11 + 1])) & 255));
            }
            // The first byte is XORed with 16, and each later byte with 24 and the previous
            // decoded byte.
            byte deskey = (byte) (24 & 255);
            byte b10 = (byte) (bArr[0] ^ 16);
            bArr[0] = b10;
            for (int i12 = 1; i12 < bArr.length; i12++) {
                b10 = (byte) (bArr[i12] ^ deskey ^ b10);
                bArr[i12] = (byte) b10;
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e10) {
            e10.printStackTrace();
            return "";
        }
    }
}
