/*
 * Lets the user search short videos through configurable lookup APIs. The user types or pastes
 * text, picks one entry from the shared FirstActivity.shortvideo_api list, and the search sends a
 * request whose response is handled by ShortVideoCallback. initActivity sets up the toolbar,
 * player and controller and loads the entry at position 0. The fields position and api describe
 * the selected entry and are updated together in handleApiChosen. Every label, message and map key
 * here comes from stringDecrypt.
 */
package com.app.music;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import com.app.music.utils.Shortcuts;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.music.utils.QueryEncoder;
import com.app.niu666.base.BaseActivity;
import com.app.niu666.databinding.ActivityShortVideoBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videocontroller.StandardVideoController;
import com.app.music.utils.LoadingDialog;
import com.app.music.http.RequestFactory;
import com.app.music.http.RequestBuilder;

import java.util.HashMap;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * Screen with a video player, a text field and a search button; the binding supplies the views and
 * context comes from BaseActivity.
 */
public class ShortVideoActivity extends BaseActivity<ActivityShortVideoBinding> {
    /**
     * Kept so the same controller, with its components, stays attached to the video view for the
     * life of the screen.
     */
    private StandardVideoController controller;
    /**
     * Index into FirstActivity.shortvideo_api of the selected entry; it is also the preselected
     * item in the API chooser dialog.
     */
    private int position = 0;
    /**
     * Value read from the selected entry and passed as the base URL when a search is sent.
     */
    private String api;
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.transparentNavigationBar();
        immersionBar.titleBar(binding.toolbar);
        // 33 is Configuration.UI_MODE_TYPE_NORMAL | UI_MODE_NIGHT_YES, so dark status-bar text is
        // used unless uiMode is exactly that combination.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("", 107));
        binding.ctl.setSubtitle(stringDecrypt("", 107));
        binding.toolbar.setNavigationOnClickListener(this::handleBackClick);
        // Sets the ExoPlayer-backed factory before a controller or URL is attached, so playback
        // goes through ExoPlayer.
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create());
        controller = new StandardVideoController(this);
        controller.addControlComponent(new ErrorView(this));
        controller.addControlComponent(new TitleView(this));
        controller.addControlComponent(new VodControlView(this));
        controller.addControlComponent(new GestureView(this));
        controller.addControlComponent(new CompleteView(this));
        controller.addControlComponent(new PrepareView(this));
        binding.videoview.setVideoController(controller);
        // With an empty API list get(0) throws; the exception is caught and api stays null, and
        // handleSearchClick returns early in that case.
        try {
            api = String.valueOf(FirstActivity.shortvideo_api.get(position).get(stringDecrypt("", 107)));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        binding.textInputEditText.addTextChangedListener(new TextWatcher(){
                @Override
                public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4){}
                @Override
                public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                    // Each edit shows the clear-text icon on the input layout and removes any
                    // error left by an empty search.
                    binding.textInputLayout.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);
                    binding.textInputLayout1.setErrorEnabled(false);
                }
                @Override
                public void afterTextChanged(Editable p1){}
        });
        binding.fab.setOnClickListener(this::handleSearchClick);
        binding.textInputLayout1.setEndIconOnClickListener(this::handlePasteClick);
    }

    /**
     * Runs the request for one search; the first branch builds a GET URL, the second hands the
     * maps to a RequestBuilder, and the two checks are independent ifs, not else-if.
     */
    private void getVideoUrl(String inputText, String api, HashMap<String, String> payload, HashMap<String, String> header, String data) {
        // Stops and frees the current video before a new URL is fetched, and the loading dialog is
        // shown before the request starts.
        binding.videoview.release();
        LoadingDialog.show(context);
        if (api.equals(stringDecrypt("", 107))) {
            // The URL is the base string followed by the URL-encoded user text, for example base
            // plus "a%20b" for the input "a b".
            String finalUrl = String.valueOf(Shortcuts.newStringBuilder(inputText).append(QueryEncoder.encode(data)));
            if (header != null && finalUrl != null && !header.isEmpty()) {
                Uri uri = Uri.parse(finalUrl);
                Uri.Builder builder = uri.buildUpon();
                // Each entry of the header map becomes a query parameter on the URL; the same map
                // is also passed as the second argument of httpGet.
                for (String key : header.keySet()) {
                    String paramValue = header.get(key);
                    builder.appendQueryParameter(key, paramValue);
                }
                finalUrl = builder.build().toString();
            }
            // The second argument to ShortVideoCallback is 0 here and 1 in the other branch, so
            // the callback can tell which request style produced the response.
            Shortcuts.httpGet(finalUrl, header, payload).execute(new ShortVideoCallback(this, 0));
        }
        if (api.equals(stringDecrypt("", 107))) {
            RequestBuilder hidden = RequestFactory.newBuilder();
            // The maps swap roles in this branch: payload is sent as headers and the header map as
            // request parameters.
            hidden.headers = payload;
            hidden.params = header;
            hidden.url = inputText;
            hidden.build().execute(new ShortVideoCallback(this, 1));
        }
    }

    /**
     * Turns an encoded string into text. Each pair of characters gives one byte: the first
     * character's index in the lookup string is the high nibble and the second's is the low
     * nibble. Any exception is printed and "" is returned.
     */
    public static String stringDecrypt(String input, int rawKey) {
        try {
            int length = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] keyBytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int index = i * 2;
                int high = "".indexOf(chars[index]) << 4;
                keyBytes[i] = (byte) ("".indexOf(chars[index + 1]) | high);
            }
            // For rawKey 107 the key is 107 ^ 0x7c = 23.
            byte key = (byte) (rawKey ^ 0x7c);
            byte result = (byte) (keyBytes[0] ^ 0x6b);
            keyBytes[0] = result;
            // Chained XOR: each decoded byte is the previous decoded byte XOR the encoded byte XOR
            // the key, so the bytes must be processed in order.
            for (int i = 1; i < length; i++) {
                result = (byte) (result ^ keyBytes[i] ^ key);
                keyBytes[i] = result;
            }
            return new String(keyBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses and resumes playback along with the activity lifecycle.
        binding.videoview.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.videoview.resume();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onBackPressed() {
        // In the normal layout, back closes the screen, using a shared-element transition if one
        // is set.
        if (!binding.videoview.isFullScreen()) {
            supportFinishAfterTransition();
            return;
        }
        Activity activity = PlayerUtils.scanForActivity(context);
        if (activity != null && binding.videoview.isFullScreen()) {
            // In full screen, back first returns to portrait and leaves full screen instead of
            // finishing.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            binding.videoview.stopFullScreen();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 0 and 1 are the values onOptionsItemSelected checks: 0 opens the API chooser
        // and 1 opens the downloads screen.
        menu.add(0, 0, 0, stringDecrypt("", 107)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 1, 0, stringDecrypt("", 107)).setIcon(R.drawable.video_ic_downloads).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player so it does not outlive the activity.
        binding.videoview.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == 0) {
            // Builds one label per API entry, in list order, so each dialog index matches an index
            // in FirstActivity.shortvideo_api.
            String[] str = new String[FirstActivity.shortvideo_api.size()];
            for (int i = 0;i < FirstActivity.shortvideo_api.size();i++) {
                str[i] = String.valueOf(FirstActivity.shortvideo_api.get(i).get(stringDecrypt("", 107)));
            }
            // The current position is preselected; the negative button only closes the dialog, and
            // the positive button is handled by ActivityDialogClickListener.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 107), new ActivityDialogClickListener(4, this)).setNegativeButton(stringDecrypt("", 107), null).setSingleChoiceItems(str, position, null).create();
            dialog.setTitle(stringDecrypt("", 107));
            dialog.show();
        }
        if (itemId == 1) {
            Intent intent = new Intent(context, DownActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    private void handleBackClick(View view) {
        onBackPressed();
    }

    private void handleSearchClick(View view) {
        // Nothing happens without configured APIs, because every argument below reads the entry at
        // position.
        if (FirstActivity.shortvideo_api.isEmpty()) {
            return;
        }
        if (!TextUtils.isEmpty(String.valueOf(binding.textInputEditText.getText()))) {
            // The selected entry's fields provide the branch selector and two JSON objects parsed
            // into string maps; in the second map a placeholder is replaced by the encoded user
            // text before parsing.
            getVideoUrl(api, String.valueOf(FirstActivity.shortvideo_api.get(position).get(stringDecrypt("", 107))), GsonFactory.getSingletonGson().fromJson(String.valueOf(FirstActivity.shortvideo_api.get(position).get(stringDecrypt("", 107))), new TypeToken<HashMap<String, String>>(){}.getType()), GsonFactory.getSingletonGson().fromJson(String.valueOf(FirstActivity.shortvideo_api.get(position).get(stringDecrypt("", 107))).replace(stringDecrypt("", 107), QueryEncoder.encode(String.valueOf(binding.textInputEditText.getText()))) ,new TypeToken<HashMap<String, String>>(){}.getType()),String.valueOf(binding.textInputEditText.getText()));
        } else {
            // An empty field shows an error on the input layout, and it stays until the next edit.
            binding.textInputLayout1.setErrorEnabled(true);
            binding.textInputLayout1.setError(stringDecrypt("", 107));
        }
    }

    private void handlePasteClick(View view) {
        // Fills the field with the clipboard text returned by LoadingDialog.readClipboard.
        binding.textInputEditText.setText(LoadingDialog.readClipboard(context));
    }

    private void handleApiChosen(DialogInterface dialogInterface, int integer) {
        // Reads the checked row from the dialog's list view, not from the click index; -1 means
        // nothing is checked, and then the selection is left unchanged.
        int item = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
        if (item == -1) {} else {
            api = String.valueOf(FirstActivity.shortvideo_api.get(item).get(stringDecrypt("", 107)));
            // api and position are updated together, so later searches and the next chooser dialog
            // use the same entry.
            position = item;
            Toast.makeText(this, stringDecrypt("", 107), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static forwarders let code outside this class call the private handlers.
     */
    public static void dispatchPasteClick(ShortVideoActivity ShortVideoActivity, View view) {
        ShortVideoActivity.handlePasteClick(view);
    }

    public static void dispatchBackClick(ShortVideoActivity ShortVideoActivity, View view) {
        ShortVideoActivity.handleBackClick(view);
    }

    public static void dispatchSearchClick(ShortVideoActivity ShortVideoActivity, View view) {
        ShortVideoActivity.handleSearchClick(view);
    }

    public static void dispatchApiChosen(ShortVideoActivity ShortVideoActivity, DialogInterface dialogInterface, int integer) {
        ShortVideoActivity.handleApiChosen(dialogInterface, integer);
    }

}
