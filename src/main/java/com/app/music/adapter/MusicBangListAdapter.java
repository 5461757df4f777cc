/*
 * Adapts a ranked chart list, each HashMap item filling an ItemMusicBangListBinding row with name,
 * content text and a 1-based rank number. A tap on a row's "more" button does not call the
 * listener's own method; it casts the stored listener to MusicPlaylistItemListener, reaches its
 * callback's MusicListFragment and shows a LoadingDialog over the MusicActivity root view with one
 * field of the item. Selection tracking follows the same single-field pattern as the other
 * adapters.
 */
package com.app.music.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.music.R;
import com.app.music.activity.MusicActivity;
import com.app.music.fragment.MusicListFragment;
import com.app.music.fragment.MusicPlaylistItemListener;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemMusicBangListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.app.music.utils.LoadingDialog;
import com.app.music.utils.ThemeColors;

public class MusicBangListAdapter extends BaseAdapter<HashMap<String, Object>> {

    /**
     * Starts at -1 until setSelection is called and is read back only through getSelection.
     */
    private int selected = -1;
    private OnBangMoreClickListener onMoreClickListener;

    public MusicBangListAdapter(ArrayList<HashMap<String, Object>> array) {
        super(array);
    }

    // Decodes a hex-encoded string with a rolling XOR
    public static String stringDecrypt(String encrypted, int key) {
        try {
            // Two input characters make one byte, high nibble first, each taken from its index in
            // the lookup string.
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int offset = index * 2;
                int high = "".indexOf(chars[offset]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[offset + 1]) | high);
            }
            // Key 68 gives a mask of 0x44 ^ 0x1C = 0x58.
            byte mask = (byte) (key ^ 0x1c);
            byte current = (byte) (bytes[0] ^ 0x56);
            bytes[0] = current;
            // Each byte depends on the previous decoded byte, so decoding runs strictly left to
            // right.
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

    public static void forwardMoreClick(MusicBangListAdapter adapter, HashMap<String, Object> item, int position, View view) {
        // Requires the stored listener to be a MusicPlaylistItemListener and the fragment's
        // activity to be a MusicActivity, otherwise the casts throw ClassCastException.
        MusicListFragment fragment = ((MusicPlaylistItemListener) adapter.onMoreClickListener).callback.fragment;
        LoadingDialog.show(fragment.context, String.valueOf(item.get(MusicPlaylistItemListener.decryptString(""))), ((MusicActivity) fragment.requireActivity()).getBinding().getRoot());
    }

    /**
     * Checked at bind time, so rows bound before this call get no click handler until they are
     * bound again.
     */
    public void setOnMoreClickListener(OnBangMoreClickListener listener) {
        onMoreClickListener = listener;
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup container, int type) {
        return ItemMusicBangListBinding.class;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> array) {
        ItemMusicBangListBinding view = (ItemMusicBangListBinding) binding;
        // The entries read for the name and content depend on whether this key exists in the item.
        if (item.containsKey(stringDecrypt("", 68))) {
            view.name.setText(String.valueOf(item.get(stringDecrypt("", 68))));
            view.content.setText(String.valueOf(item.get(stringDecrypt("", 68))));
        } else {
            view.name.setText(String.valueOf(item.get(stringDecrypt("", 68))));
            view.content.setText(String.valueOf(item.get(stringDecrypt("", 68))));
        }

        // Rank is shown 1-based: position 0 displays "1", position 9 displays "10".
        view.text.setText(String.valueOf(position + 1));

        view.name.setTextColor(ThemeColors.resolveColor(context, 2130903343, R.color.switch_text));
        view.content.setTextColor(ThemeColors.resolveColor(context, 2130903343, R.color.switch_text));
        // The dialog is built when tapped, from the fragment reached through the listener, so the
        // fragment and its activity must still be attached at that moment.
        if (onMoreClickListener != null) {
            view.more.setOnClickListener(v -> {
                MusicListFragment fragment = ((MusicPlaylistItemListener) onMoreClickListener).callback.fragment;
                LoadingDialog.show(fragment.context, String.valueOf(item.get(MusicPlaylistItemListener.decryptString(""))), ((MusicActivity) fragment.requireActivity()).getBinding().getRoot());
            });
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int position) {
        // Redraws both the old and the new selected rows; repeating the current position triggers
        // no redraw.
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
