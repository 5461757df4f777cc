/*
 * Handles a load-more response for PlayListFragment. It ends the load-more indicator with the
 * outcome and parses the next page of playlist maps from two nested levels. The new maps are
 * appended to the list stored on the fragment, and the existing adapter is told about the new
 * range. No adapter is created here, so the grid must already have one from the first-page load.
 */
package com.app.music.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.niu666.databinding.FragmentPlaylistBinding;
import com.app.music.utils.ParsedResultTask;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class PlayListMoreCallback extends ParsedResultTask {
    public final PlayListFragment fragment;
    public final FragmentPlaylistBinding binding;

    public PlayListMoreCallback(PlayListFragment fragment, FragmentPlaylistBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    // Decodes a fixed hex string whose bytes are XOR-chained with the previous decoded byte
    public static String decodeHexXor() {
        try {
            // The key is fixed in this class, so both nesting levels below look up the same
            // decoded text.
            String hexString = "73617171";
            byte[] bytes = new byte[hexString.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                int high = "0123456789abcdef".indexOf(hexString.toCharArray()[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(hexString.toCharArray()[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }

            byte key = 0x64;

            // The first byte is masked with 0x17, and each later byte with 0x64 plus the chained
            // previous decoded byte.
            bytes[0] ^= 0x17;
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
        // Marks the load-more as failed; the list and adapter are left unchanged.
        binding.srl.finishLoadMore(false);
    }

    @Override
    public final void onSuccess(Object s) {
        binding.srl.finishLoadMore(true);
        final HashMap<String, Object> data = GsonFactory.getSingletonGson().fromJson(((String) s), new TypeToken<HashMap<String, Object>>() {
        }.getType());
        HashMap<String, Object> data1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(data.get(decodeHexXor())), new TypeToken<HashMap<String, Object>>() {
        }.getType());
        ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(data1.get(decodeHexXor())), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        // The new page is kept separately in listmap1, so its size is still known after it is
        // merged into listmap.
        PlayListFragment.setListmap1(fragment, list);
        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
        PlayListFragment.getListmap(fragment).addAll(PlayListFragment.getListmap1(fragment));
        // Caches as many item views as there are items, so the cache size grows with every page
        // loaded.
        binding.rv.setItemViewCacheSize(PlayListFragment.getListmap(fragment).size());
        // The insert range starts at the old end. With 20 items before and 10 new ones, the total
        // is 30 and the range is positions 20 to 29. requireNonNull throws if no adapter has been
        // set yet.
        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(PlayListFragment.getListmap(fragment).size() - PlayListFragment.getListmap1(fragment).size(), PlayListFragment.getListmap1(fragment).size());
    }
}
