/*
 * Binds string-keyed maps to app rows that show a name with one substring removed, size and
 * content texts, a 200 by 200 Glide thumbnail, and a label view that is hidden but still given
 * text and color. Every row uses view type 0. All map keys and the removed substring come from
 * stringDecrypt, which reverses a chained XOR over character pairs using this class's constants.
 */
package com.app.niu666.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.app.music.R;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemLoveAppListBinding;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class LoveAppListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public LoveAppListAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    /**
     * Uses the same scheme as the other adapters, but XORs the first byte with 0x3a and uses key ^
     * 0x15 as the mix value. For key 0x1d that gives 0x08, so each later output byte is the
     * previous output ^ input ^ 0x08. Failures are printed and return an empty string.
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
            byte keyValue = (byte) (key ^ 0x15);
            byte next = (byte) (bytes[0] ^ 0x3a);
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
        return ItemLoveAppListBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> dataList) {
        ItemLoveAppListBinding mBinding = (ItemLoveAppListBinding) binding;
        mBinding.name.setText(String.valueOf(data.get(stringDecrypt("",0x1d))).replace(stringDecrypt("",0x1d),""));
        // The direct CharSequence cast needs a string or null here. A null value leaves the text
        // empty, while any other type throws ClassCastException.
        mBinding.size.setText((CharSequence) data.get(stringDecrypt("",0x1d)));
        mBinding.content.setText((CharSequence) data.get(stringDecrypt("",0x1d)));
        // The image is decoded at no more than 200 by 200 pixels, center-cropped, and kept in both
        // the memory and disk caches.
        Glide.with(context)
                .load(String.valueOf(data.get(stringDecrypt("",0x1d))))
                .apply(new RequestOptions()
                        .centerCrop()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(false)
                        .override(200, 200))
                .into(mBinding.imageview1);
        mBinding.st.setVisibility(View.GONE);
        mBinding.st.setLabelText(stringDecrypt("",0x1d));
        mBinding.st.setLabelColor(ContextCompat.getColor(context, R.color.overdue));
    }

}
