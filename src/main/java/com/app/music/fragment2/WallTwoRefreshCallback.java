/*
 * Handles a JSON refresh response for WallFragment in the same way as the three-column callback,
 * but reads the nested object and the list under its own keys and binds a WallTwoAdapter in a
 * two-column grid. The response is parsed to a map, the map field is replaced by the inner object,
 * and the list under the second key becomes listmap, which the new adapter wraps. Parse errors and
 * missing keys are caught and printed before setAdapter runs, so the old adapter stays bound. On
 * failure the refresh indicator is closed as unsuccessful.
 */
package com.app.music.fragment2;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.niu666.adapter.WallTwoAdapter;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.FragmentWallBinding;
import com.app.music.utils.ParsedResultTask;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * WallFragment 刷新回调，两列网格
 */
public final class WallTwoRefreshCallback extends ParsedResultTask {

    public final WallFragment fragment;
    public final FragmentWallBinding binding;

    public WallTwoRefreshCallback(WallFragment fragment, FragmentWallBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onSuccess(Object response) {
        String result = (String) response;
        // The indicator is closed before parsing so that it stops whether or not the JSON is
        // usable.
        binding.srl.finishRefresh(true);
        try {
            Gson gson = new Gson();
            WallFragment.setMap(fragment, gson.fromJson(result, new TypeToken<HashMap<String, Object>>() {
            }.getType()));

            String innerKey = decodeStr("787170");
            String innerJson = gson.toJson(WallFragment.getMap(fragment).get(innerKey));
            // The toJson and fromJson round trip converts Gson's nested map into a HashMap. A
            // missing key ends as a null map and a NullPointerException on the next lookup.
            WallFragment.setMap(fragment, gson.fromJson(innerJson, new TypeToken<HashMap<String, Object>>() {
            }.getType()));

            String listKey = decodeStr("7d706b667a77777371");
            String listJson = gson.toJson(WallFragment.getMap(fragment).get(listKey));
            WallFragment.setListmap(fragment, gson.fromJson(listJson, new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));

            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new WallTwoAdapter(WallFragment.getListmap(fragment));

            adapter.setOnItemClickListener((view, position, item) -> {
            });

            // This callback uses two columns and WallOneRefreshCallback uses three; whichever runs
            // last sets the layout of the shared RecyclerView.
            binding.rv.setLayoutManager(new GridLayoutManager(fragment.context, 2));
            binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        binding.srl.finishRefresh(false);
    }

    // 十六进制解码后按字节链式异或还原为 UTF-8 字符串
    public static String decodeStr(String hex) {
        // Uses mask 0x0a on the first byte and key 0x66: for input bytes b0 and b1 the output is
        // b0^0x0a, then that value ^b1^0x66.
        try {
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int hi = "0123456789abcdef".indexOf(chars[2 * i]);
                int lo = "0123456789abcdef".indexOf(chars[2 * i + 1]);
                bytes[i] = (byte) ((hi << 4) | lo);
            }
            byte key = (byte) 0x66;
            byte prev = (byte) (bytes[0] ^ 0x0a);
            bytes[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ bytes[i] ^ key);
                bytes[i] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
