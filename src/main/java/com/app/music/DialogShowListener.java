package com.app.music;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

/** Binds the buttons of IconActivity's remove dialog once it is shown. */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final IconActivity activity;
    public final AlertDialog dialog;
    public final HashMap map;
    public final int index;
    public final int kind;

    public DialogShowListener(IconActivity activity, AlertDialog dialog, HashMap map, int index, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.map = map;
        this.index = index;
        this.kind = kind;
    }

    /**
     * Bound here because an AlertDialog's buttons exist only after show(). The kind field is not
     * passed on.
     */
    @Override
    public void onShow(DialogInterface dialogInterface) {
        IconActivity.dispatchBindDialogButtons(activity, dialog, map, index, dialogInterface);
    }
}
