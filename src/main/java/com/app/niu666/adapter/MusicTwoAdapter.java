/*
 * Binds each HashMap record to an ItemMusicTwoBinding row by showing one field as the name,
 * rendering a list-valued field as bracketed text, and loading an image with Glide. The three
 * overrides give BaseAdapter a view type, the binding class and the per-row binding. Every map key
 * is produced at bind time by stringDecrypt.
 */
package com.app.niu666.adapter;

import com.app.music.utils.Shortcuts;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemMusicTwoBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class MusicTwoAdapter extends BaseAdapter<HashMap<String, Object>> {

    // Decodes a hex string and undoes a chained XOR over its bytes.
    public static String stringDecrypt(String input, int k) {
        // Each pair of characters becomes one byte, built from a high and a low nibble looked up
        // in an alphabet string; an odd trailing character is dropped because capacity is length /
        // 2. The first byte is XORed with a fixed constant, and each later byte with the previous
        // decoded byte and k ^ 0x3C, so decoding must run front to back. Any exception is printed
        // and an empty string is returned.
        try {
            int capacity = input.length() / 2;
            char[] content = input.toCharArray();
            byte[] buffer = new byte[capacity];
            for (int i = 0; i < capacity; i++) {
                int highNibble = "".indexOf(content[i * 2]) << 4;
                int lowNibble = "".indexOf(content[i * 2 + 1]);
                buffer[i] = (byte) (highNibble | lowNibble);
            }
            byte processed = (byte) (buffer[0] ^ 0x60);
            buffer[0] = processed;
            for (int i = 1; i < capacity; i++) {
                processed = (byte) (buffer[i] ^ processed ^ (k ^ 0x3C));
                buffer[i] = processed;
            }
            return new String(buffer, "");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }
    public MusicTwoAdapter(ArrayList<HashMap<String, Object>> datas) {
        super(datas);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        // Uses the row index as its type, so each position gets its own type value, while
        // onCreateView returns the same binding class for all of them.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicTwoBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> datas) {
        ItemMusicTwoBinding binding = (ItemMusicTwoBinding) viewBinding;
        binding.name.setText(String.valueOf(data.get(stringDecrypt("", 49))));
        // Serializing the raw Object to JSON and parsing it back turns whatever type Gson produced
        // for the field into an ArrayList<String>; the field must be present, because a missing
        // one parses to a null list.
        ArrayList<String> list = new Gson().fromJson(new Gson().toJson(data.get(stringDecrypt("", 49))), new TypeToken<ArrayList<String>>() {}.getType());
        // Arrays.toString joins the entries as "[a, b, c]".
        binding.content.setText(Arrays.toString(list.toArray(new String[0])));
        // dontAnimate removes Glide's default animation before the request goes to
        // Shortcuts.crossFade, and SIZE_ORIGINAL keeps the source's full pixel size rather than
        // scaling it to the view.
        Shortcuts.crossFade(Glide.with(context).load(String.valueOf(data.get(stringDecrypt("", 49)))).dontAnimate().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE)).into(binding.image);
    }
}
