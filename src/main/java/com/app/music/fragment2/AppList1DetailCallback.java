package com.app.music.fragment2;

import android.view.View;

import com.app.music.CallbackRouter;

import com.app.music.SearchResponseCallback;
import com.app.music.utils.ParsedResultTask;
import com.app.niu666.adapter.AppListAdapter;
import com.app.niu666.databinding.FragmentAppListBinding;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reply to the category's file-list request (AppListCallback): the rows follow the top list and
 * the sub-folders, the list is shown and the refresh ends.
 */
public final class AppList1DetailCallback extends ParsedResultTask {
    public final AppListCallback callback;

    public AppList1DetailCallback(AppListCallback callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception e) {
        // A failure goes to the kind-7 runnable, which shows the error panel and moves on to the
        // category's next address.
        new AppListErrorRunnable(7, callback).run();
    }

    @Override
    public final void onSuccess(Object data) {
        AppList1Fragment fragment = (AppList1Fragment) callback.target;
        FragmentAppListBinding binding = fragment.binding;
        try {
            // An empty body yields a null map, so map.get throws NullPointerException. The catch
            // below treats that as a failure too.
            HashMap<String, Object> map = new Gson().fromJson((String) data, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // the rows sit under the same key as in SearchResponseCallback's reply
            ArrayList<HashMap<String, Object>> rows = new Gson().fromJson(new Gson().toJson(map.get(SearchResponseCallback.decode("7e747861"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            // A reply with no rows still shows the list, holding whatever listmap already had.
            if (rows != null) {
                AppList1Fragment.getList(fragment).addAll(rows);
                AppList1Fragment.getListmap(fragment).addAll(rows);
            }
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            // Returning here skips the adapter setup, so the error panel stays up.
            onFailure(e);
            return;
        }
        // A fresh adapter over listmap replaces the old one on every reply. Item clicks go through
        // CallbackRouter kind 19.
        AppListAdapter adapter = new AppListAdapter(AppList1Fragment.getListmap(fragment));
        adapter.setOnItemClickListener(new CallbackRouter(19, this));
        binding.rv.setAdapter(adapter);
        binding.srl.finishRefresh(true);
        binding.layout.setVisibility(View.GONE);
        binding.rv.setVisibility(View.VISIBLE);
    }

    /**
     * Every two characters of str make one byte, so an odd last character is dropped. Each byte
     * after the first is XORed with the byte decoded before it. An empty str throws at bytes[0],
     * and any exception is printed and returns an empty string.
     */
    public static String stringDecrypt(String str) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            byte key = (byte) 0;
            bytes[0] = (byte) (bytes[0] ^ 0);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
