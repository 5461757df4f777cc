/*
 * Routes a click on a MusicWyyActivity view to one of two static activity handlers, passing the
 * stored activity and the clicked view, with the handler fixed by the index given at construction.
 */
package com.app.music;

import android.view.View;

public final class MusicWyyClickListener implements View.OnClickListener {
    public final int index;
    public final MusicWyyActivity activity;

    public MusicWyyClickListener(final MusicWyyActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Index 0 goes to onBackClick; every other value goes to onRefreshClick.
        switch (index) {
            case 0: {
                MusicWyyActivity.onBackClick(activity, v);
                break;
            }
            default: {
                MusicWyyActivity.onRefreshClick(activity, v);
                break;
            }
        }
    }
}
