/*
 * Carries the activity, the shown dialog and the link it offers, and passes all three with the
 * clicked view to a BrowserActivity handler when a dialog button is pressed.
 */
package com.app.music;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Index 0 opens the link externally and any other index copies it.
 */
public final class BrowserDialogClickListener implements View.OnClickListener {
    public final BrowserActivity activity;
    public final int index;
    public final AlertDialog dialog;
    public final String link;

    /**
     * The index comes last among the arguments although it is stored first.
     */
    public BrowserDialogClickListener(BrowserActivity browserActivity, AlertDialog alertDialog, String str, int i) {
        this.index = i;
        this.activity = browserActivity;
        this.dialog = alertDialog;
        this.link = str;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is handed on together with the link, so the chosen handler receives both.
        switch (this.index) {
            case 0:
                BrowserActivity.dispatchOpenExternalClick(this.activity, this.dialog, this.link, view);
                return;
            default:
                BrowserActivity.dispatchCopyLinkClick(this.activity, this.dialog, this.link, view);
                return;
        }
    }
}
