package com.app.music;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Buttons of MainActivity's sheets. Kinds 0-2 (update sheet) close the sheet on error only when it is
 * not a forced update; kinds 3-4 (announcement sheet) always close it on error.
 */
public final class SheetClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final BottomSheetDialog dialog;
    public final int kind;

    /**
     * The dialog is handed unchanged to each MainActivity call, which decides whether to close it.
     */
    public SheetClickListener(MainActivity activity, BottomSheetDialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kinds 0-2 belong to the update sheet and 3-4 to the announcement sheet; any value above
        // 3, or a negative one, takes the default path.
        switch (kind) {
            case 0:
                MainActivity.callOpenConfigUrlOnClick(activity, dialog, view);
                break;
            case 1:
                MainActivity.callOpenConfigUrlOrDismissOnError(activity, dialog, view);
                break;
            case 2:
                MainActivity.callOpenConfigUrlOrDismissFallback(activity, dialog, view);
                break;
            case 3:
                MainActivity.callOpenConfigUrlOrDismiss(activity, dialog, view);
                break;
            default:
                MainActivity.callOpenConfigUrlOrDismissRetry(activity, dialog, view);
                break;
        }
    }
}
