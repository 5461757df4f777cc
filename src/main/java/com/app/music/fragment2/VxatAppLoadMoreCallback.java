/*
 * Handles the response of a load-more request for VxatAppFragment. The response text is cut into
 * entries using LoadingDialog.between and a separator, and each entry becomes a HashMap of four
 * string fields. The batch is first collected in the fragment's morelistmap, which is cleared at
 * the start of each success, then appended to listmap. Only the inserted range is reported to the
 * RecyclerView adapter. On failure the load-more indicator is closed as unsuccessful and both
 * lists are left unchanged.
 */
package com.app.music.fragment2;

import com.app.niu666.databinding.FragmentVxatAppBinding;
import com.app.music.utils.ParsedResultTask;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Objects;

import com.app.music.utils.LoadingDialog;

/**
 * VxatAppFragment 加载更多回调
 */
public final class VxatAppLoadMoreCallback extends ParsedResultTask {

    public final VxatAppFragment fragment;
    public final FragmentVxatAppBinding binding;

    public VxatAppLoadMoreCallback(VxatAppFragment fragment, FragmentVxatAppBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onSuccess(Object response) {
        String result = (String) response;
        // The indicator is closed before parsing so that it stops even when the parsing below
        // throws.
        binding.srl.finishLoadMore(true);
        try {
            VxatAppFragment.getMorelistmap(fragment).clear();

            String itemStart = decodeStr("095306145d4f0e1e1e474719011c065514481a0b1e00014d17");
            String itemEnd = decodeStr("095306145d480406190b4514591a0d050c041e160d0a455b1a0d050c041e160d0a484b131213164017");
            String splitSep = decodeStr("0956180d160104024e480406190b45145914170c5d17");

            // split drops trailing empty strings, so entries is empty only when the text holds
            // nothing but separators; empty text still yields one entry, and that entry produces
            // an item.
            String[] entries = LoadingDialog.between(LoadingDialog.between(result, itemStart, itemEnd), splitSep, "")
                    .split(splitSep);
            if (entries.length != 0) {
                for (String entry : entries) {
                    HashMap<String, Object> item = new HashMap<>();
                    String firstKey = decodeStr("5c0f01");
                    String firstStart = decodeStr("095e0f014c580a1a5514");
                    String firstEnd = decodeStr("17");
                    item.put(firstKey, LoadingDialog.between(entry, firstStart, firstEnd));

                    String secondKey = decodeStr("5b040703");
                    String secondStart = decodeStr("41161613025314");
                    String secondEnd = decodeStr("17");
                    item.put(secondKey, LoadingDialog.between(entry, secondStart, secondEnd));

                    String thirdKey = decodeStr("400c15");
                    String thirdStart = decodeStr("5d111c085014");
                    String thirdEnd = decodeStr("17");
                    item.put(thirdKey, LoadingDialog.between(entry, thirdStart, thirdEnd));

                    String fourthKey = decodeStr("41160f03");
                    String fourthStart = decodeStr("0944081a0445480406190b4514481f0a170c165b17");
                    String fourthEnd = decodeStr("091857081a045b");
                    String separator = decodeStr("134800160840");

                    // 两段截取结果以固定分隔串拼接
                    String fourthHead = LoadingDialog.between(entry, fourthStart, fourthEnd);
                    // The tail uses a different start marker from the head but the same end
                    // marker.
                    String fourthTail = LoadingDialog.between(entry, decodeStr("0944081a0445480406190b45145d160f034c17"), decodeStr("091857081a045b"));
                    item.put(fourthKey, fourthHead + separator + fourthTail);

                    VxatAppFragment.getMorelistmap(fragment).add(item);
                }

                VxatAppFragment.getListmap(fragment).addAll(VxatAppFragment.getMorelistmap(fragment));
                // The view cache is sized to the whole list, so the RecyclerView may keep as many
                // off-screen views as there are rows.
                binding.rv.setItemViewCacheSize(VxatAppFragment.getListmap(fragment).size());
                // The start index is the list size before the append. With 20 rows and a batch of
                // 10, listmap ends at 30 and the range starts at 20 with a count of 10.
                // requireNonNull throws if no adapter is set, and the catch below prints that.
                Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(
                        VxatAppFragment.getListmap(fragment).size() - VxatAppFragment.getMorelistmap(fragment).size(),
                        VxatAppFragment.getMorelistmap(fragment).size());
            }
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        binding.srl.finishLoadMore(false);
    }

    // 十六进制解码后按字节链式异或还原为 UTF-8 字符串
    public static String decodeStr(String hex) {
        // Reads hex pairs into bytes, then undoes a chain: the first byte is XORed with 0x35, and
        // each later byte with the previous output byte and key 0x0b. For input bytes b0 and b1
        // the outputs are b0^0x35, then that value ^b1^0x0b. indexOf finds only lowercase hex
        // digits, and a trailing odd character is ignored.
        try {
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int hi = "0123456789abcdef".indexOf(chars[2 * i]);
                int lo = "0123456789abcdef".indexOf(chars[2 * i + 1]);
                bytes[i] = (byte) ((hi << 4) | lo);
            }
            byte key = (byte) 0x0b;
            byte prev = (byte) (bytes[0] ^ 0x35);
            bytes[0] = prev;
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ bytes[i] ^ key);
                bytes[i] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            // Any failure, including input too short to have a first byte, returns an empty string
            // instead of throwing.
            e.printStackTrace();
            return "";
        }
    }
}
