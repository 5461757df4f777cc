package com.app.music.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

public final class CopyTextClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Context context;
    public final String text;

    public CopyTextClickListener(AlertDialog dialog, Context context, String text) {
        this.dialog = dialog;
        this.context = context;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed first, so it closes even if the clipboard step throws.
        dialog.dismiss();
        String decoded;
        // One decoded value serves as both the system service name and the clip label.
        decoded = LoadingDialog.decode("656e6478736c6f7277");
        ClipboardManager cm = (ClipboardManager) context.getSystemService(decoded);
        decoded = LoadingDialog.decode("656e6478736c6f7277");
        ClipData clip = ClipData.newPlainText(decoded, text);
        cm.setPrimaryClip(clip);
        decoded = LoadingDialog.decode("e32048090c5f310f79140e74");
        Toast.makeText(context, decoded, Toast.LENGTH_SHORT).show();
    }
}
