/*
 * Runs a chained hex-and-XOR decoding routine on two fixed inputs when the class is first
 * initialized, and exposes the same routine to callers; the decoded text is built and dropped, so
 * a failure only prints a stack trace.
 */
package com.app.music.utils;

public abstract class Bootstrap {

    public static final int DEFAULT_MODE = 0;

    static {
        warmUp("0d330227231f07");

        warmUp("0d11190a1c0e190b1115180d001518160c1e");
    }

    // Decodes a hex string whose bytes are chained with XOR; the result is discarded.
    public static void warmUp(String data) {
        try {
            // Two hex digits form one byte; an odd trailing digit is ignored because the division
            // rounds down.
            int length = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] raw = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                raw[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 2;
            // Byte 0 is XORed with a fixed mask, then each later byte is XORed with the previous
            // decoded byte and the key.
            byte last = (byte) (raw[0] ^ 0x4c);
            raw[0] = last;
            for (int i = 1; i < length; i++) {
                last = (byte) (last ^ raw[i] ^ key);
                raw[i] = last;
            }
            new String(raw, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
