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
 * Reply to AppListFragment's file-list request, the twin of AppList1DetailCallback: the first page (page
 * callback kind 0) sets the list, a next page (kind 1) is appended.
 */
public final class AppListDetailCallback extends ParsedResultTask {
    public final AppListPageCallback pageCallback;

    public AppListDetailCallback(AppListPageCallback pageCallback) {
        super(1);
        this.pageCallback = pageCallback;
    }

    @Override
    public final void onFailure(Exception e) {
        // The page callback ends either the refresh or the load-more, according to its kind.
        pageCallback.onFailure(e);
    }

    @Override
    public final void onSuccess(Object data) {
        AppListFragment fragment = pageCallback.fragment;
        FragmentAppListBinding binding = fragment.binding;
        // start is read before the rows are appended, so it is the adapter position of the first
        // new row. For example, 20 rows shown and 10 arriving give notifyItemRangeInserted(20,
        // 10).
        int start = AppListFragment.getListmap(fragment).size();
        ArrayList<HashMap<String, Object>> rows;
        try {
            HashMap<String, Object> map = new Gson().fromJson((String) data, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // the rows sit under the same key as in SearchResponseCallback's reply
            rows = new Gson().fromJson(new Gson().toJson(map.get(SearchResponseCallback.decode("7e747861"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            if (rows != null) {
                AppListFragment.getList(fragment).addAll(rows);
                AppListFragment.getListmap(fragment).addAll(rows);
            }
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            onFailure(e);
            return;
        }
        // Kind 0 builds a fresh adapter over listmap. Kind 1 keeps the existing adapter and only
        // announces the inserted range.
        if (pageCallback.kind == 0) {
            AppListAdapter adapter = new AppListAdapter(AppListFragment.getListmap(fragment));
            // Item clicks go through CallbackRouter kind 20.
            adapter.setOnItemClickListener(new CallbackRouter(20, this));
            binding.rv.setAdapter(adapter);
            binding.srl.finishRefresh(true);
            binding.layout.setVisibility(View.GONE);
            binding.rv.setVisibility(View.VISIBLE);
        } else {
            // With no rows or no adapter yet, nothing is announced, but the footer still ends as a
            // success.
            if (rows != null && binding.rv.getAdapter() != null) {
                binding.rv.getAdapter().notifyItemRangeInserted(start, rows.size());
            }
            binding.srl.finishLoadMore(true);
        }
    }

    /**
     * This works the same as AppList1DetailCallback.stringDecrypt. An odd last character is
     * dropped, and an empty str or any exception gives an empty string.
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
