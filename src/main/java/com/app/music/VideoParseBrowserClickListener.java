/*
 * Sends a click to one of two static handlers of VideoParseBrowserActivity, passing the activity
 * and the clicked view.
 */
package com.app.music;

import android.view.View;

public final class VideoParseBrowserClickListener implements View.OnClickListener {
    public final int mode;
    public final VideoParseBrowserActivity activity;

    public VideoParseBrowserClickListener(VideoParseBrowserActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 calls dispatchMenuClick; any other value, such as 1 or -1, calls
        // dispatchRefreshClick.
        switch (mode) {
            case 0:
                VideoParseBrowserActivity activity0 = this.activity;
                VideoParseBrowserActivity.dispatchMenuClick(activity0, view);
                return;
            default:
                VideoParseBrowserActivity activity1 = this.activity;
                VideoParseBrowserActivity.dispatchRefreshClick(activity1, view);
                return;
        }
    }
}
