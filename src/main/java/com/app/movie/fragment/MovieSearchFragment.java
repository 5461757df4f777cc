package com.app.movie.fragment;

import com.app.music.utils.ParsedResultTask;

/** The movie grid for a search: the same page as MovieFragment, its rows open the details. */
public class MovieSearchFragment extends MovieFragment {

    /**
     * The only difference from MovieFragment: the reply handler, which picks the row adapter and
     * the click case.
     */
    @Override
    ParsedResultTask callback() {
        return new MovieSearchCallback(this);
    }

    // Decodes a hex string, then undoes the chained XOR with the derived key.
    public static String stringDecrypt(String hexString, int key) {
        String result = "";
        try {
            int len = hexString.length();
            int byteLen = len / 2;
            char[] charArray = hexString.toCharArray();
            byte[] bytes = new byte[byteLen];
            for (int i = 0; i < byteLen; i++) {
                int index = i * 2;
                int highIndex = "".indexOf(charArray[index]);
                int lowIndex = "".indexOf(charArray[index + 1]);
                bytes[i] = (byte) ((highIndex << 4) | lowIndex);
            }
            // XOR with 0x00 changes nothing: realKey equals key, and bytes[0] is left as it is.
            byte realKey = (byte) (key ^ 0x00);
            bytes[0] = (byte) (bytes[0] ^ 0x00);
            for (int i = 1; i < byteLen; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ realKey);
            }
            result = new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
