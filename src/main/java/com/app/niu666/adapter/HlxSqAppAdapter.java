/*
 * Fills a song-list row from a string-keyed map. One value becomes the song text, and another,
 * read as a millisecond timestamp, is formatted into the singer text using a pattern from
 * stringDecrypt. The keys and the pattern are decoded again on every bind.
 */
package com.app.niu666.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemMusicOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class HlxSqAppAdapter extends BaseAdapter<HashMap<String, Object>> {

	public HlxSqAppAdapter (ArrayList<HashMap<String, Object>> _arr) {
		super(_arr);
	}
    
    /**
     * Turns character pairs into bytes through a lookup string. It unmasks the first byte with a
     * fixed constant and each later byte with its unmasked predecessor and a key derived from
     * length, then builds a string in the named charset. Any exception yields an empty string.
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
            byte k = (byte) (length ^ 0x10);
            d[0] = (byte) (d[0] ^ 0x61);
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
		return position;
	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemMusicOneBinding.class;
	}
	
	@SuppressLint("CheckResult")
	@Override
	public void onBindView(ViewBinding viewBinding, HashMap<String, Object> _data, int _position, int viewType, ArrayList<HashMap<String, Object>> _lists) {
		ItemMusicOneBinding _binding = (ItemMusicOneBinding) viewBinding;
		_binding.song.setText(String.valueOf((_data.get(stringDecrypt("", 90)))));
		// The value is parsed as a double and rounded to whole milliseconds, so "1.5E12" becomes
		// 1500000000000. A missing key gives "null", which makes parseDouble throw.
		java.util.Date myDate = new java.util.Date(Math.round(Double.parseDouble(String.valueOf((_data.get(stringDecrypt("", 90)))))));
		// A new SimpleDateFormat is built on each bind and uses the default locale and time zone.
		java.text.DateFormat myFormat = new java.text.SimpleDateFormat(stringDecrypt("", 90));
		_binding.singer.setText(myFormat.format(myDate));
	}

}
