/*
 * Shows one image per row from a list of string-keyed maps. The image source is the map value
 * under a key returned by stringDecrypt, passed through Glide and Shortcuts.crossFade into
 * imageview1. Every row uses the same layout and view type 0.
 */
package com.app.niu666.adapter;

import com.app.music.utils.Shortcuts;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemHomeToolsBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeToolsAdapter extends BaseAdapter<HashMap<String, Object>> {

	public HomeToolsAdapter (ArrayList<HashMap<String, Object>> _arr) {
		super(_arr);
	}
    
    /**
     * Decodes character pairs to bytes via positions in a lookup string. It XORs the first byte
     * with a fixed constant and each later byte with the byte before it and a key built from
     * length. Failures of any kind end in an empty string.
     */
    public static String stringDecrypt(String p, int length) {
        try {
            StringBuilder sb = new StringBuilder(p);
            int len = p.length() / 2;
            char[] b = sb.toString().toCharArray();
            byte[] d = new byte[len];
            for (int ii = 0; ii < len; ii++) {
                d[ii] = (byte) (("".indexOf(b[ii * 2]) << 4) | "".indexOf(b[ii * 2 + 1]));
            }
            byte k = (byte) (length ^ 0x6d);
            d[0] = (byte) (d[0] ^ 0x7c);
            for (int ii = 1; ii < d.length; ii++) {
                d[ii] = (byte) (d[ii] ^ d[ii - 1] ^ k);
            }
            return new String(d, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

	@Override
	public int getItemViewType(int position, HashMap<String, Object> _data) {
		return 0;
	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemHomeToolsBinding.class;
	}
	
	@Override
	public void onBindView(ViewBinding viewBinding, HashMap<String, Object> _data, int _position, int viewType, ArrayList<HashMap<String, Object>> _lists) {
		ItemHomeToolsBinding _binding = (ItemHomeToolsBinding) viewBinding;
		// Rows are loaded without Glide's own animation and at immediate priority. A map with no
		// value for the key yields the text "null" as the load source.
		Shortcuts.crossFade(Glide.with(context)
		.load(String.valueOf((_data.get(stringDecrypt("", 29)))))
		.dontAnimate()
		.priority(Priority.IMMEDIATE))
		.into(_binding.imageview1);
	}

}
