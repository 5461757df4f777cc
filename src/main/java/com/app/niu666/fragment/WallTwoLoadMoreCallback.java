/*
 * Appends one more page to the wall list when a load-more request returns. The response JSON is
 * parsed into a map, a nested object is taken from it, and a list is pulled from that object. The
 * list is added to the fragment's accumulated rows, and the adapter is told the inserted range.
 * Intermediate results are stored back into the fragment through its static setters, so later
 * steps read what earlier ones wrote. Parse errors and missing fields are caught and logged after
 * the loading indicator has already been ended.
 */
package com.app.niu666.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.niu666.databinding.FragmentWallBinding;
import com.app.music.fragment2.WallFragment;
import com.app.music.utils.ParsedResultTask;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class WallTwoLoadMoreCallback extends ParsedResultTask {
    public final WallFragment wallFragment;

    public final FragmentWallBinding binding;

    public WallTwoLoadMoreCallback(
            WallFragment wallFragment, FragmentWallBinding binding) {
        super(1);
        this.wallFragment = wallFragment;
        this.binding = binding;
    }


    @Override
    public final void onSuccess(Object o) {
        String s = ((String) o);
        // Finishing before the try means any parse error still reports the load as successful.
        binding.srl.finishLoadMore(true);
        try {
            WallFragment.setMap(wallFragment, new Gson().fromJson(s, new TypeToken<HashMap<String, Object>>() {}.getType()));
            // Serializing the nested value and parsing it again converts it into a HashMap. An
            // absent key gives null, so the following get throws a NullPointerException that the
            // catch handles.
            WallFragment.setMap(wallFragment, new Gson().fromJson(new Gson().toJson(WallFragment.getMap(wallFragment).get(decryptString("376263"))), new TypeToken<HashMap<String, Object>>() {}.getType()));
            WallFragment.setListmap1(wallFragment, new Gson().fromJson(new Gson().toJson(WallFragment.getMap(wallFragment).get(decryptString("326378756964646062"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()));
            WallFragment.getListmap(wallFragment).addAll(WallFragment.getListmap1(wallFragment));
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());

            // Inserted range: if the list held 15 rows and 5 arrive, it starts at 20 - 5 = 15 with
            // count 5. A null adapter throws after the data was already appended.
            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(WallFragment.getListmap(wallFragment).size() - WallFragment.getListmap1(wallFragment).size(), WallFragment.getListmap1(wallFragment).size());

        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // Reports the load as failed; no fragment state is changed.
        binding.srl.finishLoadMore(false);
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String decryptString(String encodedHex) {
        String result = "";
        try {
            // This constant and the first-byte constant below are unique to this class, so its
            // encoded keys need this decoder.
            final int secretCheck = 0x75;
            String hex = "0123456789abcdef";

            int len = encodedHex.length();
            char[] hexData = encodedHex.toCharArray();
            byte[] outBuffer = new byte[len / 2];

            for (int i = 0; i < len / 2; i++) {
                outBuffer[i] = (byte) (hex.indexOf(hexData[2 * i]) << 4 | hex.indexOf(hexData[2 * i + 1]));
            }
            outBuffer[0] = (byte) (0x45 ^ outBuffer[0]);
            for (int i = 1; i < len / 2; i++) {
                outBuffer[i] = (byte) (outBuffer[i - 1] ^ outBuffer[i] ^ secretCheck);
            }
            result = new String(outBuffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
