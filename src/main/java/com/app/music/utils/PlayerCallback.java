/*
 * Callback whose behaviour is chosen by mode. In mode 0, a successful result is a JSON string
 * handed to a ParseResultTask on the ServiceHolder's executor. A mode-0 error advances the
 * IdGenerator held by the UpdateCheckCallback target. In any other mode, a successful result is
 * text from which a URL is taken between two decoded markers. That URL becomes the MediaService
 * player's data source and the player prepares asynchronously, while errors are ignored. The two
 * static helpers use the same chained hex decoding with different masks and keys.
 */
package com.app.music.utils;

import android.media.MediaPlayer;

import com.app.music.notification.MediaService;

import java.io.IOException;


public final class PlayerCallback extends ParsedResultTask {

    private final void swallow(Exception e) {
    }
    public final int mode;

    /**
     * Its type depends on mode: an UpdateCheckCallback for mode 0, a MediaService otherwise.
     */
    public final Object target;
    public PlayerCallback(int kind, Object owner) {
        super(1);
        this.mode = kind;this.target=owner;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (mode) {
            case 0:
                String json= (String) result;
                UpdateCheckCallback callback= (UpdateCheckCallback) target;
                ServiceHolder context = (ServiceHolder) callback.layout;
                // Parsing runs on the executor rather than in this callback, and the IdGenerator
                // held by the callback becomes the task's collector.
                context.executor.execute(new ParseResultTask(this, json, (IdGenerator) callback.host));

                break;
            default:
             String url= (String) result;
                try {
                    MediaPlayer player = MediaService.getMediaPlayer();
                    ((MediaService) target).getApplicationContext();
                    player.setDataSource(LoadingDialog.between(url,decryptPrefix("31445d12"),decryptPrefix("4e")));
                    // prepareAsync returns at once; readiness is reported later through the
                    // player's own listener.
                    MediaService.getMediaPlayer().prepareAsync();
                } catch (IllegalStateException | IOException e) {
                    // setDataSource throws IllegalStateException when the player is not idle; such
                    // failures are only logged here.
                    e.printStackTrace();
                }
                break;
        }
    }
    @Override
    public final void onError(Exception e) {
        switch (mode) {
            case 0:
                ((IdGenerator)((UpdateCheckCallback) target).host).advanceAndNotify();
                break;
            default:
                break;
        }
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String decryptPrefix(String hex) {
        try {
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] raw = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                raw[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 67;
            // Byte 0 is XORed with a mask, then each later byte is XORed with the previous decoded
            // byte and the key.
            byte last = (byte) (raw[0] ^ 0x44);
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

    // Decodes a hex string whose bytes are chained with XOR.
    public static String decryptLabel(String hex) {
        try {
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] raw = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                raw[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            // The steps match decryptPrefix, but the key and mask differ, so input encoded for one
            // helper decodes to different bytes through the other.
            byte key = (byte) 123;
            byte last = (byte) (raw[0] ^ 0x15);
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
