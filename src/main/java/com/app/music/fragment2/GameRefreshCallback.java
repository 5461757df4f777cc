/*
 * Handles the result of a GameFragment refresh request. On failure or success it ends the refresh
 * animation on the binding's srl layout. On success it hands the raw response text to a
 * UiTaskRunner on the supplied executor, so parsing happens there and not in this callback. The
 * class also has its own hex decoder, with keys that differ from the load-more decoder's.
 */
package com.app.music.fragment2;

import com.app.music.UiTaskRunner;
import com.app.niu666.databinding.FragmentMovieBinding;
import com.app.music.utils.ParsedResultTask;

import java.util.concurrent.ExecutorService;

public final class GameRefreshCallback extends ParsedResultTask {
    public final GameFragment gameFragment;
    public final FragmentMovieBinding binding;
    public final ExecutorService executor;

    public GameRefreshCallback(GameFragment gameFragment, FragmentMovieBinding binding, ExecutorService executor) {
        super(1);
        this.gameFragment = gameFragment;
        this.binding = binding;
        this.executor = executor;
    }

    @Override
    public final void onFailure(Exception e) {
        // False marks the refresh as failed, so the old list stays on screen.
        this.binding.srl.finishRefresh(false);
    }

    @Override
    public final void onSuccess(Object result) {
        final String postData = (String) result;

        // The animation stops before any parsing, so it does not wait on the executor task.
        binding.srl.finishRefresh(true);
        // Mode 7 chooses which work UiTaskRunner does with this response; the same runner class is
        // used for other modes elsewhere.
        executor.execute(new UiTaskRunner(this, postData, binding, 7));

    }

    // Decodes a hex string whose bytes are XOR-chained with fixed keys.
    public static String decodeHexXor(String hex) {
        try {
            int length = hex.length() / 2;
            char hexChars[] = hex.toCharArray();
            byte[] bytes = new byte[length];
            String hexDigits = "0123456789abcdef";
            for (int i = 0; i < length; i++) {
                int high = hexDigits.indexOf(hexChars[i * 2]);
                int low = hexDigits.indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) ((high << 4) | low);
            }
            // These keys differ from GameLoadMoreCallback's (45, 45), so a string encoded for one
            // decoder comes out wrong in the other.
            byte key1 = 117;
            byte key2 = 26;
            byte temp = (byte) (bytes[0] ^ key1);
            bytes[0] = temp;
            for (int i = 1; i < bytes.length; i++) {
                temp = (byte) (bytes[i] ^ temp ^ key2);
                bytes[i] = temp;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
