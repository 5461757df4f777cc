/*
 * Sends a click on a dialog's view to one of three AppDetailsActivity handlers, passing the
 * activity and the dialog to each. Kind 0 copies to the clipboard, 1 opens a Uri and any other
 * value handles the permission dialog.
 */
package com.app.music;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogClickHandler implements View.OnClickListener {
    public final int kind;
    public final AppDetailsActivity activity;
    public final AlertDialog dialog;

    public DialogClickHandler(AppDetailsActivity activity,final  AlertDialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    

        @Override
        public final void onClick(View v) {
            switch (kind) {
                case 0:
                    AppDetailsActivity.copyToClipboard(activity, dialog, v);
                    break;
                case 1:
                    AppDetailsActivity.openUri(activity, dialog, v);
                    break;
                // Catches every kind other than 0 and 1.
                default:
                    AppDetailsActivity.onPermissionDialogClick(activity, dialog, v);
                    break;
            }
        }
    
    }
