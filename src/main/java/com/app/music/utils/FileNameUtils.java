/*
 * Cleans a file name in two passes. Every match of a fixed pattern is replaced with a decoded
 * string. The result is then cut to 200 characters, keeping a trailing extension when it fits. A
 * null or empty name returns a fixed decoded default.
 */
package com.app.music.utils;

import java.util.regex.Pattern;

public abstract class FileNameUtils {

    public static final Pattern ILLEGAL_CHARS =
            Pattern.compile(decrypt("606067147277727a79652546"));

    public static String sanitize(String name) {
        if (name == null || name.isEmpty()) {
            return decrypt("4e7c6262667f7e565e68626e");
        }

        String result = ILLEGAL_CHARS.matcher(name).replaceAll(decrypt("64"));

        // After replacement, names of 200 characters or fewer come back unchanged.
        if (result.length() <=200) return result;

        int dot = result.lastIndexOf('.');
        // A part after the last dot longer than 200 characters is no extension to keep.
        if (result.length() - dot > 200) dot = -1;
        String ext = dot != -1 ? result.substring(dot) : "";
        String base = dot != -1 ? result.substring(0, dot) : result;
        // Example: a 250-character result ending in ".mp3" has its dot at 246, so ext has length
        // 4, base is cut to 196 characters and the output has 200. With no dot, ext is empty and
        // the first 200 characters are kept.
        base = base.substring(0,200 - ext.length());
        return base + ext;
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String decrypt(String hex) {
        try {
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] raw = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                raw[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 103;
            byte last = (byte) (raw[0] ^ 0x3b);
            raw[0] = last;
            for (int i = 1; i < length; i++) {
                last = (byte) (last ^ raw[i] ^ key);
                raw[i] = last;
            }
            return new String(raw, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
