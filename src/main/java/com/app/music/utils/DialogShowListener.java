package com.app.music.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.music.DialogDismissListener;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final Context context;
    public final String text;

    public DialogShowListener(AlertDialog dialog, Context context, String text) {
        this.dialog = dialog;
        this.context = context;
        this.text = text;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Buttons exist only once the dialog is shown, so listeners are attached here. Setting
        // them replaces the dialog's automatic dismiss on click.
        View positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        View negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        positiveButton.setOnClickListener(new CopyTextClickListener(dialog, context, text));
        negativeButton.setOnClickListener(new DialogDismissListener(dialog, 3));
    }
}
