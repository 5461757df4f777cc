package com.app.movie.fragment;

import com.app.movie.adapter.MovieOneAdapter;
import com.app.niu666.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import com.app.music.CallbackRouter;

/** The search page's reply handler: the same as MovieFragmentCallback with its own rows. */
public final class MovieSearchCallback extends MovieFragmentCallback<MovieSearchFragment> {

    public MovieSearchCallback(MovieSearchFragment fragment) {
        super(fragment);
    }

    /**
     * Same grid and refresh handling as the parent; only the rows and the dispatcher case (7, not
     * 6) differ.
     */
    @Override
    BaseAdapter<HashMap<String, Object>> adapter(ArrayList resultList) {
        MovieOneAdapter adapter = new MovieOneAdapter(resultList);
        adapter.setOnItemClickListener(new CallbackRouter(7, this));
        return adapter;
    }

    // Decodes a hex string; each byte is XOR-chained with the previously decoded one.
    public static String stringDecrypt(String s) {
        // An odd trailing hex digit is dropped, since length / 2 rounds down. Empty input makes
        // bArr[0] throw, and the catch returns "".
        try {
            int length = s.length() / 2;
            char[] charArray = s.toCharArray();
            byte[] bArr = new byte[length];
            for (int i = 0; i < length; i++) {
                bArr[i] = (byte) ((("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[(i * 2) + 1])));
            }
            // With b at 0, each byte is XORed only with the decoded byte before it.
            byte b = (byte) 0;
            byte b2 = (byte) (bArr[0] ^ 0);
            bArr[0] = b2;
            for (int i2 = 1; i2 < length; i2++) {
                b2 = (byte) (bArr[i2] ^ bArr[i2 - 1] ^ b);
                bArr[i2] = b2;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
