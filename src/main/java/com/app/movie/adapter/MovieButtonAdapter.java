/*
 * Shows a list of map-backed entries as text buttons in cards and highlights one chosen entry. The
 * adapter keeps a single selected index. setSelection moves that index and redraws the old and new
 * rows, and onBindView colors each card by comparing its position to that index.
 */
package com.app.movie.adapter;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemMovieButtonBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.app.music.utils.LoadingDialog;
import com.app.music.R;
import com.app.music.utils.ThemeColors;

public class MovieButtonAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * Index of the highlighted row. It is -1 until setSelection is first called, so no row matches
     * it at first.
     */
    private int selected = -1;

    public MovieButtonAdapter(ArrayList<HashMap<String, Object>> objectList) {
        super(objectList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> hashMap) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup viewGroup, int i) {
        return ItemMovieButtonBinding.class;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int position) {
        if (selected != position) {
            // Redraws the previously selected row first so it loses its highlight, then the newly
            // selected row so it gains it. Nothing happens when the position is already selected.
            notifyItemChanged(selected);
            selected = position;
            notifyItemChanged(selected);
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> element, int position, int i, ArrayList<HashMap<String, Object>> arrayList) {
        ItemMovieButtonBinding binding = (ItemMovieButtonBinding) viewBinding;
        binding.text.setText(String.valueOf(element.get(stringDecrypt("", 46))));
        binding.text.setGravity(Gravity.CENTER);
        LoadingDialog.setCorners(context, binding.getRoot(), 16, 16, 16, 16);

        // Both branches set a color, so a recycled card never keeps the highlight of the row it
        // showed before.
        if (selected == position) {
            binding.getRoot().setCardBackgroundColor(ThemeColors.resolveColor(context, R.attr.colorSecondaryContainer, R.color.movie_button_card));
        } else {
            binding.getRoot().setCardBackgroundColor(ThemeColors.resolveColor(context, android.R.attr.colorBackground, R.color.card_bg));
        }
    }

    /**
     * Reads the input two characters at a time, taking each character's index in a lookup string
     * as the high and low four-bit halves of one byte. The first byte is XORed with 15, and each
     * later byte with the already-decoded byte before it and with key. For offset 46, key is 46 ^
     * 62 = 16. Any exception prints its stack trace and yields an empty string.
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
            byte key = (byte) (offset ^ 62);
            byte prev = bytes[0];
            bytes[0] = (byte) (15 ^ prev);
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
