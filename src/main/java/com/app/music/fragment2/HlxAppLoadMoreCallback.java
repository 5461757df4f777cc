/*
 * Handles the JSON result of an HlxAppFragment load-more request. It ends the load-more footer,
 * parses the response into a map, and takes out the list stored under a key that decodeKey
 * produces. The list becomes the fragment's page buffer and is appended to its full list. The
 * adapter is then told only about the inserted range, so rows already shown are not bound again.
 */
package com.app.music.fragment2;

import androidx.recyclerview.widget.RecyclerView;

import com.app.niu666.databinding.FragmentMusicTwoBinding;
import com.app.music.utils.ParsedResultTask;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class HlxAppLoadMoreCallback extends ParsedResultTask {
    public final HlxAppFragment hlxFragment;
    public final FragmentMusicTwoBinding musicBinding;

    public HlxAppLoadMoreCallback(HlxAppFragment hlxFragment, FragmentMusicTwoBinding musicBinding) {
        super(1);
        this.hlxFragment = hlxFragment;
        this.musicBinding = musicBinding;
    }

    @Override
    public final void onFailure(Exception e) {
        this.musicBinding.getRoot().finishLoadMore(false);
    }

    @Override
    public final void onSuccess(Object result) {
        String postData = (String) result;

        // True is reported before parsing, so the footer closes even when the JSON turns out to be
        // unusable.
        musicBinding.getRoot().finishLoadMore(true);
        try {
            HashMap<String, Object> resultMap = new Gson().fromJson(postData, new HlxAppLoadMapToken().getType());

            // The key that selects the item list comes from a hex constant decoded at run time,
            // with the same chained XOR as the other decoders and its own keys.
            String currentKeyHex = HlxAppLoadMoreCallback.decodeKey();

            Object mapValue = resultMap.get(currentKeyHex);
            // The value is written back to JSON and parsed again with a list type token, so its
            // elements become typed maps rather than the generic objects Gson made the first time.
            String mapJson = new Gson().toJson(mapValue);
            ArrayList<HashMap<String, Object>> parsedList = new Gson().fromJson(mapJson, new HlxAppLoadListToken().getType());

            // If the key is missing, the value serialises as JSON null and the buffer is set to
            // null; the addAll below then throws NullPointerException, which the catch swallows.
            HlxAppFragment.setMorelistmap(hlxFragment, parsedList);
            HlxAppFragment.getListmap(hlxFragment).addAll(HlxAppFragment.getMorelistmap(hlxFragment));
            // The view cache grows to the full item count, so every row bound so far stays cached.
            musicBinding.rv.setItemViewCacheSize(HlxAppFragment.getListmap(hlxFragment).size());
            RecyclerView.Adapter adapter = musicBinding.rv.getAdapter();
            Objects.requireNonNull(adapter);
            // The start position is the new total minus the page size; for example, 20 old items
            // plus a page of 10 gives insertion at position 20 with count 10.
            adapter.notifyItemRangeInserted(HlxAppFragment.getListmap(hlxFragment).size() - HlxAppFragment.getMorelistmap(hlxFragment).size(), HlxAppFragment.getMorelistmap(hlxFragment).size());
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }

    }

    // Decodes a hex string whose bytes are XOR-chained with fixed keys.
    public static String decodeKey() {
        try {
            String encoded = "28565c5854415053";
            int len = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] key = new byte[len];
            String hexChars = "0123456789abcdef";

            for (int i = 0; i < len; i++) {
                int high = hexChars.indexOf(chars[i * 2]);
                int low = hexChars.indexOf(chars[i * 2 + 1]);
                key[i] = (byte) ((high << 4) | low);
            }

            byte stepKey1 = 79;
            byte stepKey2 = 80;
            byte temp = (byte) (key[0] ^ stepKey1);
            key[0] = temp;

            for (int i = 1; i < key.length; i++) {
                temp = (byte) (key[i] ^ temp ^ stepKey2);
                key[i] = temp;
            }
            return new String(key, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
