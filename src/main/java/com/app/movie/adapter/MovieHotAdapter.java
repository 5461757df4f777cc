/*
 * Binds each map-backed section row by setting its title and then fetching that row's entries over
 * HTTP. The row's type and a field of its map are spliced into a request URL, and the request
 * carries the device's default WebView user agent. MovieHotCallback receives the response together
 * with this adapter and the row's binding, and fills the row's inner list. A new request is sent
 * every time a row is bound.
 */
package com.app.movie.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.viewbinding.ViewBinding;

import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemMovieHotBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.app.music.http.HttpRequest;

public class MovieHotAdapter extends BaseAdapter<HashMap<String, Object>> {
    public MovieHotAdapter(ArrayList<HashMap<String, Object>> objectList) {
        super(objectList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> hashMap) {
        // Returning the position gives every row its own view type, so no two positions share a
        // view holder type.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int i) {
        return ItemMovieHotBinding.class;
    }

    @SuppressLint({"RestrictedApi", ""})
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> element, int position, int i, ArrayList<HashMap<String, Object>> arrayList) {
        ItemMovieHotBinding binding = (ItemMovieHotBinding) viewBinding;
        // Lets the inner list keep up to 99 off-screen item views before handing them to the
        // recycled pool.
        binding.rv.setItemViewCacheSize(99);

        binding.newGo.setOnClickListener(MovieHotAdapter::onViewClick);

        // type starts at a default and is replaced only when one of the checks below matches the
        // row's map. It then becomes part of the URL.
        String type = stringDecrypt("", 9);
        if (String.valueOf(element.get(stringDecrypt("", 9))).equals(stringDecrypt("", 9))) {
            type = stringDecrypt("", 9);
            binding.title.setText("" + element.get(stringDecrypt("", 9)) + element.get(stringDecrypt("", 9)));
        } else if (String.valueOf(element.get(stringDecrypt("", 9))).equals(stringDecrypt("", 9))) {
            type = stringDecrypt("", 9);
            binding.title.setText(String.valueOf(element.get(stringDecrypt("", 9))));
        }

        HttpRequest httpService = new HttpRequest();
        httpService.url = stringDecrypt("", 9) + type + stringDecrypt("", 9) + element.get(stringDecrypt("", 9)) + stringDecrypt("", 9);
        httpService.setHeader(stringDecrypt("", 9), WebSettings.getDefaultUserAgent(context));
        httpService.send().execute(new MovieHotCallback(this, binding));
    }

    /**
     * Character pairs become bytes through a lookup string. The first byte is XORed with 32, and
     * each later byte with its decoded predecessor and key. For offset 9, key is 9 ^ 41 = 32.
     * Errors print a trace and give an empty string.
     */
    public static String stringDecrypt(String s, int offset) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            String hexDigits = "";
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int index = i * 2;
                int firstDigit = hexDigits.indexOf(chars[index]) << 4;
                int secondDigit = hexDigits.indexOf(chars[index + 1]);
                bytes[i] = (byte) (firstDigit | secondDigit);
            }
            byte key = (byte) (offset ^ 41);
            byte prev = bytes[0];
            bytes[0] = (byte) (32 ^ prev);
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void onViewClick(View v){}
}
