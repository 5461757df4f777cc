/*
 * Opens the screen for a tapped search result. It reads fields from the row's HashMap using keys
 * decoded by the SearchResponseCallback passed as target. The launch context and list data come
 * from that callback's SearchRequestTask activity. Folder rows go to LanzouFolderActivity with
 * only a link and the tab index. Other rows go to AppDetailsActivity with several row fields as
 * extras.
 */
package com.app.music;

import android.content.Intent;
import android.view.View;

import com.app.music.utils.LoadingDialog;
import com.app.niu666.base.BaseListener;

import java.util.HashMap;

/**
 * Click on a search result row; target is the SearchResponseCallback and position the tab index.
 */
public final class ResultClickCommand implements BaseListener {

    public final Object target;
    public final int position;


    public ResultClickCommand(int position, Object target) {
        this.target = target;
        this.position = position;
    }


    @Override
    public void onItemClick(View view, int index, Object obj) {
        // The adapter's row object must be a string-keyed map, and target must be a
        // SearchResponseCallback; any other type throws ClassCastException here.
        HashMap<String, Object> item = (HashMap<String, Object>) obj;
        SearchResponseCallback callback = (SearchResponseCallback) target;
        // Folder entries open the folder screen, everything else the details screen
        boolean isFolder = String.valueOf(item.get(callback.decode("63746d61"))).contains(callback.decode("f119780a36643a2874"));
        int tab = position;
        SearchRequestTask requestTask = callback.requestTask;
        if (!isFolder) {
            Intent intent = new Intent(requestTask.activity.context, AppDetailsActivity.class);
            intent.putExtra(callback.decode("6374747160"), String.valueOf(item.get(callback.decode("7966656153576469"))).replace(callback.decode("39267872"), ""));
            intent.putExtra(callback.decode("64737a76"), String.valueOf(item.get(callback.decode("64737a76"))));
            intent.putExtra(callback.decode("63746d61"), String.valueOf(item.get(callback.decode("63746d61"))));
            intent.putExtra(callback.decode("7e6d656f6b"), callback.decode("7f75696d6a207c692f6d656f6b223071697c7c69692824656b2b2f6d656f6b232f636529") + item.get(callback.decode("7e6365")));
            // The link is rebuilt from the activity's stored URL: a fixed prefix, the part of that
            // URL between two markers, the second marker again, then the row id. In this branch
            // the id comes from the activity's list at the clicked index, while the folder branch
            // reads it from the clicked item itself.
            intent.putExtra(callback.decode("626e77"), callback.decode("7f75696d") + LoadingDialog.between(SearchAppActivity.getUrl(requestTask.activity), callback.decode("7f75696d"), callback.decode("3924656b2b")) + callback.decode("3924656b2b") + SearchAppActivity.getListmap(requestTask.activity).get(index).get(callback.decode("7e64")));
            intent.putExtra(callback.decode("6776757374746f68"), tab);
            requestTask.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(requestTask.activity.context, LanzouFolderActivity.class);
            intent.putExtra(callback.decode("626e77"), callback.decode("7f75696d") + LoadingDialog.between(SearchAppActivity.getUrl(requestTask.activity), callback.decode("7f75696d"), callback.decode("3924656b2b")) + callback.decode("3924656b2b") + item.get(callback.decode("7e64")));
            intent.putExtra(callback.decode("6776757374746f68"), tab);
            requestTask.activity.startActivity(intent);
        }
    }
}
