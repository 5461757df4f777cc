/*
 * Receives the JSON search results, stores them on the activity and shows them in its list. The
 * whole reply is saved as a map, and one entry of it is saved as a list of row maps. A new
 * AppListAdapter over that list is attached with a ResultClickCommand. That command carries the
 * tab index and this callback, whose decode method and requestTask field the click handler uses.
 */
package com.app.music;

import android.view.Gravity;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.app.niu666.adapter.AppListAdapter;
import com.app.music.utils.LoadingDialog;
import com.app.music.utils.ParsedResultTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

public final class SearchResponseCallback extends ParsedResultTask {


    // Hex string whose bytes are XOR-chained with the previous plain byte and a fixed key
    public static String decode(String encryptedHex) {
        // Same scheme as SearchRequestTask.decode but with a different key and seed, so strings
        // meant for one method do not decode with the other.
        try {
            final String hexChars = "0123456789abcdef";
            final int keyByte = 105;
            final int seedByte = 23;

            int byteCount = encryptedHex.length() / 2;
            char[] hexCharArray = encryptedHex.toCharArray();
            byte[] decryptedBytes = new byte[byteCount];


            for (int i = 0; i < byteCount; i++) {
                int high = hexChars.indexOf(hexCharArray[i * 2]) << 4;
                int low = hexChars.indexOf(hexCharArray[i * 2 + 1]);
                decryptedBytes[i] = (byte) (high | low);
            }

            byte previousByte = (byte) (decryptedBytes[0] ^ seedByte);
            decryptedBytes[0] = previousByte;

            for (int i = 1; i < byteCount; i++) {
                byte temp = (byte) (previousByte ^ decryptedBytes[i] ^ (byte) keyByte);
                decryptedBytes[i] = temp;
                previousByte = temp;
            }


            return new String(decryptedBytes, StandardCharsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public final SearchRequestTask requestTask;


    public SearchResponseCallback(SearchRequestTask requestTask) {
        super(1);
        this.requestTask = requestTask;
    }

    @Override
    public final void onError(Exception e) {
        LoadingDialog.dialog.dismiss();
    }

    @Override
    public final void onSuccess(Object data) {
        String str = (String) data;
        // Dismissed before parsing, so the dialog closes even if the JSON is malformed and parsing
        // throws.
        LoadingDialog.dialog.dismiss();
        SearchAppActivity.setMap(requestTask.activity, new Gson().fromJson(str, new TypeToken<HashMap<String, Object>>() {
        }.getType()));
        // The chosen entry is serialized back to JSON and parsed again to get a typed list of
        // string-keyed maps. This same list later backs the click handler's lookups by index.
        SearchAppActivity.setListmap(requestTask.activity, new Gson().fromJson(new Gson().toJson(SearchAppActivity.getMap(requestTask.activity).get(SearchResponseCallback.decode("7e747861"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType()));
        // Started before the adapter is replaced, so the new rows slide in from the bottom over
        // 400 ms.
        TransitionManager.beginDelayedTransition(requestTask.activity.binding.rv, new Slide(Gravity.BOTTOM).setDuration(400));
        AppListAdapter adapter = new AppListAdapter(SearchAppActivity.getListmap(requestTask.activity));
        adapter.setOnItemClickListener(new ResultClickCommand(requestTask.tabIndex, SearchResponseCallback.this));
        requestTask.activity.binding.rv.setAdapter(adapter);
    }
}
