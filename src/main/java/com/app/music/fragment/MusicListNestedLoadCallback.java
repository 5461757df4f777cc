/*
 * Loads a song list that sits one level deeper in the reply. After closing the shared loading
 * dialog, it parses the JSON and takes an inner object under one decoded key. It then takes the
 * array under a second key inside that object and stores it as the fragment's row list. The list
 * is shown with a MusicAdapter whose clicks go to MusicItemClickListener, which reads the same
 * list back and also uses this class's decodeString for its metadata keys.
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

public final class MusicListNestedLoadCallback extends ParsedResultTask {

        public final MusicListFragment fragment;

        public MusicListNestedLoadCallback(MusicListFragment fragment) {
            super(1);
            this.fragment = fragment;
        }
    
        @Override
        public final void onSuccess(Object obj) {
            String str = (String) obj;
            MusicListFragment musicListFragment = this.fragment;
            LoadingDialog.dialog.dismiss();
            try {
                HashMap<String, Object> hashMap = GsonFactory.getSingletonGson().fromJson(str, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                // The inner object is round-tripped through JSON to get a typed HashMap; if the
                // outer key is missing, hashMap2 is null and the next get throws a
                // NullPointerException, which is caught below without changing the list.
                HashMap<String, Object> hashMap2 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(hashMap.get(decodeString("2a021212"))), new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                // The same round trip turns the nested array into row maps, and the result
                // replaces the fragment's previous list.
                MusicListFragment.setListmap(musicListFragment, GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(hashMap2.get(decodeString("231f011d0d08021d00"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType()));
                TransitionManager.beginDelayedTransition(musicListFragment.binding.rv, new AutoTransition());
                MusicAdapter musicAdapter = new MusicAdapter(MusicListFragment.getListmap(musicListFragment));
                musicAdapter.setOnItemClickListener(new MusicItemClickListener(this));
                musicAdapter.setOnMoreClickListener(new MusicItemClickListener(this));
                musicListFragment.binding.rv.setAdapter(musicAdapter);
            } catch (JsonSyntaxException | NullPointerException e) {
                e.printStackTrace();
            }
        }
    
        @Override
        public final void onFailure(Exception e) {
            // Failure only closes the dialog; the list and adapter on screen stay unchanged.
            LoadingDialog.dialog.dismiss();
        }

        // Decodes a hex string whose bytes are chained together with XOR.
        public static String decodeString(String s) {
            String str = "0123456789abcdef";
            try
            {
                byte[] bArr = new byte[(s.length() / 2)];
                char[] charArray = s.toCharArray();
                for (int i10 = 0; i10 < bArr.length; i10++)
                {
                    int i11 = i10 * 2;
                    bArr[i10] = (byte) ((byte) (((str.indexOf(charArray[i11]) << 4) | str.indexOf(charArray[i11 + 1])) & 255));
                }

                // The first byte is XORed with 78, and each later byte with 7 and the previous
                // decoded byte; the hex keys in MusicItemClickListener depend on these values.
                byte deskey = (byte) (7 & 255);
                byte b10 = (byte) (bArr[0] ^ 78);
                bArr[0] = b10;
                for (int i12 = 1; i12 < bArr.length; i12++)
                {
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
