/*
 * Handles the first-page response of PlayListFragment's pull-to-refresh. It ends the refresh
 * indicator with the outcome and pulls a list of playlist maps from two nested levels under the
 * same decoded key. The list is stored on the fragment and shown in a two-column grid through a
 * new adapter. PlayListMoreCallback later appends to that stored list and notifies the installed
 * adapter, so a refresh is what restarts paging.
 */
package com.app.music.fragment;

import com.app.music.CallbackRouter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.music.adapter.PlayListAdapter;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.FragmentPlaylistBinding;
import com.app.music.utils.ParsedResultTask;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

public final class PlayListCallback extends ParsedResultTask {

    public final PlayListFragment fragment;
    public final FragmentPlaylistBinding binding;

    public PlayListCallback(PlayListFragment fragment, FragmentPlaylistBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    // Decodes a hex string whose bytes are XOR-chained with the previous decoded byte
    public static String decodeHexXor(String hexString) {
        try {
            byte[] bytes = new byte[hexString.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                int high = "0123456789abcdef".indexOf(hexString.toCharArray()[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(hexString.toCharArray()[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }

            byte key = 0x27;

            // There is no extra mask on the first byte, so it is kept as read. Each later byte is
            // XORed with the decoded previous byte and 0x27. An empty input decodes to an empty
            // string without an exception.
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
        // Ends the refresh animation as failed; the previous list and adapter stay in place.
        binding.srl.finishRefresh(false);
    }

    @Override
    public final void onSuccess(Object s) {

        binding.srl.finishRefresh(true);
        final HashMap<String, Object> data = GsonFactory.getSingletonGson().fromJson(((String) s),
                new TypeToken<HashMap<String, Object>>() {
                }.getType());
        // Both nesting levels use the same key. A missing key makes this parse yield null, and the
        // next get then throws.
        HashMap<String, Object> data1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(data.get(decodeHexXor("64223232"))), new TypeToken<HashMap<String, Object>>() {
        }.getType());
        ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(data1.get(decodeHexXor("64223232"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // The stored list is what the load-more path appends to, so it is set before the adapter
        // is built from the fragment's getter.
        PlayListFragment.setListmap(fragment, list);
        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(fragment.context, 2);
        binding.rv.setLayoutManager(gridLayoutManager);
        final BaseAdapter<HashMap<String, Object>> adapter = new PlayListAdapter(PlayListFragment.getListmap(fragment));
        adapter.setOnItemClickListener(new CallbackRouter(11, this));
        binding.rv.setAdapter(adapter);
    }
}
