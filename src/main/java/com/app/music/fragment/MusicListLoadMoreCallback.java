/*
 * Appends the next page of songs when the list's load-more footer fires. It parses the reply,
 * takes the array under a fixed decoded key, and appends those rows to the list the fragment
 * already holds. It then tells the existing adapter about the inserted range and ends the footer's
 * loading state with success or failure. It needs a list and an adapter set earlier by a
 * first-page callback such as MusicListLoadCallback, and unlike those callbacks it never touches
 * the loading dialog.
 */
package com.app.music.fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.music.utils.ParsedResultTask;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class MusicListLoadMoreCallback extends ParsedResultTask {

        public final MusicListFragment fragment;
    
        public MusicListLoadMoreCallback(MusicListFragment fragment) {
            super(1);
            this.fragment = fragment;
        }
        
        @Override
        public final void onSuccess(Object obj) {
            String str = (String) obj;
            MusicListFragment musicListFragment = this.fragment;
    
            try {
                HashMap<String, Object> hashMap = GsonFactory.getSingletonGson().fromJson(str, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                ArrayList<HashMap<String, Object>> listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(hashMap.get(decodeConstant())), new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());

                TransitionManager.beginDelayedTransition(musicListFragment.binding.rv, new AutoTransition());
                MusicListFragment.getListmap(musicListFragment).addAll(listmap);
                RecyclerView.Adapter<?> adapter = musicListFragment.binding.rv.getAdapter();
                // With no adapter set, this throws a NullPointerException, which the catch handles
                // after the rows were already appended.
                Objects.requireNonNull(adapter);
                // The start is the old size: a list of 20 rows plus a page of 10 becomes 30, so
                // items 20 to 29 are reported as inserted.
                adapter.notifyItemRangeInserted(MusicListFragment.getListmap(musicListFragment).size() - listmap.size(), listmap.size());
                musicListFragment.binding.srl.finishLoadMore(true);
    
            } catch (JsonSyntaxException | NullPointerException e ) {
                // A parse failure leaves the list unchanged, and the footer reports the failure.
                musicListFragment.binding.srl.finishLoadMore(false);
                e.printStackTrace();
            }
        }
    
        @Override
        public final void onFailure(Exception e) {
            // A request failure also ends the footer as failed and leaves the list as it was.
            this.fragment.binding.srl.finishLoadMore(false);
        }

        // Decodes a fixed hex string whose bytes are chained together with XOR.
        public static String decodeConstant()
        {
            String str = "0123456789abcdef";
            try
            {
                // Seven bytes match the fourteen hex characters of the fixed input.
                byte[] bArr = new byte[7];
                char[] charArray = "756f7d7369766b".toCharArray();
                for (int i10 = 0; i10 < bArr.length; i10++)
                {
                    int i11 = i10 * 2;
                    bArr[i10] = (byte) ((byte) (((str.indexOf(charArray[i11]) << 4) | str.indexOf(charArray[i11 + 1])) & 255));
                }

                // The first byte is XORed with 20, and each later byte with 108 and the previous
                // decoded byte.
                byte deskey = (byte) (108 & 255);
                byte b10 = (byte) (bArr[0] ^ 20);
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
