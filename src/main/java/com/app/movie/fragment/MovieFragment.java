package com.app.movie.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.music.http.HttpRequest;
import com.app.music.utils.ParsedResultTask;
import com.app.niu666.base.BaseFragment;
import com.app.niu666.databinding.FragmentMovieBinding;

/**
 * A three-column grid for one category. Pull-to-refresh, and the first lazy load, request the list
 * again.
 */
public class MovieFragment extends BaseFragment<FragmentMovieBinding> {

    private String category;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMovieBinding viewBinding, FragmentActivity activity) {
        // Without arguments, category stays null, and the concatenation in request() then appends
        // the text "null" to the address.
        if (getArguments() != null) {
            category = getArguments().getString(stringDecrypt("", 0));
        }
        viewBinding.rv.setLayoutManager(new GridLayoutManager(activity, 3));
        viewBinding.srl.setOnRefreshListener(refreshLayout -> request());
    }

    @Override
    public void lazyLoad() {
        // autoRefresh fires the refresh listener set in onInitView, so the first request goes out
        // when the page is first loaded lazily.
        binding.srl.autoRefresh();
    }

    private void request() {
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 0) + category;
        // Sends the device WebView's own user agent.
        request.addHeader(stringDecrypt("", 0), WebSettings.getDefaultUserAgent(context));
        request.build().enqueue(callback());
    }

    /** The reply's handler: it fills the grid. */
    ParsedResultTask callback() {
        // Package-private so MovieSearchFragment can override it and get a handler with other
        // rows.
        return new MovieFragmentCallback<>(this);
    }

    // Decodes a hex string, then undoes the chained XOR with the derived key.
    public static String stringDecrypt(String hexString, int key) {
        String result = "";
        try {
            int len = hexString.length();
            int byteLen = len / 2;
            char[] charArray = hexString.toCharArray();
            byte[] bytes = new byte[byteLen];
            for (int i = 0; i < byteLen; i++) {
                int index = i * 2;
                int highIndex = "".indexOf(charArray[index]);
                int lowIndex = "".indexOf(charArray[index + 1]);
                bytes[i] = (byte) ((highIndex << 4) | lowIndex);
            }
            // XOR with 0x00 changes nothing: realKey equals key, and bytes[0] is left as it is.
            byte realKey = (byte) (key ^ 0x00);
            bytes[0] = (byte) (bytes[0] ^ 0x00);
            for (int i = 1; i < byteLen; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ realKey);
            }
            result = new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
