package com.app.music;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

/** The confirm button of IconActivity's remove dialog, and the buttons of RandomBeautiesActivity's config dialog. */
public final class DialogButtonListener implements View.OnClickListener {
    /** A screen whose dialog buttons this class serves by kind (RandomBeautiesActivity). */
    public interface Host {
        void onDialogButton(AlertDialog dialog, int kind, View view);
    }

    /**
     * Typed Object because it holds either an IconActivity or a Host, depending on the
     * constructor.
     */
    public final Object activity;
    public final AlertDialog dialog;
    public final HashMap map;
    public final int index;
    public final int kind;

    public DialogButtonListener(IconActivity activity, AlertDialog dialog, HashMap map, int index, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.map = map;
        this.index = index;
        this.kind = kind;
    }

    /**
     * The Host form has no row: map stays null and index 0, and neither is read on this path.
     */
    public DialogButtonListener(Host activity, AlertDialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.map = null;
        this.index = 0;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Host is checked first; anything else is cast to IconActivity.
        if (activity instanceof Host) {
            ((Host) activity).onDialogButton(dialog, kind, view);
            return;
        }
        IconActivity.dispatchConfirmRemoveFavorite((IconActivity) activity, dialog, map, index, view);
    }
}
