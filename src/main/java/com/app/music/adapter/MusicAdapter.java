/*
 * Binds song rows for a list built on BaseAdapter, where each item is a HashMap of fields shown
 * through a single ItemMusicKwBinding layout. onBindView looks up entries under keys produced by
 * stringDecrypt, fills the name and content text, loads artwork with Glide and wires the "more"
 * button to the listener stored by setOnMoreClickListener. The selected index lives in one field
 * that only setSelection changes, and each change asks the base adapter to redraw the old row and
 * the new one.
 */
package com.app.music.adapter;

import android.annotation.SuppressLint;
import com.app.music.utils.Shortcuts;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.music.R;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemMusicKwBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

import com.app.music.utils.ThemeColors;

public class MusicAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * Starts at -1, before any call to setSelection, and is only read back through getSelection.
     */
    private int selected = -1;
    private OnMusicMoreClickListener onMoreClickListener;

    public MusicAdapter(ArrayList<HashMap<String, Object>> array) {
        super(array);
    }

    // Decodes a hex-encoded string with a rolling XOR
    public static String stringDecrypt(String encrypted, int key) {
        try {
            // Each pair of characters becomes one byte: the first character's index in the lookup
            // string gives the high four bits and the second's gives the low four, so integer
            // division drops a trailing odd character.
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int offset = index * 2;
                int high = "".indexOf(chars[offset]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[offset + 1]) | high);
            }
            // With key 74, as every caller here passes, the mask is 0x4A ^ 0x6C = 0x26.
            byte mask = (byte) (key ^ 0x6c);
            byte current = (byte) (bytes[0] ^ 0x1c);
            bytes[0] = current;
            // Each output byte is its input byte XORed with the previous output byte and the mask,
            // so bytes must be undone in order from the start; e.g. a previous output of 0x41 and
            // an input of 0x10 give 0x41 ^ 0x10 ^ 0x26 = 0x77.
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Hands the item straight to the stored listener, so setOnMoreClickListener must have been
     * called first because the field is dereferenced without a check.
     */
    public static void forwardMoreClick(MusicAdapter adapter, HashMap<String, Object> item, int position, View view) {
        adapter.onMoreClickListener.onMoreClick(item);
    }

    /**
     * onBindView reads this field at bind time, so only rows bound after this call get the click
     * handler.
     */
    public void setOnMoreClickListener(OnMusicMoreClickListener listener) {
        onMoreClickListener = listener;
    }

    /**
     * Every row reports type 0, so onCreateView always supplies the same binding class.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup container, int type) {
        return ItemMusicKwBinding.class;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> array) {
        // The cast holds because onCreateView returns ItemMusicKwBinding for the only view type.
        ItemMusicKwBinding view = (ItemMusicKwBinding) binding;
        // Which keys feed the text and the artwork depends on whether this entry is present in the
        // item.
        if (item.containsKey(stringDecrypt("", 74))) {
            view.name.setText(String.valueOf(item.get(stringDecrypt("", 74))));
            view.content.setText(String.valueOf(item.get(stringDecrypt("", 74))));
            // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the image loads at its source
            // size, with Glide's own animation off and top fetch priority, after passing through
            // Shortcuts.crossFade.
            Shortcuts.crossFade(Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 74)))).dontAnimate().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(view.image);
            // The icon card is shown only when this entry exists, and it is hidden otherwise so a
            // recycled row does not keep an earlier visibility.
            if (item.containsKey(stringDecrypt("", 74))) {
                view.iconCard.setVisibility(View.VISIBLE);
                Shortcuts.crossFade(Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 74)))).dontAnimate().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(view.image);
            } else {
                view.iconCard.setVisibility(View.GONE);
            }
        } else {
            view.name.setText(String.valueOf(item.get(stringDecrypt("", 74))));
            view.content.setText(String.valueOf(item.get(stringDecrypt("", 74))));
            // The launcher icon is used only when the entry is absent and its text form is empty;
            // otherwise the URL is built from a prefix plus the stored value.
            if (!item.containsKey(stringDecrypt("", 74)) && TextUtils.isEmpty(String.valueOf(item.get(stringDecrypt("", 74))))) {
                if (!item.containsKey(stringDecrypt("", 74)) && TextUtils.isEmpty(String.valueOf(item.get(stringDecrypt("", 74))))) {
                    Shortcuts.crossFade(Glide.with(context).load(R.mipmap.ic_launcher).dontAnimate().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(view.image);
                } else {
                    if (String.valueOf(item.get(stringDecrypt("", 74))).contains(stringDecrypt("", 74))) {
                        Shortcuts.crossFade(Glide.with(context).load(stringDecrypt("", 74) + String.valueOf(item.get(stringDecrypt("", 74))).replace(stringDecrypt("", 74), stringDecrypt("", 74))).dontAnimate().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(view.image);
                    } else {
                        Shortcuts.crossFade(Glide.with(context).load(stringDecrypt("", 74) + item.get(stringDecrypt("", 74))).dontAnimate().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(view.image);
                    }
                }
            } else {
                // If the stored value contains a given substring, that substring is replaced
                // before the prefix is added; otherwise the raw value is appended after the
                // prefix.
                if (String.valueOf(item.get(stringDecrypt("", 74))).contains(stringDecrypt("", 74))) {
                    Shortcuts.crossFade(Glide.with(context).load(stringDecrypt("", 74) + String.valueOf(item.get(stringDecrypt("", 74))).replace(stringDecrypt("", 74), stringDecrypt("", 74))).dontAnimate().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(view.image);
                } else {
                    Shortcuts.crossFade(Glide.with(context).load(stringDecrypt("", 74) + item.get(stringDecrypt("", 74))).dontAnimate().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)).into(view.image);
                }
            }
        }

        // The colors are set on every bind because recycled views keep whatever an earlier bind
        // set.
        view.name.setTextColor(ThemeColors.resolveColor(context, 2130903343, R.color.switch_text));
        view.content.setTextColor(ThemeColors.resolveColor(context, 2130903343, R.color.switch_text));
        // The lambda captures this row's item, so it is attached again on each bind; if no
        // listener is set, no handler is attached here.
        if (onMoreClickListener != null) {
            view.more.setOnClickListener(v -> {
                onMoreClickListener.onMoreClick(item);
            });
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int position) {
        // Rebinding the same position does nothing, and with no earlier selection the first notify
        // is given -1.
        if (selected != position) {
            notifyItemChanged(selected);
            selected = position;
            notifyItemChanged(position);
        }
    }

    public int getSelection() {
        return selected;
    }
}
