/*
 * Paged list fragment like VxatAppFragment, but it pages by item offset: pageNo starts at 0 and
 * grows by 30 on each load-more. isHome selects the WallTwo callbacks when true and the WallOne
 * callbacks when false; each callback receives this fragment and binding. Static getters and
 * setters let those callbacks read or replace map, listmap and listmap1.
 */
package com.app.music.fragment2;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.app.niu666.base.BaseFragment;
import com.app.niu666.databinding.FragmentWallBinding;
import com.app.niu666.fragment.WallOneLoadMoreCallback;
import com.app.niu666.fragment.WallTwoLoadMoreCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import com.app.music.utils.Shortcuts;

public class WallFragment extends BaseFragment<FragmentWallBinding> {
    /**
     * The no-arg constructor leaves string null and isHome false, so that path always uses the
     * WallOne callbacks.
     */
    private String string;
    private boolean isHome;
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * An item offset rather than a page number: 0, 30, 60 and so on.
     */
    private int pageNo = 0;

    //解密
    public static String stringDecrypt(String string, int key) {
        // Same decoding scheme as the other fragments, with this class's own key and first-byte
        // constants.
        final String PREFIX = "", CHARS = "";

        try {
            final int length = string.length() / 2;
            final char[] chars = string.toCharArray();
            final byte[] bytes = new byte[length];

            // 符号字符串 -> 字节
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) (((PREFIX.indexOf(chars[pos]) << 4) | PREFIX.indexOf(chars[pos + 1])));
            }

            // 字节 -> 字符串
            byte iKey = (byte) (key ^ 44), before = (byte) (bytes[0] ^ 22);
            bytes[0] = before;
            for (int i = 1; i < length; i++) {
                before = (byte) (before ^ bytes[i] ^ iKey);
                bytes[i] = before;
            } // i

            return new String(bytes, CHARS);
        } // try
        catch (Exception ignored) {
            ignored.printStackTrace();
        } // catch

        return "";
    }

    public WallFragment() {
    }

    public WallFragment(String string, boolean isHome) {
        super();
        this.string = string;
        this.isHome = isHome;
    }

    // 封装刷新数据的逻辑
    private void loadFirstPage(FragmentWallBinding binding, RefreshLayout api) {
        // Both branches reset the offset to 0 and build the same URL; only the callback class
        // differs.
        if (isHome) {
            pageNo = 0;

            Shortcuts.httpGet(stringDecrypt("",103)+string+stringDecrypt("",103)+pageNo+stringDecrypt("",103), null, null).enqueue(new WallTwoRefreshCallback(this, binding));
        } else {
            pageNo = 0;

            Shortcuts.httpGet(stringDecrypt("",103)+string+stringDecrypt("",103)+pageNo+stringDecrypt("",103), null, null).enqueue(new WallOneRefreshCallback(this, binding));
        }
    }

    // 封装加载更多的逻辑
    private void loadNextPage(FragmentWallBinding binding, RefreshLayout api) {
        if (isHome) {
            // For example, a refresh sets 0, and the next two load-mores request 30 and then 60.
            pageNo = pageNo + 30;

            Shortcuts.httpGet(stringDecrypt("",103)+string+stringDecrypt("",103)+pageNo+stringDecrypt("",103), null, null).enqueue(new WallTwoLoadMoreCallback(this, binding));
        } else {
            pageNo = pageNo + 30;

            Shortcuts.httpGet(stringDecrypt("",103)+string+stringDecrypt("",103)+pageNo+stringDecrypt("",103), null, null).enqueue(new WallOneLoadMoreCallback(this, binding));
        }
    }

    // Entry points used by the listener and callback classes
    public static void dispatchRefresh(WallFragment fragment, FragmentWallBinding binding, RefreshLayout api) {
        fragment.loadFirstPage(binding, api);
    }

    public static void dispatchLoadMore(WallFragment fragment, FragmentWallBinding binding, RefreshLayout api) {
        fragment.loadNextPage(binding, api);
    }

    public static ArrayList getListmap(WallFragment fragment) {
        return fragment.listmap;
    }

    public static ArrayList getListmap1(WallFragment fragment) {
        return fragment.listmap1;
    }

    public static HashMap getMap(WallFragment fragment) {
        return fragment.map;
    }

    /**
     * The setters replace the field reference rather than copying into the existing list, so later
     * getter calls return the new object.
     */
    public static void setListmap(WallFragment fragment, ArrayList listmap) {
        fragment.listmap = listmap;
    }

    public static void setListmap1(WallFragment fragment, ArrayList listmap1) {
        fragment.listmap1 = listmap1;
    }

    public static void setMap(WallFragment fragment, HashMap map) {
        fragment.map = map;
    }

    @Override
    public void lazyLoad() {
        // Triggers the refresh listener, which leads to loadFirstPage and resets the offset to 0.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity activity) {
        // A very large view cache keeps bound rows in memory instead of re-binding them on scroll.
        binding.rv.setItemViewCacheSize(9999);

        // Refresh and load-more use separate WallFragmentListener instances that share this
        // fragment and binding.
        binding.srl.setOnRefreshListener(new WallFragmentListener(this, binding));
        binding.srl.setOnLoadMoreListener(new WallFragmentListener(this, binding));
    }
}
