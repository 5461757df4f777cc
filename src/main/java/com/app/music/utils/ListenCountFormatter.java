package com.app.music.utils;

import android.icu.text.CompactDecimalFormat;

import java.util.Locale;

public final class ListenCountFormatter {

    // A play count in the short form of the device's language.
    public static String formatListenCount(int count) {
        return CompactDecimalFormat.getInstance(Locale.getDefault(), CompactDecimalFormat.CompactStyle.SHORT).format(count);
    }

    // Decoder of the hidden asset text into addresses and a key, in the stripped form of the tree's
    // decoders: the alphabet and the charset are not in the tree, so it decodes nothing and gives "".
    public static String decode(String str) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
