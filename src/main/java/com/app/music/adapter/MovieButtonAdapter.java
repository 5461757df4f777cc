/*
 * Backs a list of selectable buttons, each built from a HashMap row and shown through
 * ItemMovieButtonFlBinding on top of BaseAdapter. At most one row is marked as selected, and its
 * index is kept in the adapter. setSelection moves that mark and redraws only the old and new
 * rows. onBindView then colors each row by comparing its position with that index, and it sets the
 * label, centering and corners. stringDecrypt turns encoded keys into the map key used for the
 * label.
 */
package com.app.music.adapter;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.music.R;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemMovieButtonFlBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.app.music.utils.ThemeColors;
import com.app.music.utils.LoadingDialog;

public class MovieButtonAdapter
        extends BaseAdapter<HashMap<String, Object>> {
    /**
     * -1 means no row is selected, so every row binds with the background color until setSelection
     * is first called.
     */
    private int selected = -1;

    public MovieButtonAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    // Decodes a hex string; each byte is XOR-chained with the previously decoded one.
    public static String stringDecrypt(String encrypted, int flag) {
        try {
            int length = encrypted.length();
            byte[] data = new byte[length / 2];
            char[] chars = encrypted.toCharArray();
            for (int i = 0; i < data.length; i++) {
                data[i] =
                        (byte)
                                (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            // Unlike the activity callback's decoder, the chain key here depends on the flag
            // argument, so the same text decodes differently for different flags.
            byte xorByte = (byte) (flag ^ '}');
            data[0] = (byte) (data[0] ^ 56);
            for (int i = 1; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ data[i - 1] ^ xorByte);
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(
            ViewGroup parent, int viewType) {
        return ItemMovieButtonFlBinding.class;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Every row uses the single view type 0, so onCreateView always inflates the same binding.
        return 0;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int position) {
        // Example: with row 2 selected, setSelection(5) redraws row 2 with the normal background
        // and row 5 with the selected color. A repeat call with 5 changes nothing.
        if (selected != position) {
            notifyItemChanged(selected);
            selected = position;
            notifyItemChanged(selected);
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(
            ViewBinding viewBinding,
            HashMap<String, Object> item,
            int position,
            int viewType,
            ArrayList<HashMap<String, Object>> list) {
        ItemMovieButtonFlBinding binding = (ItemMovieButtonFlBinding) viewBinding;
        // String.valueOf turns a missing map value into the text "null" rather than failing.
        binding.text.setText(String.valueOf(item.get(stringDecrypt("", 26))));
        binding.text.setGravity(Gravity.CENTER);
        LoadingDialog.setCorners(context, binding.getRoot(), 0, 22, 0, 22);
        // Both branches set the color, because recycled card views would otherwise keep the
        // selected color from an earlier row.
        if (selected == position) {
            binding.getRoot()
                    .setCardBackgroundColor(
                            ThemeColors.resolveColor(
                                    context, 2130903376, R.color.music_selected));
        } else {
            binding.getRoot()
                    .setCardBackgroundColor(
                            ThemeColors.resolveColor(
                                    context, android.R.attr.colorBackground, R.color.card_bg));
        }
    }
}
