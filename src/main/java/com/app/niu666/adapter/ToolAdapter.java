/*
 * Binds tool entries to ItemHomeOneToolBinding rows: two texts, an icon Drawable held directly in
 * the map, and a diagonal two-colour gradient background built from one map value. Map keys come
 * from stringDecrypt at bind time.
 */
package com.app.niu666.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemHomeOneToolBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class ToolAdapter extends BaseAdapter<HashMap<String, Object>> {
    public ToolAdapter(ArrayList<HashMap<String, Object>> mArray) {
        super(mArray);
    }

    @Override
    public int getItemViewType(int index, HashMap<String, Object> itemData) {
        // One view type per position, all served by the same binding class.
        return index;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemHomeOneToolBinding.class;
    }

    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> itemData, int index, int viewType, ArrayList<HashMap<String, Object>> arrayList) {
        ItemHomeOneToolBinding inflate = (ItemHomeOneToolBinding) binding;

        inflate.name.setText(String.valueOf(itemData.get(stringDecrypt("", 59))));
        inflate.content.setText(String.valueOf(itemData.get(stringDecrypt("", 59))));
        // The icon value must already be a Drawable; anything else throws ClassCastException,
        // while null passes through to setImageDrawable.
        inflate.icon.setImageDrawable(((Drawable) itemData.get(stringDecrypt("", 59))));

        // The colour value holds two colour strings joined by a separator that String.split treats
        // as a regex; part 0 becomes the top-left end and part 1 the bottom-right. Fewer than two
        // parts throws ArrayIndexOutOfBoundsException, and a string Color.parseColor can't read
        // throws IllegalArgumentException.
        inflate.musicBack.setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{
                Color.parseColor(String.valueOf(itemData.get(stringDecrypt("", 59))).split(stringDecrypt("", 59))[0]),
                Color.parseColor(String.valueOf(itemData.get(stringDecrypt("", 59))).split(stringDecrypt("", 59))[1])

        }));
    }

    // Decodes an obfuscated hex string
    public static String stringDecrypt(String str, int n) {
        try {
            final int length = str.length() / 2;
            final char[] charArray = str.toCharArray();
            final byte[] b = new byte[length];
            for (int b2 = 0; b2 < length; ++b2) {
                b[b2] = (byte)(("".indexOf(charArray[b2 * 2]) << 4) | "".indexOf(charArray[b2 * 2 + 1]));
            }
            // Here the key is n ^ 0x50, so n = 59 (0x3B) gives 0x6B, and the first byte is XORed
            // with 0x0F before the chain starts.
            final byte b3 = (byte)(n ^ 0x50);
            b[0] ^= 0xF;
            for (int i = 1; i < length; ++i) {
                b[i] = (byte)(b[i] ^ (b[i - 1] ^ b3));
            }
            return new String(b, "");
        }
        catch (Exception value) {
            value.printStackTrace();
            return "";
        }
    }

}
