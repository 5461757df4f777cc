/*
 * Sends one request when first lazily displayed and keeps two lists, fragments and strings, that
 * code holding the fragment reaches through static getters. getRcmTagList shows the loading
 * dialog, sends a request with the WebView user agent as a header and hands the reply to
 * PlayListAllCallback with this fragment.
 */
package com.app.music.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.niu666.base.BaseFragment;
import com.app.niu666.databinding.FragmentPlaylistAllBinding;

import java.util.ArrayList;

import com.app.music.utils.LoadingDialog;
import com.app.music.http.HttpRequest;

public class PlayListAllFragment extends BaseFragment<FragmentPlaylistAllBinding> {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> strings = new ArrayList<>();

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
            final byte nBy = (byte)(noise^0x0D);
            // The first byte is XORed only with this fixed constant; every later byte also folds
            // in the noise byte and its predecessor.
            byte prev  = (byte)(sBArr[0]^0x33);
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

    /**
     * Returns the live list, not a copy, so changes made by the caller show up in the fragment.
     */
    public static ArrayList<Fragment> getFragments(PlayListAllFragment fragment) {
        return fragment.fragments;
    }

    public static ArrayList<String> getStrings(PlayListAllFragment fragment) {
        return fragment.strings;
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentPlaylistAllBinding binding, FragmentActivity activity) {
    }

    public void getRcmTagList() {
        LoadingDialog.show(context);
        HttpRequest reg = new HttpRequest();
        reg.url = stringDecrypt("", 105);
        // requireContext throws if the fragment is not attached, unlike the context field used for
        // the dialog.
        reg.addHeader(stringDecrypt("", 105), WebSettings.getDefaultUserAgent(requireContext()));
        reg.build().enqueue(new PlayListAllCallback(this));
    }

    @Override
    public void lazyLoad() {
        getRcmTagList();
    }
}
