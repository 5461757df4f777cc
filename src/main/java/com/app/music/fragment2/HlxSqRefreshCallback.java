package com.app.music.fragment2;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.music.utils.ParsedResultTask;
import com.app.niu666.adapter.HlxSqAppAdapter;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.FragmentMusicTwoBinding;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles a refresh result of HlxSqAppFragment by parsing JSON into a new list and installing a
 * fresh adapter. The list key is a hidden string (stringDecrypt decodes nothing).
 */
public final class HlxSqRefreshCallback extends ParsedResultTask {
    public final HlxSqAppFragment fragment;
    public final FragmentMusicTwoBinding binding;

    public HlxSqRefreshCallback(HlxSqAppFragment fragment, FragmentMusicTwoBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onFailure(Exception e) {
        binding.getRoot().finishRefresh(false);
    }

    @Override
    public void onSuccess(Object result) {
        // Refresh is reported as done before parsing, so a bad body still ends the spinner as a
        // success.
        binding.getRoot().finishRefresh(true);
        try {
            HashMap<String, Object> resultMap = new Gson().fromJson((String) result, new HlxSqRefreshMapToken().getType());
            // Written out and parsed again so the nested list becomes typed HashMaps and not
            // Gson's generic maps.
            ArrayList<HashMap<String, Object>> parsedList = new Gson().fromJson(new Gson().toJson(resultMap.get(stringDecrypt("", 0))),
                    new HlxSqRefreshListToken().getType());
            HlxSqAppFragment.setListmap(fragment, parsedList);
            // Started before the adapter swap, so the change of rows is animated.
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            // Each refresh builds a new adapter over the new list, which drops the old positions.
            BaseAdapter<HashMap<String, Object>> adapter = new HlxSqAppAdapter(HlxSqAppFragment.accessListmap(fragment));
            binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    // Turns pairs of alphabet indices into bytes, then undoes a chained XOR
    public static String stringDecrypt(String encoded, int key) {
        try {
            // Two characters make one byte, and an odd trailing character is dropped. Empty input
            // fails on bytes[0] below and returns "".
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                // The first character gives the high nibble and the second the low nibble.
                bytes[index] = (byte) (("".indexOf(chars[index * 2]) << 4) | "".indexOf(chars[index * 2 + 1]));
            }
            // The key changes only the mask: key 0 gives 0x5e and key 1 gives 0x5f.
            byte mask = (byte) (key ^ 0x5e);
            byte value = (byte) (bytes[0] ^ 0x27);
            bytes[0] = value;
            for (int index = 1; index < length; index++) {
                // Each output depends on the previous output, so one wrong byte corrupts every
                // byte after it.
                value = (byte) (value ^ bytes[index] ^ mask);
                bytes[index] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
