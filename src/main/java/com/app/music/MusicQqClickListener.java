/*
 * Routes a click on a MusicQqActivity view to one of the activity's two static handlers, passing
 * the stored activity and the clicked view.
 */
package com.app.music;

import android.view.View;

/**
 * type 0 sends clicks to onBackClick. Every other value sends them to onRefreshClick.
 */
public final class MusicQqClickListener implements View.OnClickListener {
    public final int type;
    public final MusicQqActivity activity;

    public MusicQqClickListener(MusicQqActivity musicQqActivity, int i) {
        this.type = i;
        this.activity = musicQqActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                MusicQqActivity.onBackClick(activity, view);
                return;
            default:
                MusicQqActivity.onRefreshClick(activity, view);
                return;
        }
    }
}
