/*
 * Binds HashMap records to ItemSwitchListBinding cards that show name and content texts from row
 * fields. The card background and text colors are resolved through ThemeColors.resolveColor, with
 * color resources as fallbacks. A selected index is kept, starting at the first row, and
 * setSelection stores a new index and rebinds every row.
 */
package com.app.niu666.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.music.R;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemSwitchListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.app.music.utils.ThemeColors;

public class SwitchListAdapter extends BaseAdapter<HashMap<String, Object>> {

    // Decodes a hex string and undoes a chained XOR over its bytes.
    public static String stringDecrypt(String input, int k) {
        // Same hex-pair decoding as in the other adapters, with 0x49 applied both to the first
        // byte and, XORed with k, through the remaining bytes.
        try {
            int capacity = input.length() / 2;
            char[] content = input.toCharArray();
            byte[] buffer = new byte[capacity];
            for (int i = 0; i < capacity; i++) {
                int highNibble = "".indexOf(content[i * 2]) << 4;
                int lowNibble = "".indexOf(content[i * 2 + 1]);
                buffer[i] = (byte) (highNibble | lowNibble);
            }
            byte processed = (byte) (buffer[0] ^ 0x49);
            buffer[0] = processed;
            for (int i = 1; i < capacity; i++) {
                processed = (byte) (buffer[i] ^ processed ^ (k ^ 0x49));
                buffer[i] = processed;
            }
            return new String(buffer, "");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }
    /**
     * Starts at 0, the first row.
     */
    private int selected = 0;
    public SwitchListAdapter(ArrayList<HashMap<String, Object>> datas) {
        super(datas);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemSwitchListBinding.class;
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public void setSelection(int selected) {
        // There is no equality check, so even an unchanged index triggers notifyDataSetChanged and
        // rebinds all rows; the SuppressLint annotation silences lint's warning about that call.
        this.selected = selected;
        notifyDataSetChanged();
    }

    @SuppressLint({"ResourceAsColor"})
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> datas) {
        ItemSwitchListBinding binding = (ItemSwitchListBinding) viewBinding;
        binding.name.setText(String.valueOf(data.get(stringDecrypt("", 86))));
        binding.content.setText(String.valueOf(data.get(stringDecrypt("", 86))));
        // Colors are resolved on every bind, so a theme change takes effect on rows when they are
        // next rebound.
        binding.getRoot().setCardBackgroundColor(ThemeColors.resolveColor(context, 2130903375, R.color.switch_card));
        binding.name.setTextColor(ThemeColors.resolveColor(context, 2130903343, R.color.switch_text));
        binding.content.setTextColor(ThemeColors.resolveColor(context, 2130903343, R.color.switch_text));
    }
}
