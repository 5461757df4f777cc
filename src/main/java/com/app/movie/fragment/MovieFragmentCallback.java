package com.app.movie.fragment;

import com.app.movie.adapter.MovieItemAdapter;
import com.app.music.utils.ParsedResultTask;
import com.app.niu666.base.BaseAdapter;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import com.app.music.CallbackRouter;

/**
 * Generic in F so a subclass reaches its own fragment type without a cast.
 */
public class MovieFragmentCallback<F extends MovieFragment> extends ParsedResultTask {
    public final F fragment;

    public MovieFragmentCallback(F fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Exception exception) {
        // Ends the refresh marked as failed. The grid keeps whatever adapter it had.
        fragment.binding.srl.finishRefresh(false);
    }

    @Override
    public final void onSuccess(Object o) {
        HashMap map = GsonFactory.getSingletonGson().fromJson((String) o, new TypeToken<HashMap<String, Object>>(){}.getType());
        // The nested list comes back from Gson as a plain Object. Writing it to JSON and reading
        // it again gives it the ArrayList of HashMap type the adapter takes.
        ArrayList resultList = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt(""))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
        // A new adapter on each success replaces all earlier rows.
        fragment.binding.rv.setAdapter(adapter(resultList));
        fragment.binding.srl.finishRefresh();
    }

    /** The grid's adapter; a tapped row goes to this page's case of the dispatcher. */
    BaseAdapter<HashMap<String, Object>> adapter(ArrayList resultList) {
        // Overridden by MovieSearchCallback, which uses its own row adapter and dispatcher case.
        MovieItemAdapter adapter = new MovieItemAdapter(resultList);
        adapter.setOnItemClickListener(new CallbackRouter(6, this));
        return adapter;
    }

    // Decodes a hex string; each byte is XOR-chained with the previously decoded one.
    public static String stringDecrypt(String s) {
        try {
            int length = s.length() / 2;
            char[] charArray = s.toCharArray();
            byte[] bArr = new byte[length];
            for (int i = 0; i < length; i++) {
                bArr[i] = (byte) ((("".indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[(i * 2) + 1])));
            }
            // b is 0, so each byte is XORed only with the decoded byte before it. Example: 0x30
            // then raw 0x25 gives 0x25 ^ 0x30 = 0x15.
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
