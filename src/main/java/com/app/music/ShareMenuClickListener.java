/*
 * Handles the two entries of a share dialog shown over VideoParseBrowserActivity, and both entries
 * dismiss the dialog first. Mode 0 then opens PlayerActivity on the URL with the toolbar title,
 * and any other mode copies the URL to the clipboard and shows a short toast. Unlike
 * ParseLinkClickListener, neither branch catches exceptions, so failures propagate out of onClick.
 */
package com.app.music;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.movie.activity.PlayerActivity;
import com.app.niu666.databinding.ActivityVideoParseBrowserBinding;
import com.app.music.parse.ParseUrlHolder;
import app.music.playback.ShareMenuHolder;

public final class ShareMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final ShareMenuHolder menuHolder;
    public final AlertDialog dialog;
    public final ParseUrlHolder urlSource;

    public ShareMenuClickListener(ShareMenuHolder menuParam, AlertDialog dialog, ParseUrlHolder urlParam, int mode) {
        this.mode = mode;
        this.menuHolder = menuParam;
        this.dialog = dialog;
        this.urlSource = urlParam;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (mode) {
            case 0:
                ShareMenuHolder menuHolder1 = menuHolder;
                // Null check on the holder: a null menuHolder throws NullPointerException before
                // the dialog is dismissed.
                menuHolder1.getClass();
                dialog.dismiss();
                Intent shareIntent = new Intent();
                shareIntent.putExtra(ShareMenuHolder.decodeText("71051c"), urlSource.getUrl());
                VideoParseBrowserActivity parseActivity = (VideoParseBrowserActivity) menuHolder1.activity;
                // The title is read from the browser toolbar at click time, and
                // VideoParseBrowserChromeClient keeps that toolbar in step with the loaded page.
                shareIntent.putExtra(ShareMenuHolder.decodeText("701f1f1a0b"), ((ActivityVideoParseBrowserBinding) parseActivity.binding).toolbar.getTitle());
                // Three extras with decoded keys: the URL, the title, and a boolean set to false.
                shareIntent.putExtra(ShareMenuHolder.decodeText("6d181d071d11"), false);
                shareIntent.setClass(parseActivity.context, PlayerActivity.class);
                parseActivity.startActivity(shareIntent);
                return;
            default:
                ShareMenuHolder menuHolder2 = menuHolder;
                menuHolder2.getClass();
                dialog.dismiss();
                VideoParseBrowserActivity parseActivity2 = (VideoParseBrowserActivity) menuHolder2.activity;
                ((ClipboardManager) parseActivity2.context.getSystemService(ShareMenuHolder.decodeText("670d071b100f0c1114"))).setPrimaryClip(ClipData.newPlainText(ShareMenuHolder.decodeText("670d071b100f0c1114"), urlSource.getUrl()));
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(parseActivity2.context, ShareMenuHolder.decodeText("e1432b6a6f3c526c1a776d17"), 0).show();
        }
    }
}
