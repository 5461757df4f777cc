/*
 * Handles the result of a load-more request for the wall list. It parses the JSON text, descends
 * into a nested object, extracts one page as a list and appends it to the fragment's accumulated
 * list. It then tells the recycler adapter exactly which rows were added. The page and the
 * accumulated rows live in the fragment and are reached through its static accessors. The refresh
 * layout's loading indicator is ended on both success and failure.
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

public final class WallOneLoadMoreCallback extends ParsedResultTask {
    public final WallFragment wallFragment;

    public final FragmentWallBinding binding;

    public WallOneLoadMoreCallback(
            WallFragment wallFragment, FragmentWallBinding binding) {
        super(1);
        this.wallFragment = wallFragment;
        this.binding = binding;
    }


    @Override
    public final void onSuccess(Object o) {
        String s = ((String) o);
        // The indicator is ended as successful before parsing, so a malformed body still finishes
        // as a success.
        binding.srl.finishLoadMore(true);
        try {
            WallFragment.setMap(wallFragment, new Gson().fromJson(s, new TypeToken<HashMap<String, Object>>() {}.getType()));
            // Round-tripping the nested value through toJson and fromJson turns Gson's generic
            // parsed object into a HashMap. A missing key yields null here, and the next line then
            // throws NullPointerException, which the catch absorbs.
            WallFragment.setMap(wallFragment, new Gson().fromJson(new Gson().toJson(WallFragment.getMap(wallFragment).get(decryptString("3b3938"))), new TypeToken<HashMap<String, Object>>() {}.getType()));
            WallFragment.setListmap1(wallFragment, new Gson().fromJson(new Gson().toJson(WallFragment.getMap(wallFragment).get(decryptString("3f3d392833242c23"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()));
            WallFragment.getListmap(wallFragment).addAll(WallFragment.getListmap1(wallFragment));
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            // The start is the new total minus the page size: with 20 rows already shown and a
            // page of 10, rows 20 to 29 are announced. A missing adapter throws only after the
            // rows were appended.
            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(WallFragment.getListmap(wallFragment).size() - WallFragment.getListmap1(wallFragment).size(), WallFragment.getListmap1(wallFragment).size());

        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // Ends the indicator as failed and leaves the list untouched.
        binding.srl.finishLoadMore(false);
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String decryptString(String encodedHex) {
        String result = "";
        try {
            // Differs from the other decoders, so the strings in this class decode only with this
            // method.
            final int secretCheck = 0x2e;
            String hex = "0123456789abcdef";

            int len = encodedHex.length();
            char[] hexData = encodedHex.toCharArray();
            byte[] outBuffer = new byte[len / 2];

            for (int i = 0; i < len / 2; i++) {
                outBuffer[i] = (byte) (hex.indexOf(hexData[2 * i]) << 4 | hex.indexOf(hexData[2 * i + 1]));
            }
            outBuffer[0] = (byte) (0x49 ^ outBuffer[0]);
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
