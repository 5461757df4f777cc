/*
 * Shows one movie's poster, name, description, remarks and date from the launching intent, plus a
 * list of entries parsed from another intent extra. initActivity splits that extra into segments,
 * turns each into a map in listmap, and feeds listmap to a MovieButtonAdapter. Tapping an entry
 * opens a dialog whose three buttons get their behavior once it is shown: play the entry in
 * PlayerActivity, open it through an implicit intent, or copy a value to the clipboard. The static
 * methods forward to the instance methods of the given activity.
 */
package com.app.movie.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import com.app.music.utils.Shortcuts;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.movie.adapter.MovieButtonAdapter;
import com.app.niu666.base.BaseActivity;
import com.app.niu666.base.BaseAdapter;
import com.app.niu666.databinding.ActivityMovieDetailsBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.app.music.utils.LoadingDialog;

public class MovieDetailsActivity extends BaseActivity<ActivityMovieDetailsBinding> {

    /**
     * One map per segment of the split extra, in segment order; the adapter shows this same list,
     * so its positions match the segments.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    private void onBackClick(View view) {
        onBackPressed();
    }

    public static void onBackClick(MovieDetailsActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void bindDialogButtons(MovieDetailsActivity activity, AlertDialog dialog, HashMap map, DialogInterface d) {
        activity.bindDialogButtons(dialog, map, d);
    }

    public static void showDetailsDialog(MovieDetailsActivity activity, View view, HashMap map, int position) {
        activity.showDetailsDialog(view, map, position);
    }

    private void onPlayClick(AlertDialog dialog, HashMap map, View view) {
        // The dialog is closed before launching so it is not left open behind the player.
        dialog.dismiss();
        // Two string extras copied from the entry map plus a boolean false go to PlayerActivity
        // through an explicit intent.
        Intent player = new Intent();
        player.putExtra(stringDecrypt("", 70), String.valueOf(map.get(stringDecrypt("", 70))));
        player.putExtra(stringDecrypt("", 70), String.valueOf(map.get(stringDecrypt("", 70))));
        player.putExtra(stringDecrypt("", 70), false);
        player.setClass(context, PlayerActivity.class);
        startActivity(player);
    }

    private void onOpenExternalClick(HashMap map, View view) {
        // The intent is implicit, so if no installed app handles its action and type,
        // startActivity throws; the exception is printed and the dialog stays open, since this
        // path never dismisses it.
        try {
            Intent openPlayer = new Intent();
            openPlayer.setAction(stringDecrypt("", 70));
            openPlayer.setDataAndType(Uri.parse(String.valueOf(map.get(stringDecrypt("", 70)))), stringDecrypt("", 70));
            startActivity(openPlayer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCopyClick(AlertDialog dialog, HashMap map, View view) {
        dialog.dismiss();
        // The copied value is read from the entry map, and a toast confirms the copy after the
        // dialog has been closed.
        ClipboardManager clip = (ClipboardManager) context.getSystemService(stringDecrypt("", 70));
        clip.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 70), String.valueOf(map.get(stringDecrypt("", 70)))));
        Toast.makeText(context, stringDecrypt("", 70), Toast.LENGTH_SHORT).show();
    }

        private void bindDialogButtons(AlertDialog dialog, HashMap map, DialogInterface d) {
        // The buttons exist only after the dialog is shown, which is why this runs from the show
        // listener. Setting click listeners directly on them replaces the dialog's own click
        // handling, so only play and copy dismiss it.
        Button playButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button openButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button copyButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        playButton.setOnClickListener(v -> onPlayClick(dialog, map, v));
        openButton.setOnClickListener(v -> onOpenExternalClick(map, v));
        copyButton.setOnClickListener(v -> {
            onCopyClick(dialog, map, v);
        });
    }

    private void showDetailsDialog(View view, HashMap map, int position) {
        // Null listeners here only make the three buttons appear; their behavior is attached later
        // in bindDialogButtons.
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context)
                .setNeutralButton(stringDecrypt("", 70), null)
                .setNegativeButton(stringDecrypt("", 70), null)
                .setPositiveButton(stringDecrypt("", 70), null);
        AlertDialog dialog = alertDialogBuilder.create();
        dialog.setTitle(stringDecrypt("", 70));
        // The message is one value from the entry map passed through String.valueOf, so a missing
        // key shows the text null.
        dialog.setMessage(String.valueOf(map.get(stringDecrypt("", 70))));
        dialog.setOnShowListener(d -> bindDialogButtons(dialog, map, d));
        dialog.show();
    }

    // Decodes a hex string, then undoes the chained XOR with the derived key.
    public static String stringDecrypt(String hexString, int key) {
        String result = "";
        try {
            int len = hexString.length();
            // The byte count is len / 2, so an odd final character is dropped.
            int byteLen = len / 2;
            char[] charArray = hexString.toCharArray();
            byte[] bytes = new byte[byteLen];
            for (int i = 0; i < byteLen; i++) {
                int index = i * 2;
                int highIndex = "".indexOf(charArray[index]);
                int lowIndex = "".indexOf(charArray[index + 1]);
                bytes[i] = (byte) ((highIndex << 4) | lowIndex);
            }
            // With key 70 (0x46), realKey is 0x46 ^ 0x14 = 0x52; the first byte uses the fixed
            // mask 0x49, and each later byte is XORed with realKey and the decoded byte before it.
            byte realKey = (byte) (key ^ 0x14);
            bytes[0] = (byte) (bytes[0] ^ 0x49);
            for (int i = 1; i < byteLen; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ realKey);
            }
            result = new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentNavigationBar();
        immersionBar.titleBar(binding.toolbar);
        // Dark status-bar text and dark navigation icons are used whenever the whole uiMode value
        // differs from 33.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        binding.toolbar.setTitle(stringDecrypt("", 70));
        setSupportActionBar(binding.toolbar);
        // requireNonNull makes a missing action bar fail here at once; the next line relies on
        // this check.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        // Keeps up to 9999 off-screen item views cached instead of recycling them.
        binding.rv.setItemViewCacheSize(9999);
        binding.appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            TransitionManager.beginDelayedTransition(binding.appbar, new AutoTransition().addTarget(binding.layout));
            // Once the app bar has scrolled 60 pixels or more either way, the header layout is
            // hidden with INVISIBLE, which keeps its space; the transition started above animates
            // each change.
            if (Math.abs(verticalOffset) >= 60) {
                binding.layout.setVisibility(View.INVISIBLE);
            } else {
                binding.layout.setVisibility(View.VISIBLE);
            }
        });
        // The image source comes from an intent extra and is loaded at its original size with
        // immediate priority, passing through Shortcuts.crossFade before reaching the view.
        Shortcuts.crossFade(Glide.with(context)
                .load(getIntent().getStringExtra(stringDecrypt("", 70))).dontAnimate()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .priority(Priority.IMMEDIATE))
                .into(binding.image);
        binding.name.setText(getIntent().getStringExtra(stringDecrypt("", 70)));
        // This extra must be present, since replace is called on it directly; one substring is
        // removed before the text is parsed as compact HTML.
        binding.content.setText(HtmlCompat.fromHtml(getIntent().getStringExtra(stringDecrypt("", 70)).replace(stringDecrypt("", 70), ""), HtmlCompat.FROM_HTML_MODE_COMPACT));
        binding.remarks.setText(getIntent().getStringExtra(stringDecrypt("", 70)));
        binding.pubdate.setText(getIntent().getStringExtra(stringDecrypt("", 70)));
        // Each segment of this extra becomes one list entry, and LoadingDialog.between fills the
        // map's values from parts of the segment.
        String[] split = getIntent().getStringExtra(stringDecrypt("", 70)).split(stringDecrypt("", 70));
        for (String s : split) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 70), LoadingDialog.between(s, "", stringDecrypt("", 70)));
            map.put(stringDecrypt("", 70), LoadingDialog.between(s, stringDecrypt("", 70), ""));
            listmap.add(map);
        }
        // Starts an automatic transition so the list's appearance is animated when the adapter is
        // set.
        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
        BaseAdapter<HashMap<String, Object>> adapter = new MovieButtonAdapter(listmap);
        // A tap passes that item's map to showDetailsDialog, which builds the dialog for it.
        adapter.setOnItemClickListener((view, position, item) -> showDetailsDialog(view, (HashMap) item, position));
        binding.rv.setAdapter(adapter);
    }
}
