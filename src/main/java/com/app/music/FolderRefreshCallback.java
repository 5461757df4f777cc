package com.app.music;


import com.app.music.utils.ParsedResultTask;
import com.app.niu666.adapter.AppListAdapter;
import com.app.niu666.databinding.ActivityLanzouFolderBinding;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reply to the folder's file-list request (FolderLoadTask state 0): the rows follow the
 * sub-folders in the list, and the refresh ends.
 */
public final class FolderRefreshCallback extends ParsedResultTask {
    public final FolderLoadTask loadTask;

    public FolderRefreshCallback(FolderLoadTask loadTask) {
        super(1);
        this.loadTask = loadTask;
    }

    @Override
    public final void onFailure(Exception e) {
        ((ActivityLanzouFolderBinding) loadTask.activity.binding).srl.finishRefresh(false);
    }

    @Override
    public final void onSuccess(Object data) {
        LanzouFolderActivity activity = loadTask.activity;
        HashMap<String, Object> map = new Gson().fromJson((String) data, new LanzouFolderMapTypeToken().getType());
        // the rows sit under the same key as in SearchResponseCallback's reply
        ArrayList<HashMap<String, Object>> rows = new Gson().fromJson(new Gson().toJson(map.get(SearchResponseCallback.decode("7e747861"))), new LanzouFolderListTypeToken().getType());
        // Rows are appended, not swapped in, so whatever the lists already hold, such as
        // sub-folders, stays in front.
        if (rows != null) {
            LanzouFolderActivity.getList(activity).addAll(rows);
            LanzouFolderActivity.getListmap(activity).addAll(rows);
        }
        // A new adapter is built on every refresh, over the listmap list that load-more appends to
        // later.
        AppListAdapter adapter = new AppListAdapter(LanzouFolderActivity.getListmap(activity));
        adapter.setOnItemClickListener(new CallbackRouter(14, this));
        ((ActivityLanzouFolderBinding) activity.binding).rv.setAdapter(adapter);
        ((ActivityLanzouFolderBinding) activity.binding).srl.finishRefresh();
    }

    public static String stringDecrypt(String str) {
        try {
            String op = null;
            char[] base000 = null;
            byte[] bytes = null;
            int i = 0;

            // Each pair of chars becomes one byte, high nibble first; an odd last char is dropped.
            int len = str.length() / 2;
            op = str;
            base000 = op.toCharArray();
            bytes = new byte[len];
            for (i = 0; i < len; i++) {
                bytes[i] = (byte) (("".indexOf(base000[i * 2]) << 4) | "".indexOf(base000[i * 2 + 1]));
            }

            int key = 108;
            byte j = 0;
            byte k = 0;
            byte temp = 0;
            // 108 ^ '^' (94) = 50, so each later byte is XORed with 50 and with the decoded byte
            // before it.
            key = (byte) (key ^ '^');
            temp = (byte) (bytes[0] ^ 'Q');
            bytes[0] = temp;

            for (i = 1; i < bytes.length; i++) {
                k = bytes[i];
                j = (byte) (k ^ temp ^ key);
                bytes[i] = j;
                temp = j;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
