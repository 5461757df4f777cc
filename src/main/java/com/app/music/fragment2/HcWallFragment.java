/*
 * Loads a page into an off-screen BrowserKit.HtmlWebView, cuts records out of the returned HTML
 * using string markers, and shows them in a two-column staggered grid. lazyLoad starts a refresh.
 * The refresh listener sets ye to 1 and loads a URL built from decoded constants, the string given
 * to the constructor, and ye. The web view's HTML callback passes the page to handleResponse.
 * handleResponse ends the refresh, rebuilds listmap, and installs a new adapter and layout manager
 * every time. No load-more listener is set, and ye is only ever set to 1, so only page 1 is
 * requested.
 */
package com.app.music.fragment2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.music.utils.LoadingDialog;
import com.app.niu666.adapter.HcWallAdapter;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.base.BaseFragment;
import com.app.niu666.databinding.FragmentWallBinding;
import com.google.gson.JsonSyntaxException;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class HcWallFragment extends BaseFragment<FragmentWallBinding> {

    /**
     * Created in onInitView; reloadWebPage calls loadUrl on it, so onInitView must run before any
     * refresh.
     */
    private BrowserKit.HtmlWebView webView;

    private String string;

    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    private int ye = 1;

    public HcWallFragment(String string) {

        this.string = string;

    }

    @Override
    public void lazyLoad() {

        // Relies on binding and on the refresh listener that onInitView installs.
        binding.srl.autoRefresh();

    }

    @Override
    public void onInitView(Bundle stateSerializable, FragmentWallBinding viewBinding, FragmentActivity activity) {

        webView = new BrowserKit.HtmlWebView(context);

        viewBinding.rv.setItemViewCacheSize(9999);

        viewBinding.srl.setOnRefreshListener(refreshLayout -> {

            reloadWebPage(refreshLayout);

        });

        // handleResponse returns true on every path, so the callback always reports true to the
        // web view.
        webView.setHtmlCallback((html) -> {

            return handleResponse(viewBinding, html);

        });

    }

    private boolean handleResponse(FragmentWallBinding viewBinding, String html) {

        // Null or empty HTML marks the refresh as failed and leaves the current list and adapter
        // unchanged.
        if (TextUtils.isEmpty(html)) {

            viewBinding.srl.finishRefresh(false);

            return true;

        }

        viewBinding.srl.finishRefresh(true);

        try {

            // Clearing first makes a refresh replace the records rather than add to them. The same
            // listmap object is given to each new adapter, so this also empties the previous
            // adapter's data until setAdapter replaces it.
            listmap.clear();

            String extractString = LoadingDialog.between(html, stringDecrypt("", 60), "");

            // Each piece produced by splitting on the decoded separator becomes one record map.
            String[] arrayList = extractString.split(stringDecrypt("", 60));

            if (arrayList.length != 0) {

                for (String str : arrayList) {

                    HashMap<String, Object> addMap = new HashMap<>();

                    // Every record gets three entries, each keyed by a decoded constant and valued
                    // by the text LoadingDialog.between returns for that piece and two decoded
                    // markers.
                    addMap.put(stringDecrypt("", 60), LoadingDialog.between(str,
                            stringDecrypt("", 60), stringDecrypt("", 60)));

                    addMap.put(stringDecrypt("", 60), LoadingDialog.between(str,
                            stringDecrypt("", 60), stringDecrypt("", 60)));

                    addMap.put(stringDecrypt("", 60), LoadingDialog.between(str,
                            stringDecrypt("", 60), stringDecrypt("", 60)));

                    listmap.add(addMap);

                }

            }

            // Animates the grid's change from the old contents to the new adapter.
            TransitionManager.beginDelayedTransition(viewBinding.rv, new AutoTransition());

            BaseAdapter<HashMap<String, Object>> videoListAda = new HcWallAdapter(listmap);

            videoListAda.setOnItemClickListener((view, position, item) -> {

                handleItemClick(view, (HashMap<String, Object>) item, position);

            });

            // Two columns laid out vertically.
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(

                    2, StaggeredGridLayoutManager.VERTICAL);

            // GAP_HANDLING_NONE stops the manager from moving items between columns to fill gaps
            // after scrolling.
            manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

            viewBinding.rv.setLayoutManager(manager);

            viewBinding.rv.setItemAnimator(new DefaultItemAnimator());

            viewBinding.rv.setAdapter(videoListAda);

            return true;

        } catch (JsonSyntaxException e) {

            e.printStackTrace();

            return true;

        } catch (NullPointerException e1) {

            e1.printStackTrace();

            return true;

        }

    }

    private void reloadWebPage(RefreshLayout refreshLayout) {

        ye = 1;

        // The URL is a decoded prefix, then string, a decoded middle part, ye, and a decoded
        // suffix. Because ye was just set to 1, the page part is always "1".
        webView.loadUrl(stringDecrypt("", 60) + string + stringDecrypt("", 60) + ye + stringDecrypt("", 60));

    }

    public static void reloadWebPage(HcWallFragment fragment, RefreshLayout refreshLayout) {

        fragment.reloadWebPage(refreshLayout);

    }

    private static void handleItemClick(View view, HashMap<String, Object> item, int position) {
    }

    /**
     * Same decoding scheme as in the other fragments, with different constants: the first byte is
     * unmasked with 0x29, and with offset 60 keyValue is 60 ^ 0x13 = 0x2F.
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

            byte keyValue = (byte) (offset ^ 0x13);

            byte previous = (byte) (bytes[0] ^ 0x29);

            bytes[0] = previous;

            for (int i = 1; i < byteArrayLength; i++) {

                previous = (byte) (bytes[i] ^ previous ^ keyValue);

                bytes[i] = previous;

            }

            return new String(bytes, "");

        } catch (Exception e) {

            e.printStackTrace();

            return "";

        }

    }

}
