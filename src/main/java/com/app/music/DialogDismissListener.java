package com.app.music;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** A button that only closes its dialog. */
public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int kind;

    public DialogDismissListener(AlertDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 2 goes through MainActivity's permission-dialog handler. Every other kind just
        // dismisses.
        if (kind == 2) {
            MainActivity.callDismissPermissionDialog(dialog, view);
            return;
        }
        dialog.dismiss();
    }
}
