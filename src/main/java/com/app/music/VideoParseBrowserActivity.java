package com.app.music;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.Toast;


import com.app.movie.activity.DialogShowRouter;
import com.app.music.parse.MediaParser;
import com.app.music.parse.ParseCallback;
import com.app.music.parse.ParseTask;
import com.app.music.parse.ParseUrlHolder;
import com.app.music.utils.LoadingDialog;
import com.app.niu666.base.BaseActivity;
import com.app.niu666.databinding.ActivityVideoParseBrowserBinding;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.just.agentweb.AgentWeb;

import app.music.playback.ShareMenuHolder;

/**
 * A site of the link-parse list in a browser. "Parse" sends the page shown to the chosen parse
 * service; the link found can be played, opened outside or copied (DialogShowRouter 3).
 */
public class VideoParseBrowserActivity extends BaseActivity<ActivityVideoParseBrowserBinding> implements ShareMenuHolder.Host {
    private AgentWeb agentWeb;
    private ParseTask parseTask;
    private String api;
    /**
     * Index into FirstActivity.movies_api of the chosen parse service; it is also the row
     * preselected in the choice dialog.
     */
    private int position = 0;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // With an empty movies_api this throws; the catch leaves api null and the page still
        // loads.
        try {
            api = String.valueOf(FirstActivity.movies_api.get(position).get(stringDecrypt("", 61)));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.web, new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.video_accent))
                .setWebChromeClient(new VideoParseBrowserChromeClient(this))
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra(stringDecrypt("", 61)));
        binding.menu.setOnClickListener(new VideoParseBrowserClickListener(this, 0));
        binding.refresh.setOnClickListener(new VideoParseBrowserClickListener(this, 1));
    }

    // Parses the page shown.
    private void onMenuClick(View view) {
        LoadingDialog.show(context);
        // Created once and reused; listener, callback and request are replaced on every click.
        if (parseTask == null) {
            parseTask = new ParseTask(this);
        }
        // A static field, so this value is shared by every ParseTask.
        ParseTask.userAgent = WebSettings.getDefaultUserAgent(context);
        parseTask.listener = new ShareMenuHolder(this);
        parseTask.callback = new ParseCallback();
        // The URL is read at click time, so the page now shown is parsed, not the one the activity
        // opened with.
        parseTask.request = MediaParser.create(api, agentWeb.getWebCreator().getWebView().getUrl());
        parseTask.execute();
    }

    private void onRefreshClick(View view) {
        agentWeb.getWebCreator().getWebView().reload();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 0, R.string.video_choose_api).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 0) {
            String[] names = new String[FirstActivity.movies_api.size()];
            for (int i = 0; i < FirstActivity.movies_api.size(); i++) {
                names[i] = String.valueOf(FirstActivity.movies_api.get(i).get(stringDecrypt("", 61)));
            }
            // The single-choice list has no listener of its own, so picking a row alone changes
            // neither api nor position.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(R.string.video_ok, new ActivityDialogClickListener(6, this)).setNegativeButton(R.string.video_cancel, null).setSingleChoiceItems(names, position, null).create();
            dialog.setTitle(R.string.video_choose_api);
            dialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    private void onApiChosen(DialogInterface dialogInterface, int which) {
        // The which argument is ignored and the checked row decides; -1 (nothing checked) keeps
        // the current service.
        int checked = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
        if (checked != -1) {
            api = String.valueOf(FirstActivity.movies_api.get(checked).get(stringDecrypt("", 61)));
            position = checked;
        }
    }

    @Override
    public void onParsed(ShareMenuHolder holder, ParseUrlHolder result) {
        LoadingDialog.dialog.dismiss();
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(R.string.video_play, null)
                .setNegativeButton(R.string.video_open, null)
                .setNeutralButton(R.string.video_copy, null)
                .create();
        dialog.setTitle(binding.toolbar.getTitle());
        dialog.setMessage(result.getUrl());
        dialog.setOnShowListener(new DialogShowRouter(holder, dialog, result, 3));
        dialog.show();
    }

    @Override
    public void onParseFailed(ShareMenuHolder holder) {
        LoadingDialog.dialog.dismiss();
        Toast.makeText(context, R.string.video_parse_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Back steps through web history first; the activity finishes only when the page has
        // nowhere to go back.
        if (agentWeb != null && agentWeb.back()) {
            agentWeb.getWebCreator().getWebView().goBack();
        } else {
            finish();
        }
    }

    /**
     * Reads two characters per byte, each giving a 4-bit half, then undoes a chained XOR; any
     * exception returns an empty string.
     */
    public static String stringDecrypt(String encrypted, int key) {
        try {
            // An odd trailing character is dropped; input under two characters gives no bytes, so
            // result[0] throws into the catch.
            int len = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] result = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "".indexOf(chars[i * 2]) << 4;
                int low = "".indexOf(chars[i * 2 + 1]);
                result[i] = (byte) (high | low);
            }
            // With key 61 the mask is 61 ^ 0x29 = 20 (0x14).
            byte keyByte = (byte) (key ^ 0x29);
            result[0] ^= (byte) 0x6d;
            for (int i = 1; i < len; i++) {
                // Uses the already-decoded previous byte, so this loop must run forward from index
                // 1.
                result[i] ^= result[i - 1] ^ keyByte;
            }
            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Static entry points used by the listener classes.
    public static AgentWeb getAgentWeb(VideoParseBrowserActivity activity) {
        return activity.agentWeb;
    }

    public static void dispatchMenuClick(VideoParseBrowserActivity activity, View view) {
        activity.onMenuClick(view);
    }

    public static void dispatchRefreshClick(VideoParseBrowserActivity activity, View view) {
        activity.onRefreshClick(view);
    }

    public static void onPositiveClick(VideoParseBrowserActivity activity, DialogInterface dialogInterface, int which) {
        activity.onApiChosen(dialogInterface, which);
    }
}
