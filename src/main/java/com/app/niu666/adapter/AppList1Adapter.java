/*
 * Binds each string-keyed map in the list to one item layout, ItemAppManager1Binding, with a
 * single view type. onBindView looks up map values under keys produced by stringDecrypt and fills
 * the name, size and content text. It then loads an icon into imageview1 through Glide, and
 * finally shows the st label in one of two colors or hides it. Every key and compared literal is
 * decoded again on each use, so binding one row calls stringDecrypt many times.
 */
package com.app.niu666.adapter;

import com.app.music.utils.Shortcuts;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.app.music.R;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemAppManager1Binding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;

public class AppList1Adapter extends BaseAdapter<HashMap<String,Object>> {
	
	// Decodes a hex string and undoes the chained XOR applied to each byte.
	public static String stringDecrypt(String str, int i) {
		try {
			String hexStr = str;
			// Half the string length, rounded down, so an odd trailing character is ignored.
			int length = hexStr.length() / 2;
			char[] hexChars = hexStr.toCharArray();
			byte[] bt = new byte[length];
			for (int i1 = 0; i1 < length; i1++) {
				int pos = i1 * 2;
				// Two characters form one byte: the first lookup gives the high four bits, the
				// second the low four.
				bt[i1] = (byte) ("".indexOf(hexChars[pos]) << 4 | ""
						.indexOf(hexChars[pos + 1]));
			}
			// Only the low eight bits of i survive the cast, so values of i that differ by a
			// multiple of 256 give the same key.
			byte key = (byte) ((byte) i ^ 0x42);
			bt[0] ^= 0x6c;
			// Each byte is XORed with the previous byte after that byte has already been restored,
			// so the loop must run in order from index 1 upward.
			for (int i1 = 1; i1 < length; i1++) {
				bt[i1] ^= (byte) (bt[i1 - 1] ^ key);
			}
			return new String(bt, "");
		} catch (Exception e) {
			// Any exception is printed and becomes an empty string, so callers never see a throw
			// from here.
			e.printStackTrace();
			return "";
		}
	}
	
	public AppList1Adapter(ArrayList<HashMap<String,Object>> _arr) {
		super(_arr);
	}
	
	@Override
	public int getItemViewType(int position, HashMap<String,Object> _data) {
		// Always 0, so every row uses the same layout.
		return 0;
	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		// Returns the binding class rather than an instance, whatever parent and viewType are.
		return ItemAppManager1Binding.class;
	}

	@Override
	public void onBindView(ViewBinding binding, HashMap<String,Object> _data, int position, int type, ArrayList<HashMap<String,Object>> _arr) {
		ItemAppManager1Binding vBinding = (ItemAppManager1Binding) binding;
		// String.valueOf turns a missing entry into the text "null" instead of throwing.
		vBinding.name.setText(String.valueOf((_data.get(stringDecrypt("", 66)))).replace(stringDecrypt("", 66), ""));
		// A value that is not a CharSequence makes this cast throw ClassCastException.
		vBinding.size.setText((CharSequence)_data.get(stringDecrypt("", 66)));
		if (String.valueOf((_data.get(stringDecrypt("", 66)))).equals(stringDecrypt("", 66))) {
			Glide.with(context).load(stringDecrypt("", 66) + _data.get(stringDecrypt("", 66))).apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).override(200, 200)).into(vBinding.imageview1);
		}
		else {
			vBinding.content.setText(String.valueOf((_data.get(stringDecrypt("", 66)))));
			if (String.valueOf((_data.get(stringDecrypt("", 66)))).contains(stringDecrypt("", 66))) {
				// This path skips the 200x200 override and disk-cache options and goes through
				// Shortcuts.crossFade instead.
				Shortcuts.crossFade(Glide.with(context).load(String.valueOf((_data.get(stringDecrypt("", 66))))).dontAnimate()).into(vBinding.imageview1);
			}
			else {
				Glide.with(context).load(stringDecrypt("", 66) + _data.get(stringDecrypt("", 66))).apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).override(200, 200)).into(vBinding.imageview1);
			}
		}
		// This runs after the earlier load, so when it matches, its request into imageview1
		// replaces that one.
		if ((String.valueOf((_data.get(stringDecrypt("", 66)))).equals(stringDecrypt("", 66))) && (!String.valueOf((_data.get(stringDecrypt("", 66)))).contains(stringDecrypt("", 66)))) {
			Glide.with(context).load(String.valueOf((_data.get(stringDecrypt("", 66))))).apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).override(200, 200)).into(vBinding.imageview1);
			vBinding.st.setVisibility(View.VISIBLE);
			vBinding.st.setLabelText(stringDecrypt("", 66));
			vBinding.st.setLabelColor(ContextCompat.getColor(context, R.color.overdue));
		}
		else {
			if ((String.valueOf((_data.get(stringDecrypt("", 66)))).contains(stringDecrypt("", 66))) || (String.valueOf((_data.get(stringDecrypt("", 66)))).contains(stringDecrypt("", 66)))) {
				vBinding.st.setVisibility(View.VISIBLE);
				vBinding.st.setLabelText(stringDecrypt("", 66));
				vBinding.st.setLabelColor(ContextCompat.getColor(context, R.color.border));
			}
			else {
				// The label is hidden unless one of the two matching cases above sets it visible.
				vBinding.st.setVisibility(View.GONE);
			}
		}
	}
}
