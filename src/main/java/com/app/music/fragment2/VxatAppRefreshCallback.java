/*
 * Handles the response of a refresh request for VxatAppFragment. The text is cut into entries
 * using LoadingDialog.between and a separator, each entry becomes a HashMap of four string fields,
 * and listmap is rebuilt from them. Unlike the load-more path, it clears listmap itself instead of
 * a staging list. When there are entries, it binds a fresh VxatAppAdapter with an animated
 * transition rather than notifying a range. On failure only the refresh indicator is closed, as
 * unsuccessful.
 */
package com.app.music.fragment2;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.niu666.adapter.VxatAppAdapter;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.FragmentVxatAppBinding;
import com.app.music.utils.ParsedResultTask;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;

import com.app.music.utils.LoadingDialog;

/**
 * VxatAppFragment 刷新回调
 */
public final class VxatAppRefreshCallback extends ParsedResultTask {

    public final VxatAppFragment fragment;
    public final FragmentVxatAppBinding binding;

    public VxatAppRefreshCallback(VxatAppFragment fragment, FragmentVxatAppBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onSuccess(Object response) {
        String result = (String) response;
        // The indicator is closed before parsing so that it stops even if parsing fails.
        binding.srl.finishRefresh(true);
        try {
            // Clearing first means a refresh replaces the rows gathered by earlier refreshes and
            // load-mores instead of adding to them.
            VxatAppFragment.getListmap(fragment).clear();

            String itemStart = decodeStr("407b2e3c75672636366f6f3129342e7d3c603223362829653f");
            String itemEnd = decodeStr("407b2e3c75602c2e31236d3c7132252d242c363e25226d7332252d242c363e252260633b3a3b3e683f");
            String splitSep = decodeStr("407e30253e292c2a66602c2e31236d3c713c3f24753f");

            // decodeStr here uses mask 0x7c and key 0x23, different from the load-more class, so
            // hex literals cannot be copied between the two classes.
            String[] entries = LoadingDialog.between(LoadingDialog.between(result, itemStart, itemEnd), splitSep, "")
                    .split(splitSep);
            if (entries.length != 0) {
                for (String entry : entries) {
                    HashMap<String, Object> item = new HashMap<>();
                    String firstKey = decodeStr("152729");
                    String firstStart = decodeStr("40762729647022327d3c");
                    String firstEnd = decodeStr("5e");
                    item.put(firstKey, LoadingDialog.between(entry, firstStart, firstEnd));

                    String secondKey = decodeStr("122c2f2b");
                    String secondStart = decodeStr("083e3e3b2a7b3c");
                    String secondEnd = decodeStr("5e");
                    item.put(secondKey, LoadingDialog.between(entry, secondStart, secondEnd));

                    String thirdKey = decodeStr("09243d");
                    String thirdStart = decodeStr("14393420783c");
                    String thirdEnd = decodeStr("5e");
                    item.put(thirdKey, LoadingDialog.between(entry, thirdStart, thirdEnd));

                    String fourthKey = decodeStr("083e272b");
                    String fourthStart = decodeStr("406c20322c6d602c2e31236d3c6037223f243e733f");
                    String fourthEnd = decodeStr("40307f20322c73");
                    String separator = decodeStr("5a60283e20683e60283e2068");

                    // 两段截取结果以固定分隔串拼接
                    String fourthHead = LoadingDialog.between(entry, fourthStart, fourthEnd);
                    String fourthTail = LoadingDialog.between(entry, decodeStr("406c20322c6d602c2e31236d3c753e272b643f"), decodeStr("40307f20322c73"));
                    item.put(fourthKey, fourthHead + separator + fourthTail);

                    VxatAppFragment.getListmap(fragment).add(item);
                }

                // The delayed transition has to begin before setAdapter so that the layout change
                // caused by the new adapter is animated.
                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                // The adapter receives the list from getListmap, which is the list the load-more
                // callback appends to before notifying the current adapter.
                BaseAdapter<HashMap<String, Object>> adapter = new VxatAppAdapter(VxatAppFragment.getListmap(fragment));
                adapter.setOnItemClickListener((view, position, item) -> {
                });
                binding.rv.setAdapter(adapter);
            }
        } catch (JsonSyntaxException | NullPointerException | StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        binding.srl.finishRefresh(false);
    }

    // 十六进制解码后按字节链式异或还原为 UTF-8 字符串
    public static String decodeStr(String hex) {
        // Same chain as the other callbacks with first-byte mask 0x7c and key 0x23: output i is
        // output i-1 XOR input i XOR 0x23.
        try {
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int hi = "0123456789abcdef".indexOf(chars[2 * i]);
                int lo = "0123456789abcdef".indexOf(chars[2 * i + 1]);
                bytes[i] = (byte) ((hi << 4) | lo);
            }
            byte key = (byte) 0x23;
            byte prev = (byte) (bytes[0] ^ 0x7c);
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
