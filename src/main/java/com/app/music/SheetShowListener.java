package com.app.music;

import android.content.DialogInterface;

import com.app.niu666.databinding.DialogInformBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Expands MainActivity's sheets when they show: kind 1 the announcement sheet, kind 0 the update sheet. */
public final class SheetShowListener implements DialogInterface.OnShowListener {
    public final MainActivity activity;
    public final BottomSheetDialog dialog;
    public final DialogInformBinding binding;
    public final int kind;

    public SheetShowListener(MainActivity activity, BottomSheetDialog dialog, DialogInformBinding binding, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Only kind 1 takes the first setup; every other value, not just 0, takes the NoCancel
        // variant.
        if (kind == 1) {
            MainActivity.callSetupInformSheetCallback(activity, dialog, binding, dialogInterface);
        } else {
            MainActivity.callSetupInformSheetCallbackNoCancel(activity, dialog, binding, dialogInterface);
        }
    }
}
