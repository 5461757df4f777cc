/*
 * Routes a dialog button or item click to one of several screen-specific static handlers, chosen
 * by the index fixed at construction. The target object is cast to the class that index expects,
 * so a caller must pair each index with a matching target, or the click throws ClassCastException.
 */
package com.app.music;

import android.content.DialogInterface;

import com.app.music.fragment2.AppList1Fragment;

public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final int index;
    public final Object target;

    /**
     * Indexes 0 to 6 select an activity handler. Any other value, including a negative one, falls
     * to the folder-selection handler, which expects a fragment as its target.
     */
    public ActivityDialogClickListener(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and the clicked position are passed through unchanged.
        switch (this.index) {
            case 0:
                BuyerWelfareActivity.onPositiveClick((BuyerWelfareActivity) this.target, dialogInterface, i);
                return;
            case 1:
                QqBindingActivity.onPositiveClick((QqBindingActivity) this.target, dialogInterface, i);
                return;
            case 2:
                RandomBeautiesActivity.callOnItemChosen((RandomBeautiesActivity) this.target, dialogInterface, i);
                return;
            case 3:
                SearchAppActivity.onPositiveClick((SearchAppActivity) this.target, dialogInterface, i);
                return;
            case 4:
                ShortVideoActivity.dispatchApiChosen((ShortVideoActivity) this.target, dialogInterface, i);
                return;
            case 5:
                VideoParseActivity.dispatchApiSelected((VideoParseActivity) this.target, dialogInterface, i);
                return;
            case 6:
                VideoParseBrowserActivity.onPositiveClick((VideoParseBrowserActivity) this.target, dialogInterface, i);
                return;
            default:
                AppList1Fragment.onFolderSelected((AppList1Fragment) this.target, dialogInterface, i);
                return;
        }
    }
}
