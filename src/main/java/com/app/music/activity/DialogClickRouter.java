package com.app.music.activity;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Close button of the play sheet (kinds 6 and 7); the dismiss listener then stops playback. */
public final class DialogClickRouter implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final int kind;

    public DialogClickRouter(BottomSheetDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Every kind only dismisses; the stored kind is not read here.
        dialog.dismiss();
    }
}
