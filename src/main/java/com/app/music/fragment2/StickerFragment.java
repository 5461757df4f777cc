package com.app.music.fragment2;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.music.utils.ParsedResultTask;
import com.app.niu666.adapter.StickerAdapter;
import com.app.niu666.base.BaseFragment;
import com.app.niu666.databinding.FragmentWallBinding;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import com.app.music.utils.Shortcuts;

/**
 * Sticker page of the wall mode, shaped like WallFragment. Its URL, parameters and JSON key are
 * hidden strings (stringDecrypt below decodes nothing), so the list does not load at run time.
 */
public class StickerFragment extends BaseFragment<FragmentWallBinding> {
    /**
     * This is inserted into the request URL between the two decoded parts.
     */
    private final String string;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * This is the last page requested. A refresh resets it to 1, and each load-more adds 1.
     */
    private int pageNo = 1;

    public StickerFragment() {
        this(null);
    }

    public StickerFragment(String string) {
        this.string = string;
    }

    // Decodes hex-pair encoded text, each byte XOR-chained with the previous one and a key-derived bias
    public static String stringDecrypt(String string, int key) {
        try {
            // Two input characters make one byte, so an odd last character is ignored. Any
            // exception returns an empty string.
            int length = string.length() / 2;
            char[] chars = string.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            // The bias depends only on the key. For example, key 39 (0x27) gives 0x27 ^ 0x21 =
            // 0x06.
            byte bias = (byte) (key ^ 0x21);
            bytes[0] = (byte) (bytes[0] ^ 0x35);
            // Each byte is XORed with the previous byte after that byte was already decoded, so
            // the loop must run from first to last.
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ bias);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void lazyLoad() {
        // This triggers the refresh listener, which loads page 1.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity activity) {
        binding.rv.setItemViewCacheSize(9999);
        binding.rv.setLayoutManager(new GridLayoutManager(activity, 3));
        binding.srl.setOnRefreshListener(refreshLayout -> loadPage(binding, refreshLayout, true));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadPage(binding, refreshLayout, false));
    }

    private void loadPage(FragmentWallBinding binding, RefreshLayout refreshLayout, boolean first) {
        // Load-more advances the page before the request is sent, even if the request then fails.
        pageNo = first ? 1 : pageNo + 1;
        Shortcuts.httpGet(stringDecrypt("", 39) + string
                + stringDecrypt("", 39) + pageNo, null, null).enqueue(new ParsedResultTask(1) {
            @Override
            public void onSuccess(Object value) {
                // The indicator is finished before parsing, so bad JSON still ends the refresh or
                // load-more.
                if (first) {
                    binding.srl.finishRefresh(true);
                } else {
                    binding.srl.finishLoadMore(true);
                }
                try {
                    HashMap<String, Object> map = new Gson().fromJson((String) value, new TypeToken<HashMap<String, Object>>() {
                    }.getType());
                    ArrayList<HashMap<String, Object>> page = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt("", 39))),
                            new TypeToken<ArrayList<HashMap<String, Object>>>() {
                            }.getType());
                    // A missing list key gives null here. The exception is caught below, and the
                    // list stays as it was.
                    Objects.requireNonNull(page);
                    if (first) {
                        // A refresh replaces the list and the adapter. A load-more appends to the
                        // same list, so the existing adapter sees the new rows.
                        listmap = page;
                        binding.rv.setAdapter(new StickerAdapter(listmap));
                    } else {
                        listmap.addAll(page);
                        // The inserted range starts at the old size. For example, 30 rows plus a
                        // page of 30 inserts 30 rows at position 30.
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - page.size(), page.size());
                    }
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (first) {
                    binding.srl.finishRefresh(false);
                } else {
                    binding.srl.finishLoadMore(false);
                }
            }
        });
    }
}
