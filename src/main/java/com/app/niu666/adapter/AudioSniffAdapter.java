/*
 * Binds a list of key-value maps to rows that show a file name guessed from a URL-like map value
 * and a rounded, formatted size taken from a map value. The base adapter drives getItemViewType,
 * onCreateView and onBindView for each row. Every map key and replacement string is produced at
 * call time by stringDecrypt from an encoded literal and a numeric key.
 */
package com.app.niu666.adapter;

import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.viewbinding.ViewBinding;

import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ItemAudioSniffBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.app.music.utils.LoadingDialog;

public class AudioSniffAdapter extends BaseAdapter<HashMap<String, Object>> {

    public AudioSniffAdapter(ArrayList<HashMap<String, Object>> items) {
        super(items);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> items) {
        // Returning the position gives each row its own view type value.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // One binding class serves every view type, since view types here only mirror positions.
        return ItemAudioSniffBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> items) {

        ItemAudioSniffBinding binding = (ItemAudioSniffBinding) viewBinding;

        // URLUtil.guessFileName takes the last path segment, so a value ending in "/song.mp3"
        // shows "song.mp3"; String.valueOf turns a missing key into the text "null".
        binding.name.setText(URLUtil.guessFileName(String.valueOf(data.get(stringDecrypt("", 70))), null, null));
        // The value is turned to text, one substring is replaced, and the result is parsed as a
        // double and rounded to a long, e.g. "2048.6" becomes 2049; text that does not parse
        // throws NumberFormatException out of binding.
        binding.content.setText(LoadingDialog.formatSize(Math.round(Double.parseDouble(String.valueOf(data.get(stringDecrypt("", 70))).replace(stringDecrypt("", 70), stringDecrypt("", 70))))));

    }

    /**
     * Reads s as character pairs, each looked up by index in rand to give the high and low nibble
     * of one byte, then reverses a running XOR chain over those bytes.
     */
    public static String stringDecrypt(String s, int key) {
        try {
            int end = s.length() / 2;
            byte[] secureID;
            String rand = "";
            char[] charArray = s.toCharArray();
            byte[] hexData = new byte[end];
            for (int k = 0; k < end; k++) {
                hexData[k] = (byte) (((rand.indexOf(charArray[k * 2])) << 4) | rand.indexOf(charArray[k * 2 + 1]));
            }
            int i;
            secureID = new byte[hexData.length];
            // With key 70, tt is 70 XOR 40 = 110.
            byte tt = (byte) (key ^ 0x28);
            byte t = (byte) (hexData[0] ^ 125);
            secureID[0] = t;
            for (i = 1; i < secureID.length; i++) {
                // Each output byte is the previous output XOR the current input byte XOR tt, so
                // every byte depends on all earlier ones.
                t = (byte) (t ^ hexData[i] ^ tt);
                secureID[i] = t;
            }
            byte[] decrypted = secureID;
            String value = new String(decrypted, "");
            return value;
        } catch (Exception e) {
            // On any exception the stack trace is printed and the method returns an empty string.
            e.printStackTrace();
        }
        return "";
    }
}
