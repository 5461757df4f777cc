/*
 * Replaces a MusicOneFragment's list with a freshly loaded page. onSuccess ends the refresh as
 * successful, parses the JSON response and takes the array under a key decoded by decodeXorHex. It
 * stores that array as the fragment's listmap and installs a new MusicOneAdapter over it, with a
 * delayed transition to animate the change. Item clicks go to a CallbackRouter built with code 24
 * and this object, and AppListCallback with type 0 reaches the fragment through this object's
 * fragment field. A failed request only ends the refresh as unsuccessful.
 */
package com.app.music.fragment2;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.niu666.adapter.MusicOneAdapter;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.FragmentMusicOneBinding;
import com.app.music.utils.ParsedResultTask;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import com.app.music.CallbackRouter;

public final class MusicOneRefreshCallback extends ParsedResultTask {

    /**
     * Also read by AppListCallback, which receives this object as its target when type is 0.
     */
    public final MusicOneFragment fragment;

    public final FragmentMusicOneBinding binding;

    public MusicOneRefreshCallback(MusicOneFragment f, FragmentMusicOneBinding b) {
        super(1);
        fragment = f;
        binding = b;
    }

    // Hex-decodes the input, then undoes a chained XOR over the bytes.
    public static String decodeXorHex(String hex) {
        try {
            int len = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int b = "0123456789abcdef".indexOf(hexChars[i * 2]) << 4 | "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                data[i] = (byte) b;
            }
            byte[] decoded = new byte[len];
            byte key_high = (byte) 88;
            byte key_low = (byte) 95;
            // An empty input throws at this index, and the catch returns an empty string.
            decoded[0] = (byte) (key_low ^ data[0]);
            for (int i2 = 1; i2 < len; i2++) {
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
        // This is called before parsing, so the refresh indicator stops even if the parse throws.
        binding.getRoot().finishRefresh(true);
        try {
            HashMap<String, Object> output = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // A missing key makes fromJson return null, and that null is stored as listmap.
            ArrayList<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(output.get(decodeXorHex("3e5b49475d425f"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            MusicOneFragment.setListmap(fragment, list);
            // This has to run before the adapter is swapped, so that the change is captured and
            // animated.
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            // A new adapter is created on each refresh over the listmap list that
            // MusicOneLoadMoreCallback later appends to.
            BaseAdapter<HashMap<String, Object>> adapter = new MusicOneAdapter(MusicOneFragment.getListmap(fragment));
            // The router receives this callback, which gives clicks access to the fragment and
            // binding held here.
            adapter.setOnItemClickListener(new CallbackRouter(24, this));
            binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // The old list and adapter stay in place when the refresh fails.
        binding.getRoot().finishRefresh(false);
    }
}
