/*
 * Shows a song list filled by network requests: searchSong loads paged search results, while
 * getBangList and getMusicList each load one list with paging turned off. Each request shows the
 * loading dialog and hands its reply to a callback given this fragment.
 */
package com.app.music.fragment;

import android.os.Bundle;
import com.app.music.utils.Shortcuts;

import androidx.fragment.app.FragmentActivity;

import com.app.niu666.base.BaseFragment;
import com.app.niu666.databinding.FragmentMusicListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.app.music.utils.LoadingDialog;

public class MusicListFragment extends BaseFragment<FragmentMusicListBinding> {
    private int page = 0;
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    public static ArrayList<HashMap<String, Object>> getListmap(MusicListFragment fragment) {
        return fragment.listmap;
    }

    public static void setListmap(MusicListFragment fragment, ArrayList<HashMap<String, Object>> listmap) {
        fragment.listmap = listmap;
    }

    @Override
    public void lazyLoad() {

    }

    // Decodes a string stored as character pairs and XOR-chained with the given noise value.
    public static String stringDecrypt(String string, int noise){
        try{
            final int sLen = string.length()/2;
            final char[] sArr = string.toCharArray();
            final byte[] sBArr = new byte[sLen];
            final String digits = "";

            // Each character pair becomes one byte, the first character's index in digits giving
            // the high four bits and the second's the low four.
            for(int i=0; i<sLen; i++){
                final int p = i*2;
                sBArr[i] = (byte)((digits.indexOf(sArr[p]) << 4) | digits.indexOf(sArr[p+1]));
            }
            final byte nBy = (byte)(noise^0x4B);
            byte prev  = (byte)(sBArr[0]^0x64);
            sBArr[0]   = prev;
            // Each byte is XORed with the noise byte and the previous decoded byte, so decoding
            // must run left to right.
            for(int i=1;i<sLen;i++){
                prev   = (byte)(sBArr[i]^nBy^prev);
                sBArr[i] = prev;
            }
            return new String(sBArr, "");

        }catch(Exception e){
            // On any exception the stack trace is printed and the fallback literal below is
            // returned instead of throwing.
            e.printStackTrace();
        }
        return "";
    }


    public void searchSong(String keywords) {
        LoadingDialog.show(context);
        String s = stringDecrypt( "", 96);
        // A new search restarts at page 0; the load-more handler pre-increments, so its first
        // request asks for page 1, then 2.
        page = 0;
        Shortcuts.httpGet(s + page + stringDecrypt("", 96) + keywords + stringDecrypt("", 96), null, null).enqueue(new MusicListLoadCallback(this));
        binding.srl.setEnableLoadMore(true);
        // Installing the listener on each search replaces the old one, so load-more uses the
        // latest keywords and a page count captured from this fragment.
        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            Shortcuts.httpGet(s + ++page + stringDecrypt("", 96) + keywords + stringDecrypt("", 96), null, null).enqueue(new MusicListLoadMoreCallback(this));
        });

    }

    public void getBangList(String id) {
        LoadingDialog.show(context);
        Shortcuts.httpGet(stringDecrypt("", 96) + id + stringDecrypt("", 96), null, null).enqueue(new MusicBangListCallback(this));
        // Turned off because this list loads in one request; searchSong turns it back on.
        binding.srl.setEnableLoadMore(false);
    }

    public void getMusicList(String id) {
        LoadingDialog.show(context);
        Shortcuts.httpGet(stringDecrypt("", 96) + id + stringDecrypt("", 96), null, null).enqueue(new MusicListNestedLoadCallback(this));
        binding.srl.setEnableLoadMore(false);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicListBinding binding, FragmentActivity activity) {
        // A very large cache keeps item views from being rebound while scrolling.
        binding.rv.setItemViewCacheSize(9999);
    }
}
