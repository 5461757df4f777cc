/*
 * Screen with a collapsing toolbar, a rounded image and a two-button toggle that swaps between two
 * content panels. A toolbar menu item builds a three-button dialog from an entry in
 * FirstActivity.config. Its buttons are wired after the dialog shows and lead to copying text,
 * opening a link or queuing an Aria download. Listener classes reach the private handlers through
 * the static handle* methods. Titles, URLs, keys and messages come from stringDecrypt at each use.
 */
package com.app.music;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.niu666.base.BaseActivity;
import com.app.niu666.databinding.ActivityNewsBinding;
import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.XXPermissions;
import com.app.music.utils.StoragePaths;
import com.google.android.material.snackbar.Snackbar;

public class NewsActivity extends BaseActivity<ActivityNewsBinding> {

    private HashMap<String, Object> map = new HashMap<>();

    private void goBack(View view) {
        onBackPressed();
    }

    private void openLink(AlertDialog dialog, View view) {
        dialog.dismiss();
        // The dialog is dismissed before leaving the screen so it is not still open on return;
        // both the intent action and the target URI are decoded strings.
        Uri uri = Uri.parse(stringDecrypt("", 37));
        Intent intent = new Intent();
        intent.setAction(stringDecrypt("", 37));
        intent.setData(uri);
        startActivity(intent);
    }

    private void startDownload(AlertDialog dialog, View view) {
        dialog.dismiss();
        // Without the permission it only asks through MainActivity and returns, so nothing is
        // queued and the user has to press the button again after granting.
        if (!XXPermissions.isGranted(context, stringDecrypt("", 37))) {
            MainActivity.getPermission(context);
            return;
        }
        // Aria's own permission check is skipped because it was done above, and an occupied path
        // does not block the task; the path is root path + decoded parts + app name + the current
        // time formatted by SimpleDateFormat.
        Aria.download(context)
                .load(stringDecrypt("", 37))
                .ignoreCheckPermissions()
                .ignoreFilePathOccupy()
                .setExtendField(stringDecrypt("", 37))
                .setFilePath(StoragePaths.getRootPath() + stringDecrypt("", 37) + getString(R.string.app_name) + stringDecrypt("", 37) + new SimpleDateFormat(stringDecrypt("", 37)).format(new Date()) + stringDecrypt("", 37))
                .create();
        // Duration 0 equals Snackbar.LENGTH_LONG; the action button uses NewsClickListener with
        // index 1.
        Snackbar snackbar = Snackbar.make(binding.getRoot(), stringDecrypt("", 37), 0);
        snackbar.setAction(stringDecrypt("", 37), new NewsClickListener(this, 1));
        snackbar.show();
    }

    private void openDownloads(View view) {
        startActivity(new Intent(context, DownActivity.class));
    }

    private void copyToClipboard(AlertDialog dialog, View view) {
        dialog.dismiss();
        ((ClipboardManager) context.getSystemService(stringDecrypt("", 37))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 37), stringDecrypt("", 37)));
        Toast.makeText(context, stringDecrypt("", 37), Toast.LENGTH_SHORT).show();
    }

    private void bindDialogButtons(AlertDialog dialog, DialogInterface dialogInterface) {
        // Runs from the dialog's show listener because getButton returns null until the dialog is
        // shown; replacing the click listeners here stops the automatic dismiss, which is why each
        // handler calls dialog.dismiss() itself.
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button button2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button button3 = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        button.setOnClickListener(new NewsDialogClickListener(this, dialog, 0));
        button2.setOnClickListener(new NewsDialogClickListener(this, dialog, 1));
        button3.setOnClickListener(new NewsDialogClickListener(this, dialog, 2));
    }

    /**
     * Reads str two characters at a time: each character's index in an alphabet string gives a
     * 4-bit value, so a pair forms one byte and the output has length/2 bytes, dropping an odd
     * trailing character. The bytes are then unchained left to right and decoded as text. Any
     * exception, such as input too short to fill bytes[0], is printed and an empty string is
     * returned.
     */
    public static String stringDecrypt(String str, int seed) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                bytes[index] = (byte) ("".indexOf(charArray[pos]) << 4 | "".indexOf(charArray[pos + 1]));
            }
            // With seed 37, as every call here passes, the mask is 37 ^ 124 = 89 (0x59).
            byte mask = (byte) (seed ^ 124);
            byte current = (byte) (bytes[0] ^ 50);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                // Each byte depends on the previous decoded byte, so the loop must run in order;
                // for example, previous 0x10, mask 0x59 and stored 0x4A give 0x4A ^ 0x10 ^ 0x59 =
                // 0x03.
                current = (byte) (bytes[index] ^ current ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Entry points used by the click and show listener classes.
    public static void handleOpenLink(NewsActivity activity, AlertDialog dialog, View view) {
        activity.openLink(dialog, view);
    }

    public static void handleStartDownload(NewsActivity activity, AlertDialog dialog, View view) {
        activity.startDownload(dialog, view);
    }

    public static void handleGoBack(NewsActivity activity, View view) {
        activity.goBack(view);
    }

    public static void handleDialogShow(NewsActivity activity, AlertDialog dialog, DialogInterface dialogInterface) {
        activity.bindDialogButtons(dialog, dialogInterface);
    }

    public static void handleCopyToClipboard(NewsActivity activity, AlertDialog dialog, View view) {
        activity.copyToClipboard(dialog, view);
    }

    public static void handleOpenDownloads(NewsActivity activity, View view) {
        activity.openDownloads(view);
    }

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentNavigationBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 is UI_MODE_NIGHT_YES (0x20) plus UI_MODE_TYPE_NORMAL (0x01); any other uiMode value
        // gets dark status-bar text and dark navigation icons.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 37));
        binding.ctl.setSubtitle(stringDecrypt("", 37));
        // Navigation clicks go to NewsClickListener with index 0.
        binding.toolbar.setNavigationOnClickListener(new NewsClickListener(this, 0));
        try {
            // The image bypasses the memory cache but keeps all disk caching, loads at top
            // priority and gets 13-pixel rounded corners; an exception while building the request
            // is only logged and leaves the image empty.
            Glide.with(context).load(stringDecrypt("", 37)).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.IMMEDIATE)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(13)))
                    .into(binding.image);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The group calls this for the button being unchecked as well as the one being checked;
        // the isChecked tests let only the newly checked button act, and the delayed transition
        // animates the swap between linear1 and linear2.
        binding.toggle.addOnButtonCheckedListener((toggleButton, checkedId, isChecked) -> {
            if (checkedId == R.id.btn1 && isChecked) {
                TransitionManager.beginDelayedTransition((ViewGroup) binding.getRoot(), new AutoTransition());
                binding.linear1.setVisibility(View.VISIBLE);
                binding.linear2.setVisibility(View.GONE);
            }
            if (checkedId == R.id.btn2 && isChecked) {
                TransitionManager.beginDelayedTransition((ViewGroup) binding.getRoot(), new AutoTransition());
                binding.linear1.setVisibility(View.GONE);
                binding.linear2.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the id onOptionsItemSelected checks; SHOW_AS_ACTION_ALWAYS keeps the item
        // on the toolbar rather than in the overflow menu.
        menu.add(0, 0, 0, stringDecrypt("", 37)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
        // Serializing the config value and parsing it back turns whatever object is stored under
        // the key into a HashMap<String, Object>. This local map hides the field of the same name.
        HashMap<String, Object> map = GsonFactory.getSingletonGson().fromJson(new Gson().toJson(FirstActivity.config.get(stringDecrypt("", 37))), new ConfigMapType().getType());
        // Buttons are created with null listeners; ConfigDialogShowListener attaches the real ones
        // after show so clicks do not dismiss the dialog on their own.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(stringDecrypt("", 37), null)
                .setNegativeButton(stringDecrypt("", 37), null)
                .setNeutralButton(stringDecrypt("", 37), null)
                .create();
        // String.valueOf renders a missing key as the text "null" instead of throwing.
        dialog.setTitle(String.valueOf(map.get(stringDecrypt("", 37))));
        dialog.setMessage(String.valueOf(map.get(stringDecrypt("", 37))));
        dialog.setOnShowListener(new ConfigDialogShowListener(this, dialog, 0));
        dialog.show();
        // The width is changed after show() because the dialog window applies its own layout when
        // shown; integer division gives 90% of the screen, e.g. 1080 px becomes 108 * 9 = 972.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        layoutParams.width = screenWidth / 10 * 9;
        dialog.getWindow().setAttributes(layoutParams);
    }
        // The superclass still handles every item, including id 0.
        return super.onOptionsItemSelected(item);
    }
}
