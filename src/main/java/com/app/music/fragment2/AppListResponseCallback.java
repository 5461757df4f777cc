package com.app.music.fragment2;

import com.app.music.SearchResponseCallback;
import com.app.music.utils.ParsedResultTask;
import com.app.niu666.databinding.FragmentAppListBinding;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reply to a load-more request of the category list (MusicPlayCallback's list branch): the next
 * page of rows is appended.
 */
public final class AppListResponseCallback extends ParsedResultTask {
    public final MusicPlayCallback callback;

    public AppListResponseCallback(MusicPlayCallback callback) {
        super(1);
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception e) {
        // The footer is ended as failed. callback.data must be the list's binding.
        new AppListUiRunnable((FragmentAppListBinding) callback.data, 0).run();
    }

    @Override
    public final void onSuccess(Object data) {
        // owner must be an AppList1Fragment and data its binding. Both casts sit outside the try,
        // so a mismatch is not caught here.
        AppList1Fragment fragment = (AppList1Fragment) callback.owner;
        FragmentAppListBinding binding = (FragmentAppListBinding) callback.data;
        try {
            HashMap<String, Object> map = new Gson().fromJson((String) data, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            ArrayList<HashMap<String, Object>> rows = new Gson().fromJson(new Gson().toJson(map.get(SearchResponseCallback.decode("7e747861"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            if (rows != null) {
                // start is read before appending. For example, 30 rows shown and 10 arriving
                // announce positions 30 to 39.
                int start = AppList1Fragment.getListmap(fragment).size();
                AppList1Fragment.getList(fragment).addAll(rows);
                AppList1Fragment.getListmap(fragment).addAll(rows);
                if (binding.rv.getAdapter() != null) {
                    binding.rv.getAdapter().notifyItemRangeInserted(start, rows.size());
                }
            }
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
            // Unlike a first-page failure, a parse error leaves the list and its rows visible and
            // only ends the footer.
            binding.srl.finishLoadMore(false);
            return;
        }
        // The footer ends as a success even when the reply had no rows.
        binding.srl.finishLoadMore(true);
    }
}
