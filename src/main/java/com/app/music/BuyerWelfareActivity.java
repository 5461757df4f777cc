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
import com.app.niu666.databinding.ActivityBuyerWeifareBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import com.app.music.utils.Shortcuts;

/**
 * Sends a keyword to an image service of the config and shows the image it gives: the reply is
 * the image itself (loaded again from the request path) or names the image's link (WelfareTask 3).
 */
public class BuyerWelfareActivity extends BaseActivity<ActivityBuyerWeifareBinding> {
    private ArrayList<HashMap<String, Object>> apis = new ArrayList<>();
    private String path;
    private int position = 0;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new BuyerInsetsListener(this));
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(new BuyerWelfareClickListener(this, 0));
        binding.search.setOnClickListener(new BuyerWelfareClickListener(this, 1));
        binding.textInputLayout1.setEndIconOnClickListener(new BuyerWelfareClickListener(this, 2));
        // The config entry is written to JSON and parsed back to get a list of maps. A null result
        // leaves apis as the empty list, so later size() and get() calls never see null.
        ArrayList<HashMap<String, Object>> list = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(FirstActivity.config.get(stringDecrypt("", 45))), new HashMapListTypeToken().getType());
        if (list != null) {
            apis = list;
        }
    }

    private void back(View view) {
        finish();
    }

    private void search(View view) {
        String keyword = String.valueOf(binding.textInputEditText.getText());
        // TextUtils.isEmpty only rejects an empty field. A keyword of spaces is still sent.
        if (TextUtils.isEmpty(keyword)) {
            binding.textInputLayout1.setError(getString(R.string.video_keyword_hint));
            return;
        }
        binding.textInputLayout1.setError(null);
        try {
            // With no APIs, get throws IndexOutOfBoundsException, which is caught below, so the
            // task, the dialog and the request are all skipped. The encoded keyword is appended
            // directly to the chosen API value.
            String url = String.valueOf(apis.get(position).get(stringDecrypt("", 45))) + QueryEncoder.encode(keyword);
            new WelfareTask(2, this, url).run();
            // The dialog opens before the request is enqueued, and the WelfareImageHolder receives
            // this activity.
            LoadingDialog.show(context);
            Shortcuts.httpGet(url, null, null).enqueue(new WelfareImageHolder(this, 0));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    private void paste(View view) {
        binding.textInputEditText.setText(LoadingDialog.readClipboard(context));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 0, R.string.video_choose_api).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            String[] names = new String[apis.size()];
            for (int i = 0; i < apis.size(); i++) {
                names[i] = String.valueOf(apis.get(i).get(stringDecrypt("", 45)));
            }
            // The list opens on the current API. Nothing happens on tap, so a choice only takes
            // effect through the positive button, and cancel leaves position unchanged.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(R.string.video_ok, new ActivityDialogClickListener(0, this)).setNegativeButton(R.string.video_cancel, null).setSingleChoiceItems(names, position, null).create();
            dialog.setTitle(R.string.video_choose_api);
            dialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    private void onApiChosen(DialogInterface dialogInterface, int which) {
        int checked = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
        // -1 means no item is checked, and position then keeps its old value.
        if (checked != -1) {
            position = checked;
        }
    }

    public static String stringDecrypt(String encrypted, int key) {
        try {
            // Two input characters make one byte. An odd last character is ignored.
            int len = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] result = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "".indexOf(chars[i * 2]) << 4;
                int low = "".indexOf(chars[i * 2 + 1]);
                result[i] = (byte) (high | low);
            }
            // With key 45, keyByte is 45 ^ 0x17 = 0x3A.
            byte keyByte = (byte) (key ^ 0x17);
            result[0] ^= (byte) 0x4c;
            for (int i = 1; i < len; i++) {
                // result[i - 1] has already been decoded, so the loop must run left to right. Each
                // byte depends on every byte before it.
                result[i] ^= result[i - 1] ^ keyByte;
            }
            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Static entry points used by the listener and task classes.
    public static void onBackClick(BuyerWelfareActivity activity, View view) {
        activity.back(view);
    }

    public static void onSearchClick(BuyerWelfareActivity activity, View view) {
        activity.search(view);
    }

    public static void onPasteClick(BuyerWelfareActivity activity, View view) {
        activity.paste(view);
    }

    public static void onPositiveClick(BuyerWelfareActivity activity, DialogInterface dialogInterface, int which) {
        activity.onApiChosen(dialogInterface, which);
    }

    // The request path the image is loaded again from when the reply is the image itself.
    public static void applyPath(BuyerWelfareActivity activity, String path) {
        activity.path = path;
    }

    public static String imageKey(BuyerWelfareActivity activity) {
        return activity.path;
    }
}
