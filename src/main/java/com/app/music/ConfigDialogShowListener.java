/*
 * Routes a dialog's show event to one of two activity handlers, chosen by an integer mode fixed at
 * construction. Each handler receives the host activity, the dialog and the shown interface.
 */
package com.app.music;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.app.niu666.base.BaseActivity;

public final class ConfigDialogShowListener implements DialogInterface.OnShowListener {

    public final int mode;
    public final BaseActivity hostActivity;
    public final AlertDialog dialog;

    public ConfigDialogShowListener(BaseActivity hostActivity, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.hostActivity = hostActivity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Mode 0 needs the host to be a NewsActivity. Every other value casts it to
        // RandomBeautiesActivity, so a mismatched host throws ClassCastException when the dialog
        // shows.
        switch (mode) {
            case 0:
                NewsActivity.handleDialogShow((NewsActivity) hostActivity, dialog, dialogInterface);
                break;
            default:
                RandomBeautiesActivity.callBindDialogButtons((RandomBeautiesActivity) hostActivity, dialog, dialogInterface);
                break;
        }
    }
}
