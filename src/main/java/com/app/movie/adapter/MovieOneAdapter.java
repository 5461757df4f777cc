/*
 * Binds each entry of a map-backed list to the same card layout as MovieItemAdapter, filling the
 * text, the label and the image from three map fields. Unlike MovieItemAdapter, it sets the label
 * on every row, with no fallback field and no hiding.
 */
package com.app.movie.adapter;

import android.annotation.SuppressLint;
import com.app.music.utils.Shortcuts;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemMovieOneBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieOneAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MovieOneAdapter(ArrayList<HashMap<String, Object>> objectList) {
        super(objectList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> hashMap) {
        // Every row uses one layout, so a single view type is enough.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int i) {
        return ItemMovieOneBinding.class;
    }

    @SuppressLint({""})
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> element, int position, int i, ArrayList<HashMap<String, Object>> arrayList) {
        ItemMovieOneBinding binding = (ItemMovieOneBinding) viewBinding;
        binding.text.setText(String.valueOf(element.get(stringDecrypt("", 10))));
        binding.position.setText(String.valueOf(element.get(stringDecrypt("", 10))));
        // Loads the image at its source size, with no animation and at immediate priority, the
        // same request shape MovieItemAdapter builds.
        Shortcuts.crossFade(Glide.with(context).load(String.valueOf(element.get(stringDecrypt("", 10)))).dontAnimate()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .priority(Priority.IMMEDIATE)).into(binding.image);
    }

    /**
     * Character pairs become bytes through a lookup string. The first byte is XORed with 19, and
     * each later byte with its decoded predecessor and key. For offset 10, key is 10 ^ 123 = 113.
     * Any exception prints its trace and yields an empty string.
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
            byte key = (byte) (offset ^ 123);
            byte prev = bytes[0];
            bytes[0] = (byte) (19 ^ prev);
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
