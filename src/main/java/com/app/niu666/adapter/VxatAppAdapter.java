/*
 * Binds entries to ItemImageVxatBinding rows: a full-size image loaded through Glide and two text
 * fields rendered from HTML markup. Map keys are decoded by stringDecrypt on every bind, and
 * onBindView casts to the binding class onCreateView returns.
 */
package com.app.niu666.adapter;

import android.annotation.SuppressLint;
import com.app.music.utils.Shortcuts;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.viewbinding.ViewBinding;

import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemImageVxatBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;

public class VxatAppAdapter extends BaseAdapter<HashMap<String, Object>> {
    public VxatAppAdapter(ArrayList<HashMap<String, Object>> mArray) {
        super(mArray);
    }

    @Override
    public int getItemViewType(int index, HashMap<String, Object> itemData) {
        // Position doubles as view type.
        return index;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageVxatBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> itemData, int index, int viewType, ArrayList<HashMap<String, Object>> arrayList) {
        ItemImageVxatBinding inflate = (ItemImageVxatBinding) binding;

        Shortcuts.crossFade(Glide.with(context)
                .load(String.valueOf(itemData.get(stringDecrypt("", 124))))
                .dontAnimate()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .priority(Priority.IMMEDIATE))
                .into(inflate.image);

        // FROM_HTML_MODE_COMPACT separates block elements with a single line break, and the
        // resulting Spanned keeps tags such as bold as styling; a missing key renders as "null".
        inflate.name.setText(HtmlCompat.fromHtml(String.valueOf(itemData.get(stringDecrypt("", 124))), HtmlCompat.FROM_HTML_MODE_COMPACT));
        inflate.content.setText(HtmlCompat.fromHtml(String.valueOf(itemData.get(stringDecrypt("", 124))), HtmlCompat.FROM_HTML_MODE_COMPACT));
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
            // Key is n ^ 0x14: n = 124 (0x7C) gives 0x68; the first byte instead takes 0x47.
            final byte b3 = (byte)(n ^ 0x14);
            b[0] ^= 0x47;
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
