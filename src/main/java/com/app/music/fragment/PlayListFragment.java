/*
 * Shows a paged list for one id read from the fragment arguments. lazyLoad triggers the refresh
 * layout, whose refresh listener calls requestFirstPage and whose load-more listener calls
 * requestNextPage; both build a request from page and id and hand the reply to PlayListCallback or
 * PlayListMoreCallback with the fragment and binding. Results live in listmap and listmap1,
 * reached through static accessors.
 */
package com.app.music.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.app.niu666.base.BaseFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.app.niu666.databinding.FragmentPlaylistBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.app.music.http.HttpRequest;

public class PlayListFragment extends BaseFragment<FragmentPlaylistBinding> {
    private String id;
    private int page = 1;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    @Override
    public void lazyLoad() {
        // A zero delay starts the refresh at once, which runs the refresh listener and so loads
        // the first page.
        binding.srl.autoRefresh(0);
    }

    // Decodes a string stored as character pairs and XOR-chained with the given noise value.
    public static String stringDecrypt(String string, int noise){
        try{
            final int sLen = string.length()/2;
            final char[] sArr = string.toCharArray();
            final byte[] sBArr = new byte[sLen];
            final String digits = "";

            for(int i=0; i<sLen; i++){
                final int p = i*2;
                sBArr[i] = (byte)((digits.indexOf(sArr[p]) << 4) | digits.indexOf(sArr[p+1]));
            }
            final byte nBy = (byte)(noise^0x77);
            byte prev  = (byte)(sBArr[0]^0x5A);
            sBArr[0]   = prev;
            for(int i=1;i<sLen;i++){
                prev   = (byte)(sBArr[i]^nBy^prev);
                sBArr[i] = prev;
            }
            return new String(sBArr, "");

        }catch(Exception e){
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPlaylistBinding binding, FragmentActivity activity) {
        binding.rv.setItemViewCacheSize(9999);
        // Without arguments no id is read and neither listener is installed, so no request is ever
        // sent from here.
        if (getArguments() != null) {
            // The page id is read under the key PlayListAllCallback wrote it with.
            id = getArguments().getString(PlayListAllCallback.decodeHexXor("3677"));

            binding.srl.setOnRefreshListener(s -> requestFirstPage(this, binding, s));
            binding.srl.setOnLoadMoreListener(s -> requestNextPage(this, binding, s));
        }
    }

    public static void requestFirstPage(PlayListFragment fragment, FragmentPlaylistBinding binding, RefreshLayout s) {
        // Refresh resets the counter to 1 so a pull-to-refresh starts over after any load-more.
        fragment.page = 1;
        HttpRequest reg = new HttpRequest();
        reg.url = stringDecrypt("", 125) + fragment.page + stringDecrypt("", 125) + fragment.id;
        // The header value is the device's default WebView user agent; requireContext throws if
        // the fragment is detached when the listener fires.
        reg.addHeader(stringDecrypt("", 125), WebSettings.getDefaultUserAgent(fragment.requireContext()));
        reg.build().enqueue(new PlayListCallback(fragment, binding));
    }

    public static void requestNextPage(PlayListFragment fragment, FragmentPlaylistBinding binding, RefreshLayout s) {
        // The counter advances by 30 per load-more: 1, then 31, then 61, matching the value placed
        // in the URL.
        fragment.page += 30;
        HttpRequest reg = new HttpRequest();
        reg.url = stringDecrypt("", 125) + fragment.page + stringDecrypt("", 125) + fragment.id;
        reg.addHeader(stringDecrypt("", 125), WebSettings.getDefaultUserAgent(fragment.requireContext()));
        reg.build().enqueue(new PlayListMoreCallback(fragment, binding));
    }

    /**
     * These return and replace the fragment's live lists directly, with no copying.
     */
    public static ArrayList<HashMap<String, Object>> getListmap(PlayListFragment fragment) {
        return fragment.listmap;
    }

    public static void setListmap(PlayListFragment fragment, ArrayList<HashMap<String, Object>> listmap) {
        fragment.listmap = listmap;
    }

    public static ArrayList<HashMap<String, Object>> getListmap1(PlayListFragment fragment) {
        return fragment.listmap1;
    }

    public static void setListmap1(PlayListFragment fragment, ArrayList<HashMap<String, Object>> listmap1) {
        fragment.listmap1 = listmap1;
    }
}
