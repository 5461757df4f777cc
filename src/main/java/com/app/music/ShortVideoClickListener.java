/*
 * Routes a click to one of three ShortVideoActivity handlers chosen by the action code fixed at
 * construction. Each handler receives the activity and the clicked view.
 */
package com.app.music;

import android.view.View;

public final class ShortVideoClickListener implements View.OnClickListener {
    public final int action;
    public final ShortVideoActivity activity;

    public ShortVideoClickListener(ShortVideoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ShortVideoActivity.dispatchBackClick(activity, v);
                break;
            case 1:
                ShortVideoActivity.dispatchSearchClick(activity, v);
                break;
            // Any action other than 0 or 1, including negative values, falls through to paste.
            default:
                ShortVideoActivity.dispatchPasteClick(activity, v);
                break;
        }
    }
}
