package com.app.music;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;

import com.app.music.utils.LoadingDialog;
import com.app.music.utils.QueryEncoder;
import com.app.niu666.base.BaseActivity;
import com.app.niu666.databinding.ActivityQqBindingBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.app.music.utils.Shortcuts;

/**
 * Looks a number up with the lookup services of the config (FirstActivity.qbcx): button1 shows
 * one field of the JSON reply, button2 the reply as it is, button3 the service's help text.
 */
public class QqBindingActivity extends BaseActivity<ActivityQqBindingBinding> {
    private int position = 0;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new QqBindingInsetsListener(this));
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.button1.setOnClickListener(new QqBindingClickListener(this, 0));
        binding.button2.setOnClickListener(new QqBindingClickListener(this, 1));
        binding.button3.setOnClickListener(new QqBindingClickListener(this, 2));
    }

    // Sends the number to the chosen service; the reply goes to QqBindingTextCallback(mode).
    private void lookUp(String key, int mode) {
        String number = String.valueOf(binding.textInputEditText.getText());
        if (TextUtils.isEmpty(number)) {
            binding.textInputLayout1.setError(getString(R.string.video_number_hint));
            return;
        }
        binding.textInputLayout1.setError(null);
        try {
            String api = String.valueOf(FirstActivity.qbcx.get(position).get(key));
            LoadingDialog.show(context);
            Shortcuts.httpGet(api + QueryEncoder.encode(number), null, null).enqueue(new QqBindingTextCallback(this, mode));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    private void onBindClick(View view) {
        lookUp(stringDecrypt("", 53), 0);
    }

    private void onUnbindClick(View view) {
        lookUp(stringDecrypt("", 53), 1);
    }

    private void onHelpClick(View view) {
        try {
            new MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.video_help)
                    .setMessage(String.valueOf(FirstActivity.qbcx.get(position).get(stringDecrypt("", 53))))
                    .setPositiveButton(R.string.video_ok, null)
                    .show();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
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
            String[] names = new String[FirstActivity.qbcx.size()];
            for (int i = 0; i < FirstActivity.qbcx.size(); i++) {
                names[i] = String.valueOf(FirstActivity.qbcx.get(i).get(stringDecrypt("", 53)));
            }
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(R.string.video_ok, new ActivityDialogClickListener(1, this)).setNegativeButton(R.string.video_cancel, null).setSingleChoiceItems(names, position, null).create();
            dialog.setTitle(R.string.video_choose_api);
            dialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    private void onApiChosen(DialogInterface dialogInterface, int which) {
        int checked = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
        if (checked != -1) {
            position = checked;
        }
    }

    public static String stringDecrypt(String encrypted, int key) {
        try {
            int len = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] result = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "".indexOf(chars[i * 2]) << 4;
                int low = "".indexOf(chars[i * 2 + 1]);
                result[i] = (byte) (high | low);
            }
            byte keyByte = (byte) (key ^ 0x31);
            result[0] ^= (byte) 0x5a;
            for (int i = 1; i < len; i++) {
                result[i] ^= result[i - 1] ^ keyByte;
            }
            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Static entry points used by the listener classes.
    public static void bindQq(QqBindingActivity activity, View view) {
        activity.onBindClick(view);
    }

    public static void unbindQq(QqBindingActivity activity, View view) {
        activity.onUnbindClick(view);
    }

    public static void openHelp(QqBindingActivity activity, View view) {
        activity.onHelpClick(view);
    }

    public static void onPositiveClick(QqBindingActivity activity, DialogInterface dialogInterface, int which) {
        activity.onApiChosen(dialogInterface, which);
    }
}
