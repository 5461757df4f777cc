package com.app.music;

import com.app.music.utils.ParsedResultTask;
import com.app.niu666.databinding.ActivityLanzouFolderBinding;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reply to a load-more request of the folder (FolderLoadTask state 1): the next page of rows is
 * appended.
 */
public final class FolderLoadMoreCallback extends ParsedResultTask {
    public final FolderLoadTask loadTask;

    public FolderLoadMoreCallback(FolderLoadTask loadTask) {
        super(1);
        this.loadTask = loadTask;
    }

    @Override
    public final void onFailure(Exception e) {
        ((ActivityLanzouFolderBinding) loadTask.activity.binding).srl.finishLoadMore(false);
    }

    @Override
    public final void onSuccess(Object data) {
        LanzouFolderActivity activity = loadTask.activity;
        HashMap<String, Object> map = new Gson().fromJson((String) data, new LanzouFolderMoreMapTypeToken().getType());
        ArrayList<HashMap<String, Object>> rows = new Gson().fromJson(new Gson().toJson(map.get(SearchResponseCallback.decode("7e747861"))), new LanzouFolderMoreListTypeToken().getType());
        // When there are no rows, nothing is inserted, but load-more still ends as a success.
        if (rows != null) {
            // Taken before addAll so the inserted range starts at the first new row. The adapter
            // is bound to the listmap list, so that list is the one counted.
            int start = LanzouFolderActivity.getListmap(activity).size();
            LanzouFolderActivity.getList(activity).addAll(rows);
            LanzouFolderActivity.getListmap(activity).addAll(rows);
            ((ActivityLanzouFolderBinding) activity.binding).rv.getAdapter().notifyItemRangeInserted(start, rows.size());
        }
        ((ActivityLanzouFolderBinding) activity.binding).srl.finishLoadMore();
    }
}
