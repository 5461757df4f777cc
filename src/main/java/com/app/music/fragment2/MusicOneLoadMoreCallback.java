/*
 * Appends the next page of items to a MusicOneFragment's list. onSuccess first ends the load-more
 * indicator as successful. It then parses the JSON response, takes the array under a fixed key,
 * stores it as the fragment's morelistmap and appends it to listmap. Finally it tells the existing
 * adapter which range was inserted. A failed request ends the indicator as unsuccessful and leaves
 * the list unchanged.
 */
package com.app.music.fragment2;

import com.app.niu666.databinding.FragmentMusicOneBinding;
import com.app.music.utils.ParsedResultTask;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class MusicOneLoadMoreCallback extends ParsedResultTask {

    public final MusicOneFragment fragment;

    /**
     * The binding's root is used as the refresh layout, and its rv as the list being appended to.
     */
    public final FragmentMusicOneBinding binding;

    public MusicOneLoadMoreCallback(MusicOneFragment f, FragmentMusicOneBinding b) {
        super(1);
        fragment = f;
        binding = b;
    }

    // Decodes a fixed hex string with a chained XOR.
    public static String decodeFixedXorHex() {
        try {
            // The input is fixed at 14 characters, which decode to exactly 7 bytes, so the lengths
            // are hard-coded.
            char[] hexChars = "3c03111f051a07".toCharArray();
            byte[] data = new byte[7];
            for (int i = 0; i < 7; i++) {
                int b = "0123456789abcdef".indexOf(hexChars[i * 2]) << 4 | "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                data[i] = (byte) b;
            }
            byte[] decoded = new byte[7];
            // Because key_high is 0, each byte after the first is XORed only with the previously
            // decoded byte.
            byte key_high = (byte) 0;
            byte key_low = (byte) 93;
            decoded[0] = (byte) (key_low ^ data[0]);
            for (int i2 = 1; i2 < 7; i2++) {
                decoded[i2] = (byte) (decoded[i2 - 1] ^ data[i2] ^ key_high);
            }
            return new String(decoded, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(Object value) {
        String response = (String) value;
        // This is called before parsing, so the indicator stops even when the parse throws.
        binding.getRoot().finishLoadMore(true);
        try {
            HashMap<String, Object> output = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // If the key is absent, the list is null. It is still stored, and addAll then throws a
            // NullPointerException that the catch handles, leaving listmap unchanged.
            ArrayList<HashMap<String, Object>> list = new Gson().fromJson(
                    new Gson().toJson(output.get(decodeFixedXorHex())),
                    new TypeToken<ArrayList<HashMap<String, Object>>>() {
                    }.getType());
            MusicOneFragment.setMorelistmap(fragment, list);
            MusicOneFragment.getListmap(fragment).addAll(MusicOneFragment.getMorelistmap(fragment));
            // The cache size grows to the total item count so that no loaded row is recycled.
            binding.rv.setItemViewCacheSize(MusicOneFragment.getListmap(fragment).size());
            // The start index is the old size. For example, with 20 existing rows and 10 loaded,
            // the size becomes 30, so the range starts at 20 with 10 items. requireNonNull throws
            // if no adapter is set yet, and that throw is caught.
            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(
                    MusicOneFragment.getListmap(fragment).size() - MusicOneFragment.getMorelistmap(fragment).size(),
                    MusicOneFragment.getMorelistmap(fragment).size());
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // Nothing is appended on failure, so the list keeps its current rows.
        binding.getRoot().finishLoadMore(false);
    }
}
