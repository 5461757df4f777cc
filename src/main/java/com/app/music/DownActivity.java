package com.app.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.app.niu666.adapter.DownAdapter;
import com.app.niu666.adapter.SwitchListAdapter;
import com.app.niu666.base.BaseActivity;
import com.app.niu666.databinding.ActivityDownBinding;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.listener.ISchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The downloads screen: every Aria task with its progress. Aria reports task changes as
 * broadcasts (switched on here), which move the rows along.
 */
public class DownActivity extends BaseActivity<ActivityDownBinding> {
    private DownAdapter adapter;

    private final BroadcastReceiver taskReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AbsEntity entity = intent.getParcelableExtra(ISchedulers.TASK_ENTITY);
            if (entity == null || adapter == null) {
                return;
            }
            // A missing state reads as -1, so anything not RUNNING goes to updateState.
            if (intent.getIntExtra(ISchedulers.TASK_STATE, -1) == ISchedulers.RUNNING) {
                adapter.setProgress(entity);
            } else {
                adapter.updateState(entity);
            }
        }
    };

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding.back.setOnClickListener(v -> onBackPressed());
        // Aria reports task changes through the receiver only when broadcasts are switched on.
        Aria.get(this).getAppConfig().setUseBroadcast(true);
        showTasks(Aria.download(this).getTotalTaskList());
        String[] switchArray = new String[]{BrowserActivity.stringDecrypt("", 54), BrowserActivity.stringDecrypt("", 54), BrowserActivity.stringDecrypt("", 54)};
        ArrayList<HashMap<String, Object>> switchItemArray = new ArrayList<>();
        for (String name : switchArray) {
            HashMap<String, Object> item = new HashMap<>();
            item.put(BrowserActivity.stringDecrypt("", 54), name);
            item.put(BrowserActivity.stringDecrypt("", 54), "");
            switchItemArray.add(item);
        }
        SwitchListAdapter switchItemAdapter = new SwitchListAdapter(switchItemArray);
        switchItemAdapter.setOnItemClickListener(new SwitchItemClickHandler(this, switchArray, 2));
        binding.switchRv.setAdapter(switchItemAdapter);
        // NOT_EXPORTED keeps the receiver limited to broadcasts from this app.
        ContextCompat.registerReceiver(this, taskReceiver, new IntentFilter(ISchedulers.ARIA_TASK_INFO_ACTION),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void showTasks(List<? extends AbsEntity> list) {
        // A null list shows as empty. Each call builds a new adapter, and the receiver only
        // updates the latest one.
        adapter = new DownAdapter(list == null ? new ArrayList<>() : new ArrayList<AbsEntity>(list));
        binding.rv.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(taskReceiver);
        super.onDestroy();
    }

    /** A pick in a switch list: 0 all tasks, 1 the unfinished ones, 2 the finished ones. */
    public static void onSwitchItemClick(DownActivity activity, String[] switchArray, View view, HashMap data, int position) {
        // Any position other than 1 or 2 falls back to all tasks.
        if (position == 1) {
            activity.showTasks(Aria.download(activity).getAllNotCompleteTask());
        } else if (position == 2) {
            activity.showTasks(Aria.download(activity).getAllCompleteTask());
        } else {
            activity.showTasks(Aria.download(activity).getTotalTaskList());
        }
    }
}
