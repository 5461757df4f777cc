/*
 * Handles the playlist response for MusicTwoFragment and shows it in a three-column grid. On
 * either outcome it first closes the shared loading dialog. On success it pulls a list of playlist
 * maps out of two nested JSON levels, both under the same key, and prepends a header placeholder.
 * Keys are produced at run time by decodeHexXor from hex literals. Item taps go to CallbackRouter
 * together with this callback.
 */
package com.app.music.fragment;

import com.app.music.CallbackRouter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.music.adapter.MusicPlayListAdapter;
import com.app.niu666.base.BaseAdapter;
import com.app.music.utils.ParsedResultTask;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import com.app.music.utils.LoadingDialog;

public final class MusicTwoCallback extends ParsedResultTask {
    public final MusicTwoFragment fragment;

    public MusicTwoCallback(MusicTwoFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    // Decodes a hex string whose bytes are XOR-chained with the previous decoded byte
    public static String decodeHexXor(String hexString) {
        try {
            // Integer division drops a trailing odd character. An empty input gives an empty
            // array, so bytes[0] below throws and the catch returns an empty string.
            byte[] bytes = new byte[hexString.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                int high = "0123456789abcdef".indexOf(hexString.toCharArray()[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(hexString.toCharArray()[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }

            byte key = 0x03;

            // Only the first byte gets 0x75. Each later byte is XORed with the already decoded
            // previous byte and 0x03. For the made-up input "0000" the raw bytes are 00 00. The
            // first becomes 0x75, and the second becomes 0x00 ^ 0x75 ^ 0x03 = 0x76.
            bytes[0] ^= 0x75;
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] ^= bytes[i - 1] ^ key;
            }

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // Only the dialog is closed; the grid keeps whatever it showed before.
        LoadingDialog.dialog.dismiss();
    }

    @Override
    public final void onSuccess(Object s) {
        LoadingDialog.dialog.dismiss();
        // Gson turns the top-level object into a map. Each nested value is then written back to
        // JSON and parsed again, so every level comes out as a HashMap or ArrayList of the
        // declared type.
        HashMap<String, Object> response = GsonFactory.getSingletonGson().fromJson(((String) s),
                new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // If the key is absent, get returns null, toJson gives "null" and the parse yields null.
        // The next lookup then throws, and nothing in this method catches it.
        HashMap<String, Object> data = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(response.get(decodeHexXor("11061616"))), new TypeToken<HashMap<String, Object>>(){
        }.getType());
        ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(data.get(decodeHexXor("11061616"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // Starts an automatic transition on the RecyclerView, so the layout manager and adapter
        // swap below is animated.
        TransitionManager.beginDelayedTransition(fragment.binding.rv, new AutoTransition());
        // A null placeholder at index 0 shifts every real playlist to position 1 and up. The click
        // handler relies on this to treat position 0 as the header.
        list.add(0, null);
        BaseAdapter<HashMap<String, Object>> adapter = new MusicPlayListAdapter(list);
        // Taps go to the shared dispatcher (kind 10): a playlist cell loads its songs on page 0.
        adapter.setOnItemClickListener(new CallbackRouter(10, this));
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(fragment.context, 3);
        gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup());
        // Cached span indices stay correct only while the lookup gives each position a fixed span
        // size.
        gridLayoutManager.getSpanSizeLookup().setSpanIndexCacheEnabled(true);
        fragment.binding.rv.setLayoutManager(gridLayoutManager);
        fragment.binding.rv.setAdapter(adapter);
    }
}
