/*
 * Handles the result of a GameFragment load-more request, which is a text page rather than JSON.
 * It stops the load-more footer, then cuts the page into item segments with LoadingDialog.between
 * and split. From each segment it builds a three-field map, appends the maps to the fragment's
 * list, and hands UI work to GameUiTask on the UI thread. The labels, keys and markers are stored
 * as hex strings that decodeHexXor turns back into text when they are used.
 */
package com.app.music.fragment2;

import com.app.movie.adapter.PlaybackClickListener;
import com.app.niu666.databinding.FragmentMovieBinding;
import com.app.music.utils.ParsedResultTask;

import com.app.music.utils.LoadingDialog;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;

public final class GameLoadMoreCallback extends ParsedResultTask {
    public static final int PAGE_START = 0;
    public final GameFragment gameFragment;
    public final FragmentMovieBinding binding;

    public GameLoadMoreCallback(GameFragment gameFragment, FragmentMovieBinding fragmentMovieBinding) {
        super(1);
        this.gameFragment = gameFragment;
        this.binding = fragmentMovieBinding;
    }

    @Override
    public final void onFailure(Exception e) {
        // Reporting false tells the layout the load failed, so the user can pull again.
        this.binding.getRoot().finishLoadMore(false);
    }

    @Override
    public final void onSuccess(Object result) {
        String postData = (String) result;



        // The footer is stopped before parsing, so it closes even if the parse below throws.
        binding.getRoot().finishLoadMore(true);
        try {
            // The page buffer is cleared first so it holds only this page's items; the full list
            // is kept separately and only grows.
            GameFragment.getMorelistmap(gameFragment).clear();

            String outerSection = LoadingDialog.between(postData, decodeHexXor("cb42244b573842732d73432a"), decodeHexXor("c9711e427115446539"));
            // The split delimiter is the same text as the start marker below, so each segment
            // begins just after one item's opening marker.
            String delimiter = decodeHexXor("117520327b6e22203f2d63326c212e6c6d2464333e6e212e6c782673363931");
            String value1 = decodeHexXor("117520327b6e22203f2d63326c212e6c6d2464333e6e212e6c782673363931");
            String value5 = decodeHexXor("c9711f437115446539");
            String[] segments = LoadingDialog.between(outerSection, value1, value5).split(delimiter);

            for (String seg : segments) {
                // Each segment gets its own map; three fields are pulled out of it with chained
                // between and replace calls.
                HashMap<String, Object> map = new HashMap<String, Object>();

                String firstKey = decodeHexXor("442927");
                String firstReplace1 = decodeHexXor("117829276a6e22203f2d63326629276a64292767723e25373b2c6b2f7e2c3c7332");
                String firstReplace2 = decodeHexXor("0f");
                String firstValue = LoadingDialog.between(seg, firstReplace1, firstReplace2);
                map.put(firstKey, firstValue);

                String secondKey = decodeHexXor("582a33");
                String secondReplace1 = decodeHexXor("117971396e22203f2d63326c2f3e3b64632f3c29302b2c6131");
                String secondReplace2 = decodeHexXor("113e6a7127");
                String secondReplace3 = decodeHexXor("45373a2e7632");
                String secondReplace4 = decodeHexXor("0f31");
                String secondReplace5 = decodeHexXor("0b6a213066");
                String secondReplace6 = decodeHexXor("0b");
                // Two nested between calls narrow the segment to a small region, and the replace
                // then swaps one substring for another inside the result.
                String secondValue = LoadingDialog.between(LoadingDialog.between(seg, secondReplace1, secondReplace2), secondReplace3, secondReplace4).replace(secondReplace5, secondReplace6);
                map.put(secondKey, secondValue);

                String thirdKey = decodeHexXor("43222125");
                String thirdReplace1 = decodeHexXor("117971396e22203f2d63326c2f3e3b64632f3c29302b2c6131");
                String thirdReplace2 = decodeHexXor("113e6a7127");
                String thirdReplace3 = decodeHexXor("0f31");
                String thirdReplace4 = decodeHexXor("113e6372");
                String thirdValue = LoadingDialog.between(LoadingDialog.between(seg, thirdReplace1, thirdReplace2), thirdReplace3, thirdReplace4);
                map.put(thirdKey, thirdValue);


                // Maps are added in page order, so the buffer follows the order of items in the
                // page.
                GameFragment.getMorelistmap(gameFragment).add(map);
            }

            // Only this page's items are appended, and GameUiTask then runs on the UI thread to
            // update the view from the grown list.
            GameFragment.getListmap(gameFragment).addAll(GameFragment.getMorelistmap(gameFragment));

            gameFragment.context.runOnUiThread(new GameUiTask(5, this, binding));
        } catch (Exception e) {
            e.printStackTrace();

            // Any exception thrown during parsing ends here, and the user sees a long snackbar
            // that has an action button.
            Snackbar snackbar = Snackbar.make(binding.getRoot(), decodeHexXor("cb41167a66094b7e1d475b21567e3b6a6c3874713c"), Snackbar.LENGTH_LONG);

            snackbar.setAction(decodeHexXor("ca6b22666619"), new PlaybackClickListener(5));
            snackbar.show();
        }

    }

    // Decodes a hex string whose bytes are XOR-chained with fixed keys.
    public static String decodeHexXor(String hex) {
        try {
            // Two hex characters make one byte, so a trailing odd character is ignored.
            int length = hex.length() / 2;
            char hexChars[] = hex.toCharArray();
            byte[] bytes = new byte[length];
            String hexDigits = "0123456789abcdef";
            for (int i = 0; i < length; i++) {
                // Only lowercase hex digits are recognised; indexOf returns -1 for any other
                // character, which gives a wrong byte instead of an exception.
                int high = hexDigits.indexOf(hexChars[i * 2]);
                int low = hexDigits.indexOf(hexChars[i * 2 + 1]);
                bytes[i] = (byte) ((high << 4) | low);
            }
            byte key1 = 45;
            byte key2 = 45;
            // With an empty input, bytes has no element 0, so this line throws, the catch runs and
            // the method returns an empty string.
            byte temp = (byte) (bytes[0] ^ key1);
            bytes[0] = temp;
            for (int i = 1; i < bytes.length; i++) {
                // Each byte is XORed with the previously decoded byte and key2, so an error in one
                // byte spreads to every byte after it. For example, input 10 20 gives
                // 0x10^0x2D=0x3D, then 0x20^0x3D^0x2D=0x30.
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
