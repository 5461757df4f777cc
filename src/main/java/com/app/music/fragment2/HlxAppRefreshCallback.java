/*
 * Handles the JSON result of an HlxAppFragment refresh request. It ends the refresh animation,
 * pulls the item list out of the response under a decoded key, and replaces the fragment's list
 * with it. It then builds a new HlxAppAdapter over that list, with an animated transition, and
 * sets it on the RecyclerView. Load-more results are later appended to the same list.
 */
package com.app.music.fragment2;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.niu666.adapter.HlxAppAdapter;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.FragmentMusicTwoBinding;
import com.app.music.utils.ParsedResultTask;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import com.app.music.ItemClickRouter;

public final class HlxAppRefreshCallback extends ParsedResultTask {
    public final HlxAppFragment hlxFragment;
    public final FragmentMusicTwoBinding musicBinding;

    public HlxAppRefreshCallback(HlxAppFragment hlxFragment, FragmentMusicTwoBinding musicBinding) {
        super(1);
        this.hlxFragment = hlxFragment;
        this.musicBinding = musicBinding;
    }

    @Override
    public final void onFailure(Exception e) {
        this.musicBinding.getRoot().finishRefresh(false);
    }

    @Override
    public final void onSuccess(Object result) {
        String postData = (String) result;

        // Success is reported before parsing, so a bad body still ends the animation.
        musicBinding.getRoot().finishRefresh(true);
        try {
            HashMap<String, Object> resultMap = new Gson().fromJson(postData, new HlxAppRefreshMapToken().getType());

            // This decoder uses different constants and keys from
            // HlxAppLoadMoreCallback.decodeKey, so each callback must use its own.
            String currentKeyHex = HlxAppRefreshCallback.decodeKey();

            Object mapValue = resultMap.get(currentKeyHex);
            String mapJson = new Gson().toJson(mapValue);
            ArrayList<HashMap<String, Object>> parsedList = new Gson().fromJson(mapJson, new HlxAppRefreshListToken().getType());

            // The whole list is replaced and not appended, which discards items loaded by earlier
            // load-more calls.
            HlxAppFragment.setListmap(hlxFragment, parsedList);


            // The transition starts before the adapter swap, so the change to the RecyclerView is
            // animated.
            TransitionManager.beginDelayedTransition(musicBinding.rv, new AutoTransition());
            // The adapter wraps the list the fragment holds, so items a later load-more adds to
            // that list are what notifyItemRangeInserted reports.
            BaseAdapter<HashMap<String, Object>> adapter = new HlxAppAdapter(HlxAppFragment.getListmap(hlxFragment));
            // Argument 14 chooses how ItemClickRouter handles clicks on this adapter's items.
            adapter.setOnItemClickListener(new ItemClickRouter(14));
            musicBinding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }

    }

    // Decodes a hex string whose bytes are XOR-chained with fixed keys.
    public static String decodeKey() {
        try {
            String encoded = "310b0105091c0d0e";
            int len = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] key = new byte[len];
            String hexChars = "0123456789abcdef";

            for (int i = 0; i < len; i++) {
                int high = hexChars.indexOf(chars[i * 2]);
                int low = hexChars.indexOf(chars[i * 2 + 1]);
                key[i] = (byte) ((high << 4) | low);
            }

            byte stepKey1 = 86;
            byte stepKey2 = 13;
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
