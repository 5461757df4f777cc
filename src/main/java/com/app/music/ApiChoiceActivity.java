package com.app.music;

import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBinding;

import com.app.niu666.base.BaseActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

/** A screen whose menu picks one of the config's services ("choose API"); position is the one picked. */
public abstract class ApiChoiceActivity<VB extends ViewBinding> extends BaseActivity<VB> {
    int position = 0;

    /** The services to choose from, and the key of a service's name. */
    abstract ArrayList<HashMap<String, Object>> apis();

    abstract String nameKey();

    /** Takes the service picked in the menu. */
    void apiChosen(int checked) {
        position = checked;
    }

    void onApiChosen(DialogInterface dialogInterface, int which) {
        int checked = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
        if (checked != -1) {
            apiChosen(checked);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 0, R.string.video_choose_api).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            ArrayList<HashMap<String, Object>> apis = apis();
            String[] names = new String[apis.size()];
            for (int i = 0; i < apis.size(); i++) {
                names[i] = String.valueOf(apis.get(i).get(nameKey()));
            }
            AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                    .setPositiveButton(R.string.video_ok, (d, w) -> onApiChosen(d, w))
                    .setNegativeButton(R.string.video_cancel, null)
                    .setSingleChoiceItems(names, position, null).create();
            dialog.setTitle(R.string.video_choose_api);
            dialog.show();
        }
        return super.onOptionsItemSelected(item);
    }
}
