/*
 * Paged list fragment. lazyLoad starts the refresh layout's auto refresh, and onInitView registers
 * VxatAppListener for both refresh and load-more; the static dispatch methods let that listener
 * reach the private loaders. Each load builds a URL from decoded pieces, the constructor string
 * and pageNo, then enqueues an HTTP GET. The GET's callback receives this fragment and binding and
 * can reach both result lists through the static getters. pageNo restarts at 1 on refresh and
 * rises by one on each load-more.
 */
package com.app.music.fragment2;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.app.niu666.base.BaseFragment;
import com.app.niu666.databinding.FragmentVxatAppBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import com.app.music.utils.Shortcuts;

public class VxatAppFragment extends BaseFragment<FragmentVxatAppBinding> {
    /**
     * This value is concatenated into each request URL. The no-arg constructor leaves it null, and
     * concatenation then writes it as "null".
     */
    private final String string;
    /**
     * Never written in this class; callbacks reach it and morelistmap only through the static
     * getters.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private final ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    private int pageNo = 1;

    //解密
    public static String stringDecrypt(String string, int key) {
        // Uses the same two-chars-per-byte and chained-XOR scheme as TwoFragment, but with its own
        // key and first-byte constants, so encoded strings can't be shared between the classes.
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
            byte iKey = (byte) (key ^ 29), before = (byte) (bytes[0] ^ 96);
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

    public VxatAppFragment() {
        // Android re-creates fragments through a public no-arg constructor, which is why this
        // overload exists.
        this(null);
    }

    public VxatAppFragment(String structure) {
        super();
        string = structure;
    }

    // 封装刷新数据的逻辑
    private void loadFirstPage(FragmentVxatAppBinding binding, RefreshLayout api) {
        // Resetting here makes a refresh always request page 1, even after several load-mores.
        pageNo = 1;

        Shortcuts.httpGet(stringDecrypt("",71)+string+stringDecrypt("",71)+pageNo, null, null).enqueue(new VxatAppRefreshCallback(this, binding));
    }

    // 封装加载更多的逻辑
    private void loadNextPage(FragmentVxatAppBinding binding, RefreshLayout api) {
        // pageNo is incremented before the URL is built, so the first load-more after a refresh
        // requests page 2.
        pageNo++;

        Shortcuts.httpGet(stringDecrypt("",71)+string+stringDecrypt("",71)+pageNo, null, null).enqueue(new VxatAppLoadMoreCallback(this, binding));
    }

    // Entry points used by the listener and callback classes
    public static void dispatchRefresh(VxatAppFragment fragment, FragmentVxatAppBinding binding, RefreshLayout api) {
        fragment.loadFirstPage(binding, api);
    }

    public static void dispatchLoadMore(VxatAppFragment fragment, FragmentVxatAppBinding binding, RefreshLayout api) {
        fragment.loadNextPage(binding, api);
    }

    /**
     * The live list is returned as a raw ArrayList, so callers' changes land directly in the
     * fragment's field.
     */
    public static ArrayList getListmap(VxatAppFragment fragment) {
        return fragment.listmap;
    }

    public static ArrayList getMorelistmap(VxatAppFragment fragment) {
        return fragment.morelistmap;
    }

    @Override
    public void lazyLoad() {
        // autoRefresh starts the refresh listener registered in onInitView, which leads to
        // loadFirstPage.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentVxatAppBinding binding, FragmentActivity activity) {
        // A very large view cache keeps bound rows in memory instead of re-binding them on scroll.
        binding.rv.setItemViewCacheSize(9999);

        // Refresh and load-more get separate listener instances, but both hold this fragment and
        // the same binding.
        binding.srl.setOnRefreshListener(new VxatAppListener(this, binding));
        binding.srl.setOnLoadMoreListener(new VxatAppListener(this, binding));
    }
}
