/*
 * Parses a JSON reply into a nested list and shows it in the RecyclerView of a header binding.
 * onSuccess reads the top-level map and takes the list stored under one key. It then takes the
 * list stored under a key of that list's first entry and hands it to a MusicPlayListTwoAdapter,
 * whose clicks go to a CallbackRouter built with code 9 and this callback. stringDecrypt supplies
 * the map keys, and onFailure does nothing.
 */
package com.app.music.adapter;

import com.app.music.CallbackRouter;

import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemMusicHeaderBinding;
import com.app.music.utils.ParsedResultTask;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

public final class MusicPlayListCallback extends ParsedResultTask {

    public final MusicPlayListAdapter playListAdapter;
    /**
     * Header view whose rv RecyclerView receives the adapter built in onSuccess.
     */
    public final ItemMusicHeaderBinding binding;


    public MusicPlayListCallback(MusicPlayListAdapter adapter, ItemMusicHeaderBinding binding) {
        super(1);
        playListAdapter = adapter;
        this.binding = binding;
    }

    @Override
    public final void onSuccess(Object obj) {
        HashMap<String, Object> hashMap = GsonFactory.getSingletonGson().fromJson((String) obj,
                new TypeToken<HashMap<String, Object>>() {
                }.getType());
        // Gson turns nested JSON into generic objects, so the value is written back to JSON and
        // parsed again to get a typed list of maps. The reply must hold a non-empty list under
        // this key, because the next step reads element 0.
        ArrayList<HashMap<String, Object>> arrayList = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(hashMap.get(stringDecrypt(""))),
                new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());

        ArrayList<HashMap<String, Object>> arrayList2 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(arrayList.get(0).get(stringDecrypt(""))),
                new TypeToken<ArrayList<HashMap<String, Object>>>() {
                }.getType());

        BaseAdapter<HashMap<String, Object>> musicPlayListTwoAdapter = new MusicPlayListTwoAdapter(arrayList2);
        musicPlayListTwoAdapter.setOnItemClickListener(new CallbackRouter(9, this));
        // Lets up to 99 off-screen item views stay cached, so they can come back without being
        // bound again.
        binding.rv.setItemViewCacheSize(99);
        binding.rv.setAdapter(musicPlayListTwoAdapter);
    }
    
    /**
     * Each pair of characters is looked up in the alphabet string abcs, and the two positions
     * become the high and low halves of one byte. The first byte is XORed with a fixed constant.
     * Every later byte is XORed with the previous output byte and a fixed key byte, so decoding
     * runs strictly left to right. Any exception prints its stack trace and yields an empty
     * string.
     */
    public static String stringDecrypt(String cba) {
        try {
            int length = cba.length() / 2;
            char[] abc = cba.toCharArray();
            String abcs = "";
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int index = i * 2;
                int pos = abcs.indexOf(abc[index]) << 4 | abcs.indexOf(abc[index + 1]);
                bytes[i] = (byte) pos;
            }
            byte keyByte = (byte) 104;
            bytes[0] = (byte) (bytes[0] ^ 0x64);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ keyByte);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public final void onFailure(Exception e) {
    }
}
