/*
 * Binds song maps to rows that show a song title and a singer name, with both keys produced by
 * stringDecrypt from this class's constants.
 */
package com.app.niu666.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemMusicOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicOneAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MusicOneAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    /**
     * Uses key ^ 0xd as the mix value and XORs the first byte with 0x48. For key 0x56 the mix is
     * 0x5b, so each later output byte is the previous one ^ input ^ 0x5b. Any failure gives an
     * empty string.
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
            byte keyValue = (byte) (key ^ 0xd);
            byte next = (byte) (bytes[0] ^ 0x48);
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
        // Each position reports its own view type, while onCreateView returns the same binding
        // class for any type.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicOneBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> dataList) {
        ItemMusicOneBinding mBinding = (ItemMusicOneBinding) binding;
        // String.valueOf shows a missing value as the text "null".
        mBinding.song.setText(String.valueOf(data.get(stringDecrypt("",0x56))));
        mBinding.singer.setText(String.valueOf(data.get(stringDecrypt("",0x56))));
    }

}
