/*
 * Shows parsed video results as ItemImageOneBinding rows with a title text and a Glide-loaded
 * image, reading both from the item map with keys decoded by stringDecrypt. Unlike the sibling
 * adapters, every row reports the same view type.
 */
package com.app.niu666.adapter;

import com.app.music.utils.Shortcuts;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemImageOneBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoParseAdapter extends BaseAdapter<HashMap<String, Object>> {
    public VideoParseAdapter(ArrayList<HashMap<String, Object>> mArray) {
        super(mArray);
    }

    @Override
    public int getItemViewType(int index, HashMap<String, Object> itemData) {
        // A constant type lets all rows share one layout type, matching the single binding class
        // from onCreateView.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageOneBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> itemData, int index, int viewType, ArrayList<HashMap<String, Object>> arrayList) {
        ItemImageOneBinding inflate = (ItemImageOneBinding) binding;

        inflate.title.setText(String.valueOf(itemData.get(stringDecrypt("", 70))));

        // The image is loaded at immediate priority with Glide's default animation off;
        // Shortcuts.crossFade receives the builder before into() binds it to the view.
        Shortcuts.crossFade(Glide.with(context)
                .load(String.valueOf(itemData.get(stringDecrypt("", 70))))
                .dontAnimate()
                .priority(Priority.IMMEDIATE))
                .into(inflate.image);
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
            // Key is n ^ 0x77: n = 70 (0x46) gives 0x31; chaining from the decoded previous byte
            // means bytes must be processed in order.
            final byte b3 = (byte)(n ^ 0x77);
            b[0] ^= 0xC;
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
