/*
 * Loads one playlist when the fragment is first lazily shown: lazyLoad shows the loading dialog
 * and calls getPlayList with a fixed id, which sends a request carrying the device's default
 * WebView user agent as a header and passes the reply to MusicTwoCallback with this fragment.
 */
package com.app.music.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.app.niu666.base.BaseFragment;
import com.app.niu666.databinding.FragmentMusicTwoBinding;

import com.app.music.utils.LoadingDialog;
import com.app.music.http.HttpRequest;

public class MusicTwoFragment extends BaseFragment<FragmentMusicTwoBinding> {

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
            // The noise byte mixes the caller's value with this class's own constant, so a string
            // decodes only with the matching class and noise.
            final byte nBy = (byte)(noise^0x45);
            // Unlike the other fragments' versions, the first byte is taken as is, with no extra
            // constant.
            byte prev  = (byte)(sBArr[0]);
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

    public void getPlayList(String id) {
        // getPlayList shows no loading dialog itself; only lazyLoad does before calling it.
        HttpRequest reg = new HttpRequest();
        reg.url = stringDecrypt("", 65) + id;
        reg.addHeader(stringDecrypt("", 65), WebSettings.getDefaultUserAgent(context));
        reg.build().enqueue(new MusicTwoCallback(this));
    }

    @Override
    public void lazyLoad() {
        LoadingDialog.show(context);
        String id = stringDecrypt("", 65);
        getPlayList(id);
    }
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding binding, FragmentActivity activity) {
        binding.rv.setItemViewCacheSize(9999);
    }
}
