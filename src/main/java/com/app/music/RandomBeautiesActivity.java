/*
 * Plays videos from a list of source entries in FirstActivity.mvsp_api and offers actions on the
 * current video address. The selected index (position) and the request address read from that
 * entry (api) drive getVideo, which releases the player, shows a loading dialog and hands the
 * request to one of two asynchronous callbacks. The url field is written only through the static
 * setUrl accessor. The options menu lets the user pick another entry or open the downloads screen,
 * and a config dialog offers download, open and copy actions on url. Listener classes reach the
 * private handlers through the static call methods, and onDialogButton dispatches dialog buttons
 * by kind.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;

import com.app.niu666.base.BaseActivity;
import com.app.niu666.databinding.ActivityRandomBeautiesBinding;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import com.app.music.utils.LoadingDialog;
import com.google.android.material.snackbar.Snackbar;
import com.hjq.permissions.XXPermissions;
import com.app.music.utils.StoragePaths;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import com.app.music.utils.Shortcuts;

public class RandomBeautiesActivity extends BaseActivity<ActivityRandomBeautiesBinding> implements DialogButtonListener.Host {

    /**
     * Built once in initActivity with its UI components and then attached to the video view.
     */
    private StandardVideoController controller;

    /**
     * Request address for the selected entry, set from entry 0 in initActivity and from the chosen
     * entry in invokeOnItemChosen; it stays null when the list is empty.
     */
    private String api;
    /**
     * Address of the current video. The shown code assigns it only through setUrl, and the
     * download, open and copy actions read it.
     */
    private String url;

    /**
     * Index into FirstActivity.mvsp_api of the selected entry; it must stay below that list's size
     * because getVideo indexes the list with it directly.
     */
    private int position = 0;

    private void getVideo() {
        // With no entries, the method returns before the player is released or the loading dialog
        // appears, so nothing changes.
        if (FirstActivity.mvsp_api.isEmpty()) {
            return;
        }
        // Releasing first stops the previous video before a new one is requested.
        binding.videoview.release();
        LoadingDialog.show(context);
        // The entry at position chooses the transport: if its field contains the looked-up text,
        // ApiFetchTask runs the fetch; otherwise an HTTP GET is queued with a WelfareImageHolder
        // callback of kind 1. Both use api as the address.
        if (String.valueOf(FirstActivity.mvsp_api.get(position).get(RandomBeautiesActivity.stringDecrypt("", 76))).contains(RandomBeautiesActivity.stringDecrypt("", 76))) {
            new ApiFetchTask(this).execute(new String[]{api});
        } else {
            Shortcuts.httpGet(api, null, null).enqueue(new WelfareImageHolder(this, 1));
        }
    }

    private void invokeOnBackButton(View view) {
        this.finish();
    }

    private void invokeGetVideo(View view) {
        this.getVideo();
    }

    private void invokeOpenDownloads(View view) {
        startActivity(new Intent(this.context, DownActivity.class));
    }

    private void invokeDownloadClick(AlertDialog dialog, View v) {
        // Each config-dialog button handler dismisses the dialog itself, because
        // invokeBindDialogButtons replaces the dialog's own click handling.
        dialog.dismiss();
        // Without the permission, only the permission request starts, and the user must tap
        // download again after it is granted.
        if (!XXPermissions.isGranted(this.context, RandomBeautiesActivity.stringDecrypt("", 76))) {
            MainActivity.getPermission(this.context);
        } else {
            // The target path joins the storage root, the app name and the current time formatted
            // by SimpleDateFormat with looked-up separators, so downloads started at different
            // times get different file names; create() queues the task.
            Aria.download(this.context).load(this.url).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(RandomBeautiesActivity.stringDecrypt("", 76)).setFilePath(StoragePaths.getRootPath() + RandomBeautiesActivity.stringDecrypt("", 76) + this.getString(R.string.app_name) + RandomBeautiesActivity.stringDecrypt("", 76) + (new SimpleDateFormat(RandomBeautiesActivity.stringDecrypt("", 76))).format(new Date()) + RandomBeautiesActivity.stringDecrypt("", 76)).create();
            // A duration of 0 is Snackbar.LENGTH_LONG.
            Snackbar snackbar = Snackbar.make(this.binding.getRoot(), RandomBeautiesActivity.stringDecrypt("", 76), 0);
            snackbar.setAction(RandomBeautiesActivity.stringDecrypt("", 76), new RandomBeautiesClickListener(this, 0));
            snackbar.show();
        }
    }

    private void invokeOpenUrlClick(AlertDialog dialog, View v) {
        dialog.dismiss();
        Uri uri = Uri.parse(this.url);
        Intent intent = new Intent();
        // The looked-up action and the parsed url form the intent; startActivity throws
        // ActivityNotFoundException when no installed app handles it.
        intent.setAction(RandomBeautiesActivity.stringDecrypt("", 76));
        intent.setData(uri);
        this.startActivity(intent);
    }

    private void invokeCopyUrlClick(AlertDialog dialog, View v) {
        dialog.dismiss();
        ClipboardManager clipboard = (ClipboardManager) this.context.getSystemService(RandomBeautiesActivity.stringDecrypt("", 76));
        ClipData clip = ClipData.newPlainText(RandomBeautiesActivity.stringDecrypt("", 76), this.url);
        // The url goes to the clipboard as plain text under a looked-up label.
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this.context, RandomBeautiesActivity.stringDecrypt("", 76), Toast.LENGTH_SHORT).show();
    }

    private void invokeBindDialogButtons(AlertDialog dialog, DialogInterface dialogInterface) {
        // getButton returns null until the dialog has been shown, so this must run from a show
        // callback or later.
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        // In onDialogButton, kinds 0, 1 and 2 map to download, open and copy. Setting each
        // button's own click listener bypasses AlertDialog's automatic dismiss.
        positiveButton.setOnClickListener(new DialogButtonListener(this, dialog, 0));
        negativeButton.setOnClickListener(new DialogButtonListener(this, dialog, 1));
        neutralButton.setOnClickListener(new DialogButtonListener(this, dialog, 2));
    }

    private void invokeShowConfigDialog(View v) {
        // The config entry is serialized with a plain Gson and read back through MapTypeToken,
        // which turns the held object into a HashMap<String, Object>. The lookups below wrap
        // values in String.valueOf, so a missing key shows as the text "null".
        HashMap map = (HashMap) GsonFactory.getSingletonGson().fromJson((new Gson()).toJson(FirstActivity.config.get(RandomBeautiesActivity.stringDecrypt("", 76))), new MapTypeToken().getType());
        // Null listeners still make the builder create all three buttons; their real handlers are
        // attached later.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.context).setPositiveButton(RandomBeautiesActivity.stringDecrypt("", 76), (DialogInterface.OnClickListener) null).setNegativeButton(RandomBeautiesActivity.stringDecrypt("", 76), (DialogInterface.OnClickListener) null).setNeutralButton(RandomBeautiesActivity.stringDecrypt("", 76), (DialogInterface.OnClickListener) null);
        AlertDialog dialog = builder.create();
        dialog.setTitle(String.valueOf(map.get(RandomBeautiesActivity.stringDecrypt("", 76))));
        dialog.setMessage(String.valueOf(map.get(RandomBeautiesActivity.stringDecrypt("", 76))));
        // The show listener is registered before show(), so it fires on this first show.
        dialog.setOnShowListener(new ConfigDialogShowListener(this, dialog, 1));
        dialog.show();
        // The width is changed after show() to 9/10 of the screen using integer division: 1080 px
        // gives 1080/10*9 = 972, and 1085 px also gives 972.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = this.getResources().getDisplayMetrics().widthPixels / 10 * 9;
        dialog.getWindow().setAttributes(attributes);
    }

    private void invokeOnItemChosen(DialogInterface dialogInterface, int which) {
        AlertDialog dialog = (AlertDialog) dialogInterface;
        // getCheckedItemPosition returns -1 when no row is checked; in that case the current
        // source stays and no reload happens.
        int checkedPosition = dialog.getListView().getCheckedItemPosition();
        if (checkedPosition != -1) {
            // api and position change together, so the chooser later preselects the same row that
            // getVideo loads.
            this.api = String.valueOf(FirstActivity.mvsp_api.get(checkedPosition).get(RandomBeautiesActivity.stringDecrypt("", 76)));
            this.position = checkedPosition;
            Toast.makeText(this, RandomBeautiesActivity.stringDecrypt("", 76), Toast.LENGTH_SHORT).show();
            this.getVideo();
        }
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String encoded, int key) {
        // Any exception during decoding is printed and an empty string is returned, so callers
        // never receive null.
        try {
            byte keyMask = 29;
            byte firstMask = 30;
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];

            for (int index = 0; index < length; ++index) {
                // Each pair of characters becomes one byte. The first character's index in the
                // lookup alphabet gives the high four bits and the second's gives the low four:
                // indices 4 and 12 give 4<<4 | 12 = 76. Because length is halved by integer
                // division, an odd trailing character is ignored.
                bytes[index] = (byte) ("".indexOf(chars[index * 2]) << 4 | "".indexOf(chars[index * 2 + 1]));
            }

            // With the key 76 that every call in this class passes, the mask is 76 ^ 29 = 81.
            byte mask = (byte) (key ^ keyMask);
            // The first byte is XORed only with 30. Each later byte is XORed with the previous
            // decoded byte and the mask, so bytes must be processed in order. With previous byte
            // 65, raw byte 100 and mask 81, the result is 65 ^ 100 ^ 81 = 116.
            byte current = (byte) (firstMask ^ bytes[0]);

            bytes[0] = current;

            for (int index = 1; index < length; ++index) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Static entry points used by the listener classes.
    public static void callOnBackButton(RandomBeautiesActivity activity, View view) {
        activity.invokeOnBackButton(view);
    }

    public static void callGetVideo(RandomBeautiesActivity activity, View view) {
        activity.invokeGetVideo(view);
    }

    public static void callDownloadClick(RandomBeautiesActivity activity, AlertDialog dialog, View view) {
        activity.invokeDownloadClick(dialog, view);
    }

    public static void callOpenUrlClick(RandomBeautiesActivity activity, AlertDialog dialog, View view) {
        activity.invokeOpenUrlClick(dialog, view);
    }

    public static void callBindDialogButtons(RandomBeautiesActivity activity, AlertDialog dialog, DialogInterface dialogInterface) {
        activity.invokeBindDialogButtons(dialog, dialogInterface);
    }

    public static void callOnItemChosen(RandomBeautiesActivity activity, DialogInterface dialogInterface, int which) {
        activity.invokeOnItemChosen(dialogInterface, which);
    }

    public static void callShowConfigDialog(RandomBeautiesActivity activity, View view) {
        activity.invokeShowConfigDialog(view);
    }

    public static void callCopyUrlClick(RandomBeautiesActivity activity, AlertDialog dialog, View view) {
        activity.invokeCopyUrlClick(dialog, view);
    }

    public static void callOpenDownloads(RandomBeautiesActivity activity, View view) {
        activity.invokeOpenDownloads(view);
    }

    /**
     * getUrl and setUrl give the callback and listener classes access to the private url field.
     */
    public static String getUrl(RandomBeautiesActivity activity) {
        return activity.url;
    }

    public static void setUrl(RandomBeautiesActivity activity, String url) {
        activity.url = url;
    }

    // The buttons of the config dialog: 0 download, 1 open, other copy.
    @Override
    public void onDialogButton(AlertDialog dialog, int kind, View view) {
        // Any kind other than 0 or 1 falls through to copy, including kind 2 from the neutral
        // button.
        switch (kind) {
            case 0:
                callDownloadClick(this, dialog, view);
                break;
            case 1:
                callOpenUrlClick(this, dialog, view);
                break;
            default:
                callCopyUrlClick(this, dialog, view);
                break;
        }
    }

    @Override
    @SuppressLint({"ResourceAsColor", "SimpleDateFormat"})
    public void initActivity(Bundle icicle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentNavigationBar();
        immersionBar.titleBar(this.binding.toolbar);
        // 33 is UI_MODE_NIGHT_YES combined with UI_MODE_TYPE_NORMAL. Only that exact value gets
        // light status and navigation icons; every other uiMode value gets dark ones.
        immersionBar.statusBarDarkFont(this.getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(this.getResources().getConfiguration().uiMode != 33);

        // init() applies the settings made above, so those calls must come before it.
        immersionBar.init();
        ViewCompat.setOnApplyWindowInsetsListener(this.binding.linear, new InsetsListener(this));
        this.binding.toolbar.setTitle(RandomBeautiesActivity.stringDecrypt("", 76));
        this.setSupportActionBar(this.binding.toolbar);
        // requireNonNull fails fast if setSupportActionBar left no action bar, which the unchecked
        // call on the next line depends on.
        Objects.requireNonNull(this.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.binding.toolbar.setNavigationOnClickListener(new RandomBeautiesClickListener(this, 1));
        // The ExoPlayer-based factory has to be set before getVideo starts any playback.
        this.binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        this.controller = new StandardVideoController(this);
        this.controller.addControlComponent(new CompleteView(this));
        this.controller.addControlComponent(new PrepareView(this));
        this.controller.addControlComponent(new VodControlView(this));
        this.controller.addControlComponent(new TitleView(this));
        this.controller.addControlComponent(new ErrorView(this));
        this.controller.addControlComponent(new GestureView(this));
        this.binding.videoview.setVideoController(this.controller);

        try {
            // Only entry 0 is read here, which matches the starting position of 0. An empty list
            // throws IndexOutOfBoundsException, which is printed and leaves api null; getVideo
            // then returns early because the list is empty.
            this.api = String.valueOf(FirstActivity.mvsp_api.get(0).get(RandomBeautiesActivity.stringDecrypt("", 76)));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        // The first video is requested as soon as the screen is set up.
        this.getVideo();
        this.binding.button1.setOnClickListener(new RandomBeautiesClickListener(this, 2));
        this.binding.button2.setOnClickListener(new RandomBeautiesClickListener(this, 3));
    }

    @Override
    public void onBackPressed() {
        // The video view handles back first; the activity handles it only when the view returns
        // false.
        if (!this.binding.videoview.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 0 and 1 are the ids that onOptionsItemSelected checks, and 2 is
        // MenuItem.SHOW_AS_ACTION_ALWAYS.
        menu.add(0, 0, 0, RandomBeautiesActivity.stringDecrypt("", 76)).setShowAsAction(2);
        menu.add(0, 1, 0, RandomBeautiesActivity.stringDecrypt("", 76)).setIcon(R.drawable.video_ic_downloads).setShowAsAction(2);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released when the screen is destroyed so it does not keep playing.
        this.binding.videoview.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        String[] names;
        AlertDialog.Builder builder;
        int j;
        if (i == 0) {
            // Names are built one per entry in list order, so a row index in the chooser equals an
            // index into FirstActivity.mvsp_api.
            names = new String[FirstActivity.mvsp_api.size()];
            for (j = 0; j < FirstActivity.mvsp_api.size(); j++) {
                names[j] = String.valueOf(FirstActivity.mvsp_api.get(j).get(RandomBeautiesActivity.stringDecrypt("", 76)));
            }
            // The current position is preselected. With no item listener, tapping a row only moves
            // the check, and the negative button only closes the dialog.
            builder = new MaterialAlertDialogBuilder(this.context).setPositiveButton(RandomBeautiesActivity.stringDecrypt("", 76), new ActivityDialogClickListener(2, this)).setNegativeButton(RandomBeautiesActivity.stringDecrypt("", 76), null).setSingleChoiceItems(names, this.position, null);
            AlertDialog dialog = builder.create();
            dialog.setTitle(RandomBeautiesActivity.stringDecrypt("", 76));
            dialog.show();
        }
        if (i == 1) {
            this.startActivity(new Intent(this.context, DownActivity.class));
        }
        // Both handled ids still pass to super, which also handles any other item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses with the activity and continues in onResume.
        this.binding.videoview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.binding.videoview.resume();
    }
}
