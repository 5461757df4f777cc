/*
 * Binds HashMap records to ItemMusicWyyBinding rows, tracks one selected index, and turns a tap on
 * a row's more button into an HTTP GET that PlayUrlCallback handles. The listener given to
 * setOnMoreClickListener must be a MusicItemCallback, because onMoreClick casts it to reach its
 * owner. That listener also has to be set before rows are bound, since onBindView wires the button
 * only when it is present. Every row uses view type 0, so holders can be reused across positions.
 */
package com.app.niu666.adapter;

import android.annotation.SuppressLint;
import com.app.music.utils.Shortcuts;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.music.R;
import com.app.music.MusicItemCallback;
import com.app.music.MusicListCallback;
import com.app.music.PlayUrlCallback;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.base.BaseListener;
import com.app.niu666.databinding.ItemMusicWyyBinding;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;

import com.app.music.utils.ThemeColors;
import com.app.music.utils.LoadingDialog;

public class MusicWyyAdapter extends BaseAdapter<HashMap<String, Object>> {

    // Decodes a hex string and undoes a chained XOR over its bytes.
    public static String stringDecrypt(String input, int k) {
        // Same hex-pair decoding as in the other adapters, with 0x1C applied to the first byte and
        // k ^ 0x59 chained through the remaining bytes.
        try {
            int capacity = input.length() / 2;
            char[] content = input.toCharArray();
            byte[] buffer = new byte[capacity];
            for (int i = 0; i < capacity; i++) {
                int highNibble = "".indexOf(content[i * 2]) << 4;
                int lowNibble = "".indexOf(content[i * 2 + 1]);
                buffer[i] = (byte) (highNibble | lowNibble);
            }
            byte processed = (byte) (buffer[0] ^ 0x1C);
            buffer[0] = processed;
            for (int i = 1; i < capacity; i++) {
                processed = (byte) (buffer[i] ^ processed ^ (k ^ 0x59));
                buffer[i] = processed;
            }
            return new String(buffer, "");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }
    /**
     * Read only for its owner after a cast, and as the condition for wiring the more button.
     */
    private BaseListener onMoreClickListener;

    private void onMoreClick(HashMap<String, Object> data, int position, View view) {
        // If any other BaseListener was registered, this cast throws ClassCastException.
        MusicListCallback callback = ((MusicItemCallback) onMoreClickListener).owner;
        // The loading dialog is shown before the request is queued, and enqueue returns at once
        // while the response is handled by PlayUrlCallback.
        LoadingDialog.show(callback.musicActivity.context);
        // The URL is three concatenated parts with the row's field in the middle; string
        // concatenation turns a missing field into the text "null".
        Shortcuts.httpGet(PlayUrlCallback.decodeString("")
                + data.get(PlayUrlCallback.decodeString(""))
                + PlayUrlCallback.decodeString(""), null, null)
                .enqueue(new PlayUrlCallback(callback, 1));
    }

    /**
     * Static entry point that runs the same request as tapping the more button.
     */
    public static void dispatchMoreClick(MusicWyyAdapter adapter, HashMap<String, Object> data, int position, View view) {
        adapter.onMoreClick(data, position, view);
    }

    /**
     * -1 means no row is selected.
     */
    private int selected = -1;
    public MusicWyyAdapter(ArrayList<HashMap<String, Object>> datas) {
        super(datas);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicWyyBinding.class;
    }

    public void setOnMoreClickListener(BaseListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    public int getSelection() {
        return this.selected;
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public void setSelection(int selected) {
        // Setting the current index again does nothing. Otherwise both the old and the new row are
        // rebound; for example, going from 2 to 5 notifies row 2, stores 5, and then notifies row
        // 5.
        if (this.selected != selected) {
            notifyItemChanged(this.selected);
            this.selected = selected;
            notifyItemChanged(this.selected);
        }
    }

    @SuppressLint({"ResourceAsColor"})
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> datas) {
        ItemMusicWyyBinding binding = (ItemMusicWyyBinding) viewBinding;
        binding.name.setText(String.valueOf(data.get(stringDecrypt("", 7))));
        ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(data.get(stringDecrypt("", 7))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
        // Clearing first is needed because content is filled with append, and a reused holder
        // would otherwise keep the previous row's text.
        binding.content.setText("");
        for (HashMap<String, Object> item : list) {
            // Each list entry contributes one of its fields followed by a second decoded string.
            binding.content.append(item.get(stringDecrypt("", 7)) + stringDecrypt("", 7));
        }
        // A single-row list takes this first branch. For a three-row list, row 0 gets 20, 20, 8,
        // 8, row 2 gets 8, 8, 20, 20, and row 1 gets 8 on all four parameters.
        if (position == 0) {
            LoadingDialog.setCorners(context, binding.getRoot(), 20, 20, 8, 8);
        } else if (position == datas.size() - 1) {
            LoadingDialog.setCorners(context, binding.getRoot(), 8, 8, 20, 20);
        } else {
            LoadingDialog.setCorners(context, binding.getRoot(), 8, 8, 8, 8);
        }
        // Both texts use the same theme lookup with R.color.switch_text as the fallback, so name
        // and content always get the same color.
        binding.name.setTextColor(ThemeColors.resolveColor(context, 2130903343, R.color.switch_text));
        binding.content.setTextColor(ThemeColors.resolveColor(context, 2130903343, R.color.switch_text));
        // The lambda captures this bind's data and position. When no listener is set, the button
        // keeps any click listener from an earlier bind of the same holder.
        if (this.onMoreClickListener != null) {
            binding.more.setOnClickListener(view -> onMoreClick(data, position, view));
        }
    }
}
