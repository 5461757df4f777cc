/*
 * Binds app-list rows from string-keyed maps. Each row gets a name with one decoded substring
 * stripped, an icon whose URL is a decoded prefix joined to a map value, and a status label in the
 * overdue colour. All rows share one view type and one layout.
 */
package com.app.niu666.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.app.music.R;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemHomeAppListBinding;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class HomeAppListAdapter extends BaseAdapter<HashMap<String, Object>> {

	public HomeAppListAdapter (ArrayList<HashMap<String, Object>> _arr) {
		super(_arr);
	}
    
    /**
     * Each pair of characters maps through a lookup string to one byte. The first byte is unmasked
     * with a fixed constant, and every later byte with the previous unmasked byte and a key from
     * length. Any exception, including too short input, returns an empty string.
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
            byte k = (byte) (length ^ 0x53);
            d[0] = (byte) (d[0] ^ 0x44);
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
		// Every row reports type 0, so all rows share a single view type.
		return 0;
	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemHomeAppListBinding.class;
	}
	
	@Override
	public void onBindView(ViewBinding viewBinding, HashMap<String, Object> _data, int _position, int viewType, ArrayList<HashMap<String, Object>> _lists) {
		ItemHomeAppListBinding _binding = (ItemHomeAppListBinding) viewBinding;
		// replace removes every occurrence of the decoded substring, not just a leading one.
		_binding.name.setText(String.valueOf((_data.get(stringDecrypt("", 26)))).replace(stringDecrypt("", 26), ""));
		// Glide scales the icon to fit within 200 by 200 pixels, caches both source and
		// transformed data on disk and keeps memory caching on. Repeated binds of the same URL can
		// therefore reuse cached results.
		Glide.with(context)
		.load(stringDecrypt("", 26).concat(String.valueOf(_data.get(stringDecrypt("", 26)))))
		.apply(new RequestOptions()
		.dontAnimate()
		.fitCenter()
		.diskCacheStrategy(DiskCacheStrategy.ALL)
		.skipMemoryCache(false)
		.override(200, 200))
		.into(_binding.imageview1);
		// Visibility is set on every bind, so the label shows whatever state was left on the view
		// before.
		_binding.st.setVisibility(View.VISIBLE);
		_binding.st.setText(stringDecrypt("", 26));
		_binding.st.setTextColor(ContextCompat.getColor(context, R.color.overdue));
	}

}
