package com.app.music;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * The text1 field holds the dialog and text2 holds the link; index 0 opens the link externally and
 * any other index copies it.
 */
public final class BrowserDialogClickListener implements View.OnClickListener {
    public final BrowserActivity activity;
    public final int index;
    public final AlertDialog text1;
    public final String text2;

    public BrowserDialogClickListener(BrowserActivity browserActivity, AlertDialog alertDialog, String str, int i) {
        this.index = i;
        this.activity = browserActivity;
        this.text1 = alertDialog;
        this.text2 = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                AlertDialog alertDialog = this.text1;
                BrowserActivity.dispatchOpenExternalClick(this.activity, alertDialog, this.text2, view);
                return;
            default:
                AlertDialog alertDialog2 = this.text1;
                BrowserActivity.dispatchCopyLinkClick(this.activity, alertDialog2, this.text2, view);
                return;
        }
    }
}
