/*
 * Click listener that passes each dialog button press, with its dialog and button index, to
 * AppList1Fragment.dismissDialog.
 */
package com.app.music.fragment2;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppList1Fragment.dismissDialog(dialog, which);
    }
}
