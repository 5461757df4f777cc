package com.app.music.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ServiceHolder {
    public final Context context;
    public final Gson gson;
    public final ExecutorService executor;

    public ServiceHolder(Context context) {
        this.context = context;
        this.gson = new Gson();
        // One thread runs submitted tasks one at a time, in submission order.
        this.executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Uses the same hex-and-chain scheme as ParsedResultTask with other constants. Falls back to
     * an empty string if decoding throws.
     */
    public static String getKey() {
        String hex = "0a2f1f1e56652f0b0213";
        try {
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                int high = "0123456789abcdef".indexOf(hex.charAt(i * 2)) << 4;
                int low = "0123456789abcdef".indexOf(hex.charAt(i * 2 + 1));
                bytes[i] = (byte) (high | low);
            }
            // XOR decryption
            byte key = (byte)9;
            bytes[0] = (byte)(bytes[0] ^ 95);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte)(bytes[i] ^ bytes[i-1] ^ key);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
