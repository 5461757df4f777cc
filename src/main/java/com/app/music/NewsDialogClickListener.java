/*
 * Routes clicks on a dialog's controls to one of three static NewsActivity handlers, each
 * receiving the activity, the dialog and the clicked view.
 */
package com.app.music;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class NewsDialogClickListener implements View.OnClickListener {

    public final int mode;
    public final NewsActivity newsActivity;
    public final AlertDialog dialog;

    public NewsDialogClickListener(NewsActivity newsActivity, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.newsActivity = newsActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Mode 0 calls handleStartDownload and mode 1 calls handleOpenLink. Every other value
        // reaches handleCopyToClipboard, so an unknown mode copies rather than fails.
        switch (mode) {
            case 0:
                NewsActivity.handleStartDownload(newsActivity, dialog, view);
                break;
            case 1:
                NewsActivity.handleOpenLink(newsActivity, dialog, view);
                break;
            default:
                NewsActivity.handleCopyToClipboard(newsActivity, dialog, view);
                break;
        }
    }
}
