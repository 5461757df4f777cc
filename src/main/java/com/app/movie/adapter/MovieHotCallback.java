/*
 * Handles the response for one section row by parsing the JSON body, pulling out a list of entries
 * under one key, and installing a MovieItemAdapter for them in the row's inner list. The adapter
 * and binding passed to the constructor are kept so that onSuccess knows which row to fill.
 */
package com.app.movie.adapter;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.niu666.databinding.ItemMovieHotBinding;
import com.app.music.utils.ParsedResultTask;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import com.app.music.CallbackRouter;

public final class MovieHotCallback extends ParsedResultTask {
    public final MovieHotAdapter adapter;
    public final ItemMovieHotBinding binding;

    public MovieHotCallback(MovieHotAdapter adapter, ItemMovieHotBinding binding) {
        super(1);
        this.adapter = adapter;
        this.binding = binding;
    }

    @Override
    public final void onFailure(Exception exception) {
        // Called when a request has failed
    }

    @Override
    public final void onSuccess(Object o) {
        String result = (String) o;
        HashMap map = GsonFactory.getSingletonGson().fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType());
        // Serializing the extracted value back to JSON and parsing it again with a list-of-maps
        // type yields an ArrayList of HashMap entries, which MovieItemAdapter takes, rather than
        // Gson's generic nested objects.
        ArrayList resultList = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(map.get(stringDecrypt(""))), new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
        // Starting a delayed transition before swapping in the adapter lets the list animate from
        // its old contents to the new ones.
        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
        MovieItemAdapter itemAdapter = new MovieItemAdapter(resultList);
        itemAdapter.setOnItemClickListener(new CallbackRouter(5, this));
        binding.rv.setAdapter(itemAdapter);
    }

    /**
     * Takes no offset, unlike the adapters' versions: the key is fixed at 92 and the first byte is
     * XORed with 94. Every later byte is XORed with the decoded previous byte and the key, and any
     * exception returns an empty string.
     */
    public static String stringDecrypt(String s) {
        try {
            int length = s.length() / 2;
            char[] charArray = s.toCharArray();
            byte[] bArr = new byte[length];
            for (int i = 0; i < length; i++) {
                bArr[i] = (byte) ((("" .indexOf(charArray[i * 2]) << 4) | "".indexOf(charArray[(i * 2) + 1])));
            }
            byte b = (byte) 92;
            byte b2 = (byte) (bArr[0] ^ 94);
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
