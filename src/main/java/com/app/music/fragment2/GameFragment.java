/*
 * Shows a paged list loaded over HTTP, with a pull-to-refresh layout driving the paging.
 * onInitView reads a URL template from the fragment arguments, sets the refresh and load-more
 * listeners, and starts a refresh at once. A refresh resets ye to 1 and builds the request on a
 * new single-thread executor. A load-more raises ye and builds the request on the listener's
 * thread. Each request takes the template with its placeholder replaced by the page number and is
 * enqueued with GameRefreshCallback or GameLoadMoreCallback. Public static wrappers and accessors
 * expose the private methods and lists to other classes.
 */
package com.app.music.fragment2;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.app.music.http.RequestBuilder;
import com.app.niu666.base.BaseFragment;
import com.app.niu666.databinding.FragmentMovieBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GameFragment extends BaseFragment<FragmentMovieBinding> {

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();

    private String url;

    /**
     * Current page number, starting at 1: refreshList sets it back to 1, and loadNextPage raises
     * it by one before each request.
     */
    private int ye = 1;

    @Override
    public void onInitView(Bundle stateSerializable, FragmentMovieBinding viewBinding, FragmentActivity activity) {

        // Keeps up to 9999 off-screen item views cached instead of recycling them, so they are not
        // rebound while scrolling.
        viewBinding.rv.setItemViewCacheSize(9999);

        if (getArguments() != null) {

            // url stays null when the fragment has no arguments, and the url.replace calls in both
            // fetch methods then throw NullPointerException, so arguments must be set before the
            // first refresh.
            url = getArguments().getString(stringDecrypt("", 25));

        }

        viewBinding.srl.setOnRefreshListener(refreshLayout -> refreshList(viewBinding, refreshLayout));

        viewBinding.srl.setOnLoadMoreListener(refreshLayout -> loadNextPage(viewBinding, refreshLayout));

        // A zero delay makes the refresh start at once, which fires the refresh listener and so
        // the first page request.
        viewBinding.srl.autoRefresh(0);

    }

    @Override
    public void lazyLoad() {

    }

    private void refreshList(FragmentMovieBinding viewBinding, RefreshLayout refreshLayout) {

        ye = 1;

        // A new executor is made for every refresh and passed on to the callback along with the
        // view binding.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        executor.execute(() -> fetchFirstPage(viewBinding, executor));

    }

    private void fetchFirstPage(FragmentMovieBinding viewBinding, ExecutorService executor) {

        RequestBuilder requestBuilder = new RequestBuilder();

        // url itself is never changed, so each request starts from the template, and every
        // placeholder occurrence becomes the page number, for example 1 on refresh.
        requestBuilder.url = url.replace(stringDecrypt("", 25), String.valueOf(ye));

        requestBuilder.addParam(stringDecrypt("", 25), stringDecrypt("", 25));

        requestBuilder.addParam(stringDecrypt("", 25), stringDecrypt("", 25));

        requestBuilder.build().enqueue(new GameRefreshCallback(this, viewBinding, executor));

    }

    private void loadNextPage(FragmentMovieBinding viewBinding, RefreshLayout refreshLayout) {

        // The increment happens before the request, so the first load-more after a refresh asks
        // for page 2.
        ye++;

        RequestBuilder requestBuilder1 = new RequestBuilder();

        requestBuilder1.url = url.replace(stringDecrypt("", 25), String.valueOf(ye));

        requestBuilder1.addParam(stringDecrypt("", 25), stringDecrypt("", 25));

        requestBuilder1.addParam(stringDecrypt("", 25), stringDecrypt("", 25));

        // Unlike a refresh, this request is built and enqueued directly on the calling thread,
        // with no executor.
        requestBuilder1.build().enqueue(new GameLoadMoreCallback(this, viewBinding));

    }

    /**
     * Static wrappers let other classes reach the private methods of a given fragment.
     */
    public static void fetchFirstPage(GameFragment fragment, FragmentMovieBinding viewBinding, ExecutorService executor) {
        fragment.fetchFirstPage(viewBinding, executor);
    }

    public static void refreshList(GameFragment fragment, FragmentMovieBinding viewBinding, RefreshLayout refreshLayout) {
        fragment.refreshList(viewBinding, refreshLayout);
    }

    public static void loadNextPage(GameFragment fragment, FragmentMovieBinding viewBinding, RefreshLayout refreshLayout) {
        fragment.loadNextPage(viewBinding, refreshLayout);
    }

    // Static accessors for the list fields
    public static ArrayList getListmap(GameFragment fragment) {
        return fragment.listmap;
    }

    public static ArrayList getMorelistmap(GameFragment fragment) {
        return fragment.morelistmap;
    }

    /**
     * Reads the input as pairs of characters, maps each character to its position in KEY to get a
     * high and a low nibble, and joins them into one byte. It then undoes a chained XOR and
     * returns the text, or an empty string if anything throws. An odd trailing character is
     * dropped by the division by 2.
     */
    public static String stringDecrypt(String string, int offset) {

        try {

            final String KEY = "";

            int byteArrayLength = string.length() / 2;

            char[] chars = string.toCharArray();

            byte[] bytes = new byte[byteArrayLength];

            for (int i = 0; i < byteArrayLength; i++) {

                byte high = (byte) (KEY.indexOf(chars[i * 2]) << 4);

                byte low = (byte) KEY.indexOf(chars[i * 2 + 1]);

                bytes[i] = (byte) (high | low);

            }

            // Decrypt

            byte keyValue = (byte) (offset ^ 0x38);

            // The first byte has no predecessor, so it is unmasked with a fixed value alone.
            byte previous = (byte) (bytes[0] ^ 0x22);

            bytes[0] = previous;

            for (int i = 1; i < byteArrayLength; i++) {

                // Each byte is XORed with the previous decoded byte and with keyValue, so decoding
                // must run in order from index 0. With offset 25, keyValue is 25 ^ 0x38 = 0x21.
                previous = (byte) (bytes[i] ^ previous ^ keyValue);

                bytes[i] = previous;

            }

            // If the named charset is not supported, this throws, and the catch turns that into an
            // empty result.
            return new String(bytes, "");

        } catch (Exception e) {

            e.printStackTrace();

            return "";

        }

    }

}
