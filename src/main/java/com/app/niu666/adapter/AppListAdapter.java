/*
 * Binds each string-keyed map in the list to one of two item layouts, chosen by a boolean read
 * from private SharedPreferences that defaults to true. onCreateView picks ItemAppListBinding when
 * the flag is true and ItemAppManagerBinding otherwise. onBindView reads the flag again and casts
 * the binding to match, so both reads must agree. Both branches run the same steps: text from map
 * values under keys decoded by stringDecrypt, an icon loaded into imageview1 through Glide, and
 * the st label shown in one of two colors or hidden.
 */
package com.app.niu666.adapter;

import android.app.Activity;
import com.app.music.utils.Shortcuts;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.app.music.R;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemAppListBinding;
import com.app.niu666.databinding.ItemAppManagerBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;

public class AppListAdapter extends BaseAdapter<HashMap<String,Object>> {

	// Decodes a hex string and undoes the chained XOR applied to each byte.
	public static String stringDecrypt(String str, int i) {
		try {
			String hexStr = str;
			// Half the string length, rounded down, so a lone trailing character is dropped.
			int length = hexStr.length() / 2;
			char[] hexChars = hexStr.toCharArray();
			byte[] bt = new byte[length];
			for (int i1 = 0; i1 < length; i1++) {
				int pos = i1 * 2;
				// Each character pair becomes one byte, with the first lookup shifted into the
				// high four bits.
				bt[i1] = (byte) ("".indexOf(hexChars[pos]) << 4 | ""
						.indexOf(hexChars[pos + 1]));
			}
			// The key comes from i and a mask that differs from the other adapter's, and only i's
			// low eight bits matter after the cast.
			byte key = (byte) ((byte) i ^ 0x11);
			bt[0] ^= 0x30;
			for (int i1 = 1; i1 < length; i1++) {
				// Each byte is XORed with the already restored previous byte and the key, so the
				// order from index 1 upward is required.
				bt[i1] ^= (byte) (bt[i1 - 1] ^ key);
			}
			return new String(bt, "");
		} catch (Exception e) {
			// Any exception is printed and an empty string is returned, so callers never receive a
			// throw.
			e.printStackTrace();
			return "";
		}
	}
	
	public AppListAdapter(ArrayList<HashMap<String,Object>> _arr) {
		super(_arr);
	}

	@Override
	public int getItemViewType(int position, HashMap<String,Object> _data) {
		// Always 0: the layout choice comes from the preference, not from the view type.
		return 0;
	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		// With no saved value the default true selects the card layout ItemAppListBinding.
		final boolean card = context.getSharedPreferences(stringDecrypt("", 67), Activity.MODE_PRIVATE).getBoolean(stringDecrypt("", 67), true);
		if (card) {
			return ItemAppListBinding.class;
		}
		else {
			return ItemAppManagerBinding.class;
		} 
	}

	@Override
	public void onBindView(ViewBinding binding, HashMap<String,Object> _data, int position, int type, ArrayList<HashMap<String,Object>> _arr) {
		// Re-reads the same preference; if it changed after the view was created, the cast below
		// no longer matches the inflated binding and throws ClassCastException.
		final boolean card = context.getSharedPreferences(stringDecrypt("", 67), Activity.MODE_PRIVATE).getBoolean(stringDecrypt("", 67), true);
		if (card) {
			ItemAppListBinding vBinding = (ItemAppListBinding) binding;
			// String.valueOf makes a missing entry appear as the text "null" rather than throwing.
			vBinding.name.setText(String.valueOf((_data.get(stringDecrypt("", 67)))).replace(stringDecrypt("", 67), ""));
			// A non-CharSequence value here throws ClassCastException.
			vBinding.size.setText((CharSequence)_data.get(stringDecrypt("", 67)));
			// On this branch content is not set, and the icon uses a prefixed path with a 200x200
			// center crop and full disk caching.
			if (String.valueOf((_data.get(stringDecrypt("", 67)))).equals(stringDecrypt("", 67))) {
				Glide.with(context).load(stringDecrypt("", 67) + _data.get(stringDecrypt("", 67))).apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).override(200, 200)).into(vBinding.imageview1);
			}
			else {
				vBinding.content.setText(String.valueOf((_data.get(stringDecrypt("", 67)))));
				if (String.valueOf((_data.get(stringDecrypt("", 67)))).contains(stringDecrypt("", 67))) {
					// This load goes through Shortcuts.crossFade and has no size override or cache
					// settings.
					Shortcuts.crossFade(Glide.with(context).load(String.valueOf((_data.get(stringDecrypt("", 67))))).dontAnimate()).into(vBinding.imageview1);
				}
				else {
					Glide.with(context).load(stringDecrypt("", 67) + _data.get(stringDecrypt("", 67))).apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).override(200, 200)).into(vBinding.imageview1);
				}
			}
			// Checked after the icon load above, so a match issues a new request into imageview1
			// that replaces the earlier one.
			if ((String.valueOf((_data.get(stringDecrypt("", 67)))).equals(stringDecrypt("", 67))) && (!String.valueOf((_data.get(stringDecrypt("", 67)))).contains(stringDecrypt("", 67)))) {
				Glide.with(context).load(String.valueOf((_data.get(stringDecrypt("", 67))))).apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).override(200, 200)).into(vBinding.imageview1);
				vBinding.st.setVisibility(View.VISIBLE);
				vBinding.st.setLabelText(stringDecrypt("", 67));
				// The overdue color marks this case, and the border color marks the other visible
				// case below.
				vBinding.st.setLabelColor(ContextCompat.getColor(context, R.color.overdue));
			}
			else {
				if ((String.valueOf((_data.get(stringDecrypt("", 67)))).contains(stringDecrypt("", 67))) || (String.valueOf((_data.get(stringDecrypt("", 67)))).contains(stringDecrypt("", 67)))) {
					vBinding.st.setVisibility(View.VISIBLE);
					vBinding.st.setLabelText(stringDecrypt("", 67));
					vBinding.st.setLabelColor(ContextCompat.getColor(context, R.color.border));
				}
				else {
					// Hidden when neither case matches, so the label appears only for those two
					// cases.
					vBinding.st.setVisibility(View.GONE);
				}
			}
		}
		else {
			// Same steps as the card branch against ItemAppManagerBinding; a change to one branch
			// needs the same change in the other to keep both layouts alike.
			ItemAppManagerBinding vBinding = (ItemAppManagerBinding) binding;
			vBinding.name.setText(String.valueOf((_data.get(stringDecrypt("", 67)))).replace(stringDecrypt("", 67), ""));
			vBinding.size.setText((CharSequence)_data.get(stringDecrypt("", 67)));
			if (String.valueOf((_data.get(stringDecrypt("", 67)))).equals(stringDecrypt("", 67))) {
				Glide.with(context).load(stringDecrypt("", 67) + _data.get(stringDecrypt("", 67))).apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).override(200, 200)).into(vBinding.imageview1);
			}
			else {
				vBinding.content.setText(String.valueOf((_data.get(stringDecrypt("", 67)))));
				if (String.valueOf((_data.get(stringDecrypt("", 67)))).contains(stringDecrypt("", 67))) {
					Shortcuts.crossFade(Glide.with(context).load(String.valueOf((_data.get(stringDecrypt("", 67))))).dontAnimate()).into(vBinding.imageview1);
				}
				else {
					Glide.with(context).load(stringDecrypt("", 67) + _data.get(stringDecrypt("", 67))).apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).override(200, 200)).into(vBinding.imageview1);
				}
			}
			// As in the card branch, a match here replaces the icon request made just above.
			if ((String.valueOf((_data.get(stringDecrypt("", 67)))).equals(stringDecrypt("", 67))) && (!String.valueOf((_data.get(stringDecrypt("", 67)))).contains(stringDecrypt("", 67)))) {
				Glide.with(context).load(String.valueOf((_data.get(stringDecrypt("", 67))))).apply(new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).override(200, 200)).into(vBinding.imageview1);
				vBinding.st.setVisibility(View.VISIBLE);
				vBinding.st.setLabelText(stringDecrypt("", 67));
				vBinding.st.setLabelColor(ContextCompat.getColor(context, R.color.overdue));
			}
			else {
				// Either contains check is enough to show the label in the border color.
				if ((String.valueOf((_data.get(stringDecrypt("", 67)))).contains(stringDecrypt("", 67))) || (String.valueOf((_data.get(stringDecrypt("", 67)))).contains(stringDecrypt("", 67)))) {
					vBinding.st.setVisibility(View.VISIBLE);
					vBinding.st.setLabelText(stringDecrypt("", 67));
					vBinding.st.setLabelColor(ContextCompat.getColor(context, R.color.border));
				}
				else {
					vBinding.st.setVisibility(View.GONE);
				}
			}
		} 
	}
}
