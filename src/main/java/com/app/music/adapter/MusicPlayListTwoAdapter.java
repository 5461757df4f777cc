/*
 * Binds each map of a list to a row with a title and an image. Both values are read from the item
 * under keys produced by stringDecrypt. The image URL is loaded with Glide at its source size,
 * without animation, at immediate priority, through Shortcuts.crossFade. The view type equals the
 * position, so no two rows share a type.
 */
package com.app.music.adapter;

import com.app.music.utils.Shortcuts;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemPlayListTwoBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicPlayListTwoAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MusicPlayListTwoAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Returning the position gives every row its own view type, so a bound row view is only
        // ever reused at the same position.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemPlayListTwoBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding,
                              HashMap<String, Object> item,
                              int position,
                              int viewType,
                              ArrayList<HashMap<String, Object>> data) {

        ItemPlayListTwoBinding binding = (ItemPlayListTwoBinding) viewBinding;
        // String.valueOf turns a missing key into the text "null" rather than throwing.
        binding.title.setText(String.valueOf(item.get(stringDecrypt("", 100))));

        // SIZE_ORIGINAL on both axes loads the image at its source dimensions instead of sizing it
        // to the ImageView.
        Shortcuts.crossFade(Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 100)))).dontAnimate()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .priority(Priority.IMMEDIATE))
                .into(binding.image);
    }
    
    /**
     * Uses the same pair-to-byte and chaining scheme as the callback's decoder. Here the key byte
     * comes from the key argument XORed with a constant, and the first byte uses its own constant.
     * Both calls in this class pass 100. On any exception it prints the stack trace and returns an
     * empty string.
     */
    public static String stringDecrypt(String cba, int key) {
        try {
            int length = cba.length() / 2;
            char[] abc = cba.toCharArray();
            String abcs = "";
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int index = i * 2;
                int pos = abcs.indexOf(abc[index]) << 4 | abcs.indexOf(abc[index + 1]);
                bytes[i] = (byte) pos;
            }
            byte keyByte = (byte) (key ^ 0x5F);
            bytes[0] = (byte) (bytes[0] ^ 0x57);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ keyByte);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
