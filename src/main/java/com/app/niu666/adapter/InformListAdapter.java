/*
 * Binds string-keyed maps to rows that show a name text and a Glide image, with one binding class
 * and view type 0 for every row. Each map key is the result of stringDecrypt, which turns a string
 * of character pairs into text through a chained XOR with this class's constants.
 */
package com.app.niu666.adapter;

import com.app.music.utils.Shortcuts;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemInformBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class InformListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public InformListAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    /**
     * Reads the input two characters per byte, XORs the first byte with 0x13, and XORs each later
     * byte with the previous output byte and key ^ 0x66. For key 0x32 that mix value is 0x54, so
     * output[1] = output[0] ^ input[1] ^ 0x54. Any exception is printed and yields an empty
     * string.
     */
    public static String stringDecrypt(String data, int key) {
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int k = 0; k < len; k++) {
                bytes[k] = (byte) ("".indexOf(chars[k * 2]) << 4 |
                        "".indexOf(chars[k * 2 + 1]));
            }
            byte keyValue = (byte) (key ^ 0x66);
            byte next = (byte) (bytes[0] ^ 0x13);
            bytes[0] = next;
            for (int i = 1; i < len; i++) {
                next ^= bytes[i] ^ keyValue;
                bytes[i] = next;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemInformBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> dataList) {
        ItemInformBinding mBinding = (ItemInformBinding) binding;
        // String.valueOf turns a missing or null value into the text "null", which is not empty,
        // so only an actual empty value hides the name.
        if (TextUtils.isEmpty(String.valueOf(data.get(stringDecrypt("",0x32))))) {
            mBinding.name.setVisibility(View.GONE);
        } else {
            mBinding.name.setVisibility(View.VISIBLE);
        }
        mBinding.name.setText(String.valueOf(data.get(stringDecrypt("",0x32))));
        Shortcuts.crossFade(Glide.with(context)
                .load(String.valueOf(data.get(stringDecrypt("",0x32))))
                .dontAnimate()
                .priority(Priority.IMMEDIATE))
                .into(mBinding.image);
    }

}
