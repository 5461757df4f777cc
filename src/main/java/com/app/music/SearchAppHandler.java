package com.app.music;


import com.app.music.utils.LoadingDialog;
import com.app.music.utils.ParsedResultTask;
import com.app.niu666.adapter.AppListAdapter;
import com.google.gson.Gson;

/**
 * Reply to the config-word list request of the app search (TaskHandler kind 2): the rows go into
 * SearchAppActivity's list.
 */
public final class SearchAppHandler extends ParsedResultTask {
    public final TaskHandler task;

    public SearchAppHandler(TaskHandler task) {
        super(1);
        this.task = task;
    }

    @Override
    public final void onFailure(Exception e) {
        LoadingDialog.dialog.dismiss();
    }

    @Override
    public final void onSuccess(Object data) {
        SearchAppActivity activity = (SearchAppActivity) task.host;
        SearchAppActivity.setMap(activity, new Gson().fromJson((String) data, new HashMapTypeToken().getType()));
        // the rows sit under the same key as in SearchResponseCallback's reply
        SearchAppActivity.setListmap(activity, new Gson().fromJson(new Gson().toJson(SearchAppActivity.getMap(activity).get(SearchResponseCallback.decode("7e747861"))), new HashMapListTypeToken().getType()));
        LoadingDialog.dialog.dismiss();
        AppListAdapter adapter = new AppListAdapter(SearchAppActivity.getListmap(activity));
        adapter.setOnItemClickListener(new CallbackRouter(16, this));
        activity.binding.rv.setAdapter(adapter);
    }

    public static String stringDecrypt(String str) {
        try {
            String op = null;
            char[] base000 = null;
            byte[] bytes = null;
            int i = 0;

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
